/*
 * Holds a list of CouponMessage entries, each with a type, coupon ids, a title and content, plus
 * two type constants. The fields have package access, and only their getters are public.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class CouponMessageResponse extends ResponseModel {
    public final static String COUPON_NEW = "COUPON_NEW";
    public final static String COUPON_EXPIRE = "COUPON_EXPIRE";
    List<CouponMessage> result;

    public List<CouponMessage> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing CouponMessageResponse.
     */
    public class CouponMessage {
        String type;
        String couponId;
        String couponAssignmentId;

        String title;
        String content;

        public String getType() {
            return type;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponAssignmentId() {
            return couponAssignmentId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

/*
 * Response model holding a list of untyped active items plus completed and all values kept as
 * strings, with a nested read-only Coupon type.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class CouponResponse extends ResponseModel {
    private List<Object> active;
    private String completed;
    private String all;

    public List<Object> getActive() {
        return active;
    }

    public String getCompleted() {
        return completed;
    }

    public String getAll() {
        return all;
    }

    /**
     * Coupon with an availability flag, a label, a guid and a discount kept as a string; the outer
     * fields are typed as Object and String rather than Coupon.
     */
    public static class Coupon {
        private boolean available;
        private String label;
        private String guid;
        private String discount;

        public boolean isAvailable() {
            return available;
        }

        public String getLabel() {
            return label;
        }

        public String getGuid() {
            return guid;
        }

        public String getDiscount() {
            return discount;
        }
    }
}

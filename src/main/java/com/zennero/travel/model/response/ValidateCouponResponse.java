/*
 * Reports a coupon check: a respCode string kept apart from the inherited resultCode, a float
 * discount, and ids for the usage item and the group.
 */
package com.zennero.travel.model.response;

public class ValidateCouponResponse extends ResponseModel {
    private String respCode;

    /**
     * discount is a float, so values such as 0.1 are held only approximately.
     */
    private float discount;

    private String usageItemGuid;

    private String groupId;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getUsageItemGuid() {
        return usageItemGuid;
    }

    public void setUsageItemGuid(String usageItemGuid) {
        this.usageItemGuid = usageItemGuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

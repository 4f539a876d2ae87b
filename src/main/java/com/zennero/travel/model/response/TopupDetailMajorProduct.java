/*
 * Holds one supplement order item: its supplement, status, amount, description and id, plus
 * references to an original order and a combo code. It extends nothing and exposes its values
 * through getters only.
 */
package com.zennero.travel.model.response;

public class TopupDetailMajorProduct {
    private String supplementItem;
    private String orderStatus;
    /**
     * createAt is the only long here. amount stays a string, so no arithmetic happens in this
     * class.
     */
    private long createAt;
    private String amount;
    private String description;
    private String id;
    private String originalComboCode;
    private String originalOrder;

    public String getSupplementItem() {
        return supplementItem;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getOriginalComboCode() {
        return originalComboCode;
    }

    public String getOriginalOrder() {
        return originalOrder;
    }
}

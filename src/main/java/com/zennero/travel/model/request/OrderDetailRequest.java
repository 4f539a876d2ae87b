/*
 * Order detail request by combo order id. Depending on the constructor used, it identifies the
 * requester either by member id or by mobile number.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class OrderDetailRequest extends RequestModel {

    private String comboOrderId;
    private String memberId;
    private String mobile;

    public OrderDetailRequest(String comboOrderId) {
        this.comboOrderId = comboOrderId;
        this.memberId = MemberAccount.getGuid();
    }

    /**
     * Leaves memberId null. mobile has no getter or setter, so it is set only here.
     */
    public OrderDetailRequest(String comboOrderId, String mobile) {
        this.comboOrderId = comboOrderId;
        this.mobile = mobile;
    }

    public String getComboOrderId() {
        return comboOrderId;
    }

    public void setComboOrderId(String comboOrderId) {
        this.comboOrderId = comboOrderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}

/*
 * Request carrying the member id, taken from MemberAccount at construction and replaceable through
 * setMemberId.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class CashbackRequest extends RequestModel {
    private String memberId = MemberAccount.getGuid();

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

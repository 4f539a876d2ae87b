/*
 * Builds an automatic refund request for the current member: a reason code, an optional
 * description and a list of tickets. Each ticket is added through addRefundTicket as a pair of
 * sub-order id and ticket number.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

import java.util.ArrayList;
import java.util.List;

public class AutoRefundRequest extends RequestModel {

    /**
     * Read once when the object is built, so it reflects the account signed in at that moment.
     */
    private String userId = MemberAccount.getGuid();
    private String reasonType;
    /**
     * Defaults to an empty string rather than null.
     */
    private String reasonDescription="";
    /**
     * Reason-type value "5", which can be passed to setReasonType.
     */
    public static final String OTHER_REASON = "5";
    private List<AutoRefundTicketsBean> autoRefundTickets = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public List<AutoRefundTicketsBean> getAutoRefundTickets() {
        return autoRefundTickets;
    }

    public void setAutoRefundTickets(List<AutoRefundTicketsBean> autoRefundTickets) {
        this.autoRefundTickets = autoRefundTickets;
    }

    /**
     * Appends a new ticket entry and keeps duplicates. If setAutoRefundTickets was given null,
     * this throws NullPointerException.
     */
    public void addRefundTicket(String subOrderId, String ticketNo) {
        AutoRefundTicketsBean autoRefundTicketsBean = new AutoRefundTicketsBean();
        autoRefundTicketsBean.setSubOrderId(subOrderId);
        autoRefundTicketsBean.setTicketNo(ticketNo);
        autoRefundTickets.add(autoRefundTicketsBean);
    }

    /**
     * Private, so callers can create entries only through addRefundTicket.
     */
    private static class AutoRefundTicketsBean {
        private String subOrderId;
        private String ticketNo;

        public String getSubOrderId() {
            return subOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }
    }
}

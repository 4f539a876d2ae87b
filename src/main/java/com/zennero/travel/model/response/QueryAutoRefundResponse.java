/*
 * Lists tickets, each showing whether it can apply for a refund, plus a separate list of reasons,
 * each a description with a type string. The two lists are independent, and nothing here links a
 * reason to a ticket. Either list stays null unless it was filled.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class QueryAutoRefundResponse extends ResponseModel {
    private List<QueryAutoRefundResponse.TicketsBean> tickets;
    private List<QueryAutoRefundResponse.ReasonsBean> reasons;

    public List<QueryAutoRefundResponse.TicketsBean> getTickets() {
        return tickets;
    }

    public List<QueryAutoRefundResponse.ReasonsBean> getReasons() {
        return reasons;
    }

    /**
     * One selectable reason: both values are strings, and reasonType is not parsed here.
     */
    public static class ReasonsBean {
        private String reasonDescription;
        private String reasonType;

        public String getReasonDescription() {
            return reasonDescription;
        }

        public String getReasonType() {
            return reasonType;
        }
    }

    public static class TicketsBean {
        /**
         * canApply is set per ticket, so tickets under one response can differ in whether they may
         * apply.
         */
        private boolean canApply;
        /**
         * voyageIndex is kept as a string, so it is not compared or ordered numerically here.
         */
        private String voyageIndex;
        private String subOrderId;
        private String ticketNo;
        private String passengerName;

        public boolean isCanApply() {
            return canApply;
        }

        public String getVoyageIndex() {
            return voyageIndex;
        }

        public String getSubOrderId() {
            return subOrderId;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getPassengerName() {
            return passengerName;
        }
    }
}

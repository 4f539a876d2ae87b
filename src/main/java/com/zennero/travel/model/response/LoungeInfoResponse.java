package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class LoungeInfoResponse extends ResponseModel {
    private String totalPrice;
    private List<Object> details;
    private String phone;

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<Object> getDetails() {
        return details;
    }

    public String getPhone() {
        return phone;
    }


    public static class LoungeModel {
        public List<LoungeInfoResponse.LoungeModel.Passenger> passengers;
        public String name;

        public static class Passenger {
            private String name;
            private String issueDateParameter;
            private String baggageCode;
            private String baggageWeight;
            private String baggageFee;
            private String baggagePcs;
            private String statusStr;
            private String status;
            private String issueDate;

            public String getName() {
                return name;
            }

            public String getIssueDateParameter() {
                return issueDateParameter;
            }

            public String getBaggageCode() {
                return baggageCode;
            }

            public String getBaggageWeight() {
                return baggageWeight;
            }

            public String getBaggageFee() {
                return baggageFee;
            }

            public String getBaggagePcs() {
                return baggagePcs;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getStatus() {
                return status;
            }

            public String getIssueDate() {
                return issueDate;
            }
        }
    }
}

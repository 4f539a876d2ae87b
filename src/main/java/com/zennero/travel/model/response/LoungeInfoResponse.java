/*
 * Holds a lounge order summary: a total price string, a phone string, and a list of LoungeModel
 * details, each a name with its passengers. The response, LoungeModel and Passenger all implement
 * Serializable, so Java serialization can write the details list down to each passenger.
 */
package com.zennero.travel.model.response;

import java.io.Serializable;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class LoungeInfoResponse extends ResponseModel implements Serializable {
    private String totalPrice;
    private List<LoungeInfoResponse.LoungeModel> details;
    private String phone;

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<LoungeInfoResponse.LoungeModel> getDetails() {
        return details;
    }

    public String getPhone() {
        return phone;
    }

    public static class LoungeModel implements Serializable {
        /**
         * LoungeModel exposes public fields with no getters, unlike the rest of the tree, so
         * callers read and may overwrite passengers and name directly.
         */
        public List<LoungeInfoResponse.LoungeModel.Passenger> passengers;
        public String name;

        public static class Passenger implements Serializable {
            private String name;
            private String statusStr;
            private String status;

            public String getName() {
                return name;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getStatus() {
                return status;
            }
            /**
             * Besides name and status, each passenger carries baggage fields and issue dates, all
             * kept as strings, so weight, fee and piece count need parsing before arithmetic.
             */
            private String issueDateParameter;
            private String baggageCode;
            private String baggageWeight;
            private String baggageFee;
            private String baggagePcs;
            private String issueDate;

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

            public String getIssueDate() {
                return issueDate;
            }
        }
    }
}

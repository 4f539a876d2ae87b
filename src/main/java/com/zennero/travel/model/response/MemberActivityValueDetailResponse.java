/*
 * Wraps a DataBean whose livenessDtos list holds activity value entries. The class only reads,
 * with no setters at either level.
 */
package com.zennero.travel.model.response;

import java.util.List;

import com.zennero.travel.model.response.ResponseModel;

public class MemberActivityValueDetailResponse extends ResponseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LivenessDtosBean> livenessDtos;

        public List<LivenessDtosBean> getLivenessDtos() {
            return livenessDtos;
        }

        /**
         * One activity value entry: its source, the amount gained (or lost), and when it was
         * given and expires.
         */
        public static class LivenessDtosBean {
            private String sourceStr;
            /**
             * amount is an int that reads 0 when nothing sets it. The send and expire times stay
             * strings, so comparing or sorting by them needs parsing first.
             */
            private int amount;
            private String sendTimeStr;
            private String expireTimeStr;

            public String getSourceStr() {
                return sourceStr;
            }

            public int getAmount() {
                return amount;
            }

            public String getSendTimeStr() {
                return sendTimeStr;
            }

            public String getExpireTimeStr() {
                return expireTimeStr;
            }
        }
    }
}

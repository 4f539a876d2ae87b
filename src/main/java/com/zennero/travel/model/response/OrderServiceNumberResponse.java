/*
 * Carries per-combo order counts: the response holds one result whose list has a CountsBean for
 * each combo code, each with payable, serviced, not-serviced and total counts.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class OrderServiceNumberResponse extends ResponseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Wrapper that only holds the counts list; the list is null until it is set.
     */
    public static class ResultBean {
        private List<CountsBean> counts;

        public List<CountsBean> getCounts() {
            return counts;
        }

        public void setCounts(List<CountsBean> counts) {
            this.counts = counts;
        }

        /**
         * One set of counts for a comboCode. Values are stored as given; nothing here derives
         * total from servicedCount and notServicedCount or checks that they agree. Unset counts
         * read as 0.
         */
        public static class CountsBean {
            private int canGoToPayCount;
            private String comboCode;
            private int servicedCount;
            private int notServicedCount;
            private int total;

            public int getCanGoToPayCount() {
                return canGoToPayCount;
            }

            public void setCanGoToPayCount(int canGoToPayCount) {
                this.canGoToPayCount = canGoToPayCount;
            }

            public String getComboCode() {
                return comboCode;
            }

            public void setComboCode(String comboCode) {
                this.comboCode = comboCode;
            }

            public int getServicedCount() {
                return servicedCount;
            }

            public void setServicedCount(int servicedCount) {
                this.servicedCount = servicedCount;
            }

            public int getNotServicedCount() {
                return notServicedCount;
            }

            public void setNotServicedCount(int notServicedCount) {
                this.notServicedCount = notServicedCount;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}

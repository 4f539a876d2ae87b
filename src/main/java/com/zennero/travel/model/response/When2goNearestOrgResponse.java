/*
 * Wraps a result holding two cities, org and dst, which share one nested CityBean type. Each
 * CityBean exposes two strings and a boolean through getters.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class When2goNearestOrgResponse extends ResponseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Either org or dst stays null when it was not filled, and the getters return the fields
     * unchanged.
     */
    public static class ResultBean {
        private CityBean org;
        private CityBean dst;

        public CityBean getOrg() {
            return org;
        }

        public CityBean getDst() {
            return dst;
        }

        public static class CityBean {
            private String c;
            private String d;
            private boolean i;

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }

            public boolean isI() {
                return i;
            }
        }
    }
}

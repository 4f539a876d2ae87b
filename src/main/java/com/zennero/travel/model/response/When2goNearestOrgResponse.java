package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class When2goNearestOrgResponse extends ResponseModel {
    private String result;

    public String getResult() {
        return result;
    }


    public static class ResultBean {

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

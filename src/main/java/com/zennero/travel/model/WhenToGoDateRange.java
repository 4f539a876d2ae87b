package com.zennero.travel.model;

import java.util.List;

public class WhenToGoDateRange {
    private List<Object> details;
    private String resultCode;

    public List<Object> getDetails() {
        return details;
    }

    public String getResultCode() {
        return resultCode;
    }


    public static class DetailsBean {
        private String name;
        private String end;

        public String getName() {
            return name;
        }

        public String getEnd() {
            return end;
        }
    }
}

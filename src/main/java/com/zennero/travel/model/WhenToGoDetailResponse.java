package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class WhenToGoDetailResponse extends ResponseModel {
    private List<Object> months;
    private String symbol;
    private String period;
    private String lowestPrice;
    private List<Object> topNLowest;

    public List<Object> getMonths() {
        return months;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPeriod() {
        return period;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public List<Object> getTopNLowest() {
        return topNLowest;
    }


    public static class MonthsBean {
        private String lowestPrice;
        private String monthStr;
        private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> details;

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getMonthStr() {
            return monthStr;
        }

        public List<WhenToGoDetailResponse.MonthsBean.DetailsBean> getDetails() {
            return details;
        }
    }

    public static class PeriodBean {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}

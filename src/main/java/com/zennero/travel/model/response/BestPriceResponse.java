package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class BestPriceResponse extends ResponseModel {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }


    public static class DataEntity {
        private String price;
        private String depDate;
        private String retDate;
        private String intervalDays;

        public String getPrice() {
            return price;
        }

        public String getDepDate() {
            return depDate;
        }

        public String getRetDate() {
            return retDate;
        }

        public String getIntervalDays() {
            return intervalDays;
        }
    }
}

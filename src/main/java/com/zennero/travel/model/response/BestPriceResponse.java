/*
 * Wraps a list of price entries, each pairing a numeric price with departure and return date
 * strings and an interval-days string; the class sets none of these itself.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class BestPriceResponse extends ResponseModel {
    private List<BestPriceResponse.DataEntity> data;

    public List<BestPriceResponse.DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private double price;
        /**
         * Dates and the interval are kept as strings, so callers must parse them before doing any
         * date arithmetic.
         */
        private String depDate;
        private String retDate;
        private String intervalDays;

        public double getPrice() {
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

/*
 * Holds a list of compared trips, each a city pair with departure and arrival dates, an fsk string
 * and a list of price details carrying a price and icon strings. A symbol string sits both on the
 * response and on each record; these are separate fields and nothing here copies one into the
 * other. Only the top level has setters, so records and symbol can be replaced after loading.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class CompareListResp extends ResponseModel {
    private List<CompareListResp.RecordsBean> records;
    private String symbol;

    public List<CompareListResp.RecordsBean> getRecords() {
        return records;
    }

    public String getSymbol() {
        return symbol;
    }

    public static class RecordsBean {
        private String orgCityName;
        private String dstCityName;
        private String departDate;
        private String arriveDate;
        private List<CompareListResp.RecordsBean.PriceDetailsBean> priceDetails;
        private String fsk;
        private String symbol;

        public String getSymbol() {
            return symbol;
        }

        public String getOrgCityName() {
            return orgCityName;
        }

        public String getDstCityName() {
            return dstCityName;
        }

        public String getDepartDate() {
            return departDate;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public List<CompareListResp.RecordsBean.PriceDetailsBean> getPriceDetails() {
            return priceDetails;
        }

        public String getFsk() {
            return fsk;
        }

        public static class PriceDetailsBean {
            private double price;
            private List<String> icons;

            public double getPrice() {
                return price;
            }

            public List<String> getIcons() {
                return icons;
            }
        }
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getRecords.
     */
    public void setRecords(List<CompareListResp.RecordsBean> records) {
        this.records = records;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

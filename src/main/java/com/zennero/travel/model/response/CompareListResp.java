package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class CompareListResp extends ResponseModel {
    private List<Object> records;
    private String symbol;

    public List<Object> getRecords() {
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
            private String price;
            private List<Object> icons;

            public String getPrice() {
                return price;
            }

            public List<Object> getIcons() {
                return icons;
            }
        }
    }

    public void setRecords(List<Object> records) {
        this.records = records;
    }
}

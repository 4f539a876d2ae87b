/*
 * Nests a result that holds a symbol and a list of PricesEntity, each a float price with an
 * isSurprise flag. All three types are plain holders with setters and getters, and nothing here
 * sorts, checks or totals the prices.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class When2GoDayDetailResponse extends ResponseModel {

    private ResultEntity result;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private String symbol;
        private List<PricesEntity> prices;

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setPrices(List<PricesEntity> prices) {
            this.prices = prices;
        }

        public String getSymbol() {
            return symbol;
        }

        public List<PricesEntity> getPrices() {
            return prices;
        }

        public static class PricesEntity {

            /**
             * The accessors are setIsSurprise and isIsSurprise, which mirror the field name
             * isSurprise. Renaming the field changes which key reflection-based mapping looks for.
             */
            private boolean isSurprise;
            private float price;

            public void setIsSurprise(boolean isSurprise) {
                this.isSurprise = isSurprise;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public boolean isIsSurprise() {
                return isSurprise;
            }

            public float getPrice() {
                return price;
            }
        }
    }
}

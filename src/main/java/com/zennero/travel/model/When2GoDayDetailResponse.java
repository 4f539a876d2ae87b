/*
 * Holds a price lookup reply: an int resultCode and a ResultEntity with one currency symbol shared
 * by a list of price entries, each a float price with a surprise flag.
 */
package com.zennero.travel.model;

import java.util.List;

public class When2GoDayDetailResponse {
    private ResultEntity result;
    private int resultCode;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * The symbol applies to every entry in prices; prices is null until set.
     */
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

        /**
         * The price is a float here, unlike the string price of OtaPrice; the getter for the flag
         * is named isIsSurprise.
         */
        public static class PricesEntity {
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

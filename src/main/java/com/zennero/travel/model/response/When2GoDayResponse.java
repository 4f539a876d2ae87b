/*
 * Holds a symbol, a minimum price and a list of dated prices with airlines, and derives an upper
 * bound and a position from them. getMaxPrice scans the list for the highest price. getTop scales
 * that by 1.5 and rounds up to a whole hundred or thousand. getLowIndex finds where minPrice sits
 * in the list.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class When2GoDayResponse extends ResponseModel{

    public WhenToGoDayResponseResult result;

    public WhenToGoDayResponseResult getResult() {
        return result;
    }

    public void setResult(WhenToGoDayResponseResult result) {
        this.result = result;
    }

    public static class WhenToGoDayResponseResult {
        private String symbol;
        private Float minPrice;
        private List<WhenToGoDayResultItem> data;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public List<WhenToGoDayResultItem> getData() {
            return data;
        }

        public void setData(List<WhenToGoDayResultItem> data) {
            this.data = data;
        }

        public Float getMinPrice() {
            return minPrice;
        }


        /**
         * Example: a max of 1234 gives 1851. With useHundreds true, 1851 % 100 is 51, so the
         * result is (18 + 1) * 100 = 1900; with false it is 2000. An exact multiple such as 3000
         * is returned unchanged.
         */
        public int getTop(boolean useHundreds){
            int base = 100;
            if(!useHundreds){
                base = 1000;
            }
            Float top = getMaxPrice() * 1.5f;
            int topInt = top.intValue();
            if(topInt % base == 0){
                return topInt;
            }else {
                topInt = (topInt / base + 1) * base;
            }
            return topInt;
        }

        public Float getMaxPrice(){
            Float max = 0f;
            if(data != null && !data.isEmpty()){
                for(WhenToGoDayResultItem item : data){
                    if(item.getPrice() > max){
                        max = item.getPrice();
                    }
                }
            }
            // A list that is null, empty or has no price above 0 falls back to 2000, so getTop
            // then yields 3000.
            if(max == 0){
                max = 2000f;
            }
            return max;
        }

        public int getLowIndex(){
            // Matches only on exact equality, since the absolute difference must be 0. For prices
            // 300, 250, 250 with minPrice 250 it returns 1. A null minPrice or no match returns 0.
            for(int i = 0;minPrice != null && i < data.size();i++){
                if(Math.abs(data.get(i).getPrice() - minPrice) <= 0){
                    return i;
                }
            }
            return 0;
        }

        public void setMinPrice(Float minPrice) {
            this.minPrice = minPrice;
        }

        public static class WhenToGoDayResultItem {

            private String date;
            private String airline;
            private Float price;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getAirline() {
                return airline;
            }

            public void setAirline(String airline) {
                this.airline = airline;
            }

            public Float getPrice() {
                return price;
            }

            public void setPrice(Float price) {
                this.price = price;
            }

        }
    }
}

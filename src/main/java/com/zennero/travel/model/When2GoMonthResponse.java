/*
 * Holds a monthly fare response made of a currency symbol, a minimum price and a list of per-month
 * items, each with a year, month and price. The result class turns that list into parallel arrays
 * of month labels and prices, index for index. It also derives an upper bound for a price axis,
 * where getTop rounds up the value from getMaxPrice, which falls back to a fixed ceiling when no
 * positive price exists.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class When2GoMonthResponse extends ResponseModel {

    private When2GoMonthResponseResult result;

    public When2GoMonthResponseResult getResult() {
        return result;
    }

    public void setResult(When2GoMonthResponseResult result) {
        this.result = result;
    }

    public static class When2GoMonthResponseResult {

        private String symbol;

        private Float minPrice;

        private List<When2GoMonthResultItem> data = new ArrayList<>();

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public Float getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Float minPrice) {
            this.minPrice = minPrice;
        }

        public List<When2GoMonthResultItem> getData() {
            return data;
        }

        public void setData(List<When2GoMonthResultItem> data) {
            this.data = data;
        }

        /**
         * Label i comes from item i, so this array lines up with getPrices for the same list.
         */
        public String[] getDayText() {
            String[] dayText = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                dayText[i] = data.get(i).getDayText();
            }
            return dayText;
        }

        public float[] getPrices() {
            float[] priceNumbers = new float[data.size()];
            for (int i = 0; i < data.size(); i++) {
                priceNumbers[i] = data.get(i).getPrice();
            }
            return priceNumbers;
        }

        /**
         * Starting from zero means only prices above zero can raise the maximum, so a list whose
         * prices are all zero or below also takes the fallback below.
         */
        public Float getMaxPrice() {
            Float maxPrice = 0f;
            if (null != data && !data.isEmpty()) {
                for (When2GoMonthResultItem when2GoMonthResultItem : data) {
                    if (when2GoMonthResultItem.getPrice() > maxPrice) {
                        maxPrice = when2GoMonthResultItem.getPrice();
                    }
                }
            }
            if (maxPrice.floatValue() == 0) { // if 0, then no flights available, give default top value 2000
                return 2000f;
            } else {
                return maxPrice;
            }
        }

        /**
         * Rounds the maximum up to the next multiple of 1000 after dropping its fraction. For
         * example, 2350.4 gives 2350, 2350 % 1000 is 350, so (2 + 1) * 1000 = 3000. The fallback
         * 2000 divides evenly and stays 2000, and 999.9 gives 999 and rounds to 1000.
         */
        public int getTop() {
            Float maxPrice = getMaxPrice();
            int top = maxPrice.intValue();
            if (top % 1000 != 0) {
                top = (top / 1000 + 1) * 1000;
            }
            return top;
        }

        public static class When2GoMonthResultItem {
            private int year;

            private int month;

            private Float price;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public Float getPrice() {
                return price;
            }

            public void setPrice(Float price) {
                this.price = price;
            }

            /**
             * Zero-pads the month so the text matches the yyyy-MM input pattern, e.g. month 3
             * becomes "03". DateUtils.convertDateFormat then rewrites it with the MMM pattern.
             */
            public String getDayText() {
                String monthString;
                if (month < 10) {
                    monthString = "0" + month;
                } else {
                    monthString = String.valueOf(month);
                }
                return DateUtils.convertDateFormat(year + "-" + monthString, "yyyy-MM", "MMM");
            }
        }
    }

}

/*
 * Holds one city's prices month by month and turns them into chart data. When2GoMonthResponse only
 * wraps a single When2GoMonthResponseResult. That result keeps a currency symbol, the lowest
 * price, a city code and a list of When2GoMonthResultItem entries, each giving a year, a month and
 * a price. As ChartView.ChartData, the result's getPrices, getLabels and getDayText each walk the
 * items in list order, so index i of every output describes the same month; getMaxPrice, getTop
 * and getLowIndex give the chart's scale and its lowest points. All three classes are Parcelable,
 * and each one writes and reads its fields in one fixed order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.mvp.explore.ChartView;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class When2GoMonthResponse extends ResponseModel implements Parcelable {

    /**
     * Rebuilds the wrapper through the Parcel constructor, which reads back the single nested
     * result that writeToParcel wrote.
     */
    public static final Creator<When2GoMonthResponse> CREATOR = new Creator<When2GoMonthResponse>() {
        @Override
        public When2GoMonthResponse createFromParcel(Parcel source) {
            return new When2GoMonthResponse(source);
        }

        @Override
        public When2GoMonthResponse[] newArray(int size) {
            return new When2GoMonthResponse[size];
        }
    };
    private When2GoMonthResponseResult result;

    public When2GoMonthResponseResult getResult() {
        return result;
    }

    public void setResult(When2GoMonthResponseResult result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }

    public When2GoMonthResponse() {
    }

    protected When2GoMonthResponse(Parcel in) {
        // Counterpart of writeParcelable above; the result class's loader lets the Parcel find
        // that class's own CREATOR.
        this.result = in.readParcelable(When2GoMonthResponseResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class When2GoMonthResponseResult implements Parcelable, ChartView.ChartData {

        private String symbol;
        private Float minPrice;
        private String cityCode;

        public String getCityCode() {
            return cityCode;
        }

        /**
         * Starts as an empty list, so the chart methods loop zero times when no data is set; the
         * Parcel constructor replaces it with whatever list was written.
         */
        private List<When2GoMonthResultItem> data = new ArrayList<>();

        public When2GoMonthResponseResult() {
        }

        /**
         * Reads symbol, minPrice, cityCode and then the items, the order writeToParcel uses;
         * changing one side without the other shifts every later field.
         */
        protected When2GoMonthResponseResult(Parcel in) {
            this.symbol = in.readString();
            // readValue is the counterpart of writeValue, so a null minPrice survives the round
            // trip.
            this.minPrice = (Float) in.readValue(Float.class.getClassLoader());
            this.cityCode = in.readString();
            this.data = in.createTypedArrayList(When2GoMonthResultItem.CREATOR);
        }

        @Override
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
         * One formatted month string per item, in list order, each built by the item's own
         * getDayText.
         */
        public String[] getDayText(){
            String[] dayTextArray = new String[data.size()] ;
            for (int i = 0; i < data.size(); i++) {
                dayTextArray[i] = data.get(i).getDayText();
            }
            return dayTextArray;
        }

        @Override
        public List<Float> getPrices() {
            final List<Float> prices = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                prices.add(data.get(i).getPrice());
            }
            return prices;
        }

        @Override
        public List<String> getLabels() {
            final List<String> labels = new ArrayList<>();
            // Starts from the current date; item.year is not read here, so each label shows only
            // the month, e.g. "MAR", or "3月" in Chinese.
            Calendar calendar = Calendar.getInstance();
            // Day 1 is set before any month change so a switch cannot roll over: on the 31st,
            // setting February on a lenient Calendar would move it into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            for (When2GoMonthResultItem item : data) {
                // Item months are 1-based, and Calendar months are 0-based, so month 3 becomes
                // index 2. Only MONTH is set, on day 1; the other fields keep the current time.
                calendar.set(Calendar.MONTH, item.month - 1);
                // The Chinese locale uses the "M月" pattern and others use the short month name
                // "MMM"; toUpperCase turns e.g. "Mar" into "MAR".
                String label = DateUtils.formatCalendar(calendar, LanguageUtils.isChinese() ? "M月" : "MMM").toUpperCase();
                labels.add(label);
            }
            return labels;
        }

        /**
         * Largest item price, starting from 0, so only positive prices can raise it; when the list
         * is null or empty, or holds no positive price, the scale falls back to 2000.
         */
        public Float getMaxPrice(){
            Float maxPrice = 0f;
            if (data != null && ! data.isEmpty()) {
                for (When2GoMonthResultItem item : data) {
                    if (item.getPrice() > maxPrice) {
                        maxPrice = item.getPrice();
                    }
                }
            }
            return maxPrice == 0 ? 2000 : maxPrice;
        }

        /**
         * Indices of every item whose price equals minPrice, so ties all show up. Returns an empty
         * list when minPrice is null or 0.
         */
        public List<Integer> getLowIndex(){
            List<Integer> indexList = new ArrayList<>();
            if (minPrice == null || minPrice == 0f) {
                return indexList;
            }
            for (int i = 0; i < data.size(); i++) {
                // abs(diff) <= 0 holds only when the difference is exactly zero, so a price has to
                // match minPrice exactly to be marked.
                if (Math.abs((data.get(i).getPrice() - minPrice)) <= 0) {
                    indexList.add(i);
                }
            }
            return indexList;
        }

        /**
         * Rounds 1.2 times the maximum price up to the next multiple of 100 (forCn) or 1000.
         * Example: a maximum of 1234 gives 1480 after truncation; with unit 1000, 1480 % 1000 is
         * not 0, so the result is (1 + 1) * 1000 = 2000; with unit 100 it is (14 + 1) * 100 =
         * 1500. An exact multiple is returned as is, such as 2400 from the 2000 fallback with unit
         * 100.
         */
        public int getTop(boolean forCn){
            int unit = forCn ? 100 : 1000;
            int max = Float.valueOf(getMaxPrice() * 1.2f).intValue();
            if (max % unit == 0) {
                return max;
            }else{
                return (max / unit + 1) * unit;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the Parcel constructor; minPrice goes through writeValue
            // so that a null value is kept.
            dest.writeString(this.symbol);
            dest.writeValue(this.minPrice);
            dest.writeString(this.cityCode);
            dest.writeTypedList(this.data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One month's price; month is 1-based, which is why getLabels subtracts 1 before handing
         * it to Calendar.
         */
        public static class When2GoMonthResultItem implements Parcelable {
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

            public String getDayText(){
                // Pads months below 10 with a leading zero, e.g. 3 becomes "03", so the text fits
                // "yyyy-MM" before convertDateFormat turns it into "yyyy.MM" for Chinese or "MMM.
                // yyyy" otherwise.
                String monthStr = month < 10 ? "0" + month : String.valueOf(month);
                return DateUtils.convertDateFormat(year + "-" + monthStr, "yyyy-MM", LanguageUtils.isChinese() ? "yyyy.MM" : "MMM. yyyy");
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes year, month and price, the order the Parcel constructor reads them in;
                // price uses writeValue because it is a boxed Float that may be null.
                dest.writeInt(this.year);
                dest.writeInt(this.month);
                dest.writeValue(this.price);
            }

            public static final Creator<When2GoMonthResultItem> CREATOR = new Creator<When2GoMonthResultItem>() {
                @Override
                public When2GoMonthResultItem createFromParcel(Parcel source) {
                    return new When2GoMonthResultItem(source);
                }

                @Override
                public When2GoMonthResultItem[] newArray(int size) {
                    return new When2GoMonthResultItem[size];
                }
            };

            public When2GoMonthResultItem() {
            }

            protected When2GoMonthResultItem(Parcel in) {
                this.year = in.readInt();
                this.month = in.readInt();
                this.price = (Float) in.readValue(Float.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static final Creator<When2GoMonthResponseResult> CREATOR = new Creator<When2GoMonthResponseResult>() {
            @Override
            public When2GoMonthResponseResult createFromParcel(Parcel source) {
                return new When2GoMonthResponseResult(source);
            }

            @Override
            public When2GoMonthResponseResult[] newArray(int size) {
                return new When2GoMonthResponseResult[size];
            }
        };
    }
}

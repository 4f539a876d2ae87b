/*
 * Carries a destination search result as a Parcelable. The wrapper holds one DataEntity with a
 * currency symbol, a needWait number, and two lists of RealTimeEntity entries named nonRealTime
 * and realTime. Each RealTimeEntity describes one city: its price and bestPrice, coordinates as
 * strings, an image URL, labels, and two PollingFlight step lists alongside the cheapestFsk and
 * bestFsk strings. Parceling goes from the wrapper to DataEntity to each RealTimeEntity, and every
 * Parcel constructor reads fields back in the exact order its writeToParcel wrote them.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.PollingFlight;

import java.util.List;

public class Where2GoResponse2 extends ResponseModel implements Parcelable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public Where2GoResponse2() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written; the Parcel constructor reads it back using DataEntity's class
        // loader.
        dest.writeParcelable(this.data, flags);
    }

    protected Where2GoResponse2(Parcel in) {
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataEntity implements Parcelable {

        private int needWait;

        private String symbol;
        private List<RealTimeEntity> nonRealTime;
        private List<RealTimeEntity> realTime;

        public int getNeedWait() {
            return needWait;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public List<RealTimeEntity> getNonRealTime() {
            return nonRealTime;
        }

        public void setNonRealTime(List<RealTimeEntity> nonRealTime) {
            this.nonRealTime = nonRealTime;
        }

        public List<RealTimeEntity> getRealTime() {
            return realTime;
        }

        public void setRealTime(List<RealTimeEntity> realTime) {
            this.realTime = realTime;
        }

        public DataEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // symbol is written before needWait, unlike the order the fields are declared in; what
            // counts is that the Parcel constructor follows this write order.
            dest.writeString(this.symbol);
            dest.writeInt(this.needWait);
            dest.writeTypedList(this.nonRealTime);
            dest.writeTypedList(this.realTime);
        }

        protected DataEntity(Parcel in) {
            this.symbol = in.readString();
            this.needWait = in.readInt();
            // Both lists are rebuilt through RealTimeEntity.CREATOR, nonRealTime first, matching
            // the write order.
            this.nonRealTime = in.createTypedArrayList(RealTimeEntity.CREATOR);
            this.realTime = in.createTypedArrayList(RealTimeEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One destination city with prices, location, image, labels and two flight step lists;
         * isRecommend is a public field, the only one here used without accessors.
         */
        public static class RealTimeEntity implements Parcelable {
            private int bestPrice;
            public boolean isRecommend;

            private int price;
            private String cityCode;
            private String cityName;
            private String lat;
            private String lng;
            private String imageUrl;
            private String cheapestFsk;
            private String bestFsk;

            private List<PollingFlight> bestSteps;
            private List<String> labels;
            private List<PollingFlight> cheapestSteps;

            public int getBestPrice() {
                return bestPrice;
            }

            public void setBestPrice(int bestPrice) {
                this.bestPrice = bestPrice;
            }

            public String getCheapestFsk() {
                return cheapestFsk;
            }

            public String getBestFsk() {
                return bestFsk;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public List<PollingFlight> getBestSteps() {
                return bestSteps;
            }

            public void setBestSteps(List<PollingFlight> bestSteps) {
                this.bestSteps = bestSteps;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public List<PollingFlight> getCheapestSteps() {
                return cheapestSteps;
            }

            public void setCheapestSteps(List<PollingFlight> cheapestSteps) {
                this.cheapestSteps = cheapestSteps;
            }

            public RealTimeEntity() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes price, then the seven strings from cityCode to bestFsk, then bestSteps,
                // labels and cheapestSteps; the Parcel constructor below must read this same
                // sequence.
                dest.writeInt(this.price);
                dest.writeString(this.cityCode);
                dest.writeString(this.cityName);
                dest.writeString(this.lat);
                dest.writeString(this.lng);
                dest.writeString(this.imageUrl);
                dest.writeString(this.cheapestFsk);
                dest.writeString(this.bestFsk);
                dest.writeTypedList(this.bestSteps);
                // labels is a String list, so it goes through writeStringList and is read back
                // with createStringArrayList, while the two step lists use PollingFlight's
                // CREATOR.
                dest.writeStringList(this.labels);
                dest.writeTypedList(this.cheapestSteps);
            }

            protected RealTimeEntity(Parcel in) {
                this.price = in.readInt();
                this.cityCode = in.readString();
                this.cityName = in.readString();
                this.lat = in.readString();
                this.lng = in.readString();
                this.imageUrl = in.readString();
                this.cheapestFsk = in.readString();
                this.bestFsk = in.readString();
                // The step lists are rebuilt through PollingFlight.CREATOR in the order written:
                // bestSteps, then labels, then cheapestSteps.
                this.bestSteps = in.createTypedArrayList(PollingFlight.CREATOR);
                this.labels = in.createStringArrayList();
                this.cheapestSteps = in.createTypedArrayList(PollingFlight.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataEntity's createTypedArrayList calls use this to rebuild each city entry.
             */
            public static final Creator<RealTimeEntity> CREATOR = new Creator<RealTimeEntity>() {
                @Override
                public RealTimeEntity createFromParcel(Parcel source) {
                    return new RealTimeEntity(source);
                }

                @Override
                public RealTimeEntity[] newArray(int size) {
                    return new RealTimeEntity[size];
                }
            };
        }
    }
}

/*
 * Holds a destination recommendation: a city with background image and text, a stay window, a
 * price-trend title, a list of city entries and labelled hotel groups. The response and its
 * LabelsBean each go through a Parcel as a single JSON string rather than field by field, so any
 * field Gson can map travels without touching the parcel code. HotelsBean and WhenToGoCitiesBean
 * are plain holders carried inside that JSON.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class DstRecommendResponse extends ResponseModel implements Parcelable {
    private String priceTrendTitle;
    private List<DstRecommendResponse.WhenToGoCitiesBean> whenToGoCities;
    private List<DstRecommendResponse.LabelsBean> newLabels;
    private String city;
    private String backgroundUrl;
    private String text;
    private String tagName;
    private String checkInDate;
    private String checkOutDate;
    private boolean international;
    private String cityCode;

    public String getPriceTrendTitle() {
        return priceTrendTitle;
    }

    public List<DstRecommendResponse.WhenToGoCitiesBean> getWhenToGoCities() {
        return whenToGoCities;
    }

    public List<DstRecommendResponse.LabelsBean> getNewLabels() {
        return newLabels;
    }

    public String getCity() {
        return city;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getText() {
        return text;
    }

    public String getTagName() {
        return tagName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public boolean isInternational() {
        return international;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Parcelled as its JSON, the form the server sends.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string and nothing else, so createFromParcel must read exactly one string; a
        // second write here without a matching read would misalign the parcel. The string comes
        // from the inherited toJson while reading back uses Gson, so both sides must agree on
        // field names.
        dest.writeString(toJson());
    }

    public static final Creator<DstRecommendResponse> CREATOR = new Creator<DstRecommendResponse>() {
        @Override
        public DstRecommendResponse createFromParcel(Parcel source) {
            // Builds a new Gson per call and maps the string straight into a new instance, filling
            // nested lists such as newLabels and whenToGoCities from the same JSON.
            return new Gson().fromJson(source.readString(), DstRecommendResponse.class);
        }

        @Override
        public DstRecommendResponse[] newArray(int size) {
            return new DstRecommendResponse[size];
        }
    };

    public static class LabelsBean implements Parcelable {
        private List<DstRecommendResponse.LabelsBean.HotelsBean> hotels;
        private String label;

        public List<DstRecommendResponse.LabelsBean.HotelsBean> getHotels() {
            return hotels;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Parcelled as its JSON, the form the server sends.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // LabelsBean declares no superclass and so has no inherited toJson, which is why it
            // calls Gson directly. Gson skips the static CREATOR and writes the hotels list
            // inline, so HotelsBean needs no Parcelable of its own.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
            @Override
            public LabelsBean createFromParcel(Parcel source) {
                return new Gson().fromJson(source.readString(), LabelsBean.class);
            }

            @Override
            public LabelsBean[] newArray(int size) {
                return new LabelsBean[size];
            }
        };

        public static class HotelsBean {
            private String image;
            private String name;
            private List<String> description;
            private String starDesc;
            private String nameEn;
            /**
             * Price, latitude and longitude are strings here, unlike the int price in
             * HotelHomeRecommendResponse and the double coordinates in MyTripResponse, so callers
             * must parse them before arithmetic.
             */
            private String price;
            private String symbol;
            private String hotelId;
            private String lat;
            private String lng;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public List<String> getDescription() {
                return description;
            }

            public String getStarDesc() {
                return starDesc;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getPrice() {
                return price;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }

    /**
     * One city entry with image, names and code. Its international flag is separate from the
     * response's own international field.
     */
    public static class WhenToGoCitiesBean {
        private String image;
        private String cityName;
        private String code;
        private boolean international;
        private String name;

        public String getImage() {
            return image;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCode() {
            return code;
        }

        public boolean isInternational() {
            return international;
        }

        public String getName() {
            return name;
        }
    }
}

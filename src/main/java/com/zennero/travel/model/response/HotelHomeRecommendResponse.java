/*
 * Holds a hotel recommendation for a city: stay dates, labelled hotel groups with covers, a share
 * title, description and image, and a reason string. The response, LabelsBean and HotelsBean each
 * implement Parcelable by hand. Each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order, and labels and hotels nest through typed lists using
 * the inner CREATOR. The dates and labels have setters, so callers can change them after the data
 * arrives.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class HotelHomeRecommendResponse extends ResponseModel implements Parcelable {
    private String checkInDate;
    private String checkOutDate;
    private List<HotelHomeRecommendResponse.LabelsBean> newLabels;
    private String cityId;
    private String shareTitle;
    private String shareDescription;
    private String shareImage;
    private String reason;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public List<HotelHomeRecommendResponse.LabelsBean> getNewLabels() {
        return newLabels;
    }

    public String getCityId() {
        return cityId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getReason() {
        return reason;
    }

    /**
     * These setters store values as given. Because writeToParcel reads the fields directly, the
     * change travels in any later parcel.
     */
    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public static class LabelsBean implements Parcelable {
        private List<HotelHomeRecommendResponse.LabelsBean.HotelsBean> hotels;
        private String label;
        private String cover;

        public List<HotelHomeRecommendResponse.LabelsBean.HotelsBean> getHotels() {
            return hotels;
        }

        public String getLabel() {
            return label;
        }

        public String getCover() {
            return cover;
        }

        public static class HotelsBean implements Parcelable {
            private String image;
            private String name;
            private List<String> description;
            private String starDesc;
            private String nameEn;
            /**
             * price is an int here, so it holds whole numbers only, and it reads 0 when nothing
             * sets it.
             */
            private int price;
            private String hotelId;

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

            public int getPrice() {
                return price;
            }

            public String getHotelId() {
                return hotelId;
            }

            /**
             * Reads in exactly the order writeToParcel writes: image, name, description, starDesc,
             * nameEn, price, hotelId. Adding or moving a field in one method but not the other
             * shifts every later read; price, for example, would then take an int from where a
             * string was written.
             */
            protected HotelsBean(Parcel in) {
                this.image = in.readString();
                this.name = in.readString();
                // createStringArrayList pairs with writeStringList. A null description is written
                // as a -1 length and comes back as null, not as an empty list.
                this.description = in.createStringArrayList();
                this.starDesc = in.readString();
                this.nameEn = in.readString();
                this.price = in.readInt();
                this.hotelId = in.readString();
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
             * empty one keeps plain construction available.
             */
            public HotelsBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.image);
                dest.writeString(this.name);
                dest.writeStringList(this.description);
                dest.writeString(this.starDesc);
                dest.writeString(this.nameEn);
                dest.writeInt(this.price);
                dest.writeString(this.hotelId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<HotelsBean> CREATOR = new Creator<HotelsBean>() {
                @Override
                public HotelsBean createFromParcel(Parcel source) {
                    return new HotelsBean(source);
                }

                @Override
                public HotelsBean[] newArray(int size) {
                    return new HotelsBean[size];
                }
            };
        }

        protected LabelsBean(Parcel in) {
            // createTypedArrayList needs HotelsBean.CREATOR to rebuild each element. A null hotels
            // list written by writeTypedList comes back as null.
            this.hotels = in.createTypedArrayList(HotelHomeRecommendResponse.LabelsBean.HotelsBean.CREATOR);
            this.label = in.readString();
            this.cover = in.readString();
        }

        public LabelsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is hotels, label, cover, matching the LabelsBean Parcel constructor.
            dest.writeTypedList(this.hotels);
            dest.writeString(this.label);
            dest.writeString(this.cover);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
            @Override
            public LabelsBean createFromParcel(Parcel source) {
                return new LabelsBean(source);
            }

            @Override
            public LabelsBean[] newArray(int size) {
                return new LabelsBean[size];
            }
        };
    }

    public void setNewLabels(List<HotelHomeRecommendResponse.LabelsBean> newLabels) {
        this.newLabels = newLabels;
    }

    /**
     * Field order must mirror writeToParcel below: checkInDate, checkOutDate, newLabels, cityId,
     * shareTitle, shareDescription, shareImage, reason. Only fields declared in this class go
     * through the parcel.
     */
    protected HotelHomeRecommendResponse(Parcel in) {
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        this.newLabels = in.createTypedArrayList(HotelHomeRecommendResponse.LabelsBean.CREATOR);
        this.cityId = in.readString();
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.shareImage = in.readString();
        this.reason = in.readString();
    }

    /**
     * Kept for the same reason as the empty HotelsBean constructor: without it, the Parcel
     * constructor would be the only one.
     */
    public HotelHomeRecommendResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        // writeTypedList calls each label's own writeToParcel, which in turn writes its hotels, so
        // the whole tree lands in one parcel.
        dest.writeTypedList(this.newLabels);
        dest.writeString(this.cityId);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeString(this.shareImage);
        dest.writeString(this.reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelHomeRecommendResponse> CREATOR = new Creator<HotelHomeRecommendResponse>() {
        @Override
        public HotelHomeRecommendResponse createFromParcel(Parcel source) {
            return new HotelHomeRecommendResponse(source);
        }

        @Override
        public HotelHomeRecommendResponse[] newArray(int size) {
            return new HotelHomeRecommendResponse[size];
        }
    };
}

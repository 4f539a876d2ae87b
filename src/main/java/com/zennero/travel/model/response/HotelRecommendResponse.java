/*
 * Holds hotel recommendations grouped under labels and makes them parcelable. A response contains
 * a list of LabelsBean, each with a label string and a list of HotelsBean, and a hotel carries id,
 * name, image, star count and price. Lists are written with writeTypedList and rebuilt with
 * createTypedArrayList using the element type's CREATOR, so at each level the write order and the
 * Parcel constructor's read order must match. getStarDesc turns the star count into localized text
 * through ResourceUtil.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;

import java.util.List;

public class HotelRecommendResponse extends ResponseModel implements Parcelable {

    private List<LabelsBean> labels;

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public static class LabelsBean implements Parcelable {
        private String label;
        private List<HotelsBean> hotels;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<HotelsBean> getHotels() {
            return hotels;
        }

        public void setHotels(List<HotelsBean> hotels) {
            this.hotels = hotels;
        }

        public static class HotelsBean implements Parcelable {
            private String hotelId;
            private String name;
            private String image;
            private int star;
            private double price;

            /**
             * Maps star values 1 through 5 to their string resources; any other value, such as 0
             * or 6, falls to default and returns the empty string. For example, star 3 yields the
             * text of R.string.three_star.
             */
            public String getStarDesc() {
                String desc = "";
                switch (star) {
                    case 1:
                        desc = ResourceUtil.getString(R.string.one_star);
                        break;
                    case 2:
                        desc = ResourceUtil.getString(R.string.two_star);
                        break;
                    case 3:
                        desc = ResourceUtil.getString(R.string.three_star);
                        break;
                    case 4:
                        desc = ResourceUtil.getString(R.string.four_star);
                        break;
                    case 5:
                        desc = ResourceUtil.getString(R.string.five_star);
                        break;
                    default:
                        break;
                }
                return desc;
            }

            public String getHotelId() {
                return hotelId;
            }

            public void setHotelId(String hotelId) {
                this.hotelId = hotelId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public double getPrice() {
                return price;
            }

            /**
             * Takes an int although the field is a double, so the value is widened: 120 is stored
             * as 120.0, and fractions cannot be set through this method.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            /**
             * Lets a hotel be created empty and filled through the setters.
             */
            public HotelsBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order hotelId, name, image, star, price defines the layout read back
                // by the Parcel constructor below.
                dest.writeString(this.hotelId);
                dest.writeString(this.name);
                dest.writeString(this.image);
                dest.writeInt(this.star);
                dest.writeDouble(this.price);
            }

            /**
             * Reads in the same order as writeToParcel; reading a value out of place would shift
             * every later field.
             */
            protected HotelsBean(Parcel in) {
                this.hotelId = in.readString();
                this.name = in.readString();
                this.image = in.readString();
                this.star = in.readInt();
                this.price = in.readDouble();
            }

            public static final Parcelable.Creator<HotelsBean> CREATOR = new Parcelable.Creator<HotelsBean>() {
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

        public LabelsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            // writeTypedList writes the list size and then each hotel; a null list is written as
            // -1 and comes back as null from createTypedArrayList.
            dest.writeTypedList(this.hotels);
        }

        protected LabelsBean(Parcel in) {
            this.label = in.readString();
            // Rebuilds the hotel list with HotelsBean.CREATOR after the label, matching the write
            // order.
            this.hotels = in.createTypedArrayList(HotelsBean.CREATOR);
        }

        public static final Parcelable.Creator<LabelsBean> CREATOR = new Parcelable.Creator<LabelsBean>() {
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

    public HotelRecommendResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The labels list is the only state put in the parcel; the nested hotels are written
        // through each LabelsBean.
        dest.writeTypedList(this.labels);
    }

    protected HotelRecommendResponse(Parcel in) {
        // Returns null when labels was null at write time, and otherwise a new ArrayList of
        // rebuilt labels.
        this.labels = in.createTypedArrayList(LabelsBean.CREATOR);
    }

    public static final Parcelable.Creator<HotelRecommendResponse> CREATOR = new Parcelable.Creator<HotelRecommendResponse>() {
        @Override
        public HotelRecommendResponse createFromParcel(Parcel source) {
            return new HotelRecommendResponse(source);
        }

        @Override
        public HotelRecommendResponse[] newArray(int size) {
            return new HotelRecommendResponse[size];
        }
    };
}

/*
 * Models an explore-page response as a result code, a total and a list of sections. Each section's
 * type string is matched against fixed literals by the type predicates, and its status decides
 * whether it is shown. Each section holds DataBean items, and each item holds CitiesBean entries,
 * which getToCitiesCode and getImgUrl flatten into index-aligned lists. SectionsBean, DataBean and
 * CitiesBean implement Parcelable: each writes its fields in a fixed order and its Parcel
 * constructor reads them back in exactly that order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ExploreData extends BaseModel {

    private int resultCode;
    private int total;
    /**
     * Has a getter but no setter in this class; getSections returns this same list reference, so
     * it is null until assigned and edits made by callers change this object.
     */
    private List<SectionsBean> sections;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    /**
     * One content block of the response; type and status are compared with fixed literals rather
     * than parsed, so an unlisted type makes every type predicate return false.
     */
    public static class SectionsBean implements Parcelable {

        private int order;
        private String type;
        private String status;
        private String itemId;
        private String area;
        private String lang;
        private List<DataBean> data;
        private String title;
        private String flightTripType;

        public String getTitle() {
            return title;
        }

        public String getFlightTripType() {
            return flightTripType;
        }

        /**
         * Only the exact, case-sensitive string "show" counts; because equals is called on the
         * literal, a null status returns false instead of throwing.
         */
        public boolean isShow() {
            return "show".equals(status);
        }


        /**
         * Each type predicate calls equals on its own literal, so a null type gives false, and
         * because the literals all differ at most one predicate is true; for example type
         * "when-to-go" makes only isWhenToGo true.
         */
        public boolean isHomeBanner() {
            return "home-banner".equals(type);
        }

        public boolean isTextBanner() {
            return "text-banner".equals(type);
        }

        public boolean isPriceComparison() {
            return "price-comparison".equals(type);
        }

        public boolean isCustomizeItem() {
            return "customize-item".equals(type);
        }

        /**
         * Matches "recom-destination", and isHotSale below matches "hot-flights", so callers must
         * go by these literals rather than by the method names.
         */
        public boolean isRecommend() {
            return "recom-destination".equals(type);
        }

        public boolean isWhenToGo() {
            return "when-to-go".equals(type);
        }

        public boolean isHotSale() {
            return "hot-flights".equals(type);
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Adds its own fields after those of HotSaleResponse.HotSaleItem; writeToParcel and the
         * Parcel constructor both handle the superclass part first, so the two halves line up.
         */
        public static class DataBean extends HotSaleResponse.HotSaleItem implements Parcelable {

            private boolean international;
            private String cityCode;
            private String desId;
            private String imgUrl;
            private String introduction;
            private String name;
            private List<CitiesBean> cities;
            private String title;
            private String tag;
            private String itemId;

            public boolean isInternational() {
                return international;
            }

            public String getCityCode() {
                return cityCode;
            }

            /**
             * Returns the item's own imgUrl field, whereas getImgUrl returns the per-city imageUrl
             * values, so the two names cross over the fields.
             */
            public String getRecomImgUrl() {
                return imgUrl;
            }

            public String getDesId() {
                return desId;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getItemId() {
                return itemId;
            }

            public List<CitiesBean> getCities() {
                return cities;
            }

            /**
             * Builds a fresh list with one code per CitiesBean, in the order of cities, using
             * getCityCode from the superclass of CitiesBean. The loop needs cities to be non-null,
             * and an empty list gives an empty result.
             */
            public List<String> getToCitiesCode() {
                List<String> list = new ArrayList<>();
                for (CitiesBean bean : cities) {
                    list.add(bean.getCityCode());
                }
                return list;
            }

            /**
             * Reads each city's private imageUrl field directly, which the enclosing top-level
             * class allows. The result has the same length and order as getToCitiesCode, so index
             * i in both lists refers to the same city.
             */
            public List<String> getImgUrl() {
                List<String> list = new ArrayList<>();
                for (CitiesBean bean : cities) {
                    list.add(bean.imageUrl);
                }
                return list;
            }

            /**
             * The write order here must match the read order in DataBean(Parcel) exactly; moving
             * or adding a field on one side only shifts every later read onto the wrong value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                // Stored as one byte, 1 for true and 0 for false; the constructor treats any
                // nonzero byte as true.
                dest.writeByte(this.international ? (byte) 1 : (byte) 0);
                dest.writeString(this.cityCode);
                dest.writeString(this.desId);
                dest.writeString(this.imgUrl);
                dest.writeString(this.introduction);
                dest.writeString(this.name);
                // writeTypedList records the size and then each CitiesBean through its own
                // writeToParcel; a null list is recorded so that createTypedArrayList reads it
                // back as null.
                dest.writeTypedList(this.cities);
                dest.writeString(this.title);
                dest.writeString(this.tag);
                dest.writeString(this.itemId);
            }

            public DataBean() {
            }

            /**
             * Reads in the same order as writeToParcel, after super(in) has consumed the
             * HotSaleItem part of the parcel.
             */
            protected DataBean(Parcel in) {
                super(in);
                this.international = in.readByte() != 0;
                this.cityCode = in.readString();
                this.desId = in.readString();
                this.imgUrl = in.readString();
                this.introduction = in.readString();
                this.name = in.readString();
                this.cities = in.createTypedArrayList(CitiesBean.CREATOR);
                this.title = in.readString();
                this.tag = in.readString();
                this.itemId = in.readString();
            }

            /**
             * Parcelable needs this static CREATOR; createTypedArrayList in SectionsBean(Parcel)
             * uses it to rebuild each DataBean.
             */
            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A city entry of an item. Like DataBean, it handles its superclass's part of the
             * parcel first, then city, airport and imageUrl in that order.
             */
            public static class CitiesBean extends When2GoMonthResponse.When2GoMonthResponseResult implements Parcelable {

                private String city;
                private String airport;
                private String imageUrl;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getAirport() {
                    return airport;
                }

                public void setAirport(String airport) {
                    this.airport = airport;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    dest.writeString(this.city);
                    dest.writeString(this.airport);
                    dest.writeString(this.imageUrl);
                }

                public CitiesBean() {
                }

                protected CitiesBean(Parcel in) {
                    super(in);
                    this.city = in.readString();
                    this.airport = in.readString();
                    this.imageUrl = in.readString();
                }

                public static final Creator<CitiesBean> CREATOR = new Creator<CitiesBean>() {
                    @Override
                    public CitiesBean createFromParcel(Parcel source) {
                        return new CitiesBean(source);
                    }

                    @Override
                    public CitiesBean[] newArray(int size) {
                        return new CitiesBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Unlike the nested beans, this writes no superclass part. The nine values go in the order
         * order, type, status, itemId, area, lang, data, title, flightTripType, and
         * SectionsBean(Parcel) must read them back identically. area has no accessor but is still
         * carried through the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order);
            dest.writeString(this.type);
            dest.writeString(this.status);
            dest.writeString(this.itemId);
            dest.writeString(area);
            dest.writeString(this.lang);
            // Each DataBean writes its superclass fields, its own fields and its cities list in
            // turn, so the whole section tree is nested inside this one call.
            dest.writeTypedList(this.data);
            dest.writeString(this.title);
            dest.writeString(this.flightTripType);
        }

        public SectionsBean() {
        }

        /**
         * Mirrors writeToParcel step for step; data is rebuilt through DataBean.CREATOR, which in
         * turn rebuilds cities through CitiesBean.CREATOR.
         */
        protected SectionsBean(Parcel in) {
            this.order = in.readInt();
            this.type = in.readString();
            this.status = in.readString();
            this.itemId = in.readString();
            this.area = in.readString();
            this.lang = in.readString();
            this.data = in.createTypedArrayList(DataBean.CREATOR);
            this.title = in.readString();
            this.flightTripType = in.readString();
        }

        public static final Creator<SectionsBean> CREATOR = new Creator<SectionsBean>() {
            @Override
            public SectionsBean createFromParcel(Parcel source) {
                return new SectionsBean(source);
            }

            @Override
            public SectionsBean[] newArray(int size) {
                return new SectionsBean[size];
            }
        };
    }
}

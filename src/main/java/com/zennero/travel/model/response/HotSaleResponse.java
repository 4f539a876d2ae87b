/*
 * Models a page of promotional fares: a currency symbol, a total row count and a list of
 * HotSaleItem entries, each classified by a jumpType string. HotSaleItem extends ZenneroFareModel
 * and reads, writes and parcels that class's link, tripType and totalPrice fields alongside its
 * own. Both classes are Parcelable and read their fields in the exact order they write them.
 * FlightsBean instead travels inside the Parcel as a Serializable through writeList.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.ZenneroFareModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotSaleResponse extends ResponseModel implements Parcelable {
    private String symbol;

    /**
     * Package-private, unlike symbol, so other classes in this package can reach data and
     * totalRows directly.
     */
    List<HotSaleItem> data;

    int totalRows;

    public String getSymbol() {
        return symbol;
    }

    public List<HotSaleItem> getData() {
        return data;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public HotSaleResponse() {
    }


    public static class HotSaleItem extends ZenneroFareModel implements Parcelable {
        /**
         * Defaults to 0 until setImageResId is called, and is parceled as an int.
         */
        private int imageResId = 0;

        private String symbol;
        private String returnCode;
        private String cabinClass;
        private String jumpType;
        private String imageUrl;
        private List<String> labels;
        private List<FlightsBean> flights;
        private String pageName;

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public HotSaleItem() {
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getPageName() {
            return pageName;
        }

        /**
         * Each is* check compares jumpType with a fixed string, with the constant first so a null
         * jumpType yields false. The comparison is case-sensitive, so the value must match
         * exactly, for example "zenneRoFare" for isZenneroFare.
         */
        public boolean isDynamicFlight() {
            return "dynamicFlight".equals(jumpType);
        }

        public boolean isLink() {
            return "link".equals(jumpType);
        }

        /**
         * The five checks use distinct strings, so at most one is true for any jumpType, and none
         * is true for an unknown or null value.
         */
        public boolean isJump() {
            return "page".equals(jumpType);
        }

        public boolean isSearch() {
            return "search".equals(jumpType);
        }

        public boolean isZenneroFare() {
            return "zenneRoFare".equals(jumpType);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * link, tripType and totalPrice are declared in ZenneroFareModel; these overrides read the
         * inherited fields directly.
         */
        @Override
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        @Override
        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        public String getCabinClass() {
            return cabinClass;
        }

        public void setCabinClass(String cabinClass) {
            this.cabinClass = cabinClass;
        }

        @Override
        public double getTotalPrice() {
            return totalPrice;
        }

        /**
         * Takes an int while totalPrice is read back as a double. For example, setTotalPrice(199)
         * makes getTotalPrice return 199.0, and fractional prices cannot be set through this
         * method.
         */
        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public List<String> getLabels() {
            return labels;
        }

        /**
         * Stores the given list reference as is; no copy is made.
         */
        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<FlightsBean> getFlights() {
            return flights;
        }

        public void setFlights(List<FlightsBean> flights) {
            this.flights = flights;
        }

        /**
         * Order must match HotSaleItem(Parcel): imageResId, imageUrl, cabinClass, jumpType,
         * returnCode, labels, flights, pageName, symbol, link, tripType, totalPrice.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.imageResId);
            dest.writeString(this.imageUrl);
            dest.writeString(this.cabinClass);
            dest.writeString(this.jumpType);
            dest.writeString(this.returnCode);
            dest.writeStringList(this.labels);
            dest.writeList(this.flights);
            dest.writeString(this.pageName);
            dest.writeString(this.symbol);
            dest.writeString(this.link);
            dest.writeString(this.tripType);
            dest.writeDouble(this.totalPrice);
        }

        /**
         * Rebuilds the twelve values in the order listed above writeToParcel. flights is created
         * first, so it is never null after reading, while labels comes back null when a null list
         * was written.
         */
        protected HotSaleItem(Parcel in) {
            this.imageResId = in.readInt();
            this.imageUrl = in.readString();
            this.cabinClass = in.readString();
            this.jumpType = in.readString();
            this.returnCode = in.readString();
            this.labels = in.createStringArrayList();
            this.flights = new ArrayList<FlightsBean>();
            // FlightsBean's class loader lets readValue deserialize each Serializable element.
            in.readList(this.flights, FlightsBean.class.getClassLoader());
            this.pageName = in.readString();
            this.symbol = in.readString();
            this.link = in.readString();
            this.tripType = in.readString();
            this.totalPrice = in.readDouble();
        }

        /**
         * HotSaleResponse's Parcel constructor uses this through createTypedArrayList to rebuild
         * every item in data.
         */
        public static final Parcelable.Creator<HotSaleItem> CREATOR = new Parcelable.Creator<HotSaleItem>() {
            @Override
            public HotSaleItem createFromParcel(Parcel source) {
                return new HotSaleItem(source);
            }

            @Override
            public HotSaleItem[] newArray(int size) {
                return new HotSaleItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds four strings; implementing Serializable is what lets Parcel.writeList in
         * HotSaleItem write each instance.
         */
        public static class FlightsBean implements Serializable {
            private String fromCode;
            private String dstCode;
            private String departureDate;
            private String returnDate;

            public String getFromCode() {
                return fromCode;
            }

            public void setFromCode(String fromCode) {
                this.fromCode = fromCode;
            }

            public String getDstCode() {
                return dstCode;
            }

            public void setDstCode(String dstCode) {
                this.dstCode = dstCode;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public void setDepartureDate(String departureDate) {
                this.departureDate = departureDate;
            }

            public String getReturnDate() {
                return returnDate;
            }

            public void setReturnDate(String returnDate) {
                this.returnDate = returnDate;
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is data, symbol, totalRows and must match the Parcel constructor;
        // writeTypedList writes each HotSaleItem through its own writeToParcel without a class
        // name.
        parcel.writeTypedList(this.data);
        parcel.writeString(this.symbol);
        parcel.writeInt(this.totalRows);
    }

    protected HotSaleResponse(Parcel in) {
        // A null data list is written as a count of -1 and comes back as null here.
        this.data = in.createTypedArrayList(HotSaleItem.CREATOR);
        this.symbol = in.readString();
        this.totalRows = in.readInt();
    }

    public static final Creator<HotSaleResponse> CREATOR = new Creator<HotSaleResponse>() {
        @Override
        public HotSaleResponse createFromParcel(Parcel parcel) {
            return new HotSaleResponse(parcel);
        }

        @Override
        public HotSaleResponse[] newArray(int i) {
            return new HotSaleResponse[i];
        }
    };
}

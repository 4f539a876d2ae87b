/*
 * Carries flight price results as a three-level Parcelable tree: the response holds one
 * FlightsPriceResult, which holds a currency symbol and a list of FlightsPriceItemResult, and each
 * of those holds a list of SupplierPrice. Each level writes its fields and reads them back in the
 * same order through its own CREATOR. Adding a field therefore means changing both writeToParcel
 * and the Parcel constructor of that class.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.SupplierPrice;

import java.util.List;

public class FlightsPriceResponse extends ResponseModel implements Parcelable{

    public static final Creator<FlightsPriceResponse> CREATOR = new Creator<FlightsPriceResponse>() {
        @Override
        public FlightsPriceResponse createFromParcel(Parcel parcel) {
            return new FlightsPriceResponse(parcel);
        }

        @Override
        public FlightsPriceResponse[] newArray(int i) {
            return new FlightsPriceResponse[i];
        }
    };

    private FlightsPriceResult result;

    public FlightsPriceResult getResult() {
        return this.result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the class name before the contents, so a null result round-trips
        // as null and the reader needs a class loader to find FlightsPriceResult.
        parcel.writeParcelable(this.result, i);
    }

    public FlightsPriceResponse() {

    }

    protected FlightsPriceResponse(Parcel in) {
        this.result = in.readParcelable(FlightsPriceResult.class.getClassLoader());
    }

    public static class FlightsPriceItemResult implements  Parcelable {
        public static final Creator<FlightsPriceItemResult> CREATOR = new Creator<FlightsPriceItemResult>() {
            @Override
            public FlightsPriceItemResult createFromParcel(Parcel parcel) {
                return new FlightsPriceItemResult(parcel);
            }

            @Override
            public FlightsPriceItemResult[] newArray(int i) {
                return new FlightsPriceItemResult[i];
            }
        };

        /**
         * There is no setter; only the Parcel constructor shown here assigns this field.
         */
        private List<SupplierPrice> itemList;

        public List<SupplierPrice> getItemList() {
            return this.itemList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A null itemList is written as a count of -1 and is recreated as null by
            // createTypedArrayList.
            parcel.writeTypedList(this.itemList);
        }

        public FlightsPriceItemResult() {

        }

        protected FlightsPriceItemResult(Parcel in) {
            this.itemList = in.createTypedArrayList(SupplierPrice.CREATOR);
        }
    }

    /**
     * Middle level of the tree: pairs one currency symbol with every priced item group in the
     * result.
     */
    public static class FlightsPriceResult implements Parcelable {
        public static final Creator<FlightsPriceResult> CREATOR = new Creator<FlightsPriceResult>() {
            @Override
            public FlightsPriceResult createFromParcel(Parcel parcel) {
                return new FlightsPriceResult(parcel);
            }

            @Override
            public FlightsPriceResult[] newArray(int i) {
                return new FlightsPriceResult[i];
            }
        };

        private String symbol;
        private List<FlightsPriceItemResult> resultItems;

        public String getSymbol() {
            return this.symbol;
        }

        public List<FlightsPriceItemResult> getResultItems() {
            return this.resultItems;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public FlightsPriceResult() {

        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.symbol);
            parcel.writeTypedList(this.resultItems);
        }

        protected FlightsPriceResult(Parcel in) {
            this.symbol = in.readString();
            // Depends on FlightsPriceItemResult.CREATOR to rebuild each nested item, so that class
            // must stay Parcelable with a matching Parcel constructor.
            this.resultItems = in.createTypedArrayList(FlightsPriceItemResult.CREATOR);
        }
    }
}

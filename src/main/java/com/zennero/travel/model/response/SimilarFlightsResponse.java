/*
 * Carries a list of similar flights, each pairing its voyages with a supplier price, plus a symbol
 * string and error text, and makes the whole tree Parcelable. The outer writeToParcel writes its
 * own fields and then hands each Flight to Flight.writeToParcel through writeTypedList. The parcel
 * constructors, reached through the CREATOR objects, read everything back in exactly that order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.SupplierPrice;

import java.util.List;

public class SimilarFlightsResponse extends ResponseModel implements Parcelable{
    private String errorMessage;

    private String symbol;

    private List<Flight> flights;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public static class Flight implements Parcelable {
        private List<PollingFlight> voyages;

        private SupplierPrice item;

        public List<PollingFlight> getVoyages() {
            return voyages;
        }

        public void setVoyages(List<PollingFlight> voyages) {
            this.voyages = voyages;
        }

        public SupplierPrice getItem() {
            return item;
        }

        public void setItem(SupplierPrice item) {
            this.item = item;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // voyages goes first and item second. The Parcel constructor must read in this same
            // order, or the bytes land in the wrong fields.
            dest.writeTypedList(this.voyages);
            dest.writeParcelable(this.item, flags);
        }

        public Flight() {
        }

        protected Flight(Parcel in) {
            // createTypedArrayList relies on PollingFlight.CREATOR, so PollingFlight must stay
            // Parcelable. item is read with SupplierPrice's class loader so the right class is
            // found when unparceling.
            this.voyages = in.createTypedArrayList(PollingFlight.CREATOR);
            this.item = in.readParcelable(SupplierPrice.class.getClassLoader());
        }

        public static final Parcelable.Creator<Flight> CREATOR = new Parcelable.Creator<Flight>() {
            @Override
            public Flight createFromParcel(Parcel source) {
                return new Flight(source);
            }

            @Override
            public Flight[] newArray(int size) {
                return new Flight[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is errorMessage, symbol, flights, and the constructor below must mirror
        // it.
        dest.writeString(this.errorMessage);
        dest.writeString(this.symbol);
        dest.writeTypedList(this.flights);
    }

    public SimilarFlightsResponse() {
    }

    protected SimilarFlightsResponse(Parcel in) {
        this.errorMessage = in.readString();
        this.symbol = in.readString();
        // Builds a new list using Flight.CREATOR for each entry, and a null list written by
        // writeTypedList comes back as null.
        this.flights = in.createTypedArrayList(Flight.CREATOR);
    }

    public static final Parcelable.Creator<SimilarFlightsResponse> CREATOR = new Parcelable.Creator<SimilarFlightsResponse>() {
        @Override
        public SimilarFlightsResponse createFromParcel(Parcel source) {
            return new SimilarFlightsResponse(source);
        }

        @Override
        public SimilarFlightsResponse[] newArray(int size) {
            return new SimilarFlightsResponse[size];
        }
    };
}

/*
 * Wraps a single FlightDetailMinorProduct.StructureProductsBean as its data and passes it through
 * an Android Parcel via CREATOR and the protected constructor.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;

public class BrbServiceDetailResponse extends ResponseModel implements Parcelable {

    private FlightDetailMinorProduct.StructureProductsBean data;

    public FlightDetailMinorProduct.StructureProductsBean getData() {
        return data;
    }

    public void setData(FlightDetailMinorProduct.StructureProductsBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the bean's own fields. A null data value
        // is written as a null name, so readParcelable below returns null for it.
        dest.writeParcelable(this.data, flags);
    }

    protected BrbServiceDetailResponse(Parcel in) {
        this.data = in.readParcelable(FlightDetailMinorProduct.StructureProductsBean.class.getClassLoader());
    }

    public static final Creator<BrbServiceDetailResponse> CREATOR = new Creator<BrbServiceDetailResponse>() {
        @Override
        public BrbServiceDetailResponse createFromParcel(Parcel source) {
            return new BrbServiceDetailResponse(source);
        }

        @Override
        public BrbServiceDetailResponse[] newArray(int size) {
            return new BrbServiceDetailResponse[size];
        }
    };
}

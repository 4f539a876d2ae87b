/*
 * Wraps a list of FlightDetailMinorProduct.StructureProductsBean entries so it can pass through an
 * Android Parcel. writeToParcel stores the list as a typed list, and the Parcel constructor, used
 * by CREATOR, rebuilds it with that bean's CREATOR.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;

import java.util.List;

public class BrbOrderDetailMajorProduct implements Parcelable {
    private List<FlightDetailMinorProduct.StructureProductsBean> structureProducts;

    public List<FlightDetailMinorProduct.StructureProductsBean> getStructureProducts() {
        return structureProducts;
    }

    public void setStructureProducts(List<FlightDetailMinorProduct.StructureProductsBean> structureProducts) {
        this.structureProducts = structureProducts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists omit class names, so the element CREATOR on the reading side must match the
        // written type. A null list round-trips as null.
        dest.writeTypedList(this.structureProducts);
    }

    protected BrbOrderDetailMajorProduct(Parcel in) {
        this.structureProducts = in.createTypedArrayList(FlightDetailMinorProduct.StructureProductsBean.CREATOR);
    }

    public static final Creator<BrbOrderDetailMajorProduct> CREATOR = new Creator<BrbOrderDetailMajorProduct>() {
        @Override
        public BrbOrderDetailMajorProduct createFromParcel(Parcel source) {
            return new BrbOrderDetailMajorProduct(source);
        }

        @Override
        public BrbOrderDetailMajorProduct[] newArray(int size) {
            return new BrbOrderDetailMajorProduct[size];
        }
    };
}

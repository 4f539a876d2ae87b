/*
 * Describes a booking form in two sections. The major product holds session and currency strings,
 * boolean flags, a price verification and the contact, customer and card fields to collect; the
 * minor products section holds insurances. Every class here is Parcelable and writes its fields in
 * a fixed order that its protected Parcel constructor reads back in the same order, so a field
 * added to one side but not the other shifts every later read. Nested values cross the Parcel
 * through their own CREATOR or class loader.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.Field;
import com.zennero.travel.model.Insurance;

import java.util.ArrayList;
import java.util.List;

public class GenerateFormResponse extends ResponseModel implements Parcelable {

    private MajorProductEntity majorProduct;
    private MinorProductsEntity minorProducts;

    public MajorProductEntity getMajorProduct() {
        return majorProduct;
    }

    public void setMajorProduct(MajorProductEntity majorProduct) {
        this.majorProduct = majorProduct;
    }

    public MinorProductsEntity getMinorProducts() {
        return minorProducts;
    }

    public void setMinorProducts(MinorProductsEntity minorProducts) {
        this.minorProducts = minorProducts;
    }

    public GenerateFormResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each section is written together with its class name, so either one may be null and
        // comes back as null.
        dest.writeParcelable(this.majorProduct, flags);
        dest.writeParcelable(this.minorProducts, flags);
    }

    protected GenerateFormResponse(Parcel in) {
        // The class loaders of the nested types let readParcelable resolve the class names stored
        // in the Parcel.
        this.majorProduct = in.readParcelable(MajorProductEntity.class.getClassLoader());
        this.minorProducts = in.readParcelable(MinorProductsEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static field named CREATOR to rebuild a GenerateFormResponse from
     * a Parcel.
     */
    public static final Parcelable.Creator<GenerateFormResponse> CREATOR = new Parcelable.Creator<GenerateFormResponse>() {
        @Override
        public GenerateFormResponse createFromParcel(Parcel source) {
            return new GenerateFormResponse(source);
        }

        @Override
        public GenerateFormResponse[] newArray(int size) {
            return new GenerateFormResponse[size];
        }
    };

    /**
     * Holds twelve fields: two strings, six boolean flags, a nested PriceVerificationResponse and
     * three lists. All of them cross the Parcel in declaration order.
     */
    public static class MajorProductEntity implements Parcelable {

        private String sessionId;
        private String currency;
        private boolean supportCoupon;
        private boolean supportAdult;
        private boolean supportChild;
        private boolean supportInfant;
        /**
         * It is Parcelable, because writeToParcel passes it to writeParcelable.
         */
        private PriceVerificationResponse priceVerification;
        private boolean magic;



        private boolean international;
        private List<Field> contactFields;
        private List<Field> customerFields;
        /**
         * These are plain strings, written with writeStringList and rebuilt with
         * createStringArrayList rather than through writeValue.
         */
        private List<String> supportCards;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public boolean isSupportCoupon() {
            return supportCoupon;
        }

        public void setSupportCoupon(boolean supportCoupon) {
            this.supportCoupon = supportCoupon;
        }

        public boolean isSupportAdult() {
            return supportAdult;
        }

        public void setSupportAdult(boolean supportAdult) {
            this.supportAdult = supportAdult;
        }

        public boolean isSupportChild() {
            return supportChild;
        }

        public void setSupportChild(boolean supportChild) {
            this.supportChild = supportChild;
        }

        public boolean isSupportInfant() {
            return supportInfant;
        }

        public void setSupportInfant(boolean supportInfant) {
            this.supportInfant = supportInfant;
        }

        public PriceVerificationResponse getPriceVerification() {
            return priceVerification;
        }

        public void setPriceVerification(PriceVerificationResponse priceVerification) {
            this.priceVerification = priceVerification;
        }

        public boolean isMagic() {
            return magic;
        }

        public void setMagic(boolean magic) {
            this.magic = magic;
        }

        public boolean isInternational() {
            return international;
        }

        public void setInternational(boolean international) {
            this.international = international;
        }

        public List<Field> getContactFields() {
            return contactFields;
        }

        public void setContactFields(List<Field> contactFields) {
            this.contactFields = contactFields;
        }

        public List<Field> getCustomerFields() {
            return customerFields;
        }

        public void setCustomerFields(List<Field> customerFields) {
            this.customerFields = customerFields;
        }

        public List<String> getSupportCards() {
            return supportCards;
        }

        public void setSupportCards(List<String> supportCards) {
            this.supportCards = supportCards;
        }

        public MajorProductEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sessionId);
            dest.writeString(this.currency);
            // Each flag goes out as one byte, 1 for true and 0 for false, and the constructor maps
            // any nonzero byte back to true; for example, a true supportCoupon writes 1 and reads
            // back as true.
            dest.writeByte(this.supportCoupon ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportAdult ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportChild ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportInfant ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.priceVerification, flags);
            dest.writeByte(this.magic ? (byte) 1 : (byte) 0);
            dest.writeByte(this.international ? (byte) 1 : (byte) 0);
            // writeList sends each element through Parcel.writeValue, so Field must be a type that
            // writeValue accepts, such as Parcelable or Serializable.
            dest.writeList(this.contactFields);
            dest.writeList(this.customerFields);
            // Written last; a null list is read back as null by createStringArrayList.
            dest.writeStringList(this.supportCards);
        }

        /**
         * Reads the twelve fields in exactly the order writeToParcel writes them; moving a single
         * line on either side misaligns every value after it.
         */
        protected MajorProductEntity(Parcel in) {
            this.sessionId = in.readString();
            this.currency = in.readString();
            this.supportCoupon = in.readByte() != 0;
            this.supportAdult = in.readByte() != 0;
            this.supportChild = in.readByte() != 0;
            this.supportInfant = in.readByte() != 0;
            this.priceVerification = in.readParcelable(PriceVerificationResponse.class.getClassLoader());
            this.magic = in.readByte() != 0;
            this.international = in.readByte() != 0;
            // The list is created before readList fills it, so contactFields and customerFields
            // are never null after unparceling, even if null was written.
            this.contactFields = new ArrayList<Field>();
            // Field's class loader lets readValue instantiate each element.
            in.readList(this.contactFields, Field.class.getClassLoader());
            this.customerFields = new ArrayList<Field>();
            in.readList(this.customerFields, Field.class.getClassLoader());
            this.supportCards = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The GenerateFormResponse Parcel constructor finds this CREATOR through readParcelable to
         * rebuild the major product.
         */
        public static final Parcelable.Creator<MajorProductEntity> CREATOR = new Parcelable.Creator<MajorProductEntity>() {
            @Override
            public MajorProductEntity createFromParcel(Parcel source) {
                return new MajorProductEntity(source);
            }

            @Override
            public MajorProductEntity[] newArray(int size) {
                return new MajorProductEntity[size];
            }
        };
}

    public static class MinorProductsEntity implements Parcelable {
        private List<Insurance> insurances;

        public List<Insurance> getInsurances() {
            return insurances;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getInsurances.
         */
        public void setInsurances(List<Insurance> insurances) {
            this.insurances = insurances;
        }

        public MinorProductsEntity() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Insurance elements go through writeValue, so Insurance must be a type that
            // writeValue accepts.
            dest.writeList(this.insurances);
        }

        protected MinorProductsEntity(Parcel in) {
            // The list is created first, so the field is never null after unparceling; a written
            // list that was empty or null becomes an empty list.
            this.insurances = new ArrayList<Insurance>();
            in.readList(this.insurances, Insurance.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable in the GenerateFormResponse constructor to rebuild
         * minorProducts.
         */
        public static final Parcelable.Creator<MinorProductsEntity> CREATOR = new Parcelable.Creator<MinorProductsEntity>() {
            @Override
            public MinorProductsEntity createFromParcel(Parcel source) {
                return new MinorProductsEntity(source);
            }

            @Override
            public MinorProductsEntity[] newArray(int size) {
                return new MinorProductsEntity[size];
            }
        };
    }
}

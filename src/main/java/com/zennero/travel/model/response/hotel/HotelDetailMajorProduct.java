/*
 * Holds one hotel order and lets it travel between Android components as a tree of Parcelable
 * objects. The top level carries coupon and price figures plus a HotelOrder, which in turn holds
 * contact, picture, position, cancellation, guest, fee and nightly-rate objects, each itself
 * Parcelable. Every class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in exactly the same order, because a Parcel stores values by position with no field
 * names. Each public static CREATOR passes the Parcel to that constructor, so the write order and
 * the read order must always change together.
 */
package com.zennero.travel.model.response.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top of the tree. couponDiscount is the only top-level field with a setter; the others change
 * only by being filled or rebuilt from a Parcel.
 */
public class HotelDetailMajorProduct implements Parcelable {
    /**
     * couponDiscount and actualTotalPrice are strings while totalPrice is a double, and no
     * conversion between them happens here.
     */
    private String couponDiscount;
    /**
     * data may be null. writeParcelable then writes a null marker, and readParcelable gives null
     * back.
     */
    private HotelDetailMajorProduct.HotelOrder data;
    private String actualTotalPrice;
    /**
     * This is separate from HotelOrder's own totalPrice. The two are stored and parcelled
     * independently, and nothing here keeps them equal.
     */
    private double totalPrice;

    public HotelDetailMajorProduct.HotelOrder getData() {
        return data;
    }

    public String getActualTotalPrice() {
        return actualTotalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    /**
     * The new value affects only this object. A copy already rebuilt from a Parcel keeps the value
     * that was written at the time.
     */
    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * The order itself. Dates, times, counts and most amounts are strings as received, while
     * prices, star, refund charge, discount and tax are doubles. Nothing here parses or
     * cross-checks them.
     */
    public static class HotelOrder implements Parcelable {
        /**
         * totalPrice and orderStatus change only through the setters below, and they are the first
         * two values in this class's parcel.
         */
        private double totalPrice;
        private String orderStatus;
        /**
         * A null list survives parcelling as null, and an empty list comes back empty.
         */
        private List<HotelDetailMajorProduct.HotelOrder.HotelFee> hotelFees;
        private String checkInDate;
        private String checkOutDate;
        private String hotelNameNew;
        private List<HotelDetailMajorProduct.HotelOrder.GuestsBean> guests;
        private List<HotelDetailMajorProduct.HotelOrder.NightlyRatesBean> nightlyRates;
        /**
         * roomCount is an int, parcelled with writeInt, so its read must use readInt and not
         * another width.
         */
        private int roomCount;
        private String roomType;
        private String hotelAddressNew;
        private String cityNameNew;
        /**
         * hotelStar is a double, while starDesc and starDesc2 are separate strings that are not
         * derived from it.
         */
        private double hotelStar;
        private String bedTypeNew;
        /**
         * Booleans here are parcelled as one byte each: 1 for true, 0 for false.
         */
        private boolean breakFast;
        /**
         * cancellationNew carries its own cancelDates list, while cancellationDate is a second
         * CancelDate list held directly on the order. They are parcelled separately, and nothing
         * syncs them.
         */
        private HotelDetailMajorProduct.HotelOrder.Cancellation cancellationNew;
        private List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> cancellationDate;
        private String checkInInstructionsNew;
        private String specialCheckInInstructionsNew;
        private String orderRemarkNew;
        private String roomTypeRemark;
        private String hotelPhone;
        private String supplierCode;
        private HotelDetailMajorProduct.HotelOrder.ContactBean contact;
        private String hotelNameZh;
        private String hotelNameEn;
        private String starDesc;
        private String roomGroupName;
        private String breakFastType;
        private String checkInTimeNew;
        private String checkOutTimeNew;
        /**
         * adult, children and childrenAgeList are strings, so any counting or splitting of ages
         * happens outside this class.
         */
        private String adult;
        private String children;
        private String childrenAgeList;
        private String childrenAgeDesc;
        private String orderId;
        private String supplierOrderId;
        private String createDate;
        /**
         * refundCharge is a primitive double, so it reads 0.0 when never filled rather than null.
         */
        private double refundCharge;
        private String hotelId;
        private String cityId;
        private boolean international;
        private String starDesc2;
        /**
         * hotelScore is an int while hotelStar is a double; they are unrelated values.
         */
        private int hotelScore;
        /**
         * Picture and position are nested Parcelables that may be null, and each is written with
         * its class name so it can be rebuilt.
         */
        private HotelDetailMajorProduct.HotelOrder.PictureBean hotelPicture;
        private HotelDetailMajorProduct.HotelOrder.PositionBean hotelPosition;
        /**
         * feeText, fee and hotelFeeStr are strings kept beside the hotelFees list, and nothing
         * here links their values.
         */
        private String feeText;
        private String fee;
        private double discount;
        private String hotelFeeStr;
        /**
         * salesTax is the last value in this class's parcel.
         */
        private double salesTax;

        public List<HotelDetailMajorProduct.HotelOrder.HotelFee> getHotelFees() {
            return hotelFees;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getHotelNameNew() {
            return hotelNameNew;
        }

        public List<HotelDetailMajorProduct.HotelOrder.GuestsBean> getGuests() {
            return guests;
        }

        public List<HotelDetailMajorProduct.HotelOrder.NightlyRatesBean> getNightlyRates() {
            return nightlyRates;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getHotelAddressNew() {
            return hotelAddressNew;
        }

        public String getCityNameNew() {
            return cityNameNew;
        }

        public double getHotelStar() {
            return hotelStar;
        }

        public String getBedTypeNew() {
            return bedTypeNew;
        }

        public boolean isBreakFast() {
            return breakFast;
        }

        public HotelDetailMajorProduct.HotelOrder.Cancellation getCancellationNew() {
            return cancellationNew;
        }

        /**
         * Returns the order-level list, not the one reached through getCancellationNew().
         */
        public List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> getCancellationDate() {
            return cancellationDate;
        }

        public String getCheckInInstructionsNew() {
            return checkInInstructionsNew;
        }

        public String getSpecialCheckInInstructionsNew() {
            return specialCheckInInstructionsNew;
        }

        public String getOrderRemarkNew() {
            return orderRemarkNew;
        }

        public String getRoomTypeRemark() {
            return roomTypeRemark;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public HotelDetailMajorProduct.HotelOrder.ContactBean getContact() {
            return contact;
        }

        public String getHotelNameZh() {
            return hotelNameZh;
        }

        public String getHotelNameEn() {
            return hotelNameEn;
        }

        public String getStarDesc() {
            return starDesc;
        }

        public String getRoomGroupName() {
            return roomGroupName;
        }

        public String getBreakFastType() {
            return breakFastType;
        }

        public String getCheckInTimeNew() {
            return checkInTimeNew;
        }

        public String getCheckOutTimeNew() {
            return checkOutTimeNew;
        }

        public String getAdult() {
            return adult;
        }

        public String getChildren() {
            return children;
        }

        public String getChildrenAgeList() {
            return childrenAgeList;
        }

        public String getChildrenAgeDesc() {
            return childrenAgeDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSupplierOrderId() {
            return supplierOrderId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public double getRefundCharge() {
            return refundCharge;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getCityId() {
            return cityId;
        }

        public boolean isInternational() {
            return international;
        }

        public String getStarDesc2() {
            return starDesc2;
        }

        public int getHotelScore() {
            return hotelScore;
        }

        public HotelDetailMajorProduct.HotelOrder.PictureBean getHotelPicture() {
            return hotelPicture;
        }

        public HotelDetailMajorProduct.HotelOrder.PositionBean getHotelPosition() {
            return hotelPosition;
        }

        public String getFeeText() {
            return feeText;
        }

        public String getFee() {
            return fee;
        }

        public double getDiscount() {
            return discount;
        }

        public String getHotelFeeStr() {
            return hotelFeeStr;
        }

        public double getSalesTax() {
            return salesTax;
        }

        /**
         * Overwrites only this order's total; HotelDetailMajorProduct.totalPrice stays as it was.
         */
        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * The new status is carried by the next writeToParcel as the second value written.
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * The contact person: last and first name, phone with its country part, and email, all
         * strings that may be null.
         */
        public static class ContactBean implements Parcelable {
            private String lastName;
            private String firstName;
            private String phoneCountry;
            private String phone;
            private String email;

            public String getLastName() {
                return lastName;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getPhoneCountry() {
                return phoneCountry;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Reads five strings in the order writeToParcel wrote them. Because all of them are
             * strings, swapping two writes would silently swap the values, for example putting
             * firstName into lastName, with no error.
             */
            protected ContactBean(Parcel in) {
                this.lastName = in.readString();
                this.firstName = in.readString();
                this.phoneCountry = in.readString();
                this.phone = in.readString();
                this.email = in.readString();
            }

            /**
             * Leaves every field null, for filling from outside the Parcel path.
             */
            public ContactBean() {
            }

            /**
             * flags is unused here because only strings are written.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.lastName);
                dest.writeString(this.firstName);
                dest.writeString(this.phoneCountry);
                dest.writeString(this.phone);
                dest.writeString(this.email);
            }

            /**
             * 0 means the content holds no file descriptors; the same holds for every class in
             * this tree.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR when rebuilding the object, for example
             * from HotelOrder's readParcelable call, so it must stay public static final under
             * that name.
             */
            public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
                @Override
                public ContactBean createFromParcel(Parcel source) {
                    return new ContactBean(source);
                }

                // Returns an array of the requested size with every slot null, for parcelled
                // arrays.
                @Override
                public ContactBean[] newArray(int size) {
                    return new ContactBean[size];
                }
            };
        }

        /**
         * Holds a single url string, parcelled as that one string.
         */
        public static class PictureBean implements Parcelable {
            private String url;

            public String getUrl() {
                return url;
            }

            /**
             * Reads the one string that writeToParcel wrote.
             */
            protected PictureBean(Parcel in) {
                this.url = in.readString();
            }

            public PictureBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds PictureBean for HotelOrder's readParcelable of hotelPicture.
             */
            public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
                @Override
                public PictureBean createFromParcel(Parcel source) {
                    return new PictureBean(source);
                }

                @Override
                public PictureBean[] newArray(int size) {
                    return new PictureBean[size];
                }
            };
        }

        /**
         * Holds lat and lng as doubles; each reads 0.0 when never filled, and 0.0 cannot be told
         * apart from a real zero.
         */
        public static class PositionBean implements Parcelable {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            /**
             * Reads lat and then lng. Swapping the two writes would swap the coordinates with no
             * error, since both are doubles.
             */
            protected PositionBean(Parcel in) {
                this.lat = in.readDouble();
                this.lng = in.readDouble();
            }

            public PositionBean() {
            }

            /**
             * The write order, lat then lng, must match the constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lng);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used when HotelOrder reads hotelPosition through readParcelable.
             */
            public static final Creator<PositionBean> CREATOR = new Creator<PositionBean>() {
                @Override
                public PositionBean createFromParcel(Parcel source) {
                    return new PositionBean(source);
                }

                @Override
                public PositionBean[] newArray(int size) {
                    return new PositionBean[size];
                }
            };
        }

        /**
         * Groups a policy text with its own list of CancelDate entries.
         */
        public static class Cancellation implements Parcelable {
            /**
             * This list can differ from HotelOrder.cancellationDate; each one is parcelled on its
             * own.
             */
            private List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> cancelDates;
            private String policyText;

            public List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> getCancelDates() {
                return cancelDates;
            }

            public String getPolicyText() {
                return policyText;
            }

            /**
             * Holds two pairs, date with charge and dateNew with chargeNew, stored side by side;
             * nothing here derives one pair from the other.
             */
            public static class CancelDate implements Parcelable {
                private String date;
                /**
                 * charge is a boxed Double so that a missing charge can stay null, while chargeNew
                 * is a primitive that defaults to 0.0.
                 */
                private Double charge;
                private String dateNew;
                private double chargeNew;

                public String getDate() {
                    return date;
                }

                public Double getCharge() {
                    return charge;
                }

                public String getDateNew() {
                    return dateNew;
                }

                public double getChargeNew() {
                    return chargeNew;
                }

                /**
                 * Reads a string, a tagged value, a string and a raw double, in exactly the order
                 * that writeToParcel used.
                 */
                protected CancelDate(Parcel in) {
                    this.date = in.readString();
                    // readValue restores either a Double or null from the type tag that writeValue
                    // stored, which a plain readDouble could not do.
                    this.charge = (Double) in.readValue(Double.class.getClassLoader());
                    this.dateNew = in.readString();
                    // chargeNew was written as a raw double, so it is read back with readDouble.
                    this.chargeNew = in.readDouble();
                }

                /**
                 * Leaves charge null and chargeNew at 0.0 until filled.
                 */
                public CancelDate() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.date);
                    // writeValue puts a type tag before the number, so this slot differs from a
                    // writeDouble slot. Reading it with readDouble would misalign dateNew and
                    // every value after it.
                    dest.writeValue(this.charge);
                    dest.writeString(this.dateNew);
                    dest.writeDouble(this.chargeNew);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Also serves the createTypedArrayList calls in Cancellation and HotelOrder, which
                 * call it once per non-null element.
                 */
                public static final Creator<CancelDate> CREATOR = new Creator<CancelDate>() {
                    @Override
                    public CancelDate createFromParcel(Parcel source) {
                        return new CancelDate(source);
                    }

                    @Override
                    public CancelDate[] newArray(int size) {
                        return new CancelDate[size];
                    }
                };
            }

            /**
             * Reads the typed list first and then policyText, mirroring writeToParcel.
             */
            protected Cancellation(Parcel in) {
                // createTypedArrayList reads the length written by writeTypedList and then builds
                // each element through CancelDate.CREATOR. A list written as null comes back as
                // null.
                this.cancelDates = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate.CREATOR);
                this.policyText = in.readString();
            }

            public Cancellation() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeTypedList writes the size, or a null marker for a null list, and then each
                // element without its class name, so the reader must supply the matching CREATOR.
                dest.writeTypedList(this.cancelDates);
                dest.writeString(this.policyText);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds Cancellation when HotelOrder reads cancellationNew through readParcelable.
             */
            public static final Creator<Cancellation> CREATOR = new Creator<Cancellation>() {
                @Override
                public Cancellation createFromParcel(Parcel source) {
                    return new Cancellation(source);
                }

                @Override
                public Cancellation[] newArray(int size) {
                    return new Cancellation[size];
                }
            };
        }

        /**
         * Groups guest names as a list of GuestInfosBean. The nested class is declared above the
         * field that uses it, and the list is the only thing this class parcels.
         */
        public static class GuestsBean implements Parcelable {

            /**
             * Holds one guest's last and first name as strings.
             */
            public static class GuestInfosBean implements Parcelable {
                private String lastName;
                private String firstName;

                public String getLastName() {
                    return lastName;
                }

                public String getFirstName() {
                    return firstName;
                }

                /**
                 * Reads lastName and then firstName. Both are strings, so a swapped order would
                 * not fail and would mix up the names.
                 */
                protected GuestInfosBean(Parcel in) {
                    this.lastName = in.readString();
                    this.firstName = in.readString();
                }

                public GuestInfosBean() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.lastName);
                    dest.writeString(this.firstName);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by GuestsBean's createTypedArrayList, once per guest entry.
                 */
                public static final Creator<GuestInfosBean> CREATOR = new Creator<GuestInfosBean>() {
                    @Override
                    public GuestInfosBean createFromParcel(Parcel source) {
                        return new GuestInfosBean(source);
                    }

                    @Override
                    public GuestInfosBean[] newArray(int size) {
                        return new GuestInfosBean[size];
                    }
                };
            }
            /**
             * May be null; that survives parcelling as null through the typed-list calls.
             */
            private List<HotelDetailMajorProduct.HotelOrder.GuestsBean.GuestInfosBean> guestInfos;

            public List<HotelDetailMajorProduct.HotelOrder.GuestsBean.GuestInfosBean> getGuestInfos() {
                return guestInfos;
            }

            /**
             * Reads the guest list with the GuestInfosBean CREATOR, matching the writeTypedList
             * below.
             */
            protected GuestsBean(Parcel in) {
                this.guestInfos = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.GuestsBean.GuestInfosBean.CREATOR);
            }

            public GuestsBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Elements are written without class names, so they can be read back only as
                // GuestInfosBean.
                dest.writeTypedList(this.guestInfos);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * HotelOrder's createTypedArrayList for guests calls this for each list entry.
             */
            public static final Creator<GuestsBean> CREATOR = new Creator<GuestsBean>() {
                @Override
                public GuestsBean createFromParcel(Parcel source) {
                    return new GuestsBean(source);
                }

                @Override
                public GuestsBean[] newArray(int size) {
                    return new GuestsBean[size];
                }
            };
        }

        /**
         * Holds one fee line: the amount as a string and its description.
         */
        public static class HotelFee implements Parcelable {
            private String amount;
            private String description;

            public String getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Reads amount and then description, as writeToParcel wrote them.
             */
            protected HotelFee(Parcel in) {
                this.amount = in.readString();
                this.description = in.readString();
            }

            public HotelFee() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.amount);
                dest.writeString(this.description);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by HotelOrder's createTypedArrayList for hotelFees.
             */
            public static final Creator<HotelFee> CREATOR = new Creator<HotelFee>() {
                @Override
                public HotelFee createFromParcel(Parcel source) {
                    return new HotelFee(source);
                }

                @Override
                public HotelFee[] newArray(int size) {
                    return new HotelFee[size];
                }
            };
        }

        /**
         * Holds one nightly entry: a date string and a price as a double.
         */
        public static class NightlyRatesBean implements Parcelable {
            private String date;
            private double price;

            public String getDate() {
                return date;
            }

            public double getPrice() {
                return price;
            }

            /**
             * Reads the string and then the double. Reversing them would misread the parcel,
             * because the two types take different slot sizes.
             */
            protected NightlyRatesBean(Parcel in) {
                this.date = in.readString();
                this.price = in.readDouble();
            }

            public NightlyRatesBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order, date then price, must stay in step with the constructor above.
                dest.writeString(this.date);
                dest.writeDouble(this.price);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by HotelOrder's createTypedArrayList for nightlyRates.
             */
            public static final Creator<NightlyRatesBean> CREATOR = new Creator<NightlyRatesBean>() {
                @Override
                public NightlyRatesBean createFromParcel(Parcel source) {
                    return new NightlyRatesBean(source);
                }

                @Override
                public NightlyRatesBean[] newArray(int size) {
                    return new NightlyRatesBean[size];
                }
            };
        }

        /**
         * Reads every field in exactly the order that writeToParcel below wrote it. The outer
         * HotelDetailMajorProduct reads actualTotalPrice right after this returns, so one value
         * too few or too many here would corrupt that read as well.
         */
        protected HotelOrder(Parcel in) {
            // totalPrice is the first value, matching the first writeDouble below.
            this.totalPrice = in.readDouble();
            this.orderStatus = in.readString();
            // Each typed list reads its length and then its elements through the given CREATOR, so
            // the reader must name the same class that was written.
            this.hotelFees = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.HotelFee.CREATOR);
            this.checkInDate = in.readString();
            this.checkOutDate = in.readString();
            this.hotelNameNew = in.readString();
            this.guests = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.GuestsBean.CREATOR);
            this.nightlyRates = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.NightlyRatesBean.CREATOR);
            // roomCount occupies an int slot. Reading it with readDouble would also take the start
            // of roomType's data.
            this.roomCount = in.readInt();
            this.roomType = in.readString();
            this.hotelAddressNew = in.readString();
            this.cityNameNew = in.readString();
            this.hotelStar = in.readDouble();
            this.bedTypeNew = in.readString();
            // Any non-zero byte counts as true; the writer only ever writes 1 or 0.
            this.breakFast = in.readByte() != 0;
            // readParcelable reads the class name that writeParcelable stored and finds
            // Cancellation.CREATOR through this class loader. A value written as null returns
            // null.
            this.cancellationNew = in.readParcelable(HotelDetailMajorProduct.HotelOrder.Cancellation.class.getClassLoader());
            // A second CancelDate list, separate from the one inside cancellationNew and read
            // independently.
            this.cancellationDate = in.createTypedArrayList(HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate.CREATOR);
            this.checkInInstructionsNew = in.readString();
            this.specialCheckInInstructionsNew = in.readString();
            this.orderRemarkNew = in.readString();
            this.roomTypeRemark = in.readString();
            this.hotelPhone = in.readString();
            this.supplierCode = in.readString();
            // contact is rebuilt through ContactBean.CREATOR, or is null if it was written as
            // null.
            this.contact = in.readParcelable(HotelDetailMajorProduct.HotelOrder.ContactBean.class.getClassLoader());
            this.hotelNameZh = in.readString();
            this.hotelNameEn = in.readString();
            this.starDesc = in.readString();
            this.roomGroupName = in.readString();
            this.breakFastType = in.readString();
            this.checkInTimeNew = in.readString();
            this.checkOutTimeNew = in.readString();
            this.adult = in.readString();
            this.children = in.readString();
            this.childrenAgeList = in.readString();
            this.childrenAgeDesc = in.readString();
            this.orderId = in.readString();
            this.supplierOrderId = in.readString();
            this.createDate = in.readString();
            // refundCharge is a raw double, so it reads 0.0 when the writer had no value, never
            // null.
            this.refundCharge = in.readDouble();
            this.hotelId = in.readString();
            this.cityId = in.readString();
            // international uses the same byte encoding as breakFast.
            this.international = in.readByte() != 0;
            this.starDesc2 = in.readString();
            this.hotelScore = in.readInt();
            // The picture and the position are read as two separate nested Parcelables, in the
            // same order they were written.
            this.hotelPicture = in.readParcelable(HotelDetailMajorProduct.HotelOrder.PictureBean.class.getClassLoader());
            this.hotelPosition = in.readParcelable(HotelDetailMajorProduct.HotelOrder.PositionBean.class.getClassLoader());
            this.feeText = in.readString();
            this.fee = in.readString();
            this.discount = in.readDouble();
            this.hotelFeeStr = in.readString();
            // salesTax is the final value, matching the last writeDouble below.
            this.salesTax = in.readDouble();
        }

        /**
         * Leaves objects and lists null and numbers at zero until filled.
         */
        public HotelOrder() {
        }

        /**
         * Writes in exactly the order that the Parcel constructor reads, and passes flags on to
         * every nested writeParcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This must stay the first write so that the constructor's first readDouble gets
            // totalPrice.
            dest.writeDouble(this.totalPrice);
            dest.writeString(this.orderStatus);
            // A null hotelFees writes a null marker, and createTypedArrayList returns null for it.
            dest.writeTypedList(this.hotelFees);
            dest.writeString(this.checkInDate);
            dest.writeString(this.checkOutDate);
            dest.writeString(this.hotelNameNew);
            dest.writeTypedList(this.guests);
            dest.writeTypedList(this.nightlyRates);
            dest.writeInt(this.roomCount);
            dest.writeString(this.roomType);
            dest.writeString(this.hotelAddressNew);
            dest.writeString(this.cityNameNew);
            dest.writeDouble(this.hotelStar);
            dest.writeString(this.bedTypeNew);
            // Encodes the boolean as 1 or 0 in a single byte.
            dest.writeByte(this.breakFast ? (byte) 1 : (byte) 0);
            // writeParcelable stores the class name before the content, which lets the reader
            // locate Cancellation.CREATOR.
            dest.writeParcelable(this.cancellationNew, flags);
            // This list is written with its elements' contents only, with no class names.
            dest.writeTypedList(this.cancellationDate);
            dest.writeString(this.checkInInstructionsNew);
            dest.writeString(this.specialCheckInInstructionsNew);
            dest.writeString(this.orderRemarkNew);
            dest.writeString(this.roomTypeRemark);
            dest.writeString(this.hotelPhone);
            dest.writeString(this.supplierCode);
            // A null contact is allowed; it is written as a null marker.
            dest.writeParcelable(this.contact, flags);
            dest.writeString(this.hotelNameZh);
            dest.writeString(this.hotelNameEn);
            dest.writeString(this.starDesc);
            dest.writeString(this.roomGroupName);
            dest.writeString(this.breakFastType);
            dest.writeString(this.checkInTimeNew);
            dest.writeString(this.checkOutTimeNew);
            dest.writeString(this.adult);
            dest.writeString(this.children);
            dest.writeString(this.childrenAgeList);
            dest.writeString(this.childrenAgeDesc);
            dest.writeString(this.orderId);
            dest.writeString(this.supplierOrderId);
            dest.writeString(this.createDate);
            // Written as a raw double to match the readDouble in the constructor.
            dest.writeDouble(this.refundCharge);
            dest.writeString(this.hotelId);
            dest.writeString(this.cityId);
            // international uses the same 1-or-0 byte encoding as breakFast.
            dest.writeByte(this.international ? (byte) 1 : (byte) 0);
            dest.writeString(this.starDesc2);
            dest.writeInt(this.hotelScore);
            // The picture comes before the position here, the same order the constructor reads
            // them.
            dest.writeParcelable(this.hotelPicture, flags);
            dest.writeParcelable(this.hotelPosition, flags);
            dest.writeString(this.feeText);
            dest.writeString(this.fee);
            dest.writeDouble(this.discount);
            dest.writeString(this.hotelFeeStr);
            // This must stay the last write, because the outer class writes actualTotalPrice
            // straight after it.
            dest.writeDouble(this.salesTax);
        }

        /**
         * No file descriptors are held anywhere in the order.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's readParcelable call for data, after the class name has been
         * read.
         */
        public static final Creator<HotelOrder> CREATOR = new Creator<HotelOrder>() {
            @Override
            public HotelOrder createFromParcel(Parcel source) {
                return new HotelOrder(source);
            }

            @Override
            public HotelOrder[] newArray(int size) {
                return new HotelOrder[size];
            }
        };
    }

    /**
     * Reads four values in writeToParcel's order: couponDiscount, the nested HotelOrder,
     * actualTotalPrice, then totalPrice.
     */
    protected HotelDetailMajorProduct(Parcel in) {
        this.couponDiscount = in.readString();
        // The HotelOrder class loader lets readParcelable resolve the stored class name to
        // HotelOrder.CREATOR, and a null data comes back null.
        this.data = in.readParcelable(HotelDetailMajorProduct.HotelOrder.class.getClassLoader());
        this.actualTotalPrice = in.readString();
        this.totalPrice = in.readDouble();
    }

    /**
     * Leaves data null and totalPrice at 0.0 until filled or until setCouponDiscount is called.
     */
    public HotelDetailMajorProduct() {
    }

    /**
     * The top-level write order must stay in step with the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponDiscount);
        // This writes the whole HotelOrder tree in place, so every nested read and write order
        // must line up for the two values after it to read correctly.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.actualTotalPrice);
        // totalPrice is the last top-level value written.
        dest.writeDouble(this.totalPrice);
    }

    /**
     * 0 because no file descriptors are parcelled here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point for rebuilding the whole tree from a Parcel, for example by readParcelable.
     */
    public static final Creator<HotelDetailMajorProduct> CREATOR = new Creator<HotelDetailMajorProduct>() {
        @Override
        public HotelDetailMajorProduct createFromParcel(Parcel source) {
            return new HotelDetailMajorProduct(source);
        }

        // Returns a null-filled array of the requested size.
        @Override
        public HotelDetailMajorProduct[] newArray(int size) {
            return new HotelDetailMajorProduct[size];
        }
    };
}

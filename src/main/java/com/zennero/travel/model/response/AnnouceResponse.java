/*
 * Models an announcement response whose result carries a type string and three optional payloads:
 * an announcement with a title and URL, a cashback balance, and a coupon summary with totals and a
 * list of coupon entries. Every class in the tree implements Android's Parcelable, so the whole
 * structure can travel through a Parcel. Each writeToParcel writes its fields in a fixed order,
 * the matching protected Parcel constructor reads them back in that same order, and a static
 * CREATOR lets the framework or a parent object rebuild the instance. Nested objects are written
 * with writeParcelable or writeTypedList and read back through their own class loader or CREATOR,
 * so each level hands the work to the level below.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The Parcel form of this class is only its result object: writeToParcel writes it and the
 * protected constructor reads it back.
 */
public class AnnouceResponse extends ResponseModel implements Parcelable {


    /**
     * result : {"type":"coupon","coupon":{"totalCount":1}}
     * status : success
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }


    /**
     * A no-arg constructor that leaves result null; it has to be declared because declaring the
     * Parcel constructor removes Java's implicit default one.
     */
    public AnnouceResponse() {
    }

    /**
     * Reads the single result entry; passing ResultBean's class loader lets readParcelable resolve
     * the nested class, and a result that was written as null comes back as null.
     */
    protected AnnouceResponse(Parcel in) {
        result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the ResultBean class name ahead of its fields, and that name is how
     * readParcelable picks the right CREATOR on the way back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
    }

    /**
     * The Android framework finds this factory by the field name CREATOR when unmarshalling;
     * newArray only sizes a typed array whose slots are null.
     */
    public static final Creator<AnnouceResponse> CREATOR = new Creator<AnnouceResponse>() {
        @Override
        public AnnouceResponse createFromParcel(Parcel in) {
            return new AnnouceResponse(in);
        }

        @Override
        public AnnouceResponse[] newArray(int size) {
            return new AnnouceResponse[size];
        }
    };

    /**
     * The result payload. Nothing in this class ties the type string to which of the three payload
     * fields is non-null, so callers choose which getter to read.
     */
    public static class ResultBean implements Parcelable {
        /**
         * type : coupon
         * coupon : {"totalCount":1}
         */

        private String type;
        /**
         * Each payload is its own Parcelable and may be null; writeParcelable and readParcelable
         * carry a null through unchanged.
         */
        private AnnouncamentBean announcement;
        private CashbackBean cashback;
        private CouponBean coupon;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public AnnouncamentBean getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(AnnouncamentBean announcement) {
            this.announcement = announcement;
        }

        public CashbackBean getCashback() {
            return cashback;
        }

        public void setCashback(CashbackBean cashback) {
            this.cashback = cashback;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is type, announcement, cashback, coupon. A Parcel is a flat sequence
         * with no field names, so the constructor below must read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeParcelable(this.announcement, flags);
            dest.writeParcelable(this.cashback, flags);
            dest.writeParcelable(this.coupon, flags);
        }

        public ResultBean() {
        }

        /**
         * Mirrors writeToParcel. Swapping any two reads would shift every later value into the
         * wrong field or type.
         */
        protected ResultBean(Parcel in) {
            this.type = in.readString();
            this.announcement = in.readParcelable(AnnouncamentBean.class.getClassLoader());
            this.cashback = in.readParcelable(CashbackBean.class.getClassLoader());
            this.coupon = in.readParcelable(CouponBean.class.getClassLoader());
        }

        /**
         * AnnouceResponse's readParcelable calls this once it has matched the class name written
         * for the result.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * The cashback payload: a single int balance, which is its whole Parcel form.
         */
        public static class CashbackBean implements Parcelable {

            /**
             * balance : 1000
             */

            private int balance;

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.balance);
            }

            public CashbackBean() {
            }

            /**
             * Reads exactly the one int that writeToParcel wrote.
             */
            protected CashbackBean(Parcel in) {
                this.balance = in.readInt();
            }

            public static final Creator<CashbackBean> CREATOR = new Creator<CashbackBean>() {
                @Override
                public CashbackBean createFromParcel(Parcel source) {
                    return new CashbackBean(source);
                }

                @Override
                public CashbackBean[] newArray(int size) {
                    return new CashbackBean[size];
                }
            };
        }

        /**
         * The coupon summary: totalCount and totalAmount as ints, plus an optional list of coupon
         * entries.
         */
        public static class CouponBean implements Parcelable {


            /**
             * totalCount : 8
             */

            private int totalCount;
            private int totalAmount;
            /**
             * This field is reached through getCouponeList and setCouponeList, whose spelling
             * differs from the field name; callers must use the accessor spelling.
             */
            private List<CouponeListBean> couponList;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public List<CouponeListBean> getCouponeList() {
                return couponList;
            }

            public void setCouponeList(List<CouponeListBean> couponeList) {
                this.couponList = couponeList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the two ints, then the list. writeTypedList stores a count and then each
             * entry, and it encodes a null list so that it stays distinct from an empty one.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalCount);
                dest.writeInt(this.totalAmount);
                dest.writeTypedList(this.couponList);
            }

            public CouponBean() {
            }

            /**
             * Reads the ints in the order they were written, then the list.
             */
            protected CouponBean(Parcel in) {
                this.totalCount = in.readInt();
                this.totalAmount = in.readInt();
                // createTypedArrayList rebuilds each entry through CouponeListBean.CREATOR; a list
                // written as null returns null, and an empty list returns an empty ArrayList.
                this.couponList = in.createTypedArrayList(CouponeListBean.CREATOR);
            }

            public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
                @Override
                public CouponBean createFromParcel(Parcel source) {
                    return new CouponBean(source);
                }

                @Override
                public CouponBean[] newArray(int size) {
                    return new CouponBean[size];
                }
            };

            /**
             * One coupon entry: discount terms, validity and issue dates, usage limits, display
             * text, status flags, and two nested objects, promotionActivity and reasonOutput.
             */
            public static class CouponeListBean implements Parcelable {

                private String couponId;
                private String businessType;
                private String comboCode;
                private String name;
                private String description;
                private String effectiveDate;
                private String effectiveEnd;
                private String productStartDate;
                private String productEndDate;
                private String discountType;
                /**
                 * discountValue is an int while discountPercentage is a double; the Parcel code
                 * pairs each with readInt or readDouble of the same width.
                 */
                private int discountValue;
                private double discountPercentage;
                private boolean limitedDiscount;
                private int highestDiscountValue;
                private int minimalPurchase;
                private boolean limitedPassengerUsage;
                private boolean limitedContactUsage;
                private boolean limitedUsage;
                private int minimalCustomers;
                private String source;
                private String issueDate;
                private String issueEnd;
                private String displayName;
                private String displayDescription;
                private PromotionActivityBean promotionActivity;
                private String status;
                private boolean expiring;
                private String couponAssignmentId;
                private ReasonOutputBean reasonOutput;
                private String instruction;
                private boolean closedToExpired;
                private List<String> sources;
                /**
                 * A wildcard list, so its element type depends on whatever list is assigned.
                 */
                private List<?> couponConstraints;

                public String getCouponInstruction() {
                    return couponInstruction;
                }

                /**
                 * couponInstruction is assigned nowhere in this class; it is only read through
                 * getCouponInstruction above.
                 */
                private String couponInstruction;

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public String getBusinessType() {
                    return businessType;
                }

                public void setBusinessType(String businessType) {
                    this.businessType = businessType;
                }

                public String getComboCode() {
                    return comboCode;
                }

                public void setComboCode(String comboCode) {
                    this.comboCode = comboCode;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getEffectiveDate() {
                    return effectiveDate;
                }

                public void setEffectiveDate(String effectiveDate) {
                    this.effectiveDate = effectiveDate;
                }

                public String getEffectiveEnd() {
                    return effectiveEnd;
                }

                public void setEffectiveEnd(String effectiveEnd) {
                    this.effectiveEnd = effectiveEnd;
                }

                public String getProductStartDate() {
                    return productStartDate;
                }

                public void setProductStartDate(String productStartDate) {
                    this.productStartDate = productStartDate;
                }

                public String getProductEndDate() {
                    return productEndDate;
                }

                public void setProductEndDate(String productEndDate) {
                    this.productEndDate = productEndDate;
                }

                public String getDiscountType() {
                    return discountType;
                }

                public void setDiscountType(String discountType) {
                    this.discountType = discountType;
                }

                public int getDiscountValue() {
                    return discountValue;
                }

                public void setDiscountValue(int discountValue) {
                    this.discountValue = discountValue;
                }

                public double getDiscountPercentage() {
                    return discountPercentage;
                }

                public void setDiscountPercentage(double discountPercentage) {
                    this.discountPercentage = discountPercentage;
                }

                public boolean isLimitedDiscount() {
                    return limitedDiscount;
                }

                public void setLimitedDiscount(boolean limitedDiscount) {
                    this.limitedDiscount = limitedDiscount;
                }

                public int getHighestDiscountValue() {
                    return highestDiscountValue;
                }

                public void setHighestDiscountValue(int highestDiscountValue) {
                    this.highestDiscountValue = highestDiscountValue;
                }

                public int getMinimalPurchase() {
                    return minimalPurchase;
                }

                public void setMinimalPurchase(int minimalPurchase) {
                    this.minimalPurchase = minimalPurchase;
                }

                public boolean isLimitedPassengerUsage() {
                    return limitedPassengerUsage;
                }

                public void setLimitedPassengerUsage(boolean limitedPassengerUsage) {
                    this.limitedPassengerUsage = limitedPassengerUsage;
                }

                public boolean isLimitedContactUsage() {
                    return limitedContactUsage;
                }

                public void setLimitedContactUsage(boolean limitedContactUsage) {
                    this.limitedContactUsage = limitedContactUsage;
                }

                public boolean isLimitedUsage() {
                    return limitedUsage;
                }

                public void setLimitedUsage(boolean limitedUsage) {
                    this.limitedUsage = limitedUsage;
                }

                public int getMinimalCustomers() {
                    return minimalCustomers;
                }

                public void setMinimalCustomers(int minimalCustomers) {
                    this.minimalCustomers = minimalCustomers;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getIssueDate() {
                    return issueDate;
                }

                public void setIssueDate(String issueDate) {
                    this.issueDate = issueDate;
                }

                public String getIssueEnd() {
                    return issueEnd;
                }

                public void setIssueEnd(String issueEnd) {
                    this.issueEnd = issueEnd;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getDisplayDescription() {
                    return displayDescription;
                }

                public void setDisplayDescription(String displayDescription) {
                    this.displayDescription = displayDescription;
                }

                public PromotionActivityBean getPromotionActivity() {
                    return promotionActivity;
                }

                public void setPromotionActivity(PromotionActivityBean promotionActivity) {
                    this.promotionActivity = promotionActivity;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public boolean isExpiring() {
                    return expiring;
                }

                public void setExpiring(boolean expiring) {
                    this.expiring = expiring;
                }

                public String getCouponAssignmentId() {
                    return couponAssignmentId;
                }

                public void setCouponAssignmentId(String couponAssignmentId) {
                    this.couponAssignmentId = couponAssignmentId;
                }

                public ReasonOutputBean getReasonOutput() {
                    return reasonOutput;
                }

                public void setReasonOutput(ReasonOutputBean reasonOutput) {
                    this.reasonOutput = reasonOutput;
                }

                public String getInstruction() {
                    return instruction;
                }

                public void setInstruction(String instruction) {
                    this.instruction = instruction;
                }

                public boolean isClosedToExpired() {
                    return closedToExpired;
                }

                public void setClosedToExpired(boolean closedToExpired) {
                    this.closedToExpired = closedToExpired;
                }

                public List<String> getSources() {
                    return sources;
                }

                public void setSources(List<String> sources) {
                    this.sources = sources;
                }

                public List<?> getCouponConstraints() {
                    return couponConstraints;
                }

                public void setCouponConstraints(List<?> couponConstraints) {
                    this.couponConstraints = couponConstraints;
                }

                /**
                 * A nested reason block: language, source and effective-time strings plus a list
                 * of reason strings. minimalPurchase and productTime are typed Object, so their
                 * shape depends on the value assigned.
                 */
                public static class ReasonOutputBean implements Parcelable {

                    private String lang;
                    private String source;
                    private String effectiveTime;
                    private List<String> reasons;
                    private Object minimalPurchase;
                    private Object productTime;

                    public String getLang() {
                        return lang;
                    }

                    public void setLang(String lang) {
                        this.lang = lang;
                    }


                    public Object getMinimalPurchase() {
                        return minimalPurchase;
                    }

                    public void setMinimalPurchase(Object minimalPurchase) {
                        this.minimalPurchase = minimalPurchase;
                    }

                    public String getSource() {
                        return source;
                    }

                    public void setSource(String source) {
                        this.source = source;
                    }

                    public String getEffectiveTime() {
                        return effectiveTime;
                    }

                    public void setEffectiveTime(String effectiveTime) {
                        this.effectiveTime = effectiveTime;
                    }


                    public Object getProductTime() {
                        return productTime;
                    }

                    public void setProductTime(Object productTime) {
                        this.productTime = productTime;
                    }

                    public List<String> getReasons() {
                        return reasons;
                    }

                    public void setReasons(List<String> reasons) {
                        this.reasons = reasons;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes lang, source and effectiveTime, then the reasons list with
                     * writeStringList, which records a count so that a null list and an empty list
                     * stay distinct.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.lang);
                        dest.writeString(this.source);
                        dest.writeString(this.effectiveTime);
                        dest.writeStringList(this.reasons);
                    }

                    public ReasonOutputBean() {
                    }

                    /**
                     * Reads back in the same four-step order.
                     */
                    protected ReasonOutputBean(Parcel in) {
                        this.lang = in.readString();
                        this.source = in.readString();
                        this.effectiveTime = in.readString();
                        // createStringArrayList yields a new ArrayList, or null when the list was
                        // written as null.
                        this.reasons = in.createStringArrayList();
                    }

                    /**
                     * CouponeListBean's readParcelable calls this after it has matched the stored
                     * class name.
                     */
                    public static final Creator<ReasonOutputBean> CREATOR = new Creator<ReasonOutputBean>() {
                        @Override
                        public ReasonOutputBean createFromParcel(Parcel source) {
                            return new ReasonOutputBean(source);
                        }

                        @Override
                        public ReasonOutputBean[] newArray(int size) {
                            return new ReasonOutputBean[size];
                        }
                    };
                }

                /**
                 * Promotion details held as seven strings, each parceled with writeString, so a
                 * null string comes back as null.
                 */
                public static class PromotionActivityBean implements Parcelable {


                    /**
                     * promotionId : null
                     * name : null
                     * description : null
                     * objective : null
                     * startDate : null
                     * endDate : null
                     * activityStatus : null
                     */

                    private String promotionId;
                    private String name;
                    private String description;
                    private String objective;
                    private String startDate;
                    private String endDate;
                    private String activityStatus;

                    public String getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(String promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getObjective() {
                        return objective;
                    }

                    public void setObjective(String objective) {
                        this.objective = objective;
                    }

                    public String getStartDate() {
                        return startDate;
                    }

                    public void setStartDate(String startDate) {
                        this.startDate = startDate;
                    }

                    public String getEndDate() {
                        return endDate;
                    }

                    public void setEndDate(String endDate) {
                        this.endDate = endDate;
                    }

                    public String getActivityStatus() {
                        return activityStatus;
                    }

                    public void setActivityStatus(String activityStatus) {
                        this.activityStatus = activityStatus;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the seven strings in declaration order, and the constructor below
                     * reads them in that same order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.promotionId);
                        dest.writeString(this.name);
                        dest.writeString(this.description);
                        dest.writeString(this.objective);
                        dest.writeString(this.startDate);
                        dest.writeString(this.endDate);
                        dest.writeString(this.activityStatus);
                    }

                    public PromotionActivityBean() {
                    }

                    /**
                     * Any field added to writeToParcel needs a read at the same position here, or
                     * every later string shifts by one.
                     */
                    protected PromotionActivityBean(Parcel in) {
                        this.promotionId = in.readString();
                        this.name = in.readString();
                        this.description = in.readString();
                        this.objective = in.readString();
                        this.startDate = in.readString();
                        this.endDate = in.readString();
                        this.activityStatus = in.readString();
                    }

                    public static final Creator<PromotionActivityBean> CREATOR = new Creator<PromotionActivityBean>() {
                        @Override
                        public PromotionActivityBean createFromParcel(Parcel source) {
                            return new PromotionActivityBean(source);
                        }

                        @Override
                        public PromotionActivityBean[] newArray(int size) {
                            return new PromotionActivityBean[size];
                        }
                    };
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes 32 values in a fixed order that the Parcel constructor repeats exactly.
                 * Adding a field means putting a write here and a read there at the same position.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.couponId);
                    dest.writeString(this.businessType);
                    dest.writeString(this.comboCode);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.effectiveDate);
                    dest.writeString(this.effectiveEnd);
                    dest.writeString(this.productStartDate);
                    dest.writeString(this.productEndDate);
                    dest.writeString(this.discountType);
                    dest.writeInt(this.discountValue);
                    dest.writeDouble(this.discountPercentage);
                    // Each boolean is stored as one byte, 1 for true and 0 for false; the
                    // constructor reads any non-zero byte back as true.
                    dest.writeByte(this.limitedDiscount ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.highestDiscountValue);
                    dest.writeInt(this.minimalPurchase);
                    dest.writeByte(this.limitedPassengerUsage ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.limitedContactUsage ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.limitedUsage ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.minimalCustomers);
                    dest.writeString(this.source);
                    dest.writeString(this.issueDate);
                    dest.writeString(this.issueEnd);
                    dest.writeString(this.displayName);
                    dest.writeString(this.displayDescription);
                    // writeParcelable sends the PromotionActivityBean class name with its fields
                    // and keeps a null reference as null.
                    dest.writeParcelable(this.promotionActivity, flags);
                    dest.writeString(this.status);
                    dest.writeByte(this.expiring ? (byte) 1 : (byte) 0);
                    dest.writeString(this.couponAssignmentId);
                    // reasonOutput is nested the same way, so its own writeToParcel decides which
                    // of its fields travel.
                    dest.writeParcelable(this.reasonOutput, flags);
                    dest.writeString(this.instruction);
                    dest.writeByte(this.closedToExpired ? (byte) 1 : (byte) 0);
                    dest.writeStringList(this.sources);
                }

                public CouponeListBean() {
                }

                /**
                 * Reads the fields back in the order they were written. The reads must keep the
                 * same types: reading the double as an int, for example, would misalign every
                 * field after it.
                 */
                protected CouponeListBean(Parcel in) {
                    this.couponId = in.readString();
                    this.businessType = in.readString();
                    this.comboCode = in.readString();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.effectiveDate = in.readString();
                    this.effectiveEnd = in.readString();
                    this.productStartDate = in.readString();
                    this.productEndDate = in.readString();
                    this.discountType = in.readString();
                    // discountValue and discountPercentage are read with readInt and readDouble to
                    // match the widths that were written.
                    this.discountValue = in.readInt();
                    this.discountPercentage = in.readDouble();
                    this.limitedDiscount = in.readByte() != 0;
                    this.highestDiscountValue = in.readInt();
                    this.minimalPurchase = in.readInt();
                    this.limitedPassengerUsage = in.readByte() != 0;
                    this.limitedContactUsage = in.readByte() != 0;
                    this.limitedUsage = in.readByte() != 0;
                    this.minimalCustomers = in.readInt();
                    this.source = in.readString();
                    this.issueDate = in.readString();
                    this.issueEnd = in.readString();
                    this.displayName = in.readString();
                    this.displayDescription = in.readString();
                    // Passing the nested class's loader lets readParcelable resolve the class name
                    // stored before the promotion fields.
                    this.promotionActivity = in.readParcelable(PromotionActivityBean.class.getClassLoader());
                    this.status = in.readString();
                    this.expiring = in.readByte() != 0;
                    this.couponAssignmentId = in.readString();
                    this.reasonOutput = in.readParcelable(ReasonOutputBean.class.getClassLoader());
                    this.instruction = in.readString();
                    this.closedToExpired = in.readByte() != 0;
                    // sources is the last value this entry consumes. Inside a typed list, the next
                    // entry's data follows right after it.
                    this.sources = in.createStringArrayList();
                }

                /**
                 * CouponBean's createTypedArrayList calls this once for each list entry.
                 */
                public static final Creator<CouponeListBean> CREATOR = new Creator<CouponeListBean>() {
                    @Override
                    public CouponeListBean createFromParcel(Parcel source) {
                        return new CouponeListBean(source);
                    }

                    @Override
                    public CouponeListBean[] newArray(int size) {
                        return new CouponeListBean[size];
                    }
                };
            }
        }

        /**
         * The announcement payload: a title and a URL string, parceled as two strings.
         */
        public static class AnnouncamentBean implements Parcelable {
            /**
             * title : 国庆机票优惠，最高经济舱立减600元
             * url : https://www.baidu.com/
             */

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes title first, then url, and the constructor reads them in that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.url);
            }

            public AnnouncamentBean() {
            }

            protected AnnouncamentBean(Parcel in) {
                this.title = in.readString();
                this.url = in.readString();
            }

            /**
             * ResultBean's readParcelable calls this to rebuild the announcement after it has
             * matched the stored class name.
             */
            public static final Creator<AnnouncamentBean> CREATOR = new Creator<AnnouncamentBean>() {
                @Override
                public AnnouncamentBean createFromParcel(Parcel source) {
                    return new AnnouncamentBean(source);
                }

                @Override
                public AnnouncamentBean[] newArray(int size) {
                    return new AnnouncamentBean[size];
                }
            };
        }
    }
}

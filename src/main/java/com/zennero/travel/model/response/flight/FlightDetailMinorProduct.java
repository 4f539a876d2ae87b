/*
 * Holds the extra products attached to a flight order (insurance orders, baggage purchases, a
 * lounge record, an electronic coupon and a list of structured product groups) as plain beans with
 * getters and setters, and lets the whole tree pass between Android components inside a Parcel.
 * Each Parcelable type writes its fields in a fixed sequence in writeToParcel and reads them back
 * in the same sequence in its protected Parcel constructor, which its static CREATOR calls. Nested
 * lists go through writeTypedList and createTypedArrayList with the element type's CREATOR, so a
 * parent's parcel layout contains each child's layout inline. The lounge record travels by Java
 * serialization, and the baggage details are Serializable objects written with writeList. Apart
 * from copying values, the only logic maps an insurance status code to a localized label.
 */
package com.zennero.travel.model.response.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.LoungeInfoResponse;
import com.zennero.travel.model.response.OrderDetailCouponResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; it holds five values that may each be null. writeParcelable, writeTypedList
 * and writeSerializable all accept null and their readers return null for it, so an instance with
 * nothing set still parcels and comes back with all five fields null.
 */
public class FlightDetailMinorProduct implements Parcelable {

    /**
     * Public, and also exposed through the accessors below, so callers can assign it either way.
     * It is written with writeParcelable, which puts the class name ahead of the content, and it
     * is read back with InsurancesOrder's class loader.
     */
    public InsurancesOrder insurances;
    // 行李额外服务
    private List<BaggageBean> baggage;

    public InsurancesOrder getInsurances() {
        return insurances;
    }

    public void setInsurances(InsurancesOrder insurances) {
        this.insurances = insurances;
    }

    // 机场贵宾厅
    private LoungeInfoResponse lounge;
    // 电子优惠券
    private OrderDetailCouponResponse coupon;

    /**
     * One entry per product group. It is written as a typed list, so no class names are stored and
     * every element is rebuilt as a StructureProductsBean through its CREATOR, never as a
     * subclass.
     */
    private List<StructureProductsBean> structureProducts;

    public LoungeInfoResponse getLounge() {
        return lounge;
    }

    public void setLounge(LoungeInfoResponse lounge) {
        this.lounge = lounge;
    }

    public OrderDetailCouponResponse getCoupon() {
        return coupon;
    }

    public void setCoupon(OrderDetailCouponResponse coupon) {
        this.coupon = coupon;
    }

    public List<StructureProductsBean> getStructureProducts() {
        return structureProducts;
    }

    public void setStructureProducts(List<StructureProductsBean> structureProducts) {
        this.structureProducts = structureProducts;
    }

    public List<BaggageBean> getBaggage() {
        return baggage;
    }

    public void setBaggage(List<BaggageBean> baggage) {
        this.baggage = baggage;
    }

    /**
     * One product group: its module, product and subtitle names and intro URLs in ZH/EN pairs, a
     * count, a status text, a total price with its currency, an order id and per-passenger detail
     * entries. Its parcel layout is sixteen values in writeToParcel's order, with detailList
     * inlined as a typed list of DetailListBean.
     */
    public static class StructureProductsBean implements Parcelable {
        /**
         * module : 模块
         * totalNum : 数量
         * detailList : 实例列表
         * statusName : 状态
         * totalPrice : 总价
         */

        private String module;
        private String moduleZH;
        private String moduleEN;
        private String productType;
        private String productZHName;
        private String productENName;
        private String subTitleZHName;
        private String subTitleENName;
        private String introZHURL;
        private String introENURL;
        /**
         * An int written with writeInt, while totalPrice further down is a double written with
         * writeDouble. Each write must pair with a read of the same width at the same position, or
         * every later value in this bean and in the parent's layout shifts.
         */
        private int totalNum;
        /**
         * May be null. writeTypedList writes a length of -1 for null and createTypedArrayList then
         * returns null, so a null list stays null after a round trip, while an empty list comes
         * back as an empty list.
         */
        private List<DetailListBean> detailList;
        private String statusName;
        private double totalPrice;
        private String currency;
        /**
         * Last value in this bean's layout. A field added after it has to be appended at the end
         * of both writeToParcel and the Parcel constructor so the two sequences stay equal.
         */
        private String brbOrderId;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getModuleZH() {
            return moduleZH;
        }

        public void setModuleZH(String moduleZH) {
            this.moduleZH = moduleZH;
        }

        public String getModuleEN() {
            return moduleEN;
        }

        public void setModuleEN(String moduleEN) {
            this.moduleEN = moduleEN;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductZHName() {
            return productZHName;
        }

        public void setProductZHName(String productZHName) {
            this.productZHName = productZHName;
        }

        public String getProductENName() {
            return productENName;
        }

        public void setProductENName(String productENName) {
            this.productENName = productENName;
        }

        public String getSubTitleZHName() {
            return subTitleZHName;
        }

        public void setSubTitleZHName(String subTitleZHName) {
            this.subTitleZHName = subTitleZHName;
        }

        public String getSubTitleENName() {
            return subTitleENName;
        }

        public void setSubTitleENName(String subTitleENName) {
            this.subTitleENName = subTitleENName;
        }

        public String getIntroZHURL() {
            return introZHURL;
        }

        public void setIntroZHURL(String introZHURL) {
            this.introZHURL = introZHURL;
        }

        public String getIntroENURL() {
            return introENURL;
        }

        public void setIntroENURL(String introENURL) {
            this.introENURL = introENURL;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getBrbOrderId() {
            return brbOrderId;
        }

        public void setBrbOrderId(String brbOrderId) {
            this.brbOrderId = brbOrderId;
        }

        /**
         * Used when the bean is filled field by field. The protected Parcel constructor is the
         * only other way to build one, and the framework reaches it through CREATOR.
         */
        public StructureProductsBean() {
        }

        // region Parcelable

        @Override
        public int describeContents() {
            // Nothing written here is a file descriptor, so there are no special contents to flag
            // and 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and the matching readString returns null, so a missing name
            // or URL keeps its null through the round trip instead of turning into an empty
            // string.
            dest.writeString(this.module);
            dest.writeString(this.moduleZH);
            dest.writeString(this.moduleEN);
            dest.writeString(this.productType);
            dest.writeString(this.productZHName);
            dest.writeString(this.productENName);
            dest.writeString(this.subTitleZHName);
            dest.writeString(this.subTitleENName);
            dest.writeString(this.introZHURL);
            dest.writeString(this.introENURL);
            dest.writeInt(this.totalNum);
            // Writes a length, then each DetailListBean's own layout with no class name. The
            // reader must call createTypedArrayList with DetailListBean.CREATOR at the same
            // position, or statusName and everything after it will be misread.
            dest.writeTypedList(this.detailList);
            dest.writeString(this.statusName);
            // Takes eight bytes in the parcel; reading it with anything but readDouble would
            // misalign the currency and brbOrderId that follow.
            dest.writeDouble(this.totalPrice);
            dest.writeString(this.currency);
            dest.writeString(this.brbOrderId);
        }

        /**
         * Mirrors writeToParcel one value at a time. A Parcel holds no field names or tags, so the
         * order of the calls is the only thing that ties each value to its field.
         */
        protected StructureProductsBean(Parcel in) {
            this.module = in.readString();
            this.moduleZH = in.readString();
            this.moduleEN = in.readString();
            this.productType = in.readString();
            this.productZHName = in.readString();
            this.productENName = in.readString();
            this.subTitleZHName = in.readString();
            this.subTitleENName = in.readString();
            this.introZHURL = in.readString();
            this.introENURL = in.readString();
            this.totalNum = in.readInt();
            // Reads the length and each element's layout through DetailListBean.CREATOR, leaving
            // the read position at statusName, the next value writeToParcel wrote.
            this.detailList = in.createTypedArrayList(DetailListBean.CREATOR);
            this.statusName = in.readString();
            this.totalPrice = in.readDouble();
            this.currency = in.readString();
            this.brbOrderId = in.readString();
        }

        /**
         * The Android framework finds this field by its name, CREATOR, when unparceling.
         * createFromParcel hands the Parcel to the protected constructor, and newArray gives
         * correctly typed arrays for array reads.
         */
        public static final Creator<StructureProductsBean> CREATOR = new Creator<StructureProductsBean>() {
            @Override
            public StructureProductsBean createFromParcel(Parcel source) {
                return new StructureProductsBean(source);
            }

            @Override
            public StructureProductsBean[] newArray(int size) {
                return new StructureProductsBean[size];
            }
        };

        //endregion

        public static class DetailListBean implements Parcelable {
            /**
             * passengerName : 姓名
             * detailStatus : 实例状态
             */

            private String passengerName;
            /**
             * Elements are StructureProductsBean.DetailListBean.DetailStatusBean, the
             * fourteen-value bean declared inside this class. It is a different type from the
             * five-value DetailStatusBean under BeneficiaryPersonsBean, although the two share a
             * simple name.
             */
            private List<DetailStatusBean> detailStatus;

            public String getPassengerName() {
                return passengerName;
            }

            public void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public List<DetailStatusBean> getDetailStatus() {
                return detailStatus;
            }

            public void setDetailStatus(List<DetailStatusBean> detailStatus) {
                this.detailStatus = detailStatus;
            }

            /**
             * Plain constructor for building an entry field by field; unparceling goes through the
             * protected constructor below.
             */
            public DetailListBean() {
            }

            // region Parcelable

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout: the passenger name, then the status list as a typed list. The name comes
                // first, so the reader must take the string before the list.
                dest.writeString(this.passengerName);
                dest.writeTypedList(this.detailStatus);
            }

            protected DetailListBean(Parcel in) {
                this.passengerName = in.readString();
                // DetailStatusBean here resolves to the class nested in this one. Reading these
                // elements with the other DetailStatusBean's CREATOR would take five strings per
                // element instead of fourteen values and misread the rest of the parcel.
                this.detailStatus = in.createTypedArrayList(DetailStatusBean.CREATOR);
            }

            /**
             * Used by StructureProductsBean's constructor through createTypedArrayList to rebuild
             * each detail entry in sequence.
             */
            public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
                @Override
                public DetailListBean createFromParcel(Parcel source) {
                    return new DetailListBean(source);
                }

                @Override
                public DetailListBean[] newArray(int size) {
                    return new DetailListBean[size];
                }
            };

            // endregion

            public static class DetailStatusBean implements Parcelable {
                /**
                 * orderStatus : 实例状态
                 * onDisply : 是否对用户显示
                 * orderStatusZH : 实例状态
                 * orderStatusEN : 实例状态EN
                 */

                private String cancelDate;
                private String reportRemindEN;
                private String reportRemindZH;
                private String metaOrderId;
                private String orderStatus;
                private String serviceNo;
                private String content;
                private String descZHURL;
                private String descENURL;
                /**
                 * A boolean with a fixed-width byte form in the parcel: writeToParcel stores 1 for
                 * true and 0 for false, and the constructor turns the byte back into a boolean.
                 */
                private boolean onDisply;
                /**
                 * The status label in two languages, next to the raw orderStatus code; all three
                 * are carried through the parcel as separate strings.
                 */
                private String orderStatusZH;
                private String orderStatusEN;
                private String buttonZH;
                private String buttonEN;

                public String getCancelDate() {
                    return cancelDate;
                }

                public void setCancelDate(String cancelDate) {
                    this.cancelDate = cancelDate;
                }

                public String getReportRemindEN() {
                    return reportRemindEN;
                }

                public void setReportRemindEN(String reportRemindEN) {
                    this.reportRemindEN = reportRemindEN;
                }

                public String getReportRemindZH() {
                    return reportRemindZH;
                }

                public void setReportRemindZH(String reportRemindZH) {
                    this.reportRemindZH = reportRemindZH;
                }

                public String getMetaOrderId() {
                    return metaOrderId;
                }

                public void setMetaOrderId(String metaOrderId) {
                    this.metaOrderId = metaOrderId;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public String getServiceNo() {
                    return serviceNo;
                }

                public void setServiceNo(String serviceNo) {
                    this.serviceNo = serviceNo;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getDescZHURL() {
                    return descZHURL;
                }

                public void setDescZHURL(String descZHURL) {
                    this.descZHURL = descZHURL;
                }

                public String getDescENURL() {
                    return descENURL;
                }

                public void setDescENURL(String descENURL) {
                    this.descENURL = descENURL;
                }

                public boolean isOnDisply() {
                    return onDisply;
                }

                public void setOnDisply(boolean onDisply) {
                    this.onDisply = onDisply;
                }

                public String getOrderStatusZH() {
                    return orderStatusZH;
                }

                public void setOrderStatusZH(String orderStatusZH) {
                    this.orderStatusZH = orderStatusZH;
                }

                public String getOrderStatusEN() {
                    return orderStatusEN;
                }

                public void setOrderStatusEN(String orderStatusEN) {
                    this.orderStatusEN = orderStatusEN;
                }

                public String getButtonZH() {
                    return buttonZH;
                }

                public void setButtonZH(String buttonZH) {
                    this.buttonZH = buttonZH;
                }

                public String getButtonEN() {
                    return buttonEN;
                }

                public void setButtonEN(String buttonEN) {
                    this.buttonEN = buttonEN;
                }

                /**
                 * Plain constructor for building a status entry field by field.
                 */
                public DetailStatusBean() {
                }

                // region Parcelable

                @Override
                public int describeContents() {
                    // This bean writes only strings and a byte, with no file descriptors, so there
                    // are no special contents.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The parcel layout of this bean. The constructor below reads these fourteen
                    // values in the same order.
                    dest.writeString(this.orderStatus);
                    dest.writeString(this.serviceNo);
                    dest.writeString(this.content);
                    dest.writeString(this.descZHURL);
                    dest.writeString(this.descENURL);
                    // true becomes byte 1 and false byte 0. The reader treats any nonzero byte as
                    // true, so only 0 reads back as false.
                    dest.writeByte(this.onDisply ? (byte) 1 : (byte) 0);
                    dest.writeString(this.orderStatusZH);
                    dest.writeString(this.orderStatusEN);
                    dest.writeString(this.buttonZH);
                    dest.writeString(this.buttonEN);
                    // The last four strings follow the button texts even though their fields are
                    // declared first, so the parcel sequence here can't be worked out from the
                    // declaration order; match it against the constructor instead.
                    dest.writeString(this.cancelDate);
                    dest.writeString(this.reportRemindEN);
                    dest.writeString(this.reportRemindZH);
                    dest.writeString(this.metaOrderId);
                }

                /**
                 * Starts with orderStatus rather than cancelDate, the first declared field,
                 * because it follows the sequence writeToParcel wrote and not the declarations.
                 */
                protected DetailStatusBean(Parcel in) {
                    this.orderStatus = in.readString();
                    this.serviceNo = in.readString();
                    this.content = in.readString();
                    this.descZHURL = in.readString();
                    this.descENURL = in.readString();
                    // Any nonzero byte gives true, so a written 1 comes back true and a written 0
                    // comes back false.
                    this.onDisply = in.readByte() != 0;
                    this.orderStatusZH = in.readString();
                    this.orderStatusEN = in.readString();
                    this.buttonZH = in.readString();
                    this.buttonEN = in.readString();
                    // cancelDate is read eleventh, right after buttonEN, matching the position
                    // where writeToParcel put it.
                    this.cancelDate = in.readString();
                    this.reportRemindEN = in.readString();
                    this.reportRemindZH = in.readString();
                    this.metaOrderId = in.readString();
                }

                /**
                 * Used by DetailListBean through createTypedArrayList to rebuild each status
                 * entry.
                 */
                public static final Creator<DetailStatusBean> CREATOR = new Creator<DetailStatusBean>() {
                    @Override
                    public DetailStatusBean createFromParcel(Parcel source) {
                        return new DetailStatusBean(source);
                    }

                    @Override
                    public DetailStatusBean[] newArray(int size) {
                        return new DetailStatusBean[size];
                    }
                };

                // endregion
            }
        }
    }

    //region Parcelable

    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor directly, so 0 is reported for the root object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags given to writeToParcel are passed on to the nested writeParcelable calls, so
        // the insurance and coupon objects see the same write flags as the root. A null insurances
        // writes only a null class-name marker, which readParcelable turns back into null.
        dest.writeParcelable(this.insurances, flags);
        // No class names are stored. A length prefix is followed by each element's sixteen-value
        // layout, itself holding the nested detail and status layouts.
        dest.writeTypedList(this.structureProducts);
        // Goes through Java serialization instead of Parcelable, so the lounge object is stored in
        // its serialized form; the constructor casts readSerializable's result back to
        // LoungeInfoResponse.
        dest.writeSerializable(this.lounge);
        // Stored with its class name like insurances and read back with
        // OrderDetailCouponResponse's class loader.
        dest.writeParcelable(this.coupon, flags);
        // Written with writeTypedList, so each BaggageBean's own writeToParcel runs in turn, and
        // each of those writes its detail list with writeList.
        dest.writeTypedList(this.baggage);
    }

    /**
     * Plain constructor; fields stay null until the setters or the public insurances field are
     * assigned.
     */
    public FlightDetailMinorProduct() {
    }

    /**
     * Reads in the order writeToParcel wrote: insurances, structureProducts, lounge, coupon,
     * baggage.
     * Reordering either side breaks every field after the change.
     */
    protected FlightDetailMinorProduct(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // ahead of the insurance data.
        this.insurances = in.readParcelable(InsurancesOrder.class.getClassLoader());
        this.structureProducts = in.createTypedArrayList(StructureProductsBean.CREATOR);
        // The cast holds because writeToParcel writes only a LoungeInfoResponse or null at this
        // position. A null reads back as null and the cast passes.
        this.lounge = (LoungeInfoResponse) in.readSerializable();
        this.coupon = in.readParcelable(OrderDetailCouponResponse.class.getClassLoader());
        // Last read, matching the last write. Each BaggageBean is rebuilt through its CREATOR,
        // which reads the passenger name and then the serialized details.
        this.baggage = in.createTypedArrayList(BaggageBean.CREATOR);
    }

    /**
     * Found by the framework under the name CREATOR when a FlightDetailMinorProduct is read from a
     * Parcel or a Bundle.
     */
    public static final Creator<FlightDetailMinorProduct> CREATOR = new Creator<FlightDetailMinorProduct>() {
        @Override
        public FlightDetailMinorProduct createFromParcel(Parcel source) {
            return new FlightDetailMinorProduct(source);
        }

        @Override
        public FlightDetailMinorProduct[] newArray(int size) {
            return new FlightDetailMinorProduct[size];
        }
    };
    //endregion

    public static class InsurancesOrder implements Parcelable {

        /**
         * Public and held as a raw Gson JsonObject, so its keys and values are not checked against
         * any bean type in this class.
         */
        public JsonObject insuranceOrderItemMap;
        private String thirdInsuranceOrderNo;
        private String orderNo;
        /**
         * Count of insurances, an int written with writeInt; insuranceTotalPrice after it is a
         * double with its currency string kept next to it.
         */
        private int insuranceNum;
        private double insuranceTotalPrice;
        private String insuranceTotalPriceCurrency;
        private double insuranceTotalPaymentFee;
        private String insuranceTotalPaymentCurrency;
        private String sourceOrderNo;
        private String sourceOrderType;
        private String policyHolderMobile;
        private String orderStatus;
        private String productType;
        private String policyHolderName;
        /**
         * Elements are the nested InsuranceOrderItem type, each carried with its forty-two-value
         * layout when parceled.
         */
        private List<InsuranceOrderItem> insuranceOrderItemList;
        /**
         * Elements are the top-level InsuranceItemProductListBean, not a type nested in
         * InsurancesOrder. Each carries its own beneficiary list.
         */
        private List<InsuranceItemProductListBean> insuranceItemProductList;
        private List<String> productIds;
        /**
         * Public, with no accessors; it is the last value in InsurancesOrder's parcel layout.
         */
        public String summaryStatus;

        public List<String> getProductIds() {
            return productIds;
        }

        public void setProductIds(List<String> productIds) {
            this.productIds = productIds;
        }

        public List<InsuranceItemProductListBean> getInsuranceItemProductList() {
            return insuranceItemProductList;
        }

        public void setInsuranceItemProductList(List<InsuranceItemProductListBean> insuranceItemProductList) {
            this.insuranceItemProductList = insuranceItemProductList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSourceOrderNo() {
            return sourceOrderNo;
        }

        public void setSourceOrderNo(String sourceOrderNo) {
            this.sourceOrderNo = sourceOrderNo;
        }

        public String getSourceOrderType() {
            return sourceOrderType;
        }

        public void setSourceOrderType(String sourceOrderType) {
            this.sourceOrderType = sourceOrderType;
        }

        public String getThirdInsuranceOrderNo() {
            return thirdInsuranceOrderNo;
        }

        public void setThirdInsuranceOrderNo(String thirdInsuranceOrderNo) {
            this.thirdInsuranceOrderNo = thirdInsuranceOrderNo;
        }

        public int getInsuranceNum() {
            return insuranceNum;
        }

        public void setInsuranceNum(int insuranceNum) {
            this.insuranceNum = insuranceNum;
        }

        /**
         * No setter is declared; in this class it is assigned only by the Parcel constructor.
         */
        public double getInsuranceTotalPrice() {
            return insuranceTotalPrice;
        }

        public String getInsuranceTotalPriceCurrency() {
            return insuranceTotalPriceCurrency;
        }

        public void setInsuranceTotalPriceCurrency(String insuranceTotalPriceCurrency) {
            this.insuranceTotalPriceCurrency = insuranceTotalPriceCurrency;
        }

        /**
         * Like insuranceTotalPrice, assigned in this class only by the Parcel constructor, since
         * no setter exists.
         */
        public double getInsuranceTotalPaymentFee() {
            return insuranceTotalPaymentFee;
        }

        public String getInsuranceTotalPaymentCurrency() {
            return insuranceTotalPaymentCurrency;
        }

        public void setInsuranceTotalPaymentCurrency(String insuranceTotalPaymentCurrency) {
            this.insuranceTotalPaymentCurrency = insuranceTotalPaymentCurrency;
        }

        public String getPolicyHolderName() {
            return policyHolderName;
        }

        public void setPolicyHolderName(String policyHolderName) {
            this.policyHolderName = policyHolderName;
        }

        public String getPolicyHolderMobile() {
            return policyHolderMobile;
        }

        public void setPolicyHolderMobile(String policyHolderMobile) {
            this.policyHolderMobile = policyHolderMobile;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public List<InsuranceOrderItem> getInsuranceOrderItemList() {
            return insuranceOrderItemList;
        }

        public void setInsuranceOrderItemList(List<InsuranceOrderItem> insuranceOrderItemList) {
            this.insuranceOrderItemList = insuranceOrderItemList;
        }

        /**
         * One insurance policy line: product and insurer codes and names, price, price range and
         * payment fee with currencies, dates, and holder, insured and beneficiary details. Its
         * parcel layout is forty-two values in writeToParcel's order.
         */
        public static class InsuranceOrderItem implements Parcelable {

            private String orderItemNo;
            private String orderNo;
            private String proposalNo;
            private String policyNo;
            private String insuranceProductCode;
            private String insuranceProductName;
            private String insuranceCompanyCode;
            private String insuranceCompanyName;
            /**
             * Price, range start and range end are doubles, so each takes eight bytes in the
             * parcel and must be read with readDouble.
             */
            private double insurancePrice;
            private double insurancePriceRangeStart;
            private double insurancePriceRangeEnd;
            private String insurancePriceCurrency;
            private double insurancePaymentFee;
            private String insurancePaymentFeeCurrency;
            /**
             * Apply, effective and birthday dates are longs here, while insuranceInvalidDate is a
             * String, so each uses writeLong/readLong or writeString/readString to match its type.
             */
            private long insuranceApplyDate;
            private long insuranceEffectiveDate;
            private String insuranceInvalidDate;
            private String insuranceKey;
            private String policyHolderName;
            private String policyHolderGender;
            private String policyHolderId;
            private String policyHolderIdType;
            private long policyHolderBirthday;
            private String policyHolderMobile;
            private String insuredName;
            private String insuredGender;
            private String insuredId;
            private String insuredType;
            private long insuredBirthday;
            private String insuredMobile;
            private String policyHolderAndInsuredRelationship;
            private String beneficiaryName;
            private String beneficiaryGender;
            private String beneficiaryId;
            private String beneficiaryType;
            private long beneficiaryBirthday;
            private String beneficiaryMobile;
            private String insuredAndBeneficiaryRelationship;
            private String policyNumber;
            private String policyFilePath;
            private String orderStatus;
            private String insuranceType;

            public String getInsuranceType() {
                return insuranceType;
            }

            public void setInsuranceType(String insuranceType) {
                this.insuranceType = insuranceType;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getProposalNo() {
                return proposalNo;
            }

            public void setProposalNo(String proposalNo) {
                this.proposalNo = proposalNo;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public String getInsuranceProductCode() {
                return insuranceProductCode;
            }

            public void setInsuranceProductCode(String insuranceProductCode) {
                this.insuranceProductCode = insuranceProductCode;
            }

            public String getInsuranceProductName() {
                return insuranceProductName;
            }

            public void setInsuranceProductName(String insuranceProductName) {
                this.insuranceProductName = insuranceProductName;
            }

            public String getInsuranceCompanyCode() {
                return insuranceCompanyCode;
            }

            public void setInsuranceCompanyCode(String insuranceCompanyCode) {
                this.insuranceCompanyCode = insuranceCompanyCode;
            }

            public String getInsuranceCompanyName() {
                return insuranceCompanyName;
            }

            public void setInsuranceCompanyName(String insuranceCompanyName) {
                this.insuranceCompanyName = insuranceCompanyName;
            }

            public double getInsurancePrice() {
                return insurancePrice;
            }

            public double getInsurancePriceRangeStart() {
                return insurancePriceRangeStart;
            }

            public void setInsurancePriceRangeEnd(int insurancePriceRangeEnd) {
                this.insurancePriceRangeEnd = insurancePriceRangeEnd;
            }

            public double getInsurancePriceRangeEnd() {
                return insurancePriceRangeEnd;
            }

            public String getInsurancePriceCurrency() {
                return insurancePriceCurrency;
            }

            public void setInsurancePriceCurrency(String insurancePriceCurrency) {
                this.insurancePriceCurrency = insurancePriceCurrency;
            }

            public double getInsurancePaymentFee() {
                return insurancePaymentFee;
            }

            public String getInsurancePaymentFeeCurrency() {
                return insurancePaymentFeeCurrency;
            }

            public void setInsurancePaymentFeeCurrency(String insurancePaymentFeeCurrency) {
                this.insurancePaymentFeeCurrency = insurancePaymentFeeCurrency;
            }

            public long getInsuranceApplyDate() {
                return insuranceApplyDate;
            }

            public void setInsuranceApplyDate(long insuranceApplyDate) {
                this.insuranceApplyDate = insuranceApplyDate;
            }

            public long getInsuranceEffectiveDate() {
                return insuranceEffectiveDate;
            }

            public void setInsuranceEffectiveDate(long insuranceEffectiveDate) {
                this.insuranceEffectiveDate = insuranceEffectiveDate;
            }

            public String getInsuranceInvalidDate() {
                return insuranceInvalidDate;
            }

            public void setInsuranceInvalidDate(String insuranceInvalidDate) {
                this.insuranceInvalidDate = insuranceInvalidDate;
            }

            public String getInsuranceKey() {
                return insuranceKey;
            }

            public void setInsuranceKey(String insuranceKey) {
                this.insuranceKey = insuranceKey;
            }

            public String getPolicyHolderName() {
                return policyHolderName;
            }

            public void setPolicyHolderName(String policyHolderName) {
                this.policyHolderName = policyHolderName;
            }

            public String getPolicyHolderGender() {
                return policyHolderGender;
            }

            public void setPolicyHolderGender(String policyHolderGender) {
                this.policyHolderGender = policyHolderGender;
            }

            public String getPolicyHolderId() {
                return policyHolderId;
            }

            public void setPolicyHolderId(String policyHolderId) {
                this.policyHolderId = policyHolderId;
            }

            public String getPolicyHolderIdType() {
                return policyHolderIdType;
            }

            public void setPolicyHolderIdType(String policyHolderIdType) {
                this.policyHolderIdType = policyHolderIdType;
            }

            public long getPolicyHolderBirthday() {
                return policyHolderBirthday;
            }

            public void setPolicyHolderBirthday(long policyHolderBirthday) {
                this.policyHolderBirthday = policyHolderBirthday;
            }

            public String getPolicyHolderMobile() {
                return policyHolderMobile;
            }

            public void setPolicyHolderMobile(String policyHolderMobile) {
                this.policyHolderMobile = policyHolderMobile;
            }

            public String getInsuredName() {
                return insuredName;
            }

            public void setInsuredName(String insuredName) {
                this.insuredName = insuredName;
            }

            public String getInsuredGender() {
                return insuredGender;
            }

            public void setInsuredGender(String insuredGender) {
                this.insuredGender = insuredGender;
            }

            public String getInsuredId() {
                return insuredId;
            }

            public void setInsuredId(String insuredId) {
                this.insuredId = insuredId;
            }

            public String getInsuredType() {
                return insuredType;
            }

            public void setInsuredType(String insuredType) {
                this.insuredType = insuredType;
            }

            public long getInsuredBirthday() {
                return insuredBirthday;
            }

            public void setInsuredBirthday(long insuredBirthday) {
                this.insuredBirthday = insuredBirthday;
            }

            public String getInsuredMobile() {
                return insuredMobile;
            }

            public void setInsuredMobile(String insuredMobile) {
                this.insuredMobile = insuredMobile;
            }

            public String getPolicyHolderAndInsuredRelationship() {
                return policyHolderAndInsuredRelationship;
            }

            public void setPolicyHolderAndInsuredRelationship(String policyHolderAndInsuredRelationship) {
                this.policyHolderAndInsuredRelationship = policyHolderAndInsuredRelationship;
            }

            public String getBeneficiaryName() {
                return beneficiaryName;
            }

            public void setBeneficiaryName(String beneficiaryName) {
                this.beneficiaryName = beneficiaryName;
            }

            public String getBeneficiaryGender() {
                return beneficiaryGender;
            }

            public void setBeneficiaryGender(String beneficiaryGender) {
                this.beneficiaryGender = beneficiaryGender;
            }

            public String getBeneficiaryId() {
                return beneficiaryId;
            }

            public void setBeneficiaryId(String beneficiaryId) {
                this.beneficiaryId = beneficiaryId;
            }

            public String getBeneficiaryType() {
                return beneficiaryType;
            }

            public void setBeneficiaryType(String beneficiaryType) {
                this.beneficiaryType = beneficiaryType;
            }

            public long getBeneficiaryBirthday() {
                return beneficiaryBirthday;
            }

            public void setBeneficiaryBirthday(long beneficiaryBirthday) {
                this.beneficiaryBirthday = beneficiaryBirthday;
            }

            public String getBeneficiaryMobile() {
                return beneficiaryMobile;
            }

            public void setBeneficiaryMobile(String beneficiaryMobile) {
                this.beneficiaryMobile = beneficiaryMobile;
            }

            public String getInsuredAndBeneficiaryRelationship() {
                return insuredAndBeneficiaryRelationship;
            }

            public void setInsuredAndBeneficiaryRelationship(String insuredAndBeneficiaryRelationship) {
                this.insuredAndBeneficiaryRelationship = insuredAndBeneficiaryRelationship;
            }

            public String getPolicyNumber() {
                return policyNumber;
            }

            public void setPolicyNumber(String policyNumber) {
                this.policyNumber = policyNumber;
            }

            public String getPolicyFilePath() {
                return policyFilePath;
            }

            public void setPolicyFilePath(String policyFilePath) {
                this.policyFilePath = policyFilePath;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Plain constructor for building a policy line field by field.
             */
            public InsuranceOrderItem() {
            }

            // region Parcelable

            @Override
            public int describeContents() {
                // Writes only strings, doubles and longs, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings, doubles and longs are mixed, so each write's type must match the read's
                // type at the same position in the constructor. For example, the writeDouble of
                // insurancePrice pairs with readDouble, and a readString there would misread every
                // later value.
                dest.writeString(this.orderItemNo);
                dest.writeString(this.orderNo);
                dest.writeString(this.proposalNo);
                dest.writeString(this.policyNo);
                dest.writeString(this.insuranceProductCode);
                dest.writeString(this.insuranceProductName);
                dest.writeString(this.insuranceCompanyCode);
                dest.writeString(this.insuranceCompanyName);
                // Three doubles in a row: price, range start and range end. Swapping any of them
                // for a different width would shift the currency string and all forty values that
                // follow.
                dest.writeDouble(this.insurancePrice);
                dest.writeDouble(this.insurancePriceRangeStart);
                dest.writeDouble(this.insurancePriceRangeEnd);
                dest.writeString(this.insurancePriceCurrency);
                dest.writeDouble(this.insurancePaymentFee);
                dest.writeString(this.insurancePaymentFeeCurrency);
                // The two dates go as longs, and insuranceInvalidDate right after goes as a
                // String, the only date here kept as text.
                dest.writeLong(this.insuranceApplyDate);
                dest.writeLong(this.insuranceEffectiveDate);
                dest.writeString(this.insuranceInvalidDate);
                dest.writeString(this.insuranceKey);
                dest.writeString(this.policyHolderName);
                dest.writeString(this.policyHolderGender);
                dest.writeString(this.policyHolderId);
                dest.writeString(this.policyHolderIdType);
                // The holder's birthday is a long placed between the ID type and the mobile
                // number; the reader reads a long at the same point.
                dest.writeLong(this.policyHolderBirthday);
                dest.writeString(this.policyHolderMobile);
                dest.writeString(this.insuredName);
                dest.writeString(this.insuredGender);
                dest.writeString(this.insuredId);
                dest.writeString(this.insuredType);
                dest.writeLong(this.insuredBirthday);
                dest.writeString(this.insuredMobile);
                dest.writeString(this.policyHolderAndInsuredRelationship);
                dest.writeString(this.beneficiaryName);
                dest.writeString(this.beneficiaryGender);
                dest.writeString(this.beneficiaryId);
                dest.writeString(this.beneficiaryType);
                dest.writeLong(this.beneficiaryBirthday);
                dest.writeString(this.beneficiaryMobile);
                dest.writeString(this.insuredAndBeneficiaryRelationship);
                dest.writeString(this.policyNumber);
                dest.writeString(this.policyFilePath);
                dest.writeString(this.orderStatus);
                // Last of forty-two values; the constructor must also end by reading insuranceType
                // so the parent's next value starts in the right place.
                dest.writeString(this.insuranceType);
            }

            /**
             * Forty-two reads, one for each write, in the same sequence and with the same types as
             * writeToParcel.
             */
            protected InsuranceOrderItem(Parcel in) {
                this.orderItemNo = in.readString();
                this.orderNo = in.readString();
                this.proposalNo = in.readString();
                this.policyNo = in.readString();
                this.insuranceProductCode = in.readString();
                this.insuranceProductName = in.readString();
                this.insuranceCompanyCode = in.readString();
                this.insuranceCompanyName = in.readString();
                this.insurancePrice = in.readDouble();
                this.insurancePriceRangeStart = in.readDouble();
                this.insurancePriceRangeEnd = in.readDouble();
                this.insurancePriceCurrency = in.readString();
                this.insurancePaymentFee = in.readDouble();
                this.insurancePaymentFeeCurrency = in.readString();
                this.insuranceApplyDate = in.readLong();
                this.insuranceEffectiveDate = in.readLong();
                this.insuranceInvalidDate = in.readString();
                this.insuranceKey = in.readString();
                this.policyHolderName = in.readString();
                this.policyHolderGender = in.readString();
                this.policyHolderId = in.readString();
                this.policyHolderIdType = in.readString();
                this.policyHolderBirthday = in.readLong();
                this.policyHolderMobile = in.readString();
                this.insuredName = in.readString();
                this.insuredGender = in.readString();
                this.insuredId = in.readString();
                this.insuredType = in.readString();
                this.insuredBirthday = in.readLong();
                this.insuredMobile = in.readString();
                this.policyHolderAndInsuredRelationship = in.readString();
                this.beneficiaryName = in.readString();
                this.beneficiaryGender = in.readString();
                this.beneficiaryId = in.readString();
                this.beneficiaryType = in.readString();
                this.beneficiaryBirthday = in.readLong();
                this.beneficiaryMobile = in.readString();
                this.insuredAndBeneficiaryRelationship = in.readString();
                this.policyNumber = in.readString();
                this.policyFilePath = in.readString();
                this.orderStatus = in.readString();
                this.insuranceType = in.readString();
            }

            /**
             * Used by InsurancesOrder's constructor through createTypedArrayList to rebuild each
             * policy line.
             */
            public static final Creator<InsuranceOrderItem> CREATOR = new Creator<InsuranceOrderItem>() {
                @Override
                public InsuranceOrderItem createFromParcel(Parcel source) {
                    return new InsuranceOrderItem(source);
                }

                @Override
                public InsuranceOrderItem[] newArray(int size) {
                    return new InsuranceOrderItem[size];
                }
            };

            // endregion

        }

        // region Parcelable

        @Override
        public int describeContents() {
            // The order and its nested lists hold no file descriptors, so 0 is reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: orderNo, sourceOrderNo, sourceOrderType, thirdInsuranceOrderNo, the count,
            // the total price and payment fee each followed by its currency, holder name and
            // mobile, status, product type, the two typed lists, then summaryStatus: sixteen
            // values.
            dest.writeString(this.orderNo);
            dest.writeString(this.sourceOrderNo);
            dest.writeString(this.sourceOrderType);
            dest.writeString(this.thirdInsuranceOrderNo);
            dest.writeInt(this.insuranceNum);
            dest.writeDouble(this.insuranceTotalPrice);
            dest.writeString(this.insuranceTotalPriceCurrency);
            dest.writeDouble(this.insuranceTotalPaymentFee);
            dest.writeString(this.insuranceTotalPaymentCurrency);
            dest.writeString(this.policyHolderName);
            dest.writeString(this.policyHolderMobile);
            dest.writeString(this.orderStatus);
            dest.writeString(this.productType);
            // Each InsuranceOrderItem adds its forty-two-value layout inline after the list
            // length, with no class name.
            dest.writeTypedList(this.insuranceOrderItemList);
            // Each product bean adds its twelve values inline, including its beneficiary list with
            // their status lists nested inside.
            dest.writeTypedList(this.insuranceItemProductList);
            // Written after both lists, so the reader can reach it only after fully reading both
            // nested lists.
            dest.writeString(this.summaryStatus);
        }

        /**
         * Plain constructor; the writeParcelable call on the root reaches this type through the
         * protected constructor instead.
         */
        public InsurancesOrder() {
        }

        /**
         * Reads the sixteen values in the same sequence writeToParcel wrote them.
         */
        protected InsurancesOrder(Parcel in) {
            this.orderNo = in.readString();
            this.sourceOrderNo = in.readString();
            this.sourceOrderType = in.readString();
            this.thirdInsuranceOrderNo = in.readString();
            this.insuranceNum = in.readInt();
            this.insuranceTotalPrice = in.readDouble();
            this.insuranceTotalPriceCurrency = in.readString();
            this.insuranceTotalPaymentFee = in.readDouble();
            this.insuranceTotalPaymentCurrency = in.readString();
            this.policyHolderName = in.readString();
            this.policyHolderMobile = in.readString();
            this.orderStatus = in.readString();
            this.productType = in.readString();
            // Rebuilds each policy line through InsuranceOrderItem.CREATOR, consuming its
            // forty-two values per element.
            this.insuranceOrderItemList = in.createTypedArrayList(InsuranceOrderItem.CREATOR);
            // Rebuilds each product bean through InsuranceItemProductListBean.CREATOR, which in
            // turn reads the beneficiaries and their statuses.
            this.insuranceItemProductList = in.createTypedArrayList(InsuranceItemProductListBean.CREATOR);
            this.summaryStatus = in.readString();
        }

        /**
         * Found by readParcelable through the class name written for the root's insurances field.
         */
        public static final Creator<InsurancesOrder> CREATOR = new Creator<InsurancesOrder>() {
            @Override
            public InsurancesOrder createFromParcel(Parcel source) {
                return new InsurancesOrder(source);
            }

            @Override
            public InsurancesOrder[] newArray(int size) {
                return new InsurancesOrder[size];
            }
        };

        //endregion

    }

    /**
     * One insurance product as shown per entry: ZH/EN product and sub-product names, effective
     * begin and end as strings, a count, a price unit, a type, an insurer intro URL, a
     * downloadable flag and the beneficiaries. It is declared at the top level of the outer class
     * and used by InsurancesOrder's second list.
     */
    public static class InsuranceItemProductListBean implements Parcelable {

        /**
         * Declared first but written eleventh in the parcel, as a single byte just before the
         * beneficiary list.
         */
        private boolean downloadable;
        private String insuranceEffectiveBegin;
        private String insuranceEffectiveEnd;
        private int insuranceNum;
        /**
         * An int, written and read with writeInt/readInt right after insuranceNum.
         */
        private int insurancePriceUnit;
        private String insuranceProductENName;
        private String insuranceProductZHName;
        private String insuranceSubProductENName;
        private String insuranceSubProductZHName;
        private String insuranceType;
        private String insuranceCompanyIntroURL;
        /**
         * Elements are BeneficiaryPersonsBean, each holding a name and a list of the five-value
         * status beans nested inside it.
         */
        private List<BeneficiaryPersonsBean> beneficiaryPersons;

        public boolean isDownloadable() {
            return downloadable;
        }

        public void setDownloadable(boolean downloadable) {
            this.downloadable = downloadable;
        }

        public void setInsuranceEffectiveBegin(String insuranceEffectiveBegin) {
            this.insuranceEffectiveBegin = insuranceEffectiveBegin;
        }

        public void setInsuranceEffectiveEnd(String insuranceEffectiveEnd) {
            this.insuranceEffectiveEnd = insuranceEffectiveEnd;
        }

        public int getInsuranceNum() {
            return insuranceNum;
        }

        public void setInsuranceNum(int insuranceNum) {
            this.insuranceNum = insuranceNum;
        }

        public int getInsurancePriceUnit() {
            return insurancePriceUnit;
        }

        public void setInsurancePriceUnit(int insurancePriceUnit) {
            this.insurancePriceUnit = insurancePriceUnit;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public void setInsuranceSubProductZHName(String insuranceSubProductZHName) {
            this.insuranceSubProductZHName = insuranceSubProductZHName;
        }

        public void setInsuranceSubProductENName(String insuranceSubProductENName) {
            this.insuranceSubProductENName = insuranceSubProductENName;
        }

        public String getInsuranceEffectiveBegin() {
            return insuranceEffectiveBegin;
        }

        public String getInsuranceEffectiveEnd() {
            return insuranceEffectiveEnd;
        }

        public String getInsuranceSubProductZHName() {
            return insuranceSubProductZHName;
        }

        public String getInsuranceSubProductENName() {
            return insuranceSubProductENName;
        }

        public String getInsuranceProductZHName() {
            return insuranceProductZHName;
        }

        public void setInsuranceProductZHName(String insuranceProductZHName) {
            this.insuranceProductZHName = insuranceProductZHName;
        }

        public String getInsuranceProductENName() {
            return insuranceProductENName;
        }

        public void setInsuranceProductENName(String insuranceProductENName) {
            this.insuranceProductENName = insuranceProductENName;
        }

        public String getInsuranceCompanyIntroURL() {
            return insuranceCompanyIntroURL;
        }

        public void setInsuranceCompanyIntroURL(String insuranceCompanyIntroURL) {
            this.insuranceCompanyIntroURL = insuranceCompanyIntroURL;
        }

        public List<BeneficiaryPersonsBean> getBeneficiaryPersons() {
            return beneficiaryPersons;
        }

        public void setBeneficiaryPersons(List<BeneficiaryPersonsBean> beneficiaryPersons) {
            this.beneficiaryPersons = beneficiaryPersons;
        }

        /**
         * Plain constructor for building a product entry field by field.
         */
        public InsuranceItemProductListBean() {
        }

        // region Parcelable

        @Override
        public int describeContents() {
            // No file descriptors are written by this bean or its nested lists.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Begins with the two product names, not with downloadable, the first declared field;
            // the parcel sequence is the one written here.
            dest.writeString(this.insuranceProductZHName);
            dest.writeString(this.insuranceProductENName);
            dest.writeString(this.insuranceEffectiveBegin);
            dest.writeString(this.insuranceEffectiveEnd);
            dest.writeInt(this.insuranceNum);
            dest.writeInt(this.insurancePriceUnit);
            dest.writeString(this.insuranceType);
            dest.writeString(this.insuranceSubProductZHName);
            dest.writeString(this.insuranceSubProductENName);
            dest.writeString(this.insuranceCompanyIntroURL);
            // true becomes byte 1 and false byte 0; the reader turns any nonzero byte into true.
            dest.writeByte(this.downloadable ? (byte) 1 : (byte) 0);
            // Written last, so each beneficiary's layout, including its status list, closes this
            // bean's layout.
            dest.writeTypedList(this.beneficiaryPersons);
        }

        /**
         * Reads the twelve values in writeToParcel's sequence, starting with the ZH product name.
         */
        protected InsuranceItemProductListBean(Parcel in) {
            this.insuranceProductZHName = in.readString();
            this.insuranceProductENName = in.readString();
            this.insuranceEffectiveBegin = in.readString();
            this.insuranceEffectiveEnd = in.readString();
            this.insuranceNum = in.readInt();
            this.insurancePriceUnit = in.readInt();
            this.insuranceType = in.readString();
            this.insuranceSubProductZHName = in.readString();
            this.insuranceSubProductENName = in.readString();
            this.insuranceCompanyIntroURL = in.readString();
            this.downloadable = in.readByte() != 0;
            // Uses BeneficiaryPersonsBean.CREATOR, which reads each beneficiary's status list with
            // the CREATOR of the DetailStatusBean nested inside BeneficiaryPersonsBean.
            this.beneficiaryPersons = in.createTypedArrayList(BeneficiaryPersonsBean.CREATOR);
        }

        /**
         * Used by InsurancesOrder through createTypedArrayList to rebuild each product entry.
         */
        public static final Creator<InsuranceItemProductListBean> CREATOR = new Creator<InsuranceItemProductListBean>() {
            @Override
            public InsuranceItemProductListBean createFromParcel(Parcel source) {
                return new InsuranceItemProductListBean(source);
            }

            @Override
            public InsuranceItemProductListBean[] newArray(int size) {
                return new InsuranceItemProductListBean[size];
            }
        };

        // endregion

        public static class BeneficiaryPersonsBean implements Parcelable {

            /**
             * Written first, so the reader takes this string before the status list.
             */
            private String beneficiaryName;
            /**
             * Elements are the five-value DetailStatusBean nested below, which holds the status
             * codes and getInsDesc, not the fourteen-value bean under StructureProductsBean.
             */
            private List<DetailStatusBean> detailStatus;

            public String getBeneficiaryName() {
                return beneficiaryName;
            }

            public void setBeneficiaryName(String beneficiaryName) {
                this.beneficiaryName = beneficiaryName;
            }

            public List<DetailStatusBean> getDetailStatus() {
                return detailStatus;
            }

            public void setDetailStatus(List<DetailStatusBean> detailStatus) {
                this.detailStatus = detailStatus;
            }

            /**
             * Plain constructor for building a beneficiary entry field by field.
             */
            public BeneficiaryPersonsBean() {
            }

            // region Parcelable

            @Override
            public int describeContents() {
                // Only a string and a typed list are written, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout: the name, then a length and each status bean's five strings.
                dest.writeString(this.beneficiaryName);
                dest.writeTypedList(this.detailStatus);
            }

            /**
             * Reads the name and then the list, in the sequence writeToParcel wrote them.
             */
            protected BeneficiaryPersonsBean(Parcel in) {
                this.beneficiaryName = in.readString();
                // DetailStatusBean resolves to the class nested in BeneficiaryPersonsBean, so each
                // element is read as five strings.
                this.detailStatus = in.createTypedArrayList(DetailStatusBean.CREATOR);
            }

            /**
             * Used by InsuranceItemProductListBean's constructor through createTypedArrayList.
             */
            public static final Creator<BeneficiaryPersonsBean> CREATOR = new Creator<BeneficiaryPersonsBean>() {
                @Override
                public BeneficiaryPersonsBean createFromParcel(Parcel source) {
                    return new BeneficiaryPersonsBean(source);
                }

                @Override
                public BeneficiaryPersonsBean[] newArray(int size) {
                    return new BeneficiaryPersonsBean[size];
                }
            };

            // endregion

            public static class DetailStatusBean implements Parcelable {

                /**
                 * The constant's value equals its name as spelled; getInsDesc maps it and INSURING
                 * to the same label.
                 */
                public static final String INSRUEING = "INSRUEING";
                public static final String INSURING = "INSURING";
                /**
                 * Used twice in this class: getInsDesc compares it with orderStatus, and
                 * isInSureSuccess compares it with status.
                 */
                public static final String INSURE_SUCCESS = "INSURE_SUCCESS";
                public static final String INSURE_FAIL = "INSURE_FAIL";
                public static final String INSURE_FAIL_WAITING = "INSURE_FAIL_WAITING";
                public static final String INSURE_FAIL_COMPLETED = "INSURE_FAIL_COMPLETED";
                /**
                 * Each refund code below has its own case in getInsDesc, except that
                 * REFUND_SUCCESS and REFUND_SUCCESS_COMPLETED share one label.
                 */
                public static final String REFUNDING = "REFUNDING";
                public static final String REFUND_SUCCESS = "REFUND_SUCCESS";
                public static final String REFUND_FAIL = "REFUND_FAIL";
                public static final String REFUND_SUCCESS_COMPLETED = "REFUND_SUCCESS_COMPLETED";
                public static final String REFUND_SUCCESS_WAITING = "REFUND_SUCCESS_WAITING";
                // 取消
                public static final String CANCEL = "CANCEL";
                // 审核失败
                public static final String AUDIT_FAIL = "AUDIT_FAIL";
                // 审核成功, 但未进行购买操作
                public static final String AUDIT_SUCCESS = "AUDIT_SUCCESS";

                private String flightNum;
                /**
                 * A separate field from orderStatus: isInSureSuccess tests this one, while
                 * getInsDesc switches on orderStatus, so both may need to be set for the two
                 * methods to agree.
                 */
                private String status;
                private String policyNo;
                private String content;
                /**
                 * The code getInsDesc reads; it holds one of the constants above or any other
                 * text, and unlisted text gets an empty label.
                 */
                private String orderStatus;

                /**
                 * Maps orderStatus to a localized label by passing a string resource id to
                 * ResourceUtil.getString. Codes that share a label fall through to one case, and
                 * the method returns an empty string when no case matches, such as for a null or
                 * an unlisted code.
                 */
                public String getInsDesc() {
                    // Default for codes that match no case, so the result is never null: for
                    // example, orderStatus "PENDING" returns "".
                    String desc = "";
                    // Adding "" turns a null orderStatus into the text "null", which matches no
                    // case and leaves desc empty; switching on a null String directly would throw
                    // NullPointerException.
                    switch ("" + orderStatus) {
                        case INSURE_SUCCESS:
                            desc = ResourceUtil.getString(R.string.ins_success);
                            break;
                        case INSURE_FAIL:
                            desc = ResourceUtil.getString(R.string.ins_fail);
                            break;
                        // CANCEL, AUDIT_FAIL and AUDIT_SUCCESS all give the ins_not_buy label; for
                        // example, orderStatus "AUDIT_SUCCESS" returns the same text as "CANCEL".
                        case CANCEL:
                        case AUDIT_FAIL:
                        case AUDIT_SUCCESS:
                            desc = ResourceUtil.getString(R.string.ins_not_buy);
                            break;
                        // INSURE_FAIL_WAITING gets the ins_fail_refunding label, while
                        // INSURE_FAIL_COMPLETED below gets ins_fail_complete, so the two fail
                        // states show different texts.
                        case INSURE_FAIL_WAITING:
                            desc = ResourceUtil.getString(R.string.ins_fail_refunding);
                            break;
                        case INSURE_FAIL_COMPLETED:
                            desc = ResourceUtil.getString(R.string.ins_fail_complete);
                            break;
                        // Both spellings lead to the insuring label, so "INSRUEING" and "INSURING"
                        // give the same text.
                        case INSRUEING:
                        case INSURING:
                            desc = ResourceUtil.getString(R.string.insuring);
                            break;
                        case REFUNDING:
                            desc = ResourceUtil.getString(R.string.refunding);
                            break;
                        // REFUND_SUCCESS_COMPLETED and REFUND_SUCCESS share ref_success, while
                        // REFUND_SUCCESS_WAITING further down gets ins_refunding.
                        case REFUND_SUCCESS_COMPLETED:
                        case REFUND_SUCCESS:
                            desc = ResourceUtil.getString(R.string.ref_success);
                            break;
                        case REFUND_FAIL:
                            desc = ResourceUtil.getString(R.string.ref_fail);
                            break;
                        // Gets a different label from REFUNDING above: ins_refunding here,
                        // refunding there.
                        case REFUND_SUCCESS_WAITING:
                            desc = ResourceUtil.getString(R.string.ins_refunding);
                            break;
                    }
                    return desc;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * True only when status equals INSURE_SUCCESS exactly. Calling equals on the
                 * constant makes a null status return false rather than throw. For example,
                 * "INSURE_SUCCESS" gives true and "insure_success" gives false.
                 */
                public boolean isInSureSuccess() {
                    return INSURE_SUCCESS.equals(status);
                }

                public String getPolicyNo() {
                    return policyNo;
                }

                public void setPolicyNo(String policyNo) {
                    this.policyNo = policyNo;
                }

                public String getFlightNum() {
                    return flightNum;
                }

                public void setFlightNum(String flightNum) {
                    this.flightNum = flightNum;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Plain constructor for building a status entry field by field.
                 */
                public DetailStatusBean() {
                }

                // region Parcelable

                @Override
                public int describeContents() {
                    // Only strings are written, so there are no special contents.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The parcel layout of this bean: flightNum, status, policyNo, orderStatus,
                    // content.
                    dest.writeString(this.flightNum);
                    dest.writeString(this.status);
                    dest.writeString(this.policyNo);
                    // orderStatus is written before content even though content is declared first;
                    // the reader follows this sequence.
                    dest.writeString(this.orderStatus);
                    dest.writeString(this.content);
                }

                /**
                 * Reads the five values in the order writeToParcel wrote them.
                 */
                protected DetailStatusBean(Parcel in) {
                    this.flightNum = in.readString();
                    this.status = in.readString();
                    this.policyNo = in.readString();
                    // Fourth read is orderStatus and fifth is content, matching the writer rather
                    // than the declaration order.
                    this.orderStatus = in.readString();
                    this.content = in.readString();
                }

                /**
                 * Used by BeneficiaryPersonsBean through createTypedArrayList to rebuild each
                 * five-value status entry.
                 */
                public static final Creator<DetailStatusBean> CREATOR = new Creator<DetailStatusBean>() {
                    @Override
                    public DetailStatusBean createFromParcel(Parcel source) {
                        return new DetailStatusBean(source);
                    }

                    @Override
                    public DetailStatusBean[] newArray(int size) {
                        return new DetailStatusBean[size];
                    }
                };

                // endregion
            }
        }
    }

    /**
     * Baggage purchases for one passenger: a name and a list of baggage order details. It writes
     * its list with writeList rather than writeTypedList, because OrderDetailListBean is
     * Serializable and not Parcelable.
     */
    public static class BaggageBean implements Parcelable {
        private String passengerName;
        /**
         * Elements travel by Java serialization inside the parcel, so their fields, segments
         * included, are stored in serialized form.
         */
        private List<OrderDetailListBean> orderDetailList;

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        /**
         * Plain constructor for building a baggage entry field by field.
         */
        public BaggageBean() {
        }

        // region Parcelable

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The name comes first, so the constructor reads it before the list.
            dest.writeString(this.passengerName);
            // writeList tags each element with its value type; each OrderDetailListBean is a
            // Serializable value, so it is written through Java serialization along with its
            // segments.
            dest.writeList(this.orderDetailList);
        }

        protected BaggageBean(Parcel in) {
            this.passengerName = in.readString();
            // The field is always assigned a new ArrayList before readList fills it, so
            // orderDetailList is never null after unparceling, even where it was null when
            // written.
            this.orderDetailList = new ArrayList<>();
            // The class loader of OrderDetailListBean is used to resolve the serialized classes
            // when the elements are read back.
            in.readList(this.orderDetailList, OrderDetailListBean.class.getClassLoader());
        }

        /**
         * Used by the root's constructor through createTypedArrayList to rebuild each baggage
         * entry.
         */
        public static final Creator<BaggageBean> CREATOR = new Creator<BaggageBean>() {
            @Override
            public BaggageBean createFromParcel(Parcel source) {
                return new BaggageBean(source);
            }

            @Override
            public BaggageBean[] newArray(int size) {
                return new BaggageBean[size];
            }
        };

        //endregion

        public static class OrderDetailListBean implements Serializable {
            private String orderId;
            private String subOrderId;
            private String baggageOrderNo;
            private String baggageSubOrderNo;
            private String passengerId;
            private String flightNo;
            private String code;
            /**
             * Pieces and weight are ints, while fee below is a double with its currency string
             * stored separately.
             */
            private int pieces;
            private int weight;
            private double fee;
            private String currency;
            private String baggageType;
            private String serialNo;
            /**
             * SegmentsBean is also Serializable, so the segments are serialized together with this
             * detail; the list object itself also has to be serializable, as ArrayList is.
             */
            private List<SegmentsBean> segments;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getSubOrderId() {
                return subOrderId;
            }

            public void setSubOrderId(String subOrderId) {
                this.subOrderId = subOrderId;
            }

            public String getBaggageOrderNo() {
                return baggageOrderNo;
            }

            public void setBaggageOrderNo(String baggageOrderNo) {
                this.baggageOrderNo = baggageOrderNo;
            }

            public String getBaggageSubOrderNo() {
                return baggageSubOrderNo;
            }

            public void setBaggageSubOrderNo(String baggageSubOrderNo) {
                this.baggageSubOrderNo = baggageSubOrderNo;
            }

            public String getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(String passengerId) {
                this.passengerId = passengerId;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getPieces() {
                return pieces;
            }

            public void setPieces(int pieces) {
                this.pieces = pieces;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public double getFee() {
                return fee;
            }

            /**
             * Stores the value unchanged as a double.
             */
            public void setFee(double fee) {
                this.fee = fee;
            }

            /**
             * Overload that takes an int; the value widens to double, so 30 is stored as 30.0.
             */
            public void setFee(int fee) {
                this.fee = fee;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getBaggageType() {
                return baggageType;
            }

            public void setBaggageType(String baggageType) {
                this.baggageType = baggageType;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public List<SegmentsBean> getSegments() {
                return segments;
            }

            public void setSegments(List<SegmentsBean> segments) {
                this.segments = segments;
            }

            /**
             * Endpoints of one flight segment as codes and city names. It has no Parcelable code
             * and is carried only through Java serialization with its parent detail.
             */
            public static class SegmentsBean implements Serializable {
                /**
                 * Departure code, with fromCity holding its city name; to and toCity hold the same
                 * pair for the arrival.
                 */
                private String from;
                private String fromCity;
                private String to;
                private String toCity;

                public String getFrom() {
                    return from;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                public String getTo() {
                    return to;
                }

                public void setTo(String to) {
                    this.to = to;
                }

                public String getFromCity() {
                    return fromCity;
                }

                public void setFromCity(String fromCity) {
                    this.fromCity = fromCity;
                }

                public String getToCity() {
                    return toCity;
                }

                public void setToCity(String toCity) {
                    this.toCity = toCity;
                }
            }
        }
    }
}

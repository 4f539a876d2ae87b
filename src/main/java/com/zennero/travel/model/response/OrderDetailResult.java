/*
 * Models an order-detail response in which M is the main booked product and T holds the extra
 * products bought with it. The rest of the object is mostly flat price strings in several
 * currencies, order, cash-back and insurance status fields, and an optional invoice tree. A few
 * helpers derive values by inspecting these fields. The lounge and coupon-package helpers only
 * return data when T is a FlightDetailMinorProduct, and otherwise fall back to null or 0. Payment
 * checks compare the status strings against fixed literals. Parcelable support writes a fixed
 * sequence of scalar and list fields and reads them back in that same order through the protected
 * constructor.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.CouponParcelDetail;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;

import java.util.List;

/**
 * Type parameters are not bound, so M and T can be any response objects. The helpers test T at
 * runtime with instanceof, because nothing at compile time guarantees it is a flight type.
 */
public class OrderDetailResult<M,T> implements Parcelable{
    /**
     * Generic main product, returned unchanged by getMajorProduct. No code here inspects it.
     */
    private M majorProduct;
    /**
     * Read through getMinorProducts by the lounge and coupon helpers. Any type other than
     * FlightDetailMinorProduct makes those helpers return null or 0.
     */
    private T minorProducts;

    /**
     * Selects the branch in canPay. The value "BRB" switches the check from mainOrderStatus to
     * mainOrderOutputStatus.
     */
    private String comboCode;
    // 投保错误code
    private int insuResCode;
    /**
     * Text paired with insuResCode. It travels with that code and with insuranceFailed through the
     * parcel.
     */
    private String insuFailDesc;
    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false, and read back as true
     * for any nonzero byte.
     */
    private boolean insuranceFailed;

    /**
     * Order-level status kept apart from mainOrderStatus. No helper here interprets it; it is only
     * stored and returned.
     */
    private String metaOrderStatus;

    private String metaOrderId;

    /**
     * Plain int seconds value carried through the parcel. This class never decrements it.
     */
    private int remainSeconds;

    /**
     * Written and read as float, so it has float precision rather than double.
     */
    private float currencyRate;
    private float exchange;
    /**
     * These currency-prefixed amounts are public and kept as strings. They can be set directly
     * without going through accessors, and are not written to the parcel.
     */
    public String currencyTotalPrice;
    public String currencyTaxPrice;
    public String currencyFarePrice;
    public String currencyBaggagePrice;
    public String currencyMinorBaggagePrice;
    public String currencyLoungePrice;
    public String currencyInvoicePostPrice;
    public String currencyInvoiceTaxPrice;
    //金额
    public String currencyCouponPrice;
    public String currencyCashBackUsed;
    public String currencyBrbPrice;
    public String currencyInsurancePrice;

    // 显示相关信息
    private String basePrice;
    private String discount;

    /**
     * Extra fee kept as a display string. It has both a getter and a setter and is written to the
     * parcel.
     */
    private String extraPaymentFee;
    private String priceToPay;
    private String payType;
    private String payTypeName;
    private String invoicePrice;

    /**
     * A single string, separate from the failedMinorProducts list. The two are stored and
     * parcelled independently, and no code here relates them to each other.
     */
    private String failedMinorProductPrices;

    /**
     * Written with writeStringList and rebuilt with createStringArrayList. After unparceling, the
     * list is always an ArrayList, or null if null was written.
     */
    private List<String> failedMinorProducts;
    private long createdTime;

    /**
     * Raw main status compared against fixed literals by isOrderPayed and canPay. Both comparisons
     * are exact and case-sensitive.
     */
    private String mainOrderStatus;

    /**
     * Returned by two getters, getOrderStatusText and getMainOrderOutputStatus. canPay compares it
     * for BRB combos.
     */
    private String mainOrderOutputStatus;

    /**
     * The transaction, estimated and createOrder groups each hold a price, a currency and a symbol
     * as separate strings. No conversion between them happens in this class.
     */
    private String transactionExtraPaymentFee;
    private String transactionPrice;
    private String transactionCurrency;
    private String transactionSymbol;

    private String estimatedPrice;
    private String estimatedCurrency;
    private String estimatedSymbol;
    /**
     * Public and also exposed through accessors, so it can change by either route.
     */
    public String createOrderCurrency;
    public String createOrderCurrencySymbol;

    private String currency;

    private String cashBackUsed;
    private String cashBackToast;
    private String expectedCashBack;
    private String couponDiscount;
    /**
     * The value "CASHED" is the only one that makes isCashBackReceived return true.
     */
    private String cashBackStatus;
    private String cashBackHotelOutputStatus;
    /**
     * Nested response objects stored as references only. The setters replace them whole and
     * nothing here copies them.
     */
    private CutPriceResponse cutPrice;
    private CouponParcelDetail couponParcelDetail;

    /**
     * Read-only from outside, because FlyRice has no setters.
     */
    private FlyRice flyRice;
    private PayParams payParams;
    /**
     * Holds invoice records for the order. Each InvoicesBean inside has its own status and title
     * helpers.
     */
    private InvoiceInfoBean invoiceInfo;

    public InvoiceInfoBean getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(InvoiceInfoBean invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    /**
     * Returns null whenever the minor products are not a FlightDetailMinorProduct, including when
     * minorProducts itself is null.
     */
    public LoungeInfoResponse getLoungeDetail() {
        // instanceof is false for null, so a missing minor product falls through to the null
        // return instead of failing the cast.
        if (getMinorProducts() instanceof FlightDetailMinorProduct) {
            return ((FlightDetailMinorProduct) getMinorProducts()).getLounge();
        }
        return null;
    }

    /**
     * Gives the coupon package sale price as a double. It returns 0 both when the minor products
     * are not a flight type and when the flight minor product has no coupon.
     */
    public double getCouponPackagePrice() {
        if (getMinorProducts() instanceof FlightDetailMinorProduct) {
            // The cast is guarded by the instanceof test just above, so it cannot throw
            // ClassCastException.
            OrderDetailCouponResponse couponResponse = ((FlightDetailMinorProduct) getMinorProducts()).getCoupon();
            if (couponResponse != null) {
                return couponResponse.getSalePrice();
            }
        }
        // A zero here can mean either no coupon or a coupon priced at zero. Callers cannot tell
        // these two cases apart from the return value.
        return 0;
    }

    /**
     * Builds the price on top of getLoungeDetail. It returns the parsed total only when it is
     * positive. For example, "120.5" gives 120.5, while "0", "-3" or a missing total give 0.
     */
    public double getLoungePrice() {
        LoungeInfoResponse loungeInfoResponse = getLoungeDetail();
        // The null check must come before parseDouble, because parsing null throws. A non-numeric
        // total makes parseDouble throw NumberFormatException instead of returning 0.
        if (loungeInfoResponse != null && loungeInfoResponse.getTotalPrice() != null && Double.parseDouble(loungeInfoResponse.getTotalPrice()) > 0) {
            return Double.parseDouble(loungeInfoResponse.getTotalPrice());
        }
        return 0;
    }

    /**
     * Invoice query result holding a numeric result code, an error description and the invoice
     * list. There is no logic beyond accessors.
     */
    public static class InvoiceInfoBean {

        /**
         * Stored as a primitive int, so a missing value reads as 0.
         */
        private int resultCode;
        private String errorDescription;
        private List<InvoicesBean> invoices;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }

        public List<InvoicesBean> getInvoices() {
            return invoices;
        }

        public void setInvoices(List<InvoicesBean> invoices) {
            this.invoices = invoices;
        }

        /**
         * A single invoice record with buyer, seller, line items and delivery data. Three helpers
         * interpret invoiceStatus and the buyer title.
         */
        public static class InvoicesBean {

            private BuyerBean buyer;
            private boolean invoiceOpen;
            private String remarks;
            private SellerBean seller;
            private String invoiceId;
            private String invoiceType;
            /**
             * Status string that isInvoiced and isNotInvoiced test. A status other than "DONE",
             * "NO_INVOICE" or empty makes both helpers return false.
             */
            private String invoiceStatus;
            private boolean emailStatus;
            private long invoiceTime;
            private double priceAmount;
            private double taxAmount;
            private String businessType;
            private long orderTime;
            private String orderId;
            private List<String> flightInvoice;
            private List<String> insuranceInvoice;
            private List<String> hotelInvoice;
            private List<ItemsBean> items;
            private DeliveryMessageBean deliveryMessage;
            private List<DeliveryItemMessagesBean> deliveryItemMessages;
            private double tax;
            private double postFee;
            private double totalPriceAndTax;
            /**
             * Boolean flag passed through the accessors unchanged. No code here computes it.
             */
            private boolean withIn15;


            public boolean isEmailStatus() {
                return emailStatus;
            }

            public void setEmailStatus(boolean emailStatus) {
                this.emailStatus = emailStatus;
            }

            public double getTax() {
                return tax;
            }

            public void setTax(double tax) {
                this.tax = tax;
            }

            /**
             * This overload takes a double, while a second overload further down takes an int. An
             * int argument picks the int overload, and both store into the same double field.
             */
            public void setTotalPriceAndTax(double totalPriceAndTax) {
                this.totalPriceAndTax = totalPriceAndTax;
            }

            public double getPostFee() {
                return postFee;
            }

            public void setPostFee(double postFee) {
                this.postFee = postFee;
            }

            public List<String> getFlightInvoice() {
                return flightInvoice;
            }

            public void setFlightInvoice(List<String> flightInvoice) {
                this.flightInvoice = flightInvoice;
            }

            public List<String> getInsuranceInvoice() {
                return insuranceInvoice;
            }

            public void setInsuranceInvoice(List<String> insuranceInvoice) {
                this.insuranceInvoice = insuranceInvoice;
            }

            public List<String> getHotelInvoice() {
                return hotelInvoice;
            }

            public void setHotelInvoice(List<String> hotelInvoice) {
                this.hotelInvoice = hotelInvoice;
            }

            public boolean isInvoiceOpen() {
                return invoiceOpen;
            }

            public void setInvoiceOpen(boolean invoiceOpen) {
                this.invoiceOpen = invoiceOpen;
            }

            public boolean isWithIn15() {
                return withIn15;
            }

            public void setWithIn15(boolean withIn15) {
                this.withIn15 = withIn15;
            }

            /**
             * True only for the exact, case-sensitive status "DONE". Null gives false because
             * equals is called on the literal.
             */
            public boolean isInvoiced() {
                return "DONE".equals(invoiceStatus);
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so an unset status counts as not
             * invoiced, just like "NO_INVOICE".
             */
            public boolean isNotInvoiced() {
                return TextUtils.isEmpty(invoiceStatus) || "NO_INVOICE".equals(invoiceStatus);
            }

            /**
             * Maps the buyer's invoiceTitle to a localized label through ResourceUtil. There are
             * three known values. An empty title or any other value yields "-". For example,
             * "ENTERPRISE" gives the R.string.Company text, while "enterprise" gives "-" because
             * the match is case-sensitive.
             */
            public String invoiceTitleTypeText() {
                String title = "-";
                // Reads the buyer's private field directly, which Java allows because BuyerBean is
                // nested in the same top-level class. buyer itself is dereferenced without a
                // check.
                if (!TextUtils.isEmpty(buyer.invoiceTitle)) {
                    // Uses exact equals comparisons. Adding a new title type needs another branch
                    // here, or it falls to the "-" default.
                    if (buyer.invoiceTitle.equals("INDIVIDUAL"))
                        title = ResourceUtil.getString(R.string.Personal);
                    else if (buyer.invoiceTitle.equals("GOVERNMENT"))
                        title = ResourceUtil.getString(R.string.OrgansAndUnits);
                    else if (buyer.invoiceTitle.equals("ENTERPRISE"))
                        title = ResourceUtil.getString(R.string.Company);
                    else
                        title = "-";
                }
                // The "-" set before the checks also covers the empty-title case, where none of
                // the branches run.
                return title;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public String getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(String invoiceId) {
                this.invoiceId = invoiceId;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public long getInvoiceTime() {
                return invoiceTime;
            }

            public void setInvoiceTime(long invoiceTime) {
                this.invoiceTime = invoiceTime;
            }

            public String getInvoiceStatus() {
                return invoiceStatus;
            }

            public void setInvoiceStatus(String invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public double getPriceAmount() {
                return priceAmount;
            }

            public void setPriceAmount(double priceAmount) {
                this.priceAmount = priceAmount;
            }

            public double getTaxAmount() {
                return taxAmount;
            }

            public void setTaxAmount(double taxAmount) {
                this.taxAmount = taxAmount;
            }

            public double getTotalPriceAndTax() {
                return totalPriceAndTax;
            }

            /**
             * Overloads the double setter above. Both write the same totalPriceAndTax field.
             */
            public void setTotalPriceAndTax(int totalPriceAndTax) {
                this.totalPriceAndTax = totalPriceAndTax;
            }

            public SellerBean getSeller() {
                return seller;
            }

            public void setSeller(SellerBean seller) {
                this.seller = seller;
            }

            public BuyerBean getBuyer() {
                return buyer;
            }

            public void setBuyer(BuyerBean buyer) {
                this.buyer = buyer;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public DeliveryMessageBean getDeliveryMessage() {
                return deliveryMessage;
            }

            public void setDeliveryMessage(DeliveryMessageBean deliveryMessage) {
                this.deliveryMessage = deliveryMessage;
            }

            public List<DeliveryItemMessagesBean> getDeliveryItemMessages() {
                return deliveryItemMessages;
            }

            public void setDeliveryItemMessages(List<DeliveryItemMessagesBean> deliveryItemMessages) {
                this.deliveryItemMessages = deliveryItemMessages;
            }

            /**
             * Buyer details on an invoice. invoiceTitle drives the label chosen by
             * invoiceTitleTypeText.
             */
            public static class BuyerBean {

                private String invoiceTitle;
                private String taxpayer;
                private String taxId;
                private String phone;
                private String email;
                private String bankAddress;
                private String bankAccount;
                private String companyAddress;

                public void setInvoiceTitle(String invoiceTitle) {
                    this.invoiceTitle = invoiceTitle;
                }

                public void setTaxpayer(String taxpayer) {
                    this.taxpayer = taxpayer;
                }

                public void setTaxId(String taxId) {
                    this.taxId = taxId;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getBankAddress() {
                    return bankAddress;
                }

                public void setBankAddress(String bankAddress) {
                    this.bankAddress = bankAddress;
                }

                public String getBankAccount() {
                    return bankAccount;
                }

                public void setBankAccount(String bankAccount) {
                    this.bankAccount = bankAccount;
                }

                public String getCompanyAddress() {
                    return companyAddress;
                }

                public void setCompanyAddress(String companyAddress) {
                    this.companyAddress = companyAddress;
                }

                public String getInvoiceTitle() {
                    return invoiceTitle;
                }

                public String getTaxpayer() {
                    return taxpayer;
                }

                public String getTaxId() {
                    return taxId;
                }

                public String getPhone() {
                    return phone;
                }

                public String getEmail() {
                    return email;
                }
            }

            /**
             * Issuer-side invoice details. It has only accessors and no derived values.
             */
            public static class SellerBean {

                private String payee;
                private String reviewer;
                private String companyName;
                private String taxId;
                private String addressAndPhone;
                private String bankAccount;
                private String phoneOrEmail;
                private String drawer;

                public String getTaxId() {
                    return taxId;
                }

                public void setTaxId(String taxId) {
                    this.taxId = taxId;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public String getAddressAndPhone() {
                    return addressAndPhone;
                }

                public void setAddressAndPhone(String addressAndPhone) {
                    this.addressAndPhone = addressAndPhone;
                }

                public String getBankAccount() {
                    return bankAccount;
                }

                public void setBankAccount(String bankAccount) {
                    this.bankAccount = bankAccount;
                }

                public String getPhoneOrEmail() {
                    return phoneOrEmail;
                }

                public void setPhoneOrEmail(String phoneOrEmail) {
                    this.phoneOrEmail = phoneOrEmail;
                }

                public String getDrawer() {
                    return drawer;
                }

                public void setDrawer(String drawer) {
                    this.drawer = drawer;
                }

                public String getPayee() {
                    return payee;
                }

                public void setPayee(String payee) {
                    this.payee = payee;
                }

                public String getReviewer() {
                    return reviewer;
                }

                public void setReviewer(String reviewer) {
                    this.reviewer = reviewer;
                }
            }

            /**
             * One invoice line. Several setters take int while the matching fields are double, and
             * some getters return Object, so callers see mixed numeric types.
             */
            public static class ItemsBean {

                private String id;
                private String invoiceStatus;
                private String invoiceType;
                private String provider;
                private String name;
                private String itemType;
                private String lineProperty;
                /**
                 * Held as an int, while price, amount, tax and the other money fields are doubles.
                 */
                private int count;
                private double price;
                private double amount;
                private double priceAndTax;
                private double taxRate;
                private double tax;

                public void setCount(int count) {
                    this.count = count;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public void setTax(double tax) {
                    this.tax = tax;
                }

                public double getPriceAndTax() {
                    return priceAndTax;
                }

                /**
                 * Takes an int, so only whole values can be set through this method. The value
                 * widens into the double field.
                 */
                public void setPriceAndTax(int priceAndTax) {
                    this.priceAndTax = priceAndTax;
                }

                public String getProvider() {
                    return provider;
                }

                public void setProvider(String provider) {
                    this.provider = provider;
                }

                public String getInvoiceType() {
                    return invoiceType;
                }

                public void setInvoiceType(String invoiceType) {
                    this.invoiceType = invoiceType;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInvoiceStatus() {
                    return invoiceStatus;
                }

                public void setInvoiceStatus(String invoiceStatus) {
                    this.invoiceStatus = invoiceStatus;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLineProperty() {
                    return lineProperty;
                }

                public void setLineProperty(String lineProperty) {
                    this.lineProperty = lineProperty;
                }

                /**
                 * Returns the int count autoboxed as an Integer typed as Object. Callers need a
                 * cast to do arithmetic with it.
                 */
                public Object getCount() {
                    return count;
                }

                /**
                 * The double price is autoboxed to a Double typed as Object.
                 */
                public Object getPrice() {
                    return price;
                }

                public double getAmount() {
                    return amount;
                }

                /**
                 * This int overload sits next to setAmount(double). Java picks one by the
                 * argument's static type, and both store into amount.
                 */
                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public double getTaxRate() {
                    return taxRate;
                }

                public void setTaxRate(double taxRate) {
                    this.taxRate = taxRate;
                }

                public double getTax() {
                    return tax;
                }

                /**
                 * The only tax setter here takes an int. Fractional tax must be set some other way
                 * or it is lost before widening into the double field.
                 */
                public void setTax(int tax) {
                    this.tax = tax;
                }
            }

            /**
             * Postal delivery address for a paper invoice, holding name, phone, region and email.
             * It has only accessors.
             */
            public static class DeliveryMessageBean {
                private String name;
                private String phone;
                private String postalCode;
                private String province;
                private String city;
                private String address;
                private String email;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getPostalCode() {
                    return postalCode;
                }

                public void setPostalCode(String postalCode) {
                    this.postalCode = postalCode;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }
            }

            /**
             * Tracking entry for an invoice shipment. type is a plain int whose values are not
             * interpreted in this class.
             */
            public static class DeliveryItemMessagesBean {
                private String id;
                private String trackingNumber;
                private int type;
                private String companyName;
                private String address;
                private String deliveryStatus;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTrackingNumber() {
                    return trackingNumber;
                }

                public void setTrackingNumber(String trackingNumber) {
                    this.trackingNumber = trackingNumber;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getDeliveryStatus() {
                    return deliveryStatus;
                }

                public void setDeliveryStatus(String deliveryStatus) {
                    this.deliveryStatus = deliveryStatus;
                }
            }
        }
    }

    /**
     * Treats five exact mainOrderStatus values as paid. Null or any other string, including a
     * different letter case, returns false.
     */
    public boolean isOrderPayed() {
        return "PAID_SUCCESS".equals(mainOrderStatus) || "TICKETING".equals(mainOrderStatus) ||
                "PENDING".equals(mainOrderStatus) || "SUCCESS".equals(mainOrderStatus) || "ORDER_PAID".equals(mainOrderStatus);
    }

    public FlyRice getFlyRice() {
        return flyRice;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public float getCurrencyRate() {
        return currencyRate;
    }

    public float getExchange() {
        return exchange;
    }

    public String getMainOrderStatus() {
        return mainOrderStatus;
    }

    public String getOrderStatusText() {
        return mainOrderOutputStatus;
    }

    public String getFailedMinorProductPrices() {
        return failedMinorProductPrices;
    }

    public List<String> getFailedMinorProducts() {
        return failedMinorProducts;
    }

    public String getMetaOrderStatus() {
        return metaOrderStatus;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getComboCode() {
        return comboCode;
    }


    public String getMainOrderOutputStatus() {
        return mainOrderOutputStatus;
    }

    public String getInvoicePrice() {
        return invoicePrice;
    }

    /**
     * Decides whether the order may still be paid. BRB combos check the display status, and all
     * other orders check the raw status.
     */
    public boolean canPay() {
        // The literal goes first in the equals call, so a null comboCode simply skips this branch.
        if ("BRB".equals(comboCode)) {
            return mainOrderOutputStatus.equalsIgnoreCase("unpaid") || mainOrderOutputStatus.equals("待支付");
        }

        // mainOrderStatus is dereferenced directly here, unlike in isOrderPayed, which calls
        // equals on its literals.
        return mainOrderStatus.equals("NOT_PAID");
    }

    public String getTransactionExtraPaymentFee() {
        return transactionExtraPaymentFee;
    }

    public String getCreateOrderCurrencySymbol() {
        return createOrderCurrencySymbol;
    }

    public void setCreateOrderCurrencySymbol(String createOrderCurrencySymbol) {
        this.createOrderCurrencySymbol = createOrderCurrencySymbol;
    }


    public String getCurrencyTotalPrice() {
        return currencyTotalPrice;
    }

    public void setCurrencyTotalPrice(String currencyTotalPrice) {
        this.currencyTotalPrice = currencyTotalPrice;
    }

    public String getTransactionSymbol() {
        return transactionSymbol;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public String getEstimatedCurrency() {
        return estimatedCurrency;
    }

    public String getEstimatedSymbol() {
        return estimatedSymbol;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCashBackHotelOutputStatus() {
        return cashBackHotelOutputStatus;
    }

    /**
     * True only for the exact status "CASHED". Null gives false.
     */
    public boolean isCashBackReceived() {
        return "CASHED".equals(cashBackStatus);
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCashBackStatus() {
        return cashBackStatus;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getExtraPaymentFee() {
        return extraPaymentFee;
    }

    public CouponParcelDetail getCouponParcelDetail() {
        return couponParcelDetail;
    }

    public void setCouponParcelDetail(CouponParcelDetail couponParcelDetail) {
        this.couponParcelDetail = couponParcelDetail;
    }

    public CutPriceResponse getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(CutPriceResponse cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getCashBackUsed() {
        return cashBackUsed;
    }

    public String getExpectedCashBack() {
        return expectedCashBack;
    }

    public String getCashBackToast() {
        return cashBackToast;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public void setExtraPaymentFee(String extraPaymentFee) {
        this.extraPaymentFee = extraPaymentFee;
    }

    /**
     * Returns the stored reference as-is. Changes made through it are visible to the lounge and
     * coupon helpers.
     */
    public T getMinorProducts() {
        return minorProducts;
    }

    public void setMinorProducts(T minorProducts) {
        this.minorProducts = minorProducts;
    }

    public String getMetaOrderId() {
        return metaOrderId;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPriceToPay() {
        return priceToPay;
    }

    public void setPriceToPay(String priceToPay) {
        this.priceToPay = priceToPay;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getInsuResCode() {
        return insuResCode;
    }

    public void setInsuResCode(int insuResCode) {
        this.insuResCode = insuResCode;
    }

    public String getInsuFailDesc() {
        return insuFailDesc;
    }

    public void setInsuFailDesc(String insuFailDesc) {
        this.insuFailDesc = insuFailDesc;
    }

    public M getMajorProduct() {
        return majorProduct;
    }

    public void setMajorProduct(M majorProduct) {
        this.majorProduct = majorProduct;
    }

    public boolean isInsuranceFailed() {
        return insuranceFailed;
    }

    public void setInsuranceFailed(boolean insuranceFailed) {
        this.insuranceFailed = insuranceFailed;
    }

    /**
     * No-argument constructor that leaves every field at its default. The fields are expected to
     * be filled through the setters or public fields.
     */
    public OrderDetailResult() {
    }

    /**
     * The write order here is a contract with the protected Parcel constructor. Adding, removing
     * or reordering a write without mirroring it there shifts every later read onto the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with writeFloat, so it must be read back with readFloat. Mixing types here would
        // misalign the stream.
        dest.writeFloat(this.currencyRate);
        dest.writeFloat(this.exchange);
        dest.writeString(this.failedMinorProductPrices);
        dest.writeStringList(this.failedMinorProducts);
        dest.writeString(this.metaOrderStatus);
        dest.writeString(this.metaOrderId);
        dest.writeInt(this.remainSeconds);
        dest.writeString(this.basePrice);
        dest.writeString(this.discount);
        dest.writeString(this.mainOrderStatus);
        dest.writeString(this.mainOrderOutputStatus);
        dest.writeString(this.transactionPrice);
        dest.writeString(this.transactionCurrency);
        dest.writeString(this.transactionSymbol);
        dest.writeString(this.transactionExtraPaymentFee);
        dest.writeString(this.estimatedPrice);
        dest.writeString(this.estimatedCurrency);
        dest.writeString(this.estimatedSymbol);
        dest.writeString(this.currency);
        dest.writeString(this.cashBackUsed);
        dest.writeString(this.cashBackToast);
        dest.writeString(this.expectedCashBack);
        dest.writeString(this.cashBackStatus);
        dest.writeString(this.couponDiscount);
        dest.writeString(this.priceToPay);
        dest.writeString(this.payType);
        dest.writeString(this.payTypeName);
        dest.writeString(this.extraPaymentFee);
        dest.writeInt(this.insuResCode);
        dest.writeString(this.insuFailDesc);
        // The boolean is encoded as a single byte, because this sequence has no direct boolean
        // write.
        dest.writeByte(this.insuranceFailed ? (byte) 1 : (byte) 0);
    }

    // Reads the fields in the same order writeToParcel writes them
    protected OrderDetailResult(Parcel in) {
        // Reads follow the writeToParcel sequence exactly. Any field that method does not write
        // keeps its default value here.
        this.currencyRate = in.readFloat();
        this.exchange = in.readFloat();
        this.failedMinorProductPrices = in.readString();
        // Pairs with writeStringList. A null list written there comes back as null.
        this.failedMinorProducts = in.createStringArrayList();
        this.metaOrderStatus = in.readString();
        this.metaOrderId = in.readString();
        this.remainSeconds = in.readInt();
        this.basePrice = in.readString();
        this.discount = in.readString();
        this.mainOrderStatus = in.readString();
        this.mainOrderOutputStatus = in.readString();
        this.transactionPrice = in.readString();
        this.transactionCurrency = in.readString();
        this.transactionSymbol = in.readString();
        this.transactionExtraPaymentFee = in.readString();
        this.estimatedPrice = in.readString();
        this.estimatedCurrency = in.readString();
        this.estimatedSymbol = in.readString();
        this.currency = in.readString();
        this.cashBackUsed = in.readString();
        this.cashBackToast = in.readString();
        this.expectedCashBack = in.readString();
        this.cashBackStatus = in.readString();
        this.couponDiscount = in.readString();
        this.priceToPay = in.readString();
        this.payType = in.readString();
        this.payTypeName = in.readString();
        this.extraPaymentFee = in.readString();
        this.insuResCode = in.readInt();
        this.insuFailDesc = in.readString();
        // Any nonzero byte becomes true, which matches the 1 or 0 written in writeToParcel.
        this.insuranceFailed = in.readByte() != 0;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw-typed Creator that the Android framework uses to rebuild instances. M and T are not
     * carried through the parcel, so instances come back with majorProduct and minorProducts still
     * null.
     */
    public static final Creator<OrderDetailResult> CREATOR = new Creator<OrderDetailResult>() {
        @Override
        public OrderDetailResult createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the parcel in the same order
            // the write method produced it.
            return new OrderDetailResult(source);
        }

        @Override
        public OrderDetailResult[] newArray(int size) {
            // Creates an empty array of the requested size and does not fill it with instances.
            return new OrderDetailResult[size];
        }
    };

    /**
     * Reward details nested in the order. All four fields are only readable here, because the
     * class has no setters.
     */
    public static class FlyRice {
        private long riceAmount;//可获得飞米数
        private boolean send;//是否已经赠送
        /**
         * A bare long with no unit or conversion applied in this class.
         */
        private long timestamp;

        /**
         * The getter is declared before its field. Java allows this, and it returns the
         * firstPayRice value declared just below.
         */
        public long getFirstPayRice() {
            return firstPayRice;
        }

        private long firstPayRice;//首次支付赠送的飞米

        public long getRiceAmount() {
            return riceAmount;
        }

        public boolean isSend() {
            return send;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}

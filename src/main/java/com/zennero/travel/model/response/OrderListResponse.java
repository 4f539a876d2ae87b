/*
 * Models a page of an order list: a total row count plus a list of orders. Each order carries
 * status codes, prices kept as strings, payment and link fields, countdown values and two generic
 * product slots. Besides its accessors, the order type derives three answers from its status
 * strings: whether the order counts as paid, whether it is cancelled, and whether it may still be
 * paid. canPay picks its rule by the runtime type of the major product and by the combo code, so
 * different cases read different status fields.
 */
package com.zennero.travel.model.response;

import java.util.List;

/**
 * The class's own T and M are not used by its fields: result is a list of raw AbstractOrder, so
 * elements come back with majorProduct and minorProducts typed as Object, and callers must cast
 * them.
 */
public class OrderListResponse<T, M> extends ResponseModel {

    /**
     * totalRows is stored independently of result; nothing here ties it to result.size().
     */
    private int totalRows;
    private List<AbstractOrder> result;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<AbstractOrder> getResult() {
        return result;
    }

    public void setResult(List<AbstractOrder> result) {
        this.result = result;
    }

    /**
     * One order in the list. T types the major product and M the minor products. The status
     * strings read by isOrderPayed, isOrderCanceled and canPay come from three separate fields:
     * metaOrderStatus, mainOrderStatus and mainOrderOutputStatus.
     */
    public static class AbstractOrder<T, M> {

        /**
         * Several fields, including the statuses, the estimated values and the transaction values,
         * have getters but no setters in this class.
         */
        private String mainOrderStatus;
        private String metaOrderStatus;
        private String metaOrderId;
        private String mainOrderOutputStatus;
        /**
         * Money amounts are held as strings as assigned; nothing here parses them or does
         * arithmetic on them, so basePrice, discount and priceToPay are not checked against each
         * other.
         */
        private String estimatedPrice;
        private String estimatedCurrency;
        private String estimatedSymbol;
        private String currencyBrbPrice;
        private String currencyTotalPrice;
        private String createOrderCurrencySymbol;
        private String payLink;
        private String orderDetailLink;
        private String comboCode;
        private String transactionPrice;
        private String transactionCurrency;
        private String transactionSymbol;
        private String extraPaymentFee;
        private boolean newOrder;
        private boolean newRefundRecord;
        private boolean upComing;
        /**
         * These countdown-like values are stored as plain ints; this class never updates them over
         * time.
         */
        private int comboTimeoutMinutes;
        private int remainSeconds;
        private int emailPayRemainTime;
        /**
         * Public field with no accessor, so it is read and written directly.
         */
        public String currencyFarePrice;
        private String basePrice;
        private String discount;
        private String priceToPay;
        private String payType;
        private int insuResCode;
        private String insuFailDesc;
        private boolean insuranceFailed;
        private T majorProduct;
        private M minorProducts;

        /**
         * Paid means metaOrderStatus is PAID_SUCCESS, TICKETING, PENDING, SUCCESS or PAID, or
         * mainOrderStatus is ORDER_PAID. The constant is on the left of each equals, so a null
         * status simply counts as false. For example, meta PENDING with main null gives true, and
         * meta NOT_PAID with main ORDER_PAID also gives true.
         */
        public boolean isOrderPayed() {
            return "PAID_SUCCESS".equals(metaOrderStatus) ||
                    "ORDER_PAID".equals(mainOrderStatus) ||
                    "TICKETING".equals(metaOrderStatus) ||
                    "PENDING".equals(metaOrderStatus) ||
                    "SUCCESS".equals(metaOrderStatus) ||
                    "PAID".equals(metaOrderStatus);
        }

        /**
         * Looks only at metaOrderStatus and ignores mainOrderStatus; a null meta status gives
         * false.
         */
        public boolean isOrderCanceled() {
            return  "CANCELLED".equals(metaOrderStatus);
        }

        public String getMainOrderStatus() {
            return mainOrderStatus;
        }

        public String getMetaOrderStatus() {
            return metaOrderStatus;
        }

        public String getMainOrderOutputStatus() {
            return mainOrderOutputStatus;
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

        public String getCurrencyBrbPrice() {
            return currencyBrbPrice;
        }

        public void setCurrencyBrbPrice(String currencyBrbPrice) {
            this.currencyBrbPrice = currencyBrbPrice;
        }

        public String getCurrencyTotalPrice() {
            return currencyTotalPrice;
        }

        public void setCurrencyTotalPrice(String currencyTotalPrice) {
            this.currencyTotalPrice = currencyTotalPrice;
        }

        public String getCreateOrderCurrencySymbol() {
            return createOrderCurrencySymbol;
        }

        public void setCreateOrderCurrencySymbol(String createOrderCurrencySymbol) {
            this.createOrderCurrencySymbol = createOrderCurrencySymbol;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public String getTransactionCurrency() {
            return transactionCurrency;
        }

        public String getTransactionSymbol() {
            return transactionSymbol;
        }

        public String getExtraPaymentFee() {
            return extraPaymentFee;
        }

        public boolean isUpComing() {
            return upComing;
        }

        public void setUpComing(boolean upComing) {
            this.upComing = upComing;
        }

        public boolean isNewOrder() {
            return newOrder;
        }

        public void setNewOrder(boolean newOrder) {
            this.newOrder = newOrder;
        }

        public boolean isNewRefundRecord() {
            return newRefundRecord;
        }

        public void setNewRefundRecord(boolean newRefundRecord) {
            this.newRefundRecord = newRefundRecord;
        }

        public String getMetaOrderId() {
            return metaOrderId;
        }

        public void setMetaOrderId(String metaOrderId) {
            this.metaOrderId = metaOrderId;
        }

        public String getComboCode() {
            return comboCode;
        }

        public void setComboCode(String comboCode) {
            this.comboCode = comboCode;
        }

        public int getComboTimeoutMinutes() {
            return comboTimeoutMinutes;
        }

        public void setComboTimeoutMinutes(int comboTimeoutMinutes) {
            this.comboTimeoutMinutes = comboTimeoutMinutes;
        }

        public int getRemainSeconds() {
            return remainSeconds;
        }

        public void setRemainSeconds(int remainSeconds) {
            this.remainSeconds = remainSeconds;
        }

        public int getEmailPayRemainTime() {
            return emailPayRemainTime;
        }

        public void setEmailPayRemainTime(int emailPayRemainTime) {
            this.emailPayRemainTime = emailPayRemainTime;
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

        public String getPayLink() {
            return payLink;
        }

        public void setPayLink(String payLink) {
            this.payLink = payLink;
        }

        public String getOrderDetailLink() {
            return orderDetailLink;
        }

        public void setOrderDetailLink(String orderDetailLink) {
            this.orderDetailLink = orderDetailLink;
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

        /**
         * Generic slot for the major product; canPay tests its runtime type.
         */
        public T getMajorProduct() {
            return majorProduct;
        }

        public void setMajorProduct(T majorProduct) {
            this.majorProduct = majorProduct;
        }

        public M getMinorProducts() {
            return minorProducts;
        }

        public void setMinorProducts(M minorProducts) {
            this.minorProducts = minorProducts;
        }

        public boolean isInsuranceFailed() {
            return insuranceFailed;
        }

        public void setInsuranceFailed(boolean insuranceFailed) {
            this.insuranceFailed = insuranceFailed;
        }

        /**
         * Chooses one of three rules, in order. If the major product is a TopupDetailMajorProduct,
         * metaOrderStatus is checked; otherwise the BRB combo checks mainOrderOutputStatus;
         * otherwise mainOrderStatus is checked. The first matching branch decides. The status
         * field of the chosen branch must be non-null, because equals is called on it and a null
         * throws NullPointerException.
         */
        public boolean canPay() {
            if (getMajorProduct() instanceof TopupDetailMajorProduct) {
                // Payable while the meta status is NOT_PAID or PAID_FAIL; for example, PAID_FAIL
                // returns true and PAID returns false.
                return (getMetaOrderStatus().equals("NOT_PAID") || getMetaOrderStatus().equals("PAID_FAIL"));
            }

            //BRB产品特殊处理
            if ("BRB".equals(comboCode)) {
                // For BRB the output status is compared instead: the Chinese literal must match
                // exactly, while unpaid matches in any case, so UNPAID and Unpaid both return
                // true.
                return (getMainOrderOutputStatus().equals("待支付") || getMainOrderOutputStatus().equalsIgnoreCase("unpaid"));
            }else {
                // Every other order is payable when mainOrderStatus is NOT_PAID or PAID_FAIL,
                // compared case-sensitively, so not_paid returns false.
                return (getMainOrderStatus().equals("NOT_PAID") || getMainOrderStatus().equals("PAID_FAIL"));
            }
        }
    }
}

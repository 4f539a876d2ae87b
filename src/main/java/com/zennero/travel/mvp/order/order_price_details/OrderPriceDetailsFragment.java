/*
 * Renders the price breakdown of one order from the OrderDetailResponse passed in the fragment
 * arguments. onCreateView binds the views and reads the order, the combo code and optional
 * transaction-currency text. It then picks one of two renderers: showCnyDetails when the order was
 * created in CNY or has no order currency, and showNoResult otherwise. Both fill the same rows
 * (order id, time, payment method, deductions, extra fee, total, supplier list, insurance, lounge
 * and oversized luggage) and hide most rows whose amount is zero. The CNY path uses "¥" with the
 * base price fields, and the other path uses the currency* fields with the order's own symbol.
 */
package com.zennero.travel.mvp.order.order_price_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.ui.adapter.SupplierOtaDetailAdapter;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Its state lives in the three fields set in onCreateView; both render methods read them and write
 * only to the bound views.
 */
public class OrderPriceDetailsFragment extends BaseFragment {

    /**
     * Views are bound by ButterKnife.bind in onCreateView and stay null until that call, so every
     * render step must come after it.
     */
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @BindView(R.id.order_time_rl)
    RelativeLayout order_time_rl;
    @BindView(R.id.extra_fee_tv)
    TextView mExtraFee;
    @BindView(R.id.attention_tv)
    TextView mAteention;

    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    // 机票
    @BindView(R.id.supplier_list)
    RelativeLayout mSupplierList; // 供应商布局
    @BindView(R.id.supplier_recycler_view)
    RecyclerView supplierRecyclerView;
    @BindView(R.id.balance_rl)
    RelativeLayout balanceRl;
    @BindView(R.id.balance_price_tv)
    TextView balanceTv;
    @BindView(R.id.ins_amount_tv)
    TextView ins_amount_tv;
    @BindView(R.id.insurance_tv)
    TextView insuranceTv;
    @BindView(R.id.payment_method_layout)
    RelativeLayout paymentMethodLv;
    @BindView(R.id.payment_method_tv)
    TextView paymentMethodTv;
    @BindView(R.id.coupon_layout)
    View couponLayout;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.transaction_currency_layout)
    View transactionCurrencyLayout;
    @BindView(R.id.transaction_currency_price_tv)
    TextView transactionCurrencyPriceTv;
    @BindView(R.id.transaction_currency_notice_tv)
    TextView transactionCurrencyNoticeTv;
    @BindView(R.id.transaction_estimate_tv)
    TextView transactionEstimateTv;
    @BindView(R.id.payfee_layout)
    View payfeeLayout;
    @BindView(R.id.payfee_price_tv)
    TextView payfeeTv;
    @BindView(R.id.insurance_layout)
    View insuranceLayout;
    @BindView(R.id.insurance_price_tv)
    TextView insurancePriceTv;// 保险价格

    @BindView(R.id.coupon_pack_layout)
    View mCounponPackageLayout;// 优惠券包价格布局 (CNY)

    @BindView(R.id.coupon_pack_price_tv)
    TextView mCouponPackagePriceTv;// 优惠券包价格 (CNY)

    @BindView(R.id.lounge_price_layout)
    View mLoungePriceLayout;// 贵宾厅价格布局

    @BindView(R.id.lounge_price_tv)
    TextView mLoungePriceTv;// 贵宾厅价格

    @BindView(R.id.luggage_layout)
    View mLuggageLayout;// 大件行李价格布局

    @BindView(R.id.luggage_price_tv)
    TextView mLuggagePriceTv;// 大件行李价格

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.credit_card_fee_notice_tv)
    View mCreditCardFeeNotice;// 信用卡手续费提示

    @BindView(R.id.balance_ll)
    LinearLayout mBalanceLl;

    /**
     * Order parsed from the "ORDER_DETAIL" argument; both renderers read every amount from its
     * getResult().
     */
    private OrderDetailResponse orderDetailResponse;

    /**
     * Set only when the order's major product is a FlightDetailMajorProduct, otherwise it stays
     * null; the renderers dereference it only for the "FLIGHTS-DEFAULT" combo code, where order
     * time and supplier list come from it.
     */
    private FlightDetailMajorProduct majorProduct;

    /**
     * The default is replaced by the "COMBO_CODE" argument in onCreateView; "FLIGHTS-DEFAULT"
     * enables the order time and supplier rows, while "SUPPLEMENT" and "BRB" change which status
     * drives the card fee notice.
     */
    private String comboCode = "FLIGHTS-DEFAULT";
    /**
     * Ready-to-show text from the "OTHER_CURRENCY" argument; when non-empty the CNY view shows it
     * as-is in the transaction-currency row.
     */
    private String otherCurrency;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderPriceDetailsFragment");

        View view = inflater.inflate(R.layout.fragment_price_detail, container, false);
        // Must run before setTitleAndBackButton and the renderers, which all use bound fields; the
        // returned binder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        setTitleAndBackButton(mTitleTv, getString(R.string.price_details), mBackIv);
        mTitleTv.setTextSize(15.0f);
        Bundle bundle = getArguments();
        orderDetailResponse = bundle.getParcelable("ORDER_DETAIL");
        if (orderDetailResponse.getResult().getMajorProduct() instanceof FlightDetailMajorProduct) {
            majorProduct = (FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct();
        }
        // Overwrites the default value; both renderers call comboCode.equals, so this argument is
        // expected to be present.
        comboCode = bundle.getString("COMBO_CODE");
        otherCurrency = bundle.getString("OTHER_CURRENCY");

        if (orderDetailResponse != null) {
            //人民币订单使用原价格字段，其他货币订单使用下单货币的价格字段
            if (orderDetailResponse.getResult() == null || TextUtils.isEmpty(orderDetailResponse.getResult().createOrderCurrency) || "CNY".equals(orderDetailResponse.getResult().createOrderCurrency)) {
                showCnyDetails();
            } else {
                showNoResult();
            }
        }

        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    /**
     * Fills rows from the currency* string fields of the result and prefixes each amount with
     * createOrderCurrencySymbol; the transaction-currency and coupon package rows are always
     * hidden here, and the card fee notice is decided from the order status at the end.
     */
    private void showNoResult() {
        String payType = orderDetailResponse.getResult().getPayTypeName();
        String createOrderCurrencySymbol = orderDetailResponse.getResult().createOrderCurrencySymbol;

        String extraPaymentFee = orderDetailResponse.getResult().getExtraPaymentFee();

        mOrderTv.setText(orderDetailResponse.getResult().getMetaOrderId());

        // Order time comes from majorProduct, so it is read only for flight combos; other combos
        // hide the whole time row.
        if (comboCode.equals("FLIGHTS-DEFAULT")){
            mOrderTimeTv.setText(majorProduct.getOrderDateDisplay());
        }else {
            order_time_rl.setVisibility(View.GONE);
        }

        //付款方式
        if (!TextUtils.isEmpty(payType)) {
            paymentMethodLv.setVisibility(View.VISIBLE);
            paymentMethodTv.setText(payType);
        }
        // 优惠券抵扣
        String couponPrice = orderDetailResponse.getResult().currencyCouponPrice;
        // A zero coupon amount hides the row; otherwise, e.g. symbol "$" and "15" give "-$"
        // followed by the grouped format of 15.0.
        if (0D == NumberFormatUtil.parseDouble(couponPrice)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", createOrderCurrencySymbol, StringUtils.formatGroupedDouble(Double.parseDouble(couponPrice))));
        }
        //余额抵扣
        String cashBackPrice = orderDetailResponse.getResult().currencyCashBackUsed;
        if (0D == NumberFormatUtil.parseDouble(cashBackPrice)) {
            mBalanceLl.setVisibility(View.GONE);
        } else {
            balanceTv.setText("-" + createOrderCurrencySymbol + NumberFormatUtil.formatAmountUp(cashBackPrice));
        }
        //额外支付手续费
        if (Double.parseDouble(extraPaymentFee) > 0) {
            divider.setVisibility(View.VISIBLE);
            mAteention.setVisibility(View.VISIBLE);
            mExtraFee.setVisibility(View.VISIBLE);
            String amount = NumberFormatUtil.formatAmountUp(extraPaymentFee);
            // The fee is shown with the transaction symbol and amount when that amount is present
            // and the symbol is not "¥"; otherwise the formatted extraPaymentFee goes into
            // extra_fee without any symbol.
            if (!TextUtils.isEmpty(orderDetailResponse.getResult().getTransactionExtraPaymentFee()) && !orderDetailResponse.getResult().getTransactionSymbol().equals("¥")) {
                String transactionAmount = NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().getTransactionExtraPaymentFee());
                mExtraFee.setText(String.format(ResourceUtil.getString(R.string.extra_fee), orderDetailResponse.getResult().getTransactionSymbol() + transactionAmount));
            } else {
                mExtraFee.setText(String.format(ResourceUtil.getString(R.string.extra_fee), amount));
            }
        } else {
            mExtraFee.setVisibility(View.GONE);
        }

        // currencyTotalPrice is parsed and turned back into text before formatting, e.g. "1200"
        // becomes 1200.0, then "1200.0" goes through formatAmountUp and gets the symbol prefix.
        String price = String.format("%s%s", createOrderCurrencySymbol, NumberFormatUtil.formatAmountUp("" + NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyTotalPrice)));
        totalPriceTv.setText(price);

        //交易货币
        transactionCurrencyNoticeTv.setVisibility(View.GONE);
        // Both transaction-currency views are hidden in this path, so the "1."/"2." numbering done
        // in showCnyDetails never applies here.
        transactionCurrencyLayout.setVisibility(View.GONE);


        //供应商信息
        if (comboCode.equals("FLIGHTS-DEFAULT")) {
            mSupplierList.setVisibility(View.VISIBLE);
            //行李价格，为0时使用附加产品的行李价格
            double baggagePrice  =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyBaggagePrice);
            // A non-positive baggage price falls back to the minor-product baggage price, e.g. 0
            // with currencyMinorBaggagePrice "80" passes 80.0 to the adapter.
            if (baggagePrice <=0){
                baggagePrice =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyMinorBaggagePrice);
            }

            double invoicePostPrice  = 0;
            double invoiceTaxPrice  = 0;

            //有发票时取发票邮寄费和税费
            if(orderDetailResponse.getResult().getInvoiceInfo() != null && orderDetailResponse.getResult().getInvoiceInfo().getInvoices() != null && orderDetailResponse.getResult().getInvoiceInfo().getInvoices().size() > 0) {
                invoicePostPrice =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyInvoicePostPrice);
                invoiceTaxPrice =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyInvoiceTaxPrice);
            }

            //票价 + 税
             double cnyfare =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyFarePrice) + NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyTaxPrice);

            // The adapter gets the supplier order details of majorProduct together with the totals
            // above and the order currency symbol.
            SupplierOtaDetailAdapter supplierOtaDetailAdapter = new SupplierOtaDetailAdapter(majorProduct.isDomestic(), majorProduct.getSupplierOrderDetails(), majorProduct.isMagic(), cnyfare , baggagePrice,invoicePostPrice,invoiceTaxPrice,createOrderCurrencySymbol);
            supplierRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list runs no nested scrolling of its own, and setHasFixedSize(false) lets its
            // size follow its content.
            supplierRecyclerView.setNestedScrollingEnabled(false);
            supplierRecyclerView.setHasFixedSize(false);
            supplierRecyclerView.setAdapter(supplierOtaDetailAdapter);
        }
        //保险
        double insurancePrice = 0D;
        List insuranceList = new ArrayList();
        // The minor products are cast to FlightDetailMinorProduct, so when non-null they must be
        // of that type; each insured id is collected only once.
        if (orderDetailResponse.getResult().getMinorProducts() != null && ((FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts()).getInsurances() != null) {
            insurancePrice = NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyInsurancePrice);
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem item : ((FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts()).getInsurances().getInsuranceOrderItemList()) {
                if (!insuranceList.contains(item.getInsuredId())) {
                    insuranceList.add(item.getInsuredId());
                }
            }
        }

        // The insurance amount is concatenated as a raw double without formatAmountUp, e.g. 30
        // shows as the symbol plus "30.0".
        if (insurancePrice > 0) {
                    insurancePriceTv.setText(String.format("%s%s", createOrderCurrencySymbol, "" + insurancePrice));
                insuranceTv.setText(insuranceTv.getText());
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        // The coupon package row is shown only in the CNY view.
        mCounponPackageLayout.setVisibility(View.GONE);
        double loungePrice  =  NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyLoungePrice);

        // 贵宾厅价格布局
        if (loungePrice > 0) {
            mLoungePriceLayout.setVisibility(View.VISIBLE);
            mLoungePriceTv.setText(String.format("%s%s", createOrderCurrencySymbol, NumberFormatUtil.formatAmountUp("" + loungePrice)));
        } else {
            mLoungePriceLayout.setVisibility(View.GONE);
        }
        double brbPrice = 0;
        // A null or non-numeric currencyBrbPrice is caught here and leaves brbPrice at 0, which
        // hides the luggage row.
        try {
            brbPrice  =  Double.parseDouble(orderDetailResponse.getResult().currencyBrbPrice);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 大件行李价格布局
        if (brbPrice > 0) {
            mLuggageLayout.setVisibility(View.VISIBLE);
            mLuggagePriceTv.setText(String.format("%s%s", createOrderCurrencySymbol, NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().currencyBrbPrice)));
        } else {
            mLuggageLayout.setVisibility(View.GONE);
        }
        // Picks the status that controls the card fee notice. It uses the main order status by
        // default. For "SUPPLEMENT" it uses the output status, or the top-up product's status when
        // that is null. For "BRB" it uses the meta order status.
        String status ="";
        if(orderDetailResponse != null && orderDetailResponse.getResult() != null){
            status = orderDetailResponse.getResult().getMainOrderStatus();
        }
        if("SUPPLEMENT".equals(comboCode)){
            if(orderDetailResponse != null && orderDetailResponse.getResult() != null){
                if(orderDetailResponse.getResult().getMainOrderOutputStatus() != null){
                    status = orderDetailResponse.getResult().getMainOrderOutputStatus();
                }else if(orderDetailResponse.getResult().getMajorProduct() != null && orderDetailResponse.getResult().getMajorProduct() instanceof TopupDetailMajorProduct){
                    status =((TopupDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getOrderStatus();
                }
            }

        }
        if("BRB".equals(comboCode)){
            if(orderDetailResponse != null && orderDetailResponse.getResult() != null){
                status = orderDetailResponse.getResult().getMetaOrderStatus();
            }
        }
        // The notice shows only for the listed statuses, e.g. combo "BRB" with meta status "PAID"
        // shows it; a null or any other status hides it.
        if( status != null && ( status.equals("TICKETING") || status.equals("ORDER_PAID") ||status.equals("PAID_SUCCESS") || status.equals("PENDING")|| status.equals("SUCCESS") || status.equals("PAID") )){
            mCreditCardFeeNotice.setVisibility(View.VISIBLE);
        }else{
            mCreditCardFeeNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Fills rows from the base price fields and getters, always with "¥"; unlike the other path it
     * also handles the transaction-currency notice and the coupon package row, and it leaves the
     * card fee notice untouched.
     */
    private void showCnyDetails() {
        String payType = orderDetailResponse.getResult().getPayTypeName();
        String couponPrice = orderDetailResponse.getResult().getCouponDiscount();
        String priceToPay = orderDetailResponse.getResult().getPriceToPay();
        String extraPaymentFee = orderDetailResponse.getResult().getExtraPaymentFee();

        mOrderTv.setText(orderDetailResponse.getResult().getMetaOrderId());

        if (comboCode.equals("FLIGHTS-DEFAULT")){
            mOrderTimeTv.setText(majorProduct.getOrderDateDisplay());
        }else {
            order_time_rl.setVisibility(View.GONE);
        }

        //付款方式
        if (!TextUtils.isEmpty(payType)) {
            paymentMethodLv.setVisibility(View.VISIBLE);
            paymentMethodTv.setText(payType);
        }
        // 优惠券抵扣
        if (0D == Double.parseDouble(couponPrice)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", "¥", StringUtils.formatGroupedDouble(Double.parseDouble(couponPrice))));
        }
        //余额抵扣
        if(orderDetailResponse.getResult().getCashBackUsed() == null || orderDetailResponse.getResult().getCashBackUsed().equals("0") || orderDetailResponse.getResult().getCashBackUsed().equals("0.00") ){
            mBalanceLl.setVisibility(View.GONE);
        }else{
            balanceTv.setText("-¥"+NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().getCashBackUsed()));
        }


        //额外支付手续费
        if (Double.parseDouble(extraPaymentFee) > 0) {
            divider.setVisibility(View.VISIBLE);
            mAteention.setVisibility(View.VISIBLE);
            mExtraFee.setVisibility(View.VISIBLE);
            String amount = NumberFormatUtil.formatAmountUp(extraPaymentFee);
            if (!TextUtils.isEmpty(orderDetailResponse.getResult().getTransactionExtraPaymentFee()) && !orderDetailResponse.getResult().getTransactionSymbol().equals("¥")) {
                String transactionAmount = NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().getTransactionExtraPaymentFee());
                mExtraFee.setText(String.format(ResourceUtil.getString(R.string.extra_fee), orderDetailResponse.getResult().getTransactionSymbol() + transactionAmount));
            } else {
                mExtraFee.setText(String.format(ResourceUtil.getString(R.string.extra_fee), amount));
            }
        } else {
            mExtraFee.setVisibility(View.GONE);
        }

        // The total shown is priceToPay as given, not a sum of the rows above.
        String price = String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(priceToPay));
        totalPriceTv.setText(price);

        //交易货币
        if (!TextUtils.isEmpty(otherCurrency)) {
            divider.setVisibility(View.VISIBLE);
            mAteention.setVisibility(View.VISIBLE);
            transactionCurrencyLayout.setVisibility(View.VISIBLE);
            transactionCurrencyNoticeTv.setVisibility(View.VISIBLE);
            transactionCurrencyPriceTv.setText(otherCurrency);
            if (!orderDetailResponse.getResult().isOrderPayed() && !CurrencyManager.isSupportedCode(CurrencyManager.getCurrencyCode())) {
                transactionEstimateTv.setVisibility(View.VISIBLE);
            }
        }else{
            transactionCurrencyLayout.setVisibility(View.GONE);
            transactionCurrencyNoticeTv.setVisibility(View.GONE);
        }

        // Runs after both the fee and transaction-currency visibility are settled; when both
        // notices show, they get "1." and "2." prefixes on their existing text.
        if(transactionCurrencyNoticeTv.getVisibility() == View.VISIBLE && mExtraFee.getVisibility() == View.VISIBLE){
            mExtraFee.setText("1."+(mExtraFee.getText()));
            transactionCurrencyNoticeTv.setText("2."+transactionCurrencyNoticeTv.getText());
        }
        //供应商信息
        if (comboCode.equals("FLIGHTS-DEFAULT")) {
            mSupplierList.setVisibility(View.VISIBLE);

            // Here the baggage fee comes from majorProduct and must be numeric; a non-positive
            // value falls back to the minor-product baggage price.
            double baggagePrice = Double.parseDouble(majorProduct.getTotalBaggageFee());
            if (baggagePrice <= 0) {
                baggagePrice = NumberFormatUtil.parseDouble(orderDetailResponse.getResult().currencyMinorBaggagePrice);
            }


            double invoicePostPrice = 0;
            double invoiceTaxPrice = 0;
            if(orderDetailResponse.getResult().getInvoiceInfo() != null && orderDetailResponse.getResult().getInvoiceInfo().getInvoices() != null && orderDetailResponse.getResult().getInvoiceInfo().getInvoices().size() > 0) {
                // In this path postage and tax come from the first invoice only.
                invoicePostPrice = orderDetailResponse.getResult().getInvoiceInfo().getInvoices().get(0).getPostFee();
                invoiceTaxPrice = orderDetailResponse.getResult().getInvoiceInfo().getInvoices().get(0).getTax();
            }

            // Fare plus tax is summed from the major product's getters and passed to the adapter
            // with "¥".
            SupplierOtaDetailAdapter supplierOtaDetailAdapter = new SupplierOtaDetailAdapter(majorProduct.isDomestic(), majorProduct.getSupplierOrderDetails(), majorProduct.isMagic(), majorProduct.getTotalFare() + majorProduct.getTotalTax(), baggagePrice,invoicePostPrice,invoiceTaxPrice,"¥");
            supplierRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            supplierRecyclerView.setNestedScrollingEnabled(false);
            supplierRecyclerView.setHasFixedSize(false);
            supplierRecyclerView.setAdapter(supplierOtaDetailAdapter);
        }

        //保险
        double amount = 0D;
        List insuranceList = new ArrayList();
        if (orderDetailResponse.getResult().getMinorProducts() != null && ((FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts()).getInsurances() != null) {
            // The insurance amount is the total price held by the insurances object, shown later
            // as a raw double like the other path.
            amount = ((FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts()).getInsurances().getInsuranceTotalPrice();
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem item : ((FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts()).getInsurances().getInsuranceOrderItemList()) {
                if (!insuranceList.contains(item.getInsuredId())) {
                    insuranceList.add(item.getInsuredId());
                }
            }
        }
        if (amount > 0) {
            insurancePriceTv.setText(String.format("%s%s", "¥", "" + amount));
            insuranceTv.setText(insuranceTv.getText());
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        // The coupon package price is shown formatted with "¥" only when positive.
        if (orderDetailResponse.getResult().getCouponPackagePrice() > 0) {
            mCounponPackageLayout.setVisibility(View.VISIBLE);
            mCouponPackagePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp("" + orderDetailResponse.getResult().getCouponPackagePrice())));
        } else {
            mCounponPackageLayout.setVisibility(View.GONE);
        }

        // The lounge amount here comes from getLoungePrice rather than the currency* string field.
        if (orderDetailResponse.getResult().getLoungePrice() > 0) {
            mLoungePriceLayout.setVisibility(View.VISIBLE);
            mLoungePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp("" + orderDetailResponse.getResult().getLoungePrice())));
        } else {
            mLoungePriceLayout.setVisibility(View.GONE);
        }

        double brbPrice = 0;
        // As in the other path, a failed parse leaves 0 and hides the luggage row; a positive
        // amount is shown after "¥".
        try {
            brbPrice  =  Double.parseDouble(orderDetailResponse.getResult().currencyBrbPrice);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 大件行李价格布局
        if (brbPrice > 0) {
            mLuggageLayout.setVisibility(View.VISIBLE);
            mLuggagePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().currencyBrbPrice)));
        } else {
            mLuggageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

}

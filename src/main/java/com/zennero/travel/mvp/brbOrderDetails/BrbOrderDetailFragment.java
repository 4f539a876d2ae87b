/*
 * Shows one BRB service order linked to a flight order. start puts both order ids and an optional
 * after-payment flag in the arguments. onCreateView reads them and asks OrderDetailPresenter to
 * fetch the order. showOrderDetail stores the response and fills in the status, the pay countdown,
 * the total and the per-person service lines. Click handlers read the stored response and first
 * structure product, so they rely on a loaded order. When opened after payment, back and
 * isDisplayable go home and open the full order list.
 */
package com.zennero.travel.mvp.brbOrderDetails;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.BrbOrderDetailMajorProduct;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.insuranceDetail.FlightInsuranceDetailFragment;
import com.zennero.travel.mvp.order.order_price_details.BrbOrderPriceDetailFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

public class BrbOrderDetailFragment extends BaseFragment implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.left_arrow_iv)
    View back;
    @BindView(R.id.brb_order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.brb_order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.brb_order_time_tv)
    TextView orderDateTv;
    @BindView(R.id.brb_ticket_info_cv)
    View ticketInfoCv;
    @BindView(R.id.brb_service_detail_cv)
    View serviceDetailCv;
    @BindView(R.id.brb_pay_btn)
    TextView payBtn;
    @BindView(R.id.brb_total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.brb_service_fees_tv)
    TextView serviceFeeTv;
    @BindView(R.id.brb_service_number)
    TextView serviceNumTv;
    @BindView(R.id.brb_service_flight_tv)
    TextView serviceFlightTv;
    @BindView(R.id.brb_cancel_record_tv)
    TextView cancelRecordTv;
    @BindView(R.id.brb_right_iv)
    ImageView brbRightIv;
    @BindView(R.id.brb_cancel_record_down_tv)
    TextView cancelRecordDownTv;
    @BindView(R.id.brb_right_down_iv)
    ImageView brbRightDownIv;

    private OrderDetailPresenter presenter;
    /**
     * Flight order this BRB order belongs to; passed on to payment, insurance detail and flight
     * detail screens.
     */
    private String originalFlightOrderId;
    private String brbOrderId;
    /**
     * Latest fetched response; replaced on each showOrderDetail.
     */
    private OrderDetailResponse orderDetail;
    private boolean fromPaymentCompleted;
    /**
     * At most one countdown exists; it is created once and cancelled and cleared in onDestroyView.
     */
    private CountDownTimer countDownTimer;
    private BrbOrderDetailMajorProduct majorProduct;
    /**
     * First structure product of the major product, kept for the service detail and price detail
     * taps.
     */
    private FlightDetailMinorProduct.StructureProductsBean structureProduct;
    /**
     * Content of the first status of the first detail entry; shown in the service flight line.
     */
    private String flightStatus;

    /**
     * Without the flag, getBoolean in onCreateView reads the missing key as false.
     */
    public static void start(String originalFlightOrderId, String brbOrderId) {
        BrbOrderDetailFragment fragment = new BrbOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("original_flight_order_id", originalFlightOrderId);
        args.putString("brb_order_id", brbOrderId);
        fragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    public static void start(String originalFlightOrderId, String brbOrderId, boolean fromPaymentCompleted) {
        BrbOrderDetailFragment fragment = new BrbOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("original_flight_order_id", originalFlightOrderId);
        args.putString("brb_order_id", brbOrderId);
        args.putBoolean("from_payment_completed", fromPaymentCompleted);
        fragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_brb_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new OrderDetailPresenter(this);
        Bundle args = getArguments();
        brbOrderId = args.getString("brb_order_id");
        originalFlightOrderId = args.getString("original_flight_order_id");
        fromPaymentCompleted = args.getBoolean("from_payment_completed");
        // Without a BRB order id no fetch is made and no progress layout is shown.
        if (!TextUtils.isEmpty(brbOrderId)) {
            activity.showProgressLayout();
            presenter.fetchOrderDetail(brbOrderId);
        }
        return view;
    }

    @OnClick({R.id.brb_pay_btn, R.id.brb_service_detail_cv, R.id.brb_copy_tv, R.id.left_arrow_iv, R.id.brb_associated_flight_tv, R.id.brb_total_price_tv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) return;

        switch (view.getId()) {
            case R.id.brb_pay_btn:
                if (!activity.checkNetworkIsEnable()) return;
                // Payment is opened with the order's combo code and meta order id, with the
                // original flight order id passed along.
                PaymentFragment.openWithBrbOrder(App.mCurrentActivity, orderDetail.getResult().getComboCode(),
                        orderDetail.getResult().getMetaOrderId(), false, false, false, originalFlightOrderId);
                break;
            case R.id.brb_service_detail_cv:
                if (!activity.checkNetworkIsEnable()) return;
                FlightInsuranceDetailFragment.openStructureInsurance(originalFlightOrderId, structureProduct,
                        structureProduct.getBrbOrderId());
                break;
            case R.id.brb_copy_tv:
                // Copies the order number exactly as currently shown.
                InputUtil.setClipData(R.drawable.icon_copied,
                        orderNoTv.getText().toString(),
                        R.string.had_copy);
                break;
            case R.id.left_arrow_iv:
                // After payment, back leaves to home and the "ALL" order list instead of popping
                // this screen.
                if (fromPaymentCompleted) {
                    activity.goHome();
                    ((MainActivity) activity).showOrderList("ALL");
                } else {
                    goBack();
                }
                break;
            case R.id.brb_associated_flight_tv:
                FlightsOrderDetailFragment.open(this, originalFlightOrderId);
                break;
            case R.id.brb_total_price_tv:
                // The price detail screen gets the BRB price, the currency symbol, the passenger
                // count and the total price in its arguments.
                Bundle bundle = new Bundle();
                BrbOrderPriceDetailFragment brbOrderPriceDetailFragment = new BrbOrderPriceDetailFragment();
                bundle.putString("BRB_CURRENCY_BRB_PRICE",
                        orderDetail.getResult().currencyBrbPrice);
                bundle.putString("BRB_CREATE_ORDER_CURRENCY_SYMBOL",
                        orderDetail.getResult().createOrderCurrencySymbol);
                bundle.putInt("BRB_PASSENGER_NUM",
                        structureProduct.getTotalNum());
                bundle.putString("BRR_CURRENCY_TOTAL_PRICE",
                        orderDetail.getResult().getCurrencyTotalPrice());
                brbOrderPriceDetailFragment.setArguments(bundle);
                activity.addFragmentView(brbOrderPriceDetailFragment,this);
                break;
        }
    }

    /**
     * When opened after payment, redirects to home and the "ALL" order list and returns true;
     * otherwise returns false.
     */
    @Override
    public boolean isDisplayable() {
        if (fromPaymentCompleted) {
            activity.goHome();
            ((MainActivity) activity).showOrderList("ALL");
            return true;
        }
        return false;
    }

    @Override
    public void showOrderDetail(OrderDetailResponse orderDetail) {
        back.setVisibility(View.VISIBLE);
        this.orderDetail = orderDetail;
        ticketInfoCv.setVisibility(View.VISIBLE);
        serviceDetailCv.setVisibility(View.VISIBLE);
        updateOrderDetail(orderDetail);
    }

    private void updateOrderDetail(OrderDetailResponse orderDetail) {
        // The major product is cast to the BRB type, so the response must carry one.
        majorProduct = (BrbOrderDetailMajorProduct) orderDetail.getResult().getMajorProduct();
        orderStatusTv.setText(orderDetail.getResult().getMainOrderOutputStatus());
        // Pay is offered only when the order can be paid, the member is logged in and time
        // remains.
        if (this.orderDetail.getResult().canPay()
                && MemberAccount.isLogin()
                && this.orderDetail.getResult().getRemainSeconds() > 0) {
            payBtn.setVisibility(View.VISIBLE);
            // Only the first qualifying response starts a timer. For example, 900 remaining
            // seconds gives a 900000 ms countdown ticking each second; later fetches keep that
            // running timer.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(this.orderDetail.getResult()
                        .getRemainSeconds() * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks can arrive after the view or activity is gone; they are skipped
                        // then.
                        if (activity == null || orderStatusTv == null) return;
                        updateCountdown((int) millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out the order is fetched again, so the status and pay
                        // button come from the new response.
                        presenter.fetchOrderDetail(brbOrderId);
                    }
                };
                countDownTimer.start();
            }
        } else {
            payBtn.setVisibility(View.GONE);
            // Stops the countdown once the order no longer qualifies for payment.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        totalPriceTv.setText(orderDetail.getResult().getCreateOrderCurrencySymbol() + orderDetail.getResult().currencyBrbPrice);

        orderNoTv.setText(this.orderDetail.getResult().getMetaOrderId());
        orderDateTv.setText(DateUtils.formatDefaultDateTime(this.orderDetail.getResult().getCreatedTime()));
        // Takes only the first structure product, its first detail and that detail's first status;
        // if a list is empty or null, the earlier values stay.
        if (majorProduct.getStructureProducts() != null && majorProduct.getStructureProducts().size() > 0) {
            structureProduct = majorProduct.getStructureProducts().get(0);
            if (structureProduct.getDetailList() != null &&
                    structureProduct.getDetailList().size() > 0) {
                FlightDetailMinorProduct.StructureProductsBean.DetailListBean ticketInfo =
                        structureProduct.getDetailList().get(0);
                if (ticketInfo.getDetailStatus() != null &&
                        ticketInfo.getDetailStatus().size() > 0) {
                    flightStatus = ticketInfo.getDetailStatus().get(0).getContent();
                }
            }
        }
        // A zero passenger count skips the service lines, which also avoids dividing by zero.
        if (structureProduct != null && structureProduct.getTotalNum() != 0) {
            int totalNum = structureProduct.getTotalNum();

            double total = Double.parseDouble(this.orderDetail.getResult().getCurrencyTotalPrice());
            // Per-person price, e.g. a total of "300" for 3 people gives 100.0 before formatting.
            double single = total / totalNum;

            LogUtil.debug("Lena", "single = " + single + " total = " + total + "totalNum = " + totalNum);

            String singlePrice =  this.orderDetail.getResult().createOrderCurrencySymbol + NumberFormatUtil.formatAmountUp(String.valueOf(single));
            // For any currency other than yuan, the line becomes "¥" plus base price per person,
            // followed by the local per-person price in full-width brackets. The cancel record
            // uses the lower text and icon.
            if (!"¥".equals(this.orderDetail.getResult().createOrderCurrencySymbol.trim())) {
                double baseTotal = Double.parseDouble(this.orderDetail.getResult().getBasePrice());
                singlePrice = "¥" + NumberFormatUtil.formatAmountUp(String.valueOf(baseTotal / totalNum)) + "（" + singlePrice + "）";
                cancelRecordDownTv.setVisibility(showNoResult() ? View.VISIBLE : View.GONE);
                brbRightDownIv.setVisibility(showNoResult() ? View.VISIBLE : View.GONE);
                // The right icon is shown exactly when the lower icon is hidden.
                brbRightIv.setVisibility(brbRightDownIv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                cancelRecordTv.setVisibility(showNoResult() ? View.VISIBLE : View.GONE);
            }

            LogUtil.debug("Lena", "total = " + total + " singlePrice = " + singlePrice);
            // Chinese gets "/人", other languages " per person".
            serviceFeeTv.setText(new StringBuilder().append(getString(R.string.brb_service_fees)).append("  ").
                    append(singlePrice).append(LanguageUtils.isChinese() ? "/人" : " per person").toString());

            serviceNumTv.setText(new StringBuilder().append(getString(R.string.brb_service_number)).append("  ").
                    append(LanguageUtils.isChinese() ? totalNum + "份" : totalNum).toString());

            serviceFlightTv.setText(getString(R.string.brb_service_flight) + "  " + flightStatus);
        }


    }

    /**
     * True when any status of any detail in the current structure product has a non-empty cancel
     * date. It is only called after structureProduct was checked non-null.
     */
    private boolean showNoResult() {
        if (structureProduct.getDetailList() == null) return false;
        for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean detailListBean : structureProduct.getDetailList()) {
            if (detailListBean.getDetailStatus() == null) continue;
            for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean.DetailStatusBean detailStatusBean : detailListBean.getDetailStatus()) {
                if (!TextUtils.isEmpty(detailStatusBean.getCancelDate())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Converts milliseconds to whole seconds, formats them as clock text, puts it in the payment
     * message and bolds the first place that text appears.
     */
    private void updateCountdown(int millisUntilFinished) {
        String time = DateUtils.formatMinutesAsClock(millisUntilFinished / 1000);
        String displayText = String.format(getString(R.string.payment_time_text1), time);
        int position = displayText.indexOf(time);
        SpannableStringBuilder ssb = new SpannableStringBuilder(displayText);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), position, position + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderStatusTv.setText(ssb);
    }

    @Override
    public void showEmpty() {
        // An empty result reuses the activity's progress layout.
        activity.showProgressLayout();
    }

    @Override
    public void hideLoading() {
        activity.hideProgressLayout();
    }

    @Override
    public void onDestroyView() {
        // Cancelling and clearing the timer stops ticks against a destroyed view and lets a
        // recreated view start a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}

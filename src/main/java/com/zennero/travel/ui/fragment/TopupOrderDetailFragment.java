/*
 * Shows the detail of one top-up order whose id comes in the "topup" argument that newInstance
 * sets. onCreateView binds the views and, when an id is present, hides the content and calls
 * showNoResult, which fetches the order after a one-second delay; a successful response is stored
 * and drawn by bindOrderDetail. For an unpaid order with time left, a countdown replaces the
 * status text each second and reloads the order when it runs out. The click handlers read the
 * stored response to open chat, payment or the original order, so those actions depend on a load
 * having succeeded.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.OrderStatusUtils;
import com.fenvotor.view.sharpview.SharpTextView;

public class TopupOrderDetailFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.order_id_topup)
    TextView mOrderIdTopup;
    @BindView(R.id.more_iv)
    ImageView mMoreIv;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @BindView(R.id.booking_number_tv)
    TextView mBookingNumberTv;
    @BindView(R.id.copy_tv)
    CornerButton mCopyTv;
    @BindView(R.id.booking_time_tv)
    TextView mBookingTimeTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.selector_iv)
    ImageView mSelectorIv;
    @BindView(R.id.type_layout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.desc_topup_tv1)
    TextView mDescTopupTv1;
    @BindView(R.id.desc_topup_tv2)
    TextView mDescTopupTv2;
    @BindView(R.id.price_topup_tv1)
    TextView mPriceTopupTv1;
    @BindView(R.id.price_topup_tv2)
    TextView mPriceTopupTv2;
    @BindView(R.id.notice_tv1)
    TextView mNoticeTv1;
    @BindView(R.id.notice_tv2)
    TextView mNoticeTv2;
    @BindView(R.id.desc_rl)
    RelativeLayout mDescRl;
    @BindView(R.id.desc_subject_rl)
    RelativeLayout mDescSubjectRl;
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.estimated_tv)
    TextView mEstimatedTv;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.service_tv)
    CornerTextView mServiceTv;
    @BindView(R.id.order_view_sv)
    NestedScrollView mOrderViewSv;
    @BindView(R.id.pay_btn)
    SharpTextView mPayBtn;

    /**
     * Set only from a response with result code 200, so it stays null until the first load
     * succeeds.
     */
    private OrderDetailResponse orderDetailResponse;
    private String topupOrderId;
    /**
     * Holds at most one timer; onDestroyView cancels and clears it.
     */
    private CountDownTimer countDownTimer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_view_topup, container, false);
        // Binds into the unbinder inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topupOrderId = bundle.getString("topup");
        }
        // With no id nothing is requested. INVISIBLE rather than GONE keeps the content's space,
        // so the page does not jump when the data appears.
        if(!TextUtils.isEmpty(topupOrderId)){
            mContentLl.setVisibility(View.INVISIBLE);
            showNoResult();
        }
        return rootView;
    }
    protected void showNoResult() {
        // Also the reload path when the countdown finishes.
        activity.showProgressLayout();
        // Requests the detail under the "SUPPLEMENT" order type. A null response, or any result
        // code other than 200, only hides the progress layout and leaves whatever was drawn
        // before.
        final GsonRequest request = OrderApi2.getOrderDetail(
                "SUPPLEMENT",
                new OrderDetailRequest(topupOrderId),
                new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(OrderDetailResponse response) {
                        activity.hideProgressLayout();
                        if (response == null || response.getResultCode() != 200) {
                            return;
                        }
                        orderDetailResponse = response;
                        bindOrderDetail();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        activity.hideProgressLayout();
                    }
                }
        );
        // The send waits 1000 ms on a Handler for the calling thread's looper, and the progress
        // layout shows during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiHelper.sendRequest(request, TopupOrderDetailFragment.this);
            }
        }, 1000);
    }

    private void bindOrderDetail() {
        // The response can arrive after the view is destroyed, when there is nothing to draw into.
        if (getView() == null) {
            return;
        }
        mContentLl.setVisibility(View.VISIBLE);
        String orderStatus = OrderStatusUtils.getOrderStatusText(orderDetailResponse
                .getResult().getMetaOrderStatus());
        mOrderStatusTv.setText(orderStatus);
        // A missing total, or one of exactly "0.00", in the order currency switches to the yuan
        // amount: priceToPay plus extraPaymentFee when the fee is positive. For example, "100.5"
        // and "2" give 102.5.
        // The comparison is on the string, so "0" or "0.0" do not match.
        if(orderDetailResponse.getResult().currencyTotalPrice == null || "0.00".equals(orderDetailResponse
                .getResult().currencyTotalPrice)){
            String priceToPay = orderDetailResponse.getResult().getPriceToPay();
            String extraPaymentFee = orderDetailResponse.getResult().getExtraPaymentFee();
            // Both strings must parse as numbers; null or non-numeric text throws here and stops
            // the rest of the binding.
            Double priceToPayDouble = Double.parseDouble(priceToPay);
            Double extraPaymentFeeDouble = Double.parseDouble(extraPaymentFee);
            if(extraPaymentFeeDouble>0){
                priceToPayDouble=priceToPayDouble+extraPaymentFeeDouble;
            }
            String priceToPayStr = "" + priceToPayDouble;
            mTotalPriceTv.setText(String.format("%s %s", "¥", NumberFormatUtil.formatAmountUp(priceToPayStr)));
        }else {
            mTotalPriceTv.setText(String.format("%s %s", orderDetailResponse.getResult().createOrderCurrencySymbol,
                    NumberFormatUtil.formatAmountUp(""+orderDetailResponse.getResult().currencyTotalPrice)));
        }
        // The status must be non-null here. An unpaid order shows the pay button only to a
        // logged-in user while seconds remain.
        if (orderDetailResponse.getResult().getMetaOrderStatus().equals("NOT_PAID")) {
            if (MemberAccount.isLogin() && orderDetailResponse.getResult().getRemainSeconds() > 0) {
                mPayBtn.setVisibility(View.VISIBLE);
                // Only the first bind creates a timer, so reloads do not stack them; after a timer
                // finishes the field stays set, so a reload that is still unpaid starts no new
                // countdown.
                if(countDownTimer==null){
                    // Runs for remainSeconds times 1000 ms, with a tick each second.
                    countDownTimer = new CountDownTimer(orderDetailResponse.getResult().getRemainSeconds() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick writes into the status view, replacing the status text set
                            // above with the countdown line.
                            if (activity != null && mOrderStatusTv != null)
                                updateCountdownText((int) millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out the order is fetched again, so the status shown
                            // comes from the server.
                            showNoResult();
                        }

                    };
                    countDownTimer.start();
                }
            }else {
                mPayBtn.setVisibility(View.GONE);
            }

        } else {
            mPayBtn.setVisibility(View.GONE);
        }
        // Assumes the major product of a supplement order is a TopupDetailMajorProduct; any other
        // type throws ClassCastException.
        TopupDetailMajorProduct majorProduct = (TopupDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct();

        mDescTopupTv2.setText(majorProduct.getSupplementItem());
        // Makes the same choice as the total above, but the yuan branch shows priceToPay alone,
        // without extraPaymentFee.
        if (orderDetailResponse
                .getResult().getCurrencyTotalPrice() != null&& !"0.00".equals(orderDetailResponse
                        .getResult().getCurrencyTotalPrice())) {
            mPriceTopupTv2.setText(String.format("%s %s", orderDetailResponse.getResult().createOrderCurrencySymbol,
                    NumberFormatUtil.formatAmountUp(orderDetailResponse.getResult().getCurrencyTotalPrice())));
        }else {
            mPriceTopupTv2.setText(String.format("%s %s", "¥", NumberFormatUtil.formatAmountUp(orderDetailResponse
                    .getResult().getPriceToPay())));
        }
        mNoticeTv2.setText(majorProduct.getDescription());

        mBookingNumberTv.setText(majorProduct.getId());

        // The creation time is shown in GMT+8 whatever the device's zone, and the zone label is
        // appended.
        String bookingTime = DateUtils.formatInGmt8(majorProduct.getCreateAt(),
                "yyyy-MM-dd HH:mm");
        bookingTime = bookingTime + " (GMT+08:00)";
        mBookingTimeTv.setText(bookingTime);

        // Marks the order as read in the message centre when the product has an id.
        if (majorProduct != null && !TextUtils.isEmpty(majorProduct.getId())) {
            MessageCenterPresenter.getInstance().markOrderRead(majorProduct.getId());
        }

    }

    private void updateCountdownText(int millisUntilFinished) {
        // Integer division drops the partial second: 125400 ms gives 125.
        int seconds = millisUntilFinished / 1000;

        String countdownStr = DateUtils.formatMinutesAsClock(seconds);

        String text = String.format(getString(R.string.payment_time_text4),
                countdownStr);

        // Takes the first occurrence of the countdown text in the formatted string, and the bold
        // span covers exactly those characters.
        int indexOfCountdownStr = text.indexOf(countdownStr);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfCountdownStr,
                indexOfCountdownStr + countdownStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOrderStatusTv.setText(builder);
    }
    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from reaching views that are about to be unbound; nulling the field lets a
        // recreated view start a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public static TopupOrderDetailFragment newInstance(String orderId) {
        // The id goes into the arguments so that it survives fragment recreation.
        TopupOrderDetailFragment fragment = new TopupOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topup", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.left_arrow_iv, R.id.service_tv, R.id.copy_tv, R.id.pay_btn,R.id.more_iv,R.id.type_layout})
    @Instrumented
    public void onClick(View view) {
        // The analytics hook runs for every click, including taps that the guard below drops.
        VdsAgent.onClick(this, view);
        // Ignores repeated taps that App.isDoubleRequest judges too close together.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_arrow_iv:
                goBack();
                break;
            case R.id.more_iv:
            case R.id.service_tv:
                // Before the detail loads, the chat opens with a null message; after a load, the
                // message carries the product id.
                String orderInfo = null;
                if (orderDetailResponse != null) {
                    TopupDetailMajorProduct majorProduct = (TopupDetailMajorProduct) orderDetailResponse.getResult()
                            .getMajorProduct();
                    orderInfo = String.format(getContext().getResources().getString(R.string.udesk_top_up_order_msg),
                            majorProduct.getId());
                }
                UdeskSDKConnector.getInstance().startChat(orderInfo);
                break;
            case R.id.pay_btn:
                // Reads the stored response; the button only becomes visible after a successful
                // bind.
                PaymentFragment.open(activity, orderDetailResponse.getResult().getComboCode(),
                        orderDetailResponse.getResult().getMetaOrderId(), false, false);
                break;
            case R.id.type_layout:
                TopupDetailMajorProduct majorProduct = (TopupDetailMajorProduct) orderDetailResponse.getResult()
                        .getMajorProduct();
                // Opens the order the top-up belongs to, chosen by its combo code; any code other
                // than these two does nothing.
                if(majorProduct.getOriginalComboCode().equals("FLIGHTS-DEFAULT")){
                    FlightsOrderDetailFragment.open( this, majorProduct.getOriginalOrder());
                }else if(majorProduct.getOriginalComboCode().equals("HOTEL-DEFAULT")){
                    HotelOrderDetailFragment.openOrderDetail(majorProduct.getOriginalOrder(),false,null);
                }
                break;
            case R.id.copy_tv:
                // Copies the booking number as displayed, which bindOrderDetail sets to the major
                // product's id.
                InputUtil.copyToClipboard(mBookingNumberTv.getText().toString(), R.string.had_copy);
                break;
        }
    }
}

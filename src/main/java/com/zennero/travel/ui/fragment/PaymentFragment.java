/*
 * Shows the checkout screen for one order, identified by an order number and a combo code
 * (HOTEL-DEFAULT, SUPPLEMENT or FLIGHTS-DEFAULT) that openPayment puts in the arguments. When the
 * view is created it requests the payment detail. On success it starts a countdown from the
 * server's remaining seconds, fills the notice and price breakdown, and adds rows for the payment
 * channels present in the response's pay params. Picking a row stores its amount and channel and
 * redraws the prices; pressing pay hands off to that channel's connector with this fragment as
 * PayListener. onPaymentFinished re-queries the order status and routes to a completed page or the
 * order list, while failure callbacks show dialogs and reset the button. Shared flags such as
 * detailLoading, paymentClosed and orderExpired decide what back presses and dialogs do.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.PreferenceUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.api.OrderDetailApi;
import com.zennero.travel.api.RequestSender;
import com.zennero.travel.callback.PayListener;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.util.ConfirmDialogUtil;
import com.zennero.travel.util.CountryUtil;
import com.zennero.travel.util.DateUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.SpUtil;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.presenter.UserAccount;
import com.zennero.travel.thirdsdk.AlipaySDKConnector;
import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.thirdsdk.PayPalSDKConnector;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UnionPaySDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.thirdsdk.XYFSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.PayMethodLayout;
import com.zennero.travel.view.RowPayMethod;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentFragment extends BaseFragment implements View.OnClickListener, PayListener {

    /**
     * The pay button's loading state doubles as the payment-in-progress flag; onBackPressed,
     * onResume, onClick and showOrderError all read it through isLoading.
     */
    @BindView(R.id.pay_btn)
    ProgressButton payBtn;

    /**
     * Overlay behind the price sheet. It is clickable only while the sheet is expanded, so a tap
     * on it reaches onClick and collapses the sheet.
     */
    @BindView(R.id.pay_ll)
    View payLl;

    @BindView(R.id.price_rl)
    View priceRl;

    @BindView(R.id.payment_desc_tv)
    TextView paymentDescTv;

    @BindView(R.id.payment_notice_tv)
    TextView paymentNoticeTv;

    @BindView(R.id.pay_layout)
    PayMethodLayout mPayLayout;

    @BindView(R.id.price_detail_tv)
    TextView priceDetailTv;

    /**
     * Scrollable price breakdown sheet that togglePriceDetail slides in and out; it ends GONE
     * after collapsing, so it takes no space then.
     */
    @BindView(R.id.price_lv)
    ScrollView priceLv;

    /**
     * There is one price list per combo code; updatePriceList shows the one matching comboCode and
     * keeps a reference to it in priceListLayout.
     */
    @BindView(R.id.supplement_price_list_ll)
    LinearLayout supplementPriceListLl;

    @BindView(R.id.flights_price_list_ll)
    LinearLayout flightsPriceListLl;

    @BindView(R.id.hotel_price_list_ll)
    LinearLayout hotelPriceListLl;

    /**
     * Bottom total label, rewritten by selectPayMethod for the chosen channel and the user's
     * currency.
     */
    @BindView(R.id.total_price_bottom_tv)
    TextView totalPriceBottomTv;

    /**
     * Start of the pay button's enabled gradient; setupPayButton passes it together with endColor
     * to setEnableBg.
     */
    @BindColor(R.color.color_ff8532)
    int startColor;

    @BindColor(R.color.color_ff5200)
    int endColor;

    /**
     * Tint for payLl while the price sheet is open; transparent replaces it when the sheet closes.
     */
    @BindColor(R.color.alpha_black)
    int alphaBlack;

    @BindColor(R.color.transparent)
    int transparent;

    @BindView(R.id.pay_rl)
    View payRl;

    /**
     * Secondary button that opens the same pay-later dialog as the back key, behind the same
     * repeated-tap check as the pay button.
     */
    @BindView(R.id.left_options_btn)
    CornerTextView payLaterBtn;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * Arrow drawn at the end of priceDetailTv: up while the sheet is expanded, down while it is
     * collapsed.
     */
    @BindDrawable(R.drawable.img_arrow_up2)
    Drawable arrowUp;

    @BindDrawable(R.drawable.img_arrow_down2)
    Drawable arrowDown;

    /**
     * Price list chosen by updatePriceList for the current comboCode. It is null until the first
     * call, and selectPayMethod looks up views inside it, so updatePriceList must run before those
     * lookups.
     */
    LinearLayout priceListLayout;

    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * Latest payment detail response. It is set only after a 200 result in fetchOrderDetail, and
     * every price, notice and pay-method builder reads it.
     */
    private OrderDetailResponse orderDetail;

    /**
     * Order number and combo code both come from the arguments. comboCode picks the layout, price
     * list, notice, pay flow and completed page in every switch below.
     */
    private String orderNumber;
    private String comboCode;

    /**
     * When true, leaving the screen goes to home and the full order list instead of goBack. A
     * non-200 detail response forces it to true.
     */
    private boolean backToFront;
    private boolean showOnce;
    /**
     * Whether the failed-minor-products sheet may still be shown for this order. It mirrors the
     * app preference share_temp, keyed by order number.
     */
    private boolean shareTemp;

    /**
     * Set once the user chooses to leave or confirms an error dialog. After that, onBackPressed
     * returns false and lets the host handle the key.
     */
    private boolean paymentClosed = false;
    /**
     * Set when the countdown finishes. It suppresses pay-failure dialogs and Ipaylinks re-fetches,
     * and makes onResume show the expiry dialog again.
     */
    private boolean orderExpired = false;
    /**
     * True while a payment detail request is in flight. It starts true, so a back press before the
     * first response cancels the request and reports an order error.
     */
    private boolean detailLoading = true;
    /**
     * Current state of the price sheet. togglePriceDetail flips it when the animation starts, not
     * when it ends.
     */
    private boolean priceDetailExpanded = false;

    /**
     * Amount string of the selected channel, set by each row's select listener. selectPayMethod
     * and updatePriceList parse it as a number, and the finish-payment analytics event sends it.
     */
    private String amount;

    /**
     * Channel params of the selected row; instanceof checks on it pick the price display. The
     * hotel rows and the AsiaPay row set only amount and leave this field as it was.
     */
    private PayParams.PayParam selectedPayParam;

    private RowPayMethod selectedPayMethod;

    /**
     * True while the price sheet animation runs, so a tap during the 200 ms animation does not
     * start a second one.
     */
    private boolean priceAnimating;

    /**
     * Order expiry timer. It is replaced on every successful detail fetch and cancelled on payment
     * finish and when the view is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Called when a channel reports completion. It does nothing once the view is gone. Otherwise
     * it stops the expiry timer so onFinish cannot fire during the check, logs analytics, then
     * asks the server for the order's status instead of relying on the channel's own result.
     */
    @Override
    public void onPaymentFinished() {
        if (getView() == null) {
            return;
        }
        countDownTimer.cancel();

        // Finish-payment analytics: the TD connector is told about this order, and MobclickAgent
        // gets user id, order id, item name and the amount last stored by a row's select listener.
        Map<String, String> map = new HashMap<>();
        TDSDKConnector.getInstance().onPay(orderNumber, false);
        map.put("userid", UserAccount.getUserId());
        map.put("orderid", orderNumber);
        map.put("item", "zenneRo Android");
        map.put("amount", amount);
        MobclickAgent.onEvent(App.getContext(), "__finish_payment", map);

        // Clears the button's spinner (the helper inverts its argument) while the host's
        // full-screen loading view covers the page.
        setPayButtonLoading(true);
        hostActivity.showNewLoading();
        // Requests the order detail, not the payment detail, to read the main order status. It
        // passes this, the same object onBackPressed hands to RequestManager.cancelRequests.
        RequestSender.send(OrderDetailApi.getOrderDetail(comboCode, new OrderDetailRequest(orderNumber),
                new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(OrderDetailResponse response) {
                        hostActivity.hideNewLoading();
                        // Starts empty, so a null response or result falls through to the
                        // order-list branch instead of throwing on equals.
                        String mainOrderStatus = "";
                        if (response != null && response.getResult() != null) {
                            mainOrderStatus = response.getResult().getMainOrderStatus();
                        }
                        // Any of these five statuses counts as paid. For example, PENDING leads to
                        // openCompletedPage and success tracking, while an empty or unknown status
                        // sends the user home to the full order list.
                        if (mainOrderStatus.equals("TICKETING") || mainOrderStatus.equals("ORDER_PAID")
                                || mainOrderStatus.equals("PAID_SUCCESS") || mainOrderStatus.equals("PENDING")
                                || mainOrderStatus.equals("SUCCESS")) {
                            openCompletedPage();

                            AnalyticsTracker.track("pay_success");
                            TDSDKConnector.getInstance().onHotelPaySucceed();
                        } else {
                            // The cast on the next line assumes the host is MainActivity; any
                            // other host would throw ClassCastException here.
                            hostActivity.goHome();
                            ((MainActivity) hostActivity).showOrderList("ALL");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed status query also ends on the full order list, without a completed page
                // or success tracking.
                hostActivity.hideNewLoading();
                hostActivity.goHome();
                ((MainActivity) hostActivity).showOrderList("ALL");
            }
        }), this);
    }

    /**
     * Calls newInstance on the completed fragment for the combo code: hotel and supplement orders
     * share PaymentCompletedFragment, and flights use FlightOrderCompletedFragment. Any other code
     * does nothing. It passes orderDetail, which a prior successful fetchOrderDetail must have
     * set.
     */
    private void openCompletedPage() {
        switch (comboCode) {
            case "HOTEL-DEFAULT":
            case "SUPPLEMENT":
                PaymentCompletedFragment.newInstance(orderDetail);
                break;
            case "FLIGHTS-DEFAULT":
                FlightOrderCompletedFragment.newInstance(orderDetail);
                break;
        }
    }

    /**
     * Channel error with an optional message. It clears the button's spinner, then after 200 ms
     * shows a confirm dialog with the message or the generic pay_fail text. Nothing is shown once
     * the order has expired, which leaves the expiry dialog as the only one.
     */
    @Override
    public void onPayError(final String message) {
        setPayButtonLoading(true);
        if (!orderExpired) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay, and getString and
                    // getFragmentManager need it attached, so the dialog is skipped in that case.
                    if (isAdded()) {
                        if (message == null) {
                            ConfirmDialogUtil.show(getString(R.string.pay_fail), getFragmentManager());
                        } else {
                            ConfirmDialogUtil.show(message, getFragmentManager());
                        }

                    }

                }
            }, 200);

        }
    }

    /**
     * Channel failure without a message; the WeChat rows also call it when the app is missing. It
     * shows the fail notice unless the order expired and resets the button. For Ipaylinks it
     * re-fetches the payment detail, which rebuilds the rows and restarts the countdown from the
     * server's new remaining time.
     */
    @Override
    public void onPayFailed() {
        if (!orderExpired) {
            showPayFailNotice();
        }
        setPayButtonLoading(true);

        if (selectedPayParam instanceof PayParams.Ipaylinks) {
            if (!orderExpired) {
                fetchOrderDetail();
            }
        }
    }

    /**
     * Notice with a single i_know button. Both callbacks are empty, so closing it has no further
     * effect on this screen.
     */
    private void showPayFailNotice() {
        String title = ResourceUtil.getString(R.string.pay_fail_notice);
        NoticeDialogFragment1.show(this, R.string.i_know, title, new NoticeDialogFragment1.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Inverted helper: the argument means ready, so setPayButtonLoading(true) calls
     * setLoading(false) and shows the idle button, while false shows the spinner. The null check
     * covers calls after ButterKnife has unbound the views.
     */
    private void setPayButtonLoading(boolean loading) {
        if (payBtn != null) {
            payBtn.setLoading(!loading);
        }
    }

    /**
     * Inflates and binds the layout, reads the arguments, styles the pay button and starts the
     * detail request. readArguments must come before setupPayButton and fetchOrderDetail, because
     * they switch on comboCode and send orderNumber.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setPageName("HotelPaymentFragment");
        // Setting a listener makes the root clickable, so touches on empty areas are consumed by
        // this fragment instead of reaching views underneath it.
        view.setOnClickListener(this);
        unbinder = ButterKnife.bind(this, view);

        readArguments();
        setupPayButton();

        fetchOrderDetail();

        AnalyticsTracker.track("hotel_pay_imp");
        return view;
    }

    /**
     * Registers this fragment as the PayPal connector's listener and copies the four extras that
     * openPayment writes. getArguments is dereferenced directly, so the fragment must be created
     * through openPayment or given a bundle with the same keys.
     */
    public void readArguments() {
        PayPalSDKConnector.getInstance().setPayPalListener(this);
        Bundle bundle = getArguments();
        orderNumber = bundle.getString("ORDER_NUMBER");
        comboCode = bundle.getString("COMBO_CODE");
        backToFront = bundle.getBoolean("BACK_TO_FRONT");
        showOnce = bundle.getBoolean("SHOW_ONCE");
    }

    /**
     * Gives the pay button its two-color gradient, keeps the overlay unclickable until the price
     * sheet opens, and shows the idle button. It also moves the pay bar to the front of its
     * parent's drawing order, above the sliding price sheet.
     */
    private void setupPayButton() {
        int[] bgColors = {startColor, endColor};
        payLl.setClickable(false);
        payBtn.setEnableBg(bgColors);
        payBtn.setEnableCanClick(true);
        payBtn.invalidate();
        setPayButtonLoading(true);
        payRl.bringToFront();

        // Switching on a String throws NullPointerException when comboCode is null, so missing
        // arguments fail here; the cases themselves do nothing.
        switch (comboCode) {
            case "HOTEL-DEFAULT":
                break;
            case "SUPPLEMENT":
                break;
            case "FLIGHTS-DEFAULT":
                break;
        }
    }

    /**
     * Returns true when the press is consumed. The checks run in this order: a pending detail
     * request is cancelled and reported as an order error; an open confirm dialog swallows the
     * key; an in-progress payment only resets the button; an unfinished payment asks whether to
     * pay later. Only after paymentClosed is set does the host get the key.
     */
    @Override
    public boolean onBackPressed() {
        AnalyticsTracker.track("hotel_pay_re_click");
        if (detailLoading) {
            RequestManager.cancelRequests(this);
            showOrderError(App.getContext().getString(R.string.order_has_error));
            return true;
        }
        if (ConfirmDialogUtil.isShowing()) {
            return true;
        }
        if (payBtn.isLoading()) {
            setPayButtonLoading(true);
            return true;
        }
        if (!paymentClosed) {
            showPayLaterDialog();
            return true;
        }
        return false;
    }

    /**
     * Two-option blurred dialog. Users allowed to pay later see pay-later wording, and others see
     * cancel wording. The left option closes the payment and leaves; the pay-now option has no
     * action in this callback.
     */
    private void showPayLaterDialog() {
        final int confirmMessage;
        final int leftButton;

        if (UserAccount.canPayLater()) {
            confirmMessage = R.string.confirm_pay_later;
            leftButton = R.string.pay_later_btn;
        } else {
            confirmMessage = R.string.confirm_pay_cancel;
            leftButton = R.string.pay_cancel_btn;
        }
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(leftButton));
        options.add(getString(R.string.pay_now2));

        BlurNoticeDialog.show(this, options, getString(confirmMessage),
                true, comboCode, new BlurNoticeDialog.BlurNoticeCallback() {
                    @Override
                    public void onItemClick(int which) {
                        // Matches the tapped option by its label text rather than by index, so the
                        // left label and pay_now2 must be different strings.
                        if (options.get(which).equals(getString(leftButton))) {
                            // Marks the payment closed before leaving, so a later back press is
                            // not intercepted by the pay-later dialog again.
                            paymentClosed = true;
                            if (backToFront) {
                                hostActivity.goHome();
                                ((MainActivity) hostActivity).showOrderList("ALL");
                            } else {
                                goBack();
                            }
                        }
                    }
                });
    }

    /**
     * Cancels the timer before the base class tears the view down, so onTick and onFinish stop
     * firing; both callbacks also check getView.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Shows the expiry dialog again if the order expired while the fragment was in the background.
     * It also clears the pay button's spinner on return, for example after an external payment
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orderExpired) {
            showOrderError(App.getContext().getString(R.string.order_expired));
        }
        if (payBtn != null && payBtn.isLoading()) {
            payBtn.setLoading(false);
        }

    }

    /**
     * Single handler for the four bound views and the root. Pay-later and pay taps go through
     * App.isDoubleRequest to drop repeated taps. The detail label and the overlay both toggle the
     * price sheet and update the arrow.
     */
    @OnClick({R.id.price_detail_tv, R.id.pay_btn, R.id.pay_ll, R.id.left_options_btn})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.left_options_btn:
                if (App.isDoubleRequest(v)) {
                    return;
                }
                showPayLaterDialog();
                break;
            case R.id.price_detail_tv:
                // By the time the arrow is chosen, togglePriceDetail has already flipped
                // priceDetailExpanded, unless a running animation blocked the toggle, in which
                // case the arrow stays as it was.
                togglePriceDetail(!priceDetailExpanded);
                priceDetailTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        priceDetailExpanded ? arrowUp : arrowDown, null);
                break;
            case R.id.pay_btn:
                if (App.isDoubleRequest(v)) {
                    return;
                }
                // Stops before any pay flow when the host reports that the network is unavailable.
                if (!hostActivity.checkNetworkIsEnable()) {
                    return;
                }
                // A spinner means a payment is already underway, so further taps do nothing until
                // a callback or onResume clears it.
                if (!payBtn.isLoading()) {
                    // AsiaPay opens its own screen, so the spinner is not started for it. Every
                    // other channel shows the spinner until a PayListener callback or onResume
                    // clears it.
                    if (!mPayLayout.getSelectTag().equals("asiapay")) {
                        setPayButtonLoading(false);
                    }
                    // Each combo code pays differently: hotel orders log the chosen option first,
                    // supplements pay at once, and flights ask the server to check the order
                    // before the selected row's pay listener runs.
                    switch (comboCode) {
                        case "HOTEL-DEFAULT":
                            AnalyticsTracker.track("hotel_pay_submit_click");
                            AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", mPayLayout.getSelectTag());
                            mPayLayout.pay();
                            break;
                        case "SUPPLEMENT":
                            mPayLayout.pay();
                            break;
                        case "FLIGHTS-DEFAULT":
                            RequestSender.send(OrderDetailApi.checkOrder(new OrderDetailRequest(orderNumber),
                                    new Response.Listener<ResponseModel>() {
                                        @Override
                                        public void onResponse(ResponseModel response) {
                                            // Only result code 200 proceeds to pay. Any other code
                                            // resets the button and shows the server's error
                                            // description; confirming it posts OrderCompletedEvent
                                            // and leaves the screen.
                                            if (response.getResultCode() == 200) {
                                                mPayLayout.pay();
                                            } else {
                                                setPayButtonLoading(true);
                                                NoticeDialogFragment2.show(PaymentFragment.this, false, response.getErrorDescription(), new NoticeDialogFragment2.ConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        EventBus.getDefault().post(new OrderCompletedEvent());
                                                        if (backToFront) {
                                                            hostActivity.goHome();
                                                            ((MainActivity) hostActivity).showOrderList("ALL");
                                                        } else {
                                                            goBack();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // A network error on the order check sends the user to the
                                    // full order list without starting a payment.
                                    hostActivity.goHome();
                                    ((MainActivity) hostActivity).showOrderList("ALL");
                                }
                            }), this, 30000);
                            break;
                    }
                }
                break;
            case R.id.pay_ll:
                togglePriceDetail(!priceDetailExpanded);
                priceDetailTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        priceDetailExpanded ? arrowUp : arrowDown, null);
                break;
        }
    }

    /**
     * Slides the price sheet with a 200 ms translationY animation. Requests made during an
     * animation, or for the state the sheet is already in, are ignored. The state flag flips at
     * once; visibility, overlay tint and overlay clickability change when the animation ends.
     */
    private void togglePriceDetail(final boolean expanded) {
        // Made visible before any animation, so the sheet can be seen while it slides in from its
        // collapsed position.
        priceLv.setVisibility(View.VISIBLE);
        if (priceLv != null && !priceAnimating && priceDetailExpanded != expanded) {
            priceDetailExpanded = expanded;

            // Expanding moves the sheet from its height to 0, so it rises from below; collapsing
            // reverses this. For a 600 px sheet, expanding animates 600 to 0 and collapsing
            // animates 0 to 600.
            float from = expanded ? priceLv.getHeight() : 0;
            float to = expanded ? 0 : priceLv.getHeight();

            ObjectAnimator animator = ObjectAnimator.ofFloat(priceLv, "translationY", from, to);
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    priceAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    priceAnimating = false;
                    // A collapsed sheet ends GONE. An open sheet tints payLl and makes it
                    // clickable, so a tap outside the sheet closes it.
                    priceLv.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    payLl.setBackgroundColor(expanded ? alphaBlack : transparent);
                    payLl.setClickable(expanded);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }

    }

    /**
     * Runs after a row's select listener has stored amount and, for most rows, selectedPayParam.
     * It rebuilds the price list first because priceListLayout must be set before
     * transaction_currency_tv is looked up. It then rewrites the bottom total, its label and the
     * row's notice for the channel and currency.
     */
    private void selectPayMethod(RowPayMethod payMethod) {
        updatePriceList();
        setPayButtonLoading(true);
        selectedPayMethod = payMethod;
        if (orderDetail != null) {
            TextView totalCostTv = (TextView) priceListLayout.findViewById(R.id.transaction_currency_tv);
            // PayPal: the notice quotes the PayPal price with a dollar sign. A USD user sees that
            // price as the exact total. Other users see rate times amount with the estimate
            // suffix; for example, rate 0.15 and amount "1030" give 154.5 before formatting.
            if (selectedPayParam instanceof PayParams.PayPalEntity) {
                PayParams.PayPalEntity paypal = orderDetail.getResult().getPayParams().getPaypal();
                selectedPayMethod.setNotice(String.format(getString(R.string.payment_exchange_notice4), "$" + paypal.getPrice()));
                if (CurrencyManager.getCurrentCurrency().isUsdCurrency()) {
                    totalPriceBottomTv.setText(CurrencyManager.getCurrencySymbol() + NumberFormatUtil.formatAmountUp(paypal.getPrice()));
                    totalCostTv.setText(getString(R.string.payment_settlement_price));
                } else {
                    double rate = orderDetail.getResult().getCurrencyRate();
                    String resultPrice = NumberFormatUtil.formatAmountUp("" + (rate * Double.parseDouble(amount)));
                    totalPriceBottomTv.setText(CurrencyManager.getCurrencySymbol() + resultPrice + getString(R.string.payment_estimate));
                    totalCostTv.setText(getString(R.string.payment_settlement_price) + getString(R.string.payment_estimate));
                }
            } else if (!CurrencyManager.getCurrentCurrency().isCnyCurrency()
                    && comboCode.equals("FLIGHTS-DEFAULT")) {
                // Non-CNY flight orders paid by Ipaylinks. When currencyPrice equals
                // currentCurrencyPrice, the total is shown as exact with notice1; otherwise it
                // carries the estimate suffix with notice2. Both notices quote the commission in
                // the current currency.
                if (selectedPayParam instanceof PayParams.Ipaylinks) {
                    PayParams.Ipaylinks ipaylinks = orderDetail.getResult().getPayParams().getIpaylinks();
                    String currencyPrice = String.format("%s%s", CurrencyManager.getCurrencySymbol(), NumberFormatUtil.formatAmountUp(ipaylinks.getCurrentCurrencyPrice()));
                    if (ipaylinks.getCurrencyPrice().equals(ipaylinks.getCurrentCurrencyPrice())) {
                        totalPriceBottomTv.setText(currencyPrice);
                        totalCostTv.setText(getString(R.string.payment_settlement_price));
                        selectedPayMethod.setNotice(String.format(getString(R.string.payment_exchange_notice1),
                                CurrencyManager.getCurrencySymbol() + ipaylinks.getCurrentCurrencyCommission()));
                    } else {
                        totalPriceBottomTv.setText(currencyPrice + getString(R.string.payment_estimate));
                        totalCostTv.setText(getString(R.string.payment_settlement_price) + getString(R.string.payment_estimate));
                        selectedPayMethod.setNotice(String.format(getString(R.string.payment_exchange_notice2),
                                CurrencyManager.getCurrencySymbol() + ipaylinks.getCurrentCurrencyCommission()));
                    }
                } else {
                    // Other channels on a non-CNY flight: the notice quotes the CNY amount, and
                    // the total is the amount converted by currencyRate and marked as an estimate.
                    String cnyPrice = String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(amount));
                    selectedPayMethod.setNotice(String.format(getString(R.string.payment_exchange_notice3), cnyPrice));
                    double rate = orderDetail.getResult().getCurrencyRate();
                    String resultPrice = NumberFormatUtil.formatAmountUp("" + (rate * Double.parseDouble(amount)));
                    totalPriceBottomTv.setText(CurrencyManager.getCurrencySymbol() + resultPrice + getString(R.string.payment_estimate));
                    totalCostTv.setText(getString(R.string.payment_settlement_price) + getString(R.string.payment_estimate));
                }
            } else {
                // CNY users, and hotel or supplement orders paid by a channel other than PayPal,
                // see the CNY amount as the exact total.
                String cnyPrice = String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(amount));
                totalPriceBottomTv.setText(cnyPrice);
                totalCostTv.setText(getString(R.string.payment_settlement_price));
            }
        }
    }

    /**
     * Loads the payment detail for orderNumber and, on a 200 result, rebuilds the whole screen
     * from it. It can be called again, as onPayFailed does: the old timer is cancelled and
     * setupPayMethods clears the previous rows first.
     */
    private void fetchOrderDetail() {
        // Reads share_temp for this order, defaulting to true. Once the failed-minor-products
        // sheet has been shown, the stored value becomes false, so the sheet appears at most once
        // per order across visits.
        shareTemp = (Boolean) PreferenceUtils.getAppPreference("share_temp", orderNumber, true);
        detailLoading = true;
        hostActivity.showNewLoading();
        RequestSender.send(OrderDetailApi.getPaymentDetail(comboCode, new OrderDetailRequest(orderNumber),
                new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(final OrderDetailResponse response) {
                        // The view may be gone if the user left before the response arrived. In
                        // that case detailLoading and the host's loading view are left as they
                        // are.
                        if (getView() == null) {
                            return;
                        }
                        detailLoading = false;
                        hostActivity.hideNewLoading();
                        if (response == null) {
                            return;
                        }
                        if (response.getResultCode() == 200) {
                            // A non-empty failed-minor-products list, while shareTemp is true,
                            // opens MinorFailFragment after 500 ms. It is not dismissible and has
                            // this fragment as its source; the shown state is then stored in both
                            // the field and the preference.
                            if (response.getResult().getFailedMinorProducts() != null && response.getResult().getFailedMinorProducts().size() > 0 && shareTemp) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MinorFailFragment minorFailFragment = MinorFailFragment.newInstance(response.getResult().getFailedMinorProducts(),
                                                response.getResult().getFailedMinorProductPrices());
                                        minorFailFragment.setSourceFragment(PaymentFragment.this);
                                        minorFailFragment.setDismissible(false);
                                        App.mCurrentActivity.addFragmentView(minorFailFragment);
                                        shareTemp = false;
                                        PreferenceUtils.putAppPreference("share_temp", orderNumber, false);
                                    }
                                }, 500);
                            }
                            // Submit-payment event for MobclickAgent, using the server's
                            // priceToPay as the amount rather than a row's amount.
                            Map<String, String> map = new HashMap<>();
                            map.put("userid", UserAccount.getUserId());
                            map.put("orderid", orderNumber);
                            map.put("item", "zenneRo Android");
                            map.put("amount", response.getResult().getPriceToPay());
                            MobclickAgent.onEvent(App.getContext(), "__submit_payment", map);
                            orderDetail = response;
                            // Missing pay params mean no channel can be offered. The order is
                            // reported as expired, and the timer, notice and rows are not set up.
                            if (orderDetail.getResult().getPayParams() == null) {
                                showOrderError(App.getContext().getString(R.string.order_expired));
                                return;
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Counts down from the server's remaining seconds in 1 s ticks; for
                            // example, 900 s gives 900000 ms and about 900 ticks. onFinish marks
                            // the order expired and posts OrderCompletedEvent even if the view is
                            // gone, but shows the expiry dialog only while the view exists.
                            countDownTimer = new CountDownTimer(orderDetail.getResult().getRemainSeconds() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (getView() != null) {
                                        updateCountdown((int) millisUntilFinished);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    orderExpired = true;
                                    EventBus.getDefault().post(new OrderCompletedEvent());
                                    if (getView() != null) {
                                        showOrderError(App.getContext().getString(R.string.order_expired));
                                    }
                                }
                            };
                            countDownTimer.start();
                            fillPaymentNotice();
                            setupPayMethods();
                            // Hides the loading placeholder once the timer, notice and payment
                            // rows are all set up.
                            loadingView.setVisibility(View.GONE);
                        } else {
                            // Any non-200 code forces backToFront, so confirming the error dialog
                            // returns to home and the full order list.
                            backToFront = true;
                            showOrderError(response.getPromptMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error clears the loading state and leaves the screen at once, ending
                // on the full order list.
                detailLoading = false;
                hostActivity.hideNewLoading();
                ((MainActivity) hostActivity).goHome();
                ((MainActivity) hostActivity).showOrderList("ALL");
            }
        }), this, 30000);
    }

    /**
     * Shows the price list for comboCode and fills its shared rows: the CNY total plus, depending
     * on the selected channel, a converted total and a fee row. It requires orderDetail. A
     * comboCode outside the three cases leaves priceListLayout unchanged.
     */
    private void updatePriceList() {
        switch (comboCode) {
            case "HOTEL-DEFAULT":
                priceListLayout = hotelPriceListLl;
                priceListLayout.setVisibility(View.VISIBLE);
                fillHotelPrices();
                break;
            case "SUPPLEMENT":
                priceListLayout = supplementPriceListLl;
                priceListLayout.setVisibility(View.VISIBLE);
                fillSupplementPrices();
                break;
            case "FLIGHTS-DEFAULT":
                priceListLayout = flightsPriceListLl;
                priceListLayout.setVisibility(View.VISIBLE);
                fillFlightsPrices();
                break;
        }

        TextView priceTv = (TextView) priceListLayout.findViewById(R.id.total_price_tv);
        // The CNY total comes from the server's priceToPay, not from the selected row's amount.
        String cnyPrice = NumberFormatUtil.formatAmountUp(orderDetail.getResult().getPriceToPay());
        View currencyLayout = priceListLayout.findViewById(R.id.transaction_currency_layout);
        View paypalUsdLayout = priceListLayout.findViewById(R.id.transaction_fee_layout);
        TextView currencyPriceTv = (TextView) priceListLayout.findViewById(R.id.transaction_currency_price_tv);
        TextView paypalUsdPriceTv = (TextView) priceListLayout.findViewById(R.id.transaction_fee_price_tv);
        priceTv.setText(String.format("%s%s", "\u00a5", cnyPrice));
        // Ipaylinks: both rows show values the server supplies in the current currency, the plain
        // price and the commission.
        if (selectedPayParam instanceof PayParams.Ipaylinks) {
            currencyLayout.setVisibility(View.VISIBLE);
            paypalUsdLayout.setVisibility(View.VISIBLE);
            currencyPriceTv.setText(CurrencyManager.getCurrencySymbol() + ((PayParams.Ipaylinks) selectedPayParam).getCurrentCurrencyPlainPrice());
            paypalUsdPriceTv.setText(CurrencyManager.getCurrencySymbol() + ((PayParams.Ipaylinks) selectedPayParam).getCurrentCurrencyCommission());
        } else if (selectedPayParam instanceof PayParams.PayPalEntity) {
            // PayPal: the fee row is derived, not supplied. The converted total is the formatted
            // CNY total times the rate, and the fee is formatted (amount times rate) minus the
            // formatted converted total. For example, total 1000, amount 1030 and rate 0.15 give
            // 150 and 154.5, so the fee shows about 4.50.
            currencyLayout.setVisibility(View.VISIBLE);
            paypalUsdLayout.setVisibility(View.VISIBLE);
            orderDetail.getResult().getPayParams().getPaypal();
            double multiple = orderDetail.getResult().getCurrencyRate();
            // Commas are stripped because the formatted price uses grouping commas, which
            // BigDecimal cannot parse. new BigDecimal(double) keeps the full binary value of the
            // rate, so the product carries many digits until NumberFormatUtil rounds it.
            BigDecimal totalPriceToPay = new BigDecimal(cnyPrice.replace(",", "")).multiply(new BigDecimal(multiple));
            String newPrice = totalPriceToPay.toString();
            String rmbPayPrice = NumberFormatUtil.formatAmountUp(new BigDecimal(amount).multiply(new BigDecimal(multiple)).toString());

            String paypalCommission = NumberFormatUtil.formatAmountUp(new BigDecimal(rmbPayPrice.replace(",", "")).subtract(new BigDecimal(NumberFormatUtil.formatAmountUp(newPrice).replace(",", ""))).toString());
            paypalUsdPriceTv.setText(CurrencyManager.getCurrencySymbol() + paypalCommission);
            // CNY users see only the PayPal fee row; others also see the converted total.
            if (CurrencyManager.getCurrentCurrency().isCnyCurrency()) {
                currencyLayout.setVisibility(View.GONE);
            } else {
                currencyPriceTv.setText(CurrencyManager.getCurrencySymbol() + NumberFormatUtil.formatAmountUp(newPrice));
            }

        } else {
            // Other channels have no fee row. Non-CNY users get the converted total by the same
            // multiplication as PayPal, without a fee.
            paypalUsdLayout.setVisibility(View.GONE);
            if (CurrencyManager.getCurrentCurrency().isCnyCurrency()) {
                currencyLayout.setVisibility(View.GONE);
            } else {
                currencyLayout.setVisibility(View.VISIBLE);
                double multiple = orderDetail.getResult().getCurrencyRate();
                BigDecimal totalPriceToPay = new BigDecimal(cnyPrice.replace(",", "")).multiply(new BigDecimal(multiple));
                String newPrice = totalPriceToPay.toString();
                currencyPriceTv.setText(CurrencyManager.getCurrencySymbol() + NumberFormatUtil.formatAmountUp(newPrice));
            }
        }

        // Hotel and supplement orders never show the converted-total row, whatever the branches
        // above set.
        if (comboCode.equals("HOTEL-DEFAULT") || comboCode.equals("SUPPLEMENT")) {
            currencyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the supplement list: the item label and amount come from the major product, which must
     * be a TopupDetailMajorProduct. The coupon-package and lounge rows appear only when their
     * price is above zero.
     */
    private void fillSupplementPrices() {
        TextView priceDetailTv = (TextView) priceListLayout.findViewById(R.id.supplement_fares_tv);
        TextView priceTv = (TextView) priceListLayout.findViewById(R.id.supplement_fares_price_tv);

        TextView couponPackPriceTv = (TextView) priceListLayout.findViewById(R.id.coupon_pack_price_tv);
        View couponPackRl = priceListLayout.findViewById(R.id.coupon_pack_layout);

        View loungeRl = priceListLayout.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = (TextView) priceListLayout.findViewById(R.id.lounge_price_tv);

        priceDetailTv.setText(((TopupDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getSupplementItem());

        priceTv.setText(String.format("%s%s", "\u00a5",
                NumberFormatUtil.formatAmountUp(((TopupDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getAmount())));

        if (orderDetail.getResult().getCouponPackagePrice() > 0) {
            couponPackRl.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCouponPackagePrice() + "")));
        } else {
            couponPackRl.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getLoungePrice() > 0) {
            loungeRl.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getLoungePrice() + "")));
        } else {
            loungeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the notice under the price by combo code: hotel orders list their extra fees with the
     * amounts colored, supplements have no notice, and flights build a supplier notice but leave
     * the view hidden.
     */
    private void fillPaymentNotice() {
        switch (comboCode) {
            case "HOTEL-DEFAULT":
                final HotelDetailMajorProduct.HotelOrder hotelOrder = ((HotelDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getData();
                if (hotelOrder.getHotelFees() != null && hotelOrder.getHotelFees().size() > 0) {
                    String fees = "";
                    for (HotelDetailMajorProduct.HotelOrder.HotelFee hotelFee : hotelOrder.getHotelFees()) {
                        String feeAmount = NumberFormatUtil.formatAmountUp(hotelFee.getAmount() + "");
                        // Each fee becomes "description amount元," in Chinese or "description CNY
                        // amount," otherwise. For example, a tax formatted as 50 gives "Tax 50元,",
                        // and the trailing comma of the last fee stays in the text.
                        fees += (hotelFee.getDescription() + (CountryUtil.isChinese() ? " " : " CNY ") + feeAmount + (CountryUtil.isChinese() ? "元," : ","));
                    }
                    String notice = String.format(getString(R.string.payment_hotel_notice), fees);
                    SpannableStringBuilder mBuilder = new SpannableStringBuilder(notice);
                    for (HotelDetailMajorProduct.HotelOrder.HotelFee hotelFee : hotelOrder.getHotelFees()) {
                        String regex = NumberFormatUtil.formatAmountUp(hotelFee.getAmount() + "");
                        // indexOf finds the first match anywhere in the notice, so two fees with
                        // the same formatted amount color the same text. In Chinese the span also
                        // covers the following 元, so "50元" colors 3 characters.
                        int startIndex = notice.indexOf(regex);
                        mBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.dark_orange)),
                                startIndex, startIndex + (CountryUtil.isChinese() ? regex.length() + 1 : regex.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    paymentNoticeTv.setText(mBuilder);
                    paymentNoticeTv.setVisibility(View.VISIBLE);
                } else {
                    paymentNoticeTv.setVisibility(View.GONE);
                }
                break;
            case "SUPPLEMENT":
                paymentNoticeTv.setVisibility(View.GONE);
                break;
            case "FLIGHTS-DEFAULT":
                FlightDetailMajorProduct flightTopupMajor = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct());
                // Magic fares use the fixed payment_magic_fare_notice name; otherwise the first
                // supplier's name is used, so the supplier list must not be empty.
                String displayName = flightTopupMajor.isMagic() ? getString(R.string.payment_magic_fare_notice) : flightTopupMajor.getSuppliers().get(0).getName();
                String notice = String.format(getString(R.string.payment_flights_notice), displayName);
                paymentNoticeTv.setText(notice);
                paymentNoticeTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Converts the remaining milliseconds to whole seconds, so 125999 ms becomes 125 s before
     * DateUtil.formatDuration. It then colors the first occurrence of that time inside
     * payment_pay_desc with the orange_normal_text2 style.
     */
    private void updateCountdown(int millisUntilFinished) {
        String time = DateUtil.formatDuration(millisUntilFinished / 1000);
        String timeLeftBase = String.format(getString(R.string.pc_desc2), "yrs");
        String desc = String.format(getString(R.string.payment_pay_desc), time);

        SpannableString spannable = new SpannableString(desc);
        int startIndex = desc.indexOf(time);
        TextAppearanceSpan timeRedTextSpan = new TextAppearanceSpan(getContext(), R.style.orange_normal_text2);
        spannable.setSpan(timeRedTextSpan, startIndex, startIndex + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentDescTv.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows a one-button error dialog unless a blurred dialog is already up, falling back to
     * order_has_error for an empty message. OK posts OrderCompletedEvent and sets paymentClosed so
     * the back key passes through. It then leaves: to home and the order list when backToFront is
     * set, otherwise by goBack.
     */
    private void showOrderError(String promptMessage) {
        if (StringUtils.isEmpty(promptMessage)) {
            promptMessage = getString(R.string.order_has_error);
        }
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.ok));

        if (!BlurNoticeDialog.isShowing()) {
            BlurNoticeDialog.show(this, options, promptMessage, false, comboCode, new BlurNoticeDialog.BlurNoticeCallback() {
                @Override
                public void onItemClick(int which) {
                    EventBus.getDefault().post(new OrderCompletedEvent());
                    paymentClosed = true;

                    if (backToFront) {
                        hostActivity.goHome();
                        ((MainActivity) hostActivity).showOrderList("ALL");
                    } else {
                        // When a payment is in progress and the host's selected fragment is not a
                        // PaymentFragment, another fragment sits on top, so it is closed before
                        // goBack.
                        if (payBtn.isLoading() && !(hostActivity.getSelectedFragment() instanceof PaymentFragment)) {
                            hostActivity.closeCurrentFragment();
                        }
                        goBack();
                    }
                }
            });
        }
    }

    /**
     * Fills the flight list from the FlightDetailMajorProduct and the optional
     * FlightDetailMinorProduct. Each extra row is hidden when its amount is zero. Baggage, receipt
     * and coupon amounts are strings passed to Double.parseDouble, so they must be non-null and
     * numeric.
     */
    private void fillFlightsPrices() {
        TextView priceDetailTv = (TextView) priceListLayout.findViewById(R.id.flights_fares_tv);
        TextView priceTv = (TextView) priceListLayout.findViewById(R.id.flights_fares_price_tv);
        TextView baggagePriceTv = (TextView) priceListLayout.findViewById(R.id.baggage_price_tv);
        TextView insurancePriceTv = (TextView) priceListLayout.findViewById(R.id.insurance_price_tv);
        TextView receiptPriceTv = (TextView) priceListLayout.findViewById(R.id.receipt_price_tv);
        TextView couponPriceTv = (TextView) priceListLayout.findViewById(R.id.coupon_price_tv);
        TextView balancePriceTv = (TextView) priceListLayout.findViewById(R.id.balance_price_tv);
        View baggageRl = priceListLayout.findViewById(R.id.baggage_layout);
        View insuranceRl = priceListLayout.findViewById(R.id.insurance_layout);
        View receiptRl = priceListLayout.findViewById(R.id.receipt_layout);
        View couponRl = priceListLayout.findViewById(R.id.coupon_layout);
        View balanceRl = priceListLayout.findViewById(R.id.balance_rl);

        TextView couponPackPriceTv = (TextView) priceListLayout.findViewById(R.id.coupon_pack_price_tv);
        View couponPackRl = priceListLayout.findViewById(R.id.coupon_pack_layout);

        View loungeRl = priceListLayout.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = (TextView) priceListLayout.findViewById(R.id.lounge_price_tv);

        // Domestic and international flights use different fare labels; the fare amount is the
        // major product's original price.
        boolean isDomestic = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).isDomestic();
        if (isDomestic) {
            priceDetailTv.setText(R.string.payment_flights_fares);
        } else {
            priceDetailTv.setText(R.string.payment_flights_fares_int);
        }
        String baggagePrice = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getTotalBaggageFee();
        String receiptPrice = orderDetail.getResult().getInvoicePrice();
        priceTv.setText(String.format("%s%s", "\u00a5",
                NumberFormatUtil.formatAmountUp(((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getOriginalPrice())));

        // Insurance stays 0, which hides its row, when there are no minor products or no
        // insurances.
        double insurancePrice = 0;
        if (orderDetail.getResult().getMinorProducts() != null
                && ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances() != null) {

            insurancePrice = ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances().getInsuranceTotalPrice();
            ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances().getInsuranceOrderItemList();
        }
        if (insurancePrice > 0) {
            insurancePriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(insurancePrice + "")));
            insuranceRl.setVisibility(View.VISIBLE);
        } else {
            insuranceRl.setVisibility(View.GONE);
        }

        if (0.0 == Double.parseDouble(baggagePrice)) {
            baggageRl.setVisibility(View.GONE);
        } else {
            baggagePriceTv.setText(String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(baggagePrice)));
            baggageRl.setVisibility(View.VISIBLE);
        }

        if (0.0 == Double.parseDouble(receiptPrice)) {
            receiptRl.setVisibility(View.GONE);
        } else {
            receiptPriceTv.setText(String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(receiptPrice)));
            receiptRl.setVisibility(View.VISIBLE);
        }

        // Coupons are shown with a leading minus before the yen sign, as a deduction from the
        // fare.
        String couponPrice = orderDetail.getResult().getCouponDiscount();
        if (0.0 == Double.parseDouble(couponPrice)) {
            couponRl.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(couponPrice)));
        }

        // Cash back is hidden when it is null, "0" or "0.00", compared as strings; any other
        // spelling of zero, such as "0.0", still shows a row.
        if (orderDetail.getResult().getCashBackUsed() != null
                && !orderDetail.getResult().getCashBackUsed().equals("0")
                && !orderDetail.getResult().getCashBackUsed().equals("0.00")) {
            String balancePrice = orderDetail.getResult().getCashBackUsed();
            balancePriceTv.setText("-" + "\u00a5" + NumberFormatUtil.formatAmountUp(balancePrice));
        } else {
            balanceRl.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getCouponPackagePrice() > 0) {
            couponPackRl.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCouponPackagePrice() + "")));
        } else {
            couponPackRl.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getLoungePrice() > 0) {
            loungeRl.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getLoungePrice() + "")));
        } else {
            loungeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Hotel version of the list: the actual total price from the HotelDetailMajorProduct, then the
     * same coupon, cash-back, coupon-package and lounge rules as the flight list.
     */
    private void fillHotelPrices() {
        TextView priceTv = (TextView) priceListLayout.findViewById(R.id.hotel_fares_price_tv);
        TextView couponPriceTv = (TextView) priceListLayout.findViewById(R.id.coupon_price_tv);
        TextView balancePriceTv = (TextView) priceListLayout.findViewById(R.id.balance_price_tv);
        View couponRl = priceListLayout.findViewById(R.id.coupon_layout);
        View balanceRl = priceListLayout.findViewById(R.id.balance_rl);

        TextView couponPackPriceTv = (TextView) priceListLayout.findViewById(R.id.coupon_pack_price_tv);
        View couponPackRl = priceListLayout.findViewById(R.id.coupon_pack_layout);

        View loungeRl = priceListLayout.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = (TextView) priceListLayout.findViewById(R.id.lounge_price_tv);

        priceTv.setText(String.format("%s%s", "\u00a5",
                NumberFormatUtil.formatAmountUp(((HotelDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getActualTotalPrice() + "")));

        String couponPrice = orderDetail.getResult().getCouponDiscount();
        if (0.0 == Double.parseDouble(couponPrice)) {
            couponRl.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(couponPrice)));
        }

        if (orderDetail.getResult().getCashBackUsed() != null
                && !orderDetail.getResult().getCashBackUsed().equals("0")
                && !orderDetail.getResult().getCashBackUsed().equals("0.00")) {
            String balancePrice = orderDetail.getResult().getCashBackUsed();
            balancePriceTv.setText("-" + "\u00a5" + NumberFormatUtil.formatAmountUp(balancePrice));
        } else {
            balanceRl.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getCouponPackagePrice() > 0) {
            couponPackRl.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCouponPackagePrice() + "")));
        } else {
            couponPackRl.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getLoungePrice() > 0) {
            loungeRl.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", "\u00a5",
                    NumberFormatUtil.formatAmountUp(orderDetail.getResult().getLoungePrice() + "")));
        } else {
            loungeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the layout, then adds rows for the channels present in pay params; the order of
     * addPayMethod calls is the order on screen. Each row's select listener stores amount, and
     * usually selectedPayParam, before calling selectPayMethod. Its pay listener starts the
     * channel with this fragment as callback.
     */
    private void setupPayMethods() {
        mPayLayout.clear();

        boolean zenneroAlipayAppHotelShown = false;
        final PayParams.BaofooEntity zenneroAlipayAppHotel = orderDetail.getResult().getPayParams().getIgolaalipayapphotel();

        // A BaofooEntity row needs both a tokenId and respCode "0000". When it is not added, the
        // matching SDK row below is used if its params exist, so at most one row per pair appears.
        if (zenneroAlipayAppHotel != null && zenneroAlipayAppHotel.getTokenId() != null)
            if ("0000".equals(zenneroAlipayAppHotel.getRespCode())) {
                zenneroAlipayAppHotelShown = true;
                mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null,
                        new PayMethodLayout.OnSelectListener() {
                            @Override
                            public void onSelect(RowPayMethod payMethod) {
                                AnalyticsTracker.track("hotel_pay_option_click");
                                AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "alipay");
                                amount = zenneroAlipayAppHotel.getRmbprice();
                                selectPayMethod(payMethod);
                            }
                        }, new PayMethodLayout.OnPayClickListener() {
                            @Override
                            public void onPayClick() {
                                // The token row pays through BaofooSDKConnector with the tokenId,
                                // while the fallback row below uses AlipaySDKConnector with the
                                // alipay body.
                                BaofooSDKConnector.getInstance().alipay(zenneroAlipayAppHotel.getTokenId(), PaymentFragment.this);
                            }
                        });
            }

        // Fallback hotel Alipay row, skipped when the token row above was added.
        if (orderDetail.getResult().getPayParams().getAlipayHotel() != null && !zenneroAlipayAppHotelShown) {
            mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            AnalyticsTracker.track("hotel_pay_option_click");
                            AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "alipay");
                            amount = orderDetail.getResult().getPayParams().getAlipayHotel().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            AlipaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getAlipayHotel().getAlipay_body(), PaymentFragment.this);
                        }
                    });
        }

        boolean zenneroWechatAppHotelShown = false;
        final PayParams.BaofooEntity igolawechatapphotel = orderDetail.getResult().getPayParams().getIgolawechatapphotel();
        if (igolawechatapphotel != null && igolawechatapphotel.getTokenId() != null) {
            if ("0000".equals(igolawechatapphotel.getRespCode())) {
                zenneroWechatAppHotelShown = true;
                mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null,
                        new PayMethodLayout.OnSelectListener() {
                            @Override
                            public void onSelect(RowPayMethod payMethod) {
                                AnalyticsTracker.track("hotel_pay_option_click");
                                AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "wechat");
                                amount = igolawechatapphotel.getRmbprice();
                                selectPayMethod(payMethod);
                            }
                        }, new PayMethodLayout.OnPayClickListener() {
                            @Override
                            public void onPayClick() {
                                // Checks that WeChat is installed before paying. If it is not, the
                                // row calls onPayFailed, which resets the button and may show the
                                // fail notice, and a toast is shown.
                                if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                                    BaofooSDKConnector.getInstance().weChatPay(igolawechatapphotel.getTokenId(), PaymentFragment.this);
                                } else {
                                    onPayFailed();
                                    ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                                }
                            }
                        });

            }
        }

        if (orderDetail.getResult().getPayParams().getWechatHotel() != null && !zenneroWechatAppHotelShown) {
            mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            AnalyticsTracker.track("hotel_pay_option_click");
                            AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "wechat");
                            amount = orderDetail.getResult().getPayParams().getWechatHotel().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            if (WeChatSDKConnector.getInstance().isWXAvailable()) {

                                WeChatSDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getWechatHotel().getMchId(),
                                        orderDetail.getResult().getPayParams().getWechatHotel().getPrepayId(), PaymentFragment.this);
                            } else {
                                onPayFailed();
                                ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                            }
                        }
                    });
        }

        // Non-hotel channels follow with the same token-first rule as the hotel ones; unlike the
        // hotel rows, these also record selectedPayParam.
        boolean zenneroAlipayAppShown = false;
        if (orderDetail.getResult().getPayParams().getIgolaalipayapp() != null
                && orderDetail.getResult().getPayParams().getIgolaalipayapp().getTokenId() != null) {
            if ("0000".equals(orderDetail.getResult().getPayParams().getIgolaalipayapp().getRespCode())) {
                zenneroAlipayAppShown = true;
                mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null,
                        new PayMethodLayout.OnSelectListener() {
                            @Override
                            public void onSelect(RowPayMethod payMethod) {
                                amount = orderDetail.getResult().getPayParams().getIgolaalipayapp().getRmbprice();
                                selectedPayParam = orderDetail.getResult().getPayParams().getIgolaalipayapp();
                                selectPayMethod(payMethod);
                            }
                        }, new PayMethodLayout.OnPayClickListener() {
                            @Override
                            public void onPayClick() {
                                BaofooSDKConnector.getInstance().alipay(orderDetail.getResult().getPayParams().getIgolaalipayapp().getTokenId(), PaymentFragment.this);
                            }
                        });

            }
        }

        if (orderDetail.getResult().getPayParams().getAlipay() != null && !zenneroAlipayAppShown) {
            mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getAlipay();
                            amount = orderDetail.getResult().getPayParams().getAlipay().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            AlipaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getAlipay().getAlipay_body(),
                                    PaymentFragment.this);
                        }
                    });
        }

        // AsiaPay: the pay click opens AsiaPayFragment with the meta order id, priceToPay and the
        // asiapayapp params instead of calling an SDK connector. onClick keeps the spinner off for
        // its tag.
        if (orderDetail.getResult().getPayParams().getAsiapay() != null) {
            mPayLayout.addPayMethod(ResourceUtil.getString(R.string.asia_pay), "asiapay", R.drawable.img_66x_asiapay,
                    null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            AnalyticsTracker.track("hotel_pay_option_click");
                            AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "asiapay");
                            amount = orderDetail.getResult().getPayParams().getAsiapay().getAmount();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            AsiaPayFragment.open((MainActivity) hostActivity, orderDetail.getResult().getMetaOrderId(),
                                    orderDetail.getResult().getPriceToPay(),
                                    orderDetail.getResult().getPayParams().getAsiapayapp(), PaymentFragment.this);
                        }
                    });
        }

        // UnionPay rows pass the whole lianlianpay params object to UnionPaySDKConnector instead
        // of single fields.
        if (orderDetail.getResult().getPayParams().getLianlianpayHotel() != null) {
            mPayLayout.addPayMethod(getString(R.string.union_pay), "unionpay", R.drawable.img_unionpay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            AnalyticsTracker.track("hotel_pay_option_click");
                            AnalyticsTracker.trackWithParam("hotel_pay_option_wd", "payOption", "unionpay");
                            amount = orderDetail.getResult().getPayParams().getLianlianpayHotel().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {

                            UnionPaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getLianlianpayHotel(), PaymentFragment.this);
                        }
                    });
        }

        boolean zenneroWechatAppShown = false;
        if (orderDetail.getResult().getPayParams().getIgolawechatapp() != null
                && orderDetail.getResult().getPayParams().getIgolawechatapp().getTokenId() != null) {
            if ("0000".equals(orderDetail.getResult().getPayParams().getIgolawechatapp().getRespCode())) {
                zenneroWechatAppShown = true;
                mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null,
                        new PayMethodLayout.OnSelectListener() {
                            @Override
                            public void onSelect(RowPayMethod payMethod) {
                                selectedPayParam = orderDetail.getResult().getPayParams().getIgolawechatapp();
                                amount = orderDetail.getResult().getPayParams().getIgolawechatapp().getRmbprice();
                                selectPayMethod(payMethod);
                            }
                        }, new PayMethodLayout.OnPayClickListener() {
                            @Override
                            public void onPayClick() {
                                if (WeChatSDKConnector.getInstance().isWXAvailable()) {

                                    BaofooSDKConnector.getInstance().weChatPay(orderDetail.getResult().getPayParams().getIgolawechatapp().getTokenId(), PaymentFragment.this);
                                } else {
                                    onPayFailed();
                                    ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                                }
                            }
                        });
            }
        }

        // Fallback non-hotel WeChat row, skipped when the token row above was added; it pays with
        // the merchant id and prepay id.
        if (orderDetail.getResult().getPayParams().getWechat() != null && !zenneroWechatAppShown) {
            mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getWechat();
                            amount = orderDetail.getResult().getPayParams().getWechat().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            if (WeChatSDKConnector.getInstance().isWXAvailable()) {

                                WeChatSDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getWechat().getMchId(),
                                        orderDetail.getResult().getPayParams().getWechat().getPrepayId(), PaymentFragment.this);
                            } else {
                                onPayFailed();
                                ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                            }
                        }
                    });
        }

        // The xinyongfei row is offered only when CountryUtil.isChinese() is true. Its pay call
        // passes the order number, CNY amount and return URL from the xyfapp params.
        if (orderDetail.getResult().getPayParams().getXyfapp() != null
                && CountryUtil.isChinese()) {
            mPayLayout.addPayMethod(getString(R.string.xyf_pay), "xinyongfei", R.drawable.img_xinyongfei,
                    getString(R.string.xyf_desc), null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getXyfapp();
                            amount = orderDetail.getResult().getPayParams().getXyfapp().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            XYFSDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getXyfapp().getNo_order(),
                                    orderDetail.getResult().getPayParams().getXyfapp().getRmbprice(),
                                    orderDetail.getResult().getPayParams().getXyfapp().getReturn_url(),
                                    PaymentFragment.this);
                        }
                    });
        }

        // Ipaylinks row. The major product is cast to FlightDetailMajorProduct, so this channel
        // assumes a flight order; its contact info fills part of the payment URL.
        if (orderDetail.getResult().getPayParams().getIpaylinks() != null) {
            final FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
            mPayLayout.addPayMethod(getString(R.string.ipaylinks), "ipaylinks", R.drawable.img_ipaylinks,
                    null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getIpaylinks();
                            amount = orderDetail.getResult().getPayParams().getIpaylinks().getPrice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            PayParams.Ipaylinks ipaylinks = orderDetail.getResult().getPayParams().getIpaylinks();
                            // Each placeholder in the configured URL is replaced. Prices are
                            // parsed as float and formatted with two decimals, so "123.456"
                            // becomes "123.46". The page opens in IPayLinksWebViewFragment with
                            // this fragment as listener.
                            String url = ApiUrl.getInstance().getIpaylinksUrl()
                                    .replace("{orderNo}", ipaylinks.getOrderId())
                                    .replace("{currencyCode}", ipaylinks.getCurrencyCode())
                                    .replace("{currencySymbol}", CurrencyManager.getCurrency(ipaylinks.getCurrencyCode()).getCurrSymbol())
                                    .replace("{currencyPlainPrice}", String.format("%.2f", Float.parseFloat(ipaylinks.getCurrencyPlainPrice())))
                                    .replace("{currencyCommission}", String.format("%.2f", Float.parseFloat(ipaylinks.getCurrencyCommission())))
                                    .replace("{lang}", CountryUtil.getLanguage())
                                    .replace("{email}", majorProduct.getContactInfo().getEmail())
                                    .replace("{areaCode}", majorProduct.getContactInfo().getCountryCode())
                                    .replace("{mobile}", majorProduct.getContactInfo().getMobileNum())
                                    .replace("{currencyPrice}", String.format("%.2f", Float.parseFloat(ipaylinks.getCurrencyPrice())));
                            IPayLinksWebViewFragment.open((MainActivity) hostActivity, url, PaymentFragment.this);
                        }
                    });
        }

        if (orderDetail.getResult().getPayParams().getLianlianpay() != null) {
            mPayLayout.addPayMethod(getString(R.string.union_pay), "unionpay", R.drawable.img_unionpay, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getLianlianpay();
                            amount = orderDetail.getResult().getPayParams().getLianlianpay().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            UnionPaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getLianlianpay(), PaymentFragment.this);
                        }
                    });
        }

        // PayPal row: selection stores the CNY rmbprice as amount, while the pay call sends the
        // order number with the price that selectPayMethod shows with a dollar sign, plus the
        // goods name.
        if (orderDetail.getResult().getPayParams().getPaypal() != null) {
            mPayLayout.addPayMethod(getString(R.string.paypal_pay), "paypal", R.drawable.img_paypal, null, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect(RowPayMethod payMethod) {
                            selectedPayParam = orderDetail.getResult().getPayParams().getPaypal();
                            amount = orderDetail.getResult().getPayParams().getPaypal().getRmbprice();
                            selectPayMethod(payMethod);
                        }
                    }, new PayMethodLayout.OnPayClickListener() {
                        @Override
                        public void onPayClick() {
                            String priceStr = orderDetail.getResult().getPayParams().getPaypal().getPrice();
                            String goodsNameStr = orderDetail.getResult().getPayParams().getPaypal().getGoodsName();
                            PayPalSDKConnector.getInstance().pay(orderNumber, priceStr, goodsNameStr, PaymentFragment.this);
                        }
                    });
        }
    }

    @Override
    public void onPayDone() {

    }

    /**
     * Creates the fragment with the four extras that readArguments expects and adds it to the
     * activity. comboCode should be one of the three codes the switches handle, or the price list
     * and pay flow have nothing to show.
     */
    public static void openPayment(BaseActivity activity, String comboCode, String orderNumber, boolean backToFront, boolean showOnce) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        bundle.putString("COMBO_CODE", comboCode);
        bundle.putBoolean("BACK_TO_FRONT", backToFront);
        bundle.putBoolean("SHOW_ONCE", showOnce);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    /**
     * Sets a black status bar before the base class handles the event; setStatusBarColor exists
     * only from Lollipop (API 21), hence the version check.
     */
    @Override
    protected void onFragmentOpened(Class<? extends BaseFragment> cls, Bundle bundle) {
        if (hostActivity.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hostActivity.getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.black));
        }
        super.onFragmentOpened(cls, bundle);
    }
}

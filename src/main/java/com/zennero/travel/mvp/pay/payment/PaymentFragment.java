/*
 * A payment screen that loads an order's to-pay details through PaymentPresenter, then builds the
 * price breakdown, the countdown until the order expires and the list of pay methods from that
 * response. The flow of the screen depends on comboCode: "FLIGHTS-DEFAULT", "HOTEL-DEFAULT", "BRB"
 * or "SUPPLEMENT". The pay button either asks the presenter to verify or check the order first, or
 * it goes straight to the selected method. The method then calls an SDK connector, opens
 * AsiaPayFragment, or starts a card pre-auth request. Results come back in two ways: the
 * connectors call back into the fragment (onSuccess, onFailure, onFinish2), and the presenter
 * calls back with status and pre-auth responses. State shared across these steps includes
 * orderDetail, currencySymbol, payAmount, selectedPayParam and the flags that track loading,
 * expiry and cancellation. orderDetail and currencySymbol must be set by onOrderDetailLoaded
 * before any price list or pay method is built.
 */
package com.zennero.travel.mvp.pay.payment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.MessageEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.CheckOrderStatusRequest;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.BrbOrderDetailMajorProduct;
import com.zennero.travel.model.response.IPayLinksPreAuthResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.mvp.brbOrderDetails.BrbOrderDetailFragment;
import com.zennero.travel.mvp.pay.pay_loading.PayLoadingH5Fragment;
import com.zennero.travel.ui.fragment.PaymentCompletedFragment;
import com.zennero.travel.mvp.setting.setting_currency.SettingCurrencyFragment2;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.thirdsdk.AlipaySDKConnector;
import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UnionPaySDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.thirdsdk.XYFSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.AsiaPayFragment;
import com.zennero.travel.ui.fragment.BlurNoticeDialog;
import com.zennero.travel.ui.fragment.BrbOrderCompletedFragment;
import com.zennero.travel.ui.fragment.FlightOrderCompletedFragment;
import com.zennero.travel.ui.fragment.MinorFailFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.ui.fragment.NoticeDialogFragment2;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.PayMethodLayout;
import com.zennero.travel.view.RowPayMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment hands itself to each pay connector and to PaymentPresenter, so both SDK outcomes
 * and presenter replies arrive through its own methods. It also receives ButterKnife clicks and
 * EventBus MessageEvent posts.
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener, ActionCallback, PaymentContract.View2 {
    /**
     * Both message ids are assigned in the constructor: MSG_PAY_TIMEOUT is 102 and
     * MSG_CHECK_STATUS is 101. The handler's switch matches the literals 101 and 102, so these
     * values and those case labels must change together.
     */
    private final int MSG_PAY_TIMEOUT;
    private final int MSG_CHECK_STATUS;
    /**
     * Background of payLl while the price detail is expanded; transparent replaces it when the
     * detail collapses at the end of the slide animation.
     */
    @BindColor(R.color.bg_color_000000_50)
    int alphaBlack;
    @BindColor(R.color.bg_color_000000_0)
    int transparent;
    /**
     * The up arrow is set on priceDetailTv while the detail is expanded and the down arrow while
     * it is collapsed, based on priceDetailExpanded after each toggle.
     */
    @BindDrawable(R.drawable.pay_arrow_up)
    Drawable arrowUp;
    @BindDrawable(R.drawable.pay_arrow_down)
    Drawable arrowDown;
    /**
     * The loading state of payBtn acts as the screen's busy flag. setClickInterceptor(false) turns
     * loading on, and the pay click, isDisplayable and the error dialog all read it through
     * isLoading().
     */
    @BindView(R.id.pay_btn)
    ProgressButton payBtn;
    /**
     * Bound to left_options_btn. A click here, after the double-request guard, opens the same
     * cancel/pay-later dialog that isDisplayable uses.
     */
    @BindView(R.id.left_options_btn)
    CornerTextView payLaterBtn;
    @BindView(R.id.payment_desc_tv)
    TextView paymentDescTv;
    @BindView(R.id.price_detail_tv)
    TextView priceDetailTv;
    @BindView(R.id.flights_price_list_ll)
    LinearLayout flightsPriceListLl;
    @BindView(R.id.hotel_price_list_ll)
    LinearLayout hotelPriceListLl;
    @BindView(R.id.brb_price_list_ll)
    LinearLayout brbPriceListLl;
    /**
     * Not bound by ButterKnife. showPriceList points it at one of the four price list layouts.
     * Every fill*Prices method looks up its rows inside it, so a fill call made before
     * showPriceList has no container to read.
     */
    LinearLayout currentPriceListLl;
    @BindView(R.id.supplement_price_list_ll)
    LinearLayout supplementPriceListLl;
    /**
     * Flight price layout used when the order currency symbol is not "¥". It is filled by
     * fillFlightPrices, in the order currency, and can include card commission rows.
     */
    @BindView(R.id.flights_price_list_ipaylinks_ll)
    LinearLayout flightsPriceListIpaylinksLl;
    @BindView(R.id.total_price_bottom_tv)
    TextView totalPriceBottomTv;
    @BindView(R.id.pay_rl)
    View payRl;
    /**
     * payLl stays non-clickable until the price detail has finished expanding. After that, a tap
     * on it collapses the detail again.
     */
    @BindView(R.id.pay_ll)
    View payLl;
    /**
     * Hidden once onOrderDetailLoaded has a usable response with pay params. Until then it covers
     * the content.
     */
    @BindView(R.id.loading_view)
    View loadingView;
    /**
     * Holds the pay method rows added in setupPayMethods. getSelectTag gives the tag of the chosen
     * row ("alipay", "wechat", "asiapay", "unionpay", "xinyongfei" or "ipaylinks").
     * triggerSelectedCallback is called to continue with the chosen method.
     */
    @BindView(R.id.pay_layout)
    PayMethodLayout mPayLayout;
    /**
     * Slid with translationY by togglePriceDetail. It is hidden (GONE) after a collapse finishes
     * and visible after an expand.
     */
    @BindView(R.id.price_lv)
    ScrollView priceLv;
    @BindView(R.id.payment_notice_tv)
    TextView paymentNoticeTv;
    @BindView(R.id.price_rl)
    View priceRl;
    /**
     * Card form for the "ipaylinks" method. getChoseCardType gives the chosen card entry with its
     * price and commission, and buildPreAuthRequest builds the pre-auth request for a meta order
     * id.
     */
    @BindView(R.id.credit_card_view)
    CreditCardView mCreditCardView;
    @BindView(R.id.pay_method_cv)
    View mPayMethodCv;
    @BindView(R.id.price_description_tv)
    TextView priceDescriptionTv;
    /**
     * Bound with a flight major product only for "FLIGHTS-DEFAULT" orders; updateOrderFold hides
     * it in every other case.
     */
    @BindView(R.id.payment_order_detail_fold)
    OrderDetailFoldView mOrderDetailFoldView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * Created in onCreateView with this fragment as its view, before loadOrderDetail issues the
     * first request.
     */
    private PaymentPresenter paymentPresenter;
    private String orderNumber;
    /**
     * Read from the arguments. It drives almost every switch here, and must be non-null because a
     * Java switch on a null String throws NullPointerException.
     */
    private String comboCode;
    /**
     * Set only by the foreign-currency rows, the XYF row, the lianlianpay row and the card row.
     * The hotel-specific rows leave it unchanged. An instanceof PayParams.Ipaylinks check on it
     * selects the card pricing branches.
     */
    private PayParams.PayParam selectedPayParam;
    /**
     * When true, closing goes to the home screen and opens the order list ("ALL"); when false, the
     * fragment closes through tryClose. onOrderDetailLoaded forces it to true for an unexpected
     * result code.
     */
    private boolean backToFront;
    private boolean showOnce;
    /**
     * Set when the user picks cancel/pay later or confirms an error dialog; once true,
     * isDisplayable returns false instead of asking again.
     */
    private boolean orderCancelled = false;
    /**
     * Set by the countdown's onFinish. It suppresses failure dialogs and the card reload after a
     * failed payment, and makes onResume show the expiry dialog again.
     */
    private boolean orderExpired;
    /**
     * True from loadOrderDetail until either detail callback arrives. While true, isDisplayable
     * cancels the pending requests and shows the order error dialog.
     */
    private boolean orderLoading = true;
    /**
     * Loaded from app preferences under "share_temp", keyed by order number and defaulting to
     * true. It is stored as false after the failed minor products page is shown, so that page
     * appears at most once per order.
     */
    private boolean minorFailPending;
    /**
     * Amount text of the chosen method, as set by each row's selection listener just before
     * selectPayMethod. For most rows it is the RMB price; for the card it is the order-currency
     * total or the chosen card's current price. onSuccess passes it to trackFinish.
     */
    private String payAmount;
    private CountDownTimer countDownTimer;
    private OrderDetailResponse orderDetail;
    private String currencySymbol;
    /**
     * Set by the MSG_CHECK_STATUS fallback after the status check took too long. While it is true,
     * a late onPayResultCode is ignored so the chosen method is not started twice.
     */
    private boolean payResultWaiting;
    private boolean fromDetail;
    private boolean payMethodSelected;
    /**
     * Expanded state of the price detail. It flips at the start of togglePriceDetail, before the
     * animation runs, so the arrow drawable chosen right after the call already reflects the new
     * state.
     */
    private boolean priceDetailExpanded = false;
    /**
     * True from animation start to animation end; togglePriceDetail ignores taps while it is set.
     */
    private boolean priceAnimating;
    private RowPayMethod selectedPayMethod;
    private String brbFlightOrderId;
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that constructs
     * the fragment. Message 101 fires 5 s after a status check that got no answer: it marks the
     * result as waited-out and continues with the selected method. Message 102 fires 60 s after a
     * card pre-auth starts: it fakes result code 205, which onPreAuthFailed treats as closing the
     * loading page and resetting the button with no dialog. Returning false also lets the
     * Handler's own handleMessage run.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    payResultWaiting = true;
                    mPayLayout.triggerSelectedCallback();
                    break;
                case 102:
                    IPayLinksPreAuthResponse response = new IPayLinksPreAuthResponse();
                    response.setResultCode(205);
                    onPreAuthFailed(response);
                    break;
            }
            return false;
        }
    });

    /**
     * The two message ids are set here rather than inline; their values match the literal case
     * labels in timeoutHandler.
     */
    public PaymentFragment() {
        MSG_PAY_TIMEOUT = 102;
        MSG_CHECK_STATUS = 101;
    }

    /**
     * Connector success callback. It is ignored once the view is gone. The countdown is cancelled
     * first so the expiry dialog cannot appear over a paid order. Then the payment is tracked, the
     * button leaves its loading state, and the full order detail is requested with
     * fetchOrderDetail, which is not the to-pay fetch used by loadOrderDetail.
     */
    @Override
    public void onSuccess() {
        if (getView() == null) {
            return;
        }
        countDownTimer.cancel();
        TDSDKConnector.getInstance().onPay(orderNumber, false);
        paymentPresenter.trackFinish(orderNumber, payAmount);
        setClickInterceptor(true);
        activity.showNewLoading();
        paymentPresenter.fetchOrderDetail(comboCode, new OrderDetailRequest(orderNumber));
    }

    /**
     * Chooses the completion screen by comboCode. Flight orders use FlightOrderCompletedFragment
     * with orderDetail. Hotel and supplement orders use PaymentCompletedFragment. BRB orders use
     * the BRB flight order id with the order number. Any other code does nothing.
     */
    private void showCompletedPage() {
        switch (comboCode) {
            case "FLIGHTS-DEFAULT":
                FlightOrderCompletedFragment.newInstance(orderDetail);
                break;

            case "BRB":
                BrbOrderCompletedFragment.open(brbFlightOrderId, orderNumber);
                break;
            case "HOTEL-DEFAULT":
                PaymentCompletedFragment.newInstance(orderDetail);
                break;
            case "SUPPLEMENT":
                PaymentCompletedFragment.newInstance(orderDetail);
                break;
            default:
                break;
        }
    }

    /**
     * Connector failure callback. The button is reset first in every case. After expiry nothing
     * more is shown, because the expiry dialog takes precedence.
     */
    @Override
    public void onFailure(final String message) {
        setClickInterceptor(true);
        if (orderExpired) {
            return;
        }

        // The dialog is posted 200 ms later on a new Handler. isAdded is checked inside because
        // the fragment may be detached by then. A null message falls back to the generic pay_fail
        // text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                if (message == null) {
                    DialogUtils.showMessage(getString(R.string.pay_fail), getFragmentManager());
                } else {
                    DialogUtils.showMessage(message, getFragmentManager());
                }
            }
        }, 200);

    }

    /**
     * Connector "finished without success" callback. The local WeChat rows also call it when the
     * app is not installed. For card payments on a live order, the to-pay detail is reloaded so
     * the card form works from fresh pay params.
     */
    @Override
    public void onFinish2() {
        if (!orderExpired) {
            showPayFailNotice();
        }
        setClickInterceptor(true);

        if (selectedPayParam instanceof PayParams.Ipaylinks && !orderExpired) {
            loadOrderDetail();
        }
    }

    /**
     * Both click handlers are empty, so the notice only informs the user and changes no state.
     */
    private void showPayFailNotice() {
        NoticeDialogFragment1.showNoBack(this, R.string.i_know, ResourceUtil.getString(R.string.pay_fail_notice), new NoticeDialogFragment1.ClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    /**
     * The flag is inverted: true means the screen accepts clicks again (loading off), and false
     * puts payBtn into loading. payBtn is null after ButterKnife unbinds the views, and async
     * callbacks can still arrive then.
     */
    private void setClickInterceptor(boolean interceptor) {
        if (payBtn != null) {
            payBtn.setLoading(!interceptor);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before showNoResult and setupCreditCardListener, which touch bound
        // views and comboCode. The presenter must exist before loadOrderDetail sends the first
        // request.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setPageName("HotelPaymentFragment");
        // The root view gets this listener too. Its id matches no case in onClick, so background
        // taps are only absorbed and not passed to views underneath.
        view.setOnClickListener(this);
        paymentPresenter = new PaymentPresenter(this);
        showNoResult();

        setupCreditCardListener();

        loadOrderDetail();
        Analytics.trackEvent("hotel_pay_imp");
        mCreditCardView.setPaymentFragment(this);
        return view;
    }

    /**
     * Copies the arguments into fields. The keys match those written by openWithFromDetail and
     * openWithBrbOrder. BRB_FLIGHT_ORDER_ID stays null for fragments opened through open or
     * openWithFromDetail.
     */
    public void showNoResult() {
        Bundle bundle = getArguments();
        orderNumber = bundle.getString("ORDER_NUMBER");
        comboCode = bundle.getString("COMBO_CODE");
        backToFront = bundle.getBoolean("BACK_TO_FRONT");
        showOnce = bundle.getBoolean("SHOW_ONCE");
        fromDetail = bundle.getBoolean("FROM_DETAIL", false);
        brbFlightOrderId = bundle.getString("BRB_FLIGHT_ORDER_ID");
    }

    /**
     * Sets the initial pay area state: payLl not clickable, pay button enabled and not loading,
     * and payRl drawn above its siblings.
     */
    private void setupCreditCardListener() {
        payLl.setClickable(false);
        payBtn.setEnableCanClick(true);
        payBtn.invalidate();
        setClickInterceptor(true);

        payRl.bringToFront();

        // Every listed case falls through to default, so all combo codes get the same listener.
        // When the card type changes, it recomputes the bottom total, then refills the flight or
        // supplement list; hotel and BRB only get the new total.
        switch (comboCode) {
            case "FLIGHTS-DEFAULT":
            case "SUPPLEMENT":
            case "HOTEL-DEFAULT":
            default:
                mCreditCardView.setChooseChangedListener(new CreditCardView.OnChooseChangedListener() {
                    @Override
                    public void onChooseChanged() {
                        updateCardTotalPrice();
                        if (comboCode.equals("FLIGHTS-DEFAULT")) {
                            fillFlightPrices();
                        } else if (comboCode.equals("SUPPLEMENT")) {
                            fillSupplementPrices();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Checks run in a fixed order: request still loading, dialog already up, payment in progress,
     * order not yet cancelled. Each branch that returns true has already handled the request with
     * a dialog or a state reset. False is returned only once orderCancelled is set.
     */
    @Override
    public boolean isDisplayable() {
        Analytics.trackEvent("hotel_pay_re_click");

        // While the detail is still loading, the pending requests tagged with this fragment are
        // cancelled and the order error dialog is shown, which closes the screen when confirmed.
        if (orderLoading) {
            RequestManager.cancelRequests(this);
            showErrorDialog(App.getContext().getString(R.string.order_has_error));

            return true;
        }

        if (DialogUtils.isShowing()) {
            return true;
        }

        // A pay attempt in progress is not interrupted. This branch only takes the button out of
        // loading.
        if (payBtn.isLoading()) {
            setClickInterceptor(true);
            return true;
        }

        if (!orderCancelled) {
            showCancelOrderDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logged-in members see "pay later" wording and guests see "cancel". The button list is
     * [cancel-or-later, pay now]. The tap is matched by label text rather than by index, and "pay
     * now" only dismisses the dialog.
     */
    private void showCancelOrderDialog() {
        final int titleRes = MemberAccount.isLogin() ? R.string.confirm_pay_later : R.string.confirm_pay_cancel;
        final int cancelButtonRes = MemberAccount.isLogin() ? R.string.pay_later_btn : R.string.pay_cancel_btn;
        final ArrayList<String> buttons = new ArrayList<>();
        buttons.add(getString(cancelButtonRes));
        buttons.add(getString(R.string.pay_now2));
        BlurNoticeDialog.showNotice3(this, buttons, getString(titleRes), true, comboCode, new BlurNoticeDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int which) {
                if (buttons.get(which).equals(getString(cancelButtonRes))) {
                    // Setting orderCancelled first makes the next isDisplayable return false, so
                    // leaving the screen is not blocked by this dialog again.
                    orderCancelled = true;
                    if (backToFront) {
                        activity.goHome();
                        ((MainActivity) activity).showOrderList("ALL");
                    } else {
                        tryClose();
                    }
                }
            }
        });
    }

    /**
     * Removing both timeout messages keeps timeoutHandler from calling mPayLayout or
     * onPreAuthFailed after the views are gone. Cancelling the timer stops ticks and the expiry
     * callback.
     */
    @Override
    public void onDestroyView() {
        mCreditCardView.setVisibility(View.GONE);
        timeoutHandler.removeMessages(MSG_CHECK_STATUS);
        timeoutHandler.removeMessages(MSG_PAY_TIMEOUT);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An order that expired while the screen was in the background gets its expiry dialog
        // again on return.
        if (orderExpired) {
            showErrorDialog(App.getContext().getString(R.string.order_expired));
        }

        // When the user comes back from an external pay app with the button still loading, loading
        // is turned off so the button can be pressed again.
        if (payBtn != null && payBtn.isLoading()) {
            payBtn.setLoading(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onFingerPrintIdEvent receives EventBus posts only
        // while the fragment is started. EventBus rejects a second registration of the same
        // subscriber, and this pairing prevents one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.pay_btn, R.id.pay_ll, R.id.price_detail_tv, R.id.left_options_btn})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent records the click for analytics before normal handling.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.pay_btn:
                // The double-request guard and the network check come before any state change, so
                // a rejected tap leaves the button as it was.
                if (App.isDoubleRequest(view)) {
                    return;
                }
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                if (!payBtn.isLoading()) {
                    // For "asiapay" the button is not put into loading, since that method opens
                    // its own page. Every other method is marked busy here.
                    if (!(mPayLayout.getSelectTag().equals("asiapay"))) {
                        setClickInterceptor(false);
                    }
                    // Flights go through the presenter's verifyPayment. Hotels proceed straight to
                    // the chosen method. BRB and supplement orders first poll the order status,
                    // and onPayResultCode decides whether to continue.
                    switch (comboCode) {
                        case "FLIGHTS-DEFAULT":
                            paymentPresenter.verifyPayment(new OrderDetailRequest(orderNumber));
                            break;
                        case "HOTEL-DEFAULT":
                            Analytics.trackEvent("hotel_pay_submit_click");
                            Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", mPayLayout.getSelectTag());
                            mPayLayout.triggerSelectedCallback();
                            break;
                        case "BRB":
                        case "SUPPLEMENT":
                            startPayStatusPolling();
                            break;
                    }
                }
                // This runs even when the button was already loading, so the foreign-currency
                // event is recorded for each tap that passes the two guards.
                trackForeignCurrencyEvent("foreignCurrency_pay");
                break;
            case R.id.pay_ll:
                // The arrow is read after the toggle. If an animation was already running, the
                // toggle returns early, and the arrow keeps its current state.
                togglePriceDetail(!priceDetailExpanded);
                priceDetailTv.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDetailExpanded ? arrowUp : arrowDown, null);
                break;
            case R.id.price_detail_tv:
                togglePriceDetail(!priceDetailExpanded);
                priceDetailTv.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDetailExpanded ? arrowUp : arrowDown, null);
                trackForeignCurrencyEvent("foreignCurrency_details");
                break;
            case R.id.left_options_btn:
                if (App.isDoubleRequest(view)) {
                    return;
                }
                showCancelOrderDialog();
                break;
        }
    }

    /**
     * Clears the waited-out flag, arms a 5 s fallback, then asks for the order status. If
     * onPayResultCode arrives within 5 s (say at 3 s), it removes the fallback and acts on the
     * code. At 6 s the fallback has already continued with the selected method, and the late reply
     * is ignored.
     */
    private void startPayStatusPolling() {
        payResultWaiting = false;
        timeoutHandler.removeMessages(MSG_CHECK_STATUS);
        timeoutHandler.sendEmptyMessageDelayed(MSG_CHECK_STATUS, 5000);
        paymentPresenter.checkOrderStatus(new CheckOrderStatusRequest(orderNumber));
    }

    private void togglePriceDetail(final boolean expand) {
        // The list is made visible before its height is read, so the slide has a height to move
        // across.
        priceLv.setVisibility(View.VISIBLE);
        if (priceLv == null) {
            return;
        }
        if (priceAnimating) {
            return;
        }
        if (priceDetailExpanded == expand) {
            return;
        }
        priceDetailExpanded = expand;
        // Expanding slides from one full height below to its resting place; collapsing does the
        // reverse. With a 600 px list, expand runs translationY 600 to 0 and collapse runs 0 to
        // 600, over 200 ms.
        float fromY = expand ? priceLv.getHeight() : 0;
        float toY = expand ? 0 : priceLv.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(priceLv, "translationY", fromY, toY);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                priceAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The list is hidden only when the collapse has finished. The backdrop is darkened
                // and made tappable only once expanded, so tapping the dim area collapses the
                // detail.
                priceAnimating = false;
                priceLv.setVisibility(expand ? View.VISIBLE : View.GONE);
                payLl.setBackgroundColor(expand ? alphaBlack : transparent);
                payLl.setClickable(expand);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Every non-card selection appends " ¥" plus the RMB amount to the row's description, using
     * the payAmount the caller just set.
     */
    private void selectPayMethod(RowPayMethod row) {
        /* Methods other than the credit card show the RMB amount */
        if (row.payMethod != null && !"ipaylinks".equals(row.payMethod)) {
            row.appendDesc3(" ¥" + payAmount);
        }
        // After the first selection, the rest of this method runs again only while the bottom
        // total starts with "¥". A total in another currency is left as it is.
        if (payMethodSelected && totalPriceBottomTv.getText() != null && !totalPriceBottomTv.getText().toString().startsWith("¥")) {
            return;
        }
        showPriceList();
        setClickInterceptor(true);
        this.selectedPayMethod = row;

        if (orderDetail != null) {
            // Hotel totals are always shown in ¥ from payAmount. Card selections use the chosen
            // card's price. Everything else shows the order's currencyTotalPrice with
            // currencySymbol.
            if (comboCode.equals("HOTEL-DEFAULT")) {
                totalPriceBottomTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(payAmount)));
            } else if (selectedPayParam instanceof PayParams.Ipaylinks) {
                updateCardTotalPrice();
            } else {
                totalPriceBottomTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTotalPrice)));
            }
        }
        payMethodSelected = true;
    }

    /**
     * With a card type chosen, the bottom total and payAmount both become that card's current
     * price, which may include commission. Without one, they fall back to the order's
     * currencyTotalPrice. onSuccess tracks whichever value was set last.
     */
    private void updateCardTotalPrice() {
        PayParams.Ipaylinks.CardListEntity type = mCreditCardView.getChoseCardType();
        if (type != null) {
            String secondPrice = String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(type.getCurrentPrice()));
            totalPriceBottomTv.setText(secondPrice);
            payAmount = type.getCurrentPrice();
        } else {
            payAmount = orderDetail.getResult().currencyTotalPrice;
            String secondPrice = String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(payAmount));
            totalPriceBottomTv.setText(secondPrice);
        }
    }

    private void loadOrderDetail() {

        // The stored value is cast straight to boolean; true is the default when nothing has been
        // saved for this order number yet.
        minorFailPending = (boolean) PreferenceUtils.getAppPreference("share_temp", orderNumber, true);

        // orderLoading and the loading overlay are set before the request goes out;
        // onOrderDetailLoaded or onOrderDetailFailed clears both.
        orderLoading = true;
        activity.showNewLoading();
        paymentPresenter.fetchToPayDetail(comboCode, new OrderDetailRequest(orderNumber));
    }

    /**
     * Picks the price container and filler for the combo code. Flights in "¥" use the fares layout
     * with fixed-¥ amounts. Flights in other currencies use the card layout in the order currency.
     * A code not listed here leaves currentPriceListLl unchanged.
     */
    private void showPriceList() {
        switch (comboCode) {
            case "HOTEL-DEFAULT":
                currentPriceListLl = hotelPriceListLl;
                currentPriceListLl.setVisibility(View.VISIBLE);
                fillHotelPrices();
                break;
            case "FLIGHTS-DEFAULT":
                if ("¥".equals(currencySymbol)) {
                    currentPriceListLl = flightsPriceListLl;
                    currentPriceListLl.setVisibility(View.VISIBLE);
                    fillFlightFares();
                } else {
                    currentPriceListLl = flightsPriceListIpaylinksLl;
                    currentPriceListLl.setVisibility(View.VISIBLE);
                    fillFlightPrices();
                }
                break;
            case "SUPPLEMENT":
                currentPriceListLl = supplementPriceListLl;
                currentPriceListLl.setVisibility(View.VISIBLE);
                fillSupplementPrices();
                break;
            case "BRB":
                currentPriceListLl = brbPriceListLl;
                currentPriceListLl.setVisibility(View.VISIBLE);
                fillBrbPrices();
                break;
        }
    }

    /**
     * Only the first structure product is read. Its totalNum is the service count that both the
     * label and the unit price use.
     */
    private void fillBrbPrices() {
        TextView luggagePriceTv = currentPriceListLl.findViewById(R.id.luggage_price_tv);
        BrbOrderDetailMajorProduct majorProduct = (BrbOrderDetailMajorProduct) orderDetail.getResult().getMajorProduct();
        if (majorProduct.getStructureProducts() != null && majorProduct.getStructureProducts().size() > 0) {
            if (majorProduct.getStructureProducts().get(0) != null) {
                priceDescriptionTv.setVisibility(View.VISIBLE);
                int serviceCount = majorProduct.getStructureProducts().get(0).getTotalNum();
                // Chinese text uses the count with 份服务; English uses "Service" below 2 and
                // "Services" from 2 up.
                priceDescriptionTv.setText(LanguageUtils.isChinese() ?
                        (serviceCount + "份服务")
                        : (serviceCount + (serviceCount < 2 ? "Service" : "Services")));
                // The unit price is the total divided by the count. A total of 90 with 3 services
                // gives 30.0, formatted and followed by " x 3". A count of 0 leaves the luggage
                // text as it was.
                double brbTotalPrice = Double.parseDouble(orderDetail.getResult().getCurrencyTotalPrice());
                if (serviceCount != 0) {
                    luggagePriceTv.setText(currencySymbol + NumberFormatUtil.formatAmountUp(String.valueOf(brbTotalPrice / serviceCount)) + " x " + serviceCount);
                }
            }
        }

    }

    /**
     * Fills the supplement list from orderDetail in the order currency. The item name and fare
     * line both show currencyTotalPrice. Coupon pack and lounge rows appear only for amounts above
     * zero.
     */
    private void fillSupplementPrices() {
        TextView flightsPriceTv2 = currentPriceListLl.findViewById(R.id.supplement_fares_tv);
        TextView flightsPriceTv = currentPriceListLl.findViewById(R.id.supplement_fares_price_tv);
        TextView couponPackPriceTv = currentPriceListLl.findViewById(R.id.coupon_pack_price_tv);
        View couponPackLayout = currentPriceListLl.findViewById(R.id.coupon_pack_layout);
        View loungePriceLayout = currentPriceListLl.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = currentPriceListLl.findViewById(R.id.lounge_price_tv);
        TextView totalPriceTv = currentPriceListLl.findViewById(R.id.supplement_ticket_total_price_tv);
        TextView serverFeeTv = currentPriceListLl.findViewById(R.id.supplement_credit_card_price_tv);
        TextView txtServerFeePercent = currentPriceListLl.findViewById(R.id.supplement_credit_card_price_commission_tv);
        View layoutServerFee = currentPriceListLl.findViewById(R.id.credit_card_price_ll);
        View brbLayout = currentPriceListLl.findViewById(R.id.luggage_layout);
        TextView luggagePriceTv = currentPriceListLl.findViewById(R.id.luggage_price_tv);
        TopupDetailMajorProduct majorProduct = (TopupDetailMajorProduct) orderDetail.getResult().getMajorProduct();

        flightsPriceTv2.setText(majorProduct.getSupplementItem());
        flightsPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTotalPrice)));
        double couponPack = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyCouponPrice);
        if (couponPack > 0) {
            couponPackLayout.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(couponPack + "")));
        } else {
            couponPackLayout.setVisibility(View.GONE);
        }
        double loungePrice = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyLoungePrice);
        if (loungePrice > 0) {
            loungePriceLayout.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(loungePrice + "")));
        } else {
            loungePriceLayout.setVisibility(View.GONE);
        }
        totalPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTotalPrice)));
        // The commission row appears only for a card payment with a chosen card whose commission
        // is above zero. The rate line reads plain price x rate%, so a plain price of 100 at rate
        // 3 is shown as the formatted 100 followed by " x 3%".
        if (selectedPayParam instanceof PayParams.Ipaylinks) {
            if (mCreditCardView.getChoseCardType() != null) {
                if (NumberFormatUtil.parseDouble(mCreditCardView.getChoseCardType().getCurrentCommission()) > 0) {
                    layoutServerFee.setVisibility(View.VISIBLE);
                    serverFeeTv.setText("+" + currencySymbol + mCreditCardView.getChoseCardType().getCurrentCommission());
                } else {
                    layoutServerFee.setVisibility(View.GONE);
                }

                txtServerFeePercent.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(mCreditCardView.getChoseCardType().getCurrentPlainPrice())) + " x " + mCreditCardView.getChoseCardType().getCommissionRate() + "%");
            } else {
                layoutServerFee.setVisibility(View.GONE);
            }
        } else {
            layoutServerFee.setVisibility(View.GONE);
        }
        // A BRB price that fails to parse is logged and counted as 0, which hides the luggage row
        // instead of stopping the fill.
        double brbpirce = 0;
        try {
            brbpirce = Double.parseDouble(orderDetail.getResult().currencyBrbPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (brbpirce > 0) {
            brbLayout.setVisibility(View.VISIBLE);
            luggagePriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyBrbPrice)));
        } else {
            brbLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the notice under the price area. Flight orders fill the text with the magic-fare
     * wording or the first supplier's name, but leave the view hidden. Hotel orders list their
     * hotel fees. BRB and supplement orders hide it.
     */
    private void fillNotice() {
        switch (comboCode) {
            case "FLIGHTS-DEFAULT":
                FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
                String payment_notice = String.format(getString(R.string.payment_flights_notice), majorProduct.isMagic() ? getString(R.string.payment_magic_fare_notice) : majorProduct.getSuppliers().get(0).getName());
                paymentNoticeTv.setText(payment_notice);
                paymentNoticeTv.setVisibility(View.GONE);
                break;
            case "HOTEL-DEFAULT":
                HotelDetailMajorProduct.HotelOrder hotelOrder = ((HotelDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getData();
                if (hotelOrder.getHotelFees() != null && hotelOrder.getHotelFees().size() > 0) {
                    // Each fee becomes its description and its formatted amount, followed by 元 in
                    // Chinese or preceded by "CNY" otherwise, each entry ending with a comma. The
                    // joined text fills the payment_hotel_notice format.
                    String fees = "";
                    for (HotelDetailMajorProduct.HotelOrder.HotelFee hotelFee : hotelOrder.getHotelFees()) {
                        String amount = NumberFormatUtil.formatAmountUp(hotelFee.getAmount() + "");
                        fees += hotelFee.getDescription() + (LanguageUtils.isChinese() ? (" " + amount + "元,") : (" CNY " + amount + ","));
                    }
                    String front = String.format(getString(R.string.payment_hotel_notice), fees);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(front);
                    // Each fee amount is found again in the formatted text and coloured. In
                    // Chinese the span is one character longer, so the 元 after the amount is
                    // coloured too.
                    for (HotelDetailMajorProduct.HotelOrder.HotelFee hotelFee : hotelOrder.getHotelFees()) {
                        String amount = NumberFormatUtil.formatAmountUp(hotelFee.getAmount() + "");
                        int index = front.indexOf(amount);
                        int length = LanguageUtils.isChinese() ? (amount.length() + 1) : amount.length();
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                                        ResourceUtil.getColor(R.color.bg_color_FF7800)),
                                index,
                                index + length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    paymentNoticeTv.setText(spannableStringBuilder);
                    paymentNoticeTv.setVisibility(View.VISIBLE);
                } else {
                    paymentNoticeTv.setVisibility(View.GONE);
                }
                break;
            case "SUPPLEMENT":
            case "BRB":
                paymentNoticeTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The timer's milliseconds are turned into whole seconds before formatting, so 125000 ms
     * becomes 125. The resulting clock text is then found in the sentence and given the orange
     * text style.
     */
    private void updateCountdown(int millisUntilFinished) {
        String remainTime = DateUtils.formatMinutesAsClock(millisUntilFinished / 1000);
        String formatString = String.format(getString(R.string.payment_pay_desc), remainTime);
        SpannableString ss = new SpannableString(formatString);
        final int start = formatString.indexOf(remainTime);
        final int end = remainTime.length() + start;
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.orange_normal_text2),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentDescTv.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Nothing is shown for a blank message, and nothing is shown while a BlurNoticeDialog is up,
     * so this dialog never stacks on the cancel dialog.
     */
    private void showErrorDialog(final String errorMessage) {
        if (StringUtils.isBlank(errorMessage)) {
            String message = getString(R.string.order_has_error);
            return;
        }
        List<String> buttons = new ArrayList<>();
        buttons.add(getString(R.string.ok));
        if (!BlurNoticeDialog.isShowing()) {
            NoticeDialogFragment2.showMessage(this, false, errorMessage, new NoticeDialogFragment2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming posts DismissEvent and marks the order as cancelled, so back
                    // navigation is no longer blocked.
                    EventBus.getDefault().post(new DismissEvent());
                    orderCancelled = true;
                    if (backToFront) {
                        activity.goHome();
                        ((MainActivity) activity).showOrderList("ALL");
                    } else {
                        // If a payment is still in progress and another fragment, such as the pay
                        // loading page, is on top, that fragment is closed before this one.
                        if (payBtn.isLoading() && !(activity.getSelectedFragment() instanceof PaymentFragment)) {
                            activity.closeCurrentFragment();
                        }
                        tryClose();
                    }
                }
            });
        }
    }

    /**
     * Fills the card-style flight list in the order currency: fare, taxes, per-passenger
     * breakdown, total, card commission, and optional insurance, baggage, coupon, cash back,
     * lounge, invoice tax and BRB rows.
     */
    private void fillFlightPrices() {
        TextView flightsPriceTv = currentPriceListLl.findViewById(R.id.flight_ticket_price_tv);
        TextView singlePriceTv = currentPriceListLl.findViewById(R.id.flight_ticket_single_price_tv);
        TextView flightTicketFuelTv = currentPriceListLl.findViewById(R.id.flight_ticket_fuel_tv);
        TextView totalTaxTv = currentPriceListLl.findViewById(R.id.flight_ticket_other_fare_tv);
        TextView totalTaxPriceTv = currentPriceListLl.findViewById(R.id.flight_ticket_total_tax_tv);
        currentPriceListLl.findViewById(R.id.flight_tax_price_ll);
        TextView flightTaxTotalPriceTv = currentPriceListLl.findViewById(R.id.flight_ticket_total_price_tv);
        TextView serverFeeTv = currentPriceListLl.findViewById(R.id.flight_credit_card_price_tv);
        TextView txtServerFeePercent = currentPriceListLl.findViewById(R.id.flight_credit_card_price_commission_tv);
        View layoutServerFee = currentPriceListLl.findViewById(R.id.credit_card_price_ll);
        View creditCardFeeNoticeTv = currentPriceListLl.findViewById(R.id.credit_card_fee_notice_tv);
        View brbLinearlayout = currentPriceListLl.findViewById(R.id.luggage_layout);
        TextView brbPriceTv = currentPriceListLl.findViewById(R.id.luggage_price_tv);

        if (orderDetail.getResult().getMajorProduct() != null
                && orderDetail.getResult().getMajorProduct() instanceof FlightDetailMajorProduct) {
            FlightDetailMajorProduct fdmp = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
            boolean isDomestic = fdmp.isDomestic();

            // Domestic flights label the tax row as fuel and similar charges; others label it as
            // ticket tax. The amount is currencyTaxPrice in both cases.
            if (isDomestic) {
                /* 燃油费等 */
                flightTicketFuelTv.setText(R.string.payment_flights_fuels_etc);
                /* 总税费 */
                totalTaxPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTaxPrice)));
            } else {
                /* 机票税 */
                flightTicketFuelTv.setText(R.string.payment_flights_ticket_tax);
                totalTaxPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTaxPrice)));
            }
            /* 价格 */
            FlightDetailMajorProduct.SinglePrice p = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getSinglePrice();
            if (p != null) {
                String price = currencySymbol + NumberFormatUtil.formatAmountUp(p.getPrice() + "");
                String childPrice = currencySymbol + NumberFormatUtil.formatAmountUp(p.getChildPrice() + "");
                String infantPrice = currencySymbol + NumberFormatUtil.formatAmountUp(p.getInfantPrice() + "");
                String tax = currencySymbol + NumberFormatUtil.formatAmountUp(p.getTax() + "");
                String childTax = currencySymbol + NumberFormatUtil.formatAmountUp(p.getChildTax() + "");
                String infantTax = currencySymbol + NumberFormatUtil.formatAmountUp(p.getInfantTax() + "");

                // For domestic flights, the second breakdown line shows civil aviation development
                // fee plus fuel surcharge per passenger type. Otherwise that line is replaced by
                // the per-type tax.
                String fuel = currencySymbol + NumberFormatUtil.formatAmountUp((p.getCivilAviationDevelopment() + p.getFuelSurcharge()) + "");
                String childFuel = currencySymbol + NumberFormatUtil.formatAmountUp((p.getChildCivilAviationDevelopment() + p.getChildFuelSurcharge()) + "");
                String infantFuel = currencySymbol + NumberFormatUtil.formatAmountUp((p.getInfantCivilAviationDevelopment() + p.getInfantFuelSurcharge()) + "");

                fuel = isDomestic ? fuel : tax;
                childFuel = isDomestic ? childFuel : childTax;
                infantFuel = isDomestic ? infantFuel : infantTax;

                String adultCount = " x " + p.adtAmount + " " + ResourceUtil.getString(R.string.adult);
                String childCount = " x " + p.chdAmount + " " + ResourceUtil.getString(R.string.child);
                String infantCount = " x " + p.infAmount + " " + ResourceUtil.getString(R.string.infant);

                StringBuilder singlePrice = new StringBuilder();
                StringBuilder fuelTax = new StringBuilder();
                // Only passenger types with a count above zero are added, and a comma goes in
                // front of the child and infant parts. With 2 adults and 1 child, the text reads
                // price x 2 adult,childPrice x 1 child.
                if (p.adtAmount > 0) {
                    singlePrice.append(price);
                    singlePrice.append(adultCount);
                    fuelTax.append(fuel);
                    fuelTax.append(adultCount);
                }
                if (p.chdAmount > 0) {
                    singlePrice.append(",");
                    singlePrice.append(childPrice);
                    singlePrice.append(childCount);
                    fuelTax.append(",");
                    fuelTax.append(childFuel);
                    fuelTax.append(childCount);
                }
                if (p.infAmount > 0) {
                    singlePrice.append(",");
                    singlePrice.append(infantPrice);
                    singlePrice.append(infantCount);
                    fuelTax.append(",");
                    fuelTax.append(infantFuel);
                    fuelTax.append(infantCount);
                }
                SpannableString price_ss = new SpannableString(singlePrice.toString());
                SpannableString fuelTax_ss = new SpannableString(fuelTax.toString());
                if (p.adtAmount > 0) {
                    price_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    fuelTax_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), 0, fuel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (p.chdAmount > 0) {
                    // Offsets follow the built text. The child price starts after the adult price,
                    // the adult count and one comma. With a 5-character adult price and a
                    // 10-character adult count, the child span starts at 16 and runs for
                    // childPrice.length().
                    int start = p.adtAmount > 0 ? (price.length() + adultCount.length() + 1) : 0;
                    int end = start + childPrice.length();

                    int start2 = p.adtAmount > 0 ? (fuel.length() + adultCount.length() + 1) : 0;
                    int end2 = start2 + childFuel.length();

                    price_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    fuelTax_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (p.infAmount > 0) {
                    // The infant start also skips the child part, including its own comma, when
                    // children are present, mirroring how the text was appended.
                    int start = p.adtAmount > 0 ? (price.length() + adultCount.length() + 1) : 0;
                    int start2 = p.adtAmount > 0 ? (fuel.length() + adultCount.length() + 1) : 0;
                    if (p.chdAmount > 0) {
                        start = start + childPrice.length() + childCount.length() + 1;
                        start2 = start2 + childFuel.length() + childCount.length() + 1;
                    }
                    int end = start + infantPrice.length();
                    int end2 = start2 + infantFuel.length();

                    price_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    fuelTax_ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.bg_color_6973A0)), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                singlePriceTv.setText(price_ss);
                totalTaxTv.setText(fuelTax_ss);
            }
        }

        String price = String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyFarePrice));
        flightsPriceTv.setText(price);
        String totalPrice = String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyTotalPrice));
        flightTaxTotalPriceTv.setText(totalPrice);
        // The same card commission rules as the supplement list apply here, but without the check
        // that the selected method is the card.
        if (mCreditCardView.getChoseCardType() != null) {
            if (NumberFormatUtil.parseDouble(mCreditCardView.getChoseCardType().getCurrentCommission()) > 0) {
                layoutServerFee.setVisibility(View.VISIBLE);
                serverFeeTv.setText("+" + currencySymbol + mCreditCardView.getChoseCardType().getCurrentCommission());
            } else {
                layoutServerFee.setVisibility(View.GONE);
            }

            txtServerFeePercent.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(mCreditCardView.getChoseCardType().getCurrentPlainPrice())) + " x " + mCreditCardView.getChoseCardType().getCommissionRate() + "%");
        } else {
            layoutServerFee.setVisibility(View.GONE);
        }

        TextView baggagePriceTv = currentPriceListLl.findViewById(R.id.baggage_price_tv);
        TextView insurancePriceTv = currentPriceListLl.findViewById(R.id.insurance_price_tv);
        TextView receiptPriceTv = currentPriceListLl.findViewById(R.id.receipt_price_tv);
        TextView couponPriceTv = currentPriceListLl.findViewById(R.id.coupon_price_tv);
        TextView cashbackPriceTv = currentPriceListLl.findViewById(R.id.balance_price_tv);
        View baggageLayout = currentPriceListLl.findViewById(R.id.baggage_layout);
        View insuranceLayout = currentPriceListLl.findViewById(R.id.insurance_layout);
        View receiptLayout = currentPriceListLl.findViewById(R.id.receipt_layout);
        View couponLayout = currentPriceListLl.findViewById(R.id.coupon_layout);
        View cashbackRl = currentPriceListLl.findViewById(R.id.balance_rl);
        View loungePriceLayout = currentPriceListLl.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = currentPriceListLl.findViewById(R.id.lounge_price_tv);

        double insurancePrice = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyInsurancePrice);
        if (insurancePrice > 0) {
            insurancePriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(insurancePrice + "")));
            insuranceLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        /* 行李费 */
        double baggagePiece = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyBaggagePrice);

        if (baggagePiece <= 0) {
            baggagePiece = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyMinorBaggagePrice);
        }
        if (baggagePiece > 0) {
            baggageLayout.setVisibility(View.VISIBLE);
            baggagePriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(baggagePiece + "")));
        } else {
            baggageLayout.setVisibility(View.GONE);
        }

        /* 优惠券 */
        String couponPrice = orderDetail.getResult().currencyCouponPrice;
        // The coupon and cash back rows are hidden when their amount parses to exactly 0;
        // otherwise a leading minus sign is added to the text.
        if (0 == Double.parseDouble(couponPrice)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(couponPrice)));
        }

        /* 余额 */
        if (0 == Double.parseDouble(orderDetail.getResult().currencyCashBackUsed)) {
            cashbackRl.setVisibility(View.GONE);
        } else {
            cashbackPriceTv.setText("-" + currencySymbol + NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyCashBackUsed));
        }

        String loungePrice = orderDetail.getResult().currencyLoungePrice;
        if (Double.parseDouble(loungePrice) > 0) {
            loungePriceLayout.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(loungePrice)));
        } else {
            loungePriceLayout.setVisibility(View.GONE);
        }

        // The invoice tax row is shown only for an amount above zero.
        double invoiceTaxPrice = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyInvoiceTaxPrice);
        if (0 >= invoiceTaxPrice) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptLayout.setVisibility(View.VISIBLE);
            receiptPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(invoiceTaxPrice + "")));
        }

        double brbPrice = 0;
        try {
            brbPrice = Double.parseDouble(orderDetail.getResult().currencyBrbPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (brbPrice > 0) {
            brbLinearlayout.setVisibility(View.VISIBLE);
            brbPriceTv.setText(String.format("%s%s", currencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyBrbPrice)));
        } else {
            brbLinearlayout.setVisibility(View.GONE);
        }
        // The card fee notice is shown for every fill of this layout.
        creditCardFeeNoticeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the ¥ flight list. Every amount gets a literal "¥" except the BRB row, which uses the
     * order's createOrderCurrencySymbol. Amounts come from the non-currency fields, such as
     * getOriginalPrice, getInvoicePrice and getCouponDiscount.
     */
    private void fillFlightFares() {
        TextView flightsPriceTv2 = currentPriceListLl.findViewById(R.id.flights_fares_tv);
        TextView flightsPriceTv = currentPriceListLl.findViewById(R.id.flights_fares_price_tv);
        TextView minorBaggagePriceTv = currentPriceListLl.findViewById(R.id.baggage_price_tv);
        TextView insuranceTv = currentPriceListLl.findViewById(R.id.insurance_price_tv);
        TextView receiptPriceTv = currentPriceListLl.findViewById(R.id.receipt_price_tv);
        TextView couponPriceTv = currentPriceListLl.findViewById(R.id.coupon_price_tv);
        TextView cashbackPriceTv = currentPriceListLl.findViewById(R.id.balance_price_tv);
        View minorBaggageLayout = currentPriceListLl.findViewById(R.id.baggage_layout);
        View insuranceLayout = currentPriceListLl.findViewById(R.id.insurance_layout);
        View receiptLayout = currentPriceListLl.findViewById(R.id.receipt_layout);
        View couponLayout = currentPriceListLl.findViewById(R.id.coupon_layout);
        View cashbackRl = currentPriceListLl.findViewById(R.id.balance_rl);
        TextView couponPackPriceTv = currentPriceListLl.findViewById(R.id.coupon_pack_price_tv);
        View couponPackLayout = currentPriceListLl.findViewById(R.id.coupon_pack_layout);
        View loungePriceLayout = currentPriceListLl.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = currentPriceListLl.findViewById(R.id.lounge_price_tv);
        View brbLayout = currentPriceListLl.findViewById(R.id.luggage_layout);
        TextView brbPirceTv = currentPriceListLl.findViewById(R.id.luggage_price_tv);


        if (((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).isDomestic()) {
            flightsPriceTv2.setText(R.string.payment_flights_fares);
        } else {
            flightsPriceTv2.setText(R.string.payment_flights_fares_int);
        }
        /* 行李费 */
        double baggagePrice = NumberFormatUtil.parseDouble(((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getTotalBaggageFee());
        if (baggagePrice <= 0) {
            baggagePrice = NumberFormatUtil.parseDouble(orderDetail.getResult().currencyMinorBaggagePrice);
        }
        String invoicePrice = orderDetail.getResult().getInvoicePrice();
        flightsPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getOriginalPrice())));
        double insurancePrice = 0.0;
        // The insurance total is read only when the minor products and their insurances are
        // present; otherwise it stays 0 and the row is hidden.
        if (orderDetail.getResult().getMinorProducts() != null && ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances() != null) {
            insurancePrice = ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances().getInsuranceTotalPrice();
            ((FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts()).getInsurances().getInsuranceOrderItemList();
        }
        if (insurancePrice > 0) {
            insuranceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(insurancePrice + "")));
            insuranceLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        if (baggagePrice <= 0) {
            minorBaggageLayout.setVisibility(View.GONE);
        } else {
            minorBaggagePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(baggagePrice + "")));
            minorBaggageLayout.setVisibility(View.VISIBLE);
        }

        if (0 == Double.parseDouble(invoicePrice)) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(invoicePrice)));
            receiptLayout.setVisibility(View.VISIBLE);
        }
        String couponPrice = orderDetail.getResult().getCouponDiscount();
        if (0 == Double.parseDouble(couponPrice)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", "¥", NumberFormatUtil.formatAmountUp(couponPrice)));
        }
        // Cash back is hidden for null, "0" or "0.00" only. Other zero spellings such as "0.0"
        // would still show the row.
        if (orderDetail.getResult().getCashBackUsed() == null || orderDetail.getResult().getCashBackUsed().equals("0") || orderDetail.getResult().getCashBackUsed().equals("0.00")) {
            cashbackRl.setVisibility(View.GONE);
        } else {
            cashbackPriceTv.setText("-¥" + NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCashBackUsed()));
        }

        if (orderDetail.getResult().getCouponPackagePrice() > 0) {
            couponPackLayout.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCouponPackagePrice() + "")));
        } else {
            couponPackLayout.setVisibility(View.GONE);
        }
        if (orderDetail.getResult().getLoungePrice() > 0) {
            loungePriceLayout.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderDetail.getResult().getLoungePrice() + "")));
        } else {
            loungePriceLayout.setVisibility(View.GONE);
        }

        double brbPrice = 0;
        try {
            brbPrice = Double.parseDouble(orderDetail.getResult().currencyBrbPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (brbPrice > 0) {
            brbLayout.setVisibility(View.VISIBLE);
            brbPirceTv.setText(String.format("%s%s", orderDetail.getResult().createOrderCurrencySymbol, NumberFormatUtil.formatAmountUp(orderDetail.getResult().currencyBrbPrice)));
        } else {
            brbLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the hotel list: room fee in ¥, coupon, cash back, coupon pack and lounge rows, then
     * the total in the order currency. The transaction currency row is always hidden.
     */
    private void fillHotelPrices() {
        TextView singlePriceTv = currentPriceListLl.findViewById(R.id.hotel_fares_price_tv);
        TextView couponPriceTv = currentPriceListLl.findViewById(R.id.coupon_price_tv);
        TextView cashbackPriceTv = currentPriceListLl.findViewById(R.id.balance_price_tv);
        View couponLayout = currentPriceListLl.findViewById(R.id.coupon_layout);
        View cashbackRl = currentPriceListLl.findViewById(R.id.balance_rl);
        TextView couponPackPriceTv = currentPriceListLl.findViewById(R.id.coupon_pack_price_tv);
        View couponPackLayout = currentPriceListLl.findViewById(R.id.coupon_pack_layout);
        View loungePriceLayout = currentPriceListLl.findViewById(R.id.lounge_price_layout);
        TextView loungePriceTv = currentPriceListLl.findViewById(R.id.lounge_price_tv);


        /* 订单详情 房费 */
        singlePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(((HotelDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getActualTotalPrice() + "")));
        String couponPrice = orderDetail.getResult().getCouponDiscount();
        if (0 == Double.parseDouble(couponPrice)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponPriceTv.setText(String.format("-%s%s", "¥", NumberFormatUtil.formatAmountUp(couponPrice)));
        }
        if (orderDetail.getResult().getCashBackUsed() == null || orderDetail.getResult().getCashBackUsed().equals("0") || orderDetail.getResult().getCashBackUsed().equals("0.00")) {
            cashbackRl.setVisibility(View.GONE);
        } else {
            cashbackPriceTv.setText("-¥" + NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCashBackUsed()));
        }

        if (orderDetail.getResult().getCouponPackagePrice() > 0) {
            couponPackLayout.setVisibility(View.VISIBLE);
            couponPackPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCouponPackagePrice() + "")));
        } else {
            couponPackLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getResult().getLoungePrice() > 0) {
            loungePriceLayout.setVisibility(View.VISIBLE);
            loungePriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderDetail.getResult().getLoungePrice() + "")));
        } else {
            loungePriceLayout.setVisibility(View.GONE);
        }

        TextView totalPriceTv = currentPriceListLl.findViewById(R.id.total_price_tv);
        String priceToPay = NumberFormatUtil.formatAmountUp(orderDetail.getResult().getPriceToPay());
        View transactionCurrencyLayout = currentPriceListLl.findViewById(R.id.transaction_currency_layout);
        View transactionFeeLayout = currentPriceListLl.findViewById(R.id.transaction_fee_layout);
        TextView transactionCurrencyPriceTv = currentPriceListLl.findViewById(R.id.transaction_currency_price_tv);
        TextView transactionFeePriceTv = currentPriceListLl.findViewById(R.id.transaction_fee_price_tv);

        transactionCurrencyLayout.setVisibility(View.GONE);
        totalPriceTv.setText(String.format("%s%s", currencySymbol, priceToPay));

        // For the card method, the fee row is shown. With a card chosen, it lists the plain price
        // and commission and replaces the total with the card's current price. Other methods keep
        // priceToPay as the total.
        if (selectedPayParam instanceof PayParams.Ipaylinks) {
            transactionFeeLayout.setVisibility(View.VISIBLE);
            PayParams.Ipaylinks.CardListEntity type = mCreditCardView.getChoseCardType();
            if (type != null) {
                transactionCurrencyPriceTv.setText(currencySymbol + type.getCurrentPlainPrice());
                transactionFeePriceTv.setText(currencySymbol + type.getCurrentCommission());
                totalPriceTv.setText(String.format("%s%s", currencySymbol, type.getCurrentPrice()));
            }
        } else {
            transactionFeeLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds all pay rows from the loaded pay params. Rows appear in this order: card (first
     * when the currency is not "¥"), hotel Alipay, hotel WeChat, Alipay, AsiaPay, hotel
     * lianlianpay, WeChat, XYF (Chinese only), lianlianpay, card (last when the currency is "¥").
     */
    private void setupPayMethods() {
        // When the layout hides the card form, the soft keyboard is closed too, so it does not
        // stay over the method list.
        mPayLayout.setOnHideCreditCardViewListener(new PayMethodLayout.OnHideCreditCardViewListener() {
            @Override
            public void onHide() {
                mCreditCardView.setVisibility(View.GONE);
                if (getActivity() != null) {
                    InputUtil.hideKeyboard(getActivity().getWindow().getDecorView().getRootView());
                }
            }
        });

        // The card form is hidden and all rows cleared first, because this method runs again on
        // each successful detail reload.
        mCreditCardView.setVisibility(View.GONE);
        mPayLayout.clearMethods();

        if (!"¥".equals(currencySymbol)) {
            setupIpaylinksMethod();
        }

        boolean zenneroAlipayShown = false;
        // A token-based entry is added only with a non-null tokenId and a respCode equal to
        // "0000". When it is added, its plain counterpart (the hotel Alipay entry here) is
        // skipped, so each pair shows at most one row.
        final PayParams.BaofooEntity alipayApp = orderDetail.getResult().getPayParams().getIgolaalipayapphotel();
        if (alipayApp != null && alipayApp.getTokenId() != null && "0000".equals(alipayApp.getRespCode())) {
            zenneroAlipayShown = true;
            mPayLayout.addMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null, getPayMethodNotice("alipay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "alipay");
                    // The hotel rows set payAmount from their RMB price but leave selectedPayParam
                    // as it was.
                    payAmount = alipayApp.getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    BaofooSDKConnector.getInstance().alipay(alipayApp.getTokenId(), PaymentFragment.this);
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getAlipayHotel() != null && !zenneroAlipayShown) {

            mPayLayout.addMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null, getPayMethodNotice("alipay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "alipay");
                    payAmount = orderDetail.getResult().getPayParams().getAlipayHotel().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    AlipaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getAlipayHotel().getAlipay_body(), PaymentFragment.this);
                }
            });
        }
        boolean zenneroWechatShown = false;
        final PayParams.BaofooEntity igolawechatapphotel = orderDetail.getResult().getPayParams().getIgolawechatapphotel();
        if (igolawechatapphotel != null && igolawechatapphotel.getTokenId() != null && "0000".equals(igolawechatapphotel.getRespCode())) {
            zenneroWechatShown = true;
            mPayLayout.addMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null, getPayMethodNotice("wechat"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "wechat");
                    payAmount = igolawechatapphotel.getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    // When WeChat is not available, the payment is treated as finished without
                    // success: onFinish2 shows the failure notice and resets the button, then a
                    // toast explains why.
                    if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                        BaofooSDKConnector.getInstance().weChatPay(igolawechatapphotel.getTokenId(), PaymentFragment.this);
                    } else {
                        onFinish2();
                        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                    }
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getWechatHotel() != null && !zenneroWechatShown) {
            mPayLayout.addMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null, getPayMethodNotice("wechat"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "wechat");
                    payAmount = orderDetail.getResult().getPayParams().getWechatHotel().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                        WeChatSDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getWechatHotel().getMchId(), orderDetail.getResult().getPayParams().getWechatHotel().getPrepayId(), PaymentFragment.this);
                    } else {
                        onFinish2();
                        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                    }
                }
            });
        }

        // Same pairing rule for the non-hotel Alipay entries: the token-based entry wins over
        // getAlipay when both are present.
        boolean zenneroAlipayAppShown = false;
        if (orderDetail.getResult().getPayParams().getIgolaalipayapp() != null && orderDetail.getResult().getPayParams().getIgolaalipayapp().getTokenId() != null && "0000".equals(orderDetail.getResult().getPayParams().getIgolaalipayapp().getRespCode())) {
            zenneroAlipayAppShown = true;
            mPayLayout.addMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null, getPayMethodNotice("alipay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    trackForeignCurrencyEvent("foreignCurrency_alipay");
                    payAmount = orderDetail.getResult().getPayParams().getIgolaalipayapp().getRmbprice();
                    selectedPayParam = orderDetail.getResult().getPayParams().getIgolaalipayapp();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    BaofooSDKConnector.getInstance().alipay(orderDetail.getResult().getPayParams().getIgolaalipayapp().getTokenId(), PaymentFragment.this);
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getAlipay() != null && !zenneroAlipayAppShown) {
            mPayLayout.addMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null, null, getPayMethodNotice("alipay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    trackForeignCurrencyEvent("foreignCurrency_alipay");
                    selectedPayParam = orderDetail.getResult().getPayParams().getAlipay();
                    payAmount = orderDetail.getResult().getPayParams().getAlipay().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    AlipaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getAlipay().getAlipay_body(), PaymentFragment.this);
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getAsiapay() != null) {
            mPayLayout.addMethod(ResourceUtil.getString(R.string.asia_pay), "asiapay", R.drawable.img_66x_asiapay, null, null, getPayMethodNotice("asiapay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "asiapay");
                    payAmount = orderDetail.getResult().getPayParams().getAsiapay().getAmount();
                    selectPayMethod(row);

                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    // AsiaPayFragment is opened with the meta order id, the price to pay and the
                    // app-side AsiaPay params. This fragment is passed as the callback, and the
                    // activity is cast to MainActivity.
                    AsiaPayFragment.launch((MainActivity) activity, orderDetail.getResult().getMetaOrderId(), orderDetail.getResult().getPriceToPay(), orderDetail.getResult().getPayParams().getAsiapayapp(), PaymentFragment.this);
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getLianlianpayHotel() != null) {
            mPayLayout.addMethod(getString(R.string.union_pay), "unionpay", R.drawable.img_unionpay, null, null, getPayMethodNotice("unionpay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    Analytics.trackEvent("hotel_pay_option_click");
                    Analytics.trackEventWithParam("hotel_pay_option_wd", "payOption", "unionpay");
                    payAmount = orderDetail.getResult().getPayParams().getLianlianpayHotel().getRmbprice();
                    selectPayMethod(row);

                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    UnionPaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getLianlianpayHotel(), PaymentFragment.this);
                }
            });
        }

        boolean zenneroWechatAppShown = false;
        if (orderDetail.getResult().getPayParams().getIgolawechatapp() != null && orderDetail.getResult().getPayParams().getIgolawechatapp().getTokenId() != null && "0000".equals(orderDetail.getResult().getPayParams().getIgolawechatapp().getRespCode())) {
            zenneroWechatAppShown = true;
            mPayLayout.addMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null, getPayMethodNotice("wechat"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    trackForeignCurrencyEvent("foreignCurrency_wechat");
                    selectedPayParam = orderDetail.getResult().getPayParams().getIgolawechatapp();
                    payAmount = orderDetail.getResult().getPayParams().getIgolawechatapp().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                        BaofooSDKConnector.getInstance().weChatPay(orderDetail.getResult().getPayParams().getIgolawechatapp().getTokenId(), PaymentFragment.this);
                    } else {
                        onFinish2();
                        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                    }
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getWechat() != null && !zenneroWechatAppShown) {
            mPayLayout.addMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null, null, getPayMethodNotice("wechat"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    trackForeignCurrencyEvent("foreignCurrency_wechat");
                    selectedPayParam = orderDetail.getResult().getPayParams().getWechat();
                    payAmount = orderDetail.getResult().getPayParams().getWechat().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                        WeChatSDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getWechat().getMchId(), orderDetail.getResult().getPayParams().getWechat().getPrepayId(), PaymentFragment.this);
                    } else {
                        onFinish2();
                        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
                    }
                }
            });
        }

        // The XYF row is added only in a Chinese locale, and it carries an extra description
        // string.
        if (orderDetail.getResult().getPayParams().getXyfapp() != null && LanguageUtils.isChinese()) {
            mPayLayout.addMethod(getString(R.string.xyf_pay), "xinyongfei", R.drawable.img_xinyongfei, getString(R.string.xyf_desc), null, getPayMethodNotice("xinyongfei"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    selectedPayParam = orderDetail.getResult().getPayParams().getXyfapp();
                    payAmount = orderDetail.getResult().getPayParams().getXyfapp().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    PayParams.XYFEntity p = orderDetail.getResult().getPayParams().getXyfapp();
                    XYFSDKConnector.getInstance().pay(p.getNo_order(), p.getRmbprice(), p.getReturn_url(), PaymentFragment.this);
                }
            });
        }

        if (orderDetail.getResult().getPayParams().getLianlianpay() != null) {
            mPayLayout.addMethod(getString(R.string.union_pay), "unionpay", R.drawable.img_unionpay, null, null, getPayMethodNotice("unionpay"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    selectedPayParam = orderDetail.getResult().getPayParams().getLianlianpay();
                    payAmount = orderDetail.getResult().getPayParams().getLianlianpay().getRmbprice();
                    selectPayMethod(row);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    UnionPaySDKConnector.getInstance().pay(orderDetail.getResult().getPayParams().getLianlianpay(), PaymentFragment.this);
                }
            });
        }

        if ("¥".equals(currencySymbol)) {
            setupIpaylinksMethod();
        }
    }

    /**
     * Returns a notice only in these cases. The card row gets the extra-cost text when the
     * presenter finds a commission. Any other row in a non-"¥" order gets the no-extra-cost RMB
     * text when there is a commission, or the plain RMB text when there is none. Everything else
     * gets null.
     */
    private String getPayMethodNotice(String methodName) {
        boolean hasNotice = paymentPresenter.hasCommission(orderDetail);
        if ("ipaylinks".equals(methodName)) {
            if (hasNotice) {
                return getString(R.string.payment_need_extra_cost);
            }
        } else {
            if (!"¥".equals(currencySymbol)) {
                if (hasNotice) {
                    return getString(R.string.payment_no_need_cost_rmb);
                } else {
                    return getString(R.string.payment_take_rmb);
                }
            }
        }
        return null;
    }

    /**
     * Adds the card row only when ipaylinks params exist. Selecting it sets the card as
     * selectedPayParam and the currency total as payAmount.
     */
    private void setupIpaylinksMethod() {
        if (orderDetail.getResult().getPayParams().getIpaylinks() != null) {
            mPayLayout.addMethod(getString(R.string.ipaylinks), "ipaylinks", R.drawable.img_ipaylinks, null, null, getPayMethodNotice("ipaylinks"), new PayMethodLayout.OnMethodSelectedListener() {
                @Override
                public void onMethodSelected(RowPayMethod row) {
                    trackForeignCurrencyEvent("foreignCurrency_creditCard");
                    selectedPayParam = orderDetail.getResult().getPayParams().getIpaylinks();
                    payAmount = orderDetail.getResult().currencyTotalPrice;
                    // Card options are built only while the form has no data, so later selections
                    // keep the earlier list and choice. A card with commission rate 2.5 gets a
                    // display name from payment_exchange_notice0 with "2.5%".
                    if (mCreditCardView.getData() == null || mCreditCardView.getData().size() == 0) {
                        List<PayParams.Ipaylinks.CardListEntity> cardListEntityList = orderDetail.getResult().getPayParams().getIpaylinks().getCardListEntities();
                        List<CreditCardView.CardOption> list = new ArrayList<>();
                        if (cardListEntityList != null && cardListEntityList.size() > 0) {
                            for (int i = 0; i < cardListEntityList.size(); i++) {
                                CreditCardView.CardOption p = new CreditCardView.CardOption(cardListEntityList.get(i));
                                if (NumberFormatUtil.parseDouble(cardListEntityList.get(i).getCommissionRate()) > 0) {
                                    p.displayName = String.format(getString(R.string.payment_exchange_notice0), cardListEntityList.get(i).getCommissionRate() + "%");
                                }
                                list.add(p);
                            }
                        }
                        mCreditCardView.setData(list);
                    }

                    selectPayMethod(row);
                    // The form is shown after selectPayMethod, so the totals are refreshed before
                    // the user sees the card fields.
                    mCreditCardView.setVisibility(View.VISIBLE);
                }
            }, new PayMethodLayout.OnCheckedListener() {
                @Override
                public void onCheck() {
                    PayParams.Ipaylinks ipaylinks = orderDetail.getResult().getPayParams().getIpaylinks();
                    IPayLinksPreAuthRequest request = mCreditCardView.buildPreAuthRequest(orderDetail.getResult().getMetaOrderId());
                    // When the form yields no request, the button simply leaves loading, and no
                    // loading page or timeout is started.
                    if (request == null) {
                        payBtn.setLoading(false);
                        return;
                    }
                    String carrierId = ipaylinks.getCarrierId();
                    if (carrierId == null) {
                        ToastUtils.showCenteredMessage("carrierId is null");
                        showPayErrorDialog();
                        return;
                    }
                    // The H5 loading page goes on top with its transition off. The 60 s timeout is
                    // armed only after that, so a timeout always has a page to close.
                    PayLoadingH5Fragment h5Fragment = PayLoadingH5Fragment.newInstance(ApiUrl.getInstance().getPayLoadingUrl(), carrierId);
                    h5Fragment.setTransitionEnabled(false);
                    ((MainActivity) getActivity()).addFragmentView(h5Fragment);
                    timeoutHandler.removeMessages(MSG_PAY_TIMEOUT);
                    timeoutHandler.sendEmptyMessageDelayed(MSG_PAY_TIMEOUT, 60 * 1000);
                    // Calls the EventBus handler directly with a null message. This builds the
                    // request again and sends the pre-auth with a null fingerprint id.
                    onFingerPrintIdEvent(new MessageEvent(null));
                }
            });
        }
    }

    /**
     * Same as openWithFromDetail with fromDetail false, so a code 206 pre-auth failure goes home
     * to the order list.
     */
    public static void open(BaseActivity activity, String comboCode, String orderNumber, boolean backToFront, boolean showOnce) {
        openWithFromDetail(activity, comboCode, orderNumber, backToFront, showOnce, false);
    }

    /**
     * Writes the argument keys that showNoResult reads. No BRB flight order id is set on this
     * path.
     */
    public static void openWithFromDetail(BaseActivity activity, String comboCode, String orderNumber, boolean backToFront, boolean showOnce, boolean fromDetail) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        bundle.putString("COMBO_CODE", comboCode);
        bundle.putBoolean("BACK_TO_FRONT", backToFront);
        bundle.putBoolean("SHOW_ONCE", showOnce);
        bundle.putBoolean("FROM_DETAIL", fromDetail);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    /**
     * Same as openWithFromDetail, plus BRB_FLIGHT_ORDER_ID. The BRB completed page and the BRB
     * expired-transaction dialog both read that id.
     */
    public static void openWithBrbOrder(BaseActivity activity, String comboCode, String orderNumber, boolean backToFront, boolean showOnce, boolean fromDetail, String brbFlightOrderId) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        bundle.putString("COMBO_CODE", comboCode);
        bundle.putBoolean("BACK_TO_FRONT", backToFront);
        bundle.putBoolean("SHOW_ONCE", showOnce);
        bundle.putBoolean("FROM_DETAIL", fromDetail);
        bundle.putString("BRB_FLIGHT_ORDER_ID", brbFlightOrderId);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragment, Bundle bundle) {
        // Before another fragment is shown from here, the status bar is set to black.
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (activity.getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.bg_color_000000));
            }
        }

        super.showFragment(fragment, bundle);
    }

    @Override
    public void onOrderDetailLoaded(final OrderDetailResponse response) {
        // Late replies after the view is destroyed are dropped. Otherwise the loading flag and
        // overlay are cleared before any branch, so every outcome leaves the screen interactive.
        if (getView() == null) {
            return;
        }
        orderLoading = false;
        activity.hideNewLoading();
        if (response != null) {
            if (response.getResult() == null) {
                showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
                return;
            }

            // An invalid-currency error in the pay params ends the flow with the currency dialog,
            // before the result code is even checked.
            if (response.getResult().getPayParams() != null && response.getResult().getPayParams().getError() != null && response.getResult().getPayParams().getError().isCurrencyInvalid()) {
                showCurrencyInvalidDialog();
                return;
            }
            if (response.getResultCode() == 200) {

                // Failed minor products open MinorFailFragment 500 ms later over a blurred copy of
                // this screen. Only the first time for the order, because the preference is then
                // stored as false.
                if (response.getResult().getFailedMinorProducts() != null && response.getResult().getFailedMinorProducts().size() > 0) {
                    if (minorFailPending) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MinorFailFragment fragment = MinorFailFragment.newInstance(response.getResult().getFailedMinorProducts(), response.getResult().getFailedMinorProductPrices());
                                fragment.blurBackground((Fragment) PaymentFragment.this);
                                fragment.setTransitionEnabled(false);
                                App.mCurrentActivity.addFragmentView(fragment);
                                minorFailPending = false;
                                PreferenceUtils.putAppPreference("share_temp", orderNumber, false);
                            }
                        }, 500);
                    }
                }

                paymentPresenter.trackSubmit(orderNumber, response.getResult().getPriceToPay());

                // orderDetail and currencySymbol are stored before anything below reads them,
                // including fillNotice and setupPayMethods.
                orderDetail = response;
                currencySymbol = orderDetail.getResult().createOrderCurrencySymbol;

                if (orderDetail.getResult().getPayParams() == null) {
                    showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
                    return;
                }

                // Any earlier timer is cancelled, because a reload (such as after a failed card
                // payment) would otherwise leave two timers running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // remainSeconds is turned into milliseconds and ticks come every second. With 900
                // seconds left, the timer runs 900000 ms and refreshes the countdown text about
                // once a second.
                countDownTimer = new CountDownTimer(orderDetail.getResult().getRemainSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (getView() != null) {
                            updateCountdown((int) millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // orderExpired is set even without a view, so onResume shows the expiry
                        // dialog later. DismissEvent and the card form's dialog dismissal clear
                        // any open dialogs before the expiry message.
                        orderExpired = true;
                        EventBus.getDefault().post(new DismissEvent());
                        if (getView() != null) {
                            mCreditCardView.dismissDialogs();
                            showErrorDialog(App.getContext().getString(R.string.order_expired));
                        }
                    }
                };

                countDownTimer.start();
                fillNotice();
                setupPayMethods();
                loadingView.setVisibility(View.GONE);
                updateOrderFold();
            } else if (response.getResultCode() == 0) {
                showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
            } else {
                backToFront = true;
                showErrorDialog(response.getPromptMessage());
            }
        } else {
            showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
        }
    }

    /**
     * Only "FLIGHTS-DEFAULT" orders whose major product is a FlightDetailMajorProduct are bound to
     * the fold view; everything else hides it.
     */
    private void updateOrderFold() {
        if (comboCode != null && comboCode.equals("FLIGHTS-DEFAULT")) {
            if (orderDetail == null || orderDetail.getResult().getMajorProduct() == null || !(orderDetail.getResult().getMajorProduct() instanceof FlightDetailMajorProduct)) {
                mOrderDetailFoldView.hide();
                return;
            }
            mOrderDetailFoldView.bindProduct((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct());
        } else {
            mOrderDetailFoldView.hide();
        }
    }

    /**
     * A failed fetch clears the loading state, then shows the generic notice, which sends the user
     * home when confirmed.
     */
    @Override
    public void onOrderDetailFailed() {
        orderLoading = false;
        activity.hideNewLoading();
        showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
    }

    @Override
    public void onCheckOrderStatus(OrderDetailResponse response) {
        // A status answer makes the 60 s pre-auth timeout unnecessary, so it is removed first.
        timeoutHandler.removeMessages(MSG_PAY_TIMEOUT);
        activity.hideNewLoading();
        // The main order status is the default. Supplement orders use the output status, or else
        // the top-up product's order status. BRB orders use the meta order status. A missing
        // response gives "" or null, which both lead home.
        String status = response != null && response.getResult() != null ? response.getResult().getMainOrderStatus() : "";
        if ("SUPPLEMENT".equals(comboCode)) {
            if (response != null && response.getResult() != null) {
                if (response.getResult().getMainOrderOutputStatus() != null) {
                    status = response.getResult().getMainOrderOutputStatus();
                } else if (response.getResult().getMajorProduct() != null && response.getResult().getMajorProduct() instanceof TopupDetailMajorProduct) {
                    status = ((TopupDetailMajorProduct) response.getResult().getMajorProduct()).getOrderStatus();
                }
            } else {
                status = "";
            }
        }
        if ("BRB".equals(comboCode) && response != null && response.getResult() != null) {
            status = response.getResult().getMetaOrderStatus();
        }
        // Any of the six listed statuses counts as paid: the completed page opens and success is
        // tracked. For example, a supplement order with no output status and a top-up status of
        // "PAID" is treated as paid. Any other status goes home to the order list.
        if (status != null && (status.equals("TICKETING") || status.equals("ORDER_PAID") || status.equals("PAID_SUCCESS") || status.equals("PENDING") || status.equals("SUCCESS") || status.equals("PAID"))) {
            showCompletedPage();
            Analytics.trackEvent("pay_success");
            TDSDKConnector.getInstance().onHotelPaySucceed();
        } else {
            activity.goHome();
            ((MainActivity) activity).showOrderList("ALL");
        }
    }

    /**
     * Used by the presenter, pre-auth cancellation and the 206 failure. It removes the pay
     * timeout, closes the H5 loading page if it is on top, then goes home to the order list.
     */
    @Override
    public void goHomeAndShowOrders() {
        timeoutHandler.removeMessages(MSG_PAY_TIMEOUT);
        if (activity.getSelectedFragment() instanceof PayLoadingH5Fragment) {
            activity.closeCurrentFragment();
        }
        activity.hideNewLoading();
        activity.goHome();
        ((MainActivity) activity).showOrderList("ALL");
    }

    @Override
    public void onPayStatusResponse(ResponseModel model) {
        // Code 200 moves on to the status check. Any other code resets the button and shows the
        // error description, or the generic tip when it is null or empty. Confirming goes home.
        if (model.getResultCode() == 200) {
            startPayStatusPolling();
        } else {
            setClickInterceptor(true);
            String msg = model.getErrorDescription();
            final String finalMsg = (msg != null && !"".equals(msg)) ? msg : getString(R.string.payment_to_pay_error_tip);
            NoticeDialogFragment2.showMessage(this, false, finalMsg, new NoticeDialogFragment2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    EventBus.getDefault().post(new DismissEvent());
                    activity.goHome();
                    ((MainActivity) activity).showOrderList("ALL");
                }
            });
        }
    }

    @Override
    public void showPayErrorDialog() {
        showNoticeDialog(getString(R.string.payment_to_pay_error_tip), getString(R.string.i_know));
    }

    @Override
    public void onPayResultCode(ResponseModel model) {
        // Once the 5 s fallback has continued on its own, this late answer is dropped. Otherwise
        // the fallback is removed so it cannot also fire.
        if (payResultWaiting) {
            return;
        }
        timeoutHandler.removeMessages(MSG_CHECK_STATUS);

        // Code 201 continues with the chosen method. 202 and 200 each show a notice that goes home
        // when confirmed. Any other code does nothing here.
        switch (model.getResultCode()) {
            /* code=201是正常支付,点击后是去支付 */
            case 201:
                mPayLayout.triggerSelectedCallback();
                break;
            case 202:
                showNoticeDialog(getString(R.string.order_cannot_be_paid), getString(R.string.order_ok));
                break;
            case 200:
                showNoticeDialog(getString(R.string.order_has_been_paid), getString(R.string.order_ok));
                break;
        }
    }

    /**
     * Confirming always posts DismissEvent, goes home and opens the full order list, whatever
     * message was shown.
     */
    private void showNoticeDialog(String message, String button) {
        NoticeDialogFragment2.showMessageWithButton(this, false, message, button, new NoticeDialogFragment2.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new DismissEvent());
                activity.goHome();
                ((MainActivity) activity).showOrderList("ALL");
            }
        });
    }

    /**
     * Confirming goes home and then opens the currency settings screen, so the user can choose
     * another currency before trying again.
     */
    private void showCurrencyInvalidDialog() {
        NoticeDialogFragment2.showMessageWithButton(this, false, getString(R.string.currency_invalid), getString(R.string.ok), new NoticeDialogFragment2.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new DismissEvent());
                activity.goHome();
                SettingCurrencyFragment2 fragment = new SettingCurrencyFragment2();
                activity.addFragmentView(fragment);
            }
        });
    }

    @Override
    public void logCheckOrderStatusFail() {
        LogUtil.debug("Robin", "checkOrderStatusFail");
    }

    /**
     * Called both by EventBus while started and directly by the card row. orderDetail must be
     * loaded by then, because its meta order id is read at once.
     */
    @Subscribe
    public void onFingerPrintIdEvent(MessageEvent event) {
        IPayLinksPreAuthRequest request = mCreditCardView.buildPreAuthRequest(orderDetail.getResult().getMetaOrderId());
        LogUtil.error("fingerPrintEvent", "fingerPrintId=" + event.message + "," + (request == null));
        if (request != null) {
            // The event message becomes the fingerprint id. When the form cannot build a request,
            // nothing is sent and the 60 s timeout stays armed.
            request.setFingerPrintId(event.message);
            paymentPresenter.preAuth(request);
        }
    }

    @Override
    public void onPreAuthResponse(IPayLinksPreAuthResponse response) {
        // A null card view means the views were unbound, so the reply is ignored.
        if (mCreditCardView == null) {
            return;
        }

        int code = response.getResultCode();
        // respCode is parsed as a double and truncated, so "12.0" becomes 12. It is only used to
        // pick the card error shown for code 205.
        int preAuthCode = (int) NumberFormatUtil.parseDouble(response.getRespCode());

        // A fresh response carries the result code and a local message to onPreAuthFailed, so the
        // dialog text comes from this app's strings rather than from the server.
        IPayLinksPreAuthResponse response1 = new IPayLinksPreAuthResponse();
        response1.setResultCode(code);
        switch (code) {
            case 200:
            case 201:
                // Codes 200 and 201 hand status polling to the presenter with timeoutHandler. The
                // pay timeout stays armed until a status answer or failure removes it.
                paymentPresenter.pollOrderStatus(comboCode, orderNumber, timeoutHandler);
                break;
            case 202:
                response1.setResultMsg(getString(R.string.payment_money_not_enough));
                response1.setResultCode(code);
                onPreAuthFailed(response1);
                break;
            case 204:
                response1.setResultMsg(getString(R.string.payment_trade_expired));
                onPreAuthFailed(response1);
                break;
            // For 205, onPreAuthFailed closes the loading page and resets the button without a
            // dialog. The card form then shows the error for the parsed respCode.
            case 205:
                response1.setResultCode(code);
                onPreAuthFailed(response1);
                mCreditCardView.showError(preAuthCode);
                break;
            case 207:
                response1.setResultMsg(getString(R.string.payment_pay_fail_other_reason));
                response1.setResultCode(code);
                onPreAuthFailed(response1);
                break;
            case 206:
                response1.setResultMsg(getString(R.string.payment_pay_fail_by_aldabex_reason));
                response1.setResultCode(code);
                onPreAuthFailed(response1);
                break;
        }
    }

    @Override
    public void onPreAuthFailed(IPayLinksPreAuthResponse response) {
        // The pay timeout is removed and the H5 loading page is closed before any dialog, so the
        // dialog is not hidden behind that page.
        timeoutHandler.removeMessages(MSG_PAY_TIMEOUT);

        if (activity.getSelectedFragment() instanceof PayLoadingH5Fragment) {
            activity.closeCurrentFragment();
        }
        if (payBtn == null) {
            return;
        }
        if (payBtn.isLoading()) {
            payBtn.setLoading(false);
        }
        if (response != null) {
            final int code = response.getResultCode();
            // Code 205 ends here without a dialog, both for the card-form error and for the
            // synthetic 60 s timeout.
            if (code == 205) {
                return;
            }

            // For a BRB order, code 204 shows the expired-transaction dialog, whose button opens
            // the BRB order detail for this order.
            if (comboCode.equals("BRB") && code == 204) {
                NoticeDialogFragment2.showMessageWithButton(this, false, getContext().getString(R.string.brb_transaction_expired), getContext().getString(R.string.brb_view_my_order), new NoticeDialogFragment2.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        BrbOrderDetailFragment.start(brbFlightOrderId, orderNumber);
                    }
                });
                return;
            }

            if (code == 209) {
                showCurrencyInvalidDialog();
                return;
            }
            // Other codes show their message, or the generic pre-auth tip when it is null or
            // empty. Only code 206 leaves the screen on confirm: it closes back to the caller when
            // opened from detail, and otherwise goes home.
            String msg = response.getResultMsg();
            final String finalMsg = (msg != null && !"".equals(msg)) ? msg : getString(R.string.payment_pre_auth_error_tip);
            NoticeDialogFragment2.showMessageWithButton(this, false, finalMsg, getString(R.string.ok), new NoticeDialogFragment2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (code == 206) {
                        if (fromDetail) {
                            EventBus.getDefault().post(new DismissEvent());
                            tryClose();
                        } else {
                            goHomeAndShowOrders();
                        }
                    }
                }
            });

        } else {
            // A null response gets the generic tip with an empty confirm handler, so the user
            // stays on the screen and can try again.
            NoticeDialogFragment2.showMessageWithButton(this, false, getString(R.string.payment_pre_auth_error_tip), getString(R.string.ok), new NoticeDialogFragment2.ConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
        }
    }

    @Override
    public void onPreAuthCancelled() {
        // Cancelling pre-auth leaves the screen the same way as a finished payment flow: pay
        // timeout removed, loading page closed, then home to the order list.
        goHomeAndShowOrders();
    }

    public void trackForeignCurrencyEvent(String action) {
        // Events are recorded only for orders whose currency symbol is not "¥", so
        // domestic-currency orders send none of the foreignCurrency_ events.
        if (!"¥".equals(currencySymbol)) {
            Analytics.trackEvent(action);
        }
    }

    /**
     * Empty, so a cancel reported through this callback changes no state on this screen.
     */
    @Override
    public void onCancel() {
    }
}

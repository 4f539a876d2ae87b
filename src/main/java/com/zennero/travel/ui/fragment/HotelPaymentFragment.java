/*
 * Runs the payment page for one hotel order. onCreateView requests the order detail by number, and
 * the response handler fills in the payment methods, the price breakdown and the total, then
 * starts a one-second countdown to the order's expiry. Pressing pay hands the selected method to a
 * payment connector, which reports back through onPaySuccess, onPayFailed or onPayFinished. Shared
 * fields hold the loaded detail, whether the order has expired and whether the user has chosen to
 * leave; the last decides how onPayRetryClick and the exit dialogs behave. Every step after the
 * request needs the response to have set orderDetail and amount first.
 */
package com.zennero.travel.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.FragmentHost;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.listener.PayListener;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.network.FlightOrderRequests;
import com.zennero.travel.network.RequestManager;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.thirdsdk.AlipaySDKConnector;
import com.zennero.travel.thirdsdk.AsiaPaySDKConnector;
import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.thirdsdk.LianlianPaySDKConnector;
import com.zennero.travel.thirdsdk.PayPalSDKConnector;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.WechatSDKConnector;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.PayMethodLayout;
import com.rey.material.widget.ImageButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click handler for the bound views and as the PayListener that each payment
 * connector reports to, so success, failure and finish from any channel arrive in the same three
 * methods.
 */
public class HotelPaymentFragment extends BaseFragment implements View.OnClickListener, PayListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.header_options_ib)
    ImageButton mHeaderMoreIv;
    @BindView(R.id.pay_layout)
    PayMethodLayout mPayLayout;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.payment_desc_tv)
    TextView paymentDescTv;
    @BindView(R.id.left_options_btn)
    CornerTextView payLaterBtn;
    @BindView(R.id.price_detail_layout)
    View priceDetailLayout;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.total_price_bottom_tv)
    TextView totalPriceBottomTv;
    @BindView(R.id.price_iv)
    ImageView priceIv;
    @BindView(R.id.price_desc_tv)
    TextView mPriceDescTv;
    @BindView(R.id.price_lv)
    ScrollView priceLv;
    @BindView(R.id.price_list_ll)
    LinearLayout priceListLl;
    @BindView(R.id.pay_btn)
    ProgressButton payBtn;
    @BindView(R.id.pay_rl)
    View payRl;
    @BindView(R.id.payment_text_tv)
    TextView paymentTextTv;
    @BindView(R.id.payment_text_tv2)
    TextView paymentTextTv2;

    /**
     * Null until the order-detail request succeeds. order_detail_btn and total_price_btn check it
     * for null; the other readers run only after the response handler has set it.
     */
    OrderDetailResponse orderDetail;

    String orderNumber;
    /**
     * Read from the BACK_TO_FRONT argument. It chooses between activity.backToHome() and goBack()
     * whenever the page is left after a cancel or an order error.
     */
    private boolean backToFront;

    /**
     * Set to true once the user picks the leave option in the cancel dialog or confirms an order
     * error. After that, onPayRetryClick returns false instead of showing the cancel dialog again.
     */
    private boolean hasConfirmedCancel = false;

    /**
     * Created in the order-detail response handler, so it stays null if the request fails;
     * onDestroyView checks for null before cancelling it.
     */
    CountDownTimer countDownTimer;

    /**
     * Set when the countdown finishes so that onResume can show the expiry dialog again.
     */
    boolean orderExpired = false;
    /**
     * Total price string from the order detail. It is parsed as a float for display and sent
     * unchanged in the finish-payment analytics event.
     */
    String amount;
    /**
     * Passed with the order-detail request, to every BlurNoticeDialog and to the price-details
     * page.
     */
    private String comboCode = "HOTEL-DEFAULT";

    /**
     * Whether the price list is slid into view. It flips as soon as a slide starts, not when the
     * slide ends.
     */
    private boolean priceListExpanded = false;
    /**
     * True from the start to the end of the slide animation; a price_rl click during that time
     * starts no new slide.
     */
    boolean priceAnimating;

    // Shows the remaining payment time and the order number notice
    private void showCountdown(int millisUntilFinished) {
        // The timer passes milliseconds, and integer division drops the partial second, so 59999
        // ms is formatted as 59 seconds.
        String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
        String timeText = String.format(getString(R.string.payment_time_text), time);
        SpannableString timeSpan = new SpannableString(timeText);
        paymentTextTv2.setText(R.string.hotel_payment_notice_text);
        String desc = String.format(getString(R.string.hotel_payment_desc_text), orderNumber);
        // indexOf finds the first occurrence of the order number in the formatted text, and that
        // range is coloured dark green.
        int orderStart = desc.indexOf(orderNumber);
        SpannableStringBuilder descBuilder = new SpannableStringBuilder(desc);
        descBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getContext(), R.color.dark_green)),
                orderStart, orderNumber.length() + orderStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentDescTv.setText(descBuilder);
        paymentDescTv.setVisibility(View.VISIBLE);
        // The time splits the text into three spans: small text before it, large bold text for the
        // time itself and small text after it. For a 20-character text whose 5-character time
        // starts at index 8, the spans cover 0–8, 8–13 and 13–20.
        int timeStart = timeText.indexOf(time);
        timeSpan.setSpan(new TextAppearanceSpan(getContext(), R.style.dark_green_small_text), 0, timeStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpan.setSpan(new TextAppearanceSpan(getContext(), R.style.dark_green_large_bold_text), timeStart,
                time.length() + timeStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpan.setSpan(new TextAppearanceSpan(getContext(), R.style.dark_green_small_text),
                time.length() + timeStart, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentTextTv.setText(timeSpan, TextView.BufferType.SPANNABLE);
    }

    // Token based channels take precedence over the plain hotel channels of the same kind
    private void initPayMethods() {
        // These flags record whether the tokenised version of a channel was added, so the plain
        // hotel version of the same kind is skipped and each kind appears at most once.
        boolean wechatAdded = false;
        final PayParams.BaofooEntity zenneroAlipay = orderDetail.getResult().getPayParams().getIgolaalipayapphotel();
        boolean alipayAdded;
        // A tokenised entry qualifies only with a non-null token and a response code equal to
        // "0000". Otherwise the plain entry, if present, is used instead.
        if (zenneroAlipay != null && zenneroAlipay.getTokenId() != null
                && "0000".equals(zenneroAlipay.getRespCode())) {
            // The tag given here is what mPayLayout.getSelectTag() returns in onClick. The select
            // listeners do nothing, so choosing a method has no effect until pay is pressed.
            mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            // The token was captured when the list was built. The plain channels
                            // below instead re-read orderDetail at the moment pay is pressed.
                            BaofooSDKConnector.getInstance().pay(getActivity(), zenneroAlipay.getTokenId(),
                                    HotelPaymentFragment.this);
                        }
                    });
            alipayAdded = true;
        } else {
            alipayAdded = false;
        }
        if (orderDetail.getResult().getPayParams().getAlipayHotel() != null && !alipayAdded) {
            mPayLayout.addPayMethod(getString(R.string.alipay), "alipay", R.drawable.img_alipay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            AlipaySDKConnector.getInstance().pay(getActivity(),
                                    orderDetail.getResult().getPayParams().getAlipayHotel(), HotelPaymentFragment.this);
                        }
                    });
        }
        final PayParams.BaofooEntity zenneroWechat = orderDetail.getResult().getPayParams().getIgolawechatapphotel();
        if (zenneroWechat != null && zenneroWechat.getTokenId() != null
                && "0000".equals(zenneroWechat.getRespCode())) {
            mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            BaofooSDKConnector.getInstance().pay(getActivity(), zenneroWechat.getTokenId(),
                                    HotelPaymentFragment.this);
                        }
                    });
            wechatAdded = true;
        }
        if (orderDetail.getResult().getPayParams().getWechatHotel() != null && !wechatAdded) {
            mPayLayout.addPayMethod(getString(R.string.wechat_pay), "wechat", R.drawable.img_wechatpay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            WechatSDKConnector.getInstance().pay(
                                    orderDetail.getResult().getPayParams().getWechatHotel(), HotelPaymentFragment.this);
                        }
                    });
        }
        // AsiaPay and the union-pay channel have no tokenised alternative. Each is added whenever
        // its parameters exist, after alipay and wechat, so the methods present appear in the
        // order alipay, wechat, asiapay, unionpay.
        if (orderDetail.getResult().getPayParams().getAsiapay() != null) {
            mPayLayout.addPayMethod(BaseApp.getContext().getString(R.string.asia_pay), "asiapay",
                    R.drawable.img_66x_asiapay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            // This connector receives the fragment itself instead of the activity
                            // and listener. Also, onClick does not put the pay button into its
                            // loading state for the asiapay tag.
                            AsiaPaySDKConnector.getInstance().pay(HotelPaymentFragment.this,
                                    orderDetail.getResult().getPayParams().getAsiapay());
                        }
                    });
        }
        if (orderDetail.getResult().getPayParams().getLianlianpayHotel() != null) {
            mPayLayout.addPayMethod(getString(R.string.union_pay), "unionpay", R.drawable.img_unionpay, null,
                    new PayMethodLayout.OnSelectListener() {
                        @Override
                        public void onSelect() {
                        }
                    },
                    new PayMethodLayout.OnPayListener() {
                        @Override
                        public void onPay() {
                            LianlianPaySDKConnector.getInstance().pay(getActivity(),
                                    orderDetail.getResult().getPayParams().getLianlianpayHotel(),
                                    HotelPaymentFragment.this);
                        }
                    });
        }
    }

    private void initPriceDetail() {
        priceIv.setVisibility(View.VISIBLE);
        // The major product is cast to HotelDetailMajorProduct, so this page expects the order to
        // carry hotel data.
        HotelDetailMajorProduct.HotelOrder hotelOrder = ((HotelDetailMajorProduct) orderDetail.getResult()
                .getMajorProduct()).getData();
        Calendar checkIn = DateUtils.parseCalendar(hotelOrder.getCheckInDate(), "yyyy-MM-dd");
        Calendar checkOut = DateUtils.parseCalendar(hotelOrder.getCheckOutDate(), "yyyy-MM-dd");
        // nights picks singular or plural wording: 1 gives the singular string, and any other
        // value, including 0, gives the plural. Room count follows the same rule.
        int nights = DateUtils.daysBetween(checkIn.getTime(), checkOut.getTime());
        String nightsText = nights + " " + getString(nights > 1 ? R.string.nights : R.string.night);
        // With 2 rooms and 3 nights the header is "2 " plus the rooms string, then " × 3 " plus
        // the nights string, with the plural form for both.
        String roomsText = hotelOrder.getRoomCount() + " "
                + getString(hotelOrder.getRoomCount() > 1 ? R.string.rooms : R.string.room)
                + " \u00d7 " + nightsText;
        // Clearing first keeps the rows from doubling if this method runs again.
        priceListLl.removeAllViews();
        TextView headerTv = new TextView(getContext());
        headerTv.setTextSize(12.0f);
        headerTv.setGravity(Gravity.CENTER_VERTICAL);
        headerTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        headerTv.setText(roomsText);
        priceListLl.addView(headerTv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(30.0f)));
        List<HotelDetailMajorProduct.HotelOrder.NightlyRatesBean> nightlyRates = hotelOrder.getNightlyRates();
        // Null nightly rates skip the loop, leaving only the header. Each row shows that night's
        // price times the room count, so a 299.5 nightly price with 2 rooms is 599.0 before
        // rounding and gets a ¥ prefix.
        for (int i = 0; nightlyRates != null && i < nightlyRates.size(); i++) {
            RelativeLayout rowLayout = new RelativeLayout(getContext());
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView labelTv = new TextView(getContext());
            labelTv.setTextSize(12.0f);
            TextView valueTv = new TextView(getContext());
            valueTv.setTextSize(12.0f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The value view is pinned to the right edge of the row while the label stays at the
            // left, giving a two-column line.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            valueTv.setLayoutParams(params);
            rowLayout.addView(labelTv);
            rowLayout.addView(valueTv);
            String date = DateUtils.formatDate(DateUtils.parseCalendar(nightlyRates.get(i).getDate(), "yyyy-MM-dd"),
                    getString(R.string.month_day));
            String price = String.format("%s%s", "\u00a5",
                    NumberFormatUtil.roundHalfUp(nightlyRates.get(i).getPrice() * hotelOrder.getRoomCount(), 1));
            labelTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            valueTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            labelTv.setText("- " + date);
            valueTv.setText(price);
            priceListLl.addView(rowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dpToPx(30.0f)));
        }
        // The fee row appears only when a fee label exists, and its value goes to setText as it
        // comes, with no currency sign or rounding added.
        if (hotelOrder.getFeeText() != null) {
            RelativeLayout rowLayout = new RelativeLayout(getContext());
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView labelTv = new TextView(getContext());
            labelTv.setTextSize(12.0f);
            TextView valueTv = new TextView(getContext());
            valueTv.setTextSize(12.0f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            valueTv.setLayoutParams(params);
            rowLayout.addView(labelTv);
            rowLayout.addView(valueTv);
            labelTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            valueTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            labelTv.setText(hotelOrder.getFeeText());
            valueTv.setText(hotelOrder.getFee());
            priceListLl.addView(rowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dpToPx(30.0f)));
        }
        // An exact 0.0 adds no row. The amount here is drawn in orange, unlike the white rows
        // above.
        if (hotelOrder.getDiscount() != 0.0) {
            RelativeLayout rowLayout = new RelativeLayout(getContext());
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView labelTv = new TextView(getContext());
            labelTv.setTextSize(12.0f);
            TextView valueTv = new TextView(getContext());
            valueTv.setTextSize(12.0f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            valueTv.setLayoutParams(params);
            rowLayout.addView(labelTv);
            rowLayout.addView(valueTv);
            labelTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            valueTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.orange));
            String discount = NumberFormatUtil.roundHalfUp(hotelOrder.getDiscount(), 1);
            // A positive amount is charged as taxes, a negative one is a discount
            if (hotelOrder.getDiscount() > 0.0) {
                // replace inserts the currency sign after the sign character, so +12.5 becomes
                // +¥12.5. It changes nothing if the formatted text has no sign.
                discount = discount.replace("+", "+\u00a5");
                labelTv.setText(R.string.taxes);
            } else if (hotelOrder.getDiscount() < 0.0) {
                discount = discount.replace("-", "-\u00a5");
                labelTv.setText(R.string.hotel_discount);
            }
            valueTv.setText(discount);
            priceListLl.addView(rowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dpToPx(30.0f)));
        }
        RelativeLayout totalLayout = new RelativeLayout(getContext());
        totalLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView totalLabelTv = new TextView(getContext());
        totalLabelTv.setTextSize(12.0f);
        TextView totalValueTv = new TextView(getContext());
        totalValueTv.setTextSize(12.0f);
        RelativeLayout.LayoutParams totalParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        totalParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        totalValueTv.setLayoutParams(totalParams);
        totalLayout.addView(totalLabelTv);
        totalLayout.addView(totalValueTv);
        totalLabelTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        totalValueTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        totalLabelTv.setText(getString(R.string.account_total) + getString(R.string.include1));
        // This total comes from the major product's total price, while initTotalPrice shows the
        // result's total price held in amount.
        totalValueTv.setText(String.format("%s%s", "\u00a5",
                NumberFormatUtil.roundHalfUp(((HotelDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getTotalPrice(), 1)));
        priceListLl.addView(totalLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(30.0f)));
        // The coupon row is skipped for null, empty, "0.00" and "0". Any other value is shown as
        // given after "-¥", so "15" becomes "-¥15".
        if (!TextUtils.isEmpty(orderDetail.getResult().getCouponDiscount())
                && !orderDetail.getResult().getCouponDiscount().equals("0.00")
                && !orderDetail.getResult().getCouponDiscount().equals("0")) {
            RelativeLayout couponLayout = new RelativeLayout(getContext());
            couponLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView couponLabelTv = new TextView(getContext());
            couponLabelTv.setTextSize(12.0f);
            TextView couponValueTv = new TextView(getContext());
            couponValueTv.setTextSize(12.0f);
            RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            couponValueTv.setLayoutParams(couponParams);
            couponLabelTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
            couponLabelTv.setText(R.string.coupon1);
            couponLayout.addView(couponLabelTv);
            couponLayout.addView(couponValueTv);
            couponValueTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.orange));
            couponValueTv.setText("-\u00a5" + orderDetail.getResult().getCouponDiscount());
            priceListLl.addView(couponLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dpToPx(30.0f)));
        }
        // The note under the list is hidden when there is no fee string.
        if (hotelOrder.getHotelFeeStr() != null) {
            mPriceDescTv.setText(hotelOrder.getHotelFeeStr());
            mPriceDescTv.setVisibility(View.VISIBLE);
        } else {
            mPriceDescTv.setVisibility(View.GONE);
        }
    }

    private void initTotalPrice() {
        // Takes the pay button out of its loading state.
        setPayLoading(true);
        // amount must be a numeric string, since parseFloat throws on null or bad text. Float
        // formatting drops trailing zeros, so "1234.50" shows as ¥1234.5. The same text goes to
        // both the top and the bottom total views.
        String totalPrice = String.format("%s%s", "\u00a5", Float.valueOf(Float.parseFloat(amount)));
        totalPriceTv.setText(totalPrice);
        totalPriceBottomTv.setText(totalPrice);
    }

    @Override
    public final void onPaySuccess() {
        // A null view means the view has been destroyed; the result is then ignored so nothing
        // touches released views.
        if (getView() == null) {
            return;
        }
        // The timer exists by this point: the pay methods and the timer are both set up in the
        // same response callback, before any press of pay can reach a connector.
        countDownTimer.cancel();
        // The event carries the user id, the order number, a fixed item label and the raw amount
        // string under the finish-payment event name.
        Map<String, String> event = new HashMap<>();
        TDSDKConnector.getInstance().onPay(orderNumber, false);
        event.put("userid", UserSession.getUserId());
        event.put("orderid", orderNumber);
        event.put("item", "ExampleApp Android");
        event.put("amount", amount);
        MobclickAgent.onEvent(App.getContext(), "__finish_payment", event);
        setPayLoading(true);
        // Opens the completed-order page with the loaded detail.
        HotelOrderCompletedFragment.show(this, orderDetail);
    }

    @Override
    public final void onPayFailed(final String message) {
        // The button leaves its loading state at once, and the message dialog follows 200 ms
        // later.
        setPayLoading(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The fragment may have been removed during the delay, and getString and
                // getFragmentManager need it attached.
                if (!isAdded()) {
                    return;
                }
                // A null message falls back to the generic payment-failure text.
                if (message == null) {
                    DialogUtils.showMessage(getString(R.string.pay_fail), getFragmentManager());
                } else {
                    DialogUtils.showMessage(message, getFragmentManager());
                }
            }
        }, 200);
    }

    @Override
    public final void onPayFinished() {
        setPayLoading(true);
    }

    /**
     * The flag is inverted: true ends the loading state and false starts it. The null check covers
     * calls made when the button is not bound.
     */
    final void setPayLoading(boolean reset) {
        if (payBtn != null) {
            payBtn.setLoading(!reset);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hotel_payment, container, false);
        unbinder = ButterKnife.bind(this, v);
        setPageName("HotelPaymentFragment");
        v.setOnClickListener(this);
        unbinder = ButterKnife.bind(this, v);
        setTitleText(mTitleTv, getString(R.string.payment));
        // Registers this fragment as the PayPal connector's listener.
        PayPalSDKConnector.getInstance().setPayPalListener(this);

        // The arguments come from newInstance; without them getArguments() returns null and the
        // reads below fail.
        Bundle bundle = getArguments();
        orderNumber = bundle.getString("ORDER_NUMBER");
        backToFront = bundle.getBoolean("BACK_TO_FRONT");

        payLaterBtn.setVisibility(View.VISIBLE);
        payLaterBtn.setBorder(0.0f);
        payLaterBtn.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        payLaterBtn.setRadius(0);
        payLaterBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.transparent));
        payLaterBtn.setTextSize(13.0f);

        setPayLoading(true);

        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setImageResource(R.drawable.img_customer_service_black);
        // The price detail starts hidden, and the header button gets a customer-service icon; its
        // click opens a chat in onClick.
        priceDetailLayout.setVisibility(View.GONE);

        // Raises payRl above its sibling views in drawing order.
        payRl.bringToFront();

        // The loading indicator stays up until either request callback runs. Both callbacks hide
        // it before the isAdded check, so it is cleared even when the fragment has gone.
        activity.showLoading();

        RequestManager.addRequest(FlightOrderRequests.getOrderDetail(comboCode, new OrderDetailRequest(orderNumber),
                new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(OrderDetailResponse orderDetailResponse) {
                        activity.hideLoading();
                        if (!isAdded()) {
                            return;
                        }
                        // Order matters here: orderDetail and amount must be set before the init
                        // methods read them, and the timer starts last.
                        orderDetail = orderDetailResponse;
                        amount = orderDetailResponse.getResult().getTotalPrice();
                        initPayMethods();
                        initPriceDetail();
                        initTotalPrice();
                        // Milliseconds left until expiry; for an expiry 15 minutes ahead this is
                        // 900000, ticking once a second. If the expiry has already passed, the
                        // timer finishes at once and shows the expired dialog.
                        long remaining = orderDetailResponse.getResult().getExpiryTimeLongValue()
                                - System.currentTimeMillis();
                        countDownTimer = new CountDownTimer(remaining, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The cast to int holds for durations under about 24.8 days.
                                showCountdown((int) millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                // orderExpired lets onResume show the dialog again.
                                orderExpired = true;
                                showOrderError(getString(R.string.order_expired));
                            }
                        };
                        countDownTimer.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        activity.hideLoading();
                        if (!isAdded()) {
                            return;
                        }
                        // Any request error ends the page through the order error dialog.
                        showOrderError(getString(R.string.order_has_error));
                    }
                }), this);
        Analytics.track("hotel_pay_imp");
        return v;
    }

    @Override
    public final boolean onPayRetryClick() {
        Analytics.track("hotel_pay_re_click");
        // Returns true when the event is consumed. An open dialog swallows it, a running payment
        // is only taken out of its loading state, and a first attempt shows the cancel dialog.
        // Only after the user has chosen to leave, or confirmed an order error, does it return
        // false and let the caller go on.
        if (DialogUtils.isDialogShowing()) {
            return true;
        }
        if (payBtn.isLoading()) {
            setPayLoading(true);
            return true;
        } else if (!hasConfirmedCancel) {
            showCancelDialog();
        } else {
            return false;
        }
        return true;
    }

    private void showCancelDialog() {
        // Logged-in users get pay-later wording and others get cancel wording, in both the message
        // and the leave button.
        final int contentRid = UserSession.isLoggedIn() ? R.string.confirm_pay_later : R.string.confirm_pay_cancel;
        final int btnTextRid = UserSession.isLoggedIn() ? R.string.pay_later_btn : R.string.pay_cancel_btn;
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.pay_now));
        options.add(getString(btnTextRid));
        BlurNoticeDialog.show(HotelPaymentFragment.this, options, getString(contentRid), true, comboCode, new BlurNoticeDialog.OptionListener() {
            @Override
            public final void onOptionSelected(int idx) {
                // The choice is matched by its text rather than by its index. Only the leave
                // option acts here; pay now does nothing in this listener.
                if (options.get(idx).equals(getString(btnTextRid))) {
                    hasConfirmedCancel = true;
                    if (backToFront) {
                        activity.backToHome();
                    } else {
                        goBack();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks so they no longer update released views or open the expiry dialog after
        // the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the expiry dialog again if the order expired; showOrderError skips it while a
        // BlurNoticeDialog is already up.
        if (orderExpired) {
            showOrderError(App.getContext().getString(R.string.order_expired));
        }
    }

    @Override
    @OnClick({R.id.total_price_btn, R.id.left_options_btn, R.id.header_options_ib, R.id.price_rl, R.id.pay_btn, R.id.order_detail_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks flagged by App.isDoubleRequest are dropped before any action.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.pay_btn:
                // Needs a network and no payment already running. The loading state is set before
                // mPayLayout.pay() runs the selected method's OnPayListener, except for the
                // asiapay tag.
                if (activity.checkNetwork() && !payBtn.isLoading()) {
                    if (!mPayLayout.getSelectTag().equals("asiapay")) {
                        setPayLoading(false);
                    }
                    Analytics.track("hotel_pay_submit_click");
                    Analytics.trackWithValue("hotel_pay_option_wd", mPayLayout.getSelectTag());
                    mPayLayout.pay();
                }
                break;
            case R.id.price_rl:
                // expand is always the opposite of the current state, so each click toggles; a
                // click during a running slide is ignored.
                boolean expand = !priceListExpanded;
                priceLv.setVisibility(View.VISIBLE);
                if (priceLv != null && !priceAnimating && priceListExpanded != expand) {
                    priceListExpanded = expand;
                    // Opening slides the list from its own height down by translation to 0, and
                    // closing goes from 0 to its height. A 300 px list moves 300→0 when opening
                    // and 0→300 when closing.
                    float start = expand ? priceLv.getHeight() : 0;
                    float end = !expand ? priceLv.getHeight() : 0;

                    ObjectAnimator animator = ObjectAnimator.ofFloat(priceLv, "translationY", start, end);
                    animator.setDuration(200);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            priceAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            priceAnimating = false;
                        }
                    });
                    animator.start();
                }
                // The arrow follows the state after the click: down while open, up while closed.
                priceIv.setImageResource(priceListExpanded ? R.drawable.img_white_arrow_down : R.drawable.img_white_arrow_up);
                break;
            case R.id.order_detail_btn:
                Analytics.track("hotel_pay_detail_click");
                if (orderDetail == null) {
                    break;
                }
                // Opens the order detail by combo order id; nothing happens until the detail has
                // loaded.
                HotelOrderDetailFragment.show(orderDetail.getResult().getComboOrderId(), false, null);
                break;
            case R.id.left_options_btn:
                // The pay-later button shows the same dialog that onPayRetryClick shows.
                showCancelDialog();
                break;
            case R.id.header_options_ib:
                if (activity.checkNetwork()) {
                    UdeskSDKConnector.getInstance().startChat();
                }
                break;
            case R.id.total_price_btn:
                // Passes the whole detail as a parcel, along with comboCode, to the price-details
                // page.
                if (null != orderDetail) {
                    OrderPriceDetailsFragment priceDetailsFragment = new OrderPriceDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ORDER_DETAIL", orderDetail);
                    bundle.putString("COMBO_CODE", comboCode);
                    priceDetailsFragment.setArguments(bundle);
                    activity.addFragment(priceDetailsFragment);
                }
                break;
            default:
                break;
        }
    }

    final void showOrderError(String errorMsg) {
        // A null or empty message falls back to the generic order-error text.
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.order_has_error);
        }
        final String finalMessage = errorMsg;
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.ok));
        // Skipped while any BlurNoticeDialog is showing, so the countdown finishing and onResume
        // cannot stack two dialogs.
        if (!BlurNoticeDialog.isShowing()) {
            BlurNoticeDialog.show(this, options, finalMessage, false, comboCode,
                    new BlurNoticeDialog.OptionListener() {
                        @Override
                        public final void onOptionSelected(int idx) {
                            // Confirming posts OrderCompletedEvent and marks the page as left, so
                            // onPayRetryClick lets navigation through. It then calls
                            // OrderDetailFragment1.requestRefresh() before leaving.
                            EventBus.getDefault().post(new OrderCompletedEvent());
                            hasConfirmedCancel = true;
                            OrderDetailFragment1.requestRefresh();
                            if (backToFront) {
                                activity.backToHome();
                            } else {
                                goBack();
                            }
                        }
                    });
        }
    }

    /**
     * Adds the new fragment to the host instead of returning it. backToFront is unboxed for
     * putBoolean, so it must not be null.
     */
    public static void newInstance(FragmentHost activity, String orderNumber, Boolean backToFront) {
        HotelPaymentFragment fragment = new HotelPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        bundle.putBoolean("BACK_TO_FRONT", backToFront);
        fragment.setArguments(bundle);
        activity.addFragment(fragment);
    }

    @Override
    protected final void startFragment(Class<? extends BaseFragment> fragment, Bundle b) {
        // setStatusBarColor exists only from Lollipop on, so older versions keep their status bar.
        // On newer ones the bar turns black before the next fragment starts.
        if (activity.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(BaseApp.getContext(), R.color.black));
        }
        super.startFragment(fragment, b);
    }
}

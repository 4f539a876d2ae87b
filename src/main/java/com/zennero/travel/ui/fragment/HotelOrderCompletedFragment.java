/*
 * Shows the hotel order completion page. onCreateView reads the order that show() passed in its
 * arguments and fills in the price and order number. It posts an OrderCompletedEvent and raises a
 * completion counter that persists in preferences. When an order was passed, it fetches the order
 * detail again and restyles the page in either callback: a success or pending title, and the order
 * id in dark green. Back and the done button both run handleRating, which uses that counter and a
 * stored RATED flag to decide between going home and a chain of satisfaction and rating dialogs.
 * After the app store is opened, onResume returns home.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.network.FlightOrderRequests;
import com.zennero.travel.network.RequestManager;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class HotelOrderCompletedFragment extends BaseFragment {
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.complete_description)
    TextView mCompleteDescription;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.complete_title_tv)
    TextView mCompleteTitleTv;
    @BindView(R.id.price_layout)
    View mPriceLayout;
    @BindView(R.id.done_btn)
    CornerButton mDoneBtn;

    /**
     * Starts as the order from the arguments and is replaced by the fetched detail when that
     * detail is non-null; isOrderSuccess and the detail button read it.
     */
    private OrderDetailResponse orderDetail;

    /**
     * Defaults that stay in place when no ORDER_DETAIL argument arrives; they are shown exactly as
     * written in the description and price.
     */
    private String orderId = "test8979797989";
    private String priceToPay = "test86.23";

    /**
     * Persisted count of completion pages shown, read and incremented in onCreateView;
     * handleRating uses it to decide whether to prompt.
     */
    private int completeTimes;
    /**
     * Set only after the market intent has started; onResume then sends the user home on return.
     */
    boolean openedStore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName(HotelOrderCompletedFragment.class.getSimpleName());
        View view = inflater.inflate(R.layout.hotel_order_completed, container, false);
        // The unbinder is kept in mUnbinder so that the @BindView fields can be released with the
        // view.
        mUnbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one written in show().
            orderDetail = bundle.getParcelable("ORDER_DETAIL");
            if (orderDetail != null) {
                priceToPay = orderDetail.getResult().getPriceToPay();
                orderId = orderDetail.getResult().getComboOrderId();
            }
        }
        // A price of "86.23" is shown as "¥86.23".
        mPriceTv.setText("¥" + priceToPay);
        setTitle(mTitleTv, getString(R.string.complete));
        // Provisional description, replaced by the styled text once the detail request finishes.
        mCompleteDescription.setText(String.format(BaseApp.getContext().getString(R.string.complete_description_with_order_no), orderId));
        EventBus.getDefault().post(new OrderCompletedEvent());
        // count completed orders to decide when to ask for a rating
        completeTimes = (Integer) PreferenceUtils.getAppPreference("share_member", "ORDER_COMPLETE_TIME", 0);
        completeTimes++;
        PreferenceUtils.putAppPreference("share_member", "ORDER_COMPLETE_TIME", completeTimes);
        // Without an order argument, no request is made and the page keeps its initial texts.
        if (orderDetail != null) {
        // The loading indicator is hidden again in either callback or in onBackPressed.
        mActivity.showLoading();
        RequestManager.addRequest(FlightOrderRequests.orderDetailRequest(orderDetail.getResult().getComboCode(), new OrderDetailRequest(orderDetail.getResult().getComboOrderId()), response -> {
            OrderDetailResponse detailResponse = (OrderDetailResponse) response;
            // A null response keeps the order that came from the arguments.
            if (detailResponse != null) {
                orderDetail = detailResponse;
            }
            // The callback can arrive after the view is gone; mCompleteDescription is nulled on
            // unbind, so the callback stops here instead of touching released views.
            if (mActivity == null || mCompleteDescription == null) return;
            ((MainActivity) mActivity).hideLoading();
            mPriceLayout.setVisibility(View.GONE);
            mCompleteTitleTv.setText(isOrderSuccess() ?
                    R.string.hotel_complete_title : R.string.hotel_completing_title);
            // The order id comes from the arguments, not from the fetched response.
            final String orderId = this.orderId;
            String stringFormat = String.format(getString( isOrderSuccess() ?
                    R.string.hotel_complete_description :
                    R.string.hotel_completing_description), orderId);
            // The id's position locates the span; for "Order 123 confirmed" with id "123", the
            // span runs from 6 to 9.
            int startIndex = stringFormat.indexOf(orderId);
            int endIndex = startIndex + orderId.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(stringFormat);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getContext(), R.color.dark_green)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCompleteDescription.setText(stringBuilder);
            mDoneBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.dark_green));
        }, error -> {
            if (mActivity == null || mCompleteDescription == null) return;
            ((MainActivity) mActivity).hideLoading();
            mPriceLayout.setVisibility(View.GONE);
            mCompleteTitleTv.setText(isOrderSuccess() ?
                    R.string.hotel_complete_title : R.string.hotel_completing_title);
            final String orderId = this.orderId;
            String stringFormat = String.format(getString( isOrderSuccess() ?
                    R.string.hotel_complete_description :
                    R.string.hotel_completing_description), orderId);
            int startIndex = stringFormat.indexOf(orderId);
            int endIndex = startIndex + orderId.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(stringFormat);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getContext(), R.color.dark_green)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCompleteDescription.setText(stringBuilder);
            mDoneBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.dark_green));
        }), this);
        }
        // Tracked whether or not a detail request was made.
        Analytics.trackEvent("hotel_success_ipm");
        return view;
    }

    /**
     * True only when an order exists and its status string equals "SUCCESS" exactly; every other
     * status picks the "completing" texts.
     */
    private boolean isOrderSuccess() {
        return orderDetail != null && "SUCCESS".equals(orderDetail.getResult().getComboOrderStatus());
    }

    /**
     * Always consumes the back press; handleRating decides where navigation goes.
     */
    @Override
    public final boolean onBackPressed() {
        ((MainActivity) mActivity).hideLoading();
        handleRating();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.view_order_btn, R.id.done_btn})
    @Instrumented
    public void onClick(View view) {
        // The analytics agent is told about the click before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // order detail
            case R.id.view_order_btn:
                Analytics.trackEvent("hotel_success_detail_click");
                if (orderDetail != null) {
                    // Does nothing when no order was passed.
                    HotelOrderDetailFragment.show(orderDetail.getResult().getComboOrderId(), false, null);
                }
                break;
            // done
            case R.id.done_btn:
                Analytics.trackEvent("hotel_success_bhp_click");
                handleRating();
                break;
            default:
                break;
        }
    }

    /**
     * Once the user has rated, every call goes home. Otherwise the prompt appears when
     * (completeTimes - 1) is divisible by 3, that is on the 1st, 4th, 7th completion and so on;
     * other counts go straight home.
     */
    private void handleRating() {
        boolean rated = (boolean) PreferenceUtils.getAppPreference("share_member", "RATED", false);
        if (rated) {
            mActivity.backToHome();
        } else {
            if (completeTimes == 1 || (completeTimes - 1) % 3 == 0) {
                // If a dialog is already showing, nothing happens and the user stays on this page.
                if (!DialogUtils.isShowing()) {
                    DialogUtils.showChoiceDialog(R.string.are_you_satisfied, R.string.satisfied, R.string.not_satisfied, this, new NoticeDialogFragment.ChoiceListener() {
                        @Override
                        public void onPositive() {
                            if (!DialogUtils.isShowing()) {
                                DialogUtils.showChoiceDialog(R.string.thanks_for_satisfied, R.string.go_rating, R.string.later_rating, HotelOrderCompletedFragment.this, new NoticeDialogFragment.ChoiceListener() {
                                    @Override
                                    public void onPositive() {
                                        // RATED is saved before the store is launched, so the
                                        // prompt never returns, even if no store app opens.
                                        PreferenceUtils.putAppPreference("share_member", "RATED", true);
                                        // A market URI for this app's own package, handled by
                                        // whichever store app is installed.
                                        final Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                                        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            mActivity.startActivity(goToMarket);
                                            openedStore = true;
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onNegative() {
                                        // Declining to rate now still leaves the page and returns
                                        // home.
                                        mActivity.backToHome();
                                    }

                                    @Override
                                    public void onNeutral() {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNegative() {
                            if (!DialogUtils.isShowing()) {
                                // For an unsatisfied user, "ok" goes home and then starts the
                                // feedback SDK; "later" only goes home.
                                DialogUtils.showChoiceDialog(R.string.sorry_for_not_satisfied, R.string.ok, R.string.later_rating, HotelOrderCompletedFragment.this, new NoticeDialogFragment.ChoiceListener() {
                                    @Override
                                    public void onPositive() {
                                        mActivity.backToHome();
                                        FeedbackSDKConnector.getInstance().start();
                                    }

                                    @Override
                                    public void onNegative() {
                                        mActivity.backToHome();
                                    }

                                    @Override
                                    public void onNeutral() {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
                }
            } else {
                mActivity.backToHome();
            }
        }
    }

    /**
     * Hands the response to a new instance through its arguments; the fragment's activity must be
     * a MainActivity.
     */
    public static void show(BaseFragment fragment, OrderDetailResponse response) {
        HotelOrderCompletedFragment orderCompletedFragment = new HotelOrderCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORDER_DETAIL", response);
        orderCompletedFragment.setArguments(bundle);
        ((MainActivity) fragment.getActivity()).addFragment(orderCompletedFragment);
    }

    @Override
    public void onResume() {
        // Returning from the store leaves this page before the normal resume runs.
        if (openedStore) {
            mActivity.backToHome();
        }
        super.onResume();
    }
}

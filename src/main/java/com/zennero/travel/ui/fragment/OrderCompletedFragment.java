/*
 * Shows the screen after a payment completes. onCreateView reads the order detail from the
 * arguments, fills in the price and description, posts a PaymentCompletedEvent and increments a
 * persisted completion counter. For hotel orders it also reloads the detail to show whether the
 * booking is confirmed. The done button and the back key both go through promptRating, which uses
 * the counter and a stored RATED flag to either leave at once or open a chain of satisfaction
 * dialogs. Those dialogs lead to the app market, to feedback, or back. onResume closes the page
 * once the user returns from the market.
 */
package com.zennero.travel.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.AppSettings;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.user.UserSession;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.OrderApi;
import com.zennero.travel.event.PaymentCompletedEvent;
import com.zennero.travel.util.DialogHelper;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class OrderCompletedFragment extends BaseFragment {
    @Bind(R.id.price_tv)
    TextView mPriceTv;

    @Bind(R.id.complete_description)
    TextView mCompleteDescription;

    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Bind(R.id.complete_title_tv)
    TextView mCompleteTitleTv;

    @Bind(R.id.price_layout)
    View mPriceLayout;

    @Bind(R.id.done_btn)
    CornerButton mDoneBtn;

    /**
     * Shown as is when the arguments carry no order detail; otherwise onCreateView overwrites it
     * with the combo order id.
     */
    private String orderNo = "test8979797989";
    /**
     * Overwritten in onCreateView with the price to pay when an order detail arrives.
     */
    private String priceText = "test86.23";
    /**
     * Taken from the arguments, then replaced by the hotel reload response whenever that response
     * is non-null.
     */
    private OrderDetailResponse orderDetail;

    /**
     * Number of completed orders including this one, read from preferences in onCreateView;
     * promptRating uses it to decide whether to prompt.
     */
    private int completeCount;

    /**
     * Set only after the market activity starts; onResume checks it to leave the page.
     */
    boolean returnedFromMarket = false;

    /**
     * Puts the detail under "ORDER_DETAIL", the key onCreateView reads; the host activity must be
     * a MainActivity because of the cast.
     */
    public static void show(BaseFragment fragment, OrderDetailResponse detailResponse) {
        OrderCompletedFragment f = new OrderCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORDER_DETAIL", detailResponse);
        f.setArguments(bundle);

        ((MainActivity) fragment.getActivity()).addFragment(f, true);
    }

    private boolean isOrderSuccess() {
        // Comparing from the literal makes a null status give false instead of throwing.
        return (orderDetail != null) && "SUCCESS".equals(orderDetail.getResult().getComboOrderStatus());
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) activity).restoreStatusBarColor();

        // Back follows the same rating-or-leave path as the done button.
        promptRating();
        return true;
    }

    @OnClick({R.id.done_btn, R.id.view_order_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both bound buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.done_btn:
                promptRating();

                MobclickAgent.onEvent(App.getContext(), "payment_homepage_btn");
                break;
            case R.id.view_order_btn:
                // Flight orders open the flight detail page with the whole detail; every other
                // order opens the hotel detail page by combo order id.
                if (AppSettings.isFlightOrder(orderDetail.getResult().getComboCode())) {
                    OrderDetailFragment1.show(this, orderDetail);
                } else {
                    HotelOrderDetailFragment.show(orderDetail.getResult().getComboOrderId(), false);
                }
                break;
            default:
                break;
        }
    }

    // Asks for a rating on the first completed order and on every third one after it, until the user has rated.
    private void promptRating() {
        // Once RATED is stored as true, every later completion skips the dialogs and just goes
        // back.
        if (!(boolean) PreferenceUtils.get("share_member", "RATED", false)) {
            // Worked counts: 1 prompts; 2 and 3 leave, since (2-1)%3 and (3-1)%3 are non-zero; 4
            // prompts, since (4-1)%3 is 0; so do 7 and 10.
            if (completeCount != 1 && (completeCount - 1) % 3 != 0) {
                activity.goBack();
            } else if (!DialogHelper.isShowing()) {
                DialogHelper.show(
                        R.string.are_you_satisfied,
                        R.string.satisfied,
                        R.string.not_satisfied,
                        this,
                        new NoticeDialogFragment.ConfirmListener() {
                            @Override
                            public void onPositiveClick() {
                                // "Satisfied" leads to a second dialog offering to rate the app.
                                if (!DialogHelper.isShowing()) {
                                    DialogHelper.show(
                                            R.string.thanks_for_satisfied,
                                            R.string.go_rating,
                                            R.string.later_rating,
                                            OrderCompletedFragment.this,
                                            new NoticeDialogFragment.ConfirmListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    // RATED is stored before launching, so the prompt
                                                    // stops even if no market app can be opened.
                                                    PreferenceUtils.put(
                                                            "share_member",
                                                            "RATED",
                                                            true);

                                                    // The market URI targets this app's own package
                                                    // name.
                                                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                    try {
                                                        activity.startActivity(intent);

                                                        // Set only when startActivity did not throw, so
                                                        // onResume leaves only after the market really
                                                        // opened.
                                                        returnedFromMarket = true;
                                                    } catch (ActivityNotFoundException e) {
                                                        // With no activity able to handle the market URI,
                                                        // the trace is printed and the page stays open.
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onNegativeClick() {
                                                    // "Later" skips rating and leaves the page, without
                                                    // storing RATED, so the prompt can return on a later
                                                    // qualifying order.
                                                    activity.goBack();
                                                }

                                                @Override
                                                public void onDismiss() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                // "Not satisfied" leads to an apology dialog whose positive button
                                // opens feedback.
                                if (!DialogHelper.isShowing()) {
                                    DialogHelper.show(
                                            R.string.sorry_for_not_satisfied,
                                            R.string.ok,
                                            R.string.later_rating,
                                            OrderCompletedFragment.this,
                                            new NoticeDialogFragment.ConfirmListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    FeedbackFragment f = new FeedbackFragment();
                                                    Bundle bundle = new Bundle();
                                                    // The feedback page receives ORDER_COMPLETE set to
                                                    // true in its arguments.
                                                    bundle.putBoolean("ORDER_COMPLETE", true);
                                                    f.setArguments(bundle);
                                                    activity.addFragment(f, true);
                                                }

                                                @Override
                                                public void onNegativeClick() {
                                                    activity.goBack();
                                                }

                                                @Override
                                                public void onDismiss() {

                                                }
                                            });
                                }
                            }

                            // Dismissing a dialog without pressing a button leaves the user on
                            // this page.
                            @Override
                            public void onDismiss() {

                            }
                        });

            }
        } else {
            // The user has already rated, so the page simply closes.
            activity.goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderCompletedFragment");

        View root = inflater.inflate(R.layout.fragment_order_completed, container, false);
        // Binding must come before any of the view fields below are used.
        ButterKnife.bind(this, root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderDetail = bundle.getParcelable("ORDER_DETAIL");
            if (orderDetail != null) {
                // The price is turned into text through string concatenation.
                priceText = orderDetail.getResult().getPriceToPay() + "";
                orderNo = orderDetail.getResult().getComboOrderId();
            }
        }

        mPriceTv.setText("\u00a5" + priceText);

        setTitle(mTitleTv, getString(R.string.complete));

        // With order numbers hidden, the plain description is used; otherwise the order number is
        // formatted into it.
        if (UserSession.isOrderNoHidden()) {
            mCompleteDescription.setText(R.string.complete_description);
        } else {
            mCompleteDescription.setText(String.format(getResources().getString(R.string.complete_description_with_order_no), orderNo));
        }

        EventBus.getDefault().post(new PaymentCompletedEvent());

        // The stored count defaults to 0, so the first completion gives 1; it is written back
        // right away and advances every time this view is created.
        completeCount = (int) PreferenceUtils.get("share_member", "ORDER_COMPLETE_TIME", 0) + 1;
        PreferenceUtils.put("share_member", "ORDER_COMPLETE_TIME", completeCount);

        MobclickAgent.onEvent(App.getContext(), "payment_finish");

        // Hotel orders reload their detail to show whether the booking is already confirmed.
        if (AppSettings.isHotelOrder(orderDetail.getResult().getComboCode())) {
            ((MainActivity) activity).setStatusBarColor(getResources().getColor(R.color.white));
            ApiClient.addRequest(OrderApi.getOrderDetail(orderDetail.getResult().getComboCode(), new OrderDetailRequest(orderDetail.getResult().getComboOrderId()),
                    new Response.Listener<OrderDetailResponse>() {
                        @Override
                        public void onResponse(OrderDetailResponse response) {
                            // A null response keeps the detail from the arguments, so
                            // isOrderSuccess still answers from it.
                            if (response != null) {
                                orderDetail = response;
                            }

                            // onDestroyView unbinds and sets mCompleteDescription to null, so this
                            // check skips the update when the response arrives after the view is
                            // gone.
                            if (activity != null && mCompleteDescription != null) {
                                ((MainActivity) activity).restoreStatusBarColor();
                                // For hotel orders the price block is hidden and the title
                                // reflects whether the combo order status is SUCCESS.
                                mPriceLayout.setVisibility(View.GONE);
                                mCompleteTitleTv.setText(isOrderSuccess() ? R.string.hotel_complete_title : R.string.hotel_completing_title);

                                String orderNo = OrderCompletedFragment.this.orderNo;
                                String description = String.format(getString(isOrderSuccess() ?
                                        R.string.hotel_complete_description : R.string.hotel_completing_description), orderNo);
                                // indexOf finds the first occurrence of the order number; with
                                // description "Order 123 done" and number "123", start is 6 and
                                // the green span covers 6 to 9.
                                int start = description.indexOf(orderNo);

                                SpannableStringBuilder style = new SpannableStringBuilder(description);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)),
                                        start, start + orderNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mCompleteDescription.setText(style);

                                mDoneBtn.setBackgroundColor(getResources().getColor(R.color.dark_green));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error the same layout is applied, but using the detail from the
                            // arguments, so the title and description reflect the status as it was
                            // before the reload.
                            if (activity != null && mCompleteDescription != null) {
                                ((MainActivity) activity).restoreStatusBarColor();
                                mPriceLayout.setVisibility(View.GONE);
                                mCompleteTitleTv.setText(isOrderSuccess() ? R.string.hotel_complete_title : R.string.hotel_completing_title);

                                String orderNo = OrderCompletedFragment.this.orderNo;
                                String description = String.format(getString(isOrderSuccess() ?
                                        R.string.hotel_complete_description : R.string.hotel_completing_description), orderNo);
                                int start = description.indexOf(orderNo);

                                SpannableStringBuilder style = new SpannableStringBuilder(description);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)),
                                        start, start + orderNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mCompleteDescription.setText(style);

                                mDoneBtn.setBackgroundColor(getResources().getColor(R.color.dark_green));
                            }
                        }
                    }
            ), this);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the view fields to null, which the network callbacks above check before
        // touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // Leave this page once the user comes back from the app market.
        if (returnedFromMarket) {
            // Leaving happens before super.onResume runs.
            activity.goBack();
        }

        super.onResume();
    }
}

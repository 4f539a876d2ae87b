/*
 * Shows the screen that follows a paid order, set up from the order detail passed in the
 * "ORDER_DETAIL" argument and chosen by its combo code. For hotel orders, onCreateView starts
 * three requests: one for the member page, which decides the WeChat-link row, one for the
 * cut-price reward, which fills the cut-price block, and one to refetch the order detail, which
 * picks the title. Each callback touches views bound in onCreateView, so each first checks the
 * view, context or a bound field. setupByComboCode bumps a stored completion counter, and
 * showSatisfactionDialog reads it to decide between asking for a rating and going straight to the
 * member tab. Most exits end in goHome followed by switching MainActivity to its MEMBER tab.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.AnnouncementApi;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.util.CutPriceRulesDialog;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.OrderStatusUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;
import com.zennero.travel.model.weex.WeChatData;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class PaymentCompletedFragment extends BaseFragment {

    @BindView(R.id.price_tv)
    TextView mPriceTv;

    @BindView(R.id.complete_description)
    TextView mCompleteDescription;

    @BindView(R.id.complete_title_tv)
    TextView mCompleteTitleTv;

    @BindView(R.id.price_layout)
    View mPriceLayout;

    @BindView(R.id.done_btn)
    TextView mDoneBtn;

    @BindView(R.id.link_wechat_tv)
    TextView mLinkWechat;

    @BindView(R.id.ht_wechat_ll)
    LinearLayout mLinkWechatLl;

    @BindView(R.id.cut_price_container_ll)
    LinearLayout mCutPriceBlockLl;

    @BindView(R.id.cut_price_icon_iv)
    ImageView mCutPriceIconIv;

    @BindView(R.id.cut_price_title_tv)
    TextView mCutPriceTitleTv;

    @BindView(R.id.cut_price_subtitle_tv)
    TextView mCutPriceSubtitleTv;

    @BindView(R.id.cut_price_order_status_tv)
    TextView mCutPriceOrderStatusTv;

    @BindView(R.id.cut_price_cutted_money)
    TextView mCutPriceMoneyTv;

    @BindView(R.id.cut_price_arrow_iv)
    ImageView mCutPriceArrowIv;

    /**
     * Set only after the store intent starts; onResume reads it so that coming back from the store
     * leaves this screen for the member tab.
     */
    private boolean hasOpenedMarket = false;
    /**
     * Starts as the argument's order detail; the hotel flow replaces it with the refetched
     * response when that is non-null, and isBookingSuccess and the click handlers read it.
     */
    private OrderDetailResponse orderDetail;
    /**
     * Holds the stored completion count after the increment in setupByComboCode;
     * showSatisfactionDialog uses it to decide whether the survey dialog appears.
     */
    private int orderCompleteCount;

    /**
     * Both values are overwritten from the argument's order detail when one is present;
     * metaOrderId is the id the SUPPLEMENT branch of onClick opens.
     */
    private String metaOrderId = "test8979797989";
    private String priceToPay = "test86.23";
    /**
     * Selects every branch in this fragment; it is set only from the argument's order detail.
     */
    private String comboCode;
    /**
     * The cut-price data last shown by showCutPrice; it stays null until an entrance is displayed,
     * and the cut-price click cases check it first.
     */
    private CutPriceResponse cutPriceResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("PaymentCompletedFragment");
        View view = inflater.inflate(R.layout.hotel_order_completed, container, false);
        // Binding happens before any request starts, because the callbacks below write to these
        // fields; after unbind the fields are null again.
        unbinder = ButterKnife.bind(this, view);

        Bundle b = getArguments();
        if (b != null) {
            // The code assumes getResult() is non-null for any parcelable detail passed in.
            orderDetail = b.getParcelable("ORDER_DETAIL");
            if (orderDetail != null) {
                priceToPay = orderDetail.getResult().getPriceToPay();
                metaOrderId = orderDetail.getResult().getMetaOrderId();
                comboCode = orderDetail.getResult().getComboCode();
            }
        }

        // Only hotel orders request the member page and show the WeChat row.
        if (comboCode.equals("HOTEL-DEFAULT")) {
            ApiHelper.sendRequest(MemberApi.fetchMyPage(new Response.Listener<MyPageResp>() {
                @Override
                public void onResponse(MyPageResp response) {

                    // The response can arrive after the view is destroyed; a null getView() means
                    // the bound views are gone, so nothing is touched.
                    if (getView() == null) return;

                    if (response != null
                            && response.getData() != null
                            && response.getResultCode() == 200) {
                        // Off the China site the row keeps the visibility it has in the layout.
                        if (MemberAccount.isChinaSite()) {
                            mLinkWechatLl.setVisibility(View.VISIBLE);
                            // When notifications are not yet enabled, the row gets the link text,
                            // an accent colour and a click handler; otherwise it gets a different
                            // text and colour and stays unclickable.
                            if (!response.getData().isWechatNotification()) {
                                mLinkWechat.setText(ResourceUtil.getString(R.string.link_wechat));
                                mLinkWechat.setTextColor(ResourceUtil.getColor(R.color.color_00BEDC));
                                mLinkWechatLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        // Repeated taps are dropped here, so only one Weex page
                                        // opens per tap burst.
                                        if (App.isDoubleRequest(view)) return;
                                        WeChatData weChatData = new WeChatData();
                                        weChatData.setFromPage("FinishPay");
                                        weChatData.setIsOpenWechatService(response.getData().isWechatNotification() ? 1 : 0);
                                        weChatData.setPhone(MemberAccount.getPhoneNumber());
                                        weChatData.setBindWechat(MemberAccount.isWechatBound());

                                        Gson gson = new Gson();
                                        // The Gson JSON is appended as the nativeQueryData value
                                        // after the Weex page path taken from PatchPresenter.
                                        String json = gson.toJson(weChatData);

                                        WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/memberWechatMainPage.js?nativeQueryData=" + json, false);

                                    }
                                });
                            } else {
                                mLinkWechat.setText(ResourceUtil.getString(R.string.link_wechat1));
                                mLinkWechat.setTextColor(ResourceUtil.getColor(R.color.color_ff8532));
                            }
                        }
                    }
                }
            }, null), this);

        }

        // Both calls below branch on comboCode, which the argument must have supplied.
        requestPaymentReward();

        setupByComboCode();

        return view;
    }


    /**
     * Hotel-only. A successful response with result code 200 goes to showCutPrice; other codes and
     * errors leave the block as it was. It also runs again from showFragment.
     */
    private void requestPaymentReward() {
        if (comboCode.equals("HOTEL-DEFAULT")) {
            AnnouncementApi.requestFlightsPaymentReward(new OrderRequest(orderDetail.getResult().getMetaOrderId()), new Response.Listener<FlightsPaymentRewardResponse>() {
                @Override
                public void onResponse(FlightsPaymentRewardResponse response) {
                    // A null context means the fragment is detached, so the views are not updated.
                    if (getContext() == null) return;
                    if (response != null && response.getResultCode() == 200) {
                        showCutPrice(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    /**
     * The block is shown only when the cut-price output exists and asks for its entrance to be
     * displayed; in every other case it is hidden. The output is also stored in the field so the
     * click handlers see the data currently on screen.
     */
    private void showCutPrice(FlightsPaymentRewardResponse showCutPrice) {
        if (showCutPrice != null && showCutPrice.getCutPriceOutput() != null && showCutPrice.getCutPriceOutput().isDisplayEntrance()) {
            cutPriceResponse = showCutPrice.getCutPriceOutput();
            mCutPriceBlockLl.setVisibility(View.VISIBLE);

            CutPriceResponse cutPriceResponse = showCutPrice.getCutPriceOutput();
            // With an empty icon URL the layout's own image stays; otherwise the URL loads with
            // ic_cut_price_icon as the placeholder.
            if (!TextUtils.isEmpty(cutPriceResponse.getIconUrl())) {
                ImageLoader.loadImage(mCutPriceIconIv, cutPriceResponse.getIconUrl(), R.drawable.ic_cut_price_icon);
            }

            mCutPriceTitleTv.setText(cutPriceResponse.getTitle());

            // An empty bottom comment hides the subtitle instead of leaving a blank line.
            if (!TextUtils.isEmpty(cutPriceResponse.getBottomComment())) {
                mCutPriceSubtitleTv.setVisibility(View.VISIBLE);
                mCutPriceSubtitleTv.setText(cutPriceResponse.getBottomComment());
            } else {
                mCutPriceSubtitleTv.setVisibility(View.GONE);
            }

            mCutPriceOrderStatusTv.setText(cutPriceResponse.getStatusValue());

            // A cut sum of zero or less hides the amount line. For a cut sum of 5, the text is the
            // cut_price_total string followed by "¥" and the formatted "5", and only the "¥…" part
            // is coloured dark orange.
            if (cutPriceResponse.getCutSum() > 0) {
                mCutPriceMoneyTv.setVisibility(View.VISIBLE);
                String cutMoney = "¥" + NumberFormatUtil.formatAmountUp(cutPriceResponse.getCutSum() + "");
                String totalCutString = getContext().getString(R.string.cut_price_total) + cutMoney;
                mCutPriceMoneyTv.setText(SpanUtils.applySpans(getContext(), totalCutString,
                        new SpanUtils.SpanStyleMap().addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, cutMoney, R.color.dark_orange)));
            } else {
                mCutPriceMoneyTv.setVisibility(View.GONE);
            }

            Log.e("hotelcompletecutprice", showCutPrice.getCutPriceOutput().toJson());
            // The arrow follows isAllowNextPage, the same flag onClick checks before opening the
            // cut-price page.
            mCutPriceArrowIv.setVisibility(cutPriceResponse.isAllowNextPage() ? View.VISIBLE : View.GONE);
        } else {
            mCutPriceBlockLl.setVisibility(View.GONE);
            Log.e("hotelcompletecutprice", "hide");
        }
    }

    /**
     * Runs on every onCreateView, so the event is posted and the counter bumped each time the view
     * is created. For example, a stored count of 3 is saved as 4.
     */
    private void setupByComboCode() {

        EventBus.getDefault().post(new OrderCompletedEvent());
        // The default of 0 makes the first completed order count as 1.
        orderCompleteCount = (int) PreferenceUtils.getAppPreference("share_member", "ORDER_COMPLETE_TIME", 0) + 1;
        PreferenceUtils.putAppPreference("share_member", "ORDER_COMPLETE_TIME", orderCompleteCount);
        // A combo code that matches no case leaves the layout as inflated.
        switch (comboCode) {
            case "FLIGHTS-DEFAULT" :
                break;
            case "HOTEL-DEFAULT":
                mPriceTv.setText("¥" + priceToPay);
                // Progress is shown before the request, and both the success and the error
                // listeners call refreshTitle, which hides it again.
                activity.showProgressLayout();
                ApiHelper.sendRequest(OrderApi2.getOrderDetail(orderDetail.getResult().getComboCode(), new OrderDetailRequest(orderDetail.getResult().getMetaOrderId()),
                        new Response.Listener<OrderDetailResponse>() {
                            @Override
                            public void onResponse(OrderDetailResponse response) {
                                if (response != null) {
                                    // A null response keeps the detail from the argument, so the
                                    // title still has data to judge.
                                    orderDetail = response;
                                }
                                refreshTitle();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                refreshTitle();
                            }
                        }), this);

                // The description is set at once, without waiting for the refetch.
                mCompleteDescription.setText(ResourceUtil.getString(R.string.payment_flights_notice1));
                Analytics.trackEvent("hotel_success_ipm");
                break;
            case "SUPPLEMENT" :
                // Supplement orders hide the price and the description and use a fixed title.
                mPriceLayout.setVisibility(View.GONE);
                mCompleteTitleTv.setText(R.string.complete_title);
                mCompleteDescription.setVisibility(View.GONE);
                break;
        }
    }

    private void refreshTitle() {
        // The activity can be gone, or the views unbound (bound fields null), by the time the
        // response arrives; then nothing is updated.
        if (activity == null || mCompleteDescription == null) return;
        activity.hideProgressLayout();
        // The success title is used only when the order's main status counts as successful; a null
        // detail gives the booking title.
        mCompleteTitleTv.setText(isBookingSuccess() ? R.string.pc_hotel_booking_success : R.string.pc_booking);
    }

    private boolean isBookingSuccess() {
        // The result is decided by OrderStatusUtils from the order's main status.
        return orderDetail != null && OrderStatusUtils.isOrderSuccess(orderDetail.getResult().getMainOrderStatus());
    }

    @Override
    public boolean onBackPressed() {
        activity.hideProgressLayout();
        showSatisfactionDialog();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.done_btn, R.id.view_order_btn, R.id.cut_price_container_ll, R.id.cut_price_info_tv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.cut_price_container_ll:
                // The H5 cut-price page opens only when cut-price data exists, an order is known
                // and the next page is allowed; the URL carries the meta order id and
                // orderType=HOTEL.
                if (null != cutPriceResponse && orderDetail != null && cutPriceResponse.isAllowNextPage()) {
                    activity.addFragmentView(H5Fragment.newInstance(ApiUrl.getInstance().getCutPriceUrl() +
                            "?orderId=" + orderDetail.getResult().getMetaOrderId() + "&orderType=HOTEL", true, false, null));
                }
                break;

            case R.id.cut_price_info_tv:
                if (cutPriceResponse != null) {
                    CutPriceResponse cutPriceResponse = this.cutPriceResponse;
                    CutPriceRulesDialog.showRules(getContext(), cutPriceResponse.getTitle(), cutPriceResponse.getActivityRule());
                }
                break;

            case R.id.done_btn:

                Analytics.trackEvent("hotel_success_bhp_click");

                showSatisfactionDialog();
                break;
            case R.id.view_order_btn:

                Analytics.trackEvent("hotel_success_detail_click");

                // Flight orders do nothing on this button.
                switch (comboCode) {
                    case "FLIGHTS-DEFAULT" : {
                        break;
                    }
                    case "HOTEL-DEFAULT" : {
                        // show order detail page
                        activity.showProgressLayout();
                        activity.goHome();
                        ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
                        HotelOrderDetailFragment.openOrderDetail(orderDetail.getResult().getMetaOrderId(), false, null);
                        return;
                    }
                    case "SUPPLEMENT": {
                        activity.showProgressLayout();
                        activity.goHome();
                        ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
                        activity.addFragmentView(TopupOrderDetailFragment.newInstance(metaOrderId));
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Skips the survey once the user has chosen to rate. Otherwise the dialog appears only on
     * completions 1, 4, 7 and so on; every other count sends the user to the member tab.
     */
    private void showSatisfactionDialog() {
        if (!(boolean) PreferenceUtils.getAppPreference("share_member", "RATED", false)) {
            // Tracing the values: a count of 2 gives (2-1)%3 = 1, so the user goes home; a count
            // of 4 gives 3%3 = 0, so the dialog appears.
            if ((orderCompleteCount != 1) && ((orderCompleteCount - 1) % 3 != 0)) {
                activity.goHome();
                ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
            } else if (!DialogUtils.isShowing()) {
                //首次 和 第4次
                DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.are_you_satisfied, R.string.satisfied, R.string.not_satisfied, this, new NoticeDialogFragment.NoticeListener() {
                    @Override
                    public void onOkClick() {
                        showRatingDialog();
                    }

                    @Override
                    public void onCancelClick() {
                        showFeedbackDialog();
                    }

                    @Override
                    public void onDialogDismissed() {

                    }
                });
            }
        } else {
            activity.goHome();
            ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
        }

    }

    /**
     * Choosing to rate stores RATED = true before the store opens, so later completions skip the
     * survey; choosing later returns to the member tab.
     */
    private void showRatingDialog() {
        if (!DialogUtils.isShowing()) {
            DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.thanks_for_satisfied, R.string.go_rating, R.string.later_rating, this, new NoticeDialogFragment.NoticeListener() {
                @Override
                public void onOkClick() {
                    PreferenceUtils.putAppPreference("share_member", "RATED", true);
                    openMarket(activity, activity.getPackageName());
                }

                @Override
                public void onCancelClick() {
                    activity.goHome();
                    ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
                }

                @Override
                public void onDialogDismissed() {

                }
            });
        }
    }

    /**
     * Choosing OK returns to the member tab and then starts the feedback SDK; the other button
     * only returns to the member tab.
     */
    private void showFeedbackDialog() {
        if (!DialogUtils.isShowing()) {
            DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.sorry_for_not_satisfied, R.string.ok, R.string.later_rating, this, new NoticeDialogFragment.NoticeListener() {
                @Override
                public void onOkClick() {
                    activity.goHome();
                    ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
                    FeedbackSDKConnector.getInstance().start();
                }

                @Override
                public void onCancelClick() {
                    activity.goHome();
                    ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
                }

                @Override
                public void onDialogDismissed() {

                }
            });
        }

    }

    private void openMarket(final Activity activity, final String desiredPackageName) {
        final Uri uri = Uri.parse("market://details?id=" + desiredPackageName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            hasOpenedMarket = true;
        } catch (final ActivityNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns nothing: the fragment is built with the detail as its argument and added straight to
     * App.mCurrentActivity.
     */
    public static void newInstance(OrderDetailResponse orderDetail) {
        PaymentCompletedFragment fragment = new PaymentCompletedFragment();
        Bundle b = new Bundle();
        b.putParcelable("ORDER_DETAIL", orderDetail);
        fragment.setArguments(b);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Override
    public void onResume() {
        // The flag is set only after the store was launched, so returning from it moves to the
        // member tab.
        if (hasOpenedMarket) {
            activity.goHome();
            ((MainActivity) activity).switchFragment(MainActivity.MEMBER);
        }
        super.onResume();
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragment, Bundle resultInfo) {
        super.showFragment(fragment, resultInfo);
        // Showing H5Fragment again re-requests the reward, so the cut-price block is redrawn from
        // fresh data.
        if (fragment == H5Fragment.class) {
            requestPaymentReward();
        }
    }
}

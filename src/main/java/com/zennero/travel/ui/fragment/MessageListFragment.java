/*
 * Shows one category of message-center messages (activity, coupon, order or service), chosen by
 * the "TYPE" argument that the static show methods set. onCreateView sets the title and adapter
 * from that type, then showNoResult asks the MessageCenterPresenter singleton to load the matching
 * list. The success and error listeners feed updateViewState, which toggles the loading, reload,
 * empty and list panels. The right options button marks all messages of the type read through both
 * the presenter and the adapter, and its text color follows the adapter's unread count.
 * onMessageClick routes a tapped item to a web page, a Weex page, a coupon list or an order
 * detail, depending on the type and the item's fields.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.WeexPathApi;
import com.zennero.travel.model.WeexPathResponse;
import com.zennero.travel.model.response.MessageResponse;
import com.zennero.travel.mvp.coupon.coupon_list.CouponListFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.MessageAdapter;

import java.io.File;

/**
 * Registers itself as the adapter's MessageClickListener in onCreateView, so taps on items come
 * back through onMessageClick.
 */
public class MessageListFragment extends BaseFragment implements MessageAdapter.MessageClickListener {

    /**
     * Every branch compares this against the literals ACTIVITY, COUPON, ORDER and SERVICE. Any
     * other value gets the order title, but it loads nothing, and mark-read and item taps do
     * nothing.
     */
    private String type;
    private MessageAdapter adapter;
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView unbinds it, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder12;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_options_btn1)
    CornerTextView mRightOptionsBtn;
    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.reload_ll)
    LinearLayout mReloadLl;
    @BindView(R.id.no_data_ll)
    LinearLayout mNoDataLl;
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Passes the type through the argument bundle under the key TYPE, which onCreateView reads
     * back. The four public show methods differ only in the literal they pass here.
     */
    private static void launchFragment(BaseActivity activity, String type) {
        final MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    public static void showService(BaseActivity activity) {
        launchFragment(activity, "SERVICE");
    }

    public static void showOrder(BaseActivity activity) {
        launchFragment(activity, "ORDER");
    }

    public static void showCoupon(BaseActivity activity) {
        launchFragment(activity, "COUPON");
    }

    public static void showActivity(BaseActivity activity) {
        launchFragment(activity, "ACTIVITY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        unbinder12 = ButterKnife.bind(this, view);
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setBackButton(mBackIv);
        mRightOptionsBtn.setVisibility(View.VISIBLE);
        // Must be read before the branches below. Instances built by launchFragment always carry
        // this key.
        type = getArguments().getString("TYPE");
        int titleStrId;
        if ("ACTIVITY".equals(type)) {
            mRightOptionsBtn.setVisibility(View.GONE);
            titleStrId = R.string.activity_notice;
        } else if ("COUPON".equals(type)) {
            titleStrId = R.string.welfare_notice;
        } else if ("SERVICE".equals(type)) {
            titleStrId = R.string.service_notice;
        } else {
            titleStrId = R.string.order_notice;
        }
        mTitleTv.setText(titleStrId);
        mMessageRv.setLayoutManager(new LinearLayoutManager(activity));
        // Passes null as the initial message data; messages arrive later through setMessages. The
        // flag is true only for the activity list.
        adapter = new MessageAdapter(null, "ACTIVITY".equals(type));
        mMessageRv.setAdapter(adapter);
        mRightOptionsBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mRightOptionsBtn.setText(R.string.mark_read);
        // Forces the button to wrap its content in both directions, overriding the size given in
        // the layout file.
        ViewGroup.LayoutParams layoutParams = mRightOptionsBtn.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRightOptionsBtn.setLayoutParams(layoutParams);
        adapter.setOnMessageClickListener(this);
        // Starts the first load at once: showNoResult switches to the loading panel and requests
        // this type's messages.
        showNoResult();
        return view;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * Each known type first shows the loading panel, then asks the presenter for its list with new
     * success and error listeners. Tapping reload_btn calls this again, so a retry repeats the
     * same request. An unknown type leaves the views unchanged.
     */
    private void showNoResult() {
        if ("ACTIVITY".equals(type)) {
            updateViewState(true, false);
            MessageCenterPresenter.getInstance().loadCmsMessages(createSuccessListener(), createLoadErrorListener());
        } else if ("COUPON".equals(type)) {
            updateViewState(true, false);
            MessageCenterPresenter.getInstance().loadCouponMessages(createSuccessListener(), createLoadErrorListener());
        } else if ("ORDER".equals(type)) {
            updateViewState(true, false);
            MessageCenterPresenter.getInstance().loadOrderMessages(createSuccessListener(), createLoadErrorListener());
        } else if ("SERVICE".equals(type)) {
            updateViewState(true, false);
            MessageCenterPresenter.getInstance().loadServiceMessages(createSuccessListener(), createLoadErrorListener());
        }
    }

    /**
     * Only notifies the presenter. onClick updates the adapter's read state separately, right
     * after this call.
     */
    private void markAllRead() {
        if ("ACTIVITY".equals(type)) {
            MessageCenterPresenter.getInstance().markActivitiesRead();
        } else if ("COUPON".equals(type)) {
            MessageCenterPresenter.getInstance().markCouponsRead();
        } else if ("ORDER".equals(type)) {
            MessageCenterPresenter.getInstance().markOrdersRead();
        } else if ("SERVICE".equals(type)) {
            MessageCenterPresenter.getInstance().markServicesRead();
        }
    }

    /**
     * A new listener is created for each request, and the VolleyError itself is not inspected.
     */
    private Response.ErrorListener createLoadErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failed load, online or offline, shows the reload panel so the user can retry.
                updateViewState(false, true);
            }
        };
    }

    /**
     * A null response or null result leaves the adapter's current messages in place. Either way,
     * updateViewState(false, false) then picks the empty panel or the list from
     * adapter.getItemCount().
     */
    private Response.Listener<MessageResponse> createSuccessListener() {
        return new Response.Listener<MessageResponse>() {
            @Override
            public void onResponse(MessageResponse response) {
                if (response != null && response.getResult() != null) {
                    adapter.setMessages(response.getResult());
                }
                updateViewState(false, false);
            }
        };
    }

    /**
     * Shows exactly one of the loading, reload, empty and list panels, checked in that order.
     * isLoading wins over isError, and only when both are false does the adapter's item count
     * decide between empty and list. The mark-read button is visible only in the list state, and
     * never for ACTIVITY.
     */
    private void updateViewState(boolean isLoading, boolean isError) {
        // Responses can arrive after onDestroyView has unbound the views and nulled these fields.
        // This check skips every panel update in that case.
        if (mMessageRv == null) {
            return;
        }
        if (isLoading) {
            mRightOptionsBtn.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
            mReloadLl.setVisibility(View.GONE);
            mMessageRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.GONE);
        } else if (isError) {
            mRightOptionsBtn.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.GONE);
            mReloadLl.setVisibility(View.VISIBLE);
            mMessageRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.GONE);
        } else if (adapter.getItemCount() == 0) {
            mRightOptionsBtn.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.GONE);
            mReloadLl.setVisibility(View.GONE);
            mMessageRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
        } else {
            mRightOptionsBtn.setVisibility("ACTIVITY".equals(type) ? View.GONE : View.VISIBLE);
            // Dark while at least one message is unread, gray at zero. For example, 3 unread gives
            // text_color_323232 and 0 gives text_color_969696.
            mRightOptionsBtn.setTextColor(ResourceUtil.getColor(adapter.getUnreadCount() > 0 ? R.color.text_color_323232 : R.color.text_color_969696));
            mLoadingLl.setVisibility(View.GONE);
            mReloadLl.setVisibility(View.GONE);
            mMessageRv.setVisibility(View.VISIBLE);
            mNoDataLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what lets the mMessageRv check in updateViewState
        // catch late responses.
        unbinder12.unbind();
    }

    /**
     * Reached through the DebouncingOnClickListener that MessageListFragment_ViewBinding attaches
     * to both buttons.
     */
    @OnClick({R.id.reload_btn, R.id.right_options_btn1})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Drops the tap before any action when App.isDoubleRequest(view) returns true.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.reload_btn:
                showNoResult();
                break;
            case R.id.right_options_btn1:
                // With nothing unread the tap does nothing, so the presenter is not asked to mark
                // an already-read list.
                if (adapter.getUnreadCount() == 0) {
                    return;
                }
                // Presenter and adapter are both updated, then the label turns gray to match zero
                // unread.
                markAllRead();
                adapter.markAllRead();
                mRightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                break;
        }
    }

    @Override
    public void onMessageClick(MessageResponse.MessageItem item) {
        // Runs first, using the adapter's current unread count, before any navigation.
        mRightOptionsBtn.setTextColor(ResourceUtil.getColor(adapter.getUnreadCount() > 0 ? R.color.text_color_323232 : R.color.text_color_969696));
        if ("ACTIVITY".equals(type)) {
            // A link item opens in an H5Fragment titled with the app name. A jump item goes to
            // MainActivity.jumpToPage, and the cast requires the host activity to be a
            // MainActivity. An item with neither flag does nothing.
            if (item.isLink()) {
                H5Fragment f = H5Fragment.newInstance(item.getJumpValue(), true, true, App.getContext().getString(R.string.zennero_name));
                activity.addFragmentView(f, this);
            } else if (item.isJump()) {
                ((MainActivity) activity).jumpToPage(item.getJumpValue());
            }
        } else if ("COUPON".equals(type)) {
            // Any coupon tap opens the coupon list, whichever item was tapped, and marks the whole
            // list read in the adapter only; the presenter is not called here.
            activity.addFragmentView(new CouponListFragment(), this);
            adapter.markAllRead();
            mRightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        } else if ("ORDER".equals(type)) {
            // Refund notices open a Weex refund list under the presenter's flya path, with the
            // order number as the parameter. Top-up payment notices open TopupOrderDetailFragment,
            // and every other order type opens the flight order detail. All three use
            // getComboOrderId.
            if ("FLIGHT_ORDER_REFUND".equals(item.getType())) {
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/refund/refundList.js",
                        "orderNo", item.getComboOrderId(), false);
            } else if ("SUPPLEMENT_ORDER_TOPAY".equals(item.getType())) {
                TopupOrderDetailFragment fragment = TopupOrderDetailFragment.newInstance(item.getComboOrderId());
                activity.addFragmentView(fragment);
            } else {
                FlightsOrderDetailFragment.open(this, item.getComboOrderId());
            }
        } else if ("SERVICE".equals(type)) {
            LogUtil.error("onMsgClick",new Gson().toJson(item));
            // Each service tap marks only this one message read through the presenter, by its id.
            MessageCenterPresenter.getInstance().markServiceMessageRead(item.getMessageId());
            // Only JUMP items are handled, and jumpType then picks an H5 page, a server lookup of
            // a Weex path, or a direct Weex path. getType and getJumpType must both be non-null,
            // because a switch on a null String throws NullPointerException.
            switch (item.getType()) {
                case "JUMP":
                    switch (item.getJumpType()) {
                        case "jump":
                            H5Fragment f = H5Fragment.newInstance(item.getJumpValue(), true, true, App.getContext().getString(R.string.zennero_name));
                            ((MainActivity) activity).addFragmentView(f);
                            break;
                        case "api":
                            // Sends the jump value to WeexPathApi; the page opens only when the
                            // reply arrives, and request errors are only logged.
                            WeexPathApi.getWeexPath(item.getJumpValue(), new Response.Listener<WeexPathResponse>() {
                                @Override
                                public void onResponse(WeexPathResponse response) {
                                    handleWeexPath(response);
                                }

                                private void handleWeexPath(WeexPathResponse response) {
                                    // Requires a non-null jump value and result code 200.
                                    // Otherwise the server's result message, if any, is shown as a
                                    // toast.
                                    if (response != null && response.getJumpValue() != null
                                            && response.getResultCode() == 200) {
                                        String weexPath = response.getJumpValue();
                                        // Turns the path into an absolute file path under the flya
                                        // root R. For example, "views/a.js" becomes "/views/a.js"
                                        // and then R/weex/dist-flya/views/a.js.
                                        // "/weex/dist-flya/views/a.js" becomes
                                        // R/weex/dist-flya/views/a.js, and a path already starting
                                        // with R is left as it is.
                                        if (!weexPath.startsWith("/")) {
                                            weexPath = "/" + weexPath;
                                        }
                                        if (!weexPath.startsWith(PatchPresenter.getInstance().getFlyaPath())) {
                                            if (weexPath.startsWith("/weex/dist-flya")) {
                                                weexPath = PatchPresenter.getInstance().getFlyaPath() + weexPath;
                                            } else {
                                                weexPath = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya" + weexPath;
                                            }
                                        }
                                        LogUtil.error("BaseFragment", "weexPath_api:" + weexPath);
                                        File file = new File(weexPath);
                                        // The page opens only if the file exists on disk;
                                        // otherwise the tap silently ends. A blank jump parameter
                                        // is passed as an empty string under the key pushData.
                                        if (file.exists()) {
                                            WeexFragment.open(weexPath, "pushData", TextUtils.isEmpty(response.getJumpParam()) ? "" : response.getJumpParam(), false);
                                        }
                                        return;
                                    }
                                    if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                                        ToastUtils.showMessage(response.getResultMsg());
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    LogUtil.error("error",""+error.getMessage());
                                }
                            });
                            break;
                        case "weex":
                            if (item.getJumpValue() == null)
                                return;
                            // Uses the item's own jump value with the same prefixing as the api
                            // branch. For example, "a.js" becomes R/weex/dist-flya/a.js for root
                            // R.
                            String weexPath = item.getJumpValue();
                            if (!weexPath.startsWith("/")) {
                                weexPath = "/" + weexPath;
                            }
                            if (!weexPath.startsWith(PatchPresenter.getInstance().getFlyaPath())) {
                                if (weexPath.startsWith("/weex/dist-flya")) {
                                    weexPath = PatchPresenter.getInstance().getFlyaPath() + weexPath;
                                } else {
                                    weexPath = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya" + weexPath;
                                }
                            }
                            LogUtil.error("BaseFragment", "weexPath:" + weexPath);
                            File file = new File(weexPath);
                            // As in the api branch, nothing opens when the file is missing.
                            if (file.exists()) {
                                WeexFragment.open(weexPath, "pushData", TextUtils.isEmpty(item.getJumpParam()) ? "" : item.getJumpParam(), false);
                            }
                            break;
                    }
                    break;
            }
        }
    }

}

package com.zennero.travel.presenter;

import android.app.Activity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.MessageResponse;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.SingleMsgResp;
import com.zennero.travel.model.response.UnreadMessageCountResponse;
import com.zennero.travel.util.PreferenceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心: 活动、优惠券、订单、服务消息的列表和未读数, 标记已读, 未读数变化时通知监听器 (底部 tab 和"我的"页的红点)
 */
public class MessageCenterPresenter {

    private static final String TAG = "MessageCenterPresenter";

    private static final String KEY_CARNIVAL_CLICKED = "CARNIVAL_CLICKED";

    private static MessageCenterPresenter instance;

    public interface OnUnreadCountListener {
        void onUnreadCountRefresh();
    }

    private final List<OnUnreadCountListener> listeners = new ArrayList<>();

    private Activity activity;

    // 未读活动消息 (登录与否都有)
    private int activityCount;
    // 未读优惠券消息
    private int couponCount;
    // 订单消息中不是"即将出行"的条数
    private int orderCount;
    // "即将出行"的订单消息, 显示在订单 tab 上
    private int unreadOrderCount;
    private int feedbackUnreadCount;

    public static MessageCenterPresenter getInstance() {
        if (instance == null) {
            instance = new MessageCenterPresenter();
        }
        return instance;
    }

    private MessageCenterPresenter() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addListener(OnUnreadCountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnUnreadCountListener listener) {
        listeners.remove(listener);
    }

    public int getActivityCount() {
        return activityCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getUnreadOrderCount() {
        return unreadOrderCount;
    }

    public int getFeedbackUnreadCount() {
        return feedbackUnreadCount;
    }

    /**
     * 米粒嘉年华入口的红点: 点过一次后不再显示
     */
    public boolean shouldShowCarnival() {
        return !(boolean) PreferenceUtils.getAppPreference("share_temp", KEY_CARNIVAL_CLICKED, false);
    }

    public void markCarnivalClicked() {
        PreferenceUtils.putAppPreference("share_temp", KEY_CARNIVAL_CLICKED, true);
        notifyListeners();
    }

    /**
     * 重新取未读数; 未登录时只有活动消息
     */
    public void refresh() {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getUnreadCountMessageUrl(),
                UnreadMessageCountResponse.class, ApiHelper.getJsonHeaders(), new Response.Listener<UnreadMessageCountResponse>() {
            @Override
            public void onResponse(UnreadMessageCountResponse response) {
                if (response != null && response.resultCode == 200) {
                    activityCount = response.getResult();
                    notifyListeners();
                }
            }
        }, null), TAG);
        // 意见反馈的未读回复数由反馈 SDK 给出
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int count) {
                feedbackUnreadCount = count;
                notifyListeners();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        if (!MemberAccount.isLogin()) {
            couponCount = 0;
            orderCount = 0;
            unreadOrderCount = 0;
            notifyListeners();
            return;
        }
        loadOrderMessageList(null, null);
        loadCouponMessageList(null, null);
    }

    /**
     * @param keepCounts false 时先清零所有未读数 (登出、收到推送), 再重新取
     */
    public void refreshAll(boolean keepCounts) {
        if (!keepCounts) {
            activityCount = 0;
            couponCount = 0;
            orderCount = 0;
            unreadOrderCount = 0;
            feedbackUnreadCount = 0;
            notifyListeners();
        }
        refresh();
    }

    public void loadOrderMessageList(final Response.Listener<OrderMessageResponse> listener,
                                     final Response.ErrorListener errorListener) {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getOrderMessageUrl(),
                OrderMessageResponse.class, ApiHelper.getJsonHeaders(), new Response.Listener<OrderMessageResponse>() {
            @Override
            public void onResponse(OrderMessageResponse response) {
                if (response != null && response.resultCode == 200) {
                    unreadOrderCount = response.getUpComingCount();
                    orderCount = response.getUpAllCount();
                    notifyListeners();
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener), TAG);
    }

    public void loadCouponMessageList(final Response.Listener<CouponMessageResponse> listener,
                                      final Response.ErrorListener errorListener) {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getCouponMessageUrl(),
                CouponMessageResponse.class, ApiHelper.getJsonHeaders(), new Response.Listener<CouponMessageResponse>() {
            @Override
            public void onResponse(CouponMessageResponse response) {
                if (response != null && response.resultCode == 200) {
                    couponCount = response.getResult() == null ? 0 : response.getResult().size();
                    notifyListeners();
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener), TAG);
    }

    public void loadCmsMessages(Response.Listener<MessageResponse> listener, Response.ErrorListener errorListener) {
        loadMessages(ApiUrl.getInstance().getCmsAllMessageUrl(), listener, errorListener);
    }

    public void loadCouponMessages(Response.Listener<MessageResponse> listener, Response.ErrorListener errorListener) {
        loadMessages(ApiUrl.getInstance().getCouponAllMessageUrl(), listener, errorListener);
    }

    public void loadOrderMessages(Response.Listener<MessageResponse> listener, Response.ErrorListener errorListener) {
        loadMessages(ApiUrl.getInstance().getOrderAllMessageUrl(), listener, errorListener);
    }

    public void loadServiceMessages(Response.Listener<MessageResponse> listener, Response.ErrorListener errorListener) {
        loadMessages(ApiUrl.getInstance().getServiceAllMessageUrl(), listener, errorListener);
    }

    private void loadMessages(String url, Response.Listener<MessageResponse> listener,
                              Response.ErrorListener errorListener) {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, url, MessageResponse.class,
                ApiHelper.getJsonHeaders(), listener, errorListener), TAG);
    }

    /**
     * 单条活动消息 (推送点开时)
     */
    public void loadMessageInfo(String messageId, Response.Listener listener) {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET,
                ApiUrl.getInstance().getMessageInfoUrl + "/" + messageId, SingleMsgResp.class,
                ApiHelper.getJsonHeaders(), listener, null), TAG);
    }

    public void markActivitiesRead() {
        activityCount = 0;
        mark(ApiUrl.getInstance().getMarkAllMessageUrl(), "ACTIVITY", null);
    }

    public void markCouponsRead() {
        couponCount = 0;
        mark(ApiUrl.getInstance().getMarkMessageUrl(), "COUPON", null);
    }

    public void markOrdersRead() {
        orderCount = 0;
        unreadOrderCount = 0;
        mark(ApiUrl.getInstance().getMarkMessageUrl(), "ORDER", null);
    }

    public void markServicesRead() {
        mark(ApiUrl.getInstance().getMarkMessageUrl(), "SERVICE", null);
    }

    /**
     * 一个订单的消息已读, 之后重新取订单消息的未读数
     */
    public void markOrderRead(String orderId) {
        mark(ApiUrl.getInstance().getMarkMessageUrl(), "ORDER", orderId);
    }

    public void markRefundRead(String refundId) {
        mark(ApiUrl.getInstance().getMarkMessageUrl(), "REFUND", refundId);
    }

    public void markServiceMessageRead(String messageId) {
        mark(ApiUrl.getInstance().getMarkServiceMessageUrl(), "SERVICE", messageId);
    }

    private void mark(String url, String type, String id) {
        notifyListeners();
        Map<String, String> body = new HashMap<>();
        body.put("type", type);
        if (id != null) {
            body.put("id", id);
        }
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST, url, ResponseModel.class,
                new JSONObject(body).toString(), ApiHelper.getJsonHeaders(), new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                if (id != null && MemberAccount.isLogin()) {
                    loadOrderMessageList(null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 标记失败时以服务器的未读数为准
                refresh();
            }
        }), TAG);
    }

    private void notifyListeners() {
        for (OnUnreadCountListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountRefresh();
        }
    }
}

/*
 * Shared entry point for queueing Volley requests through RequestManager with a retry policy the
 * caller chooses.
 */
package com.zennero.base.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.zennero.base.network.request.RequestManager;

/**
 * 请求辅助类的基类
 */
public class RequestHelper {

    /**
     * 会员令牌所在的请求头，值为 "token " 加令牌
     */
    public static final String AUTHORIZATION_HEADER = "Authorization";

    /**
     * 设置重试策略后按 tag 加入请求队列
     */
    public static void addRequest(Request request, Object tag, DefaultRetryPolicy retryPolicy) {
        // The policy is set before the request is queued, so the very first attempt already uses
        // its timeout and retry count.
        request.setRetryPolicy(retryPolicy);
        RequestManager.addRequest(request, tag);
    }
}

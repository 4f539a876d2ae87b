package com.zennero.base.net;

/**
 * 请求辅助类的基类
 */
public class RequestHelper {

    /**
     * 会员令牌所在的请求头，值为 "token " 加令牌
     */
    public static final String AUTHORIZATION_HEADER = "Authorization";
}

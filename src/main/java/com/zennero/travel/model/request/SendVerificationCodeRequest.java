/*
 * Request that asks for a verification code for an account, with flags for whether to verify and
 * whether this is a forgotten-password flow.
 */
package com.zennero.travel.model.request;

/**
 * 发送验证码
 */

public class SendVerificationCodeRequest extends RequestModel {

    /**
     * accountId is package-private, so same-package code can set it without the setter.
     */
    String accountId;
    //发送短信或邮件验证码
    Boolean verify;
    //是否忘记密码
    Boolean forgetPassword;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Boolean getVerify() {
        return verify;
    }

    public void setVerify(Boolean verify) {
        this.verify = verify;
    }

    public Boolean getForgetPassword() {
        return forgetPassword;
    }

    public void setForgetPassword(Boolean forgetPassword) {
        this.forgetPassword = forgetPassword;
    }
}

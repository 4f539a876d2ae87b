/*
 * Request body naming an account to send a verification code to, with verify and forgetPassword
 * flags. The flags are boxed Booleans, so each stays null rather than false until set.
 */
package com.zennero.travel.model;

public class SendVerificationCodeRequest extends BaseModel {
    String accountId;
    Boolean verify;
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

/*
 * Carries the refresh token read from MemberAccount when the object is built.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class RefreshTokenRequest extends RequestModel {

    private String refreshToken = MemberAccount.getRefreshToken();

}

/*
 * Runs the member home page's three remote calls and turns each outcome into a Callback call. Page
 * and invite-entrance data come from MemberApi requests sent through ApiHelper, and the login
 * check goes through MemberAccount.refreshMemberInfo. The class adds no fields, so each method may
 * be called repeatedly with any callback.
 */
package com.zennero.travel.mvp.membershiphome;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.presenter.MemberAccount;

public class MemberShipModel extends BaseModel {
    public void loadMyPage(final MemberShipContract.Callback callback) {
        ApiHelper.sendRequest(MemberApi.fetchMyPage(new Response.Listener<MyPageResp>() {
            @Override
            public void onResponse(MyPageResp response) {
                // A null response, or any result code other than 200, counts as a failure. A null
                // response passes an empty message, which the presenter's onError does not
                // display.
                if (response == null || response.getResultCode() != 200) {
                    callback.onError(response == null ? "" : response.getPromptMessage());
                } else {
                    callback.onMyPageLoaded(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure passes the Volley error's message, which may be null.
                callback.onError(error.getMessage());
            }
        }));
    }

    public void checkLoginStatus(final MemberShipContract.Callback callback) {
        MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean hasAccountChanged) {
                // Only a successful refresh reaches the callback; on failure nothing is reported,
                // and hasAccountChanged is not used here.
                if (success) {
                    callback.onLoginVerified();
                }
            }
        });
    }

    public void loadInviteEntrance(final MemberShipContract.Callback callback) {
        ApiHelper.sendRequest(MemberApi.fetchInviteEntranceConfig(new Response.Listener<InviteEntranceConfResponse>() {
            @Override
            public void onResponse(InviteEntranceConfResponse response) {
                // Unlike loadMyPage, the response is passed on without a null or result-code
                // check, so showInviteEntrance must handle both cases.
                callback.onInviteEntranceLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onInviteEntranceError();
            }
        }), "InviteEntrance");
    }
}

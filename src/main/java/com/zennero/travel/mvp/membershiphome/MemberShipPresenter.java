/*
 * Connects the member home view to MemberShipModel. loadData starts the page and invite-entrance
 * requests, checkLogin starts the login refresh, and each Callback method forwards its result to
 * the view. Only page results, successful or failed, call hideLoading.
 */
package com.zennero.travel.mvp.membershiphome;

import android.text.TextUtils;

import com.zennero.base.view2.TaggedBase;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.response.MyPageResp;

public class MemberShipPresenter extends TaggedBase implements MemberShipContract.Callback {
    MemberShipContract.View2 view;
    private MemberShipModel model = new MemberShipModel();

    public MemberShipPresenter(MemberShipContract.View2 view) {
        this.view = view;
    }

    public void loadData() {
        view.showEmpty();
        model.loadMyPage(this);
        model.loadInviteEntrance(this);
    }

    public void checkLogin() {
        model.checkLoginStatus(this);
    }

    @Override
    public void onMyPageLoaded(MyPageResp resp) {
        // Results that arrive after view has been set to null are dropped.
        if (view == null) return;
        view.hideLoading();
        view.showMyPage(resp);
    }

    @Override
    public void onLoginVerified() {
        if (view == null) return;
        view.showLoggedIn();
    }

    @Override
    public void onError(String message) {
        if (view == null) return;
        view.hideLoading();
        // An empty or null message, such as the one from a null page response, hides loading
        // without showing any text.
        if (!TextUtils.isEmpty(message)) {
            view.showMessage(message);
        }
    }

    @Override
    public void onInviteEntranceLoaded(InviteEntranceConfResponse response) {
        if (view == null) return;
        view.showInviteEntrance(response);
    }

    @Override
    public void onInviteEntranceError() {
        if (view == null) return;
        view.showInviteEntranceError();
    }
}

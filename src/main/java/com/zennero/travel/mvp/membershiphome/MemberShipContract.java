/*
 * Declares both sides of the member home flow: View2 is what the presenter draws on, adding page,
 * login and invite-entrance results to BaseView, and Callback is how the model reports each
 * request outcome back.
 */
package com.zennero.travel.mvp.membershiphome;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.response.MyPageResp;

public interface MemberShipContract {
    interface View2 extends BaseView {
        void showMyPage(MyPageResp resp);

        void showLoggedIn();

        void showInviteEntrance(InviteEntranceConfResponse response);

        void showInviteEntranceError();
    }

    interface Callback {
        void onMyPageLoaded(MyPageResp resp);

        void onLoginVerified();

        void onError(String message);

        void onInviteEntranceLoaded(InviteEntranceConfResponse response);

        void onInviteEntranceError();
    }
}

package com.zennero.travel.mvp.birthday;

import com.zennero.travel.presenter.MemberAccount;

/**
 * updateMemberInfo takes no birthday argument. The fragment stores the new value with
 * MemberAccount.setBirthday before calling this.
 */
public class BirthdayModelImpl implements BirthdayContract.BirthdayModel {

    @Override
    public void requestSave(final BirthdayContract.ResultCallback callback) {
        MemberAccount.updateMemberInfo(new MemberAccount.ResultCallback() {
            @Override
            public void onResult(boolean success, boolean isNoNetwork) {
                callback.onResult(success, isNoNetwork);
            }
        });
    }
}

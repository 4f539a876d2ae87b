/*
 * Connects the account-merge view to its model: requestAccountInfo forwards its arguments to the
 * model and passes the loaded response to the view.
 */
package com.zennero.travel.mvp.account_merge;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.response.AccountInfoResp;

public class AccountMergePresenter {

    private AccountMergeContract.MergeView view;
    private AccountMergeContract.MergeModel model;

    /**
     * The model is always an AccountMergeModelImpl, created once per presenter.
     */
    public AccountMergePresenter(AccountMergeContract.MergeView view) {
        this.view = view;
        model = new AccountMergeModelImpl();
    }

    public void requestAccountInfo(String url, BaseModel requestModel, Class clazz) {
        model.fetchAccountInfo(url, requestModel, clazz, new ResultCallback<AccountInfoResp>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(AccountInfoResp resp) {
                view.onAccountInfoLoaded(resp);
            }
        });
    }
}

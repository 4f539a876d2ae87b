/*
 * Implements the account-merge model: it posts the given request body and delivers the parsed
 * AccountInfoResp to the caller's callback.
 */
package com.zennero.travel.mvp.account_merge;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.response.AccountInfoResp;
import com.zennero.travel.request.RequestHelper;

public class AccountMergeModelImpl implements AccountMergeContract.MergeModel {

    @Override
    public void fetchAccountInfo(final String url, BaseModel requestModel, Class clazz, final ResultCallback<AccountInfoResp> resultCallback) {
        // The endpoint is always ApiUrl's mergeAccountInfoUrl and the body is parsed as
        // AccountInfoResp. Only onResult is called here, never onStart.
        RequestHelper.postModel(ApiUrl.getInstance().mergeAccountInfoUrl, requestModel, AccountInfoResp.class, new RequestHelper.ResultCallback<AccountInfoResp>() {
            @Override
            public void onResult(AccountInfoResp response) {
                resultCallback.onResult(response);
            }
        });
    }
}

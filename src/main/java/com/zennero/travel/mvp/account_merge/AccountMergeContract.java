/*
 * Declares the two sides of the account-merge screen. The model fetches account info
 * asynchronously through a callback, and the view receives the loaded response.
 */
package com.zennero.travel.mvp.account_merge;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.response.AccountInfoResp;

public interface AccountMergeContract {

    interface MergeView extends BaseView {

        void onAccountInfoLoaded(AccountInfoResp resp);

    }


    interface MergeModel {

        void fetchAccountInfo(String uuid, BaseModel requestModel, Class clazz, ResultCallback<AccountInfoResp> resultCallback);

    }

}

/*
 * Defines the model, view and result-callback interfaces that BirthdayPresenter uses to pass a
 * birthday save result from the model back to the view.
 */
package com.zennero.travel.mvp.birthday;

import com.zennero.base.view2.BaseView;

public interface BirthdayContract {
    interface BirthdayModel {
        void requestSave(ResultCallback callback);
    }

    interface ResultCallback {
        void onResult(boolean success, boolean isNoNetwork);
    }

    interface BirthdayView extends BaseView {
        void onSaveResult(boolean success, boolean isNoNetwork);
    }
}

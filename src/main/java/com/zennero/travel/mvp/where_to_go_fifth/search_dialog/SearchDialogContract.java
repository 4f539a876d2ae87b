/*
 * Splits the search dialog's preference loading into two roles: a view that receives either the
 * loaded preferences or a failure signal, and a data source that delivers a response through a
 * ResultCallback.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;

public interface SearchDialogContract {
    interface PreferenceView extends BaseView {
        void getWhereTogoPreferenceFail();

        void showPreferences(WhereToGoPreferenceResponse response);
    }

    public interface PreferenceDataSource {
        void loadPreferences(ResultCallback<WhereToGoPreferenceResponse> resultCallback);
    }
}

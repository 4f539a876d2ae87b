/*
 * Declares an empty view type for the settings screen and the callback that SettingPresenter
 * notifies when a setting changes.
 */
package com.zennero.travel.mvp.setting;

import com.zennero.base.view2.BaseView;

@Deprecated
public interface SettingContract {
    interface View2 extends BaseView {


    }


    interface Callback {

        void onSettingChanged();
    }

}

/*
 * Groups the about screen's model and view interfaces, which add no methods of their own.
 */
package com.zennero.travel.mvp.setting.setting_about_zennero;

import com.zennero.base.view2.BaseView;

public interface SettingAboutContract {
    interface AboutModel {

    }

    interface AboutView extends BaseView {

    }
}

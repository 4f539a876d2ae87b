/*
 * Empty implementation of the about-screen model interface, with no state or behavior.
 */
package com.zennero.travel.mvp.setting.setting_about_zennero;

public class AboutModelImpl implements SettingAboutContract.AboutModel {
}

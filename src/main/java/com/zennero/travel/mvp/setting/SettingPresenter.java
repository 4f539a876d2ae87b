package com.zennero.travel.mvp.setting;

@Deprecated
public class SettingPresenter {
    private SettingContract.Callback callback;

    /**
     * Tells callback, when one is set, that the common city or cabin was saved.
     */
    public void notifyCallback() {
        if (callback != null) {
            callback.onSettingChanged();
        }
    }
}

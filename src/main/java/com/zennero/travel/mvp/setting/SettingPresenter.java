package com.zennero.travel.mvp.setting;

@Deprecated
public class SettingPresenter {
    private SettingContract.Callback callback;

    /**
     * callback must be set before this is called, or the call throws.
     */
    public void notifyCallback() {
        callback.onSettingChanged();
    }
}

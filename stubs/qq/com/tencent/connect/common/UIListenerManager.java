// Stand-in for com.tencent.connect.common.UIListenerManager (Tencent QQ open SDK): not served by
// Maven Central. QQ never answers here, so there is no result to hand on.
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.IUiListener;

public class UIListenerManager {

    private static final UIListenerManager INSTANCE = new UIListenerManager();

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean handleDataToListener(Intent data, IUiListener listener) {
        return false;
    }
}

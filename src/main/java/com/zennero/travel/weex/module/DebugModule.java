/*
 * Answers the script's header-info query with false, so the header info is not hidden.
 */
package com.zennero.travel.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DebugModule extends WXModule {

    @JSMethod
    public void needHideHeaderInfo(JSCallback callback) {
        callback.invoke(false);
    }

}

/*
 * Exposes a performClick method to Weex JavaScript that only writes a debug log line.
 */
package com.zennero.travel.weex.module;

import com.zennero.base.util.LogUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class RenderModule extends WXModule {

    @JSMethod
    public void performClick() {
        LogUtil.debug("Render", "Render");
    }
}

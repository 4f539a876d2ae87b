// Stand-in for com.alibaba.android.bindingx.plugin.weex.BindingX (BindingX plugin of the Weex
// engine): not served by Maven Central. With no JS engine there are no bindings to run.
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.common.WXException;

public class BindingX {

    public static void register() throws WXException {
    }
}

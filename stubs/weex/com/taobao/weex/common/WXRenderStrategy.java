// Stand-in for com.taobao.weex.common.WXRenderStrategy (Weex engine): not served by Maven Central.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}

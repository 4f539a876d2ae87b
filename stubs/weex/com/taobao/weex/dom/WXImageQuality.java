// Stand-in for com.taobao.weex.dom.WXImageQuality (Weex engine): not served by Maven Central.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}

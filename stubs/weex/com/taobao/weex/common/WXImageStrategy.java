// Stand-in for com.taobao.weex.common.WXImageStrategy (Weex engine): not served by Maven Central.
package com.taobao.weex.common;

public class WXImageStrategy {
    public boolean isClipping;
    public boolean isSharpen;
    public String placeHolder;
}

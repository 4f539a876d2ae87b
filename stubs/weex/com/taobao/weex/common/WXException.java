// Stand-in for com.taobao.weex.common.WXException (Weex engine): not served by Maven Central.
package com.taobao.weex.common;

public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}

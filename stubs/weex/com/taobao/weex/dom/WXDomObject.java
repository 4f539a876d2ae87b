// Stand-in for com.taobao.weex.dom.WXDomObject (Weex engine): not served by Maven Central.
package com.taobao.weex.dom;

public class WXDomObject {

    private final String type;

    public WXDomObject(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

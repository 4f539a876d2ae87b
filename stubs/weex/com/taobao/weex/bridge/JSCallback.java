// Stand-in for com.taobao.weex.bridge.JSCallback (Weex engine): not served by Maven Central.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}

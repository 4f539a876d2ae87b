/*
 * Weex module whose methods JavaScript can call. jsBack hands the JSON form of a new request
 * object to the caller's callback. The two openNative methods run on the UI thread and show a
 * short toast. openNative also fires a global changeRoute event to the instance.
 */
package com.zennero.travel.weex.module;

import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.travel.model.request.ApiRequest;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;

import java.util.HashMap;
import java.util.Map;

public class MyModule extends WXModule {
    @JSMethod
    public void jsBack(JSCallback callback) {
        callback.invoke(new ApiRequest().toJson());
    }

    @WXModuleAnno(runOnUIThread = true)
    public void openNative() {
        Toast toast = Toast.makeText(mWXSDKInstance.getContext(), "hello weex", Toast.LENGTH_SHORT);
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
        // The event payload is a two-level map: key1 sits at the top, and child holds key2 and
        // key3.
        Map<String, Object> childMap = new HashMap<>();
        childMap.put("key2", "value2");
        childMap.put("key3", "value3");
        Map<String, Object> map = new HashMap<>();
        map.put("key1", "value2");
        map.put("child", childMap);
        mWXSDKInstance.fireGlobalEventCallback("changeRoute", map);

    }

    @WXModuleAnno(runOnUIThread = true)
    public void openNative2(String key) {
        Toast toast = Toast.makeText(mWXSDKInstance.getContext(), key, Toast.LENGTH_SHORT);
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
    }
}

// Stand-in for com.taobao.weex.appfram.storage.IWXStorageAdapter (Weex engine): not served by Maven
// Central.
package com.taobao.weex.appfram.storage;

import java.util.Map;

public interface IWXStorageAdapter {

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }

    void setItem(String key, String value, OnResultReceivedListener listener);

    void getItem(String key, OnResultReceivedListener listener);
}

// Stand-in for com.taobao.weex.appfram.navigator.IActivityNavBarSetter (Weex engine): not served by
// Maven Central.
package com.taobao.weex.appfram.navigator;

public interface IActivityNavBarSetter {

    boolean push(String param);
}

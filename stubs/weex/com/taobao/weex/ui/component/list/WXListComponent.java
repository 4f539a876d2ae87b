// Stand-in for com.taobao.weex.ui.component.list.WXListComponent (Weex engine): not served by Maven
// Central.
package com.taobao.weex.ui.component.list;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

/**
 * Builds the list's host view as a BounceRecyclerView from the context alone.
 */
public class WXListComponent extends WXVContainer<BounceRecyclerView> {

    public WXListComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected BounceRecyclerView initComponentHostView(Context context) {
        return new BounceRecyclerView(context);
    }
}

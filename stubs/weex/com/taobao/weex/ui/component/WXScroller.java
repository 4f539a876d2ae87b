// Stand-in for com.taobao.weex.ui.component.WXScroller (Weex engine): not served by Maven Central.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

public class WXScroller extends WXVContainer<ViewGroup> {

    private FrameLayout innerView;

    public WXScroller(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected ViewGroup initComponentHostView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        innerView = new FrameLayout(context);
        scrollView.addView(innerView);
        return scrollView;
    }

    public ViewGroup getInnerView() {
        return innerView;
    }

    /**
     * Always true here, since this stub only builds a vertical ScrollView, while Weex can also
     * build horizontal scrollers.
     */
    public boolean isVertical() {
        return getHostView() instanceof ScrollView;
    }
}

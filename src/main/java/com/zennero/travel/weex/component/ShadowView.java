/*
 * A Weex container with a FrameLayout host; its elevation property sets the host's elevation,
 * which draws the shadow beneath the children.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex container that draws a shadow under its children (shadowView)
 */
public class ShadowView extends WXVContainer {

    public ShadowView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        return new FrameLayout(context);
    }

    @WXComponentProp(name = "elevation")
    public void setElevation(float elevation) {
        // Skipped while there is no host view; the value goes to ViewCompat.setElevation
        // unchanged, as pixels.
        if (getHostView() != null) {
            ViewCompat.setElevation(getHostView(), elevation);
        }
    }
}

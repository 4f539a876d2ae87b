/*
 * A Weex component that gives its host view a background built by BitmapBackground from the
 * current activity's root bitmap, tinted with an overlay colour. The color prop sets the overlay
 * and rebuilds the background. When the host view is created, it gets a background with the colour
 * stored so far.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.zennero.base.BaseApp;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.background.BitmapBackground;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * to make a blur effect
 */
public class BlurView extends WXComponent {
    private static final String TAG = BlurView.class.getSimpleName();

    /**
     * Overlay colour as an ARGB int; it stays 0 until a non-blank color prop arrives.
     */
    private int mColor;

    public BlurView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        View view = new View(context);
        blur(view);
        return view;
    }

    @WXComponentProp(name = "color")
    public void setBlurColor(String colorStr) {
        // A blank prop is ignored and keeps the previous colour. Color.parseColor accepts #RRGGBB,
        // #AARRGGBB and named colours, and throws IllegalArgumentException on anything else.
        if (!StringUtils.isBlank(colorStr)) {
            mColor = Color.parseColor(colorStr);
            blur(getHostView());
        }
    }

    private void blur(View view) {
        // A prop may arrive before the host view exists; initComponentHostView then applies the
        // stored colour.
        if (view != null) {
            BitmapBackground.create()
                    .setBitmap(BaseApp.mCurrentActivity.getRootBitmap())
                    .setOverlayColor(mColor)
                    .setTargetView(view);
        }
    }
}

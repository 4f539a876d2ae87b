/*
 * A relative layout that sets up its arrow background by creating a SharpRenderProxy at the end of
 * each constructor. The proxy receives this view and the same attributes and style given to the
 * superclass. It then replaces the background and widens the padding on the arrow side.
 * getRenderProxy returns that proxy.
 */
package com.fenvotor.view.sharpview;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.RelativeLayout;

public class SharpRelativeLayout extends RelativeLayout implements Sharpable{

    private SharpRenderProxy renderProxy;

    public SharpRelativeLayout(Context context) {
        super(context);
        // No attribute set here, so SharpRenderProxy relies on its default values or on theme
        // values.
        initRenderProxy(context, null, 0);
    }

    public SharpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderProxy(context, attrs, 0);
    }

    public SharpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderProxy(context, attrs, defStyleAttr);
    }

    private void initRenderProxy(Context context, AttributeSet attrs, int defStyle) {
        renderProxy = new SharpRenderProxy(this, context, attrs, defStyle);
    }

    public SharpRenderProxy getRenderProxy() {
        return renderProxy;
    }
}

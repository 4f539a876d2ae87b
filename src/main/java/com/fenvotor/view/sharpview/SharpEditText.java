/*
 * A text input that creates a SharpRenderProxy after its superclass constructor returns. It passes
 * itself and the inflation attributes, so the arrow background and the extra padding are set at
 * creation. getRenderProxy exposes the proxy for later changes. No Context-only constructor is
 * declared.
 */
package com.fenvotor.view.sharpview;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.EditText;

public class SharpEditText extends EditText implements Sharpable {
    private SharpRenderProxy renderProxy;

    public SharpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderProxy(context, attrs, 0);
    }

    public SharpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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

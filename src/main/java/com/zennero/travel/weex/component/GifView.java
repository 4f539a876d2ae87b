/*
 * Weex component that shows an animated GIF read from the app's assets. initComponentHostView
 * creates a GifImageView and stores the context. The "src" setter decodes the asset into a
 * GifDrawable on that view, so the host view must exist before src is set.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifView extends WXComponent {

    private Context mContext;

    public GifView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected GifImageView initComponentHostView(@NonNull Context context) {
        mContext = context;
        return new GifImageView(context);
    }

    @WXComponentProp(name = "src")
    public void setGifViewSrc(String src) {
        try {
            // src is opened as an asset path through the stored context, not as a URL.
            GifDrawable gifDrawable = new GifDrawable(mContext.getAssets(), src);
            ((GifImageView) getHostView()).setImageDrawable(gifDrawable);
        } catch (IOException e) {
            // If the asset is missing or unreadable, the error is only printed and the view keeps
            // whatever drawable it had.
            e.printStackTrace();
        }
    }
}

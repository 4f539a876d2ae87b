/*
 * A Weex component that shows an image in a GifImageView, chosen by the src prop. A src containing
 * "data" is read as a file path: as an animated GIF if it also contains "gif", otherwise as a
 * still bitmap. Any other src is opened as a GIF from the app's assets.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CustomImageView extends WXComponent {
    /**
     * Saved when the host view is created, because the asset branch needs it for getAssets.
     */
    private Context mContext;

    public CustomImageView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected GifImageView initComponentHostView(@NonNull Context context) {
        mContext = context;
        return new GifImageView(context);
    }

    @WXComponentProp(name = "src")
    public void setGifViewSrc(String url) {
        try {
            // These are substring tests anywhere in url, so "data" need not be a path prefix. A
            // null url throws NullPointerException here.
            if (url.contains("data")){
                if (url.contains("gif")){
                    GifDrawable gifFromFile = new GifDrawable(url);
                    ((GifImageView) getHostView()).setImageDrawable(gifFromFile);
                } else {
                    ((GifImageView) getHostView()).setImageBitmap(BitmapFactory.decodeFile(url));
                }
            } else {
                // For example, src "anim/loading.gif" has no "data", so it is opened from assets.
                GifDrawable gifFromAssets = new GifDrawable(mContext.getAssets(), url);
                ((GifImageView) getHostView()).setImageDrawable(gifFromAssets);
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the view keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }
}

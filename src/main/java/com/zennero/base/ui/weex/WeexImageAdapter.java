/*
 * Loads images for Weex image components by passing each request to ImageLoader, turning
 * protocol-relative addresses into https ones, and clearing the view when the URL is empty.
 */
package com.zennero.base.ui.weex;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.zennero.base.util.ImageLoader;

/**
 * Weex 页面 image 组件的图片加载
 */
public class WeexImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (view == null) {
            return;
        }
        // Clearing the view, rather than leaving it as it is, keeps a reused ImageView from
        // showing its previous image.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // 协议相对地址补上 https
        ImageLoader.loadImage(view, url.startsWith("//") ? "https:" + url : url, 0);
    }
}

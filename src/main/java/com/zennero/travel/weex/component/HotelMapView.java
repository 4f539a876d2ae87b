/*
 * A Weex component whose host view is a map TextureMapView; on destroy it calls the map view's
 * onDestroy before the base component tears down.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex component that hosts the map of the hotel pages (hotelMapView)
 */
public class HotelMapView extends WXComponent {

    public HotelMapView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        return new TextureMapView(context);
    }

    @Override
    public void destroy() {
        // instanceof is false for a null host, so the map call is skipped when no host view was
        // created.
        View hostView = getHostView();
        if (hostView instanceof TextureMapView) {
            ((TextureMapView) hostView).onDestroy();
        }
        super.destroy();
    }
}

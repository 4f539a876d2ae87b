/*
 * Binds HotelMapFragment's back arrow and map view by id from the inflated layout. ButterKnife's
 * required lookup throws IllegalStateException when a view is missing or has the wrong type.
 * unbind clears both fields so the fragment stops holding the destroyed views.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.travel.R;

public class HotelMapFragment_ViewBinding implements Unbinder {
  private HotelMapFragment target;

  @UiThread
  public HotelMapFragment_ViewBinding(HotelMapFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.hotel_map_view, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMapFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mMapView = null;
  }
}

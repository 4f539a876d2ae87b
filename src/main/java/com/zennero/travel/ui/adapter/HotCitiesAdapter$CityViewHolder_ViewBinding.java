/*
 * Fills a CityViewHolder's fields from one inflated list row: eight views found by id under the
 * source view, plus two colors and one string read from that view's context resources. Each view
 * lookup throws if the id is absent or the view has the wrong class, so a layout lacking any of
 * these ids fails when the holder is created. unbind nulls the view fields again and works only
 * once.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotCitiesAdapter$CityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private HotCitiesAdapter.CityViewHolder target;

  @UiThread
  public HotCitiesAdapter$CityViewHolder_ViewBinding(HotCitiesAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception message, so a failure names the holder field
    // whose view was not found.
    target.cityLayout = Utils.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.locationIv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'locationIv'", ImageView.class);
    target.airportIv = Utils.findRequiredViewAsType(source, R.id.airport_iv, "field 'airportIv'", ImageView.class);
    target.cityCodeText = Utils.findRequiredViewAsType(source, R.id.city_code_tv, "field 'cityCodeText'", TextView.class);
    target.countryNameText = Utils.findRequiredViewAsType(source, R.id.country_name_tv, "field 'countryNameText'", TextView.class);
    target.cityNameText = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameText'", TextView.class);
    target.airportNameText = Utils.findRequiredViewAsType(source, R.id.airport_name_tv, "field 'airportNameText'", TextView.class);
    target.dividerLayout = Utils.findRequiredView(source, R.id.divider_layout, "field 'dividerLayout'");

    // Colors and the string come from the row's own context, so they follow that context's theme
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.bg_color_F2F2F2);
    target.allAirportsStr = res.getString(R.string.all_airports);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target has been nulled.
    HotCitiesAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the two colors and the string stay on the holder.
    target.cityLayout = null;
    target.locationIv = null;
    target.airportIv = null;
    target.cityCodeText = null;
    target.countryNameText = null;
    target.cityNameText = null;
    target.airportNameText = null;
    target.dividerLayout = null;
  }
}

/*
 * Attaches a CityViewHolder to its inflated row. bind looks up five required views by id in the
 * source and casts each to its holder field's type, then reads two colors and a string from the
 * source context's resources. unbind clears only the five view fields, leaving the colors and
 * string as they were. Each lookup passes a field description so that a missing or mistyped view
 * names the field it was meant for.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class HotelCitiesAdapter$CityViewHolder$$ViewBinder<T extends HotelCitiesAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cityLayout = finder.castView((View) finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'"), R.id.city_layout, "field 'cityLayout'");
    target.cityCodeText = finder.castView((View) finder.findRequiredView(source, R.id.city_code_tv, "field 'cityCodeText'"), R.id.city_code_tv, "field 'cityCodeText'");
    target.countryNameText = finder.castView((View) finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameText'"), R.id.country_name_tv, "field 'countryNameText'");
    target.cityNameText = finder.castView((View) finder.findRequiredView(source, R.id.city_name_tv, "field 'cityNameText'"), R.id.city_name_tv, "field 'cityNameText'");
    target.cityStatusText = finder.castView((View) finder.findRequiredView(source, R.id.city_status_tv, "field 'cityStatusText'"), R.id.city_status_tv, "field 'cityStatusText'");
    // The resources come from the source's own context, so the colors and string resolve against
    // that context's configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mWhiteColor = res.getColor(R.color.white);
    target.mLightGrayColor = res.getColor(R.color.white_smoke2);
    target.allAirportsStr = res.getString(R.string.all_airports);
  }

  /**
   * The int colors and the string hold no view references, so only the five views are nulled here.
   */
  @Override public void unbind(T target) {
    target.cityLayout = null;
    target.cityCodeText = null;
    target.countryNameText = null;
    target.cityNameText = null;
    target.cityStatusText = null;
  }
}

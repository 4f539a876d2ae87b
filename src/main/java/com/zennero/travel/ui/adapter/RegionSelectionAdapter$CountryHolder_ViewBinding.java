/*
 * Connects the views of one region selection row to the fields of a
 * RegionSelectionAdapter.CountryHolder, and later disconnects them. The constructor looks up each
 * view by id in the row's root view and stores it in the holder. unbind drops the holder reference
 * and sets those fields back to null so the views can be released.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class RegionSelectionAdapter$CountryHolder_ViewBinding implements Unbinder {
  private RegionSelectionAdapter.CountryHolder target;

  @UiThread
  public RegionSelectionAdapter$CountryHolder_ViewBinding(RegionSelectionAdapter.CountryHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the row layout, the constructor throws
    // and the message names the field.
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.item_region_selection_group_name_tv, "field 'mGroupName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_region_selection_location_iv, "field 'mIcon'", ImageView.class);
    target.mCountryName = Utils.findRequiredViewAsType(source, R.id.item_region_selection_country_name, "field 'mCountryName'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.item_region_selection_divider, "field 'mDivider'");
    target.mCountryContainer = Utils.findRequiredView(source, R.id.item_region_selection_country_container, "field 'mCountryContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionSelectionAdapter.CountryHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds nothing and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupName = null;
    target.mIcon = null;
    target.mCountryName = null;
    target.mDivider = null;
    target.mCountryContainer = null;
  }
}

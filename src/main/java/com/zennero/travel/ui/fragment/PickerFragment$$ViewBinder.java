/*
 * Fills a PickerFragment's four default city names and codes from string resources, using the
 * context taken from the source. unbind has nothing to clear because no views are held.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennero.travel.R;

public class PickerFragment$$ViewBinder<T extends PickerFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.defaultFromCity = res.getString(R.string.default_from_city);
    target.defaultFromCityCode = res.getString(R.string.default_from_city_code);
    target.defaultToCity = res.getString(R.string.default_to_city);
    target.defaultToCityCode = res.getString(R.string.default_to_city_code);
  }

  @Override public void unbind(T target) {
  }
}

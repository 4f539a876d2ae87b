/*
 * Binds the views of a PreferenceFragment layout to its fields and sends clicks on four rows to
 * the fragment's onClick. The constructor looks up each required view by id in source, casts it
 * where a field needs a concrete type, and keeps the four clickable views in private fields so
 * unbind can detach their listeners. Calls must come in order: the constructor first, then unbind
 * exactly once. A second unbind throws because target has already been set to null.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.RelativeLayout;

public class PreferenceFragment_ViewBinding implements Unbinder {
  private PreferenceFragment target;

  private View commonCityRlView;

  private View commonCabinRlView;

  private View languageLayoutView;

  private View currencyLayoutView;

  @UiThread
  public PreferenceFragment_ViewBinding(final PreferenceFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCurrencyValueTv = Utils.findRequiredViewAsType(source, R.id.currency_value_tv, "field 'mCurrencyValueTv'", TextView.class);
    target.mCommonCityTv = Utils.findRequiredViewAsType(source, R.id.common_city_tv, "field 'mCommonCityTv'", TextView.class);
    target.mCommonCabinTv = Utils.findRequiredViewAsType(source, R.id.common_cabin_tv, "field 'mCommonCabinTv'", TextView.class);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.common_city_rl, "field 'mCommonCityRl' and method 'onClick'");
    // castView reuses the view found just above, so the field and the click listener refer to the
    // same object. RelativeLayout here is the rey material widget, not the platform class.
    target.mCommonCityRl = Utils.castView(view, R.id.common_city_rl, "field 'mCommonCityRl'", RelativeLayout.class);
    // Kept only so unbind can remove the listener; the field on the fragment is nulled separately.
    commonCityRlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // reset, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_cabin_rl, "field 'mCommonCabinRl' and method 'onClick'");
    target.mCommonCabinRl = Utils.castView(view, R.id.common_cabin_rl, "field 'mCommonCabinRl'", RelativeLayout.class);
    commonCabinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLanguageValueTv = Utils.findRequiredViewAsType(source, R.id.language_value_tv, "field 'mLanguageValueTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // The language and currency rows have no field on the fragment, only a click handler, so this
    // class holds the only reference it keeps to them.
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'onClick'");
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_layout, "method 'onClick'");
    currencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later call fail the guard above.
    this.target = null;

    target.mTitleTv = null;
    target.mCurrencyValueTv = null;
    target.mCommonCityTv = null;
    target.mCommonCabinTv = null;
    target.mCommonCityRl = null;
    target.mCommonCabinRl = null;
    target.mLanguageValueTv = null;
    target.mBackIv = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the fragment.
    commonCityRlView.setOnClickListener(null);
    commonCityRlView = null;
    commonCabinRlView.setOnClickListener(null);
    commonCabinRlView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    currencyLayoutView.setOnClickListener(null);
    currencyLayoutView = null;
  }
}

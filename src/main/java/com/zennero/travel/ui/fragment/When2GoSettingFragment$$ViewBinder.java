/*
 * Copies the settings fragment's views from an inflated hierarchy into its package-visible fields,
 * and later clears them. bind looks up each id on the source and casts the view to the field's
 * declared type. unbind nulls the same twelve fields. The fragment calls ButterKnife.bind after
 * inflating its layout and ButterKnife.unbind in onDestroyView, so the fields can only be used
 * between those two calls.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

/**
 * T is the settings fragment or a subclass, so every field assigned below must keep package access
 * in that fragment for these assignments to compile.
 */
public class When2GoSettingFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.When2GoSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent from the layout, so a layout that drops any of these ids
    // makes binding fail instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.direct_flight_layout, "field 'directFlightLayout'");
    target.directFlightLayout = finder.castView(view, R.id.direct_flight_layout, "field 'directFlightLayout'");
    view = finder.findRequiredView(source, R.id.direct_flight_iv, "field 'directFlightIv'");
    target.directFlightIv = finder.castView(view, R.id.direct_flight_iv, "field 'directFlightIv'");
    view = finder.findRequiredView(source, R.id.economy_layout, "field 'economyLayout'");
    target.economyLayout = finder.castView(view, R.id.economy_layout, "field 'economyLayout'");
    view = finder.findRequiredView(source, R.id.economy_check_iv, "field 'economyCheckIv'");
    target.economyCheckIv = finder.castView(view, R.id.economy_check_iv, "field 'economyCheckIv'");
    view = finder.findRequiredView(source, R.id.business_layout, "field 'businessLayout'");
    target.businessLayout = finder.castView(view, R.id.business_layout, "field 'businessLayout'");
    view = finder.findRequiredView(source, R.id.business_check_iv, "field 'businessCheckIv'");
    target.businessCheckIv = finder.castView(view, R.id.business_check_iv, "field 'businessCheckIv'");
    view = finder.findRequiredView(source, R.id.premium_economy_layout, "field 'premiumEconomyLayout'");
    target.premiumEconomyLayout = finder.castView(view, R.id.premium_economy_layout, "field 'premiumEconomyLayout'");
    view = finder.findRequiredView(source, R.id.premium_economy_check_iv, "field 'premiumEconomyCheckIv'");
    target.premiumEconomyCheckIv = finder.castView(view, R.id.premium_economy_check_iv, "field 'premiumEconomyCheckIv'");
    view = finder.findRequiredView(source, R.id.first_class_layout, "field 'firstClassLayout'");
    target.firstClassLayout = finder.castView(view, R.id.first_class_layout, "field 'firstClassLayout'");
    view = finder.findRequiredView(source, R.id.first_class_check_iv, "field 'firstClassCheckIv'");
    target.firstClassCheckIv = finder.castView(view, R.id.first_class_check_iv, "field 'firstClassCheckIv'");
    view = finder.findRequiredView(source, R.id.settings_close_layout, "field 'settingsCloseLayout'");
    target.settingsCloseLayout = finder.castView(view, R.id.settings_close_layout, "field 'settingsCloseLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the destroyed view hierarchy be released while the fragment
    // instance lives on. After this, fragment code that touches these fields would hit null.
    target.directFlightLayout = null;
    target.directFlightIv = null;
    target.economyLayout = null;
    target.economyCheckIv = null;
    target.businessLayout = null;
    target.businessCheckIv = null;
    target.premiumEconomyLayout = null;
    target.premiumEconomyCheckIv = null;
    target.firstClassLayout = null;
    target.firstClassCheckIv = null;
    target.settingsCloseLayout = null;
    target.mTitleTv = null;
  }
}

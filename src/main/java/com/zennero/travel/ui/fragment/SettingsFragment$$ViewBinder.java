/*
 * Connects SettingsFragment to its inflated layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target. It
 * then gives seven buttons a debounced click listener that forwards to target.btnClick, and reads
 * three strings from the source's resources. unbind clears the eight view fields so the fragment
 * holds no views after its view is gone, but leaves the string fields and the listeners attached
 * to the views as they are.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class SettingsFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call btnClick on it
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears in ButterKnife's error when the id is
    // missing from the layout, so a renamed id fails here at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.language_value_tv, "field 'languageValueTv'");
    target.languageValueTv = finder.castView(view, R.id.language_value_tv, "field 'languageValueTv'");
    // vSpace3 is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.v_space3, "field 'vSpace3'");
    target.vSpace3 = view;
    view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
    target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
    view = finder.findRequiredView(source, R.id.v_space4, "field 'vSpace4'");
    target.vSpace4 = view;
    view = finder.findRequiredView(source, R.id.clear_value_tv, "field 'clearValueTv'");
    target.clearValueTv = finder.castView(view, R.id.clear_value_tv, "field 'clearValueTv'");
    view = finder.findRequiredView(source, R.id.clear_progress_iv, "field 'clearProgressIv'");
    target.clearProgressIv = finder.castView(view, R.id.clear_progress_iv, "field 'clearProgressIv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.currency_value_tv, "field 'currencyValueTv'");
    target.currencyValueTv = finder.castView(view, R.id.currency_value_tv, "field 'currencyValueTv'");
    // Each button lookup names the method it wires, so a missing button id is reported against
    // btnClick.
    view = finder.findRequiredView(source, R.id.currency_btn, "method 'btnClick'");
    // DebouncingOnClickListener ignores taps that come while an earlier one is still being
    // handled, so a quick double tap reaches btnClick once and does not open the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.language_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.account_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_conditions_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_zennero_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ratings_reviews_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_us_btn, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnClick(v);
      }
    });
    // The strings are read once, from the context of the source view, and are not refreshed if the
    // locale changes while the fragment is bound.
    Resources resources = finder.getContext(source).getResources();
    target.settingsString = resources.getString(R.string.settings);
    target.englishString = resources.getString(R.string.english);
    target.chineseString = resources.getString(R.string.chinese);
  }

  /**
   * Only the view fields are nulled; settingsString, englishString and chineseString keep their
   * values across unbind.
   */
  @Override public void unbind(T target) {
    target.languageValueTv = null;
    target.vSpace3 = null;
    target.accountLayout = null;
    target.vSpace4 = null;
    target.clearValueTv = null;
    target.clearProgressIv = null;
    target.versionTv = null;
    target.currencyValueTv = null;
  }
}

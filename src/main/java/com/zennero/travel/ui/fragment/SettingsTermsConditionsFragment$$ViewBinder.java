/*
 * Gives SettingsTermsConditionsFragment its two views by looking up each required id, casting it
 * to the field's type, and clearing both fields again in unbind.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class SettingsTermsConditionsFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.SettingsTermsConditionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zh_text_layout, "field 'zhTextLayout'");
    target.zhTextLayout = finder.castView(view, R.id.zh_text_layout, "field 'zhTextLayout'");
    view = finder.findRequiredView(source, R.id.title_1, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_1, "field 'mTitle'");
  }

  /**
   * Both fields are nulled, so neither may be used after unbind.
   */
  @Override public void unbind(T target) {
    target.zhTextLayout = null;
    target.mTitle = null;
  }
}

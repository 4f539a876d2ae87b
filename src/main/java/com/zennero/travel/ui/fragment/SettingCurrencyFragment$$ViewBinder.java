/*
 * Binds the fragment's currency ListView and title TextView from the inflated layout by resource
 * id, failing if either view is absent, and nulls both fields again on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class SettingCurrencyFragment$$ViewBinder<T extends SettingCurrencyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.currency_lv, "field 'currencyLv'");
    target.currencyLv = (ListView) finder.castView(view, R.id.currency_lv, "field 'currencyLv'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView, so the fragment's view fields are null
   * afterwards.
   */
  @Override
  public void unbind(T target) {
    target.currencyLv = null;
    target.mTitleTv = null;
  }
}

/*
 * Wires CurrencyFragment's list view. bind looks up the required currency_lv view in the source
 * and assigns it to currencyLv, and unbind clears that field again.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class CurrencyFragment$$ViewBinder<T extends CurrencyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currency_lv, "field 'currencyLv'");
    target.currencyLv = finder.castView(view, R.id.currency_lv, "field 'currencyLv'");
  }

  @Override
  public void unbind(T target) {
    target.currencyLv = null;
  }
}

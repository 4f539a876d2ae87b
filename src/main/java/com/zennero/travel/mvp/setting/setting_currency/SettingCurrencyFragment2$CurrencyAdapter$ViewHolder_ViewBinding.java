/*
 * Binds a currency row's name text and its clickable container into the adapter's ViewHolder, and
 * clears both fields on unbind.
 */
package com.zennero.travel.mvp.setting.setting_currency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SettingCurrencyFragment2$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingCurrencyFragment2.CurrencyAdapter.ViewHolder target;

  @UiThread
  public SettingCurrencyFragment2$CurrencyAdapter$ViewHolder_ViewBinding(
      SettingCurrencyFragment2.CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view has a different type. This
    // fails at holder creation rather than later in onBindViewHolder.
    target.mCurrencyNameTv = Utils.findRequiredViewAsType(source, R.id.currency_name_tv, "field 'mCurrencyNameTv'", TextView.class);
    target.sessionRl = Utils.findRequiredViewAsType(source, R.id.session_rl, "field 'sessionRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCurrencyFragment2.CurrencyAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyNameTv = null;
    target.sessionRl = null;
  }
}

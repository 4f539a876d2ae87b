/*
 * Looks up the currency screen's title, header, list and back-arrow views by id and assigns them
 * to the fragment's fields. unbind nulls them again and may run only once. No click listeners are
 * set here, because row clicks are wired in the adapter.
 */
package com.zennero.travel.mvp.setting.setting_currency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SettingCurrencyFragment2_ViewBinding implements Unbinder {
  private SettingCurrencyFragment2 target;

  @UiThread
  public SettingCurrencyFragment2_ViewBinding(SettingCurrencyFragment2 target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // headerLayout is a plain View, so the lookup needs no type check.
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.currencyRv = Utils.findRequiredViewAsType(source, R.id.currency_rl, "field 'currencyRv'", RecyclerView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCurrencyFragment2 target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.headerLayout = null;
    target.currencyRv = null;
    target.mBackIv = null;
  }
}

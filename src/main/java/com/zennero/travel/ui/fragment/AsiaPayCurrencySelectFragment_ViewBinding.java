/*
 * Looks up the title label, the header and the currency list in the fragment's inflated layout and
 * assigns them to the fragment's fields; unbind clears them again.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class AsiaPayCurrencySelectFragment_ViewBinding implements Unbinder {
  private AsiaPayCurrencySelectFragment target;

  @UiThread
  public AsiaPayCurrencySelectFragment_ViewBinding(AsiaPayCurrencySelectFragment target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.currencyRv = Utils.findRequiredViewAsType(source, R.id.currency_rl, "field 'currencyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsiaPayCurrencySelectFragment target = this.target;
    // A second unbind throws because target is already null; once the fields are cleared, code
    // running after the view is gone must not use them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.headerLayout = null;
    target.currencyRv = null;
  }
}

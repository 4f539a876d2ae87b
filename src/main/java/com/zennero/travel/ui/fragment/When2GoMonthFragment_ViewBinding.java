/*
 * Connects When2GoMonthFragment's annotated fields to its inflated layout and clears them again on
 * unbind. The constructor looks up four views by id, each one required and checked against the
 * field's declared type. It also resolves the two color resources through the source view's
 * context. unbind drops the target reference first and then nulls the four view fields, leaving
 * the color ints as they are. A second unbind finds no target and throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.When2GoColumnChartView;

public class When2GoMonthFragment_ViewBinding implements Unbinder {
  private When2GoMonthFragment target;

  @UiThread
  public When2GoMonthFragment_ViewBinding(When2GoMonthFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, with the quoted field name in the
    // message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", When2GoColumnChartView.class);
    target.monthFlightPriceLayout = Utils.findRequiredViewAsType(source, R.id.month_flight_price_layout, "field 'monthFlightPriceLayout'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    Context context = source.getContext();
    target.whiteColor = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
    target.blackColor = ContextCompat.getColor(context, R.color.bg_color_323232);
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.monthFlightPriceLayout = null;
    target.mTitleTv = null;
    target.mBackIv = null;
  }
}

/*
 * Binds the views and two string resources of a BestPriceAdapter.ViewHolder from a best price row,
 * and releases the view references on unbind. Eight views are found by id and cast to TextView or
 * CardView. The two strings come from the row's own context resources, so they follow that
 * context's locale. Unbind nulls the view fields only, leaving the strings in place, and throws if
 * called twice.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BestPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BestPriceAdapter.ViewHolder target;

  @UiThread
  public BestPriceAdapter$ViewHolder_ViewBinding(BestPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDepartureDateTv = Utils.findRequiredViewAsType(source, R.id.departure_date_tv, "field 'mDepartureDateTv'", TextView.class);
    target.mReturnDateTv = Utils.findRequiredViewAsType(source, R.id.return_date_tv, "field 'mReturnDateTv'", TextView.class);
    target.mTotalDateTv = Utils.findRequiredViewAsType(source, R.id.total_date_tv, "field 'mTotalDateTv'", TextView.class);
    target.mAtLeastTv = Utils.findRequiredViewAsType(source, R.id.at_least_tv, "field 'mAtLeastTv'", TextView.class);
    target.mAtLeastTv2 = Utils.findRequiredViewAsType(source, R.id.at_least_tv2, "field 'mAtLeastTv2'", TextView.class);
    // The booking card is looked up as a CardView, so the layout must use that type for book_cv
    // and order_cardview.
    target.mBookCv = Utils.findRequiredViewAsType(source, R.id.book_cv, "field 'mBookCv'", CardView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mOrderCardview = Utils.findRequiredViewAsType(source, R.id.order_cardview, "field 'mOrderCardview'", CardView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // This pattern is later used as the target format when rewriting yyyy-MM-dd dates.
    target.dateFormat = res.getString(R.string.month_day_week2);
    target.days = res.getString(R.string.days);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestPriceAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any further unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartureDateTv = null;
    target.mReturnDateTv = null;
    target.mTotalDateTv = null;
    target.mAtLeastTv = null;
    target.mAtLeastTv2 = null;
    target.mBookCv = null;
    target.mPriceTv = null;
    target.mOrderCardview = null;
  }
}

/*
 * Fills the view fields of a FavFlightsAdapter.ViewHolder from one inflated favorites row, reads
 * the row's date template string from resources, and releases the views again on unbind. The
 * constructor receives the row's root view on the UI thread, and unbind may run only once.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

/**
 * Unbinder for the row holder, kept so all of the row's view references can be dropped in one
 * call.
 */
public class FavFlightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavFlightsAdapter.ViewHolder target;

  /**
   * All lookups resolve ids inside the row's root view. Any required id missing from the row
   * layout makes ButterKnife throw, naming the field in the message.
   */
  @UiThread
  public FavFlightsAdapter$ViewHolder_ViewBinding(FavFlightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mFavTimeTv = Utils.findRequiredViewAsType(source, R.id.fav_time_tv, "field 'mFavTimeTv'", TextView.class);
    target.mFavMoreIv = Utils.findRequiredViewAsType(source, R.id.fav_more_iv, "field 'mFavMoreIv'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.f_fl, "field 'mFl'", FrameLayout.class);
    // This one and the other plain-View fields are fetched without a type cast, so any view class
    // under the id is accepted.
    target.mContentFl = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl'");
    target.mEndDivider = Utils.findRequiredView(source, R.id.end_divider, "field 'mEndDivider'");
    target.mFavMemberCountTv = Utils.findRequiredViewAsType(source, R.id.fav_member_count_tv, "field 'mFavMemberCountTv'", TextView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mFavBottom = Utils.findRequiredViewAsType(source, R.id.fav_bottom, "field 'mFavBottom'", RelativeLayout.class);
    target.mFavPriceTv = Utils.findRequiredViewAsType(source, R.id.fav_price_tv, "field 'mFavPriceTv'", TextView.class);
    target.mFavPriceToastTv = Utils.findRequiredViewAsType(source, R.id.fav_price_toast_tv, "field 'mFavPriceToastTv'", TextView.class);
    target.mFav1 = Utils.findRequiredViewAsType(source, R.id.fav1, "field 'mFav1'", LinearLayout.class);
    target.mFav2 = Utils.findRequiredViewAsType(source, R.id.fav2, "field 'mFav2'", LinearLayout.class);
    target.mFav3 = Utils.findRequiredViewAsType(source, R.id.fav3, "field 'mFav3'", LinearLayout.class);
    target.mSpace1 = Utils.findRequiredView(source, R.id.space1, "field 'mSpace1'");
    target.mSpace2 = Utils.findRequiredView(source, R.id.space2, "field 'mSpace2'");
    target.mTspace1 = Utils.findRequiredView(source, R.id.t_space1, "field 'mTspace1'");
    target.mTspace2 = Utils.findRequiredView(source, R.id.t_space2, "field 'mTspace2'");
    target.mFavoritesLayout = Utils.findRequiredViewAsType(source, R.id.favorites_layout, "field 'mFavoritesLayout'", RelativeLayout.class);
    // The template comes from the resources of the context that owns the row view, so it resolves
    // with that context's configuration. The adapter later passes it to String.format together
    // with the formatted save date.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFavTimeStr = res.getString(R.string.fav_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    FavFlightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mFavTimeStr is not in this list, so the template string stays on the holder after unbind.
    target.mFavTimeTv = null;
    target.mFavMoreIv = null;
    target.mFl = null;
    target.mContentFl = null;
    target.mEndDivider = null;
    target.mFavMemberCountTv = null;
    target.mSpace = null;
    target.mFavBottom = null;
    target.mFavPriceTv = null;
    target.mFavPriceToastTv = null;
    target.mFav1 = null;
    target.mFav2 = null;
    target.mFav3 = null;
    target.mSpace1 = null;
    target.mSpace2 = null;
    target.mTspace1 = null;
    target.mTspace2 = null;
    target.mFavoritesLayout = null;
  }
}

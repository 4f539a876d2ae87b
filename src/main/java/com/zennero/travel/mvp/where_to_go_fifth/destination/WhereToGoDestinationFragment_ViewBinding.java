/*
 * Assigns the fragment's four view fields from the inflated layout by id, and clears them again on
 * unbind. findRequiredView fails when an id is missing from the layout.
 */
package com.zennero.travel.mvp.where_to_go_fifth.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhereToGoDestinationFragment_ViewBinding implements Unbinder {
  private WhereToGoDestinationFragment target;

  @UiThread
  public WhereToGoDestinationFragment_ViewBinding(WhereToGoDestinationFragment target,
      View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.where2go_close_iv, "field 'closeIv'", ImageView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
    target.destinationRv = Utils.findRequiredViewAsType(source, R.id.where2go3_destination_rv, "field 'destinationRv'", RecyclerView.class);
    // sureBtn is looked up as a plain View, so no type check is made for it.
    target.sureBtn = Utils.findRequiredView(source, R.id.ok_cv, "field 'sureBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereToGoDestinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind hit the
    // IllegalStateException above.
    this.target = null;

    target.closeIv = null;
    target.resetTv = null;
    target.destinationRv = null;
    target.sureBtn = null;
  }
}

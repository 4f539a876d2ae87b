/*
 * Connects each view field of an insurance passenger row holder to its view inside the row and
 * clears those fields again. The constructor looks up every field by resource id, and unbind sets
 * all of them back to null; unbind works once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class InsuranceAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so that a second call can be detected.
   */
  private InsuranceAdapter.ContentViewHolder target;

  @UiThread
  public InsuranceAdapter$ContentViewHolder_ViewBinding(InsuranceAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent from source or its view is of another class, this fails with an exception
    // naming the quoted field.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
    target.mTicketNoLl = Utils.findRequiredViewAsType(source, R.id.ticket_no_ll, "field 'mTicketNoLl'", LinearLayout.class);
    target.inapplicable = Utils.findRequiredViewAsType(source, R.id.inapplicable, "field 'inapplicable'", TextView.class);
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    target.inapplicable2 = Utils.findRequiredViewAsType(source, R.id.inapplicable2, "field 'inapplicable2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceAdapter.ContentViewHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mCheckIv = null;
    target.mTicketNoLl = null;
    target.inapplicable = null;
    target.itemRl = null;
    target.inapplicable2 = null;
  }
}

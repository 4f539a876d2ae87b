/*
 * Binds the seven child views of a search-history card into a SearchHistoryView.ViewHolder, and
 * clears them again. The constructor looks up each view by id in source and assigns it to the
 * holder. unbind nulls the same fields and works only once per binding.
 */
package com.zennero.travel.view.zennero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SearchHistoryView$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryView.ViewHolder holder;

  @UiThread
  public SearchHistoryView$ViewHolder_ViewBinding(SearchHistoryView.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when source has no view with the id, and its error names the
    // field from the quoted description. So the card layout must contain all seven ids.
    holder.imageIv1 = Utils.findRequiredViewAsType(source, R.id.image_iv_1, "field 'imageIv1'", ImageView.class);
    holder.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    holder.imageIv2 = Utils.findRequiredViewAsType(source, R.id.image_iv_2, "field 'imageIv2'", ImageView.class);
    holder.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    holder.imageIv3 = Utils.findRequiredViewAsType(source, R.id.image_iv_3, "field 'imageIv3'", ImageView.class);
    holder.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    holder.viewMoreTv = Utils.findRequiredViewAsType(source, R.id.view_more_tv, "field 'viewMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryView.ViewHolder holder = this.holder;
    // The holder reference is read and cleared before the fields are nulled, so a second unbind
    // throws instead of running again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageIv1 = null;
    holder.text1 = null;
    holder.imageIv2 = null;
    holder.text2 = null;
    holder.imageIv3 = null;
    holder.text3 = null;
    holder.viewMoreTv = null;
  }
}

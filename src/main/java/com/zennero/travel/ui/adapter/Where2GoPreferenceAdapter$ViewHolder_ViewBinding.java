/*
 * Wires a Where2GoPreferenceAdapter.ViewHolder to its row. The constructor looks up the two
 * required views and resolves four colours from the row's context, and unbind releases the view
 * references.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.ui.adapter.Where2GoPreferenceAdapter.ViewHolder;

public class Where2GoPreferenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public Where2GoPreferenceAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // The findRequired calls throw when the id is absent from the row, and the quoted field name
    // goes into the error message.
    target.preferenceTv = Utils.findRequiredViewAsType(source, R.id.preference_tv, "field 'preferenceTv'", TextView.class);
    target.preferenceLayout = Utils.findRequiredView(source, R.id.preference_layout, "field 'preferenceLayout'");
    Context context = source.getContext();
    target.selectBgColor = ContextCompat.getColor(context, R.color.bg_color_01BEDC);
    target.bgColor = ContextCompat.getColor(context, R.color.bg_color_F2F2F2);
    target.selectTvColor = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
    target.tvColor = ContextCompat.getColor(context, R.color.bg_color_666666);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // Bindings can be cleared only once; a second call throws because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colour ints stay as plain values on the holder.
    target.preferenceTv = null;
    target.preferenceLayout = null;
  }
}

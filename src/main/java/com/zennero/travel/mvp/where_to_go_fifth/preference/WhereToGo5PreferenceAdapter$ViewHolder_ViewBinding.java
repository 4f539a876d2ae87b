/*
 * Wires one preference row holder: it finds the row's text and layout views, resolves the holder's
 * four colors, and on unbind clears the view references.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhereToGo5PreferenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhereToGo5PreferenceAdapter.ViewHolder target;

  @UiThread
  public WhereToGo5PreferenceAdapter$ViewHolder_ViewBinding(
      WhereToGo5PreferenceAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the row layout lacks the id, so
    // a renamed id breaks row creation at once.
    target.preferenceTv = Utils.findRequiredViewAsType(source, R.id.where2go3_preference_tv, "field 'preferenceTv'", TextView.class);
    target.preferenceLayout = Utils.findRequiredView(source, R.id.where2go3_preference_layout, "field 'preferenceLayout'");
    // Colors are read once per holder from the row's own context.
    Context context = source.getContext();
    target.selectBgColor = ContextCompat.getColor(context, R.color.bg_color_283282);
    target.bgColor = ContextCompat.getColor(context, R.color.bg_color_F3F6F8);
    target.selectTvColor = ContextCompat.getColor(context, R.color.text_color_FFFFFF);
    target.tvColor = ContextCompat.getColor(context, R.color.text_color_333333);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereToGo5PreferenceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above; the color ints are left
    // in place.
    this.target = null;

    target.preferenceTv = null;
    target.preferenceLayout = null;
  }
}

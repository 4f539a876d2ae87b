/*
 * Wires one topic tile holder: it finds the tile's icon, label and container views, resolves the
 * four tile colors from the row's context, and clears the three view references on unbind.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhereToGo5TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhereToGo5TopicAdapter.ViewHolder target;

  @UiThread
  public WhereToGo5TopicAdapter$ViewHolder_ViewBinding(WhereToGo5TopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the row layout lacks that id,
    // so the ids here must stay in step with row_where2go3_topic.
    target.preferenceIv = Utils.findRequiredViewAsType(source, R.id.where2go3_topic_iv, "field 'preferenceIv'", ImageView.class);
    target.preferenceTv = Utils.findRequiredViewAsType(source, R.id.where2go3_topic_tv, "field 'preferenceTv'", TextView.class);
    target.preferenceLayout = Utils.findRequiredView(source, R.id.where2go3_topic_ll, "field 'preferenceLayout'");
    // Colors are resolved once per holder and kept as plain ints.
    Context context = source.getContext();
    target.selectBgColor = ContextCompat.getColor(context, R.color.bg_color_283282);
    target.bgColor = ContextCompat.getColor(context, R.color.bg_color_F3F6F8);
    target.selectTvColor = ContextCompat.getColor(context, R.color.text_color_FFFFFF);
    target.tvColor = ContextCompat.getColor(context, R.color.text_color_333333);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereToGo5TopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw the exception above; only the view fields
    // are cleared, and the color ints remain.
    this.target = null;

    target.preferenceIv = null;
    target.preferenceTv = null;
    target.preferenceLayout = null;
  }
}

/*
 * Binds the preference fragment's pager, navigation buttons, back arrow and loading views to ids
 * in the given source view. It also resolves the enable and disable colors from that view's
 * context. Every view lookup is required, so a missing id or a mismatched type fails while
 * binding. unbind nulls the view fields but leaves the two color ints, which are plain values.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class Where2GoPreferenceFragment_ViewBinding implements Unbinder {
  private Where2GoPreferenceFragment target;

  @UiThread
  public Where2GoPreferenceFragment_ViewBinding(Where2GoPreferenceFragment target, View source) {
    this.target = target;
    target.mWhere2goPreferencePager = Utils.findRequiredViewAsType(source, R.id.where2go_preference_pager, "field 'mWhere2goPreferencePager'", ViewPager.class);
    target.mWhere2goPreTv = Utils.findRequiredViewAsType(source, R.id.where2go_pre_tv, "field 'mWhere2goPreTv'", TextView.class);
    target.mWhere2goNextTv = Utils.findRequiredViewAsType(source, R.id.where2go_next_tv, "field 'mWhere2goNextTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.where2go_loading_tv, "field 'loadingTv'", TextView.class);
    // Colors are read through ContextCompat with the source view's context, so they come from that
    // context's resources.
    Context context = source.getContext();
    target.disableColor = ContextCompat.getColor(context, R.color.color_CCCCCC);
    target.enableColor = ContextCompat.getColor(context, R.color.color_01bedc);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoPreferenceFragment target = this.target;
    // Calling unbind a second time throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhere2goPreferencePager = null;
    target.mWhere2goPreTv = null;
    target.mWhere2goNextTv = null;
    target.mBackIv = null;
    target.loadingLayout = null;
    target.loadingTv = null;
  }
}

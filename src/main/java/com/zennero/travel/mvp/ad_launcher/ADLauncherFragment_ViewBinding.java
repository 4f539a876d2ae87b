/*
 * Binds the launch-ad fragment's views and two colors, and nulls the views again on unbind.
 */
package com.zennero.travel.mvp.ad_launcher;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.R;

import pl.droidsonroids.gif.GifImageView;

public class ADLauncherFragment_ViewBinding implements Unbinder {
  private ADLauncherFragment target;

  /**
   * Each view lookup is required and throws when its id is missing. The colors are resolved from
   * the source view's context.
   */
  @UiThread
  public ADLauncherFragment_ViewBinding(ADLauncherFragment target, View source) {
    this.target = target;

    target.adVideoView = Utils.findRequiredViewAsType(source, R.id.ad_videoview, "field \'adVideoView\'", CustomVideoView.class);
    target.mAdGIFIv = Utils.findRequiredViewAsType(source, R.id.ad_gifiv, "field \'mAdGIFIv\'", GifImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field \'adLayout\'", RelativeLayout.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field \'mSecondTv\'", TextView.class);
    target.mSkpSll = Utils.findRequiredView(source, R.id.skip_sll, "field \'mSkpSll\'");
    Context context = source.getContext();
    target.blue = ContextCompat.getColor(context, R.color.bg_color_0096FF);
    target.gray = ContextCompat.getColor(context, R.color.bg_color_C8C8C8);
  }

  /**
   * Clearing target first makes a second call throw. The fragment's finishAd and openPage check
   * whether mAdGIFIv is null, so nulling it here stops their work once the views are gone. The
   * color ints are left as they are.
   */
  @Override
  @CallSuper
  public void unbind() {
    ADLauncherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adVideoView = null;
    target.mAdGIFIv = null;
    target.adLayout = null;
    target.mSecondTv = null;
    target.mSkpSll = null;
  }
}

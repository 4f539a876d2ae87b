/*
 * Binds the fragment's eight view fields to views looked up by id in a source view, and clears
 * them again on unbind. The constructor must run before the fragment uses those fields, and unbind
 * can be called only once.
 */
package com.zennero.travel.mvp.setting.setting_theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SettingThemeFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null once unbind has run, and that null is what makes a second unbind throw.
   */
  private SettingThemeFragment target;

  @UiThread
  public SettingThemeFragment_ViewBinding(SettingThemeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field through the description string.
    target.lightLayout = Utils.findRequiredViewAsType(source, R.id.light_layout, "field 'lightLayout'", RelativeLayout.class);
    target.darkLayout = Utils.findRequiredViewAsType(source, R.id.dark_layout, "field 'darkLayout'", RelativeLayout.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", RelativeLayout.class);
    target.lightIv = Utils.findRequiredViewAsType(source, R.id.light_iv, "field 'lightIv'", ImageView.class);
    target.darkIv = Utils.findRequiredViewAsType(source, R.id.dark_iv, "field 'darkIv'", ImageView.class);
    target.autoIv = Utils.findRequiredViewAsType(source, R.id.auto_iv, "field 'autoIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.lightLayout = null;
    target.darkLayout = null;
    target.autoLayout = null;
    target.lightIv = null;
    target.darkIv = null;
    target.autoIv = null;
    target.mTitleTv = null;
    target.mBackIv = null;
  }
}

/*
 * ButterKnife view binding for SettingLanguageFragment. The constructor, run from
 * ButterKnife.bind, finds each view by id in the inflated layout and assigns it to the fragment's
 * field. unbind nulls those same fields so the fragment stops holding the views. Binding must come
 * before the fragment uses the fields, and unbind may succeed only once.
 */
package com.zennero.travel.mvp.setting.setting_language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SettingLanguageFragment_ViewBinding implements Unbinder {
  private SettingLanguageFragment target;

  @UiThread
  public SettingLanguageFragment_ViewBinding(SettingLanguageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.chineseLayout = Utils.findRequiredViewAsType(source, R.id.chinese_layout, "field 'chineseLayout'", RelativeLayout.class);
    target.englishLayout = Utils.findRequiredViewAsType(source, R.id.english_layout, "field 'englishLayout'", RelativeLayout.class);
    target.chineseIv = Utils.findRequiredViewAsType(source, R.id.chinese_iv, "field 'chineseIv'", ImageView.class);
    target.englishIv = Utils.findRequiredViewAsType(source, R.id.english_iv, "field 'englishIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLanguageFragment target = this.target;
    // Clearing target on the first call makes any second unbind fail here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chineseLayout = null;
    target.englishLayout = null;
    target.chineseIv = null;
    target.englishIv = null;
    target.mTitleTv = null;
    target.mBackIv = null;
  }
}

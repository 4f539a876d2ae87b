/*
 * Binds BirthdayFragment's view fields to views found by id in the inflated layout, and clears
 * them again. The constructor looks up each required view and casts it to its field's type. unbind
 * nulls the stored target first and then every bound field, so a second unbind call throws
 * IllegalStateException instead of running twice.
 */
package com.zennero.travel.mvp.birthday;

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
import com.fenvotor.view.sharpview.SharpTextView;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  @UiThread
  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The bottom line is bound as a plain View, so no type check is needed.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mSubmitStv = Utils.findRequiredViewAsType(source, R.id.submit_stv, "field 'mSubmitStv'", SharpTextView.class);
    target.mNicknameRl = Utils.findRequiredViewAsType(source, R.id.nickname_rl, "field 'mNicknameRl'", RelativeLayout.class);
    target.mBNoticeTv = Utils.findRequiredViewAsType(source, R.id.bnotice_tv, "field 'mBNoticeTv'", TextView.class);
    target.mSuccessLl = Utils.findRequiredViewAsType(source, R.id.success_ll, "field 'mSuccessLl'", LinearLayout.class);
    target.mBdateTv = Utils.findRequiredViewAsType(source, R.id.bday_date_tv, "field 'mBdateTv'", TextView.class);
    target.mBDateTv1 = Utils.findRequiredViewAsType(source, R.id.set_bday_tv, "field 'mBDateTv1'", TextView.class);
    target.mBDayTv = Utils.findRequiredViewAsType(source, R.id.bday_tv, "field 'mBDayTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mBottomLine = null;
    target.mSubmitStv = null;
    target.mNicknameRl = null;
    target.mBNoticeTv = null;
    target.mSuccessLl = null;
    target.mBdateTv = null;
    target.mBDateTv1 = null;
    target.mBDayTv = null;
    target.mDescTv = null;
  }
}

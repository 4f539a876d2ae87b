/*
 * Connects the membership info fragment to the views of its inflated layout and sends taps on that
 * screen's rows and logout button to the fragment. The constructor finds each required view in
 * source, writes it into a field on target, and puts a debouncing click listener on ten clickable
 * views. Each listener forwards to the same target.onClick. unbind reverses this: it clears the
 * fragment's view fields, removes every listener it added and drops its own references. It may be
 * called only once per instance.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberShipInfoFragment_ViewBinding implements Unbinder {
  private MemberShipInfoFragment target;

  /**
   * These ten fields exist only so unbind can later remove the listener from each clickable view.
   * Some of these views also have no field on the fragment.
   */
  private View qqRlView;
  private View wechatRlView;
  private View passwordRlView;
  private View profilePhotoRlView;
  private View nickNameRlView;
  private View genderRlView;
  private View mobilePhoneRlView;
  private View emailRlView;
  private View logoutBtnView;
  private View bdayRlView;

  @UiThread
  public MemberShipInfoFragment_ViewBinding(final MemberShipInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that failure message, so a layout change
    // shows up at bind time rather than as a later null.
    target.mProfilePhotoRiv = Utils.findRequiredViewAsType(source, R.id.profile_photo_riv, "field 'mProfilePhotoRiv'", RoundedImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'mNickNameTv'", TextView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'mGenderTv'", TextView.class);
    target.mMobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.mobile_phone_tv, "field 'mMobilePhoneTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTv'", TextView.class);
    target.mPasswordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'mPasswordTv'", TextView.class);
    target.mQQTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'mQQTv'", TextView.class);
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    // qq_rl and wechat_rl go into the fragment as plain View with no cast. They are also
    // registered for clicks, so the same object is stored twice.
    view = Utils.findRequiredView(source, R.id.qq_rl, "field 'mQQRl' and method 'onClick'");
    target.mQQRl = view;
    qqRlView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled. Every
    // row uses the same target.onClick, so that method has to tell the rows apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_rl, "field 'mWechatRl' and method 'onClick'");
    target.mWechatRl = view;
    wechatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mQQIv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'mQQIv'", ImageView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'mWechatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.password_rl, "field 'mPasswordRl' and method 'onClick'");
    // password_rl is cast to RelativeLayout only for the fragment field. The listener is set on
    // the uncast view, which is the same object that passwordRlView keeps for unbind.
    target.mPasswordRl = Utils.castView(view, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
    passwordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.blabelIv = Utils.findRequiredViewAsType(source, R.id.blabel_iv, "field 'blabelIv'", ImageView.class);
    target.blabelTv = Utils.findRequiredViewAsType(source, R.id.bday_tv, "field 'blabelTv'", TextView.class);
    target.mWechatBanner = Utils.findRequiredViewAsType(source, R.id.wechat_banner_iv, "field 'mWechatBanner'", ImageView.class);
    // From here on the views only receive clicks and are never stored on the fragment, so this
    // class holds the only reference that unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.profile_photo_rl, "method 'onClick'");
    profilePhotoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_rl, "method 'onClick'");
    nickNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_rl, "method 'onClick'");
    genderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_phone_rl, "method 'onClick'");
    mobilePhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_rl, "method 'onClick'");
    emailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bday_rl, "method 'onClick'");
    bdayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before any other cleanup, so a second call throws IllegalStateException
    // instead of nulling fields twice or calling setOnClickListener on views that are already
    // null.
    MemberShipInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null. Fragment code that runs after unbind, such
    // as a late callback, must check for null before it touches them.
    target.mProfilePhotoRiv = null;
    target.mNickNameTv = null;
    target.mGenderTv = null;
    target.mMobilePhoneTv = null;
    target.mEmailTv = null;
    target.mPasswordTv = null;
    target.mQQTv = null;
    target.mWechatTv = null;
    target.mQQRl = null;
    target.mWechatRl = null;
    target.mQQIv = null;
    target.mWechatIv = null;
    target.mPasswordRl = null;
    target.mTitleTv = null;
    target.mBackIv = null;
    target.blabelIv = null;
    target.blabelTv = null;
    target.mWechatBanner = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the fragment reachable after the bindings are cleared.
    qqRlView.setOnClickListener(null);
    qqRlView = null;
    wechatRlView.setOnClickListener(null);
    wechatRlView = null;
    passwordRlView.setOnClickListener(null);
    passwordRlView = null;
    profilePhotoRlView.setOnClickListener(null);
    profilePhotoRlView = null;
    nickNameRlView.setOnClickListener(null);
    nickNameRlView = null;
    genderRlView.setOnClickListener(null);
    genderRlView = null;
    mobilePhoneRlView.setOnClickListener(null);
    mobilePhoneRlView = null;
    emailRlView.setOnClickListener(null);
    emailRlView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    bdayRlView.setOnClickListener(null);
    bdayRlView = null;
  }
}

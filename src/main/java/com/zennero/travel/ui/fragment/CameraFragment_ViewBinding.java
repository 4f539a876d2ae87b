/*
 * Wires a CameraFragment to its inflated layout. The constructor looks up each required view in
 * the source tree and writes the eleven typed references into the fragment's fields. It also
 * attaches a debounced click listener to seven views, and each listener forwards to the fragment's
 * single onClick. Those seven views are remembered here so that unbind can detach their listeners.
 * Four of them (close, back, question and retry) are click-only and have no fragment field. unbind
 * may succeed only once, and a second call throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpLinearLayout;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind call is detected.
   */
  private CameraFragment target;

  /**
   * This field and the six below hold clickable views only so that unbind can remove the listeners
   * set in the constructor.
   */
  private View takePhoneView;

  private View otherView;

  private View lightView;

  private View closeView;

  private View backView;

  private View questionView;

  private View retryView;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when take_phone_iv is absent
    // from source, so a layout that drops the id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.take_phone_iv, "field 'mTakePhoneIv' and method 'onClick'");
    // castView checks the found view is an ImageView and throws with the field description if it
    // is not.
    target.mTakePhoneIv = Utils.castView(view, R.id.take_phone_iv, "field 'mTakePhoneIv'", ImageView.class);
    takePhoneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every
    // listener here calls the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For views that only need a field and no click handler, findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.mCameraFrameIv = Utils.findRequiredViewAsType(source, R.id.camera_frame_iv, "field 'mCameraFrameIv'", ImageView.class);
    target.mExampleTitleTv = Utils.findRequiredViewAsType(source, R.id.example_title_tv, "field 'mExampleTitleTv'", TextView.class);
    target.mErrorSll = Utils.findRequiredViewAsType(source, R.id.error_sll, "field 'mErrorSll'", SharpLinearLayout.class);
    target.mExampleIv = Utils.findRequiredViewAsType(source, R.id.example_iv, "field 'mExampleIv'", ImageView.class);
    target.mExampleLl = Utils.findRequiredViewAsType(source, R.id.example_ll, "field 'mExampleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.other_rl, "field 'mOtherRl' and method 'onClick'");
    target.mOtherRl = Utils.castView(view, R.id.other_rl, "field 'mOtherRl'", RelativeLayout.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCameraPassportError2 = Utils.findRequiredViewAsType(source, R.id.camera_passport_error2, "field 'mCameraPassportError2'", TextView.class);
    target.mCameraPassportError22 = Utils.findRequiredViewAsType(source, R.id.camera_passport_error22, "field 'mCameraPassportError22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_iv, "field 'mLightIv' and method 'onClick'");
    target.mLightIv = Utils.castView(view, R.id.light_iv, "field 'mLightIv'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'mPhotoIv'", ImageView.class);
    // The description names only the method because close_iv is bound to no fragment field. The
    // view is kept solely so it can be unbound.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv1, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_sll, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_tv, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before this.target is cleared, so the fragment's fields can
    // still be reset below.
    CameraFragment target = this.target;
    // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field of the fragment is null, so fragment code running after
    // unbind must null-check these views.
    target.mTakePhoneIv = null;
    target.mCameraFrameIv = null;
    target.mExampleTitleTv = null;
    target.mErrorSll = null;
    target.mExampleIv = null;
    target.mExampleLl = null;
    target.mOtherRl = null;
    target.mCameraPassportError2 = null;
    target.mCameraPassportError22 = null;
    target.mLightIv = null;
    target.mPhotoIv = null;

    // Removing each listener drops the anonymous listener, and with it the reference to the
    // fragment, from views that may outlive the binding.
    takePhoneView.setOnClickListener(null);
    takePhoneView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

/*
 * Binds FeedbackFragment's ten annotated view fields by id. It wires five clickable views to the
 * fragment's onClick through debouncing listeners: the three issue-type buttons, the submit button
 * and the online-service row. Each clickable view is also kept here so that unbind can detach its
 * listener. unbind nulls the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * These hold the clickable views only so that unbind can clear their listeners.
   * onlineServiceView has no matching field on the fragment.
   */
  private View bookingIssueBtnView;
  private View bugReportBtnView;
  private View adviceBtnView;
  private View submitBtnView;
  private View onlineServiceView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.booking_issue_btn, "field 'mBookingIssueBtn' and method 'onClick'");
    target.mBookingIssueBtn = Utils.castView(view, R.id.booking_issue_btn, "field 'mBookingIssueBtn'", CornerTextView.class);
    bookingIssueBtnView = view;
    // Each debouncing listener forwards the click to onClick through doClick, and the fragment
    // also filters taps with App.isDoubleRequest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bug_report_btn, "field 'mBugReportBtn' and method 'onClick'");
    target.mBugReportBtn = Utils.castView(view, R.id.bug_report_btn, "field 'mBugReportBtn'", CornerTextView.class);
    bugReportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_btn, "field 'mAdviceBtn' and method 'onClick'");
    target.mAdviceBtn = Utils.castView(view, R.id.advice_btn, "field 'mAdviceBtn'", CornerTextView.class);
    adviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_options_btn is bound as mSubmitBtn, and the fragment's onClick switches on this id to
    // submit.
    view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.right_options_btn, "field 'mSubmitBtn'", CornerButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields and labels are only looked up and cast, since none of them has a click handler.
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEt'", EditText.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", EditText.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // Only the click is bound for this row, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.online_service_ll, "method 'onClick'");
    onlineServiceView = view;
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
    FeedbackFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so the null check above turns a second unbind into an exception.
    this.target = null;

    target.mBookingIssueBtn = null;
    target.mBugReportBtn = null;
    target.mAdviceBtn = null;
    target.mSubmitBtn = null;
    target.mFeedbackEt = null;
    target.mEmailEt = null;
    target.mMobileEt = null;
    target.mNumberTv = null;
    target.mTitleTv = null;
    target.mBackIv = null;

    // Detaching the listeners stops late clicks from calling onClick after the fields have been
    // nulled.
    bookingIssueBtnView.setOnClickListener(null);
    bookingIssueBtnView = null;
    bugReportBtnView.setOnClickListener(null);
    bugReportBtnView = null;
    adviceBtnView.setOnClickListener(null);
    adviceBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}

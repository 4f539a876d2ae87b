/*
 * Wires a CarnivalMainFragment to its inflated layout. The constructor resolves eighteen views
 * into the fragment's fields and attaches debounced click listeners to five views, all forwarding
 * to the fragment's single onClick. The record, share and prize views are click-only and have no
 * fragment field. unbind nulls every field and detaches the five listeners. Once unbind has run,
 * the fragment's null checks on mExchangeItemLl, mInviteLayout and mTitleBarRl return early in
 * late callbacks. A second unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CarnivalActivitiesView;
import com.fenvotor.view.sharpview.SharpLinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class CarnivalMainFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second call is detected.
   */
  private CarnivalMainFragment target;

  /**
   * This field and the four below are kept only so that unbind can clear the listeners set in the
   * constructor.
   */
  private View moreExchangeView;

  private View optionView;

  private View recordView;

  private View goShareView;

  private View prizeView;

  @UiThread
  public CarnivalMainFragment_ViewBinding(final CarnivalMainFragment target, View source) {
    this.target = target;

    View view;
    // Fields declared as plain View, such as this one, the divider and the loading view, use
    // findRequiredView without a type check.
    target.mInviteLayout = Utils.findRequiredView(source, R.id.invite_layout, "field 'mInviteLayout'");
    target.mInviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'mInviteTv'", TextView.class);
    target.mInviteDivider = Utils.findRequiredView(source, R.id.invite_divider, "field 'mInviteDivider'");
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // option_tv is both a typed field and a click source, so the raw view is found once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'mOptionTv' and method 'onClick'");
    target.mOptionTv = Utils.castView(view, R.id.option_tv, "field 'mOptionTv'", TextView.class);
    optionView = view;
    // Debounced clicks go to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCarnivalIconIv = Utils.findRequiredViewAsType(source, R.id.carnival_icon_iv, "field 'mCarnivalIconIv'", ImageView.class);
    target.mCarnivalIconTv = Utils.findRequiredViewAsType(source, R.id.carnival_icon_tv, "field 'mCarnivalIconTv'", TextView.class);
    target.mCarnivalBalanceTv = Utils.findRequiredViewAsType(source, R.id.carnival_balance_tv, "field 'mCarnivalBalanceTv'", TextView.class);
    target.mCarnivalAccountTv = Utils.findRequiredViewAsType(source, R.id.carnival_account_tv, "field 'mCarnivalAccountTv'", TextView.class);
    // This text view is bound only as a field. The clickable record view is the separate
    // carnival_record_cv below.
    target.mCarnivalRecordTv = Utils.findRequiredViewAsType(source, R.id.carnival_record_tv, "field 'mCarnivalRecordTv'", TextView.class);
    target.mCarnivalActivitiesView = Utils.findRequiredViewAsType(source, R.id.carnival_activities_view, "field 'mCarnivalActivitiesView'", CarnivalActivitiesView.class);
    target.mExchangeItemLl = Utils.findRequiredViewAsType(source, R.id.exchange_item_ll, "field 'mExchangeItemLl'", LinearLayout.class);
    target.mFmNoExchangeSll = Utils.findRequiredViewAsType(source, R.id.fm_no_exchange_sll, "field 'mFmNoExchangeSll'", SharpLinearLayout.class);
    // If the layout drops this id, binding throws with a message naming both the field and
    // onClick.
    view = Utils.findRequiredView(source, R.id.more_exchange_stv, "field 'mMoreExchangeStv' and method 'onClick'");
    target.mMoreExchangeStv = Utils.castView(view, R.id.more_exchange_stv, "field 'mMoreExchangeStv'", SharpTextView.class);
    moreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    // The scroll view and title bar bound here are what the fragment's scroll listener measures
    // and recolors.
    target.mRootScrollViewSv = Utils.findRequiredViewAsType(source, R.id.fragment_carnival_main_root_sv, "field 'mRootScrollViewSv'", ScrollView.class);
    target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.fragment_carnival_main_title_bar_rl, "field 'mTitleBarRl'", RelativeLayout.class);
    // These three are bound for clicks only, so their descriptions mention just the method.
    view = Utils.findRequiredView(source, R.id.carnival_record_cv, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carnival_go_share_tv, "method 'onClick'");
    goShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prize_tv, "method 'onClick'");
    prizeView = view;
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
    // A local copy lets the fragment's fields be cleared after this.target is nulled.
    CarnivalMainFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment's scroll callback and response handlers see null views and
    // skip their work.
    target.mInviteLayout = null;
    target.mInviteTv = null;
    target.mInviteDivider = null;
    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mOptionTv = null;
    target.mCarnivalIconIv = null;
    target.mCarnivalIconTv = null;
    target.mCarnivalBalanceTv = null;
    target.mCarnivalAccountTv = null;
    target.mCarnivalRecordTv = null;
    target.mCarnivalActivitiesView = null;
    target.mExchangeItemLl = null;
    target.mFmNoExchangeSll = null;
    target.mMoreExchangeStv = null;
    target.mLoadingView = null;
    target.mRootScrollViewSv = null;
    target.mTitleBarRl = null;

    // Detaching each listener drops the reference it holds to the fragment.
    optionView.setOnClickListener(null);
    optionView = null;
    moreExchangeView.setOnClickListener(null);
    moreExchangeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    goShareView.setOnClickListener(null);
    goShareView = null;
    prizeView.setOnClickListener(null);
    prizeView = null;
  }
}

/*
 * Connects SettingAboutZenneroFragment to its layout. Views the fragment keeps are stored in its
 * fields. Every clickable view, whether kept or not, is also remembered in a private field so its
 * debounced listener can be removed on unbind. The constructor runs on the UI thread with the
 * inflated root view. unbind works once and throws on any later call.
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

/**
 * Binds eleven fields and six click targets. All clicks go to SettingAboutZenneroFragment.onClick,
 * which dispatches on the view id.
 */
public class SettingAboutZenneroFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated call be detected.
   */
  private SettingAboutZenneroFragment target;
  /**
   * flight_rl and hotel_rl are both fragment fields and click targets. They are stored here too
   * because the fragment's copies are nulled before the listeners are removed.
   */
  private View viewFlightRl;
  private View viewHotelRl;
  /**
   * These four buttons have no fragment field, so this class holds the only reference unbind can
   * use to detach their listeners.
   */
  private View viewTermsConditionsBtn;
  private View viewRatingsReviewsBtn;
  private View viewFollowUsBtn;
  private View viewUpdateBtn;

  @UiThread
  public SettingAboutZenneroFragment_ViewBinding(final SettingAboutZenneroFragment target, View source) {
    this.target = target;

    View view;
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'mVersionNameTv'", TextView.class);
    target.mUpdateNameTv = Utils.findRequiredViewAsType(source, R.id.update_name_tv, "field 'mUpdateNameTv'", TextView.class);
    target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'mUpdateLayout'", RelativeLayout.class);
    target.vSpace2 = Utils.findRequiredView(source, R.id.v_space1, "field 'vSpace2'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // Found as a plain View and then cast into the fragment field. The description names both the
    // field and the method, so a lookup error covers both bindings.
    view = Utils.findRequiredView(source, R.id.flight_rl, "field 'mFlRl' and method 'onClick'");
    target.mFlRl = Utils.castView(view, R.id.flight_rl, "field 'mFlRl'", RelativeLayout.class);
    viewFlightRl = view;
    // Each listener captures the final target and forwards to the same onClick, which branches on
    // v.getId(). The debounce drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_rl, "field 'mHlRl' and method 'onClick'");
    target.mHlRl = Utils.castView(view, R.id.hotel_rl, "field 'mHlRl'", RelativeLayout.class);
    viewHotelRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl2 = Utils.findRequiredViewAsType(source, R.id.flight_tv2, "field 'fl2'", TextView.class);
    target.hl2 = Utils.findRequiredViewAsType(source, R.id.hotel_tv2, "field 'hl2'", TextView.class);
    // These buttons only need a listener, so the lookup skips the cast and the description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.terms_conditions_btn, "method 'onClick'");
    viewTermsConditionsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratings_reviews_btn, "method 'onClick'");
    viewRatingsReviewsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_us_btn, "method 'onClick'");
    viewFollowUsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onClick'");
    viewUpdateBtn = view;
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
    SettingAboutZenneroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The clickable views are still held in the private fields below, so
    // the listeners can be detached afterwards.
    target.mVersionNameTv = null;
    target.mUpdateNameTv = null;
    target.mUpdateLayout = null;
    target.vSpace2 = null;
    target.mTitleTv = null;
    target.headerRl = null;
    target.mBackIv = null;
    target.mFlRl = null;
    target.mHlRl = null;
    target.fl2 = null;
    target.hl2 = null;

    // Removing each listener releases the anonymous class that holds the fragment, so these views
    // no longer keep it reachable.
    viewFlightRl.setOnClickListener(null);
    viewFlightRl = null;
    viewHotelRl.setOnClickListener(null);
    viewHotelRl = null;
    viewTermsConditionsBtn.setOnClickListener(null);
    viewTermsConditionsBtn = null;
    viewRatingsReviewsBtn.setOnClickListener(null);
    viewRatingsReviewsBtn = null;
    viewFollowUsBtn.setOnClickListener(null);
    viewFollowUsBtn = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}

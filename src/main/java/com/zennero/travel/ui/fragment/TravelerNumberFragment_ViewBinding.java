/*
 * Binds the traveler-count fragment's views from an inflated layout and sends clicks on nine views
 * to the fragment's single onClick handler. The constructor looks up each required view by id and
 * stores it, cast, in the fragment's fields. For each clickable view it also keeps a reference
 * here, so unbind can detach that view's listener later. unbind clears the fragment's view fields
 * and every listener. A second call to unbind throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.LinearLayout;

public class TravelerNumberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private TravelerNumberFragment fragment;

  /**
   * The View fields of this binder exist only so unbind can remove the click listeners; the
   * fragment's own view fields are cleared separately.
   */
  private View adultMinusView;

  private View adultAddView;

  private View childMinusView;

  private View childAddView;

  private View roomMinusView;

  private View roomAddView;

  private View backView;

  /**
   * top_rl and the done button have no field in the fragment, so these two are the only stored
   * references to them.
   */
  private View topRlView;

  private View doneButtonView;

  /**
   * Every lookup is a required one: an id missing from source, or a view of another class, makes
   * the lookup throw. The quoted description strings only name the field or method in that error.
   */
  @UiThread
  public TravelerNumberFragment_ViewBinding(final TravelerNumberFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mAdultTv = Utils.findRequiredViewAsType(source, R.id.hotel_adult_tv, "field 'mAdultTv'", TextView.class);
    fragment.mChildTv = Utils.findRequiredViewAsType(source, R.id.hotel_child_tv, "field 'mChildTv'", TextView.class);
    View view;
    // One View object is stored twice, once in the fragment field after the ImageView cast and
    // once here for later listener removal.
    view = Utils.findRequiredView(source, R.id.hotel_adult_minus_iv, "field 'mAdultMinusIv' and method 'onClick'");
    fragment.mAdultMinusIv = Utils.castView(view, R.id.hotel_adult_minus_iv, "field 'mAdultMinusIv'", ImageView.class);
    adultMinusView = view;
    // Each debouncing listener forwards to the same fragment.onClick, so the fragment must tell
    // its sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_adult_add_iv, "field 'mAdultAddIv' and method 'onClick'");
    fragment.mAdultAddIv = Utils.castView(view, R.id.hotel_adult_add_iv, "field 'mAdultAddIv'", ImageView.class);
    adultAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_child_minus_iv, "field 'mChildMinusIv' and method 'onClick'");
    fragment.mChildMinusIv = Utils.castView(view, R.id.hotel_child_minus_iv, "field 'mChildMinusIv'", ImageView.class);
    childMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_child_add_iv, "field 'mChildAddIv' and method 'onClick'");
    fragment.mChildAddIv = Utils.castView(view, R.id.hotel_child_add_iv, "field 'mChildAddIv'", ImageView.class);
    childAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_room_minus_iv, "field 'mRoomMinusIv' and method 'onClick'");
    fragment.mRoomMinusIv = Utils.castView(view, R.id.hotel_room_minus_iv, "field 'mRoomMinusIv'", ImageView.class);
    roomMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    fragment.mRoomTv = Utils.findRequiredViewAsType(source, R.id.hotel_room_tv, "field 'mRoomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_room_add_iv, "field 'mRoomAddIv' and method 'onClick'");
    fragment.mRoomAddIv = Utils.castView(view, R.id.hotel_room_add_iv, "field 'mRoomAddIv'", ImageView.class);
    roomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    // mChildLl is cast to the material library's LinearLayout, while mMainLl, mAgeSelectLl and
    // mAgeTypeLl use android.widget.LinearLayout. The layout must use matching classes or the cast
    // fails.
    fragment.mChildLl = Utils.findRequiredViewAsType(source, R.id.child_ll, "field 'mChildLl'", LinearLayout.class);
    fragment.mInfoTv = Utils.findRequiredViewAsType(source, R.id.child_info_tv, "field 'mInfoTv'", TextView.class);
    fragment.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", android.widget.LinearLayout.class);
    fragment.mAgeSelectLl = Utils.findRequiredViewAsType(source, R.id.age_select_ll, "field 'mAgeSelectLl'", android.widget.LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.age_back_iv, "field 'mBackIv' and method 'onClick'");
    fragment.mBackIv = Utils.castView(view, R.id.age_back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    fragment.mNestedScrollView2 = Utils.findRequiredViewAsType(source, R.id.scroll2, "field 'mNestedScrollView2'", NestedScrollView.class);
    fragment.mAgeTypeLl = Utils.findRequiredViewAsType(source, R.id.age_type_ll, "field 'mAgeTypeLl'", android.widget.LinearLayout.class);
    // top_rl and hotel_done_btn are only wired for clicks; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.top_rl, "method 'onClick'");
    topRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_done_btn, "method 'onClick'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelerNumberFragment fragment = this.fragment;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // nulled.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so the binder no longer
    // keeps the fragment reachable once unbind returns.
    this.fragment = null;

    fragment.mAdultTv = null;
    fragment.mChildTv = null;
    fragment.mAdultMinusIv = null;
    fragment.mAdultAddIv = null;
    fragment.mChildMinusIv = null;
    fragment.mChildAddIv = null;
    fragment.mRoomMinusIv = null;
    fragment.mRoomTv = null;
    fragment.mRoomAddIv = null;
    fragment.mChildLl = null;
    fragment.mInfoTv = null;
    fragment.mMainLl = null;
    fragment.mAgeSelectLl = null;
    fragment.mBackIv = null;
    fragment.mNestedScrollView = null;
    fragment.mNestedScrollView2 = null;
    fragment.mAgeTypeLl = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener. Each stored reference is then nulled.
    adultMinusView.setOnClickListener(null);
    adultMinusView = null;
    adultAddView.setOnClickListener(null);
    adultAddView = null;
    childMinusView.setOnClickListener(null);
    childMinusView = null;
    childAddView.setOnClickListener(null);
    childAddView = null;
    roomMinusView.setOnClickListener(null);
    roomMinusView = null;
    roomAddView.setOnClickListener(null);
    roomAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    topRlView.setOnClickListener(null);
    topRlView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}

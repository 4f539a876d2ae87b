/*
 * Connects RefundFragment's annotated fields to views and resources found through a Butter Knife
 * Finder. bind looks up thirteen views by numeric id as required views and casts twelve of them
 * into fields. It attaches a debouncing click listener that forwards to target.onClick on three of
 * them, one of which has no field. Finally it reads four colors and one drawable from the source's
 * Resources. unbind nulls only the view fields; the color ints and the drawable stay set.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class RefundFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.RefundFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup, and each click listener goes on whatever
    // view it holds at that moment, so every setOnClickListener call must directly follow its own
    // findRequiredView.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the source, and
    // the quoted description names the field in that failure.
    view = finder.findRequiredView(source, 2131624702, "field 'mRefundHeaderPassengersTv'");
    target.mRefundHeaderPassengersTv = finder.castView(view, 2131624702, "field 'mRefundHeaderPassengersTv'");
    view = finder.findRequiredView(source, 2131624703, "field 'mRefundHeaderCompleteTv'");
    target.mRefundHeaderCompleteTv = finder.castView(view, 2131624703, "field 'mRefundHeaderCompleteTv'");
    view = finder.findRequiredView(source, 2131624701, "field 'mRefundHeaderLayout'");
    target.mRefundHeaderLayout = finder.castView(view, 2131624701, "field 'mRefundHeaderLayout'");
    view = finder.findRequiredView(source, 2131624704, "field 'mPassengersLayout'");
    target.mPassengersLayout = finder.castView(view, 2131624704, "field 'mPassengersLayout'");
    view = finder.findRequiredView(source, 2131624711, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, 2131624711, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, 2131624706, "field 'mPassengersRv'");
    target.mPassengersRv = finder.castView(view, 2131624706, "field 'mPassengersRv'");
    view = finder.findRequiredView(source, 2131624712, "field 'mErrorTv'");
    target.mErrorTv = finder.castView(view, 2131624712, "field 'mErrorTv'");
    view = finder.findRequiredView(source, 2131624713, "field 'mContactTv' and method 'onClick'");
    target.mContactTv = finder.castView(view, 2131624713, "field 'mContactTv'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable posted to the view runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624709, "field 'mApplyPassengersRv'");
    target.mApplyPassengersRv = finder.castView(view, 2131624709, "field 'mApplyPassengersRv'");
    view = finder.findRequiredView(source, 2131624707, "field 'mRefundConfirmationLayout'");
    target.mRefundConfirmationLayout = finder.castView(view, 2131624707, "field 'mRefundConfirmationLayout'");
    view = finder.findRequiredView(source, 2131624708, "field 'refundPassengersTv'");
    target.refundPassengersTv = finder.castView(view, 2131624708, "field 'refundPassengersTv'");
    view = finder.findRequiredView(source, 2131624705, "field 'refundBtn' and method 'onClick'");
    target.refundBtn = finder.castView(view, 2131624705, "field 'refundBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view is bound only for its click and the fragment keeps no field for it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131624710, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Colors and the drawable come from the Resources of the source's context and are resolved
    // once, at bind time.
    android.content.res.Resources res = finder.getContext(source).getResources();
    target.lightGray = res.getColor(2131558502);
    target.white = res.getColor(2131558544);
    target.textGray = res.getColor(2131558542);
    target.textBlack = res.getColor(2131558541);
    target.imgRefundBarPassed = res.getDrawable(2130837789);
  }

  /**
   * Nulls each view field so the fragment no longer references views after they are destroyed; the
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRefundHeaderPassengersTv = null;
    target.mRefundHeaderCompleteTv = null;
    target.mRefundHeaderLayout = null;
    target.mPassengersLayout = null;
    target.mErrorLayout = null;
    target.mPassengersRv = null;
    target.mErrorTv = null;
    target.mContactTv = null;
    target.mApplyPassengersRv = null;
    target.mRefundConfirmationLayout = null;
    target.refundPassengersTv = null;
    target.refundBtn = null;
  }
}

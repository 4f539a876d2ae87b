/*
 * Wires the four policy text views of a TicketPolicyFragment from an inflated view tree and clears
 * them again. bind looks up each required view by id in source and casts it into the matching
 * field. unbind nulls the same four fields so the fragment holds no views after its layout is
 * gone.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class TicketPolicyFragment$$ViewBinder<T extends TicketPolicyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.change_conditions_content_tv, "field 'changeConditionsContentTv'");
    target.changeConditionsContentTv = finder.castView(view, R.id.change_conditions_content_tv, "field 'changeConditionsContentTv'");
    view = finder.findRequiredView(source, R.id.refund_conditions_content_tv, "field 'refundConditionsContentTv'");
    target.refundConditionsContentTv = finder.castView(view, R.id.refund_conditions_content_tv, "field 'refundConditionsContentTv'");
    view = finder.findRequiredView(source, R.id.baggage_restrictions_content_tv, "field 'baggageRestrictionsContentTv'");
    target.baggageRestrictionsContentTv = finder.castView(view, R.id.baggage_restrictions_content_tv, "field 'baggageRestrictionsContentTv'");
    view = finder.findRequiredView(source, R.id.other_content_tv, "field 'otherContentTv'");
    target.otherContentTv = finder.castView(view, R.id.other_content_tv, "field 'otherContentTv'");
  }

  @Override public void unbind(final T target) {
    target.changeConditionsContentTv = null;
    target.refundConditionsContentTv = null;
    target.baggageRestrictionsContentTv = null;
    target.otherContentTv = null;
  }
}

/*
 * Copies seven views of a CalendarPickerFragment layout into the fragment's fields and sets them
 * back to null on unbind. ButterKnife calls bind with a finder that reads views from the given
 * source, and calls unbind when the fragment releases its views.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

/**
 * The binder is typed on T, so the same binder serves CalendarPickerFragment and any subclass. It
 * writes the fields directly, so those fields must stay non-private and in this package.
 */
public class CalendarPickerFragment$$ViewBinder<T extends CalendarPickerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the quoted field description if
   * the id is absent in the source. castView then casts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.departure_date_tv, "field 'departureDateTv'");
    target.departureDateTv = finder.castView(view, R.id.departure_date_tv, "field 'departureDateTv'");
    view = finder.findRequiredView(source, R.id.departure_month_tv, "field 'departureMonthTv'");
    target.departureMonthTv = finder.castView(view, R.id.departure_month_tv, "field 'departureMonthTv'");
    view = finder.findRequiredView(source, R.id.departure_layout, "field 'departureLayout'");
    target.departureLayout = finder.castView(view, R.id.departure_layout, "field 'departureLayout'");
    view = finder.findRequiredView(source, R.id.return_date_tv, "field 'returnDateTv'");
    target.returnDateTv = finder.castView(view, R.id.return_date_tv, "field 'returnDateTv'");
    view = finder.findRequiredView(source, R.id.return_month_tv, "field 'returnMonthTv'");
    target.returnMonthTv = finder.castView(view, R.id.return_month_tv, "field 'returnMonthTv'");
    view = finder.findRequiredView(source, R.id.return_layout, "field 'returnLayout'");
    target.returnLayout = finder.castView(view, R.id.return_layout, "field 'returnLayout'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
  }

  @Override public void unbind(T target) {
    target.departureDateTv = null;
    target.departureMonthTv = null;
    target.departureLayout = null;
    target.returnDateTv = null;
    target.returnMonthTv = null;
    target.returnLayout = null;
    target.headerLayout = null;
  }
}

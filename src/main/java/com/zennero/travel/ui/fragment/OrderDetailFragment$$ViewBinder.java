/*
 * Connects the order-detail fragment to the views of its inflated layout. bind looks up each
 * required id in the given source and casts it to the field's declared type wherever that type is
 * narrower than View. It stores the result on the target and, for clickable ids, attaches a
 * listener that forwards to target.onViewClick. unbind sets the same fields back to null. bind
 * must run before the target reads any of these fields, and unbind leaves the click listeners on
 * the views.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

/**
 * The type parameter lets one binder serve the fragment and any subclass, since every access goes
 * through target and the fields need only package visibility.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at bind time with an exception that
   * includes the quoted description, not later as a null field. The single local view is reused
   * for every lookup, and each listener is attached to whatever it holds at that moment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.booking_number_tv, "field 'bookingNumberTv'");
    target.bookingNumberTv = finder.castView(view, R.id.booking_number_tv, "field 'bookingNumberTv'");
    view = finder.findRequiredView(source, R.id.booking_date_tv, "field 'bookingDateTv'");
    target.bookingDateTv = finder.castView(view, R.id.booking_date_tv, "field 'bookingDateTv'");
    view = finder.findRequiredView(source, R.id.contact_recycler_view, "field 'contactRecyclerView'");
    target.contactRecyclerView = finder.castView(view, R.id.contact_recycler_view, "field 'contactRecyclerView'");
    view = finder.findRequiredView(source, R.id.passenger_recycler_view, "field 'passengerRecyclerView'");
    target.passengerRecyclerView = finder.castView(view, R.id.passenger_recycler_view, "field 'passengerRecyclerView'");
    view = finder.findRequiredView(source, R.id.supplier_recycler_view, "field 'supplierRecyclerView'");
    target.supplierRecyclerView = finder.castView(view, R.id.supplier_recycler_view, "field 'supplierRecyclerView'");
    // The description names both the field and the handler because this one view is stored and
    // also made clickable, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.header_options_ib, "field 'mHeaderMoreIv' and method 'onViewClick'");
    // castView checks the found view against the field's declared type, here an image button. The
    // listener below is still set on the uncast reference, which is the same object.
    target.mHeaderMoreIv = finder.castView(view, R.id.header_options_ib, "field 'mHeaderMoreIv'");
    // The debouncing listener ignores further clicks on every bound view until the main thread
    // re-enables clicking. Rapid double taps therefore reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ota_layout, "field 'otaLayout' and method 'onViewClick'");
    // otaLayout is declared as a plain View, so it needs no cast, and it gets the same click
    // forwarding as the header button.
    target.otaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.departure_city_tv, "field 'departureCityTv'");
    target.departureCityTv = finder.castView(view, R.id.departure_city_tv, "field 'departureCityTv'");
    view = finder.findRequiredView(source, R.id.departure_airport_tv, "field 'departureAirportTv'");
    target.departureAirportTv = finder.castView(view, R.id.departure_airport_tv, "field 'departureAirportTv'");
    view = finder.findRequiredView(source, R.id.departure_time_tv, "field 'departureTimeTv'");
    target.departureTimeTv = finder.castView(view, R.id.departure_time_tv, "field 'departureTimeTv'");
    view = finder.findRequiredView(source, R.id.trip_type_iv, "field 'tripTypeIv'");
    target.tripTypeIv = finder.castView(view, R.id.trip_type_iv, "field 'tripTypeIv'");
    view = finder.findRequiredView(source, R.id.code_share_iv, "field 'codeShareIv'");
    target.codeShareIv = finder.castView(view, R.id.code_share_iv, "field 'codeShareIv'");
    view = finder.findRequiredView(source, R.id.return_city_tv, "field 'returnCityTv'");
    target.returnCityTv = finder.castView(view, R.id.return_city_tv, "field 'returnCityTv'");
    view = finder.findRequiredView(source, R.id.return_airport_tv, "field 'returnAirportTv'");
    target.returnAirportTv = finder.castView(view, R.id.return_airport_tv, "field 'returnAirportTv'");
    view = finder.findRequiredView(source, R.id.return_time_tv, "field 'returnTimeTv'");
    target.returnTimeTv = finder.castView(view, R.id.return_time_tv, "field 'returnTimeTv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.layout_more_options, "field 'layoutMoreOptions'");
    target.layoutMoreOptions = finder.castView(view, R.id.layout_more_options, "field 'layoutMoreOptions'");
    view = finder.findRequiredView(source, R.id.detail_setting_list_layout, "field 'mSettingListLayout'");
    // The four setting panels are plain Views, assigned directly. The fragment only toggles their
    // visibility.
    target.mSettingListLayout = view;
    view = finder.findRequiredView(source, R.id.detail_setting_content_layout, "field 'mSettingContentLayout'");
    target.mSettingContentLayout = view;
    view = finder.findRequiredView(source, R.id.detail_setting_refund_layout, "field 'mSettingRefundLayout'");
    target.mSettingRefundLayout = view;
    view = finder.findRequiredView(source, R.id.detail_setting_change_layout, "field 'mSettingChangeLayout'");
    target.mSettingChangeLayout = view;
    view = finder.findRequiredView(source, R.id.refund_select_flight_rv, "field 'mRefundSelectFlightRv'");
    target.mRefundSelectFlightRv = finder.castView(view, R.id.refund_select_flight_rv, "field 'mRefundSelectFlightRv'");
    view = finder.findRequiredView(source, R.id.order_view_sv, "field 'mOrderViewSV'");
    target.mOrderViewSV = finder.castView(view, R.id.order_view_sv, "field 'mOrderViewSV'");
    view = finder.findRequiredView(source, R.id.red_dot, "field 'mDotViewIv'");
    target.mDotViewIv = finder.castView(view, R.id.red_dot, "field 'mDotViewIv'");
    view = finder.findRequiredView(source, R.id.refund_rl, "field 'mRefundRl'");
    target.mRefundRl = finder.castView(view, R.id.refund_rl, "field 'mRefundRl'");
    // The description keeps the field name exactly as declared, so binding errors match the source
    // name.
    view = finder.findRequiredView(source, R.id.OW_date_tv, "field 'OWDateTv'");
    target.OWDateTv = finder.castView(view, R.id.OW_date_tv, "field 'OWDateTv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payButton' and method 'onViewClick'");
    target.payButton = finder.castView(view, R.id.pay_btn, "field 'payButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.ticket_no_layout, "field 'mTicketNoLayout'");
    target.mTicketNoLayout = view;
    view = finder.findRequiredView(source, R.id.pnr_layout, "field 'mPnrLayout'");
    target.mPnrLayout = view;
    view = finder.findRequiredView(source, R.id.iti_layout, "field 'itiLl' and method 'onViewClick'");
    target.itiLl = finder.castView(view, R.id.iti_layout, "field 'itiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iti_header_layout, "field 'itiHeaderLl'");
    target.itiHeaderLl = finder.castView(view, R.id.iti_header_layout, "field 'itiHeaderLl'");
    view = finder.findRequiredView(source, R.id.iti_phone_tv, "field 'itiPhoneTv'");
    target.itiPhoneTv = finder.castView(view, R.id.iti_phone_tv, "field 'itiPhoneTv'");
    view = finder.findRequiredView(source, R.id.iti_user_name_tv, "field 'itiUserNameTV'");
    target.itiUserNameTV = finder.castView(view, R.id.iti_user_name_tv, "field 'itiUserNameTV'");
    view = finder.findRequiredView(source, R.id.pnr_tv, "field 'pnrTv'");
    target.pnrTv = finder.castView(view, R.id.pnr_tv, "field 'pnrTv'");
    view = finder.findRequiredView(source, R.id.pnr_iv, "field 'pnrIv'");
    target.pnrIv = view;
    view = finder.findRequiredView(source, R.id.pnr_btn, "field 'pnrBtn'");
    target.pnrBtn = view;
    view = finder.findRequiredView(source, R.id.ticket_no_tv, "field 'ticketNoTv'");
    target.ticketNoTv = finder.castView(view, R.id.ticket_no_tv, "field 'ticketNoTv'");
    view = finder.findRequiredView(source, R.id.ticket_no_iv, "field 'ticketNoIv'");
    target.ticketNoIv = view;
    view = finder.findRequiredView(source, R.id.ticket_no_btn, "field 'ticketNoBtn'");
    target.ticketNoBtn = view;
    // Ids bound only to a method are never stored on the target. The found view exists just to
    // receive a listener, and the description mentions only the method.
    view = finder.findRequiredView(source, R.id.flight_info_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.total_price_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_services_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_record_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Clicks on this layout also go to onViewClick, where they close the more-options overlay
    // through onBackPressed.
    view = finder.findRequiredView(source, R.id.detail_setting_layout, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.faq_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned; the click-only views have no field and are left
   * alone. Listeners still hold target until the views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so a new field added to bind needs a matching
    // line in this list.
    target.bookingNumberTv = null;
    target.bookingDateTv = null;
    target.contactRecyclerView = null;
    target.passengerRecyclerView = null;
    target.supplierRecyclerView = null;
    target.mHeaderMoreIv = null;
    target.otaLayout = null;
    target.orderStatusTv = null;
    target.departureCityTv = null;
    target.departureAirportTv = null;
    target.departureTimeTv = null;
    target.tripTypeIv = null;
    target.codeShareIv = null;
    target.returnCityTv = null;
    target.returnAirportTv = null;
    target.returnTimeTv = null;
    target.totalAmountTv = null;
    target.totalPriceTv = null;
    target.layoutMoreOptions = null;
    target.mSettingListLayout = null;
    target.mSettingContentLayout = null;
    target.mSettingRefundLayout = null;
    target.mSettingChangeLayout = null;
    target.mRefundSelectFlightRv = null;
    target.mOrderViewSV = null;
    target.mDotViewIv = null;
    target.mRefundRl = null;
    target.OWDateTv = null;
    target.payButton = null;
    target.divider = null;
    target.divider2 = null;
    target.mTicketNoLayout = null;
    target.mPnrLayout = null;
    target.itiLl = null;
    target.itiHeaderLl = null;
    target.itiPhoneTv = null;
    target.itiUserNameTV = null;
    target.pnrTv = null;
    target.pnrIv = null;
    target.pnrBtn = null;
    target.ticketNoTv = null;
    target.ticketNoIv = null;
    target.ticketNoBtn = null;
  }
}

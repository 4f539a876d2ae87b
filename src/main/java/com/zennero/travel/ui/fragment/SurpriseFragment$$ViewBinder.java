/*
 * Connects SurpriseFragment's view fields to the views of its inflated layout, and later clears
 * them. bind looks up each layout id in source through the ButterKnife Finder, casts the result to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null.
 * SurpriseFragment calls ButterKnife.bind with its inflated root in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

/**
 * The bounded type parameter lets the same binder fill a SurpriseFragment or any subclass of it.
 * Because it writes the fields directly, they must stay non-private and in this package.
 */
public class SurpriseFragment$$ViewBinder<T extends SurpriseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so none of these views is optional: a layout that
   * lacks any of the ids stops binding with an exception whose message carries the quoted field
   * description. The one local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds error messages. If a field is renamed, change both the
    // assignment and this text so that failures still name the right field.
    view = finder.findRequiredView(source, R.id.departure_code_tv, "field 'departureCodeTv'");
    target.departureCodeTv = finder.castView(view, R.id.departure_code_tv, "field 'departureCodeTv'");
    view = finder.findRequiredView(source, R.id.round_trip_iv, "field 'roundTripIv'");
    target.roundTripIv = finder.castView(view, R.id.round_trip_iv, "field 'roundTripIv'");
    view = finder.findRequiredView(source, R.id.return_code_tv, "field 'returnCodeTv'");
    target.returnCodeTv = finder.castView(view, R.id.return_code_tv, "field 'returnCodeTv'");
    // Id and field names differ here: read_accept_iv goes to acceptIv. The same happens for
    // coupon_amount_tv to couponCountTv and terms_condition_layout to termsLayout. The pairing
    // comes from these lines, not from matching names.
    view = finder.findRequiredView(source, R.id.read_accept_iv, "field 'acceptIv'");
    target.acceptIv = finder.castView(view, R.id.read_accept_iv, "field 'acceptIv'");
    view = finder.findRequiredView(source, R.id.read_accept_layout, "field 'readAcceptLayout'");
    target.readAcceptLayout = finder.castView(view, R.id.read_accept_layout, "field 'readAcceptLayout'");
    view = finder.findRequiredView(source, R.id.add_passenger_button_layout, "field 'addPassengerButtonLayout'");
    target.addPassengerButtonLayout = finder.castView(view, R.id.add_passenger_button_layout, "field 'addPassengerButtonLayout'");
    view = finder.findRequiredView(source, R.id.edit_passenger_button_layout, "field 'editPassengerButtonLayout'");
    target.editPassengerButtonLayout = finder.castView(view, R.id.edit_passenger_button_layout, "field 'editPassengerButtonLayout'");
    view = finder.findRequiredView(source, R.id.passenger_recycler_view, "field 'passengerRecyclerView'");
    target.passengerRecyclerView = finder.castView(view, R.id.passenger_recycler_view, "field 'passengerRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_contact_layout, "field 'addContactLayout'");
    target.addContactLayout = finder.castView(view, R.id.add_contact_layout, "field 'addContactLayout'");
    view = finder.findRequiredView(source, R.id.selected_contact_layout, "field 'selectedContactLayout'");
    target.selectedContactLayout = finder.castView(view, R.id.selected_contact_layout, "field 'selectedContactLayout'");
    view = finder.findRequiredView(source, R.id.edit_contact_layout, "field 'editContactLayout'");
    target.editContactLayout = finder.castView(view, R.id.edit_contact_layout, "field 'editContactLayout'");
    view = finder.findRequiredView(source, R.id.contact_name_tv, "field 'contactNameTv'");
    target.contactNameTv = finder.castView(view, R.id.contact_name_tv, "field 'contactNameTv'");
    view = finder.findRequiredView(source, R.id.contact_phone_tv, "field 'contactPhoneTv'");
    target.contactPhoneTv = finder.castView(view, R.id.contact_phone_tv, "field 'contactPhoneTv'");
    view = finder.findRequiredView(source, R.id.terms_condition_layout, "field 'termsLayout'");
    target.termsLayout = finder.castView(view, R.id.terms_condition_layout, "field 'termsLayout'");
    view = finder.findRequiredView(source, R.id.flight_info_layout, "field 'flightInfoLayout'");
    target.flightInfoLayout = finder.castView(view, R.id.flight_info_layout, "field 'flightInfoLayout'");
    view = finder.findRequiredView(source, R.id.coupon_price_tv, "field 'couponPriceTv'");
    target.couponPriceTv = finder.castView(view, R.id.coupon_price_tv, "field 'couponPriceTv'");
    view = finder.findRequiredView(source, R.id.coupon_rate_tv, "field 'couponRateTv'");
    target.couponRateTv = finder.castView(view, R.id.coupon_rate_tv, "field 'couponRateTv'");
    view = finder.findRequiredView(source, R.id.coupon_amount_tv, "field 'couponCountTv'");
    target.couponCountTv = finder.castView(view, R.id.coupon_amount_tv, "field 'couponCountTv'");
    view = finder.findRequiredView(source, R.id.coupon_cancel_btn, "field 'couponCancelBtn'");
    target.couponCancelBtn = finder.castView(view, R.id.coupon_cancel_btn, "field 'couponCancelBtn'");
    view = finder.findRequiredView(source, R.id.coupon_progress_bar, "field 'couponProgressBar'");
    target.couponProgressBar = finder.castView(view, R.id.coupon_progress_bar, "field 'couponProgressBar'");
    view = finder.findRequiredView(source, R.id.coupon_et, "field 'couponEt'");
    target.couponEt = finder.castView(view, R.id.coupon_et, "field 'couponEt'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.amount_price_tv, "field 'amountPriceTv'");
    target.amountPriceTv = finder.castView(view, R.id.amount_price_tv, "field 'amountPriceTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.my_coupons_layout, "field 'myCouponsLayout'");
    target.myCouponsLayout = finder.castView(view, R.id.my_coupons_layout, "field 'myCouponsLayout'");
    view = finder.findRequiredView(source, R.id.coupon_error_tv, "field 'couponErrorTv'");
    target.couponErrorTv = finder.castView(view, R.id.coupon_error_tv, "field 'couponErrorTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.ota_image1, "field 'otaImage1'");
    target.otaImage1 = finder.castView(view, R.id.ota_image1, "field 'otaImage1'");
    view = finder.findRequiredView(source, R.id.ota_image2, "field 'otaImage2'");
    target.otaImage2 = finder.castView(view, R.id.ota_image2, "field 'otaImage2'");
    view = finder.findRequiredView(source, R.id.ota_text2, "field 'otaText2'");
    target.otaText2 = finder.castView(view, R.id.ota_text2, "field 'otaText2'");
    view = finder.findRequiredView(source, R.id.ota_layout, "field 'otaLayout'");
    target.otaLayout = finder.castView(view, R.id.ota_layout, "field 'otaLayout'");
    // mSurpriseInfoSv is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.surprise_info_sv, "field 'mSurpriseInfoSv'");
    target.mSurpriseInfoSv = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // This is the last lookup. SurpriseFragment configures the SwipeRefreshLayout right after bind
    // returns, so it must be bound here.
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears each of the fields that bind set, in the same order, so the fragment keeps no views
   * after its view is destroyed. Callbacks that arrive after this point find these fields null
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.departureCodeTv = null;
    target.roundTripIv = null;
    target.returnCodeTv = null;
    target.acceptIv = null;
    target.readAcceptLayout = null;
    target.addPassengerButtonLayout = null;
    target.editPassengerButtonLayout = null;
    target.passengerRecyclerView = null;
    target.addContactLayout = null;
    target.selectedContactLayout = null;
    target.editContactLayout = null;
    target.contactNameTv = null;
    target.contactPhoneTv = null;
    target.termsLayout = null;
    target.flightInfoLayout = null;
    target.couponPriceTv = null;
    target.couponRateTv = null;
    target.couponCountTv = null;
    target.couponCancelBtn = null;
    target.couponProgressBar = null;
    target.couponEt = null;
    target.originalPriceTv = null;
    target.amountPriceTv = null;
    target.totalPriceTv = null;
    target.totalAmountTv = null;
    target.myCouponsLayout = null;
    target.couponErrorTv = null;
    target.submitBtn = null;
    target.otaImage1 = null;
    target.otaImage2 = null;
    target.otaText2 = null;
    target.otaLayout = null;
    // Only the 34 fields assigned in bind are cleared; the target's other state is left as it is.
    target.mSurpriseInfoSv = null;
    target.mSwipeRefreshLayout = null;
  }
}

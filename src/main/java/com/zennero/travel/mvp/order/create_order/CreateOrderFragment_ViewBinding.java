/*
 * Looks up the views of the order-creation fragment layout and stores them in fields of a
 * CreateOrderFragment, using the ButterKnife Unbinder contract. The constructor walks the inflated
 * layout under the given root view once. It stores typed references into the fragment and gives
 * sixteen views a debouncing click listener that forwards to the fragment's single onClick(View).
 * It then loads two colours, four drawables and a string from resources into the fragment.
 * unbind() reverses the view part: it clears the fragment's view fields, then detaches and drops
 * every listener view, and it may run only once per construction.
 */
package com.zennero.travel.mvp.order.create_order;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.rey.material.widget.ImageButton;

/**
 * Binding object for one CreateOrderFragment and one inflated view tree; its lifetime runs from
 * the constructor to a single call of unbind().
 */
public class CreateOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null first, so a null here is
     * how a second unbind() is detected.
     */
    private CreateOrderFragment target;

    /**
     * Each of these sixteen fields holds a view that received a click listener, so unbind() can
     * remove that listener. Several of them, such as viewReadAcceptLayout and viewFlightRl, have
     * no matching fragment field, and this is the only reference kept to them.
     */
    private View viewPriceLayout;
    private View viewSubmitBtn;
    private View viewHeaderOptionsIb;
    private View viewBookingFlightAbstractView;
    private View viewInsuranceLayout;
    private View viewToggleIv;
    private View viewAddItiRl;
    private View viewEditItiRl;
    private View viewMyBalanceTv;
    private View viewReadAcceptLayout;
    private View viewAddPassengerLayout;
    private View viewAddContactsLayout;
    private View viewMyCouponsLayout;
    private View viewFlightRl;
    private View viewPolicyFl;
    private View viewMyBalanceLayout;

    /**
     * Must run on the main thread, after the fragment's layout has been inflated; source is the
     * root of that layout, and every lookup below searches under it.
     */
    @UiThread
    public CreateOrderFragment_ViewBinding(final CreateOrderFragment target, View source) {
        this.target = target;

        // Reused scratch variable for each view that needs both a fragment field and a listener,
        // or a listener only.
        View view;
        // The required-view helpers throw IllegalStateException if the id is missing under source
        // or the view has another type, with the quoted field name in the message. Assignments
        // happen in order, so a failure part-way leaves the earlier fragment fields already set.
        target.otaLayout = Utils.findRequiredViewAsType(source, R.id.ota_layout, "field 'otaLayout'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.passengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_recycler_view, "field 'passengerRecyclerView'", RecyclerView.class);
        // findRequiredView with no class argument keeps the plain View type, so no cast check
        // happens for passengerShowLayout or the other untyped fields below.
        target.passengerShowLayout = Utils.findRequiredView(source, R.id.passenger_show_layout, "field 'passengerShowLayout'");
        target.myCouponsIv = Utils.findRequiredView(source, R.id.my_coupons_iv, "field 'myCouponsIv'");
        target.originalTicketTv = Utils.findRequiredViewAsType(source, R.id.original_ticket_tv, "field 'originalTicketTv'", TextView.class);
        target.baggagePriceTv = Utils.findRequiredViewAsType(source, R.id.baggage_price_tv, "field 'baggagePriceTv'", TextView.class);
        target.baggageRl = Utils.findRequiredViewAsType(source, R.id.baggage_layout, "field 'baggageRl'", RelativeLayout.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
        target.originalCostLayout = Utils.findRequiredViewAsType(source, R.id.original_cost_layout, "field 'originalCostLayout'", RelativeLayout.class);
        target.taxesTicketTv = Utils.findRequiredViewAsType(source, R.id.taxes_ticket_tv, "field 'taxesTicketTv'", TextView.class);
        target.taxesPriceTv = Utils.findRequiredViewAsType(source, R.id.taxes_price_tv, "field 'taxesPriceTv'", TextView.class);
        target.taxesLayout = Utils.findRequiredViewAsType(source, R.id.taxes_layout, "field 'taxesLayout'", RelativeLayout.class);
        target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
        target.couponRateTv = Utils.findRequiredViewAsType(source, R.id.coupon_rate_tv, "field 'couponRateTv'", TextView.class);
        target.couponCostLayout = Utils.findRequiredViewAsType(source, R.id.coupon_cost_layout, "field 'couponCostLayout'", RelativeLayout.class);
        target.cashBackPriceTv = Utils.findRequiredViewAsType(source, R.id.cash_back_price_tv, "field 'cashBackPriceTv'", TextView.class);
        target.cashBackLayout = Utils.findRequiredViewAsType(source, R.id.cash_back_layout, "field 'cashBackLayout'", RelativeLayout.class);
        target.readAcceptIv = Utils.findRequiredViewAsType(source, R.id.read_accept_iv, "field 'readAcceptIv'", ImageView.class);
        target.readAcceptTv = Utils.findRequiredViewAsType(source, R.id.read_accept_tv, "field 'readAcceptTv'", TextView.class);
        target.magicTermRl = Utils.findRequiredViewAsType(source, R.id.magic_rl, "field 'magicTermRl'", RelativeLayout.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.priceUpdateTv = Utils.findRequiredViewAsType(source, R.id.price_update_view, "field 'priceUpdateTv'", CornerTextView.class);
        // The description names both the field and the method, so a lookup failure reports both
        // bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onClick'");
        target.priceLayout = view;
        // The same view object goes into the fragment field and into viewPriceLayout; the second
        // reference is the one unbind() uses to detach the listener.
        viewPriceLayout = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so quick double taps reach doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick, so the fragment has
                // to tell the sources apart by v, typically by its id.
                target.onClick(v);
            }
        });
        target.priceLoadingLayout = Utils.findRequiredView(source, R.id.price_loading_layout, "field 'priceLoadingLayout'");
        target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        // Lookup and cast are split here: the uncast view is kept for the listener, while the
        // fragment field gets the ProgressButton type, and castView throws if the view is not one.
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", ProgressButton.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.surpriseInfoSv = Utils.findRequiredViewAsType(source, R.id.surprise_info_sv, "field 'surpriseInfoSv'", ScrollView.class);
        target.surpriseLayout = Utils.findRequiredViewAsType(source, R.id.surprise_layout, "field 'surpriseLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'mHeaderMoreIv' and method 'onClick'");
        // ImageButton here is the com.rey.material widget imported above, not
        // android.widget.ImageButton; the layout's view must match that class or the cast fails.
        target.mHeaderMoreIv = Utils.castView(view, R.id.header_options_ib, "field 'mHeaderMoreIv'", ImageButton.class);
        viewHeaderOptionsIb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment sees this view only as a RelativeLayout, whatever subclass the layout
        // declares, and it also routes its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.booking_flight_abstract_view, "field 'flightAbstractView' and method 'onClick'");
        target.flightAbstractView = Utils.castView(view, R.id.booking_flight_abstract_view, "field 'flightAbstractView'", RelativeLayout.class);
        viewBookingFlightAbstractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
        target.passengerTv = Utils.findRequiredViewAsType(source, R.id.passenger_tv, "field 'passengerTv'", TextView.class);
        target.selectedContactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'selectedContactLayout'", RelativeLayout.class);
        target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contactNameTv'", TextView.class);
        target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contact_phone_tv, "field 'contactPhoneTv'", TextView.class);
        // couponLayout, itiLine, itineraryView and onlyInvoicesLl are plain View fields; the
        // quoted names follow the fragment's field names, which differ from the ids in some cases,
        // such as itineraryView on travel_itinerary_layout2.
        target.couponLayout = Utils.findRequiredView(source, R.id.coupon_ll, "field 'couponLayout'");
        target.itiLine = Utils.findRequiredView(source, R.id.iti_line, "field 'itiLine'");
        target.itineraryView = Utils.findRequiredView(source, R.id.travel_itinerary_layout2, "field 'itineraryView'");
        target.onlyInvoicesLl = Utils.findRequiredView(source, R.id.only_invoices_ll, "field 'onlyInvoicesLl'");
        // insuranceView is kept as a plain View yet is clickable; its clicks arrive at onClick
        // with the insurance_layout view as the argument.
        view = Utils.findRequiredView(source, R.id.insurance_layout, "field 'insuranceView' and method 'onClick'");
        target.insuranceView = view;
        viewInsuranceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field selectIv is bound to id toggle_iv; onClick receives the view with id
        // toggle_iv, not a value derived from the field name.
        view = Utils.findRequiredView(source, R.id.toggle_iv, "field 'selectIv' and method 'onClick'");
        target.selectIv = Utils.castView(view, R.id.toggle_iv, "field 'selectIv'", ImageView.class);
        viewToggleIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itiDetialLl = Utils.findRequiredViewAsType(source, R.id.iti_detail_ll, "field 'itiDetialLl'", LinearLayout.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_tv2, "field 'addTv'", TextView.class);
        // addRl and editRl each get their own listener; both forward to the same onClick, where
        // the id separates add from edit.
        view = Utils.findRequiredView(source, R.id.add_iti_rl, "field 'addRl' and method 'onClick'");
        target.addRl = Utils.castView(view, R.id.add_iti_rl, "field 'addRl'", RelativeLayout.class);
        viewAddItiRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_iti_rl, "field 'editRl' and method 'onClick'");
        target.editRl = Utils.castView(view, R.id.edit_iti_rl, "field 'editRl'", RelativeLayout.class);
        viewEditItiRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Text views of the itinerary detail block, bound by id; editTV comes from
        // travel_itinerary_tv3 and addTv above from travel_itinerary_tv2.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.iti_name_tv, "field 'nameTv'", TextView.class);
        target.phoneTV = Utils.findRequiredViewAsType(source, R.id.iti_phone_tv, "field 'phoneTV'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.iti_address_tv, "field 'addressTv'", TextView.class);
        target.editTV = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_tv3, "field 'editTV'", TextView.class);
        target.insuranceTravelTv = Utils.findRequiredViewAsType(source, R.id.insurance_travel_tv, "field 'insuranceTravelTv'", TextView.class);
        target.insuranceDelayTv = Utils.findRequiredViewAsType(source, R.id.insurance_delay_tv, "field 'insuranceDelayTv'", TextView.class);
        target.insuranceTravelTv2 = Utils.findRequiredViewAsType(source, R.id.insurance_travel_tv2, "field 'insuranceTravelTv2'", TextView.class);
        target.insuranceDelayTv2 = Utils.findRequiredViewAsType(source, R.id.insurance_delay_tv2, "field 'insuranceDelayTv2'", TextView.class);
        target.accidentRl = Utils.findRequiredViewAsType(source, R.id.insurance_travel_layout, "field 'accidentRl'", RelativeLayout.class);
        target.delayRl = Utils.findRequiredViewAsType(source, R.id.insurance_delay_layout, "field 'delayRl'", RelativeLayout.class);
        target.insuranceRl = Utils.findRequiredViewAsType(source, R.id.insurance_cost_layout, "field 'insuranceRl'", RelativeLayout.class);
        target.insuranceTv = Utils.findRequiredViewAsType(source, R.id.insurance_rate_tv, "field 'insuranceTv'", TextView.class);
        target.insurancePriceTv = Utils.findRequiredViewAsType(source, R.id.insurance_price_tv, "field 'insurancePriceTv'", TextView.class);
        // insuranceDivider and priceDetailLayout stay untyped, while the insurance and price text
        // views around them are checked against TextView.
        target.insuranceDivider = Utils.findRequiredView(source, R.id.insurance_line, "field 'insuranceDivider'");
        target.priceDetailLayout = Utils.findRequiredView(source, R.id.price_detail_layout, "field 'priceDetailLayout'");
        target.leftTicket = Utils.findRequiredViewAsType(source, R.id.left_ticket_tv, "field 'leftTicket'", TextView.class);
        target.priceDetailTv = Utils.findRequiredViewAsType(source, R.id.price_detail_tv, "field 'priceDetailTv'", TextView.class);
        target.insuranceTv2 = Utils.findRequiredViewAsType(source, R.id.insurance_tv2, "field 'insuranceTv2'", TextView.class);
        target.insuranceiv = Utils.findRequiredViewAsType(source, R.id.insurance_iv2, "field 'insuranceiv'", ImageView.class);
        target.otaTv = Utils.findRequiredViewAsType(source, R.id.ota_text1, "field 'otaTv'", TextView.class);
        // titleRl is bound to surprise_layout_header and bootomLine to bottom_line; the field
        // spellings are used as the fragment declares them.
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.surprise_layout_header, "field 'titleRl'", RelativeLayout.class);
        target.bootomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bootomLine'");
        // Three parallel groups, part1 to part3, each with a container, a CornerTextView label, a
        // date and a city text view; the three ids of each group follow the same pattern.
        target.part1Rl = Utils.findRequiredViewAsType(source, R.id.part1, "field 'part1Rl'", RelativeLayout.class);
        target.part1Tv = Utils.findRequiredViewAsType(source, R.id.part1_tv, "field 'part1Tv'", CornerTextView.class);
        target.part1DateTv = Utils.findRequiredViewAsType(source, R.id.part1_date, "field 'part1DateTv'", TextView.class);
        target.part1CityTv = Utils.findRequiredViewAsType(source, R.id.part1_city, "field 'part1CityTv'", TextView.class);
        target.part2Rl = Utils.findRequiredViewAsType(source, R.id.part2, "field 'part2Rl'", RelativeLayout.class);
        target.part2Tv = Utils.findRequiredViewAsType(source, R.id.part2_tv, "field 'part2Tv'", CornerTextView.class);
        target.part2DateTv = Utils.findRequiredViewAsType(source, R.id.part2_date, "field 'part2DateTv'", TextView.class);
        target.part2CityTv = Utils.findRequiredViewAsType(source, R.id.part2_city, "field 'part2CityTv'", TextView.class);
        target.part3Rl = Utils.findRequiredViewAsType(source, R.id.part3, "field 'part3Rl'", RelativeLayout.class);
        target.part3Tv = Utils.findRequiredViewAsType(source, R.id.part3_tv, "field 'part3Tv'", CornerTextView.class);
        target.part3DateTv = Utils.findRequiredViewAsType(source, R.id.part3_date, "field 'part3DateTv'", TextView.class);
        target.part3CityTv = Utils.findRequiredViewAsType(source, R.id.part3_city, "field 'part3CityTv'", TextView.class);
        target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
        target.arrowIv2 = Utils.findRequiredViewAsType(source, R.id.arrow_iv2, "field 'arrowIv2'", ImageView.class);
        target.myCouponsTv = Utils.findRequiredViewAsType(source, R.id.my_coupons_tv, "field 'myCouponsTv'", TextView.class);
        // my_balance_tv is clickable here and my_balance_layout is clickable further down, so a
        // tap can arrive at onClick from either view, depending on which one takes the touch.
        view = Utils.findRequiredView(source, R.id.my_balance_tv, "field 'myBalanceTv' and method 'onClick'");
        target.myBalanceTv = Utils.castView(view, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
        viewMyBalanceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Balance, cash-back and exchange views are bound with no listener; the fragment only
        // updates them.
        target.balanceCheckIv = Utils.findRequiredViewAsType(source, R.id.balance_check_iv, "field 'balanceCheckIv'", ImageView.class);
        target.balanceHintTv = Utils.findRequiredViewAsType(source, R.id.balance_hint_tv, "field 'balanceHintTv'", TextView.class);
        target.balanceUseTv = Utils.findRequiredViewAsType(source, R.id.balance_use_tv, "field 'balanceUseTv'", TextView.class);
        target.balanceHintSpaceView = Utils.findRequiredView(source, R.id.balance_hint_space_view, "field 'balanceHintSpaceView'");
        target.cashBackLLayout = Utils.findRequiredView(source, R.id.cash_back_ll, "field 'cashBackLLayout'");
        target.cashBackNoticeTv = Utils.findRequiredViewAsType(source, R.id.cash_back_notice_tv, "field 'cashBackNoticeTv'", TextView.class);
        target.exchangePriceTv = Utils.findRequiredViewAsType(source, R.id.exchange_price_tv, "field 'exchangePriceTv'", TextView.class);
        target.mExchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'mExchangeTv'", TextView.class);
        // From here on the views get a listener but no fragment field; the description names only
        // the method, so a missing id reports that onClick could not be bound.
        view = Utils.findRequiredView(source, R.id.read_accept_layout, "method 'onClick'");
        viewReadAcceptLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // add_passenger_layout and add_contacts_layout follow the same pattern; the fragment can
        // reach them only through the v passed to onClick.
        view = Utils.findRequiredView(source, R.id.add_passenger_layout, "method 'onClick'");
        viewAddPassengerLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_contacts_layout, "method 'onClick'");
        viewAddContactsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_coupons_layout, "method 'onClick'");
        viewMyCouponsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_rl, "method 'onClick'");
        viewFlightRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // policy_fl is bound as a plain View, so any view type in the layout is accepted.
        view = Utils.findRequiredView(source, R.id.policy_fl, "method 'onClick'");
        viewPolicyFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener; after this line all sixteen view fields declared at the top are non-null,
        // which unbind() relies on when it calls setOnClickListener(null) on each without a null
        // check.
        view = Utils.findRequiredView(source, R.id.my_balance_layout, "method 'onClick'");
        viewMyBalanceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Resources are loaded through the context of the root view, so they follow that view's
        // configuration and theme.
        Context context = source.getContext();
        // Resources is fetched only for the string lookup; colours and drawables go through
        // ContextCompat.
        Resources resources = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int, so red and green are plain colour
        // values ready for setTextColor-style calls.
        target.red = ContextCompat.getColor(context, R.color.bg_color_FF432F);
        target.green = ContextCompat.getColor(context, R.color.bg_color_78C800);
        // Two pairs of drawables, check states and arrow directions, for the fragment to swap
        // between; unbind() does not clear these or the colours and string.
        target.uncheckDrawable = ContextCompat.getDrawable(context, R.drawable.img_uncheck);
        target.checkDrawable = ContextCompat.getDrawable(context, R.drawable.img_check3);
        target.arrowDownDrawable = ContextCompat.getDrawable(context, R.drawable.img_20x_arrow_down);
        target.arrowUpDrawable = ContextCompat.getDrawable(context, R.drawable.img_20x_arrow_up);
        // Loads the R.string.dot resource as a String into the fragment.
        target.dot = resources.getString(R.string.dot);
    }

    /**
     * Subclasses that override this must call super, or the view fields and listeners are left in
     * place.
     */
    @CallSuper
    @Override
    public void unbind() {
        CreateOrderFragment target = this.target;
        // Guard for a second call: target is already null, so the bindings were cleared and
        // calling again throws instead of touching views that are no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so the guard trips on any later call even if one of the
        // steps below throws.
        this.target = null;

        // Nulls every view field the constructor assigned, so the fragment no longer holds views
        // from a layout that is going away; red, green, the drawables and dot keep their values.
        target.otaLayout = null;
        target.mTitleTv = null;
        target.passengerRecyclerView = null;
        target.passengerShowLayout = null;
        target.myCouponsIv = null;
        target.originalTicketTv = null;
        target.baggagePriceTv = null;
        target.baggageRl = null;
        target.originalPriceTv = null;
        target.originalCostLayout = null;
        target.taxesTicketTv = null;
        target.taxesPriceTv = null;
        target.taxesLayout = null;
        target.couponPriceTv = null;
        target.couponRateTv = null;
        target.couponCostLayout = null;
        target.cashBackPriceTv = null;
        target.cashBackLayout = null;
        target.readAcceptIv = null;
        target.readAcceptTv = null;
        target.magicTermRl = null;
        target.totalPriceTv = null;
        target.priceUpdateTv = null;
        target.priceLayout = null;
        target.priceLoadingLayout = null;
        target.totalAmountTv = null;
        target.submitBtn = null;
        target.surpriseInfoSv = null;
        target.surpriseLayout = null;
        target.mHeaderMoreIv = null;
        target.flightAbstractView = null;
        target.contactTv = null;
        target.passengerTv = null;
        target.selectedContactLayout = null;
        target.contactNameTv = null;
        target.contactPhoneTv = null;
        target.couponLayout = null;
        target.itiLine = null;
        target.itineraryView = null;
        target.onlyInvoicesLl = null;
        target.insuranceView = null;
        target.selectIv = null;
        target.itiDetialLl = null;
        target.addTv = null;
        target.addRl = null;
        target.editRl = null;
        target.nameTv = null;
        target.phoneTV = null;
        target.addressTv = null;
        target.editTV = null;
        target.insuranceTravelTv = null;
        target.insuranceDelayTv = null;
        target.insuranceTravelTv2 = null;
        target.insuranceDelayTv2 = null;
        target.accidentRl = null;
        target.delayRl = null;
        target.insuranceRl = null;
        target.insuranceTv = null;
        target.insurancePriceTv = null;
        target.insuranceDivider = null;
        target.priceDetailLayout = null;
        target.leftTicket = null;
        target.priceDetailTv = null;
        target.insuranceTv2 = null;
        target.insuranceiv = null;
        target.otaTv = null;
        target.titleRl = null;
        target.bootomLine = null;
        target.part1Rl = null;
        target.part1Tv = null;
        target.part1DateTv = null;
        target.part1CityTv = null;
        target.part2Rl = null;
        target.part2Tv = null;
        target.part2DateTv = null;
        target.part2CityTv = null;
        target.part3Rl = null;
        target.part3Tv = null;
        target.part3DateTv = null;
        target.part3CityTv = null;
        target.arrowIv = null;
        target.arrowIv2 = null;
        target.myCouponsTv = null;
        target.myBalanceTv = null;
        target.balanceCheckIv = null;
        target.balanceHintTv = null;
        target.balanceUseTv = null;
        target.balanceHintSpaceView = null;
        target.cashBackLLayout = null;
        target.cashBackNoticeTv = null;
        target.exchangePriceTv = null;
        target.mExchangeTv = null;

        // Each listener is an anonymous class holding this binding and the fragment, so removing
        // it keeps a view that outlives the binding from holding the fragment. Only then is the
        // view reference dropped.
        viewPriceLayout.setOnClickListener(null);
        viewPriceLayout = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewHeaderOptionsIb.setOnClickListener(null);
        viewHeaderOptionsIb = null;
        viewBookingFlightAbstractView.setOnClickListener(null);
        viewBookingFlightAbstractView = null;
        viewInsuranceLayout.setOnClickListener(null);
        viewInsuranceLayout = null;
        viewToggleIv.setOnClickListener(null);
        viewToggleIv = null;
        viewAddItiRl.setOnClickListener(null);
        viewAddItiRl = null;
        viewEditItiRl.setOnClickListener(null);
        viewEditItiRl = null;
        viewMyBalanceTv.setOnClickListener(null);
        viewMyBalanceTv = null;
        // The views that had only a method binding are detached the same way; their view* field
        // was the only reference this class kept to them.
        viewReadAcceptLayout.setOnClickListener(null);
        viewReadAcceptLayout = null;
        viewAddPassengerLayout.setOnClickListener(null);
        viewAddPassengerLayout = null;
        viewAddContactsLayout.setOnClickListener(null);
        viewAddContactsLayout = null;
        viewMyCouponsLayout.setOnClickListener(null);
        viewMyCouponsLayout = null;
        viewFlightRl.setOnClickListener(null);
        viewFlightRl = null;
        viewPolicyFl.setOnClickListener(null);
        viewPolicyFl = null;
        viewMyBalanceLayout.setOnClickListener(null);
        viewMyBalanceLayout = null;
    }
}

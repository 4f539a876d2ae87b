/*
 * Copies each view of an inflated flight-detail row into the matching field of a
 * FlightDetailRender.ViewHolder, and can later null those fields again. The constructor does every
 * lookup up front and keeps the holder in target. unbind reads and clears target, then empties the
 * same set of fields, so the two methods must always list the same fields. ButterKnife.bind on a
 * ViewHolder finds this class by its binary name, FlightDetailRender$ViewHolder plus the
 * _ViewBinding suffix, so renaming either side breaks that link.
 */
package com.zennero.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightDetailRender$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after unbind, and that null is what
     * marks the bindings as cleared.
     */
    private FlightDetailRender.ViewHolder target;

    /**
     * Runs on the UI thread because it touches views. Each call searches source's tree for the id,
     * casts the view to the given class and stores it. The quoted string only names the field in
     * the exception ButterKnife throws when an id is absent or the view has another type, so one
     * missing view aborts the constructor with the earlier fields already set.
     */
    @UiThread
    public FlightDetailRender$ViewHolder_ViewBinding(FlightDetailRender.ViewHolder target, View source) {
        this.target = target;

        target.transferInfo = Utils.findRequiredViewAsType(source, R.id.transfer_info, "field 'transferInfo'", TextView.class);
        target.flightNoTv = Utils.findRequiredViewAsType(source, R.id.flight_no_tv, "field 'flightNoTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.stopTimeTv = Utils.findRequiredViewAsType(source, R.id.stop_time_tv, "field 'stopTimeTv'", TextView.class);
        // exchangeTv holds a LinearLayout container, and FlightDetailRender only toggles its
        // visibility. The class passed here must match the field's declared type in ViewHolder, or
        // the cast fails.
        target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", LinearLayout.class);
        target.orgIv = Utils.findRequiredViewAsType(source, R.id.org_iv, "field 'orgIv'", ImageView.class);
        target.dstIv = Utils.findRequiredViewAsType(source, R.id.dst_iv, "field 'dstIv'", ImageView.class);
        target.orgTimeTv = Utils.findRequiredViewAsType(source, R.id.org_time_tv, "field 'orgTimeTv'", TextView.class);
        target.orgAirportTv = Utils.findRequiredViewAsType(source, R.id.org_airport_tv, "field 'orgAirportTv'", TextView.class);
        target.airlineIv = Utils.findRequiredViewAsType(source, R.id.airline_iv, "field 'airlineIv'", ImageView.class);
        target.airlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'airlineTv'", TextView.class);
        target.shareCodeIv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeIv'", ImageView.class);
        target.actualAirlineChildLl = Utils.findRequiredViewAsType(source, R.id.actual_airline_child_ll, "field 'actualAirlineChildLl'", LinearLayout.class);
        target.actualAirlineIv = Utils.findRequiredViewAsType(source, R.id.actual_airline_iv, "field 'actualAirlineIv'", ImageView.class);
        target.actualOrgAirlineTv = Utils.findRequiredViewAsType(source, R.id.actual_org_airline_tv, "field 'actualOrgAirlineTv'", TextView.class);
        target.actualAirlineRl = Utils.findRequiredViewAsType(source, R.id.actual_airline_rl, "field 'actualAirlineRl'", RelativeLayout.class);
        target.flightActualTv = Utils.findRequiredViewAsType(source, R.id.flight_actual_tv, "field 'flightActualTv'", TextView.class);
        target.dstAirportTv = Utils.findRequiredViewAsType(source, R.id.dst_airport_tv, "field 'dstAirportTv'", TextView.class);
        target.dstTimeTv = Utils.findRequiredViewAsType(source, R.id.dst_time_tv, "field 'dstTimeTv'", TextView.class);
        target.orgDayAddTv = Utils.findRequiredViewAsType(source, R.id.org_day_add_tv, "field 'orgDayAddTv'", TextView.class);
        target.dstDayAddTv = Utils.findRequiredViewAsType(source, R.id.dst_day_add_tv, "field 'dstDayAddTv'", TextView.class);
        // policyRl and policyTitleRl come from the row layout's own policy_layout and
        // policy_title_rl_2 ids, not from the screen-level policy blocks that FlightDetailRender
        // looks up separately.
        target.policyRl = Utils.findRequiredViewAsType(source, R.id.policy_layout, "field 'policyRl'", RelativeLayout.class);
        target.policyTitleRl = Utils.findRequiredViewAsType(source, R.id.policy_title_rl_2, "field 'policyTitleRl'", RelativeLayout.class);
        target.stopRl = Utils.findRequiredViewAsType(source, R.id.stop_rl, "field 'stopRl'", RelativeLayout.class);
        target.flightStyleTv = Utils.findRequiredViewAsType(source, R.id.flight_style_tv, "field 'flightStyleTv'", TextView.class);
        target.flightAgeTv = Utils.findRequiredViewAsType(source, R.id.flight_age_tv, "field 'flightAgeTv'", TextView.class);
        target.flightClassTv = Utils.findRequiredViewAsType(source, R.id.flight_class_tv, "field 'flightClassTv'", TextView.class);
        target.flightRateTv = Utils.findRequiredViewAsType(source, R.id.flight_rate_tv, "field 'flightRateTv'", TextView.class);
        target.flightStopTv = Utils.findRequiredViewAsType(source, R.id.flight_stop_tv, "field 'flightStopTv'", TextView.class);
        // space_1 and space_2 are spacer TextViews whose visibility FlightDetailRender derives
        // from the neighbouring info fields.
        target.space_1 = Utils.findRequiredViewAsType(source, R.id.space_1, "field 'space_1'", TextView.class);
        target.space_2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'space_2'", TextView.class);
        target.flightClassTv2 = Utils.findRequiredViewAsType(source, R.id.flight_class_tv2, "field 'flightClassTv2'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.dateDstTv = Utils.findRequiredViewAsType(source, R.id.date_dst_tv, "field 'dateDstTv'", TextView.class);
    }

    /**
     * Releases the row's views. A second call throws IllegalStateException because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        FlightDetailRender.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above rejects any repeat call.
        this.target = null;

        // Every field assigned in the constructor is nulled here so the holder stops referencing
        // the row's views. A field added to the constructor without a matching line here stays
        // referenced.
        target.transferInfo = null;
        target.flightNoTv = null;
        target.durationTv = null;
        target.stopTimeTv = null;
        target.exchangeTv = null;
        target.orgIv = null;
        target.dstIv = null;
        target.orgTimeTv = null;
        target.orgAirportTv = null;
        target.airlineIv = null;
        target.airlineTv = null;
        target.shareCodeIv = null;
        target.actualAirlineChildLl = null;
        target.actualAirlineIv = null;
        target.actualOrgAirlineTv = null;
        target.actualAirlineRl = null;
        target.flightActualTv = null;
        target.dstAirportTv = null;
        target.dstTimeTv = null;
        target.orgDayAddTv = null;
        target.dstDayAddTv = null;
        target.policyRl = null;
        target.policyTitleRl = null;
        target.stopRl = null;
        target.flightStyleTv = null;
        target.flightAgeTv = null;
        target.flightClassTv = null;
        target.flightRateTv = null;
        target.flightStopTv = null;
        target.space_1 = null;
        target.space_2 = null;
        target.flightClassTv2 = null;
        target.dateTv = null;
        target.dateDstTv = null;
    }
}

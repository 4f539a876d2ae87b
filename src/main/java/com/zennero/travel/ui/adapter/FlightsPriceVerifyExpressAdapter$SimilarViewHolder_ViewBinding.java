/*
 * Fills the view fields of a similar-flight row holder from its inflated layout and clears them
 * again when the row is released. The constructor looks up thirty-nine views by id inside source.
 * These form an outbound block (times, airport labels, timeline, stop text, cross-day label), a
 * parallel block whose fields end in 2, and price, seat-class, airline-logo, duration, spacing,
 * divider and cashback views. unbind must follow the constructor and can run once. Both methods
 * walk the same field set, so a new view needs an entry in each.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightsPriceVerifyExpressAdapter$SimilarViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. The constructor sets it and unbind sets it back to null, and
     * that null is how a repeated unbind is detected.
     */
    private FlightsPriceVerifyExpressAdapter.SimilarViewHolder target;

    /**
     * Runs on the UI thread with source as the row's root view. Every lookup throws if the id is
     * absent or the view is not the requested class, naming the field in the message, so the
     * layout and the holder's fields must stay in step.
     */
    @UiThread
    public FlightsPriceVerifyExpressAdapter$SimilarViewHolder_ViewBinding(FlightsPriceVerifyExpressAdapter.SimilarViewHolder target, View source) {
        this.target = target;

        // Outbound block: the adapter fills these from the first voyage of each similar flight for
        // both trip types.
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        target.mVoyageIv = Utils.findRequiredViewAsType(source, R.id.voyage_iv, "field 'mVoyageIv'", ImageView.class);
        target.mDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mDepartureTimeTv'", TextView.class);
        target.mZhDepartureCodeTv = Utils.findRequiredViewAsType(source, R.id.zh_departure_code_tv, "field 'mZhDepartureCodeTv'", TextView.class);
        target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.timeline_view, "field 'mTimelineView'", ImageView.class);
        target.mChangeAirportTv = Utils.findRequiredViewAsType(source, R.id.change_airport_tv, "field 'mChangeAirportTv'", TextView.class);
        target.mStopTv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'mStopTv'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'mArriveTimeTv'", TextView.class);
        target.mArriveDayTv = Utils.findRequiredViewAsType(source, R.id.arrive_day_tv, "field 'mArriveDayTv'", TextView.class);
        target.mZhArriveCodeTv = Utils.findRequiredViewAsType(source, R.id.zh_arrive_code_tv, "field 'mZhArriveCodeTv'", TextView.class);
        // Fields ending in 2 mirror the outbound ones above. The adapter fills and shows them from
        // the second voyage only when the saved search is not one-way, and hides that block
        // otherwise.
        target.mVoyageIv2 = Utils.findRequiredViewAsType(source, R.id.voyage_iv2, "field 'mVoyageIv2'", ImageView.class);
        target.mDepartureTimeTv2 = Utils.findRequiredViewAsType(source, R.id.departure_time_tv2, "field 'mDepartureTimeTv2'", TextView.class);
        target.mZhDepartureCodeTv2 = Utils.findRequiredViewAsType(source, R.id.zh_departure_code_tv2, "field 'mZhDepartureCodeTv2'", TextView.class);
        target.mTimelineView2 = Utils.findRequiredViewAsType(source, R.id.timeline_view2, "field 'mTimelineView2'", ImageView.class);
        target.mChangeAirportTv2 = Utils.findRequiredViewAsType(source, R.id.change_airport_tv2, "field 'mChangeAirportTv2'", TextView.class);
        target.mStopTv2 = Utils.findRequiredViewAsType(source, R.id.stop_tv2, "field 'mStopTv2'", TextView.class);
        target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relative_layout2, "field 'mRelativeLayout2'", RelativeLayout.class);
        target.mArriveTimeTv2 = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv2, "field 'mArriveTimeTv2'", TextView.class);
        target.mArriveDayTv2 = Utils.findRequiredViewAsType(source, R.id.arrive_day_tv2, "field 'mArriveDayTv2'", TextView.class);
        target.mZhArriveCodeTv2 = Utils.findRequiredViewAsType(source, R.id.zh_arrive_code_tv2, "field 'mZhArriveCodeTv2'", TextView.class);
        // The views from here down to the divider are shared by the whole row rather than tied to
        // one voyage: price, seat class, airline logos, duration, supplier hints and layout
        // containers.
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
        target.mFlightsPriceTv = Utils.findRequiredViewAsType(source, R.id.flight_price_tv, "field 'mFlightsPriceTv'", TextView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        target.mSeatClassTv = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'mSeatClassTv'", TextView.class);
        target.mCodeShareIv = Utils.findRequiredViewAsType(source, R.id.code_share_iv, "field 'mCodeShareIv'", ImageView.class);
        target.mStopoverIv = Utils.findRequiredViewAsType(source, R.id.stopover_iv, "field 'mStopoverIv'", ImageView.class);
        target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
        target.mHintSeatClass = Utils.findRequiredViewAsType(source, R.id.hint_seat_class, "field 'mHintSeatClass'", TextView.class);
        target.mHintSeatClass2 = Utils.findRequiredViewAsType(source, R.id.hint_seat_class2, "field 'mHintSeatClass2'", TextView.class);
        // The card's root view, on which the adapter sets the row's click handler.
        target.mFlightResultCardView = Utils.findRequiredViewAsType(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'", RelativeLayout.class);
        target.mUpperRl = Utils.findRequiredViewAsType(source, R.id.upper_rl, "field 'mUpperRl'", RelativeLayout.class);
        target.mLowerRl = Utils.findRequiredViewAsType(source, R.id.lower_rl, "field 'mLowerRl'", RelativeLayout.class);
        // Space is the support-library widget, matching the type the holder declares.
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.mStopTimelineView = Utils.findRequiredViewAsType(source, R.id.stop_timeline_view, "field 'mStopTimelineView'", TextView.class);
        target.mStopTimelineView2 = Utils.findRequiredViewAsType(source, R.id.stop_timeline_view2, "field 'mStopTimelineView2'", TextView.class);
        target.mAirlineInfoLl = Utils.findRequiredViewAsType(source, R.id.airline_info_ll, "field 'mAirlineInfoLl'", RelativeLayout.class);
        // The divider is looked up as a plain View with no type check, because the holder declares
        // it as View. The adapter hides it on the last row.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        // The same cash_back_tv id appears in the express row layout; here it holds the cashback
        // label of a similar flight.
        target.mCashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'mCashBackTv'", TextView.class);
    }

    /**
     * target is read and nulled before any field is cleared, so a second call throws
     * IllegalStateException rather than touching a holder that is already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        FlightsPriceVerifyExpressAdapter.SimilarViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is cleared so the holder stops referencing the row's views. This list must
        // match the constructor's list, or a view stays referenced after unbinding.
        target.mArrowIv = null;
        target.mVoyageIv = null;
        target.mDepartureTimeTv = null;
        target.mZhDepartureCodeTv = null;
        target.mTimelineView = null;
        target.mChangeAirportTv = null;
        target.mStopTv = null;
        target.mRelativeLayout = null;
        target.mArriveTimeTv = null;
        target.mArriveDayTv = null;
        target.mZhArriveCodeTv = null;
        target.mVoyageIv2 = null;
        target.mDepartureTimeTv2 = null;
        target.mZhDepartureCodeTv2 = null;
        target.mTimelineView2 = null;
        target.mChangeAirportTv2 = null;
        target.mStopTv2 = null;
        target.mRelativeLayout2 = null;
        target.mArriveTimeTv2 = null;
        target.mArriveDayTv2 = null;
        target.mZhArriveCodeTv2 = null;
        target.mTimeLl = null;
        target.mFlightsPriceTv = null;
        target.mTotalPriceTv = null;
        target.mSeatClassTv = null;
        target.mCodeShareIv = null;
        target.mStopoverIv = null;
        target.mDurationTv = null;
        target.mHintSeatClass = null;
        target.mHintSeatClass2 = null;
        target.mFlightResultCardView = null;
        target.mUpperRl = null;
        target.mLowerRl = null;
        target.mSpace = null;
        target.mStopTimelineView = null;
        target.mStopTimelineView2 = null;
        target.mAirlineInfoLl = null;
        target.mDivider = null;
        target.mCashBackTv = null;
    }
}

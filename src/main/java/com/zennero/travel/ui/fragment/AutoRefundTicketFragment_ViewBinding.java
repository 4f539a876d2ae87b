/*
 * Binds the views of a flight refund screen's inflated layout into fields of the target fragment,
 * and routes taps on five of those views to the fragment's single onViewClicked handler. The
 * constructor must run on the UI thread with the inflated root as source, and it finishes before
 * the fragment uses any bound field. Each lookup fails with an exception quoting its description
 * string if the id is absent or the view has the wrong type. unbind reverses the work: it nulls
 * the fragment's view fields, detaches every listener set here, and refuses a second call.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class AutoRefundTicketFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards is how unbind detects that the bindings
     * were already cleared.
     */
    private AutoRefundTicketFragment target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners; refund_condition_ll
     * and done_btn have no field on the fragment and exist only here.
     */
    private View viewPassengerDetailIv;
    private View viewPassengerDetailIv2;
    private View viewRefundConditionLl;
    private View viewSubmitBtn;
    private View viewDoneBtn;

    @UiThread
    public AutoRefundTicketFragment_ViewBinding(final AutoRefundTicketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the id up under source and casts it; the quoted text is
        // used only in the failure message, for example when a layout variant lacks
        // arrival_big_tv.
        target.arrivalBigTv = Utils.findRequiredViewAsType(source, R.id.arrival_big_tv, "field 'arrivalBigTv'", TextView.class);
        target.passengerSelectTv = Utils.findRequiredViewAsType(source, R.id.passenger_select_tv, "field 'passengerSelectTv'", TextView.class);
        target.passengerSelectTv2 = Utils.findRequiredViewAsType(source, R.id.passenger_select_tv2, "field 'passengerSelectTv2'", TextView.class);
        // These two are bound as plain View, so no cast is checked and the fragment can only use
        // View methods on them.
        target.refundErrorLayout = Utils.findRequiredView(source, R.id.refund_error_layout, "field 'refundErrorLayout'");
        target.refundLayout = Utils.findRequiredView(source, R.id.refund_layout, "field 'refundLayout'");
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.arrivalSmallTv = Utils.findRequiredViewAsType(source, R.id.arrival_small_tv, "field 'arrivalSmallTv'", TextView.class);
        target.depBigTv = Utils.findRequiredViewAsType(source, R.id.dep_big_tv, "field 'depBigTv'", TextView.class);
        target.depSmallTv = Utils.findRequiredViewAsType(source, R.id.dep_small_tv, "field 'depSmallTv'", TextView.class);
        target.timeSmallTv = Utils.findRequiredViewAsType(source, R.id.time_small_tv, "field 'timeSmallTv'", TextView.class);
        target.timeBigTv = Utils.findRequiredViewAsType(source, R.id.time_big_tv, "field 'timeBigTv'", TextView.class);
        // A view with both a field and a click method is found once with findRequiredView, then
        // cast for the field, so the field and the listener always refer to the same instance.
        view = Utils.findRequiredView(source, R.id.passenger_detail_iv, "field 'passengerDetailIv' and method 'onViewClicked'");
        target.passengerDetailIv = Utils.castView(view, R.id.passenger_detail_iv, "field 'passengerDetailIv'", ImageView.class);
        viewPassengerDetailIv = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
        // onViewClicked twice; every clickable view shares that one handler, which must tell them
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flightInfoRl = Utils.findRequiredViewAsType(source, R.id.flight_info_rl, "field 'flightInfoRl'", RelativeLayout.class);
        target.passengerLl = Utils.findRequiredViewAsType(source, R.id.passenger_ll, "field 'passengerLl'", LinearLayout.class);
        target.arrivalBigTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_big_tv2, "field 'arrivalBigTv2'", TextView.class);
        target.arrivalSmallTv2 = Utils.findRequiredViewAsType(source, R.id.arrival_small_tv2, "field 'arrivalSmallTv2'", TextView.class);
        target.depBigTv2 = Utils.findRequiredViewAsType(source, R.id.dep_big_tv2, "field 'depBigTv2'", TextView.class);
        target.depSmallTv2 = Utils.findRequiredViewAsType(source, R.id.dep_small_tv2, "field 'depSmallTv2'", TextView.class);
        target.timeSmallTv2 = Utils.findRequiredViewAsType(source, R.id.time_small_tv2, "field 'timeSmallTv2'", TextView.class);
        target.timeBigTv2 = Utils.findRequiredViewAsType(source, R.id.time_big_tv2, "field 'timeBigTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.passenger_detail_iv2, "field 'passengerDetailIv2' and method 'onViewClicked'");
        target.passengerDetailIv2 = Utils.castView(view, R.id.passenger_detail_iv2, "field 'passengerDetailIv2'", ImageView.class);
        viewPassengerDetailIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flightInfoRl2 = Utils.findRequiredViewAsType(source, R.id.flight_info_rl2, "field 'flightInfoRl2'", RelativeLayout.class);
        target.passengerLl2 = Utils.findRequiredViewAsType(source, R.id.passenger_ll2, "field 'passengerLl2'", LinearLayout.class);
        target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
        target.reasonContentLl = Utils.findRequiredViewAsType(source, R.id.reason_content_ll, "field 'reasonContentLl'", LinearLayout.class);
        target.refundConditionTv = Utils.findRequiredViewAsType(source, R.id.refund_condition_tv, "field 'refundConditionTv'", TextView.class);
        target.refundConditionIv = Utils.findRequiredViewAsType(source, R.id.refund_condition_iv, "field 'refundConditionIv'", ImageView.class);
        target.conditionContentTv = Utils.findRequiredViewAsType(source, R.id.condition_content_tv, "field 'conditionContentTv'", TextView.class);
        target.conditionContentTv2 = Utils.findRequiredViewAsType(source, R.id.condition_content_tv2, "field 'conditionContentTv2'", TextView.class);
        target.conditionContentLl = Utils.findRequiredViewAsType(source, R.id.condition_content_ll, "field 'conditionContentLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SharpTextView.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", CornerTextView.class);
        target.reasonGl = Utils.findRequiredViewAsType(source, R.id.reason_gl, "field 'reasonGl'", GridLayout.class);
        target.barLy = Utils.findRequiredViewAsType(source, R.id.bar_ll, "field 'barLy'", LinearLayout.class);
        target.barRightLy = Utils.findRequiredViewAsType(source, R.id.bar_left_ll, "field 'barRightLy'", LinearLayout.class);
        target.barCheckIv = Utils.findRequiredViewAsType(source, R.id.bar_check_iv, "field 'barCheckIv'", ImageView.class);
        target.barRightTv = Utils.findRequiredViewAsType(source, R.id.bar_right_tv, "field 'barRightTv'", TextView.class);
        target.barLeftTv = Utils.findRequiredViewAsType(source, R.id.bar_left_tv, "field 'barLeftTv'", TextView.class);
        target.completeRl = Utils.findRequiredView(source, R.id.complete_rl, "field 'completeRl'");
        // Bound untyped like refundErrorLayout, so any View subclass in the layout is accepted.
        target.Sv = Utils.findRequiredView(source, R.id.sv, "field 'Sv'");
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        // The description names only the method because the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.refund_condition_ll, "method 'onViewClicked'");
        viewRefundConditionLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "method 'onViewClicked'");
        viewDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // A drawable resolved from the layout's context, not a view, so unbind leaves this field
        // set.
        target.imgRefundBarPassed = ContextCompat.getDrawable(source.getContext(), R.drawable.img_refund_bar_passed);
    }

    /**
     * Must be called at most once, after the fragment's view is destroyed; nulling the fields lets
     * the old view hierarchy be collected while the fragment lives on.
     */
    @Override
    @CallSuper
    public void unbind() {
        AutoRefundTicketFragment target = this.target;
        // A second unbind throws IllegalStateException instead of hitting the already-nulled
        // listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind, even one made while this call is
        // still running, hits the guard above.
        this.target = null;

        target.arrivalBigTv = null;
        target.passengerSelectTv = null;
        target.passengerSelectTv2 = null;
        target.refundErrorLayout = null;
        target.refundLayout = null;
        target.mTitleTv = null;
        target.arrivalSmallTv = null;
        target.depBigTv = null;
        target.depSmallTv = null;
        target.timeSmallTv = null;
        target.timeBigTv = null;
        target.passengerDetailIv = null;
        target.flightInfoRl = null;
        target.passengerLl = null;
        target.arrivalBigTv2 = null;
        target.arrivalSmallTv2 = null;
        target.depBigTv2 = null;
        target.depSmallTv2 = null;
        target.timeSmallTv2 = null;
        target.timeBigTv2 = null;
        target.passengerDetailIv2 = null;
        target.flightInfoRl2 = null;
        target.passengerLl2 = null;
        target.reasonEt = null;
        target.reasonContentLl = null;
        target.refundConditionTv = null;
        target.refundConditionIv = null;
        target.conditionContentTv = null;
        target.conditionContentTv2 = null;
        target.conditionContentLl = null;
        target.submitBtn = null;
        target.infoTv = null;
        target.reasonGl = null;
        target.barLy = null;
        target.barRightLy = null;
        target.barCheckIv = null;
        target.barRightTv = null;
        target.barLeftTv = null;
        target.completeRl = null;
        target.Sv = null;
        target.mBackIv = null;

        // Each anonymous listener captured the fragment, so removing it drops the view's reference
        // back to the fragment as well.
        viewPassengerDetailIv.setOnClickListener(null);
        viewPassengerDetailIv = null;
        viewPassengerDetailIv2.setOnClickListener(null);
        viewPassengerDetailIv2 = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewRefundConditionLl.setOnClickListener(null);
        viewRefundConditionLl = null;
        viewDoneBtn.setOnClickListener(null);
        viewDoneBtn = null;
    }
}

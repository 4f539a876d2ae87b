/*
 * Binds PassengerFragment's passengerLayout to the view with id passenger_layout, throwing
 * IllegalStateException if that view is missing, and clears the field on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PassengerFragment_ViewBinding implements Unbinder {
    private PassengerFragment target;

    @UiThread
    public PassengerFragment_ViewBinding(PassengerFragment target, View source) {
        this.target = target;

        target.passengerLayout = Utils.findRequiredView(source, R.id.passenger_layout, "field 'passengerLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and then nulling it first makes a second unbind throw instead of
        // repeating the work.
        PassengerFragment _target = this.target;
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.passengerLayout = null;
    }
}

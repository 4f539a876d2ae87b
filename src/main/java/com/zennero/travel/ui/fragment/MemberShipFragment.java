/*
 * Hosts either the member home screen or the login screen in child_frame, picked by App.isLogin().
 * Login and logout broadcasts swap the child while the view exists. A receiver for "LOGIN_ACTION"
 * and "LOGOUT_ACTION" is registered in onCreateView and unregistered in onDestroyView, so each
 * view creation pairs with one teardown. pageStart and pageEnd report the page under the active
 * child's name rather than this fragment's.
 */
package com.zennero.travel.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.City;

import java.util.Calendar;

public class MemberShipFragment extends PickerFragment {

    private static final String TAG = "MemberShipFragment";

    /**
     * Public and replaced when not yet added, so other code holding an old reference may see a
     * stale instance.
     */
    public MemberShipLoginFragment memberShipLoginFragment = new MemberShipLoginFragment();
    public MemberShipHomeFragment memberShipHomeFragment = new MemberShipHomeFragment();
    private MembershipReceiver membershipReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns off the inherited needRecordPageStatus flag for this container.
        needRecordPageStatus = false;
        View view = inflater.inflate(R.layout.fragment_membership, container, false);
        ButterKnife.bind(this, view);

        if (App.isLogin()) {
            // A child still attached from an earlier view is only shown. Otherwise any old
            // instance is removed and a fresh one is added.
            if (memberShipHomeFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().show(memberShipHomeFragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().remove(memberShipHomeFragment).commit();
                memberShipHomeFragment = new MemberShipHomeFragment();
                getChildFragmentManager().beginTransaction().add(R.id.child_frame, memberShipHomeFragment).commit();
            }
        } else {
            if (memberShipLoginFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().show(memberShipLoginFragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().remove(memberShipLoginFragment).commit();
                memberShipLoginFragment = new MemberShipLoginFragment();
                getChildFragmentManager().beginTransaction().add(R.id.child_frame, memberShipLoginFragment).commit();
            }
        }
        membershipReceiver = new MembershipReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_ACTION");
        intentFilter.addAction("LOGOUT_ACTION");
        // Registered on the Context, not the fragment, so the receiver outlives the view unless
        // onDestroyView unregisters it.
        getContext().registerReceiver(membershipReceiver, intentFilter);
        return view;
    }

    @Override
    public void pageStart() {
        // The name must be set before super.pageStart, which presumably reports mFragmentName.
        if (App.isLogin()) {
            mFragmentName = "MemberShipHomeFragment";
        } else {
            mFragmentName = "MemberShipLoginFragment";
        }
        super.pageStart();
    }

    @Override
    public void pageEnd() {
        if (App.isLogin()) {
            setFragmentName("MemberShipHomeFragment");
        } else {
            setFragmentName("MemberShipLoginFragment");
        }
        super.pageEnd();
    }

    /**
     * City and date picks do not apply to this screen, so both callbacks do nothing.
     */
    @Override
    public void setCity(boolean isStartCity, City city) {

    }

    @Override
    public void setCalendar(boolean isStartCalendar, Calendar startCalendar, Calendar endCalendar) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so no broadcast arrives while the view is torn
        // down.
        getContext().unregisterReceiver(membershipReceiver);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class MembershipReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "MembershipReceiver");
            switch (intent.getAction()) {
                case "LOGIN_ACTION":
                    // super.pageEnd is called directly, skipping this class's override. That
                    // override would rename the page from the already-changed login state, so the
                    // end is reported under the name the last pageStart set.
                    MemberShipFragment.super.pageEnd();
                    if (memberShipHomeFragment == null) {
                        memberShipHomeFragment = new MemberShipHomeFragment();
                    }
                    getChildFragmentManager().beginTransaction().replace(R.id.child_frame, memberShipHomeFragment).commit();
                    // this.pageStart picks the name from the new login state, so the swap reads as
                    // leaving one child page and entering the other.
                    MemberShipFragment.this.pageStart();
                    break;
                case "LOGOUT_ACTION":
                    MemberShipFragment.super.pageEnd();
                    if (memberShipLoginFragment == null) {
                        memberShipLoginFragment = new MemberShipLoginFragment();
                    }
                    getChildFragmentManager().beginTransaction().replace(R.id.child_frame, memberShipLoginFragment).commit();
                    MemberShipFragment.this.pageStart();
                    break;
                default:
                    break;
            }
        }
    }
}

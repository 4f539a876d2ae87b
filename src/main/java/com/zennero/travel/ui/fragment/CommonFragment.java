/*
 * Shows a screen with two tabs, passengers and contacts, each backed by a helper object attached
 * to its own layout. onCreateView binds the views, sets the title, resets User's temporary date
 * string, attaches both helpers and paints the tab state. Tab clicks change selectedTab and
 * repaint, and the two UserCallback methods route each user event to the helper of whichever tab
 * is currently selected.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.User;
import com.zennero.travel.view.ContactsView;
import com.zennero.travel.view.PassengerView;

/**
 * contains a tab that switches between two views: My passengers and My Contacts
 */
@Deprecated
public class CommonFragment extends BaseFragment implements UserCallback {
    @BindView(R.id.contacts_tv)
    CornerTextView mContactsTv;
    @BindView(R.id.passenger_tv)
    CornerTextView mPassengerTv;
    @BindView(R.id.tabs_layout)
    LinearLayout mTabsLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.contacts_layout)
    View contactsLayout;
    @BindColor(R.color.bg_color_969696)
    int mTextGray;
    @BindColor(R.color.bg_color_323232)
    int mTextBlack;
    @BindColor(R.color.bg_color_FFFFFF)
    int mWhite;
    @BindView(R.id.passenger_layout)
    View passengerLayout;

    /**
     * Both helpers are created with the fragment but receive their layouts and this fragment as
     * callback only in onCreateView.
     */
    private PassengerView passengerHelper = new PassengerView();
    private ContactsView contactsView = new ContactsView();

    /**
     * 0 means passengers and any other value means contacts; it starts at Java's default 0, so the
     * passengers tab shows first.
     */
    private int selectedTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("CommonFragment");
        View rootView = inflater.inflate(R.layout.fragment_common, container, false);
        // Views must be bound before setTitle, the helpers and updateTabViews touch them; the
        // unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getResources().getString(R.string.travellers));
        // Resets the static temporary date on User to null each time this view is created.
        User.setTempDateString(null);
        // initial state
        passengerHelper.init(passengerLayout, true, this);
        // Both helpers get this fragment, which implements UserCallback, so their events come back
        // through onUserSelected and onUserUpdated.
        contactsView.bindFragment(contactsLayout, this);
        updateTabViews();
        return rootView;
    }

    @OnClick({R.id.contacts_tv, R.id.passenger_tv})
    public void onBtnClick(View v) {
        // A click that App.isDoubleRequest flags for this view is dropped before any tab logic
        // runs.
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.passenger_tv:
                // Clicking the tab that is already selected returns without repainting.
                if (selectedTab == 0) {
                    return;
                }
                selectedTab = 0;
                updateTabViews();
                break;
            case R.id.contacts_tv:
                if (selectedTab == 1) {
                    return;
                }
                selectedTab = 1;
                updateTabViews();
                break;
        }
    }

    /**
     * The selected tab gets white text on gray and the other black on white; only the matching
     * layout is visible, and the other is INVISIBLE, so it keeps its space in the layout.
     */
    private void updateTabViews() {
        if (selectedTab == 0) {
            passengerLayout.setVisibility(View.VISIBLE);
            contactsLayout.setVisibility(View.INVISIBLE);
            mPassengerTv.setTextColor(mWhite);
            mPassengerTv.setBackgroundColor(mTextGray);
            mContactsTv.setTextColor(mTextBlack);
            mContactsTv.setBackgroundColor(mWhite);
        } else {
            mPassengerTv.setTextColor(mTextBlack);
            mPassengerTv.setBackgroundColor(mWhite);
            mContactsTv.setTextColor(mWhite);
            mContactsTv.setBackgroundColor(mTextGray);
            contactsLayout.setVisibility(View.VISIBLE);
            passengerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onUserSelected(int index, User user) {
        if (selectedTab == 0) {
            passengerHelper.updatePassenger(index, user);
        } else {
            contactsView.updateContact(index, user);
        }
    }

    @Override
    public void onUserUpdated(User user) {
        if (selectedTab == 0) {
            passengerHelper.removePassenger(user);
        } else {
            contactsView.deleteContact(user);
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

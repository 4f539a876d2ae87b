/*
 * Hosts the contacts screen. The fragment inflates its layout, binds one view, and hands that view
 * plus itself to a ContactsView. ContactsView then receives the user selections and updates that
 * the UserCallback methods forward. Back handling and teardown reach into ContactsView's progress
 * view, loading layout and presenter.
 */
package com.zennero.travel.mvp.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.model.User;
import com.zennero.travel.ui.fragment.UserCallback;
import com.zennero.travel.view.ContactsView;

@Deprecated
public class ContactsFragment extends BaseFragment implements UserCallback {

    /**
     * Created with the fragment instance, not with its view, so the same ContactsView is reused if
     * the view is recreated.
     */
    private ContactsView contactsView = new ContactsView();

    @BindView(R.id.contacts_layout)
    View contactsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("ContactsFragment");
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Binding has to come before showNoResult, because contactsLayout stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        showNoResult();
        return view;
    }

    public void showNoResult() {
        contactsView.bindFragment(contactsLayout, this);
    }

    @Override
    public boolean isDisplayable() {
        // Acts only while the progress view is showing. It then hides that view, cancels
        // RequestManager requests for this fragment, unregisters the presenter and returns true.
        // Otherwise it returns false with no side effects.
        if (contactsView.progressView.getVisibility() == View.VISIBLE) {
            contactsView.progressView.setVisibility(View.GONE);
            RequestManager.cancelRequests(this);
            contactsView.presenter.unregister();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // These cleanup steps use contactsView before super.onDestroyView runs.
        contactsView.progressView.setVisibility(View.GONE);
        contactsView.pullLoadingLayout.setLoading(false);
        contactsView.presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onUserSelected(int index, User user) {
        contactsView.updateContact(index, user);
    }

    @Override
    public void onUserUpdated(User user) {
        contactsView.deleteContact(user);
    }
}

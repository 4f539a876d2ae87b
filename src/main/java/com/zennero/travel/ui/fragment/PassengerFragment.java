/*
 * Deprecated fragment that inflates fragment_passenger, binds passengerLayout and hands it to a
 * PassengerView helper held in the field named presenter, passing itself as the UserCallback. User
 * callbacks are forwarded to that helper. isDisplayable and onDestroyView stop the helper's
 * loading state and unregister or release the helper's own presenter.
 */
package com.zennero.travel.ui.fragment;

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
import com.zennero.travel.view.PassengerView;

@Deprecated
public class PassengerFragment extends BaseFragment implements UserCallback {

    @BindView(R.id.passenger_layout)
    View passengerLayout;

    private PassengerView presenter = new PassengerView();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("PassengerFragment");
        View view = inflater.inflate(R.layout.fragment_passenger, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind, because passengerLayout is still null before that
        // call.
        showNoResult();
        return view;
    }

    public void showNoResult() {
        presenter.init(passengerLayout, false, this);
    }

    @Override
    public boolean isDisplayable() {
        // While loading is visible, this hides the indicator, cancels requests for this fragment
        // and unregisters the inner presenter, then returns true. Otherwise it changes nothing and
        // returns false.
        if (presenter.loadProgress.getVisibility() == View.VISIBLE) {
            presenter.loadProgress.setVisibility(View.GONE);
            RequestManager.cancelRequests(this);
            presenter.presenter.unregister();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        presenter.loadProgress.setVisibility(View.GONE);
        presenter.refreshLayout.setLoading(false);
        presenter.presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onUserSelected(int userType, User user) {
        presenter.updatePassenger(userType, user);
    }

    @Override
    public void onUserUpdated(User user) {
        presenter.removePassenger(user);
    }
}

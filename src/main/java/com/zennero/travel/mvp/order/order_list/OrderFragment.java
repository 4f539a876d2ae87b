/*
 * Shows the member's orders as two child lists, flight and hotel, switched by two tab buttons,
 * with a login panel laid over them while no member is logged in. onCreateView reuses children
 * already held by the child fragment manager, then restoreState sets the panel and, when logged
 * in, asks the presenter for order messages, which come back through showOrderMessage to both
 * lists. A finished login and an Umeng push judged an order message also trigger that request,
 * while a RefreshHotelsEvent from EventBus only shows the panel again. switchFragment keeps
 * currentFragment as the single visible child.
 */
package com.zennero.travel.mvp.order.order_list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.model.Custom;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.order.order_list.order_list_flight.OrderListFlightFragment;
import com.zennero.travel.mvp.order.order_list.order_list_hotel.OrderListHotelFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.UmengSDKConnector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment implements OrderListContract.OrderListView, UmengSDKConnector.UmengPushListener {
    @BindView(R.id.no_login_rl)
    View mNoLoginRl;
    @BindView(R.id.flight_order_btn)
    TextView flightOrder;
    @BindView(R.id.hotel_order_btn)
    TextView hotelOrder;

    private OrderListFlightFragment flightFragment;
    private OrderListHotelFragment hotelFragment;
    private Fragment currentFragment;
    /**
     * Built with this fragment as its view, so the presenter's result arrives in showOrderMessage.
     */
    private OrderListPresenter presenter = new OrderListPresenter(this);

    /**
     * Stays true until the first bound restoreState call finishes, so the tab reset in
     * restoreState is skipped during onCreateView, which selects the flight tab right after
     * anyway.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderListFragment");
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        ViewUtils.setupView(mNoLoginRl);
        // Looks children up by class-name tag, the same tag switchFragment adds them with, so
        // after the fragment is recreated the existing children are reused rather than added a
        // second time.
        flightFragment = (OrderListFlightFragment) getChildFragmentManager().findFragmentByTag(OrderListFlightFragment.class.getName());
        if (flightFragment == null) {
            flightFragment = new OrderListFlightFragment();
        }
        hotelFragment = (OrderListHotelFragment) getChildFragmentManager().findFragmentByTag(OrderListHotelFragment.class.getName());
        if (hotelFragment == null) {
            hotelFragment = new OrderListHotelFragment();
        }
        // After recreation currentFragment starts null even if the hotel list is already added;
        // marking it current lets the selectFlightTab call below hide it while showing the flight
        // list.
        if (currentFragment == null && hotelFragment.isAdded()) {
            currentFragment = hotelFragment;
        }
        // Runs while firstLoad is still true, so it only sets the panel and may refresh;
        // getArguments() is passed but restoreState does not read its argument.
        restoreState(getArguments());
        selectFlightTab();
        return view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Before views are bound there is nothing to update, and firstLoad is left true.
        if (mNoLoginRl == null) {
            return;
        }
        if (MemberAccount.isLogin()) {
            // On later calls a visible panel means the member has just logged in, so the page goes
            // back to the flight tab and its sub-tab 0; this check must come before the panel is
            // set to GONE.
            if (!firstLoad) {
                if (mNoLoginRl.getVisibility() == View.VISIBLE) {
                    selectFlightTab();
                    flightFragment.selectTab(0);
                }
            }
            mNoLoginRl.setVisibility(View.GONE);
            refreshOrders();
        } else {
            mNoLoginRl.setVisibility(View.VISIBLE);
        }
        firstLoad = false;
    }

    @OnClick({R.id.login_btn, R.id.flight_order_btn, R.id.hotel_order_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.flight_order_btn:
                selectFlightTab();
                break;
            case R.id.hotel_order_btn:
                selectHotelTab();
                break;
            case R.id.login_btn:
                if (App.isDoubleRequest(view)) return;
                // When login finishes, restoreState(null) rereads the login state; with firstLoad
                // now false and the panel visible, it resets to the flight tab and refreshes
                // orders.
                LoginFragment.show(null, null, new LoginFragment.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        restoreState((Bundle)null);
                    }
                });
                break;
        }
    }

    private void selectHotelTab() {
        hotelOrder.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        hotelOrder.setBackgroundResource(R.drawable.bg_maincolor_corner_5);
        flightOrder.setTextColor(ResourceUtil.getColor(R.color.text_color_6973A0));
        flightOrder.setBackgroundResource(ResourceUtil.getColor(R.color.bg_color_000000_0));

        switchFragment(hotelFragment);
    }

    private void selectFlightTab() {
        flightOrder.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        flightOrder.setBackgroundResource(R.drawable.bg_maincolor_corner_5);
        hotelOrder.setTextColor(ResourceUtil.getColor(R.color.text_color_6973A0));
        hotelOrder.setBackgroundResource(ResourceUtil.getColor(R.color.bg_color_000000_0));

        switchFragment(flightFragment);
        // Runs on every flight selection, even when switchFragment returns early because the
        // flight list is already current.
        flightFragment.updateOrderTip();
    }

    @Override
    public void onUmengPush(Custom custom) {
        // Pushes are ignored while logged out or when isOrderMsg returns false.
        if (MemberAccount.isLogin()) {
            if (UmengSDKConnector.getInstance().isOrderMsg(custom)) {
                refreshOrders();
            }
        }
    }

    @Override
    public void showOrderMessage(OrderMessageResponse orderMessageResponse) {
        // Both lists get the same response, whichever one is visible.
        flightFragment.dispatchMessage(orderMessageResponse);
        hotelFragment.dispatchMessage(orderMessageResponse);
    }

    private void refreshOrders() {
        presenter.requestOrderMessage();
    }

    @Override
    public void showNoResult() {

    }

    private void switchFragment(Fragment fragment) {
        // Reselecting the visible tab does nothing, which also avoids hiding the child that is
        // meant to be shown.
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first time a child is shown it is added under its class-name tag; later it is only
        // shown. Either way the previous child is hidden, so only one stays visible.
        if (!fragment.isAdded()) {
            transaction.add(R.id.order_container_fl, fragment, fragment.getClass().getName());
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
        } else {
            transaction.show(fragment);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
        }
        transaction.commit();
        // Updated right after commit, so the next call compares against the child just requested.
        currentFragment = fragment;
    }

    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent event) {
        if (mNoLoginRl != null) {
            mNoLoginRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, longer than the view, so events can arrive
        // while views are unbound; onLoginOutEvent checks mNoLoginRl for null because of this.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

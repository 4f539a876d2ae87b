/*
 * Hosts the user's order lists as three ViewPager pages kept in step with a custom tab strip, one
 * content fragment each for all, not yet serviced and serviced orders. applyArguments rebuilds the
 * pager and selects the tab from orderStatus. For a logged-in user it also fetches order messages
 * that are handed to all three pages; it runs from onCreateView and again after a successful
 * login. A drop-down panel (expandFl) lets the user pick order types, which are posted on EventBus
 * as an OrderListEvent rather than applied here, and an order push refetches the messages.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.OrderListEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Custom;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.CouponMessagePresenter;
import com.zennero.travel.presenter.UserAccount;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment implements UmengSDKConnector.UmengPushListener {

    @BindView(R.id.tab)
    MyTabLayout mTabLayout;

    @BindView(R.id.expand_fl)
    FrameLayout expandFl;

    @BindView(R.id.type_tv)
    TextView typeTv;

    @BindView(R.id.expand_lv)
    RelativeLayout expandLl;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.selector_iv)
    ImageView mSelectorIv;

    @BindView(R.id.no_login_rl)
    View mNoLoginRl;

    @BindView(R.id.type_iv2)
    View type_iv2;

    @BindView(R.id.type_iv3)
    View type_iv3;

    @BindView(R.id.type_iv4)
    View type_iv4;

    @BindView(R.id.type_iv5)
    View type_iv5;

    @BindView(R.id.all_dot)
    SharpTextView mAllDot;

    @BindView(R.id.uncomplete_dot)
    SharpTextView mUncompleteDot;

    /**
     * Status string of the selected page, read by setupViewPager to choose the initial tab and
     * kept current by onPageSelected, so a rebuild after login reopens the page the user was on.
     */
    private String orderStatus = "ALL";
    /**
     * Sized to three in onCreateView and filled by setupViewPager; the adapter serves these exact
     * instances, and loadOrderMessages indexes 0 to 2 directly.
     */
    private OrderListContentFragment[] contentFragments;
    PagerAdapter pagerAdapter;

    /**
     * Last successful order-message response; it starts as an empty response, and an error or null
     * reply leaves it unchanged.
     */
    private OrderMessageResponse orderMessage = new OrderMessageResponse();

    @Override
    public void onResume() {
        // The type panel is closed whenever the fragment resumes, so it is not still open when the
        // user returns to the screen.
        if (expandFl != null && expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderListFragment");
        View view = inflater.inflate(R.layout.fragment_my_bookings, container, false);
        // Binding must come before applyArguments, which does nothing while mNoLoginRl is still
        // null; the result goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        contentFragments = new OrderListContentFragment[3];
        ViewUtils.setupView(mNoLoginRl);
        applyArguments(getArguments());
        return view;
    }

    @Override
    public void applyArguments(Bundle bundle) {
        // mNoLoginRl serves as the bound-views check: before binding, or once the fields are
        // cleared, the call returns without touching the UI.
        if (mNoLoginRl == null) {
            return;
        }
        // Only a non-null ORDER_STATUS replaces the current status; a null bundle, as passed after
        // login, keeps the status of the page last selected.
        if (bundle != null && bundle.getString("ORDER_STATUS") != null) {
            orderStatus = bundle.getString("ORDER_STATUS");
        }
        // Runs before the login check because setupViewPager hides mNoLoginRl, which the branch
        // below shows again when logged out; it also fills contentFragments before
        // loadOrderMessages reads them.
        setupViewPager();
        if (UserAccount.isLoggedIn()) {
            mNoLoginRl.setVisibility(View.GONE);
            loadOrderMessages();
        } else {
            mNoLoginRl.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewPager() {
        typeTv.setText(App.getContext().getString(R.string.flight_hotel));
        type_iv2.setVisibility(View.VISIBLE);
        type_iv3.setVisibility(View.GONE);
        type_iv4.setVisibility(View.GONE);
        type_iv5.setVisibility(View.GONE);
        mNoLoginRl.setVisibility(View.GONE);
        // New page instances and a new adapter are created on every call, so a repeated
        // applyArguments replaces the pages instead of reusing them.
        contentFragments[0] = OrderListContentFragment.newInstance("ALL");
        contentFragments[1] = OrderListContentFragment.newInstance("NOT_SERVICED_YET");
        contentFragments[2] = OrderListContentFragment.newInstance("SERVICED");
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            // With three pages, a limit of 3 keeps every page attached, so each one stays alive to
            // receive onOrderMessages.
            mViewPager.setOffscreenPageLimit(3);
            // pick the initial tab from the requested order status; anything else opens the last tab
            String status = this.orderStatus;
            char c = '\uffff';
            switch (status.hashCode()) {
                case 64897:
                    if (status.equals("ALL")) {
                        c = 0;
                    }
                    break;
                case -1267876636:
                    if (status.equals("NOT_SERVICED_YET")) {
                        c = 1;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    mViewPager.setCurrentItem(0);
                    mTabLayout.setPosition(0);
                    break;
                case 1:
                    mViewPager.setCurrentItem(1);
                    mTabLayout.setPosition(1);
                    break;
                default:
                    mViewPager.setCurrentItem(2);
                    mTabLayout.setPosition(2);
                    break;
            }
            mTabLayout.setTabTitles(
                    new String[]{App.getContext().getString(R.string.all),
                            App.getContext().getString(R.string.unfinished),
                            App.getContext().getString(R.string.finished)});
            // Tab clicks move the pager, and page changes from a swipe or setCurrentItem move the
            // tab back, keeping the two in step.
            mTabLayout.setOnTabSelectListener(new MyTabLayout.TabSelectListener() {
                @Override
                public void onTabSelected() {
                    mViewPager.setCurrentItem(mTabLayout.getCurrentPosition());
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position-to-status mapping mirrors the order of contentFragments; a
                    // position outside 0 to 2 leaves orderStatus unchanged but still moves the
                    // tab.
                    switch (position) {
                        case 0:
                            orderStatus = "ALL";
                            break;
                        case 1:
                            orderStatus = "NOT_SERVICED_YET";
                            break;
                        case 2:
                            orderStatus = "SERVICED";
                            break;
                        default:
                            break;
                    }
                    mTabLayout.setPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // When hotels are not shown, the selector arrow is hidden and the label reads flight only;
        // type_layout clicks and back presses then leave the panel alone.
        if (!ApiUrl.getInstance().isNeedShowHotel()) {
            mSelectorIv.setVisibility(View.GONE);
            typeTv.setText(App.getContext().getString(R.string.only_flight));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it consumed the back press by closing the open type panel.
        if (expandFl != null && ApiUrl.getInstance().isNeedShowHotel() && expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @OnClick({R.id.type_layout, R.id.expand_lv2, R.id.expand_lv3, R.id.expand_lv4, R.id.expand_lv5, R.id.blank_fl, R.id.login_btn})
    public void onViewClick(View view) {
        int id = view.getId();
        // Each filter option marks its own check view, closes the panel, updates the label and
        // posts the chosen types; for example, expand_lv2 posts FLIGHTS-DEFAULT, HOTEL-DEFAULT and
        // SUPPLEMENT together.
        ArrayList<String> types = new ArrayList<>();
        switch (id) {
            case R.id.expand_lv2:
                type_iv2.setVisibility(View.VISIBLE);
                type_iv3.setVisibility(View.GONE);
                type_iv4.setVisibility(View.GONE);
                type_iv5.setVisibility(View.GONE);
                expandFl.setVisibility(View.GONE);
                typeTv.setText(App.getContext().getString(R.string.flight_hotel));
                types.add("FLIGHTS-DEFAULT");
                types.add("HOTEL-DEFAULT");
                types.add("SUPPLEMENT");
                EventBus.getDefault().post(new OrderListEvent(types));
                break;
            case R.id.expand_lv3:
                type_iv2.setVisibility(View.GONE);
                type_iv3.setVisibility(View.VISIBLE);
                type_iv4.setVisibility(View.GONE);
                expandFl.setVisibility(View.GONE);
                type_iv5.setVisibility(View.GONE);
                typeTv.setText(App.getContext().getString(R.string.only_flight));
                types.add("FLIGHTS-DEFAULT");
                EventBus.getDefault().post(new OrderListEvent(types));
                break;
            case R.id.expand_lv4:
                type_iv2.setVisibility(View.GONE);
                type_iv3.setVisibility(View.GONE);
                type_iv4.setVisibility(View.VISIBLE);
                expandFl.setVisibility(View.GONE);
                type_iv5.setVisibility(View.GONE);
                typeTv.setText(App.getContext().getString(R.string.only_hotel));
                types.add("HOTEL-DEFAULT");
                EventBus.getDefault().post(new OrderListEvent(types));
                break;
            case R.id.expand_lv5:
                type_iv2.setVisibility(View.GONE);
                type_iv3.setVisibility(View.GONE);
                type_iv4.setVisibility(View.GONE);
                type_iv5.setVisibility(View.VISIBLE);
                expandFl.setVisibility(View.GONE);
                typeTv.setText(App.getContext().getString(R.string.only_others));
                types.add("SUPPLEMENT");
                EventBus.getDefault().post(new OrderListEvent(types));
                break;
            case R.id.blank_fl:
                expandFl.setVisibility(View.GONE);
                break;
            case R.id.type_layout:
                // The panel toggles only when hotel orders are shown; otherwise this click has no
                // effect.
                if (expandFl != null && ApiUrl.getInstance().isNeedShowHotel()) {
                    if (expandFl.getVisibility() == View.GONE) {
                        expandFl.setVisibility(View.VISIBLE);
                    } else {
                        expandFl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.login_btn:
                // When App.isDoubleRequest reports this click as a repeat, the login screen is not
                // opened.
                if (App.isDoubleRequest(view)) {
                    return;
                }
                LoginFragment.start(null,
                        null,
                        new LoginFragment.LoginResultListener() {
                            @Override
                            public void onLoginSuccess() {
                                // Rebuilds the pages with a null bundle, so the current
                                // orderStatus is kept; with the user now logged in, the no-login
                                // view stays hidden and messages load.
                                applyArguments(null);
                            }
                        });
                break;
        }
    }

    @Override
    public void onUmengPush(Custom custom) {
        // A push triggers a reload only for a logged-in user and only when the payload is
        // recognised as an order message.
        if (UserAccount.isLoggedIn() && UmengSDKConnector.getInstance().isOrderMsg(custom)) {
            loadOrderMessages();
        }
    }

    private void loadOrderMessages() {
        // The listener is raw, so the response arrives as Object and is cast to
        // OrderMessageResponse; a null result is ignored.
        CouponMessagePresenter.getInstance().getOrderMessages(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((OrderMessageResponse) response);
                    }

                    public void handleResponse(OrderMessageResponse response) {
                        if (response == null) {
                            return;
                        }
                        orderMessage = response;
                        contentFragments[0].onOrderMessages(orderMessage);
                        contentFragments[1].onOrderMessages(orderMessage);
                        contentFragments[2].onOrderMessages(orderMessage);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    /**
     * Serves the prebuilt instances from contentFragments instead of creating pages on demand;
     * getCount is three because onCreateView creates the array with that size.
     */
    private class OrderPagerAdapter extends FragmentStatePagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragments[position];
        }

        @Override
        public int getCount() {
            return contentFragments.length;
        }
    }
}

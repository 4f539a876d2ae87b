/*
 * Shows hotel orders as a single all-orders page in a ViewPager, with two entry views that open a
 * jump-tip dialog leading to external account pages in an H5Fragment. onCreateView binds the views
 * and then creates the page; the pages list is also what dispatchMessage sends order messages to.
 * Like the flight list, it reports lifecycle events to VdsAgent.
 */
package com.zennero.travel.mvp.order.order_list.order_list_hotel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.order.order_list.OrderJumpTipDialogFragment;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class OrderListHotelFragment extends Fragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Null until onCreateView has run, which dispatchMessage checks.
     */
    private List<OrderListContentFragment> pages;

    public OrderListHotelFragment() {
        // Required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_hotel, container, false);
        ButterKnife.bind(this, view);

        setupPages();
        return view;
    }

    private void setupPages() {
        pages = new ArrayList<>();

        // Holds only one page, so getCount is 1 and there is nothing to swipe to.
        pages.add(OrderListContentFragment.newInstance("ALL", OrderListContentFragment.OrderType.HOTEL.name()));

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });
    }

    /**
     * Sends nothing while pages is null; otherwise the one page gets each message.
     */
    public void dispatchMessage(OrderMessageResponse data) {
        if (pages != null) {
            for (OrderListContentFragment page : pages) {
                page.handleOrderMessages(data);
            }
        }
    }

    @OnClick({R.id.search_booking_ll, R.id.search_airbnb_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_booking_ll:
                // Each entry view maps to a dialog type (2 or 3), and the same number later
                // chooses which page opens.
                showJumpTipDialog(2);
                break;
            case R.id.search_airbnb_ll:
                showJumpTipDialog(3);
                break;
        }
    }

    private void showJumpTipDialog(int type) {
        // The listener captures type; option 1 opens a page and falls through to case 0's break,
        // while option 0 and any other value do nothing.
        new OrderJumpTipDialogFragment().setListener(new OrderJumpTipDialogFragment.OrderJumpTipListener() {
            @Override
            public void onOptionSelected(int selectedOption) {
                switch (selectedOption) {
                    case 1:
                        H5Fragment fragment;
                        // Only type 2 opens the first site, and any other type opens the trips
                        // page of the second site.
                        if (type == 2) {
                            // The language check chooses the Chinese or English query value of the
                            // first site's address.
                            if (LanguageUtils.isChinese()) {
                                fragment = H5Fragment.newInstance("https://account.booking.com/?lang=zh-cn", true, false, "booking.com");
                            } else {
                                fragment = H5Fragment.newInstance("https://account.booking.com/?lang=en", true, false, "booking.com");
                            }
                        } else {
                            fragment = H5Fragment.newInstance("https://www.airbnb.cn/trips/v1", true, false, "airbnb");
                        }
                        // When no activity is current, the chosen page is not shown.
                        if (App.mCurrentActivity != null) {
                            App.mCurrentActivity.addFragmentView(fragment);
                        }
                    case 0:
                        break;
                }
            }
        }).showTip(type);
    }

    /**
     * Each lifecycle override calls super first and then reports the same event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

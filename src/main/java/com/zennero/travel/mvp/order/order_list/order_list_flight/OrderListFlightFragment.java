/*
 * Shows flight orders as three pages (all, not yet serviced, serviced) in a ViewPager that stays
 * in step with a custom tab strip, under a tip header that opens a jump dialog. onCreateView binds
 * the views, then sets up the header and tab titles, wires the two-way tab and pager listeners,
 * and finally creates the pages. The pages list is shared state: the adapter refills it with the
 * fragments it actually attaches, and dispatchMessage passes order messages to each of them. On
 * the China site the tip header is hidden and a shadow view is shown in its place.
 */
package com.zennero.travel.mvp.order.order_list.order_list_flight;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.order.order_list.OrderJumpTipDialogFragment;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.zennero.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class OrderListFlightFragment extends Fragment {
    @BindView(R.id.tab)
    MyTabLayout mTabLayout;
    @BindView(R.id.flight_order_tv)
    public TextView mFlightOrderTv;
    @BindView(R.id.flight_order_shadow)
    public View mFlightOrderShadow;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Indexed like the tabs (0 all, 1 not yet serviced, 2 serviced); null until onCreateView has
     * run, which dispatchMessage checks.
     */
    private List<OrderListContentFragment> pages;

    public OrderListFlightFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_flight, container, false);
        // Must come before the setup calls below, since each of them reads the bound fields.
        ButterKnife.bind(this, view);
        setupHeaderAndTabs();
        setupListeners();

        setupPages();
        return view;
    }

    private void setupPages() {
        pages = new ArrayList<>();

        pages.add(OrderListContentFragment.newInstance("ALL", OrderListContentFragment.OrderType.FLIGHT.name()));
        pages.add(OrderListContentFragment.newInstance("NOT_SERVICED_YET", OrderListContentFragment.OrderType.FLIGHT.name()));
        pages.add(OrderListContentFragment.newInstance("SERVICED", OrderListContentFragment.OrderType.FLIGHT.name()));

        // Uses the child fragment manager, so the page fragments belong to this fragment and are
        // restored with it.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the manager can hand back an existing fragment instead of the
                // one from getItem, so the list entry is replaced to keep dispatchMessage reaching
                // the page that is really attached.
                Object fragment = super.instantiateItem(container, position);
                pages.set(position, (OrderListContentFragment) fragment);
                return fragment;
            }
        });
    }

    private void setupHeaderAndTabs() {
        String topTip = mFlightOrderTv.getText().toString();

        // Bold the part of the tip after the last question mark
        SpannableString spannableString = new SpannableString(topTip);
        // lastIndexOf gives -1 when the mark is missing, so tipStart becomes 0 and the whole text
        // is bolded; for example "Where? Tap here" gives 5 + 1 = 6 and bolds " Tap here". Chinese
        // text is searched for the full-width question mark.
        int tipStart = topTip.lastIndexOf(LanguageUtils.isChinese() ? "\uff1f" : "?") + 1;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), tipStart, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mFlightOrderTv.setText(spannableString);

        updateOrderTip();

        // The titles, normal icons and selected icons are matched by index to each other and to
        // the page order in setupPages.
        mTabLayout.setTitlesWithIcons(
                new String[]{
                        App.getContext().getString(R.string.all),
                        App.getContext().getString(R.string.unfinished),
                        App.getContext().getString(R.string.finished)
                },
                new int[]{
                        R.drawable.icon_payment_all_normal,
                        R.drawable.icon_payment_pendingtogo_normal,
                        R.drawable.icon_payment_complete_normal,
                },
                new int[]{
                        R.drawable.icon_payment_all_selected,
                        R.drawable.icon_payment_pendingtogo_selected,
                        R.drawable.icon_payment_complete_selected,
                }
        );
    }

    private void setupListeners() {
        mTabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                // Tab taps move the pager, and onPageSelected below moves the tab on swipes, so
                // either side can start a change.
                mViewPager.setCurrentItem(mTabLayout.getCurrentPosition());
            }
        });

        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild page views.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void updateOrderTip() {
        // Returns early while the views are not bound, so callers outside this fragment can call
        // it at any time.
        if (mFlightOrderShadow == null) {
            return;
        }

        mFlightOrderTv.setVisibility(MemberAccount.isChinaSite() ? View.GONE : View.VISIBLE);
        // The shadow is shown exactly when the tip text is hidden.
        mFlightOrderShadow.setVisibility(mFlightOrderTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.flight_order_tv)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.flight_order_tv:
                // Option 1 opens the page at ApiUrl's abroadFlightOrderListUrl in an H5Fragment on
                // the current activity and then falls through to case 0's break; option 0 and any
                // other value do nothing. The dialog is shown with type 1.
                new OrderJumpTipDialogFragment().setListener(new OrderJumpTipDialogFragment.OrderJumpTipListener() {
                    @Override
                    public void onOptionSelected(int selectedOption) {
                        switch (selectedOption) {
                            case 1:
                                H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().abroadFlightOrderListUrl, true, false, null);
                                // When no activity is current, the choice is dropped without any
                                // message.
                                if (App.mCurrentActivity != null) {
                                    App.mCurrentActivity.addFragmentView(fragment);
                                }
                            case 0:
                                break;
                        }
                    }
                }).showTip(1);
                break;
        }
    }

    /**
     * Counts both GONE and INVISIBLE as hidden.
     */
    public boolean isOrderTipHidden() {
        return mFlightOrderTv.getVisibility() != View.VISIBLE;
    }

    /**
     * Sends nothing while pages is null, that is, before onCreateView.
     */
    public void dispatchMessage(OrderMessageResponse data) {
        if (pages != null) {
            for (OrderListContentFragment page : pages) {
                page.handleOrderMessages(data);
            }
        }
    }

    /**
     * Index follows the page order in setupPages; the pager then calls onPageSelected, which moves
     * the tab as well.
     */
    public void selectTab(int index) {
        mViewPager.setCurrentItem(index);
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

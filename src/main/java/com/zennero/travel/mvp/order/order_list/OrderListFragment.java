/*
 * Shows the signed-in user's orders as three status pages (all, unfinished, finished) in a
 * ViewPager. A flight/hotel switch changes the mode, and an expandable panel explains how to find
 * other orders and opens a matching H5 page. onCreateView binds the views, creates the presenter
 * and then calls restoreState. restoreState builds the pager and chooses between the login prompt
 * and the list, and it must run after binding because it returns early while mNoLoginRl is null.
 * Order messages arrive through the presenter in showOrderMessage, which hands them to all three
 * pages, and the flight/hotel buttons post the chosen order types on EventBus as a
 * StringListEvent.
 */
package com.zennero.travel.mvp.order.order_list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.StringListEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Custom;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.NoScrollViewPager;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@Deprecated
public class OrderListFragment extends BaseFragment implements OrderListContract.OrderListView, UmengSDKConnector.UmengPushListener {

    @BindView(R.id.tab)
    MyTabLayout mTabLayout;
    @BindView(R.id.expand_fl)
    FrameLayout expandFl;
    @BindView(R.id.expand_lv)
    RelativeLayout expandLl;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.no_login_rl)
    View mNoLoginRl;
    @BindView(R.id.flight_order_btn)
    TextView flightOrder;
    @BindView(R.id.hotel_order_btn)
    TextView hotelOrder;
    @BindView(R.id.all_dot)
    SharpTextView mAllDot;
    @BindView(R.id.uncomplete_dot)
    SharpTextView mUncompleteDot;
    @BindView(R.id.hotel_order_type_ll)
    LinearLayout hotelSearchType;
    @BindView(R.id.order_notice_tv1)
    TextView orderNoticeTv1;
    @BindView(R.id.order_notice_tv2)
    TextView orderNoticeTv2;
    @BindView(R.id.order_notice_tv3)
    TextView orderNoticeTv3;
    @BindView(R.id.order_notice_tv4)
    TextView orderNoticeTv4;
    @BindView(R.id.content1_ll)
    View mContent1Ll;
    @BindView(R.id.content2_ll)
    View mContent2Ll;
    @BindView(R.id.flight_order_tv)
    TextView mFlightOrderTv;
    @BindView(R.id.search_order_tv)
    TextView mSearchOrderTv;
    /**
     * Null until setupViewPager first runs; restoreState uses that to build the pager on the first
     * call and rebuilds it only when leaving the login prompt.
     */
    PagerAdapter pagerAdapter;
    @BindView(R.id.flight_order_shadow)
    public View mFlightOrderShadow;

    private OrderListPresenter presenter;
    /**
     * Status key of the selected page: "ALL", "NOT_SERVICED_YET" or "SERVICED". It can be preset
     * from the ORDER_STATUS argument and is rewritten by the page-change listener, so a rebuilt
     * pager reopens the same page.
     */
    private String orderStatus = "ALL";
    /**
     * Starts as an empty response rather than null, and is replaced by each response passed to
     * showOrderMessage.
     */
    private OrderMessageResponse orderMessage = new OrderMessageResponse();
    /**
     * Pages indexed by tab position: 0 is ALL, 1 is NOT_SERVICED_YET, 2 is SERVICED.
     * setupViewPager fills them, and the adapter, showOrderMessage and isCurrentContentLoading
     * read them by that index.
     */
    private OrderListContentFragment[] contentFragments;
    /**
     * Set by the search_booking_ll and search_airbnb_ll clicks; decides which external page
     * search_order_tv opens while the second panel layout is showing.
     */
    private boolean isBookingSearch;

    @Override
    public void onResume() {
        // The panel is collapsed on every resume, so it is never open when the fragment comes back
        // into view.
        if (expandFl != null && expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setPageName("OrderListFragment");
        View rootView = inflater.inflate(R.layout.fragment_my_bookings, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Must exist before restoreState runs, because refreshOrderMessage skips the request while
        // presenter is null.
        presenter = new OrderListPresenter(this);

        // Only allocated here; the entries stay null until setupViewPager creates the pages.
        contentFragments = new OrderListContentFragment[3];

        ViewUtils.setupView(mNoLoginRl);

        // Passing the arguments lets a caller choose the first page through ORDER_STATUS.
        restoreState(getArguments());

        highlightFlightTitle();
        return rootView;
    }

    /**
     * Bolds the part of the flight title after its last question mark, using the full-width mark
     * for Chinese. For "Where are my orders?Search" only "Search" is bold; with no mark,
     * lastIndexOf gives -1, so startIndex is 0 and the whole title is bold.
     */
    private void highlightFlightTitle() {
        String originalTitle = mFlightOrderTv.getText().toString();
        SpannableString ss = new SpannableString(originalTitle);
        int startIndex = originalTitle.lastIndexOf(LanguageUtils.isChinese() ? "？" : "?") + 1;
        ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mFlightOrderTv.setText(ss);

        updateFlightTabVisibility();
    }

    /**
     * 根据登录状态初始化订单列表
     *  @param bundle 可携带ORDER_STATUS，指定初始选中的订单tab
     * */
    @Override
    public void restoreState(Bundle bundle) {
        // Returns without effect when the views are not bound, for example when the login callback
        // fires after the bindings were cleared.
        if (mNoLoginRl == null){
            return;
        }

        // Only a non-null ORDER_STATUS overrides the status, so a null bundle (as from the login
        // callback) keeps the current page.
        if (bundle != null && bundle.getString("ORDER_STATUS") != null) {
            orderStatus = bundle.getString("ORDER_STATUS");
        }
        // setupViewPager hides mNoLoginRl itself, so a logged-in first call falls through to the
        // branch below that only updates the flight title.
        if (pagerAdapter == null) {
            setupViewPager();
        }
        if (MemberAccount.isLogin()) {
            // The prompt is still visible only when the user has just logged in after the pager
            // was first built. Then the pages are rebuilt and flight mode is restored without
            // posting an event.
            if (mNoLoginRl.getVisibility() == View.VISIBLE) {
                setupViewPager();
                showFlightOrders(null);
            } else if (hotelSearchType.getVisibility() != View.VISIBLE) {
                updateFlightTabVisibility();
            }

            mNoLoginRl.setVisibility(View.GONE);
            // Every restore while logged in requests the order messages again.
            refreshOrderMessage();
        } else {
            mNoLoginRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call creates three fresh pages and a new adapter on the child fragment manager. It then
     * maps orderStatus to a page and wires the tabs and pager so that each follows the other.
     */
    private void setupViewPager() {
        mNoLoginRl.setVisibility(View.GONE);
        contentFragments[0] = OrderListContentFragment.newInstanceForService("ALL");
        contentFragments[1] = OrderListContentFragment.newInstanceForService("NOT_SERVICED_YET");
        contentFragments[2] = OrderListContentFragment.newInstanceForService("SERVICED");
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());

        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            // With three pages, a limit of 3 keeps every page attached, not only the neighbours of
            // the current one.
            mViewPager.setOffscreenPageLimit(3);
            switch (orderStatus) {
                case "ALL":
                    mViewPager.setCurrentItem(0);
                    mTabLayout.setPosition(0);
                    break;
                case "NOT_SERVICED_YET":
                    mViewPager.setCurrentItem(1);
                    mTabLayout.setPosition(1);
                    break;
                // Any status other than the first two, including "SERVICED", opens page 2.
                default:
                    mViewPager.setCurrentItem(2);
                    mTabLayout.setPosition(2);
                    break;
            }

            // Titles, normal icons and selected icons follow the same index order as
            // contentFragments.
            mTabLayout.setTitlesWithIcons(
                    new String[]{App.getContext().getString(R.string.all)
                            , App.getContext().getString(R.string.unfinished)
                            , App.getContext().getString(R.string.finished)},
                    new int[]{R.drawable.icon_payment_all_normal
                            , R.drawable.icon_payment_pendingtogo_normal
                            , R.drawable.icon_payment_complete_normal},
                    new int[]{R.drawable.icon_payment_all_selected
                            , R.drawable.icon_payment_pendingtogo_selected
                            , R.drawable.icon_payment_complete_selected});

            mTabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
                @Override
                public void onTabSelected() {
                    // A tab tap moves the pager, and the page-change listener then writes the
                    // status back and realigns the tab.
                    mViewPager.setCurrentItem(mTabLayout.getCurrentPosition());
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Positions outside 0 to 2 leave orderStatus unchanged.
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
                    }
                    mTabLayout.setPosition(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 展开层可见时将其收起并返回true
     */
    @Override
    public boolean isDisplayable() {
        if (expandFl != null && expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @OnClick({R.id.flight_order_tv, R.id.flight_order_btn,
            R.id.login_btn, R.id.hotel_order_btn, R.id.close
            , R.id.expand_fl, R.id.search_order_tv, R.id.search_booking_ll
            , R.id.search_airbnb_ll})
    public void onViewClick(View v) {
        // The list is created fresh for each click and is filled only by the flight and hotel
        // branches before it is posted.
        int i = v.getId();
        ArrayList<String> list = new ArrayList<>();
        switch (i) {
            case R.id.login_btn:
                // 防止双击跳入两个Login
                if (App.isDoubleRequest(v)) {
                    return;
                }
                LoginFragment.show(null, null, new LoginFragment.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // A null bundle keeps the current page while the login state is evaluated
                        // again.
                        restoreState(null);
                    }
                });
                break;
            case R.id.flight_order_btn:
                // Switching modes is ignored while the current page shows its loading view.
                if (isCurrentContentLoading()) {
                    return;
                }
                showFlightOrders(list);
                break;
            case R.id.hotel_order_btn:
                if (isCurrentContentLoading()) {
                    return;
                }

                mFlightOrderTv.setVisibility(View.GONE);
                // The title was just hidden, so this always makes the shadow visible.
                mFlightOrderShadow.setVisibility(mFlightOrderTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Hotel mode turns off swiping and hides the status tabs, leaving the hotel type
                // row in their place.
                mViewPager.setCanScroll(false);
                hotelOrder.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                hotelOrder.setBackgroundResource(R.drawable.bg_maincolor_corner_5);
                flightOrder.setTextColor(getContext().getResources().getColor(R.color.text_color_6973A0));
                flightOrder.setBackgroundResource(0);
                mTabLayout.setVisibility(View.GONE);
                hotelSearchType.setVisibility(View.VISIBLE);
                list.add("HOTEL-DEFAULT");
                list.add("HOTEL-THIRD-PARTY");
                EventBus.getDefault().post(new StringListEvent(list));
                break;
            case R.id.search_order_tv:
                H5Fragment h5Fragment;
                // The first panel layout leads to the flight order list from ApiUrl. Otherwise
                // isBookingSearch picks between the two third-party pages, and the booking page's
                // language follows LanguageUtils.isChinese().
                if (mContent1Ll.getVisibility() == View.VISIBLE) {
                    h5Fragment = H5Fragment.newInstance(
                            ApiUrl.getInstance().abroadFlightOrderListUrl, true, false, null);
                } else {
                    if (isBookingSearch) {
                        if (LanguageUtils.isChinese()) {
                            h5Fragment = H5Fragment.newInstance(
                                    "https://account.booking.com/?lang=zh-cn", true, false, "booking.com");
                        }else{
                            h5Fragment = H5Fragment.newInstance(
                                    "https://account.booking.com/?lang=en", true, false, "booking.com");
                        }
                    } else {
                        h5Fragment = H5Fragment.newInstance(
                                "https://www.airbnb.cn/trips/v1", true, false, "airbnb");
                    }
                }
                // The panel is collapsed before the H5 page is added, so it is closed when the
                // user comes back.
                expandFl.setVisibility(View.GONE);
                activity.addFragmentView(h5Fragment);
                break;
            case R.id.flight_order_tv:
                // Opens the panel in its first layout with the flight wording on the search
                // button.
                expandFl.setVisibility(View.VISIBLE);
                mContent1Ll.setVisibility(View.VISIBLE);
                mContent2Ll.setVisibility(View.GONE);
                mSearchOrderTv.setText(R.string.search_order_2);
                break;
            case R.id.search_booking_ll:
                // Opens the second layout with the booking notices and records that
                // search_order_tv should open the booking page.
                expandFl.setVisibility(View.VISIBLE);
                mContent1Ll.setVisibility(View.GONE);
                mContent2Ll.setVisibility(View.VISIBLE);
                orderNoticeTv1.setText(getString(R.string.booking_order_notice1));
                orderNoticeTv2.setText(getString(R.string.booking_order_notice2));
                orderNoticeTv3.setText(getString(R.string.booking_order_notice3));
                orderNoticeTv4.setText(getString(R.string.booking_order_notice4));
                mSearchOrderTv.setText(R.string.search_order);
                isBookingSearch = true;
                break;
            case R.id.close:
            // Both the close button and a tap on the panel background collapse it.
            case R.id.expand_fl:
                expandFl.setVisibility(View.GONE);
                break;
            case R.id.search_airbnb_ll:
                // Same second layout as search_booking_ll, but with the search_airbnb_ll notices
                // and isBookingSearch cleared.
                expandFl.setVisibility(View.VISIBLE);
                mContent1Ll.setVisibility(View.GONE);
                mContent2Ll.setVisibility(View.VISIBLE);
                orderNoticeTv1.setText(getString(R.string.airbnb_order_notice1));
                orderNoticeTv2.setText(getString(R.string.airbnb_order_notice2));
                orderNoticeTv3.setText(getString(R.string.airbnb_order_notice3));
                orderNoticeTv4.setText(getString(R.string.airbnb_order_notice4));
                mSearchOrderTv.setText(R.string.search_order);
                isBookingSearch = false;
                break;
        }
    }

    /**
     * 当前页正在loading时返回true
     */
    private boolean isCurrentContentLoading() {
        try {
            // Any exception here, such as a page entry or its view not existing yet, is printed
            // and treated as not loading, so the mode switch goes ahead.
            return contentFragments[mViewPager.getCurrentItem()].mLoadWld.getVisibility() == View.VISIBLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void updateFlightTabVisibility(){
        // The flight title is hidden on the China site, and the shadow always takes the opposite
        // visibility, so exactly one of the two shows.
        mFlightOrderTv.setVisibility(MemberAccount.isChinaSite() ? View.GONE : View.VISIBLE);
        mFlightOrderShadow.setVisibility(mFlightOrderTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A non-null list (from the flight button) receives FLIGHTS-DEFAULT and SUPPLEMENT and is
     * posted. Null (from restoreState after login) instead rebuilds the tabs and jumps to page 0
     * without posting.
     */
    private void showFlightOrders(ArrayList<String> list) {
        updateFlightTabVisibility();
        mViewPager.setCanScroll(true);
        flightOrder.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
        flightOrder.setBackgroundResource(R.drawable.bg_maincolor_corner_5);
        hotelOrder.setTextColor(getContext().getResources().getColor(R.color.text_color_6973A0));
        hotelOrder.setBackgroundResource(0);
        mTabLayout.setVisibility(View.VISIBLE);
        hotelSearchType.setVisibility(View.GONE);
        if (list != null) {
            list.add("FLIGHTS-DEFAULT");
            list.add("SUPPLEMENT");
            EventBus.getDefault().post(new StringListEvent(list));
        } else {
            mTabLayout.rebuild();
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onUmengPush(Custom custom) {
        // Only order pushes, as judged by isOrderMsg, trigger a refresh, and only for a logged-in
        // user.
        if (MemberAccount.isLogin() && UmengSDKConnector.getInstance().isOrderMsg(custom)) {
            refreshOrderMessage();
        }
    }

    @Override
    public void showNoResult() {

    }

    @Override
    public void showOrderMessage(OrderMessageResponse orderMessage) {
        this.orderMessage = orderMessage;
        // Relies on setupViewPager having filled all three entries, which restoreState ensures
        // before it calls refreshOrderMessage.
        contentFragments[0].handleOrderMessages(this.orderMessage);
        contentFragments[1].handleOrderMessages(this.orderMessage);
        contentFragments[2].handleOrderMessages(this.orderMessage);
    }

    private void refreshOrderMessage() {
        // The null check covers a push that arrives before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.requestOrderMessage();
        }
    }

    /**
     * Serves the pages already built in contentFragments by position, with a fixed count of three.
     * A rebuild pairs the new array with a new adapter.
     */
    private class OrderPagerAdapter extends FragmentStatePagerAdapter {
        OrderPagerAdapter(FragmentManager manager) {
            super(manager);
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

/*
 * Hosts the coupon screen: three tabs (unused, used, expired) in a ViewPager, each one a
 * CouponListContentFragment, with a coupon-type drop-down, a count for each tab and a new-message
 * dot. onCreateView builds the pages, starts the message load and the three count requests, and
 * then applies the default filter, which posts a CouponTypeEvent. Each CouponTypeEvent received
 * while started reloads the counts, and the content pages listen for the same event to reload
 * their lists. Both header clicks and pager swipes go through selectTab.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.network.RequestSender;
import com.zennero.travel.network.CouponRequests;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.event.CouponTypeEvent;
import com.zennero.travel.locale.CountryUtil;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.CouponMessagePresenter;
import com.fenvotor.view.sharpview.SharpTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseFragment {
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    PagerAdapter pagerAdapter;

    @BindView(R.id.unused_tv)
    TextView mUnusedTv;
    @BindView(R.id.unused_count_tv)
    TextView mUnusedCountTv;
    @BindView(R.id.unused_line)
    SharpTextView mUnusedLine;

    @BindView(R.id.used_tv)
    TextView mUsedTv;
    @BindView(R.id.used_count_tv)
    TextView mUsedCountTv;
    @BindView(R.id.used_line)
    SharpTextView mUsedLine;

    @BindView(R.id.expired_tv)
    TextView mExpiredTv;
    @BindView(R.id.expired_count_tv)
    TextView mExpiredCountTv;
    @BindView(R.id.expired_line)
    SharpTextView mExpiredLine;
    @BindView(R.id.coupon_msg_dot)
    SharpTextView mCouponMsgDot;

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.all_coupon_iv)
    ImageView mAllCouponIv;
    @BindView(R.id.full_service_iv)
    ImageView mFullServiceIv;
    @BindView(R.id.flight_coupon_iv)
    ImageView mFlightCouponIv;
    @BindView(R.id.hotel_coupon_iv)
    ImageView mHotelCouponIv;
    @BindView(R.id.expand_fl)
    View expandFl;

    /**
     * The last successful message reply; it is stored before its resultCode is checked.
     */
    private CouponMessageResponse messageResponse;
    /**
     * Uses the same "null" string for all coupons as the content pages. filterByType updates it
     * and loadCouponCounts reads it.
     */
    String couponType = "null";

    /**
     * The index matches the tab index (0 unused, 1 used, 2 expired). instantiateItem replaces
     * entries with the fragments the pager actually shows.
     */
    private CouponListContentFragment[] contentFragments = new CouponListContentFragment[3];


    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        setFragmentName("CouponListFragment");
        View localView = paramLayoutInflater.inflate(R.layout.fragment_membership_coupons, paramViewGroup, false);
        this.unbinder = ButterKnife.bind(this, localView);
        // setupViews has to run before loadCouponMessages, because the message reply is handed to
        // contentFragments[0].
        setupViews();
        loadCouponMessages();
        loadCouponCounts();
        filterByType(couponType);
        AnalyticsTracker.trackPage("coupon_list");
        return localView;
    }

    private void setupViews() {
        setBackButton(this.mBackIv);
        // Unused and used coupons are sorted by ISSUE_DAY, expired ones by EFFECTIVE_END.
        contentFragments[0] = CouponListContentFragment.newInstance("READY", "ISSUE_DAY");
        contentFragments[1] = CouponListContentFragment.newInstance("USED", "ISSUE_DAY");
        contentFragments[2] = CouponListContentFragment.newInstance("EXPIRED", "EFFECTIVE_END");
        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        if (this.mViewPager != null) {
            this.mViewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both other pages alive from any tab, so none of the three pages
            // is torn down by swiping.
            this.mViewPager.setOffscreenPageLimit(2);
        }

        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        selectTab(0);
    }

    /**
     * Resets all three headers to gray with hidden underlines, moves the pager, and then
     * highlights only the chosen tab. A value outside 0 to 2 leaves every header gray.
     */
    private void selectTab(int tab) {
        mUnusedLine.setVisibility(View.INVISIBLE);
        mUsedLine.setVisibility(View.INVISIBLE);
        mExpiredLine.setVisibility(View.INVISIBLE);
        mUnusedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mUnusedTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mUsedTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mUsedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mExpiredTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mExpiredCountTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
        mViewPager.setCurrentItem(tab);
        switch (tab) {
            case 0:
                mUnusedLine.setVisibility(View.VISIBLE);
                mUnusedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                mUnusedTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                break;
            case 1:
                mUsedLine.setVisibility(View.VISIBLE);
                mUsedTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                mUsedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                break;
            case 2:
                mExpiredLine.setVisibility(View.VISIBLE);
                mExpiredTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                mExpiredCountTv.setTextColor(ResourceUtil.getColor(R.color.text_black));
                break;
        }
    }

    /**
     * Closes the drop-down and hides all four icons, then shows the label and icon for the chosen
     * type. A string matching no case leaves every icon hidden and the label unchanged. The event
     * is posted either way.
     */
    private void filterByType(String couponType) {
        expandFl.setVisibility(View.GONE);
        this.couponType = couponType;
        mAllCouponIv.setVisibility(View.GONE);
        mFullServiceIv.setVisibility(View.GONE);
        mFlightCouponIv.setVisibility(View.GONE);
        mHotelCouponIv.setVisibility(View.GONE);

        switch (this.couponType) {
            case "null":
                typeTv.setText(App.getContext().getString(R.string.all_coupon));
                mAllCouponIv.setVisibility(View.VISIBLE);
                break;
            case "ANY":
                typeTv.setText(App.getContext().getString(R.string.full_service_coupon));
                mFullServiceIv.setVisibility(View.VISIBLE);
                break;
            case "FLIGHTS":
                typeTv.setText(App.getContext().getString(R.string.flight_coupon));
                mFlightCouponIv.setVisibility(View.VISIBLE);
                break;
            case "HOTEL":
                typeTv.setText(App.getContext().getString(R.string.hotel_coupon));
                mHotelCouponIv.setVisibility(View.VISIBLE);
                break;
        }

        // The content pages store the new type and reload. This fragment's own subscriber then
        // refetches the counts with the couponType just set.
        EventBus.getDefault().post(new CouponTypeEvent(this.couponType));
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the drop-down is open, so the first press
        // only closes it.
        if (expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @OnClick({R.id.type_layout, R.id.all_coupon_rl, R.id.full_service_rl, R.id.flight_coupon_rl, R.id.hotel_coupon_rl, R.id.expand_fl, R.id.term_tv, R.id.unused_rl, R.id.used_rl, R.id.expired_rl})
    public void onViewClick(View paramView) {

        // Tab headers switch before the App.isDoubleRequest check, so tab taps are never filtered
        // by it. The actions after it are skipped whenever it returns true for the view.
        switch (paramView.getId()) {
            case R.id.unused_rl:
                selectTab(0);
                break;
            case R.id.used_rl:
                selectTab(1);
                break;
            case R.id.expired_rl:
                selectTab(2);
                break;
        }


        if (App.isDoubleRequest(paramView)) {
            return;
        }
        switch (paramView.getId()) {
            case R.id.all_coupon_rl:
                filterByType("null");
                break;
            case R.id.full_service_rl:
                filterByType("ANY");
                break;
            case R.id.flight_coupon_rl:
                filterByType("FLIGHTS");
                break;
            case R.id.hotel_coupon_rl:
                filterByType("HOTEL");
                break;
            case R.id.expand_fl:
                expandFl.setVisibility(View.GONE);
                break;
            case R.id.type_layout:
                // The drop-down opens only when ApiUrl reports that hotels should be shown.
                if (ApiUrl.getInstance().isNeedShowHotel() && expandFl != null) {
                    expandFl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.term_tv:
                // Builds the terms URL from the lower-cased country code and opens it in an
                // H5Fragment through mainActivity.
                H5Fragment localH5Fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCouponTermsUrl(CountryUtil.getCountryCode().toLowerCase()), true, false, getString(R.string.question));
                mainActivity.addFragmentView(localH5Fragment, this);
                break;
        }
    }

    private void loadCouponMessages() {
        // The reply is ignored once the dot view is gone or if the response is null.
        CouponMessagePresenter.getInstance().loadMessages(new Response.Listener<CouponMessageResponse>() {
            @Override
            public void onResponse(CouponMessageResponse response) {
                handleMessages(response);
            }

            public void handleMessages(CouponMessageResponse response) {
                if (mCouponMsgDot == null) {
                    return;
                }
                if (response == null) {
                    return;
                }
                messageResponse = response;
                if (messageResponse.getResultCode() == 200) {
                    // With code 200 the dot is shown when there is at least one message. The
                    // messages go only to the unused page, and after that the presenter marks them
                    // read. Any other code, or an error, hides the dot.
                    if (messageResponse.getResult().size() > 0) {
                        mCouponMsgDot.setVisibility(View.VISIBLE);
                    } else {
                        mCouponMsgDot.setVisibility(View.INVISIBLE);
                    }
                    contentFragments[0].applyMessages(messageResponse);
                    CouponMessagePresenter.getInstance().markMessagesRead();
                } else {
                    mCouponMsgDot.setVisibility(View.INVISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCouponMsgDot != null) {
                    mCouponMsgDot.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Sends three listCoupons requests for READY, EXPIRED and USED with the current couponType,
     * none with an error listener. Each label shows the size of the returned list; for example, 4
     * coupons set the text to "4". A null reply or list keeps the previous text. The ISSUE_DAY
     * order does not change the size.
     */
    private void loadCouponCounts() {
        GsonRequest request = CouponRequests.listCoupons(
                new Response.Listener<ListCouponsResponse>() {
                    @Override
                    public void onResponse(ListCouponsResponse response) {
                        handleUnusedCount(response);
                    }

                    public void handleUnusedCount(ListCouponsResponse response) {
                        if (mUnusedCountTv == null) {
                            return;
                        }
                        if (response != null && response.getCouponList() != null) {
                            mUnusedCountTv.setText(response.getCouponList().size() + "");
                        }
                    }
                },
                null, "READY", couponType, "ISSUE_DAY");
        GsonRequest request2 = CouponRequests.listCoupons(
                new Response.Listener<ListCouponsResponse>() {
                    @Override
                    public void onResponse(ListCouponsResponse response) {
                        handleExpiredCount(response);
                    }

                    public void handleExpiredCount(ListCouponsResponse response) {
                        if (mExpiredCountTv == null) {
                            return;
                        }
                        if (response != null && response.getCouponList() != null) {
                            mExpiredCountTv.setText(response.getCouponList().size() + "");
                        }
                    }
                },
                null, "EXPIRED", couponType, "ISSUE_DAY");

        GsonRequest request3 = CouponRequests.listCoupons(
                new Response.Listener<ListCouponsResponse>() {
                    @Override
                    public void onResponse(ListCouponsResponse response) {
                        handleUsedCount(response);
                    }

                    public void handleUsedCount(ListCouponsResponse response) {
                        if (mUsedCountTv == null) {
                            return;
                        }
                        if (response != null && response.getCouponList() != null) {
                            mUsedCountTv.setText(response.getCouponList().size() + "");
                        }
                    }
                },
                null, "USED", couponType, "ISSUE_DAY");

        RequestSender.send(request, this);
        RequestSender.send(request2, this);
        RequestSender.send(request3, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCouponListEvent(CouponTypeEvent couponTypeEvent) {
        // Runs for every CouponTypeEvent, including the null-type one posted when a page is
        // pulled, so the counts are fetched again on each pull and on each filter change.
        loadCouponCounts();
    }

    private class CouponPagerAdapter extends FragmentStatePagerAdapter {
        CouponPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragments[position];
        }

        @Override
        public int getCount() {
            // Always 3, the size of the array.
            return contentFragments.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment it already holds instead of calling getItem.
            // Storing it back keeps contentFragments pointing at the pages actually shown, so
            // applyMessages reaches the live unused page.
            CouponListContentFragment fragment = (CouponListContentFragment) super.instantiateItem(container, position);
            contentFragments[position] = fragment;
            return fragment;
        }
    }
}

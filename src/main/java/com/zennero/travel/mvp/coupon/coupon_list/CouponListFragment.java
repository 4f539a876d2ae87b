/*
 * Shows the user's coupons on three swipeable tabs (ready, used and expired), each backed by a
 * CouponListContentFragment, with a count beside each tab and a dropdown to filter by coupon type.
 * On creation it builds the tabs, asks CouponListPresenter for the coupon message and the three
 * counts, and applies the current filter. Results come back through showCouponList,
 * showCouponMessage and showNoResult. Choosing a filter stores it in couponType and posts an
 * AddressChangeEvent on the default EventBus. While started, the fragment is registered and
 * reloads the three counts on each such event.
 */
package com.zennero.travel.mvp.coupon.coupon_list;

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

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.AddressChangeEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.mvp.coupon.coupon_list_content.CouponListContentFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.util.LanguageUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponListFragment extends BaseFragment implements CouponListContract.CouponListView {

    /**
     * Indexes 0, 1 and 2 are the ready, used and expired tabs; the adapter keeps these slots
     * pointing at the live fragment instances.
     */
    private CouponListContentFragment[] fragments = new CouponListContentFragment[3];

    @BindView(R.id.unused_tv)
    TextView mUnusedTv;

    @BindView(R.id.used_tv)
    TextView mUsedTv;

    @BindView(R.id.expired_tv)
    TextView mExpiredTv;

    @BindView(R.id.unused_count_tv)
    TextView mUnusedCountTv;

    @BindView(R.id.used_count_tv)
    TextView mUsedCountTv;

    @BindView(R.id.expired_count_tv)
    TextView mExpiredCountTv;

    @BindView(R.id.unused_line)
    SharpTextView mUnusedLine;

    @BindView(R.id.used_line)
    SharpTextView mUsedLine;

    @BindView(R.id.expired_line)
    SharpTextView mExpiredLine;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.coupon_msg_dot)
    SharpTextView mCouponMsgDot;

    @BindView(R.id.full_service_iv)
    ImageView mFullServiceIv;
    @BindView(R.id.flight_coupon_iv)
    ImageView mFlightCouponIv;
    @BindView(R.id.hotel_coupon_iv)
    ImageView mHotelCouponIv;
    @BindView(R.id.expand_fl)
    View expandFl;

    @BindView(R.id.all_coupon_iv)
    ImageView mAllCouponIv;

    @BindView(R.id.type_tv)
    TextView typeTv;


    PagerAdapter pagerAdapter;

    /**
     * The string "null" is the all-coupons filter, not a Java null; it is passed as-is to the
     * presenter and to filterCoupons.
     */
    String couponType = "null";
    /**
     * Holds the last message response; it is set only when the response is non-null and the dot
     * view is bound.
     */
    private CouponMessageResponse messageResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("CouponListFragment");

        View view = inflater.inflate(R.layout.fragment_membership_coupons, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The tabs and the pager must exist before selectTab and filterCoupons touch their views;
        // the presenter calls that follow answer through the view callbacks.
        setupViews();

        loadMessage();

        loadCouponLists();

        // 默认显示所有优惠券
        filterCoupons(couponType);
        Analytics.trackEvent("coupon_list");
        return view;
    }

    private void setupViews() {
        setBackButton(mBackIv);
        // The expired tab is created with EFFECTIVE_END as its second argument, where the other
        // two use ISSUE_DAY.
        fragments[0] = CouponListContentFragment.newInstance("READY", "ISSUE_DAY");
        fragments[1] = CouponListContentFragment.newInstance("USED", "ISSUE_DAY");
        fragments[2] = CouponListContentFragment.newInstance("EXPIRED", "EFFECTIVE_END");
        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        if (null != mViewPager) {
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 2 with three pages keeps every tab's fragment alive while switching.
            mViewPager.setOffscreenPageLimit(2);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab, so swiping and tapping a tab share one highlight
                // path.
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        selectTab(0);
    }

    /**
     * Resets all three underlines to invisible and all labels and counts to grey, then highlights
     * only the chosen index; an index outside 0 to 2 leaves every tab grey.
     */
    private void selectTab(int i) {
        mUnusedLine.setVisibility(View.INVISIBLE);
        mUsedLine.setVisibility(View.INVISIBLE);
        mExpiredLine.setVisibility(View.INVISIBLE);
        mUnusedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mUnusedTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mUsedTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mUsedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mExpiredTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mExpiredCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mViewPager.setCurrentItem(i);
        switch (i) {
            case 0:
                mUnusedLine.setVisibility(View.VISIBLE);
                mUnusedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                mUnusedTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                break;
            case 1:
                mUsedLine.setVisibility(View.VISIBLE);
                mUsedTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                mUsedCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                break;
            case 2:
                mExpiredLine.setVisibility(View.VISIBLE);
                mExpiredTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                mExpiredCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        }
    }

    @OnClick({R.id.unused_rl, R.id.used_rl, R.id.expired_rl,
            R.id.full_service_rl, R.id.flight_coupon_rl, R.id.type_layout,
            R.id.hotel_coupon_rl,
            R.id.all_coupon_rl,
            R.id.term_tv, R.id.expand_fl})
    public void onViewClick(View v) {
        // Tab switches are handled before the double-request guard, so they always run; every
        // other action below is dropped when App.isDoubleRequest reports a repeat.
        switch (v.getId()) {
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

        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.all_coupon_rl:
                filterCoupons("null");
                break;
            case R.id.full_service_rl:
                filterCoupons("ANY");
                break;
            case R.id.flight_coupon_rl:
                filterCoupons("FLIGHTS");
                break;
            case R.id.type_layout:
                // The type dropdown opens only when ApiUrl reports that hotels should be shown;
                // otherwise the tap does nothing.
                if (ApiUrl.getInstance().isNeedShowHotel() && expandFl != null) {
                    expandFl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.expand_fl:
                expandFl.setVisibility(View.GONE);
                break;
            case R.id.hotel_coupon_rl:
                filterCoupons("HOTEL");
                break;
            case R.id.term_tv:
                // Opens the coupon terms page for the current language code, lowercased, and adds
                // it over this fragment.
                H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCouponTermsUrl(LanguageUtils.getLanguageCode().toLowerCase()), true, false, getString(R.string.question));
                activity.addFragmentView(fragment, this);
                break;
        }
    }

    private class CouponPagerAdapter extends FragmentStatePagerAdapter {

        CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, the base adapter can return a fragment it rebuilt instead of
            // the one from getItem. The array is therefore updated to whichever instance is
            // actually attached, and fragments[0].showCouponMessage depends on this.
            CouponListContentFragment fragment = (CouponListContentFragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }
    }

    /**
     * Closes the dropdown and hides every check icon, then shows the icon and label for the chosen
     * type; an unknown type leaves all icons hidden and the label unchanged. The event is posted
     * even when the type has not changed. During onCreateView this fragment is not yet registered,
     * so its own onCouponListEvent does not fire for that first call.
     */
    private void filterCoupons(String couponType) {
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
        }
        EventBus.getDefault().post(new AddressChangeEvent(this.couponType));
    }

    @Override
    public boolean isDisplayable() {
        if (expandFl.getVisibility() == View.VISIBLE) {
            expandFl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void showCouponList(String status, ListCouponsResponse response) {
        // Each count is the size of the returned list; a null view, response or list, or an
        // unrecognised status, leaves the counts as they were.
        if ("READY".equals(status)) {
            if (null != mUnusedCountTv && null != response && null != response.getCouponList()) {
                mUnusedCountTv.setText(response.getCouponList().size() + "");
            }
        } else if ("EXPIRED".equals(status)) {
            if (null != mExpiredCountTv && null != response && null != response.getCouponList()) {
                mExpiredCountTv.setText(response.getCouponList().size() + "");
            }
        } else if ("USED".equals(status)) {
            if (null != mUsedCountTv && null != response && null != response.getCouponList()) {
                mUsedCountTv.setText(response.getCouponList().size() + "");
            }
        }
    }

    @Override
    public void showCouponMessage(CouponMessageResponse response) {
        // A null response or an unbound dot leaves everything unchanged. On result code 200 the
        // dot shows when the result list is non-empty, the response goes to the ready tab's
        // fragment, and the coupons are marked read. Any other code hides the dot.
        if (null != mCouponMsgDot && null != response) {
            messageResponse = response;
            if (messageResponse.getResultCode() == 200) {
                if (messageResponse.getResult().size() > 0) {
                    mCouponMsgDot.setVisibility(View.VISIBLE);
                } else {
                    mCouponMsgDot.setVisibility(View.INVISIBLE);
                }
                fragments[0].showCouponMessage(messageResponse);
                MessageCenterPresenter.getInstance().markCouponsRead();
            } else {
                mCouponMsgDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showNoResult() {
        if (null != mCouponMsgDot) {
            mCouponMsgDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Field initialisers run during construction, so the presenter exists before onCreateView
     * calls loadMessage and loadCouponLists.
     */
    private CouponListPresenter presenter = new CouponListPresenter(this);

    private void loadMessage() {
        presenter.loadCouponMessage();
    }

    private void loadCouponLists() {
        // All three counts use the current couponType and ISSUE_DAY, and the answers arrive in
        // showCouponList keyed by status.
        presenter.loadCouponList("READY", couponType, "ISSUE_DAY");
        presenter.loadCouponList("EXPIRED", couponType, "ISSUE_DAY");
        presenter.loadCouponList("USED", couponType, "ISSUE_DAY");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so filter events posted
        // while it is stopped do not reload the counts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCouponListEvent(AddressChangeEvent event) {
        loadCouponLists();
    }
}

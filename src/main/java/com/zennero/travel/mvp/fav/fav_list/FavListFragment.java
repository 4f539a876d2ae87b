/*
 * Hosts the favorites screen. A one-page ViewPager holds a FlightFavoritesFragment, and an options
 * panel acts on one flight. A FavoriteFlightEvent from the event bus picks the item, places the
 * panel at the event's vertical position, and sets the panel's label to cancel or delete. Panel
 * clicks then either send a removal through FavListPresenter or start a new flight search.
 * onFavoriteRemoved reloads the flight list and shows a toast. The fragment listens on the bus
 * only between onStart and onStop.
 */
package com.zennero.travel.mvp.fav.fav_list;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.FavoriteFlightEvent;
import com.zennero.travel.event.FavoriteHotelEvent;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.mvp.fav.fav_flight.FlightFavoritesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavListFragment extends BaseFragment implements FavListContract.FavListView {

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fav_option_rl)
    RelativeLayout mFavOptionRl;
    @BindView(R.id.fav_option_fl)
    FrameLayout mFavOptionFl;
    @BindView(R.id.search_again_tv)
    View mSearchAgainTv;
    @BindView(R.id.cancel_fav_tv)
    TextView mCancelFavTv;

    private FlightFavoritesFragment flightFragment;

    /**
     * Set only by onFavFlightsOptionEvent. The cancel and search clicks read it, which is safe
     * because the panel they live on only becomes visible through that event.
     */
    private FavoritesFlightsResponse.FavItem selectedItem;

    /**
     * true when the selected item is still active, so the toast in onFavoriteRemoved says the
     * favorite was cancelled rather than deleted.
     */
    private boolean cancelAction;

    /**
     * Created at field initialisation with this fragment as its view; the presenter builds its own
     * FavListModelImpl.
     */
    private FavListPresenter presenter = new FavListPresenter(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("OrderListFragment");
        View rootView = inflater.inflate(R.layout.fragment_fav, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setBackButton(mLeftArrowIv);
        setTitle(mTitleTv, getResources().getString(R.string.favorites));
        mBottomLine.setBackgroundResource(R.color.bg_color_F0F0F0);
        // restoreState ignores the arguments and always rebuilds the pager with a new flight
        // fragment.
        restoreState(getArguments());

        return rootView;
    }

    @Override
    public void restoreState(Bundle args) {
        showNoResult();
    }

    private void showNoResult() {
        flightFragment = new FlightFavoritesFragment();
        pagerAdapter = new FlightPagerAdapter(getChildFragmentManager());
        // mViewPager is null only when binding has not happened, so the adapter is attached only
        // once the layout is bound.
        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
        }
    }

    PagerAdapter pagerAdapter;

    private class FlightPagerAdapter extends FragmentStatePagerAdapter {

        FlightPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return flightFragment;
        }

        /**
         * FragmentStatePagerAdapter can restore a saved fragment instead of calling getItem.
         * Taking the instance it returns keeps flightFragment pointing at the page that is
         * actually attached, which later calls such as refreshFavorites and loadFavorites rely on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            flightFragment = (FlightFavoritesFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            // A single page, so position is always 0 and getItem returns the one flight fragment.
            return 1;
        }
    }

    @Subscribe
    public void onFavHotelOptionEvent(FavoriteHotelEvent event) {

    }

    @Subscribe
    public void onFavFlightsOptionEvent(FavoriteFlightEvent event) {
        Analytics.trackEvent("my_favorite_more_botton");
        selectedItem = event.favItem;
        mFavOptionRl.setVisibility(View.VISIBLE);

        // The status bar height comes from the platform's "status_bar_height" dimension. If the
        // lookup fails, it stays at -1.
        int statusBarHeightResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (statusBarHeightResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResourceId);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mFavOptionFl.getLayoutParams();
        // event.score is used as a screen Y position and shifted up by the status bar height to
        // get the panel's top margin. For example, score 800 with a 60-pixel status bar gives a
        // margin of 740. If the status bar height was not found it stays -1, so the margin becomes
        // 801.
        lp.setMargins(lp.leftMargin, (int)event.score - statusBarHeight, lp.rightMargin, 0);
        mFavOptionFl.setLayoutParams(lp);

        // An item that is abandoned, expired or invalid is labelled for deletion; any other item
        // is labelled for cancelling. Both labels send the same removal request.
        if (!selectedItem.isAbandoned() && !selectedItem.isExpired() && !selectedItem.isInvalid()) {
            mCancelFavTv.setText(R.string.cancel_fav);
            cancelAction = true;
        } else {
            mCancelFavTv.setText(R.string.delete_fav);
            cancelAction = false;
        }
    }

    @Override
    public boolean isDisplayable() {
        // Returns true after closing an open options panel. Returns false, after tracking the back
        // event, when no panel is open.
        if (mFavOptionRl.getVisibility() == View.VISIBLE) {
            mFavOptionRl.setVisibility(View.GONE);
        } else {
            Analytics.trackEvent("my_favorite_back_botton");
            return false;
        }

        return true;
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> cls, Bundle data) {
        super.showFragment(cls, data);

        // The panel is hidden when either layer is visible, so opening another fragment never
        // leaves it on screen. The flight list is then refreshed.
        if (mFavOptionRl.getVisibility() == View.VISIBLE || mFavOptionFl.getVisibility() == View.VISIBLE) {
            mFavOptionRl.setVisibility(View.GONE);
        }

        flightFragment.refreshFavorites();
    }

    @OnClick({R.id.search_again_tv, R.id.cancel_fav_tv, R.id.fav_option_rl})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.cancel_fav_tv:

                // Only the analytics event depends on the item's state; the request sent
                // afterwards is the same.
                if (selectedItem.isAbandoned() || selectedItem.isExpired() || selectedItem.isInvalid()) {
                    Analytics.trackEvent("click_delete_oneinvaild_flight_botton");
                } else {
                    Analytics.trackEvent("my_favorite_remove_flight");
                }

                App.mCurrentActivity.showProgressLayout();
                FavoritesRequest request = new FavoritesRequest();
                // The item is identified by its fsk value alone; the request has no other fields
                // set here.
                request.fsk = selectedItem.getFsk();

                presenter.cancelFavorite(request);

                // The panel closes right after the request is sent, without waiting. The progress
                // layout stays up until hideLoading runs on success or on error.
                mFavOptionRl.setVisibility(View.GONE);
                break;

            case R.id.search_again_tv:
                Analytics.trackEvent("my_favorite_research_flight");
                // activity is passed to searchFlights, which casts it to MainActivity.
                presenter.searchFlights(activity, selectedItem);
                mFavOptionRl.setVisibility(View.GONE);
                break;

            case R.id.fav_option_rl:
                mFavOptionRl.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onFavoriteRemoved(ResponseModel response) {
        // The removal answer can arrive after the fragment is detached; with no context, nothing
        // is shown.
        if (getContext() == null) {
            return;
        }

        hideLoading();
        // Only result code 200 reloads the list and shows a toast. For other codes the progress is
        // hidden and nothing else changes.
        if (response.getResultCode() == 200) {
            flightFragment.loadFavorites(false);
            if (cancelAction) {
                ToastUtils.showLongMessage(ResourceUtil.getString(R.string.cancel_fav1));
            } else {
                ToastUtils.showLongMessage(ResourceUtil.getString(R.string.delete_fav1));
            }
        }


    }

    @Override
    public void hideLoading() {
        App.mCurrentActivity.hideProgressLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop keep the pair balanced, so the @Subscribe
        // methods run only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

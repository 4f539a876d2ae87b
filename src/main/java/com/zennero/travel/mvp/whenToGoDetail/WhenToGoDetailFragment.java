/*
 * Shows the flight prices for one route over several months and lets the user edit the search. The
 * search comes from the fragment arguments and is loaded through the presenter. The presenter
 * calls back through showEmpty, showLoading, hideLoading and showDetail. showDetail draws three
 * things: month tabs, a horizontal bar list of per-date prices and a list of the cheapest dates.
 * It joins every month's details into one flat list and records where each month starts, and both
 * the tab clicks and the scroll listener use those start indexes to move between tabs and bars.
 * Edits go to mEditingData, a copy of mCurrentData, so the shown result stays the same until
 * search is pressed. City picks arrive as EventBus events, received only between onAttach and
 * onDetach.
 */
package com.zennero.travel.mvp.whenToGoDetail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.ShowDialogEvent;
import com.zennero.travel.event.When2goCityEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.whenToGoCityPicker.When2GoORGCityV2Fragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.WhenToGoDetailAdapter;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.view.CityView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that implements the View2 contract. It owns the bound views and the current and editing
 * search data, and the presenter loads and reports results back into it.
 */
public class WhenToGoDetailFragment extends BaseFragment implements WhenToGoDetailContract.View2 {

    @BindView(R.id.when2go_detail_root_block)
    View mRoot;
    @BindView(R.id.when2go_detail_condition_title_block_rl)
    View mConditionTitle;
    @BindView(R.id.when2go_detail_trip_days_block_rl)
    RelativeLayout mTripDaysBlockRl;
    @BindView(R.id.when2go_detail_bottom_block)
    View mBottomBlock;
    @BindView(R.id.when2go_detail_loading_block_fl)
    FrameLayout mLoadingBlockFl;
    @BindView(R.id.when2go_detail_no_data_block_ll)
    View mNoDataBlock;

    @BindView(R.id.when2go_detail_title_city_tv)
    TextView mTitleCityGroupTv;
    @BindView(R.id.when2go_detail_title_city_tv_2)
    TextView mTitleCityGroupTv2;
    @BindView(R.id.when2go_detail_title_desc_tv)
    TextView mTitleDescTv;
    @BindView(R.id.when2go_detail_title_desc_tv_2)
    TextView mTitleDescTv2;


    @BindView(R.id.when2go_detail_trip_days_tv)
    TextView mTripDaysTv;
    @BindView(R.id.when2go_detail_month_tabs_container_ll)
    LinearLayout mMonthTabsContainerLl;
    @BindView(R.id.when2go_month_tab_bottom_bar_iv)
    ImageView mScrollBottomBar;
    @BindView(R.id.when2go_detail_bar_view_rv)
    RecyclerView mBarViewRv;
    @BindView(R.id.when2go_detail_lowest_price_line)
    ImageView mLowestLineIv;
    @BindView(R.id.when2go_detail_lowest_price_title_tv)
    TextView mLowestPriceTitleTv;
    @BindView(R.id.when2go_detail_lowest_price_container_ll)
    LinearLayout mLowestPriceContainer;
    @BindView(R.id.when2go_detail_condition_block_fl)
    FrameLayout mConditionBlockFl;
    @BindView(R.id.when2go_detail_month_tabs_scroll)
    HorizontalScrollView mMonthTabScrollContainer;
    /**
     * One-time hint about trip days, shown only for round trips; adjustPadding also shifts it
     * below the status bar.
     */
    @BindView(R.id.when2go_detail_toggle_trip_days_tip_ll)
    View mTripDayTipBlock;
    @BindView(R.id.when2go_detail_dot_loading)
    LottieAnimationView mDotLoadingView;

    // Views for editing search params
    @BindView(R.id.when2go_detail_condition_container_ll)
    LinearLayout mConditionContainerLl;
    /**
     * From-city button inside the editing panel; refreshCityViews fills it from mEditingData.
     */
    @BindView(R.id.when2go_from_city_view)
    CityView mFromCityView;
    @BindView(R.id.when2go_to_city_view)
    CityView mToCityView;
    @BindView(R.id.when2go_trip_date_tv)
    TextView mTripDateTv;
    /**
     * Trip-type switch: child 0 is one way and child 1 is round trip. Each child is a LinearLayout
     * holding a TextView at index 0 and an ImageView at index 1, and refreshConditionViews casts
     * them in that order.
     */
    @BindView(R.id.when2go_index_group_ll)
    LinearLayout mIndexBlockLl;

    /**
     * Set from the arguments in showNoResult and replaced by a copy of mEditingData when search is
     * pressed.
     */
    private When2GoData mCurrentData; // Data for current search result
    /**
     * Stays null until the condition panel is first opened, and the trip-type, date and search
     * handlers return early while it is null.
     */
    private When2GoData mEditingData; // Data for editing
    /**
     * Details of all months joined in order, so an adapter position is an index into this list.
     */
    private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> mDetailList;
    private WhenToGoDetailContract.Presenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Index of the month tab under the underline, recomputed on every bar scroll.
     */
    private int mSelectedMonthIndex;
    private WhenToGoDetailAdapter mAdapter;
    /**
     * For month i, the index in mDetailList of its first detail. For example, months with 3, 5 and
     * 2 details give [0, 3, 8].
     */
    private List<Integer> mMonthStartPositions = new ArrayList<>();
    /**
     * Kept so that LowestPriceClickListener can look up the tapped item by its index.
     */
    private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> mTopNLowest;
    /**
     * True while the underline is moving; during that time updateScrollBar returns early and
     * leaves the catch-up to onAnimationEnd.
     */
    private boolean mIsAnimating = false;

    /**
     * Read from the "SAVE_WHEN_TO_GO_DATA" argument (default true). It decides whether saveToSP
     * runs after a trip-days change or a search.
     */
    private boolean mSaveToSp = true;

    @Override
    protected void adjustPadding() {
        // Pads the root, the condition title and the tip block for the status bar. It runs again
        // after the trip-days picker is dismissed.
        StatusBarUtils.adjustStatusBar(getActivity(), new View[]{mRoot, mConditionTitle, mTripDayTipBlock}, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_when_to_go_detail, container, false);
        // Binding must come before showNoResult, which writes to the bound title views at once.
        ButterKnife.bind(this, v);
        mPresenter = new WhenToGoDetailPresenter(this);
        // Reads the arguments and starts the first load, so the presenter must already exist.
        showNoResult();
        return v;
    }

    private void showNoResult() {
        // Without arguments there is no search to show, so the fragment closes. openWhenToGo
        // always sets these arguments.
        if (getArguments() != null) {
            mCurrentData = getArguments().getParcelable("WHEN_TO_GO_DATA");
            mSaveToSp = getArguments().getBoolean("SAVE_WHEN_TO_GO_DATA", true);
            // Passing true fills both headers and the trip-days row, not only the secondary title.
            updateTitles(mCurrentData, true);
            mPresenter.loadDetail(mCurrentData);
        } else {
            tryClose();
        }
    }

    /**
     * With main true this fills the primary header, the trip-days text and the visibility of the
     * trip-days row. The secondary header is always filled. The editor passes false so that only
     * the secondary header follows the edited data. When the data is not accurate and has a
     * details bean, its name and a comma come before the trip-type text.
     */
    private void updateTitles(When2GoData data, boolean main) {
        // Update titles
        if (main) {
            mTitleCityGroupTv.setText(data.getFromCity().getName() + " - " + data.getToCity().getName());
            mTitleDescTv.setText((!data.isAccurate() && data.getDetailsBean() != null ? data.getDetailsBean().getName() + "," : "") + getContext().getResources().getString(data.isRoundTrip() ? R.string.when2go_round_trip : R.string.when2go_one_way));
            mTripDaysTv.setText(getContext().getResources().getString(R.string.when2go_trip_days) + ": " + data.getTripDays());
            // Trip days only apply to round trips, so the row is hidden for one-way searches.
            mTripDaysBlockRl.setVisibility(data.isRoundTrip() ? View.VISIBLE : View.GONE);
        }

        mTitleCityGroupTv2.setText(data.getFromCity().getName() + " - " + data.getToCity().getName());
        mTitleDescTv2.setText((!data.isAccurate() && data.getDetailsBean() != null ? data.getDetailsBean().getName() + "," : "") + getContext().getResources().getString(data.isRoundTrip() ? R.string.when2go_round_trip : R.string.when2go_one_way));

    }

    @Override
    public void showDetail(WhenToGoDetailResponse response) {
        // The response can arrive after the view is gone; nothing is drawn then.
        if (getView() == null) {
            return;
        }

        // Tabs, the flat list and the start indexes are rebuilt from scratch for each response.
        mMonthTabsContainerLl.removeAllViews();

        mDetailList = new ArrayList<>();
        mMonthStartPositions = new ArrayList<>();

        // Each tab takes a quarter of the scroll container's width, so four are visible at a time.
        // updateScrollBar uses the same quarter to place the underline.
        int tabWidth = mMonthTabScrollContainer.getWidth() / 4;

        // Highest detail price over every month, passed to the adapter.
        double maxPrice = 0;
        if (response.getMonths() != null && response.getMonths() != null) {
            for (int i = 0; i < response.getMonths().size(); i++) {
                WhenToGoDetailResponse.MonthsBean month = response.getMonths().get(i);

                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_when2go_month_tab, null);

                tabView.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                TextView priceTv = tabView.findViewById(R.id.when2go_month_tab_price_tv);
                TextView monthTv = tabView.findViewById(R.id.when2go_month_tab_month_tv);
                // A month lowest price of zero or less shows "--" after the currency symbol
                // instead of an amount.
                priceTv.setText(response.getSymbol() + (month.getLowestPrice() <= 0 ? "--" : NumberFormatUtil.formatAmountDown("" + month.getLowestPrice())));
                monthTv.setText(month.getMonthStr() + "");
                // Odd tabs drop their background so that the tabs alternate. setLoadingState
                // repeats this step.
                if (i % 2 == 1) {
                    tabView.setBackground(null);
                }
                // Recorded before this month's details are added, so the value equals the number
                // of details in earlier months.
                mMonthStartPositions.add(mDetailList.size());
                // The listener keeps the tab index and the same start position, and tapping the
                // tab scrolls the bars there.
                tabView.setOnClickListener(new MonthTabClickListener(i, mDetailList.size()));

                mMonthTabsContainerLl.addView(tabView);

                for (WhenToGoDetailResponse.MonthsBean.DetailsBean d : month.getDetails()) {

                    // Marks the detail as selected when its departure date falls in the response
                    // period.
                    d.setSelected(When2GoData.isDateSelected(response.getPeriod(), d.getDepDate()));

                    // Only the detail whose departure date equals the period start gets the period
                    // label as its festival tag.
                    if (response.getPeriod() != null && d.getDepDate().equals(response.getPeriod().getStart())) {
                        d.setFestivalTag(response.getPeriod().getLabel());
                    }

                    mDetailList.add(d);
                    if (d.getPrice() > maxPrice) {
                        maxPrice = d.getPrice();
                    }
                }
            }
        }

        // The adapter is built from the same list that mDetailList holds, so click positions index
        // into both.
        mAdapter = new WhenToGoDetailAdapter(mDetailList, response.getSymbol(), response.getLowestPrice(), maxPrice, mCurrentData.isRoundTrip());
        mAdapter.setListener(new WhenToGoDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a bar opens the flight search for that date with the current search.
                mPresenter.openFlightSearch((MainActivity) getActivity(), mCurrentData, mDetailList.get(position));
            }
        });

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBarViewRv.setLayoutManager(mLayoutManager);
        mBarViewRv.setAdapter(mAdapter);
        mLowestLineIv.setVisibility(View.VISIBLE);

        // Clearing first stops a scroll listener from stacking up each time showDetail runs.
        mBarViewRv.clearOnScrollListeners();
        mBarViewRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Picks the last month whose start is at or before the first visible bar. With
                // starts [0, 3, 8] and first visible position 5, the loop ends with month index 1.
                int pos = mLayoutManager.findFirstVisibleItemPosition();
                mSelectedMonthIndex = 0;

                for (int i = 0; i < mMonthStartPositions.size(); i++) {
                    if (pos >= mMonthStartPositions.get(i)) {
                        mSelectedMonthIndex = i;
                    }
                }
                updateScrollBar();
            }
        });

        // Any touch turns off the adapter animation. Returning false leaves the touch to the
        // RecyclerView, so scrolling still works.
        mBarViewRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mAdapter != null) {
                    mAdapter.setAnimEnabled(false);
                }
                return false;
            }
        });

        // Show lowest prices at bottom side
        if (response.getTopNLowest() != null && response.getTopNLowest().size() > 0) {
            mBottomBlock.setVisibility(View.VISIBLE);
            mNoDataBlock.setVisibility(View.GONE);
            mLowestPriceContainer.removeAllViews();
            // Kept for LowestPriceClickListener, which looks items up by index.
            mTopNLowest = response.getTopNLowest();
            for (int i = 0; i < response.getTopNLowest().size(); i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_lowest_price_item, mLowestPriceContainer, false);
                WhenToGoDetailResponse.MonthsBean.DetailsBean detail = response.getTopNLowest().get(i);

                TextView departureTv = itemView.findViewById(R.id.lowest_price_item_depart_date_tv);
                TextView returnTv = itemView.findViewById(R.id.lowest_price_item_return_date_tv);
                TextView priceTv = itemView.findViewById(R.id.lowest_price_item_price_tv);
                TextView viewBtn = itemView.findViewById(R.id.lowest_price_item_view_btn);

                departureTv.setText(detail.getDepDateStr() + "");

                // The return date is shown only for a round trip that has a non-empty return date.
                // Otherwise the departure text also loses its compound drawables.
                if (mCurrentData.isRoundTrip() && !TextUtils.isEmpty(detail.getRetDateStr())) {
                    returnTv.setVisibility(View.VISIBLE);
                    returnTv.setText(detail.getRetDateStr());
                } else {
                    departureTv.setCompoundDrawables(null, null, null, null);
                    returnTv.setVisibility(View.GONE);
                }

                priceTv.setText(response.getSymbol() + NumberFormatUtil.formatAmountDown("" + detail.getPrice()));
                // The listener keeps the row index into mTopNLowest.
                viewBtn.setOnClickListener(new LowestPriceClickListener(i));
                mLowestPriceContainer.addView(itemView);

            }
        } else { // No lowest prices
            // An empty or missing top-N list swaps the bottom block for the no-data block.
            mBottomBlock.setVisibility(View.GONE);
            mNoDataBlock.setVisibility(View.VISIBLE);
        }

        if (response.getPeriod() != null && !TextUtils.isEmpty(response.getPeriod().getStart())) {
            // Scrolls to the first selected detail, or to position 0 when none is selected.
            int selectedPosition = 0;
            for (int i = 0; i < mDetailList.size(); i++) {
                if (mDetailList.get(i).isSelected()) {
                    selectedPosition = i;
                    break;
                }
            }
            // An offset of 0 puts that bar at the left edge of the list.
            mLayoutManager.scrollToPositionWithOffset(selectedPosition, 0);

            // The title uses the period name when there is one. Without a period it falls back to
            // the search's detail bean name, and if neither exists the title keeps its earlier
            // text.
            if (!TextUtils.isEmpty(response.getPeriod().getName())) {
                mLowestPriceTitleTv.setText(String.format(getContext().getResources().getString(R.string.when2go_low_price_date_title), response.getPeriod().getName()));
            }
        } else {
            if (mCurrentData.getDetailsBean() != null && !TextUtils.isEmpty(mCurrentData.getDetailsBean().getName())) {
                mLowestPriceTitleTv.setText(String.format(getContext().getResources().getString(R.string.when2go_low_price_date_title), mCurrentData.getDetailsBean().getName()));
            }
        }
        // Show trip days tips
        if (mCurrentData.isRoundTrip() && mPresenter.isFirstTime()) {
            // Shown only for round trips and only while the presenter reports the first time.
            final Animation animation_in = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_push_in);
            mTripDayTipBlock.setVisibility(View.VISIBLE);
            animation_in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-in ends, the tip stays for 5000 ms and then slides out.
                    mTripDayTipBlock.clearAnimation();
                    mTripDayTipBlock.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task may run after the view is destroyed. The tip may
                            // also already be hidden by its close button, and in both cases
                            // nothing happens.
                            if (getView() != null) {
                                if (mTripDayTipBlock.getVisibility() == View.VISIBLE) {
                                    Animation animation_out = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_push_out);
                                    animation_out.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (null != mTripDayTipBlock) {
                                                mTripDayTipBlock.setVisibility(View.GONE);
                                                mTripDayTipBlock.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    mTripDayTipBlock.startAnimation(animation_out);
                                    // Marks the tip as shown so that later responses do not show
                                    // it again.
                                    mPresenter.setFirstTimeShown(false);
                                }
                            }
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTripDayTipBlock.startAnimation(animation_in);
        } else {
            mTripDayTipBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the underline target, centred in the selected tab's slot. Example: a container 800
     * px wide gives w = 200; with a 40 px underline and month 2, x = 400 + 80 = 480.
     */
    private void updateScrollBar() {
        if (mMonthTabsContainerLl.getChildCount() > 0) {
            float w = mMonthTabScrollContainer.getWidth() / 4f;
            float x = mSelectedMonthIndex * w + (w - mScrollBottomBar.getWidth()) / 2f;

            // The underline is made visible even when the method returns early during an
            // animation.
            mScrollBottomBar.setVisibility(View.VISIBLE);
            if (mIsAnimating) {
                return;
            }

            // When moving right past the visible area, this scrolls so that the selected tab is
            // the fourth one visible. For index 5 and w = 200 it scrolls to 400, showing tabs 2 to
            // 5. No scroll happens for index 3 or below.
            if (x - mScrollBottomBar.getX() > 0 && x > mMonthTabScrollContainer.getScrollX() + mMonthTabScrollContainer.getWidth()) {
                if (mSelectedMonthIndex > 3) {
                    mMonthTabScrollContainer.smoothScrollTo((int) ((mSelectedMonthIndex - 3) * w), 0);
                }
            } else if (x - mScrollBottomBar.getX() < 0 && x < mMonthTabScrollContainer.getScrollX()) {
                mMonthTabScrollContainer.smoothScrollTo((int) ((mSelectedMonthIndex) * w), 0);
            }
            // Slides the underline to x over 100 ms at constant speed. The listener sets
            // mIsAnimating so that calls made meanwhile are skipped.
            mScrollBottomBar.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationX(x).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimating = false;
                    // The selected month may have changed during the slide. The target is
                    // recomputed, and if the underline is not there the method runs again.
                    float w = mMonthTabScrollContainer.getWidth() / 4f;
                    float x = mSelectedMonthIndex * w + (w - mScrollBottomBar.getWidth()) / 2f;
                    if (null != mScrollBottomBar && (mScrollBottomBar.getX() != x)) {
                        updateScrollBar();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide clears the flag without the catch-up step.
                    mIsAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    mIsAnimating = true;
                }
            }).start();
        }
    }

    @OnClick({R.id.when2go_detail_back
            , R.id.when2go_from_city_view
            , R.id.when2go_to_city_view
            , R.id.when2go_detail_title_city_tv
            , R.id.when2go_detail_title_desc_tv
            , R.id.when2go_detail_title_city_tv_2
            , R.id.when2go_detail_title_desc_tv_2
            , R.id.when2go_detail_condition_block_fl
            , R.id.when2go_detail_condition_container_ll
            , R.id.when2go_one_way_btn_ll
            , R.id.when2go_round_trip_btn_ll
            , R.id.when2go_trip_date_tv
            , R.id.when2go_detail_change_btn_tv
            , R.id.when2go_search_btn
            , R.id.when2go_detail_toggle_trip_days_tip_btn})
    public void onClicked(View view) {
        // Returns early, without handling the click, when App.isDoubleRequest reports this view.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.when2go_detail_back: {
                tryClose();
            }
            break;
            case R.id.when2go_from_city_view: {
                openCityPicker(true);
            }
            break;
            case R.id.when2go_to_city_view: {
                openCityPicker(false);
            }
            break;
            case R.id.when2go_detail_title_city_tv:
            case R.id.when2go_detail_title_city_tv_2:
            case R.id.when2go_detail_title_desc_tv:
            case R.id.when2go_detail_title_desc_tv_2:
            // Tapping either header or the dim block toggles the editing panel: it slides the
            // panel out and hides it at the end, or fills it from a fresh copy and slides it in.
            case R.id.when2go_detail_condition_block_fl: {
                if (mConditionBlockFl.getVisibility() == View.VISIBLE) {
                    mConditionContainerLl.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mConditionBlockFl.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mConditionContainerLl.startAnimation(animation);
                } else {
                    // Each opening starts from a copy of the shown search, so edits from an
                    // earlier opening that were never searched are dropped.
                    mEditingData = mCurrentData.copy();
                    refreshCityViews();
                    refreshConditionViews();
                    updateTitles(mEditingData, false);

                    mConditionBlockFl.setVisibility(View.VISIBLE);
                    mConditionContainerLl.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
                    mConditionContainerLl.startAnimation(animation);
                }
            }
            break;
            case R.id.when2go_detail_toggle_trip_days_tip_btn: {
                // Closing the tip by hand also marks it as shown.
                mTripDayTipBlock.setVisibility(View.GONE);
                mPresenter.setFirstTimeShown(false);
            }
            break;
            case R.id.when2go_one_way_btn_ll: {
                if (mEditingData == null) {
                    return;
                }
                mEditingData.setRoundTrip(false);
                refreshConditionViews();
                updateTitles(mEditingData, false);
            }
            break;
            case R.id.when2go_round_trip_btn_ll: {
                if (mEditingData == null) {
                    return;
                }
                mEditingData.setRoundTrip(true);
                refreshConditionViews();
                updateTitles(mEditingData, false);
            }
            break;
            case R.id.when2go_trip_date_tv: {
                if (mEditingData == null) {
                    return;
                }

                // The default calendar range runs from today to the last day of the month three
                // months ahead; for example, opened on 10 March it ends on 30 June. It is replaced
                // by the search's own dates when they are accurate.
                Calendar departCal = Calendar.getInstance();

                Calendar returnCal = Calendar.getInstance();
                returnCal.add(Calendar.MONTH, 3);
                returnCal.set(Calendar.DAY_OF_MONTH, returnCal.getActualMaximum(Calendar.DAY_OF_MONTH));

                if (mEditingData.isAccurate()) {
                    departCal = mEditingData.getDepartCalendar();
                    returnCal = mEditingData.getReturnCalendar();
                }

                CalendarFragment.startWhen2GoCalendar(departCal, returnCal, true, mEditingData, new CalendarContract.OnRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(boolean isDetail, Calendar depart, Calendar ret, WhenToGoDateRange.DetailsBean detail) {

                        // A picked named range sets the details bean and marks the data as not
                        // accurate. Picked exact dates set both timestamps and mark it accurate.
                        if (detail != null) {
                            mEditingData.setDetailsBean(detail);
                            mEditingData.setAccurate(false);
                        } else {
                            mEditingData.setTripStartDateTimestamp(depart.getTimeInMillis());
                            mEditingData.setTripEndDateTimestamp(ret.getTimeInMillis());
                            mEditingData.setAccurate(true);
                        }
                        refreshConditionViews();
                        updateTitles(mEditingData, false);
                    }
                });
            }
            break;
            case R.id.when2go_detail_change_btn_tv: {
                // The trip-days picker changes mCurrentData directly, not the editing copy. Each
                // pick is clamped by the presenter and updates the label at once, and the reload
                // waits until the picker is dismissed.
                BottomSelectorFragment.PickerOptions options = new BottomSelectorFragment.PickerOptions(mPresenter.getTripDayOptions(), mPresenter.getTripDaysText(mCurrentData.getTripDays()));
                BottomSelectorFragment.showWithDismiss(WhenToGoDetailFragment.this, new BottomSelectorFragment.IndexSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        mCurrentData.setTripDays(mPresenter.clampTripDays(index));
                        if (mTripDaysTv != null) {
                            mTripDaysTv.setText(getContext().getResources().getString(R.string.when2go_trip_days) + ": " + mCurrentData.getTripDays());
                        }
                    }
                }, options, true, new BottomSelectorFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mTripDaysTv != null) {
                            mTripDaysTv.setText(getContext().getResources().getString(R.string.when2go_trip_days) + ": " + mCurrentData.getTripDays());
                        }

                        // On dismiss, the headers are refreshed, the data is reloaded, the search
                        // is saved if allowed and the padding is applied again.
                        updateTitles(mCurrentData, true);


                        mPresenter.loadDetail(mCurrentData);

                        if (mSaveToSp) {
                            mCurrentData.saveToSP();
                        }
                        adjustPadding();
                    }
                });
            }
            break;
            case R.id.when2go_search_btn: {
                if (mEditingData == null) {
                    return;
                }
                // The edited search becomes the shown search before the date check below runs.
                mCurrentData = mEditingData.copy();
                Analytics.trackEvent("whentogo_searchbtn");
                // An empty trip-date label means no date was chosen, so an error is shown instead
                // of searching.
                if (TextUtils.isEmpty(mTripDateTv.getText())) {
                    showErrorCode(R.string.when2go_select_trip_date);
                } else {
                    // Exact dates go straight to flight search, starting from the saved
                    // SearchData. Leg 0 runs from and to on the departure date, and a round trip
                    // adds leg 1 the other way on the return date. A named range instead closes
                    // the panel and reloads the chart.
                    if (mCurrentData.isAccurate()) {
                        MainActivity act = (MainActivity) getActivity();
                        SearchData data = SearchData.getFromSP();

                        data.setTripType(mCurrentData.isRoundTrip() ? TripType.ROUND_TRIP : TripType.ONE_WAY);
                        data.setSearchItemFromCity(mCurrentData.getFromCity(), 0);
                        data.setSearchItemToCity(mCurrentData.getToCity(), 0);
                        data.setSearchItemCalendar(mCurrentData.getDepartCalendar(), 0);
                        if (mCurrentData.isRoundTrip()) {
                            data.setSearchItemFromCity(mCurrentData.getToCity(), 1);
                            data.setSearchItemToCity(mCurrentData.getFromCity(), 1);
                            data.setSearchItemCalendar(mCurrentData.getReturnCalendar(), 1);
                        }

                        act.findFlights(data);
                    } else {
                        mConditionBlockFl.setVisibility(View.GONE);
                        updateTitles(mCurrentData, true);
                        mPresenter.loadDetail(mCurrentData);
                    }
                    // Runs in both branches, but only when saving was allowed.
                    if (mSaveToSp) {
                        mCurrentData.saveToSP();
                    }
                }
            }
            break;
        }
    }

    /**
     * A selected value of true means the from-city side. The picker works on mEditingData and
     * reports back through When2goCityEvent.
     */
    private void openCityPicker(boolean selected) {
        if (mCurrentData == null) {
            return;
        }
        When2GoORGCityV2Fragment f = When2GoORGCityV2Fragment.newInstance(mEditingData, selected, mEditingData.getFromCity(), true);
        activity.addFragmentView(f);
    }

    /**
     * Shows the editing data's trip-date text and highlights the trip type: bold text and a
     * visible mark on the chosen child, normal text and an invisible mark on the other.
     */
    private void refreshConditionViews() {
        mTripDateTv.setText(mEditingData.getTripDateStr(getContext()));

        //Update trip type style
        int index = mEditingData.isRoundTrip() ? 1 : 0;
        for (int i = 0; i < mIndexBlockLl.getChildCount(); i++) {
            LinearLayout itemBlock = (LinearLayout) mIndexBlockLl.getChildAt(i);
            TextView tv = (TextView) itemBlock.getChildAt(0);
            ImageView img = (ImageView) itemBlock.getChildAt(1);
            if (i == index) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                img.setVisibility(View.VISIBLE);
            } else {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                img.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach keeps the @Subscribe methods active
        // only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWhen2GoCityEvent(When2goCityEvent event) {
        // Only expanded events are handled. The city comes from event.city when ready is set, or
        // is built from cityBean otherwise. The lowest price is then loaded for that side, and the
        // secondary title is refreshed.
        if (event.expanded) {
            setCity(event.selected, event.ready ? event.city : new City(event.cityBean));
            mPresenter.loadLowestPrice(event.selected, mEditingData);
            updateTitles(mEditingData, false);
        }
    }

    /**
     * The intercept flag is ignored; this call only refreshes the city views.
     */
    @Override
    public void setClickInterceptor(boolean intercept) {
        refreshCityViews();
    }

    /**
     * A selected value of true sets the from city and false sets the to city, and both views are
     * refreshed afterwards.
     */
    public void setCity(boolean selected, City city) {
        if (selected) {
            mEditingData.setFromCity(city);
        } else {
            mEditingData.setToCity(city);
        }
        refreshCityViews();
    }

    private void refreshCityViews() {
        // Does nothing before the panel is first opened or before the views are bound. A missing
        // city shows the select hint instead.
        if (mEditingData == null) return;
        if (mFromCityView == null) return;
        if (mToCityView == null) return;
        if (mEditingData.getFromCity() != null) {
            mFromCityView.setCity(mEditingData.getFromCity());
        } else {
            mFromCityView.resetToSelectHint();
        }
        if (mEditingData.getToCity() != null) {
            mToCityView.setCity(mEditingData.getToCity());
        } else {
            mToCityView.resetToSelectHint();
        }
    }

    /**
     * Stores the data and the save flag under the keys that showNoResult reads, then adds the
     * fragment to the current activity.
     */
    public static void openWhenToGo(When2GoData data, boolean save) {
        WhenToGoDetailFragment fragment = new WhenToGoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("WHEN_TO_GO_DATA", data);
        args.putBoolean("SAVE_WHEN_TO_GO_DATA", save);
        fragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * Same as above with saving turned on.
     */
    public static void openWhenToGo(When2GoData data) {
        openWhenToGo(data, true);
    }

    @Override
    public boolean isDisplayable() {
        // While the editing panel is open, clicking its dim block runs the toggle branch, which
        // closes the panel, and the method returns true. Otherwise it hides the network error and
        // returns false.
        if (mConditionBlockFl.getVisibility() == View.VISIBLE) {
            mConditionBlockFl.performClick();
            return true;
        }
        ((MainActivity) getActivity()).hideNewNetworkError();
        return false;
    }

    @Override
    public void showEmpty() {
        // Shows the loading placeholders in place of the tabs, the bars and the cheapest-date
        // rows.
        setLoadingState(true);
    }

    @Override
    public void hideLoading() {
        // The callback can arrive after the view is gone; it is ignored then.
        if (getView() == null) {
            return;
        }
        ((MainActivity) getActivity()).hideNewNetworkError();
        setLoadingState(false);
    }

    /**
     * Swaps the contents of every existing tab and cheapest-date row for its loading view, or back
     * again. While loading, the bars are hidden and the loading block is shown.
     */
    private void setLoadingState(boolean show) {
        if (mMonthTabsContainerLl != null) {
            for (int i = 0; i < mMonthTabsContainerLl.getChildCount(); i++) {
                View tab = mMonthTabsContainerLl.getChildAt(i);
                TextView priceTv = tab.findViewById(R.id.when2go_month_tab_price_tv);
                TextView monthTv = tab.findViewById(R.id.when2go_month_tab_month_tv);
                View loading = tab.findViewById(R.id.when2go_month_tab_loading);
                priceTv.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                monthTv.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                loading.setVisibility(show ? View.VISIBLE : View.GONE);
                // Reapplies the alternating tab background from showDetail.
                if (i % 2 == 1) {
                    tab.setBackground(null);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the list's space, so the layout does not jump.
        mBarViewRv.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        mLoadingBlockFl.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        mLowestLineIv.setVisibility(show ? View.GONE : View.VISIBLE);

        if (mLowestPriceContainer != null) {
            for (int i = 0; i < mLowestPriceContainer.getChildCount(); i++) {
                View itemView = mLowestPriceContainer.getChildAt(i);

                TextView departureTv = itemView.findViewById(R.id.lowest_price_item_depart_date_tv);
                TextView returnTv = itemView.findViewById(R.id.lowest_price_item_return_date_tv);
                TextView priceTv = itemView.findViewById(R.id.lowest_price_item_price_tv);
                TextView viewBtn = itemView.findViewById(R.id.lowest_price_item_view_btn);
                View loading = itemView.findViewById(R.id.lowest_price_item_loading);

                departureTv.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                // When loading ends, the return date comes back only for round trips, matching
                // showDetail.
                returnTv.setVisibility(show ? View.INVISIBLE : (mCurrentData.isRoundTrip() ? View.VISIBLE : View.GONE));
                priceTv.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                viewBtn.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                loading.setVisibility(!show ? View.INVISIBLE : View.VISIBLE);

            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the activity's network error view; hideLoading and isDisplayable hide it again.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNewNetworkError();
        }
    }

    /**
     * Scrolls the bars so that a month's first detail sits at the left edge. Positions outside the
     * adapter count are ignored. For example, a final month with no details has a start equal to
     * the list size and does nothing.
     */
    public class MonthTabClickListener implements View.OnClickListener {
        private int mTabIndex;
        private int mScrollPosition;

        public MonthTabClickListener(int tabIndex, int scrollPosition) {
            mTabIndex = tabIndex;
            mScrollPosition = scrollPosition;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the analytics agent before handling it.
            VdsAgent.onClick(this, v);
            if (mAdapter != null) {
                mAdapter.setAnimEnabled(false);
            }
            if (mScrollPosition < 0 || mScrollPosition >= mBarViewRv.getAdapter().getItemCount()) {
                return;
            }
            if (null != mLayoutManager) {
                mLayoutManager.scrollToPositionWithOffset(mScrollPosition, 0);
            }
        }
    }

    /**
     * Opens the flight search for the tapped cheapest date, using the index saved when the row was
     * built.
     */
    public class LowestPriceClickListener implements View.OnClickListener {
        private int mPosition;

        public LowestPriceClickListener(int position) {
            mPosition = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mPresenter.openFlightSearch((MainActivity) getActivity(), mCurrentData, mTopNLowest.get(mPosition));
        }
    }

    @Subscribe
    public void Retry(ShowDialogEvent event) {
        if (getView() == null) {
            return;
        }
        mPresenter.loadDetail(mCurrentData);
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragment, Bundle args) {
        super.showFragment(fragment, args);
        if (mConditionBlockFl.getVisibility() != View.VISIBLE) {
            if (mCurrentData != null) {
                updateTitles(mCurrentData, true);
                mPresenter.loadDetail(mCurrentData);
            }
        }
    }
}

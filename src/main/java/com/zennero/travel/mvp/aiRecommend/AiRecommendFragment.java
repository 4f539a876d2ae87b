/*
 * Shows AI flight recommendations as swipeable cards in a pager or as a vertical list, with a
 * loading screen and progress bar while results arrive. AiRecommendPresenter does the loading and
 * calls back through the view interface. onCreateView binds the views and creates the presenter,
 * and onViewCreated starts it. showNoResult puts up the loading overlay, setAdapters installs both
 * adapters and finishes the progress bar, and getCardIndex fills each card. The card/list choice
 * is kept in cardMode and saved as a temp preference, and the selected card lives in currentIndex.
 */
package com.zennero.travel.mvp.aiRecommend;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.response.AiRecommendResp;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalAdapter;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalListAdapter;
import com.zennero.travel.ui.fragment.ShareFragment1;
import com.zennero.travel.util.AiRecommendDialog;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.view.AiViewPager;
import com.zennero.travel.weex.module.NativeModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every view callback here can run after the fragment has left its activity, so most of them check
 * getContext() first or fall back to App.mCurrentActivity.
 */
public class AiRecommendFragment extends BaseFragment implements AiRecommendContract.AiRecommendView {

    @BindView(R.id.ai_recommend_contain_block_fl)
    FrameLayout mContaineBlock;

    @BindView(R.id.ai_recommend_toolbar)
    RelativeLayout mToolbar;

    @BindView(R.id.ai_recommend_loading_stub_vs)
    ViewStub mLoadingStubVs;

    @BindView(R.id.ai_recommend_title_date_tv)
    TextView mTripDateTv;

    @BindView(R.id.ai_recommend_title_ll)
    LinearLayout mTitleLl;

    @BindView(R.id.ai_recommend_mode_switch_container_ll)
    LinearLayout mModeSwitcherBtnLl;

    @BindView(R.id.ai_recommend_mode_switch_tv)
    TextView mModeTextTv;

    @BindView(R.id.ai_recommend_mode_switch_iv)
    ImageView mModeIconIv;

    @BindView(R.id.ai_recommend_index_container_ll)
    LinearLayout mIndexContainer;

    @BindView(R.id.ai_recommend_mode_card_ll)
    LinearLayout mCardBlockLl;

    @BindView(R.id.ai_recommend_card_pager_vp)
    AiViewPager mCardPager;

    @BindView(R.id.ai_recommend_mode_list_ll)
    LinearLayout mListBlockLl;

    @BindView(R.id.ai_recommend_card_list_rv)
    RecyclerView mListRv;

    /**
     * The loading overlay and its progress bar are filled in lazily by showNoResult. setAdapters
     * reads loadingProgress, so showNoResult must run before it.
     */
    View loadingView;
    ProgressBar loadingProgress;

    /**
     * This 2000 ms default is replaced with 15 seconds each time showNoResult runs.
     */
    private long loadingDuration = 2000;

    /**
     * Gates the first-use attitude tip after loading. setAdapters resets it to false before it is
     * checked.
     */
    private boolean showFirstTimeTip = false;
    /**
     * The index most recently passed to updateIndexBar. It starts at 0 and is sent to the
     * presenter as the previous index on the next change.
     */
    private int currentIndex;
    /**
     * True shows the card pager and false shows the list. setAdapters loads it from the
     * "isCardMode" temp preference, and updateModeSwitcher writes it back.
     */
    private boolean cardMode = true;
    private ImageView loadingGif;

    /**
     * The 0-to-80 loading animator from showNoResult. The back button, the failure dialog and
     * onDestroyView all act on this field.
     */
    private ValueAnimator progressAnimator;
    private ValueAnimator finishAnimator;
    private AiRecommendPresenter presenter;

    /**
     * Returns the host activity as seen by the base class, or null when the fragment is detached.
     */
    @Nullable
    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife keeps the unbinder in the inherited field. The presenter is built here so
        // that it exists before onViewCreated calls start().
        View rootView = inflater.inflate(R.layout.fragment_ai_recommend_horizontal, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new AiRecommendPresenter(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void showNoResult() {
        // The title and mode switch stay hidden, without giving up their layout space, until a
        // progress animation reaches its end and reveals them.
        mTitleLl.setVisibility(View.INVISIBLE);
        mModeSwitcherBtnLl.setVisibility(View.INVISIBLE);
        // A 15-second duration makes the 0-to-80 climb slow, which leaves room for the presenter
        // to finish before the bar stalls at 80.
        loadingDuration = 15 * 1000;
        if (loadingDuration > 0) {
            // The ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later calls.
            if (loadingView == null) {
                loadingView = mLoadingStubVs.inflate();
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingProgress = loadingView.findViewById(R.id.layout_ai_recommend_progress_pb);
            loadingGif = loadingView.findViewById(R.id.ai_recommnd_loading_gif_iv);
            // The presenter loads the animated image into the view returned by getModeIcon, so
            // loadingGif must be looked up first.
            presenter.loadLoadingGif();
            progressAnimator = ValueAnimator.ofInt(0, 80).setDuration(loadingDuration);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    loadingProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
                    // This runs only when the animation reaches its natural end. cancel() stops it
                    // early, so setAdapters cancelling it skips this block.
                    if (valueAnimator.getAnimatedFraction() == 1) {
                        // If the results are not ready at 80, the bar stays there and the overlay
                        // stays visible until setAdapters runs its own animation to 100.
                        if (presenter.isLoadFinished()) {
                            finishAnimator = ValueAnimator.ofInt(80, 100).setDuration(1000);
                            finishAnimator.setInterpolator(new AccelerateInterpolator());
                            finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    loadingProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
                                    if (valueAnimator.getAnimatedFraction() == 1) {
                                        loadingView.setVisibility(View.GONE);
                                        mTitleLl.setVisibility(View.VISIBLE);
                                        mModeSwitcherBtnLl.setVisibility(View.VISIBLE);
                                        // The listener removes itself so that a later start of the
                                        // same animator cannot hide the overlay again.
                                        finishAnimator.removeUpdateListener(this);
                                    }
                                }
                            });
                            finishAnimator.start();
                        }
                        progressAnimator.removeUpdateListener(this);
                    }
                }
            });
            progressAnimator.start();
        } else if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            mTitleLl.setVisibility(View.VISIBLE);
            mModeSwitcherBtnLl.setVisibility(View.VISIBLE);
        }
        // The trip date comes from the fragment arguments, and an empty value hides the date label
        // entirely.
        String tripDate = presenter.getTripDate(getArguments());
        if (!TextUtils.isEmpty(tripDate)) {
            mTripDateTv.setVisibility(View.VISIBLE);
            mTripDateTv.setText(tripDate);
        } else {
            mTripDateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the loading-screen image view, which the presenter fills with the animated loading
     * image. It is null until showNoResult has run.
     */
    @Override
    public ImageView getModeIcon(){
        return loadingGif;
    }

    /**
     * Shows the load-failure dialog. Its confirm button stops the loading animation and leaves the
     * page, so no retry is offered.
     */
    @Override
    public void showListBlock() {
        Context context = getContext() == null ? App.mCurrentActivity: getContext();
        AiRecommendDialog.showWithConfirm(context, context.getResources().getString(R.string.ai_load_fail), new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                goBack();
            }
        });
    }

    @Override
    public void setAdapters(AiRecommendHorizontalAdapter aiRecommendHorizontalAdapter, AiRecommendHorizontalListAdapter aiRecommendHorizontalListAdapter) {
        // Returns early when the views are unbound or the fragment is detached, because a late
        // callback from the presenter would otherwise touch dead views.
        if (mCardPager == null || getContext() == null) {
            return;
        }
        mCardPager.setAdapter(aiRecommendHorizontalAdapter);
        // Draws the index bar for the first card. With one card or none it draws nothing.
        updateIndexBar(0);
        // Stops the slow 0-to-80 climb so that it cannot fight the finishing animation below over
        // the same progress bar.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        mListRv.setAdapter(aiRecommendHorizontalListAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Restores the last chosen card or list mode, defaulting to cards. updateModeSwitcher then
        // applies it and saves it again.
        cardMode = (Boolean) PreferenceUtils.getTempValue("isCardMode", true);
        updateModeSwitcher();
        // This finishing animator lives only in this local variable. Calls to cancel() and
        // onDestroyView's cleanup act on the field instead. It runs from the current progress to
        // 100, for example from 80 to 100 over 2 seconds.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(loadingProgress.getProgress(), 100).setDuration(2000);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                loadingProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
                if (valueAnimator.getAnimatedFraction() == 1) {
                    // The 2-second animation can end after the fragment is gone, so it does
                    // nothing once detached.
                    if (getContext() == null) {
                        return;
                    }
                    loadingView.setVisibility(View.GONE);
                    mTitleLl.setVisibility(View.VISIBLE);
                    mModeSwitcherBtnLl.setVisibility(View.VISIBLE);
                    showFirstTimeTip = false;
                    if (showFirstTimeTip) {
                        AiRecommendDialog.showAttitudeTip(getContext());
                        PreferenceUtils.putTempValue("isFirstTimeToAi", false);
                    }
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Fills one card view from data: radar chart, title, date, highlighted description, bullet
     * details and one row per flight leg. It returns a height offset in pixels, estimated from the
     * detail text.
     */
    @Override
    public int getCardIndex(View convertView, AiRecommendResultWrapper.AiCardData data) {
        // The holder is built fresh around convertView on every call, so each field is rebound
        // here.
        AiRecommendHorizontalAdapter.CardViewHolder viewHolder = new AiRecommendHorizontalAdapter.CardViewHolder(convertView);
        viewHolder.mSpiderViewSv.setData(data.getSpiderValues());
        viewHolder.mFlightTitleTv.setText(data.getFlightTitle());
        String tripDate = presenter.getTripDate(getArguments());
        if (!TextUtils.isEmpty(tripDate)) {
            viewHolder.mFlightDateTv.setVisibility(View.VISIBLE);
            viewHolder.mFlightDateTv.setText(tripDate);
        } else {
            viewHolder.mFlightDateTv.setVisibility(View.GONE);
        }
        viewHolder.mFlightDescriptionTv.setText(
                SpanUtils.applySpans(getContext(), data.getFlightDescription().getContent(),
                        new SpanUtils.SpanStyleMap().addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR,
                                data.getFlightDescription().getStrong(), data.isNearbyFlight() ? R.color.bg_color_E95383 : R.color.bg_color_00BEDC)));
        String detailInfo = "";
        // Rough estimate of the number of text lines the detail block takes
        int length = 0;
        List<String> boldStage = new ArrayList<>();
        // Joins the detail entries into one bulleted text with a blank line between entries. The
        // loop stops at the first empty entry, so later entries are dropped.
        for (int j = 0; j < data.getRecommendDetail().size(); j++) {
            if (!TextUtils.isEmpty(data.getRecommendDetail().get(j).getContent())) {
                if (j > 0) {
                    detailInfo = detailInfo + "\n\n";
                    length += 1;
                }
                detailInfo = detailInfo + "• " + data.getRecommendDetail().get(j).getContent();
                // Treats 1080 px as one line width. For example, 200 characters at a 40 px text
                // size give round(200 × 40 / 1080) = round(7.4) = 7 lines.
                length += Math.round(data.getRecommendDetail().get(j).getContent().length() * viewHolder.mDetailInfo.getTextSize() / 1080);
                if (data.getRecommendDetail().get(j).getStrong() != null) {
                    boldStage.addAll(data.getRecommendDetail().get(j).getStrong());
                }
            } else {
                break;
            }

        }
        viewHolder.mDetailInfo.setText(detailInfo);
        // The card may be reused, so old flight rows are cleared before new ones are added.
        viewHolder.mFlightContainerLl.removeAllViews();
        for (int i = 0; i < data.getFlightInfos().size(); i++) {
            AiRecommendResultWrapper.AiCardData.AiFlightInfo info = data.getFlightInfos().get(i);
            View flightView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_flight_info, viewHolder.mFlightContainerLl, false);
            AiRecommendHorizontalAdapter.FlightHolder flightHolder = new AiRecommendHorizontalAdapter.FlightHolder(flightView);
            // Only the first leg shows the total price. Later legs use INVISIBLE rather than GONE
            // so their rows keep the same layout.
            if (i == 0) {
                // The currency symbol is drawn at 10 dip, because the second argument of
                // AbsoluteSizeSpan marks the size as dip.
                flightHolder.mTotalPriceTv.setText(SpanUtils.applySpans(getContext(), data.getPriceSymbol() + data.getPrice(), new SpanUtils.SpanStyleMap()
                        .addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE, data.getPriceSymbol(), new AbsoluteSizeSpan(10, true))));
                flightHolder.mTotalPriceTv.setSymbol(data.getPriceSymbol());
                flightHolder.mTax.setText(data.isOneDirection() ? R.string.ai_with_tax_one_direction : R.string.ai_with_tax);
                flightHolder.mPriceBlock.setVisibility(View.VISIBLE);
            } else {
                flightHolder.mPriceBlock.setVisibility(View.INVISIBLE);
            }
            flightHolder.mStartTimeTv.setText(info.getStartTime());
            flightHolder.mStartAirportTv.setText(info.getStartAirport());
            // Airports flagged as nearby are shown in pink and all others in dark text.
            flightHolder.mStartAirportTv.setTextColor(getContext().getResources().getColor(info.isNearbyStartAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));
            if (!TextUtils.isEmpty(info.getOvernightDescription())) {
                flightHolder.mOvernightTv.setVisibility(View.VISIBLE);
                flightHolder.mOvernightTv.setText(info.getOvernightDescription());
            } else {
                flightHolder.mOvernightTv.setVisibility(View.GONE);
            }
            // The label is hidden first and shown only for Chinese UI, so other languages show
            // just the transfer or stop icon.
            flightHolder.mTransferTv.setVisibility(View.GONE);
            // A transfer takes precedence over a stop. A leg marked as both shows only the
            // transfer icon and its one-character Chinese label.
            if (info.isTransfer()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_transfer);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("转");
                }
            } else if (info.isStop()) {
                flightHolder.mTransferIv.setVisibility(View.VISIBLE);
                flightHolder.mTransferIv.setImageResource(R.drawable.ic_ai_stop);
                if (LanguageUtils.isChinese()) {
                    flightHolder.mTransferTv.setVisibility(View.VISIBLE);
                    flightHolder.mTransferTv.setText("停");
                }
            } else {
                flightHolder.mTransferIv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getTransferCityName())) {
                flightHolder.mCityTv.setVisibility(View.VISIBLE);
                flightHolder.mCityTv.setText(info.getTransferCityName());
            } else {
                flightHolder.mCityTv.setVisibility(View.GONE);
            }
            flightHolder.mSpendTimeTv.setText(info.getDuration() + " |");
            flightHolder.mIconContainerLL.removeAllViews();
            // Linked sets remove repeated airlines and logos but keep their first-seen order. The
            // budget map is keyed by name, so a later entry with the same name overwrites the
            // flag.
            Set<String> names = new LinkedHashSet<>();
            Set<String> urls = new LinkedHashSet<>();
            Map<String, Boolean> isBudget = new HashMap<>();
            for (int j = 0; j < info.getAirlineInfo().size(); j++) {
                AiRecommendResultWrapper.AiCardData.AiFlightInfo.AiAirLineInfo airLineInfo = info.getAirlineInfo().get(j);
                names.add(airLineInfo.getAirlineName());
                urls.add(airLineInfo.getImgUrl());
                isBudget.put(airLineInfo.getAirlineName(), airLineInfo.isBudget());
            }
            String airlineInfo = "";
            int count = 0;
            for (String name : names) {
                if (count > 0) {
                    airlineInfo += "/";
                }
                airlineInfo += name;
                // The per-airline budget suffix appears only when there are exactly two distinct
                // airlines. For example, A plus budget carrier B gives "A/B" followed by the cheap
                // label.
                if (names.size() == 2) {
                    airlineInfo += isBudget.get(name) == null || !isBudget.get(name) ? "" : (" " + getContext().getResources().getString(R.string.ai_cheap));
                }
                count++;
            }
            for (String url : urls) {
                View iconView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_airline_img, flightHolder.mIconContainerLL, false);
                ImageLoader.loadImage((ImageView) iconView, url, R.drawable.img_airlines_null);
                flightHolder.mIconContainerLL.addView(iconView);
            }

            // The codeshare suffix is dropped for exactly two airlines, and so is the cheapest
            // suffix two lines down. For three or more airlines, the joined names are replaced by
            // the multi-airline string.
            String shareInfo = (info.isShare() && names.size() != 2) ? (" " + getResources().getString(R.string.ai_share)) : "";
            String lowestCheapString = info.isCheap() ? (" " + getResources().getString(R.string.ai_cheap)) : "";
            airlineInfo = !(names.size() >= 3) ? airlineInfo : getResources().getString(R.string.ai_multi_airline);
            airlineInfo += names.size() == 2 ? "" : lowestCheapString;
            // The plane type is added only when the leg has a single airline entry, which is
            // counted before duplicates are removed.
            if (info.getAirlineInfo().size() == 1) {
                airlineInfo += TextUtils.isEmpty(info.getAirlineInfo().get(0).getPlaneType()) ? "" : (" | " + info.getAirlineInfo().get(0).getPlaneType());
            }
            airlineInfo += shareInfo;

            // The share and cheapest suffixes are colored cyan by matching their text inside
            // airlineInfo.
            flightHolder.mAirlineTv.setText(SpanUtils.applySpans(getContext(), airlineInfo, new SpanUtils.SpanStyleMap()
                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, shareInfo, R.color.bg_color_00BEDC)
                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, lowestCheapString, R.color.bg_color_00BEDC)));

            flightHolder.mEndTimeTv.setText(info.getEndTime());
            flightHolder.mEndAirportTv.setText(info.getEndAirport());
            flightHolder.mEndAirportTv.setTextColor(getContext().getResources().getColor(info.isNearbyEndAirport() ? R.color.text_color_E95383 : R.color.text_color_42415F));
            if (!TextUtils.isEmpty(info.getCrossDayDescription())) {
                flightHolder.mDayCounterTv.setVisibility(View.VISIBLE);
                flightHolder.mDayCounterTv.setText(info.getCrossDayDescription());
            } else {
                flightHolder.mDayCounterTv.setVisibility(View.GONE);
            }
            // With more than one leg, the first gets the outbound arrow and the rest get the
            // return arrow, and the duration is indented 16 dp. A single leg hides the arrow and
            // removes the indent.
            if (data.getFlightInfos().size() > 1) {
                flightHolder.mDirectIcon.setImageResource(i == 0 ? R.drawable.ic_ai_direction_go : R.drawable.ic_ai_direction_back);
                flightHolder.mSpendTimeTv.setPadding((int) (16 * getResources().getDisplayMetrics().density),
                        flightHolder.mSpendTimeTv.getPaddingTop(),
                        flightHolder.mSpendTimeTv.getPaddingRight(),
                        flightHolder.mSpendTimeTv.getPaddingBottom());
            } else {
                flightHolder.mDirectIcon.setVisibility(View.GONE);
                flightHolder.mSpendTimeTv.setPadding(0,
                        flightHolder.mSpendTimeTv.getPaddingTop(),
                        flightHolder.mSpendTimeTv.getPaddingRight(),
                        flightHolder.mSpendTimeTv.getPaddingBottom());
            }
            viewHolder.mFlightContainerLl.addView(flightView);
        }
        // Nearby-airport flights show the two-bar chart and mask in place of the radar chart.
        viewHolder.mSpiderViewSv.setVisibility(data.isNearbyFlight() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.mChartView.setVisibility(data.isNearbyFlight() ? View.VISIBLE : View.INVISIBLE);
        // The chart labels are filled only when there are exactly two chart entries. Any other
        // count leaves the chart visible but unfilled.
        if (data.isNearbyFlight() && data.getChartInfos() != null && data.getChartInfos().size() == 2) {
            viewHolder.mChartLeftValue.setText(data.getChartInfos().get(0).getValue());
            viewHolder.mChartLeftLabel.setText(data.getChartInfos().get(0).getLabel());
            viewHolder.mChartLeftAxis.setText(data.getChartInfos().get(0).getAxis());
            viewHolder.mChartRightValue.setText(data.getChartInfos().get(1).getValue());
            viewHolder.mChartRightLabel.setText(data.getChartInfos().get(1).getLabel());
            viewHolder.mChartRightAxis.setText(data.getChartInfos().get(1).getAxis());
            viewHolder.mChartRightBar.setFraction(data.getChartInfos().get(1).getRate());
        }
        viewHolder.mMaskBar.setVisibility(data.isNearbyFlight() ? View.VISIBLE : View.GONE);
        // Converts the estimated line count into pixels, with a floor of 120. For example, 15
        // lines at 40 px give 600. A first detail entry that is empty gives 0 lines and therefore
        // 120.
        int offset = (int) (length * viewHolder.mDetailInfo.getTextSize());
        if (offset < 120) {
            offset = 120;
        }
        LogUtil.error("offset", offset + "," + viewHolder.mDetailInfo.getTextSize());
        return offset;
    }

    /**
     * Opens the bitmap share dialog over MainActivity, so the host must be that activity. The
     * image comes from the callback's requestBitmap, and closing the dialog re-applies the
     * status-bar padding.
     */
    @Override
    public void setPresenter(AiRecommendPresenter.PresenterCallback presenter) {
        ShareFragment1.showBitmapShareDialogWithCallback((MainActivity) getActivity(), null, true, new ShareFragment1.ShareCallback() {

            @Override
            public void onShown() {

            }

            @Override
            public void onDismissed() {
                adjustPadding();
            }

            @Override
            public void requestBitmap(NativeModule.BitmapCallback callback) {
                presenter.requestBitmap(callback);
            }

        });
    }

    /**
     * Opens the Weex timeline page in the downloaded bundle path and passes the query under the
     * "nativeQueryData" key.
     */
    @Override
    public void showTripDate(String queryData) {
        WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/similarAiTimeline.js", "nativeQueryData", queryData, false).setMode(0);
    }

    /**
     * Opens the Weex summary page and passes the given text under the "param" key.
     */
    @Override
    public void showTitle(String recommendTitle) {
        WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", recommendTitle, false);
    }

    /**
     * Shows a rich-text dialog whose listed phrases are colored cyan inside the toast text.
     */
    @Override
    public void showIndexTabs(String toast, List<String> strongText) {
        Context context = getContext() == null ? App.mCurrentActivity: getContext();
        AiRecommendDialog.showRichText(context, context.getResources().getString(R.string.ai_dialog_title),
                SpanUtils.applySpans(getContext(), toast, new SpanUtils.SpanStyleMap()
                        .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, strongText, R.color.bg_color_00BEDC)));
    }

    /**
     * Shows a login prompt whose message and cancel label depend on isSaidMode. The confirm button
     * opens the login page with an empty finish listener, and cancel only closes the dialog.
     */
    @Override
    public void setClickInterceptor(boolean isSaidMode) {
        AiRecommendDialog.showDualButton(getContext(), null,
                getContext().getResources().getString(isSaidMode ? R.string.ai_need_to_login : R.string.ai_attitude_need_to_login),
                getContext().getResources().getString(R.string.ai_go_to_login), new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LoginFragment.show(null, null, new LoginFragment.OnFinishListener() {

                            @Override
                            public void onFinish() {

                            }

                        });
                    }
                },
                getContext().getResources().getString(isSaidMode ? R.string.ai_cancel_login : R.string.ai_cancel), null);
    }

    /**
     * The presenter reads this to decide whether the pager or the list is shown.
     */
    @Override
    public boolean isCardMode() {
        return cardMode;
    }

    @Override
    public void setCurrentIndex(int index) {
        updateIndexBar(index);
    }

    /**
     * Offsets the content block and toolbar below the status bar. It is skipped when detached, and
     * it also runs after the share dialog closes.
     */
    @Override
    protected void adjustPadding() {
        if (getActivity() != null) {
            StatusBarUtils.fitStatusBar(getActivity(), new View[]{mContaineBlock, mToolbar}, false);
        }
    }

    // Moves the index bar just below the first card once the pager is laid out
    private void measureCardOffset() {
        // A non-null tag on the pager marks the offset as already applied, so the measurement runs
        // at most once per pager.
        if (mCardPager != null && mCardPager.getTag() == null) {
            // Posted so that it runs after the next layout pass, when the card heights are known.
            mCardPager.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (cardMode && mCardPager.getChildCount() > 0) {
                            // The bar's y is the pager's top plus the height of the first view
                            // found with the card root id.
                            int childHeight = mCardPager.getTop() + mCardPager.findViewById(R.id.row_ai_recommend_root).getHeight();
                            LogUtil.error("childHeight", childHeight + "");
                            // A height under half the pager is treated as not yet laid out. The
                            // tag stays empty so a later call can try again.
                            if (childHeight > mCardPager.getHeight() / 2) {
                                mIndexContainer.setY(childHeight);
                                mCardPager.setTag(childHeight);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.error("error", e.getMessage());
                    }
                    mCardPager.removeCallbacks(this);
                }
            });
        }
    }

    private void updateIndexBar(int currentIndex) {
        // With one card or none there is nothing to page through, so no bar is built and the
        // presenter is not notified.
        if (getContext() == null || presenter.getCardCount() <= 1) {
            return;
        }
        // Each index change asks for the offset again, which after the first success ends at the
        // tag check.
        measureCardOffset();
        // Bars are rebuilt only when the card count differs from the number of bars, and each bar
        // after the first is spaced by the bar height.
        if (mIndexContainer.getChildCount() != presenter.getCardCount()) {
            mIndexContainer.removeAllViews();
            for (int i = 0; i < presenter.getCardCount(); i++) {
                ImageView view = new ImageView(getContext());
                view.setBackgroundResource(R.drawable.ai_index_bar);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelSize(R.dimen.ai_index_bar_disable),
                        getContext().getResources().getDimensionPixelSize(R.dimen.ai_index_bar_height));
                if (i > 0) {
                    params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ai_index_bar_height);
                }
                view.setLayoutParams(params);
                mIndexContainer.addView(view);
            }
        }
        // The selected bar is enabled and drawn at the wider width, and every other bar is drawn
        // at the narrow width.
        for (int i = 0; i < mIndexContainer.getChildCount(); i++) {
            ImageView view = (ImageView) mIndexContainer.getChildAt(i);
            view.setEnabled(i == currentIndex);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = getContext().getResources().getDimensionPixelSize(i == currentIndex ?
                    R.dimen.ai_index_bar_enable : R.dimen.ai_index_bar_disable);
            view.setLayoutParams(params);
        }
        // The presenter receives the old index before the field is overwritten.
        presenter.onIndexChanged(this.currentIndex, currentIndex);
        this.currentIndex = currentIndex;
    }

    /**
     * Returns the selected card index kept by updateIndexBar.
     */
    @Override
    public int getCurrentMode() {
        return currentIndex;
    }

    /**
     * Switches which block is visible and sets the button to offer the other mode: the list icon
     * and label in card mode, the card icon and label in list mode.
     */
    private void updateModeSwitcher() {
        if (cardMode) {
            mCardBlockLl.setVisibility(View.VISIBLE);
            mListBlockLl.setVisibility(View.GONE);
            mModeSwitcherBtnLl.setBackgroundResource(R.drawable.ai_round_corner_half_blue);
            mModeIconIv.setImageResource(R.drawable.ic_ai_mode_list);
            mModeTextTv.setText(R.string.ai_recommend_list_mode);
        } else {
            mCardBlockLl.setVisibility(View.GONE);
            mListBlockLl.setVisibility(View.VISIBLE);
            mModeSwitcherBtnLl.setBackgroundResource(R.drawable.ai_round_corner_half_green);
            mModeIconIv.setImageResource(R.drawable.ic_ai_mode_card);
            mModeTextTv.setText(R.string.ai_recommend_card_mode);
        }
        // Entering card mode may be the first time the pager is visible, so the index bar offset
        // is measured again.
        measureCardOffset();
        // Saves the mode so that the next setAdapters call restores it.
        PreferenceUtils.putTempValue("isCardMode", cardMode);
    }

    @OnClick({R.id.ai_recommend_back_iv, R.id.ai_recommend_mode_switch_container_ll ,
            R.id.ai_recommend_mode_switch_iv, R.id.ai_recommend_mode_switch_tv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Any bound click first hides the attitude panel on every card in the pager.
        if (mCardPager != null) {
            for (int i = 0; i < mCardPager.getChildCount(); i++) {
                View item = mCardPager.getChildAt(i);
                AiRecommendHorizontalAdapter.CardViewHolder viewHolder = new AiRecommendHorizontalAdapter.CardViewHolder(item);
                if (viewHolder.mAttitudeContainer != null) {
                    viewHolder.mAttitudeContainer.setVisibility(View.GONE);
                }
            }
        }
        // Clicks on the mode icon or text match no case, so they only hide the panels. The mode
        // changes only through the container.
        switch (view.getId()) {
            case R.id.ai_recommend_back_iv:
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                goBack();
                break;
            case R.id.ai_recommend_mode_switch_container_ll:
                cardMode = !cardMode;
                updateModeSwitcher();
                break;
        }
    }

    /**
     * Builds request parameters from the interest and search data, then opens the page.
     */
    public static void showWithSearchData (String interest, SearchData searchData) {
        showWithParams(AiRecommendModelImpl.buildSearchParams(interest, searchData));
    }

    /**
     * The bundle built from params becomes the arguments, which getTripDate reads later. The
     * fragment is added to App.mCurrentActivity, so that activity must be set.
     */
    public static void showWithParams (Map params) {
        LogUtil.error("showPage", params.toString());
        AiRecommendFragment fragment = new AiRecommendFragment();
        fragment.setArguments(AiRecommendModelImpl.buildDisplayBundle(params));
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter is stopped with false when the fragment is hidden, and with true when its
        // view is destroyed.
        if (hidden) {
            presenter.stop(false);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.stop(true);
        // Checks the activity is not destroyed before calling into Glide.
        if (getContext() != null && !getActivity().isDestroyed()) {
            Glide.with(getContext()).pauseRequests();
        }
        // Clears the Glide load into the loading image view, if showNoResult ever created it.
        if (loadingGif != null) {
            Glide.clear(loadingGif);
        }
        if (mCardPager != null) {
            // Removes touch listeners from the pager's cards so they cannot fire on views being
            // torn down.
            for (int i = 0; i < mCardPager.getChildCount(); i++) {
                mCardPager.getChildAt(i).setOnTouchListener(null);
            }
        }
        // Removing the update listeners keeps a running animation from touching unbound views
        // after the base class tears down.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        if (finishAnimator != null) {
            finishAnimator.removeAllUpdateListeners();
        }

        super.onDestroyView();
    }

}

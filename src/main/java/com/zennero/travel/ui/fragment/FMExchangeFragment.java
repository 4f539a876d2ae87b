/*
 * Shows redeemable exchange items as swipeable pages, one for each non-empty category, with a tab
 * strip kept in step with the pager. loadData fetches an ExchangeResponse through CarnivalApi and
 * switches between the loading, network-error and list panes; on a reply bindPages builds a
 * RecyclerView and an ExchangeAdapter for each category and hands them to a LoopPagerAdapter.
 * Every row is drawn by the static bindItem, which also backs fillRows for callers that put rows
 * straight into any ViewGroup. The response is kept in exchangeResponse and read again by the
 * adapters while rows bind, so it must be set before pages are built.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.CarnivalApi;
import com.zennero.travel.model.ricecarnival.ExchangeItemEntity;
import com.zennero.travel.model.ricecarnival.ExchangeResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.adapter.LoopPagerAdapter;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpLinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.List;

public class FMExchangeFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    MyTabLayout mTab;

    @BindView(R.id.list_ll)
    View mListLl;
    @BindView(R.id.net_ll)
    View mNetLl;
    @BindView(R.id.loading_view)
    View mLoadingView;

    /**
     * Last response that had data; a later null or empty reply leaves it in place. ExchangeAdapter
     * reads the member level and balance from it while binding rows.
     */
    private ExchangeResponse exchangeResponse;

    /**
     * Each bindPages run creates new adapters and lists for the categories present in the
     * response.
     */
    private ExchangeAdapter flightAdapter;
    private ExchangeAdapter hotelAdapter;
    private ExchangeAdapter couponAdapter;
    private ExchangeAdapter loungeAdapter;
    private ExchangeAdapter giftAdapter;

    private RecyclerView flightList;
    private RecyclerView hotelList;
    private RecyclerView couponList;
    private RecyclerView loungeList;
    private RecyclerView giftList;


    /**
     * Tab margin read once from mTab before bindPages changes it, so the halving for many tabs
     * always starts from the original value instead of compounding over reloads.
     */
    private int itemMargin;

    /**
     * Kept so the next bindPages can remove it before adding a new one; otherwise each reload
     * would add one more listener to the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void showFragment(Class<? extends BaseFragment> newClass,
                                Bundle newBundle) {
        super.showFragment(newClass, newBundle);
        //每次显示时都刷新下页面 前提是联网状态下
        loadData();
        // loadData only starts the request, and Volley delivers the reply later, so this runs
        // before any new pages are built.
        getPreviousFragment().restoreState(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_exchange, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTitleTv.setText(R.string.fm_exchange);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mBottomLine.setVisibility(View.GONE);
        setBackButton(mLeftArrowIv);
        mLeftArrowIv.setImageResource(R.drawable.img_back);
        // Must be read before the first bindPages, which overwrites the tab's margin.
        itemMargin = mTab.getItemMargin();
        // Starts the first fetch; loadData shows the loading view or the error pane right away.
        loadData();
        return view;
    }

    private void bindPages() {
        // mViewPager becomes null once the view is unbound, so a reply that arrives after the view
        // is gone stops here.
        if (mViewPager == null) {
            return;
        }

        // The list pane is shown before the data check, so even with no stored response the
        // loading view is replaced.
        showItemList();

        ArrayList<View> pageViews = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        int pageCount = 0;
        if (exchangeResponse == null||exchangeResponse.getData()==null) {
            return;
        }

        // Categories are added in a fixed order (gift, coupon, lounge, flight, hotel) and only
        // when their list is non-empty, so page indices and tab titles stay aligned: with only
        // coupon and hotel items, page 0 is coupon and page 1 is hotel.
        if (exchangeResponse.getData().getGiftItems() != null && exchangeResponse.getData().getGiftItems().size() > 0) {
            giftAdapter = new ExchangeAdapter();
            giftList = new RecyclerView(getContext());
            giftList.setLayoutManager(new LinearLayoutManager(activity));
            giftList.setAdapter(giftAdapter);
            giftAdapter.setItems(exchangeResponse.getData().getGiftItems());
            giftList.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0);
            pageViews.add(giftList);
            titleList.add(ResourceUtil.getString(R.string.fm_gift));
            pageCount++;
        }

        if (exchangeResponse.getData().getCouponItems() != null && exchangeResponse.getData().getCouponItems().size() > 0) {
            couponAdapter = new ExchangeAdapter();
            couponList = new RecyclerView(getContext());
            couponList.setLayoutManager(new LinearLayoutManager(activity));
            couponList.setAdapter(couponAdapter);
            couponAdapter.setItems(exchangeResponse.getData().getCouponItems());
            couponList.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0);
            pageViews.add(couponList);
            titleList.add(ResourceUtil.getString(R.string.fm_coupon));
            pageCount++;
        }

        if (exchangeResponse.getData().getLoungeItems() != null && exchangeResponse.getData().getLoungeItems().size() > 0) {
            loungeAdapter = new ExchangeAdapter();
            loungeList = new RecyclerView(getContext());
            loungeList.setLayoutManager(new LinearLayoutManager(activity));
            loungeList.setAdapter(loungeAdapter);
            loungeAdapter.setItems(exchangeResponse.getData().getLoungeItems());
            loungeList.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0);
            pageViews.add(loungeList);
            titleList.add(ResourceUtil.getString(R.string.fm_lounge));
            pageCount++;
        }

        if (exchangeResponse.getData().getFlightSimpleItems() != null && exchangeResponse.getData().getFlightSimpleItems().size() > 0) {
            flightAdapter = new ExchangeAdapter();
            flightList = new RecyclerView(getContext());
            flightList.setLayoutManager(new LinearLayoutManager(activity));
            flightList.setAdapter(flightAdapter);
            flightAdapter.setItems(exchangeResponse.getData().getFlightSimpleItems());
            flightList.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0);
            pageViews.add(flightList);
            titleList.add(ResourceUtil.getString(R.string.fm_flight));
            pageCount++;
        }

        if (exchangeResponse.getData().getHotelSimpleItems() != null && exchangeResponse.getData().getHotelSimpleItems().size() > 0) {
            hotelAdapter = new ExchangeAdapter();
            hotelList = new RecyclerView(getContext());
            hotelList.setLayoutManager(new LinearLayoutManager(activity));
            hotelList.setAdapter(hotelAdapter);
            hotelAdapter.setItems(exchangeResponse.getData().getHotelSimpleItems());
            hotelList.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0);
            pageViews.add(hotelList);
            titleList.add(ResourceUtil.getString(R.string.fm_hotel));
            pageCount++;
        }

        // At this point pageCount equals pageViews.size(), because each block adds one view and
        // increments the count once.
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(pageViews, pageCount);

        mViewPager.setAdapter(pagerAdapter);
        mTab.setLineColor(new int[]{ResourceUtil.getColor(R.color.bg_color_FFBE6E), ResourceUtil.getColor(R.color.bg_color_DCA064)});
        String[] titles = new String[titleList.size()];
        // More than four titles halves the spacing: with itemMargin 40 and five categories the
        // margin becomes 20, and with four or fewer it stays 40.
        mTab.setItemMargin((int) (itemMargin * (titleList.size() > 4 ? 0.5 : 1)));
        mTab.setTitles(titleList.toArray(titles));
        // Moves the pager to the index the tab strip already points at, so a reload keeps the same
        // position index.
        mViewPager.setCurrentItem(mTab.getCurrentPosition());
        // Tab taps move the pager here, and swipes move the tab through onPageSelected, so both
        // stay on one position.
        mTab.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                mViewPager.setCurrentItem(mTab.getCurrentPosition());
            }
        });
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTab.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void loadData() {
        // With no network, no request is made and the error pane is shown instead.
        if (!activity.checkNetworkIsEnable(false)) {
            showNetError();
            return;
        }
        showLoading3();
        CarnivalApi.carnivalExchange(new Response.Listener<ExchangeResponse>() {
            @Override
            public void onResponse(ExchangeResponse response) {
                // A reply without data keeps the previous response, and bindPages still runs so
                // the loading view is replaced.
                if (response != null && response.getData() != null) {
                    exchangeResponse = response;
                }
                bindPages();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error pane is shown; exchangeResponse and the pages already built
                // from it are left as they were.
                showNetError();
            }
        });
    }

    private void showNetError() {
        // Panes are switched only while the views are bound; mNetLl serves as the check for all
        // three because unbind clears them together.
        if (mNetLl != null) {
            mLoadingView.setVisibility(View.GONE);
            mNetLl.setVisibility(View.VISIBLE);
            mListLl.setVisibility(View.GONE);
        }
    }

    public void showItemList() {
        if (mNetLl != null) {
            mLoadingView.setVisibility(View.GONE);
            mNetLl.setVisibility(View.GONE);
            mListLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the loading view while a request is in progress.
     */
    public void showLoading3() {
        if (mNetLl != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mNetLl.setVisibility(View.GONE);
            mListLl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.refresh_stv)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When App.isDoubleRequest reports the tap as a repeat, no new request is made.
        if (App.isDoubleRequest(v)) {
            return;
        }
        loadData();
    }

    /**
     * Row holder used by ExchangeAdapter and by fillRows. It is static so the static fillRows can
     * create it without a fragment instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_fm_exchange_level_restrict_tv)
        TextView mLevelRestrict;

        @BindView(R.id.flight_tv)
        TextView mFlightTv;

        @BindView(R.id.org_city_tv)
        TextView mOrgCityTv;

        @BindView(R.id.city_iv)
        ImageView mCityIv;

        @BindView(R.id.dst_city_tv)
        TextView mDstCityTv;

        @BindView(R.id.trip_type_tv)
        TextView mTripTypeTv;

        @BindView(R.id.coin_no_tv)
        TextView mCoinNoTv;

        @BindView(R.id.org_coin_no_tv)
        TextView mOrgCoinNoTv;

        @BindView(R.id.remain_coin_tv)
        TextView mRemainCoinTv;

        @BindView(R.id.no_exchange_tv)
        TextView mNoExchangeTv;

        @BindView(R.id.row_detail_srl)
        View mRowDetailSrl;

        @BindView(R.id.exchange_tv)
        SharpTextView mExchangeTv;

        @BindView(R.id.fm_no_exchange_sll)
        SharpLinearLayout mFmNoExchangeSll;

        /**
         * The whole row, kept so bindItem can attach the tap that opens FMNoticeFragment.
         */
        View rowView;

        ViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            // Fills the annotated fields through the generated holder binding, which throws if the
            // row layout lacks any of them.
            ButterKnife.bind(this, rowView);
        }
    }

    /**
     * Inner rather than static because onBindViewHolder reads the enclosing fragment's
     * exchangeResponse for the member level and balance.
     */
    class ExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private List<ExchangeItemEntity> exchangeItems;

        void setItems(List<ExchangeItemEntity> exchangeItems) {

            this.exchangeItems = exchangeItems;
            // Triggers a full redraw; the list is kept by reference and is not copied.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fm_exchange, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;

            // the last row is the footer
            if (position == getItemCount() - 1) {
                // The footer hides the item detail and clears any row listener left by bindItem on
                // a reused holder. With an empty list it shows mFmNoExchangeSll, otherwise
                // mNoExchangeTv; bindPages never passes an empty list, so its pages show
                // mNoExchangeTv.
                vh.mRowDetailSrl.setVisibility(View.GONE);
                vh.rowView.setOnClickListener(null);
                vh.mFmNoExchangeSll.setVisibility(exchangeItems == null || exchangeItems.size() == 0 ? View.VISIBLE : View.GONE);
                vh.mNoExchangeTv.setVisibility(exchangeItems == null || exchangeItems.size() == 0 ? View.GONE : View.VISIBLE);
            } else {
                ExchangeItemEntity item = exchangeItems.get(position);
                // The member level is written into the item so bindItem can compare it with the
                // level threshold; this requires exchangeResponse to have a rice account.
                item.setMemberLevel(exchangeResponse.getData().getRiceAccount().getMemberLevel());
                bindItem(vh, item, exchangeResponse.getData().getRiceAccount().getBalance());
            }

        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer: three items give a count of 4 with the footer at
            // position 3, and a null list gives only the footer.
            return exchangeItems != null ? exchangeItems.size() + 1 : 1;
        }
    }


    /**
     * Shared by the adapter and fillRows. It first resets every view to a grey, non-clickable
     * default, because holders are reused, and then applies the look that matches the item's run
     * status, remaining stock, level and cost.
     */
    private static void bindItem(ViewHolder viewHolder, final ExchangeItemEntity item, final double balance) {
        // The balance is stored on the item, which the row tap later passes to FMNoticeFragment.
        item.setMemberCost(balance);

        // The row tap opens the notice for every state, including finished and not-started items.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!App.isDoubleRequest(v)) {
                    FMNoticeFragment.show(item, App.mCurrentActivity.getSupportFragmentManager());
                }
            }
        });

        viewHolder.mFmNoExchangeSll.setVisibility(View.GONE);
        viewHolder.mRowDetailSrl.setVisibility(View.VISIBLE);
        viewHolder.mNoExchangeTv.setVisibility(View.GONE);
        viewHolder.mCoinNoTv.setText(item.getCostText());
        viewHolder.mOrgCoinNoTv.setText("¥" + NumberFormatUtil.formatThousands(item.getWorth()));
        // Adds the strike-through while keeping the paint's other flags.
        viewHolder.mOrgCoinNoTv.getPaint().setFlags(viewHolder.mOrgCoinNoTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        viewHolder.mRemainCoinTv.setText("" + item.getRemain());
        viewHolder.mExchangeTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
        viewHolder.mExchangeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
        // Non-clickable by default; only the redeemable branch below turns the button back on and
        // gives it a listener.
        viewHolder.mExchangeTv.setClickable(false);
        viewHolder.mCityIv.setImageResource(R.drawable.fm_line);
        viewHolder.mOrgCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        viewHolder.mDstCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        viewHolder.mFlightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_DCA064));
        viewHolder.mTripTypeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));

        String runStat = item.getRunStat();
        // Example: RUNNING with remain 0 greys the row as finished. With remain 5, threshold 3 and
        // member level 2, the button shows level too low. At level 3, cost 500 and balance 300, it
        // shows credit too low. Cost 300 with balance 300 can be redeemed, because the check is
        // strict.
        switch (runStat) {
            case "RUNNING":
                if (item.getRemain() <= 0) {
                    //已结束
                    viewHolder.mOrgCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    viewHolder.mDstCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    viewHolder.mTripTypeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    viewHolder.mFlightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    viewHolder.mCityIv.setImageResource(R.drawable.fm_line_grey);
                    viewHolder.mExchangeTv.setText(R.string.fm_finished);
                } else {
                    //运行中
                    if (item.getLevelThreshold() > item.getMemberLevel()) {
                        //等级不够
                        viewHolder.mExchangeTv.setText(R.string.fm_level_low);
                    } else {
                        if (item.getCost() > balance) {
                            //信用分不够
                            viewHolder.mExchangeTv.setText(R.string.fm_credit_low);
                        } else {
                            //可以兑换
                            viewHolder.mExchangeTv.setText(R.string.fm_running);
                            viewHolder.mExchangeTv.setClickable(true);
                            viewHolder.mExchangeTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_DCA064));
                            viewHolder.mExchangeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_DCA064));
                            viewHolder.mExchangeTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!App.isDoubleRequest(v)) {
                                        // Lounge items open the lounge page directly with only the
                                        // alias id; all other items ask for confirmation first.
                                        if (item.isLounge()) {
                                            String params = "aliasId=" + item.getId();
                                            WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/flyExchangeLounge.js", null, params, false);
                                        } else {
                                            NoticeDialogFragment1.showConfirm(App.mCurrentActivity.getSelectedFragment(), R.string.fm_exchange_ok, R.string.fm_exchange_cancel, "是否确认兑换此礼品？", new NoticeDialogFragment1.ClickListener() {
                                                @Override
                                                public void onLeftClick() {

                                                }

                                                @Override
                                                public void onRightClick() {
                                                    // Only the confirm button continues; the page gets
                                                    // the alias id and the cost as parameters, for
                                                    // example aliasId=7&cost=500.
                                                    String params = "aliasId=" + item.getId() + "&cost=" + item.getCost();
                                                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/exchange.js", null, params, false);
                                                }
                                            });
                                        }
                                    }
                                }
                            });

                        }
                    }
                }

                break;
            case "NOT_START":
                // Not-started items keep the grey, non-clickable default and only change the
                // label.
                viewHolder.mExchangeTv.setText(R.string.fm_not_start);
                break;
            default:
                break;
        }

        String orgName = item.getTrophyName();
        String dstName = item.getRemark();
        // A name longer than 12 characters is cut to its first 12 plus "...", so a 15-character
        // name shows 12 characters and the ellipsis; the remark is cut the same way at 20. Null or
        // empty values pass through unchanged.
        orgName = (!TextUtils.isEmpty(orgName) && orgName.length() > 12) ? orgName.substring(0, 12) + "..." : orgName;
        dstName = (!TextUtils.isEmpty(dstName) && dstName.length() > 20) ? dstName.substring(0, 20) + "..." : dstName;
        viewHolder.mOrgCityTv.setText(orgName);
        viewHolder.mTripTypeTv.setText(dstName);
        // The category label comes from the item's own type, so it is correct in fillRows rows,
        // which are not grouped by page.
        switch (item.getType()) {
            case "LOUNGE":
                viewHolder.mFlightTv.setText(R.string.fm_lounge);
                break;
            case "FLIGHT_SIMPLE":
                viewHolder.mFlightTv.setText(R.string.fm_flight);
                break;
            case "HOTEL_SIMPLE":
                viewHolder.mFlightTv.setText(R.string.fm_hotel);
                break;
            case "GIFT":
                viewHolder.mFlightTv.setText(R.string.fm_gift);
                break;
            case "COUPON":
                viewHolder.mFlightTv.setText(R.string.fm_coupon);
                break;
            default:
                break;
        }

        // A threshold of 2 or more shows the restriction note with the threshold put into the
        // format string; 0 or 1 hides it.
        if (item.getLevelThreshold() >= 2) {
            viewHolder.mLevelRestrict.setVisibility(View.VISIBLE);
            viewHolder.mLevelRestrict.setText(String.format(App.mCurrentActivity.getResources().getString(R.string.fm_level_restrict), item.getLevelThreshold() + ""));
        } else {
            viewHolder.mLevelRestrict.setVisibility(View.GONE);
        }


    }


    /**
     * Fills viewGroup directly with one row per item whose run status is not FINISHED, with no
     * footer. Returns false and leaves the group as it was for a null or empty list or a null
     * group. Otherwise it clears the group first, so repeated calls don't duplicate rows, and
     * returns true even if every item was skipped.
     */
    public static boolean fillRows(List<ExchangeItemEntity> list, ViewGroup viewGroup, long balance) {
        if (list == null || list.size() == 0 || viewGroup == null) {
            return false;
        }
        viewGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if(!list.get(i).getRunStat().equals("FINISHED")){
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fm_exchange, viewGroup, false);
                ViewHolder viewHolder = new ViewHolder(view);
                // The long balance is widened to double for bindItem.
                bindItem(viewHolder, list.get(i), balance);
                viewGroup.addView(view);
            }
        }
        return true;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}

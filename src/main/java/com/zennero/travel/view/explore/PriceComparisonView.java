/*
 * Shows a swipeable row of price comparison cards for routes leaving fromCity, and keeps them
 * refreshed. populateView inflates the pager, asks ApiClient.fetchCompareList for the city's list
 * and starts a CountDownTimer2 whose ticks fetch again. Every response goes to fillPager, which
 * builds one card per record and hands the set to a new ViewPagerAdapter. The pager and the timer
 * are fields shared by these callbacks, and onDetachedFromWindow cancels the timer. Each card
 * fills up to three price slots through a ViewHolder and marks the lowest price.
 */
package com.zennero.travel.view.explore;

import com.zennero.travel.util.ImageUrls;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zennero.base.BaseApp;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.CurrencyUtils;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.util.countdown.CountDownTimer2;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.model.response.CompareListResp;
import com.zennero.travel.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PriceComparisonView extends ExploreModelView {
    /**
     * Evaluated after the superclass constructor returns, so it reads whatever mainActivity holds
     * at that point.
     */
    final int contentWidth = ScreenUtil.getScreenWidth(mainActivity) - ScreenUtil.dpToPx(300.0F);
    final int contentHalfWidth = contentWidth / 2;

    final int itemHeight = ScreenUtil.dpToPx(310.0F);

    final int itemHalfHeight = itemHeight / 2;

    /**
     * Assigned in populateView and read by every fetch callback and by the tick guard.
     */
    ViewPager pager;

    /**
     * Built at most once per view by populateView; the cancel in onDetachedFromWindow leaves it
     * set, so a later populateView calls start(0) on the same instance.
     */
    CountDownTimer2 refreshTask;

    public PriceComparisonView(@NonNull final Context context) {
        super(context);
    }

    public PriceComparisonView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceComparisonView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A removed view or a closed screen stops the refresh, so no fetch holds this view.
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    /**
     * Each call inflates and adds another layout and points pager at the newest one.
     */
    @Override
    final void populateView() {
        // Only the bottom gets padding, the dpToPx value for 35; the other sides are zeroed.
        setPadding(0, 0, 0, ScreenUtil.dpToPx(35.0F));
        // Inflated with this as parent so its layout params fit, but not attached; the addView
        // below attaches it.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_price_comparision, this, false);
        pager = view.findViewById(R.id.viewpage);
        // 设置两个界面间的间距
        pager.setPageMargin(ScreenUtil.dpToPx(15.0F));
        addView(view);

        // The pager has no pages until the first fetch returns; each response replaces them.
        ApiClient.fetchCompareList(fromCity.getCode(), new Response.Listener<CompareListResp>() {
            @Override
            public void onResponse(CompareListResp resp) {
                fillPager(pager, resp);
            }
        });
        ApiClient.fetchCompareList(fromCity.getCode(), new Response.Listener<CompareListResp>() {
            @Override
            public void onResponse(CompareListResp resp) {
                fillPager(pager, resp);
            }
        });

        // Only the first call builds the timer; its listener reads pager and fromCity when a tick
        // arrives, not when it is created.
        if (refreshTask == null) {
            refreshTask = new CountDownTimer2(new Handler(), null, new CountDownTimer2.OnTickListener() {
                @Override
                public void onTick(final int m) {
                    // A tick with no mainActivity or no pager skips the fetch instead of failing.
                    if (mainActivity != null && pager != null) {
                        ApiClient.fetchCompareList(fromCity.getCode(), new Response.Listener<CompareListResp>() {
                            @Override
                            public void onResponse(CompareListResp resp) {
                                fillPager(pager, resp);
                            }
                        });
                    }
                }
            }, 15 * 60 * 1000, -100);
        }
        // Runs on every populateView call, for a new or a reused timer.
        refreshTask.start(0);
    }

    /**
     * Rebuilds every page from one response; called from the initial fetches and from each timer
     * tick.
     */
    private void fillPager(final ViewPager pager, final CompareListResp resp) {
        // A null response leaves the current pages as they are.
        if (resp == null) return;
        // With any other context the response is dropped and no adapter is set.
        if (getContext() instanceof MainActivity) {
            final ArrayList<View> pagerList = new ArrayList<>();
            for (final CompareListResp.RecordsBean recordsBean : resp.getRecords()) {
                // Inflated with the pager as parent for layout params only; the adapter adds it
                // when the pager instantiates that page.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.row_comparision, pager, false);
                final int index = resp.getRecords().indexOf(recordsBean);
                final PriceComparisonView.ViewHolder holder = new PriceComparisonView.ViewHolder(view);

                holder.mCityTv.setText(recordsBean.getOrgCityName() + " - " + recordsBean.getDstCityName());
                // The date pattern depends only on whether LanguageUtils reports Chinese, and both
                // dates on the card use it.
                final String format = LanguageUtils.isChinese() ? "M月dd日" : "M.dd";
                holder.mDepartTv.setText(DateUtils.formatDate(recordsBean.getDepartDate(), format));
                holder.mReturnTv.setText(DateUtils.formatDate(recordsBean.getArriveDate(), format));

                // getRecords, this list and each entry's icon list are read without null checks,
                // and each shown slot reads icon 0, so every shown price needs at least one icon.
                final List<CompareListResp.RecordsBean.PriceDetailsBean> priceDetails = recordsBean.getPriceDetails();
                // The cheapest slot is picked on the full prices with a strict greater-than,
                // so ties keep the earlier slot. Example: with 10000.1, 10003 and 11000 slot 0
                // stays cheapest.
                double cheapestPrice = 0;
                View cheapestTv = null;
                TextView priceTv = null;
                // Slots fill in order and only the first three prices are used; with two prices,
                // slots 0 and 1 and spacer 0 become visible while slot 2 and spacer 1 keep the
                // layout's visibility.
                if (priceDetails.size() > 0) {
                    holder.mPriceLl0.setVisibility(VISIBLE);
                    holder.mPriceTv0.setText(CurrencyUtils.getSymbol() + priceDetails.get(0).getPrice());
                    ImageLoader.loadImage(holder.mOtaIv0, ImageUrls.otaImageUrl(priceDetails.get(0).getIcons().get(0)), R.drawable.img_ota_null);
                    cheapestPrice = priceDetails.get(0).getPrice();
                    cheapestTv = holder.mCheapestTv0;
                    priceTv = holder.mPriceTv0;
                }

                if (priceDetails.size() > 1) {
                    holder.mPriceLl1.setVisibility(VISIBLE);
                    holder.mSpace0.setVisibility(VISIBLE);
                    holder.mPriceTv1.setText(CurrencyUtils.getSymbol() + priceDetails.get(1).getPrice());
                    ImageLoader.loadImage(holder.mOtaIv1, ImageUrls.otaImageUrl(priceDetails.get(1).getIcons().get(0)), R.drawable.img_ota_null);
                    // Slot 1 takes over only if strictly cheaper than the current lowest, slot 0.
                    if (cheapestPrice > priceDetails.get(1).getPrice()) {
                        cheapestPrice = priceDetails.get(1).getPrice();
                        cheapestTv = holder.mCheapestTv1;
                        priceTv = holder.mPriceTv1;
                    }
                }

                if (priceDetails.size() > 2) {
                    holder.mPriceLl2.setVisibility(VISIBLE);
                    holder.mSpace1.setVisibility(VISIBLE);
                    holder.mPriceTv2.setText(CurrencyUtils.getSymbol() + priceDetails.get(2).getPrice());
                    ImageLoader.loadImage(holder.mOtaIv2, ImageUrls.otaImageUrl(priceDetails.get(2).getIcons().get(0)), R.drawable.img_ota_null);
                    // cheapestPrice is not updated here because no later slot compares against it.
                    if (cheapestPrice > priceDetails.get(2).getPrice()) {
                        cheapestTv = holder.mCheapestTv2;
                        priceTv = holder.mPriceTv2;
                    }
                }

                // Example: prices 900, 850 and 870 give slot 1, since 900 > 850 moves the mark
                // there and 850 > 870 is false; that slot's label is shown and its price
                // recolored.
                if (cheapestTv != null) {
                    cheapestTv.setVisibility(VISIBLE);
                    priceTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
                }

                pagerList.add(view);
            }
            // A new adapter replaces the previous one, so each response swaps in a full new set of
            // pages.
            pager.setAdapter(new PriceComparisonView.ViewPagerAdapter(pagerList));
        }
    }

    /**
     * Serves a fixed list of prebuilt views; the page key returned by instantiateItem is the view
     * itself.
     */
    public final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check suffices because instantiateItem returns the page view as its key.
            return view == object;
        }

        /**
         * 从指定position创建view添加到container
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // The same view object is added and returned, so a page shown again after destroyItem
            // is the earlier instance with its content.
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * 从指定container中移除指定位置的View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in views for later reuse.
            container.removeView(views.get(position));
        }
    }

    /**
     * Holds the views of one card; ButterKnife.bind in the constructor fills every field, and a
     * card layout missing any id throws there.
     */
    static class ViewHolder {
        @BindView(R.id.city_tv)
        TextView mCityTv;
        @BindView(R.id.depart_iv)
        ImageView mDepartIv;
        @BindView(R.id.depart_tv)
        TextView mDepartTv;
        @BindView(R.id.return_iv)
        ImageView mReturnIv;
        @BindView(R.id.return_tv)
        TextView mReturnTv;
        @BindView(R.id.cheapest_tv0)
        TextView mCheapestTv0;
        @BindView(R.id.price_tv_0)
        TextView mPriceTv0;
        @BindView(R.id.ota_iv_0)
        ImageView mOtaIv0;
        @BindView(R.id.price_ll_0)
        LinearLayout mPriceLl0;
        @BindView(R.id.space_0)
        View mSpace0;
        @BindView(R.id.cheapest_tv1)
        TextView mCheapestTv1;
        @BindView(R.id.price_tv_1)
        TextView mPriceTv1;
        @BindView(R.id.ota_iv_1)
        ImageView mOtaIv1;
        @BindView(R.id.price_ll_1)
        LinearLayout mPriceLl1;
        @BindView(R.id.space_1)
        View mSpace1;
        @BindView(R.id.cheapest_tv2)
        TextView mCheapestTv2;
        @BindView(R.id.price_tv_2)
        TextView mPriceTv2;
        @BindView(R.id.ota_iv_2)
        ImageView mOtaIv2;
        @BindView(R.id.price_ll_2)
        LinearLayout mPriceLl2;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}

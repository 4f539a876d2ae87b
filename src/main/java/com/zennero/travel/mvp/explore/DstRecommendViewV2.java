/*
 * A section view that lists recommended destinations as horizontally scrolling cards. `render`
 * inflates the layout, sets the title and builds one row per item. Rows come from
 * `findFlightSection` or `sectionData`, depending on `useCustomData`. Tapping a row records it in
 * `selectedData` and calls `fetchDestination`, which requests destination details. On success it
 * opens `DstRecommendFragment` with the section, the response and the tapped item's position; on
 * failure it shows a network error.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FlightDetailApi;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.DstRecommendFragment;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;

@Deprecated
public class DstRecommendViewV2 extends ExploreModelView {


    LinearLayout container;
    /**
     * Written by a row tap and read by `fetchDestination`, which dereferences it. A selection must
     * therefore exist before that method runs.
     */
    private ExploreData.SectionsBean.DataBean selectedData;

    public DstRecommendViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DstRecommendViewV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    void render() {
        // Inflated without attaching (false) so it can be filled in first; it is added to this
        // view further down.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dst_recommend_v2, this, false);

        container = view.findViewById(R.id.dst_ll);

        HorizontalScrollView mHorizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        TextView titleTv = view.findViewById(R.id.title_tv);
        // The title view is only overwritten when the chosen section's title is non-empty;
        // otherwise the layout's own text stays.
        if (!StringUtils.isEmpty(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle())) {
            titleTv.setText(useCustomData ? findFlightSection.getTitle() : sectionData.getTitle());
        }
        addView(view);
        // The chosen list is cast to `ArrayList`, so it must be one at runtime or this throws
        // `ClassCastException`.
        populateList(container, (ArrayList<ExploreData.SectionsBean.DataBean>) (useCustomData ? findFlightSection.getDestinationRecommendData() : sectionData.getData()));
    }

    private void populateList(LinearLayout container, ArrayList<ExploreData.SectionsBean.DataBean> dataList) {
        // Builds no rows when the list is null or the context is not a `MainActivity`.
        if (dataList == null ||
                !(getContext() instanceof MainActivity)) {
            return;
        }
        // An empty list hides the whole section; the loop then adds nothing.
        if (dataList.size() == 0) {
            setVisibility(GONE);
        }
        for (final ExploreData.SectionsBean.DataBean dataBean : dataList) {
            View recommendView = LayoutInflater.from(getContext()).inflate(R.layout.row_recommendation, container, false);
            final ViewHolder rowRecommendViewHolder = new ViewHolder(recommendView);
            rowRecommendViewHolder.mCityTv.setText(dataBean.getName());
            rowRecommendViewHolder.mDescTv.setText(dataBean.getIntroduction());

            ViewGroup.LayoutParams lp = rowRecommendViewHolder.mCityIv.getLayoutParams();
            if (lp != null) {
                // Sets the image height to 142.5dp scaled by 360/285, multiplying before dividing
                // to keep integer precision. For example, if 142.5dp converts to 285px, the height
                // becomes 285 × 360 / 285 = 360px.
                lp.height = ScreenUtil.dpToPx(142.5f) * 360 / 285;
                rowRecommendViewHolder.mCityIv.setLayoutParams(lp);
            }

            ImageLoader.loadImage(rowRecommendViewHolder.mCityIv, dataBean.getRecomImgUrl(), R.drawable.img_4_3_default);
            recommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A tap that `App.isDoubleRequest` reports as a repeat does nothing, not even
                    // updating the selection.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    selectedData = dataBean;
                    // When offline, the error is shown without sending a request. Otherwise the
                    // loading state is shown first, and both result listeners in
                    // `fetchDestination` hide it again.
                    if (NetworkUtils.isNetworkUnavailable()) {
                        mainActivity.showNewNetworkError();
                    } else {
                        mainActivity.showNewLoading();
                        fetchDestination();
                    }
                }
            });
            container.addView(recommendView);
        }
    }

    public void fetchDestination() {
        String destinationId = selectedData.getDesId();
        Analytics.trackEvent("selected_destination_click");
        // Sends two events under the same name, one bare and one carrying the destination id.
        Analytics.trackEventWithParam("selected_destination_click", "destination_id", selectedData.getDesId());
        ApiHelper.sendWithWafToken(FlightDetailApi.getDstRecommend(destinationId, new Response.Listener<DstRecommendResponse>() {
            @Override
            public void onResponse(DstRecommendResponse response) {
                // A null response or any result code other than 200 is treated like a network
                // failure.
                if (response == null || response.getResultCode() != 200) {
                    mainActivity.hideNewLoading();
                    mainActivity.showNewNetworkError();
                    return;
                }
                DstRecommendFragment fragment = new DstRecommendFragment();
                Bundle bundle = new Bundle();
                // Passes whichever section the rows were built from, together with the response.
                // The index is the tapped item's position in that same list, found with `indexOf`,
                // so it is -1 if the item is no longer in the list.
                bundle.putParcelable("DST_CMS", useCustomData ? findFlightSection : sectionData);
                bundle.putParcelable("DST_RECOMMEND", response);
                int index = (useCustomData ? findFlightSection.getDestinationRecommendData() : sectionData.getData()).indexOf(selectedData);
                bundle.putInt("DST_INDEX", index);
                fragment.setArguments(bundle);
                fragment.setTransitionEnabled(false);
                DstRecommendViewV2.this.mainActivity.addFragmentView(fragment);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request error, including a timeout, hides the loading state and shows the
                // network error.
                mainActivity.hideNewLoading();
                DstRecommendViewV2.this.mainActivity.showNewNetworkError();
            }
        }), "DstRecommendView", new DefaultRetryPolicy(10000, 0, 0));
    }

    /**
     * Holds the three views of one recommendation row; `ButterKnife.bind` fills the fields from
     * the row view passed in.
     */
    static class ViewHolder {
        @BindView(R.id.city_iv)
        ImageView mCityIv;
        @BindView(R.id.city_tv)
        TextView mCityTv;
        @BindView(R.id.desc_tv)
        TextView mDescTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows a selected hotel section for a city: a divider, a formatted title and a horizontal row of
 * cover images with labels, each tap opening HotelRecommendFragment at that item. Content comes
 * either from load, which fetches through HotelApi and remembers the city, or from showResponse,
 * which renders a given response with the last remembered city. Both paths first clear the child
 * views and the shared labels list. Rendering needs a non-empty label list and an existing,
 * non-destroyed App.mCurrentActivity, and it posts a CancelEvent before adding views.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.zennero.base.BaseApp;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.HotelApi;
import com.zennero.travel.event.CancelEvent;
import com.zennero.travel.model.request.HotelHomeRecommendRequest;
import com.zennero.travel.model.response.HotelHomeRecommendResponse;
import com.zennero.travel.ui.fragment.HotelRecommendFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HotelRecommendView extends FrameLayout {

    /**
     * On a tap in a response with 2 or 3 labels, the labels are copied here and this list is set
     * back into the response; later taps then see the same list and skip the copy.
     */
    private List<HotelHomeRecommendResponse.LabelsBean> labels = new ArrayList<>();
    /**
     * Stays empty until load runs, so a showResponse before any load formats the title with an
     * empty city.
     */
    private String cityName = "";

    public HotelRecommendView(Context context) {
        super(context);
    }

    public HotelRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showResponse(HotelHomeRecommendResponse response) {
        // Both entry points start from an empty view and an empty labels list, so a new response
        // never appends to the old one.
        removeAllViews();
        labels.clear();
        showLabels(response, cityName);
    }

    public void load(HotelHomeRecommendRequest request, final String city) {
        removeAllViews();
        labels.clear();
        // Saved so a later showResponse reuses this city.
        cityName = city;
        HotelApi.fetchHomeRecommend(request, new Response.Listener<HotelHomeRecommendResponse>() {
            @Override
            public void onResponse(HotelHomeRecommendResponse response) {
                handleResponse(response);
            }

            public void handleResponse(HotelHomeRecommendResponse response) {
                showLabels(response, city);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the view keeps the state it was cleared to above.
                LogUtil.debug("HotelRecommendView", "onErrorResponse: " + error.getLocalizedMessage());
            }
        });
    }

    private void showLabels(final HotelHomeRecommendResponse response, final String city) {
        if (response != null &&
                response.getNewLabels() != null &&
                response.getNewLabels().size() > 0) {

            if (getContext() == null) return;
            // A missing or destroyed current activity skips rendering.
            if (App.mCurrentActivity == null || App.mCurrentActivity.isDestroyed()) return;

            setVisibility(VISIBLE);
            EventBus.getDefault().post(new CancelEvent());

            View dividerView = new View(getContext());
            dividerView.setBackgroundResource(R.color.bg_color_F6F6F6);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The divider is full width with a 20 dp gap below it.
            params.bottomMargin = ScreenUtil.dpToPx(20.0F);
            addView(dividerView, params);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hotel_recommend, this, false);

            TextView textView = view.findViewById(R.id.title_tv);
            LinearLayout linearLayout = view.findViewById(R.id.ll);
            // The city is inserted into the selected_hotel string with String.format.
            textView.setText(String.format(ResourceUtil.getString(R.string.selected_hotel), city));

            for (final HotelHomeRecommendResponse.LabelsBean labelsBean : response.getNewLabels()) {
                // Inflated against the row only to resolve layout params; it is attached at the
                // end of the loop.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.row_hotel_recommend, linearLayout, false);
                RoundedImageView imageView = itemView.findViewById(R.id.hotel_recommend_iv);
                // Covers are loaded with the app-wide context from BaseApp rather than the view's
                // context.
                Glide.with(BaseApp.getContext()).load(labelsBean.getCover()).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!App.isDoubleRequest(v)) {
                            // The index is read before any swap below; labels receives the same
                            // elements in the same order, so it still matches.
                            int currentItem = response.getNewLabels().indexOf(labelsBean);
                            // Example: a response with 3 labels has them copied into labels on the
                            // first tap; with 1 or 4 or more labels the response is passed on
                            // unchanged.
                            if (response.getNewLabels() != null && response.getNewLabels() != labels && response.getNewLabels().size() > 1 && response.getNewLabels().size() < 4) {
                                labels.addAll(response.getNewLabels());
                                response.setNewLabels(labels);
                            }
                            HotelRecommendFragment.open(city, response, currentItem);
                        }
                    }
                });
                // Each item is 110 dp wide; all but the last get a 15 dp right gap.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(110.0F), LayoutParams.MATCH_PARENT);
                if (response.getNewLabels().indexOf(labelsBean) != response.getNewLabels().size() - 1) {
                    layoutParams.rightMargin = ScreenUtil.dpToPx(15.0F);
                }
                itemView.setLayoutParams(layoutParams);
                TextView recommendTextView = itemView.findViewById(R.id.row_hotel_recommend_tv);
                recommendTextView.setText(labelsBean.getLabel());
                linearLayout.addView(itemView);
            }
            addView(view);
        }
    }
}

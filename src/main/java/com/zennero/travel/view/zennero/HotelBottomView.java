/*
 * Builds a vertical stack of hotel columns, each a title over a horizontal row of rounded images,
 * from a network response requested by every constructor. The response is drawn only when it holds
 * at least one column and the hosting MainActivity is not destroyed. The view is then made visible
 * and a CancelEvent is posted on the default EventBus before the columns are added. Tapping an
 * image opens its URL in an H5Fragment on the current activity unless App.isDoubleRequest reports
 * a repeated tap.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.HomeApi;
import com.zennero.travel.event.CancelEvent;
import com.zennero.travel.model.response.hotel.HotelBanner2;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class HotelBottomView extends LinearLayout {
    public HotelBottomView(Context context) {
        super(context);
        loadColumns();
    }

    public HotelBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadColumns();
    }

    public HotelBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadColumns();
    }

    /**
     * Removes earlier columns right away; new ones are appended only when the response arrives, so
     * the view stays empty in between.
     */
    public void loadColumns() {
        setOrientation(VERTICAL);
        removeAllViews();
        HomeApi.hotelBottom(new Response.Listener<HotelBanner2>() {
            @Override
            public void onResponse(HotelBanner2 response) {
                showColumns(response);
            }

            public void showColumns(HotelBanner2 response) {
                if (response != null && response.getColumns() != null && response.getColumns().size() > 0) {
                    // A missing context or destroyed activity means the response is ignored and
                    // nothing is added.
                    if (getContext() == null) return;
                    if (getContext() != null)
                        if (((MainActivity) getContext()).isDestroyed()) {
                            return;
                        }
                    setVisibility(VISIBLE);
                    EventBus.getDefault().post(new CancelEvent());
                    for (final HotelBanner2.ColumnsBean columnsBean : response.getColumns()) {
                        // Example: with three columns, the first two get true (40 dp bottom
                        // padding) and the last gets false (15 dp).
                        addColumn(columnsBean, response.getColumns().indexOf(columnsBean) == response.getColumns().size() - 1 ? false : true);
                    }
                }
            }
        });
    }

    /**
     * Inflated with attachToRoot false so the column can be filled before the single addView at
     * the end.
     */
    private void addColumn(HotelBanner2.ColumnsBean colunm, boolean hasMarginBottom) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hotel_bottom, this, false);

        TextView textView = view.findViewById(R.id.title_tv);
        LinearLayout linearLayout = view.findViewById(R.id.ll);
        textView.setText(colunm.getColumnName());
        view.setPadding(0, 0, 0, hasMarginBottom ? ScreenUtil.dpToPx(40.0F) : ScreenUtil.dpToPx(15.0F));
        // A column with null specials is still added, showing only its title.
        for (int i = 0; colunm.getSpecials() != null && i < colunm.getSpecials().size(); i++) {
            final HotelBanner2.ColumnsBean.SpecialsBean specialsBean = colunm.getSpecials().get(i);
            RoundedImageView roundedImageView = new RoundedImageView(getContext());
            roundedImageView.setCornerRadius(ScreenUtil.dpToPx(5.0F));
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // These params are replaced by the LinearLayout params passed to addView below.
            roundedImageView.setLayoutParams(new ViewPager.LayoutParams());
            Glide.with(getContext()).load(specialsBean.getImage()).into(roundedImageView);
            roundedImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!App.isDoubleRequest(v))
                        App.mCurrentActivity.addFragmentView(H5Fragment.newInstance(specialsBean.getUrl(), true, true, specialsBean.getName()));
                }
            });
            // Each image is 200 dp wide and fills the row's height; every image except the last
            // gets a 15 dp right gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(200.0F), LayoutParams.MATCH_PARENT);
            if (i != colunm.getSpecials().size() - 1) {
                layoutParams.rightMargin = ScreenUtil.dpToPx(15.0F);
            }
            linearLayout.addView(roundedImageView, layoutParams);
        }

        addView(view);
    }
}

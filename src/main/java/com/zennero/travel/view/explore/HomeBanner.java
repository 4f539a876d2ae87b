/*
 * Builds the explore banner: a carousel inside a bordered layout with rounded corners, showing one
 * image per item in the section's data. The carousel scrolls automatically and by hand, loops, and
 * draws a row of bar indicators below the images. Its height is derived from the screen width at a
 * fixed ratio. With no data it shows a single default image and has no click handling. Otherwise
 * each tap is passed to bannerClickListener and logged.
 */
package com.zennero.travel.view.explore;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennero.base.BaseApp;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpRelativeLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class HomeBanner extends ExploreModelView {

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void populateView() {
        SharpRelativeLayout relativeLayout = new SharpRelativeLayout(getContext());
        relativeLayout.getRenderProxy().setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_f0f0f0));
        relativeLayout.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(4f));
        // Anonymous GalleryView whose override supplies the indicator strip. Each indicator and
        // the ahead arrow is a 10 by 2 dp bar with 1 dp rounded corners, set 5 dp apart by
        // setMargin.
        final GalleryView galleryView = new GalleryView(getContext()) {

            @Override
            public WaterLightView getWaterLightView() {
                WaterLightView waterLightView = new WaterLightView(getContext()) {
                    @Override
                    protected View createChildView(int index) {
                        SharpTextView view = new SharpTextView(getContext());
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ScreenUtil.dpToPx(10f),
                                ScreenUtil.dpToPx(2f)
                        );
                        view.setLayoutParams(params);
                        view.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1f));
                        return view;
                    }

                    // ARGB ints: -1 is opaque white for the current position, and
                    // Integer.MAX_VALUE (0x7FFFFFFF) is white at about half alpha for the others.
                    @Override
                    protected void updateChildView(int position, View view) {
                        ((SharpTextView) view).getRenderProxy().setBackgroundColor(
                                position == getCurrentPosition() ? -1 : Integer.MAX_VALUE
                        );
                    }

                    @Override
                    protected View getAheadArrowView() {
                        SharpTextView view = new SharpTextView(getContext());
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ScreenUtil.dpToPx(10f),
                                ScreenUtil.dpToPx(2f)
                        );
                        view.setLayoutParams(params);
                        view.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1f));
                        return view;
                    }

                    // No back arrow view is supplied.
                    @Override
                    protected View getBackArrowView() {
                        return null;
                    }
                };
                waterLightView.setMargin(ScreenUtil.dpToPx(5f));

                return waterLightView;
            }
        };
        galleryView.setAllowAuto(true);
        galleryView.setAllowManual(true);
        galleryView.setShowDot(true);
        galleryView.setDotPosition(WaterLightView.Direction.DOWN);
        galleryView.setDirection(WaterLightView.Direction.RIGHT);
        galleryView.setDotViewMargin(ScreenUtil.dpToPx(15f));
        galleryView.setLoop(true);
        galleryView.setVertical(false);
        galleryView.setImgRadius(ScreenUtil.dpToPx(4f));

        // Banner width is the screen width minus 40 dp; the cast requires this view's context to
        // be an Activity.
        final int width = ScreenUtil.getScreenWidth((Activity) getContext()) - ScreenUtil.dpToPx(40f);
        // The 250 dp height is only a starting value and is replaced just below. Multiplying
        // before dividing keeps integer precision: a width of 1000 px gives 500000 / 670 = 746 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(250f));
        // keep a 670:500 aspect ratio
        params.height = 500 * width / 670;

        final List<ExploreData.SectionsBean.DataBean> data = section.getData();
        // With a null or empty list, the placeholder image is the only slide and no click listener
        // is set.
        if (data == null || data.size() == 0) {
            galleryView.addImage(null, R.drawable.banner_default);
        } else {
            for (ExploreData.SectionsBean.DataBean item : section.getData()) {
                // Images are added in data order, so a gallery position equals an index into
                // section.getData().
                galleryView.addImage(item.getImageUrl(), R.drawable.banner_loading);
            }

            galleryView.setOnItemClickListener(new GalleryView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (bannerClickListener != null) {
                        // Each data item must be a HotSaleResponse.HotSaleItem for this cast to
                        // succeed; the click is logged only when a listener is present.
                        bannerClickListener.onBannerClick((HotSaleResponse.HotSaleItem) section.getData().get(position));
                        Analytics.logEvent("explore_click", "explore_bannerplace", position);
                    }
                }
            });
        }

        // Rebuilds the gallery's views once every image and option has been set.
        galleryView.refreshViews();
        relativeLayout.addView(galleryView, params);
        this.addView(relativeLayout);
    }
}

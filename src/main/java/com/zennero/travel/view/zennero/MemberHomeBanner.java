/*
 * A rounded, bordered banner carousel that auto-scrolls, loops, and shows small dot bars below the
 * images. setBanners loads each banner's photo into the gallery with a placeholder drawable and
 * keeps the list. A tap uses the tapped position to look up the banner in that list. It then logs
 * two analytics events and opens the banner's jump link, titled with the banner name, in an
 * H5Fragment on the current activity. A null or empty list hides the whole view instead.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpRelativeLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class MemberHomeBanner extends FrameLayout {

    /**
     * Created in init, which every constructor calls, so it is set once construction finishes.
     */
    GalleryView bannerGallery;

    /**
     * Gallery positions index this list, because setBanners adds images in list order. It stays
     * null until setBanners receives a non-empty list.
     */
    List<MyPageResp.DataBean.BannersBean> banners;

    public MemberHomeBanner(Context context) {
        super(context);
        init();
    }

    public MemberHomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberHomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // This wrapper draws the light border and 4 dp corner radius around the gallery.
        SharpRelativeLayout container = new SharpRelativeLayout(getContext());
        container.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_F0F0F0));
        container.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(4));

        bannerGallery = new GalleryView(getContext()) {
            @Override
            public WaterLightView getWaterLightView() {
                WaterLightView waterLightView = new WaterLightView(getContext()) {
                    @Override
                    protected void updateChildView(int i, View view) {
                        SharpTextView textView = (SharpTextView) view;
                        // The current dot is opaque white and every other dot is white at about
                        // half alpha.
                        textView.getRenderProxy().setBackgroundColor(i == getCurrentPosition() ? 0xFFFFFFFF : 0x7FFFFFFF);
                    }

                    @Override
                    protected View getBackArrowView() {
                        return null;
                    }

                    @Override
                    protected View getAheadArrowView() {
                        // Built with the same 10 by 2 dp bar shape and 1 dp radius as each dot.
                        SharpTextView textView = new SharpTextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10),
                                ScreenUtil.dpToPx(2)));
                        textView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1));
                        return textView;
                    }

                    @Override
                    protected View createChildView(int i) {
                        SharpTextView textView = new SharpTextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10),
                                ScreenUtil.dpToPx(2)));
                        textView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1));
                        return textView;
                    }
                };
                waterLightView.setMargin(ScreenUtil.dpToPx(5));
                return waterLightView;
            }
        };
        bannerGallery.setAllowAuto(true);
        bannerGallery.setAllowManual(true);
        bannerGallery.setShowDot(true);
        bannerGallery.setDotPosition(WaterLightView.Direction.DOWN);
        bannerGallery.setDirection(WaterLightView.Direction.RIGHT);
        bannerGallery.setDotViewMargin(ScreenUtil.dpToPx(5));
        bannerGallery.setLoop(true);
        bannerGallery.setVertical(false);
        bannerGallery.setImgRadius(0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(bannerGallery, params);

        // Assumes setBanners has stored a list that the position can index.
        bannerGallery.setOnItemClickListener((position, view) -> {
            Analytics.trackEvent("my_banners");
            MyPageResp.DataBean.BannersBean bannersBean = banners.get(position);
            Analytics.trackEventWithParam("my_banners_url", "value", bannersBean.getJumpLink());
            App.mCurrentActivity.addFragmentView(H5Fragment.newInstance(bannersBean.getJumpLink(),
                    true, true, bannersBean.getBannerName()));
        });
        addView(container);
    }

    public void setBanners(List<MyPageResp.DataBean.BannersBean> banners) {
        // Hiding leaves the previous images in the gallery, because clearImages only runs in the
        // non-empty branch.
        if (banners == null || banners.size() <= 0) {
            this.setVisibility(GONE);
        } else {
            // Clearing first makes repeated calls replace the banners instead of appending to
            // them. refreshViews runs once after all the images have been added.
            bannerGallery.clearImages();
            this.banners = banners;
            this.setVisibility(VISIBLE);
            for(MyPageResp.DataBean.BannersBean bannersBean : banners) {
                bannerGallery.addImage(bannersBean.getPhoto(), R.drawable.member_banner_default);
            }
            bannerGallery.refreshViews();
        }
    }

}

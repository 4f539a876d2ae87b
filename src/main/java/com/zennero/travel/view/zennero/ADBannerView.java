/*
 * Shows a swipeable image banner whose height follows the screen width. It starts with a single
 * bundled placeholder image and replaces it with the image URLs that a BannerPresenter loads.
 * Construction adds the placeholder, creates the presenter and starts a load. The presenter's
 * listener swaps in the loaded URLs unless the view has been detached since, which the detached
 * flag tracks through the attach and detach callbacks. Taps go to the presenter with the current
 * position, and the position indicator is a row of small rounded bars.
 */
package com.zennero.travel.view.zennero;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.presenter.BannerPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;

public class ADBannerView extends GalleryView {
    /**
     * Set on detach and cleared on attach; a load that finishes while it is true leaves the images
     * untouched. It starts false, so a load that finishes before the first attach is still
     * applied.
     */
    boolean detached;

    public ADBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBanner(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // The screen width drives the height: with a width of 1080 px the height becomes 1080 *
        // 360 / 750 = 518 px after integer division. The context must be an Activity or this cast
        // throws.
        int height = ScreenUtil.getScreenWidth((Activity) getContext());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams) {
            // Keep the banner at a 750:360 ratio of the screen width
            layoutParams.height = height * 360 / 750;
            setLayoutParams(layoutParams);
        }
    }

    public ADBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBanner(context, attrs, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * Created in initBanner, which every constructor calls, so it is set before any click or
     * refresh can use it.
     */
    private BannerPresenter presenter;

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // A tap on a banner reports its position to the presenter.
        presenter.onBannerClick(getCurrentPosition());
    }

    private void initBanner(Context context, AttributeSet attrs, int defStyle) {
        // The placeholder stays until a load returns a non-empty list; a null or empty result
        // keeps whatever images are already present.
        addImage(null, R.drawable.img_flight_banner);
        refreshViews();
        // Casts the context to MainActivity, so this view only works inside that activity.
        presenter = new BannerPresenter((MainActivity) getContext(), ApiUrl.getInstance().getBannerImageURL());
        presenter.setListener(new BannerPresenter.BannerListener() {
            @Override
            public void onImagesLoaded(ArrayList<String> strings) {
                if (detached) {
                    return;
                }
                if (null != strings && strings.size() > 0) {
                    clearImages();
                    for (String url : strings) {
                        addImage(url, R.drawable.img_flight_banner);
                    }
                    refreshViews();
                }
            }
        });
        refreshBanner();
    }

    public void refreshBanner() {
        // The URL is read again on each refresh, so a changed banner address takes effect on the
        // next call.
        presenter.setUrl(ApiUrl.getInstance().getBannerImageURL());
        presenter.loadBanners();
    }

    @Override
    public WaterLightView getWaterLightView() {
        WaterLightView waterLightView = new WaterLightView(getContext()) {
            @Override
            protected void updateChildView(int position, View waterLightView) {
                SharpTextView s = (SharpTextView) waterLightView;
                // Marks the indicator for the current position: -1 is opaque white as an ARGB int,
                // and Integer.MAX_VALUE is the same white with alpha 0x7F, so the other positions
                // appear about half transparent.
                s.getRenderProxy().setBackgroundColor(position == getCurrentPosition() ? -1 : Integer.MAX_VALUE);
            }

            @Override
            protected View createChildView(int position) {
                SharpTextView s = new SharpTextView(getContext());
                // Each indicator bar is 10 dp by 2 dp with a 1 dp corner radius; the ahead arrow
                // view is built the same way, while the back arrow is null.
                s.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                s.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return s;
            }

            @Override
            protected View getAheadArrowView() {
                SharpTextView s = new SharpTextView(getContext());
                s.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                s.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return s;
            }

            @Override
            protected View getBackArrowView() {
                return null;
            }
        };
        waterLightView.setMargin(ScreenUtil.dpToPx(5.0F));
        return waterLightView;
    }
}

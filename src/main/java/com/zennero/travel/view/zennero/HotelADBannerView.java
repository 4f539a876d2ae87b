/*
 * Shows a swipeable hotel banner gallery that starts with one local placeholder image and swaps in
 * remote images once a BannerPresenter delivers them. Each constructor adds the placeholder,
 * builds the presenter for the hotel banner endpoint and starts a load. The listener replaces the
 * images only while the view is attached and only for a non-empty list. Attaching also sets the
 * height from the screen width, taps pass the current index to the presenter, and a custom page
 * indicator draws small rounded bars.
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

public class HotelADBannerView extends GalleryView {

    /**
     * Set while the view is out of the window, so banners delivered after a detach are dropped.
     */
    boolean detached;

    /**
     * Created in init, which every constructor calls, so onItemClick and refresh can use it
     * without a null check.
     */
    private BannerPresenter presenter;

    public HotelADBannerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HotelADBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HotelADBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;

        // Keep the banner at a 750:360 aspect ratio of the screen width
        int width = ScreenUtil.getScreenWidth((Activity) getContext());
        // Example: a 1080 px wide screen gives 1080 * 360 / 750 = 518 px after integer division;
        // multiplying first keeps the fraction from being lost early.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With no layout params assigned yet, the height is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = width * 360 / 750;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // A tap on a banner is reported to the presenter with its index.
        presenter.onBannerClick(getCurrentPosition());
    }

    /**
     * Shared by all constructors; the placeholder is rendered before the network call so the
     * gallery is never empty while loading.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        addImage(null, R.drawable.hotel_banner);

        // Pages are rebuilt only here and after a successful load, so images added without this
        // call are not shown.
        refreshViews();

        presenter = new BannerPresenter((MainActivity) getContext(), ApiUrl.getInstance().hotelBannerImageURL);
        presenter.setListener(new BannerPresenter.BannerListener() {
            @Override
            public void onImagesLoaded(ArrayList<String> images) {
                // Results that arrive after a detach are dropped.
                if (detached) return;

                // A null or empty list keeps whatever images are already showing.
                if (images != null && images.size() > 0) {
                    // Clearing first removes the placeholder so it is not kept alongside the
                    // remote images.
                    clearImages();

                    for (String i : images) {
                        // Each remote image passes the same drawable resource as the placeholder.
                        addImage(i, R.drawable.hotel_banner);
                    }

                    refreshViews();
                }
            }
        });
        refresh();
    }

    /**
     * Re-reads the URL from ApiUrl on each call, so a changed endpoint is used by the next load.
     */
    public void refresh() {
        presenter.setUrl(ApiUrl.getInstance().hotelBannerImageURL);
        presenter.loadBanners();
    }

    @Override
    public WaterLightView getWaterLightView() {
        WaterLightView waterLightView = new WaterLightView(getContext()) {
            @Override
            protected View getBackArrowView() {
                // Null means no back arrow is supplied to the indicator.
                return null;
            }

            @Override
            protected View getAheadArrowView() {
                // A 10 x 2 dp bar with 1 dp corner radius.
                SharpTextView view = new SharpTextView(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                view.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return view;
            }

            @Override
            protected View createChildView(int position) {
                SharpTextView view = new SharpTextView(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(2.0F)));
                view.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(1.0F));
                return view;
            }

            // As ARGB ints, -1 is 0xFFFFFFFF (opaque white) for the current page and
            // Integer.MAX_VALUE is 0x7FFFFFFF (white at about half alpha) for the others.
            @Override
            protected void updateChildView(int position, View indexView) {
                ((SharpTextView)indexView).getRenderProxy().setBackgroundColor(position == getCurrentPosition() ? -1 : Integer.MAX_VALUE);
            }
        };
        // 5 dp margin passed to the indicator.
        waterLightView.setMargin(ScreenUtil.dpToPx(5.0F));
        return waterLightView;
    }
}

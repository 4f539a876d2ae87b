/*
 * Builds the top section of the explore page: a rounded card holding a looping, auto-scrolling
 * image gallery, with a row of four entry buttons (flight, hotel, where-to-go, when-to-go) placed
 * below it. buildLayout takes the banner items from the cache or the remote data, depending on
 * fromCache. It fills the gallery and wires item clicks to the shared listener, then inflates the
 * entry row and stores its four TextViews in fields. It calls loadIcons last. loadIcons fetches
 * icon URLs asynchronously and, once the callback finds those fields set and the current activity
 * alive, Glide loads each image into the top drawable of its button.
 */
package com.zennero.travel.mvp.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.model.response.IconResp;
import com.zennero.travel.mvp.whenToGo.When2GoFragment;
import com.zennero.travel.mvp.whereToGo.Where2GoFragment;
import com.zennero.travel.net.ApiClient;
import com.zennero.travel.tracking.AnalyticsTracker;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;
import com.fenvotor.view.sharpview.SharpRelativeLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class HomeBanner extends ExploreModelView {
    /**
     * These four fields are assigned only in buildLayout and are read by the asynchronous icon
     * callback, which returns early while any of them is still null.
     */
    TextView flightText;

    TextView hotelText;

    TextView whereText;

    TextView whenText;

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
    public void loadIcons() {
        // Fires an asynchronous GET and passes null as the second argument. All view updates
        // happen later in the callback, not here.
        ApiClient.get(ApiUrl.getInstance().themeIconUrl, (String) null, IconResp.class, new ApiClient
                .ResponseCallback<IconResp>() {
            @Override
            public void onResponse(IconResp resp) {
                // Stops before any Glide load if the views are not inflated yet or the current
                // activity has been destroyed.
                if (flightText == null || hotelText == null || whereText == null || whenText == null
                        || App.mCurrentActivity.isDestroyed()) {
                    return;
                }
                if (resp != null) {
                    // Only result code 200 applies icons. A null response or any other code leaves
                    // the buttons' current drawables unchanged.
                    if (resp.getResultCode() == 200) {
                        String flightUrl = resp.getExpFlightsIcon(); //app首页进入找机票地址
                        String hotelUrl = resp.getExpHotelsIcon(); //app首页进入找酒店地址
                        String where2goUrl = resp.getWhereToGoIcon(); //app首页进入where2go地址
                        String when2goUrl = resp.getWhenToGoIcon(); //app首页进入when2go地址
                        // Each icon loads on its own, so one empty URL skips only that button.
                        loadIcon(flightUrl, flightText);
                        loadIcon(hotelUrl, hotelText);
                        loadIcon(where2goUrl, whereText);
                        loadIcon(when2goUrl, whenText);
                    }
                }
            }
        });
    }

    /**
     * Loads the URL as a Bitmap and sets it as the top compound drawable, which clears any left,
     * right and bottom drawables. A null or empty URL returns at once and leaves the button as it
     * was.
     */
    private void loadIcon(String url, TextView target) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(App.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);
                // setBounds is required because setCompoundDrawables draws with the bounds already
                // set and does not apply the intrinsic size. The 150×150 size is in raw pixels,
                // not dp, so it does not scale with screen density.
                drawable.setBounds(0, 0, 150, 150);
                target.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    @Override
    void buildLayout() {
        // The card container has a light grey fill and a 4dp border width. The gallery and the
        // entry row are both added to it, and the card is then added to this view.
        SharpRelativeLayout layout = new SharpRelativeLayout(getContext());
        layout.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.color_f0f0f0));
        layout.getRenderProxy().setBorderWidth(ScreenUtil.dpToPx(4));

        final GalleryView gallery = new GalleryView(getContext()) {
            @Override
            public WaterLightView getWaterLightView() {
                WaterLightView waterLightView = new WaterLightView(getContext()) {
                    // Runs for each indicator view. The indicator at the current position gets
                    // border colour -1 and all others get Integer.MAX_VALUE, so the active one
                    // stands out.
                    @Override
                    protected void updateChildView(int position, View v) {
                        ((SharpTextView) v).getRenderProxy().setBorderColor(position == getCurrentPosition() ? -1: Integer
                                .MAX_VALUE);
                    }

                    @Override
                    protected View getBackArrowView() {
                        return null;
                    }

                    // Each indicator is a 10×2dp SharpTextView with a 1dp border, so the
                    // indicators show as short bars.
                    @Override
                    protected View createChildView(int num) {
                        SharpTextView textView = new SharpTextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10), ScreenUtil.dpToPx(2)));
                        textView.getRenderProxy().setBorderWidth(ScreenUtil.dpToPx(1));
                        return textView;
                    }

                    // The ahead arrow is built with the same shape and border as an indicator.
                    @Override
                    protected View getAheadArrowView() {
                        SharpTextView textView = new SharpTextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(10), ScreenUtil.dpToPx(2)));
                        textView.getRenderProxy().setBorderWidth(ScreenUtil.dpToPx(1));
                        return textView;
                    }
                };
                waterLightView.setMargin(ScreenUtil.dpToPx(5));
                return waterLightView;
            }
        };
        // The generated ID is what the entry row's RelativeLayout.BELOW rule anchors to. Without
        // an ID that rule would have nothing to point at.
        gallery.setId(View.generateViewId());
        gallery.setAllowAuto(true);
        gallery.setAllowManual(true);
        gallery.setShowDot(true);
        gallery.setDotPosition(WaterLightView.Direction.DOWN);
        gallery.setDirection(WaterLightView.Direction.RIGHT);
        gallery.setDotViewMargin(ScreenUtil.dpToPx(15));
        gallery.setLoop(true);
        gallery.setVertical(false);
        gallery.setImgRadius(ScreenUtil.dpToPx(4));
        // The cast requires this view to be created with an Activity context; any other context
        // throws ClassCastException. The width is the screen width minus 20dp of margin on each
        // side.
        int width = ScreenUtil.getScreenWidth(((Activity) getContext())) - ScreenUtil.dpToPx(40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil
                .dpToPx(250));
        // This overrides the 250dp placeholder height so the banner keeps a 670:500 aspect ratio.
        // Example: width 1000px gives 1000 × 500 / 670 = 500000 / 670 = 746px. Multiplying before
        // dividing keeps the integer result close.
        params.height = width * 500 / 670;
        params.rightMargin = ScreenUtil.dpToPx(20);
        params.leftMargin = ScreenUtil.dpToPx(20);
        List<ExploreData.SectionsBean.DataBean> bannerData;
        // fromCache decides whether the items come from the cached explore data or from the remote
        // section data.
        if (fromCache) {
            bannerData = cache.getExploreBannerData();
        } else {
            bannerData = remoteData.getData();
        }

        // A null or empty list shows a single default image and sets no click listener. Otherwise
        // each item adds one image, with a loading drawable until it arrives.
        if (bannerData != null && bannerData.size() != 0) {
            for (ExploreData.SectionsBean.DataBean bean : bannerData) {
                gallery.addImage(bean.getImageUrl(), R.drawable.banner_loading);
            }
            // The clicked position indexes straight into bannerData, so gallery positions must
            // stay in the same order as the list.
            gallery.setOnItemClickListener(new GalleryView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View itemView) {
                    // With no listener set, clicks do nothing and are not tracked either.
                    if (listener != null) {
                        listener.onItemClick((HotSaleResponse.HotSaleItem) ((List) bannerData).get(position));
                        AnalyticsTracker.trackEvent("explore_click", "explore_bannerplace", position);
                    }
                }
            });
        } else {
            gallery.addImage(null, R.drawable.banner_default);
        }
        // Called once, after every image has been added, so the gallery builds its views from the
        // complete set.
        gallery.refreshViews();
        layout.addView(gallery, params);

        // Inflated with attachToRoot false so that params1 can place it below the gallery when it
        // is added.
        final View entryView = LayoutInflater.from(getContext()).inflate(R.layout.hotel_flight_enter,
                layout, false);
        flightText = entryView.findViewById(R.id.flight_tv);
        hotelText = entryView.findViewById(R.id.hotel_tv);
        whereText = entryView.findViewById(R.id.where_tv);
        whenText = entryView.findViewById(R.id.when_tv);

        flightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Returns early when App.isDoubleRequest flags the click on this view, which keeps
                // repeated taps from opening the screen more than once.
                if (App.isDoubleRequest(v)) {
                    return;
                }
                AnalyticsTracker.trackEvent("explore_flight");
                ((MainActivity) App.mCurrentActivity).showFindFlight();
            }
        });
        hotelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                AnalyticsTracker.trackEvent("explore_hotel");
                ((MainActivity) App.mCurrentActivity).showHotelView();
            }
        });
        whereText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(entryView)) {
                    return;
                }
                AnalyticsTracker.trackEvent("explore_where2go");
                // Both this and the other entry handlers cast App.mCurrentActivity to
                // MainActivity, so they assume that activity is in front when the click happens.
                Where2GoFragment.newInstance(((MainActivity) App.mCurrentActivity).getSearchData());
            }
        });
        whenText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(entryView)) {
                    return;
                }
                AnalyticsTracker.trackEvent("explore_when2go");
                When2GoFragment.show();
            }
        });
        // Full width with wrap-content height, positioned directly below the gallery through its
        // generated ID.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.BELOW, gallery.getId());
        layout.addView(entryView, params1);
        addView(layout);

        // Runs only after all four TextViews are assigned, so the callback's null check can pass.
        loadIcons();
    }
}

/*
 * Launch screen fragment that shows a cached advertisement (a video, GIF or still image) while the
 * current time lies inside the ad's start and end dates. It leaves for the main screen when the ad
 * is out of range, ends, fails or is skipped. The cached ad is stored as JSON in preferences, with
 * a key that depends on the language. On each creation a request for the current ad also goes out,
 * and AdResponseListener hands a changed reply to FetchAdTask. The companion listener classes
 * share adResponse, linkOpened and goToMain with this fragment.
 */
package com.zennero.travel.ui;

import com.zennero.travel.util.PreferenceUtils;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.net.RequestManager;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightDot;

import java.io.IOException;
import java.util.Calendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LeadingFragment extends BaseFragment {
    @BindView(R.id.viewpager_default)
    GalleryView viewPager;
    @BindView(R.id.go_2_main_btn)
    View go2MainBtn;
    @BindView(R.id.ad_videoview)
    CustomVideoView adVideoView;
    @BindView(R.id.ad_gifiv)
    GifImageView mAdGIFIv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.ad_layout)
    RelativeLayout adLayout;
    @BindColor(R.color.blue)
    int blue;
    @BindColor(R.color.gray)
    int gray;
    /**
     * Set by AdClickListener once the ad link has been opened; it starts false for each new
     * fragment instance.
     */
    boolean linkOpened;
    /**
     * The cached ad read from preferences in onCreateView, or null when the stored JSON gives no
     * object. The click and response listeners also read it.
     */
    public LaunchAdResponse adResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leading, container, false);
        ButterKnife.bind(this, view);
        // The dot colours come from the @BindColor fields, which bind has just filled.
        WaterLightDot waterLightDot = (WaterLightDot) viewPager.getWaterLightView();
        waterLightDot.setSelectDotColor(blue);
        waterLightDot.setDefaultDotColor(gray);

        // Show the cached ad only while it is inside its date range
        final String adResponseStr = (String) PreferenceUtils.getAppPreference("share_data", "LAUNCH_AD" + LanguageUtils.getLanguageCode(), "");
        adResponse = new Gson().fromJson(adResponseStr, LaunchAdResponse.class);
        if (adResponse != null) {
            Calendar currentDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(adResponse.getStartDate());
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(adResponse.getEndDate());

            // DateUtils decides how the boundaries are treated; outside the range the ad is not
            // shown and the screen closes at once.
            if (DateUtils.isBefore(currentDate, startDate)
                    || DateUtils.isAfter(currentDate, endDate)) {
                goToMain();
            } else {
                View resultView = null;
                adLayout.setVisibility(View.VISIBLE);
                try {
                    // Each type check is a separate if, so resultView ends as the last matching
                    // view; a file that matches no type closes the screen below.
                    if (adResponse.isMp4File()) {
                        adVideoView.setVideoPath(adResponse.getFilePath());
                        resultView = adVideoView;
                        // A video ends the screen through its own completion or error listener,
                        // not through the timed countdown used for images.
                        adVideoView.setOnCompletionListener(new VideoCompletionListener(this));
                        adVideoView.setOnErrorListener(new VideoErrorListener(this));
                        adVideoView.start();
                    }

                    if (adResponse.isGifFile()) {
                        // GifDrawable throws IOException when the file cannot be read, which
                        // reaches the catch below and closes the screen.
                        GifDrawable gifFromPath = new GifDrawable(adResponse.getFilePath());
                        mAdGIFIv.setImageDrawable(gifFromPath);
                        resultView = mAdGIFIv;
                        startAdCountdown();
                    }

                    if (adResponse.isJpegFile()) {
                        Drawable drawableFromPath = Drawable.createFromPath(adResponse.getFilePath());
                        mAdGIFIv.setImageDrawable(drawableFromPath);
                        resultView = mAdGIFIv;
                        startAdCountdown();
                    }

                    if (resultView != null) {
                        resultView.setVisibility(View.VISIBLE);
                        // setOnClickListener replaces the onViewClicked listener bound to these
                        // views, so taps on the shown ad go only to AdClickListener.
                        resultView.setOnClickListener(new AdClickListener(this));
                    } else goToMain();
                } catch (IOException e) {
                    goToMain();
                }
            }
        } else goToMain();

        // The gallery stays hidden, which also makes AdErrorListener close the screen when the ad
        // request fails.
        viewPager.setVisibility(View.GONE);

        Response.Listener<LaunchAdResponse> responseListener = new AdResponseListener(this);

        Response.ErrorListener errorListener = new AdErrorListener(this);
        // The ad request goes out on every creation, even when goToMain has already run above; its
        // URL comes from the config stored by LaunchActivity.
        RequestManager.enqueue(new GsonRequest(Request.Method.GET, ApiUrl.getInstance().getLaunchAdUrl(),
                LaunchAdResponse.class, RequestManager.getHeaders(), responseListener, errorListener), App.getContext());
        return view;
    }

    /**
     * Shows the skip label and a progress bar that fills from 0 to 500 over the ad's duration, and
     * closes the screen after that same duration. With a duration of 3000 ms, the bar reaches 500
     * and goToMain runs after about 3 s, unless skip is tapped first.
     */
    private void startAdCountdown() {
        skipTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 500);
        // Read as milliseconds, since both the animator and postDelayed take that unit.
        animator.setDuration(adResponse.getDuration());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        // Posted on adLayout, so it runs on the main thread; any exception thrown while closing is
        // swallowed.
        adLayout.postDelayed(() -> {
            try {
                goToMain();
            } catch (Exception ignored) {
            }
        }, adResponse.getDuration());

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stops the progress animation before leaving.
                if (animator.isRunning()) animator.cancel();
                goToMain();
            }
        });
    }

    /**
     * Closes this fragment and shows the main activity's tab bar; the cast requires the host to be
     * a MainActivity. It is called by the ad listeners, the countdown, the skip label and the main
     * button.
     */
    final void goToMain() {
        close();
        ((MainActivity) activity).mMainTab.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean canGoBack() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.go_2_main_btn, R.id.ad_videoview, R.id.ad_gifiv, R.id.skip_tv})
    public void onViewClicked(View view) {
        // Only the go-to-main button acts here; clicks on the other bound ids pass through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.go_2_main_btn:
                goToMain();
                break;
        }
    }
}

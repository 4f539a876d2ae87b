/*
 * Shows a full-screen launch ad restored from a stored JSON preference, then removes itself.
 * onCreateView binds the views and calls loadAd. loadAd parses the stored ad and hands it to
 * showAd. It also asks LaunchAdApi for the latest ad in the background, saves it through
 * LaunchAdCache when it differs, and closes the ad if the network fails. showAd checks the ad's
 * date window, then plays a video or shows an image, and images also start a countdown with a skip
 * button. Closing goes through closeAd or openPageAndClose, which pop the fragment and set
 * adClosed so that startFragment pops again afterwards.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.PreferenceUtils;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.LaunchAdApi;
import com.zennero.travel.util.CountryUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LaunchAdCache;
import com.zennero.travel.util.timer.CountDownTimer;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;

import java.io.IOException;
import java.util.Calendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ADLauncherFragment extends BaseFragment {

    @BindView(R.id.ad_videoview)
    CustomVideoView adVideoView;
    @BindView(R.id.ad_gifiv)
    GifImageView mAdGIFIv;
    @BindView(R.id.ad_layout)
    RelativeLayout adLayout;
    @BindView(R.id.second_tv)
    TextView mSecondTv;
    @BindView(R.id.skip_sll)
    View mSkpSll;

    @BindColor(R.color.blue)
    int blue;
    @BindColor(R.color.gray)
    int gray;

    /**
     * Null when nothing usable is stored, in which case showAd closes at once; the click and
     * countdown callbacks read it later.
     */
    public LaunchAdResponse launchAd;

    /**
     * Set after the first click that opens the ad link, so later clicks fall through to the
     * page-name branch instead of stacking another H5 page.
     */
    private boolean linkOpened;
    /**
     * Set once the fragment has been popped; startFragment checks it.
     */
    private boolean adClosed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_ad, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        loadAd();
        return rootView;
    }

    private void loadAd() {
        // The key includes the current language, so each language keeps its own stored ad JSON.
        String adData = (String) PreferenceUtils.getAppPreference("share_data", "LAUNCH_AD" + CountryUtil.getLanguage(), "");
        launchAd = new Gson().fromJson(adData, LaunchAdResponse.class);

        // The stored ad is shown before the network call; the response handler below only saves a
        // newer ad and never shows it on this launch.
        showAd();

        LaunchAdApi.fetchLaunchAd(new Response.Listener<LaunchAdResponse>() {
            @Override
            public void onResponse(LaunchAdResponse response) {
                // Responses with no image URL, or with a result code other than 200, are ignored.
                if (response == null || response.getImageUrl() == null
                        || response.getResultCode() != 200) {
                    return;
                }

                // Saves only when no ad was stored or equals reports a difference, so an unchanged
                // config is not rewritten.
                if (launchAd == null || !launchAd.equals(response)) {//有新的广告配置
                    LaunchAdCache.save(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the ad even if one is already showing; any exception
                // thrown while closing is swallowed.
                try {
                    closeAd();
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    private void showAd() {
        if (launchAd == null) {
            closeAd();
            return;
        }

        //check start and end time
        Calendar today = Calendar.getInstance();
        //start time
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(launchAd.getStartDate());
        //end time
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(launchAd.getEndDate());

        // Outside the ad's start and end dates, as DateUtils judges them, nothing is shown.
        if (DateUtils.isBefore(today, startCalendar) || DateUtils.isAfter(today, endCalendar)) {
            closeAd();
            return;
        }

        adLayout.setVisibility(View.VISIBLE);

        // adView becomes whichever view the matching file type chose; the type checks are separate
        // ifs, so if more than one matched, the last one wins.
        View adView = null;
        try {
            if (launchAd.isMp4File()) {
                adVideoView.setVideoPath(launchAd.getFilePath());
                adView = adVideoView;
                // Video ads close on completion or on a playback error and get no countdown;
                // returning true from onError marks the error as handled.
                adVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        closeAd();
                    }
                });
                adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        closeAd();
                        return true;
                    }
                });
                adVideoView.start();
            }
            if (launchAd.isGifFile()) {
                // GifDrawable can throw IOException for an unreadable file, which the catch below
                // turns into closeAd.
                GifDrawable gif = new GifDrawable(launchAd.getFilePath());
                mAdGIFIv.setImageDrawable(gif);
                adView = mAdGIFIv;
                startCountdown();
            }
            if (launchAd.isJpegFile()) {
                Drawable drawable = Drawable.createFromPath(launchAd.getFilePath());
                mAdGIFIv.setImageDrawable(drawable);
                adView = mAdGIFIv;
                startCountdown();
            }

            // When no file type matched, adView stays null and the ad closes.
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        //防止重复点击
                        if (App.isDoubleRequest(view)) return;

                        // With a link, the first click pushes an H5 page over the ad. Once
                        // linkOpened is set, or when there is no link, a non-empty page name
                        // instead opens that page and closes the ad.
                        if (!StringUtils.isEmpty(launchAd.getLink()) && !linkOpened) {
                            mActivity.addFragmentView(
                                    H5Fragment.newInstance(
                                            launchAd.getLink(), true, true,
                                            mActivity.getString(R.string.zennero_name))
                            );
                            linkOpened = true;
                        } else if (!TextUtils.isEmpty(launchAd.getPageName())) {
                            openPageAndClose(launchAd.getPageName());
                        }
                    }
                });
            } else {
                closeAd();
            }
        } catch (IOException e) {
            closeAd();
        }
    }

    private void startCountdown() {
        mSkpSll.setVisibility(View.VISIBLE);

        // Ticks every 1000 ms for the ad's duration, and each tick shows the whole seconds left.
        // For example, 4500 ms gives 4500 / 1000 = 4, shown as 4s, or with the Chinese seconds
        // suffix when CountryUtil.isChinese() is true.
        new CountDownTimer(new Handler(), new CountDownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                closeAd();
            }
        }, new CountDownTimer.OnTickListener() {
            @Override
            public void onTick(int millisUntilFinished) {
                if (mSecondTv != null) {
                    mSecondTv.setText(millisUntilFinished / 1000 + (CountryUtil.isChinese() ? "秒" : "s"));
                }
            }
        }, 1000, launchAd.getDuration()).start();

        //延迟关闭广告
        long duration = launchAd.getDuration();
        // A second close after the same duration runs alongside the timer's onFinish, and
        // whichever fires first pops the fragment.
        adLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeAd();
            }
        }, duration);

        mSkpSll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeAd();
            }
        });
    }

    private void closeAd() {
        // unbind sets mAdGIFIv to null, so callbacks that arrive after the view is destroyed do
        // nothing.
        if (mAdGIFIv == null) {
            return;
        }
        popFragment();
        adClosed = true;
    }

    private void openPageAndClose(String pageName) {
        if (mAdGIFIv == null) {
            return;
        }
        // The page jump happens only when the pop succeeded; mActivity must be a MainActivity, or
        // the cast throws.
        boolean ret = popFragment();
        if (ret) {
            ((MainActivity) mActivity).jumpToPage(pageName);
        }
        adClosed = true;
    }

    @Override
    protected void startFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.startFragment(fragmentClass, bundle);
        // Once the ad has closed, starting another fragment from here is followed by one more
        // popFragment call.
        if (adClosed) {
            popFragment();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}

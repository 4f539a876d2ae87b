/*
 * Shows a cached launch ad (video, GIF or JPEG) at startup and closes it when playback or a
 * countdown ends, on skip, on error, or when the ad is out of date. onCreateView binds the views.
 * restoreCachedAd then reads the ad stored for the current language, shows it only inside its
 * start–end window, and asks the presenter for the latest ad. The reply either starts a download
 * of a new ad file or, on failure, closes the ad. finishAd and openPage set adFinished, which
 * showFragment checks to close again.
 */
package com.zennero.travel.mvp.ad_launcher;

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

import com.google.gson.Gson;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.view.CustomVideoView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.FileDownloader;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.Countdown;

import java.io.IOException;
import java.util.Calendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ADLauncherFragment extends BaseFragment implements AdLauncherContract.LaunchAdView {
    @BindColor(R.color.bg_color_0096FF)
    int blue;
    @BindColor(R.color.bg_color_C8C8C8)
    int gray;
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
    /**
     * null means there is no usable cached ad, and showAdIfValid then closes at once.
     */
    public LaunchAdResponse launchAd;
    /**
     * Set once the ad has been closed or a page opened; showFragment reads it.
     */
    private boolean adFinished;
    /**
     * Keeps the link to at most one opening; later taps fall through to the page-name branch.
     */
    private boolean linkOpened;

    private AdLauncherPresenter adLauncherPresenter = new AdLauncherPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_ad, container, false);
        unbinder = ButterKnife.bind(this, v);
        restoreCachedAd();
        return v;
    }

    @Override
    protected void adjustPadding() {
        StatusBarUtils.setStatusBarPadding(getActivity(), mSkpSll);
        // Clears a static flag in StatusBarUtils, which is shared with every other caller of that
        // class.
        StatusBarUtils.paddingEnabled = false;
    }

    private void restoreCachedAd() {
        // The cache key is LAUNCH_AD followed by the language code, so each language keeps its own
        // ad.
        String json = (String) PreferenceUtils.getAppPreference("share_data", "LAUNCH_AD" + LanguageUtils
                .getLanguageCode(), "");
        launchAd = new Gson().fromJson(json, LaunchAdResponse.class);
        showAdIfValid();
        // Starts after the cached ad is shown; a newer ad only leads to a download in
        // onLaunchAdLoaded and is not displayed in this run.
        adLauncherPresenter.loadLaunchAd();
    }

    private void showAdIfValid() {
        if (launchAd != null) {
            Calendar now = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(launchAd.getStartDate());
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(launchAd.getEndDate());
            // The window is inclusive at both ends. With start 1000 ms and end 2000 ms, now 1000
            // and now 2000 show the ad, while now 2001 closes it.
            if (!DateUtils.isBefore(now, startDate) && !DateUtils.isAfter(now, endDate)) {
                View rv = null;
                adLayout.setVisibility(View.VISIBLE);
                try {
                    // The three type checks are independent, and rv keeps the view from the last
                    // match. When none match, rv stays null and the ad closes.
                    if (launchAd.isMp4File()) {
                        adVideoView.setVideoPath(launchAd.getFilePath());
                        rv = adVideoView;
                        // Video ads close on completion or on a playback error. Returning true
                        // marks the error as handled, so the player shows no error of its own.
                        adVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                finishAd();
                            }
                        });
                        adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                finishAd();
                                return true;
                            }
                        });
                        adVideoView.start();
                    }
                    if (launchAd.isGifFile()) {
                        // GIF and JPEG ads have no end event, so the countdown decides when they
                        // close.
                        GifDrawable gifDrawable = new GifDrawable(launchAd.getFilePath());
                        mAdGIFIv.setImageDrawable(gifDrawable);
                        rv = mAdGIFIv;
                        startCountdown();
                    }
                    if (launchAd.isJpegFile()) {
                        // createFromPath returns null for an unreadable file; the view then shows
                        // nothing, but the countdown still runs.
                        Drawable drawable = Drawable.createFromPath(launchAd.getFilePath());
                        mAdGIFIv.setImageDrawable(drawable);
                        rv = mAdGIFIv;
                        startCountdown();
                    }
                    if (rv != null) {
                        rv.setVisibility(View.VISIBLE);
                        rv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (App.isDoubleRequest(v)) {
                                    return;
                                }
                                if (!StringUtils.isEmpty(launchAd.getLink()) && !linkOpened) {
                                    activity.addFragmentView(H5Fragment.newInstance(launchAd.getLink(), true, true,
                                            activity.getString(R.string.zennero_name)));
                                    linkOpened = true;
                                } else if (!TextUtils.isEmpty(launchAd.getPageName())) {
                                    openPage(launchAd.getPageName());
                                }
                            }
                        });
                    } else {
                        finishAd();
                    }
                } catch (IOException e) {
                    finishAd();
                }
            } else {
                finishAd();
            }
        } else {
            finishAd();
        }
    }

    private void startCountdown() {
        mSkpSll.setVisibility(View.VISIBLE);
        // The label is the remaining milliseconds divided by 1000 with integer division, so 2500
        // ms reads 2s (2秒 in Chinese). The null check covers ticks that arrive after unbind.
        new Countdown(new Handler(), new Countdown.OnFinishListener() {
            @Override
            public void onFinish() {
                finishAd();
            }
        }, new Countdown.OnTickListener() {
            @Override
            public void onTick(int millisUntilFinished) {
                if (mSecondTv != null) {
                    mSecondTv.setText("" + (millisUntilFinished / 1000) + (LanguageUtils.isChinese() ? "秒" : "s"));
                }
            }
        }, 1000, launchAd.getDuration()).startImmediately();
        launchAd.getDuration();
        // This delayed runnable, the countdown's finish and the skip tap all call finishAd, so it
        // can run several times; calls after unbind return early.
        adLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAd();
            }
        }, launchAd.getDuration());
        mSkpSll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAd();
            }
        });
    }

    /**
     * The binding's unbind nulls mAdGIFIv, so null here means the views are gone.
     */
    private void finishAd() {
        if (mAdGIFIv == null) {    // views are already unbound
            return;
        }
        tryClose();
        adFinished = true;
    }

    private void openPage(String pageName) {
        if (mAdGIFIv == null) {    // views are already unbound
            return;
        }
        // Jumps only when tryClose reports success, and adFinished is set either way. The cast
        // requires the host activity to be a MainActivity.
        if (tryClose()) {
            ((MainActivity) activity).jumpToPage(pageName);
        }
        adFinished = true;
    }

    @Override
    protected void showFragment(Class<? extends com.zennero.base.ui.BaseFragment> cls, Bundle args) {
        super.showFragment(cls, args);
        // Once the ad has finished, each newly shown fragment triggers another close attempt.
        if (adFinished) {
            tryClose();
        }
    }

    @Override
    public void onLaunchAdLoaded(LaunchAdResponse launchAdResponse) {
        // Acts only on a response with an image URL and result code 200. Anything else leaves the
        // current display unchanged.
        if (launchAdResponse != null && launchAdResponse.getImageUrl() != null && launchAdResponse.getResultCode() == 200) {
            // Downloads when no ad is cached or the server's ad differs by equals; an equal ad
            // needs nothing.
            if (launchAd == null || !launchAd.equals(launchAdResponse)) {
                FileDownloader.downloadLaunchAd(launchAdResponse);
                return;
            }
            return;
        }
    }

    @Override
    public void showNoResult() {
        // Any exception from closing is swallowed here.
        try {
            finishAd();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDisplayable() {
        return true;
    }
}

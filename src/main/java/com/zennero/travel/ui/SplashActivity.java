/*
 * Shows the splash/ad layout, binds its views with ButterKnife and lets the skip text close the
 * screen. onCreate sets the layout before binding so the ids can be found. The activity stays
 * registered on the default EventBus only between onStart and onStop, and in that window
 * onSplashEvent receives SplashEvent posts. Tapping skip cancels the countdown task, and onDestroy
 * cancels the timer.
 */
package com.zennero.travel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Cancelled in onDestroy. A cancelled Timer can't accept new tasks; scheduling one throws
     * IllegalStateException.
     */
    Timer timer = new Timer();
    /**
     * Cancelled when skip is tapped. A TimerTask that has been cancelled can't be scheduled again.
     */
    SplashTimerTask countdownTask = new SplashTimerTask();
    Runnable noopRunnable = new Runnable() {

        @Override
        public final void run() {
            // intentionally does nothing
        }
    };

    @Bind(R.id.im_logo)
    ImageView imLogo;
    @Bind(R.id.splash_layout)
    RelativeLayout splashLayout;
    @Bind(R.id.splash_ad_iv)
    ImageView mSplashAdIv;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.skip_tv)
    TextView mSkipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up its ids in this layout.
        setContentView(R.layout.layout_ad);

        ButterKnife.bind(this);

        // The return value is discarded, so only what getInstance does on its own matters here.
        ApiResponse.getInstance();
    }

    @OnClick(R.id.skip_tv)
    public void onBtnClick(View view) {
        // When App.isDoubleRequest returns true for this view, the click is dropped before any
        // action.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {

            case R.id.skip_tv:
                // Cancel the task before finishing so that its run no longer posts work to
                // splashLayout.
                countdownTask.cancel();
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. EventBus refuses a subscriber class that has no
        // @Subscribe method, and onSplashEvent supplies one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregister before super.onStop so that no events are delivered while the activity stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards any scheduled tasks and lets the timer's background thread end.
        timer.cancel();
        super.onDestroy();
    }

    @Subscribe
    public void onSplashEvent(SplashEvent event) {
    }

    private static final class SplashEvent {
    }

    /**
     * run executes on the Timer's background thread, so it posts to splashLayout to get onto the
     * UI thread before touching views.
     */
    private final class SplashTimerTask extends TimerTask {
        @Override
        public final void run() {
            splashLayout.post(new Runnable() {
                @Override
                public final void run() {

                }
            });
        }
    }
}

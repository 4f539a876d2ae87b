/*
 * Captures a screenshot for sharing and shows it as an overlay with share, feedback and close
 * actions. show builds the fragment with a data string and adds it to the current activity.
 * onCreateView installs a ScreenshotCallback, and captureScreenshot then either stitches a bitmap
 * from a flight summary page in the previous fragment or decodes an image file named by the data.
 * On success the overlay appears and a 5-second countdown closes it, or defers closing to onResume
 * while the app is in the background; on failure it closes at once.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.currency.Countdown;

public class ShareBitmapFragment extends BaseFragment {

    @Override
    public boolean isDisplayable() { return false; }
	
	@BindView(R.id.share_iv)
    ImageView mShareIv;
    @BindView(R.id.root_view)
    View mRootView;
    private ScreenshotCallback callback;
    private Bitmap bitmap;
    private boolean shouldShareOnResume;

	/**
	 * Returns without adding anything while the app is in the background.
	 */
	public static void show(String data) {
        if(App.isBackground()){
            return;
        }
		ShareBitmapFragment fragment = new ShareBitmapFragment();
        Bundle args = new Bundle();
        args.putString("DATA", data);
        fragment.setArguments(args);
        fragment.setTransitionEnabled(false);
        App.mCurrentActivity.addFragmentView(fragment);
	}

	private void setCallback(ScreenshotCallback callback) {
		this.callback = callback;
	}

    /**
     * Every branch reports through callback, so setCallback must run first. Only a previous Weex
     * page whose URL contains the summary script takes the stitching path.
     */
    private void captureScreenshot(String data) {
        final MainActivity mainActivity = (MainActivity) App.mCurrentActivity;

        BaseFragment previousFragment = getPreviousFragment();
        if(previousFragment instanceof WeexFragment && ((WeexFragment) previousFragment).getUrl().contains("weex/views/flights/summary.js")){
            ViewGroup previousFragmentView = (ViewGroup) previousFragment.getView();
            ScrollView scrollView = ViewUtils.findScrollView(previousFragmentView);
            if(scrollView == null){
                callback.onFailure();
                return;
            }
            // ScrollView holds a single child, which is the content that gets drawn.
            View container = scrollView.getChildAt(0);

            // The whole previous page is drawn and then cut to its top part; for example, a 2000
            // px page with a 1700 px scroll view keeps 300 px.
            Bitmap headerBitmap = ShareBitmapUtil.drawViewToBitmap(previousFragmentView,null);

            // keep only the part of the page above the scroll view
            headerBitmap = ShareBitmapUtil.cropToHeight(headerBitmap,previousFragmentView.getHeight() - scrollView.getHeight());
            // Fires the global events named for the start and end of the capture around the
            // drawing of the summary content.
            mainActivity.fireGlobalEventCallback("appWillTakeScreenshot", null);
            Bitmap summaryBitmap = ShareBitmapUtil.createViewBitmap(container, ResourceUtil.getColor(R.color.bg_color_F3F3F3));
            mainActivity.fireGlobalEventCallback("appFinishedTakeScreenshot",null);
            if(summaryBitmap == null){
                callback.onFailure();
                return;
            }

            callback.onSuccess(ShareBitmapUtil.mergeBitmaps(null, headerBitmap, summaryBitmap, ShareBitmapUtil.getShareLogo()));
        } else {
            // Any other page falls back to treating the data string as an image file path.
            loadBitmapFromFile(data, 5);
        }
    }

    /**
     * A file that cannot be decoded reports failure; a decoded bitmap is merged with the screen
     * only while the fragment still has an activity, and otherwise nothing is reported.
     */
    public void loadBitmapFromFile(String fileName, int delaySecond) {
        Bitmap bgBitmap = BitmapFactory.decodeFile(fileName);
        if(bgBitmap == null) {
            callback.onFailure();
        }

        if (bgBitmap != null && activity != null) {
            callback.onSuccess(ShareBitmapUtil.mergeWithScreen(bgBitmap));
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_share_bitmap, container, false);
		unbinder = ButterKnife.bind(this, view);
        // The overlay stays hidden until a capture succeeds, so a failure closes it without it
        // ever being shown.
        mRootView.setVisibility(View.GONE);
        final String data = getArguments().getString("DATA");
        setCallback(new ScreenshotCallback() {
            @Override
            public void onSuccess(Bitmap result) {
                bitmap = result;
                mRootView.setVisibility(View.VISIBLE);
                mShareIv.setImageBitmap(result);
                // The countdown runs for 5000 ms. On a tick with the fragment still attached, it
                // closes the overlay in the foreground, or sets shouldShareOnResume in the
                // background so that onResume closes it later.
                Countdown.create(new Countdown.OnTickListener() {
                    @Override
                    public void onTick(int times) {
                        if(activity != null && mShareIv != null && !App.isBackground()) {
                            tryClose();
                        } else if (activity != null && mShareIv != null && App.isBackground()) {
                            shouldShareOnResume = true;
                        }
                    }
                }).start(5000);
            }

            @Override
            public void onFailure() {
                tryClose();
            }
        });
        captureScreenshot(data);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Finishes a close that the countdown deferred while the app was in the background.
        if(shouldShareOnResume){
            tryClose();
        }
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@OnClick({R.id.root_view, R.id.share_ll, R.id.feedback_ll})
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    int id = v.getId();
		switch (id) {
            case R.id.share_ll:
                tryClose();
                ShareFragment1.showBitmapShareDialog((MainActivity) getActivity(), bitmap, false);
                break;
            case R.id.root_view:
                tryClose();
                break;
            case R.id.feedback_ll:
                tryClose();
                FeedbackSDKConnector.getInstance().start();
                break;
			default:
				break;
		}
	}

	/**
	 * Carries the capture result: onSuccess with the finished bitmap, onFailure when no image
	 * could be made.
	 */
	public interface ScreenshotCallback {
		void onSuccess(Bitmap result);
		void onFailure();
	}
	
}

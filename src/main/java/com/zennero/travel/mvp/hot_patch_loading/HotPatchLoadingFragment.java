/*
 * Shows a startup screen while hot-patch files are prepared, then tells the host when it may move
 * on. On view creation it asks for external storage write permission, and the result starts
 * PatchPresenter's async file setup, whose callback drives the screen. A download start swaps the
 * logo for a progress bar that creeps toward 80 over thirty seconds. Once two distinct patch
 * targets report, the bar runs to 100 in one second and the host's LoadFinishedListener is called.
 * A failed permission request calls the listener at once and skips the bar.
 */
package com.zennero.travel.mvp.hot_patch_loading;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.R;
import com.zennero.travel.presenter.PatchPresenter;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashSet;

import rx.Subscriber;

public class HotPatchLoadingFragment extends BaseFragment implements HotPatchLoadingView {

    @BindView(R.id.hot_patch_loading_block)
    View mLoadingView;

    @BindView(R.id.hot_patch_loading_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.hot_patch_loading_bg)
    View mLogoBgView;

    /**
     * Set in onAttach only when the host context implements the interface. While it is null,
     * onResult never starts finishLoading.
     */
    private LoadFinishedListener loadFinishedListener;

    /**
     * Holds the slow 0-to-80 run from showNoResult. finishLoading stops it so it cannot keep
     * writing progress after the final run begins.
     */
    private ValueAnimator progressAnimator;
    /**
     * Distinct targets reported so far. It is a set so that a second report for the same target
     * does not count toward the two needed to finish.
     */
    private HashSet<PatchPresenter.UpdateCallback.Target> patchResults;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_patch_loading, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // requestEach emits one Permission per requested name (here just one), and each carries
        // its granted state.
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        LogUtil.debug("BaseFragment", "onCompleted: ");
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // On a failed request the screen stops waiting and lets the host continue
                        // without the patch step.
                        LogUtil.debug("BaseFragment", "onError: ");
                        if (loadFinishedListener != null) {
                            loadFinishedListener.onLoadFinished();
                        }
                    }

                    @Override
                    public void onNext(final Object o) {
                        onPermissionResult((Permission) o);
                    }

                    public void onPermissionResult(
                        final Permission permission) {
                        // Only the name is checked, so patch setup starts whether or not the
                        // permission was granted. The set is rebuilt before each setup so results
                        // from an earlier run are not counted.
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            patchResults = new HashSet<>();
                            PatchPresenter.getInstance().initFileAsync(new PatchPresenter.UpdateCallback() {
                                @Override
                                public void onDownloadStarted() {
                                    showNoResult();
                                }

                                @Override
                                public void onResult(final Target target, boolean isSuccess) {
                                    LogUtil.error("patchResult", target + ":" + isSuccess);
                                    patchResults.add(target);
                                    // Example: results A then A leave size 1 and nothing happens,
                                    // while A then B make size 2 and finishing starts.
                                    // finishLoading touches views and animators, so it is posted
                                    // through runOnUiThread.
                                    if (patchResults.size() >= 2) {
                                        if (loadFinishedListener != null && getActivity() != null) {
                                            getActivity().runOnUiThread( new Runnable() {
                                                @Override
                                                public void run() {
                                                    finishLoading();
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

        return rootView;
    }

    private void showNoResult() {
        // mLoadingView is null once the views are unbound, and then nothing is shown or animated.
        if (mLoadingView != null) {
            mLogoBgView.setVisibility(View.INVISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);

            // The run stops at 80 so the last fifth is left for finishLoading. With the
            // accelerate-decelerate curve the bar reads 40 after fifteen seconds, half the
            // duration.
            progressAnimator = ValueAnimator.ofInt(0, 80);
            progressAnimator.setDuration(30000);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress((int) animation.getAnimatedValue());
                    }
                }
            });
            progressAnimator.start();
        }
    }

    private void finishLoading() {
        if (mProgressBar != null) {
            if (progressAnimator != null) {
                // Listeners are removed before cancel so the old animator can no longer move the
                // bar once the final run starts from its current value.
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.cancel();
            }
            // Starts from wherever the slow run stopped. For example, at 52 it animates 52 to 100
            // over one second, speeding up toward the end.
            final ValueAnimator finishAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), 100);
            finishAnimator.setDuration(1000);
            finishAnimator.setInterpolator(new AccelerateInterpolator());
            finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress((int) animation.getAnimatedValue());
                        // On the last frame, when the animated fraction reaches 1, the listener
                        // removes itself, so the host is told once per finish run.
                        if (animation.getAnimatedFraction() == 1f) {
                            finishAnimator.removeUpdateListener(this);
                            loadFinishedListener.onLoadFinished();
                        }
                    }
                }
            });
            finishAnimator.start();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof LoadFinishedListener) {
            loadFinishedListener = (LoadFinishedListener) context;
        }
    }

    @Override
    protected void adjustPadding() {
        StatusBarUtils.setStatusBar(getActivity(), null);
    }

    @Override
    public boolean isDisplayable() {
        return true;
    }


    /**
     * Implemented by the hosting activity. It is called after the bar reaches 100, or when the
     * permission request fails.
     */
    public interface LoadFinishedListener {
        void onLoadFinished();
    }
}

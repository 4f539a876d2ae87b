/*
 * Fragment that shows a tinted, blurred snapshot of another fragment's view behind its own
 * full-screen content. blurBackground captures the other fragment's view into a bitmap and builds
 * the effect; the effect is attached to this fragment's root view once ready and again on every
 * resume. Subclasses supply content through createContentView, which onCreateView wraps in a
 * FrameLayout that serves as the blur target. clearBlur removes the blur early, and onDestroy
 * recycles it.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.background.BitmapBackground;

public class BlurFragment extends BaseFragment {
    private BitmapBackground blurEffect;


    public void blurBackground(Fragment backgroundFragment) {
        // Returns early when the current activity has no root bitmap, even though the snapshot
        // below is taken from backgroundFragment's own view.
        if (backgroundFragment == null || backgroundFragment.getActivity() == null || BaseApp.mCurrentActivity.getRootBitmap() == null) {
            return;
        }
        // Captures the background fragment's current view, filled with bg_color_F3F3F3, as the
        // image to blur.
        Bitmap bitmap = ShareBitmapUtil.createViewBitmap(backgroundFragment.getView(), ResourceUtil.getColor(R.color.bg_color_F3F3F3));
        blurEffect = BitmapBackground.create().setOverlayColor(ResourceUtil.getColor(R.color.bg_color_464646_80)).setBitmap(bitmap, new BitmapBackground.OnAppliedListener() {
            @Override
            public void onApplied() {
                // The view may not exist yet when the effect is ready; onResume attaches it later
                // in that case.
                if(getView() != null){
                    blurEffect.setTargetView(getView());
                }

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FrameLayout contentFrameLayout = new FrameLayout(getContext());
        contentFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new FrameLayout is passed as container, so a subclass can inflate against it and
        // keep its layout parameters.
        final View contentView = createContentView(inflater, contentFrameLayout, savedInstanceState);
        contentFrameLayout.addView(contentView);
        return contentFrameLayout;
    }

    /**
     * Default content is an empty full-size view; subclasses override this to supply real content.
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View contentView = new View(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blurEffect != null) {
            // Reattaches on every resume, because the view may have been recreated since the
            // effect was first applied.
            blurEffect.setTargetView(getView());
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
    /**
     * 去掉背后的模糊图
     */
    protected void clearBlur() {
        // Clears whatever background the root view has, not only the blur.
        if (getView() != null) {
            getView().setBackground(null);
        }
        if (blurEffect != null) {
            blurEffect.recycle();
            // Nulled so onResume and onDestroy do not touch the recycled effect.
            blurEffect = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only if clearBlur has not already done so, since that nulls the field.
        if (blurEffect != null) {
            blurEffect.recycle();
        }
    }
}

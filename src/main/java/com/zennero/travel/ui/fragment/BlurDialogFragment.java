/*
 * Base dialog fragment that draws a tinted, blurred snapshot of the current activity behind its
 * dialog window, and unbinds a subclass's view bindings when the view is destroyed.
 */
package com.zennero.travel.ui.fragment;

import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseDialogFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.util.background.BitmapBackground;

public class BlurDialogFragment extends BaseDialogFragment {

    /**
     * Set by a subclass after binding its views; left null, unbinding is skipped.
     */
    protected Unbinder unbinder;
    /**
     * Stays null until blurBackground passes its checks, so onResume and onDestroy then do
     * nothing.
     */
    private BitmapBackground blurEffect;

    public void blurBackground(Fragment backgroundFragment) {
        if (backgroundFragment == null || backgroundFragment.getActivity() == null) {
            return;
        }
        // The snapshot comes from BaseApp.mCurrentActivity; backgroundFragment is only used to
        // decide whether to blur at all.
        blurEffect = BitmapBackground.create().setOverlayColor(ResourceUtil.getColor(R.color.bg_color_464646_80)).setBitmap(BaseApp.mCurrentActivity.getRootBitmap(), new BitmapBackground.OnAppliedListener() {
            @Override
            public void onApplied() {
                // The dialog may not exist yet when the effect is ready; onResume then attaches it
                // instead.
                if (getDialog() != null && getDialog().getWindow() != null) {
                    blurEffect.setTargetView(getDialog().getWindow().getDecorView());
                }
            }
        });
    }

    @Override
    protected boolean shouldHandleBackKey() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blurEffect != null) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                blurEffect.setTargetView(getDialog().getWindow().getDecorView());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycled but not nulled, so the instance must not be reused afterwards.
        if (blurEffect != null) {
            blurEffect.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

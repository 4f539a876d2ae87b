/*
 * Turns a BaseFragment into a modal overlay. onCreateView wraps the subclass layout from
 * showNoResult() in a full-screen, centred, vertical LinearLayout with a dimmed or custom
 * background, and onViewCreated hands the inflated tree to initViews. Callers can chain
 * setClickInterceptor and setDialogBackground before showInActivity adds the fragment to
 * BaseApp.mCurrentActivity.
 */
package com.zennero.base.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;

public abstract class BaseAlertDialogFragment extends BaseFragment {

    /**
     * dismissOnClick is private and never reassigned in this class, so it stays true. As a result
     * isDisplayable returns false and background taps always call tryClose.
     */
    private boolean dismissOnClick = true, fullWidth = false;

    /**
     * Default background: black at alpha 0xb2, about 70% opaque, used only while
     * backgroundDrawable is null.
     */
    private int backgroundColor = 0xb2000000;
    private Drawable backgroundDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransitionEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isDisplayable() {
        return !dismissOnClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(container.getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (backgroundDrawable == null) {
            rootLayout.setBackgroundColor(backgroundColor);
        } else {
            rootLayout.setBackground(backgroundDrawable);
        }
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        if (!fullWidth) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // For a 1080 px wide screen, 80% is 864, which leaves 108 px of padding on each side,
            // so the content spans the middle 80%.
            int padding = (screenWidth - (int) (screenWidth * 0.8f)) / 2;
            rootLayout.setPadding(padding, 0, padding, 0);
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (dismissOnClick) {
                    tryClose();
                }
            }
        });
        // With attachToRoot true, the subclass layout becomes a child of rootLayout. Taps on parts
        // of it that do not handle clicks themselves reach rootLayout's listener and close the
        // dialog.
        inflater.inflate(showNoResult(), rootLayout, true);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * This only sets fullWidth, where true drops the side padding. onCreateView reads the flag, so
     * call this before the view is created.
     */
    protected BaseAlertDialogFragment setClickInterceptor(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    @Override
    protected void adjustPadding() {
    }

    public void showInActivity() {
        if (BaseApp.mCurrentActivity != null) {
            BaseApp.mCurrentActivity.addFragmentView(this);
        }
    }

    public void dismiss() {
        tryClose();
    }

    public abstract int showNoResult();

    public abstract void initViews(View view);

    public BaseAlertDialogFragment setDialogBackground(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        // Passing null also makes the fallback colour fully transparent, so the default dim is
        // gone for this instance. Like fullWidth, this only affects views created afterwards.
        if (backgroundDrawable == null) {
            backgroundColor = 0x00000000;
        }
        return this;
    }

}

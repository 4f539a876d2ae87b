/*
 * Shows a dialog that fills the whole screen: it has no title, has a tinted window background and
 * no dim, and pads its content below the status bar. While the dialog is shown, the status bar is
 * made transparent, and the shared transparency flag is put back on dismiss. The fragment listens
 * on EventBus between onStart and onStop and dismisses itself on any EventMarker. Key presses can
 * be forwarded to the host activity, and among the BaseView callbacks only the toast and
 * error-code ones do anything.
 */
package com.zennero.base.ui;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zennero.base.model.event.EventMarker;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view2.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    /**
     * Holds the shared transparency flag as it was before this dialog first changed it;
     * statusBarStateSaved makes sure later resumes do not overwrite it.
     */
    private boolean savedStatusBarState;

    private boolean statusBarStateSaved;

    /**
     * Set on each key-down and read again for the key-up that follows.
     */
    private boolean keyHandled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog content is set, so it is done
        // here, before the super call builds the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBarPadding();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarPadding();
    }

    protected void applyStatusBarPadding() {
        if (getView() != null && getDialog() != null && getDialog().getOwnerActivity() != null) {
            // Posting runs the padding after the view is laid out; the dialog, activity and view
            // are checked again because the fragment may be gone by then.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (getDialog() == null || getDialog().getOwnerActivity() == null|| getView() == null) {
                        return;
                    }
                    int paddingTop;
                    try {
                        // The tag caches the padded top, so repeated calls do not add the status
                        // bar height again. On the first call the tag is null and unboxing throws,
                        // so the catch computes the status bar height plus the existing top
                        // padding; for example, 72 plus 0 gives 72, which is stored in the tag.
                        paddingTop = (int) getView().getTag();
                    } catch (Exception e) {
                        paddingTop = StatusBarUtils.getStatusBarHeight(getDialog().getOwnerActivity()) + getView().getPaddingTop();
                        getView().setTag(paddingTop);
                    }
                    // A non-positive result falls back to the status bar height alone.
                    if (paddingTop <= 0) {
                        paddingTop = StatusBarUtils.getStatusBarHeight(getDialog().getOwnerActivity());
                    }
                    getView().setPadding(getView().getPaddingLeft(), paddingTop, getView().getPaddingRight(), getView().getPaddingBottom());
                }
            });
            if (!statusBarStateSaved) {
                savedStatusBarState = StatusBarUtils.statusBarTransparent;
                statusBarStateSaved = true;
            }
            // The previous value of the flag is saved just above before this call changes the
            // state.
            StatusBarUtils.applyStatusBarTransparent(getDialog(), null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setDimAmount(0);
            // The listener sees every key, not only back.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // On key-down, if the key should be handled, it is also sent to the
                        // activity.
                        keyHandled = shouldHandleBackKey();
                        if (keyHandled) {
                            getActivity().onKeyDown(keyCode, event);
                        }
                    }
                    // Returning false lets the dialog do its default handling, such as cancelling
                    // on back; returning true consumes the key.
                    return !keyHandled;
                }
            });
        }
        // Paired with the unregister in onStop, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onBack2FrontEvent(EventMarker event) {
        dismiss();
    }

    protected boolean shouldHandleBackKey() {
        return true;
    }

    /**
     * Subclasses override this to change the color used for the window background in onCreateView.
     */
    protected int getBackgroundColor() {
        return 0x5A000000;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Puts back the flag saved before this dialog changed it and clears the guard, so the next
        // showing saves a fresh value.
        StatusBarUtils.statusBarTransparent = savedStatusBarState;
        statusBarStateSaved = false;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Error codes go to ToastUtils, while showMessage above does nothing.
        ToastUtils.showMessage(errorCode);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showMessage(toast);
    }

    @Override
    public void showEmpty() {
    }


}

/*
 * Turns share outcomes into calls back to NativeModule, each with a fixed status string, and on
 * success also shows a centred custom toast. showToast builds the toast view in code from
 * BaseApp's context, sized in dp, and then logs the current call stack frame by frame.
 */
package com.zennero.travel.share;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennero.base.BaseApp;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.weex.module.NativeModule;

public class ShareHandler implements ShareListener {

    public static ShareHandler newInstance() {
        return new ShareHandler();
    }

    @Override
    public void onSuccess() {
        showToast(R.string.share_success);
        NativeModule.callShareCallBack("share_success");
    }

    /**
     * Failure and cancel send only their status string; the error message is not used and no toast
     * appears.
     */
    @Override
    public void onFailure(String errorMessage) {
        NativeModule.callShareCallBack("share_failure");
    }

    @Override
    public void onCancel() {
        NativeModule.callShareCallBack("share_cancel");
    }

    public static void showToast(int res) {
        FrameLayout layout = new FrameLayout(BaseApp.getContext());
        CornerTextView textView = new CornerTextView(BaseApp.getContext());
        // Sets a 150 by 60 dp box with a 3 dp corner radius and centred 13 sp text.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(150), ScreenUtil.dpToPx(60)));
        textView.setText(res);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setRadius(ScreenUtil.dpToPx(3));
        textView.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        textView.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_80));
        layout.addView(textView);
        ToastUtils.showCustomView(layout, Gravity.CENTER, 0, 0);
        // Logs each stack frame under a tag ending in its index, counting from 0.
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        int i = 0;
        for (StackTraceElement stackElement : stackElements) {
            LogUtil.error("share_track_" + i, stackElement.getFileName() + "_" + stackElement.getClassName() + "_" + stackElement.getMethodName() + "_" + stackElement.getLineNumber());
            i++;
        }
    }
}

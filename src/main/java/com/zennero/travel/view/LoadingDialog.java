/*
 * Shows one non-cancelable loading dialog over the current activity through static calls, keeping
 * it in a single static field. showLoading first dismisses any dialog still held before creating a
 * new one, and hideLoading dismisses and clears it, so the calls can repeat in any order without
 * leaving a second dialog open.
 */
package com.zennero.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class LoadingDialog extends Dialog {

	private static LoadingDialog instance;

	private LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		initContentView(context);
	}

	private void initContentView(Context context) {
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		// The back key cannot close it; callers close it through hideLoading.
		setCancelable(false);
		setContentView(root);
	}

	public static void showLoading() {
		hideLoading();
		instance = new LoadingDialog(App.mCurrentActivity, R.style.AppTheme_Dialog);
		VdsAgent.showDialog(instance);
		LogUtil.error("dialog","show");
	}

	public static void hideLoading() {
		if (instance != null) {
			instance.dismiss();
			instance = null;
		}
		LogUtil.error("dialog","hide");
	}
}

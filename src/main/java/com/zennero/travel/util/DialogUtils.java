/*
 * Shows notice and list dialogs by adding a NoticeDialogFragment or ListDialogFragment to a
 * FragmentManager under the tag "DialogUtils", with the dialog's options passed in a Bundle. Every
 * show method first calls dismissNotice(), then builds the dialog only when the app is not in the
 * background and a FragmentManager is available. The notice methods keep the new dialog in the
 * static dialogFragment field, which dismissNotice(), isShowing() and the timed message compare
 * against. The convenience overloads resolve string resources or fill in default buttons and
 * delegate to showNotice or showMessageWithIcon.
 */
package com.zennero.travel.util;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.PhoneUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.ui.fragment.ListDialogFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;

import java.util.ArrayList;

/**
 * Holds the most recently shown notice. Each show method replaces it, so dismissNotice() and
 * isShowing() only ever see the latest one.
 */
public class DialogUtils {

	/**
	 * Starts as a fragment that was never added, so the first dismissNotice() finds it neither
	 * visible nor attached to a FragmentManager and does nothing.
	 */
	public static NoticeDialogFragment dialogFragment = new NoticeDialogFragment();

	public static void showSameButtonNotice(int iconType, String message,
			int positive, int negative, Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		// Runs before the checks, so the previous notice is closed even when the new one cannot be
		// shown; in that case the field still holds the old dialog.
		dismissNotice();
		if (!App.isBackground()
				&& fragment != null
				&& fragment.getFragmentManager() != null) {
			dialogFragment = new NoticeDialogFragment();
			dialogFragment.blurBackground(fragment);
			dialogFragment.setAnimated(true);
			Bundle bundle = new Bundle();
			// The SAME_BTN_TYPE flag is the only argument that sets this apart from showNotice.
			bundle.putBoolean("SAME_BTN_TYPE", true);
			bundle.putInt("MSG_ICON", iconType);
			bundle.putString("NOTICE_MSG", message);
			bundle.putInt("NOTICE_OK_ID", positive);
			bundle.putInt("NOTICE_DISMISS_ID", negative);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			// commitAllowingStateLoss does not throw if the activity's state has already been
			// saved, at the cost that the dialog may be lost when the state is restored.
			fragment.getFragmentManager().beginTransaction()
					.add(dialogFragment, "DialogUtils").commitAllowingStateLoss();
		}
	}

	public static void showNotice(int iconType, String message,
			int positive, int negative, Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		dismissNotice();
		if (!App.isBackground()
				&& fragment != null
				&& fragment.getFragmentManager() != null) {
			dialogFragment = new NoticeDialogFragment();
			dialogFragment.blurBackground(fragment);
			dialogFragment.setAnimated(true);
			Bundle bundle = new Bundle();
			bundle.putInt("MSG_ICON", iconType);
			bundle.putString("NOTICE_MSG", message);
			bundle.putInt("NOTICE_OK_ID", positive);
			bundle.putInt("NOTICE_DISMISS_ID", negative);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			fragment.getFragmentManager().beginTransaction()
					.add(dialogFragment, "DialogUtils").commitAllowingStateLoss();
		}
	}

	public static void showColoredNotice(boolean colored, int iconType, String message,
								  int positive, int negative, Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		dismissNotice();
		if (!App.isBackground()
				&& fragment != null
				&& fragment.getFragmentManager() != null) {
			dialogFragment = new NoticeDialogFragment();
			dialogFragment.blurBackground(fragment);
			dialogFragment.setAnimated(true);
			Bundle bundle = new Bundle();
			bundle.putInt("MSG_ICON", iconType);
			bundle.putString("NOTICE_MSG", message);
			bundle.putInt("NOTICE_OK_ID", positive);
			bundle.putInt("NOTICE_DISMISS_ID", negative);
			// Differs from showNotice only by the COLOR flag.
			bundle.putBoolean("COLOR", colored);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			fragment.getFragmentManager().beginTransaction()
					.add(dialogFragment, "DialogUtils").commitAllowingStateLoss();
		}
	}

	public static void showNoticeById(int iconType, int messageId,
			int positive, int negative, Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		showNotice(iconType, App.getContext().getString(messageId), positive,
				negative, fragment, listener);
	}

	public static void showNoticeByIdDefault(int iconType, int messageId,
			int positive, Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		// Same as showNoticeById with 0 as the negative button id.
		showNotice(iconType, App.getContext().getString(messageId), positive,
				0, fragment, listener);
	}

	// 同步化代码块
	public synchronized static void showPersistentNotice(int iconType,
			int messageId, int positive, int negative,
			Fragment fragment, NoticeDialogFragment.NoticeListener listener) {
		// The method is synchronized on the DialogUtils class, which no other method here is, so
		// it only serializes concurrent calls to itself.
		dismissNotice();
		if (!App.isBackground()
				&& fragment != null
				&& fragment.getFragmentManager() != null) {
			dialogFragment = new NoticeDialogFragment();
			// Blur is turned off before blurBackground is called, unlike the other notice methods.
			dialogFragment.setBlurEnabled(false);
			dialogFragment.blurBackground(fragment);
			dialogFragment.setAnimated(true);
			Bundle bundle = new Bundle();
			bundle.putInt("MSG_ICON", iconType);
			bundle.putString("NOTICE_MSG",
					App.getContext().getString(messageId));
			bundle.putInt("NOTICE_OK_ID", positive);
			bundle.putInt("NOTICE_DISMISS_ID", negative);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			fragment.getFragmentManager().beginTransaction()
					.add(dialogFragment, "DialogUtils").commitAllowingStateLoss();
		}
	}

	public static void showListDialog(ArrayList<String> list,
			FragmentManager manager,
			ListDialogFragment.OnItemSelectListener listener, int currentPostion) {
		// List dialogs default to a fixed size.
		showSizedListDialog(list, manager, listener, currentPostion, true);
	}

	public static void showSizedListDialog(ArrayList<String> list,
			FragmentManager manager,
			ListDialogFragment.OnItemSelectListener listener, int currentPostion, boolean fixSize) {
		dismissNotice();
		// This local shadows the static field, so dismissNotice() and isShowing() never see a list
		// dialog.
		ListDialogFragment dialogFragment = null;
		// Only the manager is checked here, since there is no Fragment to take it from.
		if (!App.isBackground() && manager != null) {
			dialogFragment = new ListDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("LIST_ITEMS", list);
			bundle.putInt("LIST_CURRENT_POSITION", currentPostion);
			bundle.putBoolean("FIXSIZE", fixSize);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			manager.beginTransaction().add(dialogFragment, "DialogUtils")
					.commitAllowingStateLoss();
		}
	}

	public static void showMessageFlag(String string, FragmentManager manager, boolean isWarning) {
		// No buttons and no listener: the message gets 0 for both button ids.
		showMessageWithIcon(string, 0, 0, manager, null, isWarning);
	}

	public static void showMessageWithListener(String string, FragmentManager manager, NoticeDialogFragment.NoticeListener listener) {
		showMessageWithIcon(string, 0, 0, manager, listener, true);
	}

	public static void showMessage(String string, FragmentManager manager) {
		// Default case: a warning message that closes itself after 5000 ms.
		showTimedMessage(string, manager, 5000, true);
	}

	public static void showTimedMessage(String string, FragmentManager manager, int milliseconds, boolean isWarning) {
		showMessageFlag(string, manager, isWarning);
		// Read right after showMessageFlag, so when the message was shown this is the fragment
		// just created for it.
		final NoticeDialogFragment shown = dialogFragment;
		// new Handler() uses the calling thread's Looper, so this method must run on a thread that
		// has one, such as the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs after the delay and closes this message only if it is still the current
				// notice.
				if (dialogFragment == shown) {
					dismissNotice();
				}
			}
		}, milliseconds);
	}

	public static void showMessageWithIcon(String string, int positive, int negative,
			android.support.v4.app.FragmentManager manager,
			NoticeDialogFragment.NoticeListener listener, boolean isWarning) {
		dismissNotice();
		if (!App.isBackground() && manager != null) {
			dialogFragment = new NoticeDialogFragment();
			// Plain messages are not animated and get no blurred background.
			dialogFragment.setAnimated(false);
			Bundle bundle = new Bundle();
			// The error icon marks warnings; 0 is passed otherwise.
			bundle.putInt("MSG_ICON",  isWarning? R.drawable.img_error_info : 0);
			bundle.putString("NOTICE_MSG", string);
			bundle.putInt("NOTICE_OK_ID", positive);
			bundle.putInt("NOTICE_DISMISS_ID", negative);
			dialogFragment.setArguments(bundle);
			dialogFragment.setListener(listener);
			manager.beginTransaction().add(dialogFragment, "DialogUtils")
					.commitAllowingStateLoss();
		}
	}

	public static void dismissNotice() {
		// A visible notice is dismissed directly; a notice that was added but is not visible yet
		// is removed through its FragmentManager.
		if (dialogFragment != null && dialogFragment.isVisible()) {
			dialogFragment.getDialog().dismiss();
		} else if (dialogFragment != null && dialogFragment.getFragmentManager() != null) {
			dialogFragment.dismissAllowingStateLoss();
		}
	}

	public static boolean isShowing() {
		// A notice that was added but is not visible yet counts as not showing.
		if (dialogFragment != null && dialogFragment.isVisible()) {
			return true;
		}
		return false;
	}

	public static void showCallDialog(BaseFragment fragment, String mCustomerServicePhone, String stringId) {
		// stringId is used as a format pattern with the phone number as its argument, e.g. "Call
		// %s?" with "123" gives "Call 123?".
		showNotice(R.drawable.img_icon_info,
				String.format(stringId, mCustomerServicePhone),
				R.string.yes_call, R.string.no_call, fragment,
						new NoticeDialogFragment.NoticeListener() {

							@Override
							public void onCancelClick() {
							}

							@Override
							public void onDialogDismissed() {
							}

							@Override
							public void onOkClick() {
								// Only the OK button acts: it starts a call to the captured number
								// from the fragment's activity, while cancel and dismiss do
								// nothing.
								PhoneUtil.callPhone(fragment.getActivity(), mCustomerServicePhone);
							}
						});
	}
}

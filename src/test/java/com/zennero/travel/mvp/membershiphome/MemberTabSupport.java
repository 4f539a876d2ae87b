package com.zennero.travel.mvp.membershiphome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.login.LoginContract;
import com.zennero.travel.mvp.login.LoginPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;

import java.time.Duration;

/**
 * Test side: starts the app, logs a member in through the app's own code login (LoginPresenter:
 * the server stand-in sends the code, the app verifies it), opens the member tab and taps rows.
 */
public final class MemberTabSupport {

    private MemberTabSupport() {
    }

    /** Starts the app and, when a phone is given, logs that member in (new on the server: signs up). */
    public static MainActivity start(String phone) throws Exception {
        StubServer.startForTests();
        // a long wait for the config but a short one after
        MainActivity main = (MainActivity) StartSupport.launch(8000, 1500);
        if (phone != null) {
            login(phone);
        }
        return main;
    }

    public static void login(String phone) throws Exception {
        final int[] result = {0};
        LoginPresenter presenter = new LoginPresenter(new LoginView() {
            @Override
            public void onLoginResult(int code, MemberAccount.LoginType loginType) {
                result[0] = code;
            }
        });
        presenter.requestLoginCode("86", phone, false);
        StartSupport.waitFor(() -> StubServer.running().getStore().lastCode("login", "+86 " + phone) != null);
        String code = StubServer.running().getStore().lastCode("login", "+86 " + phone);
        assertNotNull("no login code sent", code);
        presenter.verifyLoginCode("86", phone, code);
        StartSupport.waitFor(() -> result[0] != 0);
        assertTrue("login result " + result[0], MemberAccount.isLogin());
    }

    /** The member tab as MainActivity opens it. */
    public static MemberShipHomeFragment openMemberTab(MainActivity main) throws Exception {
        main.onItemSelect(3, false);
        StartSupport.runMainLooper(1000);
        return visible(main, MemberShipHomeFragment.class);
    }

    /** Taps the view with this id in the fragment's layout and lets the answers come in. */
    public static void tap(Fragment fragment, int id, long ms) throws Exception {
        View view = fragment.getView().findViewById(id);
        assertNotNull("no view " + fragment.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        StartSupport.runMainLooper(ms);
    }

    /** The visible fragment of this type (the topmost one), once it shows (see StartSupport.waitFor), or a failed assertion. */
    public static <T extends Fragment> T visible(FragmentActivity activity, Class<T> type) {
        StartSupport.waitFor(() -> find(activity.getSupportFragmentManager().getFragments(), type) != null, true);
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName() + " not shown: " + StartSupport.visibleFragments(activity), found);
        return found;
    }

    /**
     * A finger's tap on the view (scrolled onto the screen first), a second after the last tap
     * (closer taps are dropped as repeats), then the answers.
     */
    public static void fingerTap(View view, long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not shown: " + view, view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        StartSupport.tap(view);
        StartSupport.runMainLooper(ms);
    }

    /** Agrees by finger to the privacy notice that covers the first screen. */
    public static void agreeToPolicy(MainActivity main) throws Exception {
        fingerTap(visible(main, NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv), 300);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        T found = null;
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                if (type.isInstance(f)) {
                    found = type.cast(f);
                }
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    private abstract static class LoginView implements LoginContract.LoginView {
        @Override
        public void onError(String errorCode, int code) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public void showErrorCode(int code) {
        }
    }
}

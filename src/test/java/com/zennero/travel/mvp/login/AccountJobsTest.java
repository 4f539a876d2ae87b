package com.zennero.travel.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennero.base.ui.BaseFragment;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.zennero.CodePwView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The account jobs as a person does them: the member tab of MainActivity, the row or button that
 * opens each screen, typing and pressing its buttons, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private MainActivity main;
    private Store store;

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /** A5: sign up with a phone number and a code, set a password; the sign-up pages close logged in. */
    @Test
    public void signUpWithPhoneSetsPasswordAndLogsIn() throws Exception {
        openMemberTab();
        click(home().getView().findViewById(R.id.sign_up_btn));
        RegisterFragment register = top(RegisterFragment.class);
        CodePwView form = register.getView().findViewById(R.id.code_pw_view);
        String phone = "13900001111";
        tap(form, R.string.phone_register);
        type(form.getViewHolder().mAccountEt, phone);
        click(form.findViewById(R.id.get_code_btn));
        String code = store.lastCode("signup", "+86 " + phone);
        assertNotNull(StartSupport.visibleTexts(main).toString(), code);
        type(form.getViewHolder().mCodeEt, code);
        click(register.getView().findViewById(R.id.term_ll));
        click(form.findViewById(R.id.load_btn));
        type((EditText) form.findViewById(R.id.password_et), "abc12345");
        type((EditText) form.findViewById(R.id.confirm_password_et), "abc12345");
        click(form.findViewById(R.id.load_btn));

        assertTrue(MemberAccount.isLogin());
        Store.Member member = store.findMember("+86 " + phone);
        assertEquals(member.guid, MemberAccount.getGuid());
        assertEquals("abc12345", member.password);
        assertFalse(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(RegisterFragment.class.getName()));
    }

    // ---- how a person reaches and uses the screens ----

    private void openMemberTab() throws Exception {
        store = StubServer.startForTests().getStore();
        main = (MainActivity) StartSupport.launch(8000);
        main.onItemSelect(3, false);
        StartSupport.runMainLooper(300);
    }

    private MemberShipHomeFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberShipHomeFragment) {
                return (MemberShipHomeFragment) f;
            }
        }
        throw new AssertionError("no member home: " + StartSupport.visibleFragments(main));
    }

    private <T extends BaseFragment> T top(Class<T> type) {
        BaseFragment shown = main.getSelectedFragment();
        assertTrue("shown: " + StartSupport.visibleFragments(main), type.isInstance(shown));
        return type.cast(shown);
    }

    /** A tap a second after the last one (taps closer together are dropped as repeats), then the answers. */
    private void click(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not clickable: " + view + " in " + StartSupport.visibleTexts(main), view.isShown() && view.isEnabled());
        view.performClick();
        StartSupport.runMainLooper(700);
    }

    /** Taps the shown text (a tab title, a list row) by its nearest clickable view. */
    private void tap(View root, int textRes) throws Exception {
        String text = main.getString(textRes);
        View found = find(root, text);
        assertNotNull("no \"" + text + "\" in " + StartSupport.visibleTexts(main), found);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        click(found);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

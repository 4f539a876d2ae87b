package com.zennero.travel.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennero.base.ui.BaseFragment;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennero.travel.mvp.bind.bind_email.BindEmailFragment;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.birthday.BirthdayFragment;
import com.zennero.travel.mvp.change_pwd.ChangePwFragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.region.RegionSelectionFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment2;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Gender;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.ProfileAvatarManager;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.ForgetPwFragment;
import com.zennero.travel.ui.fragment.MemberShipInfoFragment;
import com.zennero.travel.ui.fragment.MembershipNickNameFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.view.zennero.CodePwView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        enterCode(form, phone, "signup", "+86 " + phone);
        click(register.getView().findViewById(R.id.term_ll));
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> form.findViewById(R.id.password_et).isShown());
        // the code step succeeded with no message: the row under the field stays empty
        assertEquals("", ((TextView) form.findViewById(R.id.error_tv)).getText().toString());
        type((EditText) form.findViewById(R.id.password_et), "abc12345");
        type((EditText) form.findViewById(R.id.confirm_password_et), "abc12345");
        click(form.findViewById(R.id.load_btn));
        waitFor(() -> !StartSupport.visibleFragments(main).contains(RegisterFragment.class.getName()));

        assertTrue(MemberAccount.isLogin());
        Store.Member member = store.findMember("+86 " + phone);
        assertEquals(member.guid, MemberAccount.getGuid());
        assertEquals("abc12345", member.password);
        assertFalse(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(RegisterFragment.class.getName()));
    }


    /** A2: log in with phone number and password; the login page closes and home shows the member. */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Store.Member member = member("13900002222", "pass12345");
        openMemberTab();
        click(home().getView().findViewById(R.id.login_btn));
        LoginFragment login = top(LoginFragment.class);
        CodePwView form = login.getView().findViewById(R.id.code_pw_view);
        tap(form, R.string.phone_pw_login);
        type(form.getViewHolder().mAccountEt, "13900002222");
        type((EditText) form.findViewById(R.id.account_password_et), "pass12345");
        click(form.findViewById(R.id.load_btn));
        waitFor(() -> !StartSupport.visibleFragments(main).contains(LoginFragment.class.getName()));
        StartSupport.waitFor(() -> StartSupport.visibleTexts(main).contains(member.nickName));

        assertTrue(MemberAccount.isLogin());
        assertEquals(member.guid, MemberAccount.getGuid());
        assertTrue(StartSupport.visibleTexts(main).toString(), StartSupport.visibleTexts(main).contains(member.nickName));
    }

    /**
     * A1: a code login keeps the session for the length the server gave (expires_in, in seconds;
     * the stand-in gives 7200), and a new start of the app finds the member still logged in.
     */
    @Test
    public void codeLoginLastsTheServersSessionAndANewStart() throws Exception {
        Store.Member member = member("13900001212", "pass12345");
        openMemberTab();
        MemberAccount.saveUnloginCountry(Country.getCountryByCode("CN"));
        MemberAccount.setUnloginSite("CHINA");
        click(home().getView().findViewById(R.id.login_btn));
        CodePwView login = top(LoginFragment.class).getView().findViewById(R.id.code_pw_view);
        tap(login, R.string.quick_login);
        enterCode(login, "13900001212", "login", "+86 13900001212");
        long loginAt = System.currentTimeMillis();
        click(login.findViewById(R.id.load_btn));
        waitFor(MemberAccount::isLogin);
        long expiry = (Long) PreferenceUtils.getAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN, 0L);
        assertTrue("session ends in " + (expiry - loginAt) + " ms", expiry >= loginAt + 7200 * 1000L);

        openMemberTab();
        waitFor(() -> StartSupport.visibleTexts(main).contains(member.nickName));
        assertTrue(MemberAccount.isLogin());
        assertFalse(MemberAccount.isTokenExpired());
        assertEquals(member, store.memberOfToken(MemberAccount.getToken()));
    }

    /** A7: reset a forgotten password with a code sent to the phone; the new one works at the server. */
    @Test
    public void resetForgottenPasswordByPhone() throws Exception {
        Store.Member member = member("13900003333", "pass12345");
        openMemberTab();
        click(home().getView().findViewById(R.id.login_btn));
        LoginFragment login = top(LoginFragment.class);
        tap(login.getView().findViewById(R.id.code_pw_view), R.string.phone_pw_login);
        click(login.getView().findViewById(R.id.forgot_password_tv));
        ForgetPwFragment forget = top(ForgetPwFragment.class);
        CodePwView form = forget.getView().findViewById(R.id.code_pw_view);
        tap(form, R.string.phone);
        enterCode(form, "13900003333", "reset", "+86 13900003333");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> form.findViewById(R.id.password_et).isShown());
        type((EditText) form.findViewById(R.id.password_et), "newpass123");
        type((EditText) form.findViewById(R.id.confirm_password_et), "newpass123");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> main.getString(R.string.password_changed2).equals(ShadowToast.getTextOfLatestToast())
                && !StartSupport.visibleFragments(main).contains(ForgetPwFragment.class.getName()));

        assertEquals("newpass123", member.password);
        assertEquals(main.getString(R.string.password_changed2), ShadowToast.getTextOfLatestToast());
        assertFalse(StartSupport.visibleFragments(main).contains(ForgetPwFragment.class.getName()));
    }

    /** B3: change the nickname on the profile; one of the page's full 20 bytes is kept whole and saved. */
    @Test
    public void changeNicknameOnProfile() throws Exception {
        Store.Member member = loggedIn("13900004444");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.nick_name_rl));
        MembershipNickNameFragment nickname = top(MembershipNickNameFragment.class);
        type((EditText) nickname.getView().findViewById(R.id.nickname_et), "AnnieTheTraveller_20");
        click(nickname.getView().findViewById(R.id.right_options_btn));
        waitFor(() -> "AnnieTheTraveller_20".equals(member.nickName));
        StartSupport.waitFor(profile::isCurrentFragment);

        assertTrue(profile.isCurrentFragment());
    }

    /** B5: set the birthday once; the server has it and the page turns read-only. */
    @Test
    public void setBirthdayOnProfile() throws Exception {
        Store.Member member = loggedIn("13900005555");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.bday_rl));
        BirthdayFragment birthday = top(BirthdayFragment.class);
        click(birthday.getView().findViewById(R.id.nickname_rl));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 17);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(birthday.getView().findViewById(R.id.submit_stv));
        StartSupport.waitFor(() -> birthday.getView().findViewById(R.id.success_ll).isShown());

        assertEquals("1990-05-17", member.birthday);
        assertTrue(birthday.getView().findViewById(R.id.success_ll).isShown());
        assertFalse(birthday.getView().findViewById(R.id.submit_stv).isShown());
    }

    /**
     * B8: change the password; a wrong current one is refused with the app's own text, the right one works.
     * Submit reads on its fill on the white page, and shows, in another colour, while disabled.
     */
    @Test
    public void changePasswordOnProfile() throws Exception {
        Store.Member member = loggedIn("13900006666");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.password_rl));
        ChangePwFragment change = top(ChangePwFragment.class);
        CodePwView form = change.getView().findViewById(R.id.code_pw_view);
        TextView submit = form.findViewById(R.id.load_btn);
        assertFalse(submit.isEnabled());
        assertReads(submit, 2);
        int disabled = submit.getCurrentTextColor();
        type((EditText) form.findViewById(R.id.current_password_et), "wrongpass1");
        type((EditText) form.findViewById(R.id.password_et), "newpass456");
        type((EditText) form.findViewById(R.id.confirm_password_et), "newpass456");
        assertReads(submit, 4.5);
        assertTrue(Integer.toHexString(disabled), disabled != submit.getCurrentTextColor());
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> main.getString(R.string.error_current_password).equals(
                ((TextView) form.findViewById(R.id.error_tv)).getText().toString()));
        assertEquals(main.getString(R.string.error_current_password),
                ((TextView) form.findViewById(R.id.error_tv)).getText().toString());
        assertEquals("pass12345", member.password);

        type((EditText) form.findViewById(R.id.current_password_et), "pass12345");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> main.getString(R.string.password_changed2).equals(ShadowToast.getTextOfLatestToast())
                && profile.isCurrentFragment());
        assertEquals("newpass456", member.password);
        assertEquals(main.getString(R.string.password_changed2), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isCurrentFragment());
    }

    /** B6: change the mobile phone on the profile with a code sent to the new number. */
    @Test
    public void changePhoneOnProfile() throws Exception {
        Store.Member member = loggedIn("13900008881");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.mobile_phone_rl));
        BindPhoneFragment bind = top(BindPhoneFragment.class);
        CodePwView form = bind.getView().findViewById(R.id.code_pw_view);
        enterCode(form, "13900008882", "bind", "+86 13900008882");
        click(form.findViewById(R.id.load_btn));
        click(top(NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv));
        StartSupport.waitFor(() -> "13900008882".equals(MemberAccount.getPhoneNumber()) && profile.isCurrentFragment());

        assertEquals("13900008882", member.mobile);
        assertEquals(member, store.findMember("+86 13900008882"));
        assertEquals("13900008882", MemberAccount.getPhoneNumber());
        assertTrue(profile.isCurrentFragment());
    }

    /** B6: a number another member has gets no code; the server's 408 text shows and nothing changes. */
    @Test
    public void changePhoneToTakenNumberIsRefused() throws Exception {
        member("13900008883", "pass12345");
        Store.Member member = loggedIn("13900008884");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.mobile_phone_rl));
        CodePwView form = top(BindPhoneFragment.class).getView().findViewById(R.id.code_pw_view);
        type(form.getViewHolder().mAccountEt, "13900008883");
        click(form.findViewById(R.id.get_code_btn));
        StartSupport.waitFor(() -> ((TextView) form.findViewById(R.id.error_tv)).getText().length() > 0);

        assertEquals(null, store.lastCode("bind", "+86 13900008883"));
        String shown = ((TextView) form.findViewById(R.id.error_tv)).getText().toString();
        assertTrue(shown, shown.equals("手机号已注册") || shown.equals("Mobile already registered"));
        assertEquals("13900008884", member.mobile);
        assertEquals("13900008884", MemberAccount.getPhoneNumber());
    }

    /**
     * B6 forced: a China member without a phone must bind one after login; a number another member
     * has brings the 408 dialog, whose "give up" closes the login pages, still logged in.
     */
    @Test
    public void forcedBindOfTakenPhoneOffersGiveUp() throws Exception {
        member("13900008886", "pass12345");
        store = StubServer.startForTests().getStore();
        post("api-appapi-new-open/V4/signup/email/verifycode", "{\"email\":\"bob@example.com\"}");
        post("api-appapi-new-open/V4/signup/email/setPassword", "{\"email\":\"bob@example.com\",\"code\":\""
                + store.lastCode("signup", "bob@example.com") + "\",\"password\":\"pass12345\"}");
        openMemberTab();
        click(home().getView().findViewById(R.id.login_btn));
        CodePwView login = top(LoginFragment.class).getView().findViewById(R.id.code_pw_view);
        tap(login, R.string.email_login);
        type(login.getViewHolder().mAccountEt, "bob@example.com");
        type((EditText) login.findViewById(R.id.account_password_et), "pass12345");
        click(login.findViewById(R.id.load_btn));
        BindPhoneFragment bind = top(BindPhoneFragment.class);
        assertTrue(bind.getView().findViewById(R.id.give_up_bind_tv).isShown());
        CodePwView form = bind.getView().findViewById(R.id.code_pw_view);
        type(form.getViewHolder().mAccountEt, "13900008886");
        click(form.findViewById(R.id.get_code_btn));
        NoticeDialogFragment1 dialog = top(NoticeDialogFragment1.class);
        assertTrue(StartSupport.visibleTexts(main).toString(),
                StartSupport.visibleTexts(main).contains(main.getString(R.string.phone_registered)));
        click(dialog.getView().findViewById(R.id.right_tv));
        StartSupport.waitFor(() -> !StartSupport.visibleFragments(main).contains(BindPhoneFragment.class.getName())
                && !StartSupport.visibleFragments(main).contains(LoginFragment.class.getName()));

        assertTrue(MemberAccount.isLogin());
        assertEquals(null, store.findMember("bob@example.com").mobile);
        assertFalse(StartSupport.visibleFragments(main).contains(BindPhoneFragment.class.getName()));
        assertFalse(StartSupport.visibleFragments(main).contains(LoginFragment.class.getName()));
    }

    /** B7: add an email on the profile with a code sent to it; a member with a password is done then. */
    @Test
    public void bindEmailOnProfile() throws Exception {
        Store.Member member = loggedIn("13900008885");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.email_rl));
        BindEmailFragment bind = top(BindEmailFragment.class);
        CodePwView form = bind.getView().findViewById(R.id.code_pw_view);
        enterCode(form, "ann@example.com", "bind", "ann@example.com");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> "ann@example.com".equals(MemberAccount.getEmail()) && profile.isCurrentFragment());

        assertEquals("ann@example.com", member.email);
        assertEquals("ann@example.com", MemberAccount.getEmail());
        assertTrue(profile.isCurrentFragment());
    }

    /** A10: log out from the profile after confirming; the session and its tokens are gone and home offers login again. */
    @Test
    public void logOutFromProfile() throws Exception {
        loggedIn("13900007777");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.logout_btn));
        click(top(NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv));
        StartSupport.waitFor(() -> !MemberAccount.isLogin() && home().isCurrentFragment()
                && home().getView().findViewById(R.id.login_btn).isShown());

        assertFalse(MemberAccount.isLogin());
        assertEquals(null, MemberAccount.getGuid());
        assertEquals(null, MemberAccount.getToken());
        assertEquals(null, MemberAccount.getRefreshToken());
        assertTrue(home().isCurrentFragment());
        assertTrue(home().getView().findViewById(R.id.login_btn).isShown());
    }

    /** A10: a token renewal still under way when the member logs out is dropped when it answers; no token is kept. */
    @Test
    public void renewalAnsweredAfterLogoutIsNotKept() throws Exception {
        loggedIn("13900007778");
        openMemberTab();
        // the session has just ended: a member call renews it, and the member logs out before the answer
        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN, System.currentTimeMillis() - 1);
        MemberAccount.refreshMemberInfo(null);
        MemberAccount.logout();
        StartSupport.runMainLooper(1500);

        assertEquals(null, MemberAccount.getToken());
        assertEquals(null, MemberAccount.getRefreshToken());
    }

    /** A3: log in with email and password (a member of a global site); the login page closes. */
    @Test
    public void logInWithEmailAndPassword() throws Exception {
        store = StubServer.startForTests().getStore();
        post("api-appapi-new-open/V4/signup/email/verifycode", "{\"email\":\"eve@example.com\"}");
        post("api-appapi-new-open/V4/signup/email/setPassword", "{\"email\":\"eve@example.com\",\"code\":\""
                + store.lastCode("signup", "eve@example.com") + "\",\"password\":\"pass12345\",\"countryCode\":\"JP\"}");
        Store.Member member = store.findMember("eve@example.com");
        openMemberTab();
        click(home().getView().findViewById(R.id.login_btn));
        LoginFragment login = top(LoginFragment.class);
        CodePwView form = login.getView().findViewById(R.id.code_pw_view);
        tap(form, R.string.email_login);
        assertTrue(login.getView().findViewById(R.id.forgot_password_tv).isShown());
        type(form.getViewHolder().mAccountEt, "eve@example.com");
        type((EditText) form.findViewById(R.id.account_password_et), "pass12345");
        click(form.findViewById(R.id.load_btn));
        waitFor(() -> !StartSupport.visibleFragments(main).contains(LoginFragment.class.getName()));

        assertTrue(MemberAccount.isLogin());
        assertEquals(member.guid, MemberAccount.getGuid());
        assertFalse(MemberAccount.isChinaSite());
    }

    /** A6: sign up with an email: code, then the password step (no skip); the member exists and is logged in. */
    @Test
    public void signUpWithEmailSetsPasswordAndLogsIn() throws Exception {
        openMemberTab();
        click(home().getView().findViewById(R.id.sign_up_btn));
        RegisterFragment register = top(RegisterFragment.class);
        CodePwView form = register.getView().findViewById(R.id.code_pw_view);
        tap(form, R.string.email_register);
        enterCode(form, "amy@example.com", "signup", "amy@example.com");
        click(register.getView().findViewById(R.id.term_ll));
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> form.findViewById(R.id.password_et).isShown());
        assertFalse(register.getView().findViewById(R.id.skip_tv).isShown());
        type((EditText) form.findViewById(R.id.password_et), "abc12345");
        type((EditText) form.findViewById(R.id.confirm_password_et), "abc12345");
        click(form.findViewById(R.id.load_btn));
        waitFor(MemberAccount::isLogin);
        StartSupport.waitFor(() -> !register.isCurrentFragment());

        Store.Member member = store.findMember("amy@example.com");
        assertNotNull(member);
        assertEquals("abc12345", member.password);
        assertEquals(member.guid, MemberAccount.getGuid());
        assertFalse(StartSupport.visibleFragments(main).toString(), register.isCurrentFragment());
    }

    /** A8: a first code login of a new phone opens set-password (skippable for China); the password is set. */
    @Test
    public void setPasswordAfterFirstCodeLogin() throws Exception {
        openMemberTab();
        // a user in China (code login is offered there only): the region the app stores on a pick
        MemberAccount.saveUnloginCountry(Country.getCountryByCode("CN"));
        MemberAccount.setUnloginSite("CHINA");
        click(home().getView().findViewById(R.id.login_btn));
        CodePwView login = top(LoginFragment.class).getView().findViewById(R.id.code_pw_view);
        tap(login, R.string.quick_login);
        enterCode(login, "13900009991", "login", "+86 13900009991");
        click(login.findViewById(R.id.load_btn));
        SetPwFragment2 setPw = top(SetPwFragment2.class);
        assertTrue(setPw.getView().findViewById(R.id.right_options_btn).isShown());
        CodePwView form = setPw.getView().findViewById(R.id.code_pw_view);
        type((EditText) form.findViewById(R.id.password_et), "first1234");
        type((EditText) form.findViewById(R.id.confirm_password_et), "first1234");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> main.getString(R.string.password_set).equals(ShadowToast.getTextOfLatestToast())
                && home().isCurrentFragment());

        Store.Member member = store.findMember("+86 13900009991");
        assertEquals(member.guid, MemberAccount.getGuid());
        assertEquals("first1234", member.password);
        assertTrue(MemberAccount.hasPassword());
        assertEquals(main.getString(R.string.password_set), ShadowToast.getTextOfLatestToast());
        assertTrue(StartSupport.visibleFragments(main).toString(), home().isCurrentFragment());
    }

    /** A9: logged out, pick a country from the region list; its site is stored and home shows it. */
    @Test
    public void chooseRegionWhileLoggedOut() throws Exception {
        openMemberTab();
        click(home().getView().findViewById(R.id.region_layout));
        RegionSelectionFragment regions = top(RegionSelectionFragment.class);
        String japan = LanguageUtils.isChinese() ? "日本" : "Japan";
        StartSupport.waitFor(() -> find(regions.getView(), japan) != null);
        View row = find(regions.getView(), japan);
        assertNotNull(StartSupport.visibleTexts(main).toString(), row);
        click(((View) row.getParent()).findViewById(R.id.item_region_selection_country_container));
        waitFor(() -> home().isCurrentFragment());

        assertEquals("JP", MemberAccount.getUnloginCountry().getCode());
        assertEquals("GLOBAL", MemberAccount.getUnloginSite());
        assertFalse(MemberAccount.isChinaSite());
        assertEquals(japan, ((TextView) home().getView().findViewById(R.id.region_value_tv)).getText().toString());
    }

    /** B4: set the gender on the profile from the bottom sheet; the server has it and the row shows it. */
    @Test
    public void setGenderOnProfile() throws Exception {
        Store.Member member = loggedIn("13900009992");
        MemberShipInfoFragment profile = openProfile();
        click(profile.getView().findViewById(R.id.gender_rl));
        BottomSelectorFragment sheet = MemberTabSupport.visible(main, BottomSelectorFragment.class);
        View female = find(sheet.getView(), Gender.FEMALE.toString());
        assertNotNull(StartSupport.visibleTexts(main).toString(), female);
        click(((View) female.getParent()).findViewById(R.id.option_btn));
        waitFor(() -> "FEMALE".equals(member.gender));
        StartSupport.waitFor(() -> Gender.FEMALE.toString().equals(
                ((TextView) profile.getView().findViewById(R.id.gender_tv)).getText().toString()));

        assertEquals(Gender.FEMALE, MemberAccount.getGender());
        assertEquals(Gender.FEMALE.toString(),
                ((TextView) profile.getView().findViewById(R.id.gender_tv)).getText().toString());
    }

    /** B2: a photo picked for the avatar is uploaded; the member's avatar address then serves that picture. */
    @Test
    public void uploadAvatarPhoto() throws Exception {
        Store.Member member = loggedIn("13900009996");
        openProfile();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // what the photo picker hands on once a photo is taken or chosen
        ProfileAvatarManager.getInstance().onPhotoReady(photo);
        waitFor(() -> member.avatar != null && member.avatar.equals(MemberAccount.getFigureUrl()));

        HttpURLConnection c = (HttpURLConnection) new URL(member.avatar).openConnection();
        assertEquals("image/jpeg", c.getContentType());
        Bitmap served = BitmapFactory.decodeStream(c.getInputStream());
        assertEquals(40, served.getWidth());
        assertEquals(30, served.getHeight());
    }

    /** B9: a member without a password (code login only) sets one from the profile's password row. */
    @Test
    public void setPasswordOnProfileWithoutOne() throws Exception {
        store = StubServer.startForTests().getStore();
        MemberTabSupport.login("13900009993");
        Store.Member member = store.findMember("+86 13900009993");
        MemberShipInfoFragment profile = openProfile();
        TextView state = profile.getView().findViewById(R.id.password_tv);
        assertEquals(main.getString(R.string.not_set), state.getText().toString());
        click(profile.getView().findViewById(R.id.password_rl));
        CodePwView form = top(SetPwFragment.class).getView().findViewById(R.id.code_pw_view);
        type((EditText) form.findViewById(R.id.password_et), "mine12345");
        type((EditText) form.findViewById(R.id.confirm_password_et), "mine12345");
        click(form.findViewById(R.id.load_btn));
        StartSupport.waitFor(() -> main.getString(R.string.change).equals(state.getText().toString())
                && profile.isCurrentFragment());

        assertEquals("mine12345", member.password);
        assertEquals(main.getString(R.string.password_set), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isCurrentFragment());
        assertEquals(main.getString(R.string.change), state.getText().toString());
    }

    /** B1: the profile shows what the server holds for the member (name, gender, birthday, phone, email, password). */
    @Test
    public void viewProfile() throws Exception {
        Store.Member member = loggedIn("13900009994");
        member.gender = "MALE";
        member.birthday = "1985-02-03";
        MemberShipInfoFragment profile = openProfile();
        View page = profile.getView();
        StartSupport.waitFor(() -> StartSupport.visibleTexts(main).contains("1985-02-03")
                && Gender.MALE.toString().equals(((TextView) page.findViewById(R.id.gender_tv)).getText().toString()));

        assertEquals(member.nickName, ((TextView) page.findViewById(R.id.nick_name_tv)).getText().toString());
        assertEquals(Gender.MALE.toString(), ((TextView) page.findViewById(R.id.gender_tv)).getText().toString());
        assertEquals("13900009994", ((TextView) page.findViewById(R.id.mobile_phone_tv)).getText().toString());
        assertEquals(main.getString(R.string.not_set), ((TextView) page.findViewById(R.id.email_tv)).getText().toString());
        assertEquals(main.getString(R.string.change), ((TextView) page.findViewById(R.id.password_tv)).getText().toString());
        assertTrue(StartSupport.visibleTexts(main).toString(), StartSupport.visibleTexts(main).contains("1985-02-03"));
    }

    // ---- how a person reaches and uses the screens ----

    private void openMemberTab() throws Exception {
        store = StubServer.startForTests().getStore();
        main = (MainActivity) StartSupport.launch(8000, 500);
        main.onItemSelect(3, false);
        StartSupport.runMainLooper(300);
    }

    /** A member made through the server's own sign-up (code, then password), as the app would. */
    private Store.Member member(String phone, String password) throws Exception {
        store = StubServer.startForTests().getStore();
        post("api-appapi-new-open/V4/signup/mobile/verifycode", "{\"mobile\":\"" + phone + "\",\"areaCode\":\"86\"}");
        String code = store.lastCode("signup", "+86 " + phone);
        post("api-appapi-new-open/V4/signup/mobile/validate", "{\"mobile\":\"" + phone + "\",\"areaCode\":\"86\",\"code\":\"" + code + "\"}");
        post("api-appapi-new-open/V4/mobile/resetPassword", "{\"mobile\":\"" + phone + "\",\"areaCode\":\"86\",\"code\":\""
                + code + "\",\"password\":\"" + password + "\"}");
        return store.findMember("+86 " + phone);
    }

    /** A member (password pass12345) whose session the app holds, as after a login. */
    private Store.Member loggedIn(String phone) throws Exception {
        Store.Member member = member(phone, "pass12345");
        JsonObject data = new JsonParser().parse(post("api-appapi-new-open/V4/authenticate/basic",
                "{\"accountName\":\"" + phone + "\",\"areaCode\":\"86\",\"password\":\"pass12345\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        MemberAccount.login(data.get("token").getAsString(), data.get("guid").getAsString(),
                data.get("refresh_token").getAsString(), System.currentTimeMillis() + 3600 * 1000L, null, "PHONE_LOGIN");
        MemberAccount.refreshMemberInfo(null);
        return member;
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.travel.example:9006/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Home, logged in: the name (a finger on it) opens the profile. */
    private MemberShipInfoFragment openProfile() throws Exception {
        openMemberTabAgreed();
        waitFor(() -> MemberAccount.getPhoneNumber() != null && !MemberAccount.getPhoneNumber().isEmpty());
        MemberTabSupport.fingerTap(home().getView().findViewById(R.id.name_tv), 400);
        return top(MemberShipInfoFragment.class);
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    private void waitFor(BooleanSupplier condition) throws Exception {
        StartSupport.waitFor(condition);
        assertTrue("waited in vain: " + StartSupport.visibleFragments(main) + " " + StartSupport.visibleTexts(main),
                condition.getAsBoolean());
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
        StartSupport.waitFor(() -> type.isInstance(main.getSelectedFragment()));
        BaseFragment shown = main.getSelectedFragment();
        assertTrue("shown: " + StartSupport.visibleFragments(main), type.isInstance(shown));
        return type.cast(shown);
    }

    /** A tap a second after the last one (taps closer together are dropped as repeats), then the answers. */
    /** Types the account, asks for a code, and types the code that the stand-in sent for it. */
    private void enterCode(CodePwView form, String account, String purpose, String sentTo) throws Exception {
        type(form.getViewHolder().mAccountEt, account);
        click(form.findViewById(R.id.get_code_btn));
        waitFor(() -> store.lastCode(purpose, sentTo) != null);
        type(form.getViewHolder().mCodeEt, store.lastCode(purpose, sentTo));
    }

    private void click(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not clickable: " + view + " in " + StartSupport.visibleTexts(main), view.isShown() && view.isEnabled());
        view.performClick();
        StartSupport.runMainLooper(400);
    }

    /** Taps the shown text (a tab title, a list row) by its nearest clickable view. */
    private void tap(View root, int textRes) throws Exception {
        String text = main.getString(textRes);
        View found = find(root, text);
        assertNotNull("no \"" + text + "\" in " + StartSupport.visibleTexts(main), found);
        click(clickable(found));
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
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

    /** B2: a photo chosen from the gallery for the avatar is uploaded as a taken one is, and the profile shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoUploadsAsAvatar() throws Exception {
        Store.Member member = loggedIn("13900009997");
        MemberShipInfoFragment profile = openProfile();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartSupport.tap(profile.getView().findViewById(R.id.profile_photo_rl));
        StartSupport.runMainLooper(400);
        View choose = find(MemberTabSupport.visible(main, BottomSelectorFragment.class).getView(), main.getString(R.string.choose_photo));
        StartSupport.tap(((View) choose.getParent()).findViewById(R.id.option_btn));
        StartSupport.runMainLooper(400);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // the gallery hands back the picture it holds
        File picture = new File(main.getCacheDir(), "beach.jpg");
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> member.avatar != null && member.avatar.equals(MemberAccount.getFigureUrl()));
        Bitmap served = BitmapFactory.decodeStream(new URL(member.avatar).openConnection().getInputStream());
        int pixel = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        // the profile's photo row shows it in place of the placeholder
        Drawable shown = ((ImageView) profile.getView().findViewById(R.id.profile_photo_riv)).getDrawable();
        Bitmap seen = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, seen.getWidth(), seen.getHeight());
        shown.draw(new Canvas(seen));
        pixel = seen.getPixel(seen.getWidth() / 2, seen.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    /** B2: a file from the gallery that is no picture uploads no avatar, and the app goes on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryFileThatIsNoPictureUploadsNothing() throws Exception {
        Store.Member member = loggedIn("13900009989");
        MemberShipInfoFragment profile = openProfile();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartSupport.tap(profile.getView().findViewById(R.id.profile_photo_rl));
        StartSupport.runMainLooper(400);
        View choose = find(MemberTabSupport.visible(main, BottomSelectorFragment.class).getView(), main.getString(R.string.choose_photo));
        StartSupport.tap(((View) choose.getParent()).findViewById(R.id.option_btn));
        StartSupport.runMainLooper(400);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File notes = new File(main.getCacheDir(), "notes.jpg");
        try (OutputStream out = new FileOutputStream(notes)) {
            out.write("no picture".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        StartSupport.runMainLooper(1000);
        assertTrue(member.avatar, member.avatar == null);
    }

    // ---- the same jobs by a finger's tap at each control's place on the screen ----

    /** A9 by finger: the region row on home, then the country's row in the list; home shows it. */
    @Test
    public void fingerTapsChooseRegion() throws Exception {
        openMemberTabAgreed();
        MemberTabSupport.fingerTap(home().getView().findViewById(R.id.region_layout), 400);
        RegionSelectionFragment regions = top(RegionSelectionFragment.class);
        String japan = LanguageUtils.isChinese() ? "日本" : "Japan";
        View list = regions.getView().findViewById(R.id.region_selection_detail_list_rv);
        MemberTabSupport.fingerTap((View) find(list, japan).getParent(), 400);
        waitFor(() -> home().isCurrentFragment());

        assertEquals("JP", MemberAccount.getUnloginCountry().getCode());
        assertEquals(japan, ((TextView) home().getView().findViewById(R.id.region_value_tv)).getText().toString());
    }

    /** B1-B4 by finger: the avatar opens the profile, its nickname row that page, whose back arrow returns; the gender row its sheet. */
    @Test
    public void fingerTapsProfileRowsAndBackArrow() throws Exception {
        loggedIn("13900009998");
        openMemberTabAgreed();
        waitFor(() -> MemberAccount.getPhoneNumber() != null && !MemberAccount.getPhoneNumber().isEmpty());
        MemberTabSupport.fingerTap(home().getView().findViewById(R.id.member_iv), 400);
        MemberShipInfoFragment profile = top(MemberShipInfoFragment.class);
        MemberTabSupport.fingerTap(profile.getView().findViewById(R.id.nick_name_rl), 400);
        MembershipNickNameFragment nickname = top(MembershipNickNameFragment.class);
        MemberTabSupport.fingerTap(nickname.getView().findViewById(R.id.left_arrow_iv), 400);
        assertTrue(StartSupport.visibleFragments(main).toString(), profile.isCurrentFragment());

        MemberTabSupport.fingerTap(profile.getView().findViewById(R.id.gender_rl), 400);
        assertNotNull(MemberTabSupport.visible(main, BottomSelectorFragment.class));
    }

    /**
     * A5 by finger: a sign-up in China skips the password step; the sign-up page closes logged in.
     * Get code and its countdown read on the page's blue, disabled as well as enabled; so does the
     * main button, and the terms box shows there, ticked or not.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerTapsSignUpAndSkipPassword() throws Exception {
        openMemberTabAgreed();
        MemberAccount.saveUnloginCountry(Country.getCountryByCode("CN"));
        MemberAccount.setUnloginSite("CHINA");
        MemberTabSupport.fingerTap(home().getView().findViewById(R.id.sign_up_btn), 400);
        RegisterFragment register = top(RegisterFragment.class);
        CodePwView form = register.getView().findViewById(R.id.code_pw_view);
        TextView getCode = form.findViewById(R.id.get_code_btn);
        assertFalse(getCode.isEnabled());
        assertReads(getCode);
        assertReads(form.findViewById(R.id.load_btn), 2);
        type(form.getViewHolder().mAccountEt, "13900001313");
        assertReads(getCode);
        MemberTabSupport.fingerTap(getCode, 400);
        waitFor(() -> store.lastCode("signup", "+86 13900001313") != null);
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("s"));
        assertReads(getCode);
        type(form.getViewHolder().mCodeEt, store.lastCode("signup", "+86 13900001313"));
        assertReads(form.findViewById(R.id.load_btn));
        CheckBox terms = register.getView().findViewById(R.id.register_term_checkbox);
        Bitmap box = assertSeen(terms);
        MemberTabSupport.fingerTap(terms, 400);
        assertTrue(terms.isChecked());
        assertFalse(box.sameAs(assertSeen(terms)));
        MemberTabSupport.fingerTap(form.findViewById(R.id.load_btn), 400);
        waitFor(() -> register.getView().findViewById(R.id.skip_tv).isShown());
        MemberTabSupport.fingerTap(register.getView().findViewById(R.id.skip_tv), 400);
        waitFor(MemberAccount::isLogin);

        assertEquals(store.findMember("+86 13900001313").guid, MemberAccount.getGuid());
        assertFalse(StartSupport.visibleFragments(main).toString(), register.isCurrentFragment());
    }

    /**
     * A2's error row by finger: the mode tabs read on the page's blue, a finger on the phone label
     * switches to phone and password, and an unknown phone's error row opens sign-up with it filled in.
     * On a phone's screen (xhdpi), where a size given in pixels shows at half its sp.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void fingerTapOnLoginErrorRowOpensSignUp() throws Exception {
        openMemberTabAgreed();
        MemberTabSupport.fingerTap(home().getView().findViewById(R.id.login_btn), 400);
        LoginFragment login = top(LoginFragment.class);
        CodePwView form = login.getView().findViewById(R.id.code_pw_view);
        assertEquals(main.getString(R.string.login), ((TextView) form.findViewById(R.id.load_btn)).getText().toString());
        TextView email = (TextView) find(form, main.getString(R.string.email_login));
        TextView phone = (TextView) find(form, main.getString(R.string.phone_pw_login));
        int page = ((ColorDrawable) login.getView().getBackground()).getColor();
        float density = main.getResources().getDisplayMetrics().density;
        for (TextView label : new TextView[]{email, phone}) {
            float sp = label.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity;
            int color = label.getCurrentTextColor();
            float tall = clickable(label).getHeight() / density;
            assertTrue(label.getText() + ": " + sp + "sp, #" + Integer.toHexString(color) + ", " + tall + "dp tall",
                    sp >= 12 && Color.alpha(color) >= 0x80 && (color | 0xFF000000) != page && tall >= 40);
        }
        assertTrue(email.getCurrentTextColor() != phone.getCurrentTextColor());
        assertFalse(form.findViewById(R.id.phone_code_tv).isShown());
        MemberTabSupport.fingerTap(phone, 400);
        assertTrue("phone mode: " + StartSupport.visibleTexts(main), form.findViewById(R.id.phone_code_tv).isShown());
        type(form.getViewHolder().mAccountEt, "13900001414");
        type((EditText) form.findViewById(R.id.account_password_et), "pass12345");
        MemberTabSupport.fingerTap(form.findViewById(R.id.load_btn), 400);
        waitFor(() -> form.findViewById(R.id.error_iv).isShown());
        MemberTabSupport.fingerTap(form.findViewById(R.id.error_ll), 400);

        RegisterFragment register = top(RegisterFragment.class);
        assertEquals("13900001414", ((CodePwView) register.getView().findViewById(R.id.code_pw_view)).getAccountText());
    }

    /** The text, drawn at its alpha over the page behind it, reads on that page (contrast 4.5:1 or more). */
    private static void assertReads(TextView text) {
        assertReads(text, 4.5);
    }

    /** The text, drawn at its alpha over its own fill (a button's) and the page behind, has this contrast there or more. */
    private static void assertReads(TextView text, double least) {
        int page = StartSupport.background(text);
        if (text.getBackground() instanceof GradientDrawable) {
            GradientDrawable fill = (GradientDrawable) text.getBackground();
            page = ColorUtils.compositeColors(fill.getColors() != null ? fill.getColors()[0] : fill.getColor().getDefaultColor(), page);
        }
        double contrast = StartSupport.contrast(ColorUtils.compositeColors(text.getCurrentTextColor(), page), page);
        assertTrue(text.getText() + ": #" + Integer.toHexString(text.getCurrentTextColor()) + " on #"
                + Integer.toHexString(page) + " is " + contrast + ":1", contrast >= least);
    }

    /** The box's mark, drawn as it is now on the page behind it, stands out there (3:1, as a control's outline); the drawing. */
    private static Bitmap assertSeen(CheckBox box) {
        int page = StartSupport.background(box);
        Drawable mark = CompoundButtonCompat.getButtonDrawable(box);
        mark.jumpToCurrentState(); // where its tick's animation ends
        Bitmap seen = Bitmap.createBitmap(mark.getIntrinsicWidth(), mark.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        seen.eraseColor(page);
        mark.setBounds(0, 0, seen.getWidth(), seen.getHeight());
        mark.draw(new Canvas(seen));
        double most = 0;
        for (int x = 0; x < seen.getWidth(); x++) {
            for (int y = 0; y < seen.getHeight(); y++) {
                most = Math.max(most, StartSupport.contrast(seen.getPixel(x, y), page));
            }
        }
        assertTrue("the terms box stands out at " + most + ":1", most >= 3);
        return seen;
    }

    /** The member tab as a person reaches it: the first screen's privacy notice agreed to by finger first. */
    private void openMemberTabAgreed() throws Exception {
        main = MemberTabSupport.start(null);
        store = StubServer.running().getStore();
        MemberTabSupport.agreeToPolicy(main);
        MemberTabSupport.openMemberTab(main);
    }

    /**
     * A1: after the session's two hours a new start renews it once for each request that finds it
     * expired, all with the one refresh token; the member stays logged in.
     */
    @Test
    public void renewedSessionOnANewStartStaysLoggedIn() throws Exception {
        Store.Member member = loggedIn("13900009995");
        openMemberTab();
        MemberTabSupport.agreeToPolicy(main);
        waitFor(() -> StartSupport.visibleTexts(main).contains(member.nickName));
        store.expireToken(MemberAccount.getToken());
        PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_EXPIRES_IN, System.currentTimeMillis() - 1);
        openMemberTab();
        waitFor(() -> !MemberAccount.isTokenExpired() && StartSupport.visibleTexts(main).contains(member.nickName));
        StartSupport.runMainLooper(3000);

        assertTrue(MemberAccount.isLogin());
        assertEquals(member, store.memberOfToken(MemberAccount.getToken()));
        assertTrue(StartSupport.visibleTexts(main).toString(), StartSupport.visibleTexts(main).contains(member.nickName));
    }
}

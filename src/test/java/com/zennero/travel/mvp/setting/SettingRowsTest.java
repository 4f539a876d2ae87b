/*
 * Walks the setting rows of the member tab and the settings page under Robolectric against
 * StubServer: language, clearing the cache, about and developer tools, currency, and common cabin.
 * Each test starts MainActivity through MemberTabSupport, taps rows either with performClick-style
 * helpers or with finger taps after agreeToPolicy, and then checks preferences under
 * "share_config", the activity's state and the texts on screen. find searches the fragment tree,
 * child managers included, for a dialog. The AfterClass hook stops the server once the whole class
 * has run.
 */
package com.zennero.travel.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.mvp.setting.setting_about_zennero.SettingAboutZenneroFragment;
import com.zennero.travel.mvp.setting.setting_currency.SettingCurrencyFragment2;
import com.zennero.travel.mvp.setting.setting_language.SettingLanguageFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.CustomFunctionFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 会员页上的设置行 (E1, E2, E4, E5, E6): 语言切换后保存并重启主界面; 选一种货币后保存并显示在会员页;
 * 清除缓存删掉缓存目录的内容; 关于页打开服务条款, 并进到开发者功能页.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    /**
     * Runs once, after every test in the class has finished.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void languageRowSwitchesToChineseStoresItAndRestarts() throws Exception {
        // Started with no account, and English must be the language before the switch.
        MainActivity main = MemberTabSupport.start(null);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        assertFalse(LanguageUtils.isChinese());

        MemberTabSupport.tap(home, R.id.language_layout, 500);
        SettingLanguageFragment language = MemberTabSupport.visible(main, SettingLanguageFragment.class);
        assertEquals(View.VISIBLE, language.getView().findViewById(R.id.english_iv).getVisibility());
        MemberTabSupport.tap(language, R.id.chinese_layout, 500);

        assertTrue(LanguageUtils.isChinese());
        assertEquals("ZH", PreferenceUtils.getAppPreference("share_config", "LANGUAGE", ""));
        // Switching language finishes this activity, and the next activity started is MainActivity
        // again.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cleanCacheRowEmptiesTheCacheAfterTheWarning() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        // 4096 bytes in the cache directory, which the row shows as 4096 / 1024 = 4.00KB.
        File cached = new File(main.getCacheDir(), "image_cache/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        assertEquals("4.00KB", ((TextView) home.getView().findViewById(R.id.clean_cache_size_tv)).getText().toString());

        MemberTabSupport.tap(home, R.id.clean_cache_layout, 500);
        // Dialogs can sit in child fragment managers, so the whole tree is searched.
        NoticeDialogFragment1 warning = find(main.getSupportFragmentManager().getFragments(), NoticeDialogFragment1.class);
        assertNotNull(warning);
        // The left button confirms the warning and starts the clearing.
        assertTrue(warning.getView().findViewById(R.id.left_tv).performClick());
        StartSupport.runMainLooper(300);

        assertFalse(cached.exists());
        // After clearing, the file is gone and the size label reads 0.0Byte.
        assertEquals("0.0Byte", ((TextView) home.getView().findViewById(R.id.clean_cache_size_tv)).getText().toString());
    }

    @Test
    public void aboutRowOpensTermsAndDeveloperTools() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);

        MemberTabSupport.tap(home, R.id.about_zennero_layout, 500);
        SettingAboutZenneroFragment about = MemberTabSupport.visible(main, SettingAboutZenneroFragment.class);
        MemberTabSupport.tap(about, R.id.term_btn, 500);
        assertNotNull(MemberTabSupport.visible(main, H5Fragment.class));
        // Goes back from the terms page to the about page before tapping its next row.
        main.onBackPressed();
        StartSupport.runMainLooper(300);

        MemberTabSupport.tap(about, R.id.custom_function_layout, 500);
        assertNotNull(MemberTabSupport.visible(main, CustomFunctionFragment.class));
    }

    @Test
    public void currencyRowListsTheServersCurrenciesAndKeepsTheChosenOne() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);

        MemberTabSupport.tap(home, R.id.currency_layout, 1000);
        SettingCurrencyFragment2 currency = MemberTabSupport.visible(main, SettingCurrencyFragment2.class);
        RecyclerView list = (RecyclerView) currency.getView().findViewById(R.id.currency_rl);
        // The list counts as loaded once its adapter holds 21 items.
        StartSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        // a layout pass of the list at the screen's size, as OrderJobSupport.firstRow does
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        list.stopScroll();
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        View yen = null;
        String rows = "";
        // Collects the text of every laid-out row, so a failed assertion prints what was shown,
        // and keeps the JPY row if it was laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.currency_name_tv)).getText().toString();
            rows += text + "; ";
            // Row names follow the pattern code, " - ", name and symbol in brackets, so the code
            // prefix finds the yen row.
            if (text.startsWith("JPY - ")) {
                yen = row;
            }
        }
        // the stand-in's 21 currencies (those of its countries, in their order), not the built-in list
        assertEquals(21, list.getAdapter().getItemCount());
        // More than one row must be laid out, so the measure pass above took effect.
        assertTrue(rows, list.getChildCount() > 1);
        assertTrue(rows, rows.startsWith("CNY - Chinese Yuan (¥); HKD - Hong Kong Dollar (HK$); MOP - Macanese Pataca (MOP); "));
        assertNotNull(rows, yen);

        // The click goes to the row's session_rl view, not to the row's root.
        assertTrue(yen.findViewById(R.id.session_rl).performClick());
        StartSupport.runMainLooper(500);
        // The pick updates CurrencyManager in memory and the stored preference.
        assertEquals("JPY", CurrencyManager.getCurrencyCode());
        assertEquals("JPY", PreferenceUtils.getAppPreference("share_config", "CURRENCY", ""));
        // Looked up again because the member page is shown again after the pick.
        home = MemberTabSupport.visible(main, MemberShipHomeFragment.class);
        // The member page shows the currency's name without its code.
        assertEquals("Japanese Yen", ((TextView) home.getView().findViewById(R.id.currency_value_tv)).getText().toString());
    }

    /** E1 by finger: the language row, then the Chinese row; the choice is stored and the app restarts. */
    @Test
    public void fingerTapsLanguageRows() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.language_layout), 500);
        SettingLanguageFragment language = MemberTabSupport.visible(main, SettingLanguageFragment.class);
        // The language page shows the English option text before the switch.
        assertTrue(StartSupport.visibleTexts(main).contains(main.getString(R.string.english)));
        MemberTabSupport.fingerTap(language.getView().findViewById(R.id.chinese_layout), 500);

        assertTrue(LanguageUtils.isChinese());
        assertTrue(main.isFinishing());
    }

    /** E6 by finger: the About row, its developer tools row, and that page's copy-token row. */
    @Test
    public void fingerTapsAboutAndDeveloperToolsRows() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.about_zennero_layout), 500);
        SettingAboutZenneroFragment about = MemberTabSupport.visible(main, SettingAboutZenneroFragment.class);
        MemberTabSupport.fingerTap(about.getView().findViewById(R.id.custom_function_layout), 500);
        CustomFunctionFragment tools = MemberTabSupport.visible(main, CustomFunctionFragment.class);
        // The developer page shows the channel that EnvironmentUtils reports.
        assertEquals(EnvironmentUtils.getChannel(), ((TextView) tools.getView().findViewById(R.id.channel_tv)).getText().toString());
        MemberTabSupport.fingerTap(tools.getView().findViewById(R.id.copy_token_rl), 300);

        assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    /** E2 by finger: the currency row, then a currency's row (its name's place); the choice is stored. */
    @Test
    public void fingerTapsCurrencyRows() throws Exception {
        MainActivity main = MemberTabSupport.start(null);
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.currency_layout), 1000);
        SettingCurrencyFragment2 currency = MemberTabSupport.visible(main, SettingCurrencyFragment2.class);
        RecyclerView list = (RecyclerView) currency.getView().findViewById(R.id.currency_rl);
        StartSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        list.stopScroll();
        list.scrollToPosition(0);
        // Row 0 after scrolling to the top; the list starts with CNY, as the row-by-row test
        // checks.
        OrderJobSupport.tapShown(OrderJobSupport.firstRow(main, list).findViewById(R.id.session_rl), 500);

        // Only the stored preference is checked here.
        assertEquals("CNY", PreferenceUtils.getAppPreference("share_config", "CURRENCY", ""));
    }

    /** A member's common cabin on the settings screen: the chosen class is stored and shown. */
    @Test
    public void commonCabinRowStoresTheChosenClass() throws Exception {
        // This test signs in with a member account and opens SettingFragment directly through
        // addFragmentView.
        MainActivity main = MemberTabSupport.start("13900007741");
        main.addFragmentView(new SettingFragment());
        SettingFragment setting = MemberTabSupport.visible(main, SettingFragment.class);
        MemberTabSupport.tap(setting, R.id.common_cabin_rl, 500);
        View sheet = MemberTabSupport.visible(main, BottomSelectorFragment.class).getView();
        // shown finds the view that shows the Business text; its parent holds the option button
        // that is clicked.
        View business = StartSupport.shown(sheet, SeatClass.BUSINESS.toString());
        assertNotNull(StartSupport.visibleTexts(main).toString(), business);
        assertTrue(((View) business.getParent()).findViewById(R.id.option_btn).performClick());
        StartSupport.runMainLooper(500);

        assertEquals(SeatClass.BUSINESS, MemberAccount.getCommonSeatClass());
        assertEquals(SeatClass.BUSINESS.toString(), ((TextView) setting.getView().findViewById(R.id.common_cabin_tv)).getText().toString());
    }

    /** The last added fragment of this type (the start's privacy notice is one too). */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Later matches replace earlier ones, and a match inside a fragment's children replaces
        // the fragment itself, so the deepest, last added one is returned; null when none matches.
        T found = null;
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
            // Only added fragments are searched for children; null entries are skipped, and
            // isInstance is false for null.
            if (f != null && f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }
}

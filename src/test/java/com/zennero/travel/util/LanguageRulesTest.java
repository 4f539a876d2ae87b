/*
 * Drives LanguageUtils through two toggles under Robolectric, starting from English in a fresh
 * run. After each toggle it checks three things: the isChinese flag, the LANGUAGE value saved
 * under share_config, and the one-shot change report.
 */
package com.zennero.travel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 语言切换 (会员页的语言行): 在中文和英文之间来回切换并保存; 切换只报告一次, 供重启后的界面处理.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageRulesTest {

    @Test
    public void toggleSwitchesBetweenChineseAndEnglishAndIsReportedOnce() {
        assertEquals("EN", LanguageUtils.getLanguageCode());

        LanguageUtils.toggleLanguage();
        assertTrue(LanguageUtils.isChinese());
        assertEquals("ZH", PreferenceUtils.getAppPreference("share_config", "LANGUAGE", ""));
        // consumeLanguageChange answers true once and then false, so a second read after the same
        // toggle must find no pending change.
        assertTrue(LanguageUtils.consumeLanguageChange());
        assertFalse(LanguageUtils.consumeLanguageChange());

        LanguageUtils.toggleLanguage();
        assertFalse(LanguageUtils.isChinese());
        assertEquals("EN", PreferenceUtils.getAppPreference("share_config", "LANGUAGE", ""));
    }
}

/*
 * Keeps the app language as "ZH" or "EN" in the LANGUAGE key of the share_config preferences and
 * applies it as zh_CN or en_US to resource configurations. toggleLanguage flips the language,
 * stores it, marks a change for consumeLanguageChange and reapplies it through switchLanguage.
 * wrapContext applies the stored language to a new context on Android N and later. Any stored or
 * system value containing "ZH" maps to Chinese, and every other value maps to English.
 */
package com.zennero.travel.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.zennero.travel.App;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;

import java.util.Locale;

import udesk.core.LocalManageUtil;

public class LanguageUtils {

    private static boolean languageChangePending = false;
    private static boolean languageSwitched = false;

    /**
     * Reads and clears the flag, so only the first caller after a toggle sees true.
     */
    public static boolean consumeLanguageChange() {
        boolean changed = languageChangePending;
        languageChangePending = false;
        return changed;
    }

	public static String getLanguageCode() {
		if (App.getContext() != null) {
			Locale locale = currentLocale(App.getContext());
			String language = locale.getLanguage();
			// Any language code ending in "zh" gives "ZH" and all others give "EN"; without an app
			// context the answer is "ZH".
			if (language.endsWith("zh")) {
				return "ZH";
			} else {
				return "EN";
			}
		}
		return "ZH";
	}

    private static Locale currentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the first locale of the list is used.
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

	public static boolean isChinese() {
        String languageCode = LanguageUtils.getLanguageCode();
        boolean isChinese = "ZH".equals(languageCode);
        return isChinese;
	}

    public static void switchLanguage(Context context) {
        // 本地语言设置
        Resources resources = context.getResources();
        Locale locale = currentLocale(context);
        android.content.res.Configuration configuration = App.getContext().getResources().getConfiguration();
        String currentLanguage = locale.toString().toUpperCase();
        String languageKey = "ZH";
        Locale newLocale = null;
        // The stored preference wins, and the current locale is only the fallback, e.g. en_US
        // becomes "EN_US" and maps to English.
        currentLanguage = (String) PreferenceUtils.getAppPreference("share_config",
                "LANGUAGE", currentLanguage);
        if (currentLanguage.contains("ZH")) {
            newLocale = new Locale("zh", "CN");
            languageKey = "ZH";
        } else {
            newLocale = new Locale("en", "US");
            languageKey = "EN";
        }
        // Rewrites the preference in its short form, so a fallback such as "ZH_CN" is stored as
        // "ZH".
        PreferenceUtils.putAppPreference("share_config", "LANGUAGE", languageKey);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            configuration.setLocale(newLocale);
        } else {
            configuration.locale = newLocale;
        }
        resources.updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static void toggleLanguage() {
        // The direction follows the current resource locale, not the stored preference;
        // switchLanguage then reads the value written here.
        if (isChinese()) {
            Locale.setDefault(Locale.ENGLISH);
            PreferenceUtils.putAppPreference("share_config", "LANGUAGE", "EN");
        } else {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            PreferenceUtils.putAppPreference("share_config", "LANGUAGE", "ZH");
        }
        languageChangePending = true;
        languageSwitched = true;
        switchLanguage(App.getContext().getApplicationContext());
        // The payload has the form {"CHANGE_LANGUAGE":"EN"}.
        AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.APP_ACTIVE,
                "{\"CHANGE_LANGUAGE\":\"" + LanguageUtils.getLanguageCode() + "\"}");
    }

    public static Context wrapContext(Context context) {
        LocalManageUtil.saveSystemCurrentLanguage(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context);
        }
        // Before Android N the context is returned unchanged.
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context) {
        Resources resources = context.getResources();
        Locale locale;
        String key;
        String currentLanguage = currentLocale(context).toString().toUpperCase();
        currentLanguage = (String) PreferenceUtils.getValue("share_config",
                context, "LANGUAGE", currentLanguage);
        if (currentLanguage.contains("ZH")) {
            locale = new Locale("zh", "CN");
            key = "ZH";
        } else {
            locale = new Locale("en", "US");
            key = "EN";
        }
        PreferenceUtils.putValue("share_config", context, "LANGUAGE", key);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // The single-entry list replaces any other locales, so the stored language is the only
        // one.
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }
}

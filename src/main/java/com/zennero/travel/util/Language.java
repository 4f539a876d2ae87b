/*
 * Maps the device locale to the app's two language codes and applies the saved language choice to
 * the app resources.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Language {
    
    public static final String ZH = "ZH";
    public static final String EN = "EN";
    
    public static String systemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Any language code ending in "zh" counts as Chinese; everything else, for example "fr",
        // falls back to EN.
        return locale.getLanguage().endsWith("zh") ? ZH : EN;
    }
    
    public static boolean isZH(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage().endsWith("zh");
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static void setLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // With nothing saved the default is ZH, giving simplified Chinese; an unrecognised saved
        // value leaves the locale as it is, though updateConfiguration still runs.
        String language = (String) SPUtils.get(SPUtils.CONFIG_FILE, "LANGUAGE", "ZH");
        switch (language) {
            case EN:
                config.locale = Locale.ENGLISH;
                break;
            case ZH:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        resources.updateConfiguration(config, dm);
    }
}

/*
 * Saves the chosen theme, resolves it to night mode on or off, applies that app-wide, and then
 * restarts or recreates the current screen so the change shows. setTheme writes the preference and
 * calls applyTheme. applyTheme and getTheme read it back with LIGHT as the default. AUTO follows
 * the night bit of a context's configuration.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the chosen theme under "ZENNERO_THEME_STATUS" in "share_config" and applies it through
 * AppCompatDelegate's default night mode.
 */
public class ThemeUtils {
    public enum ThemeMode {
        DARK,
        LIGHT,
        AUTO,
    }

    public static void applyTheme(Context activity) {
        final String KEY_THEME = "ZENNERO_THEME_STATUS";
        // "DRAK" is the stored string for dark; setTheme writes the same string, so the two must
        // match.
        final String THEME_DARK = "DRAK";
        final String THEME_AUTO = "AUTO";
        final String THEME_LIGHT = "LIGHT";
        String theme = (String) PreferenceUtils.getAppPreference("share_config", KEY_THEME, THEME_LIGHT);

        switch (theme) {
            case THEME_DARK:
                setNightMode(true);
                break;
            case THEME_AUTO:
                // For AUTO, a missing context, resources or configuration counts as day. Otherwise
                // the UI_MODE_NIGHT_MASK bits must equal UI_MODE_NIGHT_YES.
                setNightMode(activity != null && activity.getResources() != null && activity.getResources().getConfiguration() != null && (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
                break;
            case THEME_LIGHT:
            // Any stored value other than the three known strings falls back to light.
            default:
                setNightMode(false);
                break;
        }

    }

    public static void setTheme(ThemeMode theme) {
        switch (theme) {
            case DARK:
                PreferenceUtils.putAppPreference("share_config", "ZENNERO_THEME_STATUS", "DRAK");
                break;
            case LIGHT:
                PreferenceUtils.putAppPreference("share_config",
                        "ZENNERO_THEME_STATUS", "LIGHT");
                break;
            case AUTO:
                PreferenceUtils.putAppPreference("share_config",
                        "ZENNERO_THEME_STATUS", "AUTO");
                break;
        }
        // Applied with the application context, so AUTO reads the app's configuration.
        applyTheme(App.getContext());
    }

    public static ThemeMode getTheme() {
        final String KEY_THEME = "ZENNERO_THEME_STATUS";
        final String THEME_DARK = "DRAK";
        final String THEME_AUTO = "AUTO";
        final String THEME_LIGHT = "LIGHT";
        String theme = (String) PreferenceUtils.getAppPreference("share_config", KEY_THEME, THEME_LIGHT);

        switch (theme) {
            case THEME_DARK:
                return ThemeMode.DARK;
            case THEME_AUTO:
                return ThemeMode.AUTO;
            case THEME_LIGHT:
            default:
                return ThemeMode.LIGHT;
        }
    }

    /**
     * Runs on every applyTheme, so even re-applying an unchanged theme restarts or recreates the
     * current activity.
     */
    private static void setNightMode(boolean enable) {
        AppCompatDelegate.setDefaultNightMode(
                (enable) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        if(App.mCurrentActivity != null && App.mCurrentActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity)App.mCurrentActivity;
            Map<String, Object> params = new HashMap();
            params.put("themeType", enable ? "dark" : "light");
            // A MainActivity first tells its pages about the change through the "appThemeChange"
            // event with "dark" or "light", then restarts the app. Any other activity is only
            // recreated.
            activity.fireGlobalEventCallback("appThemeChange", params);
            activity.clearAndRestartApp();
        } else if(App.mCurrentActivity != null) {
            App.mCurrentActivity.recreate();
        }
        LogUtil.error("nightMode", "" + enable);
    }

    public static boolean isNightMode() {
        // AUTO exists only in preferences; after applyTheme the delegate holds YES or NO, so this
        // reports the last resolved state.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }
}

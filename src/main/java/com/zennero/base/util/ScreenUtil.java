/*
 * Converts between dp, sp and pixels using the display density. It reads the screen size through a
 * shared DisplayMetrics and finds the status bar height by reflection.
 */
package com.zennero.base.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zennero.base.BaseApp;

public class ScreenUtil {
    /**
     * Shared and overwritten by each screen-size call, so it holds whichever metrics were read
     * last.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static int dpToPx(Context context, final float dpVal) {
        // A missing context, resources or metrics leaves density at 0, so the result is 0.
        float density = 0;
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dpVal * density + 0.5f);
    }

    public static int spToPx(final float sp){
        // scaledDensity includes the user's font scale, unlike density.
        return (int) (sp * BaseApp.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dpToPx(final float dpVal) {
        return dpToPx(BaseApp.getContext(), dpVal);
    }

    public static float getDensity() {
        return BaseApp.getContext().getResources().getDisplayMetrics().density;
    }

    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        return pxToSp(BaseApp.getContext(), pxValue);
    }

    public static int pxToDp(Context context,final float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight() {
        Class<?> c = null;
        Object dimenInstance = null;
        java.lang.reflect.Field field = null;
        int resId = 0;
        int statusBarHeight = 0;
        try {
            // The status bar height id is read by reflection from the platform's internal dimen
            // class. Any failure is printed and leaves the result at 0.
            c = Class.forName("com.android.internal.R$dimen");
            dimenInstance = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = BaseApp.getContext().getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

}

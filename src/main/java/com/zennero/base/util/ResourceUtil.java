/*
 * Resolves colors, drawables and strings by resource id, using the current activity as context
 * when one is set. When the app context is null, it returns 0, a transparent drawable or an empty
 * string.
 */
package com.zennero.base.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zennero.base.BaseApp;

public class ResourceUtil {
    public static int getColor(int id){
        if(BaseApp.getContext() == null){
            return 0;
        }
        return ContextCompat.getColor(BaseApp.mCurrentActivity != null ? BaseApp.mCurrentActivity : BaseApp.getContext(),id);
    }

    public static Drawable getDrawable(int id){
        if (BaseApp.getContext() == null) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        return ContextCompat.getDrawable(BaseApp.mCurrentActivity != null ? BaseApp.mCurrentActivity : BaseApp.getContext(), id);
    }

    public static String getString(int id){
        if(BaseApp.getContext() == null){
            return "";
        }
        // Strings always come from the application context, even when an activity is set.
        return BaseApp.getContext().getString(id);
    }


}

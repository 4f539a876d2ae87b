package com.zennero.travel.util;

import android.os.Build;

public class VersionUtils {
    
    /**
     * Each flag is true only on that exact API level, not on later ones.
     */
    public static final boolean IS_ISC = (Build.VERSION.SDK_INT == 14);
    public static final boolean IS_JBMR2 = (Build.VERSION.SDK_INT == 18);
    public static final boolean IS_GINGERBREAD_MR1 = (Build.VERSION.SDK_INT == 10);

}

/*
 * Holds app-wide constants: a preset China country entry, the accepted environment names, and the
 * folder where updates are stored.
 */
package com.zennero.travel.analytics;

import android.os.Environment;

import com.zennero.travel.model.Country;

import java.io.File;

public class AppConfig {
    public static final Country CHINA_COUNTRY = new Country("CN", "China", "中国", "86");
    public static final String[] SUPPORTED_ENVIRONMENTS = {"sit", "dev", "uat"};
    /**
     * Resolved once, at class load, as the external storage root plus "zennero_update".
     */
    public static final String UPDATE_DIRECTORY = Environment.getExternalStorageDirectory().toString() + File.separator + "zennero_update";

}

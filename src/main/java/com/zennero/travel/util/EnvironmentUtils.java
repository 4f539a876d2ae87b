/*
 * Picks the backend environment, or channel, and maps it to environment-specific URLs. The active
 * channel is kept in a temporary preference under "API_CHANNEL", so setChannel overrides it at
 * runtime. getChannel falls back to ApiVersionUtils and caches that value on first read. The three
 * URL getters each use the channel to choose between dev, sit, uat and production string
 * resources.
 */
package com.zennero.travel.util;

import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;

import java.util.ArrayList;

public class EnvironmentUtils {
    private static String logTag = "DebugUtil";
    /**
     * The four known channel names.
     */
    public static ArrayList<String> channels = new ArrayList<>();

    static {
        channels.add("dev");
        channels.add("sit");
        channels.add("uat");
        channels.add("prod");
    }

    public static void setChannel(String channel) {
        // Overrides the channel that getChannel and the URL getters read.
        PreferenceUtils.putTempValue("API_CHANNEL", channel);
    }

    public static boolean isCustomChannel() {
        LogUtil.info(logTag, ApiVersionUtils.getChannel() + " getChannel");
        // Reads ApiVersionUtils directly, so it ignores any value stored by setChannel.
        return !"dev".equals(ApiVersionUtils.getChannel()) &&
                !"sit".equals(ApiVersionUtils.getChannel()) &&
                !"uat".equals(ApiVersionUtils.getChannel()) &&
                !"prod".equals(ApiVersionUtils.getChannel());
    }

    public static boolean isDevOrSit() {
        return "dev".equals(getChannel()) || "sit".equals(getChannel());
    }

    public static boolean isProdChannel() {
        // Any channel other than dev, sit or uat counts as production, including a custom name or
        // a null channel.
        return !"dev".equals(getChannel()) && !"sit".equals(getChannel()) && !"uat".equals(getChannel());
    }

    public static String getChannel() {
        // The first read copies ApiVersionUtils' channel into the preference, so later reads
        // return the stored value until setChannel replaces it.
        String channel = (String) PreferenceUtils.getTempValue("API_CHANNEL", null);
        if (channel == null) {
            channel = ApiVersionUtils.getChannel();
            PreferenceUtils.putTempValue("API_CHANNEL", channel);
        }
        return channel;
    }

    public static String getH5Url() {
        String env = EnvironmentUtils.getChannel();
        int id;
        // Production and unknown channels use the production resource, and the three test channels
        // each use their own. The other two getters follow the same rule.
        if (!EnvironmentUtils.isProdChannel()) {
            switch (env) {
                case "dev":
                    id = R.string.dev_app_h5;
                    break;
                case "sit":
                    id = R.string.sit_app_h5;
                    break;
                case "uat":
                    id = R.string.uat_app_h5;
                    break;
                default:
                    id = R.string.app_h5;
            }
        } else {
            id = R.string.app_h5;
        }
        return ResourceUtil.getString(id);
    }

    public static String getMobileUrl() {
        String env = EnvironmentUtils.getChannel();
        int id;
        if (!EnvironmentUtils.isProdChannel()) {
            switch (env) {
                case "dev":
                    id = R.string.dev_mobile_url;
                    break;
                case "sit":
                    id = R.string.sit_mobile_url;
                    break;
                case "uat":
                    id = R.string.uat_mobile_url;
                    break;
                default:
                    id = R.string.mobile_url;
            }
        } else {
            id = R.string.mobile_url;
        }
        return ResourceUtil.getString(id);
    }

    public static String getAppConfigUrl() {
        String env = EnvironmentUtils.getChannel();
        int id;
        if (!EnvironmentUtils.isProdChannel()) {
            switch (env) {
                case "dev":
                    id = R.string.dev_app_config;
                    break;
                case "sit":
                    id = R.string.sit_app_config;
                    break;
                case "uat":
                    id = R.string.uat_app_config;
                    break;
                default:
                    id = R.string.app_config;
            }
        } else {
            id = R.string.app_config;
        }
        return ResourceUtil.getString(id);
    }
}

// Stand-in for com.tencent.bugly.beta.Beta (Tencent Bugly upgrade SDK): not served by Maven
// Central. No upgrade server is reached, so no upgrade is ever found.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

public class Beta {

    public static boolean autoCheckUpgrade = true;
    public static UpgradeListener upgradeListener;
    public static int upgradeDialogLayoutId;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    /** Null: no upgrade is known. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static void registerDownloadListener(DownloadListener listener) {
    }

    public static void unregisterDownloadListener() {
    }

    public static void startDownload() {
    }

    public static void cancelDownload() {
    }
}

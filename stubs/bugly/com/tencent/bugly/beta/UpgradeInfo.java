// Stand-in for com.tencent.bugly.beta.UpgradeInfo (Tencent Bugly upgrade SDK): not served by Maven
// Central.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
    public String newFeature;
    public long fileSize;
    public int upgradeType;
    public int popTimes;
}

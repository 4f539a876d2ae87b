// Stand-in for com.tencent.bugly.beta.upgrade.UpgradeListener (Tencent Bugly upgrade SDK): not
// served by Maven Central.
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

public interface UpgradeListener {

    void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence);
}

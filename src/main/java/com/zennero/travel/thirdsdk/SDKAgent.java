/*
 * Fans app and main-activity lifecycle events out to a fixed list of SDK connectors, each a
 * LifecycleListener singleton. The order set in the constructor is the call order for every doIn*
 * method. Only doInAppCreate filters: in a non-main process it skips connectors whose
 * mainProcessOnly() returns true, while every other hook reaches all connectors.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennero.base.sdk.SdkAgentBase;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.App;

import java.util.ArrayList;

public class SDKAgent extends SdkAgentBase {
    private static SDKAgent mSDKAgent;
    /**
     * Sixteen connectors, filled once in the constructor. Because JiaXinSDKConnector is added
     * first, it is initialized and notified before the others.
     */
    private ArrayList<LifecycleListener> mSDKConnectorList = new ArrayList<>();

    private SDKAgent(App app) {
        mSDKConnectorList.clear();
        mSDKConnectorList.add(JiaXinSDKConnector.getInstance());
        mSDKConnectorList.add(QQSDKConnector.getInstance());
        mSDKConnectorList.add(WeChatSDKConnector.getInstance());
        mSDKConnectorList.add(GrowIOSDKConnector.getInstance());
        mSDKConnectorList.add(PayPalSDKConnector.getInstance());
        mSDKConnectorList.add(AlipaySDKConnector.getInstance());
        mSDKConnectorList.add(UnionPaySDKConnector.getInstance());
        mSDKConnectorList.add(XYFSDKConnector.getInstance());
        mSDKConnectorList.add(WeexSDKConnector.getInstance());
        mSDKConnectorList.add(VelteLioSDKConnector.getInstance());
        mSDKConnectorList.add(WeiBoSDKConnector.getInstance());
        mSDKConnectorList.add(BuglySDKConnector.getInstance());
        mSDKConnectorList.add(HotFixSDKConnector.getInstance());
        mSDKConnectorList.add(UmengPushSDKConnector.getInstance());
        mSDKConnectorList.add(BaofooSDKConnector.getInstance());
        mSDKConnectorList.add(AdhocSDKConnector.getInstance());
    }

    /**
     * Creates the agent on first call; later calls return the existing instance and ignore the
     * argument.
     */
    public static SDKAgent getInstance(App app) {
        if (mSDKAgent == null) {
            mSDKAgent = new SDKAgent(app);
        }
        return mSDKAgent;
    }

    /**
     * On first use, casts App.getContext() to App, so that context must be the App instance.
     */
    public static SDKAgent getInstance() {
        if (mSDKAgent == null) {
            mSDKAgent = new SDKAgent((App)App.getContext());
        }
        return mSDKAgent;
    }

    /**
     * Example: in a secondary process, a connector whose mainProcessOnly() is true is skipped,
     * while the rest still get onAppCreate in list order.
     */
    public void doInAppCreate(App app) {
        for (LifecycleListener sdk : mSDKConnectorList) {
            if (!app.isMainProcess() && sdk.mainProcessOnly()) {
                continue;
            }

            sdk.onAppCreate(app);
        }
    }

    /**
     * This and the following doIn* methods forward the event to every connector in list order,
     * with no process filtering.
     */
    public void doInMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityCreate(savedInstanceState, activity);
        }
    }

    public void doInMainActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    public void doInMainActivityOnStart() {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityOnStart();
        }
    }

    public void doInMainActivityStop() {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityStop();
        }
    }

    public void doInMainActivityPause() {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityPause();
        }
    }

    public void doInMainActivityResume() {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityResume();
        }
    }

    public void doInMainActivityDestroy() {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityDestroy();
        }
    }

    public void doInMainActivityNewIntent(Intent newIntent) {
        for (LifecycleListener sdk : mSDKConnectorList) {
            sdk.onMainActivityNewIntent(newIntent);
        }
    }
}

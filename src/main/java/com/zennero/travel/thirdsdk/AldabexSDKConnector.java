/*
 * Sets up the Aldabex SdkApi when the app is created, and forwards tracked actions and account ids
 * to it. onAppCreate fills mMobileId and initializes the SDK with that id and the site id chosen
 * in the constructor. It then registers the logged-in member's guid under an account type picked
 * by login method, and finally adds the SDK's activity lifecycle callbacks to the app. Every
 * public method fetches the SdkApi again through a_2.a() instead of keeping a reference.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.interfaces.SdkApi;
import com.aldabex.mobile.fortersdk.models.AccountIdType;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.aldabex.mobile.fortersdk.integrationkit.e;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.App;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.EnvironmentUtils;

public class AldabexSDKConnector extends LifecycleListener{

    private static final String ALDABEX_SITE_ID_SANDBOX = "YOUR_ALDABEX_SANDBOX_SITE_ID";
    private static final String ALDABEX_SITE_ID_PRODUCTION = "YOUR_ALDABEX_SITE_ID";

    private String mMobileId;

    /**
     * Default id. getDeviceId compares mMobileId against it to decide whether to look the id up
     * again.
     */
    private String mDefaultMobileId = "android-default-id";

    private static AldabexSDKConnector INSTANCE = null;

    /**
     * Static, but assigned in the constructor: custom-channel builds use the production id and all
     * other builds the sandbox id.
     */
    private static String ALDABEX_SITE_ID = ALDABEX_SITE_ID_PRODUCTION;

    private AldabexSDKConnector() {
        if(EnvironmentUtils.isCustomChannel()){
            ALDABEX_SITE_ID = ALDABEX_SITE_ID_PRODUCTION;
        }else{
            ALDABEX_SITE_ID = ALDABEX_SITE_ID_SANDBOX;
        }
        mMobileId = mDefaultMobileId;
    }

    /**
     * Built on the first call, which is also when the site id is chosen.
     */
    public static AldabexSDKConnector getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AldabexSDKConnector();
        }
        return INSTANCE;
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);

        // Runs before initialize, which receives mMobileId.
        tryToGenerateMobileId(app);
        SdkApi sdk = a_2.a();

        sdk.initialize(app, ALDABEX_SITE_ID, mMobileId);

        if (MemberAccount.isLogin()) {
            String loginWay = MemberAccount.getLoginWay();
            // QQ and WeChat logins register the guid as an OTHER account id; every other login way
            // uses MERCHANT_ACCOUNT_ID.
            if (MemberAccount.LoginType.QQ_LOGIN.name().equals(loginWay) ||
                    MemberAccount.LoginType.WECHAT_LOGIN.name().equals(loginWay)) {
                setThirdAccountIdentifier(MemberAccount.getGuid());
            } else {
                setAccountIdentifier(MemberAccount.getGuid());
            }
        }
        app.registerActivityLifecycleCallbacks(sdk.getActivityLifecycleCallbacks());
    }

    /**
     * A null value records the bare action; otherwise the value is attached to it.
     */
    public void trackAction(ActionType actionType, String value) {
        if (value != null) {
            a_2.a().trackActionWithValue(actionType, value);
        } else {
            a_2.a().trackAction(actionType);
        }
    }

    public void setThirdAccountIdentifier(String accountId) {
        a_2.a().registerAccountId(AccountIdType.OTHER, accountId);
    }

    public void setAccountIdentifier(String accountId) {
        a_2.a().registerAccountId(AccountIdType.MERCHANT_ACCOUNT_ID, accountId);
    }


    /**
     * Generates the mobileId from the given application, or from the app context
     * when the application is null; falls back to the default id "android-default-id".
     */
    private void tryToGenerateMobileId(Application application) {
        if (application != null) {
            mMobileId = e.a(application);
        } else {
            if (App.getContext() != null) {
                mMobileId = e.a(App.getContext());
            } else {
                mMobileId = mDefaultMobileId;
            }
        }
    }


    public String getDeviceId() {
        // If the id still equals the default, looks it up again through the app context before
        // returning.
        if (mDefaultMobileId.equals(mMobileId)) {
            tryToGenerateMobileId(null);
        }
        return mMobileId;
    }

}

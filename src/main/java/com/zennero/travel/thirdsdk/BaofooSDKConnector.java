/*
 * Starts WeChat and Alipay payments through the payment SDK from a token id and reports results to
 * an ActionCallback. WeChat results go to the callback through WeChatSDKConnector, which receives
 * it via setmWeChatPayListener. Alipay results arrive in the dialog's onResult. An Alipay result
 * is delivered there at once only if the app is no longer marked as in the background. Otherwise
 * it waits in alipayRetCode and alipayRetMsg until onMainActivityResume. havaCalledListener lets
 * the listener fire at most once per payment.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.payment.sdk.AlipayResultDialog;
import com.payment.sdk.WeChatPayer;

public class BaofooSDKConnector extends LifecycleListener {

    private static final String TAG = "BaofooSDKConnector";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final BaofooSDKConnector ourInstance = new BaofooSDKConnector();

    public static BaofooSDKConnector getInstance() {
        return ourInstance;
    }

    private BaofooSDKConnector() {

    }

    // 是否为后台
    private boolean isBackGround = false;

    // 是否已经回调了
    private boolean havaCalledListener = false;

    /**
     * Pending Alipay outcome; a non-null alipayRetCode means a result is waiting to be delivered
     * on resume.
     */
    private String alipayRetMsg;
    private String alipayRetCode;

    private ActionCallback alipayPayListener;
    /**
     * Kept so onMainActivityResume can call restart on it.
     */
    private AlipayResultDialog juHeAliPay;

    /**
     * A blank token ends the flow with onFinish2 and never calls the SDK. Otherwise the callback
     * is handed to WeChatSDKConnector right after pay() starts.
     */
    public void weChatPay(String tokenId, ActionCallback callback) {
        LogUtil.info(TAG, "tokenId - >" + tokenId);
        if (StringUtils.isBlank(tokenId)) {
            callback.onFinish2();
            return;
        }
        WeChatPayer payer = new WeChatPayer(mActivity, tokenId, APP_ID);
        payer.pay();
        WeChatSDKConnector.getInstance().setmWeChatPayListener(callback);
    }

    /**
     * Stores the listener, then checks the token and whether Alipay is installed; either failure
     * ends with onFinish2 and no dialog. Otherwise it marks the app as in the background, resets
     * the once-only flag and shows the result dialog.
     */
    public void alipay(String tokenId, ActionCallback callback) {
        LogUtil.info(TAG, "tokenId - >" + tokenId);
        alipayPayListener = callback;
        if (StringUtils.isBlank(tokenId)) {
            callback.onFinish2();
            return;
        }

        if (!isInstallAlipay()) {
            ToastUtils.showMessage(App.getContext().getString(R.string.not_install_alipay));
            callback.onFinish2();
            return;
        }

        // Set before the dialog is shown, so a result that arrives while Alipay is in front is
        // stored instead of delivered.
        isBackGround = true;
        havaCalledListener = false;

        juHeAliPay = new AlipayResultDialog(mActivity, tokenId) {
            @Override
            protected void onResult(String response) {
                try {
                    LogUtil.info(TAG, "" + response);
                    JSONObject json = new JSONObject(response);
                    //0000 成功
                    //0312 支付取消
                    alipayRetMsg = json.getString("retMsg");
                    alipayRetCode = json.getString("retCode");
                    if (!isBackGround)
                        callAlipayListener();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is stored as an empty code, which callAlipayListener
                    // reports as a failure with a null message.
                    alipayRetMsg = null;
                    alipayRetCode = "";
                    if (!isBackGround)
                        callAlipayListener();
                }

                // After 1.5 s, brings this app's task back to the front.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveTaskToFront();
                    }
                }, 1500);
            }
        };

        // Dialog instances are shown through VdsAgent.showDialog, anything else through show().
        if (!(juHeAliPay instanceof Dialog)) {
            juHeAliPay.show();
        } else {
            VdsAgent.showDialog((Dialog) juHeAliPay);
        }

    }

    /**
     * Maps the stored code: 0000 to onSuccess, 0312 to onFinish2, and anything else, including the
     * empty code from a parse error, to onFailure with the stored message. Further calls before
     * the next alipay() return at once.
     */
    private void callAlipayListener() {
        if (havaCalledListener) {
            return;
        }
        LogUtil.info(TAG, alipayRetCode + "callAlipayListener");
        if ("0000".equals(alipayRetCode)) {
            //0000 成功
            alipayPayListener.onSuccess();
        } else if ("0312".equals(alipayRetCode)) {
            //0312 支付取消
            alipayPayListener.onFinish2();
        } else {
            alipayPayListener.onFailure(alipayRetMsg);
        }
        havaCalledListener = true;
    }


    @Override
    public void onMainActivityResume() {
        super.onMainActivityResume();
        LogUtil.info(TAG, alipayRetCode + " onMainActivityResume");
        // Clearing the flag first means a later onResult delivers directly. A result stored while
        // in the background is delivered here and its code is cleared, so later resumes do not
        // resend it.
        isBackGround = false;
        if (juHeAliPay != null) {
            juHeAliPay.restart();
        }
        if (alipayRetCode != null) {
            callAlipayListener();
            alipayRetCode = null;
        }

    }


    /**
     * 手机是否安装支付宝
     */
    public boolean isInstallAlipay() {
        // 获取packagemanager
        final PackageManager packageManager = mActivity.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Scans every installed package for the Alipay app's package name.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals("com.eg.android.AlipayGphone")) {
                return true;
            }
        }
        return false;
    }

    public void moveTaskToFront() {
        ActivityManager am = (ActivityManager) mActivity.getSystemService(Activity.ACTIVITY_SERVICE);
        // Looks at up to 20 running tasks and moves forward the first whose top activity's package
        // contains "com.zennero.travel".
        List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo info : appTask) {
            if (info.topActivity.getPackageName().contains("com.zennero.travel")) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }
}

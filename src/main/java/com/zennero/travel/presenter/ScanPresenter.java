/*
 * Singleton LifecycleListener that launches a QR-only ZXing scan from the main activity and acts
 * on the scanned text when the result comes back through onMainActivityResult. A scanned url can
 * switch the Weex environment to a dynamic bundle, point it at a remote devtool proxy, or be
 * opened as a Weex page.
 */
package com.zennero.travel.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ToastUtils;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

public class ScanPresenter extends LifecycleListener {
    private static ScanPresenter instance;

    public static ScanPresenter getInstance(){
        if (instance == null) {
            instance = new ScanPresenter();
        }

        return instance;
    }

    private ScanPresenter() {
    }

    public void openScanner() {
        // mActivity comes from LifecycleListener, so the main activity must exist before this is
        // called.
        IntentIntegrator integrator = new IntentIntegrator(mActivity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Scan a barcode");
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.setPrompt("");
        integrator.initiateScan();
    }

    private void handleScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            Uri uri = Uri.parse(result);
            // A bundle query parameter switches the bundle source: debug, default false, sets
            // dynamic mode, the bundle url becomes the dynamic url, and the activity is finished.
            if (uri.getQueryParameterNames().contains("bundle")) {
                String bundleUrl = uri.getQueryParameter("bundle");
                WXEnvironment.sDynamicMode = uri.getBooleanQueryParameter("debug", false);
                WXEnvironment.sDynamicUrl = bundleUrl;
                ToastUtils.showMessage((WXEnvironment.sDynamicMode ?"Has switched to Dynamic Mode":"Has switched to Normal Mode"));
                mActivity.finish();
            } else if(uri.getQueryParameterNames().contains("_wx_devtool")) {
                WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
                WXEnvironment.sDebugServerConnectable = true;
                WXSDKEngine.reload();
                ToastUtils.showMessage("devtool");
            } else if (!result.contains("_wx_debug")) {
                WeexFragment.open(result, false);
            }
        }
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // activity results pass through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled.
            if (result.getContents() == null) {
                ToastUtils.showMessage("Cancelled");
            } else {
                handleScanResult(result.getContents());
            }
        }
    }
}

/*
 * Adds a signed wToken header to Volley requests using the Alibaba Security Guard JAQ AVMP sign
 * component. onAppCreate fetches and initialises the component once. If either step throws, the
 * field is left null and every later getWToken call returns null. setToken signs the request body
 * through getWToken and puts the result into the request's header map only when a token was
 * produced.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.avmp.IJAQAVMPSignComponent;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.android.volley.Request;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;

import java.io.UnsupportedEncodingException;

public class WAFSDKConnector extends LifecycleListener {

    private static final String TAG = "AdhocSDKConnector";
    /**
     * Stays null until onAppCreate succeeds. It is the only state getWToken depends on.
     */
    private IJAQAVMPSignComponent mJaqVMPComp;


    public static WAFSDKConnector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance.
     */
    private static class InstanceHolder {
        private static WAFSDKConnector INSTANCE = new WAFSDKConnector();
    }

    private WAFSDKConnector() {

    }

    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);
        try {
            mJaqVMPComp = SecurityGuardManager.getInstance(application).getInterface(IJAQAVMPSignComponent.class);
            mJaqVMPComp.initialize();
        } catch (SecException e) {
            mJaqVMPComp = null;
            e.printStackTrace();
        } catch (JAQException e) {
            mJaqVMPComp = null;
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the component is missing or avmpSign throws. If UTF-8 decoding fails,
     * wToken stays null and null is returned.
     */
    public String getWToken(byte[] input) {
        String wToken = null;
        if (mJaqVMPComp == null) {
            return null;
        }
        // This empty array is always either overwritten by avmpSign or abandoned by the early
        // return.
        byte[] avmpResult = new byte[0];
        try {
            avmpResult = mJaqVMPComp.avmpSign(3, input);
        } catch (JAQException e) {
            e.printStackTrace();
            return null;
        }
        try {
            wToken = new String(avmpResult, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.debug("wToken", wToken);
        return wToken;
    }

    /**
     * getBody and put may both throw. The broad catch means the request is simply sent without a
     * wToken header in that case.
     */
    public void setToken(Request<?> request) {
        try {
            String wToken = getWToken(request.getBody());
            if (wToken != null) {
                // getHeaders must return a modifiable map that the request later uses. Otherwise
                // put throws and the header is silently lost.
                request.getHeaders().put("wToken", wToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

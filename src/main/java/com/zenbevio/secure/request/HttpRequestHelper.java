/*
 * Builds and sends the client's server requests. buildCommonParams gathers device, app and order
 * fields into a JSON body. sendEncryptedRequest encrypts a formatted body with the stored session,
 * passes it to RequestSigner and parses the returned string; for a key-invalid result it retries
 * once with the session the server sent back. Without a ServiceRequest the body goes through
 * sendPlainRequest unencrypted. Session values are read from and written to the private "store"
 * preferences by buildEncryptedParams and saveSession.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.task.ResultCode;
import com.zenbevio.secure.task.ServiceRequest;
import com.zenbevio.secure.util.DeviceInfo;
import com.zenbevio.secure.util.Encryptor;
import com.zenbevio.secure.util.HashUtil;
import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.RequestFormatter;
import com.zenbevio.secure.util.SecureConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper
{

    /**
     * Used as the tag for every Logger call in this class.
     */
    private static final String TAG = "HttpRequest";

    /**
     * Passes the URL and the encrypted parameter map to RequestSigner; callers treat the returned
     * string as the raw response text, with null meaning no response.
     */
    private static String sign(String url, Map reqParams)
    {
        return RequestSigner.sign(url, reqParams);
    }

    /**
     * 获取加密后请求参数
     */
    private static Map buildEncryptedParams(Context context, JSONObject requestBody, JSONObject jSess)
    {
        // Session values come from jSess when one is passed (the retry path hands in the session
        // from the server's reply), otherwise from the "store" preferences that saveSession
        // writes. A null context or body yields null.
        String sessionId = null;
        String sessionData = null;
        String tempKey = null;
        if (context == null || requestBody == null) {
            return null;
        }
        if (jSess != null) {
            sessionId = jSess.optString("");
            tempKey = jSess.optString("");
        } else {
            SharedPreferences preSecureStore = context.getSharedPreferences("store",
                Context.MODE_PRIVATE);

            if (preSecureStore != null) {
                sessionId = preSecureStore.getString("", "");
                tempKey = preSecureStore.getString("", "");
            }
        }

        // Missing or empty values are replaced, the key by "1.0", so neither is ever null when the
        // map is filled.
        if (sessionId == null || sessionId.length() <= 0) {
            sessionId = "";
        }
        if (tempKey == null || tempKey.length() <= 0) {
            tempKey = "1.0";
        }

        // The whole body is serialized and then encrypted with the session id as key; the
        // ciphertext is stored under busi_encryption_area.
        sessionData = requestBody.toString();
        sessionData = Encryptor.encrypt(sessionData, sessionId);
        Map reqParams = new HashMap();
        reqParams.put("", "2.5.0");
        reqParams.put("", tempKey);
        reqParams.put("", sessionId);
        reqParams.put("busi_encryption_area", sessionData);
        return reqParams;
    }

    /**
     * 获取请求参数
     */
    public static JSONObject buildCommonParams(Context context, OrderInfo orderInfo) {
        String machineId = "";
        Map reqParams = new HashMap();
        String macAddress = DeviceInfo.getInstance(context).getMacAddress();
        String imei = DeviceInfo.getInstance(context).getImei();
        String imsi = DeviceInfo.getInstance(context).getImsi();
        String appVersion = DeviceInfo.getInstance(context).getAppVersion(context);
        // TextUtils.isEmpty treats null and "" alike, so missing identifiers are sent as empty
        // strings rather than null.
        reqParams.put("imei_request", TextUtils.isEmpty(imei) ? "" : imei);
        reqParams.put("imsi_request", TextUtils.isEmpty(imsi) ? "" : imsi);
        reqParams.put("mac_request", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        reqParams.put("", "1");
        reqParams.put("", appVersion);
        reqParams.put("", "2.5.0");
        reqParams.put("", "10");

        // compareTo returning 0 means exact, case-sensitive equality with that platform string;
        // any other platform adds nothing here.
        if (orderInfo != null) {
            if (orderInfo.platform != null && orderInfo.platform.compareTo("cheyifu") == 0) {
                reqParams.put("", "32");
            }
        }

        // With no orderInfo these are empty strings. Otherwise each field is turned into text by
        // concatenation, so a null stationInfo is sent as "null".
        reqParams.put("latitude", "" + (orderInfo != null ? orderInfo.latitude : ""));
        reqParams.put("longitude", "" + (orderInfo != null ? orderInfo.longitude : ""));
        reqParams.put("station_info", "" + (orderInfo != null ? orderInfo.stationInfo : ""));
        // The screen is sent as width*height in pixels, for example "1080*1920". The field is left
        // out when no WindowManager is returned.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            reqParams.put("screen", "" + dm.widthPixels + "*" + dm.heightPixels);
        }

        reqParams.put("net_work", DeviceInfo.getInstance(context).getNetWork());
        reqParams.put("net_type", "" + DeviceInfo.getInstance(context).getNetType());

        reqParams.put("manufacturer", android.os.Build.MANUFACTURER);
        reqParams.put("os_model", android.os.Build.MODEL);
        reqParams.put("os_sdk", android.os.Build.VERSION.SDK);
        reqParams.put("os_release", android.os.Build.VERSION.RELEASE);

        // machine id is a hash of the seed prefix and the machine seed
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.machineSeed)) {
            // A non-empty seedPrefix takes precedence over defaultSeedPrefix. For example, an
            // empty seedPrefix hashes defaultSeedPrefix followed by machineSeed.
            try {
                if (TextUtils.isEmpty(orderInfo.seedPrefix)) {
                    machineId = new HashUtil().hash(
                        (orderInfo.defaultSeedPrefix + orderInfo.machineSeed).getBytes("UTF-8"));
                } else {
                    machineId = new HashUtil().hash(
                        (orderInfo.seedPrefix + orderInfo.machineSeed).getBytes("UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        // If no hash was made, the device id is used with every hyphen removed, for example
        // "a1-b2" becomes "a1b2".
        reqParams.put(
            "machine_id",
            TextUtils.isEmpty(machineId) ? DeviceInfo.getInstance(context)
                .getDeviceId().replaceAll("-", "") : machineId);

        reqParams.put("app_id", context.getPackageName());
        reqParams.put("app_name", DeviceInfo.getInstance(context).getAppName(context));
        reqParams.put("flag_pay_product" , orderInfo != null ? orderInfo.flagPayProduct : null);

        JSONObject reqParamsJson = new JSONObject(reqParams);
        return reqParamsJson;
    }

    /**
     * 发送http请求
     */
    private static JSONObject sendPlainRequest(Context context, JSONObject requestBody, OrderInfo orderInfo)
    {
        // Returns null for a null body. The server URL and the formatter both follow
        // orderInfo.testMode, so orderInfo must be non-null.
        JSONObject jo = null;
        if (requestBody == null) {
            return jo;
        }
        // Read only so the log line can name the request.
        String transcode = requestBody.optString("transcode", "");

        String servURL = "";
        if (orderInfo.testMode) {
            servURL = SecureConstants.TEST_REQUEST_URL;
        } else {
            servURL = SecureConstants.REQUEST_URL;
        }

        jo = RequestFormatter.format(requestBody, orderInfo.testMode);

        Logger.info(TAG, "" + servURL + "]");
        String respStr = RequestSigner.sign(servURL, jo);
        Logger.info(TAG, "" + transcode + "" + respStr);

        // A response that parses is returned as is. Unparseable text gives an object built from
        // RET_DATA_FORMATE_ERROR, and a null response gives one built from SYSTEM_ERROR.
        if (respStr != null) {
            try {
                return new JSONObject(respStr);
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage(), e);

                try {
                    return new JSONObject("" + ResultCode.RET_DATA_FORMATE_ERROR.code
                        + "" + ResultCode.RET_DATA_FORMATE_ERROR.message + "'}");
                } catch (JSONException e2) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
        } else {
            try {
                return new JSONObject("" + ResultCode.SYSTEM_ERROR.code + ""
                    + ResultCode.SYSTEM_ERROR.message + "'}");
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        // Reached only when building one of those fallback objects throws.
        return null;

    }

    /**
     * 加密请求并自动更新session.
     */
    public static JSONObject sendEncryptedRequest(Context context, JSONObject data, OrderInfo orderInfo, ServiceRequest serv)
    {
        JSONObject jresp = null;

        if (data == null)
            return jresp;

        // With no ServiceRequest the body is sent unencrypted through sendPlainRequest.
        if (serv == null) {
            return sendPlainRequest(context, data, orderInfo);
        }
        // The caller's transcode is kept for logging before the caller's own JSONObject is
        // overwritten with serv.transcode.
        String transcode = data.optString("transcode", "");
        try {
            data.put("transcode", serv.transcode);
        } catch (JSONException e1) {
        }

        String servURL = "";
        String headCode = "";
        // The base URL depends on testMode and on whether flagPayProduct is "2"; serv.path is then
        // appended. orderInfo and its flagPayProduct must be non-null here.
        if (orderInfo.testMode) {
            if (orderInfo.flagPayProduct.equals("2")) {
                servURL = SecureConstants.TEST_PAY_PRODUCT_URL;
            } else {
                servURL = "http://203.0.113.13:8080/secure_server/";
            }
            servURL += serv.path;
        } else {
            if (orderInfo.flagPayProduct.equals("2")) {
                servURL = SecureConstants.PAY_PRODUCT_URL;
            } else {
                servURL = SecureConstants.SECURE_URL;
            }
            servURL += serv.path;
        }
        Map reqParams = null;
        JSONObject reqObj = RequestFormatter.format(data, headCode);
        // Passing null as the session makes buildEncryptedParams use the session saved in
        // preferences.
        reqParams = HttpRequestHelper.buildEncryptedParams(context, reqObj, null);

        // Logs both the plain formatted body and the encrypted parameter map.
        if (serv != null && reqObj != null && reqParams != null) {
            JSONObject reqLog = new JSONObject(reqParams);
            Logger.info(TAG, "" + serv.transcode + "" + reqObj.toString() + " 加密后请求报文: " + reqLog.toString());
        }

        Logger.info(TAG, "" + servURL + "]");
        String respStr = sign(servURL, reqParams);
        Logger.info(TAG, "" + transcode + "" + respStr);

        jresp = parseJson(respStr);

        String retCode = jresp != null ? jresp.optString("") : null;
        // retry once with the new session when the key is reported invalid
        if (retCode != null && ResultCode.KEY_INVALIDE.code.equals(retCode)) {
            // The reply field is parsed as a session object and used to rebuild and resend the
            // request once. The session is saved only after that resend. If the field is not valid
            // JSON, the first response is returned and nothing is saved.
            String resultPay = jresp.optString("");
            if (resultPay != null) {
                try {
                    JSONObject jSession = new JSONObject(resultPay);
                    reqParams = HttpRequestHelper.buildEncryptedParams(context, reqObj, jSession);

                    respStr = sign(servURL, reqParams);
                    jresp = parseJson(respStr);

                    retCode = jresp != null ? jresp.optString("") : null;

                    saveSession(context, jSession);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jresp;
    }

    /**
     * Null input gives null. Invalid JSON gives an object built from RET_DATA_FORMATE_ERROR, or
     * null if even that cannot be built.
     */
    private static JSONObject parseJson(String respStr) {
        JSONObject jresp = null;
        if (respStr == null) {
            return jresp;
        }
        try {
            jresp = new JSONObject(respStr);

        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage(), e);

            try {
                jresp = new JSONObject("" + ResultCode.RET_DATA_FORMATE_ERROR.code
                    + "" + ResultCode.RET_DATA_FORMATE_ERROR.message + "'}");

            } catch (JSONException e2) {
                Logger.error(TAG, e.getMessage(), e);

            }
        }
        return jresp;
    }

    /**
     * Writes to the same "store" file that buildEncryptedParams reads, so later requests use this
     * session. commit() writes synchronously.
     */
    private static void saveSession(Context context, JSONObject jSession) {
        if (jSession == null || context == null) {
            return;
        }

        SharedPreferences preSecureStore = context.getSharedPreferences("store", Context.MODE_PRIVATE);
        if (preSecureStore == null) {
            return;
        }

        SharedPreferences.Editor editor = preSecureStore.edit();
        if (editor != null) {
            editor.putString("", jSession.optString(""));
            editor.putString("", jSession.optString(""));
            editor.commit();
        }
    }

    /**
     * Null gives false. optString returns "" for a missing field, so the comparison with
     * ResultCode.SUCCESS.code never meets a null.
     */
    public static boolean isSuccess(JSONObject jresp) {
        if (jresp != null) {
            String respCode = jresp.optString("");
            return respCode.equals(ResultCode.SUCCESS.code);
        }
        return false;
    }

}

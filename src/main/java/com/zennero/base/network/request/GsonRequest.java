/*
 * Volley request that sends either a JSON string body or form-encoded params, decodes the reply
 * text and turns it into the result with Gson. The reply is gunzipped first when the server marks
 * it as gzip. The constructor fixes the mode: the params constructor sets rawBody, which switches
 * getHeaders, getBody and getBodyContentType to Volley's form encoding, while the others send
 * requestBody as UTF-8 JSON. Timing starts on the first getMethod call, and that timestamp also
 * keys the log lines. Transport failures and replies whose resultCode is 400 or more are posted as
 * ReportEvent messages on the default EventBus.
 */
package com.zennero.base.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zennero.base.model.event.ReportEvent;
import com.zennero.base.model.BaseResponse;
import com.zennero.base.model.ReportMessage;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.RequestLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson;

    /**
     * Stored as passed, not copied, so the Content-Type added in getHeaders is written into the
     * caller's map; a null argument becomes a fresh empty map.
     */
    private final Map<String, String> headers;

    private final Response.Listener<T> listener;

    //需上传的参数
    private Map<String, String> params;

    /**
     * Each constructor assigns only one of responseClass and responseType; parseNetworkResponse
     * checks responseClass first.
     */
    private Class<T> responseClass = null;

    private Type responseType = null;
    //传入请求的json
    private String requestBody = null;

    /**
     * True only for the params constructor; it selects form encoding over the JSON requestBody.
     */
    private boolean rawBody = false;

    /**
     * A value of -1 means timing has not started; see getMethod.
     */
    private long startTime = -1;

    /**
     * 构造
     */
    public GsonRequest(int method, String url, Class<T> clazz, String requestBody, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        gson = new Gson();

        this.responseClass = clazz;
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;
        this.requestBody = requestBody;

    }

    /**
     * 构造
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        gson = new Gson();

        this.responseClass = clazz;
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;

    }

    /**
     * 构造
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        gson = new Gson();

        this.responseClass = clazz;
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;
        this.params = params;
        // Form mode: getParams supplies the body and requestBody stays null.
        this.rawBody = true;
    }

    public GsonRequest(int method, String url, Type type, String requestBody, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        gson = new Gson();

        this.responseType = type;
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;
        this.requestBody = requestBody;

    }

    public GsonRequest(int method, String url, Type type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        gson = new Gson();

        this.responseType = type;
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (rawBody) {
            // In form mode the header is Volley's form content type, the same value
            // getBodyContentType returns in this mode.
            headers.put("Content-Type", super.getBodyContentType());
        }
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Hands the error to the error listener first, so the logging and reporting below happen
        // after the caller has been notified.
        super.deliverError(error);
        LogUtil.info("GsonRequest", " deliverError " + error.toString()
                + "  Request url is " + getUrl()
                + "\nRequest header is " + String.valueOf(headers)
                + "\nRequest body is " + (rawBody && params != null ? params.toString() : requestBody)
                + (error.networkResponse == null ? "" : "\nErr Response:" + new String(error.networkResponse.data)));

        //判断当前是否有网
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without connectivity the failure is only logged, not reported.
            return;
        }

        final ReportMessage message = new ReportMessage();
        message.setRequestApi(getUrl());
        message.setRequestHeader(headers);
        // Elapsed time since getMethod first set startTime.
        message.setRequestSpendTime(System.currentTimeMillis() - startTime);
        message.setMethod(getMethod());
        try {
            message.setRequestBody(rawBody && params != null ? params.toString() : requestBody);
        } catch (Exception e) {
        }
        // Status and response body are filled only when the error carries a server response, such
        // as an HTTP 500; failures with no networkResponse leave them unset.
        if (error.networkResponse != null) {
            try {
                message.setResponseBody(new String(error.networkResponse.data, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            message.setStatus(error.networkResponse.statusCode);
        }
        message.setErrorMessage(error.toString());
        postReport(message);
    }

    private void postReport(ReportMessage message) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ReportEvent(message));
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        LogUtil.debug("GsonRequest", "parseNetworkResponse Request url is " + getUrl()
                + "\nResponse log key is " + Long.toHexString(startTime)
                + "\nRequest header is " + String.valueOf(headers)
                + "\nRequest body is " + (rawBody && params != null ? params.toString() : requestBody)
                + "\nTime spend is " + (System.currentTimeMillis() - startTime) + "ms");

        String jsonString = null;
        String ContentEncoding = response.headers.get("Content-Encoding");
        // Only the exact value gzip triggers decompression. readLine drops line terminators, so a
        // multi-line body is joined into one line. The reader here uses the platform default
        // charset, unlike the explicit UTF-8 in the other branch.
        if (ContentEncoding != null && ContentEncoding.equals("gzip")) {
            StringBuilder sb = new StringBuilder();
            try {
                GZIPInputStream gis = new GZIPInputStream(
                        new ByteArrayInputStream(response.data));
                InputStreamReader isr = new InputStreamReader(gis);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                isr.close();
                br.close();
                gis.close();
            } catch (IOException e) {
                // Any read failure, including a body that is not valid gzip, becomes a ParseError
                // for the error listener.
                return Response.error(new ParseError());
            }
            jsonString = sb.toString();
        } else {
            try {
                jsonString = new String(response.data,
                        "utf-8");
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            }
        }
        RequestLogger.writeLogFile(String.valueOf(headers), rawBody && params != null ? params.toString() : requestBody, getUrl(), jsonString);
        try {
            LogUtil.info("GsonRequest", "Response url is " + getUrl());
            //服务端返回大文本时分段打印，避免日志被截断
            int offset = 0, charsStep = 2000;
            while (offset < jsonString.length()) {
                LogUtil.debug("BaseResponse" + offset + "_" + Long.toHexString(startTime), jsonString.substring(offset, Math.min(offset + charsStep, jsonString.length())));
                offset += charsStep;
            }
            // Runs before conversion, so a business error is reported even if the reply later
            // fails to parse into T.
            reportBusinessError(jsonString);
            if (responseClass != null) {
                // Asking for String returns the decoded text unchanged, without Gson.
                if (responseClass == String.class)
                    return Response.success((T) jsonString, HttpHeaderParser.parseCacheHeaders(response));

                return Response.success(gson.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response));
            } else if (responseType != null) {
                return Response.success(gson.fromJson(jsonString, responseType), HttpHeaderParser.parseCacheHeaders(response));
            }
            // Reached only when neither a class nor a type was given.
            return null;
        } catch (JsonSyntaxException e) {
            LogUtil.debug("GsonRequest", "JsonSyntaxException " + e.getMessage());
            return Response.error(new ParseError(e));
        }
    }


    private void reportBusinessError(String jsonString) {
        // A cheap text check skips the extra Gson parse for replies that cannot carry a
        // resultCode.
        if (!jsonString.contains("resultCode")) return;
        try {
            BaseResponse jsonModel = gson.fromJson(jsonString, BaseResponse.class);
            if (jsonModel.getResultCode() >= 400) {
                ReportMessage message = new ReportMessage();
                message.setRequestSpendTime(System.currentTimeMillis() - startTime);
                message.setMethod(getMethod());
                message.setRequestApi(getUrl());
                try {
                    message.setRequestBody(rawBody && params != null ? params.toString() : requestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    message.setResponseBody(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message.setRequestHeader(headers);
                // Status is fixed at 200 because the HTTP call itself succeeded and the failure
                // lies in resultCode. For example, a reply with resultCode 401 is reported with
                // status 200 and resultCode 401.
                message.setStatus(200);
                message.setErrorMessage(jsonModel.getErrorDescription());
                message.setResultCode(jsonModel.getResultCode());
                postReport(message);
            }
        } catch (Exception e) {
            // Any problem while building the report is swallowed, so the normal parse path
            // continues.
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        // The first call, whether from Volley or from this class, fixes startTime; later calls
        // leave it untouched.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
        return super.getMethod();
    }

    @Override
    public byte[] getBody() {
        try {
            if (rawBody) {
                // Volley encodes the map from getParams as form data.
                return super.getBody();
            }
            // JSON mode sends the string as UTF-8 bytes, or no body when none was given.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8");
            return null;
        } catch (AuthFailureError e) {
            // An auth failure while building the form body results in a null body.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // Null for every constructor except the params one.
        return params;
    }

    @Override
    public String getBodyContentType() {
        if (rawBody) {
            return super.getBodyContentType();
        }
        // JSON mode declares application/json, with the params encoding as the charset.
        return "application/json; charset=" + getParamsEncoding();
    }
}

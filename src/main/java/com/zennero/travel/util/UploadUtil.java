/*
 * Sends two kinds of uploads. One is a form-encoded report about a hybrid JS update, sent through
 * Volley. The other is a JPEG of a bitmap, sent as a multipart POST over HttpURLConnection on a
 * parallel AsyncTask. The image upload stores the HTTP status in this instance's statusCode field
 * from the background thread. onUploadFinished reads that field on the main thread to decide
 * whether to call the callback. Instances come only from newInstance.
 */
package com.zennero.travel.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.HybirdUpdateResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

public class UploadUtil {
    /**
     * Written by the image upload and read in onUploadFinished. If a request fails before a status
     * is read, it keeps its previous value (0 at first). When one instance sends several uploads,
     * it holds the last result.
     */
    private int statusCode;
    public static interface UploadCallback {
        public void onComplete();
    }
    String lineEnd = "\r\n";
    String twoHyphens = "--";
    /**
     * Separates the multipart parts written in uploadImage. It must match the boundary in the
     * Content-Type header, which uses this same field.
     */
    String boundary =  "---------------------------823928434";

    private UploadUtil() {
    }

    public static UploadUtil newInstance() {
        return new UploadUtil();
    }

    public void uploadApiLog(String preJsVersion, String curJsVersion, HybirdUpdateResponse response, String platform, String project) {
        // Each value is URL-encoded and joined as key=value pairs with &, giving an
        // application/x-www-form-urlencoded body. cellPhone and message are sent empty.
        final String message = "ipAddress=" + encodeValue(NetworkUtils.getIpAddress(App.getContext())) + "&cellPhone=" + "&project=" + encodeValue(project) + "&preJsVersion=" + encodeValue(preJsVersion) + "&curJsVersion=" + encodeValue(curJsVersion) + "&platform=" + "5.14.0" + "&appVersion=" + encodeValue(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm")) + "&updateAt=" + encodeValue(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm")) + "&message=" + "&platform=" + encodeValue(platform) + "&apiRet=" + encodeValue(response.toJson());
        // The outcome is only logged; neither success nor failure is passed back to the caller.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.getInstance().uploadUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        LogUtil.debug("UpLoadUtil", "onResponse: 1");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.debug("UpLoadUtil", "onErrorResponse: 2");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return ApiHelper.getFormHeaders();
            }

            @Override
            public byte[] getBody() {
                try {
                    // The body is the message above as UTF-8 bytes, sent with the headers from
                    // ApiHelper.getFormHeaders.
                    return message.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        ApiHelper.sendRequest(stringRequest, this);

    }

    /**
     * String.valueOf turns null into "null" before encoding. For example, "a b&c" becomes
     * "a+b%26c". The raw text is returned only if UTF-8 is unsupported.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public void uploadImage(final String url, final Bitmap bitmap, final UploadUtil.UploadCallback callback) {
        // A null bitmap returns at once, and the callback is never called.
        if (bitmap == null) return;
        AsyncTaskUtil.executeParallel(new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                // upload always returns null, so onPostExecute passes null to onUploadFinished.
                // Completion is signalled through statusCode, not through the returned file.
                return upload(params);
            }
            @Override
            protected void onPostExecute(Object file) {
                onUploadFinished((File) file);
            }
            @Override
            protected void onProgressUpdate(Object[] progress) {
                onProgress((Float[]) progress);
            }
            protected void onProgress(Float... progress) {
            }
            protected File upload(Object... params) {
                HttpURLConnection conn = null;
                OutputStream output = null;
                DataOutputStream dos = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 允许输入输出流
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    // 使用POST方法
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    // 上传文件
                    output = conn.getOutputStream();
                    dos = new DataOutputStream(conn.getOutputStream());
                    // The body is written in this order: "--" + boundary, a part header naming
                    // field "file" with filename PROFILE.jpg and type image/jpeg, a blank line,
                    // the JPEG bytes, CRLF, and finally "--" + boundary + "--" to close the body.
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    String fileName = "PROFILE.jpg";
                    dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + lineEnd);
                    dos.writeBytes("Content-Type: image/jpeg" + lineEnd);
                    dos.writeBytes(lineEnd);
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    // Encodes at the highest JPEG quality and holds all the bytes in memory before
                    // they are written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                    byte[] imageData = b.toByteArray();
                    dos.write(imageData,0,imageData.length);
                    dos.writeBytes(lineEnd);
                    // send multipart form data necesssary after file data...
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    dos.flush();
                    // 读取服务器返回消息
                    conn.getInputStream();
                    statusCode = conn.getResponseCode();
                    LogUtil.info("BaseResponse", "upload image response code is " + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try { if (output != null) output.close(); } catch (Exception ignored) { }
                    try { if (dos != null) dos.close(); } catch (Exception ignored) { }
                    if (conn != null) conn.disconnect();
                }
                return null;
            }
            protected void onUploadFinished(File result) {
                // Only a 200 status calls the callback; any failure leaves the caller without
                // notice.
                if (statusCode == 200 && callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

}

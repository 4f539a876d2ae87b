/*
 * Uploads one local file as a raw POST body on a background thread, reporting progress to the
 * selected Weex page and the outcome to a JS callback. The constructor records the file size and
 * starts a params map holding the record id. doInBackground streams the file in chunks of up to
 * 256 KB, publishes a percentage after each chunk, and then reports the HTTP result. Each
 * percentage reaches updateProgress on the main thread, which stores a "schedule" entry in the
 * same params map and fires that map as the "getImgSchedule" global event.
 */
package com.zennero.travel.util;

import android.os.AsyncTask;

import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.App;
import com.taobao.weex.bridge.JSCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class FileUploadTask extends AsyncTask<Object, Integer, Void> {
    private DataOutputStream outputStream = null;
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    private String fileName;
    private final String filePath;
    private final JSCallback callback;
    private final String recordId;
    private String uploadUrl;
    /**
     * Sent with every progress event. It holds "id" from the constructor and the latest
     * "schedule", and its schedule value decides when later events are dropped.
     */
    private final HashMap<String, Object> params;
    File file;
    long fileLength;
    /**
     * 上传图片
     *
     * @param fileName 图片名称
     * @param filePath 图片路径
     */
    public FileUploadTask(String fileName, String filePath,String recordId,String uploadUrl, JSCallback callback) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.recordId = recordId;
        this.uploadUrl = uploadUrl;
        this.callback = callback;
        this.file = new File(filePath);
        this.params = new HashMap<>();
        this.params.put("id",recordId);
        // The size is read once here and is the denominator for every percentage, so it should
        // match the file as it is when the upload runs.
        this.fileLength= file.length();
    }

    @Override
    protected Void doInBackground(Object... params) {
        FileInputStream fi = null;
        HttpURLConnection httpUrlConnection = null;
        BufferedReader in = null;
        try {
            fi = new FileInputStream(new File(filePath));
            httpUrlConnection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            int maxBufferSize = 256 * 1024;
            // Chunked mode streams the body without knowing its length in advance, instead of
            // buffering the whole file to compute Content-Length.
            httpUrlConnection.setChunkedStreamingMode(maxBufferSize); // 256 K
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Charset", "UTF-8");
            httpUrlConnection.setRequestProperty("Content-Type", "application/octet-stream" + " ;boundary=" + boundary);
            outputStream = new DataOutputStream(httpUrlConnection.getOutputStream());
            int bytesAvailable = fi.available();
            // Each read asks for what available() reports, capped at 256 KB; the loop ends when
            // read returns 0 or -1.
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesRead = fi.read(buffer,0,bufferSize);
            long total = 0;
            int percent = 0;
            while (bytesRead>0) {
                outputStream.write(buffer, 0, bytesRead);
                total+=bytesRead;
                // For example, a 1,048,576-byte file gives 25 after the first 262,144-byte chunk
                // and 50 after the second.
                percent = (int)(total*100/fileLength);
                publishProgress(percent);
                bytesAvailable = fi.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fi.read(buffer,0,bufferSize);
            }
            publishProgress(100);
            fi.close();
            outputStream.flush();
            outputStream.close();
            String result = "";
            // The callback map holds one of three results: status 200 with the joined response
            // lines under "result", any other status code on its own, or 800 when an exception
            // escapes. readLine drops the line breaks between response lines.
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    result += line;
                }
                HashMap<String, Object> uploadState = new HashMap<String, Object>();
                uploadState.put("result",result);
                uploadState.put("status", HttpURLConnection.HTTP_OK);
                // The callback is invoked on the background thread, not the main thread.
                callback.invoke(uploadState);
            } else {
                HashMap<String, Object> uploadState = new HashMap<String, Object>();
                uploadState.put("status", httpUrlConnection.getResponseCode());
                callback.invoke(uploadState);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, a malformed URL or a dropped connection, ends
            // here with status 800.
            e.printStackTrace();
            HashMap<String, Object> uploadState = new HashMap<String, Object>();
            uploadState.put("status", 800);//网络异常
            callback.invoke(uploadState);
        } finally {
            // Each close is attempted separately, so a failure closing one stream does not skip
            // the other or the disconnect.
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (fi != null) fi.close(); } catch (IOException ignored) { }
            if (httpUrlConnection != null) httpUrlConnection.disconnect();
        }
        return null;
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
    protected void updateProgress(Integer... progress) {
        // After the stored schedule reaches 1, later progress events are dropped. "schedule" holds
        // the fraction as text, e.g. "0.26".
        if (params.get("schedule")!=null&&(NumberFormatUtil.parseDouble((String) params.get("schedule")) == 1)){
            return;
        }
        LogUtil.error("UploadTask", "onProgressUpdate: " + progress[0]);
        // Progress is sent only when the current activity's selected fragment is a WeexFragment.
        // Otherwise the value is only logged, and schedule is not updated.
        if (App.mCurrentActivity.getSelectedFragment() instanceof WeexFragment){
            // schedule is written only here, so it can reach 1 only on an event that was actually
            // delivered to a Weex page.
            params.put("schedule", NumberFormatUtil.formatAmountUp(((float)progress[0]/100)+""));
            ((WeexFragment)App.mCurrentActivity.getSelectedFragment()).fireGlobalEventCallback("getImgSchedule",params);
        }
    }
}

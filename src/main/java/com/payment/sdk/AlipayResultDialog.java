/*
 * Shows a payment dialog that decodes its pay data into a pay URL and a result-polling URL. It
 * loads the pay URL into a WebView and polls the other URL on background threads. Requests for the
 * app-launch path become Intents instead of page loads. The first polling outcome, success or
 * failure text, goes through the handler to onResult on the thread that built the dialog, and the
 * dialog then dismisses itself. cancel stops further rounds, and restart forces one immediate
 * query.
 */
package com.payment.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.util.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 阿里支付提示框
 *
 */
public abstract class AlipayResultDialog extends Dialog {

    private Context context; // 上下文

    private LinearLayout layout; // 显示层

    private WebView webView; // Web加载控件

    private String payInfo;   //支付数据信息
    private String[] urlParts; // url列表，url:[0]调用支付的地址，url:[1]用于轮询结果的地址
    /**
     * Written on the caller's side by cancel and restart and read by polling threads, hence
     * volatile.
     */
    private volatile boolean keepPolling = true;  // 控制轮询
    /**
     * Guarded by this object's monitor: set in markResultSent and cleared only in restart.
     */
    private boolean resultSent = false; // 控制只能并且一定调用一次onResult

    public AlipayResultDialog(Context context, String payInfo) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public void cancel() {
        keepPolling = false;
        super.cancel();
    }

    /**
     * Test-and-set under the lock. Only the first caller after construction or restart gets true,
     * so concurrent polling threads cannot both deliver a result.
     */
    private synchronized boolean markResultSent() {
        if (resultSent) {
            return false;
        }
        resultSent = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // buildLayout must run first, because setContentView needs the layout and loadPayPage
        // loads into the WebView that buildLayout creates.
        buildLayout();
        setContentView(layout);
        loadPayPage();
    }

    /**
     * 表现层
     */
    private void buildLayout() {
        // 大背景
        layout = new LinearLayout(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.GONE);

        webView = new WebView(context);

        WebSettings webSetting = webView.getSettings();
        // 打开支持js
        webSetting.setJavaScriptEnabled(true);
        // 打开文件访问功能
        webSetting.setAllowFileAccess(true);
        // 开启内置缩放控件
        webSetting.setBuiltInZoomControls(true);
        // 设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // 设置定位
        webSetting.setGeolocationEnabled(true);

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.e("支付宝", "访问的url地址：" + url);
                // An app-launch URL is parsed with the intent scheme into an Intent. Adding
                // BROWSABLE and clearing the component and selector leave resolution to the
                // Intent's action and data. Any failure, such as no matching activity, is ignored.
                if (isStartAppUrl(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    VdsAgent.loadUrl(view, url);
                }

                // Returning true for every URL stops the WebView from navigating on its own; any
                // other URL is loaded explicitly into the same view.
                return true;
            }
        });
        webView.setVisibility(View.GONE);


        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        progressBarParams.setMargins(ScreenUtil.dpToPx(context, 30), ScreenUtil.dpToPx(context, 30),
                ScreenUtil.dpToPx(context, 30), ScreenUtil.dpToPx(context, 30));


        layout.addView(webView, webViewParams);
        layout.addView(progressBar, progressBarParams);
    }

    /**
     * 判断是否是打开支付宝app的请求
     */
    public boolean isStartAppUrl(String url) {
        boolean result = false;
        // A plain substring test anywhere in the URL; a null url throws NullPointerException.
        if (url.contains("platformapi/startapp")) {
            result = true;
        }
        return result;
    }


    /**
     * 加载支付页面
     */
    public void loadPayPage() {
        String payText = GzipUtil.decompress(payInfo);
        // A null from decompress becomes empty text, which splits into one part and hits the
        // format error below.
        if (payText == null) payText = "";
        urlParts = payText.split("\\|");
        // Exactly two parts are required. "a|b" gives [a, b], but "a|" gives only [a] because
        // split drops trailing empty strings, and "a|b|c" gives three parts; both of those fail
        // here.
        if (urlParts.length != 2) {  // 参数格式错误
            VdsAgent.showToast(Toast.makeText(context, "参数格式错误!", Toast.LENGTH_SHORT));
            return;
        }

        try {
            keepPolling = true;
            // Polling starts before the page loads. Its first query waits 5000 ms and then reads
            // urlParts[1], which is already set by then.
            startPolling(5000);
            VdsAgent.loadUrl(webView, urlParts[0]);
            Log.e("支付宝", "访问的调用地址：" + urlParts[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮询查询阿里支付结果
     *
     * @param sleepTime 查询前等待的毫秒数
     */
    private void startPolling(final int sleepTime) {
        // Each round runs on a new thread that sleeps, queries urlParts[1] once and schedules the
        // next round itself. A non-200 reply or any exception ends the chain with a failure result.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(sleepTime);
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) new URL(urlParts[1])
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);

                    if (conn.getResponseCode() == 200) {
                        String result = readStream(conn.getInputStream());  // 结果字符串
                        JSONObject json = new JSONObject(result);
                        // The reply needs string fields "again" and, when repeating, "time" in
                        // milliseconds. A missing key or a non-numeric time throws into the catch,
                        // which ends polling with the failure text. Once cancel or restart clears
                        // keepPolling, a reply with again "1" is delivered instead, so it must
                        // carry "result".
                        if (json.getString("again").equals("1") && keepPolling) {  // 继续轮询
                            keepPolling = true;
                            startPolling(Integer.parseInt(json.getString("time")));
                        } else {  // 获得结果
                            sendResult(json.getString("result"));
                        }
                    } else {
                        sendResult("获取数据失败。");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // The failure text, which is no JSON, reaches onResult as the result.
                    sendResult("获取数据失败。");
                }
            }
        }.start();
    }

    /**
     * Only the first result since the last reset is posted. The bundle key must match the one
     * handleMessage reads.
     */
    private void sendResult(String result) {
        if (markResultSent()) {  // 防止重复回调
            Message msg = new Message();
            Bundle bd = new Bundle();
            bd.putString("aliPayResult", result);
            msg.setData(bd);
            handler.sendMessage(msg);
        }
    }

    // 回调，从handler中回调
    protected abstract void onResult(String result);

    // 接收轮询的结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("aliPayResult");
            // A null or empty result neither calls onResult nor dismisses. resultSent is already
            // set, though, so later results are dropped until restart clears it.
            if (result != null && !result.equals("")) { // 查看是否有结果，有结果就处理
                onResult(result);
                AlipayResultDialog.this.dismiss();
            }
        }
    };

    /**
     * 字节流读取转换成String
     */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads to the end of the stream in 1024-byte chunks and decodes the bytes with the
            // platform default charset.
            while ((len = in.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            in.close();
            outStream.close();
            return new String(outStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On failure this fixed text fails JSON parsing in startPolling, which ends polling with it
        // as a failure result.
        return "获取数据失败。";
    }


    /**
     * 立即查询一次支付结果，此后将不再继续轮询支付结果。
     */
    public void restart() {
        // Clearing keepPolling first makes any round still in flight, and the new one, deliver
        // their reply instead of scheduling another. Resetting resultSent lets whichever reply
        // arrives first reach onResult once more.
        keepPolling = false;
        synchronized (this) {
            resultSent = false;
        }
        startPolling(0);
    }
}

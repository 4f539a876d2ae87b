/*
 * Adds a loading dialog and ret_code routing on top of BackgroundTask. onPreExecute shows the
 * dialog when a loading message is set. onPostExecute hands the JSON result to onResponse, which
 * closes the dialog and calls onSuccess for the success code or onError for any other code. The
 * default onError shows ret_msg as a short toast.
 */
package com.zenbevio.secure.task;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.widget.Progress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步任务基类，展示加载框，统一异常处理
 * 
 */
public abstract class BaseTask extends BackgroundTask {

    private static final String LOG_TAG = "BaseTask";
    public Context context;
    String loadingMessage = "";
    private Dialog loadingDialog;

    public BaseTask(Context context) {
        this.context = context;
    }

    public BaseTask(Context context, int loadingMessageId) {
        this.context = context;
        // Zero means no loading message, so no dialog is shown.
        if (loadingMessageId != 0) {
            loadingMessage = this.context.getString(loadingMessageId);
        }
    }

    public BaseTask(Context context, String loadingMessage) {
        this.context = context;
        this.loadingMessage = loadingMessage;
    }

    @Override
    protected void onPostExecute(Object object) {
        // doInBackground must return a JSONObject or null; any other type fails this cast.
        onResponse((JSONObject) object);
    }

    public abstract void onSuccess(JSONObject jsonObject);

    public void onError(JSONObject jsonObject, String errorCode, String errorMessage) {
        StringUtils.showToast(context, errorMessage, Toast.LENGTH_SHORT);
    }

    /**
     * 服务端返回数据到来时的数据解析等业务时在onSuccess方法中处理。
     */
    protected void onResponse(JSONObject result) {
        super.onPostExecute(result);
        if (null != loadingDialog) {
            loadingDialog.hide();
            try {
                loadingDialog.dismiss();
            }catch(Exception ex){
                Logger.error(LOG_TAG,"异步加载隐藏加载框异常",ex);
            }
        }

        // A null result only closes the dialog; neither onSuccess nor onError is called.
        if (result != null) {
            String errorCode = result.optString("ret_code", "");
            String errorMessage = result.optString("ret_msg", "");
            if (ResultCode.SUCCESS.code.equals(errorCode)) {
                onSuccess(result);
            } else {
                onError(result, errorCode, errorMessage);
            }
        }
    }

    /**
     * 日志输出前隐藏敏感字段
     */
    static String maskForLog(JSONObject jsonObject, String... keys) {
        try {
            // Works on a copy made by reparsing, so only the logged text is masked and the request
            // keeps its values. Keys that are absent are not added. On a parse failure it returns
            // an empty string, so only the caller's prefix is logged.
            JSONObject copy = new JSONObject(jsonObject.toString());
            for (String key : keys) {
                if (copy.has(key)) {
                    copy.put(key, "***");
                }
            }
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (!StringUtils.isEmpty(loadingMessage)) {
            try {

                loadingDialog = Progress.show(context, loadingMessage);
            }catch(Exception ex){
              Logger.error(LOG_TAG,"异步加载显示加载框异常",ex);
            }
        }
    }

    @Override
    protected void onCancelCompleted() {
        super.onCancelCompleted();
    }
}

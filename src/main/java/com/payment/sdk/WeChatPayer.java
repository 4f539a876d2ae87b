/*
 * Starts a WeChat payment from compressed pay data. pay decodes the data as JSON and acts only
 * when sdkId ends with NATIVESDK. If the nested body JSON carries retcode, its retmsg is shown in
 * an error toast. Otherwise seven body fields are copied into a PayReq and sent through the API
 * client built in the constructor.
 */
package com.payment.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeChatPayer {
    private Context context;
    private IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口
    private String payInfo; // 支付信息

    /**
     * 微信支付
     *
     * @param appId   微信开放平台的appid
     */
    public WeChatPayer(Context context, String payInfo, String appId) {
        this.context = context;
        this.payInfo = payInfo;
        // appId only binds the API client; the request's own appId is read from the pay data.
        api = WXAPIFactory.createWXAPI(this.context, appId);
    }

    /**
     * 支付方法
     */
    public void pay() {
        String decompressInfo = GzipUtil.decompress(payInfo);

        try {
            // A failed decode, malformed JSON or a missing key all land in the catch below, which
            // shows the exception message as a toast. Pay data whose sdkId does not end with
            // NATIVESDK is ignored with no message.
            JSONObject json = new JSONObject(decompressInfo);
            // 条件判断，sdkId是否以”NATIVESDK”结尾
            if (json.getString("sdkId").endsWith("NATIVESDK")) {
                // body里面是JSON格式的支付参数
                String body = json.getString("body");
                JSONObject bodyJson = new JSONObject(body);
                // 条件判断，bodyJson里面不包含”retcode”时发起支付
                if (!bodyJson.has("retcode")) {
                    // PayReq 是微信支付的请求参数类，包括商户的appid，商户号，预支付交易会话ID等等
                    final PayReq request = new PayReq();
                    request.appId = bodyJson.getString("appid");
                    request.partnerId = bodyJson.getString("partnerid");
                    request.prepayId = bodyJson.getString("prepayid");
                    request.nonceStr = bodyJson.getString("noncestr");
                    request.timeStamp = bodyJson.getString("timestamp");
                    request.packageValue = bodyJson.getString("package");
                    request.sign = bodyJson.getString("sign");
                    request.extData = "app data"; // optional

                    api.sendReq(request);
                } else {
                    Log.d("PAY_GET", "返回错误" + bodyJson.getString("retmsg"));
                    VdsAgent.showToast(Toast.makeText(context, "异常" + bodyJson.getString("retmsg"), Toast.LENGTH_SHORT));
                }
            }

        } catch (Exception e) {
            VdsAgent.showToast(Toast.makeText(context, "异常：" + e.getMessage(),
                    Toast.LENGTH_SHORT));
        }
    }

}

/*
 * Builds two Volley GsonRequest objects and returns them unsent, so the caller has to send each
 * one. One posts an order id, amount and currency code as JSON and parses the reply into
 * PayParams.AsiaPayAppEntity. The other fetches the currency list with a GET.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.AsiaPayCurrencyRequest;
import com.zennero.travel.model.response.AsiaPayCurrencyResponse;

public class AsiaPayApi {

    /**
     * Copies the three order values into an AsiaPayCurrencyRequest and serialises it with toJson.
     * It then posts the JSON with the shared JSON headers to the URL that the ApiUrl singleton
     * returns.
     */
    public  static GsonRequest asiaPayToPay(String orderId,String orderAmount,String currCode,Response.Listener<PayParams.AsiaPayAppEntity> listener,
                                            Response.ErrorListener errorListener) {
        final AsiaPayCurrencyRequest request = new AsiaPayCurrencyRequest();
        request.setCurrCode(currCode);
        request.setOrderAmount(orderAmount);
        request.setOrderId(orderId);
        final String url = ApiUrl.getInstance().getAsiaPayTopay();
        return new GsonRequest<>(Request.Method.POST, url, PayParams.AsiaPayAppEntity.class,
                request.toJson(),ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest getAsiaPayCurrency(Response.Listener<AsiaPayCurrencyResponse> listener,
                                                 Response.ErrorListener errorListener) {
        // A GET carries no body, so this uses the GsonRequest constructor that takes no JSON
        // string. The URL is read straight from the asiaPayCurrency field rather than through a
        // getter.
        return new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().asiaPayCurrency,
                AsiaPayCurrencyResponse.class, ApiHelper.getJsonHeaders(), listener, errorListener);
    }

}

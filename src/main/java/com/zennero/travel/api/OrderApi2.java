/*
 * Builds unsent Volley requests for orders: details, payment verification, open orders, the order
 * list, to-pay details, deletion, pre-authorisation, hotel cashback config and a service detail.
 * Order and to-pay details go through buildOrderDetailRequest, which picks the generic reply type
 * from the order id. Gson can then fill the product fields with the matching hotel, flight, top-up
 * or Brb classes. Every other method posts its request model's JSON, except the cashback call,
 * which is a GET with no body.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.BrbServiceDetailRequest;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderIdList;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.BrbOrderDetailMajorProduct;
import com.zennero.travel.model.response.BrbServiceDetailResponse;
import com.zennero.travel.model.response.DeleteOrderResp;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.IPayLinksPreAuthResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMinorProduct;

import java.lang.reflect.Type;
import java.util.Map;

public class OrderApi2 {

    /**
     * Shares buildOrderDetailRequest with getToPayDetail, and only the URL differs. The id serves
     * here only to choose the reply type, and the body is the request's own JSON.
     */
    public static GsonRequest getOrderDetail(String id, OrderDetailRequest request,
                                             Response.Listener<OrderDetailResponse> listener,
                                             Response.ErrorListener errorListener) {
        return buildOrderDetailRequest(ApiUrl.getInstance().getOrderDetailUrl(), id, request,
                ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * The reply is parsed as the generic ResponseModel, so the listener gets only its common
     * fields.
     */
    public static GsonRequest payVerify(OrderDetailRequest request,
                                        Response.Listener<ResponseModel> listener,
                                        Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getPayVerifyUrl(),
                ResponseModel.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Unlike getOrderDetail, this passes the plain OrderDetailResponse class. Gson therefore gets
     * no type arguments for the product fields.
     */
    public static GsonRequest getOpenOrderDetail(OrderDetailRequest request,
                                                 Response.Listener<OrderDetailResponse> listener,
                                                 Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getOpenOrderDetailUrl(),
                OrderDetailResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest getOrderList2(OrderListRequest request,
                                            Response.Listener<OrderListResponse> listener,
                                            Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getOrderList(),
                OrderListResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * Same typed reply selection as getOrderDetail, but aimed at the to-pay URL.
     */
    public static GsonRequest getToPayDetail(String id, OrderDetailRequest request,
                                             Response.Listener<OrderDetailResponse> listener,
                                             Response.ErrorListener errorListener) {
        return buildOrderDetailRequest(ApiUrl.getInstance().getToPayUrl(), id, request,
                ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    /**
     * The id is tested against DictionaryUtils in a fixed order (hotel, flights, supplement, Brb),
     * and the first match wins. The top-up and Brb types reuse the flight minor product.
     */
    private static GsonRequest buildOrderDetailRequest(String url, String id, OrderDetailRequest request,
                                                       Map headers, Response.Listener<OrderDetailResponse> listener,
                                                       Response.ErrorListener errorListener) {
        final Type type;
        if (DictionaryUtils.isHotelDefault(id)) {
            // An anonymous TypeToken subclass is needed because generic type arguments are erased
            // at runtime, and the subclass keeps them for Gson.
            type = new TypeToken<OrderDetailResponse<HotelDetailMajorProduct, HotelDetailMinorProduct>>() {}.getType();
        } else if (DictionaryUtils.isFlightsDefault(id)) {
            type = new TypeToken<OrderDetailResponse<FlightDetailMajorProduct, FlightDetailMinorProduct>>() {}.getType();
        } else if (DictionaryUtils.isSupplement(id)) {
            type = new TypeToken<OrderDetailResponse<TopupDetailMajorProduct, FlightDetailMinorProduct>>() {}.getType();
        } else if (DictionaryUtils.isBrb(id)) {
            type = new TypeToken<OrderDetailResponse<BrbOrderDetailMajorProduct, FlightDetailMinorProduct>>() {}.getType();
        } else {
            // An id that matches none of the four checks passes a null type to GsonRequest.
            type = null;
        }
        return new GsonRequest<>(Request.Method.POST, url, type,
                request.toJson(), headers, listener, errorListener);
    }

    public static GsonRequest deleteOrders(Response.Listener<DeleteOrderResp> listener, Response.ErrorListener errorListener,
                                           String ... orderIds) {
        // The varargs ids are copied one by one into orderList, duplicates included. With no ids,
        // the body holds an empty list.
        final OrderIdList orderIdList = new OrderIdList();
        for (String orderId : orderIds) {
            orderIdList.orderList.add(orderId);
        }
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getOrderDeleteUrl(), DeleteOrderResp.class,
                orderIdList.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest iPayLinksPreAuth(IPayLinksPreAuthRequest request, Response.Listener<IPayLinksPreAuthResponse> listener,
                                               Response.ErrorListener errorListener) {
        // The caller builds the pre-authorisation body, and it is posted as is.
        final String url = ApiUrl.getInstance().getiPaylinksPreAuthUrl();
        return new GsonRequest<>(Request.Method.POST, url, IPayLinksPreAuthResponse.class, request.toJson(),
                ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest getHotelCashbackConfig(Response.Listener<HotelCashbackConfigResponse> listener,
                                                     Response.ErrorListener errorListener) {
        final String url = ApiUrl.getInstance().getHotelCashbackUrl();
        // A GET with no body, so the constructor without a JSON string is used.
        return new GsonRequest<>(Request.Method.GET, url,
                HotelCashbackConfigResponse.class, ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest getBrbServiceDetail2(BrbServiceDetailRequest request,
                                                   Response.Listener<BrbServiceDetailResponse> listener,
                                                   Response.ErrorListener errorListener) {
        // Posts a caller-built request and parses the reply into BrbServiceDetailResponse.
        final String url = ApiUrl.getInstance().getBrbServiceDetail();
        return new GsonRequest<>(Request.Method.POST, url, BrbServiceDetailResponse.class, request.toJson(),
                ApiHelper.getJsonHeaders(), listener, errorListener);
    }
}

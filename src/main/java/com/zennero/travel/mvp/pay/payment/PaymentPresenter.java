/*
 * Mediates between the payment screen and PaymentApi. Each request method calls the matching API
 * method and maps its success and failure onto specific View2 callbacks, while the tracking
 * methods pass straight through to analytics. pollOrderStatus fetches order detail again and again
 * on a Handler until the order reaches a paid or cancelled state or a 30 s window closes. It keeps
 * its start time and its self-reposting Runnable in fields. hasCommission checks a loaded response
 * for any card with a positive commission rate.
 */
package com.zennero.travel.mvp.pay.payment;

import android.os.Handler;

import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.CheckOrderStatusRequest;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.IPayLinksPreAuthResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.TopupDetailMajorProduct;

public class PaymentPresenter {
    /**
     * Length of the polling window in ms. It is measured from the call to pollOrderStatus, not
     * from each request.
     */
    private final long timeoutMillis = 30000;

    private PaymentApi api;

    private PaymentContract.View2 view;

    /**
     * The view is held for the presenter's whole lifetime and receives every callback below.
     */
    public PaymentPresenter(PaymentContract.View2 view) {
        this.view = view;
        api = new PaymentApi();
    }

    public void fetchToPayDetail(String orderType, final OrderDetailRequest request) {
        api.fetchToPayDetail(orderType, request, new ResultCallback<OrderDetailResponse>() {
            @Override
            public void onResult(OrderDetailResponse result) {
                view.onOrderDetailLoaded(result);
            }

            @Override
            public void onStart() {
                view.onOrderDetailFailed();
            }
        });
    }

    public void trackSubmit(String orderId, String amount) {
        api.trackSubmitPayment(orderId, amount);
    }

    public void trackFinish(String orderId, String amount) {
        api.trackFinishPayment(orderId, amount);
    }

    /**
     * On failure the user is sent home to the orders list instead of seeing an error. On success
     * the result goes to onCheckOrderStatus, the same method polling calls when it finds a paid
     * status.
     */
    public void fetchOrderDetail(String orderType, final OrderDetailRequest request) {
        api.fetchOrderDetail(orderType, request, new ResultCallback<OrderDetailResponse>() {
            @Override
            public void onResult(OrderDetailResponse result) {
                view.onCheckOrderStatus(result);
            }

            @Override
            public void onStart() {
                view.goHomeAndShowOrders();
            }
        });
    }

    /**
     * Any failure, including the two-minute timeout set in PaymentApi, leads to the pay error
     * dialog.
     */
    public void verifyPayment(final OrderDetailRequest request) {
        api.verifyPayment(request, new ResultCallback<ResponseModel>() {
            @Override
            public void onResult(ResponseModel result) {
                view.onPayStatusResponse(result);
            }

            @Override
            public void onStart() {
                view.showPayErrorDialog();
            }
        });
    }

    /**
     * Success hands the raw ResponseModel to onPayResultCode, while failure only asks the view to
     * log it.
     */
    public void checkOrderStatus(CheckOrderStatusRequest request) {
        api.checkOrderStatus(request, new ResultCallback<ResponseModel>() {
            @Override
            public void onResult(ResponseModel result) {
                view.onPayResultCode(result);
            }

            @Override
            public void onStart() {
                view.logCheckOrderStatusFail();
            }
        });
    }

    /**
     * A null request returns at once without any view callback, so the screen gets neither a
     * success nor a failure.
     */
    public void preAuth(IPayLinksPreAuthRequest request) {
        if (request == null) return;
        api.preAuth(request, new ResultCallback<IPayLinksPreAuthResponse>() {
            @Override
            public void onResult(IPayLinksPreAuthResponse result) {
                int resultCode = result.getResultCode();
                // Codes 200, 201, 202, 204, 205, 206 and 207 count as accepted. 203 and any other
                // code, for example 500, go to onPreAuthFailed along with the response.
                if (resultCode == 200 || resultCode == 201 || resultCode == 202 || resultCode == 204 || resultCode == 205 || resultCode == 206 || resultCode == 207) {
                    view.onPreAuthResponse(result);
                } else {
                    view.onPreAuthFailed(result);
                }
                // Logged after dispatch for both accepted and refused codes. Here "success" means
                // the request completed, not that the result code was accepted.
                LogUtil.error("pre_auth", "success," + result.toJson());
            }

            @Override
            public void onStart() {
                LogUtil.error("pre_auth", "fail");
                // A network or server failure passes null, so onPreAuthFailed must handle a null
                // response.
                view.onPreAuthFailed((IPayLinksPreAuthResponse) null);
            }
        });
    }

    /**
     * Set at the start of each pollOrderStatus call; every retry decision measures elapsed time
     * from it.
     */
    private long startTime;

    /**
     * Held in a field so the runnable can repost itself. Because reposts read this field, calling
     * pollOrderStatus again swaps in the runnable that any running chain will post next.
     */
    private Runnable pollRunnable;

    /**
     * handler must be non-null, because the final post in this method dereferences it; the null
     * checks inside only govern retries.
     */
    public void pollOrderStatus(final String orderType, final String orderId, final Handler handler) {
        startTime = System.currentTimeMillis();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (api == null || view == null)
                    return;
                // Each tick sends a fresh request for the same order id, using fetchOrderDetail's
                // default timeout.
                api.fetchOrderDetail(orderType, new OrderDetailRequest(orderId), new ResultCallback<OrderDetailResponse>() {
                    @Override
                    public void onResult(OrderDetailResponse response) {
                        // The status defaults to the main order status, or to an empty string when
                        // there is no result. An empty string matches none of the states below, so
                        // it leads to a retry.
                        String orderStatus;
                        if (response != null && response.getResult() != null) {
                            orderStatus = response.getResult().getMainOrderStatus();
                        } else {
                            orderStatus = "";
                        }
                        // For SUPPLEMENT orders the output status wins when it is present.
                        // Otherwise a top-up major product supplies its own status, and if neither
                        // applies the main status is kept. For example, a null output status with
                        // a top-up product whose status is PAID yields PAID.
                        if ("SUPPLEMENT".equals(orderType)) {
                            if (response != null && response.getResult() != null) {
                                if (response.getResult().getMainOrderOutputStatus() != null) {
                                    orderStatus = response.getResult().getMainOrderOutputStatus();
                                } else if (response.getResult().getMajorProduct() != null && response.getResult().getMajorProduct() instanceof TopupDetailMajorProduct) {
                                    orderStatus = ((TopupDetailMajorProduct) response.getResult().getMajorProduct()).getOrderStatus();
                                }
                            } else {
                                orderStatus = "";
                            }
                        }

                        // For BRB orders the meta order status replaces whatever was derived
                        // above, even when it is null. A null status matches no branch below and
                        // ends in a retry or a timeout.
                        if ("BRB".equals(orderType) && response != null && response.getResult() != null) {
                            orderStatus = response.getResult().getMetaOrderStatus();
                        }
                        // Any of these six states ends polling and passes on the order detail. The
                        // comparisons are exact and case-sensitive.
                        if (orderStatus != null &&
                                (orderStatus.equals("TICKETING")
                                        || orderStatus.equals("ORDER_PAID")
                                        || orderStatus.equals("PAID_SUCCESS")
                                        || orderStatus.equals("PENDING")
                                        || orderStatus.equals("SUCCESS")
                                        || orderStatus.equals("PAID"))) {
                            //购买成功
                            view.onCheckOrderStatus(response);
                        } else if (orderStatus != null && orderStatus.equals("CANCELLED")) {
                            // A cancelled order is reported through onPreAuthResponse with a built
                            // response whose result code is 206. Since preAuth also accepts 206,
                            // the view sees both cases through the same callback and code.
                            IPayLinksPreAuthResponse failedResponse = new IPayLinksPreAuthResponse();
                            failedResponse.setResultCode(206);
                            view.onPreAuthResponse(failedResponse);
                        } else if (System.currentTimeMillis() - startTime < timeoutMillis && handler != null) {
                            //30秒内每2秒轮询一次
                            handler.postDelayed(pollRunnable, 1000 * 2);
                        } else {
                            // Reached once 30,000 ms have passed since polling started, or when
                            // handler is null. For example, an answer at 29 s elapsed schedules
                            // one more poll, while an answer at 31 s ends here. Each retry is
                            // scheduled only after the previous answer arrives, so request time
                            // adds to the 2 s gap.
                            view.onPreAuthCancelled();
                        }
                    }

                    @Override
                    public void onStart() {
                        // A failed request is retried under the same window rule. Errors alone
                        // never stop polling early; after the window closes they end it through
                        // onPreAuthCancelled.
                        if (System.currentTimeMillis() - startTime < timeoutMillis && handler != null) {
                            handler.postDelayed(pollRunnable, 1000 * 2);
                        } else {
                            view.onPreAuthCancelled();
                        }
                    }
                });
            }
        };
        // Even with a delay of 0, the first tick is queued on the handler and runs on its thread
        // instead of inline.
        handler.postDelayed(pollRunnable, 0);
    }

    /**
     * Returns true as soon as one card entity's commission rate parses above 0. It returns false
     * when any link from the response down to the card list is null or the list is empty. For
     * example, rates "0" then "1.5" return true at the second entity.
     */
    public boolean hasCommission(OrderDetailResponse response) {
        boolean hasCommission = false;
        if (response != null && response.getResult() != null && response.getResult().getPayParams() != null && response.getResult().getPayParams().getIpaylinks() != null && response.getResult().getPayParams().getIpaylinks().getCardListEntities() != null) {
            for (PayParams.Ipaylinks.CardListEntity entity : response.getResult().getPayParams().getIpaylinks().getCardListEntities()) {
                if (NumberFormatUtil.parseDouble(entity.getCommissionRate()) > 0) {
                    hasCommission = true;
                    break;
                }
            }
        }
        return hasCommission;
    }
}

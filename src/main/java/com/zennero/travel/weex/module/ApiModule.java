/*
 * Exposes backend calls to Weex scripts and turns each reply into a map that the script receives
 * through its JSCallback. Apart from weexUploadImage, each method passes its params string to an
 * API builder together with two listeners. The success listener returns the raw response text
 * under "result" with status 200, and the error listener goes through reportError. The carnival
 * and bookkeeper methods pass the built request to ApiHelper.sendRequest along with this module,
 * while the refund methods call RefundApi directly. weexUploadImage instead fills in an upload URL
 * and delegates to FileUploadTask.
 */
package com.zennero.travel.weex.module;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BookkeeperApi;
import com.zennero.travel.api.CarnivalApi;
import com.zennero.travel.api.RefundApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.weex.ImageUpload;
import com.zennero.travel.util.FileUploadTask;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class ApiModule extends WXModule {

    private static final String TAG = "ApiModule";

    /**
     * params is passed through unchanged, and the reply reaches the script as an unparsed string,
     * so the script does its own JSON parsing.
     */
    @JSMethod
    public void carnivalJoinGame(String params, final JSCallback callback) {
        ApiHelper.sendRequest(CarnivalApi.joinCarnivalGame(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Status 200 is set here whatever 2xx code the server sent, since Volley calls
                // this listener only for a successful reply.
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        }), this);
    }

    /**
     * Same request-and-callback shape as carnivalJoinGame; only the CarnivalApi builder differs.
     */
    @JSMethod
    public void carnivalGameConfirm(String params, final JSCallback callback) {
        ApiHelper.sendRequest(CarnivalApi.confirmCarnivalGame(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        }), this);
    }

    /**
     * Mirrors carnivalJoinGame with the queryCarnivalRecord builder; the script gets the reply as
     * raw text.
     */
    @JSMethod
    public void carnivalQueryRecord(String params, final JSCallback callback) {
        ApiHelper.sendRequest(CarnivalApi.queryCarnivalRecord(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        }), this);
    }

    /**
     * Uses BookkeeperApi instead of CarnivalApi but goes through ApiHelper.sendRequest in the same
     * way, with this module as the second argument.
     */
    @JSMethod
    public void bookkeeperGetTransactions(String params, final JSCallback callback) {
        ApiHelper.sendRequest(BookkeeperApi.getBookkeeperTransactions(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        }), this);
    }

    @JSMethod
    public void weexRefundQuerySubOrder(String params, final JSCallback callback) {
        // Here the RefundApi call takes the listeners directly, and its result is not passed to
        // ApiHelper.sendRequest, unlike the carnival and bookkeeper calls.
        RefundApi.querySubOrder(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    /**
     * Same refund pattern: params go to RefundApi.submitTicket, and both outcomes come back
     * through the one callback.
     */
    @JSMethod
    public void weexRefundSubmitTicket(String params, final JSCallback callback) {
        RefundApi.submitTicket(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    // status 800 is reported when the error carries no network response
    private void reportError(final JSCallback callback,VolleyError error){
        // Failure maps carry only "status", with no "result" key, so a script must check status
        // before it reads result.
        if (error.networkResponse != null) {
            Map<String, Object> map = new HashMap<>();
            LogUtil.debug(TAG, "onErrorResponse: " + error.getLocalizedMessage());
            map.put("status", error.networkResponse.statusCode);
            callback.invoke(map);
        } else {
            Map<String, Object> map = new HashMap<>();
            LogUtil.debug(TAG, "onErrorResponse: " + error.getLocalizedMessage());
            // 800 is not an HTTP status, so scripts can tell a failure without any server reply
            // apart from an HTTP error reply.
            map.put("status", 800);
            callback.invoke(map);
        }
    }

    /**
     * Forwards params to RefundApi.confirmFee; replies and failures are shaped exactly as in
     * weexRefundQuerySubOrder.
     */
    @JSMethod
    public void weexRefundConfirmFee(String params, final JSCallback callback) {
        RefundApi.confirmFee(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    /**
     * Forwards params to RefundApi.cancelTicket with the shared success map and reportError
     * handling.
     */
    @JSMethod
    public void weexRefundCancelTicket(String params, final JSCallback callback) {
        RefundApi.cancelTicket(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    /**
     * Forwards params to RefundApi.queryTicketList; the list arrives as raw response text under
     * "result".
     */
    @JSMethod
    public void weexRefundQueryTicketList(String params, final JSCallback callback) {
        RefundApi.queryTicketList(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    /**
     * Forwards params to RefundApi.queryTicketDetail, answering in the same way as the other
     * refund calls.
     */
    @JSMethod
    public void weexRefundQueryTicketDetail(String params, final JSCallback callback) {
        RefundApi.queryTicketDetail(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }

    @JSMethod
    public void weexUploadImage(String params, final JSCallback callback) {
        // params must be a JSON object that Gson can map onto ImageUpload, which supplies the file
        // name, path, id and extension.
        Gson gson = new Gson();
        ImageUpload from = gson.fromJson(params, ImageUpload.class);
        String imageName = from.getFileNameWithoutExtension();
        String imagePath = from.getFilePath();
        String id = from.getId();
        // The upload URL is a template with {fileName} and {fileType} placeholders. For a file
        // named photo with extension jpg, every occurrence is replaced by "photo" and "jpg".
        String postString = ApiUrl.getInstance().getRefundUploadPictureUrl();
        postString = postString.replace("{fileName}", imageName);
        postString = postString.replace("{fileType}", from.getExtensionName());
        // The callback is handed to FileUploadTask, and this method never invokes it itself.
        new FileUploadTask(imageName, imagePath, id, postString, callback).execute();
    }

    @JSMethod
    public void weexRefundDeletePictureAttachments(String params, final JSCallback callback) {
        // Forwards params to RefundApi.deletePictureAttachments and answers with the same result
        // and status maps as the other refund calls.
        RefundApi.deletePictureAttachments(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", response);
                map.put("status", 200);
                callback.invoke(map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(callback, error);
            }
        });
    }
}

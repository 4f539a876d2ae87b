/*
 * Serves as the AI recommendation model: it fetches recommended flight cards and nearby cards
 * through the recommendation API, keyed by a session id kept in a static display bundle, and hands
 * them to the presenter's callbacks. Pending or failed replies are retried every 3 seconds on one
 * shared Handler, and nearby cards are merged into the main lists or delivered on their own,
 * depending on which reply arrives first. Favor toggling and like/dislike attitudes are sent
 * through their APIs along with event logs. buildDisplayBundle must run before loadCards or
 * loadNearbyCards, or they send a null session id, and release stops the retry loops.
 */
package com.zennero.travel.mvp.aiRecommend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.AiRecommendApi;
import com.zennero.travel.api.EventLogApi;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.AiRecommendResp;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.DateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiRecommendModelImpl extends BaseModel implements AiRecommendContract.AiRecommendModel {

    /**
     * Shared by both retry loops and created lazily on the thread that handles the first retrying
     * reply; release drops it and the next retry makes a new one.
     */
    private Handler retryHandler;
    private Runnable retryRunnable;
    /**
     * Spent only by non-202 replies and never reset. Starting at 3, four failing replies in a row
     * go 3 to 2, 2 to 1 and 1 to 0 with a retry each, and the fourth reaches onLoadFailed.
     */
    private int retryCount = 3;
    private AiRecommendResultWrapper cardWrapper;
    private List<AiRecommendResultWrapper.AiCardData> cardList;
    /**
     * Filled from a second getCardData call and given the same nearby cards as cardList; the two
     * are passed to onDualCardsLoaded as the card data and the list data.
     */
    private List<AiRecommendResultWrapper.AiCardData> cardListCopy;
    private Runnable nearbyRetryRunnable;
    private AiRecommendResultWrapper nearbyWrapper;
    /**
     * Static, so every instance reads the session id and dates from the most recent
     * buildDisplayBundle call.
     */
    private static Bundle displayBundle;
    private int nearbyRetryCount = 3;
    /**
     * Kept only so release can cancel the GIF download.
     */
    private SimpleTarget gifTarget;
    /**
     * Set by release so that a loadCards or loadNearbyCards reply arriving afterwards does not queue another retry.
     */
    private boolean released;
    /**
     * Removing all callbacks and messages with a null token drops the pending card retry and the
     * pending nearby retry at once.
     */
    @Override
    public void release() {
        released = true;
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler = null;
        }
        if (gifTarget != null) {
            Glide.clear(gifTarget);
        }
    }

    @Override
    public void loadGif(Context context, SimpleTarget<File> gifTarget) {
        this.gifTarget = gifTarget;
        if (gifTarget == null || context == null) {
            return;
        }
        Glide.with(context)
                .load(ApiUrl.getInstance().getAiRecommendGifUrl())
                .downloadOnly(gifTarget);
    }

    @Override
    public String getTripDateText(Bundle displayBundle) {
        if (!TextUtils.isEmpty(displayBundle.getString("goDate"))) {
            String ret = displayBundle.getString("goDate");
            if (!TextUtils.isEmpty(displayBundle.getString("backDate"))) {
                ret += " - " + displayBundle.getString("backDate");
            }
            return ret;
        }
        return null;
    }

    /**
     * Search item 0 supplies the outbound date and item 1 the return date, the latter only for
     * round trips; both are formatted yyyy-MM-dd and left out when the item is null.
     */
    public static Map<String, String> buildSearchParams(String sessionId, SearchData searchData) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        if (searchData.getSearchItem(0) != null) {
            params.put("goDate", searchData.getSearchItem(0).getDay("yyyy-MM-dd"));
        }
        if (searchData.isRoundTrip() && searchData.getSearchItem(1) != null) {
            params.put("backDate", searchData.getSearchItem(1).getDay("yyyy-MM-dd"));
        }
        return params;
    }

    /**
     * Replaces the shared static bundle, so it affects every instance's getSessionId.
     */
    public static Bundle buildDisplayBundle(Map map) {
        displayBundle = new Bundle();
        displayBundle.putString("sessionId", "" + map.get("sessionId"));
        String goDateStr = "";
        if (map.get("goDate") != null) {
            try {
                // Reformats the date using the app's ai_date_format resource from the current
                // activity; any exception, including one raised when no activity is current,
                // leaves the text empty.
                goDateStr = DateUtils.formatDateString("" + map.get("goDate"), App.mCurrentActivity.getResources().getString(R.string.ai_date_format));
            } catch (Exception ignored) {
                goDateStr = "";
                ignored.printStackTrace();
            }
        }
        String backDateStr = "";
        if (map.get("backDate") != null) {
            try {
                backDateStr = DateUtils.formatDateString("" + map.get("backDate"), App.mCurrentActivity.getResources().getString(R.string.ai_date_format));
            } catch (Exception ignored) {
                backDateStr = "";
                ignored.printStackTrace();
            }
        }
        // Both keys are always written, as empty text when a date is absent or cannot be
        // formatted, so getTripDateText sees empty rather than missing values.
        displayBundle.putString("goDate", goDateStr);
        displayBundle.putString("backDate", backDateStr);
        return displayBundle;
    }

    @Override
    public String getSessionId() {
        if (displayBundle != null) {
            return displayBundle.getString("sessionId");
        }
        return null;
    }

    @Override
    public void loadCards(final AiRecommendContract.DualCardsCallback callback) {
        final String sessionId = getSessionId();
        AiRecommendApi.recommend(sessionId, MemberAccount.getGuid(), new Response.Listener<AiRecommendResp>() {
            @Override
            public void onResponse(AiRecommendResp response) {
                LogUtil.debug("response", response.toJson());
                Analytics.trackEvent("ai15_flights");
                if (response.getResultCode() == 200 && (response.getData().getPackageFlights() != null || response.getData().getFlightInfos() != null)) {
                    cardWrapper = new AiRecommendResultWrapper(response, getSessionId());
                    cardList = cardWrapper.getCardData();
                    cardListCopy = cardWrapper.getCardData();
                    LogUtil.debug("response", cardWrapper.toString());
                    // When the nearby reply came first, its cards are appended to both lists here;
                    // any exception is logged and the main cards are still delivered.
                    if (nearbyWrapper != null) {
                        try {
                            // Touching the list makes a null result from getCardData jump to the
                            // catch before anything is appended.
                            cardList.size();
                            List<AiRecommendResultWrapper.AiCardData> nearby = nearbyWrapper.getCardData(true);
                            cardList.addAll(nearby);
                            cardListCopy.addAll(nearby);
                        } catch (Exception ignored) {
                            LogUtil.debug("error", ignored.getMessage());
                        }
                    }
                    callback.onDualCardsLoaded(cardList, cardListCopy);
                } else if (response.getResultCode() == 202 || retryCount > 0) {
                    if (released) {
                        return;
                    }
                    // 202 means still processing and does not use up a retry
                    if (response.getResultCode() != 202) {
                        retryCount--;
                    }
                    // Created once and reused, so every retry passes the callback of the first
                    // loadCards call that scheduled one.
                    if (retryRunnable == null) {
                        retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                loadCards(callback);
                            }
                        };
                    }
                    if (retryHandler == null) {
                        retryHandler = new Handler();
                    }
                    LogUtil.debug("retry", "true");
                    // Removing before posting keeps at most one card retry pending however many
                    // replies arrive.
                    retryHandler.removeCallbacks(retryRunnable);
                    retryHandler.postDelayed(retryRunnable, 3000);
                    return;
                } else {
                    callback.onLoadFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.debug("error", "" + error.getLocalizedMessage());
                callback.onLoadFailed();
            }
        });
    }


    @Override
    public void loadNearbyCards(final AiRecommendContract.CardsCallback callback) {
        final String sessionId = getSessionId();
        AiRecommendApi.recommendNearby(sessionId, MemberAccount.getGuid(), new Response.Listener<AiRecommendResp>() {
            @Override
            public void onResponse(AiRecommendResp response) {
                LogUtil.debug("response_nearby", response.toJson());
                if (response.getResultCode() == 200 && (response.getData().getPackageFlights() != null || response.getData().getFlightInfos() != null)) {
                    nearbyWrapper = new AiRecommendResultWrapper(response, sessionId);
                    LogUtil.debug("response_nearby", nearbyWrapper.toString());
                    if (cardWrapper != null) {
                        try {
                            List<AiRecommendResultWrapper.AiCardData> nearby = nearbyWrapper.getCardData(true);
                            callback.onCardsLoaded(nearby);
                        } catch (Exception ignored) {
                            LogUtil.debug("error_nearby", ignored.getMessage());
                        }
                    }
                } else if (response.getResultCode() == 202 || nearbyRetryCount > 0) {
                    if (released) {
                        return;
                    }
                    if (response.getResultCode() != 202) {
                        nearbyRetryCount--;
                    }
                    // A 205 reply uses up one retry and then stops the nearby loop without posting
                    // another call.
                    if (response.getResultCode() == 205) {
                        return;
                    }
                    if (nearbyRetryRunnable == null) {
                        nearbyRetryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                loadNearbyCards(callback);
                            }
                        };
                    }
                    if (retryHandler == null) {
                        retryHandler = new Handler();
                    }
                    LogUtil.debug("retry_nearyby", "true");
                    // Uses its own runnable so clearing a pending nearby retry leaves a pending
                    // card retry on the same Handler untouched.
                    retryHandler.removeCallbacks(nearbyRetryRunnable);
                    retryHandler.postDelayed(nearbyRetryRunnable, 3000);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.debug("error_nearby", "" + error.getLocalizedMessage());
                callback.onLoadFailed();
            }
        });
    }

    @Override
    public void toggleFavor(AiRecommendResultWrapper.AiCardData card, final AiRecommendContract.FavorCallback callback) {
        if (card.isFavor()) {
            FavoritesRequest request = new FavoritesRequest();
            request.fsk = card.getFavorParam().getFsk();
            FavoritesApi.removeFavorites(request, new Response.Listener<ResponseModel>() {
                @Override
                public void onResponse(ResponseModel response) {
                    LogUtil.debug("dislike", response.toJson());
                    callback.onSuccess(false, response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    callback.onError(false);
                }
            });
        } else {
            FavoritesApi.addFavorite(card.getFavorParam(), new Response.Listener<ResponseModel>() {
                @Override
                public void onResponse(ResponseModel response) {
                    LogUtil.debug("addFavoriteFlights", response.toJson());
                    callback.onSuccess(true, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    callback.onError(true);
                }
            });
        }
        EventLogApi.sendEventLog("aiPick_clickCollect_mainCard", card.getRawMeasure());
    }

    @Override
    public void sendAttitude(AiRecommendResultWrapper.AiCardData card, AiRecommendResultWrapper.Attitude attitude, final AiRecommendContract.FavorCallback callback) {
        EventLogApi.sendEventLog("aiPick_clickLike_mainCard", card.getRawMeasure());
        AiRecommendApi.sendAttitude(card.getResultId(), card.getFsk()
                , attitude, new Response.Listener<ResponseModel>() {
                    @Override
                    public void onResponse(ResponseModel response) {
                        callback.onSuccess(false, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.debug("error", "" + error.getLocalizedMessage());
                        callback.onError(false);
                    }
                });
    }


}

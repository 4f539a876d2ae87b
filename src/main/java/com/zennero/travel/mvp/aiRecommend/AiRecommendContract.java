/*
 * Declares the interfaces for the AI recommendation screen: the view the fragment exposes, the
 * model that loads cards, favors and attitudes, and the callbacks through which the model reports
 * asynchronous results. Results always arrive through a callback, never as return values, so the
 * model methods must not be assumed to have finished when they return.
 */
package com.zennero.travel.mvp.aiRecommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalAdapter;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalListAdapter;

import java.io.File;
import java.util.List;

public interface AiRecommendContract {

    /**
     * Operations the screen offers for showing tabs, titles, trip dates, the empty state and the
     * card or list mode, plus the context objects the model needs.
     */
    interface AiRecommendView extends BaseView {

        Activity getActivity2();

        int getCardIndex(View view, AiRecommendResultWrapper.AiCardData cardData);

        void setPresenter(AiRecommendPresenter.PresenterCallback presenterCallback);

        void setAdapters(AiRecommendHorizontalAdapter cardAdapter, AiRecommendHorizontalListAdapter listAdapter);

        void showIndexTabs(String from, List<String> list);

        void setClickInterceptor(boolean isClickIntercepted);

        void setCurrentIndex(int index);

        void showTripDate(String tripDateText);

        void showTitle(String from);

        Context getContext();

        void showNoResult();

        ImageView getModeIcon();

        void showListBlock();

        boolean isCardMode();

        int getCurrentMode();
    }

    /**
     * The implementation below calls its callbacks from network replies; release cancels its
     * pending retries and clears the GIF download target, so it belongs at the end of the screen's
     * life.
     */
    interface AiRecommendModel {
        void release();

        void loadGif(Context context, SimpleTarget<File> gifTarget);

        String getTripDateText(Bundle displayBundle);

        String getSessionId();

        /**
         * Both lists reach onDualCardsLoaded in one call; in the implementation nearby cards are
         * appended to each when the nearby reply came back first.
         */
        void loadCards(DualCardsCallback callback);

        void loadNearbyCards(CardsCallback callback);

        void toggleFavor(AiRecommendResultWrapper.AiCardData cardData, FavorCallback callback);

        void sendAttitude(AiRecommendResultWrapper.AiCardData cardData,
                          AiRecommendResultWrapper.Attitude attitude,
                          AiRecommendContract.FavorCallback callback);
    }

    /**
     * Reports either both card lists together or one failure.
     */
    interface DualCardsCallback {
        void onLoadFailed();

        void onDualCardsLoaded(List<AiRecommendResultWrapper.AiCardData> cardData,
                               List<AiRecommendResultWrapper.AiCardData> listData);
    }

    interface CardsCallback {
        void onLoadFailed();

        void onCardsLoaded(List<AiRecommendResultWrapper.AiCardData> cardData);
    }

    /**
     * The boolean carries the favor state that was requested: true for an add and false for a
     * removal, and sendAttitude in the implementation always passes false.
     */
    interface FavorCallback {
        void onError(boolean favor);

        void onSuccess(boolean favor, ResponseModel responseModel);
    }
}

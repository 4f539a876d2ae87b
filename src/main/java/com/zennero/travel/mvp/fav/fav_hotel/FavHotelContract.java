/*
 * Declares the two roles for hotel favorites. The model fetches a FavoritesHotelResponse through a
 * ResultCallback. The view shows either that response or an error, and the isHotel flag tells it
 * which loading indicator to clear.
 */
package com.zennero.travel.mvp.fav.fav_hotel;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesHotelResponse;

public interface FavHotelContract {

    interface FavHotelModel {
        void fetchFavorites(FavoritesRequest request, ResultCallback<FavoritesHotelResponse> callback);
    }

    interface FavHotelView extends BaseView{
        void showFavorites(FavoritesHotelResponse response, boolean isHotel);
        void showError(boolean isHotel);
    }
}

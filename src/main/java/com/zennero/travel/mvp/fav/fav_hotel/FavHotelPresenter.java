/*
 * Connects a FavHotelModel to a FavHotelView. loadFavorites hands the request to the model and
 * turns each callback into a view call. It passes isHotel through unchanged, so the view clears
 * the same loading indicator that requestFavorites turned on.
 */
package com.zennero.travel.mvp.fav.fav_hotel;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesHotelResponse;

public class FavHotelPresenter{

    private FavHotelContract.FavHotelModel model;
    private FavHotelContract.FavHotelView view;

    public FavHotelPresenter(FavHotelContract.FavHotelModel model, FavHotelContract.FavHotelView view) {
        this.model = model;
        this.view = view;
    }


    public void loadFavorites(FavoritesRequest request, final boolean isHotel) {
        model.fetchFavorites(request, new ResultCallback<FavoritesHotelResponse>() {
            @Override
            public void onStart() {
                // The model's onStart callback goes to showError, so any outcome the model reports
                // through onStart ends with the no-network panel.
                view.showError(isHotel);
            }

            @Override
            public void onResult(FavoritesHotelResponse result) {
                view.showFavorites(result, isHotel);
            }
        });
    }
}

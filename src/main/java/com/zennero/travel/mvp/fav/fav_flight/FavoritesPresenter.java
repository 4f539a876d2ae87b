/*
 * Connects the fragment view to FavoritesModelImpl. Each requestFavorites call builds a fresh
 * FavoritesRequest, and its callback either forwards the response and the caller's showLoading and
 * showToast flags to showFavorites, or on failure (via onStart) tells the view to hide its loading
 * state.
 */
package com.zennero.travel.mvp.fav.fav_flight;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;

public class FavoritesPresenter {
    private FavoritesContract.View2 view;
    private FavoritesContract.Model model;

    public FavoritesPresenter(FavoritesContract.View2 view) {
        this.view = view;
        model = new FavoritesModelImpl();
    }

    public void requestFavorites(final boolean showLoading, final boolean showToast) {
        FavoritesRequest request = new FavoritesRequest();
        model.fetchFavorites(request, new ResultCallback<FavoritesFlightsResponse>() {
            @Override
            public void onResult(FavoritesFlightsResponse response) {
                view.showFavorites(response, showLoading, showToast);
            }

            // invoked when the request fails
            @Override
            public void onStart() {
                view.hideLoading();
            }
        });

    }

}

/*
 * Declares the two sides of the flight favorites screen: a model that fetches favorites
 * asynchronously into a callback, and a view that renders the response with loading and toast
 * flags.
 */
package com.zennero.travel.mvp.fav.fav_flight;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;

public interface FavoritesContract {
    interface Model {
        void fetchFavorites(FavoritesRequest request, ResultCallback<FavoritesFlightsResponse> callback);
    }

    interface View2 extends BaseView {// 契约view
        void showFavorites(FavoritesFlightsResponse response, boolean showLoading, boolean showToast);
    }
}

/*
 * Declares the two roles for removing a favorite. The model sends a FavoritesRequest and answers
 * with a ResponseModel through a ResultCallback. The view receives the server's answer in
 * onFavoriteRemoved.
 */
package com.zennero.travel.mvp.fav.fav_list;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.ResponseModel;

public interface FavListContract {

    interface FavListModel {
        void fetchFavorites(FavoritesRequest request, ResultCallback<ResponseModel> callback);
    }

    interface FavListView extends BaseView {
        void onFavoriteRemoved(ResponseModel response);
    }
}

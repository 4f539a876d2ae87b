/*
 * Pairs a favorite flight item with a float score. The field's null initializer is always
 * overwritten by the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.FavoritesFlightsResponse;

public class FavoriteFlightEvent {

    public FavoritesFlightsResponse.FavItem favItem = null;
    public float score;

    public FavoriteFlightEvent(FavoritesFlightsResponse.FavItem favItem, float score) {
        this.favItem = favItem;
        this.score = score;
    }
}

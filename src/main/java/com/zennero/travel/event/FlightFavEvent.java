/*
 * Event pairing a favorite flight item with an integer vertical position; both are set once
 * through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.FavoritesFlightsResponse;

/**
 * 收藏的航班及其在列表中的纵向位置
 */
public class FlightFavEvent {
    public FavoritesFlightsResponse.FavItem favItem;
    public int positionY;

    public FlightFavEvent(FavoritesFlightsResponse.FavItem favItem, int positionY) {
        this.favItem = favItem;
        this.positionY = positionY;
    }
}

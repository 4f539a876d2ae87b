/*
 * Pairs a favorite hotel item with one of its hotel entries and a float score. Only the hotel
 * reference is final, so the item and the score can still be reassigned.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.FavoritesHotelResponse;

public class FavoriteHotelEvent {

    public FavoritesHotelResponse.FavItem favItem = null;
    public final FavoritesHotelResponse.FavItem.HotelsEntity hotel;
    public float score;

    public FavoriteHotelEvent(FavoritesHotelResponse.FavItem favItem, FavoritesHotelResponse.FavItem.HotelsEntity hotel, float score) {
        this.favItem = favItem;
        this.hotel = hotel;
        this.score = score;
    }
}

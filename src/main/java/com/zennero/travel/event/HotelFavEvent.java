/*
 * Event carrying a favorite hotel item, one of its hotel entities and a vertical position, all set
 * through the single constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.FavoritesHotelResponse;

/**
 * 收藏的酒店及其在列表中的纵向位置
 */
public class HotelFavEvent {
    public FavoritesHotelResponse.FavItem favItem;
    public FavoritesHotelResponse.FavItem.HotelsEntity hotelsEntity;
    public int positionY;

    public HotelFavEvent(FavoritesHotelResponse.FavItem favItem, FavoritesHotelResponse.FavItem.HotelsEntity hotelsEntity, int positionY) {
        this.favItem = favItem;
        this.hotelsEntity = hotelsEntity;
        this.positionY = positionY;
    }
}

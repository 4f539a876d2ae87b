package com.zennero.travel.event;


public class HotelFavEvent {
    public String favItem;
    public String hotelsEntity;
    public int positionY;

}

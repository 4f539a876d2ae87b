/*
 * Event carrying a city together with a search-mode flag, a type, a source and a highlight flag. A
 * receiver can mark the event consumed, so receivers that run after it can tell it was already
 * handled.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * 城市选择：type 为出发(1)/到达(-1)或页面类型，source 为来源（6 定位、7 热门、8 搜索列表），
 * consumed 由已处理的接收者置为 true
 */
public class CitySelectEvent2 {
    public City city;
    public boolean isSearchMode;
    public int type;
    public int source;
    public boolean noHighlight;
    /**
     * Starts false; neither constructor sets it.
     */
    public boolean consumed;

    public CitySelectEvent2(City city, boolean isSearchMode, int type, int source, boolean noHighlight) {
        this.city = city;
        this.isSearchMode = isSearchMode;
        this.type = type;
        this.source = source;
        this.noHighlight = noHighlight;
    }

    /**
     * Leaves noHighlight false.
     */
    public CitySelectEvent2(City city, boolean isSearchMode, int type, int source) {
        this(city, isSearchMode, type, source, false);
    }
}

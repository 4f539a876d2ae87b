/*
 * Carries a city choice from one of two sources, together with selected and expanded flags. The
 * ready flag records which constructor was used.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;
import com.zennero.travel.model.response.When2goCityResponse;

public class When2goCityEvent {

    public City city;
    public When2goCityResponse.ResultBean.CityBean cityBean;
    public boolean selected;
    public boolean expanded;
    public boolean ready;

    /**
     * Built from a response CityBean. Here city stays null and ready stays false.
     */
    public When2goCityEvent(When2goCityResponse.ResultBean.CityBean city, boolean selected, boolean expanded) {
        this.cityBean = city;
        this.selected = selected;
        this.expanded = expanded;
    }

    /**
     * Built from a City model. Here ready becomes true and cityBean stays null, so receivers can
     * branch on ready.
     */
    public When2goCityEvent(boolean selected, City city, boolean expanded) {
        this.selected = selected;
        this.city = city;
        this.ready = true;
        this.expanded = expanded;
    }
}

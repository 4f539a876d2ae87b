package com.zennero.travel.event;


public class FilterChangeEvent {
    public String filter;

}

/*
 * Carries one search keyword string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class SearchKeywordEvent {

    public String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}

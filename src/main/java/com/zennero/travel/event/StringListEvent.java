/*
 * Carries a list of strings, held by reference, so later changes to it show through.
 */
package com.zennero.travel.event;

import java.util.List;

public class StringListEvent {

    public List<String> items;

    public StringListEvent(List<String> i) {
        items = i;
    }
}

/*
 * Base for list entries that return their display text for a requested language.
 */
package com.zennero.travel.model;

public abstract class ListItem {

    public abstract String getText(String language);
}

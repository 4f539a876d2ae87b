/*
 * Carries an enabled flag, a label and an integer range, which default to false, null and zero.
 */
package com.zennero.travel.event;

public class FilterEvent {

    public boolean enabled;
    public String label;
    public int minValue;
    public int maxValue;
}

/*
 * Carries two integers, first and second. The class gives them no fixed meaning.
 */
package com.zennero.travel.event;

public class SizeEvent {

    public int first;
    public int second;

    public SizeEvent(int f, int s) {
        first = f;
        second = s;
    }
}

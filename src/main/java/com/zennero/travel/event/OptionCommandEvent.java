/*
 * Event carrying one command string in a public field; it has no constructor.
 */
package com.zennero.travel.event;

public class OptionCommandEvent {
    public String command;
}

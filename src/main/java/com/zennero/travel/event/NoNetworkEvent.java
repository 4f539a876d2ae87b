/*
 * Empty marker event without payload; subscribers react to its class.
 */
package com.zennero.travel.event;

public class NoNetworkEvent {
}

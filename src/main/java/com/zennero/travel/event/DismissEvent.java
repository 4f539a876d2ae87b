/*
 * Carries no data. Its type alone tells receivers to dismiss something.
 */
package com.zennero.travel.event;

public class DismissEvent {
}

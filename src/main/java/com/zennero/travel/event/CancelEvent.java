/*
 * Carries no data. Its type alone tells receivers that a cancel happened.
 */
package com.zennero.travel.event;

public class CancelEvent {
}

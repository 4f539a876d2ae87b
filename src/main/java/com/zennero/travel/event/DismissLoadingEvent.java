/*
 * Carries no data. Its type alone tells receivers to hide a loading indicator.
 */
package com.zennero.travel.event;

public class DismissLoadingEvent {
}

/*
 * Carries no data. Its type alone tells receivers to refresh user data.
 */
package com.zennero.travel.event;

public class RefreshUserEvent {
}

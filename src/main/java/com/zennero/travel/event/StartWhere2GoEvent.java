/*
 * Empty marker event that carries no data; only its class matters.
 */
package com.zennero.travel.event;

public class StartWhere2GoEvent {
}

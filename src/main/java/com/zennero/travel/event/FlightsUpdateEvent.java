/*
 * Event wrapping one polling step; it has the same payload shape as FlightSelectedEvent but is a
 * separate class for subscribers.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.PollingResponse;

/**
 * 轮询得到的新一步航班数据
 */
public class FlightsUpdateEvent {
    public PollingResponse.PollingStep pollingStep;

    public FlightsUpdateEvent(PollingResponse.PollingStep pollingStep) {
        this.pollingStep = pollingStep;
    }
}

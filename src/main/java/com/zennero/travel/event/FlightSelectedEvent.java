/*
 * Event wrapping one polling step, which is set through the constructor; the field stays public
 * and mutable.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.PollingResponse;

/**
 * 选中航班所在的那一步轮询数据
 */
public class FlightSelectedEvent {
    public PollingResponse.PollingStep pollingStep;

    public FlightSelectedEvent(PollingResponse.PollingStep pollingStep) {
        this.pollingStep = pollingStep;
    }
}

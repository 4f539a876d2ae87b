/*
 * Carries either a single polling step or a packaged polling response, depending on which
 * constructor is used. The other field stays null, so receivers must check which one is set.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;

public class PollingEvent {

    public PollingResponse.PollingStep step;
    public PackagedPollingResponse packagedResponse;

    public PollingEvent(PollingResponse.PollingStep step) {
        this.step = step;
    }

    public PollingEvent(PackagedPollingResponse response) {
        packagedResponse = response;
    }
}

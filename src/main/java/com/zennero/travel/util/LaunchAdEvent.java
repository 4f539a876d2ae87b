package com.zennero.travel.util;

import com.zennero.travel.model.response.LaunchAdResponse;

public class LaunchAdEvent {
    private LaunchAdResponse response;

    public LaunchAdEvent(LaunchAdResponse response) {
        this.response = response;
    }

    public LaunchAdEvent() {
    }
}

package com.zennero.travel.util;

import com.zennero.travel.model.response.LaunchAdResponse;

public class FetchAdTask {
    private LaunchAdResponse response;

    public FetchAdTask(LaunchAdResponse response) {
        this.response = response;
    }

    public FetchAdTask() {
    }
}

package com.zennero.stubserver;

/**
 * Test side: the flight search key (fsk) of a flight that the server stand-in schedules, as a
 * flight search would hand it to the app.
 */
public final class ScheduleKeys {

    private ScheduleKeys() {
    }

    public static String firstFlight(String org, String dst, String date, String cabin) {
        return StubServer.running().getStore().data.legs(org, dst, date, cabin).get(0).fsk();
    }
}

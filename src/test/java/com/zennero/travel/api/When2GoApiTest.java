/*
 * Checks the JSON body that When2GoApi.buildDayRefreshRequest builds to refresh one month of daily
 * prices: the year and month passed in, the route codes, the seat class name and the trip type are
 * read back from the parsed body.
 */
package com.zennero.travel.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 何时去：按月刷新每日价格的请求体
 */
@RunWith(RobolectricTestRunner.class)
public class When2GoApiTest {

    @Test
    public void dayRefreshBodyCarriesMonthAndRoute() {
        When2GoData data = new When2GoData();
        data.setFromCity(new City("BJS"));
        data.setToCity(new City("TYO"));
        data.setSeatClass(SeatClass.BUSINESS);
        data.setDirectFlight(true);

        JsonObject body = new JsonParser().parse(When2GoApi.buildDayRefreshRequest(data, 2026, 3)).getAsJsonObject();

        assertEquals(2026, body.get("year").getAsInt());
        assertEquals(3, body.get("month").getAsInt());
        assertFalse(body.get("displayAll").getAsBoolean());
        // No round-trip flag is set on the data, yet the body must carry RT as the trip type.
        assertEquals("RT", body.get("tripType").getAsString());
        assertEquals("BJS", body.get("from").getAsString());
        assertEquals("TYO", body.get("to").getAsString());
        assertEquals("Business", body.get("seatClass").getAsString());
    }
}

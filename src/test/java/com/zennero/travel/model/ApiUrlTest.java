/*
 * Checks that ApiUrl.reset replaces the shared instance only under a test channel: under prod
 * getInstance keeps returning the same object, and under uat it returns a new one whose addresses
 * start with https.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.EnvironmentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 渠道切换后 reset() 只在 dev/sit/uat 重建地址配置
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlTest {

    @After
    public void tearDown() {
        // The channel is global state, so prod is restored to keep uat from leaking into later
        // tests.
        EnvironmentUtils.setChannel("prod");
    }

    @Test
    public void resetRebuildsOnlyForTestChannels() {
        EnvironmentUtils.setChannel("prod");
        ApiUrl prod = ApiUrl.getInstance();
        prod.reset();
        assertSame(prod, ApiUrl.getInstance());

        EnvironmentUtils.setChannel("uat");
        // reset is called on the old prod instance; the channel set just before decides whether a
        // new instance is built.
        prod.reset();
        ApiUrl uat = ApiUrl.getInstance();
        assertNotSame(prod, uat);
        assertTrue(uat.getTabAdUrl().startsWith("https://"));
    }
}

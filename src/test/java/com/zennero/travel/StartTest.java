package com.zennero.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalService;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.order.order_list.OrderFragment;
import com.zennero.travel.mvp.where_to_go_fifth.map.WhereToGoMapFragment;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as Android runs it: App from the manifest, the launcher LaunchActivity posts for the
 * config, stores the server's answer in ApiUrl and opens MainActivity on the flights tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void launcherLoadsConfigAndOpensFlightsTab() throws Exception {
        StubServer.startForTests();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        Activity shown = StartSupport.launch(8000);

        assertTrue(shown instanceof MainActivity);
        assertTrue(ApiUrl.getInstance().getLaunchAdUrl(),
                ApiUrl.getInstance().getLaunchAdUrl().startsWith("https://api.travel.example:9006/"));
        assertTrue(StartSupport.visibleFragments(shown).contains(FindFlightsFragment.class.getName()));
        // the tab's page fills the screen above the tab bar; pages opened later stack over both
        FlightSearchJobsTest.layout(shown);
        assertEquals(shown.findViewById(R.id.drawer_layout).getHeight(),
                shown.findViewById(R.id.content_home).getHeight() + shown.findViewById(R.id.main_tab).getHeight());
        assertEquals(shown.findViewById(R.id.drawer_layout).getHeight(), shown.findViewById(R.id.content_frame).getHeight());
    }

    /** Each of the four tabs opens its screen on top of the flights tab. */
    @Test
    public void eachMainTabOpensItsScreen() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        Class<?>[] screens = {FindFlightsFragment.class, WhereToGoMapFragment.class, OrderFragment.class,
                MemberShipHomeFragment.class};
        for (int tab = screens.length - 1; tab >= 0; tab--) {
            main.onItemSelect(tab, false);
            StartSupport.runMainLooper(500);
            assertTrue(tab + ": " + StartSupport.visibleFragments(main),
                    StartSupport.visibleFragments(main).contains(screens[tab].getName()));
        }
    }

    /** App registers the PayPal connector with the others: MainActivity's start starts its service. */
    @Test
    public void mainActivityStartsPayPalService() throws Exception {
        StubServer.startForTests();
        StartSupport.launch(8000);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PayPalService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started != null);
    }
}

package com.zennero.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.paypal.android.sdk.payments.PayPalService;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.ad_launcher.ADLauncherFragment;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.order_list.OrderFragment;
import com.zennero.travel.mvp.where_to_go_fifth.map.WhereToGoMapFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PhotoPicker;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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

    /**
     * The launch ad covers the first screen of a later start, and a finger on Skip closes it. The
     * stand-in serves no ad, so the test leaves what an earlier start would: not the first install,
     * the policy agreed, the site saved, and a served ad as FileDownloader.downloadLaunchAd keeps it.
     */
    @Test
    public void fingerTapOnSkipClosesTheLaunchAd() throws Exception {
        StubServer.startForTests();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        App.setUnFirstInstall();
        PreferenceUtils.putTempValue("HAS_AGREE_TO_POLICY", true);
        MemberAccount.setUnloginSite("CHINA");
        PreferenceUtils.putAppPreference("share_data", "LAUNCH_AD" + LanguageUtils.getLanguageCode(),
                "{\"imageUrl\":\"http://www.travel.example/static/ad.png\",\"filePath\":\"" + picture.getAbsolutePath()
                        + "\",\"startDate\":0,\"endDate\":" + (System.currentTimeMillis() + 86400000L)
                        + ",\"duration\":10000,\"status\":true}");
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        ADLauncherFragment ad = MemberTabSupport.visible(main, ADLauncherFragment.class);
        MemberTabSupport.fingerTap(ad.getView().findViewById(R.id.skip_sll), 300);

        assertFalse(StartSupport.visibleFragments(main).toString(), ad.isAdded());
    }

    /** The app link (page=flight|hotel|explore, and the magic link's data) reaches MainActivity. */
    @Test
    public void appLinkOpensMainActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zennero://com.zennero.travel?page=flight"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
    }

    /** Take photo: the camera gets a content URI of the app's file provider for the file to write. */
    @Test
    public void takePhotoHandsTheCameraAFileProviderUri() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoPicker.getInstance().takePhoto(null);
        StartSupport.runMainLooper(300);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zennero.travel.fileProvider", output.getAuthority());
    }
}

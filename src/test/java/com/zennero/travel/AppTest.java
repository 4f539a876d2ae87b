package com.zennero.travel;

import android.app.Application;
import android.os.Environment;

import com.android.volley.Request;
import com.taobao.weex.WXSDKInstance;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.RequestLogger;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.thirdsdk.WAFSDKConnector;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.weex.component.HotelMapView;
import com.zennero.travel.weex.component.RichTextView;
import com.zennero.travel.weex.component.ShadowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Android creates App from the manifest; its start-up hooks registered the Weex modules and
     * components, so a page can call the app's modules and create its components.
     */
    @Test
    public void appFromManifestRunsStartUpHooks() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        assertSame(application, App.getContext());

        WXSDKInstance page = new WXSDKInstance(application);
        final Object[] answer = new Object[1];
        page.callModuleMethod("langModule", "getLang", OrderJobSupport.answerInto(answer));
        assertEquals(LanguageUtils.getLanguageCode(), ((Map) answer[0]).get("lang"));
        assertTrue(page.createComponent("RichTextView", null) instanceof RichTextView);
        assertTrue(page.createComponent("hotelMapView", null) instanceof HotelMapView);
        assertTrue(page.createComponent("shadowView", null) instanceof ShadowView);
    }

    /**
     * The first request of a page is never a repeat; one right after it is.
     */
    @Test
    public void doubleRequestPageDebouncesPerKey() {
        assertFalse(App.isDoubleRequestPage("aiRecommend"));
        assertTrue(App.isDoubleRequestPage("aiRecommend"));
        assertFalse(App.isDoubleRequestPage("other"));
    }

    /**
     * With request logging on (dev and sit), the log of a request stays in the app's own files.
     */
    @Test
    public void requestLogStaysInTheAppsOwnFiles() {
        RequestLogger.setEnabled(true);
        try {
            RequestLogger.writeLogFile("{}", "{}", "https://api.travel.example/config", "{}");
        } finally {
            RequestLogger.setEnabled(false);
        }
        assertTrue(new File(App.getContext().getFilesDir(), "tripapp_response.txt").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "tripapp_response.txt").exists());
    }

    /**
     * A request built without headers still carries the WAF token that every send sets.
     */
    @Test
    public void wafTokenReachesARequestBuiltWithoutHeaders() throws Exception {
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.GET, "https://api.travel.example/config",
                Object.class, (String) null, null, response -> { }, error -> { });
        WAFSDKConnector.getInstance().setToken(request);
        assertTrue(request.getHeaders().containsKey("wToken"));
    }
}

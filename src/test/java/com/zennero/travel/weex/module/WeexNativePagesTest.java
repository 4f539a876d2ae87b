/*
 * Each test starts the stub server, launches MainActivity, calls a Weex module by name from a
 * fresh WXSDKInstance, and then inspects the native fragment or system effect that follows.
 * Between steps it runs the main looper for fixed times. Fragments are found by walking the
 * activity's fragment managers, by hand in find and the map loop or through
 * MemberTabSupport.visible. Assertion messages print visibleFragments, so a failure shows what was
 * on screen. The server is stopped once after all tests.
 */
package com.zennero.travel.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.zennero.base.ui.WeexFragment;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.mvp.findFlights.FlightFormJobsTest;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.CameraFragment;
import com.zennero.travel.ui.fragment.HotelMapFragment;
import com.zennero.travel.ui.fragment.HotelRecommendFragment;
import com.zennero.travel.ui.fragment.ShareFragment;
import com.zennero.travel.ui.fragment.ShareFragment1;
import com.zennero.travel.util.DateUtils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native screens a Weex page opens. 酒店地图: pageModule.showHotelMap opens the native map with a
 * marker for the centre, the POI and each hotel, framed to hold them all. 分享: nativeModule.openShare
 * (type 2) opens the share sheet, whose "copy link" row (tapped by a finger) puts the page's link on
 * the clipboard, the first sheet opens also without a link, and Weibo takes the page before its
 * picture arrives; a text share (type 1) sends the text to WeChat. 照片: nativeModule.openPhotoCallback's
 * "choose photo" opens the gallery picker. 护照扫描: nativeModule.passportRecognize opens the camera
 * page, whose close button (tapped by a finger) closes it. 推荐酒店: pageModule.showHotelRecommend
 * lists a label's hotels; a finger on a hotel's row opens its detail page for that hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexNativePagesTest {

    /**
     * Every test calls startForTests before launching; this stops the running server once, after
     * the last test in the class.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void hotelMapAndShareSheet() throws Exception {
        StubServer.startForTests();
        // The launched activity is cast to MainActivity so its support fragment manager can be
        // searched.
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        WXSDKInstance page = new WXSDKInstance(main);
        // The map data is passed as a relaxed JSON string with unquoted keys and single quotes. It
        // holds a centre, a POI and two hotels, four points in all.
        page.callModuleMethod("pageModule", "showHotelMap", "{center:{lat:31.23,lng:121.47,name:'People Square'},"
                + "poi:{lat:31.24,lng:121.49,name:'The Bund'},hotelDataList:["
                + "{lat:31.22,lng:121.45,nameEng:'Jingan Hotel',refPrice:688,hotelID:'H1'},"
                + "{lat:31.26,lng:121.52,nameEng:'River Hotel',refPrice:1288,hotelID:'H2'}]}");
        // Runs the main looper for 500 ms so the map fragment is in place before the search below.
        StartSupport.runMainLooper(500);

        HotelMapFragment map = null;
        // Keeps the last visible HotelMapFragment among the top-level fragments; hidden fragments
        // and child fragments are not considered.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotelMapFragment && f.isVisible()) {
                map = (HotelMapFragment) f;
            }
        }
        assertNotNull(StartSupport.visibleFragments(main).toString(), map);
        // Reads the BaiduMap from the TextureMapView inside the map fragment's layout.
        BaiduMap baiduMap = ((TextureMapView) map.getView().findViewById(R.id.hotel_map_view)).getMap();
        int markers = 0;
        // Counts only Marker overlays, so other overlay kinds don't change the total. Four markers
        // means one each for the centre, the POI and both hotels.
        for (Overlay overlay : baiduMap.getOverlays()) {
            markers += overlay instanceof Marker ? 1 : 0;
        }
        assertEquals(4, markers);
        LatLng target = baiduMap.getMapStatus().target;
        // All four points lie between latitudes 31.22 and 31.26, so a map framed to hold them must
        // centre between 31.2 and 31.3.
        assertTrue(String.valueOf(target), target.latitude > 31.2 && target.latitude < 31.3);

        // Type 2, with an empty picture and a link, is expected to open the share sheet.
        page.callModuleMethod("nativeModule", "openShare", 2, "Shanghai hotels", "Where to stay", "",
                "https://m.travel.example/hotel/list?city=SHA", null);
        StartSupport.runMainLooper(300);
        // The share sheet may sit inside another fragment, so find searches child fragment
        // managers recursively.
        ShareFragment share = find(main.getSupportFragmentManager().getFragments());
        assertNotNull(StartSupport.visibleFragments(main).toString(), share);
        // Taps the visible copy-link row, found by its label; the clipboard must then hold exactly
        // the link given to openShare.
        StartSupport.tap(StartSupport.shown(share.getView(), main.getString(R.string.share_copy_link)));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.travel.example/hotel/list?city=SHA", clipboard.getText().toString());
    }

    @Test
    public void firstShareSheetWithNoLinkOpens() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // 本进程的第一个分享弹窗: 还没有分享过
        Field presenter = ShareFragment.class.getDeclaredField("sharePresenter");
        presenter.setAccessible(true);
        presenter.set(null, null);
        // The link argument is null here, and the sheet must open anyway.
        new WXSDKInstance(main).callModuleMethod("nativeModule", "openShare", 2, "Shanghai hotels", "Where to stay", "", null, null);
        StartSupport.runMainLooper(300);
        assertNotNull(StartSupport.visibleFragments(main).toString(), find(main.getSupportFragmentManager().getFragments()));
    }

    @Test
    public void weiboShareGoesOnBeforeThePictureLoads() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // 图片服务器收下请求但一直不回答, 缩略图还没到
        try (ServerSocket slowPictures = new ServerSocket(0)) {
            new WXSDKInstance(main).callModuleMethod("nativeModule", "openShare", 2, "Shanghai hotels", "Where to stay",
                    "http://127.0.0.1:" + slowPictures.getLocalPort() + "/sha.jpg", "https://m.travel.example/hotel/list?city=SHA", null);
            StartSupport.runMainLooper(300);
            ShareFragment share = find(main.getSupportFragmentManager().getFragments());
            StartSupport.tap(StartSupport.shown(share.getView(), main.getString(R.string.wei_bo)));
            // Weibo is not installed here: the connector says so instead of sending the page
            assertEquals(main.getString(R.string.weibo_is_not_install), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void textShareGoesToWeChat() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Type 1 shares text only, so picture and link are empty and the sheet shown is
        // ShareFragment1.
        new WXSDKInstance(main).callModuleMethod("nativeModule", "openShare", 1, "Tokyo from ¥1234", "", "", "", null);
        StartSupport.runMainLooper(300);

        View sheet = MemberTabSupport.visible(main, ShareFragment1.class).getView();
        View wechat = StartSupport.shown(sheet, main.getString(R.string.wechat));
        // The label may carry no click listener itself, so this climbs the parents to the first
        // view that has one and clicks that view.
        while (!wechat.hasOnClickListeners()) {
            wechat = (View) wechat.getParent();
        }
        wechat.performClick();
        // WeChat is not installed here: the connector says so instead of sending the text
        assertEquals(main.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoRequestOpensTheGallery() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Grants WRITE_EXTERNAL_STORAGE before the call, so the permission is already held when
        // the module runs.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new WXSDKInstance(main).callModuleMethod("nativeModule", "openPhotoCallback", (Object) null);
        StartSupport.runMainLooper(300);

        // Finds the choose-photo label in the bottom selector, then clicks the option_btn inside
        // that label's parent row.
        View sheet = MemberTabSupport.visible(main, BottomSelectorFragment.class).getView();
        ((View) StartSupport.shown(sheet, main.getString(R.string.choose_photo)).getParent()).findViewById(R.id.option_btn).performClick();
        StartSupport.runMainLooper(300);
        // Reads the next activity started for a result; the gallery picker is expected as an
        // ACTION_PICK intent.
        Intent picker = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
    }

    /** 保存二维码: a picture that can't be fetched answers "error" alone, not "success" after it. */
    @Test
    public void qrCodeThatCannotBeFetchedAnswersOnlyError() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A CopyOnWriteArrayList is used because the answer may be added on another thread while
        // the test thread polls the list.
        final List<Object> answers = new CopyOnWriteArrayList<>();
        new WXSDKInstance(main).callModuleMethod("nativeModule", "qRCodeUrl", "http://www.travel.example/static/qr.jpeg", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        });
        // Waits for the first answer, then runs the looper 500 ms more, so a success answer sent
        // after the error would arrive in time to fail the single-item check.
        StartSupport.waitFor(() -> !answers.isEmpty());
        StartSupport.runMainLooper(500);
        assertEquals(Collections.singletonList("error"), answers);
    }

    @Test
    public void passportScanPageClosesByItsCloseButton() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // CAMERA is granted up front so passportRecognize can open the camera page.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new WXSDKInstance(main).callModuleMethod("nativeModule", "passportRecognize", (Object) null);
        StartSupport.runMainLooper(300);

        View camera = MemberTabSupport.visible(main, CameraFragment.class).getView();
        // Touches the close button, then checks that CameraFragment's class name is gone from the
        // visible fragments.
        StartSupport.tap(camera.findViewById(R.id.close_iv));
        StartSupport.runMainLooper(300);
        assertFalse(StartSupport.visibleFragments(main).toString(),
                StartSupport.visibleFragments(main).contains(CameraFragment.class.getName()));
    }

    @Test
    public void recommendedHotelOpensFromItsRow() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Arguments are the city name, then relaxed JSON with stay dates, a city id and one label
        // holding one hotel, then 0.
        new WXSDKInstance(main).callModuleMethod("pageModule", "showHotelRecommend", "Shanghai",
                "{checkInDate:'2027-03-10',checkOutDate:'2027-03-12',cityId:'SHA',newLabels:[{label:'Family',"
                        + "hotels:[{name:'Bund Hotel',nameEn:'The Bund Hotel',price:688,hotelId:'H7'}]}]}", 0);
        StartSupport.runMainLooper(300);

        View page = MemberTabSupport.visible(main, HotelRecommendFragment.class).getView();
        // A finger tap on the row showing Bund Hotel must open a Weex detail page whose URL ends
        // with HotelResultDetail.js. The saved hotel search data must then carry hotel id H7.
        MemberTabSupport.fingerTap(StartSupport.shown(page, "Bund Hotel"), 300);
        assertTrue(MemberTabSupport.visible(main, WeexFragment.class).getUrl().endsWith("/HotelResultDetail.js"));
        assertEquals("H7", HotelSearchData.loadHotelSearchData().getHotelId());
    }

    @Test
    public void recommendedHotelsDatesPickedAgainLeaveNoLoading() throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        // Stay dates are computed from today, plus 3 and plus 5 days, so the same two days can be
        // found and tapped again on the calendar page.
        Calendar checkIn = Calendar.getInstance(), checkOut = Calendar.getInstance();
        checkIn.add(Calendar.DATE, 3);
        checkOut.add(Calendar.DATE, 5);
        new WXSDKInstance(main).callModuleMethod("pageModule", "showHotelRecommend", "Shanghai",
                "{checkInDate:'" + DateUtils.formatDate(checkIn.getTime(), "yyyy-MM-dd") + "',checkOutDate:'"
                        + DateUtils.formatDate(checkOut.getTime(), "yyyy-MM-dd") + "',cityId:'SHA',newLabels:[{label:'Family',"
                        + "hotels:[{name:'Bund Hotel',nameEn:'The Bund Hotel',price:688,hotelId:'H7'}]}]}", 0);
        StartSupport.runMainLooper(1500);

        // 打开日历, 再点一次原来的入住和离店日期
        MemberTabSupport.tap(MemberTabSupport.visible(main, HotelRecommendFragment.class), R.id.time_pick_ll, 1500);
        // Taps the check-in and check-out days already chosen; once the looper has run, the
        // loading_fl overlay must be GONE.
        FlightFormJobsTest.tapDay(main, checkIn);
        FlightFormJobsTest.tapDay(main, checkOut);
        StartSupport.runMainLooper(1500);
        assertEquals(View.GONE, main.findViewById(R.id.loading_fl).getVisibility());
    }

    @Test
    public void pageInAJsFolderIsReplacedByItsUrl() throws Exception {
        StubServer.startForTests();
        StartSupport.launch(8000);
        // Opens a list page and then a detail page, both from the js/hotel folder, with 300 ms of
        // looper between them.
        WeexFragment list = WeexFragment.open("https://m.travel.example/js/hotel/HotelResult.js?city=SHA", false);
        StartSupport.runMainLooper(300);
        WeexFragment detail = WeexFragment.open("https://m.travel.example/js/hotel/HotelResultDetail.js?hotelId=H7", false);
        StartSupport.runMainLooper(300);

        // 详情页让下面的列表页换成另一个城市的列表
        detail.getInstance().callModuleMethod("mynavigator", "replaceByUrl",
                "https://m.travel.example/js/hotel/HotelResult.js?city=PEK", "https://m.travel.example/js/hotel/HotelResult");
        // replaceByUrl gets the new list URL plus the list page's URL without .js and query. The
        // same list WeexFragment object must then report the new PEK URL, so the page is replaced
        // in place.
        assertEquals("https://m.travel.example/js/hotel/HotelResult.js?city=PEK", list.getUrl());
    }

    /**
     * Depth-first search over the given fragments and each one's child fragments. It returns the
     * first ShareFragment found, or null; visibility is not checked.
     */
    private static ShareFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            ShareFragment found = f instanceof ShareFragment ? (ShareFragment) f : find(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Sets up the Weex rendering engine when the application is created, through the onAppCreate
 * lifecycle hook of a lazily created singleton. It turns off the debug-server connection and
 * remote debug mode, and adds app-wide custom options: name, group, device serial and environment.
 * It then initializes the engine with an image adapter. After that it registers the app's native
 * modules and components under the names that Weex pages use to reach them.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.ui.weex.WeexImageAdapter;
import com.zennero.base.util.DeviceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.weex.component.BgView;
import com.zennero.travel.weex.component.BlurView;
import com.zennero.travel.weex.component.CustomImageView;
import com.zennero.travel.weex.component.HotelMapView;
import com.zennero.travel.weex.component.RichTextView;
import com.zennero.travel.weex.component.ShadowView;
import com.zennero.travel.weex.module.ApiModule;
import com.zennero.travel.weex.module.DebugModule;
import com.zennero.travel.weex.module.EventModule;
import com.zennero.travel.weex.module.LangModule;
import com.zennero.travel.weex.module.MemberModule;
import com.zennero.travel.weex.module.NativeModule;
import com.zennero.travel.weex.module.NavigatorModule;
import com.zennero.travel.weex.module.PageModule;
import com.zennero.travel.weex.module.RenderModule;
import com.zennero.travel.weex.module.WXDatePickerModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class WeexSDKConnector extends LifecycleListener {

    private static String TAG = "WeexSDKConnector";

    /**
     * 单例对象.
     */
    private static WeexSDKConnector ourInstance;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static WeexSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new WeexSDKConnector();
        }
        return ourInstance;
    }

    private WeexSDKConnector() {
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        // Supplying WeexImageAdapter through InitConfig routes image loading in Weex pages through
        // that adapter.
        InitConfig config = new InitConfig.Builder().
                setImgAdapter(new WeexImageAdapter()).
                build();
        // Both debug flags are cleared before initialize runs, so the engine starts with debugging
        // off.
        WXEnvironment.sDebugServerConnectable = false;
        WXEnvironment.sRemoteDebugMode = false;
        // These key/value options are set before initialize and are exposed to Weex pages as
        // environment values.
        WXSDKEngine.addCustomOptions("appName", "ExampleTravel");
        WXSDKEngine.addCustomOptions("appGroup", "com.example.travel");
        WXSDKEngine.addCustomOptions("deviceID", DeviceUtil.getSerialNumber());
        // A custom channel reports the env string resource as appEnv; any other build reports its
        // channel name.
        if (EnvironmentUtils.isCustomChannel()) {
            WXSDKEngine.addCustomOptions("appEnv", App.getContext().getString(R.string.env));
        } else {
            WXSDKEngine.addCustomOptions("appEnv", EnvironmentUtils.getChannel());
        }
        // Initializes with the application context obtained from App, cast to Application, rather
        // than with the app parameter.
        WXSDKEngine.initialize((Application) App.getContext(), config);
        // All registrations share one try block, so a WXException from any call skips every
        // registration after it and is only printed.
        try {
            WXSDKEngine.registerModule("pageModule", PageModule.class);
            WXSDKEngine.registerModule("nativeModule", NativeModule.class);
            WXSDKEngine.registerModule("debugModule", DebugModule.class);
            WXSDKEngine.registerModule("mynavigator", NavigatorModule.class);
            WXSDKEngine.registerModule("render", RenderModule.class);
            WXSDKEngine.registerModule("memberModule", MemberModule.class);
            WXSDKEngine.registerModule("eventModule", EventModule.class);
            WXSDKEngine.registerModule("langModule", LangModule.class);
            WXSDKEngine.registerModule("apiModule", ApiModule.class);
            WXSDKEngine.registerModule("datePicker", WXDatePickerModule.class);
            // Component names are the tag names Weex templates use, for example gifView for
            // CustomImageView.
            WXSDKEngine.registerComponent("gifView", CustomImageView.class);
            WXSDKEngine.registerComponent("RichTextView", RichTextView.class);
            WXSDKEngine.registerComponent("hotelMapView", HotelMapView.class);
            WXSDKEngine.registerComponent("blurView", BlurView.class);
            WXSDKEngine.registerComponent("bgAnimation", BgView.class);
            WXSDKEngine.registerComponent("shadowView", ShadowView.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

}

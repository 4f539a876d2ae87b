/*
 * Runs one high-accuracy location fix per call and hands the result to the caller's listener. Each
 * call gets its own LocationClient, so calls do not share client state.
 */
package com.zennero.travel.thirdsdk;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zennero.travel.App;

/**
 * 百度定位: 单次定位, 结果交给调用方的监听器
 */
public class BaiduMapSDKConnector {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static BaiduMapSDKConnector ourInstance = null;

    public static BaiduMapSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new BaiduMapSDKConnector();
        }
        return ourInstance;
    }

    private BaiduMapSDKConnector() {
    }

    /**
     * 定位一次 (带地址, bd09ll 坐标), 收到第一个结果后停止
     */
    public void loadLocation(final BDLocationListener listener) {
        final LocationClient client = new LocationClient(App.getContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Unregistering and stopping before forwarding keeps any later report from this
                // client away from the caller.
                client.unRegisterLocationListener(this);
                client.stop();
                // The caller's listener runs after this client has stopped, so it may start
                // another loadLocation without touching this one.
                listener.onReceiveLocation(bdLocation);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.start();
    }
}

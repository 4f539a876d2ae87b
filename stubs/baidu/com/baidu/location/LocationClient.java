// Stand-in for com.baidu.location.LocationClient (Baidu location SDK): not served by Maven Central.
// No location service can be reached here: once started, the client answers each listener, on the
// main thread, with the position that the setting -Dbaidu.location=latitude,longitude gives (a
// satellite fix in the asked coordinates, with an address when the option asks for one), or with
// a location that has no fix when the setting is absent (as the SDK does when it finds none).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                String position = System.getProperty("baidu.location");
                if (position != null && position.contains(",")) {
                    location.setLocType(BDLocation.TypeGpsLocation);
                    location.setLatitude(Double.parseDouble(position.split(",")[0].trim()));
                    location.setLongitude(Double.parseDouble(position.split(",")[1].trim()));
                    location.setHasAddr(option != null && option.isNeedAddress);
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

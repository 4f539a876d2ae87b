// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): not served by Maven Central.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}

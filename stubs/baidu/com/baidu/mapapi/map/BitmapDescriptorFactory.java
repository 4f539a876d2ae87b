// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu map SDK): not served by Maven
// Central. Like the SDK, it keeps its own copy of the bitmap, so the caller may recycle its one.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = currentApplication();
        return new BitmapDescriptor(context == null ? null : BitmapFactory.decodeResource(context.getResources(), resourceId));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

/*
 * Watches the MediaStore image table while the main activity lives. On each change it reads the
 * newest image path, and a path containing "screenshot" in any letter case opens
 * ShareBitmapFragment once. The observer is registered in onMainActivityCreate and removed in
 * onMainActivityDestroy, and onImageAdded reads mActivity, so changes are only handled between
 * those two calls.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.ui.fragment.ShareBitmapFragment;

/**
 * 监听系统截屏: 新增图片的路径含 "screenshot" 时打开截图分享页
 */
public class ScreenShotPresenter extends LifecycleListener {

    private static final String TAG = "ScreenShotPresenter";

    private static ScreenShotPresenter ourInstance = null;

    private ContentObserver observer;
    /**
     * Only the single last shown path is remembered: if images A, B and then A again are each the
     * newest, A is shown twice.
     */
    private String lastPath;

    public static ScreenShotPresenter getInstance() {
        if (ourInstance == null) {
            ourInstance = new ScreenShotPresenter();
        }
        return ourInstance;
    }

    private ScreenShotPresenter() {
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity mainActivity) {
        super.onMainActivityCreate(savedInstanceState, mainActivity);
        // The main-looper Handler delivers onChange on the main thread, where the query and the
        // fragment show then run.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onImageAdded();
            }
        };
        // Passing true also reports changes on each image's own child URI, not only on the table
        // URI.
        mainActivity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    @Override
    public void onMainActivityDestroy() {
        super.onMainActivityDestroy();
        if (observer != null && mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
    }

    /**
     * 只看最新的一张图, 同一路径只处理一次
     */
    private void onImageAdded() {
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Sorting by DATE_ADDED descending makes the first row the newest image; column 0 is
            // DATA, the file path.
            String path = cursor.getString(0);
            // Lower-casing lets "Screenshot_1.png" and "screenshot_1.png" both match, and the
            // lastPath check drops repeated onChange calls for the same file.
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                ShareBitmapFragment.show(path);
            }
        } catch (SecurityException e) {
            // A query without storage permission throws SecurityException, which is logged here
            // while the change is ignored.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

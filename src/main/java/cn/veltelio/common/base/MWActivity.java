/*
 * Activity that finishes itself as soon as it is created, so anything launched into it shows
 * nothing.
 */
package cn.veltelio.common.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * SDK 内部页面的容器（ActivityStarter 按 ACTIVITY_TYPE 打开）。本应用没有这类内部页面，打开后即关闭。
 */
public class MWActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

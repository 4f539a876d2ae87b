/*
 * Starts a phone call after asking for the CALL_PHONE permission, and opens this app's page in the
 * system settings.
 */
package com.zennero.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zennero.base.BaseApp;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

public class PhoneUtil {
    public static void callPhone(final Activity activity, final String phone) {

        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // RxPermissions emits one Boolean for the single requested permission. A
                        // denial, an error or completion does nothing.
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean isSuccess) {
                        if (isSuccess) {
                            // ACTION_CALL places the call at once, with no dialer confirmation,
                            // which is why the permission is needed. resolveActivity skips the
                            // call when no app can handle it.
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            if (callIntent.resolveActivity(activity.getPackageManager()) != null)
                                activity.startActivity(callIntent);
                        }
                    }
                });

    }

    public static void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", BaseApp.getContext().getPackageName(), null));
        BaseApp.getContext().startActivity(intent);
    }
}

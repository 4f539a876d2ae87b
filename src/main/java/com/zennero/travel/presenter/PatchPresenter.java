/*
 * Keeps two zipped bundles, hotel and flya, unpacked under the app's files directory and updates
 * them from the server. initFileAsync runs on an io thread. It reads each bundle's version from
 * its zip name in the assets weex folder, reinstalls the packaged zip when the stored version is
 * empty or older, then asks the server in checkPatch for a newer full zip or a binary patch. Once
 * storage permission is granted, the system DownloadManager fetches the file, and CompleteReceiver
 * matches the finished id and hands it to applyUpdate, which patches or copies, checks the MD5,
 * unzips and stores the new version. checkPatch uses the permissions object created in
 * onMainActivityCreate, so that method must run before initFileAsync.
 */
package com.zennero.travel.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.FileMd5Util;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.analytics.AppConfig;
import com.zennero.travel.api.AppConfigApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.HybirdUpdateResponse;
import com.zennero.travel.util.FileUtil;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.UploadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import me.ele.patch.BsPatch;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PatchPresenter extends LifecycleListener {

    private static String TAG = "PatchPresenter";

    /**
     * Created eagerly when the class loads; with the private constructor, getInstance hands out
     * this one object.
     */
    private static PatchPresenter instance = new PatchPresenter();

    /**
     * Parsed from the packaged asset name, e.g. "1.2.3" from hotel-1.2.3.zip; stays empty until
     * initFileAsync scans the assets.
     */
    private String hotelBundleVersion = "";

    /**
     * Parsed the same way from a flya-<version>.zip asset; also the default getFlyaVersion returns
     * when FLYA_VER is absent.
     */
    private String flyaBundleVersion = "";

    /**
     * Bound to the activity in onMainActivityCreate; checkPatch dereferences it to ask for storage
     * permission before enqueuing a download.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Holds the id from the most recent enqueue of either bundle; the receiver matches completions
     * through downloadIds instead.
     */
    private long downloadId;

    /**
     * Stored HOTEL_VER read when checkPatch runs; sent to the server and later used by applyUpdate
     * to name the old zip, the patch file and the rollback value.
     */
    private String hotelVersion;

    private String flyaVersion;

    /**
     * Server offer kept from enqueue until the download finishes, when CompleteReceiver passes it
     * to applyUpdate.
     */
    private HybirdUpdateResponse hotelUpdate;

    private HybirdUpdateResponse flyaUpdate;

    /**
     * Keyed "hotel" and "flya"; a later enqueue for the same key replaces the earlier id, so only
     * the newest download per bundle is applied.
     */
    private HashMap<String, Long> downloadIds = new HashMap<>();

    /**
     * Set on each initFileAsync call and may be null (startInit passes null), so every
     * notification checks it first.
     */
    private UpdateCallback callback;

    /**
     * Static, so one receiver instance serves the process; replaced only while receiverRegistered
     * is false.
     */
    public static CompleteReceiver receiver;

    private static boolean receiverRegistered = false;

    /**
     * The stored value is cleared to "" while an install or update is in progress, so this can
     * return empty during that window.
     */
    public String getFlyaVersion() {
        return (String) PreferenceUtils.getAppPreference("share_config", "FLYA_VER", flyaBundleVersion);
    }

    private PatchPresenter() {
    }

    public static PatchPresenter getInstance() {
        if (instance == null) {
            instance = new PatchPresenter();
        }
        return instance;
    }

    /**
     * Same work as initFileAsync, but with no callback, so outcomes are not reported.
     */
    public void startInit() {
        initFileAsync(null);
    }

    private void installFlyaBundle() {
        // Installs only when stored FLYA_VER is empty or older than the packaged one, e.g. stored
        // 1.2.0 against packaged 1.3.0 reinstalls, stored 1.3.0 skips.
        if (needsUpdate("FLYA_VER", flyaBundleVersion)) {
            try {
                // Clearing the version first means a crash part way through leaves it empty, which
                // needsUpdate treats as needing a reinstall next time.
                PreferenceUtils.putAppPreference("share_config", "FLYA_VER", "");
                // Old unpacked trees under both weex and assets/weex and the earlier copied zip
                // are removed so files from another version do not mix with the new ones.
                FileUtil.deleteDirectory(mActivity.getFilesDir() + "/weex/" + "dist-flya");
                FileUtil.deleteDirectory(mActivity.getFilesDir() + "/assets/weex/" + "dist-flya");
                FileUtil.deleteDirectory(App.getContext(), "weex/dist-flya");
                FileUtil.deleteFile(App.getContext(), "weex/flya-" + flyaBundleVersion + ".zip");
                // The target weex folder under the files directory exists because initFileAsync
                // creates it before calling this.
                copyAsset("weex/flya-" + flyaBundleVersion + ".zip");
                // The same zip is unpacked into both roots that resolveWeexDir chooses between,
                // files/weex and files/assets/weex.
                FileUtil.unzip(new File(App.getContext().getFilesDir() + File.separator + "weex/flya-" + flyaBundleVersion + ".zip"), new File(mActivity.getFilesDir() + File.separator + "weex" + File.separator));
                FileUtil.unzip(new File(App.getContext().getFilesDir() + File.separator + "weex/flya-" + flyaBundleVersion + ".zip"), new File(mActivity.getFilesDir() + File.separator + "assets/weex" + File.separator));
                // Written only after both unzips succeed; any exception is logged and leaves the
                // version empty.
                PreferenceUtils.putAppPreference("share_config", "FLYA_VER", flyaBundleVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void installHotelBundle() {
        // Same sequence as the flya install, for the hotel bundle and its dist directory.
        if (needsUpdate("HOTEL_VER", hotelBundleVersion)) {
            try {
                PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", "");
                FileUtil.deleteDirectory(App.getContext().getFilesDir() + "/weex/" + "dist");
                FileUtil.deleteDirectory(App.getContext().getFilesDir() + "/assets/weex/" + "dist");
                FileUtil.deleteDirectory(App.getContext(), "weex/dist");
                FileUtil.deleteFile(App.getContext(), "weex/hotel-" + hotelBundleVersion + ".zip");
                // The hotel install also clears the weex-img folder before unpacking.
                FileUtil.deleteDirectory(App.getContext(), "weex/weex-img");
                copyAsset("weex/hotel-" + hotelBundleVersion + ".zip");

                FileUtil.unzip(new File(App.getContext().getFilesDir() + File.separator + "weex/hotel-" + hotelBundleVersion + ".zip"), new File(mActivity.getFilesDir() + File.separator + "weex" + File.separator));
                FileUtil.unzip(new File(App.getContext().getFilesDir() + File.separator + "weex/hotel-" + hotelBundleVersion + ".zip"), new File(mActivity.getFilesDir() + File.separator + "assets/weex" + File.separator));
                PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", hotelBundleVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies an asset to the same relative path under the files directory; try-with-resources
     * closes both streams, and a missing parent folder makes FileOutputStream throw an IOException
     * to the caller.
     */
    private static void copyAsset(String assetPath) throws IOException {
        try (InputStream in = App.getContext().getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(new File(App.getContext().getFilesDir(), assetPath))) {
            FileUtil.copy(in, out);
        }
    }

    /**
     * Stores the callback and runs the scan, install and server check on the RxJava io scheduler;
     * the Observable emits nothing and is subscribed without an observer.
     */
    public void initFileAsync(final UpdateCallback callback) {
        LogUtil.debug(TAG, "initFileAsync: ");
        this.callback = callback;
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Created here so copyAsset can write weex/<name>.zip into it.
                    File file = new File(App.getContext().getFilesDir() + "/weex");
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    String[] fileNames = App.getContext().getAssets().list("weex");

                    if (fileNames != null) {
                        for (String fileName : fileNames) {
                            if (fileName.startsWith("hotel")) {
                                // "hotel-1.2.3.zip" splits on "-" into [hotel, 1.2.3.zip], then on
                                // the regex ".zip" into "1.2.3"; if several hotel zips are listed,
                                // the last one wins.
                                hotelBundleVersion = fileName.split("-")[1].split(".zip")[0];
                            }
                            if (fileName.startsWith("flya")) {
                                flyaBundleVersion = fileName.split("-")[1].split(".zip")[0];
                            }
                        }
                    }

                    // Each install runs before its check, so checkPatch sends the server the
                    // version just stored rather than a stale one.
                    installHotelBundle();

                    checkPatch(true);


                    installFlyaBundle();
                    checkPatch(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the scan or installs reports failure for both targets.
                    if (PatchPresenter.this.callback != null) {
                        PatchPresenter.this.callback.onResult(UpdateCallback.Target.FLYA, false);
                        PatchPresenter.this.callback.onResult(UpdateCallback.Target.HOTEL, false);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void checkPatch(final boolean isHotel) {
        LogUtil.debug(TAG, "checkPatch: " + isHotel);
        // With hotfix disabled the method returns without touching the callback.
        if (!ApiUrl.getInstance().isHotfixEnable()) {
            return;
        }
        if (isHotel) {
            // Empty when nothing is stored; this value becomes both the request parameter and
            // applyUpdate's old version.
            hotelVersion = (String) PreferenceUtils.getAppPreference("share_config", "HOTEL_VER", "");
            AppConfigApi.fetchHybirdUpdate("hotel", hotelVersion, new Response.Listener<HybirdUpdateResponse>() {
                @Override
                public void onResponse(final HybirdUpdateResponse response) {
                    // The download is only enqueued from onNext when the permission comes back
                    // granted.
                    permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onResult(UpdateCallback.Target.HOTEL, false);
                            }
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                                // No response or a refusal from the server ends the hotel flow
                                // with a failed result.
                                if (response == null || !response.isCanUpdate()) {
                                    if (callback != null) {
                                        callback.onResult(UpdateCallback.Target.HOTEL, false);
                                    }
                                    return;
                                }
                                // Kept so CompleteReceiver can find the offer once the download
                                // completes.
                                hotelUpdate = response;

                                String downloadUrl;
                                if (response.isIsPatchUpdate()) {
                                    downloadUrl = response.getPatchUrl();
                                } else {
                                    downloadUrl = response.getPatchUrl();
                                }
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

                                // Hidden notification keeps the download out of the notification
                                // shade.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                // A patch goes to "<current>-<latest>.patch", e.g.
                                // 1.2.0-1.3.0.patch; a full build goes to hotel-1.3.0.zip.
                                // applyUpdate rebuilds these exact names to locate the file.
                                request.setDestinationUri(hotelUpdate.isIsPatchUpdate() ? Uri.parse("file://" + AppConfig.UPDATE_DIRECTORY + File.separator + response.getCurrentBundleV() + "-" + response.getLatestBundleV() + ".patch") : Uri.parse("file://" + AppConfig.UPDATE_DIRECTORY + File.separator + "hotel" + "-" + response.getLatestBundleV() + ".zip"));

                                if (downloadManager != null) {
                                    // The returned id is what the DOWNLOAD_COMPLETE broadcast
                                    // carries, so it is saved under "hotel" for the receiver to
                                    // match.
                                    downloadId = downloadManager.enqueue(request);
                                    downloadIds.put("hotel", downloadId);
                                }
                                if (callback != null) {
                                    // Signals only that the download was queued; the outcome
                                    // arrives later through onResult.
                                    callback.onDownloadStarted();
                                }
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.debug(TAG, "onErrorResponse: ");
                    if (callback != null) {
                        callback.onResult(UpdateCallback.Target.HOTEL, false);
                    }
                }
            });
        } else {
            // The flya branch mirrors the hotel one, with FLYA_VER, the "flya" key and flya-named
            // zip files.
            flyaVersion = (String) PreferenceUtils.getAppPreference("share_config", "FLYA_VER", "");
            AppConfigApi.fetchHybirdUpdate("flya", flyaVersion, new Response.Listener<HybirdUpdateResponse>() {
                @Override
                public void onResponse(final HybirdUpdateResponse response) {
                    permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onResult(UpdateCallback.Target.FLYA, false);
                            }
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                                if (response == null || !response.isCanUpdate()) {
                                    if (callback != null) {
                                        callback.onResult(UpdateCallback.Target.FLYA, false);
                                    }
                                    return;
                                }
                                flyaUpdate = response;

                                String downloadUrl;
                                if (response.isIsPatchUpdate()) {
                                    downloadUrl = response.getPatchUrl();
                                } else {
                                    downloadUrl = response.getPatchUrl();
                                }
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);


                                // Same naming as the hotel destination: patch files are
                                // "<current>-<latest>.patch", full builds are flya-<latest>.zip.
                                request.setDestinationUri(flyaUpdate.isIsPatchUpdate() ? Uri.parse("file://" + AppConfig.UPDATE_DIRECTORY + File.separator + response.getCurrentBundleV() + "-" + response.getLatestBundleV() + ".patch") : Uri.parse("file://" + AppConfig.UPDATE_DIRECTORY + File.separator + "flya" + "-" + response.getLatestBundleV() + ".zip"));

                                if (downloadManager != null) {
                                    downloadId = downloadManager.enqueue(request);
                                    // Saved under "flya" so CompleteReceiver routes this
                                    // completion to the flya update.
                                    downloadIds.put("flya", downloadId);
                                }
                                if (callback != null) {
                                    callback.onDownloadStarted();
                                }
                            }
                        }
                    });


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.debug(TAG, "onErrorResponse: ");
                    if (callback != null) {
                        callback.onResult(UpdateCallback.Target.FLYA, false);
                    }
                }
            });
        }
    }

    /**
     * An empty stored value counts as needing an install; otherwise the dotted versions decide.
     */
    private boolean needsUpdate(String target, String latest) {
        String current = (String) PreferenceUtils.getAppPreference("share_config", target, "");
        if (TextUtils.isEmpty(current)) return true;
        return isOlderVersion(current, latest);
    }

    /**
     * Compares major, minor, then patch as integers and returns true only when current is strictly
     * lower. For example, current 1.10.0 against latest 1.9.5 gives false at the minor step,
     * because 10 > 9, and equal versions give false. Non-numeric parts throw
     * NumberFormatException, which the install methods catch and log.
     */
    private boolean isOlderVersion(String current, String latest) {
        String[] currentArray = current.split("\\.");
        String[] latestArray = latest.split("\\.");
        if (currentArray.length == 0 || latestArray.length == 0) return false;
        // major
        if (Integer.parseInt(currentArray[0]) > Integer.parseInt(latestArray[0])) return false;
        if (Integer.parseInt(currentArray[0]) < Integer.parseInt(latestArray[0])) return true;

        // minor
        if (Integer.parseInt(currentArray[1]) > Integer.parseInt(latestArray[1])) return false;
        if (Integer.parseInt(currentArray[1]) < Integer.parseInt(latestArray[1])) return true;
        //patch
        if (Integer.parseInt(currentArray[2]) > Integer.parseInt(latestArray[2])) return false;
        return Integer.parseInt(currentArray[2]) < Integer.parseInt(latestArray[2]);
    }

    private void applyUpdate(final boolean toHotel, final HybirdUpdateResponse response, final String bundleName, final String distDir) {
        if (response == null) return;
        // Old version captured by checkPatch before the download, used for file names and
        // rollback.
        final String currentBundleV = toHotel ? hotelVersion : flyaVersion;
        final String target = toHotel ? "hotel" : "flya";
        if (response.isIsPatchUpdate()) {
            // Patch flow: BsPatch applies the downloaded patch to the old zip A and writes the
            // rebuilt zip B, both in files/weex.
            final String filePathA = mActivity.getFilesDir() + File.separator + "weex" + File.separator + bundleName + "-" + currentBundleV + ".zip";
            final String filePathB = mActivity.getFilesDir() + File.separator + "weex" + File.separator + bundleName + "-" + response.getLatestBundleV() + ".zip";
            BsPatch.patch(filePathA, filePathB, AppConfig.UPDATE_DIRECTORY + File.separator + currentBundleV + "-" + response.getLatestBundleV() + ".patch", new BsPatch.Callback() {
                @Override
                public void onSuccess(String oldFile, String newFile, String patchFile) {
                    // The rebuilt zip must match the server's MD5 before anything on disk is
                    // replaced.
                    final String patchMd5 = FileMd5Util.computeMd5(new File(filePathB));
                    if (response.getJsBundleMd5().equals(patchMd5)) {
                        Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                if (toHotel) {
                                    // Version cleared before deleting files, so an interruption
                                    // leaves it empty and the next start reinstalls the packaged
                                    // bundle.
                                    PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", "");
                                } else {
                                    PreferenceUtils.putAppPreference("share_config", "FLYA_VER", "");
                                }
                                FileUtil.deleteFile(filePathA);
                                // Only the files/weex tree is replaced here; the copy under
                                // files/assets/weex stays as installed from assets.
                                FileUtil.deleteDirectory(mActivity.getFilesDir() + File.separator + "weex" + File.separator + distDir);
                                if (FileUtil.unzip(new File(filePathB), new File(mActivity.getFilesDir() + File.separator + "weex" + File.separator))) {
                                    if (toHotel) {
                                        // Stored after a successful unzip, then the result is
                                        // logged to the server with "true".
                                        PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", response.getLatestBundleV());
                                    } else {
                                        PreferenceUtils.putAppPreference("share_config", "FLYA_VER", response.getLatestBundleV());
                                    }
                                    UploadUtil.newInstance().uploadApiLog(currentBundleV, response.getLatestBundleV(), response, "true", target);
                                    if (callback != null) {
                                        callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, true);
                                    }
                                } else {
                                    // Unzip failure reinstalls from assets. The target's version
                                    // is empty, so it always reinstalls; the other bundle
                                    // reinstalls only if its stored version is empty or older.
                                    installFlyaBundle();
                                    installHotelBundle();
                                    if (callback != null) {
                                        callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io()).subscribe();
                    } else {
                        // MD5 mismatch discards the rebuilt zip; the old zip, unpacked files and
                        // stored version are left as they were.
                        FileUtil.deleteFile(filePathB);
                        UploadUtil.newInstance().uploadApiLog(currentBundleV, response.getLatestBundleV(), response, "false", target);
                        if (callback != null) {
                            callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                        }
                    }
                }

                @Override
                public void onFailure(String oldFile, String newFile, String patchFile, Exception e) {
                    // Patch failure is logged as "false" and reported; no files or versions were
                    // changed.
                    UploadUtil.newInstance().uploadApiLog(currentBundleV, response.getLatestBundleV(), response, "false", target);
                    if (callback != null) {
                        callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                    }
                }
            });
        } else {
            // Full-build flow: the downloaded zip sits in UPDATE_DIRECTORY and is copied into
            // files/weex as <bundle>-<latest>.zip before checking.
            final String newZipPath = AppConfig.UPDATE_DIRECTORY + File.separator + bundleName + "-" + response.getLatestBundleV() + ".zip";
            final String originalZip = mActivity.getFilesDir() + File.separator + "weex" + File.separator + bundleName + "-" + currentBundleV + ".zip";
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    if (toHotel) {
                        PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", "");
                    } else {
                        PreferenceUtils.putAppPreference("share_config", "FLYA_VER", "");
                    }
                    final String latestZip = mActivity.getFilesDir() + File.separator + "weex" + File.separator + bundleName + "-" + response.getLatestBundleV() + ".zip";
                    if (FileUtil.copyFile(newZipPath, latestZip)) {
                        final String bundleMd5 = FileMd5Util.computeMd5(new File(latestZip));
                        // A null or mismatched MD5 deletes the copy and restores the previous
                        // version string cleared just above, since no old files were touched yet.
                        if (bundleMd5 == null || !bundleMd5.equals(response.getJsBundleMd5())) {
                            FileUtil.deleteFile(latestZip);
                            if (toHotel) {
                                PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", currentBundleV);
                            } else {
                                PreferenceUtils.putAppPreference("share_config", "FLYA_VER", currentBundleV);
                            }
                            if (callback != null) {
                                callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                            }
                            return;
                        }
                        // Only after the MD5 check passes are the old zip and the unpacked dist
                        // folder removed.
                        FileUtil.deleteFile(originalZip);
                        FileUtil.deleteDirectory(mActivity.getFilesDir() + File.separator + "weex" + File.separator + distDir);
                        if (FileUtil.unzip(new File(latestZip), new File(mActivity.getFilesDir() + File.separator + "weex" + File.separator))) {
                            if (toHotel) {
                                PreferenceUtils.putAppPreference("share_config", "HOTEL_VER", response.getLatestBundleV());
                            } else {
                                PreferenceUtils.putAppPreference("share_config", "FLYA_VER", response.getLatestBundleV());
                            }
                            UploadUtil.newInstance().uploadApiLog(currentBundleV, response.getLatestBundleV(), response, "true", target);
                            if (callback != null) {
                                callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, true);
                            }
                        } else {
                            installFlyaBundle();
                            installHotelBundle();
                            if (callback != null) {
                                callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                            }
                        }
                    } else {
                        // A failed copy reports failure while the version stays cleared, so the
                        // next start reinstalls the packaged bundle.
                        if (callback != null) {
                            callback.onResult(toHotel ? UpdateCallback.Target.HOTEL : UpdateCallback.Target.FLYA, false);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Root directory for the hotel bundle, chosen by resolveWeexDir from HOTEL_VER.
     */
    public String getHotelPath() {
        return resolveWeexDir("HOTEL_VER");
    }

    public String getFlyaPath() {
        return resolveWeexDir("FLYA_VER");
    }

    /**
     * Returns the files directory only when a version is stored, the weex file directory flag is
     * on and the API level is KITKAT or higher; otherwise files/assets, which installs from assets
     * also fill.
     */
    private String resolveWeexDir(String verKey) {
        if (!TextUtils.isEmpty((String) PreferenceUtils.getAppPreference("share_config", verKey, "")) &&
                ApiUrl.getInstance().isWeexFileDirEnable() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Concatenating with "" turns the File into its path string.
            return "" + mActivity.getFilesDir();
        } else {
            return mActivity.getFilesDir() + "/assets";
        }
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        super.onMainActivityCreate(savedInstanceState, activity);
        // Created before any checkPatch call, which relies on it.
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(mActivity);
        // The static flag keeps activity recreations from registering a second receiver.
        if (!receiverRegistered) {
            receiver = new CompleteReceiver();
            try {
                receiverRegistered = true;
                activity.registerReceiver(receiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMainActivityDestroy() {
        super.onMainActivityDestroy();
    }

    /**
     * Unregisters through mActivity, resets the flag so the next onMainActivityCreate registers
     * anew, and catches any exception from the platform call.
     */
    public void unregisterReceiver() {
        try {
            if (receiverRegistered) {
                mActivity.unregisterReceiver(receiver);
                receiverRegistered = false;
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDownloadStarted fires per enqueue; onResult reports the outcome for one target and can
     * fire for each of HOTEL and FLYA.
     */
    public interface UpdateCallback {

        void onDownloadStarted();

        void onResult(Target target, boolean success);

        enum Target {
            FLYA,
            HOTEL
        }
    }

    /**
     * Inner class, so it reads the presenter's downloadIds and stored offers directly.
     */
    public class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Yields -1 when the broadcast has no id extra.
            long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // The null check comes first because comparing the Long with == unboxes it, and
            // unboxing null would throw.
            if (downloadIds.get("hotel") != null && downloadIds.get("hotel") == downID) {
                if (hotelUpdate != null) {
                    // "dist" is the hotel folder applyUpdate deletes before unzipping the new
                    // build.
                    applyUpdate(true, hotelUpdate, "hotel", "dist");
                }
            }

            if (downloadIds.get("flya") != null && downloadIds.get("flya") == downID) {
                if (flyaUpdate != null) {
                    // "dist-flya" is the flya folder replaced by the update.
                    applyUpdate(false, flyaUpdate, "flya", "dist-flya");
                }
            }
        }
    }
}

/*
 * Lets a screen get one photo, either from the camera or from the gallery, then shrinks it, saves
 * it as a JPEG under FileManager and reports back through a PickCallback. takePhoto and
 * pickFromGallery first request a runtime permission. If it is granted, they store the callback
 * and launch an activity with request code 200 or 201. The host's result comes back through
 * onMainActivityResult, which hands the image URI to processPickedImage to decode, downsample,
 * recompress and save under fileName. callback and fileName are shared by all these steps, so a
 * second pick started before the first result arrives replaces them. onMainActivityDestroy clears
 * them.
 */
package com.zennero.travel.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.BitmapCompat;
import android.text.TextUtils;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.FileManager;
import com.zennero.travel.App;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.FileUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import rx.Subscriber;

public class PhotoPicker extends LifecycleListener {
    private static final PhotoPicker instance = new PhotoPicker();

    public static PhotoPicker getInstance() {
        return instance;
    }

    private PhotoPicker() {

    }

    /**
     * Outcomes of a pick; onTooLarge is raised only from the 6709 result branch, when the reloaded
     * bitmap allocates 10 MB or more.
     */
    public interface PickCallback {
        void onSuccess(String filename, String path);

        void onCancel();

        void onError(String msg);

        void onTooLarge();
    }

    /**
     * Set only after the permission is granted; cleared on error, on cancel and after the size
     * check, but left set after onSuccess. onMainActivityResult drops results while it is null.
     */
    private PickCallback callback;
    /**
     * Name of the image file inside FileManager's directory. The camera path generates it before
     * launching, and the gallery path sets it to the picked file's last path segment.
     * saveBitmapToFile writes to it.
     */
    private String fileName;
    /**
     * Created on first use because it needs mActivity.
     */
    private RxPermissions permissions;

    /**
     * Requests CAMERA and, only if it is granted, starts the camera with an output URI from the
     * FileProvider, so the photo is written straight to fileName's file. A denial does nothing and
     * never calls the callback.
     */
    public void takePhoto(PickCallback imageCallback) {
        if (permissions == null) {
            permissions = new RxPermissions(mActivity);
        }
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The permission request emits a Boolean per request; the cast relies on
                        // that.
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            callback = imageCallback;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // getUriForFile throws if this authority is not one declared for a
                            // FileProvider, so it must match that declaration.
                            String authority = mActivity.getPackageName() + ".fileProvider";
                            // A millisecond timestamp gives successive captures different names of
                            // the form <millis>.jpg.
                            fileName = DateUtils.toMillisString(new Date()) + ".jpg";
                            Uri imageUrl = FileProvider.getUriForFile(mActivity, authority,
                                    FileManager.getInstance().getFile(fileName));

                            mActivity.grantUriPermission(mActivity.getPackageName(), imageUrl,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUrl);
                            // Request code 200 routes the result to the camera branch of
                            // onMainActivityResult.
                            mActivity.startActivityForResult(intent, 200);
                        }
                    }
                });
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE, then opens the image picker over external media. As with
     * the camera, a denial is silent.
     */
    public void pickFromGallery(PickCallback imageCallback) {
        if (permissions == null) {
            permissions = new RxPermissions(mActivity);
        }
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            callback = imageCallback;
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            intent.putExtra("return-data", true);

                            // Request code 201 selects the gallery branch of onMainActivityResult.
                            mActivity.startActivityForResult(intent, 201);
                        }
                    }
                });

    }

    /**
     * Shared final step for both sources: decode and shrink the image at data, save it under
     * fileName, then report. A failed decode (IOException or unreadable bounds) and a failed save
     * both end in onError and clear the callback.
     */
    private void processPickedImage(Uri data) {
        Bitmap b = null;
        try {
            b = loadScaledBitmap(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (b == null || saveBitmapToFile(b) == null) {
            callback.onError("Could not find any picture");
            callback = null;
            return;
        }
        // Reports the saved image as a file name plus the directory it lives in, not as one full
        // path.
        callback.onSuccess(fileName, FileManager.getInstance().rootDir);
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) return;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // photo taken with the camera
                    String authority = mActivity.getPackageName() + ".fileProvider";
                    // Rebuilds the same content URI that takePhoto used from fileName, so fileName
                    // must still hold the name set before launch.
                    Uri imageUrl = FileProvider.getUriForFile(mActivity, authority,
                            FileManager.getInstance().getFile(fileName));
                    mActivity.grantUriPermission(mActivity.getPackageName(), imageUrl,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    processPickedImage(imageUrl);
                    break;
                case 201:
                    // image picked from the gallery
                    String picturePath = FileUtil.getPathFromUri(App.getContext(), data.getData());
                    // An empty path from FileUtil means the URI could not be turned into a file
                    // path, so the pick fails before any decoding.
                    if(TextUtils.isEmpty(picturePath)){
                        callback.onError("Could not find any picture");
                        callback = null;
                        return;
                    }
                    // Keeps only the last path segment, e.g. /sdcard/DCIM/a.jpg gives a.jpg. The
                    // shrunk copy is later saved under this name in FileManager's directory.
                    fileName = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.length());
                    // Decodes from the original content URI, not from the resolved path.
                    processPickedImage(data.getData());
                    break;
                case 6709:
                    // Reloads the file saved under fileName and checks its in-memory size.
                    checkBitmapSize(FileManager.getInstance().loadScaledBitmap(fileName));
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancellation notifies once and clears the callback. Result codes other than OK and
            // CANCELED leave the callback pending.
            if (callback != null) {
                callback.onCancel();
                callback = null;
            }
        }

    }

    /**
     * Ends the pick in every case. A missing bitmap reports an error, one of 10 * 1024 * 1024
     * bytes or more reports onTooLarge, and a smaller one produces no callback.
     */
    private void checkBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            callback.onError("Could not find any picture");
        } else {
            if (BitmapCompat.getAllocationByteCount(bitmap) >= 10 * 1024 * 1024) {
                callback.onTooLarge();
            }
        }
        callback = null;
    }

    /**
     * Decodes in two passes. The first reads only the bounds. The second decodes with an
     * inSampleSize taken from the longer side measured against 1280 pixels. compressToLimit then
     * recompresses the result. Returns null when the bounds pass cannot read a size. It uses
     * App.mCurrentActivity's ContentResolver, so an activity must be current.
     */
    public static Bitmap loadScaledBitmap(Uri selectedImage) throws IOException {
        InputStream is = App.mCurrentActivity.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inDither = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(is, null, o);
        is.close();

        int ow, oh, scale = 1280;
        ow = o.outWidth;
        oh = o.outHeight;
        // A size of -1 means the stream could not be decoded as an image.
        if (ow == -1 || oh == -1) {
            return null;
        }
        int ratio = 1;
        // Integer truncation: 4000×3000 gives 4000 / 1280 = 3.125, so ratio 3. Square images take
        // the first branch.
        if (ow >= oh && ow > scale) {
            ratio = (int) (ow / (float) scale);
        } else if (ow < oh && oh > scale) {
            ratio = (int) (oh / (float) scale);
        }
        if (ratio <= 0) ratio = 1;
        o.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so ratio 3 for a 4000×3000 image
        // decodes at half size, 2000×1500.
        o.inSampleSize = ratio;
        o.inDither = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        is = App.mCurrentActivity.getContentResolver().openInputStream(selectedImage);
        // The stream is reopened because the bounds pass already consumed the first one.
        Bitmap returnedBitmap = BitmapFactory.decodeStream(is, null, o);
        is.close();
        return compressToLimit(returnedBitmap);
    }

    /**
     * Writes b as a quality-100 JPEG to fileName's file and returns that file. It returns null if
     * compression reports failure or an IOException occurs. The finally block closes the stream
     * only on those failure paths, because the normal path closes it and sets os to null.
     */
    public File saveBitmapToFile(Bitmap b) {
        File file = FileManager.getInstance().getFile(fileName);
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                return null;
            }
            os.flush();
            os.close();
            os = null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Re-encodes the bitmap as JPEG until its bytes fit the size limit, then decodes those bytes
     * into a new bitmap. The first encoding is at quality 100. Each loop pass encodes at the
     * current quality and then lowers it by 10, so passes run 90, 80, 70 and so on. Size is
     * compared in whole kilobytes, so anything below 501 × 1024 bytes passes. Example: a 1.2 MB
     * first encoding is retried at 90; a 450 KB result ends the loop and is decoded.
     */
    public static Bitmap compressToLimit(Bitmap bitmap) {
        int targetSize = 500; //k
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        o.inDither = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        while (out.toByteArray().length / 1024 > targetSize) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        return BitmapFactory.decodeStream(in, null, o);
    }

    @Override
    public void onMainActivityDestroy() {
        super.onMainActivityDestroy();
        permissions = null;
        callback = null;
        fileName = null;
    }
}

/*
 * Lazily created singleton that owns the member's avatar bitmaps, caching a sharp and a blur copy
 * both in memory and as Profile.jpg and BlurProfile.jpg through FileManager. A newly picked photo
 * arrives in onPhotoReady, replaces the cached files, is passed to the current AvatarListener and
 * is then uploaded, after which member info is refreshed. loadAvatars serves the cached pair or,
 * failing that, downloads the member's figure url and caches the result.
 */
package com.zennero.travel.presenter;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.zennero.base.util.FileManager;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.UploadUtil;

public class ProfileAvatarManager implements PhotoPickPresenter.OnPhotoSelectedListener {
    /**
     * In-memory copies of the two files; each is reloaded from disk when it is null or recycled.
     */
    private Bitmap profileBitmap;
    private Bitmap blurBitmap;
    private static ProfileAvatarManager instance = null;
    private AvatarListener listener;

    private ProfileAvatarManager() {
    }

    public static ProfileAvatarManager getInstance() {
        if (instance == null) {
            instance = new ProfileAvatarManager();
        }
        return instance;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap) {
        // clearProfiles nulls the cached bitmaps without recycling them, so saveProfile then
        // stores the new bitmap with nothing to recycle.
        clearProfiles();
        saveProfile(bitmap);
        if (listener != null) {
            listener.onAvatarReady(bitmap);
        }
        // The upload result is not inspected; on completion member info is refreshed, and that
        // outcome is ignored.
        UploadUtil.newInstance().uploadImage(MemberApi.getUploadAvatarUrl(), bitmap, new UploadUtil.UploadCallback() {
            @Override
            public void onComplete() {
                MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
                    @Override
                    public void onResult(boolean changed, boolean success) {

                    }
                });
            }
        });
    }

    public void takePhoto(AvatarListener listener) {
        this.listener = listener;
        PhotoPickPresenter.getInstance().takePhoto(true, this);
    }

    public void pickFromGallery(AvatarListener listener) {
        this.listener = listener;
        PhotoPickPresenter.getInstance().pickFromGallery(true, this);
    }

    /**
     * Clears the listener only if the given one is still current, so a screen that leaves late
     * cannot drop a newer screen's listener.
     */
    public void clearListener(AvatarListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public interface AvatarListener {
        void onAvatarReady(Bitmap bitmap);
    }

    private Bitmap loadProfile() {
        if (profileBitmap == null || profileBitmap.isRecycled()) {
            profileBitmap = FileManager.getInstance().loadScaledBitmap("Profile.jpg");
        }

        return profileBitmap;
    }

    private Bitmap loadBlurProfile() {
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            blurBitmap = FileManager.getInstance().loadScaledBitmap("BlurProfile.jpg");
        }

        return blurBitmap;
    }

    public void saveProfile(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // Recycles the previous in-memory bitmap before replacing it; a null bitmap leaves both
        // the cache and the file untouched.
        if (profileBitmap != null) {
            profileBitmap.recycle();
        }

        profileBitmap = bitmap;
        FileManager.getInstance().saveBitmap(bitmap, "Profile.jpg");
    }

    private void saveBlurProfile(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        if (blurBitmap != null) {
            blurBitmap.recycle();
        }

        blurBitmap = bitmap;
        FileManager.getInstance().saveBitmap(bitmap, "BlurProfile.jpg");
    }

    public void clearProfiles() {
        FileManager.getInstance().deleteFile("Profile.jpg");
        FileManager.getInstance().deleteFile("BlurProfile.jpg");
        profileBitmap = null;
        blurBitmap = null;
    }

    public interface AvatarPairCallback {
        void onAvatarsLoaded(Bitmap sharp, Bitmap blur);
    }

    // Uses the cached avatar if present, otherwise downloads it from the member's figure url
    public void loadAvatars(final AvatarPairCallback callback) {
        final Bitmap sharp = loadProfile();
        final Bitmap blur = loadBlurProfile();

        // When both are cached, the sharp bitmap is passed for both arguments.
        if (sharp != null && blur != null) {
            callback.onAvatarsLoaded(sharp, sharp);
        } else if (blur == null && sharp != null) {
            saveBlurProfile(sharp);
            callback.onAvatarsLoaded(sharp, sharp);
        } else if (!StringUtils.isBlank(MemberAccount.getFigureUrl())) {
            // A Volley ImageRequest with max width and height 0, so no downscaling, and no error
            // listener; the request is tagged with this manager.
            ApiHelper.sendRequest(new ImageRequest("" + MemberAccount.getFigureUrl(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    saveProfile(bitmap);
                    saveBlurProfile(bitmap);
                    callback.onAvatarsLoaded(bitmap, bitmap);
                }
            }, 0, 0, null, null), this);
        } else {
            // Here sharp is always null, since any non-null sharp took one of the first two
            // branches, so the callback gets null for both.
            callback.onAvatarsLoaded(sharp, sharp);
        }
    }
}

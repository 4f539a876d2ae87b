package com.zennero.travel.presenter;

import android.graphics.Bitmap;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.FileManager;

/**
 * 拍照或从相册选图, 选好的图片以 Bitmap 交给监听器 (头像). 取图由 {@link PhotoPicker} 完成
 */
public class PhotoPickPresenter extends LifecycleListener {

    private static final PhotoPickPresenter instance = new PhotoPickPresenter();

    public static PhotoPickPresenter getInstance() {
        return instance;
    }

    private PhotoPickPresenter() {
    }

    public interface OnPhotoSelectedListener {
        void onPhotoReady(Bitmap bitmap);
    }

    /**
     * @param crop 是否裁剪; no crop library is in the build, so the picture is used as taken
     */
    public void takePhoto(boolean crop, OnPhotoSelectedListener listener) {
        PhotoPicker.getInstance().takePhoto(new PickCallback(listener));
    }

    public void pickFromGallery(boolean crop, OnPhotoSelectedListener listener) {
        PhotoPicker.getInstance().pickFromGallery(new PickCallback(listener));
    }

    /**
     * Loads the file that PhotoPicker saved; cancel, error and oversize give no photo.
     */
    private static class PickCallback implements PhotoPicker.PickCallback {
        private final OnPhotoSelectedListener listener;

        PickCallback(OnPhotoSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String filename, String path) {
            Bitmap bitmap = FileManager.getInstance().loadScaledBitmap(filename);
            if (bitmap != null && listener != null) {
                listener.onPhotoReady(bitmap);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onTooLarge() {
        }
    }
}

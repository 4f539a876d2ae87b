/*
 * Lazily created singleton that hands photo capture and gallery picks to PhotoPicker, registering
 * itself as the pick callback, and relays each of the four outcomes to whichever EventListener was
 * passed most recently. The listener is stored before the picker starts, so results from an
 * earlier request reach the newer listener.
 */
package com.zennero.travel.presenter;

public class EventPresenter implements PhotoPicker.PickCallback {
    private EventListener listener;

    private static EventPresenter instance = null;

    private EventPresenter() {
    }

    public static EventPresenter getInstance() {
        if (instance == null) {
            instance = new EventPresenter();
        }
        return instance;
    }

    public interface EventListener {
        void onCancel();

        void onError(String msg);

        void onSuccess(String filename, String photoPath);

        void onTooLarge();
    }

    public void takePhoto(EventListener listener) {
        this.listener = listener;
        PhotoPicker.getInstance().takePhoto(this);
    }

    public void pickFromGallery(EventListener listener) {
        this.listener = listener;
        PhotoPicker.getInstance().pickFromGallery(this);
    }

    @Override
    public void onSuccess(String filePath, String fileUrl) {
        // Drops the extension: "img/a.jpg" yields the name "img/a", and the listener gets fileUrl
        // + "/img/a.jpg". A path without a dot makes lastIndexOf return -1, and then substring
        // throws.
        String filename = filePath.substring(0, filePath.lastIndexOf("."));
        if (listener != null) {
            listener.onSuccess(filename, fileUrl + "/" + filePath);
        }
    }

    @Override
    public void onError(String result) {
        if (listener != null) {
            listener.onError(result);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onTooLarge() {
        if (listener != null) {
            listener.onTooLarge();
        }
    }
}

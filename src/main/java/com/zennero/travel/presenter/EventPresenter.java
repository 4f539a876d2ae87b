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
        void onForeground();

        void onMessage(String msg);

        void onEvent(String filename, String photoPath);

        void onBackground();
    }

    public void addListener(EventListener listener) {
        this.listener = listener;
        PhotoPicker.getInstance().takePhoto(this);
    }

    public void removeListener(EventListener listener) {
        this.listener = listener;
        PhotoPicker.getInstance().pickFromGallery(this);
    }

    @Override
    public void onSuccess(String filePath, String fileUrl) {
        String filename = filePath.substring(0, filePath.lastIndexOf("."));
        if (listener != null) {
            listener.onEvent(filename, fileUrl + "/" + filePath);
        }
    }

    @Override
    public void onError2(String result) {
        if (listener != null) {
            listener.onMessage(result);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onTooLarge() {
        if (listener != null) {
            listener.onBackground();
        }
    }
}

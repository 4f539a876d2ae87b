package com.zennero.travel.share;

/**
 * Same outcomes as ShareListener plus onFinish2; a failure carries only a message.
 */
public interface ActionCallback {
    void onSuccess();
    void onFailure(String errorMessage);
    void onCancel();
    void onFinish2();
}

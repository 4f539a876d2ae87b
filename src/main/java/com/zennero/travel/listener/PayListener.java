package com.zennero.travel.listener;

/**
 * Outcome of a payment made through a payment SDK.
 */
public interface PayListener {
    void onPaySuccess();

    /**
     * @param message the reason, or null when there is none
     */
    void onPayFailed(String message);

    void onPayCanceled();
}

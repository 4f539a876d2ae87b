/*
 * Callback for the three ends of a share: success, failure with a message, or cancel.
 */
package com.zennero.travel.share;

public interface ShareListener {
    void onSuccess();
    void onFailure(String errorMessage);
    void onCancel();
}

/*
 * Request pairing the current password with a new one. Both are plain strings set through setters,
 * and nothing here checks that they differ.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class ChangePasswordRequest extends RequestModel {
    private String currentPassword;
    private String newPassword;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

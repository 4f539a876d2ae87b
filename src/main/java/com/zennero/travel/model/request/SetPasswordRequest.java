/*
 * Request carrying only a new password string, set through its one setter.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class SetPasswordRequest extends RequestModel {
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

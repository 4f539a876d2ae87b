/*
 * Callbacks for a submitted user, flagged as new or existing, and for a deleted user.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.model.User;

public interface IUserSubmitListener {
    public void onUserSubmit(boolean isNewUser, User user);
    public void onUserDelete(User user);
}

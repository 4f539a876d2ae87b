/*
 * Callback for reacting when a user is picked at a position or changed.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.model.User;

@Deprecated
public interface UserCallback {
    void onUserSelected(int position, User user);
    void onUserUpdated(User user);
}

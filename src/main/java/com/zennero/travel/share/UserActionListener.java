/*
 * Lifecycle-style callbacks in pairs, one bare and one that also receives the User involved.
 */
package com.zennero.travel.share;

import com.zennero.travel.model.User;

public interface UserActionListener {
    void onStart();
    void onStartUser(User user);

    void onStop();
    void onStopUser(User user);

    void onPause();
    void onPauseUser(User user);

    void onResume();
    void onResumeUser(User user);
}

/*
 * Leaves the launch screen when the ad video fails; returning true tells the player that the error
 * has been handled.
 */
package com.zennero.travel.ui;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LeadingFragment fragment;

    VideoErrorListener(LeadingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        fragment.goToMain();
        return true;
    }
}

/*
 * Leaves the launch screen by calling the fragment's goToMain once the ad video has played to its
 * end.
 */
package com.zennero.travel.ui;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LeadingFragment fragment;

    VideoCompletionListener(LeadingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.goToMain();
    }
}

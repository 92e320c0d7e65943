// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

import android.view.View;

/**
 * Playback controls attached to a PLVideoView with setMediaController. The view hands itself over
 * with setMediaPlayer and shows or hides the controls when it is touched.
 */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    /**
     * The player side, as the controls see it.
     */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();
    }
}

// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

/**
 * Reports the size of the decoded video.
 */
public interface PLOnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}

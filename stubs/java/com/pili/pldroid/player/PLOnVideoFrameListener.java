// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

/**
 * Receives decoded video frames.
 */
public interface PLOnVideoFrameListener {

    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}

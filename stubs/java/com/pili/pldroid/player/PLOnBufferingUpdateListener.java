// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

/**
 * Reports how much of the stream is buffered, in percent.
 */
public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}

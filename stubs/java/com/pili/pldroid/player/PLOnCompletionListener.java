// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

/**
 * Called when playback reaches the end of a video that is not looping.
 */
public interface PLOnCompletionListener {

    void onCompletion();
}

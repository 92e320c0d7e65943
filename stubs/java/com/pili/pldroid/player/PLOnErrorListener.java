// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

/**
 * Called when the player fails; returns true when the error was handled.
 */
public interface PLOnErrorListener {

    boolean onError(int errorCode);
}

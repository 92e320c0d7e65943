/*
 * Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming), which is not
 * served here. Only what the app calls; it opens no camera or microphone and sends nothing.
 */
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}

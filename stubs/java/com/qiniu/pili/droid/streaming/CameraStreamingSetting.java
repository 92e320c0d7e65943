/*
 * Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming), which is not
 * served here. Only what the app calls; it opens no camera or microphone and sends nothing.
 */
package com.qiniu.pili.droid.streaming;

/**
 * Camera choice and preview size; kept, not used to open anything.
 */
public class CameraStreamingSetting {

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    private int cameraId;
    private boolean continuousFocusModeEnabled;
    private PREVIEW_SIZE_LEVEL prvSizeLevel;
    private PREVIEW_SIZE_RATIO prvSizeRatio;

    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        this.continuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        this.prvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        this.prvSizeRatio = ratio;
        return this;
    }
}

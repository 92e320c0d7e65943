package com.syvaren.library;

/**
 * Receives the progress of a scroll or translation run by
 * {@link com.syvaren.library.scroll.ScrollAnimator}, once per animation frame.
 */
public interface ScrollProgressCallback {

    /**
     * @param progress the value the animator reports for the frame (an offset in pixels)
     */
    void onProgress(float progress);
}

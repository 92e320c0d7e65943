package com.mm.medicalman.ui.view.camera;

/**
 * Told by {@link CameraController} when the camera closes or fails.
 */
public interface CameraCallback {

    void onCameraClosed();

    void onCameraError(Exception exception);
}

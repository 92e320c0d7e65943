package com.mm.medicalman.ui.view.camera;

import android.hardware.Camera;

/**
 * Opens the front camera (the first camera when there is no front one) and releases it,
 * reporting to a {@link CameraCallback}.
 */
@SuppressWarnings("deprecation")
public class CameraController {

    private final CameraCallback callback;
    private Camera camera;

    public CameraController(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the camera if it is not open yet; a failure goes to onCameraError.
     */
    public void start() {
        if (camera != null) return;
        try {
            int count = Camera.getNumberOfCameras();
            if (count <= 0) {
                throw new IllegalStateException("no camera");
            }
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            camera = null;
            if (callback != null) {
                callback.onCameraError(e);
            }
        }
    }

    /**
     * Releases an open camera and reports onCameraClosed.
     */
    public void release() {
        if (camera == null) return;
        camera.release();
        camera = null;
        if (callback != null) {
            callback.onCameraClosed();
        }
    }
}

package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The surface the streaming library draws the camera preview on. Touches and pinch gestures are
 * passed to the listener; the pinch factor runs from 0 (no zoom) to 1 (full zoom), growing as the
 * fingers spread and shrinking as they close.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public interface GestureListener {
        boolean onScale(float factor);

        boolean onTouch(MotionEvent event);
    }

    private GestureListener listener;
    private ScaleGestureDetector scaleDetector;
    private float scaleFactor = 0f;

    public CameraPreviewFrameView(Context context) {
        super(context);
        init(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor += detector.getScaleFactor() - 1f;
                scaleFactor = Math.max(0f, Math.min(scaleFactor, 1f));
                return listener != null && listener.onScale(scaleFactor);
            }
        });
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && listener.onTouch(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }
}

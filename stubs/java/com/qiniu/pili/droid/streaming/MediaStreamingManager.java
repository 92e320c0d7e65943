/*
 * Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming), which is not
 * served here. Only what the app calls; it opens no camera or microphone and sends nothing.
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Keeps the streaming state and reports its changes to the state listener, on the calling thread:
 * prepare gives PREPARING, resume (the camera "opens") gives READY, startStreaming gives CONNECTING
 * then STREAMING, pause gives SHUTDOWN. No camera is opened and no data is sent. The stand-in camera
 * has no zoom.
 */
public class MediaStreamingManager {

    private final Context context;
    private final GLSurfaceView surface;
    private final AVCodecType codecType;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private AudioSourceCallback audioSourceCallback;
    private StreamingState state;
    private boolean prepared;
    private boolean destroyed;
    private int zoomValue;

    public MediaStreamingManager(Context context, GLSurfaceView surface, AVCodecType codecType) {
        this.context = context;
        this.surface = surface;
        this.codecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting camSetting, MicrophoneStreamingSetting micSetting, StreamingProfile profile) {
        this.profile = profile;
        prepared = true;
        changeState(StreamingState.PREPARING);
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        this.statusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        this.audioSourceCallback = callback;
    }

    public boolean resume() {
        if (!prepared || destroyed) {
            return false;
        }
        changeState(StreamingState.READY);
        return true;
    }

    public void pause() {
        if (!prepared || destroyed) {
            return;
        }
        changeState(StreamingState.SHUTDOWN);
    }

    public void destroy() {
        destroyed = true;
        stateListener = null;
        sessionListener = null;
        statusCallback = null;
        audioSourceCallback = null;
    }

    public synchronized boolean startStreaming() {
        if (state != StreamingState.READY || destroyed) {
            return false;
        }
        changeState(StreamingState.CONNECTING);
        changeState(StreamingState.STREAMING);
        return true;
    }

    public int getMaxZoom() {
        return 0;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public void setZoomValue(int zoomValue) {
        this.zoomValue = Math.max(0, Math.min(zoomValue, getMaxZoom()));
    }

    private synchronized void changeState(StreamingState newState) {
        state = newState;
        StreamingStateChangedListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(newState, null);
        }
    }
}

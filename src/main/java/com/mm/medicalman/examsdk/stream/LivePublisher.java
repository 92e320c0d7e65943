/*
 * Publishes front-camera video and stereo microphone audio to a publish URL through the Qiniu Pili
 * MediaStreamingManager, and reacts to its callbacks. The host builds it with a Context, calls
 * startPublish to configure and prepare the manager on a CameraPreviewFrameView, and forwards
 * lifecycle events through resume, pause and destroy. Streaming begins only once the manager
 * reports READY, which also records the maximum zoom used by pinch gestures. The manager, the
 * ready flag and maxZoom are state shared between these callbacks and the gesture handler.
 */
package com.mm.medicalman.examsdk.stream;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.util.Log;
import android.view.MotionEvent;

import com.mm.medicalman.examsdk.ui.view.CameraPreviewFrameView;
import com.mm.medicalman.mylibrary.util.Logger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

public class LivePublisher implements CameraPreviewFrameView.GestureListener, AudioSourceCallback
        , StreamStatusCallback, StreamingSessionListener, StreamingStateChangedListener {

    private MediaStreamingManager streamingManager;
    private static final String TAG = LivePublisher.class.getName();
    private final Context context;
    private StreamingProfile profile;
    /**
     * Set when READY arrives and never cleared; onScale does nothing until then.
     */
    private boolean ready;
    /**
     * Camera maximum zoom read at READY; it both scales and caps the value computed in onScale.
     */
    private double maxZoom;

    public LivePublisher(Context context) {
        this.context = context;
        profile = new StreamingProfile();
    }


    /**
     * 开始直播
     *
     * @param publishUrl 直播链接
     * @param surface    预览视图
     */
    public void startPublish(String publishUrl, CameraPreviewFrameView surface) {
        CameraStreamingSetting camSetting;
        MicrophoneStreamingSetting mSetting;
        // If a URISyntaxException is thrown from a malformed publish URL on a first call, the
        // manager is never created, so every later method that checks streamingManager for null
        // does nothing.
        try {
            profile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(publishUrl);
            camSetting = new CameraStreamingSetting();
            camSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            mSetting = new MicrophoneStreamingSetting();
            mSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
            // Uses software codecs for both video and audio, with the preview drawn into the given
            // surface.
            streamingManager = new MediaStreamingManager(context, surface
                    , AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);

            // After prepare, the listeners registered next route state, session, status and audio
            // events back to this object.
            streamingManager.prepare(camSetting, mSetting, profile);
            //设置状态监听
            streamingManager.setStreamingStateListener(this);
            //直播失败的监听
            streamingManager.setStreamingSessionListener(this);
            streamingManager.setStreamStatusCallback(this);
            streamingManager.setAudioSourceCallback(this);
            int audioBitRate = 44100;
            int audioBps = 48 * 1024;
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(audioBitRate,
                    audioBps);
            int videoBitRate = 20;
            int fps = 60;
            StreamingProfile.VideoProfile vProfile =
                    new StreamingProfile.VideoProfile(videoBitRate, 1000 * 1024, fps,
                            StreamingProfile.H264Profile.BASELINE);
            // The combined audio and video profile is attached to the same profile object that
            // prepare received, after prepare has run.
            StreamingProfile.AVProfile av = new StreamingProfile.AVProfile(vProfile, aProfile);
            profile.setAVProfile(av);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call spawns a new thread, so startStreaming runs off the calling thread, including the
     * library's callback thread; it does nothing if startPublish has not created the manager.
     */
    public void startStreamingAsync() {
        new Thread() {
            @Override
            public void run() {
                if (streamingManager != null) {
                    streamingManager.startStreaming();
                }
            }
        }.start();
    }


    @Override
    public boolean onRestartStreamingHandled(int errorCode) {
        Logger.debug(TAG, "onRestartStreamingHandled");
        // Restarts streaming on a fresh thread; false is returned to the library in every case.
        startStreamingAsync();
        return false;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        switch (streamingState) {
            case PREPARING:
                Logger.info(TAG, "PREPARING");
                break;
            case READY:
                Logger.info(TAG, "READY");
                // From READY on, zoom can be queried and streaming started; the flag lets onScale
                // act from this point.
                ready = true;
                maxZoom = streamingManager.getMaxZoom();
                startStreamingAsync();
                break;
            case CONNECTING:
                Logger.info(TAG, "连接中");
                break;
            case STREAMING:
                Logger.info(TAG, "推流中");
                break;
            case SHUTDOWN:
                Logger.info(TAG, "直播中断");
                break;
            case IOERROR:
                Logger.info(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Logger.info(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Logger.info(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Logger.info(TAG, "开启闪光灯");
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    /**
     * resume, pause and destroy only forward to the manager and are no-ops before startPublish has
     * created it.
     */
    public void resume() {
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    public void pause() {
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    public void destroy() {
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }

    /**
     * Last zoom value sent to the manager, kept between scale events.
     */
    private int zoomLevel;

    @Override
    public boolean onScale(float factor) {
        if (ready) {
            if (streamingManager.isZoomSupported()) {
                // Scales the gesture factor onto the zoom range and clamps it to [0, maxZoom];
                // e.g. with maxZoom 60, factor 0.5 gives 30, factor 1.4 gives 84 then 60, and a
                // negative factor gives 0.
                zoomLevel = (int) (factor * maxZoom);
                zoomLevel = (int) Math.min(zoomLevel, maxZoom);
                zoomLevel = Math.max(0, zoomLevel);
                Log.d(TAG, "zoom ongoing, scale: " + zoomLevel + ",factor:" + factor + ",maxZoom:" + maxZoom);
                streamingManager.setZoomValue(zoomLevel);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Touch events are not consumed here.
        return false;
    }
}

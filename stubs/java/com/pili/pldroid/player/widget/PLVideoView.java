// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

/**
 * A video view that decodes nothing. It keeps the source, the play/pause state and a position
 * that advances with the clock while playing. The length comes from the media's metadata when it
 * can be read (MediaMetadataRetriever), otherwise it is 0 (unknown) and the video never ends.
 * Starting a new source shows the buffering indicator, then reports the first frame (info 3) and
 * hides it; the end of a non-looping video stops playback and calls the completion listener.
 * Touching the view shows or hides the attached media controller.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    /**
     * Info code for "first video frame rendered", as the app's controller handles it.
     */
    private static final int INFO_VIDEO_RENDERING_START = 3;

    private final SurfaceView surfaceView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AVOptions avOptions;
    private Uri uri;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean bufferingEnabled = true;
    private int displayAspectRatio;
    private long duration;
    /**
     * Position (ms) when playback last started or stopped; while playing the clock adds to it.
     */
    private long position;
    private long playStartedAt;

    private PLOnInfoListener onInfoListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnVideoFrameListener onVideoFrameListener;
    private PLOnAudioFrameListener onAudioFrameListener;
    private IMediaController mediaController;
    private View bufferingIndicator;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            checkEnd();
        }
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setZOrderOnTop(boolean onTop) {
        surfaceView.setZOrderOnTop(onTop);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        surfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    /**
     * Kept only: nothing is rendered.
     */
    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }

    public void setAVOptions(AVOptions options) {
        this.avOptions = options;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        this.onVideoFrameListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        this.onAudioFrameListener = listener;
    }

    public void setMediaController(IMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    /**
     * The view shown while a newly opened video is loading.
     */
    public void setBufferingIndicator(View view) {
        this.bufferingIndicator = view;
    }

    /**
     * The stand-in keeps no cache, so there is nothing to delete.
     */
    public void delCache(String url) {
    }

    /**
     * The stand-in keeps no cache, so there is nothing to delete.
     */
    public void delIOCache(String url) {
    }

    public void setBufferingEnabled(boolean enabled) {
        this.bufferingEnabled = enabled;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    /**
     * Opens a new source; it starts at the "start-position" option (ms) when start() is called.
     */
    public void setVideoURI(Uri uri) {
        handler.removeCallbacks(endCheck);
        this.uri = uri;
        prepared = false;
        playing = false;
        duration = 0;
        position = avOptions == null ? 0 : Math.max(0, avOptions.getInteger("start-position", 0));
    }

    @Override
    public void start() {
        if (uri == null || playing) {
            return;
        }
        if (!prepared) {
            prepare();
        }
        if (duration > 0 && position >= duration) {
            position = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        scheduleEndCheck();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endCheck);
    }

    /**
     * Stops and closes the source; a new one must be set before playing again.
     */
    public void stopPlayback() {
        handler.removeCallbacks(endCheck);
        playing = false;
        prepared = false;
        uri = null;
        duration = 0;
        position = 0;
    }

    @Override
    public void seekTo(long ms) {
        long target = Math.max(0, ms);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        position = target;
        playStartedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleEndCheck();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        long current = position;
        if (playing) {
            current += SystemClock.uptimeMillis() - playStartedAt;
        }
        if (duration > 0 && current > duration) {
            current = duration;
        }
        return current;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Nothing is downloaded, so nothing is buffered.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * "Opens" the source: reads its length if the metadata can be had, shows the buffering
     * indicator and, on the next loop turn, reports the first frame and hides it.
     */
    private void prepare() {
        prepared = true;
        duration = readDuration(uri);
        if (duration > 0 && position > duration) {
            position = duration;
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        final Uri opened = uri;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (opened != uri) {
                    return;
                }
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(View.GONE);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    private long readDuration(Uri source) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            String scheme = source.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(source.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(getContext(), source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (Throwable e) {
            return 0;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Throwable ignored) {
                    // nothing to release
                }
            }
        }
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endCheck);
        if (playing && duration > 0) {
            handler.postDelayed(endCheck, Math.max(0, duration - getCurrentPosition()));
        }
    }

    private void checkEnd() {
        if (!playing || duration <= 0) {
            return;
        }
        if (getCurrentPosition() < duration) {
            scheduleEndCheck();
            return;
        }
        if (looping) {
            position = 0;
            playStartedAt = SystemClock.uptimeMillis();
            scheduleEndCheck();
            return;
        }
        position = duration;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }
}

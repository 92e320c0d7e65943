/*
 * Drives the on-screen controls of a PLVideoView: play/pause, a percent seek bar with time labels,
 * a full-screen toggle, swipe seeking and volume, and an optional trial limit. All timed work runs
 * on one Handler keyed by message codes: 1 and 4 hide the bar, 2 refreshes it each second, 3 drops
 * the pause snapshot, 5 applies a swipe seek, 6 fades the swipe overlay, 8 reports progress every
 * three seconds and 10 polls the trial limit. maxProgress, the highest percent reached, is shared
 * by these paths and caps how far drags and swipes may jump forward.
 */
package com.mm.medicalman.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.media.MySeekBar;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

//视频播放控制器
public class VideoControllerView implements IMediaController, PLOnInfoListener {

    /**
     * Layout root given to the constructor; the other views are found under it, and its touch
     * listener feeds the swipe gestures.
     */
    private View rootView;
    private View controllerView;
    private ImageView arrowImage;
    private TextView seekText;
    private LinearLayout seekTimeLayout;
    /**
     * Preview bar in the swipe overlay; adjustSeekPosition sets it to the target percent, and its
     * listener warns when that passes maxProgress.
     */
    private MySeekBar seekTimeBar;
    private PLVideoView videoView;
    /**
     * Main seek bar in percent, 0 to 100 of the duration; its programmatic updates during playback
     * also raise maxProgress.
     */
    private MySeekBar seekBar;
    public FullScreenListener fullScreenListener;
    private TextView currentTimeView, totalTimeView;
    private ImageView fullScreenButton;
    private ImageView playButton;
    /**
     * showing mirrors whether the bar is visible and keeps message 2 looping; userSeeking is true
     * during a drag so updateProgress leaves the views alone; controlsEnabled false makes show()
     * do nothing and makes pausePlayback hide the bar.
     */
    private boolean showing, userSeeking, controlsEnabled;
    private RelativeLayout overlayLayout;
    private Context context;
    private ImageView pauseImage;
    AudioManager audioManager;
    private int maxVolume;
    /**
     * Cached by updateProgress; the seek bar listener and seekToPercent convert percent to
     * milliseconds with it, so until updateProgress has run it is 0 and every such seek goes to
     * the start.
     */
    private long duration;
    /**
     * Drawing cache of the surface captured on pause and shown in pauseImage; message 3 recycles
     * it.
     */
    private Bitmap lastFrame;
    /**
     * True only while the user drags seekBar, so programmatic progress updates raise maxProgress
     * but a drag does not.
     */
    boolean seeking;
    private GestureDetector gestureDetector;
    private ProgressBar loadingBar;
    /**
     * Highest watched percent, 0 to 100; it only grows until resetPlayer, resetProgress or
     * setMaxProgress sets it, and drags or swipes beyond it are refused.
     */
    private int maxProgress = 0; //最大进度
    /**
     * Set true by pausePlayback; this class only stores it for isLocked.
     */
    private boolean locked = false;
    /**
     * Together with maxProgress below 100, gates the three-second progress report loop.
     */
    private boolean progressEnabled = false;
    /**
     * Passed unchanged to ProgressListener.onProgress.
     */
    private String videoPath = "";

    // 体验模式相关变量
    private boolean trialMode = false; // 是否为体验模式
    private boolean trialEnded = false; // 体验是否已结束
    /**
     * 360000 ms; checkTrialEnd compares the playback position against it.
     */
    private int trialDurationMs = 60000*6; // 体验时长（6分钟）

    /**
     * 视频进度回调接口
     */
    public interface ProgressListener {
        /**
         * 视频进度更新回调
         * @param progress 最大进度百分比
         * @param currentDuration 当前播放时长（毫秒）
         * @param totalDuration 视频总时长（毫秒）
         * @param videoUrl 视频URL地址
         */
        void onProgress(int progress, long currentDuration, long totalDuration, String videoUrl);
    }

    /**
     * Called from message 8 with maxProgress, not the current percent.
     */
    private ProgressListener progressListener; // 进度监听器

    /**
     * 设置进度监听器
     * @param listener 进度监听器实例
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * 获取最大播放进度
     * @return 最大进度百分比
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 设置最大播放进度
     * @param maxProgress 最大进度百分比
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 设置视频URL地址
     * @param path 视频路径
     */
    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    // 检查试看是否结束
    private void checkTrialEnd() {
        // Runs from message 10. Past the limit it refreshes the bar once, pauses and marks the
        // trial ended without rescheduling, so polling stops until setTrialMode(true) starts it
        // again. Example: at 361000 ms the 360000 ms limit is passed.
        long currentPosition = videoView.getCurrentPosition();
        if (trialDurationMs < currentPosition) {
            // 试看结束
            userSeeking = false;
            updateProgress();
            pausePlayback();
            trialEnded = true;

            // 显示试看结束提示
            ToastUtils.getInstance().showShort(context, "试看结束,请购买课程继续学习");
        } else {
            handler.sendEmptyMessageDelayed(10, 2000); // 2秒后再检查一次
        }
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the controller; the posts in onInfo rely on that.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                case 4:
                    // Hides the bar; showing false also stops the message 2 loop at its next run.
                    showing = false;
                    controllerView.setVisibility(View.GONE);
                    break;
                case 2:
                    // Reschedules itself every second only while the bar is shown and no drag is
                    // in progress; hide() and the start of a drag also remove it.
                    long pos = updateProgress();
                    if (!userSeeking && showing) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                case 3:
                    // Drops the pause snapshot and recycles its bitmap, clearing lastFrame so the
                    // next pause captures a fresh one.
                    if (pauseImage != null) {
                        pauseImage.setVisibility(View.GONE);
                        if (lastFrame != null && !lastFrame.isRecycled()) {
                            lastFrame.recycle();
                            lastFrame = null;
                        }
                    }
                    break;
                case 5:
                    // Applies the swipe target that endGesture accepted; -1 marks that none is
                    // pending.
                    if (seekTarget >= 0) {
                        videoView.seekTo((int) seekTarget);
                        seekTarget = -1;
                    }
                    break;
                case 6:
                    fadeOutSeekLayout();
                    break;
                case 8: // 进度回调
                    // Reschedules before reporting, so the report repeats every three seconds
                    // until maxProgress reaches 100 or reporting is disabled;
                    // scheduleProgressReport also raises maxProgress from the current position
                    // first.
                    if (progressListener != null && isProgressEnabled() && maxProgress < 100) {
                        scheduleProgressReport();
                        progressListener.onProgress(maxProgress, videoView.getCurrentPosition(), videoView.getDuration(), videoPath);
                        Logger.debug("视频进度回调", "maxProgress=" + maxProgress + ",videoView.getCurrentPosition()=" + videoView.getCurrentPosition() + ",videoView.getDuration()=" + videoView.getDuration() + ",path=" + videoPath);
                    }
                    break;

                case 10: // 体验模式检查消息
                    // A message still queued after setTrialMode(false) ends here, so polling
                    // stops.
                    if (trialMode) {
                        checkTrialEnd();
                    }
                    break;
            }
        }
    };
    /**
     * -1 means no baseline yet; adjustVolume reads the stream volume on the first vertical swipe
     * step and endGesture clears it.
     */
    private int initialVolume = -1;
    private float startBrightness = -1;
    /**
     * Pending swipe seek in milliseconds, -1 when none.
     */
    private long seekTarget = -1;

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    /**
     * 隐藏视频控制栏中的进度条、当前时间和总时长
     */
    public void hideProgressViews() {
        if (seekBar != null)
            seekBar.setVisibility(View.GONE);
        if (currentTimeView != null)
            currentTimeView.setVisibility(View.GONE);
        if (totalTimeView != null)
            totalTimeView.setVisibility(View.GONE);
    }

    /**
     * 显示视频控制栏中的进度条、当前时间和总时长
     */
    public void showProgressViews() {
        if (seekBar != null)
            seekBar.setVisibility(View.VISIBLE);
        if (currentTimeView != null)
            currentTimeView.setVisibility(View.VISIBLE);
        if (totalTimeView != null)
            totalTimeView.setVisibility(View.VISIBLE);
    }

    public void initViews() {
        // loadingBar, pauseImage and the swipe overlay views live in rootView; the bar widgets
        // live in controllerView.
        loadingBar = rootView.findViewById(R.id.loadings);
        seekBar = controllerView.findViewById(R.id.seekbar);
        totalTimeView = controllerView.findViewById(R.id.all_time);
        currentTimeView = controllerView.findViewById(R.id.time);
        fullScreenButton = controllerView.findViewById(R.id.full);
        playButton = controllerView.findViewById(R.id.player_btn);
        pauseImage = rootView.findViewById(R.id.pause_image);
        seekText = rootView.findViewById(R.id.seekTxt);
        seekTimeLayout = rootView.findViewById(R.id.layout_seek_time);
        seekTimeBar = rootView.findViewById(R.id.seek_time);
        arrowImage = rootView.findViewById(R.id.img_jiantou);
    }


    /**
     * 显示视频播放缓冲加载状态
     */
    public void showBuffering() {
        // Hides the snapshot and bar while the loader shows; the old message 8 is removed first so
        // restarting the report loop never leaves two loops running.
        pauseImage.setVisibility(View.GONE);
        controllerView.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.video_stop_btn);
        loadingBar.setVisibility(View.VISIBLE);
        handler.removeMessages(8);
        if (maxProgress < 100 && isProgressEnabled()) {
            scheduleProgressReport();
        }
    }


    /**
     * Cancels the progress report and the pending auto-hide so the bar stays up when controls are
     * enabled, pauses the player, then shows a snapshot of the surface over the video.
     */
    public void pausePlayback() {
        setLocked(true);
        if (maxProgress < 100 && isProgressEnabled()) {
            handler.removeMessages(8);
        }
        loadingBar.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.video_play_btn);
        videoView.pause();
        handler.removeMessages(1);
        if (controlsEnabled) {
            controllerView.setVisibility(View.VISIBLE);
        } else {
            controllerView.setVisibility(View.GONE);
        }

        // getDrawingCache may return null, in which case no snapshot is shown.
        lastFrame = videoView.getSurfaceView().getDrawingCache();
        if (lastFrame != null) {
            pauseImage.setImageBitmap(lastFrame);
            pauseImage.setVisibility(View.VISIBLE);
        }
        if (playbackListener != null) {
            playbackListener.onPlayPause();
        }
    }

    /**
     * Starts the player, hides the bar after 300 ms and the pause snapshot after 100 ms, and
     * restarts the progress report loop without duplicating it.
     */
    public void startPlayback() {
        playButton.setImageResource(R.drawable.video_stop_btn);
        videoView.start();
        handler.sendEmptyMessageDelayed(1, 300);
        handler.sendEmptyMessageDelayed(3, 100);
        if (maxProgress < 100 && isProgressEnabled()) {
            handler.removeMessages(8);
            scheduleProgressReport();
        }
        if (playbackListener != null) {
            playbackListener.onPlayStart();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // GestureListener handles swipes on rootView; see the touch listener at the end of this
        // method.
        gestureDetector = new GestureDetector(context, new GestureListener());

        seekTimeBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Fires on every setProgress from adjustSeekPosition, so a swipe preview
                        // past maxProgress shows the no fast forward message.
                        if (progress > maxProgress) {
                            ToastUtils.getInstance().showShort(context,
                                    context.getResources().getString(R.string.no_fast_forward));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar, int progress, boolean fromUser) {
                        // Percent to milliseconds with the cached duration: 40 on a 300000 ms
                        // video gives 120000 ms, shown as 02:00.
                        long position = (long) (duration * progress * 1.0f / 100);
                        String time = formatTime(position);
                        currentTimeView.setText(time);

                        // 拖动进度条，刷新最高进度
                        if (!seeking && maxProgress < progress) {
                            // During playback updateProgress calls setProgress with seeking false,
                            // so maxProgress follows the playhead; a user drag sets seeking and is
                            // never counted.
                            maxProgress = progress;
                        }

                        // Only a drag can leave progress above maxProgress here, so this warns
                        // while the thumb is past the allowed point.
                        if (progress > maxProgress) {
                            ToastUtils.getInstance()
                                    .showShort(
                                            context,
                                            context.getResources()
                                                    .getString(R.string.no_fast_forward));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        Log.d("seekBar", "onStartTrackingTouch=" + seekBar.getProgress());
                        //刷新进度
                        seeking = true;

                        // seeking is set before updateProgress, whose setProgress would otherwise
                        // raise maxProgress; updateProgress runs while userSeeking is still false
                        // so it refreshes duration and the bar, and only then are refreshes
                        // blocked.
                        seekBar.requestFocusFromTouch();
                        updateProgress();
                        userSeeking = true;
                        // Muted for the length of the drag; seekToPercent unmutes.
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                        handler.removeMessages(2);
                        // show() queues a message 1 hide, so it is removed again to keep the bar
                        // up for the whole drag.
                        show();
                        handler.removeMessages(1);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Log.d("seekBar", "onStopTrackingTouch=" + seekBar.getProgress());

                        // A release past maxProgress is pulled back to it: with maxProgress 30,
                        // releasing at 70 seeks to 30 percent.
                        int position = seekBar.getProgress();
                        if (position > maxProgress) {
                            position = maxProgress;
                        }

                        // 体验模式下拖动后回到开始
                        if (trialMode) {
                            position = 0;
                            // After the trial has ended the limit check has stopped; restart it as the play button does.
                            if (trialEnded) setTrialMode(true);
                        }

                        // Clearing seeking after the seek lets later playback updates raise
                        // maxProgress again.
                        seekToPercent(position);
                        seeking = false;

                    }
                });

        overlayLayout.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Widens the seek bar's touch target to 100 px above and below it, across
                        // its full width.
                        Rect seekRect = new Rect();

                        seekBar.getHitRect(seekRect);
                        if (event.getY() >= (seekRect.top - 100)
                                && event.getY() <= (seekRect.bottom + 100)
                                && event.getX() >= seekRect.left
                                && event.getX() <= seekRect.right) {
                            if (controllerView.getVisibility() == View.GONE) {
                                controllerView.setVisibility(View.VISIBLE);
                            }
                            // update the coordinates of
                            // the TouchEvent

                            float y = seekRect.top + seekRect.height() / 2;
                            // x becomes the offset from the bar's left edge, clamped to its width;
                            // y is set to the middle of the bar's hit rectangle.
                            float x = event.getX() - seekRect.left;
                            if (x < 0) {
                                x = 0;
                            } else if (x > seekRect.width()) {
                                x = seekRect.width();
                            }
                            MotionEvent evt =
                                    MotionEvent.obtain(
                                            event.getDownTime(),
                                            event.getEventTime(),
                                            event.getAction(),
                                            x,
                                            y,
                                            event.getMetaState());

                            // The rebuilt event goes to the bar, and its result decides whether
                            // the overlay consumes the touch.
                            return seekBar.onTouchEvent(evt);
                        }
                        return false;
                    }
                });

        // loadingBar is also given to the player as its buffering indicator; onInfo shows and
        // hides it as well.
        videoView.setBufferingIndicator(loadingBar);

        playButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // When paused after the trial ended, play restarts the trial from 0
                        // instead of resuming; seekToPercent already starts the player, so
                        // showBuffering is used rather than startPlayback.
                        if (videoView.isPlaying()) {
                            pausePlayback();
                        }else {
                        // 检查是否是试看模式且已结束
                        if (trialMode && trialEnded) {
                            seekToPercent(0);
                            setTrialMode(true);
                            showBuffering();
                        }else {
                            // 正常播放或继续试看
                            startPlayback();
                        }
                    }
                    }
                });

        fullScreenButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    @SuppressLint("SourceLockedOrientationActivity")
                    public void onClick(View v) {
                        // A video wider than tall, or not yet measured, is handled by rotating the
                        // activity; otherwise fullScreenListener must be set, and the button tag
                        // holds the current state, null counting as not full screen. context must
                        // be an Activity for these casts.
                        if (isVideoLandscape(videoView)) {
                            if (CommonUtils.getScreenOrientation((Activity) context)
                                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                ((Activity) context)
                                        .setRequestedOrientation(
                                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                fullScreenButton.setImageResource(R.drawable.expand_screen_icon);
                            } else {
                                ((Activity) context)
                                        .setRequestedOrientation(
                                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                fullScreenButton.setImageResource(R.drawable.full_screen_icon);
                            }
                        } else {
                            if (fullScreenButton.getTag() != null
                                    && (Boolean) fullScreenButton.getTag()) {
                                fullScreenButton.setTag(false);
                                fullScreenListener.onExitFullScreen();
                            } else {
                                fullScreenButton.setTag(true);
                                fullScreenListener.onEnterFullScreen();
                            }
                        }
                    }
                });
        // Tapping the total time does the same as the full-screen button.
        totalTimeView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    @SuppressLint("SourceLockedOrientationActivity")
                    public void onClick(View v) {
                        if (isVideoLandscape(videoView)) {
                            if (CommonUtils.getScreenOrientation((Activity) context)
                                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                ((Activity) context)
                                        .setRequestedOrientation(
                                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                fullScreenButton.setImageResource(R.drawable.expand_screen_icon);
                            } else {
                                ((Activity) context)
                                        .setRequestedOrientation(
                                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                fullScreenButton.setImageResource(R.drawable.full_screen_icon);
                            }
                        } else {
                            if (fullScreenButton.getTag() != null
                                    && (Boolean) fullScreenButton.getTag()) {
                                fullScreenButton.setTag(false);
                                fullScreenListener.onExitFullScreen();
                            } else {
                                fullScreenButton.setTag(true);
                                fullScreenListener.onEnterFullScreen();
                            }
                        }
                    }
                });

        rootView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // On a finger lift the detector did not consume, endGesture applies the
                        // pending swipe seek and clears the volume baseline.
                        boolean res = gestureDetector.onTouchEvent(event);
                        if (res) {
                            return true;
                        } else {
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    endGesture();
                                    break;
                            }
                        }
                        return false;
                    }
                });
    }

    private long lastSeekPosition = 0;


    /**
     * Seeks to a percent of the cached duration and resumes: 25 on a 300000 ms video goes to 75000
     * ms. It also unmutes the drag mute, restarts the one-second refresh and shows the bar.
     */
    private void seekToPercent(int position) {
        userSeeking = false;
        videoView.seekTo((int) (duration * position * 1.0f / 100));
        videoView.start();
        handler.removeMessages(2);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        userSeeking = false;
        handler.sendEmptyMessageDelayed(2, 1000);
        show();
    }

    public boolean isVideoLandscape(PLVideoView videoView) {
        // A 0 by 0 size, before layout, counts as landscape.
        return videoView.getWidth() > videoView.getHeight() || videoView.getWidth() == 0 && videoView.getHeight() == 0;
    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {

    }

    /**
     * context must be an Activity, since the full-screen and gesture code cast it. initViews must
     * run before setupListeners, which attaches listeners to the views it finds.
     */
    public VideoControllerView(Context context, View root) {

        rootView = root;
        controllerView = rootView.findViewById(R.id.media_contoller);
        overlayLayout = controllerView.findViewById(R.id.layout);
        videoView = root.findViewById(R.id.main_video);
        controllerView.setVisibility(View.GONE);
        showing = false;
        userSeeking = false;
        controlsEnabled = true;

        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // maxVolume stays 0 without an AudioManager, which makes adjustVolume's percent term 0.
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        initViews();
        setupListeners();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Hides the bar at once and cancels its pending hide; while disabled, show() does nothing and
     * pausePlayback keeps the bar hidden.
     */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        handler.removeMessages(1);
        controllerView.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        // Removes the refresh loop and pending hide only when the bar is shown; a hidden bar is
        // left as is.
        if (showing) {
            handler.removeMessages(2);
            showing = false;
            handler.removeMessages(1);
            controllerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(int timeout) {
        // Only schedules the hide after timeout milliseconds; it does not make the bar visible.
        handler.sendEmptyMessageDelayed(1, timeout);
    }

    @Override
    public void show() {
        if (!controlsEnabled) {
            return;
        }
        Rect rect = new Rect();
        fullScreenButton.getHitRect(rect);
        // Starts the one-second refresh and schedules a hide in three seconds.
        handler.sendEmptyMessage(2);
        show(3000);
        showing = true;
        controllerView.setVisibility(View.VISIBLE);
    }

    private String formatTime(long time) {
        // Truncates to whole seconds and adds hours only when needed: 3725000 ms gives 01:02:05,
        // 125000 ms gives 02:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0
                ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    private long updateProgress() {
        // Leaves the views alone during a drag so the thumb is not moved under the finger; the
        // returned 0 then means the refresh was skipped.
        if (userSeeking) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        duration = videoView.getDuration();

        if (duration == 0) {
            totalTimeView.setText("--:--");
        } else {
            // Rewrites the total time only when its text changes.
            if (!formatTime(duration).equals(totalTimeView.getText().toString())) {
                totalTimeView.setText(formatTime(duration));
            }
        }

        if (seekBar != null) {
            if (duration > 0) {
                // Integer percent of the duration: 120000 of 300000 ms gives 40. setProgress also
                // triggers the seek bar listener, which raises maxProgress.
                long pos = 100 * position / duration;
                seekBar.setProgress((int) pos);
            }
            // The player's buffered percent is shown as the secondary track.
            int percent = videoView.getBufferPercentage();
            seekBar.setSecondaryProgress(percent);
        }

        String time = formatTime(position);
        currentTimeView.setText(time);
        return position;
    }

    /**
     * Hides the snapshot now and recycles its bitmap 100 ms later through message 3.
     */
    public void hidePauseImage() {
        pauseImage.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(3, 100);
    }


    public void resetFullScreenIcon() {
        if (fullScreenButton != null) {
            fullScreenButton.setImageResource(R.drawable.expand_screen_icon);
        }

    }

    public class GestureListener
            extends GestureDetector.SimpleOnGestureListener {

        /**
         * Per-gesture state: direction and side are fixed on the first scroll step past the
         * threshold, then reused until the next down.
         */
        private boolean firstScroll;
        private boolean horizontalScroll;
        private boolean leftSide;

        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            // In landscape, or in portrait with a video taller than wide, it returns true to claim
            // the gesture; otherwise it returns the default value, false, leaving the down
            // unhandled.
            if (CommonUtils.getScreenOrientation((Activity) context)
                    != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (isVideoLandscape(videoView)
                        || CommonUtils.getScreenOrientation((Activity) context)
                        != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    return super.onDown(e);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(
                MotionEvent e1,
                MotionEvent e2,
                float distanceX,
                float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();

            float moveX = mOldX - e2.getX();
            float moveY = mOldY - e2.getY();

            // Nothing happens until the finger is more than 100 px left or right of where it went
            // down, for both swipe kinds.
            if (moveX < 100 && moveX > -100) {
                return true;
            }
            if (firstScroll) {
                // Direction comes from the latest step and side from the down point: a start at x
                // 300 on a 1080 px wide view counts as the left half.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                leftSide = mOldX < rootView.getMeasuredWidth() * 0.5;
                firstScroll = false;
            }

            if (horizontalScroll) {
                // Fraction of the view width moved, positive to the right: 540 px right on a 1080
                // px view gives 0.5.
                float percent = -moveX / rootView.getWidth();
                adjustSeekPosition(percent, mOldX / rootView.getWidth());
            } else {
                // Upward movement is positive; only the left half changes volume, and the right
                // half does nothing.
                float percent = moveY / rootView.getHeight();
                if (leftSide) {
                    adjustVolume(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    private void adjustVolume(float percent) {
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }

        // Offsets the baseline taken at the gesture start, clamped to 0..maxVolume: with max 15
        // and baseline 5, an upward swipe of 0.4 of the height gives 11.
        int index = (int) (percent * maxVolume) + initialVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    private void endGesture() {
        // Clears the volume baseline so the next swipe reads the stream volume again.
        initialVolume = -1;
        startBrightness = -1;
        if (seekTarget >= 0) {
            // A target at or beyond maxProgress percent of the duration is dropped: with
            // maxProgress 50 on 300000 ms the limit is 150000 ms. Accepted targets are applied
            // through message 5, replacing any still queued.
            if (seekTarget >= maxProgress * videoView.getDuration() / 100) {
                // 超出最大进度时不跳转
                seekTarget = -1;
            } else {
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
            }
        }
        // The swipe overlay fades 500 ms after the finger lifts; each new lift restarts that
        // delay.
        handler.removeMessages(6);
        handler.sendEmptyMessageDelayed(6, 500);
    }

    private void adjustSeekPosition(float percent, float startPercent) {
        long currentPosition = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // A swipe across the full width jumps at most 100 s, or the time left in the swipe's
        // direction if that is shorter. From 60000 ms in a 300000 ms video, a half-width swipe
        // gives a delta of 50000 and a target of 110000 ms. From 280000 ms the forward cap shrinks
        // to 20000.
        long max = Math.min(100 * 1000, percent < 0 ? currentPosition : duration - currentPosition);
        long delta = (long) (max * percent);
        seekTarget = currentPosition + delta;
        // Clamped to the video; at the start, delta is reset so the shown change matches the real
        // one.
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 0;
            delta = -currentPosition;
        }
        // The overlay updates only once the jump is at least one whole second.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            seekTimeLayout.setAlpha(1);
            seekTimeLayout.setVisibility(View.VISIBLE);

            String text = formatTime(seekTarget);
            // The arrow compares with the previous preview, not with the playhead, so reversing
            // mid-swipe flips it.
            if (seekTarget > lastSeekPosition) {
                arrowImage.setImageResource(R.drawable.img_video_jin);
            } else {
                arrowImage.setImageResource(R.drawable.img_video_tui);
            }
            seekText.setText(text + "/" + totalTimeView.getText());
            if (duration != 0) {
                // Reuses currentPosition for the preview percent: 110000 of 300000 ms gives 36.
                currentPosition = seekTarget * 100 / duration;
                seekTimeBar.setProgress((int) (currentPosition));
            }

            lastSeekPosition = seekTarget;
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        Logger.debug("PLOnInfoListener.onInfo", "what=" + what + "=i1" + extra);
        switch (what) {
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                if (loadingBar.getVisibility() == View.GONE) {
                    // Posted to the handler so the view change runs on its thread whichever thread
                    // reports the event.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingBar.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            // Codes 3 and 10002 are treated like the end of buffering: the loader and pause
            // snapshot are hidden.
            case 3:
            case 10002:
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                if (loadingBar.getVisibility() != View.GONE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingBar.setVisibility(View.GONE);
                            pauseImage.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public void hideLoading() {
        this.loadingBar.setVisibility(View.GONE);
    }


    /**
     * 安排进度报告
     * 更新最大进度，并在3秒后向Handler发送进度消息
     */
    public void scheduleProgressReport() {
        // Raises maxProgress to the current percent but never lowers it: 90000 of 300000 ms gives
        // 30, while 45 already reached is kept. It then queues message 8, whose handler calls back
        // here, forming the three-second loop.
        if (maxProgress < 100 && progressEnabled) {
            // 每隔三秒，报告当前进度
            long position = videoView.getCurrentPosition();
            long duration = videoView.getDuration();
            Logger.debug("视频进度回调", "position=" + position + ",duration=" + duration);
            if (duration > 0) {
                int progress = (int) (position * 100 / duration);
                maxProgress = (maxProgress > progress) ? maxProgress : progress;
            }

            handler.sendEmptyMessageDelayed(8, 3000);

        }
    }


    /**
     * 重置播放器状态
     * 清空加载进度，重置最大进度，移除所有相关的Handler消息
     */
    public void resetPlayer() {
        // Clears maxProgress and every timed message, stopping the refresh, report and trial
        // loops; trialMode and trialEnded keep their values.
        loadingBar.setProgress(0);
        maxProgress = 0;
        if (handler == null) {
            return;
        }

        handler.removeMessages(8);
        handler.removeMessages(1);
        handler.removeMessages(1000 * 3);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(10);

    }

    /**
     * 重置最大进度记录
     * 将最大进度归零并移除进度报告消息
     */
    public void resetProgress() {
        // Stops the report loop; a later scheduleProgressReport starts it again from 0.
        handler.removeMessages(8);
        maxProgress = 0;
    }

    /**
     * 设置是否启用试看模式
     * 在试看模式下，用户只能观看有限时长的视频内容
     * @param trialMode true为启用试看模式，false为禁用
     */
    public void setTrialMode(boolean trialMode) {
        // Enabling starts the two-second polling of checkTrialEnd; disabling only clears the flag,
        // and the next message 10 is then ignored.
        this.trialMode = trialMode;
        if (trialMode) {
            // 启动体验模式检查
            handler.sendEmptyMessageDelayed(10, 2000);
            // 显示提示信息
            ToastUtils.getInstance().showShort(context, "您未购买该课程，正在试看");
        }
    }

    private PlaybackListener playbackListener;


    /**
     * 设置播放事件监听器
     * 用于监听视频的播放开始、暂停等事件
     * @param listener 播放事件监听器
     */
    public void setPlaybackListener(PlaybackListener listener) {
        // Optional; when null, no play or pause events are sent.
        playbackListener = listener;
    }


    /**
     * 淡出拖动进度条布局
     * 使用属性动画平滑隐藏进度提示布局
     */
    private void fadeOutSeekLayout() {
        // Fades alpha from 1 to 0 over 300 ms and only then sets GONE; adjustSeekPosition restores
        // alpha 1 when it shows the overlay again.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(seekTimeLayout, "alpha", 1.0f, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                seekTimeLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 视频回放监听接口
     * 用于监听视频的播放状态变化
     */
    public interface PlaybackListener {
        /**
         * Called by startPlayback and pausePlayback after the player has been started or paused.
         */
        void onPlayStart();
        void onPlayPause();
    }

    /**
     * 全屏监听接口
     * 用于监听视频的全屏状态变化
     */
    public interface FullScreenListener {
        // 进入全屏回调
        void onEnterFullScreen();
        // 退出全屏回调
        void onExitFullScreen();
    }

    /**
     * 设置全屏状态监听器
     * 用于监听视频的全屏状态变化事件
     * @param listener 全屏状态监听器
     */
    public void setFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }


}

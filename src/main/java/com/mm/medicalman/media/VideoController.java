/*
 * Runs a custom control bar over the IjkVideoView found in rootView: play and pause, a
 * percent-based seek bar with time labels, a full-screen toggle, a loading spinner, a paused-frame
 * snapshot, and swipe gestures where a horizontal swipe seeks and a vertical swipe on the left
 * half sets the music volume. Timed UI work goes through uiHandler messages: 1 and 4 hide the bar,
 * 2 refreshes progress every second while shown, 3 drops the snapshot, 5 applies a pending swipe
 * seek and 6 fades the seek overlay. Dragging the seek bar is capped at maxProgress, the highest
 * percent reached outside a drag. The context must be an Activity.
 */
package com.mm.medicalman.media;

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
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoController implements MediaControllerApi{

    private IjkVideoView videoView;

    private View rootView;
    private Context context;
    // controller
    private View controllerView;
    private RelativeLayout touchLayout;
    private PlaybackListener playbackListener;
    public FullScreenListener fullScreenListener;

    // widgets
    private MySeekBar seekBar;

    private ImageView playButton;
    private ImageView fullScreenButton;

    private TextView totalTimeView;
    private TextView currentTimeView;

    private ImageView pauseImage;
    private ProgressBar loadingBar;

    private TextView seekTextView;
    private LinearLayout seekTimeLayout;
    private MySeekBar seekTimeBar;
    private ImageView seekArrow;

    /**
     * Highest seek-bar percent (0 to 100) reached while not seeking; a drag released beyond it
     * seeks to this percent instead.
     */
    private int maxProgress;

    /**
     * True from the start to the end of a seek-bar drag, so percents the user drags through never
     * raise maxProgress.
     */
    boolean seeking;

    /**
     * Total length in milliseconds as last read by updateProgress; the seek-bar listener
     * multiplies it by the percent to get a position.
     */
    private long duration;
    /**
     * While true, updateProgress does nothing and the progress loop stops rescheduling, so
     * playback position never overwrites the thumb being dragged.
     */
    private boolean trackingTouch;
    /**
     * When false, show() returns at once and pauseVideo keeps the bar hidden.
     */
    private boolean enabled;
    private boolean showing;
    private GestureDetector gestureDetector;
    /**
     * Frame captured by pauseVideo and shown over the video; message 3 recycles it and clears the
     * field so it is never recycled twice.
     */
    private Bitmap pauseBitmap;
    private boolean showOnPause = true;

    /**
     * Has no Looper argument, so every message runs on the thread that constructed the controller.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Auto-hide sent by hideAfter.
                case 1:
                    showing = false;
                    controllerView.setVisibility(View.GONE);
                    break;
                // Progress loop: reschedules itself every 1000 ms only while the bar is showing
                // and no drag is active, so hide() or a drag ends the chain.
                case 2:
                    updateProgress();
                    if (!trackingTouch && showing) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                case 3: {
                    if (pauseImage != null) {
                        pauseImage.setVisibility(View.GONE);
                        if (pauseBitmap != null && !pauseBitmap.isRecycled()) {
                            pauseBitmap.recycle();
                            pauseBitmap = null;
                        }
                    }
                    break;
                }

                case 4:
                    showing = false;
                    controllerView.setVisibility(View.GONE);
                    break;
                // seekTarget of -1 means no swipe seek is pending; resetting it makes a repeated
                // message 5 do nothing.
                case 5:
                    if (seekTarget >= 0) {
                        videoView.seekTo((int) seekTarget);
                        seekTarget = -1;
                    }
                    break;

                case 6:
                    fadeOutSeekLayout();
                    break;
                default:
                    break;
            }
        }
    };
    AudioManager audioManager;
    /**
     * Maximum music-stream volume; stays 0 when no AudioManager was returned.
     */
    private int maxVolume;
    /**
     * Music volume read at the start of a vertical swipe; -1 means not read yet, and finishGesture
     * resets it so each swipe has its own baseline.
     */
    private int startVolume = -1;
    private float scrollProgress = -1;
    /**
     * Position in milliseconds chosen by a horizontal swipe, applied only when the finger lifts;
     * -1 means none.
     */
    private long seekTarget = -1;
    /**
     * Previous swipe target, used only to choose the forward or back arrow.
     */
    private long lastSeekTarget = 0;

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    // --------------------- constructor ---------------------------
    public VideoController(Context context, View rootView) {
        // The bar view must be found before touchLayout, and bindViews must run before
        // setupListeners because the listeners are attached to the views it binds.
        this.rootView = rootView;
        controllerView = rootView.findViewById(R.id.media_contoller);
        touchLayout = (RelativeLayout) controllerView.findViewById(R.id.layout);
        videoView = (IjkVideoView) rootView.findViewById(R.id.main_video);

        controllerView.setVisibility(View.GONE);
        showing = false;
        trackingTouch = false;
        enabled = true;

        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }


        bindViews();
        setupListeners();
    }

    public void hideProgressViews() {
        if (seekBar != null) {
            seekBar.setVisibility(View.GONE);
        }

        if (currentTimeView != null) {
            currentTimeView.setVisibility(View.GONE);
        }

        if (totalTimeView != null) {
            totalTimeView.setVisibility(View.GONE);
        }
    }

    public void showProgressViews() {
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
        }

        if (currentTimeView != null) {
            currentTimeView.setVisibility(View.VISIBLE);
        }

        if (totalTimeView != null) {
            totalTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seek bar, time labels and buttons sit inside the bar view and disappear with it; the
     * spinner, snapshot and seek overlay are looked up in rootView, so they do not depend on the
     * bar's visibility.
     */
    public void bindViews() {
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
        seekBar = (MySeekBar) controllerView.findViewById(R.id.seekbar);
        totalTimeView = (TextView) controllerView.findViewById(R.id.all_time);
        currentTimeView = (TextView) controllerView.findViewById(R.id.time);
        fullScreenButton = (ImageView) controllerView.findViewById(R.id.full);
        playButton = (ImageView) controllerView.findViewById(R.id.player_btn);

        pauseImage = (ImageView) rootView.findViewById(R.id.pause_image);
        seekTextView = (TextView) rootView.findViewById(R.id.seekTxt);
        seekTimeLayout = (LinearLayout) rootView.findViewById(R.id.layout_seek_time);
        seekTimeBar = (MySeekBar) rootView.findViewById(R.id.seek_time);
        seekArrow = (ImageView) rootView.findViewById(R.id.img_jiantou);
    }

    /**
     * Sets the play button to the same icon playVideo uses while playing.
     */
    public void showLoadingState() {
        pauseImage.setVisibility(View.GONE);
        controllerView.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.video_stop_btn);
        loadingBar.setVisibility(View.VISIBLE);
    }

   /**
    * Cancels any pending auto-hide so a paused bar stays visible when enabled. If the view returns
    * no frame, no snapshot is shown.
    */
   public void pauseVideo() {
        playButton.setImageResource(R.drawable.video_play_btn);
        videoView.pause();
        uiHandler.removeMessages(1);
        if (enabled) {
            controllerView.setVisibility(View.VISIBLE);
        } else {
            controllerView.setVisibility(View.GONE);
        }
       pauseBitmap = videoView.getBitmap();
        if (pauseBitmap != null) {
            pauseImage.setImageBitmap(pauseBitmap);
            pauseImage.setVisibility(View.VISIBLE);
        }
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    /**
     * The bar is hidden 300 ms later through message 1 and the snapshot removed 100 ms later
     * through message 3.
     */
    public void playVideo() {
        playButton.setImageResource(R.drawable.video_stop_btn);
        videoView.start();


        uiHandler.sendEmptyMessageDelayed(1, 300);
        uiHandler.sendEmptyMessageDelayed(3, 100);
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    private void setupListeners() {
        gestureDetector = new GestureDetector(context, new GestureHandler());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is a percent: with a duration of 300000 ms, progress 40 gives 120000
                // ms, shown as "02:00".
                String time = formatTime((long) (duration * progress * 1.0f / 100));
                currentTimeView.setText(time);

                if (!seeking && maxProgress < progress){
                    maxProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("seekBar", "onStartTrackingTouch=" + seekBar.getProgress());
                seeking = true;
                seekBar.requestFocusFromTouch();
                updateProgress();
                trackingTouch = true;
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                uiHandler.removeMessages(2);
                show();
                uiHandler.removeMessages(1);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("seekBar", "onStopTrackingTouch=" + seekBar.getProgress());
                int progress = seekBar.getProgress();
                if(progress > maxProgress){
                    progress = maxProgress;
                }
                trackingTouch = false;
                videoView.seekTo((int) (duration * progress * 1.0f / 100));
                videoView.start();
                playButton.setImageResource(R.drawable.video_stop_btn);
                if (playbackListener != null) {
                    playbackListener.onPlay();
                }
                uiHandler.removeMessages(2);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                trackingTouch = false;
                uiHandler.sendEmptyMessageDelayed(2, 1000);
                show();
                seeking = false;
            }
        });

        // 这部分功能为，优化拖动seekbar进度的体验，当触点超出进度条一定范围内，还能够继续操作seekbar
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInRange = false;
                Rect rect = new Rect();
                seekBar.getHitRect(rect);

                if (event.getY() >= (rect.top - 100)
                        && event.getY() <= (rect.bottom + 100)) {
                    if (event.getX() >= (rect.left)
                            && event.getX() <= (rect.right)) {
                        isInRange = true;
                    }
                }
                if (isInRange) {
                    if (controllerView.getVisibility() == View.GONE) {
                        controllerView.setVisibility(View.VISIBLE);
                    }
                    float y = rect.top + rect.height() / 2;
                    float x = event.getX() - rect.left;
                    if (x < 0) {
                        x = 0;
                    }
                    else if (x > rect.width()) {
                        x = rect.width();
                    }

                    MotionEvent eventLiked =
                            MotionEvent.obtain(event.getDownTime(),
                                    event.getEventTime(), event.getAction(), x,
                                    y, event.getMetaState());

                    return seekBar.onTouchEvent(eventLiked);
                }
                else {
                    return false;
                }
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Buffering start shows the spinner; buffering end, rendering start and code 10002
                // all hide the spinner and the snapshot. Returning false leaves the info
                // unconsumed.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (loadingBar.getVisibility() == View.GONE) {
                            loadingBar.setVisibility(View.VISIBLE);
                        }
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loadingBar.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.GONE);
                        break;

                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        loadingBar.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.GONE);
                        break;

                    case 10002:
                        loadingBar.setVisibility(View.GONE);
                        pauseImage.setVisibility(View.GONE);
                        break;

                }
                return false;
            }

        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    setShowOnPause(true);
                        pauseVideo();
                }
                else {
                    playVideo();
                }

            }
        });

        // When the video view controls orientation, a click flips the requested orientation
        // between portrait and landscape and swaps the icon. Otherwise a Boolean in the button's
        // tag tracks the state, a null tag counting as not full screen, and fullScreenListener
        // must already be set or the call fails.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // 如果veido view可控制为全屏
                if (videoView.isOrientationFullScreen()) {
                    // 切换竖屏
                    if (CommonUtils.getScreenOrientation((Activity) context) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        fullScreenButton.setImageResource(R.drawable.expand_screen_icon);
                    }
                    // 切换横屏
                    else {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        fullScreenButton.setImageResource(R.drawable.full_screen_icon);
                    }
                }
                // 默认并发控制全屏
                else {
                    if (fullScreenButton.getTag() != null && (Boolean)(fullScreenButton.getTag())) {
                        fullScreenButton.setTag(false);
                        fullScreenListener.onExitFullScreen();
                    }else {
                        fullScreenButton.setTag(true);
                        fullScreenListener.onEnterFullScreen();
                    }

                }
            }
        });

        // Clicking the total-time label does exactly what the full-screen button does.
        totalTimeView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // 如果veido view可控制为全屏
                if (videoView.isOrientationFullScreen()) {
                    // 切换竖屏
                    if (CommonUtils.getScreenOrientation((Activity) context) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        fullScreenButton.setImageResource(R.drawable.expand_screen_icon);
                    }
                    // 切换横屏
                    else {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        fullScreenButton.setImageResource(R.drawable.full_screen_icon);
                    }
                }
                // 默认并发控制全屏
                else {

                    if (fullScreenButton.getTag() != null && (Boolean)(fullScreenButton.getTag())) {
                        fullScreenButton.setTag(false);
                        fullScreenListener.onExitFullScreen();
                    }else {
                        fullScreenButton.setTag(true);
                        fullScreenListener.onEnterFullScreen();
                    }
                }
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gesture detector sees each event first; finishGesture runs on ACTION_UP only
                // when the detector does not consume it.
                if(gestureDetector.onTouchEvent(event)){
                    return true;
                }
                // 处理手势结束
                if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                {
                    finishGesture();
                }
                return false;
            }
        });
    }


    public void setShowOnPause(boolean showOnPause) {
        this.showOnPause = showOnPause;
    }

    /**
     * Hides the bar at once whatever the new value; clearing showing also ends the progress loop
     * at its next tick.
     */
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
        showing = false;
        uiHandler.removeMessages(1);
        controllerView.setVisibility(View.GONE);
    }

    @Override
    public void hide(){
        if(showing){
            uiHandler.removeMessages(2);
            showing = false;
            uiHandler.removeMessages(1);
            controllerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing(){
        return showing;
    }

    @Override
    public void hideAfter(int delayMillis){
        uiHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    @Override
    public void show(){

        if(!enabled){
            return;
        }
        Rect rect = new Rect();
        fullScreenButton.getHitRect(rect);
        uiHandler.sendEmptyMessage(2);
        hideAfter(3000);
        showing = true;
        controllerView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: 3725000 ms is 3725 s, giving "01:02:05"; 125000 ms gives "02:05", because hours
     * appear only when nonzero.
     */
    private String formatTime(long ms) {
        int s = (int)(ms / 1000);
        int sec = s % 60;
        int min = s / 60 % 60;
        int hours = s / 3600;

        if(hours > 0){
            return String.format("%02d:%02d:%02d", hours ,min, sec);
        }else{
            return String.format("%02d:%02d", min, sec);
        }
    }

    /**
     * Returns 0 during a drag, otherwise the current position in ms. A zero duration shows "--:--"
     * and leaves the bar's progress unchanged. Example: position 90000 of 300000 sets progress 30;
     * secondary progress is the buffer percentage.
     */
    private long updateProgress() {
        if (trackingTouch) {
            return 0;
        }
        long position = videoView.getCurrentPosition();
        long durat = videoView.getDuration();
        this.duration = durat;
        if (duration == 0) {
            totalTimeView.setText("--:--");
        }
        else {
            if (!formatTime(durat).equals(totalTimeView.getText().toString())) {
                totalTimeView.setText(formatTime(durat));
            }
        }

        if(seekBar != null) {
            if(duration > 0) {
                seekBar.setProgress((int) (100 * position / duration));
            }
            int percent = videoView.getBufferPercentage();
            seekBar.setSecondaryProgress(percent);
        }

        String time = formatTime(position);
        currentTimeView.setText(time);

        return position;
    }


   /**
    * Hides the snapshot now and recycles its bitmap through message 3 after 100 ms.
    */
   public void hidePauseImage() {
        pauseImage.setVisibility(View.GONE);
        uiHandler.sendEmptyMessageDelayed(3, 100);
    }

    /**
     * scrollProgress is the upward swipe as a fraction of view height, added as a share of the
     * maximum to the baseline. Example: max 15, baseline 5, 40% up gives 11; 50% down gives 5 +
     * (int)(-7.5) = -2, clamped to 0. Flag 0 sets the volume without showing system volume UI.
     */
    private void adjustVolume(float scrollProgress) {
        if(startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(startVolume < 0) {
                startVolume = 0;
            }
        }
        int maxVolume = this.maxVolume;

        int myVolume = (int) (scrollProgress * maxVolume) + startVolume;
        if (myVolume > maxVolume) {
            myVolume = maxVolume;
        }
        else if (myVolume < 0) {
            myVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, myVolume, 0);
    }

    /**
     * A pending swipe seek is applied at once, with any queued duplicate removed, and the seek
     * overlay fades 500 ms after release.
     */
    private void finishGesture() {
        startVolume = -1;
        scrollProgress = -1;
        if(seekTarget >=0) {
            uiHandler.removeMessages(5);
            uiHandler.sendEmptyMessage(5);
        }

        uiHandler.removeMessages(6);
        uiHandler.sendEmptyMessageDelayed(6,500);
    }


    /**
     * distanceX is the drag since touch-down as a fraction of view width, positive to the right.
     * The jump scales with the smaller of 100 s and the time available in the drag direction.
     * For example, at 60000 of 300000 ms, a 50% right drag gives 50000, for a target of 110000,
     * clamped to 0..duration.
     */
    private void seekByScroll(float distanceX, float percent) {
        long total = videoView.getCurrentPosition();
        long duration = videoView.getDuration();

        long delta = (long)(Math.min(100000L, distanceX < 0 ? total : duration-total) * distanceX);
        long targetPos = total + delta;
        seekTarget = targetPos;
        if (targetPos > duration) {
            targetPos = duration;
            seekTarget = targetPos;
        }
        else if (targetPos <= 0) {
            delta = -total;
            targetPos = 0;
            seekTarget = targetPos;
        }

        // The overlay updates only when the jump is at least one whole second: a 800 ms delta
        // gives 0 and shows nothing, though seekTarget is still set.
        int deltaMax = (int) delta / 1000;
        if (deltaMax != 0) {
            seekTimeLayout.setAlpha(1);
            seekTimeLayout.setVisibility(View.VISIBLE);
            String desc = formatTime(seekTarget);


            // Compared with the previous target rather than the playback position, so the arrow
            // follows the finger's latest direction.
            if (seekTarget > lastSeekTarget) {
                seekArrow.setImageResource(R.drawable.img_video_jin);
            }else {
                seekArrow.setImageResource(R.drawable.img_video_tui);
            }

            lastSeekTarget = seekTarget;

            // Shows target over total, for example "01:50/05:00".
            seekTextView.setText(desc + "/" + totalTimeView.getText());
            if(duration != 0) {
                // Example: 110000 of 300000 ms sets the overlay bar to 36.
                long progress = seekTarget * 100 / duration;
                seekTimeBar.setProgress((int) progress);
            }
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    /**
     * Fades alpha from 1 to 0 over 300 ms, then hides; seekByScroll sets alpha back to 1 on the
     * next swipe.
     */
    private void fadeOutSeekLayout() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(seekTimeLayout, "alpha", 1f, 0f);
        oa.setDuration(300);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                seekTimeLayout.setVisibility(View.GONE);
            }
        });
        oa.start();
    }


    /**
     * Does nothing; the controller gets its video view from rootView in the constructor.
     */
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {

    }


    @Override
    public void setAnchorView(View view) {

    }



    @Override
    public void setFullScreen(boolean fullScreen) {

    }


    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    public interface PlaybackListener {
        void onPlay();
        void onPause();
    }

    public interface FullScreenListener {
        void onEnterFullScreen();
        void onExitFullScreen();
    }

    /**
     * Fixes each gesture's direction and screen side on its first scroll event and keeps them
     * until the next touch-down.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        private boolean firstScroll;
        private boolean leftHalf;
        private boolean horizontalScroll;
        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            // Returning true consumes ACTION_DOWN so the detector goes on to report scrolls;
            // otherwise the superclass returns false and no swipe gesture follows.
            if (CommonUtils.getScreenOrientation((Activity) context) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || (!videoView.isOrientationFullScreen() && CommonUtils.getScreenOrientation((Activity) context) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                return true;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Both are measured from the touch-down event e1, so y is positive for an upward swipe
            // and x positive for a leftward one, which is why x is negated for seekByScroll.
            float y = e1.getY() - e2.getY();
            float x = e1.getX() - e2.getX();

            if (firstScroll) {
                // Direction comes from the first step's distances, with a tie counting as
                // horizontal; the side comes from where the finger first touched.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                leftHalf = e1.getX() < rootView.getMeasuredWidth() * 0.5;
                firstScroll = false;
            }
            if(horizontalScroll){
                seekByScroll(-x/rootView.getWidth(), e1.getX()/rootView.getWidth());
            }else{
                float percent = y / rootView.getHeight();

                // A vertical swipe on the right half does nothing.
                if(leftHalf){
                    adjustVolume(percent);
                }
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


}

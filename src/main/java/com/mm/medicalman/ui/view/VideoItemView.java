/*
 * Embeds a network-aware video player in a RelativeLayout: a PLVideoView renders the stream and a
 * VideoControllerView drives playback, progress, locking and full-screen. Construction reads
 * connectivity and builds a non-cancelable tip dialog, inflates the layout, creates the player
 * with its options and callbacks, then wires the dialog, controller and retry listeners. playUrl
 * records the requested URL, then starts it only on Wi-Fi; offline shows the error layout and
 * mobile data shows the dialog, whose continue handler later opens the stored URI. The currentUrl
 * and playingUrl fields are shared across these paths and decide whether a continue tap resumes or
 * restarts. A connectivity receiver, registered on each network check, pauses playback when the
 * network drops or leaves Wi-Fi.
 */
package com.mm.medicalman.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.bus.CourseBus;
import com.mm.medicalman.media.NetworkTipDialog;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoItemView extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener {
    private static final String TAG = VideoItemView.class.getName();
    private NetworkChangeReceiver networkReceiver;
    private NetworkTipDialog networkDialog;
    private View.OnClickListener stopListener;
    RelativeLayout videoLayout;
    private View mediaControllerView;
    private RelativeLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private View contentView;
    VideoControllerView controller;
    private Context context;
    /**
     * Parsed from the trimmed URL in playUrl before the network check, so the dialog's continue
     * handler can open it later; that handler does nothing while this is still null.
     */
    private Uri videoUri;
    /**
     * currentUrl changes on every playUrl call, but playingUrl changes only once a start is
     * issued. If playUrl("B") is blocked on mobile data while "A" was last started, currentUrl is
     * "B" and playingUrl "A", so the continue handler takes its restart branch.
     */
    String playingUrl = "";
    String currentUrl = "";
    /**
     * Read by the completion callback: true restarts from zero; false ends playback and notifies
     * completionListener. playUrl sets it to true before each start.
     */
    private boolean looping = false;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private CompletionListener completionListener;
    PLVideoView videoView;
    AVOptions avOptions;
    private Handler handler = new Handler();
    /**
     * Cached copy so the dialog's continue handler can push the same maximum back into the
     * controller after reopening the stream.
     */
    private int maxProgress = 0;
    /**
     * Seconds; setWatchTime turns it into the player's "start-position" option in milliseconds.
     */
    private int watchTime = 0;

    /**
     * initNetwork must run before initViews, because initViews reaches initPlayer, which calls
     * setListeners, and that installs listeners on networkDialog; reversing the order would
     * dereference a null dialog.
     */
    public VideoItemView(Context context) {
        super(context);
        this.context = context;
        initNetwork();
        initViews();
        setListeners();
    }

    public void setUpdateVideoListener(VideoControllerView.ProgressListener listener){
        controller.setProgressListener(listener);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initNetwork();
        initViews();
        setListeners();
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initNetwork();
        initViews();
        setListeners();
    }

    /**
     * Captures the active network once here, and builds the dialog with back-press and
     * outside-touch dismissal turned off.
     */
    private void initNetwork() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        networkDialog = new NetworkTipDialog(context, R.style.my_dialog);
        networkDialog.setCancelable(false);
        networkDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reads the value from the controller, not from the cached maxProgress field.
     */
    public int getMaxProgress(){
        return controller.getMaxProgress();
    }

    public void setMaxProgress(int max){
        maxProgress = max;
        controller.setMaxProgress(max);
    }

    /**
     * With attachToRoot true, inflate returns this view itself, so contentView is this
     * VideoItemView and the resize animations change its own height and its parent's.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate
                (R.layout.view_video_item1, this,true);
        mediaControllerView = findViewById(R.id.media_contoller);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        errorImage = (ImageView) findViewById(R.id.img_error);
        errorText = (TextView) findViewById(R.id.text_error);
        errorLayout = (RelativeLayout) findViewById(R.id.layout_error);
        initPlayer();
    }

    /**
     * Each call builds a new PLVideoView and a new VideoControllerView, discarding the earlier
     * pair, then re-installs the listeners on the new controller.
     */
    public void initPlayer(){
        videoView = new PLVideoView(getContext());
        // 确保拍摄时的预览 View Z-order 在最上层
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        videoView.setLayoutParams(layoutParams);
        videoView.setId(R.id.main_video);
        videoView.setDisplayAspectRatio(3);

        avOptions = new AVOptions();
        // 连接超时时间设置，单位 ms
        avOptions.setInteger("timeout", 10 * 1000);
        // 解码加速开关，1:开启， 0:禁用
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("video-data-callback", 1);
        avOptions.setInteger("video-data-callback", 1);

        videoView.setAVOptions(avOptions);
        videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            public void onVideoSizeChanged(int width, int height) {
                Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);

            }
        });
        videoView.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                Log.i(TAG, "onBufferingUpdate: " + percent);
            }
        });
        // Without looping, the controller is paused and reset and hidden; the view is shrunk only
        // when it is not landscape, and the listener gets the finished view. With looping, the
        // stream is rewound and started again.
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.debug(TAG,"播放完成");
                ToastUtils.getInstance().showShort(getContext(),"播放完成");
                if (!looping){
                    controller.pausePlayback();
                    controller.resetProgress();
                    mediaControllerView.setVisibility(GONE);
                    // Uses the on-screen view size, not the video's own size, so a 1080x1920 view
                    // counts as portrait and is shrunk back from full screen.
                    if (!isLandscapeVideo(videoView)){
                        shrinkContent();
                    }
                    if (completionListener != null){
                        completionListener.onCompletion(videoView);
                    }
                }else {
                    videoView.seekTo(0);
                    videoView.start();
                }

            }
        });
        // With no active network it returns false and shows nothing; with a network, every code
        // shows a toast and returns true.
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                Log.e("PLOnError", "onError=" + errorCode);
                ConnectivityManager connectivityManager = (ConnectivityManager) context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetworkInfo == null){
                    //网络异常
                    return false;
                }else{
                    switch (errorCode) {
                        case -5:
                            ToastUtils.getInstance().showShort(getContext(), "预加载失败");
                            return true;
                        case -4:
                            //拖动失败
                            ToastUtils.getInstance().showShort(getContext(), "拖动失败");
                            return true;
                        case -3:
                            //IO错误
                            errorLayout.setVisibility(View.VISIBLE);
                            ToastUtils.getInstance().showShort(getContext(), "网络异常");
                            return true;
                        case -2:
                            //打开播放器失败
                            ToastUtils.getInstance().showShort(getContext(), "播放器打开失败");
                            return true;
                        default:
                            //未知错误
                            ToastUtils.getInstance().showShort(getContext(), "未知错误");
                            ((Activity)getContext()).finish();
                            return true;
                    }
                }

            }
        });
        videoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
            @Override
            public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
                Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " +
                        height + ", " + format + ", " + ts);
            }
        });
        videoView.setOnAudioFrameListener(new PLOnAudioFrameListener() {
            @Override
            public void onAudioFrameAvailable(byte[] data, int size, int samplerate,
                                              int channels, int datawidth, long ts) {
                Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " +
                        channels + ", " + datawidth + ", " + ts);
            }
        });
        // Clears any earlier player so the layout holds exactly one video view after a rebuild.
        videoLayout.removeAllViews();
        videoLayout.addView(videoView);

        // The controller is built over contentView and serves both as the player's media
        // controller and as its info listener.
        controller = new VideoControllerView(context,contentView);
        videoView.setMediaController(controller);
        videoView.setOnInfoListener(controller);
        // A rebuilt player's new controller needs the pause (progress report) and full-screen listeners too.
        setListeners();
    }

    /**
     * A size of 0x0, as before layout, counts as landscape, so an unmeasured view is never shrunk.
     */
    private boolean isLandscapeVideo(PLVideoView videoView) {
        return videoView.getWidth() > videoView.getHeight() ||
                (videoView.getWidth() == 0 && videoView.getHeight() == 0);

    }

    public void setLiveMode(){
        if (controller != null){
            controller.hideProgressViews();
        }
    }

    public void setVodMode(){
        if (controller != null){
            controller.showProgressViews();
        }
    }

    /**
     * Registers on every call, reusing the existing receiver instance; checkNetwork calls this on
     * each playUrl and each error-image tap.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
        }
        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * Nulling the field lets repeated release calls skip the unregister after the first.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void setShowContoller(boolean showController) {
        controller.setControlsEnabled(showController);
    }

    public boolean isPlaying(){
        return videoView.isPlaying();
    }

    /**
     * The controller is told to pause only when the player was actually playing, but the player's
     * pause is issued either way.
     */
    public void pausePlayback(){
        if (controller == null)return;
        if (videoView.isPlaying()){
            controller.pausePlayback();
        }
        videoView.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setListeners(){
        networkDialog.setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to play until playUrl has stored a URI.
                if (videoUri == null)return;
                errorLayout.setVisibility(View.GONE);
                // Not playing: an unlocked controller reopens the URI, while a locked one with the
                // same URL only calls start on the already-open stream.
                if (!videoView.isPlaying()){
                    //视频停止播放
                    if (!controller.isLocked()){
                        if (playingUrl.equals(currentUrl)){
                            //是原来的视频
                            videoView.setVideoURI(videoUri);
                            videoView.start();
                            controller.setMaxProgress(maxProgress);
                            controller.startPlayback();
                        }else {
                            //视频改变，重新播放
                            videoView.stopPlayback();
                            setWatchTime(watchTime,0);
                            watchTime = 0;
                            videoView.setVideoURI(videoUri);
                            videoView.start();
                            controller.setMaxProgress(maxProgress);
                            controller.showBuffering();
                        }
                    }else {
                        //锁屏状态
                        if (playingUrl.equals(currentUrl)){
                            //是原来的视频
                            videoView.start();
                            controller.setMaxProgress(maxProgress);
                            controller.startPlayback();
                        }else {
                            //视频改变，重新播放
                            videoView.stopPlayback();
                            setWatchTime(watchTime,0);
                            watchTime = 0;
                            videoView.setVideoURI(videoUri);
                            videoView.start();
                            controller.setMaxProgress(maxProgress);
                            controller.showBuffering();
                        }
                    }

                }else {
                    //视频正在播放
                    videoView.stopPlayback();
                    videoView.setVideoURI(videoUri);
                    videoView.start();
                }
                // Runs after every branch, so a later continue tap treats this URL as the one
                // already started.
                playingUrl = currentUrl;
            }
        });

        networkDialog.setStopListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null){
                    stopListener.onClick(v);
                }
            }
        });

        // The screen stays awake only between start and pause reports from the controller.
        controller.setPlaybackListener(new VideoControllerView.PlaybackListener() {
            @Override
            public void onPlayStart() {
                keepScreenOn();
            }

            @Override
            public void onPlayPause() {
                allowScreenOff();
                // isControllerLocked reads the controller's progress-enabled flag, which
                // setRecording sets, so a CourseBus event is posted only when that flag is on.
                if (isControllerLocked()){
                    EventBusUtils.post(new CourseBus());
                }
            }
        });

        errorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNetwork returns true when offline or not on Wi-Fi; it then shows the error
                // text or dialog itself and the retry stops here.
                if (checkNetwork())return;
                if (controller != null){
                    controller.startPlayback();
                    controller.hidePauseImage();
                }
                errorLayout.setVisibility(View.GONE);
            }
        });

        // Full-screen entry and exit animate this view between 200 dp and the screen height.
        controller.setFullScreenListener(new VideoControllerView.FullScreenListener() {
            @Override
            public void onEnterFullScreen() {
                expandContent();
            }

            @Override
            public void onExitFullScreen() {
                shrinkContent();
            }
        });

    }

    /**
     * Unregisters the connectivity receiver and hides the controller view; the player itself is
     * left as it is.
     */
    public void release() {
        unregisterNetworkReceiver();
        mediaControllerView.setVisibility(GONE);
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void refreshController(){
        if (controller != null){
            controller.resetFullScreenIcon();
        }
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // Acts only while playback is active by isPlaying or getCurrentStatus; offline pauses
            // and shows the no-network text, toast and error layout.
            if (networkInfo == null && (isPlaying() || getCurrentStatus() == 4 || getCurrentStatus() == 1) ) {
                //网络异常
                pausePlayback();
                errorText.setText(VideoItemView.this.context.getString(R.string.no_network));
                ToastUtils.getInstance().showShort(VideoItemView.this.context, VideoItemView.this.context
                        .getString(R.string.no_network));
                errorLayout.setVisibility(View.VISIBLE);
            } else if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI && (isPlaying
                    () || getCurrentStatus() == 4 || getCurrentStatus() == 1)) {
                //运营商网络
                pausePlayback();
                showNetworkDialog();
            }
        }
    }

    /**
     * Removes both caches the player keeps for this URL.
     */
    public void clearCache(String url){
        videoView.delCache(url);
        videoView.delIOCache(url);
    }

    /**
     * Setting start-position to 0 first means the next open starts at the beginning, not at an
     * earlier watch time.
     */
    public void resetPlayback() {
        setWatchTime(0,0);
        videoView.seekTo(0);
        controller.resetPlayer();
        videoView.stopPlayback();
    }

    public void resetController(){
        controller.resetProgress();
    }

    public void dismissController(){
        controller.hideLoading();
    }

    /**
     * Converts seconds to milliseconds, e.g. 90 becomes 90000, and hands the whole options object
     * to the player again so it carries the new start-position.
     */
    public void setWatchTime(int watchTime,long videoId){
        this.watchTime = watchTime;
        avOptions.setInteger("start-position", watchTime * 1000);
        videoView.setAVOptions(avOptions);
        Logger.debug("setWatchTime","time="+watchTime);
    }

    public void setBufferingEnabled(boolean enabled){
        videoView.setBufferingEnabled(enabled);
    }


    /**
     * The controller gets the path as well as the player.
     */
    public void setPath(String path) {
        controller.setVideoPath(path);
        videoView.setVideoPath(path);
    }

    public void setIsTryIt(boolean value) {
        controller.setTrialMode(value);
    }

    /**
     * Returns the current playback position truncated to int, or -1 before a player exists.
     */
    public int getCurrentStatus(){
        if (videoView == null)return -1;
        int postition = (int) videoView.getCurrentPosition();
        return postition;
    }

    public int getDuration(){
        if (videoView == null)return -1;
        int postition = (int) videoView.getCurrentPosition();
        return postition;
    }

    public void setStopListener(OnClickListener listener){
        stopListener = listener;
    }

    /**
     * Starts the existing stream without reopening it; both controller calls are skipped when
     * either object is missing.
     */
    public void resumePlayback(){
        if (controller == null||videoView == null)return;
        videoView.start();
        controller.showBuffering();
        controller.hideLoading();

    }

    /**
     * Blank input returns at once, leaving currentUrl and videoUri unchanged. Otherwise both are
     * updated before the network check, so a blocked request can still be started later from the
     * dialog.
     */
    public void playUrl(String url) {
        if (TextUtils.isEmpty(url))return;
        url = url.trim();
        currentUrl = url;
        videoUri = Uri.parse(url);
        if (checkNetwork())return;
        if (isLiveUrl(url)){
            setLiveMode();
        }else {
            setVodMode();
        }
        mediaControllerView.setVisibility(GONE);
        if (controller != null){
            controller.showBuffering();
            controller.hidePauseImage();
        }
        errorLayout.setVisibility(View.GONE);
        // View.resetPivot exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            videoView.resetPivot();
        }
        // Both branches open the URI, turn looping on and start; only the idle branch stops the
        // player first.
        if (videoView.isPlaying()){
            videoView.setVideoURI(videoUri);
            setLooping(true);
            videoView.start();
            playingUrl = currentUrl;
        }else {
            videoView.stopPlayback();
            videoView.setVideoURI(videoUri);
            setLooping(true);
            videoView.start();
            playingUrl = currentUrl;
        }
        keepScreenOn();
    }

    public static boolean isLiveUrl(String url){
        return !TextUtils.isEmpty(url) && (url.startsWith("rtmp://") || url.startsWith("rtsp://") || url.endsWith(".m3u8"));
    }

    public interface CompletionListener {
        void onCompletion(PLVideoView videoView);
    }

    /**
     * Both screen-flag helpers cast the context to Activity and change that Activity's window
     * flags.
     */
    private void keepScreenOn(){
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void allowScreenOff(){
        ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns true when playback must not go on: no active network shows the error layout, and a
     * non-Wi-Fi network shows the dialog. It also registers the receiver each time.
     */
    private boolean checkNetwork() {
        registerNetworkReceiver();
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            errorText.setText(context.getString(R.string.no_network));
            errorLayout.setVisibility(View.VISIBLE);
            return true;
        } else if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            showNetworkDialog();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Skips showing when the dialog is already up or the Activity is finishing.
     */
    private void showNetworkDialog() {
        if (networkDialog != null && !networkDialog.isShowing() && !((Activity)context).isFinishing()) {
            networkDialog.show();
        }
    }

    public boolean isControllerLocked(){
        return controller.isProgressEnabled();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Animates from the full screen height to 200 dp over 200 ms, setting the same height on this
     * view and its parent each frame; on a screen with density 3, 200 dp is 600 px.
     */
    private void shrinkContent() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(CommonUtils.getScreenHeight(context), CommonUtils.dp2px(context, 200));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params, parentParams = null;
                int height = (int) animation.getAnimatedValue();
                params = contentView.getLayoutParams();
                if (contentView.getParent() != null) {
                    parentParams =   ((ViewGroup)contentView.getParent()).getLayoutParams();
                }
                if (params != null) {
                    params.height = height;
                    contentView.setLayoutParams(params);
                    if (parentParams != null){
                        parentParams.height = height;
                        ((ViewGroup)contentView.getParent()).setLayoutParams(parentParams);
                    }
                }
            }
        });

        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * The reverse of shrinkContent, from 200 dp to the screen height over 200 ms, with any
     * exception inside a frame update discarded.
     */
    private void expandContent() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(CommonUtils.dp2px(context, 200), CommonUtils.getScreenHeight(context));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    ViewGroup.LayoutParams params, parentParams = null;
                    int height = (int) animation.getAnimatedValue();
                    params = contentView.getLayoutParams();
                    if (contentView.getParent() != null) {
                        parentParams = ((ViewGroup) contentView.getParent()).getLayoutParams();
                    }
                    if (params != null) {
                        params.height = height;
                        contentView.setLayoutParams(params);
                        if (parentParams != null) {
                            parentParams.height = height;
                            ((ViewGroup) contentView.getParent()).setLayoutParams(parentParams);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        valueAnimator.setDuration(200);
        valueAnimator.start();

    }

    /**
     * Stores the flag for the completion callback and also passes it to the player.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        videoView.setLooping(this.looping);
    }

    /**
     * Sets the same controller flag that isControllerLocked reads, so enabling it makes each pause
     * post a CourseBus event.
     */
    public void setRecording(boolean recording) {
        controller.setProgressEnabled(recording);

    }
}

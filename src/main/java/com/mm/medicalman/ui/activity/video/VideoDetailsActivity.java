/*
 * Plays one fixed video URL in a VideoItemView and loads a fixed page in a WebView. While the
 * video plays, the cover image and play icon are hidden; they reappear when playback stops or
 * completes, and completion also requests portrait orientation. On a configuration change, the
 * single player view moves between the normal container in portrait and the full-screen container
 * otherwise, so playback keeps one player instance. The player is released when the activity is
 * destroyed.
 */
package com.mm.medicalman.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.media.VideoItemView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 描述: 视频详情界面
 */

public class VideoDetailsActivity  extends BaseActivity<BasePresenter> implements VideoDetailsContract{

    protected VideoItemView videoItemView;

    protected WebView webView;

    protected ImageView defaultImage;

    protected ImageView playImage;

    protected RelativeLayout normalLayout;

    protected RelativeLayout fullscreenLayout;

    /**
     * Every tap on the cover image plays this URL.
     */
    String videoUrl = "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4";

    @Override
    public void initView() {
        videoItemView = findViewById(R.id.videoItemView);

        webView = findViewById(R.id.webView);

        defaultImage = findViewById(R.id.image_defult);

        playImage = findViewById(R.id.img_play);

        normalLayout = findViewById(R.id.layout_video_normal);

        fullscreenLayout = findViewById(R.id.layout_video_full);


        // Stopping playback brings back the cover and the play icon, so the user can tap to start
        // again.
        videoItemView.setStopListener(v -> {
            playImage.setVisibility(View.VISIBLE);
            defaultImage.setVisibility(View.VISIBLE);
        });

        // Tapping the cover starts playback and hides both overlays until the stop or completion
        // listener shows them again.
        defaultImage.setOnClickListener(v -> {
            videoItemView.play(videoUrl);
            defaultImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);

        });

        videoItemView.setCompletionListener(new VideoItemView.VideoCompletionListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // When playback finishes, the screen is forced back to portrait and the overlays
                // are restored.
                VideoDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                playImage.setVisibility(View.VISIBLE);
                defaultImage.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose URL starts with "http" load inside this WebView. Both branches
                // return true, so a link with any other scheme is consumed and not opened.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
        });

        webView.loadUrl("http://www.baidu.com");
    }

    @Override
    public void setPresenter() {
        presenter = new VideoDetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onLoadingStatus(int i) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_details;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏改变的时候回调
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both containers are emptied before the player is added, because a view can have only
            // one parent; adding it while it is still attached elsewhere would throw.
            normalLayout.removeAllViews();
            fullscreenLayout.removeAllViews();
            fullscreenLayout.setVisibility(View.GONE);
            normalLayout.addView(videoItemView);
        } else {
            normalLayout.removeAllViews();
            fullscreenLayout.addView(videoItemView);
            fullscreenLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the player's resources after the base class has finished its own teardown.
        videoItemView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When getRotation returns 0, the back key requests portrait and returns false without
        // passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && CommonUtils.getRotation(this) == 0) {//竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

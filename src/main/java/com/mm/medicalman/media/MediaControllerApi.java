/*
 * Contract for an on-screen media control bar: attach a player and an anchor view, switch full
 * screen, show the bar, hide it now or after a delay, and report whether it is visible.
 */
package com.mm.medicalman.media;

import android.view.View;
import android.widget.MediaController;

public interface MediaControllerApi {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setFullScreen(boolean fullScreen);

    /**
     * 显示控制栏
     *
     */
    void show();

    /**
     * 到期不再显示进度条
     * @param delayMillis
     */
    void hideAfter(int delayMillis);

    /**
     * 手动关闭进度条
     *
     */
    void hide();

    /**
     * 返回当前进度条显示状态
     * @return true|false
     */
    boolean isShowing();
}

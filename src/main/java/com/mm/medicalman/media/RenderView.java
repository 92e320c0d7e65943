package com.mm.medicalman.media;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 定义媒体播放显示容器功能接口
 *
 */
public interface RenderView {

    /**
     * 获取当前呈现视图
     *
     * @return
     */
    View getView();

    /**
     * 判断是否准备好显示
     *
     * @return
     */
    boolean shouldWaitForResize();

    /**
     * 设置显示宽高
     *
     * @param width
     * @param height
     */
    void setVideoSize(int width, int height);

    /**
     * 设置宽高比
     *
     * @param num
     * @param den
     */
    void setVideoSampleAspectRatio(int num, int den);

    /**
     * 设置旋转参数
     *
     * @param degree
     */
    void setVideoRotation(int degree);

    /**
     * 设置显示容器横纵比
     *
     * @param aspectRatio 横纵比
     */
    void setAspectRatio(int aspectRatio);

    /**
     * 添加一个显示容器回调
     *
     * @param callback
     */
    void addRenderCallback(RenderCallback callback);

    /**
     * 移除一个显示容器回调
     *
     * @param callback
     */
    void removeRenderCallback(RenderCallback callback);

    /**
     * 定义显示容器执行功能接口（获取媒体数据及容器生命周期时回调）
     *
     */
    interface RenderHolder {
        /**
         * 绑定媒体提供者
         *
         * @param mediaPlayer
         */
        void bindPlayer(IMediaPlayer mediaPlayer);

        /**
         * 获取呈现视图容器
         *
         * @return
         */
        RenderView getRenderView();
    }

    /**
     *
     * 定义显示容器生命周期回调接口
     *
     */
    interface RenderCallback {
        /**
         * 当显示容器创建成功时响应
         *
         * @param holder
         * @param width 宽
         * @param height 高
         */
        void onSurfaceCreated(RenderHolder holder, int width, int height);

        /**
         * 当显示容器改变时响应
         *
         * @param holder
         * @param format 新图像格式
         * @param width 宽
         * @param height 高
         */
        void onSurfaceChanged(RenderHolder holder, int format, int width, int height);

        /**
         * 当显示容器销毁时响应
         *
         * @param holder
         */
        void onSurfaceDestroyed(RenderHolder holder);
    }
}

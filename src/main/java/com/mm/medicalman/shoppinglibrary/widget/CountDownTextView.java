/*
 * The setters return this so that they can be chained before startCountDown. startCountDown shows
 * the first value at once and then lets a CountDownTimer report each later second. Each value goes
 * through formatTime, which also rebuilds timeIndexes, and then either to the tick listener or
 * straight to the text. When the count ends, finishCountDown restores the normal text and
 * clickability. Leaving the window stops the timer unless the keep flag was set.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 倒计时TextView：按秒倒数，每秒回调一次剩余时间和格式化后的时间文字，结束时显示普通文字并回调。
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownTickListener {
        /**
         * @param untilFinished 剩余秒数
         * @param timeText      格式化后的时间文字（"时:分:秒" 或 秒数）
         * @param view          本控件
         */
        void onTick(long untilFinished, String timeText, CountDownTextView view);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * 倒计时结束后显示的文字
     */
    private String normalText = "";
    /**
     * 时间文字前面的前缀长度，时间数字的位置从这里开始算
     */
    private int prefixLength;
    /**
     * 控件离开窗口后是否继续倒计时
     */
    private boolean closeKeepCountDown;
    /**
     * 倒计时进行中是否可以点击
     */
    private boolean countDownClickable;
    /**
     * true 显示 "时:分:秒"，false 只显示秒数
     */
    private boolean showFormatTime;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;
    /**
     * 每组时间数字在整段文字中的 {开始, 结束} 位置
     */
    private final List<int[]> timeIndexes = new ArrayList<>();

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        return this;
    }

    public CountDownTextView setPrefixLength(int prefixLength) {
        this.prefixLength = prefixLength;
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     * 开始倒计时，重新开始时取消上一次的倒计时
     *
     * @param seconds 秒数
     */
    public void startCountDown(long seconds) {
        // Cancelling first keeps two timers from writing into the view at once.
        cancelTimer();
        // Zero or a negative count goes straight to the finished state with no tick.
        if (seconds <= 0) {
            finishCountDown();
            return;
        }
        setClickable(countDownClickable);
        // Shows the starting value right away, without waiting for the timer's first callback.
        onTickSeconds(seconds);
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 四舍五入到整秒，首个回调不会比起始秒数少一秒
                long left = (millisUntilFinished + 500) / 1000;
                // A tick that rounds back to the starting value would repeat what is already
                // shown, so only smaller values pass; with 10 seconds, 9990ms left rounds to 10
                // and is skipped.
                if (left < seconds) {
                    onTickSeconds(left);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before finishing so that a later cancelTimer does not cancel a timer
                // that has already ended.
                timer = null;
                finishCountDown();
            }
        };
        timer.start();
    }

    /**
     * 最近一次回调的时间数字位置，每项为 {开始, 结束}，已加上前缀长度
     */
    public List<int[]> getTimeIndexes() {
        // This is the live list, which is cleared and refilled on every tick; a caller that keeps
        // it must copy it.
        return timeIndexes;
    }

    private void onTickSeconds(long seconds) {
        String timeText = formatTime(seconds);
        if (tickListener != null) {
            // With a listener set, the view's text is not changed here; the listener has to set
            // it, for example using getTimeIndexes.
            tickListener.onTick(seconds, timeText, this);
        } else {
            setText(timeText);
        }
    }

    private String formatTime(long seconds) {
        timeIndexes.clear();
        if (!showFormatTime) {
            String text = String.valueOf(seconds);
            timeIndexes.add(new int[]{prefixLength, prefixLength + text.length()});
            return text;
        }
        // A fixed locale keeps the digits the same on any device. Hours are not capped at two
        // digits, and the positions use each string's real length.
        String hours = String.format(Locale.CHINA, "%02d", seconds / 3600);
        String minutes = String.format(Locale.CHINA, "%02d", seconds % 3600 / 60);
        String secs = String.format(Locale.CHINA, "%02d", seconds % 60);
        // With prefixLength 3 and 3725 seconds the text is "01:02:05", and the positions are
        // {3,5}, {6,8} and {9,11}; the +1 steps skip each colon.
        int start = prefixLength;
        timeIndexes.add(new int[]{start, start + hours.length()});
        start += hours.length() + 1;
        timeIndexes.add(new int[]{start, start + minutes.length()});
        start += minutes.length() + 1;
        timeIndexes.add(new int[]{start, start + secs.length()});
        return hours + ":" + minutes + ":" + secs;
    }

    private void finishCountDown() {
        // The view becomes clickable at the end whatever countDownClickable was.
        setClickable(true);
        setText(normalText);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without closeKeepCountDown the timer is cancelled here, and coming back to the window
        // does not restart it.
        if (!closeKeepCountDown) {
            cancelTimer();
        }
    }
}

/*
 * Animates a view's scroll position or translation with one shared ValueAnimator that every
 * request replaces. The scroll* and translate* methods build an update listener that writes each
 * value into the view and reports progress, then pass it to animateInt or animateFloat. Those
 * methods drop a request while an animation is running, unless its forever flag is true; in that
 * case they end the running animation and start the new one. The delayed variants make the same
 * calls right away when the delay is exactly 0, and otherwise post them to the view.
 */
package com.syvaren.library.scroll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.syvaren.library.ScrollProgressCallback;

public class ScrollAnimator {

    /**
     * Replaced by each call to animateInt or animateFloat; the running check and cancel read
     * whichever animator was created last.
     */
    private ValueAnimator animator;
    /**
     * Holds the value clamped by setDuration (0 to 5000) and returned by getDuration.
     */
    private int duration=200;
    /**
     * Read at the moment an animation starts; null means no start notification.
     */
    private StartCallback startCallback;
    /**
     * Instance-wide end callback, called in addition to the per-call EndCallback each time an
     * animation ends.
     */
    private EndCallback endCallback;
    public void setEndCallback(EndCallback endCallback) {
        this.endCallback = endCallback;
    }

    public void setStartCallback(StartCallback startCallback) {
        this.startCallback = startCallback;
    }

    public void setDuration(int duration) {
        // Negative values are ignored and leave the previous duration in place.
        if (duration<0)return;
        // Values above 5000 are capped, so 6000 stores 5000, while 0 is kept as is.
        this.duration = duration>5000?5000:duration;
    }

    public int getDuration() {
        return duration;
    }

    public ScrollAnimator() {

    }

    private DecelerateInterpolator interpolator;

    /**
     * Created lazily and reused by every animation of this instance.
     */
    private DecelerateInterpolator getInterpolator(){
        if (null==interpolator){
            // With factor 2 the curve is 1-(1-t)^4, so at half the time (t=0.5) the value has
            // covered 93.75% of the distance.
            interpolator = new DecelerateInterpolator(2);
        }
        return interpolator;
    }

    //x
    public void scrollHorizontally(final View view, float dx, long time,final ScrollProgressCallback callback, final EndCallback endCallback){
        // Passes forever=false, so this call is ignored while another animation of this instance
        // is running.
        scrollHorizontally(view,dx, time,callback, endCallback, false);
    }
    public void scrollHorizontally(final View view, float dx, long time,final ScrollProgressCallback callback, final EndCallback endCallback, boolean forever){
        // dx is an absolute scroll target, not a delta, and the cast truncates toward zero, so
        // 12.7 becomes 12.
        animateInt(view.getScrollX(), (int) dx, time, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Passes 0 for y on every frame, so any vertical scroll the view had is reset.
                view.scrollTo(value, 0);
                if (null!=callback){
                    // Reports the magnitude of the scroll position, so 120 and -120 both report
                    // 120.
                    callback.onProgress(Math.abs(value));
                }
            }
        },endCallback, forever);
    }

    public void scrollVertically(final View view, float dy, long time,final ScrollProgressCallback callback, final EndCallback endCallback){
        scrollVertically(view, dy, time,callback, endCallback, false);
    }

    public void scrollVertically(final View view, float dy, long time,final ScrollProgressCallback callback, final EndCallback endCallback, boolean forever){
        // Mirror of scrollHorizontally on the y axis; scrollTo(0, value) resets the x scroll to 0
        // on every frame.
        animateInt(view.getScrollY(), (int) dy, time, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.scrollTo(0, value);
                if (null!=callback){
                    callback.onProgress(Math.abs(value));
                }
            }
        },endCallback, forever);
    }

    public void translateHorizontally(final View view, float dx, long time, boolean reverse,final ScrollProgressCallback callback, final EndCallback endCallback){
        translateHorizontally(view, dx, time, reverse,callback, endCallback, false);
    }

    public void translateHorizontally(final View view, float dx, long time, boolean reverse,final ScrollProgressCallback callback, final EndCallback endCallback, boolean forever){
        // Animates from the current translation to dx, which is treated as an absolute
        // translation.
        final float from = view.getTranslationX(); //偏移量
        final int m = view.getMeasuredWidth();
        // p is the measured width, negated when reverse is true; it is 0 if the view has not been
        // measured yet.
        final int p = reverse?-1*m:m;
        animateFloat(from, dx, time, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationX(value);
                if (null!=callback){
                    // Reports the distance from p: with width 300 and reverse false, a translation
                    // of 100 reports |100-300| = 200; with reverse true, p is -300 and a
                    // translation of -100 also reports 200.
                    callback.onProgress(Math.abs(value-p));
                }
            }
        },endCallback , forever);
    }

    //y
    public void translateVertically(final View view, float dy, long time, boolean reverse,final ScrollProgressCallback callback, final EndCallback endCallback){
        translateVertically(view, dy, time, reverse,callback, endCallback, false);
    }

    public void translateVertically(final View view, float dy, long time, boolean reverse,final ScrollProgressCallback callback, final EndCallback endCallback, boolean forever){
        final float from = view.getTranslationY(); //偏移量
        final int h = view.getMeasuredHeight();
        // Same reference point as the horizontal version, built from the measured height.
        final int p = reverse?-1*h:h;
        animateFloat(from, dy, time, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationY(value);
                if (null!=callback){
                    callback.onProgress(Math.abs(value-p));
                }
            }
        },endCallback, forever);
    }



    //endregion

    //region Basic

    /**
     * float动画
     * @param numFrom 起始值
     * @param numTo 终止值
     * @param dur 动画时长
     * @param animatorUpdateListener 回调
     */
    public void animateFloat (float numFrom, float numTo, long dur, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, final EndCallback endCallback, boolean forever){
        // isStarted stays true until the animation ends or is cancelled, so this check keeps two
        // animations from sharing the field at once.
        boolean started = null!=animator&&animator.isStarted(); //判断是否开始执行动画
        if(started){
            // A request that is not forced is dropped without notice, and its endCallback never
            // runs.
            if (!forever)return;
            // end() jumps the old animation to its final value and fires its onAnimationEnd, so
            // the previous call's end callbacks run before the new animator replaces it.
            animator.end(); //结束
        }
        // A new animator each time, so listeners from earlier animations are not carried over.
        animator = ValueAnimator.ofFloat(numFrom, numTo);
        animator.setDuration(dur);
        animator.addUpdateListener(animatorUpdateListener); //set the update listener to which we pass in
        animator.setInterpolator(getInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The start callback is read from the field when the animation starts, not
                // captured at the call.
                if (null!=startCallback)startCallback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The per-call callback runs first, then the instance callback; the instance
                // callback is skipped when it is the same object, so it is not called twice.
                if (null!=endCallback)endCallback.onEnd();
                if (null!=ScrollAnimator.this.endCallback&&ScrollAnimator.this.endCallback!=endCallback)
                    ScrollAnimator.this.endCallback.onEnd();
            }

            // Animator.cancel calls this and then onAnimationEnd, so cancel() still runs the end
            // callbacks above.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * 插值动画
     * @param numFrom 起始值
     * @param numTo 终止值
     * @param dur 动画时长
     * @param animatorUpdateListener 回调
     * @param endCallback 停止执行回调
     */
    public void animateInt(int numFrom, int numTo, long dur, ValueAnimator.AnimatorUpdateListener animatorUpdateListener,final EndCallback endCallback, boolean forever){
        boolean started = null!=animator&&animator.isStarted(); //判断是否开始执行动画
        if(started){
            if (!forever)return;
            animator.end(); //结束
        }
        // Same replacement and guard logic as animateFloat, with integer values that the scroll
        // listeners cast back to int.
        animator = ValueAnimator.ofInt(numFrom, numTo);
        animator.setDuration(dur);
        animator.addUpdateListener(animatorUpdateListener); //set the update listener to which we pass in
        animator.setInterpolator(getInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null!=startCallback)startCallback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null!=endCallback)endCallback.onEnd();
                if (null!=ScrollAnimator.this.endCallback)ScrollAnimator.this.endCallback.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    //endregion

    //region Delayed

    public void scrollHorizontallyAfterDelay(final View view, final int dx, final long time, long delay, final boolean reverse, final ScrollProgressCallback callback, final EndCallback endCallback){
        // A delay of exactly 0 runs on the calling thread; any other value posts to the view's
        // queue, so the view's translation and measured width are read when the Runnable runs.
        if (0==delay){
            // Animates translationX through translateHorizontally, with forever=true so a running
            // animation is ended and replaced.
            translateHorizontally(view, dx, time, reverse, callback,endCallback,true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateHorizontally(view, dx, time, reverse, callback, endCallback,true);
                }
            }, delay);
        }

    }

    public void scrollVerticallyAfterDelay(final View view, final int dx, final long time, long delay, final boolean reverse,final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0==delay){
            // Uses the overload without forever, so if an animation is still running when this
            // executes, the request is dropped.
            translateVertically(view, dx, time, reverse, callback,endCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateVertically(view, dx, time, reverse, callback, endCallback);
                }
            }, delay);
        }

    }

    public void translateHorizontallyAfterDelay(final View view, final int dx, final long time, long delay, final boolean reverse, final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0==delay){
            // Forced like the delayed scroll variant, so a running animation is ended first.
            translateHorizontally(view, dx,time, reverse,callback,endCallback,true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateHorizontally(view, dx,time, reverse,callback,endCallback,true);
                }
            }, delay);
        }

    }

    public void translateVerticallyAfterDelay(final View view, final int dy, final long time, long delay, final boolean reverse, final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0==delay){
            // Not forced, so this call has no effect while another animation is running.
            translateVertically(view, dy, time, reverse,callback,endCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateVertically(view, dy, time, reverse,callback,endCallback);
                }
            }, delay);
        }

    }

    //滑动Y轴
    public void scrollVerticallyAfterDelay(final View view, final float y, final long time, long delay, final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0== delay){
            // y is the absolute scrollY target, and the request ends any running animation.
            scrollVertically(view, y, time,callback,endCallback,true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollVertically(view, y, time,callback,endCallback,true);
                }
            }, delay);
        }

    }
    //滑动X轴
    public void scrollHorizontallyAfterDelay(final View view, final float x, final long time, long delay, final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0 == delay){
            // x is the absolute scrollX target, and the request ends any running animation.
            scrollHorizontally(view, x, time,callback,endCallback,true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHorizontally(view, x, time,callback,endCallback,true);
                }
            }, delay);
        }

    }

    /**
     * x轴方向滑动
     * @param view 执行动画的view
     * @param anchor positioned relative to this view
     * @param margin 二者间的距离
     * @param anchorOnLeft 锚点view的左边还是右边，true：左边
     * @param duration 执行动画的时长
     * @param delay 延时
     */
    public void slideRelativeHorizontalDelayed(final View view, final View anchor, final float margin, final boolean anchorOnLeft, final long duration, long delay, final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0==delay){
            // Passes forever=false, so this slide is skipped if another animation is running when
            // it executes.
            slideRelativeHorizontal(view, anchor, margin, anchorOnLeft, duration,callback,endCallback, false);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideRelativeHorizontal(view, anchor, margin, anchorOnLeft, duration,callback,endCallback, false);
                }
            }, delay);
        }
    }
    /**
     * x轴方向滑动
     * @param view 执行动画的view
     * @param anchor positioned relative to this view
     * @param margin 二者间的距离
     * @param anchorOnLeft 锚点view的左边还是右边，true：左边
     * @param duration 执行动画的时长
     */
    private void slideRelativeHorizontal(final View view, final View anchor, final float margin, final boolean anchorOnLeft, final long duration,final ScrollProgressCallback callback, final EndCallback endCallback, boolean forever){
        // A null view or anchor makes the slide a no-op.
        if (null==anchor||null==view)return;
        // With anchor width 200 and margin 16, anchorOnLeft gives -200+16 = -184 and otherwise
        // 216; the result becomes the absolute scrollX target.
        float x = anchorOnLeft?-anchor.getMeasuredWidth()+margin:anchor.getMeasuredWidth()+margin;
        scrollHorizontally(view,x, duration,callback,endCallback, forever);
    }

    /**
     * y轴方向滑动
     */
    private void slideRelativeVertical(final View view, final View anchor, final float margin, final boolean anchorOnTop, final long duration,final ScrollProgressCallback callback, final EndCallback endCallback){
        if (null==anchor||null==view)return;
        // Same formula on the anchor's measured height; the result becomes the absolute scrollY
        // target.
        float x = anchorOnTop?-anchor.getMeasuredHeight()+margin:anchor.getMeasuredHeight()+margin;
        scrollVertically(view,x, duration,callback,endCallback);
    }

    /**
     * y轴方向滑动
     */
    public void slideRelativeVerticalDelayed(final View view, final View anchor, final float margin, final boolean anchorOnTop, final long duration, long delay,final ScrollProgressCallback callback, final EndCallback endCallback){
        if (0==delay){
            // A delay of 0 slides right away; any other value defers both the anchor measurement
            // and the slide until the post runs.
            slideRelativeVertical(view, anchor, margin, anchorOnTop, duration,callback,endCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideRelativeVertical(view, anchor, margin, anchorOnTop, duration,callback,endCallback);
                }
            }, delay);
        }
    }

    //endregion

    //region CancelImp

    public void cancel(){
        // Only a started animator is cancelled; cancelling fires onAnimationEnd, so the cancelled
        // animation's end callbacks still run.
        if (null!=animator&&animator.isStarted()){
            animator.cancel();
        }
    }

    //endregion

    //region Callback

    public interface EndCallback {
        /**
         * Called from onAnimationEnd, both when an animation finishes and when it is ended or
         * cancelled early.
         */
        void onEnd();
    }

    /**
     * Instance-wide hook fired from onAnimationStart of every animation this class creates.
     */
    public interface StartCallback {
        void onStart();
    }

    //endregion Callback

}

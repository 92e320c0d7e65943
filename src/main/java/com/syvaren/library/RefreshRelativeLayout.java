package com.syvaren.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvaren.library.scroll.detector.ViewScrollDetector;

/**
 * A RelativeLayout that wraps scrollable content and adds a positive refresher (a header, pulled
 * down at the top of the content) and a negative one (a footer, pulled up at its bottom).
 * Releasing a pull past the refresher's height starts that refresh and calls the
 * {@link RefreshCallback}; the owner ends it with {@link #positiveRefreshComplete()} or
 * {@link #negativeRefreshComplete()}.
 */
public class RefreshRelativeLayout extends RelativeLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_POSITIVE = 1;
    private static final int STATE_PULL_NEGATIVE = 2;
    private static final int STATE_REFRESH_POSITIVE = 3;
    private static final int STATE_REFRESH_NEGATIVE = 4;

    /**
     * The pulled distance is half the finger's travel.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Used for a refresher view that is not laid out yet and has no fixed height.
     */
    private static final int DEFAULT_REFRESHER_HEIGHT_DP = 60;

    private Refresher positiveRefresher;
    private Refresher negativeRefresher;
    private View positiveView;
    private View negativeView;
    private RefreshCallback refreshCallback;

    private boolean positiveEnable = true;
    private boolean negativeEnable = true;
    private boolean positiveOverlayUsed = false;
    private boolean negativeOverlayUsed = false;
    private boolean positiveDragEnable = true;
    private boolean negativeDragEnable = true;

    private int state = STATE_IDLE;
    private float downY;
    private final int touchSlop;
    private final ViewScrollDetector scrollDetector = new ViewScrollDetector();

    public RefreshRelativeLayout(Context context) {
        this(context, null);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the header. Its view is added at the top of this layout and stays hidden until a pull
     * or refresh shows it.
     */
    public void setPositiveRefresher(Refresher refresher) {
        if (positiveView != null) {
            removeView(positiveView);
        }
        positiveRefresher = refresher;
        positiveView = addRefresherView(refresher, RelativeLayout.ALIGN_PARENT_TOP);
    }

    /**
     * Sets the footer. Its view is added at the bottom of this layout and stays hidden until a
     * pull or refresh shows it.
     */
    public void setNegativeRefresher(Refresher refresher) {
        if (negativeView != null) {
            removeView(negativeView);
        }
        negativeRefresher = refresher;
        negativeView = addRefresherView(refresher, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    private View addRefresherView(Refresher refresher, int alignRule) {
        if (refresher == null) {
            return null;
        }
        View view = refresher.getView(this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(alignRule);
        view.setVisibility(View.GONE);
        addView(view, params);
        return view;
    }

    public void setRefreshCallback(RefreshCallback listener) {
        this.refreshCallback = listener;
    }

    /**
     * Whether the content may be pulled down at its top to refresh.
     */
    public void setPositiveEnable(boolean enable) {
        this.positiveEnable = enable;
    }

    /**
     * Whether the content may be pulled up at its bottom to load more.
     */
    public void setNegativeEnable(boolean enable) {
        this.negativeEnable = enable;
    }

    /**
     * true: the header floats over the content; false: the content moves down to make room.
     */
    public void setPositiveOverlayUsed(boolean overlayUsed) {
        this.positiveOverlayUsed = overlayUsed;
    }

    /**
     * true: the footer floats over the content; false: the content moves up to make room.
     */
    public void setNegativeOverlayUsed(boolean overlayUsed) {
        this.negativeOverlayUsed = overlayUsed;
    }

    /**
     * true: the header follows the finger while pulled; false: it stays in place.
     */
    public void setPositiveDragEnable(boolean dragEnable) {
        this.positiveDragEnable = dragEnable;
    }

    /**
     * true: the footer follows the finger while pulled; false: it stays in place.
     */
    public void setNegativeDragEnable(boolean dragEnable) {
        this.negativeDragEnable = dragEnable;
    }

    /**
     * Shows the header in its refreshing state without calling the listener: the caller starts
     * the load itself and ends the state with {@link #positiveRefreshComplete()}. Ignored while
     * another refresh is shown.
     */
    public void showPositiveRefreshing() {
        if (state == STATE_REFRESH_POSITIVE || state == STATE_REFRESH_NEGATIVE) {
            return;
        }
        enterRefreshing(true);
    }

    /**
     * Ends a positive refresh: the header shows its completed state and is hidden.
     */
    public void positiveRefreshComplete() {
        if (state == STATE_REFRESH_POSITIVE || state == STATE_PULL_POSITIVE) {
            reset(true);
        }
    }

    /**
     * Ends a negative refresh: the footer shows its completed state and is hidden.
     */
    public void negativeRefreshComplete() {
        if (state == STATE_REFRESH_NEGATIVE || state == STATE_PULL_NEGATIVE) {
            reset(false);
        }
    }

    private void enterRefreshing(boolean positive) {
        state = positive ? STATE_REFRESH_POSITIVE : STATE_REFRESH_NEGATIVE;
        View view = positive ? positiveView : negativeView;
        Refresher refresher = positive ? positiveRefresher : negativeRefresher;
        if (view != null) {
            int height = refresherHeight(view);
            applyOffset(positive ? height : -height, positive);
        }
        if (refresher != null) {
            refresher.onRefreshing();
        }
    }

    private void reset(boolean positive) {
        state = STATE_IDLE;
        applyOffset(0, positive);
        Refresher refresher = positive ? positiveRefresher : negativeRefresher;
        if (refresher != null) {
            refresher.onComplete();
        }
    }

    /**
     * Places the refresher view and the content for a pulled distance: offset > 0 pulls the
     * header down, offset < 0 the footer up, 0 hides both.
     */
    private void applyOffset(float offset, boolean positive) {
        View view = positive ? positiveView : negativeView;
        boolean dragEnable = positive ? positiveDragEnable : negativeDragEnable;
        boolean overlayUsed = positive ? positiveOverlayUsed : negativeOverlayUsed;
        if (view != null) {
            if (offset == 0) {
                view.setVisibility(View.GONE);
                view.setTranslationY(0);
            } else {
                view.setVisibility(View.VISIBLE);
                int height = refresherHeight(view);
                if (dragEnable) {
                    // The view slides in from outside the edge and follows the pulled distance.
                    view.setTranslationY(positive ? offset - height : offset + height);
                } else {
                    view.setTranslationY(0);
                }
            }
        }
        float contentOffset = overlayUsed ? 0 : offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != positiveView && child != negativeView) {
                child.setTranslationY(contentOffset);
            }
        }
    }

    private int refresherHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            return lp.height;
        }
        return (int) (DEFAULT_REFRESHER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != positiveView && child != negativeView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullPositive() {
        View content = getContentView();
        return positiveEnable && positiveRefresher != null
                && (content == null || !scrollDetector.canScrollUp(content));
    }

    private boolean canPullNegative() {
        View content = getContentView();
        return negativeEnable && negativeRefresher != null
                && (content == null || !scrollDetector.canScrollDown(content));
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an edge the content
     * cannot scroll past. Returns true when a pull started.
     */
    private boolean startPullIfNeeded(float y) {
        if (state != STATE_IDLE) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullPositive()) {
            state = STATE_PULL_POSITIVE;
        } else if (dy < -touchSlop && canPullNegative()) {
            state = STATE_PULL_NEGATIVE;
        } else {
            return false;
        }
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPullIfNeeded(ev.getY())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == STATE_IDLE && (canPullPositive() || canPullNegative());
            case MotionEvent.ACTION_MOVE:
                startPullIfNeeded(ev.getY());
                if (state == STATE_PULL_POSITIVE || state == STATE_PULL_NEGATIVE) {
                    boolean positive = state == STATE_PULL_POSITIVE;
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    // A pull never crosses to the other side of its edge.
                    offset = positive ? Math.max(0, offset) : Math.min(0, offset);
                    applyOffset(offset, positive);
                    View view = positive ? positiveView : negativeView;
                    Refresher refresher = positive ? positiveRefresher : negativeRefresher;
                    if (view != null && refresher != null) {
                        refresher.onPull(Math.abs(offset) / refresherHeight(view));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_POSITIVE || state == STATE_PULL_NEGATIVE) {
                    boolean positive = state == STATE_PULL_POSITIVE;
                    View view = positive ? positiveView : negativeView;
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    boolean farEnough = view != null && Math.abs(offset) >= refresherHeight(view)
                            && (positive ? offset > 0 : offset < 0);
                    if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        enterRefreshing(positive);
                        if (refreshCallback != null) {
                            if (positive) {
                                refreshCallback.onPositiveRefresh();
                            } else {
                                refreshCallback.onNegativeRefresh();
                            }
                        }
                    } else {
                        reset(positive);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

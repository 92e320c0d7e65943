package com.syvaren.library.scroll.detector;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Class which detects the scroll edges (through a delegate {@link ScrollDetector}) and touch events
 * of a view.
 */
public class ScrollTouchHandler implements ScrollDetector {

    // Flags for enabling listeners and control state.
    private boolean scrolling = false;
    /**
     * The flags are held here until the delegate exists, and both edge flags default to true.
     */
    private boolean leadingEnabled = true;
    private boolean trailingEnabled = true;

    // Listener for edge events.
    private ScrollDetector.EdgeListener stateListener;

    // Listener for touch events.
    private ScrollDetector.DragListener dragListener;

    // Touch listener used for drag detection.
    private View.OnTouchListener touchListener;

    // Delegate that actually performs the scroll detection. Created once (based on whether this
    // is an AbsListView or another View type) and then updated as the above flags change.
    private ScrollDetector delegate;

    /**
     * Creates an instance of {@link ScrollTouchHandler} with the provided initial flags.
     *
     * @param isScrolling     Initial value of the edge selection flag.
     * @param leadingEnabled  Initial leading (left/top) edge flag.
     * @param trailingEnabled Initial trailing (right/bottom) edge flag.
     */
    public ScrollTouchHandler(boolean isScrolling, boolean leadingEnabled, boolean trailingEnabled) {
        // This only stores the flags. No listener is attached until update() is first called with
        // a view.
        this.scrolling = isScrolling;
        this.leadingEnabled = leadingEnabled;
        this.trailingEnabled = trailingEnabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollDown(View v) {
        // Before the first update() there is no delegate, so every canScroll check returns false.
        return this.delegate != null && this.delegate.canScrollDown(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollUp(View v) {
        return this.delegate != null && this.delegate.canScrollUp(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollRight(View v) {
        return this.delegate != null && this.delegate.canScrollRight(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollLeft(View v) {
        return this.delegate != null && this.delegate.canScrollLeft(v);
    }

    /**
     * Attaches the touch listener once, creates the delegate on first use with the current flags
     * and then lets the delegate update its listeners.
     */
    @Override
    public void update(View v) {
        if (v == null) {
            return;
        }

        // Attach touch listener to detect touch events.
        if (this.touchListener == null) {
            // Created and set only once, on the first view passed to update(). Later views never
            // receive it.
            this.touchListener =
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (dragListener == null) return false;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    dragListener.onDragChanged(false);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    dragListener.onDragChanged(true);
                                    break;
                            }
                            // The event is never consumed, so the view's own touch handling
                            // continues. MOVE events are ignored.
                            return false;
                        }
                    };
            v.setOnTouchListener(this.touchListener);
        }

        // The delegate type is fixed by the first view: a list gets ListScrollDetector, and
        // anything else gets ViewScrollDetector.
        if (this.delegate == null) {
            // Select an appropriate detector to perform the detection.
            if (v instanceof AbsListView) {
                this.delegate = new ListScrollDetector();
            } else {
                this.delegate = new ViewScrollDetector();
            }

            // Each setter updates only if its value differs from the delegate's default, so
            // listeners may be attached in between. The update below settles the final state and
            // also runs when every value matches the defaults.
            this.delegate.setScrolling(v, this.scrolling);
            this.delegate.setTrailingEnabled(v, this.trailingEnabled);
            this.delegate.setLeadingEnabled(v, this.leadingEnabled);
            this.delegate.setListener(this.stateListener);
        }

        this.delegate.update(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setScrolling(View v, boolean scrolling) {
        // Stored even without a delegate, so the value is applied when update() creates one.
        this.scrolling = scrolling;
        if (this.delegate != null) {
            this.delegate.setScrolling(v, scrolling);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLeadingEnabled(View v, boolean leadingEnabled) {
        this.leadingEnabled = leadingEnabled;
        if (this.delegate != null) {
            this.delegate.setLeadingEnabled(v, leadingEnabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTrailingEnabled(View v, boolean trailingEnabled) {
        this.trailingEnabled = trailingEnabled;
        if (this.delegate != null) {
            this.delegate.setTrailingEnabled(v, trailingEnabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setListener(ScrollDetector.EdgeListener listener) {
        this.stateListener = listener;
        if (this.delegate != null) {
            this.delegate.setListener(listener);
        }
    }

    /**
     * Sets the listener which will watch for drag events.
     * 设置触摸监听
     */
    public void setDragListener(ScrollDetector.DragListener listener) {
        this.dragListener = listener;
    }

}

package com.syvaren.library.scroll.detector;

import android.view.View;

/**
 * Base class which picks the listeners to attach from the current flags.
 */
public abstract class BaseScrollDetector implements ScrollDetector {

    // Listener to notify when a scroll edge has been reached.
    protected ScrollDetector.EdgeListener listener;

    // Flags for enabling listeners and control state.
    private boolean scrolling = false;
    /**
     * Both flags start true, and a true flag means that edge is not watched. Nothing is attached
     * until one of them is cleared.
     */
    private boolean leadingEnabled = true;
    private boolean trailingEnabled = true;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setListener(ScrollDetector.EdgeListener listener) {
        // Attached listeners read this field when events arrive, so replacing it needs no
        // update().
        this.listener = listener;
    }

    @Override
    public void setScrolling(View v, boolean scrolling) {
        // Setting the current value returns early, so listeners are reattached only on a real
        // change.
        if (this.scrolling == scrolling) {
            return;
        }

        this.scrolling = scrolling;
        update(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTrailingEnabled(View v, boolean trailingEnabled) {
        if (this.trailingEnabled == trailingEnabled) {
            return;
        }

        this.trailingEnabled = trailingEnabled;
        update(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLeadingEnabled(View v, boolean leadingEnabled) {
        if (this.leadingEnabled == leadingEnabled) {
            return;
        }

        this.leadingEnabled = leadingEnabled;
        update(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(View v) {
        // With no view or no ViewTreeObserver, listeners are left unchanged. The stored flags
        // still apply on the next successful update.
        if (v == null || v.getViewTreeObserver() == null) {
            return;
        }

        // scrolling selects the axis: true means left/right (codes 2/3), false means top/bottom
        // (codes 0/1). On either axis, both flags true removes the listeners.
        if (this.scrolling) {
            // Watch the left/right edges whose flags are false.
            if (!this.leadingEnabled && !this.trailingEnabled) {
                attachBothEdges(v);
            } else if (!this.leadingEnabled) {
                attachLeadingEdge(v);
            } else if (!this.trailingEnabled) {
                attachTrailingEdge(v);
            } else {
                detachListeners(v);
            }
        } else {
            // Watch the top/bottom edges whose flags are false.
            if (!this.leadingEnabled && !this.trailingEnabled) {
                attachIdleBothEdges(v);
            } else if (!this.leadingEnabled) {
                attachIdleLeadingEdge(v);
            } else if (!this.trailingEnabled) {
                attachIdleTrailingEdge(v);
            } else {
                detachListeners(v);
            }
        }
    }

    /**
     * Removes any attached scroll listeners.
     *
     * @param v The view to detach listeners from.
     */
    protected abstract void detachListeners(View v);

    /**
     * Attaches listeners that report the left and right edges.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachBothEdges(View v);

    /**
     * Attaches listeners that report the left edge.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachLeadingEdge(View v);

    /**
     * Attaches listeners that report the right edge.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachTrailingEdge(View v);

    /**
     * Attaches listeners that report the top and bottom edges.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachIdleBothEdges(View v);

    /**
     * Attaches listeners that report the top edge.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachIdleLeadingEdge(View v);

    /**
     * Attaches listeners that report the bottom edge.
     *
     * @param v The view to attach listeners to.
     */
    protected abstract void attachIdleTrailingEdge(View v);

}

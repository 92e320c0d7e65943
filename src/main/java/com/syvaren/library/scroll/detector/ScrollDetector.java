package com.syvaren.library.scroll.detector;

import android.view.View;

/**
 * Interface describing how to detect the scroll edges of a view.
 */
public interface ScrollDetector {

    /**
     * Check to see whether the view can scroll upwards.
     *
     * @param v The view to check.
     * @return True if the view can scroll upwards.
     */
    public boolean canScrollUp(View v);

    /**
     * Check to see whether the view can scroll downwards.
     *
     * @param v The view to check.
     * @return True if the view can scroll downwards.
     */
    public boolean canScrollDown(View v);

    /**
     * Check to see whether the view can scroll left.
     *
     * @param v The view to check.
     * @return True if the view can scroll left.
     */
    public boolean canScrollLeft(View v);

    /**
     * Check to see whether the view can scroll right.
     *
     * @param v The view to check.
     * @return True if the view can scroll right.
     */
    public boolean canScrollRight(View v);

    /**
     * Set the listener which should receive callbacks for edge detection.
     *
     * @param listener The listener which should receive callbacks for edge detection.
     */
    public void setListener(ScrollDetector.EdgeListener listener);

    /**
     * Set the flag that selects the watched edges: left/right while it is true, top/bottom
     * while it is false.
     *
     * @param v         The view to attach the detector to.
     * @param scrolling The new flag value.
     */
    public void setScrolling(View v, boolean scrolling);

    /**
     * Set the trailing (right/bottom) edge flag. While it is false, the trailing edge is watched.
     *
     * @param v       The view to attach the detector to.
     * @param enabled The new flag value.
     */
    public void setTrailingEnabled(View v, boolean enabled);

    /**
     * Set the leading (left/top) edge flag. While it is false, the leading edge is watched.
     *
     * @param v       The view to attach the detector to.
     * @param enabled The new flag value.
     */
    public void setLeadingEnabled(View v, boolean enabled);

    /**
     * Force an update of the listeners attached to the view.
     *
     * @param v The view to update.
     */
    public void update(View v);

    /**
     * Interface definition for a callback to be invoked when a view reaches one of its edges.
     */
    public interface EdgeListener {

        /**
         * Called when a view has reached a specified edge.
         *
         * @param edge The edge which has been reached: 0 top, 1 bottom, 2 left, 3 right.
         */
        public void onEdgeReached(int edge);

    }

    /**
     * Interface definition for a callback to be invoked when a view is touched.
     */
    public interface DragListener {

        /**
         * Called when a touch on the view starts or ends.
         *
         * @param dragging False when a touch starts, true when it ends or is cancelled.
         */
        public void onDragChanged(boolean dragging);

    }

}

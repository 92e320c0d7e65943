/*
 * Finds scroll edges for any View by asking ViewCompat whether it can still scroll in a direction,
 * and passes the blocked edges to the inherited EdgeListener. Each attach method installs one
 * listener, chosen by API level. On 23 and later it takes the view's single OnScrollChangeListener
 * slot, replacing any listener already there. Below 23 it registers on the ViewTreeObserver and
 * keeps the reference, so it can remove the previous listener first. Checks run on every scroll
 * change, so an edge can be reported again and again while the view stays there.
 */
package com.syvaren.library.scroll.detector;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

/**
 * Implementation of {@link ScrollDetector} for general views. On API 23+ it listens through
 * {@link View.OnScrollChangeListener}, below that through
 * {@link ViewTreeObserver.OnScrollChangedListener}.
 */
public class ViewScrollDetector extends BaseScrollDetector {

    // Listener used below API 23.
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollDown(View v) {
        // Direction 1 asks about moving toward larger offsets (down); a null view counts as unable
        // to scroll.
        return v != null && ViewCompat.canScrollVertically(v, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollUp(View v) {
        // Direction -1 asks about moving toward smaller offsets (up).
        return v != null && ViewCompat.canScrollVertically(v, -1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollRight(View v) {
        // Positive direction on the x axis means right.
        return v != null && ViewCompat.canScrollHorizontally(v, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollLeft(View v) {
        // Negative direction on the x axis means left.
        return v != null && ViewCompat.canScrollHorizontally(v, -1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void detachListeners(View v) {
        // On 23 and later, clearing the view's single listener slot removes whatever attach method
        // set it.
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(null);
        } else if (this.scrollChangedListener != null) {
            // Below 23, only the stored observer listener is removed; the field keeps its
            // reference.
            v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachBothEdges(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            // setOnScrollChangeListener replaces any listener the view already had, including one
            // set by other code.
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            // The listener is read on each event, so setListener takes effect
                            // without reattaching.
                            if (listener == null) return;
                            // Left is tested first, so a view that cannot scroll horizontally at
                            // all reports 2 on every scroll change and never reports 3.
                            if (!canScrollLeft(view)) {
                                listener.onEdgeReached(2);
                            } else if (!canScrollRight(view)) {
                                listener.onEdgeReached(3);
                            }
                        }
                    });
        } else {
            // Observer listeners accumulate, so the previous one is removed first; without this,
            // switching edges would leave the old checks firing as well.
            if (this.scrollChangedListener != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            // The observer fires when anything in the view tree scrolls, so the checks use the
            // captured v and not the scrolled view.
            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }

                            // Same left-before-right order as the API 23 path, so both paths
                            // report the same edge for the same state.
                            if (!canScrollLeft(v)) {
                                listener.onEdgeReached(2);
                            } else if (!canScrollRight(v)) {
                                listener.onEdgeReached(3);
                            }
                        }
                    };
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachLeadingEdge(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            if (listener == null) return;
                            if (!canScrollLeft(view)) {
                                // Only the left edge is watched; a right edge reports nothing.
                                listener.onEdgeReached(2);
                            }
                        }
                    });
        } else {
            // Removes the listener from the previous attach so that only one observer callback
            // stays registered.
            if (this.scrollChangedListener != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }
                            // v is the captured view, so a scroll elsewhere in the tree re-checks
                            // this view's left edge.
                            if (!canScrollLeft(v)) {
                                listener.onEdgeReached(2);
                            }
                        }
                    };
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachTrailingEdge(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            if (listener == null) return;
                            // Only the right edge is watched; this fires on each scroll change
                            // while the view cannot move further right.
                            if (!canScrollRight(view)) {
                                listener.onEdgeReached(3);
                            }
                        }
                    });
        } else {
            if (this.scrollChangedListener != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }
                            // Checks the captured view on each tree-wide scroll change.
                            if (!canScrollRight(v)) {
                                listener.onEdgeReached(3);
                            }
                        }
                    };
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleBothEdges(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            if (listener == null) return;
                            // Top is tested first, so a view whose content fits and cannot scroll
                            // either way reports only 0.
                            if (!canScrollUp(view)) {
                                listener.onEdgeReached(0);
                            } else if (!canScrollDown(view)) {
                                listener.onEdgeReached(1);
                            }
                        }
                    });
        } else {
            if (this.scrollChangedListener != null) {
                // Same removal step as the horizontal attach methods, so switching between
                // horizontal and vertical watching replaces the observer listener.
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }

                            // Same top-before-bottom order as the API 23 path.
                            if (!canScrollUp(v)) {
                                listener.onEdgeReached(0);
                            } else if (!canScrollDown(v)) {
                                listener.onEdgeReached(1);
                            }
                        }
                    };
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleLeadingEdge(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            if (listener == null) return;
                            // Only the top edge is watched; scroll changes elsewhere report
                            // nothing.
                            if (!canScrollUp(view)) {
                                listener.onEdgeReached(0);
                            }
                        }
                    });
        } else {
            if (this.scrollChangedListener != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }

                            // Re-checks the captured view's top edge on every scroll change in the
                            // tree.
                            if (!canScrollUp(v)) {
                                listener.onEdgeReached(0);
                            }
                        }
                    };
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleTrailingEdge(final View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            v.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int xPos, int yPos, int oldxPos, int oldyPos) {
                            if (listener == null) return;
                            // Only the bottom edge is watched; this fires on each scroll change
                            // while the view cannot scroll further down.
                            if (!canScrollDown(view)) {
                                listener.onEdgeReached(1);
                            }
                        }
                    });
        } else {
            // Removes the previous observer listener before this one replaces the stored
            // reference.
            if (this.scrollChangedListener != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            }

            this.scrollChangedListener =
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (listener == null) {
                                return;
                            }

                            // Uses the captured view, since the observer callback carries no view
                            // argument.
                            if (!canScrollDown(v)) {
                                listener.onEdgeReached(1);
                            }
                        }
                    };
            // Registered on the view's current observer; the stored reference is what the next
            // attach or detach removes.
            v.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
    }

}

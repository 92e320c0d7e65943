/*
 * Reports the edges of an AbsListView only when the list stops scrolling. Each attach method
 * installs a new AbsListView.OnScrollListener, which takes the place of any listener the list
 * already had, and detachListeners clears it. BaseScrollDetector chooses which attach method to
 * call from its flags. The canScroll checks come from ViewScrollDetector and run against the list
 * as it settles. Edge codes follow ScrollDetector.EdgeListener: 0 top, 1 bottom, 2 left, 3 right.
 */
package com.syvaren.library.scroll.detector;

import android.view.View;
import android.widget.AbsListView;

/**
 * Detector for {@link AbsListView}s that reports edges once the list becomes idle.
 */
public class ListScrollDetector extends ViewScrollDetector {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void detachListeners(View v) {
        ((AbsListView) v).setOnScrollListener(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachBothEdges(View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // The listener is read on each state change, so a later
                                // setListener takes effect without reattaching, and null turns
                                // reporting off.
                                if (listener == null) {
                                    return;
                                }

                                // Only SCROLL_STATE_IDLE is handled, so edges are checked once
                                // each time the list settles, not on every step of a fling or
                                // drag.
                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Left is tested first, so a list that cannot scroll
                                        // horizontally in either direction reports only 2, never
                                        // 3.
                                        if (!canScrollLeft(view)) {
                                            listener.onEdgeReached(2);
                                        } else if (!canScrollRight(view)) {
                                            listener.onEdgeReached(3);
                                        }
                                        break;
                                }
                            }

                            // Left empty because detection happens only when the scroll state
                            // changes.
                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachLeadingEdge(final View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // Same null guard as the other listeners, since setListener may
                                // never have been called.
                                if (listener == null) {
                                    return;
                                }
                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Only the left edge is watched here; reaching the right
                                        // edge reports nothing.
                                        if (!canScrollLeft(view)) {
                                            listener.onEdgeReached(2);
                                        }
                                        break;
                                }
                            }
                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachTrailingEdge(final View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                if (listener == null) {
                                    return;
                                }

                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Only the right edge is watched; the list reports 3 each
                                        // time it settles and cannot move further right.
                                        if (!canScrollRight(view)) {
                                            listener.onEdgeReached(3);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleBothEdges(View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                if (listener == null) {
                                    return;
                                }

                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Top is tested first, so a list whose content fits and
                                        // cannot scroll either way reports only 0.
                                        if (!canScrollUp(view)) {
                                            listener.onEdgeReached(0);
                                        } else if (!canScrollDown(view)) {
                                            listener.onEdgeReached(1);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleLeadingEdge(View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                if (listener == null) {
                                    return;
                                }

                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Only the top edge is watched; settling anywhere else
                                        // reports nothing.
                                        if (!canScrollUp(view)) {
                                            listener.onEdgeReached(0);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachIdleTrailingEdge(View v) {
        ((AbsListView) v)
                .setOnScrollListener(
                        new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                if (listener == null) {
                                    return;
                                }

                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        // Only the bottom edge is watched; this reports 1 each
                                        // time the list settles and cannot scroll further down.
                                        if (!canScrollDown(view)) {
                                            listener.onEdgeReached(1);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(
                                    AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                        });
    }

}

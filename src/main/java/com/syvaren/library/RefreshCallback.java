package com.syvaren.library;

/**
 * Callback of {@link RefreshRelativeLayout}. "Positive" is the pull down at the top of the
 * content (refresh), "negative" the pull up at its bottom (load more).
 */
public interface RefreshCallback {

    /**
     * Called when a positive (top) refresh starts.
     */
    void onPositiveRefresh();

    /**
     * Called when a negative (bottom) refresh, i.e. loading more, starts.
     */
    void onNegativeRefresh();
}

package com.syvaren.library;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header or footer shown by {@link RefreshRelativeLayout}. The layout creates the view once,
 * when the refresher is set, and reports the refresh state to it.
 */
public interface Refresher {

    /**
     * Creates (or returns the already created) view of this refresher.
     *
     * @param parent the layout the view is added to
     */
    View getView(ViewGroup parent);

    /**
     * The finger moved while pulling. fraction is the pulled distance divided by the view's
     * height, so 1 or more means that releasing starts the refresh.
     */
    void onPull(float fraction);

    /**
     * The refresh started; the view stays shown until {@link #onComplete()}.
     */
    void onRefreshing();

    /**
     * The refresh ended, or a pull was released too early; the view is hidden afterwards.
     */
    void onComplete();
}

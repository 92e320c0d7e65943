/*
 * Connects GridActivity's annotated view fields to the views inside the given source view, and
 * clears them again on unbind.
 */
package com.mm.medicalman.ui.activity.grid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvaren.library.RefreshRelativeLayout;
import com.mm.medicalman.R;
import com.mm.medicalman.ui.view.TitleBars;

public class GridActivity_ViewBinding implements Unbinder {
    private GridActivity target;

    public GridActivity_ViewBinding(GridActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type. ButterKnife throws if
        // a required view is absent or of another type, naming the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBars, "field 'titleBar'", TitleBars.class);
        target.ivNotData = Utils.findRequiredViewAsType(source, R.id.ivNotData, "field 'ivNotData'", ImageView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshRelativeLayout.class);
    }

    @Override
    public void unbind() {
        GridActivity target = this.target;
        // A second unbind fails fast, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the activity's views be collected after unbinding.
        target.mRecyclerView = null;
        target.ivTitle = null;
        target.titleBar = null;
        target.ivNotData = null;
        target.fl = null;
        target.refresh = null;
    }
}

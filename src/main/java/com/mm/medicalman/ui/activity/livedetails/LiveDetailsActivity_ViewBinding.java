/*
 * Binds the five LiveDetailsActivity views by id and type in the constructor and clears them in
 * unbind. No click listeners are attached, so unbind only nulls the activity fields.
 */
package com.mm.medicalman.ui.activity.livedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
    private LiveDetailsActivity target;

    public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all five views.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvLiveDetails = Utils.findRequiredViewAsType(source, R.id.tvLiveDetails, "field 'tvLiveDetails'", TextView.class);
        target.tvTeacherDetails = Utils.findRequiredViewAsType(source, R.id.tvTeacherDetails, "field 'tvTeacherDetails'", TextView.class);
    }


    @Override
    public void unbind() {
        LiveDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.titleName = null;
        target.time = null;
        target.tvLiveDetails = null;
        target.tvTeacherDetails = null;

    }
}

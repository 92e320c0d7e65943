/*
 * Connects TeacherDetailsActivity's six view fields to its layout. The constructor looks up each
 * id under the source view and stores the typed view in the activity. unbind sets all six back to
 * null so the views can be released. unbind works once per binding; a second call throws.
 */
package com.mm.medicalman.ui.activity.teacherdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

/**
 * 【warning】该类由ButterKnife自动生成。
 */
public class TeacherDetailsActivity_ViewBinding implements Unbinder {
    // ===========================================================
    // Fields
    // ===========================================================

    private TeacherDetailsActivity target;

    // ===========================================================
    // Methods
    // ===========================================================

    public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target, View source) {
        // Kept so that unbind knows which activity's fields to clear; it becomes null after
        // unbind.
        this.target = target;

        // This lookup fails when the id is missing from the layout or the view is not of the given
        // type, so the layout must contain all six ids.
        target.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.ivAvatar, "field 'ivAvatar'",
                android.widget.ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tvName, "field 'tvName'",
                android.widget.TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source,
                R.id.tvPosition, "field 'tvPosition'",
                android.widget.TextView.class);
        target.tvPresent = Utils.findRequiredViewAsType(source,
                R.id.tvPresent, "field 'tvPresent'",
                android.widget.TextView.class);
        target.tvCertification = Utils.findRequiredViewAsType(source,
                R.id.tvCertification, "field 'tvCertification'",
                android.widget.TextView.class);
        target.tvCourseDetail = Utils.findRequiredViewAsType(source,
                R.id.tvCourseDetail, "field 'tvCourseDetail'",
                android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        TeacherDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so a repeated unbind stops at the null check above and throws
        // instead of clearing again.
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvPosition = null;
        target.tvPresent = null;
        target.tvCertification = null;
        target.tvCourseDetail = null;
    }

}

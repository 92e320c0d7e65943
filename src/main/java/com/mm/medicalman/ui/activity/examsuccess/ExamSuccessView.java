/*
 * Marker view type that adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.examsuccess;

import com.mm.medicalman.base.BaseView;

public interface ExamSuccessView extends BaseView {
}

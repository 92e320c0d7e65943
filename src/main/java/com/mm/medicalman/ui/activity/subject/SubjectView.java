/*
 * View contract for the exam screen; it adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.subject;

import com.mm.medicalman.base.BaseView;

public interface SubjectView extends BaseView {
}

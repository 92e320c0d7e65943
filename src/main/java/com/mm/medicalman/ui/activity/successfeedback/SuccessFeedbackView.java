/*
 * View contract for the feedback confirmation screen; it adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.successfeedback;

import com.mm.medicalman.base.BaseView;

public interface SuccessFeedbackView extends BaseView {

}

/*
 * View contract for the exam tab, adding nothing to BaseView.
 */
package com.mm.medicalman.ui.fragment.exam;

import com.mm.medicalman.base.BaseView;

public interface ExamView extends BaseView{


}

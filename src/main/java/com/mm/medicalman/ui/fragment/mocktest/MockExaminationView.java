package com.mm.medicalman.ui.fragment.mocktest;

import com.mm.medicalman.base.BaseView;

/**
 * 考试模拟页面
 */

public interface MockExaminationView extends BaseView {
}

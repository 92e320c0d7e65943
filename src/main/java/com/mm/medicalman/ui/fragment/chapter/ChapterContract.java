/*
 * Declares the view contract for the chapter screen, adding nothing to BaseView.
 */
package com.mm.medicalman.ui.fragment.chapter;

import com.mm.medicalman.base.BaseView;

public interface ChapterContract {
    interface View2 extends BaseView {
    }
}

/*
 * Empty view contract for the video screen; adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.video;

import com.mm.medicalman.base.BaseView;

public interface VideoDetailsContract  extends BaseView {
}

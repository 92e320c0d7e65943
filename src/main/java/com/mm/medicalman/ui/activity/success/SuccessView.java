/*
 * View contract for the success screen; it adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.success;

import com.mm.medicalman.base.BaseView;

public interface SuccessView extends BaseView {

}

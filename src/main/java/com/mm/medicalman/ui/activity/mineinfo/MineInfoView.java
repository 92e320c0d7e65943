/*
 * Empty view contract for MineInfoActivity that adds nothing beyond BaseView.
 */
package com.mm.medicalman.ui.activity.mineinfo;

import com.mm.medicalman.base.BaseView;

public interface MineInfoView extends BaseView {

}

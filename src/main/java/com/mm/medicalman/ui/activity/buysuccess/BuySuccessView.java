/*
 * Marker view contract for the purchase-result screen, adding nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.buysuccess;

import com.mm.medicalman.base.BaseView;

public interface BuySuccessView extends BaseView {
}

/*
 * Marker interface that extends BaseView and declares no methods.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

public interface EmptyViewP extends BaseView {
}

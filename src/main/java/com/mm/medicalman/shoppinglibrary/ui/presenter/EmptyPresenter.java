/*
 * Presenter with no members of its own, extending the raw BasePresenter type.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;

public class EmptyPresenter extends BasePresenter {
}

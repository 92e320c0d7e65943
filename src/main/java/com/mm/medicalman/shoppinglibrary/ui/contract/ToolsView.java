package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of ToolsPresenter, which only builds the tool entries. No callbacks beyond BaseView.
 */
public interface ToolsView extends BaseView {
}

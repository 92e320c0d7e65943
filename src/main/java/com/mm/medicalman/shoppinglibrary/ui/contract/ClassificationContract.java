/*
 * Callback through which a classification screen receives its list of ClassificationEntity items,
 * handed over in one call.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;

import java.util.List;

/**
 * <分类的接口类>
 *
 */
public interface ClassificationContract {
    interface ClassificationView extends BaseView {

        void setClassificationData(List<ClassificationEntity> entity);
    }
}

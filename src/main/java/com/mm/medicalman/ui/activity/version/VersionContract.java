/*
 * Declares the single callback through which the version presenter hands fetched version data to
 * its view.
 */
package com.mm.medicalman.ui.activity.version;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.VersionEntity;

public interface VersionContract {
    interface VersionView extends BaseView {
        void checkVersion(VersionEntity entity);
    }
}

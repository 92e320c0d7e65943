package com.mm.medicalman.ui.fragment.videodetails;

import com.mm.medicalman.base.BaseView;

public interface VideoDetailsContract {

    interface View2 extends BaseView {
        /**
         * Shows the course's detail text (may hold HTML).
         */
        void showDetail(String detail);
    }
}

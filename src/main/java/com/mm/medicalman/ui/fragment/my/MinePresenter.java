package com.mm.medicalman.ui.fragment.my;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

/**
 * 我的
 */

public class MinePresenter extends BasePresenter<MineView, MedicalRepository> {

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    /**
     * This presenter makes no requests, so it returns an empty array rather than null.
     */
    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[0];
    }

    /**
     * The unread flag is stored in the model, and hasNewMessage reads that same value back.
     */
    public void setHasNewMessage(boolean hasNewMessage) {
         model.setHasNewMessage(hasNewMessage);
    }

    public boolean hasNewMessage() {
        return model.hasNewMessage();
    }

}

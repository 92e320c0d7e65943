/*
 * Reports crash details to the server for the crash screen. Each loadErrorInfo call builds a new
 * subscriber, which getSubscriptions then lists. Only a failed report reaches the view, through
 * onError; successful responses are ignored.
 */
package com.mm.medicalman.ui.activity.err;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class AppErrorPresenter extends BasePresenter<AppErrorContract.View2, MedicalRepository> {

    private static final String TAG = AppErrorPresenter.class.getName();


    /**
     * Replaced on every loadErrorInfo call and null before the first one, so getSubscriptions can
     * return an array holding null.
     */
    private Subscriber<BaseEntity> subscriber;

    AppErrorPresenter() {}

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{
                subscriber
        };
    }


    public void loadErrorInfo(String error) {


        subscriber = new Subscriber<BaseEntity>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {

            }
        };

        // The report carries the presenter's time and token values, and subscribing the callback
        // starts the request.
        model.reportError(getTime(), getToken(), error).subscribe(subscriber);
    }
}

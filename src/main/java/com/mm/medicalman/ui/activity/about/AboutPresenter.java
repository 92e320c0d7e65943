/*
 * Fetches the about record for the current user and pushes it to the screen. loadAboutInfo first
 * opens the loading dialog. It then builds a fresh subscriber and subscribes it to the repository
 * request. The stored subscriber is what getSubscriptions hands back to the base class.
 */
package com.mm.medicalman.ui.activity.about;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.AboutEntity;
import com.mm.medicalman.entity.UserInfo;

import rx.Subscriber;

public class AboutPresenter extends BasePresenter<AboutContract.View2, MedicalRepository> {


    private Subscriber<BaseEntity<AboutEntity>> subscriber;

    AboutPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    /**
     * @Title: loadAboutInfo
     * @Description: 获取关于我们的信息
     */
    public void loadAboutInfo() {
        // Each call replaces the previous subscriber, so getSubscriptions only reports the latest
        // request.
        subscriber = new Subscriber<BaseEntity<AboutEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<AboutEntity> entity) {
                handleAboutInfo(entity);
            }

            // Code 200 sends status 0 and calls setData only when data is present. Any other code
            // toasts the server message and then sends status 2. A null response sends status 2
            // with no toast. The activity treats both statuses alike and just closes the dialog.
            private void handleAboutInfo(BaseEntity<AboutEntity> entity) {
                if (null != entity) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        AboutEntity aboutEntity = entity.data;
                        if (null != aboutEntity) {
                            view.setData(aboutEntity);
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };

        view.showLoadDialog("加载中");
        model.getAbout(getTime(), getToken(), UserInfo.getInstance().getUserId()).subscribe(subscriber);


    }
}

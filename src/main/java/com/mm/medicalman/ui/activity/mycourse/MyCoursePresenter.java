/*
 * Loads the current user's courses from MedicalRepository and takes the attached view through a
 * loading cycle. loadData builds a new subscriber, opens the loading dialog, then subscribes to
 * getMyCourses with the time, token and user id. The result counts as success only when it is
 * non-null with code 200. Success reports status 0, followed by setEnrollData for a non-empty list
 * or setNotData otherwise. Errors and other codes report status 2.
 */
package com.mm.medicalman.ui.activity.mycourse;

import com.syvaren.library.LibCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.MyCourseEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View2, MedicalRepository> implements LibCallback {

    private final static String TAG = MyCoursePresenter.class.getName();

    private Subscriber<BaseEntity<List<MyCourseEntity>>> subscription;

    MyCoursePresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscription};
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void loadData(){
        // Replaced on each call, so getSubscriptions returns whichever subscriber was built last.
        subscription = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                handleResult((BaseEntity<List<MyCourseEntity>>) o);
            }

            /**
             * 请求错误
             */
            @Override
            public void onError(Throwable e) {
                //加载失败
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            /**
             * 处理请求结果
             */
            public void handleResult(BaseEntity<List<MyCourseEntity>> entity) {

                //判断请求结果是否正确
                if (entity != null && entity.code == 200){
                    //加载成功
                    view.onLoadingStatus(0);
                    final List<MyCourseEntity> data = entity.data;
                    // Example: code 200 with a null data list takes the else branch, so the view
                    // gets status 0 and then setNotData.
                    if (data!=null&&data.size()>0){
                        view.setEnrollData(data);
                    }else {
                        view.setNotData();
                    }
                }else {
                    //加载失败
                    view.onLoadingStatus(2);
                }
            }
        };
        // Opened before subscribing so it is already showing by the time any result or error
        // reaches onLoadingStatus, which hides it.
        view.showLoadDialog("加载中");
        service.getMyCourses(getTime(),getToken(), UserInfo.getInstance().getUserId()).subscribe(subscription);
    }


}

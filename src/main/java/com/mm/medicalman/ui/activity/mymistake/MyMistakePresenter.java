/*
 * Loads the user's mistake areas and an area's wrong questions through the MedicalRepository from
 * ExamSdkProvider, using RxJava subscribers that report back to the view. Each load shows the
 * "加载中" dialog, then subscribes with a fresh subscriber built in place. The reply handlers decide
 * between setData, start or a toast, and call onLoadingStatus, which the activity uses to hide the
 * dialog. Both subscribers are kept in fields so getSubscriptions can return them to the base
 * class.
 */
package com.mm.medicalman.ui.activity.mymistake;

import com.syvaren.library.LibCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamQuestionsEntity;
import com.mm.medicalman.entity.MistakeEntity;
import com.mm.medicalman.entity.QuestionEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class MyMistakePresenter extends BasePresenter<MyMistakeContract.View2, MedicalRepository> implements LibCallback {

    private static final String TAG = MyMistakePresenter.class.getName();
    private Subscriber<BaseEntity<ExamQuestionsEntity>> examSubscriber;
    private Subscriber<BaseEntity<List<MistakeEntity>>> mistakeSubscriber;

    MyMistakePresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    /**
     * Either entry is null until its load has been started at least once.
     */
    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{examSubscriber,mistakeSubscriber};
    }

    @Override
    public void onStart() {
    }

    /**
     * Sends time, token, user id and the area id to getWrongTopics; the screen opens the test only
     * when the reply carries a non-empty topic list.
     */
    public void loadExamQuestions(String id, String index, String type) {
        examSubscriber = new Subscriber<BaseEntity<ExamQuestionsEntity>>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());

            }

            @Override
            public void onNext(BaseEntity<ExamQuestionsEntity> baseEntity) {
                handleResponse(baseEntity);
            }

            public void handleResponse(BaseEntity<ExamQuestionsEntity> baseEntity) {
                // A null reply skips every branch and only ends loading; any other reply without
                // topics, including a non-200 code, shows "没有数据".
                if (baseEntity != null) {
                    if (baseEntity.code == 200) {
                        ExamQuestionsEntity data = baseEntity.data;
                        if (data != null) {
                            List<QuestionEntity> topic = data.getTopic();
                            if (topic != null && topic.size()>0){
                                view.start();
                            }else {
                                view.toast("没有数据");
                            }
                        }else {
                            view.toast("没有数据");
                        }
                    } else {
                        view.toast("没有数据");
                    }
                }
                // Runs on every path, including after start(), so the dialog is always dismissed.
                view.onLoadingStatus(2);
            }
        };
        view.showLoadDialog("加载中");
        model.getWrongTopics(getTime(),getToken(), UserInfo.getInstance().getUserId()
                , id).subscribe(examSubscriber);

    }

    @Override
    public void onDestroy() {

    }

      /**
       * Fetches the user's mistake areas with time, token and user id; the view builds its buttons
       * from the result.
       */
      public void loadMistakes() {
        mistakeSubscriber = new Subscriber<BaseEntity<List<MistakeEntity>>>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());

            }

            @Override
            public void onNext(BaseEntity<List<MistakeEntity>> baseEntity) {
                handleResponse(baseEntity);
            }

            public void handleResponse(BaseEntity<List<MistakeEntity>> baseEntity) {
                if (baseEntity != null) {
                    // On code 200 loading ends with status 0 and the method returns early, so an
                    // empty or null list leaves the screen without buttons and shows no message.
                    if (baseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        List<MistakeEntity> mistakeEntityList = baseEntity.data;
                        if (mistakeEntityList != null && mistakeEntityList.size()>0){
                            view.setData(mistakeEntityList);
                            }
                        return;

                        } else {
                            // A non-200 reply shows the server's msg and then falls through to
                            // status 2, as does a null reply.
                            view.toast(baseEntity.msg);
                        }
                    }
                view.onLoadingStatus(2);

            }
        };
        view.showLoadDialog("加载中");
        model.getMistakes(getTime(),getToken(),UserInfo.getInstance().getUserId()).subscribe(mistakeSubscriber);

    }
}

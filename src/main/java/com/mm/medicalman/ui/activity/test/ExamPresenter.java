/*
 * Drives the exam screen's four server calls: loading a paper's questions, loading sub-questions
 * by question id, committing an answer record and submitting corrections. Each public method shows
 * a loading dialog, stores a new subscriber in its own field and subscribes it to a repository
 * request. Each request carries the base class's time and token and the user id from UserInfo. The
 * subscribers mostly answer alike: code 200 reports status 0 and passes the result on, another
 * code toasts the server message and reports 2, and a null response or an error reports 2, with
 * errors also logged under TAG.
 */
package com.mm.medicalman.ui.activity.test;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamQuestionsEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class ExamPresenter extends BasePresenter<TestingContract.TestingView, MedicalRepository> implements com.syvaren.library.RefreshCallback {
    /**
     * The log tag is the fully qualified class name.
     */
    private static final String TAG = ExamPresenter.class.getName();
    // ===========================================================
    // Fields
    // ===========================================================
    private Subscriber<BaseEntity<ExamQuestionsEntity>> questionsSubscriber;
    private Subscriber<BaseEntity<ExamQuestionsEntity>> subQuestionsSubscriber;
    private Subscriber<BaseEntity> commitSubscriber;
    private Subscriber<BaseEntity> submitSubscriber;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // There is one field per request kind, so a new call replaces only the subscriber of the
        // same kind. A field whose request has not been made yet is null in this array.
        return new Subscriber[]{questionsSubscriber, subQuestionsSubscriber, commitSubscriber, submitSubscriber};
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void loadQuestions(String paper_id, String submit_status) {
        // Requests the questions for one paper; the result goes to view.setData.
        questionsSubscriber = new Subscriber<BaseEntity<ExamQuestionsEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExamQuestionsEntity> entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity<ExamQuestionsEntity> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        ExamQuestionsEntity detailEntity = entity.data;
                        // A 200 response without data still reports 0 but leaves the view
                        // unchanged.
                        if (detailEntity != null) {
                            view.setData(detailEntity);
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };

        // Shown before subscribing, so every callback, even one delivered during subscribe, comes
        // after the dialog was requested.
        view.showLoadDialog("加载中");
        // Sends the stored user id from UserInfo.
        repository.getExamQuestions(getTime(), getToken(), UserInfo.getInstance().getUserId(),
                paper_id, submit_status).subscribe(questionsSubscriber);
    }

    /**
     * Fetches sub-questions through the wrong-topics request for questionsId; the result goes to
     * view.setSubData rather than setData.
     */
    public void loadSubQuestions(String questionsId, String paper_id, String submit_status) {
        subQuestionsSubscriber = new Subscriber<BaseEntity<ExamQuestionsEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExamQuestionsEntity> entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity<ExamQuestionsEntity> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        ExamQuestionsEntity detailEntity = entity.data;
                        if (detailEntity != null) {
                            view.setSubData(detailEntity);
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
        repository.getWrongTopics(getTime(), getToken(),
                UserInfo.getInstance().getUserId(), questionsId).subscribe(subQuestionsSubscriber);
    }

    /**
     * 提交答案
     *
     * @param data
     * @param paper_id
     * @param submit_status
     * @param start_time
     * @param used_time
     */
    public void commitAnswers(List<String> data, String paper_id, String submit_status, String start_time, String used_time) {
        // Uses a raw BaseEntity because only code and msg are read; a 200 response calls
        // view.commitSuccess.
        commitSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        view.commitSuccess();
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };

        view.showLoadDialog("加载中");
        // Sends data as given, together with the paper, user, status and timing values.
        repository.submitExamRecord(getTime(), getToken(), data, paper_id,
                UserInfo.getInstance().getUserId(), submit_status, start_time, used_time).subscribe(commitSubscriber);
    }

    /**
     * Submits cycle_list through the corrections request; a 200 response calls view.submitSuccess.
     */
    public void submitAnswers(String paper_id, String submit_status, List<String> cycle_list) {
        submitSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
                // Unlike the other handlers, an error here still calls submitSuccess after
                // reporting 2. So submitSuccess follows both a 200 response and a failed request,
                // but not a non-200 code.
                view.submitSuccess();
            }

            @Override
            public void onNext(BaseEntity entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        // A successful submit reports status 0 and closes the screen.
                        view.onLoadingStatus(0);
                        view.submitSuccess();
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };

        view.showLoadDialog("加载中");
        repository.submitCorrections(getTime(), getToken(), cycle_list,
                paper_id, UserInfo.getInstance().getUserId(), submit_status).subscribe(submitSubscriber);
    }

    /**
     * Both RefreshCallback methods are empty, so a refresh through that callback does nothing
     * here.
     */
    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}

/*
 * Fetches course details, checks purchase status and reports watch progress through
 * MedicalRepository, turning each response into calls on the attached CourseDetailsView. Each
 * request builds a new RxJava Subscriber, stores it in a field and subscribes it to the repository
 * call; getSubscriptions hands those fields to BasePresenter. Each request passes getTime(),
 * getToken() and the current user id. The view must be attached before any request, because
 * loadCourseInfo and checkBuyStatus call mView before subscribing.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import android.text.TextUtils;
import android.util.Log;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

/**
 * @desc :课程详情presenter
 */
public class CourseDetailsPresenter extends BasePresenter<CourseDetailsContract.CourseDetailsView, MedicalRepository> {

    private final static String TAG = CourseDetailsPresenter.class.getName();

    /**
     * @desc : 请求看课接口
     */
    private Subscriber<BaseEntity> commitWatchSubscriber;
    /**
     * @desc : 课程详情接口
     */
    private Subscriber<BaseEntity<CourseInfoEntity>> courseInfoSubscriber;

    private Subscriber<BaseEntity> buyStatusSubscriber;

    @Override
    public MedicalRepository createModel() {
        // Repository comes from ExamSdkProvider rather than being built here.
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Any subscriber whose request was never started is still null in this array.
        return new Subscriber[]{commitWatchSubscriber, courseInfoSubscriber, buyStatusSubscriber};
    }

    /**
     * Package-private, so only classes in this package such as the activity create it.
     */
    CourseDetailsPresenter() {
    }

    /**
     * @desc : 请求看课数据
     */
    public void commitWatch(String vid, String st, String et, String record) {

        // Built before the input check below, so an early return still replaces the stored
        // subscriber with one that is never subscribed.
        commitWatchSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(BaseEntity entity) {
                onCommitResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Log.e(TAG, "commitWatch-" + e.toString());
            }

            public void onCommitResult(BaseEntity entity) {
            }
        };

        // Skips the request when either st or et is null or empty. record may be empty.
        if (TextUtils.isEmpty(st) || TextUtils.isEmpty(et)) return;
        mModel.reportWatchProgress(getTime(), getToken(), vid, UserInfo.getInstance().getUserId(), st, et, record).subscribe(commitWatchSubscriber);
    }

    /**
     * @desc : 获取课程详情数据
     */
    public void loadCourseInfo(String courseId) {
        courseInfoSubscriber = new Subscriber<BaseEntity<CourseInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseEntity<CourseInfoEntity> infoEntity) {
                handleCourseInfo(infoEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Log.e(TAG, e.toString());
            }

            // Outcomes: a null view is ignored; code 200 reports status 0 and passes non-null data
            // to setData; any other code shows msg. Example: code 500 shows the message and then
            // reports status 2; a null entity only reports status 2.
            void handleCourseInfo(BaseEntity<CourseInfoEntity> entity) {

                if (mView == null) return;

                if (entity != null) {
                    if (entity.code == 200) {
                        mView.onLoadingStatus(0);
                        CourseInfoEntity info = entity.data;
                        if (info != null) {
                            mView.setData(info);
                        }
                        // Returning here prevents the failure status below from also being sent
                        // after a success.
                        return;
                    } else { //错误msg提示
                        mView.toast(entity.msg);
                    }
                }

                mView.onLoadingStatus(2);
            }
        };

        // Opens the loading dialog before the request, and onLoadingStatus closes it on every
        // outcome.
        mView.showLoadDialog("加载中");
        mModel.getCourseInfo(getTime(), getToken(), courseId, UserInfo.getInstance().getUserId()).subscribe(courseInfoSubscriber);
    }

    /**
     * @desc : 检测购买状态
     */
    public void checkBuyStatus(String courseId) {
        buyStatusSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                onCommitResult(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            public void onCommitResult(BaseEntity baseEntity) {
                // Status 0 is sent first and status 2 is always sent at the end, even after code
                // 200, so the view gets both on success.
                mView.onLoadingStatus(0);
                if (baseEntity != null) {
                    //可以购买
                    if (baseEntity.code == 200) {
                        mView.notBuy();
                    } else {
                        //不可以购买
                        if (baseEntity.code == 201) {
                            mView.isVid();
                            mView.toast(baseEntity.msg);

                        } else if (baseEntity.code == 202) {  // 已经购买
                            mView.isBuy();
                            mView.toast(baseEntity.msg);

                        } else if (baseEntity.code == 203) { // 已存在订单

                            mView.isOrder();
                            mView.toast(baseEntity.msg);
                        }
                    }
                }

                mView.onLoadingStatus(2);
            }
        };

        mView.showLoadDialog("加载中");
        // The courseId passed in is sent to buyCourse as the course to check.
        mModel.buyCourse(getTime(), getToken(), courseId, UserInfo.getInstance().getUserId()).subscribe(buyStatusSubscriber);
    }
}

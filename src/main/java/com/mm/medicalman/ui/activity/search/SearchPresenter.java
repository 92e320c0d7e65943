/*
 * Runs the search and buy requests for SearchActivity through the MedicalRepository model. Each
 * request gets a fresh RxJava subscriber that turns the server reply into view callbacks.
 * searchCourses sends the keyword with the time and token, then shows the list, the empty state or
 * the server message. onPayCourse is called by the adapter's pay action; it posts the buy request
 * for the current user and opens the pay form on code 200.
 */
package com.mm.medicalman.ui.activity.search;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.ui.fragment.home.CoursePayListener;

import java.util.List;

import rx.Subscriber;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView, MedicalRepository> implements CoursePayListener {
    private Subscriber<BaseEntity<List<HomeCourseEntity>>> subscriber;
    private Subscriber<BaseEntity> buySubscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // Lists the latest search and buy subscribers for the base class. Either one is null until
        // its request has been made once, and each new request replaces the older subscriber here.
        return new Subscriber[]{
                subscriber, buySubscriber
        };
    }

    public void searchCourses(String keyword) {
        subscriber = new Subscriber<BaseEntity<List<HomeCourseEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.error("UpdatePhonePresenter", e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<HomeCourseEntity>> o) {
                // Trace: code 200 with three courses gives status 0, then setSearch. Code 200 with
                // an empty list gives status 0, then notData. Any other code toasts msg, then
                // sends status 2. A null reply sends status 2 alone.
                if (o != null) {
                    if (o.code == 200) {
                        mView.onLoadingStatus(0);
                        List<HomeCourseEntity> sourceList = o.data;
                        if (sourceList != null && sourceList.size() > 0) {
                            mView.setSearch(sourceList);
                        } else {
                            mView.notData();
                        }
                        return;
                    } else {
                        mView.toast(o.msg);
                    }
                }
                mView.onLoadingStatus(2);
            }
        };
        // The dialog opens before subscribing, so every reply path ends in onLoadingStatus, which
        // closes it.
        mView.showLoadDialog("加载中");
        mModel.getHomeCourseByCategory(getTime(), getToken(), keyword)
                .subscribe(subscriber);

    }

    /** 购买: as on the home page, course/buy first, then the pay form, or the server's message. */
    @Override
    public void onPayCourse(HomeCourseEntity course) {
        buySubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.error("SearchPresenter", e.getMessage());
            }

            @Override
            public void onNext(BaseEntity entity) {
                // The dialog closes for every reply. A null reply does nothing else.
                mView.onLoadingStatus(0);
                if (entity != null && entity.code == 200) {
                    mView.openPayPage(course);
                } else if (entity != null) {
                    mView.toast(entity.msg);
                }
            }
        };
        mView.showLoadDialog("加载中");
        mModel.buyCourse(getTime(), getToken(), course.getVid(), UserInfo.getInstance().getUserId())
                .subscribe(buySubscriber);
    }
}

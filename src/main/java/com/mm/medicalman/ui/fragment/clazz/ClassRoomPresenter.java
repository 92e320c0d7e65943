/*
 * Loads recommended courses and course categories for the class-room view, and checks whether a
 * course may be bought. Each request builds a fresh RxJava subscriber and stores it in a field
 * that getSubscriptions reports. That subscriber is then subscribed to a repository call that
 * takes the base presenter's time and token. Code 200 leads to data shown or the payment screen.
 * Other codes lead to toasts or hooks and end in status 2, while the success branch sends status
 * 0.
 */
package com.mm.medicalman.ui.fragment.clazz;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.ui.fragment.home.CoursePayListener;

import java.util.List;

import rx.Subscriber;

public class ClassRoomPresenter extends BasePresenter<ClassRoomContract
    .ClassRoomView, MedicalRepository> implements CoursePayListener {
    private static final String TAG = ClassRoomPresenter.class.getName();

    private Subscriber<BaseEntity<List<HomeCourseEntity>>> courseSubscriber;

    private Subscriber<BaseEntity<List<HomeCategoryEntity>>> categorySubscriber;

    private Subscriber<BaseEntity> payCheckSubscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Returns the subscribers made by the latest calls. Entries are null for requests not made
        // yet.
        return new Subscriber[]{courseSubscriber
            , categorySubscriber
            , payCheckSubscriber
        };
    }

    /**
     * load recommend courses
     */
    public void loadCourses() {
        courseSubscriber = new Subscriber<BaseEntity<List<HomeCourseEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<HomeCourseEntity>> baseEntity) {
                handleCourses(baseEntity);
            }

            private void handleCourses(BaseEntity<List<HomeCourseEntity>> entity) {
                // Code 200 sends status 0 and returns even when the list is null or empty, which
                // leaves the courses already shown in place. Any other code toasts the server
                // message and falls through to status 2, as does a null entity.
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<HomeCourseEntity> listData = entity.data;
                        if (listData != null && listData.size() > 0) {
                            view.showCourses(listData);
                        }
                        return;
                    } else {
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        // No loading message is shown for this request; the overlay comes from loadCategories.
        model.getRecommendedCourses(getTime(), getToken())
            .subscribe(courseSubscriber);
    }

    public void loadCategories() {
        categorySubscriber = new Subscriber<BaseEntity<List<HomeCategoryEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<HomeCategoryEntity>> baseEntity) {
                handleCategories(baseEntity);
            }

            private void handleCategories(BaseEntity<List<HomeCategoryEntity>> entity) {
                // Unlike the course handler, a non-200 code here sends status 2 without a toast.
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<HomeCategoryEntity> listData = entity.data;
                        if (listData != null && listData.size() > 0) {
                            view.showCategories(listData);
                        }
                    } else {
                        view.onLoadingStatus(2);
                    }
                } else {
                    view.onLoadingStatus(2);
                }
            }
        };
        // Shown before subscribing so the overlay is up while the request runs; the next status
        // call hides it.
        view.showMessage("加载中");
        model.getHomeCategories(getTime(), getToken())
            .subscribe(categorySubscriber);
    }

    @Override
    public void onPayCourse(HomeCourseEntity course) {
        payCheckSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity courseEntity) {
                handlePayCheck(courseEntity);
            }

            private void handlePayCheck(BaseEntity entity) {
                // Status 0 goes out first for every response, before the code is checked. Every
                // non-200 path then also sends status 2, so the view gets two status calls.
                view.onLoadingStatus(0);
                if (entity != null) {
                    if (entity.code == 200) {
                        view.navigateToPay(course);
                        return;
                    } else if (entity.code == 201) {
                        view.showLoginRequired();
                        view.showToast(entity.msg);
                    } else if (entity.code == 202) {
                        view.showBuyRequired();
                        view.showToast(entity.msg);
                    } else if (entity.code == 203) {
                        view.showVipRequired();
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showMessage("加载中");
        // The course captured here is the one later passed to navigateToPay. The user id comes
        // from the UserInfo singleton.
        model.buyCourse(getTime(), getToken(), course.getVid(), UserInfo.getInstance().getUserId())
            .subscribe(payCheckSubscriber);
    }
}

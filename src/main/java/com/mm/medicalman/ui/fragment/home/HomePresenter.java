/*
 * Loads the home page's courses, banners and news from the repository model and sends a course
 * purchase request, reporting each outcome to the view. Each load method builds a new Subscriber,
 * stores it in its field, calls view.showError with a fixed text, then subscribes it to a model
 * call built from getTime() and getToken(). The three list loads handle replies the same way: code
 * 200 sets status 0 and shows the list only if it is non-empty, any other code shows the reply's
 * msg as a toast and then sets status 2, and a null reply or a stream error sets status 2 alone.
 * The stored subscribers are handed to BasePresenter through getSubscriptions.
 */
package com.mm.medicalman.ui.fragment.home;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.BannerEntity;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

/**
 * 首页presenter
 */

public class HomePresenter extends BasePresenter<HomepageContract.HomepageView, MedicalRepository>
        implements CoursePayListener {

    private static final String TAG = HomePresenter.class.getName();
    /**
     * Each field holds only the latest subscriber for its request; calling the load method again
     * replaces the reference, and a field stays null until its method first runs.
     */
    private Subscriber<BaseEntity<List<BannerEntity>>> bannerSubscriber;
    private Subscriber<BaseEntity<List<HomeCategoryEntity>>> categorySubscriber;
    private Subscriber<BaseEntity<List<HomeCourseEntity>>> courseSubscriber;
    private Subscriber<BaseEntity<List<NewsEntity>>> newsSubscriber;
    private Subscriber<BaseEntity> enrollSubscriber;


    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Entries are null for requests not yet started, so whatever consumes this array gets null
        // slots.
        return new Subscriber[]{enrollSubscriber, newsSubscriber, courseSubscriber, categorySubscriber, bannerSubscriber};
    }

    /**
     * 请求课程信息
     */
    public void loadCourses() {
        // onNext passes the reply to handleResult, and onError logs the exception message and sets
        // status 2, so every path through this subscriber ends with an onLoadingStatus call.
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
            public void onNext(BaseEntity<List<HomeCourseEntity>> entity) {
                handleResult(entity);
            }

            // Example: code 200 with an empty list sets status 0, shows nothing and returns; code
            // 500 with msg "x" shows the toast "x" and then sets status 2.
            public void handleResult(BaseEntity<List<HomeCourseEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<HomeCourseEntity> homeCourses = entity.data;
                        if (homeCourses != null && homeCourses.size() > 0) {
                            view.showCourses(homeCourses);
                        }
                        // This return skips the trailing status 2, which is reached only by a
                        // non-200 code or a null reply.
                        return;
                    } else {
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showError("加载中");
        // Time and token are read fresh on every call, so a repeated load uses the current values.
        model.getHomeCourses(getTime(), getToken()).subscribe(courseSubscriber);
    }

    /**
     * 首页banner
     */
    public void loadBanners() {
        bannerSubscriber = new Subscriber<BaseEntity<List<BannerEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike the course subscriber, a stream error here sets status 2 without logging.
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<List<BannerEntity>> entity) {
                handleResult(entity);
            }

            public void handleResult(BaseEntity<List<BannerEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<BannerEntity> banners = entity.data;
                        if (banners != null && banners.size() > 0) {
                            view.showBanners(banners);
                        }
                        return;
                    } else {
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showError("加载中");
        // Banner replies follow the same code 200, empty list and non-200 rules as courses.
        model.getBanners(getTime(), getToken()).subscribe(bannerSubscriber);
    }


    /**
     * 首页资讯加载
     */
    public void loadNews() {
        newsSubscriber = new Subscriber<BaseEntity<List<NewsEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<List<NewsEntity>> entity) {
                handleResult(entity);
            }

            public void handleResult(BaseEntity<List<NewsEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<NewsEntity> data = entity.data;
                        if (data != null && data.size() > 0) {
                            view.showNews(data);
                        }
                        return;
                    } else {
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showError("加载中");
        // News replies are handled with the same rules; a stream error sets status 2 without
        // logging.
        model.getNews(getTime(), getToken()).subscribe(newsSubscriber);
    }


    @Override
    public void onPayCourse(HomeCourseEntity course) {
        // A new enroll subscriber is built for each purchase, capturing this call's course for the
        // pay page.
        enrollSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity entity) {
                handleResult(entity);
            }

            // Status 0 is set first, and status 2 follows for every code but 200. Codes other than
            // 200 to 203, and a null entity, only change the status, with no message.
            public void handleResult(BaseEntity entity) {
                view.onLoadingStatus(0);
                if (entity != null) {
                    if (entity.code == 200) {
                        // The same course object passed to onPayCourse is forwarded, and the
                        // return keeps status at 0 for this success path.
                        view.openPayPage(course);
                        return;
                    } else if (entity.code == 201) {
                        view.showEmptyState();
                        view.showToast(entity.msg);
                    } else if (entity.code == 202) {
                        view.showLoading();
                        view.showToast(entity.msg);
                    } else if (entity.code == 203) {
                        view.hideLoading();
                        view.showToast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showError("加载中");
        // The course's vid and the user id from the UserInfo singleton go into the request; course
        // must be non-null, because getVid is called after showError has already run.
        model.buyCourse(getTime(), getToken(), course.getVid(), UserInfo.getInstance().getUserId()).subscribe(enrollSubscriber);

    }

}

/*
 * Loads the courses of a menu and turns the reply into GridView2 calls. Each loadCourses call
 * builds a new subscriber and stores it in the field that getSubscriptions hands to BasePresenter.
 * It then shows the loading dialog and subscribes to the repository's course request with the
 * time, token, menu id and current user id. Both refresh callbacks reload using the id the view
 * reports.
 */
package com.mm.medicalman.ui.activity.grid;

import android.text.TextUtils;

import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.CourseEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class GridPresenter extends BasePresenter<GridContract.GridView2, MedicalRepository>
        implements RefreshCallback {
    private static final String TAG = GridPresenter.class.getName();
    private Subscriber<BaseEntity<CourseEntity>> subscriber;

    GridPresenter() {

    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Only the subscriber from the latest load is returned, since each call to loadCourses
        // replaces the field.
        return new Subscriber[]{subscriber};
    }


    @Override
    public void onPositiveRefresh() {
        loadCourses(view.getId());
    }

    @Override
    public void onNegativeRefresh() {
        loadCourses(view.getId());
    }

    public void loadCourses(final String menuId) {
        subscriber = new Subscriber<BaseEntity<CourseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request ends the loading indicators with status 2 and is only
                // logged.
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());

            }

            @Override
            public void onNext(BaseEntity<CourseEntity> courseEntityBaseEntity) {
                handleResponse(courseEntityBaseEntity);
            }

            private void handleResponse(BaseEntity<CourseEntity> courseEntityBaseEntity) {
                if (courseEntityBaseEntity != null) {
                    // Code 200 ends loading with status 0, then shows the list, or the empty state
                    // when clist is null or empty. A non-200 code toasts the server message, and a
                    // null reply does nothing else; both then end with status 2.
                    if (courseEntityBaseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        CourseEntity courseEntity = courseEntityBaseEntity.data;
                        if (courseEntity != null) {

                            List<CourseEntity.ClistBean> clist = courseEntity.getClist();
                            if (clist != null && clist.size() > 0) {
                                view.setCourseList(clist);

                                // The header image and title are applied only when the list is
                                // non-empty, and each only when it is present.
                                String menuImg = courseEntity.getMenuImg();
                                if (!TextUtils.isEmpty(menuImg)) {
                                    view.setTitleImg(menuImg);
                                }
                                String menuName = courseEntity.getMenuName();
                                if (!TextUtils.isEmpty(menuName)) {
                                    view.setTitleText(menuName);
                                }
                            } else {
                                view.setNotDate();
                            }
                        }
                        // Returning here keeps the status-2 call below from running after a 200
                        // code.
                        return;
                    } else {
                        view.toast(courseEntityBaseEntity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        view.showLoadDialog("加载中");
        repository.getCourseDetail(getTime(),getToken(), menuId, UserInfo.getInstance().getUserId()).subscribe(subscriber);

    }


}

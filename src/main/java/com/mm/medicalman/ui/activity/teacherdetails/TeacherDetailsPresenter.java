/*
 * Loads one teacher's details for the view. loadTeacherDetails builds a subscriber, stores it in
 * the field and subscribes it to the repository request, which carries the base class's time and
 * token plus the teacher id. On a 200 response the subscriber reports status 0 and passes on the
 * data. Otherwise it reports status 2, toasting the server message when a response arrived with
 * another code.
 */
package com.mm.medicalman.ui.activity.teacherdetails;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.TeacherDetailEntity;

import rx.Subscriber;

public class TeacherDetailsPresenter extends BasePresenter<TeacherDetailsContract.TeacherDetailsView, MedicalRepository> {
    // ===========================================================
    // Fields
    // ===========================================================
    private Subscriber<BaseEntity<TeacherDetailEntity>> subscriber;

    // ===========================================================
    // Constructors
    // ===========================================================
    TeacherDetailsPresenter() {

    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public MedicalRepository createRepository() {
        // The repository used for every request comes from ExamSdkProvider.
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Holds only the latest request's subscriber, because each loadTeacherDetails call
        // replaces the field. The element is null before the first call.
        return new Subscriber[]{subscriber};
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * 加载讲师详情
     * @param teacherId
     */
    public void loadTeacherDetails(String teacherId) {
        // Declared raw, so onNext receives an Object and casts it to the expected response type.
        subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<TeacherDetailEntity>) o);
            }

            public void handleResponse(BaseEntity<TeacherDetailEntity> entity){
                // Examples: code 500 with message m toasts m and then reports 2. A null response
                // reports 2 with no toast. Code 200 with null data reports 0 and leaves the views
                // unchanged.
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        TeacherDetailEntity detailEntity = entity.data;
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

        repository.getTeacherDetail(getTime(), getToken(), teacherId).subscribe(subscriber);
    }

}

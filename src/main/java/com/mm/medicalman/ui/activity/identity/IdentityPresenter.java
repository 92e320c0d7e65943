/*
 * Sends a registration form with five identity-document image files to the server and reports the
 * outcome to the view. Each public submit method builds a multipart form from the same profile
 * fields, image names and image files. It then subscribes a new anonymous subscriber to a
 * repository call: the form with an eid goes to submitApplyInfo, and the uid-only form goes to
 * editApplyInfo. Both subscribers treat code 200 as success and are kept in fields so that
 * getSubscriptions can hand them to the base class. The repository comes from ExamSdkProvider
 * through createModel.
 */
package com.mm.medicalman.ui.activity.identity;

import android.util.Log;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ApplyInfoEntity;
import com.mm.medicalman.entity.CommitInfoEntity;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class IdentityPresenter extends BasePresenter<IdentityContract.IdentityView, MedicalRepository> {
    private String tag = IdentityPresenter.class.getName();
    /**
     * Holds the subscriber of the latest submitApplicationWithEid call; it is null until that
     * method first runs, and each later call replaces it.
     */
    private Subscriber<BaseEntity<List<ApplyInfoEntity>>> eidSubscriber;
    /**
     * Holds the subscriber of the latest submitApplication call; it is null until that method
     * first runs.
     */
    private Subscriber<BaseEntity<List<ApplyInfoEntity>>> uidSubscriber;

    @Override
    public MedicalRepository createModel() {
        // The model is the repository built by ExamSdkProvider, and both submit methods send their
        // forms through it.
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Either entry can be null if its submit method has not run yet; the array is built fresh
        // on each call, so it reflects the current field values.
        return new Subscriber[]{eidSubscriber, uidSubscriber};
    }


    /**
     * All five files and the entity must be non-null, because getName() and the entity getters are
     * called on each while the form is built, after the loading dialog is already shown.
     */
    public void submitApplicationWithEid(File idPhoto, File idPic, File idBackPic,
                                         File idEdu, File idWork, CommitInfoEntity entity,
                                         String eid, String uid) {
        // Every path of onNext and onError below ends in a call to view.onLoadingStatus.
        view.showLoadDialog("上传中");
        // The text parts come first: the time and token from the base presenter, both ids, the
        // profile fields, and the plain file name of each image under its own key. The sex field
        // is one of two fixed strings chosen by entity.isMan().
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("time", getTime())
                .addFormDataPart("token", getToken())
                .addFormDataPart("eid", eid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("realName", entity.getName())
                .addFormDataPart("telphone", entity.getPhone())
                .addFormDataPart("realSex", entity.isMan() ? "男" : "女")
                .addFormDataPart("address", entity.getAddress())
                .addFormDataPart("IDcard", entity.getIDCard())
                .addFormDataPart("place", entity.getPlace())
                .addFormDataPart("birth", entity.getBirth())
                .addFormDataPart("major", entity.getMajor())
                .addFormDataPart("edu", entity.getEdu())
                .addFormDataPart("IDphoto", idPhoto.getName())
                .addFormDataPart("IDpic", idPic.getName())
                .addFormDataPart("IDbackpic", idBackPic.getName())
                .addFormDataPart("IDedu", idEdu.getName())
                .addFormDataPart("IDwork", idWork.getName());

        // Each image is attached again as a file part, Image1 to Image5, in the same order as the
        // name fields above, so Image1 pairs with IDphoto and Image5 with IDwork. OkHttp reads the
        // file bytes when it writes the body, not here.
        builder.addFormDataPart("Image1", idPhoto.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idPhoto));
        builder.addFormDataPart("Image2", idPic.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idPic));
        builder.addFormDataPart("Image3", idBackPic.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idBackPic));
        builder.addFormDataPart("Image4", idEdu.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idEdu));
        builder.addFormDataPart("Image5", idWork.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idWork));

        // A new subscriber is created per call and stored in eidSubscriber before subscribing, so
        // getSubscriptions can return it.
        eidSubscriber = new Subscriber<BaseEntity<List<ApplyInfoEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request ends with status 2 and no toast, and this path logs
                // nothing.
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<List<ApplyInfoEntity>> entity) {
                handleResponse(entity);
            }

            // A null response, or any code other than 200, ends with status 2, and a non-200
            // response first toasts the server's msg. For code 200 the view gets status 0 and
            // startSuccess, and the early return skips the failure status.
            public void handleResponse(BaseEntity<List<ApplyInfoEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        // The success path toasts twice: first this fixed message, then entity.msg
                        // after startSuccess.
                        view.toast("报名成功");
                        view.onLoadingStatus(0);
                        view.startSuccess();
                        view.toast(entity.msg);
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                // Reached for a null entity, which gets no toast, and after the toast for a
                // non-200 response.
                view.onLoadingStatus(2);
            }


        };
        // The eid form goes to submitApplyInfo, while submitApplication sends the uid form to
        // editApplyInfo.
        model.submitApplyInfo(builder.build()).subscribe(eidSubscriber);
    }


    /**
     * Has the same preconditions and form as submitApplicationWithEid, minus the eid part, and
     * sends it to editApplyInfo instead.
     */
    public void submitApplication(File idPhoto, File idPic, File idBackPic,
                                  File idEdu, File idWork, CommitInfoEntity entity, String uid) {
        view.showLoadDialog("上传中");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("time", getTime())
                .addFormDataPart("token", getToken())
                .addFormDataPart("uid", uid)
                .addFormDataPart("realName", entity.getName())
                .addFormDataPart("telphone", entity.getPhone())
                .addFormDataPart("realSex", entity.isMan() ? "男" : "女")
                .addFormDataPart("address", entity.getAddress())
                .addFormDataPart("IDcard", entity.getIDCard())
                .addFormDataPart("place", entity.getPlace())
                .addFormDataPart("birth", entity.getBirth())
                .addFormDataPart("major", entity.getMajor())
                .addFormDataPart("edu", entity.getEdu())
                .addFormDataPart("IDphoto", idPhoto.getName())
                .addFormDataPart("IDpic", idPic.getName())
                .addFormDataPart("IDbackpic", idBackPic.getName())
                .addFormDataPart("IDedu", idEdu.getName())
                .addFormDataPart("IDwork", idWork.getName());
        // Image1 to Image5 follow the same order as the name fields, as in the eid variant.
        builder.addFormDataPart("Image1", idPhoto.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idPhoto));
        builder.addFormDataPart("Image2", idPic.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idPic));
        builder.addFormDataPart("Image3", idBackPic.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idBackPic));
        builder.addFormDataPart("Image4", idEdu.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idEdu));
        builder.addFormDataPart("Image5", idWork.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), idWork));
        // Kept in uidSubscriber so getSubscriptions can return it.
        uidSubscriber = new Subscriber<BaseEntity<List<ApplyInfoEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                // String.valueOf turns a null message into the text "null", so Log.e always gets a
                // string.
                Log.e(tag, String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseEntity<List<ApplyInfoEntity>> entity) {
                handleResponse(entity);
            }

            // Uses the same rule as the eid handler, except that success shows only entity.msg,
            // with no fixed toast first.
            public void handleResponse(BaseEntity<List<ApplyInfoEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        view.startSuccess();
                        view.toast(entity.msg);
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }


        };
        model.editApplyInfo(builder.build()).subscribe(uidSubscriber);

    }


}

/*
 * Holds the rules and network calls behind exam entry. setExam stores the exam and converts its
 * window to milliseconds, and checkExamTime uses it to decide whether the input dialog may open.
 * checkAndQueryUser needs any two identifiers, queries the candidate, stores it in examUser and
 * asks the view to open the camera once both permissions are granted. uploadIfReady gates a
 * multipart photo upload on the stored image path, the token flag and the candidate record, and a
 * successful upload asks the view for the success dialog. The activity supplies exam, examUser and
 * bestImagePath in that order across several callbacks.
 */
package com.mm.medicalman.ui.activity.ready;

import android.text.TextUtils;

import com.mm.medicalman.ResultCallback;
import com.mm.medicalman.api.AccessTokenManager;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.AppApplication;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.AccessToken;
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.entity.ExamUserEntity;
import com.mm.medicalman.exception.FaceException;
import com.mm.medicalman.mylibrary.util.Logger;

import com.syvaren.library.LibCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class ReadyExaminationPresenter extends BasePresenter<ReadyExaminationContract.View2, MedicalRepository> implements LibCallback {
    private static final String TAG = ReadyExaminationPresenter.class.getName();
    private ExamEntity exam;
    private ExamUserEntity examUser;
    /**
     * Exam start in milliseconds; for example, a start of 1000 seconds becomes 1,000,000.
     */
    private long examStartMillis;
    private long examEndMillis;
    /**
     * Replaced on every request and handed to the base presenter through getSubscriptions.
     */
    private Subscriber<BaseEntity<ExamUserEntity>> userSubscriber;
    private Subscriber<BaseEntity> uploadSubscriber;
    /**
     * While true, uploadIfReady returns early; only a successful token response sets it back to
     * false.
     */
    private boolean tokenRefreshing;
    /**
     * Written by the activity after face capture; read by the token callback's retry and by
     * deleteBestImage.
     */
    private String bestImagePath;

    ReadyExaminationPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        // The repository returned here is the mModel used for the user query and the upload.
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // An entry is null until its request has been made at least once.
        return new Subscriber[]{userSubscriber, uploadSubscriber};
    }

    public void checkAndQueryUser(String paperId, String admissionTicket, String idNumber, String phone) {
        // TextUtils.isEmpty treats both null and "" as missing.
        boolean check1 = !TextUtils.isEmpty(admissionTicket);
        boolean check2 = !TextUtils.isEmpty(idNumber);
        boolean check3 = !TextUtils.isEmpty(phone);

        userSubscriber = new Subscriber<BaseEntity<ExamUserEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExamUserEntity> examUserEntityBaseEntity) {
                handleUserResponse(examUserEntityBaseEntity);
            }

            public void handleUserResponse(BaseEntity<ExamUserEntity> examUserEntityBaseEntity) {
                // Status 0 makes the view hide its loading dialog before the result is examined.
                mView.onLoadingStatus(0);
                if (examUserEntityBaseEntity != null) {
                    // Only code 200 with non-null data counts as a match; any other code, or null
                    // data, falls through to show the server's msg.
                    if (examUserEntityBaseEntity.code == 200) {
                        ExamUserEntity qUser = examUserEntityBaseEntity.data;
                        if (qUser != null) {
                            // Stored before the permission checks so that a later upload can still
                            // use it if a permission prompt interrupts here.
                            examUser = qUser;
                            // && short-circuits, so write permission is requested only once the
                            // camera is granted; either check may prompt and return false, which
                            // leaves the camera closed.
                            if (mView.checkCameraPermission() && mView.checkWriteFilePermission()) {
                                mView.showCameraDialog(qUser.getEuid(), qUser.getJiemi());
                            }
                            return;
                        }
                    }

                    mView.toast(examUserEntityBaseEntity.msg);
                }
            }
        };

        // any two of the three identifiers are enough to look up the candidate
        if ((check1 && check2) || (check1 && check3) || (check2 && check3)) {
            mView.showLoadDialog("");
            mModel.getExamUser(getTime(), getToken(), paperId, phone, admissionTicket, idNumber).subscribe(userSubscriber);
            return;
        }

        // Reached only when at most one field is filled; the first failing check shows its fixed
        // message and stops.
        if (!check1) {
            mView.toast("\u51c6\u8003\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (!check2) {
            mView.toast("\u8eab\u4efd\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (!check3) {
            mView.toast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
    }

    public void setExam(ExamEntity exam) {
        this.exam = exam;
        // Multiplying by a long literal keeps the product in long arithmetic.
        examStartMillis = exam.getStart() * 1000L;
        examEndMillis = exam.getEnd() * 1000L;
    }

    public void checkExamTime() {
        // Both bounds are inclusive, so a time exactly at the start or the end passes.
        long now = System.currentTimeMillis();
        if (now < examStartMillis) {
            mView.toast(exam.getName() + "\u672a\u5230\u8003\u8bd5\u65f6\u95f4,\u8bf7\u6309\u7167\u89c4\u5b9a\u7684\u8003\u8bd5\u65f6\u95f4\u8fdb\u5165\u8003\u8bd5");
            return;
        }
        if (now > examEndMillis) {
            mView.toast(exam.getName() + "\u8003\u8bd5\u5df2\u7ecf\u7ed3\u675f,\u8bf7\u6309\u7167\u89c4\u5b9a\u7684\u8003\u8bd5\u65f6\u95f4\u8fdb\u5165\u8003\u8bd5");
            return;
        }

        mView.showInputDialog();
    }

    public void uploadPhoto(File photo) {
        // Without the exam or the candidate the form cannot be built, so the screen is closed.
        if (exam == null || examUser == null) {
            mView.toast("\u6570\u636e\u5f02\u5e38\uff0c\u65e0\u6cd5\u4e0a\u4f20");
            mView.onFinish();
            return;
        }

        // The "photo" field carries only the file name; the Image1 part below carries the file
        // bytes.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("time", getTime())
                .addFormDataPart("token", getToken())
                .addFormDataPart("paperid", exam.getPaperid())
                .addFormDataPart("euid", examUser.getEuid() + "")
                .addFormDataPart("photo", photo.getName());

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        builder.addFormDataPart("Image1", photo.getName(), fileBody);

        uploadSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Status 2 hides the loading dialog, and the captured image is deleted, so a new
                // capture is needed before another try.
                mView.onLoadingStatus(2);
                mView.onError(e);
                deleteBestImage();
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                handleUploadResponse(baseEntity);
            }

            public void handleUploadResponse(BaseEntity baseEntity) {
                // The response can arrive after the screen has detached, so every view call is
                // guarded.
                if (isViewAttached()) {
                    mView.onLoadingStatus(0);
                }
                if (baseEntity != null) {
                    if (baseEntity.code == 200) {
                        // The photo is removed once the server accepts it.
                        if (photo.exists()) {
                            photo.delete();
                        }
                        if (isViewAttached()) {
                            // Uses the candidate stored when the query succeeded.
                            mView.showSuccessDialog(examUser.getEuid(), examUser.getJiemi(), examUser.getUrl());
                        }
                        return;
                    }

                    if (isViewAttached()) {
                        mView.toast(baseEntity.msg);
                    }
                }
            }
        };
        // Subscribing starts the upload request.
        mModel.uploadTopic(builder.build()).subscribe(uploadSubscriber);
    }

    @Override
    public void onInitSuccess() {

    }

    @Override
    public void onInitFailure() {

    }

    public void fetchAccessToken() {
        // The manager is initialised with the application before the token request.
        AccessTokenManager.getInstance().init(AppApplication.getInstance());
        AccessTokenManager.getInstance().requestToken(new ResultCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken result) {
                // A non-empty token clears the flag and retries with the stored path; if no image
                // has been captured yet, uploadIfReady returns at its empty-path check.
                if (result != null && !TextUtils.isEmpty(result.getAccessToken())) {
                    tokenRefreshing = false;
                    uploadIfReady(bestImagePath);
                }
            }

            @Override
            public void onError(FaceException error) {
            }
        }, "", "");
    }

    /**
     * The parameter hides the field; the activity passes the same path that it just set.
     */
    public void uploadIfReady(String bestImagePath) {
        if (TextUtils.isEmpty(bestImagePath)) {
            return;
        }

        if (tokenRefreshing) {
            return;
        }
        File file = new File(bestImagePath);
        if (!file.exists()) {
            return;
        }
        // Null when no candidate query has succeeded yet.
        if (examUser == null) {
            mView.toast("");
            return;
        }

        String realname = examUser.getRealname();
        String idCard = examUser.getIDcard();
        // The looked-up record must carry both a real name and an ID card before any upload.
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(idCard)) {
            mView.toast("");
            return;
        }

        uploadPhoto(file);
    }

    private void deleteBestImage() {
        // Removes the image at the stored path, if that file still exists.
        File file = new File(bestImagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void setBestImagePath(String bestImagePath) {
        this.bestImagePath = bestImagePath;
    }
}

/*
 * Validates and uploads the feedback form, and compresses picked photos for the view.
 * submitFeedback checks the phone and content fields, builds a multipart form with the session
 * fields, the text and one part per photo, then subscribes to the repository call. Every outcome
 * calls the view's onLoadingStatus to unlock the commit button. A 200 code also calls success and
 * deletes the uploaded files. compressImage runs Luban on one file and hands the result to
 * showImgView on the main handler.
 */
package com.mm.medicalman.ui.activity.feedback;

import android.os.Environment;
import android.text.TextUtils;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.AppApplication;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserFeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView, MedicalRepository> {

    private static final String TAG = UserFeedbackPresenter.class.getName();
    /**
     * Replaced on each submit and exposed through getSubscriptions; it is null before the first
     * submit.
     */
    private Subscriber<BaseEntity> subscriber;

    @Override
    public MedicalRepository getApiService() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    public void submitFeedback(String phoneNumber, String content, List<File> photoFiles) {
        // Checks run in order: empty phone, then empty content, then over-long content. Each
        // failure shows a toast and calls onLoadingStatus(0) to unlock the button, and nothing is
        // sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.toast("联系方式不能为空");
            mView.onLoadingStatus(0);//防止按钮还是点不動
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mView.toast("问题描述不能为空");
            mView.onLoadingStatus(0);//防止按钮还是点不動
            return;
        }
        // length() counts UTF-16 units, so exactly 200 passes and 201 is rejected.
        if (content.length() > 200) {
            mView.toast("问题描述不能超过200字");
            mView.onLoadingStatus(0);//防止按钮还是点不動
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("time", getTime())
                .addFormDataPart("token", getToken())
                .addFormDataPart("uid", UserInfo.getInstance().getUserId())
                .addFormDataPart("content", content)
                .addFormDataPart("telphone", phoneNumber);

        // Parts are numbered from 1; with two photos the names are Image1 and Image2, each using
        // the file's own name.
        for (int i = 0; i < photoFiles.size(); i++) {
            builder.addFormDataPart("Image" + (i + 1), photoFiles.get(i).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), photoFiles.get(i)));
        }


        subscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures unlock the button, then pass the error to the view.
                mView.onLoadingStatus(2);//防止按钮还是点不動
                mView.onError(e);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity entity) {
                handleEntity(entity);
            }

            public void handleEntity(BaseEntity entity) {
                // The button is unlocked first for every response; a null entity then ends with no
                // further feedback.
                mView.onLoadingStatus(0);
                if (entity != null) {

                    if (entity.code == 200) {
                        mView.success();

                        // Deletion runs after success, so it removes the compressed copies that
                        // were uploaded.
                        for (File file : photoFiles) {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } else {
                        mView.toast(entity.msg);
                    }
                }
            }
        };
        mModel.submitFeedback(builder.build()).subscribe(subscriber);

    }


    /**
     * 压缩图片
     */
    public void compressImage(File imgFile) {
        //图片路径,随便你们定
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tempFile" + File.separator;
        // Luban skips compressing images under 100 KB, and writes its output to the tempFile
        // directory on external storage.
        Luban.with(AppApplication.getInstance())
                .load(imgFile).ignoreBy(100).setTargetDir(dir).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                Logger.d(TAG, "图片压缩成功");
                // The result reaches the view after a 200 ms delay on the main-thread handler,
                // where showImgView can touch views.
                AppApplication.getMainHandler().postDelayed(() -> {
                    showCompressedImage(file);
                }, 200);
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression is only logged, so no thumbnail is added; appending ""
                // keeps a null message from being passed to the logger.
                Logger.d(TAG, e.getMessage() + "");
            }

            @Override
            public void onStart() {
            }

            private void showCompressedImage(File file) {
                mView.showImgView(file);
            }
        }).launch();
    }
}

/*
 * Uploads a new avatar image and reports the result to the avatar screen. uploadAvatar builds a
 * multipart form with time, token, user id and the file, sends it through the repository from
 * ExamSdkProvider, and handles the reply in a subscriber stored in a field. A successful reply
 * saves the returned avatar path in UserInfo and posts TokenBus before telling the view.
 */
package com.mm.medicalman.ui.activity.avatar;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.bus.TokenBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * <p>description：修改用户头像<p>
 */
 public  class UpdateAvatarPresenter extends BasePresenter<AvatarContract.AvatarView, MedicalRepository> {

    UpdateAvatarPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Holds whatever subscriber the latest uploadAvatar call created. Before the first call
        // the element is null.
        return new Subscriber[]{
                avatarSubscriber
        };
    }

    private Subscriber<BaseEntity<String>> avatarSubscriber;

    public void uploadAvatar(File file) {
        // The photo part carries only the file name as text, while Image1 carries the file body
        // under that name.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("time", getTime())
                .addFormDataPart("token", getToken())
                .addFormDataPart("uid", UserInfo.getInstance().getUserId())
                .addFormDataPart("photo", file.getName());
        //上传的图片参数
        builder.addFormDataPart("Image1", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));

        avatarSubscriber = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure only hides the dialog with status 2 and logs the error; the
                // user sees no message.
                view.onLoadingStatus(2);
                Logger.debug(e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity<String> entity) {
                // Code 200 deletes the uploaded compressed file, hides the dialog and shows the
                // server message. The avatar is saved and resultOk closes the screen only when
                // data holds a non-empty path; an empty path leaves the screen open.
                if (entity != null) {
                    if (entity.code == 200) {
                        //删除临时图片
                        if (file != null) {
                            file.delete();
                        }
                        view.onLoadingStatus(0);

                        view.toast(entity.msg);

                        String path = entity.data;
                        if (path != null && !"".equals(path)) {
                            UserInfo.getInstance().setAvatar(path);
                            EventBusUtils.post(new TokenBus());
                            view.resultOk();
                        }
                        return;

                    } else {
                        view.toast(entity.msg);
                    }
                }
                // Non-200 replies show the server message first. Those replies and a null reply
                // both end here with status 2.
                view.onLoadingStatus(2);
            }


        };

        repository.submitProfileEdit(builder.build())
                 .subscribe(avatarSubscriber);

    }
}

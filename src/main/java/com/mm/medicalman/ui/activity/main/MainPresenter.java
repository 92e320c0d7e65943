/*
 * Loads the user's profile and the latest app version from the MedicalRepository model and feeds
 * the results to the main view. Each load builds a fresh RxJava subscriber, keeps it in a field
 * returned by getObservables, and subscribes it to the model call. A successful profile response
 * is copied field by field into the UserInfo singleton, with nulls replaced by defaults, then
 * stored in the model as JSON. A successful version response is passed to the view, which compares
 * it with the installed version.
 */
package com.mm.medicalman.ui.activity.main;

import android.util.Log;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.UserInfoEntity;
import com.mm.medicalman.entity.VersionEntity;

import rx.Subscriber;

public class MainPresenter extends BasePresenter<MainContract.MainView, MedicalRepository> {

    /**
     * Log tag, used when the version request fails.
     */
    private static final String TAG = MainPresenter.class.getName();

    /**
     * Replaced on each load call; the previous subscriber is not kept.
     */
    private Subscriber<BaseEntity<UserInfoEntity>> userInfoSubscriber;
    private Subscriber<BaseEntity<VersionEntity>> versionSubscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getObservables() {
        // Either entry is null until its load method has run.
        return new Subscriber[]{userInfoSubscriber, versionSubscriber};
    }


    public void loadUserInfo(String userId) {
        userInfoSubscriber = new Subscriber<BaseEntity<UserInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request reports status 2, which hides the loading dialog shown in
                // loadUserInfo.
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<UserInfoEntity> response) {
                handleUserInfo(response);
            }
        };
        // The loading dialog is shown before the request starts and is hidden again through
        // onLoadingStatus.
        view.showLoadDialog("加载中");
        model.getUserInfo(getTime(), getToken(), userId).subscribe(userInfoSubscriber);
    }


    public void loadVersion() {
        versionSubscriber = new Subscriber<BaseEntity<VersionEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A version check failure is only logged; the user sees nothing.
                Log.e(TAG, e.toString());
            }

            @Override
            public void onNext(BaseEntity<VersionEntity> response) {
                handleVersion(response);
            }
        };
        model.getVersion(getTime(), getToken()).subscribe(versionSubscriber);
    }

    /**
     * 用户信息
     */
    private void handleUserInfo(BaseEntity<UserInfoEntity> response) {
        // Status 0 is reported first, so the loading dialog closes on every path through this
        // method.
        view.onLoadingStatus(0);
        if (response == null) {
            view.onLoadingStatus(2);
            return;
        }
        // Only code 200 with a data body updates the profile; anything else shows the server's
        // message.
        if (response.code == 200 && response.data != null) {
            UserInfoEntity responseUser = response.data;
            //更新用户信息
            UserInfo.getInstance().setUserId(responseUser.getUser().getUid() == null ? "" : responseUser.getUser().getUid());
            UserInfo.getInstance().setPhoneNumber(responseUser.getUser().getTelphone() == null ? "" : responseUser.getUser().getTelphone());
            UserInfo.getInstance().setName(responseUser.getUser().getRealName() == null ? "" : responseUser.getUser().getRealName());
            UserInfo.getInstance().setAddress(responseUser.getUser().getAddress() == null ? "" : responseUser.getUser().getAddress());
            UserInfo.getInstance().setIDCard(responseUser.getUser().getIDcard() == null ? "" : responseUser.getUser().getIDcard());
            UserInfo.getInstance().setBirth(responseUser.getUser().getBirth() == null ? "" : responseUser.getUser().getBirth());
            UserInfo.getInstance().setMajor(responseUser.getUser().getMajor() == null ? "" : responseUser.getUser().getMajor());
            UserInfo.getInstance().setEdu(responseUser.getUser().getEdu() == null ? "" : responseUser.getUser().getEdu());
            UserInfo.getInstance().setPlace(responseUser.getUser().getPlace() == null ? "" : responseUser.getUser().getPlace());
            UserInfo.getInstance().setNickName(responseUser.getUser().getNickName() == null ? "" : responseUser.getUser().getNickName());
            // A missing sex defaults to "男" rather than an empty string.
            UserInfo.getInstance().setSex(responseUser.getUser().getRealSex() == null ? "男" : responseUser.getUser().getRealSex());
            // VIP is true only when isVip returns exactly "1"; any other value or null gives
            // false.
            UserInfo.getInstance().setVip("1".equals(responseUser.isVip()));
            UserInfo.getInstance().setAvatar(responseUser.getUser().getHeadpic() == null ? "" : responseUser.getUser().getHeadpic());
            //存储用户信息
            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
        } else {
            view.toast(response.msg);
            view.onLoadingStatus(2);
        }

    }


    private void handleVersion(BaseEntity<VersionEntity> response) {
        // A null response is ignored, as is a non-200 code or missing data below.
        if (response == null) {
            return;
        }
        if (response.code == 200 && response.data != null) {
            VersionEntity entity = response.data;
            view.checkVersion(entity);
        }
    }

    public void setHasNewMessage() {
        // Called for each NoticeBus event the activity receives.
        model.setHasNewMessage(true);
    }
}

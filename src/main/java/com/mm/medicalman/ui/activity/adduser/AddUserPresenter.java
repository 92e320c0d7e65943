/*
 * Sends verification codes and logs a user in for the add-user screen, storing the result in the
 * repository and the shared UserInfo. Each public method builds a new subscriber, keeps it in a
 * field that getSubscriptions reports to the base class, and subscribes it to a repository
 * request. sendVerificationCode stores the returned code in verificationCode. The activity
 * compares that code with the user's entry before it calls login. A successful login adds an entry
 * to the cached user list, resets and refills the repository's user data, and hands control back
 * through vFinish.
 */
package com.mm.medicalman.ui.activity.adduser;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.util.SpUtils;

import java.util.Set;

import rx.Subscriber;

public class AddUserPresenter extends BasePresenter<AddUserContract.View2, MedicalRepository> {
    private static final String TAG = AddUserPresenter.class.getName();

    private Subscriber<BaseEntity<LoginEntity>> loginSubscriber;
    private Subscriber<BaseEntity<VerificationEntity>> verificationSubscriber;
    /**
     * 验证码
     */
    public String verificationCode = "";

    AddUserPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Either entry is null until its method has run at least once.
        return new Subscriber[]{verificationSubscriber, loginSubscriber};
    }

    /**
     * @Title: sendVerificationCode
     * @Description: 发送验证码
     */
    public void sendVerificationCode(String phone) {
        verificationSubscriber = new Subscriber<BaseEntity<VerificationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.toast(e.getMessage());
                Logger.error(TAG, e.getMessage());
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> entity) {
                handleVerification(entity);
            }

            // On code 200 the toast shows a fixed success text and the code is kept if data is
            // present. Otherwise the toast shows the server message, or a fixed failure text for a
            // null response. Status 0 is sent in every case, which closes the dialog.
            private void handleVerification(BaseEntity<VerificationEntity> entity) {
                String msg;
                if (null != entity && entity.code == 200) {
                    msg = "验证码发送成功";
                    VerificationEntity verification = entity.data;
                    if (null != verification) {
                        verificationCode = verification.getCode();
                    }
                } else {
                    msg = null != entity ? entity.msg : "验证码发送失败";
                }
                view.toast(msg);
                view.onLoadingStatus(0);
            }
        };
        // The phone argument may also be an email address, since the activity accepts either form.
        model.getVerificationCode(getTime(), getToken(), phone,"6").subscribe(verificationSubscriber);
    }




    /**
     * @Title: login
     * @Description: 密码登录
     */
    public void login(final String username, final String password, String uniqueID) {
        loginSubscriber = new Subscriber<BaseEntity<LoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "e=" + e.getMessage());
                view.onLoadingStatus(2);
                view.toast("登录失败");
                view.toast(e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<LoginEntity> entity) {
                handleLogin(entity);
            }

            // Only code 200 with non-null data counts as success. Code 200 with no data falls
            // through to the same toast and status 0 as any other code.
            private void handleLogin(BaseEntity<LoginEntity> entity) {
                Logger.debug(TAG, "entity=" + entity);
                if (null != entity) {
                    if (entity.code == 200) {
                        LoginEntity loginInfo = entity.data;
                        if (null != loginInfo) {
                            // This runs before UserInfo receives this login's phone, id and name
                            // below, so the JSON added to the list reflects UserInfo as it stood
                            // beforehand.
                            saveUserToCache();            //保存User到缓存
                            // Called before the setters below, so whatever it clears cannot erase
                            // the values they write.
                            model.clearUserData();
                            //保存用户信息和Token

                            String userId = loginInfo.getUser_id();
                            model.setUid(userId);
                            model.setPhone(username);
                            // The password is stored only in the form CryptoUtil.encrypt returns,
                            // the same form login sends to the server.
                            model.setPassword(CryptoUtil.encrypt(password));

                            UserInfo.getInstance().setPhoneNumber(username);
                            UserInfo.getInstance().setUserId(userId + "");
                            UserInfo.getInstance().setUserName(username);

                            //保存用户信息和Token
                            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            model.setLoggedIn(true);
                            view.onLoadingStatus(0);
                            if (view != null) {
                                view.vFinish();
                            }
                            return;
                        }
                    }
                    view.toast(entity.msg);
                    view.onLoadingStatus(0);
                } else {
                    view.toast("登录失败");
                    view.onLoadingStatus(0);
                }
            }
        };
        // Both the request and the saved password use the encrypted form; the plain password is
        // not passed to the repository.
        model.login(getTime(), getToken(), username, CryptoUtil.encrypt(password), uniqueID).subscribe(loginSubscriber);
    }

    /**
     * Reads the stored set, adds the current UserInfo as JSON and writes the set back. An entry
     * whose JSON equals an existing one adds nothing, since a set holds no duplicates.
     */
    public void saveUserToCache() {
        Set<String> set = SpUtils.get("User").getStringSet("UserList");
        set.add(new Gson().toJson(UserInfo.getInstance()));
        SpUtils.get("User").putStringSet("UserList", set);
    }
}

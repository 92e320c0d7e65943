/*
 * Runs four login requests against MedicalRepository and turns each reply into calls on
 * LoginContract.LoginView. Each public method builds a new Subscriber and stores it in its own
 * field, so getSubscriptions can hand all four to BasePresenter. It then subscribes that
 * Subscriber to the matching model call with getTime and getToken. Code 200 means signed in: the
 * user id is written into the shared UserInfo singleton, which is saved as Gson JSON through
 * model.setUserInfo, and the logged-in flag is set. In the two third-party paths, 201 means the
 * phone must be bound first. Other codes toast entity.msg.
 */
package com.mm.medicalman.ui.activity.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.WxLoginEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView, MedicalRepository> {
    private static final String TAG = LoginPresenter.class.getName();

    private Subscriber<BaseEntity<LoginEntity>> phoneLoginSubscriber;

    private Subscriber<BaseEntity<WxLoginEntity>> wxLoginSubscriber;

    private Subscriber<BaseEntity<WxLoginEntity>> wxBindSubscriber;

    private Subscriber<BaseEntity<String>> zfbAuthSubscriber;

    LoginPresenter() {

    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // The array always has four entries, one per request type. A request not yet made leaves
        // its slot null, because the fields start unset and are only ever replaced here.
        return new Subscriber[]{wxLoginSubscriber, wxBindSubscriber, phoneLoginSubscriber, zfbAuthSubscriber};
    }

    /**
     * 微信登陆
     */
    public void loginWx(String code, String uniqueId) {
        wxLoginSubscriber = new Subscriber<BaseEntity<WxLoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the dialog is closed with status 2 and the error is only
                // logged; no toast reaches the user.
                view.onLoadingStatus(2);
                Logger.debug(TAG, "e=" + e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<WxLoginEntity> wxLoginEntityBaseEntity) {
                handleEntity(wxLoginEntityBaseEntity);
            }

            private void handleEntity(BaseEntity<WxLoginEntity> entity) {
                Logger.debug(TAG, "entity=" + entity);
                // Status 0 is reported before the code is checked, so the dialog closes for every
                // reply, including a null entity, which then does nothing more.
                view.onLoadingStatus(0);
                if (null != entity) {
                    if (entity.code == 200) {
                        // 登录成功
                        WxLoginEntity resEntity = entity.data;
                        // A 200 with null data ends silently, with no navigation and no message.
                        if (null != resEntity) {
                            UserInfo.getInstance().setUserId(resEntity.getUser_id());
                            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            model.setLoggedIn(true);
                            view.startMain();
                        }
                    } else if (entity.code == 201) {
                        // 201：需要绑定手机号，保存第三方账号信息
                        WxLoginEntity resEntity = entity.data;
                        // Avatar, nickname, union id and open id from user_info are copied into
                        // UserInfo and saved as JSON. startBindPone still runs when data or
                        // user_info is null; in that case nothing is saved.
                        if (null != resEntity) {
                            WxLoginEntity.UserInfoBean resUerEntity = resEntity.getUser_info();
                            if (null != resUerEntity) {
                                UserInfo.getInstance().setAvatar(resUerEntity.getHeadimg());
                                UserInfo.getInstance().setNickName(resUerEntity.getNickname());
                                UserInfo.getInstance().setUnionId(resUerEntity.getUnionid());
                                UserInfo.getInstance().setOpenId(resUerEntity.getOpenid());
                                model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            }
                        }
                        // Type "1" is passed here. bindWx passes "2" for the same 201 reply, which
                        // is the only difference between the two handlers apart from the model
                        // call.
                        view.startBindPone("1");
                    } else {
                        view.loginToast(entity.msg);
                    }
                }
            }
        };

        model.wxLogin(getTime(), getToken(), code, uniqueId).subscribe(wxLoginSubscriber);
    }


    /**
     * 授权码登录，未绑定手机时跳转绑定
     */
    public void bindWx(String code, String uniqueId) {
        // Handles replies the same way as loginWx, but sends the code to model.wxLoginBind, and a
        // 201 reply opens phone binding with type "2". LoginActivity calls this with the Alipay
        // auth code from an AuthBus event.
        wxBindSubscriber = new Subscriber<BaseEntity<WxLoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.debug(TAG, "e=" + e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<WxLoginEntity> wxLoginEntityBaseEntity) {
                handleEntity(wxLoginEntityBaseEntity);
            }

            private void handleEntity(BaseEntity<WxLoginEntity> entity) {
                Logger.debug(TAG, "entity=" + entity);
                view.onLoadingStatus(0);
                if (null != entity) {
                    if (entity.code == 200) {
                        // 登录成功
                        WxLoginEntity resEntity = entity.data;
                        if (null != resEntity) {
                            UserInfo.getInstance().setUserId(resEntity.getUser_id());
                            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            model.setLoggedIn(true);
                            view.startMain();
                        }
                    } else if (entity.code == 201) {
                        // 201：需要绑定手机号，保存第三方账号信息
                        WxLoginEntity resEntity = entity.data;
                        if (null != resEntity) {
                            WxLoginEntity.UserInfoBean resUerEntity = resEntity.getUser_info();
                            if (null != resUerEntity) {
                                UserInfo.getInstance().setAvatar(resUerEntity.getHeadimg());
                                UserInfo.getInstance().setNickName(resUerEntity.getNickname());
                                UserInfo.getInstance().setOpenId(resUerEntity.getOpenid());
                                UserInfo.getInstance().setUnionId(resUerEntity.getUnionid());
                                model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            }
                        }
                        view.startBindPone("2");
                    } else {
                        view.loginToast(entity.msg);
                    }
                }
            }
        };

        model.wxLoginBind(getTime(), getToken(), code, uniqueId).subscribe(wxBindSubscriber);
    }

    /**
     * 通过手机号码登录
     */
    public void loginByPhone(String phone, String password, String uniqueId) {
        phoneLoginSubscriber = new Subscriber<BaseEntity<LoginEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other handlers, a failure here toasts twice: first a fixed failure
                // message, then the exception message.
                Logger.debug(TAG, "e=" + e.getMessage());
                view.onLoadingStatus(2);
                view.loginToast("登录失败");
                view.loginToast(e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<LoginEntity> loginEntityBaseEntity) {
                handleEntity(loginEntityBaseEntity);
            }

            // A 200 with non-null data saves the uid, the phone and the password as received
            // (LoginActivity passes it encrypted) in the model. It then fills UserInfo with the
            // phone as both number and user name, saves it, sets logged in and opens the main
            // screen. A 200 with null data, or any other code, toasts entity.msg, and a null
            // entity toasts a fixed failure message. Status 0 is reported on every path.
            private void handleEntity(BaseEntity<LoginEntity> entity) {
                Logger.debug(TAG, "entity=" + entity);
                if (null != entity) {
                    if (entity.code == 200) {
                        LoginEntity resEntity = entity.data;
                        if (null != resEntity) {
                            String userId = resEntity.getUser_id();

                            model.setUid(userId);
                            model.setPhone(phone);
                            model.setPassword(password);
                            UserInfo.getInstance().setPhoneNumber(phone);
                            // Concatenating with an empty string turns a null userId into the text
                            // "null" rather than null.
                            UserInfo.getInstance().setUserId("" + userId);
                            UserInfo.getInstance().setUserName(phone);
                            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));

                            // Status 0 comes after the model writes, so the dialog stays up until
                            // the user state is stored.
                            view.onLoadingStatus(0);
                            model.setLoggedIn(true);

                            if (view != null) {
                                view.startMain();
                            }
                            return;
                        }
                    }
                    view.onLoadingStatus(0);
                    view.loginToast(entity.msg);
                } else {
                    view.loginToast("登录失败");
                    view.onLoadingStatus(0);
                }
            }
        };

        // The phone and password captured by the subscriber are the values sent in this request,
        // so on success the stored credentials are exactly those.
        model.login(getTime(), getToken(), phone, password, uniqueId).subscribe(phoneLoginSubscriber);
    }

    /**
     * 阿里支付登陆信息
     */
    public void requestZfbAuth() {
        zfbAuthSubscriber = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "e=" + e.getMessage());
                view.onLoadingStatus(2);
                view.loginToast(e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> stringBaseEntity) {
                handleEntity(stringBaseEntity);
            }

            // Only a 200 with a non-empty string reaches startZFB. A 200 with empty data toasts
            // entity.msg twice, once inside the 200 branch and once after it. Other codes toast it
            // once, and a null entity only closes the dialog.
            private void handleEntity(BaseEntity<String> entity) {
                Logger.debug(TAG, "entity=" + entity);
                if (null != entity) {
                    if (entity.code == 200) {
                        String resEntity = entity.data;
                        if (!TextUtils.isEmpty(resEntity)) {
                            view.onLoadingStatus(0);
                            if (view != null) {
                                view.startZFB(resEntity);
                            }
                            return;
                        }
                        view.loginToast(entity.msg);
                    }
                    view.onLoadingStatus(0);
                    view.loginToast(entity.msg);
                } else {
                    view.onLoadingStatus(0);
                }
            }
        };

        // The request carries only the time and token; no user input goes with it.
        this.model.getInfoStr(getTime(), getToken()).subscribe(zfbAuthSubscriber);
    }

}

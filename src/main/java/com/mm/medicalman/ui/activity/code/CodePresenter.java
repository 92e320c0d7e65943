/*
 * Sends the account-binding request for a phone number, adding the avatar, nickname, openid and
 * unionid held in the UserInfo singleton, and turns the reply into a view action. A 200 reply with
 * data stores the user id, saves the serialized UserInfo and the logged-in flag through the model,
 * and opens the main screen. A 202 reply opens the password screen. Anything else ends in a
 * failure status and a toast.
 */
package com.mm.medicalman.ui.activity.code;

import android.util.Log;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.UserInfo;

import rx.Subscriber;

public class CodePresenter extends BasePresenter<CodeContract.CodeView, MedicalRepository> {
    private Subscriber<BaseEntity<LoginEntity>> loginObserver;
    private static final String TAG = CodePresenter.class.getName();

    @Override
    protected Subscriber[] getSubscribers() {
        // Returns the observer from the latest login call, which is null until login has run.
        return new Subscriber[]{loginObserver};
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    public void login(String phone, String uniqueID, String type) {
        String headImgUrl = UserInfo.getInstance().getAvatar();
        String nickname = UserInfo.getInstance().getNickName();
        String openid = UserInfo.getInstance().getOpenId();
        String unionid = UserInfo.getInstance().getUnionId();
        // A new observer replaces the previous one on each call, so getSubscribers sees only the
        // latest.
        loginObserver = new Subscriber<BaseEntity<LoginEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Status 2 makes the view hide its loading dialog; the error itself is only
                // logged.
                view.onLoadingStatus(2);
                Log.e(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseEntity<LoginEntity> entity) {
                if (null != entity) {
                    if (entity.code == 200) {
                        LoginEntity loginInfo = entity.data;
                        if (null != loginInfo) {
                            String userId = loginInfo.getUser_id();
                            // The id is set before serializing, so the saved JSON includes it.
                            UserInfo.getInstance().setUserId(userId);
                            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            model.setLoggedIn(true);
                            view.startMain();
                            return;
                        }
                    } else if (entity.code == 202) {
                        view.startPass();
                        return;
                    } else {
                        // Shows the server message, then falls through to the generic failure
                        // toast as well, so two toasts appear.
                        view.sendToast(entity.msg);
                    }
                }
                // Any other result ends as a failed binding
                view.onLoadingStatus(2);
                view.sendToast("绑定失败！");
            }
        };

        model.bindAccount(getTime(), getToken(), headImgUrl, nickname, openid, unionid, uniqueID, phone, type)
                .subscribe(loginObserver);
    }
}

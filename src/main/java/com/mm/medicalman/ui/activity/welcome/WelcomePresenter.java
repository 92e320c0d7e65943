/*
 * Decides where the splash screen goes next by asking the repository from ExamSdkProvider whether
 * a user is logged in. If one is, it copies the stored user's details into the shared UserInfo
 * instance before sending the view to the main screen.
 */
package com.mm.medicalman.ui.activity.welcome;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfo;

import rx.Subscriber;

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView, MedicalRepository> {
    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Returns an empty array because checkLogin creates no subscribers.
        return new Subscriber[0];
    }


    public void checkLogin() {
        if (repository.isLoggedIn()){
            UserInfo info = repository.getUserInfo();
            // A logged-in flag without stored user info is treated the same as being logged out.
            if(info==null){
                view.goLogin();
                return;
            }
            // Each field is copied into the existing singleton rather than replacing it, so every
            // reader of UserInfo.getInstance() sees the restored values.
            UserInfo.getInstance().setUserId(info.getUserId());
            UserInfo.getInstance().setNickName(info.getNickName());
            UserInfo.getInstance().setOpenId(info.getOpenId());
            UserInfo.getInstance().setMajor(info.getMajor());
            UserInfo.getInstance().setEdu(info.getEdu());
            UserInfo.getInstance().setIDCard(info.getIDCard());
            UserInfo.getInstance().setAvatar(info.getAvatar());
            UserInfo.getInstance().setSex(info.getSex());
            UserInfo.getInstance().setBirth(info.getBirth());
            UserInfo.getInstance().setAddress(info.getAddress());
            UserInfo.getInstance().setVip(info.isVip());
            UserInfo.getInstance().setUnionId(info.getUnionId());
            UserInfo.getInstance().setPlace(info.getPlace());

            view.goMain();
        }else {
            view.goLogin();
        }
    }
}

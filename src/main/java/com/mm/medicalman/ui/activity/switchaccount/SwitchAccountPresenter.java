/*
 * Loads saved accounts and switches the logged-in one. getAccounts decodes the JSON strings stored
 * under the User preferences and adds the current UserInfo singleton with its saved password.
 * sortAccounts then merges accounts that share a userId and orders the rest by userId; the result
 * goes to the repository and the screen. login sends the chosen credentials to the repository. On
 * a 200 response with data, it saves the outgoing account, clears and rewrites the stored user
 * data, and calls vFinish.
 */
package com.mm.medicalman.ui.activity.switchaccount;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.util.SpUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Subscriber;

public class SwitchAccountPresenter extends BasePresenter<SwitchAccountContract.SwitchAccountView, MedicalRepository> {
    private static final String TAG = SwitchAccountPresenter.class.getName();
    private List<UserInfo> accountList = new ArrayList<>();
    private Subscriber<BaseEntity<LoginEntity>> loginSubscriber;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        return new Subscriber[]{loginSubscriber};
    }

    public List<UserInfo> getAccounts() {
        // Each element is one account serialized as JSON, and they are decoded one by one below.
        Set<String> set = SpUtils.get("User").getStringSet("UserList");
        List<String> userList = new ArrayList<>(set);
        Gson gson = new Gson();
        for (int i = 0; i < userList.size(); i++) {
            UserInfo userInfo = gson.fromJson(userList.get(i), UserInfo.class);
            accountList.add(userInfo);
        }
        // Only the current account gets its password from default storage; stored entries keep
        // whatever their JSON held.
        UserInfo.getInstance().setPassWord(SpUtils.getDefault().getString("password"));
        // The current account is added last, so when a stored entry has the same userId,
        // sortAccounts keeps the stored one.
        accountList.add(UserInfo.getInstance());
        List<UserInfo> infos = sortAccounts(accountList);
        repository.setUserList(infos);
        return infos;
    }

    /**
     * 开始登录
     */
    public void login(final String phone, final String password, String deviceNum) {
        loginSubscriber = new Subscriber<BaseEntity<LoginEntity>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "e=" + e.getMessage());
                // Status 2 reports failure, and the constant message is followed by the
                // exception's own text.
                view.onLoadingStatus(2);
                view.toast("\u767b\u5f55\u5931\u8d25");
                view.toast(e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<LoginEntity> entity) {
                Logger.debug(TAG, "entity=" + entity);
                if (entity != null) {
                    // Any other code, or a 200 with no data, falls through to the toast of
                    // entity.msg below.
                    if (entity.code == 200) {
                        LoginEntity loginData = entity.data;
                        if (loginData != null) {
                            // Saving runs before the singleton is updated below, so the stored
                            // entry is the account being left, not the new one.
                            saveAccount();
                            // The old user data is cleared first, so the new uid, phone and
                            // password are written into empty storage.
                            repository.clearUserData();

                            String userId = loginData.getUser_id();

                            repository.setUid(userId);
                            repository.setPhone(phone);
                            repository.setPassword(password);

                            UserInfo.getInstance().setPhoneNumber(phone);
                            UserInfo.getInstance().setUserId("" + userId);
                            UserInfo.getInstance().setUserName(phone);
                            //保存用户信息
                            repository.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                            repository.setLoggedIn(true);

                            view.onLoadingStatus(0);
                            if (view != null) {
                                view.vFinish();
                            }
                            return;
                        }
                    }
                    //显示错误信息
                    view.toast(entity.msg);
                } else {
                    view.toast("\u767b\u5f55\u5931\u8d25");
                    view.onLoadingStatus(0);
                }
            }
        };

        repository.login(getTime(), getToken(), phone, password, deviceNum).subscribe(loginSubscriber);
    }

    /**
     * 保存用户到本地
     */
    public void saveAccount() {
        Set<String> set = SpUtils.get("User").getStringSet("UserList");
        // A JSON string equal to one already in the set is not added again, but a changed snapshot
        // of the same user becomes a separate entry, which sortAccounts merges later.
        set.add(new Gson().toJson(UserInfo.getInstance()));
        SpUtils.get("User").putStringSet("UserList", set);
    }

    /**
     * 按userId去重并排序
     */
    public List<UserInfo> sortAccounts(List<UserInfo> accounts) {
        //使用TreeSet自带的排序功能
        Set<UserInfo> treeSet = new TreeSet<>(new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo userInfo, UserInfo userInfo2) {
                return compareByUserId(userInfo, userInfo2);
            }

            //按userId升序比较
            public int compareByUserId(UserInfo userInfo, UserInfo t1) {
                // The comparison goes character by character, so userId "10" sorts before "9", and
                // a null userId makes this call throw.
                return userInfo.getUserId().compareTo(t1.getUserId());
            }
        });
        //将数据添加到treeSet中去
        treeSet.addAll(accounts);
        //拿到treeSet排序后的结果
        List<UserInfo> sortAccounts = new ArrayList<>(treeSet);
        return sortAccounts;
    }

}

package com.mm.medicalman.api;

import com.mm.medicalman.entity.UserInfo;

import java.util.List;

/**
 * 描述: 用户会话管理接口
 */

public interface UserSession {

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    void setAutoLogin(boolean autoLogin);

    boolean isAutoLogin();

    void setFirstLaunch(boolean firstLaunch);

    boolean isFirstLaunch();

    void setToken(String token);

    void setUid(String uid);

    void setPhone(String phone);

    void setAvatar(String avatar);

    void setUserList(List<UserInfo> userList);

    void clearUserData();

    UserInfo getUserInfo();

    /**
     * time and token are the same pair that every ApiService call sends first.
     */
    boolean verifySignature(String time, String token, String ak, List<String> keys, String sk);
}

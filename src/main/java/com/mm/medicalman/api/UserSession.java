package com.mm.medicalman.api;

import com.mm.medicalman.entity.UserInfo;

import java.util.List;

/**
 * 描述: 用户会话管理接口
 */

public interface UserSession {

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    void setHasNewMessage(boolean hasNewMessage);

    boolean hasNewMessage();

    void setMessageEnabled(boolean enabled);

    boolean isMessageEnabled();

    void setUserInfo(String userInfoJson);

    void setUid(String uid);

    void setPhone(String phone);

    void setPassword(String password);

    void setUserList(List<UserInfo> userList);

    void clearUserData();

    UserInfo getUserInfo();

    /**
     * Writes the exam answers to a local file, zipped with the given password; false if it fails.
     */
    boolean saveAnswers(String type, String examId, String userId, List<String> answers, String password);
}

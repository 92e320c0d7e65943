package com.mm.medicalman.shoppinglibrary.entity;

import java.io.Serializable;

/**
 * The signed-in user as the app hands it to the shop (the "User" extra of HomeActivity). Until the
 * shop is given one, getInstance returns a user without id, which the shop treats as not signed in.
 */
public class UserInfo implements Serializable {
    private static UserInfo instance;

    private String userId;
    private String name;
    private String avatar;

    public UserInfo() {
    }

    /** The main app's signed-in user, as it hands it to the shop. */
    public UserInfo(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    public static void setInstance(UserInfo userInfo) {
        instance = userInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}

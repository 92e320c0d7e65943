/*
 * Holds one user's profile fields, each with a getter and setter except userName, which has only a
 * setter. getInstance hands out one lazily created shared object. It uses double-checked locking
 * on the class, and the volatile field makes the fully built object visible to every thread.
 */
package com.mm.medicalman.entity;

/**
 * The signed-in user, one instance for the whole app. It is saved to and read back from
 * SharedPreferences as Gson JSON; Gson leaves the static instance out.
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String name;
    private String phoneNumber;
    private String nickName;
    private String avatar;
    private String sex;
    private String birth;
    /**
     * Because the name starts with capitals, the accessors are getIDCard and setIDCard, and Gson's
     * default naming writes the JSON key as IDCard.
     */
    private String IDCard;
    private String edu;
    private String major;
    private String place;
    private String address;
    private String openId;
    private String unionId;
    /**
     * vip is a boolean here, while UserInfoEntity carries vip as a string, so copying between them
     * needs a text-to-boolean conversion.
     */
    private boolean vip;
    private String passWord;

    /**
     * instance is assigned only inside getInstance, so an object read back by Gson never becomes
     * the shared one; its values must be copied in through the setters. volatile is required by
     * the double-checked locking: without it, another thread could see a non-null reference before
     * the constructor has finished.
     */
    private static volatile UserInfo instance;

    public static UserInfo getInstance() {
        // The first check skips the lock once the instance exists, so later calls pay no
        // synchronization cost.
        if (instance == null) {
            synchronized (UserInfo.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each creating an object, which would leave callers holding different users.
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}

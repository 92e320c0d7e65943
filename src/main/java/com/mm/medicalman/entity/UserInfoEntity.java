/*
 * Holds a nested UserBean with profile strings and a separate vip value. isVip returns a String,
 * not a boolean, despite its prefix, so callers compare its text.
 */
package com.mm.medicalman.entity;

public class UserInfoEntity {

    private UserBean user;
    /**
     * vip is text here while UserInfo keeps a boolean, so it must be turned into true or false
     * when copied across; null gives no value.
     */
    private String vip;

    public UserBean getUser() {
        return user;
    }

    public String isVip() {
        return vip;
    }

    public static class UserBean {

        private String uid;
        /**
         * Field names here differ from UserInfo's (telphone, realName, IDcard, realSex, headpic).
         * The two classes cannot be matched by name, so values move between them field by field.
         */
        private String telphone;
        private String realName;
        private String address;
        private String IDcard;
        private String birth;
        private String major;
        private String edu;
        private String place;
        private String nickName;
        private String realSex;
        private String headpic;

        public String getUid() {
            return uid;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getRealName() {
            return realName;
        }

        public String getAddress() {
            return address;
        }

        public String getIDcard() {
            return IDcard;
        }

        public String getBirth() {
            return birth;
        }

        public String getMajor() {
            return major;
        }

        public String getEdu() {
            return edu;
        }

        public String getPlace() {
            return place;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealSex() {
            return realSex;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}

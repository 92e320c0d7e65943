/*
 * Holds a user_id and a nested UserInfoBean with head image, nickname, openid and unionid strings.
 */
package com.mm.medicalman.entity;

public class WxLoginEntity {

    private String user_id;
    private UserInfoBean user_info;

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns null unless the nested object was filled, so check it before reading its fields.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {

        private String headimg;
        private String nickname;
        private String openid;
        private String unionid;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}

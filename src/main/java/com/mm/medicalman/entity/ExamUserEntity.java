/*
 * Exam user record with an int euid and four strings, jiemi, realname, IDcard and url, each behind
 * a plain getter and setter.
 */
package com.mm.medicalman.entity;

/**
 * @description： 考试用户信息
 */

public class ExamUserEntity {
    /**
     * A primitive int, so it reads 0 before being set, unlike the string fields, which read null.
     */
    private int euid;
    private String jiemi;
    private String realname;
    private String IDcard;
    private String url;

    public int getEuid() {
        return euid;
    }

    public void setEuid(int euid) {
        this.euid = euid;
    }

    public String getJiemi() {
        return jiemi;
    }

    public void setJiemi(String jiemi) {
        this.jiemi = jiemi;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIDcard() {
        return IDcard;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

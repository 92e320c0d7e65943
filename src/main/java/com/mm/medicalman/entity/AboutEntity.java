/*
 * Read-only holder of six string fields. With no setters or constructor, only reflection, such as
 * a JSON parser, can fill them, and any field left unfilled stays null.
 */
package com.mm.medicalman.entity;

public class AboutEntity {

    private String content;
    private String ewm;
    private String teach;
    private String weixin;
    private String email;
    private String telphone;

    public String getContent() {
        return content;
    }

    public String getEwm() {
        return ewm;
    }

    public String getTeach() {
        return teach;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getEmail() {
        return email;
    }

    public String getTelphone() {
        return telphone;
    }
}

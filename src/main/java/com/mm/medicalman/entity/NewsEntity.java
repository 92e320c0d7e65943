/*
 * Holds one item's title, add time, intro and jump URL as read-only strings; addtime is kept as
 * unparsed text.
 */
package com.mm.medicalman.entity;

public class NewsEntity {

    private String title;
    private String addtime;
    private String intro;
    private String jumpurl;

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getIntro() {
        return intro;
    }

    public String getJumpurl() {
        return jumpurl;
    }
}

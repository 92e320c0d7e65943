/*
 * Holds one teacher's name, position, intro, content, image and course, all as strings with
 * getters only. course is one string rather than a list.
 */
package com.mm.medicalman.entity;

public class TeacherDetailEntity {

    private String tname;
    private String position;
    private String intro;
    private String content;
    private String img;
    private String course;

    public String getTname() {
        return tname;
    }

    public String getPosition() {
        return position;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getCourse() {
        return course;
    }
}

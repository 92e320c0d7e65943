/*
 * Holds one live session's title, start, end, duration, teacher, head picture and status. All of
 * them are strings with getters only, so times and status need parsing before they are compared.
 */
package com.mm.medicalman.entity;

public class LiveEntity {

    private String title;
    private String start;
    private String end;
    private String duration;
    private String teacher;
    private String headpic;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDuration() {
        return duration;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getStatus() {
        return status;
    }
}

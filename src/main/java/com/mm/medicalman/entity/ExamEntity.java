/*
 * Read-only record filled by reflection; notice is the only field the client can set. It is
 * Serializable, and every field is a String or a long.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

/**
 * One online exam paper of topic/paperList. start and end are epoch seconds; notice may be set
 * on the client.
 */
public class ExamEntity implements Serializable {

    private String paperid;
    private String name;
    private String examtime;
    /**
     * scores and pass are text, so parse them before arithmetic; they are null when absent.
     */
    private String scores;
    private String pass;
    private String topictype;
    private String explain;
    /**
     * A missing key leaves 0. java.util.Date takes milliseconds, so a start of 1000 seconds
     * becomes new Date(1000 * 1000L).
     */
    private long start;
    private long end;
    private String imgpath;
    private String notice;

    public String getPaperid() {
        return paperid;
    }

    public String getName() {
        return name;
    }

    public String getExamtime() {
        return examtime;
    }

    public String getScores() {
        return scores;
    }

    public String getPass() {
        return pass;
    }

    public String getTopictype() {
        return topictype;
    }

    public String getExplain() {
        return explain;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}

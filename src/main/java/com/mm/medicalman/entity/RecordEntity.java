/*
 * Holds one record's exam name, sname, scores and ctime as strings; scores is text, so parse it
 * before comparing values.
 */
package com.mm.medicalman.entity;

public class RecordEntity {

    private String examname;
    private String sname;
    private String scores;
    private String ctime;

    public String getExamname() {
        return examname;
    }

    public String getSname() {
        return sname;
    }

    public String getScores() {
        return scores;
    }

    public String getCtime() {
        return ctime;
    }
}

package com.mm.medicalman.examsdk.pager;

/**
 * Settings of one exam. The stream URL is where the candidate's front camera is published while
 * the exam runs; without one nothing is published.
 */
public class ExamSettings {
    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}

/*
 * Bundles one subject string with its list of QuestionEntity topics; toString prints both,
 * expanding each question through its own toString.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class ExamQuestionsEntity {

    private String subject;
    /**
     * Kept by reference; callers share and mutate the same list.
     */
    private List<QuestionEntity> topic;
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<QuestionEntity> getTopic() {
        return topic;
    }

    public void setTopic(List<QuestionEntity> topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "ExamQuestionsEntity{" +
                "subject='" + subject + '\'' +
                ", topic=" + topic +
                '}';
    }
}

/*
 * Collects an exam id, uId, status and the answer list through setters only. With no getters, the
 * values leave the object only through reflection-based serialization.
 */
package com.mm.medicalman.entity;

import java.util.List;

/**
 * Exam answers written, encoded, to a local file by UserSessionStore.saveAnswers.
 */
public class SaveExamEntity {

    private String examId;
    private String uId;
    private String status;
    private List<String> userAnswers;

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The list is stored as given, not copied, so later changes to it also show up here.
     */
    public void setUserAnswers(List<String> userAnswers) {
        this.userAnswers = userAnswers;
    }
}

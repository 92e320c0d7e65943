/*
 * Carries the fixed data of one exam question: its id, title, QuestionType, score, answer string
 * and list of OptEntity options, as plain mutable properties with no checks.
 */
package com.mm.medicalman.examsdk.entity;

import com.mm.medicalman.examsdk.QuestionType;

import java.util.List;

/**
 * <p>题目的基本信息</p>
 */
public class QuestionMeta {
    private int id;
    private String title;
    private QuestionType type;
    private int score;
    private String answer;
    /**
     * Stored and returned as the same list reference, so a caller's later changes to the list show
     * through here.
     */
    private List<OptEntity> options;

    public List<OptEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptEntity> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public QuestionType getType() {
        return type;
    }

    public void setType(QuestionType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

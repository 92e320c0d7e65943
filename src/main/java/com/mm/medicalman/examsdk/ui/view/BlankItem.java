package com.mm.medicalman.examsdk.ui.view;

/**
 * One blank of a fill-in question: its place in the question, the span that draws it and the
 * answer written into it.
 */
public class BlankItem {
    private final int position;
    private final UnderlinedEllipsisSpan span;
    private String answer = "";

    public BlankItem(int position, UnderlinedEllipsisSpan span) {
        this.position = position;
        this.span = span;
    }

    public int getPosition() {
        return position;
    }

    public UnderlinedEllipsisSpan getSpan() {
        return span;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer == null ? "" : answer;
    }
}

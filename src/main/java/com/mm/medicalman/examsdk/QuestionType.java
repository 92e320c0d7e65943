package com.mm.medicalman.examsdk;

/**
 * <p>题目类型</p>
 * The id is the type number the server uses for a question (1 to 15) and is sent back with each
 * answer. The display name starts as the plain type name; an exam may replace it with the section
 * name it gives (setQuestionsTypeName), and that name then shows for every question of the type.
 */
public enum QuestionType {
    EXAM_SINGLE_CHOICE_QUESTIONS(1, "单选题"),
    EXAM_MULTIPLE_CHOICE_QUESTIONS(2, "多选题"),
    EXAM_COMPLETION_QUESTIONS(3, "填空题"),
    EXAM_NOUN_INTERPRETATION_QUESTIONS(4, "名词解释"),
    EXAM_DISCUSSION_QUESTIONS(5, "论述题"),
    EXAM_JUDGEMENT_QUESTION(6, "判断题"),
    EXAM_SHORT_ANSWER_QUESTIONS(7, "简答题"),
    EXAM_QUESTION_AND_ANSWER_QUESTIONS(8, "问答题"),
    EXAM_REVISION_QUESTION(9, "改错题"),
    EXAM_WRITING_QUESTIONS(10, "写作题"),
    EXAM_CASE_DISEASES_QUESTIONS(11, "病例题"),
    EXAM_CONCEPT_QUESTIONS(12, "概念题"),
    EXAM_CALCULATION_QUESTIONS(13, "计算题"),
    EXAM_PICTURE_ANALYSIS_QUESTIONS(14, "识图题"),
    EXAM_CASE_ANALYSIS_QUESTIONS(15, "案例分析题");

    private final int id;
    private String questionsTypeName;

    QuestionType(int id, String questionsTypeName) {
        this.id = id;
        this.questionsTypeName = questionsTypeName;
    }

    public int getId() {
        return id;
    }

    public String getQuestionsTypeName() {
        return questionsTypeName;
    }

    public void setQuestionsTypeName(String questionsTypeName) {
        this.questionsTypeName = questionsTypeName;
    }
}

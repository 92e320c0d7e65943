package com.mm.medicalman.examsdk.pager;

import com.mm.medicalman.examsdk.entity.UserAnswerEntity;

/**
 * Told each time the user changes the answer of the question at position.
 */
public interface QuestionChangeListener {
    void onChangeQuestion(int position, UserAnswerEntity userAnswerEntity);
}

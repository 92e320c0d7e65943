package com.mm.medicalman.examsdk.answer;

import com.mm.medicalman.examsdk.entity.UserAnswerEntity;

/**
 * Where the pager reads the user's answers from.
 */
public interface AnswerProvider {

    /**
     * Implemented by every question view: the answer the user has given to its question so far.
     */
    interface UserAnswerGetter {
        UserAnswerEntity getUserAnswerEntity();
    }
}

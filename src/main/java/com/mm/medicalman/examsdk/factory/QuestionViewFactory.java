/*
 * Creates a question view of a requested BaseQuestionView subclass, bound to a given Context.
 */
package com.mm.medicalman.examsdk.factory;

import android.content.Context;

import com.mm.medicalman.examsdk.ui.view.BaseQuestionView;

public interface QuestionViewFactory {

    <T extends BaseQuestionView> T create(Class<T> tClass, Context context);

}

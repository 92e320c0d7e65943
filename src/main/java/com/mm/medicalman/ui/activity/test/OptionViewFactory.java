/*
 * Contract for building option views: a single-choice group, a list of multi-toggle buttons, and
 * the answer map that read-only options consult when they are built.
 */
package com.mm.medicalman.ui.activity.test;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * 类名称：OptionViewFactory <br>
 */
public interface OptionViewFactory {
    View buildRadioGroup(Context context, List<OptionItem> options, int rbId, OptionSelectionListener selectionListener);
    View buildOptionList(Context context, List<OptionItem> options, int listId, OptionSelectionListener selectionListener);
    /**
     * 设置答案
     * @param answerMap
     */
    void setAnswerMap(Map<Integer, List<String>> answerMap);
}

/*
 * Receives option choices, either one selection by button id or a toggle with its new checked
 * state.
 */
package com.mm.medicalman.ui.activity.test;

/**
 * 类名称：OptionSelectionListener <br>
 */
public interface OptionSelectionListener {

    void onOptionSelected(int i);

    void onOptionToggled(int i, boolean check);
}

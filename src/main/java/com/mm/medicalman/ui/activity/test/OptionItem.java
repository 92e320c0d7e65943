/*
 * One option to render: its text, a read-only flag and the indices to show as checked.
 */
package com.mm.medicalman.ui.activity.test;

import java.util.List;

/**
 * 类名称：OptionItem <br>
 */
public class OptionItem {
    public boolean disabled = false;
    public List<String> answers;
    public String text;
}

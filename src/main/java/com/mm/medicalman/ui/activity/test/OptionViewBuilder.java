/*
 * Builds answer option views from OptionItem lists. buildRadioGroup makes a single-choice
 * RadioGroup, and buildOptionList makes a vertical list of buttons toggled independently; both
 * report through an OptionSelectionListener. createRadioButton styles each button and uses its
 * position as its id. For read-only items it shows the stored answers and marks the right ones
 * from the map given to setAnswerMap. Call setAnswerMap before building, because each button reads
 * the map only when it is created.
 */
package com.mm.medicalman.ui.activity.test;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;

import java.util.List;
import java.util.Map;

public class OptionViewBuilder implements View.OnClickListener, OptionViewFactory {

    /**
     * Keyed by the rgId passed to the builders; each value lists the letters that get the
     * right-answer icon.
     */
    private Map<Integer, List<String>> answerMap;

    @Override
    public View buildRadioGroup(Context context, List<OptionItem> title, int rgId, OptionSelectionListener listener) {
        RadioGroup radioGroup = new RadioGroup(context);

        for (int i = 0; i < title.size(); i++) {
            RadioButton radioButton = createRadioButton(context, title.get(i), i, rgId);
            radioGroup.addView(radioButton);
        }
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(layoutParams);
        // Holds the last reported id. It starts at -1, so the first real selection is always
        // passed on and a clear (id -1) before any selection is not.
        final int[] currentId = {-1};
        // Attached after the buttons are added, so buttons checked during creation do not reach
        // the listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != currentId[0]){
                    currentId[0] = checkedId;
                    if (listener != null){
                        // The id is the button's position in title, as set by createRadioButton.
                        listener.onOptionSelected(checkedId);
                    }
                }
            }
        });
        return radioGroup;
    }


    @Override
    public View buildOptionList(Context context, List<OptionItem> items, int rgId, OptionSelectionListener selectionListener) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A value of -1 leaves the layout without an id.
        if (rgId != -1) {
            layout.setId(rgId);
        }
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final RadioButton button = createRadioButton(context, items.get(i), i, rgId);
            // Each button keeps its own flag, because a click alone only checks a RadioButton and
            // never unchecks it. Flipping the flag and writing it back lets a second click clear
            // the button. Disabled, pre-checked buttons get no clicks, so the false start value
            // never disagrees with them.
            final boolean[] check = new boolean[1];
            check[0] = false;
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    check[0] = !check[0];
                    button.setChecked(check[0]);
                    if (selectionListener != null){
                        // Reports the position id and the state after the click.
                        selectionListener.onOptionToggled(button.getId(), check[0]);
                    }
                }
            });
            layout.addView(button);
        }
        return layout;
    }

    public RadioButton createRadioButton(Context context, OptionItem item, int id, int rgId) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setTextColor(context.getResources().getColor(R.color.color_FF333333));
        // The position in the item list. buildRadioGroup reports it as the choice, and the answer
        // checks below compare it with answer indices.
        radioButton.setId(id);
        radioButton.setText(item.text);
        radioButton.setSingleLine(false);
        radioButton.setMaxEms(20);
        radioButton.setPadding(0, CommonUtils.dpToPx(context, 11.0F), 0, CommonUtils.dpToPx(context, 11.0F));
        radioButton.setTextSize(14);
        radioButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Removes the default radio mark; the selector drawn on the left takes its place.
        radioButton.setButtonDrawable(null);
        radioButton.setBackground(context.getResources().getDrawable(R.color.color_00FFFFFF));
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.radio_selector_exam);
        applyDrawable(radioButton, drawable1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        radioButton.setLayoutParams(params);
        // Only disabled items get the answer drawables and the checked state below.
        radioButton.setEnabled(!item.disabled);
        if (item.disabled){
            if (item.answers != null){
                // Example: id 2 with answers ["0","2"] is shown checked.
                boolean contains = item.answers.contains("" + id);
                Drawable drawable2 = context.getResources().getDrawable(R.drawable.radio_selector_exams);
                applyDrawable(radioButton, drawable2);
                radioButton.setChecked(contains);
            }
            if (answerMap != null ){
                List<String> list = answerMap.get(rgId);
                if (list != null) {
                    // Context.getDrawable exists only from API 21, so older devices keep the
                    // previous drawable.
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Example: id 2 becomes "C", so the icon appears when the list for rgId
                        // contains "C", replacing the drawable set just above.
                        if (list.contains(toLetter("" + id))) {
                            String s = list.get(list.indexOf(toLetter("" + id)));
                            Drawable drawable2 = context.getDrawable( R.drawable.ic_rb_right);
                            applyDrawable(radioButton, drawable2);
                        }
                    }
                }
            }
        }
        return radioButton;
    }


    private String toLetter(String index) {
        // Same mapping as ExamAnswerUtils.toLetter: 0 to 8 become A to I, other numbers give null,
        // and a non-number throws.
        int i = Integer.valueOf(index);
        switch (i) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            case 5:
                return "F";
            case 6:
                return "G";
            case 7:
                return "H";
            case 8:
                return "I";
            default:
                break;
        }
        return null;
    }

    public void applyDrawable(RadioButton radioButton, Drawable drawable1) {
        if (drawable1 != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. A null drawable removes the left image.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        }
        radioButton.setCompoundDrawablePadding(10);
        radioButton.setCompoundDrawables(drawable1, null, null, null);
    }

    @Override
    public void setAnswerMap(Map<Integer, List<String>> answerMap) {
        // Affects only buttons created after this call.
        this.answerMap = answerMap;
    }

    @Override
    public void onClick(View v) {

    }
}

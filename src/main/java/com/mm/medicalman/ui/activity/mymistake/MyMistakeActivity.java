/*
 * Builds the wrong-question picker screen: the presenter's loaded list becomes one radio button
 * per area in llType, and the exam buttons in llExamType are taken from an area's subject list.
 * Three listeners record the chosen area's kid, the exam button id and the question type label,
 * and recolour the chosen and previously chosen buttons. The confirm button asks the presenter to
 * fetch that area's wrong questions. When the presenter reports questions exist, start() opens
 * TestingActivity with the recorded choices.
 */
package com.mm.medicalman.ui.activity.mymistake;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.MistakeEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.test.TestingActivity;

import java.util.List;

public class MyMistakeActivity extends BaseActivity<MyMistakePresenter> implements MyMistakeContract.View2 {
    /**
     * Text of the checked llQuestionType button, read when that group's selection changes; it
     * stays null until one is picked.
     */
    String questionType;
    /**
     * Entries handed over by setData; a button's id in llType is its index here, so listeners look
     * entries up by checkedId.
     */
    private List<MistakeEntity> mistakes;
    @BindView(R.id.tvSingleElection)
    TextView tvSingleElection;
    @BindView(R.id.tvMultipleSelection)
    TextView tvMultipleSelection;
    @BindView(R.id.tvJudge)
    TextView tvJudge;
    @BindView(R.id.tvDetermine)
    TextView tvDetermine;
    @BindView(R.id.llType)
    RadioGroup llType;
    @BindView(R.id.llExamType)
    RadioGroup llExamType;
    @BindView(R.id.llQuestionType)
    RadioGroup llQuestionType;

    /**
     * kid of the chosen area; 0 means nothing picked yet, which both the llType listener and
     * onViewClicked test.
     */
    private int selectedKid;
    /**
     * View id of the checked llType button, kept so it can be recoloured when another area is
     * picked.
     */
    private int selectedKnowledgeIndex;
    /**
     * View id of the checked exam button; exam ids start at 1, so 0 means none chosen.
     */
    private int selectedExamIndex;
    /**
     * View id of the checked question-type button, kept to reset its colour on the next pick.
     */
    private int selectedQuestionTypeId;

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Binds the views, sets the title and installs the listeners; setData must run before an
     * llType button is checked, since that listener reads mistakes.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_my_mistake_activity_title_name));
        llType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is also the list index, because createOptionButton gives each area
                // button its position as id; with three areas, tapping id 2 reads mistakes.get(2).
                int kid = mistakes.get(checkedId).getKid();

                // On the first pick there is no earlier button to reset, so null goes in as the
                // second argument.
                if (selectedKid == 0) {
                    selectedKid = kid;
                    updateButtonColors((RadioButton) group.findViewById(checkedId), null);

                } else {
                    // Later picks whiten the new button and darken the one stored in
                    // selectedKnowledgeIndex.
                    updateButtonColors((RadioButton) llType.findViewById(checkedId), (RadioButton) llType.findViewById(selectedKnowledgeIndex));
                }
                selectedKid = kid;
                selectedKnowledgeIndex = checkedId;
                // Exam buttons are built from the first entry, so picking another area relabels
                // them and adds any that are missing.
                List<String> subjectList = mistakes.get(checkedId).getSubject();
                // exam type buttons carry ids starting at 1
                for (int i = 0; i < subjectList.size(); i++) {

                    // Existing exam buttons are relabelled; an id not yet in the group is created,
                    // so a first area with subjects for ids 1 and 2 and a second with three adds
                    // id 3.
                    RadioButton examButton = (RadioButton) llExamType.findViewById(i + 1);
                    if (examButton == null) {
                        llExamType.addView(createFixedWidthOptionButton(subjectList.get(i), i + 1, CommonUtils.widthToPx(MyMistakeActivity.this, 90)));
                    } else {
                        examButton.setText(subjectList.get(i));
                    }
                }
            }
        });

        llExamType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Rechecking the same button changes nothing, so colours and the stored id are
                // left alone.
                if (selectedExamIndex != checkedId) {
                    updateButtonColors((RadioButton) group.findViewById(checkedId), (RadioButton) group.findViewById(selectedExamIndex));
                    selectedExamIndex = checkedId;
                }
            }
        });

        llQuestionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // The label text itself is kept as the type, and start() passes it on to
                // TestingActivity.
                questionType = radioButton.getText().toString();
                updateButtonColors((RadioButton) group.findViewById(checkedId), (RadioButton) group.findViewById(selectedQuestionTypeId));
                selectedQuestionTypeId = checkedId;

            }
        });
    }


    /**
     * Checked buttons are shown in white and the one being left in the dark grey colour; either
     * argument may be null and is then skipped.
     */
    private void updateButtonColors(RadioButton currentButton, RadioButton otherButton) {
        if (currentButton != null) {
            currentButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (otherButton != null) {
            otherButton.setTextColor(getResources().getColor(R.color.color_FF333333));
        }
    }


    @Override
    public void setPresenter() {
        presenter = new MyMistakePresenter();
        presenter.attachView(this);
    }

    /**
     * Starts loading the areas; the presenter calls setData only when the reply has code 200 and a
     * non-empty list.
     */
    @Override
    public void getData() {
        presenter.loadMistakes();
    }

    /**
     * Both success (0) and failure (2) codes hide the loading dialog; the status value is not
     * inspected.
     */
    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    /**
     * Adds one llType button per entry with its index as id; exam buttons are built only from
     * entry 0, with ids from 1 up to its subject count.
     */
    @Override
    public void setData(List<MistakeEntity> data) {
        this.mistakes = data;
        for (int i = 0; i < data.size(); i++) {
            MistakeEntity mistakeEntity = data.get(i);
            llType.addView(createOptionButton(mistakeEntity.getKname(), i));
            List<String> subject = mistakeEntity.getSubject();
            if (i == 0) {
                for (int i1 = 0; i1 < subject.size(); i1++) {
                    llExamType.addView(createFixedWidthOptionButton(subject.get(i1), i1 + 1, CommonUtils.widthToPx(this, 90)));

                }
            }

        }
    }

    /**
     * Creates a wrap-content area button, giving it id i so listeners can map a checked id back to
     * a list index.
     */
    private TextView createOptionButton(String type, int i) {
        RadioButton radioButton = new RadioButton(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(CommonUtils.dpToPx(context, 12), (int) (CommonUtils.dpToPx(context, 12)), CommonUtils.dpToPx(context, 12),
                CommonUtils.dpToPx(context, 12));
        radioButton.setId(i);
        // Removing the button drawable hides the radio circle, leaving only the text on the
        // bg_btn_error background.
        radioButton.setButtonDrawable(null);
        radioButton.setText(type);
        radioButton.setSingleLine(false);
        radioButton.setMaxEms(6); // 设置最大能显示6个汉字
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(15);
        radioButton.setTextColor(getResources().getColor(R.color.color_FF333333));
        radioButton.setBackground(getDrawable(R.drawable.bg_btn_error));
        radioButton.setPadding(CommonUtils.dpToPx(context, 9), CommonUtils.dpToPx(context, 6),
                (int) (CommonUtils.dpToPx(context, 9)), (int) (CommonUtils.dpToPx(context, 6)));
        radioButton.setLayoutParams(params);

        return radioButton;
    }
    /**
     * Same styling as createOptionButton, but the width is fixed to the given pixel value; callers
     * pass the 90-unit size converted by CommonUtils.widthToPx.
     */
    private TextView createFixedWidthOptionButton(String type, int i, int width) {
        RadioButton radioButton = new RadioButton(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 12));
        radioButton.setId(i);
        radioButton.setButtonDrawable(null);
        radioButton.setText(type);
        radioButton.setSingleLine(false);
        radioButton.setMaxEms(6); // 设置最大能显示6个汉字
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(15);
        radioButton.setTextColor(getResources().getColor(R.color.color_FF333333));
        radioButton.setBackground(getDrawable(R.drawable.bg_btn_error));
        radioButton.setPadding(CommonUtils.dpToPx(context, 9), CommonUtils.dpToPx(context, 6), CommonUtils.dpToPx(context, 9), CommonUtils.dpToPx(context, 6));
        radioButton.setLayoutParams(params);
        return radioButton;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    /**
     * Called by the presenter once the wrong-question request returns topics; every choice is sent
     * as a string extra.
     */
    @Override
    public void start() {
        Intent intent = new Intent(this, TestingActivity.class);
        // The opening activity's class name travels under "class" together with the area id, exam
        // button id and question type.
        intent.putExtra("class", MyMistakeActivity.class.getName());
        intent.putExtra("id", selectedKid + "");
        intent.putExtra("index", selectedExamIndex + "");
        intent.putExtra("type", questionType);
        startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_mistake;
    }

    /**
     * Checks that an area and an exam button were chosen before asking the presenter for that
     * area's wrong questions; each missing choice shows a toast and stops.
     */
    @OnClick(R.id.tvDetermine)
    public void onViewClicked() {
        if (selectedKid == 0) {
            ToastUtils.getInstance().showShort(this, "请选择科目");
            return;
        }
        if (selectedExamIndex == 0) {
            ToastUtils.getInstance().showShort(this, "请选择考试类型");
            return;
        }
        presenter.loadExamQuestions(selectedKid + "", selectedExamIndex+"",questionType+"");
    }
}

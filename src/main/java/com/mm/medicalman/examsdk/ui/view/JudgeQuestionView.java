/*
 * True/false question page. It shows the type name and a scored title, loads an optional image
 * into the title, and records the radio choice in the stored answer as the string "true" or
 * "false". bindData looks up the views, fills them in, and installs the radio group listener last.
 * Each check change updates the shared userAnswerEntity and reports the page position and answer
 * to changeListener.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.R;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.mylibrary.util.ImageLoader;

public class JudgeQuestionView extends BaseQuestionView {
    private TextView typeNameView;
    private TextView titleView;
    private FrameLayout internetContainer;
    private RadioGroup radioGroup;

    public JudgeQuestionView(Context context) {
        super(context);
        // Runs before any setter, so only the views and the listener are set up here.
        bindData();
    }

    @Override
    public void bindData() {
        bindViews();
        //题界面数据显示
        if (questionType != null) {
            typeNameView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_type), questionType.getQuestionsTypeName()));
        }
        if (questionEntity != null) {
            titleView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_title_text), questionEntity.getScore(), questionEntity.getTitle()));
            // A new empty answer replaces any stored one each time a question is bound.
            setUserAnswerEntity(new UserAnswerEntity()
                    .setQId(questionEntity.getId())
                    .setQuestionType(questionType));
        }
        if (questionEntity != null
                && !TextUtils.isEmpty(questionEntity.getAnswer())) {
            ImageView imgView = getImgView();
            ImageLoader.loadImage(getContext(), questionEntity.getAnswer(), imgView);
            LinearLayout layout = titleLayout.findViewById(R.id.llFill);
            layout.addView(imgView);
        }
        setListeners();
    }

    private void setListeners() {
        // setOnCheckedChangeListener keeps a single listener, so a repeat bindData replaces it
        // rather than adding another.
        radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> onAnswerChanged(radioGroup1, id));
    }

    /**
     * Ignores the checked id and reads rbTrue directly. Checked gives "true" and anything else
     * gives "false", including a cleared group, which calls this with id -1.
     */
    private void onAnswerChanged(RadioGroup radioGroup, int id) {
        //判断题答案记录
        RadioButton tfButton = radioGroup.findViewById(R.id.rbTrue);
        if (userAnswerEntity == null) {
            setUserAnswerEntity(new UserAnswerEntity()
                    .setQId(questionEntity.getId())
                    .setQuestionType(questionType)
                    .setTrue(tfButton.isChecked() ? "true" : "false"));
        } else {
            // An answer stored for another question is left as it is, and the listener is still
            // called.
            if (questionEntity.getId() == getUserAnswerEntity().getQId()) {
                userAnswerEntity.setQuestionType(questionType)
                        .setTrue(tfButton.isChecked() ? "true" : "false");
            }
        }
        if (changeListener != null) {
            changeListener.onChangeQuestion(position, userAnswerEntity);
        }
    }
    private void bindViews() {
        //各控件与View对应
        typeNameView = typeLayout.findViewById(R.id.tvTypeName);
        titleView = titleLayout.findViewById(R.id.tvTitle);
        internetContainer = optionLayout.findViewById(R.id.flInternet);
        // Looked up through the whole view rather than optionLayout, so the first view with this
        // id in type, title, option order is used.
        radioGroup = findViewById(R.id.rgRadioGroup);
    }

    /**
     * @return type layout
     */
    @Override
    protected int getTypeView() {
        return R.layout.exam_sdk_layout_question_type;
    }

    /**
     * @return content layout
     */
    @Override
    protected int getInternetOptionView() {
        // Option layout holding flInternet, rgRadioGroup and rbTrue.
        return R.layout.exam_sdk_layout_question_judge;
    }

    /**
     * @return title layout
     */
    @Override
    protected int getTitleView() {
        return R.layout.exam_sdk_layout_question_title;
    }


    public QuestionType getQuestionType() {
        return questionType;
    }

    public QuestionMeta getQuestionEntity() {
        return questionEntity;
    }

    @Override
    public UserAnswerEntity getUserAnswerEntity() {
        return userAnswerEntity;
    }

}

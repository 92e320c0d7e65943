/*
 * Free-text question page. It shows the type name and a scored title, loads an optional image into
 * the title, and copies whatever the user types into the option area's EditText into the stored
 * answer as its input answer. bindData can be called again, because bindViews adds a text watcher
 * only when the EditText it finds differs from the one already watched. Each edit updates the
 * shared userAnswerEntity. Unless the text is exactly "答:", it also reports the page position and
 * answer to changeListener.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.R;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.mylibrary.util.ImageLoader;

/**
 * 输入题界面
 *
 */
public class InputShareQuestionView extends BaseQuestionView {
    private TextView typeNameView;
    private TextView titleView;
    private FrameLayout internetContainer;
    /**
     * The EditText that already carries a watcher, null until the first bindViews.
     */
    private EditText inputEdit;

    public InputShareQuestionView(Context context) {
        super(context);
        // Runs before any setter, so at this point only the views and the watcher are set up.
        bindData();
    }

    @Override
    public void bindData() {
        bindViews();
        //题界面数据显示
        if (questionType != null) {
            typeNameView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_type), questionType.getQuestionsTypeName()));
        }
        // The title string resource takes the score and the title. A new empty answer then
        // replaces any stored one.
        if (questionEntity != null) {
            titleView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_title_text), questionEntity.getScore(), questionEntity.getTitle()));
            setUserAnswerEntity(new UserAnswerEntity()
                    .setQId(questionEntity.getId())
                    .setQuestionType(questionType));
        }
        // A non-empty answer value is loaded as an image and appended to llFill in the title.
        if (questionEntity != null
                && !TextUtils.isEmpty(questionEntity.getAnswer())) {
            ImageView imgView = getImgView();
            ImageLoader.loadImage(getContext(), questionEntity.getAnswer(), imgView);
            LinearLayout layout = titleLayout.findViewById(R.id.llFill);
            layout.addView(imgView);
        }
    }

    private void bindViews() {
        //各控件与View对应
        typeNameView = typeLayout.findViewById(R.id.tvTypeName);
        titleView = titleLayout.findViewById(R.id.tvTitle);
        internetContainer = optionLayout.findViewById(R.id.flInternet);
        EditText edit = optionLayout.findViewById(R.id.etInput);
        // Comparing with the stored EditText keeps a repeat bindData from adding a second watcher
        // to the same input.
        if (edit != inputEdit) {
            inputEdit = edit;
            addInputWatcher();
        }
    }

    /**
     * 添加input dialog框text监听器
     */
    private void addInputWatcher() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no stored answer, creates one holding this question, its type and the full
                // text.
                if (userAnswerEntity == null) {
                    setUserAnswerEntity(new UserAnswerEntity()
                            .setQId(questionEntity.getId())
                            .setQuestionType(questionType)
                            .setInputAnswer(s.toString()));
                } else {
                    // An answer stored for another question is left unchanged.
                    if (questionEntity.getId() == getUserAnswerEntity().getQId()) {
                        userAnswerEntity.setQuestionType(questionType)
                                .setInputAnswer(s.toString());
                    }
                }
                // For the text "答:" the answer is still stored above; only the listener call is
                // skipped.
                if (changeListener != null && !s.toString().equals("答:")) {
                    changeListener.onChangeQuestion(position, userAnswerEntity);
                }
            }
        });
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
        // Option layout holding flInternet and etInput.
        return R.layout.exam_sdk_layout_question_update_internet;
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

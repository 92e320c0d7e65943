/*
 * Builds a multiple-choice question screen. It fills in the type label and the scored title,
 * stacks one toggleable button per option in a vertical container inside the option layout, and
 * appends an optional image to the title area. The constructor runs bindData right after the
 * superclass constructor, so the inherited layouts must already exist by then. Every click
 * rebuilds the list of checked options, stores it in the shared user answer entity, and reports it
 * with the view's position to the change listener if one is set.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.R;
import com.mm.medicalman.examsdk.entity.OptEntity;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.examsdk.util.DensityUtil;
import com.mm.medicalman.examsdk.util.DimenUtil;
import com.mm.medicalman.mylibrary.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题布局
 */

public class MultipleQuestionView extends BaseQuestionView {

    private TextView typeNameView;
    private TextView titleView;
    private FrameLayout internetContainer;

    private LinearLayout optionContainer;
    private List<OptEntity> options;

    public MultipleQuestionView(Context context) {
        super(context);
        bindData();
    }

    @Override
    public void bindData() {

        bindViews();

        // The type label and title are set only when the inherited question type or entity is
        // present. With no entity, nothing is added to the option area and the user answer is left
        // as it was.
        if (questionType != null) {
            typeNameView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_type),
                    questionType.getQuestionsTypeName()));
        }
        if (questionEntity != null) {
            // The title format receives the score first and the title second, so the placeholders
            // in the string resource must keep that order.
            titleView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_title_text),
                    questionEntity.getScore(), questionEntity.getTitle()));

            options = questionEntity.getOptions();
            // A new container is created on every call and added to the frame, so each call to
            // bindData adds another option list to the same frame.
            optionContainer = new LinearLayout(getContext());
            optionContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            optionContainer.setPadding(0, DimenUtil.dpToPx(getContext(), 8), 0, DimenUtil.dpToPx(getContext(), 8));
            optionContainer.setOrientation(LinearLayout.VERTICAL);
            if (options != null && options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    // Each button gets its list index as id and is added in list order, so child i
                    // of the container always matches options.get(i). getUserAnswer relies on
                    // this.
                    optionContainer.addView(createOptionButton(getContext(), i,options.get(i)));
                }
            }
            // Starts the answer with only the question id and type and no chosen options, so a
            // freshly bound question counts as unanswered until a click.
            setUserAnswerEntity(new UserAnswerEntity().setQId(questionEntity.getId()).setQuestionType(questionType));
            internetContainer.addView(optionContainer);
        }

        if (questionEntity != null && !TextUtils.isEmpty(questionEntity.getAnswer())) {

            // A non-empty answer string is handed to the image loader as the picture to show, and
            // the image view is appended to the title layout's llFill container.
            ImageView img = getImgView();
            ImageLoader.loadPlaceholderImage(getContext(), questionEntity.getAnswer(), img);
            ((LinearLayout) titleLayout.findViewById(R.id.llFill)).addView(img);
        }

    }

    /**
     * Styles a radio button as a full-width, multi-line option row. The default radio mark is
     * removed and the selector drawable is drawn as a left compound drawable instead, so its look
     * follows the button's checked state.
     */
    private RadioButton createOptionButton(Context context,int index,OptEntity optionEntity) {
        RadioButton rb = new RadioButton(context);
        rb.setTextColor(context.getResources().getColor(R.color.exam_sdk_layout_question_color_opt_text));
        rb.setId(index);
        rb.setText(optionEntity.getOpt());
        rb.setSingleLine(false);
        rb.setMaxEms(20);
        rb.setPadding(DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 11),DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 11));
        rb.setTextSize(14);
        rb.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        rb.setButtonDrawable(null);
        rb.setBackground(context.getResources().getDrawable(R.color.exam_sdk_layout_question_color_opt_drawable));
        applyButtonDrawable(rb, context.getResources().getDrawable(R.drawable.exam_sdk_layout_question_radio_selector));
        LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        rb.setLayoutParams(prams);

        // A one-element array lets the lambda keep per-button state. A RadioButton's own click
        // only checks it and never unchecks it, so this flag flips on every click and forces the
        // state: the first click gives true, the second false, the third true.
        final boolean[] checked = {false};
        rb.setOnClickListener(v -> {
            checked[0] = !checked[0];
            rb.setChecked(checked[0]);
            // The answer entity is normally created in bindData and is only built here if it is
            // missing. Otherwise the same object is updated in place, so the listener keeps
            // receiving one shared instance.
            if (null == userAnswerEntity) {
                setUserAnswerEntity(new UserAnswerEntity().setQId(questionEntity.getId()).setQuestionType(questionType).setOtpEntities(getUserAnswer()));
            } else {
                userAnswerEntity.setQId(questionEntity.getId()).setQuestionType(questionType).setOtpEntities(getUserAnswer());
            }
            if (null != changeListener) {
                changeListener.onChangeQuestion(position, userAnswerEntity);
            }
        });
        return rb;
    }

    /**
     * Walks the container's children in order and collects the option at each checked index.
     * Returns null rather than an empty list when nothing is checked. With options A, B and C, and
     * B and C checked, it returns [B, C].
     */
    private List<OptEntity> getUserAnswer() {
        List<OptEntity> arrayList = null;
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            if (((RadioButton) optionContainer.getChildAt(i)).isChecked()) {
                if (null == arrayList) {
                    arrayList = new ArrayList<>(options.size());
                }
                arrayList.add(options.get(i));
            }
        }
        return arrayList;
    }

    /**
     * setCompoundDrawables needs bounds on the drawable, so it is first sized to its minimum width
     * and height. A null drawable clears the left drawable, and the padding of 10 is in pixels.
     */
    public void applyButtonDrawable(RadioButton button, Drawable buttonDrawable) {
        if (buttonDrawable != null) {
            buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
        }
        button.setCompoundDrawablePadding(10);
        button.setCompoundDrawables(buttonDrawable, null, null, null);
    }

    /**
     * Looks the widgets up in the inherited type, title and option layouts. Each lookup must find
     * a view of the cast type, or bindData fails when it uses the result.
     */
    private void bindViews() {
        typeNameView = (TextView) typeLayout.findViewById(R.id.tvTypeName);
        titleView = (TextView) titleLayout.findViewById(R.id.tvTitle);
        internetContainer = (FrameLayout) optionLayout.findViewById(R.id.flInternet);
    }

    /**
     * These three getters name the layout resources for the type, option and title areas; the
     * single-choice view returns the same three.
     */
    @Override
    protected int getTypeView() {
        return R.layout.exam_sdk_layout_question_type;
    }

    @Override
    protected int getInternetOptionView() {
        return R.layout.exam_sdk_layout_question_internet;
    }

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
    public UserAnswerEntity getUserAnswerEntity(){
        return userAnswerEntity;
    }
}

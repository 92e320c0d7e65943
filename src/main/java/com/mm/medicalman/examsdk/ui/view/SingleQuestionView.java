/*
 * Builds a single-choice question screen. It fills in the type label and the scored title, places
 * the options as buttons in a RadioGroup inside the option layout, and appends an optional image
 * to the title area. The group keeps at most one button checked, and its checked-change listener
 * stores the chosen option in the shared user answer entity and passes it with the view's position
 * to the change listener. bindData runs from the constructor right after the superclass
 * constructor, so the inherited layouts must already exist.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.R;
import com.mm.medicalman.examsdk.entity.OptEntity;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.examsdk.util.DensityUtil;
import com.mm.medicalman.examsdk.util.DimenUtil;
import com.mm.medicalman.mylibrary.util.ImageLoader;

import java.util.List;

/**
 * 单选题布局
 */

public class SingleQuestionView extends BaseQuestionView {

    private TextView typeNameView;
    private TextView titleView;
    private FrameLayout internetContainer;

    private RadioGroup optionGroup;
    private List<OptEntity> options;

    public SingleQuestionView(Context context) {
        super(context);
        bindData();
    }

    @Override
    public void bindData() {

        bindViews();

        if (questionType != null) {
            typeNameView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_type),
                    questionType.getQuestionsTypeName()));
        }
        if (questionEntity != null) {
            // The title format receives the score first and the title second, so the string
            // resource's placeholders must keep that order.
            titleView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_title_text),
                    questionEntity.getScore(), questionEntity.getTitle()));

            options = questionEntity.getOptions();
            // RadioGroup is vertical by default, so unlike the multiple-choice container no
            // orientation is set. A new group is made and added to the frame on each bindData
            // call.
            optionGroup = new RadioGroup(getContext());
            optionGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            optionGroup.setPadding(0, DimenUtil.dpToPx(getContext(), 8), 0, DimenUtil.dpToPx(getContext(), 8));
            if (options != null && options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    // Button ids are the list indices 0 to n-1, which the checked-change listener
                    // uses to pick the option.
                    optionGroup.addView(createOptionButton(getContext(), i,options.get(i)));
                }
            }
            // The answer starts with just the question id and type, so nothing counts as chosen
            // until the group reports a check.
            setUserAnswerEntity(new UserAnswerEntity().setQId(questionEntity.getId()).setQuestionType(questionType));
            // The listener is attached after the buttons are added, while none is checked, so
            // building the group reports no change.
            bindListeners();

            internetContainer.addView(optionGroup);
        }

        if (questionEntity != null && !TextUtils.isEmpty(questionEntity.getAnswer())) {
            // A non-empty answer string is passed to the image loader as the picture to show, and
            // the image is appended to the title layout's llFill container.
            ImageView img = getImgView();
            ImageLoader.loadPlaceholderImage(getContext(), questionEntity.getAnswer(), img);
            ((LinearLayout) titleLayout.findViewById(R.id.llFill)).addView(img);
        }

    }

    private void bindListeners() {
        // The group passes the id of the newly checked button, which equals its option index, so
        // id 2 stores options.get(2) as the single chosen option. An existing entity is updated in
        // place, so the listener always receives the same object.
        optionGroup.setOnCheckedChangeListener((radioGroup, index) -> {
            if (null == userAnswerEntity) {
                setUserAnswerEntity(new UserAnswerEntity().setQId(questionEntity.getId()).setQuestionType(questionType).setOtp(options.get(index)));
            } else {
                userAnswerEntity.setQId(questionEntity.getId()).setQuestionType(questionType).setOtp(options.get(index));
            }
            if (null != changeListener) {
                changeListener.onChangeQuestion(position, userAnswerEntity);
            }
        });
    }

    /**
     * Uses the same styling as the multiple-choice option: full width, multi-line, default radio
     * mark removed, and the selector shown as a left compound drawable. No click listener is set
     * here because the group handles checking.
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
        return rb;
    }

    /**
     * The drawable must get bounds before setCompoundDrawables can show it, so it is sized to its
     * minimum width and height. The padding of 10 is in pixels.
     */
    public void applyButtonDrawable(RadioButton button, Drawable buttonDrawable) {
        if (buttonDrawable != null) {
            buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
        }
        button.setCompoundDrawablePadding(10);
        button.setCompoundDrawables(buttonDrawable, null, null, null);
    }

    /**
     * Each lookup must find a view of the cast type in the inherited layouts, or bindData fails
     * when it uses the result.
     */
    private void bindViews() {
        typeNameView = (TextView) typeLayout.findViewById(R.id.tvTypeName);
        titleView = (TextView) titleLayout.findViewById(R.id.tvTitle);
        internetContainer = (FrameLayout) optionLayout.findViewById(R.id.flInternet);
    }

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

/*
 * Abstract vertical page for one exam question. It stacks up to three inflated sections, in the
 * order type header, title and options, and each subclass supplies the layout id for each section.
 * It also holds the question, its type, its page position, the user's answer and a change listener
 * for subclasses to use. Every constructor calls initViews, so the abstract layout getters run
 * while the subclass is still being built. They must return constants and must not read subclass
 * fields. Subclasses fill the sections in bindData and report answer changes to the listener with
 * the stored position. Subclasses also implement the UserAnswerGetter interface declared here.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.answer.AnswerProvider;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.examsdk.pager.QuestionChangeListener;
import com.mm.medicalman.examsdk.util.DensityUtil;

/**
 * question view base
 * 基础question layout
 *
 */
public abstract class BaseQuestionView extends LinearLayout implements
        AnswerProvider.UserAnswerGetter {
    /**
     * Inflated header, title and option views. Each one stays null when its getter returns 0, and
     * subclasses look up their widgets inside them.
     */
    protected View titleLayout;
    protected View typeLayout;
    protected View optionLayout;
    /**
     * Page index that subclasses hand back to changeListener with each answer change.
     */
    protected int position;
    protected QuestionType questionType;
    /**
     * Answer record that subclasses create or update as the user answers, and return from
     * getUserAnswerEntity.
     */
    protected UserAnswerEntity userAnswerEntity;
    protected QuestionMeta questionEntity;
    protected QuestionChangeListener changeListener;

    /**
     * Every constructor ends in initViews, so the sections exist before any setter can run.
     */
    public BaseQuestionView(Context context) {
        super(context, null);
        initViews(context);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The chained setters only store values and return this. Subclasses read these values in
     * bindData and in their answer listeners.
     */
    public BaseQuestionView setPosition(int position) {
        this.position = position;
        return this;
    }

    public BaseQuestionView setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
        return this;
    }

    public BaseQuestionView setUserAnswerEntity(UserAnswerEntity userAnswerEntity) {
        this.userAnswerEntity = userAnswerEntity;
        return this;
    }

    public BaseQuestionView setQuestionEntity(QuestionMeta questionEntity) {
        this.questionEntity = questionEntity;
        return this;
    }

    /**
     * init views type&title
     * 初始化界面
     */
    protected void initViews(Context context) {
        // A resource id of 0 means the subclass has no such section. The inflate is skipped and
        // the matching view stays null.
        int returnBtn = getTypeView();
        if (returnBtn != 0) {
            // Inflated without a parent, so layout_* attributes on the XML root are not applied.
            // The title and option views get params set below. The type view gets LinearLayout's
            // default vertical params (match parent width, wrap content height) when it is added.
            typeLayout = LayoutInflater.from(context).inflate(returnBtn, null);
        }
        int titleView = getTitleView();
        if (titleView != 0) {
            titleLayout = LayoutInflater.from(context).inflate(titleView, null);
        }
        int optionView = getInternetOptionView();
        if (optionView != 0) {
            optionLayout = LayoutInflater.from(context).inflate(optionView, null);
        }
        this.setOrientation(VERTICAL);
        if (typeLayout != null) {
            this.addView(typeLayout);
        }
        if (titleLayout != null) {
            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // 15 dp margins on the left and right only, none above or below.
            titleParams.setMargins(DensityUtil.dipToPx(getContext(), 15), 0, DensityUtil.dipToPx(getContext(), 15), 0);
            titleLayout.setLayoutParams(titleParams);
            this.addView(titleLayout);
        }
        if (optionLayout != null) {
            LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Options get 15 dp on all four sides, which also spaces them below the title.
            contentParams.setMargins(DensityUtil.dipToPx(getContext(), 15), DensityUtil.dipToPx(getContext(), 15), DensityUtil.dipToPx(getContext(), 15), DensityUtil.dipToPx(getContext(), 15));
            optionLayout.setLayoutParams(contentParams);
            this.addView(optionLayout);
        }
    }

    /**
     * 绑定题目数据
     */
    public abstract void bindData();

    /**
     * @return type layout
     */
    protected abstract int getTypeView();

    /**
     * @return title layout
     */
    protected abstract int getTitleView();

    /**
     * @return content layout
     */
    protected abstract int getInternetOptionView();

    /**
     * No-op default for pages with nothing to reset. FillVacancyQuestionView overrides it to empty
     * its input.
     */
    public void clearAnswer() {

    }

    /**
     * Builds a new ImageView on each call, with wrap-content size and 10 dp side margins. Callers
     * load an image into it and add it to a container themselves.
     */
    protected ImageView getImgView() {
        ImageView imgView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dpToPx(getContext(), 10), 0, DensityUtil.dpToPx(getContext(), 10), 0);
        imgView.setLayoutParams(layoutParams);
        return imgView;
    }

    public BaseQuestionView setChangeListener(QuestionChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }
}

/*
 * Fill-in-the-blank question page. BlankAnswerHelper reads the scored title and holds its blanks,
 * and each blank gets a lettered EditText row (a, b, c, ...) in the option area. A single input in
 * the title area edits the helper's current blank. Construction runs bindData before
 * addInputWatcher, so the helper and inputEdit exist before the title input is watched. Both input
 * paths write a fill list into the shared userAnswerEntity and report the page position and entity
 * to changeListener. Row edits send every row's text in row order, and title-input edits send the
 * helper's answers.
 */
package com.mm.medicalman.examsdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.R;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.mylibrary.util.DensityUtils;
import com.mm.medicalman.mylibrary.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FillVacancyQuestionView<T extends QuestionMeta> extends BaseQuestionView {
    private TextView typeNameView;
    private TextView fillTextView;
    private LinearLayout fillContainer;
    private EditText inputEdit;
    /**
     * Holds the blanks found in the title text and writes blank text through fillTextView and
     * inputEdit. A new helper is created on each bindViews call.
     */
    private BlankAnswerHelper answerHelper;
    /**
     * TextView 在代码里 setText() 时同样会回调 TextWatcher.afterTextChanged()，
     * 这个标志用于描述当前是不是我们自己手动 setText() 上去的，为 true 时不记录答案。
     */
    private boolean suppressTextChange = false;
    /**
     * One EditText per blank, in blank order, so entry i of getEditAnswer belongs to blank i.
     */
    private List<EditText> inputs;

    public FillVacancyQuestionView(Context context) {
        super(context);
        // addInputWatcher comes second because it needs the inputEdit that bindViews looks up.
        bindData();
        addInputWatcher();
    }

    @Override
    public void bindData() {
        bindViews();
        //题界面数据显示
        if (questionType != null) {
            typeNameView.setText(String.format(getContext().getResources().getString(R.string.exam_sdk_layout_question_type), questionType.getQuestionsTypeName()));
        }
        // Replaces any stored answer with an empty one for this question. From the constructor
        // questionEntity is still null, so nothing is created then.
        if (questionEntity != null) {
            setUserAnswerEntity(new UserAnswerEntity()
                    .setQId(questionEntity.getId())
                    .setQuestionType(questionType));
        }
        // A non-empty answer value is loaded as an image and appended to the title's llFill
        // container.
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
        fillTextView = titleLayout.findViewById(R.id.tvFillVacancy);
        fillContainer = optionLayout.findViewById(R.id.llFillVacancy);
        inputEdit = titleLayout.findViewById(R.id.etInput);

        // 创建答案助手，用于记录填空答案
        answerHelper = new BlankAnswerHelper(fillTextView, inputEdit);
        // The title stays empty when no question is set.
        String title = "";
        if (questionEntity != null) {
            title = questionEntity.getTitle();
            // Prefixes the score, so score 5 with title "ABC" becomes "5.ABC".
            title = questionEntity.getScore() + "." + title;
        }
        // 答案助手添加题目
        answerHelper.setContent(title);
        List<BlankItem> options = answerHelper.getBlanks();
        // Created before the rows because createBlankRow appends each new input to it.
        inputs = new ArrayList<>(options.size());
        //遍历添加选其余选项的答案input背景框
        for (int i = 0; i < options.size(); i++) {
            // Labels come from char codes: i = 0 gives "a" and i = 2 gives "c". Each blank is
            // first filled with its label and empty text.
            answerHelper.fillBlank(String.valueOf((char) ('a' + i)), "", i);
            View view = createBlankRow(String.valueOf((char) ('a' + i)));
            fillContainer.addView(view);
        }

    }

    /**
     * Builds one horizontal row: a bold "label." TextView followed by a full-width, single-line,
     * borderless EditText. The EditText's watcher stores all rows' texts on every edit.
     */
    private View createBlankRow(final String lineNum) {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(getContext());
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputParams.gravity = Gravity.START;
        input.setTextSize(14);

        input.setTextColor(getContext().getResources().getColor(R.color.exam_sdk_layout_question_color_text_input));
        input.setPadding(DensityUtils.dpToPx(getContext(), 14), DensityUtils
                .dpToPx(getContext(), 18), DensityUtils.dpToPx(getContext(), 14), DensityUtils
                .dpToPx(getContext(), 18));
        input.setBackground(null);

        input.setLayoutParams(inputParams);
        input.setSingleLine();
        inputs.add(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first edit with no stored answer creates one from the question, its type and
                // the current text of every row.
                if (userAnswerEntity == null) {
                    setUserAnswerEntity(new UserAnswerEntity()
                            .setQId(questionEntity.getId())
                            .setQuestionType(questionType)
                            .setFillVOptList(getEditAnswer()));
                } else {
                    // Only an answer stored for this view's question is updated. The listener
                    // below is called either way.
                    if (questionEntity.getId() == getUserAnswerEntity().getQId()) {
                        userAnswerEntity.setQuestionType(questionType)
                                .setFillVOptList(getEditAnswer());
                    }
                }
                if (changeListener != null) {
                    changeListener.onChangeQuestion(position, userAnswerEntity);
                }
            }
        });
        TextView textView = new TextView(getContext());
        textView.setText(lineNum + ".");
        textView.setTextSize(13);
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(DensityUtils.dpToPx(getContext(), 9), 0, 0, 0);
        textView.setTextColor(getContext().getResources().getColor(R.color.exam_sdk_layout_question_color_text_input));

        layout.addView(textView);
        layout.addView(input);
        return layout;
    }

    /**
     * Collects each row's text in row order. Empty rows give "", so the list length always equals
     * the number of rows.
     */
    private List<String> getEditAnswer() {
        List<String> editAnswerList = new ArrayList<>(inputs.size());
        for (int i = 0; i < inputs.size(); i++) {
            editAnswerList.add(inputs.get(i).getText().toString());
        }
        return editAnswerList;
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
                // Checks focusability, not current focus, so every edit is recorded while the
                // input is focusable, whether or not it has focus.
                boolean bOnFocus = inputEdit.isFocusable();
                if (bOnFocus) {
                    // Skipped while clearAnswer resets the text, so the reset is not saved as an
                    // answer.
                    if (!suppressTextChange) {
                        // Writes the typed text into the helper's current blank. The fill list
                        // stored below then comes from the helper, not from the row inputs.
                        answerHelper.updateBlank(s.toString(), null, answerHelper.currentBlank);
                        if (userAnswerEntity == null) {
                            setUserAnswerEntity(new UserAnswerEntity()
                                    .setQId(questionEntity.getId())
                                    .setQuestionType(questionType)
                                    .setFillVOptList(answerHelper.getAnswers()));
                        } else {
                            if (questionEntity.getId() == getUserAnswerEntity().getQId()) {
                                userAnswerEntity.setQuestionType(questionType)
                                        .setFillVOptList(answerHelper.getAnswers());
                            }
                        }
                        if (changeListener != null) {
                            changeListener.onChangeQuestion(position, userAnswerEntity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void clearAnswer() {
        // The helper is told to clear using the input's text as it stands before the reset.
        if (!suppressTextChange) {
            answerHelper.clearBlank(inputEdit.getText().toString().toString());
        }
        // setText fires afterTextChanged synchronously, so raising the flag only around this call
        // is enough to silence the watcher.
        suppressTextChange = true;
        inputEdit.setText("");
        suppressTextChange = false;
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
        return R.layout.exam_sdk_layout_fill_vacancy;
    }

    /**
     * @return title layout
     */
    @Override
    protected int getTitleView() {
        // Title layout holding tvFillVacancy, etInput and llFill, which bindViews and bindData
        // look up.
        return R.layout.exam_sdk_layout_question_title_fill_vacancy;
    }

    /**
     * Plain accessors for the stored type, question and answer.
     */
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

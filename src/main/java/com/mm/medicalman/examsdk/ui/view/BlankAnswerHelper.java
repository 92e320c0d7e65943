package com.mm.medicalman.examsdk.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>填空题答案助手</p>
 * Turns each blank of a fill-in question ("___" or empty brackets) into an underlined place
 * holder in the text view. Tapping a blank makes it the current blank and puts its answer into the
 * input box, whose text then goes into that blank.
 */
public class BlankAnswerHelper {

    /**
     * Three or more underscores, or empty round brackets (half or full width).
     */
    private static final Pattern BLANK = Pattern.compile("_{3,}|\\(\\s*\\)|（\\s*）");

    private final TextView textView;
    private final EditText inputEdit;
    private final List<BlankItem> blanks = new ArrayList<>();
    private SpannableStringBuilder content = new SpannableStringBuilder();
    /**
     * The blank the input box writes into.
     */
    public int currentBlank = 0;

    public BlankAnswerHelper(TextView textView, EditText inputEdit) {
        this.textView = textView;
        this.inputEdit = inputEdit;
        bindTouch();
    }

    /**
     * Shows the question with every blank as a place holder; earlier blanks and answers are
     * dropped.
     */
    public void setContent(String text) {
        blanks.clear();
        currentBlank = 0;
        content = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = BLANK.matcher(content.toString());
        while (matcher.find()) {
            Paint paint = new Paint(textView.getPaint());
            paint.setColor(textView.getCurrentTextColor());
            UnderlinedEllipsisSpan span = new UnderlinedEllipsisSpan(textView.getContext(), paint);
            span.position = blanks.size();
            span.setOnClick((view, position, clicked) -> selectBlank(position));
            content.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            blanks.add(new BlankItem(span.position, span));
        }
        textView.setText(content);
    }

    public List<BlankItem> getBlanks() {
        return blanks;
    }

    /**
     * Writes an answer into the blank at index; the blank shows the answer, or the label while
     * the answer is empty.
     */
    public void fillBlank(String label, String answer, int index) {
        if (index < 0 || index >= blanks.size()) {
            return;
        }
        BlankItem item = blanks.get(index);
        item.getSpan().tag = label;
        item.setAnswer(answer);
        refresh(item);
    }

    /**
     * Replaces the answer of the blank at index; a non-null tag replaces the blank's label.
     */
    public void updateBlank(String answer, Object tag, int index) {
        if (index < 0 || index >= blanks.size()) {
            return;
        }
        BlankItem item = blanks.get(index);
        if (tag != null) {
            item.getSpan().tag = tag;
        }
        item.setAnswer(answer);
        refresh(item);
    }

    /**
     * Empties every blank whose answer is the given text.
     */
    public void clearBlank(String answer) {
        for (BlankItem item : blanks) {
            if (item.getAnswer().equals(answer)) {
                item.setAnswer("");
                refresh(item);
            }
        }
    }

    /**
     * The answers in blank order; an unanswered blank gives "".
     */
    public List<String> getAnswers() {
        List<String> answers = new ArrayList<>(blanks.size());
        for (BlankItem item : blanks) {
            answers.add(item.getAnswer());
        }
        return answers;
    }

    private void refresh(BlankItem item) {
        UnderlinedEllipsisSpan span = item.getSpan();
        span.text = item.getAnswer().isEmpty() && span.tag != null ? String.valueOf(span.tag) : item.getAnswer();
        textView.invalidate();
    }

    private void selectBlank(int position) {
        // The current blank changes first, so the text set below lands in the blank just chosen.
        currentBlank = position;
        String answer = blanks.get(position).getAnswer();
        inputEdit.setText(answer);
        inputEdit.setSelection(answer.length());
        inputEdit.requestFocus();
    }

    /**
     * A tap on a blank reaches that blank's span.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTouch() {
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP || !(textView.getText() instanceof Spanned)) {
                return false;
            }
            Layout layout = textView.getLayout();
            if (layout == null) {
                return false;
            }
            int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            Spanned text = (Spanned) textView.getText();
            UnderlinedEllipsisSpan[] spans = text.getSpans(offset, offset, UnderlinedEllipsisSpan.class);
            if (spans.length == 0 && offset > 0) {
                spans = text.getSpans(offset - 1, offset, UnderlinedEllipsisSpan.class);
            }
            if (spans.length == 0) {
                return false;
            }
            spans[0].dispatchClick(textView, null, false, text.getSpanStart(spans[0]), text.getSpanEnd(spans[0]), x, y);
            return true;
        });
    }
}

package com.mm.medicalman.examsdk.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.examsdk.factory.QuestionViewFactory;
import com.mm.medicalman.examsdk.stream.LivePublisher;
import com.mm.medicalman.examsdk.ui.view.BaseQuestionView;
import com.mm.medicalman.examsdk.ui.view.CameraPreviewFrameView;
import com.mm.medicalman.examsdk.ui.view.FillVacancyQuestionView;
import com.mm.medicalman.examsdk.ui.view.InputShareQuestionView;
import com.mm.medicalman.examsdk.ui.view.JudgeQuestionView;
import com.mm.medicalman.examsdk.ui.view.MultipleQuestionView;
import com.mm.medicalman.examsdk.ui.view.SingleQuestionView;
import com.mm.medicalman.examsdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>考试控制器</p>
 * Shows one question at a time in the container, keeps one question view per question (so the
 * answers stay while the user moves between questions), counts the exam time down and ends the
 * exam when it runs out. With a stream URL in the settings the front camera is published to it
 * from start() until close().
 * <p>
 * Made through ReflectiveFactory, so it keeps a public no-arg constructor; the setters return the
 * pager for chaining.
 */
public class QuestionPager {

    /**
     * Told when the exam time has run out, with the answers of every question.
     */
    public interface EndExamListener {
        void onEndExam(List<UserAnswerEntity> answers);
    }

    private Context context;
    private String examName;
    private String examCode;
    private List<QuestionMeta> questions = new ArrayList<>();
    private long duration;
    private ExamSettings settings;
    private TimerListener timerListener;
    private EndExamListener endExamListener;
    private QuestionChangeListener changeListener;
    private FrameLayout container;

    private final List<BaseQuestionView> questionViews = new ArrayList<>();
    private ScrollView questionScroll;
    private int currentIndex;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingSeconds;
    private boolean timerRunning;
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private LivePublisher publisher;
    private CameraPreviewFrameView previewView;

    /**
     * Builds a question view with its (Context) constructor.
     */
    private final QuestionViewFactory viewFactory = new QuestionViewFactory() {
        @Override
        public <T extends BaseQuestionView> T create(Class<T> tClass, Context context) {
            try {
                return tClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + tClass.getName(), e);
            }
        }
    };

    public QuestionPager() {
    }

    public QuestionPager setContext(Context context) {
        this.context = context;
        return this;
    }

    public QuestionPager setExamName(String examName) {
        this.examName = examName;
        return this;
    }

    public QuestionPager setExamCode(String examCode) {
        this.examCode = examCode;
        return this;
    }

    public QuestionPager setQuestions(List<QuestionMeta> questions) {
        this.questions = questions;
        return this;
    }

    /**
     * @param duration exam time in seconds
     */
    public QuestionPager setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public QuestionPager setSettings(ExamSettings settings) {
        this.settings = settings;
        return this;
    }

    public QuestionPager setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
        return this;
    }

    public QuestionPager setEndExamListener(EndExamListener endExamListener) {
        this.endExamListener = endExamListener;
        return this;
    }

    public QuestionPager setChangeListener(QuestionChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public QuestionPager setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    /**
     * Builds the question views anew for the given questions (earlier answers are dropped) and
     * shows the first one.
     */
    public void reloadQuestions(List<QuestionMeta> questions) {
        this.questions = questions;
        questionViews.clear();
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                questionViews.add(createQuestionView(i, questions.get(i)));
            }
        }
        currentIndex = 0;
        showQuestion(currentIndex);
    }

    private BaseQuestionView createQuestionView(int position, QuestionMeta meta) {
        BaseQuestionView view = viewFactory.create(viewClassOf(meta.getType()), context);
        view.setPosition(position)
                .setQuestionType(meta.getType())
                .setQuestionEntity(meta)
                .setChangeListener(changeListener);
        view.bindData();
        return view;
    }

    /**
     * Choice, judgement and fill-in questions have their own views; every other type is answered
     * by typing.
     */
    private Class<? extends BaseQuestionView> viewClassOf(QuestionType type) {
        if (type == null) {
            return InputShareQuestionView.class;
        }
        switch (type) {
            case EXAM_SINGLE_CHOICE_QUESTIONS:
                return SingleQuestionView.class;
            case EXAM_MULTIPLE_CHOICE_QUESTIONS:
                return MultipleQuestionView.class;
            case EXAM_JUDGEMENT_QUESTION:
                return JudgeQuestionView.class;
            case EXAM_COMPLETION_QUESTIONS:
                return FillVacancyQuestionView.class;
            default:
                return InputShareQuestionView.class;
        }
    }

    /**
     * Starts the exam: shows the current question, starts the countdown from the full duration
     * and, with a stream URL, starts publishing the front camera.
     */
    public void start() {
        showQuestion(currentIndex);
        remainingSeconds = duration;
        timerRunning = true;
        handler.removeCallbacks(tickTask);
        notifyTime();
        handler.postDelayed(tickTask, 1000);
        startPublishing();
    }

    private void onTick() {
        if (!timerRunning) {
            return;
        }
        remainingSeconds--;
        notifyTime();
        if (remainingSeconds <= 0) {
            timerRunning = false;
            if (endExamListener != null) {
                endExamListener.onEndExam(collectAnswers());
            }
            return;
        }
        handler.postDelayed(tickTask, 1000);
    }

    private void notifyTime() {
        if (timerListener != null) {
            long left = Math.max(remainingSeconds, 0);
            String time = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
            timerListener.onTick(time, left);
        }
    }

    private void startPublishing() {
        String url = settings == null ? null : settings.getStreamUrl();
        if (TextUtils.isEmpty(url) || container == null || publisher != null) {
            return;
        }
        // A small preview in the top right corner of the exam view.
        previewView = new CameraPreviewFrameView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 90),
                DensityUtil.dpToPx(context, 160), Gravity.TOP | Gravity.END);
        container.addView(previewView, params);
        publisher = new LivePublisher(context);
        previewView.setListener(publisher);
        publisher.startPublish(url, previewView);
        publisher.resume();
    }

    /**
     * Stops the camera and the publishing until resumeRecording.
     */
    public void pauseRecording() {
        if (publisher != null) {
            publisher.pause();
        }
    }

    /**
     * Opens the camera again and goes on publishing.
     */
    public void resumeRecording() {
        if (publisher != null) {
            publisher.resume();
        }
    }

    /**
     * Ends the countdown and the publishing; the answers stay readable.
     */
    public void close() {
        timerRunning = false;
        handler.removeCallbacks(tickTask);
        if (publisher != null) {
            publisher.destroy();
            publisher = null;
        }
        if (container != null && previewView != null) {
            container.removeView(previewView);
        }
        previewView = null;
    }

    /**
     * The answer of every question, in question order. A question not answered yet gives an
     * answer with only its id and type.
     */
    public List<UserAnswerEntity> collectAnswers() {
        List<UserAnswerEntity> answers = new ArrayList<>(questionViews.size());
        for (int i = 0; i < questionViews.size(); i++) {
            UserAnswerEntity answer = questionViews.get(i).getUserAnswerEntity();
            if (answer != null) {
                answers.add(answer);
            }
        }
        return answers;
    }

    public void jumpToQuestion(int index) {
        if (index < 0 || index >= questionViews.size()) {
            return;
        }
        currentIndex = index;
        showQuestion(index);
    }

    public void nextQuestion() {
        jumpToQuestion(currentIndex + 1);
    }

    public void previousQuestion() {
        jumpToQuestion(currentIndex - 1);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getQuestionCount() {
        return questions == null ? 0 : questions.size();
    }

    private void showQuestion(int index) {
        if (container == null || index < 0 || index >= questionViews.size()) {
            return;
        }
        if (questionScroll == null) {
            questionScroll = new ScrollView(context);
            container.addView(questionScroll, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        questionScroll.removeAllViews();
        questionScroll.addView(questionViews.get(index));
        questionScroll.scrollTo(0, 0);
    }
}

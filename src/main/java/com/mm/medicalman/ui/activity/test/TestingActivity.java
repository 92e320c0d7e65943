/*
 * Runs either a timed mock exam or an untimed review of wrong questions, chosen by whether the
 * "class" intent extra is empty. initView wires the views, reads the intent extras and starts a
 * countdown only in timed mode; getData asks the presenter for questions, and setData or
 * setSubData then fills the question list, builds the right-answer map and the answer card, and
 * renders the first question. The user's picks live in three maps keyed by numeric tid: single,
 * multi, and child-by-parent. These maps drive rendering, the card cells' done and right flags,
 * and the final grading. questionNumber indexes the question list, while itemNumber indexes card
 * cells, where a shared-stem question takes one cell per child, so navigation must move both
 * together. Submitting grades the maps locally and hands the result to the presenter, whose
 * callbacks open the result screen or close this one.
 */
package com.mm.medicalman.ui.activity.test;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamQuestionsEntity;
import com.mm.medicalman.entity.QuestionEntity;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.mylibrary.base.OnItemChildLongClickListener;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.endtest.EndTestActivity;
import com.mm.medicalman.ui.adapter.TestAnswerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 答题页面
 */
public class TestingActivity extends BaseActivity<ExamPresenter> implements OnRVItemClickListener, TestingContract.TestingView {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.llRightKey)
    LinearLayout llRightKey;
    @BindView(R.id.analysis)
    TextView analysis;

    @BindView(R.id.nsvScroll)
    NestedScrollView nsvScroll;

    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRightKey)
    TextView tvRightKey;

    @BindView(R.id.tvPrevious)
    TextView tvPrevious;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;


    /**
     * Grid adapter for the answer card, holding one TestEntity cell per single or multi choice
     * question and one per shared-stem child, as built by buildTestEntities.
     */
    private TestAnswerAdapter testAdapter;
    /**
     * One Timer serves the whole screen; it is cancelled when the countdown passes zero and again
     * in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Number of correct single, multi and child answers, recomputed from zero by each
     * submitAnswers call.
     */
    private int score;
    /**
     * Countdown value in seconds, decremented once per tick on the UI thread.
     */
    private int remainingSeconds;
    private String index;
    private String kid;
    /**
     * Value of the "class" extra: empty means a timed mock exam, and anything else means the
     * untimed wrong-question mode.
     */
    String mode;

    private TimerTask countdownTask;

    /**
     * 1-based position of currentQuestion in questions.
     */
    private int questionNumber = 1;
    /**
     * 1-based card cell of the current question; for a shared stem it is the cell of its first
     * child, which updateChildRight relies on.
     */
    private int itemNumber = 1;
    private int listIndex = 1;
    /**
     * Single choice picks: question tid to the chosen option index as a string, where "0" stands
     * for option A.
     */
    private Map<Integer, String> singleAnswers;
    /**
     * Multi choice picks: question tid to the toggled option indices; an entry is removed when its
     * last option is unchecked, so the presence of a key means the question is answered.
     */
    private Map<Integer, List<String>> multiAnswers;
    /**
     * Shared-stem picks: parent tid to a map of child tid to the selected option indices.
     */
    private Map<Integer, Map<Integer, List<String>>> childAnswers;
    /**
     * Correct letters for every top-level and child tid in one map, split from comma-separated
     * keys such as "A,C".
     */
    private Map<Integer, List<String>> rightAnswers;
    /**
     * Filled by collectCorrectIds and sent only in wrong-question mode.
     */
    private List<String> correctIds;
    /**
     * Filled by submitAnswers with the tids of wrong answers.
     */
    private List<String> wrongIds;
    private QuestionEntity currentQuestion;
    private List<QuestionEntity> questions = new ArrayList<>();
    /**
     * Builds option views; it receives rightAnswers after every load.
     */
    private OptionViewFactory optionBuilder;
    /**
     * Point at the views of the title row inflated most recently; each createTitleView call
     * overwrites them.
     */
    TextView tvTitleName;

    TextView tvNumber;
    TextView tvSelect;
    /**
     * Scratch values written by formatTime on every tick.
     */
    int hours;
    int minutes;
    int seconds;
    boolean isFirstLoad = true;
    /**
     * Wall-clock milliseconds; startTime is set in initView and endTime in submitAnswers, and
     * getElapsedMinutes reads both.
     */
    long startTime, endTime;
    /**
     * Reused by formatTime so that each tick does not allocate a new builder.
     */
    StringBuilder timeBuilder = new StringBuilder();
    /**
     * One entry per answer-card cell, in card order; showPage uses its size as the total.
     */
    ArrayList<TestEntity> testEntities;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        llRightKey.setVisibility(View.GONE);
        // The answer card lays out seven cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        testAdapter = new TestAnswerAdapter(mRecyclerView, R.layout.item_testing);
        // The listener returns false for every child id, so long clicks on card cells are never
        // consumed.
        testAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
                int id = childView.getId();
                switch (id) {
                    default:
                        return false;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(testAdapter);
        optionBuilder = new OptionViewBuilder();
        // mode must be read before initTitleBar, because it picks the title text and which exit
        // dialog is shown.
        mode = getIntent().getStringExtra("class");
        initTitleBar();
        index = getIntent().getStringExtra("index");
        kid = getIntent().getStringExtra("id");
        testAdapter.setOnRVItemClickListener(this);
        // The three answer maps must exist before any question is rendered, because isAnswered
        // reads all of them.
        singleAnswers = new HashMap<>(10);
        multiAnswers = new HashMap<>(10);
        childAnswers = new HashMap<>(10);
        // Recorded in both modes, although only the timed flow reports the elapsed time.
        startTime = System.currentTimeMillis();
        // Only the timed mock exam counts down; wrong-question mode never schedules a task.
        if (TextUtils.isEmpty(mode)) {
            startTimer();
        }
    }

    /**
     * Starts a per-second countdown from the "time" extra, taken as minutes, and auto-submits once
     * the display has shown zero.
     */
    private void startTimer() {
        // A missing extra gives 0, so the first tick shows 00:00:00, drops the value to -1 and
        // submits at once.
        remainingSeconds = getIntent().getIntExtra("time", 0) * 60;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view update and the submission
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The post-decrement shows the current value before lowering it; for a 90
                        // minute exam the first tick shows 01:30:00 from 5400.
                        tvTime.setText(formatTime(remainingSeconds--));
                        // The check follows the display, so "00:00:00" is visible for one tick
                        // before the value reaches -1 and submission begins, with no confirm
                        // dialog.
                        if (remainingSeconds < 0) {
                            timer.cancel();
                            submitAnswers();
                        }
                    }
                });
            }
        };
        // First tick runs immediately, then once every 1000 ms.
        timer.schedule(countdownTask, 0L, 1000L);
    }

    /**
     * Formats seconds as HH:MM:SS with zero-padded fields; 3725 gives hours 1, minutes 2 and
     * seconds 5, which becomes "01:02:05". Hours are not wrapped, so 100 hours or more prints
     * three digits.
     */
    private String formatTime(int remainingSeconds) {
        // The shared builder is cleared first; this is safe only because every call comes from the
        // UI thread.
        timeBuilder.setLength(0);
        hours = remainingSeconds / 3600;
        minutes = (remainingSeconds / 60) % 60;
        seconds = remainingSeconds % 60;

        // Each zero branch appends "00", the same text that padding would produce.
        if (hours != 0) {
            if (hours < 10) {
                timeBuilder.append(0);
            }
            timeBuilder.append(hours).append(":");
        } else {
            timeBuilder.append("00").append(":");
        }
        if (minutes != 0) {
            if (minutes < 10) {
                timeBuilder.append(0);
            }
            timeBuilder.append(minutes).append(":");
        } else {
            timeBuilder.append("00").append(":");
        }
        if (seconds != 0) {
            if (seconds < 10) {
                timeBuilder.append(0);
            }
            timeBuilder.append(seconds);
        } else {
            timeBuilder.append("00");
        }
        return timeBuilder.toString();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The commit button exists only in timed mode; the wrong-question review leaves through
        // the back dialog.
        if (TextUtils.isEmpty(mode)) {
            tvCommit.setVisibility(View.VISIBLE);
            // The title joins the "title" and "typeName" extras with a dash.
            titleBar.setTitleText(getIntent().getStringExtra("title")
                    + "-" + getIntent().getStringExtra("typeName"));
            titleBar.setLeftImageClick(view -> showMockExitDialog(view));
        } else {
            tvCommit.setVisibility(View.GONE);
            titleBar.setTitleText(getString(R.string.app_testing_activity_err_title_name));
            titleBar.setLeftImageClick(view -> showWrongExitDialog(view));
        }
    }

    /**
     * 模拟考试返回按钮弹出提示对话框
     *
     * @param v 控件View
     */
    private void showMockExitDialog(View v) {
        // The view argument is not used; only the message differs from the wrong-question variant.
        showExitDialog("您正在进行模拟考试，是否确定退出？");
    }

    /**
     * 错题考试返回按钮弹出提示对话框
     *
     * @param v 控件View
     */
    private void showWrongExitDialog(View v) {
        showExitDialog("您正在进行错题模拟考试，是否确定退出？");
    }

    /**
     * 展示返回提示对话框
     *
     * @param message 提示信息
     */
    private void showExitDialog(String message) {
        // Confirm-or-cancel dialog shared by the title-bar back button and the hardware Back key;
        // cancelling does nothing.
        mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Timed mode goes through confirmSubmit, so the user sees a second dialog
                        // before grading.
                        if (TextUtils.isEmpty(mode)) {
                            confirmSubmit();
                        } else {
                            // Wrong-question mode grades locally and sends only correct tids; if
                            // there are none, it closes without a server call, otherwise
                            // submitSuccess closes it later.
                            collectCorrectIds();
                            if (correctIds.size() != 0) {
                                presenter.submitAnswers(index, kid, correctIds);
                            } else {
                                finish();
                            }
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed here. Other key codes go to the default handling.
        if (TextUtils.isEmpty(mode)) {
            // Both branches have the same shape; only the dialog message depends on mode.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog("您正在进行模拟考试，是否确定退出？");
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog("您正在进行错题模拟考试，是否确定退出？");
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setPresenter() {
        // The presenter is created and attached here; later calls to loadQuestions, commitAnswers
        // and the others go through it.
        presenter = new ExamPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // Timed mode loads by kid and index, and wrong-question mode also passes the "type" extra;
        // results come back through setData or setSubData respectively.
        if (TextUtils.isEmpty(mode)) {
            presenter.loadQuestions(kid, index);
        } else {
            presenter.loadSubQuestions(kid, index, getIntent().getStringExtra("type"));
        }
    }

    @Override
    public void onLoadingStatus(int position) {
        // Ignores position and only hides the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void toast(String message) {
        ToastUtils.getInstance().showShort(this, message);
    }

    @Override
    public void showLoadDialog(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void setData(ExamQuestionsEntity examQuestionsModel) {
        // Receives the timed-mode questions; an empty or missing list shows a toast and closes the
        // screen.
        List<QuestionEntity> list = examQuestionsModel.getTopic();
        if (list != null && list.size() > 0) {
            // addAll appends, so questions are added to whatever the list already holds.
            questions.addAll(list);
            // rightAnswers must be built before optionBuilder receives it and before rendering,
            // because showQuestion reads it through isCorrectTopic.
            buildAnswerMap();

            optionBuilder.setAnswerMap(rightAnswers);
            currentQuestion = questions.get(0);
            showQuestion(currentQuestion);
        } else {
            toast("没有考试数据");
            finish();
            return;
        }
        // The card is built after the first question is shown; showPage depends on testEntities,
        // so it must follow.
        buildTestEntities();
        showPage(1);
    }

    /**
     * Shows "cell/total" in card cells, so a shared stem with three children counts as three; for
     * example, "5/20".
     */
    private void showPage(int current) {
        tvPage.setText(current + "/" + testEntities.size());

    }

    /**
     * Builds the answer-card cells. Types "1" and "2" each get one numbered cell; each child of a
     * "4" or "5" question gets its own cell, with pid set to the parent tid and headNumber set to
     * the number of the group's first child. For Q1 single and then Q2 with three children, the
     * cells are 1, then 2, 3 and 4, all with headNumber 2 (2-0, 3-1, 4-2). Other types get no
     * cell.
     */
    private void buildTestEntities() {
        testEntities = new ArrayList<>();
        int count = 1;
        String type;
        for (int i = 0; i < questions.size(); i++) {
            type = questions.get(i).getType();
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            // A shared stem with a null or empty child list adds no cell, and count does not
            // advance.
            switch (type) {
                case "1":
                case "2":
                    TestEntity testEntity = new TestEntity();
                    testEntity.setDone(false);
                    testEntity.setNumber(count);
                    testEntity.settId(questions.get(i).getTid());
                    testEntities.add(testEntity);
                    count++;
                    break;
                case "4":
                case "5":
                    List<QuestionEntity.ChildBean> child = questions.get(i).getChild();
                    if (child != null && child.size() > 0) {
                        for (int j = 0; j < child.size(); j++) {
                            TestEntity childTestEntity = new TestEntity();
                            childTestEntity.setDone(false);
                            childTestEntity.setNumber(count);
                            childTestEntity.setHeadNumber(count - j);

                            count++;
                            childTestEntity.setPid(questions.get(i).getTid());
                            childTestEntity.settId(child.get(j).getTid());
                            testEntities.add(childTestEntity);
                        }
                    }
                    break;
            }
        }
        // Hands the whole list to the adapter; later flag changes mutate these same objects.
        testAdapter.setData(testEntities);
    }

    /**
     * Questions with an empty type are skipped, as in buildTestEntities. Other types and tids are
     * parsed with Integer.valueOf, which throws on a non-numeric value. A key string such as "A,C"
     * becomes [A, C].
     */
    private void buildAnswerMap() {
        rightAnswers = new HashMap<>();
        for (QuestionEntity entity : questions) {
            if (TextUtils.isEmpty(entity.getType())) {
                continue;
            }
            // Only types 1, 2, 4 and 5 add entries; any other numeric type is ignored.
            switch (Integer.valueOf(entity.getType())) {
                case 1:
                case 2:
                    // Top-level and child tids share one map, so a child tid equal to another tid
                    // would overwrite that entry.
                    rightAnswers.put(Integer.valueOf(entity.getTid()), Arrays.asList(entity.getRightAnswer().split(",")));
                    break;
                case 4:
                case 5:
                    List<QuestionEntity.ChildBean> child = entity.getChild();
                    if (child == null) {
                        break;
                    }
                    for (QuestionEntity.ChildBean childBean : child) {
                        rightAnswers.put(Integer.valueOf(childBean.getTid()), Arrays.asList(childBean.getRightAnswer().split(",")));
                    }
                    break;
            }
        }
    }

    @Override
    public void commitSuccess() {
        // Opens the result screen with the score as a string and elapsed minutes computed from the
        // endTime set in submitAnswers, then closes this screen.
        Intent intent = new Intent(this, EndTestActivity.class);
        intent.putExtra("score", "" + score);
        intent.putExtra("time", getElapsedMinutes());
        intent.putExtra("index", index);
        intent.putExtra("kid", kid);
        startActivity(intent);
        finish();
    }

    @Override
    public void setSubData(ExamQuestionsEntity name) {
        // Wrong-question variant of setData; with an empty list it shows nothing and leaves the
        // screen open.
        List<QuestionEntity> list = name.getTopic();
        if (list != null && list.size() > 0) {
            questions.addAll(list);
            currentQuestion = questions.get(0);
            buildAnswerMap();
            optionBuilder.setAnswerMap(rightAnswers);
            showQuestion(currentQuestion);
            buildTestEntities();
            showPage(1);
        }
    }

    @Override
    public void submitSuccess() {
        // Reached in wrong-question mode after the correct tids are sent.
        finish();
    }

    /**
     * 展示题目
     *
     * @param question 题实体
     */
    private void showQuestion(QuestionEntity question) {
        // Rebuilds the question area by type, then shows the top answer and analysis panel only
        // for an answered, wrongly answered question.
        String type = question.getType();
        if (!TextUtils.isEmpty(type)) {
            showQuestionByType(Integer.valueOf(type), question);
        }
        // A shared-stem parent tid is not an answer key unless another question or child has the
        // same tid, so for types 4 and 5 this top panel stays hidden and each child shows its own
        // panel.
        llRightKey.setVisibility(!isAnswered(question.getTid()) || isCorrectTopic(question.getTid(), type)
                ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据题型展示
     *
     * @param type     题型
     * @param question 题
     */
    private void showQuestionByType(int type, QuestionEntity question) {
        // Every render starts from an empty container, so option listeners from the previous
        // render are dropped with their views.
        mLinearLayout.removeAllViews();
        switch (type) {
            case 1:
                // A tap records a single choice at once, so the save button is hidden.
                showSingleChoice(question);
                tvSave.setVisibility(View.GONE);

                this.analysis.setText(question.getAnalysis());
                tvRightKey.setText(question.getRightAnswer());
                break;

            case 2:
                // Multi choice toggles are graded only on Save, Next or Previous, so the save
                // button is shown.
                showMultiChoice(question);
                tvSave.setVisibility(View.VISIBLE);

                this.analysis.setText(question.getAnalysis());
                tvRightKey.setText(question.getRightAnswer());
                break;

            case 4:
            case 5:
                // The top panel's analysis and key texts are left untouched here; each child gets
                // its own panel in showChildQuestions.
                tvSave.setVisibility(View.GONE);
                showSharedStem(question);
                break;
        }
    }

    /**
     * 展示共用题干题目
     *
     * @param question 题干
     */
    private void showSharedStem(QuestionEntity question) {
        // Renders the stem title, an optional image and then each child; a stem without children
        // leaves the container empty.
        List<QuestionEntity.ChildBean> child = question.getChild();
        if (child == null || child.size() <= 0) {
            return;
        }
        // The stem has no number prefix; only the "共用题干题" label is shown.
        View titleLayout = createTitleView(question.getTitle(), "", "共用题干题");
        mLinearLayout.addView(titleLayout);

        String imgPath = question.getImgpath();

        if (!TextUtils.isEmpty(imgPath)) {
            ImageView imageView = createImageView();
            mLinearLayout.addView(imageView);
            // The image path is appended to a fixed base address and loads asynchronously with a
            // placeholder.
            ImageLoader.loadPlaceholderImage(this, "https://exam.example" + imgPath, imageView);
        }
        // The parent tid is parsed as an int; a non-numeric tid throws here.
        showChildQuestions(context, child, Integer.parseInt(question.getTid()));
    }

    /**
     * Inflates a title row and sets its text to number, type, a space and the title.
     */
    private View createTitleView(String questionTitle, String questionNumber, String questionType) {
        View titleView = View.inflate(context, R.layout.layout_topic_title1, null);
        tvNumber = titleView.findViewById(R.id.tvNumber);
        tvSelect = titleView.findViewById(R.id.tvSelect);
        tvTitleName = titleView.findViewById(R.id.tvTitleName);

        SpannableStringBuilder builder = new SpannableStringBuilder(questionNumber + questionType + " " + questionTitle);
        // 题号和题型部分使用颜色值0（透明）
        ForegroundColorSpan prefixSpan = new ForegroundColorSpan(0);
        // The span covers number plus type; for "3." and "单选题" that is the first 5 characters,
        // which keep their width in the title text but are not visible, while tvNumber and
        // tvSelect show the same prefix.
        builder.setSpan(prefixSpan, 0, questionNumber.length() + questionType.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitleName.setText(builder);
        tvSelect.setText(questionType);
        tvNumber.setText(questionNumber);
        return titleView;
    }

    /**
     * 展示子题目
     *
     * @param child 子题目List集合
     */
    private void showChildQuestions(Context context, List<QuestionEntity.ChildBean> child, int parentId) {
        // Child i is numbered itemNumber + i so that it matches its card cell. A null child or one
        // with an empty type is skipped but still uses up its i, and types other than 1 and 2
        // render nothing.
        for (int i = 0; i < child.size(); i++) {
            QuestionEntity.ChildBean childBean = child.get(i);
            if (childBean == null) {
                continue;
            }
            String type = childBean.getType();
            // Debug log of each child's key.
            Logger.debug("答案", childBean.getRightAnswer() + "");
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            // parseInt throws on a non-numeric child type.
            int setChildPosition = Integer.parseInt(type);
            switch (setChildPosition) {
                case 1:
                    // Single choice child: a tap stores a one-element pick under parent and child
                    // tid, regrades the whole group on the card and re-renders the question so the
                    // child panel reflects the pick.
                    LinearLayout options = buildOptionList(itemNumber + i, context, childBean, Integer.valueOf(childBean.getTid()), parentId, new OptionSelectionListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            Map<Integer, List<String>> map = childAnswers.get(parentId);
                            if (map == null) {
                                // The parent's map is created on the first answer in its group and
                                // put back at 564.
                                map = new HashMap<>();
                            }
                            List<String> answer = new ArrayList<>(1);
                            answer.add("" + position);
                            map.put(Integer.valueOf(childBean.getTid()), answer);
                            childAnswers.put(parentId, map);
                            updateChildRight(currentQuestion);
                            // Re-rendering rebuilds every child view from the saved maps, which is
                            // how earlier picks reappear.
                            showQuestion(currentQuestion);
                        }

                        @Override
                        public void onOptionToggled(int position, boolean checked) {

                        }
                    });
                    mLinearLayout.addView(options);

                    View answerView = createAnswerView();
                    // These views are local to the inflated child panel and shadow the activity
                    // fields with the same names.
                    LinearLayout llRightKey = answerView.findViewById(R.id.llRightKey);
                    TextView analysis = answerView.findViewById(R.id.analysis);
                    TextView tvRightKey = answerView.findViewById(R.id.tvRightKey);
                    boolean isAnswered = isAnswered(childBean.getTid());
                    // isCorrectAnswered holds the negation, true when the pick does not match;
                    // together with the check below, the panel shows only for an answered child
                    // whose pick is wrong. "4" is passed for both stem types because the overload
                    // treats them alike.
                    boolean isCorrectAnswered = !isCorrectTopic(parentId + "", childBean.getTid(), "4");
                    llRightKey.setVisibility(!isAnswered || !isCorrectAnswered
                            ? View.GONE : View.VISIBLE);
                    analysis.setText(!TextUtils.isEmpty(childBean.getAnalysis()) ? childBean.getAnalysis() : "");
                    tvRightKey.setText(childBean.getRightAnswer());
                    mLinearLayout.addView(answerView);
                    break;
                case 2:
                    // Multi-select child: toggles edit the saved list in place and do not
                    // re-render; grading happens on the confirm button.
                    LinearLayout ll = buildRadioGroupLayout(itemNumber + i, context, childBean, Integer.valueOf(childBean.getTid()), parentId, new OptionSelectionListener() {
                        @Override
                        public void onOptionSelected(int position) {
                        }

                        @Override
                        public void onOptionToggled(int position, boolean checked) {
                            Map<Integer, List<String>> map = childAnswers.get(parentId);
                            List<String> answer = null;
                            if (map == null) {
                                map = new HashMap<>(10);
                            } else {
                                // An existing list is mutated directly, so unchecking a non-last
                                // option needs no put.
                                answer = map.get(Integer.valueOf(childBean.getTid()));
                            }
                            if (answer == null) {
                                answer = new ArrayList<>(10);
                            }

                            if (checked) {
                                answer.add("" + position);
                                map.put(Integer.valueOf(childBean.getTid()), answer);
                            } else {
                                // The argument is a String, so remove(Object) deletes the value
                                // "2", not the element at index 2.
                                answer.remove("" + position);
                                if (answer.size() == 0) {
                                    // Unchecking the last option removes the child's entry, but
                                    // the parent's map stays in childAnswers even when it becomes
                                    // empty.
                                    map.remove(Integer.valueOf(childBean.getTid()));
                                }
                            }
                            childAnswers.put(parentId, map);
                        }
                    });
                    mLinearLayout.addView(ll);
                    View answerView1 = createAnswerView();
                    View confirmView = createConfirmView();
                    // The confirm button regrades the group and re-renders, which is when a wrong
                    // multi-select child's panel appears.
                    confirmView.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateChildRight(currentQuestion);
                            showQuestion(currentQuestion);
                        }
                    });
                    mLinearLayout.addView(confirmView);
                    LinearLayout llRightKey1 = answerView1.findViewById(R.id.llRightKey);
                    TextView analysis1 = answerView1.findViewById(R.id.analysis);
                    TextView tvRightKey1 = answerView1.findViewById(R.id.tvRightKey);
                    boolean isAnswered1 = isAnswered(childBean.getTid());
                    boolean isCorrectAnswered1 = !isCorrectTopic(parentId + "", childBean.getTid(), "4");
                    llRightKey1.setVisibility(!isAnswered1 || !isCorrectAnswered1
                            ? View.GONE : View.VISIBLE);
                    analysis1.setText(!TextUtils.isEmpty(childBean.getAnalysis()) ? childBean.getAnalysis() : "");
                    tvRightKey1.setText(childBean.getRightAnswer());
                    mLinearLayout.addView(answerView1);
                    break;
            }
        }
    }

    private View createAnswerView() {
        return View.inflate(this, R.layout.answer_layout, null);
    }

    private View createConfirmView() {
        return View.inflate(this, R.layout.layout_confirm, null);
    }

    /**
     * Builds a multi-select child block: a "N." and "不定项选择题" title over
     * optionBuilder.buildOptionList with the saved picks passed to getOptions, so selections
     * survive a re-render. The block id is set to the child tid.
     */
    private LinearLayout buildRadioGroupLayout(int itemNumber, Context context, QuestionEntity.ChildBean childBean, int tid, int parentTid, OptionSelectionListener listener) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 0 dp gives a zero start margin.
        layoutParams.setMargins(CommonUtils.dp2px(context, 0.0F), 0, 0, 0);
        View childOptions = optionBuilder.buildOptionList(context, childBean.getOptions(isAnswered(tid + ""), getChildAnswers(parentTid + "", tid + "")), tid, listener);
        // optionBuilder must return a view that already carries LinearLayout.LayoutParams; null
        // params would throw at the next call.
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) childOptions.getLayoutParams();
        param2.setMargins(0, 0, 10, 0);
        childOptions.setLayoutParams(param2);

        View titleView = createTitleView(childBean.getTitle(), itemNumber + ".", "不定项选择题");

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(titleView);
        linearLayout.addView(childOptions);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setId(tid);
        return linearLayout;
    }

    /**
     * 判断题目是否正确
     *
     * @param tid  题目id
     * @param type 题目类型
     * @return 题目是否正确
     */
    public boolean isCorrectTopic(String tid, String type) {
        // Grades a top-level question from the saved maps. Single choice: the saved index mapped
        // to a letter must equal the one right letter, so "2" becomes "C" and matches the key "C".
        // Multi choice: the mapped letters are compared through ExamAnswerUtils.matchesAnswers.
        // Unanswered questions are never correct.
        List<String> rightAnswer = rightAnswers.get(Integer.valueOf(tid));
        boolean isCorrect = false;
        switch (type) {
            case "1":
                String answer = singleAnswers.get(Integer.valueOf(tid));
                if (!TextUtils.isEmpty(answer) && rightAnswer.size() == 1
                        && ExamAnswerUtils.toLetter(answer).equals(rightAnswer.get(0))) {
                    isCorrect = true;
                }
                break;
            case "2":
                List<String> answers = multiAnswers.get(Integer.valueOf(tid));
                if (answers != null && answers.size() > 0 && rightAnswer.size() > 0
                        && ExamAnswerUtils.matchesAnswers(convertLetters(answers), rightAnswer)) {
                    isCorrect = true;
                }
                break;
            case "5":
            case "4":
                // Shared stems are keyed by parent tid; a stem with no saved picks is not correct.
                Map<Integer, List<String>> childsAnswer = childAnswers.get(Integer.valueOf(tid));
                if (childsAnswer == null) {
                    isCorrect = false;
                    break;
                }
                int count = 0;
                // count tallies matching children among those answered, so the group counts as
                // correct when every answered child matches, even if some children have no pick.
                for (Map.Entry<Integer, List<String>> entry : childsAnswer.entrySet()) {
                    if (entry == null) {
                        return isCorrect = false;
                    }
                    List<String> answer_selected = childsAnswer.get(entry.getKey());
                    List<String> answer_right = rightAnswers.get(entry.getKey());

                    // A child pick without a key entry ends the check as not correct.
                    if (answer_selected == null || answer_right == null) {
                        isCorrect = false;
                        return isCorrect;
                    }
                    if (ExamAnswerUtils.matchesAnswers(ExamAnswerUtils.toLetters(answer_selected), answer_right)) {
                        count++;
                    }
                }
                if (count == childsAnswer.size()) {
                    isCorrect = true;
                }
                break;
            default:
                break;
        }
        return isCorrect;
    }

    /**
     * 判定子题目是否答对
     *
     * @param parentId 父题id
     * @param tid      子题id
     * @return 子题目是否答对
     */
    public boolean isCorrectTopic(String parentId, String tid, String type) {
        // Grades one child: it looks up the parent's map and then the child's pick, maps the
        // indices to letters and compares them with the child's key. A missing parent map or child
        // pick returns false, as does any type other than "4" or "5".
        List<String> rightAnswer = rightAnswers.get(Integer.valueOf(tid));
        boolean isCorrect = false;
        switch (type) {
            case "4":
            case "5":
                Map<Integer, List<String>> answers = childAnswers.get(Integer.valueOf(parentId));
                if (answers == null) {
                    return false;
                }
                List<String> selectAnswer = answers.get(Integer.valueOf(tid));
                if (selectAnswer == null) {
                    return false;
                }
                List<String> answer_right = rightAnswers.get(Integer.valueOf(tid));
                isCorrect = ExamAnswerUtils.matchesAnswers(ExamAnswerUtils.toLetters(selectAnswer), answer_right);
                break;
            default:
                break;
        }
        return isCorrect;
    }

    /**
     * Builds a single choice child block: a "N." and "单选题" title over
     * optionBuilder.buildRadioGroup, with 3 dp start and 10 dp end margins on both the block and
     * the group. The block id is set to the child tid.
     */
    private LinearLayout buildOptionList(int itemNumber, Context context, QuestionEntity.ChildBean childBean, int tid, int parentTid, OptionSelectionListener listener) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(CommonUtils.dp2px(context, 3.0F), 0, CommonUtils.dp2px(context, 10.0F), 0);
        // The saved pick is passed to getOptions so the selection is restored when the view is
        // rebuilt.
        View childOptions = optionBuilder.buildRadioGroup(context, childBean.getOptions(isAnswered(tid + ""), getChildAnswers(parentTid + "", tid + "")),
                tid, listener);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) childOptions.getLayoutParams();
        param2.setMarginStart(CommonUtils.dp2px(context, 3.0F));
        param2.setMarginEnd(CommonUtils.dp2px(context, 10.0F));
        childOptions.setLayoutParams(param2);

        View titleView = createTitleView(childBean.getTitle(), itemNumber + ".", "单选题");

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(titleView);
        linearLayout.addView(childOptions);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setId(tid);
        return linearLayout;
    }


    /**
     * 展示多选题
     *
     * @param question 题
     */
    private void showMultiChoice(QuestionEntity question) {
        // Options are built first but added last, after the title and the optional image.
        View options = optionOptionsMulti(question);
        View titleView = createTitleView(question.getTitle(), itemNumber + ".", "不定项选择题");

        mLinearLayout.addView(titleView);

        String imgPath = question.getImgpath();
        if (!TextUtils.isEmpty(imgPath)) {
            ImageView imageView = createImageView();
            mLinearLayout.addView(imageView);
            ImageLoader.loadPlaceholderImage(this, "https://exam.example" + imgPath, imageView);
        }
        mLinearLayout.addView(options);
    }


    /**
     * 构建多选选项控件，并设置监听，更新多选的答案
     *
     * @param question 多选试题
     * @return 多选选项控件
     */
    private View optionOptionsMulti(QuestionEntity question) {
        return optionBuilder.buildOptionList(this, question.getOptions(isAnswered(question.getTid()), getMultiAnswers(question.getTid())),
                Integer.valueOf(question.getTid()), new OptionSelectionListener() {
                    @Override
                    public void onOptionSelected(int position) {

                    }

                    @Override
                    public void onOptionToggled(int position, boolean checked) {
                        // The saved list is mutated in place; on the first check a new list is
                        // created and stored at 832.
                        List<String> answer = multiAnswers.get(Integer.valueOf(question.getTid()));
                        if (answer == null) {
                            answer = new ArrayList<>(10);
                        }
                        if (checked) {
                            answer.add("" + position);
                        } else {
                            // The argument is the String form of the position, so the value is
                            // removed, not an index.
                            answer.remove("" + position);
                            // An emptied list drops the key, so isAnswered turns false. Card flags
                            // are not touched here; updateMultiRight sets them on Save, Next or
                            // Previous.
                            if (answer.size() == 0) {
                                multiAnswers.remove(Integer.valueOf(question.getTid()));
                                return;
                            }
                        }
                        multiAnswers.put(Integer.valueOf(question.getTid()), answer);
                    }
                });
    }


    /**
     * 展示单选题
     *
     * @param question 题
     */
    private void showSingleChoice(QuestionEntity question) {

        // The answered flag and the saved index are passed to getOptions so a re-render restores
        // the selection.
        List<OptionItem> options = question.getOptions(isAnswered(question.getTid()), getSingleAnswers(question.getTid()));
        View radioGroup = optionBuilder.buildRadioGroup(this, options, Integer.valueOf(question.getTid()), new OptionSelectionListener() {
            @Override
            public void onOptionSelected(int position) {
                singleAnswers.put(Integer.valueOf(question.getTid()), "" + position);
                // itemNumber - 1 is this question's card cell, because a top-level question
                // occupies exactly one cell.
                TestEntity testEntity = testAdapter.getItem(itemNumber - 1);
                testEntity.setDone(isAnswered(currentQuestion.getTid()));
                String rightAnswer = question.getRightAnswer();
                // The whole key is compared with the letter of the tapped index, so position 1
                // gives "B" and matches the key "B".
                testAdapter.getItem(itemNumber - 1).setRight(rightAnswer.equals(indexToLetter(position + "")));
                testAdapter.notifyItemChanged(itemNumber - 1);
                // Re-rendering shows the answer panel at once when the pick is wrong.
                showQuestion(question);
            }

            @Override
            public void onOptionToggled(int position, boolean checked) {
            }
        });
        View titleView = createTitleView(question.getTitle(), itemNumber + ".", "单选题");

        mLinearLayout.addView(titleView);

        String imgPath = question.getImgpath();

        if (!TextUtils.isEmpty(imgPath)) {
            ImageView imageView = createImageView();
            mLinearLayout.addView(imageView);
            ImageLoader.loadPlaceholderImage(this, "https://exam.example" + imgPath, imageView);
        }
        mLinearLayout.addView(radioGroup);
    }

    /**
     * Wrap-content image with a 10 dp right margin, used under question titles.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.setMargins(0, 0, CommonUtils.dp2px(this, 10.0F), 0);
        imageView.setLayoutParams(imgParam);

        return imageView;
    }

    @OnClick({R.id.tvPage, R.id.tvPrevious, R.id.iv1, R.id.tvSave, R.id.tvNext, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The iv1 view only shows a toast.
            case R.id.iv1:
                ToastUtils.getInstance().showShort(this, "不可修改");
                break;

            case R.id.tvCommit:
                confirmSubmit();
                break;

            case R.id.tvPage:
                // Toggles the answer card panel.
                rlBottom.setVisibility(rlBottom.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;

            case R.id.tvPrevious:
                // goPrevious runs first, so the grading below applies to the question just opened,
                // using the itemNumber it set.
                goPrevious();
                if ("2".equals(currentQuestion.getType())) {
                    updateMultiRight();
                }
                if ("4".equals(currentQuestion.getType()) || "5".equals(currentQuestion.getType())) {
                    updateChildRight(currentQuestion);
                }
                // The three button backgrounds mark which of Previous, Save or Next was pressed
                // last.
                tvPrevious.setBackground(getResources().getDrawable(R.drawable.bg_testing_next));
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                tvSave.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                break;
            case R.id.tvSave:
                // Regrades the current group or multi choice question and re-renders so its answer
                // panels reflect the saved picks.
                if ("4".equals(currentQuestion.getType()) || "5".equals(currentQuestion.getType())) {
                    updateChildRight(currentQuestion);
                }
                if ("2".equals(currentQuestion.getType())) {
                    updateMultiRight();
                }
                showQuestion(currentQuestion);

                tvPrevious.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                tvSave.setBackground(getResources().getDrawable(R.drawable.bg_testing_next));
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                break;

            case R.id.tvNext:
                // Nothing has loaded yet, so there is no question to grade or leave.
                if (currentQuestion == null) {
                    return;
                }
                // The question being left is graded while currentQuestion and itemNumber still
                // point at it; goNext then moves both.
                if ("2".equals(currentQuestion.getType())) {
                    updateMultiRight();
                }
                if ("4".equals(currentQuestion.getType()) || "5".equals(currentQuestion.getType())) {
                    updateChildRight(currentQuestion);
                }
                goNext();
                tvPrevious.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                tvSave.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_testing_next));
                break;
        }
    }

    /**
     * Sets done and right on each child cell of a shared stem. Child i's cell is itemNumber + i -
     * 1, so itemNumber must point at the group's first cell; with itemNumber 2 and three children,
     * cells 1, 2 and 3 are updated. A child is right only when its non-empty pick, mapped to
     * letters, matches its comma-split key.
     */
    private void updateChildRight(QuestionEntity question) {
        TestEntity entity;
        List<String> selectAnswer;
        List<QuestionEntity.ChildBean> child = question.getChild();
        List<String> answer_right;
        for (int i = 0; i < child.size(); i++) {
            entity = testAdapter.getItem(itemNumber + i - 1);
            entity.setDone(isAnswered(entity.getTid()));
            selectAnswer = getChildAnswers(entity.getPid(), entity.getTid());
            answer_right = Arrays.asList(child.get(i).getRightAnswer().split(","));
            if (selectAnswer != null && selectAnswer.size() > 0) {
                entity.setRight(ExamAnswerUtils.matchesAnswers(convertLetters(selectAnswer), answer_right));
            } else {
                entity.setRight(false);
            }
        }
        // Redraws the whole card so that every changed child cell shows its flags.
        testAdapter.notifyDataSetChanged();
    }

    /**
     * Grades the multi choice question at card cell itemNumber - 1 against currentQuestion's key;
     * picks ["0","2"] map to ["A","C"] and match "A,C". The adapter is not notified here, so the
     * change appears on the next card redraw.
     */
    private void updateMultiRight() {
        TestEntity entity = testAdapter.getItem(itemNumber - 1);
        entity.setDone(isAnswered(entity.getTid()));
        String tid = entity.getTid();
        List<String> answer_right = Arrays.asList(currentQuestion.getRightAnswer().split(","));
        boolean isCorrectAnswer = false;
        List<String> selectAnswer = multiAnswers.get(Integer.valueOf(tid));
        if (selectAnswer != null && selectAnswer.size() > 0) {
            isCorrectAnswer = ExamAnswerUtils.matchesAnswers(convertLetters(selectAnswer), answer_right);
        }
        if (isCorrectAnswer) {
            entity.setRight(true);
        } else {
            entity.setRight(false);
        }
    }

    /**
     * 确认提交答案
     */
    private void confirmSubmit() {
        // Counts answered entries: each single or multi choice question counts once, and a shared
        // stem counts once through its parent entry. Both branches submit on confirm; only the
        // warning text differs.
        if (questions.size() == (childAnswers.size() + multiAnswers.size() + singleAnswers.size())) {
            mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), "是否确定要提交？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 提交答案
                            submitAnswers();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        } else {
            mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), "请检查是否还有没做完的题目！如果坚持提交请点击确定。",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 提交答案
                            submitAnswers();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }

    }

    /**
     * 提交答案，获取成绩
     */
    private void submitAnswers() {
        // Grades all saved picks and sends the result. Each correct single, multi or child answer
        // adds one point; each wrong one adds its tid to wrongIds, and a wrong child also adds its
        // parent tid once. Unanswered questions neither score nor appear in wrongIds. Each map
        // entry is matched to its question by scanning the whole list.
        score = 0;
        wrongIds = new ArrayList<>(questions.size());

        childAnswers.keySet();

        for (Map.Entry<Integer, String> entry : singleAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    // The whole stored key must equal the one letter for the saved index.
                    if (questions.get(i).getRightAnswer().equals(indexToLetter(entry.getValue()))) {
                        score++;
                    } else {
                        wrongIds.add(questions.get(i).getTid());
                    }
                }
            }
        }

        for (Map.Entry<Integer, List<String>> entry : multiAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    List<String> rightAnswers = Arrays.asList(questions.get(i).getRightAnswer().split(","));

                    if (ExamAnswerUtils.matchesAnswers(convertLetters(entry.getValue()), rightAnswers)) {
                        score++;
                    } else {
                        wrongIds.add(questions.get(i).getTid());
                    }
                }
            }
        }

        for (Map.Entry<Integer, Map<Integer, List<String>>> entry : childAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    Map<Integer, List<String>> childEntry = entry.getValue();
                    List<QuestionEntity.ChildBean> child = questions.get(i).getChild();
                    for (int j = 0; j < child.size(); j++) {
                        for (Map.Entry<Integer, List<String>> entryItem : childEntry.entrySet()) {
                            if (child.get(j).getTid().equals(entryItem.getKey() + "")) {
                                List<String> answer = convertLetters(entryItem.getValue());
                                // Child keys are split on commas and compared with the mapped
                                // letters.
                                if (ExamAnswerUtils.matchesAnswers(Arrays.asList(child.get(j).getRightAnswer().split(",")), answer)) {
                                    score++;
                                } else {
                                    wrongIds.add(child.get(j).getTid() + "");
                                    if (!wrongIds.contains(questions.get(i).getTid() + "")) {
                                        wrongIds.add(questions.get(i).getTid() + "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // endTime is set here, so the elapsed time ends at submission; commitSuccess reads the
        // same value later.
        endTime = System.currentTimeMillis();
        // The presenter reports back through commitSuccess.
        presenter.commitAnswers(wrongIds, index, "" + score, getElapsedMinutes(), kid);
    }

    /**
     * 获取所有模拟考试题目正确题目id
     */
    private void collectCorrectIds() {
        // Mirror of submitAnswers that collects correct tids instead of a score: a correct single
        // or multi choice question adds its tid, and a correct child adds its own tid plus its
        // parent tid once.
        correctIds = new ArrayList<>(questions.size());

        childAnswers.keySet();

        for (Map.Entry<Integer, String> entry : singleAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    if (questions.get(i).getRightAnswer().equals(indexToLetter(entry.getValue()))) {
                        correctIds.add(questions.get(i).getTid());
                    }
                }
            }
        }

        for (Map.Entry<Integer, List<String>> entry : multiAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    List<String> answers = Arrays.asList(questions.get(i).getRightAnswer().split(","));
                    if (ExamAnswerUtils.matchesAnswers(answers, convertLetters(entry.getValue()))) {
                        correctIds.add(questions.get(i).getTid());
                    }
                }
            }
        }

        for (Map.Entry<Integer, Map<Integer, List<String>>> entry : childAnswers.entrySet()) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(entry.getKey() + "")) {
                    Map<Integer, List<String>> childEntry = entry.getValue();
                    List<QuestionEntity.ChildBean> child = questions.get(i).getChild();
                    for (int j = 0; j < child.size(); j++) {
                        for (Map.Entry<Integer, List<String>> entryItem : childEntry.entrySet()) {
                            if (child.get(j).getTid().equals(entryItem.getKey() + "")) {
                                List<String> answer = convertLetters(entryItem.getValue());
                                if (ExamAnswerUtils.matchesAnswers(Arrays.asList(child.get(j).getRightAnswer().split(",")), answer)) {
                                    correctIds.add(child.get(j).getTid() + "");
                                    if (!correctIds.contains(questions.get(i).getTid() + "")) {
                                        correctIds.add(questions.get(i).getTid() + "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取答题用时
     *
     * @return 考试用时(分钟)
     */
    private String getElapsedMinutes() {
        // Each timestamp is truncated to whole seconds, and the difference is integer-divided by
        // 60; 125 seconds gives "2".
        return String.valueOf(((endTime / 1000L) - (startTime / 1000L)) / 60);
    }

    /**
     * 将答案的数字角标转成对应的字母，即0123转成ABCD
     *
     * @param selectedAnswers 选择的答案
     * @return 类型为String的答案结果
     */
    private List<String> convertLetters(List<String> selectedAnswers) {
        // Maps each saved index to a letter, so ["0","3"] becomes ["A","D"]. An index above 8 adds
        // null, and a non-numeric one throws.
        List<String> answer = new ArrayList<>(selectedAnswers.size());
        for (String option : selectedAnswers) {
            answer.add(indexToLetter(option));
        }
        return answer;
    }


    /**
     * 索引转换成对应的字母
     *
     * @param option 数字角标
     * @return A 至 I，无对应字母时为null
     */
    private String indexToLetter(String option) {
        // Integer.valueOf throws NumberFormatException on a non-numeric string.
        switch (Integer.valueOf(option)) {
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
        }
        return null;
    }

    /**
     * 展示上一题
     */
    private void goPrevious() {
        // 33 即 View.FOCUS_UP
        nsvScroll.fullScroll(View.FOCUS_UP);
        // itemNumber drops by the card cells of the question moved onto: a shared stem's child
        // count, or 1.
        if (questions.size() > 0 && questionNumber - 1 > 0) {
            // At the first question nothing changes and only a toast is shown. Example: with Q1
            // single at cell 1, Q2 a stem with three children at cells 2 to 4, and Q3 at cell 5,
            // moving from Q3 to Q2 sets itemNumber to 5 - 3 = 2.
            questionNumber--;
            currentQuestion = questions.get(questionNumber - 1);
            if (!"4".equals(currentQuestion.getType()) && !"5".equals(currentQuestion.getType())) {
                itemNumber--;
                // selectItem takes a 0-based position, one less than the 1-based itemNumber.
                selectItem(itemNumber - 1);
                showPage(itemNumber);
            } else {
                List<QuestionEntity.ChildBean> child = questions.get(questionNumber - 1).getChild();
                if (child == null) {
                    itemNumber--;
                } else {
                    itemNumber -= child.size();
                }
                selectItem(itemNumber - 1);
                showPage(itemNumber);
            }
            showQuestion(currentQuestion);
        } else {
            toast("已是第一道题");
        }
    }


    /**
     * 下一题
     */
    private void goNext() {
        // 33 即 View.FOCUS_UP
        nsvScroll.fullScroll(View.FOCUS_UP);
        // itemNumber rises by the card cells of the question being left: its child count, or 1.
        // For a single choice question 1, that takes itemNumber from 1 to 2.
        if (questions.size() > 0 && questionNumber - 1 < questions.size() - 1) {
            // The guard passes only while questionNumber is below the question count. In the same
            // example, leaving Q2 with itemNumber 2 and three children gives 2 + 3 = 5 for Q3.
            questionNumber++;
            currentQuestion = questions.get(questionNumber - 1);
            if (!"4".equals(currentQuestion.getType()) && !"5".equals(currentQuestion.getType())) {
                itemNumber += questions.get(questionNumber - 2).getChild() == null ? 1 : questions.get(questionNumber - 2).getChild().size();
                selectItem(itemNumber - 1);
                showPage(itemNumber);
            } else {
                List<QuestionEntity.ChildBean> child = questions.get(questionNumber - 2).getChild();
                if (child == null) {
                    itemNumber++;
                } else {
                    itemNumber += child.size();
                }
                selectItem(itemNumber - 1);
                showPage(itemNumber);
            }
            // The move does not grade anything; onViewClicked grades the question being left
            // before calling this.
            showQuestion(currentQuestion);
        } else {
            toast("已是最后一道题");
        }
    }

    /**
     * 判断题目是否答过
     *
     * @param tid 题目id
     * @return 题目是否回答
     */
    private boolean isAnswered(String tid) {
        // A tid counts as answered when it is a child key in any parent's map, or a key in the
        // single or multi maps; for example, child 57 saved under parent 12 returns true.
        Set<Integer> setSingle = singleAnswers.keySet();
        Set<Integer> setMulti = multiAnswers.keySet();
        int id = Integer.valueOf(tid);
        for (Map.Entry<Integer, Map<Integer, List<String>>> entry : childAnswers.entrySet()) {
            Map<Integer, List<String>> mapInner = childAnswers.get(entry.getKey());
            for (Map.Entry<Integer, List<String>> entryInner : mapInner.entrySet()) {
                // The Integer key is unboxed for comparison with the int, so values, not
                // references, are compared.
                if (entryInner.getKey() == id) {
                    return true;
                }
            }
        }

        if (setSingle.contains(id) || setMulti.contains(id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取指定的题目的单选答案
     *
     * @param tid 题目id
     * @return 单选题的答案结果
     */
    private ArrayList<String> getSingleAnswers(String tid) {
        // Returns a one-element list holding the saved index, or null when the tid is unanswered
        // or answered in another map.
        if (!isAnswered(tid)) {
            return null;
        } else {
            Set<Integer> setSingle = singleAnswers.keySet();
            int id = Integer.valueOf(tid);
            if (setSingle.contains(id)) {
                for (Integer num : setSingle) {
                    if (num == id) {
                        ArrayList<String> results = new ArrayList<>(1);
                        results.add(singleAnswers.get(Integer.valueOf(tid)));
                        return results;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 获取指定题目的多选答案
     *
     * @param tid 题目id
     * @return 多选题答案结果
     */
    private List<String> getMultiAnswers(String tid) {
        // Returns the stored list itself, not a copy, or null when there is no pick.
        return multiAnswers.get(Integer.valueOf(tid));
    }

    /**
     * 获取指定题目的答案
     *
     * @param parentTid 子题目的父题目id
     * @param tid       子题目的id
     * @return 子题目答案结果
     */
    private List<String> getChildAnswers(String parentTid, String tid) {
        // Returns null unless the child is answered and the given parent's map holds its pick; the
        // isAnswered check searches every group first.
        if (!isAnswered(tid)) {
            return null;
        } else {
            int key = Integer.valueOf(parentTid);
            if (childAnswers.containsKey(key)) {
                Map<Integer, List<String>> mapChild = childAnswers.get(key);
                if (mapChild.containsKey(Integer.valueOf(tid))) {
                    return mapChild.get(Integer.valueOf(tid));
                }
                return null;
            }
            return null;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // A child cell opens its parent question and resets itemNumber to the group's first child.
        // A top-level cell opens the question with its tid.
        TestEntity testEntity = testAdapter.getItem(position);
        testEntity.getTid();
        String pid = testEntity.getPid();
        if (!TextUtils.isEmpty(pid)) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getTid().equals(pid)) {
                    // The clicked child cell stays highlighted even though itemNumber moves to the
                    // group's first cell.
                    selectItem(position);
                    currentQuestion = questions.get(i);
                    int headNumber = testEntity.getHeadNumber();
                    // headNumber comes from buildTestEntities; clicking cell 4 of a group at cells
                    // 2 to 4 sets itemNumber to 2, so updateChildRight indexes from the group's
                    // first cell.
                    itemNumber = headNumber;
                    questionNumber = i + 1;
                    showPage(itemNumber);
                    showQuestion(currentQuestion);
                }
            }
        } else {
            selectItem(position);
            // If no question has this tid, questionNumber keeps its previous value.
            for (int i = 0; i < questions.size(); i++) if (questions.get(i).getTid().equals(testEntity.getTid())) questionNumber = i + 1;
            currentQuestion = questions.get(questionNumber - 1);
            // Cells are 0-based, so a top-level question's itemNumber is position + 1. A card
            // click grades nothing, unlike Next and Previous.
            itemNumber = position + 1;
            showPage(itemNumber);
            showQuestion(currentQuestion);
        }
    }

    /**
     * The previous selection is cleared, then the new cell is marked and recorded.
     */
    private void selectItem(int position) {
        TestEntity lastSelected = testAdapter.getSelected();
        if (lastSelected != null) {
            lastSelected.setSelect(false);
        }
        testAdapter.getItem(position).setSelect(true);
        testAdapter.setSelected(testAdapter.getItem(position));
        // Redrawing the whole grid also shows any done and right flags set earlier without a
        // notify, such as those from updateMultiRight.
        testAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; in wrong-question mode no task was scheduled, and Timer
        // allows cancel to be called more than once.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_testing;
    }

    @Override
    public void onError(Throwable throwable) {

    }
}

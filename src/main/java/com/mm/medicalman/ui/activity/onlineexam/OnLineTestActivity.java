/*
 * Runs a timed online exam. The exam's id, title, duration and notice come from the launching
 * intent, and a QuestionPager is built into flExamView. After getData loads the questions, setData
 * converts them, fills a seven-column grid of question numbers and starts the pager. The pager
 * reports timer ticks, answer changes and the exam's end back here, while next, previous and grid
 * taps move it and keep the page text and grid selection in step. Paths that submit or save
 * answers collect them from the pager and hand them to the presenter, mostly after setting a mode
 * through setExamId (1 submit, 2 background auto-submit, 3 local save, 4 ending from the resume
 * prompt).
 */
package com.mm.medicalman.ui.activity.onlineexam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamQEntity;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.examsdk.entity.OptEntity;
import com.mm.medicalman.examsdk.entity.QuestionMeta;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.examsdk.factory.ReflectiveFactory;
import com.mm.medicalman.examsdk.pager.ExamSettings;
import com.mm.medicalman.examsdk.pager.QuestionChangeListener;
import com.mm.medicalman.examsdk.pager.QuestionPager;
import com.mm.medicalman.examsdk.pager.TimerListener;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.examsuccess.ExamSuccessActivity;
import com.mm.medicalman.ui.adapter.TestNumberAdapter;
import com.mm.medicalman.ui.dialog.ExamDialog;
import com.mm.medicalman.ui.dialog.TestCommitDialog;
import com.mm.medicalman.ui.dialog.TestSaveDialog;

import java.util.ArrayList;
import java.util.List;

public class OnLineTestActivity extends BaseActivity<OnLineTestPresenter> implements OnLineTestContract.View2 {
    private static final String TAG = OnLineTestActivity.class.getCanonicalName();
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvLast)
    TextView tvLast;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.flExamView)
    FrameLayout flExamView;

    /**
     * 退出考试倒计时提交
     */
    private Handler handler = new Handler();
    /**
     * Posted by postExamBackstage and removed in onResume and onDestroy. When it runs, it submits
     * the current answers with mode 2 and the auto-save flag true.
     */
    private Runnable autoSubmitTask = () -> autoSubmit();

    private void autoSubmit() {
        mPresenter.setExamId(2);
        mPresenter.saveAnswersAndAutoSave(examId, examToken, examController.collectAnswers(),true);
    }

    private List<QuestionMeta> questionList;
    private QuestionPager examController;//启动考试
    private TestNumberAdapter questionAdapter;
    /**
     * Stays false until the first onResume finishes, so the resume prompt appears only when the
     * user returns to a screen already shown, never on first start.
     */
    private boolean resumed = false;

    private String examId;//考试ID
    private String examToken;
    private String examTitle;//考试名称
    private String examDuration;//考试时间
    private String notice;//考试须知

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 comes from checkWritePermission. When granted, the local save that saveExam could
        // not do is carried out here; a denial only shows a toast.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.saveAnswersLocally(examId, examToken, examController.collectAnswers());//保存用户本地答案
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                toast(getString(R.string.app_exam_string_onlineactivity_toast_write_denied));
            }
        }
        // Code 4 comes from checkRecordPermission; a denial only warns, and the exam still goes
        // on.
        if (requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                toast(getString(R.string.app_exam_string_onlineactivity_toast_record_audio));
            }
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The permission request is asynchronous and its boolean result is ignored, so setup
        // continues while the prompt is open.
        checkRecordPermission();
        examToken = getIntent().getStringExtra("");
        examId = getIntent().getStringExtra("examId");
        examTitle = getIntent().getStringExtra("title");
        // initExam parses this as a whole number of minutes with Long.parseLong, so a missing or
        // non-numeric extra makes it throw.
        examDuration = getIntent().getStringExtra("time");
        notice = getIntent().getStringExtra("notice");
        // An absent or empty notice falls back to the app's default notice text.
        if (TextUtils.isEmpty(notice)) {
            notice = getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_notice_msg);
        }
        mPresenter.setSavePath(getIntent().getStringExtra("ZIPPassWord"));
        initTitleBar();
        // initExam creates questionList and the pager, and setupQuestionGrid creates
        // questionAdapter; both must exist before the presenter calls setData.
        initExam();
        setupQuestionGrid();
        // Confirming the commit dialog goes through onAutoSave, which submits the collected
        // answers with mode 1.
        commitDialog = new TestCommitDialog(this, () -> onAutoSave());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording pauses whenever the screen loses the foreground; onResume resumes it on every
        // return.
        examController.pauseRecording();
    }


    private void initTitleBar() {
        mTitleBar.setTitleText(examTitle);
        mTitleBar.setLeftImageClick(view -> onBackClick(view));
        mTitleBar.setRightImageRes(R.mipmap.app_exam_ic_notice);
        mTitleBar.setRightTextClick(view -> onNoticeClick(view));
    }


    private void onBackClick(View view) {
        showFinishDialog();
    }

    private void onNoticeClick(View view) {
        // The notice is HTML and is rendered through Html.fromHtml; the dialog's only action
        // dismisses it.
        mDialogUtil.showSpannedDialog("", "", getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_notice), Html.fromHtml(notice), (dialog, which) -> dismissNotice(dialog, which), null);
    }

    private static void dismissNotice(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Builds and shows an ExamDialog whose listener runs only when the confirm button is pressed.
     */
    private void showConfirmDialog(String btn1Txt, String btn2Txt, String title, String content, ExamDialog.OnConfirmListener listener) {
        ExamDialog dialog = new ExamDialog(this);
        dialog.setConfirmText(btn1Txt);
        dialog.setCancelText(btn2Txt);
        dialog.setMessageText(content);
        dialog.setTitleText(title);
        dialog.setConfirmListener(listener);
        dialog.show();
    }


    private void setupQuestionGrid() {
        // Seven question numbers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        questionAdapter = new TestNumberAdapter(mRecyclerView, R.layout.item_testing);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnRVItemClickListener((parent, view, position) -> onQuestionItemClick(parent, view, position));
    }

    /**
     * Moves the pager to the tapped question, then the grid selection, then the "n/total" text, so
     * all three show the same index.
     */
    private void onQuestionItemClick(ViewGroup parent, View view, int position) {
        examController.jumpToQuestion(position);
        scrollToQuestion(position);
        refreshPageIndicator();
    }

    private void initExam() {
        questionList = new ArrayList<>();
        ExamSettings settings = new ExamSettings();
        settings.setStreamUrl(getIntent().getStringExtra("url"));
        // The duration is minutes times 60, so "90" becomes 5400 seconds. questionList is still
        // empty here and is filled and reloaded in setData. When the pager ends, saveAnswers
        // submits with mode 1. Each reported answer change marks that grid entry as done.
        examController = ReflectiveFactory.getInstance().create(QuestionPager.class)
                .setContext(this)
                .setExamName(examId)
                .setQuestions(questionList)
                .setDuration(Long.parseLong(examDuration) * 60)
                .setExamCode(examTitle)
                .setSettings(settings)
                .setTimerListener((TimerListener) (time, seconds) -> updateTime(time, seconds))
                .setEndExamListener(list -> saveAnswers(list))
                .setChangeListener((QuestionChangeListener) (position, entity) -> onAnswerChanged(position, entity))
                .setContainer(flExamView);
    }

    private void updateTime(String time, long seconds) {
        tvTime.setText(time);
    }

    private void onAnswerChanged(int position, UserAnswerEntity entity) {
        // Marks the grid entry at position as answered each time the pager reports a change for
        // it.
        questionAdapter.setItemDone(position, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the presenter react to the screen going to the background; it can answer through
        // examBackstage and postExamBackstage.
        mPresenter.onBackstage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the finish prompt instead of closing the screen. The method returns true for
        // every key, so all key-down events stop here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishDialog();
            return true;
        }
        return true;
    }

    /**
     * Leaving takes two confirmations: confirming this prompt opens showLeaveDialog, and
     * confirming that one submits through submitOnLeave.
     */
    private void showFinishDialog() {
        showConfirmDialog(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_not_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_tips),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_over_exam),
                () -> {
                    showLeaveDialog();
                });
    }

    /**
     * 结束考试
     */
    private void showLeaveDialog() {
        showConfirmDialog(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_not_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_tips),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_out_exam), () -> submitOnLeave());
    }

    private void submitOnLeave() {
        mPresenter.setExamId(1);
        mPresenter.commitAnswers(examId, examToken, examController.collectAnswers());
    }

    @Override
    public void setPresenter() {
        mPresenter = new OnLineTestPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
        // The dialog is closed by onLoadingStatus or onError, whichever the presenter calls.
        showLoadingDialog(getString(R.string.app_exam_load_data));
        mPresenter.loadQuestions(examId, examToken);
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int type) {
        hideLoadingDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tvPage, R.id.tvCommit, R.id.tvLast, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPage:
                // Each tap on the page text shows or hides rlBottom.
                rlBottom.setVisibility(rlBottom.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tvCommit:
                commitDialog.show();
                break;
            case R.id.tvLast:
                previousQuestion();
                // Swaps the two backgrounds so the button pressed last shows a different style
                // from the other.
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                tvLast.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous1));
                break;
            case R.id.tvNext:
                nextQuestion();
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous1));
                tvLast.setBackground(getResources().getDrawable(R.drawable.bg_testing_previous));
                break;
        }
    }

    private TestCommitDialog commitDialog;

    private void nextQuestion() {
        examController.nextQuestion();
        refreshPageIndicator();
        scrollToQuestion(examController.getCurrentIndex());
    }

    private void previousQuestion() {
        examController.previousQuestion();
        refreshPageIndicator();
        scrollToQuestion(examController.getCurrentIndex());
    }

    private void saveAnswers(List<UserAnswerEntity> answers) {
        mPresenter.setExamId(1);
        mPresenter.commitAnswers(examId, examToken, answers);
    }

    private void refreshPageIndicator() {
        // The pager index is zero-based, so index 4 of 20 questions shows "5/20".
        String value = (examController.getCurrentIndex() + 1) + "/" + examController.getQuestionCount();
        tvPage.setText(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the pager and drops any pending auto-submit, so it cannot fire after the screen
        // is destroyed.
        if (examController != null) {
            examController.close();
            examController = null;
        }
        if (handler != null) {
            handler.removeCallbacks(autoSubmitTask);
        }
    }

    private void scrollToQuestion(int index) {
        // Before setData fills the grid it has no items, so there is nothing to select.
        if (questionAdapter.getData() == null || questionAdapter.getData().size() == 0) {
            return;
        }
        questionAdapter.selectItem(index);
    }

    @Override
    public void setData(List<ExamQEntity> examQEntities) {
        showLoadingDialog(getResources().getString(R.string.app_exam_string_create_exam));
        // score is a running number across all sections, stored through setScore: sections with 3
        // and 2 topics give 1 to 5. Each question also carries its section's name from getSname.
        int score = 1;
        for (int i = 0; i < examQEntities.size(); i++) {
            List<ExamQEntity.TopicBean> topicBeans = examQEntities.get(i).getTopic();
            for (int j = 0; j < topicBeans.size(); j++) {
                questionList.add(convertTopic(score, topicBeans.get(j), examQEntities.get(i).getSname()));
                score++;
            }
        }
        // The grid is built from the same list the pager reloads, so grid position i matches pager
        // index i. The page text is set only after start.
        buildQuestionItems(questionList);
        examController.reloadQuestions(questionList);
        examController.start();
        refreshPageIndicator();
        hideLoadingDialog();
    }

    private void buildQuestionItems(List<QuestionMeta> result) {
        List<TestEntity> items = new ArrayList<>(result.size());
        for (int i = 0; i < result.size(); i++) {
            TestEntity item = new TestEntity();
            // Only the first question starts selected, and the adapter is told which item that is.
            if (i == 0) {
                item.setSelect(true);
                questionAdapter.setSelected(item);
            }
            item.setNumber(i + 1);
            item.settId(result.get(i).getId() + "");
            items.add(item);
        }
        questionAdapter.setData(items);
    }

    private QuestionMeta convertTopic(int num, ExamQEntity.TopicBean examQEntity, String sName) {
        QuestionMeta meta = new QuestionMeta();
        meta.setScore(num);
        meta.setAnswer(examQEntity.getImg());
        meta.setId(examQEntity.getSid());
        int type = examQEntity.getType();
        // The raw type is converted by the presenter, and the resulting type object receives the
        // section name. Only raw types 1 and 2 get options.
        meta.setType(mPresenter.toQuestionType(examQEntity.getType()));
        meta.getType().setQuestionsTypeName(sName);
        meta.setTitle(examQEntity.getTitle());
        if (type == 1 || type == 2) {
            parseOptions(meta, examQEntity);
        }
        return meta;
    }

    /**
     * 填充列表选项
     */
    private void parseOptions(QuestionMeta meta, ExamQEntity.TopicBean item) {
        // Options a to e are added in order, and empty or null ones are skipped. If a, b and d are
        // filled and c is empty, the list holds three options: a, b, d.
        List<OptEntity> options = new ArrayList<>(5);
        if (!TextUtils.isEmpty(item.getOptiona())) {
            options.add(new OptEntity(item.getOptiona()));
        }
        if (!TextUtils.isEmpty(item.getOptionb())) {
            options.add(new OptEntity(item.getOptionb()));
        }
        if (!TextUtils.isEmpty(item.getOptionc())) {
            options.add(new OptEntity(item.getOptionc()));
        }
        if (!TextUtils.isEmpty(item.getOptiond())) {
            options.add(new OptEntity(item.getOptiond()));
        }
        if (!TextUtils.isEmpty(item.getOptione())) {
            options.add(new OptEntity(item.getOptione()));
        }
        meta.setOptions(options);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_on_line_test;
    }


    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showLong(this, msg);
    }

    @Override
    public void examNotUser() {
        toast(getResources().getString(R.string.app_exam_not_user));
    }

    @Override
    public void examNotAnswer() {
        toast(getResources().getString(R.string.app_exam_not_answer));
    }

    @Override
    public void commitSuccessFully(boolean aBoolean) {
        // Opens the success screen with the type flag and finishes, so Back cannot return to the
        // exam.
        Intent intent = new Intent(this, ExamSuccessActivity.class);
        intent.putExtra("type", aBoolean);
        startActivity(intent);
        finish();
    }

    @Override
    public void commitSuccessFully(boolean aBoolean, String path) {
        // Same as above, but also passes a path to the success screen.
        Intent intent = new Intent(this, ExamSuccessActivity.class);
        intent.putExtra("type", aBoolean);
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }

    @Override
    public void commitSuccessFailed() {
        // Confirm resubmits all collected answers with mode 1; cancel only closes the dialog.
        mDialogUtil.showButtonDialog(getString(R.string.app_exam_string_onlineactivity_dialog_commit), "",
                getResources().getString(R.string.app_name), getResources().getString(R.string.app_exam_err_commit),
                (dialog, which) -> retryCommit(dialog, which),
                (dialog, which) -> dismissOnCancel(dialog, which));
    }

    private void retryCommit(DialogInterface dialog, int which) {
        mPresenter.setExamId(1);
        mPresenter.commitAnswers(examId, examToken, examController.collectAnswers());
        dialog.dismiss();
    }

    private static void dismissOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void saveAnswer() {
        // The first action saves locally through saveExam. The other shows the commit-failed
        // dialog and resets the presenter's retry count to 0.
        new TestSaveDialog(this, () -> saveExam(), () -> onSaveFailed()).show();
    }

    private void saveExam() {
        // Without storage permission, saveExam only requests it and returns; the save then happens
        // in onRequestPermissionsResult for code 3.
        if (checkWritePermission()) {
            showLoadingDialog(getString(R.string.app_exam_saveing));
            mPresenter.setExamId(3);
            mPresenter.saveAnswersLocally(examId, examToken, examController.collectAnswers());
            hideLoadingDialog();
        }
    }

    private void onSaveFailed() {
        commitSuccessFailed();
        mPresenter.setRetryCount(0);
    }

    @Override
    public void examBackstage() {
        // The background warning is shown only while the answers are not yet committed.
        if (!mPresenter.isCommitted())
            toast(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_out_warning));
    }

    @Override
    public void postExamBackstage(long downTime) {
        // Handler.postDelayed takes milliseconds, so downTime is the delay in ms before autoSubmit
        // runs.
        handler.postDelayed(autoSubmitTask, downTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returns after the first start, the resume prompt is shown. The pending auto-submit is
        // removed if the presenter reports that the background trigger happened.
        if (resumed) {
            showResumeDialog();
            if (mPresenter.isBackstageTriggered()) {
                handler.removeCallbacks(autoSubmitTask);
            }
        }
        resumed = true;
        examController.resumeRecording();
    }

    /**
     * Also takes two confirmations: the second one ends the exam through continueExam, which
     * submits with mode 4.
     */
    private void showResumeDialog() {
        showConfirmDialog(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_back_exam), getResources().getString(R.string.app_exam_string_onlineactivity_dialog_not_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_tips),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_msg_exam),
                () -> {
                    showResumeLeaveDialog();
                });
    }

    /**
     * 结束考试
     */
    private void showResumeLeaveDialog() {
        showConfirmDialog(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_not_back),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_tips),
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_resume_out_exam),
                () -> continueExam());
    }

    private void continueExam() {
        mPresenter.setExamId(4);
        mPresenter.commitAnswers(examId, examToken, examController.collectAnswers());
    }

    private boolean checkWritePermission() {
        // Returns true only when storage permission is already granted; otherwise it requests it
        // with code 3 and returns false.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            return false;
        }
        return true;
    }

    private boolean checkRecordPermission() {
        // Requests microphone permission with code 4 when it is missing; the answer is handled in
        // onRequestPermissionsResult.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 4);
            return false;
        }
        return true;
    }

    /**
     * Used by the commit dialog; it submits the pager's current answers through saveAnswers.
     */
    private void onAutoSave() {
        saveAnswers(examController.collectAnswers());
    }

}

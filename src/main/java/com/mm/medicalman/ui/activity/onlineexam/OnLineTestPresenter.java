/*
 * Runs an online exam screen: it loads questions from the repository, turns the user's answers
 * into JSON strings for submission or local saving, and tracks commit retries and backgrounding.
 * Each network call builds an RxJava Subscriber and stores it in a field, so getSubscriptions can
 * hand all three to the base presenter. Results come back only through the view callbacks. Commit,
 * auto-save and both local saves all convert answers the same way, through toAnswerEntity and then
 * Gson. examId and savePath come only from their setters and are sent with every request or save.
 */
package com.mm.medicalman.ui.activity.onlineexam;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.AnswerEntity;
import com.mm.medicalman.entity.ExamQEntity;
import com.mm.medicalman.examsdk.QuestionType;
import com.mm.medicalman.examsdk.entity.UserAnswerEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * <pre type="java">
 *      显示考试内容及处理交卷相关逻辑
 *          {@link #loadQuestions(String, String)}
 *          {@link #saveAnswersAndAutoSave(String, String, List, boolean)}
 *          {@link #commitAnswers(String, String, List)}
 *          {@link #onBackstage()}
 *          {@link #saveAnswersLocally(String, String, List)}
 *          {@link #autoSave(String, String, List, boolean)}
 *
 * </pre>
 */
public class OnLineTestPresenter extends BasePresenter<OnLineTestContract.View2,
        MedicalRepository> {
    /**
     * Log tag used when printing the serialized answers before a commit.
     */
    private final static String TAG = OnLineTestPresenter.class.getName();

    /**
     * Each field is replaced on every call, so getSubscriptions sees only the latest subscriber of
     * each kind.
     */
    private Subscriber<BaseEntity<List<ExamQEntity>>> loadSubscriber;
    private Subscriber<BaseEntity> commitSubscriber;
    private Subscriber<BaseEntity> autoSaveSubscriber;


    /**
     * Counts failed commits and is read by onCommitFailed; setRetryCount lets the screen reset it.
     */
    private int retryCount = 0;//重试次数
    private int maxRetries = 3;//最大的重复次数
    private int examId;

    /**
     * Stays false until the first onBackstage call, which is what lets later calls add the delayed
     * notice.
     */
    private boolean backstageTriggered = false;
    /**
     * Set only after the server returns code 200 for a commit or after a local file save succeeds.
     */
    private boolean committed = false;// 已经完成
    private String savePath;

    OnLineTestPresenter() {}


    @Override
    protected Subscriber[] getSubscriptions() {
        // Entries are null for any operation not yet started.
        return new Subscriber[]{autoSaveSubscriber, loadSubscriber, commitSubscriber};
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }


    /**
     * 加载考题
     * @param userId 用户id
     * @param token 访问令牌
     */
    public void loadQuestions( String userId, String token){
        // Errors go straight to view.onError; onNext always clears the loading status first.
        loadSubscriber = new Subscriber<BaseEntity<List<ExamQEntity>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onNext(BaseEntity<List<ExamQEntity>> entity) {
                view.onLoadingStatus(0);
                // A null entity or a code other than 200 shows nothing beyond the cleared loading
                // status.
                if(entity != null){
                    if(entity.code == 200){
                        final List<ExamQEntity> exams = entity.data;
                        if(exams == null || exams.size() <= 0){
                            view.toast("考题数据为空");
                            return;
                        }
                        view.setData(exams);
                    }
                }
            }
        };
        // The base presenter's time and token go with the user's own id and token on every
        // request.
        model.getExamQuestionsList(getTime(), getToken(), userId, token)
                .subscribe(loadSubscriber);
    }

    /**
     * 题目类型转枚举类型
     * @param type int 类型
     * @return 枚举
     */
    public QuestionType toQuestionType(int type){
        // Maps the server's type codes 1 to 15 to enum values; any other code returns null, which
        // callers must handle.
        switch (type){
            case 1: return QuestionType.EXAM_SINGLE_CHOICE_QUESTIONS;
            case 2: return QuestionType.EXAM_MULTIPLE_CHOICE_QUESTIONS;
            case 3: return QuestionType.EXAM_COMPLETION_QUESTIONS;
            case 4: return QuestionType.EXAM_NOUN_INTERPRETATION_QUESTIONS;
            case 5: return QuestionType.EXAM_DISCUSSION_QUESTIONS;

            case 6: return QuestionType.EXAM_JUDGEMENT_QUESTION;
            case 7: return QuestionType.EXAM_SHORT_ANSWER_QUESTIONS;
            case 8: return QuestionType.EXAM_QUESTION_AND_ANSWER_QUESTIONS;
            case 9: return QuestionType.EXAM_REVISION_QUESTION;
            case 10: return QuestionType.EXAM_WRITING_QUESTIONS;

            case 11: return QuestionType.EXAM_CASE_DISEASES_QUESTIONS;
            case 12: return QuestionType.EXAM_CONCEPT_QUESTIONS;
            case 13: return QuestionType.EXAM_CALCULATION_QUESTIONS;
            case 14: return QuestionType.EXAM_PICTURE_ANALYSIS_QUESTIONS;
            case 15: return QuestionType.EXAM_CASE_ANALYSIS_QUESTIONS;

            default: return null;
        }
    }


    /**
     * 交卷、提交考试
     * @param userId 用户id
     * @param token 访问令牌
     * @param answers 答案
     */
    public void commitAnswers(String userId, String token,
                              final List<UserAnswerEntity> answers) {
        // Both guards return before any subscriber is built, so nothing is sent and retryCount is
        // untouched.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)){
            view.examNotUser();
            return;
        }
        if(answers == null || answers.size() == 0){
            view.examNotAnswer();
            return;
        }
        // One JSON string per answer, in the same order as answers.
        List<String> strAnswers = new ArrayList<>();
        for(int i=0; i<answers.size(); i++){
            AnswerEntity entity = toAnswerEntity(answers.get(i));
            String str = new Gson().toJson(entity);
            strAnswers.add(str);
        }
        Logger.log(TAG, "commit=" + strAnswers.toString());
        commitSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // A transport error both reports the error and counts as a failed attempt.
                view.onError(e);
                onCommitFailed(retryCount);
            }

            @Override
            public void onNext(BaseEntity entity) {
                view.onLoadingStatus(0);
                if(entity != null){
                    // Only code 200 marks the exam committed; any other code or a null body counts
                    // as a failure.
                    if(entity.code == 200){
                        committed = true;
                        view.commitSuccessFully(false);
                    }else{
                        onCommitFailed(retryCount);
                    }
                }else{
                    onCommitFailed(retryCount);
                }
            }
        };
        // examId is sent as text, so an id never set goes out as "0".
        model.submitAnswers(getTime(), getToken(),userId, token, strAnswers, examId+"")
                .subscribe(commitSubscriber);
    }

    /**
     * 用户每一道题的答案转换为请求的答案类型
     * @param answer 作答实体
     */
    private AnswerEntity toAnswerEntity(UserAnswerEntity answer){
        // A null answer or a null type still yields an empty entity, so the JSON list keeps one
        // entry per answer.
        if(answer == null){
            return new AnswerEntity();
        }
        QuestionType type = answer.getQuestionType();
        if(type == null){
            return new AnswerEntity();
        }
        // Single, multiple, completion and judgement answers each take the option text from their
        // own getter; every other type sends the free-text input.
        switch (type){
            case EXAM_SINGLE_CHOICE_QUESTIONS:
                //单选题
                return new AnswerEntity()
                        .setMqid(answer.getQId())
                        .setType(type.getId())
                        .setOpt(answer.getOtpString());
            case EXAM_MULTIPLE_CHOICE_QUESTIONS:
                //多选题
                return new AnswerEntity()
                        .setMqid(answer.getQId())
                        .setType(type.getId())
                        .setOpt(answer.getOtpEntitiesString());
            case EXAM_COMPLETION_QUESTIONS:
                //填空题
                return new AnswerEntity()
                        .setMqid(answer.getQId())
                        .setType(type.getId())
                        .setOpt(answer.getFillVOptListString());
            case EXAM_JUDGEMENT_QUESTION:
                //判断题
                return new AnswerEntity()
                        .setMqid(answer.getQId())
                        .setType(type.getId())
                        .setOpt(answer.isTrueString());
            default:
                return new AnswerEntity()
                        .setMqid(answer.getQId())
                        .setType(type.getId())
                        .setOpt(answer.getInputAnswer());
        }
    }

    /**
     * 保存答案到本地
     * @param userId 用户id
     * @param token 访问令牌
     * @param answers 作答
     */
    public void saveAnswersLocally(String userId, String token,
                                   List<UserAnswerEntity> answers) {
        // No null or empty checks happen here, so callers must pass a non-null list.
        List<String> strAnswers = new ArrayList<>();
        for(int i=0; i<answers.size(); i++){
            AnswerEntity entity = toAnswerEntity(answers.get(i));
            String str = new Gson().toJson(entity);
            strAnswers.add(str);
        }

        // If saveAnswers returns false, the view is not told anything and committed stays false.
        final boolean saveFile = model.saveAnswers(examId+"", userId, token,
                strAnswers, savePath);
        if(saveFile){
            // The message names the external storage root plus a fixed folder, whatever savePath
            // holds.
            String message = "保存成功！文件路径为："
                    + Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "A_cimtn" + File.separator;
            view.toast(message);
            committed = true;
            view.commitSuccessFully(true, message);
        }
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 进入后台时提示；非第一次进入时延迟10秒再通知
     */
    public void onBackstage() {
        // The view is told on every call; from the second call on, a second notice is also posted
        // 10 seconds later.
        view.examBackstage();
        if(backstageTriggered){
            // 1000 ms × 10 gives the 10000 ms delay.
            int delay = 1000 * 10;
            view.postExamBackstage(delay);
        }
        backstageTriggered = true;
    }

    /**
     * 自动保存答案
     * @param userId 用户id
     * @param token 访问令牌
     * @param answers 作答
     * @param first 未使用
     */
    public void autoSave(String userId, String token,
                         List<UserAnswerEntity> answers, boolean first) {
        // The same guards as commitAnswers, so a missing id, token or answer list reaches the view
        // from this path too.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)){
            view.examNotUser();
            return;
        }
        if(answers == null || answers.size() == 0){
            view.examNotAnswer();
            return;
        }
        List<String> strAnswers = new ArrayList<>();
        for(int i=0; i<answers.size(); i++){
            AnswerEntity entity = toAnswerEntity(answers.get(i));
            String str = new Gson().toJson(entity);
            strAnswers.add(str);
        }
        // Results and errors are ignored, so an auto-save never changes committed or retryCount.
        autoSaveSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntity entity) {
            }
        };
        model.submitAnswers(getTime(), getToken(),userId, token, strAnswers, examId+"").subscribe(autoSaveSubscriber);
    }

    /**
     * 保存答案到本地，并自动保存答案
     * @param userId 用户id
     * @param token 访问令牌
     * @param answers 作答
     * @param auto 未使用
     */
    public void saveAnswersAndAutoSave(String userId, String token, List<UserAnswerEntity> answers, boolean auto) {
        // The local save runs first; autoSave then runs whether or not the file was written.
        List<String> strAnswers = new ArrayList<>();
        for(int i=0; i<answers.size(); i++){
            AnswerEntity entity = toAnswerEntity(answers.get(i));
            String str = new Gson().toJson(entity);
            strAnswers.add(str);
        }

        final boolean saveFile = model.saveAnswers(examId+"",userId, token,
                strAnswers, savePath);
        if(saveFile){
            String message = "保存成功！文件路径为："
                    + Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "A_cimtn" + File.separator;
            view.toast(message);
            committed = true;
            view.commitSuccessFully(true, message);
        }

        autoSave(userId, token, answers, true);
    }

    /**
     * 是否已经提交
     */
    public boolean isCommitted(){
        return committed;
    }

    /**
     * 提交失败
     */
    private void onCommitFailed(int retryCount) {
        // The retryCount argument is the field's value. Failures seen with 0, 1 and 2 show the
        // failure callback and raise the field to 3. The fourth failure, seen with 3, asks the
        // view to save the answers. The field then stays at 3, so every later failure also takes
        // that path until setRetryCount resets it.
        if(retryCount < maxRetries){
            //提交失败
            view.commitSuccessFailed();
            this.retryCount++;
            return;
        }
        // 如果重复次数小于3次，正常提示失败；否则保存答案
        view.saveAnswer();
    }

    /**
     * Passing 0 restores the full set of failure notices before the save fallback.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isBackstageTriggered() {
        return backstageTriggered;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }
}

/*
 * Combines the network API and the locally kept user session behind one object that implements
 * both interfaces, so callers hold a single reference for remote calls and for login state. Each
 * network method forwards its arguments unchanged to the wrapped ApiService and returns that
 * Observable, with its subscription moved to the io scheduler and its results delivered on the
 * Android main thread. Each session method forwards to the wrapped UserSession and returns that
 * session's value as is. One shared instance is created lazily by getInstance, and the two
 * collaborators passed on that first call serve every later caller.
 */
package com.mm.medicalman.api;

import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BaseRepository;
import com.mm.medicalman.entity.AboutEntity;
import com.mm.medicalman.entity.ApplyInfoEntity;
import com.mm.medicalman.entity.BannerEntity;
import com.mm.medicalman.entity.CourseEntity;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.entity.EndEntity;
import com.mm.medicalman.entity.EnrollEntity;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.EnrollOrderDetailEntity;
import com.mm.medicalman.entity.ExamDetailEntity;
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.entity.ExamPayInfoEntity;
import com.mm.medicalman.entity.ExamQEntity;
import com.mm.medicalman.entity.ExamQuestionsEntity;
import com.mm.medicalman.entity.ExamUserEntity;
import com.mm.medicalman.entity.ExaminationDetailEntity;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.entity.ExamsEntity;
import com.mm.medicalman.entity.FamousTeacherEntity;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.LiveEntity;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.MessageEntity;
import com.mm.medicalman.entity.MistakeEntity;
import com.mm.medicalman.entity.MyCourseEntity;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.entity.OrderInfoEntity;
import com.mm.medicalman.entity.OrdersEntity;
import com.mm.medicalman.entity.RecordEntity;
import com.mm.medicalman.entity.RegisterEntity;
import com.mm.medicalman.entity.TeacherDetailEntity;
import com.mm.medicalman.entity.UnpaidEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.UserInfoEntity;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.entity.VersionEntity;
import com.mm.medicalman.entity.WXPayInfoEntity;
import com.mm.medicalman.entity.WxLoginEntity;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own apart from the two delegates, so all data, whether remote or stored,
 * lives behind them. Two method names, getUserInfo and setPassword, exist in both interfaces with
 * different parameter lists. The overload a caller picks decides whether the call goes over the
 * network or only to the session.
 */
public class MedicalRepository extends BaseRepository implements ApiService, UserSession {
    /**
     * Marked volatile so that a thread which reads a non-null value in the unlocked first check of
     * getInstance also sees the fields the constructor assigned. Without it, double-checked
     * locking could hand out a partly built object to another thread.
     */
    private static volatile MedicalRepository instance;

    /**
     * Target of every network method. It is final and set once, so it cannot be swapped after the
     * instance exists; a null passed on the creating getInstance call stays null and makes each
     * network method throw a NullPointerException when invoked.
     */
    private final ApiService service;
    /**
     * Target of every session method, with the same lifetime as service: fixed by the creating
     * getInstance call and never replaced.
     */
    private final UserSession session;

    /**
     * Private, so getInstance is the only way to build one; it only stores the two references and
     * makes no calls on them.
     */
    private MedicalRepository(ApiService api, UserSession userSession) {
        service = api;
        session = userSession;
    }

    /**
     * Returns the single shared repository and creates it on the first call. The unlocked null
     * check skips the lock once the instance exists, and the second check inside the lock stops
     * two threads that both saw null from each building one. Arguments matter only on the creating
     * call: after getInstance(apiA, sessionA), a later getInstance(apiB, sessionB) returns the
     * repository still wired to apiA and sessionA.
     */
    public static MedicalRepository getInstance(ApiService api, UserSession userSession) {
        if (instance == null) {
            // Locks on the class object, which every caller of this static method shares, so only
            // one thread at a time can run the inner check and construction.
            synchronized (MedicalRepository.class) {
                if (instance == null) {
                    instance = new MedicalRepository(api, userSession);
                }
            }
        }
        return instance;
    }

    /**
     * Every network wrapper calls subscribeOn(Schedulers.io()) and then observeOn(AndroidSchedulers.mainThread()) on the Observable returned
     * by the service, in that order. New wrappers must apply the same pair in the same order so
     * that all callers get results set up identically.
     */
    @Override
    public Observable<BaseEntity<LoginEntity>> login(String time, String token, String phone, String password, String codeId) {
        // The service call runs right here on the caller's thread and only builds the Observable;
        // the schedulers affect work done after subscription, so an exception thrown by
        // service.login itself reaches the caller directly rather than through onError.
        return service.login(time, token, phone, password, codeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments are passed through in the order they arrive; the repository neither checks nor
     * fills any of them, so an empty or null phone or type reaches the service unchanged.
     */
    @Override
    public Observable<BaseEntity<VerificationEntity>> getVerificationCode(String time, String token, String phone, String type) {
        return service.getVerificationCode(time, token, phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A fresh chain is built on every call, so subscribing to two results of register, or twice to
     * one result, subscribes to the service's Observable twice.
     */
    @Override
    public Observable<BaseEntity<RegisterEntity>> register(String time, String token, String phone, String password, String phoneCode, String name) {
        return service.register(time, token, phone, password, phoneCode, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLogin(String time, String token, String accountType, String openId) {
        return service.wxLogin(time, token, accountType, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Results arrive on the main thread, so a subscriber may update views directly, but any list
     * processing it does inside onNext also runs on the main thread.
     */
    @Override
    public Observable<BaseEntity<List<BannerEntity>>> getBanners(String time, String token) {
        return service.getBanners(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getHomeCourses, getRecommendedCourses and getHomeCourseByCategory all yield lists of
     * HomeCourseEntity, so a subscriber written for one of these results fits the other two.
     */
    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(String time, String token) {
        return service.getHomeCourses(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nine String arguments are forwarded by position; because all share one type, swapping two at
     * a call site still compiles and is sent to the service exactly as given.
     */
    @Override
    public Observable<BaseEntity<LoginEntity>> bindAccount(String time, String token, String accountType, String openId, String unionId, String sex, String wechatName, String avatar, String inviteCode) {
        return service.bindAccount(time, token, accountType, openId, unionId, sex, wechatName, avatar, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCategoryEntity>>> getHomeCategories(String time, String token) {
        return service.getHomeCategories(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getRecommendedCourses(String time, String token) {
        return service.getRecommendedCourses(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<CourseEntity>> getCourseDetail(String time, String token, String uid, String subject) {
        return service.getCourseDetail(time, token, uid, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(String time, String token, String uid, String subject) {
        return service.getCourseInfo(time, token, uid, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Declared with the raw BaseEntity type, so subscribers receive an entity without a typed
     * payload and must cast anything they read from its data.
     */
    @Override
    public Observable<BaseEntity> buyCourse(String time, String token, String id, String uid) {
        return service.buyCourse(time, token, id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Network overload of setPassword, taking ten strings; the one-argument setPassword further
     * down is the session setter, and the compiler tells the two apart only by their parameter
     * lists.
     */
    @Override
    public Observable<BaseEntity<LoginEntity>> setPassword(String time, String token, String name, String position, String staff, String department, String province, String age, String city, String company) {
        return service.setPassword(time, token, name, position, staff, department, province, age, city, company)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<FamousTeacherEntity>> getFamousTeacher(String time, String token) {
        return service.getFamousTeacher(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(String time, String token, String uid) {
        return service.getTeacherDetail(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<NewsEntity>>> getNews(String time, String token) {
        return service.getNews(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamsEntity>>> getExams(String time, String token) {
        return service.getExams(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamDetailEntity>> getExamDetail(String time, String token, String uid, String subject) {
        return service.getExamDetail(time, token, uid, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a prebuilt request body instead of the time and token strings, so whatever those
     * values are must already be inside the body the caller built; the repository adds nothing to
     * it.
     */
    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(RequestBody body) {
        return service.editApplyInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> submitApplyInfo(RequestBody body) {
        return service.submitApplyInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> submitProfileEdit(RequestBody body) {
        return service.submitProfileEdit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> resetPassword(String time, String token, String uid, String name, String title) {
        return service.resetPassword(time, token, uid, name, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Network overload of getUserInfo; the no-argument getUserInfo() below reads the stored user
     * from the session instead and involves no scheduler.
     */
    @Override
    public Observable<BaseEntity<UserInfoEntity>> getUserInfo(String time, String token, String uid) {
        return service.getUserInfo(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> updateProfile(String time, String token, String uid, String verifyName, String idNumber, String phone, String sex, String province, String job, String face) {
        return service.updateProfile(time, token, uid, verifyName, idNumber, phone, sex, province, job, face)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(String time, String token, String uid) {
        return service.getMyCourses(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<EnrollEntity>>> getEnrollList(String time, String token, String uid) {
        return service.getEnrollList(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollOrderDetail(String time, String token, String uid, String subject) {
        return service.getEnrollOrderDetail(time, token, uid, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EnrollInfoEntity>> getEnrollInfo(String time, String token, String uid) {
        return service.getEnrollInfo(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(String time, String token, String subject) {
        return service.getUnpaidOrders(time, token, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<AboutEntity>> getAbout(String time, String token, String uid) {
        return service.getAbout(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExaminationEntity>> getExamination(String time, String token, String uid) {
        return service.getExamination(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<RecordEntity>>> getRecords(String time, String token, String uid) {
        return service.getRecords(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExaminationDetailEntity>> getExaminationDetail(String time, String token, String jh, String uid) {
        return service.getExaminationDetail(time, token, jh, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getExamQuestions(String time, String token, String id, String subject, String uid) {
        return service.getExamQuestions(time, token, id, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A failed request is delivered to onError on the main thread, just as results are delivered
     * to onNext, so error handlers may also touch views.
     */
    @Override
    public Observable<BaseEntity> submitExamRecord(String time, String token, List<String> test, String subject, String uid, String scores, String ytime, String kid) {
        return service.submitExamRecord(time, token, test, subject, uid, scores, ytime, kid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Yields the same ExamQuestionsEntity type as getExamQuestions, so code that displays one
     * result can take the other.
     */
    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(String time, String token, String test, String uid) {
        return service.getWrongTopics(time, token, test, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MistakeEntity>>> getMistakes(String time, String token, String uid) {
        return service.getMistakes(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EndEntity>> endExam(String time, String token, String kid, String subject, String uid) {
        return service.endExam(time, token, kid, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> submitCorrections(String time, String token, List<String> test, String subject, String uid, String score) {
        return service.submitCorrections(time, token, test, subject, uid, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourseByCategory(String time, String token, String id) {
        return service.getHomeCourseByCategory(time, token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLoginBind(String time, String token, String openId, String unionId) {
        return service.wxLoginBind(time, token, openId, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> getInfoStr(String time, String token) {
        return service.getInfoStr(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payCourse and payCourseAlipay take the same fourteen parameters in the same order and differ
     * only in the payload: a WXPayInfoEntity here, a plain String there.
     */
    @Override
    public Observable<BaseEntity<WXPayInfoEntity>> payCourse(String time, String token, String uid, String subject, String test, String price, String payType, String name, String phone, String idNumber, String address, String province, String city, String remark) {
        return service.payCourse(time, token, uid, subject, test, price, payType, name, phone, idNumber, address, province, city, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payCourseAlipay(String time, String token, String uid, String subject, String test, String price, String payType, String name, String phone, String idNumber, String address, String province, String city, String remark) {
        return service.payCourseAlipay(time, token, uid, subject, test, price, payType, name, phone, idNumber, address, province, city, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getOrderDetail and getOrderInfo both yield OrderInfoEntity; this one takes a single na
     * string where getOrderInfo takes a test list.
     */
    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderDetail(String time, String token, String na, String subject, String uid) {
        return service.getOrderDetail(time, token, na, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * createOrder, payExam and payTopic yield OrdersEntity, while their Alipay-named counterparts
     * yield a String payload, so each pair needs a different subscriber.
     */
    @Override
    public Observable<BaseEntity<OrdersEntity>> createOrder(String time, String token, List<String> test, String subject, String uid) {
        return service.createOrder(time, token, test, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payOrdersAlipay(String time, String token, List<String> test, String subject, String uid) {
        return service.payOrdersAlipay(time, token, test, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderInfo(String time, String token, List<String> test, String subject, String uid) {
        return service.getOrderInfo(time, token, test, subject, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The test argument is a single String here, while submitExamRecord takes a List of strings
     * for the same name; each is forwarded in the form it arrives.
     */
    @Override
    public Observable<BaseEntity> reportWatchProgress(String time, String token, String test, String subject, String uid, String scores, String ytime) {
        return service.reportWatchProgress(time, token, test, subject, uid, scores, ytime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> unbindAccount(String time, String token, String phone) {
        return service.unbindAccount(time, token, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payExam(String time, String token, String uid, String subject) {
        return service.payExam(time, token, uid, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payExamAlipay(String time, String token, String phone, String code) {
        return service.payExamAlipay(time, token, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> queryExamOrder(String time, String token, String phone, String password, String codeId) {
        return service.queryExamOrder(time, token, phone, password, codeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payTopic(String time, String token, String uid, String subject, String type, String page) {
        return service.payTopic(time, token, uid, subject, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payTopicAlipay(String time, String token, String test, String subject, String uid, String type) {
        return service.payTopicAlipay(time, token, test, subject, uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> queryTopicOrder(String time, String token, String test, String subject, String uid, String type) {
        return service.queryTopicOrder(time, token, test, subject, uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamPayInfoEntity>> getExamPayInfo(String time, String token, String test) {
        return service.getExamPayInfo(time, token, test)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no uid argument, so this wrapper does not depend on any user id held by the session.
     */
    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String time, String token) {
        return service.getVersion(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The description is forwarded unchanged; no trimming or length limit is applied here.
     */
    @Override
    public Observable<BaseEntity> reportError(String time, String token, String description) {
        return service.reportError(time, token, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MessageEntity>>> getMessages(String time, String token, String uid) {
        return service.getMessages(time, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<LiveEntity>>> getLiveList(String time, String token) {
        return service.getLiveList(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamEntity>>> getExamList(String time, String token) {
        return service.getExamList(time, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamUserEntity>> getExamUser(String time, String token, String sf, String jz, String code, String y) {
        return service.getExamUser(time, token, sf, jz, code, y)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamQEntity>>> getExamQuestionsList(String time, String token, String uid, String na) {
        return service.getExamQuestionsList(time, token, uid, na)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uid comes before subject here, while submitExamRecord and submitCorrections take subject
     * before uid; each wrapper keeps its own service's order, so arguments must be placed per
     * method.
     */
    @Override
    public Observable<BaseEntity> submitAnswers(String time, String token, String uid, String subject, List<String> answers, String ytime) {
        return service.submitAnswers(time, token, uid, subject, answers, ytime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> submitFeedback(RequestBody body) {
        return service.submitFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like submitFeedback, it forwards the caller's body untouched and yields a raw BaseEntity.
     */
    @Override
    public Observable<BaseEntity> uploadTopic(RequestBody body) {
        return service.uploadTopic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Session methods run synchronously on the caller's thread with no scheduler, unlike the
     * network methods above, so any slow storage work the session does happens on that thread.
     */
    @Override
    public void setUserInfo(String token) {
        session.setUserInfo(token);
    }

    /**
     * Returns whatever the session holds at the moment of the call; the repository keeps no copy,
     * so two reads can differ if the session changed between them.
     */
    @Override
    public UserInfo getUserInfo() {
        return session.getUserInfo();
    }

    @Override
    public void setUid(String s) {
        session.setUid(s);
    }

    @Override
    public void setPhone(String s) {
        session.setPhone(s);
    }

    /**
     * Session overload: stores through the session only and sends nothing over the network; the
     * ten-argument setPassword above is the network call.
     */
    @Override
    public void setPassword(String s) {
        session.setPassword(s);
    }

    /**
     * Read from the session on each call, so it reflects the last value the session holds rather
     * than anything cached in the repository.
     */
    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    @Override
    public void setLoggedIn(boolean b) {
        session.setLoggedIn(b);
    }

    @Override
    public void setMessageEnabled(boolean b) {
        session.setMessageEnabled(b);
    }

    @Override
    public boolean isMessageEnabled() {
        return session.isMessageEnabled();
    }

    /**
     * Clearing goes to the session only. Nothing is sent over the network.
     */
    @Override
    public void clearUserData() {
        session.clearUserData();
    }

    @Override
    public void setUserList(List<UserInfo> list) {
        session.setUserList(list);
    }

    /**
     * The new-message flag and the message-enabled flag are forwarded to separate session methods;
     * setting one here does not touch the other.
     */
    @Override
    public void setHasNewMessage(boolean b) {
        session.setHasNewMessage(b);
    }

    @Override
    public boolean hasNewMessage() {
        return session.hasNewMessage();
    }

    /**
     * Arguments a through e are forwarded in order and the session's boolean is returned
     * unchanged; the repository gives the flag no meaning of its own.
     */
    @Override
    public boolean saveAnswers(String a,String b,String c, List<String> d ,String e) {
        return session.saveAnswers(a,b,c,d,e);
    }
}

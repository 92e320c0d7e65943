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
 * Single entry point that serves both ApiService and UserSession, so callers can hold one object
 * for network calls and stored user state. Network methods pass their arguments to the wrapped
 * service unchanged and in the same order. Session methods pass straight through to the wrapped
 * session, with no caching or checks here.
 */
public class MedicalRepository extends BaseRepository implements ApiService, UserSession {
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, a thread
     * skipping the lock could see a non-null reference before the constructor's field writes are
     * visible to it.
     */
    private static volatile MedicalRepository instance;

    private final ApiService service;
    private final UserSession session;

    /**
     * Private so getInstance is the only way to build one. Neither argument is null-checked; a
     * null is stored as-is and only fails on the first call that uses it.
     */
    private MedicalRepository(ApiService api, UserSession userSession) {
        service = api;
        session = userSession;
    }

    /**
     * The first successful call decides which service and session are wrapped for the life of the
     * process. Arguments passed on any later call are ignored without warning, even if they
     * differ, so the real implementations must be supplied on the first call.
     */
    public static MedicalRepository getInstance(ApiService api, UserSession userSession) {
        // Unlocked fast path: once the instance exists, callers return without taking the class
        // lock.
        if (instance == null) {
            synchronized (MedicalRepository.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock. Dropping this check
                // could build two instances, one of them replacing the other.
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
    public Observable<BaseEntity<LoginEntity>> login(String t, String i, String s, String no, String n) {
        return service.login(t, i, s, no, n)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VerificationEntity>> getVerificationCode(String t, String i, String s, String p) {
        return service.getVerificationCode(t, i, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<RegisterEntity>> register(String p, String v, String t, String i, String s, String ps) {
        return service.register(p, v, t, i, s, ps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLogin(String c, String t, String i, String s) {
        return service.wxLogin(c, t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> getBanners(String t, String i) {
        return service.getBanners(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(String t, String i) {
        return service.getHomeCourses(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> bindAccount(String o, String t, String i, String s, String no, String p, String v, String option, String y) {
        return service.bindAccount(o, t, i, s, no, p, v, option, y)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCategoryEntity>>> getHomeCategories(String t, String i) {
        return service.getHomeCategories(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getRecommendedCourses(String t, String i) {
        return service.getRecommendedCourses(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parameters are passed positionally, so this order (i before t) must match ApiService's
     * declaration even though it differs from most other methods here.
     */
    @Override
    public Observable<BaseEntity<CourseEntity>> getCourseDetail(String i, String t, String s, String p) {
        return service.getCourseDetail(i, t, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(String i, String p, String ss, String tt) {
        return service.getCourseInfo(i, p, ss, tt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw BaseEntity with no payload type, so callers have only the fields BaseEntity
     * itself declares.
     */
    @Override
    public Observable<BaseEntity> buyCourse(String s, String t, String tn, String p) {
        return service.buyCourse(s, t, tn, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> setPassword(String v, String t, String i, String s, String uu, String pp, String ee, String rr, String tt, String yy) {
        return service.setPassword(v, t, i, s, uu, pp, ee, rr, tt, yy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<FamousTeacherEntity>> getFamousTeacher(String t, String f) {
        return service.getFamousTeacher(t, f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(String tt, String ii, String ss) {
        return service.getTeacherDetail(tt, ii, ss)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<NewsEntity>>> getNews(String f, String i) {
        return service.getNews(f, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamsEntity>>> getExams(String f, String t) {
        return service.getExams(f, t)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamDetailEntity>> getExamDetail(String t, String i, String s, String p) {
        return service.getExamDetail(t, i, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The RequestBody is handed to the service as built by the caller; nothing here adds to it or
     * changes it.
     */
    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(RequestBody r) {
        return service.editApplyInfo(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> submitApplyInfo(RequestBody r) {
        return service.submitApplyInfo(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> submitProfileEdit(RequestBody r) {
        return service.submitProfileEdit(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> resetPassword(String g, String t, String i, String s, String p) {
        return service.resetPassword(g, t, i, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This three-argument overload goes to the network service. The no-argument getUserInfo
     * further down reads from the session instead, so choose the overload by where the data should
     * come from.
     */
    @Override
    public Observable<BaseEntity<UserInfoEntity>> getUserInfo(String t, String i, String s) {
        return service.getUserInfo(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> updateProfile(String t, String i, String s, String c, String src, String ts, String li, String pa, String sp, String us) {
        return service.updateProfile(t, i, s, c, src, ts, li, pa, sp, us)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(String t, String i, String s) {
        return service.getMyCourses(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<EnrollEntity>>> getEnrollList(String t, String i, String s) {
        return service.getEnrollList(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollOrderDetail(String t, String i, String s, String p) {
        return service.getEnrollOrderDetail(t, i, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EnrollInfoEntity>> getEnrollInfo(String t, String i, String s) {
        return service.getEnrollInfo(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(String t, String i, String s) {
        return service.getUnpaidOrders(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<AboutEntity>> getAbout(String t, String i, String s) {
        return service.getAbout(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExaminationEntity>> getExamination(String t, String i, String s) {
        return service.getExamination(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<RecordEntity>>> getRecords(String t, String i, String s) {
        return service.getRecords(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExaminationDetailEntity>> getExaminationDetail(String t, String i, String s, String p) {
        return service.getExaminationDetail(t, i, s, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getExamQuestions(String t, String i, String s, String c, String p) {
        return service.getExamQuestions(t, i, s, c, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list is passed by reference to the service; it is not copied here.
     */
    @Override
    public Observable<BaseEntity> submitExamRecord(String t, String i, List<String> l, String e, String s, String r, String p, String pr) {
        return service.submitExamRecord(t, i, l, e, s, r, p, pr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(String t, String i, String s, String e) {
        return service.getWrongTopics(t, i, s, e)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MistakeEntity>>> getMistakes(String t, String i, String s) {
        return service.getMistakes(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<EndEntity>> endExam(String t, String i, String s, String e, String c) {
        return service.endExam(t, i, s, e, c)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> submitCorrections(String t, String i, List<String> l, String e, String s, String e2) {
        return service.submitCorrections(t, i, l, e, s, e2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only category values are sent, with no other arguments, unlike the other home-screen calls.
     */
    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourseByCategory(String firstcategory, String secondcategory, String thirdcategory) {
        return service.getHomeCourseByCategory(firstcategory, secondcategory, thirdcategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLoginBind(String cc, String t, String i, String s) {
        return service.wxLoginBind(cc, t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> getInfoStr(String t, String i) {
        return service.getInfoStr(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<WXPayInfoEntity>> payCourse(String t, String i, String s, String a, String p, String n1, String n2, String n3, String n4, String n5, String n6, String n7, String n8, String n9) {
        return service.payCourse(t, i, s, a, p, n1, n2, n3, n4, n5, n6, n7, n8, n9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payCourseAlipay(String x1, String x2, String x3, String x4, String x5, String x6, String x7, String x8, String x9, String x10, String x11, String x12, String x13, String x14) {
        return service.payCourseAlipay(x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderDetail(String t, String i, String s, String a, String p) {
        return service.getOrderDetail(t, i, s, a, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> createOrder(String t, String i, List<String> l, String p, String a) {
        return service.createOrder(t, i, l, p, a)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payOrdersAlipay(String t, String code, List<String> l, String p, String i) {
        return service.payOrdersAlipay(t, code, l, p, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderInfo(String d, String a, List<String> b, String c, String g) {
        return service.getOrderInfo(d, a, b, c, g)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> reportWatchProgress(String j, String t, String v, String l, String d, String i, String s) {
        return service.reportWatchProgress(j, t, v, l, d, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> unbindAccount(String p, String v, String r) {
        return service.unbindAccount(p, v, r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payExam(String t, String i, String s, String o) {
        return service.payExam(t, i, s, o)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payExamAlipay(String p, String cc, String r, String t) {
        return service.payExamAlipay(p, cc, r, t)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> queryExamOrder(String p, String r, String vv, String nn, String cc) {
        return service.queryExamOrder(p, r, vv, nn, cc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payTopic(String t, String i, String s, String a, String c, String n) {
        return service.payTopic(t, i, s, a, c, n)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> payTopicAlipay(String t, String i, String s, String a, String v, String y) {
        return service.payTopicAlipay(t, i, s, a, v, y)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> queryTopicOrder(String t, String i, String s, String a, String c, String o) {
        return service.queryTopicOrder(t, i, s, a, c, o)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamPayInfoEntity>> getExamPayInfo(String t, String i, String s) {
        return service.getExamPayInfo(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String v, String s) {
        return service.getVersion(v, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> reportError(String t, String i, String s) {
        return service.reportError(t, i, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<MessageEntity>>> getMessages(String s, String t, String lu) {
        return service.getMessages(s, t, lu)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<LiveEntity>>> getLiveList(String t, String i) {
        return service.getLiveList(t, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamEntity>>> getExamList(String t, String e) {
        return service.getExamList(t, e)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ExamUserEntity>> getExamUser(String t, String i, String s, String e, String p, String pk) {
        return service.getExamUser(t, i, s, e, p, pk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ExamQEntity>>> getExamQuestionsList(String n, String ep, String up, String pk) {
        return service.getExamQuestionsList(n, ep, up, pk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> submitAnswers(String n, String id, String uid, String ts, List<String> a, String third) {
        return service.submitAnswers(n, id, uid, ts, a, third)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> submitFeedback(RequestBody requestBody) {
        return service.submitFeedback(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity> uploadTopic(RequestBody avatar) {
        return service.uploadTopic(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * From here on, the UserSession methods delegate to the session passed to the first
     * getInstance call. State lives only in that object, not in this class.
     */
    @Override
    public void setUserInfo(String token) {
        session.setUserInfo(token);
    }

    /**
     * Reads stored state from the session and makes no network request, unlike the three-argument
     * getUserInfo above.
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

    @Override
    public void setPassword(String s) {
        session.setPassword(s);
    }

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

    /**
     * The list reference is handed to the session unchanged; whether it is copied depends on the
     * session implementation.
     */
    @Override
    public void setUserList(List<UserInfo> list) {
        session.setUserList(list);
    }

    @Override
    public void setHasNewMessage(boolean b) {
        session.setHasNewMessage(b);
    }

    @Override
    public boolean hasNewMessage() {
        return session.hasNewMessage();
    }

    /**
     * The result comes from the session alone; this class adds no check of its own.
     */
    @Override
    public boolean saveAnswers(String a,String b,String c, List<String> d ,String e) {
        return session.saveAnswers(a,b,c,d,e);
    }
}

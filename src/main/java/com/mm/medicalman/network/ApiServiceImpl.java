/*
 * Adapts the ApiService interface onto an ApiService2 delegate. Each method hands its arguments,
 * unchanged and in the same order, to one ApiService2 call and returns that call's Observable as
 * is, adding no threading, mapping, caching or error handling. Many methods reach an ApiService2
 * method with a different name, so when an endpoint changes, the delegate method actually called
 * is the one to change. All methods but five pass the caller's time and token strings first; those
 * five take a prepared okhttp3 RequestBody and pass only that. The only state is the delegate
 * fixed when getInstance first builds the single shared instance.
 */
package com.mm.medicalman.network;

import com.mm.medicalman.base.BaseEntity;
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
import com.mm.medicalman.entity.UserInfoEntity;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.entity.VersionEntity;
import com.mm.medicalman.entity.WXPayInfoEntity;
import com.mm.medicalman.entity.WxLoginEntity;

import java.util.List;

import rx.Observable;

/**
 * Because this class implements ApiService, a method added there must also get a forward here
 * before the code compiles again.
 */
public class ApiServiceImpl implements com.mm.medicalman.api.ApiService {
    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees either null
     * or a fully constructed instance, which the double-checked locking depends on.
     */
    private static volatile ApiServiceImpl instance;
    /**
     * Set once by the constructor and never reassigned, so every forward goes to the delegate
     * given on the first getInstance call.
     */
    private com.mm.medicalman.api.ApiService2 api;

    /**
     * Returns the one shared instance and creates it on the first call. The api argument only
     * matters then: a later call with another ApiService2 gets back the existing instance, which
     * still forwards to the first delegate, and nothing reports the mismatch.
     */
    public static ApiServiceImpl getInstance(com.mm.medicalman.api.ApiService2 api) {
        // Unlocked fast path once the instance exists.
        if (instance == null) {
            synchronized (ApiServiceImpl.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and entering the block; without this check two
                // instances, each with its own delegate, could be created.
                if (instance == null) {
                    instance = new ApiServiceImpl(api);
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiServiceImpl(com.mm.medicalman.api.ApiService2 api) {
        this.api = api;
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> login(String time, String token, String telphone, String password, String unid) {
        return api.login(time, token, telphone, password, unid);
    }

    @Override
    public Observable<BaseEntity<VerificationEntity>> getVerificationCode(String time, String token, String telphone, String type) {
        return api.requestRegisterCode(time, token, telphone, type);
    }

    @Override
    public Observable<BaseEntity<RegisterEntity>> register(String time, String token, String telphone, String password, String truepass, String uuid) {
        // password and truepass are passed separately and not compared here, so any check that
        // they match has to happen outside this call.
        return api.register(time, token, telphone, password, truepass, uuid);
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLogin(String time, String token, String code, String uuid) {
        return api.wxLogin(time, token, code, uuid);
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> getBanners(String time, String token) {
        return api.getHomeBanners(time, token);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(String time, String token) {
        return api.getHomeCourses(time, token);
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> bindAccount(String time, String token, String headimg, String nickname, String openid, String unionid, String uuid, String telphone, String type) {
        // All nine parameters are Strings passed by position, so swapping two of them at a call
        // site or in the delegate still compiles and sends values in the wrong fields; keep the
        // order identical on both sides.
        return api.bindAccount(time, token, headimg, nickname, openid, unionid, uuid, telphone, type);
    }

    @Override
    public Observable<BaseEntity<List<HomeCategoryEntity>>> getHomeCategories(String time, String token) {
        return api.getCourseCategories(time, token);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getRecommendedCourses(String time, String token) {
        return api.getCourses(time, token);
    }

    @Override
    public Observable<BaseEntity<CourseEntity>> getCourseDetail(String time, String token, String cid, String uid) {
        // The cid-based course detail comes from the delegate's getCourseList, yet the result is a
        // single CourseEntity, not a list.
        return api.getCourseList(time, token, cid, uid);
    }

    @Override
    public Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(String time, String token, String vid, String uid) {
        return api.getCourseInfo(time, token, vid, uid);
    }

    @Override
    public Observable<BaseEntity> buyCourse(String time, String token, String vid, String uid) {
        // Returns a raw BaseEntity, so no payload type is declared and callers get no typed data
        // from the response.
        return api.buyCourse(time, token, vid, uid);
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> setPassword(String time, String token, String headimg, String nickname, String openid, String unionid, String uuid, String telphone, String password, String type) {
        return api.setPassword(time, token, headimg, nickname, openid, unionid, uuid, telphone, password, type);
    }

    @Override
    public Observable<BaseEntity<FamousTeacherEntity>> getFamousTeacher(String time, String token) {
        return api.getFamousTeachers(time, token);
    }


    @Override
    public Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(String time, String token, String unid) {
        return api.getTeacherDetail(time, token, unid);
    }

    @Override
    public Observable<BaseEntity<List<NewsEntity>>> getNews(String time, String token) {
        return api.getNews(time, token);
    }

    @Override
    public Observable<BaseEntity<List<ExamsEntity>>> getExams(String time, String token) {
        return api.getExamList(time, token);
    }

    @Override
    public Observable<BaseEntity<ExamDetailEntity>> getExamDetail(String time, String token, String eid, String uid) {
        return api.getExamDetail(time, token, eid, uid);
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(okhttp3.RequestBody body) {
        // Unlike most methods, no time or token string is passed; the RequestBody goes to the
        // delegate exactly as the caller built it.
        return api.editApplyInfo(body);
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> submitApplyInfo(okhttp3.RequestBody body) {
        // Declared with the same result type as editApplyInfo, but forwards to the delegate's
        // getApplyInfo, a different endpoint method.
        return api.getApplyInfo(body);
    }

    @Override
    public Observable<BaseEntity<String>> submitProfileEdit(okhttp3.RequestBody body) {
        return api.submitProfileEdit(body);
    }

    @Override
    public Observable<BaseEntity> resetPassword(String time, String token, String telphone, String password, String truepass) {
        return api.resetPassword(time, token, telphone, password, truepass);
    }

    @Override
    public Observable<BaseEntity<UserInfoEntity>> getUserInfo(String time, String token, String unid) {
        return api.getUserInfo(time, token, unid);
    }

    @Override
    public Observable<BaseEntity> updateProfile(String time, String token, String uiud, String realName, String telphone, String realSex, String edu, String card, String birth, String major) {
        // Ten String arguments are passed by position, the same ordering hazard as bindAccount;
        // the third is spelled uiud both here and in the delegate call.
        return api.updateProfile(time, token, uiud, realName, telphone, realSex, edu, card, birth, major);
    }

    @Override
    public Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(String time, String token, String uid) {
        return api.getMyCourses(time, token, uid);
    }

    @Override
    public Observable<BaseEntity<List<EnrollEntity>>> getEnrollList(String time, String token, String uiud) {
        return api.getExamRecords(time, token, uiud);
    }

    @Override
    public Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollOrderDetail(String time, String token, String uid, String eid) {
        return api.getEnrollDetail(time, token, uid, eid);
    }


    @Override
    public Observable<BaseEntity<EnrollInfoEntity>> getEnrollInfo(String time, String token, String uid) {
        return api.getUserApplyInfo(time, token, uid);
    }

    @Override
    public Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(String time, String token, String uiud) {
        return api.getUnpaidOrders(time, token, uiud);
    }

    @Override
    public Observable<BaseEntity<AboutEntity>> getAbout(String time, String token, String uid) {
        return api.getAboutInfo(time, token, uid);
    }

    @Override
    public Observable<BaseEntity<ExaminationEntity>> getExamination(String time, String token, String uid) {
        return api.getTopicList(time, token, uid);
    }


    @Override
    public Observable<BaseEntity<List<RecordEntity>>> getRecords(String time, String token, String uuid) {
        return api.getRecords(time, token, uuid);
    }

    @Override
    public Observable<BaseEntity<ExaminationDetailEntity>> getExaminationDetail(String time, String token, String kid, String uid) {
        return api.getTopicDetail(time, token, kid, uid);
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getExamQuestions(String time, String token, String uid, String kid, String subject) {
        return api.getExamTopics(time, token, uid, kid, subject);
    }

    @Override
    public Observable<BaseEntity> submitExamRecord(String time, String token, List<String> tids, String subject, String uid, String scores, String ytime, String kid) {
        // The tids list reference is handed over directly, and scores and ytime travel as Strings,
        // so any numeric formatting is done by the caller.
        return api.submitScores(time, token, tids, subject, uid, scores, ytime, kid);
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(String time, String token, String uid, String kid) {
        // Yields the same ExamQuestionsEntity type as getExamQuestions, but takes no subject
        // argument.
        return api.getWrongTopics(time, token, uid, kid);
    }


    @Override
    public Observable<BaseEntity<List<MistakeEntity>>> getMistakes(String time, String token, String uuid) {
        return api.getWrongPage(time, token, uuid);
    }


    @Override
    public Observable<BaseEntity<EndEntity>> endExam(String time, String token, String kid, String subject, String uid) {
        return api.endExam(time, token, kid, subject, uid);
    }

    @Override
    public Observable<BaseEntity> submitCorrections(String time, String token, List<String> tids, String subject, String uid, String kid) {
        // Same argument set as submitExamRecord minus scores and ytime, reaching the delegate's
        // submitCorrections.
        return api.submitCorrections(time, token, tids, subject, uid, kid);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourseByCategory(String time, String token, String search) {
        return api.searchCourses(time, token, search);
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLoginBind(String time, String token, String code, String uuid) {
        // Same signature and result type as wxLogin, but reaches a different delegate method,
        // getWxLoginCode, so the two are not interchangeable.
        return api.getWxLoginCode(time, token, code, uuid);
    }

    @Override
    public Observable<BaseEntity<String>> getInfoStr(String time, String token) {
        return api.getInfoStr(time, token);
    }

    @Override
    public Observable<BaseEntity<WXPayInfoEntity>> payCourse(String time, String token, String vid, String uid, String realName, String telphone, String realSex, String edu, String address, String IDcard, String place, String birth, String major, String type) {
        // Takes the same fourteen arguments, in the same order, as payCourseAlipay; this path
        // yields a WXPayInfoEntity while the Alipay one yields a String, so the chosen method also
        // decides which result type the caller must handle.
        return api.payCourseWechat(time, token, vid, uid, realName, telphone, realSex, edu, address, IDcard, place, birth, major, type);
    }

    @Override
    public Observable<BaseEntity<String>> payCourseAlipay(String time, String token, String vid, String uid, String realName, String telphone, String realSex, String edu, String address, String IDcard, String place, String birth, String major, String type) {
        return api.payCourseAlipay(time, token, vid, uid, realName, telphone, realSex, edu, address, IDcard, place, birth, major, type);
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderDetail(String time, String token, String vid, String uid, String type) {
        // Single-course counterpart of getOrderInfo: one vid instead of a list, with the same
        // OrderInfoEntity result.
        return api.getCourseOrderInfo(time, token, vid, uid, type);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> createOrder(String time, String token, List<String> vids, String uid, String type) {
        // createOrder, payOrdersAlipay and getOrderInfo all take a vids list covering several
        // courses at once, plus uid and type, and differ only in the delegate method and result
        // type.
        return api.createCourseOrders(time, token, vids, uid, type);
    }

    @Override
    public Observable<BaseEntity<String>> payOrdersAlipay(String time, String token, List<String> vids, String uid, String type) {
        return api.payOrdersAlipay(time, token, vids, uid, type);
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderInfo(String time, String token, List<String> vids, String uid, String type) {
        return api.queryCourseOrder(time, token, vids, uid, type);
    }

    @Override
    public Observable<BaseEntity> reportWatchProgress(String time, String token, String mid, String uid, String currentTime, String duration, String vid) {
        return api.reportWatchProgress(time, token, mid, uid, currentTime, duration, vid);
    }

    @Override
    public Observable<BaseEntity> unbindAccount(String time, String token, String uid) {
        return api.unbindAccount(time, token, uid);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payExam(String time, String token, String uid, String eid) {
        // payExam, payExamAlipay and queryExamOrder form a trio keyed by uid and eid; only the
        // query takes a type, and it returns a String rather than an OrdersEntity. payTopic,
        // payTopicAlipay and queryTopicOrder follow the same pattern keyed by kid.
        return api.payExam(time, token, uid, eid);
    }

    @Override
    public Observable<BaseEntity<String>> payExamAlipay(String time, String token, String uid, String eid) {
        return api.payExamAlipay(time, token, uid, eid);
    }

    @Override
    public Observable<BaseEntity<String>> queryExamOrder(String time, String token, String uid, String eid, String type) {
        return api.queryExamOrder(time, token, uid, eid, type);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payTopic(String time, String token, String uid, String kid, String telphone, String IDcard) {
        // Carries telphone and IDcard along with uid and kid, unlike the exam payment calls; the
        // query variant takes type in place of IDcard.
        return api.payTopic(time, token, uid, kid, telphone, IDcard);
    }

    @Override
    public Observable<BaseEntity<String>> payTopicAlipay(String time, String token, String uid, String kid, String telphone, String IDcard) {
        return api.payTopicAlipay(time, token, uid, kid, telphone, IDcard);
    }

    @Override
    public Observable<BaseEntity<String>> queryTopicOrder(String time, String token, String uid, String kid, String telphone, String type) {
        return api.queryTopicOrder(time, token, uid, kid, telphone, type);
    }

    @Override
    public Observable<BaseEntity<ExamPayInfoEntity>> getExamPayInfo(String time, String token, String kid) {
        // Payment info is looked up by kid alone, without a uid.
        return api.getTopicPayInfo(time, token, kid);
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String time, String token) {
        return api.getVersion(time, token);
    }

    @Override
    public Observable<BaseEntity> reportError(String time, String token, String content) {
        return api.reportError(time, token, content);
    }

    @Override
    public Observable<BaseEntity<List<MessageEntity>>> getMessages(String time, String token, String uid) {
        return api.getMessages(time, token, uid);
    }

    @Override
    public Observable<BaseEntity<List<LiveEntity>>> getLiveList(String time, String token) {
        return api.getLiveList(time, token);
    }

    @Override
    public Observable<BaseEntity<List<ExamEntity>>> getExamList(String time, String token) {
        // Not to be confused with getExams: that method reaches the delegate's getExamList and
        // yields ExamsEntity, while this one reaches getPaperList and yields ExamEntity, so the
        // same name means different endpoints on the two interfaces.
        return api.getPaperList(time, token);
    }

    @Override
    public Observable<BaseEntity<ExamUserEntity>> getExamUser(String time, String token, String paperid, String telphone, String number, String card) {
        // Forwards paperid, telphone, number and card in that order to checkExaminee; all four are
        // Strings, so the compiler does not catch a change in their order.
        return api.checkExaminee(time, token, paperid, telphone, number, card);
    }

    @Override
    public Observable<BaseEntity<List<ExamQEntity>>> getExamQuestionsList(String time, String token, String paperid, String euid) {
        // Takes paperid and euid, the same pair that submitAnswers sends along with the results.
        return api.getPaperTopics(time, token, paperid, euid);
    }


    @Override
    public Observable<BaseEntity> submitAnswers(String time, String token, String paperid, String euid, List<String> results, String status) {
        // results is a List of Strings and status a String; both go through unchanged, so their
        // format is set by the caller.
        return api.submitAnswers(time, token, paperid, euid, results, status);
    }

    @Override
    public Observable<BaseEntity> uploadTopic(okhttp3.RequestBody body) {
        // uploadTopic and submitFeedback, like the other RequestBody methods, return raw
        // BaseEntity results and pass no time or token of their own.
        return api.uploadTopic(body);
    }

    @Override
    public Observable<BaseEntity> submitFeedback(okhttp3.RequestBody body) {
        return api.submitFeedback(body);
    }
}

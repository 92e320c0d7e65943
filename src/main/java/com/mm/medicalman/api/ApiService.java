/*
 * Declares the app's server calls, each returning an RxJava 1 Observable that emits a BaseEntity
 * envelope, typed with the payload where one is given and raw otherwise. Every call except those
 * taking a single prebuilt RequestBody starts with time and token, followed by call-specific
 * strings such as uid and subject. Payment calls come in pairs: one yields an order or pay-info
 * entity, while its Alipay counterpart yields a String. All arguments are positional Strings or
 * Lists, so the compiler cannot catch two swapped values of the same type.
 */
package com.mm.medicalman.api;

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

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述: APP接口
 */


public interface ApiService {
    /**
     * Takes no user argument, so the banner list requested depends only on time and token.
     */
    rx.Observable<BaseEntity<List<BannerEntity>>> getBanners(
            String time,
            String token);

    rx.Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(
            String time,
            String token,
            String uid);

    /**
     * Sends phone and type and returns a VerificationEntity; login later takes a codeId string and
     * register a phoneCode string as separate arguments.
     */
    rx.Observable<BaseEntity<VerificationEntity>> getVerificationCode(
            String time,
            String token,
            String phone,
            String type);

    /**
     * Returns LoginEntity, the same payload type as bindAccount and setPassword, so one parser
     * serves all three responses.
     */
    rx.Observable<BaseEntity<LoginEntity>> login(
            String time,
            String token,
            String phone,
            String password,
            String codeId);

    /**
     * Returns RegisterEntity rather than LoginEntity, so any login state after registering has to
     * be read from a different type.
     */
    rx.Observable<BaseEntity<RegisterEntity>> register(
            String time,
            String token,
            String phone,
            String password,
            String phoneCode,
            String name);

    /**
     * Only the envelope is typed; test here is a single string, sent alongside scores and ytime.
     */
    rx.Observable<BaseEntity> reportWatchProgress(
            String time,
            String token,
            String test,
            String subject,
            String uid,
            String scores,
            String ytime);

    /**
     * Nine String arguments passed by position; swapping openId and unionId, or sex and
     * wechatName, still compiles, so callers must follow the declared order exactly.
     */
    rx.Observable<BaseEntity<LoginEntity>> bindAccount(
            String time,
            String token,
            String accountType,
            String openId,
            String unionId,
            String sex,
            String wechatName,
            String avatar,
            String inviteCode);

    /**
     * The only method here with a request method and path, a form-encoded POST to
     * course/coursePay. Its fourteen arguments match payCourseAlipay one for one, yet it yields a
     * WXPayInfoEntity where that variant yields a String.
     */
    @FormUrlEncoded
    @POST("course/coursePay")
    rx.Observable<BaseEntity<WXPayInfoEntity>> payCourse(
            String time,
            String token,
            String uid,
            String subject,
            String test,
            String price,
            String payType,
            String name,
            String phone,
            String idNumber,
            String address,
            String province,
            String city,
            String remark);

    /**
     * After time and token it sends eight profile strings (name, position, staff, department,
     * province, age, city, company); no password value is among them.
     */
    rx.Observable<BaseEntity<LoginEntity>> setPassword(
            String time,
            String token,
            String name,
            String position,
            String staff,
            String department,
            String province,
            String age,
            String city,
            String company);

    /**
     * answers is a List while uid and subject are single strings; ytime is sent as in
     * reportWatchProgress and submitExamRecord.
     */
    rx.Observable<BaseEntity> submitAnswers(
            String time,
            String token,
            String uid,
            String subject,
            List<String> answers,
            String ytime);

    /**
     * test is a list here but a single String in payCourse and payTopicAlipay, so callers must pick
     * the matching form per call.
     */
    rx.Observable<BaseEntity<OrdersEntity>> createOrder(
            String time,
            String token,
            List<String> test,
            String subject,
            String uid);

    /**
     * Uses createOrder's test list, subject and uid layout and adds score; only the envelope comes
     * back.
     */
    rx.Observable<BaseEntity> submitCorrections(
            String time,
            String token,
            List<String> test,
            String subject,
            String uid,
            String score);

    rx.Observable<BaseEntity> submitExamRecord(
            @Field("time") String time,
            @Field("token") String token,
            @Field("tid[]") List<String> test,
            @Field("subject") String subject,
            @Field("uid") String uid,
            @Field("scores") String scores,
            @Field("ytime") String ytime,
            @Field("kid") String kid);

    /**
     * Carries no separate time or token argument; all request content comes from the caller-built
     * body, and the reply has the same type as submitApplyInfo.
     */
    rx.Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(
            RequestBody body);

    /**
     * Same List<HomeCourseEntity> result as getRecommendedCourses and getHomeCourseByCategory;
     * only the latter narrows the list by an id.
     */
    rx.Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(
            String time,
            String token);

    rx.Observable<BaseEntity<UserInfoEntity>> getUserInfo(
            String time,
            String token,
            String uid);

    /**
     * Returns WxLoginEntity like wxLoginBind, but this call sends accountType and openId while
     * wxLoginBind sends openId and unionId.
     */
    rx.Observable<BaseEntity<WxLoginEntity>> wxLogin(
            String time,
            String token,
            String accountType,
            String openId);

    /**
     * Sends uid, name and title; no password value is passed.
     */
    rx.Observable<BaseEntity> resetPassword(
            String time,
            String token,
            String uid,
            String name,
            String title);

    /**
     * type and page travel as strings, so numeric values must be converted by the caller first,
     * for example page 2 as "2".
     */
    rx.Observable<BaseEntity<OrdersEntity>> payTopic(
            String time,
            String token,
            String uid,
            String subject,
            String type,
            String page);

    /**
     * Ten positional strings ending in face; verifyName, idNumber and phone sit next to each other
     * as plain Strings, so an ordering slip is not caught at compile time.
     */
    rx.Observable<BaseEntity> updateProfile(
            String time,
            String token,
            String uid,
            String verifyName,
            String idNumber,
            String phone,
            String sex,
            String province,
            String job,
            String face);

    /**
     * The String payload is taken from BaseEntity as-is; unlike payCourse, no entity is built from
     * it.
     */
    rx.Observable<BaseEntity<String>> payCourseAlipay(
            String time,
            String token,
            String uid,
            String subject,
            String test,
            String price,
            String payType,
            String name,
            String phone,
            String idNumber,
            String address,
            String province,
            String city,
            String remark);

    /**
     * Takes exactly createOrder's arguments (test list, subject, uid) and yields a String instead
     * of OrdersEntity.
     */
    rx.Observable<BaseEntity<String>> payOrdersAlipay(
            String time,
            String token,
            List<String> test,
            String subject,
            String uid);

    rx.Observable<BaseEntity<List<ApplyInfoEntity>>> submitApplyInfo(
            RequestBody body);

    rx.Observable<BaseEntity<List<HomeCategoryEntity>>> getHomeCategories(
            String time,
            String token);

    rx.Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(
            String time,
            String token,
            String uid);

    /**
     * Takes the same uid and subject pair as getCourseInfo, getExamDetail and
     * getEnrollOrderDetail; only the payload type differs between them.
     */
    rx.Observable<BaseEntity<CourseEntity>> getCourseDetail(
            String time,
            String token,
            String uid,
            String subject);

    /**
     * Same result type as getWrongTopics. This variant also takes subject and uses id
     * instead of test.
     */
    rx.Observable<BaseEntity<ExamQuestionsEntity>> getExamQuestions(
            String time,
            String token,
            String id,
            String subject,
            String uid);

    /**
     * Argument order differs from payTopic: test comes before subject and uid, and there is no
     * page. queryTopicOrder takes the same six arguments in the same order.
     */
    rx.Observable<BaseEntity<String>> payTopicAlipay(
            String time,
            String token,
            String test,
            String subject,
            String uid,
            String type);

    /**
     * Same arguments as createOrder but returns OrderInfoEntity, the type getOrderDetail also
     * returns while passing na in place of the test list.
     */
    rx.Observable<BaseEntity<OrderInfoEntity>> getOrderInfo(
            String time,
            String token,
            List<String> test,
            String subject,
            String uid);

    /**
     * Unlike submitFeedback and uploadTopic, this call reads a String payload from the response.
     */
    rx.Observable<BaseEntity<String>> submitProfileEdit(
            RequestBody body);

    rx.Observable<BaseEntity<List<HomeCourseEntity>>> getRecommendedCourses(
            String time,
            String token);

    rx.Observable<BaseEntity<List<EnrollEntity>>> getEnrollList(
            String time,
            String token,
            String uid);

    rx.Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(
            String time,
            String token,
            String uid,
            String subject);

    /**
     * Binds time, token, kid, subject and uid as form fields; kid ties it to the value sent with
     * submitExamRecord.
     */
    rx.Observable<BaseEntity<EndEntity>> endExam(
            @Field("time") String time,
            @Field("token") String token,
            @Field("kid") String kid,
            @Field("subject") String subject,
            @Field("uid") String uid);

    rx.Observable<BaseEntity<String>> queryTopicOrder(
            String time,
            String token,
            String test,
            String subject,
            String uid,
            String type);

    rx.Observable<BaseEntity> submitFeedback(
            RequestBody body);

    rx.Observable<BaseEntity<FamousTeacherEntity>> getFamousTeacher(
            String time,
            String token);

    rx.Observable<BaseEntity<EnrollInfoEntity>> getEnrollInfo(
            String time,
            String token,
            String uid);

    /**
     * Returns only the envelope, so success or failure has to be read from BaseEntity itself.
     */
    rx.Observable<BaseEntity> buyCourse(
            String time,
            String token,
            String id,
            String uid);

    rx.Observable<BaseEntity<OrderInfoEntity>> getOrderDetail(
            String time,
            String token,
            String na,
            String subject,
            String uid);

    /**
     * Four lookup strings, sf, jz, code and y, follow time and token; no uid is sent.
     */
    rx.Observable<BaseEntity<ExamUserEntity>> getExamUser(
            String time,
            String token,
            String sf,
            String jz,
            String code,
            String y);

    rx.Observable<BaseEntity> uploadTopic(
            RequestBody body);

    rx.Observable<BaseEntity<List<NewsEntity>>> getNews(
            String time,
            String token);

    /**
     * Filtered by subject only; no uid argument is sent.
     */
    rx.Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(
            String time,
            String token,
            String subject);

    rx.Observable<BaseEntity<ExamDetailEntity>> getExamDetail(
            String time,
            String token,
            String uid,
            String subject);

    /**
     * Sends the same phone, password and codeId trio as login but yields a String payload instead
     * of LoginEntity.
     */
    rx.Observable<BaseEntity<String>> queryExamOrder(
            String time,
            String token,
            String phone,
            String password,
            String codeId);

    rx.Observable<BaseEntity<List<ExamsEntity>>> getExams(
            String time,
            String token);

    rx.Observable<BaseEntity<AboutEntity>> getAbout(
            @Field("time") String time,
            @Field("token") String token,
            @Field("uid") String uid);

    rx.Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollOrderDetail(
            String time,
            String token,
            String uid,
            String subject);

    rx.Observable<BaseEntity<String>> getInfoStr(
            String time,
            String token);

    rx.Observable<BaseEntity<ExaminationEntity>> getExamination(
            String time,
            String token,
            String uid);

    /**
     * Takes jh together with uid, unlike getExamination, which needs uid alone.
     */
    rx.Observable<BaseEntity<ExaminationDetailEntity>> getExaminationDetail(
            String time,
            String token,
            String jh,
            String uid);

    rx.Observable<BaseEntity<VersionEntity>> getVersion(
            @Field("time") String time,
            @Field("token") String token);

    rx.Observable<BaseEntity<List<RecordEntity>>> getRecords(
            String time,
            String token,
            String uid);

    /**
     * Here test is a single String alongside uid, with no subject.
     */
    rx.Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(
            String time,
            String token,
            String test,
            String uid);

    rx.Observable<BaseEntity<List<LiveEntity>>> getLiveList(
            String time,
            String token);

    /**
     * Keyed by uid alone, with the same argument set as getMessages, getRecords and getEnrollList.
     */
    rx.Observable<BaseEntity<List<MistakeEntity>>> getMistakes(
            String time,
            String token,
            String uid);

    rx.Observable<BaseEntity<WxLoginEntity>> wxLoginBind(
            String time,
            String token,
            String openId,
            String unionId);

    rx.Observable<BaseEntity<List<ExamEntity>>> getExamList(
            String time,
            String token);

    /**
     * The category id travels as a String, so a numeric id has to be converted by the caller.
     */
    rx.Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourseByCategory(
            String time,
            String token,
            String id);

    /**
     * Same result type as payTopic but with no type or page arguments.
     */
    rx.Observable<BaseEntity<OrdersEntity>> payExam(
            String time,
            String token,
            String uid,
            String subject);

    /**
     * Keyed by phone only, unlike bindAccount, which takes accountType, openId and profile fields.
     */
    rx.Observable<BaseEntity> unbindAccount(
            String time,
            String token,
            String phone);

    /**
     * Unlike payExam, which sends uid and subject, this call sends phone and code.
     */
    rx.Observable<BaseEntity<String>> payExamAlipay(
            String time,
            String token,
            String phone,
            String code);

    /**
     * test is a single String here, not the List used by createOrder.
     */
    rx.Observable<BaseEntity<ExamPayInfoEntity>> getExamPayInfo(
            String time,
            String token,
            String test);

    /**
     * Takes uid and na, the same na string that getOrderDetail sends.
     */
    rx.Observable<BaseEntity<List<ExamQEntity>>> getExamQuestionsList(
            String time,
            String token,
            String uid,
            String na);

    /**
     * description is sent as one free-text string, and the reply carries no payload type.
     */
    rx.Observable<BaseEntity> reportError(
            String time,
            String token,
            String description);

    /**
     * Returns a list scoped to uid; an empty list comes back as a zero-length payload inside the
     * same envelope type.
     */
    rx.Observable<BaseEntity<List<MessageEntity>>> getMessages(
            String time,
            String token,
            String uid);

}

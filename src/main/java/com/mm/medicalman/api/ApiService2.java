/*
 * Declares the client-side contract for an HTTP backend using Retrofit annotations. Each method
 * maps to one POST endpoint and returns an RxJava Observable that emits a BaseEntity wrapping the
 * parsed payload: a single entity, a list, a String, or a raw BaseEntity for calls with no typed
 * data. Most calls are form-encoded, with "time" and "token" always sent first, followed by
 * endpoint-specific keys. The few calls that take a prebuilt RequestBody leave its encoding to the
 * caller. Related flows share ids across calls (uid, vid, eid, kid, paperid). For example, the pay
 * methods and their matching orderquery methods take the same ids, so the caller supplies both.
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime, and each relative path is resolved against the
 * base URL the client was configured with. Methods annotated with Headers send "Cache-Control:
 * public,max-age=60" as a request header; the rest send none. Whether that header causes a cached
 * reply depends on the HTTP client's cache setup. Body-based methods omit FormUrlEncoded because
 * Retrofit rejects a Body parameter combined with form encoding. A List passed to a Field named
 * like "vid[]" is sent as one pair per element, so ["3","7"] becomes vid[]=3&vid[]=7. A null Field
 * value is left out of the form entirely rather than sent empty.
 */
public interface ApiService2 {


    /**
     * 轮播图
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/wheel")
    Observable<BaseEntity<List<BannerEntity>>> getHomeBanners(@Field("time") String time,@Field("token") String token);

    /**
     * 首页名师课堂等
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/course")
    Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(@Field("time") String time, @Field("token") String token);

    /**
     * 老师详情页
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("teacher/detail")
    Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(@Field("time") String time, @Field("token") String token,
                                                          @Field("tid") String unid);

    /**
     * 个人信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/userInfo")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Field("time") String time, @Field("token") String token,
                                                @Field("uid") String unid);

    /**
     * 微信登录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/wxlogin")
    Observable<BaseEntity<WxLoginEntity>> wxLogin(@Field("time") String time, @Field("token") String token,
                                           @Field("code") String code, @Field("uuid") String uuid);


    /**
     * 手机号登录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/login")
    Observable<BaseEntity<LoginEntity>> login(@Field("time") String time, @Field("token") String token,
                                           @Field("telphone") String telphone,  @Field("password") String password,
                                       @Field("uuid") String unid);

    /**
     * 注册获取验证码
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/register_msg")
    Observable<BaseEntity<VerificationEntity>> requestRegisterCode(@Field("time") String time, @Field("token") String token,
                                       @Field("telphone") String telphone,  @Field("type") String  type);

    /**
     * 注册
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/register")
    Observable<BaseEntity<RegisterEntity>> register(@Field("time") String time, @Field("token") String token,
                                             @Field("telphone") String telphone,  @Field("password") String password,
                                             @Field("truepass") String truepass, @Field("uuid") String uuid);

    /**
     * 找回密码
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/findPass")
    Observable<BaseEntity> resetPassword(@Field("time") String time, @Field("token") String token,
                                  @Field("telphone") String telphone,  @Field("password") String password,
                                  @Field("truepass") String truepass);

    /**
     * 获取信息字符串
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/infoStr")
    Observable<BaseEntity<String>> getInfoStr(@Field("time") String time, @Field("token") String token);

    /**
     * 课程列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/course")
    Observable<BaseEntity<List<HomeCourseEntity>>> getCourses(@Field("time") String time, @Field("token") String token);

    /**
     * 筛选课程类型
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/category")
    Observable<BaseEntity<List<HomeCategoryEntity>>> getCourseCategories(@Field("time") String time,@Field("token") String token);

    /**
     * 课程详情和目录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/courseInfo")
    Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(@Field("time") String time,@Field("token") String token,
                                                    @Field("vid") String vid,  @Field("uid") String uid);

    /**
     * 我的课程
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/myClass")
    Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(@Field("time") String time,@Field("token") String token,
                                                       @Field("uid") String uid);

    /**
     * 课程目录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/courseList")
    Observable<BaseEntity<CourseEntity>> getCourseList(@Field("time") String time,@Field("token") String token,
                                                @Field("cid") String cid,  @Field("uid") String uid);

    /**
     * 购买课程
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/buy")
    Observable<BaseEntity> buyCourse(@Field("time") String time, @Field("token") String token,
                              @Field("vid") String vid,  @Field("uid") String uid);

    /**
     * 检查订单状态(课程)
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/orderquery")
    Observable<BaseEntity<OrderInfoEntity>> getCourseOrderInfo(@Field("time") String time, @Field("token") String token,
                                                        @Field("vid") String vid,  @Field("uid") String uid,
                                                        @Field("type") String type);

    /**
     * 课程支付宝支付
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/alipay")
    Observable<BaseEntity<String>> payCourseAlipay(@Field("time") String time, @Field("token") String token,
                                                            @Field("vid") String vid,  @Field("uid") String uid,
                                                            @Field("realName") String realName, @Field("telphone") String telphone,
                                                            @Field("realSex") String realSex, @Field("edu") String edu,
                                                            @Field("address") String address, @Field("IDcard") String IDcard,
                                                            @Field("place") String place, @Field("birth") String birth,
                                                            @Field("major") String major, @Field("type") String type);

    /**
     * 课程微信支付
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/coursePay")
    Observable<BaseEntity<WXPayInfoEntity>> payCourseWechat(@Field("time") String time, @Field("token") String token,
                                                                        @Field("vid") String vid,  @Field("uid") String uid,
                                                                        @Field("realName") String realName, @Field("telphone") String telphone,
                                                                        @Field("realSex") String realSex, @Field("edu") String edu,
                                                                        @Field("address") String address, @Field("IDcard") String IDcard,
                                                                        @Field("place") String place, @Field("birth") String birth,
                                                                        @Field("major") String major, @Field("type") String type);

    /**
     * 意见反馈
     * @return
     */
    @POST("person/feedback")
    Observable<BaseEntity> submitFeedback(@Body RequestBody body);

    /**
     * 提交个人信息编辑信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/edit")
    Observable<BaseEntity> updateProfile(@Field("time") String time, @Field("token") String token,
                                  @Field("uid") String uiud, @Field("realName") String realName,
                                  @Field("telphone") String telphone,  @Field("realSex") String realSex,
                                  @Field("edu") String edu, @Field("IDcard") String card, @Field("birth") String birth,
                                  @Field("major") String major);

    /**
     * 提交个人信息编辑信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("person/edit")
    Observable<BaseEntity<String>> submitProfileEdit(@Body RequestBody body);

    /**
     * 报名信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/examRecord")
    Observable<BaseEntity<List<EnrollEntity>>> getExamRecords(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uiud);

    /**
     * 报名订单详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/examDetail")
    Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollDetail(@Field("time") String time, @Field("token") String token,
                                                             @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 未支付订单
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/nopay")
    Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uiud);

    /**
     * 跳转课程/报名页面获取信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/coursePay")
    Observable<BaseEntity<OrdersEntity>> createCourseOrders(@Field("time") String time, @Field("token") String token,
                                                           @Field("vid[]") List<String> vids, @Field("uid") String uid,
                                                           @Field("type") String type
                                                           );

    /**
     * 购买课程支付宝支付
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/alipay")
    Observable<BaseEntity<String>> payOrdersAlipay(@Field("time") String time, @Field("token") String token,
                                            @Field("vid[]") List<String> vids,
                                            @Field("uid") String uid, @Field("type") String type);

    /**
     *  检测订单是否支付成功
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/orderquery")
    Observable<BaseEntity<OrderInfoEntity>> queryCourseOrder(@Field("time") String time, @Field("token") String token,
                                                    @Field("vid[]") List<String> vids, @Field("uid") String uid,
                                                    @Field("type") String type);

    /**
     * 报名方式
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("exam/applyInfo")
    Observable<BaseEntity<List<ApplyInfoEntity>>> getApplyInfo(@Body RequestBody body);

    /**
     * 提交报名信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("exam/applyInfoEdit")
    Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(@Body RequestBody body);

    /**
     * 考试列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("exam/examList")
    Observable<BaseEntity<List<ExamsEntity>>> getExamList(@Field("time") String time, @Field("token") String token);

    /**
     * 考试详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("exam/examDetail")
    Observable<BaseEntity<ExamDetailEntity>> getExamDetail(@Field("time") String time, @Field("token") String token,
                                                   @Field("eid") String eid, @Field("uid") String uid);

    /**
     *  考试检测订单是否支付成功
     * @return
     */
    @FormUrlEncoded
    @POST("exam/orderquery")
    Observable<BaseEntity<String>> queryExamOrder(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid, @Field("eid") String eid,
                                            @Field("type") String type);


    /**
     * 考试微信支付
     * @return
     */
    @FormUrlEncoded
    @POST("exam/examPay")
    Observable<BaseEntity<OrdersEntity>> payExam(@Field("time") String time, @Field("token") String token,
                                                              @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 考试支付宝支付
     * @return
     */
    @FormUrlEncoded
    @POST("exam/examAlipay")
    Observable<BaseEntity<String>> payExamAlipay(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 资讯，新闻
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/newsList")
    Observable<BaseEntity<List<NewsEntity>>> getNews(@Field("time") String time, @Field("token") String token);

    /**
     * 系统消息，消息管理
     * @return
     */
    @FormUrlEncoded
    @POST("person/mymsg")
    Observable<BaseEntity<List<MessageEntity>>> getMessages(@Field("time") String time, @Field("token") String token,
                                     @Field("uid") String uid);

    /**
     * 报名学习状态获取
     * @return
     */
    @FormUrlEncoded
    @POST("exam/userApplyInfo")
    Observable<BaseEntity<EnrollInfoEntity>> getUserApplyInfo(@Field("time") String time, @Field("token") String token,
                                                       @Field("uid") String uid);

    /**
     * 关于我们详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/about")
    Observable<BaseEntity<AboutEntity>> getAboutInfo(@Field("time") String time, @Field("token") String token,
                                               @Field("uid") String uid);

    /**
     * 微信登陆绑定手机号
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/bind")
    Observable<BaseEntity<LoginEntity>> bindAccount(@Field("time") String time, @Field("token") String token,
                                              @Field("headimg") String headimg, @Field("nickname") String nickname,
                                              @Field("openid") String openid, @Field("unionid") String unionid,
                                              @Field("uuid") String uuid, @Field("telphone") String telphone,
                                              @Field("type") String type);

    /**
     * 微信登陆绑定手机号并设置密码
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/setPass")
    Observable<BaseEntity<LoginEntity>> setPassword(@Field("time") String time, @Field("token") String token,
                                             @Field("headimg") String headimg, @Field("nickname") String nickname,
                                             @Field("openid") String openid, @Field("unionid") String unionid,
                                             @Field("uuid") String uuid, @Field("telphone") String telphone,
                                             @Field("password") String password, @Field("type") String type);

    /**
     * 取消绑定
     * @return
     */
    @FormUrlEncoded
    @POST("person/unbound")
    Observable<BaseEntity> unbindAccount(@Field("time") String time, @Field("token") String token,
                                  @Field("uid") String uid);

    /**
     * 检查更新
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/version")
    Observable<BaseEntity<VersionEntity>> getVersion(@Field("time") String time, @Field("token") String token);

    /**
     * 上报播放进度
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/watch")
    Observable<BaseEntity> reportWatchProgress(@Field("time") String time, @Field("token") String token,
                                        @Field("mid") String mid, @Field("uid") String uid,
                                        @Field("currentTime") String currentTime,
                                        @Field("duration") String duration, @Field("vid") String vid);

    /**
     * 微信登录信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/getcode")
    Observable<BaseEntity<WxLoginEntity>> getWxLoginCode(@Field("time") String time, @Field("token") String token,
                                                  @Field("code") String code, @Field("uuid") String uuid);

    /**
     * 直播
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("live/liveList")
    Observable<BaseEntity<List<LiveEntity>>> getLiveList(@Field("time") String time, @Field("token") String token);

    /**
     * 考试列表
     * @return
     */
    @FormUrlEncoded
    @POST("topic/paperList")
    Observable<BaseEntity<List<ExamEntity>>> getPaperList(@Field("time") String time, @Field("token") String token);

    /**
     * 获取考试题目
     * @return
     */
    @FormUrlEncoded
    @POST("topic/paperTopic")
    Observable<BaseEntity<List<ExamQEntity>>> getPaperTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("paperid") String paperid, @Field("euid") String euid);

    /**
     * 验证考生身份
     * @return
     */
    @FormUrlEncoded
    @POST("topic/examineeCheck")
    Observable<BaseEntity<ExamUserEntity>> checkExaminee(@Field("time") String time, @Field("token") String token,
                                                  @Field("paperid") String paperid, @Field("telphone") String telphone,
                                                  @Field("number") String number, @Field("IDcard") String card);

    /**
     * 考卷答案结果提交
     * @return
     */
    @FormUrlEncoded
    @POST("topic/getAnswer")
    Observable<BaseEntity> submitAnswers(@Field("time") String time, @Field("token") String token,
                                  @Field("paperid") String paperid, @Field("euid") String euid,
                                  @Field("result[]") List<String> results, @Field("status") String status);


    /**
     * 提交图片考试客观题成绩
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/scores")
    Observable<BaseEntity> submitScores(@Field("time") String time, @Field("token") String token,
                                 @Field("tid[]") List<String> tids, @Field("subject") String subject,
                                 @Field("uid") String uid, @Field("scores") String scores,
                                 @Field("ytime") String ytime, @Field("kid") String kid);

    /**
     * 批改图片考试题目
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/correct")
    Observable<BaseEntity> submitCorrections(@Field("time") String time, @Field("token") String token,
                                 @Field("tid[]") List<String> tids, @Field("subject") String subject,
                                 @Field("uid") String uid, @Field("kid") String kid);

    /**
     * 学习记录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/record")
    Observable<BaseEntity<List<RecordEntity>>> getRecords(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uuid);

    /**
     * 错题本
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/wrongPage")
    Observable<BaseEntity<List<MistakeEntity>>> getWrongPage(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uuid);

    /**
     * 题库错题
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/wrong")
    Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid, @Field("kid") String kid);

    /**
     * 考试题库列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topicList")
    Observable<BaseEntity<ExaminationEntity>> getTopicList(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid);

    /**
     * 题库题目详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topicDetail")
    Observable<BaseEntity<ExaminationDetailEntity>> getTopicDetail(@Field("time") String time, @Field("token") String token,
                                                     @Field("kid") String kid,
                                              @Field("uid") String uid);

    /**
     * 题库支付信息
     * @return
     */
    @FormUrlEncoded
    @POST("topic/payInfo")
    Observable<BaseEntity<ExamPayInfoEntity>> getTopicPayInfo(@Field("time") String time, @Field("token") String token,
                                                      @Field("kid") String kid);

    /**
     * 题库支付
     * @return
     */
    @FormUrlEncoded
    @POST("topic/topicPay")
    Observable<BaseEntity<OrdersEntity>> payTopic(@Field("time") String time, @Field("token") String token,
                                          @Field("uid") String uid,
                                          @Field("kid") String kid, @Field("telphone") String telphone,
                                          @Field("IDcard") String IDcard);

    /**
     * 题目支付宝支付
     * @return
     */
    @FormUrlEncoded
    @POST("topic/topicAlipay")
    Observable<BaseEntity<String>> payTopicAlipay(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("kid") String kid, @Field("telphone") String telphone,
                                            @Field("IDcard") String IDcard);


    /**
     * 题目验证订单状态
     * @return
     */
    @FormUrlEncoded
    @POST("topic/orderquery")
    Observable<BaseEntity<String>> queryTopicOrder(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("kid") String kid, @Field("telphone") String telphone,
                                            @Field("type") String type);

    /**
     * 题库答题结束
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/examend")
    Observable<BaseEntity<EndEntity>> endExam(@Field("time") String time, @Field("token") String token,
                                       @Field("kid") String kid,
                                       @Field("subject") String subject, @Field("uid") String uid);

    /**
     * 搜索
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/search")
    Observable<BaseEntity<List<HomeCourseEntity>>> searchCourses(@Field("time") String time, @Field("token") String token,
                                         @Field("search") String search);

    /**
     * 免费题目
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topic")
    Observable<BaseEntity<ExamQuestionsEntity>> getExamTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid, @Field("kid") String kid, @Field("choice") String subject);

    /**
     * 考生上传图片题目
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("topic/upload")
    Observable<BaseEntity> uploadTopic(@Body RequestBody body);

    /**
     * 错误上报
     * @return
     */
    @FormUrlEncoded
    @POST("homePage/errorMsg")
    Observable<BaseEntity> reportError(@Field("time") String time, @Field("token") String token,
                                @Field("content") String content);

    /**
     * Posts only the shared "time" and "token" form fields to teacher/tlist. The response data is
     * parsed as a single FamousTeacherEntity, not a list, so any collection of teachers must live
     * inside that entity. The same 60-second Cache-Control request header as the other read-only
     * listing calls is attached.
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("teacher/tlist")
    Observable<BaseEntity<FamousTeacherEntity>> getFamousTeachers(@Field("time") String time, @Field("token") String token);
}

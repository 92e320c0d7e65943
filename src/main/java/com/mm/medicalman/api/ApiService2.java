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

import rx.c_2;

public interface ApiService2 {


    /**
     * 轮播图
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/wheel")
    c_2<BaseEntity<List<BannerEntity>>> getHomeBanners(@Field("time") String time,@Field("token") String token);

    /**
     * 首页名师课堂等
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/course")
    c_2<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(@Field("time") String time, @Field("token") String token);

    /**
     * 老师详情页
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("teacher/detail")
    c_2<BaseEntity<TeacherDetailEntity>> getTeacherDetail(@Field("time") String time, @Field("token") String token,
                                                          @Field("tid") String unid);

    /**
     * 个人信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/userInfo")
    c_2<BaseEntity<UserInfoEntity>> getUserInfo(@Field("time") String time, @Field("token") String token,
                                                @Field("uid") String unid);

    /**
     * 微信登录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/wxlogin")
    c_2<BaseEntity<WxLoginEntity>> wxLogin(@Field("time") String time, @Field("token") String token,
                                           @Field("code") String code, @Field("uuid") String uuid);


    /**
     * 手机号登录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/login")
    c_2<BaseEntity<LoginEntity>> login(@Field("time") String time, @Field("token") String token,
                                           @Field("telphone") String telphone,  @Field("password") String password,
                                       @Field("uuid") String unid);

    /**
     * 注册获取验证码
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/register_msg")
    c_2<BaseEntity<VerificationEntity>> requestRegisterCode(@Field("time") String time, @Field("token") String token,
                                       @Field("telphone") String telphone,  @Field("type") String  type);

    /**
     * 注册
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/register")
    c_2<BaseEntity<RegisterEntity>> register(@Field("time") String time, @Field("token") String token,
                                             @Field("telphone") String telphone,  @Field("password") String password,
                                             @Field("truepass") String truepass, @Field("uuid") String uuid);

    /**
     * 找回密码
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/findPass")
    c_2<BaseEntity> resetPassword(@Field("time") String time, @Field("token") String token,
                                  @Field("telphone") String telphone,  @Field("password") String password,
                                  @Field("truepass") String truepass);

    /**
     * 获取信息字符串
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/infoStr")
    c_2<BaseEntity<String>> getInfoStr(@Field("time") String time, @Field("token") String token);

    /**
     * 课程列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/course")
    c_2<BaseEntity<List<HomeCourseEntity>>> getCourses(@Field("time") String time, @Field("token") String token);

    /**
     * 筛选课程类型
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/category")
    c_2<BaseEntity<List<HomeCategoryEntity>>> getCourseCategories(@Field("time") String time,@Field("token") String token);

    /**
     * 课程详情和目录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/courseInfo")
    c_2<BaseEntity<CourseInfoEntity>> getCourseInfo(@Field("time") String time,@Field("token") String token,
                                                    @Field("vid") String vid,  @Field("uid") String uid);

    /**
     * 我的课程
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/myClass")
    c_2<BaseEntity<List<MyCourseEntity>>> getMyCourses(@Field("time") String time,@Field("token") String token,
                                                       @Field("uid") String uid);

    /**
     * 课程目录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/courseList")
    c_2<BaseEntity<CourseEntity>> getCourseList(@Field("time") String time,@Field("token") String token,
                                                @Field("cid") String cid,  @Field("uid") String uid);

    /**
     * 购买课程
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/buy")
    c_2<BaseEntity> buyCourse(@Field("time") String time, @Field("token") String token,
                              @Field("vid") String vid,  @Field("uid") String uid);

    /**
     * 检查订单状态(课程)
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/orderquery")
    c_2<BaseEntity<OrderInfoEntity>> getCourseOrderInfo(@Field("time") String time, @Field("token") String token,
                                                        @Field("vid") String vid,  @Field("uid") String uid,
                                                        @Field("type") String type);

    /**
     * 课程支付宝支付
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/alipay")
    c_2<BaseEntity<String>> payCourseAlipay(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<WXPayInfoEntity>> payCourseWechat(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity> submitFeedback(@Body RequestBody body);

    /**
     * 提交个人信息编辑信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/edit")
    c_2<BaseEntity> updateProfile(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<String>> submitProfileEdit(@Body RequestBody body);

    /**
     * 报名信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/examRecord")
    c_2<BaseEntity<List<EnrollEntity>>> getExamRecords(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uiud);

    /**
     * 报名订单详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/examDetail")
    c_2<BaseEntity<EnrollOrderDetailEntity>> getEnrollDetail(@Field("time") String time, @Field("token") String token,
                                                             @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 未支付订单
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/nopay")
    c_2<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uiud);

    /**
     * 跳转课程/报名页面获取信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/coursePay")
    c_2<BaseEntity<OrdersEntity>> createCourseOrders(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<String>> payOrdersAlipay(@Field("time") String time, @Field("token") String token,
                                            @Field("vid[]") List<String> vids,
                                            @Field("uid") String uid, @Field("type") String type);

    /**
     *  检测订单是否支付成功
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/orderquery")
    c_2<BaseEntity<OrderInfoEntity>> queryCourseOrder(@Field("time") String time, @Field("token") String token,
                                                    @Field("vid[]") List<String> vids, @Field("uid") String uid,
                                                    @Field("type") String type);

    /**
     * 报名方式
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("exam/applyInfo")
    c_2<BaseEntity<List<ApplyInfoEntity>>> getApplyInfo(@Body RequestBody body);

    /**
     * 提交报名信息
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("exam/applyInfoEdit")
    c_2<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(@Body RequestBody body);

    /**
     * 考试列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("exam/examList")
    c_2<BaseEntity<List<ExamsEntity>>> getExamList(@Field("time") String time, @Field("token") String token);

    /**
     * 考试详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("exam/examDetail")
    c_2<BaseEntity<ExamDetailEntity>> getExamDetail(@Field("time") String time, @Field("token") String token,
                                                   @Field("eid") String eid, @Field("uid") String uid);

    /**
     *  考试检测订单是否支付成功
     * @return
     */
    @FormUrlEncoded
    @POST("exam/orderquery")
    c_2<BaseEntity<String>> queryExamOrder(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid, @Field("eid") String eid,
                                            @Field("type") String type);


    /**
     * 考试微信支付
     * @return
     */
    @FormUrlEncoded
    @POST("exam/examPay")
    c_2<BaseEntity<OrdersEntity>> payExam(@Field("time") String time, @Field("token") String token,
                                                              @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 考试支付宝支付
     * @return
     */
    @FormUrlEncoded
    @POST("exam/examAlipay")
    c_2<BaseEntity<String>> payExamAlipay(@Field("time") String time, @Field("token") String token,
                                                        @Field("uid") String uid, @Field("eid") String eid);

    /**
     * 资讯，新闻
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("homepage/newsList")
    c_2<BaseEntity<List<NewsEntity>>> getNews(@Field("time") String time, @Field("token") String token);

    /**
     * 系统消息，消息管理
     * @return
     */
    @FormUrlEncoded
    @POST("person/mymsg")
    c_2<BaseEntity<List<MessageEntity>>> getMessages(@Field("time") String time, @Field("token") String token,
                                     @Field("uid") String uid);

    /**
     * 报名学习状态获取
     * @return
     */
    @FormUrlEncoded
    @POST("exam/userApplyInfo")
    c_2<BaseEntity<EnrollInfoEntity>> getUserApplyInfo(@Field("time") String time, @Field("token") String token,
                                                       @Field("uid") String uid);

    /**
     * 关于我们详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/about")
    c_2<BaseEntity<AboutEntity>> getAboutInfo(@Field("time") String time, @Field("token") String token,
                                               @Field("uid") String uid);

    /**
     * 微信登陆绑定手机号
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("account/bind")
    c_2<BaseEntity<LoginEntity>> bindAccount(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<LoginEntity>> setPassword(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity> unbindAccount(@Field("time") String time, @Field("token") String token,
                                  @Field("uid") String uid);

    /**
     * 检查更新
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("person/version")
    c_2<BaseEntity<VersionEntity>> getVersion(@Field("time") String time, @Field("token") String token);

    /**
     * 上报播放进度
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/watch")
    c_2<BaseEntity> reportWatchProgress(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<WxLoginEntity>> getWxLoginCode(@Field("time") String time, @Field("token") String token,
                                                  @Field("code") String code, @Field("uuid") String uuid);

    /**
     * 直播
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("live/liveList")
    c_2<BaseEntity<List<LiveEntity>>> getLiveList(@Field("time") String time, @Field("token") String token);

    /**
     * 考试列表
     * @return
     */
    @FormUrlEncoded
    @POST("topic/paperList")
    c_2<BaseEntity<List<ExamEntity>>> getPaperList(@Field("time") String time, @Field("token") String token);

    /**
     * 获取考试题目
     * @return
     */
    @FormUrlEncoded
    @POST("topic/paperTopic")
    c_2<BaseEntity<List<ExamQEntity>>> getPaperTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("paperid") String paperid, @Field("euid") String euid);

    /**
     * 验证考生身份
     * @return
     */
    @FormUrlEncoded
    @POST("topic/examineeCheck")
    c_2<BaseEntity<ExamUserEntity>> checkExaminee(@Field("time") String time, @Field("token") String token,
                                                  @Field("paperid") String paperid, @Field("telphone") String telphone,
                                                  @Field("number") String number, @Field("IDcard") String card);

    /**
     * 考卷答案结果提交
     * @return
     */
    @FormUrlEncoded
    @POST("topic/getAnswer")
    c_2<BaseEntity> submitAnswers(@Field("time") String time, @Field("token") String token,
                                  @Field("paperid") String paperid, @Field("euid") String euid,
                                  @Field("result[]") List<String> results, @Field("status") String status);


    /**
     * 提交图片考试客观题成绩
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/scores")
    c_2<BaseEntity> submitScores(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity> submitCorrections(@Field("time") String time, @Field("token") String token,
                                 @Field("tid[]") List<String> tids, @Field("subject") String subject,
                                 @Field("uid") String uid, @Field("kid") String kid);

    /**
     * 学习记录
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/record")
    c_2<BaseEntity<List<RecordEntity>>> getRecords(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uuid);

    /**
     * 错题本
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/wrongPage")
    c_2<BaseEntity<List<MistakeEntity>>> getWrongPage(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uuid);

    /**
     * 题库错题
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/wrong")
    c_2<BaseEntity<ExamQuestionsEntity>> getWrongTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid, @Field("kid") String kid);

    /**
     * 考试题库列表
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topicList")
    c_2<BaseEntity<ExaminationEntity>> getTopicList(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid);

    /**
     * 题库题目详情
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topicDetail")
    c_2<BaseEntity<ExaminationDetailEntity>> getTopicDetail(@Field("time") String time, @Field("token") String token,
                                                     @Field("kid") String kid,
                                              @Field("uid") String uid);

    /**
     * 题库支付信息
     * @return
     */
    @FormUrlEncoded
    @POST("topic/payInfo")
    c_2<BaseEntity<ExamPayInfoEntity>> getTopicPayInfo(@Field("time") String time, @Field("token") String token,
                                                      @Field("kid") String kid);

    /**
     * 题库支付
     * @return
     */
    @FormUrlEncoded
    @POST("topic/topicPay")
    c_2<BaseEntity<OrdersEntity>> payTopic(@Field("time") String time, @Field("token") String token,
                                          @Field("uid") String uid,
                                          @Field("kid") String kid, @Field("telphone") String telphone,
                                          @Field("IDcard") String IDcard);

    /**
     * 题目支付宝支付
     * @return
     */
    @FormUrlEncoded
    @POST("topic/topicAlipay")
    c_2<BaseEntity<String>> payTopicAlipay(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("kid") String kid, @Field("telphone") String telphone,
                                            @Field("IDcard") String IDcard);


    /**
     * 题目验证订单状态
     * @return
     */
    @FormUrlEncoded
    @POST("topic/orderquery")
    c_2<BaseEntity<String>> queryTopicOrder(@Field("time") String time, @Field("token") String token,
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
    c_2<BaseEntity<EndEntity>> endExam(@Field("time") String time, @Field("token") String token,
                                       @Field("kid") String kid,
                                       @Field("subject") String subject, @Field("uid") String uid);

    /**
     * 搜索
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("course/search")
    c_2<BaseEntity<List<HomeCourseEntity>>> searchCourses(@Field("time") String time, @Field("token") String token,
                                         @Field("search") String search);

    /**
     * 免费题目
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("topic/topic")
    c_2<BaseEntity<ExamQuestionsEntity>> getExamTopics(@Field("time") String time, @Field("token") String token,
                                       @Field("uid") String uid, @Field("kid") String kid, @Field("choice") String subject);

    /**
     * 考生上传图片题目
     * @return
     */
    @Headers("Cache-Control: public,max-age=60")
    @POST("topic/upload")
    c_2<BaseEntity> uploadTopic(@Body RequestBody body);

    /**
     * 错误上报
     * @return
     */
    @FormUrlEncoded
    @POST("homePage/errorMsg")
    c_2<BaseEntity> reportError(@Field("time") String time, @Field("token") String token,
                                @Field("content") String content);

    /**
     * Fetches the teacher list with only the shared time and token fields. Unlike the other list
     * calls, its payload is a single FamousTeacherEntity, not a List.
     */
    @Headers("Cache-Control: public,max-age=60")
    @FormUrlEncoded
    @POST("teacher/tlist")
    c_2<BaseEntity<FamousTeacherEntity>> getFamousTeachers(@Field("time") String time, @Field("token") String token);
}

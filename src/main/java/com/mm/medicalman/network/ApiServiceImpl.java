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

public class ApiServiceImpl implements com.mm.medicalman.api.ApiService {
    private static volatile ApiServiceImpl instance;
    private com.mm.medicalman.api.ApiService2 api;

    public static ApiServiceImpl getInstance(com.mm.medicalman.api.ApiService2 api) {
        if (instance == null) {
            synchronized (ApiServiceImpl.class) {
                if (instance == null) {
                    instance = new ApiServiceImpl(api);
                }
            }
        }
        return instance;
    }

    private ApiServiceImpl(com.mm.medicalman.api.ApiService2 api) {
        this.api = api;
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> login(String userNum, String userPwd, String captcha, String timestamp, String sign) {
        return api.login(userNum, userPwd, captcha, timestamp, sign);
    }

    @Override
    public Observable<BaseEntity<VerificationEntity>> getVerificationCode(String userPhone, String authCodeTempID, String captcha, String timestamp) {
        return api.requestRegisterCode(userPhone, authCodeTempID, captcha, timestamp);
    }

    @Override
    public Observable<BaseEntity<RegisterEntity>> register(String authCode, String userPWD, String captcha, String timestamp, String signature, String userPhone) {
        return api.register(authCode, userPWD, captcha, timestamp, signature, userPhone);
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLogin(String openId, String timestamp, String signature, String userId) {
        return api.wxLogin(openId, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> getBanners(String timestamp, String signature) {
        return api.getHomeBanners(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourses(String timestamp, String sign) {
        return api.getHomeCourses(timestamp, sign);
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> bindAccount(String openId, String name, String mobile, String userPwd, String authCode, String timestamp, String signature, String userId, String token) {
        return api.bindAccount(openId, name, mobile, userPwd, authCode, timestamp, signature, userId, token);
    }

    @Override
    public Observable<BaseEntity<List<HomeCategoryEntity>>> getHomeCategories(String timestamp, String signature) {
        return api.getCourseCategories(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getRecommendedCourses(String timestamp, String signature) {
        return api.getCourses(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<CourseEntity>> getCourseDetail(String courseId, String timestamp, String signature, String userId) {
        return api.getCourseList(courseId, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<CourseInfoEntity>> getCourseInfo(String courseId, String timestamp, String signature, String userId) {
        return api.getCourseInfo(courseId, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity> buyCourse(String orderNo, String timestamp, String signature, String userId) {
        return api.buyCourse(orderNo, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<LoginEntity>> setPassword(String userNum, String userPWD, String authCode, String timestamp, String signature, String userPhone, String wechatId, String districtId, String schoolId, String resultData) {
        return api.setPassword(userNum, userPWD, authCode, timestamp, signature, userPhone, wechatId, districtId, schoolId, resultData);
    }

    @Override
    public Observable<BaseEntity<FamousTeacherEntity>> getFamousTeacher(String timestamp, String signature) {
        return api.getFamousTeachers(timestamp, signature);
    }


    @Override
    public Observable<BaseEntity<TeacherDetailEntity>> getTeacherDetail(String teacherId, String timestamp, String sign) {
        return api.getTeacherDetail(teacherId, timestamp, sign);
    }

    @Override
    public Observable<BaseEntity<List<NewsEntity>>> getNews(String type, String sign) {
        return api.getNews(type, sign);
    }

    @Override
    public Observable<BaseEntity<List<ExamsEntity>>> getExams(String timestamp, String signature) {
        return api.getExamList(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<ExamDetailEntity>> getExamDetail(String paperId, String timestamp, String signature, String userId) {
        return api.getExamDetail(paperId, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> editApplyInfo(okhttp3.RequestBody body) {
        return api.editApplyInfo(body);
    }

    @Override
    public Observable<BaseEntity<List<ApplyInfoEntity>>> submitApplyInfo(okhttp3.RequestBody body) {
        return api.getApplyInfo(body);
    }

    @Override
    public Observable<BaseEntity<String>> submitProfileEdit(okhttp3.RequestBody body) {
        return api.submitProfileEdit(body);
    }

    @Override
    public Observable<BaseEntity> resetPassword(String mobile, String name, String timestamp, String signature, String userId) {
        return api.resetPassword(mobile, name, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<UserInfoEntity>> getUserInfo(String timestamp, String signature, String userId) {
        return api.getUserInfo(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity> updateProfile(String userId, String userWorkPhone, String TapeNumber, String timestamp, String signature, String grade, String photoUrl, String workingLife, String telePhoneNumber, String professionalTitle) {
        return api.updateProfile(userId, userWorkPhone, TapeNumber, timestamp, signature, grade, photoUrl, workingLife, telePhoneNumber, professionalTitle);
    }

    @Override
    public Observable<BaseEntity<List<MyCourseEntity>>> getMyCourses(String timestamp, String signature, String userId) {
        return api.getMyCourses(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<EnrollEntity>>> getEnrollList(String timestamp, String signature, String userId) {
        return api.getExamRecords(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<EnrollOrderDetailEntity>> getEnrollOrderDetail(String applyId, String timestamp, String signature, String userId) {
        return api.getEnrollDetail(applyId, timestamp, signature, userId);
    }


    @Override
    public Observable<BaseEntity<EnrollInfoEntity>> getEnrollInfo(String timestamp, String signature, String userId) {
        return api.getUserApplyInfo(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<UnpaidEntity>>> getUnpaidOrders(String timestamp, String signature, String userId) {
        return api.getUnpaidOrders(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<AboutEntity>> getAbout(String appVersion, String timestamp, String signature) {
        return api.getAboutInfo(appVersion, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<ExaminationEntity>> getExamination(String courseId, String timestamp, String signature) {
        return api.getTopicList(courseId, timestamp, signature);
    }


    @Override
    public Observable<BaseEntity<List<RecordEntity>>> getRecords(String timestamp, String signature, String userId) {
        return api.getRecords(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<ExaminationDetailEntity>> getExaminationDetail(String id, String timestamp, String signature, String userId) {
        return api.getTopicDetail(id, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getExamQuestions(String topicId, String type, String timestamp, String signature, String userId) {
        return api.getExamTopics(topicId, type, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity> submitExamRecord(String type, String topicId, List<String> submitList, String timestamp, String signature, String userId, String order, String submitLevel) {
        return api.submitScores(type, topicId, submitList, timestamp, signature, userId, order, submitLevel);
    }

    @Override
    public Observable<BaseEntity<ExamQuestionsEntity>> getWrongTopics(String topicId, String timestamp, String signature, String userId) {
        return api.getWrongTopics(topicId, timestamp, signature, userId);
    }


    @Override
    public Observable<BaseEntity<List<MistakeEntity>>> getMistakes(String timestamp, String signature, String userId) {
        return api.getWrongPage(timestamp, signature, userId);
    }


    @Override
    public Observable<BaseEntity<EndEntity>> endExam(String id, String sort, String timestamp, String signature, String userId) {
        return api.endExam(id, sort, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity> submitCorrections(String topicId, String sort, List<String> wrongList, String timestamp, String signature, String userId) {
        return api.submitCorrections(topicId, sort, wrongList, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<HomeCourseEntity>>> getHomeCourseByCategory(String classId, String timestamp, String signature) {
        return api.searchCourses(classId, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<WxLoginEntity>> wxLoginBind(String authCode, String randomNo, String timestamp, String signature) {
        return api.getWxLoginCode(authCode, randomNo, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<String>> getInfoStr(String timestamp, String signature) {
        return api.getInfoStr(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<WXPayInfoEntity>> payCourse(String classId, String coupon, String prearales, String price, String phone, String type, String actualPrice, String timestamp, String signature, String userId, String category, String productType, String payAlipay, String payMethod) {
        return api.payCourseWechat(classId, coupon, prearales, price, phone, type, actualPrice, timestamp, signature, userId, category, productType, payAlipay, payMethod);
    }

    @Override
    public Observable<BaseEntity<String>> payCourseAlipay(String classId, String coupon, String prearales, String price, String phone, String type, String actualPrice, String timestamp, String signature, String userId, String category, String productType, String payAlipay, String payMethod) {
        return api.payCourseAlipay(classId, coupon, prearales, price, phone, type, actualPrice, timestamp, signature, userId, category, productType, payAlipay, payMethod);
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderDetail(String orderNo, String timestamp, String signature, String userId, String productType) {
        return api.getCourseOrderInfo(orderNo, timestamp, signature, userId, productType);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> createOrder(String id, String coupon, List<String> split, String timestamp, String signature) {
        return api.createCourseOrders(id, coupon, split, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<String>> payOrdersAlipay(String classId, String orderNo, List<String> alipay, String timestamp, String signature) {
        return api.payOrdersAlipay(classId, orderNo, alipay, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<OrderInfoEntity>> getOrderInfo(String userId, String orderNo, List<String> classId, String timestamp, String signature) {
        return api.queryCourseOrder(userId, orderNo, classId, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity> reportWatchProgress(String classId, String jsonString, String courseName, String userId, String timestamp, String signature, String imgUrl) {
        return api.reportWatchProgress(classId, jsonString, courseName, userId, timestamp, signature, imgUrl);
    }

    @Override
    public Observable<BaseEntity> unbindAccount(String phone, String timestamp, String signature) {
        return api.unbindAccount(phone, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payExam(String timestamp, String signature, String userId, String topicId) {
        return api.payExam(timestamp, signature, userId, topicId);
    }

    @Override
    public Observable<BaseEntity<String>> payExamAlipay(String orderId, String needAlipay, String timestamp, String signature) {
        return api.payExamAlipay(orderId, needAlipay, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<String>> queryExamOrder(String orderId, String tradeNo, String saleTime, String timestamp, String signature) {
        return api.queryExamOrder(orderId, tradeNo, saleTime, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<OrdersEntity>> payTopic(String ids, String examSite, String prearrales, String price, String timestamp, String signature) {
        return api.payTopic(ids, examSite, prearrales, price, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<String>> payTopicAlipay(String payId, String outTradeNo, String prearrales, String price, String timestamp, String signature) {
        return api.payTopicAlipay(payId, outTradeNo, prearrales, price, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<String>> queryTopicOrder(String classId, String price, String intro, String timestamp, String signature, String userId) {
        return api.queryTopicOrder(classId, price, intro, timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<ExamPayInfoEntity>> getExamPayInfo(String orderNo, String timestamp, String signature) {
        return api.getTopicPayInfo(orderNo, timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String timestamp, String signature) {
        return api.getVersion(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity> reportError(String timestamp, String signature, String userId) {
        return api.reportError(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<MessageEntity>>> getMessages(String timestamp, String signature, String userId) {
        return api.getMessages(timestamp, signature, userId);
    }

    @Override
    public Observable<BaseEntity<List<LiveEntity>>> getLiveList(String timestamp, String signature) {
        return api.getLiveList(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<List<ExamEntity>>> getExamList(String timestamp, String signature) {
        return api.getPaperList(timestamp, signature);
    }

    @Override
    public Observable<BaseEntity<ExamUserEntity>> getExamUser(String paperId, String userId, String timestamp, String signature, String nameID, String randomNo) {
        return api.checkExaminee(paperId, userId, timestamp, signature, nameID, randomNo);
    }

    @Override
    public Observable<BaseEntity<List<ExamQEntity>>> getExamQuestionsList(String paperId, String paperName, String timestamp, String signature) {
        return api.getPaperTopics(paperId, paperName, timestamp, signature);
    }


    @Override
    public Observable<BaseEntity> submitAnswers(String classId, String result, String timestamp, String signature, List<String> answer, String userId) {
        return api.submitAnswers(classId, result, timestamp, signature, answer, userId);
    }

    @Override
    public Observable<BaseEntity> uploadTopic(okhttp3.RequestBody body) {
        return api.uploadTopic(body);
    }

    @Override
    public Observable<BaseEntity> submitFeedback(okhttp3.RequestBody body) {
        return api.submitFeedback(body);
    }
}

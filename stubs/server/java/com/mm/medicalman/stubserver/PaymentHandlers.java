/*
 * Part of the backend stand-in (see BackendStub): enrolment in exams with its review, unpaid courses, orders of the four kinds and their payment state.
 *
 * Tables: "enrollExams" (eid, name, examtime, price, start, end (yyyy-MM-dd: enrolment is open between them), content, imgpath);
 * "enrolments" (eid, uid, the applicant's details, the five document addresses, status "0" under review / "1" approved /
 * "2" rejected with a reason, ispay "0"/"1") and "enrolDocuments" (the uploaded files: uid, eid, field, name, size, data
 * (the bytes, base64), served back at the enrolment's addresses by BackendStub);
 * "courseOrders" (order_no, uid, vids, price, channel "0" WeChat / "1" Alipay, status "0" unpaid / "1" paid, ztime),
 * "examOrders" (order_no, uid, eid, ...) and "bankOrders" (order_no, uid, kid, ...: the question banks of ExamHandlers' "banks",
 * which reads the paid ones).
 * Every order is created unpaid; only a change to the store (a test's, standing for the payment notice) marks it paid.
 * A paid course order gives its courses to the user ("owned") when the server next looks at the user's orders.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PaymentHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] APPLICANT_FIELDS = {"realName", "telphone", "realSex", "address", "IDcard", "place", "birth", "major", "edu"};
    private static final String[] DOCUMENTS = {"IDphoto", "IDpic", "IDbackpic", "IDedu", "IDwork"};
    private final BackendStub stub;

    PaymentHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("exam/examList", r -> Reply.ok("", examList()));
        stub.on("exam/examDetail", this::examDetail);
        stub.on("exam/applyInfo", this::apply);
        stub.on("exam/applyInfoEdit", this::editApplication);
        stub.on("exam/userApplyInfo", this::application);
        stub.on("person/examRecord", this::enrolmentList);
        stub.on("person/examDetail", this::enrolmentDetail);
        stub.on("exam/examPay", r -> payExam(r, "0"));
        stub.on("exam/examAlipay", r -> payExam(r, "1"));
        stub.on("exam/orderquery", this::examOrderQuery);
        stub.on("course/coursePay", r -> payCourses(r, single(r.get("vid")), "0"));
        stub.on("course/alipay", r -> payCourses(r, single(r.get("vid")), "1"));
        stub.on("course/orderquery", r -> courseOrderQuery(r, single(r.get("vid"))));
        stub.on("person/coursePay", r -> payCourses(r, r.getAll("vid[]"), "0"));
        stub.on("person/alipay", r -> payCourses(r, r.getAll("vid[]"), "1"));
        stub.on("person/orderquery", r -> courseOrderQuery(r, r.getAll("vid[]")));
        stub.on("person/nopay", this::unpaidCourses);
        stub.on("topic/topicPay", r -> payBank(r, "0"));
        stub.on("topic/topicAlipay", r -> payBank(r, "1"));
        stub.on("topic/orderquery", this::bankOrderQuery);
    }

    private static List<String> single(String value) {
        List<String> list = new ArrayList<>();
        if (!value.isEmpty()) {
            list.add(value);
        }
        return list;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, row.get(f));
        }
        return out;
    }

    private boolean knownUser(String uid) {
        return stub.find("accounts", "uid", uid) != null;
    }

    /** The last row of the table whose fields equal the values (field, value, field, value...), or null. */
    private JsonObject last(String table, String... fieldValues) {
        JsonObject found = null;
        for (JsonElement e : stub.table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= str(row, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (match) {
                found = row;
            }
        }
        return found;
    }

    // ---- enrolment -------------------------------------------------------------------------

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private JsonArray examList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("enrollExams")) {
            out.add(examRow(e.getAsJsonObject()));
        }
        return out;
    }

    /** An exam as the lists show it, with the number of applicants so far. */
    private JsonObject examRow(JsonObject exam) {
        JsonObject row = pick(exam, "eid", "name", "examtime", "start", "end", "imgpath");
        int applicants = 0;
        for (JsonElement e : stub.table("enrolments")) {
            applicants += str(e.getAsJsonObject(), "eid").equals(str(exam, "eid")) ? 1 : 0;
        }
        row.addProperty("applynum", String.valueOf(applicants));
        return row;
    }

    /** type 1: the user may enrol; otherwise msg says why not (not open yet, closed, already enrolled). */
    private Reply examDetail(Request r) {
        JsonObject exam = stub.find("enrollExams", "eid", r.get("eid"));
        if (exam == null) {
            return Reply.fail(201, "考试不存在");
        }
        JsonObject data = new JsonObject();
        String refusal = enrolRefusal(exam, r.get("uid"));
        data.addProperty("type", refusal == null ? 1 : 2);
        data.addProperty("msg", refusal == null ? "" : refusal);
        data.add("examinfo", pick(exam, "name", "examtime", "price", "start", "end", "content"));
        return Reply.ok("", data);
    }

    private String enrolRefusal(JsonObject exam, String uid) {
        String today = today();
        if (today.compareTo(str(exam, "start")) < 0) {
            return "报名尚未开始";
        }
        if (today.compareTo(str(exam, "end")) > 0) {
            return "报名已截止";
        }
        if (last("enrolments", "eid", str(exam, "eid"), "uid", uid) != null) {
            return "您已报名该考试";
        }
        return null;
    }

    /** Checks the application form: the user, the applicant's details and all five documents. */
    private String formRefusal(Request r) {
        if (!knownUser(r.get("uid"))) {
            return "请先登录";
        }
        if (r.get("realName").isEmpty() || r.get("IDcard").length() != 18 || r.get("telphone").isEmpty()) {
            return "报名信息不完整";
        }
        for (int i = 1; i <= DOCUMENTS.length; i++) {
            byte[] file = r.files.get("Image" + i);
            if (file == null || file.length == 0) {
                return "请上传完整的报名资料";
            }
        }
        return null;
    }

    /** Stores the form's details and documents in the enrolment, and puts it under review. */
    private void fill(JsonObject enrolment, Request r) {
        String uid = r.get("uid");
        String eid = str(enrolment, "eid");
        for (String field : APPLICANT_FIELDS) {
            enrolment.addProperty(field, r.get(field));
        }
        for (int i = 0; i < DOCUMENTS.length; i++) {
            String name = r.get(DOCUMENTS[i]);
            JsonObject doc = new JsonObject();
            doc.addProperty("uid", uid);
            doc.addProperty("eid", eid);
            doc.addProperty("field", DOCUMENTS[i]);
            doc.addProperty("name", name);
            doc.addProperty("size", r.files.get("Image" + (i + 1)).length);
            doc.addProperty("data", Base64.getEncoder().encodeToString(r.files.get("Image" + (i + 1))));
            stub.table("enrolDocuments").add(doc);
            enrolment.addProperty(DOCUMENTS[i], stub.baseUrl() + "uploads/" + uid + "/" + eid + "/" + name);
        }
        enrolment.addProperty("status", "0");
        enrolment.addProperty("reason", "");
    }

    private Reply apply(Request r) {
        JsonObject exam = stub.find("enrollExams", "eid", r.get("eid"));
        if (exam == null) {
            return Reply.fail(201, "考试不存在");
        }
        String refusal = enrolRefusal(exam, r.get("uid"));
        if (refusal == null) {
            refusal = formRefusal(r);
        }
        if (refusal != null) {
            return Reply.fail(201, refusal);
        }
        JsonObject enrolment = new JsonObject();
        enrolment.addProperty("eid", str(exam, "eid"));
        enrolment.addProperty("uid", r.get("uid"));
        enrolment.addProperty("ispay", "0");
        enrolment.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        fill(enrolment, r);
        stub.table("enrolments").add(enrolment);
        return Reply.ok("报名资料已提交，请等待审核", new JsonArray());
    }

    /** The user's rejected application: the one that may be edited and sent again. */
    private JsonObject rejected(String uid) {
        return last("enrolments", "uid", uid, "status", "2");
    }

    private Reply editApplication(Request r) {
        JsonObject enrolment = rejected(r.get("uid"));
        if (enrolment == null) {
            return Reply.fail(201, "没有需要修改的报名资料");
        }
        String refusal = formRefusal(r);
        if (refusal != null) {
            return Reply.fail(201, refusal);
        }
        fill(enrolment, r);
        return Reply.ok("报名资料已修改，请等待审核", new JsonArray());
    }

    private Reply application(Request r) {
        JsonObject enrolment = rejected(r.get("uid"));
        if (enrolment == null) {
            return Reply.fail(201, "没有需要修改的报名资料");
        }
        JsonObject data = pick(enrolment, "eid");
        for (String field : APPLICANT_FIELDS) {
            data.add(field, enrolment.get(field));
        }
        for (String field : DOCUMENTS) {
            data.add(field, enrolment.get(field));
        }
        return Reply.ok("", data);
    }

    private Reply enrolmentList(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("enrolments")) {
            JsonObject enrolment = e.getAsJsonObject();
            JsonObject exam = stub.find("enrollExams", "eid", str(enrolment, "eid"));
            if (str(enrolment, "uid").equals(r.get("uid")) && exam != null) {
                out.add(examRow(exam));
            }
        }
        return Reply.ok("", out);
    }

    private Reply enrolmentDetail(Request r) {
        JsonObject enrolment = last("enrolments", "uid", r.get("uid"), "eid", r.get("eid"));
        if (enrolment == null) {
            return Reply.fail(201, "报名记录不存在");
        }
        JsonObject exam = stub.find("enrollExams", "eid", r.get("eid"));
        JsonObject data = pick(exam, "name", "price", "examtime");
        data.add("realName", enrolment.get("realName"));
        data.add("telphone", enrolment.get("telphone"));
        data.addProperty("status", Integer.parseInt(str(enrolment, "status")));
        data.addProperty("ispay", Integer.parseInt(str(enrolment, "ispay")));
        data.add("reason", enrolment.get("reason"));
        return Reply.ok("", data);
    }

    // ---- orders ----------------------------------------------------------------------------

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new unpaid order in the table, numbered by time and a per-table count. */
    private JsonObject newOrder(String table, String uid, String channel, String price) {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", stub.table(table).size() + 1));
        order.addProperty("uid", uid);
        order.addProperty("channel", channel);
        order.addProperty("price", price);
        order.addProperty("status", "0");
        order.addProperty("ztime", String.valueOf(System.currentTimeMillis() / 1000));
        stub.table(table).add(order);
        return order;
    }

    /** What the app hands to WeChat (channel "0") or to the Alipay SDK (channel "1") to pay the order. */
    private Object payRequest(JsonObject order, String subject) {
        String no = str(order, "order_no");
        if ("0".equals(str(order, "channel"))) {
            JsonObject wechat = stub.store.getAsJsonObject("wechatPay");
            JsonObject req = new JsonObject();
            req.add("appid", wechat.get("appid"));
            req.add("partnerid", wechat.get("partnerid"));
            // WeChat Pay issues the prepay id from its unified-order call before the app can pay.
            // This stub makes one up locally, as "wx" plus the order number, with no call to
            // WeChat. The signature below follows WeChat's MD5 app-pay scheme.
            req.addProperty("prepayid", "wx" + no);
            req.addProperty("noncestr", md5(no + RANDOM.nextLong()).substring(0, 16));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", md5("appid=" + str(req, "appid") + "&noncestr=" + str(req, "noncestr")
                    + "&package=Sign=WXPay&partnerid=" + str(req, "partnerid") + "&prepayid=" + str(req, "prepayid")
                    + "&timestamp=" + str(req, "timestamp") + "&key=" + str(wechat, "key")).toUpperCase(Locale.US));
            order.add("prepayid", req.get("prepayid"));
            return req;
        }
        String info = "app_id=" + str(stub.store.getAsJsonObject("alipay"), "appId")
                + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + str(order, "price")
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        // The order string declares sign_type=RSA2. Alipay signs that kind of string with the
        // merchant's RSA private key over SHA-256 and expects the result base64-encoded. This stub
        // signs it with the plain MD5 hex digest of the string instead, so a real Alipay SDK or
        // gateway would not accept the signature.
        return info + "&sign=" + md5(info);
    }

    /** The order as the success screen shows it. */
    private static JsonObject orderInfo(JsonObject order, String names) {
        JsonObject info = pick(order, "ztime", "price");
        info.addProperty("vname", names);
        info.add("out_trade_no", order.get("order_no"));
        return info;
    }

    private String courseNames(List<String> vids) {
        List<String> names = new ArrayList<>();
        for (String vid : vids) {
            names.add(str(stub.find("courses", "vid", vid), "vname"));
        }
        return String.join("、", names);
    }

    private boolean owns(String uid, String vid) {
        return last("owned", "uid", uid, "vid", vid) != null;
    }

    /** Gives the user the courses of every paid order that the user does not own yet. */
    private void settlePaidOrders(String uid) {
        for (JsonElement e : stub.table("courseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "uid").equals(uid) && "1".equals(str(order, "status"))) {
                for (JsonElement vid : order.getAsJsonArray("vids")) {
                    if (!owns(uid, vid.getAsString())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("uid", uid);
                        row.add("vid", vid);
                        row.addProperty("child", "0");
                        stub.table("owned").add(row);
                    }
                }
            }
        }
    }

    /** A course order (one course with the buyer's details, or the courses chosen on the unpaid list). */
    private Reply payCourses(Request r, List<String> vids, String channel) {
        String uid = r.get("uid");
        if (!knownUser(uid)) {
            return Reply.fail(202, "请先登录");
        }
        if (vids.isEmpty()) {
            return Reply.fail(201, "请选择课程");
        }
        settlePaidOrders(uid);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (String vid : vids) {
            JsonObject course = stub.find("courses", "vid", vid);
            if (course == null) {
                return Reply.fail(203, "课程不存在");
            }
            if (owns(uid, vid)) {
                return Reply.fail(201, "您已购买" + str(course, "vname"));
            }
            total = total.add(new BigDecimal(str(course, "disprice")));
            list.add(vid);
        }
        JsonObject order = newOrder("courseOrders", uid, channel, total.setScale(2).toPlainString());
        order.add("vids", list);
        for (String field : APPLICANT_FIELDS) {
            if (r.fields.containsKey(field)) {
                order.addProperty(field, r.get(field));
            }
        }
        return Reply.ok("", payRequest(order, courseNames(vids)));
    }

    /** The user's last order for exactly these courses: 200 with the order once it is paid, else 201. */
    private Reply courseOrderQuery(Request r, List<String> vids) {
        String uid = r.get("uid");
        JsonObject found = null;
        for (JsonElement e : stub.table("courseOrders")) {
            JsonObject order = e.getAsJsonObject();
            List<String> ordered = new ArrayList<>();
            order.getAsJsonArray("vids").forEach(v -> ordered.add(v.getAsString()));
            if (str(order, "uid").equals(uid) && ordered.equals(vids)) {
                found = order;
            }
        }
        if (found == null) {
            return Reply.fail(201, "订单不存在");
        }
        if (!"1".equals(str(found, "status"))) {
            return Reply.fail(201, "订单未支付");
        }
        settlePaidOrders(uid);
        return Reply.ok("支付成功", orderInfo(found, courseNames(vids)));
    }

    /** The courses the user has ordered and not paid for (nor owns by another order). */
    private Reply unpaidCourses(Request r) {
        String uid = r.get("uid");
        settlePaidOrders(uid);
        List<String> vids = new ArrayList<>();
        for (JsonElement e : stub.table("courseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "uid").equals(uid) && "0".equals(str(order, "status"))) {
                for (JsonElement vid : order.getAsJsonArray("vids")) {
                    if (!vids.contains(vid.getAsString()) && !owns(uid, vid.getAsString())) {
                        vids.add(vid.getAsString());
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String vid : vids) {
            out.add(pick(stub.find("courses", "vid", vid), "vid", "vname", "node", "start", "price", "disprice", "type", "coverPic"));
        }
        return Reply.ok("", out);
    }

    /** An exam order: only for an approved enrolment that is not paid yet. */
    private Reply payExam(Request r, String channel) {
        JsonObject enrolment = last("enrolments", "uid", r.get("uid"), "eid", r.get("eid"));
        if (enrolment == null) {
            return Reply.fail(201, "报名记录不存在");
        }
        if (!"1".equals(str(enrolment, "status"))) {
            return Reply.fail(201, "0".equals(str(enrolment, "status")) ? "报名资料审核中" : "报名资料审核未通过");
        }
        if ("1".equals(str(enrolment, "ispay"))) {
            return Reply.fail(201, "您已缴纳报名费");
        }
        JsonObject exam = stub.find("enrollExams", "eid", r.get("eid"));
        JsonObject order = newOrder("examOrders", r.get("uid"), channel, str(exam, "price"));
        order.addProperty("eid", r.get("eid"));
        return Reply.ok("", payRequest(order, str(exam, "name")));
    }

    private Reply examOrderQuery(Request r) {
        JsonObject order = last("examOrders", "uid", r.get("uid"), "eid", r.get("eid"));
        if (order == null) {
            return Reply.fail(201, "订单不存在");
        }
        if (!"1".equals(str(order, "status"))) {
            return Reply.fail(201, "订单未支付");
        }
        last("enrolments", "uid", r.get("uid"), "eid", r.get("eid")).addProperty("ispay", "1");
        return Reply.ok("支付成功", null);
    }

    /** A question-bank order; a bank the user has paid for is not sold again. */
    private Reply payBank(Request r, String channel) {
        String uid = r.get("uid");
        if (!knownUser(uid)) {
            return Reply.fail(202, "请先登录");
        }
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        if (bank == null) {
            return Reply.fail(201, "题库不存在");
        }
        if (r.get("IDcard").length() != 18) {
            return Reply.fail(201, "身份证号不合法");
        }
        if (last("bankOrders", "uid", uid, "kid", r.get("kid"), "status", "1") != null) {
            return Reply.fail(201, "您已购买该题库");
        }
        JsonObject order = newOrder("bankOrders", uid, channel, str(bank, "disprice"));
        order.addProperty("kid", r.get("kid"));
        order.addProperty("telphone", r.get("telphone"));
        order.addProperty("IDcard", r.get("IDcard"));
        return Reply.ok("", payRequest(order, str(bank, "kname")));
    }

    private Reply bankOrderQuery(Request r) {
        JsonObject order = last("bankOrders", "uid", r.get("uid"), "kid", r.get("kid"));
        if (order == null) {
            return Reply.fail(201, "订单不存在");
        }
        return "1".equals(str(order, "status")) ? Reply.ok("支付成功", null) : Reply.fail(201, "订单未支付");
    }
}

/*
 * Part of the backend stand-in (see BackendStub): the mock exams: banks, subjects, questions, scores, wrong questions and corrections.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Seed tables: "banks" (the question banks: kid, name, minutes, marks, the subject names in order, price),
 * "bankQuestions" (each with its bank kid, its 1-based subject, tid, type 1 single / 2 multiple / 4 shared
 * stem with "child" questions, options optiona.., the key "true" as letters "A,C") and "bankOrders"
 * (uid, kid, status "0" unpaid / "1" paid; the payment area adds the rows of topic/topicPay): a bank is
 * paid for a user only by a paid order. "bankWrong" holds the wrong question tids per user and bank
 * (uid, kid, subject, tid; a shared stem is listed with its wrong children). topic/scores adds a row to
 * "records" (the exam records of topic/record) and the wrong tids; topic/correct removes corrected tids
 * and keeps them in "bankCorrections".
 */
class ExamHandlers {
    private static final String[] BANK_FIELDS = {"kid", "kname", "ktime", "fenshu", "img", "date", "notice"};
    private static final String[] DETAIL_FIELDS = {"kid", "kname", "ktime", "fenshu", "hege", "type", "intro", "subject"};
    private final BackendStub stub;

    ExamHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("topic/topicList", this::bankList);
        stub.on("topic/topicDetail", this::bankDetail);
        stub.on("topic/payInfo", this::payInfo);
        stub.on("topic/topic", this::questions);
        stub.on("topic/scores", this::scores);
        stub.on("topic/examend", this::examEnd);
        stub.on("topic/wrongPage", this::wrongPage);
        stub.on("topic/wrong", this::wrongQuestions);
        stub.on("topic/correct", this::correct);
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f));
            }
        }
        return out;
    }

    /** Whether the user has a paid order for the bank (the order's bank id is "kid", or "tid"). */
    boolean paid(String uid, String kid) {
        for (JsonElement e : stub.table("bankOrders")) {
            JsonObject o = e.getAsJsonObject();
            String bank = o.has("kid") ? str(o, "kid") : str(o, "tid");
            if (str(o, "uid").equals(uid) && bank.equals(kid) && "1".equals(str(o, "status"))) {
                return true;
            }
        }
        return false;
    }

    private JsonArray subjects(JsonObject bank) {
        return bank.getAsJsonArray("subject");
    }

    /** The subject's name for its 1-based index, or null. */
    private String subjectName(JsonObject bank, String index) {
        try {
            int i = Integer.parseInt(index);
            return i >= 1 && i <= subjects(bank).size() ? subjects(bank).get(i - 1).getAsString() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int recordCount(String uid) {
        int n = 0;
        for (JsonElement e : stub.table("records")) {
            n += str(e.getAsJsonObject(), "uid").equals(uid) ? 1 : 0;
        }
        return n;
    }

    /** Every bank, and how many exams the user has taken. */
    private Reply bankList(Request r) {
        JsonArray exam = new JsonArray();
        for (JsonElement e : stub.table("banks")) {
            exam.add(pick(e.getAsJsonObject(), BANK_FIELDS));
        }
        JsonObject data = new JsonObject();
        data.add("exam", exam);
        data.addProperty("count", String.valueOf(recordCount(r.get("uid"))));
        return Reply.ok("", data);
    }

    private Reply bankDetail(Request r) {
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        if (bank == null) {
            return Reply.fail(201, "题库不存在");
        }
        JsonObject data = pick(bank, DETAIL_FIELDS);
        data.addProperty("ispay", paid(r.get("uid"), r.get("kid")) ? "1" : "0");
        return Reply.ok("", data);
    }

    private Reply payInfo(Request r) {
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        return bank == null ? Reply.fail(201, "题库不存在") : Reply.ok("", pick(bank, "price", "disprice", "discount"));
    }

    /** A question as the app gets it: its own fields and key, without the bank and subject it is filed under. */
    private static JsonObject question(JsonObject q) {
        JsonObject out = q.deepCopy();
        out.remove("kid");
        out.remove("subject");
        return out;
    }

    /** The questions of one subject of a bank the user has paid for. */
    private Reply questions(Request r) {
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        if (bank == null) {
            return Reply.fail(201, "题库不存在");
        }
        if (!paid(r.get("uid"), r.get("kid"))) {
            return Reply.fail(201, "您还没有该题库的权限");
        }
        String name = subjectName(bank, r.get("choice"));
        if (name == null) {
            return Reply.fail(201, "科目不存在");
        }
        JsonArray topic = new JsonArray();
        for (JsonElement e : stub.table("bankQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "kid").equals(r.get("kid")) && str(q, "subject").equals(r.get("choice"))) {
                topic.add(question(q));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("subject", name);
        data.add("topic", topic);
        return Reply.ok("", data);
    }

    private JsonObject wrongRow(String uid, String kid, String tid) {
        for (JsonElement e : stub.table("bankWrong")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "uid").equals(uid) && str(w, "kid").equals(kid) && str(w, "tid").equals(tid)) {
                return w;
            }
        }
        return null;
    }

    /** A finished exam: the score as the app judged it becomes an exam record; the wrong tids go to the mistake book. */
    private Reply scores(Request r) {
        String uid = r.get("uid");
        if (stub.find("accounts", "uid", uid) == null) {
            return Reply.fail(202, "请先登录");
        }
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        if (bank == null) {
            return Reply.fail(201, "题库不存在");
        }
        if (!paid(uid, r.get("kid"))) {
            return Reply.fail(201, "您还没有该题库的权限");
        }
        String name = subjectName(bank, r.get("subject"));
        if (name == null || !r.get("scores").matches("\\d+")) {
            return Reply.fail(201, "提交的成绩无效");
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("examname", str(bank, "kname"));
        record.addProperty("sname", name);
        record.addProperty("scores", r.get("scores"));
        record.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("kid", r.get("kid"));
        record.addProperty("subject", r.get("subject"));
        record.addProperty("ytime", r.get("ytime"));
        stub.table("records").add(record);
        for (String tid : r.getAll("tid[]")) {
            if (wrongRow(uid, r.get("kid"), tid) == null) {
                JsonObject w = new JsonObject();
                w.addProperty("uid", uid);
                w.addProperty("kid", r.get("kid"));
                w.addProperty("subject", r.get("subject"));
                w.addProperty("tid", tid);
                stub.table("bankWrong").add(w);
            }
        }
        return Reply.ok("提交成功", null);
    }

    /** The user's highest and lowest score in one subject of a bank. */
    private Reply examEnd(Request r) {
        JsonObject max = null;
        JsonObject min = null;
        for (JsonElement e : stub.table("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (!str(rec, "uid").equals(r.get("uid")) || !str(rec, "kid").equals(r.get("kid"))
                    || !str(rec, "subject").equals(r.get("subject"))) {
                continue;
            }
            int score = Integer.parseInt(str(rec, "scores"));
            if (max == null || score > max.get("scores").getAsInt()) {
                max = scoreOf(rec, score);
            }
            if (min == null || score < min.get("scores").getAsInt()) {
                min = scoreOf(rec, score);
            }
        }
        if (max == null) {
            return Reply.fail(201, "暂无考试记录");
        }
        JsonObject data = new JsonObject();
        data.add("max", max);
        data.add("min", min);
        return Reply.ok("", data);
    }

    private static JsonObject scoreOf(JsonObject record, int score) {
        JsonObject out = new JsonObject();
        out.addProperty("scores", score);
        out.addProperty("ytime", str(record, "ytime"));
        return out;
    }

    private Set<String> wrongTids(String uid, String kid) {
        Set<String> tids = new HashSet<>();
        for (JsonElement e : stub.table("bankWrong")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "uid").equals(uid) && (kid == null || str(w, "kid").equals(kid))) {
                tids.add(str(w, "tid"));
            }
        }
        return tids;
    }

    /** The banks in which the user has wrong questions, with their subjects. */
    private Reply wrongPage(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (!wrongTids(r.get("uid"), str(bank, "kid")).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("kid", Integer.parseInt(str(bank, "kid")));
                row.add("kname", bank.get("kname"));
                row.add("subject", bank.get("subject"));
                out.add(row);
            }
        }
        return Reply.ok("", out);
    }

    /** The user's wrong questions of a bank; a shared stem comes with only its wrong children. */
    private Reply wrongQuestions(Request r) {
        JsonObject bank = stub.find("banks", "kid", r.get("kid"));
        if (bank == null) {
            return Reply.fail(201, "题库不存在");
        }
        Set<String> wrong = wrongTids(r.get("uid"), r.get("kid"));
        JsonArray topic = new JsonArray();
        for (JsonElement e : stub.table("bankQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (!str(q, "kid").equals(r.get("kid"))) {
                continue;
            }
            if (q.has("child")) {
                JsonArray children = new JsonArray();
                for (JsonElement c : q.getAsJsonArray("child")) {
                    if (wrong.contains(str(c.getAsJsonObject(), "tid"))) {
                        children.add(c.deepCopy());
                    }
                }
                if (children.size() > 0) {
                    JsonObject stem = question(q);
                    stem.add("child", children);
                    topic.add(stem);
                }
            } else if (wrong.contains(str(q, "tid"))) {
                topic.add(question(q));
            }
        }
        JsonObject data = new JsonObject();
        data.add("subject", bank.get("kname"));
        data.add("topic", topic);
        return Reply.ok("", data);
    }

    /** Questions answered right in the mistake book leave it. */
    private Reply correct(Request r) {
        String uid = r.get("uid");
        if (stub.find("accounts", "uid", uid) == null) {
            return Reply.fail(202, "请先登录");
        }
        List<String> tids = r.getAll("tid[]");
        for (String tid : tids) {
            JsonObject w = wrongRow(uid, r.get("kid"), tid);
            if (w != null) {
                stub.table("bankWrong").remove(w);
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("kid", r.get("kid"));
            c.addProperty("subject", r.get("subject"));
            c.addProperty("tid", tid);
            stub.table("bankCorrections").add(c);
        }
        return Reply.ok("提交成功", null);
    }
}

/*
 * Part of the backend stand-in (see BackendStub): the online exams: papers, examinee checks, photo uploads and submitted answers.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.util.Base64;

/**
 * Seed tables: "onlinePapers" (the papers, start/end in epoch seconds), "onlineExaminees" (one row per
 * examinee of a paper: euid, paperid, number = admission ticket, IDcard, telphone, realname, jiemi = the
 * key of the locally saved answers, url = where the exam's camera stream is published) and
 * "onlinePaperTopics" (per paper its sections, each {sname, topic:[...]}). Requests add "onlinePhotos"
 * (the face photo of topic/upload) and "onlineAnswers" (one answer sheet per examinee, replaced by each
 * topic/getAnswer).
 */
class OnlineExamHandlers {
    private static final String[] PAPER_FIELDS = {"paperid", "name", "examtime", "scores", "pass", "topictype",
            "explain", "start", "end", "imgpath", "notice"};
    private final BackendStub stub;

    OnlineExamHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("topic/paperList", this::papers);
        stub.on("topic/examineeCheck", this::examineeCheck);
        stub.on("topic/upload", this::upload);
        stub.on("topic/paperTopic", this::paperTopics);
        stub.on("topic/getAnswer", this::answers);
    }

    private Reply papers(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("onlinePapers")) {
            JsonObject paper = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String f : PAPER_FIELDS) {
                if (paper.has(f)) {
                    row.add(f, paper.get(f));
                }
            }
            out.add(row);
        }
        return Reply.ok("", out);
    }

    /**
     * The examinee of the paper whose admission ticket, ID number and phone match those sent; at least
     * two of the three must be sent, and every one sent must match. 201: no such examinee.
     */
    private Reply examineeCheck(Request r) {
        String[][] given = {{"number", r.get("number").trim()}, {"IDcard", r.get("IDcard").trim()},
                {"telphone", r.get("telphone").trim()}};
        int sent = 0;
        for (String[] g : given) {
            if (!g[1].isEmpty()) {
                sent++;
            }
        }
        if (sent >= 2) {
            for (JsonElement e : stub.table("onlineExaminees")) {
                JsonObject examinee = e.getAsJsonObject();
                if (!examinee.get("paperid").getAsString().equals(r.get("paperid"))) {
                    continue;
                }
                boolean match = true;
                for (String[] g : given) {
                    if (!g[1].isEmpty() && !g[1].equalsIgnoreCase(examinee.get(g[0]).getAsString())) {
                        match = false;
                    }
                }
                if (match) {
                    JsonObject data = new JsonObject();
                    for (String f : new String[]{"euid", "jiemi", "realname", "IDcard", "url"}) {
                        data.add(f, examinee.get(f));
                    }
                    return Reply.ok("验证成功", data);
                }
            }
        }
        return Reply.fail(201, "未找到该考生信息，请核对后重新输入");
    }

    private JsonObject examinee(String paperId, String euid) {
        for (JsonElement e : stub.table("onlineExaminees")) {
            JsonObject examinee = e.getAsJsonObject();
            if (examinee.get("paperid").getAsString().equals(paperId) && examinee.get("euid").getAsString().equals(euid)) {
                return examinee;
            }
        }
        return null;
    }

    /** The examinee's face photo (multipart file Image1), kept with its name. 201: unknown examinee; 202: no file. */
    private Reply upload(Request r) {
        if (examinee(r.get("paperid"), r.get("euid")) == null) {
            return Reply.fail(201, "考生信息有误");
        }
        byte[] image = r.files.get("Image1");
        if (image == null || image.length == 0) {
            return Reply.fail(202, "请上传照片");
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("paperid", r.get("paperid"));
        photo.addProperty("euid", r.get("euid"));
        photo.addProperty("photo", r.get("photo"));
        photo.addProperty("size", image.length);
        photo.addProperty("content", Base64.getEncoder().encodeToString(image));
        stub.table("onlinePhotos").add(photo);
        return Reply.ok("上传成功", null);
    }

    /** The paper's sections and questions, for one of its examinees. 201: unknown examinee. */
    private Reply paperTopics(Request r) {
        if (examinee(r.get("paperid"), r.get("euid")) == null) {
            return Reply.fail(201, "考生信息有误");
        }
        JsonObject paper = stub.find("onlinePaperTopics", "paperid", r.get("paperid"));
        return Reply.ok("", paper == null ? new JsonArray() : paper.getAsJsonArray("sections"));
    }

    /**
     * The examinee's answer sheet: result[] holds one JSON answer {opt, mqid, type} per question; status
     * tells how it was handed in. A later submission replaces the earlier one. 201: unknown examinee;
     * 202: an answer that is not JSON.
     */
    private Reply answers(Request r) {
        if (examinee(r.get("paperid"), r.get("euid")) == null) {
            return Reply.fail(201, "考生信息有误");
        }
        JsonArray parsed = new JsonArray();
        for (String answer : r.getAll("result[]")) {
            try {
                parsed.add(JsonParser.parseString(answer).getAsJsonObject());
            } catch (RuntimeException e) {
                return Reply.fail(202, "答案格式有误");
            }
        }
        JsonArray sheets = stub.table("onlineAnswers");
        for (int i = sheets.size() - 1; i >= 0; i--) {
            JsonObject sheet = sheets.get(i).getAsJsonObject();
            if (sheet.get("paperid").getAsString().equals(r.get("paperid")) && sheet.get("euid").getAsString().equals(r.get("euid"))) {
                sheets.remove(i);
            }
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("paperid", r.get("paperid"));
        sheet.addProperty("euid", r.get("euid"));
        sheet.addProperty("status", r.get("status"));
        sheet.add("answers", parsed);
        sheets.add(sheet);
        return Reply.ok("交卷成功", null);
    }
}

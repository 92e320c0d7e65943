/*
 * Part of the backend stand-in (see BackendStub): course details (course/courseInfo, course/watch).
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

class CourseHandlers {
    private final BackendStub stub;

    CourseHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("course/courseInfo", this::courseInfo);
        stub.on("course/watch", this::watch);
    }

    private JsonArray rowsOf(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The user's progress in one lesson (tables "watches": uid, vid, mid, currentTime, duration, watch), or null. */
    private JsonObject progress(String uid, String mid) {
        for (JsonElement e : stub.table("watches")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && row.get("mid").getAsString().equals(mid)) {
                return row;
            }
        }
        return null;
    }

    /** A lesson as the app lists it, with the user's watched share ("NN%"), last position and length (s). */
    private JsonObject lesson(JsonObject row, String uid) {
        JsonObject p = progress(uid, row.get("mid").getAsString());
        JsonObject out = new JsonObject();
        out.add("mid", row.get("mid"));
        out.add("zid", row.get("zid"));
        out.add("name", row.get("name"));
        out.add("path", row.get("path"));
        out.addProperty("watch", (p == null ? "0" : p.get("watch").getAsString()) + "%");
        out.addProperty("currentTime", p == null ? "0" : p.get("currentTime").getAsString());
        out.add("totalDuration", p == null ? null : p.get("duration"));
        return out;
    }

    /**
     * The course's detail text, whether the user owns it (userqx "1"/"0"), its lessons with the user's
     * progress, its chapters with their exercises and its books; "default" (the video on the cover) is the
     * course's first lesson.
     */
    private Reply courseInfo(Request r) {
        String vid = r.get("vid");
        String uid = r.get("uid");
        JsonObject course = stub.find("courses", "vid", vid);
        if (course == null) {
            return Reply.fail(201, "课程不存在");
        }
        JsonArray list = new JsonArray();
        JsonObject first = null;
        for (JsonElement e : rowsOf("lessons", "vid", vid)) {
            JsonObject item = lesson(e.getAsJsonObject(), uid);
            first = first == null ? item : first;
            list.add(item);
        }
        JsonObject chosen = null;
        if (first != null) {
            chosen = new JsonObject();
            chosen.addProperty("vid", vid);
            chosen.add("mid", first.get("mid"));
            chosen.add("path", first.get("path"));
            chosen.add("watch", first.get("watch"));
            chosen.add("currentTime", first.get("currentTime"));
            chosen.add("coverPic", course.get("coverPic"));
        }
        JsonArray chap = new JsonArray();
        for (JsonElement e : rowsOf("chapters", "vid", vid)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("zid", c.get("zid"));
            item.add("parentid", c.get("parentid"));
            item.add("zname", c.get("zname"));
            JsonArray child = new JsonArray();
            for (JsonElement x : rowsOf("chapterExercises", "zid", c.get("zid").getAsString())) {
                JsonObject q = x.getAsJsonObject().deepCopy();
                q.remove("zid");
                child.add(q);
            }
            item.add("child", child);
            chap.add(item);
        }
        JsonArray book = new JsonArray();
        for (JsonElement e : rowsOf("books", "vid", vid)) {
            JsonObject b = new JsonObject();
            b.add("zid", e.getAsJsonObject().get("zid"));
            b.add("zname", e.getAsJsonObject().get("zname"));
            book.add(b);
        }
        JsonObject detail = stub.find("courseDetails", "vid", vid);
        JsonObject data = new JsonObject();
        data.add("detail", detail == null ? null : detail.get("detail"));
        data.addProperty("userqx", new LearningHandlers(stub).owns(uid, vid) ? "1" : "0");
        data.add("default", chosen);
        data.add("list", list);
        data.add("chap", chap);
        data.add("book", book);
        return Reply.ok("", data);
    }

    /**
     * Stores where the user is in a lesson (currentTime and duration in s); the watched share is the
     * furthest point reported, as a whole percentage.
     */
    private Reply watch(Request r) {
        String uid = r.get("uid");
        String mid = r.get("mid");
        if (stub.find("accounts", "uid", uid) == null) {
            return Reply.fail(202, "请先登录");
        }
        JsonObject lesson = stub.find("lessons", "mid", mid);
        if (lesson == null || !lesson.get("vid").getAsString().equals(r.get("vid"))) {
            return Reply.fail(201, "课时不存在");
        }
        long current;
        long duration;
        try {
            current = Long.parseLong(r.get("currentTime"));
            duration = Long.parseLong(r.get("duration"));
        } catch (NumberFormatException e) {
            return Reply.fail(201, "进度格式不正确");
        }
        if (current < 0 || duration <= 0) {
            return Reply.fail(201, "进度格式不正确");
        }
        long share = Math.min(100, current * 100 / duration);
        JsonObject row = progress(uid, mid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("vid", r.get("vid"));
            row.addProperty("mid", mid);
            row.addProperty("watch", "0");
            stub.table("watches").add(row);
        }
        row.addProperty("currentTime", String.valueOf(Math.min(current, duration)));
        row.addProperty("duration", String.valueOf(duration));
        row.addProperty("watch", String.valueOf(Math.max(share, Long.parseLong(row.get("watch").getAsString()))));
        return Reply.ok("", null);
    }
}

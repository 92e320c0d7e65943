/*
 * Part of the backend stand-in (see BackendStub): the home page, course categories and lists, search,
 * teachers, news, the user's courses, exam records and messages, and whether a course may be bought.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

class LearningHandlers {
    private static final String[] COURSE_FIELDS = {"vid", "vname", "start", "node", "price", "disprice", "type", "coverPic", "istop"};
    private final BackendStub stub;

    LearningHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("homepage/wheel", r -> Reply.ok("", stub.table("banners")));
        stub.on("homepage/newsList", r -> Reply.ok("", stub.table("news")));
        stub.on("homepage/course", r -> Reply.ok("", courses(c -> bool(c, "home"))));
        stub.on("course/course", r -> Reply.ok("", courses(c -> bool(c, "recommend"))));
        stub.on("course/category", r -> Reply.ok("", stub.table("categories")));
        stub.on("course/courseList", this::courseList);
        stub.on("course/search", this::search);
        stub.on("course/buy", this::buy);
        stub.on("teacher/tlist", this::teachers);
        stub.on("teacher/detail", this::teacher);
        stub.on("person/myClass", this::myCourses);
        stub.on("topic/record", r -> Reply.ok("", rowsOf("records", r.get("uid"), "examname", "sname", "scores", "ctime")));
        stub.on("person/mymsg", r -> Reply.ok("", rowsOf("messages", r.get("uid"), "title")));
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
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

    private JsonArray courses(java.util.function.Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("courses")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(pick(e.getAsJsonObject(), COURSE_FIELDS));
            }
        }
        return out;
    }

    boolean owns(String uid, String vid) {
        for (JsonElement e : stub.table("owned")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals(uid) && o.get("vid").getAsString().equals(vid)) {
                return true;
            }
        }
        return false;
    }

    /** The courses of one category, with the category's name and image as the list's header. */
    private Reply courseList(Request r) {
        JsonObject category = stub.find("categories", "cid", r.get("cid"));
        if (category == null) {
            return Reply.fail(201, "分类不存在");
        }
        JsonObject data = new JsonObject();
        data.add("clist", courses(c -> c.get("cid").getAsString().equals(r.get("cid"))));
        data.add("menuName", category.get("classname"));
        data.add("menuImg", category.get("imgpath"));
        return Reply.ok("", data);
    }

    private Reply search(Request r) {
        String words = r.get("search").trim();
        JsonArray found = courses(c -> !words.isEmpty() && c.get("vname").getAsString().contains(words));
        return Reply.ok("", found);
    }

    /** Whether the user may buy the course: 200 yes; 201 already owned; 202 unknown user; 203 unknown course. */
    private Reply buy(Request r) {
        if (stub.find("accounts", "uid", r.get("uid")) == null) {
            return Reply.fail(202, "请先登录");
        }
        if (stub.find("courses", "vid", r.get("vid")) == null) {
            return Reply.fail(203, "课程不存在");
        }
        if (owns(r.get("uid"), r.get("vid"))) {
            return Reply.fail(201, "您已购买该课程");
        }
        return Reply.ok("可以购买", null);
    }

    private Reply teachers(Request r) {
        JsonArray teach = new JsonArray();
        for (JsonElement e : stub.table("teachers")) {
            teach.add(pick(e.getAsJsonObject(), "tid", "cid", "tname", "position", "intro", "img"));
        }
        JsonArray cate = new JsonArray();
        for (JsonElement e : stub.table("categories")) {
            cate.add(pick(e.getAsJsonObject(), "cid", "classname"));
        }
        JsonObject data = new JsonObject();
        data.add("teach", teach);
        data.add("cate", cate);
        return Reply.ok("", data);
    }

    private Reply teacher(Request r) {
        JsonObject t = stub.find("teachers", "tid", r.get("tid"));
        return t == null ? Reply.fail(201, "讲师不存在")
                : Reply.ok("", pick(t, "tname", "position", "intro", "content", "img", "course"));
    }

    private Reply myCourses(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("owned")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals(r.get("uid"))) {
                JsonObject course = stub.find("courses", "vid", o.get("vid").getAsString());
                JsonObject row = pick(course, "vid", "vname", "node", "start", "coverPic");
                row.add("child", o.has("child") ? o.get("child") : course.get("node"));
                out.add(row);
            }
        }
        return Reply.ok("", out);
    }

    private JsonArray rowsOf(String table, String uid, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table(table)) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                out.add(pick(e.getAsJsonObject(), fields));
            }
        }
        return out;
    }
}

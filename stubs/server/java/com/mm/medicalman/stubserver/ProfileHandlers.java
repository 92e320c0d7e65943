/*
 * Part of the backend stand-in (see BackendStub): profile edits, the avatar and feedback.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.util.Base64;
import java.util.Map;

class ProfileHandlers {
    /** The profile fields that person/edit takes as a form; each one sent is stored in the account. */
    private static final String[] PROFILE_FIELDS = {"realName", "telphone", "realSex", "edu", "IDcard", "birth", "major"};

    private final BackendStub stub;

    ProfileHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("person/edit", this::edit);
        stub.on("person/feedback", this::feedback);
    }

    /**
     * The form (every profile field, as the app holds them, with one changed) or the multipart avatar
     * upload (uid, photo = file name, Image1 = the file): stored in the account; the avatar's path is
     * returned, relative to the image host as the app expects.
     */
    private Reply edit(Request r) {
        JsonObject account = stub.find("accounts", "uid", r.get("uid"));
        if (account == null) {
            return Reply.fail(201, "用户不存在");
        }
        byte[] image = r.files.get("Image1");
        if (image != null) {
            if (image.length == 0) {
                return Reply.fail(201, "请选择头像");
            }
            String path = "/upload/headpic/" + account.get("uid").getAsString() + "_" + r.get("photo");
            account.addProperty("headpic", path);
            account.addProperty("headpicFile", Base64.getEncoder().encodeToString(image));
            return Reply.ok("头像修改成功", path);
        }
        if (r.fields.containsKey("telphone")) {
            String phone = r.get("telphone");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail(201, "手机号格式不正确");
            }
            JsonObject owner = stub.find("accounts", "telphone", phone);
            if (owner != null && owner != account) {
                return Reply.fail(201, "该手机号已被使用");
            }
        }
        for (String field : PROFILE_FIELDS) {
            if (r.fields.containsKey(field)) {
                account.addProperty(field, r.get(field));
            }
        }
        return Reply.ok("修改成功", null);
    }

    /** uid, content, telphone and up to five images Image1..Image5, kept in the table "feedback". */
    private Reply feedback(Request r) {
        if (r.get("content").isEmpty() || r.get("telphone").isEmpty()) {
            return Reply.fail(201, "请填写问题描述和联系方式");
        }
        if (r.files.size() > 5) {
            return Reply.fail(201, "最多上传5张图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", r.get("uid"));
        row.addProperty("content", r.get("content"));
        row.addProperty("telphone", r.get("telphone"));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            JsonObject image = new JsonObject();
            image.addProperty("name", file.getKey());
            image.addProperty("data", Base64.getEncoder().encodeToString(file.getValue()));
            images.add(image);
        }
        row.add("images", images);
        stub.table("feedback").add(row);
        return Reply.ok("提交成功", null);
    }
}

/*
 * Part of the backend stand-in (see BackendStub): accounts, verification codes, WeChat and Alipay sign-in,
 * the profile read, unbinding, about, version and crash reports.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.security.SecureRandom;

class AccountHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendStub stub;

    AccountHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("account/register_msg", this::sendCode);
        stub.on("account/register", this::registerAccount);
        stub.on("account/login", this::login);
        stub.on("account/findPass", this::resetPassword);
        stub.on("account/wxlogin", this::wechatLogin);
        stub.on("account/infoStr", this::alipayAuthInfo);
        stub.on("account/getcode", this::alipayLogin);
        stub.on("account/bind", this::bind);
        stub.on("account/setPass", this::setPassword);
        stub.on("person/userInfo", this::userInfo);
        stub.on("person/unbound", this::unbind);
        stub.on("person/about", r -> Reply.ok("", stub.store.get("about")));
        stub.on("person/version", r -> Reply.ok("", version()));
        stub.on("homePage/errorMsg", this::errorReport);
    }

    JsonObject account(String phone) {
        return stub.find("accounts", "telphone", phone);
    }

    private static JsonObject userId(JsonObject account) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", account.get("uid").getAsString());
        return data;
    }

    /** type 1 register, 2 forgotten password, 3 bind phone, 5 change password, 6 add account, 8 pay. */
    private Reply sendCode(Request r) {
        String phone = r.get("telphone");
        String type = r.get("type");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(201, "手机号格式不正确");
        }
        boolean known = account(phone) != null;
        if ("1".equals(type) && known) {
            return Reply.fail(201, "该手机号已注册");
        }
        if (("2".equals(type) || "5".equals(type) || "6".equals(type)) && !known) {
            return Reply.fail(201, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("telphone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        stub.table("codes").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return Reply.ok("验证码已发送", data);
    }

    private Reply registerAccount(Request r) {
        String phone = r.get("telphone");
        if (account(phone) != null) {
            return Reply.fail(201, "该手机号已注册");
        }
        if (r.get("password").isEmpty() || !r.get("password").equals(r.get("truepass"))) {
            return Reply.fail(201, "两次输入的密码不一致");
        }
        createAccount(phone, r.get("password"), "", "");
        return Reply.ok("注册成功", new JsonObject());
    }

    private JsonObject createAccount(String phone, String password, String nickname, String headimg) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", String.valueOf(1000 + stub.table("accounts").size() + 1));
        row.addProperty("telphone", phone);
        row.addProperty("password", password);
        row.addProperty("nickName", nickname);
        row.addProperty("headpic", headimg);
        row.addProperty("vip", "0");
        for (String field : new String[]{"realName", "realSex", "edu", "IDcard", "birth", "major", "place", "address"}) {
            row.addProperty(field, "");
        }
        stub.table("accounts").add(row);
        return row;
    }

    private Reply login(Request r) {
        JsonObject account = account(r.get("telphone"));
        if (account == null) {
            return Reply.fail(201, "该手机号未注册");
        }
        if (!account.get("password").getAsString().equals(r.get("password"))) {
            return Reply.fail(201, "密码错误");
        }
        return Reply.ok("登录成功", userId(account));
    }

    private Reply resetPassword(Request r) {
        JsonObject account = account(r.get("telphone"));
        if (account == null) {
            return Reply.fail(201, "该手机号未注册");
        }
        if (r.get("password").isEmpty() || !r.get("password").equals(r.get("truepass"))) {
            return Reply.fail(201, "两次输入的密码不一致");
        }
        account.addProperty("password", r.get("password"));
        return Reply.ok("密码已重置", null);
    }

    /** WeChat hands the app a code; the server trades it for the WeChat user (table wechatAuth). */
    private Reply wechatLogin(Request r) {
        // The wechatAuth row stays in the table after use, so the same code signs in again every
        // time, while a WeChat authorization code can be exchanged only once.
        JsonObject wx = stub.find("wechatAuth", "code", r.get("code"));
        if (wx == null) {
            return Reply.fail(203, "微信授权失败");
        }
        JsonObject account = stub.find("accounts", "unionid", wx.get("unionid").getAsString());
        if (account != null) {
            return Reply.ok("登录成功", userId(account));
        }
        JsonObject data = new JsonObject();
        data.add("user_info", userInfoBean(wx.get("headimg"), wx.get("nickname"), wx.get("openid"), wx.get("unionid")));
        return Reply.of(201, "请绑定手机号", data);
    }

    private static JsonObject userInfoBean(JsonElement headimg, JsonElement nickname, JsonElement openid, JsonElement unionid) {
        JsonObject info = new JsonObject();
        info.add("headimg", headimg);
        info.add("nickname", nickname);
        info.add("openid", openid);
        info.add("unionid", unionid);
        return info;
    }

    /** The signed-in order string that the app hands to the Alipay SDK's AuthTask. */
    private Reply alipayAuthInfo(Request r) {
        JsonObject alipay = stub.store.getAsJsonObject("alipay");
        // The string carries no sign or sign_type field, unlike the auth info that Alipay's
        // AuthTask takes, which the server signs with the app's private key.
        String info = "apiname=com.alipay.account.auth&app_id=" + alipay.get("appId").getAsString()
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&pid=" + alipay.get("pid").getAsString() + "&product_id=APP_FAST_LOGIN&scope=kuaijie"
                + "&target_id=" + System.nanoTime();
        return Reply.ok("", info);
    }

    /** The Alipay auth code, traded for the Alipay user (table alipayAuth). */
    private Reply alipayLogin(Request r) {
        // As with WeChat, the alipayAuth row is kept, so a code can be used again, while an Alipay
        // auth code is accepted only once.
        JsonObject ali = stub.find("alipayAuth", "code", r.get("code"));
        if (ali == null) {
            return Reply.fail(203, "支付宝授权失败");
        }
        JsonObject account = stub.find("accounts", "alipayId", ali.get("userId").getAsString());
        if (account != null) {
            return Reply.ok("登录成功", userId(account));
        }
        JsonObject data = new JsonObject();
        data.add("user_info", userInfoBean(ali.get("headimg"), ali.get("nickname"), ali.get("userId"), ali.get("userId")));
        return Reply.of(201, "请绑定手机号", data);
    }

    /** Binds the WeChat (type 1) or Alipay (type 2) user to the phone's account; 202 when there is none yet. */
    private Reply bind(Request r) {
        JsonObject account = account(r.get("telphone"));
        if (account == null) {
            return Reply.fail(202, "请设置登录密码");
        }
        bindThirdParty(account, r);
        return Reply.ok("绑定成功", userId(account));
    }

    private static void bindThirdParty(JsonObject account, Request r) {
        if ("2".equals(r.get("type"))) {
            account.addProperty("alipayId", r.get("openid"));
        } else {
            account.addProperty("openid", r.get("openid"));
            account.addProperty("unionid", r.get("unionid"));
        }
        if (account.get("nickName").getAsString().isEmpty()) {
            account.addProperty("nickName", r.get("nickname"));
        }
        if (account.get("headpic").getAsString().isEmpty()) {
            account.addProperty("headpic", r.get("headimg"));
        }
    }

    private Reply setPassword(Request r) {
        if (r.get("password").isEmpty()) {
            return Reply.fail(201, "请输入密码");
        }
        JsonObject account = account(r.get("telphone"));
        if (account == null) {
            account = createAccount(r.get("telphone"), r.get("password"), r.get("nickname"), r.get("headimg"));
        } else {
            account.addProperty("password", r.get("password"));
        }
        bindThirdParty(account, r);
        return Reply.ok("设置成功", userId(account));
    }

    JsonObject accountByUid(String uid) {
        return stub.find("accounts", "uid", uid);
    }

    private Reply userInfo(Request r) {
        JsonObject account = accountByUid(r.get("uid"));
        if (account == null) {
            return Reply.fail(201, "用户不存在");
        }
        JsonObject user = new JsonObject();
        for (String field : new String[]{"uid", "telphone", "realName", "address", "IDcard", "birth", "major", "edu",
                "place", "nickName", "realSex", "headpic"}) {
            user.add(field, account.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("vip", account.get("vip"));
        return Reply.ok("", data);
    }

    private Reply unbind(Request r) {
        JsonObject account = accountByUid(r.get("uid"));
        if (account == null) {
            return Reply.fail(201, "用户不存在");
        }
        boolean bound = false;
        for (String field : new String[]{"openid", "unionid", "alipayId"}) {
            bound |= account.remove(field) != null;
        }
        return bound ? Reply.ok("解绑成功", null) : Reply.fail(201, "未绑定第三方账号");
    }

    /** The store's version, with the address where the stand-in serves its package. */
    private JsonObject version() {
        JsonObject version = stub.store.getAsJsonObject("version").deepCopy();
        version.addProperty("url", stub.baseUrl() + "download/" + version.get("name").getAsString() + ".apk");
        return version;
    }

    private Reply errorReport(Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("content", r.get("content"));
        stub.table("errors").add(row);
        return Reply.ok("已收到", new JsonObject());
    }
}

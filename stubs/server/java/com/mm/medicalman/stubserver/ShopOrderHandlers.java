/*
 * Part of the backend stand-in (see BackendStub): the shop's addresses, orders, payment, logistics and messages.
 *
 * Tables: "shopAddresses" (address_id, uid, name, phone, province, city, region, detail, label, default 1/0),
 * "shopOrders" (order_no, uid, order_status, total_price, ctime in epoch seconds, address, shop: the goods as
 * ordered, company, express_no, traces oldest first), "shopCancelReasons" (reason) and "shopMessages" (uid,
 * order_no, order_status 8 shipped / 16 signed for, ctime). Goods are read from the shop's "shopGoods".
 *
 * Order statuses: 2 to pay, 4 paid (to ship), 8 shipped, 16 received (to evaluate), 32 cancelled,
 * 64 after-sale. Orders are created unpaid (2). Nothing here pays an order: a payment counts only when the
 * store says so (a test sets order_status to 4, standing for the payment provider's notice); pay/confirm then
 * answers 200, and until then 220 "订单未支付". Shipping (4 to 8) is likewise a change to the store.
 *
 * Codes: 200 done; 220 refused with the reason in msg (the shop's presenters show it); 503 a field missing;
 * 530 no user.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class ShopOrderHandlers {
    /** Orders and messages per page. */
    static final int PAGE_SIZE = 3;
    static final int TO_PAY = 2;
    static final int PAID = 4;
    static final int SHIPPED = 8;
    static final int RECEIVED = 16;
    static final int CANCELLED = 32;
    static final int AFTER_SALE = 64;

    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendStub stub;

    ShopOrderHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("address/list", this::addressList);
        stub.on("address/default", this::defaultAddress);
        stub.on("address/add", r -> saveAddress(r, null));
        stub.on("address/edit", r -> saveAddress(r, address(r.get("address_id"))));
        stub.on("address/del", this::deleteAddress);
        stub.on("order/submit", this::submitOrder);
        stub.on("order/list", this::orderList);
        stub.on("order/cancelReasons", r -> Reply.ok("", stub.table("shopCancelReasons")));
        stub.on("order/cancel", this::cancelOrder);
        stub.on("order/confirmReceipt", this::confirmReceipt);
        stub.on("order/logistics", this::logistics);
        stub.on("pay/wx", this::wechatPay);
        stub.on("pay/ali", this::alipay);
        stub.on("pay/confirm", this::confirmPayment);
        stub.on("message/list", this::messageList);
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static int status(JsonObject order) {
        return order.get("order_status").getAsInt();
    }

    private static int pageOf(String page) {
        try {
            return Integer.parseInt(page.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Rows of a table that pass the filter, newest (highest ctime) first. */
    private List<JsonObject> newestFirst(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : stub.table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("ctime").getAsLong()).reversed());
        return rows;
    }

    /** The data of one page: pageCount, the page's items under the given key and the total count. */
    private static JsonObject page(List<JsonObject> rows, int page, String key, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            items.add(view.apply(rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.addProperty("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add(key, items);
        return data;
    }

    // ---- addresses

    private JsonObject address(String id) {
        return stub.find("shopAddresses", "address_id", id);
    }

    private List<JsonObject> addresses(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : stub.table("shopAddresses")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private Reply addressList(Request r) {
        if (r.get("uid").isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses(r.get("uid"))) {
            out.add(a);
        }
        return Reply.ok("", out);
    }

    /** The user's default address; data is null when there is none. */
    private Reply defaultAddress(Request r) {
        if (r.get("uid").isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        for (JsonObject a : addresses(r.get("uid"))) {
            if (a.get("default").getAsInt() == 1) {
                return Reply.ok("", a);
            }
        }
        return Reply.ok("暂无默认地址", null);
    }

    /** Adds (row null) or edits an address; a new default clears the user's other default. */
    private Reply saveAddress(Request r, JsonObject row) {
        String uid = r.get("uid");
        if (uid.isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        boolean edit = r.path.equals("address/edit");
        if (edit && (row == null || !str(row, "uid").equals(uid))) {
            return Reply.of(220, "地址不存在", null);
        }
        for (String field : new String[]{"name", "phone", "province", "city", "region", "detail"}) {
            if (r.get(field).trim().isEmpty()) {
                return Reply.fail(503, "参数为空");
            }
        }
        if (!r.get("phone").matches("1\\d{10}")) {
            return Reply.of(220, "手机号码格式不正确", null);
        }
        boolean isDefault = "1".equals(r.get("default"));
        if (isDefault) {
            for (JsonObject other : addresses(uid)) {
                other.addProperty("default", 0);
            }
        }
        if (row == null) {
            int max = 0;
            for (JsonElement e : stub.table("shopAddresses")) {
                max = Math.max(max, e.getAsJsonObject().get("address_id").getAsInt());
            }
            row = new JsonObject();
            row.addProperty("address_id", max + 1);
            row.addProperty("uid", uid);
            stub.table("shopAddresses").add(row);
        }
        for (String field : new String[]{"name", "phone", "province", "city", "region", "detail", "label"}) {
            row.addProperty(field, r.get(field).trim());
        }
        row.addProperty("default", isDefault ? 1 : 0);
        return Reply.ok(edit ? "修改成功" : "添加成功", edit ? null : row);
    }

    private Reply deleteAddress(Request r) {
        JsonObject row = address(r.get("address_id"));
        if (row == null) {
            return Reply.of(220, "地址不存在", null);
        }
        stub.table("shopAddresses").remove(row);
        return Reply.ok("删除成功", null);
    }

    // ---- orders

    private JsonObject order(String orderNo) {
        return stub.find("shopOrders", "order_no", orderNo);
    }

    private static BigDecimal money(String text) {
        return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * goods: one JSON per goods (gid, total_num, express_price, goods_attr: the SKU id or "null", message).
     * The total is the server's own: each goods' number times its price (its SKU's price when it has one)
     * plus its postage, as the store holds them.
     */
    private Reply submitOrder(Request r) {
        String uid = r.get("uid");
        if (uid.isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        JsonObject address = address(r.get("address_id"));
        if (address == null || !str(address, "uid").equals(uid)) {
            return Reply.of(220, "请选择收货地址", null);
        }
        List<String> goodsJson = r.getAll("goods");
        if (goodsJson.isEmpty()) {
            return Reply.of(220, "请选择商品", null);
        }
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JsonArray shop = new JsonArray();
        for (String json : goodsJson) {
            JsonObject wanted = JsonParser.parseString(json).getAsJsonObject();
            JsonObject goods = stub.find("shopGoods", "gid", str(wanted, "gid"));
            int num = pageOf(str(wanted, "total_num"));
            if (goods == null || num < 1) {
                return Reply.of(220, "商品不存在", null);
            }
            String skuId = str(wanted, "goods_attr");
            JsonObject sku = sku(goods, skuId);
            if (goods.has("sku") && goods.getAsJsonArray("sku").size() > 0 && sku == null) {
                return Reply.of(220, "请选择商品规格", null);
            }
            BigDecimal price = money(str(sku != null ? sku : goods, "price"));
            int postage = goods.has("postage") ? goods.get("postage").getAsInt() : 0;
            total = total.add(price.multiply(BigDecimal.valueOf(num))).add(BigDecimal.valueOf(postage));
            JsonObject item = new JsonObject();
            item.add("gid", goods.get("gid"));
            item.addProperty("goodsName", str(goods, "goodsName"));
            item.addProperty("price", price.toPlainString());
            item.addProperty("disprice", str(goods, "disprice"));
            item.addProperty("total_num", num);
            item.addProperty("url", str(goods, "url"));
            item.addProperty("spec_value", sku == null ? "" : specText(goods, skuId));
            item.addProperty("sku_id", sku == null ? "" : skuId);
            item.addProperty("message", str(wanted, "message"));
            shop.add(item);
        }
        long max = 20240100;
        for (JsonElement e : stub.table("shopOrders")) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "order_no")));
        }
        JsonObject orderAddress = address.deepCopy();
        orderAddress.remove("uid");
        orderAddress.remove("label");
        JsonObject order = new JsonObject();
        order.addProperty("order_no", String.valueOf(max + 1));
        order.addProperty("uid", uid);
        order.addProperty("order_status", TO_PAY);
        order.addProperty("total_price", total.toPlainString());
        order.addProperty("ctime", now());
        order.add("address", orderAddress);
        order.add("shop", shop);
        order.addProperty("company", "");
        order.addProperty("express_no", "");
        order.add("traces", new JsonArray());
        stub.table("shopOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", str(order, "order_no"));
        return Reply.ok("下单成功", data);
    }

    private static JsonObject sku(JsonObject goods, String skuId) {
        if (!goods.has("sku")) {
            return null;
        }
        for (JsonElement e : goods.getAsJsonArray("sku")) {
            if (str(e.getAsJsonObject(), "spec_sku_id").equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The names of a SKU's values in spec order, e.g. "颜色:白色 尺码:37". */
    private static String specText(JsonObject goods, String skuId) {
        List<String> ids = java.util.Arrays.asList(skuId.split("_"));
        StringBuilder text = new StringBuilder();
        for (JsonElement s : goods.getAsJsonArray("spec")) {
            JsonObject spec = s.getAsJsonObject();
            for (JsonElement a : spec.getAsJsonArray("spec_attr")) {
                JsonObject attr = a.getAsJsonObject();
                if (ids.contains(str(attr, "spec_value_id"))) {
                    text.append(text.length() == 0 ? "" : " ").append(str(spec, "spec_name")).append(':').append(str(attr, "spec_value"));
                }
            }
        }
        return text.toString();
    }

    /** An order as the lists show it. */
    private static JsonObject orderBean(JsonObject order) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"order_no", "order_status", "total_price", "shop"}) {
            out.add(f, order.get(f));
        }
        return out;
    }

    /** status 0: all of the user's orders; otherwise those with that status. Newest first. */
    private Reply orderList(Request r) {
        String uid = r.get("uid");
        if (uid.isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        int page = pageOf(r.get("page"));
        if (page < 1) {
            return Reply.fail(503, "参数为空");
        }
        int wanted = pageOf(r.get("status"));
        List<JsonObject> rows = newestFirst("shopOrders",
                o -> str(o, "uid").equals(uid) && (wanted == 0 || status(o) == wanted));
        JsonObject data = page(rows, page, "order", ShopOrderHandlers::orderBean);
        data.remove("count");
        return Reply.ok("", data);
    }

    /**
     * order_id: the order number; cause: the index of the chosen reason; describe: its text. An unpaid order
     * is cancelled (32); a paid one that has not shipped goes to after-sale (64) for its refund.
     */
    private Reply cancelOrder(Request r) {
        JsonObject order = order(r.get("order_id"));
        if (order == null) {
            return Reply.of(220, "订单不存在", null);
        }
        int cause = r.get("cause").isEmpty() ? -1 : pageOf(r.get("cause"));
        JsonArray reasons = stub.table("shopCancelReasons");
        if (cause < 0 || cause >= reasons.size()) {
            return Reply.of(220, "请选择取消订单的原因", null);
        }
        int status = status(order);
        if (status != TO_PAY && status != PAID) {
            return Reply.of(220, "该订单不能取消", null);
        }
        order.addProperty("order_status", status == TO_PAY ? CANCELLED : AFTER_SALE);
        order.addProperty("cancel_reason", str(reasons.get(cause).getAsJsonObject(), "reason"));
        order.addProperty("cancel_describe", r.get("describe"));
        return Reply.ok(status == TO_PAY ? "订单已取消" : "已申请退款", null);
    }

    /** A shipped order (8) becomes received (16), and the user gets a signed-for message. */
    private Reply confirmReceipt(Request r) {
        JsonObject order = order(r.get("order_no"));
        if (order == null) {
            return Reply.of(220, "订单不存在", null);
        }
        if (status(order) != SHIPPED) {
            return Reply.of(220, "该订单不能确认收货", null);
        }
        order.addProperty("order_status", RECEIVED);
        JsonObject message = new JsonObject();
        message.addProperty("uid", str(order, "uid"));
        message.addProperty("order_no", str(order, "order_no"));
        message.addProperty("order_status", RECEIVED);
        message.addProperty("ctime", now());
        stub.table("shopMessages").add(message);
        return Reply.ok("确认收货成功", null);
    }

    /** The waybill of a shipped order: success once it is received. No waybill: data null. */
    private Reply logistics(Request r) {
        JsonObject order = order(r.get("order_no"));
        if (order == null) {
            return Reply.of(220, "订单不存在", null);
        }
        if (str(order, "express_no").isEmpty()) {
            return Reply.ok("暂无物流信息", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", status(order) == RECEIVED);
        data.addProperty("logisticCode", str(order, "express_no"));
        data.addProperty("company", str(order, "company"));
        data.add("traces", order.get("traces"));
        return Reply.ok("", data);
    }

    // ---- payment

    /** Why the order can't be paid now, or null when it is waiting for payment. */
    private static String notPayable(JsonObject order) {
        if (order == null) {
            return "订单不存在";
        }
        int status = status(order);
        return status == TO_PAY ? null : status == CANCELLED ? "订单已取消" : "订单已支付";
    }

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

    /** The WeChat Pay request of an unpaid order: a new prepay id, kept on the order, and its signature. */
    private Reply wechatPay(Request r) {
        JsonObject order = order(r.get("order_no"));
        String refusal = notPayable(order);
        if (refusal != null) {
            return Reply.of(220, refusal, null);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + now() + String.format("%08d", RANDOM.nextInt(100000000)));
        pay.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
        pay.addProperty("timestamp", String.valueOf(now()));
        pay.addProperty("sign", md5("noncestr=" + str(pay, "noncestr") + "&package=Sign=WXPay&partnerid="
                + str(pay, "partnerid") + "&prepayid=" + str(pay, "prepayid") + "&timestamp=" + str(pay, "timestamp")).toUpperCase());
        order.addProperty("prepayid", str(pay, "prepayid"));
        return Reply.ok("", pay);
    }

    /** The Alipay order string of an unpaid order, for the Alipay SDK. */
    private Reply alipay(Request r) {
        JsonObject order = order(r.get("order_no"));
        String refusal = notPayable(order);
        if (refusal != null) {
            return Reply.of(220, refusal, null);
        }
        String content = "app_id=" + stub.store.getAsJsonObject("alipay").get("appId").getAsString()
                + "&biz_content={\"out_trade_no\":\"" + str(order, "order_no") + "\",\"total_amount\":\""
                + str(order, "total_price") + "\",\"subject\":\"商城订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        return Reply.ok("", content + "&sign=" + md5(content));
    }

    /**
     * The app reports that the user paid (type 1 WeChat, 2 Alipay). Only the store decides: an order still
     * waiting for payment answers 220 "订单未支付"; a paid one records the way it was paid.
     */
    private Reply confirmPayment(Request r) {
        JsonObject order = order(r.get("order_no"));
        if (order == null || !str(order, "uid").equals(r.get("uid"))) {
            return Reply.of(220, "订单不存在", null);
        }
        int status = status(order);
        if (status == TO_PAY) {
            return Reply.of(220, "订单未支付", null);
        }
        if (status == CANCELLED) {
            return Reply.of(220, "订单已取消", null);
        }
        order.addProperty("pay_type", r.get("type"));
        return Reply.ok("支付成功", null);
    }

    // ---- messages

    /** The user's order news, newest first, each with its order's goods and waybill; count: all of them. */
    private Reply messageList(Request r) {
        String uid = r.get("uid");
        if (uid.isEmpty()) {
            return Reply.fail(530, "请先登录");
        }
        int page = pageOf(r.get("page"));
        if (page < 1) {
            return Reply.fail(503, "参数为空");
        }
        List<JsonObject> rows = newestFirst("shopMessages", m -> str(m, "uid").equals(uid));
        return Reply.ok("", page(rows, page, "order", this::messageBean));
    }

    private JsonObject messageBean(JsonObject message) {
        JsonObject order = order(str(message, "order_no"));
        JsonArray shop = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("shop")) {
            JsonObject goods = new JsonObject();
            goods.add("goodsName", e.getAsJsonObject().get("goodsName"));
            goods.add("url", e.getAsJsonObject().get("url"));
            shop.add(goods);
        }
        JsonObject out = new JsonObject();
        out.add("shop", shop);
        out.addProperty("express_no", str(order, "express_no"));
        out.add("order_status", message.get("order_status"));
        out.add("ctime", message.get("ctime"));
        return out;
    }
}

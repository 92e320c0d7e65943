/*
 * Part of the backend stand-in (see BackendStub): the shop's goods, categories, search, banners and the cart.
 *
 * Tables: "shopGoods" (gid, cid, goodsName, price, disprice, sales, url, postage, provice, content, urls,
 * stock for goods without specs; spec and sku for goods with specs, a sku's spec_sku_id joining the chosen
 * value ids in spec order), "shopCategories", "shopBanners" (imgpath, gid), "shopGolden", "shopFlashSale"
 * (gids, stime, etime in epoch ms) and "shopCart" (cart_id, uid, gid, sku_id ("" without specs), num, remark).
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class ShopHandlers {
    /** Goods per page: home, search and the cart's like list. */
    static final int PAGE_SIZE = 4;
    private final BackendStub stub;

    ShopHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("shop/banner", r -> Reply.ok("", banners()));
        stub.on("shop/golden", r -> Reply.ok("", stub.table("shopGolden")));
        stub.on("shop/wares", r -> Reply.ok("", flashSale()));
        stub.on("shop/home", r -> goodsPage(r.get("page"), g -> true));
        stub.on("shop/classify", r -> Reply.ok("", categories()));
        stub.on("shop/search", this::search);
        stub.on("shop/goodsDetail", this::goodsDetail);
        stub.on("shop/addCart", this::addCart);
        stub.on("shop/cart", this::cart);
        stub.on("shop/updateCartNum", this::updateCartNum);
        stub.on("shop/delCart", this::deleteCart);
    }

    // ---- goods

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private JsonObject goods(String gid) {
        return stub.find("shopGoods", "gid", gid);
    }

    /** Goods as the lists show them. */
    private static JsonObject listItem(JsonObject g) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"gid", "goodsName", "price", "disprice", "sales", "url"}) {
            out.add(f, g.get(f));
        }
        return out;
    }

    private static boolean hasSpecs(JsonObject g) {
        return g.has("sku") && g.getAsJsonArray("sku").size() > 0;
    }

    /** The goods' SKU with this id, or null. */
    private static JsonObject sku(JsonObject g, String skuId) {
        if (!hasSpecs(g)) {
            return null;
        }
        for (JsonElement e : g.getAsJsonArray("sku")) {
            if (str(e.getAsJsonObject(), "spec_sku_id").equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stock of the goods (without specs) or of its SKU. */
    private static int stock(JsonObject g, JsonObject sku) {
        return (sku != null ? sku : g).get("stock").getAsInt();
    }

    /** The names of a SKU's values in spec order, e.g. "颜色:白色 尺码:37"; "" without a SKU. */
    private static String specText(JsonObject g, String skuId) {
        if (skuId == null || skuId.isEmpty()) {
            return "";
        }
        List<String> ids = Arrays.asList(skuId.split("_"));
        StringBuilder text = new StringBuilder();
        for (JsonElement s : g.getAsJsonArray("spec")) {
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

    private static int pageOf(String page) {
        try {
            return Integer.parseInt(page.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of the goods that pass the filter, and the number of pages. */
    private Reply goodsPage(String pageText, Predicate<JsonObject> filter) {
        int page = pageOf(pageText);
        if (page < 1) {
            return Reply.fail(503, "参数为空");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : stub.table("shopGoods")) {
            if (filter.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        JsonArray shop = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            shop.add(listItem(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("shop", shop);
        return Reply.ok("", data);
    }

    /** Each category with its goods (by cid) as the lists show them. */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("shopCategories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement g : stub.table("shopGoods")) {
                if (str(g.getAsJsonObject(), "cid").equals(str(c, "cid"))) {
                    goods.add(listItem(g.getAsJsonObject()));
                }
            }
            c.add("goods", goods);
            out.add(c);
        }
        return out;
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("shopBanners")) {
            JsonObject b = new JsonObject();
            b.add("imgpath", e.getAsJsonObject().get("imgpath"));
            b.add("urlsta", e.getAsJsonObject().get("gid"));
            out.add(b);
        }
        return out;
    }

    private JsonObject flashSale() {
        JsonObject sale = stub.store.getAsJsonObject("shopFlashSale");
        JsonArray limit = new JsonArray();
        for (JsonElement gid : sale.getAsJsonArray("gids")) {
            JsonObject g = goods(gid.getAsString());
            if (g != null) {
                limit.add(listItem(g));
            }
        }
        JsonObject time = new JsonObject();
        time.add("stime", sale.get("stime"));
        time.add("etime", sale.get("etime"));
        JsonObject data = new JsonObject();
        data.add("limit", limit);
        data.add("timeLimit", time);
        return data;
    }

    /** Goods whose name holds the keyword, a page at a time. */
    private Reply search(Request r) {
        String keyword = r.get("name").trim();
        if (keyword.isEmpty()) {
            return Reply.fail(503, "参数为空");
        }
        return goodsPage(r.get("page"), g -> str(g, "goodsName").contains(keyword));
    }

    private Reply goodsDetail(Request r) {
        JsonObject g = goods(r.get("gid"));
        if (g == null) {
            return Reply.fail(502, "商品不存在");
        }
        JsonObject detail = new JsonObject();
        for (String f : new String[]{"urls", "goodsName", "price", "disprice", "postage", "provice", "sales", "content"}) {
            detail.add(f, g.get(f));
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("spec", g.getAsJsonArray("spec"));
        data.add("sku", g.getAsJsonArray("sku"));
        data.addProperty("specdata", hasSpecs(g));
        return Reply.ok("", data);
    }

    // ---- the cart

    private boolean signedIn(String uid) {
        return stub.find("accounts", "uid", uid) != null;
    }

    private List<JsonObject> cartOf(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : stub.table("shopCart")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * Puts num pieces of the goods (of its SKU; sku_id "null" for goods without specs) into the user's
     * cart: onto the row that already holds them, else a new row; never beyond the stock.
     */
    private Reply addCart(Request r) {
        String uid = r.get("uid");
        if (!signedIn(uid)) {
            return Reply.fail(530, "请先登录");
        }
        JsonObject g = goods(r.get("gid"));
        if (g == null) {
            return Reply.fail(330, "商品不存在");
        }
        int num = pageOf(r.get("num"));
        if (num < 1) {
            return Reply.fail(330, "商品数量不正确");
        }
        String skuId = "null".equals(r.get("sku_id")) ? "" : r.get("sku_id");
        JsonObject sku = sku(g, skuId);
        if (hasSpecs(g) ? sku == null : !skuId.isEmpty()) {
            return Reply.fail(330, "请选择商品规格");
        }
        JsonObject row = null;
        for (JsonObject c : cartOf(uid)) {
            if (str(c, "gid").equals(str(g, "gid")) && str(c, "sku_id").equals(skuId)) {
                row = c;
            }
        }
        int total = num + (row == null ? 0 : row.get("num").getAsInt());
        if (total > stock(g, sku)) {
            return Reply.fail(330, "库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("cart_id", String.valueOf(nextCartId()));
            row.addProperty("uid", uid);
            row.add("gid", g.get("gid"));
            row.addProperty("sku_id", skuId);
            row.addProperty("remark", "");
            stub.table("shopCart").add(row);
        }
        row.addProperty("num", total);
        return Reply.ok("加入购物车成功", null);
    }

    private int nextCartId() {
        int max = 0;
        for (JsonElement e : stub.table("shopCart")) {
            max = Math.max(max, pageOf(str(e.getAsJsonObject(), "cart_id")));
        }
        return max + 1;
    }

    /** The user's cart rows, and a page of the goods not in the cart ("like"), with its page count. */
    private Reply cart(Request r) {
        String uid = r.get("uid");
        if (!signedIn(uid)) {
            return Reply.fail(530, "请先登录");
        }
        int page = pageOf(r.get("page"));
        if (page < 1) {
            return Reply.fail(503, "参数为空");
        }
        List<String> inCart = new ArrayList<>();
        JsonArray cart = new JsonArray();
        for (JsonObject c : cartOf(uid)) {
            JsonObject g = goods(str(c, "gid"));
            if (g == null) {
                continue;
            }
            JsonObject sku = sku(g, str(c, "sku_id"));
            inCart.add(str(g, "gid"));
            JsonObject row = new JsonObject();
            row.add("cart_id", c.get("cart_id"));
            row.add("gid", g.get("gid"));
            row.add("goodsName", g.get("goodsName"));
            row.add("url", g.get("url"));
            row.add("num", c.get("num"));
            row.add("price", (sku != null ? sku : g).get("price"));
            row.add("postage", g.get("postage"));
            row.add("sku_id", c.get("sku_id"));
            row.addProperty("spec_value", specText(g, str(c, "sku_id")));
            cart.add(row);
        }
        List<JsonObject> likes = new ArrayList<>();
        for (JsonElement e : stub.table("shopGoods")) {
            if (!inCart.contains(str(e.getAsJsonObject(), "gid"))) {
                likes.add(e.getAsJsonObject());
            }
        }
        JsonArray like = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(likes.size(), page * PAGE_SIZE); i++) {
            JsonObject g = likes.get(i);
            JsonObject sku = firstInStock(g);
            JsonObject item = new JsonObject();
            item.add("gid", g.get("gid"));
            item.addProperty("sku_id", sku == null ? "" : str(sku, "spec_sku_id"));
            item.add("goodsName", g.get("goodsName"));
            item.add("url", g.get("url"));
            item.add("price", (sku != null ? sku : g).get("price"));
            like.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("cart", cart);
        data.add("like", like);
        data.addProperty("pageCount", (likes.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return Reply.ok("", data);
    }

    private static JsonObject firstInStock(JsonObject g) {
        if (!hasSpecs(g)) {
            return null;
        }
        for (JsonElement e : g.getAsJsonArray("sku")) {
            if (e.getAsJsonObject().get("stock").getAsInt() > 0) {
                return e.getAsJsonObject();
            }
        }
        return g.getAsJsonArray("sku").get(0).getAsJsonObject();
    }

    /** Sets the number of one cart row: at least 1, at most the stock. */
    private Reply updateCartNum(Request r) {
        JsonObject row = stub.find("shopCart", "cart_id", r.get("cart_id"));
        if (row == null) {
            return Reply.fail(330, "购物车中没有该商品");
        }
        int num = pageOf(r.get("num"));
        if (num < 1) {
            return Reply.fail(330, "商品数量不正确");
        }
        JsonObject g = goods(str(row, "gid"));
        if (g != null && num > stock(g, sku(g, str(row, "sku_id")))) {
            return Reply.fail(330, "库存不足");
        }
        row.addProperty("num", num);
        return Reply.ok("修改成功", null);
    }

    /** Removes the cart rows with the ids sent. */
    private Reply deleteCart(Request r) {
        List<String> ids = r.getAll("cart_id");
        JsonArray cart = stub.table("shopCart");
        int removed = 0;
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (ids.contains(str(cart.get(i).getAsJsonObject(), "cart_id"))) {
                cart.remove(i);
                removed++;
            }
        }
        return removed == 0 ? Reply.fail(330, "购物车中没有该商品") : Reply.ok("删除成功", null);
    }
}

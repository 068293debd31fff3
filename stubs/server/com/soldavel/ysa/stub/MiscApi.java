/**
 * 替身（stubs/）：云食安后端的替身服务器——首页聚合、版本检查、搜索推荐词、消息（系统 / 消费者 / 商家）、
 * 图片上传（file0、file1……，返回相对路径）、融云用户信息。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MiscApi {

    private MiscApi() {
    }

    static void register() {
        StubServer.route("public/api/index/index", MiscApi::home);
        StubServer.route("public/api/index/version", MiscApi::version);
        StubServer.route("public/api/Search/recom", MiscApi::hotWords);
        StubServer.route("public/api/Message/sys_msg", MiscApi::systemMessages);
        StubServer.route("public/api/Message/public_index", MiscApi::userMessages);
        StubServer.route("public/api/Message/shop_index", MiscApi::shopMessages);
        StubServer.route("public/api/Common/upload", MiscApi::upload);
        StubServer.route("public/common/Rongcloud/getUserInfo", MiscApi::chatUser);
    }

    /** 首页：轮播、滚动头条、人气店铺、安心推荐（都按区县 district_code）、最新维权案例 */
    private static JsonObject home(Req r) {
        long district = r.lng("district_code", 0);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : ShopApi.visibleShops()) {
            if (district == 0 || Store.l(s, "district_code") == district) {
                shops.add(s);
            }
        }
        JsonArray banners = new JsonArray();
        for (JsonObject b : Store.table("banners")) {
            JsonObject o = new JsonObject();
            Store.copy(o, b, "id");
            o.addProperty("img", r.abs(Store.s(b, "img")));
            o.addProperty("outlink", r.abs(Store.s(b, "outlink")));
            Store.copy(o, b, "linktype");
            banners.add(o);
        }
        JsonArray articles = new JsonArray();
        for (JsonObject a : ArticleApi.articlesOf(0)) {
            if (articles.size() < 5) {
                JsonObject o = new JsonObject();
                Store.copy(o, a, "id", "title", "description", "cate_id");
                articles.add(o);
            }
        }
        shops.sort(Comparator.comparingInt((JsonObject s) -> Store.i(s, "hot")).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject s : shops) {
            if (hot.size() < 6) {
                hot.add(ShopApi.item(r, s));
            }
        }
        shops.sort(Comparator.comparingInt((JsonObject s) -> Store.i(s, "score")).thenComparingInt(s -> Store.i(s, "hot")).reversed());
        JsonArray recom = new JsonArray();
        for (JsonObject s : shops) {
            if (Store.b(s, "recom") && recom.size() < 4) {
                recom.add(ShopApi.item(r, s));
            }
        }
        JsonObject data = new JsonObject();
        data.add("banner", banners);
        data.add("article", articles);
        data.add("hot", hot);
        data.add("recom", recom);
        List<JsonObject> cases = ArticleApi.articlesOf(5);
        data.add("cases", cases.isEmpty() ? new JsonObject() : ReportApi.qualityItem(r, cases.get(0)));
        return Req.ok(data);
    }

    /** 最新版本 */
    private static JsonObject version(Req r) {
        JsonObject v = Store.seed.getAsJsonObject("version");
        JsonObject data = new JsonObject();
        Store.copy(data, v, "versionCode", "versionName", "title");
        data.add("updateMsg", Store.arr(v, "updateMsg").deepCopy());
        data.addProperty("apkUrl", r.abs(Store.s(v, "apk")));
        return Req.ok(data);
    }

    /** 搜索推荐词：type 0 店铺，1 文章，2 维权 */
    private static JsonObject hotWords(Req r) {
        JsonObject words = Store.seed.getAsJsonObject("search_recom");
        return Req.ok(Store.arr(words, String.valueOf(r.num("type", 0))).deepCopy());
    }

    /** 消息列表项 */
    static JsonObject messageJson(JsonObject m) {
        JsonObject o = new JsonObject();
        Store.copy(o, m, "id", "title");
        o.addProperty("body", String.join("\n", Store.strings(m, "body")));
        Store.copy(o, m, "create_time");
        return o;
    }

    private static List<JsonObject> messages(String kind, long uid, long shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Store.table("messages")) {
            if (!Store.s(m, "kind").equals(kind)) {
                continue;
            }
            if (Store.l(m, "uid") != 0 && Store.l(m, "uid") != uid) {
                continue;
            }
            if (Store.l(m, "shop_id") != 0 && Store.l(m, "shop_id") != shopId) {
                continue;
            }
            list.add(m);
        }
        list.sort(Store.NEWEST_FIRST);
        return list;
    }

    /** 系统消息（商家中心跑马灯） */
    private static JsonObject systemMessages(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject m : messages("sys", 0, 0)) {
            data.add(messageJson(m));
        }
        return Req.ok(data);
    }

    /** 消费者的消息：发给所有人的和发给自己的 */
    private static JsonObject userMessages(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : messages("public", Store.l(u, "id"), 0)) {
            items.add(messageJson(m));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 商家的消息：发给所有商家的和发给本店的 */
    private static JsonObject shopMessages(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : messages("shop", 0, Store.l(shop, "id"))) {
            items.add(messageJson(m));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 上传图片：按 file0、file1……的顺序保存，返回相对 Urls.BASE 的路径 */
    private static JsonObject upload(Req r) throws IOException {
        if (r.files.isEmpty()) {
            return Req.fail("请选择要上传的文件");
        }
        // 按字段名里的序号排（file2 在 file10 前）
        Map<String, Req.Upload> ordered = new TreeMap<>(Comparator
                .comparingInt((String k) -> k.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(k.replaceAll("\\D", "")))
                .thenComparing(k -> k));
        ordered.putAll(r.files);
        JsonArray paths = new JsonArray();
        for (Req.Upload u : ordered.values()) {
            paths.add(StubServer.saveUpload(u));
        }
        return Req.ok("上传成功", paths);
    }

    /** 融云用户信息：按 rongcloudid 找消费者（昵称、头像）或店铺（店名、店标） */
    private static JsonObject chatUser(Req r) {
        String id = r.text("userId");
        JsonObject data = new JsonObject();
        for (JsonObject shop : Store.table("shops")) {
            if (Store.s(shop, "rongcloudid").equals(id)) {
                data.addProperty("name", Store.s(shop, "name"));
                data.addProperty("avatar", r.abs(Store.s(shop, "logo")));
                return Req.ok(data);
            }
        }
        for (JsonObject u : Store.table("users")) {
            if (Store.s(u, "rongcloudid").equals(id)) {
                data.addProperty("name", Store.s(u, "nickname"));
                data.addProperty("avatar", r.abs(Store.s(u, "avatar")));
                return Req.ok(data);
            }
        }
        return Req.fail("用户不存在");
    }
}

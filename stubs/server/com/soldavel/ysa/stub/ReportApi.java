/**
 * 替身（stubs/）：云食安后端的替身服务器——投诉举报（表单选项、提交、按举报人和查询码查询、商家收到的投诉）
 * 和维权栏目（维权案例 + 红黑榜月份、质量评级、红黑榜、维权曝光，这些都是不在导航里的文章栏目）。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class ReportApi {

    /** 维权相关的文章栏目 */
    private static final long CATE_CASE = 5;
    private static final long CATE_RED = 6;
    private static final long CATE_QUALITY = 7;
    private static final long CATE_EXPOSURE = 8;
    private static final long CATE_BLACK = 9;

    private ReportApi() {
    }

    static void register() {
        StubServer.route("public/api/Report/index", ReportApi::options);
        StubServer.route("public/api/Report/add", ReportApi::add);
        StubServer.route("public/api/Report/query", ReportApi::query);
        StubServer.route("public/api/Report/lists", ReportApi::shopReports);
        StubServer.route("public/api/refund", ReportApi::rights);
        StubServer.route("public/api/refund/quality", ReportApi::quality);
        StubServer.route("public/api/refund/redBlack", ReportApi::redBlack);
        StubServer.route("public/api/refund/exposure", ReportApi::exposure);
    }

    /** 维权文章列表项（QualityItem） */
    static JsonObject qualityItem(Req r, JsonObject a) {
        JsonObject o = new JsonObject();
        Store.copy(o, a, "id", "title");
        o.addProperty("img", r.abs(Store.s(a, "img")));
        Store.copy(o, a, "description", "create_time");
        o.addProperty("area", Store.s(a, "area"));
        return o;
    }

    /** 投诉查询结果（ReportResultBean）：name 是被投诉的店铺（没选店铺时是地址），imgs 是证据图片 */
    private static JsonObject reportJson(Req r, JsonObject rep) {
        JsonObject shop = Store.find("shops", Store.l(rep, "shop_id"));
        JsonObject o = new JsonObject();
        Store.copy(o, rep, "id");
        o.addProperty("name", shop != null ? Store.s(shop, "name")
                : Store.s(rep, "province") + Store.s(rep, "city") + Store.s(rep, "district") + Store.s(rep, "address"));
        Store.copy(o, rep, "event", "create_time");
        JsonArray record = new JsonArray();
        for (JsonElement e : Store.arr(rep, "record")) {
            record.add(e.getAsJsonObject().deepCopy());
        }
        o.add("record", record);
        o.add("imgs", r.absAll(Store.strings(rep, "imgs")));
        return o;
    }

    /** uid 为 0 时匿名；带了 uid 就要 token 对得上（对不上返回 false） */
    private static boolean anonymousOrLoggedIn(Req r) {
        return r.lng("uid", 0) <= 0 || r.user() != null;
    }

    // ---------- 投诉举报 ----------

    /** 表单选项：类型、类别、环节、证件类型、可选的店铺 */
    private static JsonObject options(Req r) {
        if (!anonymousOrLoggedIn(r)) {
            return Req.noLogin();
        }
        JsonObject data = Store.seed.getAsJsonObject("report_options").deepCopy();
        JsonArray shops = new JsonArray();
        for (JsonObject s : ShopApi.visibleShops()) {
            JsonObject o = new JsonObject();
            Store.copy(o, s, "id", "name");
            o.addProperty("type", 5);
            shops.add(o);
        }
        data.add("shop", shops);
        return Req.ok(data);
    }

    /** 提交投诉：生成查询码（打印到标准输出，并给登录用户发站内消息） */
    private static JsonObject add(Req r) {
        if (!anonymousOrLoggedIn(r)) {
            return Req.noLogin();
        }
        if (!r.has("reporter")) {
            return Req.fail("请填写举报人姓名");
        }
        if (!UserApi.isMobile(r.text("mobile"))) {
            return Req.fail("请填写正确的手机号");
        }
        if (!r.has("event")) {
            return Req.fail("请填写投诉内容");
        }
        long shopId = r.lng("shop_id", 0);
        if (shopId != 0 && Store.find("shops", shopId) == null) {
            return Req.fail("被投诉的店铺不存在");
        }
        String code;
        do {
            code = Store.randomHex(3).toUpperCase(Locale.ROOT);
        } while (findByCode(code) != null);
        long now = Store.now();
        JsonObject rep = new JsonObject();
        rep.addProperty("id", Store.nextId("reports"));
        rep.addProperty("code", code);
        rep.addProperty("uid", r.lng("uid", 0));
        for (String k : new String[]{"reporter", "sex", "mobile", "card_no", "province", "city", "district", "address", "event"}) {
            rep.addProperty(k, r.text(k));
        }
        for (String k : new String[]{"type", "cate", "tache", "card"}) {
            rep.addProperty(k, r.num(k, 0));
        }
        rep.addProperty("shop_id", shopId);
        rep.add("imgs", Store.toArray(r.csv("imgs")));
        rep.addProperty("create_time", now);
        JsonArray record = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("create_time", now);
        first.addProperty("record", "投诉已提交，等待受理");
        record.add(first);
        rep.add("record", record);
        Store.table("reports").add(rep);
        System.out.println("[替身服务器][投诉] " + r.text("reporter") + " 的投诉已提交，查询码 " + code);
        if (r.lng("uid", 0) > 0) {
            BookingApi.message("public", r.lng("uid", 0), 0, "投诉已提交",
                    "您的投诉已提交，查询码 " + code + "，可凭举报人姓名和查询码查询处理进度。");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.l(rep, "id"));
        data.addProperty("code", code);
        return Req.ok("提交成功", data);
    }

    private static JsonObject findByCode(String code) {
        for (JsonObject rep : Store.table("reports")) {
            if (Store.s(rep, "code").equalsIgnoreCase(code)) {
                return rep;
            }
        }
        return null;
    }

    /** 凭举报人姓名和查询码查询一条投诉及处理记录 */
    private static JsonObject query(Req r) {
        JsonObject rep = findByCode(r.text("code"));
        if (rep == null || !Store.s(rep, "reporter").equals(r.text("reporter"))) {
            return Req.fail("没有查到该投诉，请核对举报人和查询码");
        }
        return Req.ok(reportJson(r, rep));
    }

    /** 商家：针对本店的投诉，新的在前 */
    private static JsonObject shopReports(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rep : Store.table("reports")) {
            if (Store.l(rep, "shop_id") == Store.l(shop, "id")) {
                list.add(rep);
            }
        }
        list.sort(Store.NEWEST_FIRST);
        JsonArray data = new JsonArray();
        for (JsonObject rep : list) {
            data.add(reportJson(r, rep));
        }
        return Req.ok(data);
    }

    // ---------- 维权 ----------

    /** 维权案例 + 有红黑榜的月份（新的在前；start_time / end_time 是该月首末的时间戳） */
    private static JsonObject rights(Req r) {
        JsonArray cases = new JsonArray();
        for (JsonObject a : ArticleApi.articlesOf(CATE_CASE)) {
            cases.add(qualityItem(r, a));
        }
        TreeSet<Long> months = new TreeSet<>(Comparator.reverseOrder());
        List<JsonObject> entries = new ArrayList<>(ArticleApi.articlesOf(CATE_RED));
        entries.addAll(ArticleApi.articlesOf(CATE_BLACK));
        for (JsonObject a : entries) {
            months.add(monthStart(Store.l(a, "create_time")));
        }
        JsonArray redBlack = new JsonArray();
        for (long start : months) {
            Calendar c = Calendar.getInstance(Store.TZ, Locale.CHINA);
            c.setTimeInMillis(start * 1000);
            c.add(Calendar.MONTH, 1);
            JsonObject m = new JsonObject();
            m.addProperty("year", Store.formatTime(start, "yyyy"));
            m.addProperty("month", Store.formatTime(start, "MM"));
            m.addProperty("start_time", String.valueOf(start));
            m.addProperty("end_time", String.valueOf(c.getTimeInMillis() / 1000 - 1));
            redBlack.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("my_case", cases);
        data.add("red_black", redBlack);
        return Req.ok(data);
    }

    private static long monthStart(long seconds) {
        Calendar c = Calendar.getInstance(Store.TZ, Locale.CHINA);
        c.setTimeInMillis(Store.dayStart(seconds) * 1000);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() / 1000;
    }

    /** 质量评级分页 */
    private static JsonObject quality(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : ArticleApi.articlesOf(CATE_QUALITY)) {
            items.add(qualityItem(r, a));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 红榜（cate_id 6）或黑榜（9）在 start_time–end_time 之间的条目 */
    private static JsonObject redBlack(Req r) {
        long cateId = r.lng("cate_id", CATE_RED);
        if (cateId != CATE_RED && cateId != CATE_BLACK) {
            return Req.fail("榜单不存在");
        }
        long start = r.has("start_time") ? Store.parseTime(r.text("start_time")) : -1;
        long end = r.has("end_time") ? Store.parseTime(r.text("end_time")) : -1;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : ArticleApi.articlesOf(cateId)) {
            long t = Store.l(a, "create_time");
            if ((start < 0 || t >= start) && (end < 0 || t <= end)) {
                items.add(qualityItem(r, a));
            }
        }
        return Req.ok(r.pageOf(items));
    }

    /** 维权曝光分页，可带关键字搜索 */
    private static JsonObject exposure(Req r) {
        String kw = r.text("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : ArticleApi.articlesOf(CATE_EXPOSURE)) {
            if (kw.isEmpty() || (Store.s(a, "title") + Store.s(a, "description") + Store.arr(a, "body")).contains(kw)) {
                items.add(qualityItem(r, a));
            }
        }
        return Req.ok(r.pageOf(items));
    }
}

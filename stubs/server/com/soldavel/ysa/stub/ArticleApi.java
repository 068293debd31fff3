/**
 * 替身（stubs/）：云食安后端的替身服务器——头条文章：栏目、首页、栏目顶部与分页列表、详情、评论、收藏、文章搜索。
 * 维权案例、红黑榜、质量评级、维权曝光也都是文章（不在导航里的栏目），由 ReportApi 列出。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ArticleApi {

    private ArticleApi() {
    }

    static void register() {
        StubServer.route("public/api/Article/cate", ArticleApi::cates);
        StubServer.route("public/api/Article/index", ArticleApi::home);
        StubServer.route("public/api/Article/up", ArticleApi::top);
        StubServer.route("public/api/Article/content", ArticleApi::content);
        StubServer.route("public/api/Article/detail", ArticleApi::detail);
        StubServer.route("public/api/Article/msg", ArticleApi::comment);
        StubServer.route("public/api/Article/lst", ArticleApi::commentList);
        StubServer.route("public/api/Article/collect", ArticleApi::collect);
        StubServer.route("public/api/Search/art", ArticleApi::search);
    }

    // ---------- 共用 ----------

    static String cateName(JsonObject art) {
        JsonObject cate = Store.find("article_cates", Store.l(art, "cate_id"));
        return Store.s(cate, "cate_name");
    }

    /** 导航栏目（头条页的各个 tab） */
    static List<JsonObject> navCates() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.table("article_cates")) {
            if (Store.b(c, "nav")) {
                list.add(c);
            }
        }
        return list;
    }

    static boolean isNews(JsonObject art) {
        return Store.b(Store.find("article_cates", Store.l(art, "cate_id")), "nav");
    }

    /** 某栏目（cateId 为 0 时所有导航栏目）的文章，新的在前 */
    static List<JsonObject> articlesOf(long cateId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Store.table("articles")) {
            if (cateId == 0 ? isNews(a) : Store.l(a, "cate_id") == cateId) {
                list.add(a);
            }
        }
        list.sort(Store.NEWEST_FIRST);
        return list;
    }

    static int commentCount(long artId) {
        int n = 0;
        for (JsonObject c : Store.table("article_comments")) {
            if (Store.l(c, "art_id") == artId) {
                n++;
            }
        }
        return n;
    }

    /** 文章列表项（TtRecom） */
    static JsonObject recom(Req r, JsonObject a) {
        JsonObject o = new JsonObject();
        Store.copy(o, a, "id", "title", "description", "cate_id");
        o.addProperty("cate_name", cateName(a));
        o.addProperty("img", r.abs(Store.s(a, "img")));
        Store.copy(o, a, "is_imgs");
        o.add("imgs", r.absAll(Store.strings(a, "imgs")));
        o.addProperty("coment_num", commentCount(Store.l(a, "id")));
        Store.copy(o, a, "create_time");
        return o;
    }

    private static JsonObject banner(Req r, JsonObject a) {
        JsonObject o = new JsonObject();
        Store.copy(o, a, "id", "title", "description");
        o.addProperty("img", r.abs(Store.s(a, "img")));
        Store.copy(o, a, "cate_id");
        return o;
    }

    /** 评论作者：以店长身份评论的显示店名和店标 */
    static JsonObject commentJson(Req r, JsonObject c) {
        JsonObject o = new JsonObject();
        Store.copy(o, c, "id", "body", "create_time");
        JsonObject shop = Store.l(c, "shop_id") > 0 ? Store.find("shops", Store.l(c, "shop_id")) : null;
        if (shop != null) {
            o.addProperty("nickname", Store.s(shop, "name"));
            o.addProperty("avatar", r.abs(Store.s(shop, "logo")));
        } else {
            JsonObject u = Store.find("users", Store.l(c, "uid"));
            o.addProperty("nickname", u == null ? "匿名用户" : Store.s(u, "nickname"));
            o.addProperty("avatar", r.abs(u == null ? "public/static/images/avatar/default.png" : Store.s(u, "avatar")));
        }
        return o;
    }

    static boolean collected(long uid, int type, long targetId) {
        return findCollect(uid, type, targetId) != null;
    }

    static JsonObject findCollect(long uid, int type, long targetId) {
        for (JsonObject c : Store.table("collects")) {
            if (Store.l(c, "uid") == uid && Store.i(c, "type") == type && Store.l(c, "target_id") == targetId) {
                return c;
            }
        }
        return null;
    }

    /** 收藏 / 取消收藏（type 1 店铺，2 文章），重复操作不报错 */
    static void setCollect(long uid, int type, long targetId, boolean on) {
        JsonObject c = findCollect(uid, type, targetId);
        if (on && c == null) {
            c = new JsonObject();
            c.addProperty("id", Store.nextId("collects"));
            c.addProperty("uid", uid);
            c.addProperty("type", type);
            c.addProperty("target_id", targetId);
            c.addProperty("create_time", Store.now());
            Store.table("collects").add(c);
        } else if (!on && c != null) {
            Store.table("collects").remove(c);
        }
    }

    private static int collectCount(long artId) {
        int n = 0;
        for (JsonObject c : Store.table("collects")) {
            if (Store.i(c, "type") == 2 && Store.l(c, "target_id") == artId) {
                n++;
            }
        }
        return n;
    }

    // ---------- 接口 ----------

    /** 头条栏目，第一个是首页 */
    private static JsonObject cates(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : navCates()) {
            JsonObject o = new JsonObject();
            Store.copy(o, c, "id", "cate_name");
            data.add(o);
        }
        return Req.ok(data);
    }

    /** 头条首页：轮播（标了 banner 的新闻）、推荐一篇、其余每个栏目最新三篇 */
    private static JsonObject home(Req r) {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        JsonObject recom = null;
        for (JsonObject a : articlesOf(0)) {
            if (Store.b(a, "banner") && banners.size() < 5) {
                banners.add(banner(r, a));
            }
            if (recom == null && Store.b(a, "recom")) {
                recom = a;
            }
        }
        data.add("banner", banners);
        if (recom != null) {
            data.add("recom", recom(r, recom));
        }
        JsonArray sections = new JsonArray();
        List<JsonObject> cates = navCates();
        for (int i = 1; i < cates.size(); i++) {
            JsonArray list = new JsonArray();
            for (JsonObject a : articlesOf(Store.l(cates.get(i), "id"))) {
                if (list.size() < 3) {
                    list.add(recom(r, a));
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("cate_id", Store.l(cates.get(i), "id"));
            section.addProperty("title", Store.s(cates.get(i), "cate_name"));
            section.add("list", list);
            sections.add(section);
        }
        data.add("list", sections);
        return Req.ok(data);
    }

    /** 栏目顶部：该栏目的轮播和推荐文章（都可能没有） */
    private static JsonObject top(Req r) {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        JsonObject recom = null;
        for (JsonObject a : articlesOf(r.lng("cate_id", 0))) {
            if (Store.b(a, "banner")) {
                banners.add(banner(r, a));
            }
            if (recom == null && Store.b(a, "recom")) {
                recom = a;
            }
        }
        data.add("banner", banners);
        if (recom != null) {
            data.add("recom", recom(r, recom));
        }
        return Req.ok(data);
    }

    /** 栏目文章分页 */
    private static JsonObject content(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : articlesOf(r.lng("cate_id", 0))) {
            items.add(recom(r, a));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 文章详情：网页地址、uid 是否已收藏、收藏数、最新三条评论、同栏目三篇 */
    private static JsonObject detail(Req r) {
        JsonObject a = Store.find("articles", r.lng("id", 0));
        if (a == null) {
            return Req.fail("文章不存在");
        }
        long id = Store.l(a, "id");
        a.addProperty("views", Store.l(a, "views") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        Store.copy(data, a, "title", "description");
        data.addProperty("art_url", r.abs("public/common/webview.html?id=" + id));
        data.addProperty("status", collected(r.lng("uid", 0), 2, id) ? 1 : 0);
        data.addProperty("collect_num", collectCount(id));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : Store.table("article_comments")) {
            if (Store.l(c, "art_id") == id) {
                comments.add(c);
            }
        }
        comments.sort(Store.NEWEST_FIRST);
        JsonArray msg = new JsonArray();
        for (JsonObject c : comments) {
            if (msg.size() < 3) {
                msg.add(commentJson(r, c));
            }
        }
        data.add("msg", msg);
        JsonArray same = new JsonArray();
        for (JsonObject other : articlesOf(Store.l(a, "cate_id"))) {
            if (Store.l(other, "id") != id && same.size() < 3) {
                same.add(recom(r, other));
            }
        }
        data.add("same", same);
        return Req.ok(data);
    }

    /** 发表文章评论（消费者或店长） */
    private static JsonObject comment(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject a = Store.find("articles", r.lng("art_id", 0));
        if (a == null) {
            return Req.fail("文章不存在");
        }
        if (!r.has("body")) {
            return Req.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId("article_comments"));
        c.addProperty("art_id", Store.l(a, "id"));
        c.addProperty("uid", Store.l(u, "id"));
        if (r.isShopToken(u)) {
            for (JsonObject shop : Store.table("shops")) {
                if (Store.l(shop, "uid") == Store.l(u, "id")) {
                    c.addProperty("shop_id", Store.l(shop, "id"));
                }
            }
        }
        c.addProperty("body", r.text("body"));
        c.addProperty("create_time", Store.now());
        Store.table("article_comments").add(c);
        return Req.ok("评论成功", commentJson(r, c));
    }

    /** 文章的评论分页，新的在前 */
    private static JsonObject commentList(Req r) {
        long artId = r.lng("art_id", 0);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : Store.table("article_comments")) {
            if (Store.l(c, "art_id") == artId) {
                comments.add(c);
            }
        }
        comments.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : comments) {
            items.add(commentJson(r, c));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 收藏（status 1）/ 取消收藏（status 0）文章 */
    private static JsonObject collect(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject a = Store.find("articles", r.lng("art_id", 0));
        if (a == null) {
            return Req.fail("文章不存在");
        }
        boolean on = r.num("status", 1) == 1;
        setCollect(Store.l(u, "id"), 2, Store.l(a, "id"), on);
        JsonObject data = new JsonObject();
        data.addProperty("status", on ? 1 : 0);
        data.addProperty("collect_num", collectCount(Store.l(a, "id")));
        return Req.ok(on ? "收藏成功" : "已取消收藏", data);
    }

    /** 搜索头条文章（标题、摘要、正文） */
    private static JsonObject search(Req r) {
        String kw = r.text("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : articlesOf(0)) {
            String text = Store.s(a, "title") + Store.s(a, "description") + Store.arr(a, "body");
            if (kw.isEmpty() || text.contains(kw)) {
                items.add(recom(r, a));
            }
        }
        return Req.ok(r.pageOf(items));
    }
}

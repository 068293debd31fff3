/**
 * 替身（stubs/）：云食安后端的替身服务器——店铺：详情、评论（列表 / 发表）、收藏、地图周边、美食分类、
 * 筛选排序的店铺列表、区县榜单、店铺搜索、公开的证照和供应商。
 * 只有审核通过的店铺（status 2 休息中 / 3 营业中）出现在列表里。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ShopApi {

    private ShopApi() {
    }

    static void register() {
        StubServer.route("public/api/Shop/detail", ShopApi::detail);
        StubServer.route("public/api/Shop/lst", ShopApi::comments);
        StubServer.route("public/api/Shop/msg", ShopApi::comment);
        StubServer.route("public/api/Shop/collect", ShopApi::collect);
        StubServer.route("public/api/Shop/map", ShopApi::map);
        StubServer.route("public/api/Shop/filter", ShopApi::filter);
        StubServer.route("public/api/Shop/index", ShopApi::list);
        StubServer.route("public/api/index/recomand", ShopApi::ranking);
        StubServer.route("public/api/Search/index", ShopApi::search);
        StubServer.route("public/api/Shop/shop_cert_list", ShopApi::certs);
        StubServer.route("public/api/Agent/index", ShopApi::suppliers);
    }

    // ---------- 共用 ----------

    static String cateName(JsonObject shop) {
        return Store.s(Store.find("food_cates", Store.l(shop, "cate_id")), "cate_name");
    }

    /** 审核通过、对外展示的店铺 */
    static boolean visible(JsonObject shop) {
        int status = Store.i(shop, "status");
        return status == 2 || status == 3;
    }

    static List<JsonObject> visibleShops() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Store.table("shops")) {
            if (visible(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /** 请求带了 lat/lng 时到店铺的距离（米），否则 0 */
    static int distanceTo(Req r, JsonObject shop) {
        if (!r.has("lat") || !r.has("lng")) {
            return 0;
        }
        return Store.distance(r.dbl("lat", 0), r.dbl("lng", 0), Store.d(shop, "lat"), Store.d(shop, "lng"));
    }

    /** 店铺列表项（Recom / 搜索 / 筛选列表共用） */
    static JsonObject item(Req r, JsonObject shop) {
        JsonObject o = new JsonObject();
        Store.copy(o, shop, "id", "name");
        o.addProperty("logo", r.abs(Store.s(shop, "logo")));
        Store.copy(o, shop, "score", "level", "hot", "cate_id");
        o.addProperty("cate_name", cateName(shop));
        Store.copy(o, shop, "address", "status");
        o.addProperty("distance", distanceTo(r, shop));
        return o;
    }

    static List<JsonObject> commentsOf(long shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.table("shop_comments")) {
            if (Store.l(c, "shop_id") == shopId) {
                list.add(c);
            }
        }
        list.sort(Store.NEWEST_FIRST);
        return list;
    }

    /** 店铺评论（ShopComment） */
    static JsonObject commentJson(Req r, JsonObject c) {
        JsonObject u = Store.find("users", Store.l(c, "uid"));
        JsonObject o = new JsonObject();
        Store.copy(o, c, "id", "create_time");
        o.addProperty("nickname", u == null ? "匿名用户" : Store.s(u, "nickname"));
        o.addProperty("avatar", r.abs(u == null ? "public/static/images/avatar/default.png" : Store.s(u, "avatar")));
        Store.copy(o, c, "body");
        o.addProperty("score", Math.round(Store.d(c, "score")));
        o.add("imgs", r.absAll(Store.strings(c, "imgs")));
        return o;
    }

    /** 店铺详情里的推荐菜（GoodsBean，imgs 是一张图） */
    static JsonObject goodsBrief(Req r, JsonObject g) {
        JsonObject o = new JsonObject();
        Store.copy(o, g, "id", "goods_name", "price");
        List<String> imgs = Store.strings(g, "imgs");
        o.addProperty("imgs", imgs.isEmpty() ? "" : r.abs(imgs.get(0)));
        o.add("account_label", Store.toArray(BookingApi.labelNames(g)));
        return o;
    }

    private static JsonObject shopOrNull(long id) {
        JsonObject shop = Store.find("shops", id);
        return shop != null && visible(shop) ? shop : null;
    }

    /** 按 order_key（range 距离 / sort 评分）和 order_method（asc / desc）排序，默认按人气 */
    private static void sort(Req r, List<JsonObject> shops) {
        String key = r.text("order_key");
        final boolean asc;
        Comparator<JsonObject> cmp;
        if (key.equals("range")) {
            asc = !r.text("order_method").equals("desc");
            cmp = Comparator.comparingInt((JsonObject s) -> distanceTo(r, s));
        } else if (key.equals("sort")) {
            asc = r.text("order_method").equals("asc");
            cmp = Comparator.comparingInt((JsonObject s) -> Store.i(s, "score"));
        } else {
            asc = false;
            cmp = Comparator.comparingInt((JsonObject s) -> Store.i(s, "hot"));
        }
        shops.sort(asc ? cmp : cmp.reversed());
    }

    // ---------- 接口 ----------

    /** 店铺详情：每看一次人气 +1；status 是 uid 是否收藏了这家店 */
    private static JsonObject detail(Req r) {
        JsonObject shop = shopOrNull(r.lng("id", 0));
        if (shop == null) {
            return Req.fail("店铺不存在");
        }
        long id = Store.l(shop, "id");
        shop.addProperty("hot", Store.i(shop, "hot") + 1);
        List<JsonObject> comments = commentsOf(id);
        int good = 0;
        for (JsonObject c : comments) {
            if (Store.d(c, "score") >= 4) {
                good++;
            }
        }
        // 高于多少同行：评分低于本店的店铺占其他店铺的比例
        int lower = 0;
        int others = 0;
        for (JsonObject s : visibleShops()) {
            if (Store.l(s, "id") != id) {
                others++;
                if (Store.i(s, "score") < Store.i(shop, "score")) {
                    lower++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        Store.copy(data, shop, "name");
        data.addProperty("logo", r.abs(Store.s(shop, "logo")));
        Store.copy(data, shop, "address");
        data.addProperty("mobile", Store.s(shop, "tel").isEmpty() ? Store.s(shop, "mobile") : Store.s(shop, "tel"));
        data.addProperty("lat", String.valueOf(Store.d(shop, "lat")));
        data.addProperty("lng", String.valueOf(Store.d(shop, "lng")));
        Store.copy(data, shop, "province", "city", "district", "start_time", "end_time", "score", "hot", "level");
        data.addProperty("cate_name", cateName(shop));
        data.addProperty("shop_status", Store.i(shop, "status"));
        data.addProperty("status", ArticleApi.collected(r.lng("uid", 0), 1, id) ? 1 : 0);
        data.addProperty("praiserate", (others == 0 ? 100 : lower * 100 / others) + "%");
        data.addProperty("msgcount", comments.size());
        data.addProperty("msggoodscount", good);
        JsonArray msg = new JsonArray();
        for (JsonObject c : comments) {
            if (msg.size() < 3) {
                msg.add(commentJson(r, c));
            }
        }
        data.add("msg", msg);
        JsonArray goods = new JsonArray();
        for (JsonObject g : BookingApi.goodsOf(id, 0)) {
            if (Store.b(g, "recom") && Store.i(g, "status") == 1 && goods.size() < 6) {
                goods.add(goodsBrief(r, g));
            }
        }
        data.add("goods", goods);
        Store.copy(data, shop, "dev_username");
        data.addProperty("distance", distanceTo(r, shop));
        return Req.ok(data);
    }

    /** 店铺评论分页：type 0 全部，1 好评（4 分及以上），2 最新（30 天内），-1 差评（2 分及以下），3 有图 */
    private static JsonObject comments(Req r) {
        int type = r.num("type", 0);
        long monthAgo = Store.now() - 30L * 86400;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : commentsOf(r.lng("shop_id", 0))) {
            double score = Store.d(c, "score");
            boolean keep = type == 0
                    || (type == 1 && score >= 4)
                    || (type == 2 && Store.l(c, "create_time") >= monthAgo)
                    || (type == -1 && score <= 2)
                    || (type == 3 && Store.arr(c, "imgs").size() > 0);
            if (keep) {
                items.add(commentJson(r, c));
            }
        }
        return Req.ok(r.pageOf(items));
    }

    /** 消费者评价店铺（1–5 分，可带图片相对路径），重算店铺评分 */
    private static JsonObject comment(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject shop = shopOrNull(r.lng("shop_id", 0));
        if (shop == null) {
            return Req.fail("店铺不存在");
        }
        if (!r.has("body")) {
            return Req.fail("评论内容不能为空");
        }
        double score = r.dbl("score", 0);
        if (score < 1 || score > 5) {
            return Req.fail("请给店铺打分");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId("shop_comments"));
        c.addProperty("shop_id", Store.l(shop, "id"));
        c.addProperty("uid", Store.l(u, "id"));
        c.addProperty("score", score);
        c.addProperty("body", r.text("body"));
        c.add("imgs", Store.toArray(r.csv("imgs")));
        c.addProperty("create_time", Store.now());
        Store.table("shop_comments").add(c);
        Store.refreshShopScore(shop);
        return Req.ok("评论成功", commentJson(r, c));
    }

    /** 收藏（status 1）/ 取消收藏（status 0）店铺 */
    private static JsonObject collect(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject shop = shopOrNull(r.lng("shop_id", 0));
        if (shop == null) {
            return Req.fail("店铺不存在");
        }
        boolean on = r.num("status", 1) == 1;
        ArticleApi.setCollect(Store.l(u, "id"), 1, Store.l(shop, "id"), on);
        JsonObject data = new JsonObject();
        data.addProperty("status", on ? 1 : 0);
        return Req.ok(on ? "收藏成功" : "已取消收藏", data);
    }

    /** 地图：lat/lng 周围 distance 米内的店铺（point 标注点，recom 按人气排） */
    private static JsonObject map(Req r) {
        if (!r.has("lat") || !r.has("lng")) {
            return Req.fail("缺少定位");
        }
        int range = r.num("distance", 500);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : visibleShops()) {
            if (distanceTo(r, s) <= range) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingInt((JsonObject s) -> distanceTo(r, s)));
        JsonArray points = new JsonArray();
        for (JsonObject s : near) {
            JsonObject p = new JsonObject();
            Store.copy(p, s, "id", "name");
            p.addProperty("lat", Store.d(s, "lat"));
            p.addProperty("lng", Store.d(s, "lng"));
            Store.copy(p, s, "address");
            p.addProperty("distance", distanceTo(r, s));
            points.add(p);
        }
        near.sort(Comparator.comparingInt((JsonObject s) -> Store.i(s, "hot")).reversed());
        JsonArray recom = new JsonArray();
        for (JsonObject s : near) {
            recom.add(item(r, s));
        }
        JsonObject data = new JsonObject();
        data.add("point", points);
        data.add("recom", recom);
        return Req.ok(data);
    }

    /** 美食分类，第一项是“全部”（id 0） */
    private static JsonObject filter(Req r) {
        JsonArray cate = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("cate_name", "全部美食");
        cate.add(all);
        for (JsonObject c : Store.table("food_cates")) {
            cate.add(c.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("cate", cate);
        return Req.ok(data);
    }

    /** 店铺列表：按 district_code、cate_id、keywords 过滤，按距离 / 评分 / 人气排序后分页 */
    private static JsonObject list(Req r) {
        long district = r.lng("district_code", 0);
        long cateId = r.lng("cate_id", 0);
        String kw = r.text("keywords");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : visibleShops()) {
            if (district != 0 && Store.l(s, "district_code") != district) {
                continue;
            }
            if (cateId != 0 && Store.l(s, "cate_id") != cateId) {
                continue;
            }
            if (!kw.isEmpty() && !(Store.s(s, "name") + cateName(s) + Store.s(s, "address")).contains(kw)) {
                continue;
            }
            shops.add(s);
        }
        sort(r, shops);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : shops) {
            items.add(item(r, s));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 区县榜单：评分高的在前，同分按人气 */
    private static JsonObject ranking(Req r) {
        long district = r.lng("district_code", 0);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : visibleShops()) {
            if (district == 0 || Store.l(s, "district_code") == district) {
                shops.add(s);
            }
        }
        shops.sort(Comparator.comparingInt((JsonObject s) -> Store.i(s, "score"))
                .thenComparingInt(s -> Store.i(s, "hot")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : shops) {
            items.add(item(r, s));
        }
        return Req.ok(r.pageOf(items));
    }

    /** 店铺搜索：区县内名称、分类、地址或菜名含关键字的店铺 */
    private static JsonObject search(Req r) {
        long district = r.lng("district_code", 0);
        String kw = r.text("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : visibleShops()) {
            if (district != 0 && Store.l(s, "district_code") != district) {
                continue;
            }
            StringBuilder text = new StringBuilder(Store.s(s, "name") + cateName(s) + Store.s(s, "address"));
            for (JsonObject g : BookingApi.goodsOf(Store.l(s, "id"), 0)) {
                text.append(Store.s(g, "goods_name"));
            }
            if (kw.isEmpty() || text.toString().contains(kw)) {
                items.add(item(r, s));
            }
        }
        return Req.ok(r.pageOf(items));
    }

    /** 店铺公开的证照（只列审核通过的）：type 1 商家资质，2 量化等级，3 健康证，4 资质证明 */
    private static JsonObject certs(Req r) {
        long shopId = r.lng("shop_id", 0);
        int type = r.num("type", 1);
        JsonArray data = new JsonArray();
        for (JsonObject c : Store.table("certs")) {
            if (Store.l(c, "shop_id") == shopId && Store.i(c, "type") == type && Store.i(c, "status") == 1) {
                data.add(MerchantApi.certJson(r, c));
            }
        }
        return Req.ok(data);
    }

    /** 店铺的供应商（资质图片是相对路径） */
    private static JsonObject suppliers(Req r) {
        long shopId = r.lng("shop_id", 0);
        if (Store.find("shops", shopId) == null) {
            return Req.fail("店铺不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : Store.table("suppliers")) {
            if (Store.l(s, "shop_id") == shopId) {
                JsonObject o = new JsonObject();
                Store.copy(o, s, "id", "name", "contact", "mobile", "province", "city", "district", "address");
                o.add("imgs", Store.toArray(Store.strings(s, "imgs")));
                items.add(o);
            }
        }
        items.sort(Comparator.comparingLong((JsonObject o) -> Store.l(o, "id")).reversed());
        return Req.ok(r.pageOf(items));
    }
}

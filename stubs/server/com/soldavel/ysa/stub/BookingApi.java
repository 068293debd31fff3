/**
 * 替身（stubs/）：云食安后端的替身服务器——点餐与预约：菜单（分类、菜品、详情）、购物车（按用户和店铺存在服务器上）、
 * 提交预约、消费者的预约列表 / 详情 / 取消 / 删除，商家的订餐消息、详情和接单等操作。
 * 预约状态：-5 商家未处理（已过预约时间），-4 商家取消，-3 用户取消，-2 过期未消费，-1 预约失败，
 * 0 待处理，1 成功可使用，2 已核销。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BookingApi {

    private BookingApi() {
    }

    static void register() {
        StubServer.route("public/api/Goodscate/index", BookingApi::cates);
        StubServer.route("public/api/Shop/goods", BookingApi::goods);
        StubServer.route("public/api/Goods/detail", BookingApi::goodsDetail);
        StubServer.route("public/api/Goods/lst", BookingApi::menu);
        StubServer.route("public/api/booking/cart", BookingApi::cart);
        StubServer.route("public/api/booking/inc", BookingApi::inc);
        StubServer.route("public/api/booking/modify", BookingApi::modify);
        StubServer.route("public/api/booking/clear", BookingApi::clear);
        StubServer.route("public/api/booking/submit", BookingApi::submit);
        StubServer.route("public/api/booking/succeed", BookingApi::succeed);
        StubServer.route("public/api/booking/lst", BookingApi::myBookings);
        StubServer.route("public/api/booking/detail", BookingApi::detail);
        StubServer.route("public/api/booking/cancel", BookingApi::cancel);
        StubServer.route("public/api/booking/del", BookingApi::delete);
        StubServer.route("public/api/bookingmerch/index", BookingApi::shopBookings);
        StubServer.route("public/api/bookingmerch/detail", BookingApi::shopDetail);
        StubServer.route("public/api/bookingmerch/op", BookingApi::operate);
    }

    // ---------- 共用 ----------

    /** 店铺的菜品（cateId 为 0 时全部），按 id 排 */
    static List<JsonObject> goodsOf(long shopId, long cateId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Store.table("goods")) {
            if (Store.l(g, "shop_id") == shopId && (cateId == 0 || Store.l(g, "cate_id") == cateId)) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject g) -> Store.l(g, "id")));
        return list;
    }

    static List<JsonObject> catesOf(long shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.table("goods_cates")) {
            if (Store.l(c, "shop_id") == shopId) {
                list.add(c);
            }
        }
        return list;
    }

    static List<String> labelNames(JsonObject g) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : Store.arr(g, "labels")) {
            JsonObject label = Store.find("labels", id.getAsLong());
            if (label != null) {
                names.add(Store.s(label, "name"));
            }
        }
        return names;
    }

    static String firstImg(Req r, JsonObject g) {
        List<String> imgs = Store.strings(g, "imgs");
        return imgs.isEmpty() ? "" : r.abs(imgs.get(0));
    }

    private static JsonObject cartLine(long uid, long goodsId) {
        for (JsonObject c : Store.table("carts")) {
            if (Store.l(c, "uid") == uid && Store.l(c, "goods_id") == goodsId) {
                return c;
            }
        }
        return null;
    }

    private static int cartQty(long uid, long goodsId) {
        return uid <= 0 ? 0 : Store.i(cartLine(uid, goodsId), "num");
    }

    private static List<JsonObject> cartOf(long uid, long shopId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : Store.table("carts")) {
            if (Store.l(c, "uid") == uid && Store.l(c, "shop_id") == shopId) {
                lines.add(c);
            }
        }
        return lines;
    }

    /** 到点未处理的预约变成 -5，成功却过了一天没到店的变成 -2 */
    private static void expire() {
        long now = Store.now();
        for (JsonObject b : Store.table("bookings")) {
            int status = Store.i(b, "status");
            long time = Store.l(b, "booking_time");
            if (status == 0 && time < now) {
                b.addProperty("status", -5);
            } else if (status == 1 && time + 86400 < now) {
                b.addProperty("status", -2);
            }
        }
    }

    static String statusText(int status) {
        switch (status) {
            case -5:
                return "商家未处理";
            case -4:
                return "商家取消";
            case -3:
                return "用户取消";
            case -2:
                return "过期未消费";
            case -1:
                return "预约失败";
            case 0:
                return "待处理";
            case 1:
                return "预约成功，可使用";
            case 2:
                return "已成功核销";
            default:
                return "";
        }
    }

    /** 预约单（两端共用的字段） */
    private static JsonObject orderJson(JsonObject b) {
        JsonObject o = new JsonObject();
        Store.copy(o, b, "id", "order_no", "uid", "shop_id", "booking_time", "num", "mobile", "contacts", "remark",
                "price", "status", "click", "create_time");
        return o;
    }

    private static JsonArray linesJson(Req r, JsonObject b) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : Store.arr(b, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            Store.copy(o, line, "id");
            o.addProperty("booking_id", Store.l(b, "id"));
            Store.copy(o, line, "goods_id", "goods_name", "cate_name", "price", "num");
            o.addProperty("total", Store.i(line, "num"));
            o.addProperty("subtotal", Double.parseDouble(Store.money(Store.d(line, "price") * Store.i(line, "num"))));
            o.addProperty("imgs", r.abs(Store.s(line, "imgs")));
            o.addProperty("img", r.abs(Store.s(line, "imgs")));
            Store.copy(o, b, "create_time");
            goods.add(o);
        }
        return goods;
    }

    /** 给用户或店铺发一条站内消息 */
    static void message(String kind, long uid, long shopId, String title, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Store.nextId("messages"));
        m.addProperty("kind", kind);
        m.addProperty("uid", uid);
        m.addProperty("shop_id", shopId);
        m.addProperty("title", title);
        JsonArray lines = new JsonArray();
        lines.add(body);
        m.add("body", lines);
        m.addProperty("create_time", Store.now());
        Store.table("messages").add(m);
    }

    /** 该用户自己的预约（已删除的不算） */
    private static JsonObject myBooking(JsonObject user, long id) {
        JsonObject b = Store.find("bookings", id);
        if (b == null || Store.l(b, "uid") != Store.l(user, "id") || Store.b(b, "deleted")) {
            return null;
        }
        return b;
    }

    // ---------- 菜单 ----------

    /** 店铺的菜品分类 */
    private static JsonObject cates(Req r) {
        JsonObject shop = Store.find("shops", r.lng("shop_id", 0));
        if (shop == null) {
            return Req.fail("店铺不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : catesOf(Store.l(shop, "id"))) {
            JsonObject o = new JsonObject();
            Store.copy(o, c, "id", "name");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("goods_cate", list);
        return Req.ok(data);
    }

    /** 点餐右侧：某分类的菜品分页，total 是 uid 购物车里的份数 */
    private static JsonObject goods(Req r) {
        long uid = r.lng("uid", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : goodsOf(r.lng("id", 0), r.lng("cate_id", 0))) {
            JsonObject o = new JsonObject();
            Store.copy(o, g, "id", "goods_name", "price");
            o.addProperty("imgs", firstImg(r, g));
            Store.copy(o, g, "status");
            o.addProperty("total", cartQty(uid, Store.l(g, "id")));
            o.add("account_label", Store.toArray(labelNames(g)));
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    /** 菜品详情：全部图片和购物车份数 */
    private static JsonObject goodsDetail(Req r) {
        JsonObject g = Store.find("goods", r.lng("id", 0));
        if (g == null) {
            return Req.fail("菜品不存在");
        }
        JsonObject o = new JsonObject();
        Store.copy(o, g, "id", "shop_id", "goods_name", "price", "status");
        o.add("imgs", r.absAll(Store.strings(g, "imgs")));
        o.add("account_label", Store.toArray(labelNames(g)));
        o.addProperty("total", cartQty(r.lng("uid", 0), Store.l(g, "id")));
        return Req.ok(o);
    }

    /** 整份菜单：按分类分组，价格是数字 */
    private static JsonObject menu(Req r) {
        long shopId = r.lng("id", 0);
        long uid = r.lng("uid", 0);
        if (Store.find("shops", shopId) == null) {
            return Req.fail("店铺不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : catesOf(shopId)) {
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsOf(shopId, Store.l(c, "id"))) {
                JsonObject o = new JsonObject();
                Store.copy(o, g, "id", "goods_name");
                o.addProperty("price", Store.d(g, "price"));
                o.addProperty("imgs", firstImg(r, g));
                Store.copy(o, g, "status");
                o.addProperty("total", cartQty(uid, Store.l(g, "id")));
                o.add("account_label", Store.toArray(labelNames(g)));
                list.add(o);
            }
            JsonObject type = new JsonObject();
            type.addProperty("id", Store.l(c, "id"));
            type.addProperty("type_name", Store.s(c, "name"));
            type.add("list", list);
            data.add(type);
        }
        return Req.ok(data);
    }

    // ---------- 购物车 ----------

    /** 用户在某店的购物车：总份数、总价、每行 */
    private static JsonObject cart(Req r) {
        long uid = r.lng("uid", 0);
        long shopId = r.lng("shop_id", 0);
        int total = 0;
        double price = 0;
        JsonArray list = new JsonArray();
        for (JsonObject line : cartOf(uid, shopId)) {
            JsonObject g = Store.find("goods", Store.l(line, "goods_id"));
            if (g == null) {
                continue;
            }
            int num = Store.i(line, "num");
            total += num;
            price += Store.d(g, "price") * num;
            JsonObject o = new JsonObject();
            o.addProperty("shop_id", shopId);
            o.addProperty("goodsid", Store.l(g, "id"));
            o.addProperty("goods_id", Store.l(g, "id"));
            Store.copy(o, g, "goods_name", "price");
            o.addProperty("total", num);
            o.addProperty("img", firstImg(r, g));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("total_price", Store.money(price));
        data.add("list", list);
        return Req.ok(data);
    }

    /** 加一份（上架的菜才能加） */
    private static JsonObject inc(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject g = Store.find("goods", r.lng("goods_id", 0));
        if (g == null || (r.has("shop_id") && Store.l(g, "shop_id") != r.lng("shop_id", 0))) {
            return Req.fail("菜品不存在");
        }
        if (Store.i(g, "status") != 1) {
            return Req.fail("该菜品未上架");
        }
        long uid = Store.l(u, "id");
        JsonObject line = cartLine(uid, Store.l(g, "id"));
        if (line == null) {
            line = new JsonObject();
            line.addProperty("uid", uid);
            line.addProperty("shop_id", Store.l(g, "shop_id"));
            line.addProperty("goods_id", Store.l(g, "id"));
            line.addProperty("num", 0);
            Store.table("carts").add(line);
        }
        line.addProperty("num", Store.i(line, "num") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("total", Store.i(line, "num"));
        return Req.ok(data);
    }

    /** 减一份，或带 num 时改成 num 份；减到 0 删掉这一行 */
    private static JsonObject modify(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject line = cartLine(Store.l(u, "id"), r.lng("goods_id", 0));
        if (line == null) {
            return Req.fail("购物车里没有这道菜");
        }
        int num = r.has("num") ? r.num("num", 0) : Store.i(line, "num") - 1;
        if (num <= 0) {
            Store.table("carts").remove(line);
            num = 0;
        } else {
            line.addProperty("num", num);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", num);
        return Req.ok(data);
    }

    /** 清空在某店的购物车 */
    private static JsonObject clear(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        Store.table("carts").removeAll(cartOf(Store.l(u, "id"), r.lng("shop_id", 0)));
        return Req.ok("购物车已清空", new JsonObject());
    }

    // ---------- 消费者的预约 ----------

    /**
     * 提交预约：购物车里该店的菜变成预约单的菜品行（购物车随之清空），状态 0 待处理，并通知商家。
     * booking_time 可以是秒级时间戳或 "yyyy-MM-dd HH:mm"
     */
    private static JsonObject submit(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        JsonObject shop = Store.find("shops", r.lng("shop_id", 0));
        if (shop == null || !ShopApi.visible(shop)) {
            return Req.fail("店铺不存在");
        }
        long time = Store.parseTime(r.text("booking_time"));
        if (time < 0) {
            return Req.fail("请选择预约时间");
        }
        if (time < Store.now() - 60) {
            return Req.fail("预约时间不能早于当前时间");
        }
        int num = r.num("num", 0);
        if (num <= 0) {
            return Req.fail("请填写就餐人数");
        }
        String mobile = r.has("mobile") ? r.text("mobile") : Store.s(u, "mobile");
        if (!UserApi.isMobile(mobile)) {
            return Req.fail("请填写正确的手机号");
        }
        long id = Store.nextId("bookings");
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("order_no", "YY" + Store.formatTime(Store.now(), "yyyyMMdd") + String.format("%04d", id));
        b.addProperty("uid", Store.l(u, "id"));
        b.addProperty("shop_id", Store.l(shop, "id"));
        b.addProperty("booking_time", time);
        b.addProperty("num", num);
        b.addProperty("mobile", mobile);
        b.addProperty("contacts", r.has("name") ? r.text("name") : Store.s(u, "nickname"));
        b.addProperty("remark", r.text("remark"));
        b.addProperty("status", 0);
        b.addProperty("click", 0);
        b.addProperty("create_time", Store.now());
        b.addProperty("deleted", false);
        JsonArray lines = new JsonArray();
        double price = 0;
        List<JsonObject> cart = cartOf(Store.l(u, "id"), Store.l(shop, "id"));
        for (JsonObject c : cart) {
            JsonObject g = Store.find("goods", Store.l(c, "goods_id"));
            if (g == null) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", Store.nextId("booking_goods"));
            line.addProperty("goods_id", Store.l(g, "id"));
            line.addProperty("goods_name", Store.s(g, "goods_name"));
            line.addProperty("cate_name", Store.s(Store.find("goods_cates", Store.l(g, "cate_id")), "name"));
            line.addProperty("price", Store.s(g, "price"));
            line.addProperty("num", Store.i(c, "num"));
            List<String> imgs = Store.strings(g, "imgs");
            line.addProperty("imgs", imgs.isEmpty() ? "" : imgs.get(0));
            lines.add(line);
            price += Store.d(g, "price") * Store.i(c, "num");
        }
        b.add("goods", lines);
        b.addProperty("price", Store.money(price));
        Store.table("bookings").add(b);
        Store.table("carts").removeAll(cart);
        message("shop", 0, Store.l(shop, "id"), "新的订餐预约",
                Store.s(b, "contacts") + " 预约了 " + Store.formatTime(time, "MM月dd日 HH:mm") + "，" + num + "人，订单编号 " + Store.s(b, "order_no"));
        // data 即新订单的 id
        return Req.ok("预约已提交", new JsonPrimitive(id));
    }

    /** 提交成功页：订单号、时间、人数、电话 */
    private static JsonObject succeed(Req r) {
        JsonObject b = Store.find("bookings", r.lng("id", 0));
        if (b == null || Store.l(b, "uid") != r.lng("uid", 0)) {
            return Req.fail("预约不存在");
        }
        return Req.ok(orderJson(b));
    }

    /** 我的预约：status 0 待处理（含 -5），1 成功，-1 失败 / 取消 / 过期，2 已核销 */
    private static JsonObject myBookings(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        expire();
        int tab = r.num("status", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : Store.table("bookings")) {
            if (Store.l(b, "uid") != Store.l(u, "id") || Store.b(b, "deleted")) {
                continue;
            }
            int s = Store.i(b, "status");
            boolean keep = tab == 0 ? (s == 0 || s == -5)
                    : tab == -1 ? (s < 0 && s != -5)
                    : s == tab;
            if (keep) {
                mine.add(b);
            }
        }
        mine.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : mine) {
            JsonObject shop = Store.find("shops", Store.l(b, "shop_id"));
            JsonObject o = orderJson(b);
            Store.copy(o, shop, "name");
            o.addProperty("smobile", Store.s(shop, "tel").isEmpty() ? Store.s(shop, "mobile") : Store.s(shop, "tel"));
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    /** 消费者看预约详情：订单、店铺、菜品 */
    private static JsonObject detail(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        expire();
        JsonObject b = myBooking(u, r.lng("id", 0));
        if (b == null) {
            return Req.fail("预约不存在");
        }
        JsonObject shop = Store.find("shops", Store.l(b, "shop_id"));
        JsonObject s = new JsonObject();
        Store.copy(s, shop, "id", "name");
        s.addProperty("mobile", Store.s(shop, "tel").isEmpty() ? Store.s(shop, "mobile") : Store.s(shop, "tel"));
        Store.copy(s, shop, "address");
        s.addProperty("lat", String.valueOf(Store.d(shop, "lat")));
        s.addProperty("lng", String.valueOf(Store.d(shop, "lng")));
        Store.copy(s, shop, "province", "city", "district");
        s.addProperty("town", "");
        s.addProperty("logo", r.abs(Store.s(shop, "logo")));
        JsonObject data = new JsonObject();
        data.add("order", orderJson(b));
        data.add("shop", s);
        data.add("goods", linesJson(r, b));
        return Req.ok(data);
    }

    /** 消费者取消：待处理或已成功的预约 → -3，并通知商家 */
    private static JsonObject cancel(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        expire();
        JsonObject b = myBooking(u, r.lng("id", 0));
        if (b == null) {
            return Req.fail("预约不存在");
        }
        int s = Store.i(b, "status");
        if (s != 0 && s != -5 && s != 1) {
            return Req.fail("当前状态不能取消");
        }
        b.addProperty("status", -3);
        message("shop", 0, Store.l(b, "shop_id"), "预约已被取消", "订单 " + Store.s(b, "order_no") + " 已被用户取消");
        return Req.ok("已取消预约", orderJson(b));
    }

    /** 消费者删除已结束的预约（只从自己的列表里去掉，商家仍能看到） */
    private static JsonObject delete(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        expire();
        JsonObject b = myBooking(u, r.lng("id", 0));
        if (b == null) {
            return Req.fail("预约不存在");
        }
        int s = Store.i(b, "status");
        if (s == 0 || s == -5 || s == 1) {
            return Req.fail("预约还未结束，不能删除");
        }
        b.addProperty("deleted", true);
        return Req.ok("删除成功", new JsonObject());
    }

    // ---------- 商家端 ----------

    /** 订餐消息：本店的预约，新的在前 */
    private static JsonObject shopBookings(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        expire();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Store.table("bookings")) {
            if (Store.l(b, "shop_id") == Store.l(shop, "id")) {
                list.add(b);
            }
        }
        list.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : list) {
            items.add(orderJson(b));
        }
        return Req.ok(r.pageOf(items));
    }

    private static JsonObject shopBooking(Req r, JsonObject shop) {
        JsonObject b = Store.find("bookings", r.lng("id", 0));
        return b != null && Store.l(b, "shop_id") == Store.l(shop, "id") ? b : null;
    }

    /** 商家看预约详情（看过即标记为已读 click=1） */
    private static JsonObject shopDetail(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        expire();
        JsonObject b = shopBooking(r, shop);
        if (b == null) {
            return Req.fail("预约不存在");
        }
        b.addProperty("click", 1);
        JsonObject data = new JsonObject();
        data.add("order", orderJson(b));
        data.add("goods", linesJson(r, b));
        return Req.ok(data);
    }

    /**
     * 商家处理预约：待处理时 finish 接单 → 1、fail 不予接单 → -1、cancel → -4；
     * 已接单时 done 到店核销 → 2、cancel → -4。处理结果通知消费者
     */
    private static JsonObject operate(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        expire();
        JsonObject b = shopBooking(r, shop);
        if (b == null) {
            return Req.fail("预约不存在");
        }
        int s = Store.i(b, "status");
        String ops = r.text("ops");
        int next;
        if ((s == 0 || s == -5) && ops.equals("finish")) {
            next = 1;
        } else if ((s == 0 || s == -5) && ops.equals("fail")) {
            next = -1;
        } else if ((s == 0 || s == -5 || s == 1) && ops.equals("cancel")) {
            next = -4;
        } else if (s == 1 && ops.equals("done")) {
            next = 2;
        } else {
            return Req.fail("当前状态不能执行该操作");
        }
        b.addProperty("status", next);
        b.addProperty("click", 1);
        message("public", Store.l(b, "uid"), 0, "预约状态：" + statusText(next),
                Store.s(shop, "name") + "：订单 " + Store.s(b, "order_no") + " " + statusText(next));
        return Req.ok("操作成功", orderJson(b));
    }
}

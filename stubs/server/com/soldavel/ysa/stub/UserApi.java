/**
 * 替身（stubs/）：云食安后端的替身服务器——短信验证码、登录（消费者 / 商家）、商家入驻、退出、
 * 个人资料、换手机号、我的收藏、我的评论。验证码不发短信，打印到标准输出。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class UserApi {

    /** 验证码有效期（秒） */
    private static final long SMS_TTL = 10 * 60;

    private UserApi() {
    }

    static void register() {
        StubServer.route("public/common/common/send_sms_captcha", UserApi::sendSms);
        StubServer.route("public/api/Login/index", UserApi::login);
        StubServer.route("public/api/Login/seller", UserApi::sellerLogin);
        StubServer.route("public/api/Login/register", UserApi::register);
        StubServer.route("public/api/Login/logout", UserApi::logout);
        StubServer.route("public/api/User/basic", UserApi::basic);
        StubServer.route("public/api/User/update_mobile", UserApi::updateMobile);
        StubServer.route("public/api/User/collect", UserApi::collects);
        StubServer.route("public/api/User/msg", UserApi::comments);
        StubServer.route("public/api/User/del_msg", UserApi::deleteComment);
    }

    // ---------- 给各处共用的输出格式 ----------

    /** 消费者账号（NormalUser），token 用本次请求的 */
    static JsonObject userJson(Req r, JsonObject u, String token) {
        JsonObject o = new JsonObject();
        Store.copy(o, u, "id");
        o.addProperty("avatar", r.abs(Store.s(u, "avatar")));
        Store.copy(o, u, "nickname", "mobile");
        o.addProperty("accout", Store.s(u, "accout"));
        Store.copy(o, u, "province", "city", "district", "town", "address", "indexes");
        o.addProperty("public_validated", Store.i(u, "public_validated"));
        o.addProperty("account_validated", Store.i(u, "account_validated"));
        Store.copy(o, u, "status");
        o.addProperty("token", token);
        return o;
    }

    /** 商家账号（ShopLoginScuuessUser）：店铺资料 + 店长 uid + token + 融云 */
    static JsonObject shopAccount(Req r, JsonObject shop, JsonObject owner, String token) {
        JsonObject o = new JsonObject();
        Store.copy(o, shop, "id");
        o.addProperty("uid", Store.l(owner, "id"));
        Store.copy(o, shop, "cate_id", "name", "title");
        o.addProperty("logo", r.abs(Store.s(shop, "logo")));
        Store.copy(o, owner, "mobile");
        Store.copy(o, shop, "address", "province", "city", "district", "tel", "start_time", "end_time", "score", "hot", "status");
        o.addProperty("lat", Store.d(shop, "lat"));
        o.addProperty("lng", Store.d(shop, "lng"));
        o.addProperty("token", token);
        Store.copy(o, shop, "license", "rongcloudid");
        o.addProperty("rongcloudtoken", Store.s(owner, "rongcloudtoken"));
        return o;
    }

    static JsonObject userByMobile(String mobile) {
        for (JsonObject u : Store.table("users")) {
            if (Store.s(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /** 核对并用掉验证码；diff 为 0 时任何用途的都可以 */
    static boolean checkSms(String mobile, int diff, String code) {
        if (code == null || code.trim().isEmpty()) {
            return false;
        }
        for (String key : new ArrayList<>(Store.smsCodes.keySet())) {
            if (!key.startsWith(mobile + "#") || (diff != 0 && !key.equals(mobile + "#" + diff))) {
                continue;
            }
            long[] v = Store.smsCodes.get(key);
            if (Store.now() - v[1] <= SMS_TTL && String.valueOf(v[0]).equals(code.trim())) {
                Store.smsCodes.remove(key);
                return true;
            }
        }
        return false;
    }

    // ---------- 接口 ----------

    /** 发验证码：diff 1 用户登录，2 商家登录，3 商家入驻，13 证照办理 */
    private static JsonObject sendSms(Req r) {
        String mobile = r.text("mobile");
        int diff = r.num("diff", 0);
        if (!isMobile(mobile)) {
            return Req.fail("手机号格式不正确");
        }
        if (diff == 2) {
            JsonObject u = userByMobile(mobile);
            boolean owner = false;
            for (JsonObject shop : Store.table("shops")) {
                owner |= u != null && Store.l(shop, "uid") == Store.l(u, "id");
            }
            if (!owner) {
                return Req.fail("该手机号未入驻商家");
            }
        }
        long code = 100000 + Store.RANDOM.nextInt(900000);
        Store.smsCodes.put(mobile + "#" + diff, new long[]{code, Store.now()});
        System.out.println("[替身服务器][短信] " + mobile + " 用途 diff=" + diff + " 验证码 " + code);
        return Req.ok("验证码已发送", new JsonObject());
    }

    /** 消费者短信登录：没有账号就注册一个，发新 token */
    private static JsonObject login(Req r) {
        String mobile = r.text("mobile");
        if (!isMobile(mobile)) {
            return Req.fail("手机号格式不正确");
        }
        if (!checkSms(mobile, 1, r.str("code"))) {
            return Req.fail("验证码错误或已过期");
        }
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            u = new JsonObject();
            long id = Store.nextId("users");
            u.addProperty("id", id);
            u.addProperty("mobile", mobile);
            u.addProperty("nickname", "食安用户" + mobile.substring(7));
            u.addProperty("avatar", "public/static/images/avatar/default.png");
            u.addProperty("province", "");
            u.addProperty("city", "");
            u.addProperty("district", "");
            u.addProperty("town", "");
            u.addProperty("address", "");
            u.addProperty("indexes", 60);
            u.addProperty("public_validated", 0);
            u.addProperty("account_validated", 0);
            u.addProperty("status", 1);
            u.addProperty("accout", "");
            u.addProperty("rongcloudid", "user_" + id);
            Store.table("users").add(u);
        }
        String token = Store.randomHex(16);
        u.addProperty("token", token);
        u.addProperty("registrationID", r.text("registrationID"));
        return Req.ok("登录成功", userJson(r, u, token));
    }

    /** 商家登录：商家账号 + 店长手机号 + 短信验证码 */
    private static JsonObject sellerLogin(Req r) {
        String accout = r.text("accout");
        String mobile = r.text("mobile");
        if (accout.isEmpty()) {
            return Req.fail("商家账号不能为空");
        }
        JsonObject shop = null;
        for (JsonObject s : Store.table("shops")) {
            if (Store.s(s, "accout").equalsIgnoreCase(accout)) {
                shop = s;
            }
        }
        JsonObject owner = shop == null ? null : Store.find("users", Store.l(shop, "uid"));
        if (owner == null || !Store.s(owner, "mobile").equals(mobile)) {
            return Req.fail("商家账号或手机号不正确");
        }
        if (!checkSms(mobile, 2, r.str("code"))) {
            return Req.fail("验证码错误或已过期");
        }
        if (Store.i(shop, "status") == 0) {
            return Req.fail("店铺入驻申请审核中");
        }
        String token = Store.randomHex(16);
        owner.addProperty("shop_token", token);
        owner.addProperty("rongcloudtoken", Store.s(shop, "rongcloudid") + ":" + Store.randomHex(24));
        owner.addProperty("registrationID", r.text("registrationID"));
        return Req.ok("登录成功", shopAccount(r, shop, owner, token));
    }

    /** 商家入驻：建一个待审核（status 0）的店铺，审核通过前不能登录也不出现在列表里 */
    private static JsonObject register(Req r) {
        String mobile = r.text("mobile");
        if (!isMobile(mobile)) {
            return Req.fail("手机号格式不正确");
        }
        String[] required = {"name", "title", "license", "address", "contact", "reason"};
        String[] labels = {"商家名称", "企业全称", "营业执照号", "街道地址", "联系人", "入驻原因"};
        for (int i = 0; i < required.length; i++) {
            if (!r.has(required[i])) {
                return Req.fail(labels[i] + "不能为空");
            }
        }
        if (!checkSms(mobile, 3, r.str("code"))) {
            return Req.fail("验证码错误或已过期");
        }
        JsonObject u = userByMobile(mobile);
        if (u != null) {
            for (JsonObject s : Store.table("shops")) {
                if (Store.l(s, "uid") == Store.l(u, "id")) {
                    return Req.fail(Store.i(s, "status") == 0 ? "已提交过入驻申请，请等待审核" : "该手机号已入驻商家");
                }
            }
        } else {
            u = new JsonObject();
            long id = Store.nextId("users");
            u.addProperty("id", id);
            u.addProperty("mobile", mobile);
            u.addProperty("nickname", r.text("contact"));
            u.addProperty("avatar", "public/static/images/avatar/default.png");
            u.addProperty("province", r.text("province"));
            u.addProperty("city", r.text("city"));
            u.addProperty("district", r.text("district"));
            u.addProperty("town", "");
            u.addProperty("address", r.text("address"));
            u.addProperty("indexes", 60);
            u.addProperty("status", 1);
            u.addProperty("rongcloudid", "user_" + id);
            Store.table("users").add(u);
        }
        long shopId = Store.nextId("shops");
        JsonObject shop = new JsonObject();
        shop.addProperty("id", shopId);
        shop.addProperty("uid", Store.l(u, "id"));
        shop.addProperty("accout", String.format("YSA%04d", shopId));
        shop.addProperty("cate_id", 1);
        shop.addProperty("name", r.text("name"));
        shop.addProperty("title", r.text("title"));
        shop.addProperty("license", r.text("license"));
        shop.addProperty("logo", "public/static/images/shop/default.png");
        shop.addProperty("mobile", mobile);
        shop.addProperty("tel", "");
        shop.addProperty("province", r.text("province"));
        shop.addProperty("city", r.text("city"));
        shop.addProperty("district", r.text("district"));
        shop.addProperty("province_code", r.num("province_code", 0));
        shop.addProperty("city_code", r.num("city_code", 0));
        shop.addProperty("district_code", r.num("district_code", 0));
        shop.addProperty("address", r.text("address"));
        shop.addProperty("contact", r.text("contact"));
        shop.addProperty("reason", r.text("reason"));
        shop.addProperty("lat", 0);
        shop.addProperty("lng", 0);
        shop.addProperty("start_time", "9:00");
        shop.addProperty("end_time", "22:00");
        shop.addProperty("score", 0);
        shop.addProperty("hot", 0);
        shop.addProperty("level", "");
        shop.addProperty("status", 0);
        shop.addProperty("legal", r.text("contact"));
        shop.addProperty("dev_username", "");
        shop.addProperty("rongcloudid", "shop_" + shopId);
        shop.addProperty("create_time", Store.now());
        Store.table("shops").add(shop);
        System.out.println("[替身服务器][入驻] " + r.text("name") + " 待审核，商家账号 " + Store.s(shop, "accout"));
        JsonObject data = new JsonObject();
        data.addProperty("id", shopId);
        return Req.ok("信息提交成功，后台审核中", data);
    }

    /** 退出：作废消费者端 token */
    private static JsonObject logout(Req r) {
        JsonObject u = Store.find("users", r.lng("id", 0));
        if (u != null) {
            u.remove("token");
        }
        return Req.ok("已退出", new JsonObject());
    }

    /** 修改资料（可带头像文件 picflie），返回完整的用户（含 token） */
    private static JsonObject basic(Req r) throws IOException {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        if (r.str("nickname") != null) {
            if (!r.has("nickname")) {
                return Req.fail("昵称不能为空");
            }
            u.addProperty("nickname", r.text("nickname"));
        }
        for (String k : new String[]{"province", "city", "district", "address"}) {
            if (r.str(k) != null) {
                u.addProperty(k, r.text(k));
            }
        }
        Req.Upload avatar = r.files.get("picflie");
        if (avatar != null && avatar.bytes.length > 0) {
            u.addProperty("avatar", StubServer.saveUpload(avatar));
        }
        return Req.ok("修改成功", userJson(r, u, r.text("token")));
    }

    /** 换手机号：新号码的短信验证码（任何用途）；店长换号后商家登录也用新号码 */
    private static JsonObject updateMobile(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        String mobile = r.text("mobile");
        if (r.has("old_mobile") && !r.text("old_mobile").equals(Store.s(u, "mobile"))) {
            return Req.fail("原手机号不正确");
        }
        if (!isMobile(mobile)) {
            return Req.fail("新手机号格式不正确");
        }
        JsonObject other = userByMobile(mobile);
        if (other != null && other != u) {
            return Req.fail("该手机号已被使用");
        }
        String code = r.has("code") ? r.str("code") : r.str("captcha");
        if (!checkSms(mobile, r.num("diff", 0), code)) {
            return Req.fail("验证码错误或已过期");
        }
        u.addProperty("mobile", mobile);
        if (r.isShopToken(u)) {
            for (JsonObject shop : Store.table("shops")) {
                if (Store.l(shop, "uid") == Store.l(u, "id")) {
                    shop.addProperty("mobile", mobile);
                    return Req.ok("修改成功", shopAccount(r, shop, u, r.text("token")));
                }
            }
        }
        return Req.ok("修改成功", userJson(r, u, r.text("token")));
    }

    /** 我的收藏：type 1 店铺，2 文章；按收藏时间倒序，放在 data.collect */
    private static JsonObject collects(Req r) {
        long uid = r.lng("uid", 0);
        int type = r.num("type", 1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : Store.table("collects")) {
            if (Store.l(c, "uid") == uid && Store.i(c, "type") == type) {
                mine.add(c);
            }
        }
        mine.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : mine) {
            if (type == 1) {
                JsonObject shop = Store.find("shops", Store.l(c, "target_id"));
                if (shop == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("shop_id", Store.l(shop, "id"));
                Store.copy(o, shop, "name");
                o.addProperty("logo", r.abs(Store.s(shop, "logo")));
                Store.copy(o, shop, "level", "score", "hot");
                o.addProperty("cate_name", ShopApi.cateName(shop));
                items.add(o);
            } else {
                JsonObject art = Store.find("articles", Store.l(c, "target_id"));
                if (art == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("art_id", Store.l(art, "id"));
                Store.copy(o, art, "cate_id");
                o.addProperty("img", r.abs(Store.s(art, "img")));
                Store.copy(o, art, "title", "description");
                o.addProperty("cate_name", ArticleApi.cateName(art));
                items.add(o);
            }
        }
        JsonObject data = r.pageOf(items);
        data.add("collect", data.remove("list"));
        return Req.ok(data);
    }

    /** 我的评论：type 1 对店铺的评论，2 对文章的评论 */
    private static JsonObject comments(Req r) {
        long uid = r.lng("uid", 0);
        int type = r.num("type", 1);
        List<JsonObject> items = new ArrayList<>();
        if (type == 1) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : Store.table("shop_comments")) {
                if (Store.l(c, "uid") == uid) {
                    mine.add(c);
                }
            }
            mine.sort(Store.NEWEST_FIRST);
            for (JsonObject c : mine) {
                JsonObject shop = Store.find("shops", Store.l(c, "shop_id"));
                JsonObject o = new JsonObject();
                Store.copy(o, c, "id", "shop_id", "body", "create_time");
                o.addProperty("score", Math.round(Store.d(c, "score")));
                JsonObject s = new JsonObject();
                Store.copy(s, shop, "id", "name");
                s.addProperty("logo", r.abs(Store.s(shop, "logo")));
                s.addProperty("cate_name", ShopApi.cateName(shop));
                o.add("shop", s);
                items.add(o);
            }
        } else {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : Store.table("article_comments")) {
                if (Store.l(c, "uid") == uid && Store.l(c, "shop_id") == 0) {
                    mine.add(c);
                }
            }
            mine.sort(Store.NEWEST_FIRST);
            for (JsonObject c : mine) {
                JsonObject art = Store.find("articles", Store.l(c, "art_id"));
                JsonObject o = new JsonObject();
                Store.copy(o, c, "id", "art_id", "body", "create_time");
                JsonObject a = new JsonObject();
                Store.copy(a, art, "id", "title");
                a.addProperty("img", r.abs(Store.s(art, "img")));
                a.addProperty("cate_name", ArticleApi.cateName(art));
                o.add("art", a);
                items.add(o);
            }
        }
        return Req.ok(r.pageOf(items));
    }

    /** 删除自己的评论：type 1 店铺评论（同时重算店铺评分），2 文章评论 */
    private static JsonObject deleteComment(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        String table = r.num("type", 1) == 1 ? "shop_comments" : "article_comments";
        JsonObject c = Store.find(table, r.lng("id", 0));
        if (c == null || Store.l(c, "uid") != Store.l(u, "id")) {
            return Req.fail("评论不存在");
        }
        Store.table(table).remove(c);
        if (table.equals("shop_comments")) {
            Store.refreshShopScore(Store.find("shops", Store.l(c, "shop_id")));
        }
        return Req.ok("删除成功", new JsonObject());
    }
}

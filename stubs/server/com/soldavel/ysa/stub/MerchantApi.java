/**
 * 替身（stubs/）：云食安后端的替身服务器——商家端（小兔店助）：营业状态、店铺资料、菜品分类与菜品、供应商、
 * 证照上传与审核状态、进货台账、后厨 NVR 绑定、违法记录（查看、签收、驳回）。
 * 需要登录的接口按 uid + token 找到店长，再核对 shop_id 或记录所属的店铺。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MerchantApi {

    private MerchantApi() {
    }

    static void register() {
        StubServer.route("public/api/Shop/update_status", MerchantApi::toggleStatus);
        StubServer.route("public/api/Shop/basic", MerchantApi::basic);
        StubServer.route("public/api/Goodscate/lst", MerchantApi::cateList);
        StubServer.route("public/api/Goodscate/add", MerchantApi::cateAdd);
        StubServer.route("public/api/Goodscate/edit", MerchantApi::cateEdit);
        StubServer.route("public/api/Goodscate/del", MerchantApi::cateDelete);
        StubServer.route("public/api/Goods/cate", MerchantApi::formChoices);
        StubServer.route("public/api/Goods/index", MerchantApi::goodsList);
        StubServer.route("public/api/Goods/add", MerchantApi::goodsSave);
        StubServer.route("public/api/Goods/edit", MerchantApi::goodsSave);
        StubServer.route("public/api/Goods/del", MerchantApi::goodsDelete);
        StubServer.route("public/api/Agent/add", MerchantApi::supplierSave);
        StubServer.route("public/api/Agent/edit", MerchantApi::supplierSave);
        StubServer.route("public/api/Agent/del", r -> ownDelete(r, "suppliers", "供应商不存在"));
        StubServer.route("public/api/Shop/upload", MerchantApi::certUpload);
        StubServer.route("public/api/Shop/cert_list", MerchantApi::certList);
        StubServer.route("public/api/Shop/cert_del", r -> ownDelete(r, "certs", "证照不存在"));
        StubServer.route("public/api/Account/index", MerchantApi::ledger);
        StubServer.route("public/api/Shop/get_nvr", MerchantApi::getNvr);
        StubServer.route("public/api/Shop/bind_nvr", MerchantApi::bindNvr);
        StubServer.route("public/api/Shop/illegal_record", MerchantApi::illegalList);
        StubServer.route("public/api/Shop/illegal_detail", MerchantApi::illegalDetail);
        StubServer.route("public/api/Shop/illegal_sign", MerchantApi::illegalSign);
        StubServer.route("public/api/Shop/illegal_reject", MerchantApi::illegalReject);
    }

    /** 证照（ZhizhiBean） */
    static JsonObject certJson(Req r, JsonObject c) {
        JsonObject o = new JsonObject();
        Store.copy(o, c, "id", "shop_id", "type", "name");
        o.addProperty("img", r.abs(Store.s(c, "img")));
        Store.copy(o, c, "status", "remark", "create_time");
        return o;
    }

    /** 属于 shop 的某条记录，否则 null */
    private static JsonObject ownRow(String table, long id, JsonObject shop) {
        JsonObject row = Store.find(table, id);
        return row != null && Store.l(row, "shop_id") == Store.l(shop, "id") ? row : null;
    }

    private static boolean isTime(String hm) {
        return hm.matches("^([01]?\\d|2[0-3]):[0-5]?\\d$");
    }

    // ---------- 店铺 ----------

    /** 营业中（3）和休息中（2）之间切换 */
    private static JsonObject toggleStatus(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        int next = Store.i(shop, "status") == 3 ? 2 : 3;
        shop.addProperty("status", next);
        JsonObject data = new JsonObject();
        data.addProperty("status", next);
        return Req.ok(next == 3 ? "营业中" : "休息中", data);
    }

    /** 修改店铺资料（可带店标文件 picflie），返回完整的商家账号（含 token） */
    private static JsonObject basic(Req r) throws IOException {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        if (r.str("name") != null && !r.has("name")) {
            return Req.fail("商家名称不能为空");
        }
        String start = r.has("start_time") ? r.text("start_time") : Store.s(shop, "start_time");
        String end = r.has("end_time") ? r.text("end_time") : Store.s(shop, "end_time");
        if (!isTime(start) || !isTime(end)) {
            return Req.fail("营业时间格式不正确");
        }
        shop.addProperty("start_time", start);
        shop.addProperty("end_time", end);
        for (String k : new String[]{"name", "province", "city", "district", "address", "tel", "license"}) {
            if (r.has(k)) {
                shop.addProperty(k, r.text(k));
            }
        }
        // 首页、附近、排行按 district_code 找店：换了区县，代码跟着换
        for (JsonObject d : Store.table("districts")) {
            if (Store.s(d, "name").equals(r.str("district"))) {
                shop.addProperty("district_code", Store.l(d, "code"));
            }
        }
        Req.Upload logo = r.files.get("picflie");
        if (logo != null && logo.bytes.length > 0) {
            shop.addProperty("logo", StubServer.saveUpload(logo));
        }
        JsonObject owner = Store.find("users", Store.l(shop, "uid"));
        return Req.ok("修改成功", UserApi.shopAccount(r, shop, owner, r.text("token")));
    }

    // ---------- 菜品分类 ----------

    /** 分类及各分类的菜品数 */
    private static JsonObject cateList(Req r) {
        JsonObject shop = Store.find("shops", r.lng("shop_id", 0));
        if (shop == null) {
            return Req.fail("店铺不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : BookingApi.catesOf(Store.l(shop, "id"))) {
            JsonObject o = new JsonObject();
            Store.copy(o, c, "id", "name");
            o.addProperty("num", BookingApi.goodsOf(Store.l(shop, "id"), Store.l(c, "id")).size());
            data.add(o);
        }
        return Req.ok(data);
    }

    private static boolean cateNameTaken(JsonObject shop, String name, long exceptId) {
        for (JsonObject c : BookingApi.catesOf(Store.l(shop, "id"))) {
            if (Store.s(c, "name").equals(name) && Store.l(c, "id") != exceptId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject cateAdd(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        String name = r.text("name");
        if (name.isEmpty()) {
            return Req.fail("分类名称不能为空");
        }
        if (cateNameTaken(shop, name, 0)) {
            return Req.fail("分类已存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId("goods_cates"));
        c.addProperty("shop_id", Store.l(shop, "id"));
        c.addProperty("name", name);
        Store.table("goods_cates").add(c);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.l(c, "id"));
        data.addProperty("name", name);
        data.addProperty("num", 0);
        return Req.ok("添加成功", data);
    }

    private static JsonObject cateEdit(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject c = ownRow("goods_cates", r.lng("id", 0), shop);
        if (c == null) {
            return Req.fail("分类不存在");
        }
        String name = r.text("name");
        if (name.isEmpty()) {
            return Req.fail("分类名称不能为空");
        }
        if (cateNameTaken(shop, name, Store.l(c, "id"))) {
            return Req.fail("分类已存在");
        }
        c.addProperty("name", name);
        return Req.ok("修改成功", new JsonObject());
    }

    /** 删除分类：分类下还有菜品时不能删 */
    private static JsonObject cateDelete(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject c = ownRow("goods_cates", r.lng("id", 0), shop);
        if (c == null) {
            return Req.fail("分类不存在");
        }
        if (!BookingApi.goodsOf(Store.l(shop, "id"), Store.l(c, "id")).isEmpty()) {
            return Req.fail("该分类下还有菜品，请先删除菜品");
        }
        Store.table("goods_cates").remove(c);
        return Req.ok("删除成功", new JsonObject());
    }

    // ---------- 菜品 ----------

    /** 菜品表单的选项：本店分类和全部标签 */
    private static JsonObject formChoices(Req r) {
        JsonArray cates = new JsonArray();
        for (JsonObject c : BookingApi.catesOf(r.lng("shop_id", 0))) {
            JsonObject o = new JsonObject();
            Store.copy(o, c, "id", "name");
            cates.add(o);
        }
        JsonArray labels = new JsonArray();
        for (JsonObject l : Store.table("labels")) {
            labels.add(l.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("goods_category", cates);
        data.add("account_label", labels);
        return Req.ok(data);
    }

    /** 店铺某分类的菜品（可按关键字搜）；imgs 是相对路径，images 是封面的绝对地址 */
    private static JsonObject goodsList(Req r) {
        String kw = r.text("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : BookingApi.goodsOf(r.lng("shop_id", 0), r.lng("cate_id", 0))) {
            if (!kw.isEmpty() && !Store.s(g, "goods_name").contains(kw)) {
                continue;
            }
            JsonObject o = new JsonObject();
            Store.copy(o, g, "id", "goods_name", "price", "cate_id");
            o.addProperty("cate_name", Store.s(Store.find("goods_cates", Store.l(g, "cate_id")), "name"));
            Store.copy(o, g, "status");
            o.addProperty("images", BookingApi.firstImg(r, g));
            o.add("imgs", Store.toArray(Store.strings(g, "imgs")));
            JsonArray labels = new JsonArray();
            for (JsonElement id : Store.arr(g, "labels")) {
                JsonObject label = Store.find("labels", id.getAsLong());
                if (label != null) {
                    labels.add(label.deepCopy());
                }
            }
            o.add("account_label", labels);
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    /** 添加（Goods/add，带 shop_id）或修改（Goods/edit，带 id）菜品 */
    private static JsonObject goodsSave(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        boolean edit = r.key.endsWith("/edit");
        JsonObject g = null;
        if (edit) {
            g = ownRow("goods", r.lng("id", 0), shop);
            if (g == null) {
                return Req.fail("菜品不存在");
            }
        }
        String name = r.text("goods_name");
        if (name.isEmpty()) {
            return Req.fail("菜品名称不能为空");
        }
        double price = r.dbl("price", -1);
        if (price < 0) {
            return Req.fail("价格不正确");
        }
        JsonObject cate = ownRow("goods_cates", r.lng("cate_id", 0), shop);
        if (cate == null) {
            return Req.fail("请选择菜品分类");
        }
        List<String> imgs = r.csv("imgs");
        if (imgs.isEmpty()) {
            return Req.fail("请上传菜品图片");
        }
        JsonArray labels = new JsonArray();
        for (String id : r.csv("account_label")) {
            try {
                if (Store.find("labels", Long.parseLong(id)) != null) {
                    labels.add(Long.parseLong(id));
                }
            } catch (NumberFormatException ignored) {
                // 不认识的标签不要
            }
        }
        if (g == null) {
            g = new JsonObject();
            g.addProperty("id", Store.nextId("goods"));
            g.addProperty("shop_id", Store.l(shop, "id"));
            g.addProperty("status", 1);
            g.addProperty("recom", false);
            Store.table("goods").add(g);
        }
        g.addProperty("cate_id", Store.l(cate, "id"));
        g.addProperty("goods_name", name);
        g.addProperty("price", Store.money(price));
        g.add("imgs", Store.toArray(imgs));
        g.add("labels", labels);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.l(g, "id"));
        return Req.ok(edit ? "修改成功" : "添加成功", data);
    }

    /** 删除菜品（购物车里的也一并去掉） */
    private static JsonObject goodsDelete(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject g = ownRow("goods", r.lng("id", 0), shop);
        if (g == null) {
            return Req.fail("菜品不存在");
        }
        Store.table("goods").remove(g);
        Store.table("carts").removeIf(c -> Store.l(c, "goods_id") == Store.l(g, "id"));
        return Req.ok("删除成功", new JsonObject());
    }

    // ---------- 供应商 ----------

    /** 添加（Agent/add，带 shop_id）或修改（Agent/edit，带 id）供应商；资质图片至少一张 */
    private static JsonObject supplierSave(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        boolean edit = r.key.endsWith("/edit");
        JsonObject s = null;
        if (edit) {
            s = ownRow("suppliers", r.lng("id", 0), shop);
            if (s == null) {
                return Req.fail("供应商不存在");
            }
        }
        if (!r.has("name")) {
            return Req.fail("供应商名称不能为空");
        }
        if (!r.has("contact")) {
            return Req.fail("联系人不能为空");
        }
        if (!UserApi.isMobile(r.text("mobile"))) {
            return Req.fail("联系电话不正确");
        }
        List<String> imgs = r.csv("imgs");
        if (imgs.isEmpty()) {
            return Req.fail("请上传供应商资质");
        }
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", Store.nextId("suppliers"));
            s.addProperty("shop_id", Store.l(shop, "id"));
            s.addProperty("create_time", Store.now());
            Store.table("suppliers").add(s);
        }
        for (String k : new String[]{"name", "contact", "mobile", "address"}) {
            s.addProperty(k, r.text(k));
        }
        // 没重新选地区时 province/city/district 不会发来，保留原值
        for (String k : new String[]{"province", "city", "district"}) {
            if (r.str(k) != null || !s.has(k)) {
                s.addProperty(k, r.text(k));
            }
        }
        s.add("imgs", Store.toArray(imgs));
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.l(s, "id"));
        return Req.ok(edit ? "修改成功" : "添加成功", data);
    }

    /** 删除本店的一行（供应商、证照）；不是本店的或没有这行时回答 missing */
    private static JsonObject ownDelete(Req r, String table, String missing) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject row = ownRow(table, r.lng("id", 0), shop);
        if (row == null) {
            return Req.fail(missing);
        }
        Store.table(table).remove(row);
        return Req.ok("删除成功", new JsonObject());
    }

    // ---------- 证照 ----------

    /** 上传证照：type 1 商家资质，2 量化等级，3 健康证，4 资质证明；先进入审核（status 0） */
    private static JsonObject certUpload(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        int type = r.num("type", 0);
        if (type < 1 || type > 4) {
            return Req.fail("请选择资质类型");
        }
        if (!r.has("name")) {
            return Req.fail("请填写证照名称");
        }
        if (!r.has("img")) {
            return Req.fail("请上传图片");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId("certs"));
        c.addProperty("shop_id", Store.l(shop, "id"));
        c.addProperty("type", type);
        c.addProperty("name", r.text("name"));
        c.addProperty("img", r.text("img"));
        c.addProperty("status", 0);
        c.addProperty("remark", r.text("remark"));
        c.addProperty("create_time", Store.now());
        Store.table("certs").add(c);
        return Req.ok("上传成功，等待审核", certJson(r, c));
    }

    /** 本店某类证照（含审核中、被驳回的）和审核中的张数 */
    private static JsonObject certList(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        int type = r.num("type", 1);
        int audit = 0;
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.table("certs")) {
            if (Store.l(c, "shop_id") == Store.l(shop, "id") && Store.i(c, "type") == type) {
                list.add(certJson(r, c));
                if (Store.i(c, "status") == 0) {
                    audit++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("audit", audit);
        data.add("list", list);
        return Req.ok(data);
    }

    // ---------- 台账 ----------

    /** 进货台账：time 那天在有效期内（start_time ≤ 当天结束，ent_time ≥ 当天开始）的进货，新的在前 */
    private static JsonObject ledger(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        long day = Store.dayStart(r.has("time") ? r.lng("time", Store.now()) : Store.now());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Store.table("ledger")) {
            if (Store.l(e, "shop_id") == Store.l(shop, "id")
                    && Store.l(e, "start_time") < day + 86400 && Store.l(e, "ent_time") >= day) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject e) -> Store.l(e, "start_time")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : list) {
            JsonObject o = new JsonObject();
            Store.copy(o, e, "id", "name", "spec", "num", "price", "agent_name", "start_time", "ent_time");
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    // ---------- 后厨 NVR ----------

    /** 已绑定的 NVR；没绑定时 code 0 */
    private static JsonObject getNvr(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        if (Store.s(shop, "dev_username").isEmpty()) {
            return Req.fail("暂未绑定NVR");
        }
        JsonObject data = new JsonObject();
        Store.copy(data, shop, "dev_username", "dev_registercode");
        return Req.ok(data);
    }

    private static JsonObject bindNvr(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        if (!r.has("dev_username")) {
            return Req.fail("设备用户名不能为空");
        }
        shop.addProperty("dev_username", r.text("dev_username"));
        shop.addProperty("dev_registercode", r.text("dev_registercode"));
        return Req.ok("绑定成功", new JsonObject());
    }

    // ---------- 违法记录 ----------

    /** 本店的违法记录：status 0 执法文书转接中，1 项目完成；merch_status 0 未处理，1 已签收，2 已驳回 */
    private static JsonObject illegalList(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Store.table("illegal_records")) {
            if (Store.l(e, "shop_id") == Store.l(shop, "id")) {
                list.add(e);
            }
        }
        list.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : list) {
            JsonObject o = new JsonObject();
            Store.copy(o, e, "id", "create_time", "logno", "realname", "title", "status", "merch_status");
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    /** 违法记录详情：item、shop、document、partner、supervisor 五个对象 */
    private static JsonObject illegalDetail(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject e = ownRow("illegal_records", r.lng("id", 0), shop);
        if (e == null) {
            return Req.fail("记录不存在");
        }
        JsonObject item = e.getAsJsonObject("item").deepCopy();
        item.addProperty("supervisor_sign", r.abs(Store.s(item, "supervisor_sign")));
        Store.copy(item, e, "status", "merch_status");
        item.addProperty("merch_sign", r.abs(Store.s(e, "merch_sign")));
        Store.copy(item, e, "merch_name", "merch_idcard");
        JsonObject s = new JsonObject();
        Store.copy(s, shop, "name", "license", "legal", "address");
        JsonObject data = new JsonObject();
        data.add("item", item);
        data.add("shop", s);
        data.add("document", e.getAsJsonObject("document").deepCopy());
        data.add("partner", e.getAsJsonObject("partner").deepCopy());
        data.add("supervisor", e.getAsJsonObject("supervisor").deepCopy());
        return Req.ok(data);
    }

    /** 签收：id 是详情里 item 的 id；要签名图片、法人姓名和身份证号，签收后项目完成 */
    private static JsonObject illegalSign(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject e = null;
        for (JsonObject x : Store.table("illegal_records")) {
            if (Store.l(x, "shop_id") == Store.l(shop, "id") && Store.l(x.getAsJsonObject("item"), "id") == r.lng("id", 0)) {
                e = x;
            }
        }
        if (e == null) {
            return Req.fail("记录不存在");
        }
        if (Store.i(e, "merch_status") != 0) {
            return Req.fail("该记录已处理");
        }
        if (!r.has("merch_sign")) {
            return Req.fail("请法人签字");
        }
        if (!r.has("merch_name")) {
            return Req.fail("请输入法人姓名");
        }
        if (!r.text("merch_idcard").matches("\\d{15}|\\d{17}[\\dXx]")) {
            return Req.fail("身份证号不正确");
        }
        e.addProperty("merch_sign", r.text("merch_sign"));
        e.addProperty("merch_name", r.text("merch_name"));
        e.addProperty("merch_idcard", r.text("merch_idcard"));
        e.addProperty("merch_status", 1);
        e.addProperty("status", 1);
        return Req.ok("信息提交成功", new JsonObject());
    }

    /** 驳回：id 是记录 id；文书退回执法部门，仍在转接中 */
    private static JsonObject illegalReject(Req r) {
        JsonObject shop = r.myShop();
        if (shop == null) {
            return r.denied();
        }
        JsonObject e = ownRow("illegal_records", r.lng("id", 0), shop);
        if (e == null) {
            return Req.fail("记录不存在");
        }
        if (Store.i(e, "merch_status") != 0) {
            return Req.fail("该记录已处理");
        }
        e.addProperty("merch_status", 2);
        e.addProperty("status", 0);
        return Req.ok("驳回成功", new JsonObject());
    }
}

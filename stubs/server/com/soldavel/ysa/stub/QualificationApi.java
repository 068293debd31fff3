/**
 * 替身（stubs/）：云食安后端的替身服务器——证照办理：公告、业务类型与证件类型、所需附件、提交申请
 * （短信验证码 diff 13）、我的办理，以及资料下载、办理范围、常见问题、相关政策。
 * 证照种类 document_type：1 营业执照，2 食品经营许可证，3 食品生产许可证；业务类型 1 新办，2 换发，3 注销。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QualificationApi {

    private QualificationApi() {
    }

    static void register() {
        StubServer.route("public/api/qualification/notice", QualificationApi::notices);
        StubServer.route("public/api/qualification/bussiness_types", QualificationApi::types);
        StubServer.route("public/api/qualification/whatneed", QualificationApi::whatNeed);
        StubServer.route("public/api/qualification/submit", QualificationApi::submit);
        StubServer.route("public/api/qualification/record", QualificationApi::records);
        StubServer.route("public/api/qualification/attachment", QualificationApi::forms);
        StubServer.route("public/api/qualification/explain", r -> texts(r, "explain"));
        StubServer.route("public/api/qualification/problem", r -> texts(r, "problem"));
        StubServer.route("public/api/qualification/policy", r -> texts(r, "policy"));
    }

    static JsonObject data() {
        return Store.seed.getAsJsonObject("qualification");
    }

    static List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Store.arr(data(), key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject byId(String key, long id) {
        for (JsonObject o : list(key)) {
            if (Store.l(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    /** 某证照、某业务、勾选情况下需要上传的附件类别；is_notself 为 1 表示本人办理 */
    private static List<JsonObject> needed(long documentType, long businessType, Map<String, Integer> flags) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject c : list("attachment_cates")) {
            if (!contains(Store.arr(c, "documents"), documentType) || !contains(Store.arr(c, "business"), businessType)) {
                continue;
            }
            String when = Store.s(c, "when");
            String unless = Store.s(c, "unless");
            if (!when.isEmpty() && flags.getOrDefault(when, 0) != 1) {
                continue;
            }
            if (!unless.isEmpty() && flags.getOrDefault(unless, 0) == 1) {
                continue;
            }
            result.add(c);
        }
        return result;
    }

    private static Map<String, Integer> flags(Req r) {
        Map<String, Integer> flags = new HashMap<>();
        for (String k : new String[]{"is_vending", "is_cooked", "is_homebrewed", "is_notself"}) {
            flags.put(k, r.num(k, 0));
        }
        return flags;
    }

    // ---------- 接口 ----------

    /** 公告（跑马灯），新的在前 */
    private static JsonObject notices(Req r) {
        List<JsonObject> list = list("notices");
        list.sort(Store.NEWEST_FIRST);
        JsonArray data = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = new JsonObject();
            Store.copy(o, n, "id", "type", "title", "create_time");
            data.add(o);
        }
        return Req.ok(data);
    }

    private static JsonObject types(Req r) {
        JsonObject data = new JsonObject();
        data.add("bussiness_types", Store.arr(data(), "bussiness_types").deepCopy());
        data.add("credentials_types", Store.arr(data(), "credentials_types").deepCopy());
        return Req.ok(data);
    }

    /** 所需附件（注意参数名与提交时相反：business_type 是证照种类，document_type 是业务类型） */
    private static JsonObject whatNeed(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : needed(r.lng("business_type", 1), r.lng("document_type", 1), flags(r))) {
            JsonObject o = new JsonObject();
            Store.copy(o, c, "id", "title");
            data.add(o);
        }
        return Req.ok(data);
    }

    /** 提交办理申请：核对短信验证码和每类必需附件，进入“我的办理”（status 0 审核中） */
    private static JsonObject submit(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        long documentType = r.lng("document_type", 0);
        long businessType = r.lng("business_type", 0);
        if (byId("documents", documentType) == null) {
            return Req.fail("请选择办理的证照");
        }
        if (byId("bussiness_types", businessType) == null) {
            return Req.fail("请选择业务类型");
        }
        String[] required = {"merch_name", "real_name", "credentials_no", "address", "mrealname"};
        String[] labels = {"商家主体名称", "申请人姓名", "证件号码", "详细地址", "联系人姓名"};
        for (int i = 0; i < required.length; i++) {
            if (!r.has(required[i])) {
                return Req.fail("请填写" + labels[i]);
            }
        }
        String mobile = r.text("mmobile");
        if (!UserApi.isMobile(mobile)) {
            return Req.fail("请填写正确的联系电话");
        }
        JsonArray attachment;
        try {
            attachment = JsonParser.parseString(r.has("attachment") ? r.text("attachment") : "[]").getAsJsonArray();
        } catch (RuntimeException e) {
            return Req.fail("附件格式不正确");
        }
        Map<Long, Integer> counts = new HashMap<>();
        for (JsonElement e : attachment) {
            JsonObject a = e.getAsJsonObject();
            counts.put(Store.l(a, "id"), Store.arr(a, "file_url").size());
        }
        for (JsonObject c : needed(documentType, businessType, flags(r))) {
            if (counts.getOrDefault(Store.l(c, "id"), 0) < 1) {
                return Req.fail("请上传" + Store.s(c, "title"));
            }
        }
        if (!UserApi.checkSms(mobile, 13, r.str("code"))) {
            return Req.fail("验证码错误或已过期");
        }
        JsonObject app = new JsonObject();
        app.addProperty("id", Store.nextId("applications"));
        app.addProperty("uid", Store.l(u, "id"));
        app.addProperty("document_type", documentType);
        app.addProperty("business_type", businessType);
        for (String k : new String[]{"province", "city", "district", "address", "merch_name", "real_name", "credentials_no", "mrealname", "mmobile"}) {
            app.addProperty(k, r.text(k));
        }
        app.addProperty("credentials_type", r.num("credentials_type", 0));
        for (Map.Entry<String, Integer> f : flags(r).entrySet()) {
            app.addProperty(f.getKey(), f.getValue());
        }
        app.add("attachment", attachment);
        app.addProperty("status", 0);
        app.addProperty("create_time", Store.now());
        Store.table("applications").add(app);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.l(app, "id"));
        return Req.ok("提交成功", data);
    }

    /** 我的办理：status 0 审核中，1 已通过，-1 未通过 */
    private static JsonObject records(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Req.noLogin();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : Store.table("applications")) {
            if (Store.l(a, "uid") == Store.l(u, "id")) {
                mine.add(a);
            }
        }
        mine.sort(Store.NEWEST_FIRST);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : mine) {
            JsonObject o = new JsonObject();
            Store.copy(o, a, "id", "document_type");
            o.addProperty("document", Store.s(byId("documents", Store.l(a, "document_type")), "name"));
            Store.copy(o, a, "business_type", "status", "merch_name", "real_name", "create_time");
            items.add(o);
        }
        return Req.ok(r.pageOf(items));
    }

    /** 资料下载：某证照（document_type 或 type，1–3；不带时全部）的表格 */
    private static JsonObject forms(Req r) {
        long type = r.has("document_type") ? r.lng("document_type", 0) : r.lng("type", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : list("forms")) {
            if (type == 0 || Store.l(f, "document_type") == type) {
                JsonObject o = new JsonObject();
                Store.copy(o, f, "id", "document_type", "title");
                o.addProperty("name", Store.s(f, "title"));
                o.addProperty("file_url", r.abs(Store.s(f, "file")));
                items.add(o);
            }
        }
        return Req.ok(r.pageOf(items));
    }

    /** 办理范围 / 常见问题 / 相关政策：{id, title, content, create_time} 分页 */
    private static JsonObject texts(Req r, String key) {
        JsonArray items = new JsonArray();
        for (JsonObject t : list(key)) {
            JsonObject o = new JsonObject();
            Store.copy(o, t, "id", "title");
            o.addProperty("content", String.join("\n", Store.strings(t, "body")));
            Store.copy(o, t, "create_time");
            items.add(o);
        }
        return Req.ok(items);
    }
}

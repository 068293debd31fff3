/**
 * 替身（stubs/）：云食安后端的替身服务器收到的一次请求：解析出的表单参数（urlencoded 或 multipart）、
 * 上传的文件、拼绝对地址用的根地址；另有登录校验、分页和统一的返回信封 {"code","msg","data"}。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {

    /** 上传的一个文件 */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** Urls.BASE 之后的路径（原大小写，已合并重复的 /） */
    final String path;
    /** 小写的 path，用来路由 */
    final String key;
    /** 请求方用的根地址，如 http://127.0.0.1:18080/ */
    final String base;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    private Req(String path, String base) {
        this.path = path;
        this.key = path.toLowerCase(Locale.ROOT);
        this.base = base;
    }

    /** 解析请求：查询串 + 表单体（application/x-www-form-urlencoded 或 multipart/form-data） */
    static Req parse(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + StubServer.port;
        }
        Req r = new Req(path, "http://" + host + StubServer.prefix);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            r.parseForm(query);
        }
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                r.parseMultipart(body, boundaryOf(type));
            } else {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseForm(String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return "";
    }

    /**
     * multipart/form-data：各段以 "--边界" 分开，段头和段体之间是空行；
     * 段头 Content-Disposition 里有 name，文件段还有 filename
     */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            // "--边界--" 是结尾
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // 跳过 CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next - 2; // 段体后面的 CRLF 不算
            int split = indexOf(body, headerEnd, partStart);
            if (split >= 0 && split < partEnd) {
                String headers = new String(body, partStart, split - partStart, StandardCharsets.UTF_8);
                int dataStart = split + headerEnd.length;
                byte[] data = new byte[Math.max(0, partEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = null;
                String filename = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    }
                }
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Upload(filename, data));
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    /** 取段头里 name="…" 这样的参数 */
    private static String headerParam(String line, String param) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(param + "=")) {
                String v = part.substring(param.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------- 参数 ----------

    /** 参数值，没有时为 null */
    String str(String k) {
        return params.get(k);
    }

    /** 去掉首尾空白的参数值，没有时为 "" */
    String text(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.trim().isEmpty();
    }

    long lng(String k, long def) {
        String v = params.get(k);
        if (v == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int num(String k, int def) {
        return (int) lng(k, def);
    }

    double dbl(String k, double def) {
        String v = params.get(k);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 逗号分隔的参数拆成列表（去空项） */
    List<String> csv(String k) {
        List<String> list = new java.util.ArrayList<>();
        for (String s : text(k).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** 相对 Urls.BASE 的路径转成绝对地址（已是绝对地址或为空时原样返回） */
    String abs(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative == null ? "" : relative;
        }
        return base + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    JsonArray absAll(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String p : paths) {
            a.add(abs(p));
        }
        return a;
    }

    // ---------- 登录 ----------

    /** 按 uid + token 找到已登录的用户（消费者或店长），对不上时为 null */
    JsonObject user() {
        long uid = lng("uid", 0);
        String token = text("token");
        if (uid <= 0 || token.isEmpty()) {
            return null;
        }
        JsonObject u = Store.find("users", uid);
        if (u != null && (token.equals(Store.s(u, "token")) || token.equals(Store.s(u, "shop_token")))) {
            return u;
        }
        return null;
    }

    /** 用的是商家端（Login/seller）发的 token */
    boolean isShopToken(JsonObject user) {
        return text("token").equals(Store.s(user, "shop_token"));
    }

    /** 已登录店长自己的店铺；请求带了 shop_id 时必须是这家店，否则为 null */
    JsonObject myShop() {
        JsonObject u = user();
        if (u == null) {
            return null;
        }
        for (JsonObject shop : Store.table("shops")) {
            if (Store.l(shop, "uid") == Store.l(u, "id") && Store.i(shop, "status") != 0) {
                if (has("shop_id") && lng("shop_id", 0) != Store.l(shop, "id")) {
                    return null;
                }
                return shop;
            }
        }
        return null;
    }

    /** myShop() 为 null 时的回答：没登录回 is_token，登录了但不是这家店的店长回无权 */
    JsonObject denied() {
        return user() == null ? noLogin() : fail("无权管理该店铺");
    }

    // ---------- 分页 ----------

    int page() {
        return Math.max(1, num("page", 1));
    }

    int pagesize() {
        int size = num("pagesize", 10);
        return size <= 0 ? 10 : size;
    }

    /** 取第 page 页，返回 {page, pagesize, total, list}，超出末页时 list 为空 */
    JsonObject pageOf(List<? extends JsonElement> items) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        int from = (page() - 1) * pagesize();
        for (int i = from; i < Math.min(items.size(), from + pagesize()); i++) {
            list.add(items.get(i));
        }
        data.addProperty("page", page());
        data.addProperty("pagesize", pagesize());
        data.addProperty("total", items.size());
        data.add("list", list);
        return data;
    }

    // ---------- 返回信封 ----------

    static JsonObject ok(JsonElement data) {
        return ok("操作成功", data);
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    /** 业务失败：HTTP 200，code 0，data 为空对象 */
    static JsonObject fail(String msg) {
        return fail(msg, new JsonObject());
    }

    static JsonObject fail(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** 需要登录而 uid/token 不对 */
    static JsonObject noLogin() {
        JsonObject data = new JsonObject();
        data.addProperty("is_token", 0);
        return fail("请先登录", data);
    }
}

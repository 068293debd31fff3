/**
 * 替身（stubs/）：云食安后端的替身服务器的数据。各张表放在内存里，启动时从 seed.json 读入；
 * 记录都是 Gson 的 JsonObject，增删改直接作用在这些对象上，重启后回到种子数据。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** 服务器所在时区（昆明） */
    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    static final SecureRandom RANDOM = new SecureRandom();
    /** 新的在前：按 create_time 倒序，同一秒的按 id 倒序 */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparingLong((JsonObject o) -> l(o, "create_time"))
            .thenComparingLong(o -> l(o, "id")).reversed();

    /** 表名 → 记录 */
    private static final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** 表名 → 已用过的最大 id */
    private static final Map<String, Long> lastIds = new HashMap<>();
    /** 不是表的种子数据：投诉选项、资质办理资料、协议、版本、搜索推荐词 */
    static JsonObject seed;
    /** 短信验证码："手机号#diff" → {验证码, 发出时间} */
    static final Map<String, long[]> smsCodes = new HashMap<>();

    private static final Pattern RELATIVE = Pattern.compile("^([+-]\\d+)([dh])(?: (\\d{1,2}):(\\d{2}))?$");
    private static final Pattern ABSOLUTE = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}( \\d{1,2}:\\d{2}(:\\d{2})?)?$");

    private Store() {
    }

    /** 读入 seed.json（测试资源根下的 /seed.json） */
    static void load() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("找不到 /seed.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Gson 的 JsonParser 是宽松模式，允许文件开头的注释
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        tables.clear();
        lastIds.clear();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            long max = 0;
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                convertTimes(row);
                rows.add(row);
                max = Math.max(max, l(row, "id"));
            }
            tables.put(entry.getKey(), rows);
            lastIds.put(entry.getKey(), max);
        }
        // 预约单里的菜品行也有自己的 id
        long maxLine = 0;
        for (JsonObject b : table("bookings")) {
            for (JsonElement g : b.getAsJsonArray("goods")) {
                maxLine = Math.max(maxLine, l(g.getAsJsonObject(), "id"));
            }
        }
        lastIds.put("booking_goods", maxLine);
        convertTimes(seed.getAsJsonObject("qualification"));
        for (JsonObject shop : table("shops")) {
            refreshShopScore(shop);
        }
    }

    static List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    static JsonObject find(String table, long id) {
        for (JsonObject row : table(table)) {
            if (l(row, "id") == id) {
                return row;
            }
        }
        return null;
    }

    static long nextId(String table) {
        Long last = lastIds.get(table);
        long id = (last == null ? 0 : last) + 1;
        lastIds.put(table, id);
        return id;
    }

    /** 当前时间（秒） */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 某个时间（秒）所在那天 0 点（秒） */
    static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance(TZ, Locale.CHINA);
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String formatTime(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TZ);
        return f.format(seconds * 1000);
    }

    /**
     * 解析时间："yyyy-MM-dd[ HH:mm[:ss]]"、相对今天的 "-3d 18:30"、相对现在的 "-3h"，或秒级时间戳；解析不了返回 -1
     */
    static long parseTime(String text) {
        if (text == null) {
            return -1;
        }
        text = text.trim();
        if (text.matches("^\\d{9,11}$")) {
            return Long.parseLong(text);
        }
        if (text.matches("^\\d{12,13}$")) {
            return Long.parseLong(text) / 1000;
        }
        Matcher m = RELATIVE.matcher(text);
        if (m.matches()) {
            long n = Long.parseLong(m.group(1).replace("+", ""));
            if (m.group(2).equals("h")) {
                return now() + n * 3600;
            }
            long t = dayStart(now()) + n * 86400;
            if (m.group(3) != null) {
                t += Integer.parseInt(m.group(3)) * 3600L + Integer.parseInt(m.group(4)) * 60L;
            }
            return t;
        }
        if (!ABSOLUTE.matcher(text).matches()) {
            return -1;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            f.setTimeZone(TZ);
            try {
                return f.parse(text).getTime() / 1000;
            } catch (ParseException ignored) {
                // 换下一种格式
            }
        }
        return -1;
    }

    /** 把种子里以 _time 结尾、写成日期或相对时间的字段换成时间戳（递归） */
    private static void convertTimes(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                convertTimes(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        convertTimes(item.getAsJsonObject());
                    }
                }
            } else if (e.getKey().endsWith("_time") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                if (RELATIVE.matcher(s).matches() || ABSOLUTE.matcher(s).matches()) {
                    e.setValue(new JsonPrimitive(parseTime(s)));
                }
            }
        }
    }

    /** 随机的十六进制串（token 等） */
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** 店铺评分：有评论时取评论平均分（四舍五入），否则保留原评分 */
    static void refreshShopScore(JsonObject shop) {
        long shopId = l(shop, "id");
        int sum = 0;
        int count = 0;
        for (JsonObject c : table("shop_comments")) {
            if (l(c, "shop_id") == shopId) {
                sum += i(c, "score");
                count++;
            }
        }
        if (count > 0) {
            shop.addProperty("score", Math.round((float) sum / count));
        }
    }

    // ---------- 读取字段的小工具：缺字段或类型不对时给默认值 ----------

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            list.add(e.getAsString());
        }
        return list;
    }

    static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    /**
     * 把 row 里这些字段原样（类型不变）抄进 to；row 为 null 或没有该字段时不抄，
     * 不像 s / l / i 那样补默认值，所以可能缺的字段仍用它们
     */
    static void copy(JsonObject to, JsonObject row, String... keys) {
        for (String key : keys) {
            JsonElement e = row == null ? null : row.get(key);
            if (e != null) {
                to.add(key, e);
            }
        }
    }

    /** 价格统一成两位小数的字符串 */
    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** 两点间距离（米） */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }
}

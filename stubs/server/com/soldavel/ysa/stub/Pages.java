/**
 * 替身（stubs/）：云食安后端的替身服务器的 GET 部分——App 打开的网页（文章 / 消息 / 协议 / 公告 / 执法文书 /
 * 店铺分享页，都用内存里的数据拼成简单的 HTML）、上传的文件、下载的表格和安装包；
 * 其余图片地址给一张代码生成的纯色 PNG，颜色按地址取。
 */
package com.soldavel.ysa.stub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Pages {

    /** 一个 GET 结果 */
    static final class Page {
        final String type;
        final byte[] bytes;

        Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** 图片的几种浅色：不同地址的图片分得开，压在上面的字也看得清 */
    private static final Color[] IMAGE_COLORS = {new Color(0xF4C7C3), new Color(0xC9E4CA), new Color(0xC5DCF8),
            new Color(0xFBE3B8), new Color(0xDCCEF1), new Color(0xBFE6E6)};

    private static final Map<Color, byte[]> imagePngs = new HashMap<>();

    private Pages() {
    }

    /** 按路径找页面或文件，找不到返回 null */
    static Page get(Req r) throws IOException {
        String key = r.key;
        switch (key) {
            case "public/common/webview.html":
                return r.has("sid") ? message(r.lng("sid", 0)) : articleOrMessage(r, r.lng("id", 0));
            case "public/h5.html":
                return message(r.lng("sid", 0));
            case "public/clause.html":
            case "public/common/webview/clause":
                return clause(r.text("type"));
            case "public/common/webview/notice":
                return notice(r.lng("id", 0));
            case "public/common/webview/document_article":
                return document(r.lng("id", 0));
            case "public/share.html":
                return share(r, r.lng("shopid", 0));
            default:
                break;
        }
        if (key.startsWith("public/uploads/")) {
            Path file = StubServer.uploadDir.resolve(r.path.substring("public/uploads/".length())).normalize();
            if (file.startsWith(StubServer.uploadDir) && Files.isRegularFile(file)) {
                return new Page(imageType(key), Files.readAllBytes(file));
            }
        }
        if (key.endsWith(".apk")) {
            // Gives a short UTF-8 text with the version name under the APK content type, not an
            // installable Android package, which is a zip archive.
            byte[] apk = ("云食安安装包（替身服务器）" + Store.s(Store.seed.getAsJsonObject("version"), "versionName"))
                    .getBytes(StandardCharsets.UTF_8);
            return new Page("application/vnd.android.package-archive", apk);
        }
        if (key.startsWith("public/static/forms/")) {
            for (JsonObject f : QualificationApi.list("forms")) {
                if (Store.s(f, "file").equalsIgnoreCase(r.path)) {
                    // Sends an HTML page under the application/msword content type, not a real
                    // Word document.
                    return new Page("application/msword", html(Store.s(f, "title"),
                            "<p>" + esc(Store.s(f, "title")) + "（空白表格，请打印后填写）</p>"));
                }
            }
            return null;
        }
        if (key.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$")) {
            return new Page("image/png", imagePng(key));
        }
        return null;
    }

    private static String imageType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    // ---------- 网页 ----------

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String paragraphs(List<String> lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append("<p>").append(esc(line)).append("</p>\n");
        }
        return sb.toString();
    }

    private static byte[] html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333;line-height:1.6}"
                + "h1{font-size:20px}.meta{color:#999;font-size:12px}img{max-width:100%}"
                + "li{margin:6px 0}</style></head>\n<body>\n<h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n";
        return page.getBytes(StandardCharsets.UTF_8);
    }

    private static Page htmlPage(String title, String body) {
        return new Page("text/html; charset=utf-8", html(title, body));
    }

    /** 文章（含维权案例、红黑榜、质量评级、曝光）；没有这篇文章时按消息 id 找 */
    private static Page articleOrMessage(Req r, long id) {
        JsonObject a = Store.find("articles", id);
        if (a == null) {
            return message(id);
        }
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"meta\">").append(esc(ArticleApi.cateName(a)));
        if (!Store.s(a, "source").isEmpty() && !Store.s(a, "source").equals(ArticleApi.cateName(a))) {
            body.append(" · ").append(esc(Store.s(a, "source")));
        }
        body.append(" · ").append(Store.formatTime(Store.l(a, "create_time"), "yyyy-MM-dd HH:mm"));
        if (!Store.s(a, "area").isEmpty()) {
            body.append(" · ").append(esc(Store.s(a, "area")));
        }
        body.append("</p>\n");
        if (!Store.s(a, "img").isEmpty()) {
            body.append("<img src=\"").append(esc(r.abs(Store.s(a, "img")))).append("\">\n");
        }
        body.append(paragraphs(Store.strings(a, "body")));
        for (String img : Store.strings(a, "imgs")) {
            body.append("<img src=\"").append(esc(r.abs(img))).append("\">\n");
        }
        return htmlPage(Store.s(a, "title"), body.toString());
    }

    /** 系统消息 / 推送消息 / 消费者和商家的消息 */
    private static Page message(long id) {
        JsonObject m = Store.find("messages", id);
        if (m == null) {
            return null;
        }
        String body = "<p class=\"meta\">" + Store.formatTime(Store.l(m, "create_time"), "yyyy-MM-dd HH:mm") + "</p>\n"
                + paragraphs(Store.strings(m, "body"));
        return htmlPage(Store.s(m, "title"), body);
    }

    /** 协议：0 用户协议，1 商家协议，4 关于我们，6 证照办理服务协议 */
    private static Page clause(String type) {
        JsonObject clauses = Store.seed.getAsJsonObject("clauses");
        if (!clauses.has(type)) {
            return null;
        }
        JsonObject c = clauses.getAsJsonObject(type);
        return htmlPage(Store.s(c, "title"), paragraphs(Store.strings(c, "body")));
    }

    /** 证照办理公告 */
    private static Page notice(long id) {
        JsonObject n = QualificationApi.byId("notices", id);
        if (n == null) {
            return null;
        }
        String body = "<p class=\"meta\">" + Store.formatTime(Store.l(n, "create_time"), "yyyy-MM-dd") + "</p>\n"
                + paragraphs(Store.strings(n, "body"));
        return htmlPage(Store.s(n, "title"), body);
    }

    /** 执法文书（违法记录里的 document） */
    private static Page document(long id) {
        for (JsonObject e : Store.table("illegal_records")) {
            JsonObject d = e.getAsJsonObject("document");
            if (Store.l(d, "id") == id) {
                JsonObject shop = Store.find("shops", Store.l(e, "shop_id"));
                String body = "<p class=\"meta\">文书编号 " + esc(Store.s(e, "logno")) + " · "
                        + Store.formatTime(Store.l(e, "create_time"), "yyyy-MM-dd") + "</p>\n"
                        + "<p>当事人：" + esc(Store.s(shop, "name")) + "（" + esc(Store.s(shop, "address")) + "）</p>\n"
                        + "<p>" + esc(Store.s(d, "content")) + "</p>\n"
                        + "<p>执法人员：" + esc(Store.s(e.getAsJsonObject("supervisor"), "realname")) + "、"
                        + esc(Store.s(e.getAsJsonObject("partner"), "realname")) + "</p>\n";
                return htmlPage(Store.s(d, "title"), body);
            }
        }
        return null;
    }

    /** 店铺分享页：店铺信息和推荐菜 */
    private static Page share(Req r, long shopId) {
        JsonObject shop = Store.find("shops", shopId);
        if (shop == null || !ShopApi.visible(shop)) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        body.append("<img src=\"").append(esc(r.abs(Store.s(shop, "logo")))).append("\">\n");
        body.append("<p>").append(esc(ShopApi.cateName(shop))).append(" · 评分 ").append(Store.i(shop, "score"))
                .append(" · 人气 ").append(Store.i(shop, "hot"))
                .append(Store.s(shop, "level").isEmpty() ? "" : " · 企业信用" + esc(Store.s(shop, "level")) + "级").append("</p>\n");
        body.append("<p>营业时间 ").append(esc(Store.s(shop, "start_time"))).append(" - ").append(esc(Store.s(shop, "end_time")))
                .append(Store.i(shop, "status") == 3 ? "（营业中）" : "（休息中）").append("</p>\n");
        body.append("<p>地址：").append(esc(Store.s(shop, "district") + Store.s(shop, "address"))).append("</p>\n");
        body.append("<p>电话：").append(esc(Store.s(shop, "tel"))).append("</p>\n<ul>\n");
        for (JsonObject g : BookingApi.goodsOf(shopId, 0)) {
            if (Store.i(g, "status") == 1) {
                body.append("<li>").append(esc(Store.s(g, "goods_name"))).append(" ¥").append(esc(Store.s(g, "price")));
                List<String> labels = BookingApi.labelNames(g);
                if (!labels.isEmpty()) {
                    body.append("（").append(esc(String.join("、", labels))).append("）");
                }
                body.append("</li>\n");
            }
        }
        body.append("</ul>\n");
        return htmlPage(Store.s(shop, "name"), body.toString());
    }

    // ---------- 图片 ----------

    /** 64×64 的纯色 PNG（JDK 的 ImageIO 编码，8 位 RGB），颜色按图片地址从 IMAGE_COLORS 里取 */
    static synchronized byte[] imagePng(String key) throws IOException {
        Color color = IMAGE_COLORS[Math.floorMod(key.hashCode(), IMAGE_COLORS.length)];
        byte[] bytes = imagePngs.get(color);
        if (bytes != null) {
            return bytes;
        }
        int size = 64;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        bytes = png.toByteArray();
        imagePngs.put(color, bytes);
        return bytes;
    }
}

/**
 * 替身（stubs/）：云食安后端（Urls.BASE）的替身服务器。只监听 127.0.0.1，端口取自系统属性 ysa.base
 * （如 http://127.0.0.1:18080/，默认 18080）。接口一律 POST（表单或 multipart），按 Urls.BASE 之后的路径
 * 不分大小写路由，回 {"code","msg","data"}；GET 提供 App 打开的网页、上传的文件和图片（纯色 PNG）。
 * 数据在内存里（Store，从 seed.json 读入），短信验证码打印到标准输出。
 */
package com.soldavel.ysa.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StubServer {

    static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 一个接口：把请求变成返回信封 */
    interface Handler {
        JsonObject handle(Req r) throws IOException;
    }

    /** 小写路径 → 接口 */
    private static final Map<String, Handler> routes = new HashMap<>();
    private static boolean started;
    private static HttpServer server;
    static int port = DEFAULT_PORT;
    /** ysa.base 的路径部分，以 / 结尾 */
    static String prefix = "/";
    /** 上传文件的存放目录（临时目录） */
    static Path uploadDir;

    private StubServer() {
    }

    /** 启动（可重复调用）；端口已被占用（同一 JVM 里别的类加载器已经启动）时安静返回 */
    public static synchronized void start() {
        if (started) {
            return;
        }
        URI base = URI.create(System.getProperty("ysa.base", "http://127.0.0.1:" + DEFAULT_PORT + "/"));
        port = base.getPort() > 0 ? base.getPort() : DEFAULT_PORT;
        prefix = base.getPath() == null || base.getPath().isEmpty() ? "/" : base.getPath();
        if (!prefix.endsWith("/")) {
            prefix += "/";
        }
        try {
            Store.load();
            uploadDir = Files.createTempDirectory("ysa-stub-uploads");
        } catch (IOException e) {
            throw new IllegalStateException("替身服务器初始化失败", e);
        }
        registerRoutes();
        // 在守护线程里建服务器：HttpServer 的派发线程继承守护属性，不会拖住 JVM 退出
        final Throwable[] error = new Throwable[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                    s.createContext("/", StubServer::dispatch);
                    s.start();
                    server = s;
                } catch (IOException | RuntimeException | Error e) {
                    error[0] = e;
                }
            }
        }, "ysa-stub-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null && !(error[0] instanceof BindException)) {
            throw new IllegalStateException("替身服务器启动失败", error[0]);
        }
        started = true;
    }

    /** 数据回到 seed.json 的样子（测试之间互不影响） */
    public static synchronized void reset() {
        try {
            Store.load();
        } catch (IOException e) {
            throw new IllegalStateException("替身服务器重读种子失败", e);
        }
        Store.smsCodes.clear();
    }

    /** 服务器忙：run 执行期间收到的请求都等它做完才处理（测试里模拟回复来得慢） */
    public static void hold(Runnable run) {
        synchronized (Store.class) {
            run.run();
        }
    }

    /** 发给某手机号、某用途（diff）的验证码，相当于用户在手机上看到的短信；没有发过时为 null */
    public static synchronized String smsCode(String mobile, int diff) {
        long[] v = Store.smsCodes.get(mobile + "#" + diff);
        return v == null ? null : String.valueOf(v[0]);
    }

    /** 手动运行：启动后一直等待 */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("云食安替身服务器：http://127.0.0.1:" + port + prefix + (server == null ? "（端口已被占用，未启动）" : ""));
        if (server != null) {
            Thread.currentThread().join();
        }
    }

    private static void registerRoutes() {
        routes.clear();
        UserApi.register();
        ArticleApi.register();
        ShopApi.register();
        BookingApi.register();
        MerchantApi.register();
        ReportApi.register();
        QualificationApi.register();
        MiscApi.register();
    }

    /** 登记一个接口，path 是 Urls.BASE 之后的路径 */
    static void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath();
            String path = raw.startsWith(prefix) ? raw.substring(prefix.length()) : raw;
            // 合并重复的 /
            path = path.replaceAll("/{2,}", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            Req r = Req.parse(ex, path);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("POST")) {
                Handler h = routes.get(r.key);
                if (h == null) {
                    send(ex, 404, "application/json; charset=utf-8",
                            GSON.toJson(Req.fail("接口不存在：" + path)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject out;
                synchronized (Store.class) {
                    out = h.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                Pages.Page page;
                synchronized (Store.class) {
                    page = Pages.get(r);
                }
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("找不到：" + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, page.type, page.bytes);
                }
            } else {
                send(ex, 405, "text/plain; charset=utf-8", new byte[0]);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** 保存上传的文件，返回相对 Urls.BASE 的路径 public/uploads/<文件名> */
    static String saveUpload(Req.Upload upload) throws IOException {
        String ext = "jpg";
        int dot = upload.filename.lastIndexOf('.');
        if (dot >= 0) {
            String e = upload.filename.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) {
                ext = e;
            }
        }
        String name = Store.formatTime(Store.now(), "yyyyMMdd") + "_" + Store.randomHex(6) + "." + ext;
        Files.write(uploadDir.resolve(name), upload.bytes);
        return "public/uploads/" + name;
    }
}

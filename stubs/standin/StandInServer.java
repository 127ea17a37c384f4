// Stand-in for the app's own backend (outside code that can't be had here): a small working replacement
// on 127.0.0.1, state in memory, answering every endpoint the screens reach.
// Envelope {code, msg, data}, HTTP 200, code 0 = success (upload/image: 200); code 403 = missing or
// unknown token, 401 = a call by a WeChat account with no phone bound yet (auth/bindinfo binds one).
// It also serves the plain web pages the app opens (wap/..., the adverts' links) and the release packages.
// Tests and the start command start it.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {

    /** Yuan per billable SMS (the app's balance log example: 3 SMS cost 0.15 yuan). */
    static final double PRICE = 0.05;
    /** Share of a recharge credited to the payer's inviter as profit. */
    static final double COMMISSION = 0.10;
    static final int PAGE = 15;
    static final long CODE_TTL = 5 * 60_000L;
    static final long ORDER_TTL = 30 * 60_000L;
    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    static final String[] CATEGORIES = {"", "系统消息", "模板审核", "签名审核"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random rnd = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private ScheduledExecutorService timer;
    private int port;

    private final Map<String, List<Row>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, Row> wxCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final Row adverts = new Row();

    interface H {
        Object run(Ctx c);
    }

    private final Map<String, H> routes = new HashMap<>();
    /** Paths answered without a token. */
    private final Set<String> open = new HashSet<>(Arrays.asList("auth/pwdlogin", "auth/yzmlogin", "auth/wxapplogin",
            "auth/bindinfo", "auth/forgetpwd", "common/sendyzm", "common/version", "common/syadv", "upload/image"));

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** One request: its parameters (query, JSON, form or multipart), the caller and the reply message. */
    static final class Ctx {
        final String path;
        final Map<String, Object> p = new HashMap<>();
        final Headers headers;
        Row user;
        String msg = "操作成功";
        int okCode = 0;
        byte[] file;
        String fileName;

        Ctx(String path, Headers headers) {
            this.path = path;
            this.headers = headers;
        }

        /** The parameter as trimmed text; "" counts as absent (null). */
        String s(String k) {
            Object v = p.get(k);
            if (v == null) {
                return null;
            }
            String t = v instanceof JsonElement ? (((JsonElement) v).isJsonPrimitive()
                    ? ((JsonElement) v).getAsString() : v.toString()) : v.toString();
            t = t.trim();
            return t.isEmpty() ? null : t;
        }

        String req(String k, String what) {
            String v = s(k);
            if (v == null) {
                throw fail("请输入" + what);
            }
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A JSON array sent nested or as a JSON string; empty when absent. */
        JsonArray arr(String k) {
            Object v = p.get(k);
            if (v instanceof JsonArray) {
                return (JsonArray) v;
            }
            String t = s(k);
            if (t == null) {
                return new JsonArray();
            }
            try {
                JsonElement e = JsonParser.parseString(t);
                return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            } catch (RuntimeException e) {
                throw fail("参数格式错误: " + k);
            }
        }
    }

    // ------------------------------------------------------------------ lifecycle

    public StandInServer() {
        for (Object[] g : new Object[][]{{1, "未分组"}, {2, "白名单"}, {3, "黑名单"}, {4, "手机通讯录"}}) {
            add("groups", "group_id", Row.of("owner", 0, "name", g[1], "is_sys", 1));
        }
        String[][] rules = {{"短信发送", "发送通知、存草稿与定时发送"}, {"模板管理", "创建、修改、删除模板与签名"},
                {"客户管理", "管理客户与分组"}, {"发送记录", "查看发送记录、批次与回复"}, {"账户充值", "为账户充值"}};
        for (String[] r : rules) {
            add("rules", "rule_id", Row.of("name", r[0], "remark", r[1]));
        }
        for (String[] k : new String[][]{{"100", "0"}, {"500", "20"}, {"1000", "60"}, {"2000", "150"}, {"5000", "500"}, {"10000", "1200"}}) {
            add("packages", "id", Row.of("mz_money", k[0], "zs_money", k[1], "type", "1"));
        }
        seq.put("orders", 10000);
        registerRoutes();
    }

    public int start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port) and returns the port. */
    public synchronized int start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        port = http.getAddress().getPort();
        adverts.set("top_adv", Row.of("pic", rootUrl() + "static/top.png", "color", "", "url", ""))
                .set("bot_adv", Row.of("pic", rootUrl() + "static/invite.png", "url", rootUrl() + "wap/invite"));
        // The app's own release, as its manifest names it (read from the project dir; none published elsewhere).
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher code = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(manifest);
            Matcher name = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(manifest);
            if (code.find() && name.find()) {
                addRelease(Integer.parseInt(code.group(1)), name.group(1), "", false);
            }
        } catch (IOException e) {
            // Not run from the project dir: no release is published.
        }
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(this::runTimedSends, 1, 1, TimeUnit.SECONDS);
        return port;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            timer.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:PORT/ — uploads, images and web pages are served below it. */
    public String rootUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The Retrofit base URL: http://127.0.0.1:PORT/v1/ (paths without the v1/ prefix are answered too). */
    public String baseUrl() {
        return rootUrl() + "v1/";
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        // The HTTP threads are daemons: keep the process alive until it is killed.
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ------------------------------------------------------------------ observability for tests

    /** Every SMS the server "sent", in order: {mobile, text}. */
    public synchronized List<String[]> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The last verification code issued to the mobile (null if none). */
    public synchronized String lastCode(String mobile) {
        return issuedCodes.get(mobile);
    }

    /** The last SMS text sent to the mobile (null if none). */
    public synchronized String lastSms(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(mobile)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** A copy of the user row (uid, mobile, pwd, nickname, avatar, invite_code, inviter, parent, rules, money, balance, ...). */
    public synchronized Map<String, Object> user(String mobile) {
        Row u = userByMobile(mobile);
        return u == null ? null : new Row(u);
    }

    /**
     * Copies of a table's rows. Tables: users, signs, templates, groups, customers, drafts, batches, records,
     * thread (reply conversation), notices, feedback, orders, moneylog, profitlog, withdrawals, oauth, grauth,
     * qyauth, txaccounts, releases, rules, packages, uploads.
     */
    public synchronized List<Map<String, Object>> rows(String table) {
        return t(table).stream().map(Row::new).collect(Collectors.toList());
    }

    /** Logs the mobile in (registering it on first use, as SMS login does) and returns a fresh token. */
    public synchronized String tokenFor(String mobile) {
        Row u = userByMobile(mobile);
        return (String) login(u == null ? newUser(mobile) : u).get("token");
    }

    /** Pays an unpaid recharge order: credits the recipient's balance and the payer's inviter. */
    public synchronized boolean settleOrder(String orderId) {
        Row o = find("orders", "order_id", orderId);
        if (o == null || expire(o).i("state") != 0) {
            return false;
        }
        o.set("state", 1).set("paid", now());
        Row target = userById(o.i("target"));
        target.set("money", target.d("money") + o.d("credit"));
        moneyLog(target, o.d("credit"), 1, 0, o.s("explain"));
        notice(target.i("uid"), 1, 0, "充值到账" + money(o.d("credit")) + "元", 0);
        Row payer = userById(o.i("uid"));
        Row inviter = payer == null ? null : userById(payer.i("inviter"));
        if (inviter != null) {
            double gain = o.d("real_amount") * COMMISSION;
            inviter.set("balance", inviter.d("balance") + gain);
            add("profitlog", "id", Row.of("uid", inviter.i("uid"), "explian", "好友" + payer.s("mobile") + "充值奖励",
                    "money", "+" + money(gain), "gain", gain, "t", now()));
        }
        return true;
    }

    /** An administrator's top-up of the sending balance (yuan). */
    public synchronized void credit(String mobile, double yuan) {
        Row u = owner(userByMobile(mobile));
        u.set("money", u.d("money") + yuan);
        moneyLog(u, yuan, 1, 0, "后台充值");
    }

    /** The operator's review of a template: approved (state 1) or rejected (state 2 with the reason). */
    public synchronized boolean reviewTemplate(int mubanId, boolean approve, String reason) {
        Row m = find("templates", "muban_id", String.valueOf(mubanId));
        if (m == null) {
            return false;
        }
        m.set("state", approve ? 1 : 2).set("refuse_msg", approve ? "" : reason);
        notice(m.i("owner"), 2, m.i("type"), "模板「" + m.s("name") + "」" + (approve ? "审核通过" : "审核未通过：" + reason), approve ? 1 : 2);
        return true;
    }

    public synchronized boolean reviewSign(int signId, boolean approve, String reason) {
        Row g = find("signs", "sign_id", String.valueOf(signId));
        if (g == null) {
            return false;
        }
        g.set("state", approve ? 1 : 2).set("refuse_msg", approve ? "" : reason);
        notice(g.i("owner"), 3, 0, "签名【" + g.s("name") + "】" + (approve ? "审核通过" : "审核未通过：" + reason), approve ? 1 : 2);
        return true;
    }

    /** Reviews a submitted personal (personal=true) or company certification: state 2 approved, 3 rejected. */
    public synchronized boolean reviewAuth(String mobile, boolean personal, boolean approve, String reason) {
        Row u = userByMobile(mobile);
        Row a = u == null ? null : find(personal ? "grauth" : "qyauth", "uid", u.s("uid"));
        if (a == null || a.i("auth_state") != 1) {
            return false;
        }
        a.set("auth_state", approve ? 2 : 3).set("fail_reason", approve ? "" : reason);
        notice(u.i("uid"), 1, 0, (personal ? "个人认证" : "企业认证") + (approve ? "审核通过" : "审核未通过：" + reason), approve ? 1 : 2);
        return true;
    }

    /** An incoming reply from a recipient: joins the latest delivered record to that mobile; returns its record_id or -1. */
    public synchronized int receiveReply(String mobile, String content) {
        Row r = t("records").stream().filter(x -> x.s("mobile").equals(mobile) && x.i("state") != 3)
                .max(Comparator.comparingInt(x -> x.i("record_id"))).orElse(null);
        if (r == null) {
            return -1;
        }
        add("thread", "id", Row.of("record_id", r.i("record_id"), "owner", r.i("owner"), "content", content,
                "t", now(), "to_us", 1, "state", 2));
        return r.i("record_id");
    }

    /** WeChat's side of an authorisation: a one-time code the app would get for this WeChat user. */
    public synchronized String issueWechatCode(String openid, String nickname) {
        String code = "wx" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        wxCodes.put(code, Row.of("openid", openid, "nickname", nickname));
        return code;
    }

    /** Binds a WeChat identity to an account (as a finished WeChat binding would). */
    public synchronized void bindWechat(String mobile, String openid, String nickname) {
        add("oauth", "oauth_id", Row.of("uid", userByMobile(mobile).i("uid"), "openid", openid, "nickname", nickname, "type", 1));
    }

    /** Publishes an app release; common/version answers with the newest one (the client decides whether it is newer). */
    public synchronized void addRelease(int versionCode, String version, String content, boolean enforce) {
        add("releases", "id", Row.of("version_code", String.valueOf(versionCode), "version", version, "content", content,
                "downloadurl", rootUrl() + "static/app-" + version + ".apk", "md5", "", "enforce", enforce ? 1 : 0));
    }

    /** Sends every timed draft whose time has come (run every second by the server's timer). */
    private synchronized void runTimedSends() {
        try {
            for (Row d : new ArrayList<>(t("drafts"))) {
                if (d.i("save_type") != 2 || d.l("at") > now()) {
                    continue;
                }
                try {
                    deliver(userById(d.i("op")), find("templates", "muban_id", d.s("muban_id")), (JsonArray) d.get("tz"), d.i("tzfs"), d.s("pici"));
                    t("drafts").remove(d);
                    notice(d.i("owner"), 1, 0, "定时任务" + d.s("pici") + "已发送", 0);
                } catch (Fail f) {
                    d.set("save_type", 1).set("t", now());
                    notice(d.i("owner"), 1, 0, "定时任务" + d.s("pici") + "发送失败：" + f.getMessage() + "，已转为草稿", 0);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("v1/")) {
                path = path.substring(3).replaceFirst("^/+", "");
            }
            if (path.startsWith("uploads/") || path.startsWith("static/")) {
                byte[] b;
                synchronized (this) {
                    b = path.startsWith("uploads/") ? files.get(path.substring(8)) : path.endsWith(".png") ? png(path)
                            : path.endsWith(".apk") ? apk(path) : null;
                }
                status = b == null ? 404 : 200;
                type = path.startsWith("uploads/") ? "image/jpeg" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
                out = b == null ? new byte[0] : b;
            } else if (path.startsWith("bcr/") || path.startsWith("app/query_updates")) {
                // The scanner vendor's licence and update server: it always refuses, no licence is made.
                out = gson.toJson(Row.of("error", 101)).getBytes(StandardCharsets.UTF_8);
            } else {
                Ctx c = new Ctx(path, ex.getRequestHeaders());
                Row env;
                try {
                    parseQuery(ex.getRequestURI().getRawQuery(), c.p);
                    parseBody(ex, c);
                    if (path.startsWith("wap/") || path.startsWith("index/wap/")) {
                        type = "text/html; charset=utf-8";
                        env = null;
                    } else {
                        synchronized (this) {
                            env = serve(c, ex.getRequestMethod());
                        }
                        if (env.i("code") == 404) {
                            status = 404;
                        }
                    }
                } catch (Fail f) {
                    env = Row.of("code", f.code, "msg", f.getMessage(), "data", null);
                }
                if (env == null) {
                    synchronized (this) {
                        String html = page(c);
                        status = html == null ? 404 : 200;
                        out = (html == null ? "<html><head><title>404</title></head><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = gson.toJson(Row.of("code", 500, "msg", "服务器错误: " + e, "data", null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Row serve(Ctx c, String method) {
        H h = routes.get(c.path);
        Row env;
        if (h == null) {
            env = Row.of("code", 404, "msg", "接口不存在: " + c.path, "data", null);
        } else {
            try {
                c.user = tokenUser(c);
                if (!open.contains(c.path)) {
                    if (c.user == null) {
                        throw new Fail(403, "登录已失效，请重新登录");
                    }
                    if (c.user.s("mobile").isEmpty()) {
                        throw new Fail(401, "请先绑定手机号");
                    }
                    checkRule(c);
                }
                Object data = h.run(c);
                env = Row.of("code", c.okCode, "msg", c.msg, "data", data);
            } catch (Fail f) {
                env = Row.of("code", f.code, "msg", f.getMessage(), "data", null);
            }
        }
        System.out.println("[standin] " + method + " " + c.path + " -> " + env.get("code") + " " + env.get("msg"));
        return env;
    }

    private Row tokenUser(Ctx c) {
        String tok = c.headers.getFirst("token");
        Integer uid = tok == null ? null : tokens.get(tok);
        return uid == null ? null : userById(uid);
    }

    private static void parseQuery(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Ctx c) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (ct.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (b.find()) {
                parseMultipart(body, b.group(1), c);
            }
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject o;
            try {
                o = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求格式错误");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    c.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue());
                }
            }
        } else {
            parseQuery(text, c.p);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Ctx c) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) {
                continue;
            }
            String head = part.substring(0, he);
            String content = part.substring(he + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = n.find() ? n.group(1) : "";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                c.file = bytes;
                c.fileName = f.group(1);
                c.p.put(name, c.fileName);
            } else {
                c.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 96, 48);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    /** The package file of a published release (a stand-in: its name and content, not an installable APK). */
    private byte[] apk(String path) {
        Row r = t("releases").stream().filter(x -> x.s("downloadurl").endsWith("/" + path)).findFirst().orElse(null);
        return r == null ? null : ("stand-in package " + r.s("version") + "\n" + r.s("content")).getBytes(StandardCharsets.UTF_8);
    }

    /** The invitation page the home screen's bottom banner opens (with ?token=&yqrs=&jlje=). */
    private String invitePage(Ctx c) {
        Integer uid = c.s("token") == null ? null : tokens.get(c.s("token"));
        Row u = uid == null ? null : userById(uid);
        if (u == null) {
            return "<html><head><title>邀请好友</title></head><body><h3>邀请好友</h3><p>请先登录</p></body></html>";
        }
        return "<html><head><title>邀请好友</title></head><body><h3>邀请好友</h3><p>我的邀请码：" + u.s("invite_code") + "</p><p>已邀请："
                + team(u).size() + "人</p><p>累计奖励：" + money(totalGain(u)) + "元</p><p><a href=\"yxq://goyq\">我的团队</a> "
                + "<a href=\"yxq://gotixian\">提现</a></p></body></html>";
    }

    /** The plain web pages the app opens (AppConstants' wap links, the adverts' links); null when there is no such page. */
    private String page(Ctx c) {
        if (c.path.equals("wap/invite") || c.path.startsWith("wap/activity/")) {
            return invitePage(c);
        }
        String[][] pages = {{"wap/useTutorial/index.html", "使用教程", "<p>普通通知、多变量通知、营销短信与电商快递通知的发送方法。</p>"
                + "<p><a href=\"hyjs.html\">行业介绍</a></p>"},
                {"wap/useTutorial/hyjs.html", "行业介绍", "<p>快递驿站、物业、学校、门店的通知场景。</p>"},
                {"wap/instruction/single.html", "普通通知说明", "<p>输入或扫描手机号，选择模板后发送。</p>"},
                {"wap/instruction/many.html", "多变量通知说明", "<p>每位客户的变量分别填写后发送。</p>"},
                {"wap/instruction/market.html", "营销短信说明", "<p>营销短信需实名认证，模板审核通过后发送。</p>"},
                {"wap/instruction/scan.html", "扫码说明", "<p>对准面单，自动识别运单号和手机号。</p>"},
                {"wap/instruction/mail.html", "快递通知说明", "<p>设置货架号与编号方式后添加收件人。</p>"},
                {"wap/smrz/", "实名认证的好处", "<p>实名认证后可创建签名与营销模板。</p>"},
                {"wap/service/index.html", "联系客服", "<p><a href=\"tel:4000000000\">拨打客服电话</a></p>"},
                {"wap/viplevel/index.html", "VIP等级", "<p>等级随累计充值提升。</p>"},
                {"wap/loadApp/", "下载云喜鹊", "<p>云喜鹊是各大平台的推广营销小助手。</p>"},
                {"index/wap/xyxq/ids/1", "关于我们", "<p>云喜鹊短信通知服务。</p>"}};
        for (String[] p : pages) {
            if (p[0].equals(c.path)) {
                return "<html><head><title>" + p[1] + "</title></head><body><h3>" + p[1] + "</h3>" + p[2] + "</body></html>";
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ state helpers

    private List<Row> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Row add(String table, String idKey, Row r) {
        if (idKey != null) {
            int id = seq.merge(table, 1, Integer::sum);
            r.put(idKey, id);
        }
        t(table).add(r);
        return r;
    }

    private Row find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Row r : t(table)) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private List<Row> where(String table, Predicate<Row> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String fmt(long t) {
        return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()));
    }

    private static LocalDate day(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String money(double v) {
        return String.format("%.2f", v + 0.0);
    }

    /** A lenient yyyy-MM-dd (also yyyy-M-d, yyyy/MM/dd). */
    private static LocalDate date(String s) {
        String[] p = s.trim().split("\\D+");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 1, p.length > 2 ? Integer.parseInt(p[2]) : 1);
        } catch (RuntimeException e) {
            throw fail("日期格式错误: " + s);
        }
    }

    /** Parses a scheduled time: epoch seconds/millis or "yyyy-MM-dd HH:mm[:ss]". */
    private static long when(String s) {
        if (s.matches("\\d{9,13}")) {
            long v = Long.parseLong(s);
            return s.length() <= 10 ? v * 1000 : v;
        }
        String[] p = s.trim().split("\\D+");
        try {
            LocalDateTime t = LocalDateTime.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]),
                    p.length > 3 ? Integer.parseInt(p[3]) : 0, p.length > 4 ? Integer.parseInt(p[4]) : 0, p.length > 5 ? Integer.parseInt(p[5]) : 0);
            return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw fail("定时时间格式错误");
        }
    }

    /** date_type 1=last 7 days 2=today 3=yesterday 4=this month 5=s_zdy_date..e_zdy_date. */
    private static boolean inDates(long t, Ctx c) {
        LocalDate d = day(t);
        LocalDate today = LocalDate.now();
        switch (c.i("date_type", 0)) {
            case 1:
                return !d.isBefore(today.minusDays(6)) && !d.isAfter(today);
            case 2:
                return d.equals(today);
            case 3:
                return d.equals(today.minusDays(1));
            case 4:
                return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            case 5:
                return between(d, c.s("s_zdy_date"), c.s("e_zdy_date"));
            default:
                return true;
        }
    }

    private static boolean between(LocalDate d, String from, String to) {
        return (from == null || !d.isBefore(date(from))) && (to == null || !d.isAfter(date(to)));
    }

    /** keyword_type 1=full mobile 2=last four digits (default) 3=contains. */
    private static boolean keyword(String mobile, Ctx c) {
        String k = c.s("keyword");
        if (k == null) {
            return true;
        }
        switch (c.i("keyword_type", 2)) {
            case 1:
                return mobile.equals(k);
            case 3:
                return mobile.contains(k);
            default:
                return mobile.endsWith(k);
        }
    }

    /** 1-based pages of PAGE items: {total, current_page, total_page (at least 1), lists}. */
    private static Row page(List<?> all, Ctx c) {
        int p = Math.max(1, c.i("page", 1));
        int total = all.size();
        int from = Math.min(total, (p - 1) * PAGE);
        return Row.of("total", total, "current_page", p, "total_page", Math.max(1, (total + PAGE - 1) / PAGE),
                "lists", new ArrayList<>(all.subList(from, Math.min(total, from + PAGE))));
    }

    private void sms(String mobile, String text) {
        outbox.add(new String[]{mobile, text});
        System.out.println("[standin] SMS -> " + mobile + ": " + text);
    }

    private void notice(int uid, int msgType, int mbType, String content, int czState) {
        add("notices", "id", Row.of("uid", uid, "msg_type", msgType, "mb_type", mbType, "title", CATEGORIES[msgType],
                "content", content, "cz_state", czState, "read", 0, "t", now()));
    }

    private void moneyLog(Row owner, double change, int state, int nums, String remarks) {
        add("moneylog", "id", Row.of("uid", owner.i("uid"), "change", money(change), "after", money(owner.d("money")),
                "remarks", remarks, "state", state, "nums", nums, "t", now()));
    }

    // ------------------------------------------------------------------ users

    private Row userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    private Row userById(int uid) {
        return find("users", "uid", String.valueOf(uid));
    }

    /** The main account whose data a (sub-)account works on. */
    private Row owner(Row u) {
        return u.i("parent") != 0 ? userById(u.i("parent")) : u;
    }

    private int own(Ctx c) {
        return owner(c.user).i("uid");
    }

    private List<Row> mine(String table, Ctx c) {
        int o = own(c);
        return where(table, r -> r.i("owner") == o);
    }

    private Row mineBy(String table, String key, Ctx c, String what) {
        String id = c.req(key, what);
        Row r = find(table, key, id);
        if (r == null || r.i("owner") != own(c)) {
            throw fail(what + "不存在");
        }
        return r;
    }

    private Row newUser(String mobile) {
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
            }
            code = b.toString();
        } while (find("users", "invite_code", code) != null);
        Row u = add("users", "uid", Row.of("mobile", mobile, "pwd", "", "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", "", "invite_code", code, "inviter", 0, "parent", 0, "rules", "*", "money", 0.0, "balance", 0.0,
                "set1", 0, "set2", 0, "t", now()));
        notice(u.i("uid"), 1, 0, "注册成功，欢迎使用", 0);
        return u;
    }

    private Row login(Row u) {
        String tok = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        tokens.put(tok, u.i("uid"));
        return Row.of("token", tok, "mobile", u.s("mobile"), "push_alias", "u" + u.i("uid"), "avatar", u.s("avatar"), "nickname", u.s("nickname"));
    }

    private void logout(Row u) {
        tokens.values().removeIf(v -> v == u.i("uid"));
    }

    private static String mobile(Ctx c) {
        String m = c.req("mobile", "手机号");
        if (!MOBILE.matcher(m).matches()) {
            throw fail("请输入正确的手机号");
        }
        return m;
    }

    /** Checks and consumes the SMS code last sent to the mobile. */
    private void checkCode(String mobile, Ctx c) {
        String yzm = c.req("yzm", "验证码");
        String[] k = codes.get(mobile);
        if (k == null || !k[0].equals(yzm)) {
            throw fail("验证码错误");
        }
        codes.remove(mobile);
        if (Long.parseLong(k[1]) < now()) {
            throw fail("验证码已过期，请重新获取");
        }
    }

    private static String password(Ctx c, String key) {
        try {
            return new String(java.util.Base64.getDecoder().decode(c.req(key, "密码")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw fail("密码格式错误");
        }
    }

    private List<Row> team(Row u) {
        return where("users", x -> x.i("inviter") == u.i("uid"));
    }

    private String level(Row u) {
        int n = team(u).size();
        return n < 10 ? "1" : n < 50 ? "2" : "3";
    }

    private double totalGain(Row u) {
        return where("profitlog", x -> x.i("uid") == u.i("uid")).stream().mapToDouble(x -> x.d("gain")).sum();
    }

    /** Sub-accounts reach only what their rules allow ("*" = all); account and profit matters stay with the main account. */
    private void checkRule(Ctx c) {
        Row u = c.user;
        if (u.i("parent") == 0) {
            return;
        }
        String p = c.path;
        if (p.startsWith("accounts/") && !p.equals("accounts/rulelists") || p.startsWith("profit/") || p.equals("user/bindyqm")) {
            throw fail("子账号无此权限");
        }
        int need = p.equals("record/add") || p.startsWith("caogao/") ? 1
                : p.matches("muban/(add|edit|del|settop|addsign|editsign|delsign)") ? 2
                : p.startsWith("kehu/") ? 3 : p.startsWith("record/") ? 4 : p.startsWith("chongzhi/") ? 5 : 0;
        if (need > 0 && !u.s("rules").equals("*") && !Arrays.asList(u.s("rules").split(",")).contains(String.valueOf(need))) {
            throw fail("子账号无此权限");
        }
    }

    /** The rules sent for a sub-account: "*" or known rule ids, comma-separated. */
    private String rules(Ctx c) {
        String r = c.req("rules", "权限");
        for (String id : r.split(",")) {
            if (!r.equals("*") && find("rules", "rule_id", id.trim()) == null) {
                throw fail("权限不存在: " + id);
            }
        }
        return r.replace(" ", "");
    }

    // ------------------------------------------------------------------ sending

    private static int jf(String content) {
        int n = content.codePointCount(0, content.length());
        return n <= 70 ? 1 : (n + 66) / 67;
    }

    private String signOf(Row tpl) {
        Row s = find("signs", "sign_id", tpl.s("sign_id"));
        return s == null ? "" : "【" + s.s("name") + "】";
    }

    private Set<String> listed(int owner, int groupId) {
        return where("customers", k -> k.i("owner") == owner && k.i("group_id") == groupId).stream().map(k -> k.s("mobile")).collect(Collectors.toSet());
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** Fills {key} placeholders from the recipient's variables, and {手机后四位}. */
    private static String fill(String content, JsonObject o, String mobile) {
        JsonElement vs = o.get("variable");
        if (vs != null && vs.isJsonArray()) {
            for (JsonElement v : vs.getAsJsonArray()) {
                if (v.isJsonObject()) {
                    content = content.replace("{" + str(v.getAsJsonObject(), "key") + "}", str(v.getAsJsonObject(), "val"));
                }
            }
        }
        return content.replace("{手机后四位}", mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
    }

    /** Sets the record's outcome; returns its billable count (0 when it fails). */
    private int evaluate(Row r, Set<String> black) {
        String m = r.s("mobile");
        String why = !MOBILE.matcher(m).matches() ? "号码格式错误" : black.contains(m) ? "黑名单号码" : "";
        r.set("state", why.isEmpty() ? 2 : 3).set("fail_reason", why);
        return why.isEmpty() ? jf(r.s("content")) : 0;
    }

    /** Sends a template to the recipients as one batch: records, outbox, balance deduction. */
    private String deliver(Row op, Row tpl, JsonArray tz, int tzfs, String pici) {
        if (op == null) {
            throw fail("账号不存在");
        }
        Row owner = owner(op);
        if (tpl == null || tpl.i("owner") != owner.i("uid")) {
            throw fail("模板不存在");
        }
        if (tpl.i("state") != 1) {
            throw fail("模板未审核通过，不能发送");
        }
        if (tz == null || tz.size() == 0) {
            throw fail("通知对象不能为空");
        }
        Set<String> black = listed(owner.i("uid"), 3);
        Set<String> known = where("records", x -> x.i("owner") == owner.i("uid")).stream().map(x -> x.s("mobile")).collect(Collectors.toSet());
        List<Row> recs = new ArrayList<>();
        int nums = 0;
        for (JsonElement e : tz) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String m = str(o, "mobile");
            Row r = Row.of("pici", pici, "owner", owner.i("uid"), "op", op.i("uid"), "name", str(o, "name"), "mobile", m,
                    "content", signOf(tpl) + fill(tpl.s("content"), o, m), "tzfs", tzfs, "mb_type", tpl.i("type"),
                    "serial_num", String.valueOf(recs.size() + 1), "is_new", known.add(m) ? 1 : 0, "qh_state", 0, "t", now());
            nums += evaluate(r, black);
            recs.add(r);
        }
        charge(owner, nums, "短信发送（批次" + pici + "）");
        add("batches", null, Row.of("pici", pici, "owner", owner.i("uid"), "op", op.i("uid"), "mb_name", tpl.s("name"),
                "mb_content", tpl.s("content"), "mb_type", tpl.i("type"), "mb_jf_nums", jf(signOf(tpl) + tpl.s("content")),
                "send_nums", recs.size(), "tzfs", tzfs, "t", now()));
        for (Row r : recs) {
            add("records", "record_id", r);
            if (r.i("state") == 2) {
                sms(r.s("mobile"), r.s("content"));
            }
        }
        return pici;
    }

    /** Takes the price of nums billable SMS from the main account's balance; refuses when the balance is short. */
    private void charge(Row owner, int nums, String remarks) {
        if (owner.d("money") + 1e-9 < nums * PRICE) {
            throw fail("余额不足，请先充值（需" + money(nums * PRICE) + "元）");
        }
        if (nums > 0) {
            owner.set("money", owner.d("money") - nums * PRICE);
            moneyLog(owner, nums * PRICE, 2, nums, remarks);
        }
    }

    private String newPici() {
        return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + String.format("%04d", seq.merge("pici", 1, Integer::sum) % 10000);
    }

    private String czr(int uid) {
        Row u = userById(uid);
        return u == null ? "" : u.s("mobile");
    }

    private Row recordItem(Row r) {
        Row o = r.pick("record_id", "serial_num", "tzfs", "mb_type", "content", "mobile", "pici", "qh_state", "state", "fail_reason");
        o.put("sms_state", r.i("state"));
        return o;
    }

    private List<Row> threadOf(int recordId) {
        return where("thread", x -> x.i("record_id") == recordId);
    }

    /** 1 when the latest incoming reply has been answered, 0 when not, -1 when there is no incoming reply. */
    private int replied(int recordId) {
        long lastIn = -1;
        long lastOut = -1;
        for (Row x : threadOf(recordId)) {
            if (x.i("to_us") == 1) {
                lastIn = Math.max(lastIn, x.l("t"));
            } else {
                lastOut = Math.max(lastOut, x.l("t"));
            }
        }
        return lastIn < 0 ? -1 : lastOut >= lastIn ? 1 : 0;
    }

    /** A template's fields from the request (add and edit). */
    private Row template(Ctx c) {
        int type = c.i("type", 0);
        if (type < 1 || type > 4) {
            throw fail("模板类型错误");
        }
        String name = c.req("name", "模板名称");
        String content = c.req("content", "模板内容");
        Row sign = c.s("sign_id") == null ? null : mineBy("signs", "sign_id", c, "签名");
        if (type == 3 && auth("grauth", own(c)).i("auth_state") != 2 && auth("qyauth", own(c)).i("auth_state") != 2) {
            throw fail("请先完成实名认证");
        }
        return Row.of("owner", own(c), "type", type, "name", name, "content", content, "sign_id", sign == null ? 0 : sign.i("sign_id"));
    }

    /** Stores a draft or a timed send from the request (add and edit). */
    private Row saveDraft(Row d, Ctx c) {
        Row tpl = mineBy("templates", "muban_id", c, "模板");
        JsonArray tz = c.arr("tz_object");
        if (tz.size() == 0) {
            throw fail("通知对象列表不能为空");
        }
        int saveType = c.i("save_type", 1);
        long at = 0;
        if (saveType == 2 || saveType == 3) {
            at = when(c.req("time", "定时发送时间"));
            if (at <= now()) {
                throw fail("定时时间必须晚于当前时间");
            }
        }
        return d.set("owner", own(c)).set("op", c.user.i("uid")).set("muban_id", tpl.i("muban_id")).set("tzfs", c.i("tzfs", 1))
                .set("save_type", saveType).set("ds_time", at > 0 ? fmt(at) : "").set("at", at).set("tz", tz.deepCopy())
                .set("other_params", c.s("other_params") == null ? "" : c.s("other_params")).set("t", now());
    }

    private Row expire(Row o) {
        if (o.i("state") == 0 && o.l("t") + ORDER_TTL < now()) {
            o.set("state", 2);
        }
        return o;
    }

    private List<Row> groupsOf(int owner) {
        return where("groups", g -> g.i("owner") == 0 || g.i("owner") == owner);
    }

    private Row groupOf(Ctx c, String key) {
        Row g = find("groups", "group_id", c.s(key) == null ? "1" : c.s(key));
        if (g == null || g.i("owner") != 0 && g.i("owner") != own(c)) {
            throw fail("分组不存在");
        }
        return g;
    }

    private void checkCustomer(int owner, int groupId, String mobile, int exceptId) {
        for (Row k : t("customers")) {
            if (k.i("owner") == owner && k.i("group_id") == groupId && k.s("mobile").equals(mobile) && k.i("id") != exceptId) {
                throw fail("该分组已有此手机号");
            }
        }
    }

    private List<Row> ids(Ctx c, String key, String table, String what) {
        List<Row> out = new ArrayList<>();
        for (String id : c.req(key, what).split(",")) {
            Row r = find(table, table.equals("records") ? "record_id" : "id", id.trim());
            if (r == null || r.i("owner") != own(c)) {
                throw fail(what + "不存在");
            }
            out.add(r);
        }
        return out;
    }

    private Row auth(String table, int uid) {
        Row a = find(table, "uid", String.valueOf(uid));
        return a != null ? a : Row.of("uid", uid, "auth_state", 0, "fail_reason", "");
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ endpoints

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void registerRoutes() {
        // ---- auth and common
        on("common/sendyzm", c -> {
            String m = mobile(c);
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            codes.put(m, new String[]{code, String.valueOf(now() + CODE_TTL)});
            issuedCodes.put(m, code);
            sms(m, "您的验证码是" + code + "，5分钟内有效，请勿泄露。");
            c.msg = "验证码已发送";
            return null;
        });
        on("auth/pwdlogin", c -> {
            Row u = userByMobile(mobile(c));
            String pwd = password(c, "password");
            if (u == null) {
                throw fail("该手机号未注册");
            }
            if (u.s("pwd").isEmpty() || !u.s("pwd").equals(pwd)) {
                throw fail(u.s("pwd").isEmpty() ? "尚未设置密码，请使用验证码登录" : "密码错误");
            }
            c.msg = "登录成功";
            return login(u);
        });
        on("auth/yzmlogin", c -> {
            String m = mobile(c);
            checkCode(m, c);
            Row u = userByMobile(m);
            c.msg = "登录成功";
            return login(u == null ? newUser(m) : u);
        });
        on("auth/wxapplogin", c -> {
            Row w = wxCodes.remove(c.req("code", "授权码"));
            if (w == null) {
                throw fail("微信授权失败，请重试");
            }
            Row b = find("oauth", "openid", w.s("openid"));
            if (b == null || userById(b.i("uid")) == null) {
                // A first WeChat login opens an account with no phone: its token's calls answer 401 until bindinfo.
                Row u = newUser("").set("nickname", w.s("nickname"));
                b = add("oauth", "oauth_id", Row.of("uid", u.i("uid"), "openid", w.s("openid"), "nickname", w.s("nickname"), "type", 1));
            }
            c.msg = "登录成功";
            return login(userById(b.i("uid")));
        });
        on("auth/bindinfo", c -> {
            String m = mobile(c);
            Row inviter = c.s("yqcode") == null ? null : find("users", "invite_code", c.s("yqcode").toUpperCase());
            if (c.s("yqcode") != null && inviter == null) {
                throw fail("邀请码不存在");
            }
            checkCode(m, c);
            Row u = userByMobile(m);
            // The caller's token names the WeChat account (no phone yet) that the phone is bound to.
            Row wx = c.user != null && c.user.s("mobile").isEmpty() ? c.user : null;
            if (u == null && wx != null) {
                u = wx.set("mobile", m);
            } else if (wx != null) {
                // The phone already has an account: the WeChat login and its tokens join it.
                int from = wx.i("uid");
                int to = u.i("uid");
                t("oauth").forEach(o -> {
                    if (o.i("uid") == from) {
                        o.set("uid", to);
                    }
                });
                tokens.replaceAll((k, v) -> v == from ? to : v);
                t("users").remove(wx);
            }
            if (u == null) {
                u = newUser(m);
            }
            if (inviter != null && u.i("inviter") == 0 && u.i("parent") == 0 && inviter != u) {
                u.set("inviter", inviter.i("uid"));
            }
            c.msg = "绑定成功";
            return login(u);
        });
        on("auth/forgetpwd", c -> {
            String m = mobile(c);
            String pwd = password(c, "newpwd");
            Row u = userByMobile(m);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            if (pwd.length() < 6) {
                throw fail("密码不能少于6位");
            }
            checkCode(m, c);
            u.set("pwd", pwd);
            c.msg = "密码重置成功";
            return null;
        });
        on("common/version", c -> {
            String have = c.s("version") == null ? "0" : c.s("version");
            Row latest = null;
            for (Row r : t("releases")) {
                if (latest == null || newer(r.s("version"), latest.s("version"))) {
                    latest = r;
                }
            }
            if (latest == null) {
                throw fail("当前已是最新版本");
            }
            c.msg = newer(latest.s("version"), have) ? "发现新版本" : "当前已是最新版本";
            return latest.pick("version_code", "version", "content", "downloadurl", "md5", "enforce");
        });
        on("common/syadv", c -> new Row(adverts));
        on("upload/image", c -> {
            if (c.file == null || c.file.length == 0) {
                throw fail("请选择要上传的图片");
            }
            String name = (seq.merge("uploads", 1, Integer::sum)) + ".jpg";
            files.put(name, c.file);
            t("uploads").add(Row.of("name", name, "uid", c.user == null ? 0 : c.user.i("uid"), "file", c.fileName, "size", c.file.length, "t", now()));
            c.okCode = 200;
            c.msg = "上传成功";
            return Row.of("img_url", rootUrl() + "uploads/" + name);
        });

        // ---- user
        on("user/info", c -> {
            Row u = c.user;
            Row inviter = userById(u.i("inviter"));
            return Row.of("nickname", u.s("nickname"), "mobile", u.s("mobile"), "avatar", u.s("avatar"), "invite_code", u.s("invite_code"),
                    "money", money(owner(u).d("money")), "balance", money(u.d("balance")), "team_nums", String.valueOf(team(u).size()),
                    "level", level(u), "sjyqm", inviter == null ? "" : inviter.s("invite_code"), "is_zhu", u.i("parent") == 0 ? "1" : "0");
        });
        on("user/editinfo", c -> {
            if (c.s("avatar") == null && c.s("nickname") == null) {
                throw fail("没有要修改的内容");
            }
            if (c.s("avatar") != null) {
                c.user.set("avatar", c.s("avatar"));
            }
            if (c.s("nickname") != null) {
                c.user.set("nickname", c.s("nickname"));
            }
            c.msg = "修改成功";
            return null;
        });
        on("user/editpwd", c -> {
            String pwd = password(c, "password");
            if (!pwd.equals(password(c, "confirmpwd"))) {
                throw fail("两次输入的密码不一致");
            }
            if (pwd.length() < 6) {
                throw fail("密码不能少于6位");
            }
            c.user.set("pwd", pwd);
            logout(c.user);
            c.msg = "密码修改成功，请重新登录";
            return null;
        });
        on("user/setup", c -> Arrays.asList(Row.of("set_type", 1, "set_name", "新老客户模式", "open_state", c.user.i("set1")),
                Row.of("set_type", 2, "set_name", "语音播报", "open_state", c.user.i("set2"))));
        on("user/set", c -> {
            int type = c.i("set_type", 0);
            if (type != 1 && type != 2) {
                throw fail("设置项不存在");
            }
            c.user.set("set" + type, c.i("open_state", 0) == 1 ? 1 : 0);
            c.msg = "设置成功";
            return null;
        });
        on("user/yjfk", c -> {
            add("feedback", "id", Row.of("uid", c.user.i("uid"), "content", c.req("content", "反馈内容"), "t", now()));
            c.msg = "感谢您的反馈";
            return null;
        });
        on("user/bindyqm", c -> {
            Row inviter = find("users", "invite_code", c.req("yq_code", "邀请码").toUpperCase());
            if (c.user.i("inviter") != 0) {
                throw fail("您已绑定过邀请码");
            }
            if (inviter == null) {
                throw fail("邀请码不存在");
            }
            for (Row x = inviter; x != null; x = userById(x.i("inviter"))) {
                if (x == c.user) {
                    throw fail(inviter == c.user ? "不能绑定自己的邀请码" : "不能绑定下级的邀请码");
                }
            }
            c.user.set("inviter", inviter.i("uid"));
            c.msg = "绑定成功";
            return null;
        });
        on("user/teamlists", c -> {
            List<Row> l = team(c.user).stream().map(x -> Row.of("nickname", x.s("nickname"), "level", Integer.parseInt(level(x)),
                    "mobile", x.s("mobile"))).collect(Collectors.toList());
            return page(l, c);
        });
        on("user/oauthlists", c -> where("oauth", x -> x.i("uid") == c.user.i("uid")).stream()
                .map(x -> Row.of("nickname", x.s("nickname"), "oauth_id", x.s("oauth_id"), "type", x.i("type"))).collect(Collectors.toList()));
        on("user/oauthunbind", c -> {
            Row b = find("oauth", "oauth_id", c.req("oauth_id", "绑定账号"));
            if (b == null || b.i("uid") != c.user.i("uid")) {
                throw fail("绑定账号不存在");
            }
            t("oauth").remove(b);
            c.msg = "解绑成功";
            return null;
        });
        on("user/uselists", c -> {
            int o = own(c);
            List<Row> l = where("moneylog", x -> x.i("uid") == o && between(day(x.l("t")), c.s("s_date"), c.s("e_date")));
            l.sort(Comparator.comparingLong((Row x) -> x.l("t")).thenComparingInt(x -> x.i("id")).reversed());
            return page(l.stream().map(x -> x.pick("change", "after", "remarks", "state", "nums").set("createtime", fmt(x.l("t"))))
                    .collect(Collectors.toList()), c);
        });

        // ---- messages
        on("msg/lists", c -> {
            int o = own(c);
            List<Row> l = new ArrayList<>();
            int unread = 0;
            for (int type = 1; type <= 3; type++) {
                final int ty = type;
                List<Row> ns = where("notices", n -> n.i("uid") == o && n.i("msg_type") == ty);
                Row last = ns.isEmpty() ? null : ns.get(ns.size() - 1);
                int u = (int) ns.stream().filter(n -> n.i("read") == 0).count();
                unread += u;
                l.add(Row.of("msg_type", type, "msg_name", CATEGORIES[type], "title", last == null ? "暂无消息" : last.s("content"),
                        "createtime", last == null ? "" : fmt(last.l("t")), "mb_type", last == null ? 0 : last.i("mb_type"),
                        "unread_nums", u, "cz_state", last == null ? 0 : last.i("cz_state")));
            }
            return Row.of("all_nums", unread, "lists", l);
        });
        on("msg/xqlists", c -> {
            int o = own(c);
            int type = c.i("msg_type", 1);
            List<Row> ns = where("notices", n -> n.i("uid") == o && n.i("msg_type") == type);
            List<Row> l = new ArrayList<>();
            for (int i = ns.size() - 1; i >= 0; i--) {
                l.add(ns.get(i).pick("id", "msg_type", "mb_type", "title", "content", "cz_state").set("createtime", fmt(ns.get(i).l("t"))));
                ns.get(i).set("read", 1);
            }
            return Row.of("lists", l);
        });
        on("msg/unreadnums", c -> Row.of("nums", where("notices", n -> n.i("uid") == own(c) && n.i("read") == 0).size()));

        // ---- certification
        on("userauth/getstate", c -> Row.of("gr_auth", auth("grauth", own(c)).i("auth_state"), "qy_auth", auth("qyauth", own(c)).i("auth_state")));
        on("userauth/grauthinfo", c -> auth("grauth", own(c)).pick("auth_state", "fail_reason", "name", "mobile", "zm_idcard", "fm_idcard", "sc_idcard"));
        on("userauth/qyauthinfo", c -> auth("qyauth", own(c)).pick("auth_state", "fail_reason", "fddbr_name", "company_tel", "company_name",
                "short_name", "tyshxydm", "company_address", "yyzz"));
        on("userauth/addgrauth", c -> {
            Row a = auth("grauth", own(c));
            if (a.i("auth_state") == 1 || a.i("auth_state") == 2) {
                throw fail(a.i("auth_state") == 1 ? "认证审核中，请耐心等待" : "您已完成个人认证");
            }
            if (c.s("zm_idcard") == null || c.s("fm_idcard") == null || c.s("sc_idcard") == null && (c.s("name") == null || c.s("mobile") == null)) {
                throw fail("请上传完整的认证资料");
            }
            for (String k : new String[]{"name", "mobile", "zm_idcard", "fm_idcard", "sc_idcard"}) {
                a.set(k, c.s(k) == null ? "" : c.s(k));
            }
            if (!t("grauth").contains(a)) {
                t("grauth").add(a);
            }
            a.set("auth_state", 1).set("fail_reason", "").set("t", now());
            c.msg = "提交成功，请等待审核";
            return null;
        });
        on("userauth/addqyauth", c -> {
            Row a = auth("qyauth", own(c));
            if (a.i("auth_state") == 1 || a.i("auth_state") == 2) {
                throw fail(a.i("auth_state") == 1 ? "认证审核中，请耐心等待" : "您已完成企业认证");
            }
            String[][] fields = {{"company_name", "企业名称"}, {"short_name", "企业简称"}, {"tyshxydm", "统一社会信用代码"},
                    {"fddbr_name", "法定代表人"}, {"company_tel", "联系电话"}, {"company_address", "企业地址"}, {"yyzz", "营业执照"}};
            for (String[] f : fields) {
                c.req(f[0], f[1]);
            }
            for (String[] f : fields) {
                a.set(f[0], c.s(f[0]));
            }
            if (!t("qyauth").contains(a)) {
                t("qyauth").add(a);
            }
            a.set("auth_state", 1).set("fail_reason", "").set("t", now());
            c.msg = "提交成功，请等待审核";
            return null;
        });

        // ---- sub-accounts
        on("user/allzh", c -> {
            Row o = owner(c.user);
            List<Row> l = new ArrayList<>();
            l.add(Row.of("uid", "", "name", "全部"));
            l.add(Row.of("uid", o.s("uid"), "name", o.s("mobile")));
            for (Row s : where("users", x -> x.i("parent") == o.i("uid"))) {
                l.add(Row.of("uid", s.s("uid"), "name", s.s("mobile")));
            }
            return l;
        });
        on("accounts/rulelists", c -> t("rules").stream().map(r -> r.pick("rule_id", "name", "remark")).collect(Collectors.toList()));
        on("accounts/lists", c -> where("users", x -> x.i("parent") == c.user.i("uid") && (c.s("mobile") == null || x.s("mobile").contains(c.s("mobile"))))
                .stream().map(x -> x.pick("mobile", "rules")).collect(Collectors.toList()));
        on("accounts/add", c -> {
            String m = mobile(c);
            if (userByMobile(m) != null) {
                throw fail("该手机号已注册");
            }
            String r = rules(c);
            checkCode(m, c);
            Row s = newUser(m);
            s.set("parent", c.user.i("uid")).set("rules", r);
            c.msg = "添加成功";
            return null;
        });
        on("accounts/edit", c -> {
            Row s = userByMobile(mobile(c));
            if (s == null || s.i("parent") != c.user.i("uid")) {
                throw fail("子账号不存在");
            }
            s.set("rules", rules(c));
            c.msg = "修改成功";
            return null;
        });
        on("accounts/del", c -> {
            Row s = userByMobile(mobile(c));
            if (s == null || s.i("parent") != c.user.i("uid")) {
                throw fail("子账号不存在");
            }
            logout(s);
            t("users").remove(s);
            c.msg = "删除成功";
            return null;
        });

        // ---- signatures and templates
        on("muban/signlists", c -> {
            if (c.s("from_msg") != null) {
                where("notices", n -> n.i("uid") == own(c) && n.i("msg_type") == 3).forEach(n -> n.set("read", 1));
            }
            List<Row> l = mine("signs", c);
            l.sort(Comparator.comparingInt((Row x) -> x.i("sign_id")).reversed());
            return l.stream().map(x -> x.pick("sign_id", "name", "state", "refuse_msg").set("sign_id", x.s("sign_id"))).collect(Collectors.toList());
        });
        on("muban/addsign", c -> {
            String name = c.req("name", "签名名称");
            if (mine("signs", c).stream().anyMatch(x -> x.s("name").equals(name))) {
                throw fail("签名已存在");
            }
            add("signs", "sign_id", Row.of("owner", own(c), "name", name, "state", 0, "refuse_msg", "", "t", now()));
            c.msg = "提交成功，请等待审核";
            return null;
        });
        on("muban/editsign", c -> {
            Row s = mineBy("signs", "sign_id", c, "签名");
            s.set("name", c.req("name", "签名名称")).set("state", 0).set("refuse_msg", "");
            c.msg = "修改成功，请等待重新审核";
            return null;
        });
        on("muban/delsign", c -> {
            Row s = mineBy("signs", "sign_id", c, "签名");
            t("signs").remove(s);
            c.msg = "删除成功";
            return null;
        });
        on("muban/lists", c -> {
            if (c.s("from_msg") != null) {
                where("notices", n -> n.i("uid") == own(c) && n.i("msg_type") == 2 && (c.s("type") == null || n.s("mb_type").equals(c.s("type"))))
                        .forEach(n -> n.set("read", 1));
            }
            List<Row> l = where("templates", x -> x.i("owner") == own(c) && (c.s("type") == null || x.s("type").equals(c.s("type")))
                    && (c.s("name") == null || x.s("name").contains(c.s("name"))));
            l.sort(Comparator.comparingInt((Row x) -> x.i("is_top")).thenComparingInt(x -> x.i("muban_id")).reversed());
            return page(l.stream().map(x -> {
                Row s = find("signs", "sign_id", x.s("sign_id"));
                String full = signOf(x) + x.s("content");
                return x.pick("muban_id", "name", "content", "is_top", "state", "sign_id", "refuse_msg", "type")
                        .set("sign_name", s == null ? "" : s.s("name")).set("jf_nums", jf(full)).set("zi_nums", full.codePointCount(0, full.length()));
            }).collect(Collectors.toList()), c);
        });
        on("muban/add", c -> {
            Row m = template(c);
            add("templates", "muban_id", m.set("is_top", 0).set("state", 0).set("refuse_msg", "").set("t", now()));
            c.msg = "提交成功，请等待审核";
            return null;
        });
        on("muban/edit", c -> {
            Row m = mineBy("templates", "muban_id", c, "模板");
            m.putAll(template(c));
            m.set("state", 0).set("refuse_msg", "").set("t", now());
            c.msg = "修改成功，请等待重新审核";
            return null;
        });
        on("muban/settop", c -> {
            Row m = mineBy("templates", "muban_id", c, "模板");
            m.set("is_top", c.i("is_top", 0) == 1 ? 1 : 0);
            c.msg = m.i("is_top") == 1 ? "置顶成功" : "已取消置顶";
            return null;
        });
        on("muban/del", c -> {
            t("templates").remove(mineBy("templates", "muban_id", c, "模板"));
            c.msg = "删除成功";
            return null;
        });

        // ---- customers
        on("kehu/groups", c -> groupsOf(own(c)).stream().map(g -> g.pick("group_id", "name", "is_sys")
                .set("count", listed(own(c), g.i("group_id")).size())).collect(Collectors.toList()));
        on("kehu/addgroup", c -> {
            String name = c.req("name", "分组名称");
            if (groupsOf(own(c)).stream().anyMatch(g -> g.s("name").equals(name))) {
                throw fail("分组已存在");
            }
            add("groups", "group_id", Row.of("owner", own(c), "name", name, "is_sys", 0));
            c.msg = "添加成功";
            return null;
        });
        on("kehu/delgroup", c -> {
            Row g = groupOf(c, "group_id");
            if (g.i("is_sys") == 1) {
                throw fail("系统分组不能删除");
            }
            t("groups").remove(g);
            t("customers").removeIf(k -> k.i("group_id") == g.i("group_id"));
            c.msg = "删除成功";
            return null;
        });
        on("kehu/lists", c -> {
            List<Row> l = where("customers", k -> k.i("owner") == own(c) && (c.s("group_id") == null || k.s("group_id").equals(c.s("group_id")))
                    && (c.s("keyword") == null || k.s("khname").contains(c.s("keyword")) || k.s("mobile").contains(c.s("keyword"))));
            l.sort(Comparator.comparingInt((Row k) -> k.i("id")).reversed());
            return page(l.stream().map(k -> k.pick("id", "group_id", "khname", "mobile", "beizhu")
                    .set("group_name", find("groups", "group_id", k.s("group_id")).s("name"))).collect(Collectors.toList()), c);
        });
        on("kehu/addkh", c -> {
            String name = c.req("name", "客户姓名");
            String m = mobile(c);
            Row g = groupOf(c, "group_id");
            checkCustomer(own(c), g.i("group_id"), m, 0);
            add("customers", "id", Row.of("owner", own(c), "group_id", g.i("group_id"), "khname", name, "mobile", m,
                    "beizhu", c.s("beizhu") == null ? "" : c.s("beizhu"), "t", now()));
            c.msg = "添加成功";
            return null;
        });
        on("kehu/editkh", c -> {
            Row k = mineBy("customers", "id", c, "客户");
            String name = c.req("name", "客户姓名");
            String m = mobile(c);
            Row g = groupOf(c, "group_id");
            checkCustomer(own(c), g.i("group_id"), m, k.i("id"));
            k.set("khname", name).set("mobile", m).set("group_id", g.i("group_id")).set("beizhu", c.s("beizhu") == null ? "" : c.s("beizhu"));
            c.msg = "修改成功";
            return null;
        });
        on("kehu/batchdel", c -> {
            List<Row> l = ids(c, "khids", "customers", "客户");
            t("customers").removeAll(l);
            c.msg = "已删除" + l.size() + "个客户";
            return null;
        });
        on("kehu/batcheditgroup", c -> {
            List<Row> l = ids(c, "khids", "customers", "客户");
            Row g = groupOf(c, "group_id");
            for (Row k : l) {
                if (k.i("group_id") != g.i("group_id") && listed(own(c), g.i("group_id")).contains(k.s("mobile"))) {
                    t("customers").remove(k);
                } else {
                    k.set("group_id", g.i("group_id"));
                }
            }
            c.msg = "已转移" + l.size() + "个客户";
            return null;
        });
        on("kehu/addbatch", c -> {
            Row g = groupOf(c, "groupid");
            int n = 0;
            for (JsonElement e : c.arr("param")) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String m = str(o, "phone").replaceAll("[\\s-]", "").replaceFirst("^\\+?86", "");
                if (MOBILE.matcher(m).matches() && !listed(own(c), g.i("group_id")).contains(m)) {
                    add("customers", "id", Row.of("owner", own(c), "group_id", g.i("group_id"), "khname", str(o, "name").isEmpty() ? m : str(o, "name"),
                            "mobile", m, "beizhu", "", "t", now()));
                    n++;
                }
            }
            c.msg = "成功导入" + n + "个联系人";
            return null;
        });
        on("kehu/kehu", c -> {
            List<Row> l = where("customers", k -> k.i("owner") == own(c) && (c.s("mobile") == null || k.s("mobile").contains(c.s("mobile"))
                    || k.s("khname").contains(c.s("mobile"))));
            return l.stream().map(k -> Row.of("id", k.s("id"), "name", k.s("khname"), "gname", find("groups", "group_id", k.s("group_id")).s("name"),
                    "mobile", k.s("mobile"), "beizhu", k.s("beizhu"))).collect(Collectors.toList());
        });
        on("kehu/khdetail", c -> groupsOf(own(c)).stream().map(g -> {
            List<Row> data = where("customers", k -> k.i("owner") == own(c) && k.i("group_id") == g.i("group_id")).stream()
                    .map(k -> Row.of("id", k.s("id"), "khname", k.s("khname"), "name", k.s("khname"), "mobile", k.s("mobile"), "beizhu", k.s("beizhu"),
                            "group_id", k.s("group_id"), "createtime", fmt(k.l("t")))).collect(Collectors.toList());
            return Row.of("id", g.s("group_id"), "name", g.s("name"), "count", data.size(), "data", data);
        }).collect(Collectors.toList()));
        on("kehu/blacklists", c -> new ArrayList<>(listed(own(c), 3)));
        on("kehu/sendlists", c -> mine("records", c).stream().map(r -> r.s("mobile")).distinct().collect(Collectors.toList()));

        // ---- sending, drafts and timed sends
        on("record/add", c -> {
            deliver(c.user, mineBy("templates", "muban_id", c, "模板"), c.arr("tz_object"), c.i("tzfs", 1), newPici());
            c.msg = "发送成功";
            return null;
        });
        on("caogao/add", c -> {
            Row d = saveDraft(Row.of("pici", newPici()), c);
            t("drafts").add(d);
            c.msg = d.i("save_type") == 2 ? "定时发送已设置" : "已保存到草稿箱";
            return null;
        });
        on("caogao/edit", c -> {
            Row d = mineBy("drafts", "pici", c, "草稿");
            saveDraft(d, c);
            c.msg = d.i("save_type") == 2 ? "定时发送已设置" : "草稿已保存";
            return null;
        });
        on("caogao/send", c -> {
            Row d = mineBy("drafts", "pici", c, "草稿");
            JsonArray tz = c.arr("tz_object").size() > 0 ? c.arr("tz_object") : (JsonArray) d.get("tz");
            Row tpl = c.s("muban_id") != null ? mineBy("templates", "muban_id", c, "模板") : find("templates", "muban_id", d.s("muban_id"));
            deliver(c.user, tpl, tz, c.i("tzfs", d.i("tzfs")), d.s("pici"));
            t("drafts").remove(d);
            c.msg = "发送成功";
            return null;
        });
        on("caogao/lists", c -> {
            boolean timed = c.i("view_type", 1) == 2;
            List<Row> l = where("drafts", d -> d.i("owner") == own(c) && (d.i("save_type") == 2) == timed
                    && (c.s("account") == null || d.s("op").equals(c.s("account"))));
            l.sort(Comparator.comparingLong((Row d) -> d.l("t")).reversed());
            List<Row> out = new ArrayList<>();
            for (Row d : l) {
                Row tpl = find("templates", "muban_id", d.s("muban_id"));
                JsonArray tz = (JsonArray) d.get("tz");
                String k = c.s("keyword");
                if (k != null && (tpl == null || !tpl.s("name").contains(k) && !tpl.s("content").contains(k)) && !tz.toString().contains(k)) {
                    continue;
                }
                out.add(Row.of("pici", d.s("pici"), "mb_name", tpl == null ? "" : tpl.s("name"), "mb_content", tpl == null ? "" : tpl.s("content"),
                        "mb_type", tpl == null ? "" : tpl.s("type"), "send_nums", tz.size(), "tzfs", d.i("tzfs"),
                        "updatetime", timed ? d.s("ds_time") : fmt(d.l("t")), "czr", czr(d.i("op"))));
            }
            return page(out, c);
        });
        on("caogao/detail", c -> {
            Row d = mineBy("drafts", "pici", c, "草稿");
            Row tpl = find("templates", "muban_id", d.s("muban_id"));
            Set<String> known = mine("records", c).stream().map(r -> r.s("mobile")).collect(Collectors.toSet());
            JsonArray tz = ((JsonArray) d.get("tz")).deepCopy();
            for (JsonElement e : tz) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.has("variable") || !o.get("variable").isJsonArray()) {
                        o.add("variable", new JsonArray());
                    }
                    // Slots the app leaves empty ({} for no waybill or courier) are no variables.
                    for (java.util.Iterator<JsonElement> v = o.get("variable").getAsJsonArray().iterator(); v.hasNext(); ) {
                        JsonElement x = v.next();
                        if (!x.isJsonObject() || str(x.getAsJsonObject(), "key").isEmpty()) {
                            v.remove();
                        }
                    }
                    o.addProperty("is_new", known.contains(str(o, "mobile")) ? 0 : 1);
                }
            }
            return Row.of("mb_id", d.i("muban_id"), "mb_name", tpl == null ? "" : tpl.s("name"), "mb_content", tpl == null ? "" : tpl.s("content"),
                    "mb_type", tpl == null ? 0 : tpl.i("type"), "tzfs", d.i("tzfs"), "pici", d.s("pici"), "other_params", d.s("other_params"),
                    "tz_object", tz, "type", d.i("save_type"), "send_nums", tz.size(), "ds_time", d.s("ds_time"));
        });
        on("caogao/del", c -> {
            t("drafts").remove(mineBy("drafts", "pici", c, "草稿"));
            c.msg = "删除成功";
            return null;
        });

        // ---- send records and replies
        on("record/lists", c -> {
            if (c.i("view_type", 1) == 2) {
                List<Row> bs = where("batches", b -> b.i("owner") == own(c) && inDates(b.l("t"), c) && (c.s("account") == null || b.s("op").equals(c.s("account"))));
                bs.sort(Comparator.comparingLong((Row b) -> b.l("t")).reversed());
                return page(bs.stream().map(b -> b.pick("pici", "mb_name", "mb_content", "send_nums", "mb_jf_nums").set("createtime", fmt(b.l("t"))))
                        .collect(Collectors.toList()), c);
            }
            List<Row> recs = where("records", r -> r.i("owner") == own(c) && inDates(r.l("t"), c) && keyword(r.s("mobile"), c)
                    && (c.s("send_type") == null || r.s("tzfs").equals(c.s("send_type"))) && (c.s("mb_type") == null || r.s("mb_type").equals(c.s("mb_type")))
                    && (c.s("account") == null || r.s("op").equals(c.s("account"))));
            int st = c.i("state_type", -1);
            Map<String, List<Row>> groups = new LinkedHashMap<>();
            recs.sort(Comparator.comparingInt((Row r) -> r.i("record_id")).reversed());
            for (Row r : recs) {
                int s = r.i("state");
                if (st == -1 || st == 1 && s != 3 || st == 2 && s == 2 || st == 3 && s == 3 || st == 4 && replied(r.i("record_id")) >= 0) {
                    groups.computeIfAbsent(r.s("pici"), k -> new ArrayList<>()).add(r);
                }
            }
            List<Row> l = new ArrayList<>();
            for (List<Row> g : groups.values()) {
                g.sort(Comparator.comparingInt(r -> r.i("record_id")));
                l.add(Row.of("pici", g.get(0).s("pici"), "czr", czr(g.get(0).i("op")), "createtime", fmt(g.get(0).l("t")),
                        "sub_lists", g.stream().map(this::recordItem).collect(Collectors.toList())));
            }
            Row out = page(l, c);
            out.set("all_nums", recs.size()).set("send_nums", recs.stream().filter(r -> r.i("state") != 3).count())
                    .set("receive_nums", recs.stream().filter(r -> r.i("state") == 2).count())
                    .set("fail_nums", recs.stream().filter(r -> r.i("state") == 3).count())
                    .set("reply_nums", recs.stream().filter(r -> replied(r.i("record_id")) >= 0).count());
            return out;
        });
        on("record/picilists", c -> {
            String pici = c.req("pici", "批次");
            List<Row> l = where("records", r -> r.i("owner") == own(c) && r.s("pici").equals(pici));
            return page(l.stream().map(r -> r.pick("record_id", "mobile", "state", "fail_reason", "is_new")).collect(Collectors.toList()), c);
        });
        on("record/resend", c -> {
            List<Row> l = ids(c, "record_ids", "records", "发送记录");
            Row owner = owner(c.user);
            Set<String> black = listed(owner.i("uid"), 3);
            int nums = 0;
            for (Row r : l) {
                nums += evaluate(new Row(r), black);
            }
            charge(owner, nums, "短信重发");
            for (Row r : l) {
                evaluate(r, black);
                r.set("t", now()).set("is_new", 0).set("op", c.user.i("uid"));
                if (r.i("state") == 2) {
                    sms(r.s("mobile"), r.s("content"));
                }
            }
            c.msg = "已重新发送" + l.size() + "条";
            return null;
        });
        on("record/replylists", c -> {
            List<Row> l = new ArrayList<>();
            for (Row r : mine("records", c)) {
                int state = replied(r.i("record_id"));
                if (state < 0) {
                    continue;
                }
                Row in = threadOf(r.i("record_id")).stream().filter(x -> x.i("to_us") == 1).max(Comparator.comparingLong(x -> x.l("t"))).get();
                int want = c.i("state", 0);
                if ((want == 1 && state != 1 || want == 2 && state != 0) || !keyword(r.s("mobile"), c) || !inDates(in.l("t"), c)
                        || c.s("mb_type") != null && !r.s("mb_type").equals(c.s("mb_type")) || c.s("account") != null && !r.s("op").equals(c.s("account"))
                        || c.s("send_type") != null && !r.s("tzfs").equals(c.s("send_type"))) {
                    continue;
                }
                l.add(Row.of("record_id", r.i("record_id"), "mobile", r.s("mobile"), "js_name", r.s("name"), "content", in.s("content"),
                        "replytime", fmt(in.l("t")), "t", in.l("t"), "state", state, "type", r.i("mb_type"), "czr", czr(r.i("op"))));
            }
            l.sort(Comparator.comparingLong((Row x) -> x.l("t")).reversed());
            l.forEach(x -> x.remove("t"));
            return page(l, c);
        });
        on("record/replydetail", c -> {
            Row r = mineBy("records", "record_id", c, "发送记录");
            List<Row> l = new ArrayList<>();
            l.add(Row.of("content", r.s("content"), "sendtime", fmt(r.l("t")), "to_us", 0, "state", r.i("state") == 3 ? 3 : 2));
            List<Row> th = threadOf(r.i("record_id"));
            th.sort(Comparator.comparingLong((Row x) -> x.l("t")).thenComparingInt(x -> x.i("id")));
            th.forEach(x -> l.add(Row.of("content", x.s("content"), "sendtime", fmt(x.l("t")), "to_us", x.i("to_us"), "state", x.i("state"))));
            return Row.of("record_id", r.i("record_id"), "mobile", r.s("mobile"), "type", r.i("mb_type"), "lists", l);
        });
        on("record/addreply", c -> {
            Row r = mineBy("records", "record_id", c, "发送记录");
            String content = c.req("content", "回复内容");
            Row owner = owner(c.user);
            charge(owner, jf(content), "回复短信");
            add("thread", "id", Row.of("record_id", r.i("record_id"), "owner", owner.i("uid"), "content", content, "t", now(), "to_us", 0, "state", 2));
            sms(r.s("mobile"), content);
            c.msg = "回复成功";
            return null;
        });
        on("record/sycount", c -> {
            List<Row> today = where("records", r -> r.i("owner") == own(c) && day(r.l("t")).equals(LocalDate.now()));
            boolean waiting = mine("records", c).stream().anyMatch(r -> replied(r.i("record_id")) == 0);
            return Row.of("all_nums", String.valueOf(today.size()), "success_nums", String.valueOf(today.stream().filter(r -> r.i("state") == 2).count()),
                    "fail_nums", String.valueOf(today.stream().filter(r -> r.i("state") == 3).count()),
                    "sending_nums", String.valueOf(today.stream().filter(r -> r.i("state") == 1).count()), "have_reply", waiting ? "1" : "0");
        });

        // ---- recharge
        on("chongzhi/mzlist", c -> t("packages").stream().map(p -> p.pick("id", "mz_money", "zs_money", "type").set("id", p.s("id")))
                .collect(Collectors.toList()));
        on("chongzhi/selfcz", c -> {
            Row p = find("packages", "id", c.req("cz_id", "充值金额"));
            if (p == null) {
                throw fail("充值套餐不存在");
            }
            int nums = c.i("nums", 1);
            if (nums < 1) {
                throw fail("至少购买一份");
            }
            Row o = add("orders", "order_id", Row.of("uid", c.user.i("uid"), "target", own(c), "cz_id", p.i("id"), "nums", nums,
                    "real_amount", p.d("mz_money") * nums, "credit", (p.d("mz_money") + p.d("zs_money")) * nums, "state", 0,
                    "explain", "账户充值" + p.s("mz_money") + "元×" + nums, "t", now()));
            c.msg = "下单成功";
            return Row.of("order_id", o.s("order_id"));
        });
        on("chongzhi/othercz", c -> {
            Row target = userByMobile(c.req("bcz_mobile", "充值手机号"));
            if (target == null) {
                throw fail("该手机号未注册");
            }
            String amount = c.req("cz_money", "充值金额");
            if (!amount.matches("\\d+") || Integer.parseInt(amount) <= 0) {
                throw fail("请输入正确的充值金额");
            }
            Row o = add("orders", "order_id", Row.of("uid", c.user.i("uid"), "target", owner(target).i("uid"), "cz_id", 0, "nums", 1,
                    "real_amount", Double.parseDouble(amount), "credit", Double.parseDouble(amount), "state", 0,
                    "explain", "为" + target.s("mobile") + "充值" + amount + "元", "t", now()));
            c.msg = "下单成功";
            return Row.of("order_id", o.s("order_id"));
        });
        on("chongzhi/pay", c -> {
            Row o = find("orders", "order_id", c.req("order_id", "订单号"));
            if (o == null || o.i("uid") != c.user.i("uid")) {
                throw fail("订单不存在");
            }
            if (!"1".equals(c.s("pay_type"))) {
                throw fail("暂不支持该支付方式");
            }
            if (expire(o).i("state") != 0) {
                throw fail(o.i("state") == 1 ? "订单已支付" : "订单已超时，请重新下单");
            }
            String biz = "{\"out_trade_no\":\"" + o.s("order_id") + "\",\"total_amount\":\"" + money(o.d("real_amount"))
                    + "\",\"subject\":\"短信充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            c.msg = "获取支付信息成功";
            return Row.of("order_id", o.s("order_id"), "pay_str", "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + URLEncoder.encode(fmt(now()), StandardCharsets.UTF_8) + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        });
        on("chongzhi/lists", c -> {
            LocalDate month = c.s("date") == null ? null : date(c.s("date"));
            List<Row> l = where("orders", o -> o.i("uid") == c.user.i("uid") && (month == null
                    || day(o.l("t")).getYear() == month.getYear() && day(o.l("t")).getMonth() == month.getMonth()));
            l.sort(Comparator.comparingInt((Row o) -> o.i("order_id")).reversed());
            Row out = page(l, c);
            Map<String, List<Row>> byDay = new LinkedHashMap<>();
            for (Object x : (List<?>) out.get("lists")) {
                Row o = expire((Row) x);
                String d = DAY.format(day(o.l("t")));
                byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(Row.of("order_id", o.i("order_id"), "real_amount", money(o.d("real_amount")),
                        "nums", o.i("nums"), "state", o.i("state"), "createtime", fmt(o.l("t")), "explain", o.s("explain"), "createdate", d));
            }
            List<Row> lists = new ArrayList<>();
            byDay.forEach((d, subs) -> lists.add(Row.of("createdate", d, "sub_lists", subs)));
            return out.set("lists", lists);
        });

        // ---- profit and withdrawal
        on("profit/myprofit", c -> {
            List<Row> w = where("withdrawals", x -> x.i("uid") == c.user.i("uid"));
            return Row.of("total_sy", money(totalGain(c.user)), "yitx", money(w.stream().filter(x -> x.i("state") == 1).mapToDouble(x -> x.d("money")).sum()),
                    "daijs", money(w.stream().filter(x -> x.i("state") == 0).mapToDouble(x -> x.d("money")).sum()), "balance", money(c.user.d("balance")));
        });
        on("profit/lists", c -> {
            // The profit screen's tabs: date_type 1 今日, 2 昨日, 3 本月, 4 上月; any other value lists all.
            LocalDate today = LocalDate.now();
            LocalDate[] from = {today, today.minusDays(1), today.withDayOfMonth(1), today.minusMonths(1).withDayOfMonth(1)};
            LocalDate[] to = {today, today.minusDays(1), today, today.withDayOfMonth(1).minusDays(1)};
            int k = c.i("date_type", 0) - 1;
            List<Row> l = where("profitlog", x -> x.i("uid") == c.user.i("uid")
                    && (k < 0 || k > 3 || !day(x.l("t")).isBefore(from[k]) && !day(x.l("t")).isAfter(to[k])));
            l.sort(Comparator.comparingInt((Row x) -> x.i("id")).reversed());
            return page(l.stream().map(x -> x.pick("explian", "money").set("createtime", fmt(x.l("t")))).collect(Collectors.toList()), c)
                    .set("total_sy", money(totalGain(c.user)));
        });
        on("profit/txinfo", c -> {
            Row a = find("txaccounts", "uid", c.user.s("uid"));
            return Row.of("balance", money(c.user.d("balance")), "tx_account", Row.of("accounts", a == null ? "" : a.s("accounts"),
                    "realname", a == null ? "" : a.s("realname")));
        });
        on("profit/savetxinfo", c -> {
            String realname = c.req("realname", "真实姓名");
            String accounts = c.req("accounts", "支付宝账号");
            String m = mobile(c);
            checkCode(m, c);
            Row a = find("txaccounts", "uid", c.user.s("uid"));
            if (a == null) {
                a = add("txaccounts", null, Row.of("uid", c.user.i("uid")));
            }
            a.set("realname", realname).set("accounts", accounts).set("mobile", m);
            c.msg = "绑定成功";
            return null;
        });
        on("profit/applytx", c -> {
            double m;
            try {
                m = Double.parseDouble(c.req("money", "提现金额"));
            } catch (NumberFormatException e) {
                m = -1;
            }
            if (m <= 0) {
                throw fail("请输入正确的提现金额");
            }
            if (find("txaccounts", "uid", c.user.s("uid")) == null) {
                throw fail("请先绑定提现账户");
            }
            if (m > c.user.d("balance") + 1e-9) {
                throw fail("可提现余额不足");
            }
            c.user.set("balance", c.user.d("balance") - m);
            add("withdrawals", "id", Row.of("uid", c.user.i("uid"), "money", m, "state", 0, "t", now()));
            add("profitlog", "id", Row.of("uid", c.user.i("uid"), "explian", "提现申请", "money", "-" + money(m), "gain", 0.0, "t", now()));
            c.msg = "提现申请已提交";
            return null;
        });
    }
}

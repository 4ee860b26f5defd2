/*
 * Stand-in for the app's backend server (the merchant API behind MyRestAdapter.HOST), which cannot be had.
 * Plain com.sun.net.httpserver + Gson, state in memory. Only the routes the app calls.
 * Every answer is HTTP 200 with {"code":…,"info":…,"data":…}; 2000 = success. Routes are accepted with and
 * without the /api prefix. Captchas are random and printed on System.out as "CAPTCHA <phone> <code>" (the SMS).
 * Tests start it in-process (StubServer.start(0)) and use the store methods below to play the people and
 * programs that are not here (the user reading the SMS, the driver app, the payment provider).
 * Run: mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {

    /** A business failure: answered as {"code":code,"info":info}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** A successful answer: code 2000, info, data. */
    static class Ok {
        final String info;
        final Object data;

        Ok(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    /** One parsed request: the parameters of every encoding in one map, plus uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String host;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            return toInt(p.get(k));
        }

        double d(String k) {
            return toDouble(p.get(k));
        }

        /** The host root, with trailing slash, as the client reached it. */
        String root() {
            return "http://" + host + "/";
        }
    }

    interface Route {
        Object handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();

    final Object lock = new Object();
    final Catalogue catalogue = new Catalogue();
    final Accounts accounts = new Accounts();
    final Marketing marketing = new Marketing(accounts);
    final Wallet wallet = new Wallet(accounts, marketing);
    final Orders orders = new Orders(accounts, wallet, marketing, catalogue);
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        accounts.routes(this);
        wallet.routes(this);
        marketing.routes(this);
        catalogue.routes(this);
        orders.routes(this);
        route("/common/upload", this::upload);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts a server on 127.0.0.1 at port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root the app should use, e.g. "http://127.0.0.1:8080/". */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("StubServer listening on " + s.root() + " (routes with and without /api)");
    }

    // ------------------------------------------------------------------ store access for tests

    public Accounts accounts() {
        return accounts;
    }

    public Wallet wallet() {
        return wallet;
    }

    public Orders orders() {
        return orders;
    }

    public Marketing marketing() {
        return marketing;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    /** The last captcha "sent by SMS" to phone, or null. */
    public String lastCaptcha(String phone) {
        synchronized (lock) {
            return accounts.lastCaptcha(phone);
        }
    }

    /** The driver app: driver empid accepts the order (1 → 2). Throws IllegalStateException when refused. */
    public void driverAccept(String orderid, int empid) {
        synchronized (lock) {
            unwrap(() -> orders.accept(orderid, empid));
        }
    }

    /** The driver app: the driver picks the goods up (2 → 3). */
    public void driverPickUp(String orderid) {
        synchronized (lock) {
            unwrap(() -> orders.pickUp(orderid));
        }
    }

    /** The driver app: the driver delivers (2|3 → 5). */
    public void driverDeliver(String orderid) {
        synchronized (lock) {
            unwrap(() -> orders.deliver(orderid));
        }
    }

    /** A paid recharge: credits the wallet of merid's group with yuan (bank money) and records the income. */
    public void creditWallet(int merid, double yuan) {
        synchronized (lock) {
            unwrap(() -> wallet.credit(merid, yuan, "ALI"));
        }
    }

    /**
     * The payment provider confirms bill billNo paid through channel (WX|ALI|UN): a pending recharge
     * (order_num of /money/pre_charge), a pending add-price sub-order (/order1/creatSubOrder) or an unpaid order id.
     */
    public void confirmBill(String billNo, String channel) {
        synchronized (lock) {
            unwrap(() -> {
                if (!wallet.confirmCharge(billNo, channel) && !orders.confirmThirdParty(billNo, channel)) {
                    throw new Fail(4040, "no pending bill " + billNo);
                }
            });
        }
    }

    /** Invite earnings of yuan for merid, as the platform credits them for an invitee's orders. */
    public void creditEarnings(int merid, double yuan) {
        synchronized (lock) {
            marketing.earn(merid, yuan, "邀请司机分成");
        }
    }

    /** The lock every route runs under; hold it when using the domain objects directly while the server runs. */
    public Object lock() {
        return lock;
    }

    private static void unwrap(Runnable r) {
        try {
            r.run();
        } catch (Fail f) {
            throw new IllegalStateException(f.code + " " + f.getMessage(), f);
        }
    }

    // ------------------------------------------------------------------ http

    static String normalise(String rawPath) {
        String path;
        try {
            path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            path = rawPath;
        }
        path = path.trim().replaceAll("/+", "/");
        while (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1).trim();
        }
        if (path.equals("/api")) {
            return "/";
        }
        if (path.startsWith("/api/")) {
            path = path.substring(4);
        }
        return path;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = normalise(ex.getRequestURI().getRawPath());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = parse(ex);
            Route route = routes.get(path);
            JsonObject env = new JsonObject();
            synchronized (lock) {
                try {
                    if (route == null) {
                        throw new Fail(4040, "no such route " + path);
                    }
                    Object o = route.handle(r);
                    Ok ok = o instanceof Ok ? (Ok) o : new Ok("操作成功", o);
                    env.addProperty("code", 2000);
                    env.addProperty("info", ok.info);
                    if (ok.data != null) {
                        env.add("data", GSON.toJsonTree(ok.data));
                    }
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("info", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.addProperty("code", 5000);
                    env.addProperty("info", "服务器错误: " + e);
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8",
                    ("{\"code\":4000,\"info\":\"bad request\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (lock) {
            b = uploads.get(name);
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            form(q, r.p);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return r;
        }
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") || (!type.contains("urlencoded") && body[0] == '{')) {
            json(new String(body, StandardCharsets.UTF_8), r.p);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static void json(String s, Map<String, String> p) {
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) {
            throw new Fail(4000, "JSON object expected");
        }
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    static void multipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new Fail(4000, "multipart without boundary");
        }
        // ISO-8859-1 maps bytes 1:1, so offsets in the string are offsets in the body
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            byte[] data = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerParam(head, "name");
            String file = headerParam(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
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

    // ------------------------------------------------------------------ uploads

    /** Stores the first uploaded file of r and returns its absolute URL. */
    String store(Req r) {
        if (r.files.isEmpty()) {
            throw new Fail(4000, "没有上传文件");
        }
        String part = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
        String fname = r.fileNames.get(part);
        String ext = fname != null && fname.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        uploads.put(name, r.files.get(part));
        return r.root() + "files/" + name;
    }

    private Object upload(Req r) {
        String url = store(r);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("domain", "");
        res.put("url", url);
        return new Ok("上传成功", res);
    }

    // ------------------------------------------------------------------ helpers shared by the domains

    static int toInt(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    static double toDouble(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String captcha() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The page [from, from+count) of list. */
    static <T> java.util.List<T> page(java.util.List<T> list, int from, int count) {
        if (count <= 0) {
            count = 20;
        }
        from = Math.max(0, from);
        if (from >= list.size()) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    static String fmt(String pattern, long ms) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(ms));
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    static int epochSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}

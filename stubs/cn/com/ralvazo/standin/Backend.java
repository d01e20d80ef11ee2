// Stand-in for the app's servers (EC3 "mi", JinYun, volunteer, user centre, reports and IPTV hosts), for local runs.
package cn.com.ralvazo.standin;

import static cn.com.ralvazo.standin.Volunteers.byField;
import static cn.com.ralvazo.standin.Volunteers.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * One local HTTP server that answers every host of the app (they all point at it through the system
 * property "easymake.host"). Each request path has a rule in routes.json of the data directory
 * (system property "standin.data", default "stubs/data"); a rule names an operation on a JSON data
 * set of that directory (the value, one item found by a parameter, a filtered page of a list, a
 * stored post ...) and the answer goes out in the envelope of its host. Posted items live in memory
 * until the server stops.
 */
public class Backend {

    /** Parameters every signed request carries; they are not stored with posted items. */
    private static final String[] COMMON_PARAMS = {"platform", "appId", "ecAppId", "timestamp", "nonce", "version",
            "api_token", "deviceId", "check_sum"};

    private final File dataDir;
    private final JsonObject routes;
    private final Map<String, JsonElement> dataSets = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    /** Upload credentials given out: access key id to its security token. */
    private final Map<String, String> ossTokens = new HashMap<>();
    /** Objects uploaded, by path (/bucket/key). */
    private final Map<String, byte[]> objects = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private long nextId = System.currentTimeMillis() / 1000;
    /** Data sets each user has his own copy of (follows, pins and the default cloud are his). */
    private static final Set<String> PER_USER = new HashSet<>(java.util.Arrays.asList("news.categories"));
    /** The userId of the request being answered ("" with no known api_token). */
    private String user = "";
    /** What the volunteer, Heping and live rules read from here: the data sets and uploaded files. */
    private final Volunteers.Store store = new Volunteers.Store() {
        @Override
        public JsonElement dataSet(String name) {
            return Backend.this.dataSet(name);
        }

        @Override
        public Map<String, byte[]> uploads() {
            return uploads;
        }
    };
    /** The volunteer server's rules (volunteer.json). */
    private final Volunteers volunteers = new Volunteers(store);

    /** The Heping volunteer server's rules (heping.json). */
    private final Heping heping = new Heping(store);

    /** The live rooms' rules (jy.json liveRooms) and their XMPP events. */
    private final Live live = new Live(store);

    public Backend(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.routes = read("routes").getAsJsonObject();
    }

    /** Runs the backend on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new Backend(new File(System.getProperty("standin.data", "stubs/data"))).start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        synchronized (this) {
            live.stop();
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The parameters of the last request to the path, as the server got them; null if none came. */
    public synchronized Map<String, String> lastRequest(String path) {
        return lastParams.get(path);
    }

    /** The code of the last image captcha sent, as the user reads it off the image; null if none. */
    public synchronized String lastCaptchaCode() {
        return lastCaptcha;
    }

    /** The last mail sent to the address, as its owner would read it; null if none. */
    public synchronized String lastMail(String address) {
        return mails.get(address);
    }

    /** The object uploaded under the key (its path without the bucket), or null. */
    public synchronized byte[] uploaded(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().endsWith("/" + key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * An OSS PutObject (path style, /bucket/key): signed with an access key this server gave out
     * and its security token, the object is kept; else 403.
     */
    private void putObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        String keyId = auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : null;
        synchronized (this) {
            if (keyId == null || token == null || !token.equals(ossTokens.get(keyId))) {
                send(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(path, body);
        }
        exchange.getResponseHeaders().add("ETag", "\"" + UUID.nameUUIDFromBytes(body).toString().replace("-", "").toUpperCase() + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /**
     * What the PC site does to log in by phone: opens a log-in and shows its QR code, whose
     * content this returns ("uc.qrlogin:" and the log-in's sign).
     */
    public synchronized String newPcLogin() {
        String sign = UUID.randomUUID().toString().replace("-", "");
        JsonObject login = new JsonObject();
        login.addProperty("businessSign", sign);
        login.addProperty("state", "waiting");
        dataSet("user.qrLogins").getAsJsonArray().add(login);
        JsonObject code = new JsonObject();
        code.addProperty("content", "uc.qrlogin:" + sign);
        code.addProperty("action", "uc.qrlogin");
        code.addProperty("data", sign);
        dataSet("news.qrcodes").getAsJsonArray().add(code);
        return "uc.qrlogin:" + sign;
    }

    /** What the app's publisher does on a release: checkVersion answers this version from now on. */
    public synchronized void releaseApp(String version, String description) {
        JsonObject app = dataSet("user.appVersion").getAsJsonObject();
        app.addProperty("appVersion", version);
        app.addProperty("updateDescription", description);
    }

    /** The state of the PC log-in (waiting, confirmed, cancelled) and the user id that confirmed it. */
    public synchronized String pcLoginState(String sign) {
        JsonObject login = findUser(dataSet("user.qrLogins").getAsJsonArray(), "businessSign", sign);
        return login == null ? null : str(login, "state") + (login.has("userId") ? ":" + str(login, "userId") : "");
    }

    /** The last SMS code sent to the phone, as the phone would read it; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        try {
            parseForm(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if ("PUT".equals(exchange.getRequestMethod())) {
                putObject(exchange, path, body);
                return;
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Charset charset = charsetOf(type);
                parseForm(new String(body, charset), charset, params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params);
            }
            JsonObject rule = route(path);
            if (rule == null) {
                send(exchange, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String op = str(rule, "op");
            if ("captcha".equals(op)) {
                // a fresh 4-digit code drawn; the form that checks it takes it once
                synchronized (this) {
                    lastCaptcha = String.format("%04d", random.nextInt(10000));
                    captchas.put(path, lastCaptcha);
                    send(exchange, 200, "image/png", captchaPng(lastCaptcha));
                }
                return;
            }
            if ("image".equals(op)) {
                // the file under the rule's directory named by the rest of the path
                File file = new File(new File(dataDir, str(rule, "dir")), new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", ("no image " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
            if ("article".equals(op)) {
                // the page of the stored item (or child item) whose id ends the path: its "title" field as
                // the heading, then those of its "fields" (content, reply ...) that it has
                StringBuilder page = new StringBuilder();
                synchronized (this) {
                    JsonObject item = byId(dataSet(str(rule, "data")).getAsJsonArray(), str(rule, "param"), new File(path).getName());
                    if (item != null) {
                        String title = str(item, str(rule, "title"));
                        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                                .append("</title></head><body><h1>").append(title).append("</h1>");
                        for (JsonElement field : rule.getAsJsonArray("fields")) {
                            page.append(item.has(field.getAsString()) ? str(item, field.getAsString()) : "");
                        }
                        page.append("</body></html>");
                    }
                }
                if (page.length() == 0) {
                    send(exchange, 404, "text/plain", ("no article " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "text/html;charset=utf-8", page.toString().replace("{host}", "http://" + exchange.getRequestHeaders().getFirst("Host"))
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("upload".equals(op)) {
                // a file posted earlier in a multipart form, by the name it was stored under
                byte[] file = uploads.get(new File(path).getName());
                send(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
                return;
            }
            JsonElement answer;
            synchronized (this) {
                lastParams.put(path, params);
                JsonObject known = findUser(dataSet("user.users").getAsJsonArray(), "apiToken", params.get("api_token"));
                user = known == null ? "" : str(known, "userId");
                answer = answer(rule, path, params);
            }
            // in stored data "{host}" (image addresses ...) stands for this server, "{today}" for today's date,
            // "{domain}" for this server by a host name (an upload endpoint, which OSS wants as a domain)
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            send(exchange, 200, "application/json;charset=utf-8",
                    answer.toString().replace("{host}", host).replace("{today}", today)
                            .replace("{domain}", "http://localhost:" + server.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rule of the path, or of the longest rule ending in "*" that the path starts with. */
    private JsonObject route(String path) {
        if (routes.has(path)) {
            return routes.getAsJsonObject(path);
        }
        JsonObject best = null;
        int bestLength = -1;
        for (Map.Entry<String, JsonElement> entry : routes.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1)) && key.length() > bestLength) {
                best = entry.getValue().getAsJsonObject();
                bestLength = key.length();
            }
        }
        return best;
    }

    private JsonElement answer(JsonObject rule, String path, Map<String, String> params) {
        String op = str(rule, "op");
        String envelope = rule.has("envelope") ? str(rule, "envelope")
                : path.startsWith("/api/") ? "jy" : path.startsWith("/v3/") ? "raw" : "ec3";
        JsonElement data;
        switch (op) {
            case "empty":
                data = JsonNull.INSTANCE;
                break;
            case "value":
                data = data(rule).deepCopy();
                break;
            case "pick":
                data = pick(rule, params);
                break;
            case "find":
                data = find(rule, params.get(str(rule, "param")));
                if (data == null) {
                    return error(envelope, 0, rule.has("notFound") ? str(rule, "notFound") : "not found");
                }
                break;
            case "list":
                data = list(rule, params);
                break;
            case "add":
                add(rule, params);
                data = JsonNull.INSTANCE;
                break;
            case "set":
                if (!set(rule, params)) {
                    return error(envelope, 0, "not found");
                }
                data = JsonNull.INSTANCE;
                break;
            case "follow":
                follow(rule, params);
                data = JsonNull.INSTANCE;
                break;
            case "mark":
                mark(rule, params);
                data = JsonNull.INSTANCE;
                break;
            case "first":
                data = JsonNull.INSTANCE;
                for (JsonElement item : data(rule).getAsJsonArray()) {
                    if (matches(item.getAsJsonObject(), rule, params)) {
                        data = item.deepCopy();
                        break;
                    }
                }
                break;
            case "near":
                data = near(rule, params);
                break;
            case "code":
                if (rule.has("check")) {
                    // the image code the form's captcha path last drew, used up by this try
                    String drawn = captchas.remove(str(rule, "captcha"));
                    if (drawn == null || !drawn.equals(params.get(str(rule, "check")))) {
                        JsonObject refused = new JsonObject();
                        refused.addProperty("error_num", "1");
                        refused.addProperty("error_msg", "验证码错误");
                        return refused;
                    }
                }
                data = new JsonObject();
                data.getAsJsonObject().addProperty(str(rule, "field"), str(rule, "prefix") + (nextId++));
                break;
            case "score":
                data = score(rule, params);
                if (data == null) {
                    return error(envelope, -2, "token unknown");
                }
                break;
            case "order":
                String refusal = order(rule, params);
                if (refusal != null) {
                    return error(envelope, 0, refusal);
                }
                data = JsonNull.INSTANCE;
                break;
            case "sign":
                data = sign(rule);
                if (data == null) {
                    return error(envelope, 2, "今天已经签到过了");
                }
                break;
            case "qrcode":
                data = find(rule, params.get("content"));
                if (data == null) {
                    // not one of the app's codes: the text comes back as it is, in place of a code's
                    // object (the app reads that as "not ours" and handles the raw text itself)
                    return ok(envelope, new JsonPrimitive(params.get("content") == null ? "" : params.get("content")));
                }
                break;
            case "ask":
                data = ask(rule, params);
                break;
            case "types":
                data = types(rule, params);
                break;
            case "hot":
                data = hot(rule);
                break;
            case "tags":
                tags(rule, params);
                data = JsonNull.INSTANCE;
                break;
            case "present":
                data = present(rule);
                break;
            case "ossAccess":
                // fresh credentials for an hour, which the upload must carry
                data = data(rule).deepCopy();
                String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                String token = UUID.randomUUID().toString();
                ossTokens.put(keyId, token);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                data.getAsJsonObject().addProperty("accessKeyId", keyId);
                data.getAsJsonObject().addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                data.getAsJsonObject().addProperty("securityToken", token);
                data.getAsJsonObject().addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600000)));
                break;
            case "user":
                return user(str(rule, "action"), params, envelope);
            case "iptvPrograms":
                return iptvPrograms(rule, path);
            case "iptvChannels":
                return iptvChannels(rule);
            case "question":
                data = question(rule, params);
                if (data == null) {
                    return error(envelope, 0, "请填写完整");
                }
                break;
            case "forgetCode":
                data = forgetCode(rule, params);
                if (data == null) {
                    return error(envelope, 0, "没有此邮箱的提问");
                }
                break;
            case "ranking":
                data = ranking(rule, params);
                break;
            case "iptvUrl":
                return iptvUrl(rule, params);
            case "volunteer":
                try {
                    data = volunteers.answer(str(rule, "action"), params, user);
                } catch (Volunteers.Refused e) {
                    return refused(envelope, e);
                }
                break;
            case "heping":
                try {
                    data = heping.answer(str(rule, "action"), params, user);
                } catch (Volunteers.Refused e) {
                    return refused(envelope, e);
                }
                break;
            case "live":
                try {
                    data = live.answer(str(rule, "action"), params, user);
                } catch (Volunteers.Refused e) {
                    return error(envelope, e.code, e.getMessage());
                }
                break;
            default:
                throw new IllegalStateException("unknown op " + op);
        }
        if ("report".equals(envelope)) {
            JsonObject reply = new JsonObject();
            reply.addProperty("error_num", "0");
            reply.addProperty("error_msg", "");
            JsonArray array = new JsonArray();
            array.add(data);
            reply.add("data", array);
            return reply;
        }
        return ok(envelope, data);
    }

    // ---- envelopes ----

    private static JsonElement ok(String envelope, JsonElement data) {
        if ("raw".equals(envelope)) {
            return data;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "");
        if ("jy".equals(envelope)) {
            reply.add("result", data);
        } else {
            JsonObject result = new JsonObject();
            result.addProperty("msg", "");
            result.addProperty("sysTime", String.valueOf(System.currentTimeMillis()));
            result.add("data", data);
            reply.add("result", result);
        }
        return reply;
    }

    /** A refusal of the volunteer servers: they send their result with it too (the app reads it before the code). */
    private static JsonElement refused(String envelope, Volunteers.Refused e) {
        JsonObject reply = ok(envelope, JsonNull.INSTANCE).getAsJsonObject();
        reply.addProperty("code", e.code);
        reply.addProperty("msg", e.getMessage());
        reply.getAsJsonObject("result").addProperty("msg", e.getMessage());
        return reply;
    }

    private static JsonElement error(String envelope, int code, String msg) {
        JsonObject reply = new JsonObject();
        if ("raw".equals(envelope)) {
            reply.addProperty("code", code);
            reply.addProperty("message", msg);
        } else {
            reply.addProperty("code", code);
            reply.addProperty("msg", msg);
        }
        return reply;
    }

    // ---- operations ----

    /** The entries of the data object named by the JSON array in the "keys" parameter. */
    private JsonElement pick(JsonObject rule, Map<String, String> params) {
        JsonObject all = data(rule).getAsJsonObject();
        JsonObject picked = new JsonObject();
        String keys = params.get(str(rule, "param"));
        if (keys != null) {
            for (JsonElement key : new JsonParser().parse(keys).getAsJsonArray()) {
                if (all.has(key.getAsString())) {
                    picked.add(key.getAsString(), all.get(key.getAsString()).deepCopy());
                }
            }
        }
        return picked;
    }

    /** The first item whose field named by the rule's "param" equals the value. */
    private JsonElement find(JsonObject rule, String value) {
        String field = str(rule, "param");
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (value != null && value.equals(str(item.getAsJsonObject(), field))) {
                return item.deepCopy();
            }
        }
        return null;
    }

    /**
     * The items that have the "where" values and match the "filter" parameters (equal field) and
     * "search" parameters (field contains the text) and "prefix" parameters (field starts with it),
     * paged by pageNo (from 1; the rule's "pageParam" names another) or by lastId, pageSize long; wrapped in an object under the rule's
     * "wrap" key (with "count") when it has one. The items whose "id" the user's own items ("userId") of the rule's "except" data
     * set name (those he marked not interested) are left out.
     */
    private JsonElement list(JsonObject rule, Map<String, String> params) {
        Set<String> except = new HashSet<>();
        for (JsonElement mark : rule.has("except") ? dataSet(str(rule, "except")).getAsJsonArray() : new JsonArray()) {
            if (user.equals(str(mark.getAsJsonObject(), "userId"))) {
                except.add(str(mark.getAsJsonObject(), str(rule, "id")));
            }
        }
        JsonArray matching = new JsonArray();
        // the last id that asks for items newer than the client's newest: the stored list has none
        boolean newer = rule.has("newer") && str(rule, "newer").equals(params.get(str(rule, "cursor")));
        for (JsonElement item : newer ? new JsonArray() : data(rule).getAsJsonArray()) {
            if (matches(item.getAsJsonObject(), rule, params) && !except.contains(str(item.getAsJsonObject(), str(rule, "id")))) {
                matching.add(item);
            }
        }
        // the items with "1" in the rule's "topFirst" field (pinned ones) come first
        if (rule.has("topFirst")) {
            JsonArray ordered = new JsonArray();
            for (JsonElement item : matching) {
                if ("1".equals(str(item.getAsJsonObject(), str(rule, "topFirst")))) {
                    ordered.add(item);
                }
            }
            for (JsonElement item : matching) {
                if (!ordered.contains(item)) {
                    ordered.add(item);
                }
            }
            matching = ordered;
        }
        // a rule may name the parameters that carry the page size and the last item's id
        String sizeParam = rule.has("sizeParam") ? str(rule, "sizeParam") : "pageSize";
        int size = number(params.get(sizeParam), rule.has("size") ? rule.get("size").getAsInt() : 10);
        int from = 0;
        String lastId = params.get(rule.has("cursor") ? str(rule, "cursor") : "lastId");
        if (lastId != null && !lastId.isEmpty() && rule.has("id")) {
            for (int i = 0; i < matching.size(); i++) {
                if (lastId.equals(str(matching.get(i).getAsJsonObject(), str(rule, "id")))) {
                    from = i + 1;
                }
            }
        } else if (!"pageNo".equals(sizeParam)) {
            String pageParam = rule.has("pageParam") ? str(rule, "pageParam") : "pageNo";
            from = (Math.max(1, number(params.get(pageParam), 1)) - 1) * size;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < matching.size() && i < from + size; i++) {
            page.add(matching.get(i).deepCopy());
        }
        if (!rule.has("wrap")) {
            return page;
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add(str(rule, "wrap"), page);
        wrapped.addProperty("count", matching.size());
        return wrapped;
    }

    private boolean matches(JsonObject item, JsonObject rule, Map<String, String> params) {
        if (rule.has("where")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("where").entrySet()) {
                if (!e.getValue().getAsString().equals(str(item, e.getKey()))) {
                    return false;
                }
            }
        }
        // a rule's "whereNo" values hold for the items of a request that names no such parameter (children of no parent)
        if (rule.has("whereNo")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("whereNo").entrySet()) {
                String asked = params.get(e.getKey());
                for (Map.Entry<String, JsonElement> w : e.getValue().getAsJsonObject().entrySet()) {
                    if ((asked == null || asked.isEmpty()) && !w.getValue().getAsString().equals(str(item, w.getKey()))) {
                        return false;
                    }
                }
            }
        }
        for (String kind : new String[]{"filter", "search", "prefix"}) {
            if (!rule.has(kind)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject(kind).entrySet()) {
                String wanted = params.get(e.getKey());
                // a rule's "anyValue" (such as "0" for all clouds) filters nothing, like no value
                if (wanted == null || wanted.isEmpty() || wanted.equals(str(rule, "anyValue"))) {
                    continue;
                }
                String value = str(item, e.getValue().getAsString());
                // a rule's "tree" names the data set ("list", nested by "children") of the items a filter names:
                // the items of their children match too (a section's list holds its child sections' questions)
                JsonObject node = "filter".equals(kind) && rule.has("tree") && rule.getAsJsonObject("tree").has(e.getKey())
                        ? byId(dataSet(str(rule.getAsJsonObject("tree"), e.getKey())).getAsJsonObject().getAsJsonArray("list"), e.getValue().getAsString(), wanted) : null;
                if (value == null || ("filter".equals(kind) ? !value.equals(wanted) && (node == null || byId(node.getAsJsonArray("children"), e.getValue().getAsString(), value) == null)
                        : "prefix".equals(kind) ? !value.startsWith(wanted) : !value.contains(wanted))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores the posted parameters (those named in "fields", or all but the common ones) as a new
     * item with a fresh id ("id") and the time ("date", as ms or in "dateFormat"), first in its list.
     */
    private void add(JsonObject rule, Map<String, String> params) {
        JsonObject item = new JsonObject();
        if (rule.has("fields")) {
            for (JsonElement field : rule.getAsJsonArray("fields")) {
                String value = params.get(field.getAsString());
                if (value != null) {
                    item.addProperty(field.getAsString(), value);
                }
            }
        } else {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!isCommon(e.getKey())) {
                    item.addProperty(e.getKey(), e.getValue());
                }
            }
        }
        if (rule.has("defaults")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("defaults").entrySet()) {
                if (!item.has(e.getKey())) {
                    item.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        if (rule.has("owner")) {
            // whose it is: the user of the request's api_token
            item.addProperty(str(rule, "owner"), user);
        }
        if (rule.has("id")) {
            item.addProperty(str(rule, "id"), String.valueOf(nextId++));
        }
        if (rule.has("date")) {
            String format = rule.has("dateFormat") ? str(rule, "dateFormat") : "ms";
            item.addProperty(str(rule, "date"), "ms".equals(format) ? String.valueOf(System.currentTimeMillis())
                    : new SimpleDateFormat(format).format(new Date()));
        }
        JsonArray list = data(rule).getAsJsonArray();
        JsonArray updated = new JsonArray();
        updated.add(item);
        updated.addAll(list);
        dataSets.put(key(str(rule, "data")), updated);
    }

    /**
     * Sets a field of the item found by the "param" parameter (in its field of that name): the
     * field "field", or the one that "fields" names for the value of the "by"
     * parameter; to the rule's "to", or to the value of the "value" parameter. False if no such item.
     */
    private boolean set(JsonObject rule, Map<String, String> params) {
        String idField = str(rule, "param");
        String id = params.get(idField);
        String field = rule.has("by") ? str(rule.getAsJsonObject("fields"), params.get(str(rule, "by")))
                : str(rule, "field");
        String value = rule.has("to") ? str(rule, "to") : params.get(str(rule, "value"));
        boolean found = false;
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (field != null && id != null && id.equals(str(item.getAsJsonObject(), idField))) {
                item.getAsJsonObject().addProperty(field, value);
                found = true;
            }
        }
        return found;
    }

    /**
     * Marks the items named by the JSON array of ids in the "param" parameter with "1" in the
     * field "field", in that order ahead of the rest; the other items that have the "where" values
     * get "0".
     */
    private void follow(JsonObject rule, Map<String, String> params) {
        JsonArray ids = new JsonParser().parse(params.get(str(rule, "param"))).getAsJsonArray();
        JsonArray all = data(rule).getAsJsonArray();
        JsonArray updated = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement item : all) {
                if (id.getAsString().equals(str(item.getAsJsonObject(), str(rule, "id")))) {
                    item.getAsJsonObject().addProperty(str(rule, "field"), "1");
                    updated.add(item);
                }
            }
        }
        for (JsonElement item : all) {
            if (!updated.contains(item)) {
                if (matches(item.getAsJsonObject(), rule, params)) {
                    item.getAsJsonObject().addProperty(str(rule, "field"), "0");
                }
                updated.add(item);
            }
        }
        dataSets.put(key(str(rule, "data")), updated);
    }

    /**
     * Sets the field that "fields" names for the "objType" parameter to "1" ("operType" 1) or "0"
     * on the items whose "id" is in the JSON array "param"; a field listed in "single" is "1" on
     * one item at most, and setting a field in "clears" to "0" sets the fields it lists to "0".
     */
    private void mark(JsonObject rule, Map<String, String> params) {
        String field = str(rule.getAsJsonObject("fields"), params.get("objType"));
        String value = "1".equals(params.get("operType")) ? "1" : "0";
        boolean single = rule.has("single") && rule.getAsJsonArray("single").contains(new JsonPrimitive(field));
        JsonArray ids = new JsonParser().parse(params.get(str(rule, "param"))).getAsJsonArray();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            JsonObject object = item.getAsJsonObject();
            if (ids.contains(new JsonPrimitive(str(object, str(rule, "id"))))) {
                object.addProperty(field, value);
                // fields that go with this one when it goes ("clears"), as pin and default go with a follow
                if ("0".equals(value) && rule.has("clears") && rule.getAsJsonObject("clears").has(field)) {
                    for (JsonElement cleared : rule.getAsJsonObject("clears").getAsJsonArray(field)) {
                        object.addProperty(cleared.getAsString(), "0");
                    }
                }
            } else if (single && "1".equals(value)) {
                object.addProperty(field, "0");
            }
        }
    }

    /**
     * The items of the data set whose "field" value some item of the "of" data set (having the
     * "where" values) holds in its "match" field, e.g. the types that have favourites.
     */
    private JsonElement present(JsonObject rule) {
        JsonArray present = new JsonArray();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            String value = str(item.getAsJsonObject(), str(rule, "field"));
            for (JsonElement other : dataSet(str(rule, "of")).getAsJsonArray()) {
                if (value != null && value.equals(str(other.getAsJsonObject(), str(rule, "match")))
                        && matches(other.getAsJsonObject(), rule, new HashMap<String, String>())) {
                    present.add(item.deepCopy());
                    break;
                }
            }
        }
        return present;
    }

    /** The items whose "longitude"/"latitude" lie within "distance" metres of the given point. */
    private JsonElement near(JsonObject rule, Map<String, String> params) {
        double lng = Double.parseDouble(params.get("longitude"));
        double lat = Double.parseDouble(params.get("latitude"));
        double distance = Double.parseDouble(params.get("distance"));
        JsonArray near = new JsonArray();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            JsonObject o = item.getAsJsonObject();
            double dLat = Math.toRadians(Double.parseDouble(str(o, "latitude")) - lat);
            double dLng = Math.toRadians(Double.parseDouble(str(o, "longitude")) - lng);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(str(o, "latitude")))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            if (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) <= distance) {
                near.add(o.deepCopy());
            }
        }
        return near;
    }

    /** The search types of the data set whose own "route" lists something for the request's parameters. */
    private JsonElement types(JsonObject rule, Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement type : data(rule).getAsJsonArray()) {
            Map<String, String> asked = new HashMap<>(params);
            asked.put("type", str(type.getAsJsonObject(), "type"));
            if (list(route(str(type.getAsJsonObject(), "route")), asked).getAsJsonArray().size() > 0) {
                found.add(type.deepCopy());
            }
        }
        return found;
    }

    /** The "word" of each item of the data set, the highest "count" first. */
    private JsonElement hot(JsonObject rule) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        items.sort((a, b) -> Integer.compare(number(str(b, "count"), 0), number(str(a, "count"), 0)));
        JsonArray words = new JsonArray();
        for (JsonObject item : items) {
            words.add(str(item, "word"));
        }
        return words;
    }

    /**
     * Sets the "state" of the items of the data set named in the "tagIds" parameter (a JSON array of
     * {tagId}): interest added 1, interest removed 2, uninterest added 0, uninterest removed 2.
     */
    private void tags(JsonObject rule, Map<String, String> params) {
        boolean add = "1".equals(params.get("operType"));
        String state = "interest".equals(params.get("objType")) ? (add ? "1" : "2") : (add ? "0" : "2");
        for (JsonElement tag : new JsonParser().parse(params.get("tagIds")).getAsJsonArray()) {
            for (JsonElement item : data(rule).getAsJsonArray()) {
                if (str(tag.getAsJsonObject(), "tagId").equals(str(item.getAsJsonObject(), str(rule, "id")))) {
                    item.getAsJsonObject().addProperty("state", state);
                }
            }
        }
    }

    /**
     * The user's sign-in of today, which adds the rule's "points" to his, null when he has signed in today
     * already; the day count runs on while the days follow each other, else starts again at 1.
     */
    private JsonElement sign(JsonObject rule) {
        JsonObject mine = null;
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (user.equals(str(item.getAsJsonObject(), "userId"))) {
                mine = item.getAsJsonObject();
            }
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("userId", user);
            data(rule).getAsJsonArray().add(mine);
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        if (today.toString().equals(str(mine, "date"))) {
            return null;
        }
        int day = today.minusDays(1).toString().equals(str(mine, "date")) ? Integer.parseInt(str(mine, "day")) + 1 : 1;
        mine.addProperty("date", today.toString());
        mine.addProperty("day", String.valueOf(day));
        addPoints(rule.get("points").getAsInt());
        JsonObject result = new JsonObject();
        result.addProperty("day", String.valueOf(day));
        result.addProperty("tip", str(rule, "tip"));
        return result;
    }

    /**
     * An order of the points mall: the "points" price of the commodity (of the rule's "commodities") times
     * "commodityNum" comes off the user's points and the order is stored as "add" stores it; null then, else why it is refused.
     */
    private String order(JsonObject rule, Map<String, String> params) {
        JsonObject commodity = byField(dataSet(str(rule, "commodities")).getAsJsonArray(), "commodityId", params.get("commodityId"));
        Integer points = addPoints(0);
        if (commodity == null) {
            return "商品不存在";
        }
        if (points == null) {
            return "token unknown";
        }
        int cost = commodity.get("points").getAsInt() * number(params.get("commodityNum"), 1);
        if (points < cost) {
            return "你的积分不够";
        }
        addPoints(-cost);
        add(rule, params);
        return null;
    }

    /**
     * Points for reading a news item or for sharing one (the "param" parameter's value if "points" names it,
     * as "shared", else "read"): added to the user's, and kept as a record whose page (the rule's "page" and
     * its id) tells them, the "titles" of the kind and the "tip" with the points and his new total; answers
     * that address, or null with no known user.
     */
    private JsonElement score(JsonObject rule, Map<String, String> params) {
        String kind = rule.getAsJsonObject("points").has(params.get(str(rule, "param"))) ? params.get(str(rule, "param")) : "read";
        int points = rule.getAsJsonObject("points").get(kind).getAsInt();
        Integer total = addPoints(points);
        if (total == null) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("scoreId", String.valueOf(nextId++));
        record.addProperty("userId", user);
        record.addProperty(str(rule, "param"), params.get(str(rule, "param")));
        record.addProperty("title", str(rule.getAsJsonObject("titles"), kind));
        record.addProperty("content", "<p>" + String.format(str(rule, "tip"), points, total) + "</p>");
        data(rule).getAsJsonArray().add(record);
        return new JsonPrimitive(str(rule, "page") + str(record, "scoreId"));
    }

    /**
     * Adds the points to the user's (his record's "points", jy.json startPoints at first, which live gifts
     * spend); his new total, null with no known user.
     */
    private Integer addPoints(int points) {
        JsonObject me = findUser(dataSet("user.users").getAsJsonArray(), "userId", user);
        if (me == null) {
            return null;
        }
        int total = (me.has("points") ? me.get("points").getAsInt() : dataSet("jy.startPoints").getAsInt()) + points;
        me.addProperty("points", total);
        return total;
    }

    /**
     * The AI answer for the question, in the asked session: the stored news whose title or content
     * holds a word of the question (each two characters of it in a row, as Chinese has no spaces),
     * with those words, their titles read aloud; no answer when no news holds one.
     */
    private JsonElement ask(JsonObject rule, Map<String, String> params) {
        String question = params.get("question") == null ? "" : params.get("question");
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionId", params.get("sessionId"));
        JsonArray words = new JsonArray();
        JsonArray news = new JsonArray();
        StringBuilder speech = new StringBuilder();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            String title = str(item.getAsJsonObject(), "title");
            boolean holds = false;
            for (int i = 0; i + 2 <= question.length(); i++) {
                JsonPrimitive word = new JsonPrimitive(question.substring(i, i + 2));
                if ((title + str(item.getAsJsonObject(), "content")).contains(word.getAsString())) {
                    holds = true;
                    if (!words.contains(word)) {
                        words.add(word);
                    }
                }
            }
            if (holds) {
                news.add(item.deepCopy());
                speech.append(speech.length() == 0 ? "" : "，").append(title);
            }
        }
        if (news.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "news");
            answer.addProperty("speech", speech.toString());
            answer.add("words", words);
            answer.add("newsList", news);
            reply.add("answer", answer);
        }
        return reply;
    }

    // ---- users ----

    /**
     * The user calls: autoRegister makes an anonymous user, refreshToken finds the user of a token
     * (code -2 when unknown), sendSmsCode sends a code to a phone, checkSmsCode logs that phone in,
     * editUserInfo and bindThirdPlatform change the user of api_token.
     */
    private JsonElement user(String action, Map<String, String> params, String envelope) {
        JsonArray users = dataSet("user.users").getAsJsonArray();
        JsonObject user = findUser(users, "apiToken", params.get("api_token"));
        switch (action) {
            case "autoRegister":
                user = newUser(users);
                break;
            case "refreshToken":
                user = findUser(users, "apiToken", params.get("token"));
                if (user == null) {
                    return error(envelope, -2, "token unknown");
                }
                break;
            case "captcha":
                // a PNG of a fresh 4-digit code, kept for the request id ("model") the app sent
                lastCaptcha = String.format("%04d", random.nextInt(10000));
                captchas.put(params.get("model"), lastCaptcha);
                return ok(envelope, new JsonPrimitive(Base64.getEncoder().encodeToString(captchaPng(lastCaptcha))));
            case "checkImgSendSmsCode":
                String picCode = captchas.remove(params.get("picCodeId"));
                if (picCode == null || !picCode.equals(params.get("picCode"))) {
                    return error(envelope, 0, "图形验证码错误");
                }
                // fall through: the captcha passed, the SMS code goes out
            case "sendSmsCode":
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(params.get("phone"), code);
                System.out.println("stand-in SMS to " + params.get("phone") + ": " + code);
                return ok(envelope, JsonNull.INSTANCE);
            case "checkSmsCode":
                String phone = params.get("phone");
                if (phone == null || smsCodes.get(phone) == null || !smsCodes.get(phone).equals(params.get("msgCode"))) {
                    return error(envelope, 0, "验证码错误");
                }
                smsCodes.remove(phone);
                JsonObject known = findUser(users, "phone", phone);
                if (known != null) {
                    user = known;
                } else {
                    if (user == null) {
                        user = newUser(users);
                    }
                    user.addProperty("phone", phone);
                    user.addProperty("name", phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone);
                }
                break;
            case "editUserInfo":
                if (user == null) {
                    return error(envelope, -2, "token unknown");
                }
                if (params.containsKey("nickname")) {
                    user.addProperty("name", params.get("nickname"));
                }
                if (params.containsKey("icon")) {
                    // the picture is kept as uploads are, and its address is the user's icon
                    String name = UUID.randomUUID().toString().substring(0, 8) + "_icon." + params.get("imgType");
                    uploads.put(name, Base64.getMimeDecoder().decode(params.get("icon")));
                    user.addProperty("icon", "{host}/upload/" + name);
                }
                return ok(envelope, JsonNull.INSTANCE);
            case "myInvicode":
                if (user == null) {
                    return error(envelope, -2, "token unknown");
                }
                if (!user.has("invitationCode")) {
                    user.addProperty("invitationCode", Long.toString(Long.parseLong(str(user, "userId")) * 7 + 100000, 36).toUpperCase());
                }
                JsonObject invicode = dataSet("user.invicode").deepCopy().getAsJsonObject();
                invicode.addProperty("allowInvitation", user.has("invitedBy") ? "0" : "1");
                for (String field : new String[]{"invitationCode", "invitationNumber", "invitationIntegral"}) {
                    if (user.has(field)) {
                        invicode.addProperty(field, str(user, field));
                    }
                }
                return ok(envelope, invicode);
            case "bindInvitationCode":
                // another user's code, once per user: the inviter counts one more and gets the points
                JsonObject inviter = findUser(users, "invitationCode", params.get("pinvitationCode"));
                if (user == null || inviter == null || inviter == user || user.has("invitedBy")) {
                    return error(envelope, 0, "邀请码不正确");
                }
                user.addProperty("invitedBy", str(inviter, "userId"));
                inviter.addProperty("invitationNumber", String.valueOf(number(str(inviter, "invitationNumber"), 0) + 1));
                inviter.addProperty("invitationIntegral", String.valueOf(number(str(inviter, "invitationIntegral"), 0) + 200));
                return ok(envelope, JsonNull.INSTANCE);
            case "qrLoginInfo":
            case "qrLoginConfirm":
            case "qrLoginCancel":
                // a PC log-in still waiting for the phone: shown, confirmed by a logged-in user, or cancelled
                JsonObject login = findUser(dataSet("user.qrLogins").getAsJsonArray(), "businessSign", params.get("businessSign"));
                if (login == null || !"waiting".equals(str(login, "state"))) {
                    return error(envelope, -202, "二维码已失效");
                }
                if ("qrLoginConfirm".equals(action)) {
                    if (user == null || !user.has("phone")) {
                        return error(envelope, -2, "请先登录");
                    }
                    login.addProperty("state", "confirmed");
                    login.addProperty("userId", str(user, "userId"));
                } else if ("qrLoginCancel".equals(action)) {
                    login.addProperty("state", "cancelled");
                }
                return ok(envelope, "qrLoginInfo".equals(action) ? login.deepCopy() : JsonNull.INSTANCE);
            case "bindThirdPlatform":
                if (user == null) {
                    return error(envelope, -2, "token unknown");
                }
                String[] fields = {"email", "wechat", "sinaWb", "qq"};
                user.addProperty(fields[number(params.get("type"), 0) % fields.length], params.get("openId"));
                return ok(envelope, JsonNull.INSTANCE);
            default:
                throw new IllegalStateException("unknown user action " + action);
        }
        return ok(envelope, user.deepCopy());
    }

    /** The digits drawn in seven segments, black on white. */
    private static byte[] captchaPng(String digits) {
        // segments a-g of 0-9 as bits: a top, b top right, c bottom right, d bottom, e bottom left, f top left, g middle
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rects = {{2, 0, 12, 3}, {13, 2, 3, 12}, {13, 16, 3, 12}, {2, 27, 12, 3}, {0, 16, 3, 12}, {0, 2, 3, 12}, {2, 14, 12, 3}};
        BufferedImage image = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 40);
        g.setColor(Color.BLACK);
        for (int i = 0; i < digits.length(); i++) {
            int bits = segments[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(8 + i * 22 + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private JsonObject newUser(JsonArray users) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(nextId++));
        user.addProperty("name", "游客" + (nextId % 10000));
        user.addProperty("apiToken", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("loginSeed", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        users.add(user);
        return user;
    }

    private static JsonObject findUser(JsonArray users, String field, String value) {
        for (JsonElement user : users) {
            if (value != null && value.equals(str(user.getAsJsonObject(), field))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- politics ----

    /**
     * Stores an asked question (its form, the section's name, the photos posted as file1..n) first
     * in the list, with a fresh id, a reply deadline 15 days on and a query code; answers {code}, or
     * null when a "required" field is blank.
     */
    private JsonElement question(JsonObject rule, Map<String, String> params) {
        for (JsonElement field : rule.getAsJsonArray("required")) {
            String value = params.get(field.getAsString());
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
        }
        String id = String.valueOf(nextId++);
        JsonObject question = new JsonObject();
        question.addProperty("questionId", id);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!isCommon(e.getKey()) && !e.getKey().startsWith("file")) {
                question.addProperty(e.getKey(), e.getValue());
            }
        }
        question.addProperty("name", params.get("questionerName"));
        JsonObject section = byId(dataSet(str(rule, "sections")).getAsJsonObject().getAsJsonArray("list"), "sectionId", params.get("sectionId"));
        question.addProperty("sectionName", section == null ? "" : str(section, "sectionName"));
        question.addProperty("deadLine", System.currentTimeMillis() + 15 * 86400000L);
        question.addProperty("ifReply", 0);
        question.addProperty("satisfied", 0);
        question.addProperty("timeout", 0);
        JsonArray images = new JsonArray();
        for (int i = 1; params.containsKey("file" + i); i++) {
            images.add(params.get("file" + i));
        }
        question.add("images", images);
        question.addProperty("external", "{host}/question/" + id);
        question.addProperty("code", "Q" + id);
        JsonArray updated = new JsonArray();
        updated.add(question);
        updated.addAll(data(rule).getAsJsonArray());
        dataSets.put(str(rule, "data"), updated);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "Q" + id);
        return answer;
    }

    /** The item whose field holds the id among the items and their children (sections, categories); null if none. */
    private static JsonObject byId(JsonArray items, String field, String id) {
        for (JsonElement item : items) {
            JsonObject one = item.getAsJsonObject();
            if (id.equals(str(one, field))) {
                return one;
            }
            JsonObject child = one.has("children") ? byId(one.getAsJsonArray("children"), field, id) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Mails the query codes of the questions asked with the address (the "param" parameter); null if none. */
    private JsonElement forgetCode(JsonObject rule, Map<String, String> params) {
        String address = params.get(str(rule, "param"));
        StringBuilder codes = new StringBuilder();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            JsonObject question = item.getAsJsonObject();
            if (address != null && address.equals(str(question, "email"))) {
                codes.append(str(question, "title")).append(": ").append(str(question, "code")).append('\n');
            }
        }
        if (codes.length() == 0) {
            return null;
        }
        mails.put(address, codes.toString());
        System.out.println("stand-in mail to " + address + ":\n" + codes);
        return new JsonPrimitive("查询码已发送到 " + address);
    }

    /**
     * This month's ranking of the sections of the asked kind ("section" parameter, the rule's
     * "types" of section): each one's question count and, by "influence", its satisfaction ("0":
     * satisfied of replied) or its response rate ("1": replied of asked) in percent, highest first.
     */
    private JsonElement ranking(JsonObject rule, Map<String, String> params) {
        JsonArray types = rule.getAsJsonObject("types").getAsJsonArray(params.get("section"));
        JsonArray sections = dataSet(str(rule, "sections")).getAsJsonObject().getAsJsonArray("list");
        boolean response = "1".equals(params.get("influence"));
        List<JsonObject> rows = new ArrayList<>();
        Map<String, int[]> counts = new HashMap<>();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            JsonObject question = item.getAsJsonObject();
            JsonObject section = byId(sections, "sectionId", str(question, "sectionId"));
            if (section == null || types == null || !types.contains(section.get("type"))) {
                continue;
            }
            int[] count = counts.get(str(section, "sectionName"));
            if (count == null) {
                count = new int[3];
                counts.put(str(section, "sectionName"), count);
            }
            count[0]++;
            count[1] += number(str(question, "ifReply"), 0);
            count[2] += number(str(question, "satisfied"), 0);
        }
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int[] count = e.getValue();
            double rate = response ? 100.0 * count[1] / count[0] : count[1] == 0 ? 0 : 100.0 * count[2] / count[1];
            JsonObject row = new JsonObject();
            row.addProperty("sectionName", e.getKey());
            row.addProperty("count", count[0]);
            row.addProperty("number", String.format(java.util.Locale.ROOT, "%.1f", rate));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "number")), Double.parseDouble(str(a, "number"))));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject ranking = new JsonObject();
        ranking.addProperty("beginDate", new SimpleDateFormat("yyyy-MM-01").format(new Date()));
        ranking.addProperty("endDate", "{today}");
        ranking.add("list", list);
        return ranking;
    }

    // ---- IPTV ----

    /**
     * The programmes of the channel whose id ends the path for the last 7 days up to today, as the
     * IPTV server sends them; the channel's daily schedule gives each day's programmes.
     */
    private JsonElement iptvPrograms(JsonObject rule, String path) {
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonElement schedule = data(rule).getAsJsonObject().get(id);
        JsonArray days = new JsonArray();
        for (int back = 6; back >= 0 && schedule != null; back--) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - back * 86400000L));
            JsonArray programs = new JsonArray();
            for (JsonElement item : schedule.getAsJsonArray()) {
                programs.add(program(date, item.getAsJsonObject()));
            }
            JsonObject day = new JsonObject();
            day.addProperty("systemDate", date);
            day.add("programs", programs);
            days.add(day);
        }
        JsonObject list = new JsonObject();
        list.add("data", days);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "");
        reply.add("programslist", list);
        return reply;
    }

    /** The programme of the schedule's item on that date, as the IPTV server sends it. */
    private static JsonObject program(String date, JsonObject item) {
        JsonObject program = new JsonObject();
        program.addProperty("id", date + "-" + str(item, "id"));
        program.addProperty("text", str(item, "text"));
        program.addProperty("startTime", date + " " + str(item, "start"));
        program.addProperty("endTime", date + " " + str(item, "end"));
        return program;
    }

    /**
     * The channel list, each channel with the programme on air at the request's time (from its daily
     * schedule in the rule's "programs") as its programslist.
     */
    private JsonElement iptvChannels(JsonObject rule) {
        JsonObject reply = data(rule).deepCopy().getAsJsonObject();
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
        String time = new SimpleDateFormat("HH:mm:ss").format(now);
        for (JsonElement channel : reply.getAsJsonArray("data")) {
            JsonElement schedule = dataSet(str(rule, "programs")).getAsJsonObject().get(str(channel.getAsJsonObject(), "id"));
            JsonArray onAir = new JsonArray();
            for (JsonElement item : schedule == null ? new JsonArray() : schedule.getAsJsonArray()) {
                if (time.compareTo(str(item.getAsJsonObject(), "start")) >= 0 && time.compareTo(str(item.getAsJsonObject(), "end")) < 0) {
                    onAir.add(program(date, item.getAsJsonObject()));
                }
            }
            channel.getAsJsonObject().add("programslist", onAir);
        }
        return reply;
    }

    /**
     * The play address of a channel (id; type online/radio = live, onlineback/radioback = replay
     * between startTime and endTime), as {code:200, data:{url}}.
     */
    private JsonElement iptvUrl(JsonObject rule, Map<String, String> params) {
        String type = params.get("type");
        JsonObject found = null;
        // the app asks "online"/"onlineback" for radio channels too: the id tells the channel
        for (String channels : new String[]{"iptv.tvChannels", "iptv.radioChannels"}) {
            for (JsonElement item : dataSet(channels).getAsJsonObject().getAsJsonArray("data")) {
                if (str(item.getAsJsonObject(), "id").equals(params.get("id"))) {
                    found = item.getAsJsonObject();
                }
            }
        }
        if (found == null) {
            return error("raw", 404, "no such channel");
        }
        String url = str(found, "playUrl");
        if (type.endsWith("back")) {
            url += "?start=" + params.get("startTime") + "&end=" + params.get("endTime");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    // ---- data ----

    private JsonElement data(JsonObject rule) {
        return dataSet(key(str(rule, "data")));
    }

    /** The name the data set is kept under: the user's own copy for a per-user set. */
    private String key(String name) {
        return PER_USER.contains(name) ? name + "@" + user : name;
    }

    /**
     * The data set of that name: "file.key" is the entry key of file.json in the data directory,
     * read once.
     */
    private JsonElement dataSet(String name) {
        JsonElement set = dataSets.get(name);
        if (set == null && name.contains("@")) {
            set = dataSet(name.substring(0, name.indexOf('@'))).deepCopy();
            dataSets.put(name, set);
        } else if (set == null) {
            int dot = name.indexOf('.');
            try {
                set = read(name.substring(0, dot)).getAsJsonObject().get(name.substring(dot + 1));
            } catch (IOException e) {
                throw new IllegalStateException("data set " + name, e);
            }
            if (set == null) {
                throw new IllegalStateException("no data set " + name);
            }
            dataSets.put(name, set);
        }
        return set;
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, name + ".json").toPath()),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    // ---- HTTP ----

    private static void parseForm(String form, Charset charset, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, charset.name()), URLDecoder.decode(value, charset.name()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The text parts of a multipart form go into the parameters; each file part is kept under a
     * fresh name, and its parameter is the address that serves it back ("/upload/" route).
     */
    private void parseMultipart(byte[] body, String contentType, Map<String, String> params) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                String stored = UUID.randomUUID().toString().substring(0, 8) + "_" + file.group(1);
                uploads.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name.group(1), "{host}/upload/" + stored);
            } else {
                int at = head.toLowerCase().indexOf("charset=");
                Charset charset = at < 0 ? StandardCharsets.UTF_8 : Charset.forName(head.substring(at + 8).split("\r\n")[0].trim());
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), charset));
            }
        }
    }

    private static Charset charsetOf(String contentType) {
        int at = contentType.toLowerCase().indexOf("charset=");
        return at < 0 ? StandardCharsets.UTF_8 : Charset.forName(contentType.substring(at + 8).trim());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isCommon(String name) {
        for (String common : COMMON_PARAMS) {
            if (common.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}

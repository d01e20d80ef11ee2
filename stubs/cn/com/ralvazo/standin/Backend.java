// Stand-in for the app's servers (EC3 "mi", JinYun, volunteer, user centre, reports and IPTV hosts), for local runs.
package cn.com.ralvazo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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
    private final Random random = new Random();
    private HttpServer server;
    private long nextId = System.currentTimeMillis() / 1000;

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
        if (server != null) {
            server.stop(0);
            server = null;
        }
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
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Charset charset = charsetOf(type);
                parseForm(new String(body, charset), charset, params);
            }
            JsonObject rule = route(path);
            if (rule == null) {
                send(exchange, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String op = str(rule, "op");
            if ("image".equals(op)) {
                // the file named by the rule, or under the rule's directory by the rest of the path
                File file = rule.has("file") ? new File(dataDir, str(rule, "file"))
                        : new File(new File(dataDir, str(rule, "dir")), new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", ("no image " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                exchange.getResponseHeaders().add("Set-Cookie", "captcha=" + UUID.randomUUID() + "; Path=/");
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = answer(rule, path, params);
            }
            // in stored data "{host}" (image addresses ...) stands for this server, "{today}" for today's date
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            send(exchange, 200, "application/json;charset=utf-8",
                    answer.toString().replace("{host}", host).replace("{today}", today).getBytes(StandardCharsets.UTF_8));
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
                    return error(envelope, 0, "not found");
                }
                break;
            case "list":
                data = list(rule, params);
                break;
            case "add":
                data = add(rule, params);
                break;
            case "near":
                data = near(rule, params);
                break;
            case "code":
                data = new JsonObject();
                data.getAsJsonObject().addProperty(str(rule, "field"), str(rule, "prefix") + (nextId++));
                break;
            case "qrcode":
                data = find(rule, params.get("content"));
                if (data == null) {
                    // not one of the app's codes
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("code", 1);
                    unknown.addProperty("result", "unknown");
                    return unknown;
                }
                break;
            case "ask":
                data = ask(rule, params);
                break;
            case "user":
                return user(str(rule, "action"), params, envelope);
            case "iptvPrograms":
                return iptvPrograms(rule, path);
            case "iptvUrl":
                return iptvUrl(rule, params);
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

    private static JsonElement error(String envelope, int code, String msg) {
        JsonObject reply = new JsonObject();
        if ("raw".equals(envelope)) {
            reply.addProperty("code", code == 0 ? 404 : code);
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

    /** The first item whose field (rule "field", default the rule "param") equals the value. */
    private JsonElement find(JsonObject rule, String value) {
        String field = rule.has("field") ? str(rule, "field") : str(rule, "param");
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (value != null && value.equals(str(item.getAsJsonObject(), field))) {
                return item.deepCopy();
            }
        }
        return null;
    }

    /**
     * The items that have the "where" values and match the "filter" parameters (equal field) and
     * "search" parameters (field contains the text), paged by pageNo (from 1) or by lastId, pageSize long; wrapped in an
     * object under the rule's "wrap" key (with "count") when it has one.
     */
    private JsonElement list(JsonObject rule, Map<String, String> params) {
        JsonArray matching = new JsonArray();
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (matches(item.getAsJsonObject(), rule, params)) {
                matching.add(item);
            }
        }
        int size = number(params.get("pageSize"), rule.has("size") ? rule.get("size").getAsInt() : 10);
        int from = 0;
        String lastId = params.get("lastId");
        if (lastId != null && !lastId.isEmpty() && rule.has("id")) {
            for (int i = 0; i < matching.size(); i++) {
                if (lastId.equals(str(matching.get(i).getAsJsonObject(), str(rule, "id")))) {
                    from = i + 1;
                }
            }
        } else {
            from = (Math.max(1, number(params.get("pageNo"), 1)) - 1) * size;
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

    private static boolean matches(JsonObject item, JsonObject rule, Map<String, String> params) {
        if (rule.has("where")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("where").entrySet()) {
                if (!e.getValue().getAsString().equals(str(item, e.getKey()))) {
                    return false;
                }
            }
        }
        for (String kind : new String[]{"filter", "search"}) {
            if (!rule.has(kind)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject(kind).entrySet()) {
                String wanted = params.get(e.getKey());
                if (wanted == null || wanted.isEmpty()) {
                    continue;
                }
                String value = str(item, e.getValue().getAsString());
                if (value == null || ("filter".equals(kind) ? !value.equals(wanted) : !value.contains(wanted))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores the posted parameters (those named in "fields", or all but the common ones) as a new
     * item with a fresh id ("id") and the time ("date", as ms or in "dateFormat"), first in its list.
     * Answers the item when the rule says "returnItem", else nothing.
     */
    private JsonElement add(JsonObject rule, Map<String, String> params) {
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
        dataSets.put(str(rule, "data"), updated);
        return rule.has("returnItem") ? item.deepCopy() : JsonNull.INSTANCE;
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

    /**
     * The AI answer for the question: the first stored answer whose keyword the question holds (an
     * empty keyword answers anything), in the asked session.
     */
    private JsonElement ask(JsonObject rule, Map<String, String> params) {
        String question = params.get("question") == null ? "" : params.get("question");
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionId", params.get("sessionId"));
        for (JsonElement item : data(rule).getAsJsonArray()) {
            if (question.contains(str(item.getAsJsonObject(), "keyword"))) {
                reply.add("answer", item.getAsJsonObject().get("answer").deepCopy());
                break;
            }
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
                    user.addProperty("icon", "data:image/" + params.get("imgType") + ";base64," + params.get("icon"));
                }
                return ok(envelope, JsonNull.INSTANCE);
            case "bindThirdPlatform":
                if (user == null) {
                    return error(envelope, -2, "token unknown");
                }
                String[] fields = {"email", "wechat", "qq", "sinaWb"};
                user.addProperty(fields[number(params.get("type"), 0) % fields.length], params.get("openId"));
                return ok(envelope, JsonNull.INSTANCE);
            default:
                throw new IllegalStateException("unknown user action " + action);
        }
        return ok(envelope, user.deepCopy());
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
                JsonObject program = new JsonObject();
                program.addProperty("id", date + "-" + str(item.getAsJsonObject(), "id"));
                program.addProperty("text", str(item.getAsJsonObject(), "text"));
                program.addProperty("startTime", date + " " + str(item.getAsJsonObject(), "start"));
                program.addProperty("endTime", date + " " + str(item.getAsJsonObject(), "end"));
                programs.add(program);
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

    /**
     * The play address of a channel (id; type online/radio = live, onlineback/radioback = replay
     * between startTime and endTime), as {code:200, data:{url}}.
     */
    private JsonElement iptvUrl(JsonObject rule, Map<String, String> params) {
        String type = params.get("type");
        boolean tv = type != null && type.startsWith("online");
        JsonObject found = null;
        for (JsonElement item : dataSet(tv ? "iptv.tvChannels" : "iptv.radioChannels").getAsJsonObject().getAsJsonArray("data")) {
            if (str(item.getAsJsonObject(), "id").equals(params.get("id"))) {
                found = item.getAsJsonObject();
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
        return dataSet(str(rule, "data"));
    }

    /**
     * The data set of that name: "file.key" is the entry key of file.json in the data directory,
     * read once.
     */
    private JsonElement dataSet(String name) {
        JsonElement set = dataSets.get(name);
        if (set == null) {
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

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

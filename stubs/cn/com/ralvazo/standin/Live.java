// Stand-in for the live server's rooms (chat over the XMPP server, gifts, red packets, rewards), part of the stand-in backend (Backend.java).
package cn.com.ralvazo.standin;

import static cn.com.ralvazo.standin.Volunteers.byField;
import static cn.com.ralvazo.standin.Volunteers.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Live rooms (jy.json liveRooms): opening one gives the user an account on the room's XMPP server (registered
 * in band, the openFire part of the answer); the room's events (welcome, join, exit, text, gift, list,
 * raiseRedBag, pickRedBag) go to its users as chat messages from the server's own account. Gifts spend the
 * user's points (his user record's "points", jy.json startPoints at first) and count on the room's reward list;
 * each room's red packet (redBag: id, count, msg) is raised to whoever comes in, once per user.
 */
class Live {

    /** What the app's error codes (BaseLiveActivity) say. */
    static final int SNATCH_EMPTY = -301, SNATCH_FAILED = -302, SNATCH_AGAIN = -303, NO_POINTS = -311, NO_GIFT = -312;

    private final Volunteers.Store store;
    private long nextId = System.currentTimeMillis() / 1000;
    /** The user's chat account: userId to {username, password}. */
    private final Map<String, String[]> accounts = new HashMap<>();
    /** Per room: the users in it (userId), its chat (oldest first), its rewards (name to score), who snatched its red packet. */
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> rewards = new HashMap<>();
    private final Map<String, Set<String>> snatched = new HashMap<>();
    /** The server's own account, which sends the rooms' events. */
    private XMPPTCPConnection server;

    Live(Volunteers.Store store) {
        this.store = store;
    }

    /** The answer's payload for the action, for the user userId; throws Refused when the server says no. */
    JsonElement answer(String action, Map<String, String> params, String userId) {
        JsonObject user = byField(store.dataSet("user.users").getAsJsonArray(), "userId", userId);
        if (user == null) {
            throw new Volunteers.Refused(-2, "请先登录");
        }
        String roomId = params.containsKey("roomId") ? params.get("roomId") : params.get("liveId");
        JsonObject room = byField(store.dataSet("jy.liveRooms").getAsJsonArray(), "roomId", roomId);
        if (room == null) {
            throw new Volunteers.Refused(0, "直播间不存在");
        }
        switch (action) {
            case "openRoom":
                return open(room, user);
            case "loginSuccess":
                members(roomId).add(userId);
                send(room, userId, "welcome", new JsonPrimitive(str(room, "welcome")));
                broadcast(room, "join", sender(user));
                JsonObject redBag = room.getAsJsonObject("redBag");
                if (redBag != null && !snatched(roomId).contains(userId) && snatched(roomId).size() < redBag.get("count").getAsInt()) {
                    send(room, userId, "raiseRedBag", redBag);
                }
                return null;
            case "exitRoom":
                members(roomId).remove(userId);
                broadcast(room, "exit", sender(user));
                return null;
            case "sendMessage":
                if (!"1".equals(str(room, "allowChat"))) {
                    throw new Volunteers.Refused(-200, "本直播间不能聊天");
                }
                JsonObject text = sender(user);
                text.addProperty("content", params.get("content"));
                text.addProperty("kind", "text");
                String parentId = params.get("parentId");
                for (JsonObject said : chats(roomId)) {
                    if (parentId != null && parentId.equals(str(said, "contentId"))) {
                        JsonObject at = said.deepCopy();
                        at.remove("at");
                        text.add("at", at);
                    }
                }
                say(room, text);
                return new JsonPrimitive("ok");
            case "chatList":
                return chatList(room, userId, params);
            case "sendGift":
                return gift(room, user, params);
            case "snatchRedBag":
                JsonObject bag = room.getAsJsonObject("redBag");
                if (bag == null || !str(bag, "redBagId").equals(params.get("redBagId"))) {
                    throw new Volunteers.Refused(SNATCH_FAILED, "红包不存在");
                }
                if (snatched(roomId).contains(userId)) {
                    throw new Volunteers.Refused(SNATCH_AGAIN, "已经领取过该红包");
                }
                if (snatched(roomId).size() >= bag.get("count").getAsInt()) {
                    throw new Volunteers.Refused(SNATCH_EMPTY, "红包被抢光了");
                }
                snatched(roomId).add(userId);
                JsonObject picked = new JsonObject();
                picked.addProperty("redBagId", str(bag, "redBagId"));
                picked.addProperty("res", 1);
                JsonObject msg = sender(user);
                msg.addProperty("content", "抢到了" + str(bag, "msg"));
                picked.add("msg", msg);
                broadcast(room, "pickRedBag", picked);
                return new JsonPrimitive("ok");
            case "bonusList":
                // the app asks for "page" 15 in both of its lists: it is read as how many of the best to list
                List<JsonObject> users = new ArrayList<>(rewards(roomId).values());
                users.sort((a, b) -> Integer.parseInt(str(b, "score")) - Integer.parseInt(str(a, "score")));
                JsonArray page = new JsonArray();
                for (JsonObject one : users.subList(0, Math.min(users.size(), Integer.parseInt(params.get("pageNo"))))) {
                    page.add(one);
                }
                JsonObject list = new JsonObject();
                list.add("users", page);
                return list;
            default:
                throw new IllegalStateException("unknown live action " + action);
        }
    }

    /** The room as the app gets it, with the user's chat account on the room's XMPP server. */
    private JsonElement open(JsonObject room, JsonObject user) {
        String[] account = accounts.get(str(user, "userId"));
        if (account == null) {
            account = new String[]{"live" + UUID.randomUUID().toString().replace("-", "").substring(0, 12),
                    UUID.randomUUID().toString().replace("-", "").substring(0, 12)};
            register(room, account);
            accounts.put(str(user, "userId"), account);
        }
        JsonObject answer = room.deepCopy();
        answer.remove("redBag");
        answer.remove("welcome");
        JsonObject openFire = answer.getAsJsonObject("openFire");
        openFire.addProperty("username", account[0]);
        openFire.addProperty("password", account[1]);
        answer.addProperty("userCount", room.get("userCount").getAsInt() + members(str(room, "roomId")).size());
        return answer;
    }

    /** Sends the user the pageSize messages before lastId (the newest with none), oldest first, as a "list" event. */
    private JsonElement chatList(JsonObject room, String userId, Map<String, String> params) {
        List<JsonObject> said = chats(str(room, "roomId"));
        String lastId = params.get("lastId");
        int end = said.size();
        for (int i = 0; i < said.size(); i++) {
            if (str(said.get(i), "contentId").equals(lastId)) {
                end = i;
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject one : said.subList(Math.max(0, end - Integer.parseInt(params.get("pageSize"))), end)) {
            page.add(one);
        }
        send(room, userId, "list", page);
        return new JsonPrimitive("ok");
    }

    private JsonElement gift(JsonObject room, JsonObject user, Map<String, String> params) {
        JsonObject gift = byField(store.dataSet("jy.giftList").getAsJsonObject().getAsJsonArray("gifts"), "id", params.get("giftId"));
        if (gift == null) {
            throw new Volunteers.Refused(NO_GIFT, "你发送的礼物不存在");
        }
        int count = Integer.parseInt(params.get("count"));
        int cost = Integer.parseInt(str(gift, "score")) * count;
        int points = user.has("points") ? user.get("points").getAsInt() : store.dataSet("jy.startPoints").getAsInt();
        if (points < cost) {
            throw new Volunteers.Refused(NO_POINTS, "你的积分不够");
        }
        user.addProperty("points", points - cost);
        JsonObject reward = rewards(str(room, "roomId")).get(str(user, "name"));
        if (reward == null) {
            reward = sender(user);
            reward.addProperty("score", "0");
            rewards(str(room, "roomId")).put(str(user, "name"), reward);
        }
        reward.addProperty("score", String.valueOf(Integer.parseInt(str(reward, "score")) + cost));
        JsonObject given = sender(user);
        given.addProperty("content", str(gift, "id"));
        given.addProperty("kind", "gift");
        given.addProperty("count", count);
        say(room, given);
        return new JsonPrimitive("ok");
    }

    /** Keeps a text or gift message in the room's chat, with a fresh id, and sends it to everyone in the room. */
    private void say(JsonObject room, JsonObject msg) {
        msg.addProperty("contentId", String.valueOf(nextId++));
        chats(str(room, "roomId")).add(msg);
        broadcast(room, str(msg, "kind"), msg);
    }

    private void broadcast(JsonObject room, String prevent, JsonElement message) {
        for (String userId : members(str(room, "roomId"))) {
            send(room, userId, prevent, message);
        }
    }

    /** One event {roomId, prevent, message} to the user's chat account, as a chat message from the server. */
    private void send(JsonObject room, String userId, String prevent, JsonElement message) {
        String[] account = accounts.get(userId);
        if (account == null) {
            return;
        }
        JsonObject event = new JsonObject();
        event.addProperty("roomId", str(room, "roomId"));
        event.addProperty("prevent", prevent);
        event.add("message", message);
        try {
            if (server == null || !server.isAuthenticated()) {
                String[] own = {"liveserver" + UUID.randomUUID().toString().replace("-", "").substring(0, 8), UUID.randomUUID().toString()};
                register(room, own);
                server = connect(room);
                server.login(own[0], own[1]);
            }
            String domain = str(room.getAsJsonObject("openFire"), "serverName");
            Message chat = new Message(JidCreate.entityBareFrom(account[0] + "@" + domain), Message.Type.chat);
            chat.setBody(event.toString());
            server.sendStanza(chat);
        } catch (Exception e) {
            throw new IllegalStateException("XMPP server of room " + str(room, "roomId"), e);
        }
    }

    /** Creates the account on the room's XMPP server (in-band registration). */
    private void register(JsonObject room, String[] account) {
        XMPPTCPConnection connection = null;
        try {
            connection = connect(room);
            AccountManager manager = AccountManager.getInstance(connection);
            manager.sensitiveOperationOverInsecureConnection(true);
            manager.createAccount(Localpart.from(account[0]), account[1]);
        } catch (Exception e) {
            throw new IllegalStateException("XMPP server of room " + str(room, "roomId"), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static XMPPTCPConnection connect(JsonObject room) throws Exception {
        // Smack starts first (its Android start-up sets Android's Base64), then this JVM's Base64 takes over
        SmackConfiguration.getVersion();
        Base64.setEncoder(JAVA_BASE64);
        JsonObject openFire = room.getAsJsonObject("openFire");
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setHostAddress(InetAddress.getByName(str(openFire, "host")))
                .setPort(openFire.get("port").getAsInt())
                .setXmppDomain(str(openFire, "serverName"))
                .build());
        connection.connect();
        return connection;
    }

    void stop() {
        if (server != null) {
            server.disconnect();
            server = null;
        }
    }

    private static final Base64.Encoder JAVA_BASE64 = new Base64.Encoder() {
        @Override
        public byte[] decode(String string) {
            return java.util.Base64.getDecoder().decode(string);
        }

        @Override
        public byte[] decode(byte[] input, int offset, int len) {
            return java.util.Base64.getDecoder().decode(Arrays.copyOfRange(input, offset, offset + len));
        }

        @Override
        public String encodeToString(byte[] input, int offset, int len) {
            return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(input, offset, offset + len));
        }

        @Override
        public byte[] encode(byte[] input, int offset, int len) {
            return java.util.Base64.getEncoder().encode(Arrays.copyOfRange(input, offset, offset + len));
        }
    };

    /** Who says something: the user's name and icon, as an ordinary viewer (roleKind 100). */
    private static JsonObject sender(JsonObject user) {
        JsonObject sender = new JsonObject();
        sender.addProperty("name", str(user, "name"));
        sender.addProperty("icon", user.has("icon") ? str(user, "icon") : "{host}/img/avatar.png");
        sender.addProperty("level", "1");
        sender.addProperty("roleKind", "100");
        return sender;
    }

    private Set<String> members(String roomId) {
        return members.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    private List<JsonObject> chats(String roomId) {
        return chats.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private Set<String> snatched(String roomId) {
        return snatched.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    /** The room's rewards, the earlier ones (jy.json bonusList) first. */
    private Map<String, JsonObject> rewards(String roomId) {
        Map<String, JsonObject> room = rewards.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            for (JsonElement one : store.dataSet("jy.bonusList").getAsJsonObject().getAsJsonArray("users")) {
                room.put(str(one.getAsJsonObject(), "name"), one.getAsJsonObject().deepCopy());
            }
            rewards.put(roomId, room);
        }
        return room;
    }
}

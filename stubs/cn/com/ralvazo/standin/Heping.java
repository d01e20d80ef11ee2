// Stand-in for the Heping volunteer server's business rules, part of the stand-in backend (Backend.java).
package cn.com.ralvazo.standin;

import static cn.com.ralvazo.standin.Volunteers.byField;
import static cn.com.ralvazo.standin.Volunteers.decode;
import static cn.com.ralvazo.standin.Volunteers.number;
import static cn.com.ralvazo.standin.Volunteers.page;
import static cn.com.ralvazo.standin.Volunteers.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

/**
 * Heping volunteers (heping.json): demands published by residents (state 0 published, 1 taken, 2 done),
 * grabbed by a volunteer or taken by the team they were dispatched to, done once the volunteer rates the
 * person helped; activities served and their confirmed durations; Q&A topics, replies and the best reply;
 * feedback messages. Users are known by the phone of the request's api_token.
 */
class Heping {

    private static final String[] STATES = {"待接单", "已接单", "已完成"};

    private final Volunteers.Store store;
    private long nextId = System.currentTimeMillis() / 1000;

    Heping(Volunteers.Store store) {
        this.store = store;
    }

    private JsonArray set(String name) {
        return store.dataSet("heping." + name).getAsJsonArray();
    }

    /** The answer's payload for the action, for the user userId; throws Refused when the server says no. */
    JsonElement answer(String action, Map<String, String> params, String userId) {
        JsonObject user = byField(store.dataSet("user.users").getAsJsonArray(), "userId", userId);
        if (user == null || !user.has("phone")) {
            throw new Volunteers.Refused(-2, "请先登录");
        }
        String me = str(user, "phone");
        JsonObject volunteer = byField(store.dataSet("volunteer.volunteers").getAsJsonArray(), "phone", me);
        String myName = volunteer != null ? str(volunteer, "trueName") : str(user, "name");
        // a volunteer is known by his card's id (the one his volunteer info gives)
        String myId = volunteer != null && !str(volunteer, "userId").isEmpty() ? str(volunteer, "userId") : userId;
        JsonObject demand = byField(set("demands"), "helpId", params.get("helpId"));
        switch (action) {
            case "publishDemand":
                return publish(params, me, myName);
            case "demandList":
                return page(demands("open", me), params);
            case "demandToMe":
                return page(demands("dispatched", me), params);
            case "demandDetail":
                if (demand == null) {
                    throw new Volunteers.Refused(0, "需求不存在");
                }
                return demand.deepCopy();
            case "orderDemand":
            case "receiveDemand":
                take(demand, "receiveDemand".equals(action), params, me);
                return JsonNull.INSTANCE;
            case "myDemand":
                return page(myDemands(me, number(params.get("state"), 0)), params);
            case "delDemand":
                if (demand == null || !me.equals(str(demand, "publisher"))) {
                    throw new Volunteers.Refused(0, "只能删除自己发布的需求");
                }
                set("demands").remove(demand);
                return JsonNull.INSTANCE;
            case "myReceivedDemand":
                return page(demands("received", me), params);
            case "evaluateDemander":
                evaluate(byField(set("demands"), "helpId", params.get("actId")), params, me);
                return JsonNull.INSTANCE;
            case "myActives":
                return page(myActives(me), params);
            case "confirmDuration":
                confirmDuration(params, me);
                return JsonNull.INSTANCE;
            case "myServiceDuration":
                JsonObject total = new JsonObject();
                total.addProperty("duration", String.valueOf(served(me)));
                return total;
            case "topicList":
                return page(topics(params, me), params);
            case "addTopic":
                return addTopic(params, me, myId, myName);
            case "addTopicReply":
                return addReply(params, me, myId, myName);
            case "topicReplyList":
                // the best reply comes with the topic's detail, the list holds the others
                JsonArray replies = new JsonArray();
                for (JsonElement r : set("topicReplies")) {
                    JsonObject reply = r.getAsJsonObject();
                    if (str(reply, "topicId").equals(params.get("topicId")) && !reply.get("bestAnswer").getAsBoolean()) {
                        replies.add(reply);
                    }
                }
                return page(replies, params);
            case "bestReply":
                bestReply(params, me);
                return JsonNull.INSTANCE;
            case "leaveMessage":
                JsonObject message = new JsonObject();
                message.addProperty("msgId", "m" + (nextId++));
                message.addProperty("senderPhone", me);
                message.addProperty("sender", myName);
                message.addProperty("phone", params.get("phone"));
                message.addProperty("receiver", "和平区志愿者协会");
                message.addProperty("content", params.get("content"));
                message.addProperty("sendDate", System.currentTimeMillis());
                prepend("messages", message);
                return JsonNull.INSTANCE;
            case "leaveMessageList":
                JsonArray mine = new JsonArray();
                for (JsonElement m : set("messages")) {
                    if (me.equals(str(m.getAsJsonObject(), "senderPhone"))) {
                        mine.add(m);
                    }
                }
                return page(mine, params);
            case "messageDetail":
                JsonObject m = byField(set("messages"), "msgId", params.get("msgId"));
                if (m == null || !me.equals(str(m, "senderPhone"))) {
                    throw new Volunteers.Refused(0, "留言不存在");
                }
                JsonObject detail = new JsonObject();
                detail.add("message", m.deepCopy());
                detail.add("reply", m.has("reply") ? m.get("reply").deepCopy() : JsonNull.INSTANCE);
                return detail;
            default:
                throw new IllegalStateException("unknown heping action " + action);
        }
    }

    private JsonElement publish(Map<String, String> params, String me, String myName) {
        JsonObject demand = new JsonObject();
        demand.addProperty("helpId", "h" + (nextId++));
        for (String key : new String[]{"phone", "title", "address", "memo", "deptId"}) {
            demand.addProperty(key, params.get(key));
        }
        demand.addProperty("demandAddress", params.get("address"));
        for (String key : new String[]{"startTime", "duration", "needAgeMin", "needAgeMax", "needSex"}) {
            demand.addProperty(key, Long.parseLong(params.containsKey(key) ? params.get(key) : "0"));
        }
        demand.addProperty("trueName", myName);
        demand.addProperty("publisher", me);
        demand.addProperty("state", 0);
        prepend("demands", demand);
        return JsonNull.INSTANCE;
    }

    /** open: published and dispatched to no team; dispatched: published to a team that I lead; received: taken by me. */
    private JsonArray demands(String which, String me) {
        JsonArray found = new JsonArray();
        for (JsonElement e : set("demands")) {
            JsonObject d = e.getAsJsonObject();
            int state = d.get("state").getAsInt();
            boolean wanted;
            if ("open".equals(which)) {
                wanted = state == 0 && !d.has("teamId");
            } else if ("dispatched".equals(which)) {
                wanted = state == 0 && d.has("teamId") && me.equals(leaderOf(str(d, "teamId")));
            } else {
                wanted = me.equals(str(d, "helper"));
            }
            if (wanted) {
                JsonObject item = d.deepCopy();
                item.addProperty("state", STATES[state]);
                found.add(item);
            }
        }
        return found;
    }

    private String leaderOf(String teamId) {
        JsonObject team = byField(store.dataSet("volunteer.teams").getAsJsonArray(), "teamId", teamId);
        return team == null ? null : str(team, "leaderPhone");
    }

    /** A grab takes an open demand, an order taking a demand dispatched to my team; one volunteer at most. */
    private void take(JsonObject demand, boolean dispatched, Map<String, String> params, String me) {
        if (demand == null) {
            throw new Volunteers.Refused(0, "需求不存在");
        }
        if (demand.get("state").getAsInt() != 0) {
            throw new Volunteers.Refused(0, "该需求已被接单");
        }
        if (dispatched != demand.has("teamId") || dispatched && !me.equals(leaderOf(str(demand, "teamId")))) {
            throw new Volunteers.Refused(0, dispatched ? "该需求未派给您的团队" : "该需求已派给团队");
        }
        if (me.equals(str(demand, "publisher"))) {
            throw new Volunteers.Refused(0, "不能接自己发布的需求");
        }
        demand.addProperty("state", 1);
        demand.addProperty("helper", me);
        demand.addProperty("linkman", decode(params.get("linkman")));
        demand.addProperty("volunteerPhone", params.get("phone"));
        demand.addProperty("volunteerType", params.containsKey("volunteerType") ? params.get("volunteerType") : "2");
    }

    /** My published demands: state 0 all, 1 waiting, 2 taken, 3 done; deletable unless done. */
    private JsonArray myDemands(String me, int state) {
        JsonArray found = new JsonArray();
        for (JsonElement e : set("demands")) {
            JsonObject d = e.getAsJsonObject();
            int s = d.get("state").getAsInt();
            if (me.equals(str(d, "publisher")) && (state == 0 || s == state - 1)) {
                JsonObject item = d.deepCopy();
                item.addProperty("state", STATES[s]);
                item.addProperty("removable", s == 2 ? -1 : 1);
                item.addProperty("volunteerPhone", s == 0 ? "" : str(d, "volunteerPhone"));
                found.add(item);
            }
        }
        return found;
    }

    /** The volunteer who took the demand rates its publisher once; the demand is then done and its hours served. */
    private void evaluate(JsonObject demand, Map<String, String> params, String me) {
        if (demand == null || !me.equals(str(demand, "helper"))) {
            throw new Volunteers.Refused(0, "只能评价您帮助过的人");
        }
        if (demand.get("state").getAsInt() != 1) {
            throw new Volunteers.Refused(0, "已评价过");
        }
        int star = number(params.get("star"), 0);
        if (star < 1 || star > 5) {
            throw new Volunteers.Refused(0, "请选择星级");
        }
        demand.addProperty("state", 2);
        demand.addProperty("star", star);
        demand.addProperty("evaluation", params.get("content"));
    }

    private JsonArray myActives(String me) {
        JsonArray found = new JsonArray();
        for (JsonElement e : set("actives")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("members") && a.getAsJsonArray("members").toString().contains("\"" + me + "\"")) {
                JsonObject record = new JsonObject();
                for (String key : new String[]{"actId", "title", "startTime", "endTime"}) {
                    record.add(key, a.get(key));
                }
                JsonObject durations = a.getAsJsonObject("durations");
                record.addProperty("duration", durations != null && durations.has(me)
                        ? String.valueOf(durations.get(me).getAsLong() / 3600000) : "");
                found.add(record);
            }
        }
        return found;
    }

    /** Scope 1 confirms my own time in the activity, scope 2 (a team leader) that of the members picked (by volunteer id). */
    private void confirmDuration(Map<String, String> params, String me) {
        JsonObject active = byField(set("actives"), "actId", params.get("demandId"));
        long start = Long.parseLong(params.get("startTime"));
        long end = Long.parseLong(params.get("endTime"));
        if (active == null) {
            throw new Volunteers.Refused(0, "活动不存在");
        }
        if (start < active.get("startTime").getAsLong() || end <= start) {
            throw new Volunteers.Refused(0, "时间不正确");
        }
        if (params.get("content") == null || params.get("content").isEmpty()) {
            throw new Volunteers.Refused(0, "请签名");
        }
        boolean team = "2".equals(params.get("scope")) && params.get("uids") != null;
        String[] who = team ? params.get("uids").split(",") : new String[]{me};
        for (int i = 0; team && i < who.length; i++) {
            // members are picked by their volunteer ids
            who[i] = str(byField(store.dataSet("volunteer.volunteers").getAsJsonArray(), "userId", who[i]), "phone");
        }
        JsonArray members = active.getAsJsonArray("members");
        if (members == null || !Arrays.stream(who).allMatch(p -> members.toString().contains("\"" + p + "\""))) {
            throw new Volunteers.Refused(0, "未参加该活动");
        }
        if (!active.has("durations")) {
            active.add("durations", new JsonObject());
        }
        for (String p : who) {
            active.getAsJsonObject("durations").addProperty(p, end - start);
        }
    }

    /** ms served: confirmed activity durations and the demands done. */
    private long served(String me) {
        long total = 0;
        for (JsonElement e : set("actives")) {
            JsonObject durations = e.getAsJsonObject().getAsJsonObject("durations");
            if (durations != null && durations.has(me)) {
                total += durations.get(me).getAsLong();
            }
        }
        for (JsonElement e : set("demands")) {
            JsonObject d = e.getAsJsonObject();
            if (me.equals(str(d, "helper")) && d.get("state").getAsInt() == 2) {
                total += d.get("duration").getAsLong();
            }
        }
        return total;
    }

    /** searchType "0" all, "1" asked by me, "2" replied to by me; keywords in the title. */
    private JsonArray topics(Map<String, String> params, String me) {
        String type = params.get("searchType");
        String keywords = params.get("keywords");
        JsonArray found = new JsonArray();
        for (JsonElement e : set("topics")) {
            JsonObject t = e.getAsJsonObject();
            boolean wanted = "1".equals(type) ? me.equals(str(t, "initUserPhone"))
                    : !"2".equals(type) || repliedBy(str(t, "topicId"), me);
            if (wanted && (empty(keywords) || str(t, "title").contains(keywords))) {
                found.add(t);
            }
        }
        return found;
    }

    private boolean repliedBy(String topicId, String me) {
        for (JsonElement r : set("topicReplies")) {
            if (topicId.equals(str(r.getAsJsonObject(), "topicId")) && me.equals(str(r.getAsJsonObject(), "initUserPhone"))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement addTopic(Map<String, String> params, String me, String userId, String myName) {
        JsonObject category = byField(set("categories"), "categoryId", params.get("categoryId"));
        if (category == null || empty(params.get("title")) || empty(params.get("content"))) {
            throw new Volunteers.Refused(0, "请填写完整");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", "t" + (nextId++));
        topic.addProperty("title", decode(params.get("title")));
        topic.addProperty("content", decode(params.get("content")));
        topic.addProperty("categoryId", params.get("categoryId"));
        topic.addProperty("categoryName", str(category, "categoryName"));
        topic.addProperty("initUserPhone", me);
        topic.addProperty("initUserId", userId);
        topic.addProperty("initUserName", myName);
        topic.addProperty("initDate", System.currentTimeMillis());
        topic.addProperty("hasReply", "0");
        prepend("topics", topic);
        return JsonNull.INSTANCE;
    }

    private JsonElement addReply(Map<String, String> params, String me, String userId, String myName) {
        JsonObject topic = byField(set("topics"), "topicId", params.get("topicId"));
        if (topic == null || empty(params.get("content"))) {
            throw new Volunteers.Refused(0, "请输入回答内容");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", "r" + (nextId++));
        reply.addProperty("topicId", params.get("topicId"));
        reply.addProperty("content", decode(params.get("content")));
        reply.addProperty("images", "{host}/img/avatar.png");
        reply.addProperty("initUserPhone", me);
        reply.addProperty("initUserId", userId);
        reply.addProperty("initUserName", myName);
        reply.addProperty("initDate", System.currentTimeMillis());
        reply.addProperty("bestAnswer", false);
        prepend("topicReplies", reply);
        topic.addProperty("hasReply", "1");
        return JsonNull.INSTANCE;
    }

    /** Only the one who asked marks a reply to his topic best; it is the topic's one best reply. */
    private void bestReply(Map<String, String> params, String me) {
        JsonObject topic = byField(set("topics"), "topicId", params.get("topicId"));
        JsonObject best = byField(set("topicReplies"), "replyId", params.get("replyId"));
        if (topic == null || best == null || !str(topic, "topicId").equals(str(best, "topicId"))) {
            throw new Volunteers.Refused(0, "回答不存在");
        }
        if (!me.equals(str(topic, "initUserPhone"))) {
            throw new Volunteers.Refused(0, "只有提问者可以设为最佳回答");
        }
        for (JsonElement r : set("topicReplies")) {
            JsonObject reply = r.getAsJsonObject();
            if (str(topic, "topicId").equals(str(reply, "topicId"))) {
                reply.addProperty("bestAnswer", reply == best);
            }
        }
        topic.add("reply", best.deepCopy());
    }

    /** Newest first, as the lists show them. */
    private void prepend(String name, JsonObject item) {
        JsonArray list = set(name);
        java.util.List<JsonElement> old = new java.util.ArrayList<>();
        list.forEach(old::add);
        while (list.size() > 0) {
            list.remove(0);
        }
        list.add(item);
        old.forEach(list::add);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}

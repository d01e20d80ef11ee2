// Stand-in for the volunteer server's business rules, part of the stand-in backend (Backend.java).
package cn.com.ralvazo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The volunteers (volunteer.json): who is one, their profile, activities and who joined them,
 * attendance (check-in/out by the activity's organiser, hours computed from it), sign texts and
 * teams. Each call acts for the user of the request's api_token.
 */
class Volunteers {

    /** A refused call: its code and message go out in the error envelope. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What the desk reads from the backend: data sets, the users, the uploaded files. */
    interface Store {
        JsonElement dataSet(String name);

        Map<String, byte[]> uploads();
    }

    private final Store store;

    Volunteers(Store store) {
        this.store = store;
    }

    private JsonArray set(String name) {
        return store.dataSet("volunteer." + name).getAsJsonArray();
    }

    /** The answer's payload for the action, for the user userId; throws Refused when the server says no. */
    JsonElement answer(String action, Map<String, String> params, String userId) {
        JsonObject me = byField(set("volunteers"), "userId", userId);
        JsonObject user = byField(store.dataSet("user.users").getAsJsonArray(), "userId", userId);
        if (me == null && !str(user, "phone").isEmpty()) {
            // a volunteer known by the phone this account logged in with (his card keeps his own id)
            me = byField(set("volunteers"), "phone", str(user, "phone"));
        }
        switch (action) {
            case "isVolunteer":
                return new JsonPrimitive(me != null);
            case "needPerfect":
                return new JsonPrimitive(me == null || !me.has("profile"));
            case "regist":
                return regist(params, userId, me);
        }
        if (me == null) {
            throw new Refused(0, "您还不是志愿者");
        }
        switch (action) {
            case "info":
                return info(me);
            case "saveProfile":
                JsonObject profile = new JsonObject();
                for (String key : new String[]{"contactInformation", "nation", "politicalStatus", "highestEducation", "career",
                        "volunteerLabel", "specialService", "youthVolunteerRelationship", "redCrossUnit"}) {
                    profile.addProperty(key, params.get(key));
                }
                me.add("profile", profile);
                if (params.get("photo") != null && !params.get("photo").isEmpty()) {
                    me.addProperty("photo", params.get("photo"));
                }
                return JsonNull.INSTANCE;
            case "uploadPhoto":
                String name = UUID.randomUUID().toString().substring(0, 8) + "." + params.get("suffix");
                store.uploads().put(name, Base64.getMimeDecoder().decode(params.get("photo")));
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("imgUrl", "{host}/upload/" + name);
                return uploaded;
            case "userVolunteer":
                return userVolunteer(me);
            case "joinedActivities":
                return page(activities(me, "joined", null), params);
            case "ongoingActivities":
                return page(activities(me, "ongoing", null), params);
            case "allActivities":
                return page(activities(me, "all", decode(params.get("keywords"))), params);
            case "activityDetail":
                return activityDetail(me, activity(params.get("activeId")));
            case "activityMembers":
                return activityMembers(params.get("activeId"));
            case "joinActive":
                return joinActive(me, activity(params.get("activeId")));
            case "whetherUserAttended":
                return attended(me, params.get("communityId"), params.get("userId"));
            case "checkInOrOut":
                return checkInOrOut(me, params.get("communityId"), params.get("userId"), "1".equals(params.get("flag")));
            case "serviceRecords":
                return page(serviceRecords(me), params);
            case "userSigns":
                // newest first
                JsonArray signs = new JsonArray();
                for (int i = set("userSigns").size() - 1; i >= 0; i--) {
                    if (str(set("userSigns").get(i).getAsJsonObject(), "userId").equals(str(me, "userId"))) {
                        signs.add(set("userSigns").get(i));
                    }
                }
                return page(signs, params);
            case "userSign":
                String content = params.get("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Refused(0, "签名不能为空");
                }
                JsonObject sign = new JsonObject();
                sign.addProperty("userId", str(me, "userId"));
                sign.addProperty("content", content);
                sign.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                set("userSigns").add(sign);
                return JsonNull.INSTANCE;
            case "myTeams":
                // the teams I lead first (the leader's team screen reads the first), then those I am a member of
                JsonArray mine = new JsonArray();
                for (JsonElement team : set("teams")) {
                    if (str(me, "phone").equals(str(team.getAsJsonObject(), "leaderPhone"))) {
                        mine.add(teamRow(team.getAsJsonObject()));
                    }
                }
                for (JsonElement team : set("teams")) {
                    if (teamState(team.getAsJsonObject(), me) == 2 && !mine.contains(teamRow(team.getAsJsonObject()))) {
                        mine.add(teamRow(team.getAsJsonObject()));
                    }
                }
                return mine;
            case "allTeams":
                String keywords = decode(params.get("keywords"));
                JsonArray found = new JsonArray();
                for (JsonElement team : set("teams")) {
                    if (keywords == null || str(team.getAsJsonObject(), "cname").contains(keywords)) {
                        found.add(teamRow(team.getAsJsonObject()));
                    }
                }
                return page(found, params);
            case "teamDetail":
                return teamDetail(me, team(params.get("deptId")));
            case "joinTeam":
                return joinTeam(me, team(params.get("deptId")));
            case "exitTeam":
                return exitTeam(me, team(params.get("deptId")));
            default:
                throw new IllegalStateException("unknown volunteer action " + action);
        }
    }

    // ---- volunteers ----

    /** Registers the user with a real name, a valid 18-digit ID number and a department that exists. */
    private JsonElement regist(Map<String, String> params, String userId, JsonObject me) {
        if (me != null) {
            throw new Refused(-300, "您已经是志愿者");
        }
        String trueName = decode(params.get("trueName"));
        String idNumber = params.get("idNumber");
        if (trueName == null || trueName.trim().isEmpty()) {
            throw new Refused(-301, "请填写真实姓名");
        }
        if (!validIdNumber(idNumber)) {
            throw new Refused(-302, "身份证号码不正确");
        }
        if (byField(set("volunteers"), "idNumber", idNumber) != null) {
            throw new Refused(-303, "该身份证号码已注册");
        }
        if (byField(set("depts"), "deptId", params.get("deptId")) == null) {
            throw new Refused(-304, "请选择所在地");
        }
        JsonObject user = byField(store.dataSet("user.users").getAsJsonArray(), "userId", userId);
        JsonObject volunteer = new JsonObject();
        volunteer.addProperty("userId", userId);
        volunteer.addProperty("phone", user == null ? "" : str(user, "phone"));
        volunteer.addProperty("trueName", trueName);
        volunteer.addProperty("idNumber", idNumber);
        volunteer.addProperty("deptId", params.get("deptId"));
        volunteer.addProperty("photo", "{host}/img/avatar.png");
        set("volunteers").add(volunteer);
        // the volunteer's card: its code names this user
        JsonObject card = new JsonObject();
        card.addProperty("content", cardCode(volunteer));
        card.addProperty("action", "zytj.card");
        card.addProperty("data", userId);
        store.dataSet("news.qrcodes").getAsJsonArray().add(card);
        return new JsonPrimitive("注册成功");
    }

    /** 18 characters: 17 digits and the ISO 7064 mod 11-2 check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String sex(JsonObject v) {
        return (str(v, "idNumber").charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    private static String cardCode(JsonObject v) {
        return "zytj.card:" + str(v, "userId");
    }

    private JsonElement info(JsonObject me) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", str(me, "userId"));
        info.addProperty("sex", sex(me));
        String id = str(me, "idNumber");
        info.addProperty("born", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        boolean leader = false;
        for (JsonElement team : set("teams")) {
            leader |= str(me, "phone").equals(str(team.getAsJsonObject(), "leaderPhone"));
        }
        info.addProperty("teamLeader", leader);
        return info;
    }

    /** The certificate: total hours, one star per 10 hours (at most 5), the card as a QR image. */
    private JsonElement userVolunteer(JsonObject me) {
        int hours = (int) (minutes(me) / 60);
        int stars = Math.min(5, hours / 10);
        JsonObject certificate = new JsonObject();
        certificate.addProperty("photo", str(me, "photo"));
        certificate.addProperty("trueName", str(me, "trueName"));
        certificate.addProperty("sex", sex(me));
        certificate.addProperty("userCode", "V" + str(me, "userId"));
        certificate.addProperty("medal", stars);
        certificate.addProperty("medalName", stars == 0 ? "志愿者" : "★★★★★".substring(0, stars) + "志愿者");
        certificate.addProperty("deptPosition", deptName(str(me, "deptId")));
        certificate.addProperty("serviceDuration", hours);
        certificate.addProperty("qrCode", qrPng(cardCode(me)));
        return certificate;
    }

    private String deptName(String deptId) {
        JsonObject dept = byField(set("depts"), "deptId", deptId);
        return dept == null ? "" : str(dept, "deptName");
    }

    private static String qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- activities and attendance ----

    private JsonObject activity(String actId) {
        JsonObject activity = byField(set("activities"), "actId", actId);
        if (activity == null) {
            throw new Refused(0, "活动不存在");
        }
        return activity;
    }

    private JsonObject member(String actId, String userId) {
        for (JsonElement m : set("activityMembers")) {
            JsonObject member = m.getAsJsonObject();
            if (str(member, "actId").equals(actId) && str(member, "userId").equals(userId)) {
                return member;
            }
        }
        return null;
    }

    private JsonArray activities(JsonObject me, String which, String keywords) {
        JsonArray list = new JsonArray();
        for (JsonElement a : set("activities")) {
            JsonObject activity = a.getAsJsonObject();
            boolean take = "joined".equals(which) ? member(str(activity, "actId"), str(me, "userId")) != null
                    : "ongoing".equals(which) ? !activity.get("end").getAsBoolean()
                    : keywords == null || keywords.isEmpty() || str(activity, "cname").contains(keywords);
            if (take) {
                list.add(activityDetail(me, activity));
            }
        }
        return list;
    }

    private JsonObject activityDetail(JsonObject me, JsonObject activity) {
        JsonObject detail = activity.deepCopy();
        detail.remove("creatorPhone");
        detail.addProperty("join", member(str(activity, "actId"), str(me, "userId")) != null);
        detail.addProperty("creator", str(me, "phone").equals(str(activity, "creatorPhone")));
        return detail;
    }

    /** Who joined: name, photo and "1" checked in / "2" checked out / "" neither. */
    private JsonElement activityMembers(String actId) {
        JsonArray members = new JsonArray();
        for (JsonElement m : set("activityMembers")) {
            JsonObject member = m.getAsJsonObject();
            if (str(member, "actId").equals(actId)) {
                JsonObject v = byField(set("volunteers"), "userId", str(member, "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("photo", str(v, "photo"));
                row.addProperty("trueName", str(v, "trueName"));
                row.addProperty("state", member.has("checkOut") ? "2" : member.has("checkIn") ? "1" : "");
                members.add(row);
            }
        }
        return members;
    }

    private JsonElement joinActive(JsonObject me, JsonObject activity) {
        if (activity.get("end").getAsBoolean()) {
            throw new Refused(0, "活动已结束");
        }
        if (member(str(activity, "actId"), str(me, "userId")) != null) {
            throw new Refused(0, "您已报名该活动");
        }
        JsonObject member = new JsonObject();
        member.addProperty("actId", str(activity, "actId"));
        member.addProperty("userId", str(me, "userId"));
        set("activityMembers").add(member);
        return JsonNull.INSTANCE;
    }

    /** Only the activity's organiser may check people in and out. */
    private JsonObject organised(JsonObject me, String actId) {
        JsonObject activity = activity(actId);
        if (!str(me, "phone").equals(str(activity, "creatorPhone"))) {
            throw new Refused(0, "您不是该活动的发起人");
        }
        return activity;
    }

    private JsonElement attended(JsonObject me, String actId, String userId) {
        organised(me, actId);
        JsonObject v = byField(set("volunteers"), "userId", userId);
        JsonObject check = new JsonObject();
        check.addProperty("join", v != null && member(actId, userId) != null);
        check.addProperty("phone", v == null ? "" : str(v, "phone"));
        return check;
    }

    /** Check-in (flag 1) then check-out (2); a second one of either is code -30000, out before in is refused. */
    private JsonElement checkInOrOut(JsonObject me, String actId, String userId, boolean in) {
        organised(me, actId);
        JsonObject member = member(actId, userId);
        if (member == null) {
            throw new Refused(0, "该用户未报名此活动");
        }
        JsonObject v = byField(set("volunteers"), "userId", userId);
        JsonObject check = new JsonObject();
        check.addProperty("join", true);
        check.addProperty("phone", str(v, "phone"));
        long now = System.currentTimeMillis();
        if (in) {
            if (member.has("checkIn")) {
                throw new Refused(-30000, "用户已签入");
            }
            member.addProperty("checkIn", now);
            check.addProperty("duration", "");
        } else {
            if (member.has("checkOut")) {
                throw new Refused(-30000, "用户已签出");
            }
            if (!member.has("checkIn")) {
                throw new Refused(0, "用户还未签入");
            }
            member.addProperty("checkOut", now);
            long minutes = (now - member.get("checkIn").getAsLong()) / 60000;
            check.addProperty("duration", String.format("本次服务时长%d小时%d分钟", minutes / 60, minutes % 60));
        }
        return check;
    }

    /** The volunteer's minutes of service: every checked-out attendance. */
    private long minutes(JsonObject me) {
        long minutes = 0;
        for (JsonElement m : set("activityMembers")) {
            JsonObject member = m.getAsJsonObject();
            if (str(member, "userId").equals(str(me, "userId")) && member.has("checkOut")) {
                minutes += (member.get("checkOut").getAsLong() - member.get("checkIn").getAsLong()) / 60000;
            }
        }
        return minutes;
    }

    private JsonArray serviceRecords(JsonObject me) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray records = new JsonArray();
        for (JsonElement m : set("activityMembers")) {
            JsonObject member = m.getAsJsonObject();
            if (str(member, "userId").equals(str(me, "userId")) && member.has("checkOut")) {
                long in = member.get("checkIn").getAsLong();
                long out = member.get("checkOut").getAsLong();
                JsonObject record = new JsonObject();
                record.addProperty("cname", str(activity(str(member, "actId")), "cname"));
                record.addProperty("beginDate", format.format(new Date(in)));
                record.addProperty("endDate", format.format(new Date(out)));
                record.addProperty("duration", String.format(java.util.Locale.ROOT, "%.1f", (out - in) / 3600000.0));
                records.add(record);
            }
        }
        return records;
    }

    // ---- teams ----

    private JsonObject team(String teamId) {
        JsonObject team = byField(set("teams"), "teamId", teamId);
        if (team == null) {
            throw new Refused(0, "团队不存在");
        }
        return team;
    }

    private static JsonObject teamRow(JsonObject team) {
        JsonObject row = new JsonObject();
        row.addProperty("teamId", str(team, "teamId"));
        row.addProperty("cname", str(team, "cname"));
        return row;
    }

    /** 2 member, 1 waiting for the team's review, 0 none. */
    private static int teamState(JsonObject team, JsonObject me) {
        for (JsonElement m : team.getAsJsonArray("members")) {
            if (str(m.getAsJsonObject(), "userId").equals(str(me, "userId"))) {
                return m.getAsJsonObject().get("state").getAsInt();
            }
        }
        return 0;
    }

    private JsonElement teamDetail(JsonObject me, JsonObject team) {
        JsonObject detail = team.deepCopy();
        detail.remove("members");
        detail.remove("review");
        detail.remove("leaderPhone");
        detail.addProperty("state", teamState(team, me));
        JsonArray users = new JsonArray();
        for (JsonElement m : team.getAsJsonArray("members")) {
            JsonObject v = byField(set("volunteers"), "userId", str(m.getAsJsonObject(), "userId"));
            if (m.getAsJsonObject().get("state").getAsInt() == 2 && v != null) {
                JsonObject user = new JsonObject();
                user.addProperty("photo", str(v, "photo"));
                user.addProperty("trueName", str(v, "trueName"));
                user.addProperty("state", "1");
                users.add(user);
            }
        }
        detail.add("teamUser", users);
        return detail;
    }

    /** A team that reviews its members takes the volunteer as waiting (state 1), the others at once. */
    private JsonElement joinTeam(JsonObject me, JsonObject team) {
        if (team.get("allowJoin").getAsInt() != 1) {
            throw new Refused(0, "该团队不接受加入");
        }
        if (teamState(team, me) != 0) {
            throw new Refused(0, "您已申请加入该团队");
        }
        JsonObject member = new JsonObject();
        member.addProperty("userId", str(me, "userId"));
        member.addProperty("state", team.get("review").getAsBoolean() ? 1 : 2);
        team.getAsJsonArray("members").add(member);
        return JsonNull.INSTANCE;
    }

    private JsonElement exitTeam(JsonObject me, JsonObject team) {
        for (Iterator<JsonElement> it = team.getAsJsonArray("members").iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "userId").equals(str(me, "userId"))) {
                it.remove();
                return JsonNull.INSTANCE;
            }
        }
        throw new Refused(0, "您不在该团队中");
    }

    // ---- helpers ----

    /** One page (pageNo from 1, pageSize) of the list; all of it when pageSize is 0 (Heping pages with it too). */
    static JsonArray page(JsonArray all, Map<String, String> params) {
        int size = number(params.get("pageSize"), 10);
        if (size <= 0) {
            return all;
        }
        int from = (Math.max(1, number(params.get("pageNo"), 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i).deepCopy());
        }
        return page;
    }

    /** A text the app URL-encoded before the form encoded it again (Heping's and the live rules read these helpers too). */
    static String decode(String text) {
        try {
            return text == null ? null : URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject byField(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (value != null && value.equals(str(item.getAsJsonObject(), field))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

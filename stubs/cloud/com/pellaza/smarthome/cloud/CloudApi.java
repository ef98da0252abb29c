/*
 * Stand-in for the vendor cloud's account, home, room, member, catalogue, device registry,
 * scene, IR-remote, music-pipe, lock-key, log, icon, weather and upgrade endpoints. Each public
 * method is one route of CloudServer; it reads the form parameters the app's models send and
 * answers with the codes the screens compare ("1" success, others per endpoint).
 */
package com.pellaza.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static com.pellaza.smarthome.cloud.CloudStore.str;

public class CloudApi {

    private final CloudStore db;
    private final Gateway gw;

    public CloudApi(CloudStore db, Gateway gw) {
        this.db = db;
        this.gw = gw;
    }

    /** Adds every route this class answers to the server's table. */
    public void register(CloudServer s) {
        s.route("/passport/sms/reg", this::smsReg);
        s.route("/passport/sms/find", this::smsFind);
        s.route("/passport/reg", this::register);
        s.route("/passport/find", this::findPwd);
        s.route("/passport/login", this::login);
        s.route("/action/user/pwd/update", this::updatePwd);
        s.route("/action/account/leave", this::leave);
        s.route("/action/user/rename", this::userRename);
        s.route("/action/user/avatar", this::avatar);
        s.route("/action/user/id", this::userId);
        s.route("/action/user/invite/sms", this::inviteSms);
        s.route("/action/user/member/add", this::memberAdd);
        s.route("/action/user/member/ask", this::memberAsk);
        s.route("/action/user/note", this::notes);
        s.route("/action/user/member/bind", this::memberBind);
        s.route("/action/user/member/refuse", this::memberRefuse);
        s.route("/action/user/member/remove", this::memberRemove);
        s.route("/action/user/member/rename", this::memberRename);
        s.route("/action/user/family", this::family);

        s.route("/action/home/list", this::homeList);
        s.route("/action/home/add", this::homeAdd);
        s.route("/action/home/update", this::homeUpdate);
        s.route("/action/home/update/name", this::homeUpdateName);
        s.route("/action/home/remove", this::homeRemove);
        s.route("/action/home/data", this::homeData);
        s.route("/action/home/sensor", this::homeSensor);
        s.route("/action/weather/address", this::weather);

        s.route("/action/room/add", this::roomAdd);
        s.route("/action/room/update/name", this::roomRename);
        s.route("/action/room/remove", this::roomRemove);
        s.route("/action/room/share", r -> share(r, "room", "roomId"));

        s.route("/action/device/type/query", r -> list(1, db.catalogue.getAsJsonArray("types").deepCopy()));
        s.route("/action/device/model/query", r -> list(1, toArray(db.models())));
        s.route("/action/common/icon/", this::icons);

        s.route("/action/device/check", this::deviceCheck);
        s.route("/action/device/add", this::deviceAdd);
        s.route("/action/device/new", this::deviceNew);
        s.route("/action/device/transfer", this::deviceTransfer);
        s.route("/action/device/info", this::deviceInfo);
        s.route("/action/device/rename", this::deviceRename);
        s.route("/action/device/del", this::deviceDel);
        s.route("/action/device/move", this::deviceMove);
        s.route("/action/device/share", r -> share(r, "device", "deviceId"));
        s.route("/action/device/status3/update", r -> deviceSet(r, "status3", "status3"));
        s.route("/action/device/update/word", r -> deviceSet(r, "word", "word"));
        s.route("/action/device/update/icon2", this::deviceIcon);
        s.route("/action/device/log", this::deviceLog);

        s.route("/action/scene/add", this::sceneAdd);
        s.route("/action/scene/update", this::sceneUpdate);
        s.route("/action/scene/remove", this::sceneRemove);
        s.route("/action/scene/share", r -> share(r, "scene", "sceneId"));
        s.route("/action/scene/update/img", this::sceneImg);
        s.route("/action/scene/update/word", this::sceneWord);

        s.route("/action/remote/list", this::remoteList);
        s.route("/action/remote/add", this::remoteAdd);
        s.route("/action/remote/remove", this::remoteRemove);
        s.route("/action/remote/rename", this::remoteRename);
        s.route("/action/remote/move", this::remoteMove);
        s.route("/action/remote/query", this::remoteQuery);

        s.route("/action/music/pipe/add", this::pipeAdd);
        s.route("/action/music/pipe/query", this::pipeQuery);
        s.route("/action/music/pipe/rename", this::pipeRename);

        s.route("/action/lock/keys", this::lockKeys);
        s.route("/action/lock/key/remove", this::lockKeyRemove);

        s.route("/upgrade/android", r -> withCode("1", db.catalogue.getAsJsonObject("appVersion")));
        s.route("/upgrade/master", r -> withCode("1", db.catalogue.getAsJsonObject("hostVersion")));
    }

    // ------------------------------------------------------------------ answers

    public static JsonObject code(String c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c);
        return o;
    }

    static JsonObject code(int c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c);
        return o;
    }

    static JsonObject list(int c, JsonArray data) {
        JsonObject o = code(c);
        o.add("data", data);
        return o;
    }

    static JsonObject list(String c, JsonArray data) {
        JsonObject o = code(c);
        o.add("data", data);
        return o;
    }

    static JsonObject withCode(String c, JsonObject fields) {
        JsonObject o = fields == null ? new JsonObject() : fields.deepCopy();
        o.addProperty("code", c);
        return o;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    static int toInt(String s, int dflt) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Splits "a,b," into its non-empty parts. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private JsonObject homeView(JsonObject h) {
        return h.deepCopy();
    }

    /** The home, if the request's user is a member of it. */
    private JsonObject myHome(CloudServer.Req r, String homeId) {
        JsonObject h = db.homes.get(homeId);
        return h != null && db.member(homeId, r.uid()) != null ? h : null;
    }

    private JsonObject myDevice(CloudServer.Req r, String deviceId) {
        JsonObject d = db.devices.get(deviceId);
        return d != null && db.member(str(d, "homeId"), r.uid()) != null ? d : null;
    }

    // ------------------------------------------------------------------ account

    JsonElement smsReg(CloudServer.Req r) {
        if (r.empty("phone")) return code("0");
        db.newSmsCode(r.p("phone"));
        return code("1");
    }

    JsonElement smsFind(CloudServer.Req r) {
        if (r.empty("phone")) return code("0");
        if (db.userByPhone(r.p("phone")) == null) return code("2");
        db.newSmsCode(r.p("phone"));
        return code("1");
    }

    JsonElement register(CloudServer.Req r) {
        if (r.empty("phone", "pwd", "code")) return code("3");
        String phone = r.p("phone");
        if (db.userByPhone(phone) != null) return code("2");
        if (!r.p("code").equals(db.smsCodes.get(phone))) return code("4");
        db.smsCodes.remove(phone);
        JsonObject u = newUser(phone, r.p("pwd"), phone);
        u.addProperty("appType", r.p("appType"));
        u.addProperty("appVersion", r.p("appVersion"));
        u.addProperty("mobile", r.p("mobile"));
        JsonObject dh = db.catalogue.getAsJsonObject("home");
        db.createHome(str(u, "id"), str(dh, "name"), 1, str(dh, "street"), str(dh, "num"), str(dh, "district"), str(dh, "wifi"));
        return code("1");
    }

    private JsonObject newUser(String phone, String pwd, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("pwd", pwd);
        u.addProperty("name", name);
        u.addProperty("avatar", "");
        return db.users.add(u);
    }

    JsonElement findPwd(CloudServer.Req r) {
        if (r.empty("phone", "pwd", "code")) return code("0");
        JsonObject u = db.userByPhone(r.p("phone"));
        if (u == null) return code("2");
        if (!r.p("code").equals(db.smsCodes.get(r.p("phone")))) return code("3");
        db.smsCodes.remove(r.p("phone"));
        u.addProperty("pwd", r.p("pwd"));
        return code("1");
    }

    JsonElement login(CloudServer.Req r) {
        if (r.empty("phone", "pwd")) return code("4");
        JsonObject u = db.userByPhone(r.p("phone"));
        if (u == null) return code("2");
        if (!str(u, "pwd").equals(r.p("pwd"))) return code("3");
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "phone", "name", "avatar"}) user.addProperty(k, str(u, k));
        user.addProperty("token", db.newToken(str(u, "id")));
        JsonArray homes = new JsonArray();
        for (JsonObject h : db.homesOf(str(u, "id"))) homes.add(homeView(h));
        user.add("home", homes);
        JsonObject o = code("1");
        o.add("user", user);
        return o;
    }

    JsonElement updatePwd(CloudServer.Req r) {
        if (r.empty("oldPwd", "newPwd")) return code("3");
        if (!str(r.user, "pwd").equals(r.p("oldPwd"))) return code("2");
        r.user.addProperty("pwd", r.p("newPwd"));
        db.tokens.values().removeIf(uid -> uid.equals(r.uid()));
        JsonObject o = code("1");
        o.addProperty("token", db.newToken(r.uid()));
        return o;
    }

    JsonElement leave(CloudServer.Req r) {
        String uid = r.uid();
        for (JsonObject h : db.homes.where(h -> str(h, "owner").equals(uid))) db.deleteHome(str(h, "id"));
        db.members.removeIf(m -> str(m, "userId").equals(uid));
        db.shares.removeIf(s -> str(s, "memberId").equals(uid));
        db.notes.removeIf(n -> str(n, "toUserId").equals(uid));
        db.tokens.values().removeIf(u -> u.equals(uid));
        db.users.remove(uid);
        return code("1");
    }

    JsonElement userRename(CloudServer.Req r) {
        if (r.empty("name")) return code("0");
        r.user.addProperty("name", r.p("name"));
        return code("1");
    }

    JsonElement avatar(CloudServer.Req r) {
        if (r.empty("data")) return code("0");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(r.p("data"));
        } catch (IllegalArgumentException e) {
            return code("0");
        }
        String suffix = r.p("suffix").isEmpty() ? "jpg" : r.p("suffix");
        String path = "/files/avatar/" + r.uid() + "-" + (db.files.size() + 1) + "." + suffix;
        db.files.put(path, img);
        String url = "http://files.smarthome.example" + path;
        r.user.addProperty("avatar", url);
        JsonObject o = code("1");
        o.addProperty("avatar", url);
        return o;
    }

    JsonElement userId(CloudServer.Req r) {
        if (r.empty("phone")) return code("0");
        JsonObject u = db.userByPhone(r.p("phone"));
        if (u == null) return code("2");
        JsonObject o = code("1");
        o.addProperty("id", str(u, "id"));
        return o;
    }

    JsonElement inviteSms(CloudServer.Req r) {
        if (r.empty("phone")) return code("0");
        if (db.userByPhone(r.p("phone")) != null) return code("2");
        db.newSmsCode(r.p("phone"));
        return code("1");
    }

    JsonElement memberAdd(CloudServer.Req r) {
        if (r.empty("name", "phone", "pwd", "code", "homeId")) return code("0");
        JsonObject h = db.homes.get(r.p("homeId"));
        if (!db.isOwner(h, r.uid())) return code("0");
        if (db.userByPhone(r.p("phone")) != null) return code("2");
        if (!r.p("code").equals(db.smsCodes.get(r.p("phone")))) return code("4");
        db.smsCodes.remove(r.p("phone"));
        JsonObject u = newUser(r.p("phone"), r.p("pwd"), r.p("phone"));
        db.addMember(str(h, "id"), str(u, "id"), 0, r.p("name"));
        return code("1");
    }

    JsonElement memberAsk(CloudServer.Req r) {
        if (r.empty("memberId", "homeId")) return code("0");
        JsonObject h = db.homes.get(r.p("homeId"));
        JsonObject to = db.users.get(r.p("memberId"));
        if (!db.isOwner(h, r.uid()) || to == null || db.member(r.p("homeId"), r.p("memberId")) != null) return code("0");
        JsonObject n = new JsonObject();
        n.addProperty("toUserId", str(to, "id"));
        n.addProperty("adminId", r.uid());
        n.addProperty("adminName", r.p("adminName").isEmpty() ? str(r.user, "name") : r.p("adminName"));
        n.addProperty("homeId", str(h, "id"));
        n.addProperty("homeName", r.p("homeName").isEmpty() ? str(h, "name") : r.p("homeName"));
        n.addProperty("time", CloudStore.now());
        n.addProperty("state", 0);
        db.notes.add(n);
        return code("1");
    }

    JsonElement notes(CloudServer.Req r) {
        List<JsonObject> mine = db.notes.where(n -> str(n, "toUserId").equals(r.uid()) && "0".equals(str(n, "state")));
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject n : page(mine, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(n, "id"));
            o.addProperty("time", str(n, "time"));
            JsonObject u = new JsonObject();
            for (String k : new String[]{"adminId", "adminName", "homeId", "homeName"}) u.addProperty(k, str(n, k));
            o.add("user", u);
            out.add(o);
        }
        return list(1, out);
    }

    private static List<JsonObject> page(List<JsonObject> rows, CloudServer.Req r) {
        int index = Math.max(1, toInt(r.p("index"), 1));
        int size = Math.max(1, toInt(r.p("size"), 20));
        int from = Math.min(rows.size(), (index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    JsonElement memberBind(CloudServer.Req r) {
        JsonObject n = db.notes.get(r.p("noteId"));
        if (n == null || !str(n, "toUserId").equals(r.uid())) return code("2");
        JsonObject h = db.homes.get(str(n, "homeId"));
        if (h == null) return code("2");
        if (db.member(str(h, "id"), r.uid()) != null) return code("3");
        db.addMember(str(h, "id"), r.uid(), 0, r.p("memberName").isEmpty() ? str(r.user, "name") : r.p("memberName"));
        n.addProperty("state", 1);
        return code("1");
    }

    JsonElement memberRefuse(CloudServer.Req r) {
        if (r.empty("noteId")) return code("2");
        JsonObject n = db.notes.get(r.p("noteId"));
        if (n == null || !str(n, "toUserId").equals(r.uid())) return code("0");
        n.addProperty("state", 2);
        return code("1");
    }

    JsonElement memberRemove(CloudServer.Req r) {
        JsonObject h = db.homes.get(r.p("homeId"));
        String mid = r.p("memberId");
        if (!db.isOwner(h, r.uid()) || mid.equals(str(h, "owner")) || db.member(r.p("homeId"), mid) == null) return code("0");
        db.members.remove(db.member(r.p("homeId"), mid));
        db.shares.removeIf(s -> str(s, "memberId").equals(mid) && str(s, "homeId").equals(r.p("homeId")));
        return code("1");
    }

    JsonElement memberRename(CloudServer.Req r) {
        if (myHome(r, r.p("homeId")) == null) return code("0");
        JsonObject m = db.member(r.p("homeId"), r.p("memberId"));
        if (m == null || r.empty("memberName")) return code("0");
        m.addProperty("memberName", r.p("memberName"));
        return code("1");
    }

    JsonElement family(CloudServer.Req r) {
        if (myHome(r, r.p("homeId")) == null) return list(0, new JsonArray());
        JsonArray out = new JsonArray();
        for (JsonObject m : db.members) {
            if (!str(m, "homeId").equals(r.p("homeId"))) continue;
            JsonObject u = db.users.get(str(m, "userId"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(u, "id"));
            o.addProperty("name", str(m, "memberName").isEmpty() ? str(u, "name") : str(m, "memberName"));
            o.addProperty("phone", str(u, "phone"));
            o.addProperty("avatar", str(u, "avatar"));
            o.addProperty("role", toInt(str(m, "role"), 0));
            out.add(o);
        }
        return list(1, out);
    }

    // ------------------------------------------------------------------ homes

    JsonElement homeList(CloudServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject h : db.homesOf(r.uid())) out.add(homeView(h));
        JsonObject o = code("1");
        o.add("home", out);
        return o;
    }

    JsonElement homeAdd(CloudServer.Req r) {
        if (r.empty("name")) return code("0");
        JsonObject h = db.createHome(r.uid(), r.p("name"), 0, r.p("street"), r.p("num"), r.p("district"), r.p("wifi"));
        JsonArray data = new JsonArray();
        data.add(homeView(h));
        return list("1", data);
    }

    JsonElement homeUpdate(CloudServer.Req r) {
        JsonObject h = db.homes.get(r.p("id"));
        if (!db.isOwner(h, r.uid()) || r.empty("name")) return code("0");
        for (String k : new String[]{"name", "wifi", "num", "street", "district"}) {
            if (r.params.containsKey(k)) h.addProperty(k, r.p(k));
        }
        return code("1");
    }

    JsonElement homeUpdateName(CloudServer.Req r) {
        JsonObject h = db.homes.get(r.p("homeId"));
        if (!db.isOwner(h, r.uid()) || r.empty("name")) return code("0");
        h.addProperty("name", r.p("name"));
        return code("1");
    }

    JsonElement homeRemove(CloudServer.Req r) {
        JsonObject h = db.homes.get(r.p("homeId"));
        if (!db.isOwner(h, r.uid()) || toInt(str(h, "chief"), 0) == 1) return code("0");
        db.deleteHome(str(h, "id"));
        return code("1");
    }

    JsonElement homeData(CloudServer.Req r) {
        String homeId = r.p("homeId");
        if (homeId.isEmpty()) {
            List<JsonObject> mine = db.homesOf(r.uid());
            homeId = mine.isEmpty() ? "" : str(mine.get(0), "id");
        }
        JsonObject o = code(myHome(r, homeId) == null ? "0" : "1");
        String hid = homeId;
        boolean member = myHome(r, hid) != null;
        JsonArray devices = new JsonArray();
        JsonArray rooms = new JsonArray();
        JsonArray scenes = new JsonArray();
        JsonArray remotes = new JsonArray();
        if (member) {
            for (JsonObject d : db.devices.where(d -> str(d, "homeId").equals(hid))) devices.add(db.deviceView(d));
            for (JsonObject x : db.rooms.where(x -> str(x, "homeId").equals(hid))) rooms.add(x.deepCopy());
            for (JsonObject x : db.scenes.where(x -> str(x, "homeId").equals(hid))) scenes.add(x.deepCopy());
            for (JsonObject x : db.remotes.where(x -> str(x, "homeId").equals(hid))) remotes.add(x.deepCopy());
        }
        o.add("device", devices);
        o.add("room", rooms);
        o.add("scene", scenes);
        o.add("remote", remotes);
        return o;
    }

    JsonElement homeSensor(CloudServer.Req r) {
        if (myHome(r, r.p("homeId")) == null) return code("0");
        JsonArray out = new JsonArray();
        for (JsonObject d : db.devices.where(d -> str(d, "homeId").equals(r.p("homeId")) && db.type2(d).startsWith("06"))) {
            JsonObject s = new JsonObject();
            s.addProperty("mac", str(d, "macAddress"));
            s.addProperty("name", str(d, "name"));
            s.addProperty("temperature", str(d, "status1"));
            s.addProperty("humidity", str(d, "status2"));
            out.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("sensor", out);
        JsonObject o = code("1");
        o.add("data", data);
        return o;
    }

    JsonElement weather(CloudServer.Req r) {
        JsonObject pick = null;
        for (JsonElement e : db.catalogue.getAsJsonArray("weather")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "city").equals(r.p("city")) || (pick == null && "*".equals(str(w, "city")))) pick = w;
        }
        JsonObject data = pick == null ? new JsonObject() : pick.deepCopy();
        data.remove("city");
        JsonObject o = code("1");
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ rooms and shares

    JsonElement roomAdd(CloudServer.Req r) {
        if (myHome(r, r.p("homeId")) == null || r.empty("name")) return code("0");
        JsonObject room = new JsonObject();
        room.addProperty("name", r.p("name"));
        room.addProperty("homeId", r.p("homeId"));
        db.rooms.add(room);
        JsonArray data = new JsonArray();
        data.add(room.deepCopy());
        return list("1", data);
    }

    JsonElement roomRename(CloudServer.Req r) {
        JsonObject room = db.rooms.get(r.p("roomId"));
        if (room == null || myHome(r, str(room, "homeId")) == null || r.empty("name")) return code("0");
        room.addProperty("name", r.p("name"));
        return code("1");
    }

    JsonElement roomRemove(CloudServer.Req r) {
        JsonObject room = db.rooms.get(r.p("roomId"));
        if (room == null || myHome(r, str(room, "homeId")) == null) return code("0");
        String rid = str(room, "id");
        Set<String> listed = new TreeSet<>(ids(r.p("deviceIds") + "," + r.p("remoteIds")));
        for (JsonObject d : db.devices.where(d -> str(d, "roomId").equals(rid) || listed.contains(str(d, "id")))) d.addProperty("roomId", "0");
        for (JsonObject x : db.remotes.where(x -> str(x, "roomId").equals(rid) || listed.contains(str(x, "id")))) x.addProperty("roomId", "0");
        db.shares.removeIf(s -> "room".equals(str(s, "kind")) && str(s, "objectId").equals(rid));
        db.rooms.remove(rid);
        return code("1");
    }

    /** device/scene/room share: ids may be a comma list. */
    JsonElement share(CloudServer.Req r, String kind, String idParam) {
        String homeId = r.p("homeId");
        String mid = r.p("memberId");
        if (myHome(r, homeId) == null || mid.isEmpty() || r.empty(idParam)) return code("0");
        if (mid.equals(r.uid())) return code("3");
        if (db.member(homeId, mid) == null) return code("2");
        CloudStore.Table t = "device".equals(kind) ? db.devices : "scene".equals(kind) ? db.scenes : db.rooms;
        List<String> list = ids(r.p(idParam));
        for (String id : list) {
            JsonObject o = t.get(id);
            if (o == null || !str(o, "homeId").equals(homeId)) return code("0");
        }
        for (String id : list) {
            db.shares.removeIf(s -> str(s, "kind").equals(kind) && str(s, "objectId").equals(id) && str(s, "memberId").equals(mid));
            JsonObject s = new JsonObject();
            s.addProperty("kind", kind);
            s.addProperty("objectId", id);
            s.addProperty("homeId", homeId);
            s.addProperty("memberId", mid);
            db.shares.add(s);
        }
        return code("1");
    }

    JsonElement icons(CloudServer.Req r) {
        List<JsonObject> icons = db.icons(r.p("type"));
        return list(icons.isEmpty() ? 2 : 1, toArray(icons));
    }

    // ------------------------------------------------------------------ devices

    JsonElement deviceCheck(CloudServer.Req r) {
        if (r.empty("homeId", "mac")) return withData("5", "");
        JsonObject d = db.deviceByMac(r.p("mac"));
        if (d == null) return withData("1", "");
        if (str(d, "homeId").equals(r.p("homeId"))) {
            JsonObject o = withData("2", str(d, "id"));
            // every channel of the device: the endpoints under the same sub-device id of the host
            for (JsonObject c : db.devices.where(x -> str(x, "homeId").equals(str(d, "homeId")) && str(x, "subId").equals(str(d, "subId"))
                    && (x == d || !"0".equals(str(d, "subId"))))) {
                JsonObject one = new JsonObject();
                one.addProperty("id", str(c, "id"));
                one.addProperty("name", str(c, "name"));
                o.getAsJsonArray("data").add(one);
            }
            return o;
        }
        JsonObject other = db.homes.get(str(d, "homeId"));
        return withData(db.isOwner(other, r.uid()) ? "3" : "4", str(d, "id"));
    }

    private static JsonObject withData(String c, String id) {
        JsonObject o = code(c);
        o.addProperty("id", id);
        o.add("data", new JsonArray());
        return o;
    }

    JsonElement deviceAdd(CloudServer.Req r) {
        if (r.empty("homeId", "mac", "modelId")) return code("3");
        if (myHome(r, r.p("homeId")) == null) return code("0");
        JsonObject model = db.model(r.p("modelId"));
        if (model == null) return code("3");
        if (db.deviceByMac(r.p("mac")) != null) return code("2");
        String roomId = r.p("roomId").isEmpty() ? "0" : r.p("roomId");
        if (!"0".equals(roomId) && db.rooms.get(roomId) == null) roomId = "0";
        JsonObject host = db.hostOf(r.p("homeId"));
        boolean isHost = "0401".equals(str(model, "type2"));
        JsonArray channels = gw.channels(r.p("mac"));
        String[] points = str(model, "point").split(",");
        JsonArray data = new JsonArray();
        for (int i = 0; i < channels.size(); i++) {
            String name = r.p("name").isEmpty() ? str(model, "name") : r.p("name");
            String point = channels.size() > 1 && i < points.length ? points[i] : str(model, "point");
            JsonObject d = new JsonObject();
            d.addProperty("name", channels.size() > 1 ? name + point : name);
            d.addProperty("homeId", r.p("homeId"));
            d.addProperty("roomId", roomId);
            d.addProperty("modelId", str(model, "id"));
            d.addProperty("macAddress", channels.get(i).getAsString());
            d.addProperty("subId", r.p("subId").isEmpty() ? "0" : r.p("subId"));
            d.addProperty("point", point);
            d.addProperty("status", "0");
            String curtain = "0405".equals(str(model, "type2")) ? "0" : "";
            d.addProperty("status1", curtain);
            d.addProperty("status2", curtain);
            d.addProperty("status3", curtain);
            d.addProperty("active", true);
            d.addProperty("ip", r.p("ip"));
            d.addProperty("imsi", r.p("imsi"));
            d.addProperty("version", r.p("version"));
            d.addProperty("word", "");
            d.addProperty("type", 0);
            d.addProperty("time", CloudStore.now());
            d.addProperty("masterId", isHost || host == null ? "" : str(host, "id"));
            db.devices.add(d);
            gw.joined(d);
            JsonObject one = new JsonObject();
            one.addProperty("id", str(d, "id"));
            one.addProperty("mac", str(d, "macAddress"));
            one.addProperty("ip", str(d, "ip"));
            data.add(one);
        }
        return list("1", data);
    }

    JsonElement deviceNew(CloudServer.Req r) {
        JsonArray found = gw.pending(r.p("masterId"), r.p("modelId"));
        return list(found.size() > 0 ? "1" : "2", found);
    }

    JsonElement deviceTransfer(CloudServer.Req r) {
        JsonObject d = db.devices.get(r.p("deviceId"));
        if (d == null) return code("2");
        if (myHome(r, r.p("homeId")) == null) return code("4");
        if (str(d, "homeId").equals(r.p("homeId"))) return code("3");
        if (!db.isOwner(db.homes.get(str(d, "homeId")), r.uid())) return code("4");
        String hostId = str(d, "id");
        for (JsonObject x : db.devices.where(x -> str(x, "id").equals(hostId) || str(x, "masterId").equals(hostId))) {
            x.addProperty("homeId", r.p("homeId"));
            x.addProperty("roomId", "0");
        }
        for (JsonObject x : db.scenes.where(x -> str(x, "masterId").equals(hostId))) x.addProperty("homeId", r.p("homeId"));
        return code("1");
    }

    JsonElement deviceInfo(CloudServer.Req r) {
        JsonObject d = myDevice(r, r.p("deviceId"));
        if (d == null) return code("2");
        JsonObject o = code("1");
        o.add("data", db.deviceView(d));
        return o;
    }

    JsonElement deviceRename(CloudServer.Req r) {
        JsonObject d = myDevice(r, r.p("deviceId"));
        if (d == null || r.empty("name")) return code("0");
        d.addProperty("name", r.p("name"));
        return code("1");
    }

    JsonElement deviceDel(CloudServer.Req r) {
        JsonObject d = myDevice(r, r.p("deviceId"));
        if (d == null) return code("0");
        String id = str(d, "id");
        List<JsonObject> subs = db.devices.where(x -> str(x, "masterId").equals(id));
        if (!subs.isEmpty() && !"true".equalsIgnoreCase(r.p("isForce"))) return code("0");
        for (JsonObject x : subs) db.deleteDevice(str(x, "id"));
        db.deleteDevice(id);
        return code("1");
    }

    JsonElement deviceMove(CloudServer.Req r) {
        JsonObject d = db.devices.get(r.p("deviceId"));
        if (d == null) return code("3");
        JsonObject h = db.homes.get(str(d, "homeId"));
        if (!db.isOwner(h, r.uid())) return code("2");
        String roomId = r.p("roomId").isEmpty() ? "0" : r.p("roomId");
        JsonObject room = db.rooms.get(roomId);
        if (!"0".equals(roomId) && (room == null || !str(room, "homeId").equals(str(d, "homeId")))) return code("0");
        d.addProperty("roomId", roomId);
        return code("1");
    }

    JsonElement deviceSet(CloudServer.Req r, String param, String field) {
        JsonObject d = myDevice(r, r.p("deviceId"));
        if (d == null || !r.params.containsKey(param)) return code("0");
        d.addProperty(field, r.p(param));
        return code("1");
    }

    JsonElement deviceIcon(CloudServer.Req r) {
        JsonObject d = myDevice(r, r.p("deviceId"));
        if (d == null) return code("0");
        for (JsonObject i : db.icons("2")) {
            if (str(i, "id").equals(r.p("icon2"))) {
                d.addProperty("icon2", str(i, "url"));
                return code("1");
            }
        }
        return code("0");
    }

    JsonElement deviceLog(CloudServer.Req r) {
        if (r.empty("mac")) return list(0, new JsonArray());
        JsonObject d = db.deviceByMac(r.p("mac"));
        if (d == null || myHome(r, str(d, "homeId")) == null) return list(0, new JsonArray());
        List<JsonObject> rows = db.logs.where(l -> str(l, "mac").equalsIgnoreCase(r.p("mac")));
        Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (JsonObject l : page(rows, r)) {
            JsonObject o = l.deepCopy();
            o.remove("mac");
            o.remove("homeId");
            out.add(o);
        }
        return list(1, out);
    }

    // ------------------------------------------------------------------ scenes

    private void fillScene(JsonObject s, CloudServer.Req r) {
        s.addProperty("name", r.p("name"));
        s.addProperty("type", toInt(r.p("type"), 0));
        s.addProperty("frequency", toInt(r.p("frequency"), 0));
        s.addProperty("startTime", r.p("startTime"));
        s.addProperty("endTime", r.p("endTime"));
        s.add("condition", CloudStore.array(r.p("condition")));
        s.add("then", CloudStore.array(r.p("then")));
        if (r.params.containsKey("push") || !s.has("push")) s.addProperty("push", toInt(r.p("push"), 0));
        if (!r.empty("img") || !s.has("img")) s.addProperty("img", sceneIconUrl(r.p("img"))); // "" keeps the scene's picture
        if (r.params.containsKey("word") || !s.has("word")) s.addProperty("word", r.p("word"));
    }

    private boolean duplicateName(String homeId, String name, String exceptId) {
        return db.scenes.first(s -> str(s, "homeId").equals(homeId) && str(s, "name").equals(name) && !str(s, "id").equals(exceptId)) != null;
    }

    JsonElement sceneAdd(CloudServer.Req r) {
        String homeId = r.p("homeId");
        if (myHome(r, homeId) == null || r.empty("name")) return code("0");
        JsonObject host = db.hostOf(homeId);
        if (host == null || !str(host, "id").equals(r.p("masterId")) || !gw.online(host)) return code("2");
        if (duplicateName(homeId, r.p("name"), "")) return code("3");
        JsonObject s = new JsonObject();
        s.addProperty("homeId", homeId);
        s.addProperty("masterId", str(host, "id"));
        fillScene(s, r);
        db.scenes.add(s);
        JsonObject o = code("1");
        o.addProperty("id", str(s, "id"));
        return o;
    }

    JsonElement sceneUpdate(CloudServer.Req r) {
        JsonObject s = db.scenes.get(r.p("id"));
        if (s == null || myHome(r, str(s, "homeId")) == null || r.empty("name")) return withInfo("0", "场景不存在");
        if (duplicateName(str(s, "homeId"), r.p("name"), str(s, "id"))) return withInfo("3", "场景名称重复");
        fillScene(s, r);
        JsonObject host = db.hostOf(str(s, "homeId"));
        return code(host != null && gw.online(host) ? "1" : "2");
    }

    private static JsonObject withInfo(String c, String info) {
        JsonObject o = code(c);
        o.addProperty("info", info);
        return o;
    }

    JsonElement sceneRemove(CloudServer.Req r) {
        JsonObject s = db.scenes.get(r.p("sceneId"));
        if (s == null || myHome(r, str(s, "homeId")) == null) return code("0");
        db.scenes.remove(str(s, "id"));
        db.shares.removeIf(x -> "scene".equals(str(x, "kind")) && str(x, "objectId").equals(str(s, "id")));
        JsonObject host = db.hostOf(str(s, "homeId"));
        return code(host != null && gw.online(host) ? "1" : "2");
    }

    /** The app sends a scene picture as the id of a scene icon (type 1); the scene keeps its URL. */
    private String sceneIconUrl(String img) {
        for (JsonObject i : db.icons("1")) if (str(i, "id").equals(img)) return str(i, "url");
        return img;
    }

    JsonElement sceneImg(CloudServer.Req r) {
        JsonObject s = db.scenes.get(r.p("sceneId"));
        if (s == null || myHome(r, str(s, "homeId")) == null) return code("0");
        for (JsonObject i : db.icons("1")) {
            if (str(i, "id").equals(r.p("img"))) {
                s.addProperty("img", str(i, "url"));
                return code("1");
            }
        }
        return code("3");
    }

    JsonElement sceneWord(CloudServer.Req r) {
        JsonObject s = db.scenes.get(r.p("sceneId"));
        if (s == null || myHome(r, str(s, "homeId")) == null) return code("0");
        s.addProperty("word", r.p("word"));
        return code("1");
    }

    // ------------------------------------------------------------------ IR remotes

    JsonElement remoteList(CloudServer.Req r) {
        if (myHome(r, r.p("homeId")) == null) return list(0, new JsonArray());
        return list(1, toArray(copies(db.remotes.where(x -> str(x, "homeId").equals(r.p("homeId"))))));
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(o.deepCopy());
        return out;
    }

    JsonElement remoteAdd(CloudServer.Req r) {
        String homeId = r.p("homeId");
        if (myHome(r, homeId) == null || r.empty("name")) return code("0");
        if (db.remotes.first(x -> str(x, "homeId").equals(homeId) && str(x, "bid").equals(r.p("bid")) && str(x, "name").equals(r.p("name"))) != null) {
            return code("2");
        }
        JsonObject x = new JsonObject();
        x.addProperty("bid", r.p("bid"));
        x.addProperty("name", r.p("name"));
        x.addProperty("type", toInt(r.p("type"), 0));
        x.addProperty("model", r.p("model"));
        x.add("keys", CloudStore.array(r.p("keys")));
        x.addProperty("homeId", homeId);
        x.addProperty("roomId", "0");
        db.remotes.add(x);
        JsonObject o = code("1");
        o.addProperty("id", str(x, "id"));
        return o;
    }

    private JsonObject myRemote(CloudServer.Req r) {
        JsonObject x = db.remotes.get(r.p("remoteId"));
        return x != null && myHome(r, str(x, "homeId")) != null ? x : null;
    }

    JsonElement remoteRemove(CloudServer.Req r) {
        JsonObject x = myRemote(r);
        if (x == null) return code("0");
        db.remotes.remove(str(x, "id"));
        return code("1");
    }

    JsonElement remoteRename(CloudServer.Req r) {
        JsonObject x = myRemote(r);
        if (x == null) return code("2");
        if (r.empty("remoteName")) return code("0");
        x.addProperty("name", r.p("remoteName"));
        return code("1");
    }

    JsonElement remoteMove(CloudServer.Req r) {
        JsonObject x = myRemote(r);
        if (x == null) return code("0");
        String roomId = r.p("roomId").isEmpty() ? "0" : r.p("roomId");
        if (!"0".equals(roomId) && db.rooms.get(roomId) == null) return code("0");
        x.addProperty("roomId", roomId);
        return code("1");
    }

    JsonElement remoteQuery(CloudServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.catalogue.getAsJsonArray("remoteLibrary")) {
            JsonObject x = e.getAsJsonObject();
            if ((r.empty("bid") || str(x, "bid").equals(r.p("bid"))) && (r.empty("type") || str(x, "type").equals(r.p("type")))) out.add(x.deepCopy());
        }
        return list("1", out);
    }

    // ------------------------------------------------------------------ music pipes

    private JsonObject myMac(CloudServer.Req r) {
        JsonObject d = db.deviceByMac(r.p("mac"));
        return d != null && myHome(r, str(d, "homeId")) != null ? d : null;
    }

    JsonElement pipeAdd(CloudServer.Req r) {
        JsonArray data = CloudStore.array(r.p("data"));
        if (r.empty("mac") || data.size() == 0) return code("2");
        JsonObject d = myMac(r);
        if (d == null) return code("0");
        String mac = str(d, "macAddress");
        for (JsonElement e : data) {
            if (!e.isJsonObject()) return code("2");
            JsonObject in = e.getAsJsonObject();
            JsonObject p = db.pipes.first(x -> str(x, "mac").equals(mac) && str(x, "pno").equals(str(in, "pno")));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("mac", mac);
                p.addProperty("pno", str(in, "pno"));
                db.pipes.add(p);
            }
            p.addProperty("name", str(in, "name"));
        }
        return code("1");
    }

    JsonElement pipeQuery(CloudServer.Req r) {
        JsonObject d = myMac(r);
        JsonArray out = new JsonArray();
        if (d != null) {
            for (JsonObject p : db.pipes.where(x -> str(x, "mac").equals(str(d, "macAddress")))) {
                JsonObject o = p.deepCopy();
                o.remove("mac");
                out.add(o);
            }
        }
        return list(d == null ? "0" : "1", out);
    }

    JsonElement pipeRename(CloudServer.Req r) {
        if (r.empty("id", "name")) return code("0");
        JsonObject p = db.pipes.get(r.p("id"));
        // a newer music host's zone is renamed by its room id, the pno it was added with, and the host's mac
        if (p == null) p = db.pipes.first(x -> str(x, "mac").equalsIgnoreCase(r.p("mac")) && str(x, "pno").equals(r.p("id")));
        JsonObject d = p == null ? null : db.deviceByMac(str(p, "mac"));
        if (d == null || myHome(r, str(d, "homeId")) == null) return code("2");
        p.addProperty("name", r.p("name"));
        return code("1");
    }

    // ------------------------------------------------------------------ lock keys

    JsonElement lockKeys(CloudServer.Req r) {
        JsonObject d = myMac(r);
        JsonArray out = new JsonArray();
        if (d != null) {
            for (JsonObject k : db.keys.where(x -> str(x, "mac").equals(str(d, "macAddress")))) {
                JsonObject o = k.deepCopy();
                o.remove("mac");
                out.add(o);
            }
        }
        return list(d == null ? "0" : "1", out);
    }

    JsonElement lockKeyRemove(CloudServer.Req r) {
        if (r.empty("mac")) return code("0");
        JsonObject d = myMac(r);
        if (d == null) return code("0");
        String mac = str(d, "macAddress");
        JsonObject k = db.keys.get(r.p("id"));
        if (k == null || !str(k, "mac").equals(mac)) {
            k = db.keys.first(x -> str(x, "mac").equals(mac) && String.valueOf(toInt(r.p("keyId"), -1)).equals(String.valueOf(Gateway.hexToInt(str(x, "keyId")))));
        }
        if (k == null) return code("2");
        if (!gw.online(db.hostOf(str(d, "homeId")))) return code("2");
        db.keys.remove(str(k, "id"));
        return code("1");
    }
}

/*
 * Stand-in for the vendor's gateway (host, type2 0401) and its sub-devices, and for the cloud's
 * control endpoints that reach them: control/zb, control/win, control/lock, control/video,
 * control/all/life, master/control, infrared/control and scene/run. A command changes the stored
 * device state; what the device would report then goes out on the push channel, a little after
 * the HTTP answer, as {"type":n,"mac":"…","data":…,"time":"…"} to the topic of every member of
 * the device's home (PushBroker.userTopic).
 */
package com.pellaza.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.pellaza.smarthome.cloud.CloudApi.code;
import static com.pellaza.smarthome.cloud.CloudApi.toInt;
import static com.pellaza.smarthome.cloud.CloudStore.str;

public class Gateway {

    private final CloudStore db;
    private final PushBroker broker;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloud-gateway");
        t.setDaemon(true);
        return t;
    });
    private final java.util.concurrent.ExecutorService runner = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-scene");
        t.setDaemon(true);
        return t;
    });
    /** How long a device takes to report after a command (ms); -Dsmarthome.cloud.pushDelayMs. */
    public volatile long pushDelayMs = Long.getLong("smarthome.cloud.pushDelayMs", 300L);

    public Gateway(CloudStore db, PushBroker broker) {
        this.db = db;
        this.broker = broker;
    }

    public void register(CloudServer s) {
        s.route("/action/control/zb", this::controlZb);
        s.route("/action/control/win", this::controlWin);
        s.route("/action/control/lock", this::controlLock);
        s.route("/action/control/video", this::controlVideo);
        s.route("/action/control/all/life", this::allLife);
        s.route("/action/master/control", this::masterControl);
        s.route("/master/control", this::masterControl);
        s.route("/action/infrared/control", this::infrared);
        s.route("/action/scene/run", this::sceneRun);
    }

    // ------------------------------------------------------------------ push

    /** Sends what a device of the home reports, to every member, after pushDelayMs. */
    public void publish(String homeId, int type, String mac, JsonElement data) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("mac", mac);
        m.add("data", data);
        m.addProperty("time", CloudStore.now());
        String json = m.toString();
        List<String> uids = db.memberIds(homeId);
        later.schedule(() -> {
            for (String uid : uids) broker.publish(PushBroker.userTopic(uid), json);
        }, pushDelayMs, TimeUnit.MILLISECONDS);
    }

    private void publish(JsonObject device, int type, String data) {
        publish(str(device, "homeId"), type, str(device, "macAddress"), new JsonPrimitive(data));
    }

    public boolean online(JsonObject device) {
        return device != null && device.has("active") && device.get("active").getAsBoolean();
    }

    static int hexToInt(String hex) {
        try {
            return Integer.parseInt(hex.trim(), 16);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ test hooks (what devices do by themselves)

    /**
     * A device reports by itself (a sensor value, an alarm, a door state...): the stored state
     * follows the report type as the screens read it, then the report is pushed.
     */
    public void report(String mac, int type, String data) {
        synchronized (db) {
            JsonObject d = db.deviceByMac(mac);
            if (d == null) throw new IllegalArgumentException("no device " + mac);
            switch (type) {
                case 1: d.addProperty("status", data); break;
                case 2: case 8: d.addProperty("status1", data); break;
                case 3: case 6: d.addProperty("status2", data); break;
                case 11: d.addProperty("active", "1".equals(data)); break;
                default: break;
            }
            logDevice(d, data, type, "01");
            publish(d, type, data);
        }
    }

    /** A device (or the host) goes on- or off-line. */
    public void setOnline(String mac, boolean on) {
        report(mac, 11, on ? "1" : "0");
    }

    /** A new sub-device joins the host as if its pairing button had been pressed; returns its MAC. */
    public String pair(String hostId, String modelId) {
        synchronized (db) {
            JsonObject host = db.devices.get(hostId);
            JsonObject model = db.model(modelId);
            if (host == null || model == null) throw new IllegalArgumentException("no host " + hostId + " or model " + modelId);
            return startPairing(host, str(model, "id"), str(model, "corpCode"), "");
        }
    }

    /**
     * A device near the host is reset into pairing mode (it may already be registered): the next
     * time the host lets devices join, this one joins with its own MAC instead of a new device.
     */
    public void resetDevice(String hostId, String mac) {
        synchronized (db) {
            JsonObject in = db.inner(hostId);
            if (!in.has("waiting")) in.add("waiting", new JsonArray());
            in.getAsJsonArray("waiting").add(mac);
        }
    }

    // ------------------------------------------------------------------ registry helpers used by CloudApi

    /** A device was registered: it leaves the pairing list and reports itself online. */
    void joined(JsonObject d) {
        String mac = str(d, "macAddress");
        for (JsonObject in : db.inner.values()) {
            if (in.has("pending")) {
                JsonArray keep = new JsonArray();
                for (JsonElement e : in.getAsJsonArray("pending")) if (!str(e.getAsJsonObject(), "mac").equalsIgnoreCase(mac)) keep.add(e);
                in.add("pending", keep);
            }
        }
        publish(d, 11, "1");
    }

    /** The endpoint MACs, one a channel, of a device that joined and is not registered yet; just its MAC otherwise. */
    JsonArray channels(String mac) {
        for (JsonObject in : db.inner.values()) {
            if (!in.has("pending")) continue;
            for (JsonElement e : in.getAsJsonArray("pending")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "mac").equalsIgnoreCase(mac) && p.has("channels")) return p.getAsJsonArray("channels").deepCopy();
            }
        }
        JsonArray one = new JsonArray();
        one.add(mac);
        return one;
    }

    /** Devices that joined the host and are not registered yet (EasyLink polls device/new). */
    JsonArray pending(String hostId, String modelId) {
        JsonArray out = new JsonArray();
        JsonObject in = db.inner.get(hostId);
        if (in == null || !in.has("pending")) return out;
        for (JsonElement e : in.getAsJsonArray("pending")) {
            JsonObject p = e.getAsJsonObject();
            if (modelId.isEmpty() || str(p, "modelId").equals(modelId)) out.add(p.deepCopy());
        }
        return out;
    }

    private String startPairing(JsonObject host, String modelId, String corpCode, String givenMac) {
        JsonObject in = db.inner(str(host, "id"));
        int sub = toInt(str(in, "nextSub"), 0) + 1;
        in.addProperty("nextSub", sub);
        String mac = givenMac;
        JsonArray waiting = in.has("waiting") ? in.getAsJsonArray("waiting") : new JsonArray();
        if (waiting.size() > 0) mac = waiting.remove(0).getAsString(); // a reset device joins with its own MAC
        else while (mac.isEmpty() || db.deviceByMac(mac) != null) {
            StringBuilder sb = new StringBuilder("02");
            for (int i = 0; i < 5; i++) sb.append(String.format(":%02X", db.nextRandom(256)));
            mac = sb.toString();
        }
        JsonObject p = new JsonObject();
        p.addProperty("mac", mac);
        p.addProperty("subId", String.valueOf(sub));
        p.addProperty("corpCode", corpCode);
        p.addProperty("modelId", modelId);
        // a multi-gang model (point "1,2,3") joins with one endpoint MAC a channel, the first reported
        JsonArray channels = new JsonArray();
        channels.add(mac);
        String[] points = str(db.model(modelId), "point").split(",");
        for (int i = 1; i < points.length; i++) channels.add(String.format("%s:%02X", mac.substring(0, 14), db.nextRandom(256)));
        p.add("channels", channels);
        if (!in.has("pending")) in.add("pending", new JsonArray());
        in.getAsJsonArray("pending").add(p);
        JsonObject data = p.deepCopy();
        data.remove("modelId");
        data.remove("channels");
        publish(str(host, "homeId"), 0, mac, data);
        return mac;
    }

    // ------------------------------------------------------------------ control

    /** The device a control param names (mac, deviceId, or subid under the host), if the user may use it. */
    private JsonObject target(CloudServer.Req r, JsonObject p) {
        JsonObject d = db.deviceByMac(str(p, "mac"));
        if (d == null) d = db.devices.get(str(p, "deviceId"));
        if (d == null && !str(p, "subid").isEmpty()) {
            JsonObject host = db.devices.get(str(p, "masterId"));
            if (host == null) host = db.devices.get(r.p("deviceId"));
            String homeId = str(host, "homeId");
            d = db.devices.first(x -> str(x, "homeId").equals(homeId) && str(x, "subId").equals(str(p, "subid")) && !"0401".equals(db.type2(x)));
        }
        if (d == null || db.member(str(d, "homeId"), r.uid()) == null) return null;
        return d;
    }

    private void logDevice(JsonObject d, String data, int type, String userType) {
        JsonObject l = new JsonObject();
        l.addProperty("data", data);
        l.addProperty("type", type);
        l.addProperty("userType", userType);
        db.log(str(d, "macAddress"), str(d, "homeId"), l);
    }

    private void setStatus(JsonObject d, String status) {
        d.addProperty("status", status);
        logDevice(d, status, 1, "02");
        publish(d, 1, status);
    }

    JsonElement controlZb(CloudServer.Req r) {
        JsonObject p = CloudStore.object(r.p("param"));
        JsonObject d = target(r, p);
        if (d == null) return code("0");
        if (!online(db.hostOf(str(d, "homeId")))) return code("2");
        if (!online(d)) return code("1");
        String ctrl = str(p, "ctrl");
        switch (ctrl) {
            case "0501":
                setStatus(d, "0".equals(str(p, "cmd")) ? "0" : "1");
                break;
            case "0502":
            case "0503":
            case "0504":
                JsonObject in = db.inner(str(d, "id"));
                for (String k : new String[]{"bright", "chroma", "saturation", "color", "time"}) if (p.has(k)) in.add(k, p.get(k));
                setStatus(d, "1");
                break;
            case "0505":
                publish(d, 1, str(d, "status").isEmpty() ? "0" : str(d, "status"));
                if (!str(d, "status1").isEmpty() && db.type2(d).startsWith("06")) publish(d, 2, str(d, "status1"));
                if (!str(d, "status2").isEmpty() && db.type2(d).startsWith("06")) publish(d, 3, str(d, "status2"));
                break;
            default:
                break;
        }
        return code("1");
    }

    /** Curtain motor: status2 = position %, status1 = direction, status = open (1) / closed (0). */
    JsonElement controlWin(CloudServer.Req r) {
        JsonObject p = CloudStore.object(r.p("param"));
        JsonObject d = target(r, p);
        if (d == null) return code("0");
        if (!online(db.hostOf(str(d, "homeId")))) return code("2");
        if (!online(d)) return code("1");
        int pos = toInt(str(d, "status2"), 0);
        switch (str(p, "ctrl")) {
            case "0301": moveTo(d, 100); break;
            case "0302": moveTo(d, 0); break;
            case "0303": publish(d, 6, String.valueOf(pos)); break;
            case "0304": moveTo(d, Math.max(0, Math.min(100, toInt(str(p, "percent"), pos)))); break;
            case "0102":
            case "0103":
                publish(d, 6, String.valueOf(pos));
                publish(d, 8, str(d, "status1").isEmpty() ? "0" : str(d, "status1"));
                break;
            case "0203":
                d.addProperty("status1", "1".equals(str(p, "data")) ? "1" : "0");
                publish(d, 8, str(d, "status1"));
                break;
            case "0204":
                db.inner(str(d, "id")).addProperty("handPull", "1".equals(str(p, "data")) ? "off" : "on");
                break;
            case "0205":
                db.inner(str(d, "id")).addProperty("trip", "deleted");
                break;
            default:
                break;
        }
        return code("1");
    }

    private void moveTo(JsonObject d, int pos) {
        d.addProperty("status2", String.valueOf(pos));
        d.addProperty("status", pos > 0 ? "1" : "0");
        logDevice(d, String.valueOf(pos), 6, "02");
        publish(d, 6, String.valueOf(pos));
    }

    /**
     * Door lock: it keeps an admin password (catalogue lockAdminPwd until changed) and user
     * passwords. 01 remote unlock (pwd), 04 temporary password, 05 change password, 17 add a
     * password key, 07 clock sync, 11 settings. A wrong password answers 3 (operation failed).
     */
    JsonElement controlLock(CloudServer.Req r) {
        JsonObject p = CloudStore.object(r.p("param"));
        JsonObject d = target(r, p);
        if (d == null) return code("0");
        if (!online(db.hostOf(str(d, "homeId")))) return code("2");
        if (!online(d)) return code("3");
        JsonObject in = db.inner(str(d, "id"));
        if (!in.has("adminPwd")) in.addProperty("adminPwd", str(db.catalogue, "lockAdminPwd"));
        if (!in.has("pwds")) in.add("pwds", new JsonArray());
        String admin = str(in, "adminPwd");
        String ctrl = str(p, "ctrl");
        switch (ctrl) {
            case "01": {
                String pwd = str(p, "pwd");
                boolean ok = pwd.equals(admin) || in.getAsJsonArray("pwds").contains(new JsonPrimitive(pwd)) || useTemporary(in, pwd);
                if (!ok) return code("3");
                logDevice(d, "4", 9, "02"); // the lock's own log code 4 = 开锁; the push says 1 = open
                publish(d, 9, "1");
                return code("1");
            }
            case "04": {
                if (!str(p, "admin").equals(admin) || str(p, "tmp").isEmpty()) return code("3");
                JsonObject t = new JsonObject();
                t.addProperty("pwd", str(p, "tmp"));
                t.addProperty("left", Math.max(1, toInt(str(p, "hz"), 1)));
                t.addProperty("until", System.currentTimeMillis() + 1000L * Math.max(1, toInt(str(p, "second"), 3600)));
                in.add("tmp", t);
                return code("1");
            }
            case "05":
                if (!str(p, "admin").equals(admin) || str(p, "pwd").length() < 6) return code("3");
                in.addProperty("adminPwd", str(p, "pwd"));
                return code("1");
            case "17": {
                if (!str(p, "admin").equals(admin) || str(p, "pwd").length() < 6) return code("3");
                in.getAsJsonArray("pwds").add(str(p, "pwd"));
                int n = db.keys.where(k -> str(k, "mac").equals(str(d, "macAddress"))).size() + 1;
                JsonObject k = new JsonObject();
                k.addProperty("mac", str(d, "macAddress"));
                k.addProperty("keyId", String.format("%02X", n));
                k.addProperty("keyType", "02");
                k.addProperty("name", "");
                k.addProperty("sdId", str(p, "sdId"));
                k.addProperty("userType", "02");
                db.keys.add(k);
                return code("1");
            }
            case "11":
                if (!str(p, "admin").equals(admin)) return code("3");
                for (String key : new String[]{"combin", "normal", "voice", "pry"}) if (p.has(key)) in.add(key, p.get(key));
                return code("1");
            case "07":
                in.addProperty("clock", CloudStore.now()); // the lock takes the cloud's time
                return code("1");
            default:
                return code("1");
        }
    }

    private static boolean useTemporary(JsonObject in, String pwd) {
        if (!in.has("tmp")) return false;
        JsonObject t = in.getAsJsonObject("tmp");
        if (!str(t, "pwd").equals(pwd) || t.get("until").getAsLong() < System.currentTimeMillis() || t.get("left").getAsInt() <= 0) return false;
        t.addProperty("left", t.get("left").getAsInt() - 1);
        return true;
    }

    /**
     * IP camera (by its mac, through the host): it keeps the last command of each kind (ctrl) it was
     * given, e.g. cmd_guard with guardcmd set/reset, cmd_ptz_direction with leftright/updown and
     * movespeed, and the very last ctrl; a camera or host that is off-line answers 2.
     */
    JsonElement controlVideo(CloudServer.Req r) {
        JsonObject p = CloudStore.object(r.p("param"));
        JsonObject d = target(r, p);
        if (d == null) return code("0");
        if (!online(db.hostOf(str(d, "homeId"))) || !online(d)) return code("2");
        JsonObject in = db.inner(str(d, "id"));
        // In this stub the camera only stores the command under its ctrl name; no camera moves and
        // nothing is pushed, unlike a real camera acting on the command.
        in.add(str(p, "ctrl"), p);
        in.addProperty("last", str(p, "ctrl"));
        JsonObject o = code("1");
        o.addProperty("ctrl", str(p, "ctrl"));
        return o;
    }

    JsonElement allLife(CloudServer.Req r) {
        return code(db.member(r.p("homeId"), r.uid()) == null ? "0" : "1");
    }

    /**
     * Commands to the host itself (data JSON): cmd 0 = pair a new sub-device (it joins and is
     * reported as type 0), 16 = the same for an IP camera, 11 = read the host's local address (type 5), 13/15 with key (the key type) =
     * learn an IR/RF code (type 12), 15 with ctl_cmd/subid = a multi-gang channel on/off (type 1).
     */
    JsonElement masterControl(CloudServer.Req r) {
        JsonObject host = db.devices.get(r.p("deviceId"));
        if (host != null && !"0401".equals(db.type2(host))) host = db.hostOf(str(host, "homeId"));
        if (host == null) return code("2");
        if (db.member(str(host, "homeId"), r.uid()) == null) return code("0");
        if (!online(host)) return code("2");
        JsonObject data = CloudStore.object(r.p("data"));
        String cmd = str(data, "cmd");
        if ("0".equals(cmd) || "16".equals(cmd)) { // 16: an IP camera (type 14) joins with its HTTP login
            int protocol = toInt(str(data, "type"), 0);
            String key = str(data, "productkey");
            String modelId = "";
            for (JsonObject m : db.models()) {
                if ("0401".equals(str(m, "type2"))) continue;
                if (protocol != 0 && toInt(str(m, "protocolType"), -1) != protocol) continue;
                if (!key.isEmpty() && !key.equals(str(m, "corpCode"))) continue;
                if (protocol == 1 && !str(data, "data").equals(str(m, "point"))) continue; // ZigBee sends the model's points
                modelId = str(m, "id");
                break;
            }
            String given = protocol == 3 && str(data, "data").matches("(?i)[0-9a-f]{2}(:?[0-9a-f]{2}){5}") ? str(data, "data") : "";
            startPairing(host, modelId, key, given);
        } else if ("11".equals(cmd)) {
            JsonObject addr = new JsonObject();
            addr.addProperty("localip", "127.0.0.1");
            addr.addProperty("localport_wifi_in", "8899");
            publish(str(host, "homeId"), 5, str(host, "macAddress"), addr);
        } else if (("13".equals(cmd) || "15".equals(cmd)) && data.has("key")) {
            JsonObject in = db.inner(str(host, "id"));
            int n = toInt(str(in, "learnt"), 0) + 1;
            in.addProperty("learnt", n);
            // No signal is read here: the code is built from the key type, the host's running
            // count of learnt codes and the hash of its MAC (key 1 as the third code learnt gives
            // "00010003" followed by eight hex digits, so time_code_len is 8), whereas a real host
            // reports the code it actually picked up.
            String codeHex = String.format("%04X%04X%08X", toInt(str(data, "key"), 0), n, str(host, "macAddress").hashCode());
            JsonObject learnt = new JsonObject();
            learnt.addProperty("key", str(data, "key"));
            learnt.addProperty("time_code_len", String.valueOf(codeHex.length() / 2));
            learnt.addProperty("time_code", codeHex);
            publish(str(host, "homeId"), 12, str(host, "macAddress"), learnt);
        } else if ("15".equals(cmd) && !str(data, "subid").isEmpty()) {
            String homeId = str(host, "homeId");
            JsonObject d = db.devices.first(x -> str(x, "homeId").equals(homeId) && str(x, "subId").equals(str(data, "subid")) && !"0401".equals(db.type2(x)));
            if (d == null) return code("0");
            if (online(d)) setStatus(d, "0".equals(str(data, "ctl_cmd")) ? "0" : "1");
        }
        return code("1");
    }

    JsonElement infrared(CloudServer.Req r) {
        JsonObject d = db.devices.get(r.p("deviceId"));
        if (d == null) d = db.deviceByMac(r.p("mac"));
        if (d == null || db.member(str(d, "homeId"), r.uid()) == null) return code("0");
        if (!online(db.hostOf(str(d, "homeId")))) return code("2");
        // The infrared command is only logged here, as corpCode:timeCode; no code goes out to any
        // device and nothing is pushed, whereas a real host would emit it.
        logDevice(d, r.p("corpCode") + ":" + r.p("timeCode"), 12, "02");
        return code("1");
    }

    // ------------------------------------------------------------------ scenes

    /**
     * Runs the scene's then-list on its devices (a manual scene among them by its steps, a music
     * host's step by the host), then reports type 7 {sid, code} and a scene log.
     */
    JsonElement sceneRun(CloudServer.Req r) {
        JsonObject s = db.scenes.get(r.p("sceneId"));
        if (s == null || db.member(str(s, "homeId"), r.uid()) == null) return code("0");
        JsonObject host = db.hostOf(str(s, "homeId"));
        if (!online(host)) return code("2");
        JsonObject scene = s.deepCopy();
        scene.add("then", steps(scene));
        String uname = str(r.user, "name");
        runner.execute(() -> runScene(scene, host, uname));
        return code("1");
    }

    /** A scene's steps, a manual scene among them (type 0500, data its id) standing for its own steps. */
    private JsonArray steps(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s != null && s.has("then") && s.get("then").isJsonArray() ? s.getAsJsonArray("then") : new JsonArray()) {
            if (e.isJsonObject() && toInt(str(e.getAsJsonObject(), "type"), 0) == 0x500) out.addAll(steps(db.scenes.get(str(e.getAsJsonObject(), "data"))));
            else out.add(e.deepCopy());
        }
        return out;
    }

    private void runScene(JsonObject s, JsonObject host, String uname) {
        boolean ok = true;
        JsonArray then = s.has("then") && s.get("then").isJsonArray() ? s.getAsJsonArray("then") : new JsonArray();
        for (JsonElement e : then) {
            if (!e.isJsonObject()) continue;
            JsonObject step = e.getAsJsonObject();
            if (str(step, "mac").isEmpty()) {
                if (toInt(str(step, "type"), 0) != 0x100) continue; // only a delay (type 0100) waits here
                int secs = Math.min(60, Math.max(0, hexToInt(str(step, "data")))); // delay data: seconds in hex
                try {
                    Thread.sleep(secs * 1000L);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return;
                }
                continue;
            }
            synchronized (db) {
                JsonObject d = db.deviceByMac(str(step, "mac"));
                if (d == null || !online(d) || !str(d, "homeId").equals(str(s, "homeId"))) {
                    ok = false;
                    continue;
                }
                String t2 = db.type2(d);
                String v = str(step, "data");
                if ("0405".equals(t2)) {
                    // motor: command byte (00 close, 01 open, 02 stop), then the position in hex (0 = none)
                    int cmd = hexToInt(v.length() > 2 ? v.substring(0, 2) : v);
                    int pos = v.length() > 2 ? hexToInt(v.substring(2)) : 0;
                    if (cmd != 2 && pos > 0) moveTo(d, Math.min(100, pos));
                    else if (cmd == 0 || cmd == 1) moveTo(d, cmd * 100);
                } else if (t2.startsWith("02") || t2.startsWith("03") || t2.startsWith("0C")) {
                    setStatus(d, hexToInt(v) == 0 ? "0" : "1"); // switch byte: 00 off, 01 on
                } else if ("0804".equals(t2)) {
                    ok &= toMusicHost(d, v); // a music host's zone or channel
                }
            }
        }
        synchronized (db) {
            JsonObject result = new JsonObject();
            result.addProperty("sid", str(s, "id"));
            result.addProperty("code", ok ? "0" : "1");
            publish(str(s, "homeId"), 7, str(host, "macAddress"), result);
            JsonObject l = new JsonObject();
            l.addProperty("uname", uname);
            l.addProperty("frequency", str(s, "frequency"));
            JsonObject data = new JsonObject();
            data.addProperty("sid", str(s, "id"));
            data.addProperty("code", ok ? 0 : 1);
            data.addProperty("name", str(s, "name"));
            l.add("data", data);
            db.log(str(host, "macAddress"), str(s, "homeId"), l);
        }
    }

    /**
     * A music step's frame (hex, as the app built it) goes to the host as the app sends it: over TCP
     * to the host's address for a port "T…" (the newer host), else over UDP to the LAN setting the
     * app's UDP clients read (the older hosts, "U10061"); false when it cannot be sent.
     */
    private boolean toMusicHost(JsonObject d, String hex) {
        String port = str(db.model(str(d, "modelId")), "port");
        byte[] frame = java.util.HexFormat.of().parseHex(hex);
        try {
            if (port.contains("T")) {
                try (java.net.Socket c = new java.net.Socket(str(d, "ip"), toInt(port.substring(port.indexOf('T') + 1), 0))) {
                    c.getOutputStream().write(frame);
                    return c.getInputStream().read() != -1; // the host answers, then closes
                }
            }
            int udp = toInt(port.replaceAll("\\D*(\\d+).*", "$1"), 0);
            try (java.net.DatagramSocket u = new java.net.DatagramSocket()) {
                u.send(new java.net.DatagramPacket(frame, frame.length, java.net.InetAddress.getByName(System.getProperty("smarthome.lan.host")),
                        Integer.getInteger("smarthome.lan.port." + udp, udp)));
            }
            return true;
        } catch (java.io.IOException | RuntimeException e) {
            return false;
        }
    }

    public void shutdown() {
        later.shutdownNow();
        runner.shutdownNow();
    }
}

/*
 * Stand-in for the vendor cloud's database: the in-memory store of the cloud stand-in
 * (users, tokens, SMS codes, homes, members, invitations, rooms, devices, scenes, IR remotes,
 * music pipes, lock keys, logs, shares) plus the catalogue read from catalogue.json.
 * Every row is a Gson JsonObject whose keys are the JSON keys the app reads.
 */
package com.pellaza.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CloudStore {

    /** One kind of row, keyed by a numeric id string handed out in order. */
    public static class Table {
        private final LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
        private final long base;
        private long next;

        Table(long base) {
            this.base = base;
            this.next = base;
        }

        public JsonObject add(JsonObject row) {
            String id = String.valueOf(++next);
            row.addProperty("id", id);
            rows.put(id, row);
            return row;
        }

        public JsonObject get(String id) {
            return id == null ? null : rows.get(id);
        }

        public List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) if (p.test(o)) out.add(o);
            return out;
        }

        public JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject o : rows.values()) if (p.test(o)) return o;
            return null;
        }

        public JsonObject remove(String id) {
            return rows.remove(id);
        }

        public void removeIf(Predicate<JsonObject> p) {
            rows.values().removeIf(p);
        }

        public int size() {
            return rows.size();
        }

        void clear() {
            rows.clear();
            next = base;
        }
    }

    public final JsonObject catalogue;
    public final Table users = new Table(10000);
    public final Table homes = new Table(200000000000L); // 12 digits: the app makes an older music host's MAC of a home id's last 12 characters
    public final Table rooms = new Table(30000);
    public final Table devices = new Table(40000);
    public final Table scenes = new Table(50000);
    public final Table remotes = new Table(60000);
    public final Table notes = new Table(70000);
    public final Table keys = new Table(80000);
    public final Table pipes = new Table(90000);
    public final Table logs = new Table(0);
    /** {homeId, userId, role(int), memberName} */
    public final List<JsonObject> members = new ArrayList<>();
    /** {kind: device|scene|room, objectId, homeId, memberId} */
    public final List<JsonObject> shares = new ArrayList<>();
    /** token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone → last SMS code sent to it (whatever the purpose, as the phone shows it) */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** path → bytes of files the app uploaded (avatars) */
    public final Map<String, byte[]> files = new HashMap<>();
    /** device id → state the device keeps to itself (lock passwords, pairing counters) */
    public final Map<String, JsonObject> inner = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    public CloudStore(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public synchronized void clear() {
        for (Table t : new Table[]{users, homes, rooms, devices, scenes, remotes, notes, keys, pipes, logs}) t.clear();
        members.clear();
        shares.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        inner.clear();
    }

    // ------------------------------------------------------------------ catalogue

    /** Reads catalogue.json: system property smarthome.cloud.catalogue, the class path, or the source tree. */
    public static JsonObject loadCatalogue() throws IOException {
        String prop = System.getProperty("smarthome.cloud.catalogue");
        if (prop != null && !prop.isEmpty()) return parseFile(new File(prop));
        try (InputStream in = CloudStore.class.getResourceAsStream("catalogue.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String rel = "stubs/cloud/com/pellaza/smarthome/cloud/catalogue.json";
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, rel);
            if (f.isFile()) return parseFile(f);
            File g = new File(dir, "main/" + rel);
            if (g.isFile()) return parseFile(g);
        }
        throw new IOException("catalogue.json not found (set -Dsmarthome.cloud.catalogue=<path>)");
    }

    private static JsonObject parseFile(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String imageUrl(String kind, String id) {
        return str(catalogue, "imageBase") + "/" + kind + "/" + id + ".png";
    }

    /** Device models with their image URLs filled in. */
    public List<JsonObject> models() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String id = str(m, "id");
            if (!m.has("img")) m.addProperty("img", imageUrl("model", id));
            if (!m.has("icon")) m.addProperty("icon", imageUrl("model-icon", id));
            if (!m.has("guide")) m.addProperty("guide", imageUrl("model-guide", id));
            out.add(m);
        }
        return out;
    }

    public JsonObject model(String id) {
        for (JsonObject m : models()) if (str(m, "id").equals(id)) return m;
        return null;
    }

    public List<JsonObject> icons(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("icons")) {
            JsonObject i = e.getAsJsonObject();
            if (type == null || type.isEmpty() || str(i, "type").equals(type)) {
                JsonObject c = i.deepCopy();
                c.addProperty("url", imageUrl("icon", str(i, "id")));
                out.add(c);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ users, homes, members

    public String newToken(String uid) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), uid);
        return sb.toString();
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public int nextRandom(int bound) {
        return random.nextInt(bound);
    }

    public JsonObject userByPhone(String phone) {
        return users.first(u -> str(u, "phone").equals(phone));
    }

    public JsonObject member(String homeId, String uid) {
        for (JsonObject m : members) if (str(m, "homeId").equals(homeId) && str(m, "userId").equals(uid)) return m;
        return null;
    }

    public boolean isOwner(JsonObject home, String uid) {
        return home != null && str(home, "owner").equals(uid);
    }

    /** Homes the user belongs to, in the order they were joined. */
    public List<JsonObject> homesOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (str(m, "userId").equals(uid)) {
                JsonObject h = homes.get(str(m, "homeId"));
                if (h != null) out.add(h);
            }
        }
        return out;
    }

    public List<String> memberIds(String homeId) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : members) if (str(m, "homeId").equals(homeId)) out.add(str(m, "userId"));
        return out;
    }

    public JsonObject addMember(String homeId, String uid, int role, String memberName) {
        JsonObject m = new JsonObject();
        m.addProperty("homeId", homeId);
        m.addProperty("userId", uid);
        m.addProperty("role", role);
        m.addProperty("memberName", memberName);
        members.add(m);
        return m;
    }

    public JsonObject createHome(String owner, String name, int chief, String street, String num, String district, String wifi) {
        JsonObject h = new JsonObject();
        h.addProperty("name", name);
        h.addProperty("owner", owner);
        h.addProperty("chief", chief);
        h.addProperty("street", street);
        h.addProperty("num", num);
        h.addProperty("district", district);
        h.addProperty("wifi", wifi);
        homes.add(h);
        addMember(str(h, "id"), owner, 1, "");
        return h;
    }

    public void deleteHome(String homeId) {
        for (JsonObject d : devices.where(d -> str(d, "homeId").equals(homeId))) deleteDevice(str(d, "id"));
        rooms.removeIf(r -> str(r, "homeId").equals(homeId));
        scenes.removeIf(s -> str(s, "homeId").equals(homeId));
        remotes.removeIf(r -> str(r, "homeId").equals(homeId));
        members.removeIf(m -> str(m, "homeId").equals(homeId));
        shares.removeIf(s -> str(s, "homeId").equals(homeId));
        homes.remove(homeId);
    }

    // ------------------------------------------------------------------ devices

    public JsonObject deviceByMac(String mac) {
        if (mac == null || mac.isEmpty()) return null;
        return devices.first(d -> str(d, "macAddress").equalsIgnoreCase(mac));
    }

    public String type2(JsonObject device) {
        JsonObject m = model(str(device, "modelId"));
        return m == null ? "" : str(m, "type2");
    }

    /** The gateway of a home: its device whose model has type2 0401. */
    public JsonObject hostOf(String homeId) {
        return devices.first(d -> str(d, "homeId").equals(homeId) && "0401".equals(type2(d)));
    }

    public JsonObject deviceView(JsonObject d) {
        JsonObject v = d.deepCopy();
        JsonObject m = model(str(d, "modelId"));
        if (m != null) {
            for (String k : new String[]{"type1", "type2", "img", "icon", "guide", "scenes", "orders", "corpCode", "corpName", "port"}) {
                if (!v.has(k)) v.add(k, m.get(k));
            }
            v.addProperty("image", str(m, "img"));
        }
        JsonArray zones = new JsonArray(); // a music host's zones (pipes) come with it; [] for other devices
        for (JsonObject p : pipes.where(p -> str(p, "mac").equalsIgnoreCase(str(d, "macAddress")))) {
            JsonObject z = p.deepCopy();
            z.remove("mac");
            zones.add(z);
        }
        v.add("pipe", zones);
        return v;
    }

    public void deleteDevice(String id) {
        JsonObject d = devices.remove(id);
        if (d == null) return;
        String mac = str(d, "macAddress");
        keys.removeIf(k -> str(k, "mac").equalsIgnoreCase(mac));
        pipes.removeIf(p -> str(p, "mac").equalsIgnoreCase(mac));
        logs.removeIf(l -> str(l, "mac").equalsIgnoreCase(mac));
        shares.removeIf(s -> "device".equals(str(s, "kind")) && str(s, "objectId").equals(id));
        inner.remove(id);
    }

    public JsonObject inner(String deviceId) {
        return inner.computeIfAbsent(deviceId, k -> new JsonObject());
    }

    public void log(String mac, String homeId, JsonObject entry) {
        entry.addProperty("mac", mac);
        entry.addProperty("homeId", homeId);
        if (!entry.has("time")) entry.addProperty("time", now());
        logs.add(entry);
    }

    // ------------------------------------------------------------------ helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The value as a string, "" when absent or null; objects and arrays as their JSON text. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Parses a JSON array the app posted; anything else becomes an empty array. */
    public static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
        }
        return new JsonArray();
    }

    /** Parses a JSON object the app posted; anything else becomes an empty object. */
    public static JsonObject object(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        return new JsonObject();
    }
}

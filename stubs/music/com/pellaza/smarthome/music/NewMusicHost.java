/*
 * Stand-in for a newer background-music host on the LAN (catalogue type2 0804, port "U18090,T20090").
 * On UDP it answers the SearchHost request the app broadcasts (a 4-byte little-endian length, then the
 * JSON) with its identity and its own loopback address. On TCP port 20090 it serves the JSON requests
 * of SocketClient (a 4-byte length, then the JSON; the answer is the bare JSON, then the host closes)
 * from a state of zones, one play queue, favourite lists and a party mode that the commands change.
 * When what a zone plays or its source changes, it tells every address that searched for it, as
 * NotifyPlayStat / NotifyPlayingInfo / SetAudioSource on UDP, as the screens expect. A zone's source is
 * kept and reported under the names the app reads (localAux for the aux it sends, ...). Songs, singers,
 * categories and the seed state come from host.json beside it.
 */
package com.pellaza.smarthome.music;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewMusicHost {

    /** The TCP port the app's SocketClient connects to. */
    public static final int TCP_PORT = 20090;
    /** The sources as the app sends them (SetAudioSource) and, where they differ, as it reads them. */
    private static final Map<String, String> SOURCES = Map.of("storyTelling", "cloudStoryTelling",
            "newsCenter", "cloudNews", "fm", "localFm", "aux", "localAux");

    private final JsonObject seed;
    private final InetAddress address;
    private DatagramSocket udp;
    private ServerSocket tcp;

    private JsonObject host;
    private List<JsonObject> zones;
    private List<String> queue;
    private List<JsonObject> favourites;
    private String party;
    private int lists;
    private boolean powered;
    private int heard;
    private final List<String> searches = new ArrayList<>();
    private final Set<SocketAddress> listeners = new LinkedHashSet<>();

    public NewMusicHost(JsonObject seed, InetAddress address) {
        this.seed = seed;
        this.address = address;
        reset();
    }

    /** Opens the UDP port (0 = a free one) and TCP 20090 on the host's address; returns the UDP port. */
    public int start(int udpPort) throws IOException {
        tcp = new ServerSocket(TCP_PORT, 50, address);
        udp = new DatagramSocket(new InetSocketAddress(address, udpPort));
        daemon("music-host-udp", this::serveUdp);
        daemon("music-host-tcp", this::serveTcp);
        return udp.getLocalPort();
    }

    public void stop() {
        if (udp != null) udp.close();
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** Back to the state of the data file: zones, queue and favourites as seeded, nobody listening, powered. */
    public synchronized void reset() {
        JsonObject s = seed.deepCopy();
        host = s.getAsJsonObject("host");
        zones = objects(s.getAsJsonArray("zones"));
        queue = strings(s.getAsJsonArray("playList"));
        favourites = objects(s.getAsJsonArray("favourites"));
        party = "close";
        lists = favourites.size();
        powered = true;
        heard = 0;
        searches.clear();
        listeners.clear();
    }

    public String address() {
        return address.getHostAddress();
    }

    public String deviceId() {
        return str(host, "deviceId");
    }

    /** A copy of the zone with that name. */
    public synchronized JsonObject zone(String roomName) {
        for (JsonObject z : zones) if (str(z, "roomName").equals(roomName)) return z.deepCopy();
        return null;
    }

    /** The names of the songs in the play queue, in order. */
    public synchronized List<String> queue() {
        List<String> out = new ArrayList<>();
        for (String mid : queue) out.add(str(song(mid), "songName"));
        return out;
    }

    /** The names of the favourite lists, in order. */
    public synchronized List<String> favouriteLists() {
        List<String> out = new ArrayList<>();
        for (JsonObject f : favourites) out.add(str(f, "playListName"));
        return out;
    }

    public synchronized List<String> searches() {
        return new ArrayList<>(searches);
    }

    /** How many SearchHost requests the host has answered. */
    public synchronized int searchesAnswered() {
        return heard;
    }

    public synchronized String party() {
        return party;
    }

    /** Off: the host answers nothing, as when it is unplugged. */
    public synchronized void setPowered(boolean on) {
        powered = on;
    }

    // ------------------------------------------------------------------ UDP

    private void serveUdp() {
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
                if (p.getLength() <= 4) continue;
                JsonObject req = JsonParser.parseString(new String(buf, 4, p.getLength() - 4, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = search(req, p.getSocketAddress());
                if (answer != null) send(answer, p.getSocketAddress());
            } catch (IOException | RuntimeException e) {
                if (!udp.isClosed()) System.out.println("music host: bad UDP frame: " + e);
            }
        }
    }

    private synchronized JsonObject search(JsonObject req, SocketAddress from) {
        if (!powered || !"SearchHost".equals(str(req, "cmd"))) return null;
        listeners.add(from);
        heard++;
        JsonObject arg = new JsonObject();
        arg.addProperty("deviceId", deviceId());
        arg.addProperty("hostId", deviceId());
        arg.addProperty("deviceIp", address());
        arg.addProperty("deviceType", str(host, "deviceType"));
        arg.addProperty("deviceName", str(host, "deviceName"));
        arg.addProperty("devVersion", str(host, "devVersion"));
        return message("SearchHost", "response", deviceId(), str(req, "sendId"), arg);
    }

    /** Tells every address that searched for the host (the app's clients listen on the port they searched from). */
    private void tell(String cmd, JsonObject zone, JsonObject arg) {
        arg.addProperty("resultCode", 0);
        JsonObject m = message(cmd, "request", str(zone, "roomId"), "ffffffffffffffffffff", arg);
        for (SocketAddress to : listeners) send(m, to);
    }

    private void send(JsonObject m, SocketAddress to) {
        byte[] json = m.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[json.length + 4];
        for (int i = 0; i < 4; i++) frame[i] = (byte) (json.length >> (8 * i));
        System.arraycopy(json, 0, frame, 4, json.length);
        try {
            udp.send(new DatagramPacket(frame, frame.length, to));
        } catch (IOException e) {
            System.out.println("music host: UDP send to " + to + " failed: " + e);
        }
    }

    // ------------------------------------------------------------------ TCP

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                daemon("music-host-conn", () -> answer(s));
            } catch (IOException e) {
                if (!tcp.isClosed()) System.out.println("music host: accept failed: " + e);
            }
        }
    }

    private void answer(Socket s) {
        try (Socket c = s) {
            JsonObject req = readRequest(c.getInputStream());
            JsonObject reply = req == null ? null : handle(req);
            if (reply != null) c.getOutputStream().write(reply.toString().getBytes(StandardCharsets.UTF_8));
            c.shutdownOutput();
        } catch (IOException | RuntimeException e) {
            System.out.println("music host: request failed: " + e);
        }
    }

    /** Skips the 4-byte length (the screens count it in several ways) and reads one JSON object. */
    private static JsonObject readRequest(InputStream in) throws IOException {
        if (in.readNBytes(4).length < 4) return null;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int depth = 0;
        boolean inString = false, escaped = false;
        for (int b; (b = in.read()) != -1; ) {
            body.write(b);
            if (inString) {
                if (escaped) escaped = false;
                else if (b == '\\') escaped = true;
                else if (b == '"') inString = false;
            } else if (b == '"') {
                inString = true;
            } else if (b == '{') {
                depth++;
            } else if (b == '}' && --depth == 0) {
                break;
            }
        }
        return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    synchronized JsonObject handle(JsonObject req) {
        if (!powered) return null;
        String cmd = str(req, "cmd");
        String to = str(req, "recvId");
        JsonObject a = req.has("arg") && req.get("arg").isJsonObject() ? req.getAsJsonObject("arg") : new JsonObject();
        JsonObject zone = null;
        for (JsonObject z : zones) if (str(z, "roomId").equals(to)) zone = z;
        boolean toHost = to.equals(deviceId());
        JsonObject out = new JsonObject();
        int code = 0;
        switch (cmd) {
            case "GetHostRoomList":
                if (!toHost) return null;
                out.addProperty("hostId", deviceId());
                out.addProperty("hostIP", address());
                out.addProperty("serverName", str(host, "serverName"));
                JsonArray rooms = new JsonArray();
                for (JsonObject z : zones) rooms.add(room(z));
                out.add("roomList", rooms);
                break;
            case "SetVolume": // addressed to the host: every zone takes the volume, 0 to 100
                if (!toHost) return null;
                int volume = Math.max(0, Math.min(100, num(a, "volume")));
                for (JsonObject z : zones) z.addProperty("volume", volume);
                out.addProperty("volume", volume);
                break;
            case "GetCurrentPlayList":
                out.add("mediaList", medias(queue));
                break;
            case "GetDissCategory":
                out.add("categories", seed.getAsJsonArray("categories").deepCopy());
                break;
            case "GetCategorySong":
                out.add("songList", page(songsWhere("categories", str(a, "categoryId")), (num(a, "pageNo") - 1) * num(a, "perpage"), num(a, "perpage")));
                break;
            case "GetSingerSong":
                out.add("songList", page(songsOfSinger(str(a, "singerMid")), num(a, "begin"), num(a, "size")));
                break;
            case "GetNewSong":
                List<String> fresh = new ArrayList<>();
                for (String mid : strings(seed.getAsJsonArray("newSongs"))) if (str(song(mid), "area").equals(str(a, "area"))) fresh.add(mid);
                out.addProperty("area", str(a, "area"));
                out.add("songList", medias(fresh));
                break;
            case "GetSinger":
                JsonArray singers = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("singers")) {
                    JsonObject g = e.getAsJsonObject();
                    if (("all_all".equals(str(a, "category")) || str(g, "Farea").equals(str(a, "category")))
                            && ("all".equals(str(a, "index")) || str(g, "Findex").equals(str(a, "index")))) singers.add(g.deepCopy());
                }
                out.add("list", pageOf(singers, (Math.max(1, num(a, "pageNo")) - 1) * 20, 20));
                break;
            case "SearchPreView":
                searches.add(str(a, "searchText"));
                List<String> found = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("songs")) {
                    JsonObject s = e.getAsJsonObject();
                    if (!str(a, "searchText").isEmpty() && (str(s, "songName").contains(str(a, "searchText")) || singerNames(s).contains(str(a, "searchText")))) found.add(str(s, "songMid"));
                }
                out.add("list", medias(found));
                break;
            case "GetFavoritePlayList":
                JsonArray names = new JsonArray();
                for (JsonObject f : favourites) {
                    JsonObject n = f.deepCopy();
                    n.remove("songs");
                    names.add(n);
                }
                out.add("playList", names);
                break;
            case "AddFavoritePlayList":
                JsonObject list = new JsonObject();
                list.addProperty("playListId", "F" + (++lists));
                list.addProperty("playListName", str(a, "playListName"));
                list.addProperty("editStat", 1);
                list.add("songs", new JsonArray());
                favourites.add(list);
                out.addProperty("playListId", str(list, "playListId"));
                break;
            case "DelFavoritePlayList":
            case "GetFavoriteMedia":
            case "DelFavoriteMedia":
            case "PlayFavoriteMedia":
                JsonObject fav = null;
                for (JsonObject f : favourites) if (str(f, "playListId").equals(str(a, "playListId"))) fav = f;
                if (fav == null) {
                    code = 181;
                    break;
                }
                out.addProperty("playListId", str(fav, "playListId"));
                List<String> songs = strings(fav.getAsJsonArray("songs"));
                if (cmd.equals("DelFavoritePlayList")) {
                    favourites.remove(fav);
                } else if (cmd.equals("GetFavoriteMedia")) {
                    out.add("mediaList", medias(songs));
                } else if (cmd.equals("DelFavoriteMedia")) {
                    for (JsonElement e : arr(a, "mediaList")) songs.remove(mid(e.getAsJsonObject()));
                    fav.add("songs", json(songs));
                } else if (zone == null) {
                    code = 2;
                } else {
                    queue = songs;
                    play(zone, mid(obj(a, "media")));
                    out.add("list", medias(queue));
                }
                break;
            default:
                if (zone == null) {
                    code = 2;
                    break;
                }
                if (!zoneCommand(cmd, zone, a, out)) return null;
                code = out.has("resultCode") ? out.remove("resultCode").getAsInt() : 0;
        }
        out.addProperty("resultCode", code);
        return message(cmd, "response", to, str(req, "sendId"), out);
    }

    /** The commands addressed to one zone; false for one the host does not know. */
    private boolean zoneCommand(String cmd, JsonObject zone, JsonObject a, JsonObject out) {
        switch (cmd) {
            case "SetDevStat":
                zone.addProperty("devStat", str(a, "devStat"));
                out.addProperty("devStat", str(zone, "devStat"));
                return true;
            case "GetRoomStatInfo":
                for (String k : new String[]{"devStat", "playStat", "playMode", "volume", "mute", "audioSource"}) out.add(k, zone.get(k));
                out.add("media", media(str(zone, "current")));
                return true;
            case "GetPlayingInfo":
                out.add("media", media(str(zone, "current")));
                out.add("mediaSrc", zone.get("audioSource"));
                out.add("playMode", zone.get("playMode"));
                return true;
            case "PlayCmd":
                out.addProperty("playCmd", str(a, "playCmd"));
                if (!"open".equals(str(zone, "devStat"))) {
                    out.addProperty("resultCode", 7);
                } else if ("pause".equals(str(a, "playCmd")) || "resume".equals(str(a, "playCmd"))) {
                    zone.addProperty("playStat", "pause".equals(str(a, "playCmd")) ? "pause" : "playing");
                    JsonObject stat = new JsonObject();
                    stat.add("playStat", zone.get("playStat"));
                    tell("NotifyPlayStat", zone, stat);
                } else if ("prev".equals(str(a, "playCmd")) || "next".equals(str(a, "playCmd"))) {
                    int at = Math.max(0, queue.indexOf(str(zone, "current"))) + ("next".equals(str(a, "playCmd")) ? 1 : -1);
                    play(zone, queue.isEmpty() ? str(zone, "current") : queue.get((at + queue.size()) % queue.size()));
                } else {
                    out.addProperty("resultCode", 4);
                }
                return true;
            case "SetPlayMode":
                zone.addProperty("playMode", str(a, "playMode"));
            case "GetPlayMode":
                out.add("playMode", zone.get("playMode"));
                return true;
            case "SetMute":
                zone.addProperty("mute", str(a, "muteStat"));
            case "GetMute":
                out.add("muteStat", zone.get("mute"));
                return true;
            case "SetAudioSource":
                zone.addProperty("audioSource", SOURCES.getOrDefault(str(a, "audioSource"), str(a, "audioSource")));
                out.add("audioSource", zone.get("audioSource"));
                tell("SetAudioSource", zone, out.deepCopy());
                return true;
            case "SetDevInfo":
                zone.addProperty("roomName", str(a, "devName"));
                out.add("devName", zone.get("roomName"));
                return true;
            case "PlayCloudMusicList":
                List<String> given = new ArrayList<>();
                for (JsonElement e : arr(a, "mediaList")) if (mid(e.getAsJsonObject()) != null) given.add(mid(e.getAsJsonObject()));
                String first = mid(obj(a, "playMedia"));
                if (first == null) {
                    out.addProperty("resultCode", 4);
                    return true;
                }
                queue = given.isEmpty() ? new ArrayList<>(List.of(first)) : given;
                play(zone, first);
                return true;
            case "PlayCurrentPlayList":
                if (mid(obj(a, "media")) == null) out.addProperty("resultCode", 4);
                else play(zone, mid(obj(a, "media")));
                return true;
            case "DelMediaFromPlayMediaList":
                if (!queue.remove(mid(obj(a, "media")))) out.addProperty("resultCode", 4);
                return true;
            case "GetUniquePartyStat":
                out.addProperty("partyStat", party);
                return true;
            case "SetUniquePartyStat":
                party = "open".equals(str(a, "partyStat")) ? "open" : "close";
                for (JsonObject z : zones) {
                    if (!"open".equals(party) || z == zone || !"open".equals(str(z, "devStat"))) continue;
                    z.add("current", zone.get("current"));
                    z.add("playStat", zone.get("playStat"));
                }
                out.addProperty("partyStat", party);
                return true;
            default:
                return false;
        }
    }

    /** The zone plays that song from now on; the listeners hear of it. */
    private void play(JsonObject zone, String mid) {
        if (mid == null) return;
        zone.addProperty("current", mid);
        zone.addProperty("playStat", "playing");
        JsonObject info = new JsonObject();
        info.add("playMode", zone.get("playMode"));
        info.add("media", media(mid));
        tell("NotifyPlayingInfo", zone, info);
        JsonObject stat = new JsonObject();
        stat.addProperty("playStat", "playing");
        tell("NotifyPlayStat", zone, stat);
    }

    // ------------------------------------------------------------------ songs

    private JsonObject room(JsonObject z) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"roomId", "roomName", "devStat", "playStat", "volume", "mute"}) r.add(k, z.get(k));
        r.addProperty("playName", str(song(str(z, "current")), "songName"));
        return r;
    }

    private JsonObject song(String mid) {
        for (JsonElement e : seed.getAsJsonArray("songs")) if (str(e.getAsJsonObject(), "songMid").equals(mid)) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** A song as the host hands it out (the app sends back songName, singer and mediaSrc only). */
    private JsonObject media(String mid) {
        JsonObject m = song(mid).deepCopy();
        m.remove("area");
        m.remove("categories");
        m.addProperty("mediaSrc", "cloudMusic");
        m.addProperty("picUrl", "");
        return m;
    }

    private JsonArray medias(List<String> mids) {
        JsonArray out = new JsonArray();
        for (String mid : mids) out.add(media(mid));
        return out;
    }

    /** The song a media the app sent names: by its songMid, else by its name and first singer. */
    private String mid(JsonObject m) {
        if (m == null) return null;
        for (JsonElement e : seed.getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            if (str(m, "songMid").equals(str(s, "songMid"))) return str(s, "songMid");
            if (str(m, "songName").equals(str(s, "songName")) && (arr(m, "singer").size() == 0
                    || singerNames(s).contains(str(arr(m, "singer").get(0).getAsJsonObject(), "name")))) return str(s, "songMid");
        }
        return null;
    }

    private List<String> songsWhere(String key, String value) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("songs")) if (strings(arr(e.getAsJsonObject(), key)).contains(value)) out.add(str(e.getAsJsonObject(), "songMid"));
        return out;
    }

    private List<String> songsOfSinger(String singerMid) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("songs")) {
            for (JsonElement g : arr(e.getAsJsonObject(), "singer")) if (str(g.getAsJsonObject(), "mid").equals(singerMid)) out.add(str(e.getAsJsonObject(), "songMid"));
        }
        return out;
    }

    private static List<String> singerNames(JsonObject song) {
        List<String> out = new ArrayList<>();
        for (JsonElement g : arr(song, "singer")) out.add(str(g.getAsJsonObject(), "name"));
        return out;
    }

    private JsonArray page(List<String> mids, int begin, int size) {
        return pageOf(medias(mids), begin, size);
    }

    private static JsonArray pageOf(JsonArray all, int begin, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, begin); i < all.size() && (size <= 0 || i < begin + size); i++) out.add(all.get(i));
        return out;
    }

    // ------------------------------------------------------------------ JSON

    private static JsonObject message(String cmd, String direction, String from, String to, JsonObject arg) {
        JsonObject m = new JsonObject();
        m.addProperty("cmd", cmd);
        m.addProperty("direct", direction);
        m.addProperty("direction", direction);
        m.addProperty("sendId", from);
        m.addProperty("recvId", to);
        m.add("arg", arg);
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static JsonArray json(List<String> list) {
        JsonArray out = new JsonArray();
        for (String s : list) out.add(s);
        return out;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}

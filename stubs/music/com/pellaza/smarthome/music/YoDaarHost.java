/*
 * Stand-in for a YoDaar background-music host on the LAN (catalogue corpCode YDI7, port "U10061"): two
 * channels, a tree of song lists and the songs in it. It takes the frames the app broadcasts on UDP
 * 10061 (YoDaarMusicService, BSUDPClientA61): the search "CE00CE" (answered "EF FF 00 60 <channels>
 * 00 00 01", the last byte saying it speaks JSON), the heartbeat "CF00CF" (echoed), and the calls
 * "0F <channel> <length:2> <JSON> <XOR>" that YoDaarHomeActivity, YodaarPassageWayActivity and the song
 * screens build from YoDaarCallBean(s). The length field is filled in several ways by those screens, so
 * the JSON is read between the 4-byte head and the last byte. Answers have the same layout (length =
 * JSON bytes + 5, XOR of all bytes before it) and carry {"ack": call, "arg": ...} for the calls the
 * screens read an ack of (system.info, channel.info/open/close, list.dirNodeList/mediaList/search),
 * or {"notify": ..., "arg": ...} for what changed (player.info/state/volume/mode/time, channel.name),
 * with the field names of YoDaarACKBean and MusicBean.PlayerInfo. Player states: 3 playing, 2 paused.
 * The seed state is the "yodaar" part of host.json.
 */
package com.pellaza.smarthome.music;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class YoDaarHost {

    private final JsonObject seed;
    private JsonObject host;
    private List<JsonObject> channels;
    private final List<String> searches = new ArrayList<>();
    private boolean powered;

    public YoDaarHost(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    public synchronized void reset() {
        host = seed.deepCopy();
        channels = new ArrayList<>();
        for (JsonElement e : host.getAsJsonArray("channels")) channels.add(e.getAsJsonObject());
        searches.clear();
        powered = true;
    }

    /** A copy of a channel's state (name, open, source, state, volume, playMode, song, time). */
    public synchronized JsonObject channel(int n) {
        return channels.get(n).deepCopy();
    }

    /** The name of the song a channel plays. */
    public synchronized String song(int n) {
        return str(node(num(channels.get(n), "song")), "name");
    }

    public synchronized List<String> searches() {
        return new ArrayList<>(searches);
    }

    public synchronized void setPowered(boolean on) {
        powered = on;
    }

    public String uuid() {
        return str(host, "uuid");
    }

    /** The frames the host answers one frame with (hex), none for a frame it does not know. */
    synchronized List<String> answer(byte[] f) {
        List<String> out = new ArrayList<>();
        if (!powered || f.length < 3) return out;
        int cmd = f[0] & 0xFF;
        if (cmd == 0xCE) out.add(hex(0xEF, 0xFF, 0, 0x60, channels.size(), 0, 0, 1));
        if (cmd == 0xCF) out.add(hex(0xCF, 0x00, 0xCF));
        if (cmd != 0x0F || f.length < 6 || (f[1] & 0xFF) >= channels.size()) return out;
        int ch = f[1] & 0xFF;
        JsonObject call = JsonParser.parseString(new String(f, 4, f.length - 5, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject a = call.has("arg") ? call.getAsJsonObject("arg") : new JsonObject();
        JsonObject c = channels.get(ch);
        String name = str(call, "call");
        JsonObject arg = new JsonObject();
        switch (name) {
            case "system.info":
                for (String k : new String[]{"name", "uuid", "mac", "deviceType"}) arg.add(k, host.get(k));
                arg.add("I7name1", channels.get(0).get("name"));
                arg.add("I7name2", channels.get(channels.size() - 1).get("name"));
                arg.addProperty("channelCount", channels.size());
                out.add(json(ch, "ack", name, arg));
                break;
            case "channel.info":
                arg.add("name", c.get("name"));
                arg.add("state", c.get("open"));
                arg.add("playerInfo", playerInfo(c));
                out.add(json(ch, "ack", name, arg));
                break;
            case "channel.open":
            case "channel.close":
                c.addProperty("open", name.equals("channel.open") ? 1 : 0);
                out.add(json(ch, "ack", name, arg));
                break;
            case "channel.setName":
                c.add("name", a.get("name"));
                arg.add("name", c.get("name"));
                out.add(json(ch, "notify", "channel.name", arg));
                break;
            case "player.info":
                out.add(json(ch, "notify", name, playerInfo(c)));
                break;
            case "player.pause":
            case "player.resume":
                c.addProperty("state", name.equals("player.pause") ? 2 : 3);
                arg.add("state", c.get("state"));
                out.add(json(ch, "notify", "player.state", arg));
                break;
            case "player.play":
                if (node(num(a, "id")) == null) break;
                c.add("song", a.get("id"));
                out.addAll(playing(ch, c));
                break;
            case "player.playPrev":
            case "player.playNext":
                List<JsonObject> album = children(num(node(num(c, "song")), "parent"), 0);
                int at = album.indexOf(node(num(c, "song"))) + (name.endsWith("Next") ? 1 : album.size() - 1);
                c.add("song", album.get(at % album.size()).get("id"));
                out.addAll(playing(ch, c));
                break;
            case "player.setVolume":
                c.add("volume", a.get("volume"));
                arg.add("volume", c.get("volume"));
                out.add(json(ch, "notify", "player.volume", arg));
                break;
            case "player.setPlayMode":
                c.add("playMode", a.get("mode"));
                arg.add("mode", c.get("playMode"));
                out.add(json(ch, "notify", "player.mode", arg));
                break;
            case "player.seek":
                c.add("time", a.get("time"));
                arg.add("time", c.get("time"));
                out.add(json(ch, "notify", "player.time", arg));
                break;
            case "player.setSource":
                c.add("source", a.get("source"));
                out.add(json(ch, "notify", "player.info", playerInfo(c)));
                break;
            case "list.dirNodeList":
                out.add(json(ch, "ack", name, page(num(a, "id"), children(num(a, "id"), -1), a)));
                break;
            case "list.mediaList": // what the channel plays from: the songs of its song's list
                out.add(json(ch, "ack", name, page(0, children(num(node(num(c, "song")), "parent"), 0), a)));
                break;
            case "list.search":
                searches.add(str(a, "key"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : host.getAsJsonArray("nodes")) {
                    JsonObject n = e.getAsJsonObject();
                    if (num(n, "type") == 0 && !str(a, "key").isEmpty() && (str(n, "name") + str(n, "artist")).contains(str(a, "key"))) found.add(n);
                }
                out.add(json(ch, "ack", name, page(0, found, a)));
                break;
            default:
                break;
        }
        return out;
    }

    /** The channel plays its song from the start: player.info and player.state. */
    private List<String> playing(int ch, JsonObject c) {
        c.addProperty("state", 3);
        c.addProperty("time", 0);
        JsonObject state = new JsonObject();
        state.addProperty("state", 3);
        List<String> out = new ArrayList<>();
        out.add(json(ch, "notify", "player.info", playerInfo(c)));
        out.add(json(ch, "notify", "player.state", state));
        return out;
    }

    private JsonObject playerInfo(JsonObject c) {
        JsonObject song = node(num(c, "song"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "name", "artist", "duration"}) p.add(k, song.get(k));
        p.addProperty("picUrl", "");
        for (String k : new String[]{"source", "state", "volume", "playMode"}) p.add(k, c.get(k));
        p.add("playTime", c.get("time"));
        return p;
    }

    private JsonObject node(int id) {
        for (JsonElement e : host.getAsJsonArray("nodes")) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The nodes under a list, of one type (-1: all). */
    private List<JsonObject> children(int parent, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : host.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "parent") == parent && (type < 0 || num(n, "type") == type)) out.add(n);
        }
        return out;
    }

    /** {id, total, nodeList: begin .. begin + size} as the list screens read it. */
    private static JsonObject page(int id, List<JsonObject> nodes, JsonObject a) {
        JsonObject arg = new JsonObject();
        arg.addProperty("id", id);
        arg.addProperty("total", nodes.size());
        JsonArray list = new JsonArray();
        int size = num(a, "size") > 0 ? num(a, "size") : nodes.size();
        for (int i = Math.max(0, num(a, "begin")); i < nodes.size() && i < num(a, "begin") + size; i++) {
            JsonObject n = new JsonObject();
            for (String k : new String[]{"id", "type", "name"}) n.add(k, nodes.get(i).get(k));
            list.add(n);
        }
        arg.add("nodeList", list);
        return arg;
    }

    private static String json(int ch, String kind, String name, JsonObject arg) {
        JsonObject m = new JsonObject();
        m.addProperty(kind, name);
        m.add("arg", arg);
        byte[] text = m.toString().getBytes(StandardCharsets.UTF_8);
        int[] b = new int[text.length + 4];
        b[0] = 0x0F;
        b[1] = ch;
        b[2] = (text.length + 5) >> 8;
        b[3] = (text.length + 5) & 0xFF;
        for (int i = 0; i < text.length; i++) b[i + 4] = text[i] & 0xFF;
        int xor = 0;
        for (int x : b) xor ^= x;
        int[] f = java.util.Arrays.copyOf(b, b.length + 1);
        f[b.length] = xor;
        return hex(f);
    }

    private static String hex(int... bytes) {
        StringBuilder sb = new StringBuilder();
        for (int x : bytes) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    private static int num(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsInt() : 0;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }
}

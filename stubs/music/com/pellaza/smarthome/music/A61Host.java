/*
 * Stand-in for an older (A61) background-music host on the LAN (catalogue corpCode BA61, port "U10061").
 * It takes the hex frames the app broadcasts on UDP 10061 (MusicOldService, UDPClientA61) and answers
 * from a state of channels and USB folders that the frames change. Frame layouts, as the app's
 * senders build them and its parsers read them (BackGroundMusicA61SequenceActivity,
 * MusicPathHomeOldActivity, MusicPathHomeOldSettingActivity, AddBackgroungMusicActivity): one command
 * byte, the channel byte, two payload bytes, then the XOR of the bytes after the command; the search
 * "CE00CE" is answered with "EF FF 00 <type> <channels> 00 00 <json 0>". Replies:
 *   CD ch 0S      a channel's power;                FC ch 00 <bits> <vol> 00*7 <effect|source>  its status
 *   F1 ch 00 n <GBK name>  what it plays;           E9 ch 00 03|02|05|07  playing, paused, single, normal
 *   A3 ch <vol> <effect|source>  volume and source; AB ch 00|01 00  mute;  AF ch 00|10 <v>  bass, treble
 *   A1|A7 ch <hour> <min>  the power-on time;       F4 / FB ch 00 n <GBK name>  a folder / a song of one
 * Status bits (low to high): power, playing, mute, single, -, -, -, key lock. The source dialog's codes
 * (06 0A 0B 0C 10 11 12 13) and the source digits the screen decodes (6 5 3 7 8 9 A B) are the same
 * eight sources in the same order. The seed state is the "a61" part of host.json.
 */
package com.pellaza.smarthome.music;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class A61Host {

    private static final String SOURCE_CODES = "060A0B0C10111213", SOURCE_DIGITS = "653789AB";

    private final JsonObject seed;
    private List<JsonObject> channels;
    private JsonArray folders;
    private int openFolder;
    private boolean powered;

    public A61Host(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    public synchronized void reset() {
        JsonObject s = seed.deepCopy();
        channels = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("channels")) channels.add(e.getAsJsonObject());
        folders = s.getAsJsonArray("folders");
        openFolder = 0;
        powered = true;
    }

    /** A copy of a channel's state (power, playing, mute, single, volume, effect, source, folder, song, ...). */
    public synchronized JsonObject channel(int n) {
        return channels.get(n).deepCopy();
    }

    /** The song a channel plays. */
    public synchronized String song(int n) {
        JsonObject c = channels.get(n);
        return folder(num(c, "folder")).get(num(c, "song")).getAsString();
    }

    public synchronized void setPowered(boolean on) {
        powered = on;
    }

    /** The frames the host answers one frame with (hex), none for a frame it does not know. */
    synchronized List<String> answer(byte[] f) {
        List<String> out = new ArrayList<>();
        if (!powered || f.length < 3) return out;
        int cmd = f[0] & 0xFF;
        if (cmd == 0xCE) {
            out.add(frame(0xEF, 0xFF, 0, Integer.parseInt(seed.get("type").getAsString(), 16), channels.size(), 0, 0, 0));
            return out;
        }
        if (f.length < 5 || (f[1] & 0xFF) >= channels.size()) return out;
        int ch = f[1] & 0xFF, a = f[2] & 0xFF, b = f[3] & 0xFF;
        JsonObject c = channels.get(ch);
        switch (cmd) {
            case 0xA3:
                int source = SOURCE_CODES.indexOf(String.format("%02X", a));
                if (a == 0x07 || a == 0x03) {
                    c.addProperty("power", a == 0x07 ? 1 : 0);
                    out.add(frame(0xCD, ch, c.get("power").getAsInt()));
                } else if (a == 0x02) {
                    c.addProperty("playing", b == 0 ? 1 : 0);
                    out.add(frame(0xE9, ch, 0, b == 0 ? 3 : 2));
                } else if (a == 0x05 || a == 0x09) {
                    List<String> songs = strings(folder(num(c, "folder")));
                    c.addProperty("song", (num(c, "song") + (a == 0x09 ? 1 : songs.size() - 1)) % songs.size());
                    c.addProperty("playing", 1);
                    out.add(name(0xF1, ch, song(ch)));
                    out.add(frame(0xE9, ch, 0, 3));
                } else if (source >= 0 && source % 2 == 0) {
                    c.addProperty("source", String.valueOf(SOURCE_DIGITS.charAt(source / 2)));
                    out.add(volume(ch, c));
                }
                break;
            case 0xCC:
                int bits = num(c, "power") | num(c, "playing") << 1 | num(c, "mute") << 2 | num(c, "single") << 3;
                out.add(frame(0xFC, ch, 0, bits, num(c, "volume"), 0, 0, 0, 0, 0, 0, 0, effectAndSource(c)));
                out.add(name(0xF1, ch, song(ch)));
                break;
            case 0xC0:
                c.addProperty("volume", b);
                out.add(volume(ch, c));
                break;
            case 0xA4:
                c.addProperty("effect", b);
                out.add(volume(ch, c));
                break;
            case 0xAB:
                c.addProperty("mute", a);
                out.add(frame(0xAB, ch, a, 0));
                break;
            case 0xEA:
                c.addProperty("single", b);
                out.add(frame(0xE9, ch, 0, b == 1 ? 5 : 7));
                break;
            case 0xAF: // sub-code 00/10 asks for bass/treble, 03/13 sets it
                String key = (a & 0x10) == 0 ? "bass" : "treble";
                if ((a & 0x0F) == 3) c.addProperty(key, b);
                out.add(frame(0xAF, ch, a & 0x10, num(c, key)));
                break;
            case 0xA2: // the time as decimal digits (BCD), "8888" for none
                int hour = (a >> 4) * 10 + (a & 0x0F), min = (b >> 4) * 10 + (b & 0x0F);
                c.addProperty("powerOn", hour < 24 && min < 60 ? String.format("%02d:%02d", hour, min) : "");
                if (!str(c, "powerOn").isEmpty()) out.add(frame(0xA1, ch, hour, min));
                break;
            case 0xA7:
                if (!str(c, "powerOn").isEmpty()) {
                    out.add(frame(0xA7, ch, Integer.parseInt(str(c, "powerOn").substring(0, 2)), Integer.parseInt(str(c, "powerOn").substring(3))));
                }
                break;
            case 0xE5: // the folder list (one page holds them all); ED 03 goes back to it
            case 0xED:
                if (cmd == 0xED && a != 0x03) {
                    for (String s : strings(folder(openFolder))) out.add(name(0xFB, ch, s));
                } else {
                    for (JsonElement e : folders) out.add(name(0xF4, ch, str(e.getAsJsonObject(), "name")));
                }
                break;
            case 0xE2:
                if (a < folders.size()) {
                    openFolder = a;
                    for (String s : strings(folder(a))) out.add(name(0xFB, ch, s));
                }
                break;
            case 0xE3:
                if (a < folder(openFolder).size()) {
                    c.addProperty("folder", openFolder);
                    c.addProperty("song", a);
                    c.addProperty("playing", 1);
                    out.add(name(0xF1, ch, song(ch)));
                    out.add(frame(0xE9, ch, 0, 3));
                }
                break;
            default:
                break;
        }
        return out;
    }

    private JsonArray folder(int n) {
        return folders.get(n).getAsJsonObject().getAsJsonArray("songs");
    }

    private static String volume(int ch, JsonObject c) {
        return frame(0xA3, ch, num(c, "volume"), effectAndSource(c));
    }

    private static int effectAndSource(JsonObject c) {
        return num(c, "effect") << 4 | Integer.parseInt(str(c, "source"), 16);
    }

    /** A frame carrying a GBK name: command, channel, 00, the name's length, the name, the XOR. */
    private static String name(int cmd, int ch, String name) {
        byte[] text = name.getBytes(Charset.forName("GBK"));
        int[] b = new int[text.length + 4];
        b[0] = cmd;
        b[1] = ch;
        b[3] = text.length;
        for (int i = 0; i < text.length; i++) b[i + 4] = text[i] & 0xFF;
        return frame(b);
    }

    /** The bytes as hex, then the XOR of all but the first. */
    private static String frame(int... bytes) {
        StringBuilder sb = new StringBuilder();
        int xor = 0;
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
            if (i > 0) xor ^= bytes[i] & 0xFF;
        }
        return sb.append(String.format("%02X", xor)).toString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static int num(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }
}

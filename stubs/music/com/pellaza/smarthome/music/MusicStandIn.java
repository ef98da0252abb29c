/*
 * Stand-in for the background-music hosts on the LAN. Launcher used by the tests and the start runner:
 * startOnce() starts, once per JVM (class loader), the hosts on a loopback address of their own and sets
 * the JVM properties the app's UDP clients read (UDPClient, UDPClientA61, BSUDPClientA61,
 * WifiBroadcastActivity), so no frame goes to the 192.168.x.255 address the code builds:
 *   smarthome.lan.host = that address;
 *   smarthome.lan.port.18090 = the UDP port of the newer host (NewMusicHost). The app's clients bind 18090
 *       on the wildcard address themselves and send to the port they bind, so the host listens elsewhere
 *       and answers to the port a frame came from;
 *   smarthome.lan.port.10061 = likewise, the port where an A61 host (A61Host) and a YoDaar host
 *       (YoDaarHost) hear the frames broadcast on 10061: each frame goes to both, in that order, and
 *       what each answers goes back to the sender.
 * The newer host's TCP port stays the code's 20090, on that address (the app connects to the address the
 * host reports, or that the cloud keeps for the device). Inputs: -Dsmarthome.music.address (default: the
 * first of 127.0.0.2, 127.0.0.3, ... whose port 20090 is free), -Dsmarthome.music.udpPort (0 = a free
 * port), -Dsmarthome.music.data (another data file than host.json; its "a61" and "yodaar" parts seed the
 * older hosts).
 */
package com.pellaza.smarthome.music;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MusicStandIn {

    public static final String HOST_PROPERTY = "smarthome.lan.host";
    /** The port the newer hosts answer SearchHost on, as the app's clients bind it. */
    public static final int NEW_HOST_UDP = 18090;
    /** The port the A61 and YoDaar hosts hear on, as the app's clients bind it. */
    public static final int OLD_HOST_UDP = 10061;

    private static NewMusicHost newHost;
    private static A61Host a61;
    private static YoDaarHost yoDaar;

    private MusicStandIn() {
    }

    public static synchronized NewMusicHost startOnce() {
        if (newHost != null) return newHost;
        try {
            InetAddress address = address();
            JsonObject data = loadData();
            NewMusicHost h = new NewMusicHost(data, address);
            int udp = h.start(Integer.getInteger("smarthome.music.udpPort", 0));
            System.setProperty(HOST_PROPERTY, address.getHostAddress());
            System.setProperty("smarthome.lan.port." + NEW_HOST_UDP, String.valueOf(udp));
            Runtime.getRuntime().addShutdownHook(new Thread(h::stop, "music-stop"));
            a61 = new A61Host(data.getAsJsonObject("a61"));
            yoDaar = new YoDaarHost(data.getAsJsonObject("yodaar"));
            DatagramSocket old = new DatagramSocket(new InetSocketAddress(address, 0));
            System.setProperty("smarthome.lan.port." + OLD_HOST_UDP, String.valueOf(old.getLocalPort()));
            Thread t = new Thread(() -> serveOldHosts(old), "music-old-hosts");
            t.setDaemon(true);
            t.start();
            newHost = h;
            return h;
        } catch (IOException e) {
            throw new IllegalStateException("music stand-in did not start", e);
        }
    }

    /** The newer host (started on first use). */
    public static NewMusicHost newHost() {
        return startOnce();
    }

    public static A61Host a61() {
        startOnce();
        return a61;
    }

    public static YoDaarHost yoDaar() {
        startOnce();
        return yoDaar;
    }

    /** Every host back to its data file's state; the ports stay. */
    public static void reset() {
        startOnce().reset();
        a61.reset();
        yoDaar.reset();
    }

    /** Hands each frame heard on the 10061 port to the A61 host, then the YoDaar host, and sends back their answers. */
    private static void serveOldHosts(DatagramSocket socket) {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] frame = java.util.Arrays.copyOf(buf, p.getLength());
                java.util.List<String> answers = a61.answer(frame);
                answers.addAll(yoDaar.answer(frame));
                for (String hex : answers) {
                    byte[] b = new byte[hex.length() / 2];
                    for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                    socket.send(new DatagramPacket(b, b.length, p.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("music hosts (10061): bad frame: " + e);
            }
        }
    }

    private static InetAddress address() throws IOException {
        String given = System.getProperty("smarthome.music.address", "");
        if (!given.isEmpty()) return InetAddress.getByName(given);
        for (int last = 2; last < 255; last++) {
            InetAddress a = InetAddress.getByName("127.0.0." + last);
            try (ServerSocket probe = new ServerSocket(NewMusicHost.TCP_PORT, 1, a)) {
                return a;
            } catch (IOException busy) {
                // another run holds this address's 20090
            }
        }
        throw new IOException("no loopback address with a free port " + NewMusicHost.TCP_PORT);
    }

    static JsonObject loadData() throws IOException {
        String prop = System.getProperty("smarthome.music.data", "");
        if (!prop.isEmpty()) return parse(new File(prop));
        String rel = "stubs/music/com/pellaza/smarthome/music/host.json";
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, rel).isFile()) return parse(new File(dir, rel));
        }
        throw new IOException("host.json not found (set -Dsmarthome.music.data=<path>)");
    }

    private static JsonObject parse(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the hosts on their own until the process is stopped; prints the settings. */
    public static void main(String[] args) throws InterruptedException {
        NewMusicHost h = startOnce();
        System.out.println("music stand-in: newer host " + h.deviceId() + " on " + h.address() + " (TCP " + NewMusicHost.TCP_PORT + ")");
        System.out.println("-D" + HOST_PROPERTY + "=" + h.address() + " -Dsmarthome.lan.port." + NEW_HOST_UDP + "="
                + System.getProperty("smarthome.lan.port." + NEW_HOST_UDP) + " -Dsmarthome.lan.port." + OLD_HOST_UDP + "="
                + System.getProperty("smarthome.lan.port." + OLD_HOST_UDP));
        Thread.currentThread().join();
    }
}

/*
 * Sends hex-encoded commands as UDP broadcasts on the local subnet and listens on the same port
 * for replies. Each reply from another host is posted to EventBus as JSON. send and run share one
 * socket bound to port 10061, so either may be called first. run stays in a receive loop until
 * setUdpLife(false) closes the socket.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.util.Log;

import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

public class BSUDPClientA61 implements Runnable {
    /**
     * Each client has its own socket. Whichever of send() or run() comes first creates it,
     * setUdpLife(false) closes it, and run() clears it on exit.
     */
    private DatagramSocket socket = null;
    private DatagramPacket packetSend, packetRcv;
    String hostIp = "";
    String localHostIP = "";
    static final int udpPort = 10061;
    private boolean udpLife = true;
    private byte[] msgRcv = new byte[1024];

    public BSUDPClientA61(String localHostIP) {
        this.localHostIP = localHostIP;
        // 本网段的广播地址
        String[] split = localHostIP.split("\\.");
        // Example: a local address a.b.c.d gives the broadcast target a.b.c.255, unless the
        // smarthome.lan.host system property supplies another host.
        this.hostIp = System.getProperty("smarthome.lan.host", split[0] + "." + split[1] + "." + split[2] + ".255");
    }

    public boolean isUdpLife() {
        if (udpLife) {
            return true;
        }
        return false;
    }

    public void setUdpLife(boolean udpLife) {
        this.udpLife = udpLife;
        if (!udpLife && socket != null) {
            // Frees the port at once and wakes a receive that is waiting.
            socket.close();
        }
    }


    public String send(String outMsg) {

        Log.i("udpClient", "hostIp: " + hostIp);
        InetAddress address = null;
        try {
            address = InetAddress.getByName(hostIp);
        } catch (UnknownHostException e) {
            Log.i("udpClient", "未找到服务器");
            e.printStackTrace();
        }
        if (socket == null) {
            try {
                socket = new DatagramSocket(udpPort);
                socket.setBroadcast(true);
                socket.setSoTimeout(3000);  //接收数据报的超时时间
            } catch (IOException e) {
                Log.i("udpClient", "建立接收数据报失败");
                e.printStackTrace();
            }
        }
        // Binding failed, so nothing is sent; the input is returned here just as on every other
        // path.
        if (socket == null) {
            return outMsg;
        }

        try {
            // The destination port defaults to 10061; the system property smarthome.lan.port.10061
            // can override it.
            packetSend = new DatagramPacket(DigitalTrans.hexString2Bytes(outMsg), DigitalTrans.hexString2Bytes(outMsg).length, address, Integer.getInteger("smarthome.lan.port." + udpPort, udpPort));
            socket.send(packetSend);
            Log.e("udpClient", "发送成功：" + DigitalTrans.byte2hex(DigitalTrans.hexString2Bytes(outMsg)));
        } catch (UnknownHostException e) {
            Log.i("udpClient", "未找到服务器");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("udpClient", "发送失败");
        }
        return outMsg;
    }


    @Override
    public void run() {

        if (socket == null) {
            try {
                socket = new DatagramSocket(udpPort);
                socket.setBroadcast(true);
                socket.setSoTimeout(3000);  //接收数据报的超时时间
                Log.e("udpClient", "建立接收数据报成功");
            } catch (IOException e) {
                Log.e("udpClient", "建立接收数据报失败");
                e.printStackTrace();
            }
        }
        if (socket == null) {
            return;
        }
        // One packet and its 1024-byte buffer are reused for every receive. Longer datagrams are
        // cut to 1024 bytes.
        packetRcv = new DatagramPacket(msgRcv, msgRcv.length);
        // After setUdpLife(false), which closes the socket, the loop ends at the receive that
        // fails.
        while (udpLife) {
            try {
                // With the 3000 ms timeout, a quiet network throws SocketTimeoutException, an
                // IOException, every 3 seconds. It is caught below, so the loop checks udpLife
                // again.
                socket.receive(packetRcv);
                // Skips packets sent from this device's own address, such as its own broadcasts
                // echoed back.
                if (packetRcv != null && packetRcv.getLength() != 0 && !packetRcv.getAddress().getHostAddress().equals(localHostIP)) {
                    String hexStr = DigitalTrans.bytes2HexString(packetRcv.getData());
                    SocketObjectBean socketData = new SocketObjectBean();
                    // getData is the whole reused buffer, so only the first getLength()*2 hex
                    // characters are kept; a 12-byte datagram yields 24 characters.
                    socketData.setData(hexStr.substring(0, packetRcv.getLength() * 2));
                    socketData.setIp(packetRcv.getAddress().getHostAddress());
                    socketData.setType(102);
                    EventBus.getDefault().post(JsonUtil.toJsonString(socketData));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket.close();
        Log.e("udpClient", "UDP监听：" + socket.isClosed());
        // Cleared so a later send or run binds a new socket.
        socket = null;
    }


}

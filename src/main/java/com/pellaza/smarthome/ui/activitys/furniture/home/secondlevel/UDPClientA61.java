/*
 * Broadcasts hex-encoded commands on the fixed port 10061 and listens on that same port. run
 * forwards each received datagram as a hex string in a JSON event on the default EventBus. The
 * socket is opened lazily by whichever of send or run is called first, and both then share it.
 * setUdpLife(false) closes the socket, which ends run's loop. run then drops the socket, so a
 * later send opens a new one.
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

public class UDPClientA61 implements Runnable {
    private DatagramSocket socket;
    private DatagramPacket packetRcv;
    private DatagramPacket packetSend;
    private byte[] msgRcv = new byte[4096];

    static final int udpPort = 10061;

    private boolean udpLife = true;//UDP生命

    public boolean isUdpLife() {
        return udpLife ? true : false;
    }

    public void setUdpLife(boolean udpLife) {
        this.udpLife = udpLife;
        if (!udpLife && socket != null) {
            // Frees the port at once and wakes a receive that is waiting.
            socket.close();
        }
    }

    String hostIp = "";
    String localHostIP = "";

    /**
     * Cached result of resolving hostIp. send clears it after each successful send, so the next
     * send resolves the name again.
     */
    InetAddress hostAddress = null;

    public UDPClientA61(String localid) {
        localHostIP = localid;
        hostIp = System.getProperty("smarthome.lan.host", localid.substring(0, localid.lastIndexOf('.') + 1) + "255");
    }

    public String send(String msg) {
        Log.i("udpClient", "hostIp: " + hostIp);
        try {
            if (hostAddress == null)
                hostAddress = InetAddress.getByName(hostIp);
        } catch (UnknownHostException e1) {
            Log.i("udpClient", "未找到服务器");
            e1.printStackTrace();
        }
        // Either send or run may open this client's socket. Whichever runs first sets the
        // receive timeout: 3 s here, 30 s in run.
        if (socket == null) {
            try {
                socket = new DatagramSocket(udpPort);
                socket.setBroadcast(true);
                socket.setSoTimeout(3000);// 设置接收服务器响应的超时时间，
            } catch (IOException e) {
                Log.i("udpClient", "建立接收数据报失败");
                e.printStackTrace();
            }
        }
        // Socket creation failed above, so the message is returned unsent.
        if (socket == null) {
            return msg;
        }
        try {
            // The message goes to hexString2Bytes as it is, with no space removal here.
            packetSend = new DatagramPacket(DigitalTrans.hexString2Bytes(msg), DigitalTrans.hexString2Bytes(msg).length, hostAddress, Integer.getInteger("smarthome.lan.port." + udpPort, udpPort));
            socket.send(packetSend);
            packetSend = null;
            hostAddress = null;
            Log.e("udpClient", "发送成功：" + DigitalTrans.byte2hex(DigitalTrans.hexString2Bytes(msg)));
        } catch (UnknownHostException e) {
            Log.i("udpClient", "未找到服务器");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("udpClient", "发送失败");
        }
        return msg;
    }

    @Override
    public void run() {
        if (socket == null) {
            try {
                socket = new DatagramSocket(udpPort);
                socket.setBroadcast(true);
                socket.setSoTimeout(30000);// 设置接收服务器响应的超时时间，
                Log.e("udpClient", "建立接收数据报成功");
            } catch (IOException e) {
                Log.e("udpClient", "建立接收数据报失败");
                e.printStackTrace();
                // Without a socket there is nothing to receive, so the thread ends at once.
                return;
            }
        }
        packetRcv = new DatagramPacket(msgRcv, msgRcv.length);
        while (udpLife) {
            try {
                socket.receive(packetRcv);
                if (packetRcv != null && packetRcv.getLength() != 0 && !packetRcv.getAddress().getHostAddress().equals(localHostIP)) {
                    // The whole 4096-byte buffer is converted, then cut to the received length
                    // times two, so a 5-byte datagram keeps the first 10 characters. Without the
                    // cut, bytes left over from an earlier, longer datagram would be posted too.
                    String s = DigitalTrans.bytes2HexString(packetRcv.getData());
                    Log.e("优达接受信息", "Offset: " + s.substring(0, packetRcv.getLength() * 2));
                    SocketObjectBean bean = new SocketObjectBean();
                    bean.setData(s.substring(0, packetRcv.getLength() * 2));
                    bean.setIp(packetRcv.getAddress().getHostAddress());
                    bean.setType(102);
                    EventBus.getDefault().post(JsonUtil.toJsonString(bean));
                }
            } catch (IOException e) {
                // Timeouts and the close from setUdpLife both arrive here. The loop goes on until
                // udpLife is false.
                e.printStackTrace();
            }
        }
        socket.close();
        // Cleared so that a later send or run opens a fresh socket on the port.
        socket = null;
    }
}

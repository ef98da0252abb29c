/*
 * Wraps one UDP socket on a given port. send turns a hex string into bytes and broadcasts it to
 * the local subnet. run, on its own thread, receives text datagrams from other hosts and posts
 * each one as a JSON event on the default EventBus. The constructor opens the socket, and send and
 * run share it. setUdpLife(false) closes the socket and ends run's loop.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.text.TextUtils;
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

public class UDPClient implements Runnable {
    private DatagramSocket socket;
    private DatagramPacket packetRcv;
    private DatagramPacket packetSend;
    private byte[] msgRcv = new byte[1024];

    private int udpPort;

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

    String localHostIP;
    /**
     * Static, so every instance sends to the target computed by the most recent constructor.
     */
    static String hostIp = "";

    public UDPClient(String localip,int port) {
        localHostIP = localip;
        udpPort = port;
        hostIp = System.getProperty("smarthome.lan.host", localip.substring(0, localip.lastIndexOf('.') + 1) + "255");
        // Opened here, so send works as soon as the client exists.
        try {
            socket = new DatagramSocket(udpPort);
            socket.setBroadcast(true);
            // receive throws after 3 s without traffic, so the loop rechecks udpLife.
            socket.setSoTimeout(3000);// 设置接收服务器响应的超时时间，
        } catch (IOException e) {
            Log.i("udpClient", "建立接收数据报失败");
            e.printStackTrace();
        }
    }

    public String send(String msg) {
        if (socket == null) {
            Log.e("udpClient", "发送失败");
            // Returns the message unchanged whether or not it was sent.
            return msg;
        }
        InetAddress hostAddress = null;
        try {
            hostAddress = InetAddress.getByName(hostIp);
        } catch (UnknownHostException e1) {
            Log.i("udpClient", "未找到服务器");
            e1.printStackTrace();
        }
        // Spaces are stripped before hex decoding. The destination port is this client's own port
        // unless the smarthome.lan.port.<port> property sets another.
        packetSend = new DatagramPacket(
                DigitalTrans.hexStringToByte(msg.replace(" ", "")),
                DigitalTrans.hexStringToByte(msg.replace(" ", "")).length, hostAddress, Integer.getInteger("smarthome.lan.port." + udpPort, udpPort));
        try {
            Log.i("udpClient", "发送数据：" + msg);
            Log.e("udpClient", "发送数据：" + DigitalTrans.hexStringToByte(msg.replace(" ", "")));
            socket.setBroadcast(true);
            socket.send(packetSend);
            Log.e("udpClient", "发送成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("udpClient", "发送失败");
        }
        return msg;
    }

    @Override
    public void run() {
        if (socket == null) {
            Log.i("udpClient", "UDP监听关闭");
            return;
        }
        packetRcv = new DatagramPacket(msgRcv, msgRcv.length);
        while (udpLife) {
            try {
                socket.receive(packetRcv);
                // Skips empty datagrams and any sent from this device's own address, since its own
                // broadcasts arrive on the same port.
                if (packetRcv != null && packetRcv.getLength() != 0 && !packetRcv.getAddress().getHostAddress().equals(localHostIP)) {
                    String s = new String(packetRcv.getData(), packetRcv.getOffset(), packetRcv.getLength());
                    if (!TextUtils.isEmpty(s) && s.length() >= 4) {
                        SocketObjectBean bean = new SocketObjectBean();
                        // Drops the first four characters, so a payload "ABCDok" is posted with
                        // data "ok". A payload of exactly four characters posts empty data.
                        bean.setData(s.substring(4, s.length()));
                        bean.setIp(packetRcv.getAddress().getHostAddress());
                        bean.setType(101);
                        EventBus.getDefault().post(JsonUtil.toJsonString(bean));
                    }
                }
            } catch (IOException e) {
                // A 3 s timeout and the close from setUdpLife both land here. The loop then
                // rereads udpLife to decide whether to keep listening.
                e.printStackTrace();
            }
        }
        // 关闭UDP监听
        Log.i("udpClient", "UDP监听关闭");
        packetRcv = null;
        packetSend = null;
        socket.close();
        socket = null;
    }
}

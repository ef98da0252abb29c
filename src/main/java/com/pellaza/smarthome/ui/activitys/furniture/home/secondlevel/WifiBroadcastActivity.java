/*
 * Broadcasts a one-shot UDP discovery request on the local Wi-Fi network and logs whatever
 * datagrams come back. onCreate shows the device's first non-loopback address and wires the start
 * and stop buttons only when such an address exists. The start button launches a BroadCastUdp
 * thread that sends the request once and then receives in a loop. The shared start flag links the
 * two sides: the button handlers and onDestroy clear it, and the worker rechecks it after every
 * receive or 5-second timeout. A Wi-Fi multicast lock is held for the whole life of each worker
 * thread.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.StringExp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class WifiBroadcastActivity extends Activity {
    /**
     * The manager and the multicast lock below are created in onCreate only when a local address
     * was found. Each BroadCastUdp thread acquires and releases the lock so the Wi-Fi stack passes
     * broadcast datagrams up to the app while it listens.
     */
    private WifiManager manager;
    // 组播锁
    private WifiManager.MulticastLock lock;
    private EditText IPAddress;
    private String address;
    // 设置开始停止
    private boolean start = true;
    EditText numberEdit;
    /**
     * Receive buffer reused for every datagram, so each packet overwrites the previous one;
     * payloads over 1024 bytes are truncated.
     */
    private byte[] redata = new byte[1024];
    private static final int MAX_DATA_PACKET_LENGTH = 1024;
    private static String LOG_TAG = "WifiBroadcastActivity";
    //设置用户界面
    Button startButton, stopButton;

    public static final int DEFAULT_PORT = 18090;

    /**
     * Request body; the start branch of the click listener hex-encodes it and adds a prefix before
     * sending.
     */
    String data = "{\"direct\":\"request\",\"sendId\":\"ffffffffffffffffffff\",\"arg\":{},\"cmd\":\"SearchHost\",\"recvId\":\"ffffffffffffffffffff\"," +
            "\"direction\":\"request\"}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_broadcast);
        IPAddress = findViewById(R.id.address);
        startButton = findViewById(R.id.start);
        stopButton = findViewById(R.id.stop);
        numberEdit = findViewById(R.id.number);
        //设置初始状态
        startButton.setEnabled(true);
        stopButton.setEnabled(false);
        // If no address is found the click listeners are never attached, so the buttons do
        // nothing.
        address = getLocalIPAddress();
        if (address != null) {
            // 显示本机ip
            IPAddress.setText(address);
            manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            lock = this.manager.createMulticastLock("test wifi");
            startButton.setOnClickListener(listener);
            stopButton.setOnClickListener(listener);
        } else {
            IPAddress.setText("Can not get IP address");
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the worker's receive loop at the next return from receive, which takes at most the
        // 5-second socket timeout.
        start = false;
        super.onDestroy();
    }

    // 获取IP信息
    private String getLocalIPAddress() {
        try {
            // Returns the first non-loopback address in interface enumeration order, which may be
            // an IPv6 address; returns null when none exists or enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(LOG_TAG, ex.toString());
        }
        return null;
    }

    /**
     * 二进制转十六进制的方法，传进去一个二进制的数组，就返回一个十六进制的字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints "ff";
            // single-digit values get a leading zero, so 10 prints "0a".
            int i = b & 0xFF;
            String str = Integer.toHexString(i);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    //响应事件
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == startButton) {
                start = true;
                // The payload is four prefix bytes written in hex plus the hex form of the request
                // text, separated by spaces; run() strips all spaces before turning the string
                // into bytes.
                BroadCastUdp udp = new BroadCastUdp("86 00 00 00 "+StringExp.str2HexStr(data));
                udp.start();
                startButton.setEnabled(false);
                stopButton.setEnabled(true);
            } else if (v == stopButton) {
                start = false;
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
            }
        }
    };

    public class BroadCastUdp extends Thread {
        private String dataString;

        private DatagramSocket udpSocket;

        public BroadCastUdp(String dataString) {
            this.dataString = dataString;
        }

        @Override
        public void run() {
            //获得锁
            lock.acquire();
            // The lock is taken just above this try so the finally block always has a matching
            // release.
            try {
            DatagramPacket packet = null;
            DatagramPacket recivedata = null;
            try {
                // Binding the fixed local port means replies sent to 18090 arrive on this same
                // socket. The 5-second timeout keeps receive from blocking forever, so the start
                // flag is rechecked.
                udpSocket = new DatagramSocket(DEFAULT_PORT);
                udpSocket.setSoTimeout(5000);
                udpSocket.setBroadcast(true);
                Log.e("发送数据", "run: " + dataString);
                // The destination host comes from the system property smarthome.lan.host and the
                // port from the Integer property named after DEFAULT_PORT; each falls back to its
                // default when unset.
                packet = new DatagramPacket(DigitalTrans.hexStringToByte(dataString.replace(" ", "")),
                        DigitalTrans.hexStringToByte(dataString.replace(" ", "")).length,
                        InetAddress.getByName(System.getProperty("smarthome.lan.host", "192.168.1.255")), Integer.getInteger("smarthome.lan.port." + DEFAULT_PORT, DEFAULT_PORT));
                recivedata = new DatagramPacket(redata, redata.length);
            } catch (Exception e) {
                Log.e(LOG_TAG, e.toString());
            }
            // Socket creation failed; returning here still runs the finally block, which releases
            // the lock.
            if (udpSocket == null) {
                return;
            }
            try {
                udpSocket.send(packet);
                Log.d(LOG_TAG, "Server消息发送成功");
                sleep(100);
            } catch (SocketException e) {
                Log.d(LOG_TAG, "Server未找到服务器");
                // Closing here makes the first receive below throw, and the isClosed check then
                // ends the loop.
                udpSocket.close();
                e.printStackTrace();
            } catch (UnknownHostException e) {
                Log.d(LOG_TAG, "Server未连接到服务器");
                udpSocket.close();
                e.printStackTrace();
            } catch (IOException e) {
                Log.d(LOG_TAG, "Server消息未发送成功");
                udpSocket.close();
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "线程休眠");
            }
            while (start) {
                try {
                    // Timeouts land in the catch every 5 seconds; the loop continues unless the
                    // socket was closed.
                    udpSocket.receive(recivedata);
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.toString());
                    if (udpSocket.isClosed()) {
                        break;
                    }
                    continue;
                }
                String strReceive = null;
                if (recivedata != null && recivedata.getLength() != 0) {
                    // getLength() holds the size of the datagram just received; the bytes are
                    // decoded with the platform default charset.
                    strReceive = new String(redata, 0, recivedata.getLength());
                    Log.e("recivedataIP地址为：", recivedata.getAddress().toString());
                    Log.e("recivedata_sock地址为：", recivedata.getSocketAddress().toString());
                    Log.e("recivedata接收的数据：", "接收到数据为：" + strReceive);
                }
            }
            } finally {
            // 释放组播锁
            lock.release();
            if (udpSocket != null) {
                udpSocket.close();
            }
            }
        }
    }
}

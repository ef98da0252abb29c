/*
 * Sends one byte payload to a TCP server and collects its text reply, and also provides static
 * helpers that sign a parameter map. connect runs on an AsyncTask. Its background step closes any
 * earlier streams, opens a new socket to the stored ip and port, writes the bytes and reads lines
 * until the server ends the stream. Its UI-thread step then hands the joined text to the listener.
 * The socket, streams, reader and isStop flag are instance state shared by connect and
 * closeSockets. signTopRequest builds a sorted name-value string and passes it to the MD5 or HMAC
 * helpers, and byte2hex turns their digests into uppercase hex.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.pellaza.smarthome.interfaces.OnGetObjectListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName: SocketClient
 * @Description:  远程服务器通信
 */

public class SocketClient {

    /**
     * Holds the instance built by the most recent getInstance call; each call overwrites it.
     */
    private static SocketClient mSocketClient;

    private Socket mSocket;

    private InputStream mInputStream;
    private OutputStream mOutputStream;

    private String ip;
    private int port;

    BufferedReader br;

    String TAG_log = "Socket";
    /**
     * Ends the read loop in connect. It is reset to false after each successful write and set to
     * true once reading finishes or fails.
     */
    private boolean isStop = false;

    public SocketClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Both branches build a fresh SocketClient, so every call returns a new object with the given
     * ip and port, and the previous instance is replaced rather than reused.
     */
    public static SocketClient getInstance(String ip, int port) {

        if (mSocketClient == null) {
            mSocketClient = new SocketClient(ip, port);
            Log.e("getInstance_ip", ip);

        } else if (mSocketClient != null) {
            mSocketClient = null;
            mSocketClient = new SocketClient(ip, port);
            Log.e("getInstance_ip", ip);

        }

        return mSocketClient;
    }


    /**
     * The listener receives the joined reply text, an empty string when nothing was read, or the
     * connection-failure text when the socket reports it is not connected. The callback runs on
     * the main thread through onPostExecute.
     */
    public void connect(final byte[] bytes, final OnGetObjectListener<String> listener) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {

                try {
                    // Closing first releases any socket and streams left from an earlier connect
                    // on this instance, because the fields are overwritten just below.
                    closeSockets();
                    mSocket = new Socket(ip, port);
                    // Disables Nagle's algorithm, so the small request is sent without waiting to
                    // be coalesced with later data.
                    mSocket.setTcpNoDelay(true);
                    Thread.sleep(500);

                    Log.e(TAG_log, "isConnected = " + mSocket.isConnected());

                    if (!mSocket.isConnected()) {
                        Log.e(TAG_log, "SocketThread connect fail");

                        return "连接失败";
                    }

                    mOutputStream = mSocket.getOutputStream();

                    mInputStream = mSocket.getInputStream();
                     br = new BufferedReader(new InputStreamReader(mInputStream));
                    // The payload is written exactly as given, with no framing or terminator
                    // added, and flush pushes it out at once.
                    mOutputStream.write(bytes);
                    mOutputStream.flush();
                    isStop = false;

                } catch (IOException e) {
                    Log.e(TAG_log, "SocketThread connect io exception = " + e.getMessage());
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If new Socket threw, mSocket is still null because closeSockets cleared it, so
                // the loop below exits immediately and an empty string is returned.
                String result = "";
                String reply = "";
                while (true) {
                    if (mSocket == null || !mSocket.isConnected()) {

                        break;
                    }
                    if (isStop)
                        break;
                        try {
                            // readLine blocks until a full line arrives and returns null only when
                            // the server closes its side, so the reply is complete only once the
                            // peer ends the stream. Line terminators are dropped, so lines join
                            // with no separator: replies ab and cd give abcd.
                            while ((reply = br.readLine()) != null) {
                                result += reply;
                                Log.e("接收服务器的信息","reply："+reply);
                            }

                            // Setting isStop after the inner loop means the outer loop performs
                            // the read only once.
                            isStop=true;

                            Log.e("接收服务器的信息","result："+mSocket.getInetAddress().getHostAddress());
                            Log.e("接收服务器的信息","results："+result);

                        } catch (IOException e) {
                            Log.e(TAG_log, "SocketThread read io exception = " + e.getMessage());
                            e.printStackTrace();
                            isStop = true;
                        }
                }

                if (!TextUtils.isEmpty(result)){
                    return result;
                }
                else
                {
                    return  "";
                }

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // 处理接收到的数据
                listener.getData(result);
            }
        }.execute();
    }


    /**
     * Closes output, then input, then the socket, nulling each field so that later null checks
     * treat them as released. An IOException from one close is printed, and the closes after it in
     * this block are not attempted.
     */
    public void closeSockets() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys must be Strings, because toArray into a String[] requires it, and every value must be
     * non-null, because each is turned into text with toString. With kvh md5 the secret wraps both
     * ends; with hmac the joined string is keyed with the secret; any other kvh only appends the
     * secret before MD5. Example: map {b=2, a=1}, secret s and kvh md5 give sa1b2s, whose 16-byte
     * MD5 becomes 32 uppercase hex characters.
     */
    public static String signTopRequest(Map map, String secret, String kvh) throws IOException {
        String[] keys = (String[]) ((String[]) map.keySet().toArray(new String[0]));
        Map params = map;
        String[] sortedKeys = keys;
        // Sorts in natural String order, which is case-sensitive with uppercase before lowercase.
        // keys and sortedKeys are the same array.
        Arrays.sort(sortedKeys);
        StringBuilder stringBuilder = new StringBuilder();
        if ("md5".equals(kvh)) {
            stringBuilder.append(secret);
        }
        int length = sortedKeys.length;
        int i = 0;
        while (i < length) {
            String name = sortedKeys[i];
            String value = params.get(name).toString();
            stringBuilder.append(name).append(value);
            i++;
        }
        // The hmac branch returns before the trailing secret is appended, so the HMAC covers only
        // the name-value pairs.
        if ("hmac".equals(kvh)) {
            return byte2hex(encryptHMAC(stringBuilder.toString(), secret));
        }
        stringBuilder.append(secret);
        return byte2hex(encryptMD5(stringBuilder.toString()));
    }

    /**
     * Uses the UTF-8 bytes of secret as an HmacMD5 key and returns the 16-byte MAC of data's UTF-8
     * bytes. Provider errors are rethrown as IOException carrying their text.
     */
    public static byte[] encryptHMAC(String data, String secret)
            throws IOException {
        byte[] bytes = null;
        try {
            SecretKey secretKey = new SecretKeySpec(secret.getBytes("UTF-8"),
                    "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
        return bytes;
    }

    /**
     * md5加密
     */
    public static byte[] encryptMD5(String data) throws IOException {
        return encryptMD5(data.getBytes("UTF-8"));
    }

    /**
     * Returns the 16-byte MD5 digest; if the MD5 algorithm is unavailable, the error surfaces as
     * IOException.
     */
    private static byte[] encryptMD5(byte[] data) throws IOException {

        byte[] bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bytes = md.digest(data);
        } catch (NoSuchAlgorithmException ex) {
            throw new IOException(ex.toString());
        }
        return bytes;
    }

    /**
     * 将byte数组转换成16进制字符串
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte into 0..255, so negative bytes are not
            // sign-extended. For example, byte -1 becomes 255 and prints as ff rather than
            // ffffffff.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Values below 16 produce one digit and get a leading zero, so 10 becomes 0A. Each
            // byte therefore maps to exactly two characters.
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }


}

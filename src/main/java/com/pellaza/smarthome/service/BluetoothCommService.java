/*
 * Tracks one connection at a time through mState and two worker threads. connect cancels whatever
 * is running and starts a ConnectThread; on success that thread hands its socket to connected(),
 * which starts a ConnectedThread that reads until the socket fails or is cancelled. Every change
 * to the state and the thread fields happens under this object's lock, and each state change is
 * also posted to the Handler. Failures from either thread end in connectionFailed, which posts a
 * toast text and returns to STATE_NONE. Cancelling a ConnectedThread sets its closed flag first,
 * so the read error that follows is not reported as a drop.
 */
package com.pellaza.smarthome.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙串口（RFCOMM）通讯，用于给主机配网。
 * Not an Android Service despite the package: the caller creates it with a Handler, calls
 * connect(device, secure), then write(bytes), and stop() when leaving. Everything it learns goes
 * back to that Handler as messages: MESSAGE_STATE_CHANGE (arg1 = new state), MESSAGE_READ
 * (obj = byte[] buffer, arg1 = byte count), MESSAGE_WRITE (obj = the bytes sent),
 * MESSAGE_DEVICE_NAME (data "device_name") once connected and MESSAGE_TOAST (data "toast") when
 * the connection fails or drops.
 */
public class BluetoothCommService {

    private static final String TAG = "BluetoothCommService";

    /**
     * Serial Port Profile, the service the host's Bluetooth module offers.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;       // 空闲
    public static final int STATE_LISTEN = 1;     // 监听（本类不做服务端，保留与调用方一致的编号）
    public static final int STATE_CONNECTING = 2; // 正在连接
    public static final int STATE_CONNECTED = 3;  // 已连接

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Null on hardware without Bluetooth; ConnectThread checks it before stopping discovery.
     */
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Read and written only while holding this object's lock.
     */
    private int mState;

    public BluetoothCommService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        Log.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
        // arg1 carries the new state and arg2 is unused (-1).
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 当前连接状态，3 为已连接
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * Connects to the device, dropping any connection or attempt already running. secure picks an
     * authenticated (paired) RFCOMM socket, otherwise an insecure one.
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        Log.d(TAG, "connect to: " + device);
        // Closes the socket of an attempt still in progress so its thread stops waiting in
        // connect().
        if (mState == STATE_CONNECTING && mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        // The thread is started and the state set to connecting while still holding the lock, so
        // that thread's own synchronized steps wait until this method returns.
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Called from the ConnectThread after it has connected and cleared mConnectThread itself; the
     * field is only dropped here, because cancelling would close the socket just handed over.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        if (mConnectThread != null) {
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();

        // The device name goes out before the connected state, so the handler already knows the
        // device when it sees state 3.
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    /**
     * 断开并停止所有线程
     */
    public synchronized void stop() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        // Posts STATE_NONE even when nothing was running.
        setState(STATE_NONE);
    }

    /**
     * Sends the bytes on the open connection; does nothing unless connected.
     */
    public void write(byte[] out) {
        // The thread is picked under the lock but written to outside it, so a slow write does not
        // block connect or stop; if stop runs in between, the write fails on a closed socket and
        // is only logged.
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Not synchronized itself; it runs on the worker threads, and only setState takes the lock.
     */
    private void connectionFailed(String text) {
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_NONE);
    }

    /**
     * 发起连接的线程
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            // Creating the socket can fail, for example through a SecurityException; mmSocket then
            // stays null and run() reports the failure.
            BluetoothSocket tmp = null;
            try {
                if (secure) {
                    tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
                } else {
                    tmp = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                }
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "create() failed", e);
            }
            mmSocket = tmp;
        }

        @Override
        public void run() {
            setName("ConnectThread");
            if (mmSocket == null) {
                connectionFailed("无法连接设备");
                return;
            }
            try {
                // Discovery slows a connection down a lot, so it is stopped first.
                if (mAdapter != null) {
                    mAdapter.cancelDiscovery();
                }
                // Blocks until connected or failed; cancel() closing the socket from another
                // thread ends the wait with an IOException.
                mmSocket.connect();
            } catch (IOException | SecurityException e) {
                try {
                    mmSocket.close();
                } catch (IOException e2) {
                    Log.e(TAG, "unable to close() socket during connection failure", e2);
                }
                connectionFailed("无法连接设备");
                return;
            }
            synchronized (BluetoothCommService.this) {
                // Cleared so a later connect or stop does not close this socket, which connected()
                // takes over.
                mConnectThread = null;
            }
            connected(mmSocket, mmDevice);
        }

        /**
         * If run() is still inside connect(), closing the socket makes that call fail, and the
         * usual failure toast and STATE_NONE follow.
         */
        void cancel() {
            try {
                if (mmSocket != null) mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }

    /**
     * 已连接后负责收发数据的线程
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        /**
         * Volatile because cancel sets it on another thread while run() loops on it.
         */
        private volatile boolean closed = false;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }
            // The streams stay null if getting them failed; run() and write() then catch the
            // NullPointerException like any other disconnect.
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            // A read returns at most 1024 bytes, and one frame from the device may be split over
            // several MESSAGE_READ messages.
            byte[] buffer = new byte[1024];
            int bytes;
            while (!closed) {
                try {
                    bytes = mmInStream.read(buffer);
                    // -1 means the stream has ended and is handled like any other read error.
                    if (bytes < 0) {
                        throw new IOException("stream closed");
                    }
                    // A fresh copy per message, so the next read cannot overwrite what the
                    // handler has not decoded yet.
                    byte[] copy = new byte[bytes];
                    System.arraycopy(buffer, 0, copy, 0, bytes);
                    // arg1 equals the copy's length.
                    mHandler.obtainMessage(MESSAGE_READ, bytes, -1, copy).sendToTarget();
                } catch (IOException | NullPointerException e) {
                    // After cancel the blocked read fails because the socket was closed, and the
                    // flag keeps that from being reported as a lost connection.
                    if (!closed) {
                        Log.e(TAG, "disconnected", e);
                        connectionFailed("设备连接已断开");
                    }
                    break;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                // The handler receives the caller's own array, not a copy.
                mHandler.obtainMessage(MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException | NullPointerException e) {
                // A failed write is only logged; the connection is reported lost only when the
                // read loop fails.
                Log.e(TAG, "Exception during write", e);
            }
        }

        void cancel() {
            // Set before the socket is closed so run() already sees it when its blocked read
            // throws.
            closed = true;
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
}

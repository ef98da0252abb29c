/*
 * Stand-in for a Bluetooth (BLE) door lock: the GATT server on the far side of the phone's GATT
 * connection (Robolectric's BluetoothGatt shadow). Its service f000c0e0-… holds f000c0e1-… (write
 * and notify, with its Client Characteristic Configuration descriptor) and f000c0e3-… (read). It
 * answers a connection; once the phone has switched notifications on (the descriptor holds
 * ENABLE_NOTIFICATION_VALUE) it reports its state on f000c0e1: its address, then 01 locked / 00
 * open, then its battery %.
 */
package com.pellaza.smarthome.radio;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class BleLock {

    public final String name;
    public final String address;
    public volatile boolean locked = true;
    public volatile int battery = 90;
    /** Whether the phone has switched notifications on; the reports sent since. */
    public volatile boolean subscribed;
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattDescriptor config;

    public BleLock(String name, String address) {
        this.name = name;
        this.address = address;
        service = new BluetoothGattService(UUID.fromString("f000c0e0-0451-4000-b000-000000000000"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(UUID.fromString("f000c0e1-0451-4000-b000-000000000000"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        config = new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        notify.addDescriptor(config);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("f000c0e3-0451-4000-b000-000000000000"),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
    }

    /** The phone opens a GATT connection to it: the link comes up, then it reports if subscribed. */
    void link(BluetoothGatt gatt) {
        ShadowBluetoothGatt g = Shadow.extract(gatt);
        g.addDiscoverableService(service);
        g.allowCharacteristicNotification(notify);
        Handler radio = new Handler(Looper.getMainLooper()); // the callbacks arrive after connectGatt returns
        radio.post(() -> g.notifyConnection(address));
        radio.post(() -> report(gatt, g));
    }

    private void report(BluetoothGatt gatt, ShadowBluetoothGatt g) {
        subscribed = Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!subscribed || !g.isConnected()) return;
        byte[] frame = new byte[8];
        String[] a = address.split(":");
        for (int i = 0; i < 6; i++) frame[i] = (byte) Integer.parseInt(a[i], 16);
        frame[6] = (byte) (locked ? 1 : 0);
        frame[7] = (byte) battery;
        notify.setValue(frame);
        sent.add(frame);
        g.getGattCallback().onCharacteristicChanged(gatt, notify, frame);
    }
}

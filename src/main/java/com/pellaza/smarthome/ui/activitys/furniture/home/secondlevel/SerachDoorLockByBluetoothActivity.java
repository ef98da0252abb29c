/*
 * Finds nearby Bluetooth devices through classic discovery and lists each address once. Tapping a
 * device opens a GATT connection, and once services are discovered it turns on notifications for a
 * fixed lock service and builds a hex command frame. The textView1 click runs the
 * location-permission check, which leads to search(). BluetoothReceiver fills deviceList and
 * refreshes ListViewAdapter, and the item listener stores the chosen address and calls connect().
 * The GATT callback and its timer task then read the shared bleGatt, service, characteristic and
 * address fields, so initData must run first, and onDestroy tears down the receiver, timer and
 * connection.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.service.BytesHexStrTranslate;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.StringExp;
import com.pellaza.smarthome.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SerachDoorLockByBluetoothActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.textView1)
    TextView tv_search;
    @BindView(R.id.rv_scene)
    ListView mList;

    /**
     * Devices in the order they were first seen, each address at most once. A list position is
     * also the ListView row index, so clicking row i picks deviceList.get(i).
     */
    private ArrayList<BluetoothDevice> deviceList;

    private BluetoothAdapter blueToothAdapter;

    private ListViewAdapter adapter;

    private BluetoothReceiver receiver;

    /**
     * Set in onServicesDiscovered. sendMessage and receiveMessage need this to be non-null, so
     * they may run only after a connection has found the service with SERVICESUUID.
     */
    private BluetoothGattService bluetoothGattService;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    /**
     * write() returns false for as long as this is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int REQUEST_PERMISSION_ACCESS_LOCATION = 1;
    /**
     * The single live connection: connect() closes any earlier one before replacing it, and
     * onDestroy disconnects and closes it.
     */
    BluetoothGatt bleGatt;
    /**
     * Read from the extra key DEVICE_MODEL; it is null when the caller passed no such extra.
     */
    EquipmentCategoryRightBean.Data data;

    /**
     * address is the MAC of the last tapped device; it is set before connect() and later embedded
     * in the frame the timer task builds.
     */
    String address,name;
    /**
     * NOTIFYUUID and WRITEUUID hold the same value, so notifications and writes resolve to one
     * characteristic of the service.
     */
    private String SERVICESUUID = "f000c0e0-0451-4000-b000-000000000000";
    private String READUUID = "f000c0e3-0451-4000-b000-000000000000";
    private String WRITEUUID = "f000c0e1-0451-4000-b000-000000000000";
    private String NOTIFYUUID = "f000c0e1-0451-4000-b000-000000000000";
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the remote device to send notifications.
     */
    public final static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_door_lock_by_bluetooth);
    }

    @Override
    protected void initData() {
        // onServicesDiscovered schedules on this timer and onDestroy cancels it; a cancelled Timer
        // rejects new tasks.
        timer = new Timer();
        tv_title.setText("添加门锁");
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        // Every later discovery and connect call uses this directly, so the screen needs Bluetooth
        // hardware; getDefaultAdapter returns null without it.
        blueToothAdapter = BluetoothAdapter.getDefaultAdapter();//获取本地蓝牙适配器，即蓝牙设备

        deviceList = new ArrayList<BluetoothDevice>();
        adapter = new ListViewAdapter();//创建adapter对象
        mList.setAdapter(adapter);//加到ListView里

        // Registered for the activity's lifetime and unregistered in onDestroy. ACTION_FOUND
        // delivers each discovered device, and the start and finish actions drive the button text.
        receiver = new BluetoothReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        registerReceiver(receiver, intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Discovery is stopped before connecting because the scan keeps the radio busy.
                if (blueToothAdapter.isDiscovering()) {
                    blueToothAdapter.cancelDiscovery();
                }
                // The loading dialog stays up until onConnectionStateChange closes it, on both a
                // connect and a disconnect.
                DialogUtils.getInstance().createLoadingDialog(SerachDoorLockByBluetoothActivity.this);
                DialogUtils.getInstance().showDialog();
                // Stored before connect() so the timer task can later put this address into the
                // frame.
                address = deviceList.get(i).getAddress();
                connect(deviceList.get(i).getAddress());
            }
        });
    }

    @OnClick({R.id.back_img, R.id.textView1})
    public void onViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.textView1:
                showToast("开始");
                requestPermission();
                break;
            default:
                break;
        }
    }

    //请求授权
    private void requestPermission() {

        // On API 23 and above, discovery results need the fine-location runtime permission. If it
        // is missing, the request goes out and search() runs later from
        // onRequestPermissionsResult, and only if it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(SerachDoorLockByBluetoothActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        SerachDoorLockByBluetoothActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_ACCESS_LOCATION);
                Log.e(getPackageName(), "没有权限，请求权限");
            } else {
                Log.e(getPackageName(), "已有定位权限");
                search();
            }

        } else {
            search();
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(getPackageName(), "开启权限permission granted!");
                    search();
                    // permission was granted
                } else {
                    // A denial only logs; the scan does not start until the button is pressed
                    // again and permission is given.
                    Log.e(getPackageName(), "没有定位权限，请先开启!");
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //搜索

    public void search() {
        // Cancelling first makes a second press start a fresh discovery. deviceList is not
        // cleared, so devices from earlier scans stay listed.
        if (blueToothAdapter.isDiscovering())
            blueToothAdapter.cancelDiscovery();
        blueToothAdapter.startDiscovery();
        Log.e(getPackageName(), "开始搜索");
    }

    public void connect(String adress) {
        BluetoothDevice device = blueToothAdapter.getRemoteDevice(adress);

        // Only one GATT client is kept: the old one is disconnected and closed first so that its
        // callbacks stop and its resources are freed.
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
        // autoConnect false asks for a direct connection attempt. Results arrive in
        // bluetoothGattCallback on a binder thread, not the main thread.
        bleGatt = device.connectGatt(this, false, bluetoothGattCallback);
    }

    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Every state other than connected, including connecting, closes the dialog the same
            // way; services are discovered only after a connection.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d("onConnectionStateChange", "连接成功");
                DialogUtils.getInstance().closeDialog();
                gatt.discoverServices();
            } else {
                DialogUtils.getInstance().closeDialog();
                Log.d("onConnectionStateChange", "连接断开");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Status 0 is BluetoothGatt.GATT_SUCCESS.
            if (status == 0) {
                Log.e(TAG, "onDescriptorWrite发送数据成功");
            } else
            {
                Log.e(TAG, "onDescriptorWrite发送数据失败");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Lists every service and characteristic to the log only; the lookups below go by
                // fixed UUIDs.
                List<BluetoothGattService> bluetoothGattServices = bleGatt.getServices();
                for (int i = 0; i < bluetoothGattServices.size(); i++) {
                    //列出service uuid
                    Log.i("success", "1:BluetoothGattService UUID=:" + bluetoothGattServices.get(i).getUuid());
                    List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattServices.get(i).getCharacteristics();
                    for (int j = 0; j < bluetoothGattCharacteristics.size(); j++) {
                        Log.i("success", "2:   BluetoothGattCharacteristic UUID=:" + bluetoothGattCharacteristics.get(j).getUuid() );
                    }
                }
            } else {
                Log.e("fail", "onservicesdiscovered收到: " + status);
                return;
            }
            //得到service
            bluetoothGattService = bleGatt.getService(UUID.fromString(SERVICESUUID));
            // If the lock service is absent, setup stops here and the characteristic fields keep
            // whatever values a previous connection left.
            if (bluetoothGattService == null) {
                return;
            }
            //得到通知的characteristic
            notifyCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(NOTIFYUUID));
            //得到可以读数据的characteristic
            readCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(READUUID));
            // Assumes the notify characteristic exists. The descriptor write switches
            // notifications on at the device, and setCharacteristicNotification below routes them
            // to onCharacteristicChanged.
            BluetoothGattDescriptor clientConfig = notifyCharacteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
            if (clientConfig != null) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bleGatt.writeDescriptor(clientConfig);
            }
            //直接使用bluetoothgatt接收数据
            boolean result = bleGatt.setCharacteristicNotification(notifyCharacteristic, true);
            Log.d("notifyCharacteristic", "notifyCharacteristic: " + result);
            // Runs once, 2000 ms later, on the Timer's own thread rather than the main thread, and
            // builds the frame in a local StringBuilder.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    StringBuilder builder = new StringBuilder();
                    String meid;
                    // The MEID must have at least four characters, because substring takes its
                    // last four; a shorter or null value throws inside the timer task.
                    if (Build.VERSION.SDK_INT >= 23) {
                        meid = SystemUtil.getMeid(SerachDoorLockByBluetoothActivity.this);
                    } else {
                        meid = SystemUtil.getMEID(SerachDoorLockByBluetoothActivity.this);
                    }
                    // 内层帧：头部、MEID后四位、固定字段、homeId，再加校验和
                    builder.append("42FC");
                    builder.append("0000");
                    // For a MEID ending in A1B2, the inner frame reads 42FC 0000 A1B2 00 00000000
                    // 09, then homeId, then its checksum.
                    builder.append(meid.substring(meid.length() - 4, meid.length()));
                    builder.append("00");
                    builder.append("00000000");
                    builder.append("09");
                    builder.append(MyApplication.homeId);
                    // The inner checksum covers everything appended so far and is then appended
                    // itself; the log line computes it a second time.
                    String checksum = StringExp.makeCheckSum(builder.toString());
                    Log.d("writes--5A--2", "内层校验和取反: " + StringExp.makeCheckSum(builder.toString()));
                    builder.append(checksum);

                    // 外层帧：设备地址 + 5A + 内层帧，再加校验和与 6A 头
                    builder.insert(0, "5A");
                    builder.insert(0, address.replace(":", ""));

                    Log.d("writes--5A--2", "外层校验和取反: " + StringExp.makeCheckSum(builder.toString()));
                    // The outer checksum spans address, 5A and the inner frame including its
                    // checksum; 6A is put in front only afterwards, so it is not covered.
                    builder.append((StringExp.makeCheckSum(builder.toString()))).insert(0, "6A");
                }
            }, 2000);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications from the enabled characteristic are only logged as hex.
            Log.e("onCharacteristicChanged", BytesHexStrTranslate.bytesToHexFun1(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.e("onCharacteristicRead", BytesHexStrTranslate.bytesToHexFun1(characteristic.getValue()));
        }
    };

    /**
     * Built with the no-argument constructor on the main thread, so it runs there. what 3 closes
     * the loading dialog and toasts msg.obj, what 4 toasts and logs it, and other values are
     * ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    DialogUtils.getInstance().closeDialog();
                    showToast(msg.obj + "");
                    break;
                case 4:
                    showToast(msg.obj + "");
                    Log.e("收到的消息", "handleMessage: " + msg.obj);
                    break;
            }
        }
    };

    //发送数据
    private boolean sendMessage(String message) {

        // Looks the write characteristic up on each call. The boolean only says whether the write
        // was queued; the outcome arrives in onCharacteristicWrite.
        BluetoothGattCharacteristic gattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(WRITEUUID));
        gattCharacteristic.setValue(message);
        boolean isSuccess2 = bleGatt.writeCharacteristic(gattCharacteristic);
        return isSuccess2;

    }

    //获取数据
    private boolean receiveMessage() {
        BluetoothGattCharacteristic gattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(READUUID));

        // True means only that the read was started; the value arrives in onCharacteristicRead.
        boolean success = bleGatt.readCharacteristic(gattCharacteristic);
        return success;

    }

    public boolean write(byte[] scene_byte) {
        boolean isSuccess=false;
        // Returns false without touching the connection when either the characteristic or the GATT
        // client is missing.
        if (writeCharacteristic == null) {
            return false;
        }
        if (bleGatt == null) {
            return false;
        }
        writeCharacteristic.setValue(scene_byte);
        isSuccess=bleGatt.writeCharacteristic(writeCharacteristic);
        return isSuccess;
    }


    class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // getName() can be null for devices that report no name; getView shows a fallback
                // label for them.
                String name = bd.getName();
                String address = bd.getAddress();//地址
                Log.e("搜索蓝牙门锁", "蓝牙设备" + name + "&" + address);
                boolean isNew = true;
                // Linear scan by address; a device that shows up again in a later broadcast or
                // scan is skipped, so each address is listed once.
                for (BluetoothDevice bluetoothDevice : deviceList) {
                    if (bd.getAddress().equals(bluetoothDevice.getAddress())) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    deviceList.add(bd);
                    adapter.notifyDataSetChanged();
                }

            } else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                // Receivers registered this way run on the main thread, so the button text and
                // colour can be changed directly.
                Toast.makeText(getBaseContext(), "正在扫描", Toast.LENGTH_SHORT).show();
                tv_search.setText("正在扫描");
                tv_search.setTextColor(Color.RED);
            } else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                tv_search.setText("扫描设备");
                tv_search.setTextColor(Color.BLACK);
                Toast.makeText(getBaseContext(), "扫描完成，点击列表中的设备来尝试连接", Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equalsIgnoreCase("action.receive.message")) {
                String message = intent.getStringExtra("message");
                Log.i("接收的消息", message);
            }

        }
    }

    /**
     * Created in initData and cancelled in onDestroy.
     */
    Timer timer;

    /**
     * Rows map one-to-one onto deviceList, and the item id is simply the position.
     */
    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing the recycled view argument.
            TextView tv = (TextView) LayoutInflater.from
                    (SerachDoorLockByBluetoothActivity.this).inflate
                    (android.R.layout.simple_list_item_1, viewGroup, false);
            BluetoothDevice bluetoothDevice = (BluetoothDevice) deviceList.get(i);
            String name = bluetoothDevice.getName();
            // Unnamed devices get a generic label, and the address on the second line still tells
            // them apart.
            if (TextUtils.isEmpty(name)) {
                name = "蓝牙设备";
            }
            tv.setText(name + "\n" + bluetoothDevice.getAddress());
            return tv;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        if (timer != null) {
            // Cancelling drops a frame task that is still pending if the screen closes within the
            // 2000 ms delay.
            timer.cancel();
        }
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
    }
}

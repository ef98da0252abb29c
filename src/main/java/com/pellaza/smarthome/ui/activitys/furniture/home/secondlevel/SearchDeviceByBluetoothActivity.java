/*
 * Shows nearby Bluetooth devices as "name&address" strings in a list, with already paired devices
 * first and devices found by a scan added after them. Tapping a row opens AddHostForWifiActivity
 * and passes it that string together with the device model bean this screen received. setListener
 * finds the Bluetooth adapter, registers the scan receiver and fills the list with paired devices.
 * It uses btn, adapter and list, so initData must already have created them. The scan button
 * checks the location permission and then starts discovery, the receiver appends results and swaps
 * the button label, and onDestroy unregisters the receiver.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.BluetoothDeviceAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索蓝牙设备Activity
 */
public class SearchDeviceByBluetoothActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.rv_scene)
    RecyclerView recyclerView;
    private TextView btn;
    /**
     * Holds "name&address" entries. The same instance is handed to the adapter, so a row position
     * indexes straight into it in the click handler.
     */
    private List<String> list;
    private BluetoothDeviceAdapter adapter;
    /**
     * Request code that onRequestPermissionsResult matches to tell this screen's permission
     * request apart from others.
     */
    private final int ACCESS_LOCATION = 1;
    BluetoothAdapter btAdapt;
    EquipmentCategoryRightBean.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device_by_bluetooth);
    }

    @Override
    protected void initData() {
        tv_title.setText("添加主机");
        // Not read here; it is only forwarded unchanged to the next screen.
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        list = new ArrayList<>();
        btn = (TextView) findViewById(R.id.textView1); // 获取btn 对象
        adapter = new BluetoothDeviceAdapter(R.layout.serach_bluetooth_item, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        super.setListener();
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                registerPermission();
            }
        });
        // A null adapter means the device has no Bluetooth. The early return skips registering the
        // receiver, which is why onDestroy unregisters only when btAdapt is non-null.
        btAdapt = BluetoothAdapter.getDefaultAdapter();
        if (btAdapt == null) {
            Toast.makeText(getBaseContext(), "您的机器上没有发现蓝牙适配器，本程序将不能运行!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//搜索开始
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索结束

        registerReceiver(searchDevices, filter); // 不要忘了之后解除绑定
        // Fills the list with paired devices before any scan runs.
        addPairedDevice();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("BLUE", list.get(position));
            bundle.putSerializable("DEVICE_MODEL", data);
            openActivity(AddHostForWifiActivity.class, bundle);
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    /**
     * 注册权限
     */
    private void registerPermission() {
        // Runtime permission requests exist only from API 23; older versions grant the permission
        // at install, so those builds go straight to the search.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
            } else {
                searchBluetooth();
            }
        } else {
            searchBluetooth();
        }
    }

    public void searchBluetooth() {
        Toast.makeText(getBaseContext(), "开始搜索蓝牙", Toast.LENGTH_SHORT).show();
        // When Bluetooth is off, the search stops after a toast and nothing is cleared or scanned.
        if (btAdapt.getState() != BluetoothAdapter.STATE_ON) {
            Toast.makeText(getBaseContext(), "请先开启蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap during a running scan is ignored. Otherwise the list is rebuilt from paired
        // devices, so they stay at the top and new results append below them.
        if (!btAdapt.isDiscovering()) {
            list.clear();
            addPairedDevice();
            btAdapt.startDiscovery();
        }
    }

    // 创建一个蓝牙设备搜索的广播接收者
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String str = "";
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // getName() can return null, which yields entries such as
                // "null&AA:BB:CC:DD:EE:FF".
                str = device.getName() + "&" + device.getAddress();
                Log.e("已配对的蓝牙设备", "onReceive str: " + str);
                // The duplicate check compares the whole string. A paired device reported again by
                // the scan with the same name is therefore not added twice.
                if (list.indexOf(str) == -1)// 防止重复添加
                    list.add(str); // 获取设备名称和mac地址

                // Passes the same list back to the adapter so the new row is displayed.
                adapter.setNewData(list);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Toast.makeText(getBaseContext(), "正在扫描", Toast.LENGTH_SHORT).show();
                btn.setText("正在扫描");
                btn.setTextColor(Color.RED);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                btn.setText("扫描设备");
                btn.setTextColor(Color.BLACK);
                Toast.makeText(getBaseContext(), "扫描完成，点击列表中的设备来尝试连接", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ACCESS_LOCATION) {
            if (hasAllPermissionGranted(grantResults)) {
                searchBluetooth();
            } else {
                showMsgDialog("禁用此权限您将无法搜索到蓝牙设备！");
            }
        }
    }

    /**
     * Returns true for an empty array, since the loop only rejects explicit PERMISSION_DENIED
     * entries.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取已配对设备
     */
    private void addPairedDevice() {
        Log.i("蓝牙查找新设备", "addPairedDevice: " + btAdapt.getBondedDevices().size());
        //获取已配对蓝牙设备
        Set<BluetoothDevice> device = btAdapt.getBondedDevices();
        String str;
        // With no paired devices the adapter is left untouched.
        if (device.size() > 0) {
            for (BluetoothDevice temp : device) {
                str = temp.getName() + "&" + temp.getAddress();
                // No duplicate check is needed here, because every caller runs this on a freshly
                // cleared or new list.
                list.add(str); //获取设备名称和mac地址
                Log.i("蓝牙查找新设备", "addPairedDevice: " + str);
            }
            adapter.setNewData(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (btAdapt != null) {
            unregisterReceiver(searchDevices); // 解除广播监听
        }
    }
}

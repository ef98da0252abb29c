/*
 * Finds EasyLink modules on the local network over mDNS and lists them, searching only between
 * onResume and onPause. JmDNS callbacks arrive on JmDNS's own threads: they write the shared
 * static map directly and post list changes to the main thread, the only place deviceKeys and the
 * adapter are touched. startSearch takes a Wi-Fi multicast lock and creates JmDNS on a worker
 * thread; stopSearch releases the lock and closes JmDNS on another thread.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.easylink;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * 搜索 EasyLink 设备（Wi-Fi 窗帘电机等）
 * Browses the LAN over mDNS for the modules' "_easylink._tcp.local." service while the page is
 * open and lists each one found by name. Tapping a module opens EasyLinkDeviceDetailActivity with
 * the device model ("DEVICE_MODEL", passed on as given) and the module's key ("device_key"), under
 * which its ServiceInfo (address, port, TXT record) waits in {@link #findDeviceMap}.
 */
public class EasyLinkSearchActivity extends BaseActivity {

    private static final String TAG = "EasyLinkSearchActivity";

    /**
     * mDNS service type the EasyLink modules announce.
     */
    private static final String SERVICE_TYPE = "_easylink._tcp.local.";

    /**
     * Resolved modules by service name; read by EasyLinkDeviceDetailActivity.
     */
    public static Map<String, ServiceInfo> findDeviceMap = new ConcurrentHashMap<>();

    TextView tvTitle;
    TextView tv_state;
    ListView lv_device;

    EquipmentCategoryRightBean.Data data;
    /**
     * This backs the adapter and is changed only inside Runnables posted to mainHandler, so the
     * ListView never sees it change off the UI thread.
     */
    private final List<String> deviceKeys = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WifiManager.MulticastLock lock;
    /**
     * Volatile because the worker thread sets it while the UI thread reads and clears it in
     * stopSearch.
     */
    private volatile JmDNS jmdns;
    /**
     * The worker checks this after JmDNS.create, so a search stopped in the meantime closes the
     * new instance instead of keeping it.
     */
    private volatile boolean searching = false;

    private final ServiceListener serviceListener = new ServiceListener() {
        @Override
        public void serviceAdded(ServiceEvent event) {
            // Only the name is known yet; asking for the info makes serviceResolved follow.
            event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1000);
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            final String key = event.getName();
            findDeviceMap.remove(key);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deviceKeys.remove(key);
                    refreshList();
                }
            });
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            final ServiceInfo info = event.getInfo();
            if (info == null) {
                return;
            }
            Log.i(TAG, "serviceResolved: " + info.getName() + " " + info.getHostAddress() + ":" + info.getPort());
            // A module may resolve more than once. The map keeps the latest info, and the contains
            // check keeps one list row per name.
            findDeviceMap.put(info.getName(), info);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!deviceKeys.contains(info.getName())) {
                        deviceKeys.add(info.getName());
                    }
                    refreshList();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_link_search);
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        tv_state = findViewById(R.id.easy_link_search_activity_state);
        lv_device = findViewById(R.id.easy_link_search_activity_list);
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        tvTitle.setText(data == null ? "搜索设备" : data.getName());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceKeys);
        lv_device.setAdapter(adapter);
        // Clears modules left from an earlier visit so stale addresses are not offered; resolved
        // modules fill the map again.
        findDeviceMap.clear();
        refreshList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        lv_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_MODEL", data);
                // The key is the service name, the same key under which serviceResolved stored the
                // module's info.
                bundle.putString("device_key", deviceKeys.get(position));
                openActivity(EasyLinkDeviceDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Searching restarts whenever the page comes back to the front, for example on return from
        // the detail page.
        startSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSearch();
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        // An empty list shows the searching text; otherwise the count is shown, e.g. three modules
        // give easy_link_found with 3.
        tv_state.setText(deviceKeys.isEmpty() ? getString(R.string.easy_link_searching) : getString(R.string.easy_link_found, deviceKeys.size()));
    }

    /**
     * Opens the mDNS browser on a background thread (it binds a socket and sends queries).
     */
    private void startSearch() {
        // Prevents a second JmDNS instance if onResume runs again before onPause.
        if (searching) {
            return;
        }
        searching = true;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            // Android drops incoming multicast on Wi-Fi unless a multicast lock is held, and mDNS
            // replies are multicast. The lock is not reference counted, so the single release in
            // stopSearch frees it however often it was acquired.
            lock = wifi.createMulticastLock("easylink");
            lock.setReferenceCounted(false);
            lock.acquire();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A system property can override the address. If neither it nor getIP yields
                    // one, JmDNS is created on an interface of its own choosing.
                    String ip = System.getProperty("smarthome.easylink.ip", getIP(EasyLinkSearchActivity.this)); // the LAN unless set
                    JmDNS dns = ip == null ? JmDNS.create() : JmDNS.create(InetAddress.getByName(ip));
                    // onPause may have run while create was blocking, in which case stopSearch
                    // found jmdns null, so this thread closes the instance itself.
                    if (!searching) {
                        dns.close();
                        return;
                    }
                    jmdns = dns;
                    dns.addServiceListener(SERVICE_TYPE, serviceListener);
                } catch (IOException e) {
                    Log.e(TAG, "mDNS search failed: " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("搜索失败，请检查网络");
                        }
                    });
                }
            }
        }, "easylink-search").start();
    }

    private void stopSearch() {
        searching = false;
        // The reference is cleared at once so the next startSearch creates a fresh instance. The
        // old one is shut down on its own thread, because close does network I/O.
        final JmDNS dns = jmdns;
        jmdns = null;
        if (dns != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dns.removeServiceListener(SERVICE_TYPE, serviceListener);
                    try {
                        dns.close();
                    } catch (IOException e) {
                        Log.e(TAG, "close: " + e);
                    }
                }
            }, "easylink-stop").start();
        }
        // Released only if held; lock stays null when no WifiManager was available.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}

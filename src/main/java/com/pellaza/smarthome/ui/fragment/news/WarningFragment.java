/*
 * Shows one row per alarm-capable device of the current home and keeps those rows up to date. Each
 * resume starts a pull-to-refresh. The refresh loads the stored WaringSQLBean rows on a background
 * thread, appends them to sqlBeanAll and then rebuilds the list in analysisHomeData from
 * Constants.deviceList and Constants.dataRights. Socket messages arrive through EventBus as JSON
 * strings; they update the data and time of matching rows and re-sort the list. Tapping a row
 * opens DeviceLogActivity, and the release button sends an off command for that row's device,
 * debounced per row.
 */
package com.pellaza.smarthome.ui.fragment.news;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.news.WaringAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;
import com.pellaza.smarthome.bean.smarthome.sql.sqlnews.WaringSQLBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.DeviceLogActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:report界面
 */
public class WarningFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_journal)
    RecyclerView rv_journal;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;

    List<EquipmentCategoryBean.Data> datas;
    /**
     * Rows shown by the adapter; the item click and release handlers index into this list by
     * adapter position, so it has to hold the same order as the adapter's list.
     */
    List<DeviceJournalBean> deviceLogBeans;
    WaringAdapter waringAdapter;
    /**
     * Devices kept by analysisHomeData; the release handler searches it by MAC to build the off
     * command.
     */
    List<SmartHomeBean.Device> devices;
    SmartHomePresenter presenter;
    Vibrator vibrator;

    MediaPlayer music = null;

    private SoundPoolUtil soundPoolUtil;
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    public static final long TIME_INTERVAL = 1000;
    /**
     * Time of the last accepted release press; it is reset to 0 when a different row is pressed.
     */
    private long mLastClickTime = 0;
    /**
     * Adapter position of the last release press, compared with the next press to decide whether
     * the debounce applies.
     */
    int positions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check is needed because onResume also registers, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View inflate = inflater.inflate(R.layout.fragment_warning, container, false);
        // Fills rv_journal and smartRefreshLayout through WarningFragment_ViewBinding and keeps
        // the Unbinder for onDestroy.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Delivered on the main thread; being sticky, the last posted string is delivered again on
     * each registration. Messages that arrive before setData has created the list and adapter are
     * dropped by the first check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String msg) {
        if (deviceLogBeans == null || waringAdapter == null) {
            return;
        }
        SocketObjectBean socketObjectBean = JsonUtil.parse(msg, SocketObjectBean.class);
        if (socketObjectBean.getType() == 9) {
            String data = (int) Double.parseDouble(socketObjectBean.getData().toString()) + "";
            for (int i = 0; i < deviceLogBeans.size(); i++) {
                if (deviceLogBeans.get(i) == null || TextUtils.isEmpty(deviceLogBeans.get(i).getMac())) {
                    continue;
                } else if (deviceLogBeans.get(i).getMac().equals(socketObjectBean.getMac())) {
                }
            }
        } else if (socketObjectBean.getType() == 1) {
            // The payload is parsed as a double and truncated, so "12.0" becomes "12" and "3.7"
            // becomes "3".
            String data = (int) Double.parseDouble(socketObjectBean.getData().toString()) + "";
            for (int j = 0; j < deviceLogBeans.size(); j++) {
                if (deviceLogBeans.get(j) == null || TextUtils.isEmpty(deviceLogBeans.get(j).getMac())) {
                    continue;
                } else if (deviceLogBeans.get(j).getMac().equals(socketObjectBean.getMac()) && deviceLogBeans.get(j).getType2().equals("040B")) {
                    // Only a row with the same MAC and type2 "040B" takes the value; each match
                    // re-sorts the list and hands it to the adapter again.
                    deviceLogBeans.get(j).setData(data);
                    deviceLogBeans.get(j).setTime(socketObjectBean.getTime());
                    Collections.sort(deviceLogBeans);
                    waringAdapter.setNewData(deviceLogBeans);
                }
            }
        } else if (socketObjectBean.getType() == 4) {
            String data = (int) Double.parseDouble(socketObjectBean.getData().toString()) + "";
            Log.e("报警界面接收的消息", "data: " + data);
            for (int k = 0; k < deviceLogBeans.size(); k++) {
                if (deviceLogBeans.get(k) == null || TextUtils.isEmpty(deviceLogBeans.get(k).getMac())) {
                    continue;
                } else if (deviceLogBeans.get(k).getMac().equals(socketObjectBean.getMac())) {
                    // For type2 "0404" the raw payload is compared, not the truncated one. Only a
                    // payload equal to the string "1", "2", "7" or "12" updates the row, so "12.0"
                    // leaves it unchanged. Every other type takes any value.
                    if (deviceLogBeans.get(k).getType2().equals("0404")) {
                        //档位 (1.2.7.12）
                        if (socketObjectBean.getData().equals("1")) {
                            deviceLogBeans.get(k).setData(data);
                            deviceLogBeans.get(k).setTime(socketObjectBean.getTime());
                        } else if (socketObjectBean.getData().equals("2")) {
                            deviceLogBeans.get(k).setData(data);
                            deviceLogBeans.get(k).setTime(socketObjectBean.getTime());
                        } else if (socketObjectBean.getData().equals("7")) {
                            deviceLogBeans.get(k).setData(data);
                            deviceLogBeans.get(k).setTime(socketObjectBean.getTime());
                        } else if (socketObjectBean.getData().equals("12")) {
                            deviceLogBeans.get(k).setData(data);
                            deviceLogBeans.get(k).setTime(socketObjectBean.getTime());
                        }
                    } else {
                        deviceLogBeans.get(k).setData(data);
                        deviceLogBeans.get(k).setTime(socketObjectBean.getTime());
                    }
                }
                // Runs on every pass of the loop, so the adapter is refreshed once per row whether
                // or not that row matched.
                Collections.sort(deviceLogBeans);
                waringAdapter.setNewData(deviceLogBeans);
            }
        }
    }


    @Override
    protected void setData(View view) {
        // Creates the presenter, the empty lists and the adapter over deviceLogBeans. Load-more is
        // turned off, so only pull-to-refresh reloads the list.
        super.setData(view);
        presenter = new SmartHomePresenter(getContext());
        deviceLogBeans = new ArrayList<>();
        devices = new ArrayList<>();
        vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        soundPoolUtil = SoundPoolUtil.getInstance(getContext());
        waringAdapter = new WaringAdapter(getContext(), R.layout.waring_item, deviceLogBeans);
        rv_journal.setAdapter(waringAdapter);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // autoRefresh triggers the onRefresh listener set in setListener, so every resume reloads
        // stored rows and rebuilds the list.
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onResume; a sticky string posted while stopped is delivered
        // on the next registration.
        EventBus.getDefault().unregister(this);
    }

    public void refresh() {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Rows loaded by each refresh are appended here. analysisHomeData copies data, read flag, time
     * and id from them into the rows with the same MAC.
     */
    List<WaringSQLBean> sqlBeanAll = new ArrayList<>();

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        //上下拉刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getData finishes later on the main thread, so finishRefresh below runs before
                // the stored rows arrive and before the list is rebuilt.
                getData(new OnGetListListener<WaringSQLBean>() {
                    @Override
                    public void getData(List<WaringSQLBean> waringSQLBeans) {
                        sqlBeanAll.addAll(waringSQLBeans);
                        analysisHomeData();
                    }
                });
                refreshLayout.finishRefresh();
            }
        });
        // Passes the tapped row and its position to DeviceLogActivity.
        waringAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_CONTROL", deviceLogBeans.get(position));
            bundle.putSerializable("DEVICE_TYPE", position);
            openActivityForResult(DeviceLogActivity.class, bundle);
        });
        waringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view1, int positions) {
                if (view1.getId() == R.id.waring_release_alarm) {
                    Params params = new Params();
                    // Sound and vibration follow the "VOICE" and "VIBRATION" preference strings
                    // and run on every press, including presses the debounce rejects.
                    if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                        //铃声
                        soundPoolUtil.play(2);
                    }
                    if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                        //震动
                        vibrator.vibrate(30);
                    }
                    // The debounce is per row. Example: row 2 pressed at 5000 ms is accepted. Row
                    // 2 again at 5600 ms gives 600, which is not over 1000, so the toast shows.
                    // Row 3 at 5600 ms resets the last time to 0 and is accepted.
                    if (WarningFragment.this.positions != positions) {
                        mLastClickTime = 0;
                    }
                    WarningFragment.this.positions = positions;
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - mLastClickTime > TIME_INTERVAL) {
                        mLastClickTime = nowTime;
                        // With no home selected (MyApplication.deviceId empty), no command is
                        // sent, but the press has already updated mLastClickTime for the debounce.
                        if (TextUtils.isEmpty(MyApplication.deviceId)) {
                            showToast("请先选择家庭");
                            return;
                        }
                        // Each device whose MAC matches the row gets a command with cmd "0" and
                        // the first entry of its comma-separated point string. The same params
                        // object is reused for every match.
                        for (SmartHomeBean.Device deviceData : devices) {
                            if (deviceData.getMacAddress().equals(deviceLogBeans.get(positions).getMac())) {
                                //控制关
                                params.setCmd("0");
                                params.setPoint(deviceData.getPoint().split(",")[0]);
                                params.setCtrl(CtrlCommands.switchs);
                                params.setDeviceId(deviceData.getId());
                                params.setMasterId(MyApplication.deviceId);
                                params.setMac(deviceData.getMacAddress());
                                String parma = JsonUtil.toJsonString(params);
                                Log.i("首页设备控制", "param: " + parma);
                                // This fragment is passed as the IBaseView callback for the
                                // request.
                                presenter.controlZb(parma, "controlZbOff", WarningFragment.this);
                            }
                        }
                    } else {
                        showToast("请不要重复点击!");
                    }
                }

            }
        });
    }

    @Override
    public void onRequestError(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, String data) {
        // Every listed case only breaks, so a success response changes nothing in this fragment.
        switch (tag) {
            case Constants.TAG_FIND_MY_FAMILY:
                break;
            case Constants.TAG_CONTROL:
                break;
            case Constants.TAG_FIND_SMART:
                break;
            case Constants.TAG_GET_DEVICE_STATE:
                break;
            case Constants.TAG_DEVICE_LOG:
                break;
            case Constants.TAG_NORMAL_USE_SCENES:
                break;
        }
    }

    private void PlayMusic(int id) {
        music = MediaPlayer.create(getContext(), id);
        music.start();
    }

    /**
     * Rebuilds the rows from Constants.deviceList. It fills each device's types, image, scenes and
     * orders from the dataRights entry with the same model id. It then keeps devices whose model
     * id is not "0" and whose type2 is one of seven codes, and makes one row per kept device.
     * Finally it overlays stored values by MAC, sorts, and copies the result into the field list
     * and the adapter.
     */
    public void analysisHomeData() {
        // Both lists are cleared first. If there are no devices, they stay empty and the adapter
        // is given the empty field list.
        deviceLogBeans.clear();
        devices.clear();
        List<SmartHomeBean.Device> deviceList = Constants.deviceList;
        if (deviceList == null || deviceList.size() <= 0) {
            waringAdapter.setNewData(deviceLogBeans);
            return;
        }
        // This local list shadows the field. It is filled and sorted first; the field then
        // receives the same elements, while the adapter is handed this local list.
        List<DeviceJournalBean> deviceLogBeans = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            Log.e("设备端点", "analysisHomeData: " + deviceList.get(i).getPoint());
            if (!deviceList.get(i).getModelId().equals("0")) {
                // If several dataRights entries share the id, the values of the last one remain.
                for (EquipmentCategoryRightBean.Data data : Constants.dataRights) {
                    if (data.getId().equals(deviceList.get(i).getModelId())) {
                        deviceList.get(i).setType1(data.getType1());
                        deviceList.get(i).setType2(data.getType2());
                        deviceList.get(i).setImage(data.getImg());
                        deviceList.get(i).setScenes(data.getScenes());
                        deviceList.get(i).setOrders(data.getOrders());
                    }
                }
                // The non-short-circuit | evaluates all seven equals calls; the result is the same
                // as with ||.
                if (deviceList.get(i).getType2().equals("040B") | deviceList.get(i).getType2().equals("0404")
                        | deviceList.get(i).getType2().equals("0602")
                        | deviceList.get(i).getType2().equals("0603")
                        | deviceList.get(i).getType2().equals("0604")
                        | deviceList.get(i).getType2().equals("0606")
                        | deviceList.get(i).getType2().equals("0101")) {
                    devices.add(deviceList.get(i));
                }
            }
        }
        for (SmartHomeBean.Device device : devices) {
            DeviceJournalBean deviceLogBean = new DeviceJournalBean();
            deviceLogBean.setId(device.getId());
            deviceLogBean.setName(device.getName());
            deviceLogBean.setMac(device.getMacAddress());
            deviceLogBean.setType1(device.getType1());
            deviceLogBean.setType2(device.getType2());
            deviceLogBean.setImgUrl(device.getImage());
            // Each row starts with a fixed time string and the data "data". Both are replaced
            // below only when a stored row with the same MAC exists.
            deviceLogBean.setTime("2018-11-12 10:10:10");
            deviceLogBean.setData("data");
            deviceLogBeans.add(deviceLogBean);
        }
        if (sqlBeanAll.size() > 0) {
            for (DeviceJournalBean journalBean : deviceLogBeans) {
                for (WaringSQLBean waringSQLBean : sqlBeanAll) {
                    if (journalBean.getMac().equals(waringSQLBean.getMac())) {
                        journalBean.setData(waringSQLBean.getData());
                        journalBean.setRead(waringSQLBean.isRead());
                        // An empty stored time keeps the earlier time. When several stored rows
                        // share a MAC, the last one in sqlBeanAll wins.
                        if (!TextUtils.isEmpty(waringSQLBean.getTime())) {
                            journalBean.setTime(waringSQLBean.getTime());
                        }
                        journalBean.setSqlId(waringSQLBean.getId());
                    }
                }
            }
        }
        // Sorting uses the natural ordering of DeviceJournalBean, which therefore has to implement
        // Comparable.
        Collections.sort(deviceLogBeans);
        this.deviceLogBeans.addAll(deviceLogBeans);
        waringAdapter.setNewData(deviceLogBeans);
    }

    /**
     * Reads every stored WaringSQLBean row with listAll off the main thread. It hands the list to
     * the listener in onPostExecute, which runs on the main thread.
     */
    public void getData(OnGetListListener<WaringSQLBean> listener) {
        //查询所有设备日志
        new AsyncTask<Void, Void, List<WaringSQLBean>>() {

            @Override
            protected List<WaringSQLBean> doInBackground(Void... voids) {
                List<WaringSQLBean> sqlDeviceLogBean = WaringSQLBean.listAll(WaringSQLBean.class);
                Log.e("消息设备日志", "analysisHomeData: " + sqlDeviceLogBean.size());
                return sqlDeviceLogBean;
            }

            @Override
            protected void onPostExecute(List<WaringSQLBean> deviceLogBeans) {
                super.onPostExecute(deviceLogBeans);
                listener.getData(deviceLogBeans);
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by ButterKnife; a second unbind would throw.
        unbinder.unbind();
    }
}

/*
 * Shows one row per device with its latest logged reading, built from the shared device list and
 * from records stored in the local database, and updates those rows live from socket messages.
 * Each resume starts a pull-to-refresh that reads the stored records in a background task. Then
 * analysisHomeData merges them onto rows derived from Constants.deviceList and hands the sorted
 * list to the adapter. Between resume and stop the fragment is registered with EventBus, and
 * String messages change matching rows by MAC. Tapping a row opens a device screen chosen by the
 * row's Type2.
 */
package com.pellaza.smarthome.ui.fragment.news;

import android.os.AsyncTask;
import android.os.Bundle;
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

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.news.DeviceJournalAdapter;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;
import com.pellaza.smarthome.bean.smarthome.sql.sqlnews.DeviceJournalSQLBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.SomatosensoryApparatusActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.DeviceLogActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日志
 */
public class JournalFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_journal)
    RecyclerView rv_journal;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;
    SmartHomePresenter presenter;

    /**
     * Created empty in setData; the mapping that analysisHomeData actually reads is
     * Constants.dataRights.
     */
    List<EquipmentCategoryRightBean.Data> dataRights;
    /**
     * Latest snapshot of stored log records, replaced as a whole in each refresh callback before
     * analysisHomeData overlays it onto the rows.
     */
    List<DeviceJournalSQLBean> sqlBeanAll = new ArrayList<>();
    /**
     * Rows shown by the adapter, kept in the bean's natural sort order; analysisHomeData refills
     * it and Evn edits it in place.
     */
    List<DeviceJournalBean> deviceLogBeans;
    /**
     * Devices kept for this screen, which is all but Type2 "0401"; the click handler searches it
     * by MAC to find the device for a "0601" row.
     */
    List<SmartHomeBean.Device> devices;

    DeviceJournalAdapter journalAdapter;

    boolean isSave=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_journal, container, false);

        // Fills rv_journal and smartRefreshLayout from the inflated view; the returned Unbinder
        // can clear them again.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second register, which makes EventBus throw, since onResume runs
        // again on every return. Because the subscriber is sticky, the last sticky String posted
        // is delivered right after registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fires onRefresh through the refresh layout, so the rows are rebuilt each time the
        // fragment becomes visible.
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Live updates stop here; a sticky message posted while stopped arrives on the next
        // resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setData(View view) {
        super.setData(view);

        presenter = new SmartHomePresenter(getContext());

        dataRights = new ArrayList<>();
        deviceLogBeans = new ArrayList<>();
        devices = new ArrayList<>();

        // The adapter is built on deviceLogBeans, the list that analysisHomeData clears and
        // refills.
        journalAdapter = new DeviceJournalAdapter(getContext(), R.layout.device_journal_item, deviceLogBeans);
        rv_journal.setAdapter(journalAdapter);
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Parses each posted String as a SocketObjectBean. For types 2, 3 and 1 it rewrites the data,
     * type and time of every row whose MAC matches, then re-sorts and redraws. Any other type,
     * including 6 and 7, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String message_msg) {
        SocketObjectBean result = JsonUtil.parse(message_msg, SocketObjectBean.class);
        if (!(result.getType() == 6 | result.getType() == 7)) {
            if (result.getType() == 2) {
                // Type 2 carries a temperature. The value is parsed as a double, so "23" becomes
                // "23.0℃" and "23.5" stays "23.5℃".
                String temp = Double.parseDouble(result.getData().toString()) + "℃";
                for (int i = 0; i < deviceLogBeans.size(); i++) {
                    if (deviceLogBeans.get(i) != null && !TextUtils.isEmpty(deviceLogBeans.get(i).getMac())) {
                        if (deviceLogBeans.get(i).getMac().equals(result.getMac())) {
                            deviceLogBeans.get(i).setData(temp);
                            deviceLogBeans.get(i).setType(result.getType() + "");
                            deviceLogBeans.get(i).setTime(result.getTime());
                            // The sort uses the new time, so an updated row can move; the adapter
                            // is refreshed after each match.
                            Collections.sort(deviceLogBeans);
                            journalAdapter.setNewData(deviceLogBeans);
                        }
                    }
                }
            } else if (result.getType() == 3) {
                // Type 3 adds a percent sign in the same way, so "45" becomes "45.0%".
                String temp = Double.parseDouble(result.getData().toString()) + "%";
                for (int i = 0; i < deviceLogBeans.size(); i++) {
                    if (deviceLogBeans.get(i) != null && !TextUtils.isEmpty(deviceLogBeans.get(i).getMac())) {
                        if (deviceLogBeans.get(i).getMac().equals(result.getMac())) {
                            deviceLogBeans.get(i).setData(temp);
                            deviceLogBeans.get(i).setType(result.getType() + "");
                            deviceLogBeans.get(i).setTime(result.getTime());
                            Collections.sort(deviceLogBeans);
                            journalAdapter.setNewData(deviceLogBeans);
                        }
                    }
                }
            } else if (result.getType() == 1) {
                // Type 1 drops the fraction by casting to int, so "1.0" and "1.9" both become "1".
                String temp = (int) Double.parseDouble(result.getData().toString()) + "";
                for (int i = 0; i < deviceLogBeans.size(); i++) {
                    if (deviceLogBeans.get(i) != null && !TextUtils.isEmpty(deviceLogBeans.get(i).getMac())) {
                        if (deviceLogBeans.get(i).getMac().equals(result.getMac())) {
                            deviceLogBeans.get(i).setData(temp);
                            deviceLogBeans.get(i).setType(result.getType() + "");
                            deviceLogBeans.get(i).setTime(result.getTime());
                            Collections.sort(deviceLogBeans);
                            journalAdapter.setNewData(deviceLogBeans);
                        }
                    }
                }
            }

        }
    }


    public void refresh() {
        // autoRefresh shows the spinner and calls the onRefresh listener set in setListener.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    protected void setListener(View view) {
        super.setListener(view);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The read is asynchronous, and the callback runs on the main thread once the
                // database query returns.
                getData(new OnGetListListener<DeviceJournalSQLBean>() {
                    @Override
                    public void getData(List<DeviceJournalSQLBean> doMainApiBigServiceBeans) {
                        // Clearing first keeps records from an earlier refresh from being merged
                        // twice.
                        sqlBeanAll.clear();
                        sqlBeanAll.addAll(doMainApiBigServiceBeans);
                        analysisHomeData();
                    }
                });
                // The spinner closes at once, before the background read finishes; the rows change
                // later, when the callback runs analysisHomeData.
                refreshlayout.finishRefresh();
            }
        });

        journalAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Type2 "0601" rows open SomatosensoryApparatusActivity with the full device object,
            // found by MAC in devices. One launch happens for each device with that MAC, and none
            // if no device matches.
            if (deviceLogBeans.get(position).getType2().equals("0601")) {
                for (SmartHomeBean.Device device : devices) {
                    if (deviceLogBeans.get(position).getMac().equals(device.getMacAddress())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_CONTROL", device);
                        bundle.putSerializable("position", position);
                        openActivityForResult(SomatosensoryApparatusActivity.class, bundle);
                    }
                }
            } else {
                // Every other row opens DeviceLogActivity with the row bean itself, and the
                // position goes under the "DEVICE_TYPE" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", deviceLogBeans.get(position));
                bundle.putSerializable("DEVICE_TYPE", position);
                openActivityForResult(DeviceLogActivity.class, bundle);
            }

        });
    }


    @Override
    public void onRequestSuccess(String method, String data) {
    }

    @Override
    public void onRequestError(String method) {
    }


    /**
     * Rebuilds all rows from Constants.deviceList. Each device is enriched in place from the
     * matching Constants.dataRights entry, which changes the shared objects for every later
     * caller. Type2 "0401" is excluded, and stored log records are then overlaid by MAC. If
     * deviceList is null or empty, both lists are cleared and the adapter is told.
     */
    public void analysisHomeData() {

        // Both lists are cleared first, so a rebuild never keeps rows from an earlier call.
        deviceLogBeans.clear();
        devices.clear();
        List<SmartHomeBean.Device> deviceList = Constants.deviceList;
        if (deviceList != null && deviceList.size() > 0) {
                List<DeviceJournalBean> deviceLogBeanList = new ArrayList<>();
                for (int i = 0; i < deviceList.size(); i++) {
                    Log.e("设备端点", "analysisHomeData: " + deviceList.get(i).getPoint() + "");
                    // Each dataRights entry whose id equals the device's model id copies its
                    // types, image, scenes and orders onto the device; if several entries match,
                    // the last one wins.
                    for (EquipmentCategoryRightBean.Data v : Constants.dataRights) {
                        if (v.getId().equals(deviceList.get(i).getModelId())) {
                            deviceList.get(i).setType1(v.getType1());
                            deviceList.get(i).setType2(v.getType2());
                            deviceList.get(i).setImage(v.getImg());
                            deviceList.get(i).setScenes(v.getScenes());
                            deviceList.get(i).setOrders(v.getOrders());
                        }
                    }
                    if (!deviceList.get(i).getType2().equals("0401")) {
                        devices.add(deviceList.get(i));
                    }
                }


                for (SmartHomeBean.Device result: devices) {
                    DeviceJournalBean journalBean = new DeviceJournalBean();
                    journalBean.setId(result.getId());
                    journalBean.setName(result.getName());
                    journalBean.setMac(result.getMacAddress());
                    journalBean.setType1(result.getType1());
                    journalBean.setType2(result.getType2());
                    journalBean.setImgUrl(result.getImage());
                    journalBean.setData("");
                    // Each row starts with empty data and a fixed default time, which only a
                    // stored record with a non-empty time replaces.
                    journalBean.setTime("2018-11-12 10:10:10");
                    deviceLogBeanList.add(journalBean);
                }

                if (sqlBeanAll.size() > 0) {

                    // Each stored record is checked against every row by MAC. When several records
                    // share a MAC, the one later in sqlBeanAll wins because each overwrites the
                    // data, and an empty stored time leaves the row's earlier time in place.
                    for (DeviceJournalSQLBean sqlBean : sqlBeanAll) {
                        for (DeviceJournalBean bean : deviceLogBeanList) {
                            if (bean.getMac().equals(sqlBean.getMac())) {
                                bean.setData(sqlBean.getData());
                                if (!TextUtils.isEmpty(sqlBean.getTime())) {
                                    bean.setTime(sqlBean.getTime());
                                }
                            }
                        }
                    }
                }

                // The local list is sorted before it is copied into deviceLogBeans, so the adapter
                // never receives the rows unsorted.
                Collections.sort(deviceLogBeanList);
            deviceLogBeans.addAll(deviceLogBeanList);


        }
        // This runs in both cases, so an empty device list shows an empty screen rather than
        // earlier rows.
        journalAdapter.setNewData(deviceLogBeans);
    }


    public void getData(OnGetListListener<DeviceJournalSQLBean> getListListener) {
        new AsyncTask<Void, Void, List<DeviceJournalSQLBean>>() {

            @Override
            protected List<DeviceJournalSQLBean> doInBackground(Void... voids) {
                // The whole table is read off the main thread, and the record count is logged.
                List<DeviceJournalSQLBean> beans = DeviceJournalSQLBean
                        .listAll(DeviceJournalSQLBean.class);
                Log.e("消息设备日志", "analysisHomeData: " + beans.size());
                return beans;
            }

            @Override
            protected void onPostExecute(List<DeviceJournalSQLBean> deviceJournalSQLBeans) {
                super.onPostExecute(deviceJournalSQLBeans);
                // onPostExecute runs on the main thread, so the listener may touch views and the
                // adapter.
                getListListener.getData(deviceJournalSQLBeans);
            }
        }.execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(getContext());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text through a ParsePosition. Text that does not match yields
     * null instead of an exception, and characters after a matching prefix are ignored.
     */
    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date d = formatter.parse(strTime, pos);
        return d;
    }
}

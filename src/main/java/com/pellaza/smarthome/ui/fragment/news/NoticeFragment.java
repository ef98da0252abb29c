/*
 * Lists devices of seven Type2 codes with their latest notice value and read state, merging
 * Constants.deviceList with notice records stored in the local database. Each resume starts a
 * pull-to-refresh that reads the stored notices in a background task, then rebuilds the rows in
 * analysisHomeData. While the fragment is registered with EventBus, type 4 socket messages that
 * cross a threshold are saved as unread notices and written onto the matching row. Tapping a row
 * marks its stored notice read and opens NoticeActivity.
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
import com.pellaza.smarthome.adapter.smarthome.news.NoticeAdapter;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;
import com.pellaza.smarthome.bean.smarthome.sql.sqlnews.NoticeSQLBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.NoticeActivity;
import com.pellaza.smarthome.utils.JsonUtil;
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
 * 通知
 */
public class NoticeFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_journal)
    RecyclerView rv_journal;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    SmartHomePresenter presenter;

    List<EquipmentCategoryRightBean.Data> dataRights;
    List<EquipmentCategoryBean.Data> datas;

    /**
     * Rows that are shown and clicked. analysisHomeData refills it in the same order as the list
     * it hands the adapter, and Evn edits it in place.
     */
    List<DeviceJournalBean> deviceLogBeans = new ArrayList<>();
    List<SmartHomeBean.Device> devices;

    /**
     * Stored notices gathered by the refresh callback, which analysisHomeData overlays onto the
     * rows by MAC.
     */
    List<NoticeSQLBean> sqlBeanAll = new ArrayList<>();
    NoticeAdapter noticeAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers here as well; the same check in onResume keeps a second register from
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_notice, container, false);




        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Handles only type 4 messages and truncates the value to an int string. A notice is stored
     * only when a row with the same MAC crosses its threshold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String message_msg) {
        SocketObjectBean result = JsonUtil.parse(message_msg, SocketObjectBean.class);
        if (!(result.getType() == 1)) {
            if (result.getType() == 4) {
                String temp = (int) Double.parseDouble(result.getData().toString()) + "";
                for (int i = 0; i < deviceLogBeans.size(); i++) {
                    if (deviceLogBeans.get(i) != null && !TextUtils.isEmpty(deviceLogBeans.get(i).getMac())) {
                        if (deviceLogBeans.get(i).getMac().equals(result.getMac())) {
                            // For Type2 "0404" rows the raw data must equal the String "3", so a
                            // numeric 3 or "3.0" records nothing.
                            if (deviceLogBeans.get(i).getType2().equals("0404")) {
                                if (result.getData().equals("3")) {
                                    NoticeSQLBean alarmSQLBean = new NoticeSQLBean();
                                    alarmSQLBean.setMac(deviceLogBeans.get(i).getMac());
                                    alarmSQLBean.setData(temp);
                                    alarmSQLBean.setRead(false);
                                    alarmSQLBean.setTime(result.getTime());
                                    // Each qualifying message saves a new unread record, so
                                    // repeated alarms become separate rows in the table.
                                    alarmSQLBean.save();
                                    deviceLogBeans.get(i).setData(temp);
                                    deviceLogBeans.get(i).setTime(result.getTime());
                                    // Sorting by the new time may move the row, and the adapter is
                                    // refreshed after each save.
                                    Collections.sort(deviceLogBeans);
                                    noticeAdapter.setNewData(deviceLogBeans);
                                }
                            } else {
                                // Other rows alert above 5 after truncation: "7.9" gives 7 and is
                                // saved, while "5.9" gives 5 and is not.
                                if (Integer.parseInt(temp) > 5) {
                                    NoticeSQLBean alarmSQLBean = new NoticeSQLBean();
                                    alarmSQLBean.setMac(deviceLogBeans.get(i).getMac());
                                    alarmSQLBean.setData(temp);
                                    alarmSQLBean.setRead(false);
                                    alarmSQLBean.setTime(result.getTime());
                                    alarmSQLBean.save();
                                    deviceLogBeans.get(i).setData(temp);
                                    deviceLogBeans.get(i).setTime(result.getTime());
                                    Collections.sort(deviceLogBeans);
                                    noticeAdapter.setNewData(deviceLogBeans);
                                }
                            }


                        }
                    }
                }
            }


        }
    }

    @Override
    protected void setData(View view) {
        super.setData(view);

        presenter = new SmartHomePresenter(getContext());

        dataRights = new ArrayList<>();
        deviceLogBeans = new ArrayList<>();
        devices = new ArrayList<>();

        // The adapter starts with deviceLogBeans, which analysisHomeData later refills.
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.waring_item, deviceLogBeans);

        rv_journal.setAdapter(noticeAdapter);

        smartRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sticky delivery passes the last posted sticky String to Evn right after registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Starts the spinner and fires onRefresh.
     */
    public void refresh() {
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

                getData(new OnGetListListener<NoticeSQLBean>() {
                    @Override
                    public void getData(List<NoticeSQLBean> doMainApiBigServiceBeans) {
                        // The fetched records are added to sqlBeanAll, which analysisHomeData then
                        // overlays onto the rows by MAC.
                        sqlBeanAll.addAll(doMainApiBigServiceBeans);
                        analysisHomeData();
                    }
                });
                // Closes the spinner right away; the rows change when the background read calls
                // back.
                refreshlayout.finishRefresh();
            }
        });

        noticeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_CONTROL", deviceLogBeans.get(position));
            bundle.putSerializable("DEVICE_TYPE", position);
            // Looks up the row's stored notice by sqlId and saves it as read before opening
            // NoticeActivity. A null result, meaning no record has that id, skips the update.
            NoticeSQLBean noticeBean = NoticeSQLBean.findById(NoticeSQLBean.class, deviceLogBeans.get(position).getSqlId());
            if (noticeBean != null) {
                noticeBean.setRead(true);
                noticeBean.save();
            }
            openActivityForResult(NoticeActivity.class, bundle);
        });
    }


    @Override
    public void onRequestSuccess(String method, String data) {
        Log.e("BaseFragment", "User_Note: " + data);
    }

    @Override
    public void onRequestError(String method) {
    }

    public void analysisHomeData() {
        // Both lists are cleared first, so each rebuild starts from nothing.
        deviceLogBeans.clear();
        devices.clear();

        List<SmartHomeBean.Device> deviceList = Constants.deviceList;
        if (deviceList != null && deviceList.size() > 0) {

            List<DeviceJournalBean> deviceLogBeanList = new ArrayList<>();
            for (int i = 0; i < deviceList.size(); i++) {
                // Devices with model id "0" are skipped before any enrichment.
                if (!deviceList.get(i).getModelId().equals("0")) {
                    for (EquipmentCategoryRightBean.Data v : Constants.dataRights) {
                        if (v.getId().equals(deviceList.get(i).getModelId())) {
                            deviceList.get(i).setType1(v.getType1());
                            deviceList.get(i).setType2(v.getType2());
                            deviceList.get(i).setImage(v.getImg());
                            deviceList.get(i).setScenes(v.getScenes());
                            deviceList.get(i).setOrders(v.getOrders());
                        }
                    }
                    // Only these seven Type2 codes become rows; the non-short-circuit | still
                    // evaluates every comparison.
                    if (deviceList.get(i).getType2().equals("0404") | deviceList.get(i).getType2().equals("0407") |
                            deviceList.get(i).getType2().equals("0601") | deviceList.get(i).getType2().equals("0602") |
                            deviceList.get(i).getType2().equals("0604") | deviceList.get(i).getType2().equals("0605")
                            | deviceList.get(i).getType2().equals("0606")) {
                        devices.add(deviceList.get(i));
                    }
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
                // Rows start with data "0" and a fixed default time. Stored notices replace the
                // data, read flag and sqlId, but never the time.
                journalBean.setTime("2018-11-12 10:10:10");
                journalBean.setData("0");
                deviceLogBeanList.add(journalBean);
            }

            if (sqlBeanAll.size() > 0) {

                // When several notices share a MAC, the last one in sqlBeanAll sets the row's
                // data, read flag and sqlId.
                for (NoticeSQLBean noticeSQLBean : sqlBeanAll) {
                    Log.e("NoticeSQLBean", "noticeSQLBean: " + noticeSQLBean.toString());
                    for (DeviceJournalBean bean : deviceLogBeanList) {
                        if (bean.getMac().equals(noticeSQLBean.getMac())) {
                            bean.setData(noticeSQLBean.getData());
                            bean.setRead(noticeSQLBean.isRead());
                            bean.setSqlId(noticeSQLBean.getId());
                        }
                    }
                }
            }

            Collections.sort(deviceLogBeanList);
            deviceLogBeans.addAll(deviceLogBeanList);
            // The adapter gets the local list while deviceLogBeans holds the same rows in the same
            // order, so a clicked position indexes deviceLogBeans correctly.
            noticeAdapter.setNewData(deviceLogBeanList);

        } else {
            // With no devices, deviceLogBeans was just cleared, so the screen empties.
            noticeAdapter.setNewData(deviceLogBeans);
        }
    }


    public void getData(OnGetListListener<NoticeSQLBean> getListListener) {
        new AsyncTask<Void, Void, List<NoticeSQLBean>>() {

            @Override
            protected List<NoticeSQLBean> doInBackground(Void... voids) {
                // The whole notice table is read off the main thread, and onPostExecute hands it
                // to the listener on the main thread.
                List<NoticeSQLBean> beans = NoticeSQLBean
                        .listAll(NoticeSQLBean.class);
                Log.e("消息设备日志", "analysisHomeData: " + beans.size());
                return beans;
            }

            @Override
            protected void onPostExecute(List<NoticeSQLBean> deviceJournalSQLBeans) {
                super.onPostExecute(deviceJournalSQLBeans);
                getListListener.getData(deviceJournalSQLBeans);
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

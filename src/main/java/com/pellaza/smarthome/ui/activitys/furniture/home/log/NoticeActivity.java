/*
 * Shows one device's log grouped by day and loaded page by page through load-more. initData reads
 * the device from the intent, fills the header and puts an empty day list behind the adapter. Each
 * resume triggers a load-more, which asks the presenter for the next page of 20 records.
 * onRequestSuccess parses the reply and hands it to one of two parsers, chosen by the device's
 * type2. Both parsers merge the page into journalBeanList: they add a day for each new date,
 * append that day's matching records, de-duplicate and sort them, drop days left empty, and then
 * sort the days.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.SensorJournalAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.DeviceLogBean;
import com.pellaza.smarthome.bean.smarthome.Journal;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;
import com.pellaza.smarthome.interfaces.AppBarStateChangeListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NoticeActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sensor_journal_activity_device_img)
    ImageView device_img;
    @BindView(R.id.myMainScrollView)
    NestedScrollView nsv_bg;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout ctlb;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout abl;
    @BindView(R.id.scrollview)
    CoordinatorLayout cl_bg;
    @BindView(R.id.my_recycler_view)
    RecyclerView rv_jou;

    /**
     * Checked when the app bar reaches the collapsed state; while it is true, collapsing enables
     * nsv_bg.
     */
    private boolean isState = true;
    /**
     * The device passed in under the "DEVICE_CONTROL" extra. Its mac keys the log request and its
     * type2 chooses the parser.
     */
    DeviceJournalBean device;
    SmartHomePresenter presenter;
    /**
     * Holds one entry per day and is shared with journalAdapter. It lives across pages, so each
     * later page merges into the days already shown.
     */
    List<SensorJournalBean> journalBeanList;
    SensorJournalAdapter journalAdapter;
    /**
     * The page number for the next log request. It starts at 1 and goes up by one on each
     * load-more.
     */
    int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        // The extra must be present, because the following lines read from device straight away.
        device = (DeviceJournalBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tvTitle.setText(device.getName());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_normal);
        Glide.with(this)
                .load(device.getImgUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(device_img);
        journalBeanList = new ArrayList<>();
        journalAdapter = new SensorJournalAdapter(this, R.layout.sensor_journal_item, journalBeanList);
        rv_jou.setAdapter(journalAdapter);
        // Pull-to-refresh is turned off, so only load-more fetches data.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a load-more, so coming back to this screen fetches the next page
        // rather than reloading page 1.
        smartRefreshLayout.autoLoadMore();
    }

    @Override
    protected void setListener() {
        super.setListener();
        abl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态

                } else if (state == State.COLLAPSED) {
//折叠状态
                    if (isState) {
                        nsv_bg.setEnabled(true);
                    }

                } else {
//中间状态
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page index with 20 records per page. The reply arrives through this
                // activity's onRequestSuccess.
                presenter.getDeviceLog(device.getMac(), index, 20, NoticeActivity.this);
                // The indicator is closed and index is advanced without waiting for the reply. For
                // example, the first trigger asks for page 1 and leaves index at 2.
                refreshLayout.finishLoadMore();
                index = index + 1;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    @Override
    public void onRequestSuccess(String url, String body) {
        Log.e("设备日志", body);
        // Only the device-log endpoint is handled here; replies from any other url fall through
        // the switch and are ignored.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/device/log":
                DeviceLogBean deviceLogBean = JsonUtil.parse(body, DeviceLogBean.class);
                // Code 1 means success, and a missing or empty data list changes nothing. Codes 2
                // and 0 each show a toast, and any other code is ignored.
                if (deviceLogBean.getCode() == 1) {// 成功

                    Log.i("Url.DEVICE_LOG", "onRequestSuccess: " + (deviceLogBean.getData() == null ? 0 : deviceLogBean.getData().size()));
                    if (deviceLogBean.getData() != null && deviceLogBean.getData().size() > 0) {
                        // If type2 equals "0404", the reply goes to analysisHomeDatas, which keeps
                        // only records whose data is "3". Every other device uses
                        // analysisHomeData, which keeps records whose numeric data is above 5.
                        if (device.getType2().equals("0404")) {
                            analysisHomeDatas(deviceLogBean.getData());
                        } else {
                            analysisHomeData(deviceLogBean.getData());
                        }

                    }
                } else if (deviceLogBean.getCode() == 2) {
                    showToast("主机不在线!");
                } else if (deviceLogBean.getCode() == 0) {// 失败
                    showToast("服务器错误，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    /**
     * 解析日志数据，记录数据为 "3" 的电量低日志
     */
    public void analysisHomeDatas(List<DeviceLogBean.Data> dataList) {
        // 装载日期
        Set<String> dates = new HashSet<>();
        // Collects this page's distinct dates. Each record's time must hold a date and a time of
        // day separated by a space: element 0 is the date used for grouping, and element 1 later
        // becomes the entry's time.
        for (DeviceLogBean.Data pieceDevice : dataList) {
            String[] elements = pieceDevice.getTime().split(" ");
            dates.add(elements[0]);
        }
        List<String> dateList = new ArrayList<>();
        dateList.addAll(dates);
        // 根据日期整理集合
        for (String date : dateList) {
            Log.e(TAG, "设备日志: " + date);
            boolean isDate = false;
            // A date already present from an earlier page is not added again, so each date keeps a
            // single day entry.
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(date)) {
                    isDate = true;
                }
            }
            if (!isDate) {
                SensorJournalBean journalBean = new SensorJournalBean();
                journalBean.setTime(date);
                journalBean.setWeek(StringExp.getWeek(date));
                journalBeanList.add(journalBean);
            }
        }
        // 把数据存到数据里
        for (SensorJournalBean journalBean : journalBeanList) {
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data pieceDevice : dataList) {
                String[] elements = pieceDevice.getTime().split(" ");
                // Only this day's records whose data equals "3" become entries, each with the
                // low-battery text.
                if (elements[0].equals(journalBean.getTime()) && pieceDevice.getData().equals("3")) {
                    Journal journal = new Journal();
                    journal.setTime(elements[1]);
                    journal.setLog("电量低");
                    journals.add(journal);
                }
            }
            //去重
            Set<Journal> journalSet = new HashSet<>();
            for (Journal journal : journals) {
                journalSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());
            List<Journal> journalList = new ArrayList<>(journalSet);
            Collections.sort(journalList);
            // After this step every day has a non-null journal list, which the removal loop below
            // depends on.
            journalBean.setJournal(journalList);
        }
        // 数据为空则移除item
        Iterator<SensorJournalBean> iterator = journalBeanList.iterator();
        while (iterator.hasNext()) {
            SensorJournalBean journalBean = iterator.next();
            // 当天日志为空移除对象
            Log.e(TAG, "getJournal: " + journalBean.getJournal().size());
            // Days with no matching record are removed, so a page with no "3" records adds no
            // visible day.
            if (journalBean.getJournal().size() == 0) {
                iterator.remove();
            }
        }
        // Days are put in SensorJournalBean's own order before the list is handed to the adapter.
        Collections.sort(journalBeanList);
        journalAdapter.setNewData(journalBeanList);
    }

    /**
     * 解析设备日志数据
     */
    public void analysisHomeData(List<DeviceLogBean.Data> dataList) {
        // 装载日期
        Set<String> dates = new HashSet<>();
        // Groups records exactly as analysisHomeDatas does. It differs only in which records it
        // keeps and in how it tells the adapter about the change.
        for (DeviceLogBean.Data pieceDevice : dataList) {
            String[] elements = pieceDevice.getTime().split(" ");
            dates.add(elements[0]);
        }
        List<String> dateList = new ArrayList<>();
        dateList.addAll(dates);
        // 根据日期整理集合
        for (String date : dateList) {
            Log.e(TAG, "设备日志: " + date);
            boolean isDate = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(date)) {
                    isDate = true;
                }
            }
            if (!isDate) {
                SensorJournalBean journalBean = new SensorJournalBean();
                journalBean.setTime(date);
                journalBean.setWeek(StringExp.getWeek(date));
                journalBeanList.add(journalBean);
            }
        }
        // 把数据存到数据里
        for (SensorJournalBean journalBean : journalBeanList) {
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data pieceDevice : dataList) {
                String[] elements = pieceDevice.getTime().split(" ");
                if (elements[0].equals(journalBean.getTime())) {
                    // The data string must parse as an integer, or parseInt throws
                    // NumberFormatException. For example, "7" becomes an entry with the
                    // replace-battery text, while "5" does not.
                    if (Integer.parseInt(pieceDevice.getData()) > 5) {
                        Journal journal = new Journal();
                        journal.setTime(elements[1]);
                        journal.setLog("电量不足，请更换电池");
                        journals.add(journal);
                    }
                }
            }
            //去重
            Set<Journal> journalSet = new HashSet<>();
            for (Journal journal : journals) {
                journalSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());
            List<Journal> journalList = new ArrayList<>(journalSet);
            Collections.sort(journalList);
            journalBean.setJournal(journalList);
        }
        // 日志为空则移除item
        Iterator<SensorJournalBean> iterator = journalBeanList.iterator();
        while (iterator.hasNext()) {
            SensorJournalBean journalBean = iterator.next();
            // 当天日志为空移除对象
            if (journalBean.getJournal().size() == 0) {
                iterator.remove();
            }
        }
        Collections.sort(journalBeanList);
        // The day list was changed in place, so the adapter is only notified instead of being
        // given a new list.
        journalAdapter.notifyDataSetChanged();
    }

}

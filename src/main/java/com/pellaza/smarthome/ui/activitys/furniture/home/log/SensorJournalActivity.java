package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.SensorJournalAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.DeviceLogBean;
import com.pellaza.smarthome.bean.smarthome.Journal;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 传感器 / 设备日志界面
 * The log of one device (extra "DEVICE_CONTROL", a SmartHomeBean.Device; "position" or
 * "DEVICE_TYPE" carry the caller's list index, which the callers do not read back), grouped into
 * one item per day, newest pages added by load-more. It is the same pipeline as DeviceLogActivity,
 * which shows a journal row of the message pages; the texts here depend on the device's type2.
 * Temperature (type 2) and humidity (type 3) records are listed too, and the top-right button
 * shows them as curves in TemperatureHumidityLogsActivity.
 */
public class SensorJournalActivity extends BaseActivity implements IBaseView {

    SmartRefreshLayout smartRefreshLayout;
    NestedScrollView nsv_bg;
    AppBarLayout abl;
    ImageView device_img;
    TextView tvTitle;
    RecyclerView rv_jou;
    ImageView ivRight;
    private boolean isState = true;

    SensorJournalAdapter journalAdapter;
    List<SensorJournalBean> journalBeanList;
    SmartHomePresenter presenter;
    SmartHomeBean.Device device;
    /**
     * Every record received so far, handed to the curve screen.
     */
    List<DeviceLogBean.Data> allLogs = new ArrayList<>();
    /**
     * Next page to ask for; it advances when the cloud answers a page (code 1).
     */
    int index = 1;
    /**
     * Texts for data "1" and "0", chosen by type2 in initData.
     */
    String info1, info2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as the message log page.
        setContentView(R.layout.activity_device_log);
    }

    @Override
    protected void initData() {
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        nsv_bg = findViewById(R.id.myMainScrollView);
        abl = findViewById(R.id.id_appbarlayout);
        device_img = findViewById(R.id.sensor_journal_activity_device_img);
        tvTitle = findViewById(R.id.title_center);
        rv_jou = findViewById(R.id.my_recycler_view);
        ivRight = findViewById(R.id.right_img);

        presenter = new SmartHomePresenter(this);
        // The caller must put the device under "DEVICE_CONTROL".
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tvTitle.setText(device.getName());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_normal);
        Glide.with(this).load(device.getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(device_img);

        String type2 = device.getType2() == null ? "" : device.getType2();
        switch (type2) {
            case "040B":
            case "0606":
            case "0604":
            case "0603":
                info1 = "报警";
                info2 = "报警解除";
                break;
            case "0605":
                info1 = "开门";
                info2 = "关门";
                break;
            case "0601":
                info1 = "有人";
                info2 = "无人";
                break;
            case "0602":
                info1 = "有人移动";
                info2 = "无人移动";
                break;
            case "0201":
            case "0202":
            case "0301":
            case "0303":
            case "0C02":
                info1 = "开";
                info2 = "关";
                break;
            case "0407":
                info1 = "按下";
                info2 = "抬起";
                break;
            default:
                info1 = "开";
                info2 = "关";
                break;
        }

        journalBeanList = new ArrayList<>();
        journalAdapter = new SensorJournalAdapter(this, R.layout.sensor_journal_item, journalBeanList);
        if (rv_jou.getLayoutManager() == null) {
            rv_jou.setLayoutManager(new LinearLayoutManager(this));
        }
        rv_jou.setAdapter(journalAdapter);
        // Only load-more brings data; pull-to-refresh is off.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for the next page; new rows merge into the days already shown.
        smartRefreshLayout.autoLoadMore();
    }

    @Override
    protected void setListener() {
        super.setListener();
        abl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Scrolling of the nested view is enabled once the header has collapsed.
                if (state == State.COLLAPSED && isState) {
                    nsv_bg.setEnabled(true);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载更多
                presenter.getDeviceLog(device.getMacAddress(), index, 20, SensorJournalActivity.this);
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCurves();
            }
        });
    }

    /**
     * 温湿度曲线：only records of type 2 (temperature) and 3 (humidity) are drawn.
     */
    private void openCurves() {
        List<DeviceLogBean.Data> curveLogs = new ArrayList<>();
        for (DeviceLogBean.Data data : allLogs) {
            if (data.getType() == 2 || data.getType() == 3) {
                curveLogs.add(data);
            }
        }
        if (curveLogs.isEmpty()) {
            showToast("暂无温湿度数据");
            return;
        }
        Map<String, Object> log = new HashMap<>();
        log.put("code", 1);
        log.put("data", curveLogs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_CONTROL", device);
        bundle.putString("DEVICE_LOG", JsonUtil.toJsonString(log));
        openActivity(TemperatureHumidityLogsActivity.class, bundle);
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        Log.e("设备日志", result);
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/device/log":
                DeviceLogBean logBean = JsonUtil.parse(result, DeviceLogBean.class);
                if (logBean == null) {
                    return;
                }
                if (logBean.getCode() == 1) {
                    index++;
                    // An empty page leaves the list as it is.
                    if (logBean.getData() != null && logBean.getData().size() > 0) {
                        allLogs.addAll(logBean.getData());
                        analysisLog(logBean.getData());
                    }
                } else if (logBean.getCode() == 2) {
                    showToast("主机不在线!");
                } else if (logBean.getCode() == 0) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {
    }

    /**
     * Files the records of one page under their days (the part of time before the space), adds
     * the days not shown yet, drops repeated entries, sorts, and removes days left without any.
     */
    public void analysisLog(List<DeviceLogBean.Data> dataList) {
        Set<String> stringSet = new HashSet<>();//用以去重的set
        for (DeviceLogBean.Data data : dataList) {
            stringSet.add(data.getTime().split(" ")[0]);
        }
        for (String time : stringSet) {
            boolean isAdd = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(time)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                SensorJournalBean sensorBean = new SensorJournalBean();
                sensorBean.setTime(time);
                sensorBean.setWeek(StringExp.getWeek(time));
                journalBeanList.add(sensorBean);
            }
        }
        for (SensorJournalBean journalBean : journalBeanList) {
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data : dataList) {
                String[] logTime = data.getTime().split(" ");
                if (logTime.length < 2 || !logTime[0].equals(journalBean.getTime())) {
                    continue;
                }
                String text = logText(data);
                if (text != null) {
                    Journal journal = new Journal();
                    journal.setTime(logTime[1]);
                    journal.setLog(text);
                    journals.add(journal);
                }
            }
            // Journal's equals/hashCode decide which records count as repeats.
            List<Journal> journalList = new ArrayList<>(new HashSet<>(journals));
            Collections.sort(journalList);
            journalBean.setJournal(journalList);
        }
        Iterator<SensorJournalBean> emptyIterator = journalBeanList.iterator();
        while (emptyIterator.hasNext()) {
            if (emptyIterator.next().getJournal().size() == 0) {
                emptyIterator.remove();
            }
        }
        Collections.sort(journalBeanList);
        journalAdapter.notifyDataSetChanged();
    }

    /**
     * The journal text of one record, or null for a record that is not shown. Temperature and
     * humidity readings are shown for every device; the rest depends on type2 as in
     * DeviceLogActivity.
     */
    protected String logText(DeviceLogBean.Data data) {
        String value = data.getData() == null ? "" : data.getData();
        if (data.getType() == 2) {
            return "温度：" + value + "℃";
        }
        if (data.getType() == 3) {
            return "湿度：" + value + "%";
        }
        String type2 = device.getType2() == null ? "" : device.getType2();
        if (type2.equals("0404")) {
            return lockText(value);
        }
        if (type2.equals("0405")) {
            // 窗帘电机：type 1 carries the action, type 6 the position.
            if (data.getType() == 1) {
                switch (value) {
                    case "1":
                        return "开启";
                    case "2":
                        return "关闭";
                    case "3":
                        return "停止";
                }
                return null;
            } else if (data.getType() == 6) {
                return "位置：" + value;
            }
            return null;
        }
        switch (value) {
            case "1":
                return info1;
            case "0":
                return info2;
            case "4":
                return "防撬报警";
            case "5":
                return "撬开报警";
        }
        return null;
    }

    private String lockText(String value) {
        switch (value) {
            case "1":
                return "撬锁报警";
            case "2":
                return "非法操作";
            case "3":
                return "电量低";
            case "4":
                return "开锁";
            case "7":
                return "胁迫开锁";
            case "8":
                return "添加用户";
            case "9":
                return "删除用户";
            case "10":
                return "反锁";
            case "11":
                return "反锁解除";
            case "12":
                return "注意有人在撬锁！";
            case "13":
                return "门铃响";
            case "14":
                return "门未关好";
            case "15":
                return "门未关";
            case "16":
                return "常开模式打开";
        }
        return null;
    }
}

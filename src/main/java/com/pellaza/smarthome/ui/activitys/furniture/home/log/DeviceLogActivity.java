/*
 * Shows a device's event log as a list of day groups, each holding that day's timed entries, and
 * fetches the log page by page from the cloud. initData reads the device from the launching
 * intent, picks the label pair used for two-state events and hands a shared day list to the
 * adapter. onResume starts a load-more, which asks the presenter for page index with 20 rows; the
 * reply is handled in onRequestSuccess. A code 1 reply advances index and goes to one of four
 * analysis methods, chosen by the device's type2 code, which merge the new rows into the day list,
 * sort it and refresh the adapter. onResume also marks the stored warnings for the device's MAC as
 * read on a background thread.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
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
import com.pellaza.smarthome.bean.smarthome.sql.sqlnews.WaringSQLBean;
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

/**
 * 设备日志界面
 */
public class DeviceLogActivity extends BaseActivity implements IBaseView {
    /**
     * ButterKnife fills these view fields from the layout ids; they are null until binding has
     * run.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout ctlb;
    @BindView(R.id.scrollview)
    CoordinatorLayout cl_bg;
    /**
     * Scroll view that the app bar listener enables once the bar is collapsed.
     */
    @BindView(R.id.myMainScrollView)
    NestedScrollView nsv_bg;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout abl;
    @BindView(R.id.sensor_journal_activity_device_img)
    ImageView device_img;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.my_recycler_view)
    RecyclerView rv_jou;
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Gate for enabling the nested scroll view when the app bar collapses; nothing in this class
     * sets it to false, so the gate stays open.
     */
    private boolean isState = true;

    /**
     * Day groups shown by the adapter. The same list object is handed to SensorJournalAdapter, and
     * the analysis methods change it in place before calling notifyDataSetChanged, so it must be
     * edited rather than replaced.
     */
    SensorJournalAdapter journalAdapter;
    List<SensorJournalBean> journalBeanList;
    SmartHomePresenter presenter;
    /**
     * Device taken from the intent. Its MAC keys both the log requests and the read-marking, and
     * its type2 code picks both the labels and the parser.
     */
    DeviceJournalBean device;
    /**
     * Next page number to request, starting at 1. Because it only moves forward on a code 1 reply,
     * a failed or ignored reply makes the next load-more ask for the same page again.
     */
    int index = 1;
    /**
     * Label pair for data values "1" and "0", read only by analysisHomeData; both stay null when
     * type2 matches none of the codes checked in initData.
     */
    String info1, info2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_log);
    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        // Requires a DeviceJournalBean under the "DEVICE_CONTROL" extra; every later step
        // dereferences device, so a missing extra fails with a NullPointerException on the next
        // line.
        device = (DeviceJournalBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tvTitle.setText(device.getName());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_normal);

        // Glide shows the placeholder until the image loads, and DiskCacheStrategy.ALL keeps both
        // the source and the resized image in the disk cache.
        Glide.with(this).load(device.getImgUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(device_img);

        // The conditions use the non-short-circuit |, so every equals call runs; any match in a
        // group gives the same pair. For example, a type2 of 0605 fails the first group and
        // selects the door open/close pair.
        if (device.getType2().equals("040B")|device.getType2().equals("0606")|device.getType2().equals("0604")|device.getType2().equals("0603")) {
            info1 = "报警";
            info2 = "报警解除";
        } else if(device.getType2().equals("0605")){
            info1 = "开门";
            info2 = "关门";
        }else if(device.getType2().equals("0602")){
            info1 = "有人移动";
            info2 = "无人移动";
        }else if (device.getType2().equals("0201")|device.getType2().equals("0202")|device.getType2().equals("0303")) {
            info1 = "开";
            info2 = "关";
        }else if(device.getType2().equals("0407")){
            info1 = "按下";
            info2 = "抬起";
        }

        // The list starts empty; entries only arrive through the analysis methods after a page has
        // been parsed.
        journalBeanList = new ArrayList<>();
        journalAdapter = new SensorJournalAdapter(this, R.layout.sensor_journal_item, journalBeanList);
        rv_jou.setAdapter(journalAdapter);
        // Pull-to-refresh is turned off, so paging only goes forward through load-more.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoLoadMore fires the load-more callback set in setListener, so each return to the
        // screen requests the page at the current index; day groups already shown are kept, and
        // new rows are merged into them.
        smartRefreshLayout.autoLoadMore();
        setReadTrue(device.getMac());
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the collapsed state acts; the other states are just logged.
        abl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.COLLAPSED) {
                    //折叠状态
                    if (isState) {//折叠时启用滑动
                        nsv_bg.setEnabled(true);
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载更多
                presenter.getDeviceLog(device.getMac(), index, 20, DeviceLogActivity.this);
                // The indicator is closed right after the request is sent, not when the reply
                // arrives. The request passes this activity as its IBaseView.
                refreshlayout.finishLoadMore();
                // index advances when the cloud answers a page (code 1). With a page size of 20,
                // the first three pages are rows 1-20, 21-40 and 41-60.

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh is disabled in initData, so this only closes an indicator if one ever
                // starts.
                refreshlayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        // The back image is the only bound click, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }


    @Override
    public void onRequestSuccess(String url, String result) {
        Log.e("设备日志", result);
        // Only the device log address is handled; a reply for any other url falls through and
        // changes nothing.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/device/log":
                DeviceLogBean logBean = JsonUtil.parse(result, DeviceLogBean.class);
                // Code 1 advances index even when the page has no rows, so an empty page still
                // moves paging on. Codes other than 0, 1 and 2 change nothing and show no message.
                if (logBean.getCode() == 1) {
                    index++;
                    Log.i("Url.DEVICE_LOG", "onRequestSuccess: " + (logBean.getData() == null ? 0 : logBean.getData().size()));
                    if (logBean.getData() != null && logBean.getData().size() > 0) {
                        // Type 0404, type 0405 and type 0101 each have their own mapping. Every
                        // other type goes to analysisHomeData, which uses the info1/info2 pair.
                        if (device.getType2().equals("0404")){
                            analysisHomeDatas(logBean.getData());
                        }else if (device.getType2().equals("0405")){
                            analysisElectric(logBean.getData());
                        }else if (device.getType2().equals("0101")){
                            analysisVideoData(logBean.getData());
                        }else {
                            analysisHomeData(logBean.getData());
                        }

                    }
                } else if (logBean.getCode() == 2) {
                    showToast("主机不在线!");
                } else if (logBean.getCode() == 0) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
        }
    }

    /**
     * 解析设备日志
     *
     * @param dataList 日志数据
     */
    public void analysisHomeDatas(List<DeviceLogBean.Data> dataList) {
        // The text before the first space of each time is the day, and the part after it
        // (logTime[1]) is the time of day, so every time must contain a space or the split index
        // fails. For example, rows timed "D1 T1", "D1 T2" and "D2 T3" give the set {D1, D2}, and
        // D1 later gets two entries.
        HashSet<String> stringSet = new HashSet<>();//用以去重的set
        for (DeviceLogBean.Data data : dataList) {
            stringSet.add(data.getTime().split(" ")[0]);//添加所有时间
        }
        List<String> timeList = new ArrayList<>();
        timeList.addAll(stringSet);//初始化没有时分的时间列表

        // A day group is created only for days not already in the list, so groups from earlier
        // pages are reused and new rows join them. The set has no order, but the list is sorted at
        // the end.
        for (String time : timeList) {//初始化显示面板
            Log.e(TAG, "设备日志: " + time);
            boolean isAdd = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(time)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {//没有加入则添加
                SensorJournalBean sensorBean = new SensorJournalBean();
                sensorBean.setTime(time);
                sensorBean.setWeek(StringExp.getWeek(time));
                journalBeanList.add(sensorBean);

            }
        }
        // An iterator is used so that a day which ends up with no entries can be removed during
        // the same pass.
        Iterator<SensorJournalBean> beanIterator = journalBeanList.iterator();
        while (beanIterator.hasNext()) {//遍历获取所有的日志列表
            SensorJournalBean journalBean = beanIterator.next();
            // Rows from earlier pages are already in the group's list and new rows are appended to
            // it; a fresh list is made only for a group that has none yet.
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data : dataList) {
                String[] logTime = data.getTime().split(" ");
                if (logTime[0].equals(journalBean.getTime())) {
                    // Only codes 1 to 4 and 7 to 17 produce an entry. Any other value, such as 5
                    // or 6, adds nothing for that row.
                    if (data.getData().equals("1")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("撬锁报警");
                        journals.add(journal);
                    } else if (data.getData().equals("2")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("非法操作");
                        journals.add(journal);
                    } else if (data.getData().equals("3")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("电量低");
                        journals.add(journal);
                    } else if (data.getData().equals("4")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("开锁");
                        journals.add(journal);
                    } else if (data.getData().equals("7")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("胁迫开锁");
                        journals.add(journal);
                    }else if (data.getData().equals("8")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("添加用户");
                        journals.add(journal);
                    }else if (data.getData().equals("9")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("删除用户");
                        journals.add(journal);
                    }else if (data.getData().equals("10")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("反锁");
                        journals.add(journal);
                    }else if (data.getData().equals("11")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("反锁解除");
                        journals.add(journal);
                    }else if (data.getData().equals("12")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("注意有人在撬锁！");
                        journals.add(journal);
                    }else if (data.getData().equals("13")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("门铃响");
                        journals.add(journal);
                    }else if (data.getData().equals("14")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("门未关好");
                        journals.add(journal);
                    }else if (data.getData().equals("15")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("门未关");
                        journals.add(journal);
                    }else if (data.getData().equals("16")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("常开模式打开");
                        journals.add(journal);
                    }else if (data.getData().equals("17")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("常开模式关闭");
                        journals.add(journal);
                    }
                }
            }
            // The HashSet drops entries that Journal's equals and hashCode treat as equal. The
            // remaining entries are then sorted by Journal's own ordering.
            Set<Journal> journalHashSet = new HashSet<>();
            for (Journal journal : journals) {
                journalHashSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());

            List<Journal> journalList = new ArrayList<>(journalHashSet);
            Collections.sort(journalList);
            // A day with no mapped entries is removed here, including a day that came from this
            // page but had only unmapped codes.
            if (journalList.size() > 0) {
                journalBean.setJournal(journalList);
            } else {
                beanIterator.remove();
            }
        }

        // Day groups are put in SensorJournalBean's own order before the adapter is told the whole
        // list changed.
        Collections.sort(journalBeanList);
        journalAdapter.notifyDataSetChanged();
    }
    /**
     * Uses the same day grouping as analysisHomeDatas, but maps "1" to info1, "0" to info2, and
     * codes 4 and 5 to two fixed alarm labels; any other value is skipped.
     */
    public void analysisHomeData(List<DeviceLogBean.Data> dataList) {
        HashSet<String> stringSet = new HashSet<>();//用以去重的set
        for (DeviceLogBean.Data data : dataList) {
            stringSet.add(data.getTime().split(" ")[0]);//添加所有时间
        }
        List<String> timeList = new ArrayList<>();
        timeList.addAll(stringSet);//初始化没有时分的时间列表

        for (String time : timeList) {//初始化显示面板
            Log.e(TAG, "设备日志: " + time);
            boolean isAdd = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(time)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {//没有加入则添加
                SensorJournalBean sensorBean = new SensorJournalBean();
                sensorBean.setTime(time);
                sensorBean.setWeek(StringExp.getWeek(time));
                journalBeanList.add(sensorBean);
            }
        }

        // Every group gets a list set in this loop, even an empty one, so the later pass can call
        // getJournal().size() without a null check.
        for (SensorJournalBean journalBean : journalBeanList) {//遍历获取所有的日志列表
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data : dataList) {
                String[] logTime = data.getTime().split(" ");
                if (logTime[0].equals(journalBean.getTime())) {
                    if (data.getData().equals("1")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        // If initData matched no type2 group, info1 and info2 are null, and these
                        // entries carry a null label.
                        journal.setLog(info1);
                        journals.add(journal);
                    } else if (data.getData().equals("0")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog(info2);
                        journals.add(journal);
                    } else if (data.getData().equals("4")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("防撬报警");
                        journals.add(journal);
                    } else if (data.getData().equals("5")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("撬开报警");
                        journals.add(journal);
                    }
                }
            }
            Set<Journal> journalHashSet = new HashSet<>();
            for (Journal journal : journals) {
                journalHashSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());

            List<Journal> journalList = new ArrayList<>(journalHashSet);
            Collections.sort(journalList);
            journalBean.setJournal(journalList);
        }
        // Empty days are dropped in a separate pass after all groups have been rebuilt; removing
        // through the iterator is what keeps this loop valid while the list shrinks.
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
     * Uses the same day grouping as the other parsers, but reads each row's data as a decimal
     * number and turns it into an eight-character code before matching.
     */
    public void analysisVideoData(List<DeviceLogBean.Data> dataList) {
        HashSet<String> stringSet = new HashSet<>();//用以去重的set
        for (DeviceLogBean.Data data : dataList) {
            stringSet.add(data.getTime().split(" ")[0]);//添加所有时间
        }
        List<String> timeList = new ArrayList<>();
        timeList.addAll(stringSet);//初始化没有时分的时间列表

        for (String time : timeList) {//初始化显示面板
            Log.e(TAG, "设备日志: " + time);
            boolean isAdd = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(time)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {//没有加入则添加
                SensorJournalBean sensorBean = new SensorJournalBean();
                sensorBean.setTime(time);
                sensorBean.setWeek(StringExp.getWeek(time));
                journalBeanList.add(sensorBean);

            }
        }

        for (SensorJournalBean journalBean : journalBeanList) {//遍历获取所有的日志列表
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data : dataList) {
                String[] logTime = data.getTime().split(" ");
                // This conversion runs for every row before the day check, so each row is
                // converted once per day group. Integer.parseInt throws NumberFormatException on
                // non-numeric data, which aborts the whole page. The padding to eight characters
                // lets the result be compared with the fixed codes below.
                String type = StringExp.addZeroForNum(StringExp.tenTurnHex(Integer.parseInt(data.getData())), 8);
                if (logTime[0].equals(journalBean.getTime())) {
                    // Three codes share one label, and because the comparisons use |, all three
                    // are evaluated.
                    if (type.equals("02050400") | type.equals("02050401") | type.equals("02050402")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("监控区域发生变化");
                        journals.add(journal);
                    } else if (type.equals("06050400")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("监控区域有入侵");
                        journals.add(journal);
                    } else if (type.equals("0B050400")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("摄像头被遮挡");
                        journals.add(journal);
                    } else if (type.equals("05050400")) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("监控区域发生越界");
                        journals.add(journal);
                    }
                }
            }
            Set<Journal> journalHashSet = new HashSet<>();
            for (Journal journal : journals) {
                journalHashSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());

            List<Journal> journalList = new ArrayList<>(journalHashSet);
            Collections.sort(journalList);
            journalBean.setJournal(journalList);
        }


        // Days left with no matching entries are removed, as in analysisHomeData.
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
     * The mapping depends on both fields: type 1 with data 1, 2 or 3 gives open, close or stop,
     * and type 6 shows the raw data after a position prefix. For example, type 6 with data "50"
     * becomes 位置：50.
     */
    public void analysisElectric(List<DeviceLogBean.Data> dataList) {
        HashSet<String> stringSet = new HashSet<>();//用以去重的set
        for (DeviceLogBean.Data data : dataList) {
            stringSet.add(data.getTime().split(" ")[0]);//添加所有时间
        }
        List<String> timeList = new ArrayList<>();
        timeList.addAll(stringSet);//初始化没有时分的时间列表

        for (String time : timeList) {//初始化显示面板
            Log.e(TAG, "设备日志: " + time);
            boolean isAdd = false;
            for (SensorJournalBean journalBean : journalBeanList) {
                if (journalBean.getTime().equals(time)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {//没有加入则添加
                SensorJournalBean sensorBean = new SensorJournalBean();
                sensorBean.setTime(time);
                sensorBean.setWeek(StringExp.getWeek(time));
                journalBeanList.add(sensorBean);

            }
        }
        // No empty-day pass follows in this method, so a day whose rows match neither type stays
        // in the list with an empty entry list.
        for (SensorJournalBean journalBean : journalBeanList) {//遍历获取所有的日志列表
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data : dataList) {
                String[] logTime = data.getTime().split(" ");
                if (logTime[0].equals(journalBean.getTime())) {
                    if (data.getType() == 1) {
                        if (data.getData().equals("1")) {
                            Journal journal = new Journal();
                            journal.setTime(logTime[1]);
                            journal.setLog("开启");
                            journals.add(journal);
                        } else if (data.getData().equals("2")) {
                            Journal journal = new Journal();
                            journal.setTime(logTime[1]);
                            journal.setLog("关闭");
                            journals.add(journal);
                        } else if (data.getData().equals("3")) {
                            Journal journal = new Journal();
                            journal.setTime(logTime[1]);
                            journal.setLog("停止");
                            journals.add(journal);
                        }
                    } else if (data.getType() == 6) {
                        Journal journal = new Journal();
                        journal.setTime(logTime[1]);
                        journal.setLog("位置：" + data.getData());
                        journals.add(journal);
                    }

                }
            }
            Set<Journal> journalHashSet = new HashSet<>();
            for (Journal journal : journals) {
                journalHashSet.add(journal);
            }
            Log.e(TAG, "journals: " + journals.size());

            List<Journal> journalList = new ArrayList<>(journalHashSet);
            Collections.sort(journalList);
            journalBean.setJournal(journalList);
        }
        // Sorting and the adapter refresh cover the whole list, including groups from earlier
        // pages.
        Collections.sort(journalBeanList);
        journalAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every stored warning for this MAC as read and saves each one, with the query and saves
     * done in an AsyncTask so the database work runs off the main thread. The anonymous task holds
     * a reference to the activity until it finishes, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public void setReadTrue(String mac) {
        new AsyncTask<Void, Void, List<WaringSQLBean>>() {
            @Override
            protected List<WaringSQLBean> doInBackground(Void... voids) {
                // Selects rows whose mac column equals the given value, which is bound to the
                // placeholder.
                List<WaringSQLBean> waringSQLBeans = WaringSQLBean.find(WaringSQLBean.class, "mac = ?", mac);
                if (waringSQLBeans != null && waringSQLBeans.size() > 0) {
                    for (WaringSQLBean waringSQLBean : waringSQLBeans) {
                            waringSQLBean.setRead(true);
                            waringSQLBean.save();
                        }
                }
                return waringSQLBeans;
            }

            @Override
            protected void onPostExecute(List<WaringSQLBean> waringSQLBeans) {
                super.onPostExecute(waringSQLBeans);
                // Runs on the main thread after the saves and only logs how many rows were found.
                Log.e("消息设备日志", "waringSQLBeans: " + waringSQLBeans.size());
            }
        }.execute();
    }

    /**
     * Errors leave index unchanged and show nothing, so the next load-more requests the same page
     * again.
     */
    @Override
    public void onRequestError(String msg) {

    }
}

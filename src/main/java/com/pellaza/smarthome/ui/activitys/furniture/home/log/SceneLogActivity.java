/*
 * Shows the scene execution log grouped by day, loaded page by page. initData puts an empty day
 * list behind the adapter and starts a load-more at once. Each load-more asks the presenter for
 * the next page of 20 records for MyApplication.mac, and onRequestSuccess passes a successful
 * reply to analysisHomeData. That method names each record from Constants.sceneList, adds days for
 * new dates, and appends each record under its day as a success or failure line. It then sorts
 * both the entries and the days.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.log.SceneJournalAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.Journal;
import com.pellaza.smarthome.bean.smarthome.SceneLogBean;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.Constants;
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
import java.util.List;
import java.util.Set;

public class SceneLogActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.my_recycler_view)
    RecyclerView rv_jou;

    SceneJournalAdapter journalAdapter;
    /**
     * Holds one entry per day, shared with journalAdapter; it lives across pages, so each new page
     * adds to the days already shown.
     */
    List<SensorJournalBean> journalBeans;
    /**
     * The next page number. It starts at 1 and goes up by one on each load-more.
     */
    int index = 1;
    SmartHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_log);
    }

    @Override
    protected void initData() {
        tvTitle.setText("场景日志");
        presenter = new SmartHomePresenter(this);
        journalBeans = new ArrayList<>();
        journalAdapter = new SceneJournalAdapter(this, R.layout.sensor_journal_item, journalBeans);
        rv_jou.setAdapter(journalAdapter);
        smartRefreshLayout.setEnableRefresh(false);
        // Starts the first page load as soon as the screen is set up.
        smartRefreshLayout.autoLoadMore();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the log for the mac held in MyApplication, and the reply comes back
                // through onRequestSuccess. The indicator is closed and index advanced right away,
                // without waiting for that reply.
                presenter.getDeviceLog(MyApplication.mac, index, 20, SceneLogActivity.this);

                refreshLayout.finishLoadMore();
                index = index + 1;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    @Override
    public void onRequestSuccess(String url, String body) {
        Log.e("场景日志", body);
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/device/log":
                SceneLogBean deviceLogBean = JsonUtil.parse(body, SceneLogBean.class);
                // Code 1 with a non-empty data list is parsed. Codes 2 and 0 show a toast, and
                // other codes or other urls are ignored.
                if (deviceLogBean.getCode() == 1) {// 成功
                    if (deviceLogBean.getData() != null && deviceLogBean.getData().size() > 0) {
                        analysisHomeData(deviceLogBean.getData());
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
     * 解析场景日志数据
     */
    public void analysisHomeData(List<SceneLogBean.Data> dataList) {
        // 装载日期
        Set<String> dates = new HashSet<>();
        for (SceneLogBean.Data pieceDevice : dataList) {
            // Looks up each record's scene id in Constants.sceneList and writes the matching
            // scene's name into the record. With no match, the name stays as parsed; with several
            // matches, the last one wins.
            for (SmartHomeBean.Scene scene : Constants.sceneList) {
                if (scene.getId().equals(pieceDevice.getData().getSid())) {
                    pieceDevice.getData().setName(scene.getName());
                }
            }
            String[] elements = pieceDevice.getTime().split(" ");
            dates.add(elements[0]);
        }
        List<String> dateList = new ArrayList<>();
        dateList.addAll(dates);
        // 根据日期整理集合
        for (String date : dateList) {
            boolean isDate = false;
            // A date already shown from an earlier page reuses its existing day entry instead of
            // gaining a second one.
            for (SensorJournalBean journalBean : journalBeans) {
                if (journalBean.getTime().equals(date)) {
                    isDate = true;
                }
            }
            Log.e(TAG, "设备日志: " + date);
            if (!isDate) {
                SensorJournalBean journalBean = new SensorJournalBean();
                journalBean.setTime(date);
                journalBean.setWeek(StringExp.getWeek(date));
                journalBeans.add(journalBean);
            }
        }
        // 把数据存到数据里
        for (SensorJournalBean journalBean : journalBeans) {
            List<Journal> journals = journalBean.getJournal();
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (SceneLogBean.Data pieceDevice : dataList) {
                String[] elements = pieceDevice.getTime().split(" ");
                if (elements[0].equals(journalBean.getTime())) {
                    Journal journal = new Journal();
                    journal.setTime(elements[1]);
                    // A result code of 0 reads as executed successfully; any other code reads as
                    // failed.
                    if (pieceDevice.getData().getCode() == 0)
                        journal.setLog(pieceDevice.getData().getName() + " 执行成功");
                    else
                        journal.setLog(pieceDevice.getData().getName() + " 执行失败");
                    journals.add(journal);
                }
            }
            // A day's entries, old and new together, are put in Journal's own order.
            Collections.sort(journals);
            journalBean.setJournal(journals);
        }
        // Days are put in SensorJournalBean's own order, and then the whole list is handed to the
        // adapter.
        Collections.sort(journalBeans);
        journalAdapter.setNewData(journalBeans);
    }

}

/*
 * Shows a paged log of scene executions for MyApplication.mac, grouped by date. Resuming the
 * fragment registers it on EventBus and starts a load-more, whose listener asks SmartHomePresenter
 * for the next page of device log entries. The reply in onRequestSuccess advances the page index
 * and passes the entries to analysisHomeData. That method names each entry from
 * Constants.sceneList, merges it into journalBeans under its date group, and resets the adapter
 * with the sorted groups. Pull-to-refresh is off, so pages only accumulate while the fragment
 * exists.
 */
package com.pellaza.smarthome.ui.fragment.news;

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
import com.pellaza.smarthome.adapter.smarthome.home.log.SceneJournalAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.Journal;
import com.pellaza.smarthome.bean.smarthome.SceneLogBean;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日志：情景
 */
public class SceneJournalFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.my_recycler_view)
    RecyclerView rv_jou;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;

    SmartHomePresenter presenter;
    SceneJournalAdapter journalAdapter;
    /**
     * Date groups shown by the adapter. They persist across pages, so later pages extend existing
     * groups instead of replacing them.
     */
    List<SensorJournalBean> journalBeans;
    /**
     * Next page for getDeviceLog. It starts at 1 and grows by one after each page the cloud
     * answers, so pages accumulate instead of reloading.
     */
    int index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_journal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setData(View view) {
        presenter = new SmartHomePresenter(getContext());

        journalBeans = new ArrayList<>();
        journalAdapter = new SceneJournalAdapter(getContext(), R.layout.sensor_journal_item, journalBeans);
        rv_jou.setAdapter(journalAdapter);

        // Only load-more is used; onRefresh just closes the header.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                presenter.getDeviceLog(MyApplication.mac, index, 20, SceneJournalFragment.this);
                // The footer closes at once; the entries come later through onRequestSuccess, and
                // index decides which page is requested.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is needed because onResume can run again while the fragment is still
        // registered; onPause unregisters, so registration lasts only while the fragment is
        // resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each resume loads one more page, so coming back to the fragment appends the following
        // page instead of reloading the first.
        refresh();
    }

    //socket数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String event) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(event, SocketObjectBean.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void refresh() {
        smartRefreshLayout.autoLoadMore();
    }

    @Override
    public void onRequestSuccess(String request, String result) {
        SceneLogBean sb;
        Log.e("场景日志", result);
        switch (request) {
            case "http://pc.smarthome-cloud.example/action/device/log":
                sb = JsonUtil.parse(result, SceneLogBean.class);
                if (sb.getCode() == 1) {
                    // index advances on every reply with code 1, even one with no entries, so the
                    // next load-more asks for the following page.
                    index++;
                    if (sb.getData() != null && sb.getData().size() > 0) {
                        analysisHomeData(sb.getData());
                    }
                } else if (sb.getCode() == 2) {
                    // Codes 2 and 0 only show a toast and leave index unchanged, so the next
                    // load-more asks for the same page again.
                    showToast("主机不在线!");
                } else if (sb.getCode() == 0) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }


    /**
     * Merges one page of log entries into journalBeans. For example, three entries, two on one day
     * and one on another, give two day keys. A group is created only for a day not yet present.
     * Then every group, old or new, gets this page's matching entries appended and its entries
     * sorted. Finally the groups themselves are sorted before the adapter is reset.
     */
    public void analysisHomeData(List<SceneLogBean.Data> data) {
        Set<String> todays = new HashSet<>();
        //将对应的场景名称和执行频率赋予到日志，并收集日期
        for (SceneLogBean.Data datas : data) {
            for (SmartHomeBean.Scene scene : Constants.sceneList) {
                // An entry whose sid matches a scene takes that scene's name and frequency; an
                // entry with no match keeps whatever name it arrived with.
                if (scene.getId().equals(datas.getData().getSid())) {
                    datas.getData().setName(scene.getName());
                    datas.setFrequency(scene.getFrequency() + "");
                }
            }

            // The part before the first space is the day key; the part after it is the clock time
            // used below.
            todays.add(datas.getTime().split(" ")[0]);
        }

        List<String> listWithoutDuplicates = new ArrayList<>();
        // The set is copied to a list only for iteration; a HashSet has no order, which the final
        // sort makes up for.
        listWithoutDuplicates.addAll(todays);
        //添加尚未存在的日期分组
        for (String date : listWithoutDuplicates) {
            boolean add = false;
            for (SensorJournalBean sj : journalBeans) {
                if (sj.getTime().equals(date)) {
                    add = true;
                }
            }
            Log.e("BaseFragment", "设备日志: " + date);
            if (!add) {
                SensorJournalBean sj = new SensorJournalBean();
                sj.setTime(date);
                sj.setWeek(StringExp.getWeek(date));
                journalBeans.add(sj);
            }
        }


        //日志数据添加
        for (SensorJournalBean sj : journalBeans) {
            List<Journal> journals = sj.getJournal();
            // A new group has no journal list yet, so one is created here and stored back by
            // setJournal below.
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (SceneLogBean.Data datas : data) {
                // Entries with no name, such as one that matched no scene and arrived unnamed, are
                // skipped.
                if (TextUtils.isEmpty(datas.getData().getName())) {
                    continue;
                }
                String[] times = datas.getTime().split(" ");
                if (times[0].equals(sj.getTime())) {
                    Journal journal = new Journal();
                    journal.setTime(times[1]);
                    if (TextUtils.isEmpty(datas.getFrequency())) {
                        journal.setUname("");
                    } else {
                        // The user name is shown only when the scene frequency is "0"; a missing
                        // frequency or any other value, such as "3", leaves it blank.
                        if (datas.getFrequency().equals("0")) {
                            journal.setUname(datas.getUname());
                        } else {
                            journal.setUname("");
                        }
                    }
                    // Result code 0 counts as success; any other code, such as 1, counts as
                    // failure.
                    if (datas.getData().getCode() == 0) {
                        journal.setLog(datas.getData().getName() + " " + "执行成功");
                    } else {
                        journal.setLog(datas.getData().getName() + " " + "执行失败");
                    }
                    journals.add(journal);
                }
            }
            //排序
            Collections.sort(journals);
            sj.setJournal(journals);
        }
        //排序
        Collections.sort(journalBeans);
        // The adapter receives the same list instance it already holds, now sorted in place.
        journalAdapter.setNewData(journalBeans);
    }

}

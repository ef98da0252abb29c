/*
 * Lists the music channels (pipes) of a background-audio device so the user can pick one for a
 * scene. initData reads the Device, the scene mode string and the list position from the intent,
 * builds the adapter over the shared pipes list and starts a refresh. The refresh listener asks
 * SmartHomePresenter for every pipe of the device's MAC, and onRequestSuccess refills the list.
 * Tapping a pipe opens AddBackAudioOldSceneDataActivity with request code 3. Its OK result is
 * handed unchanged to this activity's caller, and then this activity finishes.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.scene.music.AddMusicSceneAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddBackAudioOldSceneActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.add_back_audio_old_scene_activity_rv)
    RecyclerView rv_Music;
    @BindView(R.id.add_back_audio_old_scene_activity_rv_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The one list the adapter shows. It is cleared and refilled in place on each successful
     * query, and click positions index into it.
     */
    List<PipeResultBean.Data> pipes;
    AddMusicSceneAdapter musicSceneAdapter;
    SmartHomePresenter homePresenter;
    /**
     * ADD_UPDATE_SCENES and positions are not used on this screen; they are only passed on to the
     * next one, which puts them back into its result.
     */
    String ADD_UPDATE_SCENES;
    int positions;

    SmartHomeBean.Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_back_audio_old_scene);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        pipes = new ArrayList<>();
        // Device must be present: its name sets the title, and its MAC and port drive the query
        // and the sorting in onRequestSuccess.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        positions = getIntent().getIntExtra("position", 0);
        homePresenter = new SmartHomePresenter(this);
        tv_title.setText(device.getName());
        tv_title.setTextColor(Color.WHITE);
        musicSceneAdapter = new AddMusicSceneAdapter(R.layout.add_music_scene_item, pipes);
        rv_Music.setAdapter(musicSceneAdapter);
        smartRefreshLayout.setEnableLoadMore(false);
        // Loading more is disabled, so only the refresh path, handled by the listener added in
        // setListener, issues the pipe query.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more only closes its indicator, because nothing here is paged.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homePresenter.getAllPipe(device.getMacAddress(), AddBackAudioOldSceneActivity.this);
            }
        });
        // position is the adapter position, which matches pipes because setNewData hands the same
        // list to the adapter.
        musicSceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_CONTROL", pipes.get(position));
            bundle.putSerializable("Device", device);
            bundle.putString("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
            bundle.putInt("position", positions);
            // Request code 3 must match the check in onActivityResult, or the chosen data would
            // never be forwarded.
            openActivityForResult(AddBackAudioOldSceneDataActivity.class, bundle, 3);
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * 接收返回的场景数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as the user backing out of the data screen, leaves this list
        // open.
        if (resultCode == RESULT_OK && requestCode == 3) {
            Log.i(TAG, "AddSceneDeviceScrollActivity_onActivityResult: " + data.getStringExtra("ADD_SCENE_TYPE"));
            Log.i(TAG, "requestCode: " + requestCode);
            // data is returned as is, so the caller receives the Add_Scene_Data list, scene type,
            // mode and position built by the data screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onRequestSuccess(String url, String resposne) {
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/music/pipe/query":
                logE("获取全部通道", resposne);
                PipeResultBean bean = JsonUtil.parse(resposne, PipeResultBean.class);
                pipes.clear();
                pipes.addAll(bean.getData());
                // Pipes are sorted by the natural order of their id only when the MAC contains
                // "BS" and the port has no "T". For example, a "BS…" MAC with port "80" is sorted,
                // while port "T1" keeps the server's order.
                if (device.getMacAddress().indexOf("BS") != -1 && device.getPort().indexOf("T") == -1) {
                    //给音乐通道排序
                    Collections.sort(pipes, new Comparator<PipeResultBean.Data>() {
                        @Override
                        public int compare(PipeResultBean.Data data, PipeResultBean.Data data1) {
                            return data.getId().compareTo(data1.getId());
                        }
                    });
                }
                musicSceneAdapter.setNewData(pipes);
                smartRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onRequestError(String url) {
        // The refresh indicator is closed on failure too, and the toast shows the failing URL.
        smartRefreshLayout.finishRefresh();
        showToast(url);
    }
}

/*
 * Lists the audio channels (pipes) of one device so the user can pick one for a scene. initData
 * reads the device, position and ADD_UPDATE_SCENE extras, builds the adapter over the shared pipes
 * list and starts a pull-to-refresh. The refresh handler asks SmartHomePresenter for all pipes of
 * the device's MAC address, and onRequestSuccess refills the list. Tapping a pipe opens
 * AddYDSceneDataActivity with request code 0x03, and an OK result from it is passed back unchanged
 * to this activity's caller before finishing. setListener uses the adapter, so initData must have
 * run first.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

public class AddYDSceneActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.add_back_audio_old_scene_activity_rv_refresh_layout)
    SmartRefreshLayout smartRefreshLayout; //刷新控件
    @BindView(R.id.add_back_audio_old_scene_activity_rv)
    RecyclerView rv_Music;
    AddMusicSceneAdapter musicSceneAdapter;
    SmartHomeBean.Device device; //设备信息
    SmartHomePresenter homePresenter;
    /**
     * Backing list shared with musicSceneAdapter; it is refreshed in place by onRequestSuccess and
     * indexed by the clicked position.
     */
    List<PipeResultBean.Data> pipes;
    /**
     * Value of the position extra, 0 when absent; it is only forwarded to the next screen.
     */
    int positions;
    String ADD_UPDATE_SCENES;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ydscene);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        pipes = new ArrayList<>();
        // A missing Device extra leaves device null, and the getName call below then throws.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        positions = getIntent().getIntExtra("position", 0);
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        homePresenter = new SmartHomePresenter(this);
        tv_title.setText(device.getName());
        tv_title.setTextColor(Color.WHITE);
        musicSceneAdapter = new AddMusicSceneAdapter(R.layout.add_music_scene_item, pipes);
        rv_Music.setAdapter(musicSceneAdapter);
        // Load-more is switched off, so only the pull-to-refresh started by autoRefresh fetches
        // data.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
    }


    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the load-more state at once, since there is no paging.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The presenter reports back through this activity as IBaseView, landing in
                // onRequestSuccess or onRequestError.
                homePresenter.getAllPipe(device.getMacAddress(), AddYDSceneActivity.this);
            }
        });
        musicSceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the chosen pipe as DEVICE_CONTROL together with the device and the forwarded
            // scene extras; 0x03 is the request code that onActivityResult checks.
            bundle.putSerializable("DEVICE_CONTROL", pipes.get(position));
            bundle.putSerializable("Device", device);
            bundle.putString("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
            bundle.putInt("position", positions);
            openActivityForResult(AddYDSceneDataActivity.class, bundle, 0x03);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are ignored, and this list stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x03: //场景添加成功
                Log.i(TAG, "AddSceneDeviceScrollActivity_onActivityResult: " + data.getStringExtra("ADD_SCENE_TYPE"));
                Log.i(TAG, "requestCode: " + requestCode);
                // The child's intent is returned as-is, so the scene data it built reaches this
                // activity's caller without being read here.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String data) {
        // Only the pipe-query URL is handled; responses for any other URL are ignored.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/music/pipe/query":
                logE("获取全部通道", data);
                PipeResultBean pipeResultBean = JsonUtil.parse(data, PipeResultBean.class);
                // clear followed by addAll keeps the same list object that the adapter and the
                // click handler use.
                pipes.clear();
                pipes.addAll(pipeResultBean.getData());
                musicSceneAdapter.setNewData(pipes);
                smartRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // Stops the refresh spinner on failure as well, then shows the error text.
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }
}

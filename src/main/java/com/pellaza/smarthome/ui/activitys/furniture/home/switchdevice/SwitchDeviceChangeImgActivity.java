/*
 * Lets the user pick an icon from a server-supplied image list, either to hand back to the
 * launching screen or to change a given device's icon. On start it reads an optional device from
 * the intent, builds the adapter over the shared data list and starts a refresh. The refresh
 * listener asks the presenter for images, and onRequestSuccess refills the list. Tapping the right
 * title icon reads the adapter's checked position, then either returns the chosen icon through
 * setResult or sends an update request whose reply closes the screen on success.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.switchdevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.scene.SceneManualImageAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.scene.ManualSceneImgBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SwitchDeviceChangeImgActivity extends BaseActivity implements IBaseView {



    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.right_img)
    ImageView ivRight;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;



    //recyclerView实例
    @BindView(R.id.background_music_activity_rv)
    RecyclerView rv_img;


    /**
     * Null when the launcher passed no "DEVICE_CONTROL" extra; this decides whether a confirmed
     * choice goes back to the caller or to the server.
     */
    SmartHomeBean.Device device;


    //手动场景图库数据适配器
    SceneManualImageAdapter imageAdapter;
    //提交场景请求
    ScenePresenter presenter;
    //声明图片框排序性的数组
    List<ManualSceneImgBean.Data> data ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_device_change_img);
    }

    @Override
    protected void initData() {
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        tv_title.setText("设备图标");
        tv_title.setTextColor(Color.WHITE);

        //实例化请求，拿图片等
        presenter = new ScenePresenter(this);

        //初始化数组
        data = new ArrayList<>();

        //绑定recyclerview
        imageAdapter = new SceneManualImageAdapter(R.layout.manual_scene_img_items, data, new SceneAdapterCallBack() {
            // Taps are ignored here; the selection is read later through getCheckedPosition.
            @Override
            public void onAdapterCallBack(int position, String content) {
            }
        });
        rv_img.setAdapter(imageAdapter);


        // Only pull-to-refresh loads data; autoRefresh starts a refresh, which triggers onRefresh
        // and so the first icon request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
    }



    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reply arrives in onRequestSuccess; finishRefresh runs at once, so the
                // spinner stops without waiting for it.
                presenter.getImgData("2",SwitchDeviceChangeImgActivity.this);
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // With no device the pick is returned to the caller: checked position 3 puts
                // data.get(3)'s id and url into the result as "IMG_ID" and "IMG_URL".
                if(device == null){
                    // A checked position of -1 means nothing is selected, so a toast asks for a
                    // choice.
                    if (imageAdapter.getCheckedPosition() == -1) {
                        showToast("请选择设备图标");
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("IMG_ID", data.get(imageAdapter.getCheckedPosition()).getId());
                        mIntent.putExtra("IMG_URL", data.get(imageAdapter.getCheckedPosition()).getUrl());

                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                    break;
                }else{
                    if (imageAdapter.getCheckedPosition() == -1) {
                        showToast("请选择设备图标");
                    } else {
                        // Only the icon id is sent; the screen stays open until the update reply
                        // arrives.
                        presenter.updateDevicImg(device.getId(), data.get(imageAdapter.getCheckedPosition()).getId(),SwitchDeviceChangeImgActivity.this);
                    }
                    break;
                }
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        switch (url) {
            case "http://pc.vendor.example/action/common/icon/"://获取图标
                logE("获取的图片", result);
                ManualSceneImgBean manualSceneImgBean = JsonUtil.parse(result, ManualSceneImgBean.class);
                // Code 1 replaces the list contents, 0 is a server error, and any other code is
                // reported as no data.
                if (manualSceneImgBean.getCode() == 1) {
                    data.clear(); //清空数组
                    data.addAll(manualSceneImgBean.getData());

                    imageAdapter.setNewData(data);
                } else if (manualSceneImgBean.getCode() == 0) {
                    showToast("服务器错误，请联系管理员！");
                } else {
                    showToast("暂无数据");
                }
                break;
            case "http://pc.vendor.example/action/device/update/icon2"://修改
                logE("获取的图片", result);
                Result updateResult = JsonUtil.parse(result, Result.class);
                // The code here is a string: "1" shows success and closes the screen, "0" is a
                // server error, "2" host offline, "3" duplicate name; any other code shows
                // nothing.
                if (updateResult.getCode().equals("1")) {
                    showToast("修改成功！");
                    finish();
                } else if (updateResult.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (updateResult.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (updateResult.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;

        }
    }

    @Override
    public void onRequestError(String code) {
    }
}

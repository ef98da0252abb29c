/*
 * Lets the user pick a scene icon from a list fetched through ScenePresenter, then hands the
 * choice back to the caller as an activity result. initData sets up the title bar and an empty
 * list shared with SceneManualImageAdapter, then starts an automatic refresh. The refresh
 * listener, attached in setListener, requests the icon list, and onRequestSuccess refills the
 * shared list. Confirming with the right title icon does one of two things. If no scene came in
 * the intent, it returns the chosen icon's id and URL at once. If a scene came in, it first sends
 * an update request and returns the result only after the server reports success.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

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

public class AddManualSceneChoiceImgActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.background_music_activity_rv)
    RecyclerView rv_img;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    ScenePresenter presenter;
    /**
     * The same list instance the adapter was built with; onRequestSuccess refills it in place, so
     * its indices match the adapter's checked position.
     */
    List<ManualSceneImgBean.Data> data;
    SceneManualImageAdapter imageAdapter;

    /**
     * The scene passed under "SCENE"; when it is null the pick is returned directly, without
     * calling the server.
     */
    SmartHomeBean.Scene updateScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manual_scene_choice_img);
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, which selects the no-update
        // path in onViewClicked.
        updateScene = (SmartHomeBean.Scene)getIntent().getSerializableExtra("SCENE");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        tv_title.setText("场景图标");
        tv_title.setTextColor(Color.WHITE);

        presenter = new ScenePresenter(this);

        data = new ArrayList<>();
        // The callback does nothing; the selection is read back later through getCheckedPosition.
        imageAdapter = new SceneManualImageAdapter(R.layout.manual_scene_img_items, data, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String s) {

            }
        });
        rv_img.setAdapter(imageAdapter);

        // Load-more is disabled and its callback just finishes, so only refreshing fetches icons.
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
                // The response comes back asynchronously in onRequestSuccess, where it is told
                // apart from other responses by the request URL.
                presenter.getImgData("1",AddManualSceneChoiceImgActivity.this);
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
                if(updateScene == null){
                    // A checked position of -1 means nothing is selected; both branches stop with
                    // a toast in that case, before any list access.
                    if(imageAdapter.getCheckedPosition() == -1){
                        showToast("请选择场景图标");
                        return;
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("IMG_ID", data.get(imageAdapter.getCheckedPosition()).getId());
                        intent.putExtra("IMG_URL", data.get(imageAdapter.getCheckedPosition()).getUrl());
                        // -1 is Activity.RESULT_OK; the caller reads the IMG_ID and IMG_URL
                        // extras.
                        setResult(-1, intent);
                        finish();
                    }
                }else{
                    if(imageAdapter.getCheckedPosition() == -1){
                        showToast("请选择场景图标");
                        return;
                    }
                    // Unlike the new-scene path, no result is set here; the activity finishes only
                    // when the update response reports success.
                    presenter.updateImgData(updateScene.getId(), data.get(imageAdapter.getCheckedPosition()).getId(), this);
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String string) {
        // Branches on which request answered; responses for any other URL are ignored.
        switch (url) {
            case "http://pc.vendor.example/action/common/icon/":
                logE("获取的图片",string);
                ManualSceneImgBean bean =  JsonUtil.parse(string, ManualSceneImgBean.class);
                // For the icon list, code 1 replaces the list contents, 0 shows a server-error
                // toast, and any other code shows a no-data toast.
                if (bean.getCode() == 1) {
                    data.clear();
                    data.addAll(bean.getData());
                    imageAdapter.setNewData(data);
                } else if (bean.getCode() == 0) {
                    showToast("服务器错误，请联系管理员！");
                } else {
                    showToast("暂无数据");
                }
                break;
            case "http://pc.vendor.example/action/scene/update/img":
                logE("获取的图片",string);
                Result bean2 = JsonUtil.parse(string, Result.class);
                // This response carries a string code: "1" returns the result, "0", "2" and "3"
                // show specific toasts, and any other code gives no feedback and keeps the
                // activity open.
                if (bean2.getCode().equals("1")) {
                    showToast("修改成功！");
                    Intent intent = new Intent();
                    // The checked position is read again when the response arrives, to build the
                    // same IMG_ID and IMG_URL result as the new-scene path.
                    intent.putExtra("IMG_ID", data.get(imageAdapter.getCheckedPosition()).getId());
                    intent.putExtra("IMG_URL", data.get(imageAdapter.getCheckedPosition()).getUrl());
                    setResult(-1, intent);
                    finish();
                } else if (bean2.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                }  else if (bean2.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (bean2.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }
}

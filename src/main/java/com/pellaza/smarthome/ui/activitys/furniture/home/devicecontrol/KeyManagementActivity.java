/*
 * Shows the keys of the device passed in the starting intent, loads them by pull-to-refresh
 * through the presenter, and removes the selected keys after the user confirms in a dialog.
 * initData builds the shared keyList, gives it to the adapter and starts an automatic refresh.
 * onRefresh asks for the list. onRequestSuccess checks the request address and either replaces
 * keyList or reports a removal result and reloads. Removal reads row positions from the adapter's
 * selection list, so keyList must still hold the rows those positions were taken from.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.KeyAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.KeyBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙
 */
public class KeyManagementActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.rv_key)
    RecyclerView rv_key;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    SmartHomePresenter presenter;
    KeyAdapter keyAdapter;
    /**
     * Read from the intent extra "DEVICE_CONTROL" in initData. Its MAC address keys every list
     * request, and the whole object goes with each removal request.
     */
    SmartHomeBean.Device device;
    /**
     * Obtained from the adapter's getBoxList. The delete dialog parses each entry as an integer
     * position into keyList.
     */
    List<String> list;
    /**
     * Cleared and refilled in place on each successful load, then passed again to setNewData.
     */
    List<KeyBean.Data> keyList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_management);

    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        keyList = new ArrayList<>();
        // Without the extra, device stays null and the title line below throws.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText(device.getName() + " 钥匙管理");
        keyAdapter = new KeyAdapter(R.layout.key_item, keyList);
        rv_key.setAdapter(keyAdapter);
        list = keyAdapter.getBoxList();
        // autoRefresh starts a refresh that reaches the onRefresh listener registered in
        // setListener, which gives the first load of keys.
        smartRefreshLayout.autoRefresh();
        // Only pull-to-refresh is used here, and onLoadMore simply closes the footer.
        smartRefreshLayout.setEnableLoadMore(false);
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
                //获取钥匙列表
                presenter.getDeviceKeys(device.getMacAddress(), KeyManagementActivity.this);
                // The indicator closes as soon as the request is sent, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.key_management_activity_fragment_delete, R.id.key_management_activity_fragment_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.key_management_activity_fragment_finish:
                closeSelf();
                break;
            case R.id.key_management_activity_fragment_delete:
                deleteCondition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String URL, String result) {
        // Switches on the request address the presenter reports back. Responses for any other
        // address are ignored.
        switch (URL) {
            case "http://pc.smarthome-cloud.example/action/lock/keys":
                Log.i("Url.DEVICE_LOG", "钥匙列表: " + result);
                KeyBean keyBean = JsonUtil.parse(result, KeyBean.class);
                // A response without data leaves the current list and rows unchanged.
                if (keyBean.getData() != null) {
                    keyList.clear();
                    keyList.addAll(keyBean.getData());
                    for (KeyBean.Data data : keyList) {
                        data.setIsShow("true");
                    }
                    keyAdapter.setNewData(keyList);
                }
                break;
            case "http://pc.smarthome-cloud.example/action/lock/key/remove":
                Log.i("Url.DEVICE_LOG", "钥匙列表: " + result);
                Result removeKeys = JsonUtil.parse(result, Result.class);
                // Code "1" means the key was removed and starts a reload. "2" and "0" show the
                // offline and server-error messages, and any other code shows nothing.
                if (removeKeys.getCode().equals("1")) {
                    showToast("删除成功 !");
                    presenter.getDeviceKeys(device.getMacAddress(), this);
                } else if (removeKeys.getCode().equals("2")) {
                    showToast("主机不在线 !");
                } else if (removeKeys.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String URL) {

    }

    /**
     * Asks for confirmation. On confirm, it sends one removal request for each selected position,
     * each mapped to its KeyBean.Data in keyList. With nothing selected, confirming sends no
     * request.
     */
    public void deleteCondition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示")
                .setMessage("您确认删除该钥匙吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < list.size(); i++) {
                            // Positions are stored as strings. For example, "2" picks the third
                            // entry of keyList.
                            int position = Integer.parseInt(list.get(i));
                            KeyBean.Data data = keyList.get(position);
                            Log.i(TAG, "onClick: " + data.toString());
                            // Every successful removal response triggers its own reload, so
                            // removing three keys reloads the list three times.
                            presenter.removeKey(device, data, KeyManagementActivity.this);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}

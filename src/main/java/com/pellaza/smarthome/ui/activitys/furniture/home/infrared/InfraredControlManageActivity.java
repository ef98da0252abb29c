/*
 * Lists the user's saved remote controls and opens a control screen for the one tapped. initData
 * builds the presenter and an adapter over the remotes list, then autoRefresh fires onRefresh,
 * which asks the presenter for the list. The answer comes back through the IBaseView callback
 * onRequestSuccess, matched by request address, and replaces the contents of remotes in place.
 * Item taps pick a control activity from the remote's numeric type and pass the remote under the
 * "REMOTE" key; the add button opens InfraredControlAddActivity, and addRemote keeps downloaded
 * remote ids in one stored string.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.infrared.InfraredManagesAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.InfraredManageBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.AirInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.CameraInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.DVDInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.FanInfraredContralActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.LLightInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.PowerAmplifierInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.ProjectorInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.TvInfraredControlActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tiqiaa.client.IRemoteClient;
import com.tiqiaa.client.impl.RemoteClient;
import com.tiqiaa.remote.entity.Page;
import com.tiqiaa.remote.entity.Remote;
import com.tiqiaa.remote.impl.RemoteManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的遥控器
 */

public class InfraredControlManageActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.rv_infrared)
    RecyclerView rv_infrared;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    InfraredManagesAdapter manageAdapter;
    List<InfraredManageBean> manageBeans;
    /**
     * Backing list shared with manageAdapter; it is cleared and refilled rather than replaced, so
     * the adapter keeps the same instance.
     */
    List<InfraredBean.Data> remotes;

    /**
     * Built with this activity as its IBaseView, so responses come back to onRequestSuccess and
     * onRequestError.
     */
    InfraRedPresenter redPresenter;
    String remote_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_control_manage2);
    }

    /**
     * Asks the remote client to match remotes for a fixed appliance type and brand id; result code
     * 1 is taken as failure. Any other code with a null or empty list shows a toast, and the log
     * joins code and count with no separator, so code 0 with 3 remotes logs "03".
     */
    private void autoMatchs(){

        IRemoteClient client = new RemoteClient(this);
        Page page = new Page();
        page.setAppliance_type(2);
        page.setBrand_id(1103806845733L);
        client.autoMatchRemotes(page, new IRemoteClient.CallbackOnAutoMatchDone() {
            @Override
            public void onAutoMatchDone(int i, List<Remote> list) {

                if(i == 1){
                    showToast("匹配失败");
                }else {
                    if(list != null && list.size() > 0){

                    }else {
                        showToast("无更多遥控器");
                    }
                    logE("autoMatchs", "无更多遥控器：" + i + (list == null ? 0 : list.size()));
                }

            }
        });

    }

    @Override
    protected void initData() {
        redPresenter = new InfraRedPresenter(this);
        remote_id =  getIntent().getStringExtra("remote_id");
        remotes = new ArrayList<>();
        tv_title.setText("我的遥控器");
        manageBeans = new ArrayList<>();
        manageAdapter = new InfraredManagesAdapter(R.layout.infrared_manage_item, remotes);
        rv_infrared.setAdapter(manageAdapter);

        // Only pull-to-refresh is used; load-more is off and its callback just ends the gesture.
        smartRefreshLayout.setEnableLoadMore(false);
        // The first load goes through this call, which reaches the presenter only if the listener
        // from setListener is registered when the refresh fires.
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
                redPresenter.remoteList(InfraredControlManageActivity.this);
                // The refresh indicator ends right after the request is issued, not when
                // onRequestSuccess arrives.
                refreshLayout.finishRefresh();
            }
        });

        // 按遥控器类型打开对应的控制页面
        manageAdapter.setOnItemClickListener((adapter, view, position)->{

            // Types 1 and 5 share the TV screen; a type with no case opens nothing. Each case
            // passes the whole list item under "REMOTE".
            switch (remotes.get(position).getType()){
                case 1:
                case 5:
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("REMOTE", remotes.get(position));
                    openActivity(TvInfraredControlActivity.class, bundle1);
                    break;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("REMOTE", remotes.get(position));
                    openActivity(AirInfraredControlActivity.class, bundle2);
                    break;
                case 6:
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("REMOTE", remotes.get(position));
                    openActivity(DVDInfraredActivity.class, bundle3);
                    break;
                case 7:
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("REMOTE", remotes.get(position));
                    openActivity(CameraInfraredActivity.class, bundle4);
                    break;
                case 9:
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("REMOTE", remotes.get(position));
                    openActivity(PowerAmplifierInfraredActivity.class, bundle5);
                    break;
                case 3:
                    Bundle bundle6 = new Bundle();
                    bundle6.putSerializable("REMOTE", remotes.get(position));
                    openActivity(FanInfraredContralActivity.class, bundle6);
                    break;
                case 8:
                    Bundle bundle7 = new Bundle();
                    bundle7.putSerializable("REMOTE", remotes.get(position));
                    openActivity(LLightInfraredControlActivity.class, bundle7);
                    break;
                case 4:
                    Bundle bundle8 = new Bundle();
                    bundle8.putSerializable("REMOTE", remotes.get(position));
                    openActivity(ProjectorInfraredActivity.class, bundle8);
                    break;
            }

        });
    }

    @OnClick({R.id.back_img, R.id.infrared_control_manage2_activity_add})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.infrared_control_manage2_activity_add:
                openActivity(InfraredControlAddActivity.class);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String MAPPING, String data) {

        // Responses are told apart by request address; any other address is ignored.
        switch (MAPPING){
            case "http://api.smarthome.example/action/remote/list":
                InfraredBean infraredBean = JsonUtil.parse(data, InfraredBean.class);
                // Code 1 counts as success; any other code shows an error toast and leaves the
                // current list unchanged.
                if(infraredBean.getCode() == 1){
                    remotes.clear();
                    remotes.addAll(infraredBean.getData());
                    manageAdapter.setNewData(remotes);
                }else {
                    showToast("服务器异常，请联系管理员！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    /**
     * RemoteManager.addRemote returns a boolean. On success the id is appended with an "&"
     * terminator to the string stored under "remote_id", so a stored "a&" and id "b" become
     * "a&b&". On failure the loading dialog is closed and a toast is shown.
     */
    public void addRemote(final Remote remote){
        RemoteManager manager = new RemoteManager();
        if(manager.addRemote(remote)){
            String remoteIds = SPUtils.getInstance().getString("remote_id");

            remoteIds += remote.getId() + "&";
            SPUtils.getInstance().put("remote_id", remoteIds);
        }else {
            DialogUtils.getInstance().closeDialog();
            showToast("下载失败！");
        }

    }
}

/*
 * Lets the user pick family members and share a set of devices, scenes or rooms with them. The IDS
 * and SHARE_TYPE extras say what to share and how. A refresh asks the presenter for the members of
 * MyApplication.homeId, and that reply refills the adapter's list. The confirm image sends one
 * share request for each checked member and target pair. Each reply is counted against the
 * expected total, and a completion dialog appears once every request has returned code "1".
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.mine.FamilyMemberAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员 Activity
 *
 */
public class ShareDeviceActivity extends BaseActivity implements IBaseView {

    // BindView
    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * The top-right image serves as the confirm button; clicking it runs complete().
     */
    @BindView(R.id.right_img)
    ImageView img_add;

    // 网络数据请求
    FamilyPresenter homePresenter;
    // RecyclerView
    @BindView(R.id.rv_family_member)
    RecyclerView rv_family_member;
    FamilyMemberAdapter memberAdapter;
    /**
     * The same list object is given to the adapter and refilled in place on each member reply; the
     * positions in boxes index into it.
     */
    List<FamilyMemberBean.Data> dataList;
    // SmartRefresh
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Ends with one trailing separator, which is cut off before the string is split on &.
     */
    String deviceIds;
    List<FamilyMemberBean.Data> dataShare;
    /**
     * The adapter's checkbox list, taken once in initData and read at click time; each entry is a
     * position string.
     */
    List<String> boxes;
    String[] ids;
    /**
     * "DEVICE" and "SCENE" pick those share calls; any other value is treated as room sharing.
     */
    String share_type;
    /**
     * num is the number of share requests in the current batch, and numSuccess counts replies with
     * code "1"; the loading dialog closes when the two are equal.
     */
    int num = 0;
    int numSuccess = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device);
    }

    boolean isShow = false;

    @Override
    protected void initData() {
        // The IDS extra is required: a missing value, or an empty one (substring end of -1), makes
        // the substring below throw.
        deviceIds = getIntent().getStringExtra("IDS");
        share_type = getIntent().getStringExtra("SHARE_TYPE");
        Log.e(TAG, "deviceIds: " + deviceIds.substring(0, deviceIds.length() - 1));
        tv_title.setText("家庭成员");
        img_add.setImageResource(R.mipmap.camera_select_all_white_press);
        // 数据请求配置
        homePresenter = new FamilyPresenter(this);
        // RecyclerView
        dataList = new ArrayList<>();
        memberAdapter = new FamilyMemberAdapter(R.layout.family_member_item, this, dataList, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
            }
        });
        // 获取CheckBox数据
        boxes = memberAdapter.getBoxList();
        rv_family_member.setAdapter(memberAdapter);
        // SmartRefresh
        smartRefreshLayout.autoRefresh();
        // With load-more disabled, only a refresh reloads the member list.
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
                // finishRefresh is called right after the request is sent, so the spinner stops
                // before the member reply arrives.
                homePresenter.getFamilyMember(MyApplication.homeId, ShareDeviceActivity.this);
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img,
            R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                complete();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String method, String response) {
        // 65535 stays when the method is none of the four endpoints, and such a reply is ignored.
        // Otherwise it maps the member list to 0, device share to 1, scene share to 2 and room
        // share to 3.
        char reqchar = 65535;
        switch (method) {
            case "http://api.smarthome.example/action/device/share":
                reqchar = 1;
                break;
            case "http://api.smarthome.example/action/user/family":
                reqchar = 0;
                break;
            case "http://api.smarthome.example/action/room/share":
                reqchar = 3;
                break;
            case "http://api.smarthome.example/action/scene/share":
                reqchar = 2;
                break;
            default:
                break;
        }
//这是用来获取家庭成员的
        switch (reqchar) {
            case 0:
                Log.e(TAG, "家庭成员: " + response);
                FamilyMemberBean mFamilyMemberBean = JsonUtil.parse(response, FamilyMemberBean.class);
                // Code 1 replaces the list, marks every member as shown and hands the list to the
                // adapter. Code 0 shows a toast, and any other code leaves the screen unchanged.
                if (mFamilyMemberBean.getCode() == 1) {
                    dataList.clear();
                    dataList.addAll(mFamilyMemberBean.getData());
                    for (FamilyMemberBean.Data up : dataList) {
                        up.setShow(true);
                    }
                    memberAdapter.setNewData(dataList);
                } else if (mFamilyMemberBean.getCode() == 0) {
                    showToast("服务器异常，请联系管理员!");
                }

                break;
            case 1:
//这里是用来成员与设备分享的数据
                Log.e(TAG, "onRequestSuccess: " + response);
                Result resultdd = JsonUtil.parse(response, Result.class);
                // Each success counts toward num, so the completion dialog needs every reply in
                // the batch; a code "0" reply closes the loading dialog at once.
                if (resultdd.getCode().equals("1")) {
                    numSuccess++;
                    if (numSuccess == num) {
                        DialogUtils.getInstance().closeDialog();
                        shows("设备分享完成!");
                    }
                } else if (resultdd.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case 2:
//这里是用来成员与场景分享的数据
                Log.e(TAG, "onRequestSuccess: " + response);
                Result result111 = JsonUtil.parse(response, Result.class);
                if (result111.getCode().equals("1")) {
                    numSuccess++;
                    if (numSuccess == num) {
                        DialogUtils.getInstance().closeDialog();
                        shows("场景分享完成!");
                    }
                } else if (result111.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case 3:
//这里是用来成员与房间分享的数据
                Log.e(TAG, "onRequestSuccess: " + response);
                Result result22222 = JsonUtil.parse(response, Result.class);
                if (result22222.getCode().equals("1")) {
                    numSuccess++;
                    if (numSuccess == num) {
                        DialogUtils.getInstance().closeDialog();
                        shows("房间分享完成!");
                    }
                } else if (result22222.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器异常，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // Any failed request, even one reply in a share batch, closes the loading dialog.
        DialogUtils.getInstance().closeDialog();
        showToast("服务器异常，请联系管理员!");
    }

    public void complete()
    {
        // With no member checked, no dialog opens and no request is sent.
        if (boxes.isEmpty()) {
            return;
        }
        DialogUtils.getInstance().createLoadingDialog(this);
        DialogUtils.getInstance().showDialog();
        // For example, "5&9&" loses its last character to "5&9" and splits into ["5","9"].
        ids = deviceIds.substring(0, deviceIds.length() - 1).split("&");
        dataShare = new ArrayList<>();
        for (String box : boxes) {
            dataShare.add(dataList.get(Integer.parseInt(box)));
        }
        // One request is sent per member and target, so 2 members and 3 ids give num = 6.
        // numSuccess is reset so replies from an earlier batch are not counted.
        num = (dataShare.size() * ids.length);
        numSuccess = 0;
        for (int i = 0; i < dataShare.size(); i++) {
            for (int j = 0; j < ids.length; j++) {
                // share_type is compared on each pass; a null value throws NullPointerException at
                // this call.
                if (share_type.equals("DEVICE")) {
                    homePresenter.shareDevice(ids[j], dataShare.get(i).getId(), this);
                } else if (share_type.equals("SCENE")) {
                    homePresenter.shareScene(ids[j], dataShare.get(i).getId(), this);
                } else {
                    homePresenter.shareRoom(ids[j], dataShare.get(i).getId(), this);
                }
            }
        }
    }

    public void shows(String message){
        // Only informs the user: OK dismisses the dialog and the activity stays open.
        AlertDialog dia2 = new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage(message)
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dia2.show();
    }
}

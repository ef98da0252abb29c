/*
 * Shows the current home's family members in a pull-to-refresh list and lets the user select
 * members to rename or remove them from a bottom action sheet. Every refresh, including the one
 * started on each resume, asks FamilyPresenter for the list. Responses come back through
 * onRequestSuccess, which dispatches on the request URL and refills dataList for the adapter.
 * Long-pressing a row puts every row into selection mode and opens the sheet. Selected rows are
 * held as position strings in the adapter's box list, shared here as boxes, and the rename and
 * delete actions use those positions to index into dataList.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.family;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.mine.FamilyMemberAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员管理
 */
public class FamilyMemberManagementActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView img_add;
    @BindView(R.id.rv_family_member)
    RecyclerView rv_family_member;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /*底部弹出框*/
    View inflate_bottom;
    /*底部弹出框*/
    Dialog dialog_bottom;
    /**
     * Sheet actions, assigned only in shows(), so they are null until the first long press opens
     * the sheet.
     */
    TextView tv_reneme, tv_alter_pwd, tv_delete, tv_complete;
    FamilyMemberAdapter memberAdapter;
    FamilyPresenter homePresenter;
    /**
     * Backing list shared with memberAdapter; it is cleared and refilled in place on each
     * successful fetch, so positions stored in boxes index into it.
     */
    List<FamilyMemberBean.Data> dataList;
    /**
     * Same list object the adapter returns from getBoxList(); holds selected positions as strings,
     * parsed with Integer.parseInt before indexing dataList.
     */
    List<String> boxes;
    /**
     * Rename dialog created in alterName(); rename and password responses dismiss it.
     */
    Dialog dialog;
    /**
     * Successful remove responses counted in the current delete batch; with 3 members selected,
     * the list reloads after the third success.
     */
    int nums =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_management);
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                openActivity(AddFamilyMemberActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        tv_title.setText("家庭成员");
        tv_title.setTextColor(Color.WHITE);
        img_add.setImageResource(R.mipmap.indicator_add);
        // A stored ROLE of "0" hides the add button; INVISIBLE keeps its space in the title bar.
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            img_add.setVisibility(View.INVISIBLE);
        }

        // Sheet content is inflated once here and reused every time shows() runs.
        inflate_bottom = LayoutInflater.from(this).inflate(R.layout.dialog_layout_family_member, null);

        dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyles);
        homePresenter = new FamilyPresenter(this);
        dataList = new ArrayList<>();
        // The callback ignores position and recolors rename and password by selection count: zero
        // or one selected keeps them black, two or more grays them with line_10, since both act on
        // a single member.
        memberAdapter = new FamilyMemberAdapter(R.layout.family_member_item, this, dataList, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                if (boxes.size() == 1 | boxes.size() == 0) {
                    tv_reneme.setTextColor(getResources().getColor(R.color.black));
                    tv_alter_pwd.setTextColor(getResources().getColor(R.color.black));
                } else if (boxes.size() > 1) {
                    tv_reneme.setTextColor(getResources().getColor(R.color.line_10));
                    tv_alter_pwd.setTextColor(getResources().getColor(R.color.line_10));
                }
            }
        });
        // Alias to the adapter's own selection list, so the click handlers always see the live
        // selection.
        boxes = memberAdapter.getBoxList();
        rv_family_member.setAdapter(memberAdapter);
        // Only pull-to-refresh is used; onLoadMore just closes the footer.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so the list reloads whenever the screen comes back, for
        // example after AddFamilyMemberActivity closes.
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
                homePresenter.getFamilyMember(MyApplication.homeId, FamilyMemberManagementActivity.this);
                // The spinner is closed right after the request is sent, not when it answers; the
                // rows update later in onRequestSuccess.
                refreshLayout.finishRefresh();


            }
        });
        memberAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press shows the checkbox on every row, not just the pressed one, then opens
                // the sheet.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setShow(true);
                }
                memberAdapter.notifyDataSetChanged();
                shows();
                return false;
            }

        });

    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Each case parses its response code: "1" means success and "0" shows a server-error
        // toast; any other code is ignored.
        switch (url) {
            case "http://api.smarthome.example/action/user/family":
                Log.e(TAG, "家庭成员: " + result);
                FamilyMemberBean familyMemberBean = JsonUtil.parse(result, FamilyMemberBean.class);
                if (familyMemberBean.getCode() == 1) {
                    // Clearing and refilling the same list object keeps the adapter's reference
                    // and the index lookups in sync.
                    dataList.clear();
                    dataList.addAll(familyMemberBean.getData());
                    memberAdapter.setNewData(dataList);
                } else if (familyMemberBean.getCode() == 0) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case "http://api.smarthome.example/action/user/member/remove":
                Log.e(TAG, "家庭成员: " + result);
                Result objectResult = JsonUtil.parse(result, Result.class);
                if (objectResult.getCode().equals("1")) {
                    dialog_bottom.dismiss();
                    // Each selected member gets its own remove request and answers separately, so
                    // the toast and reload wait until the success count matches the selection
                    // size.
                    nums++;
                    if(nums==boxes.size()){
                        showToast("删除成功!");
                        homePresenter.getFamilyMember(MyApplication.homeId, FamilyMemberManagementActivity.this);
                    }
                } else if (objectResult.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case "http://api.smarthome.example/action/user/member/rename":
                Log.e(TAG, "家庭成员: " + result);
                Result objectResult2 = JsonUtil.parse(result, Result.class);
                if (objectResult2.getCode().equals("1")) {
                    // Rename success closes both the name dialog and the sheet, then refetches so
                    // the new name appears.
                    dialog.dismiss();
                    dialog_bottom.dismiss();
                    homePresenter.getFamilyMember(MyApplication.homeId, FamilyMemberManagementActivity.this);
                    showToast("修改成功!");
                } else if (objectResult2.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case "http://pc.smarthome.example/action/user/pwd/update":
                Log.e(TAG, "家庭成员: " + result);
                Result objectResult3 = JsonUtil.parse(result, Result.class);
                if (objectResult3.getCode().equals("1")) {
                    dialog.dismiss();
                    showToast("修改成功!");
                } else if (objectResult3.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    /**
     * Rebinds the current dataList to the adapter without fetching.
     */
    public void getFamilyMember() {
        memberAdapter.setNewData(dataList);
    }

    /**
     * Window setup and view lookups repeat on every call, replacing the previous click listeners
     * on the reused content view.
     */
    public void shows() {
        dialog_bottom.setContentView(inflate_bottom);
        // Back cannot close the sheet; it closes through complete or a successful rename or
        // delete.
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        // FLAG_NOT_TOUCH_MODAL passes touches outside the sheet to the list behind it, so members
        // can still be ticked while it is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //设置窗口的位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        window.setAttributes(layoutParams);
        // With bottom gravity, y lifts the sheet 20 pixels above the bottom edge.
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置距底部的偏移
        attributes.y = 20;
        // 将属性设置给窗体
        window.setAttributes(attributes);

        tv_reneme = inflate_bottom.findViewById(R.id.dialog_layout_family_member_reneme);
        tv_alter_pwd = inflate_bottom.findViewById(R.id.dialog_layout_family_member_alter_pwd);
        tv_delete = inflate_bottom.findViewById(R.id.dialog_layout_family_member_delete);
        tv_complete = inflate_bottom.findViewById(R.id.dialog_layout_family_member_complete);
        tv_reneme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rename needs exactly one selection; with two or more the click does nothing,
                // matching the gray color set by the adapter callback.
                if (boxes.size() == 1) {
                    alterName();
                } else if (boxes.size() == 0) {
                    showToast("请先选择家人！");
                }
            }
        });
        tv_alter_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Visibility is set both ways because the same inflated view is reused between showings.
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            tv_delete.setVisibility(View.GONE);
        }else{
            tv_delete.setVisibility(View.VISIBLE);
        }
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boxes.size() >= 1){
                    // 重新统计本次删除的返回数
                    nums = 0;
                    // One remove request per selected position, using that member's id; dataList
                    // is not changed until the reload.
                    for (String i : boxes){
                        homePresenter.deleteFamilyMember(dataList.get(Integer.parseInt(i)).getId(), FamilyMemberManagementActivity.this);
                    }
                }else if (boxes.size() == 0){
                    showToast("请先选择家庭成员！");
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves selection mode: hides every checkbox and empties the selection, so the
                // next long press starts fresh.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setShow(false);
                }
                memberAdapter.notifyDataSetChanged();
                memberAdapter.getBoxList().clear();
                dialog_bottom.dismiss();
            }
        });
        dialog_bottom.show();
    }

    public void alterName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(v);
        dialog = builder.create();
        EditText edt_name = (EditText) v.findViewById(R.id.alter_name_dialog_name);
        // The field is prefilled with the name of the first selected member.
        int position = Integer.parseInt(boxes.get(0));
        edt_name.setText(dataList.get(position).getName());
        TextView cancel = (TextView) v.findViewById(R.id.alter_name_dialog_cancel);
        TextView ok = (TextView) v.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again on confirm, so it uses the selection as it stands
                // when OK is pressed.
                int position = Integer.parseInt(boxes.get(0));
                homePresenter.renemeFamilyMember(dataList.get(position).getId(), edt_name.getText().toString(), FamilyMemberManagementActivity.this);
            }
        });
        dialog.show();
    }
}

/*
 * Lists the user's homes, lets them reorder the list by dragging, and lets them rename or delete
 * the homes they select. Every resume triggers a pull-to-refresh, which asks FamilyPresenter for
 * the list; the reply arrives in onRequestSuccess, which refills the shared homes list and calls
 * sortDevices. sortDevices orders the list by row indexes saved locally as HomeSort records, and
 * onMove rewrites those records after each drag. When a drag ends, clearView shows the bottom
 * action sheet (shows) and selection mode. The selected rows are held as index strings in boxes,
 * which the rename and delete actions read. Rename and delete replies reload the list through the
 * same presenter call.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.mine.FamilyAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.HomeSort;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.Utils;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilyManagementActivity extends BaseActivity implements IBaseView {
    /**
     * Holds this activity; builder uses it to create its dialog, inflate the layout and look up
     * the window service.
     */
    Context context;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView img_add;
    @BindView(R.id.rv_scene)
    RecyclerView rvHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Adapter over homes; it owns the selection list that boxes points to.
     */
    FamilyAdapter adapter;
    /**
     * Shared list behind the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    List<HomeBean.Home> homes = new ArrayList<>();
    FamilyPresenter homePresenter;
    View inflate_bottom;
    /**
     * The bottom action sheet is created once in initData and reused each time shows runs.
     */
    Dialog dialog_bottom;
    TextView tv_reneme;
    /**
     * Same list object as the adapter's selection list; each entry is a row index as a string,
     * parsed back with Integer.parseInt to index homes.
     */
    List<String> boxes;
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_management);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The sheet's layout is inflated once, so shows finds the same views each time and sets
        // their click listeners again.
        inflate_bottom = LayoutInflater.from(this).inflate(R.layout.dialog_layout_family_member, null);
        dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyles);
        tv_title.setText("家庭管理");
        tv_title.setTextColor(Color.WHITE);
        img_add.setImageResource(R.mipmap.indicator_add);
        // Users whose ROLE is "0" get no add button, and onViewClicked refuses them as well.
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            img_add.setVisibility(View.INVISIBLE);
        }
        homePresenter = new FamilyPresenter(this);
        // The helper is built before the adapter exists, but it is attached only after setAdapter.
        ItemTouchHelper helper = bindSwipeRecyclerView();
        rvHome.setLayoutManager(new LinearLayoutManager(this));
        // The callback runs on a selection change. It greys the rename label when more than one
        // home is selected, because rename needs exactly one; tv_reneme is assigned in shows.
        adapter = new FamilyAdapter(R.layout.family_item, homes, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int isSecondFloorPlan) {
                Log.i("roomAdapter", "roomAdapter" + boxes.size());
                if (boxes.size() > 1) {
                    tv_reneme.setTextColor(Color.GRAY);
                } else {
                    tv_reneme.setTextColor(Color.BLACK);
                }
            }
        });
        // Must follow the adapter's construction; deleteCondition, shows and onMove all read this
        // list.
        boxes = adapter.getBoxList();
        rvHome.setAdapter(adapter);
        helper.attachToRecyclerView(rvHome);
        // Load-more is turned off, so the onLoadMore callback only closes the footer.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen triggers onRefresh, so changes made in the add or details
        // screens show up.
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
                // The request runs without waiting, and the spinner is stopped at once rather than
                // when the reply arrives.
                homePresenter.getFamily(FamilyManagementActivity.this);
                refreshLayout.finishRefresh();
            }
        });
        // Passes the tapped home and the whole list; the cast to Serializable works because homes
        // is an ArrayList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("HOME",homes.get(position));
            bundle.putSerializable("HOMES", (Serializable) homes);
            openActivity(FamilyDetailsActivity.class,bundle);
        });
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // Repeats the ROLE check, since the add icon is only made invisible.
                if (SPUtils.getInstance().getString("ROLE").equals("0"))
                    showToast("您无操作权限!");
                else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("HOMES", (Serializable) homes);
                    openActivity(AddFamilyActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String json) {
        switch (url) {
            // Home list reply: a code of "1" means success; any other code leaves the current list
            // unchanged.
            case "http://api.smarthome.example/action/home/list":
                HomeBean homeBean = JsonUtil.parse(json, HomeBean.class);
                if (homeBean.getCode().equals("1")) {
                    homes.clear();
                    // Replaces the list in place so the adapter and boxes keep valid references.
                    homes.addAll(homeBean.getHome());
                    // Resets show to false, ending selection mode for every row.
                    for (HomeBean.Home home : homeBean.getHome()) {
                        home.setShow(false);
                    }
                    sortDevices();
                }
                break;
            case "http://api.smarthome.example/action/home/update/name":
                Result result2 = JsonUtil.parse(json, Result.class);
                // After a successful rename the whole list is reloaded instead of patching the one
                // row.
                if (result2.getCode().equals("1")) {
                    showToast("修改成功");
                    homePresenter.getFamily(this);
                } else
                    showToast("修改失败");
                break;
            case "http://api.smarthome.example/action/home/remove":
                Result result = JsonUtil.parse(json, Result.class);
                // Selection is cleared before the reload, because its indexes would point at the
                // wrong rows once a home is gone; a "0" code gets an error toast and any other
                // code is ignored.
                if (result.getCode().equals("1")) {
                    adapter.getBoxList().clear();
                    homePresenter.getFamily(this);
                } else if (result.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then sends one delete request for each selected home that is not the
     * default one.
     */
    public void deleteCondition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示")
                .setMessage("您确认删除该家庭吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < boxes.size(); i++) {
                            // Each entry in boxes is a row index string, for example "2" selects
                            // homes.get(2).
                            int num = Integer.parseInt(boxes.get(i));
                            HomeBean.Home home = homes.get(num);
                            Log.i(TAG, "onClick: " + homes.toString());
                            // A chief value of 1 marks the default home; it only gets a toast and
                            // no request, while the other selected homes are still sent.
                            if (home.getChief() == 1) {
                                showToast(home.getName() + "为默认家庭不能删除！");
                            } else {
                                homePresenter.deleteFamily(home.getId(), MyApplication.uid, FamilyManagementActivity.this);
                            }
                        }
                        // The dialog is dismissed at once; the results come back later as separate
                        // remove replies.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows an edit dialog for renaming the home at row num, filled in with its current name.
     */
    public void builder(final int num) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_num, null);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        LinearLayout lLayout_bg = view
                .findViewById(R.id.lLayout_bg);
        Button btn_neg = view
                .findViewById(R.id.btn_neg);
        Button btn_pos = view
                .findViewById(R.id.btn_pos);
        final EditText item_num_tv = view.findViewById(R.id.item_num_tv);
        item_num_tv.setText(homes.get(num).getName());
        btn_neg.setOnClickListener(v -> dialog.dismiss());
        btn_pos.setOnClickListener(v -> {
            final String num1 = item_num_tv.getText().toString();
            // An empty name keeps the dialog open with a toast; only a non-empty name sends the
            // request and closes the dialog.
            if (TextUtils.isEmpty(num1)) {
                showToast("名称不能为空");
            } else {
                homePresenter.updateFamilyName(homes.get(num).getId(), num1, FamilyManagementActivity.this);
                dialog.dismiss();
            }
        });

        // After the content is set, the background is given 80% of the display width; on a 1080 px
        // wide display that is 864 px.
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.80), LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.show();
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    /**
     * Orders homes by locally saved positions. A home with a saved record takes its serial number;
     * a home without one gets max - 1 and then increments max, so with 3 records two new homes get
     * 2 and 3. The list is then sorted in ascending order.
     */
    public void sortDevices() {
        int max = getCount();
        // When the check fails, sorting is skipped and the list is shown in server order.
        if (!(max == -1)) {
            for (int i = 0; i < homes.size(); i++) {
                // Looks up saved order records by home id; only the first match is used.
                List<HomeSort> users = HomeSort.find(HomeSort.class, "ids = ?", homes.get(i).getId());
                if (users.size() > 0) {
                    homes.get(i).setPosition(users.get(0).getSerialNumber());
                } else {
                    homes.get(i).setPosition(max - 1);
                    max++;
                }
            }
            Collections.sort(homes, new Comparator<HomeBean.Home>() {
                @Override
                public int compare(HomeBean.Home o1, HomeBean.Home o2) {
                    int i = o1.getPosition() - o2.getPosition(); // Ascending
                    return i;
                }
            });
        }
        // Always runs, so the adapter gets the list whether or not it was sorted.
        adapter.setNewData(homes);
    }

    /**
     * 获取本地保存的家庭排序记录数
     */
    private int getCount() {
        // The record count is a long, cast to int.
        return (int) HomeSort.count(HomeSort.class);
    }

    /**
     * Builds the drag handler that reorders homes with a long press and saves the new order.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            /**
             * 设置移动方向
             * @param recyclerView
             * @param viewHolder
             * @return
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // This screen uses a LinearLayoutManager, so only up and down drags apply; swipe
                // flags are 0, so swiping is disabled.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
            }

            /**
             * 拖动item时会回调此方法 更换viewHolder的位置
             * @param recyclerView
             * @param viewHolder
             * @param target
             * @return true生效 false不生效
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                int fromPosition = viewHolder.getAdapterPosition();//得到item原来的position
                int toPosition = target.getAdapterPosition();//得到目标position
                // Moves the item one step at a time by swapping neighbours; moving from 0 to 2
                // swaps (0,1) and then (1,2), and the rows between shift back by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(homes, i, i + 1);//交换数据
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(homes, i, i - 1);
                    }
                }
                // Saves every home's current index as its serial number, which sortDevices reads
                // on the next load.
                for (int i = 0; i < homes.size(); i++) {
                    HomeSort team = new HomeSort();
                    team.setIds(homes.get(i).getId());
                    team.setSerialNumber(i);
                    team.save();
                }
                // Selected positions follow the moved rows so they keep pointing at the same homes.
                Utils.moveTicks(boxes, fromPosition, toPosition);
                // Tells the adapter about the move after homes has already been changed, so the
                // row shown matches the data.
                adapter.notifyItemMoved(fromPosition, toPosition);//更改UI
                return true;
            }

            /**
             * 滑动列表数据时回调此方法
             * @param viewHolder
             * @param i 方向
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // With swipe flags at 0, ItemTouchHelper does not call this.
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            /**
             * 当拖动viewHolder改变的时候会回调此方法 进行viewHolder UI改变
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // When a drag starts, the row is highlighted and the phone vibrates for 70 ms; the
                // idle state is left to clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }

            }

            /**
             * 当拖动成功保存状态之后 撤销UI改变
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // Pull-to-refresh stays off while the sheet is open, so a reload cannot replace
                // the list under the selection; the complete button turns it back on.
                smartRefreshLayout.setEnableRefresh(false);
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);
                // Turns on show for every row, which starts selection mode.
                for (int i = 0; i < homes.size(); i++) {
                    homes.get(i).setShow(true);
                }
                adapter.notifyDataSetChanged();
                // The sheet is shown each time a drag ends, even if it is already showing.
                shows();
            }

            /**
             * 是否支持长按拖动item
             * @return false不支持 true支持
             */
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        });
        return itemTouchHelper;
    }

    /**
     * Sets up and shows the bottom action sheet with rename, delete and complete actions for the
     * selected homes.
     */
    public void shows() {
        //将布局设置给Dialog
        dialog_bottom.setContentView(inflate_bottom);
        // The sheet cannot be cancelled, so only the complete button closes it.
        dialog_bottom.setCancelable(false);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the list behind it, so rows
        // can still be selected while it is open.
        Window dialogWindow = dialog_bottom.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
        // Width is applied first and the attributes are read again before the offset is set.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        lp = dialogWindow.getAttributes();
        // Keeps the sheet 20 px above the bottom edge.
        lp.y = 20;            //设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //获得控件id
        tv_reneme = inflate_bottom.findViewById(R.id.dialog_layout_family_member_reneme);
        // Password change does not apply here, so that action is hidden below.
        TextView alter_pwd = inflate_bottom.findViewById(R.id.dialog_layout_family_member_alter_pwd);
        TextView delete = inflate_bottom.findViewById(R.id.dialog_layout_family_member_delete);
        TextView complete = inflate_bottom.findViewById(R.id.dialog_layout_family_member_complete);
        alter_pwd.setVisibility(View.GONE);

        // Delete is hidden for users whose ROLE is "0".
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        tv_reneme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rename works only when exactly one home is selected; none gives a toast and two
                // or more do nothing.
                if (boxes.size() == 1) {
                    int num = Integer.parseInt(boxes.get(0));
                    Log.i(TAG, "onViewClicked: " + homes.get(num).getId());
                    builder(num);
                } else if (boxes.size() == 0) {
                    showToast("请选择家庭！");
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除家庭
                deleteCondition();
            }
        });
        //完成按钮
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends selection mode: refresh is turned back on, the selection is cleared, every
                // row's show flag is reset and the sheet is closed.
                smartRefreshLayout.setEnableRefresh(true);
                adapter.getBoxList().clear();
                for (int i = 0; i < homes.size(); i++) {
                    homes.get(i).setShow(false);
                }
                adapter.notifyDataSetChanged();
                dialog_bottom.dismiss();
            }
        });
        //显示对话框
        dialog_bottom.show();
    }
}

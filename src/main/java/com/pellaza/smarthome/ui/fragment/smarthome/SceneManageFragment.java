/*
 * Shows the home's automatic scenes in a reorderable list. The user can enable or disable each
 * scene, and in an edit mode can tick scenes to delete them or copy them into locally stored
 * recommendations. Each resume starts a refresh that loads device models first and home data
 * second. analysisHomeData links devices to rooms, models and scene steps, keeps scenes with a
 * nonzero frequency in scenesAutomatic, and orders them by the serial numbers saved in SceneSort.
 * Dragging rewrites those serial numbers, and every successful update or delete reloads home data.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SceneAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneSort;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SceneManageFragment extends BaseFragment implements IBaseView {


    /**
     * Returned by ButterKnife.bind in onCreateView; the generated binding's unbind clears the two
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    /**
     * Backing list shared with sceneAdapter; drag moves, sorting and the enable toggle all change
     * it in place, so adapter positions index straight into it.
     */
    List<SmartHomeBean.Scene> scenesAutomatic = new ArrayList<>();
    SceneAdapter sceneAdapter;
    ScenePresenter presenter;
    /**
     * Id of the last scene sent for deletion in showDialog.
     */
    String sceneId = "";
    /**
     * Ids sent in the latest delete batch; the remove response uses them to drop matching
     * RecommendBean rows.
     */
    List<String> deleteIds = new ArrayList<>();
    Dialog dialog;
    /**
     * Last value the adapter reported for a toggle; only "true" and "false" lead to an update
     * request.
     */
    String enable;
    /**
     * The adapter's ticked positions, stored as decimal strings and parsed back to indexes with
     * Integer.parseInt.
     */
    List<String> boxes;
    Dialog dialog_bottom;
    /**
     * Device models from the model query; analysisHomeData copies their fields onto devices whose
     * model id matches, so this list must be filled before home data is parsed.
     */
    List<EquipmentCategoryRightBean.Data> dataRights;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setData(View mainView) {
        super.setData(mainView);
        dialog_bottom = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dataRights = new ArrayList<>();
        presenter = new ScenePresenter(getContext());
        // The drag callback uses scenesAutomatic and sceneAdapter, so it is attached to rvScene
        // only after the adapter is set.
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerView();
        sceneAdapter = new SceneAdapter(R.layout.scene_item, getContext(), scenesAutomatic, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String get) {
                enable = get;
                // "true" lowers the scene's type by 2 and "false" raises it by 2, so type 3
                // becomes 1 or 5; the changed scene is sent with cmd "2", and the update response
                // reloads home data.
                if (enable.equals("true")) {
                    SmartHomeBean.Scene scene = scenesAutomatic.get(position);
                    scene.setType(scene.getType() - 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, MyApplication.deviceId, MyApplication.homeId, SceneManageFragment.this);
                } else if (enable.equals("false")) {
                    SmartHomeBean.Scene scene = scenesAutomatic.get(position);
                    scene.setType(scene.getType() + 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, MyApplication.deviceId, MyApplication.homeId, SceneManageFragment.this);
                }
            }
        });
        // Kept as a reference, so ticks the adapter records are seen by the bottom-sheet buttons
        // and showDialog.
        boxes = sceneAdapter.getBoxList();
        rvScene.setAdapter(sceneAdapter);
        itemTouchHelper.attachToRecyclerView(rvScene);
        // Only pull-to-refresh is used; onLoadMore just ends the gesture.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from AddSceneActivity, so edits made there appear
        // in the list.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener(View mainView) {
        super.setListener(mainView);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取云端的设备型号
                presenter.queryDeviceModel(SceneManageFragment.this);
                // The indicator ends at once; the data arrives later through onRequestSuccess.
                refreshLayout.finishRefresh();
            }
        });
        sceneAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit mode turns refresh off, because a reload would clear the ticks; every item
                // shows its tick box and the bottom sheet opens.
                smartRefreshLayout.setEnableRefresh(false);
                for (int i = 0; i < scenesAutomatic.size(); i++) {
                    scenesAutomatic.get(i).setShow(true);
                }
                sceneAdapter.notifyDataSetChanged();
                shows();
                return false;
            }
        });
        sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SceneAdapter.ViewName viewName, int position) {
                // Clicks on any other view id do nothing here.
                if (view.getId() == R.id.scene_item_ll) {
                    Bundle bundle = new Bundle();
                    // The editor receives the scene object itself and the "自动" type label.
                    bundle.putSerializable("SCENE", scenesAutomatic.get(position));
                    bundle.putSerializable("SCENE_TYPE", "自动");
                    openActivityForResult(AddSceneActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    @Override
    public void onRequestSuccess(String URL, String RESULT) {
        // Each response arrives keyed by its request URL. The model query chains into the
        // home-data request, which is why dataRights is filled before analysisHomeData runs.
        switch (URL) {
            case "http://pc.vendor.example/action/device/model/query"://设备型号
                Log.i("首页设备", "onRequestSuccess: " + RESULT);
                EquipmentCategoryRightBean equipmentCategoryRightBean = JsonUtil.parse(RESULT, EquipmentCategoryRightBean.class);
                // Code 1 is success; on any other code dataRights keeps its old content and home
                // data is not requested.
                if (equipmentCategoryRightBean.getCode() == 1) {
                    dataRights.clear();
                    dataRights.addAll(equipmentCategoryRightBean.getData());
                    presenter.getHomeData(this);
                } else {
                    showToast("加载失败");
                }
                break;
            case "http://pc.vendor.example/action/home/data":
                analysisHomeData(RESULT);
                break;
            case "http://pc.vendor.example/action/scene/update"://修改场景
                Log.i("添加场景", RESULT);
                Result result = JsonUtil.parse(RESULT, Result.class);
                // Codes are compared as strings. "1" and "2" both reload home data so the list
                // shows the saved state, "0" only shows an error, and any other code does nothing.
                if (result.getCode().equals("1")) {
                    presenter.getHomeData(this);
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result.getCode().equals("2")) {
                    //主机不在线
                    showToast("保存成功，主机不在线");
                    presenter.getHomeData(this);
                }
                break;
            case "http://pc.vendor.example/action/scene/remove":
                Result result1 = JsonUtil.parse(RESULT, Result.class);
                // On "1", recommendation rows for the deleted ids are removed before reloading;
                // "2" reloads but keeps them; other codes only show a failure toast.
                if (result1.getCode().equals("1")) {
                    List<RecommendBean> list = RecommendBean.listAll(RecommendBean.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // Every delete response is matched against all ids that showDialog
                            // sent before the local recommendation row is removed.
                            if (deleteIds.contains(list.get(i).getIds())) {
                                // A toast appears for each removed row, so deleting two
                                // recommended scenes shows it twice.
                                if (list.get(i).delete()) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    presenter.getHomeData(this);
                } else if (result1.getCode().equals("2")) {
                    showToast("删除成功，主机不在线");
                    presenter.getHomeData(this);
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String ERROR) {

    }


    /**
     * 解析首页数据
     *
     * @param RESULT 首页数据的 JSON
     */
    public void analysisHomeData(String RESULT) {
        // The scene list and the ticks are both emptied first, so no tick survives a reload.
        scenesAutomatic.clear();
        sceneAdapter.getBoxList().clear();
        SmartHomeBean smartHomeBean = JsonUtil.parse(RESULT, SmartHomeBean.class);
        List<SmartHomeBean.Device> devices = new ArrayList<>();
        devices.addAll(smartHomeBean.getDevice());
        // Each device takes the name of the room whose id equals its roomId, and the type, image,
        // scenes, point, orders and protocol fields of the model whose id equals its modelId; with
        // no match those fields stay unset, and with several matches the last one wins.
        for (int i = 0; i < devices.size(); i++) {
            for (int j = 0; j < smartHomeBean.getRoom().size(); j++) {
                if (devices.get(i).getRoomId().equals(smartHomeBean.getRoom().get(j).getId())) {
                    devices.get(i).setRoomName(smartHomeBean.getRoom().get(j).getName());
                }
            }
            for (EquipmentCategoryRightBean.Data data : dataRights) {
                if (data.getId().equals(devices.get(i).getModelId())) {
                    devices.get(i).setType1(data.getType1());
                    devices.get(i).setType2(data.getType2());
                    devices.get(i).setImage(data.getImg());
                    devices.get(i).setScenes(data.getScenes());
                    devices.get(i).setPoint(data.getPoint());
                    devices.get(i).setOrders(data.getOrders());
                    devices.get(i).setProductKey(data.getProtocolType());
                }
            }
        }
        List<SmartHomeBean.Scene> list = smartHomeBean.getScene();
        List<SmartHomeBean.Scene> scenes = new ArrayList<>();
        scenes.addAll(list);
        if (scenes.size() > 0) {
            for (int i = 0; i < scenes.size(); i++) {
                //条件
                List<SmartHomeBean.Scene.Condition> condition = scenes.get(i).getCondition();
                // Each condition is linked to the device with the same MAC address; a condition
                // without a MAC gets a placeholder device with an empty name. Both happen inside
                // the device loop, so with no devices no condition gets a device at all.
                if (condition != null && condition.size() > 0) {
                    for (int j = 0; j < condition.size(); j++) {
                        for (int k = 0; k < devices.size(); k++) {
                            if (TextUtils.isEmpty(condition.get(j).getMac())) {
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                condition.get(j).setDevice(device);
                            } else {
                                if (condition.get(j).getMac().equals(devices.get(k).getMacAddress())) {
                                    condition.get(j).setDevice(devices.get(k));
                                }
                            }
                        }
                    }
                    scenes.get(i).setCondition(condition);
                }
                //执行
                List<SmartHomeBean.Scene.Then> then = scenes.get(i).getThen();
                if (then != null && then.size() > 0) {
                    for (int j = 0; j < then.size(); j++) {
                        for (int k = 0; k < devices.size(); k++) {
                            // A step without a MAC runs another scene: its data holds that scene's
                            // id, and the step takes that scene's name. The lookup searches all
                            // parsed scenes, including those not kept in the list below.
                            if (TextUtils.isEmpty(then.get(j).getMac())) {
                                for (int n = 0; n < scenes.size(); n++) {
                                    if (then.get(j).getData().equals(scenes.get(n).getId())) {
                                        String name = scenes.get(n).getName();
                                        then.get(j).setName(name);
                                    }
                                }
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                then.get(j).setDevice(device);
                            } else {
                                if (then.get(j).getMac().equals(devices.get(k).getMacAddress())) {
                                    then.get(j).setDevice(devices.get(k));
                                }
                            }
                        }

                    }
                    scenes.get(i).setThen(then);
                }
                // Only scenes with a nonzero frequency are listed; the rest still serve above to
                // name steps that run them.
                if (scenes.get(i).getFrequency() != 0) {
                    scenesAutomatic.add(scenes.get(i));
                }
            }
            // 按保存的顺序排序
            sortDevices();
        } else {
            // With no scenes, the already emptied list is redrawn and the view shows nothing.
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A scene with a SceneSort row takes the serial number of the first matching row; the others
     * get numbers counting up from the row count minus one. For example, with 4 saved rows two
     * unsaved scenes get 3 and 4. The list is then sorted ascending by these numbers and handed to
     * the adapter.
     */
    public void sortDevices() {
        int scenes = getCount();
        for (int i = 0; i < scenesAutomatic.size(); i++) {
            List<SceneSort> sceneSorts = SceneSort.find(SceneSort.class, "ids = ?", scenesAutomatic.get(i).getId());
            if (sceneSorts.size() > 0) {
                scenesAutomatic.get(i).setPosition(sceneSorts.get(0).getSerialNumber());
            } else {
                scenesAutomatic.get(i).setPosition(scenes - 1);
                scenes++;
            }
        }
        Collections.sort(scenesAutomatic, new Comparator<SmartHomeBean.Scene>() {
            @Override
            public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                // Ascending by position; Collections.sort is stable, so equal positions keep their
                // parsed order.
                return o1.getPosition() - o2.getPosition();
            }
        });
        sceneAdapter.setNewData(scenesAutomatic);
    }


    /**
     * 得到总数
     */

    private int getCount() {
        int count = (int) SceneSort.count(SceneSort.class);//long -> int
        return count;
    }

    /**
     * Opens the edit-mode bottom sheet. It cannot be cancelled, so the complete button is the only
     * way out, and that path turns refresh back on, clears the ticks and hides the tick boxes.
     */
    public void shows() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottom.setContentView(view);
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        WindowManager.LayoutParams lp;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the list behind it, so items
        // can still be ticked while the sheet is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //靠底部显示
        window.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//显示全屏
        window.setAttributes(lp);
        // Attributes are read again after the width is applied, and only then is the offset set.
        lp = window.getAttributes();
        lp.y = 20;//设置Y轴偏移量 表示向上移动20像素
        window.setAttributes(lp);

        TextView dialog_layout_bottom_update_name = view.findViewById(R.id.dialog_layout_bottom_update_name);
        // The rename action is hidden in this sheet.
        dialog_layout_bottom_update_name.setVisibility(View.GONE);
        TextView dialog_layout_bottom_update_complete = view.findViewById(R.id.dialog_layout_bottom_update_complete);
        dialog_layout_bottom_update_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bottom.dismiss();
                sceneAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);
                for (int i = 0; i < scenesAutomatic.size(); i++) {
                    scenesAutomatic.get(i).setShow(false);
                }
                sceneAdapter.notifyDataSetChanged();
            }
        });

        TextView dialog_layout_bottom_delete_recommend = view.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        dialog_layout_bottom_delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs at least one tick; with none only a toast appears.
                if (boxes.size() >= 1) {
                    showDialog();
                } else if (boxes.size() == 0) {
                    showToast("请先选择场景！");
                }
            }
        });

        TextView dialog_layout_bottom_update_recommend = view.findViewById(R.id.dialog_layout_bottom_update_recommend);
        dialog_layout_bottom_update_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boxes.size() > 0) {
                    for (int i = 0; i < boxes.size(); i++) {
                        // The scene at each ticked index is copied into a new RecommendBean. When
                        // getRecommendCount is nonzero, stored recommendations with the same id
                        // are deleted first, so adding a scene again replaces its row.
                        int ss = Integer.parseInt(boxes.get(i));
                        //添加到推荐
                        RecommendBean recommendBean = new RecommendBean();
                        recommendBean.setIds(scenesAutomatic.get(ss).getId());
                        recommendBean.setName(scenesAutomatic.get(ss).getName());
                        Log.i("RecommendBean", "RecommendBean: " + recommendBean.toString());
                        int count = getRecommendCount();
                        if (count != 0) {
                            List<RecommendBean> recommendBeans = RecommendBean.listAll(RecommendBean.class);
                            if (recommendBeans.size() > 0) {
                                for (int j = 0; j < recommendBeans.size(); j++) {
                                    if (recommendBeans.get(j).getIds().equals(recommendBean.getIds())) {
                                        recommendBeans.get(j).delete();
                                    }
                                }
                            }
                        }
                        recommendBean.setCategory("场景");
                        recommendBean.save();
                    }
                    // Ticks and edit mode stay as they are after adding.
                    showToast("添加成功！");
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        dialog_bottom.show();
    }

    private int getRecommendCount() {
        int count = (int) RecommendSort.count(RecommendSort.class);//long -> int
        return count;
    }


    public void showDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("系统提示")//设置对话框的标题
                .setMessage("您确认删除该场景吗？")//设置对话框的内容
                .setIcon(R.mipmap.logo1)
                //设置对话框的按钮
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteIds is reset so only this batch matches later remove responses;
                        // one delete request is sent per ticked scene, and each response is
                        // handled on its own in onRequestSuccess.
                        deleteIds.clear();
                        for (int i = 0; i < boxes.size(); i++) {
                            int ss = Integer.parseInt(boxes.get(i));
                            sceneId = scenesAutomatic.get(ss).getId();
                            deleteIds.add(sceneId);
                            presenter.deleteScene(MyApplication.deviceId, MyApplication.homeId, sceneId, SceneManageFragment.this);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Builds the drag handler. A long press starts a drag, the held item is highlighted, and every
     * move reorders scenesAutomatic, the ticks and the saved SceneSort order.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        //实例化ItemTouchHelper对象,对RecyclerView进行滑动操作的监听
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // Grid layouts can drag in all four directions and other layouts only vertically;
                // swipe flags are 0, so items cannot be swiped away and onSwiped only logs.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                // 得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                // 得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps shift the items in between by one. Moving 1 to 3 swaps (1,2) then
                // (2,3): the dragged item ends at 3, and the old items 2 and 3 move to 1 and 2.
                if (fromPosition < toPosition) {
                    // 向下拖动
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(scenesAutomatic, i, i + 1);
                    }
                } else {
                    // 向上拖动
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(scenesAutomatic, i, i - 1);
                    }
                }
                // Ticked positions follow the moved items.
                Utils.moveTicks(boxes, fromPosition, toPosition);
                //把每次位置的改变保存到数据库
                for (int i = 0; i < scenesAutomatic.size(); i++) {
                    SceneSort sceneSort = new SceneSort();
                    sceneSort.setIds(scenesAutomatic.get(i).getId());
                    sceneSort.setSerialNumber(i);
                    sceneSort.save();
                }
                // Notify到item发生的变化
                sceneAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // While the item is held it gets the white stroke background; clearView restores
                // the scene background when the gesture ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_scene_10);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        };
        return new ItemTouchHelper(callback);
    }
}

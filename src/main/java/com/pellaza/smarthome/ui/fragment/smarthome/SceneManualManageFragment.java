/*
 * Lists the user's manual scenes (those with frequency 0) in a draggable RecyclerView, and lets
 * the user run, open, reorder or bulk-delete them. Each resume starts a refresh that queries
 * device models and then home data. onRequestSuccess routes each response by its request URL, and
 * analysisHomeData links rooms, models and devices to scene conditions and actions before
 * sortDevices orders the list by positions stored in SceneManualSort rows. A long-press turns on
 * check boxes and a bottom action sheet. The adapter's box list, held as boxesManual, keeps the
 * ticked positions as strings that delete and drag handling both read.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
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
import com.pellaza.smarthome.adapter.SceneManualAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.bean.smarthome.sql.SceneManualSort;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddManualSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.Utils;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SceneManualManageFragment extends BaseFragment implements IBaseView {

    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind nulls the two bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_scene_manual)
    RecyclerView rv_scene_manual;
    /**
     * Backing list given to the adapter. analysisHomeData clears and refills it, drags and
     * sortDevices reorder it in place, and click, run and delete handlers index it by adapter
     * position.
     */
    List<SmartHomeBean.Scene> scenesManual = new ArrayList<>();
    /**
     * Device models from the model query. analysisHomeData copies model data onto devices by model
     * id, so this list must be filled before home data is parsed; the refresh chain keeps that
     * order.
     */
    List<EquipmentCategoryRightBean.Data> dataRights;
    SceneManualAdapter manualAdapter;
    /**
     * Bottom action sheet. showManuals dismisses it and replaces it with a new one each time, so
     * at most one sheet from here stays open.
     */
    Dialog dialog_bottoms;
    Vibrator vibrator;
    private SoundPoolUtil soundPoolUtil;
    /**
     * Set by the adapter's "box" callback: false once any scene is ticked, true while none is.
     */
    boolean isEdt = false;
    MediaPlayer music = null;
    ScenePresenter presenter;
    /**
     * The adapter's box list, taken after the adapter is built. Entries are list positions stored
     * as strings and read back with Integer.parseInt, so they are only valid until scenesManual
     * changes.
     */
    List<String> boxesManual;
    /**
     * Id of the last scene sent for deletion.
     */
    String sceneId = "";
    /**
     * Ids sent in the current delete confirmation. The remove-response handler drops local
     * RecommendBean rows whose ids are in this list.
     */
    List<String> deleteIds = new ArrayList<>();
    String enable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_manual_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the dialog, presenter, vibrator, sound pool and adapter. The ItemTouchHelper is
     * created first because the adapter constructor takes it, and it is attached only after the
     * adapter is set on the RecyclerView.
     */
    @Override
    protected void setData(View view) {
        super.setData(view);
        dialog_bottoms = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dataRights = new ArrayList<>();
        presenter = new ScenePresenter(getContext());
        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        soundPoolUtil = SoundPoolUtil.getInstance(getContext());
        ItemTouchHelper helper = bindSwipeRecyclerView();//拖动排序
        manualAdapter = new SceneManualAdapter(R.layout.manual_scene_item, helper, getContext(), scenesManual, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String name) {
                // The adapter reports item events by name: "implement" runs the scene at that
                // position, and "box" follows tick changes.
                switch (name) {
                    // Sound and vibration happen only when the stored SCENE_VOICE and
                    // SCENE_VIBRATION settings read "true" (vibration lasts 30 ms). The run result
                    // comes back in onRequestSuccess under the run URL.
                    case "implement":
                        //执行 - 开关
                        if (SPUtils.getInstance().getString("SCENE_VOICE").equals("true")) {
                            //声音
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("SCENE_VIBRATION").equals("true")) {
                            //震动
                            vibrator.vibrate(30);
                        }
                        //执行
                        presenter.runScene(scenesManual.get(position).getId(), MyApplication.deviceId, SceneManualManageFragment.this);
                        break;
                    case "box":
                        // The flag follows whether the box list is empty after the adapter's tick
                        // change.
                        if (boxesManual.size()>0){
                            //编辑的拖动
                            isEdt = false;
                        }else{
                            isEdt = true;
                        }
                        break;
                }
            }
        });
        // Read here rather than at field init because the box list comes from the adapter.
        boxesManual = manualAdapter.getBoxList();
        rv_scene_manual.setAdapter(manualAdapter);
        helper.attachToRecyclerView(rv_scene_manual);
        // Load-more is turned off, and onLoadMore only closes the footer at once.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the scenes, for example after returning from
        // AddManualSceneActivity, through onRefresh below.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts the chain: the model query response triggers getHomeData, whose response
                // goes to analysisHomeData. The refresh indicator is closed right away, not when
                // the data arrives.
                presenter.queryDeviceModel(SceneManualManageFragment.this);
                refreshLayout.finishRefresh();
            }
        });

        // Long-press enters edit mode. It shows the action sheet and sets every scene's show flag.
        // Pull-to-refresh is turned off because a reload through analysisHomeData would clear
        // scenesManual and the ticks while the user is editing.
        manualAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showManuals();
                smartRefreshLayout.setEnableRefresh(false);
                for (int i = 0; i < scenesManual.size(); i++) {
                    scenesManual.get(i).setShow(true);
                }
                manualAdapter.notifyDataSetChanged();
                return false;
            }
        });
        manualAdapter.setOnItemClickListener(new SceneManualAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SceneManualAdapter.ViewName viewName, int position) {
                switch (view.getId()) {
                    // A tap on the item layout opens AddManualSceneActivity for a result, passing
                    // the tapped scene and the manual scene type in the bundle.
                    case R.id.scene_item_ll:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SCENE", scenesManual.get(position));
                        bundle.putSerializable("SCENE_TYPE", "手动");
                        openActivityForResult(AddManualSceneActivity.class, bundle);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }

    /**
     * Each case matches an exact request URL and parses its own response type. The model query
     * checks an int code of 1. The run, update and remove cases compare string codes; their toasts
     * give "1" as success, "2" as host offline and "0" as server error.
     */
    @Override
    public void onRequestSuccess(String url, String response) {
        switch (url) {
            case "http://pc.vendor.example/action/device/model/query":
                //查询设备型号列表
                Log.i("首页设备", "onRequestSuccess: " + response);
                EquipmentCategoryRightBean equipmentCategoryRightBean = JsonUtil.parse(response, EquipmentCategoryRightBean.class);
                // Only on code 1 are the models replaced and home data fetched, so devices are
                // always matched against a fresh model list.
                if (equipmentCategoryRightBean.getCode() == 1) {
                    dataRights.clear();
                    dataRights.addAll(equipmentCategoryRightBean.getData());
                    //查询所有设备
                    presenter.getHomeData(this);
                } else {
                    showToast("加载失败");
                }
                break;
            case "http://pc.vendor.example/action/scene/run":
                //执行
                Result runResult = JsonUtil.parse(response, Result.class);
                // A code outside "1", "2" and "0" shows nothing.
                if (runResult.getCode().equals("1")) {
                    showToast("执行成功！");
                } else if (runResult.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (runResult.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            // Both "1" and "2" (saved, host offline) reload the scenes; "0" only shows a toast.
            case "http://cloud.example/action/scene/update":
                //更新场景
                Log.i("添加场景", response);
                Result result = JsonUtil.parse(response, Result.class);
                if (result.getCode().equals("1")) {
                    //获取所有场景
                    presenter.getHomeData(this);
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result.getCode().equals("2")) {
                    showToast("保存成功，主机不在线");
                    //获取所有场景
                    presenter.getHomeData(this);
                }
                break;
            case "http://pc.vendor.example/action/scene/remove":
                //删除场景
                Result deleteScene = JsonUtil.parse(response, Result.class);
                if (deleteScene.getCode().equals("1")) {
                    // On a successful delete, local RecommendBean rows whose ids are in deleteIds are
                    // removed too. The list is reloaded whether or not any row matched.
                    List<RecommendBean> all = RecommendBean.listAll(RecommendBean.class);
                    if (all != null && all.size() > 0) {
                        for (int i = 0; i < all.size(); i++) {
                            if (deleteIds.contains(all.get(i).getIds())) {
                                //删除
                                if (all.get(i).delete()) {
                                    // The toast shows once for each local row deleted, so several
                                    // matches give several toasts.
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    // showMannalDialog sends one remove request per ticked scene, so deleting n
                    // scenes gives n responses and n reloads.
                    presenter.getHomeData(this);
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://pc.vendor.example/action/home/data":
                //首页全部数据
                analysisHomeData(response);
                break;
        }
    }

    /**
     * Errors are ignored: no toast, retry or state reset.
     */
    @Override
    public void onRequestError(String message) {

    }

    /**
     * Rebuilds scenesManual from the home-data JSON. Each device gets its room name and its
     * model's fields, scene conditions and actions are linked to devices by MAC, and only
     * frequency-0 scenes are kept before sorting. Example: a frequency-0 scene whose condition MAC
     * equals a device's MAC address ends up listed with that device object on the condition.
     */
    public void analysisHomeData(String values) {
        scenesManual.clear();
        // Ticks are positions into the old list, so they are cleared along with it.
        manualAdapter.getBoxList().clear();
        SmartHomeBean smartHomeBean = JsonUtil.parse(values, SmartHomeBean.class);
        List<SmartHomeBean.Device> devices = new ArrayList<>();
        devices.addAll(smartHomeBean.getDevice());
        for (int i = 0; i < devices.size(); i++) {
            //房间
            for (int j = 0; j < smartHomeBean.getRoom().size(); j++) {
                // The device takes the name of the room whose id matches its roomId. With no
                // match, its room name is left as parsed.
                if (devices.get(i).getRoomId().equals(smartHomeBean.getRoom().get(j).getId())) {
                    devices.get(i).setRoomName(smartHomeBean.getRoom().get(j).getName());
                }
            }

            //动态设备
            for (EquipmentCategoryRightBean.Data bean : dataRights) {
                // On a model id match, the device takes type1, type2, image, scenes, point and
                // orders from the model.
                if (bean.getId().equals(devices.get(i).getModelId())) {
                    devices.get(i).setType1(bean.getType1());
                    devices.get(i).setType2(bean.getType2());
                    devices.get(i).setImage(bean.getImg());
                    devices.get(i).setScenes(bean.getScenes());
                    devices.get(i).setPoint(bean.getPoint());
                    devices.get(i).setOrders(bean.getOrders());
                }
            }
        }
        //场景
        List<SmartHomeBean.Scene> scenes = smartHomeBean.getScene();
        List<SmartHomeBean.Scene> sc = new ArrayList<>();
        sc.addAll(scenes);
        if (sc.size() > 0) {
            for (int i = 0; i < sc.size(); i++) {
                //从场景查询出条件
                List<SmartHomeBean.Scene.Condition> condition = sc.get(i).getCondition();
                if (condition != null && condition.size() > 0) {
                    //判断当前的condition中是否有Mac地址，如果有对比设备列表
                    for (int j = 0; j < condition.size(); j++) {
                        for (int k = 0; k < devices.size(); k++) {
                            // A condition with an empty MAC gets a placeholder device with an
                            // empty name. One with a MAC takes the device whose MAC address equals
                            // it, or keeps its parsed device if none does. The empty check runs
                            // inside the device loop, so with zero devices a MAC-less condition
                            // gets no placeholder.
                            if (TextUtils.isEmpty(condition.get(j).getMac())) {
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                condition.get(j).setDevice(device);
                            } else if (condition.get(j).getMac().equals(devices.get(k).getMacAddress())) {
                                condition.get(j).setDevice(devices.get(k));
                            }
                        }
                    }
                    sc.get(i).setCondition(condition);
                }

                List<SmartHomeBean.Scene.Then> then = sc.get(i).getThen();
                if (then != null && then.size() > 0) {
                    //判断当前的then中是否有Mac地址，如果有对比设备列表
                    for (int j = 0; j < then.size(); j++) {
                        for (int k = 0; k < devices.size(); k++) {
                            // Same MAC linking as for conditions, applied to the scene's then
                            // actions.
                            if (TextUtils.isEmpty(then.get(j).getMac())) {
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                then.get(j).setDevice(device);
                            } else if (then.get(j).getMac().equals(devices.get(k).getMacAddress())) {
                                then.get(j).setDevice(devices.get(k));
                            }
                        }
                    }
                    sc.get(i).setThen(then);
                }

                // Only scenes with frequency 0 count as manual scenes here; others are dropped
                // from this list.
                if (sc.get(i).getFrequency() == 0) {
                    scenesManual.add(sc.get(i));
                }

            }
            // sortDevices ends with setNewData, which redraws the list. The else branch only has
            // to notify because the cleared list is already the adapter's data.
            sortDevices();
        } else {
            manualAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按照排序改变顺序*
     */
    public void sortDevices() {
        // Each scene takes the serial number of the first stored SceneManualSort row with its id.
        // Scenes without a row get count-1, count, count+1 and so on, where count is the row total
        // at the start. Example: with 3 rows stored and two unsorted scenes, those scenes get
        // positions 2 and 3.
        int count = getCount();
        for (int i = 0; i < scenesManual.size(); i++) {
            List<SceneManualSort> roomDeviceCategorySorts = SceneManualSort.find(SceneManualSort.class, "ids = ?", scenesManual.get(i).getId());
            if (roomDeviceCategorySorts.size() > 0) {
                scenesManual.get(i).setPosition(roomDeviceCategorySorts.get(0).getSerialNumber());
            } else {
                scenesManual.get(i).setPosition(count - 1);
                count++;
            }
        }
        Collections.sort(scenesManual, new Comparator<SmartHomeBean.Scene>() {
            @Override
            public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                // Ascending by position. Collections.sort is stable, so scenes with equal
                // positions keep their parsed order.
                return o1.getPosition() - o2.getPosition();
            }
        });
        manualAdapter.setNewData(scenesManual);
    }

    private int getCount() {
        // Counts every SceneManualSort row, for all scenes, narrowed to int.
        return (int) SceneManualSort.count(SceneManualSort.class);
    }

    /**
     * Builds a new bottom sheet each call. The sheet is full width, 20 px up from the bottom, and
     * can't be closed with back, so only the complete button ends edit mode.
     */
    public void showManuals() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottoms.dismiss();
        dialog_bottoms = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_bottoms.setContentView(view);
        dialog_bottoms.setCancelable(false);
        Window window = dialog_bottoms.getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the list behind it, so scenes
        // can still be ticked and dragged while it is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.y = 20;
        window.setAttributes(wlp);
        TextView dialog_layout_bottom_update_name = view.findViewById(R.id.dialog_layout_bottom_update_name);
        // Rename, edit and recommend entries are hidden; only complete and delete remain visible.
        dialog_layout_bottom_update_name.setVisibility(View.GONE);
        TextView dialog_layout_bottom_edit_recommend = view.findViewById(R.id.dialog_layout_bottom_edit_recommend);
        dialog_layout_bottom_edit_recommend.setVisibility(View.GONE);
        dialog_layout_bottom_edit_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (isEdt){
               }
            }
        });
        TextView dialog_layout_bottom_update_complete = view.findViewById(R.id.dialog_layout_bottom_update_complete);
        // Complete leaves edit mode: it closes the sheet, clears the ticks, turns refresh back on
        // and clears every scene's show flag.
        dialog_layout_bottom_update_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bottoms.dismiss();
                manualAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);
                for (int i = 0; i < scenesManual.size(); i++) {
                    scenesManual.get(i).setShow(false);
                }
                manualAdapter.notifyDataSetChanged();
            }
        });
        //删除场景
        TextView dialog_layout_bottom_delete_recommend = view.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        dialog_layout_bottom_delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is asked only when at least one scene is ticked; otherwise a toast
                // asks the user to choose one.
                if (boxesManual.size() >= 1) {
                    showMannalDialog();
                } else if (boxesManual.size() == 0) {
                    showToast("请先选择场景！");
                }
            }
        });
        TextView dialog_layout_bottom_update_recommend = view.findViewById(R.id.dialog_layout_bottom_update_recommend);
        dialog_layout_bottom_update_recommend.setVisibility(View.GONE);
        dialog_layout_bottom_update_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a RecommendBean with category 场景 for each ticked scene. The remove handler
                // deletes these rows by id when the scene is deleted.
                if (boxesManual.size() > 0) {
                    for (int i = 0; i < boxesManual.size(); i++) {
                        int position = Integer.parseInt(boxesManual.get(i));
                        RecommendBean recommendBean = new RecommendBean();
                        recommendBean.setIds(scenesManual.get(position).getId());
                        recommendBean.setName(scenesManual.get(position).getName());
                        Log.i("RecommendBean", "RecommendBean: " + recommendBean.toString());
                        recommendBean.setCategory("场景");
                        recommendBean.save();
                    }
                    showToast("添加成功！");
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        dialog_bottoms.show();
    }

    //删除是否确定的dialog
    public void showMannalDialog() {
        // On confirm, deleteIds is cleared first so ids from an earlier delete are not reused.
        // Then one delete request is sent per ticked scene, with each id recorded. Positions are
        // resolved against scenesManual as it is now, which holds because refresh is off during
        // edit mode.
        new AlertDialog.Builder(getContext())
                .setTitle("系统提示")
                .setMessage("您确认删除该场景吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteIds.clear();
                        for (int j = 0; j < boxesManual.size(); j++) {
                            int position = Integer.parseInt(boxesManual.get(j));
                            sceneId = scenesManual.get(position).getId();
                            deleteIds.add(sceneId);
                            presenter.deleteScene(MyApplication.deviceId, MyApplication.homeId, sceneId, SceneManualManageFragment.this);
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Builds a drag-only helper: swipe flags are always 0, so onSwiped only logs.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //得到当拖拽的viewHolder的Position
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // A grid lets items move in four directions; any other layout manager allows only
                // up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //grid
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    //linear
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            //拖拽切换时候调用
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps shift the item one step at a time so the others move by one.
                // Example: moving 1 to 3 swaps (1,2) then (2,3), turning A B C D into A C D B.
                if (fromPosition < toPosition) { //向下移动
                    //原来位置的item向下移动1位toPosition-fromPosition次就行了
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(scenesManual, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(scenesManual, i, i - 1);
                    }
                }
                // After every move, each scene's current index is saved as its serial number, and
                // sortDevices reads it back on the next load. onMove fires for each step of a
                // drag, so one long drag saves the whole list several times.
                for (int i = 0; i < scenesManual.size(); i++) {
                    SceneManualSort scenesSort = new SceneManualSort();
                    scenesSort.setIds(scenesManual.get(i).getId());//场景
                    scenesSort.setSerialNumber(i);
                    scenesSort.save();
                }
                // Ticked positions follow the moved items.
                Utils.moveTicks(boxesManual, fromPosition, toPosition);

                // notifyItemMoved animates just this move, so the drag in progress keeps its view
                // holder.
                manualAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            //长按选中Item的时候开始调用
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // The held item gets a highlight while it is dragged, and clearView restores the
                // normal background when it is released.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                }
            }

            //手指松开的时候调用
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_scene_10);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                // A long-press on any item starts a drag, the same gesture that opens edit mode
                // through the adapter listener.
                return true;
            }

        });
    }
}

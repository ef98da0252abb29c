/*
 * Lists a home's scenes in two RecyclerViews: scenes whose frequency is 0 go to the manual list
 * and all others to the automatic list. A home-data response replaces Constants.sceneList, and
 * analysisHomeData then enriches the shared device objects, links each scene's conditions and
 * actions to devices and splits the scenes. sortManual and sortAuto then apply stored serial
 * numbers in the background before handing the lists to the adapters. A long-press drag reorders a
 * list, saves every index and, when the gesture ends, enters an edit mode with a bottom sheet, a
 * hidden tab bar and a locked pager. In edit mode the adapters' tick lists drive delete, share,
 * add-to-recommend and voice-command actions until Done restores normal mode. Presenter replies
 * come back through onRequestSuccess, which branches on the request URL.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SceneAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.device.FamilyMembersAdapter;
import com.pellaza.smarthome.adapter.smarthome.scene.SceneManualAdapters;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneManualSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.SceneAddOrderActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.share.ShareDeviceActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddManualSceneActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.Utils;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBaseView so that every presenter call made here can pass this fragment as its
 * callback and get the reply in onRequestSuccess or onRequestError.
 */
public class SceneAutomaticAndManualFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.rv_scene_manual)
    RecyclerView rv_scene_manual;
    @BindView(R.id.smart_home_fragment_view_seat)
    View v_seat;
    /**
     * Not bound by ButterKnife; setData looks it up in the host activity. The drag callbacks hide
     * it on entering edit mode and the Done buttons show it again.
     */
    LinearLayout ll_tab;

    /**
     * Adapter for the automatic list. setData assigns it through this.sceneAdapter because a local
     * ItemTouchHelper there has the same name.
     */
    SceneAdapter sceneAdapter;
    View view;
    Dialog dialog_add;
    List<String> boxes;
    /**
     * Same role as boxes for the manual list: the manual adapter's own tick list, holding
     * positions in scenesManual as strings.
     */
    List<String> boxesManual;
    Unbinder unbinder;
    SmartRefreshLayout smartRefreshLayout;
    SceneManualAdapters manualAdapter;
    /**
     * The two bottom sheets are built once in setData and reused each time edit mode starts:
     * dialog_bottoms serves the manual list and dialog_bottom the automatic list.
     */
    Dialog dialog_bottoms,dialog_bottom;

    /**
     * Holds the last enable string passed by the automatic adapter's callback, "true" or "false"
     * in the branches handled there.
     */
    String enable;
    ScenePresenter presenter;
    /**
     * This list object is the one passed to manualAdapter, so clearing, filling or sorting it in
     * place changes what the adapter shows once it is notified.
     */
    List<SmartHomeBean.Scene> scenesManual = new ArrayList<>();
    ViewPagerForScrollView viewPager;
    TextView tv_edt;
    /**
     * True only after the tick callback saw exactly one ticked manual scene. The voice-command
     * button in showManuals does nothing while it is false.
     */
    boolean isEdt = false;
    List<SmartHomeBean.Scene> scenesAutomatic = new ArrayList<>();
    /**
     * Both come from preference strings read in setData. Boolean.parseBoolean yields false for
     * null or any text other than "true" in any case.
     */
    boolean isVoice = false,isVibrator = false;
    private SoundPoolUtil soundPoolUtil;   // 声音池

    Vibrator vibrator;
    /**
     * Content views for the two bottom sheets, one each, because a single view can have only one
     * parent.
     */
    View inflates,inflate;

    /**
     * Stores the id under "fragmentID" in the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static SceneAutomaticAndManualFragment newInstance(int fragmentID) {
        SceneAutomaticAndManualFragment homeFragment = new SceneAutomaticAndManualFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentID", fragmentID);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scene_automatic_and_manual,container,false);
        unbinder = ButterKnife.bind(this, view);
        viewPager = getActivity().findViewById(R.id.mainViewPager);
        // Hands this root view to the activity's pager for page 2. analysisHomeData makes the same
        // call again after it rebuilds the lists.
        viewPager.setObjectForPosition(view, 2);
        return view;
    }

    @Override
    protected void setData(View view) {
        // Both adapters are created here and setListener dereferences both, so this setup has to
        // run before listeners are attached.
        super.setData(view);
        // The feedback preferences are read only once here, so a change to them takes effect the
        // next time this method runs.
        isVoice = Boolean.parseBoolean(SPUtils.getInstance().getString("SCENE_VOICE"));
        isVibrator = Boolean.parseBoolean(SPUtils.getInstance().getString("SCENE_VIBRATION"));

        ll_tab = getActivity().findViewById(R.id.smart_home_fragment_tab);

        // The same layout is inflated twice so the manual and automatic sheets each get their own
        // view tree.
        inflates = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottoms   = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_bottom   = new Dialog(getContext(), R.style.ActionSheetDialogStyles);

        presenter = new ScenePresenter(getContext());

        smartRefreshLayout = getActivity().findViewById(R.id.refresh_layout);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        soundPoolUtil = SoundPoolUtil.getInstance(getContext());

        ItemTouchHelper helper = bindSwipeRecyclerView();
        //初始化适配器
        manualAdapter = new SceneManualAdapters(R.layout.manual_scene_items, scenesManual,new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String type) {
                if(type.equals("box")) {
                    if (boxesManual.size() > 1) {
                        isEdt = false;
                        tv_edt.setTextColor(getResources().getColor(R.color.half_t_w));
                    } else if (boxesManual.size() == 1) {
                        isEdt = true;
                        tv_edt.setTextColor(getResources().getColor(R.color.black));
                    }
                } else if(type.equals("box")) {
                    if (boxesManual.size() > 1) {
                        isEdt = false;
                        tv_edt.setTextColor(getResources().getColor(R.color.half_t_w));
                    } else if (boxesManual.size() == 1) {
                        isEdt = true;
                        tv_edt.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        });
        // Alias of the adapter's internal tick list, not a copy; clearing either reference empties
        // both.
        boxesManual = manualAdapter.getBoxList();
        rv_scene_manual.setAdapter(manualAdapter);
        helper.attachToRecyclerView(rv_scene_manual);

        /*
         * 拖动排序
         */
        ItemTouchHelper sceneAdapter = bindSwipeRecyclerViews();
        /*
         * 创建适配器,进行rv 赋值
         */
        this.sceneAdapter = new SceneAdapter(R.layout.scene_item, getContext(),scenesAutomatic,new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String enables) {
                enable = enables;
                if(enable.equals("true")){
                    SmartHomeBean.Scene scene = scenesAutomatic.get(position);
                    scene.setType(scene.getType() - 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用","场景启用禁用"+JsonUtil.toJsonString(scene));
                    // The update reply, with code 1 or 2, triggers getHomeData, which rebuilds
                    // both lists from the server copy.
                    presenter.updateScene(scene,MyApplication.deviceId,MyApplication.homeId,SceneAutomaticAndManualFragment.this);
                } else if(enable.equals("false")){
                    SmartHomeBean.Scene scene = scenesAutomatic.get(position);
                    scene.setType(scene.getType() + 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用","场景启用禁用"+JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene,MyApplication.deviceId,MyApplication.homeId,SceneAutomaticAndManualFragment.this);
                }
            }
        });
        // Alias of the automatic adapter's tick list, read by the automatic sheet and by
        // showDialog.
        boxes = this.sceneAdapter.getBoxList();
        //进行rv 赋值
        rvScene.setAdapter( this.sceneAdapter);
        sceneAdapter.attachToRecyclerView(rvScene);

        // Only load-more is turned off; pull-to-refresh is switched off and on again by the
        // edit-mode code.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard is needed because EventBus throws if the same subscriber is
        // registered twice, and onResume can run again without onStop in between.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * socket 接受的到数据监听 回传
     * @param jsonMsg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String jsonMsg) {
        // The subscription is sticky, so the last String posted as a sticky event is delivered on
        // the main thread as soon as the fragment registers. Only the parsed type is read.
        SocketObjectBean socketObjectBean = JsonUtil.parse(jsonMsg, SocketObjectBean.class);
        socketObjectBean.getType();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Together with onResume, this limits event delivery to the span between resume and stop.
        EventBus.getDefault().unregister(this);
    }

    public void rfresh(){
        // Rebuilds both lists from the cached Constants collections without a network request.
        analysisHomeData();
    }

    @OnClick({R.id.scene_automatic_and_manual_fragment_img_add_auto, R.id.smart_home_fragment_add})
    public void onViewClicked(View view) {
        // Both add buttons apply the same role rule: a ROLE value of "0" gets a no-permission
        // toast instead of the editor.
        switch (view.getId()) {
            case R.id.smart_home_fragment_add:
                // The "0" role check recurs in this class: it blocks the automatic item editor,
                // hides delete and share in both sheets and keeps the manual list out of edit
                // mode.
                if(SPUtils.getInstance().getString("ROLE").equals("0")){
                    showToast("您无操作权限!");
                } else {
                    openActivity(AddManualSceneActivity.class);
                }
                break;
            case R.id.scene_automatic_and_manual_fragment_img_add_auto:
                if(SPUtils.getInstance().getString("ROLE").equals("0")){
                    showToast("您无操作权限!");
                } else {
                    openActivity(AddSceneActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        // Manual row clicks act only while isManualJump is true, that is, outside edit mode. The
        // name opens the editor with the scene and the run button starts the scene.
        manualAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.scene_room_name://场景名称
                        if(isManualJump) {
                            Bundle bundles = new Bundle();
                            // The scene goes over as a Serializable together with a type label,
                            // and the editor is opened for a result.
                            bundles.putSerializable("SCENE", scenesManual.get(position));
                            bundles.putSerializable("SCENE_TYPE", "手动");
                            openActivityForResult(AddManualSceneActivity.class, bundles);
                        }
                        break;
                    case R.id.scene_item_img3://执行
                        if(isManualJump) {
                            if (isVoice) {
                                // Sound 2 from the shared pool plays only when the scene voice
                                // preference was "true" at setData time.
                                soundPoolUtil.play(2);
                            }
                            if(isVibrator)
                            vibrator.vibrate(30);
                            // The run reply is handled by the run branch of onRequestSuccess,
                            // which maps codes 1, 2 and 0 to toasts.
                            presenter.runScene(scenesManual.get(position).getId(), MyApplication.deviceId, SceneAutomaticAndManualFragment.this);
                        }
                        break;
                }
            }
        });
        // For automatic rows the role check comes first, so a "0" role sees the toast even in edit
        // mode, while other roles open the editor only when isAutoJump is true.
        sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SceneAdapter.ViewName viewName, int position) {
                switch (view.getId()){
                    case R.id.scene_item_ll://场景名称
                        if(SPUtils.getInstance().getString("ROLE").equals("0")){
                            showToast("您无操作权限!");
                        } else if(isAutoJump){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SCENE",scenesAutomatic.get(position));
                            bundle.putSerializable("SCENE_TYPE","自动");
                            openActivityForResult(AddSceneActivity.class,bundle);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    @Override
    public void onRequestSuccess(String url, String data) {
        // Replies are routed by exact request URL; a URL matching no case is ignored. Result codes
        // are compared as strings, so a code outside the listed values shows nothing.
        switch (url) {
            case "http://pc.vendor.example/action/scene/run":
                Result result = JsonUtil.parse(data, Result.class);
                if(result.getCode().equals("1")){
                    showToast("手动场景开始执行！");
                } else if(result.getCode().equals("2")){
                    showToast("主机不在线！");
                }else if(result.getCode().equals("0")){
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            // Codes 1 and 2 both reload home data. That reload is what restores the type of the
            // scene changed in the enable callback to the server's value.
            case "http://pc.vendor.example/action/scene/update":
                Log.i("添加场景",data);
                Result result1 = JsonUtil.parse(data, Result.class);
                if(result1.getCode().equals("1")){
                    presenter.getHomeData(this);
                } else if(result1.getCode().equals("0")){
                    showToast("服务器出错，请联系管理员！");
                } else if(result1.getCode().equals("2")){
                    showToast("保存成功，主机不在线");
                    presenter.getHomeData(this);
                }
                break;
            case "http://pc.vendor.example/action/scene/remove":
                // showDialog and showMannalDialog send one remove request per ticked scene, so
                // this branch can run several times for one batch. Each run scans the recommend
                // table against the whole deleteIds list and reloads home data.
                Result result2 = JsonUtil.parse(data, Result.class);
                if(result2.getCode().equals("1")){
                    // On success, local recommend entries whose ids are in deleteIds are removed, and
                    // then home data is reloaded to rebuild both lists.
                    List<RecommendBean> list = RecommendBean.listAll(RecommendBean.class);

                    if(list != null && list.size() >0) {
                        for (int i = 0; i < list.size(); i++) {
                            // contains compares with equals, so a recommend row matches only when
                            // its ids string equals a deleted scene id exactly.
                            boolean bs = deleteIds.contains(list.get(i).getIds());
                            if (bs) {
                                if (list.get(i).delete()) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    presenter.getHomeData(this);
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://pc.vendor.example/action/home/data":
                // The shared list is emptied and refilled in place rather than replaced, so any
                // other holder of Constants.sceneList sees the new scenes.
                SmartHomeBean smartHomeBean = JsonUtil.parse(data,SmartHomeBean.class);
                Constants.sceneList.clear();
                Constants.sceneList.addAll(smartHomeBean.getScene());
                analysisHomeData();
                break;
            case "http://pc.vendor.example/action/user/family":
                Log.e("BaseFragment", "家庭成员: " + data);
                FamilyMemberBean stringList = JsonUtil.parse(data,FamilyMemberBean.class);
                // The family reply uses an int code, unlike the string codes of the scene replies.
                // Every member is marked shown before the picker opens.
                if(stringList.getCode()==1) {
                    List<FamilyMemberBean.Data> datalist = new ArrayList<>();
                    // The members are copied into a new list before being flagged and handed to
                    // the picker dialog.
                    datalist.addAll(stringList.getData());
                    for (FamilyMemberBean.Data data1 : datalist) {
                        data1.setShow(true);
                    }
                    if(datalist.size()>0) {
                        showFamilyMemberBean(datalist);
                    } else {
                        showToast("暂无家庭成员，请先添加家人!");
                    }
                }else if(stringList.getCode()==0){
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            case "http://pc.vendor.example/action/scene/share":
                Log.e("BaseFragment", "onRequestSuccess: "+data);
                Result result4 = JsonUtil.parse(data, Result.class);
                if(result4.getCode().equals("1")){
                    // getBoxList returns the same list as boxesManual, so this clears the ticks
                    // used by the share picker.
                    manualAdapter.getBoxList().clear();
                    manualAdapter.notifyDataSetChanged();
                    showToast("场景分享完成!");

                } else if(result4.getCode().equals("0")){
                    showToast("分享失败!");
                } else if(result4.getCode().equals("2")){
                    showToast("分享对象不是家庭成员!");
                } else if(result4.getCode().equals("3")){
                    showToast("分享对象不能是自己!");
                }else if(result4.getCode().equals("3")){
                    showToast("参数为空!");
                }
                break;
        }
    }

    /**
     * 执行场景时弹出对话框，约定5秒
     */
    Dialog dialog_scene_run = null;
    TextView tv_msg;
    /**
     * Any dialog still showing is dismissed first. A fresh top-aligned dialog, 20 px from the top
     * and full width, is then built; it cannot be cancelled by the user and is closed by a timer.
     */
    public void showSceneRunDialog(){
        // An existing dialog that is no longer showing is not dismissed; the field is simply
        // overwritten below.
        if(dialog_scene_run != null){
            if(dialog_scene_run.isShowing()){
                dialog_scene_run.dismiss();
                dialog_scene_run = null;
            }
        }

        View  view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_scene_run, null);
        dialog_scene_run = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_scene_run.setContentView(view);
        dialog_scene_run.setCancelable(false);
        Window window = dialog_scene_run.getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the screen behind it,
        // so the list stays usable while the message shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.TOP);

        WindowManager.LayoutParams par = window.getAttributes();
        par.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(par);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);

        tv_msg = view.findViewById(R.id.one);
        tv_msg.setText("开始执行！");

        dialog_scene_run.show();


        // After 5000 ms the timer task cancels the dialog and clears both fields. The null check
        // skips the work when the fields were already cleared.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if(dialog_scene_run != null) {
                    dialog_scene_run.cancel();
                    tv_msg = null;
                    dialog_scene_run = null;
                }
            }
        }, 5000);
    }
    /**
     * Shows the family members in a bottom list dialog. Tapping one shares every ticked manual
     * scene with that member in one request.
     */
    public void showFamilyMemberBean(List<FamilyMemberBean.Data> stringList){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_recyclerview, null);
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Adds 15 px of padding on the left and right of the window's decor view, so the bottom
        // sheet does not touch the screen edges.
        window.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);

        FamilyMembersAdapter familyMembersAdapter = new FamilyMembersAdapter(R.layout.device_room_item,stringList);

        RecyclerView recyclerView = view.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(familyMembersAdapter);
        familyMembersAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Ids are joined with commas and the last comma is cut off. For example, ticks "0" and
            // "2" with scene ids a and b give "a,b". The share button opens this dialog only when
            // at least one scene is ticked.
            String ids = "";
            for (String s : boxesManual) {
                int pos = Integer.parseInt(s);
                ids = ids + scenesManual.get(pos).getId() +",";
            }
            presenter.shareScene(ids.substring(0,ids.length()-1),stringList.get(position).getId(),SceneAutomaticAndManualFragment.this);
            dialog.dismiss();
        });

        dialog.show();

        // The full width is set only after show(), in a second pass over the window attributes.
        WindowManager.LayoutParams par = window.getAttributes();
        par.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(par);
    }

    public void analysisHomeData(){
        // Both scene lists and both tick lists are emptied first, so stale positions never point
        // into the rebuilt lists.
        scenesManual.clear();
        scenesAutomatic.clear();
        manualAdapter.getBoxList().clear();
        sceneAdapter.getBoxList().clear();
        List<SmartHomeBean.Device> deviceList = new ArrayList<>();
        // The new list holds the same device objects as Constants.deviceList, so the setters below
        // change the shared devices, not copies.
        deviceList.addAll(Constants.deviceList);
        for(int i = 0;i<deviceList.size();i++){
            for(EquipmentCategoryRightBean.Data data: Constants.dataRights){
                // A device takes its category fields from the entry whose id equals its model id.
                // If several entries match, the last one wins. The point is filled only when the
                // device has none.
                if(data.getId().equals(deviceList.get(i).getModelId())){
                    deviceList.get(i).setType1(data.getType1());
                    deviceList.get(i).setType2(data.getType2());
                    deviceList.get(i).setImage(data.getImg());
                    deviceList.get(i).setIcon(data.getIcon());
                    deviceList.get(i).setGuide(data.getGuide());
                    deviceList.get(i).setScenes(data.getScenes());
                    deviceList.get(i).setOrders(data.getOrders());
                    deviceList.get(i).setCorpCode(data.getCorpCode());
                    deviceList.get(i).setCorpName(data.getCorpName());
                    deviceList.get(i).setPort(data.getPort());
                    deviceList.get(i).setPosition(-1);
                    deviceList.get(i).setProductKey(data.getProtocolType());
                    if(TextUtils.isEmpty(deviceList.get(i).getPoint())){
                        deviceList.get(i).setPoint(data.getPoint());
                    }

                }
            }

            for(SmartHomeBean.Room room :Constants.roomList){
                // The room name is copied from the room whose id equals the device's room id. A
                // device with no matching room keeps its old name.
                if(room.getId().equals(deviceList.get(i).getRoomId())){
                    deviceList.get(i).setRoomName(room.getName());
                }
            }
        }
        //设备遍历完后开始对数据进行解析操作，匹配，存首页数组里：先对场景
        List<SmartHomeBean.Scene> scenesList = Constants.sceneList;

        if(scenesList !=null && scenesList.size()>0){
            for(int i = 0;i<scenesList.size();i++){
                List<SmartHomeBean.Scene.Condition> conditionList = scenesList.get(i).getCondition();
                if(conditionList!=null && conditionList.size()>0){
                    for(int i1 = 0;i1<conditionList.size();i1++){
                        for(int j = 0;j<deviceList.size();j++){
                            // A condition with an empty MAC gets a placeholder device with an
                            // empty name, once for each device in the inner loop. When the device
                            // list is empty the inner loop does not run, so the condition keeps
                            // whatever device it had before.
                            if(TextUtils.isEmpty(conditionList.get(i1).getMac())){
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                conditionList.get(i1).setDevice(device);
                            } else {
                                // The last device whose MAC address equals the condition's MAC
                                // wins. A condition that matches no device keeps its earlier
                                // device.
                                if(conditionList.get(i1).getMac().equals(deviceList.get(j).getMacAddress())){
                                    conditionList.get(i1).setDevice(deviceList.get(j));
                                }
                            }

                        }
                    }
                    scenesList.get(i).setCondition(conditionList);
                }
                List<SmartHomeBean.Scene.Then> thenList = scenesList.get(i).getThen();
                if(thenList!=null && thenList.size()>0){
                    for(int i1 = 0;i1<thenList.size();i1++){
                        for(int j = 0;j<deviceList.size();j++){
                            // An action with an empty MAC is treated as pointing at a scene: its
                            // data is compared with every scene id, and a match copies that
                            // scene's name, before the empty placeholder device is set.
                            if(TextUtils.isEmpty(thenList.get(i1).getMac())){
                                for(int j2 = 0;j2<scenesList.size();j2++){
                                    if(thenList.get(i1).getData().equals(scenesList.get(j2).getId())){
                                        thenList.get(i1).setName(scenesList.get(j2).getName());
                                    }

                                }
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                thenList.get(i1).setDevice(device);
                            } else {
                                if(thenList.get(i1).getMac().equals(deviceList.get(j).getMacAddress())){
                                    thenList.get(i1).setDevice(deviceList.get(j));
                                }
                            }

                        }
                    }
                    scenesList.get(i).setThen(thenList);
                }

                // Frequency 0 is the only rule that splits scenes: 0 goes to the manual list and
                // any other value to the automatic list.
                if(scenesList.get(i).getFrequency() == 0){
                    scenesManual.add(scenesList.get(i));
                } else {
                    scenesAutomatic.add(scenesList.get(i));
                }

            }
            // Both sorts run asynchronously, so the adapters receive the rebuilt lists only in
            // onPostExecute. When there are no scenes no sort runs, and the adapters are told of the
            // cleared lists at once.
            sortManual();
            sortAuto();

            // Called only when there are scenes; in the empty branch the adapters are merely
            // notified.
            viewPager.setObjectForPosition(view,2);
        } else {
            manualAdapter.notifyDataSetChanged();
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stored rows are loaded in doInBackground, off the main thread, and merged in onPostExecute,
     * which runs on the main thread where the lists and adapters may be touched.
     */
    public void sortManual(){
        new AsyncTask<Void,Void, List<SceneManualSort>>(){

            @Override
            protected List<SceneManualSort> doInBackground(Void... voids) {
                return SceneManualSort.listAll(SceneManualSort.class);
            }

            @Override
            protected void onPostExecute(List<SceneManualSort> shopCartEntities) {
                super.onPostExecute(shopCartEntities);
                for(int i = 0;i<scenesManual.size();i++){
                    // Outside edit mode the show flag is false and in edit mode it is true, the
                    // same values Done and clearView set.
                    if(isManualJump){
                        scenesManual.get(i).setShow(false);
                    } else {
                        scenesManual.get(i).setShow(true);
                    }
                    for(int j = 0;j<shopCartEntities.size();j++){
                        // Matching is by scene id. When several stored rows carry the same id, the
                        // last one in load order sets the sort id and position. A scene with no
                        // row keeps its previous position.
                        if(scenesManual.get(i).getId().equals(shopCartEntities.get(j).getIds())){
                            scenesManual.get(i).setSortId(shopCartEntities.get(j).getId()+"");
                            scenesManual.get(i).setPosition(shopCartEntities.get(j).getSerialNumber());
                        }

                    }
                }
                // Positions ascend. For example, stored serials a→1 and b→0 give the order b, a.
                // Collections.sort is stable, so scenes with equal positions keep the order they
                // had after the split.
                Collections.sort(scenesManual, new Comparator<SmartHomeBean.Scene>() {
                    @Override
                    public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                        return o1.getPosition() - o2.getPosition() ;
                    }
                });
                // The adapter gets the same list object that scenesManual refers to.
                manualAdapter.setNewData(scenesManual);
            }
        }.execute();
    }
    public void sortAuto(){
        // Works like sortManual over the SceneSort rows, except that only the position is copied
        // and no sort id is set.
        new AsyncTask<Void,Void, List<SceneSort>>(){
            @Override
            protected List<SceneSort> doInBackground(Void... voids) {
                return SceneSort.listAll(SceneSort.class);
            }

            @Override
            protected void onPostExecute(List<SceneSort> shopCartEntities) {
                super.onPostExecute(shopCartEntities);

                for(int i = 0;i<scenesAutomatic.size();i++){
                    if(isAutoJump){
                        scenesAutomatic.get(i).setShow(false);
                    } else {
                        scenesAutomatic.get(i).setShow(true);
                    }

                    for(int j = 0;j<shopCartEntities.size();j++){
                        if(scenesAutomatic.get(i).getId().equals(shopCartEntities.get(j).getIds())){
                            scenesAutomatic.get(i).setPosition(shopCartEntities.get(j).getSerialNumber());
                        }
                    }
                }

                Collections.sort(scenesAutomatic, new Comparator<SmartHomeBean.Scene>() {
                    @Override
                    public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                        return o1.getPosition() - o2.getPosition() ;
                    }
                });
                // The adapter gets the same list object that scenesAutomatic refers to.
                sceneAdapter.setNewData(scenesAutomatic);
            }
        }.execute();
    }

    public void showManuals(){

        // Each call reconfigures the shared sheet: content, non-cancelable, bottom gravity, full
        // width and a 20 px offset. Every listener is set again, replacing the one from the
        // previous call.
        dialog_bottoms.setContentView(inflates);
        dialog_bottoms.setCancelable(false);
        Window window = dialog_bottoms.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams par = window.getAttributes();
        par.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(par);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);

        TextView delete = inflates.findViewById(R.id.dialog_layout_bottom_update_name);
        delete.setVisibility(View.GONE);

        // tv_edt is first assigned here; the tick callback in setData recolours this button.
        tv_edt = inflates.findViewById(R.id.dialog_layout_bottom_edit_recommend);
        tv_edt.setText("语音命令");
        tv_edt.setVisibility(View.VISIBLE);
        tv_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice-command screen needs exactly one ticked scene, as recorded in isEdt.
                // The first tick's position is sent both as the index and as the scene itself.
                if(isEdt) {
                    if (boxesManual.size() == 0) {
                        showToast("请选择手动场景");
                    } else {
                        smartRefreshLayout.setEnableRefresh(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("position", Integer.parseInt(boxesManual.get(0)));
                        bundle.putSerializable("SCENE", scenesManual.get(Integer.parseInt(boxesManual.get(0))));
                        openActivity(SceneAddOrderActivity.class,bundle);
                    }
                }
            }
        });


        TextView completes = inflates.findViewById(R.id.dialog_layout_bottom_update_complete);
        completes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done leaves edit mode: it clears the ticks, hides the per-row flags, re-enables
                // refresh, restores the tab bar, the seat view and pager swiping, and sets
                // isManualJump so row clicks work again.
                dialog_bottoms.dismiss();
                manualAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);
                for(int i = 0;i<scenesManual.size();i++){
                    scenesManual.get(i).setShow(false);
                }
                boxesManual.clear();
                manualAdapter.notifyDataSetChanged();
                isManualJump = true;
                ll_tab.setVisibility(View.VISIBLE);
                v_seat.setVisibility(View.GONE);
                viewPager.setScrollble(true);
            }
        });

        TextView delete_recommend = inflates.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        TextView share = inflates.findViewById(R.id.dialog_layout_bottom_share);
        // For role "0" the delete and share entries are hidden, and they are shown again for any
        // other role, because the sheet is reused.
        if(SPUtils.getInstance().getString("ROLE").equals("0")){
            delete_recommend.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        } else {
            delete_recommend.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }

        delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any positive tick count opens the delete confirmation; zero ticks show a prompt
                // instead.
                if (boxesManual.size() >= 1) {
                    showMannalDialog();
                } else if (boxesManual.size() == 0) {
                    showToast("请先选择场景！");
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual scenes are shared through the family-member reply and the picker in
                // showFamilyMemberBean, not through the share screen the automatic sheet opens.
                if (boxesManual.size() == 0) {
                    showToast("请先选择设备！");
                } else {
                    presenter.getFamilyMember( MyApplication.homeId,SceneAutomaticAndManualFragment.this);
                }
            }
        });
        TextView addRecommend = inflates.findViewById(R.id.dialog_layout_bottom_update_recommend);
        addRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves one recommend entry per ticked manual scene under the scene category. No
                // existing entry with the same id is removed first.
                if (boxesManual.size() > 0) {
                    for(int i = 0;i < boxesManual.size();i++ ) {
                        int position = Integer.parseInt(boxesManual.get(i));

                        RecommendBean recommendBean = new RecommendBean();
                        recommendBean.setIds(scenesManual.get(position).getId());

                        recommendBean.setName(scenesManual.get(position).getName());
                        Log.i("RecommendBean", "RecommendBean: " + recommendBean.toString());
                        recommendBean.setCategory("场景");
                        recommendBean.save();
                    }
                    showToast("添加成功！");
                }  else {
                    showToast("请先选择设备！");
                }
            }
        });
        dialog_bottoms.show();
    }
    public void showMannalDialog(){

        new AlertDialog.Builder(getContext()).setTitle("系统提示").setMessage("您确认删除该场景吗？")
                .setIcon(R.mipmap.logo1).setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // deleteIds is reset so the remove branch of onRequestSuccess matches only this
                // batch. sceneId ends up holding the last id sent.
                deleteIds.clear();
                for (int i1 = 0; i1 < boxesManual.size(); i1++) {
                    int pos = Integer.parseInt(boxesManual.get(i1));
                    sceneId = scenesManual.get(pos).getId();
                    deleteIds.add(sceneId);
                    presenter.deleteScene(MyApplication.deviceId,MyApplication.homeId,sceneId,SceneAutomaticAndManualFragment.this);
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    public void shows(){
        // Builds the automatic sheet the same way showManuals builds the manual one, but without
        // the voice-command button.
        dialog_bottom.setContentView(inflate);
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams par = window.getAttributes();
        par.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(par);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);

        TextView delete = inflate.findViewById(R.id.dialog_layout_bottom_update_name);
        delete.setVisibility(View.GONE);

        TextView completes = inflate.findViewById(R.id.dialog_layout_bottom_update_complete);
        completes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBoxList is the same list as boxes, so this single clear also empties the
                // ticks used by share and delete.
                dialog_bottom.dismiss();
                sceneAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);
                for(int i = 0;i<scenesAutomatic.size();i++){
                    scenesAutomatic.get(i).setShow(false);
                }

                sceneAdapter.notifyDataSetChanged();
                isAutoJump = true;
                ll_tab.setVisibility(View.VISIBLE);
                v_seat.setVisibility(View.GONE);
                viewPager.setScrollble(true);
            }
        });

        TextView delete_recommend = inflate.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        TextView share = inflate.findViewById(R.id.dialog_layout_bottom_share);
        if(SPUtils.getInstance().getString("ROLE").equals("0")){
            delete_recommend.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        } else {
            delete_recommend.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }

        delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any positive tick count opens the automatic delete confirmation in showDialog.
                if (boxes.size() >= 1) {
                    showDialog();
                } else if (boxes.size() == 0) {
                    showToast("请先选择场景！");
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boxes.size() == 0) {
                    showToast("请先选择场景！");
                } else {
                    // Ids are joined with "&" and the trailing "&" is kept. For example, scene ids
                    // x and y give "x&y&".
                    String ids = "";
                    for (String s : boxes) {
                        int pos = Integer.parseInt(s);
                        ids = ids +scenesAutomatic.get(pos).getId()+"&";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("IDS",ids);
                    bundle.putString("SHARE_TYPE","SCENE");

                    openActivity(ShareDeviceActivity.class,bundle);
                }
            }
        });
        TextView addRecommend = inflate.findViewById(R.id.dialog_layout_bottom_update_recommend);
        addRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each ticked scene, existing recommend entries with the same id are deleted
                // before the new one is saved, but only when the RecommendSort table has at least
                // one row.
                if (boxes.size() > 0) {
                    for(int i = 0;i < boxes.size();i++ ) {
                        int position = Integer.parseInt(boxes.get(i));

                        RecommendBean recommendBean = new RecommendBean();
                        recommendBean.setIds(scenesAutomatic.get(position).getId());

                        recommendBean.setName(scenesAutomatic.get(position).getName());
                        Log.i("RecommendBean", "RecommendBean: " + recommendBean.toString());
                        if(getRecommendCount()!=0) {
                            List<RecommendBean> list = RecommendBean.listAll(RecommendBean.class);
                            if(list.size() >0) {
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    boolean bs = list.get(i1).getIds().equals(recommendBean.getIds());
                                    if (bs) {
                                        list.get(i1).delete();
                                    }
                                }
                            }
                        }
                        recommendBean.setCategory("场景");
                        recommendBean.save();
                    }
                    showToast("添加成功！");
                }  else {
                    showToast("请先选择设备！");
                }
            }
        });
        dialog_bottom.show();
    }

    private int getRecommendCount(){
        // Counts RecommendSort rows, not RecommendBean rows, and narrows the long result to int.
        long count = RecommendSort.count(RecommendSort.class);
        return (int) count;
    }
    /**
     * 添加场景弹出对话框
     */
    public void showAddScene(){
        // Builds a centred dialog that cancels on back or on a touch outside, offering a choice
        // between the manual and automatic editors.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_add_scene, null);
        dialog_add = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_add = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_add.setContentView(view);
        dialog_add.setCancelable(true);
        dialog_add.setCanceledOnTouchOutside(true);
        Window window = dialog_add.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.CENTER);

        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams pa = window.getAttributes();
        // The dialog is 80 % of the screen width in pixels: a 1080 px wide display gives 864 px.
        pa.width =(int) (width*0.8);
        window.setAttributes(pa);

        TextView maunal = view.findViewById(R.id.dialog_layout_add_scene_maunal);
        maunal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 场景设置界面
                openActivity(AddManualSceneActivity.class);
                // Each choice opens its editor before the dialog is dismissed.
                dialog_add.dismiss();
            }
        });
        TextView auto = view.findViewById(R.id.dialog_layout_add_scene_auto);
        auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 场景设置界面
                openActivity(AddSceneActivity.class);
                dialog_add.dismiss();
            }
        });
        dialog_add.show();
    }
    /**
     * 删除所选自动场景的确认对话框
     */
    String sceneId = "";
    /**
     * Filled by both delete confirmations and read by the remove branch of onRequestSuccess to
     * clean up recommend entries.
     */
    List<String> deleteIds = new ArrayList<>();
    /**
     * Asks for confirmation, then sends one remove request per ticked automatic scene, recording
     * each id in deleteIds first.
     */
    public void showDialog(){

        new AlertDialog.Builder(getContext()).setTitle("系统提示").setMessage("您确认删除该场景吗？")
                .setIcon(R.mipmap.logo1).setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteIds.clear();
                for (int i1 = 0; i1 < boxes.size(); i1++) {
                    int pos = Integer.parseInt(boxes.get(i1));
                    sceneId = scenesAutomatic.get(pos).getId();
                    deleteIds.add(sceneId);
                    presenter.deleteScene(MyApplication.deviceId,MyApplication.homeId,sceneId,SceneAutomaticAndManualFragment.this);
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    /**
     * True in normal mode. clearView sets the flag false when a drag gesture ends and Done sets it
     * true. The flags gate row clicks, and the sorts read them to set each row's show flag.
     */
    boolean isManualJump = true,isAutoJump = true;
    /**
     * 手动场景列表的拖动排序
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        /*
         * 创建 ItemTouchHelper 并创建 ItemTouchHelper.Callback()，建立对应的连接关系
         * getMovementFlags(): 设置滑动或拖动的类型
         * onMove(): 拖动时触发，处理拖动过程中数据交互
         * clearView(): 结束拖动或滑动后触发，通常在这个方法里还原由拖动或滑动所改变的View
         * onSelectedChanged(): 拖动或滑动触发，设置拖动或滑动发生时对应Item的背景
         * isLongPressDragEnabled(): 开启长按拖动
         */
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // A grid can drag in four directions; other layouts only up and down. Swipe flags
                // are 0, so no swipe ever happens.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // 设置拖动方向
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }
                // 设置拖动方向为上下
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override

            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                // Adapter positions are read at each step of the drag, so one long drag calls
                // onMove many times, one neighbour at a time.
                final int fromPosition = viewHolder.getAdapterPosition(); // 拖动的位置
                final int toPosition = target.getAdapterPosition(); // 目标位置
                // Adjacent swaps move one item and shift the ones between. For example, from 1 to
                // 3 swaps (1,2) then (2,3): the dragged item lands at 3 and the items at 2 and 3
                // move up by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(scenesManual, i, i + 1); // 交换数组中相对应的两个位置 scenesManual内数据会发生改变(刷新页面保持顺序排列)
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(scenesManual, i, i - 1); // 交换数组中相对应的两个位置 scenesManual内数据会发生改变(刷新页面保持顺序排列)
                    }
                }

                // After every step each scene's current index is saved as its serial number, which
                // sortManual reads to restore this order after a reload.
                for(int i = 0;i<scenesManual.size();i++){
                 SceneManualSort sceneManualSort = new SceneManualSort();
                 sceneManualSort.setIds(scenesManual.get(i).getId());
                 sceneManualSort.setSerialNumber(i);
                  sceneManualSort.save();
                }
                // Ticked positions follow the moved items.
                Utils.moveTicks(boxesManual, fromPosition, toPosition);

                // Only the moved item is animated here; the full refresh comes in clearView.
                manualAdapter.notifyItemMoved(fromPosition, toPosition); // Item 交换
                return true;
            }

            // Not reached, since the movement flags allow no swipe direction.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            /**
             * 设置 item 在拖动到某些位置时，背景色的变化
             */
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState){
                // When a drag starts, the device vibrates for 70 ms and the lifted row gets a
                // highlighted background; the idle state skips both.
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                //判断不等于空闲状态
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //设置震动
                    Vibrator vit = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vit.vibrate(70);
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                }
            }

            /**
             * 删除拖动状态下不应该的一些属性
             */
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs whenever the held row is released, even after a long press with no move, so
                // a long press alone is enough to enter edit mode.
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent)); //还原背景色
                // For role "0" only the background is reset and the list stays in normal mode; any
                // other role enters manual edit mode and opens the manual sheet.
                if(!SPUtils.getInstance().getString("ROLE").equals("0")) {
                    smartRefreshLayout.setEnableRefresh(false);
                    for(int i = 0;i<scenesManual.size();i++){
                        scenesManual.get(i).setShow(true);
                    }
                    manualAdapter.notifyDataSetChanged();
                    isManualJump = false;
                    ll_tab.setVisibility(View.GONE);
                    viewPager.setScrollble(false);
                    v_seat.setVisibility(View.VISIBLE);
                    showManuals();
                }
            }

            /**
             * 是否支持长按后触发拖动
             */
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        });
    }
    /**
     * 自动场景列表的拖动排序
     */
    public ItemTouchHelper bindSwipeRecyclerViews() {
        /*
         * 创建 ItemTouchHelper 并创建 ItemTouchHelper.Callback()，建立对应的连接关系
         * getMovementFlags(): 设置滑动或拖动的类型
         * onMove(): 拖动时触发，处理拖动过程中数据交互
         * clearView(): 结束拖动或滑动后触发，通常在这个方法里还原由拖动或滑动所改变的View
         * onSelectedChanged(): 拖动或滑动触发，设置拖动或滑动发生时对应Item的背景
         * isLongPressDragEnabled(): 开启长按拖动
         */
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //如果是网格式布局，上下左右皆可拖曳
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
                // 其他布局只允许上下拖曳
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }


            @Override

            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Works like the manual onMove on scenesAutomatic, saving SceneSort rows; this
                // version does not move the tick list.
                Log.e("hsjkkk", "onMove()");
                final int fromPosition = viewHolder.getAdapterPosition(); // 拖动的位置
                final int toPosition = target.getAdapterPosition(); // 目标位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(scenesAutomatic, i, i + 1); // 交换数组中相对应的两个位置 scenesAutomatic内数据会发生改变(刷新页面保持顺序排列)
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(scenesAutomatic, i, i - 1); // 交换数组中相对应的两个位置 scenesAutomatic内数据会发生改变(刷新页面保持顺序排列)
                    }
                }

                // Each scene's index after the step is saved as its serial number, which sortAuto
                // reads after a reload.
                for(int i = 0;i<scenesAutomatic.size();i++){
                    SceneSort sceneSort = new SceneSort();
                    sceneSort.setIds(scenesAutomatic.get(i).getId());
                    sceneSort.setSerialNumber(i);
                    sceneSort.save();
                }
                sceneAdapter.notifyItemMoved(fromPosition, toPosition); // Item 交换
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            /**
             * 设置 item 在拖动到某些位置时，背景色的变化
             */
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState){
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                //判断不等于空闲状态
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //设置震动
                    Vibrator vit = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vit.vibrate(70);
                    // A drag on the automatic list uses a different highlight drawable from the
                    // manual list.
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_bg_black_10);
                }
            }

            /**
             * 删除拖动状态下不应该的一些属性
             */
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // The background is reset to a stroke drawable, not to transparent as on the
                // manual list.
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                // This version has no role check, so releasing a held automatic row enters edit
                // mode for any role. The sheet still hides delete and share for role "0".
                smartRefreshLayout.setEnableRefresh(false);
                for(int i = 0;i<scenesAutomatic.size();i++){
                    scenesAutomatic.get(i).setShow(true);
                }
                sceneAdapter.notifyDataSetChanged();
                isAutoJump = false;
                ll_tab.setVisibility(View.GONE);
                viewPager.setScrollble(false);
                shows();
                v_seat.setVisibility(View.VISIBLE);
            }

            /**
             * 是否支持长按后触发拖动
             */
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        });
    }

    @Override
    public void onRequestError(String s) {

    }
}

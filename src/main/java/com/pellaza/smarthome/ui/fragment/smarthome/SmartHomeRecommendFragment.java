/*
 * Shows the user's chosen devices and scenes as a draggable grid on the smart-home home screen. It
 * loads them from the server and merges them with the picks and ordering saved locally. On resume,
 * rfresh requests the device model catalogue; a good reply fills dataRights and requests the home
 * data, which analysisHomeData turns into deviceList and scenes, and sortDevices then turns into
 * beans. The adapter works on the shared beans list, so socket events, switch replies and scene
 * toggles change it in place and then notify the adapter. A long-press drag saves the new order
 * and opens an edit mode, with a bottom sheet for deleting picks.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.SmartHomeRecommendAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendSort;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.SomatosensoryApparatusActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.SwitchControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DeviceCurtainControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DoorLockControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.DevcieControltLampColorActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartHomeRecommendFragment extends BaseFragment implements IBaseView {

    /**
     * Set in onCreateView from binding the inflated layout; it is what lets rv_recommend be used
     * in setData.
     */
    Unbinder unbinder;
    View view;
    /**
     * Pager owned by the host activity; every time the list content is rebuilt, this fragment's
     * view is registered with it again at index 0.
     */
    ViewPagerForScrollView vp;
    SmartHomeRecommendAdapter adapter;
    /**
     * Created once in setData and handed to the adapter, then cleared and refilled by sortDevices;
     * every index used elsewhere (clicks, checked boxes, positions) is an index into this list.
     */
    List<RecommendBean> beans;
    /**
     * dialog_bottom is the single edit-mode sheet that shows() refills with fresh content on each
     * call.
     */
    Dialog dialog, dialog_bottom;
    ScenePresenter presenter;
    LinearLayout ll_tab;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Positions of the items checked in edit mode, held as strings; showDialog parses each one
     * back into an index into beans.
     */
    List<String> boxes;
    SmartHomePresenter smartHomePresenter;
    /**
     * Each switch button keeps its own last-tap time, so tapping on and then off within one second
     * is still let through.
     */
    public static final long TIME_INTERVAL = 1000L;     // 两次点击时间间隔，单位毫秒
    /**
     * Cleared when a drag starts and set again in clearView.
     */
    boolean isClick = true;
    /**
     * Rebuilt on each home-data reply by analysisHomeData; it holds the scenes that sortDevices
     * matches against saved picks by id.
     */
    List<SmartHomeBean.Scene> scenes = new ArrayList<>();
    /**
     * Devices from the latest home-data reply, with room name and catalogue attributes filled in
     * by analysisHomeData.
     */
    List<SmartHomeBean.Device> deviceList = new ArrayList<>();
    /**
     * Model catalogue from the model query; it must be filled before analysisHomeData runs, since
     * it supplies each device's type1, type2, image, point and orders by modelId.
     */
    List<EquipmentCategoryRightBean.Data> dataRights = new ArrayList<>();
    /**
     * Last accepted tap time of the switch-on view; mLastClickTimes plays the same role for the
     * switch-off view.
     */
    private long mLastClickTime = 0;
    private long mLastClickTimes = 0;
    /**
     * Tag most recently passed to the adapter callback; only "true" and "false" lead to a request.
     */
    String enable;
    Vibrator vibrator;
    private SoundPoolUtil soundPoolUtil;
    /**
     * Sends switch commands tagged "controlZbOn" or "controlZbOff"; onRequestSuccess reads the
     * replies under those same tags.
     */
    SmartHomePresenter controlPresenter;
    /**
     * Index in beans of the last switch that was tapped; the device-info reply writes the status
     * into the bean at this index.
     */
    int positions;

    /**
     * Creates the fragment with the given id stored under the key "fragmentID" in its arguments
     * bundle.
     */
    public static SmartHomeRecommendFragment newInstance(int fragmentID) {
        SmartHomeRecommendFragment fragment = new SmartHomeRecommendFragment();
        Bundle b = new Bundle();
        b.putInt("fragmentID", fragmentID);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Registration is checked first because EventBus throws when an object registers twice, and
     * this method runs again whenever the view is recreated while the fragment lives on;
     * unregistering happens only in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view = inflater.inflate(R.layout.fragment_smart_home_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The pager is looked up in the activity's layout, not in this fragment, so the host must
        // contain mainViewPager or the next line fails.
        vp = (ViewPagerForScrollView) getActivity().findViewById(R.id.mainViewPager);
        vp.setObjectForPosition(view,0);
        return view;
    }

    /**
     * Sticky String events carry socket status JSON. Because the subscription is sticky, the last
     * posted string arrives at once on register, before setData has created beans and the adapter,
     * and the guard below drops it in that case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String data){
        if (beans == null || adapter == null) {
            return;
        }
        // Every bean whose MAC equals the event's MAC is updated, so the same device picked twice
        // changes twice.
        SocketBean socketBean=JsonUtil.parse(data,SocketBean.class);
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i)!=null){
                if (!TextUtils.isEmpty(beans.get(i).getMacAddress())) {
                    if (beans.get(i).getMacAddress().equals(socketBean.getMac())) {
                        // The change test always compares the data with status, even for types 2
                        // and 3, which write status1 and status2 instead; an unchanged value
                        // causes no adapter update.
                        if (!socketBean.getData().equals(""+beans.get(i).getStatus())) {
                            // Type 1 parses data as an int, for example "1" gives status 1, and
                            // non-numeric data throws NumberFormatException; types 2 and 3 store
                            // the string as it is, and any other type only refreshes the row.
                            if (socketBean.getType() == 1) {
                                beans.get(i).setStatus(Integer.parseInt(socketBean.getData()));
                            } else if (socketBean.getType() == 2) {
                                beans.get(i).setStatus1(socketBean.getData());
                            } else if (socketBean.getType() == 3 ) {
                                beans.get(i).setStatus2(socketBean.getData());
                            }
                            adapter.updateItemData(i,beans.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the event subscription made in onCreateView, which stays active as long as the fragment
     * exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the presenters, dialogs, beans and adapter. setListener uses adapter, so it depends
     * on this having run first.
     */
    @Override
    protected void setData(View v) {
        super.setData(v);
        // Kept for the switch-button feedback; the drag callback fetches its own Vibrator from the
        // activity.
        vibrator = (Vibrator)getContext().getSystemService(Service.VIBRATOR_SERVICE);
        soundPoolUtil = SoundPoolUtil.getInstance(getContext());
        smartHomePresenter = new SmartHomePresenter(getContext());
        controlPresenter = new SmartHomePresenter(getContext());
        dialog_bottom = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        presenter = new ScenePresenter(getContext());
        beans = new ArrayList<>();
        smartRefreshLayout = (SmartRefreshLayout) getActivity().findViewById(R.id.refresh_layout);
        ll_tab = (LinearLayout) getActivity().findViewById(R.id.smart_home_fragment_tab);
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerView();
        // The callback receives a position in beans and the tag "true" or "false". Either way the
        // RecommendBean is copied into a Scene through JSON, with condition, then and id (taken
        // from ids) set explicitly, and sent as a scene update.
        adapter = new SmartHomeRecommendAdapter(getContext(), R.layout.smart_home_recommend, beans, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String tag) {
                enable = tag;
                // "true" lowers the type by 2 and "false" raises it by 2; for example, a type-1
                // scene toggled with "false" is sent as type 3, and toggling it back with "true"
                // sends type 1 again. A successful update reloads the whole chain.
                if (enable.equals("true")) {
                    SmartHomeBean.Scene scene = JsonUtil.parse(JsonUtil.toJsonString(beans.get(position)), SmartHomeBean.Scene.class);
                    scene.setCondition(beans.get(position).getCondition());
                    scene.setThen(beans.get(position).getThen());
                    scene.setType(scene.getType() - 2);
                    scene.setId(beans.get(position).getIds());
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, MyApplication.deviceId, MyApplication.homeId, SmartHomeRecommendFragment.this);
                } else if (enable.equals("false")) {
                    SmartHomeBean.Scene scene = JsonUtil.parse(JsonUtil.toJsonString(beans.get(position)), SmartHomeBean.Scene.class);
                    scene.setCondition(beans.get(position).getCondition());
                    scene.setThen(beans.get(position).getThen());
                    scene.setType(scene.getType() + 2);
                    scene.setId(beans.get(position).getIds());
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, MyApplication.deviceId, MyApplication.homeId, SmartHomeRecommendFragment.this);
                }
            }
        });
        // Holds the reference the adapter returned at setup; later clears through getBoxList empty
        // this list only if the adapter keeps returning the same one.
        boxes = adapter.getBoxList();
        rv_recommend.setAdapter(adapter);
        // Attaching after setAdapter lets the helper read adapter positions through the view
        // holders as soon as a drag begins.
        itemTouchHelper.attachToRecyclerView(rv_recommend);
    }

    /**
     * Bound to R.id.rv_device through the unbinder created in onCreateView.
     */
    @BindView(R.id.rv_device)
    RecyclerView rv_recommend;

    /**
     * Wires item taps. The clicked view's id chooses the action: the card opens a detail screen,
     * and the two switch views send a command.
     */
    @Override
    protected void setListener(View view) {
        super.setListener(view);
        // position is an index into beans; every branch reads beans at that index, so it must
        // match the current list.
        adapter.setOnItemClickListener(new SmartHomeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SmartHomeRecommendAdapter.ViewName viewName, int position) {
                Param param=new Param();
                // Only the three view ids below act; any other id just ends up creating the unused
                // Param.
                switch (view.getId()){
                    case R.id.smart_recommend_ll:
                        String s=JsonUtil.toJsonString(beans.get(position));
                        // Category "设备" is written by sortDevices for device picks; any other
                        // category is treated as a scene.
                        if (beans.get(position).getCategory().equals("设备")){
                            SmartHomeBean.Device device=JsonUtil.parse(s, SmartHomeBean.Device.class);
                            // The screen opened depends on type2 from the model catalogue. "0301"
                            // and any code not listed do nothing, and "0404" opens its screen
                            // without a position.
                            if (device.getType2().equals("0301")){

                            }else if (device.getType2().equals("0601")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(SomatosensoryApparatusActivity.class,bundle);
                            }else if (device.getType2().equals("0201")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(SwitchControlActivity.class,bundle);
                            }else if (device.getType2().equals("0202")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(HomeDeviceSecondLevelSocketActivity.class,bundle);
                            }else if (device.getType2().equals("0405")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(DeviceCurtainControlActivity.class,bundle);
                            }else if (device.getType2().equals("0606")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(SensorJournalActivity.class,bundle);
                            }else if (device.getType2().equals("0303")){
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                bundle.putSerializable("position",position);
                                openActivityForResult(DevcieControltLampColorActivity.class,bundle);
                            }else if (device.getType2().equals("0404")){
                                // The door-lock screen gets only the device, with no position key.
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL",device);
                                openActivityForResult(DoorLockControlActivity.class,bundle);
                            }
                        }else {
                            // The bean is copied into a Scene through JSON, with its id taken from
                            // ids and its condition and then lists copied, and sent to the scene
                            // editor under "SCENE".
                            Bundle bundle=new Bundle();
                            String js = JsonUtil.toJsonString(beans.get(position));
                            Log.i("推荐界面场景修改", "beans: "+js);
                            SmartHomeBean.Scene scene = JsonUtil.parse(js, SmartHomeBean.Scene.class);
                            scene.setId(beans.get(position).getIds());
                            scene.setCondition(beans.get(position).getCondition());
                            scene.setThen(beans.get(position).getThen());
                            Log.i("推荐界面场景修改", "scene: "+scene.toString());
                            bundle.putSerializable("SCENE",scene);
                            bundle.putSerializable("position",position);
                            openActivityForResult(AddSceneActivity.class,bundle);
                        }
                        break;
                    // This view sends cmd "0", and its reply is handled under the tag
                    // "controlZbOff".
                    case R.id.smart_home_device_switch_on:
                        // Sound and vibration are checked before the debounce test, so a rejected
                        // repeat tap still gives feedback.
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")){
                            vibrator.vibrate(30);
                        }
                        // A tap counts only if more than TIME_INTERVAL has passed; for example,
                        // taps at 5000 and 5800 ms accept the first and reject the second with a
                        // toast.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            // 更新点击时间
                            mLastClickTime = currentTime;
                            // The tap time is stored before the home check, so a tap refused for
                            // having no home still blocks the next second.
                            positions=position;
                            // Without a home id there is no master id to send, so the method
                            // returns before building the command.
                            if (TextUtils.isEmpty(MyApplication.deviceId)){
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setCmd("0");
                            // Only the first comma-separated point is used; for example, "3,4"
                            // sends "3". A null point throws here.
                            param.setPoint(beans.get(position).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.switchs);
                            param.setMac(beans.get(position).getMacAddress());
                            param.setDeviceId(beans.get(position).getIds());
                            param.setMasterId(MyApplication.deviceId);
                            String s1=JsonUtil.toJsonString(param);
                            Log.i("推荐页面设备控制", "onItemClick: "+s1);
                            // The reply comes back through onRequestSuccess under the tag passed
                            // here.
                            controlPresenter.controlZb(s1,"controlZbOff",SmartHomeRecommendFragment.this);
                        }else {
                            showToast("请不要重复点击!");
                        }
                        break;
                    // This view sends cmd "1", and its reply is handled under "controlZbOn";
                    // otherwise it mirrors the branch above with its own timestamp.
                    case R.id.smart_home_device_switch_off:
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")){
                            vibrator.vibrate(30);
                        }
                        long currentTimes = System.currentTimeMillis();
                        if (currentTimes - mLastClickTimes > TIME_INTERVAL) {
                            // 更新点击时间
                            mLastClickTimes = currentTimes;
                            positions=position;
                            if (TextUtils.isEmpty(MyApplication.deviceId)){
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setCmd("1");
                            param.setPoint(beans.get(position).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.switchs);
                            param.setMac(beans.get(position).getMacAddress());
                            param.setDeviceId(beans.get(position).getIds());
                            param.setMasterId(MyApplication.deviceId);
                            String s1=JsonUtil.toJsonString(param);
                            Log.i("推荐设备控制", "param: "+s1);
                            // Logged and sent the same way as the other switch; only the cmd and
                            // the tag differ.
                            controlPresenter.controlZb(s1,"controlZbOn",SmartHomeRecommendFragment.this);
                        }else {
                            showToast("请不要重复点击!");
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, SmartHomeRecommendAdapter.ViewName viewName, int position) {

            }
        });
    }

    /**
     * The list is reloaded on every resume, which also picks up changes made in the screens opened
     * by a click.
     */
    @Override
    public void onResume() {
        super.onResume();
        rfresh();
    }

    /**
     * Starts the load chain: model catalogue, then home data, then analysisHomeData and
     * sortDevices.
     */
    public void rfresh() {
        presenter.queryDeviceModel(this);
    }

    /**
     * method is either a request URL or a tag that was passed to controlZb, and it picks the
     * branch; an unknown method is ignored.
     */
    @Override
    public void onRequestSuccess(String method, String response) {
        switch (method){
            case "http://pc.vendor.example/action/device/model/query"://获取所有设备-0
                Log.i("首页推荐","onRequestSuccess: "+response);
                EquipmentCategoryRightBean bean = JsonUtil.parse(response, EquipmentCategoryRightBean.class);
                // Only code 1 replaces dataRights and goes on to request the home data; any other
                // code shows a toast and leaves the current list as it was.
                if (bean.getCode()== 1){
                    dataRights.clear();
                    dataRights.addAll(bean.getData());
                    presenter.getHomeData(this);
                }else {
                    showToast("加载失败");
                }
                break;
            // The home-data reply rebuilds deviceList, scenes and the visible beans.
            case "http://pc.vendor.example/action/home/data"://获取所有设备及场景--1
                analysisHomeData(response);
                break;
            // Code "1" shows nothing, "2" and "0" show toasts, and any other code is ignored; the
            // on and off branches behave the same.
            case "controlZbOn"://开--2
                Log.i("点击房间", "response: " + response);
                Result result = JsonUtil.parse(response, Result.class);
                // getCode() is a string here and is compared by equals, so a null code would
                // throw.
                if (result.getCode().equals("1")) {

                } else if (result.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlZbOff"://关--3
                Log.i("点击房间", "response: " + response);
                Result results = JsonUtil.parse(response, Result.class);
                if (results.getCode().equals("1")) {

                } else if (results.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (results.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            // The device-info reply writes the returned status into beans at positions, the last
            // tapped switch, then saves that bean and redraws the whole list.
            case "http://api.smarthome.example/action/device/info"://查询设备详情--4
                DeviceInfo deviceInfo = JsonUtil.parse(response, DeviceInfo.class);
                if (deviceInfo.getCode().equals("1")) {
                    // positions must still be a valid index into beans; a reload that shortens
                    // beans before the reply arrives throws here.
                    beans.get(positions).setStatus(deviceInfo.getData().getStatus());
                    beans.get(positions).update();
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("设备不存在！");
                }
                break;
            // A successful scene update reloads from the model query, so the toggle shows the
            // server's state.
            case "http://pc.vendor.example/action/scene/update"://启用禁用--5
                Log.i("添加场景", response);
                Result result1 = JsonUtil.parse(response, Result.class);
                // Code "1" reloads and "0" shows a toast; any other code does nothing.
                if (result1.getCode().equals("1")) {
                    presenter.queryDeviceModel(this);
                } else if (result1.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                }
                break;
        }
    }

    /**
     * Parses the home data into deviceList and scenes and enriches both before sortDevices runs;
     * dataRights must already be loaded for the catalogue fields to be filled.
     */
    public void analysisHomeData(String response) {
        scenes.clear();
        deviceList.clear();
        // Clearing the checked boxes here means a reload always leaves edit-mode selections empty,
        // since the positions they hold would no longer match the rebuilt list.
        adapter.getBoxList().clear();
        SmartHomeBean bean = JsonUtil.parse(response, SmartHomeBean.class);
        deviceList.addAll(bean.getDevice());
        // Each device takes its room name from a room with the same id and its catalogue fields
        // from an entry with the same modelId; if several match, the last one wins, and with no
        // match the fields stay as parsed.
        for (int i = 0; i < deviceList.size(); i++) {
            for (int j = 0; j < bean.getRoom().size(); j++) {
                if (deviceList.get(i).getRoomId().equals(bean.getRoom().get(j).getId())) {
                    deviceList.get(i).setRoomName(bean.getRoom().get(j).getName());
                }
            }
            // A device whose model is missing from dataRights keeps the type2 it was parsed with,
            // which then decides what a card tap does.
            for (EquipmentCategoryRightBean.Data right : dataRights) {
                if (right.getId().equals(deviceList.get(i).getModelId())) {
                    deviceList.get(i).setType1(right.getType1());
                    deviceList.get(i).setType2(right.getType2());
                    deviceList.get(i).setImage(right.getImg());
                    deviceList.get(i).setScenes(right.getScenes());
                    deviceList.get(i).setPoint(right.getPoint());
                    deviceList.get(i).setOrders(right.getOrders());
                }
            }
        }
        // scene2 copies only the list; the Scene objects are shared with the parsed bean, so the
        // changes below happen on those same objects.
        List<SmartHomeBean.Scene> scene1 = bean.getScene();
        List<SmartHomeBean.Scene> scene2 = new ArrayList<>();
        // The scene list from the reply must not be null, since addAll would throw.
        scene2.addAll(scene1);
        if (scene2.size() > 0) {
            SmartHomeBean.Device device;
            for (int i = 0; i < scene2.size(); i++) {
                List<SmartHomeBean.Scene.Condition> conditionList = scene2.get(i).getCondition();
                // Each condition with a MAC gets the device with that MAC, the last match winning;
                // a MAC that matches nothing leaves the condition's device as it was.
                if (conditionList != null && conditionList.size() > 0) {
                    for (int h = 0; h < conditionList.size(); h++) {
                        for (int k = 0; k < deviceList.size(); k++) {
                            // The MAC check sits inside the device loop, so a condition with no
                            // MAC gets a new empty-named placeholder once per device, and gets
                            // none at all when deviceList is empty.
                            if (!TextUtils.isEmpty(conditionList.get(h).getMac())) {
                                if (conditionList.get(h).getMac().equals(deviceList.get(k).getMacAddress())) {
                                    conditionList.get(h).setDevice(deviceList.get(k));
                                }
                            } else {
                                // The placeholder has only an empty name set, so code that shows
                                // the device name gets an empty string instead of null.
                                device = new SmartHomeBean.Device();
                                device.setName("");
                                conditionList.get(h).setDevice(device);
                            }
                        }
                    }
                    scene2.get(i).setCondition(conditionList);
                }
                // Then items are matched to devices the same way as conditions, including the
                // per-device placeholder for items with no MAC.
                List<SmartHomeBean.Scene.Then> thenList = scene2.get(i).getThen();
                if (thenList != null && thenList.size() > 0) {
                    for (int m = 0; m < thenList.size(); m++) {
                        for (int n = 0; n < deviceList.size(); n++) {
                            if (!TextUtils.isEmpty(thenList.get(m).getMac())) {
                                if (thenList.get(m).getMac().equals(deviceList.get(n).getMacAddress())) {
                                    thenList.get(m).setDevice(deviceList.get(n));
                                }
                            } else {
                                device = new SmartHomeBean.Device();
                                device.setName("");
                                thenList.get(m).setDevice(device);
                            }
                        }
                    }
                    scene2.get(i).setThen(thenList);
                }
                // Every scene is added, whether or not it has conditions or then items.
                scenes.add(scene2.get(i));
            }
        }
        Log.i("场景管理总条数", "scenes: " + scenes.size());
        // show false hides the edit-mode checkboxes for scenes after a reload.
        for (SmartHomeBean.Scene scene : scenes) {
            scene.setShow(false);
        }
        sortDevices();
    }

    /**
     * Builds beans from the picks saved locally, joined with the freshly loaded scenes and
     * devices, then orders them by the saved sort numbers.
     */
    public void sortDevices() {
        beans.clear();
        // With no saved picks, beans stays empty and the adapter is given an empty list.
        int counts = getRecommendCount();
        if (counts > 0) {
            // Saved picks are visited in table order; a pick whose id matches no current scene or
            // device is skipped but stays saved, and a repeated pick shows twice.
            List<RecommendBean> dors = RecommendBean.listAll(RecommendBean.class);
            for (RecommendBean recommendBean : dors) {
                // "场景" rows are matched to scenes by id and rebuilt field by field; any other
                // category is matched against devices.
                if (recommendBean.getCategory().equals("场景")) {
                    for (SmartHomeBean.Scene scene1 : scenes) {
                        // Scenes carry their id in ids on the bean, which later clicks, toggles
                        // and deletes use.
                        if (scene1.getId().equals(recommendBean.getIds())) {
                            RecommendBean recommendBeans = new RecommendBean();
                            recommendBeans.setIds(scene1.getId());
                            recommendBeans.setCondition(scene1.getCondition());
                            recommendBeans.setCmd(scene1.getCmd());
                            recommendBeans.setThen(scene1.getThen());
                            recommendBeans.setStartTime(scene1.getStartTime());
                            recommendBeans.setEndTime(scene1.getEndTime());
                            recommendBeans.setFrequency(scene1.getFrequency());
                            recommendBeans.setName(scene1.getName());
                            recommendBeans.setType(scene1.getType());
                            recommendBeans.setShow(false);
                            recommendBeans.setCategory("场景");
                            beans.add(recommendBeans);
                            Log.i("首页推荐---", "getCondition: "+(scene1.getCondition() == null ? 0 : scene1.getCondition().size()));
                        }
                    }
                } else {
                    for (SmartHomeBean.Device device : deviceList) {
                        if (device.getId().equals(recommendBean.getIds())) {
                            // ids is set on the device before the JSON copy, so the copied
                            // RecommendBean carries it through.
                            device.setIds(device.getId());
                            // The JSON round trip carries the device's fields, such as MAC, point
                            // and status, into the bean the adapter shows.
                            RecommendBean js = JsonUtil.parse(JsonUtil.toJsonString(device), RecommendBean.class);
                            js.setCategory("设备");
                            js.setIds(device.getId());
                            js.setShow(false);
                            beans.add(js);
                        }
                    }
                }
            }
        }
        // Items with no saved sort row go after the others. With 3 rows saved (numbers 0 to 2) and
        // two new items, the first new item gets 2 and the next gets 3, because count goes up
        // after each one.
        int count = getCount();
        if (count > 0) {
            for (int i = 0; i < beans.size(); i++) {
                // Only the first matching sort row for an id is used.
                List<RecommendSort> dorrs = RecommendSort.find(RecommendSort.class, "ids = ?", beans.get(i).getIds());
                if (dorrs.size() > 0) {
                    beans.get(i).setPosition(dorrs.get(0).getSerialNumber());
                } else {
                    beans.get(i).setPosition(count - 1);
                    count++;
                }
            }
            // The comparator subtracts two small non-negative ints, so it cannot overflow;
            // Collections.sort is stable, so equal positions keep their load order.
            Collections.sort(beans, new Comparator<RecommendBean>() {
                @Override
                public int compare(RecommendBean lhs, RecommendBean rhs) {
                    return lhs.getPosition() - rhs.getPosition();
                }
            });
            // Whether or not sorting ran, the adapter gets the same beans list and the view is
            // registered again with the pager.
            adapter.setNewData(beans);
            vp.setObjectForPosition(view,0);
        } else {
            vp.setObjectForPosition(view,0);
            adapter.setNewData(beans);
        }
    }

    /**
     * Counts every saved sort row, narrowed from long to int.
     */
    private int getCount() {
        return (int) RecommendSort.count(RecommendSort.class);
    }

    /**
     * Counts every saved pick, narrowed from long to int.
     */
    private int getRecommendCount(){
        return (int) RecommendBean.count(RecommendBean.class);
    }

    /**
     * Errors are ignored, so a failed request leaves the list as it was and does not continue the
     * load chain.
     */
    @Override
    public void onRequestError(String method) {

    }

    /**
     * Edit-mode sheet opened by clearView after a drag. It replaces its content each time, and
     * only the complete button leaves edit mode, because back is disabled.
     */
    public void shows() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottom.setContentView(view);
        // Not cancelable, so back cannot close the sheet while the list is still in edit mode.
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        // FLAG_NOT_TOUCH_MODAL sends touches outside the sheet to the window behind it, so items
        // can still be checked while the sheet is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // With bottom gravity, y = 20 lifts the sheet 20 pixels above the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;
        window.setAttributes(params);
        TextView text = view.findViewById(R.id.dialog_layout_bottom_update_name);
        text.setVisibility(View.GONE);
        TextView text1 = view.findViewById(R.id.dialog_layout_bottom_update_complete);
        // Complete undoes clearView's edit mode: it shows the tab bar, turns pull-to-refresh back
        // on, clears the checks and hides the checkboxes.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_tab.setVisibility(View.VISIBLE);
                dialog_bottom.dismiss();
                smartRefreshLayout.setEnableRefresh(true);
                // Clearing the checked positions stops the next delete from acting on selections
                // made in this session.
                adapter.getBoxList().clear();
                for (int i=0;i<beans.size();i++){
                    beans.get(i).setShow(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        TextView text2 = view.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        // Delete asks for confirmation only if at least one item is checked; otherwise it shows a
        // toast.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // boxes is the list captured in setData, so this check depends on the adapter
                // filling that same list.
                if (boxes.size() > 0) {
                    showDialog();
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        TextView text3 = view.findViewById(R.id.dialog_layout_bottom_update_recommend);
        text3.setVisibility(View.GONE);
        dialog_bottom.show();
    }

    /**
     * Asks for confirmation, then deletes every saved pick whose ids matches a checked item and
     * reloads the list.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.setTitle("系统提示")
                .setMessage("您确认删除选择的推荐吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each checked entry is a position string, for example "2" means
                        // beans.get(2); deleteAll removes every saved row with that ids, so
                        // duplicate picks go together.
                        for (int i = 0; i < boxes.size(); i++) {
                            int position = Integer.parseInt(boxes.get(i));
                            // beans must still match the positions that were checked; the reload
                            // happens only after every delete.
                            RecommendBean.deleteAll(RecommendBean.class, "ids = ?", beans.get(position).getIds());
                        }
                        // The reload rebuilds beans from the table as it now stands, and
                        // analysisHomeData clears the checked positions.
                        rfresh();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Builds a drag-only touch helper: a long press starts a drag, every move saves the new order,
     * and dropping the item opens edit mode.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            // Swipe flags are 0, so items can only be dragged; a grid layout can drag in four
            // directions, any other layout only up and down.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //设置拖拽的方向 ，ItemTouchHelper提供了两个常量
                //ItemTouchHelper.LEFT 和 ItemTouchHelper.RIGHT 左右方向
                //ItemTouchHelper.UP 和 ItemTouchHelper.Down 上下方向
                //但是在grid布局中，上下左右都是可以的，所以设置成 UP, DOWN, LEFT, RIGHT 注意字母
                int dragFlags;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }

                // makeMovementFlags packs the drag flags for the idle and drag states and leaves
                // swiping off.
                return makeMovementFlags(dragFlags, 0);
            }

            // Called for each step of a drag over another item; returning true tells the helper
            // the move was done.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                // Moving from 0 to 3 swaps (0,1), (1,2) and (2,3), so the dragged item lands at 3
                // and the items between shift back by one, keeping the rest in order.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                //交换两个数据在原数据列表中的位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.data, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.data, i, i - 1);
                    }
                }
                // After each move a new sort row is saved for every bean with its current index;
                // sortDevices reads these numbers back.
                for (int i = 0; i < beans.size(); i++) {
                    RecommendSort sort = new RecommendSort();
                    sort.setIds(beans.get(i).getIds());
                    sort.setSerialNumber(i);
                    sort.save();
                }
                //更新
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Never reached through a swipe, because swipe flags are 0.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            // The helper passes a null view holder when the state becomes idle, so the check below
            // also guards the dereference; for a drag it highlights the item and vibrates for 70
            // ms.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionstate) {
                super.onSelectedChanged(viewHolder, actionstate);
                Log.e("hsjkkk", "onSelectedChanged()");
                //状态改变
                if (actionstate != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //改变item的样式
                    isClick = false;
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);
                    //获得系统震动服务
                    final Vibrator vib = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                }

            }

            // Runs when the touch ends, so any long press, even one with no move, turns on edit
            // mode: refresh is disabled, the tab bar is hidden, checkboxes are shown, and the
            // sheet opens.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // Pull-to-refresh stays off until the sheet's complete button turns it back on.
                smartRefreshLayout.setEnableRefresh(false);
                ll_tab.setVisibility(View.GONE);
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setShow(true);
                }
                adapter.notifyDataSetChanged();
                // Each call builds new sheet content; the sheet is not cancelable, so complete is
                // the way out.
                shows();
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                isClick = true;
            }

            // Returning true lets a long press start a drag, which is how edit mode is entered.
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                //是否启用长按拖拽功能
                return true;
            }
        };
        return new ItemTouchHelper(callback);
    }
}

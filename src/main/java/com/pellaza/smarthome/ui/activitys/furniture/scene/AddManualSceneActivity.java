/*
 * Builds or edits a manual scene: an ordered list of actions, called thens, that the user collects
 * from child screens, reorders by long-press drag, deletes, and saves through SmartHomePresenter.
 * If the "SCENE" extra is present the screen edits that scene; otherwise it creates a new one.
 * Child screens are opened for result with request code 5 for actions and 7 for the icon, and
 * onActivityResult merges their replies into thens. The save paths check the name and the list,
 * clear each action's device, and send an add or update request whose reply arrives in
 * onRequestSuccess. A stored "ROLE" of "0" makes the click paths refuse edits with a no-permission
 * toast.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.AddSceneDetailsThenAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.scene.music.AddBackAudioOldSceneActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.music.AddYDSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IBaseView so the presenter can report replies to onRequestSuccess and onRequestError.
 * The presenter is built with this view in initData, and each request also passes this activity as
 * its callback.
 */
public class AddManualSceneActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.add_scene_activity_tv_then_type_add)
    TextView tv_then_type_add;//结果
    @BindView(R.id.add_scene_activity_then)
    RecyclerView rvThen;
    @BindView(R.id.add_manual_scene_activity_reverse)
    Button btn_reverse;//反向
    @BindView(R.id.add_scene_activity_scene_img)
    ImageView img_scene;//场景图标
    @BindView(R.id.add_scene_activity_scene_name)
    EditText edtName;

    SmartHomePresenter presenter;
    AddSceneDetailsThenAdapter thenAdapter;
    SmartHomeBean.Scene updateScene;
    Context context;
    Dialog dialog;
    /**
     * Sent as the scene's condition list on every save; shows() reads its size. No shown path adds
     * to it.
     */
    List<SmartHomeBean.Scene.Condition> conditions = new ArrayList<>();
    /**
     * Holds the actions in execution order. The same list object is passed to the adapter's
     * constructor and to setNewData after each change, and the drag handler swaps its entries
     * directly.
     */
    List<SmartHomeBean.Scene.Then> thens = new ArrayList<>();
    /**
     * Written into the scene's type field on each save; shows() sets it to 1 or 0.
     */
    int any = 1;
    /**
     * Set from the IMG_ID extra when the icon picker returns, and written into the scene's img
     * field on each save.
     */
    String imgId = "";
    /**
     * Decides once, in initData, whether the click handlers allow editing.
     */
    boolean isAdmin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manual_scene);

    }

    @Override
    protected void initData() {
        // This dialog is replaced by the AlertDialog that reverseManualScene builds; the cancel
        // and confirm handlers there dismiss whatever this field holds at that moment.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        context = this;
        // A null extra means add mode. It also decides between update and add in addManual, and it
        // is passed on to the icon picker.
        updateScene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        // Role "0" makes the screen read-only: the name field stops taking typed input, and both
        // the save icon and the reverse button are hidden.
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            isAdmin = false;
            edtName.setInputType(InputType.TYPE_NULL);
            hideSoftInput();
            ivRight.setVisibility(View.INVISIBLE);
            btn_reverse.setVisibility(View.INVISIBLE);
        } else {
            isAdmin = true;
        }
        // getHomeData is started here; onRequestSuccess handles only the add and update replies.
        presenter = new SmartHomePresenter(this);
        presenter.getHomeData(MyApplication.homeId, this);
        // The touch helper is built first because the adapter's constructor takes it. It is
        // attached only after the list has its layout manager and adapter.
        ItemTouchHelper helper = bindSwipeRecyclerConditions();
        rvThen.setLayoutManager(new LinearLayoutManager(context));
        thenAdapter = new AddSceneDetailsThenAdapter(R.layout.add_scene_item_condition, helper, thens);
        rvThen.setAdapter(thenAdapter);
        helper.attachToRecyclerView(rvThen);
        if (updateScene != null) {
            tvTitle.setText("场景详情");
            edtName.setText(updateScene.getName());
            // Only the list is new: the Then objects are the edited scene's own, so later changes
            // to them also change updateScene, which gets thens back on save.
            thens.addAll(updateScene.getThen());
            if (thens.size() > 0) {
                isCheckAny = true;
                tv_then_type_add.setText("继续添加");
                thenAdapter.setNewData(thens);
            }
            Glide.with(this).load(updateScene.getImg()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_scene);
        } else {
            tvTitle.setText("添加场景");
            Glide.with(this).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_scene);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // This listener handles taps on the delete control inside a row. The lambda below handles
        // taps on the row itself.
        thenAdapter.setOnItemClickListener(new AddSceneDetailsThenAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view) {
            }

            @Override
            public void onItemClick(View view, AddSceneDetailsThenAdapter.ViewName iews, int position) {
                // Only the delete control is handled; taps on other views in the row are ignored.
                switch (view.getId()) {
                    case R.id.scene_room_device_delete:
                        if (isAdmin) {
                            deleteThen(position);
                        } else {
                            showToast("您无操作权限!");
                        }
                        break;
                }
            }
        });
        // Opens the matching editor for the tapped action with request code 5, passing its
        // position so the reply can update that same entry.
        thenAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Delay actions get an empty Device when they are added, so they pass this check. An
            // action whose device is null shows the offline toast, and that includes every action
            // after a save has cleared the devices.
            if (thens.get(position).getDevice() != null) {
                if (isAdmin) {
                    //0201 --- 0204 调色灯
                    String type = StringExp.addZeroForNum(StringExp.tenTurnHex(thens.get(position).getType()), 4);
                    if (!TextUtils.isEmpty(type)) {
                        // Types 0201 to 0204 go to the lamp colour screen and 0100 to 0102 go to
                        // the delay screen. Background music and every other type have their own
                        // screens.
                        if (type.equals("0201") | type.equals("0202") | type.equals("0203") | type.equals("0204")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", type);
                            bundle.putSerializable("Device", thens.get(position).getDevice());
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putInt("position", position);
                            bundle.putString("ADD_SCENE_DEVICE_TYPE", "then");
                            openActivityForResult(SceneLampColorActivity.class, bundle, 5);
                        } else if (type.equals("0100") | type.equals("0101") | type.equals("0102")) {
                            //添加延迟
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", type);
                            // A delay action sends its id under UPDATE_TIME instead of a Device.
                            bundle.putSerializable("UPDATE_TIME", thens.get(position).getId());
                            bundle.putInt("position", position);
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putString("ADD_SCENE_DEVICE_TYPE", "then");
                            openActivityForResult(AddSceneDelayedActivity.class, bundle, 5);
                        } else if (type.equals(ScenesType.BG_Music)) {
                            // Background-music devices whose MAC address contains "BS" open
                            // AddBackAudioOldSceneActivity; all others open AddYDSceneActivity.
                            if (thens.get(position).getDevice().getMacAddress().indexOf("BS") != -1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("add_device_type", type);
                                bundle.putSerializable("ISADDSCENE", "thens");
                                bundle.putSerializable("Device", thens.get(position).getDevice());
                                bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                                bundle.putInt("position", position);
                                openActivityForResult(AddBackAudioOldSceneActivity.class, bundle, 5);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("add_device_type", type);
                                bundle.putSerializable("ISADDSCENE", "thens");
                                bundle.putSerializable("Device", thens.get(position).getDevice());
                                bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                                bundle.putInt("position", position);
                                openActivityForResult(AddYDSceneActivity.class, bundle, 5);
                            }
                        } else {
                            //其他
                            Bundle bundle = new Bundle();
                            // Every remaining type uses the shared device-state screen with the
                            // same extras as the lamp branch.
                            bundle.putSerializable("add_device_type", type);
                            bundle.putSerializable("ISADDSCENE", "thens");
                            bundle.putSerializable("Device", thens.get(position).getDevice());
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putInt("position", position);
                            bundle.putString("ADD_SCENE_DEVICE_TYPE", "then");
                            openActivityForResult(AddSceneOtherActivity.class, bundle, 5);
                        }
                    }
                } else {
                    showToast("您无操作权限!");
                }
            } else {
                showToast("设备已离线！");
            }

        });
    }


    /**
     * A listed view that matches no case falls to default and only hides the keyboard.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.add_scene_activity_ll_bg, R.id.add_scene_activity_tv_then_type_add,
            R.id.add_manual_scene_activity_reverse, R.id.add_scene_activity_scene_img, R.id.add_scene_activity_scene_img_right,
            R.id.activity_add_manual_scene_ntsl})
    public void onViewClicked(View view) {
        // Saving, adding an action, making a reverse scene and choosing the icon all check isAdmin
        // first. Back closes the screen whatever the role.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            // The save icon refuses an empty action list before addManual runs its own name and
            // list checks.
            case R.id.right_img:
                if (isAdmin) {
                    if (thens.size() == 0) {
                        showToast("不能添加空的手动场景");
                    } else {
                        addManual();
                    }
                } else {
                    showToast("您无操作权限!");
                }
                break;
            case R.id.add_scene_activity_tv_then_type_add:
                if (isAdmin) {
                    Bundle bundle = new Bundle();
                    // Opens the device picker under request code 5. Its reply is merged in
                    // onActivityResult.
                    bundle.putSerializable("add_device_type", 2);
                    bundle.putSerializable("ISADDSCENE", "thens_manual");
                    openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 5);
                } else {
                    showToast("您无操作权限!");
                }
                break;
            case R.id.add_manual_scene_activity_reverse:
                if (isAdmin) {
                    // A reverse scene needs at least one action to reverse.
                    if (thens.size() == 0) {
                        showToast("不能添加空的手动场景");
                    } else {
                        reverseManualScene();
                    }
                } else {
                    showToast("您无操作权限!");
                }
                break;
            case R.id.add_scene_activity_scene_img_right:
            case R.id.add_scene_activity_scene_img:
                if (isAdmin) {
                    Bundle bundle = new Bundle();
                    // In add mode updateScene is null, so the picker receives a null "SCENE".
                    bundle.putSerializable("SCENE", updateScene);
                    openActivityForResult(AddManualSceneChoiceImgActivity.class, bundle, 7);
                } else {
                    showToast("您无操作权限!");
                }
                break;
            default:
                hideSoftInput();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave thens unchanged. Replies with RESULT_OK must carry data,
        // because it is read without a null check.
        if (resultCode == RESULT_OK) {
            Log.e("requestCode: ", "" + requestCode);
            if (requestCode == 5) {
                // Every code-5 reply must carry ADD_SCENE_TYPE and ADD_UPDATE_SCENE, because
                // equals is called on the extras themselves. "TIME" marks a delay action; any
                // other value is handled as a device result.
                String ADD_SCENE_TYPE = data.getStringExtra("ADD_SCENE_TYPE");
                Log.e("自动场景修改延时", "" + data.getStringExtra("UPDATE_TIME"));
                //添加延时
                if (ADD_SCENE_TYPE.equals("TIME")) {
                    // "ADD" appends a new action. Any other value edits the action at the returned
                    // position.
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        EquipmentTypeBean add_scene_data = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        // A delay action is stored with mac "" and an empty Device. This keeps the
                        // adjacency check in the save paths from calling equals on a null mac, and
                        // lets row taps pass the null-device test.
                        SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                        then.setData(add_scene_data.getData());
                        then.setMac("");
                        then.setDevice(new SmartHomeBean.Device());
                        // The type extra must be a decimal number string, or parseInt throws
                        // NumberFormatException.
                        then.setType(Integer.parseInt(add_scene_data.getType()));
                        thens.add(then);
                        thenAdapter.setNewData(thens);
                    } else {
                        //  手动场景”修改“ 设备
                        int position = data.getIntExtra("position", 0);
                        // A reply without a position edits the first action, since the default is
                        // 0.
                        EquipmentTypeBean add_scene_data = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        thens.get(position).setData(add_scene_data.getData());
                        thens.get(position).setMac("");
                        SmartHomeBean.Device device = new SmartHomeBean.Device();
                        thens.get(position).setDevice(device);
                        thens.get(position).setType(Integer.parseInt(add_scene_data.getType()));
                        thenAdapter.notifyDataSetChanged();
                    }
                    // The add button reads 继续添加 while actions exist and 添加 when the list is empty.
                    // The same rule runs after every change to the list.
                    if (thens.size() > 0) {
                        tv_then_type_add.setText("继续添加");
                    } else {
                        tv_then_type_add.setText("添加");
                    }
                } else {
                    //      添加或修改  设备
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        // The picker can return several devices; each one becomes a new action
                        // appended in the order returned.
                        List<EquipmentTypeBean> equipmentTypeBeans = (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data");
                        for (EquipmentTypeBean equipmentTypeBean : equipmentTypeBeans) {
                            // A device whose scenes string contains the background-music code
                            // keeps its product key and gets no point. Every other device gets a
                            // point but no product key.
                            if (equipmentTypeBean.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1) {
                                //音频
                                SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                                then.setData(equipmentTypeBean.getData());
                                then.setMac(equipmentTypeBean.getDevice().getMacAddress());
                                then.setType(Integer.parseInt(equipmentTypeBean.getType()));
                                then.setDevice(equipmentTypeBean.getDevice());
                                //音频专用 同上
                                then.setProductkey(equipmentTypeBean.getProductkey());
                                // The device's product key is parsed as an int for the comm type,
                                // so it must be numeric.
                                then.setCommtype(Integer.parseInt(equipmentTypeBean.getDevice().getProductKey()));
                                thens.add(then);
                            } else {
                                SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                                then.setData(equipmentTypeBean.getData());
                                then.setMac(equipmentTypeBean.getDevice().getMacAddress());
                                then.setType(Integer.parseInt(equipmentTypeBean.getType()));
                                then.setDevice(equipmentTypeBean.getDevice());
                                then.setCommtype(Integer.parseInt(equipmentTypeBean.getDevice().getProductKey()));
                                // Only the first entry of a comma-separated point is kept,
                                // converted from hex with hexTurnTens. For "0A,0B" only "0A" is
                                // converted; a single value such as "0A" is converted whole.
                                String[] names = equipmentTypeBean.getDevice().getPoint().split(",");
                                if (names.length > 1) {
                                    then.setPoint(StringExp.hexTurnTens(names[0]));
                                } else {
                                    then.setPoint(StringExp.hexTurnTens(equipmentTypeBean.getDevice().getPoint()));
                                }
                                thens.add(then);
                            }
                        }
                        thenAdapter.setNewData(thens);
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        } else {
                            tv_then_type_add.setText("添加");
                        }
                    } else {
                        // In edit mode the returned list is scanned for the device that matches
                        // the edited action.
                        List<EquipmentTypeBean> equipmentTypeBeans = (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data");
                        int position = data.getIntExtra("position", 0);
                        for (EquipmentTypeBean equipmentTypeBean : equipmentTypeBeans) {
                            // Only a bean with the same MAC as the action at position overwrites
                            // it. If none match, the action stays unchanged; if several match, the
                            // last one wins.
                            if (thens.get(position).getMac().equals(equipmentTypeBean.getDevice().getMacAddress())) {
                                if (equipmentTypeBean.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1) {
                                    //音频
                                    thens.get(position).setData(equipmentTypeBean.getData());
                                    // The audio branch copies the same fields as the add path,
                                    // product key included, without a point.
                                    thens.get(position).setMac(equipmentTypeBean.getDevice().getMacAddress());
                                    thens.get(position).setType(Integer.parseInt(equipmentTypeBean.getType()));
                                    thens.get(position).setDevice(equipmentTypeBean.getDevice());
                                    //音频专用 同上
                                    thens.get(position).setProductkey(equipmentTypeBean.getProductkey());
                                    thens.get(position).setCommtype(Integer.parseInt(equipmentTypeBean.getDevice().getProductKey()));
                                } else {
                                    thens.get(position).setData(equipmentTypeBean.getData());
                                    thens.get(position).setMac(equipmentTypeBean.getDevice().getMacAddress());
                                    thens.get(position).setType(Integer.parseInt(equipmentTypeBean.getType()));
                                    thens.get(position).setDevice(equipmentTypeBean.getDevice());
                                    thens.get(position).setCommtype(Integer.parseInt(equipmentTypeBean.getDevice().getProductKey()));
                                    String[] names = equipmentTypeBean.getDevice().getPoint().split(",");
                                    if (names.length > 1) {
                                        thens.get(position).setPoint(StringExp.hexTurnTens(names[0]));
                                    } else {
                                        thens.get(position).setPoint(StringExp.hexTurnTens(equipmentTypeBean.getDevice().getPoint()));
                                    }
                                }
                            }
                        }
                        thenAdapter.setNewData(thens);
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        } else {
                            tv_then_type_add.setText("添加");
                        }
                    }
                }
            } else if (requestCode == 7) {
                // Request code 7 is the icon picker. Its URL only refreshes the preview; its ID is
                // what gets saved.
                logE("IMG_URL", data.getStringExtra("IMG_URL"));
                imgId = data.getStringExtra("IMG_ID");
                Glide.with(this).load(data.getStringExtra("IMG_URL")).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_scene);
            }
        }
    }

    @Override
    public void onRequestSuccess(String url, String json) {
        // The reply is chosen by request URL. Only the scene add and scene update endpoints are
        // handled, and replies from any other URL are ignored.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/scene/add":
                Log.i("场景详情", json);
                Result result = JsonUtil.parse(json, Result.class);
                // Result codes: 1 means success and closes the screen, 0 a server error, 2 host
                // offline, 3 a duplicate name. Any other code shows nothing.
                if (result.getCode().equals("1")) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (result.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;
            // The update reply differs from the add reply only for code 2: the scene counts as
            // saved, so the screen closes even though the host is offline.
            case "http://pc.smarthome-cloud.example/action/scene/update":
                Log.i("添加场景", json);
                Result result2 = JsonUtil.parse(json, Result.class);
                if (result2.getCode().equals("1")) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result2.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result2.getCode().equals("2")) {
                    showToast("保存成功，主机不在线");
                    finish();
                } else if (result2.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /****
     * 添加手动场景
     */
    public void addManual() {
        // The keyword checks run in this order because "打开" contains "开" and "关闭" contains "关". If
        // the single-character checks came first, the longer keywords' messages would never show.
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (edtName.getText().toString().indexOf("打开") != -1) {
            showToast("“打开”为语音控制场景关键字，请勿使用！");
        } else if (edtName.getText().toString().indexOf("开") != -1) {
            showToast("“开”为语音控制场景关键字，请勿使用！");
        } else if (edtName.getText().toString().indexOf("关闭") != -1) {
            showToast("“关闭”为语音控制场景关键字，请勿使用！");
        } else if (edtName.getText().toString().indexOf("关") != -1) {
            showToast("“关”为语音控制场景关键字，请勿使用！");
        } else {
            //场景内禁止出现 同一设备相邻两设备 状态相同
            // Only pairs with |i - j| == 1 count, so this compares each action with its
            // neighbours. For example, A:01, A:01 is rejected, but A:01, B:01, A:01 is allowed.
            // getMac and getData must not be null here, which is why delay actions are stored with
            // mac "".
            for (int i = 0; i < thens.size(); i++) {
                for (int j = 0; j < thens.size(); j++) {
                    // 相邻
                    if (thens.get(i).getMac().equals(thens.get(j).getMac()) && thens.get(i).getData().equals(thens.get(j).getData())) {
                        if (Math.abs(i - j) == 1) {
                            showToast("场景就执行中有相邻同一设备且状态相同!");
                            return;
                        }
                    }
                }
            }
            // An existing scene may keep its own name, so the duplicate check skips the list entry
            // with the same id.
            if (updateScene != null) {
                // Names are checked against Constants.sceneList on the client, before the server's
                // own duplicate reply (code 3).
                for (int i = 0; i < Constants.sceneList.size(); i++) {
                    if (!updateScene.getId().equals(Constants.sceneList.get(i).getId())) {
                        if (edtName.getText().toString().equals(Constants.sceneList.get(i).getName())) {
                            showToast("名称重复，请修改后重试！");
                            return;
                        }
                    }
                }
                for (int i = 0; i < thens.size(); i++) {
                    // Device objects are cleared only after every check has passed.
                    thens.get(i).setDevice(null);
                }
                // Cmd "2" marks an update and "1" a new scene. Manual scenes always save frequency
                // 0 and both times as "00:00".
                updateScene.setCmd("2");
                updateScene.setName(edtName.getText().toString());
                updateScene.setType(any);
                updateScene.setFrequency(0);
                updateScene.setStartTime("00:00");
                updateScene.setEndTime("00:00");
                updateScene.setCondition(conditions);
                updateScene.setThen(thens);
                updateScene.setImg(imgId);
                Log.e("更新场景", JsonUtil.toJsonString(updateScene));
                // The update call passes the scene's existing word along with the global device
                // and home ids.
                presenter.updateScene(updateScene, updateScene.getWord(), MyApplication.deviceId, MyApplication.homeId, this);
            } else {
                // A new scene's name must not match any scene in the list.
                for (int i = 0; i < Constants.sceneList.size(); i++) {
                    if (edtName.getText().toString().equals(Constants.sceneList.get(i).getName())) {
                        showToast("名称重复，请修改后重试！");
                        return;
                    }
                }
                // Devices are cleared here as in update mode, so only the action fields are sent.
                for (int i = 0; i < thens.size(); i++) {
                    thens.get(i).setDevice(null);
                }
                SmartHomeBean.Scene scene = new SmartHomeBean.Scene();
                scene.setName(edtName.getText().toString());
                scene.setType(any);
                scene.setFrequency(0);
                scene.setStartTime("00:00");
                scene.setEndTime("00:00");
                scene.setCmd("1");
                scene.setCondition(conditions);
                scene.setThen(thens);
                scene.setImg(imgId);
                Log.e("添加场景", JsonUtil.toJsonString(scene));
                presenter.addScene(scene, MyApplication.deviceId, MyApplication.homeId, this);
            }
        }
    }

    /****
     * 添加反向手动场景
     */
    public void reverseManualScene() {
        // Asks for the reverse scene's name in a dialog before anything is saved.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        // Reassigning the field lets the button handlers below dismiss this dialog through it.
        dialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.alter_name_dialog_title);
        tvTitle.setText("确定添加反向手动场景吗？");
        EditText edtReverseName = (EditText) view.findViewById(R.id.alter_name_dialog_name);
        // The name is prefilled as "反向" plus the current scene name, and the user can still edit
        // it.
        edtReverseName.setText("反向" + edtName.getText().toString());
        TextView cancel = (TextView) view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = (TextView) view.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog closes before the reverse scene is checked and sent, so a validation toast
        // appears with the dialog already gone.
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addManualReverseManualScene(edtReverseName.getText().toString());
            }
        });
        dialog.show();
    }

    /****
     * 添加反向手动场景
     */
    public void addManualReverseManualScene(String name) {
        // Runs the same name and adjacency checks as addManual, but on the name typed in the
        // dialog.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (name.indexOf("打开") != -1) {
            showToast("“打开”为语音控制场景关键字，请勿使用！");
        } else if (name.indexOf("开") != -1) {
            showToast("“开”为语音控制场景关键字，请勿使用！");
        } else if (name.indexOf("关闭") != -1) {
            showToast("“关闭”为语音控制场景关键字，请勿使用！");
        } else if (name.indexOf("关") != -1) {
            showToast("“关”为语音控制场景关键字，请勿使用！");
        } else {
            //场景内禁止出现 同一设备相邻两设备 状态相同
            for (int i = 0; i < thens.size(); i++) {
                for (int j = 0; j < thens.size(); j++) {
                    // 相邻
                    if (thens.get(i).getMac().equals(thens.get(j).getMac()) && thens.get(i).getData().equals(thens.get(j).getData())) {
                        if (Math.abs(i - j) == 1) {
                            showToast("场景就执行中有相邻同一设备且状态相同!");
                            return;
                        }
                    }
                }
            }

            // The reverse scene is always new, so its name must not match any existing scene, the
            // current one included.
            for (int i = 0; i < Constants.sceneList.size(); i++) {
                if (name.equals(Constants.sceneList.get(i).getName())) {
                    showToast("名称重复，请修改后重试！");
                    return;
                }
            }
            // Devices are cleared on the live actions before reverseScene copies them, so the
            // copies are sent without devices as well.
            for (int i = 0; i < thens.size(); i++) {
                thens.get(i).setDevice(null);
            }
            // Built like a new scene in addManual, with cmd "1" and the same fixed frequency and
            // times, but with the reversed action list.
            SmartHomeBean.Scene scene = new SmartHomeBean.Scene();
            scene.setName(name);
            scene.setType(any);
            scene.setFrequency(0);
            scene.setStartTime("00:00");
            scene.setEndTime("00:00");
            scene.setCmd("1");
            scene.setCondition(conditions);
            // reverseScene works on copies of the Then objects held in thens, so the switch states
            // on screen stay as they are. Only the order of the new list is reversed; thens keeps
            // its order.
            scene.setThen(reverseScene(thens));
            JsonUtil.toJsonString(scene);
            presenter.addScene(scene, MyApplication.deviceId, MyApplication.homeId, this);
        }

    }

    /****
     * 生成反向手动场景的执行列表：开关状态取反，顺序倒置
     * @param thens
     */
    public List<SmartHomeBean.Scene.Then> reverseScene(List<SmartHomeBean.Scene.Then> thens) {
        // Example: [A switch "01", delay, B switch "00"] becomes [B "01", delay, A "00"]. Each
        // switch state is inverted, and then the whole list is reversed.
        List<SmartHomeBean.Scene.Then> thenss = new ArrayList<>();
        for (SmartHomeBean.Scene.Then original : thens) {
            // Each action is copied so the original actions keep their own switch states.
            SmartHomeBean.Scene.Then then = JsonUtil.parse(JsonUtil.toJsonString(original), SmartHomeBean.Scene.Then.class);
            // The type is turned into the same padded hex code used in the row tap handler, so it
            // can be compared with ScenesType.switchs.
            String type = StringExp.addZeroForNum(StringExp.tenTurnHex(then.getType()), 4);
            if (type.equals(ScenesType.switchs)) {
                // Only switch actions are inverted: "00" becomes "01", and any other data, not
                // just "01", becomes "00".
                if (then.getData().equals("00")) {
                    then.setData("01");
                } else {
                    then.setData("00");
                }
                thenss.add(then);
            } else {
                thenss.add(then);
            }
        }
        // Reversing after the loop keeps each copy paired with its own flipped state; only the
        // order changes.
        Collections.reverse(thenss);
        return thenss;
    }

    /****
     * 删除执行的设备
     * @param position
     */
    public void deleteThen(int position) {
        // Asks for confirmation first. The list changes only when the positive button is pressed.
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("您确认删除该设备吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured when the delete control was tapped is removed. The
                        // list is then handed back to the adapter and the add button label is
                        // updated.
                        thens.remove(position);
                        thenAdapter.setNewData(thens);
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        } else {
                            tv_then_type_add.setText("添加");
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows a bottom dialog with two trigger modes. Either choice sets any (1 or 0), marks
     * isCheckAny and opens the device picker with request code 3, passing the number of
     * conditions.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_type, null);
        // A local dialog is used here, so the dialog field keeps whatever it held before.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        win.setAttributes(lp);
        ImageView any_llRank_close = (ImageView) view.findViewById(R.id.any_llRank_close);
        TextView add_scene__meanwhile = (TextView) view.findViewById(R.id.add_scene_activity_meanwhile);
        TextView add_scene__any = (TextView) view.findViewById(R.id.add_scene_activity_any);
        any_llRank_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        add_scene__meanwhile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isCheckAny = true;
                any = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_device_type", conditions.size());
                openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 3);
            }
        });
        add_scene__any.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                any = 0;
                isCheckAny = true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_device_type", conditions.size());
                openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 3);
            }
        });
        dialog.show();
    }

    /**
     * Set to true when an existing scene has actions or when a trigger mode is chosen in shows().
     */
    boolean isCheckAny = false;

    // 点击edittext外面收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, if the focused view is an EditText and the touch falls outside it, the
        // keyboard is hidden and the name field loses focus. The press still goes on to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    edtName.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent事件了  
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions reach this point. The window's views get them first, and onTouchEvent runs
        // only if none consumed them, the same order Activity.dispatchTouchEvent uses apart from
        // its press-only onUserInteraction call.
        return onTouchEvent(ev);

    }

    /**
     * Reports whether a touch lies outside the given EditText. Any other view, or null, returns
     * false, so the keyboard is left alone.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // getLocationInWindow gives the field's window position, which is compared with the
            // event's coordinates as the activity receives them.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置  
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict. For a field at (100, 200) sized 300 by 50, only 100 < x
            // < 400 and 200 < y < 250 count as inside, so a touch exactly at x = 100 hides the
            // keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**************
     * 动作列表长按拖拽
     ****************/
    public ItemTouchHelper bindSwipeRecyclerConditions() {
        // Gives the action list long-press drag reordering without swipe. The callback changes
        // thens itself and then tells the adapter.
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // A grid can be dragged in all four directions. This screen uses a
                // LinearLayoutManager, so only up and down apply, and swipe flags of 0 keep
                // onSwiped from being reached by a swipe.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The callback reads the source and target positions at call time, so each move is
                // relative to the list's current order.
                int sourcePos = source.getAdapterPosition();
                int targetPos = target.getAdapterPosition();
                Log.e("hsjkkk", "onMove()" + StringExp.addZeroForNum(StringExp.tenTurnHex(thens.get(sourcePos).getType()), 4));
                //交换mList中数据的位置
                if (sourcePos < targetPos) {
                    // Adjacent swaps shift the item rather than exchange two items. Moving 0 to 2
                    // in [A, B, C] gives [B, A, C] and then [B, C, A], which matches what
                    // notifyItemMoved shows.
                    for (int i = sourcePos; i < targetPos; i++) {
                        Collections.swap(thens, i, i + 1);
                    }
                } else {
                    for (int i = sourcePos; i > targetPos; i--) {
                        Collections.swap(thens, i, i - 1);
                    }
                }
                // Returning true accepts the move, so dragging continues from the new position.
                // The saved order is thens as it stands at save time.
                thenAdapter.notifyItemMoved(sourcePos, targetPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // With swipe flags of 0 this only logs.
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // The row is highlighted while dragged; clearView below puts back the white
                // background when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //选中状态改变，改变item背景色
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.line_10));
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Restores the white row background after a drag ends, whatever colour the row had
                // before.
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                //滑动之后背景颜色保持白色
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                // Drag starts from a long press on any row; row taps still go to the click
                // listeners set in setListener.
                return true;//返回true，可以拖动
            }
        });
    }
}

/*
 * Builds a new home scene, or edits the one passed in under the "SCENE" extra. A scene here is a
 * name, an ordered list of conditions, an ordered list of actions (thens), a match mode, a push
 * flag, a seven-character weekday string, and a start and end time. Child activities opened with
 * request code 3 pick or edit conditions, code 5 picks or edits actions and the notice, and code 6
 * sets the time window; onActivityResult merges each result into the lists behind the adapters.
 * Saving validates the lists, moves each item's Device into side lists and sends the scene through
 * SmartHomePresenter. restoreDevices puts the devices back after a failed check or any server
 * reply.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.AddSceneDetailsConditonAdapter;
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
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gets the presenter's replies through IBaseView. setListener reads conditonAdapter and
 * thenAdapter, which initData creates, so initData must run before setListener or both adapter
 * references are still null.
 */
public class AddSceneActivity extends BaseActivity implements IBaseView{
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;

    /**
     * Holds the scene name the user types. dispatchTouchEvent clears its focus when a touch lands
     * outside the focused edit field.
     */
    @BindView(R.id.add_scene_activity_scene_name)
    EditText edtName;
    /**
     * Shows the match-mode label. initData sets it from the loaded scene type and shows() sets it
     * when the user picks a mode.
     */
    @BindView(R.id.add_scene_activity_tv_condition_type)
    TextView tv_condition_type;
    /**
     * Panel that slides in with the dialog_top_in animation when the mode label is tapped; its
     * close icon only hides it again.
     */
    @BindView(R.id.condition_llRank)
    LinearLayout llConditionRank;
    @BindView(R.id.condition_llRank_close)
    ImageView llConditionRank_close;

    /**
     * Add button for conditions. Its text reads "继续添加" while conditions has items; after the last
     * item is deleted it goes back to "添加".
     */
    @BindView(R.id.add_scene_activity_tv_condition_type_add)
    TextView tv_condition_type_add;
    @BindView(R.id.add_scene_activity_condition)
    RecyclerView rvCondition;
    /**
     * Created in initData over the conditions list itself, so changes to conditions followed by
     * setNewData or notify calls are what the list view shows.
     */
    AddSceneDetailsConditonAdapter conditonAdapter;

    @BindView(R.id.add_scene_activity_tv_then_type)
    TextView tvThenType;
    @BindView(R.id.then_llRank)
    LinearLayout llThenRank;
    @BindView(R.id.then_llRank_close)
    ImageView ll_then_close;
    @BindView(R.id.add_scene_activity_tv_then_type_add)
    TextView tv_then_type_add;
    /**
     * Action list view, wired like rvCondition but with the second ItemTouchHelper, which places
     * no limit on where an item may be dragged.
     */
    @BindView(R.id.add_scene_activity_then)
    RecyclerView rvThen;

    //手机消息
    @BindView(R.id.add_scene_activity_phone_message)
    LinearLayout ll_phone_message;

    /**
     * Summary of active weekdays and the time window, rebuilt in initData and after a code 6
     * result.
     */
    @BindView(R.id.add_scene_activity_tv_time)
    TextView tv_time;

    /**
     * Adapter over thens; like conditonAdapter it reads the shared list, so positions in the
     * adapter equal indexes in thens.
     */
    AddSceneDetailsThenAdapter thenAdapter;
    /**
     * Shown or hidden by the two options of showTypes; no other code in this class changes it.
     */
    @BindView(R.id.add_scene_activity_ll_con)
    LinearLayout ll_con;

    @BindView(R.id.add_scene_activity_scene_type)
    TextView scene_type;

    @BindView(R.id.condition_rv_host)
    RecyclerView rvConditionHost;
    @BindView(R.id.then_rv_host)
    RecyclerView rvThenHost;

    /**
     * Latch for the drag warning in the condition list: false after the warning has been shown,
     * true again after any move that succeeds, so one blocked drag shows a single toast.
     */
    boolean isShow = true; //是否显示该提示

    /**
     * Backing list shared with conditonAdapter. An item's index here is the "position" extra sent
     * to the editors and read back in onActivityResult, so reordering while an editor is open
     * changes which item the result lands on.
     */
    List<SmartHomeBean.Scene.Condition> conditions = new ArrayList<>();
    /**
     * Backing list for actions, shared with thenAdapter and indexed the same way as conditions.
     */
    List<SmartHomeBean.Scene.Then> thens = new ArrayList<>();
    Context context;
    SmartHomePresenter presenter;
    /**
     * Match mode sent as the scene type. shows() sets 1 for the meanwhile option and 0 for the any
     * option; in edit mode it starts as the loaded type, which may also be 2 or 3 and is then sent
     * back unchanged.
     */
    int any = 1;
    /**
     * Push flag sent with the scene: 1 shows the phone message row, 0 hides it.
     */
    int scenePush = 0;
    /**
     * Filled during a save with each condition's Device, in list order, while the condition itself
     * holds null; restoreDevices reads it back by index.
     */
    List<SmartHomeBean.Device> conditionDevices = new ArrayList<>();
    /**
     * Same role as conditionDevices, for the action list.
     */
    List<SmartHomeBean.Device> thenDevices = new ArrayList<>();
    /**
     * Non-null means edit mode: saving then checks names against other scene ids, sends cmd "2"
     * and calls updateScene instead of addScene.
     */
    SmartHomeBean.Scene updateScene;
    /**
     * One character per weekday, index 0 for Monday through index 6 for Sunday, as the label code
     * reads it; "1" marks an active day. The default "1111111" makes every day active.
     */
    String times = "1111111";
    /**
     * Start of the active window as "HH:MM"; when it equals endTime the label shows the whole day.
     */
    String startTime="00:00";
    /**
     * End of the active window. A value longer than five characters is read on save as ending next
     * day, and its hour gets 24 added.
     */
    String endTime="00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before any @BindView field is read, and initData and
        // setListener read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The edit-mode switch for the whole screen: null leaves every field at its default.
        updateScene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        // Loads home data with this activity as the callback target; onRequestSuccess only acts on
        // the add and update replies.
        presenter = new SmartHomePresenter(this);
        presenter.getHomeData(MyApplication.homeId, this);

        // Each list gets its own ItemTouchHelper, passed to its adapter and attached to its
        // RecyclerView. The condition helper refuses to move a delay item into position 0; the
        // action helper moves anything.
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerCondition();
        rvCondition.setLayoutManager(new LinearLayoutManager(this));
        conditonAdapter = new AddSceneDetailsConditonAdapter(R.layout.add_scene_item_condition,itemTouchHelper,conditions);
        rvCondition.setAdapter(conditonAdapter);
        itemTouchHelper.attachToRecyclerView(rvCondition);

        ItemTouchHelper itemTouchHelper2 = bindSwipeRecyclerConditions();
        rvThen.setLayoutManager(new LinearLayoutManager(this));
        thenAdapter = new AddSceneDetailsThenAdapter(R.layout.add_scene_item_condition,itemTouchHelper2,thens);
        rvThen.setAdapter(thenAdapter);
        itemTouchHelper2.attachToRecyclerView(rvThen);


        if (updateScene != null) {
            any = updateScene.getType();
            // Types 1 and 3 get the label that shows() pairs with any = 1, and types 0 and 2 the
            // label paired with any = 0. Any other type leaves the label untouched.
            if (updateScene.getType() == 1 | updateScene.getType() == 3) {
                tv_condition_type.setText("同时满足");
            } else if (updateScene.getType() == 0 | updateScene.getType() == 2) {
                tv_condition_type.setText("任一满足");
            }
            if (updateScene.getPush() == 1) {
                ll_phone_message.setVisibility(View.VISIBLE);
            } else {
                ll_phone_message.setVisibility(View.GONE);
            }
            edtName.setText(updateScene.getName());

            times = StringExp.tenTurnTwo(updateScene.getFrequency());
            // The stored frequency is converted, reversed and padded to seven characters to build
            // the labels. times keeps this padded form so that saving restores the same frequency.
            String repeatDate = StringExp.addZeroRight(new StringBuilder(times).reverse().toString(), 7);
            times = repeatDate;
            String tvString = "";
            // Prefixing "-" and splitting before every character except the first gives ["-", c0,
            // ..., c6], so timesTrue[1] to timesTrue[7] are Monday to Sunday. The string needs at
            // least seven characters or timesTrue[7] is out of range. Example: "1000001" gives
            // Monday and Sunday, with Sunday placed first in this label.
            String[] timesTrue = ("-" + repeatDate).split("(?!^)");
            if (timesTrue[1].equals("1")) {
                tvString += "" + "周一 ";
            }
            if (timesTrue[2].equals("1")) {
                tvString += "周二 ";
            }
            if (timesTrue[3].equals("1")) {
                tvString += "周三 ";
            }
            if (timesTrue[4].equals("1")) {
                tvString += "周四 ";
            }
            if (timesTrue[5].equals("1")) {
                tvString += "周五 ";
            }
            if (timesTrue[6].equals("1")) {
                tvString += "周六 ";
            }
            // Sunday is put in front of the other days here, but the cycle result branch in
            // onActivityResult adds it at the end.
            if (timesTrue[7].equals("1")) {
                tvString = "周日 " + tvString;
            }
            // Equal start and end times mean the scene runs all day, so no time range is shown.
            if (updateScene.getStartTime().equals(updateScene.getEndTime())) {
                tv_time.setText(tvString + " 全天");
            } else {
                String[] split = updateScene.getEndTime().split(":");
                Log.e(TAG,"第二天时间: "+endTime.substring(0,5));
                // Stored end hours of 24 or more mean the window ends next day. Example: "26:30"
                // gives endHour 2, shown as "02:30" plus the next-day suffix; "24:05" shows as
                // "00:05". Hours under 10 get a leading zero so the display stays "HH:MM".
                if (Integer.parseInt(split[0]) >= 24) {
                    int endHour = Integer.parseInt(split[0]) - 24;
                    if(endHour<10){
                        tv_time.setText(tvString + " " + updateScene.getStartTime() + "-" + "0"+endHour + ":" + split[1]+"(第二天)");
                    }else {
                        tv_time.setText(tvString + " " + updateScene.getStartTime() + "-"+endHour + ":" + split[1]+"(第二天)");
                    }
                } else {
                    tv_time.setText(tvString + " " + updateScene.getStartTime() + "-" + updateScene.getEndTime());
                }
            }
            // Copying the loaded values means that saving an untouched scene sends them back. A
            // stored end like "26:30" is five characters, so the save step passes it through
            // without adding 24 again.
            startTime = updateScene.getStartTime();
            endTime = updateScene.getEndTime();
            scenePush = updateScene.getPush();
            // The lists receive the scene's own item objects, so later setters called through
            // conditions.get(i) or thens.get(i) change those items directly.
            conditions.addAll(updateScene.getCondition());
            thens.addAll(updateScene.getThen());
            // The detail title is set only when the loaded scene has conditions; an edited scene
            // with none gets no title text here.
            if (conditions.size() > 0) {
                tvTitle.setText("场景详情");
                tv_condition_type_add.setText("继续添加");
                conditonAdapter.setNewData(conditions);
            }
            if (thens.size() > 0) {
                tv_then_type_add.setText("继续添加");
                thenAdapter.setNewData(thens);
            }
        } else {
            tvTitle.setText("添加场景");
        }
    }

    @Override
    protected void setListener() {
        // Runs after initData has built both adapters; both adapters get two registrations each.
        super.setListener();
        // Delete-button taps inside a condition row go to a confirmation dialog; other views in
        // the row are ignored here.
        conditonAdapter.setOnItemClickListener(new AddSceneDetailsConditonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddSceneDetailsConditonAdapter.ViewName viewName, int position) {
                if(view.getId()==R.id.scene_room_device_delete){
                    deleteCondition(position);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Same delete-button handling for action rows, through deleteThen.
        thenAdapter.setOnItemClickListener(new AddSceneDetailsThenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddSceneDetailsThenAdapter.ViewName viewName, int position) {
                if(view.getId()==R.id.scene_room_device_delete){
                    deleteThen(position);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });


        // Registered through a different overload from the delete listener above. Its callback
        // gets the adapter, view and position, and it opens the editor that matches the item's
        // type code. Every editor gets position and "UPDATE" so its result replaces this item
        // instead of adding one.
        conditonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items with no Device are treated as offline and only get a toast. Time and scene
            // items get an empty Device so that they pass this check.
            if(conditions.get(position).getDevice()!=null) {
                // The numeric item type is run through StringExp to give the code string compared
                // below. All branches use request code 3, so results come back into the condition
                // branch.
                String str = StringExp.addZeroForNum(StringExp.tenTurnHex(conditions.get(position).getType()), 4);
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("0201") | str.equals("0202") | str.equals("0203") | str.equals("0203")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("Device", conditions.get(position).getDevice());
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        bundle.putString("ADD_SCENE_DEVICE_TYPE", "conditon");
                        bundle.putInt("position", position);
                        openActivityForResult(SceneLampColorActivity.class, bundle, 3);
                    } else if (str.equals("0100") | str.equals("0101") | str.equals("0102")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("UPDATE_TIME", conditions.get(position).getId());
                        bundle.putInt("position", position);
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        bundle.putString("ADD_SCENE_DEVICE_TYPE", "conditon");
                        openActivityForResult(AddSceneDelayedActivity.class, bundle, 3);
                    } else if (str.equals(ScenesType.BG_Music)) {
                        // Background-music devices are split by MAC address: an address containing
                        // "BS" goes to the older audio editor, any other to AddYDSceneActivity.
                        if (conditions.get(position).getDevice().getMacAddress().indexOf("BS") != -1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", str);
                            bundle.putSerializable("Device", conditions.get(position).getDevice());
                            bundle.putInt("position", position);
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putString("ADD_SCENE_DEVICE_TYPE", "conditon");
                            openActivityForResult(AddBackAudioOldSceneActivity.class, bundle, 3);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", str);
                            bundle.putSerializable("Device", conditions.get(position).getDevice());
                            bundle.putInt("position", position);
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putString("ADD_SCENE_DEVICE_TYPE", "conditon");
                            openActivityForResult(AddYDSceneActivity.class, bundle, 3);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("Device", conditions.get(position).getDevice());
                        bundle.putInt("position", position);
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        bundle.putString("ADD_SCENE_DEVICE_TYPE", "conditon");
                        openActivityForResult(AddSceneOtherActivity.class, bundle, 3);
                    }
                }
            }else {
                showToast("设备已离线！");
            }

        });

        // Action version of the tap handler. It uses request code 5, and it leaves out
        // ADD_SCENE_DEVICE_TYPE. The music and general editors also get ISADDSCENE set to "thens";
        // the lamp and delay editors do not.
        thenAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(thens.get(position).getDevice()!=null) {
                String str = StringExp.addZeroForNum(StringExp.tenTurnHex(thens.get(position).getType()), 4);
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("0201") | str.equals("0202") | str.equals("0203") | str.equals("0203")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("Device", thens.get(position).getDevice());
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        bundle.putInt("position", position);
                        openActivityForResult(SceneLampColorActivity.class, bundle, 5);
                    } else if (str.equals("0100") | str.equals("0101") | str.equals("0102")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("UPDATE_TIME", thens.get(position).getId());
                        bundle.putInt("position", position);
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        openActivityForResult(AddSceneDelayedActivity.class, bundle, 5);
                    } else if (str.equals(ScenesType.BG_Music)) {
                        if (thens.get(position).getDevice().getMacAddress().indexOf("BS") != -1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", str);
                            bundle.putSerializable("ISADDSCENE", "thens");
                            bundle.putSerializable("Device", thens.get(position).getDevice());
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putInt("position", position);
                            openActivityForResult(AddBackAudioOldSceneActivity.class, bundle, 5);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", str);
                            bundle.putSerializable("ISADDSCENE", "thens");
                            bundle.putSerializable("Device", thens.get(position).getDevice());
                            bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                            bundle.putInt("position", position);
                            openActivityForResult(AddYDSceneActivity.class, bundle, 5);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", str);
                        bundle.putSerializable("ISADDSCENE", "thens");
                        bundle.putSerializable("Device", thens.get(position).getDevice());
                        bundle.putString("ADD_UPDATE_SCENE", "UPDATE");
                        bundle.putInt("position", position);
                        openActivityForResult(AddSceneOtherActivity.class, bundle, 5);
                    }
                }
            }else {
                showToast("设备已离线！");
            }
        });
    }

    /**
     * One handler for the toolbar, both add buttons, both mode panels, the notice row, its delete
     * icon and the time row.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.add_scene_activity_tv_condition_type, R.id.add_scene_activity_tv_condition_type_add,
            R.id.add_scene_activity_tv_then_type, R.id.add_scene_activity_tv_then_type_add, R.id.condition_llRank_close, R.id.then_llRank_close,
            R.id.add_scene_activity_phone_message, R.id.add_scene_activity_phone_message_delete, R.id.add_scene_activity_ll_time})
    public void onViewClicked(View view) {
        // Hides the keyboard before any action. The animation is loaded on every click although
        // only the two panel cases use it.
        hideSoftInput();
        Animation anim_top_in = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // The name is taken as typed; only an empty string is rejected here.
                String sceneName = edtName.getText().toString();
                if (TextUtils.isEmpty(sceneName)) {
                    Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // times is reversed before conversion, matching the reversal in initData, so a
                // loaded frequency saves back unchanged. Example: "1100000" (Monday and Tuesday)
                // is passed on as "0000011".
                String timesReverse = new StringBuilder(times).reverse().toString();
                int frequency = StringExp.twoTurnTen(timesReverse);
                // Clearing first keeps the side lists index-aligned with the current lists, which
                // restoreDevices depends on.
                conditionDevices.clear();
                thenDevices.clear();
                // Each item's Device is moved into the side list and replaced by null, so the
                // scene goes to the presenter without Device objects.
                for (int i = 0; i < conditions.size(); i++) {
                    conditionDevices.add(conditions.get(i).getDevice());
                    conditions.get(i).setDevice(null);
                }
                for (int i = 0; i < thens.size(); i++) {
                    thenDevices.add(thens.get(i).getDevice());
                    thens.get(i).setDevice(null);
                }
                //相邻两条不能是同一设备的同一状态
                for (int i = 0; i < conditions.size(); i++) {
                    // Only neighbouring pairs matter (|i - j| == 1), checked in both orders.
                    // Example: [A on, A on, B] is rejected, while [A on, B, A on] passes. Time
                    // items all have mac "", so two neighbouring time items with equal data are
                    // rejected too. getMac must not be null here.
                    for (int j = 0; j < conditions.size(); j++) {
                        if (conditions.get(i).getMac().equals(conditions.get(j).getMac())) {
                            if (conditions.get(i).getData().equals(conditions.get(j).getData())) {
                                if (Math.abs(i - j) == 1) {
                                    showToast("场景条件中有相邻同一设备且状态相同!");
                                    // Every early return after the devices were detached calls
                                    // restoreDevices first, so rows and tap handling get their
                                    // devices back.
                                    restoreDevices();
                                    return;
                                }
                            }
                        }
                    }
                }

                // Same neighbour rule for actions; ManualScene actions also have mac "" and are
                // compared by data.
                for (int i = 0; i < thens.size(); i++) {
                    for (int j = 0; j < thens.size(); j++) {
                        if (thens.get(i).getMac().equals(thens.get(j).getMac())) {
                            if (thens.get(i).getData().equals(thens.get(j).getData())) {
                                if (Math.abs(i - j) == 1) {
                                    showToast("场景就执行中有相邻同一设备且状态相同!");
                                    restoreDevices();
                                    return;
                                }
                            }
                        }
                    }
                }

                if (updateScene != null) {
                    // In edit mode the name may match the scene being edited but no other scene
                    // with a different id in Constants.sceneList.
                    for (int i = 0; i < Constants.sceneList.size(); i++) {
                        if (!updateScene.getId().equals(Constants.sceneList.get(i).getId())) {
                            if (sceneName.equals(Constants.sceneList.get(i).getName())) {
                                showToast("名称重复，请修改后重试！");
                                restoreDevices();
                                return;
                            }
                        }
                    }
                    // cmd "2" marks an update, "1" further down marks an add; both are set on the
                    // scene object sent to the presenter.
                    updateScene.setCmd("2");
                    updateScene.setName(sceneName);
                    updateScene.setType(any);
                    updateScene.setFrequency(frequency);
                    updateScene.setStartTime(startTime);
                    //设置结束时间，跨天时小时数加24
                    if(endTime.length()>5) {
                        String[] endTimes=endTime.substring(0,5).split(":");
                        Log.e(TAG,"第二天时间: "+endTime.substring(0,5));
                        int et=Integer.parseInt(endTimes[0]);
                        updateScene.setEndTime((et+24)+":"+endTimes[1]);
                    }else {
                        updateScene.setEndTime(endTime);
                    }
                    // The scene receives the same list objects whose items now hold null devices;
                    // the presenter callbacks call restoreDevices to fill them again.
                    updateScene.setCondition(conditions);
                    updateScene.setThen(thens);
                    updateScene.setPush(scenePush);
                    updateScene.setImg("");
                    Log.e("更新场景", JsonUtil.toJsonString(new String[]{"word"},updateScene));
                    // The reply arrives in onRequestSuccess under the update case, or in
                    // onRequestError.
                    presenter.updateScene(updateScene, "", MyApplication.deviceId, MyApplication.homeId, AddSceneActivity.this);
                } else {
                    // A new scene's name must differ from every scene name in Constants.sceneList.
                    for (int i = 0; i < Constants.sceneList.size(); i++) {
                        if (sceneName.equals(Constants.sceneList.get(i).getName())) {
                            showToast("名称重复，请修改后重试！");
                            restoreDevices();
                            return;
                        }
                    }
                    // A fresh Scene carries no id; it gets the same fields as the update path
                    // except cmd.
                    SmartHomeBean.Scene scene = new SmartHomeBean.Scene();
                    scene.setName(sceneName);
                    scene.setType(any);
                    scene.setFrequency(frequency);
                    scene.setCondition(conditions);
                    scene.setThen(thens);
                    scene.setStartTime(startTime);
                    scene.setPush(scenePush);
                    scene.setImg("");
                    //设置结束时间，跨天时小时数加24
                    if(endTime.length()>5) {
                        String[] endTimes=endTime.substring(0,5).split(":");
                        Log.e(TAG,"第二天时间: "+endTime.substring(0,5));
                        int et=Integer.parseInt(endTimes[0]);
                        scene.setEndTime((et+24)+":"+endTimes[1]);
                    }else {
                        scene.setEndTime(endTime);
                    }
                    scene.setCmd("1");
                    Log.e("添加场景", JsonUtil.toJsonString(scene));
                    // The reply arrives in onRequestSuccess under the add case, or in
                    // onRequestError.
                    presenter.addScene(scene, MyApplication.deviceId, MyApplication.homeId, AddSceneActivity.this);
                }
                break;
            // Opens the panel with the top-in animation; only the close icon below hides it.
            case R.id.add_scene_activity_tv_condition_type:
                llConditionRank.startAnimation(anim_top_in);
                llConditionRank.setVisibility(View.VISIBLE);
                break;
            case R.id.condition_llRank_close:
                llConditionRank.setVisibility(View.GONE);
                break;
            case R.id.add_scene_activity_tv_condition_type_add:
                // When exactly one condition exists, the next add goes through shows(), so the
                // user picks the match mode before the second condition. With zero or two or more
                // it opens the picker directly, and any keeps its current value.
                if (conditions.size() == 1) {
                    shows();
                } else {
                    Bundle bundle = new Bundle();
                    // The condition picker receives the current condition count under
                    // add_device_type.
                    bundle.putSerializable("add_device_type", conditions.size());
                    bundle.putSerializable("ISADDSCENE", "conditions");
                    openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 3);
                }
                hideSoftInput();
                break;
            case R.id.add_scene_activity_tv_then_type:
                llThenRank.startAnimation(anim_top_in);
                llThenRank.setVisibility(View.VISIBLE);
                break;
            case R.id.then_llRank_close:
                llThenRank.setVisibility(View.GONE);
                break;
            case R.id.add_scene_activity_tv_then_type_add:
                Bundle bundle_then = new Bundle();
                // The action picker always receives 2 under add_device_type, whatever the list
                // holds.
                bundle_then.putSerializable("add_device_type", 2);
                bundle_then.putSerializable("ISADDSCENE", "thens");
                openActivityForResult(AddSceneDeviceScrollActivity.class, bundle_then, 5);
                break;
            case R.id.add_scene_activity_phone_message://接收手机消息
                Bundle bundle_notice = new Bundle();
                bundle_notice.putSerializable("add_device_type", "notice");
                bundle_notice.putString("ADD_UPDATE_SCENE", "UPDATE");
                // Uses request code 5, so the notice result is handled together with the action
                // results in onActivityResult.
                openActivityForResult(AddSceneNoticeActivity.class, bundle_notice, 5);
                break;
            case R.id.add_scene_activity_phone_message_delete://取消关联手机消息
                deleteNotice();
                break;
            case R.id.add_scene_activity_ll_time:
                Bundle bundle = new Bundle();
                // Passes the scene being edited, or null when adding, to the cycle screen; its
                // result comes back under code 6.
                bundle.putSerializable("SCENE", updateScene);
                openActivityForResult(SceneCycleActivity.class, bundle, 6);
                break;
            default:
                hideSoftInput();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. For accepted results, data must be non-null
        // and carry ADD_SCENE_TYPE, and the non-NOTICE, non-ManualScene branches also need
        // ADD_UPDATE_SCENE.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 3 results change the condition list only.
            if (requestCode == 3) {
                String add_scene_type = data.getStringExtra("ADD_SCENE_TYPE");
                if (add_scene_type.equals("TIME")) {//定时判断
                    // "ADD" appends a new item; any other value edits the item at the returned
                    // position, which defaults to 0 when missing.
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        Log.i(TAG,"onActivityResult: "+equipmentTypeBean);
                        SmartHomeBean.Scene.Condition condition = new SmartHomeBean.Scene.Condition();
                        condition.setData(equipmentTypeBean.getData());
                        // A time condition has no device, so it gets mac "" and an empty Device;
                        // the Device makes the tap handler open its editor instead of the offline
                        // toast.
                        condition.setMac("");
                        condition.setDevice(new SmartHomeBean.Device());
                        condition.setType(Integer.parseInt(equipmentTypeBean.getType()));
                        conditions.add(condition);
                        conditonAdapter.setNewData(conditions);
                    } else {
                        int position = data.getIntExtra("position", 0);
                        EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        conditions.get(position).setData(equipmentTypeBean.getData());
                        conditions.get(position).setMac("");
                        SmartHomeBean.Device d = new SmartHomeBean.Device();
                        conditions.get(position).setDevice(d);
                        conditions.get(position).setType(Integer.parseInt(equipmentTypeBean.getType()));
                        // Edits in place only need a notify; adds call setNewData with the same
                        // list.
                        conditonAdapter.notifyDataSetChanged();
                    }
                    if (conditions.size() > 0) {
                        tv_condition_type_add.setText("继续添加");
                    }
                } else {
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        for (EquipmentTypeBean b : (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data")) {
                            // Background-music and camera-alarm devices carry a product key and no
                            // point; all other devices get a point and no product key.
                            if (b.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1
                                    || b.getDevice().getScenes().indexOf(ScenesType.camera_alarm) != -1) {
                                //背景音乐或摄像头报警设备
                                SmartHomeBean.Scene.Condition condition = new SmartHomeBean.Scene.Condition();
                                condition.setData(b.getData());
                                condition.setMac(b.getDevice().getMacAddress());
                                condition.setType(Integer.parseInt(b.getType()));
                                condition.setDevice(b.getDevice());
                                condition.setProductkey(b.getProductkey());
                                // The commtype is parsed from the device's product key string,
                                // which must be numeric or parseInt throws.
                                condition.setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                conditions.add(condition);
                            } else {
                                SmartHomeBean.Scene.Condition condition = new SmartHomeBean.Scene.Condition();
                                condition.setData(b.getData());
                                condition.setMac(b.getDevice().getMacAddress());
                                condition.setType(Integer.parseInt(b.getType()));
                                condition.setDevice(b.getDevice());
                                condition.setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                // Only the first entry of a comma-separated point list is used.
                                // Example: a device point of "0A,0B" stores hexTurnTens("0A").
                                String[] points = b.getDevice().getPoint().split(",");
                                if (points.length > 1) {
                                    condition.setPoint(StringExp.hexTurnTens(points[0]));
                                } else {
                                    condition.setPoint(StringExp.hexTurnTens(b.getDevice().getPoint()));
                                }
                                Log.i("添加场景", "onActivityResult: "+b.toString());
                                conditions.add(condition);
                            }
                        }
                        conditonAdapter.setNewData(conditions);
                        if (conditions.size() > 0) {
                            tv_condition_type_add.setText("继续添加");
                        }
                    } else {
                        // Edit results may hold several devices, but only those whose MAC equals
                        // the item's current MAC overwrite it. If none match, the item stays as it
                        // was.
                        List<EquipmentTypeBean> listCondition = (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data");
                        int position = data.getIntExtra("position", 0);
                        for (EquipmentTypeBean b : listCondition) {
                            logE("MacAddress",b.getDevice().getMacAddress());
                            logE("mac",conditions.get(position).getMac());
                            if (conditions.get(position).getMac().equals(b.getDevice().getMacAddress())) {
                                if (b.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1
                                        || b.getDevice().getScenes().indexOf(ScenesType.camera_alarm) != -1) {//背景音乐或摄像头报警设备
                                    conditions.get(position).setData(b.getData());
                                    conditions.get(position).setMac(b.getDevice().getMacAddress());
                                    conditions.get(position).setType(Integer.parseInt(b.getType()));
                                    conditions.get(position).setDevice(b.getDevice());
                                    conditions.get(position).setProductkey(b.getProductkey());
                                    conditions.get(position).setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                } else {
                                    conditions.get(position).setData(b.getData());
                                    conditions.get(position).setMac(b.getDevice().getMacAddress());
                                    conditions.get(position).setType(Integer.parseInt(b.getType()));
                                    conditions.get(position).setDevice(b.getDevice());
                                    conditions.get(position).setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                    String[] points = b.getDevice().getPoint().split(",");
                                    if (points.length > 1) {
                                        conditions.get(position).setPoint(StringExp.hexTurnTens(points[0]));
                                    } else {
                                        conditions.get(position).setPoint(StringExp.hexTurnTens(b.getDevice().getPoint()));
                                    }
                                    Log.i("添加场景", "onActivityResult: "+b.toString());
                                }
                            }
                        }
                        conditonAdapter.notifyDataSetChanged();
                        if (conditions.size() > 0) {
                            tv_condition_type_add.setText("继续添加");
                        }
                    }
                }
            } else if (requestCode == 5) {
                // Code 5 results change the action list or the push flag.
                String add_scene_type = data.getStringExtra("ADD_SCENE_TYPE");
                // Time actions are built like time conditions: mac "", an empty Device and the
                // parsed type.
                if (add_scene_type.equals("TIME")) {
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                        then.setData(equipmentTypeBean.getData());
                        then.setMac("");
                        then.setDevice(new SmartHomeBean.Device());
                        then.setType(Integer.parseInt(equipmentTypeBean.getType()));
                        thens.add(then);
                        thenAdapter.setNewData(thens);
                    } else {
                        int position = data.getIntExtra("position", 0);
                        EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                        thens.get(position).setData(equipmentTypeBean.getData());
                        thens.get(position).setMac("");
                        SmartHomeBean.Device d = new SmartHomeBean.Device();
                        thens.get(position).setDevice(d);
                        thens.get(position).setType(Integer.parseInt(equipmentTypeBean.getType()));
                        thenAdapter.notifyDataSetChanged();
                    }
                    if (thens.size() > 0) {
                        tv_then_type_add.setText("继续添加");
                    }
                } else if (add_scene_type.equals("NOTICE")) {
                    // In edit mode the push flag goes onto the loaded scene and into scenePush; in
                    // add mode it is kept in scenePush. In both cases a value of 1 shows the phone
                    // message row.
                    if (updateScene != null) {
                        int push = data.getIntExtra("Add_Scene_Data", 0);
                        updateScene.setPush(push);
                        scenePush = push;
                        if (updateScene.getPush() == 1) {
                            ll_phone_message.setVisibility(View.VISIBLE);
                        } else {
                            ll_phone_message.setVisibility(View.GONE);
                        }
                    } else {
                        scenePush = data.getIntExtra("Add_Scene_Data", 0);
                        if (scenePush == 1) {
                            ll_phone_message.setVisibility(View.VISIBLE);
                        } else {
                            ll_phone_message.setVisibility(View.GONE);
                        }
                    }
                } else if (add_scene_type.equals("ManualScene")) {
                    List<EquipmentTypeBean> selectScene = (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data");
                    SmartHomeBean.Device d = new SmartHomeBean.Device();
                    for (EquipmentTypeBean b : selectScene) {
                        SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                        then.setData(b.getData());
                        then.setName(b.getName());
                        then.setMac("");
                        then.setType(Integer.parseInt(b.getType()));
                        then.setDevice(d);
                        then.setCommtype(0);
                        then.setPoint(0);
                        Log.i("添加场景", "onActivityResult: "+b.toString());
                        thens.add(then);
                    }
                    thenAdapter.setNewData(thens);
                    if (thens.size() > 0) {
                        tv_then_type_add.setText("继续添加");
                    }
                } else {
                    // For actions only background-music devices carry a product key; camera-alarm
                    // devices are handled like any other device and get a point.
                    if (data.getStringExtra("ADD_UPDATE_SCENE").equals("ADD")) {
                        for (EquipmentTypeBean b : (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data")) {
                            if (b.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1) {
                                SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                                then.setData(b.getData());
                                then.setMac(b.getDevice().getMacAddress());
                                then.setType(Integer.parseInt(b.getType()));
                                then.setDevice(b.getDevice());
                                then.setProductkey(b.getProductkey());
                                then.setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                thens.add(then);
                            } else {
                                SmartHomeBean.Scene.Then then = new SmartHomeBean.Scene.Then();
                                then.setData(b.getData());
                                then.setMac(b.getDevice().getMacAddress());
                                then.setType(Integer.parseInt(b.getType()));
                                then.setDevice(b.getDevice());
                                then.setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                String point = b.getDevice().getPoint();
                                String[] points = point.split(",");
                                if (points.length > 1) {
                                    then.setPoint(StringExp.hexTurnTens(points[0]));
                                } else {
                                    then.setPoint(StringExp.hexTurnTens(b.getDevice().getPoint()));
                                }
                                thens.add(then);
                            }

                        }
                        thenAdapter.setNewData(thens);
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        }
                    } else {
                        // As with conditions, only result entries whose MAC matches the action's
                        // current MAC change it.
                        int position = data.getIntExtra("position", 0);
                        List<EquipmentTypeBean> listCondition = (List<EquipmentTypeBean>) data.getSerializableExtra("Add_Scene_Data");
                        for (EquipmentTypeBean b : listCondition) {
                            if (thens.get(position).getMac().equals(b.getDevice().getMacAddress())) {
                                if (b.getDevice().getScenes().indexOf(ScenesType.BG_Music) != -1) {//背景音乐设备
                                    thens.get(position).setData(b.getData());
                                    thens.get(position).setMac(b.getDevice().getMacAddress());
                                    thens.get(position).setType(Integer.parseInt(b.getType()));
                                    thens.get(position).setDevice(b.getDevice());
                                    thens.get(position).setProductkey(b.getProductkey());
                                    thens.get(position).setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                } else {
                                    thens.get(position).setData(b.getData());
                                    thens.get(position).setMac(b.getDevice().getMacAddress());
                                    thens.get(position).setType(Integer.parseInt(b.getType()));
                                    thens.get(position).setDevice(b.getDevice());
                                    thens.get(position).setCommtype(Integer.parseInt(b.getDevice().getProductKey()));
                                    String point = b.getDevice().getPoint();
                                    String[] points = point.split(",");
                                    if (points.length > 1) {
                                        thens.get(position).setPoint(StringExp.hexTurnTens(points[0]));
                                    } else {
                                        thens.get(position).setPoint(StringExp.hexTurnTens(b.getDevice().getPoint()));
                                    }
                                }
                            }
                        }
                        thenAdapter.notifyDataSetChanged();
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        }
                    }
                }
            } else if (requestCode == 6) {
                Log.e("场景有效时间", "onActivityResult: " + data.getStringExtra("cycle"));
                if (!TextUtils.isEmpty(data.getStringExtra("cycle"))) {
                    times = data.getStringExtra("cycle");
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    // endTime must be at least five characters long here, or substring throws.
                    Log.e(TAG,"第二天时间: "+endTime.substring(0,5));
                    String tvString = "";
                    // Same split as in initData: ["-", c0, ..., c6], Monday to Sunday.
                    String[] timesTrue = ("-" + times).split("(?!^)");
                    if (timesTrue[1].equals("1")) {
                        tvString += "" + "周一 ";
                    }
                    if (timesTrue[2].equals("1")) {
                        tvString += "周二 ";
                    }
                    if (timesTrue[3].equals("1")) {
                        tvString += "周三 ";
                    }
                    if (timesTrue[4].equals("1")) {
                        tvString += "周四 ";
                    }
                    if (timesTrue[5].equals("1")) {
                        tvString += "周五 ";
                    }
                    if (timesTrue[6].equals("1")) {
                        tvString += "周六 ";
                    }
                    // Here Sunday goes last, unlike initData, where it goes first.
                    if (timesTrue[7].equals("1")) {
                        tvString += "周日 ";
                    }
                    if (startTime.equals(endTime)) {
                        tv_time.setText(tvString + " 全天");
                    } else {
                        // The end time is shown as the cycle screen returned it, including any
                        // next-day text; the save step reads only its first five characters.
                        tv_time.setText(tvString + " " + startTime + "-" + endTime);
                    }
                }
                Log.i(TAG, "onActivityResult: " + times);
                Log.i(TAG, "onActivityResult: " + startTime);
                Log.i(TAG, "onActivityResult: " + endTime);
            }
        }
    }

    @Override
    public void onRequestSuccess(String url, String string) {
        // Replies are told apart by request URL; the home-data reply matches no case.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/scene/add":
                Log.i("场景详情", string);
                // Devices are restored before the code is read, so the lists are whole again
                // whatever the reply says.
                restoreDevices();
                Result result1 = (Result) JsonUtil.parse(string, Result.class);
                // Code "1" closes the screen; "0", "2" and "3" only toast, so the user can retry.
                // Any other code does nothing beyond restoring devices.
                if (result1.getCode().equals("1")) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result1.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result1.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (result1.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;
            case "http://pc.smarthome-cloud.example/action/scene/update":
                Log.i("添加场景", string);
                restoreDevices();
                Result result = (Result) JsonUtil.parse(string, Result.class);
                // For updates, code "2" also closes the screen after its toast, unlike the add
                // case.
                if (result.getCode().equals("1")) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (result.getCode().equals("2")) {
                    showToast("保存成功，主机不在线");
                    finish();
                } else if (result.getCode().equals("3")) {
                    showToast("名称重复，请修改后重试！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // Shows the error text and reattaches the devices; the screen stays open with the lists as
        // they were before saving.
        Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
        restoreDevices();
    }

    /**
     * Reattaches devices by index and stops at the shorter of each pair of lists. The side lists
     * are not cleared, so repeated calls write the same devices again until the next save refills
     * them.
     */
    private void restoreDevices() {
        for (int i = 0; i < conditionDevices.size() && i < conditions.size(); i++) {
            conditions.get(i).setDevice(conditionDevices.get(i));
        }
        for (int i = 0; i < thenDevices.size() && i < thens.size(); i++) {
            thens.get(i).setDevice(thenDevices.get(i));
        }
    }

    //删除确认弹框
    public void deleteCondition(int position) {
        // The position is fixed when the dialog opens. Confirming removes that index, and later
        // items move up by one.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("您确认删除该设备吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removing shifts the later items, so each later index passed to or
                        // returned from an editor now points one item earlier.
                        conditions.remove(position);
                        conditonAdapter.setNewData(conditions);
                        if (conditions.size() > 0) {
                            tv_condition_type_add.setText("继续添加");
                        } else {
                            tv_condition_type_add.setText("添加");
                        }
                        dialogInterface.dismiss();

                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();             //创建AlertDialog对象
        alertDialog.show();  //  显示对话框
    }

    //删除确认弹框
    public void deleteNotice() {
        // Confirming clears the push flag and hides the row; in edit mode the loaded scene's flag
        // is reset as well, so both stay equal.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("您确认删除该设备吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (updateScene != null) {
                            updateScene.setPush(0);
                            scenePush = 0;
                            ll_phone_message.setVisibility(View.GONE);
                        } else {
                            scenePush = 0;
                            ll_phone_message.setVisibility(View.GONE);
                        }

                        dialogInterface.dismiss();

                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();             //创建AlertDialog对象
        alertDialog.show();  //  显示对话框
    }

    //删除确认弹框
    public void deleteThen(int position) {
        // Same confirm-then-remove flow as deleteCondition, for the action list.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("您确认删除该设备吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removal shifts later actions up, just as in deleteCondition.
                        thens.remove(position);
                        thenAdapter.setNewData(thens);
                        if (thens.size() > 0) {
                            tv_then_type_add.setText("继续添加");
                        } else {
                            tv_then_type_add.setText("添加");
                        }
                        dialogInterface.dismiss();

                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();             //创建AlertDialog对象
        alertDialog.show();  //  显示对话框
    }

    //条件的
    public void shows() {
        // Bottom sheet for the match mode. Each option sets any and the label and then opens the
        // condition picker; the close icon dismisses without changing the mode and without opening
        // the picker.
        View scenetype = LayoutInflater.from(this).inflate(R.layout.dialog_layout_type, null);
        final Dialog dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog_bottom.setContentView(scenetype);
        Window dialogWindow = dialog_bottom.getWindow();//设置显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置显示距离底部距离
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // With bottom gravity, y is the window's offset up from the bottom edge.
        params.y = 20;
        dialogWindow.setAttributes(params);

        ImageView imageView = scenetype.findViewById(R.id.any_llRank_close);
        TextView tv = scenetype.findViewById(R.id.add_scene_activity_meanwhile);
        TextView tv2 = scenetype.findViewById(R.id.add_scene_activity_any);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
                // 1 is the mode that initData shows for scene types 1 and 3.
                any = 1;
                tv_condition_type.setText("同时满足");
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_device_type", conditions.size());
                bundle.putSerializable("ISADDSCENE", "conditions");
                openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 3);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
                // 0 is the mode that initData shows for scene types 0 and 2.
                any = 0;
                tv_condition_type.setText("任一满足");
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_device_type", conditions.size());
                bundle.putSerializable("ISADDSCENE", "conditions");
                openActivityForResult(AddSceneDeviceScrollActivity.class, bundle, 3);
            }
        });
        dialog_bottom.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focusView;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //获得当前得到焦点的View
                focusView = getCurrentFocus();
                // isShouldHideInput returns false for a null focus view, so
                // hideSoftInputFromWindow is only reached with a focused view.
                if (isShouldHideInput(focusView, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        edtName.clearFocus();
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // Non-down events skip super and go to the window, then to onTouchEvent. That is the
            // same path Activity's own dispatch takes, apart from the onUserInteraction call it
            // makes only on down.
            default: {
                //必不可少，否则所有的组件都不会有TouchEvent了
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
            }
        }
    }

    /**
     * 是否需要隐藏
     */

    public boolean isShouldHideInput(View view, MotionEvent event) {
        // True only when the focused view is an EditText and the touch falls outside it. The
        // comparisons are strict, so a field at left 40 and width 200 counts x = 40 and x = 240 as
        // outside.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //点击在编辑框外面
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    //类型选择
    public void showTypes() {
        // Bottom sheet that back or an outside tap cannot dismiss; FLAG_NOT_TOUCH_MODAL lets
        // touches outside it reach the activity. Only the two options or the close icon close it.
        View scenetype = LayoutInflater.from(this).inflate(R.layout.scene_layout_category, null);
        final Dialog dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog_bottom.setContentView(scenetype);
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is set to fill the screen first, then the attributes are read again to add the
        // bottom offset.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams); //设置窗口宽度铺满
        //设置显示距离底部距离
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;
        window.setAttributes(params);
        TextView tv = scenetype.findViewById(R.id.scene_layout_category_automatic);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label and the visibility of ll_con change; no field records the choice.
                scene_type.setText("自动");
                ll_con.setVisibility(View.VISIBLE);
                dialog_bottom.dismiss();
            }
        });
        TextView tv2 = scenetype.findViewById(R.id.scene_layout_category_manual);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scene_type.setText("手动");
                ll_con.setVisibility(View.GONE);
                dialog_bottom.dismiss();
            }
        });
        ImageView imageView = scenetype.findViewById(R.id.any_llRank_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
            }
        });

        dialog_bottom.show();
    }

    public ItemTouchHelper bindSwipeRecyclerCondition() {
        // Drag-to-reorder for conditions, with the rule that a delay item may not be dragged into
        // the first slot.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //设置标志。
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {//设置拖动交换之后的视图。
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // The dragged item's type is formatted as in the tap handler and compared with
                // ScenesType.delayed.
                String from = StringExp.addZeroForNum(StringExp.tenTurnHex(conditions.get(fromPosition).getType()), 4);
                Log.e("hsjkkk","onMove()"+from);
                // 第一条条件不能为延时
                if (from.equals(ScenesType.delayed) && toPosition == 0) {
                    // A blocked move still returns true but neither changes the list nor notifies
                    // the adapter, so the row does not move; the toast shows once until a move
                    // succeeds.
                    if(isShow) {
                        showToast("条件第一条不能为延时!");
                    }
                    isShow = false;
                } else {
                    // Adjacent swaps carry the item to its target and keep the others in order.
                    // Example: moving index 0 to 3 in [A, B, C, D] gives [B, C, D, A], matching
                    // notifyItemMoved.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(conditions, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(conditions, i, i - 1);
                        }
                    }
                    isShow = true;
                    // The list changes before the adapter is told, so positions in the view and
                    // indexes in conditions stay the same.
                    conditonAdapter.notifyItemMoved(fromPosition, toPosition);
                }
                return true;//返回true表示处理了并可以换位置
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {//设置滑动时的视图。
                Log.e("hsjkkk", "拖拽完成" + " 方向" + direction);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {//设置选中时的视图。
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // Highlights the row while it is dragged; clearView sets it back to white when the
                // drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.line_10));
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {//设置未选中的视图。
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // Runs when the drag ends, including after a blocked move, so a refused row still
                // loses its highlight.
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                // Drags start on a long press of any row.
                return true;
            }
        });
    return itemTouchHelper;
    }

    public ItemTouchHelper bindSwipeRecyclerConditions() {
        // Drag-to-reorder for actions, with no limit on where an item may go.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //设置标志。
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {//设置拖动交换之后的视图。
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Logs the dragged action's formatted type before the move.
                Log.e("hsjkkk", "onMove()" + StringExp.addZeroForNum(StringExp.tenTurnHex(thens.get(fromPosition).getType()), 4));
                // Same adjacent-swap rotation as in the condition helper, applied to thens.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(thens, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(thens, i, i - 1);
                    }
                }
                // Keeps thenAdapter in step with the reordered thens list.
                thenAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;//返回true表示处理了并可以换位置
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {//设置滑动时的视图。
                Log.e("hsjkkk", "拖拽完成" + " 方向" + direction);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {//设置选中时的视图。
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Same drag highlight as the condition list; clearView below restores white.
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.line_10));
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {//设置未选中的视图。
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        });
        return itemTouchHelper;
    }
}

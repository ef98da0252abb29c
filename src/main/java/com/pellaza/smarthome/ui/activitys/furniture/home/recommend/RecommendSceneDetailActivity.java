/*
 * Screen for viewing or composing a smart-home scene, made of trigger conditions and resulting
 * actions ("thens"). initData fills a fixed catalogue of entry types, binds it to two type
 * pickers, and loads any scene passed in the intent into the condition and then lists. Choosing a
 * type and tapping add opens a picker screen for a result. onActivityResult turns the returned
 * EquipmentTypeBean into a Condition or Then and appends it to the shared lists that the adapters
 * display. The right-hand title icon then builds a Scene from those lists and the cycle and time
 * fields, and logs it as JSON.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.recommend;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.AddSceneDetailsConditonAdapter;
import com.pellaza.smarthome.adapter.AddSceneDetailsThenAdapter;
import com.pellaza.smarthome.adapter.SceneThenTypeAdapter;
import com.pellaza.smarthome.adapter.SceneTypeAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneDelayedActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneDevicesActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.SceneCycleActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RecommendSceneDetailActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.add_scene_activity_scene_name)
    EditText edtName;
    @BindView(R.id.add_scene_activity_condition)
    RecyclerView rvCondition;
    @BindView(R.id.add_scene_activity_then)
    RecyclerView rvThen;
    @BindView(R.id.condition_rv_host)
    RecyclerView rvConditionHost;
    @BindView(R.id.then_rv_host)
    RecyclerView rvThenHost;
    @BindView(R.id.add_scene_activity_tv_condition_type)
    TextView tvConditionType;
    @BindView(R.id.add_scene_activity_tv_then_type)
    TextView tvThenType;
    @BindView(R.id.condition_llRank)
    LinearLayout llConditionRank;
    @BindView(R.id.condition_llRank_close)
    ImageView llConditionRank_close;
    @BindView(R.id.then_llRank)
    LinearLayout llThenRank;
    @BindView(R.id.then_llRank_close)
    ImageView ll_then_close;
    @BindView(R.id.add_scene_activity_tv_condition_type_add)
    TextView tvConditionAdd;
    @BindView(R.id.add_scene_activity_tv_time)
    TextView tv_time;

    /**
     * Set to this activity in onCreate; the adapters, toasts and animations below take it as their
     * Context.
     */
    Context context;
    SceneTypeAdapter typeAdapter;
    AddSceneDetailsConditonAdapter conditonAdapter;
    SceneThenTypeAdapter thenTypeAdapter;
    AddSceneDetailsThenAdapter thenAdapter;
    SmartHomePresenter presenter;

    /**
     * Scene passed in as the "SCENE" extra. When non-null, its id is copied into the scene built
     * on save, and the log label reads "update" instead of "add".
     */
    SmartHomeBean.Scene updateScene;

    /**
     * The adapters created in initData are handed these same list objects, so every add, remove or
     * setDevice(null) here shows up in the lists on screen.
     */
    List<SmartHomeBean.Scene.Condition> conditions = new ArrayList<>();
    List<SmartHomeBean.Scene.Then> thens = new ArrayList<>();
    /**
     * One catalogue feeds both type pickers. A clicked row's position indexes straight into this
     * list, so its order must match what the adapters show.
     */
    List<EquipmentTypeBean> typeBeans = new ArrayList<>();

    /**
     * Type codes picked for the next condition (type) and the next then (types). selcetCon sets
     * both to the first catalogue entry, so neither is null once initData has run.
     */
    String type, types;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Combination mode written into the scene's type on save. It starts at 1, and the choice
     * dialog in shows() sets it to 1 or 0.
     */
    int any = 1;
    /**
     * Replaced by the "cycle" extra that SceneCycleActivity returns, and turned into the integer
     * frequency by StringExp.twoTurnTen on save.
     */
    String times = "1111111";//周期
    /**
     * Both times start at "00:00", and onActivityResult shows that pair as all day (全天).
     */
    String startTime = "00:00";//开始时间
    String endTime = "00:00";//结束时间
    /**
     * Once true, further conditions skip the combination dialog. It becomes true when a loaded
     * scene already has conditions, or after either choice in shows().
     */
    boolean isCheckAny = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        context = this;
        // Binding must follow setContentView, because ButterKnife looks up the @BindView ids in
        // the layout that was just inflated.
        ButterKnife.bind(this);

    }

    //点击空白处隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN can hide the keyboard, so a single tap outside the focused EditText
        // dismisses it. Clearing edtName's focus stops the keyboard from reopening on that field.
        // Every other action goes to the window first and falls back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    // 根据当前得到焦点的View，来判断点击事件的位置是否落在当前View内。
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window rectangle. For example, an EditText at (100,200) that is 300×50 spans x 100–400
        // and y 200–250, so a touch at (150,260) gives true. The comparisons are strict, so a
        // touch exactly on an edge also counts as outside. A null view or any non-EditText view
        // gives false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),

                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The order of steps matters. getTypeData must fill typeBeans before selcetCon reads entry 0,
     * because an empty list would throw there. The condition and then adapters must exist before
     * setListener attaches click listeners to them.
     */
    @Override
    protected void initData() {
        updateScene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");
        getTypeData();
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        presenter = new SmartHomePresenter(this);
        // Asks the presenter for home data for MyApplication.homeId, with this activity as the
        // IBaseView that receives callbacks.
        presenter.getHomeData(MyApplication.homeId, this);
        rvCondition.setLayoutManager(new LinearLayoutManager(context));
        conditonAdapter = new AddSceneDetailsConditonAdapter(R.layout.add_scene_item_condition, null, conditions);
        rvCondition.setAdapter(conditonAdapter);
        rvThen.setLayoutManager(new LinearLayoutManager(context));
        thenAdapter = new AddSceneDetailsThenAdapter(R.layout.add_scene_item_condition, null, thens);
        rvThen.setAdapter(thenAdapter);
        if (updateScene != null) {
            edtName.setText(updateScene.getName());
            // The loaded scene's lists are copied into the shared lists rather than replacing
            // them, so the adapters keep pointing at the same objects.
            conditions.addAll(updateScene.getCondition());
            thens.addAll(updateScene.getThen());
            // The title shows "scene details" only when the loaded scene has conditions, and only
            // then is the combination dialog skipped. With no scene passed in, the title is left
            // unset here.
            if (conditions.size() > 0) {
                isCheckAny = true;
                tvTitle.setText("场景详情");
                conditonAdapter.setNewData(conditions);
            } else {
                tvTitle.setText("添加场景");
            }
            if (thens.size() > 0) {
                thenAdapter.setNewData(thens);
            }
        }

        rvConditionHost.setLayoutManager(new LinearLayoutManager(context));
        typeAdapter = new SceneTypeAdapter(R.layout.smart_home_host, typeBeans);
        rvConditionHost.setAdapter(typeAdapter);
        rvThenHost.setLayoutManager(new LinearLayoutManager(context));
        thenTypeAdapter = new SceneThenTypeAdapter(R.layout.smart_home_host, typeBeans);
        rvThenHost.setAdapter(thenTypeAdapter);
        selcetCon();
    }

    /**
     * Dereferences typeAdapter, conditonAdapter, thenAdapter and thenTypeAdapter, so it depends on
     * initData having created them.
     */
    @Override
    protected void setListener() {
        super.setListener();
        typeAdapter.setOnItemClickListener(new SceneTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SceneTypeAdapter.ViewName viewName, int position) {
                // Only taps on the name view count. They close the sliding panel, show the chosen
                // name and store its code for the next condition add.
                if (view.getId() == R.id.smart_home_host_name) {
                    llConditionRank.setVisibility(View.GONE);
                    tvConditionType.setText(typeBeans.get(position).getName());
                    type = typeBeans.get(position).getType();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        conditonAdapter.setOnItemClickListener(new AddSceneDetailsConditonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddSceneDetailsConditonAdapter.ViewName viewName, int position) {
                // Only the row's delete icon triggers removal, after a confirmation dialog.
                if (view.getId() == R.id.scene_room_device_delete) {
                    deleteCondition(position);
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        thenAdapter.setOnItemClickListener(new AddSceneDetailsThenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddSceneDetailsThenAdapter.ViewName viewName, int position) {
                if (view.getId() == R.id.scene_room_device_delete) {
                    deleteThen(position);
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        thenTypeAdapter.setOnItemClickListener(new SceneThenTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SceneThenTypeAdapter.ViewName viewName, int position) {
                // Same as the condition picker, but it stores the code in types, which the then
                // add button reads.
                if (view.getId() == R.id.smart_home_host_name) {
                    llThenRank.setVisibility(View.GONE);
                    tvThenType.setText(typeBeans.get(position).getName());
                    types = typeBeans.get(position).getType();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * position is captured when the dialog opens, and removal happens only on confirm. Re-passing
     * the same list makes the adapter redraw after the item has been taken out of the shared list.
     */
    public void deleteCondition(int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("您确认删除该设备吗？").setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        conditions.remove(position);
                        conditonAdapter.setNewData(conditions);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create(); // 创建AlertDialog
        alertDialog.show();// 显示对话框
    }

    /**
     * Same confirmation flow as deleteCondition, but it works on the then list and its adapter.
     */
    public void deleteThen(int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("您确认删除该设备吗？").setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        thens.remove(position);
                        thenAdapter.setNewData(thens);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create(); // 创建AlertDialog
        alertDialog.show();// 显示对话框
    }

    @OnClick({R.id.add_scene_activity_tv_condition_type, R.id.add_scene_activity_tv_condition_type_add,
            R.id.back_img, R.id.right_img, R.id.condition_llRank_close, R.id.add_scene_activity_tv_then_type_add,
            R.id.then_llRank_close, R.id.add_scene_activity_tv_then_type, R.id.add_scene_activity_ll_time})
    public void onViewClicked(View view) {
        // Every click first dismisses the keyboard. The drop-in animation is loaded on each click
        // but only used by the two panel-opening cases.
        hideSoftInput();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // Saving needs a non-empty name. An empty name only shows a toast, and nothing is
                // built.
                String name = edtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The scene is always built with cmd "2", together with the combination mode,
                    // the converted cycle and the start and end times.
                    int frequency = StringExp.twoTurnTen(times);
                    SmartHomeBean.Scene scene = new SmartHomeBean.Scene();
                    scene.setCmd("2");
                    scene.setName(name);
                    scene.setType(any);
                    scene.setFrequency(frequency);
                    scene.setStartTime(startTime);
                    scene.setEndTime(endTime);
                    // Device objects attached by request codes 3 and 5 are cleared so that each
                    // entry keeps only mac, type and data. This changes the shared lists, so the
                    // entries on screen lose their device too.
                    for (int i = 0; i < conditions.size(); i++) {
                        conditions.get(i).setDevice(null);
                    }
                    for (int i = 1; i < conditions.size(); i++) {
                        conditions.get(i).setDevice(null);
                    }
                    for (int i = 0; i < thens.size(); i++) {
                        thens.get(i).setDevice(null);
                    }
                    scene.setCondition(conditions);
                    scene.setThen(thens);
                    // A loaded scene keeps its id, which tells an update apart from a new scene in
                    // the logged JSON.
                    if (updateScene != null) {
                        scene.setId(updateScene.getId());
                        Log.i("更新场景", JsonUtil.toJsonString(scene));
                    } else {
                        Log.i("添加场景", JsonUtil.toJsonString(scene));
                    }
                }
                break;
            case R.id.add_scene_activity_tv_condition_type:
                llConditionRank.startAnimation(animation);
                llConditionRank.setVisibility(View.VISIBLE);
                break;
            case R.id.condition_llRank_close:
                llConditionRank.setVisibility(View.GONE);
                break;
            case R.id.add_scene_activity_tv_condition_type_add:
                // With no conditions yet, or once the combination mode is set, the picker opens
                // directly. Otherwise shows() asks how conditions combine before adding the second
                // one.
                if (conditions.size() < 1 || isCheckAny) {
                    if (conditions.size() == 0) {
                        // A delay (type "100") cannot be the first condition. The early return
                        // also skips the hideSoftInput call after the if block.
                        if (type.equals("100")) {
                            showToast("条件第一条不能为延时");
                            return;
                        } else if (type.equals("100") | type.equals("101") | type.equals("102")) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("add_device_type", type);
                            openActivityForResult(AddSceneDelayedActivity.class, bundle1, 2);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("add_device_type", type);
                            openActivityForResult(AddSceneDevicesActivity.class, bundle, 3);
                        }
                    } else if (type.equals("100") | type.equals("101") | type.equals("102")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("add_device_type", type);
                        openActivityForResult(AddSceneDelayedActivity.class, bundle1, 2);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("add_device_type", type);
                        openActivityForResult(AddSceneDevicesActivity.class, bundle, 3);
                    }
                } else {
                    shows();
                }
                hideSoftInput();
                break;
            case R.id.add_scene_activity_tv_then_type_add:
                // The then side has no first-entry rule or combination dialog. Timing types use
                // request code 4 and device types use code 5.
                if (types.equals("100") | types.equals("101") | types.equals("102")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", types);
                    openActivityForResult(AddSceneDelayedActivity.class, bundle, 4);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", types);
                    openActivityForResult(AddSceneDevicesActivity.class, bundle, 5);
                }
                break;
            case R.id.add_scene_activity_tv_then_type:
                llThenRank.startAnimation(animation);
                llThenRank.setVisibility(View.VISIBLE);
                break;
            case R.id.then_llRank_close:
                llThenRank.setVisibility(View.GONE);
                break;
            case R.id.add_scene_activity_ll_time:
                // Code 6 brings back the cycle string and the start and end times handled in
                // onActivityResult.
                openActivityForResult(SceneCycleActivity.class, 6);
                break;
            default:
                hideSoftInput();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. For RESULT_OK, each case assumes data and its
        // "Add_Scene_Data" extra are present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    EquipmentTypeBean timer = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                    Log.i(TAG, "onActivityResult: " + timer);
                    SmartHomeBean.Scene.Condition condition = new SmartHomeBean.Scene.Condition();
                    // Timing entries have no device, so mac is set to the empty string.
                    // Integer.parseInt turns a code such as "101" into 101, and a non-numeric code
                    // would throw NumberFormatException.
                    condition.setData(timer.getData());
                    condition.setMac("");
                    condition.setType(Integer.parseInt(timer.getType()));
                    conditions.add(condition);
                    conditonAdapter.setNewData(conditions);
                    break;
                case 3:
                    EquipmentTypeBean mainControl = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                    SmartHomeBean.Scene.Condition conditionMain = new SmartHomeBean.Scene.Condition();
                    conditionMain.setData(mainControl.getData());
                    // Device entries take their mac from the chosen device and keep the device
                    // object for display until saving clears it.
                    conditionMain.setMac(mainControl.getDevice().getMacAddress());
                    conditionMain.setType(Integer.parseInt(mainControl.getType()));
                    conditionMain.setDevice(mainControl.getDevice());
                    conditions.add(conditionMain);
                    conditonAdapter.setNewData(conditions);
                    break;
                case 4:
                    // Same mapping as code 2, but the entry is built as a Then and appended to the
                    // then list.
                    EquipmentTypeBean then = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                    SmartHomeBean.Scene.Then thenCon = new SmartHomeBean.Scene.Then();
                    thenCon.setData(then.getData());
                    thenCon.setMac("");
                    thenCon.setType(Integer.parseInt(then.getType()));
                    thens.add(thenCon);
                    thenAdapter.setNewData(thens);
                    break;
                case 5:
                    EquipmentTypeBean conMain = (EquipmentTypeBean) data.getSerializableExtra("Add_Scene_Data");
                    SmartHomeBean.Scene.Then thenMain = new SmartHomeBean.Scene.Then();
                    thenMain.setData(conMain.getData());
                    thenMain.setMac(conMain.getDevice().getMacAddress());
                    thenMain.setType(Integer.parseInt(conMain.getType()));
                    thenMain.setDevice(conMain.getDevice());
                    thens.add(thenMain);
                    thenAdapter.setNewData(thens);
                    break;
                case 6:
                    times = data.getStringExtra("cycle");
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    // Only the pair "00:00"–"00:00" is shown as all day. Any other pair is shown
                    // as a range, for example "08:00-18:00".
                    if (startTime.equals("00:00") && endTime.equals("00:00")) {
                        tv_time.setText("全天");
                    } else {
                        tv_time.setText(startTime + "-" + endTime);
                    }

                    Log.i(TAG, "onActivityResult: " + times);
                    Log.i(TAG, "onActivityResult: " + startTime);
                    Log.i(TAG, "onActivityResult: " + endTime);
                    break;
            }
        }
    }

    @Override
    public void onRequestSuccess(String s, String str) {
        // The first argument is the request key the presenter reports. Keys other than scene add
        // and scene update are ignored.
        switch (s) {
            case "http://api.example/action/scene/add":
                Log.i("场景详情", str);
                // A Result code of "1" means success: a toast, then the screen closes. Any other
                // code keeps the screen open with a generic failure toast.
                if (JsonUtil.parse(str, Result.class).getCode().equals("1")) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://api.example/action/scene/update":
                Log.i("添加场景", str);
                Result result = JsonUtil.parse(str, Result.class);
                if (result.getCode().equals("1")) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Unlike the add case, an update failure shows the server's info text.
                    Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String s) {
        // The presenter's error string is shown to the user as it is.
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }




    /**
     * Makes the first catalogue entry the default for both pickers. typeBeans.get(0) throws if
     * getTypeData has not filled the list.
     */
    public void selcetCon() {
        typeAdapter.setNewData(typeBeans);
        thenTypeAdapter.setNewData(typeBeans);
        tvConditionType.setText(typeBeans.get(0).getName());
        type = typeBeans.get(0).getType();
        tvThenType.setText(typeBeans.get(0).getName());
        types = typeBeans.get(0).getType();
    }

    /**
     * Bottom-anchored dialog that asks how multiple conditions combine. With Gravity.BOTTOM, lp.y
     * = 20 lifts it 20 pixels off the bottom edge.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_type, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        ImageView ivClose = view.findViewById(R.id.any_llRank_close);
        TextView Meanwhile = view.findViewById(R.id.add_scene_activity_meanwhile);
        TextView any = view.findViewById(R.id.add_scene_activity_any);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Meanwhile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This choice sets combination mode 1, then opens the same picker that the add
                // button would have opened for the current type.
                RecommendSceneDetailActivity.this.any = 1;
                isCheckAny = true;
                if (type.equals("100") | type.equals("101") | type.equals("102")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("add_device_type", type);
                    openActivityForResult(AddSceneDelayedActivity.class, bundle1, 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", type);
                    openActivityForResult(AddSceneDevicesActivity.class, bundle, 3);
                }
            }
        });
        any.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sets scene type 0 and marks the choice as made before opening the picker.
                RecommendSceneDetailActivity.this.any = 0;
                isCheckAny = true;
                // Uses the same routing as the add button: timing codes open code 2 and device
                // types open code 3.
                if (type.equals("100") | type.equals("101") | type.equals("102")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("add_device_type", type);
                    openActivityForResult(AddSceneDelayedActivity.class, bundle1, 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", type);
                    openActivityForResult(AddSceneDevicesActivity.class, bundle, 3);
                }
            }
        });
        // The dialog picks no mode until one of the two text views is tapped. Closing it leaves
        // any and isCheckAny unchanged, so the next add asks again.
        dialog.show();
    }


    public void getTypeData() {
        // Clearing first keeps repeated calls from duplicating entries. List order is the display
        // order in both pickers, and entry 0 (delay) becomes the default.
        typeBeans.clear();
        //延时
        EquipmentTypeBean delayed = new EquipmentTypeBean();
        delayed.setName("延时");
        // Codes 100–102 are the timing types routed to AddSceneDelayedActivity. The 2xx, 3xx and
        // 400 codes are device types routed to AddSceneDevicesActivity.
        delayed.setType("100");
        typeBeans.add(delayed);
        //定时
        EquipmentTypeBean timer = new EquipmentTypeBean();
        timer.setName("定时");
        timer.setType("101");
        typeBeans.add(timer);
        //日出日落
        EquipmentTypeBean rise = new EquipmentTypeBean();
        rise.setName("日出日落");
        rise.setType("102");
        typeBeans.add(rise);
        //开关
        EquipmentTypeBean mainLamp = new EquipmentTypeBean();
        mainLamp.setName("开关");
        // Codes 200–204 cover switch and lamp settings (on/off, brightness, saturation, colour
        // temperature, colour), as named below.
        mainLamp.setType("200");
        typeBeans.add(mainLamp);
        //灯亮度
        EquipmentTypeBean mainLampBright = new EquipmentTypeBean();
        mainLampBright.setName("灯亮度");
        mainLampBright.setType("201");
        typeBeans.add(mainLampBright);
        //灯彩度
        EquipmentTypeBean mainLampChroma = new EquipmentTypeBean();
        mainLampChroma.setName("灯彩度，饱和度");
        mainLampChroma.setType("202");
        typeBeans.add(mainLampChroma);
        //灯色温
        EquipmentTypeBean mainLampColorTemperature = new EquipmentTypeBean();
        mainLampColorTemperature.setName("灯色温");
        mainLampColorTemperature.setType("203");
        typeBeans.add(mainLampColorTemperature);
        //灯颜色
        EquipmentTypeBean mainLampColor = new EquipmentTypeBean();
        mainLampColor.setName("灯颜色");
        mainLampColor.setType("204");
        typeBeans.add(mainLampColor);
        //环境温度
        EquipmentTypeBean environmentalTemperature = new EquipmentTypeBean();
        environmentalTemperature.setName("温度");
        // Codes 300–309 are the environment and sensor readings named in these entries.
        environmentalTemperature.setType("300");
        typeBeans.add(environmentalTemperature);
        //环境湿度
        EquipmentTypeBean environmentalHumidity = new EquipmentTypeBean();
        environmentalHumidity.setName("湿度");
        environmentalHumidity.setType("301");
        typeBeans.add(environmentalHumidity);
        //PM2.5
        EquipmentTypeBean PM = new EquipmentTypeBean();
        PM.setName("PM2.5");
        PM.setType("302");
        typeBeans.add(PM);
        //CO2
        EquipmentTypeBean CO2 = new EquipmentTypeBean();
        CO2.setName("CO2");
        CO2.setType("303");
        typeBeans.add(CO2);
        //CO
        EquipmentTypeBean CO = new EquipmentTypeBean();
        CO.setName("CO");
        CO.setType("304");
        typeBeans.add(CO);
        //光照
        EquipmentTypeBean light = new EquipmentTypeBean();
        light.setName("光照");
        light.setType("305");
        typeBeans.add(light);
        //人体移动传感器
        EquipmentTypeBean moving = new EquipmentTypeBean();
        moving.setName("人体移动传感器");
        moving.setType("306");
        typeBeans.add(moving);
        //门磁
        EquipmentTypeBean door = new EquipmentTypeBean();
        door.setName("门磁");
        door.setType("307");
        typeBeans.add(door);
        //烟雾
        EquipmentTypeBean smoke = new EquipmentTypeBean();
        smoke.setName("烟雾");
        smoke.setType("308");
        typeBeans.add(smoke);
        //水浸
        EquipmentTypeBean soak = new EquipmentTypeBean();
        soak.setName("水浸");
        soak.setType("309");
        typeBeans.add(soak);
        //电机
        EquipmentTypeBean motor = new EquipmentTypeBean();
        motor.setName("电机");
        // The motor is the last entry, so it is the bottom row in both pickers.
        motor.setType("400");
        typeBeans.add(motor);
    }
}

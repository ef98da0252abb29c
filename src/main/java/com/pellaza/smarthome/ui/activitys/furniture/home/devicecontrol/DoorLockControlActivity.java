/*
 * Shows one door lock: its online panel, lock image, remote commands and a paged event log grouped
 * by day. The device arrives as the "DEVICE_CONTROL" intent extra in initData, and every request
 * and incoming socket message is matched by its MAC address. Commands are built as Param or
 * KeyParam objects, serialized to JSON and sent through presenter.openLock. Replies come back to
 * onRequestSuccess, which routes them by request URL. Each onResume triggers a load-more, which
 * fetches page index of the log; a successful reply advances index and merges the entries into
 * journalBeanList. Changing a password takes two requests: first the key list, then the change for
 * the key the user picks.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.KeyAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.SensorJournalAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.KeyParam;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.DeviceLogBean;
import com.pellaza.smarthome.bean.smarthome.Journal;
import com.pellaza.smarthome.bean.smarthome.KeyBean;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁控制
 */
public class DoorLockControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.door_lock_control_activity_status)
    ImageView iv_lock;

    @BindView(R.id.door_lock_control_activity_remote_unlocking)
    LinearLayout ll_remote_unlocking;
    @BindView(R.id.door_lock_control_activity_alter_password)
    LinearLayout ll_alter_password;
    @BindView(R.id.door_lock_control_activity_temporary_password)
    LinearLayout ll_temporary_password;
    @BindView(R.id.door_lock_control_activity_combination_switch)
    LinearLayout ll_combination_switch;
    @BindView(R.id.door_lock_control_activity_long_range_add_pwd)
    LinearLayout ll_long_range_app_pwd;
    @BindView(R.id.door_lock_control_activity_synchronization_time)
    LinearLayout ll_synchronization_time;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;
    @BindView(R.id.switch_control_activity_switch)
    LinearLayout ll_switch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Network helper created in initData with this activity as its callback, so every result lands
     * in onRequestSuccess or onRequestError.
     */
    SmartHomePresenter presenter;
    /**
     * Set once in initData from the intent and passed on under the same "DEVICE_CONTROL" key to
     * each child screen; its MAC address keys every request and filters socket messages.
     */
    SmartHomeBean.Device device;
    /**
     * Shared by remoteUnlocking, alterPwd and AddPwd. Each call puts a freshly built dialog here,
     * and the cancel buttons dismiss whatever this field holds at that moment.
     */
    Dialog dialog;

    @BindView(R.id.rv_log)
    RecyclerView rv_log;
    /**
     * Log rows, one bean per day. The list keeps growing across loaded pages, and the adapter
     * holds this same list instance.
     */
    List<SensorJournalBean> journalBeanList;
    SensorJournalAdapter journalAdapter;
    @BindView(R.id.door_lock_control_activity_log_title)
    TextView tv_log_title;

    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.llRank)
    LinearLayout llRank;

    List<KeyBean.Data> keyBeans;
    /**
     * Set only by the alter-password click; the key picker in shows acts on a selection only while
     * it equals "alter_password".
     */
    String type;
    /**
     * Control code carried from the alter-password click through shows into alterPwd, where "05"
     * also picks the dialog labels.
     */
    String ctrl;
    /**
     * Next log page to request, starting at 1. It advances only when a log reply has code 1.
     */
    int index = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_lock_control);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Runs on the main thread, so views can be changed directly. Being sticky, the last String
     * posted before registration is delivered as soon as the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message){
        // 接收服务器返回的数据
        SocketBean bean = JsonUtil.parse(message, SocketBean.class);
        // Messages whose MAC differs from this lock's MAC are ignored.
        if (device.getMacAddress().equals(bean.getMac())){
            // Type 9 with data "1" switches to the unlocked image; any other value leaves the
            // current image as it is.
            if (bean.getType() == 9){//服务器上传开关门状态
                if (bean.getData().equals("1")) {
                    iv_lock.setImageResource(R.mipmap.unlock);
                }
            } else if (bean.getType() == 11){//服务端下发嵌入式开关机状态
                // Type 11 toggles the same two panels as device.getActive() does in initData: "1"
                // shows the controls, anything else shows the tips.
                if (bean.getData().equals("1")){
                    ll_switch.setVisibility(View.VISIBLE);
                    ll_tips.setVisibility(View.GONE);
                }else {
                    ll_switch.setVisibility(View.GONE);
                    ll_tips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Shows the top-right icon, which opens the llRank menu when tapped.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        // 初始化请求网络操作类
        presenter = new SmartHomePresenter(this);
        // 钥匙列表
        keyBeans = new ArrayList<>();
        // 接收Bundle
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText(device.getName());

        if (device.getActive()) {
            ll_switch.setVisibility(View.VISIBLE);
            ll_tips.setVisibility(View.GONE);
        } else {
            ll_switch.setVisibility(View.GONE);
            ll_tips.setVisibility(View.VISIBLE);
        }

        // 设备日志
         journalBeanList = new ArrayList<>();
         // The adapter is built on journalBeanList itself, so analysisHomeData can change the list
         // and then call notifyDataSetChanged to redraw.
         journalAdapter = new SensorJournalAdapter(this, R.layout.sensor_journal_item, journalBeanList);
        rv_log.setAdapter(journalAdapter);
        // 关闭下拉刷新
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a load-more on every resume, which calls onLoadMore. Because index is not reset,
        // coming back from a child screen fetches the next page instead of page 1 again.
        smartRefreshLayout.autoLoadMore();
    }
    @Override
    protected void setListener() {
        super.setListener();
        // 加载更多
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests 20 entries of page index. finishLoadMore runs right away, so the
                // spinner stops before the reply arrives and the result is handled later in
                // onRequestSuccess.
                presenter.getDeviceLog(device.getMacAddress(), index, 20, DoorLockControlActivity.this);
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh is disabled in initData, so this only closes the indicator.
                refreshlayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.switch_control_activity_key,R.id.switch_control_activity_position,
            R.id.door_lock_control_activity_long_range_add_pwd, R.id.door_lock_control_activity_remote_unlocking,
            R.id.door_lock_control_activity_combination_switch,R.id.door_lock_control_activity_alter_password,
            R.id.door_lock_control_activity_temporary_password,R.id.door_lock_control_activity_synchronization_time,
            R.id.llRank_close,R.id.right_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;

            // 远程开锁
            case R.id.door_lock_control_activity_remote_unlocking:
                remoteUnlocking();
                break;

            //修改密码
            case R.id.door_lock_control_activity_alter_password:
              // Nothing is changed yet. The keys request must come first: its reply opens the key
              // picker (shows), and picking a key opens alterPwd with this ctrl.
              type = "alter_password";
              ctrl = "05";
              presenter.getDeviceKeys(device.getMacAddress(),this);
                break;

            //添加密码
            case R.id.door_lock_control_activity_long_range_add_pwd:
                AddPwd();
                break;

            // 临时密码
            case R.id.door_lock_control_activity_temporary_password:
                Bundle temporary = new Bundle();
                temporary.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(DoorLockTemporaryPwdActivity.class, temporary);
                break;

            case R.id.right_img:
                // The menu slides in with an animation; it is hidden again by its close button or
                // after the key or position screen is opened.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(anim);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
                //组合开关
            case R.id.door_lock_control_activity_combination_switch:
                Bundle combinationSwitch = new Bundle();
                combinationSwitch.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(DoorLockSetUpActivity.class, combinationSwitch);
                break;

              //钥匙
            case R.id.switch_control_activity_key:
                Bundle key = new Bundle();
                key.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(KeyManagementActivity.class, key);
                llRank.setVisibility(View.GONE);
                break;

            case R.id.door_lock_control_activity_synchronization_time:
                // synchronizationTime does not read its argument, so null is passed.
                synchronizationTime(null);
                break;

          // 位置
            case R.id.switch_control_activity_position:
                Bundle position = new Bundle();
                position.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(RoomManagementActivity.class, position);
                llRank.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // One handler for every request: it closes any loading dialog and shows a generic failure
        // toast, including when a log page fails to load.
        DialogUtils.getInstance().closeDialog();
        showToast("操作失败!");
    }
    @Override
    public void onRequestSuccess(String url, String data) {
        // Routing compares the full request URL as a string, so each case must match exactly the
        // URL the presenter reports.
        switch (url) {
            //控制开关
            case "http://pc.smarthome-cloud.example/action/control/lock":
                // This reply is shared by remote unlock, time sync, password change and password
                // add. Codes 1, 2, 3 and 0 each close the loading dialog and show their own toast;
                // any other code leaves the loading dialog open.
                Result result = JsonUtil.parse(data, Result.class);
                if (result.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作成功!");
                } else if (result.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("主机不在线!");
                } else if (result.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作失败!");
                } else if (result.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器错误，请联系管理员!");
                }
                break;
                //获取设备日志
            case "http://pc.smarthome-cloud.example/action/device/log":
                DeviceLogBean bean = JsonUtil.parse(data, DeviceLogBean.class);
                // index advances even when the page is empty, and the title is set only when
                // entries exist. Codes 2 and 0 leave index unchanged, so the same page is
                // requested again next time.
                if (bean.getCode() == 1) {
                    index++;
                    Log.i("Url.DEVICE_LOG", "onRequestSuccess: " + (bean.getData() == null ? 0 : bean.getData().size()));
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        tv_log_title.setText("门锁日志");
                        analysisHomeData(bean.getData());
                    }
                } else if (bean.getCode() == 2) {
                    showToast("主机不在线!");
                } else if (bean.getCode() == 0) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
            case "http://pc.smarthome-cloud.example/action/lock/keys":
                Log.i("Url.DEVICE_LOG", "钥匙列表: " + data);
                KeyBean bean1 = JsonUtil.parse(data, KeyBean.class);
                // With no keys the user is asked to add one first and no picker opens.
                if (bean1.getData() == null || bean1.getData().size() == 0) {
                    showToast("请添加钥匙后，重试");
                } else {
                    List<KeyBean.Data> keys = new ArrayList<>();
                    for (KeyBean.Data data1 : bean1.getData()) {
                        Log.e("钥匙列表keyId", "钥匙列表: " + data1.getUserType());
                        // Only keys whose userType is "02" or "80" are offered. For example, keys
                        // typed "01", "02" and "80" give a list of two. If none match, the picker
                        // still opens, with an empty list.
                        if (data1.getUserType().equals("02") | data1.getUserType().equals("80")) {
                            keys.add(data1);
                        }
                    }

                    Log.e("钥匙列表", "普通用户数: " + keys.size());
                      shows(keys);
                }
                break;
        }
    }

    //弹出钥匙列表
    public void shows(List<KeyBean.Data> keys) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_key, null);
        // This dialog is local and separate from the dialog field; the item listener captures it
        // so it can be dismissed.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        // Full width and half the screen height; on a screen 1920 px tall the sheet is 960 px
        // high.
        lp.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        dialogWindow.setAttributes(lp);
        //距底部偏移
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // With BOTTOM gravity, y moves the window up from the bottom edge, here by 20 px.
        windowParams.y = 20;
        dialogWindow.setAttributes(windowParams);
        KeyAdapter adapter;
        adapter = new KeyAdapter(R.layout.key_item, keys);
        RecyclerView keyRv = view.findViewById(R.id.rv_lock);
        keyRv.setAdapter(adapter);
        // position indexes the filtered keys list, so the chosen key is the one the adapter shows.
        // With any other type value the tap does nothing and the picker stays open.
        adapter.setOnItemClickListener((adapter1, view12, position) -> {
            if (type.equals("alter_password")){
                dialog.dismiss();
                alterPwd(ctrl,keys.get(position));
            }
        });
        dialog.show();
    }

    //解析日志数据
    public void analysisHomeData(List<DeviceLogBean.Data> data) {
        //1、提取日期
        HashSet<String> dates = new HashSet<>();
        for (DeviceLogBean.Data data1 : data) {
            // Each time string is split on spaces: t[0] is the day used as the group key and t[1]
            // is the time shown in the row. A string without a space has no t[1] and would throw
            // in the loop below.
            String[] t = data1.getTime().split(" ");
            // The set keeps one copy of each day from this page, in no particular order; the final
            // sort sets the display order.
            dates.add(t[0]);
        }
        //2、转为列表
        List<String> sortDate = new ArrayList<>();
        sortDate.addAll(dates);

        //3、封装数据
        for (String s : sortDate) {
            Log.e(TAG, "设备日志: " + s);
            boolean isTrue = false;
            // A day can already exist from an earlier page; it then reuses its bean, so pages that
            // share a day merge into one group.
            for (SensorJournalBean bean : journalBeanList) {
                if (bean.getTime().equals(s)) {
                    isTrue = true;
                }
            }
            if (!isTrue) {
                SensorJournalBean bean = new SensorJournalBean();
                bean.setTime(s);
                bean.setWeek(StringExp.getWeek(s));
                journalBeanList.add(bean);
            }
        }

        // Every group is visited, including groups from earlier pages, but only the current page's
        // entries are matched to each one by its day.
        for (SensorJournalBean bean : journalBeanList) {
            List<Journal> journals = bean.getJournal();
            // A new group's bean has no list yet, so one is created here and stored through
            // setJournal below.
            if (journals == null) {
                journals = new ArrayList<>();
            }
            for (DeviceLogBean.Data data1 : data) {
                String[] t = data1.getTime().split(" ");
                if (t[0].equals(bean.getTime())) {
                    // Each listed data code maps to a fixed label. Codes not listed here, such as
                    // 5 or 6, add no row.
                    if (data1.getData().equals("1")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("撬锁报警");
                        journals.add(journal);
                    } else if (data1.getData().equals("2")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("非法操作");
                        journals.add(journal);
                    } else if (data1.getData().equals("3")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("电量低");
                        journals.add(journal);
                    } else if (data1.getData().equals("4")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("开锁");
                        journals.add(journal);
                    } else if (data1.getData().equals("7")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("胁迫开锁");
                        journals.add(journal);
                    } else if (data1.getData().equals("8")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("添加用户");
                        journals.add(journal);
                    } else if (data1.getData().equals("9")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("删除用户");
                        journals.add(journal);
                    } else if (data1.getData().equals("10")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("反锁");
                        journals.add(journal);
                    } else if (data1.getData().equals("11")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("反锁解除");
                        journals.add(journal);
                    } else if (data1.getData().equals("12")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("注意有人在撬锁！");
                        journals.add(journal);
                    } else if (data1.getData().equals("13")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("门铃响");
                        journals.add(journal);
                    } else if (data1.getData().equals("14")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("门未关好");
                        journals.add(journal);
                    } else if (data1.getData().equals("15")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("门未关");
                        journals.add(journal);
                    } else if (data1.getData().equals("16")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("常开模式打开");
                        journals.add(journal);
                    } else if (data1.getData().equals("17")) {
                        Journal journal = new Journal();
                        journal.setTime(t[1]);
                        journal.setLog("常开模式关闭");
                        journals.add(journal);
                    }
                }
            }
            // Removing duplicates relies on Journal's equals and hashCode. This matters when a
            // later page repeats an entry that is already in the group.
            Set<Journal> setWithoutDup = new HashSet<>();
            for (Journal element : journals) {
                setWithoutDup.add(element);
            }
            Log.e(TAG, "journals: " + journals.size());
            List<Journal> lists = new ArrayList<>(setWithoutDup);
            // Rows within a day and the day groups below are ordered by the natural ordering that
            // Journal and SensorJournalBean define.
            Collections.sort(lists);
            bean.setJournal(lists);
        }
        Collections.sort(journalBeanList);
        journalAdapter.notifyDataSetChanged();
    }

    public void synchronizationTime(KeyBean.Data data){
        // The loading dialog stays up until onRequestSuccess or onRequestError closes it.
        DialogUtils.getInstance().createLoadingDialog(this);
        DialogUtils.getInstance().showDialog();
        Param param = new Param();
        Gson gson = new Gson();
        // Sends control code 07 with the family id, this lock's MAC and two random ids (each 0 to
        // 10). Unlike remote unlock, it is serialized with plain Gson.
        param.setCtrl("07");
        param.setMasterId(MyApplication.deviceId);
        param.setMac(device.getMacAddress());
        param.setAppId(getNum());
        param.setSdId(getNum());
        String json = gson.toJson(param);
        Log.i(TAG, "controlZb: " + json);
        presenter.openLock(json, this);
    }

    //远程开锁
    public void remoteUnlocking() {
        // Dropping the reference does not dismiss an earlier dialog; the field simply points to
        // the new one from here on.
        if (dialog != null)
            dialog = null;//释放
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_remote_unlocking, null);
        builder.setView(view);
        dialog = builder.create();

        EditText edtDelay = view.findViewById(R.id.dialog_remote_unlocking_delay);
        // The delay input is hidden; the request always uses a delay of "10".
        edtDelay.setVisibility(View.GONE);
        EditText edt_pwd = view.findViewById(R.id.dialog_remote_unlocking_pwd);
        TextView tvCancel = view.findViewById(R.id.dialog_remote_unlocking_cancel);
        TextView tvDetermine = view.findViewById(R.id.dialog_remote_unlocking_determine);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = edt_pwd.getText().toString();
                // Only emptiness is checked; the password is sent as typed.
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空!");
                } else {
                    DialogUtils.getInstance().createLoadingDialog(DoorLockControlActivity.this);
                    DialogUtils.getInstance().showDialog();
                    Param param = new Param();
                    // Serialized with the Gson that StringExp.skipKid returns, not a plain Gson,
                    // unlike the password requests.
                    Gson gson = StringExp.skipKid();
                    param.setCtrl("01");
                    param.setPwd(pwd);
                    param.setDelay("10");
                    param.setMasterId(MyApplication.deviceId);
                    param.setMac(device.getMacAddress());
                    param.setAppId(getNum());
                    param.setSdId(getNum());
                    String json = gson.toJson(param);
                    presenter.openLock(json, DoorLockControlActivity.this);
                }
            }
        });
        dialog.show();
    }

    //生成随机0-10
    public int getNum() {
        Random random = new Random();
        // nextInt(11) returns a value from 0 to 10 inclusive; it is used for both appId and sdId.
        int n = random.nextInt(11);
        return n;
    }

    //修改密码弹窗
    public void alterPwd(String ctrl,KeyBean.Data ker) {
        if (dialog != null)
            dialog = null;//释放
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_lock_alter_pwd, null);
        builder.setView(view);
        dialog = builder.create();

        TextView tv_title = view.findViewById(R.id.dialog_lock_alter_pwd_title);
        TextView old_pwd = view.findViewById(R.id.dialog_lock_alter_pwd_old_pwd);
        // The old-password label and the title depend on ctrl: "05" means change, anything else is
        // titled as an add.
        if (ctrl.equals("05")){
            old_pwd.setText("原密码：");
        }
        EditText edt_admin_pwd = view.findViewById(R.id.dialog_lock_alter_pwd_admin_pwd);
        EditText edt_new_pwd = view.findViewById(R.id.dialog_remote_unlocking_pwd_new_pwd);
        TextView tvCancel = view.findViewById(R.id.dialog_remote_unlocking_cancel);
        TextView tvDetermine = view.findViewById(R.id.dialog_remote_unlocking_determine);
        if (ctrl.equals("05")){
            tv_title.setText("修改密码");
        }else  {
            tv_title.setText("添加密码");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String admin_pwd = edt_admin_pwd.getText().toString();
                String new_pwd = edt_new_pwd.getText().toString();
                      // Checks run in order and stop at the first failure: a family id must be
                      // set, the admin password must be non-empty, and the new password must be
                      // non-empty and at least 6 characters. For example, "12345" is rejected and
                      // "123456" passes.
                      if (TextUtils.isEmpty(MyApplication.deviceId)){
                    showToast("请先选择家庭");
                }else if (TextUtils.isEmpty(admin_pwd)) {
                     showToast("管理员密码不能为空!");
                 }else if (TextUtils.isEmpty(new_pwd)){
                     showToast("新密码不能为空!");
                 }else if (new_pwd.length() < 6){
                     showToast("新密码不能小于六位!");
                 }else {
                     Param param = new Param();
                     Gson gson = new Gson();
                     param.setCtrl(ctrl);
                     param.setAdmin(admin_pwd);
                     param.setPwd(new_pwd);
                     param.setMasterId(MyApplication.deviceId);
                     param.setMac(device.getMacAddress());
                     param.setAppId(getNum());
                     param.setSdId(getNum());
                     // The chosen key's id is converted with StringExp.hexTurnTens before it is
                     // sent as kid.
                     param.setKid(StringExp.hexTurnTens(ker.getKeyId()));
                     String json = gson.toJson(param);
                     // The dialog stays open after the request is sent; the result toast comes
                     // from the lock reply in onRequestSuccess.
                     presenter.openLock(json, DoorLockControlActivity.this);

                 }

            }
        });
        dialog.show();
    }

    //添加密码
    public void AddPwd() {
        if (dialog != null)
            dialog = null;//释放
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Uses the same layout and checks as alterPwd, but the title is always "添加密码" and the
        // old-password label keeps its layout text.
        View view = View.inflate(this, R.layout.dialog_lock_alter_pwd, null);
        builder.setView(view);
        dialog = builder.create();

        TextView tv_title = view.findViewById(R.id.dialog_lock_alter_pwd_title);
        TextView old_pwd = view.findViewById(R.id.dialog_lock_alter_pwd_old_pwd);
        EditText edt_admin_pwd = view.findViewById(R.id.dialog_lock_alter_pwd_admin_pwd);
        EditText edt_new_pwd = view.findViewById(R.id.dialog_remote_unlocking_pwd_new_pwd);
        TextView tvCancel = view.findViewById(R.id.dialog_remote_unlocking_cancel);
        TextView tvDetermine = view.findViewById(R.id.dialog_remote_unlocking_determine);
            tv_title.setText("添加密码");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String admin_pwd = edt_admin_pwd.getText().toString();
                String new_pwd = edt_new_pwd.getText().toString();
                if (TextUtils.isEmpty(MyApplication.deviceId)){
                    showToast("请先选择家庭");
                }else if (TextUtils.isEmpty(admin_pwd)) {
                    showToast("管理员密码不能为空!");
                }else if (TextUtils.isEmpty(new_pwd)){
                    showToast("新密码不能为空!");
                }else if (new_pwd.length() < 6){
                    showToast("新密码不能小于六位!");
                }else {
                    KeyParam param = new KeyParam();
                    Gson gson = new Gson();
                    // Always sends a KeyParam with control code 17 and the fixed key type and id
                    // pairs (0, 0) and (80, 0), whatever key the user might have.
                    param.setCtrl("17");
                    param.setAdmin(admin_pwd);
                    param.setPwd(new_pwd);
                    param.setMasterId(MyApplication.deviceId);
                    param.setMac(device.getMacAddress());
                    param.setAppId(getNum());
                    param.setSdId(getNum());
                    param.setKt1(0);
                    param.setKid1(0);
                    param.setKt2(80);
                    param.setKid2(0);
                    String json = gson.toJson(param);
                    presenter.openLock(json, DoorLockControlActivity.this);

                }

            }
        });
        dialog.show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so later posts no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the channels of a background-music host as a list, keeps the list in step with the server
 * and with socket frames, and sends channel on/off commands. initData reads the device from the
 * intent, builds the adapter over musicBeans and starts MusicOldService; onDestroy stops that
 * service and unregisters from EventBus. Socket frames arrive as JSON strings in Evn: a frame
 * starting with EFFF that matches this host stores the channel count and triggers a refresh, which
 * asks the server for the pipe list. onRequestSuccess sorts the pipes into dataPipes, builds the
 * musicBeans rows and posts one status query per row. Later frames go to passageWayInfo, which
 * updates the matching rows; commands leave through sendData as type-100 posts on the same bus.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.MusicOldAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicPipeBean;
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.service.MusicOldService;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IBaseView for both presenters, so every server reply for this screen comes back
 * through onRequestSuccess and is routed by its request URL.
 */
public class BackGroundMusicA61SequenceActivity extends BaseActivity implements IBaseView {

    /**
     * 音乐RecyclerView
     */
    @BindView(R.id.back_ground_music_a61_sequence_activity__rv)
    RecyclerView rv_Music;

    /**
     * 背景音乐名称
     */
    @BindView(R.id.title_center)
    TextView tv_title;

    /**
     * 右侧按钮
     */
    @BindView(R.id.right_img)
    ImageView ivRight;

    /**
     *  刷新
     */
    @BindView(R.id.back_ground_music_a61_sequence_activity_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Drop-down panel opened by the right image with a slide-in animation and hidden by its close
     * button or when the room-management action is chosen.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;

    /**
     * 适配器
     */
    MusicOldAdapter adapter;

    /**
     * 设备
     */
    SmartHomeBean.Device device;

    /**
     * Activity
     */
    public static Context context;

    /**
     * 获取设备分类
     */
    EquipamentCategoryPresenter presenter;

    /**
     * Issues the pipe query, add and rename requests; each reply comes back to onRequestSuccess.
     */
    SmartHomePresenter homePresenter;

    /**
     * Starts as a plain styled Dialog and is replaced by the rename dialog in alterName, so the
     * dismiss calls in the rename reply close whichever rename dialog was shown last.
     */
    Dialog dialog;

    /**
     *  通道
     */
    List<PipeResultBean.Data> dataPipes;

    /**
     *  通道
     */
    List<MusicBean> musicBeans;

    /**
     *  通道个数
     */
    int passageWayNum = 0;

    /**
     * Registers for EventBus here rather than in onStart, so socket frames keep arriving while the
     * activity is in the background, until onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_ground_music_a61_sequence);

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);

        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);

        // The device extra must be present, because its name, MAC address and corpCode are read
        // without null checks here and in the request and socket handlers.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        logE("老版背景音乐信息", JsonUtil.toJsonString(device));
        tv_title.setText(device.getName());
        tv_title.setTextColor(Color.WHITE);

        homePresenter = new SmartHomePresenter(this);
        presenter = new EquipamentCategoryPresenter(this);

        // Static reference to this activity, reachable from other classes while the screen exists.
        context = this;

        // Only pull-to-refresh is used; the load-more callback just closes itself.
        smartRefreshLayout.setEnableLoadMore(false);

        dataPipes = new ArrayList<>();
        musicBeans = new ArrayList<>();

        // The callback receives the switch state as the string "true" or something else, marks the
        // row open ("1") or closed ("0") locally, then sends a state-change frame followed by a
        // status query for that channel.
        adapter = new MusicOldAdapter(R.layout.music_old_item, musicBeans, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String isOpen) {
                // 1开0关
                String pn = musicBeans.get(position).getUuid().substring(musicBeans.get(position).getUuid().length() - 1, musicBeans.get(position).getUuid().length());
                if (isOpen.equals("true")) {
                    musicBeans.get(position).setState("1");

                    // Frame layout: a fixed prefix, the channel digit and a command body, followed
                    // by the StringExp.checkXor result over "0", the digit and the same body.
                    String instruct1 = "A30" + pn + "0700" + StringExp.checkXor("0" + pn + "0700");
                    // Follows the switch with a status query for the same channel, so the reply
                    // from the host can set the real state through passageWayInfo.
                    String instruct2 = "CC" + StringExp.addZeroForNum("" + pn, 2) + "0000" + StringExp.checkXor(StringExp.addZeroForNum(pn, 2) + "0000");
                    sendData(instruct1);
                    sendData(instruct2);
                } else {
                    musicBeans.get(position).setState("0");

                    String instruct1 = "A30" + pn + "0300" + StringExp.checkXor("0" + pn + "0300");
                    String instruct2 = "CC" + StringExp.addZeroForNum(pn, 2) + "0000" + StringExp.checkXor(StringExp.addZeroForNum(pn, 2) + "0000");
                    sendData(instruct1);
                    sendData(instruct2);
                }
            }
        });
        rv_Music.setAdapter(adapter);

        // From API 26 a service started from an app must use startForegroundService, and that
        // service then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(this, MusicOldService.class);
            startForegroundService(intent);
        } else {
            startService(new Intent(this, MusicOldService.class));
        }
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
                // The pipe list is reloaded from the server, and the spinner is closed at once
                // instead of waiting for the reply.
                homePresenter.getAllPipe(device.getMacAddress(), BackGroundMusicA61SequenceActivity.this);
                refreshLayout.finishRefresh();
            }
        });

        // A tap on the switch view is left to the adapter callback; a tap anywhere else opens the
        // channel page only when the row state is "1", otherwise it offers to open the channel.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.music_item_state:
                        break;
                    default:
                        if (musicBeans.get(position).getState().equals("1")) {
                            Bundle bundle =new Bundle();
                            // The row position is stored on the bean before it is passed on, so
                            // the next page receives the list index with the channel.
                            musicBeans.get(position).setNum(position + "");
                            bundle.putSerializable("PASS_AGEWAY",musicBeans.get(position));
                            openActivity(MusicPathHomeOldActivity.class,bundle);
                        } else {
                            showMsgDialog("当前通道没有打开，是否打开当前通道?", position);
                        }
                        break;
                }
            }
        });

        // A long press on any of the listed item views opens the rename dialog; returning false
        // leaves the event unconsumed.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.music_old_item_img:
                    case R.id.music_old_item_ll:
                    case R.id.music_item_state:
                    case R.id.music_item_path:
                    case R.id.music_item_play_state:
                        alterName(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.back_img, R.id.right_img, R.id.switch_control_activity_position, R.id.llRank_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // 顶部弹出
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(loadAnimation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_position:
                // 隐藏弹窗
                llRank.setVisibility(View.GONE);

                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                // Opens room management for this device and expects a result back.
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String msg) {
        // The reply URL is first mapped to a small id, and the second switch handles each id;
        // unknown URLs get -1 and are ignored.
        int id;
        switch (url) {
            case "http://pc.smarthome.example/action/device/add":
                id = 0;
                break;
            case "http://pc.smarthome-cloud.example/action/music/pipe/query":
                // 获取全部通道
                id = 1;
                break;
            case "http://pc.smarthome-cloud.example/action/music/pipe/rename":
                // 修改通道名称
                id = 2;
                break;
            case "http://pc.smarthome-cloud.example/action/music/pipe/add":
                // 新增通道
                id = 3;
                break;
            default:
                id = -1;
                break;
        }
        switch (id) {
            case 0:
                // Device-add reply: codes "1", "0" and "2" each show their own toast, and any
                // other code shows nothing.
                AddHomeResultBean resultBean = JsonUtil.parse(msg, AddHomeResultBean.class);
                if (resultBean.getCode().equals("1")) {
                    showToast("添加成功");
                } else if (resultBean.getCode().equals("0")) {
                    showToast("服务器错误联系管理员");
                } else if (resultBean.getCode().equals("2")) {
                    showToast("设备已注册！");
                }
                break;
            case 1:
                // 获取全部通道
                logE("获取全部通道",msg);
                PipeResultBean res = JsonUtil.parse(msg,PipeResultBean.class);
                // An empty or missing pipe list makes the host's channels get registered on the
                // server through addPipe; a non-empty list rebuilds both lists from scratch.
                if(res.getData()!=null && res.getData().size()!=0){
                    dataPipes.clear();
                    musicBeans.clear();
                    dataPipes.addAll(res.getData());

                    // 集合排序
                    Collections.sort(dataPipes, new Comparator<PipeResultBean.Data>() {
                        @Override
                        public int compare(PipeResultBean.Data o1, PipeResultBean.Data o2) {
                            // Pipes are ordered by id so that row positions stay stable between
                            // refreshes and line up with dataPipes indices, which alterName relies
                            // on.
                            return o1.getId().compareTo(o2.getId());
                        }
                    });

                    // passageWay reads dataPipes.get(i) only for i below both passageWayNum and
                    // the number of pipes returned. While it is
                    // still 0, no rows are built and no status query is sent.
                    passageWay(passageWayNum);

                    // 查询所有通道状态
                    SocketObjectBean socketBean = new SocketObjectBean();
                    // One status query per row, numbered by position: with three rows the channel
                    // field is built from "0", "1" and "2". The single SocketObjectBean is reused,
                    // but it is serialized to JSON before each post.
                    for (int i = 0;i<musicBeans.size();i++){
                        String instruct = "CC"+StringExp.addZeroForNum(""+i,2)+"0000" +StringExp.checkXor(StringExp.addZeroForNum(""+i,2)+"0000");
                        socketBean.setData(instruct);
                        socketBean.setType(100);
                        logE("发送命令",socketBean.getData().toString());
                        EventBus.getDefault().post(JsonUtil.toJsonString(socketBean));
                    }

                }else {
                    // 新增通道
                    addPipe();
                }
                break;
            case 2:
                Result result = JsonUtil.parse(msg, Result.class);
                // Rename reply: "1" closes the dialog and reloads the list, "0" closes it with an
                // error toast, and "2" shows the toast but leaves the dialog open for another try.
                if (result.getCode().equals("0")) {
                    dialog.dismiss();
                    showToast("服务器出错，请联系管理员！");
                } else if (result.getCode().equals("1")) {
                    dialog.dismiss();
                    smartRefreshLayout.autoRefresh();
                } else if (result.getCode().equals("2")) {
                    showToast("服务器出错，请联系管理员！");
                }
                break;
            case 3:
                // 新增通道回调
                Result results = JsonUtil.parse(msg, Result.class);
                // Add reply: on "1" the list is reloaded, so the next query returns the new pipes
                // and builds the rows.
                if (results.getCode().equals("0")) {
                    showToast("服务器出错，请联系管理员！");
                } else if (results.getCode().equals("1")) {
                    smartRefreshLayout.autoRefresh();
                } else if (results.getCode().equals("2")) {
                    showToast("服务器出错，请联系管理员！");
                }
                break;
        }
    }


    @Override
    public void onRequestError(String msg) {

    }

    /**
     * 新增通道
     */
    public void addPipe(){
        // Nothing is sent when the device has no MAC address.
        if (!TextUtils.isEmpty(device.getMacAddress())) {
            List<MusicPipeBean> ids = new ArrayList<>();
            // Existing rows are sent with their uuid, pno and name; with no rows, passageWayNum
            // placeholder pipes are made without an id, for example a count of 2 gives pno "00"
            // and "01" named 通道0 and 通道1. A count of 0 sends an empty list.
            if(musicBeans.size()>0){
                for (int i = 0;i<musicBeans.size();i++){
                    MusicPipeBean bean = new MusicPipeBean();
                    bean.setId(musicBeans.get(i).getUuid());
                    bean.setPno(musicBeans.get(i).getPno());
                    bean.setName(musicBeans.get(i).getName());
                    ids.add(bean);
                }
            }else {
                for (int i = 0; i < passageWayNum; i++) {
                    MusicPipeBean bean = new MusicPipeBean();
                    bean.setPno("0"+i);
                    bean.setName("通道" + i);
                    ids.add(bean);
                }
            }
            Log.e(TAG, "addPipe: " +JsonUtil.toJsonString(ids));
            // The list is sent as a JSON string together with the MAC address, and the reply
            // arrives as id 3 in onRequestSuccess.
            homePresenter.addPipe(device.getMacAddress(),JsonUtil.toJsonString(ids),this);
        }
    }

    /**
     * 发送数据
     * @param command
     */
    public void sendData(String command){
        // Type 100 marks an outgoing command. Since this activity also subscribes to String
        // events, each post comes back to Evn too, where the type check ignores it.
        SocketObjectBean socketBean = new SocketObjectBean();
        socketBean.setData(command);
        socketBean.setType(100);
        logE("通道关闭",JsonUtil.toJsonString(socketBean));
        EventBus.getDefault().post(JsonUtil.toJsonString(socketBean));
    }

    /**
     * 接收Socket数据*/
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN_ORDERED)
    public void Evn(String result) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(result, SocketObjectBean.class);
        if (socketObjectBean.getType() == 102) {
            // 背景音乐
            String data = socketObjectBean.getData().toString();
            // Frames of four characters or fewer are dropped, so the substring calls below always
            // have at least five characters to read.
            if (!TextUtils.isEmpty(data) && data.length() > 4) {
                if (data.substring(0,4).equals("EFFF")) { // 添加泊声背景音乐老版主机
                    logE("老版背景音乐界面",result);
                    // device corpCode
                    String macCode = device.getCorpCode().substring(device.getCorpCode().length() - 2, device.getCorpCode().length());
                    logE("添加泊声背景音乐老版主机：", data);
                    logE("添加泊声背景音乐老版主机：", macCode);
                    if (data.substring(6,8).equals(macCode)) {
                        smartRefreshLayout.autoRefresh();
                        // Characters 8 to 10 are read as hex into the channel count that
                        // passageWay and addPipe use.
                        passageWayNum = StringExp.hexTurnTens(data.substring(8,10));
                    }
                }else {
                    // 通道信息
                    passageWayInfo(data);
                }
            }
        }
    }

    /**
     *  显示通道信息
     * @param passageNum
     */
    public void passageWay(int passageNum) {
        // Only the first passageNum pipes are shown, capped by the list size: a count of 4 with 6
        // pipes gives 4 rows, and with 2 pipes gives 2 rows. Rows from the server start closed
        // ("0") and use the pipe's pno as uuid.
        if(dataPipes.size()!=0){
            for (int i=0;i<passageNum && i<dataPipes.size();i++){
                MusicBean bean = new MusicBean();
                bean.setState("0");
                bean.setName(dataPipes.get(i).getName());
                bean.setUuid(dataPipes.get(i).getPno());
                bean.setPno("0"+i);
                bean.setPlayStatus("");
                musicBeans.add(bean);
            }
        }else {
            // Without server data, placeholder rows are numbered from 1 in their names but from 0
            // in uuid and pno, and their state is empty rather than "0".
            for (int i=0;i<passageNum;i++){
                MusicBean bean = new MusicBean();
                bean.setState("");
                bean.setName("通道"+(i+1));
                bean.setUuid(i+"");
                bean.setPno("0"+i);
                bean.setPlayStatus("");
                musicBeans.add(bean);
            }
        }
        // Rows are appended, not replaced, so callers must clear musicBeans first, as the
        // pipe-query reply does.
        adapter.setNewData(musicBeans);
    }

    /**
     *  通道信息
     *
     * @param data
     */
    public void passageWayInfo(String data) {
        logE("passageWayInfo_receive：", data);
        // Frames are told apart by their first two characters; each branch finds the row whose
        // last uuid character equals character 3 of the frame, and frames for unknown channels
        // change nothing.
        if (data.substring(0, 2).equals("FC")) {
            for (int i = 0; i < musicBeans.size(); i++) {
                String val = musicBeans.get(i).getUuid().substring(musicBeans.get(i).getUuid().length() - 1, musicBeans.get(i).getUuid().length());
                if (data.substring(3, 4).equals(val)) {
                    // The status byte is read as eight binary digits, most significant first: for
                    // the example shown, state, play status, mute and single loop are "0" and lock
                    // is "1".
                    String status = StringExp.addZeroForNum(StringExp.hexTurnTwo(data.substring(6, 8)), 8); // C0  11000000
                    logE("status：",data.substring(3, 4)+" --- "+status.substring(7, 8));
                    musicBeans.get(i).setState(status.substring(7, 8)); // 开关
                    musicBeans.get(i).setPlayStatus(status.substring(6, 7)); // 播放状态
                    musicBeans.get(i).setIsMute(status.substring(5,6)); // 是否静音
                    musicBeans.get(i).setSingle(status.substring(4, 5)); // 是否单曲循环
                    musicBeans.get(i).setLock(status.substring(0,1)); // 是否按键锁定
                    // Volume comes from characters 8 to 10 as hex, and effect and source are
                    // single characters at 24 and 25, so this frame must be at least 26 characters
                    // long.
                    musicBeans.get(i).setVolume(StringExp.hexTurnTen(data.substring(8,10)));
                    musicBeans.get(i).setEffect(data.substring(24, 25)); // 均衡值
                    musicBeans.get(i).setSrc(data.substring(25, 26)); // 音源选择
                }
            }
        } else if (data.substring(0, 2).equals("F1")) {
            // The song name is the hex text from character 8 up to the last two characters,
            // decoded through StringExp with GBK.
            String SongName = StringExp.hexStringToStringBYGBK(data.substring(8, data.length() - 2));
            for (int i = 0; i < musicBeans.size(); i++) {
                String val = musicBeans.get(i).getUuid().substring(musicBeans.get(i).getUuid().length() - 1, musicBeans.get(i).getUuid().length());
                if (data.substring(3, 4).equals(val)) {
                    musicBeans.get(i).setSongName(SongName);
                }
            }
        } else if (data.substring(0, 2).equals("CD")) {
            // 开关
            for (int i = 0; i < musicBeans.size(); i++) {
                String val = musicBeans.get(i).getUuid().substring(musicBeans.get(i).getUuid().length() - 1, musicBeans.get(i).getUuid().length());
                if (data.substring(3, 4).equals(val)) {
                    // The state digit at character 5 is stored as is, in the same "1"/"0" form
                    // that the item click checks.
                    String state = data.substring(5, 6);
                    musicBeans.get(i).setState(state);
                }
            }
        } else if (data.substring(0, 2).equals("A3")) {
            // 音量
            for (int i = 0; i < musicBeans.size(); i++) {
                String val = musicBeans.get(i).getUuid().substring(musicBeans.get(i).getUuid().length() - 1, musicBeans.get(i).getUuid().length());
                if (data.substring(3, 4).equals(val)) {
                    String volume = StringExp.hexTurnTen(data.substring(4, 6));
                    musicBeans.get(i).setVolume(volume);
                }
            }
        }
        // The adapter is refreshed after every frame, whether or not a row matched.
        adapter.setNewData(musicBeans);
    }

    /**
     * 修改名称
     */
    public void alterName(int positon){
        // The dialog is kept in the shared field, so the cancel button and the rename reply both
        // dismiss this instance.
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        dialog2.setView(view);
        dialog = dialog2.create();
        EditText edtName = view.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(musicBeans.get(positon).getName());
        TextView tvCancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tvDetermine = view.findViewById(R.id.alter_name_dialog_determine);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank name is rejected with a toast and the dialog stays open; otherwise the
                // rename is sent for the pipe at the same index in dataPipes.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("通道名称不能为空！");
                } else {
                    homePresenter.alterPipeName(dataPipes.get(positon).getId(),edtName.getText().toString(),device.getMacAddress(),BackGroundMusicA61SequenceActivity.this);
                }
            }
        });
        dialog.show();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logE("泊声老版背景音乐", "onDestroy");
        EventBus.getDefault().unregister(this);

        // Stops the service started in initData, so it lives only as long as this screen.
        stopService(new Intent(this, MusicOldService.class));
    }

    /**
     * Looks through up to 1000 running services for one whose class name equals className exactly.
     * An empty name or an empty service list gives false.
     */
    public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        if (TextUtils.isEmpty(className)){
            return false;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 getRunningServices lists only the caller's own services, so only this app's
        // services can match.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size();i++) {
            Log.i("服务运行1：",""+serviceList.get(i).service.getClassName().toString());
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 打开通道提示
     */
    public void showMsgDialog(String content,int position){
        new AlertDialog.Builder(this ).setTitle( "系统提示" )
                .setMessage(content )
                .setIcon(R.mipmap.logo1)
                .setPositiveButton( "确 定", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogs, int whichButton) {
                        dialogs.dismiss();
                        // Unlike the adapter callback, these frames use the row position as the
                        // channel number, for example position 2 sends channel "2" in both the
                        // switch frame and the status query.
                        String instruct1 = "A30"+position+"0700" + StringExp.checkXor("0"+position+"0700");
                        String instruct2 = "CC"+StringExp.addZeroForNum(""+position,2)+"0000" +StringExp.checkXor(StringExp.addZeroForNum(""+position,2)+"0000");
                        sendData(instruct1);
                        sendData(instruct2);
                    }
                } )
                .setNegativeButton( "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                } )
                .show();
    }
}

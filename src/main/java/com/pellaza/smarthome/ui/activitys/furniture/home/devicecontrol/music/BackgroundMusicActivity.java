/*
 * Shows the rooms of a background-music host and lets the user switch each room's channel on or
 * off. A pull-to-refresh posts a SearchHost request as a type-100 String event. Evn takes the
 * type-101 reply, keeps it only when the host's device type matches the device's corpCode, and
 * asks that host for its room list over a socket to the device IP on port 20090. An accepted room
 * list replaces musicBeans, the list the adapter shows, and is reported to the presenter as pipes.
 * The adapter callback and the open-channel dialog send SetDevStat commands, and the replies
 * update each room's devStat, which decides whether tapping a room opens MusicPathHomeActivity or
 * the dialog.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.MusicAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.MusicPipeBean;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.service.MusicService;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundMusicActivity extends BaseActivity implements IBaseView {
    /**
     * Set in initData to the latest instance and cleared in onDestroy if it still refers to it.
     */
    public static Context context = null;
    /**
     * Shows musicBeans and is built in initData around that same list instance.
     */
    MusicAdapter adapter;
    SmartHomeBean.Device device;
    SmartHomePresenter homePresenter;
    /**
     * The last SearchHost reply accepted by Evn, passed on to MusicPathHomeActivity under the key
     * deviceIP.
     */
    SearchHostBackBean hostInfo;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    /**
     * Rooms of the current host; replies change it in place with clear and addAll, so it stays the
     * list the adapter was built with.
     */
    List<HostRoomList.Arg.RoomList> musicBeans;
    @BindView(R.id.background_music_activity_rv)
    RecyclerView rv_Music;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created by getHostRoomList for the device IP on port 20090 and reused by sendData.
     */
    SocketClient socketClient;
    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * Space-separated hex bytes of the request posted by onRefresh; the spaces are removed before
     * posting.
     */
    String data = "86 00 00 00 7B 22 64 69 72 65 63 74 22 3A 22 72 65 71 75 65 73 74 22 2C 22 73 65 6E 64 49 64 22 3A 22 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 22 2C 22 61 72 67 22 3A 7B 7D 2C 22 63 6D 64 22 3A 22 53 65 61 72 63 68 48 6F 73 74 22 2C 22 72 65 63 76 49 64 22 3A 22 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 66 22 2C 22 64 69 72 65 63 74 69 6F 6E 22 3A 22 72 65 71 75 65 73 74 22 7D";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_music);
        // The check keeps this instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        this.homePresenter = new SmartHomePresenter(this);
        this.device = null;
        // Expects the launching intent to carry the device under DEVICE_CONTROL; the device's name
        // becomes the title.
        this.device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        this.tv_title.setText(this.device.getName());
        // -1 is the color int 0xFFFFFFFF, opaque white.
        this.tv_title.setTextColor(-1);
        // 0 is View.VISIBLE.
        this.ivRight.setVisibility(0);
        this.ivRight.setBackgroundResource(R.mipmap.az4);
        context = this;
        // Load more is turned off, so only pull-to-refresh is used.
        this.smartRefreshLayout.setEnableLoadMore(false);
        this.musicBeans = new ArrayList<>();
        // The adapter reports a toggle as a string: exactly "false" sends SetDevStat close for
        // that room, and any other value sends open; the room's id becomes the command's recvId.
        this.adapter = new MusicAdapter(R.layout.music_old_item, this.musicBeans, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String cb) {
                BackgroundMusicActivity.this.logE("开关通道", "开关通道：" + cb);
                if (cb.equals("false")) {
                    BackgroundMusicActivity backgroundMusicActivity = BackgroundMusicActivity.this;
                    backgroundMusicActivity.sendData(backgroundMusicActivity.getSendData("SetDevStat", "close", BackgroundMusicActivity.this.musicBeans.get(position).getRoomId()));
                    return;
                }
                BackgroundMusicActivity backgroundMusicActivity2 = BackgroundMusicActivity.this;
                backgroundMusicActivity2.sendData(backgroundMusicActivity2.getSendData("SetDevStat", "open", BackgroundMusicActivity.this.musicBeans.get(position).getRoomId()));
            }
        });
        // From API level 26 the service is started with startForegroundService, the call added in
        // that level; earlier levels use startService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent(this, MusicService.class));
        } else {
            startService(new Intent(this, MusicService.class));
        }
        this.rv_Music.setAdapter(this.adapter);
        // Starts a refresh, which runs the onRefresh listener set in setListener and so starts the
        // host search.
        this.smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        this.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is nothing to load, so load-more ends at once.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Broadcast a SearchHost request; the reply arrives in Evn
                SocketObjectBean socketObjectBean = new SocketObjectBean();
                socketObjectBean.setData(BackgroundMusicActivity.this.data.replace(" ", ""));
                // Type 100 marks an outgoing request; this post also reaches Evn, which acts only
                // on type 101.
                socketObjectBean.setType(100);
                EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
                // The refresh ends right away; the room list fills in later, when the host
                // replies.
                refreshLayout.finishRefresh();
            }
        });
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            // A room whose devStat is "open" opens its music path screen with the room, the device
            // and the host reply; any other state asks first whether to open the channel.
            if ("open".equals(BackgroundMusicActivity.this.musicBeans.get(position).getDevStat())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ROOM_LIST_MUSIC", BackgroundMusicActivity.this.musicBeans.get(position));
                bundle.putSerializable("DEVICE_CONTROL", BackgroundMusicActivity.this.device);
                bundle.putSerializable("deviceIP", BackgroundMusicActivity.this.hostInfo);
                BackgroundMusicActivity.this.openActivity(MusicPathHomeActivity.class, bundle);
                return;
            }
            BackgroundMusicActivity.this.showMsgDialog(position);
        });
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.llRank_close, R.id.switch_control_activity_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                return;
            case R.id.llRank_close:
                // 8 is View.GONE; the panel closes without animation.
                this.llRank.setVisibility(8);
                return;
            case R.id.right_img:
                // The panel slides in with dialog_top_in and then becomes visible.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                this.llRank.startAnimation(animation);
                this.llRank.setVisibility(0);
                return;
            case R.id.switch_control_activity_position:
                // Hides the panel, then opens room management for a result, passing the current
                // device.
                this.llRank.setVisibility(8);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", this.device);
                openActivityForResult(RoomManagementActivity.class, bundle);
                return;
            default:
                return;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String jsonString) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(jsonString, SocketObjectBean.class);
        if (socketObjectBean.getType() == 101) {
            SearchHostBackBean hostBackBean = JsonUtil.parse(socketObjectBean.getData().toString(), SearchHostBackBean.class);
            if (hostBackBean.getDirection().equals("response") && hostBackBean.getCmd().equals("SearchHost")) {
                Log.e("getCorpCode", JsonUtil.toJsonString(this.device));
                Log.e("hostBackBean", JsonUtil.toJsonString(hostBackBean));
                // A reply from a host whose deviceType differs from this device's corpCode is
                // ignored, so only the matching host is queried.
                if (!hostBackBean.getArg().getDeviceType().equals(this.device.getCorpCode())) {
                    return;
                }
                this.hostInfo = hostBackBean;
                HTSendDataBean sendDataBean = new HTSendDataBean();
                sendDataBean.setCmd("GetHostRoomList");
                sendDataBean.setDirect("request");
                // Fixed sender id, the same one getSendData uses.
                sendDataBean.setSendId("BA400001991020002673");
                HTSendDataBean.Arg arg = sendDataBean.new Arg();
                // The host's deviceId is both the hostId argument and the receiver id.
                arg.setHostId(hostBackBean.getArg().getDeviceId());
                sendDataBean.setArg(arg);
                sendDataBean.setRecvId(hostBackBean.getArg().getDeviceId());
                sendDataBean.setDirection("request");
                logE("搜索房间发送命令JsonUtil：", JsonUtil.toJsonString(sendDataBean));
                // Frame: 4-byte length prefix followed by the hex-encoded JSON
                String str2HexStr = StringExp.str2HexStr(JsonUtil.toJsonString(sendDataBean));
                // The length is the JSON string's character count, turned into hex by tenTurnHex
                // and sized to 8 hex digits by addZeroRight; hexString2Bytes then turns those 8
                // digits into the frame's first 4 bytes.
                String addZeroRight = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(sendDataBean).length()), 8);
                String str = addZeroRight + str2HexStr.replace(" ", "");
                logE("搜索房间发送命令：", str);
                getHostRoomList(DigitalTrans.hexString2Bytes(str));
            }
        }
    }

    @Override
    public void onRequestSuccess(String url, String body) {
        switch (url) {
            case "http://api.vendor.example/action/device/add":
                break;
            case "http://api.vendor.example/action/music/pipe/query":
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String s) {
    }

    /**
     * Confirm sends SetDevStat open for the room at position; cancel only closes the dialog.
     */
    public void showMsgDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示").setMessage("当前通道没有打开，是否打开当前通道?").setIcon(R.mipmap.logo1).setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BackgroundMusicActivity backgroundMusicActivity = BackgroundMusicActivity.this;
                backgroundMusicActivity.sendData(backgroundMusicActivity.getSendData("SetDevStat", "open", BackgroundMusicActivity.this.musicBeans.get(position).getRoomId()));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public void getHostRoomList(byte[] command) {
        // getInstance takes the device IP and the fixed port 20090; the client is kept in a field
        // so sendData can reuse it.
        this.socketClient = SocketClient.getInstance(this.device.getIp(), 20090);
        this.socketClient.connect(command, new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                // The listener reports a failed connection with this fixed text, which is shown as
                // a toast.
                if (data.equals("连接失败")) {
                    BackgroundMusicActivity.this.showToast(data);
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                BackgroundMusicActivity.this.logE("获取的数据", "长度" + data.substring(4, data.length()).length());
                // A reply that starts with "{" is bare JSON; otherwise its first 4 characters are
                // skipped before parsing.
                if (data.substring(0, 1).equals("{")) {
                    HostRoomList hostRoomList = JsonUtil.parse(data, HostRoomList.class);
                    // Any nonzero resultCode leaves the current list unchanged.
                    if (hostRoomList.getArg().getResultCode() != 0) {
                        return;
                    }
                    // For corpCode BA50 the host's serverName must equal one fixed name; for any
                    // other corpCode it must equal the corpCode itself. Only then are the rooms
                    // replaced and registered as pipes.
                    if (!BackgroundMusicActivity.this.device.getCorpCode().equals("BA50")) {
                        if (hostRoomList.getArg().getServerName().equals(BackgroundMusicActivity.this.device.getCorpCode())) {
                            // Clearing and refilling keeps the same list object that the adapter
                            // and addPipe read.
                            BackgroundMusicActivity.this.musicBeans.clear();
                            BackgroundMusicActivity.this.musicBeans.addAll(hostRoomList.getArg().getRoomList());
                            BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                            BackgroundMusicActivity.this.addPipe();
                        }
                    } else if (hostRoomList.getArg().getServerName().equals("海豚100")) {
                        BackgroundMusicActivity.this.musicBeans.clear();
                        BackgroundMusicActivity.this.musicBeans.addAll(hostRoomList.getArg().getRoomList());
                        BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                        BackgroundMusicActivity.this.addPipe();
                    }
                } else {
                    // Reply carries a 4-character length prefix before the JSON
                    BackgroundMusicActivity.this.logE("获取的数据", "长度" + data.substring(4, data.length()).length());
                    HostRoomList hostRoomList2 = JsonUtil.parse(data.substring(4, data.length()), HostRoomList.class);
                    if (hostRoomList2.getArg().getResultCode() != 0) {
                        return;
                    }
                    // The same serverName rule as in the bare-JSON branch above.
                    if (BackgroundMusicActivity.this.device.getCorpCode().equals("BA50")) {
                        if (hostRoomList2.getArg().getServerName().equals("海豚100")) {
                            BackgroundMusicActivity.this.musicBeans.clear();
                            BackgroundMusicActivity.this.musicBeans.addAll(hostRoomList2.getArg().getRoomList());
                            BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                            BackgroundMusicActivity.this.addPipe();
                        }
                    } else if (hostRoomList2.getArg().getServerName().equals(BackgroundMusicActivity.this.device.getCorpCode())) {
                        BackgroundMusicActivity.this.musicBeans.clear();
                        BackgroundMusicActivity.this.musicBeans.addAll(hostRoomList2.getArg().getRoomList());
                        BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                        BackgroundMusicActivity.this.addPipe();
                    }
                }
            }
        });
    }

    public void addPipe() {
        // With no MAC address the presenter is not called.
        if (TextUtils.isEmpty(this.device.getMacAddress())) {
            return;
        }
        List<MusicPipeBean> musicPipeBeans = new ArrayList<>();
        // Each room becomes a pipe with pno = roomId and name = roomName. An empty room list sends
        // an empty JSON array.
        for (int i = 0; i < this.musicBeans.size(); i++) {
            MusicPipeBean musicPipeBean = new MusicPipeBean();
            musicPipeBean.setPno(this.musicBeans.get(i).getRoomId());
            musicPipeBean.setName(this.musicBeans.get(i).getRoomName());
            musicPipeBeans.add(musicPipeBean);
        }
        logE("泊声新版通道添加", this.device.getMacAddress());
        logE("泊声新版通道添加", JsonUtil.toJsonString(musicPipeBeans));
        // The activity is passed as the presenter's IBaseView, so the result comes back through
        // onRequestSuccess or onRequestError.
        this.homePresenter.addPipe(this.device.getMacAddress(), JsonUtil.toJsonString(musicPipeBeans), this);
    }

    public void sendData(byte[] command) {
        // Reuses the socket client from getHostRoomList; a reply is matched to a room by its
        // sendId.
        this.socketClient.connect(command, new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                if (data.equals("连接失败")) {
                    BackgroundMusicActivity.this.showToast(data);
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                BackgroundMusicActivity.this.logE("获取的数据", "长度" + data.substring(4, data.length()).length());
                if (data.substring(0, 1).equals("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        for (HostRoomList.Arg.RoomList list : BackgroundMusicActivity.this.musicBeans) {
                            // A reply whose sendId equals a room's roomId sets that room's devStat
                            // from arg.devStat; for example, after an open command a devStat of
                            // "open" makes a tap on that room open the music path screen.
                            if (jsonObject.getString("sendId").equals(list.getRoomId())) {
                                list.setDevStat(jsonObject.getJSONObject("arg").getString("devStat"));
                            }
                        }
                        BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                BackgroundMusicActivity.this.logE("获取的数据", "长度" + data.substring(4, data.length()).length());
                try {
                    // Skips the 4-character prefix, as getHostRoomList does.
                    JSONObject jsonObject2 = new JSONObject(data.substring(4, data.length()));
                    for (HostRoomList.Arg.RoomList list2 : BackgroundMusicActivity.this.musicBeans) {
                        if (jsonObject2.getString("sendId").equals(list2.getRoomId())) {
                            list2.setDevStat(jsonObject2.getJSONObject("arg").getString("devStat"));
                        }
                    }
                    BackgroundMusicActivity.this.adapter.setNewData(BackgroundMusicActivity.this.musicBeans);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    public byte[] getSendData(String cmd, String devStat, String recvId) {
        HTSendDataBean sendDataBean = new HTSendDataBean();
        sendDataBean.setCmd(cmd);
        sendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = sendDataBean.new Arg();
        arg.setDevStat(devStat);
        // The room name argument is always this fixed value; the room is chosen by recvId.
        arg.setRoomName("客厅");
        sendDataBean.setArg(arg);
        sendDataBean.setRecvId(recvId);
        sendDataBean.setDirection("request");
        // Fields left out of the serialized JSON
        String[] ignores = {"pageNum", "pageSize", "volume", "begin", "pageNo", "perpage", "size"};
        String str2HexStr = StringExp.str2HexStr(JsonUtil.toJsonString(ignores, sendDataBean));
        // Here the length is the byte count in Android's default charset, UTF-8, so each of the
        // two Chinese characters in the fixed room name counts as 3 bytes.
        String addZeroRight = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(ignores, sendDataBean).getBytes().length), 8);
        String str = addZeroRight + str2HexStr.replace(" ", "");
        logE("发送信息JSON：", JsonUtil.toJsonString(ignores, sendDataBean));
        logE("发送信息JSON：", JsonUtil.toJsonString(ignores, sendDataBean).length() + "");
        logE("发送信息：", str);
        // The returned bytes are the length prefix followed by the JSON, ready for sendData.
        return DigitalTrans.hexString2Bytes(str);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Stops the MusicService that initData started.
        stopService(new Intent(this, MusicService.class));
        // Because this unregisters, onDestroy's isRegistered check is false and it does not
        // unregister again.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    /**
     * Returns the first non-loopback IPv4 address found across all network interfaces, in
     * enumeration order, or null when there is none or the interfaces cannot be read.
     */
    public static String getIP(Context context) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Lists the music hosts that answer a network probe and lets the user open or close their channels
 * and pick a playback source. Commands go out as JSON strings posted on EventBus with type 100,
 * and Evn handles the type 102 replies, so discovery runs as a chain. A refresh posts a probe and
 * starts the 10-second heartbeat, an EFFF frame triggers a system.info query, each new host adds a
 * row and asks channel.info once per channel, and later acks and notifications change row state.
 * sendData and setSource build every command frame as "0F", a two-character channel field, a
 * four-character length, the hex-encoded JSON and a check value. The list, positions and wayNum
 * are shared by the click handlers, dialogs and event handler, and the music service started in
 * initData is stopped with the heartbeat in onDestroy.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.YoDaarMusicHostAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.service.YoDaarMusicService;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**YODAR优达音乐主机
 */
public class YoDaarHomeActivity extends BaseActivity {
    @BindView(R.id.back_ground_music_a61_sequence_activity__rv)
    RecyclerView rv_Music;
    @BindView(R.id.back_ground_music_a61_sequence_activity_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Drop-down panel shown by the right title icon with a slide-in animation and hidden by its
     * close control or after choosing room switching.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;

    /**
     * Read from the launching intent, used here only to pass on to RoomManagementActivity when the
     * room is switched.
     */
    SmartHomeBean.Device device;
    /**
     * One row per host, keyed by uuid when added and by IP when acks update it; the adapter shows
     * this same list object, so each setNewData call just redraws it.
     */
    List<MusicBean> musicBeans;
    YoDaarMusicHostAdapter adapter;
    /**
     * Channel field of the next frame. Branches that take a channel overwrite it; player.info,
     * list.dirNodeList and any unlisted name reuse whatever the last call left here.
     */
    String wayNum = "";//通道
    /**
     * Row index that notifications are applied to. Every tap or child click stores its row here
     * before a dialog opens.
     */
    int positions = 0;
    /**
     * Held so heartBeat can cancel the previous timer before making a new one, and so onDestroy
     * can stop the last one.
     */
    Timer heartBeatTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_home);
        // The isRegistered check keeps a second register call from throwing if onCreate runs while
        // this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        // The intent extra is cast straight to SmartHomeBean.Device, so the caller must pass that
        // type under "DEVICE_CONTROL".
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        musicBeans = new ArrayList<>();
        // The adapter callback decides which dialog a row opens: with playback info already stored
        // it goes to the source picker, otherwise it asks whether to open the channel first.
        adapter = new YoDaarMusicHostAdapter(this, R.layout.music_yodaar_item, musicBeans, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int i, String id) {
                positions = i;
                // playerInfo is filled only by a channel.info ack or a player.info notification,
                // so a freshly found host always takes the else branch until one arrives.
                if (musicBeans.get(i).getPlayerInfo() != null) {//判断音源库信息是否为空，有音源库数据才进行音源库操作
                    showSoundSourceDialog(i);
                } else {
                    showDialogOpenWay(i);
                }
            }
        });
        rv_Music.setAdapter(adapter);
        // On API 26 and above a service started from the app must be started with
        // startForegroundService, so the start call is chosen by SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //启动音乐服务
            startForegroundService(new Intent(this, YoDaarMusicService.class));
        } else {
            //启动音乐服务
            startService(new Intent(this, YoDaarMusicService.class));
        }
        // autoRefresh triggers the onRefresh handler, which sends the first probe and starts the
        // heartbeat without a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more has nothing to fetch; it is closed at once so the footer never stays
                // spinning.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SocketObjectBean bean = new SocketObjectBean();
                bean.setData("CE00CE");
                bean.setType(100);
                // Frames posted with type 100 are outgoing; because this activity is also a String
                // subscriber, Evn receives them too and ignores them, since it acts only on type
                // 102.
                EventBus.getDefault().post(JsonUtil.toJsonString(bean));
                // Each refresh restarts the heartbeat; the previous timer is cancelled inside
                // heartBeat, so repeated pulls keep just one timer.
                heartBeat();
                // The refresh ends right after sending; hosts appear later, when their replies
                // reach Evn.
                refreshLayout.finishRefresh();
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A tap on the _off child offers opening with "1", and a tap on the _on child
                    // offers closing with "0".
                    case R.id.music_yodaar_item_switch_off:
                        positions = position;
                        openWays("1", position);
                        break;
                    case R.id.music_yodaar_item_switch_on:
                        positions = position;
                        openWays("0", position);
                        break;
                }
            }
        });
        // A whole-row tap branches on the row's state string. "0" offers to open channels, "1"
        // opens the channel screen with this row, and any other value does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                positions = position;
                // getState is called without a null check; rows created in Evn always start at
                // "0", so this holds for rows added there.
                if (musicBeans.get(position).getState().equals("0")) {
                    openWays("1", position);
                } else if (musicBeans.get(position).getState().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_CONTROL", musicBeans.get(position));
                    openActivity(YodaarPassageWayActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Sends the keep-alive frame at once and then every 10 000 ms on the Timer's own thread.
     * EventBus delivers it to main-thread subscribers such as Evn by switching threads, so posting
     * from the timer thread is allowed.
     */
    public void heartBeat() {
        // Cancelling first matters because a Timer keeps running after its reference is replaced;
        // without it each refresh would add another 10-second stream.
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
        }
        Timer t = new Timer();
        heartBeatTimer = t;
        // 立即开始，每10秒发送一次心跳
        t.schedule(new TimerTask() {
            public void run() {
                SocketObjectBean bean = new SocketObjectBean();
                bean.setData("CF00CF");
                bean.setType(100);
                EventBus.getDefault().post(JsonUtil.toJsonString(bean));
            }
        }, 0, 1000 * 10);
    }

    /**
     * EventBus事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        // Every String event is parsed as a SocketObjectBean, so any String posted on the default
        // bus must be JSON of that shape.
        SocketObjectBean bean = JsonUtil.parse(message, SocketObjectBean.class);
        if (bean.getType() == 102) {//102表示接收到的数据

            // Received data is a hex string; each byte takes two characters, so character offsets
            // below are twice the byte offsets.
            String message1 = bean.getData().toString();
            if (message1.substring(0, 4).equals("EFFF")) {
                // Characters 14 and 15 are the eighth byte of the EFFF frame; only a non-zero
                // value there leads to a host query.
                if (StringExp.hexTurnTens(message1.substring(14, 16)) != 0) {
                    //非0时查询主机信息
                    sendData("system.info", 0);

                }
            } else if (message1.substring(0, 2).equals("0F")) {
                // Characters 0 to 7 are the four header bytes (0F, channel, two length bytes) and
                // the last two are the check byte; what remains is decoded from UTF-8 hex into the
                // JSON body.
                logE("优达主机通道信息界面", "receive：" + StringExp.hexStrToStrByUTF(message1.substring(8, message1.length() - 2)));
                YoDaarACKBean yoDaarACKBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(message1.substring(8, message1.length() - 2)), YoDaarACKBean.class);
                // A reply carries either ack, naming the command it answers, or notify, for pushed
                // state; ack is checked first.
                if (!TextUtils.isEmpty(yoDaarACKBean.getAck())) {
                    // The title shows the name of the latest host to answer, so with several hosts
                    // it ends on whichever replied last.
                    if ("system.info".equals(yoDaarACKBean.getAck())) {
                        tv_title.setText(yoDaarACKBean.getArg().getName());
                        tv_title.setTextColor(Color.WHITE);
                        // A uuid already in the list means the host was seen before, for example
                        // on a second refresh, and no row or channel queries are added.
                        boolean isnew = true;
                        for (int i = 0; i < musicBeans.size(); i++) {
                            if (yoDaarACKBean.getArg().getUuid().equals(musicBeans.get(i).getUuid())) {
                                isnew = false;
                            }
                        }
                        if (isnew) {
                            // The ack argument is turned into a MusicBean by a JSON round trip, so
                            // only fields with matching names carry over; IP, states and device
                            // type are then set directly.
                            MusicBean musicBean = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg()), MusicBean.class);
                            // The IP comes from the socket envelope, not the JSON body, and is the
                            // key later acks use to find this row.
                            musicBean.setIp(bean.getIp());
                            musicBean.setState("0");
                            musicBean.setPlayStatus("0");
                            musicBean.setDeviceType(yoDaarACKBean.getArg().getDeviceType());
                            // One channel.info query per channel, each with its own channel field:
                            // a channelCount of 2 sends frames on "00" and "01".
                            for (int i = 0; i < yoDaarACKBean.getArg().getChannelCount(); i++) {
                                sendData("channel.info", i);
                            }
                            // The row is added after its channel queries are posted; the acks are
                            // handled in later events, when the row is already in the list.
                            musicBeans.add(musicBean);
                            adapter.setNewData(musicBeans);
                        }
                    } else if ("channel.info".equals(yoDaarACKBean.getAck())) {
                        // A channel.info reply fills the channel name and playback info that
                        // decide which dialog a row tap opens.
                        for (int i = 0; i < musicBeans.size(); i++) {
                            // Rows are matched by IP, so every row with the replying host's IP is
                            // updated, from its first channel's answer. State is only raised to "1"
                            // here. channel.close and channel.state are what lower it.
                            if (bean.getIp().equals(musicBeans.get(i).getIp()) && message1.startsWith("0F00")) {
                                if (yoDaarACKBean.getArg().getState() == 1) {
                                    musicBeans.get(i).setState("1");
                                }
                                musicBeans.get(i).setI7name1(yoDaarACKBean.getArg().getName());
                                MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg().getPlayerInfo()), MusicBean.PlayerInfo.class);
                                musicBeans.get(i).setPlayerInfo(playerInfo);
                            }
                        }
                        // Redraws even when no row matched, which is harmless because the list is
                        // unchanged.
                        adapter.setNewData(musicBeans);
                    } else if ("channel.open".equals(yoDaarACKBean.getAck())) {
                        for (int i = 0; i < musicBeans.size(); i++) {
                            if (bean.getIp().equals(musicBeans.get(i).getIp())) {
                                musicBeans.get(i).setState("1");
                            }
                        }
                        adapter.setNewData(musicBeans);
                    } else if ("channel.close".equals(yoDaarACKBean.getAck())) {
                        for (int i = 0; i < musicBeans.size(); i++) {
                            if (bean.getIp().equals(musicBeans.get(i).getIp())) {
                                musicBeans.get(i).setState("0");
                            }
                        }
                        adapter.setNewData(musicBeans);
                    }
                } else if (!TextUtils.isEmpty(yoDaarACKBean.getNotify())) {
                    if (yoDaarACKBean.getNotify().equals("channel.state")) {
                        // Notifications carry no row key. They are applied to the row at
                        // positions, which is the last row tapped or whose source was changed and
                        // 0 until then, so the list must already hold that row.
                        musicBeans.get(positions).setState(yoDaarACKBean.getArg().getState() + "");
                        adapter.setNewData(musicBeans);
                        logE("播放信息", "通道状态：" + yoDaarACKBean.getArg().getState());
                    } else if (yoDaarACKBean.getNotify().equals("player.info")) {
                        // The notify argument is the playback info itself, converted by a JSON
                        // round trip into the row's PlayerInfo; that makes the source picker
                        // available for the row.
                        MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg()), MusicBean.PlayerInfo.class);
                        logE("播放信息", JsonUtil.toJsonString(playerInfo));
                        musicBeans.get(positions).setPlayerInfo(playerInfo);
                        adapter.setNewData(musicBeans);
                    }
                }
            }
        }
    }

    /**
     * One handler serves four views; ButterKnife sends clicks on these ids here.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.llRank_close, R.id.switch_control_activity_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            // The animation is started before the panel is made visible, so it plays as the panel
            // appears.
            case R.id.right_img:
                Animation animRight = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animRight);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            // The panel is hidden first so it is not left open on return; the device from the
            // intent goes to RoomManagementActivity under the same "DEVICE_CONTROL" key.
            case R.id.switch_control_activity_position://房间切换
                llRank.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
        }
    }

    /**
     * 发送指令
     */
    public void sendData(String name, int i) {
        // Each branch builds the JSON for one call name, hex-encodes it and wraps it in the same
        // frame; name selects the branch, and i is a channel index, a list offset or a source code
        // depending on that branch.
        YoDaarCallBean callBean = new YoDaarCallBean();
        callBean.setCall(name);
        // system.info always goes on channel "00" and asks for both device and extended info.
        if ("system.info".equals(name)) {
            wayNum = "00";
            YoDaarCallBean.Arg arg = callBean.new Arg();
            arg.setDevInfo(true);
            arg.setMoreInfo(true);
            callBean.setArg(arg);
            // arr1 goes to JsonUtil.toJsonString with the bean and differs per call;
            // list.dirNodeList sets begin, size and source and leaves them out of its array, while
            // the other branches list them.
            String[] arr1 = {"begin", "size", "source", "total", "mode", "time", "volume", "df"};
            String callJson = StringExp.convertStringToHex(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else if ("player.info".equals(name)) {
            String[] arr1 = {"begin", "size", "source", "total", "mode", "time", "volume"};
            String callJson = StringExp.convertStringToHex(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            logE("优达发送数据", "player.info: " + JsonUtil.toJsonString(arr1, callBean));
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else if ("channel.info".equals(name)) {
            // The channel field is "0" plus the index, which is two characters only for indices 0
            // to 9; index 10 would give "010" and shift every later field.
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = callBean.new Arg();
            arg.setMoreInfo(true);
            callBean.setArg(arg);
            // channel.info asks for more info, and the reply carries the name and playback info
            // read in Evn.
            String[] arr1 = {"begin", "size", "source", "total", "mode", "autoOpen", "devInfo", "id", "pos", "time", "tmp", "volume"};
            // This branch and those below hex-encode with str2HexStr, while system.info and
            // player.info use convertStringToHex; spaces are stripped in every case so the frame
            // is one unbroken hex string.
            String callJson = StringExp.str2HexStr(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            logE("优达发送数据", "channel.info: " + JsonUtil.toJsonString(arr1, callBean));
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else if ("channel.close".equals(name) || "channel.open".equals(name)) {
            wayNum = "0" + i;
            String[] arr1 = {"begin", "size", "source", "total", "moreInfo", "mode", "autoOpen", "devInfo", "id", "pos", "time", "tmp", "volume"};
            String callJson = StringExp.str2HexStr(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else if ("list.dirNodeList".equals(name)) {
            YoDaarCallBean.Arg arg = callBean.new Arg();
            // Requests one page of up to 15 entries from source 5; i is the starting offset, so
            // pages are fetched as 0, 15, 30 and so on.
            arg.setId(0);
            arg.setSource(5);
            arg.setPath("0");
            arg.setType("1");
            arg.setBegin(i);
            arg.setSize(15);
            arg.setMetaLevel("2");
            callBean.setArg(arg);
            String[] arr1 = {"total", "moreInfo", "mode", "autoOpen", "devInfo", "pos", "time", "tmp", "volume"};
            String callJson = StringExp.str2HexStr(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else if ("player.setSource".equals(name)) {
            // Here i is both the channel field and the source code, so this branch can only set
            // source n on channel n; the source picker uses setSource, which takes them
            // separately.
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = callBean.new Arg();
            arg.setSource(i);
            callBean.setArg(arg);
            String[] arr1 = {"id", "begin", "size", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            String callJson = StringExp.str2HexStr(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            logE("音乐区----", "jsonCall: " + callJson);
            //这里需要加上长度
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        } else {
            //其他指令只发送不带参数的数据帧
            String[] arr1 = new String[0];
            // For any other name the frame carries no JSON payload, only header and check value.
            String callJson = "";
            int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
            String lengStr = StringExp.tenTurnHex(length);
            String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
            SocketObjectBean bean = new SocketObjectBean();
            bean.setData(sendData);
            bean.setType(100);
            EventBus.getDefault().post(JsonUtil.toJsonString(bean));
        }
    }

    /**
     * Builds a player.setSource frame with channel i and source j as separate values; for any
     * other name it sends an empty-payload frame on the current wayNum, as sendData's last branch
     * does.
     */
    public void setSource(String name, int i, int j) {
        YoDaarCallBean callBean = new YoDaarCallBean();
        callBean.setCall(name);
        String[] arr1 = new String[0];
        String callJson = "";
        if ("player.setSource".equals(name)) {
            // wayNum stays set to this channel afterwards, so a later player.info or
            // list.dirNodeList goes out on it.
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = callBean.new Arg();
            arg.setSource(j);
            callBean.setArg(arg);
            arr1 = new String[]{"id", "begin", "size", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            callJson = StringExp.str2HexStr(JsonUtil.toJsonString(arr1, callBean)).replaceAll(" ", "");
            logE("音乐区----", "jsonCall: " + callJson);
        }
        //这里需要加上长度
        int length = JsonUtil.toJsonString(arr1, callBean).length() + 5;
        String lengStr = StringExp.tenTurnHex(length);
        //0F-转成字节包括两位 wayNum-通道号  length字符长度，0f99 工具类首尾去掉  校验码 转成字节  0f 0e00 7b226c x:(15字节)    crc
        String sendData = "0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(lengStr, 4) + callJson);
        SocketObjectBean bean = new SocketObjectBean();
        bean.setData(sendData);
        bean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(bean));
    }

    /**
     * 打开通道弹框
     */
    public void openWays(String on, int j) {
        // Builds a bottom sheet offering all channels or one named channel at a time. on is "1" to
        // open and anything else to close, and j is the row whose device type, names and channel
        // count are used.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.yodaar_home_item, null);
        Dialog dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog_bottom.setContentView(dialogView);
        dialog_bottom.setCancelable(true);
        Window window = dialog_bottom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is 30% of the screen height: on a 2000-pixel-high display it is 600 pixels.
        lp.height = (int) (display.getHeight() * 0.3);
        window.setAttributes(lp);
        // The offset is set on a second read of the attributes, keeping the width and height
        // applied just before.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        TextView allText = (TextView) dialogView.findViewById(R.id.yodaar_home_item_all);
        TextView way1Text = (TextView) dialogView.findViewById(R.id.yodaar_home_item_way1);
        TextView way2Text = (TextView) dialogView.findViewById(R.id.yodaar_home_item_way2);
        // A YODAR_W5 row gets only the all-channels choice; other types show two per-channel
        // choices labelled with i7name1 and i7name2.
        if (musicBeans.get(j).getDeviceType().equals("YODAR_W5")) {
            if (on.equals("1")) {
                allText.setText("通道开");
            } else {
                allText.setText("通道关");
            }
            way1Text.setVisibility(View.GONE);
            way2Text.setVisibility(View.GONE);
        } else {
            if (on.equals("1")) {
                allText.setText("双通道开");
                way1Text.setText(musicBeans.get(j).getI7name1() + "开");
                way2Text.setText(musicBeans.get(j).getI7name2() + "开");
            } else {
                allText.setText("双通道关");
                way1Text.setText(musicBeans.get(j).getI7name1() + "关");
                way2Text.setText(musicBeans.get(j).getI7name2() + "关");
            }
        }
        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The all choice loops over the row's channelCount, sending one open or close per
                // channel, each with its own channel field.
                if (on.equals("1")) {
                    //所有通道打开
                    for (int i = 0; i < musicBeans.get(j).getChannelCount(); i++) {
                        sendData("channel.open", i);
                    }
                } else {
                    //所有通道关闭
                    for (int i = 0; i < musicBeans.get(j).getChannelCount(); i++) {
                        sendData("channel.close", i);
                    }
                }
                dialog_bottom.dismiss();
            }
        });
        // The two single-channel choices always target channels 0 and 1, whatever the row's
        // channel count.
        way1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (on.equals("1")) {
                    //打开通道0
                    sendData("channel.open", 0);
                } else {
                    //关闭通道0
                    sendData("channel.close", 0);
                }
                dialog_bottom.dismiss();
            }
        });

        way2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (on.equals("1")) {
                    //打开通道1
                    sendData("channel.open", 1);
                } else {
                    //关闭通道1
                    sendData("channel.close", 1);
                }
                dialog_bottom.dismiss();
            }
        });
        // Touching outside dismisses the sheet without sending anything.
        dialog_bottom.setCanceledOnTouchOutside(true);
        dialog_bottom.show();
    }

    /**
     * Shown when a row has no playback info yet; confirming opens the open-channels sheet for the
     * same row.
     */
    public void showDialogOpenWay(int j) {
        AlertDialog alertDialog7 = new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("是否打开通道？")
                .setIcon(R.mipmap.logo1)

                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openWays("1", j);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog7.show();
    }

    /**
     * 显示音源库
     */
    public void showSoundSourceDialog(int j) {
        // The radio group is preset to the row's current source, and picking another button sends
        // that source to every channel of the host.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout_sound_source_yodaar, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        //音源库的选择
        RadioGroup radioGroup = v.findViewById(R.id.dialog_layout_sound_source_rg);
        //这里判断当前的模式
        switch (musicBeans.get(j).getPlayerInfo().getSource()) {
            case 0:
                radioGroup.check(R.id.dialog_layout_sound_source_mp3);
                break;
            case 1:
                radioGroup.check(R.id.dialog_layout_sound_source_fm);
                break;
            case 3:
                radioGroup.check(R.id.dialog_layout_sound_source_fm2);
                break;
            case 4:
                radioGroup.check(R.id.dialog_layout_sound_source_net_aux1);
                break;
            case 5:
                radioGroup.check(R.id.dialog_layout_sound_source_clound_music);
                break;
            default:
                break;
        }
        // The listener is attached after the preset check, so presetting does not fire it and send
        // commands; picking the button that is already checked does not fire it either.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Each choice loops over the row's channelCount and sends one player.setSource
                    // frame per channel with the chosen code, then closes the dialog.
                    case R.id.dialog_layout_sound_source_mp3:
                        //音源库设备
                        for (int i1 = 0; i1 < musicBeans.get(j).getChannelCount(); i1++) {
                            setSource("player.setSource", i1, 0);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_fm:
                        for (int i1 = 0; i1 < musicBeans.get(j).getChannelCount(); i1++) {
                            setSource("player.setSource", i1, 1);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_fm2:
                        for (int i1 = 0; i1 < musicBeans.get(j).getChannelCount(); i1++) {
                            setSource("player.setSource", i1, 3);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_net_aux1:
                        for (int i1 = 0; i1 < musicBeans.get(j).getChannelCount(); i1++) {
                            setSource("player.setSource", i1, 4);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_clound_music:
                        for (int i1 = 0; i1 < musicBeans.get(j).getChannelCount(); i1++) {
                            setSource("player.setSource", i1, 5);
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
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
        // The heartbeat timer runs on its own thread and would keep posting after the screen is
        // gone unless cancelled here.
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
        }
        // Unregistering stops Evn from receiving events for a destroyed activity; it pairs with
        // the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Stops the music service started in initData, so it runs only while this screen exists.
        stopService(new Intent(this, YoDaarMusicService.class));
    }
}

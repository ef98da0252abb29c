/*
 * Shows the sub-nodes of one cloud-music directory node for a two-channel player device, with a
 * mini player bar and volume control. Commands are built as hex frames ("0F", a two-character
 * channel, a length field, the hex-encoded JSON call, a checkXor value) and posted on EventBus as
 * SocketObjectBean JSON of type 100. Replies and device pushes come back as type-102 Strings to
 * Evn, which fills the list and updates the song name, cover, play icon and stored volume.
 * onPostResume's auto-refresh requests the node list, and volume keys are debounced through
 * volumeHideHandler.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.yodaar.YodaarCloudMusicAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBeans;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.myview.videoview.MyTextView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YodaarCloudMusicListActivity extends BaseActivity {

    @BindView(R.id.yo_daar_cloud_music_activity_rv)
    RecyclerView rv_cloud_music;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds only the type-1 nodes from the latest list.dirNodeList reply. It is the same list
     * instance given to the adapter, so Evn clears and refills it in place.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeLists;
    YodaarCloudMusicAdapter cloudMusicAdapter;
    @BindView(R.id.chb_way1)
    CheckBox cb_way1;
    @BindView(R.id.chb_way2)
    CheckBox cb_way2;
    @BindView(R.id.yodaar_passage_way_activity_song_play)
    ImageView iv_play;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll)
    LinearLayout seek_volume_ll;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume; // 音量控制
    /**
     * Comes from the DEVICE_CONTROL extra. Its playerInfo decides what the play button sends, Evn
     * writes state and volume changes back into it, and it is handed on to the activities opened
     * from here.
     */
    MusicBean musicBean;
    @BindView(R.id.yodaar_passage_way_activity_song_name)
    MyTextView tv_song_name;
    @BindView(R.id.yodaar_passage_way_activity_song_img)
    CircleImageView iv_song_img;
    /**
     * Starts true, so device-pushed volume is taken until a volume key is pressed. Key presses
     * clear it, so a push cannot overwrite the value being adjusted, and message 102 sets it again.
     */
    boolean isUPdateVolume = true; // 是否接收设备推送的音量
    /**
     * Base for each volume-key step, kept in 0..255 by onKeyDown. It is also overwritten by
     * seek-bar releases and, while isUPdateVolume is true, by player.volume pushes.
     */
    int volume; // 音量大小

    /**
     * The parent node from the "position" extra. Its id is the target of list.dirNodeList, its
     * name is the title, and its wayNums is copied into any child that is opened.
     */
    YoDaarACKBean.Arg.NodeList nodeList;

    /**
     * Runs on the looper of the thread that built the activity. Message 101 sends the current
     * volume to each checked channel; message 102 ends a key-driven volume session.
     */
    private Handler volumeHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                if (cb_way1.isChecked())
                    sendDatas("player.setVolume", volume, 0);

                if (cb_way2.isChecked())
                    sendDatas("player.setVolume", volume, 1);

            } else if (msg.what == 102) {
                // Lets player.volume pushes update the stored volume again and hides the bar that
                // the volume keys made visible.
                isUPdateVolume = true;
                seek_volume_ll.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yodaar_cloud_music_list);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        tv_title.setTextColor(Color.WHITE);
        // Both extras are used without null checks here and in initPlayInfo, so the launching
        // screen must always supply "position" and "DEVICE_CONTROL".
        nodeList = (YoDaarACKBean.Arg.NodeList) getIntent().getSerializableExtra("position");
        tv_title.setText(nodeList.getName());
        logE("云音乐", "nodeList：" + JsonUtil.toJsonString(nodeList));
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        // nodeLists must exist before the adapter is built, and nodeList and musicBean must be
        // read before initPlayInfo, which uses both. setListener later attaches listeners to
        // cloudMusicAdapter, so it needs this method to have run first.
        nodeLists = new ArrayList<>();

        //设置播放信息
        initPlayInfo();

        cloudMusicAdapter = new YodaarCloudMusicAdapter(R.layout.yodaar_cloud_music_item, nodeLists);
        rv_cloud_music.setAdapter(cloudMusicAdapter);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /*
     * 初始化播放信息
     */
    public void initPlayInfo() {

        // With one channel, way 1 is forced on and way 2 off, and both boxes are hidden, so every
        // command goes to channel 0. With more channels, the boxes show the device's channel names
        // and keep their current checked state.
        int wayNum = musicBean.getChannelCount();
        if (wayNum == 1) {
            cb_way1.setChecked(true);
            cb_way2.setChecked(false);
            cb_way1.setVisibility(View.GONE);
            cb_way2.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(nodeList.getName());
            tv_title.setTextColor(Color.WHITE);
        } else {
            cb_way1.setVisibility(View.VISIBLE);
            cb_way2.setVisibility(View.VISIBLE);
            cb_way1.setText(musicBean.getI7name1());
            cb_way2.setText(musicBean.getI7name2());
            tv_title.setVisibility(View.GONE);
        }

        // Without cached player info, the activity asks channel 0 for player.info, and the reply
        // fills the bar through Evn. Until then the play button does nothing.
        if (musicBean.getPlayerInfo() == null) {
            sendData("player.info", 0);
        } else {
            volume = musicBean.getPlayerInfo().getVolume(); //更新
            tv_song_name.setText(musicBean.getPlayerInfo().getName());
            Glide.with(YodaarCloudMusicListActivity.this).load(musicBean.getPlayerInfo().getPicUrl()).
                    placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);

            // States 0, 2 and 4 show the pause icon and stop the cover spinning. State 3 shows the
            // play icon and spins it. Any other state leaves the bar unchanged. Evn uses the same
            // mapping.
            if (musicBean.getPlayerInfo().getState() == 0 |
                    musicBean.getPlayerInfo().getState() == 2 |
                    musicBean.getPlayerInfo().getState() == 4) {
                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                iv_song_img.clearAnimation();
            } else if (musicBean.getPlayerInfo().getState() == 3) {
                iv_play.setBackgroundResource(R.mipmap.play_icon);
                // Checks for an existing animation so that repeated state-3 updates do not restart
                // the rotation from its start.
                if (iv_song_img.getAnimation() == null) {
                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    rotate.setInterpolator(new LinearInterpolator());
                    iv_song_img.startAnimation(rotate);
                }
            }
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so each return to the screen triggers onRefresh and fetches the
        // list again.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is disabled in initData, so load-more only closes its indicator.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Always asks for the first page on channel 0 (begin 0, size 15). The spinner is
                // closed at once instead of waiting for the reply; the list changes later, when
                // Evn gets the list.dirNodeList ack.
                sendData("list.dirNodeList", 0);
                refreshLayout.finishRefresh();
            }
        });

        cloudMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Children from the reply carry no channel count of their own, so the parent's
                // wayNums is copied into the child before it is serialized for
                // YoDaarSongListActivity.
                nodeLists.get(position).setWayNums(nodeList.getWayNums());// 设置下路数
                bundle.putSerializable("position", nodeLists.get(position));
                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                openActivity(YoDaarSongListActivity.class, bundle);
                // This screen closes after opening the song list, so going back from that list
                // does not return here.
                closeSelf();
            }
        });


        // 修改音量
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                // The released position becomes the new base for key steps, and then one setVolume
                // per checked channel is sent. With both boxes checked, two frames go out, for way
                // 0 and way 1.
                volume = seekBar.getProgress();
                if (cb_way1.isChecked())
                    sendDatas("player.setVolume", seekBar.getProgress(), 0);

                if (cb_way2.isChecked())
                    sendDatas("player.setVolume", seekBar.getProgress(), 1);


            }
        });
    }

    /**
     * Play/pause is sent to every checked channel. Tapping the song name opens the details screen
     * with the same musicBean.
     */
    @OnClick({R.id.back_img, R.id.yodaar_passage_way_activity_song_play, R.id.yodaar_passage_way_activity_song_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.yodaar_passage_way_activity_song_play:
                // 播放或暂停
                if (musicBean.getPlayerInfo() == null)
                    break;
                // The command follows the last known state: a stopped or paused state (0, 2, 4)
                // sends player.resume, state 3 sends player.pause. The icon changes only when the
                // device answers with a state.
                if (musicBean.getPlayerInfo().getState() == 0 | musicBean.getPlayerInfo().getState() == 2 | musicBean.getPlayerInfo().getState() == 4) {
                    if (cb_way1.isChecked())
                        sendData("player.resume", 0);

                    if (cb_way2.isChecked())
                        sendData("player.resume", 1);

                } else if (musicBean.getPlayerInfo().getState() == 3) {
                    if (cb_way1.isChecked())
                        sendData("player.pause", 0);

                    if (cb_way2.isChecked())
                        sendData("player.pause", 1);
                }
                break;
            case R.id.yodaar_passage_way_activity_song_name:
                // 打开歌曲详情界面
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                openActivity(YoDaarSongDetailsActivity.class, bundle);

                break;
        }
    }

    /**
     * Subscribes to every String on the default bus, so it also receives this activity's own
     * type-100 command posts. Sticky delivery means that registering in onResume replays the last
     * String posted with postSticky, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String content) {
        SocketObjectBean bean = JsonUtil.parse(content, SocketObjectBean.class);
        // Only type 102 is incoming device data. This skips this activity's own type-100 commands.
        if (bean.getType() == 102) {
            String data = bean.getData().toString();// 获取收到的数据
            // The payload is read from index 8 up to two characters before the end. This skips
            // "0F", the two-character channel and the four-character length at the front, and the
            // trailing check characters, the same layout sendData builds.
            if (data.substring(0, 2).equals("0F")) {

                logE(TAG, "二级列表" + StringExp.hexStrToStrByUTF(data.substring(8, data.length() - 2)));

                YoDaarACKBean ackBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(data.substring(8, data.length() - 2)), YoDaarACKBean.class);
                if (!TextUtils.isEmpty(ackBean.getAck())) {
                    if ("list.dirNodeList".equals(ackBean.getAck())) {
                        logE(TAG, "dirNodeList" + "list.dirNodeList".equals(ackBean.getAck()));
                        // The list is replaced, not appended to. Only entries of type 1 are kept,
                        // so an empty or all-other-type reply leaves the list empty.
                        nodeLists.clear();
                        for (int i = 0; i < ackBean.getArg().getNodeList().size(); i++) {
                            if (ackBean.getArg().getNodeList().get(i).getType() == 1)
                                nodeLists.add(ackBean.getArg().getNodeList().get(i));
                        }
                        cloudMusicAdapter.setNewData(nodeLists);
                    } else if (ackBean.getAck().equals("channel.info")) {
                        // channel.info stores its state on musicBean through setState as a string.
                        // It does not touch playerInfo, so the play button still acts on
                        // playerInfo's state.
                        logE("channel.info", ackBean.getArg().getPlayerInfo().getPicUrl());
                        tv_song_name.setText(ackBean.getArg().getPlayerInfo().getName());
                        Glide.with(YodaarCloudMusicListActivity.this)
                                .load(ackBean.getArg().getPlayerInfo().getPicUrl())
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_song_img);
                        musicBean.setState(ackBean.getArg().getPlayerInfo().getState() + "");
                        if (ackBean.getArg().getPlayerInfo().getState() == 0 |
                                ackBean.getArg().getPlayerInfo().getState() == 2 |
                                ackBean.getArg().getPlayerInfo().getState() == 4) {
                            iv_play.setBackgroundResource(R.mipmap.pause_icon);
                            iv_song_img.clearAnimation();
                        } else if (ackBean.getArg().getPlayerInfo().getState() == 3) {
                            iv_play.setBackgroundResource(R.mipmap.play_icon);
                            if (iv_song_img.getAnimation() == null) {
                                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                rotate.setInterpolator(new LinearInterpolator());
                                iv_song_img.startAnimation(rotate);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty("notify")) {        // 接收到的是通知
                        // Replies with no ack are handled as pushes. player.info replaces the
                        // whole playerInfo (see upddateMusic) and so restores the play button's
                        // data, player.state changes only the state, and player.volume changes
                        // only the volume.
                        if ("player.info".equals(ackBean.getNotify())) {
                            tv_song_name.setText(ackBean.getArg().getName());
                            upddateMusic(ackBean);
                            if (ackBean.getArg().getState() == 0 |
                                    ackBean.getArg().getState() == 2 |
                                    ackBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (ackBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    rotate.setInterpolator(new LinearInterpolator());
                                    iv_song_img.startAnimation(rotate);
                                }
                            }
                        } else if ("player.state".equals(ackBean.getNotify())) {
                            // Writes into the existing playerInfo, if there is one. It
                            // comes from the DEVICE_CONTROL extra or from a player.info notify.
                            if (musicBean.getPlayerInfo() != null)
                                musicBean.getPlayerInfo().setState(ackBean.getArg().getState());
                            if (ackBean.getArg().getState() == 0 |
                                    ackBean.getArg().getState() == 2 |
                                    ackBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (ackBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    rotate.setInterpolator(new LinearInterpolator());
                                    iv_song_img.startAnimation(rotate);
                                }
                            }
                        } else if ("player.volume".equals(ackBean.getNotify())) {
                            logE("优达通道信息界面更新音量", "音量：" + ackBean.getArg().getVolume());
                            // While a key-driven change is pending, pushes are ignored so they
                            // cannot undo the value being adjusted. Accepted pushes update the
                            // stored volume but not the seek bar, which is set only by key presses
                            // and drags.
                            if (isUPdateVolume) {
                                if (musicBean.getPlayerInfo() != null)
                                    musicBean.getPlayerInfo().setVolume(ackBean.getArg().getVolume());
                                volume = ackBean.getArg().getVolume();
                            }
                        }
                    }
                }
            }

        }
    }

    /*
     * 更新音乐信息
     */
    public void upddateMusic(YoDaarACKBean ackBean) {
        // Copies the notify's arg into a new PlayerInfo through a JSON round trip, so fields with
        // matching names carry over. The result replaces musicBean's playerInfo rather than
        // merging into it.
        MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(ackBean.getArg()), MusicBean.PlayerInfo.class);
        musicBean.setPlayerInfo(playerInfo);
        Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl())
                .placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:

                // Each key press blocks device volume pushes until message 102 runs.
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE)
                    seek_volume_ll.setVisibility(View.VISIBLE);

                // Steps up by 5, clamped at 255. For example, from 248 to 253; from 252, 257 would
                // pass 255, so the volume is set to 255.
                if (volume + 5 <= 255) {
                    volume = volume + 5;
                    seek_volume.setProgress(volume);
                } else {
                    seek_volume.setProgress(255);
                    volume = 255;
                }

                setVolumeHide();
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE)
                    seek_volume_ll.setVisibility(View.VISIBLE);

                // Steps down by 5, floored at 0. For example, 6 becomes 1, and 3 becomes 0 instead
                // of -2.
                if (volume > 5) {
                    volume = volume - 5;
                    seek_volume.setProgress(volume);
                } else {
                    volume = 0;
                    seek_volume.setProgress(volume);
                }

                setVolumeHide();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two-character channel prefix shared by sendData and sendDatas. It is set only by branches
     * for recognized commands, so any other command reuses whichever channel was last set,
     * starting from "00".
     */
    String wayNum = "00";

    private void setVolumeHide() {

        // Removing the pending 101 first means a quick burst of key presses sends a single
        // setVolume, 50 ms after the last press, carrying the final volume.
        volumeHideHandler.removeMessages(101);
        Message msg = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(msg, 50);

        // The 2 s timer restarts with each press, so the bar stays visible and pushes stay blocked
        // until two seconds after the last press.
        volumeHideHandler.removeMessages(102);
        Message msg2 = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(msg2, 2 * 1000);

    }

    /*
     * cmd 命令
     * volume 音量
     * way 下路 0 1
     */
    public void sendDatas(String cmd, final int volume, int way) {

        SocketObjectBean objectBean = new SocketObjectBean();

        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(cmd);// 方法名称

        String call = "";
        String listSplit[] = {};
        // Only player.setVolume builds a payload. Any other command leaves call empty and wayNum
        // unchanged.
        if (cmd.equals("player.setVolume")) {
            wayNum = "0" + way; // 下路
            YoDaarCallBean.Arg args = yoDaarCallBean.new Arg();
            args.setVolume(volume);
            yoDaarCallBean.setArg(args);
            listSplit = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            call = StringExp.str2HexStr(JsonUtil.toJsonString(listSplit, yoDaarCallBean)).replaceAll(" ", "");
        }

        String data = "";
        // YODAR_W5 takes its length from the JSON text length plus 5. Other devices use the hex
        // string length plus 6. Both pass the number through tenTurnHex and addZeroForNum with
        // width 4, and checkXor covers everything before it.
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            String callLength = StringExp.tenTurnHex(JsonUtil.toJsonString(listSplit, yoDaarCallBean).length() + 5);//位数切换
            data = "0F" + wayNum + StringExp.addZeroForNum(callLength, 4) + call + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(callLength, 4) + call);
        } else {
            data = "0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(call.length() + 6), 4) + call + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(call.length() + 6), 4) + call);
        }
        objectBean.setData(data);
        objectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(objectBean));

    }

    /*
     * way 下路  0 1
     * cmd 命令
     */
    public void sendData(String cmd, int way) {

        SocketObjectBean objectBean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBeans = new YoDaarCallBeans();
        yoDaarCallBeans.setCall(cmd);// 方法名称

        String call = "";
        String listSplit[] = {};
        // The request targets the parent node's id, with path "0", type 2, metaLevel 0 and a page
        // size of 15. The begin index reuses the way argument, so the channel-0 request from
        // onRefresh starts at 0.
        if ("list.dirNodeList".equals(cmd)) {
            wayNum = "0" + way; // 下路
            YoDaarCallBeans.Arg arg = yoDaarCallBeans.new Arg();
            arg.setId(nodeList.getId());
            arg.setPath("0");
            arg.setType(2);
            arg.setBegin(way);
            arg.setSize(15);
            arg.setMetaLevel(0);
            yoDaarCallBeans.setArg(arg);

            listSplit = new String[]{"source", "moreInfo", "devInfo", "tmp", "total", "mode", "volume", "time", "pos"};
            call = StringExp.str2HexStr(JsonUtil.toJsonString(listSplit, yoDaarCallBeans)).replaceAll(" ", "");
        } else if ("player.info".equals(cmd)) {
            wayNum = "0" + way; // 下路
            // player.info and pause/resume send only the call name. Each command pairs the bean
            // with its own field-name list for JsonUtil.toJsonString.
            listSplit = new String[]{"id", "metaLevel", "type", "begin", "size", "source", "moreInfo", "devInfo", "tmp", "total", "mode", "volume", "time"};
            call = StringExp.str2HexStr(JsonUtil.toJsonString(listSplit, yoDaarCallBeans)).replaceAll(" ", "");
        } else if (cmd.equals("player.pause") | cmd.equals("player.resume")) {
            wayNum = "0" + way; // 下路
            listSplit = new String[]{"id", "metaLevel", "type", "begin", "size", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time"};
            call = StringExp.str2HexStr(JsonUtil.toJsonString(listSplit, yoDaarCallBeans)).replaceAll(" ", "");
        }

        String data = "";
        // Uses the same frame layout and per-device length rule as sendDatas, so a change to the
        // framing must be made in both methods.
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            String callLength = StringExp.tenTurnHex(JsonUtil.toJsonString(listSplit, yoDaarCallBeans).length() + 5);//位数切换
            data = "0F" + wayNum + StringExp.addZeroForNum(callLength, 4) + call + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(callLength, 4) + call);
        } else {
            data = "0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(call.length() + 6), 4) + call + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(call.length() + 6), 4) + call);
        }

        logE("二级列表界面", "call: " + data);
        objectBean.setData(data);
        objectBean.setType(100);
        // Type 100 marks an outgoing command. Evn ignores it when the bus delivers it back to this
        // activity.
        EventBus.getDefault().post(JsonUtil.toJsonString(objectBean));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here and registering again in onResume means pushes and replies that
        // arrive while the screen is stopped are not handled here.
        EventBus.getDefault().unregister(this);
    }
}

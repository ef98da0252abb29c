/*
 * Shows the songs inside one directory node of a YoDaar music device, page by page, and lets the
 * user start a song, pause or resume, and set the volume on one or two channels. Every command is
 * built as a hex frame: "0F", a two-character channel, a four-character length, the hex-encoded
 * JSON call and an XOR checksum. The frame is wrapped in a SocketObjectBean of type 100 and posted
 * as a JSON string on EventBus. Replies and notifications come back through Evn as type 102
 * strings and update the list, the now-playing bar and the shared musicBean. setListener
 * dereferences the adapter, so initData must run before it.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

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

/**
 * Needs two intent extras: "position", the directory NodeList whose songs are listed, and
 * "DEVICE_CONTROL", the MusicBean of the device; both are dereferenced without null checks.
 */
public class YoDaarSecondLevelSongListActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.chb_way1)
    CheckBox cb_way1;
    @BindView(R.id.chb_way2)
    CheckBox cb_way2;
    @BindView(R.id.yo_daar_second_level_song_list_activity_song_rv)
    RecyclerView rv_song_list;
    @BindView(R.id.yodaar_passage_way_activity_song_img)
    CircleImageView iv_song_img;
    @BindView(R.id.yodaar_passage_way_activity_song_name)
    MyTextView tv_song_name;
    @BindView(R.id.yodaar_passage_way_activity_song_play)
    ImageView iv_play;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Local volume on a 0..255 scale. It is stepped by the volume keys and sent by the handler. It
     * is overwritten by the seek bar, by the initial player info and by "player.volume"
     * notifications.
     */
    int volume;
    MusicBean musicBean;
    YodaarCloudMusicAdapter cloudMusicAdapter;
    /**
     * The same list instance is handed to the adapter. It is cleared on refresh and appended to in
     * Evn, and its size is the offset for the next page request.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeLists;
    /**
     * The directory being browsed: its id goes into every list request, and its wayNums decide
     * which channels a tapped song plays on.
     */
    YoDaarACKBean.Arg.NodeList nodeList;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll)
    LinearLayout seek_volume_ll;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume;
    /**
     * False while the user is stepping the volume with hardware keys, so device volume reports
     * cannot overwrite the value being stepped. Message 102 sets it back to true two seconds after
     * the last key press.
     */
    boolean isUPdateVolume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_second_level_song_list);
        // The guard avoids EventBus throwing on a second registration. Because Evn is a sticky
        // subscriber, the latest sticky String event is delivered right after registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so the destroyed activity no longer receives socket
        // strings.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Both extras are read before any view is filled, because nodeList supplies the title and
        // musicBean drives initPlayInfo.
        nodeList = (YoDaarACKBean.Arg.NodeList) getIntent().getSerializableExtra("position");
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText(nodeList.getName());
        tv_title.setTextColor(-1);
        // When the device has no player info yet, initPlayInfo already requests page 0;
        // autoRefresh then requests page 0 again, and Evn drops the duplicate ids.
        initPlayInfo();
        nodeLists = new ArrayList<>();
        // The adapter keeps the nodeLists reference, so later setNewData(nodeLists) calls pass it
        // the very same list.
        cloudMusicAdapter = new YodaarCloudMusicAdapter(R.layout.yodaar_cloud_music_item, nodeLists);
        rv_song_list.setAdapter(cloudMusicAdapter);

        // 请求第一页
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Sets up the channel selector and the now-playing bar from musicBean. A single-channel device
     * hides both checkboxes and forces way 1 checked, so every volume, pause and resume command
     * goes to channel index 0. A two-channel device shows both boxes with their names and hides
     * the title.
     */
    public void initPlayInfo() {
        if (musicBean.getChannelCount() == 1) {
            cb_way1.setChecked(true);
            cb_way2.setChecked(false);
            cb_way1.setVisibility(View.GONE);
            cb_way2.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(nodeList.getName());
            tv_title.setTextColor(-1);
        } else {
            cb_way1.setVisibility(View.VISIBLE);
            cb_way2.setVisibility(View.VISIBLE);
            cb_way1.setText(musicBean.getI7name1());
            cb_way2.setText(musicBean.getI7name2());
            tv_title.setVisibility(View.GONE);
        }
        // With no player info there is nothing to show, so only the first page of the list is
        // requested.
        if (musicBean.getPlayerInfo() == null) {
            sendData("list.dirNodeList", 0);
        } else {
            volume = musicBean.getPlayerInfo().getVolume();
            tv_song_name.setText(musicBean.getPlayerInfo().getName());
            Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
            // States 0, 2 and 4 show the pause icon and stop the cover spinning; state 3 shows the
            // play icon and spins it. Any other state leaves the icon and animation unchanged. The
            // same mapping is repeated in Evn.
            if (musicBean.getPlayerInfo().getState() == 0 | musicBean.getPlayerInfo().getState() == 2 | musicBean.getPlayerInfo().getState() == 4) {
                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                iv_song_img.clearAnimation();
            } else if (musicBean.getPlayerInfo().getState() == 3) {
                iv_play.setBackgroundResource(R.mipmap.play_icon);
                // Checking for an existing animation keeps a running rotation from restarting on
                // every update.
                if (iv_song_img.getAnimation() == null) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    //添加匀速效果
                    LinearInterpolator lir = new LinearInterpolator();
                    animation.setInterpolator(lir);
                    iv_song_img.startAnimation(animation);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Neither callback waits for the device: the spinner is finished at once, and the reply
        // fills the list later through Evn.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the count already loaded. After two pages of 15 items, begin is 30
                // and the next 15 are requested.
                sendData("list.dirNodeList", nodeLists.size());
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first lets the reply rebuild the list from scratch; the adapter is not
                // told until Evn calls setNewData.
                nodeLists.clear();
                sendData("list.dirNodeList", 0);
                refreshLayout.finishRefresh();
            }
        });
        cloudMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // wayNums is a comma-separated list, and each entry gets a "0" prefix to form the
                // channel field. For "0,1" the song is sent twice, on "00" and "01". Entries must
                // be single characters to keep that field two characters long.
                String[] split = nodeList.getWayNums().split(",");
                for (int j = 0; j < split.length; j++) {
                    playSong(nodeLists.get(position), "0" + split[j]);
                }
            }
        });
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sending only on release gives one setVolume command per drag, sent once to each
            // checked channel.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                volume = seekBar.getProgress();
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 1);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.yodaar_passage_way_activity_song_name, R.id.yodaar_passage_way_activity_song_play
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.yodaar_passage_way_activity_song_name:
                // The details screen receives this activity's musicBean under the same
                // "DEVICE_CONTROL" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                openActivity(YoDaarSongDetailsActivity.class, bundle);
                break;
            case R.id.yodaar_passage_way_activity_song_play:
                // Without player info the current state is unknown, so the play button does
                // nothing.
                if (musicBean.getPlayerInfo() == null) {
                    break;
                }
                // Paused-like states 0, 2 and 4 send resume, and playing state 3 sends pause, to
                // every checked channel. The state read here is updated by "player.state"
                // notifications and replaced by "player.info" through upddateMusic.
                if (musicBean.getPlayerInfo().getState() == 0 | musicBean.getPlayerInfo().getState() == 2 | musicBean.getPlayerInfo().getState() == 4) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.resume", 0, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.resume", 0, 1);
                    }
                } else if (musicBean.getPlayerInfo().getState() == 3) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.pause", 0, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.pause", 0, 1);
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly. Only type 102 strings whose data
     * begins with "0F" are handled. Characters 2 to 8 hold the channel and length fields, and the
     * last two hold the checksum. For "0F00001A…XX", substring(8, length-2) keeps just the hex
     * payload, which is decoded as UTF-8 JSON.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(message, SocketObjectBean.class);
        if (socketObjectBean.getType() == 102) {
            String mes = socketObjectBean.getData().toString();

            if (mes.substring(0, 2).equals("0F")) {
                //解析音乐列表
                logE("歌曲列表", StringExp.hexStrToStrByUTF(mes.substring(8, mes.length() - 2)));
                YoDaarACKBean yoDaarACKBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(mes.substring(8, mes.length() - 2)), YoDaarACKBean.class);
                // A non-empty ack marks a reply to one of this screen's calls; otherwise the frame
                // is treated as a device notification.
                if (!TextUtils.isEmpty(yoDaarACKBean.getAck())) {
                    if ("list.dirNodeList".equals(yoDaarACKBean.getAck())) {
                        logE(TAG, "dirNodeList" + "list.dirNodeList".equals(yoDaarACKBean.getAck()));
                        // A node is added only if no loaded node has the same id and its type is
                        // 0. Each accepted node is stamped with the reply's arg id as albumId,
                        // which playSong later sends with the song id.
                        for (int i = 0; i < yoDaarACKBean.getArg().getNodeList().size(); i++) {
                            boolean isExistence = true;
                            for (int j = 0; j < nodeLists.size(); j++) {
                                if (yoDaarACKBean.getArg().getNodeList().get(i).getId() == nodeLists.get(j).getId()) {
                                    isExistence = false;
                                }
                            }
                            if (isExistence) {
                                if (yoDaarACKBean.getArg().getNodeList().get(i).getType() == 0) {
                                    yoDaarACKBean.getArg().getNodeList().get(i).setAlbumId(yoDaarACKBean.getArg().getId());
                                    nodeLists.add(yoDaarACKBean.getArg().getNodeList().get(i));
                                }
                            }
                        }
                        // The same list is passed back so the adapter redraws with everything
                        // accepted so far.
                        cloudMusicAdapter.setNewData(nodeLists);
                    } else if (yoDaarACKBean.getAck().equals("channel.info")) {
                        logE("channel.info", yoDaarACKBean.getArg().getPlayerInfo().getPicUrl());
                        tv_song_name.setText(yoDaarACKBean.getArg().getPlayerInfo().getName());
                        Glide.with(this).load(yoDaarACKBean.getArg().getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
                        musicBean.setState(yoDaarACKBean.getArg().getPlayerInfo().getState() + "");
                        if (yoDaarACKBean.getArg().getPlayerInfo().getState() == 0 | yoDaarACKBean.getArg().getPlayerInfo().getState() == 2 | yoDaarACKBean.getArg().getPlayerInfo().getState() == 4) {
                            iv_play.setBackgroundResource(R.mipmap.pause_icon);
                            iv_song_img.clearAnimation();
                        } else if (yoDaarACKBean.getArg().getPlayerInfo().getState() == 3) {
                            iv_play.setBackgroundResource(R.mipmap.play_icon);
                            if (iv_song_img.getAnimation() == null) {
                                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                //添加匀速效果
                                LinearInterpolator lir = new LinearInterpolator();
                                animation.setInterpolator(lir);
                                iv_song_img.startAnimation(animation);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty("notify")) {
                        // "player.info" replaces the whole player info, "player.state" changes
                        // only the state, and "player.volume" changes only the volume.
                        if ("player.info".equals(yoDaarACKBean.getNotify())) {
                            tv_song_name.setText(yoDaarACKBean.getArg().getName());
                            // After this call musicBean's player info is no longer null, so the
                            // play button starts working even if the screen opened without player
                            // info.
                            upddateMusic(yoDaarACKBean);
                            if (yoDaarACKBean.getArg().getState() == 0 | yoDaarACKBean.getArg().getState() == 2 | yoDaarACKBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (yoDaarACKBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    //添加匀速效果
                                    LinearInterpolator lir = new LinearInterpolator();
                                    animation.setInterpolator(lir);
                                    iv_song_img.startAnimation(animation);
                                }
                            }
                        } else if ("player.state".equals(yoDaarACKBean.getNotify())) {
                            // The state is stored only when player info already exists; the icon
                            // is updated either way.
                            if (musicBean.getPlayerInfo() != null) {
                                musicBean.getPlayerInfo().setState(yoDaarACKBean.getArg().getState());
                            }
                            if (yoDaarACKBean.getArg().getState() == 0 | yoDaarACKBean.getArg().getState() == 2 | yoDaarACKBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (yoDaarACKBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    //添加匀速效果
                                    LinearInterpolator lir = new LinearInterpolator();
                                    animation.setInterpolator(lir);
                                    iv_song_img.startAnimation(animation);
                                }
                            }
                        } else if ("player.volume".equals(yoDaarACKBean.getNotify())) {
                            logE("优达通道信息界面更新音量", "音量：" + yoDaarACKBean.getArg().getVolume());
                            // While keys are being pressed, device reports are ignored so the
                            // stepped value is not pulled back. The seek bar's position is not
                            // moved here.
                            if (isUPdateVolume) {
                                if (musicBean.getPlayerInfo() != null) {
                                    musicBean.getPlayerInfo().setVolume(yoDaarACKBean.getArg().getVolume());
                                }
                                volume = yoDaarACKBean.getArg().getVolume();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Converts the notify arg into a PlayerInfo by serialising it to JSON and parsing it back, so
     * fields with matching names carry over. It then reloads the cover from the new picUrl.
     */
    public void upddateMusic(YoDaarACKBean yoDaarACKBean) {
        MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg()), MusicBean.PlayerInfo.class);
        musicBean.setPlayerInfo(playerInfo);
        Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
    }

    /**
     * 音量相关按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys are consumed (return true), so the system volume stays unchanged. Each
        // press moves volume by 5 within 0..255: 253 up gives 255 and 3 down gives 0. It then
        // shows the bar and reschedules the send and the hide.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                if (volume + 5 <= 255) {
                    volume += 5;
                    seek_volume.setProgress(volume);
                } else {
                    seek_volume.setProgress(255);
                    volume = 255;
                }
                setVolumeHide();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                if (volume > 5) {
                    volume -= 5;
                } else {
                    volume = 0;
                }
                seek_volume.setProgress(volume);
                setVolumeHide();
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }

    /**
     * Removing pending messages before posting debounces both actions. Presses less than 50 ms
     * apart send only the last volume. The bar hides and device updates resume 2000 ms after the
     * final press.
     */
    private void setVolumeHide() {
        volumeHideHandler.removeMessages(101);
        Message message = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(message, 50);

        volumeHideHandler.removeMessages(102);
        Message messages = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(messages, 2000);

    }

    /**
     * Created during construction of the activity on the main thread, so it handles messages on
     * the main looper and may touch views.
     */
    private Handler volumeHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 101 sends the current volume field to each checked channel; message 102 ends
            // the key-adjust phase.
            if (msg.what == 101) {
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume", volume, 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume", volume, 1);
                }
            } else if (msg.what == 102) {
                isUPdateVolume = true;
                seek_volume_ll.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The channel field for sendDatas frames, starting at "00".
     */
    String wayNum = "00";

    /**
     * The volume parameter shadows the field and only fills the setVolume argument.
     */
    public void sendDatas(String play, int volume, int waynum) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(play);
        String data = "";
        // Lists field names left out of the serialized JSON. For calls other than setVolume, pause
        // and resume, data stays empty and only the header and checksum are sent.
        String[] exclusionField = {};
        if (play.equals("player.setVolume")) {
            // The channel is set only for setVolume, pause and resume, and wayNum is a field. Any
            // other call reuses whatever channel the last of them left, "00" before the first one.
            wayNum = "0" + waynum;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setVolume(volume);
            yoDaarCallBean.setArg(arg);
            exclusionField = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            // Spaces are stripped from the hex output so the payload is one continuous hex string.
            data = StringExp.str2HexStr(JsonUtil.toJsonString(exclusionField, yoDaarCallBean).toString()).replaceAll(" ", "");
        } else if (play.equals("player.pause") || play.equals("player.resume")) {
            wayNum = "0" + waynum;
            exclusionField = new String[]{"begin", "size", "source", "moreInfo", "total", "volume", "mode", "autoOpen", "tmp", "pos"};
            data = StringExp.str2HexStr(JsonUtil.toJsonString(exclusionField, yoDaarCallBean).toString()).replaceAll(" ", "");
        }
        // The two device families use different length fields. YODAR_W5 uses the JSON text's
        // character count plus 5, so 20 characters give 25. Others use the hex payload's length
        // plus 6. Either count is passed through tenTurnHex and left-padded to four characters.
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            String tenTurnHexStr = StringExp.tenTurnHex(JsonUtil.toJsonString(exclusionField, yoDaarCallBean).toString().length() + 5);
            // The checksum is computed over the header and payload and appended last, which is why
            // Evn strips two trailing characters.
            data = "0F" + wayNum + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        } else {
            String tenTurnHexStr = StringExp.tenTurnHex(data.length() + 6);
            data = "0F" + wayNum + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        }
        // Type 100 marks an outgoing frame, while Evn listens for type 102.
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Requests 15 entries of this directory starting at offset size, always on channel "00".
     * Offset 0 is the first page.
     */
    public void sendData(String play, int size) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBeans = new YoDaarCallBeans();
        yoDaarCallBeans.setCall(play);
        YoDaarCallBeans.Arg arg = yoDaarCallBeans.new Arg();
        arg.setId(nodeList.getId());
        arg.setPath("0");
        arg.setType(2);
        arg.setBegin(size);
        arg.setSize(15);
        arg.setMetaLevel(2);
        yoDaarCallBeans.setArg(arg);
        String data;
        // These names are left out of the serialised call, so the request carries the id, path,
        // type, begin, size and metaLevel set above.
        String[] exclusionField = {"moreInfo", "mode", "volume", "source", "devInfo", "time", "total"};
        data = StringExp.str2HexStr(JsonUtil.toJsonString(exclusionField, yoDaarCallBeans).toString()).replaceAll(" ", "");
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            String tenTurnHexStr = StringExp.tenTurnHex(JsonUtil.toJsonString(exclusionField, yoDaarCallBeans).toString().length() + 5);
            data = "0F" + "00" + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + "00" + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        } else {
            //数据长度
            String tenTurnHexStr = StringExp.tenTurnHex(data.length() + 6);
            data = "0F" + "00" + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + "00" + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        }
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Sends player.play with the song id and the albumId stamped in Evn, on the given
     * two-character channel.
     */
    public void playSong(YoDaarACKBean.Arg.NodeList nodeList, String way) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBeans = new YoDaarCallBeans();
        yoDaarCallBeans.setCall("player.play");
        YoDaarCallBeans.Arg arg = yoDaarCallBeans.new Arg();
        arg.setId(nodeList.getId());//歌曲或者专辑的id
        arg.setAlbumId(nodeList.getAlbumId());//专辑的id
        yoDaarCallBeans.setArg(arg);
        String data;
        String[] exclusionField = {"moreInfo", "source", "type", "mode", "volume", "total", "time", "devInfo", "begin", "size"};
        data = StringExp.str2HexStr(JsonUtil.toJsonString(exclusionField, yoDaarCallBeans).toString()).replaceAll(" ", "");
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            // The W5 length counts the JSON's bytes in the platform charset rather than its
            // characters, so a title with multibyte text adds more than one per character.
            String tenTurnHexStr = StringExp.tenTurnHex(JsonUtil.toJsonString(exclusionField, yoDaarCallBeans).toString().getBytes().length + 5);
            data = "0F" + way + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + way + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        } else {
            // Non-W5 devices add 10 to the hex length here, against 6 in sendData and sendDatas.
            String tenTurnHexStr = StringExp.tenTurnHex(data.length() + 10);
            //数据长度
            data = "0F" + way + StringExp.addZeroForNum(tenTurnHexStr, 4) + data + StringExp.checkXor("0F" + way + StringExp.addZeroForNum(tenTurnHexStr, 4) + data);
        }
        logE(TAG, "播放歌曲：" + data);
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }
}

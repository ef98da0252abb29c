/*
 * Lets the user drive a music device over a socket link: it shows the current song, cover and play
 * state, offers one or two output channels, changes volume and lists directory nodes and songs.
 * Commands go out as strings posted on the default EventBus: a SocketObjectBean of type 100 whose
 * data is a frame built from "0F", a two-character channel code, a four-character length and the
 * hex form of a JSON call, with StringExp.checkXor appended. Replies come back as type 102 strings
 * into Evn, which strips the frame, parses the JSON and updates the shared musicBean, lists and
 * views. The wayNum, volume and isUPdateVolume fields are shared between senders, the reply
 * handler, the key handler and the delayed handler.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.pellaza.smarthome.adapter.smarthome.home.music.yodaar.YodaarMusicSongAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.music.yodaar.YodaarNodeLisAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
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
 * Screen state lives in musicBean, received through the "DEVICE_CONTROL" extra, and in two lists:
 * nodeLists backs the node grid and nodeListsSong backs the bottom song dialog.
 */
public class YodaarPassageWayActivity extends BaseActivity {

    @BindView(R.id.chb_way1)
    CheckBox cb_way1;
    @BindView(R.id.chb_way2)
    CheckBox cb_way2;
    @BindView(R.id.right_img)
    ImageView iv_right;
    @BindView(R.id.yodaar_passage_way_activity_song_img)
    CircleImageView iv_song_img;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.yodaar_passage_way_activity_rv_node)
    RecyclerView rv_node;
    @BindView(R.id.yodaar_passage_way_activity_song_list)
    ImageView img_song_list;
    @BindView(R.id.yodaar_passage_way_activity_song_name)
    MyTextView tv_song_name;
    @BindView(R.id.yodaar_passage_way_activity_song_play)
    ImageView iv_play;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll)
    LinearLayout seek_volume_ll;
    /**
     * Created in initData, so setListener, which attaches its click listener, depends on initData
     * having run first.
     */
    YodaarNodeLisAdapter nodeLisAdapter;
    YodaarMusicSongAdapter musicSongAdapter;
    MusicBean musicBean;
    /**
     * Node entries accepted from a list.dirNodeList ack; the list object is kept and cleared in
     * place, so the adapter built on it stays bound to it.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeLists;
    /**
     * Songs gathered from list.mediaList acks, with duplicates by id removed; it is emptied when
     * the song dialog is dismissed.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeListsSong;

    /**
     * Two-character channel code placed after "0F" in each frame; each sender overwrites it before
     * building the frame, e.g. way 1 gives "01".
     */
    String wayNum = "00";
    /**
     * Set to the total reported by the last list.mediaList ack; paging itself uses
     * nodeListsSong.size() instead.
     */
    int begin = 0;
    /**
     * Volume currently shown, kept between 0 and 255 by the key handler and sent by the delayed
     * handler and the seek bar.
     */
    int volume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yodaar_passage_way);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks channel 0 for its channel info every time the screen comes back to the front, so
        // song name, cover and play icon refresh after returning from the pages opened here.
        sendData("channel.info", 0);
    }

    @Override
    protected void initData() {
        // The caller must pass a MusicBean under "DEVICE_CONTROL"; every later send reads its
        // device type, so a missing extra fails here and in each send.
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        iv_right.setVisibility(View.VISIBLE);
        img_song_list.setVisibility(View.VISIBLE);
        tv_song_name.setText(musicBean.getName());
        // A YODAR_W5 device hides both channel boxes and unchecks the second, so channel choice
        // falls back to the first box, which is still read by the volume, play and node handlers.
        if ("YODAR_W5".equals(musicBean.getDeviceType())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(musicBean.getName());
            cb_way1.setVisibility(View.GONE);
            cb_way2.setVisibility(View.GONE);
            cb_way2.setChecked(false);
        } else {
            tv_title.setVisibility(View.GONE);
            cb_way1.setVisibility(View.VISIBLE);
            cb_way2.setVisibility(View.VISIBLE);
            cb_way1.setText(musicBean.getI7name1());
            cb_way2.setText(musicBean.getI7name2());
        }
        // Without cached player info the device is asked for it; the reply arrives as a
        // player.info notification that fills in cover, name and state.
        if (musicBean.getPlayerInfo() == null) {
            sendData("player.info", 0);
        } else {
            volume = musicBean.getPlayerInfo().getVolume();
            Glide.with(this)
                    .load(musicBean.getPlayerInfo().getPicUrl())     //图片地址
                    .placeholder(R.mipmap.bbs_feel_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_song_img);
            // The same mapping is repeated wherever a state arrives: 0, 2 or 4 shows the pause
            // icon and stops the cover's spin, 3 shows the play icon and starts it; other values
            // leave the views unchanged.
            if (musicBean.getPlayerInfo().getState() == 0 | musicBean.getPlayerInfo().getState() == 2 | musicBean.getPlayerInfo().getState() == 4) {
                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                iv_song_img.clearAnimation();
            } else if (musicBean.getPlayerInfo().getState() == 3) {
                iv_play.setBackgroundResource(R.mipmap.play_icon);
                // Only starts the rotation when none is attached, so repeated state-3 updates
                // don't restart the spin from its first frame.
                if (iv_song_img.getAnimation() == null) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    iv_song_img.startAnimation(operatingAnim);
                }
            }
        }

        // Both lists must exist before the first reply, because Evn fills them and the node
        // request is sent right after.
        nodeLists = new ArrayList<>();
        nodeListsSong = new ArrayList<>();
        nodeLisAdapter = new YodaarNodeLisAdapter(R.layout.yodaar_node_item, nodeLists);
        rv_node.setAdapter(nodeLisAdapter);
        // Requests the top directory on channel 0 (id 0, begin 0, size 15); only replies whose arg
        // id is 0 rebuild the node grid.
        sendData("list.dirNodeList", 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        nodeLisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Builds the channel string from the boxes: both checked gives "0,1", only the
                // second gives ",1", only the first gives "0", neither gives "".
                String wayNums = "";
                if (cb_way1.isChecked()) {
                    wayNums += "0";
                }
                if (cb_way2.isChecked()) {
                    wayNums += ",1";
                }
                // The string is stored on the tapped node itself, so the node passed to the next
                // screen carries the channel choice.
                nodeLists.get(position).setWayNums(wayNums);
                bundle.putSerializable("position", nodeLists.get(position));
                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                openActivity(YodaarCloudMusicListActivity.class, bundle);
            }
        });
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends only when the finger lifts, so one drag produces one command per checked
            // channel rather than one per step.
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

    /**
     * Only reacts when a bound view is tapped; the play case acts on the cached PlayerInfo state,
     * so the icon shown and the command sent can disagree until a reply updates that state.
     */
    @OnClick({R.id.back_img, R.id.yodaar_passage_way_activity_song_list,R.id.yodaar_passage_way_activity_song_name, R.id.right_img, R.id.yodaar_passage_way_activity_song_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.yodaar_passage_way_activity_song_list:
                showMusicSongList();
                break;
            case R.id.yodaar_passage_way_activity_song_name:
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                openActivity(YoDaarSongDetailsActivity.class, bundle);
                break;
            case R.id.right_img:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("DEVICE_CONTROL", musicBean);
                bundle1.putBoolean("cb_way1", cb_way1.isChecked());
                bundle1.putBoolean("cb_way2", cb_way2.isChecked());
                openActivity(YoDaarSearchSongListActivity.class, bundle1);
                break;
            case R.id.yodaar_passage_way_activity_song_play:
                // Toggles by the last known state: 0, 2 and 4 send resume, 3 sends pause, and any
                // other value sends nothing. Reads musicBean's PlayerInfo and sends nothing while it is null.
                // channel.info acks write musicBean.setState and don't change the value read here.
                if (musicBean.getPlayerInfo() == null) {
                    break;
                }
                if (musicBean.getPlayerInfo().getState() == 0 | musicBean.getPlayerInfo().getState() == 2 | musicBean.getPlayerInfo().getState() == 4) {
                    if (cb_way1.isChecked()) {
                        sendData("player.resume", 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendData("player.resume", 1);
                    }
                } else if (musicBean.getPlayerInfo().getState() == 3) {
                    if (cb_way1.isChecked()) {
                        sendData("player.pause", 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendData("player.pause", 1);
                    }
                }
                break;
        }
    }

    /**
     * 用回调数据更新播放信息和封面
     */
    public void upddateMusic(YoDaarACKBean modeBackBeans) {
        // Copies the reply's arg into a fresh MusicBean.PlayerInfo by serializing it to JSON and
        // parsing it back, then replaces musicBean's PlayerInfo with it and reloads the cover; the
        // play button and volume updates read this object later.
        MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(modeBackBeans.getArg()), MusicBean.PlayerInfo.class);
        musicBean.setPlayerInfo(playerInfo);
        Glide.with(this)
                .load(musicBean.getPlayerInfo().getPicUrl())     //图片地址
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_song_img);
    }

    /**
     * While false, player.volume notifications are ignored so that a volume set with the keys
     * isn't overwritten mid-adjustment; the 102 message sets it back to true.
     */
    boolean isUPdateVolume = true;

    /**
     * Every String posted on the default EventBus arrives here on the main thread, including this
     * screen's own type-100 commands, so the type check filters to replies; being sticky, it also
     * receives the last posted sticky String as soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String schBean) {
        SocketObjectBean balanceListArr = JsonUtil.parse(schBean, SocketObjectBean.class);
        // Type 102 marks a reply from the device; everything else is ignored.
        if (balanceListArr.getType() == 102) {
            String data = balanceListArr.getData().toString();
            // The first two characters name the frame kind; only "0F" frames are decoded.
            String cmd = data.substring(0, 2);
            //优达播放回调
            if (cmd.equals("0F")) {
                // Cuts off the 8-character header ("0F", two channel characters, four length
                // characters, matching the send layout) and the 2 trailing checksum characters,
                // leaving the hex payload that StringExp.hexStrToStrByUTF turns into JSON.
                String rand = data.substring(8, data.length() - 2);
                String material = StringExp.hexStrToStrByUTF(rand);
                YoDaarACKBean modeBackBean = JsonUtil.parse(material, YoDaarACKBean.class);
                // A reply with a non-empty ack answers a request; otherwise it is read as a
                // notification by its notify name.
                if (!TextUtils.isEmpty(modeBackBean.getAck())) {
                    if (modeBackBean.getAck().equals("channel.info")) {
                        logE("channel.info", modeBackBean.getArg().getPlayerInfo().getPicUrl());
                        tv_song_name.setText(modeBackBean.getArg().getPlayerInfo().getName());
                        Glide.with(this)
                                .load(modeBackBean.getArg().getPlayerInfo().getPicUrl())     //图片地址
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_song_img);
                        // Stores the state as a string on musicBean itself, separate from the
                        // PlayerInfo state that the play button reads.
                        musicBean.setState(modeBackBean.getArg().getPlayerInfo().getState() + "");
                        if (modeBackBean.getArg().getPlayerInfo().getState() == 0 | modeBackBean.getArg().getPlayerInfo().getState() == 2 | modeBackBean.getArg().getPlayerInfo().getState() == 4) {
                            iv_play.setBackgroundResource(R.mipmap.pause_icon);
                            iv_song_img.clearAnimation();

                        } else if (modeBackBean.getArg().getPlayerInfo().getState() == 3) {
                            iv_play.setBackgroundResource(R.mipmap.play_icon);
                            if (iv_song_img.getAnimation() == null) {
                                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                LinearInterpolator lin = new LinearInterpolator();
                                operatingAnim.setInterpolator(lin);
                                iv_song_img.startAnimation(operatingAnim);
                            }
                        }
                    } else if ("list.dirNodeList".equals(modeBackBean.getAck())) {
                        logE(TAG, "dirNodeList" + "list.dirNodeList".equals(modeBackBean.getAck()));
                        // Only the root directory (arg id 0) rebuilds the grid; replies for other
                        // ids are dropped here.
                        if (modeBackBean.getArg().getId() == 0) {
                            nodeLists.clear();
                            for (int i = 0; i < modeBackBean.getArg().getNodeList().size(); i++) {
                                // Nodes named "歌单" are skipped, and of the rest only those of type
                                // 1 are kept; e.g. a reply with a "歌单" entry and two type-1
                                // folders yields two grid items.
                                if (modeBackBean.getArg().getNodeList().get(i).getName().equals("歌单")) {
                                } else {
                                    if (modeBackBean.getArg().getNodeList().get(i).getType() == 1) {
                                        nodeLists.add(modeBackBean.getArg().getNodeList().get(i));
                                    }
                                }
                            }
                            nodeLisAdapter.setNewData(nodeLists);
                        }
                    } else if ("list.mediaList".equals(modeBackBean.getAck())) {
                        // The reported total is saved in begin, while the next page request takes
                        // its start from nodeListsSong.size().
                        begin = modeBackBean.getArg().getTotal();
                        logE(TAG, "dirNodeList" + JsonUtil.toJsonString(modeBackBean));
                        // Adds each node only when no stored song has the same id, so overlapping
                        // pages or a refresh while the list is still filled don't duplicate rows.
                        for (int i = 0; i < modeBackBean.getArg().getNodeList().size(); i++) {
                            boolean isSong = true;
                            for (int j = 0; j < nodeListsSong.size(); j++) {
                                if (modeBackBean.getArg().getNodeList().get(i).getId() == nodeListsSong.get(j).getId()) {
                                    isSong = false;
                                }
                            }
                            if (isSong) {
                                nodeListsSong.add(modeBackBean.getArg().getNodeList().get(i));
                            }
                        }
                        logE("播放列表",JsonUtil.toJsonString(nodeListsSong));
                        // musicSongAdapter is created only when the song dialog opens, and
                        // list.mediaList is requested only from that dialog's refresh listener.
                        musicSongAdapter.setNewData(nodeListsSong);
                    }

                } else {
                    // The checked text is a fixed non-empty literal, so every reply without an ack
                    // reaches the notify branches.
                    if (!TextUtils.isEmpty("notify")) {
                        if ("player.info".equals(modeBackBean.getNotify())) {
                            tv_song_name.setText(modeBackBean.getArg().getName());
                            upddateMusic(modeBackBean);
                            if (modeBackBean.getArg().getState() == 0 | modeBackBean.getArg().getState() == 2 | modeBackBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();

                            } else if (modeBackBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    LinearInterpolator lin = new LinearInterpolator();
                                    operatingAnim.setInterpolator(lin);
                                    iv_song_img.startAnimation(operatingAnim);
                                }
                            }
                        } else if ("player.state".equals(modeBackBean.getNotify())) {
                            // Writes the new state into the cached PlayerInfo so the next tap on
                            // the play button toggles from it; with no PlayerInfo cached, only the
                            // views change.
                            if (musicBean.getPlayerInfo() != null) {
                                musicBean.getPlayerInfo().setState(modeBackBean.getArg().getState());
                            }
                            if (modeBackBean.getArg().getState() == 0 | modeBackBean.getArg().getState() == 2 | modeBackBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (modeBackBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    LinearInterpolator lin = new LinearInterpolator();
                                    operatingAnim.setInterpolator(lin);
                                    iv_song_img.startAnimation(operatingAnim);
                                }
                            }
                        } else if ("player.volume".equals(modeBackBean.getNotify())) {
                            logE("优达通道信息界面更新音量", "音量：" + modeBackBean.getArg().getVolume());
                            // The reported volume is kept only when no key adjustment is in
                            // progress, so the next key press steps from the device's value.
                            if (isUPdateVolume) {
                                if (musicBean.getPlayerInfo() != null) {
                                    musicBean.getPlayerInfo().setVolume(modeBackBean.getArg().getVolume());
                                }
                                volume = modeBackBean.getArg().getVolume();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Volume keys change the device volume instead of the phone's: they return true to consume the
     * event, show the seek bar and schedule the send and hide messages; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Steps up by 5 and caps at 255; e.g. at 252 a press would give 257, so 255 is
                // used.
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
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Steps down by 5 and floors at 0; e.g. at 4 a press gives 0 instead of -1.
                if (volume > 5) {
                    volume = volume - 5;
                    seek_volume.setProgress(volume);
                } else {
                    volume = 0;
                    seek_volume.setProgress(0);
                }
                setVolumeHide();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created on the main thread, so its messages run there and may touch views; message 101 sends
     * the current volume to each checked channel, message 102 ends the key adjustment and hides
     * the seek bar.
     */
    private Handler volumeHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
     * Debounces key presses: earlier pending messages are removed first, so a burst sends the
     * volume once 50 ms after the last press and hides the bar 2 s after it.
     */
    private void setVolumeHide() {
        volumeHideHandler.removeMessages(101);
        Message msg = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(msg, 50);
        volumeHideHandler.removeMessages(102);
        Message msg1 = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(msg1, 2000);
    }


    //音量
    public void sendDatas(String client, int i, int way) {
        // Builds and posts a volume frame; only "player.setVolume" fills the JSON and sets the
        // channel code, so any other call name is posted with an empty payload and the previous
        // wayNum.
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(client);
        String[] filterName = {};
        String json_end = "";
        // The name list passed with the bean to JsonUtil.toJsonString is chosen per call, and the
        // same pair must be used for the payload and for the W5 length so the two match.
        if ((client.equals("player.setVolume"))) {
            wayNum = "0" + way;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setVolume(i);
            yoDaarCallBean.setArg(arg);

            String[] filterName_end = {"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        }
        String controlData = "";
        // The length field differs by device type: YODAR_W5 counts the plain JSON length plus 5,
        // others count the hex payload length plus 6; e.g. a 40-character JSON gives 45 on a W5.
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            // StringExp.tenTurnHex converts the count and addZeroForNum pads it to four
            // characters, keeping the header exactly 8 characters as Evn expects when it decodes
            // replies.
            String tenturnHex = StringExp.tenTurnHex(JsonUtil.toJsonString(filterName, yoDaarCallBean).length() + 5);
            tenturnHex = StringExp.addZeroForNum(tenturnHex, 4);
            controlData = "0F" + wayNum + tenturnHex + json_end;
            // checkXor is computed over the whole frame built so far, so nothing may be appended
            // to controlData before it.
            controlData += StringExp.checkXor(controlData);
        } else {
            String tenturnHex = StringExp.tenTurnHex(json_end.length() + 6);
            tenturnHex = StringExp.addZeroForNum(tenturnHex, 4);
            controlData = "0F" + wayNum + tenturnHex + json_end;
            controlData += StringExp.checkXor(controlData);
        }


        socketObjectBean.setData(controlData);
        socketObjectBean.setType(100);
        // Type 100 marks an outgoing command; it is posted as a plain JSON string, and this
        // screen's own subscriber receives it too but ignores it by type.
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Builds and posts a request frame for the call named in client; the second argument is the
     * channel for most calls and the start index for the list calls, and unknown names send an
     * empty payload with the last wayNum.
     */
    public void sendData(String client, int i) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(client);
        String[] filterName = {};
        String json_end = "";
        // Uses i both as channel and as begin, with size 2 and type "album"; onResume passes 0, so
        // begin is 0 on channel "00".
        if (( client.equals("channel.info"))) {
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setBegin(i);
            arg.setSize(2);
            arg.setType("album");

            yoDaarCallBean.setArg(arg);

            String[] filterName_end = {"id", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        } else if ((client.equals("player.pause") | client.equals("player.resume"))) {
            wayNum = "0" + i;

            String[] filterName_end = {"id", "begin", "size", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        }
        else if (( client.equals("list.mediaList"))) {
            // Always channel "00"; i is the start index, so a load-more with 15 songs already
            // shown asks for begin 15, size 15.
            wayNum = "00";
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setBegin(i);
            arg.setSize(15);
            arg.setName("play");
            yoDaarCallBean.setArg(arg);

            String[] filterName_end = {"id", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
            logE("音乐区","list.mediaList: "+JsonUtil.toJsonString(filterName, yoDaarCallBean).length());
        }else if (("list.dirNodeList".equals(client))) {
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setId(0);
            arg.setSource(5);
            arg.setPath("0");
            arg.setType("1");
            arg.setBegin(i);
            arg.setSize(15);
            arg.setMetaLevel("2");
            yoDaarCallBean.setArg(arg);
            String[] filterName_end = {"moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;
            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        }
        else if ((client.equals("channel.setName"))) {
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setName("客厅");
            yoDaarCallBean.setArg(arg);

            String[] filterName_end = {"id", "begin", "size", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
            logE("音乐区----","jsonCall: "+json_end);
        }else if (("player.setSource".equals(client))) {
            wayNum = "0" + i;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setSource(5);
            yoDaarCallBean.setArg(arg);
            String[] filterName_end = {"id", "begin", "size", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;
            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
            logE("音乐区----","jsonCall: "+json_end);
        }else if ((client.equals("player.info"))) {
            wayNum = "0" + i;

            String[] filterName_end = {"id", "begin", "size", "source", "moreInfo", "devInfo", "autoOpen", "tmp", "total", "mode", "volume", "time", "pos"};
            filterName = filterName_end;

            json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        }
        String controlData = "";
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            String tenturnHex = StringExp.tenTurnHex(JsonUtil.toJsonString(filterName, yoDaarCallBean).length() + 5);
            tenturnHex = StringExp.addZeroForNum(tenturnHex, 4);
            controlData = "0F" + wayNum + tenturnHex + json_end;
            controlData += StringExp.checkXor(controlData);
        } else {
            // Non-W5 devices count the hex payload length plus 5 here, one less than sendDatas
            // adds for volume frames.
            String tenturnHex = StringExp.tenTurnHex(json_end.length() + 5);
            tenturnHex = StringExp.addZeroForNum(tenturnHex, 4);
            controlData = "0F" + wayNum + tenturnHex + json_end;
            controlData += StringExp.checkXor(controlData);
        }


        socketObjectBean.setData(controlData);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Opens a bottom sheet listing songs: its refresh and load-more both request list.mediaList,
     * and each reply is merged into nodeListsSong by Evn.
     */
    public void showMusicSongList(){
        View view = LayoutInflater.from(this).inflate(R.layout.yodaar_music_list_song_bottom, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        dialog.setCancelable(true);//可取消
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置window属性
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度全屏
        // Half the screen height, from the default display's current height in pixels.
        lp.height = (int) (d.getHeight() * 0.5); // 高度为屏幕的一半
        window.setAttributes(lp);

        // With bottom gravity, y offsets the dialog 20 pixels up from the screen's bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;//设置Dialog距离底部的距离
        window.setAttributes(layoutParams);

        SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Starts a refresh straight away, which ends in onRefresh and asks for the first page
        // (begin 0).
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the count already shown as the next start index; finishLoadMore runs at
                // once, without waiting for the reply.
                sendData("list.mediaList", nodeListsSong.size());
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks for begin 0 again; rows already present stay, since Evn only adds songs
                // with unseen ids.
                sendData("list.mediaList", 0);
                refreshLayout.finishRefresh();
            }
        });
        // 歌曲列表
        RecyclerView gridView = view.findViewById(R.id.contnet_rv_list_song);
        // A new adapter is built on each opening and replaces the field, so Evn always feeds the
        // latest dialog's list.
        musicSongAdapter = new YodaarMusicSongAdapter(R.layout.yodaar_song_list_item, nodeListsSong, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int status) {
            }
        });
        musicSongAdapter.setOnItemClickListener((adapter, view1, position) -> {
            logE("播放的歌曲",JsonUtil.toJsonString(nodeListsSong.get(position)));
            // A W5 device always plays on channel 0; others play on each checked channel, once per
            // channel, and nothing when neither box is checked.
            if ("YODAR_W5".equals(musicBean.getDeviceType())) {
                playSong(nodeListsSong.get(position), 0, position);
            } else {
                if (cb_way1.isChecked()) {
                    playSong(nodeListsSong.get(position), 0, position);
                }
                if (cb_way2.isChecked()) {
                    playSong(nodeListsSong.get(position), 1, position);
                }
            }
        });
        gridView.setAdapter(musicSongAdapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                logE("窗口关闭","窗口关闭");
                // Clearing the list on close makes the next opening start from an empty list and
                // page 0.
                nodeListsSong.clear();
            }
        });
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        // 设置好后才将Dialog显示出来。
        dialog.show();
    }


    //播放
    public void playSong(YoDaarACKBean.Arg.NodeList nodeLists, int way, int position) {
        // Sends player.play for the node's id with source 5 and autoOpen true on the given
        // channel.
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall("player.play");
        YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
        arg.setId(nodeLists.getId());
        arg.setAutoOpen(true);
        arg.setSource(5);
        yoDaarCallBean.setArg(arg);
        // The length field is the JSON length plus 5 for every device type, unlike sendData, which
        // uses the hex length for non-W5 devices.
        String[] filterName = {"moreInfo", "begin", "size", "total", "tmp", "pos", "devInfo", "time", "mode", "volume"};
        String json_end = StringExp.str2HexStr(JsonUtil.toJsonString(filterName, yoDaarCallBean)).replaceAll(" ", "");
        wayNum = "0" + way;
        String tenturnHex = StringExp.tenTurnHex(JsonUtil.toJsonString(filterName, yoDaarCallBean).length() + 5);
        tenturnHex = StringExp.addZeroForNum(tenturnHex, 4);
        String indication = "0F" + wayNum + tenturnHex + json_end;
        indication += StringExp.checkXor(indication);
        logE(TAG, "播放歌曲：" + indication);
        socketObjectBean.setData(indication);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so a closed screen stops receiving socket replies; registration happened in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }
}

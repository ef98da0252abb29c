/*
 * Shows the child entries of one music-library node for a multi-channel player. It loads them
 * fifteen at a time over a socket bridge and lets the user play an entry, open a sub-folder, pause
 * or resume, and change the volume. Every outgoing command is JSON, hex-encoded, wrapped in a
 * frame of "0F", a two-character channel, a four-character length, the payload and a checksum
 * trailer, then posted on EventBus as a type 100 SocketObjectBean string. Replies reach Evn as
 * sticky type 102 strings and update the list, the now-playing bar and the shared musicBean. The
 * key handler, the seek bar and Evn all write the volume field, and isUPdateVolume keeps device
 * notifications from overwriting a volume the user is still stepping.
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

/**
 * 类描述:优达播放列表
 */


public class YoDaarSongListActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.yo_daar_song_list_activity_song_rv)
    RecyclerView rv_song_list;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll)
    LinearLayout seek_volume_ll;
    @BindView(R.id.yodaar_passage_way_activity_song_name)
    MyTextView tv_song_name;
    @BindView(R.id.chb_way1)
    CheckBox cb_way1;
    @BindView(R.id.chb_way2)
    CheckBox cb_way2;
    @BindView(R.id.yodaar_passage_way_activity_song_img)
    CircleImageView iv_song_img;
    @BindView(R.id.yodaar_passage_way_activity_song_play)
    ImageView iv_play;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Parent node passed in under the "position" extra. Its id is the folder that sendData
     * requests, and its comma-separated wayNums choose the channels a tapped song plays on.
     */
    YoDaarACKBean.Arg.NodeList nodeList;
    /**
     * Entries from every page received so far. The adapter is built on this same list and
     * setNewData is handed it again, so Evn appends here and onRefresh clears it before asking for
     * page 0.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeLists;
    YodaarCloudMusicAdapter cloudMusicAdapter;
    /**
     * Device state passed in under "DEVICE_CONTROL". It supplies the channel count, channel names
     * and device type used for framing. Evn and upddateMusic write the latest player info back
     * into it, and the play button reads that info.
     */
    MusicBean musicBean;
    /**
     * Last known device volume, which onKeyDown keeps between 0 and 255. It is set from the stored
     * player info, from the seek bar when a drag ends, and from player.volume notifications while
     * isUPdateVolume is true.
     */
    int volume;
    /**
     * Turns false on each volume key press and true again when message 102 fires two seconds after
     * the last press, so player.volume notifications cannot move volume mid-adjustment.
     */
    boolean isUPdateVolume = true;

    /**
     * Created while the activity is constructed, so both messages run on the main thread,
     * alongside Evn and the key handler. setVolumeHide schedules both messages.
     */
    private Handler volumeHideHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fires 50 ms after a volume key press and pushes the stepped volume to each checked
            // channel: way1 maps to channel 0 and way2 to channel 1.
            if (msg.what == 101) {
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume",volume,0);//调节音量
                }

                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume",volume,1);//调节音量
                }

            } else if (msg.what == 102) {
                // Two seconds after the last key press, device volume notifications are accepted
                // again and the slider is hidden.
                isUPdateVolume = true;
                seek_volume_ll.setVisibility(View.GONE);
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_song_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onStop. Because Evn is sticky, each registration delivers
        // the last posted String event at once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both extras must be present, because initPlayInfo and every send method dereference
        // nodeList and musicBean without a null check.
        nodeList = (YoDaarACKBean.Arg.NodeList) getIntent().getSerializableExtra("position");
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        logE("歌曲列表","nodeList："+ JsonUtil.toJsonString(musicBean));
        initPlayInfo();
        nodeLists = new ArrayList<>();
        // The adapter wraps the same list object that Evn fills, so appending to or clearing
        // nodeLists changes what it shows on the next setNewData.
        cloudMusicAdapter = new YodaarCloudMusicAdapter(R.layout.yodaar_cloud_music_item,nodeLists);
        rv_song_list.setAdapter(cloudMusicAdapter);

        // autoRefresh starts a refresh that lands in onRefresh, so the first page is requested
        // through the same path as a pull-down.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Fills the channel selector and now-playing bar from musicBean. With one channel, way1 is
     * forced checked and both boxes are hidden, so every command goes to channel 0 and the title
     * shows the node name. Otherwise both boxes show the device's channel names and keep their
     * current checked state.
     */
    public void initPlayInfo() {

        if (musicBean.getChannelCount() == 1) {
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


        // With no player info there is nothing to show, so the first page is requested here. The
        // page-0 reply from the later refresh is absorbed by Evn's id check.
        if (musicBean.getPlayerInfo() == null){
            sendData("list.dirNodeList", 0);
        }else {
            volume = musicBean.getPlayerInfo().getVolume();
            tv_song_name.setText(musicBean.getPlayerInfo().getName());
            Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);

            // State 3 shows the play icon and spins the cover, while states 0, 2 and 4 show the
            // pause icon and stop it. Any other state leaves both unchanged. Evn repeats the same
            // mapping.
            if ((musicBean.getPlayerInfo().getState() == 0) | (musicBean.getPlayerInfo().getState() == 2) | musicBean.getPlayerInfo().getState() == 4) {
                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                iv_song_img.clearAnimation();
            } else if (musicBean.getPlayerInfo().getState() == 3) {
                iv_play.setBackgroundResource(R.mipmap.play_icon);
                // Starting only when no animation is attached keeps repeated state-3 updates from
                // restarting the rotation.
                if (iv_song_img.getAnimation() == null) {
                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    LinearInterpolator lin = new LinearInterpolator();//设置插值器
                    rotate.setInterpolator(lin);
                    iv_song_img.startAnimation(rotate);
                }
            }
        }




    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The begin offset is the number of entries already held, so with 30 loaded the
                // request asks for entries 30 to 44. finishLoadMore runs at once and does not wait
                // for the reply.
                sendData("list.dirNodeList", nodeLists.size());
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first lets the reply to begin 0 rebuild the list; otherwise Evn would
                // drop those entries as duplicates.
                nodeLists.clear();
                sendData("list.dirNodeList", 0);
                refreshLayout.finishRefresh();
            }
        });

        //歌曲点击监听
        cloudMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 entries are played. Any other type is treated as a folder and opened one
                // level down.
                if (nodeLists.get(position).getType() == 0) {

                    // A wayNums value of "1,2" becomes channels "01" and "02", and one player.play
                    // frame is sent per channel.
                    String[] ways = nodeList.getWayNums().split(",");
                    for (int i = 0; i < ways.length; i++) {
                        playSong(nodeLists.get(position),"0"+ways[i]);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The child inherits this node's wayNums, so songs on the next screen play on
                    // the same channels. This screen then closes.
                    nodeLists.get(position).setWayNums(nodeList.getWayNums());
                    bundle.putSerializable("position", nodeLists.get(position));
                    bundle.putSerializable("DEVICE_CONTROL", musicBean);
                    openActivity(YoDaarSecondLevelSongListActivity.class, bundle);
                    closeSelf();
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

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                // Only the end of a drag sends a command, and every checked channel gets the same
                // value.
                volume = seekBar.getProgress();
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume",seekBar.getProgress(),0);//调节音量
                }

                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume",seekBar.getProgress(),1);//调节音量
                }

            }
        });

    }

    @OnClick({R.id.back_img,R.id.yodaar_passage_way_activity_song_name,R.id.yodaar_passage_way_activity_song_play})
    public void onViewClicked(View view){


        switch (view.getId()){
            case R.id.back_img:
                closeSelf();
                break;
            // Tapping the song name opens the details screen with the current musicBean.
            case R.id.yodaar_passage_way_activity_song_name:
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL",musicBean);

                openActivity(YoDaarSongDetailsActivity.class,bundle);
                break;
            case R.id.yodaar_passage_way_activity_song_play:
                // Without stored player info there is no state to toggle, so the tap does nothing.
                if (musicBean.getPlayerInfo() == null) {
                    break;
                }
                // The command is the opposite of the stored state: states 0, 2 and 4 send
                // player.resume and state 3 sends player.pause, to each checked channel. The icon
                // changes only when the device reports back through Evn.
                if ((musicBean.getPlayerInfo().getState() == 0) | (musicBean.getPlayerInfo().getState() == 2) | musicBean.getPlayerInfo().getState() == 4) {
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
                default:
                    break;
        }
    }

    /**
     * Receives every String posted on EventBus, including this screen's own type 100 commands,
     * which the type 102 check skips.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void Evn(String event) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(event,SocketObjectBean.class);
        if (socketObjectBean.getType() == 102){
            String data = socketObjectBean.getData().toString();
            // Only frames that start with "0F" are handled. The payload is the text between the
            // eight-character header and the two-character trailer: for a 60-character frame that
            // is characters 8 through 57, which are then decoded from hex to UTF-8 JSON.
            if (data.substring(0,2).equals("0F")) {
                logE("歌曲列表",StringExp.hexStrToStrByUTF(data.substring(8, data.length()-2)));
                YoDaarACKBean yoDaarACKBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(data.substring(8, data.length()-2)),YoDaarACKBean.class);

                // A non-empty ack names the request being answered; a reply with an empty ack is
                // handled as a notification.
                if (!TextUtils.isEmpty(yoDaarACKBean.getAck())){

                    if ("list.dirNodeList".equals(yoDaarACKBean.getAck())) {
                        logE(TAG,"dirNodeList"+("list.dirNodeList".equals(yoDaarACKBean.getAck())));
                        // An entry is added only if no held entry has the same id, so repeated or
                        // overlapping pages add no duplicate rows. Each new entry gets the reply's
                        // own id as albumId, which playSong later sends.
                        for (int i = 0; i <yoDaarACKBean.getArg().getNodeList().size() ; i++) {
                            boolean isAdd = true;
                            for (int j = 0; j <nodeLists.size() ; j++) {
                                if (yoDaarACKBean.getArg().getNodeList().get(i).getId() == nodeLists.get(j).getId()) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                yoDaarACKBean.getArg().getNodeList().get(i).setAlbumId(yoDaarACKBean.getArg().getId());
                                nodeLists.add(yoDaarACKBean.getArg().getNodeList().get(i));
                            }

                        }
                        cloudMusicAdapter.setNewData(nodeLists);

                    } else if (yoDaarACKBean.getAck().equals("channel.info")) {
                        logE("channel.info",yoDaarACKBean.getArg().getPlayerInfo().getPicUrl());
                        tv_song_name.setText(yoDaarACKBean.getArg().getPlayerInfo().getName());
                        Glide.with(this).load(yoDaarACKBean.getArg().getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);

                        musicBean.setState(yoDaarACKBean.getArg().getPlayerInfo().getState() + "");

                        if ((yoDaarACKBean.getArg().getPlayerInfo().getState() == 0) | (yoDaarACKBean.getArg().getPlayerInfo().getState() == 2) | yoDaarACKBean.getArg().getPlayerInfo().getState() == 4) {
                            iv_play.setBackgroundResource(R.mipmap.pause_icon);
                            iv_song_img.clearAnimation();
                        } else if (yoDaarACKBean.getArg().getPlayerInfo().getState() == 3) {
                            iv_play.setBackgroundResource(R.mipmap.play_icon);
                            if (iv_song_img.getAnimation() == null) {
                                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                LinearInterpolator lin = new LinearInterpolator();//设置插值器
                                rotate.setInterpolator(lin);
                                iv_song_img.startAnimation(rotate);
                            }
                        }

                    }

                }else {

                    if (!TextUtils.isEmpty("notify")) {
                        // player.info replaces musicBean's player info through upddateMusic, so
                        // later play-button taps use this state.
                        if ("player.info".equals(yoDaarACKBean.getNotify())) {
                            tv_song_name.setText(yoDaarACKBean.getArg().getName());
                            upddateMusic(yoDaarACKBean);
                            if ((yoDaarACKBean.getArg().getState() == 0) | (yoDaarACKBean.getArg().getState() == 2) | yoDaarACKBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (yoDaarACKBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    LinearInterpolator lin = new LinearInterpolator();//设置插值器
                                    rotate.setInterpolator(lin);
                                    iv_song_img.startAnimation(rotate);
                                }
                            }
                        }else if ("player.state".equals(yoDaarACKBean.getNotify())){
                            // The stored state is kept in step so the next play-button tap sends
                            // the matching command. If there is no player info, only the icon
                            // updates.
                            if (musicBean.getPlayerInfo() != null) {
                                musicBean.getPlayerInfo().setState(yoDaarACKBean.getArg().getState());
                            }

                            if ((yoDaarACKBean.getArg().getState() == 0) | (yoDaarACKBean.getArg().getState() == 2) | yoDaarACKBean.getArg().getState() == 4) {
                                iv_play.setBackgroundResource(R.mipmap.pause_icon);
                                iv_song_img.clearAnimation();
                            } else if (yoDaarACKBean.getArg().getState() == 3) {
                                iv_play.setBackgroundResource(R.mipmap.play_icon);
                                if (iv_song_img.getAnimation() == null) {
                                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                    LinearInterpolator lin = new LinearInterpolator();//设置插值器
                                    rotate.setInterpolator(lin);
                                    iv_song_img.startAnimation(rotate);
                                }
                            }
                        }else if ("player.volume".equals(yoDaarACKBean.getNotify())) {
                            logE("优达通道信息界面更新音量", "音量：" + yoDaarACKBean.getArg().getVolume());
                            // Skipped while the user is stepping the volume with keys, so the key
                            // value is not overwritten. The slider position is not moved here.
                            if (isUPdateVolume){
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
     * Turns the notification's arg into a new PlayerInfo by writing it to JSON and parsing that as
     * MusicBean.PlayerInfo, stores it on musicBean, then reloads the cover from its picture URL.
     */
    public void upddateMusic(YoDaarACKBean yoDaarACKBean){

        MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg()), MusicBean.PlayerInfo.class);

        musicBean.setPlayerInfo(playerInfo);

        Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Steps up by 5, to at most 255.
                if (volume <= 250) {
                    // For example, 248 becomes 253, while 252 takes the else branch and is capped
                    // at 255.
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
                // Steps down by 5 while above 5; at 5 or below it drops to 0, so 7 becomes 2 and
                // then 0.
                if (volume > 5) {
                    volume = volume - 5;
                    seek_volume.setProgress(volume);
                } else {
                    volume = 0;
                }
                setVolumeHide();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Restarting both messages merges a burst of presses: only the final volume is sent, 50 ms
     * after the last press, and the slider hides 2 seconds after it.
     */
    private void setVolumeHide() {
        volumeHideHandler.removeMessages(101);
        Message msg = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(msg, 50);


        volumeHideHandler.removeMessages(102);
        Message msg2 = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(msg2, 2000);
    }

    String wayNum = "00";
    /**
     * Builds a player command for one channel, where ways is the channel index, so 0 and 1 become
     * "00" and "01". The volume argument is written into the JSON only for player.setVolume.
     */
    public void sendDatas(String call, int volume,int ways) {
        SocketObjectBean bean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(call);
        String[] strings = {};
        String message = "";
        if (call.equals("player.setVolume")){
            // wayNum is a field and is set only for player.setVolume, player.pause and
            // player.resume. Any other call reuses the channel from the last of them, or "00"
            // before the first one.
            wayNum = "0"+ways;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setVolume(volume);
            yoDaarCallBean.setArg(arg);
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            message = StringExp.str2HexStr(JsonUtil.toJsonString(strings,yoDaarCallBean)).replaceAll(" ", "");
        } else if (call.equals("player.pause") || call.equals("player.resume")) {
            wayNum = "0"+ways;
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "volume", "mode", "autoOpen", "tmp", "pos"};
            message = StringExp.str2HexStr(JsonUtil.toJsonString(strings,yoDaarCallBean)).replaceAll(" ", "");
        }

        String hex16;
        // The length field depends on device type: for YODAR_W5 it is the JSON text length plus 5,
        // otherwise the hex payload length plus 6, converted to hex in both cases. The checksum is
        // computed over the header plus payload.
        if (musicBean.getDeviceType().equals("YODAR_W5")){
            hex16 = StringExp.tenTurnHex(JsonUtil.toJsonString(strings,yoDaarCallBean).length()+5);
            message = "0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message);
        }else {
            hex16 = StringExp.tenTurnHex(message.length()+6);
            message = "0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message);
        }

        bean.setData(message);
        // Type 100 marks an outgoing frame, which keeps Evn from acting on it when it receives
        // this post.
        bean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(bean));
    }

    /**
     * Requests one page of the parent node's children: the id comes from nodeList, begin is start
     * and size is 15, always on channel "00".
     */
    public void sendData(String call, int start) {
        SocketObjectBean bean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBean = new YoDaarCallBeans();
        yoDaarCallBean.setCall(call);
        YoDaarCallBeans.Arg arg = yoDaarCallBean.new Arg();
        arg.setId(nodeList.getId());
        arg.setPath("0");
        arg.setType(2);
        arg.setBegin(start);
        arg.setSize(15);
        arg.setMetaLevel(2);
        yoDaarCallBean.setArg(arg);

        String[] strings = {"moreInfo", "mode", "volume", "source", "devInfo", "time", "total"};
        String message = StringExp.str2HexStr(JsonUtil.toJsonString(strings,yoDaarCallBean)).replaceAll(" ", "");
        String hex16;
        if (musicBean.getDeviceType().equals("YODAR_W5")){
            hex16 = StringExp.tenTurnHex(JsonUtil.toJsonString(strings,yoDaarCallBean).length()+5);
            message = "0F00"+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F00"+StringExp.addZeroForNum(hex16, 4)+message);
        }else {
            hex16 = StringExp.tenTurnHex(message.length()+6);
            message = "0F00"+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F00"+StringExp.addZeroForNum(hex16, 4)+message);
        }

        bean.setData(message);
        bean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(bean));

    }


    /**
     * Sends player.play for one entry on the given two-character channel, using the entry's id and
     * the albumId that Evn set on it.
     */
    public void playSong(YoDaarACKBean.Arg.NodeList nodeList,String wayNum) {
        SocketObjectBean bean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBean = new YoDaarCallBeans();
        yoDaarCallBean.setCall("player.play");
        YoDaarCallBeans.Arg arg = yoDaarCallBean.new Arg();
        arg.setId(nodeList.getId());
        arg.setAlbumId(nodeList.getAlbumId());
        arg.setTmp(false);
        yoDaarCallBean.setArg(arg);
        String[] strings = {"moreInfo", "source", "type", "mode", "volume", "total", "time", "devInfo", "begin", "size"};
        String message = StringExp.str2HexStr(JsonUtil.toJsonString(strings,yoDaarCallBean)).replaceAll(" ", "");

        String hex16;
        // For YODAR_W5 the length uses the byte count from getBytes rather than the character
        // count; for other devices it is the hex length plus 10.
        if (musicBean.getDeviceType().equals("YODAR_W5")){
            hex16 = StringExp.tenTurnHex(JsonUtil.toJsonString(strings,yoDaarCallBean).getBytes().length+5);
            message = "0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message);
        }else {
            hex16 = StringExp.tenTurnHex(message.length()+10);
            message = "0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message+StringExp.checkXor("0F"+wayNum+StringExp.addZeroForNum(hex16, 4)+message);
        }

        logE(TAG,"播放歌曲："+message);
        bean.setData(message);
        bean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(bean));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the screen is stopped, replies reach Evn only if one is the latest sticky event
        // when onResume registers again.
        EventBus.getDefault().unregister(this);
    }
}

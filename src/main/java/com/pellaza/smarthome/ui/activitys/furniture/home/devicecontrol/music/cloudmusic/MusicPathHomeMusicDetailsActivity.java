/*
 * Shows the track now playing in one room of a networked music host and lets the user play, pause,
 * skip, mute, change volume, cycle play mode and toggle a favourite. Room, host and track arrive
 * as Serializable intent extras; initData fills the screen from them, then asks the host for play
 * mode, room play state and mute state through one SocketClient. Every request is an
 * HTSendDataBean turned into JSON, hex-encoded and prefixed with a 4-byte length whose byte order
 * stringSpilt reverses. Parsed replies, and device notifications posted as String events on
 * EventBus, update roomList, playMode, collection and the button images, so those fields track the
 * state the device last reported.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.CollectionListBean;
import com.pellaza.smarthome.bean.smarthome.music.HTNotifyMessageBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData and setListener override BaseActivity hooks; the views bound below are touched directly
 * from the socket callbacks and the EventBus handler.
 */
public class MusicPathHomeMusicDetailsActivity extends BaseActivity {


    @BindView(R.id.music_path_home_music_details_activity_song_name)
    TextView tv_song_name;
    @BindView(R.id.music_path_home_music_details_activity_singer_name)
    TextView tv_singer_name;


    @BindView(R.id.content_main_song_play)
    ImageView iv_song_play;


    @BindView(R.id.content_main_tv_volume)
    TextView tv_volume;
    @BindView(R.id.content_main_voice_mute)
    ImageView iv_mute;
    @BindView(R.id.content_main_seek_volume)
    AppCompatSeekBar seek_volume;

    @BindView(R.id.music_path_home_music_details_activity_loop_img)
    ImageView iv_loop_img;
    @BindView(R.id.music_path_home_music_details_activity_collection)
    ImageView iv_collection;

    /**
     * Track taken from the "media" intent extra. Only initData assigns it; setPlayingInfo takes
     * its own parameter and does not replace it, so the favourite requests always describe this
     * track.
     */
    HTNotifyMessageBean.Arg.Media media;
    /**
     * Playlist whose id goes into AddFavoriteMedia and DelFavoriteMedia requests; the favourite
     * button sends nothing while it is null.
     */
    CollectionListBean.Arg.PlayList playList;


    /**
     * Single connection used for every request on this screen; it must be set in initData before
     * setDatas or any click handler runs.
     */
    SocketClient socketClient;
    /**
     * Local copy of the room's state: playStat and mute decide which command the play and mute
     * toggles send, and roomId becomes the recvId of most requests.
     */
    HostRoomList.Arg.RoomList roomList;
    /**
     * Last play mode the host confirmed; the loop button advances from it. It stays "single" until
     * a GetPlayMode or SetPlayMode reply with resultCode 0 arrives.
     */
    String playMode = "single";
    /**
     * Chooses between AddFavoriteMedia and DelFavoriteMedia; only a successful reply in
     * addCollection changes it.
     */
    String collection = "notContain"; //notContain / contain
    /**
     * Supplies the device IP for the socket and the deviceId used as both sender and receiver of
     * SetVolume.
     */
    SearchHostBackBean hostInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_music_path_home_music_details);

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(MusicPathHomeMusicDetailsActivity.this)) {
            EventBus.getDefault().register(MusicPathHomeMusicDetailsActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops Evn from touching this activity's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // Order matters: roomList must be read before any request builder runs, because each of
        // them but setVoiceData reads roomList.getRoomId() for the receiver id.
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        media = (HTNotifyMessageBean.Arg.Media) getIntent().getSerializableExtra("media");
        logE("MusicPathHomeMusicDetailsActivity", JsonUtil.toJsonString(media));
        // Volume is shown as a percentage of the same number used as seek bar progress, e.g. a
        // stored volume of 35 shows "35%" and puts the thumb at 35.
        tv_volume.setText(roomList.getVolume() + "%");
        seek_volume.setProgress(roomList.getVolume());
        setPlayingInfo(media);

        // The host address comes from the intent extra, with port 20090 fixed; hostInfo must
        // therefore be non-null here.
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(), 20090);
        // getSendDatas sets no argument for GetPlayMode, so the "shuffle" value is not sent; the
        // reply sets the loop icon and playMode in setDatas.
        setDatas("GetPlayMode", "shuffle");

        // getSendData always puts playCmd "resume" into arg, also for this status query; only the
        // reply's arg.playStat is read.
        socketClient.connect(getSendData("GetRoomStatInfo"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String backData) {
                logE("获取的房间信息", backData);
                if (TextUtils.isEmpty(backData)) {
                    return;
                }
                //以"{"开头直接解析，否则跳过前4个字符的长度头
                if ((backData).substring(0, 1).equals("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(backData);
                        // Only "playing" and "pause" change the icon and roomList; any other value
                        // leaves both as they were, and a malformed reply is logged and ignored.
                        if (jsonObject.getJSONObject("arg").getString("playStat").equals("playing")) {
                            iv_song_play.setBackgroundResource(R.mipmap.play_icon);
                            roomList.setPlayStat("playing");
                        } else if (jsonObject.getJSONObject("arg").getString("playStat").equals("pause")) {
                            roomList.setPlayStat("pause");
                            iv_song_play.setBackgroundResource(R.mipmap.pause_icon);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // Without a leading "{" the first 4 characters are treated as the length
                        // header and the rest is parsed as JSON.
                        JSONObject jsonObject = new JSONObject(backData.substring(4, backData.length()));
                        if (jsonObject.getJSONObject("arg").getString("playStat").equals("playing")) {
                            iv_song_play.setBackgroundResource(R.mipmap.play_icon);
                            roomList.setPlayStat("playing");

                        } else if (jsonObject.getJSONObject("arg").getString("playStat").equals("pause")) {
                            iv_song_play.setBackgroundResource(R.mipmap.pause_icon);
                            roomList.setPlayStat("pause");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // This reply is read with JsonUtil into HTNotifyMessageBean rather than JSONObject, so no
        // JSONException is caught here.
        socketClient.connect(getSendData("GetMute"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String backData) {
                logE("静音信息", backData);
                if (TextUtils.isEmpty(backData)) {
                    return;
                }
                if ((backData).substring(0, 1).equals("{")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData, HTNotifyMessageBean.class);
                    // "normal" shows vol_up and "mute" shows vol_down; the same mapping is used
                    // when the mute toggle gets its reply.
                    if (htNotifyMessageBean.getArg().getMuteStat().equals("normal")) {
                        iv_mute.setBackgroundResource(R.mipmap.vol_up);
                        roomList.setMute("normal");
                    } else if (htNotifyMessageBean.getArg().getMuteStat().equals("mute")) {
                        iv_mute.setBackgroundResource(R.mipmap.vol_down);
                        roomList.setMute("mute");
                    }
                } else {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData.substring(4, backData.length()), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getMuteStat().equals("normal")) {
                        iv_mute.setBackgroundResource(R.mipmap.vol_up);
                        roomList.setMute("normal");
                    } else if (htNotifyMessageBean.getArg().getMuteStat().equals("mute")) {
                        iv_mute.setBackgroundResource(R.mipmap.vol_down);
                        roomList.setMute("mute");
                    }
                }
            }
        });

    }

    @Override
    protected void setListener() {
        super.setListener();

        // Each progress change sends its own SetVolume request, so dragging from 20 to 40 sends
        // one request for every intermediate value the seek bar reports.
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                // roomList and the percentage text change before the device answers; the reply
                // below only has its direction field checked and nothing on screen is changed from
                // it.
                roomList.setVolume(progress);
                tv_volume.setText(roomList.getVolume() + "%");
                socketClient.connect(setVoiceData(progress, hostInfo.getArg().getDeviceId()), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String backData) {
                        logE("播放按钮", backData);
                        if (TextUtils.isEmpty(backData)) {
                            return;
                        }
                        //以"{"开头直接解析，否则跳过前4个字符的长度头
                        if ((backData).substring(0, 1).equals("{")) {
                            try {
                                JSONObject jsonObject = new JSONObject((backData));
                                if (jsonObject.getString("direct").equals("response")) {
                                    jsonObject.getJSONObject("arg");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(backData.substring(4, backData.length()).trim());
                                if (jsonObject.getString("direct").equals("response")) {
                                    jsonObject.getJSONObject("arg");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Dispatches every control on the screen; state-changing buttons send a request and update the
     * screen only from the reply or from later notifications.
     */
    @OnClick({R.id.back_img, R.id.music_path_home_music_details_activity_collection,
            R.id.music_path_home_music_details_activity_loop_img, R.id.music_path_home_old_activity_last_song,
            R.id.content_main_song_play, R.id.music_path_home_old_activity_next_song, R.id.content_main_voice_mute_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.music_path_home_music_details_activity_collection:
                // collection decides the command, e.g. "notContain" sends AddFavoriteMedia and a
                // successful reply turns it into "contain".
                if (playList != null) {
                    if (collection.equals("notContain")) {
                        addCollection("AddFavoriteMedia");
                    } else {
                        addCollection("DelFavoriteMedia");
                    }
                }
                break;
            case R.id.music_path_home_music_details_activity_loop_img:

                // Cycles single → shuffle → circle → normal → single. playMode changes only when
                // the reply arrives, so tapping twice before a reply sends the same next mode
                // twice.
                if (playMode.equals("single")) {
                    setDatas("SetPlayMode", "shuffle");
                } else if (playMode.equals("shuffle")) {
                    setDatas("SetPlayMode", "circle");
                } else if (playMode.equals("circle")) {
                    setDatas("SetPlayMode", "normal");
                } else if (playMode.equals("normal")) {
                    setDatas("SetPlayMode", "single");
                }

                break;
            case R.id.music_path_home_old_activity_last_song:
                // Previous and next replies are only logged; the new title reaches the screen
                // through a NotifyPlayingInfo event handled in Evn.
                socketClient.connect(palySongData("prev"), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String backData) {
                        logE("播放按钮", backData);

                    }
                });
                break;
            case R.id.music_path_home_old_activity_next_song:
                socketClient.connect(palySongData("next"), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String backData) {
                        logE("播放按钮", backData);

                    }
                });
                break;
            case R.id.content_main_song_play:
                // playCode stays empty when playStat is neither "playing" nor "pause", and a
                // PlayCmd with an empty command is still sent.
                String playCode = "";
                if (roomList.getPlayStat().equals("playing")) {
                    playCode = "pause";
                } else if (roomList.getPlayStat().equals("pause")) {
                    playCode = "resume";
                }

                socketClient.connect(palySongData(playCode), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String backData) {
                        if (TextUtils.isEmpty(backData)) {
                            return;
                        }
                        //以"{"开头直接解析，否则跳过前4个字符的长度头
                        if ((backData).substring(0, 1).equals("{")) {
                            try {
                                JSONObject jsonObject = new JSONObject((backData));
                                if (jsonObject.getString("direct").equals("response")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("arg");
                                    // Only resultCode 7 changes roomList, taking the new state
                                    // from the echoed playCmd; the play button image is left to
                                    // NotifyPlayStat in Evn.
                                    if (jsonObject1.getInt("resultCode") == 7 && jsonObject1.getString("playCmd").equals("resume")) {
                                        roomList.setPlayStat("playing");
                                        showToast(roomList.getRoomName() + " " + "已关闭");
                                    } else if (jsonObject1.getInt("resultCode") == 7 && jsonObject1.getString("playCmd").equals("pause")) {
                                        roomList.setPlayStat("pause");
                                        showToast(roomList.getRoomName() + " " + "已关闭");
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(backData.substring(4, backData.length()).trim());
                                if (jsonObject.getString("direct").equals("response")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("arg");
                                    if (jsonObject1.getInt("resultCode") == 7 && jsonObject1.getString("playCmd").equals("resume")) {
                                        roomList.setPlayStat("playing");
                                        showToast(roomList.getRoomName() + " " + "已关闭");
                                    } else if (jsonObject1.getInt("resultCode") == 7 && jsonObject1.getString("playCmd").equals("pause")) {
                                        roomList.setPlayStat("pause");
                                        showToast(roomList.getRoomName() + " " + "已关闭");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;

            case R.id.content_main_voice_mute_ll:
                // The requested mute state is the opposite of roomList's; an unknown value sends
                // an empty muteStat.
                String mute = "";
                if (roomList.getMute().equals("mute")) {
                    mute = "normal";
                } else if (roomList.getMute().equals("normal")) {
                    mute = "mute";
                }
                socketClient.connect(getSendDatas("SetMute", mute), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String backData) {
                        logE("获取的播放列表", backData);
                        if (TextUtils.isEmpty(backData)) {
                            return;
                        }
                        //以"{"开头直接解析，否则跳过前4个字符的长度头
                        if ((backData).substring(0, 1).equals("{")) {
                            HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData, HTNotifyMessageBean.class);
                            // resultCode 0 copies the device's muteStat into roomList and the
                            // icon, 2 shows a toast, and any other code is ignored.
                            if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                                roomList.setMute(htNotifyMessageBean.getArg().getMuteStat());
                                if (htNotifyMessageBean.getArg().getMuteStat().equals("normal")) {
                                    iv_mute.setBackgroundResource(R.mipmap.vol_up);

                                } else if (htNotifyMessageBean.getArg().getMuteStat().equals("mute")) {
                                    iv_mute.setBackgroundResource(R.mipmap.vol_down);
                                }
                            } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                                showToast("无房间");
                            }

                        } else {
                            HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData.substring(4, backData.length()).trim(), HTNotifyMessageBean.class);
                            if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                                roomList.setMute(htNotifyMessageBean.getArg().getMuteStat());
                                if (htNotifyMessageBean.getArg().getMuteStat().equals("normal")) {
                                    iv_mute.setBackgroundResource(R.mipmap.vol_up);
                                } else if (htNotifyMessageBean.getArg().getMuteStat().equals("mute")) {
                                    iv_mute.setBackgroundResource(R.mipmap.vol_down);
                                }
                            } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                                showToast("无房间");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * The data argument passed here is not used by getSendDatas for AddFavoriteMedia or
     * DelFavoriteMedia; those requests are built from the media and playList fields, so playList
     * must be non-null.
     */
    public void addCollection(String cmd) {
        socketClient.connect(getSendDatas(cmd, media.getMediaSrc()), new OnGetObjectListener<String>() {
            @Override
            public void getData(String backData) {
                logE("歌曲收藏", "歌曲: " + backData);
                if (TextUtils.isEmpty(backData)) {
                    return;
                }
                //以"{"开头直接解析，否则跳过前4个字符的长度头
                if ((backData).substring(0, 1).equals("{") && (backData).substring((backData).length() - 1, (backData).length()).equals("}")) {

                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData, HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        // The reply's own cmd picks the outcome: DelFavoriteMedia marks the track
                        // as not favourite, any other successful command marks it as favourite.
                        if (htNotifyMessageBean.getCmd().equals("DelFavoriteMedia")) {
                            iv_collection.setBackgroundResource(R.mipmap.player_notification_not_favorite);
                            collection = "notContain";
                        } else {
                            iv_collection.setBackgroundResource(R.mipmap.player_notification_is_favorite);
                            collection = "contain";
                        }
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 181) {
                        showToast("收藏夹不存在");
                    }
                } else if ((backData).substring((backData).length() - 1, (backData).length()).equals("}")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData.substring(4, backData.length()), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        if (htNotifyMessageBean.getCmd().equals("DelFavoriteMedia")) {
                            iv_collection.setBackgroundResource(R.mipmap.player_notification_not_favorite);
                            collection = "notContain";
                        } else {
                            iv_collection.setBackgroundResource(R.mipmap.player_notification_is_favorite);
                            collection = "contain";
                        }
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 181) {
                        showToast("收藏夹不存在");
                    }
                }

            }
        });

    }


    /**
     * Sticky subscription on the main thread: the last String posted as sticky is delivered as
     * soon as onCreate registers, and later events arrive while the activity lives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String event) {
        final SocketObjectBean socketObjectBean = JsonUtil.parse(event, SocketObjectBean.class);
        // Only type 101 carries a device message; its data is serialised again and parsed as
        // HTNotifyMessageBean, then dispatched on cmd.
        if (socketObjectBean.getType() == 101) {
            // 接收的数据
            HTNotifyMessageBean htBusinessBean = JsonUtil.parse(socketObjectBean.getData().toString(), HTNotifyMessageBean.class);
            logE("MusicPathHomeActivity_海豚300", htBusinessBean.getCmd());
            if (htBusinessBean.getCmd().equals("NotifyPlayStat")) {
                if (htBusinessBean.getArg().getPlayStat().equals("playing")) {
                    iv_song_play.setBackgroundResource(R.mipmap.play_icon);
                    roomList.setPlayStat("playing");
                } else if (htBusinessBean.getArg().getPlayStat().equals("pause")) {
                    iv_song_play.setBackgroundResource(R.mipmap.pause_icon);
                    roomList.setPlayStat("pause");
                }

            } else if (htBusinessBean.getCmd().equals("NotifyPlayingInfo")) {
                // Updates the title and artist text only; the media field used by favourite
                // requests keeps the track from the intent.
                if (htBusinessBean.getArg().getResultCode() == 0) {
                    setPlayingInfo(htBusinessBean.getArg().getMedia());
                }

            } else if (htBusinessBean.getCmd().equals("GetPlayMode")) {
                if (htBusinessBean.getArg().getResultCode() == 0) {
                    if (htBusinessBean.getArg().getPlayMode().equals("single")) {
                        iv_loop_img.setBackgroundResource(R.mipmap.play_mode_single);
                    } else if (htBusinessBean.getArg().getPlayMode().equals("shuffle")) {
                        iv_loop_img.setBackgroundResource(R.mipmap.play_mode_shuffle);
                    } else if (htBusinessBean.getArg().getPlayMode().equals("circle")) {
                        iv_loop_img.setBackgroundResource(R.mipmap.play_mode_normal);
                    } else if (htBusinessBean.getArg().getPlayMode().equals("normal")) {
                        iv_loop_img.setBackgroundResource(R.mipmap.minibar_btn_default_playlist);
                    }

                    // playMode is stored even when it matches none of the four values, which then
                    // leaves the loop button cycle unchanged until a known mode arrives.
                    playMode = htBusinessBean.getArg().getPlayMode();
                }
            } else if (htBusinessBean.getCmd().equals("NotifyVolume")) {
                // Only roomList is updated; the seek bar and percentage text keep their previous
                // values.
                roomList.setVolume(htBusinessBean.getArg().getVolume());
            }

        }

    }

    /**
     * Chooses the text by mediaSrc: news and storytelling show title and category, cloudMusic
     * shows song and singers, and any other source leaves both views unchanged.
     */
    public void setPlayingInfo(HTNotifyMessageBean.Arg.Media media) {
        if (media.getMediaSrc().equals("cloudNews") || media.getMediaSrc().equals("cloudStoryTelling")) {

            tv_song_name.setText(media.getTitle());
            tv_singer_name.setText(media.getCategoryName());

        } else if (media.getMediaSrc().equals("cloudMusic")) {
            tv_song_name.setText(media.getSongName());
            String singerNames = "";
            // Each name is put in front of the previous ones, so singers [A, B] build "A," then
            // "B,A," and the list appears in reverse order.
            for (int i = 0; i < media.getSinger().size(); i++) {
                singerNames = media.getSinger().get(i).getName() + "," + singerNames;
            }
            // Drops the trailing comma, e.g. "B,A," becomes "B,A"; with no singers the text is
            // cleared.
            tv_singer_name.setText(singerNames.isEmpty() ? "" : singerNames.substring(0, singerNames.length() - 1));
        }

    }


    /**
     * Builds a PlayCmd request to the current room; the command string ("prev", "next", "pause",
     * "resume") goes into arg.playCmd.
     */
    public byte[] palySongData(String playCmd) {
        HTSendDataBean hTSendDataBean = new HTSendDataBean();
        hTSendDataBean.setCmd("PlayCmd");
        hTSendDataBean.setDirect("request");
        hTSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = hTSendDataBean.new Arg();
        arg.setPlayCmd(playCmd);
        hTSendDataBean.setArg(arg);
        hTSendDataBean.setRecvId(roomList.getRoomId());
        hTSendDataBean.setDirection("request");

        // The string array is a list of field names handed to JsonUtil with the bean; it differs
        // between the builders in this class.
        String hexCrc = StringExp.str2HexStr(JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "perpage", "size"}, hTSendDataBean));
        // Spaces are removed so that every two characters are one byte, which the byte count
        // relies on: 4660 bytes is hex 1234, stringSpilt turns "1234" into "3412", and padding to
        // 8 digits gives a 4-byte header with its low byte first.
        hexCrc = hexCrc.replace(" ", "");

        //数据的字节数
        int len = hexCrc.length() / 2;
        //长度按字节倒序后补足8位
        String hexLengLen = StringExp.addZeroRight(stringSpilt(StringExp.tenTurnHexs(len)), 8);
        //长度头加上数据
        String crcFieldHex = hexLengLen + hexCrc.replace(" ", "");

        // The header and payload hex are converted two characters per byte into the frame handed
        // to SocketClient.connect.
        return DigitalTrans.hexString2Bytes(crcFieldHex);
    }


    /**
     * Generic request builder used for the GetRoomStatInfo and GetMute queries; it always adds
     * playCmd "resume" to arg whatever cmd is.
     */
    public byte[] getSendData(String cmd) {
        HTSendDataBean hTSendDataBean = new HTSendDataBean();
        hTSendDataBean.setCmd(cmd);
        hTSendDataBean.setDirect("request");
        hTSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = hTSendDataBean.new Arg();
        arg.setPlayCmd("resume");
        hTSendDataBean.setArg(arg);
        hTSendDataBean.setRecvId(roomList.getRoomId());
        hTSendDataBean.setDirection("request");

        String hexCrc = StringExp.str2HexStr(JsonUtil.toJsonString(new String[]{"pageNum", "pageSize"}, hTSendDataBean));
        hexCrc = hexCrc.replace(" ", "");

        //数据的字节数
        int len = hexCrc.length() / 2;
        //长度按字节倒序后补足8位
        String hexLengLen = StringExp.addZeroRight(stringSpilt(StringExp.tenTurnHexs(len)), 8);
        //长度头加上数据
        String crcFieldHex = hexLengLen + hexCrc.replace(" ", "");

        return DigitalTrans.hexString2Bytes(crcFieldHex);
    }


    /**
     * Unlike the other builders, sender and receiver are both the host's deviceId rather than the
     * room id, and its field-name list leaves out "volume", which the other builders include.
     */
    public byte[] setVoiceData(int cmd, String deviceId) {
        HTSendDataBean hTSendDataBean = new HTSendDataBean();
        hTSendDataBean.setCmd("SetVolume");
        hTSendDataBean.setDirect("request");
        hTSendDataBean.setSendId(deviceId);
        HTSendDataBean.Arg arg = hTSendDataBean.new Arg();
        arg.setVolume(cmd);
        hTSendDataBean.setArg(arg);
        hTSendDataBean.setRecvId(deviceId);
        hTSendDataBean.setDirection("request");

        String hexCrc = StringExp.str2HexStr(JsonUtil.toJsonString(new String[]{"begin", "pageNo", "perpage", "size"}, hTSendDataBean));
        hexCrc = hexCrc.replace(" ", "");

        //数据的字节数
        int len = hexCrc.length() / 2;
        //长度按字节倒序后补足8位
        String hexLengLen = StringExp.addZeroRight(stringSpilt(StringExp.tenTurnHexs(len)), 8);
        //长度头加上数据
        String crcFieldHex = hexLengLen + hexCrc.replace(" ", "");

        return DigitalTrans.hexString2Bytes(crcFieldHex);
    }

    /**
     * Fills arg according to cmd: data is used only for SetMute, SetAudioSource, SetDevInfo and
     * SetPlayMode, while the favourite commands read the media field and, for add and delete,
     * playList.
     */
    public byte[] getSendDatas(String cmd, String data) {
        HTSendDataBean hTSendDataBean = new HTSendDataBean();
        hTSendDataBean.setCmd(cmd);
        hTSendDataBean.setDirect("request");
        hTSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = hTSendDataBean.new Arg();
        if (cmd.equals("SetMute")) {
            arg.setMuteStat(data);
        } else if (cmd.equals("SetAudioSource")) {
            arg.setAudioSource(data);
            arg.setId(roomList.getRoomId());
        } else if (cmd.equals("SetDevInfo")) {
            arg.setDevName(data);
        } else if (cmd.equals("SetPlayMode")) {
            arg.setPlayMode(data);
        } else if (cmd.equals("ContainFavoriteMedia")) {
            arg.setMediaSrc(media.getMediaSrc());
            // The track is copied into the MediaList type by a JSON round trip, so only fields
            // with matching names carry over.
            arg.setMedia(JsonUtil.parse(JsonUtil.toJsonString(media), HistoryPlayListBean.Arg.MediaList.class));
        } else if (cmd.equals("GetPlayMode")) {
            // 无需参数
        } else if (cmd.equals("ContainFavoriteMedia")) {
            arg.setMediaSrc(media.getMediaSrc());
            arg.setMedia(JsonUtil.parse(JsonUtil.toJsonString(media), HistoryPlayListBean.Arg.MediaList.class));
        } else if (cmd.equals("AddFavoriteMedia")) {
            arg.setPlayListId(playList.getPlayListId());
            arg.setMediaSrc(media.getMediaSrc());
            // Add and delete send a list holding exactly the current track.
            List<HistoryPlayListBean.Arg.MediaList> mediaLists = new ArrayList<>();
            mediaLists.add(JsonUtil.parse(JsonUtil.toJsonString(media), HistoryPlayListBean.Arg.MediaList.class));
            arg.setMediaList(mediaLists);
        } else if (cmd.equals("DelFavoriteMedia")) {
            arg.setPlayListId(playList.getPlayListId());
            arg.setMediaSrc(media.getMediaSrc());
            List<HistoryPlayListBean.Arg.MediaList> mediaLists = new ArrayList<>();
            mediaLists.add(JsonUtil.parse(JsonUtil.toJsonString(media), HistoryPlayListBean.Arg.MediaList.class));
            arg.setMediaList(mediaLists);
        }
        hTSendDataBean.setArg(arg);
        hTSendDataBean.setRecvId(roomList.getRoomId());
        hTSendDataBean.setDirection("request");

        String hexCrc = StringExp.str2HexStr(JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "perpage", "size"}, hTSendDataBean));
        hexCrc = hexCrc.replace(" ", "");

        //数据的字节数
        int len = hexCrc.length() / 2;
        //长度按字节倒序后补足8位
        String hexLengLen = StringExp.addZeroRight(stringSpilt(StringExp.tenTurnHexs(len)), 8);
        //长度头加上数据
        String crcFieldHex = hexLengLen + hexCrc.replace(" ", "");
        // Logs the request bean as JSON before hex encoding.
        logE("获取的播放模式", JsonUtil.toJsonString(hTSendDataBean));

        return DigitalTrans.hexString2Bytes(crcFieldHex);
    }


    /**
     * Sends a play-mode command (GetPlayMode or SetPlayMode) and applies the reply; the handler
     * reads arg.playMode, so other commands are not meant for it.
     */
    public void setDatas(String cmd, String data) {
        socketClient.connect(getSendDatas(cmd, data), new OnGetObjectListener<String>() {
            @Override
            public void getData(String backData) {
                logE("获取的播放模式", backData);
                if (TextUtils.isEmpty(backData)) {
                    return;
                }
                //以"{"开头直接解析，否则跳过前4个字符的长度头
                if ((backData).substring(0, 1).equals("{")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData, HTNotifyMessageBean.class);
                    // resultCode 0 sets the loop icon and stores the confirmed mode for the next
                    // tap; 2 shows a toast and any other code changes nothing.
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        if (htNotifyMessageBean.getArg().getPlayMode().equals("single")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_single);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("shuffle")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_shuffle);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("circle")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_normal);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("normal")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.minibar_btn_default_playlist);
                        }
                        playMode = htNotifyMessageBean.getArg().getPlayMode();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }

                } else {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(backData.substring(4, backData.length()).trim(), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        if (htNotifyMessageBean.getArg().getPlayMode().equals("single")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_single);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("shuffle")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_shuffle);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("circle")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.play_mode_normal);
                        } else if (htNotifyMessageBean.getArg().getPlayMode().equals("normal")) {
                            iv_loop_img.setBackgroundResource(R.mipmap.minibar_btn_default_playlist);
                        }
                        playMode = htNotifyMessageBean.getArg().getPlayMode();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                }
            }
        });

    }

    /**
     * 把十六进制字符串按两位一组倒序排列
     * 例 0115-->1501
     */
    public String stringSpilt(String str) {
        // Pairs are taken from the end towards the start, e.g. "ABCDEF" becomes "EFCDAB"; with odd
        // length the final character is left out, so "123" gives "12".
        String end = "";
        int len = str.length();
        len = len / 2;
        for (int i = len; i > 0; i--) {
            end += str.substring((i - 1) * 2, i * 2);
        }
        logE("长度", "str: " + end);
        return end;
    }
}

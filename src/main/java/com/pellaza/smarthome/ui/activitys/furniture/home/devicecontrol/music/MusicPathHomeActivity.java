/*
 * Drives the music screen for one room of a networked audio host: it reads the room, device and
 * host records from the launching intent, opens a socket client to the device IP on port 20090,
 * and shows the current song, artist, cover and play state. Each request is a JSON command that
 * one of the frame builders (getSendData, getSendDatas, playSongData, getCurrentPlayList,
 * palySongData) turns into a hex length field followed by the JSON bytes. The request is sent
 * through socketClient.connect and answered in a listener that cuts off any characters before the
 * JSON and branches on resultCode. Pushed notifications arrive separately as sticky EventBus
 * strings in Evn and update the same shared fields: roomList's play state and volume, media,
 * audioSource and playMode. Play, pause and play-state notifications start or stop the cover
 * rotation, and each of those also sends GetPlayingInfo to refresh media and audioSource.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.MusicSongAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.CollectionListBean;
import com.pellaza.smarthome.bean.smarthome.music.HTNotifyMessageBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeCloundMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeCollectionListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeMusicDetailsActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeNewSongListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeSingerListActivity;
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
 * The fields below are the state shared by click handlers, socket listeners and the EventBus
 * handler; each of those reads and writes them directly, so a change in one path shows up in the
 * others.
 */
public class MusicPathHomeActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView iv_right;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.content_main_song_play)
    ImageView iv_song_play;
    @BindView(R.id.content_main_song_image)
    ImageView iv_song_img;
    @BindView(R.id.content_main_song_name)
    TextView tv_song_name;
    @BindView(R.id.content_main_singer_name)
    TextView tv_singer_name;

    CollectionListBean.Arg.PlayList playList; // 收藏歌单返回数据
    /**
     * Bottom sheet for the current play list: both objects are built once in initData and reused
     * by every showMusicSongList call, which sets this same view as the dialog content again.
     */
    View inflate_bottom; // 显示底部弹出框数据View
    Dialog dialog_bottom;
    /**
     * Replaced on each showMusicSongList call; updataSongList pushes refreshed pages into
     * whichever adapter was created last, so the list sheet must have been shown before a refresh
     * can run.
     */
    MusicSongAdapter musicSongAdapter;
    SmartHomePresenter homePresenter;
    /**
     * Last known source name, written by Evn on SetAudioSource, by a successful setAudioSource
     * reply and by getPlayingInfo(); showSoundSourceDialog reads it to pre-check a radio button.
     * While it is still empty the sheet opens with nothing checked.
     */
    String audioSource = ""; // 设置播放源返回字段
    /**
     * Currently playing item, filled by a NotifyPlayingInfo event or a GetPlayingInfo reply; the
     * details button does nothing while it is still null.
     */
    HTNotifyMessageBean.Arg.Media media;
    /**
     * Room record from the intent; its room ID is the recvId of most frames, and its playStat
     * decides whether the play button sends pause or resume.
     */
    HostRoomList.Arg.RoomList roomList; // 主机房间数据
    /**
     * Host record from the intent; its device ID addresses the play-list requests, and several
     * buttons write the device IP into it before handing it to the next screen.
     */
    SearchHostBackBean hostInfo; // 主机返回数据信息字段

    // 播放模式反馈字段
    String playMode = "";
    /**
     * Obtained once in initData for the device IP and port 20090; every socket request on this
     * screen goes through its connect call with a frame and a listener for the reply.
     */
    SocketClient socketClient;
    // 获取到设备数据
    SmartHomeBean.Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home);
        // Guarded because EventBus rejects a second registration of the same subscriber;
        // registering also delivers the most recent sticky String straight to Evn.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so Evn stops receiving events once the screen is
        // finished.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.az4);
        // The presenter gets this activity as its view; only alterName calls it, and the two
        // IBaseView callbacks below are empty, so its results never reach the screen.
        homePresenter = new SmartHomePresenter(this);
        // All three extras must be present: roomList and device are dereferenced just below, and
        // hostInfo is dereferenced by several buttons and by the play-list requests.
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        tv_title.setText(roomList.getRoomName());
        tv_title.setTextColor(Color.WHITE);

        // Inflated once with no parent so the same view can be handed to the bottom dialog each
        // time the play list is shown.
        inflate_bottom = LayoutInflater.from(this).inflate(R.layout.music_list_song_bottom, null);
        dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyleClose);

        // get获取 房间歌曲信息
        socketClient = SocketClient.getInstance(device.getIp(), 20090);
        // Asks for the room's current state; the reply fills song name, artist, cover and play
        // state. An empty reply is ignored and leaves the header as laid out.
        socketClient.connect(getSendData("GetRoomStatInfo"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("获取的房间信息", data);
                if (TextUtils.isEmpty(data))
                    return;
                // A reply either starts with '{' and is parsed whole, or has four characters in
                // front of the JSON that are cut off. Example: four leading characters plus 120
                // characters of JSON are parsed from index 4.
                if (data.substring(0, 1).equals("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getPlayingInfos runs first and throws on any missing key; the catch then
                        // skips the play icon and roomList update below, so a partial reply leaves
                        // the stored state as it was.
                        getPlayingInfos(jsonObject);
                        // 获取播放状态
                        if (jsonObject.getJSONObject("arg").getString("playStat").equals("playing")) {
                            // 'playing' shows play_icon and 'pause' shows pause_icon; any other
                            // playStat value leaves the icon and roomList untouched.
                            iv_song_play.setImageResource(R.mipmap.play_icon);
                            roomList.setPlayStat("playing");
                        } else if (jsonObject.getJSONObject("arg").getString("playStat").equals("pause")) {
                            iv_song_play.setImageResource(R.mipmap.pause_icon);
                            roomList.setPlayStat("pause");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Same branches as the brace-first case, after dropping the first four
                        // characters.
                        JSONObject jsonObject = new JSONObject(data.substring(4, data.length()));
                        getPlayingInfos(jsonObject);
                        // 获取播放状态
                        if (jsonObject.getJSONObject("arg").getString("playStat").equals("playing")) {
                            iv_song_play.setImageResource(R.mipmap.play_icon);
                            roomList.setPlayStat("playing");
                        } else if (jsonObject.getJSONObject("arg").getString("playStat").equals("pause")) {
                            iv_song_play.setImageResource(R.mipmap.pause_icon);
                            roomList.setPlayStat("pause");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Drawer item handler; returning false at the end means the tapped item is not shown as
        // selected in the navigation view.
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_new_party: // 创建派对
                        // The drawer is shut before leaving, so it is already closed when the user
                        // comes back from the party screen.
                        drawer.closeDrawer(Gravity.RIGHT);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
                        bundle.putSerializable("deviceIP", hostInfo);
                        openActivity(MusicPathHomePartyActivity.class, bundle);
                        break;
                    case R.id.nav_new_sound_source: // 音源选择
                        drawer.closeDrawer(Gravity.RIGHT);
                        showSoundSourceDialog();
                        break;
                    case R.id.nav_room_name: // 重命名房间
                        // Rename leaves the drawer open; the rename dialog simply appears over it.
                        alterName();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * One handler for the back, menu and content buttons bound by ButterKnife; each case either
     * opens another screen with a Bundle or sends a socket request and handles its reply.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.content_main_clound_music, R.id.content_main_song_play,
            R.id.content_main_music_details, R.id.content_main_new_music, R.id.content_main_collection_song,
            R.id.content_main_song_list, R.id.content_main_singer_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: // 返回
                closeSelf();
                break;
            case R.id.right_img: // 侧边菜单栏
                // 判断侧边菜单栏是否打开
                if (drawer.isDrawerOpen(Gravity.RIGHT))
                    drawer.closeDrawer(Gravity.RIGHT);
                else
                    drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.content_main_song_play: // 播放
                // 播放暂停
                String playCmd = "";
                // The command comes from the stored roomList state, not from the icon: 'playing'
                // sends pause, 'pause' sends resume, and any other value sends the empty string as
                // playCmd.
                if (roomList.getPlayStat().equals("playing"))
                    playCmd = "pause";
                else if (roomList.getPlayStat().equals("pause"))
                    playCmd = "resume";
                // State and icon change only after the reply confirms: resultCode 7 reports the
                // room as closed, resultCode 0 applies the playCmd echoed back in the reply, and
                // any other code changes nothing.
                socketClient.connect(palySongData(playCmd), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String data) {
                        if (TextUtils.isEmpty(data))
                            return;
                        if (data.substring(0, 1).equals("{")) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("direct").equals("response")) {
                                    JSONObject jsonArg = jsonObject.getJSONObject("arg");
                                    if (jsonArg.getInt("resultCode") == 7)
                                        showToast(roomList.getRoomName() + " 已关闭");
                                    else if (jsonArg.getInt("resultCode") == 0) {
                                        if (jsonArg.getString("playCmd").equals("pause")) {
                                            roomList.setPlayStat("pause");
                                            iv_song_play.setImageResource(R.mipmap.pause_icon);
                                            // Stopping or starting the rotation also sends
                                            // GetPlayingInfo, so each confirmed toggle refreshes
                                            // media and audioSource as well.
                                            stopAnimation();
                                            roomList.setPlayStat("pause");
                                        } else if (jsonArg.getString("playCmd").equals("resume")) {
                                            iv_song_play.setImageResource(R.mipmap.play_icon);
                                            roomList.setPlayStat("playing");
                                            playAnimation();
                                            roomList.setPlayStat("playing");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // A reply with four leading characters is cut and trimmed before
                                // parsing, then handled exactly like the brace-first case.
                                JSONObject jsonObject = new JSONObject(data.substring(4, data.length()).trim());
                                if (jsonObject.getString("direct").equals("response")) {
                                    JSONObject jsonArg = jsonObject.getJSONObject("arg");
                                    if (jsonArg.getInt("resultCode") == 7)
                                        showToast(roomList.getRoomName() + " 已关闭");
                                    else if (jsonArg.getInt("resultCode") == 0) {
                                        if (jsonArg.getString("playCmd").equals("pause")) {
                                            roomList.setPlayStat("pause");
                                            iv_song_play.setImageResource(R.mipmap.pause_icon);
                                            stopAnimation();
                                            roomList.setPlayStat("pause");
                                        } else if (jsonArg.getString("playCmd").equals("resume")) {
                                            iv_song_play.setImageResource(R.mipmap.play_icon);
                                            roomList.setPlayStat("playing");
                                            playAnimation();
                                            roomList.setPlayStat("playing");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.content_main_music_details: // 歌曲详情界面
                // media is logged even when null; the details screen opens only after media has
                // been filled by an event or a GetPlayingInfo reply.
                logE("media", JsonUtil.toJsonString(media));
                if (media != null) {
                    Bundle details_bundle = new Bundle();
                    details_bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
                    details_bundle.putSerializable("deviceIP", hostInfo);
                    details_bundle.putSerializable("media", media);
                    openActivity(MusicPathHomeMusicDetailsActivity.class, details_bundle);
                }
                break;
            case R.id.content_main_clound_music: // 云音乐
                Bundle clound_music_bundle = new Bundle();
                clound_music_bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
                // Writes the intent's device IP into hostInfo before it is serialized into the
                // bundle, so the cloud-music screen finds it in the deviceIP record.
                hostInfo.getArg().setDeviceIp(device.getIp());
                clound_music_bundle.putSerializable("deviceIP", hostInfo);
                openActivity(MusicPathHomeCloundMusicActivity.class, clound_music_bundle);
                break;
            case R.id.content_main_collection_song: // 收藏歌单
                Bundle bundle_new = new Bundle();
                bundle_new.putSerializable("ROOM_LIST_MUSIC", roomList);
                bundle_new.putSerializable("deviceIP", hostInfo);
                // Key and value are both 'GetNewSong'; the collection screen gets the same marker
                // extra as the new-song screen.
                bundle_new.putSerializable("GetNewSong", "GetNewSong");
                openActivity(MusicPathHomeCollectionListActivity.class, bundle_new);
                break;
            case R.id.content_main_new_music: // 最新歌单
                Bundle bundle = new Bundle();
                bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
                // Same device-IP copy into hostInfo as for the cloud-music screen.
                hostInfo.getArg().setDeviceIp(device.getIp());
                bundle.putSerializable("deviceIP", hostInfo);
                bundle.putSerializable("GetNewSong", "GetNewSong");
                openActivity(MusicPathHomeNewSongListActivity.class, bundle);
                break;
            // Fetches page 1 with at most 50 entries of the current play list, addressed to the
            // host's device ID rather than the room ID, and shows it in the bottom sheet.
            case R.id.content_main_song_list:
                // 当前播放列表
                socketClient.connect(getCurrentPlayList("GetCurrentPlayList", hostInfo.getArg().getDeviceId(), 1, 50), new OnGetObjectListener<String>() {
                    @Override
                    public void getData(String data) {
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        // Three reply shapes are accepted: text running from '{' to '}' is parsed
                        // whole; otherwise a reply ending in '}' loses three characters if it
                        // contains '>' and four if it does not, and is then trimmed. A reply not
                        // ending in '}' is ignored.
                        if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                            logE("获取的数据", "长度" + data.substring(4, data.length()).length());
                            HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data, HistoryPlayListBean.class);
                            // resultCode is compared as a string here: '0' opens the sheet with
                            // the returned entries, '2' reports no room, and any other code does
                            // nothing.
                            if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                                showMusicSongList(historyPlayListBean.getArg().getMediaList());
                            } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                                showToast("无房间");
                            }
                        } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                            // Example: a reply with '>' at index 2 is parsed from index 3, the
                            // same reply without '>' from index 4. The search covers the whole
                            // reply, not just its first characters.
                            if (data.indexOf(">")!=-1){
                                HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data.substring(3, data.length()).trim(), HistoryPlayListBean.class);
                                if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                                    showMusicSongList(historyPlayListBean.getArg().getMediaList());
                                } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                                    showToast("无房间");
                                }
                            }else {
                                HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data.substring(4, data.length()).trim(), HistoryPlayListBean.class);
                                if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                                    showMusicSongList(historyPlayListBean.getArg().getMediaList());
                                } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                                    showToast("无房间");
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.content_main_singer_list:
                // 歌手列表请求
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("ROOM_LIST_MUSIC", roomList);
                // Same device-IP copy into hostInfo before the singer-list screen opens.
                hostInfo.getArg().setDeviceIp(device.getIp());
                bundle1.putSerializable("deviceIP", hostInfo);
                openActivity(MusicPathHomeSingerListActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    // 获取返回的通信数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String messageEvent) {
        // Runs on the main thread for every String posted to EventBus, including a sticky one
        // delivered at registration. The message is parsed as a SocketObjectBean; only type 101 is
        // handled, and its data is parsed again as a notification whose cmd picks the update.
        logE("MusicPathHomeActivity_海豚300", messageEvent);
        SocketObjectBean socketObjectBean = JsonUtil.parse(messageEvent, SocketObjectBean.class);
        if (socketObjectBean.getType() == 101) {
            // data is turned back into text with toString and parsed a second time, so it must
            // serialize to the notification's JSON form.
            HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(socketObjectBean.getData().toString(), HTNotifyMessageBean.class);
            if (htNotifyMessageBean.getCmd().equals("NotifyPlayStat")) { // 播放状态改变
                // Unlike the play button, a notification changes state and icon without any
                // request of its own, but starting or stopping the rotation still sends
                // GetPlayingInfo.
                if (htNotifyMessageBean.getArg().getPlayStat().equals("playing")) {
                    iv_song_play.setImageResource(R.mipmap.play_icon);
                    roomList.setPlayStat("playing");
                    playAnimation();
                } else if (htNotifyMessageBean.getArg().getPlayStat().equals("pause")) {
                    roomList.setPlayStat("pause");
                    iv_song_play.setImageResource(R.mipmap.pause_icon);
                    stopAnimation();
                }
            } else if (htNotifyMessageBean.getCmd().equals("NotifyPlayingInfo")) {
                // media is stored before the labels are redrawn, so the details button opens the
                // same item that the header shows.
                media = htNotifyMessageBean.getArg().getMedia();
                getPlayingInfo(htNotifyMessageBean);

            } else if (htNotifyMessageBean.getCmd().equals("SetAudioSource")) {
                // Only the stored name changes here; the sound-source sheet reads it the next time
                // it opens.
                audioSource = htNotifyMessageBean.getArg().getAudioSource();
            } else if (htNotifyMessageBean.getCmd().equals("NotifyVolume")) {
                // Volume is only stored on roomList, which the bundles built by the buttons carry
                // to other screens.
                roomList.setVolume(htNotifyMessageBean.getArg().getVolume());
            }
        }
    }

    // 当前播放歌曲列表
    public void showMusicSongList(List<HistoryPlayListBean.Arg.MediaList> songBeans) {
        // Reuses the dialog and view made in initData, so repeated taps build a new adapter but
        // not a new sheet.
        dialog_bottom.setContentView(inflate_bottom);
        dialog_bottom.setCancelable(true);
        Window window = dialog_bottom.getWindow();
        window.setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is half the default display height in pixels, truncated by the cast: a
        // 1921-pixel-tall display gives a 960-pixel sheet, while the width fills the screen.
        p.height = (int) (d.getHeight() * 0.5);
        window.setAttributes(p);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity, y lifts the window 20 pixels above the bottom edge; it is applied
        // in a second attributes pass after the size.
        layoutParams.y = 20;
        window.setAttributes(layoutParams);

        RecyclerView rv = (RecyclerView) inflate_bottom.findViewById(R.id.contnet_rv_list_song);
        // The delete callback removes the tapped entry from the current play list.
        musicSongAdapter = new MusicSongAdapter(R.layout.song_list_item, songBeans, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int data) {
                // 删除歌曲
                deleteSong(songBeans.get(data));
            }
        });
        // Tapping a row plays that entry; both this listener and the delete callback index into
        // the list passed to this call.
        musicSongAdapter.setOnItemClickListener((adapter, view, position) -> { // 播放歌曲
            playSong(songBeans.get(position));
        });

        rv.setAdapter(musicSongAdapter);
        // The list is given to the constructor and again to setNewData; later refreshes from
        // updataSongList replace it through setNewData alone.
        musicSongAdapter.setNewData(songBeans);

        dialog_bottom.setCanceledOnTouchOutside(true);
        dialog_bottom.show();
    }

    // 更新歌单,删除播放列表中的某一首歌曲
    public void deleteSong(HistoryPlayListBean.Arg.MediaList media) {
        // Sends the entry back under DelMediaFromPlayMediaList; on success the list is fetched
        // again from the host rather than edited locally.
        socketClient.connect(playSongData("DelMediaFromPlayMediaList", media), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("获取的歌手歌曲", "歌曲: " + data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Here resultCode is compared as a number, unlike the play-list replies. A reply
                // that starts with '{' and ends with '}' is parsed whole; one that only ends with
                // '}' is cut at its first '{'; one not ending in '}' is ignored.
                if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data, HTNotifyMessageBean.class);
                    // 0 删除成功, 2 房间不存在, 4 参数错误
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        // 更新播放列表
                        updataSongList();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2)
                        showToast("无房间");
                    else if (htNotifyMessageBean.getArg().getResultCode() == 4)
                        showToast("参数错误");
                } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                    // Example: with three characters in front of the brace, parsing starts at
                    // index 3, wherever those characters came from.
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data.substring(data.indexOf("{"), data.length()), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        // 更新播放列表
                        updataSongList();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2)
                        showToast("无房间");
                    else if (htNotifyMessageBean.getArg().getResultCode() == 4)
                        showToast("参数错误");
                }
            }
        });
    }

    // 更新底部歌曲列表
    public void updataSongList() {
        // Same request and three reply shapes as the list button, but the new page goes into the
        // existing adapter instead of reopening the sheet; this holds because only deleteSong,
        // reached from the sheet, calls this method.
        socketClient.connect(getCurrentPlayList("GetCurrentPlayList", hostInfo.getArg().getDeviceId(), 1, 50), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                if (TextUtils.isEmpty(data))
                    return;
                if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                    HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data, HistoryPlayListBean.class);
                    if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                        musicSongAdapter.setNewData(historyPlayListBean.getArg().getMediaList());
                    } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                        showToast("无房间");
                    }
                } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                    if (data.indexOf(">")!=-1){
                        HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data.substring(3, data.length()).trim(), HistoryPlayListBean.class);
                        if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                            musicSongAdapter.setNewData(historyPlayListBean.getArg().getMediaList());
                        } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                            showToast("无房间");
                        }
                    }else {
                        HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data.substring(4, data.length()).trim(), HistoryPlayListBean.class);
                        if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                            musicSongAdapter.setNewData(historyPlayListBean.getArg().getMediaList());
                        } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                            showToast("无房间");
                        }
                    }
                }
            }
        });
    }

    // 组装发送数据帧
    public byte[] getSendData(String cmd) {
        // Builds a frame for commands without their own arguments, used here for GetRoomStatInfo
        // and GetPlayingInfo; the arg carries playCmd 'resume' whatever the command is.
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        // 通信命令
        htSendDataBean.setCmd(cmd);
        // "request"
        htSendDataBean.setDirect("request");
        // 发送方ID
        htSendDataBean.setSendId("BA400001991020002673");

        // Arg is an inner class, so it has to be created from this HTSendDataBean instance with
        // the qualified new.
        HTSendDataBean.Arg htSendDataBeanArg = htSendDataBean.new Arg();
        htSendDataBeanArg.setPlayCmd("resume");
        htSendDataBean.setArg(htSendDataBeanArg);
        // 房间ID
        htSendDataBean.setRecvId(roomList.getRoomId());
        // 通信方向
        htSendDataBean.setDirection("request");
        // 获取参数 （可以变化）
        String[] keys = new String[]{"pageNum", "pageSize"};
        // 切记是 Hex 编码
        String str = StringExp.str2HexStr(JsonUtil.toJsonString(keys, htSendDataBean));
        // 数据帧
        String dataStr = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(keys, htSendDataBean).length()), 8) + str.replace(" ", "");
        logE("发送信息：", JsonUtil.toJsonString(keys, htSendDataBean));
        // Frame layout: a length in hex padded by addZeroRight to 8 digits, then the JSON's hex
        // digits with spaces removed; hexString2Bytes turns the whole digit string into bytes. The
        // length here is the JSON string's character count passed through tenTurnHex, not
        // pair-reversed.
        return DigitalTrans.hexString2Bytes(dataStr);
    }

    // 组装发送数据帧
    public byte[] getSendDatas(String cmd, String source) {
        // Builds a frame whose arg carries one value picked by cmd: muteStat for SetMute,
        // audioSource plus the room ID for SetAudioSource, devName for SetDevInfo and playMode for
        // SetPlayMode; any other cmd sends an arg with none of these set.
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        // 通信命令
        htSendDataBean.setCmd(cmd);
        // "request"
        htSendDataBean.setDirect("request");
        // 发送方ID
        htSendDataBean.setSendId("BA400001991020002673");

        HTSendDataBean.Arg htSendDataBeanArg = htSendDataBean.new Arg();
        // SetMute：静音设置
        if (cmd.equals("SetMute"))
            htSendDataBeanArg.setMuteStat(source);
        else if (cmd.equals("SetAudioSource")) {
            htSendDataBeanArg.setAudioSource(source);
            htSendDataBeanArg.setId(roomList.getRoomId());
        } else if (cmd.equals("SetDevInfo"))
            htSendDataBeanArg.setDevName(source); // 重命名->room_name
        else if (cmd.equals("SetPlayMode"))
            htSendDataBeanArg.setPlayMode(source); // 播放模式设置
        htSendDataBean.setArg(htSendDataBeanArg);

        // 房间ID
        htSendDataBean.setRecvId(roomList.getRoomId());
        // 方向: 导向
        htSendDataBean.setDirection("request");
        // 获取参数 （可以变化）
        String[] keys = new String[]{"volume", "begin", "pageNo", "perpage", "size"};
        // 切记是 Hex 编码
        String str = StringExp.str2HexStr(JsonUtil.toJsonString(keys, htSendDataBean)).replace(" ", "");
        // Unlike getSendData, the length is the byte count, half the number of hex digits: 37
        // bytes of JSON give 74 digits and a length of 37.
        String dateLength = StringExp.tenTurnHexs(str.length() / 2);
        // 数据报文
        String dataStr = StringExp.addZeroRight(this.stringSpilt(dateLength), 8) + str.replace(" ", "");
        // The length digits are reversed two at a time by stringSpilt before padding to 8, so this
        // frame's length field has its byte pairs in the opposite order to getSendData's.
        logE("获取播放列表4：", "长度" + dateLength);
        logE("获取播放列表4：", JsonUtil.toJsonString(keys, htSendDataBean));
        return DigitalTrans.hexString2Bytes(dataStr);
    }

    /**
     * Shows the playing item from a raw status reply; every lookup uses a get method, so a missing
     * key throws JSONException to the caller and stops the update partway through.
     */
    public void getPlayingInfos(JSONObject jsonObject) throws JSONException {
        playMode = jsonObject.getJSONObject("arg").getString("playMode");
        // News and story-telling items show their title and category name and load 'pic' only when
        // it is non-empty; every other source is shown as a song.
        if (jsonObject.getJSONObject("arg").getJSONObject("media").getString("mediaSrc").equals("cloudNews") || jsonObject.getJSONObject("arg").getJSONObject("media").getString("mediaSrc").equals("cloudStoryTelling")) {
            tv_song_name.setText(jsonObject.getJSONObject("arg").getJSONObject("media").getString("title"));
            tv_singer_name.setText(jsonObject.getJSONObject("arg").getJSONObject("media").getString("categoryName"));
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("arg").getJSONObject("media").getString("pic")))
                Glide.with(this).load(StringExp.decodeToString(jsonObject.getJSONObject("arg").getJSONObject("media").getString("pic"))).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
        } else {
            tv_song_name.setText(jsonObject.getJSONObject("arg").getJSONObject("media").getString("songName"));

            // 'singer' may be an array of objects or a single object; isJson picks the path by
            // trying to read it as an array.
            if (isJson(jsonObject.getJSONObject("arg").getJSONObject("media"))) {
                String singerStr = "";
                // Each name is prepended, so the shown order is reversed: singers A then B give
                // "B,A,", and dropping the last comma leaves "B,A". An empty array shows no
                // name.
                for (int i = 0; i < jsonObject.getJSONObject("arg").getJSONObject("media").getJSONArray("singer").length(); i++) {
                    singerStr = jsonObject.getJSONObject("arg").getJSONObject("media").getJSONArray("singer").getJSONObject(i).getString("name") + "," + singerStr;
                }
                tv_singer_name.setText(singerStr.isEmpty() ? "" : singerStr.substring(0, singerStr.length() - 1));
            } else {
                // Single-object form: its name is shown as it stands.
                tv_singer_name.setText(jsonObject.getJSONObject("arg").getJSONObject("media").getJSONObject("singer").getString("name"));
            }

            // The cover key spelling varies: 'picUrl' is used when present, otherwise 'picURL',
            // which must then exist or the lookup throws.
            if (isJsonString(jsonObject.getJSONObject("arg").getJSONObject("media"))) {
                Glide.with(this)
                        .load(StringExp.decodeToString(jsonObject.getJSONObject("arg").getJSONObject("media").getString("picUrl"))).placeholder(R.mipmap.bbs_feel_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
            } else {
                Glide.with(this)
                        .load(StringExp.decodeToString(jsonObject.getJSONObject("arg").getJSONObject("media").getString("picURL"))).placeholder(R.mipmap.bbs_feel_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
            }
        }
        // 获取播放状态
        if (jsonObject.getJSONObject("arg").getString("playStat").equals("playing")) {
            // Rotation follows playStat, and either branch also sends GetPlayingInfo through
            // playAnimation or stopAnimation.
            playAnimation();
        } else if (jsonObject.getJSONObject("arg").getString("playStat").equals("pause")) {
            stopAnimation();
        }
    }

    /**
     * True only if 'singer' exists and is a JSON array; a missing key or any other type makes
     * getJSONArray throw, which gives false and prints the stack trace each time.
     */
    private boolean isJson(JSONObject jsonObject) {
        try {
            jsonObject.getJSONArray("singer");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * True only if 'picUrl' exists; getString succeeds for any present value, so only its absence
     * gives false.
     */
    private boolean isJsonString(JSONObject jsonObject) {
        try {
            jsonObject.getString("picUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Event-driven counterpart of getPlayingInfos working on the parsed bean. Only cloudNews,
     * cloudStoryTelling and cloudMusic change the labels; other sources keep the previous text and
     * cover, and the rotation is left alone.
     */
    public void getPlayingInfo(HTNotifyMessageBean htNotifyMessageBean) {
        playMode = htNotifyMessageBean.getArg().getPlayMode();
        if (htNotifyMessageBean.getArg().getMedia().getMediaSrc().equals("cloudNews") || htNotifyMessageBean.getArg().getMedia().getMediaSrc().equals("cloudStoryTelling")) {
            tv_song_name.setText(htNotifyMessageBean.getArg().getMedia().getTitle());
            tv_singer_name.setText(htNotifyMessageBean.getArg().getMedia().getCategoryName());
            if (!TextUtils.isEmpty(htNotifyMessageBean.getArg().getMedia().getPic()))
                Glide.with(this).load(StringExp.decodeToString(htNotifyMessageBean.getArg().getMedia().getPic()))
                        .placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
        } else if (htNotifyMessageBean.getArg().getMedia().getMediaSrc().equals("cloudMusic")) {
            tv_song_name.setText(htNotifyMessageBean.getArg().getMedia().getSongName());
            String singerStr = "";
            // Same reversed join as in getPlayingInfos: singers A then B show as "B,A". An empty
            // singer list shows no name.
            for (int i = 0; i < htNotifyMessageBean.getArg().getMedia().getSinger().size(); i++) {
                singerStr = htNotifyMessageBean.getArg().getMedia().getSinger().get(i).getName() + "," + singerStr;
            }
            tv_singer_name.setText(singerStr.isEmpty() ? "" : singerStr.substring(0, singerStr.length() - 1));
            // The cover is loaded only when picUrl is non-empty; otherwise the previous image
            // stays in place.
            if (!TextUtils.isEmpty(htNotifyMessageBean.getArg().getMedia().getPicUrl()))
                Glide.with(this).load(StringExp.decodeToString(htNotifyMessageBean.getArg().getMedia().getPicUrl()))
                        .placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_song_img);
        }
    }

    /**
     * Asks the host to play the tapped entry from the current play list. An empty reply counts as
     * a failure; a reply not starting with '{' loses four characters and is trimmed, and
     * resultCode '2' reports no room.
     */
    public void playSong(HistoryPlayListBean.Arg.MediaList media) {
        logE("播放歌曲信息_media", JsonUtil.toJsonString(media));
        socketClient.connect(playSongData("PlayCurrentPlayList", media), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("播放返回数据_PlaySong", data);
                if (TextUtils.isEmpty(data)) {
                    showToast("播放失败!");
                    return;
                }
                if (data.substring(0,1).equals("{")){
                    HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data, HistoryPlayListBean.class);
                    if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                        if (historyPlayListBean.getArg().getResultCode().equals("fault")) {
                            showToast("播放失败!");
                        }
                    } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                        showToast("暂无房间!");
                    }
                }else{
                    String substring = data.substring(4, data.length()).trim();
                    HistoryPlayListBean historyPlayListBean = JsonUtil.parse(substring, HistoryPlayListBean.class);
                    if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                        if (historyPlayListBean.getArg().getResultCode().equals("fault")) {
                            showToast("播放失败!");
                        }
                    } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                        showToast("暂无房间!");
                    }
                }
            }
        });
    }

    // 组装发送数据帧
    public byte[] playSongData(String cmd, HistoryPlayListBean.Arg.MediaList media) {
        // Builds a frame for commands about one play-list entry: PlayCurrentPlayList and
        // DelMediaFromPlayMediaList send the entry as media, while AddFavoriteMedia sends the
        // playList field's ID, the entry's source and a one-element list built by a JSON round
        // trip of the entry. The length field is formed as in getSendDatas.
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        // 通信命令
        htSendDataBean.setCmd(cmd);
        // "request"
        htSendDataBean.setDirect("request");
        // 发送方ID
        htSendDataBean.setSendId("BA400001991020002673");

        HTSendDataBean.Arg htSendDataBeanArg = htSendDataBean.new Arg();
        if (cmd.equals("PlayCurrentPlayList") || cmd.equals("DelMediaFromPlayMediaList"))
            htSendDataBeanArg.setMedia(media);
        else if (cmd.equals("AddFavoriteMedia")) {
            htSendDataBeanArg.setPlayListId(playList.getPlayListId());
            htSendDataBeanArg.setMediaSrc(media.getMediaSrc());
            List<HistoryPlayListBean.Arg.MediaList> mediaLists = new ArrayList<>();
            mediaLists.add(JsonUtil.parse(JsonUtil.toJsonString(media), HistoryPlayListBean.Arg.MediaList.class));
            htSendDataBeanArg.setMediaList(mediaLists);
        }
        htSendDataBean.setArg(htSendDataBeanArg);
        // 房间ID
        htSendDataBean.setRecvId(roomList.getRoomId());
        // 通信方向
        htSendDataBean.setDirection("request");
        // 获取参数 （可以变化）
        String[] keys = new String[]{"volume", "begin", "pageNo", "perpage", "size"};
        // 切记是 Hex 编码
        String str = StringExp.str2HexStr(JsonUtil.toJsonString(keys, htSendDataBean)).replace(" ", "");
        String dateLength = StringExp.tenTurnHexs(str.length() / 2);
        // 数据帧
        String dataStr = StringExp.addZeroRight(this.stringSpilt(dateLength), 8) + str.replace(" ", "");
        logE("获取播放列表4：", "长度" + dateLength);
        logE("获取播放列表4：", JsonUtil.toJsonString(keys, htSendDataBean));
        return DigitalTrans.hexString2Bytes(dataStr);
    }

    // 按两位一组倒序拼接（字节序反转）
    public String stringSpilt(String str) {
        // Example: '01A2' gives length 2; i=2 takes 'A2' and i=1 takes '01', returning 'A201'. An
        // odd-length string loses its last character ('1A2' gives '1A'), and an empty string
        // returns empty.
        int length = str.length() / 2;
        String str1 = "";
        for (int i = length; i > 0; i--)
            str1 = str1 + str.substring((i - 1) * 2, i * 2);
        logE("长度", "str: " + str1);
        return str1;
    }

    // 获取当前播放列表请求数据
    public byte[] getCurrentPlayList(String cmd, String deviceId, int pageNum, int pageSize) {
        // Builds the play-list page request: pageNum and pageSize go in arg, and the frame goes to
        // the given device ID. The length field is the JSON's character count, as in getSendData,
        // not pair-reversed.
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        // 通信命令
        htSendDataBean.setCmd(cmd);
        // "request"
        htSendDataBean.setDirect("request");
        // 发送方ID
        htSendDataBean.setSendId("BA400001991020002673");

        HTSendDataBean.Arg htSendDataBeanArg = htSendDataBean.new Arg();
        htSendDataBeanArg.setPageNum(pageNum);
        htSendDataBeanArg.setPageSize(pageSize);
        htSendDataBean.setArg(htSendDataBeanArg);
        // 接收方设备ID
        htSendDataBean.setRecvId(deviceId);
        // 通信方向
        htSendDataBean.setDirection("request");
        // 获取参数 （可以变化）
        String[] keys = new String[]{"volume", "begin", "pageNo", "perpage", "size"};
        // 切记是 Hex 编码
        String str = StringExp.str2HexStr(JsonUtil.toJsonString(keys, htSendDataBean));
        // 数据帧
        String dataStr = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(keys, htSendDataBean).length()), 8) + str.replace(" ", "");
        logE("获取播放列表4：", JsonUtil.toJsonString(keys, htSendDataBean));
        return DigitalTrans.hexString2Bytes(dataStr);
    }

    /**
     * Both callbacks are empty, so presenter results such as the rename call in alterName are
     * neither shown nor acted on.
     */
    @Override
    public void onRequestSuccess(String method, String result) {

    }

    @Override
    public void onRequestError(String errMsg) {

    }

    // 声源选择
    public void showSoundSourceDialog() {
        /*
         * 获取圆角对话框的view
         */
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_sound_source_new, null);
        /*
         * 获取圆角对话框
         */
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The sound-source sheet is built fresh on every call with its own inflated view, unlike
        // the reused play-list sheet.
        dialog.setContentView(inflate);

        // 将布局设置给Dialog
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Lifted 20 pixels above the bottom edge, the same offset as the play-list sheet.
        layoutParams.y = 20;
        dialogWindow.setAttributes(layoutParams);

        RadioGroup radioGroup = inflate.findViewById(R.id.dialog_layout_sound_source_new_rg);
        // audioSource is mapped to an index 0 to 5 and the index to a radio button; an empty or
        // unknown name leaves b at -1 and nothing checked.
        int b = -1;
        switch (audioSource) {
            case "cloudMusic":
                b = 0;
                break;
            case "cloudStoryTelling":
                b = 1;
                break;
            case "cloudNews":
                b = 2;
                break;
            case "localMusic":
                b = 3;
                break;
            case "localFm":
                b = 4;
                break;
            case "localAux":
                b = 5;
                break;
        }
        switch (b) {
            case 0:
                radioGroup.check(R.id.dialog_layout_sound_source_new_clound_music); // 云音乐
                break;
            case 1:
                radioGroup.check(R.id.dialog_layout_sound_source_new_story_telling); // 故事电台
                break;
            case 2:
                radioGroup.check(R.id.dialog_layout_sound_source_new_news_center); // 新闻中心
                break;
            case 3:
                radioGroup.check(R.id.dialog_layout_sound_source_new_local_music); // 本地音乐
                break;
            case 4:
                radioGroup.check(R.id.dialog_layout_sound_source_new_fm); // FM
                break;
            case 5:
                radioGroup.check(R.id.dialog_layout_sound_source_new_aux); // AUX
                break;
        }
        // The listener is attached after the pre-check, so showing the current source sends
        // nothing. Because RadioGroup reports only changes, tapping the source that is already
        // checked neither sends a request nor closes the sheet.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.dialog_layout_sound_source_new_clound_music: // 云音乐
                        // The stored audioSource is not changed here, only later by a successful
                        // reply in setAudioSource or by an event.
                        setAudioSource("SetAudioSource", "cloudMusic");
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_new_story_telling: // 故事电台
                        setAudioSource("SetAudioSource", "storyTelling");
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_new_news_center: // 新闻中心
                        setAudioSource("SetAudioSource", "newsCenter");
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_new_local_music: // 本地音乐
                        setAudioSource("SetAudioSource", "localMusic");
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_new_fm: // FM
                        setAudioSource("SetAudioSource", "fm");
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_new_aux: // AUX
                        setAudioSource("SetAudioSource", "aux");
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.show();
    }

    // 设置音源
    public void setAudioSource(String cmd, String source) {
        // Sends the chosen source through getSendDatas; on resultCode '0' audioSource becomes the
        // name the host reports back, so the sheet later reflects the host's value. A '2' reports
        // no room, and an empty reply is ignored.
        socketClient.connect(getSendDatas(cmd, source), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("设置音源返回数据", data);
                if (TextUtils.isEmpty(data))
                    return;
                if (data.substring(0,1).equals("{")){
                    HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data, HistoryPlayListBean.class);
                    if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                        audioSource = historyPlayListBean.getArg().getAudioSource();
                    } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                        showToast("暂无房间!");
                    }
                }else {
                    String substring = data.substring(4, data.length()).trim();
                    HistoryPlayListBean historyPlayListBean = JsonUtil.parse(substring, HistoryPlayListBean.class);
                    if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                        audioSource = historyPlayListBean.getArg().getAudioSource();
                    } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                        showToast("暂无房间!");
                    }
                }
            }
        });
    }

    // 重命名房间号
    public void alterName() {
        // Rename dialog built fresh on each call, prefilled with the current room name.
        AlertDialog.Builder alterNameDialog = new AlertDialog.Builder(this);
        View alterView = View.inflate(this, R.layout.alter_name_dialog, null);

        alterNameDialog.setView(alterView);
        Dialog dialog = alterNameDialog.create();

        // 显示修改的名字栏
        EditText edtName = alterView.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(roomList.getRoomName());
        // 取消
        TextView tvCancel = alterView.findViewById(R.id.alter_name_dialog_cancel);
        // 确定
        TextView tvDetermine = alterView.findViewById(R.id.alter_name_dialog_determine);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only completely empty text is refused, and the dialog closes after the warning;
                // text made only of spaces passes on to the request.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("房间名称不能为空!");
                    dialog.dismiss();
                } else {
                    // Sends SetDevInfo with the typed name; the dialog stays open until a '0' or
                    // '2' reply arrives, and any other reply leaves it open.
                    socketClient.connect(getSendDatas("SetDevInfo", edtName.getText().toString()), new OnGetObjectListener<String>() {
                        @Override
                        public void getData(String data) {
                            logE("播放返回数据_PlaySong", data);
                            if (TextUtils.isEmpty(data))
                                return;
                            if (data.substring(0,1).equals("{")){
                                HistoryPlayListBean historyPlayListBean = JsonUtil.parse(data, HistoryPlayListBean.class);
                                if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                                    dialog.dismiss();
                                    // The local name and title take the devName from the reply,
                                    // while homePresenter.alterPipeName receives the room ID, the
                                    // typed text and the device's MAC address.
                                    roomList.setRoomName(historyPlayListBean.getArg().getDevName());
                                    tv_title.setText(historyPlayListBean.getArg().getDevName());
                                    homePresenter.alterPipeName(roomList.getRoomId(), edtName.getText().toString(), device.getMacAddress(), MusicPathHomeActivity.this);
                                    showToast("修改成功!");
                                } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                                    dialog.dismiss();
                                    showToast("暂无房间!");
                                }
                            }else {
                                String substring = data.substring(4, data.length()).trim();
                                HistoryPlayListBean historyPlayListBean = JsonUtil.parse(substring, HistoryPlayListBean.class);
                                if (historyPlayListBean.getArg().getResultCode().equals("0")) {
                                    dialog.dismiss();
                                    roomList.setRoomName(historyPlayListBean.getArg().getDevName());
                                    tv_title.setText(historyPlayListBean.getArg().getDevName());
                                    homePresenter.alterPipeName(roomList.getRoomId(), edtName.getText().toString(), device.getMacAddress(), MusicPathHomeActivity.this);
                                    showToast("修改成功!");
                                } else if (historyPlayListBean.getArg().getResultCode().equals("2")) {
                                    dialog.dismiss();
                                    showToast("暂无房间!");
                                }
                            }
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    /**
     * Starts rotate_anim on the cover with a linear interpolator so the speed stays constant, then
     * requests GetPlayingInfo; each call restarts the animation from its beginning.
     */
    public void playAnimation() {
        /*
         * 加载动画
         */
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // 旋转速度一致
        loadAnimation.setInterpolator(new LinearInterpolator());
        iv_song_img.startAnimation(loadAnimation);
        getPlayingInfo();
    }

    /**
     * clearAnimation drops the rotation on the cover; this also requests GetPlayingInfo, so
     * pausing refreshes media and audioSource too.
     */
    public void stopAnimation() {
        iv_song_img.clearAnimation();
        getPlayingInfo();
    }

    // 获取歌曲信息
    public void getPlayingInfo() {
        // Refreshes media and audioSource from a GetPlayingInfo reply without touching any view;
        // the details button and the sound-source sheet read them later. Empty replies and the
        // literal '无数据' are skipped, and only resultCode 0 changes anything.
        socketClient.connect(getSendData("GetPlayingInfo"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("歌曲详情界面获取的房间信息", data);
                if (TextUtils.isEmpty(data) || data.equals("无数据")) {
                    return;
                }
                if (data.substring(0, 1).equals("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject jsonArg = jsonObject.getJSONObject("arg");
                        if (jsonArg.getInt("resultCode") == 0) {
                            media = JsonUtil.parse(jsonArg.getJSONObject("media").toString(), HTNotifyMessageBean.Arg.Media.class);
                            // audioSource is taken from the reply's mediaSrc field, so the
                            // sound-source sheet pre-checks the source of the playing item.
                            audioSource = jsonArg.getString("mediaSrc");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Non-brace replies lose four leading characters and, unlike the
                        // play-toggle reply, are not trimmed before parsing.
                        JSONObject jsonObject = new JSONObject(data.substring(4, data.length()));
                        JSONObject jsonArg = jsonObject.getJSONObject("arg");
                        if (jsonArg.getInt("resultCode") == 0) {
                            media = JsonUtil.parse(jsonArg.getJSONObject("media").toString(), HTNotifyMessageBean.Arg.Media.class);
                            audioSource = jsonArg.getString("mediaSrc");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 组装播放控制数据帧
    public byte[] palySongData(String playCmd) {
        // Builds the PlayCmd frame for the play button: arg carries the requested playCmd and a
        // fixed roomName value, and the length field is the JSON's character count as in
        // getSendData.
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        // 通信命令
        htSendDataBean.setCmd("PlayCmd");
        // "request"
        htSendDataBean.setDirect("request");
        // 发送方ID
        htSendDataBean.setSendId("BA400001991020002673");

        HTSendDataBean.Arg htSendDataBeanArg = htSendDataBean.new Arg();
        htSendDataBeanArg.setPlayCmd(playCmd);
        htSendDataBeanArg.setRoomName("sdagdf");
        htSendDataBean.setArg(htSendDataBeanArg);
        // 房间ID
        htSendDataBean.setRecvId(roomList.getRoomId());
        // 通信方向
        htSendDataBean.setDirection("request");
        // 获取参数 （可以变化）
        String[] keys = new String[]{"pageNum", "pageSize"};
        // 切记是 Hex 编码
        String str = StringExp.str2HexStr(JsonUtil.toJsonString(keys, htSendDataBean));
        // 数据帧
        String dataStr = StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(keys, htSendDataBean).length()), 8) + str.replace(" ", "");
        logE("发送信息：", JsonUtil.toJsonString(keys, htSendDataBean));
        return DigitalTrans.hexString2Bytes(dataStr);
    }
}

/*
 * Shows a paged list of songs for either a singer or a category, and plays a song when it is
 * tapped, talking to the music host through SocketClient. initData reads the extras and, only when
 * both host and room are present, opens the client and triggers a refresh; without them every
 * request method returns early. Requests are JSON behind a 4-byte length, built by getSendDatas or
 * the two-argument playSongData from newRequest and frame. Replies are appended to songBeans,
 * which the adapter shows, and the page counter advances each time a request is sent.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerSongListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.NewMusicSongBean;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SingerListBean;
import com.pellaza.smarthome.bean.smarthome.music.SongBean;
import com.pellaza.smarthome.bean.smarthome.music.SongClassBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 云音乐歌曲列表：the songs of one singer (extra "SINGER", a SingerListBean, from the singer list)
 * or of one cloud-music category (extra "Categories_Items", from the category page). "ROOM_LIST_MUSIC"
 * names the room (zone) that plays and "deviceIP" the host, reached over TCP port 20090 like the
 * other cloud-music pages. A refresh reloads the first page of 20, load-more appends the next
 * one, and a tap plays the tapped song with the list shown as the play list.
 */
public class MusicPathHomeCloundSongListActivity extends BaseActivity {

    /**
     * One value serves both paging styles: as size and as the step of begin for a singer, and as
     * perpage for a category.
     */
    private static final int PAGE_SIZE = 20;

    TextView tv_title;
    RecyclerView rv_song_list;
    SmartRefreshLayout smartRefreshLayout;

    SingerSongListAdapter listAdapter;
    /**
     * This list is shared with the adapter, so click positions index straight into it.
     */
    List<SongBean> songBeans;
    SearchHostBackBean hostInfo;
    HostRoomList.Arg.RoomList roomList;
    SingerListBean singer;
    SongClassBean.Arg.Categories.Items categoryItem;
    /**
     * This stays null unless both host and room were given, and that is what keeps newRequest from
     * reading a null roomList.
     */
    SocketClient socketClient;
    /**
     * Next page to ask for, from 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_clound_song_list);
    }

    @Override
    protected void initData() {
        tv_title = findViewById(R.id.title_center);
        rv_song_list = findViewById(R.id.music_path_home_clound_song_list_activity_song_list);
        smartRefreshLayout = findViewById(R.id.refresh_layout);

        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        singer = (SingerListBean) getIntent().getSerializableExtra("SINGER");
        categoryItem = (SongClassBean.Arg.Categories.Items) getIntent().getSerializableExtra("Categories_Items");
        // When both extras are set the singer wins, matching getSongList, which also checks singer
        // first.
        if (singer != null) {
            tv_title.setText(singer.getFsinger_name());
        } else if (categoryItem != null) {
            tv_title.setText(categoryItem.getCategoryName());
        }

        songBeans = new ArrayList<>();
        listAdapter = new SingerSongListAdapter(R.layout.singer_song_list_item, songBeans);
        rv_song_list.setLayoutManager(new LinearLayoutManager(this));
        rv_song_list.setAdapter(listAdapter);
        // Returning before socketClient is set leaves the list empty, and refresh and taps then do
        // nothing because getSongList and playSongData check the client.
        if (hostInfo == null || roomList == null) {
            showToast("未找到背景音乐主机");
            return;
        }
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(), 20090);
        // autoRefresh fires onRefresh, which loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSongList();
                // The loading indicator is finished right away, not when the reply arrives,
                // because connect answers later through its callback.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getSongList appends, so a refresh starts from an empty list and page 1.
                songBeans.clear();
                page = 1;
                getSongList();
                refreshLayout.finishRefresh();
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // SongBean and MediaList share their field names, so a JSON round trip converts.
            playSongData(JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(position)), HistoryPlayListBean.Arg.MediaList.class));
        });
    }

    /**
     * Asks the host for one page of the singer's or the category's songs and appends them.
     */
    public void getSongList() {
        if (socketClient == null) {
            return;
        }
        // The request is built before page++, so it carries the page being asked for. After a
        // refresh page is 1, begin 0 is sent and page becomes 2; the next load-more then sends
        // begin 20.
        final byte[] request = singer != null ? getSendDatas("GetSingerSong") : getSendDatas("GetCategorySong");
        page++;
        socketClient.connect(request, new OnGetObjectListener<String>() {
            @Override
            public void getData(String s) {
                // Anything that is not a complete JSON object is ignored; only the failure text
                // "连接失败" is shown to the user.
                if (TextUtils.isEmpty(s) || !s.endsWith("}") || s.indexOf("{") == -1) {
                    if ("连接失败".equals(s)) {
                        showToast(s);
                    }
                    return;
                }
                // Bare JSON or JSON behind the 4-byte length header, as the other pages accept.
                NewMusicSongBean musicSongBean = JsonUtil.parse(s.substring(s.indexOf("{")), NewMusicSongBean.class);
                if (musicSongBean == null || musicSongBean.getArg() == null || musicSongBean.getArg().getSongList() == null) {
                    return;
                }
                // Each song is converted to a SongBean by a JSON round trip and appended, so
                // load-more pages pile up after the earlier ones.
                for (int i = 0; i < musicSongBean.getArg().getSongList().size(); i++) {
                    songBeans.add(JsonUtil.parse(JsonUtil.toJsonString(musicSongBean.getArg().getSongList().get(i)), SongBean.class));
                }
                listAdapter.setNewData(songBeans);
            }
        });
    }

    /**
     * Sends PlayCloudMusicList and only logs the reply; a failed connection is shown as a toast.
     */
    public void playSongData(HistoryPlayListBean.Arg.MediaList mediaList) {
        if (socketClient == null) {
            return;
        }
        socketClient.connect(playSongData("PlayCloudMusicList", mediaList), new OnGetObjectListener<String>() {
            @Override
            public void getData(String s) {
                logE("播放云音乐", "歌曲: " + s);
                if ("连接失败".equals(s)) {
                    showToast(s);
                }
            }
        });
    }

    /**
     * PlayCloudMusicList: the tapped song in playMedia and the whole list shown in mediaList.
     */
    public byte[] playSongData(String cmd, HistoryPlayListBean.Arg.MediaList mediaList) {
        HTSendDataBean hostSendDateBean = newRequest(cmd);
        HTSendDataBean.Arg arg = hostSendDateBean.new Arg();
        arg.setPlayMedia(mediaList);
        // Every song shown is converted again here, so the host receives the whole loaded list and
        // not just the tapped one.
        List<HistoryPlayListBean.Arg.MediaList> mediaList2 = new ArrayList<>();
        for (int i = 0; i < songBeans.size(); i++) {
            mediaList2.add(JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(i)), HistoryPlayListBean.Arg.MediaList.class));
        }
        arg.setMediaList(mediaList2);
        hostSendDateBean.setArg(arg);
        // All seven int paging fields are left out, since playing needs none of them.
        return frame(JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "pageNum", "perpage", "pageSize", "size"}, hostSendDateBean));
    }

    /**
     * GetSingerSong carries the singer's mid with begin/size; GetCategorySong the category id
     * with pageNo/perpage. The int fields a command does not use are left out of the JSON.
     */
    public byte[] getSendDatas(String cmd) {
        HTSendDataBean hostSendDateBean = newRequest(cmd);
        HTSendDataBean.Arg arg = hostSendDateBean.new Arg();
        String[] excluded;
        if (cmd.equals("GetSingerSong")) {
            arg.setSingerMid(singer.getFsinger_mid());
            // With page 3, begin is (3 - 1) * 20 = 40 and size is 20, which asks for songs 41 to
            // 60.
            arg.setBegin((page - 1) * PAGE_SIZE);
            arg.setSize(PAGE_SIZE);
            excluded = new String[]{"volume", "pageNo", "pageNum", "perpage", "pageSize"};
        } else {
            // Without a category item the id is sent as an empty string.
            arg.setCategoryId(categoryItem == null ? "" : categoryItem.getCategoryId());
            arg.setPageNo(page);
            arg.setPerpage(PAGE_SIZE);
            excluded = new String[]{"volume", "begin", "pageNum", "pageSize", "size"};
        }
        hostSendDateBean.setArg(arg);
        logE("云音乐歌曲列表", JsonUtil.toJsonString(excluded, hostSendDateBean));
        return frame(JsonUtil.toJsonString(excluded, hostSendDateBean));
    }

    private HTSendDataBean newRequest(String cmd) {
        HTSendDataBean hostSendDateBean = new HTSendDataBean();
        hostSendDateBean.setCmd(cmd);
        hostSendDateBean.setDirect("request");
        // The sender id is a fixed value, and the receiver is the chosen room's id, so roomList
        // must be non-null when this runs.
        hostSendDateBean.setSendId("BA400001991020002673");
        hostSendDateBean.setRecvId(roomList.getRoomId());
        hostSendDateBean.setDirection("request");
        return hostSendDateBean;
    }

    /**
     * A 4-byte little-endian length header followed by the JSON's UTF-8 bytes: a 300-byte body
     * gets "2C010000".
     */
    private byte[] frame(String json) {
        // temp holds two hex digits per byte, so temp.length() / 2 is the body length in bytes.
        String temp = StringExp.str2HexStr(json).replace(" ", "");
        String length = StringExp.tenTurnHexs(temp.length() / 2);
        // Pads the length to whole bytes: for 300, "12C" becomes "012C".
        if (length.length() % 2 == 1) {
            length = "0" + length;
        }
        String reversed = "";
        // Reverses the byte order by reading pairs from the end, so "012C" becomes "2C01", which
        // addZeroRight then pads to 8 digits.
        for (int i = length.length() / 2; i > 0; i--) {
            reversed = reversed + length.substring((i - 1) * 2, i * 2);
        }
        return DigitalTrans.hexString2Bytes(StringExp.addZeroRight(reversed, 8) + temp);
    }
}

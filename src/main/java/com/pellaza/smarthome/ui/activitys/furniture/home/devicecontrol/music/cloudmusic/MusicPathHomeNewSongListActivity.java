/*
 * Shows a "new songs" screen for a music host: a horizontal row of five region tabs above a song
 * list, both served over a socket to the host at port 20090. initData builds the tabs and starts a
 * pull refresh. Each refresh clears the list and sends a GetNewSong request for the selected tab's
 * region, and the reply's songs are appended to songBeans. Tapping a song sends PlayCloudMusicList
 * with that song and the whole loaded list. Every request is a JSON bean turned into hex bytes
 * behind an eight-hex-digit length prefix whose byte pairs are reversed.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerSongListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.NewMusicSongBean;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SingerBean;
import com.pellaza.smarthome.bean.smarthome.music.SongBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.myview.CenterLayoutManager;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新歌速递
 */
public class MusicPathHomeNewSongListActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.music_path_home_singer_list_activity_category)
    RecyclerView rv_category;
    @BindView(R.id.music_path_home_new_music_song_list_activity_song_list)
    RecyclerView rv_song_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    CenterLayoutManager categoryLayoutManager;
    SingerAdapter categoryAdapter;
    /**
     * Tab beans in display order; the index the adapter reports on click is an index into this
     * list, and lastLabelIndexs stores it.
     */
    List<SingerBean> categoryList;
    SingerSongListAdapter listAdapter;
    /**
     * 选中的分类
     */
    private int lastLabelIndexs;

    /**
     * Region value sent as the area of GetNewSong; it starts as "nd" so it matches tab 0, which
     * getData marks shown and which lastLabelIndexs (default 0) points to.
     */
    private String category;

    /**
     * Shared by the list adapter, the refresh callback (which clears it), the reply handler (which
     * appends to it) and the play request (which sends all of it).
     */
    List<SongBean> songBeans;
    SearchHostBackBean hostInfo;
    /**
     * Set only in getSingerList and reused by playSongData, so playing relies on a refresh having
     * run first, which initData's autoRefresh triggers.
     */
    SocketClient socketClient;
    /**
     * Its room id becomes the recvId of every request this screen sends.
     */
    HostRoomList.Arg.RoomList roomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_new_song_list);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        category = "nd";
        songBeans=new ArrayList<>();
        categoryList=new ArrayList<>();

        // The host IP feeds the socket, and the room id addresses each request; both extras are
        // needed before any request is built.
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        tv_title.setText("新歌速递");

        categoryLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryAdapter = new SingerAdapter(categoryList,this);
        rv_category.setLayoutManager(categoryLayoutManager);
        rv_category.setAdapter(categoryAdapter);

        listAdapter=new SingerSongListAdapter(R.layout.singer_song_list_item,songBeans);
        rv_song_list.setAdapter(listAdapter);

        // The tabs are filled before autoRefresh, which fires the onRefresh callback set in
        // setListener and so sends the first request for tab 0's region.
        getData();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 点击事件监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging here: load-more ends at once without a request.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the reply replace the shown list rather than extend it,
                // since the reply handler appends.
                songBeans.clear();
                getSingerList(true);
                refreshLayout.finishRefresh();
            }
        });

        categoryAdapter.setOnLabelClickListener(new SingerAdapter.OnLabelClickListener() {
            @Override
            public void onClick(SingerBean labelsBean, int indexs) {
                // A tap on the tab already selected skips the re-marking but still falls through
                // to a refresh, reloading the same region.
                if (indexs != lastLabelIndexs) {
                    //取消选中标签
                    categoryList.get(lastLabelIndexs).setShow(false);
                    // 101 is handed to the adapter as the change payload for that row.
                    categoryAdapter.notifyItemChanged(lastLabelIndexs, 101);

                    categoryLayoutManager.smoothScrollToPosition(rv_category, new RecyclerView.State(), indexs);
                    // The new region is stored before the refresh below, so the request it
                    // triggers carries it.
                    category = categoryList.get(indexs).getValue();
                    //选中标签
                    categoryList.get(indexs).setShow(true);
                    categoryAdapter.notifyItemChanged(indexs, 101);
                }
                lastLabelIndexs = indexs;
                smartRefreshLayout.autoRefresh();
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            logE("播放列表","歌曲: "+ JsonUtil.toJsonString(songBeans));
            // The SongBean is copied into a MediaList by a JSON round trip, so only fields whose
            // names match in both classes carry over.
            playSongData(JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(position)), HistoryPlayListBean.Arg.MediaList.class));
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    public void getSingerList(boolean isLoadMore) {
        // The client is fetched on each call with the host's IP and port 20090 and kept in
        // socketClient for playSongData.
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(), 20090);
        socketClient.connect(getSendDatas("GetNewSong", "1" ), new OnGetObjectListener<String>() {
            @Override
            public void getData(String s) {
                // An empty reply is ignored, leaving the just-cleared list empty.
                if(TextUtils.isEmpty(s)){
                    return;
                }
                // A reply that is a whole JSON object is parsed as is; one that ends in '}' but
                // has leading bytes is parsed from its first '{'; any other reply is dropped.
                if (s.substring(0, 1).equals("{") && s.substring(s.length() - 1, s.length()).equals("}")) {
                    NewMusicSongBean musicSongBean = JsonUtil.parse(s, NewMusicSongBean.class);
                    // Each song entry is re-parsed into a SongBean through a JSON round trip and
                    // appended to songBeans.
                    for (int i = 0; i < musicSongBean.getArg().getSongList().size(); i++) {
                        SongBean bean = JsonUtil.parse(JsonUtil.toJsonString(musicSongBean.getArg().getSongList().get(i)), SongBean.class);
                        songBeans.add(bean);
                    }
                    listAdapter.setNewData(songBeans);
                } else if (s.substring(s.length() - 1, s.length()).equals("}")) {
                    logE("获取新歌速递", s.substring(s.indexOf("{"),s.length()));
                    NewMusicSongBean musicSongBean = JsonUtil.parse(s.substring(s.indexOf("{"),s.length()), NewMusicSongBean.class);
                    for (int i = 0; i < musicSongBean.getArg().getSongList().size(); i++) {
                        SongBean bean = JsonUtil.parse(JsonUtil.toJsonString(musicSongBean.getArg().getSongList().get(i)), SongBean.class);
                        songBeans.add(bean);
                    }
                    listAdapter.setNewData(songBeans);
                }
            }
        });
    }

    public void playSongData(HistoryPlayListBean.Arg.MediaList mediaList) {
        // The reply's resultCode is read, but nothing on screen changes; a JSONException is only
        // printed.
        socketClient.connect(playSongData("PlayCloudMusicList", mediaList), new OnGetObjectListener<String>() {
            @Override
            public void getData(String s) {
                logE("获取的歌手歌曲",  "歌曲: "+s);
                if(TextUtils.isEmpty(s)){
                    return;
                }
                if (s.substring(0, 1).equals("{") && s.substring(s.length() - 1, s.length()).equals("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (s.substring(s.length() - 1, s.length()).equals("}")) {
                    try {
                        // Here a prefix is removed by cutting the first four characters, not by
                        // searching for the first '{' as getSingerList does.
                        JSONObject jsonObject = new JSONObject(s.substring(4, s.length()));
                        if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public byte[] playSongData(String cmd, HistoryPlayListBean.Arg.MediaList mediaList) {
        HTSendDataBean hostSendDateBean = new HTSendDataBean();
        hostSendDateBean.setCmd(cmd);
        hostSendDateBean.setDirect("request");
        hostSendDateBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = hostSendDateBean.new Arg();
        // PlayCurrentPlayList sends one song as media; PlayCloudMusicList sends the tapped song as
        // playMedia plus every loaded song as mediaList; any other command leaves arg empty.
        if (cmd.equals("PlayCurrentPlayList")) {
            arg.setMedia(mediaList);
        } else if (cmd.equals("PlayCloudMusicList")) {
            arg.setPlayMedia(mediaList);
            List<HistoryPlayListBean.Arg.MediaList> mediaList2 = new ArrayList<>();
            for (int i = 0; i < songBeans.size(); i++) {
                HistoryPlayListBean.Arg.MediaList bean = JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(i)), HistoryPlayListBean.Arg.MediaList.class);
                mediaList2.add(bean);
            }
            arg.setMediaList(mediaList2);
        }
        hostSendDateBean.setArg(arg);
        hostSendDateBean.setRecvId(roomList.getRoomId());
        hostSendDateBean.setDirection("request");

        String sendPlay = JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "perpage", "size"}, hostSendDateBean);
        // Hex of the JSON with spaces removed, two digits per byte, so half its length is the byte
        // count; for example, a 300-byte body gives 600 digits and a count of 300.
        String temp = StringExp.str2HexStr(sendPlay).replace(" ", "");
        String length = StringExp.tenTurnHexs(temp.length() / 2);
        // The count's hex has its byte pairs reversed by stringSpilt and is padded to eight
        // digits, forming the four-byte prefix placed before the body.
        String str = StringExp.addZeroRight(stringSpilt(length), 8);
        String orderData = str + temp.replace(" ", "");
        logE("获取播放列表4：", "长度" + length);
        logE("获取播放列表4：", JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "perpage", "size"}, hostSendDateBean));

        byte[] bytes = DigitalTrans.hexString2Bytes(orderData);
        return bytes;
    }

    public byte[] getSendDatas(String cmd, String s) {
        HTSendDataBean hostSendDateBean = new HTSendDataBean();
        hostSendDateBean.setCmd(cmd);
        hostSendDateBean.setDirect("request");
        hostSendDateBean.setSendId("BA400001991020002673");

        HTSendDataBean.Arg arg = hostSendDateBean.new Arg();
        // Only GetNewSong carries the selected region as area; other commands send an empty arg.
        if (cmd.equals("GetNewSong")) {
            arg.setArea(category);
        }
        hostSendDateBean.setArg(arg);
        hostSendDateBean.setRecvId(roomList.getRoomId());
        hostSendDateBean.setDirection("request");

        // Same framing as in playSongData: a prefix holding the hex body's byte count, then the
        // body itself.
        String sendPlay = JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "pageNum", "perpage", "pageSize", "size"}, hostSendDateBean);
        String temp = StringExp.str2HexStr(sendPlay).replace(" ", "");
        String length = StringExp.tenTurnHexs(temp.length() / 2);
        String str = StringExp.addZeroRight(stringSpilt(length), 8);
        String orderData = str + temp.replace(" ", "");

        logE("获取播放列表4：", "长度" + length);
        logE("获取播放列表4：", JsonUtil.toJsonString(new String[]{"volume", "begin", "pageNo", "pageNum", "perpage", "pageSize", "size"}, hostSendDateBean));

        byte[] bytes = DigitalTrans.hexString2Bytes(orderData);
        return bytes;
    }

    public void getData() {
        String[] value1=new String[]{"nd", "gt", "eu", "k", "j"};
        String[] name=new String[]{"内地", "港台", "欧美", "韩国", "日本"};

        // Parallel arrays: tab i gets name[i] and value1[i], and only tab 0 starts shown, matching
        // category and lastLabelIndexs.
        for(int i=0;i<name.length;i++) {
            SingerBean bean=new SingerBean();
            bean.setName(name[i]);
            bean.setValue(value1[i]);
            if(i==0){
                bean.setShow(true);
            }else{
                bean.setShow(false);
            }
            categoryList.add(bean);
        }

        categoryAdapter.notifyDataSetChanged();
    }

    public String stringSpilt(String stringNew) {
        String str = "";
        // Walks two-digit pairs from the end, so "012C" yields "2C" and then "01", giving "2C01".
        int length = stringNew.length() / 2;
        while (length > 0) {
            str = str + stringNew.substring((length - 1) * 2, length * 2);
            length--;
        }
        logE("长度", "str: " + str);
        return str;
    }
}

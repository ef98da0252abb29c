/*
 * Shows the songs saved in one favourites playlist on a music host and lets the user play or
 * remove them over a socket. The intent supplies the playlist, the host address and the target
 * room. initData opens a SocketClient to the host and starts a refresh, which calls getSingerList
 * to request the songs and fill songBeans, the list the adapter draws. Tapping a row sends a play
 * command, and the adapter callback sends a delete command whose success reply starts another
 * refresh. Every request is built by getSendDatas or the two-argument playSongData as a JSON
 * message, hex-encoded and prefixed with its byte count in reversed byte-pair order.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.CollectionSongListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.CollectionListBean;
import com.pellaza.smarthome.bean.smarthome.music.HTNotifyMessageBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SingerListBean;
import com.pellaza.smarthome.bean.smarthome.music.SongBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicPathHomeCollectionSongListActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.music_path_home_collection_list_activity_song_list)
    RecyclerView rv_song_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared list behind the adapter: getSingerList fills it, and the click and delete callbacks
     * index it by adapter position, so its order must match the rows on screen.
     */
    List<SongBean> songBeans;
    CollectionSongListAdapter listAdapter;
    SearchHostBackBean hostInfo;
    SingerListBean singer;
    /**
     * Target room; its room id becomes the recvId of every request, and a prefixed delete reply
     * copies its mute state into it.
     */
    HostRoomList.Arg.RoomList roomList;
    /**
     * Favourites playlist being shown; its id goes into every request and is compared against the
     * playListId of delete replies.
     */
    CollectionListBean.Arg.PlayList playList;
    /**
     * Obtained from SocketClient.getInstance for the host's device IP on port 20090; all three
     * requests go through it.
     */
    SocketClient socketClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_collection_song_list);
    }

    @Override
    protected void initData() {
        songBeans = new ArrayList<>();
        // Extras are read by key. playList, hostInfo and roomList must be present, because a
        // missing extra comes back null and the calls that use them below and in the request
        // builders would throw a NullPointerException.
        singer = (SingerListBean) getIntent().getSerializableExtra("SINGER");
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");

        playList = (CollectionListBean.Arg.PlayList) getIntent().getSerializableExtra("PlayList");

        tv_title.setText(playList.getPlayListName());

        // Must be set before autoRefresh below, because the refresh it starts ends in
        // getSingerList, which sends through this client.
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(), 20090);

        // The callback turns the tapped SongBean into a MediaList by writing it to JSON and
        // parsing that text into the other bean type, then asks the host to delete it.
        listAdapter = new CollectionSongListAdapter(R.layout.singer_song_list_item, songBeans, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                HistoryPlayListBean.Arg.MediaList jsonBean = JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(position)), HistoryPlayListBean.Arg.MediaList.class);
                cancelCollection(jsonBean);
            }
        });
        rv_song_list.setAdapter(listAdapter);

        // Shows the refresh indicator and fires onRefresh on the listener registered in
        // setListener, which loads the playlist's songs.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No paging: load-more ends at once and nothing is fetched.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Always reloads with isClear true, so the list is replaced rather than appended.
                // The indicator is closed right away, before the reply arrives.
                getSingerList(true);
                refreshLayout.finishRefresh();
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            logE("播放列表", "歌曲: " + JsonUtil.toJsonString(songBeans));
            // Same JSON conversion as the adapter callback, followed by a PlayFavoriteMedia
            // request for that song.
            HistoryPlayListBean.Arg.MediaList jsonBean = JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(position)), HistoryPlayListBean.Arg.MediaList.class);
            playSongData(jsonBean);
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    //获取收藏的歌曲
    public void getSingerList(boolean isClear) {
        // Sends a GetFavoriteMedia request carrying playList's id; the reply comes back as a
        // string through getData.
        socketClient.connect(getSendDatas("GetFavoriteMedia", "1"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String result) {
                logE("获取的歌手歌曲", "歌曲: " + result);
                // Needed before the substring checks below, which would throw
                // StringIndexOutOfBoundsException on an empty reply.
                if (result.isEmpty()) {
                    return;
                }
                // A reply that is bare JSON is parsed as is. A reply that only ends with "}" has
                // its first four characters cut off first, and any other reply is ignored.
                if (result.substring(0, 1).equals("{") && result.substring(result.length() - 1, result.length()).equals("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getJSONObject("arg").getString("resultCode");
                        // Only resultCode "0" changes the list. Any other code leaves it as it
                        // was, and a reply missing arg, resultCode or mediaList throws
                        // JSONException, which is caught below.
                        if (resultCode.equals("0")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("arg").getJSONArray("mediaList");

                            // With isClear the old rows are dropped first, so the list ends up
                            // holding only this reply's songs. Without it the new songs are
                            // appended after the existing ones.
                            if (isClear) {
                                songBeans.clear();
                                listAdapter.notifyItemRangeRemoved(0, jsonArray.length());
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into text and parsed into a
                                // SongBean, giving one row per element in reply order.
                                SongBean singerSongListBean = JsonUtil.parse(jsonArray.getJSONObject(i).toString(), SongBean.class);
                                songBeans.add(singerSongListBean);
                            }
                            // Hands the same list object back to the adapter and redraws every
                            // row.
                            listAdapter.setNewData(songBeans);
                            listAdapter.notifyItemRangeChanged(0, songBeans.size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (result.substring(result.length() - 1, result.length()).equals("}")) {
                    try {
                        // Same steps as the bare-JSON branch, applied to the text after the first
                        // four characters.
                        JSONObject jsonObject = new JSONObject(result.substring(4, result.length()));
                        String resultCode = jsonObject.getJSONObject("arg").getString("resultCode");
                        if (resultCode.equals("0")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("arg").getJSONArray("mediaList");
                            if (isClear) {
                                songBeans.clear();
                                listAdapter.notifyItemRangeRemoved(0, jsonArray.length());
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SongBean singerSongListBean = JsonUtil.parse(jsonArray.getJSONObject(i).toString(), SongBean.class);
                                songBeans.add(singerSongListBean);
                            }
                            listAdapter.setNewData(songBeans);
                            listAdapter.notifyItemRangeChanged(0, songBeans.size());
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelCollection(HistoryPlayListBean.Arg.MediaList mediaList) {
        // Builds a DelFavoriteMedia request with the two-argument playSongData, naming this
        // playlist and the one song.
        socketClient.connect(playSongData("DelFavoriteMedia", mediaList), new OnGetObjectListener<String>() {
            @Override
            public void getData(String result) {
                logE("获取的歌手歌曲", "歌曲: " + result);
                if (result.isEmpty()) {
                    return;
                }
                if (result.substring(0, 1).equals("{") && result.substring(result.length() - 1, result.length()).equals("}")) {

                    HTNotifyMessageBean historyListBean = JsonUtil.parse(result, HTNotifyMessageBean.class);
                    // resultCode 0 with a playListId equal to this playlist's reloads the list
                    // through autoRefresh. A 0 for another playlist is ignored, 2 shows a no-room
                    // toast, and other codes do nothing.
                    if (historyListBean.getArg().getResultCode() == 0) {
                        if(!historyListBean.getArg().getPlayListId().equals(playList.getPlayListId())){
                            return;
                        }
                        smartRefreshLayout.autoRefresh();
                    } else if (historyListBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }

                } else if (result.substring(result.length() - 1, result.length()).equals("}")) {
//                                特殊字符需要去掉，才可解析
                    result = result.substring(4, result.length());
                    HTNotifyMessageBean historyListBean = JsonUtil.parse(result, HTNotifyMessageBean.class);
                    if (historyListBean.getArg().getResultCode() == 0) {
                        // In the prefixed reply form, a success also copies muteStat into roomList
                        // before the same playlist check.
                        roomList.setMute(historyListBean.getArg().getMuteStat());
                        if(historyListBean.getArg().getPlayListId().equals(playList.getPlayListId())){
                            smartRefreshLayout.autoRefresh();
                        }
                    } else if (historyListBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                }
            }
        });
    }

    //发送歌曲
    public void playSongData(HistoryPlayListBean.Arg.MediaList mediaList) {
        // Sends PlayFavoriteMedia for the chosen song through the two-argument overload.
        socketClient.connect(playSongData("PlayFavoriteMedia", mediaList), new OnGetObjectListener<String>() {
            @Override
            public void getData(String result) {
                logE("获取的歌手歌曲", "歌曲: " + result);
                if (result.isEmpty()) {
                    return;
                }
                if (result.substring(0, 1).equals("{") && result.substring(result.length() - 1, result.length()).equals("}")) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getJSONObject("arg").getString("resultCode");
                        if (resultCode.equals("0")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("arg").getJSONArray("list");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (result.substring(result.length() - 1, result.length()).equals("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.substring(4, result.length()));
                        String resultCode = jsonObject.getJSONObject("arg").getString("resultCode");
                        if (resultCode.equals("0")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("arg").getJSONArray("list");

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //发送歌曲信息
    public byte[] playSongData(String cmd, HistoryPlayListBean.Arg.MediaList mediaList) {
        HTSendDataBean musicBean = new HTSendDataBean();
        musicBean.setCmd(cmd);
        musicBean.setDirect("request");
        musicBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = musicBean.new Arg();

        // Only PlayFavoriteMedia and DelFavoriteMedia fill arg. Any other cmd is sent with an
        // empty arg.
        if (cmd.equals("PlayFavoriteMedia")) {
            arg.setPlayListId(playList.getPlayListId());
            arg.setMediaSrc(mediaList.getMediaSrc());
            // Play sends the song object itself as media.
            arg.setMedia(mediaList);
        }else if(cmd.equals("DelFavoriteMedia")){
            arg.setPlayListId(playList.getPlayListId());
            arg.setMediaSrc(mediaList.getMediaSrc());
            List<HistoryPlayListBean.Arg.MediaList> list= new ArrayList<>();
            // Delete sends the song as a one-item mediaList. The JSON round trip puts a new object
            // in the list instead of mediaList itself.
            list.add(JsonUtil.parse(JsonUtil.toJsonString(mediaList), HistoryPlayListBean.Arg.MediaList.class));
            arg.setMediaList(list);
        }
        musicBean.setArg(arg);
        musicBean.setRecvId(roomList.getRoomId());  //接收方,房间的RoomId
        musicBean.setDirection("request");

        // Every ":" that follows a closing key quote in the JSON gets a space after it before
        // hex encoding. The length below counts those extra bytes.
        String sendData = StringExp.str2HexStr(JsonUtil.toJsonString(musicBean).replace("\":", "\": "));
        // The hex is turned back into bytes only to count them: byteDBs.length is the size of the
        // message body.
        byte[] byteDBs = DigitalTrans.hexString2Bytes(sendData.replace(" ", ""));  //指令以及指令内容所占字节
        String getDataLen = DigitalTrans.algorismToHEXString(byteDBs.length);  //获取指令以及指令内容所占字节的16进制字符串长度
        // Example: a 300-byte body is 0x12C. If algorismToHEXString returns "012C", this gives
        // "01:2C:", the trailing colon is cut below, and split yields [01, 2C].
        String getRoomInfoLength = getDataLen.replaceAll("(.{2})", "$1:");  //将16进制字符串长度每两位用：隔开
        String[] temp = getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1).split(":");  //用:将16进制字符串长度每两位隔开成数组
        String tempResult = "";
        // Walking the pairs backwards turns [01, 2C] into "2C01", low byte first, which is then
        // padded to 8 hex digits.
        for (int i = temp.length - 1; i >= 0; i--) {
            tempResult += temp[i];
        }//将隔开后的数组，从数组后面开始取值，结果就是顺序反过来后的16进制字符串长度
        String sendDataLen = StringExp.addZeroRight(tempResult, 8);  //补0至8位，一共占4个字节

        String sendContent = sendDataLen + sendData.replace(" ", "");  //长度前缀加指令内容

        logE("发送信息：", "播放当前列表长度：" + JsonUtil.toJsonString(musicBean));
        logE("发送信息：", "getRoomInfoLength：" + getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1));
        logE("发送信息：", "播放当前列表：" + byteDBs.length);
        logE("发送信息：", "播放当前列表：" + sendContent);  //这个是要发送的
        // byteDBs is reused: from here it holds prefix plus body, and that is what the callers
        // pass to connect.
        byteDBs = DigitalTrans.hexString2Bytes(sendContent);
        return byteDBs;
    }

//    生成请求数据
    public byte[] getSendDatas(String cmd, String requestId) {
        HTSendDataBean musicBean = new HTSendDataBean();
        musicBean.setCmd(cmd);
        musicBean.setDirect("request");
        musicBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = musicBean.new Arg();
        if (cmd.equals("GetFavoriteMedia")) {
            arg.setPlayListId(playList.getPlayListId());
        }
        musicBean.setArg(arg);
        musicBean.setRecvId(roomList.getRoomId());  //接收方
        musicBean.setDirection("request");

        String sendData = StringExp.str2HexStr(JsonUtil.toJsonString(musicBean).replace(":", ": "));
        byte[] byteDBs = DigitalTrans.hexString2Bytes(sendData.replace(" ", ""));  //指令以及指令内容所占字节
        String getDataLen = DigitalTrans.algorismToHEXString(byteDBs.length);  //获取指令以及指令内容所占字节的16进制字符串长度
        String getRoomInfoLength = getDataLen.replaceAll("(.{2})", "$1:");  //将16进制字符串长度每两位用：隔开
        String[] temp = getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1).split(":");  //用:将16进制字符串长度每两位隔开成数组
        String tempResult = "";
        for (int i = temp.length - 1; i >= 0; i--) {
            tempResult += temp[i];
        }//将隔开后的数组，从数组后面开始取值，结果就是顺序反过来后的16进制字符串长度
        String sendDataLen = StringExp.addZeroRight(tempResult, 8);  //补0至8位，一共占4个字节

        String sendContent = sendDataLen + sendData.replace(" ", "");  //长度前缀加指令内容

        logE("发送信息：", "播放当前列表长度：" + JsonUtil.toJsonString(musicBean));
        logE("发送信息：", "getRoomInfoLength：" + getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1));
        logE("发送信息：", "播放当前列表：" + JsonUtil.toJsonString(musicBean).length());
        logE("发送信息：", "播放当前列表：" + byteDBs.length);
        logE("发送信息：", "播放当前列表：" + sendContent);  //这个是要发送的
        byteDBs = DigitalTrans.hexString2Bytes(sendContent);
        return byteDBs;
    }
}

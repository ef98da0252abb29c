/*
 * Shows the favourite play lists stored on a music host and lets the user add, delete and open
 * them. The host and room come from intent extras, and every request goes through one SocketClient
 * as a JSON command that getSendDatas frames into bytes. A pull-to-refresh empties playLists and
 * asks for the list again; the reply appends the parsed entries and hands the list to the adapter.
 * Replies reporting a successful add or delete start another refresh, so the screen reloads from
 * the host rather than editing playLists locally. Positions from the adapter callbacks index
 * playLists directly.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.CollectionMusicAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.CollectionListBean;
import com.pellaza.smarthome.bean.smarthome.music.HTNotifyMessageBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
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

public class MusicPathHomeCollectionListActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.music_path_home_collection_list_activity_song_list)
    RecyclerView rv_song_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * hostInfo and roomList are read from the extras "deviceIP" and "ROOM_LIST_MUSIC" and are
     * passed unchanged to the song list screen; roomList's id is the receiver of every request.
     */
    SearchHostBackBean hostInfo;
    HostRoomList.Arg.RoomList roomList;
    SocketClient socketClient;
    /**
     * The entries on screen: onRefresh empties this list and each list reply appends to it.
     */
    List<CollectionListBean.Arg.PlayList> playLists;
    CollectionMusicAdapter musicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_collection_list);
    }

    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.add_manual_normal);
        // Both extras must be present, since hostInfo is dereferenced three lines down and
        // roomList in every getSendDatas call.
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        tv_title.setText("歌单收藏");
        // The client is built from the host's device IP and the fixed number 20090, and all three
        // request types reuse it.
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(),20090);
        playLists = new ArrayList<>();
        musicAdapter = new CollectionMusicAdapter(R.layout.text_item_line, playLists, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                // The delete callback looks up the tapped position in playLists to get the id it
                // sends.
                deleteCollectonList(playLists.get(position).getPlayListId());
            }
        });
        rv_song_list.setAdapter(musicAdapter);
        // The first load runs through the refresh listener rather than by calling getSingerList
        // directly.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends no request and only closes its spinner; all loading goes through
                // the refresh path.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptied before the request so the reply's entries replace the old ones instead
                // of being added after them.
                playLists.clear();
                getSingerList(true);
                // The spinner closes once the request is handed to connect; the list fills in
                // later from the callback.
                refreshLayout.finishRefresh();
            }
        });

        // Opening a list passes the same host and room on, plus the chosen PlayList and a
        // "GetNewSong" marker, to the song list screen.
        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
            bundle.putSerializable("deviceIP", hostInfo);
            bundle.putSerializable("GetNewSong", "GetNewSong");
            bundle.putSerializable("PlayList", playLists.get(position));
            openActivity(MusicPathHomeCollectionSongListActivity.class, bundle);
        });

    }

    /**
     * The generated binding routes both buttons here, and the view id chooses between closing the
     * screen and opening the add dialog.
     */
    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                addCollectonListDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a name prompt from alter_name_dialog, and the dialog is dismissed on either button.
     */
    public void addCollectonListDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        final Dialog dialog = builder.create();

        final EditText edtName = (EditText) view.findViewById(R.id.alter_name_dialog_name);
        TextView tvCancel = (TextView) view.findViewById(R.id.alter_name_dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tvDetermine = (TextView) view.findViewById(R.id.alter_name_dialog_determine);
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast and closes the dialog; no request is sent, and any
                // other name goes to addCollectonList.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("列表名称不能为空!");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    addCollectonList(edtName.getText().toString());
                }
            }
        });
        dialog.show();

    }

    /**
     * Sends AddFavoritePlayList with the name. A reply with result code 0 refreshes the list, code
     * 2 shows a toast, and any other code is ignored.
     */
    public void addCollectonList(String collectName) {

        socketClient.connect(getSendDatas("AddFavoritePlayList", collectName), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                // Empty replies return before the substring calls, which would throw on a
                // zero-length string.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                logE("获取的歌手歌曲", "歌曲: " + data.substring(data.length() - 1, data.length()));
                // A reply that both starts with "{" and ends with "}" is parsed whole.
                if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data, HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        smartRefreshLayout.autoRefresh();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                    // Otherwise a reply ending in "}" loses its first four characters before
                    // parsing, so "abcd{...}" is parsed as "{...}". Replies matching neither shape
                    // are ignored.
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data.substring(4, data.length()), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        smartRefreshLayout.autoRefresh();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                }
            }
        });
    }

    /**
     * Handles replies like addCollectonList, but for DelFavoritePlayList with the list id.
     */
    public void deleteCollectonList(String listId) {

        socketClient.connect(getSendDatas("DelFavoritePlayList", listId), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                logE("获取的歌手歌曲", "歌曲: " + data.substring(data.length() - 1, data.length()));
                if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data, HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        smartRefreshLayout.autoRefresh();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                    HTNotifyMessageBean htNotifyMessageBean = JsonUtil.parse(data.substring(4, data.length()), HTNotifyMessageBean.class);
                    if (htNotifyMessageBean.getArg().getResultCode() == 0) {
                        smartRefreshLayout.autoRefresh();
                    } else if (htNotifyMessageBean.getArg().getResultCode() == 2) {
                        showToast("无房间");
                    }
                }
            }
        });
    }

    /**
     * Requests the favourites with GetFavoritePlayList; getSendDatas does not place the "1" into
     * the request.
     */
    public void getSingerList(boolean isLoadMore) {

        socketClient.connect(getSendDatas("GetFavoritePlayList", "1"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                logE("获取的歌手歌曲", "歌曲: " + data.substring(data.length() - 1, data.length()));
                if (data.substring(0, 1).equals("{") && data.substring(data.length() - 1, data.length()).equals("}")) {
                    CollectionListBean collectionListBean = JsonUtil.parse(data, CollectionListBean.class);
                    // Appends to playLists and passes that list to setNewData, so the adapter
                    // shows everything gathered since the last clear.
                    playLists.addAll(collectionListBean.getArg().getPlayList());
                    musicAdapter.setNewData(playLists);
                } else if (data.substring(data.length() - 1, data.length()).equals("}")) {
                    // Same four-character cut as in addCollectonList for replies that do not start
                    // with "{".
                    CollectionListBean collectionListBean = JsonUtil.parse(data.substring(4, data.length()), CollectionListBean.class);
                    playLists.addAll(collectionListBean.getArg().getPlayList());
                    musicAdapter.setNewData(playLists);
                }
            }
        });
    }

    /**
     * Builds the request bean, serialises it to JSON, hex-encodes the text and puts a length field
     * in front, returning the raw bytes for SocketClient.
     */
    public byte[] getSendDatas(String method, String data) {
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        htSendDataBean.setCmd(method);
        htSendDataBean.setDirect("request");
        htSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = htSendDataBean.new Arg();
        // GetFavoritePlayList leaves Arg without fields. Add sets the list name and delete sets
        // the list id, and any other method also gets an empty Arg.
        if (method.equals("GetFavoritePlayList")) {
        } else if (method.equals("AddFavoritePlayList")) {
            arg.setPlayListName(data);
        } else if (method.equals("DelFavoritePlayList")) {
            arg.setPlayListId(data);
        }
        htSendDataBean.setArg(arg);
        // The room id is the receiver, so roomList must be non-null here.
        htSendDataBean.setRecvId(roomList.getRoomId());
        htSendDataBean.setDirection("request");

        // Every colon in the JSON gets a space after it, including any colon inside a value such
        // as a list name.
        String test = JsonUtil.toJsonString(htSendDataBean).replace(":", ": ");

        String mString = StringExp.str2HexStr(test);

        // Frame: payload length as hex with its bytes reversed, padded to 8 digits, followed by the payload hex
        String mStrings = DigitalTrans.algorismToHEXString(DigitalTrans.hexString2Bytes(mString.replace(" ", "")).length).replaceAll("(.{2})", "$1:");

        // Dropping the trailing colon left by the regex and splitting gives two-digit pairs, which
        // the loop joins last to first. If algorismToHEXString gave "012C" for 300 bytes, the
        // pairs "01" and "2C" become lenS "2C01", which addZeroRight then brings to 8 digits.
        String strings[] = mStrings.substring(0, mStrings.length() - 1).split(":");
        String lenS = "";
        for (int i = strings.length - 1; i >= 0; i--) {
            lenS += strings[i];
        }
        String len = StringExp.addZeroRight(lenS, 8);

        // The 8-digit length goes before the space-free payload hex, and the whole string is
        // turned back into bytes.
        String mStrings1 = len + mString.replace(" ", "");
        logE("获取新歌速递", JsonUtil.toJsonString(htSendDataBean));
        return DigitalTrans.hexString2Bytes(mStrings1);
    }
}

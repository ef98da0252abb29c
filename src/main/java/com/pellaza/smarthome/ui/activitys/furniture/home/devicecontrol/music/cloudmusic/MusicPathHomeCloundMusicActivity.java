/*
 * Screen that lists cloud music song-list categories fetched from a music host and lets the user
 * refresh them. initData reads the room and host from the intent, hands the shared categories list
 * to CloundMusicAdapter, opens the SocketClient for the host's IP on port 20090 and starts an auto
 * refresh. A refresh sends GetDissCategory through getSendDatas. getSingerList then parses the
 * JSON reply and replaces the list contents before updating the adapter. The search icon, when
 * clicked, opens the search screen with the same room and host extras.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.CloundMusicAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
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

public class MusicPathHomeCloundMusicActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.music_path_home_clound_music_activity_singer_list)
    RecyclerView rv_singer_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    HostRoomList.Arg.RoomList roomList;
    SocketClient socketClient;
    /**
     * Shared with singerListAdapter. Replies clear and refill this same list rather than replacing
     * it.
     */
    List<SongClassBean.Arg.Categories> categories;
    CloundMusicAdapter singerListAdapter;
    SearchHostBackBean hostInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_clound_music);
    }

    @Override
    protected void initData() {
        categories=new ArrayList<>();
        tv_title.setText("云音乐");
        // The search icon is set to GONE here, yet it keeps its background and click handler.
        ivRight.setVisibility(View.GONE);
        ivRight.setBackgroundResource(R.mipmap.bbs_ic_home_search);
        roomList=(HostRoomList.Arg.RoomList)getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        hostInfo=(SearchHostBackBean)getIntent().getSerializableExtra("deviceIP");
        singerListAdapter=new CloundMusicAdapter(R.layout.song_class_item_home,categories,roomList,hostInfo);
        rv_singer_list.setAdapter(singerListAdapter);
        socketClient=SocketClient.getInstance(hostInfo.getArg().getDeviceIp(),20090);
        // The first category load is driven through the refresh listener's onRefresh rather than
        // by a direct call.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override//加载
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is paged, so load-more just closes its indicator.
                refreshLayout.finishLoadMore();
            }
            @Override//刷新
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSingerList();
                // The request is asynchronous, so this closes the refresh indicator right after
                // sending, before any reply is parsed.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                Bundle bundle=new Bundle();
                bundle.putSerializable("ROOM_LIST_MUSIC",roomList);
                bundle.putSerializable("deviceIP",hostInfo);
                openActivity(MusicPathHomeSearchSongActivity.class,bundle);
                break;
        }
    }

    /**
     * 获取云音乐歌单分类
     * */
    public void getSingerList(){
        socketClient.connect(getSendDatas("GetDissCategory"), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                if(TextUtils.isEmpty(data)){
                    return;
                }
                // A reply wrapped in braces is parsed whole. A reply that only ends with a brace
                // is treated as having four leading characters before the JSON, and those are
                // skipped. Any other reply is ignored, as are replies whose result code is not 0.
                if(data.substring(0,1).equals("{") && data.substring(data.length()-1,data.length()).equals("}")){
                    SongClassBean songClassBean=JsonUtil.parse(data,SongClassBean.class);
                    if(songClassBean.getArg().getResultCode().equals("0")){
                        // The count logged is the old list size, since the list is cleared after
                        // this line.
                        logE("获取的歌手信息","歌手个数: "+categories.size());
                        categories.clear();
                        categories.addAll(songClassBean.getArg().getCategories());
                        singerListAdapter.setNewData(categories);
                    }
                }else if(data.substring(data.length()-1,data.length()).equals("}")){
                    logE("歌曲分类","歌曲分类: "+data.substring(4,5));
                    logE("歌曲分类","歌曲分类: "+JsonUtil.isJson(data.substring(4,data.length())));
                    SongClassBean songClassBean=JsonUtil.parse(data.substring(4,data.length()),SongClassBean.class);
                    if(songClassBean.getArg().getResultCode().equals("0")){
                        logE("获取的歌手信息","歌手个数: "+categories.size());
                        categories.clear();
                        categories.addAll(songClassBean.getArg().getCategories());
                        singerListAdapter.setNewData(categories);
                    }
                }
            }
        });
    }

    public byte[] getSendDatas(String cmd){
        HTSendDataBean htSendDataBean=new HTSendDataBean();
        htSendDataBean.setCmd(cmd);
        htSendDataBean.setDirect("request");
        htSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg=htSendDataBean.new Arg();
        if(cmd.equals("GetCategory")){

        }
        htSendDataBean.setArg(arg);
        htSendDataBean.setRecvId(roomList.getRoomId());
        htSendDataBean.setDirection("request");
        // Every colon in the JSON, including any inside string values, gets a space after it
        // before hex encoding. The length below is counted from this altered text.
        String strMsgHex=StringExp.str2HexStr(JsonUtil.toJsonString(htSendDataBean).replace(":",": "));
        // 长度的十六进制按字节倒序排列
        String lengthHex=DigitalTrans.algorismToHEXString(DigitalTrans.hexString2Bytes(strMsgHex.replace(" ","")).length).replaceAll("(.{2})", "$1:");
        String[] lengthBytes=lengthHex.substring(0,lengthHex.length()-1).split(":");
        String com="";
        // Walks the pairs from last to first, so 01 and 2C join as 2C01.
        for(int i=lengthBytes.length-1;i>=0;i--){
            com=com+lengthBytes[i];
        }
        // The reversed length is passed to addZeroRight with width 8 and prefixed to the hex body
        // before the whole string is converted to bytes.
        return DigitalTrans.hexString2Bytes(StringExp.addZeroRight(com,8)+strMsgHex.replace(" ",""));
    }
}

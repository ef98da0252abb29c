/*
 * Shows a singer browser for a music host: two horizontal label rows pick a singer category and an
 * initial letter, and a paged list below shows the singers the host returns for that pair. The
 * label rows are built locally in getData; each label click or pull-to-refresh starts again at
 * page 1, while load-more asks for the next page. getSingerList frames a GetSinger JSON request
 * with getSendDatas, sends it through a SocketClient bound to the host address, and parses the
 * reply into singerList. Tapping a singer opens the song list screen with the room and host passed
 * along.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SingerBean;
import com.pellaza.smarthome.bean.smarthome.music.SingerListBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手界面
 */
public class MusicPathHomeSingerListActivity extends BaseActivity {

    @BindView(R.id.music_path_home_singer_list_activity_category)
    RecyclerView rv_category;
    @BindView(R.id.music_path_home_singer_list_activity_index)
    RecyclerView rv_index;
    @BindView(R.id.music_path_home_singer_list_activity_singer_list)
    RecyclerView rv_singer_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * Both label rows use SingerAdapter, and each row marks its current choice with setShow(true).
     */
    SingerAdapter categoryAdapter;
    SingerAdapter indexAdapter;
    List<SingerBean> categoryList;
    List<SingerBean> indexList;
    List<SingerListBean> singerList;
    CenterLayoutManager categoryLayoutManager;
    CenterLayoutManager indexLayoutManager;
    SingerListAdapter singerListAdapter;
    /**
     * Taken from the launching intent: roomList supplies the request's recvId and hostInfo the
     * socket address, so both must be present or later calls fail.
     */
    HostRoomList.Arg.RoomList roomList;
    /**
     * Sent as the request's category and index; getData sets each to the first label of its row
     * before the first request.
     */
    private String category;
    private String index;
    /**
     * Positions of the currently shown label in the category row and the letter row; both start at
     * 0, matching the labels getData marks as shown.
     */
    private int lastLabelIndex;
    private int lastLabelIndexs;
    SearchHostBackBean hostInfo;

    SocketClient socketClient;
    /**
     * One-based page number sent as pageNo; refresh resets it to 1 and load-more increments it.
     */
    int begin = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_singer_list);
    }

    @Override
    protected void initData() {
        // The lists are created before the adapters that wrap them, and getData fills them and
        // sets category and index before autoRefresh triggers the first request.
        indexList = new ArrayList<>();
        categoryList = new ArrayList<>();
        singerList = new ArrayList<>();
        tv_title.setText("歌手");
        roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
        indexAdapter = new SingerAdapter(indexList, this);
        categoryAdapter = new SingerAdapter(categoryList, this);
        singerListAdapter = new SingerListAdapter(R.layout.singer_list_layout,singerList);
        categoryLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        indexLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_category.setLayoutManager(categoryLayoutManager);
        rv_category.setAdapter(categoryAdapter);
        rv_index.setLayoutManager(indexLayoutManager);
        rv_index.setAdapter(indexAdapter);
        rv_singer_list.setAdapter(singerListAdapter);
        getData();

        // The socket client must exist before autoRefresh, because the refresh callback sends
        // through it.
        socketClient = SocketClient.getInstance(hostInfo.getArg().getDeviceIp(), 20090);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both callbacks close the indicator right after sending, without waiting for the reply,
        // which arrives later in getSingerList's callback.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pages 2, 3 and so on are appended to singerList, because isClear is false.
                begin++;
                getSingerList(false);
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 with isClear true makes the reply replace the list instead
                // of extending it.
                begin = 1;
                getSingerList(true);
                refreshlayout.finishRefresh();
            }
        });

        categoryAdapter.setOnLabelClickListener(new SingerAdapter.OnLabelClickListener() {
            @Override
            public void onClick(SingerBean item, int position) {
                // The old label is cleared and the new one marked only when the position changes,
                // so exactly one label stays shown; 101 is passed to the adapter as a
                // partial-update payload. Tapping the current label still refreshes.
                if (position != lastLabelIndex) {
                    categoryList.get(lastLabelIndex).setShow(false);
                    categoryAdapter.notifyItemChanged(lastLabelIndex, 101);
                    categoryLayoutManager.smoothScrollToPosition(rv_category, new RecyclerView.State(), position);
                    category = categoryList.get(position).getValue();
                    categoryList.get(position).setShow(true);
                    categoryAdapter.notifyItemChanged(position, 101);
                }
                lastLabelIndex = position;
                // The refresh resets begin to 1, so a new category always loads from the first
                // page.
                smartRefreshLayout.autoRefresh();
            }
        });
        indexAdapter.setOnLabelClickListener(new SingerAdapter.OnLabelClickListener() {
            @Override
            public void onClick(SingerBean item, int position) {
                // Same selection logic for the letter row; for example, tapping position 2 sets
                // index to "B".
                if (position != lastLabelIndexs) {
                    indexList.get(lastLabelIndexs).setShow(false);
                    indexAdapter.notifyItemChanged(lastLabelIndexs, 101);
                    indexLayoutManager.smoothScrollToPosition(rv_index, new RecyclerView.State(), position);
                    index = indexList.get(position).getValue();
                    indexList.get(position).setShow(true);
                    indexAdapter.notifyItemChanged(position, 101);
                }
                lastLabelIndexs = position;
                smartRefreshLayout.autoRefresh();
            }
        });

        // Forwards the tapped singer with the room and host extras under the same keys this
        // activity read them from, so the song list screen can send its own requests.
        singerListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SINGER",singerList.get(position));
            bundle.putSerializable("ROOM_LIST_MUSIC",roomList);
            bundle.putSerializable("deviceIP",hostInfo);
            openActivity(MusicPathHomeCloundSongListActivity.class,bundle);
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    public void getSingerList(boolean isClear) {
        // The request uses the values of category, index and begin at the moment of the call.
        socketClient.connect(getSendDatas("GetSinger",begin), new OnGetObjectListener<String>() {
            @Override
            public void getData(String backlist) {
                // Empty replies are dropped and the list is left untouched.
                if (backlist.isEmpty()) {
                    return;
                }
                // A reply that starts with '{' and ends with '}' is parsed whole below; one that
                // ends with '}' but starts otherwise is parsed from index 4; any other reply is
                // dropped.
                if (!backlist.substring(0, 1).equals("{") || !backlist.substring(backlist.length() - 1, backlist.length()).equals("}")) {
                    // Reply carries a 4-character prefix before the JSON body
                    if (backlist.substring(backlist.length() - 1, backlist.length()).equals("}")) {
                        try {
                            logE("获取的歌手信息", "歌手个数66: " + backlist.substring(backlist.length() - 1, backlist.length()));
                            JSONObject object = new JSONObject(backlist.substring(4,backlist.length()));
                            // Only resultCode "0" changes the list; other codes and JSON errors
                            // leave it as it was.
                            if (object.getJSONObject("arg").getString("resultCode").equals("0")) {
                                JSONArray jsonArray = object.getJSONObject("arg").getJSONArray("list");
                                if (isClear){
                                    singerList.clear();
                                    singerListAdapter.notifyItemRangeRemoved(0,jsonArray.length());
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry is turned back into text and mapped onto
                                    // SingerListBean by JsonUtil.
                                    SingerListBean  singerListBean = JsonUtil.parse(jsonArray.getJSONObject(i).toString(),SingerListBean.class);
                                    singerList.add(singerListBean);
                                }
                                logE("获取的歌手信息", "歌手个数: " + singerList.size());
                                singerListAdapter.setNewData(singerList);
                                singerListAdapter.notifyItemRangeChanged(0, singerList.size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                try {
                    JSONObject object = new JSONObject(backlist);
                    // Same handling as the prefixed case, applied to the whole reply.
                    if (object.getJSONObject("arg").getString("resultCode").equals("0")) {
                        JSONArray jsonArray = object.getJSONObject("arg").getJSONArray("list");
                        if (isClear){
                            singerList.clear();
                            singerListAdapter.notifyItemRangeRemoved(0,jsonArray.length());
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SingerListBean  singerListBean = JsonUtil.parse(jsonArray.getJSONObject(i).toString(),SingerListBean.class);
                            singerList.add(singerListBean);
                        }
                        logE("获取的歌手信息", "歌手个数: " + singerList.size());
                        singerListAdapter.setNewData(singerList);
                        singerListAdapter.notifyItemRangeChanged(0,singerList.size());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the binary frame: a length header whose bytes are in reverse order, followed by the
     * request JSON, which StringExp.str2HexStr turns into hex and which is then turned back into
     * bytes.
     */
    public byte[] getSendDatas(String type,int page){
        HTSendDataBean htSendDataBean = new HTSendDataBean();
        htSendDataBean.setCmd(type);
        htSendDataBean.setDirect("request");
        htSendDataBean.setSendId("BA400001991020002673");
        HTSendDataBean.Arg arg = htSendDataBean.new Arg();
        // Only GetSinger fills the arg; any other type sends an empty arg.
        switch (type){
            case "GetSinger":
                arg.setCategory(category);
                arg.setIndex(index);
                arg.setPageNo(page);
                break;
        }
        htSendDataBean.setArg(arg);
        htSendDataBean.setRecvId(roomList.getRoomId());
        htSendDataBean.setDirection("request");
        // A space is inserted after every colon in the JSON, including colons inside values,
        // before hex encoding; spaces in the hex are removed before converting it to bytes.
        String stringRoom = StringExp.str2HexStr(JsonUtil.toJsonString(htSendDataBean).replace(":", ": "));
        byte[] roomByte = DigitalTrans.hexString2Bytes(stringRoom.replace(" ", ""));
        // The header counts roomByte.length, the size of the body in bytes.
        String getRoomInfoLength = DigitalTrans.algorismToHEXString(roomByte.length);
        // Worked example: if the hex length were "012C", the regex gives "01:2C:", dropping the
        // last character gives "01:2C", splitting gives ["01","2C"], and the loop below joins them
        // in reverse as "2C01", so the low byte comes first.
        getRoomInfoLength = getRoomInfoLength.replaceAll("(.{2})", "$1:");
        String length =  getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1);
        String[] arrayStr = length.split(":");
        // Length header bytes in reverse order
        String sRoomLength = "";
        for (int j = arrayStr.length - 1; j >= 0; j--) {
            sRoomLength += arrayStr[j];
        }
        // addZeroRight is called with a width of 8 hex digits, the four bytes of the header,
        // before the body hex is appended.
        sRoomLength = StringExp.addZeroRight(sRoomLength, 8);
        sRoomLength += stringRoom.replace(" ", "");

        logE("发送信息：", "播放当前列表长度：" + JsonUtil.toJsonString(htSendDataBean));
        logE("发送信息：", "getRoomInfoLength：" + getRoomInfoLength.substring(0, getRoomInfoLength.length() - 1));
        logE("发送信息：", "播放当前列表：" + JsonUtil.toJsonString(htSendDataBean).length());
        logE("发送信息：", "播放当前列表：" + roomByte.length);
        logE("发送信息：", "播放当前列表：" + sRoomLength);

        // The whole hex string, header first and then body, becomes the bytes that are sent.
        return DigitalTrans.hexString2Bytes(sRoomLength);
    }


    /**
     * Fills both label rows; it appends without clearing, so it is meant to run once, from
     * initData.
     */
    public void getData(){
        String[] indexStr = {"all", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        // categoryValue and categoryStr are parallel arrays of 18 entries each; the display name
        // at position i pairs with the value sent as category.
        String[] categoryValue = {"all_all", "cn_man", "cn_worman", "cn_team", "k_man", "k_worman", "k_team", "j_man", "j_woman", "j_team", "eu_man", "eu_woman", "eu_team", "c_orchestra", "c_performer", "c_composer", "c_cantor", "other_other"};
        String[] categoryStr = {"全部", "华语男", "华语女", "华语组合", "韩国男", "韩国女", "韩国组合", "日本男", "日本女", "日本组合", "欧美男", "欧美女", "欧美组合", "乐团", "演奏家", "作曲家", "指挥家", "其他"};

        for (int i = 0; i < categoryStr.length; i++) {
            // The first entry of each row starts selected and sets the initial request values:
            // "all_all" for category and "all" for index.
            if (i == 0) {
                SingerBean singerBean = new SingerBean();
                singerBean.setName(categoryStr[i]);
                singerBean.setValue(categoryValue[i]);
                singerBean.setShow(true);
                categoryList.add(singerBean);
                category = categoryValue[i];
            } else {
                SingerBean singerBean = new SingerBean();
                singerBean.setName(categoryStr[i]);
                singerBean.setValue(categoryValue[i]);
                singerBean.setShow(false);
                categoryList.add(singerBean);
            }
        }

        for (int j = 0; j < indexStr.length; j++) {
            if (j == 0) {
                SingerBean singerBean = new SingerBean();
                // The first letter label shows the same name as the first category label but sends
                // "all".
                singerBean.setName("全部");
                singerBean.setValue(indexStr[j]);
                index = indexStr[j];
                singerBean.setShow(true);
                indexList.add(singerBean);
            } else {
                SingerBean singerBean = new SingerBean();
                singerBean.setName(indexStr[j]);
                singerBean.setValue(indexStr[j]);
                singerBean.setShow(false);
                indexList.add(singerBean);
            }
        }
        // Full refresh once both rows are built.
        categoryAdapter.notifyDataSetChanged();
        indexAdapter.notifyDataSetChanged();
    }
}

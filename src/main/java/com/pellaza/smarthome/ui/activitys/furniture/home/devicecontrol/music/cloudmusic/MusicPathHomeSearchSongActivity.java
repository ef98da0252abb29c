/*
 * Lets the user search a music host's catalogue and play a result, talking to the host over a
 * socket at port 20090. Submitting a query sends SearchPreView for page 1, and a reply with
 * resultCode "0" replaces songBeans with the returned list. Tapping a result sends
 * PlayCurrentPlayList with that one song. Requests are JSON beans with a space after each key's
 * colon, sent as bytes behind an eight-hex-digit length prefix whose byte pairs are reversed.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.SingerSongListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SongBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索歌曲页面
 */
public class MusicPathHomeSearchSongActivity extends BaseActivity {

  @BindView(R.id.music_path_home_clound_music_song_list_activity_song_list)
  RecyclerView rv_song_list;
  @BindView(R.id.music_path_home_search_song_activity_search)
  SearchView mSearchView;

  SingerSongListAdapter listAdapter;
  /**
   * Shared by the adapter, by showSongs (which refills it) and by the tap handler (which reads it
   * by position).
   */
  List<SongBean> songBeans;
  SearchHostBackBean hostInfo;
  /**
   * Fetched once in initData and used by both the search and the play request.
   */
  SocketClient socketClient;
  HostRoomList.Arg.RoomList roomList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_music_path_home_search_song);
  }

  /**
   * 数据初始化
   */
  @Override
  protected void initData() {
    hostInfo = (SearchHostBackBean) getIntent().getSerializableExtra("deviceIP");
    roomList = (HostRoomList.Arg.RoomList) getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
    // Needs the deviceIP extra here; the room extra is used later as each request's recvId.
    socketClient=SocketClient.getInstance(hostInfo.getArg().getDeviceIp(),20090);
    setUnderLinetransparent(mSearchView);

    songBeans=new ArrayList<>();
    listAdapter=new SingerSongListAdapter(R.layout.singer_song_list_item,songBeans);
    rv_song_list.setAdapter(listAdapter);
  }

  /**
   * 点击事件监听
   */
  @Override
  protected void setListener() {
    super.setListener();
    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        searchSongData(query);
        // Returning false lets SearchView also run its default submit action after the search is
        // sent.
        return false;
      }
      @Override
      public boolean onQueryTextChange(String newText) {
        // Typing alone sends nothing; only a submit starts a search.
        return false;
      }
    });

    listAdapter.setOnItemClickListener((adapter, view, position) -> {
      logE("播放列表","歌曲: "+ JsonUtil.toJsonString(songBeans));
      // The tapped SongBean is turned into a MediaList by a JSON round trip.
      playSongData( JsonUtil.parse(JsonUtil.toJsonString(songBeans.get(position)), HistoryPlayListBean.Arg.MediaList.class));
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

  public void playSongData(HistoryPlayListBean.Arg.MediaList mediaList) {
    // The empty search text is ignored for this command, which only uses the media.
    socketClient.connect(playSongData("PlayCurrentPlayList", "" , mediaList), new OnGetObjectListener<String>() {
      @Override
      public void getData(String s) {
        logE("搜索歌曲",  "歌曲: "+s);
        if (s.isEmpty()) {
          return;
        }
        // A whole-object reply is parsed directly; a reply with a prefix drops its first four
        // characters; any other reply is ignored, and parse errors are only printed.
        if (s.substring(0, 1).equals("{") && s.substring(s.length() - 1, s.length()).equals("}")) {
          try {
            JSONObject jsonObject = new JSONObject(s);
            if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){
              jsonObject.getJSONObject("arg").getJSONArray("list");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else if (s.substring(s.length() - 1, s.length()).equals("}")) {
          try {
            JSONObject jsonObject = new JSONObject(s.substring(4, s.length()));
            if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){
              jsonObject.getJSONObject("arg").getJSONArray("list");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  public byte[] playSongData(String cmd, String searchStr, HistoryPlayListBean.Arg.MediaList mediaList) {
    HTSendDataBean hostSendDateBean = new HTSendDataBean();
    hostSendDateBean.setCmd(cmd);
    hostSendDateBean.setDirect("request");
    hostSendDateBean.setSendId("BA400001991020002673");

    HTSendDataBean.Arg arg = hostSendDateBean.new Arg();
    // Only these two commands fill arg; for any other command the bean is sent with no arg set.
    if (cmd.equals("PlayCurrentPlayList")) {
      arg.setMedia(mediaList);
      hostSendDateBean.setArg(arg);
    } else if (cmd.equals("SearchPreView")) {
      arg.setSearchText(searchStr);
      // Searches always ask for page 1; no later page is requested anywhere on this screen.
      arg.setPageNo(1);
      hostSendDateBean.setArg(arg);
    }
    hostSendDateBean.setRecvId(roomList.getRoomId());
    hostSendDateBean.setDirection("request");

    // Every ':' after a key gets a trailing space, and the length header counts those spaces.
    String sendPlay = JsonUtil.toJsonString(hostSendDateBean).replace("\":", "\": ");
    String temp = StringExp.str2HexStr(sendPlay);
    // The body's byte count is taken from the converted bytes rather than by halving the hex
    // length.
    int value = DigitalTrans.hexString2Bytes(temp.replace(" ", "")).length;
    // The count's hex is cut into two-digit pairs joined by ':' ("012C" becomes "01:2C:"); the
    // trailing ':' is dropped, and the loop below joins the pairs in reverse, giving "2C01".
    String element = DigitalTrans.algorismToHEXString(value).replaceAll("(.{2})", "$1:");
    String[] arr_1 = element.substring(0, element.length() - 1).split(":");
    String eleme_2 = "";
    for (int j = arr_1.length - 1; j >= 0; j--) {
      eleme_2 = eleme_2 + arr_1[j];
    }
    // Padded to eight digits, the reversed count becomes the four-byte prefix placed before the
    // body.
    String put = StringExp.addZeroRight(eleme_2, 8);
    String orderData = put + temp.replace(" ", "");
    logE("搜索歌曲",  JsonUtil.toJsonString(hostSendDateBean));
    byte[] bytes = DigitalTrans.hexString2Bytes(orderData);
    return bytes;
  }

  public void searchSongData(String str) {
    socketClient.connect(playSongData("SearchPreView", str , null), new OnGetObjectListener<String>() {
      @Override
      public void getData(String s) {
        logE("获取的歌手歌曲",  "歌曲: "+s);
        if (s.isEmpty()) {
          return;
        }
        if (s.substring(0, 1).equals("{") && s.substring(s.length() - 1, s.length()).equals("}")) {
          try {
            JSONObject jsonObject = new JSONObject(s);
            if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){
              // Only a resultCode of "0" updates the list; any other code leaves the previous
              // results shown.
              showSongs(jsonObject.getJSONObject("arg").getJSONArray("list"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else if (s.substring(s.length() - 1, s.length()).equals("}")) {
          try {
            JSONObject jsonObject = new JSONObject(s.substring(4, s.length()));
            if(jsonObject.getJSONObject("arg").getString("resultCode").equals("0")){
              showSongs(jsonObject.getJSONObject("arg").getJSONArray("list"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * A new search's results replace the last ones.
   */
  private void showSongs(JSONArray list) throws JSONException {
    songBeans.clear();
    for (int i = 0; i < list.length(); i++) {
      // Each item is parsed straight from its JSON text into a SongBean.
      songBeans.add(JsonUtil.parse(list.getJSONObject(i).toString(), SongBean.class));
    }
    listAdapter.setNewData(songBeans);
  }

  private void setUnderLinetransparent(SearchView mSearchView) {
    // If this SearchView class has no mSearchPlate field, the lookup throws and is only logged, so
    // the search box keeps its default underline.
    try {
      Class<?> argClass = mSearchView.getClass();
      // 指定某个私有属性
      Field ownField = argClass.getDeclaredField("mSearchPlate");
      // 私有属性的配置恢复开关
      ownField.setAccessible(true);
      //获取 mSearchPlate 属性值
      View mView = (View) ownField.get(mSearchView);
      //修改 mView 的background属性
      mView.setBackgroundColor(Color.TRANSPARENT);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }
}

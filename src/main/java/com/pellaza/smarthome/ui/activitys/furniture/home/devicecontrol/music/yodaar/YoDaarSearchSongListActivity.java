/*
 * Lets the user search the songs of a YoDaar music device, play a result and adjust its volume, by
 * exchanging hex-framed JSON strings over EventBus. Outgoing commands from sendData, sendDatas and
 * playSong are posted as type-100 SocketObjectBean JSON. Replies arrive in Evn as type 102. Search
 * replies are merged into the list shared with the adapter. A later player.info notice for the
 * tapped song opens the details screen. The volume keys, the seek bar and device notices all write
 * the shared volume field. A Handler delays the send and hides the volume bar.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.yodaar.YodaarCloudMusicAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBeans;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoDaarSearchSongListActivity extends BaseActivity {
    @BindView(R.id.yo_daar_search_song_list_serach_info)
    SearchView search_info;
    @BindView(R.id.yo_daar_second_level_song_list_activity_song_rv)
    RecyclerView rv_cloud_music;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll) LinearLayout seek_volume_ll;

    YodaarCloudMusicAdapter cloudMusicAdapter;
    /**
     * This list is shared with cloudMusicAdapter. onQueryTextSubmit clears it, and Evn appends to
     * it, so the adapter always shows this exact list.
     */
    List<YoDaarACKBean.Arg.NodeList> nodeLists;
    MusicBean musicBean;
    YoDaarACKBean.Arg.NodeList nodeList;
    /**
     * cb_way1 and cb_way2 come from the intent and select channel "00" and/or "01" for play and
     * volume commands. When both are true, every command is sent twice.
     */
    boolean cb_way1;
    boolean cb_way2;
    /**
     * Holds the id of the last tapped song. Evn ignores player.info notices for any other id. The
     * value stays 0 until a song is tapped.
     */
    int songId = 0;
    /**
     * Lets only the first matching player.info open the details screen, even if the device sends
     * several.
     */
    boolean isJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_search_song_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because onResume runs on every return while onStop unregisters.
        // EventBus refuses to register a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        isJump = true;
        search_info.setIconifiedByDefault(false);
        search_info.setSubmitButtonEnabled(false);
        // musicBean must be supplied. Later code calls getPlayerInfo and getDeviceType on it
        // without a null check.
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        cb_way1 = getIntent().getBooleanExtra("cb_way1",false);
        cb_way2 = getIntent().getBooleanExtra("cb_way2",false);
        logE("musicBean",cb_way1+"--"+cb_way2);
        nodeLists = new ArrayList<>();
        cloudMusicAdapter = new YodaarCloudMusicAdapter(R.layout.yodaar_cloud_music_item, nodeLists);
        rv_cloud_music.setAdapter(cloudMusicAdapter);

        // The starting volume is the device's reported value when player info exists. Otherwise
        // the int default of 0 is used.
        if(musicBean.getPlayerInfo()!=null){
            volume = musicBean.getPlayerInfo().getVolume();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        cloudMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 nodes are played in place. Any other type is passed to
                // YoDaarSecondLevelSongListActivity, and this screen closes.
                if (nodeLists.get(position).getType() == 0) {
                    songId = nodeLists.get(position).getId();
                    // songId is recorded even if neither flag is set. In that case no play command
                    // goes out, so no details screen opens.
                    if(cb_way1){
                        playSong(nodeLists.get(position), "00");
                    }
                    if(cb_way2){
                        playSong(nodeLists.get(position), "01");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_CONTROL", nodeLists.get(position));
                    openActivity(YoDaarSecondLevelSongListActivity.class, bundle);
                    closeSelf();
                }
            }
        });
        search_info.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The list is cleared first because Evn only skips ids already in nodeLists.
                // Without this, new results would pile onto the previous query's results.
                nodeLists.clear();
                DialogUtils.getInstance().createLoadingDialog(YoDaarSearchSongListActivity.this, "加载中");
                DialogUtils.getInstance().showDialog();
                // The reply is handled asynchronously in Evn, which also closes the loading dialog
                // shown above.
                sendData("list.search", query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A command is sent only on release, not during the drag. Storing the progress in
                // volume lets the volume keys continue from this value.
                logE("音量控制命令","fromUser："+seekBar.getProgress());
                volume = seekBar.getProgress();
                if(cb_way1){
                    sendDatas("player.setVolume",seekBar.getProgress(),0);
                }
                if(cb_way2){
                    sendDatas("player.setVolume", seekBar.getProgress(),1);
                }
            }
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * Because the subscription is sticky, the most recent sticky String is also delivered at
     * registration, which happens on each resume. It runs on the main thread, since it touches
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean s = JsonUtil.parse(message, SocketObjectBean.class);
        // Only type 102 messages are handled. This activity's own outgoing type-100 strings also
        // reach this method and are ignored here.
        if (s.getType() == 102) {
            String str = s.getData().toString();
            // The substring skips the 8-character header that the senders write ("0F", a two-digit
            // channel, a four-digit length) and drops the last 2 characters. The rest is decoded
            // from hex to UTF-8 JSON.
            if (str.substring(0, 2).equals("0F")) {
                logE("歌曲列表",StringExp.hexStrToStrByUTF(str.substring(8, str.length() - 2)));
                YoDaarACKBean bean = JsonUtil.parse(StringExp.hexStrToStrByUTF(str.substring(8, str.length() - 2)), YoDaarACKBean.class);
                if (!TextUtils.isEmpty(bean.getAck())) {
                    if ("list.search".equals(bean.getAck())) {
                        logE(TAG, "dirNodeList" + "list.dirNodeList".equals(bean.getAck()));
                        DialogUtils.getInstance().closeDialog();
                        // Merges results by id, so any reply node whose id is already listed is
                        // skipped. For example, a list holding ids 3 and 5 plus a reply with 5 and
                        // 7 adds only 7.
                        for (int i = 0; i < bean.getArg().getNodeList().size(); i++) {
                            boolean isAdd = true;
                            for (int j = 0; j < nodeLists.size(); j++) {
                                if (bean.getArg().getNodeList().get(i).getId() == nodeLists.get(j).getId()) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                nodeLists.add(bean.getArg().getNodeList().get(i));
                            }
                        }
                        cloudMusicAdapter.setNewData(nodeLists);
                    }
                } else if (!TextUtils.isEmpty(bean.getNotify())) {
                    if ("player.info".equals(bean.getNotify())) {
                        // Only the song tapped on this screen counts. With no tap yet, songId is
                        // 0, so only a notice with id 0 would match.
                        if(bean.getArg().getId() == songId){
                            // Converts the generic arg into PlayerInfo by serialising it to JSON
                            // and parsing it back.
                            MusicBean.PlayerInfo playerInfo = JsonUtil.parse(JsonUtil.toJsonString(bean.getArg()), MusicBean.PlayerInfo.class);
                            musicBean.setPlayerInfo(playerInfo);
                            if (isJump) {
                                isJump = false;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL", musicBean);
                                openActivity(YoDaarSongDetailsActivity.class, bundle);
                                closeSelf();
                            }
                        }
                    }else if("player.volume".equals(bean.getNotify())){
                        logE("优达通道信息界面更新音量","音量："+bean.getArg().getVolume());
                        // isUPdateVolume stays false while the volume keys are in use. This stops
                        // device echoes from overwriting the local value until message 102 fires
                        // 2000 ms after the last key press.
                        if(isUPdateVolume){
                            if (musicBean.getPlayerInfo() != null) {
                                musicBean.getPlayerInfo().setVolume(bean.getArg().getVolume());
                            }
                            volume = bean.getArg().getVolume();
                        }
                    }
                }
            }
        }
    }

    /**
     * Message 101 sends the current volume and always uses channel 0, whatever cb_way1 and cb_way2
     * say. Message 102 re-enables device volume updates and hides the volume bar.
     */
    private Handler volumeHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                sendDatas("player.setVolume", volume, 0);
            } else if (msg.what == 102) {
                isUPdateVolume = true;
                seek_volume_ll.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Volume in the range 0 to 255. It is shared by the seek bar, the volume keys, the Handler and
     * the device notices.
     */
    int volume;
    boolean isUPdateVolume = true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Adds 5 while the value is 250 or less, so 250 becomes 255. Above 250 it clamps,
                // so 253 becomes 255.
                if (volume <= 250) {
                    volume = volume + 5;
                    seek_volume.setProgress(volume);
                } else {
                    seek_volume.setProgress(255);
                    volume = 255;
                }
                setVolumeHide();
                // Returning true consumes the key, so the system media volume does not change as
                // well.
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Subtracts 5 when above 5. Otherwise it sets 0, so 3 becomes 0 rather than -2.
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
     * Restarts both timers on each key press. The send waits 50 ms, so rapid presses collapse into
     * one command carrying the latest volume. The bar hides 2000 ms after the last press.
     */
    private void setVolumeHide() {
        volumeHideHandler.removeMessages(101);
        Message message = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(message, 50);
        volumeHideHandler.removeMessages(102);
        Message message2 = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(message2, 2000);
    }

    /**
     * Only "player.setVolume" builds a payload. For any other call, json and the channel stay
     * empty, and only "0F", a length and the XOR check are sent.
     */
    public void sendDatas(String call, int volumeVal, int tagPostion) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(call);
        String json = "";
        String data = "";
        String[] itemStr = new String[0];
        if (call.equals("player.setVolume")) {
            // The channel is "0" plus tagPostion, so 1 gives "01". Values of 10 and above would
            // make the channel three characters long.
            data = "0"+tagPostion;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setVolume(volumeVal);
            yoDaarCallBean.setArg(arg);
            itemStr = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            json = JsonUtil.toJsonString(itemStr, yoDaarCallBean);
            json = StringExp.str2HexStr(json).replaceAll(" ", "");
        }
        // The length field differs by device type. YODAR_W5 uses the plain JSON's character count
        // plus 5, while other devices use the hex string's length plus 6. Both are passed through
        // tenTurnHex and padded to width 4.
        if(musicBean.getDeviceType().equals("YODAR_W5")){
            data = "0F" + data +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(JsonUtil.toJsonString(itemStr, yoDaarCallBean).length() + 5), 4) +
                    json;
            // The XOR check covers the whole frame built so far, header included, and is appended
            // at the end.
            data = data + StringExp.checkXor(data);
        }else{
            data = "0F" + data +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(json.length() + 6), 4) +
                    json;
            data = data + StringExp.checkXor(data);
        }
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Sends a search for name on channel "00", always requesting the first 20 results (begin 0,
     * size 20).
     */
    public void sendData(String call, String name) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(call);
        String json = "";
        String data = "";
        String[] itemStr = new String[0];
        if ("list.search".equals(call)) {
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setBegin(0);
            arg.setSize(20);
            arg.setKey(name);
            yoDaarCallBean.setArg(arg);
            itemStr = new String[]{"moreInfo", "source", "type", "mode", "volume", "total", "time", "devInfo"};
            json = JsonUtil.toJsonString(itemStr, yoDaarCallBean);
            json = StringExp.str2HexStr(json).replaceAll(" ", "");
        }
        if(musicBean.getDeviceType().equals("YODAR_W5")){
            data = "0F" + "00" +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(JsonUtil.toJsonString(itemStr, yoDaarCallBean).getBytes().length + 5), 4) +
                    json;
            data = data + StringExp.checkXor(data);
        }else{
            data = "0F" + "00" +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(json.length() + 6), 4) +
                    json;
            data = data + StringExp.checkXor(data);
        }
        logE(TAG,"搜索歌曲："+data);
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Sends player.play for the node's id on channel tag ("00" or "01"). The screen reacts only
     * when the device answers with player.info.
     */
    public void playSong(YoDaarACKBean.Arg.NodeList nodeList, String tag) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBeans yoDaarCallBean = new YoDaarCallBeans();
        yoDaarCallBean.setCall("player.play");
        YoDaarCallBeans.Arg arg = yoDaarCallBean.new Arg();
        arg.setId(nodeList.getId());
        yoDaarCallBean.setArg(arg);
        String[] itemStr = {"moreInfo", "source", "type", "mode", "volume", "total", "time", "devInfo", "begin","size"};
        String json = JsonUtil.toJsonString(itemStr, yoDaarCallBean);
        json = StringExp.str2HexStr(json).replaceAll(" ", "");
        String data="";
        if(musicBean.getDeviceType().equals("YODAR_W5")){
            // The JSON is rebuilt inline with the same field list as itemStr, so the W5 byte count
            // matches the payload.
            data = "0F" + tag +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(JsonUtil.toJsonString(new String[]{"moreInfo", "source", "type", "mode", "volume", "total", "time", "devInfo", "begin","size"}, yoDaarCallBean).getBytes().length + 5), 4) +
                    json;
            data = data + StringExp.checkXor(data);
        }else{
            data = "0F" + tag +
                    StringExp.addZeroForNum(StringExp.tenTurnHex(json.length() + 10), 4) +
                    json;
            data = data + StringExp.checkXor(data);
        }
        logE(TAG,"播放歌曲："+data);
        socketObjectBean.setData(data);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume. Messages posted while stopped are missed,
        // except a sticky one, which is delivered again at the next resume.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Turns the user's choice of one music command for a chosen pipe into scene data and returns it to
 * the caller. initData reads the Device, the pipe, the scene mode and the position from the
 * intent. Each command button picks a payload format from the device port: ports containing "T"
 * get a length-prefixed, hex-encoded JSON message from getSendData, and other ports get a short
 * hex frame from getSendDataOld. Both paths wrap the payload in a one-element EquipmentTypeBean
 * list and set it as an OK result with the mode and position. Then the activity finishes, and
 * AddBackAudioOldSceneActivity forwards that result.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddBackAudioOldSceneDataActivity extends BaseActivity {

    /**
     * ADD_UPDATE_SCENES and position are only copied into the result intent.
     */
    String ADD_UPDATE_SCENES;
    SmartHomeBean.Device device;
    PipeResultBean.Data pipe;
    int position;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.add_back_audio_old_scene_data_activity_way_open)
    TextView tv_way_open;
    @BindView(R.id.add_back_audio_old_scene_data_activity_way_close)
    TextView tv_way_close;
    @BindView(R.id.add_back_audio_old_scene_data_activity_last_song)
    TextView tv_last_song;
    @BindView(R.id.add_back_audio_old_scene_data_activity_pause)
    TextView tv_pause;
    @BindView(R.id.add_back_audio_old_scene_data_activity_play)
    TextView tv_play;
    @BindView(R.id.add_back_audio_old_scene_data_activity_next_song)
    TextView tv_next_song;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_back_audio_old_scene_data);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // device and pipe must both be in the intent: the title and every command builder
        // dereference them.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        pipe = (PipeResultBean.Data) getIntent().getSerializableExtra("DEVICE_CONTROL");
        position = getIntent().getIntExtra("position", 0);
        logE("通道信息", JsonUtil.toJsonString(pipe)
        );
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        tv_title.setText(pipe.getName());
        tv_title.setTextColor(Color.WHITE);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.add_back_audio_old_scene_data_activity_way_open, R.id.add_back_audio_old_scene_data_activity_way_close,
            R.id.add_back_audio_old_scene_data_activity_last_song, R.id.add_back_audio_old_scene_data_activity_pause, R.id.add_back_audio_old_scene_data_activity_play,
            R.id.add_back_audio_old_scene_data_activity_next_song})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_back_audio_old_scene_data_activity_way_open:
                // Each button maps to a pair: a command name and value for ports containing "T",
                // or a four-character code for every other port.
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("SetDevStat", "open");
                } else {
                    splicingCommandOld("0700");
                }
                break;
            case R.id.add_back_audio_old_scene_data_activity_way_close:
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("SetDevStat", "close");
                } else {
                    splicingCommandOld("0300");
                }
                break;
            case R.id.add_back_audio_old_scene_data_activity_last_song:
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("PlayCmd", "prev");
                } else {
                    splicingCommandOld("0500");
                }
                break;
            case R.id.add_back_audio_old_scene_data_activity_pause:
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("PlayCmd", "pause");
                } else {
                    splicingCommandOld("0201");
                }
                break;
            case R.id.add_back_audio_old_scene_data_activity_play:
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("PlayCmd", "resume");
                } else {
                    splicingCommandOld("0200");
                }
                break;
            case R.id.add_back_audio_old_scene_data_activity_next_song:
                if (device.getPort().indexOf("T") != -1) {
                    splicingCommand("PlayCmd", "next");
                } else {
                    splicingCommandOld("0900");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the result for ports without "T". It differs from splicingCommand only in that its
     * payload comes from getSendDataOld.
     */
    public void splicingCommandOld(String cmd) {
        EquipmentTypeBean bean = new EquipmentTypeBean();
        // getScenes is parsed as hex and stored as decimal text. For example, "1A" gives 26, so
        // the type is "26". A value that is not hex throws NumberFormatException.
        Integer types = Integer.valueOf(device.getScenes(), 16);
        logE("complete_types", types + "");
        bean.setType(types + "");
        bean.setProductkey(device.getCorpCode());
        bean.setDevice(device);
        bean.setData(getSendDataOld(cmd));
        List<EquipmentTypeBean> data = new ArrayList<>();
        data.add(bean);
        Intent intent = new Intent();
        // The cast makes putExtra store the whole list as one Serializable extra, which ArrayList
        // supports.
        intent.putExtra("Add_Scene_Data", (Serializable) data);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
        intent.putExtra("position", position);
        // The result is set before finish so that the list screen sees RESULT_OK for request code
        // 3 and forwards this intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 老音乐
     */
    public String getSendDataOld(String cmd) {
        // The frame is "A3", then the pipe number, then the command code, then StringExp.checkXor
        // of pipe number plus code. For example, pno "01" with cmd "0700" gives "A3" + "01" +
        // "0700" + checkXor("010700").
        String pno = pipe.getPno();
        logE("场景信息：", "场景信息cmd：" + cmd);
        String os = StringExp.checkXor(pno + cmd);
        return "A3" + pno + cmd + os;
    }

    /**
     * cmd：指令
     * value: 指令对应的值
     */
    public void splicingCommand(String cmd, String value) {
        EquipmentTypeBean bean = new EquipmentTypeBean();
        Integer types = Integer.valueOf(device.getScenes(), 16);
        logE("complete_types", types + "");
        bean.setType(types + "");
        bean.setDevice(device);
        bean.setData(getSendData(cmd, value));
        bean.setProductkey(device.getCorpCode());
        List<EquipmentTypeBean> data = new ArrayList<>();
        data.add(bean);
        Intent intent = new Intent();
        intent.putExtra("Add_Scene_Data", (Serializable) data);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 发送信息拼接
     */
    public String getSendData(String cmd, String value) {
        HTSendDataBean sendDataBean = new HTSendDataBean();
        sendDataBean.setCmd(cmd);
        sendDataBean.setSendId("BA400001991020002673");
        // Arg is an inner class, so it has to be created through the sendDataBean instance.
        HTSendDataBean.Arg arg = sendDataBean.new Arg();
        // allCmd goes to JsonUtil.toJsonString along with the bean in every serialization below,
        // so the payload and its length prefix are built the same way.
        String[] allCmd = {"pageNum", "pageSize", "volume", "begin", "pageNo", "perpage", "size"};
        // Only SetDevStat and PlayCmd set the arg, receiver and direction; any other cmd leaves
        // them unset in the JSON.
        if (cmd.equals("SetDevStat")) {
            arg.setDevStat(value);
            sendDataBean.setArg(arg);
            sendDataBean.setRecvId(pipe.getPno());
            sendDataBean.setDirection("request");
        } else if (cmd.equals("PlayCmd")) {
            arg.setPlayCmd(value);
            sendDataBean.setArg(arg);
            sendDataBean.setRecvId(pipe.getPno());
            sendDataBean.setDirection("request");
        }
        String jsonArg = StringExp.str2HexStr(JsonUtil.toJsonString(allCmd, sendDataBean));
        // The prefix counts the bytes of the JSON in the default charset, not its characters, so
        // text that is not ASCII adds more to the prefix than the character length printed in the
        // log below.
        String jsonArgLength = StringExp.tenTurnHex(JsonUtil.toJsonString(allCmd, sendDataBean).getBytes().length);
        String lengthAddZero = StringExp.addZeroRight(jsonArgLength, 8);
        // Spaces are stripped from the str2HexStr output, and the result is appended after the
        // zero-padded length to form the payload stored in the scene.
        String sendData = lengthAddZero + jsonArg.replace(" ", "");
        logE("发送信息JSON：", JsonUtil.toJsonString(allCmd, sendDataBean));
        logE("发送信息JSON：", JsonUtil.toJsonString(allCmd, sendDataBean).length() + "");
        logE("发送信息：", sendData);
        return sendData;
    }
}

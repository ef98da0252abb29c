/*
 * Lets the user choose one playback action for a selected channel and returns it as scene data.
 * Each button in onViewClicked maps to a command string. splicingCommand wraps the frame from
 * getSendData in an EquipmentTypeBean with the device's type and corp code, puts a one-item list
 * plus the scene extras on the result intent, and finishes with RESULT_OK. getSendData serializes
 * the command into a call bean, hex-encodes it, and frames it as "0F", the pipe number, a length
 * field, the payload and a checksum. initData must run first, since both builders read device and
 * pipe.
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
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddYDSceneDataActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.add_back_yd_scene_data_activity_way_open)
    TextView tv_way_open;
    @BindView(R.id.add_back_yd_scene_data_activity_way_close)
    TextView tv_way_close;
    @BindView(R.id.add_back_yd_scene_data_activity_last_song)
    TextView tv_last_song;
    @BindView(R.id.add_back_yd_scene_data_activity_next_song)
    TextView tv_next_song;
    @BindView(R.id.add_back_yd_scene_data_activity_play)
    TextView tv_play;
    @BindView(R.id.add_back_yd_scene_data_activity_pause)
    TextView tv_pause;
    SmartHomeBean.Device device;
    /**
     * Selected channel from the DEVICE_CONTROL extra; its number goes into every frame, and its
     * name becomes the title.
     */
    PipeResultBean.Data pipe;
    int positions;
    String ADD_UPDATE_SCENES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ydscene_data);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        pipe = (PipeResultBean.Data) getIntent().getSerializableExtra("DEVICE_CONTROL");
        positions = getIntent().getIntExtra("position", 0);
        logE("通道信息", JsonUtil.toJsonString(device));
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        // A missing DEVICE_CONTROL extra leaves pipe null, and this line then throws.
        tv_title.setText(pipe.getName());
        tv_title.setTextColor(Color.WHITE);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * All seven IDs route here; each of the six controls produces a result and closes the screen,
     * while back_img closes without one.
     */
    @OnClick({R.id.back_img, R.id.add_back_yd_scene_data_activity_way_open, R.id.add_back_yd_scene_data_activity_way_close
            , R.id.add_back_yd_scene_data_activity_last_song, R.id.add_back_yd_scene_data_activity_next_song
            , R.id.add_back_yd_scene_data_activity_play, R.id.add_back_yd_scene_data_activity_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: //取消
                closeSelf();
                break;
            case R.id.add_back_yd_scene_data_activity_way_open: //通道打开
                splicingCommand("channel.open");
                break;
            case R.id.add_back_yd_scene_data_activity_way_close: //通道关闭
                splicingCommand("channel.close");
                break;
            case R.id.add_back_yd_scene_data_activity_last_song: //上一首
                splicingCommand("player.playPrev");
                break;
            case R.id.add_back_yd_scene_data_activity_next_song: //下一首
                splicingCommand("player.playNext");
                break;
            case R.id.add_back_yd_scene_data_activity_play: //继续播放
                splicingCommand("player.resume");
                break;
            case R.id.add_back_yd_scene_data_activity_pause: //暂停播放
                splicingCommand("player.pause");
                break;
        }
    }

    //拼接
    public void splicingCommand(String command) {
        EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
        // The device's scenes string is read as hexadecimal, so "1A" gives 26, which is stored as
        // the decimal string "26"; a null or non-hex value throws NumberFormatException.
        int complete_types = Integer.valueOf(device.getScenes(), 16);
        logE("complete_types", complete_types + "");
        equipmentTypeBean.setType(complete_types + "");
        equipmentTypeBean.setProductkey(device.getCorpCode());
        equipmentTypeBean.setDevice(device);
        equipmentTypeBean.setData(getSendData(command));
        List<EquipmentTypeBean> equipmentTypeBeans = new ArrayList<>();
        equipmentTypeBeans.add(equipmentTypeBean);
        Intent intent = new Intent();
        // The list is a java.util.ArrayList, which is Serializable, so the cast holds; the caller
        // receives a list holding one bean.
        intent.putExtra("Add_Scene_Data", (Serializable) equipmentTypeBeans);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        // position and ADD_UPDATE_SCENE are echoed back unchanged from the incoming intent.
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
        intent.putExtra("position", positions);
        setResult(RESULT_OK, intent);
        finish();
    }

    //获取发送的指令
    public String getSendData(String command) {
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        yoDaarCallBean.setCall(command);
        // These start empty, so a command outside the four branches leaves the fields, the JSON
        // and the payload empty, and the frame below is built around an empty payload.
        String[] fileds = new String[]{};
        String str = "", send_data = "";
        //通道打开或关闭
        if (command.equals("channel.close")|| command.equals("channel.open")) {
            fileds = new String[]{"begin", "size", "source", "total", "moreInfo", "volume", "mode"};
            str = JsonUtil.toJsonString(fileds, yoDaarCallBean);
            // Spaces returned by str2HexStr are removed, so the payload is one continuous hex
            // string.
            send_data = StringExp.str2HexStr(str).replaceAll(" ", "");
        } else if (command.equals("player.playPrev") || command.equals("player.playNext")) //点击上一首或者下一首
        {
            fileds = new String[]{"begin", "size", "source", "total", "moreInfo", "volume", "mode"};
            str = JsonUtil.toJsonString(fileds, yoDaarCallBean);
            send_data = StringExp.str2HexStr(str).replaceAll(" ", "");
        } else if (command.equals("player.pause")) { //暂停播放
            fileds = new String[]{"begin", "size", "source", "total", "moreInfo", "volume", "mode"};
            str = JsonUtil.toJsonString(fileds, yoDaarCallBean);
            send_data = StringExp.str2HexStr(str).replaceAll(" ", "");
        } else if (command.equals("player.resume")) { //继续播放
            fileds = new String[]{"begin", "size", "source", "total", "moreInfo", "volume", "mode"};
            str = JsonUtil.toJsonString(fileds, yoDaarCallBean);
            send_data = StringExp.str2HexStr(str).replaceAll(" ", "");
        }
        // The two corp-code cases compute the length field differently. YODAR_W5 uses the JSON
        // text length plus 5, while other codes use the length of the already hex-encoded payload
        // plus 6, so an 80-character payload gives 86 before tenTurnHex.
        if (device.getCorpCode().equals("YODAR_W5")) {
            String size = StringExp.tenTurnHex(JsonUtil.toJsonString(fileds, yoDaarCallBean).length() + 5);
            // The tenTurnHex output is passed through addZeroForNum with width 4 and placed after
            // "0F" and the pipe number.
            send_data = "0F" + pipe.getPno() + StringExp.addZeroForNum(size, 4) + send_data;
            String xor = StringExp.checkXor(send_data);
            // checkXor runs over the full frame, header included, and its result is appended last.
            send_data = send_data + xor;
        } else {
            send_data = "0F" + pipe.getPno() + StringExp.addZeroForNum(StringExp.tenTurnHex(6 + send_data.length()), 4) + send_data;
            send_data = send_data + StringExp.checkXor(send_data);
        }
        logE("悠达背景场景", send_data);
        return send_data;
    }
}

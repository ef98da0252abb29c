/*
 * Screen with one switch that turns a music host room's party mode on or off over a socket.
 * initData reads the host and room from the launching intent, gets the shared SocketClient for the
 * host's IP on port 20090 and sends a state query. Each later switch change sends a set command.
 * getSendDatas builds every frame: a JSON request bean, its byte length in hex, and the JSON as
 * hex, all turned into bytes. Replies are only logged, and an empty reply shows a not-supported
 * toast.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.interfaces.OnGetObjectListener;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SocketClient;
import com.pellaza.smarthome.utils.DigitalTrans;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

public class MusicPathHomePartyActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.music_path_home_party_activity_state)
    Switch sw_party;

    SocketClient socketClient;
    SearchHostBackBean hostInfo;
    HostRoomList.Arg.RoomList roomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_party);
    }

    @Override
    protected void initData() {
        tv_title.setText("Party");
        // Both extras must be present: hostInfo is dereferenced on the next lines and roomList in
        // getSendDatas, so a missing extra ends in a NullPointerException.
        hostInfo=(SearchHostBackBean)getIntent().getSerializableExtra("deviceIP");
        roomList=(HostRoomList.Arg.RoomList)getIntent().getSerializableExtra("ROOM_LIST_MUSIC");
        socketClient=SocketClient.getInstance(hostInfo.getArg().getDeviceIp(),20090);
        sendData("GetUniquePartyStat","");
    }

    @Override
    protected void setListener() {
        super.setListener();
        sw_party.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on any change of the checked state, so each toggle sends one set command
                // with open or close.
                if(b){
                    sendData("SetUniquePartyStat","open");
                }else {
                    sendData("SetUniquePartyStat","close");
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
     * 发送Party相关指令（查询或设置Party状态）
     * */
    public void sendData(String cmd,String partyState){
        // The reply arrives through the listener. An empty reply is the only case handled, and the
        // switch state is not updated from the reply.
        socketClient.connect(getSendDatas(cmd,partyState), new OnGetObjectListener<String>() {
            @Override
            public void getData(String data) {
                logE("获取的Party信息",data);
                if(TextUtils.isEmpty(data)){
                    showToast("该设备不支持Party功能");
                }
            }
        });
    }

    public byte[] getSendDatas(String cmd,String party){
        HTSendDataBean htSendDataBean=new HTSendDataBean();
        htSendDataBean.setCmd(cmd);
        htSendDataBean.setDirect("request");
        htSendDataBean.setSendId("BA400001991020002673");
        // Only these two commands get an Arg; any other cmd is sent with no arg set.
        if(cmd.equals("GetUniquePartyStat")){
            HTSendDataBean.Arg arg=htSendDataBean.new Arg();
            htSendDataBean.setArg(arg);
        } else if(cmd.equals("SetUniquePartyStat")){
            HTSendDataBean.Arg arg=htSendDataBean.new Arg();
            arg.setPartyStat(party);
            arg.setHostId(hostInfo.getArg().getDeviceId());
            htSendDataBean.setArg(arg);
        }
        htSendDataBean.setRecvId(roomList.getRoomId());
        htSendDataBean.setDirection("request");
        //在转json时，跳过以下属性
        String[] strings={"pageNum","pageSize","volume","begin","pageNo","perpage","size"};
        String strMsgHex= StringExp.str2HexStr(JsonUtil.toJsonString(strings,htSendDataBean));
        // The prefix counts the bytes that getBytes returns in the default charset, not the
        // character count, so multi-byte text makes the two differ. That length is passed to
        // addZeroRight with width 8 and placed before the hex body.
        String strMsg=StringExp.addZeroRight(StringExp.tenTurnHex(JsonUtil.toJsonString(strings,htSendDataBean).getBytes().length),8)+strMsgHex.replace(" ","");
        logE("发送信息JSON：",JsonUtil.toJsonString(strings,htSendDataBean));
        logE("发送信息JSON：",""+JsonUtil.toJsonString(strings,htSendDataBean).length());
        logE("发送信息：",strMsg);
        return DigitalTrans.hexString2Bytes(strMsg);
    }
}

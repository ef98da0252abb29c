/*
 * Lets the user rename the one or two channels of the music device passed in the intent. initData
 * reads the MusicBean and shows the current channel names. Tapping a name opens an edit dialog in
 * alterName, whose confirm button calls sendDatas. sendDatas frames the JSON request as a hex
 * command, posts it over EventBus with type 100 and shows a loading dialog. The reply arrives as a
 * sticky EventBus String handled by Evn, which closes the loading dialog and writes the new name
 * into the label of the channel the reply names.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有点儿的名称设置页面
 */
public class YoDaarSettingActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.yo_daar_setting_activity_way_name1)
    TextView tv_way_name1;
    @BindView(R.id.yo_daar_setting_activity_way_name2)
    TextView tv_way_name2;

    /**
     * Set in initData from the DEVICE_CONTROL extra; the click handler and sendDatas read it, so
     * it must be set before a label is clicked.
     */
    MusicBean musicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_setting);
        // The guard avoids EventBus's exception on registering the same subscriber twice. Because
        // Evn is sticky, registering delivers the most recent sticky String straight away, which
        // may predate this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText("通道名称设置");
        // Only channel counts 1 and 2 fill the labels; any other count leaves both with their
        // layout text.
        if (musicBean.getChannelCount() == 1) {
            tv_way_name1.setText(musicBean.getI7name1());
        } else if (musicBean.getChannelCount() == 2) {
            tv_way_name1.setText(musicBean.getI7name1());
            tv_way_name2.setText(musicBean.getI7name2());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

    }


    @OnClick({R.id.back_img, R.id.yo_daar_setting_activity_way_name1, R.id.yo_daar_setting_activity_way_name2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.yo_daar_setting_activity_way_name1:
                // The tapped label decides the channel index, 0 or 1, and the current name is
                // prefilled in the dialog.
                alterName(0, musicBean.getI7name1());
                break;
            case R.id.yo_daar_setting_activity_way_name2:
                alterName(1, musicBean.getI7name2());
                break;
        }
    }


    /**
     * 修改名称的ACK
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String data) {
        // Only type 102 messages whose data starts with 0F are handled; anything else is ignored.
        SocketObjectBean socketObjectBean = JsonUtil.parse(data, SocketObjectBean.class);
        if (socketObjectBean.getType() == 102) {
            String Reply = socketObjectBean.getData().toString();
            if (Reply.substring(0, 2).equals("0F")) {
                //修改通道名称
                YoDaarACKBean yoDaarACKBean = JsonUtil.parse(StringExp.hexStrToStrByUTF(Reply.substring(8, Reply.length() - 2)), YoDaarACKBean.class);
                if (!TextUtils.isEmpty("notify")) {
                    if ("channel.name".equals(yoDaarACKBean.getNotify())) {
                        DialogUtils.getInstance().closeDialog();
                        logE("通道修改名称", Reply);
                        // Character 3 is the second digit of the channel field, so 0 selects
                        // channel one's label and 1 selects channel two's. For example, a reply
                        // beginning 0F01 updates tv_way_name2.
                        if (Reply.substring(3, 4).equals("0")) {
                            tv_way_name1.setText(yoDaarACKBean.getArg().getName());
                        } else if (Reply.substring(3, 4).equals("1")) {
                            tv_way_name2.setText(yoDaarACKBean.getArg().getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改名称
     *
     * @param position 第几通道
     * @param name     通道原名称
     */
    public void alterName(int position, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        // Confirm reads nameEdit at click time, not the name passed in, so the text in the box is
        // what gets sent.
        final Dialog dialog = builder.create();
        final EditText nameEdit = view.findViewById(R.id.alter_name_dialog_name);
        nameEdit.setText(name);
        TextView cancle = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = view.findViewById(R.id.alter_name_dialog_determine);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast and keeps the dialog open for another try.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showToast("通道名称不能为空!");
                } else {
                    dialog.dismiss();
                    //发送修改名称的命令
                    sendDatas("channel.setName", nameEdit.getText().toString(), position);
                }
            }
        });
        dialog.show();
    }


    /**
     * 修改名称
     *
     * @param position 第几个通道
     * @param name     通道名称
     */
    public void sendDatas(String call, String name, int position) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean callBean = new YoDaarCallBean();
        callBean.setCall(call);
        String value = "";
        String channelnum = "";
        String[] keys = new String[]{};
        // Only channel.setName fills channelnum, value and keys. Any other call still posts a
        // frame, with empty channel and payload fields.
        if (call.equals("channel.setName")) {  //通道名称
            // This gives a two-character channel field: position 0 becomes 00 and position 1
            // becomes 01. That holds for the single-digit positions alterName passes.
            channelnum = "0" + position;
            YoDaarCallBean.Arg arg = callBean.new Arg();
            arg.setName(name);
            callBean.setArg(arg);
            String[] keys1 = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos", "id", "volume"};
            keys = keys1;
            value = StringExp.str2HexStr(JsonUtil.toJsonString(keys, callBean)).replaceAll(" ", "");
        }
        logE("修改通道名称发送命令长度", "长度：" + JsonUtil.toJsonString(keys, callBean).getBytes().length);
        String command = null;
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            // For YODAR_W5 the length comes from the JSON byte count plus 5; a 40-byte JSON passes
            // 45 to tenTurnHex. Other device types use the hex payload's character count plus 6;
            // an 80-character value passes 86. The result is padded to width 4.
            String lentht = StringExp.tenTurnHex((JsonUtil.toJsonString(keys, callBean).getBytes().length + 5));
            // The checksum is computed over the whole header and payload string, then appended as
            // the final field.
            command = "0F" + channelnum + StringExp.addZeroForNum(lentht, 4) + value + StringExp.checkXor("0F" + channelnum + StringExp.addZeroForNum(lentht, 4) + value);
        } else {
            command = "0F" + channelnum + StringExp.addZeroForNum(StringExp.tenTurnHex((value.length() + 6)), 4) + value + StringExp.checkXor("0F" + channelnum + StringExp.addZeroForNum(StringExp.tenTurnHex((value.length() + 6)), 4) + value);
        }
        logE("修改通道名称发送命令", command);
        socketObjectBean.setData(command);
        socketObjectBean.setType(100);
        // Type 100 marks an outgoing command. The loading dialog shown next stays up until Evn
        // closes it on a channel.name ACK.
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
        DialogUtils.getInstance().createLoadingDialog(this);
        DialogUtils.getInstance().showDialog();
    }

}

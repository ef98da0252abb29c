/*
 * Lets the user adjust one music channel's volume, bass, treble, sound effect, source and an
 * hour:minute time by building hex command frames and posting them through sendData, while replies
 * handled in Evn update the seek bars, the effect label and the time label. Every frame is a
 * command prefix, then the two-character channel field wayNum, then a payload, then
 * StringExp.checkXor computed over wayNum plus that payload. initData fills wayNum and musicBean,
 * builds pvCycleTime and sends the opening queries. The dialog, the reply handler and the time
 * picker all read that shared state afterwards.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for one music channel. All device traffic is hex-string frames on the default
 * EventBus. Outgoing frames are posted as JSON with type 100, and replies arrive as JSON with type
 * 102.
 */
public class MusicPathHomeOldSettingActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.activity_music_path_home_old_setting_volume)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.activity_music_path_home_old_setting_bass)
    AppCompatSeekBar seek_bass;
    @BindView(R.id.activity_music_path_home_old_setting_a_treble)
    AppCompatSeekBar seek_a_treble;
    @BindView(R.id.activity_music_path_home_old_setting_sound_effect)
    TextView tv_sound_effect;
    @BindView(R.id.activity_music_path_home_old_setting_power_on)
    TextView tv_power_on;
    /**
     * Channel field placed right after every command prefix and at the start of every checksummed
     * span; it is set once in initData from the bean's number.
     */
    String wayNum = "";
    /**
     * Channel state passed in by the starting Intent; its effect value decides which dialog button
     * is preselected, and analysisSrc rewrites it when an A3 reply arrives.
     */
    MusicBean musicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_old_setting);
        // The guard is needed because EventBus throws if the same subscriber registers twice;
        // registering also hands any sticky String already posted straight to Evn.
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
        // A missing extra leaves musicBean null, and the next line then throws; getVolume must
        // hold a decimal integer string for parseInt below.
        musicBean = (MusicBean) getIntent().getSerializableExtra("PASS_AGEWAY");
        wayNum = StringExp.addZeroForNum(musicBean.getNum(),2);
        tv_title.setText("播放器设置");
        tv_title.setTextColor(Color.WHITE);
        // If this changes the bar's progress and the volume listener is already attached, that
        // listener sends a C0 frame for the value.
        seek_volume.setProgress(Integer.parseInt(musicBean.getVolume()));
        // Effect codes outside 0 to 5 match no case and leave the label's layout text in place.
        switch (musicBean.getEffect()) {
            case "0":
                tv_sound_effect.setText("Normal");
                break;
            case "1":
                tv_sound_effect.setText("Pop");
                break;
            case "2":
                tv_sound_effect.setText("Soft");
                break;
            case "3":
                tv_sound_effect.setText("Classic");
                break;
            case "4":
                tv_sound_effect.setText("Jazz");
                break;
            case "5":
                tv_sound_effect.setText("Rock");
                break;
        }
        // pvCycleTime is created only here, so the time label's click depends on this call having
        // run.
        initCycleTime();

        // Three query frames follow, all laid out the same way: AF with sub-code 10, AF with
        // sub-code 00, then A7. In Evn, replies with sub-code 10 or 00 feed the treble and bass
        // bars, and A7 replies fill the time label.
        String a7Cycle = "AF"+ wayNum +"1000"+ StringExp.checkXor(StringExp.addZeroForNum(musicBean.getNum(),2)+"1000");
        sendData(a7Cycle);

        String command = "AF"+wayNum+"0000"+ StringExp.checkXor(wayNum+"0000");
        sendData(command);

        String a7 = "A7"+ wayNum +"0000"+ StringExp.checkXor(wayNum+"0000");
        sendData(a7);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Volume sends a C0 frame on every progress step, from drags and from setProgress alike.
        // Bass and treble below wait for onStopTrackingTouch and send once per drag.
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                // The payload is 00 followed by the level run through tenTurnHex and
                // addZeroForNum(…, 2), and the checksum spans wayNum plus that payload, so the
                // frame reads C0, wayNum, 00, level, checksum.
                String command = "C0" + wayNum + "00" + StringExp.addZeroForNum(StringExp.tenTurnHex(i),2)
                        + StringExp.checkXor(wayNum + "00" + StringExp.addZeroForNum(StringExp.tenTurnHex(i),2));
                sendData(command);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_bass.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Bass uses AF with sub-code 03, and treble below uses sub-code 13; each is
                // followed by the two-character level and its checksum.
                String command = "AF" + wayNum + "03" + StringExp.addZeroForNum(StringExp.tenTurnHex(seekBar.getProgress()),2)
                        + StringExp.checkXor(wayNum + "03" + StringExp.addZeroForNum(StringExp.tenTurnHex(seekBar.getProgress()),2));
                sendData(command);
            }
        });

        seek_a_treble.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String command = "AF" + wayNum + "13" + StringExp.addZeroForNum(StringExp.tenTurnHex(seekBar.getProgress()),2)
                        + StringExp.checkXor(wayNum + "13" + StringExp.addZeroForNum(StringExp.tenTurnHex(seekBar.getProgress()),2));
                sendData(command);
            }
        });

    }

    @OnClick({R.id.activity_music_path_home_old_setting_sound_effect, R.id.activity_music_path_home_old_setting_power_on, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_music_path_home_old_setting_sound_effect:
                showSoundEffectDialog();
                break;
            case R.id.activity_music_path_home_old_setting_power_on:
                // This throws if initData has not yet run initCycleTime, since pvCycleTime is
                // still null until then.
                pvCycleTime.show();
                break;
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * Receives every String posted to the default bus, including this screen's own outgoing
     * frames. Those carry type 100 and are dropped by the type 102 check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String data){
        logE("背景音乐播放", data);
        SocketObjectBean rsSocketObjectBean = JsonUtil.parse(data, SocketObjectBean.class);
        if (rsSocketObjectBean.getType() == 102) {
            // Reply layout read below: characters 0-1 are the command, 4-5 a sub-code or first
            // value, and 6-7 a second value. Frames shorter than eight characters make the AF, A1
            // and A7 branches throw from substring; A3 needs at least seven.
            String message = rsSocketObjectBean.getData().toString();
            if(message.substring(0,2).equals("A3")){
                // Characters 4-5 carry the volume as hex, which is converted to a decimal string
                // and stored in musicBean.
                String volume = StringExp.hexTurnTen(message.substring(4, 6));
                musicBean.setVolume(volume);

                // The single character at index 6 selects the effect code handled by analysisSrc.
                analysisSrc(message.substring(6,7));
            } else if(message.substring(0,2).equals("AF")){
                if(message.substring(4,6).equals("10")){
                    // Sub-code 10 answers the treble query sent in initData, and 00 answers the
                    // bass query; hexTurnTens returns an int that goes straight to the bar.
                    int a_Treble = StringExp.hexTurnTens(message.substring(6, 8));
                    seek_a_treble.setProgress(a_Treble);
                } else if(message.substring(4,6).equals("00")){
                    int bass = StringExp.hexTurnTens(message.substring(6, 8));
                    seek_bass.setProgress(bass);
                }
            } else if(message.substring(0,2).equals("A1")){
                // A1 and A7 replies share one format: the hour is in characters 4-5 and the minute
                // in 6-7. Each goes through hexTurnTen and addZeroForNum(…, 2) before being joined
                // with a colon.
                String hour = StringExp.addZeroForNum(StringExp.hexTurnTen(message.substring(4, 6)),2);
                String min = StringExp.addZeroForNum(StringExp.hexTurnTen(message.substring(6, 8)),2);
                tv_power_on.setText(hour+":"+min);
            } else if(message.substring(0,2).equals("A7")){
                String hour = StringExp.addZeroForNum(StringExp.hexTurnTen(message.substring(4, 6)),2);
                String min = StringExp.addZeroForNum(StringExp.hexTurnTen(message.substring(6, 8)),2);
                tv_power_on.setText(hour+":"+min);
            }
        }
    }

    /**
     * Wraps a frame in a SocketObjectBean marked type 100 and posts the JSON text with a plain
     * post, so it is not kept as a sticky event.
     */
    public void sendData(String data) {
        SocketObjectBean rsSocketObjectBean = new SocketObjectBean();
        rsSocketObjectBean.setData(data);
        rsSocketObjectBean.setType(100);
        logE("通道关闭", JsonUtil.toJsonString(rsSocketObjectBean));
        EventBus.getDefault().post(JsonUtil.toJsonString(rsSocketObjectBean));
    }

    /**
     * Writes a single-character effect code to both the bean and the label, so the dialog's
     * preselection follows the latest reply; any other character changes nothing.
     */
    public void analysisSrc(String src) {
        switch (src) {
            case "0":
                musicBean.setEffect("0");
                tv_sound_effect.setText("Normal");
                break;
            case "1":
                musicBean.setEffect("1");
                tv_sound_effect.setText("Pop");
                break;
            case "2":
                musicBean.setEffect("2");
                tv_sound_effect.setText("Soft");
                break;
            case "3":
                musicBean.setEffect("3");
                tv_sound_effect.setText("Classic");
                break;
            case "4":
                musicBean.setEffect("4");
                tv_sound_effect.setText("Jazz");
                break;
            case "5":
                musicBean.setEffect("5");
                tv_sound_effect.setText("Rock");
                break;
        }
    }


    /**
     * Builds a new bottom dialog on each call. Each radio button sends either an A3 source frame
     * or an A4 effect frame, then closes the dialog.
     */
    public void showSoundEffectDialog() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_sound_effect, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);//将布局设置给Dialog
        Window dialogwindow = dialog.getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        // With BOTTOM gravity this offsets the dialog 20 pixels up from the bottom edge.
        lp.y = 20;
        dialogwindow.setAttributes(lp);
        RadioGroup radioGroup = view.findViewById(R.id.dialog_layout_sound_source_rg);
        // Preselection runs before the change listener is attached, so checking the current effect
        // sends no frame.
        switch (musicBean.getEffect()) {
            case "0":
                radioGroup.check(R.id.dialog_layout_sound_effect_normal);
                break;
            case "1":
                radioGroup.check(R.id.dialog_layout_sound_effect_pop);
                break;
            case "2":
                radioGroup.check(R.id.dialog_layout_sound_effect_soft);
                break;
            case "3":
                radioGroup.check(R.id.dialog_layout_sound_effect_classic);
                break;
            case "4":
                radioGroup.check(R.id.dialog_layout_sound_effect_Jazz);
                break;
            case "5":
                radioGroup.check(R.id.dialog_layout_sound_effect_rock);
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Source buttons send A3 with payload 0600 or 0C00. Effect buttons send A4 with
                // payload 00 followed by the effect code 00 to 05, the same codes analysisSrc
                // reads back.
                switch (i) {
                    case R.id.dialog_layout_sound_source_dvd:
                        String command3 = "A3"+wayNum+"0600"+ StringExp.checkXor(wayNum+"0600");
                        sendData(command3);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_aux:
                        String command = "A3"+wayNum+"0C00"+StringExp.checkXor(wayNum+"0C00");
                        sendData(command);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_normal:
                        String command1 = "A4"+wayNum+"0000"+StringExp.checkXor(wayNum+"0000");
                        sendData(command1);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_pop:
                        String command2 = "A4"+wayNum+"0001"+StringExp.checkXor(wayNum+"0001");
                        sendData(command2);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_soft:
                        String command4 = "A4"+wayNum+"0002"+StringExp.checkXor(wayNum+"0002");
                        sendData(command4);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_classic:
                        String command5 = "A4"+wayNum+"0003"+StringExp.checkXor(wayNum+"0003");
                        sendData(command5);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_Jazz:
                        String command6 = "A4"+wayNum+"0004"+StringExp.checkXor(wayNum+"0004");
                        sendData(command6);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_layout_sound_effect_rock:
                        String command7 = "A4"+wayNum+"0005"+StringExp.checkXor(wayNum+"0005");
                        sendData(command7);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Time picker built by initCycleTime, shown by onViewClicked, and confirmed or dismissed by
     * its own custom buttons.
     */
    TimePickerView pvCycleTime;

    private void initCycleTime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 2, 28);
        // Zeroing every field makes the picker open at 00:00.
        selectedDate.set(0, 0, 0, 0, 0, 0);

        pvCycleTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTimes formats as HH:mm, and the two parts go into the frame as decimal digits
                // without conversion. For 07:30 the payload is 0730, giving A2 + wayNum + 0730 +
                // checkXor(wayNum + 0730).
                String Bcd_Hour = getTimes(date).split(":")[0];
                String Bcd_Min = getTimes(date).split(":")[1];
                logE("Bcd_Hour", Bcd_Hour);
                logE("Bcd_Min", Bcd_Min);
                String command = "A2" + wayNum + Bcd_Hour + Bcd_Min + StringExp.checkXor(wayNum + Bcd_Hour + Bcd_Min);
                sendData(command);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_times, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current time to onTimeSelect
                                // above, which sends the A2 frame; dismiss alone would send
                                // nothing.
                                pvCycleTime.returnData();
                                pvCycleTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text cancel button still sends an A2 frame, with the fixed
                                // payload 8888, while the icon below only closes the picker.
                                String command = "A2" + wayNum + "8888" + StringExp.checkXor(wayNum + "8888");
                                sendData(command);
                                pvCycleTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCycleTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

    }

    private String getTimes(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // HH yields a 24-hour value with a leading zero, which keeps the A2 payload at four
        // digits.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * ASC码转BCD字节数组
     */
    public static byte[] str2Bcd(String asc) {
        // An odd-length input gets a leading 0 so that characters pair up, and each pair becomes
        // one byte, high nibble first: 123 becomes 0123 and yields 0x01, 0x23. An empty string
        // returns an empty array.
        int len = asc.length();
        int mod = len % 2;

        if (mod != 0) {
            asc = "0" + asc;
            len = asc.length();
        }

        byte abt[] = new byte[len];
        if (len >= 2) {
            len = len / 2;
        }

        byte bbt[] = new byte[len];
        abt = asc.getBytes();
        int j, k;

        for (int p = 0; p < asc.length() / 2; p++) {
            // Digits map to 0 to 9, and a-f or A-F map to 10 to 15.
            if ((abt[2 * p] >= '0') && (abt[2 * p] <= '9')) {
                j = abt[2 * p] - '0';
            } else if ((abt[2 * p] >= 'a') && (abt[2 * p] <= 'z')) {
                j = abt[2 * p] - 'a' + 0x0a;
            } else {
                j = abt[2 * p] - 'A' + 0x0a;
            }

            if ((abt[2 * p + 1] >= '0') && (abt[2 * p + 1] <= '9')) {
                k = abt[2 * p + 1] - '0';
            } else if ((abt[2 * p + 1] >= 'a') && (abt[2 * p + 1] <= 'z')) {
                k = abt[2 * p + 1] - 'a' + 0x0a;
            } else {
                k = abt[2 * p + 1] - 'A' + 0x0a;
            }

            // The first character fills the high four bits and the second the low four, and the
            // cast keeps the low eight bits.
            int a = (j << 4) + k;
            byte b = (byte) a;
            bbt[p] = b;
        }
        return bbt;
    }
}

/*
 * Shows and controls what a YoDaar music player is playing. initData fills the screen from the
 * MusicBean passed in the intent. Click and seek-bar handlers turn user actions into command
 * frames built by sendDatas, and Evn applies the device's notifications back onto the views and
 * onto musicBean. Commands and notifications both travel as JSON strings on the default EventBus:
 * outgoing with type 100, incoming with type 102, each carrying a hex frame that starts with "0F".
 * A Timer advances the position bar once a second between notifications, sharing the surplus
 * counter with the handlers, while volume-key presses are sent after a short delay and block
 * incoming volume notifications for two seconds.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoDaarSongDetailsActivity extends BaseActivity {

    @BindView(R.id.yo_daar_song_details_activity_volume)
    ImageView       img_volume;
    @BindView(R.id.yo_daar_song_details_activity_front_song)
    ImageView       img_front_song;
    @BindView(R.id.yo_daar_song_details_activity_song_play)
    ImageView       img_song_play;
    @BindView(R.id.yo_daar_song_details_activity_next_song)
    ImageView       img_next_song;
    @BindView(R.id.yo_daar_song_details_activity_play_mode)
    ImageView       img_play_mode;
    @BindView(R.id.title_center)
    TextView        tv_title;
    @BindView(R.id.yo_daar_song_details_activity_current_time)
    TextView        tv_current_time;
    @BindView(R.id.yo_daar_song_details_activity_total_time)
    TextView        tv_total_time;
    @BindView(R.id.yo_daar_song_details_activity_song_name)
    TextView        tv_song_name;
    @BindView(R.id.yo_daar_song_details_activity_singer_name)
    TextView        tv_singer_name;
    /**
     * The two checkboxes choose which way receives a command: cb_way1 maps to way index 0 and
     * cb_way2 to index 1 in sendDatas. Both are hidden for the YODAR_W5 device type.
     */
    @BindView(R.id.chb_way1)
    CheckBox        cb_way1;
    @BindView(R.id.chb_way2)
    CheckBox        cb_way2;
    @BindView(R.id.yo_daar_song_details_activity_volume_seek)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.yo_daar_song_volume_bottom_seek_ll)
    LinearLayout     seek_volume_ll;
    @BindView(R.id.yo_daar_song_details_activity_song_img)
    CircleImageView im_song_img;
    @BindView(R.id.yo_daar_song_details_activity_current_time_seek)
    AppCompatSeekBar seek_paly_time;
    /**
     * Player snapshot read from the intent under DEVICE_CONTROL. Handlers read its state and play
     * mode to pick the next command, and Evn keeps it updated, so initData must set it before any
     * click or notification is handled.
     */
    MusicBean musicBean;
    /**
     * Two-character way field of the next frame, written by sendDatas as "0" plus the way index,
     * so way 1 gives "01".
     */
    String wayNum = "";

    /**
     * Timer and task are rebuilt after every stopTimer, because a cancelled Timer accepts no new
     * tasks and a TimerTask can be scheduled only once.
     */
    private Timer     mTimer     = null;
    private TimerTask mTimerTask = null;


    /**
     * Local volume in the seek bar's units, kept between 0 and 255 by the volume keys; message 101
     * sends this value.
     */
    int volume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration is guarded by isRegistered here and in onStart because registering the same
        // subscriber twice makes EventBus throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yo_daar_song_details);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after onStop has unregistered, so device notifications reach Evn again when
        // the screen returns.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

        // The extra must be present; every later read of musicBean assumes it is non-null.
        musicBean = (MusicBean) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_song_name.setText(musicBean.getPlayerInfo().getName());
        tv_singer_name.setText(musicBean.getPlayerInfo().getArtist());
        seek_volume.setProgress(musicBean.getPlayerInfo().getVolume());

        // YODAR_W5 shows its single name in the title and hides the way checkboxes; other types
        // show both checkboxes, labelled with the two names.
        if("YODAR_W5".equals(musicBean.getDeviceType())){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(musicBean.getI7name1());
            cb_way1.setVisibility(View.GONE);
            cb_way2.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.GONE);
            cb_way1.setVisibility(View.VISIBLE);
            cb_way2.setVisibility(View.VISIBLE);
            cb_way1.setText(musicBean.getI7name1());
            cb_way2.setText(musicBean.getI7name2());
        }

        // surplus starts at the reported position so a later state-3 notification can resume
        // ticking from here.
        surplus = musicBean.getPlayerInfo().getPlayTime();
        tv_current_time.setText(StringExp.secToTime(musicBean.getPlayerInfo().getPlayTime()));
        tv_total_time.setText(StringExp.secToTime(musicBean.getPlayerInfo().getDuration()));
        Glide.with(this).load(musicBean.getPlayerInfo().getPicUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(im_song_img);
        volume = musicBean.getPlayerInfo().getVolume();
        // States 0, 2 and 4 get the pause icon and no rotation; only state 3 starts the position
        // timer and the spinning cover. The single | evaluates all three comparisons but yields
        // the same boolean as ||.
        if (musicBean.getPlayerInfo().getState() == 0|musicBean.getPlayerInfo().getState() == 2|musicBean.getPlayerInfo().getState() == 4) {
            img_song_play.setBackgroundResource(R.mipmap.pause_icon);
            im_song_img.clearAnimation();
        } else if (musicBean.getPlayerInfo().getState() == 3) {
            startTimer(musicBean.getPlayerInfo().getPlayTime());
            img_song_play.setBackgroundResource(R.mipmap.play_icon);
            // A cover that is already rotating is left alone rather than restarted.
            if (im_song_img.getAnimation() == null) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                loadAnimation.setInterpolator(new LinearInterpolator());
                im_song_img.startAnimation(loadAnimation);
            }
        }
        // Play modes 0, 1 and 2 each have an icon; any other value keeps the layout's icon.
        if (musicBean.getPlayerInfo().getPlayMode() == 0) {
            img_play_mode.setBackgroundResource(R.drawable.yodaar_loop_play);
        } else if (musicBean.getPlayerInfo().getPlayMode() == 1) {
            img_play_mode.setBackgroundResource(R.drawable.yodaar_random_play);
        } else if (musicBean.getPlayerInfo().getPlayMode() == 2) {
            img_play_mode.setBackgroundResource(R.drawable.yodaar_single_play);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        seek_paly_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The local timer stops on release so it cannot overwrite the dragged position; it
                // restarts when a player.time notification arrives. YODAR_W5 always seeks on way
                // 0, other types on each checked way.
                stopTimer();
                if ("YODAR_W5".equals(musicBean.getDeviceType())) {
                    sendDatas("player.seek", seekBar.getProgress(), 0);
                } else {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.seek", seekBar.getProgress(), 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.seek", seekBar.getProgress(), 1);
                    }
                }
            }
        });
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                // The volume is sent once on release, not on every progress step, and is stored in
                // volume so the volume keys continue from the dragged level.
                volume = seekBar.getProgress();
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 1);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.yo_daar_song_details_activity_setting, R.id.yo_daar_song_details_activity_song_play, R.id.yo_daar_song_details_activity_volume, R.id.yo_daar_song_details_activity_front_song, R.id.yo_daar_song_details_activity_next_song, R.id.yo_daar_song_details_activity_play_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
                case R.id.yo_daar_song_details_activity_setting:
                    // The settings screen receives the same MusicBean under the same key that
                    // initData reads.
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("DEVICE_CONTROL", musicBean);
                    openActivity(YoDaarSettingActivity.class,bundle);
                    break;
            case R.id.yo_daar_song_details_activity_song_play:
                // The command follows the last known state, not the icon: states 0, 2 and 4 ask to
                // resume and state 3 asks to pause. For resume, pause, prev and next, sendDatas
                // ignores the data argument; only the way index changes the frame.
                if (musicBean.getPlayerInfo().getState() == 0|musicBean.getPlayerInfo().getState() == 2|musicBean.getPlayerInfo().getState() == 4) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.resume", 0, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.resume", 1, 1);
                    }
                } else if (musicBean.getPlayerInfo().getState() == 3) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.pause", 0, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.pause", 1, 1);
                    }
                }
                break;
            case R.id.yo_daar_song_details_activity_volume:
                // The volume icon opens the bottom volume dialog instead of sending a command.
                showMusicSongList();
                break;
            case R.id.yo_daar_song_details_activity_front_song:
                if (cb_way1.isChecked()) {
                    sendDatas("player.playPrev", 0, 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.playPrev", 1, 1);
                }
                break;
            case R.id.yo_daar_song_details_activity_next_song:
                if (cb_way1.isChecked()) {
                    sendDatas("player.playNext", 0, 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.playNext", 1, 1);
                }
                break;
            case R.id.yo_daar_song_details_activity_play_mode:
                // Modes cycle 0, 1, 2, then back to 0. The icon changes only when the device
                // answers with player.mode. From mode 0, YODAR_W5 sends to way 0 without reading
                // the hidden checkboxes.
                if (musicBean.getPlayerInfo().getPlayMode() == 0) {
                    if (("YODAR_W5").equals(musicBean.getDeviceType())) {
                        sendDatas("player.setPlayMode", 1, 0);
                    }else{
                        if (cb_way1.isChecked()) {
                            sendDatas("player.setPlayMode", 1, 0);
                        }
                        if (cb_way2.isChecked()) {
                            sendDatas("player.setPlayMode", 1, 1);
                        }
                    }
                } else if (musicBean.getPlayerInfo().getPlayMode() == 1) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.setPlayMode", 2, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.setPlayMode", 2, 1);
                    }
                } else if (musicBean.getPlayerInfo().getPlayMode() == 2) {
                    if (cb_way1.isChecked()) {
                        sendDatas("player.setPlayMode", 0, 0);
                    }
                    if (cb_way2.isChecked()) {
                        sendDatas("player.setPlayMode", 0, 1);
                    }
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String mo) {
        SocketObjectBean smartHomeObjectBean = JsonUtil.parse(mo, SocketObjectBean.class);
        // 设备控制
        if (smartHomeObjectBean.getType() == 102) {
            // The data is handled as a hex string, the same form sendDatas produces.
            String pack = smartHomeObjectBean.getData().toString();
            //开头判断
            if (pack.substring(0, 2).equals("0F")) {
                // Strips the eight-character header ("0F", two way characters, four length
                // characters) and the two-character trailer before decoding the body. Example: in
                // a 20-character frame the body is characters 8 to 17.
                String datas = StringExp.hexStrToStrByUTF(pack.substring(8, pack.length() - 2));
                YoDaarACKBean yoDaarACKBean = JsonUtil.parse(datas, YoDaarACKBean.class);
                if (!TextUtils.isEmpty("notify")) {
                    // The notify field selects the update; a notify value not matched below
                    // changes nothing.
                    if ("player.mode".equals(yoDaarACKBean.getNotify())) {
                        //播放模式
                        musicBean.getPlayerInfo().setPlayMode(yoDaarACKBean.getArg().getMode());
                        if (yoDaarACKBean.getArg().getMode() == 0) {
                            img_play_mode.setBackgroundResource(R.drawable.yodaar_loop_play);
                        } else if (yoDaarACKBean.getArg().getMode() == 1) {
                            img_play_mode.setBackgroundResource(R.drawable.yodaar_random_play);
                        } else if (yoDaarACKBean.getArg().getMode() == 2) {
                            img_play_mode.setBackgroundResource(R.drawable.yodaar_single_play);
                        }
                    } else if ("player.info".equals(yoDaarACKBean.getNotify())) {
                        //歌曲信息
                        logE("player",JsonUtil.toJsonString(yoDaarACKBean.getArg()));
                        // player.info describes the current track. Duration and artist are stored
                        // too, so startTimer caps ticking at the new track length.
                        tv_song_name.setText(yoDaarACKBean.getArg().getName());
                        tv_singer_name.setText(yoDaarACKBean.getArg().getArtist());
                        tv_current_time.setText(StringExp.secToTime(yoDaarACKBean.getArg().getPlayTime()));
                        tv_total_time.setText(StringExp.secToTime(yoDaarACKBean.getArg().getDuration()));

                        musicBean.getPlayerInfo().setDuration(yoDaarACKBean.getArg().getDuration());
                        musicBean.getPlayerInfo().setArtist(yoDaarACKBean.getArg().getArtist());
                        // surplus takes the reported position even when the timer is not restarted
                        // below, so a later state-3 notification resumes from it.
                        surplus = yoDaarACKBean.getArg().getPlayTime();
                        // The rotation also marks that ticking is running: the pause branch clears
                        // it together with the timer, and the play branch restarts the timer only
                        // when no rotation is present, so repeated info notifications during
                        // playback do not reset the count.
                        if (yoDaarACKBean.getArg().getState() == 0|yoDaarACKBean.getArg().getState() == 2|yoDaarACKBean.getArg().getState() == 4) {
                            img_song_play.setBackgroundResource(R.mipmap.pause_icon);
                            im_song_img.clearAnimation();
                            stopTimer();
                        } else if (yoDaarACKBean.getArg().getState() == 3) {
                            img_song_play.setBackgroundResource(R.mipmap.play_icon);
                            if (im_song_img.getAnimation() == null) {
                                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                loadAnimation.setInterpolator(new LinearInterpolator());
                                im_song_img.startAnimation(loadAnimation);
                                stopTimer();
                                startTimer(yoDaarACKBean.getArg().getPlayTime());
                            }
                        }
                        Glide.with(this).load(yoDaarACKBean.getArg().getPicUrl())
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(im_song_img);
                        // Replaces the whole PlayerInfo with this notification's arg, so the
                        // fields set just above are superseded by whatever the arg carries.
                        upddateMusic(yoDaarACKBean);
                    } else if ("player.state".equals(yoDaarACKBean.getNotify())) {
                        //歌曲状态
                        musicBean.getPlayerInfo().setState(yoDaarACKBean.getArg().getState());
                        // Same state handling as player.info, but ticking resumes from surplus
                        // because this notification carries no position.
                        if (yoDaarACKBean.getArg().getState() == 0|yoDaarACKBean.getArg().getState() == 2|yoDaarACKBean.getArg().getState() == 4) {
                            img_song_play.setBackgroundResource(R.mipmap.pause_icon);
                            im_song_img.clearAnimation();
                            stopTimer();
                        } else if (yoDaarACKBean.getArg().getState() == 3) {
                            img_song_play.setBackgroundResource(R.mipmap.play_icon);
                            if (im_song_img.getAnimation() == null) {
                                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                                loadAnimation.setInterpolator(new LinearInterpolator());
                                im_song_img.startAnimation(loadAnimation);
                                stopTimer();
                                startTimer(surplus);
                            }
                        }
                    } else if ("player.time".equals(yoDaarACKBean.getNotify())) {
                        //歌曲时间更新
                        stopTimer();
                        // Resynchronises the bar to the device's time; stopping first is required
                        // because the same task cannot be scheduled twice.
                        startTimer(yoDaarACKBean.getArg().getTime());
                    } else if ("player.volume".equals(yoDaarACKBean.getNotify())) {
                        //音量发生变化
                        if (isUPdateVolume) {
                                // While a volume-key adjustment is pending, isUPdateVolume is
                                // false and these notifications are ignored, so earlier device
                                // values cannot pull volume back under the user. The seek bar is
                                // not moved here either way.
                                musicBean.getPlayerInfo().setVolume(yoDaarACKBean.getArg().getVolume());
                                volume = yoDaarACKBean.getArg().getVolume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys are consumed and never reach the system volume: they show the volume
        // bar and change volume in steps of 5.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Down subtracts 5 only while volume is above 5, otherwise it sets 0; for example
                // 7 gives 2 and 4 gives 0.
                if (volume > 5) {
                    volume = volume - 5;
                    seek_volume.setProgress(volume);
                } else {
                    volume = 0;
                }
                setVolumeHide();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                isUPdateVolume = false;
                if (seek_volume_ll.getVisibility() == View.GONE) {
                    seek_volume_ll.setVisibility(View.VISIBLE);
                }
                // Up is capped at 255. Example: at 253, adding 5 gives 258, which exceeds 255, so
                // volume and the bar become 255.
                if (volume + 5 <= 255) {
                    volume = volume + 5;
                    seek_volume.setProgress(volume);
                } else {
                    seek_volume.setProgress(255);
                    volume = 255;
                }
                setVolumeHide();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * False from the first volume-key press until message 102 fires, two seconds after the last
     * press.
     */
    boolean isUPdateVolume = true;
    /**
     * Removing pending messages before posting collapses fast key repeats: presses less than 50 ms
     * apart produce one setVolume send with the latest value, and each press pushes the 2000 ms
     * re-enable further out.
     */
    private void setVolumeHide() {
        volumeHideHandler.removeMessages(101);
        Message obtain = volumeHideHandler.obtainMessage(101);
        volumeHideHandler.sendMessageDelayed(obtain, 50);
        volumeHideHandler.removeMessages(102);
        Message obtain1 = volumeHideHandler.obtainMessage(102);
        volumeHideHandler.sendMessageDelayed(obtain1, 2000);
    }

    /**
     * Created on the main thread during construction, so its messages run on the UI thread, in
     * sequence with Evn and the key handlers.
     */
    private Handler volumeHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume", volume, 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume", volume, 1);
                }
            } else if (msg.what == 102) {
                isUPdateVolume = true;

            }
        }
    };

    /**
     * Builds one command frame and posts it on the default EventBus as a type-100 SocketObjectBean
     * JSON string. cls decides which Arg field carries data: volume for setVolume, time for seek,
     * mode for setPlayMode. Prev, next, pause and resume send only the call name. ways 0 or 1
     * becomes wayNum "00" or "01".
     */
    public void sendDatas(String cls,int data, int ways) {
        SocketObjectBean socketObjectBean = new SocketObjectBean();
        YoDaarCallBean yoDaarCallBean = new YoDaarCallBean();
        String[] strings = new String[]{};
        String text = "";

        yoDaarCallBean.setCall(cls);
        if (cls.equals("player.setVolume")) {
            wayNum = "0" + ways;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setVolume(data);
            yoDaarCallBean.setArg(arg);
            // Each command passes its own list of names to JsonUtil.toJsonString together with the
            // bean. This list omits volume, the one Arg field set here, just as the seek and
            // play-mode lists omit time and mode.
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "devInfo", "time", "autoOpen", "tmp", "pos"};
            // Spaces are removed so that text.length() counts only hex characters when the frame
            // length is computed below.
            text = StringExp.str2HexStr(JsonUtil.toJsonString(strings, yoDaarCallBean)).replaceAll(" ", "");
        } else if (cls.equals("player.seek")) {
            wayNum = "0" + ways;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setTime(data);
            yoDaarCallBean.setArg(arg);
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "mode", "volume", "autoOpen", "tmp", "pos"};
            text = StringExp.str2HexStr(JsonUtil.toJsonString(strings, yoDaarCallBean)).replaceAll(" ", "");
        } else if (cls.equals("player.playPrev") || cls.equals("player.playNext") || cls.equals("player.pause") || cls.equals("player.resume")) {
            wayNum = "0" + ways;
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "volume", "mode", "autoOpen", "tmp", "pos"};
            text = StringExp.str2HexStr(JsonUtil.toJsonString(strings, yoDaarCallBean)).replaceAll(" ", "");
        } else if (cls.equals("player.setPlayMode")) {
            wayNum = "0" + ways;
            YoDaarCallBean.Arg arg = yoDaarCallBean.new Arg();
            arg.setMode(data);
            yoDaarCallBean.setArg(arg);
            strings = new String[]{"begin", "size", "source", "moreInfo", "total", "volume", "devInfo", "time", "autoOpen", "tmp", "pos"};
            text = StringExp.str2HexStr(JsonUtil.toJsonString(strings, yoDaarCallBean)).replaceAll(" ", "");
            logE("歌曲详情发送命令", "call: " + JsonUtil.toJsonString(strings, yoDaarCallBean));
        }
        String pack;
        // The length field differs by device type. YODAR_W5 counts JSON characters plus 5; other
        // types count hex text characters plus 6. Both go through tenTurnHex and addZeroForNum to
        // four characters, keeping the header at the eight characters Evn skips.
        if (musicBean.getDeviceType().equals("YODAR_W5")) {
            //字节数
            String s = StringExp.tenTurnHex(JsonUtil.toJsonString(strings, yoDaarCallBean).length() + 5);
            // checkXor covers the whole header and body, and its result is appended last; this is
            // the trailer Evn drops before decoding.
            pack = "0F" + wayNum + StringExp.addZeroForNum(s, 4) + text + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(s, 4) + text);
        } else {
            pack = "0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(text.length() + 6), 4) + text + StringExp.checkXor("0F" + wayNum + StringExp.addZeroForNum(StringExp.tenTurnHex(text.length() + 6), 4) + text);
        }
        socketObjectBean.setData(pack);
        socketObjectBean.setType(100);
        EventBus.getDefault().post(JsonUtil.toJsonString(socketObjectBean));
    }

    /**
     * Copies the notification's arg into a new PlayerInfo by serialising it to JSON and parsing
     * that as MusicBean.PlayerInfo, so only fields whose JSON names match are carried over.
     */
    public void upddateMusic(YoDaarACKBean yoDaarACKBean) {
        MusicBean.PlayerInfo songCall = JsonUtil.parse(JsonUtil.toJsonString(yoDaarACKBean.getArg()), MusicBean.PlayerInfo.class);
        musicBean.setPlayerInfo(songCall);
    }

    /**
     * Sets the bar's range to the current duration and jumps the bar to playTime. After a
     * one-second delay, surplus then rises by one each second until it reaches the duration.
     * Callers stop the timer first, because scheduling an already scheduled task throws.
     */
    private void startTimer(int playTime) {
        seek_paly_time.setMax(musicBean.getPlayerInfo().getDuration());
        seek_paly_time.setProgress(playTime);
        tv_current_time.setText(StringExp.secToTime(playTime));
        surplus = playTime;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks run on the Timer thread, so the view updates are posted to the UI
                    // thread. At the duration the task stops counting but keeps running idle until
                    // stopTimer; with duration 180 the bar stays at 180.
                    if (surplus < musicBean.getPlayerInfo().getDuration()) {
                        surplus++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                seek_paly_time.setProgress(surplus);
                                tv_current_time.setText(StringExp.secToTime(surplus));
                            }
                        });
                    }
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and discards both objects so the next startTimer builds fresh ones. Does nothing
     * when no timer exists.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Current position in seconds: the Timer thread increments it, and the notification handlers
     * overwrite it with reported positions.
     */
    int surplus = 0;

    /**
     * Shows a full-width dialog anchored 20 pixels above the bottom edge, with its own volume bar
     * starting from musicBean's stored volume rather than the local volume field.
     */
    public void showMusicSongList() {

        View view = LayoutInflater.from(this).inflate(R.layout.yodaar_music_volume_bottom, null);
        final Dialog dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog_bottom.setContentView(view);
        dialog_bottom.setCancelable(true);
        Window window = dialog_bottom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;
        window.setAttributes(params);
        TextView yodaar_music_volume_bottom_cancel = (TextView) view.findViewById(R.id.yodaar_music_volume_bottom_cancel);
        yodaar_music_volume_bottom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
            }
        });
        AppCompatSeekBar seekBar = (AppCompatSeekBar) view.findViewById(R.id.yodaar_music_volume_bottom_seek);
        seekBar.setProgress(musicBean.getPlayerInfo().getVolume());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same release-only behaviour as the inline volume bar: volume is updated and
                // setVolume goes to each checked way.
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                volume = seekBar.getProgress();
                if (cb_way1.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 0);
                }
                if (cb_way2.isChecked()) {
                    sendDatas("player.setVolume", seekBar.getProgress(), 1);
                }
            }
        });

        dialog_bottom.setCanceledOnTouchOutside(true);
        dialog_bottom.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. Events posted while stopped are missed, except
        // sticky events, which EventBus replays on re-registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer so its thread no longer posts updates after the activity is destroyed.
        stopTimer();
        super.onDestroy();
    }

}

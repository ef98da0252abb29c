/*
 * Screen for one music device, numbered by the bean passed in the intent. It shows the device's
 * song, volume, play, mute and play-mode state from a MusicBean, and turns each user action into a
 * hex command string. Each command is a two-character prefix, then the two-character wayNum, then
 * a four-character payload, then StringExp.checkXor over wayNum plus payload. sendData wraps the
 * command as a type-100 SocketObjectBean and posts it as JSON on EventBus. Replies reach Evn as
 * String events; Evn handles only type 102, picks a branch from the first two characters, and
 * updates musicBean, the icons and the two list adapters.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.music.MusicMenuAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.service.MusicOldService;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPathHomeOldActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView iv_right;
    @BindView(R.id.music_path_home_old_activity_song_name)
    TextView tv_song_name;
    @BindView(R.id.music_path_home_old_activity_seek_volume)
    AppCompatSeekBar seek_volume;
    @BindView(R.id.music_path_home_old_activity_tv_volume)
    TextView tv_volume;
    @BindView(R.id.music_path_home_old_activity_last_song)
    ImageView iv_last_song;
    @BindView(R.id.music_path_home_old_activity_play_song)
    ImageView iv_play_song;
    @BindView(R.id.music_path_home_old_activity_next_song)
    ImageView iv_next_song;
    @BindView(R.id.music_path_home_old_activity_voice_mute)
    ImageView iv_voice;
    @BindView(R.id.drawer_layout)
     DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.music_path_home_old_menu)
    RecyclerView rv_menu;
    @BindView(R.id.music_path_home_song_menu)
    RecyclerView rv_song_menu;

    /**
     * Directory names in the order the F4 replies add them. This list may hold duplicates; the
     * adapter gets a deduplicated copy from delRepeat.
     */
    List<String> menuList;
    /**
     * Song names in the order the FB replies add them, kept like menuList with a deduplicated copy
     * in songAdapter.
     */
    List<String> songList;
    MusicMenuAdapter menuAdapter;
    MusicMenuAdapter songAdapter;

    /**
     * Drawer menu, kept so that initData and Evn can swap the icon of the single-mode item.
     */
    Menu munu;
    Dialog dialog_bottom;

    /**
     * State shared by every handler. initData paints the screen from it, Evn writes device replies
     * into it, and the play, single-mode and sound-source actions read it to choose a command. The
     * drawer also forwards it to the settings and party screens.
     */
    MusicBean musicBean;

    /**
     * Records which list the device last reported: "F4" for directories, "FB" for songs, empty
     * otherwise. The page buttons act on it. A directory page request resets it, so a second press
     * does nothing until the next F4 entry arrives.
     */
    String sign = "";
    /**
     * Holds "mute" or "unmute". It is set from the bean in initData and from AB replies, and the
     * mute button sends the command for the opposite state.
     */
    String voice = "";

    View inflate_bottom;

    /**
     * Two-character device number that follows every command prefix and goes into every checksum.
     * It stays empty if no bean arrived.
     */
    String wayNum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_old);
        // The guard avoids the exception EventBus throws on a second registration. Because Evn is
        // sticky, the latest String posted with postSticky reaches it as soon as this registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops Evn from being called after the screen is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        munu = nav_view.getMenu();
        inflate_bottom = LayoutInflater.from(this).inflate(R.layout.music_list_song_bottom, null);
        dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        // The same "PASS_AGEWAY" key is used when the drawer forwards musicBean to the settings
        // and party screens.
        musicBean = (MusicBean) getIntent().getSerializableExtra("PASS_AGEWAY");
        tv_title.setText("悦享之声");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.az4);
        // Without a bean, wayNum stays empty and the lists and adapters are never created.
        if (musicBean != null) {
            wayNum = StringExp.addZeroForNum(musicBean.getNum(), 2);
            menuList = new ArrayList<>();
            songList = new ArrayList<>();
            menuAdapter = new MusicMenuAdapter(R.layout.music_item_menu, menuList);
            songAdapter = new MusicMenuAdapter(R.layout.music_item_menu, songList);
            rv_menu.setAdapter(menuAdapter);
            rv_song_menu.setAdapter(songAdapter);
            tv_song_name.setText(musicBean.getSongName());
            // Integer.parseInt throws NumberFormatException if the stored volume is not a plain
            // decimal string. For example, "45" gives progress 45 and the label "45%".
            seek_volume.setProgress(Integer.parseInt(musicBean.getVolume()));
            tv_volume.setText(musicBean.getVolume() + "%");
            // Play status "1" shows the pause icon and any other value shows the play icon. Evn
            // applies the same mapping when an E9 reply arrives.
            if (musicBean.getPlayStatus().equals("1")) {
                iv_play_song.setBackgroundResource(R.mipmap.player_notification_pause);
            } else {
                iv_play_song.setBackgroundResource(R.mipmap.player_notification_play);
            }
            // voice has to match the icon, because the mute button sends the command for the
            // opposite of voice.
            if (musicBean.getIsMute().equals("0")) {
                voice = "unmute";
                iv_voice.setBackgroundResource(R.mipmap.playing_volumn_slide_loud_icon);
            } else {
                voice = "mute";
                iv_voice.setBackgroundResource(R.mipmap.playing_volumn_slide_mute_icon);
            }
            if (musicBean.getSingle().equals("0")) {
                munu.findItem(R.id.nav_single).setIcon(R.mipmap.play_mode_normal);
            } else {
                munu.findItem(R.id.nav_single).setIcon(R.mipmap.play_mode_single);
            }
        }
        // isServiceRunning receives the service's simple name. From Android O on, background
        // service starts are restricted, so startForegroundService is used there.
        if (!isServiceRunning(this, "MusicOldService")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(MusicPathHomeOldActivity.this, MusicOldService.class));
            } else {
                startService(new Intent(MusicPathHomeOldActivity.this, MusicOldService.class));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the directory list: it is cleared so the F4 replies to this E5
        // request rebuild it. With wayNum "03" the frame is "E5030000" followed by
        // checkXor("030000").
        menuList.clear();
        sendData("E5" + wayNum + "0000" + StringExp.checkXor(wayNum + "0000"));
    }

    @Override
    protected void setListener() {
        // This uses menuAdapter and songAdapter, which only initData creates, so initData has to
        // have run first with a non-null bean.
        super.setListener();
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every progress change, programmatic ones and each step of a drag
                // included, so a drag sends one C0 command per value. The label updates at once,
                // not from a reply.
                logE("音量控制命令", "fromUser：" + seekBar.getProgress());
                tv_volume.setText(progress + "%");
                // The payload is "00" plus the progress converted by tenTurnHex and padded to two
                // characters. As everywhere, the checksum covers wayNum and the payload but not
                // the "C0" prefix.
                String data = "C0" + wayNum + "00" + StringExp.addZeroForNum(StringExp.tenTurnHex(progress), 2) + StringExp.checkXor(wayNum + "00" + StringExp.addZeroForNum(StringExp.tenTurnHex(progress), 2));
                sendData(data);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Clearing menuList first lets the F4 replies that follow replace the entries. The
        // position is the row in the deduplicated adapter list; below API N that list is sorted,
        // not in arrival order.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            menuList.clear();
            // Row 4 with wayNum "03" gives "03" + addZeroForNum("4", 2) + "01", which is then sent
            // after the prefix "E2".
            String data = wayNum + StringExp.addZeroForNum(position + "", 2) + "01";
            sendData("E2" + data + StringExp.checkXor(data));
        });

        // A song tap sends E3 with the same payload layout, but songList is not cleared.
        songAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = wayNum + StringExp.addZeroForNum(position + "", 2) + "01";
            sendData("E3" + data + StringExp.checkXor(data));
        });

        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_single:
                        logE("单曲", "nav_single");
                        // The command depends on the bean's current single flag. The flag and icon
                        // change only when the matching E9 reply reaches Evn, not here.
                        if (musicBean.getSingle().equals("0")) {
                            sendData("EA" + wayNum + "0101" + StringExp.checkXor(wayNum + "0101"));
                        } else {
                            sendData("EA" + wayNum + "0100" + StringExp.checkXor(wayNum + "0100"));
                        }
                        break;
                    case R.id.nav_sound_source:
                        // The drawer closes first so that it does not sit over the dialog or the
                        // next screen.
                        drawer.closeDrawer(Gravity.RIGHT);
                        showSoundSourceDialog();
                        break;
                    case R.id.nav_setting:
                        drawer.closeDrawer(Gravity.RIGHT);
                        Bundle bundleSetting = new Bundle();
                        bundleSetting.putSerializable("PASS_AGEWAY", musicBean);
                        openActivity(MusicPathHomeOldSettingActivity.class, bundleSetting);
                        break;
                    case R.id.nav_party:
                        drawer.closeDrawer(Gravity.RIGHT);
                        Bundle bundleParty = new Bundle();
                        bundleParty.putSerializable("PASS_AGEWAY", musicBean);
                        openActivity(MusicPathHomeOldPartyActivity.class, bundleParty);
                        break;
                }
                // Returning false tells NavigationView not to show the item as selected.
                return false;
            }
        });
    }

    @OnClick({R.id.back_img, R.id.music_path_home_old_activity_last_song, R.id.music_path_home_old_activity_play_song, R.id.music_path_home_old_activity_next_song
            , R.id.music_path_home_old_activity_voice_mute, R.id.music_path_home_old_menu_back, R.id.music_path_home_old_previous_page
            , R.id.music_path_home_old_next_page, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.music_path_home_old_activity_last_song:
                // Previous, play, next and every sound-source choice share the A3 prefix; only the
                // four-character payload differs.
                sendData("A3" + wayNum + "0500" + StringExp.checkXor(wayNum + "0500"));
                break;
            case R.id.music_path_home_old_activity_play_song:
                // Like single mode, this picks the command from musicBean and waits for the E9
                // reply to flip the status and icon.
                if (musicBean.getPlayStatus().equals("1")) {
                    sendData("A3" + wayNum + "0201" + StringExp.checkXor(wayNum + "0201"));
                } else {
                    sendData("A3" + wayNum + "0200" + StringExp.checkXor(wayNum + "0200"));
                }
                break;
            case R.id.music_path_home_old_activity_next_song:
                sendData("A3" + wayNum + "0900" + StringExp.checkXor(wayNum + "0900"));
                break;
            case R.id.music_path_home_old_activity_voice_mute:
                // The mute payload is "0100" while unmuted and "0000" while muted; the state and
                // icon follow only the AB reply.
                if (voice.equals("unmute")) {
                    String data = wayNum + "0100";
                    sendData("AB" + data + StringExp.checkXor(data));
                } else {
                    String data = wayNum + "0000";
                    sendData("AB" + data + StringExp.checkXor(data));
                }
                break;
            // Returns from the song list to the directory list. Both lists are cleared, visibility
            // is switched back, and ED is sent with payload "0300"; sign keeps its value until a
            // new reply sets it.
            case R.id.music_path_home_old_menu_back:
                menuList.clear();
                songList.clear();
                rv_menu.setVisibility(View.VISIBLE);
                rv_song_menu.setVisibility(View.GONE);
                logE("wayNum", "wayNum" + wayNum);
                String data3 = wayNum + "0300";
                sendData("ED" + wayNum + "0300" + StringExp.checkXor(data3));
                break;
            case R.id.music_path_home_old_previous_page:
                // On the song list, this clears songList and requests another page with ED "0100".
                // On the directory list, it uses E5 "0100" instead. The next-page branch mirrors
                // this with "0200".
                if (sign.equals("FB")) {
                    songList.clear();
                    String data1 = wayNum + "0100";
                    sendData("ED" + data1 + StringExp.checkXor(wayNum + "0100"));
                } else if (sign.equals("F4")) {
                    menuList.clear();
                    sign = "";
                    String data4 = wayNum + "0100";
                    sendData("E5" + data4 + StringExp.checkXor(data4));
                }
                break;
            case R.id.music_path_home_old_next_page:
                if (sign.equals("FB")) {
                    songList.clear();
                    String data = wayNum + "0200";
                    sendData("ED" + data + StringExp.checkXor(wayNum + "0200"));
                } else if (sign.equals("F4")) {
                    menuList.clear();
                    sign = "";
                    String data2 = wayNum + "0200";
                    sendData("E5" + data2 + StringExp.checkXor(data2));
                }
                break;
            case R.id.right_img:
                // The header's right image toggles the drawer that holds the single, source,
                // setting and party items.
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                } else {
                    drawer.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    /**
     * Runs on the main thread so it can touch views. It receives every String on the default bus,
     * including the type-100 frames sendData posts, which the type check discards. Replies are
     * indexed by character: characters 0–2 name the reply. A reply shorter than an index read
     * below throws StringIndexOutOfBoundsException.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String res) {
        logE("背景音乐播放——MusicHomeOld", res);
        SocketObjectBean socketObjectBean = JsonUtil.parse(res, SocketObjectBean.class);
        if (socketObjectBean.getType() == 102) {

            String responseData = socketObjectBean.getData().toString();
            // For E9, characters 6–8 choose between the play and single-mode states; any other
            // value changes nothing.
            if (responseData.substring(0, 2).equals("E9")) {
                if (responseData.substring(6, 8).equals("03")) {
                    musicBean.setPlayStatus("1");
                    iv_play_song.setBackgroundResource(R.mipmap.player_notification_pause);
                } else if (responseData.substring(6, 8).equals("02")) {
                    musicBean.setPlayStatus("0");
                    iv_play_song.setBackgroundResource(R.mipmap.player_notification_play);
                } else if (responseData.substring(6, 8).equals("05")) {
                    musicBean.setSingle("1");
                    munu.findItem(R.id.nav_single).setIcon(R.mipmap.play_mode_single);
                } else if (responseData.substring(6, 8).equals("07")) {
                    musicBean.setSingle("0");
                    munu.findItem(R.id.nav_single).setIcon(R.mipmap.play_mode_normal);
                }

            } else if (responseData.substring(0, 2).equals("F1")) {

                // The name is the hex text from character 8 up to, but not including, the last two
                // characters, decoded as GBK. For a reply of length 20 this reads characters 8
                // through 17.
                String songName = StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2));
                musicBean.setSongName(songName);
                tv_song_name.setText(musicBean.getSongName());
            } else if (responseData.substring(0, 2).equals("A3")) {
                // Volume is characters 4–6 converted from hex and stored only in the bean; the
                // seek bar is not moved here. The single character at index 7 is the source code,
                // which analysisSrc turns into the dialog index.
                String volume = StringExp.hexTurnTen(responseData.substring(4, 6));
                musicBean.setVolume(volume);
                String src = responseData.substring(7, 8);
                analysisSrc(src);
            } else if (responseData.substring(0, 2).equals("F4")) {
                sign = "F4";
                // If the decoded name is empty, a fixed placeholder entry is added instead. The
                // whole list goes through delRepeat on every reply, so a repeated entry is shown
                // once.
                if (TextUtils.isEmpty(StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2)))) {
                    menuList.add("未插入优盘");
                } else {
                    menuList.add(StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2)));
                }
                menuAdapter.setNewData(delRepeat(menuList));
                Log.e("目录", "目录：" + StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2)));
            } else if (responseData.substring(0, 2).equals("FB")) {
                // The first song entry switches the view from the directory list to the song list.
                sign = "FB";
                rv_menu.setVisibility(View.GONE);
                rv_song_menu.setVisibility(View.VISIBLE);
                Log.e("歌名目录", "歌名目录：" + StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2)));
                songList.add(StringExp.hexStringToStringBYGBK(responseData.substring(8, responseData.length() - 2)));
                songAdapter.setNewData(delRepeat(songList));
            } else if (responseData.substring(0, 2).equals("AB")) {
                // Characters 4–6 hold the mute state: "00" means unmuted and "01" means muted.
                // Other values leave voice and the icon unchanged.
                if (responseData.substring(4, 6).equals("00")) {
                    voice = "unmute";
                    iv_voice.setBackgroundResource(R.mipmap.playing_volumn_slide_loud_icon);
                } else if (responseData.substring(4, 6).equals("01")) {
                    voice = "mute";
                    iv_voice.setBackgroundResource(R.mipmap.playing_volumn_slide_mute_icon);
                }
            }
        }
    }

    /**
     * Returns a new list and leaves the input untouched. On API N and above, distinct() keeps
     * first-seen order, so [b, a, b] gives [b, a]. Below N, the TreeSet also sorts, giving [a, b].
     * Row positions sent with E2 and E3 follow whichever order was produced.
     */
    public static List<String> delRepeat(List<String> listContainsRepeat) {
        /*JDK 8*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*JDK 8的新特性：stream . distinct() */
            listContainsRepeat = listContainsRepeat.stream().distinct().collect(Collectors.toList());
        } else {
            /*JDK 8以前*/
            listContainsRepeat = new ArrayList<>(new TreeSet<>(listContainsRepeat));
        }
        return listContainsRepeat;
    }

    //通过EventBus 发送消息到透传通道
    public void sendData(String data) {

        // Type 100 marks an outgoing frame. Evn acts only on type 102, so this screen ignores its
        // own posts. The JSON goes out with a plain post, not postSticky.
        SocketObjectBean objectBean = new SocketObjectBean();
        objectBean.setData(data);
        objectBean.setType(100);
        logE("通道关闭", JsonUtil.toJsonString(objectBean));

        EventBus.getDefault().post(JsonUtil.toJsonString(objectBean));


    }

    public void showSoundSourceDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_sound_source, null);
        // A new dialog and view are built on every call, so the radio state always starts from
        // musicBean.
        Dialog dialog_scene_description = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog_scene_description.setContentView(inflate);
        Window window = dialog_scene_description.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y moves the dialog 20 pixels up from the bottom edge.
        lp.y = 20;
        window.setAttributes(lp);
        RadioGroup dialog_layout_sound_source_rg = inflate.findViewById(R.id.dialog_layout_sound_source_rg);
        // The preselection uses the index analysisSrc stored. It happens before the listener is
        // attached, so checking it sends no command. An index outside "0" to "7" leaves no button
        // checked.
        switch (musicBean.getSrc()) {
            case "0":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_dvd);
                break;
            case "1":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_fm1);
                break;
            case "2":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_mp3);
                break;
            case "3":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_aux);
                break;
            case "4":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_fm2);
                break;
            case "5":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_ipod);
                break;
            case "6":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_net_radio);
                break;
            case "7":
                dialog_layout_sound_source_rg.check(R.id.dialog_layout_sound_source_clound_music);
                break;
        }
        dialog_layout_sound_source_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                // Each radio button sends A3 with its own payload and then closes the dialog.
                switch (position) {
                    case R.id.dialog_layout_sound_source_dvd:
                        String data = "A3" + wayNum + "0600" + StringExp.checkXor(wayNum + "0600");
                        sendData(data);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_fm1:
                        String data1 = "A3" + wayNum + "0A00" + StringExp.checkXor(wayNum + "0A00");
                        sendData(data1);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_mp3:
                        String data2 = "A3" + wayNum + "0B00" + StringExp.checkXor(wayNum + "0B00");
                        sendData(data2);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_aux:
                        String data3 = "A3" + wayNum + "0C00" + StringExp.checkXor(wayNum + "0C00");
                        sendData(data3);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_fm2:
                        String data4 = "A3" + wayNum + "1000" + StringExp.checkXor(wayNum + "1000");
                        sendData(data4);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_ipod:
                        String data5 = "A3" + wayNum + "1100" + StringExp.checkXor(wayNum + "1100");
                        sendData(data5);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_net_radio:
                        String data6 = "A3" + wayNum + "1200" + StringExp.checkXor(wayNum + "1200");
                        sendData(data6);
                        dialog_scene_description.dismiss();
                        break;
                    case R.id.dialog_layout_sound_source_clound_music:
                        String data7 = "A3" + wayNum + "1300" + StringExp.checkXor(wayNum + "1300");
                        sendData(data7);
                        dialog_scene_description.dismiss();
                        break;
                }
                // After any change, the directory list is cleared and re-requested with the same
                // E5 "0000" frame as onResume, so the following F4 replies rebuild it.
                menuList.clear();
                sendData("E5" + wayNum + "0000" + StringExp.checkXor(wayNum + "0000"));
                logE("开始选区", "E5" + wayNum + "0000" + StringExp.checkXor(wayNum + "0000") + "analysisSrc");
            }
        });
        dialog_scene_description.show();
    }

    // maps the device's source code to the index used by the sound source dialog
    public void analysisSrc(String src) {
        // A character not listed leaves src unchanged. For example, a reply character "A" stores
        // "6", which showSoundSourceDialog preselects as the net-radio button.
        switch (src) {
            case "6":
                musicBean.setSrc("0");
                break;
            case "5":
                musicBean.setSrc("1");
                break;
            case "3":
                musicBean.setSrc("2");
                break;
            case "7":
                musicBean.setSrc("3");
                break;
            case "8":
                musicBean.setSrc("4");
                break;
            case "9":
                musicBean.setSrc("5");
                break;
            case "A":
                musicBean.setSrc("6");
                break;
            case "B":
                musicBean.setSrc("7");
                break;
        }

    }
}

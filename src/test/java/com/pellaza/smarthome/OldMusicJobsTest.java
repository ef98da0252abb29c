/*
 * Drives the older A61 and YoDaar music hosts through the app under Robolectric, from sign-up to
 * their channel, setting, song-list and search screens, checking what the screens show and what
 * each host recorded. Each test resets both hosts, signs a new phone up through onCloud, which
 * keeps the cookie, phone and homeId, adds a host to that home with addDevice, then logs in and
 * opens its screen with open. The E9 tests instead go through the catalogue search and check the
 * device and pipes stored at the cloud. Host effects arrive asynchronously, so checks go through
 * eventually, which retries every 100 ms for up to 8 s. a61Mac derives the A61 MAC from homeId, so
 * it needs onCloud to have run first.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.music.A61Host;
import com.pellaza.smarthome.music.MusicStandIn;
import com.pellaza.smarthome.music.YoDaarHost;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackGroundMusicA61SequenceActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.MusicPathHomeOldActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.MusicPathHomeOldPartyActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.MusicPathHomeOldSettingActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarHomeActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarSecondLevelSongListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarSettingActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarSongDetailsActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarSongListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YodaarPassageWayActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddBackgroungMusicActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the older background-music hosts (M9-M12) and adding them from the catalogue (E9), from the app's start,
 * against the cloud stand-in and the A61 and YoDaar hosts of the music stand-in (stubs/music), which hear the app's
 * frames on UDP 10061 through the LAN setting.
 */
public class OldMusicJobsTest extends AppTest {
    private A61Host a61;
    private YoDaarHost yoDaar;
    /**
     * Cookie "token=<token>" from onCloud, sent with device and pipe posts so they land in the
     * user's home.
     */
    private String cookie;
    /**
     * Phone of the last signed-up user, reused by open and searchFromTheCatalogue to log in.
     */
    private String phone;
    /**
     * First home of the signed-up user; addDevice posts into it and a61Mac derives the A61 MAC
     * from it.
     */
    private String homeId;

    @Before
    public void freshMusicHosts() {
        // Reset comes before fetching the hosts so no state from an earlier test remains.
        MusicStandIn.reset();
        a61 = MusicStandIn.a61();
        yoDaar = MusicStandIn.yoDaar();
    }

    @Test
    public void m9A61ChannelsListedSwitchedAndRenamed() throws Exception {
        // M9: the channels come from the host's search answer and are saved as pipes on the cloud
        String mac = openA61();
        assertEquals(Arrays.asList("通道0", "通道1", "通道2", "通道3"), pipes(mac));
        assertEquals(Arrays.asList("通道0", "通道1", "通道2", "通道3"), textsOf(list(), "music_item_path"));
        // Closed channels (1 and 3) show the not-open text; open ones show their song.
        eventually(() -> assertEquals(Arrays.asList("晴川", "通道未打开", "月光", "通道未打开"), textsOf(list(), "music_item_play_state")));
        // Switching channel 1 on sets its power on the host, and the row then shows that channel's
        // song.
        channelSwitch(1).performClick();
        eventually(() -> assertEquals(1, a61.channel(1).get("power").getAsInt()));
        eventually(() -> assertEquals("小城", textsOf(list(), "music_item_play_state").get(1)));
        assertTrue(channelSwitch(1).isChecked());
        // A long click on the first channel name opens the rename dialog; the new name reaches the
        // cloud pipe and then the list.
        app.exec("longclick music_item_path 0").exec("type alter_name_dialog_name 客厅").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals(Arrays.asList("客厅", "通道1", "通道2", "通道3"), pipes(mac)));
        eventually(() -> assertEquals(Arrays.asList("客厅", "通道1", "通道2", "通道3"), textsOf(list(), "music_item_path")));
    }

    @Test
    public void m10A61ChannelPlayedMutedGivenASourceAnEffectAndAPowerOnTime() throws Exception {
        // M10
        openA61();
        eventually(() -> assertEquals("晴川", textsOf(list(), "music_item_play_state").get(0)));
        // Tapping the song of channel 0 opens that channel's play screen.
        app.exec("click \"晴川\"");
        assertEquals(MusicPathHomeOldActivity.class, app.top().getClass());
        assertEquals("晴川", text("music_path_home_old_activity_song_name"));
        assertEquals("30%", text("music_path_home_old_activity_tv_volume"));
        app.exec("click music_path_home_old_activity_play_song");
        // After the play button the host's playing flag for channel 0 becomes 0.
        eventually(() -> assertEquals(0, a61.channel(0).get("playing").getAsInt()));
        app.exec("click music_path_home_old_activity_next_song");
        eventually(() -> assertEquals("小城", text("music_path_home_old_activity_song_name")));
        assertEquals("小城", a61.song(0));
        app.exec("click music_path_home_old_activity_voice_mute");
        eventually(() -> assertEquals(1, a61.channel(0).get("mute").getAsInt()));
        drawer("nav_sound_source");
        app.exec("click dialog_layout_sound_source_fm2");
        // Compared with the value the host stored for the source after the FM2 choice.
        eventually(() -> assertEquals("8", a61.channel(0).get("source").getAsString()));
        drawer("nav_setting");
        assertEquals(MusicPathHomeOldSettingActivity.class, app.top().getClass());
        // Picking Jazz updates the setting label and the host's effect value for channel 0.
        app.exec("click activity_music_path_home_old_setting_sound_effect").exec("click dialog_layout_sound_effect_Jazz");
        eventually(() -> assertEquals("Jazz", text("activity_music_path_home_old_setting_sound_effect")));
        assertEquals(4, a61.channel(0).get("effect").getAsInt());
        // The power-on time is set with the hour and minute wheels and saved as "07:30" both on
        // screen and on the host.
        app.exec("click activity_music_path_home_old_setting_power_on").exec("wheel hour 7").exec("wheel min 30").exec("click tv_finish");
        eventually(() -> assertEquals("07:30", text("activity_music_path_home_old_setting_power_on")));
        assertEquals("07:30", a61.channel(0).get("powerOn").getAsString());
        // Back to the channel screen, whose drawer then opens the party screen.
        app.exec("back");
        drawer("nav_party");
        assertEquals(MusicPathHomeOldPartyActivity.class, app.top().getClass());
    }

    @Test
    public void m11YoDaarChannelsSwitchedAndGivenASource() throws Exception {
        // M11
        openYoDaar();
        eventually(() -> assertEquals("晚风 - 林一", textsOf(list(), "music_yodaar_item_song").get(0)));
        // The on button offers choices; the dual-channel off choice closes channel 0 and its row
        // shows the not-open text.
        app.exec("click music_yodaar_item_switch_on").exec("click \"双通道关\"");
        eventually(() -> assertEquals("通道未打开", textsOf(list(), "music_yodaar_item_song").get(0)));
        assertEquals(0, yoDaar.channel(0).get("open").getAsInt());
        // Opening only the bedroom leaves channel 0 closed.
        app.exec("click music_yodaar_item_switch_off").exec("click \"卧室开\"");
        eventually(() -> assertEquals(1, yoDaar.channel(1).get("open").getAsInt()));
        assertEquals(0, yoDaar.channel(0).get("open").getAsInt());
        // One source choice changes both channels, so channel 0 and channel 1 both end with source
        // 1.
        app.exec("click music_yodaar_item_source").exec("click dialog_layout_sound_source_fm");
        eventually(() -> assertEquals(1, yoDaar.channel(1).get("source").getAsInt()));
        assertEquals(1, yoDaar.channel(0).get("source").getAsInt());
    }

    @Test
    public void m12YoDaarChannelPlaysFromItsListsAndASearchAndIsRenamed() throws Exception {
        // M12
        openYoDaar();
        eventually(() -> assertEquals("晚风 - 林一", textsOf(list(), "music_yodaar_item_song").get(0)));
        // Row 0 of the YoDaar list opens that host's channel screen, whose node list loads once
        // the host answers.
        app.exec("item back_ground_music_a61_sequence_activity__rv 0");
        assertEquals(YodaarPassageWayActivity.class, app.top().getClass());
        eventually(() -> assertEquals(Arrays.asList("精选"), textsOf(app.view("yodaar_passage_way_activity_rv_node"), "yodaar_node_item_name")));
        // Ticking the first channel and pressing play moves channel 0 to state 2.
        app.exec("click chb_way1").exec("click yodaar_passage_way_activity_song_play");
        eventually(() -> assertEquals(2, yoDaar.channel(0).get("state").getAsInt()));
        app.exec("item yodaar_passage_way_activity_rv_node 0");
        // Each tap goes inside eventually because the next list loads after the host answers;
        // until then the row is missing and the tap throws.
        eventually(() -> app.exec("item yo_daar_cloud_music_activity_rv 0"));
        eventually(() -> app.exec("item yo_daar_song_list_activity_song_rv 0"));
        assertEquals(YoDaarSecondLevelSongListActivity.class, app.top().getClass());
        eventually(() -> assertEquals(Arrays.asList("旧街", "长亭"), textsOf(app.view("yo_daar_second_level_song_list_activity_song_rv"), "yodaar_cloud_music_item_name")));
        // Tapping the second song makes it channel 0's song on the host.
        app.exec("item yo_daar_second_level_song_list_activity_song_rv 1");
        eventually(() -> assertEquals("长亭", yoDaar.song(0)));
        app.exec("back").exec("click right_img");
        ((SearchView) app.view("yo_daar_search_song_list_serach_info")).setQuery("海", true);
        eventually(() -> app.exec("item yo_daar_second_level_song_list_activity_song_rv 0"));
        eventually(() -> assertEquals(YoDaarSongDetailsActivity.class, app.top().getClass()));
        assertEquals("海边", text("yo_daar_song_details_activity_song_name"));
        assertEquals("海边", yoDaar.song(0));
        // With the first channel ticked, next song moves the details screen to the next song in
        // the list.
        app.exec("click chb_way1").exec("click yo_daar_song_details_activity_next_song");
        eventually(() -> assertEquals("晚风", text("yo_daar_song_details_activity_song_name")));
        app.exec("click yo_daar_song_details_activity_play_mode");
        eventually(() -> assertEquals(1, yoDaar.channel(0).get("playMode").getAsInt()));
        // Only a volume above 40 is required of the seek, and the host is then compared with the
        // progress actually reached.
        app.exec("click yo_daar_song_details_activity_volume").exec("seek yodaar_music_volume_bottom_seek 60");
        int volume = ((SeekBar) app.view("yodaar_music_volume_bottom_seek")).getProgress();
        assertTrue(volume > 40);
        eventually(() -> assertEquals(volume, yoDaar.channel(0).get("volume").getAsInt()));
        app.exec("click yodaar_music_volume_bottom_cancel").exec("click yo_daar_song_details_activity_setting");
        assertEquals(YoDaarSettingActivity.class, app.top().getClass());
        // Renaming channel 1 in the settings updates the label and channel 0's name on the host.
        app.exec("click yo_daar_setting_activity_way_name1").exec("type alter_name_dialog_name 餐厅").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals("餐厅", text("yo_daar_setting_activity_way_name1")));
        assertEquals("餐厅", yoDaar.channel(0).get("name").getAsString());
    }

    @Test
    public void yoDaarSongListResumesTheSecondChannel() throws Exception {
        // M12: the song list's play button with the second channel ticked
        openYoDaar();
        app.exec("item back_ground_music_a61_sequence_activity__rv 0");
        eventually(() -> assertEquals(Arrays.asList("精选"), textsOf(app.view("yodaar_passage_way_activity_rv_node"), "yodaar_node_item_name")));
        app.exec("click chb_way1").exec("click yodaar_passage_way_activity_song_play");
        eventually(() -> assertEquals(2, yoDaar.channel(0).get("state").getAsInt()));
        app.exec("item yodaar_passage_way_activity_rv_node 0");
        eventually(() -> app.exec("item yo_daar_cloud_music_activity_rv 0"));
        assertEquals(YoDaarSongListActivity.class, app.top().getClass());
        // Ticking the second channel and pressing play moves channel 1 to state 3 while channel 0
        // keeps state 2.
        app.exec("click chb_way2").exec("click yodaar_passage_way_activity_song_play");
        eventually(() -> assertEquals(3, yoDaar.channel(1).get("state").getAsInt()));
        assertEquals(2, yoDaar.channel(0).get("state").getAsInt());
    }

    @Test
    public void e9A61HostFoundOnTheLanIsAddedWithItsChannels() throws Exception {
        // E9: the host reports 4 channels in its search answer; they are saved as pipes
        searchFromTheCatalogue("A61背景音乐");
        eventually(() -> assertEquals("添加成功", ShadowToast.getTextOfLatestToast()));
        JsonObject added = CloudStandIn.store().deviceByMac(a61Mac());
        assertEquals(homeId, added.get("homeId").getAsString());
        // The saved address is compared with the address newHost() reports.
        assertEquals(MusicStandIn.newHost().address(), added.get("ip").getAsString());
        assertEquals(Arrays.asList("通道0", "通道1", "通道2", "通道3"), pipes(a61Mac()));
        eventually(() -> assertTrue(!(app.top() instanceof AddBackgroungMusicActivity)));
    }

    @Test
    public void e9YoDaarHostFoundOnTheLanIsAddedWithItsChannels() throws Exception {
        // E9
        searchFromTheCatalogue("优达背景音乐");
        eventually(() -> assertEquals("添加成功", ShadowToast.getTextOfLatestToast()));
        // Fixed MAC that openYoDaar also registers; the added device and its two pipes are looked
        // up by it.
        String mac = "YD:00:C0:A8:D1:E2:F3";
        JsonObject added = CloudStandIn.store().deviceByMac(mac);
        assertEquals(homeId, added.get("homeId").getAsString());
        assertEquals(Arrays.asList("客厅", "卧室"), pipes(mac));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void channelRenameWithAnEmptyNameIsRefused() throws Exception {
        // M9
        String mac = openA61();
        // Submitting an empty name is refused with a toast; after the wait the cloud pipe names
        // are unchanged.
        app.exec("longclick music_item_path 0").exec("type alter_name_dialog_name").exec("click alter_name_dialog_determine");
        assertEquals("通道名称不能为空！", ShadowToast.getTextOfLatestToast());
        app.exec("wait 500");
        assertEquals(Arrays.asList("通道0", "通道1", "通道2", "通道3"), pipes(mac));
    }

    @Test
    public void a61ChannelsBeyondTheSavedPipesAreLeftOut() throws Exception {
        // M9: the cloud holds a pipe for the first channel only, the host reports 4
        onCloud(newPhone());
        // The host is added with one pipe posted straight to the cloud, so the app finds a saved
        // pipe before the search answer comes.
        addDevice(a61Mac(), 16, "A61音乐");
        post("http://pc.smarthome-cloud.example/action/music/pipe/add", "mac=" + enc(a61Mac()) + "&data="
                + enc("[{\"pno\":\"00\",\"name\":\"客厅\"}]"), cookie);
        open("A61音乐", BackGroundMusicA61SequenceActivity.class);
        // The wait gives the host's four-channel answer time to arrive; the list still holds only
        // the saved pipe.
        app.exec("wait 1500");
        assertEquals(BackGroundMusicA61SequenceActivity.class, app.top().getClass());
        assertEquals(Arrays.asList("客厅"), textsOf(list(), "music_item_path"));
    }

    // ------------------------------------------------------------------ driving

    /** A user whose first home holds the A61 host (no pipes yet), on its channel screen once it lists the channels. */
    private String openA61() throws Exception {
        // No pipes are posted here, so the app saves the channels from the host's answer as pipes.
        onCloud(newPhone());
        addDevice(a61Mac(), 16, "A61音乐");
        open("A61音乐", BackGroundMusicA61SequenceActivity.class);
        // Four rows mean the host's channels have been listed.
        eventually(() -> assertEquals(4, list().getAdapter().getItemCount()));
        return a61Mac();
    }

    /** A user whose first home holds the YoDaar host, on its screen once the host has answered. */
    private void openYoDaar() throws Exception {
        onCloud(newPhone());
        // Registered under the fixed YoDaar MAC; one row appears once the host answers.
        addDevice("YD:00:C0:A8:D1:E2:F3", 17, "优达音乐");
        open("优达音乐", YoDaarHomeActivity.class);
        eventually(() -> assertEquals(1, list().getAdapter().getItemCount()));
    }

    private void addDevice(String mac, int model, String name) throws Exception {
        // Adds the device to homeId with the given model and name, using the address newHost()
        // reports; onCloud must have set homeId and cookie.
        post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + mac + "&modelId=" + model + "&name="
                + enc(name) + "&ip=" + MusicStandIn.newHost().address(), cookie);
    }

    private void open(String name, Class<?> screen) throws Exception {
        logIn(phone);
        // Home, the host name and Devices lead to the device list; the waits let each page load,
        // then the named device opens the expected screen.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_device").exec("wait 800").exec("click \"" + name + "\"");
        assertEquals(screen, app.top().getClass());
    }

    /** The MAC the app gives an A61 host: "BS:" and the home id's last 12 characters in pairs. */
    private String a61Mac() {
        // Takes the last 12 characters of homeId and puts a colon after every pair but the last:
        // home id ending "0123456789ab" gives "BS:01:23:45:67:89:ab". A homeId shorter than 12
        // characters makes substring throw.
        return "BS:" + homeId.substring(homeId.length() - 12).replaceAll("(.{2})(?!$)", "$1:");
    }

    /** Devices page "+", the 品质 tab, a music host model, then its search button. */
    private void searchFromTheCatalogue(String model) throws Exception {
        // Signs a new user up first so the catalogue add goes into a fresh home.
        onCloud(newPhone());
        logIn(phone);
        app.exec("click smart_home_fragment_device").exec("wait 500").exec("click smart_home_fragment_add 1").exec("wait 500")
                .exec("wait 500").exec("click equipment_category_activity_quality").exec("click \"" + model + "\"");
        assertEquals(AddBackgroungMusicActivity.class, app.top().getClass());
        app.exec("click add_backgroung_music_complete");
    }

    /** Signs the user up at the cloud and keeps their cookie and first home. */
    private void onCloud(String phone) throws Exception {
        // Stored before sign-up so later logIn calls use this user.
        this.phone = phone;
        registerOnCloud(phone, "secret12");
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=secret12", null)).getAsJsonObject().getAsJsonObject("user");
        // The login answer's token, prefixed with "token=", becomes the cookie.
        cookie = "token=" + user.get("token").getAsString();
        // First home of the user; a user without homes would make get(0) throw.
        homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Picks an item of the channel screen's side drawer. */
    private void drawer(String item) throws Exception {
        // Opens the drawer, fires the menu item by resource id, and waits for the dialog or
        // screen.
        app.exec("click right_img");
        ((NavigationView) app.view("nav_view")).getMenu().performIdentifierAction(id(item), 0);
        app.exec("wait 100");
    }

    private RecyclerView list() {
        // The list of both host screens uses this id, so A61 and YoDaar checks share it.
        return (RecyclerView) app.view("back_ground_music_a61_sequence_activity__rv");
    }

    private CompoundButton channelSwitch(int n) {
        // Channel row n's switch; the row must be laid out or the lookup throws.
        return list().findViewHolderForAdapterPosition(n).itemView.findViewById(id("music_item_old_state"));
    }

    /** The names of a host's pipes (channels) at the cloud. */
    private static List<String> pipes(String mac) {
        // Collects the names of the cloud pipes whose mac matches, in store order.
        List<String> out = new ArrayList<>();
        for (JsonObject p : CloudStandIn.store().pipes.where(p -> mac.equals(p.get("mac").getAsString()))) out.add(p.get("name").getAsString());
        return out;
    }

    private interface Step {
        /**
         * Each retried step either passes or throws; nothing is returned.
         */
        void run() throws Exception;
    }

    /** Runs a step until it passes (the app waits on the hosts' UDP answers), for at most 8 s. */
    private void eventually(Step step) throws Exception {
        // The deadline is wall-clock time: with about 150 ms per try and wait, some 53 tries fit
        // in 8 s.
        for (long end = System.currentTimeMillis() + 8000; ; ) {
            try {
                step.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
                app.exec("wait 100");
            }
        }
    }
}

/*
 * Drives the newer background-music host through the app under Robolectric, from sign-up to the
 * zone, details, cloud-music, favourites, party and broadcast screens, checking both what the
 * screens show and what the host recorded. Each test starts from a reset host, signs a new phone
 * up through onCloud, and then either registers the host on that home with an HTTP post (openHost)
 * or adds it through the catalogue search. openHost, openZone and openDetails build on one another
 * in that order, so a test picks the deepest screen it needs. The app talks to the host and cloud
 * asynchronously, so any check of the host, the cloud's pipes or a freshly loaded list runs inside
 * eventually. The fields host, cookie and phone are set by the @Before method and onCloud, and the
 * helpers read them.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.music.MusicStandIn;
import com.pellaza.smarthome.music.NewMusicHost;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackgroundMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.MusicPathHomeActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.MusicPathHomePartyActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeCloundSongListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeCollectionSongListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeMusicDetailsActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeSearchSongActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddBackgroungMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.WifiBroadcastActivity;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the newer background-music host (M1-M8), adding one from the catalogue (E9) and the LAN broadcast test
 * screen (U2), from the app's start, against the cloud stand-in and the music-host stand-in (stubs/music), which the
 * app reaches over UDP through the LAN setting and over TCP 20090 on the address the host reports.
 */
public class MusicJobsTest extends AppTest {
    /**
     * MAC under which openHost registers the host, and by which pipes() and the E9 checks find it
     * in the cloud store; E9 expects the app to record the host under this same value when it adds
     * it from the catalogue.
     */
    private static final String HOST_MAC = "BS:A1:B2:C3:D4:E5:F6";
    /**
     * Created anew before each test; tests read its zones, queue, searches, party flag and answer
     * counts after the app acts.
     */
    private NewMusicHost host;
    /**
     * Cookie of the form "token=<token>" built by onCloud; openHost sends it with the device-add
     * post so the device lands in that user's home.
     */
    private String cookie;
    /**
     * Phone of the user onCloud signed up last; logIn and searchFromTheCatalogue reuse it so the
     * app logs in as the owner of the home.
     */
    private String phone;

    @Before
    public void freshMusicHost() {
        // Reset comes before newHost so renamed zones, trimmed queues and answer counters from an
        // earlier test cannot reach this one.
        MusicStandIn.reset();
        host = MusicStandIn.newHost();
    }

    @Test
    public void m1ZonesListedAndSwitched() throws Exception {
        // M1
        openHost(newPhone());
        // Rows follow the host's zone order, and row 0's state line shows the song playing there.
        assertEquals(Arrays.asList("客厅", "卧室", "书房"), textsOf(zones(), "music_item_path"));
        assertEquals("春日小调", zoneText(0, "music_item_play_state"));
        // The app saves the zones it read from the host as pipes at the cloud, which happens after
        // the list appears, so the check is polled.
        eventually(() -> assertEquals(Arrays.asList("客厅", "卧室", "书房"), pipes()));
        assertFalse(zoneSwitch(1).isChecked());
        // Tapping the bedroom row's switch makes the app tell the host to open that zone; the
        // host's devStat is checked before the switch's own state.
        zoneSwitch(1).performClick();
        eventually(() -> assertEquals("open", host.zone("卧室").get("devStat").getAsString()));
        assertTrue(zoneSwitch(1).isChecked());
        // Leaving and coming back through the Mine menu builds a fresh BackgroundMusicActivity, so
        // the checked switch afterwards shows the state is not just held by the first screen.
        app.exec("back").exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_music"); // the Mine menu
        assertEquals(BackgroundMusicActivity.class, app.top().getClass());
        eventually(() -> rows("background_music_activity_rv", 3));
        assertTrue(zoneSwitch(1).isChecked());
    }

    @Test
    public void m2ZonePausedGivenAnotherSourceAndRenamed() throws Exception {
        // M2
        openZone();
        assertEquals("客厅", text("title_center"));
        assertEquals("春日小调", text("content_main_song_name"));
        assertEquals("林一", text("content_main_singer_name"));
        app.exec("click content_main_song_play");
        eventually(() -> assertEquals("pause", host.zone("客厅").get("playStat").getAsString()));
        // The play button's image is identified by the resource it was created from; after the
        // pause it must be pause_icon.
        eventually(() -> assertEquals(R.mipmap.pause_icon, shadowOf(((ImageView) app.view("content_main_song_play")).getDrawable()).getCreatedFromResId()));
        drawer("nav_new_sound_source");
        // Choosing AUX in the source dialog must reach the host as localAux before the dialog is
        // opened again.
        app.exec("click dialog_layout_sound_source_new_aux");
        eventually(() -> assertEquals("localAux", host.zone("客厅").get("audioSource").getAsString()));
        drawer("nav_new_sound_source");
        // Reopening the dialog shows the AUX choice ticked, read back after the change.
        assertTrue(((CompoundButton) app.view("dialog_layout_sound_source_new_aux")).isChecked());
        ShadowDialog.getLatestDialog().cancel(); // as a tap beside it
        drawer("nav_room_name");
        // Renaming the zone updates the title, the host's zone (now found under its new name) and,
        // after a delay, the first pipe's name at the cloud.
        app.exec("type alter_name_dialog_name 餐厅").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals("修改成功!", ShadowToast.getTextOfLatestToast()));
        assertEquals("餐厅", text("title_center"));
        assertEquals("餐厅", host.zone("餐厅").get("roomName").getAsString());
        eventually(() -> assertEquals(Arrays.asList("餐厅", "卧室", "书房"), pipes()));
    }

    @Test
    public void m3NowPlayingLoopsSkipsMutesAndSetsTheVolume() throws Exception {
        // M3
        openDetails();
        assertEquals("春日小调", text("music_path_home_music_details_activity_song_name"));
        assertEquals("40%", text("content_main_tv_volume"));
        // The host's playMode is read after the loop image is tapped; openDetails has already
        // waited for the normal-mode icon.
        app.exec("click music_path_home_music_details_activity_loop_img");
        eventually(() -> assertEquals("normal", host.zone("客厅").get("playMode").getAsString()));
        // The next-song button shares its id with the older host's screen; the song name and the
        // host's current id both move on to the second song.
        app.exec("click music_path_home_old_activity_next_song");
        eventually(() -> assertEquals("夏夜晚风", text("music_path_home_music_details_activity_song_name")));
        assertEquals("m02", host.zone("客厅").get("current").getAsString());
        app.exec("click content_main_voice_mute_ll");
        eventually(() -> assertEquals("mute", host.zone("客厅").get("mute").getAsString()));
        SeekBar volume = (SeekBar) app.view("content_main_seek_volume");
        // Only a progress above 60 is required of the drag, and the label and the host are then
        // compared with whatever progress the bar actually reached.
        drag(volume, 70);
        assertTrue(volume.getProgress() > 60);
        assertEquals(volume.getProgress() + "%", text("content_main_tv_volume"));
        eventually(() -> assertEquals(volume.getProgress(), host.zone("客厅").get("volume").getAsInt()));
    }

    @Test
    public void m4CloudMusicBrowsedByCategoryAndSearched() throws Exception {
        // M4
        openZone();
        app.exec("click content_main_clound_music");
        // Two group rows (mood and scene) whose labels together give three categories; the result
        // is kept for the label check below.
        RecyclerView groups = eventually(() -> rows("music_path_home_clound_music_activity_singer_list", 2));
        assertEquals(Arrays.asList("心情", "场景"), textsOf(groups, "song_class_item_home_title"));
        assertEquals(Arrays.asList("轻松", "安静", "晚餐"), textsOf(groups, "text_item_info"));
        // Built while the cloud-music screen is on top, copying its extras, so the search screen
        // started later gets the same zone details as if its own icon had started it.
        Intent search = new Intent(app.top(), MusicPathHomeSearchSongActivity.class).putExtras(app.top().getIntent());
        app.exec("click \"晚餐\"");
        assertEquals(MusicPathHomeCloundSongListActivity.class, app.top().getClass());
        assertEquals("晚餐", text("title_center"));
        RecyclerView songs = eventually(() -> rows("music_path_home_clound_song_list_activity_song_list", 3));
        assertEquals(Arrays.asList("夏夜晚风", "冬雪初晴", "Morning Light"), textsOf(songs, "song_list_item_song_name"));
        // Tapping row 2 plays Morning Light (m05), and the host's queue becomes the whole category
        // list in its shown order.
        app.exec("item music_path_home_clound_song_list_activity_song_list 2");
        eventually(() -> assertEquals("m05", host.zone("客厅").get("current").getAsString()));
        assertEquals(Arrays.asList("夏夜晚风", "冬雪初晴", "Morning Light"), host.queue());
        // the search screen's entry (the cloud-music title's search icon) is hidden: it is started as its icon would
        app.exec("back");
        app.top().startActivity(search);
        app.exec("wait 100");
        assertEquals(MusicPathHomeSearchSongActivity.class, app.top().getClass());
        ((SearchView) app.view("music_path_home_search_song_activity_search")).setQuery("冬雪", true);
        // The host keeps each search term it receives; exactly one search for this query is
        // expected.
        eventually(() -> assertEquals(Arrays.asList("冬雪"), host.searches()));
    }

    @Test
    public void searchedSongsAreListed() throws Exception {
        // M4: the search screen, started as its hidden icon would
        openZone();
        app.exec("click content_main_clound_music");
        app.top().startActivity(new Intent(app.top(), MusicPathHomeSearchSongActivity.class).putExtras(app.top().getIntent()));
        app.exec("wait 100");
        ((SearchView) app.view("music_path_home_search_song_activity_search")).setQuery("冬雪", true);
        // Search results use a list id different from the category song list; one match is
        // expected for this query.
        eventually(() -> assertEquals(Arrays.asList("冬雪初晴"), textsOf(rows("music_path_home_clound_music_song_list_activity_song_list", 1), "song_list_item_song_name")));
    }

    @Test
    public void m5FavouriteListAddedOpenedPlayedAndTrimmed() throws Exception {
        // M5
        openZone();
        app.exec("click content_main_collection_song");
        eventually(() -> assertEquals(Arrays.asList("我的收藏"), textsOf(rows("music_path_home_collection_list_activity_song_list", 1), "text_item_info")));
        // The title's right image adds a favourite list, named through the same dialog as
        // renaming.
        app.exec("click right_img").exec("type alter_name_dialog_name 晚饭").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals(Arrays.asList("我的收藏", "晚饭"), textsOf(rows("music_path_home_collection_list_activity_song_list", 2), "text_item_info")));
        assertEquals(Arrays.asList("我的收藏", "晚饭"), host.favouriteLists());
        app.exec("item music_path_home_collection_list_activity_song_list 0");
        assertEquals(MusicPathHomeCollectionSongListActivity.class, app.top().getClass());
        assertEquals("我的收藏", text("title_center"));
        RecyclerView songs = eventually(() -> rows("music_path_home_collection_list_activity_song_list", 2));
        assertEquals(Arrays.asList("秋雨长街", "Morning Light"), textsOf(songs, "song_list_item_song_name"));
        // Playing row 0 of the favourite list queues the whole list on the host, with the tapped
        // song current.
        app.exec("item music_path_home_collection_list_activity_song_list 0");
        eventually(() -> assertEquals("m03", host.zone("客厅").get("current").getAsString()));
        assertEquals(Arrays.asList("秋雨长街", "Morning Light"), host.queue());
        // Row 0's collection button takes the song out of the favourite list, leaving one row.
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(id("song_list_item_collection")).performClick();
        eventually(() -> assertEquals(Arrays.asList("Morning Light"), textsOf(rows("music_path_home_collection_list_activity_song_list", 1), "song_list_item_song_name")));
    }

    @Test
    public void m6NewestSongsOfARegionListedAndPlayed() throws Exception {
        // M6
        openZone();
        app.exec("click content_main_new_music");
        eventually(() -> assertEquals(Arrays.asList("夏夜晚风"), textsOf(rows("music_path_home_new_music_song_list_activity_song_list", 1), "song_list_item_song_name")));
        // Label index 1 switches the region; the newest-songs list reloads with that region's one
        // song.
        label("music_path_home_singer_list_activity_category", 1); // 港台
        eventually(() -> assertEquals(Arrays.asList("冬雪初晴"), textsOf(rows("music_path_home_new_music_song_list_activity_song_list", 1), "song_list_item_song_name")));
        app.exec("item music_path_home_new_music_song_list_activity_song_list 0");
        eventually(() -> assertEquals("m04", host.zone("客厅").get("current").getAsString()));
        assertEquals("playing", host.zone("客厅").get("playStat").getAsString());
    }

    @Test
    public void m7SingerOpenedAndOneOfTheirSongsPlayed() throws Exception {
        // M7
        openZone();
        app.exec("click content_main_singer_list");
        // Only the first of the four singers is compared, since the others' order is not fixed by
        // this test.
        eventually(() -> assertEquals("林一", textsOf(rows("music_path_home_singer_list_activity_singer_list", 4), "singer_list_layout_singer_name").get(0)));
        // Label index 2 narrows the singers to one, whose row opens the song list titled with the
        // singer's name.
        label("music_path_home_singer_list_activity_category", 2); // 华语女
        eventually(() -> assertEquals(Arrays.asList("白二"), textsOf(rows("music_path_home_singer_list_activity_singer_list", 1), "singer_list_layout_singer_name")));
        app.exec("item music_path_home_singer_list_activity_singer_list 0");
        assertEquals(MusicPathHomeCloundSongListActivity.class, app.top().getClass());
        assertEquals("白二", text("title_center"));
        eventually(() -> assertEquals(Arrays.asList("秋雨长街", "冬雪初晴"), textsOf(rows("music_path_home_clound_song_list_activity_song_list", 2), "song_list_item_song_name")));
        app.exec("item music_path_home_clound_song_list_activity_song_list 1");
        eventually(() -> assertEquals("m04", host.zone("客厅").get("current").getAsString()));
    }

    @Test
    public void m8PartyModeSpreadsTheZonesMusic() throws Exception {
        // M8
        openZone();
        drawer("nav_new_party");
        assertEquals(MusicPathHomePartyActivity.class, app.top().getClass());
        assertEquals("Party", text("title_center"));
        app.exec("click music_path_home_party_activity_state");
        // Opening party mode makes the host spread the living room's song, so the study shows the
        // same current id, playing.
        eventually(() -> assertEquals("open", host.party()));
        assertTrue(((CompoundButton) app.view("music_path_home_party_activity_state")).isChecked());
        assertEquals("m01", host.zone("书房").get("current").getAsString());
        assertEquals("playing", host.zone("书房").get("playStat").getAsString());
    }

    @Test
    public void songTakenOffTheZonesPlayList() throws Exception {
        // M2: the play list's delete button
        openZone();
        // Copied so the expected list can lose a row without touching the host's own queue.
        List<String> left = new java.util.ArrayList<>(host.queue());
        app.exec("click content_main_song_list");
        eventually(() -> rows("contnet_rv_list_song", left.size()));
        // Deletes play-list row 1, so the host's queue and the shown rows must both become the
        // copy with index 1 removed.
        app.exec("click song_list_item_delete 1");
        left.remove(1);
        eventually(() -> assertEquals(left, host.queue()));
        eventually(() -> assertEquals(left, textsOf(rows("contnet_rv_list_song", left.size()), "song_list_item_song_name")));
    }

    @Test
    public void e9NewHostFoundOnTheLanIsAddedWithItsZones() throws Exception {
        // E9
        String homeId = onCloud(newPhone());
        searchFromTheCatalogue();
        eventually(() -> assertEquals("添加成功", ShadowToast.getTextOfLatestToast()));
        JsonObject added = CloudStandIn.store().deviceByMac(HOST_MAC);
        assertEquals(homeId, added.get("homeId").getAsString());
        // The address saved at the cloud is the one the host reported in its answer to the search.
        assertEquals(host.address(), added.get("ip").getAsString());
        assertEquals(Arrays.asList("客厅", "卧室", "书房"), pipes());
        // After a successful add the app leaves the add screen.
        eventually(() -> assertFalse(app.top() instanceof AddBackgroungMusicActivity));
    }

    @Test
    public void u2BroadcastIsAnsweredByTheHost() throws Exception {
        // U2 (a test screen nothing opens: started as Android would start it)
        onCloud(newPhone());
        logIn(phone);
        app.top().startActivity(new Intent(app.top(), WifiBroadcastActivity.class));
        app.exec("wait 100").exec("click start");
        // While broadcasting, start is disabled; stop re-enables it and disables stop.
        assertFalse(app.view("start").isEnabled());
        eventually(() -> assertEquals(1, host.searchesAnswered()));
        // received() joins the screen's logged answers, which must hold the search command and the
        // host's device id.
        eventually(() -> assertTrue(received().contains("\"cmd\":\"SearchHost\"") && received().contains(host.deviceId())));
        app.exec("click stop");
        assertTrue(app.view("start").isEnabled());
        assertFalse(app.view("stop").isEnabled());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void searchThatNoHostAnswersEndsAfterAMinuteWithNothingAdded() throws Exception {
        // E9: the host is unplugged
        host.setPowered(false);
        onCloud(newPhone());
        searchFromTheCatalogue();
        // The short wait lets the search start, then the main looper is run 61 seconds ahead so
        // the one-minute countdown runs out.
        app.exec("wait 1500");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the search's minute
        // At the end the countdown view is gone, the app stays on the add screen and nothing is
        // stored for this MAC.
        assertEquals(View.GONE, app.view("cpb_countdown").getVisibility());
        assertEquals(AddBackgroungMusicActivity.class, app.top().getClass());
        assertNull(CloudStandIn.store().deviceByMac(HOST_MAC));
        assertEquals(0, host.searchesAnswered());
    }

    @Test
    public void zoneRenameWithAnEmptyNameIsRefused() throws Exception {
        // M2
        openZone();
        drawer("nav_room_name");
        // Typing nothing leaves the field empty, so the app refuses with a toast and sends
        // nothing.
        app.exec("type alter_name_dialog_name").exec("click alter_name_dialog_determine");
        assertEquals("房间名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("客厅", text("title_center"));
        // The wait gives any stray rename time to reach the host before its name is checked
        // unchanged.
        app.exec("wait 800");
        assertEquals("客厅", host.zone("客厅").get("roomName").getAsString());
    }

    @Test
    public void volumeDraggedPastTheEndStopsAtAHundred() throws Exception {
        // M3
        openDetails();
        // A drag asked to go past 100 ends at the bar's maximum, and both label and host show 100.
        drag((SeekBar) app.view("content_main_seek_volume"), 130);
        assertEquals("100%", text("content_main_tv_volume"));
        eventually(() -> assertEquals(100, host.zone("客厅").get("volume").getAsInt()));
    }

    // ------------------------------------------------------------------ driving

    /** A user with a newer music host already in the first home on the cloud, as the installer left it; logs in. */
    private void openHost(String phone) throws Exception {
        // Registers the host in the user's first home before logging in, passing its address and
        // device id, so the app finds it on the device list and can reach it.
        String homeId = onCloud(phone);
        post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + HOST_MAC + "&modelId=13&name="
                + enc("背景音乐") + "&ip=" + host.address() + "&imsi=" + host.deviceId(), cookie);
        logIn(phone);
        // Home, the host name and Devices lead to the device list; the waits let each page load
        // before the next tap.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_device").exec("wait 800").exec("click \"背景音乐\"");
        assertEquals(BackgroundMusicActivity.class, app.top().getClass());
        // Three rows mean the app has read the host's zones.
        eventually(() -> rows("background_music_activity_rv", 3));
    }

    /** The living room's own screen, once it shows what plays there. */
    private void openZone() throws Exception {
        openHost(newPhone());
        // Row 0 is the living room, which the rest of the zone tests act on.
        app.exec("item background_music_activity_rv 0");
        assertEquals(MusicPathHomeActivity.class, app.top().getClass());
        // Waiting for the song name makes sure the host's playing info has arrived before a test
        // goes on.
        eventually(() -> assertEquals("春日小调", text("content_main_song_name")));
    }

    private void openDetails() throws Exception {
        openZone();
        // the bar opens the details once the host has said what plays (GetPlayingInfo)
        eventually(() -> {
            app.exec("click content_main_music_details");
            assertEquals(MusicPathHomeMusicDetailsActivity.class, app.top().getClass());
        });
        // Waits until the loop icon shows the normal mode, so the details screen has its state
        // before the test taps it.
        eventually(() -> assertEquals(R.mipmap.play_mode_normal, shadowOf(app.view("music_path_home_music_details_activity_loop_img").getBackground()).getCreatedFromResId()));
    }

    /** Devices page "+", the 品质 tab, the music host, then its search button. */
    private void searchFromTheCatalogue() throws Exception {
        logIn(phone);
        // Devices, the "+" (argument 1 to the click command), the quality tab and the music host
        // model lead to the add screen; its complete button starts the LAN search.
        app.exec("click smart_home_fragment_device").exec("wait 500").exec("click smart_home_fragment_add 1").exec("wait 500")
                .exec("wait 500").exec("click equipment_category_activity_quality").exec("click \"背景音乐主机\"");
        assertEquals(AddBackgroungMusicActivity.class, app.top().getClass());
        app.exec("click add_backgroung_music_complete");
    }

    /** Signs the user up at the cloud and keeps their cookie; returns their first home. */
    private String onCloud(String phone) throws Exception {
        // Stored before signing up so later logIn calls use this user.
        this.phone = phone;
        registerOnCloud(phone, "secret12");
        // The login answer holds a user object with a token and an array of homes.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=secret12", null)).getAsJsonObject().getAsJsonObject("user");
        // Only the token is kept, prefixed with "token=", as the cookie for later posts.
        cookie = "token=" + user.get("token").getAsString();
        // The first home's id is returned; a user without a home would make get(0) throw.
        return user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Picks an item of the zone screen's side drawer. */
    private void drawer(String item) throws Exception {
        // Opens the drawer; the menu item is then fired by its resource id, and the wait lets the
        // resulting dialog or screen appear.
        app.exec("click right_img");
        ((NavigationView) app.view("nav_view")).getMenu().performIdentifierAction(id(item), 0);
        app.exec("wait 100");
    }

    /** Taps label n of a row of labels (it scrolls the row there first). */
    private void label(String list, int n) throws Exception {
        // Scrolling first makes sure a view holder exists for position n;
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        RecyclerView rv = (RecyclerView) app.view(list);
        rv.scrollToPosition(n);
        app.exec("wait 100");
        rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id("scene_room_device_device1")).performClick();
        app.exec("wait 100");
    }

    private RecyclerView zones() {
        return (RecyclerView) app.view("background_music_activity_rv");
    }

    /**
     * Text of a view inside zone row n; the row must be laid out, or the lookup fails with a
     * NullPointerException.
     */
    private String zoneText(int n, String idName) {
        return ((TextView) zones().findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName))).getText().toString();
    }

    private CompoundButton zoneSwitch(int n) {
        // Row n's switch; like zoneText, the row must be laid out.
        return zones().findViewHolderForAdapterPosition(n).itemView.findViewById(id("music_item_old_state"));
    }

    /** The list, once it holds that many rows. */
    private RecyclerView rows(String list, int count) {
        // Throws an AssertionError until the adapter has exactly count items, so inside eventually
        // it waits for the list to load.
        RecyclerView rv = (RecyclerView) app.view(list);
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    /** The names of the host's pipes (zones) at the cloud. */
    private static List<String> pipes() {
        // Collects the names of the cloud pipes whose mac is HOST_MAC, in the order the store
        // gives them.
        List<String> out = new java.util.ArrayList<>();
        for (JsonObject p : CloudStandIn.store().pipes.where(p -> HOST_MAC.equals(p.get("mac").getAsString()))) out.add(p.get("name").getAsString());
        return out;
    }

    /** What the broadcast test screen logged as received. */
    private static String received() {
        StringBuilder sb = new StringBuilder();
        // Joins every message the broadcast test screen logged under this tag, in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("recivedata接收的数据：")) sb.append(item.msg);
        return sb.toString();
    }

    /**
     * Check returns a value, so eventually can hand back what passed, such as a loaded list.
     */
    private interface Check<T> {
        T run() throws Exception;
    }

    /**
     * Step is for checks without a value; its overload wraps it in a Check.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs a check until it holds (the app waits on the host's UDP and TCP answers), for at most 8 s. */
    private <T> T eventually(Check<T> check) throws Exception {
        // The deadline is wall-clock time, not the app's clock: if each try plus its 100 ms wait
        // takes about 150 ms, about 53 tries fit in 8 s.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            try {
                return check.run();
            } catch (AssertionError | RuntimeException e) {
                // Once past the deadline the last failure is thrown as it is, giving the real
                // mismatch.
                if (System.currentTimeMillis() > end) throw e;
                app.exec("wait 100");
            }
        }
    }

    private void eventually(Step step) throws Exception {
        // The wrapper returns null so the Step runs through the same retry loop.
        eventually(() -> {
            step.run();
            return null;
        });
    }
}

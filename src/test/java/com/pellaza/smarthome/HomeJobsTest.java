/*
 * Drives the running app under Robolectric to check the home shell and the favourites page, with
 * CloudStandIn as the cloud the app talks to. Each test signs up a fresh phone number. It then
 * taps through the app or posts form requests straight to the cloud, as another phone of the same
 * user would. Finally it reads back views, toasts, dialogs or the cloud's store. Device tests
 * share state that homeWithDevices builds: it sets the cookie, homeId and hostId fields, which
 * addDevice and addManualScene need, so it must run before them. Touches are sent as raw
 * MotionEvents, and the "wait" steps give the app's background replies time to arrive.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.AdvertisementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.EquipmentCategoryActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.HomeSelectSensorActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.SmartMineActivity;
import java.io.File;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Jobs of the home shell after log-in (HomePageActivity, SmartHomeFragment: B1-B12) and of
 * the favourites page (SmartHomeRecommendsFragment, page 0 of the home pager: C1-C8), from the app's start.
 */
public class HomeJobsTest extends AppTest {
    /**
     * Counts instances across the whole JVM run. JUnit 4 makes a new instance for each test
     * method, so each test takes the next value when mac is initialised.
     */
    private static int macs;
    /** MACs no other test uses (the cloud stand-in lives as long as the JVM and refuses a MAC twice). */
    private final String mac = String.format("02:48:4F:%02X:%02X:", ++macs / 256, macs % 256);
    /**
     * Device MACs share this test's prefix and differ in the last byte: 01 socket, 02 curtain, 03
     * lamp, 04 sensor, while homeWithDevices gives the gateway 00. For example, with macs at 3 the
     * prefix is 02:48:4F:00:03: (3 / 256 is 0 and 3 % 256 is 3), so the socket is
     * 02:48:4F:00:03:01.
     */
    private final String SOCKET = mac + "01";
    private final String CURTAIN = mac + "02";
    private final String LAMP = mac + "03";
    private final String SENSOR = mac + "04";

    /**
     * Only homeWithDevices sets these three fields. addDevice and addManualScene read them, so in
     * a test those helpers must come after it.
     */
    private String cookie;
    private String homeId;
    private String hostId;

    /**
     * Runs before every test, ahead of any registerOnCloud or addHomeOnCloud call that posts to
     * the cloud before the app is launched.
     */
    @Before
    public void startCloud() {
        CloudStandIn.startOnce(); // some tests sign users up at the cloud before the app starts
    }

    // ------------------------------------------------------------------ home shell

    @Test
    public void bottomTabsSwitchBetweenHomeAndMine() throws Exception {
        // B1
        String phone = newPhone();
        // After log-in the shell shows the home tab. The mine tab hides the fragments container
        // with GONE and shows the signed-in phone number.
        registerAndLogIn(phone, "secret12");
        app.exec("click tv_mine");
        assertTrue(app.view("tv_mine").isSelected());
        assertEquals(View.GONE, app.view("smart_home_fragments").getVisibility());
        assertEquals(phone, text("tv_user_phone"));
        app.exec("click tv_home");
        assertTrue(app.view("tv_home").isSelected());
        assertTrue(app.view("smart_home_fragments").isShown());
        // Switching back hides the phone text again, because the mine content is no longer on
        // screen.
        assertFalse(app.view("tv_user_phone").isShown());
    }

    @Test
    public void grantingStorageAtThePromptInstallsTheOfflineCityDatabase() throws Exception {
        // B3
        registerAndLogIn(newPhone(), "secret12");
        // The city database should appear under external storage only once the permission is
        // granted, so it must not exist yet.
        File cityDb = new File(Environment.getExternalStorageDirectory(), "citycode/citycode.db");
        assertFalse(cityDb.exists());
        // the system's permission prompt: the user allows everything the home screen asks for
        String[] asked = shadowOf(app.top()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Grants the permissions to the application first, so later checks by the app see them as
        // granted, and then delivers the result to the activity as the system would after its
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        app.top().onRequestPermissionsResult(123, asked, granted);
        // The copy happens after the callback, and the 100 ms wait lets it finish before the file
        // is checked.
        app.exec("wait 100");
        assertTrue(cityDb.isFile());
        // The file's length must equal the byte count the raw resource stream reports as
        // available, so the whole resource was copied.
        assertEquals(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.citycode).available(), cityDb.length());
    }

    @Test
    public void dashboardShowsTheWeatherOfTheHomesCity() throws Exception {
        // B4 (weather part; the home's name is proved in AccountTest)
        registerAndLogIn(newPhone(), "secret12");
        // These strings are what the cloud returns for the default home's city. Changing that
        // weather data means changing these expected values.
        assertEquals("深圳市", text("smart_home_fragment_temperature_city"));
        assertEquals("晴", text("smart_home_fragment_temperature_weather"));
        assertEquals("26℃", text("smart_home_fragment_temperature_outdoor"));
        assertEquals("60%", text("smart_home_fragment_humidity_outdoor"));
        assertEquals("35PM", text("smart_home_fragment_pm_outdoor"));
    }

    @Test
    public void theHomeScreenStillLoadsItsPagesAfterARotation() throws Exception {
        // B4 and the devices page after Android recreates the shell
        String phone = newPhone();
        // Registers on the cloud without the app, logs in, and then recreates the activity as a
        // rotation would. Tapping the devices tab and waiting shows that the recreated shell still
        // loads its pages.
        registerOnCloud(phone, "secret12");
        logIn(phone);
        app.recreate();
        app.exec("click smart_home_fragment_device").exec("wait 800");
        // The header must show the name of the first home the store holds for this user.
        assertEquals(CloudStandIn.store().homesOf(CloudStandIn.store().userByPhone(phone).get("id").getAsString())
                .get(0).get("name").getAsString(), text("smart_home_fragment_home"));
    }

    @Test
    public void pickingAnotherHomeShowsItWithItsWeather() throws Exception {
        // B5
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // The second home is added from another phone before log-in, so the home list the app
        // fetches already holds it.
        addHomeOnCloud(phone, "北京的家", "北京市,北京市,朝阳区,望京", "");
        logIn(phone);
        app.exec("click smart_home_fragment_home").exec("wait 100");
        // Row 0 of the home list is the default home and row 1 is the home just added, as the name
        // check confirms.
        RecyclerView homes = (RecyclerView) app.view("rv_host");
        assertEquals("北京的家", ((TextView) homes.findViewHolderForAdapterPosition(1).itemView
                .findViewById(id("smart_home_host_name"))).getText().toString());
        tap(homes.findViewHolderForAdapterPosition(1).itemView.findViewById(id("smart_home_host_name")));
        app.exec("wait 800");
        assertEquals(View.GONE, app.view("llRank").getVisibility());
        assertEquals("北京的家", text("smart_home_fragment_home"));
        // The weather section follows the city of the picked home, not the default one.
        assertEquals("北京市", text("smart_home_fragment_temperature_city"));
        assertEquals("多云", text("smart_home_fragment_temperature_weather"));
    }

    @Test
    public void withAutomaticSwitchingOnTheAppOpensTheHomeOfTheWifiItIsOn() throws Exception {
        // B6
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // The wifi value joins a network name and a BSSID with '&'. The BSSID matches the one
        // given to the shadow Wi-Fi below, and that match is what the next launch has to detect.
        addHomeOnCloud(phone, "北京的家", "北京市,北京市,朝阳区,望京", "home-wifi&AC:84:C6:11:22:33");
        logIn(phone);
        // Right after log-in the default home is shown, because automatic switching is still off.
        assertEquals("我的家", text("smart_home_fragment_home"));
        // Turns automatic switching on in the general settings under the mine tab, then goes back.
        app.exec("click tv_mine").exec("click smart_mine_fragment_currency")
                .exec("click mine_set_up_activity_auto_home").exec("click back_img");
        // the phone joins that Wi-Fi; the app is started again later
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("AC:84:C6:11:22:33");
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        shadowOf(wm).setConnectionInfo(wifi);
        // Closes the app and launches it again so that the home is chosen at start. The two 800 ms
        // waits give start-up and the home switch time to complete.
        app.close();
        launch().exec("wait 800").exec("wait 800");
        assertEquals(HomePageActivity.class, app.top().getClass());
        assertEquals("北京的家", text("smart_home_fragment_home"));
        assertEquals("北京市", text("smart_home_fragment_temperature_city"));
    }

    @Test
    public void tappingTheFirstBannerOpensItsAdvertisement() throws Exception {
        // B7
        registerAndLogIn(newPhone(), "secret12");
        // The banner's pager is the first child of the decorator layout.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) app.view("smart_home_fragment_decoratorLayout")).getChildAt(0);
        assertEquals(0, banner.getCurrentItem()); // the banner turns every 3 s; the first page is still showing
        // Pager children are not kept in page order, so the first page is found by its left edge
        // at 0.
        View first = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == 0) first = banner.getChildAt(i);
        }
        tap(first);
        assertEquals(AdvertisementActivity.class, app.top().getClass());
        WebView page = (WebView) app.view("web_page_activity_web");
        // Checks that the WebView was asked to load the first banner's address, as recorded by its
        // shadow.
        assertEquals("http://www.10086.cn/5Gplus/?WT.mc_id=k1CkqpIw9LJtpaiOTCdM", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theChosenSensorGivesTheIndoorTemperatureAndHumidity() throws Exception {
        // B8
        homeWithDevices();
        // The sensor is added after homeWithDevices so that homeId and cookie are set. The gateway
        // then reports temperature 23.46 at point 2 and humidity 45 at point 3, before the
        // dashboard reloads.
        addDevice(SENSOR, "8", "4", "客厅温湿度");
        CloudStandIn.gateway().report(SENSOR, 2, "23.46");
        CloudStandIn.gateway().report(SENSOR, 3, "45");
        pickHomeAgain();
        // Before any sensor is chosen, the indoor temperature shows only its unit.
        assertEquals("℃", text("smart_home_fragment_temperature_indoor"));
        app.exec("click smart_home_fragment_science").exec("wait 300");
        assertEquals(HomeSelectSensorActivity.class, app.top().getClass());
        RecyclerView sensors = (RecyclerView) app.view("rv_sensor_temperature");
        // Only one sensor exists, so each list has one row. Ticking row 0 in both the temperature
        // list and the humidity list picks that sensor for both values.
        assertEquals(1, sensors.getAdapter().getItemCount());
        tap(sensors.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")));
        RecyclerView humidity = (RecyclerView) app.view("rv_sensor_humidity");
        tap(humidity.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")));
        // right_img saves the choice, and the toast confirms it before the screen returns to the
        // shell.
        app.exec("click right_img");
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        app.exec("wait 800");
        assertEquals(HomePageActivity.class, app.top().getClass());
        // The reported 23.46 is shown with one decimal, which rounds it to 23.5, and 45 is shown
        // as 45.0.
        assertEquals("23.5℃", text("smart_home_fragment_temperature_indoor"));
        assertEquals("45.0%", text("smart_home_fragment_humidity_indoor"));
    }

    @Test
    public void headerPlusOpensTheDeviceCatalogueForTheOwner() throws Exception {
        // B9
        registerAndLogIn(newPhone(), "secret12");
        app.exec("click smart_home_fragment_add");
        assertEquals(EquipmentCategoryActivity.class, app.top().getClass());
    }

    @Test
    public void headerPlusRefusesAMemberOfSomeoneElsesHome() throws Exception {
        // B9 (role rule: only the home's owner may add)
        String owner = newPhone();
        String member = newPhone();
        registerOnCloud(owner, "secret12");
        registerOnCloud(member, "secret12");
        // The owner invites the member, and the member accepts, before the member logs into the
        // app.
        joinHome(owner, member);
        logIn(member);
        app.exec("click smart_home_fragment_home").exec("wait 100");
        RecyclerView homes = (RecyclerView) app.view("rv_host");
        // Row 1 of the member's home list is the owner's home joined through joinHome; row 0 is
        // the member's own home.
        tap(homes.findViewHolderForAdapterPosition(1).itemView.findViewById(id("smart_home_host_name")));
        app.exec("wait 800").exec("click smart_home_fragment_add");
        // The plus button leaves the shell on top and raises a no-permission toast instead of
        // opening the catalogue.
        assertEquals(HomePageActivity.class, app.top().getClass());
        assertEquals("您无操作权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerAvatarOpensTheAccountMenu() throws Exception {
        // B10
        registerAndLogIn(newPhone(), "secret12");
        app.exec("click smart_home_fragment_img_setting");
        assertEquals(SmartMineActivity.class, app.top().getClass());
    }

    @Test
    public void pageTabsFlipTheHomePager() throws Exception {
        // B12
        registerAndLogIn(newPhone(), "secret12");
        ViewPager pager = (ViewPager) app.view("mainViewPager");
        String[] tabs = {"recommend", "device", "scene", "room"};
        // Visits the tabs in the order 3, 1, 2, 0, so each click comes from another tab and the
        // run ends back on favourites. Each index of tabs equals its pager page.
        for (int n : new int[]{3, 1, 2, 0}) {
            app.exec("click smart_home_fragment_" + tabs[n]).exec("wait 300");
            assertEquals(n, pager.getCurrentItem());
            // After every click, only the clicked tab is selected. The marker images of the other
            // tabs are INVISIBLE, not GONE.
            for (int t = 0; t < tabs.length; t++) {
                assertEquals(t == n, app.view("smart_home_fragment_" + tabs[t]).isSelected());
                assertEquals(t == n ? View.VISIBLE : View.INVISIBLE, app.view("smart_home_fragment_" + tabs[t] + "_img").getVisibility());
            }
        }
    }

    // ------------------------------------------------------------------ favourites

    @Test
    public void pinnedDeviceAndSceneShowOnTheFavouritesPage() throws Exception {
        // C1
        homeWithDevices();
        // The scene is created on the cloud after the devices exist, since its action names the
        // socket and it uses hostId. pickHomeAgain then loads both the devices and the scene.
        addManualScene("回家模式");
        pickHomeAgain();
        // Device tile 1 is the socket, as the name check below shows. Scene row 0 is the only
        // manual scene.
        pinDevices(1);
        pinManualScene(0);
        app.exec("click smart_home_fragment_recommend").exec("wait 500");
        // The list is looked up through page(0), because the devices page also has an rv_device.
        RecyclerView devices = page(0).findViewById(id("rv_device"));
        RecyclerView scenes = page(0).findViewById(id("rv_scene"));
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals("客厅插座", rowText(devices, 0, "smart_home_device_name"));
        assertEquals(1, scenes.getAdapter().getItemCount());
        assertEquals("回家模式", rowText(scenes, 0, "scene_room_name"));
    }

    @Test
    public void favouriteSocketIsSwitchedOnFromItsTile() throws Exception {
        // C2
        RecyclerView favourites = favouriteDevices(1);
        View row = favourites.findViewHolderForAdapterPosition(0).itemView;
        // The socket starts off, so its tile shows the switch-off control.
        assertTrue(row.findViewById(id("smart_home_device_switch_off")).isShown());
        tap(row.findViewById(id("smart_home_device_switch_off")));
        // The 1500 ms wait covers the command to the cloud and the redraw of the tile.
        app.exec("wait 1500");
        assertEquals("1", CloudStandIn.store().deviceByMac(SOCKET).get("status").getAsString());
        // The row is fetched again, because the adapter may have bound a new view after the
        // update.
        row = favourites.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(id("smart_home_device_switch_on")).isShown());
        assertFalse(row.findViewById(id("smart_home_device_switch_off")).isShown());
    }

    @Test
    public void favouriteCurtainIsOpenedFromItsTile() throws Exception {
        // C3
        RecyclerView favourites = favouriteDevices(2);
        View row = favourites.findViewHolderForAdapterPosition(0).itemView;
        // Tile 2 is the curtain. Opening it must set status2 to 100 on the cloud, and the tile
        // then shows the close control instead.
        tap(row.findViewById(id("smart_home_device_tv_switch_on")));
        app.exec("wait 1500");
        assertEquals("100", CloudStandIn.store().deviceByMac(CURTAIN).get("status2").getAsString());
        row = favourites.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(id("smart_home_device_tv_switch_off")).isShown());
        assertFalse(row.findViewById(id("smart_home_device_tv_switch_on")).isShown());
    }

    @Test
    public void favouriteTileOpensTheDevicesOwnScreen() throws Exception {
        // C4
        RecyclerView favourites = favouriteDevices(1);
        // Tapping the whole tile opens the socket's own screen, titled with the device's name.
        tap(favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(id("smart_home_device_view")));
        app.exec("wait 300");
        assertEquals(HomeDeviceSecondLevelSocketActivity.class, app.top().getClass());
        assertEquals("客厅插座", text("title_center"));
    }

    @Test
    public void favouriteSceneRunsAndTheBannerReportsSuccess() throws Exception {
        // C5
        homeWithDevices();
        addManualScene("回家模式");
        pickHomeAgain();
        pinManualScene(0);
        app.exec("click smart_home_fragment_recommend").exec("wait 500");
        RecyclerView scenes = page(0).findViewById(id("rv_scene"));
        // scene_item_img3 runs the scene. The result appears in a dialog whose TextView "one"
        // holds the text, so every shown dialog is searched for that view.
        tap(scenes.findViewHolderForAdapterPosition(0).itemView.findViewById(id("scene_item_img3")));
        app.exec("wait 800");
        TextView banner = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id("one")) != null) banner = d.findViewById(id("one"));
        }
        assertEquals("回家模式  执行成功！", banner.getText().toString());
        // The scene's only action switches the socket on, so the socket's status becomes "1".
        assertEquals("1", CloudStandIn.store().deviceByMac(SOCKET).get("status").getAsString());
    }

    @Test
    public void removedFavouriteLeavesThePage() throws Exception {
        // C7
        RecyclerView favourites = favouriteDevices(1, 2);
        assertEquals(2, favourites.getAdapter().getItemCount());
        // The long press enters edit mode. The test then ticks row 0, deletes it, confirms in the
        // alert, and taps complete.
        longPress(favourites, 0);
        tap(favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(id("smart_home_checkbox_delete")));
        app.exec("click dialog_layout_bottom_delete_recommend");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确认删除选择的推荐吗？", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        app.exec("wait 500").exec("click dialog_layout_bottom_update_complete").exec("wait 300");
        assertEquals(1, favourites.getAdapter().getItemCount());
        // With the socket gone, the curtain moves up to row 0.
        assertEquals("卧室窗帘", rowText(favourites, 0, "smart_home_device_name"));
    }

    @Test
    public void favouriteLampTakesTheColourPickedOnItsDisc() throws Exception {
        // C8
        RecyclerView favourites = favouriteDevices(3);
        View disc = favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(id("smart_home_device_image_mask_view"));
        assertTrue(disc.isShown());
        // a touch on the left edge of the disc: hue 180 (cyan)
        float x = disc.getWidth() * 0.1f;
        float y = disc.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 80 ms after touching down, well short of a long press.
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
        app.exec("wait 800");
        JsonObject lamp = CloudStandIn.store().deviceByMac(LAMP);
        // Chroma and saturation are read from the inner state found by the lamp's id, while status
        // is read from the device record itself.
        JsonObject state = CloudStandIn.store().inner(lamp.get("id").getAsString());
        assertEquals(126, state.get("chroma").getAsInt());
        assertEquals(254, state.get("saturation").getAsInt());
        assertEquals("1", lamp.get("status").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers through the app, then puts a gateway, a socket, a curtain motor and a colour lamp into the home on the cloud, as the installer's phone does. */
    private void homeWithDevices() throws Exception {
        String phone = newPhone();
        // The app's own session comes from this registration. cookie(phone) logs in a second time
        // for the direct cloud posts.
        registerAndLogIn(phone, "secret12");
        cookie = cookie(phone);
        // homeId is the user's first home, the one the app shows.
        homeId = CloudStandIn.store().homesOf(CloudStandIn.store().userByPhone(phone).get("id").getAsString())
                .get(0).get("id").getAsString();
        // The gateway is added first, and its id becomes hostId, which addManualScene sends as
        // masterId. The devices are then added as tiles 1, 2 and 3, the numbers the tests rely on.
        hostId = addDevice(mac + "00", "1", "0", "网关");
        addDevice(SOCKET, "4", "1", "客厅插座");
        addDevice(CURTAIN, "6", "2", "卧室窗帘");
        addDevice(LAMP, "5", "3", "床头彩灯");
    }

    /** Picks the current home again in the home panel, so the dashboard reloads what the cloud now holds. */
    private void pickHomeAgain() throws Exception {
        // Opens the home panel and clicks a home name row. When the user has only one home, that
        // row is the current home.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800");
    }

    /** A home with the given devices (tiles of the devices page) pinned; returns the favourites page's device list. */
    private RecyclerView favouriteDevices(int... tiles) throws Exception {
        // The order matters: the devices must exist on the cloud and be reloaded before they can
        // be pinned.
        homeWithDevices();
        pickHomeAgain();
        pinDevices(tiles);
        app.exec("click smart_home_fragment_recommend").exec("wait 500");
        return page(0).findViewById(id("rv_device"));
    }

    /** Pins device tiles to the favourites from the devices page: long press, tick, 添加 (update_recommend), 完成. */
    private void pinDevices(int... tiles) throws Exception {
        app.exec("click smart_home_fragment_device").exec("wait 800");
        // The devices page is page 1; its rv_device id also appears on favourites.
        RecyclerView list = page(1).findViewById(id("rv_device"));
        // Long-pressing the first listed tile starts edit mode. Every listed tile, including that
        // first one, is then ticked before update_recommend and complete.
        longPress(list, tiles[0]);
        for (int n : tiles) tap(list.findViewHolderForAdapterPosition(n).itemView.findViewById(id("smart_home_checkbox_delete")));
        app.exec("click dialog_layout_bottom_update_recommend").exec("click dialog_layout_bottom_update_complete");
    }

    /** Pins a manual scene to the favourites from the scenes page, the same way. */
    private void pinManualScene(int row) throws Exception {
        app.exec("click smart_home_fragment_scene").exec("wait 800");
        // The manual scenes list has an id no other page uses, so app.view can find it directly.
        RecyclerView list = (RecyclerView) app.view("rv_scene_manual");
        longPress(list, row);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id("scene_room_device_checkbox_delete")));
        app.exec("click dialog_layout_bottom_update_recommend").exec("click dialog_layout_bottom_update_complete");
    }

    /** Page n of the home pager (0 favourites, 1 devices, 2 scenes, 3 rooms), whose view ids repeat on other pages. */
    private View page(int n) {
        // Matches the child whose left edge is n pager widths in. For example, with a width of
        // 1080, page 2 starts at 2160. A page that is not attached to the pager makes this method
        // throw.
        ViewPager pager = (ViewPager) app.view("mainViewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == n * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new IllegalStateException("no page " + n);
    }

    /** Holds a finger on row n until the long-press drag starts, moves it a little and lifts it, as a user does. */
    private void longPress(RecyclerView list, int n) throws Exception {
        // The row must be laid out, since findViewHolderForAdapterPosition returns null for a
        // position that is not bound.
        View row = list.findViewHolderForAdapterPosition(n).itemView;
        // The coordinates are in the list's own space, because the events go to the list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The 700 ms hold is longer than Android's default long-press timeout of 500 ms.
        app.exec("wait 700");
        // A 1 px move and a lift, both with the same down time, complete the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1, 0));
        app.exec("wait 500");
    }

    /** A finger's tap on a view: down and up on its middle. */
    private void tap(View v) throws Exception {
        // The coordinates are local to the view. The 50 ms hold stays well below a long press.
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the click handlers and anything they post time to run.
        app.exec("wait 100");
    }

    /**
     * Has the same precondition as longPress: row n must be bound on screen.
     */
    private String rowText(RecyclerView list, int n, String idName) {
        return ((TextView) list.findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName))).getText().toString();
    }

    private String addDevice(String mac, String modelId, String subId, String name) throws Exception {
        // The name is encoded with enc, and the device's id is read from the first entry of the
        // reply's data array.
        String reply = post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + mac
                + "&modelId=" + modelId + "&subId=" + subId + "&name=" + enc(name), cookie);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsString();
    }

    /** A manual scene (frequency 0) saved on the cloud from another phone of the home: it turns the socket on. */
    private String addManualScene(String name) throws Exception {
        // The action targets the socket at point 1 with data "01", which is why the C5 test
        // expects the socket's status to be "1" after running the scene.
        String then = "[{\"type\":512,\"mac\":\"" + SOCKET + "\",\"data\":\"01\",\"point\":1,\"commtype\":1}]";
        String reply = post("http://pc.smarthome-cloud.example/action/scene/add", "masterId=" + hostId + "&homeId=" + homeId
                + "&name=" + enc(name) + "&type=1&frequency=0&startTime=00:00&endTime=00:00&condition=" + enc("[]")
                + "&then=" + enc(then), cookie);
        // Unlike addDevice, the scene's id is read from the top level of the reply.
        return JsonParser.parseString(reply).getAsJsonObject().get("id").getAsString();
    }

    /** A second home the user created from another phone. */
    private static void addHomeOnCloud(String phone, String name, String street, String wifi) throws Exception {
        // The wifi argument is encoded and sent as given. The B5 test passes an empty string.
        post("http://api.smarthome.example/action/home/add", "name=" + enc(name) + "&street=" + enc(street)
                + "&num=1&district=110105&wifi=" + enc(wifi), cookie(phone));
    }

    /** The owner invites the member into the owner's home and the member accepts, both from their own phones. */
    private static void joinHome(String owner, String member) throws Exception {
        // Uses the owner's first home, the one created at sign-up.
        String ownerId = CloudStandIn.store().userByPhone(owner).get("id").getAsString();
        String memberId = CloudStandIn.store().userByPhone(member).get("id").getAsString();
        String ownersHome = CloudStandIn.store().homesOf(ownerId).get(0).get("id").getAsString();
        post("http://api.smarthome.example/action/user/member/ask", "memberId=" + memberId + "&homeId=" + ownersHome
                + "&adminName=" + owner + "&homeName=" + enc("我的家"), cookie(owner));
        String memberCookie = cookie(member);
        // Takes the member's first note from page 1 (size 20) as the invitation, so no other note
        // may come before it.
        String noteId = JsonParser.parseString(post("http://api.smarthome.example/action/user/note", "index=1&size=20", memberCookie))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The member accepts by binding with that note id, posted with the member's cookie.
        post("http://api.smarthome.example/action/user/member/bind", "adminId=" + ownerId + "&homeId=" + ownersHome
                + "&adminName=" + owner + "&memberName=" + member + "&noteId=" + noteId, memberCookie);
    }

    /** The cookie another phone of the same user gets at log-in. */
    private static String cookie(String phone) throws Exception {
        // Logs in again with the fixed password secret12, so this works only for users registered
        // with that password. No cookie is sent on this request.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=secret12", null)).getAsJsonObject().getAsJsonObject("user");
        // The other helpers pass this token string as the cookie for each direct post.
        return "token=" + user.get("token").getAsString();
    }
}

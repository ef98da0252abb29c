/*
 * Drives the app under Robolectric through the harness's exec commands and checks each job twice:
 * on the screens, and in what the cloud service stores. Most tests call cloudUser first. It signs
 * a user up and logs in over HTTP, leaving the session cookie and first home id in fields that
 * add, remote, invitedFriend and the tests' own posts then use. Devices, remotes and invitations
 * are created on the cloud before logIn or before a reload, so the app picks them up when it
 * loads. Push-driven cases first prove the push channel is up with awaitPushChannel, then inject a
 * report and poll the notifications or views in bounded 200 ms steps.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.cloud.PushBroker;
import com.pellaza.smarthome.ui.activitys.community.home.shop.CommoditySettlementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.bonrun.FreshAirControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn.ReceiveRFCodeActivity;
import com.pellaza.smarthome.ui.activitys.furniture.notifys.NotifyDetailsActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The remaining jobs: deleting a remote from the devices page (K17), the alarm notification (R7), the
 * message centre (R9, P9, R6), the 433 MHz screens (L1-L3) and the community shop screens (S2-S4). Screens that
 * nothing in the app opens are started by an explicit Intent (the runner's start command), as Android would.
 */
public class RemainingJobsTest extends AppTest {
    /**
     * Password for every account this class registers or logs in with.
     */
    private static final String PWD = "secret12";
    /**
     * Token cookie of the user cloudUser last logged in over HTTP, sent with each set-up request.
     * It belongs to that cloud user, who need not be the phone the app is logged in as: in the
     * message-centre tests the app runs as the friend.
     */
    private String cookie;
    /**
     * First home listed in that user's login reply; the set-up requests add devices, remotes and
     * invitations to it.
     */
    private String homeId;

    // ------------------------------------------------------------------ devices page

    @Test
    public void k17RemoteDeletedFromTheDevicesPage() throws Exception {
        // The gateway, lamp and remote are all created on the cloud before login, so the device
        // page opens with three entries.
        String phone = cloudUser();
        add("1", "网关");
        add("2", "客厅灯");
        remote("客厅电视", "[]");
        logIn(phone);
        // Opens the device tab, then waits 800 ms for the list to load.
        app.exec("click smart_home_fragment_device").exec("wait 800");
        assertEquals("我的设备 (3)", deviceCount());
        app.exec("drag rv_device " + tileOf("客厅灯") + " 0"); // a long press and a drag turn the page to its edit mode
        // The remote's tile is found by name, not by a fixed position. Its delete box is ticked,
        // the sheet's delete is chosen, and button1, the dialog's positive button, confirms.
        app.exec("row rv_device " + tileOf("客厅电视") + " smart_home_checkbox_delete").exec("click dialog_layout_bottom_delete_recommend")
                .exec("click button1").exec("wait 800");
        // The cloud must have dropped the remote before the page's own count is checked.
        assertEquals(0, CloudStandIn.store().remotes.size());
        // The count label changes only after a later reload, so it is polled for up to 4 s in 200
        // ms steps before the final check.
        for (int t = 0; t < 4000 && !deviceCount().equals("我的设备 (2)"); t += 200) app.exec("wait 200");
        assertEquals("我的设备 (2)", deviceCount());
    }

    // ------------------------------------------------------------------ alarm notification

    @Test
    public void r7AlarmNotificationOpensItsDetails() throws Exception {
        String phone = cloudUser();
        add("1", "网关");
        String siren = add("11", "声光报警器");
        logIn(phone);
        // Makes sure the app's push service is already receiving this siren's reports before the
        // alarm is sent.
        awaitPushChannel(siren);
        // The siren reports type 4 with data "1", which the app is expected to turn into a
        // notification on the "alarm" channel.
        CloudStandIn.gateway().report(siren, 4, "1");
        // Polls for up to 4 s until an alarm notification is posted.
        for (int t = 0; t < 4000 && alarms().isEmpty(); t += 200) app.exec("wait 200");
        assertEquals("声光报警器 报警", alarms().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the notification must lead to the details screen with the same text and clear
        // the notification.
        app.exec("notification");
        assertEquals(NotifyDetailsActivity.class, app.top().getClass());
        assertEquals("声光报警器 报警", text("notify_details_activity_info"));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void alarmFromAMacInNoHomeRaisesNoNotification() throws Exception {
        String phone = cloudUser();
        add("1", "网关");
        String siren = add("11", "声光报警器");
        logIn(phone);
        awaitPushChannel(siren);
        // Publishes, on the user's own push topic, an alarm from a MAC that none of the user's
        // devices has.
        CloudStandIn.broker().publish(PushBroker.userTopic(CloudStandIn.store().userByPhone(phone).get("id").getAsString()),
                "{\"type\":4,\"mac\":\"02:00:00:00:00:99\",\"data\":\"1\",\"time\":\"2024-01-01 10:00:00\"}");
        awaitPushChannel(siren); // the channel keeps its order: the stranger's alarm came before this
        // Once the later report has been seen, the stranger's alarm has been handled, and it must
        // not have posted any notification.
        assertTrue(alarms().isEmpty());
    }

    // ------------------------------------------------------------------ message centre

    @Test
    public void r9MessageCentreTabsSwitchItsPages() throws Exception {
        logIn(cloudUser());
        app.exec("start NewsActivity");
        ViewPager pages = (ViewPager) app.view("scene_viewPager");
        // The message centre opens on its middle page (index 1) with that tab selected. The other
        // two tabs move the pager to pages 0 and 2.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(app.view("scene_fragment_recommend").isSelected());
        app.exec("click scene_fragment_mine").exec("wait 300");
        assertEquals(0, pages.getCurrentItem());
        assertTrue(app.view("scene_fragment_mine").isSelected());
        app.exec("click scene_fragment_log").exec("wait 300");
        assertEquals(2, pages.getCurrentItem());
        assertTrue(app.view("scene_fragment_log").isSelected());
    }

    @Test
    public void theNoticeTabReloadsItsOwnPage() throws Exception {
        String friend = friendInMessageCentre();
        // The invitation is sent only after the friend's message centre is already open, so its
        // join row can appear only if the tab click reloads that page.
        post("http://api.smarthome.example/action/user/member/ask", "homeId=" + homeId + "&memberId=" + uid(friend), cookie);
        app.exec("click scene_fragment_mine").exec("wait 800");
        assertEquals(1, textsOf(app.view("scene_viewPager"), "fragment_notification_message_join").size());
    }

    @Test
    public void theMessageCentresTabsStillReloadAfterARotation() throws Exception {
        String friend = friendInMessageCentre();
        // Rebuilds the activity as a rotation would; the tabs must still reach the recreated
        // pages' fragments.
        app.recreate();
        post("http://api.smarthome.example/action/user/member/ask", "homeId=" + homeId + "&memberId=" + uid(friend), cookie);
        app.exec("click scene_fragment_mine").exec("wait 800");
        assertEquals(1, textsOf(app.view("scene_viewPager"), "fragment_notification_message_join").size());
    }

    /** A user with a home on the cloud, and a friend whose app shows the message centre; returns the friend's phone. */
    private String friendInMessageCentre() throws Exception {
        // The return value is ignored: the owner is needed only for the cookie and homeId that
        // cloudUser leaves behind.
        cloudUser();
        // The friend is registered on the cloud only, and then logs in through the app.
        String friend = newPhone();
        registerOnCloud(friend, PWD);
        logIn(friend);
        app.exec("start NewsActivity").exec("wait 800");
        return friend;
    }

    @Test
    public void p9InvitationAcceptedJoinsTheHome() throws Exception {
        String owner = cloudUser();
        // Keeps the owner's home id to look up the friend's membership after the acceptance.
        String ownersHome = homeId;
        String friend = invitedFriend();
        // The invitation is row 0 of the journal. button1, the dialog's positive button, accepts
        // it.
        app.exec("row rv_journal 0 fragment_notification_message_join").exec("click button1").exec("wait 800");
        assertEquals("加入成功!", ShadowToast.getTextOfLatestToast());
        // The cloud must now list the friend as a member of the owner's home.
        assertNotNull(CloudStandIn.store().member(ownersHome, uid(friend)));
        app.exec("back").exec("click tv_mine").exec("click smart_mine_fragment_family").exec("wait 800");
        // The friend's family list then holds the friend's own home and the owner's; both carry
        // the default name.
        assertEquals(List.of("我的家", "我的家"), textsOf(app.view("rv_scene"), "family_name"));
    }

    @Test
    public void invitationRefusedLeavesTheHomeListUnchanged() throws Exception {
        cloudUser();
        String friend = invitedFriend();
        // button2, the dialog's negative button, refuses the invitation.
        app.exec("row rv_journal 0 fragment_notification_message_join").exec("click button2").exec("wait 800");
        assertEquals("已拒绝!", ShadowToast.getTextOfLatestToast());
        // The friend still has only the home created at sign-up.
        assertEquals(1, CloudStandIn.store().homesOf(uid(friend)).size());
        // The refusal is also checked on the stored invitation note, not only in the toast.
        assertEquals("2", CloudStandIn.store().notes.first(n -> true).get("state").getAsString());
    }

    @Test
    public void r6SceneJournalListsTheScenesRuns() throws Exception {
        String phone = cloudUser();
        String hostId = add("1", "网关");
        // A manual scene (frequency 0) with empty condition and action lists, active all day,
        // created directly on the cloud.
        JsonObject scene = JsonParser.parseString(post("http://pc.smarthome-cloud.example/action/scene/add", "masterId=" + hostId
                + "&homeId=" + homeId + "&name=" + enc("回家") + "&type=1&frequency=0&startTime=00:00&endTime=23:59"
                + "&condition=[]&then=[]&push=0&img=", cookie)).getAsJsonObject();
        // The run is requested of the cloud directly, not through the app.
        post("http://pc.vendor.example/action/scene/run", "sceneId=" + scene.get("id").getAsString() + "&masterId=" + hostId, cookie);
        // Before the app logs in, the cloud's log list is polled with plain sleeps, up to 40 polls
        // of 100 ms.
        for (int t = 0; t < 4000 && CloudStandIn.store().logs.size() == 0; t += 100) Thread.sleep(100);
        logIn(phone);
        app.exec("start NewsActivity").exec("click scene_fragment_log").exec("wait 800");
        List<String> lines = textsOf(app.view("scene_viewPager"), "Itemtitle");
        assertEquals(1, lines.size());
        // The journal line starts with a time that varies, so only its end is compared.
        assertTrue(lines.get(0), lines.get(0).endsWith(" 回家 执行成功"));
    }

    // ------------------------------------------------------------------ 433 MHz screens

    @Test
    public void l1FreshAirUnitPickedFromThe433List() throws Exception {
        launch().exec("start AddFHHDeviceActivity");
        // The 433 list offers two entries. Picking the first opens the fresh-air control screen,
        // titled with that entry's name.
        assertEquals(List.of("新风", "地暖"), textsOf(app.view("rv_infrared"), "infrared_manage_item_name"));
        app.exec("item rv_infrared 0");
        assertEquals(FreshAirControlActivity.class, app.top().getClass());
        assertEquals("新风", text("title_center"));
    }

    @Test
    public void l2RemoteAndSensingKeysLearnedAndSaved() throws Exception {
        String phone = cloudUser();
        add("1", "网关");
        logIn(phone);
        // The gateway added above is the one the learn screen receives codes through.
        app.exec("start AddFHHDeviceActivity").exec("item rv_infrared 0").exec("click fresh_air_control_activity_learn");
        learnKey("four_three_thres_learnActivity_add_remote", "开关", "rv_remote");
        learnKey("four_three_thres_learnActivity_add_sensing", "感应", "rv_sensing");
        // The remote is named, then saved from the title bar's right icon.
        app.exec("click right_img").exec("type alter_name_dialog_name 新风遥控").exec("click alter_name_dialog_determine");
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CloudStandIn.store().remotes.first(r -> r.get("name").getAsString().equals("新风遥控"));
        JsonArray keys = saved.getAsJsonArray("keys");
        // Keys keep the order they were learned in. The remote key comes first; the sensing key
        // comes second, with type 1 and at least one learned code.
        assertEquals("开关", keys.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, keys.get(1).getAsJsonObject().get("type").getAsInt());
        assertTrue(keys.get(1).getAsJsonObject().getAsJsonArray("infrareds").size() > 0);
    }

    @Test
    public void l2NextKeysLearnScreenWaitsForItsOwnCode() throws Exception {
        String phone = cloudUser();
        add("1", "网关");
        logIn(phone);
        app.exec("start AddFHHDeviceActivity").exec("item rv_infrared 0").exec("click fresh_air_control_activity_learn");
        learnKey("four_three_thres_learnActivity_add_remote", "开关", "rv_remote");
        // The second key is named and its receive screen opened, but saving straight away, before
        // any code arrives, must leave a receive screen on top.
        app.exec("click four_three_thres_learnActivity_add_sensing").exec("type dialog_layout_add_ftt_key_name 感应")
                .exec("click dialog_layout_bottom_complete").exec("item rv_sensing 0").exec("click infrared_learn_activity_save");
        assertEquals(ReceiveRFCodeActivity.class, app.top().getClass());
        assertEquals("取消", text("infrared_learn_activity_cancel"));
    }

    @Test
    public void l3LearnedKeySentFromThe433Remote() throws Exception {
        String phone = cloudUser();
        add("1", "网关");
        // The stored key carries one learned code: its length and its hex data.
        remote("新风遥控", "[{\"name\":\"开关\",\"type\":0,\"infrareds\":[{\"time_code_len\":\"8\",\"time_code\":\"0000000112AB34CD\"}]}]");
        logIn(phone);
        // The remote is read back from the cloud's list, so the screen gets it in the same form
        // the app receives.
        String json = JsonParser.parseString(post("http://api.smarthome.example/action/remote/list", "homeId=" + homeId, cookie))
                .getAsJsonObject().getAsJsonArray("data").get(0).toString();
        // The REMOTE extra is written as the bean's class name, '@' and its JSON, the same form
        // the shop-page test uses for SHOP_ITEM.
        app.exec("start FourThreeThreeControlActivity REMOTE=bean.smarthome.infrared.InfraredBean$Data@" + json)
                .exec("item rv_remote 0").exec("wait 500");
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The cloud's log records the command that was sent; its data ends with ':' and the key's
        // code.
        assertNotNull(CloudStandIn.store().logs.first(l -> l.get("data").getAsString().endsWith(":0000000112AB34CD")));
    }

    // ------------------------------------------------------------------ community shop screens

    @Test
    public void s2ShopPageOpensInTheWebView() throws Exception {
        launch().exec("start CommunityHomeActivity SHOP_ITEM=bean.community.ShopBean@{\"name\":\"每日鲜\",\"webUrl\":\"http://www.dailyshine.com.cn/\"}");
        // shadowOf reports the last URL the web view loaded, which must be the shop item's webUrl.
        assertEquals("http://www.dailyshine.com.cn/", shadowOf((WebView) app.view("smart_community_fragment_webview")).getLastLoadedUrl());
    }

    @Test
    public void s3CartTotalsTheTickedItemsAndGoesToSettlement() throws Exception {
        launch().exec("start ShoppingCartActivity");
        // No user is logged in; the cart lists its shops and goods anyway, and the first shop's
        // name is checked.
        assertEquals("森与海水族", textsOf(app.view("shopping_cart_activity_rv"), "shopping_car_item_shop_name").get(0));
        // Ticking the first two rows' boxes updates the sum, which must read ¥2000 before
        // settlement opens.
        app.exec("row shopping_cart_activity_rv 0 shopping_car_item_goods_shopping_car")
                .exec("row shopping_cart_activity_rv 1 shopping_car_item_goods_shopping_car");
        assertEquals("¥2000", text("shopping_cart_activity_sum_commodity"));
        app.exec("click shopping_cart_activity_settlement");
        assertEquals(CommoditySettlementActivity.class, app.top().getClass());
    }

    @Test
    public void s4BillsShownAndTheirDateRangePicked() throws Exception {
        launch().exec("start CommunityBillActivity");
        // Three bills are listed, and the first row's title is checked.
        assertEquals(3, ((RecyclerView) app.view("community_bill_activity_rv")).getAdapter().getItemCount());
        assertEquals("精洗羽绒服不伤衣物", textsOf(app.view("community_bill_activity_rv"), "bill_item_title").get(0));
        app.exec("click community_bill_activity_tv_time").exec("click community_bill_activity_end_time");
        ((DatePicker) app.view("community_bill_activity_date")).updateDate(2024, 0, 31);
        // DatePicker months count from 0, so month index 0 is January and the end label shows it
        // as 01.
        assertEquals("2024 - 01 - 31", text("community_bill_activity_end_time"));
        app.exec("click community_bill_activity_choice_time_back");
        // Closing the range chooser hides llRank.
        assertEquals(View.GONE, app.view("llRank").getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** A user signed up on the cloud, with this test's session of their other phone (for what the cloud holds). */
    private String cloudUser() throws Exception {
        // Starts the cloud service if needed. newPhone gives each call a fresh account.
        CloudStandIn.startOnce();
        String phone = newPhone();
        registerOnCloud(phone, PWD);
        // Logs in over HTTP rather than through the app, to learn the token and the user's homes.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + PWD, null)).getAsJsonObject().getAsJsonObject("user");
        cookie = "token=" + user.get("token").getAsString();
        // The first home in the reply becomes the target of later set-up requests.
        homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        return phone;
    }

    /** Registers a device of a catalogue model in the home, as the installer's phone does; returns its MAC (a gateway: its id). */
    private String add(String modelId, String name) throws Exception {
        // The MAC comes from how many devices the store already holds and the model id's length,
        // so successive calls differ. For example, with 3 stored devices and model "11" it ends
        // "03:02".
        String mac = String.format("02:12:4B:88:%02X:%02X", CloudStandIn.store().devices.size(), modelId.length());
        // Model "1" is added with subId 0; every other model gets subId 1.
        JsonObject reply = JsonParser.parseString(post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + mac
                + "&modelId=" + modelId + "&subId=" + ("1".equals(modelId) ? "0" : "1") + "&name=" + enc(name), cookie)).getAsJsonObject();
        // For model "1" the cloud's id from the reply is returned, which r6 sends as masterId;
        // other devices are known by their MAC.
        return "1".equals(modelId) ? reply.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString() : mac;
    }

    private void remote(String name, String keys) throws Exception {
        // Adds a remote to the current home. Its keys are a JSON array string, URL-encoded by enc.
        post("http://api.smarthome.example/action/remote/add", "homeId=" + homeId + "&bid=0&type=1&model=&name=" + enc(name)
                + "&keys=" + enc(keys), cookie);
    }

    /** The owner (this test's cloud user) asks a friend to join the home; the friend logs in and opens the invitations. */
    private String invitedFriend() throws Exception {
        String friend = newPhone();
        registerOnCloud(friend, PWD);
        // Uses the cookie and homeId left by cloudUser, so cloudUser must run first.
        post("http://api.smarthome.example/action/user/member/ask", "homeId=" + homeId + "&memberId=" + uid(friend), cookie);
        logIn(friend);
        // The friend's message centre opens on the notice tab, where the invitation is expected as
        // row 0.
        app.exec("start NewsActivity").exec("click scene_fragment_mine").exec("wait 800");
        return friend;
    }

    private static String uid(String phone) {
        // Member requests take the cloud's user id, found here by phone in the cloud store.
        return CloudStandIn.store().userByPhone(phone).get("id").getAsString();
    }

    /** The device reports a harmless state until the app's push service has it (bounded): the channel is up. */
    private void awaitPushChannel(String mac) throws Exception {
        // At most 25 rounds of 200 ms, about 5 s.
        for (int t = 0; t < 5000; t += 200) {
            // A fresh harmless report each round, so one of them arrives while the app is
            // subscribed.
            CloudStandIn.gateway().report(mac, 1, "0");
            app.exec("wait 200");
            // The app's last sticky String event on EventBus is taken as the last push message it
            // received.
            String last = EventBus.getDefault().getStickyEvent(String.class);
            if (last != null && last.contains(mac)) return;
        }
        // Fails here, so a dead channel is not reported as a failure of the job under test.
        throw new AssertionError("the push service never received " + mac);
    }

    private List<Notification> alarms() {
        List<Notification> out = new ArrayList<>();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Only notifications posted on the "alarm" channel count.
        for (Notification n : shadowOf(nm).getAllNotifications()) if ("alarm".equals(n.getChannelId())) out.add(n);
        return out;
    }

    /** Names a key in the learn screen's dialog, then learns its code through the gateway (push type 12) and keeps it. */
    private void learnKey(String addId, String name, String listId) throws Exception {
        // The new key is row 0 of its list; tapping it opens the receive screen.
        app.exec("click " + addId).exec("type dialog_layout_add_ftt_key_name " + name).exec("click dialog_layout_bottom_complete")
                .exec("item " + listId + " 0");
        assertEquals(ReceiveRFCodeActivity.class, app.top().getClass());
        // Polls for up to 4 s until the tips label reports the code as received.
        for (int t = 0; t < 4000 && !text("infrared_learn_activity_tv_tips").equals("已收到"); t += 200) app.exec("wait 200");
        assertEquals("已收到", text("infrared_learn_activity_tv_tips"));
        // Saving keeps the learned code on the key and returns to the learn screen.
        app.exec("click infrared_learn_activity_save");
    }

    private String deviceCount() {
        // Looked up below page(), so the label found is the device page's own.
        return ((android.widget.TextView) page().findViewById(id("smart_home_fragment_my_device"))).getText().toString();
    }

    private View page() {
        // The parent of the device layout; the device-page lookups search below it.
        return (View) app.view("smart_home_fragment_ll_device").getParent();
    }

    private View tile(int n) {
        // Only laid-out rows have a holder; for an off-screen position this returns null and the
        // call throws.
        return ((RecyclerView) page().findViewById(id("rv_device"))).findViewHolderForAdapterPosition(n).itemView;
    }

    private int tileOf(String name) {
        RecyclerView tiles = page().findViewById(id("rv_device"));
        // Linear search for the first tile whose name texts contain the given name; throws
        // IllegalArgumentException when none matches.
        for (int n = 0; n < tiles.getAdapter().getItemCount(); n++) if (textsOf(tile(n), "smart_home_device_name").contains(name)) return n;
        throw new IllegalArgumentException("no tile " + name);
    }
}

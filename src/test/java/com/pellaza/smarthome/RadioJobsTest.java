/*
 * Drives the app end to end through the runner `app`, whose text commands (click, item, type,
 * wait) act on views by their id, against the radio devices held in `Radio` and the cloud reached
 * through `post` and `CloudStandIn.store()`. Most tests first seed the cloud over HTTP as a fresh
 * user (rooms, devices) before the app logs in. They then open a model's tile with openModel, scan
 * with scanFor and link with connectGateway. Finally they check the toast, the dialog, the state
 * the device recorded and the device the cloud stored. Work that finishes on its own is awaited
 * through until, which polls in 100 ms steps and fails the test when its bound runs out.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.radio.EasyLinkModule;
import com.pellaza.smarthome.radio.Radio;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddDeviceToServerActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddHostToServerActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of adding devices over the radio (E5 a gateway over Bluetooth, E8 a Wi-Fi curtain motor over EasyLink, E10 a
 * Bluetooth door lock), from the scrolling catalogue, against the devices in reach (stubs/radio) and the cloud stand-in.
 */
public class RadioJobsTest extends AppTest {

    @Test
    public void e5GatewayGetsTheWifiAndIsStoredInTheHome() throws Exception {
        String phone = newPhone();
        JsonObject user = cloudUser(phone);
        // The cookie carries the token of the login made in cloudUser, so the seeding posts below
        // act as this user while the app itself is still logged out.
        String cookie = "token=" + user.get("token").getAsString();
        // The user's first home from the login reply: the room and device below go into it, and
        // the gateway must end up in it too.
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // This is the only room of the home, so row 0 of the room dialog picked later is this
        // room.
        post("http://api.smarthome.example/action/room/add", "homeId=" + homeId + "&name=" + enc("客厅"), cookie);
        post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=C8:93:46:00:00:09&modelId=15&name="
                + enc("窗帘"), cookie); // the room picker lists the rooms of a home that has devices
        logIn(phone);
        scanFor("智能网关");
        // rowText reads the name text of the first scan row, which must be the gateway's
        // advertised name.
        assertEquals("JTX-GW-5A01", rowText(0, "scene_room_device_device_name"));
        connectGateway();
        // Row 0 of the Wi-Fi dialog is picked and the password is typed into a field that reuses
        // the name-field id. wifi1234 leads to success here, while wifi0000 in
        // wrongWifiPasswordIsToBeEnteredAgain brings the error dialog.
        app.exec("click add_host_for_wifi_activity_wifi").exec("item dialog_layout_recyclerview_rv 0")
                .exec("type add_device_to_serveractivity_device_name wifi1234").exec("click add_scene_delayed_complete");
        // Joining the network and the cloud checks run asynchronously, so the test polls until the
        // host-storing screen is on top instead of asserting at once.
        until(() -> app.top() instanceof AddHostToServerActivity);
        // The network the gateway recorded proves the Wi-Fi was written to it over the Bluetooth
        // link.
        assertEquals("HomeWiFi", Radio.gateway.network.get("ssid").getAsString());
        app.exec("click add_device_to_serveractivity_room_name").exec("item dialog_layout_recyclerview_rv 0");
        assertEquals("客厅", text("add_device_to_serveractivity_room_name"));
        // The 300 ms wait gives the cloud request time to answer before the latest toast is read.
        app.exec("type add_device_to_serveractivity_device_name 客厅网关").exec("click add_scene_delayed_complete").exec("wait 300");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // If the device was never stored, the lookup by MAC gives null and the next line fails
        // with a NullPointerException rather than an assertion.
        JsonObject gateway = CloudStandIn.store().deviceByMac(Radio.gateway.mac);
        assertEquals(homeId, gateway.get("homeId").getAsString());
        assertEquals("客厅网关", gateway.get("name").getAsString());
    }

    @Test
    public void e8WifiCurtainModuleIsFoundConfiguredAndStored() throws Exception {
        String phone = newPhone();
        JsonObject user = cloudUser(phone);
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // A model-1 device is registered in the home before login, so the motor joins a home that
        // already holds one device.
        post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=AC:CF:23:20:00:01&modelId=1&name=" + enc("网关"),
                "token=" + user.get("token").getAsString());
        logIn(phone);
        openModel("WiFi窗帘电机");
        // The module is started only after the search screen is open; the until below waits for
        // the screen's list to pick it up.
        EasyLinkModule module = Radio.startOnce();
        until(() -> ((AdapterView<?>) app.view("easy_link_search_activity_list")).getCount() > 0); // found over mDNS
        // The list's first item equals the module's name, so the adapter holds plain names.
        assertEquals(module.name, ((AdapterView<?>) app.view("easy_link_search_activity_list")).getItemAtPosition(0));
        // Confirming on the detail screen writes the module's configuration and then leads to the
        // storing screen awaited next.
        app.exec("item easy_link_search_activity_list 0").exec("click easy_link_device_detail_activity_com");
        until(() -> app.top() instanceof AddDeviceToServerActivity);
        assertEquals("127.0.0.1", module.config.get("SPP Server").getAsString()); // the gateway's address, written by the app
        app.exec("click add_scene_delayed_complete").exec("wait 300");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject motor = CloudStandIn.store().deviceByMac(module.mac);
        assertEquals(homeId, motor.get("homeId").getAsString());
        // The motor is stored as model 15, not as the model 1 of the device seeded above.
        assertEquals("15", motor.get("modelId").getAsString());
    }

    @Test
    public void e10DoorLockIsFoundAndConnectedOverGatt() throws Exception {
        // No cloud data is seeded here, so registerAndLogIn signs up and logs in through the app
        // in one step.
        registerAndLogIn(newPhone(), "secret12");
        scanFor("蓝牙门锁");
        // On this search screen rv_scene is a ListView: child 1 is the lock's row, with its name
        // and Bluetooth address on two lines, and child 0 is not checked.
        assertEquals("蓝牙门锁\n" + Radio.lock.address, ((TextView) ((ListView) app.view("rv_scene")).getChildAt(1)).getText().toString());
        // No until follows, so the connection, the subscription and the single write must all
        // complete within this item command.
        app.exec("item rv_scene 1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // connected: the loading dialog is gone
        assertTrue(Radio.lock.subscribed);
        assertEquals(1, Radio.lock.sent.size());
    }

    // ---- the Bluetooth search (SearchDeviceByBluetoothActivity)

    @Test
    public void bluetoothOffIsToBeTurnedOnFirst() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        openModel("智能网关");
        // Bluetooth is turned off after the screen is open, so the check that raises the toast
        // happens on pressing scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.exec("click textView1").exec("wait 500");
        assertEquals("请先开启蓝牙", ShadowToast.getTextOfLatestToast());
        // The refused scan leaves the list adapter empty.
        assertEquals(0, ((RecyclerView) app.view("rv_scene")).getAdapter().getItemCount());
    }

    @Test
    public void noDeviceInReachListsNone() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        // With nothing in Radio.inReach the scan finds no device, yet it still ends with its
        // completion toast.
        Radio.inReach.clear();
        scanFor("智能网关");
        // The extra second lets the scan run to its end before the completion toast is read.
        app.exec("wait 1000");
        assertEquals("扫描完成，点击列表中的设备来尝试连接", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) app.view("rv_scene")).getAdapter().getItemCount());
    }

    // ---- giving the gateway its network (AddHostForWifiActivity)

    @Test
    public void wifiIsToBeChosenFirst() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        scanFor("智能网关");
        connectGateway();
        // Confirming without picking a Wi-Fi stops at a toast, and nothing reaches the gateway, so
        // its received list stays empty.
        app.exec("type add_device_to_serveractivity_device_name wifi1234").exec("click add_scene_delayed_complete");
        assertEquals("请选择要连接的WiFi！", ShadowToast.getTextOfLatestToast());
        assertTrue(Radio.gateway.received.isEmpty());
    }

    @Test
    public void wrongWifiPasswordIsToBeEnteredAgain() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        scanFor("智能网关");
        connectGateway();
        app.exec("click add_host_for_wifi_activity_wifi").exec("item dialog_layout_recyclerview_rv 0")
                .exec("type add_device_to_serveractivity_device_name wifi0000").exec("click add_scene_delayed_complete");
        // The error dialog appears only after the gateway answers, so the test polls for it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("WiFi信息错误请重新填写WiFi信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refused password the gateway has not joined and no device with its MAC exists
        // in the cloud.
        assertFalse(Radio.gateway.joined);
        assertNull(CloudStandIn.store().deviceByMac(Radio.gateway.mac));
    }

    @Test
    public void gatewayOfMyOtherHomeIsMovedHere() throws Exception {
        String phone = newPhone();
        JsonObject user = cloudUser(phone);
        String cookie = "token=" + user.get("token").getAsString();
        String first = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // A second home is created, and its id is read from data[0] of the reply.
        String second = JsonParser.parseString(post("http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋"), cookie))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        logIn(phone);
        // The app chooses its current home at login and it may be either one. The gateway goes
        // into the other home, so the app finds it in another home of the same user; for example,
        // if the app chose second, the gateway is put in first.
        String other = MyApplication.homeId.equals(first) ? second : first;
        // The gateway's own MAC is registered, so the device found over Bluetooth matches the one
        // already in the cloud.
        post("http://iot-server.example/action/device/add", "homeId=" + other + "&mac=" + Radio.gateway.mac + "&modelId=1&name=" + enc("网关"), cookie);
        scanFor("智能网关");
        connectGateway();
        app.exec("click add_host_for_wifi_activity_wifi").exec("item dialog_layout_recyclerview_rv 0")
                .exec("type add_device_to_serveractivity_device_name wifi1234").exec("click add_scene_delayed_complete");
        // The move prompt is a custom dialog whose message sits in item_msg, so the poll reads the
        // texts of the latest dialog's window until one appears.
        until(() -> textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "item_msg").size() > 0);
        assertEquals("该主机已在您的其他家庭使用，是否迁移该主机", text("item_msg"));
        // btn_pos confirms the move, and the 300 ms wait lets the cloud call answer before the
        // toast is read.
        app.exec("click btn_pos").exec("wait 300");
        assertEquals("迁移成功！", ShadowToast.getTextOfLatestToast());
        // After the move the stored home equals the app's current home.
        assertEquals(MyApplication.homeId, CloudStandIn.store().deviceByMac(Radio.gateway.mac).get("homeId").getAsString());
    }

    /** The device page's "+", then the model's tile among the security hosts of the scrolling catalogue. */
    private void openModel(String model) throws Exception {
        // The two 500 ms waits give the catalogue screen time to open and lay out before row 3 of
        // lv_menu is picked. The model is then clicked by its quoted label text.
        app.exec("click smart_home_fragment_device").exec("wait 500").exec("click smart_home_fragment_add 1")
                .exec("wait 500").exec("wait 500").exec("item lv_menu 3").exec("click \"" + model + "\"");
    }

    /** Opens the model's Bluetooth search and scans. */
    private void scanFor(String model) throws Exception {
        openModel(model);
        // textView1 starts the scan, and the 500 ms wait lets the first results reach the list.
        app.exec("click textView1").exec("wait 500");
    }

    /** Picks the gateway from the list and waits until its Bluetooth link is up (the loading dialog closes). */
    private void connectGateway() throws Exception {
        // Row 0 is the gateway found by scanFor; picking it shows a loading dialog until the link
        // is up.
        app.exec("item rv_scene 0");
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String rowText(int n, String id) {
        RecyclerView rv = (RecyclerView) app.view("rv_scene");
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so n must be
        // a visible row; the first text under the given id is returned.
        return textsOf(rv.findViewHolderForAdapterPosition(n).itemView, id).get(0);
    }

    /** Lets the app and the devices work (15 s at most) until the condition holds. */
    private void until(BooleanSupplier condition) throws Exception {
        // The condition is checked before each wait, so a condition that already holds costs no
        // wait, while one that never holds costs 150 × 100 ms = 15 s.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) app.exec("wait 100");
        // Checking once more turns a timeout into an assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    private static JsonObject cloudUser(String phone) throws Exception {
        // startOnce runs before the HTTP calls so the cloud is listening; the login is sent
        // without a cookie, and its user object carries the token and the home array read by the
        // tests.
        CloudStandIn.startOnce();
        registerOnCloud(phone, "secret12");
        return JsonParser.parseString(post("http://api.smarthome.example/passport/login", "phone=" + phone + "&pwd=secret12", null))
                .getAsJsonObject().getAsJsonObject("user");
    }
}

/*
 * Drives the app from login through adding devices from the catalogue and through the infrared
 * remote screens, and checks the results in the cloud's store, its device logs and the pushes its
 * broker published. Most tests call withGateway first: it signs a new user up, logs in over HTTP
 * and registers a gateway in that user's first home, filling the cookie, hostId and hostMac fields
 * the later helpers read. The user then logs in through the UI. A remote is either stored straight
 * into the cloud (storeRemote) or learned through the app (learn), and a key press is checked
 * against the data of the gateway's newest log entry.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.activitys.furniture.home.DeviceRegisterActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.CustomRemoteActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredControlListActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredControlManageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredLearnActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.AirInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.CameraInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.DVDInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.FanInfraredContralActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.LLightInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.PowerAmplifierInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.ProjectorInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.TvInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddDeviceToServerActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UpdateDeviceInfoActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of adding devices (E1-E7) and of the infrared remotes (K1-K16), from the app's start, against the cloud
 * stand-in, which also plays the gateway (pairing reports and learned IR codes come back as pushes).
 */
public class ProvisionJobsTest extends AppTest {

    @Test
    public void catalogueTabListsItsModelsAndAModelOpensPairing() throws Exception {
        // E1
        registerAndLogIn(newPhone(), "secret12");
        // Opens the Security tab and its third model; the pairing screen's title names the picked
        // model.
        pickModel("equipment_category_activity_Security", 2);
        assertEquals(DeviceRegisterActivity.class, app.top().getClass());
        assertEquals("网络摄像机", text("title_center"));
    }

    @Test
    public void gatewayPairsANewSocketAndOffersToRegisterIt() throws Exception {
        // E3
        String phone = newPhone();
        // withGateway registers a gateway for this user, so pairing has a gateway to report
        // through.
        withGateway(phone);
        logIn(phone);
        pickModel("equipment_category_activity_facilitate", 2);
        assertEquals("智能插座", text("title_center"));
        // Completing pairing waits for the gateway's report; the app then moves to the register
        // screen with the model's name filled in.
        app.exec("click add_scene_delayed_complete").exec("wait 800").exec("wait 500");
        assertEquals(AddDeviceToServerActivity.class, app.top().getClass());
        assertEquals("智能插座", text("add_device_to_serveractivity_device_name"));
    }

    @Test
    public void devicePagePlusOpensTheScrollingCatalogue() throws Exception {
        // E2
        registerAndLogIn(newPhone(), "secret12");
        app.exec("click smart_home_fragment_device").exec("wait 500");
        // The add button is looked up inside smart_home_fragment_ll_device, so the device page's
        // button is clicked rather than another view with that id.
        app.view("smart_home_fragment_ll_device").findViewById(id("smart_home_fragment_add")).performClick();
        app.exec("wait 500").exec("wait 500").exec("click equipment_category_activity_facilitate");
        // This catalogue is a paged grid, not the classify list, so tapModel finds the model by
        // its label.
        tapModel("智能插座");
        assertEquals(DeviceRegisterActivity.class, app.top().getClass());
        assertEquals("智能插座", text("title_center"));
    }

    @Test
    public void ipCameraJoinsWithItsLoginAndIsRegistered() throws Exception {
        // E4
        String phone = newPhone();
        String homeId = withGateway(phone);
        logIn(phone);
        pickModel("equipment_category_activity_Security", 2);
        // The camera asks for its login in a dialog before pairing goes on.
        app.exec("click add_scene_delayed_complete").exec("type alter_name_dialog_name admin")
                .exec("type alter_name_dialog_pwd cam123").exec("click alter_name_dialog_determine").exec("wait 800").exec("wait 500");
        assertEquals(AddDeviceToServerActivity.class, app.top().getClass());
        // Registration is confirmed on the register screen by the same complete button.
        app.exec("click add_scene_delayed_complete").exec("wait 800");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The camera is found by home and model id 14, not by name.
        JsonObject camera = CloudStandIn.store().devices.first(d -> homeId.equals(d.get("homeId").getAsString())
                && "14".equals(d.get("modelId").getAsString()));
        assertNotNull(camera);
    }

    @Test
    public void newDeviceIsRegisteredUnderItsNameInTheChosenRoom() throws Exception {
        // E6
        String phone = newPhone();
        String homeId = withGateway(phone);
        // The room is made over the API before login, so the room dialog lists it as its first and
        // only row.
        String roomId = addRoom(homeId, "卧室");
        logIn(phone);
        pickModel("equipment_category_activity_facilitate", 2);
        app.exec("click add_scene_delayed_complete").exec("wait 800").exec("wait 500");
        // The typed name replaces the filled-in one, and row 0 of the room dialog picks 卧室.
        app.exec("type add_device_to_serveractivity_device_name 床头插座").exec("click add_device_to_serveractivity_room_name")
                .exec("wait 500").exec("item dialog_layout_recyclerview_rv 0");
        assertEquals("卧室", text("add_device_to_serveractivity_room_name"));
        // tv_right submits; the device must be stored under the typed name, this home and the id
        // addRoom returned.
        app.exec("click tv_right").exec("wait 800");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject socket = CloudStandIn.store().devices.first(d -> "床头插座".equals(d.get("name").getAsString()));
        assertEquals(homeId, socket.get("homeId").getAsString());
        assertEquals(roomId, socket.get("roomId").getAsString());
    }

    @Test
    public void rejoinedDeviceOfThisHomeIsPutIntoARoom() throws Exception {
        // E7
        String phone = newPhone();
        String homeId = withGateway(phone);
        String roomId = addRoom(homeId, "书房");
        // The socket MAC takes the phone's digits from index 7: a phone "13800001234" gives
        // "02:12:4B:30:12:34". phone needs at least 9 characters.
        String socketMac = "02:12:4B:30:" + phone.substring(7, 9) + ":" + phone.substring(9);
        // The socket is already registered in this home before pairing, so its rejoin leads to the
        // update screen, not the register one.
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=" + socketMac + "&modelId=4&subId=1&name=" + enc("台灯插座"), cookie);
        logIn(phone);
        pickModel("equipment_category_activity_facilitate", 2);
        // The reset is made while the pairing screen is open and before complete is pressed.
        CloudStandIn.gateway().resetDevice(hostId, socketMac); // the socket's pairing button is held
        app.exec("click add_scene_delayed_complete").exec("wait 800").exec("wait 500");
        assertEquals(UpdateDeviceInfoActivity.class, app.top().getClass());
        assertEquals("台灯插座", text("add_device_to_serveractivity_device_name1"));
        // Waits before opening the room picker, then picks its first row and submits with
        // tv_right.
        app.exec("wait 300").exec("click add_device_to_serveractivity_room_name1").exec("item dialog_layout_recyclerview_rv 0")
                .exec("click tv_right").exec("wait 800");
        assertEquals("转移成功!", ShadowToast.getTextOfLatestToast());
        // A move answers "转移成功!" and changes only the roomId of the stored device.
        assertEquals(roomId, CloudStandIn.store().deviceByMac(socketMac).get("roomId").getAsString());
    }

    @Test
    public void remoteListShowsTheRemotesOfTheHome() throws Exception {
        // K1
        String phone = newPhone();
        String homeId = withGateway(phone);
        // Two remotes go into the cloud before login, so the list is filled on its first load.
        storeRemote(homeId, "客厅电视", 1, "ACME", 800, "0320A0B0");
        storeRemote(homeId, "卧室空调", 2, "JTX", 800, "0320C0D0");
        logIn(phone);
        openRemotes();
        assertEquals(InfraredControlManageActivity.class, app.top().getClass());
        // Each row reads name, a space, then the model.
        assertEquals("客厅电视 ACME", rowText("rv_infrared", 0, "infrared_manage_item_name"));
        assertEquals("卧室空调 JTX", rowText("rv_infrared", 1, "infrared_manage_item_name"));
    }

    @Test
    public void customRemoteOpensTheTvScreenInLearningMode() throws Exception {
        // K5
        String phone = newPhone();
        withGateway(phone);
        logIn(phone);
        openRemotes();
        app.exec("click infrared_control_manage2_activity_add");
        // customEntry scrolls to and taps the last appliance type.
        customEntry();
        assertEquals(CustomRemoteActivity.class, app.top().getClass());
        app.exec("item rv_infrared 0");
        assertEquals(TvInfraredControlActivity.class, app.top().getClass());
        // The title marks learning mode rather than a stored remote's name.
        assertEquals("电视学码", text("title_center"));
    }

    @Test
    public void gatewayLearnsAKeyFromTheOriginalRemote() throws Exception {
        // K15
        String phone = newPhone();
        withGateway(phone);
        logIn(phone);
        learnTvPower();
        assertEquals(InfraredLearnActivity.class, app.top().getClass());
        // learnTvPower leaves the app on the learning screen with one key counted.
        assertEquals("已学习 1 个", text("infrared_learn_activity_tv_key_infrared_num"));
        app.exec("click infrared_learn_activity_save");
        // Saving returns to the TV screen rather than leaving it.
        assertEquals(TvInfraredControlActivity.class, app.top().getClass());
    }

    @Test
    public void learnedRemoteIsSavedToTheCloudUnderItsName() throws Exception {
        // K14
        String phone = newPhone();
        String homeId = withGateway(phone);
        logIn(phone);
        learnTvPower();
        // right_img asks for the name, and the remote is stored with it.
        app.exec("click infrared_learn_activity_save").exec("click right_img").exec("type alter_name_dialog_name 客厅电视")
                .exec("click alter_name_dialog_determine").exec("wait 800");
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        JsonObject remote = CloudStandIn.store().remotes.first(x -> homeId.equals(x.get("homeId").getAsString()));
        assertEquals("客厅电视", remote.get("name").getAsString());
        JsonObject key = remote.getAsJsonArray("keys").get(0).getAsJsonObject();
        assertEquals(800, key.get("type").getAsInt());
        // The key's code must equal the one the gateway pushed as learned for this host, not a
        // fixed string.
        assertEquals(learnedCode(hostMac), key.getAsJsonArray("infrareds").get(0).getAsJsonObject().get("time_code").getAsString());
    }

    @Test
    public void tvRemoteKeySendsItsLearnedCodeThroughTheGateway() throws Exception {
        // K6
        String phone = newPhone();
        String homeId = withGateway(phone);
        storeRemote(homeId, "客厅电视", 1, "ACME", 800, "0320A0B0");
        logIn(phone);
        openRemotes();
        app.exec("item rv_infrared 0");
        assertEquals(TvInfraredControlActivity.class, app.top().getClass());
        assertEquals("客厅电视", text("title_center"));
        // infrared_key_800 is the button for key type 800, the type of the stored key.
        app.exec("click infrared_key_800").exec("wait 800");
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The gateway log holds the sent code after a colon.
        assertEquals(":0320A0B0", lastLog(hostMac).get("data").getAsString());
    }

    @Test
    public void airConditionerPowerKeyAlternatesBetweenItsOnAndOffCodes() throws Exception {
        // K7
        String phone = newPhone();
        String homeId = withGateway(phone);
        // Two codes on one key: the first press must send the first and the next press the second.
        storeRemote(homeId, "卧室空调", 2, "JTX", 800, "0320AA01", "0320AA02");
        logIn(phone);
        openRemotes();
        app.exec("item rv_infrared 0");
        assertEquals(AirInfraredControlActivity.class, app.top().getClass());
        // The air conditioner's title joins name and model with a slash, unlike the TV screen.
        assertEquals("卧室空调/JTX", text("title_center"));
        app.exec("click infrared_key_800").exec("wait 800");
        assertEquals(":0320AA01", lastLog(hostMac).get("data").getAsString());
        app.exec("click infrared_key_800").exec("wait 800");
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(":0320AA02", lastLog(hostMac).get("data").getAsString());
    }

    @Test
    public void fanRemoteKeySendsItsCode() throws Exception {
        // K8
        useRemote(3, "客厅风扇", 838, FanInfraredContralActivity.class);
    }

    @Test
    public void dvdRemoteKeySendsItsCode() throws Exception {
        // K9
        useRemote(6, "书房DVD", 826, DVDInfraredActivity.class);
    }

    @Test
    public void projectorRemoteKeySendsItsCode() throws Exception {
        // K10
        learnAndUse(8, 901, "投影仪", ProjectorInfraredActivity.class);
    }

    @Test
    public void amplifierRemoteKeySendsItsCode() throws Exception {
        // K11
        learnAndUse(5, 809, "功放", PowerAmplifierInfraredActivity.class);
    }

    @Test
    public void lightRemoteKeySendsItsCode() throws Exception {
        // K12
        useRemote(8, "吸顶灯", 902, LLightInfraredControlActivity.class);
    }

    @Test
    public void cameraRemoteKeySendsItsCode() throws Exception {
        // K13
        useRemote(7, "相机", 800, CameraInfraredActivity.class);
    }

    @Test
    public void remoteIsMovedToTheRoomPickedFromItsScreen() throws Exception {
        // K16
        String phone = newPhone();
        String homeId = withGateway(phone);
        String roomId = addRoom(homeId, "客厅");
        storeRemote(homeId, "客厅电视", 1, "ACME", 800, "0320A0B0");
        logIn(phone);
        openRemotes();
        // right_img opens the remote's menu and switch_control_activity_position opens the room
        // picker.
        app.exec("item rv_infrared 0").exec("click right_img").exec("click switch_control_activity_position").exec("wait 800");
        RecyclerView rooms = (RecyclerView) app.view("rv_scene");
        // The first room's checkbox is clicked through its view holder, so row 0 must be bound.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")).performClick();
        app.exec("click room_management_activity_fragment_finish").exec("wait 800");
        assertEquals("转移成功!", ShadowToast.getTextOfLatestToast());
        // The stored remote must now carry the room's id.
        assertEquals(roomId, CloudStandIn.store().remotes.first(x -> homeId.equals(x.get("homeId").getAsString())).get("roomId").getAsString());
        // Three backs return to the home page, whose device tiles must show the remote under its
        // new room.
        app.exec("back").exec("back").exec("back").exec("click smart_home_fragment_device").exec("wait 800");
        // The tile list is searched from the parent of the device layout.
        View tiles = ((View) app.view("smart_home_fragment_ll_device").getParent()).findViewById(id("rv_device"));
        // The room text is taken at the index where the name "客厅电视" sits, so both lists must be in
        // the same row order.
        assertEquals("客厅", textsOf(tiles, "smart_home_device_room").get(textsOf(tiles, "smart_home_device_name").indexOf("客厅电视")));
    }

    @Test
    public void applianceTypeOpensItsBrandList() throws Exception {
        // K2 (the brand list itself comes from the IR SDK, which has no data here: K3)
        String phone = newPhone();
        withGateway(phone);
        logIn(phone);
        openRemotes();
        // Row 3 of the appliance types opens the brand list titled 空调.
        app.exec("click infrared_control_manage2_activity_add").exec("item rv_infrared 3");
        assertEquals(InfraredControlListActivity.class, app.top().getClass());
        assertEquals("空调", text("title_center"));
    }

    @Test
    public void brandListWithNoBrandsClosesItsLoadingDialog() throws Exception {
        // K3 (the IR SDK answers with no brands here)
        String phone = newPhone();
        withGateway(phone);
        logIn(phone);
        openRemotes();
        app.exec("click infrared_control_manage2_activity_add").exec("item rv_infrared 3").exec("wait 300");
        // With no brands a toast shows, and the last dialog, the loading one, must be closed.
        assertEquals("无品牌！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ helpers

    /** A learned remote of that type, opened from the remote list: its key sends the stored code through the gateway. */
    private void useRemote(int type, String name, int key, Class<?> screen) throws Exception {
        String phone = newPhone();
        String homeId = withGateway(phone);
        // The code is the key type in four uppercase hex digits followed by "5A5A": key 838 gives
        // "03465A5A" and 800 gives "03205A5A".
        String code = String.format("%04X5A5A", key);
        // Stored with model "JTX" and one key carrying that one code.
        storeRemote(homeId, name, type, "JTX", key, code);
        logIn(phone);
        openRemotes();
        app.exec("item rv_infrared 0");
        assertEquals(screen, app.top().getClass());
        assertEquals(name, text("title_center"));
        // The button id is built from the key type.
        app.exec("click infrared_key_" + key).exec("wait 800");
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The gateway log must carry ":" plus the stored code.
        assertEquals(":" + code, lastLog(hostMac).get("data").getAsString());
    }

    /** A remote of the custom types' row ROW learned in the app on KEY and saved as NAME, opened from the list, KEY pressed. */
    private void learnAndUse(int row, int key, String name, Class<?> screen) throws Exception {
        String phone = newPhone();
        withGateway(phone);
        logIn(phone);
        learn(row, key);
        // After naming, three backs leave the remote screens and the list is opened again from the
        // mine page; the new remote is its only row, hence row 0.
        app.exec("click infrared_learn_activity_save").exec("click right_img").exec("type alter_name_dialog_name " + name)
                .exec("click alter_name_dialog_determine").exec("wait 800").exec("back").exec("back").exec("back")
                .exec("click smart_mine_fragment_Infra_red").exec("wait 800").exec("item rv_infrared 0");
        assertEquals(screen, app.top().getClass());
        assertEquals(name, text("title_center"));
        app.exec("click infrared_key_" + key).exec("wait 800");
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The sent data must be the code the gateway pushed as learned.
        assertEquals(":" + learnedCode(hostMac), lastLog(hostMac).get("data").getAsString());
    }

    /** From a new TV remote's learning screen, the power key learned through the gateway (its code comes back as push 12). */
    private void learnTvPower() throws Exception {
        learn(0, 800);
    }

    /** From a new remote of the custom types' row ROW, its key KEY learned through the gateway. */
    private void learn(int row, int key) throws Exception {
        openRemotes();
        app.exec("click infrared_control_manage2_activity_add");
        customEntry();
        // Pressing a key on a remote in learning mode opens the learning screen; the gateway's
        // code push is given the two waits to arrive.
        app.exec("item rv_infrared " + row).exec("click infrared_key_" + key).exec("wait 800").exec("wait 300");
    }

    /** The last entry of the appliance types, "自定义", scrolled into view first. */
    private void customEntry() throws Exception {
        ((RecyclerView) app.view("rv_infrared")).scrollToPosition(10);
        app.exec("wait 100").exec("item rv_infrared 10");
    }

    private void openRemotes() throws Exception {
        // The setting image opens the mine page, which holds the infrared entry.
        app.exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_Infra_red").exec("wait 800");
    }

    /** A remote the home already holds in the cloud (learned earlier): one key with its codes. */
    private void storeRemote(String homeId, String name, int type, String model, int keyType, String... codes) throws Exception {
        StringBuilder infrareds = new StringBuilder();
        for (String code : codes) {
            // A comma goes before every entry but the first; every entry takes key_type, id 0 and
            // keyId 0, and time_code_len is half the code's length as a string, so "0320A0B0"
            // gives "4".
            infrareds.append(infrareds.length() == 0 ? "" : ",").append("{\"id\":0,\"keyId\":0,\"key_type\":").append(keyType)
                    .append(",\"time_code_len\":\"").append(code.length() / 2).append("\",\"time_code\":\"").append(code).append("\"}");
        }
        // One key of type keyType holds all the codes.
        String keys = "[{\"type\":" + keyType + ",\"infrareds\":[" + infrareds + "]}]";
        // keys is URL-encoded and bid is always sent as 0.
        post("http://api.smarthome.example/action/remote/add", "homeId=" + homeId + "&bid=0&name=" + enc(name) + "&type=" + type
                + "&model=" + model + "&keys=" + enc(keys), cookie);
    }

    /** The code the gateway last reported as learned (push type 12). */
    private static String learnedCode(String hostMac) {
        // Stays null if the gateway reported nothing learned for this host.
        String code = null;
        // Goes through every published message and parses m[1] as the push; a later match
        // overwrites an earlier one, so the last code wins.
        for (String[] m : CloudStandIn.broker().published()) {
            JsonObject push = JsonParser.parseString(m[1]).getAsJsonObject();
            if (push.get("type").getAsInt() == 12 && hostMac.equals(push.get("mac").getAsString())) {
                code = push.getAsJsonObject("data").get("time_code").getAsString();
            }
        }
        return code;
    }

    /** The newest entry of a device's log at the cloud. */
    private static JsonObject lastLog(String mac) {
        java.util.List<JsonObject> rows = CloudStandIn.store().logs.where(l -> mac.equals(l.get("mac").getAsString()));
        // The newest entry is the last in store order; an empty log throws
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    private String rowText(String list, int n, String id) {
        RecyclerView rv = (RecyclerView) app.view(list);
        // Row n must be bound, and its view must be a TextView.
        return ((TextView) rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id(id))).getText().toString();
    }

    /** Taps a model by its name in the grids of the scrolling catalogue's page on show. */
    private void tapModel(String name) throws Exception {
        ViewPager pager = (ViewPager) app.view("vp_main_viewPage");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Child order need not follow page order, so the page on show is the one whose left
            // edge is current item times pager width: item 2 on a 1080 px pager sits at 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && tapIn(page, name)) {
                app.exec("wait 100");
                return;
            }
        }
        // Fails if no page on show holds the label.
        throw new AssertionError("no model " + name + " on show");
    }

    private static boolean tapIn(View v, String name) {
        if (v instanceof GridView) {
            GridView grid = (GridView) v;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                // The label id is looked up by name at run time.
                TextView label = cell.findViewById(cell.getResources().getIdentifier("item_home_name", "id", cell.getContext().getPackageName()));
                if (label != null && name.contentEquals(label.getText())) {
                    // Child index plus the first visible position gives the adapter position: the
                    // third child with position 4 first on show is position 6.
                    int position = grid.getFirstVisiblePosition() + i;
                    // performItemClick gives false when no item listener is set, and the search
                    // then goes on.
                    return grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
                }
            }
        }
        // Depth-first through the children; a GridView with no matching label is searched this way
        // too.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapIn(((ViewGroup) v).getChildAt(i), name)) return true;
        }
        return false;
    }

    private String addRoom(String homeId, String name) throws Exception {
        String reply = post("http://api.smarthome.example/action/room/add", "homeId=" + homeId + "&name=" + enc(name), cookie);
        // Returns the id of the reply's first data entry as the new room's id.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Home "+", a catalogue tab, then the model at that place of the tab's grid. */
    private void pickModel(String tab, int n) throws Exception {
        // Two waits let the category screen open before the tab is clicked; n is the row in
        // rv_classify_right.
        app.exec("click smart_home_fragment_add").exec("wait 500").exec("wait 500").exec("click " + tab).exec("item rv_classify_right " + n);
    }

    /** Signs the user up at the cloud with a gateway already paired in the first home, as the installer left it. */
    private String withGateway(String phone) throws Exception {
        // Starts the cloud before any request is made.
        CloudStandIn.startOnce();
        registerOnCloud(phone, "secret12");
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=secret12", null)).getAsJsonObject().getAsJsonObject("user");
        cookie = "token=" + user.get("token").getAsString();
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // hostMac takes the phone's digits the same way as the socket MAC: a phone "13800001234"
        // gives "AC:CF:23:20:12:34".
        hostMac = "AC:CF:23:20:" + phone.substring(7, 9) + ":" + phone.substring(9);
        // The gateway is added with modelId 1; hostId, the id in the reply's data, is what
        // resetDevice later takes.
        String reply = post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=" + hostMac + "&modelId=1&name=" + enc("网关"), cookie);
        hostId = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return homeId;
    }

    /**
     * Set by withGateway and read by the helpers; the tests that skip withGateway (E1, E2) read
     * none of them.
     */
    private String cookie;
    private String hostId;
    private String hostMac;
}

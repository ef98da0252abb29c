/*
 * Drives the camera screen through the app harness's text commands ("click", "type", "wait") and
 * then checks both the screen and what CloudStandIn's store recorded for the camera. Every test
 * builds its home first: openCamera (or the explicit setup in J6 and J7) registers the user, then
 * adds the gateway and the camera at the cloud through addDevice, and openCameraTile reloads the
 * home and taps the camera's tile. openCameraTile also fills the camera field, which mac(),
 * device(), cam() and lastCommand() all read, so those helpers work only after it has run. Alarms
 * collects the screen's event-bus messages so J1 can check their order.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.activitys.furniture.home.videos.SettingsActivity;
import com.pellaza.smarthome.utils.SPUtils;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the IP camera (J1-J8) on its screen, RoomActivity, opened from the camera's tile on the
 * devices page. The home's gateway and camera (and a switch and a scene where a job needs them) are registered at the
 * cloud stand-in first, as the installer's phone does; the A/V stand-in has no media engine and reports so.
 */
public class CameraJobsTest extends AppTest {
    /**
     * Counts the devices this test has registered and feeds both the MAC and the subId in
     * addDevice. JUnit 4 gives every test method a new instance, so the count starts again at zero
     * in each test.
     */
    private int devices;
    /**
     * Snapshot of the camera's store record, taken when the tile is opened. mac() and the id reads
     * rely on it; device() fetches the live record by this id, so a rename made later still shows.
     */
    private JsonObject camera;

    @Test
    public void j1CameraRoomJoinedAndWhatTheAvClientReportsShown() throws Exception {
        // Registered before the screen opens, so the event sent when the room is joined is already
        // caught.
        Alarms alarms = new Alarms();
        openCamera(alarms);
        assertEquals("客厅摄像头", text("title_center"));
        // Screen positions of the title row and the action bar; index 1 is the y coordinate.
        int[] row = new int[2], bar = new int[2];
        ((View) app.view("title_center").getParent()).getLocationOnScreen(row);
        app.view("action_bar_container").getLocationOnScreen(bar);
        assertTrue(row[1] >= bar[1] + app.view("action_bar_container").getHeight()); // the title row is not under the action bar
        // the A/V stand-in has no engine: the join fails, the loading dialog closes and no peer (no video) is shown
        assertEquals("Could not connect to the media server (no A/V engine)", ShadowToast.getTextOfLatestToast());
        // Latest toast's colour; the failure toast must be red.
        assertEquals(Color.RED, ((TextView) ShadowToast.getLatestToast().getView()).getCurrentTextColor());
        // The loading dialog shown while joining must be closed even though the join failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("stand-in (no A/V engine)", text("version"));
        // The room-state icon shows the framework's offline presence drawable after the failed
        // join.
        assertEquals(android.R.drawable.presence_offline, shadowOf(((ImageView) app.view("room_state")).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((RecyclerView) app.view("remote_peers")).getAdapter().getItemCount());
        app.exec("click invitation_link");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The invitation link copied to the clipboard ends with the room id, made of the home id,
        // a dash and the camera's MAC.
        assertEquals("https://media.vendor.example:4443/?roomId=" + MyApplication.homeId + "-" + mac(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Leaving the screen sends the second alarm event, so the expected list is the join event
        // (data false) and then the leave event (data true), in the order they arrived.
        app.exec("click back_img");
        assertEquals(List.of(alarm(false), alarm(true)), alarms.got);
    }

    @Test
    public void j2RoundMenuPansTheCameraWhileHeld() throws Exception {
        openCamera(null);
        // Opens the round pan/tilt menu, dl_rmv.
        app.exec("click video_cloud_platform");
        assertEquals(View.VISIBLE, app.view("dl_rmv").getVisibility());
        touchRightSector(MotionEvent.ACTION_DOWN);
        app.exec("wait 600"); // held: a long press
        // Holding on the right sector stores a cmd_ptz_direction with leftright 2 on the camera.
        assertEquals(2, cam("cmd_ptz_direction").get("leftright").getAsInt());
        // No speed has been set on this screen in this test, so the command carries 130; J5 shows
        // that a chosen speed replaces it.
        assertEquals(130, cam("cmd_ptz_direction").get("movespeed").getAsInt());
        touchRightSector(MotionEvent.ACTION_UP);
        // Lifting the finger sends leftright 0, so the camera's last direction command holds no
        // sideways movement.
        assertEquals(0, cam("cmd_ptz_direction").get("leftright").getAsInt());
    }

    @Test
    public void j3GuardArmedAndDisarmedFromTheMenu() throws Exception {
        openCamera(null);
        // Both the set and reset items sit in the menu under right_img, so the menu has to be
        // opened again before each one.
        app.exec("click right_img").exec("click switch_control_activity_set");
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        // cam("cmd_guard") keeps only the newest guard command, so the reset that follows
        // overwrites "set".
        assertEquals("set", cam("cmd_guard").get("guardcmd").getAsString());
        app.exec("click right_img").exec("click switch_control_activity_reset");
        assertEquals("reset", cam("cmd_guard").get("guardcmd").getAsString());
    }

    @Test
    public void j4CameraRefreshedAndRebooted() throws Exception {
        openCamera(null);
        app.exec("click right_img").exec("click switch_control_activity_camera_refresh");
        assertEquals("刷新成功!", ShadowToast.getTextOfLatestToast());
        // lastCommand reads the name of the most recent command the camera received.
        assertEquals("cmd_ipcam_reload", lastCommand());
        app.exec("click right_img").exec("click switch_control_activity_camera_restart");
        assertEquals("重启成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("cmd_ipcam_boot", lastCommand());
    }

    @Test
    public void j5SpeedSetCameraRenamedAndMovedToARoom() throws Exception {
        openCamera(null);
        app.exec("click right_img").exec("click switch_control_activity_adjust");
        ((SeekBar) app.view("video_adjust_speed_direction_seek")).setProgress(200);
        assertEquals("200", text("video_adjust_speed_direction_info"));
        // Confirming the speed and then panning again proves the new speed is sent with the next
        // direction command.
        app.exec("click video_adjust_speed_determine").exec("click video_cloud_platform");
        touchRightSector(MotionEvent.ACTION_DOWN);
        app.exec("wait 600");
        touchRightSector(MotionEvent.ACTION_UP);
        assertEquals(200, cam("cmd_ptz_direction").get("movespeed").getAsInt());

        // Same rename path as the device screens: open the menu, choose rename, type the new name,
        // confirm.
        app.exec("click right_img").exec("click switch_control_activity_alter_name").exec("type alter_name_dialog_name 门口摄像头")
                .exec("click alter_name_dialog_determine");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("门口摄像头", text("title_center"));
        // device() reads the live record, so the new name must have reached the cloud, not only
        // the title.
        assertEquals("门口摄像头", device().get("name").getAsString());

        // The room is added straight at the cloud with the app's own cookie; its id is taken from
        // the first entry of the reply's data array.
        String room = JsonParser.parseString(post("http://api.smarthome.example/action/room/add", "homeId=" + MyApplication.homeId
                + "&name=" + enc("门厅"), MyApplication.cookie)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Opens the room picker; the two waits let its room list load before a row is tapped.
        app.exec("click right_img").exec("click switch_control_activity_position").exec("wait 500").exec("wait 100");
        RecyclerView rooms = (RecyclerView) app.view("rv_scene");
        // Ticks the box of the first listed room, which this test expects to be the room it has
        // just added.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")).performClick();
        app.exec("click room_management_activity_fragment_finish");
        // showedToast matches any toast shown so far, so a toast raised later by the rejoin does
        // not hide this one.
        assertEquals(true, ShadowToast.showedToast("转移成功!")); // then the screen rejoins the room
        assertEquals(room, device().get("roomId").getAsString());
    }

    @Test
    public void j6PinnedSwitchToggledAndPinnedSceneRun() throws Exception {
        // Builds the home here rather than through openCamera because this job needs a switch and
        // a socket too, and a scene that turns the socket on.
        registerAndLogIn(newPhone(), "secret12");
        for (String[] d : new String[][]{{"1", "网关"}, {"14", "客厅摄像头"}, {"2", "客厅灯"}, {"4", "插座"}}) addDevice(d[0], d[1]);
        String lamp = macOf("客厅灯"), socket = macOf("插座");
        String scene = addScene("回家", socket);
        // The pins are kept on the phone under the camera's MAC followed by "Device" or "Scene"
        // (the device's MAC and the scene's id), and they are written before the screen opens so
        // it reads them when it starts. macOf is used because mac() has no camera yet.
        SPUtils.getInstance().put(macOf("客厅摄像头") + "Device", lamp); // pinned before (J7)
        SPUtils.getInstance().put(macOf("客厅摄像头") + "Scene", scene);
        openCameraTile();
        assertEquals("客厅灯", text("room_activity_device"));
        // Tapping the pinned device's label toggles the lamp; the wait gives the control request
        // time to reach the cloud.
        app.exec("click room_activity_device").exec("wait 500");
        assertEquals("1", CloudStandIn.store().deviceByMac(lamp).get("status").getAsString());
        // The label's background turns to the "selected" drawable once the lamp is on.
        assertEquals(R.drawable.tv_bg_select_grey_select_true, shadowOf(app.view("room_activity_device").getBackground()).getCreatedFromResId());
        app.exec("click room_activity_scene");
        // Polls for up to 50 × 100 ms, because the scene runs at the cloud after the request
        // returns.
        for (int i = 0; i < 50 && !"1".equals(CloudStandIn.store().deviceByMac(socket).get("status").getAsString()); i++) app.exec("wait 100");
        assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString()); // the cloud runs the scene
    }

    @Test
    public void j7DeviceAndScenePinnedToTheCameraScreen() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        for (String[] d : new String[][]{{"1", "网关"}, {"14", "客厅摄像头"}, {"2", "客厅灯"}}) addDevice(d[0], d[1]);
        addScene("回家", macOf("客厅灯"));
        openCameraTile();
        // A long press on the device label opens the chooser of the home's devices.
        app.view("room_activity_device").performLongClick();
        // Picks the first device row after both loads; confirm() then answers the pin dialog.
        app.exec("wait 800").exec("wait 100").exec("click smart_home_device_ll"); // the model list, then the home's data
        confirm();
        assertEquals("客厅灯", text("room_activity_device"));
        // The pin is kept on the phone under the camera's MAC followed by "Device", holding the
        // chosen device's MAC.
        assertEquals(macOf("客厅灯"), SPUtils.getInstance().getString(mac() + "Device"));
        app.view("room_activity_scene").performLongClick();
        app.exec("wait 800").exec("wait 100").exec("click scene_item_img3"); // the model list, then the home's data
        confirm();
        assertEquals("回家", text("room_activity_scene"));
        // The home has only the one scene added above, so the first scene in the store is the one
        // that must be pinned.
        assertEquals(CloudStandIn.store().scenes.first(s -> true).get("id").getAsString(), SPUtils.getInstance().getString(mac() + "Scene"));
    }

    @Test
    public void j8MediaSettingsFromTheMenuRejoinUnderTheNewName() throws Exception {
        openCamera(null);
        app.exec("click setting");
        // The "setting" item opens the media SettingsActivity on top.
        assertEquals(SettingsActivity.class, app.top().getClass());
        app.exec("type video_settings_activity_display_name 客厅平板").exec("click video_settings_activity_produce").exec("click back_img");
        // Ticking "produce" is kept in the default shared preferences.
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app.top()).getBoolean("produce", false));
        // Back on the camera screen, the display name shown is the one typed in settings.
        assertEquals("客厅平板", text("me_display_name"));
    }

    // ------------------------------------------------------------------ rules of the camera screen

    @Test
    public void offlineCameraAnswersThatItsHostIsNotOnline() throws Exception {
        openCamera(null);
        // The gateway now reports the camera offline, so the refresh must be answered on the
        // phone.
        CloudStandIn.gateway().setOnline(mac(), false);
        app.exec("click right_img").exec("click switch_control_activity_camera_refresh");
        assertEquals("主机不在线", ShadowToast.getTextOfLatestToast());
        // No "last" entry on the camera means no command reached it.
        assertNull(lastCommand());
    }

    @Test
    public void emptyNameIsRefusedAndTheRenameDialogStays() throws Exception {
        openCamera(null);
        // "type" with no text leaves the name field empty.
        app.exec("click right_img").exec("click switch_control_activity_alter_name").exec("type alter_name_dialog_name")
                .exec("click alter_name_dialog_determine");
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals("客厅摄像头", text("title_center"));
        assertEquals("客厅摄像头", device().get("name").getAsString());
        // The rename dialog stays open after the refusal, and the title and the cloud name keep
        // their old values.
        assertEquals(true, app.view("alter_name_dialog_name").isShown());
    }

    @Test
    public void nothingPinnedYetLeavesTheLabelsAndSendsNothing() throws Exception {
        openCamera(null);
        // Only the requests made after this point are looked at.
        int before = CloudStandIn.server().requests().size();
        app.exec("click room_activity_device").exec("click room_activity_scene").exec("wait 300");
        assertEquals("设备", text("room_activity_device"));
        assertEquals("场景", text("room_activity_scene"));
        List<String> sent = CloudStandIn.server().requests();
        // Neither a control request nor a scene run may have been sent for the two unpinned
        // labels.
        assertEquals(List.of(), sent.subList(before, sent.size()).stream().filter(r -> r.contains("/control/") || r.contains("/scene/run")).toList());
    }

    // ------------------------------------------------------------------ driving

    /** A new user with a gateway and a camera, who has allowed the camera permission, on the camera's screen. */
    private void openCamera(Alarms alarms) throws Exception {
        // The gateway is added before the camera, so the home has a host when the camera's tile is
        // used.
        registerAndLogIn(newPhone(), "secret12");
        addDevice("1", "网关");
        addDevice("14", "客厅摄像头");
        // With null no subscriber is registered; only J1 collects alarms.
        if (alarms != null) EventBus.getDefault().register(alarms);
        openCameraTile();
    }

    /** Picks the home again so the shell reloads what the cloud holds, then taps the camera's tile on the devices page. */
    private void openCameraTile() throws Exception {
        // Looked up by name, so it must run after the camera is added; it fills the camera field
        // for the other helpers.
        camera = CloudStandIn.store().deviceByMac(macOf("客厅摄像头"));
        // Granted before the tile is tapped, so the camera screen opens with the camera permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_device").exec("wait 800").exec("click \"客厅摄像头\"").exec("wait 100");
    }

    /** Registers a device of a catalogue model in the app's home at the cloud, as the installer's phone does after pairing. */
    private void addDevice(String modelId, String name) throws Exception {
        // ++devices runs first, so both bytes use the new count; for the third device 3 / 256 = 0
        // and 3 % 256 = 3, giving "02:12:4B:01:00:03".
        String mac = String.format("02:12:4B:01:%02X:%02X", ++devices / 256, devices % 256);
        // Uses the app's MyApplication.homeId and cookie, so it works only after registerAndLogIn,
        // and the subId is the same count as the MAC.
        post("http://iot-server.example/action/device/add", "homeId=" + MyApplication.homeId + "&mac=" + mac + "&modelId=" + modelId
                + "&subId=" + devices + "&name=" + enc(name), MyApplication.cookie);
    }

    /** A finger goes down on (or lifts from) the right-hand sector of the round pan/tilt menu. */
    private void touchRightSector(int action) throws Exception {
        View menu = app.view("dl_rmv");
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both t; the point is at 90% of the width and half the
        // height, inside the right-hand sector (on a 200 × 200 menu, x 180 and y 100).
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, action, menu.getWidth() * 0.9f, menu.getHeight() / 2f, 0));
        // Lets the app handle the touch before the next step.
        app.exec("wait 100");
    }

    private void confirm() throws Exception {
        // Answers the latest alert dialog with its positive button, then waits for the app to act.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.exec("wait 100");
    }

    /** A manual scene saved on the cloud from another phone of the home: it turns a switch on. */
    private static String addScene(String name, String mac) throws Exception {
        // The scene's single action targets the given MAC with data "01" on point 1.
        String then = "[{\"type\":512,\"mac\":\"" + mac + "\",\"data\":\"01\",\"point\":1,\"commtype\":1}]";
        // The scene is tied to the home's host record in the store.
        String host = CloudStandIn.store().hostOf(MyApplication.homeId).get("id").getAsString();
        String reply = post("http://pc.smarthome-cloud.example/action/scene/add", "masterId=" + host + "&homeId=" + MyApplication.homeId
                + "&name=" + enc(name) + "&type=1&frequency=0&startTime=00:00&endTime=00:00&condition=" + enc("[]")
                + "&then=" + enc(then), MyApplication.cookie);
        // The scene's id comes from the top-level "id" of the reply.
        return JsonParser.parseString(reply).getAsJsonObject().get("id").getAsString();
    }

    // ------------------------------------------------------------------ what the cloud holds

    private static String macOf(String name) {
        // The first device in the store whose name is exactly the given one.
        return CloudStandIn.store().devices.first(d -> name.equals(d.get("name").getAsString())).get("macAddress").getAsString();
    }

    private String mac() {
        // Needs openCameraTile to have filled the camera field first.
        return camera.get("macAddress").getAsString();
    }

    private JsonObject device() {
        // The live record for the camera's id, so it reflects renames and room moves made by the
        // test.
        return CloudStandIn.store().devices.get(camera.get("id").getAsString());
    }

    /** What the camera keeps of the commands it was given (Gateway.controlVideo). */
    private JsonObject cam(String ctrl) {
        // The camera's inner state in the store, keyed by device id; each command name holds the
        // latest parameters of that command.
        return CloudStandIn.store().inner(camera.get("id").getAsString()).getAsJsonObject(ctrl);
    }

    private String lastCommand() {
        JsonObject in = CloudStandIn.store().inner(camera.get("id").getAsString());
        // null when the camera has not received any command.
        return in.has("last") ? in.get("last").getAsString() : null;
    }

    private static JsonObject alarm(boolean finished) {
        // Expected event with the same members as a received one; Gson's JsonObject equality
        // compares members, so list equality in J1 works.
        return JsonParser.parseString("{\"type\":2281,\"data\":" + finished + "}").getAsJsonObject();
    }

    /** Receives the camera screen's alarm events (type 2281) from the app's event bus. */
    public static class Alarms {
        /**
         * Events in the order they were delivered.
         */
        final List<JsonObject> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            // Only the string events that contain "2281" are kept, parsed as JSON.
            if (event.contains("2281")) got.add(JsonParser.parseString(event).getAsJsonObject());
        }
    }
}

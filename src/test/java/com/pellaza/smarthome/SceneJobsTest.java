/*
 * Runs the scene and voice features end to end. A fresh user registers, devices are put into the
 * home through cloud requests, and any scenes or members a test needs are added on the cloud. The
 * home is then picked again, so the app reloads everything before the test clicks, drags or
 * speaks. putDevicesInHome, called from openScenesPage or openShellWithDevices, fills the shared
 * fields (cookie, homeId, hostId and the device MACs) that the set-up helpers rely on. Results are
 * checked on screen and in the cloud's stored scenes, devices, shares and requests. Gestures are
 * sent as MotionEvents wherever a plain click would not trigger the behaviour.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.music.MusicStandIn;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs N1-N22 (scenes) and O1-O3 (voice), from the app's start. */
public class SceneJobsTest extends AppTest {
    /**
     * Static, so it keeps counting across the test methods of a run. It numbers each test's home,
     * giving its device MACs values that earlier tests did not use.
     */
    private static int homes;
    /**
     * MAC of the socket; most scenes act on it, and the music host's MAC is built from it.
     */
    private String socket;
    private String curtain;
    private String sensor;
    /**
     * Only the MAC is fixed in putDevicesInHome; the colour-lamp test adds the lamp itself.
     */
    private String lamp;
    /**
     * MAC of the music host, set inside the music-zone test's set-up.
     */
    private String music;
    /**
     * Cloud id of the curtain, needed to move it into a room.
     */
    private String curtainId;

    /**
     * Token cookie from the HTTP login in putDevicesInHome, sent with each cloud request.
     */
    private String cookie;
    private String homeId;
    /**
     * Cloud id of the gateway, sent as masterId whenever a scene is added on the cloud.
     */
    private String hostId;

    @Test
    public void scenesOnTheCloudShowInTheManualAndAutomaticLists() throws Exception {
        // N1
        openScenesPage(() -> {
            addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01"));
            addSceneOnCloud("夜间自动", 127, 1, then(socket, 512, "00"));
        });
        // Frequency 0 puts a scene in the manual list; 127, all seven day bits, puts it in the
        // automatic one.
        assertEquals(List.of("回家模式"), rowNames("rv_scene_manual"));
        assertEquals(List.of("夜间自动"), rowNames("rv_scene"));
    }

    @Test
    public void runningAManualSceneSwitchesItsDevice() throws Exception {
        // N2
        openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        // The row's run image executes the scene. Its only step switches the socket, so the stored
        // status becomes "1".
        tapOnScenePage("rv_scene_manual", 0, "scene_item_img3");
        app.exec("wait 1000");
        assertEquals("手动场景开始执行！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString());
    }

    @Test
    public void switchingAnAutomaticSceneOffDisablesItOnTheCloud() throws Exception {
        // N3
        String id = openScenesPage(() -> addSceneOnCloud("夜间自动", 127, 1, then(socket, 512, "00")));
        // Turning the switch off changes the stored type from the 1 it was added with to 3.
        tapOnScenePage("rv_scene", 0, "scene_room_device_switch");
        app.exec("wait 800");
        assertEquals(3, CloudStandIn.store().scenes.get(id).get("type").getAsInt());
    }

    @Test
    public void aNewManualSceneIsSavedWithItsActionAndListed() throws Exception {
        // N4
        openScenesPage(() -> { });
        // Looked up on the scenes page, because the same id also exists on other pages of the home
        // pager.
        onScenePage("smart_home_fragment_add").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add").exec("wait 800");
        // Row 0 of the device picker is the socket, as the stored step's MAC confirms below.
        tapRow("rv_device", 0, "smart_home_device_ll");
        app.exec("click add_scene_other_activity_rg_switch_on")
                .exec("type add_scene_activity_scene_name 回家模式").exec("click right_img").exec("wait 800");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject scene = sceneNamed("回家模式");
        // A scene with no trigger is stored as manual, frequency 0.
        assertEquals(0, scene.get("frequency").getAsInt());
        JsonObject step = scene.getAsJsonArray("then").get(0).getAsJsonObject();
        assertEquals(socket, step.get("mac").getAsString());
        assertEquals("01", step.get("data").getAsString());
        // Back on the scenes tab the list reloads and shows the new scene.
        app.exec("click smart_home_fragment_scene").exec("wait 800");
        assertEquals(List.of("回家模式"), rowNames("rv_scene_manual"));
    }

    @Test
    public void editingAManualSceneRenamesItOnTheCloud() throws Exception {
        // N5
        String id = openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        // Tapping the name opens the scene for editing. Saving must rename the stored scene with
        // the same id, not add a second one.
        tapOnScenePage("rv_scene_manual", 0, "scene_room_name");
        app.exec("wait 500").exec("type add_scene_activity_scene_name 到家了").exec("click right_img").exec("wait 800");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("到家了", CloudStandIn.store().scenes.get(id).get("name").getAsString());
    }

    @Test
    public void aNewAutomaticSceneIsSavedWithConditionAndAction() throws Exception {
        // N6
        openScenesPage(() -> { });
        // The automatic list's add button starts a scene that has a condition section.
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_condition_type_add").exec("wait 800");
        tapRow("rv_device", 2, "smart_home_device_ll"); // the temperature/humidity sensor
        // Sets the threshold to 30 with the higher-than option.
        app.exec("type add_scene_other_activity_temperature_edt 30").exec("click add_scene_other_activity_temperature_higher_than")
                .exec("click add_scene_other_activity_complete");
        addAction(0, "add_scene_other_activity_rg_switch_on");
        app.exec("click add_scene_activity_tv_then_type_add").exec("wait 800").exec("click add_scene_device_scroll_activity_scene_notice")
                .exec("click add_scene_notice_activity_message").exec("click right_img") // a phone message
                .exec("click add_scene_activity_ll_time").exec("click scene_cycle_activity_ll_cycle");
        // Ticking all seven days gives frequency 127 below.
        for (String day : new String[]{"monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            app.exec("click dialog_layout_everyday_" + day);
        }
        app.exec("click dialog_layout_sure").exec("click scene_cycle_activity_switch").exec("click right_img"); // active all week
        RecyclerView then = (RecyclerView) app.view("add_scene_activity_then");
        // The action list must be at least as tall as its first row, or that row could not be
        // tapped.
        assertTrue(then.getChildCount() > 0 && then.getHeight() >= then.getChildAt(0).getHeight()); // the action row can be reached
        app.exec("type add_scene_activity_scene_name 高温通风").exec("click right_img").exec("wait 800");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject scene = sceneNamed("高温通风");
        // 127 is 0b1111111, one bit per weekday.
        assertEquals(127, scene.get("frequency").getAsInt());
        JsonObject condition = scene.getAsJsonArray("condition").get(0).getAsJsonObject();
        assertEquals(sensor, condition.get("mac").getAsString());
        // 30 is 0x1E, and the higher-than flag is the top bit of the 16-bit value, so 0x8000 +
        // 0x1E = 0x801E.
        assertEquals("801E", condition.get("data").getAsString()); // higher than (top bit) 30
        assertEquals(socket, scene.getAsJsonArray("then").get(0).getAsJsonObject().get("mac").getAsString());
    }

    @Test
    public void editingAnAutomaticSceneChangesItsActionOnTheCloud() throws Exception {
        // N7
        String id = openScenesPage(() -> addSceneOnCloud("夜间自动", 0b0000101, 1, then(socket, 512, "01")));
        tapOnScenePage("rv_scene", 0, "scene_item_ll");
        assertTrue(text("add_scene_activity_tv_time").startsWith("周一 周三 ")); // Monday is the lowest bit
        // Row 0 of the action list is the socket step. Switching it off and saving must store "00"
        // for it under the same scene id.
        app.exec("wait 500").exec("item add_scene_activity_then 0").exec("click add_scene_other_activity_rg_switch_off").exec("click right_img").exec("wait 800");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("00", CloudStandIn.store().scenes.get(id).getAsJsonArray("then").get(0).getAsJsonObject()
                .get("data").getAsString());
    }

    @Test
    public void aCurtainStopConditionShowsAsStop() throws Exception {
        // N6, the curtain motor stopped as the condition
        openScenesPage(() -> { });
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_condition_type_add").exec("wait 800");
        tapRow("rv_device", 1, "smart_home_device_ll"); // the curtain motor
        app.exec("click add_scene_other_activity_rg_electric_machinery_stop").exec("click add_scene_other_activity_complete");
        // A stopped curtain as the condition is shown with position 0.
        assertEquals(List.of("动作: 停止  位置: 0"), textsOf(app.view("add_scene_activity_condition"), "scene_item_conditon_action"));
    }

    @Test
    public void aWeeklyTimeTriggerIsSavedWithItsDaysAndTime() throws Exception {
        // N9
        openScenesPage(() -> { });
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_condition_type_add").exec("wait 800")
                .exec("click add_scene_device_scroll_activity_timing").exec("click add_scene_delayed_cycle_time");
        // Turns the hour wheel to item 7 and the minute wheel to item 30.
        turnWheel("hour", 7);
        turnWheel("min", 30);
        // Picks Monday and Friday in the week dialog.
        app.exec("click tv_finish").exec("click add_scene_delayed_cycle_week")
                .exec("click dialog_layout_everyday_monday").exec("click dialog_layout_everyday_Friday")
                .exec("click dialog_layout_sure").exec("click add_scene_delayed_complete");
        addAction(0, "add_scene_other_activity_rg_switch_on");
        app.exec("type add_scene_activity_scene_name 起床").exec("click right_img").exec("wait 800");
        JsonObject condition = sceneNamed("起床").getAsJsonArray("condition").get(0).getAsJsonObject();
        // Only the condition's type and data are checked. The days byte is 0x01 | 0x10 = 0x11, and
        // 7 × 3600 + 30 × 60 = 27000 seconds fill the remaining three bytes as 006978.
        assertEquals(0x101, condition.get("type").getAsInt());
        // days byte: Monday = bit 0, Friday = bit 4; then 07:30 as seconds after midnight (27000 = 0x6978)
        assertEquals("11006978", condition.get("data").getAsString());
    }

    @Test
    public void aCurtainPositionActionOpensTheCurtainWhenTheSceneRuns() throws Exception {
        // N10
        openScenesPage(() -> { });
        onScenePage("smart_home_fragment_add").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add").exec("wait 800");
        tapRow("rv_device", 1, "smart_home_device_ll"); // the curtain motor
        app.exec("click add_scene_other_activity_rg_electric_machinery_on");
        // Half the seek bar's track sets the curtain position to 50.
        slide("seek1", 0.5f);
        app.exec("click add_scene_other_activity_complete")
                .exec("type add_scene_activity_scene_name 窗帘半掩").exec("click right_img").exec("wait 800");
        // "01" followed by 0x32, which is 50, the position.
        assertEquals("0132", sceneNamed("窗帘半掩").getAsJsonArray("then").get(0).getAsJsonObject().get("data").getAsString());
        app.exec("click smart_home_fragment_scene").exec("wait 800");
        tapOnScenePage("rv_scene_manual", 0, "scene_item_img3");
        app.exec("wait 1000");
        // Running the scene must set the curtain's second status to "50".
        assertEquals("50", CloudStandIn.store().deviceByMac(curtain).get("status2").getAsString());
    }

    @Test
    public void aPhoneMessageIsAddedToAnAutomaticScene() throws Exception {
        // N13
        openScenesPage(() -> { });
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_condition_type_add").exec("wait 800");
        tapRow("rv_device", 0, "smart_home_device_ll");
        // The socket switching on is the condition, and a phone message is the only action.
        app.exec("click add_scene_other_activity_rg_switch_on")
                .exec("click add_scene_activity_tv_then_type_add").exec("wait 800")
                .exec("click add_scene_device_scroll_activity_scene_notice")
                .exec("click add_scene_notice_activity_message").exec("click right_img");
        assertEquals(View.VISIBLE, app.view("add_scene_activity_phone_message").getVisibility());
        app.exec("type add_scene_activity_scene_name 插座提醒").exec("click right_img").exec("wait 800");
        // Choosing a phone message stores push as 1.
        assertEquals(1, sceneNamed("插座提醒").get("push").getAsInt());
    }

    @Test
    public void activeDaysAndHoursAreSavedWithAnAutomaticScene() throws Exception {
        // N14
        openScenesPage(() -> { });
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_condition_type_add").exec("wait 800");
        tapRow("rv_device", 0, "smart_home_device_ll");
        app.exec("click add_scene_other_activity_rg_switch_on");
        // The second device, row 1, closes as the action and is confirmed on its own screen.
        addAction(1, "add_scene_other_activity_rg_electric_machinery_off", "add_scene_other_activity_complete");
        app.exec("click add_scene_activity_ll_time").exec("click scene_cycle_activity_ll_cycle");
        for (String day : new String[]{"monday", "Tuesday", "Wednesday", "Thursday", "Friday"}) {
            app.exec("click dialog_layout_everyday_" + day);
        }
        // Weekdays are ticked; the hours stay 00:00 to 23:59, as the label shows.
        app.exec("click dialog_layout_sure").exec("click scene_cycle_activity_switch").exec("click right_img");
        assertEquals("周一 周二 周三 周四 周五  00:00-23:59",
                text("add_scene_activity_tv_time"));
        app.exec("type add_scene_activity_scene_name 工作日").exec("click right_img").exec("wait 800");
        JsonObject scene = sceneNamed("工作日");
        // 0b0011111 = 31: bits 0 to 4, Monday to Friday.
        assertEquals(0b0011111, scene.get("frequency").getAsInt()); // Monday is the lowest bit
        assertEquals("00:00", scene.get("startTime").getAsString());
        assertEquals("23:59", scene.get("endTime").getAsString());
    }

    @Test
    public void deletingAManualSceneFromTheEditSheetRemovesItFromTheCloud() throws Exception {
        // N17
        String id = openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        // A long press on row 0 opens the edit sheet and ticks row 0.
        editManualScenes(0, 0);
        app.exec("click dialog_layout_bottom_delete_recommend");
        // The confirmation dialog's positive button performs the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rowNames("rv_scene_manual").isEmpty()); // the list reloads after the cloud's answer
        assertNull(CloudStandIn.store().scenes.get(id));
        assertEquals(List.of(), rowNames("rv_scene_manual"));
    }

    @Test
    public void sharingAManualSceneWithAFamilyMemberRecordsTheShare() throws Exception {
        // N18
        String id = openScenesPage(() -> {
            addMemberOnCloud("妈妈");
            addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01"));
        });
        editManualScenes(0, 0);
        // Picks row 1 of the member dialog, after its list has had 800 ms to load.
        app.exec("click dialog_layout_bottom_share").exec("wait 800").exec("item dialog_layout_recyclerview_rv 1").exec("wait 800");
        assertEquals("场景分享完成!", ShadowToast.getTextOfLatestToast());
        // The share is matched by the scene's id in objectId.
        JsonObject share = CloudStandIn.store().shares.stream().filter(x -> x.get("objectId").getAsString().equals(id))
                .findFirst().orElseThrow();
        // memberId was recorded when the member was added on the cloud.
        assertEquals(memberId, share.get("memberId").getAsString());
    }

    @Test
    public void aManualScenePinnedToFavouritesShowsOnTheFavouritesPage() throws Exception {
        // N19
        openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        editManualScenes(0, 0);
        // Pinning reports success by toast at once.
        app.exec("click dialog_layout_bottom_update_recommend");
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        app.exec("click dialog_layout_bottom_update_complete").exec("click smart_home_fragment_recommend").exec("wait 800");
        // favouritesPage is used because rv_scene also exists on the scenes page.
        assertEquals(List.of("回家模式"), rowNames(favouritesPage(), "rv_scene"));
    }

    @Test
    public void aVoicePhraseGivenToAManualSceneIsSavedAsItsWord() throws Exception {
        // N20, O3 (the scene's side; the device's side is job D13)
        String id = openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        editManualScenes(0, 0);
        // The sheet's edit entry opens the voice-phrase screen, where the phrase is typed and
        // saved.
        app.exec("click dialog_layout_bottom_edit_recommend").exec("wait 300")
                .exec("type scene_add_order_activity_order_info 我回来了").exec("click right_img");
        // Waits up to 3 s for the screen to show the saved phrase as its first entry.
        waitUntil(() -> text("scene_add_order_activity_order_one").equals("我回来了"));
        assertEquals("我回来了", CloudStandIn.store().scenes.get(id).get("word").getAsString());
        assertEquals("我回来了", text("scene_add_order_activity_order_one"));
    }

    @Test
    public void manualScenesKeepTheOrderTheyWereDraggedInto() throws Exception {
        // N21
        openScenesPage(() -> {
            addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01"));
            addSceneOnCloud("离家模式", 0, 1, then(socket, 512, "00"));
            addSceneOnCloud("睡眠模式", 0, 1, then(curtain, 1024, "0000"));
        });
        // the last row up past the middle one (a row dragged out of the list would make the list scroll)
        pressAndDrag((RecyclerView) onScenePage("rv_scene_manual"), 2, -1);
        // Closes the edit sheet that the long press opened.
        app.exec("click dialog_layout_bottom_update_complete");
        // pick the home again: the lists are rebuilt from the cloud, which keeps the scenes in the order they were made
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800");
        waitUntil(() -> rowNames("rv_scene_manual").size() == 3);
        // Creation order put the third scene last, and after the drag it sits second, so this
        // order cannot come from creation order.
        assertEquals(List.of("回家模式", "睡眠模式", "离家模式"), rowNames("rv_scene_manual"));
    }

    @Test
    public void theDevicePickerShowsTheDevicesOfTheRoomPicked() throws Exception {
        // N8
        openScenesPage(() -> {
            // A room is added on the cloud and the curtain is moved into it, so that room's tab in
            // the picker lists only the curtain.
            String roomId = JsonParser.parseString(post("http://api.smarthome.example/action/room/add",
                    "homeId=" + homeId + "&name=" + enc("卧室"), cookie)).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("id").getAsString();
            post("http://api.smarthome.example/action/device/move", "deviceId=" + curtainId + "&roomId=" + roomId, cookie);
        });
        onScenePage("smart_home_fragment_add").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add");
        waitUntil(() -> shows("rv_device"));
        tap((RecyclerView) app.view("linearLayoutMenu"), 1, "scene_room_device_device1"); // the room 卧室
        app.exec("wait 500");
        // The pager keeps neighbouring pages too, so the list is taken from the page actually
        // shown.
        RecyclerView page = shownPickerPage();
        assertEquals(List.of("卧室窗帘"), textsOf(page, "smart_home_device_name"));
        tap(page, 0, "smart_home_device_ll");
        app.exec("click add_scene_other_activity_rg_electric_machinery_on").exec("click add_scene_other_activity_complete")
                .exec("type add_scene_activity_scene_name 起床").exec("click right_img").exec("wait 800");
        assertEquals(curtain, sceneNamed("起床").getAsJsonArray("then").get(0).getAsJsonObject().get("mac").getAsString());
    }

    @Test
    public void aLampColourActionIsSavedWithHueAndSaturation() throws Exception {
        // N11
        openScenesPage(() -> addDevice(lamp, "5", "4", "彩灯"));
        onScenePage("smart_home_fragment_add").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add");
        tapRow("rv_device", 2, "smart_home_device_ll"); // the colour lamp
        app.exec("click add_scene_other_activity_rg_switch_on");
        // Picks the colour at 180 degrees on the ring.
        touchRing("color_picker", 180); // cyan
        slide("seek1", 0.5f); // saturation 50 %
        app.exec("click add_scene_other_activity_complete")
                .exec("type add_scene_activity_scene_name 阅读").exec("click right_img").exec("wait 800");
        JsonArray then = sceneNamed("阅读").getAsJsonArray("then");
        assertEquals("01", then.get(0).getAsJsonObject().get("data").getAsString());
        // A colour choice adds a second step, of type 0x202, after the switch step.
        assertEquals(0x202, then.get(1).getAsJsonObject().get("type").getAsInt());
        // 180 × 0.705 = 126.9, kept as 126 = 0x7E; 50 × 2.55 = 127.5, kept as 127 = 0x7F; two zero
        // bytes follow.
        assertEquals("7E7F0000", then.get(1).getAsJsonObject().get("data").getAsString()); // hue 180 * 0.705, 50 % * 2.55
    }

    @Test
    public void aManualSceneIsUsedAsTheActionOfAnAutomaticScene() throws Exception {
        // N12
        String manualId = openManualScenePicker();
        // Ticks the manual scene with a real tap, so the box is pressed while its click runs.
        touch(row((RecyclerView) app.view("rv_scene_manual"), 0, "scene_room_device_checkbox_delete"));
        // The first right_img confirms the picker; the second saves the new scene.
        app.exec("click right_img").exec("type add_scene_activity_scene_name 到家自动").exec("click right_img").exec("wait 800");
        JsonObject step = sceneNamed("到家自动").getAsJsonArray("then").get(0).getAsJsonObject();
        // A manual scene used as an action is a step of type 0x500 whose data is that scene's id.
        assertEquals(0x500, step.get("type").getAsInt());
        assertEquals(manualId, step.get("data").getAsString());
        post("http://pc.vendor.example/action/scene/run", "sceneId=" + sceneNamed("到家自动").get("id").getAsString(), cookie); // its condition held
        app.exec("wait 1000");
        // Running the automatic scene runs the manual one, which switches the socket on.
        assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString());
    }

    @Test
    public void aManualSceneRemovedElsewhereGoesFromThePickerOnRefresh() throws Exception {
        // N12, the picker pulled down after the scene went from the cloud
        String manualId = openManualScenePicker();
        // The scene is removed on the cloud behind the app's back, while the picker still lists
        // it.
        post("http://pc.smarthome-cloud.example/action/scene/remove", "sceneId=" + manualId, cookie);
        View list = app.view("refresh_layout");
        long t = android.os.SystemClock.uptimeMillis();
        // Nine events 20 ms apart: a press at y = 10, moves down to 10 + 60 × 7 = 430, and the
        // lift at the same point. This 420 px pull triggers the layout's refresh.
        for (int i = 0; i <= 8; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i,
                i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 10 + 60 * Math.min(i, 7), 0));
        app.exec("wait 800");
        // After the refresh the list has no rows left.
        assertEquals(0, ((RecyclerView) app.view("rv_scene_manual")).getChildCount());
    }

    @Test
    public void aMusicZoneActionIsSavedForTheMusicHost() throws Exception {
        // N15
        openScenesPage(() -> {
            // socket.substring(2, length − 2) keeps ":12:4B:00:nn:", so the host's MAC becomes
            // "BS:12:4B:00:nn:05".
            music = "BS" + socket.substring(2, socket.length() - 2) + "05"; // the newer host: "BS" in its MAC, its zones as pipes
            MusicStandIn.reset();
            // The host is registered as model 13, sub 5, with the music host's address and device
            // id.
            post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + music + "&modelId=13&subId=5&name="
                    + enc("背景音乐") + "&ip=" + MusicStandIn.newHost().address() + "&imsi=" + MusicStandIn.newHost().deviceId(), cookie);
            // Two zones are registered as pipes, each pairing the host's room id for a zone with
            // its name.
            post("http://pc.smarthome-cloud.example/action/music/pipe/add", "mac=" + music + "&data=" + enc("[{\"pno\":\""
                    + zoneId("客厅") + "\",\"name\":\"客厅\"},{\"pno\":\"" + zoneId("卧室") + "\",\"name\":\"卧室\"}]"), cookie);
        });
        onScenePage("smart_home_fragment_add").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add");
        tapRow("rv_device", 2, "smart_home_device_ll"); // the music host
        // Waits up to 3 s for both zones to load.
        waitUntil(() -> ((RecyclerView) app.view("add_back_audio_old_scene_activity_rv")).getAdapter().getItemCount() == 2);
        // Picks row 1, the second zone registered, and chooses open.
        app.exec("item add_back_audio_old_scene_activity_rv 1").exec("click add_back_audio_old_scene_data_activity_way_open")
                .exec("type add_scene_activity_scene_name 背景音乐").exec("click right_img").exec("wait 800");
        JsonObject step = sceneNamed("背景音乐").getAsJsonArray("then").get(0).getAsJsonObject();
        assertEquals(music, step.get("mac").getAsString());
        // The first 8 hex digits are a length field, and the rest is UTF-8 JSON written as hex.
        // toByteArray adds a sign byte only when the top bit is set, and '{' is 0x7B, so the bytes
        // come back unchanged.
        String json = new String(new java.math.BigInteger(step.get("data").getAsString().substring(8), 16).toByteArray(),
                StandardCharsets.UTF_8); // after the length field: the zone command as hex text
        assertEquals("open", JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("arg").get("devStat").getAsString());
        assertEquals(zoneId("卧室"), JsonParser.parseString(json).getAsJsonObject().get("recvId").getAsString());
        app.exec("click smart_home_fragment_scene").exec("wait 800");
        tapOnScenePage("rv_scene_manual", 0, "scene_item_img3");
        app.exec("wait 1000");
        // Running the scene must open that zone on the music host.
        assertEquals("open", MusicStandIn.newHost().zone("卧室").get("devStat").getAsString());
    }

    private static String zoneId(String name) {
        // The music host's room id for the zone of that name, the id the pipes and commands use.
        return MusicStandIn.newHost().zone(name).get("roomId").getAsString();
    }

    @Test
    public void aPictureChosenForAManualSceneIsStoredOnTheCloud() throws Exception {
        // N16
        String id = openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        tapOnScenePage("rv_scene_manual", 0, "scene_room_name");
        app.exec("wait 500").exec("click add_scene_activity_scene_img");
        // The picture list loads from the cloud; waits up to 3 s for its first entry.
        waitUntil(() -> ((RecyclerView) app.view("background_music_activity_rv")).getAdapter().getItemCount() > 0);
        tapRow("background_music_activity_rv", 0, "scene_item_img_name"); // 回家
        app.exec("click right_img").exec("wait 800");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The scene's img must equal the URL of the first icon in the cloud's set "1".
        assertEquals(CloudStandIn.store().icons("1").get(0).get("url").getAsString(),
                CloudStandIn.store().scenes.get(id).get("img").getAsString());
    }

    @Test
    public void aRunSceneShowsInTheSceneLog() throws Exception {
        // N22
        openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        tapOnScenePage("rv_scene_manual", 0, "scene_item_img3");
        // After the run, the scene log is opened from the settings page.
        app.exec("wait 1000").exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_scene_log");
        waitUntil(() -> !textsOf(app.view("my_recycler_view"), "Itemtitle").isEmpty());
        List<String> entries = textsOf(app.view("my_recycler_view"), "Itemtitle");
        // Exactly one entry, for the single run.
        assertEquals(1, entries.size());
        assertTrue(entries.get(0), entries.get(0).endsWith(" 回家模式 执行成功")); // time, then the scene and its result
    }

    @Test
    public void aSpokenCurtainPositionMovesTheCurtain() throws Exception {
        // O1
        openShellWithDevices();
        // Queues the phrase in MyRecognizer before the voice tab is long-pressed.
        MyRecognizer.pendingResults = List.of("卧室窗帘开到30");
        app.view("tv_scene").performLongClick();
        app.exec("wait 1000");
        assertEquals("卧室窗帘开到30", text("txtResult"));
        // The curtain's second status must hold the spoken position.
        assertEquals("30", CloudStandIn.store().deviceByMac(curtain).get("status2").getAsString());
    }

    @Test
    public void aSpokenSwitchIsStillCheckedWhenTheVoiceTabIsPressedAgainAtOnce() throws Exception {
        // O1 with a socket model whose state is checked a second after a switch
        withSocketModelNamed("插座*#", () -> {
            String phone = newPhone();
            registerOnCloud(phone, "secret12");
            putDevicesInHome(phone, "secret12");
            // The stored word ends in "#1" and the spoken phrase does not; the switch is expected
            // to happen anyway.
            CloudStandIn.store().deviceByMac(socket).addProperty("word", "打开插座#1");
            // Logs in through the reset-password path, as openShellWithDevices does.
            launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                    .exec("click login_activity_alter_pwd").exec("type register_activity_phone " + phone)
                    .exec("click tv_get_code").exec("wait 500").exec("code ed_code " + phone)
                    .exec("type register_activity_pwd1 secret34").exec("type register_activity_pwd2 secret34")
                    .exec("click btn_login").exec("wait 800").exec("wait 800");
            MyRecognizer.pendingResults = List.of("打开插座");
            app.view("tv_scene").performLongClick();
            // Only 20 ms pass before the status check.
            app.exec("wait 20");
            assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString());
            app.view("tv_scene").performLongClick(); // within the second
            app.exec("wait 1500");
            // Within 1.5 s, a request naming the socket and carrying "0505" must have reached the
            // cloud.
            assertTrue(CloudStandIn.server().requests().stream().anyMatch(r -> r.contains("\"0505\"") && r.contains(socket)));
        });
    }

    @Test
    public void aSpokenSceneNameRunsTheSceneOnTheVoiceScreen() throws Exception {
        // O2
        openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        MyRecognizer.pendingResults = List.of("启动回家模式");
        // The voice control screen is opened from the settings page.
        app.exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_voice_control");
        waitUntil(() -> textOf("one").equals("回家模式  执行成功！")); // the scene's report (push type 7) fills the banner
        assertEquals("回家模式  执行成功！", textOf("one"));
        assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString());
    }

    @Test
    public void aSpokenDeviceNameAtTheStartSwitchesTheDevice() throws Exception {
        // O1
        openScenesPage(() -> { });
        // The phrase starts with the device's name and ends with the action.
        MyRecognizer.pendingResults = List.of("客厅插座打开");
        app.exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_voice_control").exec("wait 1000");
        assertEquals("1", CloudStandIn.store().deviceByMac(socket).get("status").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    private String memberId;

    /** Another phone joins the home: the owner adds a member account on the cloud (SMS code, then member/add). */
    private void addMemberOnCloud(String name) throws Exception {
        String phone = newPhone();
        // Asks the cloud to send an invitation code to the new phone.
        post("http://api.smarthome.example/action/user/invite/sms", "phone=" + phone, cookie);
        // The code the cloud recorded for that phone is read back and sent with the member
        // request.
        String reply = post("http://api.smarthome.example/action/user/member/add", "name=" + enc(name) + "&phone=" + phone
                + "&pwd=secret34&code=" + CloudStandIn.lastSmsCode(phone) + "&homeId=" + homeId, cookie);
        // A reply without "1" in quotes counts as a refusal and stops the set-up.
        if (!reply.contains("\"1\"")) throw new IllegalStateException("member refused: " + reply);
        // Kept for the share test to compare with the stored share.
        memberId = CloudStandIn.store().userByPhone(phone).get("id").getAsString();
    }

    /** Long-presses manual scene n (which opens the edit sheet) and ticks the rows given. */
    private void editManualScenes(int n, int... ticks) throws Exception {
        RecyclerView list = (RecyclerView) onScenePage("rv_scene_manual");
        // A drag of zero rows is a plain long press, which opens the edit sheet.
        pressAndDrag(list, n, 0);
        // Each ticked row must be laid out, since its holder is looked up directly.
        for (int tick : ticks) touch(list.findViewHolderForAdapterPosition(tick).itemView.findViewById(id("scene_room_device_checkbox_delete")));
    }

    /** Holds a finger on row n until the list picks it up, moves it by that many rows (up when negative), lets go. */
    private void pressAndDrag(RecyclerView list, int n, int rows) throws Exception {
        View row = list.findViewHolderForAdapterPosition(n).itemView;
        // The centre of the row, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        app.exec("wait 700"); // held down: a long press picks the row up
        float to = y + 1; // a finger never stays quite still
        // Moves in quarter-row steps, 4 × |rows| + 1 of them; for rows = −1, five steps end 1.25
        // rows above the start. With rows = 0 the loop is skipped.
        for (int step = 1; rows != 0 && step <= 4 * Math.abs(rows) + 1; step++) { // a little past the other row
            t = android.os.SystemClock.uptimeMillis();
            // Math.signum turns the row count into the drag direction.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + Math.signum(rows) * step * row.getHeight() / 4f, 0));
            app.exec("wait 50");
            to = y + Math.signum(rows) * step * row.getHeight() / 4f;
        }
        t = android.os.SystemClock.uptimeMillis();
        // A last move to the end point, then the lift 50 ms later at the same spot; with rows = 0
        // the end point is one pixel below the press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, to, 0));
        app.exec("wait 600");
    }

    /** A finger's tap (down, up) on a view: unlike performClick it leaves the view pressed while its click runs. */
    private void touch(View v) throws Exception {
        // The centre of the view, in its own coordinates.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.exec("wait 200");
    }

    /** A manual scene on the cloud, then a new automatic scene's action picker on its manual-scene list; returns the scene's id. */
    private String openManualScenePicker() throws Exception {
        String manualId = openScenesPage(() -> addSceneOnCloud("回家模式", 0, 1, then(socket, 512, "01")));
        onScenePage("scene_automatic_and_manual_fragment_img_add_auto").performClick();
        app.exec("wait 500").exec("click add_scene_activity_tv_then_type_add").exec("wait 500")
                .exec("click add_scene_device_scroll_activity_manual_scene");
        // Waits up to 3 s for the picker to list the one manual scene.
        waitUntil(() -> ((RecyclerView) app.view("rv_scene_manual")).getAdapter().getItemCount() == 1);
        return manualId;
    }

    /**
     * Like Runnable, but allowed to throw, since set-ups post to the cloud and those posts declare
     * checked exceptions.
     */
    private interface CloudSetUp {
        void run() throws Exception;
    }

    /**
     * Registers through the app, puts the devices into the user's home on the cloud (as the installer's
     * phone does), runs the set-up, picks the home again and opens the scenes page. Returns the id of
     * the last scene the set-up added.
     */
    private String openScenesPage(CloudSetUp setUp) throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        putDevicesInHome(phone, "secret12");
        // Reset, so a set-up that adds no scene returns null.
        lastSceneId = null;
        // Runs after the devices exist, so set-ups can use their MACs and ids.
        setUp.run();
        // Picking the home again makes the app reload what the set-up put on the cloud after
        // login.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_scene").exec("wait 800");
        return lastSceneId;
    }

    @Test
    public void aSpokenCurtainFractionWithNoNumeratorMovesNothing() throws Exception {
        // O1
        openShellWithDevices();
        // Counts the requests already sent, so only later ones are checked.
        int sent = CloudStandIn.server().requests().size();
        MyRecognizer.pendingResults = List.of("卧室窗帘开到三分之");
        app.view("tv_scene").performLongClick();
        app.exec("wait 1000");
        assertEquals("卧室窗帘开到三分之", text("txtResult"));
        // None of the requests after the phrase may mention the curtain.
        assertTrue(CloudStandIn.server().requests().subList(sent, CloudStandIn.server().requests().size()).stream()
                .noneMatch(r -> r.contains(curtain)));
    }

    /** A user with the devices below resets the password, which opens the older shell (IndexActivity) with its voice tab. */
    private void openShellWithDevices() throws Exception {
        String phone = newPhone();
        // Registered on the cloud only; the app first meets the account at the password reset.
        registerOnCloud(phone, "secret12");
        putDevicesInHome(phone, "secret12");
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("click login_activity_alter_pwd").exec("type register_activity_phone " + phone)
                .exec("click tv_get_code").exec("wait 500").exec("code ed_code " + phone)
                .exec("type register_activity_pwd1 secret34").exec("type register_activity_pwd2 secret34")
                .exec("click btn_login").exec("wait 800").exec("wait 800");
    }

    /** A gateway, a socket, a curtain motor and a temperature/humidity sensor join the user's first home on the cloud. */
    private void putDevicesInHome(String phone, String pwd) throws Exception {
        // Logs in over HTTP to learn the token and the user's first home.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + pwd, null)).getAsJsonObject().getAsJsonObject("user");
        cookie = "token=" + user.get("token").getAsString();
        homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // ++homes gives "01" for the first call of the run, "02" for the second, and so on.
        String n = String.format("%02X", ++homes); // each test's home has its own devices
        // The device MACs share that number and differ in the last byte: 01 socket, 02 curtain, 03
        // sensor, 04 lamp.
        socket = "02:12:4B:00:" + n + ":01";
        curtain = "02:12:4B:00:" + n + ":02";
        // The gateway's MAC has its own prefix, and its cloud id becomes hostId.
        hostId = addDevice("AC:CF:23:10:" + n + ":00", "1", "0", "网关");
        addDevice(socket, "4", "1", "客厅插座");
        curtainId = addDevice(curtain, "6", "2", "卧室窗帘");
        sensor = "02:12:4B:00:" + n + ":03";
        addDevice(sensor, "8", "3", "温湿度");
        lamp = "02:12:4B:00:" + n + ":04";
    }

    /**
     * Id of the newest scene addSceneOnCloud stored; openScenesPage returns it.
     */
    private String lastSceneId;

    private String addDevice(String mac, String modelId, String subId, String name) throws Exception {
        String reply = post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + mac
                + "&modelId=" + modelId + "&subId=" + subId + "&name=" + enc(name), cookie);
        // The cloud's id for the new device, from the first data entry of the reply.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsString();
    }

    /** A scene saved on the cloud from another phone of the home (frequency 0 = manual). */
    private void addSceneOnCloud(String name, int frequency, int type, JsonArray then) throws Exception {
        // The condition is empty and the active hours run from 00:00 to 00:00; type and frequency
        // come from the caller.
        String reply = post("http://pc.smarthome-cloud.example/action/scene/add", "masterId=" + hostId + "&homeId=" + homeId
                + "&name=" + enc(name) + "&type=" + type + "&frequency=" + frequency + "&startTime=00:00&endTime=00:00"
                + "&condition=" + enc("[]") + "&then=" + enc(then.toString()), cookie);
        // Kept so openScenesPage can return it.
        lastSceneId = JsonParser.parseString(reply).getAsJsonObject().get("id").getAsString();
    }

    /** Adds the device at row n of the picker as an action, with the state the clicks choose. */
    private void addAction(int n, String... clicks) throws Exception {
        // tapRow then waits for the picker list to load before tapping row n.
        app.exec("click add_scene_activity_tv_then_type_add").exec("wait 800");
        tapRow("rv_device", n, "smart_home_device_ll");
        for (String c : clicks) app.exec("click " + c);
    }

    /** Drags a wheel of the showing time picker until it shows item n, as a finger would. */
    private void turnWheel(String idName, int n) throws Exception {
        WheelView wheel = (WheelView) app.view(idName);
        float row = wheel.getHeight() / 5f; // a first guess at a row's height, corrected by what each drag did
        // At most five drags, stopping once item n shows.
        for (int i = 0; i < 5 && wheel.getCurrentItem() != n; i++) {
            int before = wheel.getCurrentItem();
            // A target above the current item gives an upward drag of one row height per item.
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, dy = -(n - before) * row;
            long t = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
            // Scales the row estimate by items wanted over items moved. For example, asked for 7
            // and moved 5, the row becomes row × 7/5. Skipped when nothing moved, which keeps the
            // division away from zero.
            if (wheel.getCurrentItem() != before) row = row * (n - before) / (wheel.getCurrentItem() - before);
        }
        app.exec("wait 50");
    }

    /** Slides a seek bar's thumb to that fraction of its track, as a finger would. */
    private void slide(String idName, float fraction) throws Exception {
        View bar = app.view(idName);
        // For example, width 500 with 20 px padding on each side and fraction 0.5 gives x = 20 +
        // 0.5 × 460 = 250.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A press and lift at the same spot, with no move between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        app.exec("wait 50");
    }

    /** The scene of that name in this test's home, as the cloud stores it. */
    private JsonObject sceneNamed(String name) {
        // Filtering by homeId keeps out scenes of the same name that other tests' homes may hold
        // in the store.
        return CloudStandIn.store().scenes.first(s -> s.get("homeId").getAsString().equals(homeId)
                && s.get("name").getAsString().equals(name));
    }

    /**
     * Builds a one-step action list for addSceneOnCloud.
     */
    private static JsonArray then(String mac, int type, String data) {
        JsonObject step = new JsonObject();
        step.addProperty("type", type);
        step.addProperty("mac", mac);
        step.addProperty("data", data);
        // point and commtype are always 1 in these steps.
        step.addProperty("point", 1);
        step.addProperty("commtype", 1);
        JsonArray a = new JsonArray();
        a.add(step);
        return a;
    }

    /** The view with that id on the scenes page (page 2 of the home pager, whose ids repeat on other pages). */
    private View onScenePage(String idName) {
        // Searches only below the scenes page, because its ids repeat on other pages.
        return scenePage().findViewById(id(idName));
    }

    private View scenePage() {
        // Climbs from the automatic add button to the pager's direct child, which is the scenes
        // page.
        View v = app.view("scene_automatic_and_manual_fragment_img_add_auto");
        while (!(v.getParent() instanceof androidx.viewpager.widget.ViewPager)) v = (View) v.getParent();
        return v;
    }

    private List<String> rowNames(String listId) {
        return rowNames(scenePage(), listId);
    }

    /** The favourites page (page 0 of the home pager). */
    private View favouritesPage() {
        ViewGroup pager = (ViewGroup) app.view("mainViewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The first pager child holding both lists is taken as the favourites page.
            if (page.findViewById(id("rv_scene")) != null && page.findViewById(id("rv_device")) != null) return page;
        }
        throw new IllegalStateException("no favourites page");
    }

    private List<String> rowNames(View page, String listId) {
        RecyclerView list = page.findViewById(id(listId));
        if (list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) == null) {
            // the page was measured while its list was empty: lay the list out at its full height, as a scroll would
            list.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The height was unspecified in the measure above, so each row gets a laid-out holder.
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        }
        List<String> names = new ArrayList<>();
        // Reads each row's scene_room_name; a row without a holder would throw here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id("scene_room_name")))
                    .getText().toString());
        }
        return names;
    }

    private void tapOnScenePage(String listId, int n, String idName) throws Exception {
        tap((RecyclerView) onScenePage(listId), n, idName);
    }

    /** Taps a view inside row n of a list on the top screen, as a finger would. */
    private void tapRow(String listId, int n, String idName) throws Exception {
        waitUntil(() -> shows(listId)); // lists that load from the cloud
        tap((RecyclerView) app.view(listId), n, idName);
    }

    /** The view with that id in row n of a list (scrolled into view). */
    private View row(RecyclerView list, int n, String idName) throws Exception {
        list.scrollToPosition(n);
        // Waits 50 ms after scrolling, so the row's holder exists.
        app.exec("wait 50");
        return list.findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName));
    }

    /** The list on the page the device picker shows now (its current item; the pager's scroll animates). */
    private RecyclerView shownPickerPage() {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) app.view("vp_main_viewPage");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side, so the shown one starts at current item × width;
            // with item 1 and width 720 its left is 720.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return page.findViewById(id("rv_device"));
        }
        throw new IllegalStateException("no page shown");
    }

    /** Puts a finger on the colour ring at that angle (degrees clockwise from 3 o'clock) and lifts it. */
    private void touchRing(String idName, double degrees) throws Exception {
        View ring = app.view(idName);
        // Keeps the touch 16 dp inside the ring's edge.
        float halo = 16 * ring.getResources().getDisplayMetrics().density;
        float r = ring.getWidth() / 2f - halo, c = ring.getWidth() / 2f;
        // Screen y grows downward, so angles run clockwise; 0° is right of the centre and 180° is
        // left of it.
        float x = c + (float) (r * Math.cos(Math.toRadians(degrees))), y = c + (float) (r * Math.sin(Math.toRadians(degrees)));
        long t = android.os.SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.exec("wait 50");
    }

    private void tap(RecyclerView list, int n, String idName) throws Exception {
        list.scrollToPosition(n); // the screen is small: scroll the row into view first
        app.exec("wait 50");
        View v = list.findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName));
        // Prints performClick's result, which is true only when the view had a click listener.
        System.out.println("tap row " + n + " " + idName + " -> " + v.performClick());
        app.exec("wait 100");
    }

    /** Lets the app run (its requests, their answers) until the condition holds, at most 3 s. */
    private void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        // After 30 tries it returns even if the condition still fails, so the caller's assertion
        // reports the failure.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) app.exec("wait 100");
    }

    /** The text of the view with that id on the top screen or its dialogs, "" when none shows. */
    private String textOf(String idName) {
        return shows(idName) ? text(idName) : "";
    }

    private boolean shows(String idName) {
        try {
            // app.view throwing IllegalArgumentException is taken to mean no such view shows.
            app.view(idName);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

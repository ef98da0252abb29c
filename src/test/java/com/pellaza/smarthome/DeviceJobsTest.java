/*
 * Drives the app's devices screens under Robolectric and checks each result twice: on screen, and
 * in the device records that CloudStandIn holds. Each test first builds the home's state at the
 * cloud through HTTP posts (login, device/add, room/add, member/add, a lock key). It then opens a
 * screen by tapping views or running app.exec commands, acts on it, and polls with eventually
 * until the screen and the cloud record agree. The cookie and homeId fields are set by
 * cloudSession and read by every later post, so cloudSession must run before add, addRoom,
 * addMember or lockKey. The tile helpers find tiles by their shown name and read them from the
 * devices page's rv_device list.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.activitys.furniture.home.SomatosensoryApparatusActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.SwitchControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DoorLockControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.EquipmentCategoryScrollActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the devices area (list and management, switch/socket/lamp, curtain, door lock,
 * sensors), from the devices page of the home shell. The home's gateway and devices are registered at the
 * cloud stand-in first, as the installer's phone does after pairing (F5 is DevicePushTest).
 */
public class DeviceJobsTest extends AppTest {
    /**
     * Counter behind every MAC that add makes; it is static, so it keeps counting across test
     * methods and no two add calls in one run get the same MAC.
     */
    private static int macs;
    /**
     * The "token=..." cookie from the last cloudSession, sent with each setup post; it stays null
     * until cloudSession runs.
     */
    private String cookie;
    /**
     * Id of the first home in the cloud's login reply; device/add, room/add and member/add all
     * post into this home.
     */
    private String homeId;

    // ------------------------------------------------------------------ devices list and management

    @Test
    public void devicesPageListsTheHomesDevicesByCategoryAndGreysOneThatGoesOffline() throws Exception {
        // D1
        logInWithGateway();
        // The gateway that logInWithGateway adds counts as a device too, so one gateway plus these
        // two make the "(3)" asserted below.
        String lamp = add("1", "2", "客厅灯");
        add("2", "6", "卧室窗帘");
        // The page is opened only after the devices exist, because openDevicesPage reloads the
        // home from the cloud.
        openDevicesPage();
        assertEquals("我的设备 (3)", pageText("smart_home_fragment_my_device"));
        assertEquals("全部 网关主机 开关 窗帘电机", texts(page().findViewById(id("rv_device_category"))));

        // The chip is found by its shown text, so this depends on the category bar listing "窗帘电机"
        // as asserted just above.
        chip("窗帘电机").performClick();
        app.exec("wait 100");
        // With only the curtain category picked, the filtered list keeps the one curtain, at
        // position 0.
        assertEquals(1, tiles().getAdapter().getItemCount());
        assertEquals("卧室窗帘", tileText(0, "smart_home_device_name"));

        chip("全部").performClick();
        // Taking the lamp offline at the gateway is expected to reach the open page on its own,
        // with no reload, so the check polls the tile's name colour.
        CloudStandIn.gateway().setOnline(lamp, false);
        eventually(() -> assertEquals(ContextCompat.getColor(app.top(), R.color.line),
                ((TextView) tile(tileOf("客厅灯")).findViewById(id("smart_home_device_name"))).getCurrentTextColor()));
    }

    @Test
    public void switchTurnedOnFromItsTile() throws Exception {
        // D2
        logInWithGateway();
        // A single switch; tapping its off button must set the cloud record's status to "1" and
        // then show the tile's on button.
        String lamp = add("1", "2", "客厅灯");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_switch_off");
        eventually(() -> assertEquals("1", device(lamp).get("status").getAsString()));
        eventually(() -> assertEquals(View.VISIBLE, tile(tileOf("客厅灯")).findViewById(id("smart_home_device_switch_on")).getVisibility()));
    }

    @Test
    public void curtainOpenedFromItsTile() throws Exception {
        // D3
        logInWithGateway();
        // The open command is checked in the cloud record's status2 field, which must reach "100".
        String curtain = add("1", "6", "卧室窗帘");
        openDevicesPage();
        tapTile(tileOf("卧室窗帘"), "smart_home_device_tv_switch_on");
        eventually(() -> assertEquals("100", device(curtain).get("status2").getAsString()));
        // the motor's report (push type 6) turns the tile's button to "close"
        eventually(() -> assertEquals(View.VISIBLE, tile(tileOf("卧室窗帘")).findViewById(id("smart_home_device_tv_switch_off")).getVisibility()));
    }

    @Test
    public void categoryBarHidesAndShowsOnTheTitleTap() throws Exception {
        // D5
        logInWithGateway();
        // The category bar is the smart_home_fragment_ll_device_1 row; two taps on the title row
        // must hide it and then show it again.
        openDevicesPage();
        app.exec("click smart_home_fragment_ll_device");
        assertEquals(View.GONE, app.view("smart_home_fragment_ll_device_1").getVisibility());
        app.exec("click smart_home_fragment_ll_device");
        assertEquals(View.VISIBLE, app.view("smart_home_fragment_ll_device_1").getVisibility());
    }

    @Test
    public void addButtonOfTheDevicesPageOpensTheCatalogue() throws Exception {
        // D6
        logInWithGateway();
        openDevicesPage();
        page().findViewById(id("smart_home_fragment_add")).performClick(); // the page's own "+", not the header's
        app.exec("wait 500");
        assertEquals(EquipmentCategoryScrollActivity.class, app.top().getClass());
    }

    @Test
    public void deviceRenamedFromTheEditSheet() throws Exception {
        // D7
        logInWithGateway();
        // Renaming needs edit mode, which only a long-press drag turns on, so the curtain is
        // dragged onto the lamp first.
        String lamp = add("1", "2", "客厅灯");
        add("2", "6", "卧室窗帘");
        openDevicesPage();
        dragTile(tileOf("卧室窗帘"), tileOf("客厅灯"));
        tick("客厅灯");
        // The name typed into the dialog goes to the cloud; the toast, the record's name field and
        // a tile showing the new name are all checked.
        app.exec("click dialog_layout_bottom_update_name").exec("type alter_name_dialog_name 餐厅灯")
                .exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals("更新成功", ShadowToast.getTextOfLatestToast()));
        assertEquals("餐厅灯", device(lamp).get("name").getAsString());
        // tileOf throws IllegalArgumentException until a tile shows the name; that is a
        // RuntimeException, so eventually keeps polling until the list refreshes.
        eventually(() -> tileOf("餐厅灯"));
    }

    @Test
    public void devicesDeletedFromTheEditSheet() throws Exception {
        // D8
        logInWithGateway();
        // Three devices plus the gateway make four; deleting two of them should leave "(2)" in the
        // header.
        String lamp = add("1", "2", "客厅灯");
        String curtain = add("2", "6", "卧室窗帘");
        add("3", "4", "插座");
        openDevicesPage();
        dragTile(tileOf("卧室窗帘"), tileOf("客厅灯"));
        tick("客厅灯");
        tick("卧室窗帘");
        app.exec("click dialog_layout_bottom_delete_recommend");
        // The delete asks for confirmation; confirm presses that alert's positive button.
        confirm();
        eventually(() -> assertNull(device(lamp)));
        eventually(() -> assertNull(device(curtain)));
        eventually(() -> assertEquals("我的设备 (2)", pageText("smart_home_fragment_my_device")));
    }

    @Test
    public void deviceSharedWithAFamilyMember() throws Exception {
        // D9
        logInWithGateway();
        String lamp = add("1", "2", "客厅灯");
        add("2", "6", "卧室窗帘");
        // The member is added through the cloud before the page opens, so the share picker can
        // list them next to the owner.
        String member = addMember("小明");
        openDevicesPage();
        dragTile(tileOf("卧室窗帘"), tileOf("客厅灯"));
        tick("客厅灯");
        app.exec("click dialog_layout_bottom_share");
        // the picker lists the home's members, the owner first
        eventually(() -> assertEquals(2, ((RecyclerView) app.view("dialog_layout_recyclerview_rv")).getAdapter().getItemCount()));
        // Row 1 is the member, because the picker lists the owner first.
        app.exec("item dialog_layout_recyclerview_rv 1");
        eventually(() -> assertEquals("设备分享完成!", ShadowToast.getTextOfLatestToast()));
        // The first share the cloud recorded must point at the lamp's cloud id and the member's
        // user id.
        JsonObject share = CloudStandIn.store().shares.get(0);
        assertEquals(device(lamp).get("id").getAsString(), share.get("objectId").getAsString());
        assertEquals(member, share.get("memberId").getAsString());
    }

    @Test
    public void devicePinnedToFavourites() throws Exception {
        // D10
        logInWithGateway();
        add("1", "2", "客厅灯");
        add("2", "6", "卧室窗帘");
        openDevicesPage();
        dragTile(tileOf("卧室窗帘"), tileOf("客厅灯"));
        tick("客厅灯");
        // The favourites button acts at once and reports through a toast; the edit sheet is then
        // closed before the favourites tab is opened.
        app.exec("click dialog_layout_bottom_update_recommend");
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        app.exec("click dialog_layout_bottom_update_complete").exec("click smart_home_fragment_recommend");
        // The favourites tab is located through the parent of its smart_home_fragment_view_seat
        // view, and its own rv_device is read from there.
        View favourites = (View) app.view("smart_home_fragment_view_seat").getParent();
        // Only a prefix is checked: the favourites list must begin with the lamp, followed by
        // whatever else it holds.
        eventually(() -> assertTrue(texts(favourites.findViewById(id("rv_device"))).startsWith("客厅灯 ")));
    }

    @Test
    public void devicesReorderedByDraggingKeepTheirOrder() throws Exception {
        // D11
        logInWithGateway();
        add("1", "2", "客厅灯");
        add("2", "6", "卧室窗帘");
        openDevicesPage();
        // Dragging the curtain onto the lamp swaps their places; closing the edit sheet keeps that
        // order, and reopening the page must reload it in the same order.
        dragTile(tileOf("卧室窗帘"), tileOf("客厅灯"));
        app.exec("click dialog_layout_bottom_update_complete");
        openDevicesPage();
        // After the swap the curtain sits at position 1 and the lamp at position 2.
        eventually(() -> assertEquals(1, tileOf("卧室窗帘")));
        assertEquals(2, tileOf("客厅灯"));
    }

    @Test
    public void roomTileStillOpensItsDeviceAfterTheRoomsTilesWereReordered() throws Exception {
        // D8 on a room's own screen
        logInWithGateway();
        add("1", "4", "客厅插座");
        add("2", "2", "客厅灯");
        openFirstRoom();
        // Tiles are reordered first so the click lands on a tile whose position moved; the
        // socket's own screen must still open for it.
        app.exec("drag rv_device 1 0").exec("wait 300").exec("click \"客厅插座\"").exec("wait 300");
        assertEquals(HomeDeviceSecondLevelSocketActivity.class, app.top().getClass());
    }

    @Test
    public void lampMovedToAnotherRoomFromItsMenu() throws Exception {
        // D12, from the lamp's menu (F9)
        logInWithGateway();
        // The room is created at the cloud before the lamp's menu opens, so the room picker offers
        // it.
        String lamp = add("1", "5", "彩灯");
        String room = addRoom("卧室");
        openDevicesPage();
        tapTile(tileOf("彩灯"), "smart_home_device_view");
        app.exec("click right_img").exec("click switch_control_activity_position");
        RecyclerView rooms = (RecyclerView) app.view("rv_scene");
        // The bedroom must be row 0 of the picker before its box is ticked.
        eventually(() -> assertEquals("卧室", texts(rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_name")))));
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")).performClick();
        app.exec("click room_management_activity_fragment_finish");
        eventually(() -> assertEquals("转移成功!", ShadowToast.getTextOfLatestToast()));
        // The move is checked by the lamp's roomId field, which must equal the id that addRoom
        // returned.
        assertEquals(room, device(lamp).get("roomId").getAsString());
    }

    @Test
    public void switchTaughtAVoiceCommand() throws Exception {
        // D13, from the switch's menu (F4)
        logInWithGateway();
        String lamp = add("1", "2", "客厅灯");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_view");
        // The second right_img click saves the command; the cloud keeps it in the device's word
        // field as the command text, '#', then the action.
        app.exec("click right_img").exec("click switch_control_activity_voice_order")
                .exec("type device_control_voice_order_activity_order_info 打开客厅灯")
                .exec("click device_control_voice_order_activity_order_action_on").exec("click right_img");
        // Choosing "on" gives the command "打开客厅灯" the suffix "#1".
        eventually(() -> assertEquals("打开客厅灯#1", device(lamp).get("word").getAsString()));
        eventually(() -> assertEquals("执行动作：打开 命令：打开客厅灯", texts(app.view("rv_device_voice_order"))));
    }

    @Test
    public void switchsLastVoiceCommandDeletedGoesFromTheList() throws Exception {
        // D13, the switch's only command deleted
        logInWithGateway();
        String lamp = add("1", "2", "客厅灯");
        // The saved command is written straight into the cloud record, in the same "command#1"
        // form, before the screen loads it.
        device(lamp).addProperty("word", "打开客厅灯#1");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_view");
        app.exec("click right_img").exec("click switch_control_activity_voice_order");
        assertEquals("执行动作：打开 命令：打开客厅灯", texts(app.view("rv_device_voice_order")));
        app.exec("row rv_device_voice_order 0 item_vocie_order_delete");
        confirm();
        // After the only command is deleted, word must hold an empty string, not be missing, and
        // the list must show no text.
        eventually(() -> assertEquals("", device(lamp).get("word").getAsString()));
        eventually(() -> assertEquals("", texts(app.view("rv_device_voice_order"))));
    }

    @Test
    public void switchGivenAnotherIcon() throws Exception {
        // D14, from the switch's menu (F4)
        logInWithGateway();
        String lamp = add("1", "2", "客厅灯");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_view");
        app.exec("click right_img").exec("click switch_control_activity_chang_img");
        RecyclerView icons = (RecyclerView) app.view("background_music_activity_rv");
        // The icon list must first fill with the four icons the cloud offers; index 1 only exists
        // after that.
        eventually(() -> assertEquals(4, icons.getAdapter().getItemCount())); // the cloud's device icons
        icons.findViewHolderForAdapterPosition(1).itemView.findViewById(id("scene_img_item_img3")).performClick();
        app.exec("click right_img");
        eventually(() -> assertEquals("修改成功！", ShadowToast.getTextOfLatestToast()));
        // Saving the icon returns to the switch screen, and the record's icon2 field holds the
        // chosen icon's address.
        assertEquals(SwitchControlActivity.class, app.top().getClass());
        assertEquals("http://img.smarthome.example/icon/6.png", device(lamp).get("icon2").getAsString());
    }

    @Test
    public void switchLogShowsItBeingTurnedOn() throws Exception {
        // D15, from the switch's menu (F4)
        logInWithGateway();
        add("1", "2", "客厅灯");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_view");
        // The state is changed on the switch screen itself, so the log that opens next has an
        // entry to show.
        app.exec("click switch_control_activity_switch_off1");
        eventually(() -> assertEquals(View.VISIBLE, app.view("switch_control_activity_switch_on1").getVisibility()));
        app.exec("click right_img").exec("click switch_control_activity_log");
        // A log row reads as today's date, the weekday after "星期", the time as hh:mm:ss, then "开".
        eventually(() -> assertTrue(texts(app.view("my_recycler_view")).matches(today() + " 星期. \\d\\d:\\d\\d:\\d\\d 开")));
    }

    // ------------------------------------------------------------------ switch, socket, lamp

    @Test
    public void secondGangOfAWallSwitchTurnedOn() throws Exception {
        // F1
        logInWithGateway();
        // Two records made with the same subId and modelId show up as two gangs of one switch
        // screen, opened from the first one's tile.
        add("7", "3", "走廊灯");
        String gang2 = add("7", "3", "玄关灯");
        openDevicesPage();
        tapTile(tileOf("走廊灯"), "smart_home_device_view");
        assertEquals(SwitchControlActivity.class, app.top().getClass());
        assertEquals("玄关灯", text("switch_control_activity_tv_name2"));
        // A third gang's row is GONE while the switch has only two gangs.
        assertEquals(View.GONE, app.view("switch_control_activity_bg3").getVisibility());

        app.exec("click switch_control_activity_switch_off2");
        eventually(() -> assertEquals("1", device(gang2).get("status").getAsString()));
        eventually(() -> assertEquals(View.VISIBLE, app.view("switch_control_activity_switch_on2").getVisibility()));
    }

    @Test
    public void fourGangSwitchShowsEachGangsName() throws Exception {
        // F1 with a four-gang switch
        logInWithGateway();
        // Four gangs are added in this order, so gangs 3 and 4 must show the third and fourth
        // names.
        for (String name : new String[]{"走廊灯", "玄关灯", "客厅灯", "餐厅灯"}) add("7", "3", name);
        openDevicesPage();
        tapTile(tileOf("走廊灯"), "smart_home_device_view");
        assertEquals("客厅灯", text("switch_control_activity_tv_name3"));
        assertEquals("餐厅灯", text("switch_control_activity_tv_name4"));
    }

    @Test
    public void threeGangSwitchPairedInTheAppShowsThreeGangsAndEachGetsItsRoom() throws Exception {
        // E3 and F1 with a three-gang switch; E7: its button pressed again, each gang is put into its room
        logInWithGateway();
        String bedroom = addRoom("卧室");
        String study = addRoom("书房");
        // The home is picked again so the shell loads its gateway and the rooms added above before
        // pairing starts.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800"); // the home again, with its gateway
        pairSwitchInApp();
        // Finishing the pairing screen and going back leaves the paired gangs named 三路开关1 to
        // 三路开关3.
        app.exec("click add_scene_delayed_complete").exec("wait 800").exec("click back_img");
        openDevicesPage();
        tapTile(tileOf("三路开关1"), "smart_home_device_view");
        assertEquals(SwitchControlActivity.class, app.top().getClass());
        assertEquals("三路开关2", text("switch_control_activity_tv_name2"));
        assertEquals("三路开关3", text("switch_control_activity_tv_name3"));
        assertEquals(View.VISIBLE, app.view("switch_control_activity_bg3").getVisibility());

        app.exec("click back_img").exec("click smart_home_fragment_recommend").exec("wait 300");
        // Gang 1 is looked up by name in the cloud store to get its MAC for the reset below.
        JsonObject gang1 = CloudStandIn.store().devices.first(d -> "三路开关1".equals(d.get("name").getAsString()));
        JsonObject host = CloudStandIn.store().hostOf(homeId);
        // Resetting gang 1 at the gateway lets it be paired again, which now opens the screen that
        // assigns a room to each gang.
        CloudStandIn.gateway().resetDevice(host.get("id").getAsString(), gang1.get("macAddress").getAsString());
        pairSwitchInApp();
        assertEquals("三路开关3", text("add_device_to_serveractivity_device_name3"));
        app.exec("wait 300");
        // Each gang's room row opens the picker and selects row n % 2: gangs 1 and 3 take row 1,
        // gang 2 takes row 0.
        for (int n = 1; n <= 3; n++) app.exec("click add_device_to_serveractivity_room_name" + n).exec("item dialog_layout_recyclerview_rv " + (n % 2));
        app.exec("click tv_right").exec("wait 800");
        assertEquals("转移成功!", ShadowToast.getTextOfLatestToast());
        for (int n = 1; n <= 3; n++) {
            String name = "三路开关" + n;
            JsonObject gang = CloudStandIn.store().devices.first(d -> name.equals(d.get("name").getAsString()));
            // Row 1 of the picker is the study, so odd gangs end up in the study and gang 2 in the
            // bedroom; each assertion message names the gang that failed.
            assertEquals(name, n % 2 == 1 ? study : bedroom, gang.get("roomId").getAsString()); // row 1 of the picker is 书房
        }
    }

    @Test
    public void switchRenamedFromItsMenu() throws Exception {
        // F2
        logInWithGateway();
        String lamp = add("1", "2", "客厅灯");
        openDevicesPage();
        tapTile(tileOf("客厅灯"), "smart_home_device_view");
        // Renaming from the menu must update the screen title and the cloud record, with "发送成功" as
        // the toast.
        app.exec("click right_img").exec("click switch_control_activity_alter_name")
                .exec("type alter_name_dialog_name 餐厅灯").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals("发送成功", ShadowToast.getTextOfLatestToast()));
        assertEquals("餐厅灯", text("title_center"));
        assertEquals("餐厅灯", device(lamp).get("name").getAsString());
    }

    @Test
    public void switchDeletedWithAllItsGangs() throws Exception {
        // F3
        logInWithGateway();
        // Both gangs are added with the same ids, so deleting from gang 1's menu must take gang 2
        // as well.
        String gang1 = add("7", "3", "走廊灯");
        String gang2 = add("7", "3", "玄关灯");
        openDevicesPage();
        tapTile(tileOf("走廊灯"), "smart_home_device_view");
        app.exec("click right_img").exec("click switch_control_activity_delete_all_device");
        confirm();
        eventually(() -> assertNull(device(gang1)));
        eventually(() -> assertNull(device(gang2)));
        app.exec("click back_img");
        // Only the gateway is left, so the header reads "(1)".
        eventually(() -> assertEquals("我的设备 (1)", pageText("smart_home_fragment_my_device")));
    }

    @Test
    public void socketCountdownAddedAndPicked() throws Exception {
        // F6 (kept on the phone only)
        logInWithGateway();
        add("1", "4", "插座");
        openDevicesPage();
        tapTile(tileOf("插座"), "smart_home_device_view");
        app.exec("click home_device_second_level_activity_count_down").exec("click count_down_activity_add_time");
        // The add button opens a TimePickerDialog, which is taken from Robolectric's shadow as the
        // most recent dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 1 hour and 30 minutes is added to the three preset times, giving "1小时30分" as the fourth
        // row.
        picker.updateTime(1, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.exec("wait 100");
        assertEquals("10分钟 30分钟 1小时 1小时30分", texts(app.view("count_down_activity_rv_time")));
        // Row 3 is that new 1:30 row; picking it shows the countdown text with "后开".
        app.exec("item count_down_activity_rv_time 3");
        assertEquals("1小时30分后开", text("count_down_activity_time"));
    }

    @Test
    public void socketScheduledToTurnOnEveryDay() throws Exception {
        // F7 (kept on the phone only)
        logInWithGateway();
        add("1", "4", "插座");
        openDevicesPage();
        tapTile(tileOf("插座"), "smart_home_device_view");
        app.exec("click home_device_second_level_activity_timing").exec("click smart_home_fragment_add").exec("click timing_open")
                .exec("click timing_activity_secondtime");
        // The daily on-time is set to 07:05 through the time picker dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.exec("wait 100").exec("click timing_activity_execution_ll_cycle").exec("click everyday").exec("click right_img");
        // the row's last line is the date of the next run when 07:05 has passed today
        assertEquals("07:05 定时开启", texts(app.view("count_down_activity_rv_time")).replaceAll(" \\d{4}/.*", ""));
    }

    @Test
    public void colourLampTurnedOnAndSetToGreen() throws Exception {
        // F8
        logInWithGateway();
        String lamp = add("1", "5", "彩灯");
        openDevicesPage();
        tapTile(tileOf("彩灯"), "smart_home_device_view");
        // The lamp is turned on before its colour is set, and its status field in the cloud must
        // reach "1".
        app.exec("click switch_control_activity_off");
        eventually(() -> assertEquals("1", device(lamp).get("status").getAsString()));
        eventually(() -> assertEquals(View.VISIBLE, app.view("switch_control_activity_on").getVisibility()));

        app.exec("click scene_lamp_color_activity_color_green");
        // green (116,224,0) has hue 88.9°, which the lamp takes as chroma 88.9 * 0.705
        eventually(() -> assertEquals(62, CloudStandIn.store().inner(device(lamp).get("id").getAsString()).get("chroma").getAsInt()));
    }

    @Test
    public void roomSwitchIsStillCheckedWhenTheNextRoomIsSwipedToAtOnce() throws Exception {
        // F1 on a room's own screen, with a socket model whose state is checked a second after a switch
        withSocketModelNamed("插座*#", () -> {
            // Everything runs inside withSocketModelNamed, so the socket's model carries the name
            // given there.
            logInWithGateway();
            String room = addRoom("客厅");
            // Both devices are put in the same room through their roomId fields before the room
            // screen opens.
            device(add("1", "2", "客厅灯")).addProperty("roomId", room);
            String socket = add("2", "4", "客厅插座");
            device(socket).addProperty("roomId", room);
            openFirstRoom();
            // The switch is tapped and the pager swiped to the next room straight away; the 1500
            // ms wait covers the state check that comes a second later.
            app.exec("row rv_device 1 smart_home_device_switch_off").exec("swipe vp_main_viewPage left").exec("wait 1500");
            // Passes only if some request the server saw holds both the "0505" code and the
            // socket's MAC, showing the check was sent even after the swipe.
            assertTrue(CloudStandIn.server().requests().stream().anyMatch(r -> r.contains("\"0505\"") && r.contains(socket)));
        });
    }

    @Test
    public void roomLampStaysOnWhenItTakesTheColourPickedOnItsDisc() throws Exception {
        // F8 from the disc of a lamp's tile on a room's own screen
        logInWithGateway();
        String lamp = add("1", "5", "彩灯");
        // The lamp starts out on, so its tile shows the colour disc that is touched below.
        device(lamp).addProperty("status", "1");
        openFirstRoom();
        RecyclerView tiles = (RecyclerView) app.view("rv_device");
        View disc = tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(id("smart_home_device_image_mask_view"));
        // isShown is checked first, since touches on a hidden disc would not exercise anything.
        assertTrue(disc.isShown());
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 80 ms apart make a tap, at 10% of the disc's width
        // and half its height.
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, disc.getWidth() * 0.1f, disc.getHeight() / 2f, 0));
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, disc.getWidth() * 0.1f, disc.getHeight() / 2f, 0));
        app.exec("wait 800");
        assertEquals(126, CloudStandIn.store().inner(device(lamp).get("id").getAsString()).get("chroma").getAsInt());
        // The tile's on button must still be showing after the colour change.
        assertTrue(tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(id("smart_home_device_switch_on")).isShown());
    }

    // ------------------------------------------------------------------ curtain

    @Test
    public void curtainDraggedPartOpen() throws Exception {
        // G1
        logInWithGateway();
        String curtain = add("1", "6", "卧室窗帘");
        openDevicesPage();
        tapTile(tileOf("卧室窗帘"), "smart_home_device_view");
        SeekBar bar = (SeekBar) app.view("device_curtain_controls_activity_curtain_seeks");
        // drag belongs to the base class; the bar is moved toward 60 and may stop anywhere between
        // 40 and 80.
        drag(bar, 60);
        // the bar runs from 10 (closed) to 110 (open): the motor goes to the per cent the thumb was left at
        assertTrue(bar.getProgress() > 40 && bar.getProgress() < 80);
        // The motor gets the bar's progress minus 10, so a bar left at 70 must give status2 "60".
        eventually(() -> assertEquals(String.valueOf(bar.getProgress() - 10), device(curtain).get("status2").getAsString()));
    }

    @Test
    public void doubleTrackCurtainShowsBothHalvesWhereTheyStand() throws Exception {
        // G1 with a double-track curtain standing at 40
        logInWithGateway();
        String curtain = add("1", "6", "卧室窗帘");
        // status3 "1" marks the curtain as double-track, so its screen shows the two-bar layout.
        device(curtain).addProperty("status3", "1");
        // A report of 40 at the gateway is expected to show as 50 on one bar and 60 on the other.
        CloudStandIn.gateway().report(curtain, 6, "40");
        openDevicesPage();
        tapTile(tileOf("卧室窗帘"), "smart_home_device_view");
        eventually(() -> assertEquals(50, ((SeekBar) app.view("device_curtain_controls_activity_curtain_seeks_double")).getProgress()));
        assertEquals(60, ((SeekBar) app.view("device_curtain_controls_activity_curtain_seeks_doubles")).getProgress());
    }

    @Test
    public void curtainRenamedFromItsMenu() throws Exception {
        // G2
        logInWithGateway();
        String curtain = add("1", "6", "卧室窗帘");
        openDevicesPage();
        tapTile(tileOf("卧室窗帘"), "smart_home_device_view");
        app.exec("click right_img").exec("click switch_control_activity_alter_name")
                .exec("type alter_name_dialog_name 书房窗帘").exec("click alter_name_dialog_determine");
        eventually(() -> assertEquals("书房窗帘", text("title_center")));
        assertEquals("书房窗帘", device(curtain).get("name").getAsString());
    }

    @Test
    public void curtainSetToDoubleTrackWithHandPullOff() throws Exception {
        // G3
        logInWithGateway();
        String curtain = add("1", "6", "卧室窗帘");
        openDevicesPage();
        tapTile(tileOf("卧室窗帘"), "smart_home_device_view");
        // Choosing the double-track mode and switching hand pull off each get their own toast.
        app.exec("click right_img").exec("click switch_control_activity_set_up").exec("click device_curtain_control_set_up_way_double");
        eventually(() -> assertEquals("安装方式设置成功！", ShadowToast.getTextOfLatestToast()));
        app.exec("click device_curtain_control_set_up_hand_pull_prohibit");
        eventually(() -> assertEquals("窗帘手拉禁用成功！", ShadowToast.getTextOfLatestToast()));
        assertEquals("1", device(curtain).get("status3").getAsString());
        // The hand-pull setting is kept in the lock's inner record as "off", apart from status3 in
        // the device record.
        assertEquals("off", CloudStandIn.store().inner(device(curtain).get("id").getAsString()).get("handPull").getAsString());

        app.exec("click back_img");
        // Back on the control screen, the two-bar layout is shown and the single bar is GONE.
        eventually(() -> assertEquals(View.VISIBLE, app.view("device_curtain_controls_activity_curtains_ll_double").getVisibility()));
        assertEquals(View.GONE, app.view("device_curtain_controls_activity_curtains_rl").getVisibility());
    }

    @Test
    public void roomCurtainSetToDoubleTrackElsewhereShowsTheDoubleTrackBarOnReturn() throws Exception {
        // G3 from another phone while a room's curtain screen is open (its layer flag was still empty)
        String curtain = openRoomCurtain("0", "");
        // The cloud record changes behind the open screen; going to the log and back makes the
        // screen read it again.
        device(curtain).addProperty("status3", "1");
        app.exec("click right_img").exec("click device_curtain_control_activity_log").exec("back").exec("wait 500");
        // With status3 now "1", the single bar seek1 is hidden and the two-track bar seek3 shows.
        assertEquals(View.GONE, app.view("seek1").getVisibility());
        assertEquals(View.VISIBLE, app.view("seek3").getVisibility());
    }

    @Test
    public void roomDoubleTrackCurtainTurnedTheOtherWayGoesWhereItsBarIsLeft() throws Exception {
        // G1 from a room's device list: a double-track curtain of direction 1 (its bar shows 100 minus where it stands)
        String curtain = openRoomCurtain("1", "1");
        SeekBar bar = (SeekBar) app.view("seek3");
        drag(bar, 20);
        // The cloud gets 100 minus the bar's value, so a bar left at 30 must give status2 "70".
        eventually(() -> assertEquals(String.valueOf(100 - bar.getProgress()), device(curtain).get("status2").getAsString()));
    }

    @Test
    public void curtainLogShowsWhereItWent() throws Exception {
        // G4
        logInWithGateway();
        add("1", "6", "卧室窗帘");
        openDevicesPage();
        // The open button is tapped on the tile, and the tile's close button must show before the
        // log is opened, so there is an entry to show.
        tapTile(tileOf("卧室窗帘"), "smart_home_device_tv_switch_on");
        eventually(() -> assertEquals(View.VISIBLE, tile(tileOf("卧室窗帘")).findViewById(id("smart_home_device_tv_switch_off")).getVisibility()));
        tapTile(tileOf("卧室窗帘"), "smart_home_device_view");
        app.exec("click right_img").exec("click device_curtain_control_activity_log");
        // A log row is today's date, weekday, time, then "位置：100".
        eventually(() -> assertTrue(texts(app.view("my_recycler_view")).matches(today() + " 星期. \\d\\d:\\d\\d:\\d\\d 位置：100")));
    }

    // ------------------------------------------------------------------ door lock

    @Test
    public void doorUnlockedRemotelyWithTheAdminPassword() throws Exception {
        // H1
        logInWithGateway();
        add("1", "7", "大门");
        openLock("大门");
        // 123456 is the admin password that lockKey also sends; with it the lock answers "操作成功!".
        app.exec("click door_lock_control_activity_remote_unlocking").exec("type dialog_remote_unlocking_pwd 123456")
                .exec("click dialog_remote_unlocking_determine");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // the lock's report (push type 9) shows it open
        ImageView lock = (ImageView) app.view("door_lock_control_activity_status");
        // The icon is compared by the resource id Robolectric recorded when the drawable was made.
        eventually(() -> assertEquals(R.mipmap.unlock, shadowOf(lock.getDrawable()).getCreatedFromResId()));
    }

    @Test
    public void doorStaysLockedForAWrongPassword() throws Exception {
        // H1: the lock refuses a password it does not know
        logInWithGateway();
        add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_remote_unlocking").exec("type dialog_remote_unlocking_pwd 000000")
                .exec("click dialog_remote_unlocking_determine");
        // An unknown password gives "操作失败!", and after a further 500 ms the lock icon must still
        // not be the unlocked one.
        eventually(() -> assertEquals("操作失败!", ShadowToast.getTextOfLatestToast()));
        app.exec("wait 500");
        ImageView lock = (ImageView) app.view("door_lock_control_activity_status");
        assertTrue(shadowOf(lock.getDrawable()).getCreatedFromResId() != R.mipmap.unlock);
    }

    @Test
    public void lockPasswordAddedRemotely() throws Exception {
        // H2
        logInWithGateway();
        String lock = add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_long_range_add_pwd").exec("type dialog_lock_alter_pwd_admin_pwd 123456")
                .exec("type dialog_remote_unlocking_pwd_new_pwd 888888").exec("click dialog_remote_unlocking_determine");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // The new password becomes exactly one key record for this lock's MAC, and the lock's pwds
        // list must contain it.
        assertEquals(1, CloudStandIn.store().keys.where(k -> k.get("mac").getAsString().equals(lock)).size());
        assertTrue(CloudStandIn.store().inner(device(lock).get("id").getAsString()).getAsJsonArray("pwds").toString().contains("888888"));
    }

    @Test
    public void lockPasswordChangedThroughAKey() throws Exception {
        // H3
        logInWithGateway();
        String lock = add("1", "7", "大门");
        // The key is added at the cloud first, so the password-change list has one key to choose.
        lockKey(lock, "111111");
        openLock("大门");
        app.exec("click door_lock_control_activity_alter_password");
        eventually(() -> assertEquals(1, ((RecyclerView) app.view("rv_lock")).getAdapter().getItemCount()));
        // Row 0 is that key; the admin password and the new password go into the dialog that opens
        // for it.
        app.exec("item rv_lock 0").exec("type dialog_lock_alter_pwd_admin_pwd 123456").exec("type dialog_remote_unlocking_pwd_new_pwd 654321")
                .exec("click dialog_remote_unlocking_determine");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", CloudStandIn.store().inner(device(lock).get("id").getAsString()).get("adminPwd").getAsString());
    }

    @Test
    public void lockClockSynchronised() throws Exception {
        // H4
        logInWithGateway();
        String lock = add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_synchronization_time");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // Only whether the lock's inner record has a clock field is checked, not what time it
        // holds.
        assertTrue(CloudStandIn.store().inner(device(lock).get("id").getAsString()).has("clock"));
    }

    @Test
    public void temporaryLockPasswordGivenForFiveMinutes() throws Exception {
        // H5
        logInWithGateway();
        String lock = add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_temporary_password").exec("type door_lock_temporary_pwd_activity_admin_pwd 123456")
                .exec("type door_lock_temporary_pwd_activity_temporary_pwd 246810").exec("type door_lock_temporary_pwd_activity_open_num 3")
                .exec("click door_lock_temporary_pwd_activity_complete");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // A temporary password is kept in the lock's tmp object, holding pwd and the uses left, 3
        // here.
        JsonObject tmp = CloudStandIn.store().inner(device(lock).get("id").getAsString()).getAsJsonObject("tmp");
        assertEquals("246810", tmp.get("pwd").getAsString());
        assertEquals(3, tmp.get("left").getAsInt());
    }

    @Test
    public void lockCombinationSwitchTurnedOn() throws Exception {
        // H6
        logInWithGateway();
        String lock = add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_combination_switch").exec("type activity_door_lock_set_up_admin_pwd 123456")
                .exec("click activity_door_lock_set_up_combination_switch").exec("click right_img");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // The combination switch is kept as combin 1 in the lock's inner record.
        assertEquals(1, CloudStandIn.store().inner(device(lock).get("id").getAsString()).get("combin").getAsInt());
    }

    @Test
    public void lockKeyDeletedFromItsKeyList() throws Exception {
        // H7
        logInWithGateway();
        String lock = add("1", "7", "大门");
        // Two keys give the key list two rows, with position 0 ticked below.
        lockKey(lock, "111111");
        lockKey(lock, "222222");
        openLock("大门");
        app.exec("click right_img").exec("click switch_control_activity_key");
        RecyclerView keys = (RecyclerView) app.view("rv_key");
        eventually(() -> assertEquals(2, keys.getAdapter().getItemCount()));
        keys.findViewHolderForAdapterPosition(0).itemView.findViewById(id("family_item_checkbox_delete")).performClick();
        app.exec("click key_management_activity_fragment_delete");
        confirm();
        eventually(() -> assertEquals("删除成功 !", ShadowToast.getTextOfLatestToast()));
        eventually(() -> assertEquals(1, keys.getAdapter().getItemCount()));
        // One of the two keys must remain in the cloud after the delete.
        assertEquals(1, CloudStandIn.store().keys.where(k -> k.get("mac").getAsString().equals(lock)).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's height: the log sits below the lock's six buttons
    public void lockLogShowsARemoteUnlock() throws Exception {
        // H8
        logInWithGateway();
        add("1", "7", "大门");
        openLock("大门");
        app.exec("click door_lock_control_activity_remote_unlocking").exec("type dialog_remote_unlocking_pwd 123456")
                .exec("click dialog_remote_unlocking_determine");
        eventually(() -> assertEquals("操作成功!", ShadowToast.getTextOfLatestToast()));
        // The lock is left and opened again so the log below is read fresh and shows the unlock.
        app.exec("click back_img");
        openLock("大门");
        eventually(() -> assertTrue(texts(app.view("rv_log")).matches(today() + " 星期. \\d\\d:\\d\\d:\\d\\d 开锁")));
    }

    // ------------------------------------------------------------------ sensors and alarms

    @Test
    public void temperatureSensorShowsItsReadings() throws Exception {
        // I1
        logInWithGateway();
        String sensor = add("1", "8", "温湿度");
        // Report types 2 and 3 carry the values that the sensor's log must show as "温度：23.5℃" and
        // "湿度：60%".
        CloudStandIn.gateway().report(sensor, 2, "23.5");
        CloudStandIn.gateway().report(sensor, 3, "60");
        openDevicesPage();
        tapTile(tileOf("温湿度"), "smart_home_device_view");
        eventually(() -> {
            String log = texts(app.view("my_recycler_view"));
            assertTrue(log, log.startsWith(today() + " 星期") && log.contains(" 温度：23.5℃") && log.contains(" 湿度：60%"));
        });
    }

    @Test
    public void bodySensorShowsSomeoneWasThere() throws Exception {
        // I2
        logInWithGateway();
        String sensor = add("1", "9", "人体");
        // A report of type 1 with value "1" must show in the log as "有人".
        CloudStandIn.gateway().report(sensor, 1, "1");
        openDevicesPage();
        tapTile(tileOf("人体"), "smart_home_device_view");
        assertEquals(SomatosensoryApparatusActivity.class, app.top().getClass());
        eventually(() -> assertTrue(texts(app.view("my_recycler_view")).matches(today() + " 星期. \\d\\d:\\d\\d:\\d\\d 有人")));
        TextView row = (TextView) app.view("Itemtitle");
        // The row's width must fit its whole text as measured by its own paint.
        assertTrue(row.getWidth() >= row.getPaint().measureText(row.getText().toString())); // the row's text shows at its width
    }

    @Test
    public void soundingAlarmReleasedFromTheWarningsPage() throws Exception {
        // I3 (the warnings page is a tab of the older shell, which a password reset opens)
        CloudStandIn.startOnce();
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        cloudSession(phone, "secret12");
        add("0", "1", "网关");
        String siren = add("1", "11", "声光报警器");
        // The siren is reported as sounding before the app starts, so the warnings page holds it.
        CloudStandIn.gateway().report(siren, 1, "1");
        // The reset flow uses the SMS code the cloud sent to this phone; the two waits let the
        // login finish and the older shell open.
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("click login_activity_alter_pwd").exec("type register_activity_phone " + phone)
                .exec("click tv_get_code").exec("wait 500").exec("code ed_code " + phone)
                .exec("type register_activity_pwd1 newpass34").exec("type register_activity_pwd2 newpass34")
                .exec("click btn_login").exec("wait 800").exec("wait 800");
        app.exec("click tv_scene").exec("wait 500").exec("click scene_fragment_recommend").exec("wait 800");
        // each page of the messages tab has its own rv_journal: the warnings are the one with a release button
        View release = app.top().getWindow().getDecorView().findViewById(id("waring_release_alarm"));
        View list = release;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        RecyclerView alarms = (RecyclerView) list;
        release.performClick();
        // Releasing must set the siren's status to "0" and change row 0 of the warnings to "报警解除".
        eventually(() -> assertEquals("0", device(siren).get("status").getAsString()));
        eventually(() -> assertEquals("报警解除", texts(alarms.findViewHolderForAdapterPosition(0).itemView.findViewById(id("waring_log")))));
    }

    // ------------------------------------------------------------------ driving

    private void openDevicesPage() throws Exception {
        // pick the home again so the shell reloads it with the devices the cloud now holds
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_device").exec("wait 800");
    }

    /** Home "+", the 三路开关 of the 开关插座 tab, then its pairing button: the gateway reports the switch. */
    private void pairSwitchInApp() throws Exception {
        // Opens the add catalogue from the home's "+", then its tab and row 1 in the list on the
        // right.
        app.exec("click smart_home_fragment_add").exec("wait 500").exec("wait 500")
                .exec("click equipment_category_activity_facilitate").exec("item rv_classify_right 1");
        // The title confirms that row 1 opened the 三路开关 screen before the pairing button is
        // pressed.
        assertEquals("三路开关", text("title_center"));
        app.exec("click add_scene_delayed_complete").exec("wait 800").exec("wait 500");
    }

    /** The home picked again (the shell reloads it), its rooms page, then the first room's own screen. */
    private void openFirstRoom() throws Exception {
        // The rooms list is read fresh after the home is picked again; row 0 is the first room.
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_room").exec("wait 800").exec("item rv_room 0").exec("wait 800");
    }

    /** Logs in with a gateway and a bedroom curtain in these states; the home picked, a room holding the curtain, as the rooms page hands it on (Android starts its screen), then a tap on the curtain; the curtain's MAC. */
    private String openRoomCurtain(String status1, String status3) throws Exception {
        // Logs in and adds the curtain, then writes status1 and status3 into its cloud record
        // before any screen loads it.
        logInWithGateway();
        String mac = add("1", "6", "卧室窗帘");
        device(mac).addProperty("status1", status1);
        device(mac).addProperty("status3", status3);
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800");
        // deviceView gives the curtain as the room list carries it; its time field is removed
        // before it goes into the extra.
        JsonObject view = CloudStandIn.store().deviceView(device(mac));
        view.remove("time");
        // Starts the room screen directly, passing a room named 卧室 whose device list holds only
        // that curtain view.
        app.exec("start SmartHomeRoomDeviceDetailsActivity ROOM_DEVICE_DETAILS=bean.smarthome.SmartHomeBean$Room@{\"name\":\"卧室\",\"deviceList\":[" + view + "]}");
        // Row 0 is the curtain; tapping its smart_home_device_ll opens the curtain screen the
        // tests then use.
        app.exec("row rv_device 0 smart_home_device_ll").exec("wait 500");
        return mac;
    }

    private void openLock(String name) throws Exception {
        openDevicesPage();
        // Opens the lock's screen from its tile and checks that DoorLockControlActivity is now on
        // top.
        tapTile(tileOf(name), "smart_home_device_view");
        assertEquals(DoorLockControlActivity.class, app.top().getClass());
    }

    /** Page 1 of the home pager (the devices page). */
    private View page() {
        // The devices page is the parent of its title row, so every page lookup starts from that
        // row.
        return (View) app.view("smart_home_fragment_ll_device").getParent();
    }

    private String pageText(String idName) {
        return ((TextView) page().findViewById(id(idName))).getText().toString();
    }

    private View chip(String name) {
        // Chips are read through their view holders, so only chips that are laid out can be found;
        // a missing one throws.
        RecyclerView chips = page().findViewById(id("rv_device_category"));
        for (int n = 0; n < chips.getAdapter().getItemCount(); n++) {
            View v = chips.findViewHolderForAdapterPosition(n).itemView;
            // The chip must show exactly this text and nothing else.
            if (texts(v).equals(name)) return v;
        }
        throw new IllegalArgumentException("no category " + name);
    }

    private RecyclerView tiles() {
        return page().findViewById(id("rv_device"));
    }

    private View tile(int n) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // makes this throw; inside eventually that counts as not ready yet.
        return tiles().findViewHolderForAdapterPosition(n).itemView;
    }

    private String tileText(int n, String idName) {
        return ((TextView) tile(n).findViewById(id(idName))).getText().toString();
    }

    /** The tile that shows a device's name. */
    private int tileOf(String name) {
        // Scans the tiles in order and returns the first whose name matches, so a repeated name
        // always gives the first tile.
        for (int n = 0; n < tiles().getAdapter().getItemCount(); n++) if (tileText(n, "smart_home_device_name").equals(name)) return n;
        throw new IllegalArgumentException("no tile " + name);
    }

    /** Taps a view inside tile n of the devices page, as a finger would. */
    private void tapTile(int n, String idName) throws Exception {
        // performClick runs the view's click listener directly; no touch events are sent.
        View v = tile(n).findViewById(id(idName));
        // The printed boolean is whether a click listener handled the tap.
        System.out.println("tap tile " + n + " " + idName + " -> " + v.performClick());
        app.exec("wait 500");
    }

    /**
     * Long-presses tile `from` and drags it onto tile `to`, as a finger would; when the finger lets go the page turns
     * to its edit mode (a box on each tile, the edit sheet below).
     */
    private void dragTile(int from, int to) throws Exception {
        RecyclerView rv = tiles();
        View a = tile(from);
        View b = tile(to);
        // The finger goes down at the centre of tile `from`, in RecyclerView coordinates.
        float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
        // a little past the target's centre, so the dragged tile overlaps it by more than half
        float bx = b.getLeft() + b.getWidth() * 0.6f + (b.getLeft() - a.getLeft()) * 0.1f;
        float by = b.getTop() + b.getHeight() * 0.6f + (b.getTop() - a.getTop()) * 0.1f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // Holding for a second makes the press a long press, which starts the drag.
        app.exec("wait 1000");
        // Ten moves, each 50 ms apart, each covering a tenth of the way, bring the finger to (bx,
        // by).
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    ax + (bx - ax) * i / 10, ay + (by - ay) * i / 10, 0));
            app.exec("wait 50");
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx, by, 0));
        // Edit mode shows a box on every tile, so a visible box on tile 0 shows that the page
        // switched.
        eventually(() -> assertEquals(View.VISIBLE, tile(0).findViewById(id("smart_home_checkbox_delete")).getVisibility()));
    }

    /** Ticks the box of a device's tile (edit mode). */
    private void tick(String name) throws Exception {
        // The box is found on the tile showing this name, whatever position the drag left it in.
        tile(tileOf(name)).findViewById(id("smart_home_checkbox_delete")).performClick();
        app.exec("wait 100");
    }

    /** Presses the positive button of the alert dialog on screen. */
    private void confirm() throws Exception {
        // The last alert dialog shown is taken as the one to confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.exec("wait 100");
    }

    /**
     * Lets a check throw checked exceptions; eventually passes these straight out and retries only
     * assertion and runtime failures.
     */
    private interface Check {
        void run() throws Exception;
    }

    /** Runs a check until it holds (the app waits on the cloud and the push channel), for at most 5 s. */
    private void eventually(Check check) throws Exception {
        // The 5 s deadline is real time, while each retry advances the app by a "wait 100".
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                // After the deadline the latest failure is thrown, so the report shows the last
                // mismatch seen.
                if (System.currentTimeMillis() > end) throw e;
                app.exec("wait 100");
            }
        }
    }

    /** The texts shown in a part of the screen, in order, separated by blanks. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        // collect puts a blank before each text, and trim drops the first one: " 全部 开关" becomes
        // "全部 开关".
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing, so a list with no visible text yields an empty string.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(' ').append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are walked depth-first in order, so the texts come out in layout order.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    private static String today() {
        // The date uses the JVM's default time zone, in the yyyy-MM-dd form the logs begin with.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ------------------------------------------------------------------ what the cloud already holds

    private static JsonObject device(String mac) {
        // Returns the cloud's record for this MAC; the deletion tests expect null once the device
        // is gone.
        return CloudStandIn.store().deviceByMac(mac);
    }

    /** A new user with a gateway registered in the default home, logged in on the home shell. */
    private void logInWithGateway() throws Exception {
        String phone = newPhone();
        // registerAndLogIn logs in on the phone screen, and cloudSession then logs the same user
        // in at the cloud to get cookie and homeId.
        registerAndLogIn(phone, "secret12");
        cloudSession(phone, "secret12");
        // The gateway is added last, since device/add needs the home id and cookie that
        // cloudSession just set.
        add("0", "1", "网关");
    }

    /** Logs the user in at the cloud as another phone of theirs would, for setting up what the cloud holds. */
    private void cloudSession(String phone, String pwd) throws Exception {
        // Logs in with no cookie; the reply's user object carries the token and the list of the
        // user's homes.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + pwd, null)).getAsJsonObject().getAsJsonObject("user");
        cookie = "token=" + user.get("token").getAsString();
        // Only the first home is used, and every later setup post goes into it.
        homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Registers a device in the home through the cloud's device/add, as the installer's phone does after
     * pairing; returns its MAC.
     */
    private String add(String subId, String modelId, String name) throws Exception {
        // ++macs runs before macs % 256 is read, so both bytes come from the new value; call 300
        // gives "02:12:4B:00:01:2C".
        String mac = String.format("02:12:4B:00:%02X:%02X", ++macs / 256, macs % 256);
        // Only the name is URL-encoded; the home id and the MAC are sent as they are.
        String reply = post("http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac=" + mac + "&modelId=" + modelId
                + "&subId=" + subId + "&name=" + URLEncoder.encode(name, "UTF-8"), cookie);
        // Any reply without a "1" in quotes counts as refused and stops the test.
        if (!reply.contains("\"1\"")) throw new IllegalStateException("device/add refused: " + reply);
        return mac;
    }

    /** A password key someone added at the lock itself (ctrl 17 through the cloud). */
    private void lockKey(String lockMac, String pwd) throws Exception {
        // The lock parameters are built as a JSON object that is URL-encoded into the param field.
        JsonObject p = new JsonObject();
        p.addProperty("ctrl", "17");
        p.addProperty("admin", "123456");
        p.addProperty("pwd", pwd);
        p.addProperty("mac", lockMac);
        p.addProperty("sdId", "3");
        // Sent with the current cookie, so the key belongs to the logged-in user's lock.
        String reply = post("http://pc.smarthome-cloud.example/action/control/lock", "device=0&param=" + URLEncoder.encode(p.toString(), "UTF-8"), cookie);
        if (!reply.contains("\"1\"")) throw new IllegalStateException("lock refused the key: " + reply);
    }

    /** A room of the home, as another phone of the owner would have added it; returns its id. */
    private String addRoom(String name) throws Exception {
        // The new room's id is read from the first entry of the reply's data array.
        String reply = post("http://api.smarthome.example/action/room/add", "homeId=" + homeId + "&name=" + URLEncoder.encode(name, "UTF-8"), cookie);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A family member the owner added with an invitation code; returns the member's user id. */
    private String addMember(String name) throws Exception {
        String phone = newPhone();
        // The invitation SMS is requested first, since member/add needs the code that
        // CloudStandIn.lastSmsCode then reads for this phone.
        post("http://api.smarthome.example/action/user/invite/sms", "phone=" + phone, cookie);
        post("http://api.smarthome.example/action/user/member/add", "homeId=" + homeId + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&phone=" + phone + "&pwd=secret12&code=" + CloudStandIn.lastSmsCode(phone), cookie);
        // The member's id is looked up in the cloud store by phone, not taken from the reply.
        return CloudStandIn.store().userByPhone(phone).get("id").getAsString();
    }
}

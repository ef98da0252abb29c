/*
 * Robolectric tests that drive the app through `app.exec` commands for homes, members, rooms and
 * the message pages, and check both the screens and the records in `CloudStandIn.store()`. Most
 * tests seed data first with `cloud`, which logs in over HTTP as the user's other phone and posts
 * a form, then open the app, tap through, and poll until lists, toasts or dialogs match. Each
 * poller lets the app run in 200 ms steps for at most 4 s before it asserts, so slow requests wait
 * instead of failing at once. The static `macs` counter is the only state shared between tests;
 * each test creates fresh phone numbers with `newPhone`.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.RoomImg;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.cloud.CloudStore;
import com.pellaza.smarthome.ui.activitys.furniture.mine.FamilyManagementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.family.FamilyMemberManagementActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

/** Jobs of home/family (P), rooms (Q) and messages/logs (R), driven from the app's start against the cloud stand-in. */
public class FamilyJobsTest extends AppTest {

    /**
     * Every `cloud` call logs in with this password, so any user passed to `cloud` must have
     * registered with it; the member that `newMemberGetsAnAccountInTheHome` adds with dad12345 is
     * never passed to `cloud`.
     */
    private static final String PWD = "secret12";
    /** MACs handed out by this class's devices (each device has its own). */
    private static int macs;

    // ------------------------------------------------------------------ homes

    @Test
    public void homesListShowsTheUsersHomes() throws Exception {
        // P1
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        // The 800 ms wait lets the family screen load before the check below reads which activity
        // is on top.
        app.exec("click tv_mine").exec("click smart_mine_fragment_family").exec("wait 800");
        assertEquals(FamilyManagementActivity.class, app.top().getClass());
        awaitRows("rv_scene", "family_name", List.of("我的家"));
    }

    @Test
    public void renamedHomeIsRenamedOnTheCloud() throws Exception {
        // P4
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        app.exec("click tv_mine").exec("click smart_mine_fragment_family");
        awaitRows("rv_scene", "family_name", List.of("我的家"));
        // The long press puts the list into selection mode, and only then does ticking a row's box
        // select that row for the rename option.
        longPress("rv_scene", 0);
        tick("rv_scene", 0, "family_item_checkbox_delete");
        // The rename dialog's text field is item_num_tv; btn_pos confirms the new name.
        app.exec("click dialog_layout_family_member_reneme").exec("type item_num_tv 爷爷家").exec("click btn_pos").exec("wait 800");
        awaitToast("修改成功");
        // The cloud record is checked before the list so that the rename is known to have left the
        // device, not only to have been redrawn locally.
        assertEquals("爷爷家", firstHome(phone).get("name").getAsString());
        awaitRows("rv_scene", "family_name", List.of("爷爷家"));
    }

    @Test
    public void deletingHomesKeepsTheDefaultHome() throws Exception {
        // P5
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        // A second home is seeded on the cloud so that the user's selection can hold both the
        // default home and one that may be deleted.
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋"));
        app.exec("click tv_mine").exec("click smart_mine_fragment_family").exec("wait 800");
        awaitRows("rv_scene", "family_name", List.of("我的家", "海边小屋"));
        longPress("rv_scene", 0);
        tick("rv_scene", 0, "family_item_checkbox_delete");
        // Both rows are ticked, and after confirming, the expected result is that the default home
        // stays and the other home is removed from the screen and from the cloud.
        tick("rv_scene", 1, "family_item_checkbox_delete");
        app.exec("click dialog_layout_family_member_delete");
        confirm("您确认删除该家庭吗？");
        awaitToast("我的家为默认家庭不能删除！");
        awaitRows("rv_scene", "family_name", List.of("我的家"));
        assertEquals(List.of("我的家"), homeNames(phone));
    }

    @Test
    public void addedHomeReachesTheCloud() throws Exception {
        // P2
        String phone = newPhone();
        allowPermissionsAndWifi();
        registerAndLogIn(phone, PWD);
        addHomeFromMinePage();
        awaitToast("添加成功");
        // Index 1 is the home just added, because `homesOf` lists the user's default home first.
        JsonObject added = CloudStandIn.store().homesOf(uid(phone)).get(1);
        assertEquals("爸妈家", added.get("name").getAsString());
        // The street is the picker's first address (province, city, district) followed by the
        // typed detail, joined by commas.
        assertEquals("北京市,北京市,东城区,长安街1号", added.get("street").getAsString());
        assertEquals("110101", added.get("district").getAsString());
        // The Wi-Fi is stored as name&BSSID and matches the first network that
        // `allowPermissionsAndWifi` puts in the scan results.
        assertEquals("客厅WiFi&aa:bb:cc:dd:ee:01", added.get("wifi").getAsString());
        awaitRows("rv_scene", "family_name", List.of("我的家", "爸妈家"));
    }

    @Test
    public void newHomeCannotTakeAnotherHomesWifi() throws Exception {
        // P2 (rule: two homes never share one Wi-Fi network)
        String phone = newPhone();
        allowPermissionsAndWifi();
        registerAndLogIn(phone, PWD);
        // The seeded home already uses the Wi-Fi string that `addHomeFromMinePage` will pick, so
        // the new home must be refused.
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋") + "&wifi=" + enc("客厅WiFi&aa:bb:cc:dd:ee:01"));
        addHomeFromMinePage();
        awaitToast("不同家庭不能使用同一个WiFi!");
        // Only the two existing homes remain, so the refused home never reached the cloud.
        assertEquals(List.of("我的家", "海边小屋"), homeNames(phone));
    }

    @Test
    public void homeDetailsShowItsAddressDoorAndWifi() throws Exception {
        // P6
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        // The street holds four comma-separated parts: the screen shows the first three joined as
        // the address and the fourth as the address detail.
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋") + "&num=8&street="
                + enc("广东省,深圳市,南山区,海景路") + "&district=440305&wifi=" + enc("海风&aa:bb:cc:dd:ee:09"));
        app.exec("click tv_mine").exec("click smart_mine_fragment_family");
        awaitRows("rv_scene", "family_name", List.of("我的家", "海边小屋"));
        app.exec("item rv_scene 1");
        assertEquals("海边小屋", text("title_center"));
        assertEquals("广东省深圳市南山区", text("add_family_activity_tv_address"));
        assertEquals("海景路", text("add_family_activity_tv_address_detail"));
        assertEquals("8", text("add_family_activity_tv_address_door_num"));
        // Only the part of the Wi-Fi value before the & is shown.
        assertEquals("海风", text("add_family_activity_tv_wifi"));
    }

    @Test
    public void homeDetailsOpenForAHomeWithNoAddressDetail() throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        // The street ends in a comma, so its fourth part is empty; the details screen must still
        // open and show an empty detail.
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋") + "&num=8&street="
                + enc("广东省,深圳市,南山区,") + "&district=440305&wifi=" + enc("海风&aa:bb:cc:dd:ee:09"));
        app.exec("click tv_mine").exec("click smart_mine_fragment_family");
        awaitRows("rv_scene", "family_name", List.of("我的家", "海边小屋"));
        app.exec("item rv_scene 1");
        assertEquals("广东省深圳市南山区", text("add_family_activity_tv_address"));
        assertEquals("", text("add_family_activity_tv_address_detail"));
    }

    @Test
    public void editedHomeKeepsItsWifiAndSavesTheNewDetails() throws Exception {
        // P3
        String phone = newPhone();
        allowPermissionsAndWifi();
        registerAndLogIn(phone, PWD);
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("海边小屋") + "&num=8&street="
                + enc("广东省,深圳市,南山区,海景路") + "&district=440305&wifi=" + enc("海风&aa:bb:cc:dd:ee:09"));
        app.exec("click tv_mine").exec("click smart_mine_fragment_family");
        awaitRows("rv_scene", "family_name", List.of("我的家", "海边小屋"));
        // The sequence is: open the home, then its edit screen, then switch the fields to
        // editable; the short wait lets the fields fill before they are read.
        app.exec("item rv_scene 1").exec("click right_img").exec("click add_family_activity_tv_edit").exec("wait 300");
        assertEquals("海边小屋", text("add_family_activity_ed_name"));
        app.exec("type add_family_activity_ed_name 海边别墅").exec("type add_family_activity_ed_house_number 18")
                .exec("click right_img").exec("wait 800");
        awaitToast("修改成功!");
        JsonObject home = CloudStandIn.store().homesOf(uid(phone)).get(1);
        assertEquals("海边别墅", home.get("name").getAsString());
        assertEquals("18", home.get("num").getAsString());
        // The Wi-Fi was not touched during the edit and must keep its seeded value.
        assertEquals("海风&aa:bb:cc:dd:ee:09", home.get("wifi").getAsString());
        awaitRows("rv_scene", "family_name", List.of("我的家", "海边别墅"));
    }

    // ------------------------------------------------------------------ members

    @Test
    public void membersCanBeRenamedAndRemoved() throws Exception {
        // P7
        String phone = newPhone();
        String mum = newPhone();
        registerAndLogIn(phone, PWD);
        // `member/add` below takes the SMS code that this invitation sends to the new member's
        // phone, so the invitation must come first.
        cloud(phone, "http://api.smarthome.example/action/user/invite/sms", "phone=" + mum);
        cloud(phone, "http://api.smarthome.example/action/user/member/add", "name=" + enc("妈妈") + "&phone=" + mum
                + "&pwd=" + PWD + "&code=" + CloudStandIn.lastSmsCode(mum) + "&homeId=" + firstHome(phone).get("id").getAsString());
        app.exec("click tv_mine").exec("click smart_mine_fragment_family_member").exec("wait 800");
        awaitRows("rv_family_member", "family_member_name", List.of(phone, "妈妈"));
        // The logged-in owner is listed first as administrator, and the added member is listed as
        // an ordinary user.
        awaitRows("rv_family_member", "family_member_relationship", List.of("管理员", "普通用户"));

        // The member list reacts to a plain long click; the other lists in this class are put into
        // selection mode with `longPress`.
        longClick("rv_family_member", 1);
        tick("rv_family_member", 1, "family_item_checkbox_delete");
        app.exec("click dialog_layout_family_member_reneme").exec("type alter_name_dialog_name 老妈")
                .exec("click alter_name_dialog_determine").exec("wait 800");
        awaitToast("修改成功!");
        // The cloud keeps the member's display name per home, under memberName, separate from the
        // user account.
        assertEquals("老妈", CloudStandIn.store().member(firstHome(phone).get("id").getAsString(), uid(mum)).get("memberName").getAsString());
        awaitRows("rv_family_member", "family_member_name", List.of(phone, "老妈"));

        longClick("rv_family_member", 1);
        tick("rv_family_member", 1, "family_item_checkbox_delete");
        app.exec("click dialog_layout_family_member_delete").exec("wait 800");
        awaitToast("删除成功!");
        // Once the member is removed, the store returns null for that home and user pair.
        assertNull(CloudStandIn.store().member(firstHome(phone).get("id").getAsString(), uid(mum)));
        awaitRows("rv_family_member", "family_member_name", List.of(phone));
    }

    @Test
    public void newMemberGetsAnAccountInTheHome() throws Exception {
        // P8 (a phone with no account: invitation SMS code, then the member's account)
        String phone = newPhone();
        String dad = newPhone();
        registerAndLogIn(phone, PWD);
        // Item 0 of the relationship dialog is picked; the assertions below expect that choice to
        // be stored as 爸爸.
        app.exec("click tv_mine").exec("click smart_mine_fragment_family_member").exec("wait 800").exec("click right_img")
                .exec("click add_family_member_activity_name_img").exec("item dialog_layout_recyclerview_rv 0")
                .exec("type add_family_member_activity_phone " + dad);
        // The toast count is taken before the tap so that only a toast raised by this tap can
        // satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        app.exec("click tv_get_code");
        awaitToastAfter(shown, "验证码发送成功!"); // the invitation SMS reached the new member's phone
        shown = ShadowToast.shownToastCount();
        // The `code` command fills ed_code for the given phone; the password typed here becomes
        // the new account's password.
        app.exec("code ed_code " + dad).exec("type add_family_member_activity_pwd dad12345").exec("click right_img");
        awaitToastAfter(shown, "添加成功!");
        JsonObject member = CloudStandIn.store().member(firstHome(phone).get("id").getAsString(), uid(dad));
        assertEquals("爸爸", member.get("memberName").getAsString());
        // The new account exists only because the member was added, and it carries the password
        // typed on the screen.
        assertEquals("dad12345", CloudStandIn.store().userByPhone(dad).get("pwd").getAsString());
        awaitRows("rv_family_member", "family_member_name", List.of(phone, "爸爸"));
    }

    @Test
    public void existingUserIsAskedToJoinTheHome() throws Exception {
        // P8 (a phone that has an account: the owner confirms, the other user gets an invitation note)
        String phone = newPhone();
        String friend = newPhone();
        // The friend already has an account before the owner invites them, which sends the app
        // down the confirmation path.
        signUp(friend);
        registerAndLogIn(phone, PWD);
        app.exec("click tv_mine").exec("click smart_mine_fragment_family_member").exec("wait 800").exec("click right_img")
                .exec("type add_family_member_activity_phone " + friend).exec("click tv_get_code").exec("wait 800");
        // Two system dialogs follow each other: first the question about the existing user, then
        // the notice that the invitation was sent.
        confirm("用户已存在，是否发送邀请？");
        confirm("邀请已发送!");
        assertEquals(FamilyMemberManagementActivity.class, app.top().getClass());
        JsonObject notes = cloud(friend, "http://api.smarthome.example/action/user/note", "index=1&size=20");
        // The first note in the friend's list carries the invitation, with the home's id and name
        // under `user`.
        JsonObject invitation = notes.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("user");
        assertEquals(firstHome(phone).get("id").getAsString(), invitation.get("homeId").getAsString());
        assertEquals("我的家", invitation.get("homeName").getAsString());
        // An invitation alone does not make the friend a member of the home.
        assertNull(CloudStandIn.store().member(firstHome(phone).get("id").getAsString(), uid(friend)));
    }

    @Test
    public void sceneSharedWithAMemberIsRecordedOnTheCloud() throws Exception {
        // P10 (from the scenes page: an automatic scene shared with the picked members)
        String phone = newPhone();
        String son = newPhone();
        // `signUp` registers on the cloud without opening the app, so the data below exists before
        // the app's first log-in.
        signUp(phone);
        String homeId = firstHome(phone).get("id").getAsString();
        cloud(phone, "http://api.smarthome.example/action/user/invite/sms", "phone=" + son);
        cloud(phone, "http://api.smarthome.example/action/user/member/add", "name=" + enc("儿子") + "&phone=" + son
                + "&pwd=" + PWD + "&code=" + CloudStandIn.lastSmsCode(son) + "&homeId=" + homeId);
        // roomId "0" places the socket in the default room; the socket also gives the home its
        // gateway, which the scene needs as its master.
        pairGatewayAndSocket(phone, "0");
        String hostId = CloudStandIn.store().hostOf(homeId).get("id").getAsString();
        // The scene is created on the second cloud endpoint; type=1 with frequency 127 and an
        // all-day window is the form this test sends for the automatic scene.
        String sceneId = cloud(phone, "http://pc.smarthome-cloud.example/action/scene/add", "masterId=" + hostId + "&homeId=" + homeId
                + "&name=" + enc("回家模式") + "&type=1&frequency=127&startTime=00:00&endTime=23:59&condition=[]&then=[]&push=0&img=")
                .get("id").getAsString();
        logIn(phone);
        app.exec("click smart_home_fragment_scene").exec("wait 500");
        // The scenes page has more than one list with the id rv_scene, so the automatic list is
        // looked up under the same parent as rv_scene_manual.
        RecyclerView automatic = (RecyclerView) ((View) app.view("rv_scene_manual").getParent()).findViewById(id("rv_scene"));
        awaitRows(() -> automatic, "scene_room_name", List.of("回家模式"));
        longPress(automatic, 0);
        tick(automatic, 0, "scene_room_device_checkbox_delete");
        app.exec("click dialog_layout_bottom_share").exec("wait 800");
        awaitRows("rv_family_member", "family_member_name", List.of(phone, "儿子"));
        // Row 1 is the son; only that member is ticked before right_img confirms the share.
        tick("rv_family_member", 1, "family_item_checkbox_delete");
        app.exec("click right_img");
        awaitDialog("场景分享完成!");
        // Index 0 is the first share the store recorded, and this test records only one.
        JsonObject share = CloudStandIn.store().shares.get(0);
        assertEquals("scene", share.get("kind").getAsString());
        assertEquals(sceneId, share.get("objectId").getAsString());
        assertEquals(uid(son), share.get("memberId").getAsString());
    }

    // ------------------------------------------------------------------ rooms

    @Test
    public void roomsPageShowsEachRoomWithItsDevices() throws Exception {
        // Q1
        String phone = newPhone();
        signUp(phone);
        String livingRoom = addRoom(phone, "客厅");
        addRoom(phone, "卧室");
        // The socket goes into the living room, while the gateway that `pairDevice` adds first has
        // no roomId and so falls in the default room, which gives the counts 1, 0 and 1 asserted
        // below.
        pairGatewayAndSocket(phone, livingRoom);
        logIn(phone);
        // `openRoomsPage` appends 默认房间, so the page must list the two cloud rooms followed by the
        // default room.
        openRoomsPage("客厅", "卧室");
        awaitRows("rv_room", "smart_home_room_name", List.of("客厅", "卧室", "默认房间"));
        awaitRows("rv_room", "smart_home_room_device_num", List.of("1个设备", "0个设备", "1个设备"));
    }

    @Test
    public void addedRoomReachesTheCloudAndTheRoomsPage() throws Exception {
        // Q2
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        openRoomsPage();
        // The add button sits beside rv_room under the same parent, so it is found through
        // `roomsPageView` and tapped directly.
        roomsPageView("smart_home_fragment_add").performClick();
        app.exec("wait 100");
        app.exec("type add_room_activity_ed_name 书房").exec("click right_img");
        // The default room is local to the app and is not sent to the cloud, so `roomNames` lists
        // only 书房.
        awaitRows("rv_room", "smart_home_room_name", List.of("书房", "默认房间"));
        assertEquals(List.of("书房"), roomNames(phone));
    }

    @Test
    public void theSaveButtonAddsTheRoomToo() throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        openRoomsPage();
        roomsPageView("smart_home_fragment_add").performClick();
        app.exec("wait 100");
        // Identical to the test above except that the form is submitted with the save button
        // instead of right_img.
        app.exec("type add_room_activity_ed_name 书房").exec("click add_room_activity_btn_save");
        awaitRows("rv_room", "smart_home_room_name", List.of("书房", "默认房间"));
        assertEquals(List.of("书房"), roomNames(phone));
    }

    @Test
    public void renamedRoomIsRenamedOnTheCloud() throws Exception {
        // Q3
        String phone = newPhone();
        signUp(phone);
        addRoom(phone, "客厅");
        logIn(phone);
        openRoomsPage("客厅");
        // Selection mode first; ticking row 0 then offers the rename option in the bottom dialog.
        longPress("rv_room", 0);
        tick("rv_room", 0, "smart_home_room_checkbox_delete");
        app.exec("click dialog_layout_bottom_update_name").exec("type alter_name_dialog_name 大客厅")
                .exec("click alter_name_dialog_determine");
        awaitRows("rv_room", "smart_home_room_name", List.of("大客厅", "默认房间"));
        assertEquals(List.of("大客厅"), roomNames(phone));
    }

    @Test
    public void deletedRoomLeavesItsDevicesInTheDefaultRoom() throws Exception {
        // Q4
        String phone = newPhone();
        signUp(phone);
        String livingRoom = addRoom(phone, "客厅");
        // The socket sits in the living room, and the home's gateway sits in the default room.
        String socketMac = pairGatewayAndSocket(phone, livingRoom);
        logIn(phone);
        openRoomsPage("客厅");
        longPress("rv_room", 0);
        tick("rv_room", 0, "smart_home_room_checkbox_delete");
        app.exec("click dialog_layout_bottom_delete_recommend");
        confirm("您确认删除该房间吗？");
        awaitRows("rv_room", "smart_home_room_name", List.of("默认房间"));
        // The default room now counts both the gateway and the socket that was moved out of the
        // deleted room.
        awaitRows("rv_room", "smart_home_room_device_num", List.of("2个设备"));
        assertEquals(List.of(), roomNames(phone));
        // The cloud moves the socket to roomId "0", the same value the other tests use for the
        // default room.
        assertEquals("0", CloudStandIn.store().deviceByMac(socketMac).get("roomId").getAsString());
    }

    @Test
    public void roomSharedWithAMemberIsRecordedOnTheCloud() throws Exception {
        // Q5
        String phone = newPhone();
        String son = newPhone();
        signUp(phone);
        String homeId = firstHome(phone).get("id").getAsString();
        cloud(phone, "http://api.smarthome.example/action/user/invite/sms", "phone=" + son);
        // The son's membership is set up on the cloud first, so the share dialog lists the owner
        // and the son.
        cloud(phone, "http://api.smarthome.example/action/user/member/add", "name=" + enc("儿子") + "&phone=" + son
                + "&pwd=" + PWD + "&code=" + CloudStandIn.lastSmsCode(son) + "&homeId=" + homeId);
        String room = addRoom(phone, "儿童房");
        logIn(phone);
        openRoomsPage("儿童房");
        longPress("rv_room", 0);
        tick("rv_room", 0, "smart_home_room_checkbox_delete");
        app.exec("click dialog_layout_bottom_share").exec("wait 800");
        awaitRows("dialog_layout_recyclerview_rv", "smart_home_room_name", List.of(phone, "儿子"));
        // Tapping row 1 shares the room with the son at once; this dialog has no separate confirm
        // step.
        app.exec("item dialog_layout_recyclerview_rv 1").exec("wait 800");
        awaitToast("房间分享完成!");
        JsonObject share = CloudStandIn.store().shares.get(0);
        assertEquals("room", share.get("kind").getAsString());
        assertEquals(room, share.get("objectId").getAsString());
        assertEquals(uid(son), share.get("memberId").getAsString());
    }

    @Test
    public void roomOrderDraggedByHandStaysAfterReload() throws Exception {
        // Q6
        String phone = newPhone();
        signUp(phone);
        addRoom(phone, "客厅");
        addRoom(phone, "卧室");
        logIn(phone);
        openRoomsPage("客厅", "卧室");
        // Row 0 (客厅) is dragged past row 1 and update_complete saves the order, giving 卧室 then 客厅.
        drag("rv_room", 0, 1);
        app.exec("click dialog_layout_bottom_update_complete");
        awaitRows("rv_room", "smart_home_room_name", List.of("卧室", "客厅", "默认房间"));
        // Leaving for the devices page and coming back reloads the rooms, so the second check
        // shows that the order outlasts a reload.
        app.exec("click smart_home_fragment_device").exec("wait 300").exec("click smart_home_fragment_room").exec("wait 500");
        awaitRows("rv_room", "smart_home_room_name", List.of("卧室", "客厅", "默认房间"));
    }

    @Test
    public void roomBackgroundPickedFromTheGalleryIsKeptForTheRoom() throws Exception {
        // Q8
        String phone = newPhone();
        signUp(phone);
        String livingRoom = addRoom(phone, "客厅");
        logIn(phone);
        openRoomsPage("客厅");
        // right_img opens the room's settings, and replace_bg starts the gallery request that is
        // answered below.
        app.exec("item rv_room 0").exec("wait 300").exec("click right_img").exec("click switch_control_activity_replace_bg");
        // the system gallery (another app) hands back the photo the user picked
        File photo = new File(app.top().getCacheDir(), "beach.png");
        // Any valid image works here: a 400 by 300 bitmap in one colour, saved as a PNG in the
        // activity's cache directory.
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(30, 144, 255));
        try (OutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric delivers a result only for an intent that matches the one the activity
        // started, so action, type and category mirror the gallery request.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.top()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.exec("wait 300");
        // The result brings the user back to the room's own screen, whose title is the room name.
        assertEquals("客厅", text("title_center"));
        // Exactly one local RoomImg record is kept under the room's cloud id, and its path must
        // point to an existing file.
        List<RoomImg> saved = RoomImg.find(RoomImg.class, "ids = ?", livingRoom);
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0).getImgUrl()).isFile());
        // back on the rooms page the room carries its picture into the room screen
        app.exec("back").exec("wait 300").exec("click smart_home_fragment_device").exec("click smart_home_fragment_room");
        awaitRows("rv_room", "smart_home_room_name", List.of("客厅", "默认房间"));
        app.exec("item rv_room 0").exec("wait 300");
        Intent opened = app.top().getIntent();
        // The room screen is opened with the room list as a serializable extra, and the first
        // room's image path must match the saved record.
        @SuppressWarnings("unchecked")
        List<SmartHomeBean.Room> rooms = (List<SmartHomeBean.Room>) opened.getSerializableExtra("ROOM_LIST");
        assertEquals(saved.get(0).getImgUrl(), rooms.get(0).getImgUrl());
    }

    @Test
    public void socketSwitchedOnInsideItsRoom() throws Exception {
        // Q7
        String phone = newPhone();
        signUp(phone);
        String livingRoom = addRoom(phone, "客厅");
        String socketMac = pairGatewayAndSocket(phone, livingRoom);
        logIn(phone);
        openRoomsPage("客厅");
        app.exec("item rv_room 0").exec("wait 300");
        assertEquals("客厅", text("title_center"));
        // The room screen pages its devices in a pager, so the tiles are read from the page in
        // view through a method reference, which the poller calls again on each try.
        awaitRows(this::roomPageTiles, "smart_home_device_name", List.of("客厅插座"));
        View tile = roomPageTiles().findViewHolderForAdapterPosition(0).itemView;
        // The switch view is tapped directly; the one-second wait lets the command reach the cloud
        // before the socket's status is read.
        tile.findViewById(id("smart_home_device_switch_off")).performClick();
        app.exec("wait 1000");
        assertEquals("1", CloudStandIn.store().deviceByMac(socketMac).get("status").getAsString());
    }

    // ------------------------------------------------------------------ messages (IndexActivity's 消息 tab, reached after a password reset)

    @Test
    public void alarmPushShowsOnTheAlarmsPage() throws Exception {
        // R1
        String phone = newPhone();
        signUp(phone);
        // The device goes into the default room with a gateway added first, and `openMessages`
        // then reaches the 消息 tab through the password-reset flow.
        String siren = pairDevice(phone, "11", "门口报警器", "0");
        openMessages(phone);
        // scene_fragment_recommend switches the pager to the alarms page before the device row is
        // awaited.
        app.exec("click scene_fragment_recommend").exec("wait 500");
        awaitRows(this::messagesPage, "waring_name", List.of("门口报警器"));
        // The report comes from the gateway after the page is showing, so the row can only change
        // through a push that the app receives.
        CloudStandIn.gateway().report(siren, 4, "1");
        app.exec("wait 1000");
        awaitRows(this::messagesPage, "waring_log", List.of("报警"));
    }

    @Test
    public void lowBatteryPushBecomesAnUnreadNotice() throws Exception {
        // R2
        String phone = newPhone();
        signUp(phone);
        String door = pairDevice(phone, "10", "大门门磁", "0");
        openMessages(phone);
        awaitRows(this::messagesPage, "waring_name", List.of("大门门磁"));
        // The door sensor reports a value that the app must show as a low-battery text.
        CloudStandIn.gateway().report(door, 4, "8");
        app.exec("wait 1000");
        awaitRows(this::messagesPage, "waring_log", List.of("电量不足，请更换电池"));
        View row = messagesPage().findViewHolderForAdapterPosition(0).itemView;
        // waring_alarm is the marker that the row is unread; it must be visible on the first row.
        assertEquals(View.VISIBLE, row.findViewById(id("waring_alarm")).getVisibility());
    }

    @Test
    public void deviceNoticesListTheLowBatteryReports() throws Exception {
        // R5
        String phone = newPhone();
        signUp(phone);
        String door = pairDevice(phone, "10", "大门门磁", "0");
        openMessages(phone);
        // The report is sent right after the messages tab opens, without a fixed wait; the poll
        // below absorbs the delay.
        CloudStandIn.gateway().report(door, 4, "8");
        awaitRows(this::messagesPage, "waring_log", List.of("电量不足，请更换电池"));
        messagesPage().findViewHolderForAdapterPosition(0).itemView.performClick();
        app.exec("wait 800");
        assertEquals("大门门磁", text("title_center"));
        // Exactly one log entry is expected; each entry ends with the message after a space, so
        // its leading prefix is not checked.
        List<String> logs = awaitTexts("my_recycler_view", "Itemtitle", 1);
        assertTrue(logs.get(0), logs.get(0).endsWith(" 电量不足，请更换电池"));
    }

    @Test
    public void switchPushShowsInTheDeviceJournal() throws Exception {
        // R3
        String phone = newPhone();
        signUp(phone);
        String socket = pairGatewayAndSocket(phone, "0");
        openMessages(phone);
        // scene_fragment_log switches the pager to the device journal.
        app.exec("click scene_fragment_log").exec("wait 500");
        awaitRows(this::messagesPage, "device_journal_name", List.of("客厅插座"));
        CloudStandIn.gateway().report(socket, 1, "1");
        app.exec("wait 1000");
        awaitRows(this::messagesPage, "device_journal_log", List.of("开"));
        // Leaving the journal page and coming back reloads it from the cloud, so the switch event
        // must have been stored and not just pushed to the screen.
        app.exec("click scene_fragment_mine").exec("wait 500").exec("click scene_fragment_log").exec("wait 800");
        assertEquals(List.of("开"), rowTexts(messagesPage(), "device_journal_log"));
    }

    @Test
    public void theDeviceJournalEmptiesWhenAHomeWithNoDevicesIsPicked() throws Exception {
        // R3, then B5 to the user's second home, which has no devices
        String phone = newPhone();
        signUp(phone);
        pairGatewayAndSocket(phone, "0");
        // The second home is seeded with an empty Wi-Fi and no devices, so the journal should hold
        // nothing once it is picked.
        cloud(phone, "http://api.smarthome.example/action/home/add", "name=" + enc("北京的家")
                + "&street=" + enc("北京市,北京市,朝阳区,望京") + "&num=1&district=110105&wifi=");
        openMessages(phone);
        app.exec("click scene_fragment_log").exec("wait 500");
        awaitRows(this::messagesPage, "device_journal_name", List.of("客厅插座"));
        // Home tab, home picker, then entry 1 of smart_home_host_name, which is the second home.
        app.exec("click tv_home").exec("click smart_home_fragment_home").exec("click smart_home_host_name 1").exec("wait 800");
        // The journal is reopened after the switch so that it loads for the newly picked home.
        app.exec("click tv_scene").exec("click scene_fragment_mine").exec("wait 500").exec("click scene_fragment_log").exec("wait 800");
        assertEquals(List.of(), textsOf(messagesPage(), "device_journal_name"));
    }

    @Test
    public void pushStillArrivesAfterLogOutAndPasswordReset() throws Exception {
        // A11, A10, then R3: the reset's log-in lets the push service run again
        String phone = newPhone();
        registerAndLogIn(phone, PWD);
        String socket = pairGatewayAndSocket(phone, "0");
        // Settings, then the phone row, raises the log-out confirmation; after confirming, the app
        // is on the log-in screen where the reset starts.
        app.exec("click smart_home_fragment_img_setting").exec("click tv_user_phone");
        confirm("您确定退出当前账号吗？");
        resetPasswordAndOpenMessages(phone);
        app.exec("click scene_fragment_log").exec("wait 500");
        awaitRows(this::messagesPage, "device_journal_name", List.of("客厅插座"));
        CloudStandIn.gateway().report(socket, 1, "1");
        app.exec("wait 1000");
        awaitRows(this::messagesPage, "device_journal_log", List.of("开"));
    }

    @Test
    public void deviceLogListsWhatTheDeviceReported() throws Exception {
        // R4
        String phone = newPhone();
        signUp(phone);
        String socket = pairGatewayAndSocket(phone, "0");
        // Both reports are sent before the app opens, so they can only appear through the device's
        // stored log.
        CloudStandIn.gateway().report(socket, 1, "1");
        CloudStandIn.gateway().report(socket, 1, "0");
        openMessages(phone);
        app.exec("click scene_fragment_log");
        awaitRows(this::messagesPage, "device_journal_name", List.of("客厅插座"));
        messagesPage().findViewHolderForAdapterPosition(0).itemView.performClick();
        app.exec("wait 800");
        assertEquals("客厅插座", text("title_center"));
        List<String> logs = awaitTexts("my_recycler_view", "Itemtitle", 2);
        // Either order of the two entries is accepted, as long as one ends in 关 and the other in
        // 开.
        assertTrue(logs.toString(), logs.get(0).endsWith(" 关") && logs.get(1).endsWith(" 开") || logs.get(0).endsWith(" 开") && logs.get(1).endsWith(" 关"));
    }

    @Test
    public void sensorCurvesShowTheReportedTemperatureAndHumidity() throws Exception {
        // R8 (devices page → the sensor's log → its curves)
        String phone = newPhone();
        signUp(phone);
        String sensor = pairDevice(phone, "8", "卧室温湿度", "0");
        // Temperature and humidity are reported before log-in so that the curves have data when
        // they open.
        CloudStandIn.gateway().report(sensor, 2, "23.5");
        CloudStandIn.gateway().report(sensor, 3, "60");
        logIn(phone);
        app.exec("click smart_home_fragment_device");
        RecyclerView tiles = ((View) app.view("smart_home_fragment_ll_device").getParent()).findViewById(id("rv_device"));
        // Polls the device tiles every 200 ms for at most 4 s until the sensor's name appears
        // among the bound rows.
        for (int t = 0; t < 4000 && !rowTexts(tiles, "smart_home_device_name").contains("卧室温湿度"); t += 200) app.exec("wait 200");
        int n = rowTexts(tiles, "smart_home_device_name").indexOf("卧室温湿度");
        // smart_home_device_view is the part of the tile that opens the device's log, not its
        // switch.
        tiles.findViewHolderForAdapterPosition(n).itemView.findViewById(id("smart_home_device_view")).performClick();
        app.exec("wait 300");
        awaitTexts("my_recycler_view", "Itemtitle", 2); // the sensor's log: one temperature and one humidity record
        // From the sensor's log screen, right_img opens the curves, which must show both graphs.
        app.exec("click right_img");
        assertEquals("卧室温湿度", text("title_center"));
        assertEquals(View.VISIBLE, app.view("line_graphic_tem").getVisibility());
        assertEquals(View.VISIBLE, app.view("line_graphic_hum").getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The 消息 tab lives only in IndexActivity, which the app opens after a password reset: log-in screen →
     * 忘记密码 → SMS code and new password → IndexActivity; then its 消息 tab (tv_scene).
     */
    private void openMessages(String phone) throws Exception {
        // A fresh app is launched and walked past the guide and the log-in prompt to the log-in
        // screen, which is where `resetPasswordAndOpenMessages` begins.
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on");
        resetPasswordAndOpenMessages(phone);
    }

    /** From the log-in screen: 忘记密码 → SMS code and new password → IndexActivity → its 消息 tab. */
    private void resetPasswordAndOpenMessages(String phone) throws Exception {
        // The reset form takes the phone number, the SMS code for that phone and the same password
        // PWD twice, so the account's password does not change and `cloud` keeps working for it
        // afterwards.
        app.exec("click login_activity_alter_pwd").exec("type register_activity_phone " + phone)
                .exec("click tv_get_code").exec("wait 500").exec("code ed_code " + phone)
                .exec("type register_activity_pwd1 " + PWD).exec("type register_activity_pwd2 " + PWD)
                .exec("click btn_login").exec("wait 800").exec("wait 800");
        // tv_scene is the 消息 tab of the shell that opens after the reset.
        app.exec("click tv_scene").exec("wait 800");
    }

    /** The list of the page shown in the 消息 tab's pager. */
    private RecyclerView messagesPage() {
        // The page index comes from the pager, and the list is looked up inside the view of the
        // fragment that the adapter returns for that index.
        ViewPager vp = (ViewPager) app.view("scene_viewPager");
        FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
        return pages.getItem(vp.getCurrentItem()).getView().findViewById(id("rv_journal"));
    }

    /** Lets the app run until n views with this id show under the view rootId (at most 4 s); their texts. */
    private List<String> awaitTexts(String rootId, String idName, int n) throws Exception {
        // Stops as soon as the count is exactly n, or after twenty 200 ms waits; for example a log
        // with two entries ends the loop once both are shown.
        for (int t = 0; t < 4000 && textsOf(app.view(rootId), idName).size() != n; t += 200) app.exec("wait 200");
        List<String> texts = textsOf(app.view(rootId), idName);
        // The list is included in the failure message so a wrong count shows which entries were
        // there.
        assertEquals(texts.toString(), n, texts.size());
        return texts;
    }

    /** Adds a room to the user's first home on the cloud (as their other phone would); returns its id. */
    private static String addRoom(String phone, String name) throws Exception {
        // Posts as the user's other phone into the first home; the new room's id is read from the
        // first element of the reply's data array.
        JsonObject r = cloud(phone, "http://api.smarthome.example/action/room/add", "name=" + enc(name)
                + "&homeId=" + firstHome(phone).get("id").getAsString());
        return r.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static List<String> roomNames(String phone) {
        String homeId = firstHome(phone).get("id").getAsString();
        List<String> out = new ArrayList<>();
        // Reads the store directly rather than going through an HTTP call; rooms of the user's
        // other homes are left out by the homeId filter.
        for (JsonObject r : CloudStandIn.store().rooms.where(r -> CloudStore.str(r, "homeId").equals(homeId))) {
            out.add(CloudStore.str(r, "name"));
        }
        return out;
    }

    /** Registers a gateway and a socket (in the given room) in the user's first home, as the installer's phone does; returns the socket's MAC. */
    private static String pairGatewayAndSocket(String phone, String roomId) throws Exception {
        // Model "4" with the name 客厅插座 is the socket every test here expects to find by that name.
        return pairDevice(phone, "4", "客厅插座", roomId);
    }

    /** Registers a device of a catalogue model in the user's first home (with the home's gateway first); returns its MAC. */
    private static String pairDevice(String phone, String modelId, String name, String roomId) throws Exception {
        String homeId = firstHome(phone).get("id").getAsString();
        // A home gets a gateway only once; later devices in the same home reuse it.
        if (CloudStandIn.store().hostOf(homeId) == null) {
            cloud(phone, "http://iot-server.example/action/device/add", "homeId=" + homeId + "&mac="
                    + String.format("AC:CF:23:FA:%02X:%02X", ++macs / 256, macs % 256) + "&modelId=1&name=" + enc("网关"));
        }
        // Each device takes the next counter value, so every MAC made during one run of this class
        // is distinct.
        String mac = String.format("02:12:4B:FA:%02X:%02X", ++macs / 256, macs % 256);
        cloud(phone, "http://iot-server.example/action/device/add", "homeId=" + homeId + "&roomId=" + roomId
                + "&mac=" + mac + "&modelId=" + modelId + "&subId=1&name=" + enc(name));
        return mac;
    }

    /** The user signs up on another phone (SMS code, registration), before this phone's app logs in. */
    private static void signUp(String phone) throws Exception {
        // The cloud is started before registering because no app has been launched yet in the
        // tests that call this first.
        CloudStandIn.startOnce();
        registerOnCloud(phone, PWD);
    }

    /** Logs in on the app's log-in screen, which opens the home shell with the cloud's data. */

    /** Opens the home's rooms page (page 3 of the home pager) and waits for its rooms, the local 默认房间 last. */
    private void openRoomsPage(String... rooms) throws Exception {
        app.exec("click smart_home_fragment_room");
        // The list is copied because `List.of` cannot be changed, and the default room is appended
        // since the page always shows it last.
        List<String> expected = new ArrayList<>(List.of(rooms));
        expected.add("默认房间");
        awaitRows("rv_room", "smart_home_room_name", expected);
    }

    private View roomsPageView(String idName) {
        // The rooms page keeps its buttons next to rv_room under one parent, so lookups start from
        // that parent.
        return ((View) app.view("rv_room").getParent()).findViewById(id(idName));
    }

    /** The device tiles of the room shown in the room screen. */
    private RecyclerView roomPageTiles() {
        ViewPager vp = (ViewPager) app.view("vp_main_viewPage");
        View page = null;
        // The page in view is the child whose left edge equals the pager's scroll offset; if more
        // than one matches, the last one wins.
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) page = vp.getChildAt(i);
        }
        return page.findViewById(id("rv_device"));
    }

    /** Picks up row `from` with a long press and drags it onto row `to`, then lifts the finger. */
    private void drag(String listId, int from, int to) throws Exception {
        RecyclerView rv = (RecyclerView) app.view(listId);
        View row = rv.findViewHolderForAdapterPosition(from).itemView;
        View target = rv.findViewHolderForAdapterPosition(to).itemView;
        // The finger starts at the centre of the row being picked up.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The drop point is 90% down the target row; for example, with 100 px rows at tops 0 and
        // 100, the finger goes from y 50 to y 190.
        float ty = target.getTop() + target.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding still for 800 ms lets the long press fire, which is what picks the row up for
        // dragging.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            // The move is split into ten equal steps with 50 ms between them, so the list sees a
            // steady drag rather than a jump; in the example above y goes 64, 78, and on to 190.
            touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (ty - y) * i / 10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, ty);
        // After lifting, the list is given time to settle the dropped row before the next command.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        app.exec("wait 100");
    }

    /** The user has allowed the app's permission requests and the phone sees two Wi-Fi networks. */
    private static void allowPermissionsAndWifi() {
        Application a = RuntimeEnvironment.getApplication();
        // The app's permission requests are answered as granted, including location, which Wi-Fi
        // scan results need.
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) a.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Two networks are seen; the first, 客厅WiFi with the stronger signal, is the one that
        // `addHomeFromMinePage` picks as entry 0.
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance("客厅WiFi", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
                ShadowScanResult.newInstance("邻居WiFi", "aa:bb:cc:dd:ee:02", "[WPA2-PSK-CCMP][ESS]", -80, 2437)));
    }

    /** Mine, family list, "+": 爸妈家 at the first address offered, 长安街1号 door 101, the first Wi-Fi network; saves. */
    private void addHomeFromMinePage() throws Exception {
        // right_img on the family list opens the add-home form.
        app.exec("click tv_mine").exec("click smart_mine_fragment_family").exec("wait 800").exec("click right_img").exec("wait 500");
        app.exec("type add_family_activity_ed_name 爸妈家").exec("click add_family_activity_tv_address");
        // The address picker is a dialog; confirming it straight away keeps the address it offers
        // first.
        clickText("确定");
        app.exec("type add_family_activity_ed_address_detail 长安街1号").exec("type add_family_activity_ed_house_number 101")
                .exec("click add_family_activity_wifi").exec("wait 500").exec("item dialog_layout_recyclerview_rv 0")
                .exec("click right_img").exec("wait 800");
    }

    /** Taps the view showing this text in the newest showing dialog of the top screen. */
    private void clickText(String text) throws Exception {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first and hidden ones are skipped, so a dialog still open
        // underneath cannot take the tap.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View v = withText(dialogs.get(i).getWindow().getDecorView(), text);
            if (v != null) {
                v.performClick();
                app.exec("wait 100");
                return;
            }
        }
        // Reaching this point means no showing dialog had a view with that exact text.
        throw new IllegalArgumentException("no dialog view with text " + text);
    }

    private static View withText(View v, String text) {
        // `contentEquals` compares with any CharSequence, so styled text matches on its characters
        // alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Depth-first over the children; the first match in layout order is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Holds a finger on row n of a list (a list whose rows answer a long press). */
    private void longClick(String listId, int n) throws Exception {
        RecyclerView rv = (RecyclerView) app.view(listId);
        // Only the row's own long-click handler runs here; no touch events are sent.
        rv.findViewHolderForAdapterPosition(n).itemView.performLongClick();
        app.exec("wait 100");
    }

    private static String uid(String phone) {
        // The store looks users up by phone, so this works only after the phone has registered.
        return CloudStandIn.store().userByPhone(phone).get("id").getAsString();
    }

    private static JsonObject firstHome(String phone) {
        // Index 0 is the home created for every new user, which the home tests call 我的家.
        return CloudStandIn.store().homesOf(uid(phone)).get(0);
    }

    private static List<String> homeNames(String phone) {
        List<String> out = new ArrayList<>();
        // The names keep the store's order, so the default home comes first.
        for (JsonObject h : CloudStandIn.store().homesOf(uid(phone))) out.add(CloudStore.str(h, "name"));
        return out;
    }

    /** The texts of one view in every row of a list on the top screen. */
    private List<String> rowTexts(String listId, String textId) {
        return rowTexts((RecyclerView) app.view(listId), textId);
    }

    private List<String> rowTexts(RecyclerView rv, String textId) {
        List<String> out = new ArrayList<>();
        // Loops over every adapter position, not only over the visible rows.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A row that has not been laid out has no view holder and gives null, so a list that
            // is still loading never equals the expected texts.
            out.add(h == null ? null : ((TextView) h.itemView.findViewById(id(textId))).getText().toString());
        }
        return out;
    }

    /** Lets the app run (its requests, then the list it rebuilds) until the rows show these texts, at most 4 s. */
    private void awaitRows(String listId, String textId, List<String> expected) throws Exception {
        awaitRows(() -> (RecyclerView) app.view(listId), textId, expected);
    }

    private void awaitRows(Supplier<RecyclerView> list, String textId, List<String> expected) throws Exception {
        // Stops early only when the texts match exactly; after at most twenty 200 ms waits the
        // assertion reports the last rows.
        for (int t = 0; t < 4000 && !expected.equals(rowsIfShown(list, textId)); t += 200) app.exec("wait 200");
        // The Supplier is called again each time so that a list rebuilt or reopened during the
        // wait is read afresh.
        assertEquals(expected, rowTexts(list.get(), textId));
    }

    /** The rows, or null while the list is not on the screen on top yet. */
    private List<String> rowsIfShown(Supplier<RecyclerView> list, String textId) {
        try {
            return rowTexts(list.get(), textId);
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }

    /** Holds a finger on row n of a list until it is picked up, moves it a little and lifts it, as a user starts a drag. */
    private void longPress(String listId, int n) throws Exception {
        longPress((RecyclerView) app.view(listId), n);
    }

    private void longPress(RecyclerView rv, int n) throws Exception {
        // The row must be bound at position n, or there is no view holder to press.
        View row = rv.findViewHolderForAdapterPosition(n).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding 800 ms lets the list's long-press handling fire before the finger moves.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // The 4 px move and lift end the gesture close to where it started, so the row is picked
        // up but stays in place.
        touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 4);
        touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 4);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        app.exec("wait 100");
    }

    private static void touch(View v, long down, long at, int action, float x, float y) {
        // Meta state 0 is passed; the event is recycled after dispatch because `obtain` takes it
        // from a shared pool.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps a row's check box with a finger. */
    private void tick(String listId, int n, String boxId) throws Exception {
        tick((RecyclerView) app.view(listId), n, boxId);
    }

    private void tick(RecyclerView rv, int n, String boxId) throws Exception {
        // The box is found inside the row at position n, so row n must be bound on screen.
        View box = rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id(boxId));
        box.setPressed(true); // a finger's tap: the box is pressed while it toggles
        box.performClick();
        box.setPressed(false);
        app.exec("wait 100");
    }

    /** Waits (at most 4 s) for a system-style dialog with this message to show; the dialog. */
    private AlertDialog awaitDialog(String message) throws Exception {
        // Polls the newest alert dialog every 200 ms for at most 4 s.
        for (int t = 0; t < 4000 && !showing(message); t += 200) app.exec("wait 200");
        assertTrue("no dialog: " + message, showing(message));
        // The newest alert dialog is returned, which is the one `showing` just matched.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean showing(String message) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // `String.valueOf` turns a null message into the text "null", so the message comparison
        // needs no null check.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    /** Taps 确定 on the system-style dialog with this message once it shows. */
    private void confirm(String message) throws Exception {
        // BUTTON_POSITIVE is the 确定 button.
        awaitDialog(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.exec("wait 100");
    }

    /** Waits (at most 4 s) for the app's next toast after the first `shown` ones; it must have this text. */
    private void awaitToastAfter(int shown, String text) throws Exception {
        // Waits only for the toast count to rise above `shown`, then asserts on the newest toast;
        // if two toasts arrive together, only the last one is checked.
        for (int t = 0; t < 4000 && ShadowToast.shownToastCount() <= shown; t += 200) app.exec("wait 200");
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits (at most 4 s) for this toast to be the newest. */
    private void awaitToast(String text) throws Exception {
        // If this text is already the newest toast, the wait ends at once, so a stale toast with
        // the same text also passes.
        for (int t = 0; t < 4000 && !text.equals(ShadowToast.getTextOfLatestToast()); t += 200) app.exec("wait 200");
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A request to the cloud as the user's other phone makes it (its own log-in), for data the cloud already holds. */
    private static JsonObject cloud(String phone, String url, String form) throws Exception {
        // A fresh log-in for every call, with PWD, returns the user object whose token authorises
        // the request that follows.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + PWD, null)).getAsJsonObject().getAsJsonObject("user");
        // The token is passed as the third argument of `post`, and the reply is parsed as a JSON
        // object.
        return JsonParser.parseString(post(url, form, "token=" + user.get("token").getAsString())).getAsJsonObject();
    }
}

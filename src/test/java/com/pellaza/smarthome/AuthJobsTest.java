/*
 * Drives the start, sign-in, password, account and settings screens end to end under Robolectric.
 * Each test scripts taps and typing through AppSession.exec, then checks the top activity, view
 * texts, the latest toast, or the user records in CloudStandIn's store. Users are created either
 * through the app's own registration screen (registerAndLogIn) or over HTTP before the app starts
 * (registerOnCloud, pairGatewayAndSocket), so the cloud must already be running when a test
 * begins. Each test takes a phone number from newPhone that no earlier test in the run has used.
 * The helpers at the end wrap the repeated screen paths, dialog confirmation, the hardware back
 * key and lookups of RecyclerView rows.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.dev.AppSession;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.IndexActivity;
import com.pellaza.smarthome.ui.activitys.RegisterActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.MineSetUpActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.SmartMineActivity;
import com.pellaza.smarthome.utils.DownLoadFileUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Jobs of the start/auth area (A2, A4-A7, A10-A13) and the settings/profile area (T1-T6), driven from the
 * app's start against the cloud stand-in.
 */
public class AuthJobsTest extends AppTest {

    /** Some tests sign users up at the cloud before the app starts. */
    @Before
    public void cloudUp() {
        // JUnit 4 runs the superclass's @Before first, so the cloud has just been reset when this
        // starts it; tests that call registerOnCloud post over HTTP before launch() would
        // otherwise start it.
        CloudStandIn.startOnce();
    }

    // ------------------------------------------------------------------ start and log-in screen

    @Test
    public void privacyNoticeIsAskedUntilAccepted() throws Exception {
        // A2
        launch().exec("click guide_activity_skip");
        // After the guide is skipped, the privacy notice must be on screen before anything else
        // can be used.
        assertTrue(app.view("dialog_layout_login_trips_go_on").isShown());
        app.exec("click dialog_layout_login_trips_privacy_agreement");
        assertEquals(PrivacyAgreementActivity.class, app.top().getClass());
        assertEquals("隐私政策", text("title_center"));
        // Back from the policy page returns to the still-open notice, whose continue button then
        // closes it.
        app.exec("click back_img").exec("click dialog_layout_login_trips_go_on");
        assertFalse(dialogShowing());
        app.close();
        // A second launch checks that acceptance lasts: the login screen opens without the notice.
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
        assertFalse(dialogShowing());
    }

    @Test
    public void refusingThePrivacyNoticeClosesTheApp() throws Exception {
        // A2: "exit" leaves the app, and the next start asks again
        launch().exec("click guide_activity_skip");
        // Held before the exit click, so that isFinishing is checked on the very activity the
        // notice sat over.
        Activity login = app.top();
        app.exec("click dialog_layout_login_trips_exit");
        assertTrue(login.isFinishing());
        app.close();
        // A refusal is not remembered, so the next launch shows the notice's continue button
        // again.
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(app.view("dialog_layout_login_trips_go_on").isShown());
    }

    @Test
    public void privacyAgreementOpensFromRegistration() throws Exception {
        // A9
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("click login_activity_register").exec("click register_activity_privacy_agreement");
        assertEquals(PrivacyAgreementActivity.class, app.top().getClass());
        // Back from the policy page must return to registration, not to the login screen beneath
        // it.
        app.exec("click back_img");
        assertEquals(RegisterActivity.class, app.top().getClass());
    }

    @Test
    public void storedLoginOpensHomeOnNextStart() throws Exception {
        // A4
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        app.close();
        // a new process: nothing of the session is left in memory
        MyApplication.uid = null;
        MyApplication.tooken = null;
        MyApplication.cookie = null;
        MyApplication.homeId = null;
        // The wait lets the stored login reach the home shell; its home title must equal the name
        // of the user's first home in the store.
        launch().exec("wait 800");
        assertEquals(HomePageActivity.class, app.top().getClass());
        assertEquals(firstHomeName(phone), text("smart_home_fragment_home"));
    }

    @Test
    public void usedPhonesCanBePickedAndDeleted() throws Exception {
        // A5
        String first = newPhone();
        String second = newPhone();
        // Both numbers are signed up over HTTP, then logged into and out of in turn, so the login
        // screen's list of used phones is expected to hold them in that order.
        registerOnCloud(first, "secret12");
        registerOnCloud(second, "secret12");
        start();
        logIn(first, "secret12");
        logOutFromAccountMenu();
        logIn(second, "secret12");
        logOutFromAccountMenu();

        app.exec("click login_activity_more_phone").exec("wait 100");
        assertEquals(List.of(first, second), phoneRows());
        // Picking row 0 copies the first number into the phone field, and the list is expected to
        // close.
        clickInRow(0, "item_vocie_order_info");
        assertEquals(first, text("ed_phone"));
        assertFalse(app.view("rv_more_phone").isShown());

        app.exec("click login_activity_more_phone").exec("wait 100");
        // Deleting row 1, the second number, leaves only the first.
        clickInRow(1, "item_vocie_order_delete");
        assertEquals(List.of(first), phoneRows());
    }

    @Test
    public void eyeIconShowsThePassword() throws Exception {
        // A6
        start().exec("type ed_code secret12");
        // Eight bullets for the eight characters of secret12 while the field is masked; the eye
        // icon then removes the masking.
        assertEquals("••••••••", shownText("ed_code"));
        app.exec("click login_activity_register_see");
        assertEquals("secret12", shownText("ed_code"));
    }

    @Test
    public void secondBackLeavesTheApp() throws Exception {
        // A7
        start();
        Activity login = app.top();
        // The first back press only shows the toast and leaves the login activity running; the
        // second press finishes it.
        pressBack();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        pressBack();
        assertTrue(login.isFinishing());
        // the counter falls back after 2 s
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    // ------------------------------------------------------------------ forgotten password

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndLogsIn() throws Exception {
        // A10
        String phone = newPhone();
        // registerOnCloud signs up with secret12, so a stored newpass34 can only have come from
        // the reset.
        registerOnCloud(phone, "secret12");
        resetPassword(phone, "newpass34", true);
        assertEquals(IndexActivity.class, app.top().getClass());
        assertEquals("newpass34", CloudStandIn.store().userByPhone(phone).get("pwd").getAsString());
    }

    @Test
    public void theShellsPushServiceWatchdogStopsWhenTheShellCloses() throws Exception {
        // A10, then B2's watchdog ends with its screen
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // Threads alive before the reset; after closing the app, no new thread of class
        // IndexActivity$isWorkedThread may remain.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        resetPassword(phone, "newpass34", true);
        app.close();
        // A short pause before the threads are listed, so a thread that is ending has time to
        // finish.
        Thread.sleep(300);
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t)
                && t.getClass().getName().endsWith("IndexActivity$isWorkedThread")));
    }

    @Test
    public void resetRefusesAWrongSmsCode() throws Exception {
        // A10: a wrong code changes nothing
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // A wrong code must be refused with this toast while the store keeps the registered
        // password.
        resetPassword(phone, "newpass34", false);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("secret12", CloudStandIn.store().userByPhone(phone).get("pwd").getAsString());
    }

    // ------------------------------------------------------------------ account menu and settings

    @Test
    public void logOutReturnsToLoginAndForgetsTheSession() throws Exception {
        // A11
        registerAndLogIn(newPhone(), "secret12");
        // The home activity is held so its finishing can be checked after the logout moves to the
        // login screen.
        Activity home = app.top();
        logOutFromAccountMenu();
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(home.isFinishing());
        app.close();
        // A fresh launch must show LoginActivity again, so the logout also cleared what the next
        // start reads.
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // A12
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        changePassword("secret12", "newpass34");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(MineSetUpActivity.class, app.top().getClass());
        assertEquals("newpass34", CloudStandIn.store().userByPhone(phone).get("pwd").getAsString());
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() throws Exception {
        // A12: the cloud checks the old password
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        // The old password sent is wrong, so the cloud refuses and the record keeps secret12.
        changePassword("wrong999", "newpass34");
        assertEquals("原密码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals("secret12", CloudStandIn.store().userByPhone(phone).get("pwd").getAsString());
    }

    @Test
    public void cancelAccountDeletesItAndReturnsToLogin() throws Exception {
        // A13
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        Activity home = app.top();
        app.exec("click tv_mine").exec("click smart_mine_fragment_currency")
                .exec("click mine_set_up_activity_cancel_account");
        // The cancel button asks first; confirm presses that dialog's positive button.
        confirm();
        app.exec("wait 800");
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(home.isFinishing());
        // userByPhone gives null once the account has been removed from the store.
        assertNull(CloudStandIn.store().userByPhone(phone));
    }

    @Test
    public void mineTabShowsMyPhoneAndFirstHome() throws Exception {
        // T1
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        app.exec("click tv_mine");
        // The same phone and first-home name must appear both on the Mine tab and on
        // SmartMineActivity, opened from the home tab's settings icon.
        assertEquals(phone, text("tv_user_phone"));
        assertEquals(firstHomeName(phone), text("tv_user_home"));
        app.exec("click tv_home").exec("click smart_home_fragment_img_setting");
        assertEquals(SmartMineActivity.class, app.top().getClass());
        assertEquals(phone, text("tv_user_phone"));
        assertEquals(firstHomeName(phone), text("tv_user_home"));
    }

    @Test
    public void nameAndAvatarAreChangedInPersonalInfo() throws Exception {
        // T2
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        // Settings icon, avatar, name row, then the rename dialog; the wait lets the cloud request
        // finish before the stored name is read.
        app.exec("click smart_home_fragment_img_setting").exec("click img_user_icon")
                .exec("click personal_info_activity_name").exec("type alter_name_dialog_name 小明")
                .exec("click alter_name_dialog_determine").exec("wait 800");
        assertEquals("小明", text("personal_info_activity_name"));
        assertEquals("小明", CloudStandIn.store().userByPhone(phone).get("name").getAsString());

        app.exec("click personal_info_activity_head_chang");
        pickPicture();
        // The avatar URL's path after the files host is the key of the store's files map; for
        // example, ".../files/avatar/a.png" gives "/files/avatar/a.png", and the bytes stored
        // there must not be empty.
        String avatar = CloudStandIn.store().userByPhone(phone).get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith("http://files.smarthome.example/files/avatar/"));
        assertTrue(CloudStandIn.store().files.get(avatar.substring("http://files.smarthome.example".length())).length > 0);

        // the account menu shows the new name in place of the phone
        app.exec("click back_img");
        assertEquals("小明", text("tv_user_phone"));
    }

    @Test
    public void keyVibrationFollowsTheSettingsSwitch() throws Exception {
        // T3, T5
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // n = 2 gives this test its own gateway and socket MACs; tile 1 of the devices page is
        // then tapped.
        pairGatewayAndSocket(phone, "secret12", 2);
        start();
        logIn(phone, "secret12");
        app.exec("click smart_home_fragment_device").exec("wait 800");
        tapTile(1, "smart_home_device_switch_off");
        // tapTile does not advance the clock, so a vibration started by the tap is still running
        // when checked.
        assertTrue(vibrator().isVibrating());

        app.exec("wait 1000").exec("click tv_mine").exec("click smart_mine_fragment_currency");
        assertTrue(((CompoundButton) app.view("mine_set_up_activity_vibration")).isChecked());
        // Unchecking the settings switch turns key vibration off, so the same tap on return must
        // not vibrate.
        app.exec("click mine_set_up_activity_vibration").exec("click back_img");
        app.exec("click tv_home").exec("wait 1500");
        tapTile(1, "smart_home_device_switch_off");
        assertFalse(vibrator().isVibrating());
        app.exec("wait 100");

        // kept for the next visit
        app.exec("click tv_mine").exec("click smart_mine_fragment_currency");
        // The unchecked state must still be shown on the next visit to the settings.
        assertFalse(((CompoundButton) app.view("mine_set_up_activity_vibration")).isChecked());
    }

    @Test
    public void updateCheckDownloadsTheNewerVersionAndRefusesAForeignPackage() throws Exception {
        // T4
        JsonObject published = CloudStandIn.store().catalogue.getAsJsonObject("appVersion");
        // The published version is raised above the installed one and the package file holds bytes
        // that are not an APK, so the download runs but the package check fails.
        String version = published.get("version").getAsString();
        try {
            // The shared store is changed under its lock, as withSocketModelNamed also does.
            synchronized (CloudStandIn.store()) {
                published.addProperty("version", "Android 9.9.9");
                CloudStandIn.store().files.put("/app/SmartHome.apk", "not an android package".getBytes(StandardCharsets.UTF_8));
            }
            openUpdateCheck();
            assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
            // The refused download still left a non-empty file at DownLoadFileUtils.mBasePath.
            assertTrue(new File(DownLoadFileUtils.mBasePath).length() > 0);
        } finally {
            synchronized (CloudStandIn.store()) {
                // Restores the version and removes the file whether or not the assertions passed.
                published.addProperty("version", version);
                CloudStandIn.store().files.remove("/app/SmartHome.apk");
            }
        }
    }

    @Test
    public void updateCheckSaysTheSameVersionIsLatest() throws Exception {
        // T4: the cloud's version equals the installed one
        openUpdateCheck();
        // The catalogue is left as published, so its version equals the installed one.
        assertEquals("已是最新版本", text("update_app_activity_tv_info"));
    }

    @Test
    public void testPageListsPushMessages() throws Exception {
        // T6
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // n = 3 keeps these MACs apart from the vibration test's n = 2.
        String socketMac = pairGatewayAndSocket(phone, "secret12", 3);
        start();
        logIn(phone, "secret12");
        app.exec("click smart_home_fragment_img_setting").exec("click smart_mine_fragment_ws").exec("wait 1000");
        // The reported type 1 with data "1" should reach the test page's log as a push message.
        CloudStandIn.gateway().report(socketMac, 1, "1"); // the socket is switched on by hand
        String log = "";
        // Polls at most six times at 500 ms each, so up to three seconds, until the socket's MAC
        // appears in the log view.
        for (int i = 0; i < 6 && !log.contains(socketMac); i++) {
            app.exec("wait 500");
            log = text("test_activity_log");
        }
        // The log text is matched as JSON, so the report's type must appear as "type":1 next to
        // the socket's MAC.
        assertTrue(log, log.contains("\"type\":1") && log.contains(socketMac));
    }

    // ------------------------------------------------------------------ helpers

    /** Skips the guide and accepts the privacy notice. */
    private AppSession start() throws Exception {
        // Launches and clears the guide and the notice, leaving the login screen on top.
        return launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on");
    }

    /**
     * Unlike AppTest's logIn(phone), this does not launch; the login screen must already be on
     * top.
     */
    private void logIn(String phone, String pwd) throws Exception {
        app.exec("type ed_phone " + phone).exec("type ed_code " + pwd).exec("click btn_login")
                .exec("wait 800").exec("wait 800");
    }

    /** Home → settings icon → account menu → tap the phone → confirm. */
    private void logOutFromAccountMenu() throws Exception {
        app.exec("click smart_home_fragment_img_setting").exec("click tv_user_phone");
        confirm();
    }

    /** From the login screen: forgot password → SMS code (the one the SMS brought, or another) → new password twice. */
    private void resetPassword(String phone, String pwd, boolean rightCode) throws Exception {
        // The forgot-password screen reuses the registration screen's phone, code and password
        // field ids.
        start().exec("click login_activity_alter_pwd").exec("type register_activity_phone " + phone)
                .exec("click tv_get_code").exec("wait 500");
        // The code the cloud last sent for this phone decides the wrong code: if it was 000000,
        // 111111 is typed, otherwise 000000, so the two always differ.
        String sent = CloudStandIn.lastSmsCode(phone);
        app.exec(rightCode ? "code ed_code " + phone : "type ed_code " + ("000000".equals(sent) ? "111111" : "000000"))
                .exec("type register_activity_pwd1 " + pwd).exec("type register_activity_pwd2 " + pwd)
                .exec("click btn_login").exec("wait 800").exec("wait 800");
    }

    /** Mine tab → 系统设置 → 修改密码, old and new password, OK. */
    private void changePassword(String oldPwd, String newPwd) throws Exception {
        app.exec("click tv_mine").exec("click smart_mine_fragment_currency")
                .exec("click mine_set_up_activity_alter_password").exec("type et_old_pwd " + oldPwd)
                .exec("type et_pwd " + newPwd).exec("type et_pwd_to " + newPwd).exec("click btn_ok").exec("wait 800");
    }

    /** Logs in, the user having allowed installs from this app in the system settings; Mine → 系统设置 → 检查更新. */
    private void openUpdateCheck() throws Exception {
        registerAndLogIn(newPhone(), "secret12");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        app.exec("click tv_mine").exec("click smart_mine_fragment_currency").exec("click mine_set_up_activity_update")
                .exec("wait 800").exec("wait 800");
    }

    /** Plays the system picker: the user picks a photo from the gallery. */
    private void pickPicture() throws Exception {
        // A 640×480 PNG filled with one colour, written to the cache dir, is the picked picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // receiveResult answers the top activity's pending request started with an equal intent,
        // handing back the photo's file URI.
        shadowOf(app.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.exec("wait 800").exec("wait 800");
    }

    /** Presses the positive button of the alert dialog on top. */
    private void confirm() throws Exception {
        // The latest dialog is cast to android.app.AlertDialog, so this works only for dialogs of
        // that class.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.exec("wait 100");
    }

    /** The back key as the hardware sends it (down, then up). */
    private void pressBack() throws Exception {
        Activity top = app.top();
        // Both key events are sent, as hardware would, since an activity may act on either the
        // down or the up.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.exec("wait 100");
    }

    /**
     * True when any dialog shown so far in the session is still showing.
     */
    private boolean dialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return true;
        }
        return false;
    }

    /** The text as drawn (after a password field's masking). */
    private String shownText(String id) {
        EditText e = (EditText) app.view(id);
        // A field without a transformation method shows its text as it is; a password field's
        // transformation replaces each character with a bullet.
        return e.getTransformationMethod() == null ? e.getText().toString()
                : e.getTransformationMethod().getTransformation(e.getText(), e).toString();
    }

    private List<String> phoneRows() {
        RecyclerView rv = (RecyclerView) app.view("rv_more_phone");
        List<String> rows = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // row must be on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(i).findViewById(id("item_vocie_order_info"))).getText().toString());
        }
        return rows;
    }

    private View row(int n) {
        RecyclerView rv = (RecyclerView) app.view("rv_more_phone");
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    private void clickInRow(int n, String idName) throws Exception {
        // Prints whether the row's view handled the click, then waits for the screen to react.
        System.out.println("tap row " + n + " " + idName + " -> " + row(n).findViewById(id(idName)).performClick());
        app.exec("wait 100");
    }

    /** Taps a view inside tile n of the devices page (page 1 of the home pager), as a finger would; the clock stands still. */
    private void tapTile(int n, String idName) {
        // The devices page is reached as the parent of smart_home_fragment_ll_device, and
        // rv_device is searched only inside it, so a view with the same id elsewhere is not
        // picked.
        View page = (View) app.view("smart_home_fragment_ll_device").getParent();
        RecyclerView tiles = page.findViewById(id("rv_device"));
        View v = tiles.findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName));
        System.out.println("tap tile " + n + " " + idName + " -> " + v.performClick());
    }

    private ShadowVibrator vibrator() {
        return shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.VIBRATOR_SERVICE));
    }

    private static String firstHomeName(String phone) {
        // The home name comes from the first of the user's homes in the store, found through the
        // user's id.
        String uid = CloudStandIn.store().userByPhone(phone).get("id").getAsString();
        return CloudStandIn.store().homesOf(uid).get(0).get("name").getAsString();
    }

    /**
     * Registers a gateway and a socket (MACs of this class: A1:00:0n) in the user's first home through the cloud's device/add, as
     * the installer's phone does; returns the socket's MAC.
     */
    private static String pairGatewayAndSocket(String phone, String pwd, int n) throws Exception {
        // Logs in over HTTP; the reply's user carries the token, sent as the cookie "token=…", and
        // the homes, of which the first is used.
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + pwd, null)).getAsJsonObject().getAsJsonObject("user");
        String cookie = "token=" + user.get("token").getAsString();
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        // The gateway is added with modelId 1; for n = 2 its MAC is AC:CF:23:A1:00:02.
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=AC:CF:23:A1:00:0" + n + "&modelId=1&name=" + URLEncoder.encode("网关", "UTF-8"), cookie);
        // For n = 2 the socket's MAC is 02:12:4B:A1:00:02; it is added with modelId 4 and subId 1,
        // and its name is URL-encoded for the form body.
        String socketMac = "02:12:4B:A1:00:0" + n;
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=" + socketMac + "&modelId=4&subId=1&name=" + URLEncoder.encode("客厅插座", "UTF-8"), cookie);
        return socketMac;
    }
}

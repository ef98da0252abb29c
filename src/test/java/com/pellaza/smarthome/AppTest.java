package com.pellaza.smarthome;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.dev.AppSession;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the app from its launcher against the stand-ins (stubs/cloud), with a fresh event bus and cloud. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int phones;
    protected AppSession app;

    @Before
    public void freshEventBusAndCloud() throws Exception {
        CloudStandIn.reset(); // each test starts with an empty cloud (and starts it, the first time)
        // the session statics a new process starts with
        MyApplication.isMqttServiceRun = true;
        MyApplication.hostIsActive = true;
        MyApplication.uid = MyApplication.deviceId = MyApplication.tooken = MyApplication.mac = "";
        MyApplication.cookie = MyApplication.homeId = "";
        Constants.IS_SWITCH_FIRST = false;
        Constants.deviceList = new ArrayList<>();
        Constants.sceneList = new ArrayList<>();
        Constants.roomList = new ArrayList<>();
        Constants.remoteList = new ArrayList<>();
        Constants.dataRights = new ArrayList<>();
        Constants.response = "";
        // EventBus.getDefault() is a static that outlives the test's screens: give each test its own
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void closeApp() {
        if (app != null) app.close();
    }

    protected AppSession launch() throws Exception {
        CloudStandIn.startOnce();
        app = AppSession.launch();
        return app;
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("1390000%04d", ++phones);
    }

    /** Signs a user up at the cloud stand-in over HTTP, as another phone would (SMS code, then registration). */
    protected static void registerOnCloud(String phone, String pwd) throws Exception {
        post("http://api.smarthome.example/passport/sms/reg", "phone=" + phone, null);
        String reply = post("http://api.smarthome.example/passport/reg",
                "appType=1&phone=" + phone + "&pwd=" + pwd + "&code=" + CloudStandIn.lastSmsCode(phone), null);
        if (!reply.contains("\"1\"")) throw new IllegalStateException("registration refused: " + reply);
    }

    /** A form POST to the cloud stand-in, with the user's cookie when one is given. */
    protected static String post(String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(); // through the stand-in's proxy setting
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    protected int id(String name) {
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    protected String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    /** Starts the app and logs in at LoginActivity, with the password that the tests sign users up with. */
    protected void logIn(String phone) throws Exception {
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("type ed_phone " + phone).exec("type ed_code secret12").exec("click btn_login")
                .exec("wait 800").exec("wait 800");
    }

    /** The texts of every view with this id under a view, in layout order. */
    protected List<String> textsOf(View root, String idName) {
        List<String> out = new ArrayList<>();
        collect(root, id(idName), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Registers through the app's own registration screen, which logs in and opens the home shell. */
    /** Drags a seek bar's thumb towards a progress with a finger and lets go. */
    protected void drag(SeekBar bar, int progress) throws Exception {
        int y = bar.getHeight() / 2;
        float from = bar.getThumb().getBounds().exactCenterX() + bar.getPaddingLeft();
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float to = bar.getPaddingLeft() + width * progress / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
        System.out.println("drag to " + bar.getProgress());
        app.exec("wait 100");
    }

    /** A part of a test, run inside a set-up. */
    protected interface TestPart {
        void run() throws Exception;
    }

    /**
     * Runs the part while the catalogue's socket model (4) carries this name (a model named with a
     * trailing "*#" has its state checked a second after a switch), then names it "" again.
     */
    protected static void withSocketModelNamed(String corpName, TestPart part) throws Exception {
        JsonObject model = null;
        for (JsonElement m : CloudStandIn.store().catalogue.getAsJsonArray("models")) if (m.getAsJsonObject().get("id").getAsString().equals("4")) model = m.getAsJsonObject();
        try {
            synchronized (CloudStandIn.store()) {
                model.addProperty("corpName", corpName);
            }
            part.run();
        } finally {
            synchronized (CloudStandIn.store()) {
                model.addProperty("corpName", "");
            }
        }
    }

    protected AppSession registerAndLogIn(String phone, String pwd) throws Exception {
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("click login_activity_register").exec("type register_activity_phone " + phone)
                .exec("click tv_get_code").exec("wait 500").exec("code ed_code " + phone)
                .exec("type register_activity_pwd1 " + pwd).exec("type register_activity_pwd2 " + pwd)
                .exec("click register_activity_privacy_agreement_checkbox").exec("click btn_login")
                .exec("wait 800").exec("wait 800");
        return app;
    }
}

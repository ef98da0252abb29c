package com.pellaza.smarthome.dev;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.cloud.CloudStore;
import com.pellaza.smarthome.utils.JsonUtil;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runner commands beyond AppSession's own: what reaches the app from outside its screens (Android starting a screen by
 * an explicit Intent, the user tapping a notification, an installer registering a device in the user's home, a device
 * reporting by itself) and two finger gestures on lists (a tap inside a row, a long press and drag).
 */
final class ExtraCommands {
    private static int installed;

    private ExtraCommands() {
    }

    /** Runs the command if it is one of these; false if it is not. */
    static boolean run(Activity top, String[] w) throws Exception {
        switch (w[0]) {
            case "start": // start ACTIVITY [NAME=TEXT | NAME=BEAN_CLASS@JSON ...]
                Intent intent = new Intent(top, Class.forName(activity(top, w[1])));
                if (w.length > 2) for (String extra : w[2].trim().split("\\s+")) put(intent, extra);
                top.startActivity(intent);
                return true;
            case "notification": // taps the newest notification that opens something
                StatusBarNotification newest = null;
                for (StatusBarNotification n : top.getSystemService(NotificationManager.class).getActiveNotifications()) {
                    if (n.getNotification().contentIntent != null && (newest == null || n.getPostTime() > newest.getPostTime()
                            || (n.getPostTime() == newest.getPostTime() && n.getId() > newest.getId()))) newest = n;
                }
                if (newest == null) throw new IllegalStateException("no notification to tap");
                System.out.println("notification \"" + newest.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                newest.getNotification().contentIntent.send();
                return true;
            case "install": { // install MODEL_ID NAME: registered in the app's current home, as the installer's phone does
                CloudStore db = CloudStandIn.store();
                String mac;
                boolean host;
                synchronized (db) {
                    do mac = String.format("02:12:4B:77:%02X:%02X", ++installed / 256, installed % 256); while (db.deviceByMac(mac) != null);
                    host = db.model(w[1]) != null && "0401".equals(CloudStore.str(db.model(w[1]), "type2"));
                }
                String form = "homeId=" + MyApplication.homeId + "&mac=" + mac + "&modelId=" + w[1] + "&subId="
                        + (host ? "0" : String.valueOf(installed)) + "&name=" + URLEncoder.encode(w[2], "UTF-8");
                String reply = post("http://iot-server.example/action/device/add", form);
                System.out.println("install " + w[2] + " " + mac + " -> " + reply);
                return true;
            }
            case "report": { // report NAME TYPE DATA: that device of the current home reports by itself
                String[] a = w[2].split("\\s+", 2);
                CloudStore db = CloudStandIn.store();
                JsonObject d;
                synchronized (db) {
                    d = db.devices.first(x -> CloudStore.str(x, "name").equals(w[1]) && CloudStore.str(x, "homeId").equals(MyApplication.homeId));
                }
                if (d == null) throw new IllegalArgumentException("no device " + w[1] + " in the current home");
                CloudStandIn.gateway().report(CloudStore.str(d, "macAddress"), Integer.parseInt(a[0]), a[1]);
                System.out.println("report " + w[1] + " type " + a[0] + " " + a[1]);
                return true;
            }
            case "row": { // row LIST_ID N VIEW_ID: taps that view inside row N of the shown list
                String[] a = w[2].split("\\s+");
                View v = row(shown(top, w[1]), Integer.parseInt(a[0])).findViewById(id(top, a[1]));
                System.out.println("row " + a[0] + " " + a[1] + " -> " + v.performClick());
                return true;
            }
            case "drag": { // drag LIST_ID FROM TO: long-presses row FROM of the shown list and drops it on row TO
                RecyclerView rv = (RecyclerView) shown(top, w[1]);
                String[] a = w[2].split("\\s+");
                View from = row(rv, Integer.parseInt(a[0]));
                View to = row(rv, Integer.parseInt(a[1]));
                float ax = from.getLeft() + from.getWidth() / 2f, ay = from.getTop() + from.getHeight() / 2f;
                // a little past the target's centre, so the dragged row overlaps it by more than half
                float bx = to.getLeft() + to.getWidth() * 0.6f + (to.getLeft() - from.getLeft()) * 0.1f;
                float by = to.getTop() + to.getHeight() * 0.6f + (to.getTop() - from.getTop()) * 0.1f;
                long down = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, ax, ay, 0));
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
                for (int i = 1; i <= 10; i++) {
                    rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                            ax + (bx - ax) * i / 10, ay + (by - ay) * i / 10, 0));
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                }
                rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx, by, 0));
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                System.out.println("drag " + a[0] + " to " + a[1]);
                return true;
            }
            default:
                return false;
        }
    }

    private static int id(Activity top, String name) {
        return top.getResources().getIdentifier(name, "id", top.getPackageName());
    }

    /** The view with that id that is shown (the pages of a pager each have their own lists). */
    private static View shown(Activity top, String name) {
        View decor = top.getWindow().getDecorView();
        // a frame, as the screen would draw it: pagers finish scrolling to the page they show
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
        List<View> all = new ArrayList<>();
        collect(decor, id(top, name), all);
        for (View v : all) if (v.isShown() && onShownPage(v)) return v;
        throw new IllegalArgumentException("no " + name + " on screen");
    }

    /** Whether each pager above the view shows the page it is on. */
    private static boolean onShownPage(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof ViewPager && p.getLeft() != ((View) p.getParent()).getScrollX()) return false;
        }
        return true;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static View row(View list, int n) {
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
        if (h == null) throw new IllegalArgumentException("no row " + n);
        return h.itemView;
    }

    /** The manifest's activity with that simple or full class name. */
    private static String activity(Activity top, String name) throws Exception {
        for (ActivityInfo a : top.getPackageManager().getPackageInfo(top.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** NAME=TEXT as a string extra; NAME=CLASS@JSON as that bean (class name under com.pellaza.smarthome or full). */
    private static void put(Intent intent, String extra) throws Exception {
        String name = extra.substring(0, extra.indexOf('='));
        String value = extra.substring(extra.indexOf('=') + 1);
        int at = value.indexOf("@{");
        if (at < 0) {
            intent.putExtra(name, value);
            return;
        }
        String cls = value.substring(0, at);
        Class<?> type;
        try {
            type = Class.forName(cls);
        } catch (ClassNotFoundException e) {
            type = Class.forName("com.pellaza.smarthome." + cls);
        }
        intent.putExtra(name, (Serializable) JsonUtil.parse(value.substring(at + 1), type));
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(); // through the stand-in's proxy setting
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", MyApplication.cookie);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package com.pellaza.smarthome.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.cloud.CloudStore;
import com.pellaza.smarthome.cloud.Gateway;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Service;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.music.MusicStandIn;
import com.pellaza.smarthome.music.NewMusicHost;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.service.MusicOldService;
import com.pellaza.smarthome.service.MusicService;
import com.pellaza.smarthome.service.YoDaarMusicService;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (no *Test name): the body of RunApp, run by Robolectric's JUnit runner; the tests drive the app with
 * the same commands (launch(), exec()). Starts the stand-ins, then the
 * manifest's launcher activity, and runs the script's commands (see RunApp), following each activity the app starts
 * and dropping each one that finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int toasts;
    private boolean buzzing;
    private Intent outside;

    /** Starts the stand-ins, then the manifest's launcher activity, as a launcher would. */
    public static AppSession launch() throws Exception {
        CloudStandIn.Ports ports = CloudStandIn.startOnce();
        System.out.println("cloud stand-in on 127.0.0.1:" + ports.http + ", push broker " + ports.mqttUrl);
        NewMusicHost music = MusicStandIn.startOnce();
        System.out.println("music host stand-in on " + music.address() + " (UDP " + System.getProperty("smarthome.lan.port.18090")
                + ", TCP " + NewMusicHost.TCP_PORT + ")");
        com.pellaza.smarthome.radio.Radio.install(); // the Bluetooth devices, Wi-Fi networks and EasyLink module in reach
        AppSession session = new AppSession();
        session.start(launcher(), -1);
        session.settle();
        return session;
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        return launch;
    }

    /** The view with that id on the top screen or its showing dialog, shown or not: what a test reads (commands act on shown views only). */
    public View view(String idName) {
        Activity top = top();
        int id = id(top, idName);
        View v = null;
        java.util.List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && v == null && id != 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i)) == top) v = dialogs.get(i).findViewById(id);
        }
        if (v == null && id != 0) v = top.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    /** Destroys the screens and the services the app started, and waits until their LAN ports are free again. */
    public void close() {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        awaitLanPortsFree();
    }

    /** Android recreates the screen on top with its saved state, as on a rotation. */
    public void recreate() throws Exception {
        stack.peek().recreate();
        settle();
    }

    /** The activity on top. */
    public Activity top() {
        return stack.peek().get();
    }

    /** Runs one script command, then lets the app settle. */
    public AppSession exec(String cmd) throws Exception {
        run(cmd);
        settle();
        return this;
    }

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        AppSession session = launch();
        String script = System.getProperty("app.script", "tree");
        if (script.equals("-")) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            System.out.print("> ");
            System.out.flush();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().equals("quit")) break;
                try {
                    session.exec(line.trim());
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                System.out.print("> ");
                System.out.flush();
            }
        } else {
            for (String cmd : script.split(";")) session.exec(cmd.trim());
        }
        session.close();
    }

    private void run(String cmd) throws Exception {
        if (cmd.isEmpty()) return;
        String[] w = cmd.split("\\s+", 3);
        Activity top = stack.isEmpty() ? null : stack.peek().get(); // none once the app has closed: only restart then
        switch (w[0]) {
            case "tree":
                frame(top);
                System.out.println("== " + top.getClass().getName() + " \"" + top.getTitle() + "\"");
                dump(top.getWindow().getDecorView(), "  ");
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                    if (!d.isShowing() || owner(d) != top) continue;
                    System.out.println("== dialog " + d.getClass().getSimpleName());
                    dump(d.getWindow().getDecorView(), "  ");
                }
                break;
            case "click":
                View clicked = target(top, cmd);
                System.out.println(cmd + " -> " + (w[1].startsWith("\"") ? press(clicked) : clicked.performClick()));
                break;
            case "longclick": // a row of a list is held down with a finger; another view gets a long click
                View held = target(top, w[0] + " " + w[1] + " 0");
                if (w.length > 2 && held instanceof RecyclerView) drag((RecyclerView) held, Integer.parseInt(w[2]), -1);
                else System.out.println(cmd + " -> " + target(top, cmd).performLongClick());
                break;
            case "drag": { // drag LIST FROM TO: a row picked up with a long press and dropped on another
                String[] a = cmd.split("\\s+");
                drag((RecyclerView) target(top, "drag " + a[1] + " 0"), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                break;
            }
            case "seek":
                seek(view(top, w[1]), Float.parseFloat(w[2]));
                break;
            case "wheel": // a date picker's wheels are turned to a date: wheel ID YYYY-MM-DD
                if (view(top, w[1]) instanceof android.widget.DatePicker) {
                    String[] d = w[2].split("-");
                    ((android.widget.DatePicker) view(top, w[1])).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                    System.out.println("wheel -> " + w[2]);
                } else wheel((WheelView) view(top, w[1]), Integer.parseInt(w[2]));
                break;
            case "swipe": { // a finger across most of the view's width, fast enough to fling
                View v = view(top, w[1]);
                float from = v.getWidth() * (w[2].equals("left") ? 0.9f : 0.1f), to = v.getWidth() - from, y = v.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                touch(v, t, t, MotionEvent.ACTION_DOWN, from, y);
                for (int i = 1; i <= 5; i++) touch(v, t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y);
                touch(v, t, t + 60, MotionEvent.ACTION_UP, to, y);
                System.out.println("swipe " + w[1] + " " + w[2]);
                break;
            }
            case "hold": { // hold ID X Y: a finger held at X %, Y % of the view until it counts as a long press, then lifted
                String[] a = cmd.split("\\s+");
                View v = view(top, a[1]);
                float x = v.getWidth() * Float.parseFloat(a[2]) / 100, y = v.getHeight() * Float.parseFloat(a[3]) / 100;
                long t = SystemClock.uptimeMillis();
                touch(v, t, t, MotionEvent.ACTION_DOWN, x, y);
                ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
                awaitRequests(); // what the press sent is answered before the finger lifts
                ShadowLooper.idleMainLooper();
                touch(v, t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
                System.out.println("held " + a[1] + " at " + a[2] + "%," + a[3] + "%");
                break;
            }
            case "key": // a hardware key, down then up, through the activity's onKeyDown
                int key = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                System.out.println("key " + w[1] + " -> " + top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key))
                        + " " + top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key)));
                break;
            case "wifi": { // wifi SSID BSSID: the phone joins that network (a LAN address) and sees it in its scan list
                WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = ShadowWifiInfo.newInstance();
                shadowOf(info).setSSID(w[1]);
                shadowOf(info).setBSSID(w[2]);
                shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 100}));
                wm.setWifiEnabled(true);
                shadowOf(wm).setConnectionInfo(info);
                shadowOf(wm).setScanResults(List.of(ShadowScanResult.newInstance(w[1], w[2], "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
                System.out.println("wifi " + w[1] + " " + w[2]);
                break;
            }
            case "allow": // the answer to the permission request on screen
            case "deny": {
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("no permission request");
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, w[0].equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (w[0].equals("allow")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                System.out.println(w[0] + " " + Arrays.toString(asked.requestedPermissions));
                break;
            }
            case "installs": // installs yes|no: the system setting that lets this app install a package
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(w[1].equals("yes"));
                System.out.println("installs " + w[1]);
                break;
            case "photo": // photo FILE: the system picker that the app opened hands back this picture
                if (outside == null) throw new IllegalStateException("no picker open");
                shadowOf(top).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(w[1]).getAbsoluteFile())));
                outside = null;
                System.out.println("photo " + w[1]);
                break;
            case "say": // the text the speech recogniser hears next
                MyRecognizer.pendingResults = List.of(cmd.substring(4).trim());
                System.out.println("say \"" + MyRecognizer.pendingResults.get(0) + "\"");
                break;
            case "restart": // the app started again, with what it stored
                close();
                start(launcher(), -1);
                break;
            case "device":
                device(cmd.split("\\s+", 5));
                break;
            case "code": // types the last SMS code that the cloud stand-in sent to a phone
                ((TextView) view(top, w[1])).setText(CloudStandIn.lastSmsCode(w[2]));
                System.out.println("code " + w[1] + " \"" + ((TextView) view(top, w[1])).getText() + "\"");
                break;
            case "type":
                View field = view(top, w[1]);
                if (field instanceof android.widget.SearchView || field instanceof androidx.appcompat.widget.SearchView) { // the query typed, then the keyboard's search key
                    field.getClass().getMethod("setQuery", CharSequence.class, boolean.class).invoke(field, w.length > 2 ? w[2] : "", true);
                    System.out.println("type " + w[1] + " \"" + field.getClass().getMethod("getQuery").invoke(field) + "\" (searched)");
                    break;
                }
                ((TextView) field).setText(w.length > 2 ? w[2] : "");
                System.out.println("type " + w[1] + " \"" + ((TextView) field).getText() + "\"");
                break;
            case "item":
                clickItem(view(top, w[1]), Integer.parseInt(w[2]));
                break;
            case "back":
                top.onBackPressed();
                System.out.println("back");
                break;
            case "shot":
                shot(top, new File(w[1]));
                break;
            case "wait": // the main thread handles what arrives as it arrives: the looper runs every 20 ms
                for (long left = Long.parseLong(w[1]), step; left >= 0; left -= Math.max(step, 1)) {
                    step = Math.min(20, left);
                    Thread.sleep(step); // the app's requests and the devices work on other threads
                    awaitRequests();
                    ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            default:
                if (!ExtraCommands.run(top, w)) throw new IllegalArgumentException("unknown command: " + cmd);
        }
    }

    /** Runs the main looper, starts what the app started, and drops the activities that finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            awaitRequests();
            ShadowLooper.idleMainLooper();
            runStartedServices();
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            boolean buzz = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class)).isVibrating();
            if (buzz && !buzzing) System.out.println("vibrate"); // what the hand holding the phone feels
            buzzing = buzz;
            Activity top = stack.peek().get();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // the same start, as recorded with its request code (startActivity records -1)
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (next.getComponent() != null) start(next, forResult != null ? forResult.requestCode : -1);
                else if (forResult != null) outside = forResult.intent; // another app's screen, such as the picture picker
                continue;
            }
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                ShadowActivity shadow = shadowOf(done.get());
                done.pause().stop().destroy();
                Activity below = stack.peek().get();
                if (requestCode >= 0) shadowOf(below).receiveResult(
                        new Intent(below, done.get().getClass()), shadow.getResultCode(), shadow.getResultIntent());
                if (!stack.peek().get().isFinishing()) stack.peek().restart().resume(); // one that finished too is dropped next
                System.out.println("finished " + done.get().getClass().getSimpleName() + " -> " + below.getClass().getSimpleName());
                continue;
            }
            if (top.isFinishing()) {
                System.out.println("finished " + top.getClass().getSimpleName() + " (app closed)");
                stack.pop().pause().stop().destroy();
                requestCodes.pop();
                if (stack.isEmpty()) return;
            }
            return;
        }
    }

    /** Waits (5 s at most) until the cloud has answered the app's requests, whose callbacks then wait on the main looper. */
    private static void awaitRequests() throws InterruptedException {
        okhttp3.Dispatcher requests = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; requests.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    /**
     * The app's UDP clients (in the music services and screens) bind their ports on the wildcard address and close
     * them: the music clients when they are told to stop, the LAN test screen (WifiBroadcastActivity) once its receive
     * returns: wake each loop still receiving with an empty datagram, which the clients skip, and wait (10 s at most a port)
     * until each is free again.
     */
    private static void awaitLanPortsFree() {
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!key.startsWith("smarthome.lan.port.")) continue;
            int port = Integer.parseInt(key.substring("smarthome.lan.port.".length()));
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                try (DatagramSocket probe = new DatagramSocket(port)) {
                    break;
                } catch (SocketException busy) { // still bound by a client's receive loop
                    try (DatagramSocket nudge = new DatagramSocket()) {
                        nudge.send(new java.net.DatagramPacket(new byte[0], 0, java.net.InetAddress.getLoopbackAddress(), port));
                    } catch (java.io.IOException ignored) {
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    private static final List<Class<? extends Service>> RUN_SERVICES =
            Arrays.asList(MqttService.class, MusicService.class, MusicOldService.class, YoDaarMusicService.class);

    /**
     * Robolectric only records startService: run the push service and the music services the app starts, as
     * Android would (the music services reach the music stand-in through the LAN setting).
     */
    private void runStartedServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent() == null ? "" : i.getComponent().getClassName();
            Class<? extends Service> cls = null;
            for (Class<? extends Service> s : RUN_SERVICES) if (s.getName().equals(name)) cls = s;
            if (cls == null) continue;
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService(cls, i).create();
                services.put(name, c);
                System.out.println("service " + name);
            }
            c.withIntent(i).startCommand(0, 1);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
    }

    private void start(Intent intent, int requestCode) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + cls.getName() + (intent.getExtras() != null ? " extras=" + intent.getExtras() : ""));
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.push(requestCode);
    }

    /** The first shown view with that id (`PARENT_ID/ID`: inside the shown view PARENT_ID), as a command names it. */
    static View view(Activity top, String idName) {
        return target(top, "view " + idName);
    }

    private static Activity owner(android.app.Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Clicks the row at a position of a list (RecyclerView, ListView or GridView), as a finger would. */
    private static void clickItem(View list, int position) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            if (h == null) throw new IllegalArgumentException("no row " + position);
            System.out.println("item " + position + " -> " + h.itemView.performClick());
        } else {
            AbsListView l = (AbsListView) list;
            l.setSelection(position);
            ShadowLooper.idleMainLooper();
            View row = l.getChildAt(position - l.getFirstVisiblePosition());
            System.out.println("item " + position + " -> " + l.performItemClick(row, position, l.getItemIdAtPosition(position)));
        }
    }

    /**
     * The view a click names: `ID`, the first shown view with that id, `ID N`, the Nth (from 0) in `tree`'s order, or a
     * shown view by its text (`"TEXT"`); dialogs first, of a pager only its page on show; `PARENT_ID/ID` inside PARENT_ID.
     */
    private static View target(Activity top, String cmd) {
        String[] w = cmd.split("\\s+", 3);
        frame(top); // what is shown, once drawers and pagers in motion are where they are by now
        if (w[1].startsWith("\"")) {
            String text = cmd.substring(cmd.indexOf('"') + 1, cmd.lastIndexOf('"'));
            for (View root : roots(top)) {
                View v = find(root, x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
                if (v != null) return v;
            }
            throw new IllegalArgumentException("no view shows \"" + text + "\"");
        }
        int slash = w[1].lastIndexOf('/'), id = id(top, w[1].substring(slash + 1));
        int[] n = {w.length < 3 ? 0 : Integer.parseInt(w[2])};
        for (View root : slash < 0 ? roots(top) : List.of(view(top, w[1].substring(0, slash)))) {
            View v = find(root, x -> x.getId() == id && x.isShown() && n[0]-- == 0);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no shown view " + (w.length < 3 ? "" : w[2] + " ") + "with id " + w[1]);
    }

    /** The app's id of that name, else Android's own (such as an alert's button1). */
    static int id(Activity top, String name) {
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        return id != 0 ? id : top.getResources().getIdentifier(name, "id", "android");
    }

    /** A frame drawn, as the screen draws them: pagers and drawers in motion reach where they are by now. */
    static void frame(Activity top) {
        View decor = top.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A finger on a text: its list row, else the nearest clickable view holding it. */
    private static boolean press(View v) {
        for (; ; v = (View) v.getParent()) {
            if (v.getParent() instanceof AbsListView) {
                AbsListView l = (AbsListView) v.getParent();
                int at = l.getPositionForView(v);
                return l.performItemClick(v, at, l.getItemIdAtPosition(at));
            }
            if (v.isClickable() || v.getParent() instanceof RecyclerView || !(v.getParent() instanceof View)) return v.performClick();
        }
    }

    /** The showing dialogs of the top screen, newest first, then the screen. */
    private static List<View> roots(Activity top) {
        List<View> roots = new ArrayList<>();
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i)) == top) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(top.getWindow().getDecorView());
        return roots;
    }

    /** The first view in `tree`'s order that passes, of a pager only its page on show. */
    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (v instanceof ViewPager && !currentPage((ViewPager) v, c)) continue;
            View f = find(c, p);
            if (f != null) return f;
        }
        return null;
    }

    /** Whether a pager's child is shown: a decor view, or the page of its current item (on show, or still scrolling into sight), wherever laid. */
    static boolean currentPage(ViewPager p, View c) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return ((ViewPager.LayoutParams) c.getLayoutParams()).isDecor || position.getInt(c.getLayoutParams()) == p.getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finger held on row `from` until the list picks it up, moved onto row `to` (or a little, when `to` < 0), then
     * lifted: the held row ends on row `to`, a tenth of itself past it the way it goes (ItemTouchHelper swaps once the
     * held row's edge passes the target's, in a list or a grid).
     */
    private static void drag(RecyclerView rv, int from, int to) {
        View row = rv.findViewHolderForAdapterPosition(from).itemView;
        View onto = to < 0 ? row : rv.findViewHolderForAdapterPosition(to).itemView;
        // a hold lands on the row's own padding, where no clickable child of the row takes the finger
        float x = row.getLeft() + (to < 0 && row.getPaddingLeft() > 0 ? row.getPaddingLeft() / 2f : row.getWidth() / 2f), y = row.getTop() + row.getHeight() / 2f;
        float tx = x + (onto.getLeft() > row.getLeft() ? onto.getRight() - row.getRight() + row.getWidth() / 10f
                : onto.getLeft() < row.getLeft() ? onto.getLeft() - row.getLeft() - row.getWidth() / 10f : 0);
        float ty = to < 0 ? y + 4 : y + (onto.getTop() > row.getTop() ? onto.getBottom() - row.getBottom() + row.getHeight() / 10f
                : onto.getTop() < row.getTop() ? onto.getTop() - row.getTop() - row.getHeight() / 10f : 0);
        long down = SystemClock.uptimeMillis();
        touch(rv, down, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // a frame every 15 ms of the clock, not one at once on each request: a row held at a list's edge scrolls it on
        // every frame, each frame asking for the next, so the finger moves and lifts after a bounded number of frames
        ShadowChoreographer.setPaused(true);
        try {
            for (int i = 1; i <= 10; i++) {
                touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10);
                if (to >= 0) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a held row is let go at once
            }
            touch(rv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        System.out.println(to < 0 ? "held row " + from : "dragged row " + from + " onto " + to);
    }

    /** A finger slides a seek bar's thumb (or touches a slider) at VALUE: a progress of the bar, else a percentage of the width. */
    private static void seek(View bar, float value) {
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float to = bar.getPaddingLeft() + width * value / (bar instanceof ProgressBar ? ((ProgressBar) bar).getMax() : 100f);
        // the finger goes down where the bar's progress is (the thumb's centre), so the bar keeps no offset to it
        float from = bar instanceof SeekBar ? bar.getPaddingLeft() + width * ((SeekBar) bar).getProgress() / ((SeekBar) bar).getMax() : to;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(bar, t, t, MotionEvent.ACTION_DOWN, from, y);
        touch(bar, t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y);
        touch(bar, t, t + 100, MotionEvent.ACTION_MOVE, to, y);
        touch(bar, t, t + 150, MotionEvent.ACTION_UP, to, y);
        System.out.println("seek -> " + (bar instanceof ProgressBar ? ((ProgressBar) bar).getProgress() : value));
    }

    /** A finger turns a picker wheel until it shows item n. */
    private static void wheel(WheelView wheel, int n) {
        float row = wheel.getHeight() / 5f; // a first guess at a row's height, corrected by what each drag did
        for (int i = 0; i < 5 && wheel.getCurrentItem() != n; i++) {
            int before = wheel.getCurrentItem();
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, dy = -(n - before) * row;
            long t = SystemClock.uptimeMillis();
            touch(wheel, t, t, MotionEvent.ACTION_DOWN, x, y);
            touch(wheel, t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy);
            touch(wheel, t, t + 100, MotionEvent.ACTION_UP, x, y + dy);
            if (wheel.getCurrentItem() != before) row = row * (n - before) / (wheel.getCurrentItem() - before);
        }
        System.out.println("wheel -> " + wheel.getCurrentItem());
    }

    private static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * What a user does at the devices themselves, through the gateway stand-in: `device join MODEL` (a new device's
     * pairing button, at the gateway of the home on show), `device rejoin MAC|NAME` (the button of a registered device)
     * and `device report MAC|NAME TYPE DATA` (what the device reports by itself: push TYPE with DATA).
     */
    private static void device(String[] a) {
        Gateway gateway = CloudStandIn.gateway();
        CloudStore db = CloudStandIn.store();
        switch (a[1]) {
            case "join": {
                JsonObject host = db.hostOf(MyApplication.homeId);
                if (host == null) throw new IllegalStateException("no gateway in the home on show");
                System.out.println("device joined " + gateway.pair(host.get("id").getAsString(), a[2]));
                break;
            }
            case "rejoin": {
                JsonObject d = named(db, a[2]);
                JsonObject host = db.hostOf(d.get("homeId").getAsString());
                if (host == null) throw new IllegalArgumentException("no registered device " + a[2] + " under a gateway");
                gateway.resetDevice(host.get("id").getAsString(), d.get("macAddress").getAsString());
                System.out.println("device " + a[2] + " waits to join again");
                break;
            }
            case "report": {
                JsonObject d = named(db, a[2]);
                gateway.report(d.get("macAddress").getAsString(), Integer.parseInt(a[3]), a.length > 4 ? a[4] : "");
                System.out.println("device " + a[2] + " reported type " + a[3]);
                break;
            }
            default:
                throw new IllegalArgumentException("device join MODEL | rejoin MAC|NAME | report MAC|NAME TYPE DATA");
        }
    }

    /** A registered device by its MAC, or by its name in the home on show (the app shows no MAC). */
    private static JsonObject named(CloudStore db, String macOrName) {
        JsonObject d = db.deviceByMac(macOrName);
        if (d == null) d = db.devices.first(x -> CloudStore.str(x, "name").equals(macOrName) && CloudStore.str(x, "homeId").equals(MyApplication.homeId));
        if (d == null) throw new IllegalArgumentException("no device " + macOrName);
        return d;
    }

    private static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) sb.append(" checked");
        if (!v.isEnabled()) sb.append(" disabled");
        if (v.isSelected()) sb.append(" selected");
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static void shot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}

package com.pellaza.smarthome.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.service.MqttService;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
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

    /** Starts the stand-ins, then the manifest's launcher activity, as a launcher would. */
    public static AppSession launch() throws Exception {
        CloudStandIn.Ports ports = CloudStandIn.startOnce();
        System.out.println("cloud stand-in on 127.0.0.1:" + ports.http + ", push broker " + ports.mqttUrl);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        AppSession session = new AppSession();
        session.start(launch, -1);
        session.settle();
        return session;
    }

    /** The view with that id on the top screen or its showing dialog. */
    public View view(String idName) {
        return view(top(), idName);
    }

    /** Destroys the screens and the services the app started. */
    public void close() {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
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
        Activity top = stack.peek().get();
        switch (w[0]) {
            case "tree":
                System.out.println("== " + top.getClass().getName() + " \"" + top.getTitle() + "\"");
                dump(top.getWindow().getDecorView(), "  ");
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                    if (!d.isShowing() || owner(d) != top) continue;
                    System.out.println("== dialog " + d.getClass().getSimpleName());
                    dump(d.getWindow().getDecorView(), "  ");
                }
                break;
            case "click":
                System.out.println("click " + w[1] + " -> " + view(top, w[1]).performClick());
                break;
            case "code": // types the last SMS code that the cloud stand-in sent to a phone
                ((TextView) view(top, w[1])).setText(CloudStandIn.lastSmsCode(w[2]));
                System.out.println("code " + w[1] + " \"" + ((TextView) view(top, w[1])).getText() + "\"");
                break;
            case "type":
                View field = view(top, w[1]);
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
            case "wait":
                Thread.sleep(Long.parseLong(w[1])); // the app's requests run on other threads
                ShadowLooper.idleMainLooper(Long.parseLong(w[1]), java.util.concurrent.TimeUnit.MILLISECONDS);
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
            Activity top = stack.peek().get();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // the same start, as recorded with its request code (startActivity records -1)
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (next.getComponent() != null) start(next, forResult != null ? forResult.requestCode : -1);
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
                stack.peek().restart().resume();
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
     * Robolectric only records startService: run the push service the app starts, as Android would. The music
     * services are left recorded, since they broadcast to the LAN addresses the code builds.
     */
    private void runStartedServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent() == null ? "" : i.getComponent().getClassName();
            if (!name.equals(MqttService.class.getName())) continue;
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService(MqttService.class, i).create();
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

    /** The view with that id in the showing dialogs (newest first), else in the activity. */
    private static View view(Activity top, String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) id = top.getResources().getIdentifier(idName, "id", "android"); // e.g. an alert's button1
        View v = null;
        java.util.List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && v == null && id != 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i)) == top) v = dialogs.get(i).findViewById(id);
        }
        if (v == null && id != 0) v = top.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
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
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            if (h == null) throw new IllegalArgumentException("no row " + position);
            System.out.println("item " + position + " -> " + h.itemView.performClick());
        } else {
            AbsListView l = (AbsListView) list;
            View row = l.getChildAt(position - l.getFirstVisiblePosition());
            System.out.println("item " + position + " -> " + l.performItemClick(row, position, l.getItemIdAtPosition(position)));
        }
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

/*
 * Handles three runner commands on the topmost activity. w[0] is the command word, w[1] its first
 * argument, and w[2] the rest of the line, which the start and row cases split further. start
 * looks up an activity in the manifest and launches it with extras built by put. notification
 * fires the content intent of the newest notification that has one. row scrolls a RecyclerView to
 * a row, lets Robolectric's main looper lay it out, then presses and clicks a view inside that
 * row. Any other word returns false and does nothing.
 */
package com.pellaza.smarthome.dev;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaza.smarthome.utils.JsonUtil;
import java.io.Serializable;

/**
 * Runner commands beyond AppSession's own: what reaches the app from outside its screens (Android starting a screen by
 * an explicit Intent, the user tapping a notification) and a tap on a view inside a list's row.
 */
final class ExtraCommands {
    private ExtraCommands() {
    }

    /** Runs the command if it is one of these; false if it is not. */
    static boolean run(Activity top, String[] w) throws Exception {
        switch (w[0]) {
            case "start": // start ACTIVITY [NAME=TEXT | NAME=BEAN_CLASS@JSON ...]
                Intent intent = new Intent(top, Class.forName(activity(top, w[1])));
                // Extras are split on whitespace, so no TEXT or JSON value may contain a space.
                // For example, w[2] "mode=dark level=3" gives the string extras mode="dark" and
                // level="3".
                if (w.length > 2) for (String extra : w[2].trim().split("\\s+")) put(intent, extra);
                top.startActivity(intent);
                return true;
            case "notification": // taps the newest notification that opens something
                StatusBarNotification newest = null;
                for (StatusBarNotification n : top.getSystemService(NotificationManager.class).getActiveNotifications()) {
                    // Only notifications with a content intent count. The latest post time wins,
                    // and a tie goes to the higher id, so of two posted together with ids 3 and 7,
                    // id 7 is tapped.
                    if (n.getNotification().contentIntent != null && (newest == null || n.getPostTime() > newest.getPostTime()
                            || (n.getPostTime() == newest.getPostTime() && n.getId() > newest.getId()))) newest = n;
                }
                if (newest == null) throw new IllegalStateException("no notification to tap");
                // getCharSequence gives null when the notification has no text extra, and this
                // line then prints "null".
                System.out.println("notification \"" + newest.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                // A cancelled PendingIntent throws here, out of run.
                newest.getNotification().contentIntent.send();
                return true;
            case "row": { // row LIST_ID N VIEW_ID: taps that view inside row N of the shown list
                // For "row list 2 ok", w[1] is "list" and a is ["2", "ok"]: a[0] is the adapter
                // position and a[1] the view id name.
                String[] a = w[2].split("\\s+");
                int id = AppSession.id(top, a[1]);
                // The search covers only that row's item view, and a matching view that is not
                // shown is passed over. A non-numeric N throws NumberFormatException.
                View v = AppSession.find(row(AppSession.view(top, w[1]), Integer.parseInt(a[0])), x -> x.getId() == id && x.isShown());
                if (v == null) throw new IllegalArgumentException("no shown view with id " + a[1] + " in row " + a[0]);
                v.setPressed(true); // a finger's tap: the view is pressed while it acts (check boxes that answer only a finger)
                // performClick reports whether a click listener ran, and that boolean is printed.
                System.out.println("row " + a[0] + " " + a[1] + " -> " + v.performClick());
                v.setPressed(false);
                return true;
            }
            default:
                return false;
        }
    }

    private static View row(View list, int n) {
        ((RecyclerView) list).scrollToPosition(n); // as `item` does: the row is scrolled into sight first
        // Running the looper's queued work lets the scroll's layout pass bind the row. Before
        // that, a row that was off screen has no view holder yet.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
        if (h == null) throw new IllegalArgumentException("no row " + n);
        return h.itemView;
    }

    /** The manifest's activity with that simple or full class name. */
    private static String activity(Activity top, String name) throws Exception {
        // GET_ACTIVITIES is what fills the activities array. The "." before the simple name stops
        // "Activity" from matching "MainActivity". If two activities share a simple name, the
        // first one listed wins.
        for (ActivityInfo a : top.getPackageManager().getPackageInfo(top.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** NAME=TEXT as a string extra; NAME=CLASS@JSON as that bean (class name under com.pellaza.smarthome or full). */
    private static void put(Intent intent, String extra) throws Exception {
        // The extra must contain '=', or substring throws. The split is at the first '=', so a
        // value may itself contain '='.
        String name = extra.substring(0, extra.indexOf('='));
        String value = extra.substring(extra.indexOf('=') + 1);
        // Only "@{" marks a bean, so the JSON must be an object, and "a@b" stays plain text.
        int at = value.indexOf("@{");
        if (at < 0) {
            intent.putExtra(name, value);
            return;
        }
        String cls = value.substring(0, at);
        Class<?> type;
        try {
            // A full class name is tried as given. A short one fails here and gets the package
            // prefix, so "X.Y" becomes com.pellaza.smarthome.X.Y.
            type = Class.forName(cls);
        } catch (ClassNotFoundException e) {
            type = Class.forName("com.pellaza.smarthome." + cls);
        }
        // at + 1 skips the '@', so parsing starts at '{'. A bean type that is not Serializable
        // fails here with ClassCastException.
        intent.putExtra(name, (Serializable) JsonUtil.parse(value.substring(at + 1), type));
    }
}

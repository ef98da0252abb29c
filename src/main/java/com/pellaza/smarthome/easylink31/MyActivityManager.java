/*
 * Lazily created process-wide singleton holding weak references to set-up screens. getInstance
 * locks on the class and addActivity on the instance, so the list is never changed by two threads
 * at once. Stale entries are purged during each add, not by a separate pass.
 */
package com.pellaza.smarthome.easylink31;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens of the EasyLink set-up flow that register themselves, weakly, so a closed
 * screen can still be collected.
 */
public class MyActivityManager {

    private static MyActivityManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    /**
     * Adds activity once; entries of screens already gone are dropped.
     */
    public synchronized void addActivity(Activity activity) {
        // One pass both drops cleared references and looks for the activity by identity; a match
        // returns early, leaving later dead entries for the next call.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity known = it.next().get();
            if (known == null) {
                it.remove();
            } else if (known == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}

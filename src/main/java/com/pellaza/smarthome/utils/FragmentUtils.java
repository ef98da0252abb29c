package com.pellaza.smarthome.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tab switching of the home shell: a tab's fragment is added once into the container and then only
 * shown or hidden. Also the pages that a pager's manager restored.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Adds fragment into the container view containerId (tagged with its class name), unless it is
     * already added.
     */
    public static void add(FragmentManager manager, Fragment fragment, int containerId) {
        if (manager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        manager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public static void show(Fragment fragment) {
        FragmentManager manager = managerOf(fragment);
        if (manager == null) {
            return;
        }
        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public static void hide(Fragment fragment) {
        FragmentManager manager = managerOf(fragment);
        if (manager == null) {
            return;
        }
        manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * The page that the manager restored for position of the FragmentPagerAdapter on the pager
     * pagerId (after a rotation or a process restore), which the pager shows instead of a new one;
     * else page.
     */
    public static Fragment restoredOr(FragmentManager manager, int pagerId, int position, Fragment page) {
        Fragment restored = manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return restored != null ? restored : page;
    }

    /**
     * The manager the fragment was added to, or null when it was never added.
     */
    private static FragmentManager managerOf(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        return fragment.getFragmentManager();
    }
}

/*
 * Runs the AppSession test class through JUnit outside the test suite and prints each failure's
 * trace to standard error. The process exits with status 0 only when every test passed and 1
 * otherwise, so a shell or Maven run sees the outcome.
 */
package com.pellaza.smarthome.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the stand-ins and the app's launcher activity in Robolectric outside of the test suite and drives it:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.script="tree; click guide_activity_skip; tree"]
 * Script commands (";"-separated): tree, shot, click, longclick, type, code, item, drag, seek, wheel, hold, swipe, back,
 * key, wait, wifi, allow/deny, installs, photo, say, restart, device, start, notification, row (README: Start).
 * With -Dapp.script=- the commands are read from standard input, one a line ("quit" ends).
 * -Dapp.qualifiers=+w411dp-h891dp-xxhdpi picks another screen (Robolectric qualifiers).
 */
public final class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

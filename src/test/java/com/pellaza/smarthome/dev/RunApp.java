package com.pellaza.smarthome.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the stand-ins and the app's launcher activity in Robolectric outside of the test suite and drives it:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.script="tree; click guide_activity_skip; tree"]
 * Script commands (";"-separated): tree | shot FILE.png | click ID | type ID TEXT | code ID PHONE (the SMS code
 * the cloud stand-in sent to PHONE) | item LIST_ID POSITION | back | wait MS, and those of ExtraCommands (start,
 * notification, install, report, row, drag)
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

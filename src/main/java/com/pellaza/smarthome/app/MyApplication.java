/*
 * Sets up process-wide services when the app starts: debug logging, the AV client endpoint, Utils,
 * Sugar ORM, OkGo and a crash handler. It holds session strings such as uid, deviceId and homeId
 * in public static fields that any class can read or overwrite. It keeps a list of activities so
 * exit can finish them all before killing the process.
 */
package com.pellaza.smarthome.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.pellaza.smarthome.helper.MyCrashHandler;
import com.pellaza.smarthome.ui.activitys.RegisterActivity;
import com.pellaza.smarthome.utils.Utils;
import com.jtxiot.avlib.UrlFactory;
import com.orm.SugarContext;

import java.util.LinkedList;
import java.util.List;

import org.jtxiot.av.AvClient;
import org.jtxiot.av.Logger;

public class MyApplication extends Application {

    public static boolean isMqttServiceRun = true;
    public static boolean hostIsActive = true;
    public static String uid = "";
    private static Application application;
    private static MyApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Lazily creates a MyApplication with new and keeps it in instance. That field differs from
     * application, which onCreate sets and applicationContext returns.
     */
    public static MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    public static String deviceId = "";
    public static String tooken = "";
    public static String mac = "";
    public static String cookie = "";
    public static String homeId = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is configured first, and UrlFactory gets its host and port before
        // AvClient.initialize runs with the application context.
        Logger.setLogLevel(Logger.LogLevel.LOG_DEBUG);
        Logger.setDefaultHandler();

        UrlFactory.setHOSTNAME("media.vendor.example");
        UrlFactory.setPORT(4443);
        AvClient.initialize(this.getApplicationContext());

        // application is assigned only here, so applicationContext returns null if it is called
        // before onCreate.
        application = this;
        Utils.init(this);
        SugarContext.init(this);
        RegisterActivity.initOkGo(this);
        //全局捕获异常
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
    }

    public static Context applicationContext() {
        return application;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with SugarContext.init in onCreate.
        SugarContext.terminate();
    }


    /**
     * Appends without checking for duplicates, and nothing in this class removes entries. The list
     * keeps every activity ever added.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Only calls finish; the activity stays in activityList.
     */
    public void FinishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Calls finish on every tracked activity, including ones already finished, then System.exit(0)
     * ends the process.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        System.exit(0);
    }

}

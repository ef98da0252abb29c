/*
 * Shared plumbing for screens. Every setContentView also binds ButterKnife views, and onPostCreate
 * runs initData and then setListener once per instance. The remaining methods are helpers for
 * subclasses: navigation, feedback, keyboard and title-bar handling, plus two static lookups. All
 * navigation overloads end in either openActivity(cls, bundle) or openActivityForResult(cls,
 * bundle, requestCode).
 */
package com.pellaza.smarthome.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.adapter.smarthome.home.TimingAdapter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Common superclass of the screens. A subclass's onCreate calls super.onCreate and
 * setContentView (some also ButterKnife.bind); the views are bound here as soon as the content
 * view is set, and after the subclass's onCreate has returned the hooks initData() and then
 * setListener() run once, from onPostCreate. A screen that finishes inside onCreate never gets
 * them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag: the simple name of the running screen.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Request code used by openActivityForResult when the caller gives none; the callers check
     * requestCode == 1 in onActivityResult.
     */
    private static final int DEFAULT_REQUEST_CODE = 1;

    /**
     * Set once initData/setListener have run, so a re-delivered onPostCreate does not run them
     * again.
     */
    private boolean hooksDone = false;

    /**
     * Binding in both overloads means a subclass's annotated fields are ready right after its
     * setContentView call, before initData runs.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Most screens do not bind themselves; binding twice (for those that do) only sets the
        // same fields and listeners again.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // hooksDone belongs to the instance. A screen re-created after rotation is a new instance
        // and runs the hooks again.
        if (!hooksDone) {
            hooksDone = true;
            initData();
            setListener();
        }
    }

    /**
     * 初始化数据，在子类 onCreate 之后执行一次
     */
    protected abstract void initData();

    /**
     * 设置监听，在 initData 之后执行一次
     */
    protected void setListener() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void logE(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }

    /**
     * finish当前Activity
     */
    protected void closeSelf() {
        finish();
    }

    /**
     * Returns the list position this screen was opened with to the caller (extra "position",
     * RESULT_OK), then closes.
     */
    protected void closeSelfForResult(int position) {
        // setResult must come before finish so the caller receives RESULT_OK with this intent.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 跳转到新的Activity
     *
     * @param cls 新Activity的字节码
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 携带数据，跳转到新的Activity
     *
     * @param cls    新Activity的字节码
     * @param bundle Bundle对象
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(this, cls);
        // A null bundle leaves the intent without extras, so the target's getExtras() returns
        // null.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    /**
     * 带回调，跳转到新的Activity（请求码 1）
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle) {
        openActivityForResult(cls, bundle, DEFAULT_REQUEST_CODE);
    }

    /**
     * 带回调，跳转到新的Activity
     *
     * @param cls         新Activity的字节码
     * @param requestCode 请求码
     */
    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    /**
     * Every other openActivityForResult overload ends here. The result comes back to this
     * activity's onActivityResult with the given requestCode.
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent i = new Intent(this, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }

    /**
     * 跳转并关闭当前Activity
     */
    protected void openActivityAndCloseThis(Class<?> cls) {
        // After this, pressing Back on the new screen does not return here.
        openActivity(cls);
        finish();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If getSystemService gives null, nothing is hidden.
        if (imm == null) {
            return;
        }
        View view = getCurrentFocus();
        // When no view holds focus, the decor view's window token is used, so the keyboard is
        // still hidden.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 提示框，只有一个确定按钮
     */
    protected void showMsgDialog(String msg) {
        // A finishing activity's window is going away, so no dialog is attached to it.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage(msg)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Current time as "HH:mm".
     */
    protected String getTimeForHourMin() {
        return TimingAdapter.getTimeForHourMin();
    }

    /**
     * Makes the status bar translucent and moves the title bar's content below it by the height of
     * the status bar.
     */
    protected void setTabBar(RelativeLayout titleBar) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default bar and
        // layout.
        if (titleBar == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = 0;
        // If the system has no "status_bar_height" dimen, resId is 0 and the height stays 0. Only
        // the flag is then applied.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // Only a fixed height is grown. With wrap_content or match_parent, lp.height is negative
        // and the added top padding alone makes room. Example: a 48 px bar under a 24 px status
        // bar becomes 72 px with 24 px more top padding, so its content keeps 48 px below the
        // status bar.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * Returns the first non-loopback IPv4 address over all interfaces. It returns null if there is
     * none or if listing the interfaces fails.
     */
    public static String getIP(Context context) {
        // Interfaces and their addresses are walked in the order the system lists them, so with
        // several networks the first match in that order wins.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Whether a service with the given full class name is running. From API 26,
     * getRunningServices returns only this app's own services. An empty name or an empty list
     * gives false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // At most 1000 entries are read, so a service beyond that count is not found.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
        if (serviceList == null || serviceList.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            // Each service component's full class name is compared exactly, with case counted.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Hosts the two main tabs in one FrameLayout and keeps MqttService alive while the screen lives.
 * initData adds the home fragment, asks for missing runtime permissions and starts a
 * self-reposting main-thread check; that check starts the service only while
 * MyApplication.isMqttServiceRun is set, and onDestroy removes it. The Mine fragment is created on
 * its first tap. Every tab switch hides both fragments before showing one, so exactly one tab text
 * is selected. The setup and city databases are copied either at once or from the permission
 * callback once storage access is granted.
 */
package com.pellaza.smarthome.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.sqlite.App;
import com.pellaza.smarthome.ui.fragment.SmartHomeFragment;
import com.pellaza.smarthome.ui.fragment.community.SmartMine2Fragment;
import com.pellaza.smarthome.utils.FragmentUtils;
import com.pellaza.smarthome.utils.NetUtils;
import com.pellaza.smarthome.utils.SPUtils;

import java.util.ArrayList;

/**
 * 项目模块：登录后的主页（首页 / 我的）
 * The home tab is SmartHomeFragment and the Mine tab SmartMine2Fragment, both in frame_layout.
 * While this screen lives it keeps MqttService running (checked every 30 s) as long as
 * MyApplication.isMqttServiceRun is set; logout clears the flag, finishes this screen through
 * {@link #instance} and stops the service. The voice overlay (index_activity_ll) starts hidden and
 * its delete view closes it; voice commands in this shell go through the home page's assistant
 * button (ActivityUiDialog). The warning line under the tabs tells when there is no network.
 */
public class HomePageActivity extends BaseActivity {

    /**
     * The running home screen, set in onCreate and cleared in onDestroy. The Mine screens finish
     * it on logout and use it as the Context that stops MqttService.
     */
    public static HomePageActivity instance;

    @BindView(R.id.sign_iv)
    ImageView sign_iv;
    @BindView(R.id.frame_layout)
    FrameLayout mFl;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.index_activity_ll)
    LinearLayout ll;
    @BindView(R.id.txtResult)
    TextView txtResult;
    @BindView(R.id.txt_control_Result_pinyin)
    TextView txt_control_Result_pinyin;
    @BindView(R.id.txt_control_Result)
    TextView txt_control_Result;
    @BindView(R.id.home_page_activity_warning_msg)
    TextView txt_warn_msg;
    @BindView(R.id.rv_device)
    RecyclerView rv;
    @BindView(R.id.rv_scenes_manual)
    RecyclerView rv_scenes_manual;

    /**
     * Created in initData and never null afterwards, so clickHome and hideAll use it without a
     * check.
     */
    private SmartHomeFragment smartHomeFragment;
    /**
     * Null until the Mine tab is first tapped, which is why hideAll checks it.
     */
    private SmartMine2Fragment smartMine2Fragment;

    /**
     * 每 30 秒检查一次 MqttService，未运行则启动
     */
    private static final long MQTT_CHECK_PERIOD = 30000;
    /**
     * Bound to the main looper, so startMqttService always runs on the UI thread.
     */
    private final Handler mqttHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, giving checks at 0 s, 30 s, 60 s and so on until onDestroy
     * removes it. Without that removal the queued Runnable would keep this activity reachable and
     * keep starting the service after the screen is gone.
     */
    private final Runnable mqttCheck = new Runnable() {
        @Override
        public void run() {
            startMqttService();
            mqttHandler.postDelayed(this, MQTT_CHECK_PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // onDestroy clears this only while it still points at this instance.
        instance = this;
        // VOICE and VIBRATION get the string "true" only when unset, so the choices made in the
        // settings screen survive restarts.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("VOICE"))) {
            SPUtils.getInstance().put("VOICE", "true");
        }
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("VIBRATION"))) {
            SPUtils.getInstance().put("VIBRATION", "true");
        }
    }

    @Override
    protected void initData() {
        // the first home list after the shell starts may pick the home by Wi-Fi (SmartHomeFragment)
        Constants.IS_SWITCH_FIRST = true;
        // When every permission is already held, this copies the databases right here; otherwise
        // the copy waits for onRequestPermissionsResult.
        initPermission();
        ll.setVisibility(View.GONE);
        smartHomeFragment = new SmartHomeFragment();
        FragmentUtils.add(getSupportFragmentManager(), smartHomeFragment, R.id.frame_layout);
        // Marks the home tab as selected to match the fragment just added; the Mine tab starts
        // unselected.
        mTvHome.setSelected(true);
        // Uses post rather than postDelayed, so the first service check happens as soon as the
        // main thread is free instead of 30 s later.
        mqttHandler.post(mqttCheck);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every return to the screen, since connectivity may have changed while
        // another screen was on top. The warning does not follow changes while this screen stays
        // visible.
        showNetworkWarning();
    }

    @OnClick({R.id.tv_home, R.id.tv_mine, R.id.item_vocie_order_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:  //首页
                clickHome();
                break;
            case R.id.tv_mine:  //我的
                clickMine();
                break;
            // Only hides the overlay; nothing else is reset.
            case R.id.item_vocie_order_delete:
                ll.setVisibility(View.GONE);
                break;
        }
    }

    private void clickHome() {
        // hideAll first hides both fragments and clears both tab states, so showing one here
        // leaves a single visible tab.
        hideAll();
        FragmentUtils.show(smartHomeFragment);
        mTvHome.setSelected(true);
    }

    /**
     * The Mine fragment is added on the first click and only shown afterwards.
     */
    private void clickMine() {
        hideAll();
        // Adding the fragment also shows it, so only later taps need show.
        if (smartMine2Fragment == null) {
            smartMine2Fragment = SmartMine2Fragment.newInstance(1);
            FragmentUtils.add(getSupportFragmentManager(), smartMine2Fragment, R.id.frame_layout);
        } else {
            FragmentUtils.show(smartMine2Fragment);
        }
        mTvMine.setSelected(true);
    }

    private void hideAll() {
        FragmentUtils.hide(smartHomeFragment);
        if (smartMine2Fragment != null) {
            FragmentUtils.hide(smartMine2Fragment);
        }
        mTvHome.setSelected(false);
        mTvMine.setSelected(false);
    }

    /**
     * Starts MqttService when push is wanted and it is not running. From Android O a start from
     * the background must use startForegroundService, and the service then calls startForeground.
     */
    private void startMqttService() {
        // This early return lets logout stop restarts by clearing the flag, even though the
        // Runnable keeps rescheduling itself.
        if (!MyApplication.isMqttServiceRun) {
            return;
        }
        // Starting only when the service is absent avoids a fresh onStartCommand every 30 s.
        if (!isServiceRunning(this, MqttService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, MqttService.class));
            } else {
                startService(new Intent(this, MqttService.class));
            }
        }
    }

    /**
     * 无网络时在首页顶部提示
     */
    private void showNetworkWarning() {
        if (NetUtils.isConnected(this)) {
            sign_iv.setVisibility(View.GONE);
            txt_warn_msg.setVisibility(View.GONE);
        } else {
            sign_iv.setVisibility(View.VISIBLE);
            txt_warn_msg.setVisibility(View.VISIBLE);
            txt_warn_msg.setText(R.string.home_page_no_network);
        }
    }

    private void initPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};
        // Below API 23 permissions are granted at install time, so the copy runs straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> toApplyList = new ArrayList<>();
            for (String perm : permissions) {
                // Only permissions not yet held are requested; an empty list means the copy can
                // run now.
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    toApplyList.add(perm);
                }
            }
            if (!toApplyList.isEmpty()) {
                // Request code 123 is the value onRequestPermissionsResult filters on.
                requestPermissions(toApplyList.toArray(new String[0]), 123);
            } else {
                App.CopySetupDB(this, R.raw.setup, R.raw.citycode);
            }
        } else {
            App.CopySetupDB(this, R.raw.setup, R.raw.citycode);
        }
    }

    /**
     * 动态权限回调：存储权限到手后复制城市/设置数据库
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for requests made with any other code.
        if (requestCode != 123) {
            return;
        }
        // Bounded by both arrays. A cancelled request can deliver empty arrays, and then neither
        // the copy nor a toast happens.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.i("HomePageActivity", "首页获取权限: " + permissions[i] + " " + granted);
            // Only the storage result triggers the copy; the READ_PHONE_STATE and
            // ACCESS_FINE_LOCATION results are only logged.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (granted) {
                    App.CopySetupDB(this, R.raw.setup, R.raw.citycode);
                } else {
                    showToast("获取读写权限失败，城市列表将无法使用！");
                }
            } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i]) && !granted) {
                showToast("获取录音权限失败，语音助手将无法使用！");
            }
        }
    }

    /**
     * 两次返回退出：a second back press within 2 s leaves.
     */
    private static int isExit = 0;
    /**
     * A main-looper handler whose only job is to count isExit down. isExit is static, so the count
     * is shared by every instance of this screen.
     */
    private final Handler handler_exit = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each delayed message undoes one press. Example: a press at 0 s makes isExit 1 and
            // schedules a decrement at 2 s; a second press at 1.5 s makes it 2 and leaves. A press
            // at 2.5 s instead finds 0 again and only shows the toast.
            isExit--;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press counts, whether or not the toast is shown.
            isExit++;
            if (isExit < 2) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                handler_exit.sendEmptyMessageDelayed(0, 2000);
            } else {
                super.onBackPressed();
            }
            return false;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 30 s loop. The Handler lives on the main looper, so a leftover Runnable would
        // outlive the activity.
        mqttHandler.removeCallbacks(mqttCheck);
        // Drops pending isExit decrements along with any other queued messages.
        handler_exit.removeCallbacksAndMessages(null);
        // Logout uses instance as a Context right after finish(), so only this screen clears it.
        if (instance == this) {
            instance = null;
        }
    }
}

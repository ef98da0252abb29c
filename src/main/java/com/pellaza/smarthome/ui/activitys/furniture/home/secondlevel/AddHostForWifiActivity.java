/*
 * Pairs the phone with a smart-home host over Bluetooth, sends it the Wi-Fi name, password and
 * encryption the user picks, and asks the server whether that host may be added to the current
 * home. onResume opens a BluetoothCommService that posts host replies to mHandler. The complete
 * button shows a loading dialog, starts a 60-second failure timer and sends ble_resetnet, and
 * later host replies lead to ble_confignet and to the server host check. The host's rtncode
 * (isBlue) and the server's code (isServer) are shared fields, so whichever of the host reply and
 * the check reply arrives second picks the outcome: open AddHostToServerActivity, report an
 * already registered host, offer a transfer, or reset the host's network. A picker dialog fills
 * the SSID from deduplicated Wi-Fi scan results.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.WiFiListAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.BlueToothMsgBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.ReceiveBlueToothMsgBean;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.service.BluetoothCommService;
import com.pellaza.smarthome.utils.BluetoothOrWifiUtils;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the IBaseView the presenter reports to: check and transfer replies come back
 * through onRequestSuccess, keyed by request URL, and failures through onRequestError.
 */
public class AddHostForWifiActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.add_host_for_wifi_activity_wifi)
    TextView tv_wifi;
    @BindView(R.id.add_device_to_serveractivity_device_name)
    EditText edt_pwd;
    private Dialog dialog;
    private View inflate;

    WiFiListAdapter wiFiListAdapter;
    /**
     * Backing list shared with wiFiListAdapter; it is refilled in place before the picker opens,
     * and the item click reads positions from it.
     */
    List<ScanResult> wifiList;
    EquipamentCategoryPresenter presenter;
    Timer timer;
    /**
     * Device model taken from the intent and passed on unchanged to AddHostToServerActivity.
     */
    EquipmentCategoryRightBean.Data data;
    /**
     * Id from the latest server check reply; the handler branches pass it to transfer when
     * isServer is 3.
     */
    String hostId;
    /**
     * Latest parsed host reply; on success its name is replaced with the Bluetooth name before it
     * is handed to the next screen.
     */
    ReceiveBlueToothMsgBean msgBean;
    /**
     * Encryption sent in ble_confignet; stays "WPA" unless a picked network's capabilities match
     * another entry.
     */
    String enc = "WPA";
    /**
     * Both are filled by splitting the BLUE extra in initData; connectDevice needs address to be a
     * valid Bluetooth MAC.
     */
    String name, address;   //主机蓝牙名称   主机蓝牙Mac地址
    BluetoothOrWifiUtils utils;
    private BluetoothCommService mCommService = null;
    /**
     * Holds the rtncode of the latest host reply and is 0 until one arrives; both the handler and
     * onRequestSuccess branch on it.
     */
    int isBlue = 0; //匹配主机蓝牙
    /**
     * Set from the server check code in onRequestSuccess; stays 0 until a check reply arrives,
     * which is why serverChecked exists.
     */
    int isServer = 0;   //主机联网
    /**
     * Set once the server check has returned, so an isServer of 0 can be told apart from no reply.
     */
    boolean serverChecked = false;

    /**
     * Receives BluetoothCommService messages on the thread that built the activity: what 4 after
     * connecting, 2 with host bytes in obj and their count in arg1, 5 with a toast text in its
     * data bundle, after which the screen closes. Other what values are only logged.
     */
    final private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Log.e("主机返回信息", "readMessage: " + msg.what);
            switch (msg.what) {
                case 4:
                    // Closes the loading dialog opened in initData once the link is up.
                    DialogUtils.getInstance().closeDialog();
                    showToast("已连接到" + name);
                    break;
                case 2:
                    byte[] readBuf = (byte[]) msg.obj;
                    // Only the first arg1 bytes are decoded, using the platform default charset.
                    String readMessage = new String(readBuf, 0, msg.arg1);// 构建字符串，并指定需要转换的字符数组中的字节数
                    Log.e("主机返回信息", "readMessage: " + readMessage);
                    msgBean = JsonUtil.parse(readMessage, ReceiveBlueToothMsgBean.class);
                    // The rtncode is stored, not just tested, so onRequestSuccess can combine it
                    // with a server reply that arrives later.
                    isBlue = msgBean.getRtncode();
                    if (isBlue == 0) {
                        Log.i("主机Mac地址", "Mac地址: " + msgBean.getMac());
                        // Starts the server check; its reply lands in onRequestSuccess, which sets
                        // isServer, serverChecked and hostId.
                        presenter.hostCheck(MyApplication.homeId, msgBean.getMac(), AddHostForWifiActivity.this);
                    } else if (isBlue == 1) {
                        // rtncode 1 is ignored
                    } else if (isBlue == 2) {
                        // Host code 2 is settled by the server's code: 1 forwards to
                        // AddHostToServerActivity, 2 reports the host as already in this home, 3
                        // offers a transfer, and any other code, once the check has replied,
                        // resets the host network. With no check reply yet nothing happens here
                        // and onRequestSuccess settles it.
                        if (isServer == 1) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                // Each settled branch cancels the 60-second timer so its failure
                                // toast cannot follow the result.
                                timer.cancel();
                            }
                            // Swaps in the Bluetooth name before the reply is passed on together
                            // with the device model.
                            msgBean.setName(name);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BLUE_MSG", msgBean);
                            bundle.putSerializable("DEVICE_MODEL", data);
                            openActivity(AddHostToServerActivity.class, bundle);
                            finish();
                        } else if (isServer == 2) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            showMsg("该主机已在当前家庭注册！");
                        } else if (isServer == 3) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            transfer("该主机已在您的其他家庭使用，是否迁移该主机", hostId);
                        } else if (serverChecked) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                            blueToothMsgBean.setId(MyApplication.homeId);
                            blueToothMsgBean.setVersion("1.0");
                            blueToothMsgBean.setCmd("ble_resetnet");
                            sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                            showMsg("该设备已在其他人的家庭注册！");
                        }
                    } else if (isBlue == 3) {
                        // Host code 3 makes the app send the network settings; the timer is
                        // cancelled here, so the wait for later replies is no longer timed.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // SSID and password are read from the screen at reply time, so edits made
                        // after pressing complete are what get sent.
                        String ssid = tv_wifi.getText().toString();
                        String pwd = edt_pwd.getText().toString();
                        BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                        blueToothMsgBean.setId(MyApplication.homeId);
                        blueToothMsgBean.setVersion("1.0");
                        blueToothMsgBean.setSsid(ssid);
                        blueToothMsgBean.setPasswd(pwd);
                        blueToothMsgBean.setEnc(enc);
                        blueToothMsgBean.setCmd("ble_confignet");
                        // Server address and port are fixed values in the command.
                        blueToothMsgBean.setNetaddr("203.0.113.10");
                        blueToothMsgBean.setNetport("8888");
                        sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                    } else if (isBlue == -1) {
                        // Code -1 follows the same server table as code 2, except that isServer 1
                        // asks the user to re-enter the Wi-Fi details instead of moving on.
                        if (isServer == 1) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            //重新填写wifi信息
                            showMsg("WiFi信息错误请重新填写WiFi信息");
                        } else if (isServer == 2) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            showMsg("该主机已在当前家庭注册！");
                        } else if (isServer == 3) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            transfer("该主机已在您的其他家庭使用，是否迁移该主机", hostId);
                        } else if (serverChecked) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                            blueToothMsgBean.setId(MyApplication.homeId);
                            blueToothMsgBean.setVersion("1.0");
                            blueToothMsgBean.setCmd("ble_resetnet");
                            sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                            showMsg("该设备已在其他人的家庭注册！");
                        }
                    } else if (isBlue == -3) {
                        // For -3, isServer 1 does nothing, and any code other than 1, 2 or 3,
                        // including the initial 0 before a check reply, resets the host and closes
                        // the screen.
                        if (isServer == 1) {
                        } else if (isServer == 2) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            showMsg("该主机已在当前家庭注册！");
                        } else if (isServer == 3) {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            transfer("该主机已在您的其他家庭使用，是否迁移该主机", hostId);
                        } else {
                            DialogUtils.getInstance().closeDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            showMsg("该设备已在其他人的家庭注册！");
                            BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                            blueToothMsgBean.setId(MyApplication.homeId);
                            blueToothMsgBean.setVersion("1.0");
                            blueToothMsgBean.setCmd("ble_resetnet");
                            sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                            finish();
                        }
                    }

                    break;
                case 5:
                    // Closes the loading dialog and the screen, showing the text the service
                    // stored under the key toast.
                    DialogUtils.getInstance().closeDialog();
                    showToast(msg.getData().getString("toast"));
                    finish();
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_host_for_wifi);
    }

    @Override
    protected void initData() {
        // The loading dialog opens straight away; the connect message (what 4), a what 5 message
        // or onRequestError closes it.
        Log.i(TAG, "initData: " + MyApplication.uid + MyApplication.homeId);
        presenter = new EquipamentCategoryPresenter(this);
        utils = new BluetoothOrWifiUtils(this);
        DialogUtils.getInstance().createLoadingDialog(this);
        DialogUtils.getInstance().showDialog();
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        // BLUE holds name and MAC joined by "&": "Host&00:11:22:33:44:55" gives name "Host" and
        // address "00:11:22:33:44:55"; a value without "&" leaves info with one element, and
        // info[1] throws.
        String info[] = getIntent().getStringExtra("BLUE").split("&");
        name = info[0];
        address = info[1];
        tv_title.setText("主机联网");
        wifiList = new ArrayList<>();
        // The adapter is given wifiList itself, so refilling the list and calling setNewData keeps
        // them in step.
        wiFiListAdapter = new WiFiListAdapter(R.layout.device_room_item, wifiList);
    }

    @Override
    protected void onResume() {
        // A new service is created on every resume because onStop stops the previous one; it
        // connects with secure false to the address read in initData.
        super.onResume();
        //开启蓝牙服务
        mCommService = new BluetoothCommService(AddHostForWifiActivity.this, mHandler);
        connectDevice(false);
        //开启连接
    }

    /**
     * Arms a one-shot 60 000 ms timeout: unless a branch cancels the timer first, the loading
     * dialog is closed and a failure toast shown. TimerTask runs on the Timer's own thread, so the
     * UI work is posted with runOnUiThread. Each call replaces the timer field, so cancel calls
     * elsewhere reach only the most recent timer.
     */
    private void setTimerTask() {
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AddHostForWifiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().closeDialog();
                        showToast("添加主机失败");
                    }
                });
            }
        };
        timer.schedule(task, 60000L);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Capability strings are searched in the order WPA, WEP, OPEN, and a match must start
        // after index 0; for "[WEP][ESS]" WPA gives -1 and WEP gives 1, so enc becomes "WEP". With
        // no match enc keeps its previous value. The picker opened by shows is then dismissed.
        wiFiListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (wifiList.get(position).capabilities.indexOf("WPA") > 0) {
                enc = "WPA";
            } else if (wifiList.get(position).capabilities.indexOf("WEP") > 0) {
                enc = "WEP";
            } else if (wifiList.get(position).capabilities.indexOf("OPEN") > 0) {
                enc = "OPEN";
            }
            tv_wifi.setText(wifiList.get(position).SSID);
            dialog.dismiss();
        });
    }


    @OnClick({R.id.add_scene_delayed_complete, R.id.add_host_for_wifi_activity_wifi, R.id.add_host_for_wifi_activity_reset, R.id.back_img})
    public void onViewClicked(View view) {
        BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            // The reset button sends ble_resetnet on its own, without the loading dialog or the
            // timer.
            case R.id.add_host_for_wifi_activity_reset:
                blueToothMsgBean.setId(MyApplication.homeId);
                blueToothMsgBean.setVersion("1.0");
                blueToothMsgBean.setCmd("ble_resetnet");
                sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                break;
            case R.id.add_host_for_wifi_activity_wifi:
                registerPermission();
                break;
            case R.id.add_scene_delayed_complete:
                String ssids = tv_wifi.getText().toString();
                String pwd = edt_pwd.getText().toString();
                // An empty label, or the label 选择WiFi, counts as no network picked.
                if (TextUtils.isEmpty(ssids) | ssids.equals("选择WiFi")) {
                    showToast("请选择要连接的WiFi！");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请填写密码！");
                    return;
                }
                // Pressing complete sends ble_resetnet, not the Wi-Fi settings; ble_confignet with
                // SSID and password goes out only when the host replies with rtncode 3.
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                setTimerTask();
                blueToothMsgBean.setId(MyApplication.homeId);
                blueToothMsgBean.setVersion("1.0");
                blueToothMsgBean.setCmd("ble_resetnet");
                sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                Log.e("主机配网信息", "onViewClicked: " + JsonUtil.toJsonString(blueToothMsgBean));
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Replies are routed by the request URL they belong to.
        switch (url) {
            case "http://iot-server.example/action/device/check":
                Result result1 = JsonUtil.parse(result, Result.class);
                // parseInt throws on a non-numeric code. serverChecked and hostId are set before
                // branching, so a host reply that arrives afterwards can use them in mHandler.
                isServer = Integer.parseInt(result1.getCode());
                serverChecked = true;
                hostId = result1.getId();
                // Mirrors the handler table for host codes 2 and -1; for any other isBlue, such as
                // 0 while the host is still working, nothing happens here and the handler decides
                // when the host's next reply comes.
                if (isServer == 1) {
                    if (isBlue == 2) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        msgBean.setName(name);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BLUE_MSG", msgBean);
                        bundle.putSerializable("DEVICE_MODEL", data);
                        openActivity(AddHostToServerActivity.class, bundle);
                        finish();
                    } else if (isBlue == -1) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        //重新填写wifi信息
                        showToast("WiFi信息错误请重新填写WiFi信息");
                    }
                } else if (isServer == 2) {
                    if (isBlue == 2) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        showToast("该主机已在当前家庭注册！");
                    } else if (isBlue == -1) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        showToast("该主机已在当前家庭注册！");
                    }
                } else if (isServer == 3) {
                    if (isBlue == 2) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        transfer("该主机已在您的其他家庭使用，是否迁移该主机", result1.getId());
                    } else if (isBlue == -1) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        transfer("该主机已在您的其他家庭使用，是否迁移该主机", result1.getId());
                    }
                } else {
                    // Any server code other than 1, 2 or 3 resets the host network and closes the
                    // screen, for both host codes.
                    if (isBlue == 2) {
                        DialogUtils.getInstance().closeDialog();
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        showToast("该设备已在其他人的家庭注册！");
                        BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                        blueToothMsgBean.setId(MyApplication.homeId);
                        blueToothMsgBean.setVersion("1.0");
                        blueToothMsgBean.setCmd("ble_resetnet");
                        sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                        finish();
                    } else if (isBlue == -1) {
                        DialogUtils.getInstance().closeDialog();
                        if (timer != null) {
                            timer.cancel();
                        }
                        showToast("该设备已在其他人的家庭注册！");
                        BlueToothMsgBean blueToothMsgBean = new BlueToothMsgBean();
                        blueToothMsgBean.setId(MyApplication.homeId);
                        blueToothMsgBean.setVersion("1.0");
                        blueToothMsgBean.setCmd("ble_resetnet");
                        sendMessages(JsonUtil.toJsonString(blueToothMsgBean));
                        finish();
                    }
                }
                Log.i(TAG, "服务器效验主机: " + result);
                break;
            case "http://iot-server.example/action/device/transfer":
                // Codes 1 to 4 each close the loading dialog opened by the transfer confirm button
                // and show a toast.
                Result result2 = JsonUtil.parse(result, Result.class);
                if (result2.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("迁移成功！");
                } else if (result2.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("主机不存在！");
                } else if (result2.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("主机属于同一家庭！");
                } else if (result2.getCode().equals("4")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("该主机已在其他家庭注册！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String s) {
        // Any request failure, check or transfer, closes the loading dialog and shows the error
        // text.
        DialogUtils.getInstance().closeDialog();
        showToast(s);
    }

    /**
     * Builds a confirm dialog showing values; confirm opens the loading dialog and calls
     * hostTransfer with hostIds, whose reply arrives in onRequestSuccess under the transfer URL,
     * while cancel only dismisses. The local dialog and inflate shadow the fields, so the Wi-Fi
     * picker is left untouched.
     */
    public void transfer(String values, String hostIds) {
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_msg, null);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        LinearLayout lLayout_bg = (LinearLayout) inflate.findViewById(R.id.lLayout_bg);
        Button btn_neg = (Button) inflate.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) inflate.findViewById(R.id.btn_pos);
        TextView item_msg = (TextView) inflate.findViewById(R.id.item_msg);
        item_msg.setText(values);
        btn_neg.setOnClickListener(v -> dialog.dismiss());
        btn_pos.setOnClickListener(v -> {
            Log.i(TAG, "transfer_hostIds: " + hostIds);
            DialogUtils.getInstance().createLoadingDialog(this);
            DialogUtils.getInstance().showDialog();
            presenter.hostTransfer(MyApplication.homeId, hostIds, this);
            dialog.dismiss();
        });
        dialog.setContentView(inflate);
        // 宽度设置为屏幕的0.8
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }


    @Override
    protected void onStop() {
        // Stopping the service drops the Bluetooth link, and cancelling the timer keeps its toast
        // from firing on a hidden screen; onResume builds a fresh service.
        super.onStop();
        if (mCommService != null)
            mCommService.stop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * State 3 is the only one treated as connected; in any other state the message is dropped with
     * a toast, and an empty string is never written. Bytes use the platform default charset.
     * mCommService is created in onResume, so this must not run before it.
     */
    private void sendMessages(String msgstr) {
        // Check that we're actually connected before trying anything
        if (mCommService.getState() != 3) {
            showToast("You are not connected to a device");
            return;
        }
        // Check that there's actually something to send
        if (msgstr.length() > 0) {
            // Get the message bytes and tell the BluetoothCommService to write
            byte[] send = msgstr.getBytes();
            mCommService.write(send);    //蓝牙模块
        }
    }


    private void connectDevice(boolean secure) {
        Log.i(TAG, "connectDevice_address: " + address);
        //获取BluetoothDevice 对象
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        mCommService.connect(device, secure);
    }

    /**
     * On Android 6.0 and later without coarse location it only requests the permission with code
     * 100, and the list loads in onRequestPermissionsResult. Otherwise the latest scan results
     * fill the picker, or a toast reports that none were found.
     */
    private void registerPermission() {
        //定位权限检查，判断是否允许了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            List<ScanResult> sList = getWifiList();
            if (sList.size() > 0) {
                wifiList.clear();
                wifiList.addAll(sList);
                wiFiListAdapter.setNewData(wifiList);
                shows();
            } else {
                showToast("没有搜索到WiFi");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The scan list is read without checking grantResults.
            List<ScanResult> sList = getWifiList();
            if (sList.size() > 0) {
                wifiList.clear();
                wifiList.addAll(sList);
                wiFiListAdapter.setNewData(wifiList);
                shows();
            } else {
                showToast("没有搜索到WiFi");
            }
        }
    }

    /**
     * 获取wifi列表
     */
    public List<ScanResult> getWifiList() {
        // Reads the results of the system's latest Wi-Fi scan; no new scan is started here.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        List<ScanResult> list = new ArrayList<>();
        // A null or empty result gives an empty list, which callers turn into the "no WiFi found"
        // toast.
        if (results != null && results.size() > 0) {
            //用于去除重复
            Map<String, Integer> map = new HashMap<>();
            //遍历扫描结果
            for (int i = 0; i < results.size(); i++) {
                final ScanResult result = results.get(i);
                Log.e("WiFi搜索", "搜索的wifi-ssid:" + result.SSID);
                //如果扫描结果的SSID为空
                if (result.SSID.isEmpty()) {
                    //不显示隐藏wifi
                    continue;
                }
                // Keeps the first entry for each SSID plus capabilities: two "Home" entries with
                // the same capabilities collapse to one, while "Home" with WPA2 and an open "Home"
                // stay as two.
                String key = result.SSID + " " + result.capabilities;
                //map没有这个key保存这个wifi
                if (!map.containsKey(key)) {
                    map.put(key, i);
                    list.add(result);
                }
            }
        } else {
            Log.e("WiFi搜索", "没有搜索到wifi");
        }
        return list;
    }

    public void shows() {
        // Each call inflates a fresh bottom sheet around wiFiListAdapter and stores it in the
        // dialog field, which the item click in setListener dismisses.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With BOTTOM gravity, y sets the gap between the dialog and the bottom edge, here 20 px.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        RecyclerView recyclerView = inflate.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(wiFiListAdapter);
        dialog.show();
        // Full width is set after show() on the same window.
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp2);
    }

    /**
     * Shows a notice whose OK button dismisses it and then calls closeSelf, so every outcome
     * reported this way also ends with closeSelf.
     */
    public void showMsg(String values) {
        //创建一个AlertDialog构建器
        new AlertDialog.Builder(this).
                setTitle("系统提示")
                .setMessage(values)
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        closeSelf();
                    }
                })
                .create()
                .show();
    }
}

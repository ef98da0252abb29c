/*
 * Lets the user either send a saved DVD remote's infrared codes or learn codes for a new DVD
 * remote. initData picks the mode from whether a remote arrived under the "REMOTE" extra. In learn
 * mode, each button press records its key type and opens InfraredLearnActivity with request code
 * 8. onActivityResult stores the returned key in keys, and the right image attaches those keys to
 * data and uploads them after a name is entered. In send mode, each stored key whose type matches
 * the pressed button becomes one control request per infrared entry, and onRequestSuccess reports
 * the outcome by matching the request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.welnorel.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredLearnActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class DVDInfraredActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.right_img)
    ImageView ivRight;

    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRoundMenuView;

    Dialog dialog;

    InfraredBean infraredBean;

    InfraredBean.Data data;

    InfraRedPresenter infraRedPresenter;


    /**
     * True only when no remote was passed in; both controlDVD and controlDVDs branch on it to
     * choose learning over sending.
     */
    boolean isLearn = false;
    /**
     * Stays -1 until a button is pressed in learn mode; onActivityResult accepts only a key of
     * this type.
     */
    int key_type = -1;

    /**
     * Created only in learn mode; send mode reads data.getKeys() instead.
     */
    private List<InfraredBean.Data.Key> keys;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvdinfrared);
    }

    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);

        // getSerializableExtra returns null when the extra is absent, and that null is what
        // switches the screen into learn mode.
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");

        if (data == null) {
            isLearn = true;
            tv_title.setText("DVD学码");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            infraredBean = new InfraredBean();
            // Data is an inner class, so it needs an enclosing InfraredBean instance to be
            // created.
            data = infraredBean.new Data();
            keys = new ArrayList<>();
            // These fixed fields belong to the new remote, so they must be set before uploadRemote
            // sends data.
            data.setHomeId(MyApplication.homeId);
            data.setModel("JTX");
            data.setType(6);
            data.setBid(0L);
            keys = new ArrayList<>();
        } else {
            tv_title.setText(data.getName());
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each menu position maps to a fixed key type code, and any position not listed does
        // nothing; for example, position 2 calls controlDVDs(819).
        dlRoundMenuView.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int position) {
                switch (position) {
                    case 0:
                        controlDVDs(818);
                        break;
                    case 1:
                        controlDVDs(821);
                        break;
                    case 2:
                        controlDVDs(819);
                        break;
                    case 3:
                        controlDVDs(820);
                        break;
                    case -1:
                        controlDVDs(817);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.back_img, R.id.infrared_control_activity_num, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // Attaches the learned keys to data now, so the upload started from the naming
                // dialog includes them.
                data.setKeys(keys);
                uploadRemote();
                break;
            case R.id.infrared_control_activity_num:
                showNumbers();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 8 is the one controlDVD and controlDVDs pass when they open the
                // learn screen.
                case 8:
                    String key_json = data.getStringExtra("REMOTE_INFO");
                    InfraredBean.Data.Key key = JsonUtil.parse(key_json, InfraredBean.Data.Key.class);
                    // A result is kept only if its type equals the last button pressed, so a
                    // result for another button is dropped. Learning one button twice replaces the
                    // earlier key of that type.
                    if (key_type == key.getType()) {
                        for (int i = keys.size() - 1; i >= 0; i--) {
                            if (keys.get(i).getType() == key_type) {
                                keys.remove(i);
                            }
                        }
                        keys.add(key);
                    }
                    break;
            }
        }
    }

    /**
     * Reads the key type from the view's tag, which must hold an integer string, or parseInt
     * throws NumberFormatException. Otherwise it behaves like controlDVDs.
     */
    public void controlDVD(View view) {
        if (isLearn) {
            key_type = Integer.parseInt(view.getTag().toString());
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            // The learn screen gets a Key with only its type set, and it returns the filled key as
            // JSON under "REMOTE_INFO".
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            logE("获取的tag", view.getTag().toString());
            int key_type = Integer.parseInt(view.getTag().toString());
            // Copies the remote's keys into a local list, so a remote with null keys sends
            // nothing.
            List<InfraredBean.Data.Key> keys = new ArrayList<>();
            if (data.getKeys() != null) {
                keys.addAll(data.getKeys());
            }
            // Every key of the matching type is sent, so two stored keys of one type produce two
            // sets of requests.
            for (InfraredBean.Data.Key key : keys) {
                logE(TAG, "按键类型：" + key.getType());
                if (key.getType() == key_type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * Same flow as controlDVD, but the key type comes from the argument. For example,
     * controlDVDs(817) in send mode sends every stored key of type 817.
     */
    public void controlDVDs(int keyType) {
        if (isLearn) {
            key_type = keyType;
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            List<InfraredBean.Data.Key> keys = new ArrayList<>();
            if (data.getKeys() != null) {
                keys.addAll(data.getKeys());
            }
            for (InfraredBean.Data.Key key : keys) {
                logE(TAG, "按键类型：" + key.getType());
                if (key.getType() == keyType) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * Sends one control request per Infrared entry of the key, so an empty list sends nothing. The
     * corp, protocol and signature fields are fixed values, and only the timing length and code
     * come from the learned entry.
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        for (InfraredBean.Data.Key.Infrared ir : key.getInfrareds()) {
            InfraredValues infraredValues = new InfraredValues();
            infraredValues.setDeviceId(MyApplication.deviceId);
            infraredValues.setMac(MyApplication.mac);
            infraredValues.setCorpCode("");
            infraredValues.setCorpName("");
            infraredValues.setProtocol("0");
            infraredValues.setSignatureLen("0");
            infraredValues.setSignatureCode("");
            infraredValues.setTimeLen(ir.getTime_code_len());
            infraredValues.setTimeCode(ir.getTime_code());
            logE("空调控制", "参数：" + JsonUtil.toJsonString(infraredValues));
            infraRedPresenter.infraRedControl(infraredValues, this);
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Responses are routed by request URL, and a URL not listed here is ignored.
        switch (url) {
            case "http://api.smarthome.example/action/remote/add":
                Result resultBean = JsonUtil.parse(result, Result.class);
                // Code "1" and code "2" both close the screen, while code "0" leaves it open. Any
                // other code shows nothing.
                if (resultBean.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (resultBean.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (resultBean.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
            case "http://api.smarthome.example/action/infrared/control":
                Result r = JsonUtil.parse(result, Result.class);
                // Only codes "1" and "0" give feedback for a send; any other code is silent.
                if (r.getCode().equals("1")) {
                    showToast("发送成功！");
                } else if (r.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                }

                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    public void uploadRemote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        TextView tv_title = view.findViewById(R.id.alter_name_dialog_title);
        tv_title.setText("遥控器命名");
        final EditText name = view.findViewById(R.id.alter_name_dialog_name);
        TextView cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = view.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only for zero length, so a name of only spaces still
                // passes and is uploaded.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(name.getText().toString());
                    // The dialog stays open during the upload; the screen closes later in
                    // onRequestSuccess, for code "1" or "2".
                    infraRedPresenter.uploadRemote(data, DVDInfraredActivity.this);
                }
                logE("学码遥控器信息", JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }

    /**
     * Opens a bottom dialog that spans the full width and half the screen height; for example, a
     * display 1920 pixels high gives a dialog 960 pixels high.
     */
    public void showNumbers() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_tv_infrared_num, null);
        Dialog mBottomDialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        mBottomDialog.setContentView(mView);//v:是要在dialog中显示的View
        mBottomDialog.setCancelable(true); //用户可以点击后退键关闭Dialog
        mBottomDialog.setCanceledOnTouchOutside(true); //用户可以点击外面关闭Dialog

        Window window = mBottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //可以使dialog靠近底部
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        window.setAttributes(lp);

        // Attributes are read again after the size is set, so the y offset of 20 is added on top
        // of the width and height already applied.
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;//设置y坐标
        window.setAttributes(params);
        mBottomDialog.show();
    }
}

/*
 * Lets the user build a 433 remote by hand. Keys are added by name into two lists, remote keys and
 * sensing keys, and each key's code is captured on a separate screen. Tapping a key opens
 * ReceiveRFCodeActivity with the key and its position, and onActivityResult writes the returned
 * name, type and codes back into that same list entry. The right-hand image merges both lists into
 * one Data object and asks for a name before InfraRedPresenter uploads it; the server reply
 * arrives in onRequestSuccess. setListener uses the adapters created in initData, so initData must
 * run first.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.fourthreethree.FourThreeThreeLearnAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FourThreeThresLearnActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;

    InfraRedPresenter infraRedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_air_learn);
    }

    @BindView(R.id.rv_remote)
    RecyclerView rv_remote;

    @BindView(R.id.rv_sensing)
    RecyclerView rv_sensing;

    FourThreeThreeLearnAdapter rfAdapterRemoteControl;
    FourThreeThreeLearnAdapter rfAdapterSensing;
    /**
     * Keys created through the add dialog go here with type 0, or into keysSensing with type 1.
     * Each list is the one its adapter shows.
     */
    private List<InfraredBean.Data.Key> keysRemote;
    private List<InfraredBean.Data.Key> keysSensing;
    InfraredBean infraredBean;
    /**
     * Built empty in initData. It is the outer instance for every new Key, and it receives the
     * merged keys and the name before upload.
     */
    InfraredBean.Data data;
    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);

        infraredBean = new InfraredBean();
        // Data is an inner class of InfraredBean, so it needs an instance to be created from; the
        // bean is used only for that.
        data = infraredBean.new Data();

        tv_title.setText("433设备");
        keysRemote = new ArrayList<>();
        keysSensing =new ArrayList<>();
        rfAdapterRemoteControl = new FourThreeThreeLearnAdapter(R.layout.rf_433_item, keysRemote);
        rfAdapterSensing = new FourThreeThreeLearnAdapter(R.layout.rf_433_item, keysSensing);
        rv_remote.setAdapter(rfAdapterRemoteControl);
        rv_sensing.setAdapter(rfAdapterSensing);

    }

    @Override
    protected void setListener() {
        super.setListener();
        ivRight.setOnClickListener(this::onViewClicked);
        rfAdapterRemoteControl.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("RF_KEY", keysRemote.get(position));
            bundle.putInt("position", position);
            // Request code 2 marks a remote key, and the position sent along picks the entry to
            // update when the result returns.
            openActivityForResult(ReceiveRFCodeActivity.class, bundle, 2);

        });
        rfAdapterRemoteControl.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press builds control values for each code of the key instead of opening the
            // capture screen.
            setInfraredDataToHost(keysRemote.get(position));
            return false;
        });
        rfAdapterSensing.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("RF_KEY", keysSensing.get(position));
            bundle.putInt("position", position);
            // Request code 3 marks a sensing key, so its result lands in keysSensing.
            openActivityForResult(ReceiveRFCodeActivity.class, bundle, 3);
        });
        rfAdapterSensing.setOnItemLongClickListener((adapter, view, position) -> {
            setInfraredDataToHost(keysSensing.get(position));
            return false;
        });
    }

    @OnClick({R.id.back_img, R.id.four_three_thres_learnActivity_add_remote, R.id.four_three_thres_learnActivity_add_sensing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // Collect remote and sensing keys into the remote data
                List<InfraredBean.Data.Key> keys  = new ArrayList<>();
                for (InfraredBean.Data.Key key :keysRemote) {
                    keys.add(key);
                }
                for (InfraredBean.Data.Key key : keysSensing) {
                    keys.add(key);
                }
                // Remote keys come first, then sensing keys. Each press gives data a fresh merged
                // list, so pressing twice does not duplicate keys.
                data.setKeys(keys);
                // The upload itself waits for the name entered in the dialog.
                uploadRemote();
                break;
            case R.id.four_three_thres_learnActivity_add_remote:
                // 1 adds to the remote list; any other value adds to the sensing list.
                showsAddDialog(1);
                break;
            case R.id.four_three_thres_learnActivity_add_sensing:
                showsAddDialog(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave both lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The result must carry "position" and "RF_KEY_INFO". With no position, the
                    // default -1 makes get throw.
                    int position = data.getIntExtra("position",-1);
                    InfraredBean.Data.Key key = JsonUtil.parse(data.getStringExtra("RF_KEY_INFO"), InfraredBean.Data.Key.class);
                    // The existing entry is updated in place rather than replaced, so any other
                    // fields it holds are kept.
                    keysRemote.get(position).setName(key.getName());
                    keysRemote.get(position).setType(key.getType());
                    keysRemote.get(position).setInfrareds(key.getInfrareds());
                    break;
                case 3:
                    int position2 = data.getIntExtra("position",-1);
                    InfraredBean.Data.Key data2 = JsonUtil.parse(data.getStringExtra("RF_KEY_INFO"), InfraredBean.Data.Key.class);
                    keysSensing.get(position2).setName(data2.getName());
                    keysSensing.get(position2).setType(data2.getType());
                    keysSensing.get(position2).setInfrareds(data2.getInfrareds());
                    break;
            }
        }
    }

    @Override
    public void onRequestSuccess(String url, String response) {
        switch (url) {
            case "http://api.smarthome.example/action/remote/add":
                Result result1 = JsonUtil.parse(response, Result.class);
                // Code 1 means added and closes the screen, and code 2 means the remote already
                // exists and also closes it. Code 0 shows a server error and keeps the screen
                // open, and any other code does nothing.
                if (result1.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (result1.getCode().equals("0"))
                    showToast("服务器异常，请联系管理员！");
                else if (result1.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
            case "http://pc.vendor.example/action/infrared/control":
                // The control reply uses code 1 for sent and code 0 for a server error.
                Result result = JsonUtil.parse(response, Result.class);
                if (result.getCode().equals("1"))
                    showToast("发送成功！");
                else if (result.getCode().equals("0"))
                    showToast("服务器异常，请联系管理员！");
                break;
        }
    }

    /**
     * Makes one InfraredValues for each Infrared entry of the key. Device id and mac come from
     * MyApplication, the corp, protocol and signature fields are fixed blanks or zeros, and the
     * time length and code come from the entry itself.
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        for (InfraredBean.Data.Key.Infrared infrared : key.getInfrareds()) {
            InfraredValues infraredValues = new InfraredValues();
            infraredValues.setDeviceId(MyApplication.deviceId);
            infraredValues.setMac(MyApplication.mac);
            infraredValues.setCorpCode("");
            infraredValues.setCorpName("");
            infraredValues.setProtocol("0");
            infraredValues.setSignatureLen("0");
            infraredValues.setSignatureCode("");
            infraredValues.setTimeLen(infrared.getTime_code_len());
            infraredValues.setTimeCode(infrared.getTime_code());
        }
    }

    @Override
    public void onRequestError(String errorMsg) {

    }

    /**
     * type selects the list the new key joins: 1 for remote keys with key type 0, any other value
     * for sensing keys with key type 1.
     */
    public void showsAddDialog(int type) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_add_ftt, null);
        final Dialog dialog_bottom = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog_bottom.setContentView(view);
        // Back presses and outside taps do not close it, so only Cancel or Complete dismiss it.
        dialog_bottom.setCancelable(false);
        Window dialogWindow = dialog_bottom.getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the activity behind
        // it.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the window 20 pixels up from the bottom edge.
        lp1.y = 20;
        dialogWindow.setAttributes(lp1);

        EditText edt_key_name = view.findViewById(R.id.dialog_layout_add_ftt_key_name);
        TextView tv_cancel = view.findViewById(R.id.dialog_layout_bottom_cancel);
        TextView tv_complete = view.findViewById(R.id.dialog_layout_bottom_complete);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bottom.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast and keeps the dialog open for another try.
                if (TextUtils.isEmpty(edt_key_name.getText().toString()))
                    showToast("按键名称不能为空！");
                else {
                    if (type == 1) {
                        InfraredBean.Data.Key key = data.new Key();
                        key.setName(edt_key_name.getText().toString());
                        key.setType(0);
                        keysRemote.add(key);
                        // Nothing checks for an existing key with the same name, so names may
                        // repeat. setNewData with the adapter's own list makes it redraw.
                        rfAdapterRemoteControl.setNewData(keysRemote);
                    } else {

                        InfraredBean.Data.Key key = data.new Key();
                        key.setName(edt_key_name.getText().toString());
                        key.setType(1);
                        keysSensing.add(key);
                        rfAdapterSensing.setNewData(keysSensing);
                    }
                    dialog_bottom.dismiss();
                }
            }
        });
        dialog_bottom.show();
    }
    /**
     * Holds the naming dialog built by uploadRemote; each call replaces it with a new one.
     */
    Dialog dialog;

    /**
     * Asks for a name for the remote. An empty name only shows a toast and leaves data unchanged;
     * a name is set on data and the remote is uploaded. The dialog stays open after OK in both cases.
     */
    public void uploadRemote() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        alertDialog.setView(view);
        // The AlertDialog created here replaces the Dialog built above, and it is the one the
        // buttons dismiss and that is shown.
        dialog = alertDialog.create();
        TextView tv_title = view.findViewById(R.id.alter_name_dialog_title);
        tv_title.setText("遥控器命名");
        EditText edtName = view.findViewById(R.id.alter_name_dialog_name);
        TextView tv_cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tv_ok = view.findViewById(R.id.alter_name_dialog_determine);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(edtName.getText().toString());
                    // Passing this routes the server reply to onRequestSuccess, where codes 1 and
                    // 2 close the screen.
                    infraRedPresenter.uploadRemote(data, FourThreeThresLearnActivity.this);
                }
                // The data is logged as JSON on every OK tap, whether or not the name was empty.
                logE("学码遥控器信息",JsonUtil.toJsonString(data));
            }
        });

        dialog.show();
    }

}

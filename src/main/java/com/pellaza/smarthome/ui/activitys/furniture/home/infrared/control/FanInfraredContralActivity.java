/*
 * Screen for one infrared remote that runs in one of two modes, chosen by the "REMOTE" intent
 * extra: with no extra it learns new codes, and with one it sends the stored codes. In learn mode
 * a tapped button's integer tag becomes key_type, and InfraredLearnActivity opens with request
 * code 8. The key it returns is merged into keys in onActivityResult, and the right title image
 * then asks for a name and uploads data with that list through InfraRedPresenter. In send mode
 * each tag is matched against the stored keys and the matching codes go to the presenter, while
 * the more button lists the extra keys that parsingKey recognised. Presenter replies come back to
 * onRequestSuccess, keyed by request URL.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.infrared.InfraredButtonAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredKeyBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredLearnActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FanInfraredContralActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.title_center)
    TextView tvCenter;
    @BindView(R.id.fan_infrared_contral_activity_moer)
    ImageButton ib_more;
    InfraredBean infraredBean;
    InfraredBean.Data data;
    /**
     * True when no stored remote was passed in; initData and controlFan branch on it.
     */
    boolean isLearn = false;
    /**
     * Keys learned in this session: onActivityResult adds to it, and the right image click
     * attaches it to data before upload.
     */
    private List<InfraredBean.Data.Key> keys;
    /**
     * Type of the button last tapped in learn mode, read from its view tag; -1 until the first
     * tap, so no learned key can match before then.
     */
    int key_type = -1;
    InfraRedPresenter infraRedPresenter;
    /**
     * Naming dialog from uploadRemote, kept as a field so the cancel listener can dismiss it.
     */
    Dialog dialog;
    /**
     * Labels for the stored keys whose type parsingKey knows, shown in the bottom sheet; created
     * only when a stored remote is passed.
     */
    List<InfraredKeyBean> btnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_infrared_contral);
    }

    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);
        // The extra is the stored remote to control; without it the screen switches to learn mode.
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");
        if (data == null) {
            isLearn = true;
            // Learn mode hides the more button and shows the right image that starts the naming
            // and upload.
            ib_more.setVisibility(View.INVISIBLE);
            tvCenter.setText("风扇学码");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            infraredBean = new InfraredBean();
            // Data is an inner class, so it has to be created through an InfraredBean instance;
            // the new remote gets the current home id, model "JTX", type 3 and bid 0 before any
            // keys are learned.
            data = infraredBean.new Data();
            keys = new ArrayList<>();
            data.setHomeId(MyApplication.homeId);
            data.setModel("JTX");
            data.setType(3);
            data.setBid(0L);
            keys = new ArrayList<>();
        } else {
            // The title is the part of the stored name before the first '&'; a name without '&' is
            // shown whole.
            tvCenter.setText(data.getName().split("&")[0]);
            btnList = new ArrayList<>();
            // Builds btnList from the stored keys in their order; types that parsingKey does not
            // list add nothing.
            if (null != data.getKeys() && data.getKeys().size() > 0) {
                for (InfraredBean.Data.Key key : data.getKeys()) {
                    parsingKey(key.getType());
                }
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.fan_infrared_contral_activity_moer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // Attaches the learned keys to data so that the upload sent after naming carries
                // them.
                data.setKeys(keys);
                uploadRemote();
                break;
            case R.id.fan_infrared_contral_activity_moer:
                shows();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 8) {
            InfraredBean.Data.Key key = JsonUtil.parse(data.getStringExtra("REMOTE_INFO"), InfraredBean.Data.Key.class);
            // Learning the same button twice replaces the earlier key of that type.
            if (key_type == key.getType()) {
                // Walks backwards so that removing at i does not shift the indices still to be
                // visited.
                for (int i = keys.size() - 1; i >= 0; i--) {
                    if (keys.get(i).getType() == key_type) {
                        keys.remove(i);
                    }
                }
                keys.add(key);
            }
        }
    }

    /**
     * Called with a remote button whose tag must parse as an int key type, or parseInt throws. In
     * learn mode it records the type and opens InfraredLearnActivity with a Key of that type and
     * remote type 7, expecting request code 8 back. Otherwise it vibrates for 70 ms and sends each
     * stored key whose type equals the tag.
     */
    public void controlFan(View view) {
        if (isLearn) {
            key_type = Integer.parseInt(view.getTag().toString());
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            logE("获取的tag", view.getTag().toString());
            int type = Integer.parseInt(view.getTag().toString());
            // Local copy, separate from the learned-keys field, so a remote with a null key list
            // sends nothing.
            List<InfraredBean.Data.Key> keys = new ArrayList<>();
            if (data.getKeys() != null) {
                keys.addAll(data.getKeys());
            }
            // Every match is sent, so two stored keys with the same type both fire.
            for (InfraredBean.Data.Key key : keys) {
                if (key.getType() == type) {
                    setInfraredDataToHost(key);
                }
            }
        }

    }

    /**
     * Sends one control request for each infrared code in the key, in list order. Each request
     * carries the app's device id and mac plus that code's time length and time code, with the
     * corp, protocol and signature fields set to fixed empty or "0" values; replies arrive in
     * onRequestSuccess.
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        // 用户控制代码 主机ID MAC 红外协议 信号长度 信号
        for (InfraredBean.Data.Key.Infrared in : key.getInfrareds()) {
            InfraredValues values = new InfraredValues();
            values.setDeviceId(MyApplication.deviceId);
            values.setMac(MyApplication.mac);
            values.setCorpCode("");
            values.setCorpName("");
            values.setProtocol("0");
            values.setSignatureLen("0");
            values.setSignatureCode("");
            values.setTimeLen(in.getTime_code_len());
            values.setTimeCode(in.getTime_code());
            logE("空调控制", "参数：" + JsonUtil.toJsonString(values));
            infraRedPresenter.infraRedControl(values, this);
        }
    }

    /**
     * Shows a naming dialog. Confirming with a non-empty name stores the name in data and uploads
     * the whole remote, keys included, through the presenter; an empty name only shows a toast and
     * leaves the dialog open.
     */
    public void uploadRemote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FanInfraredContralActivity.this);
        View view = View.inflate(FanInfraredContralActivity.this, R.layout.alter_name_dialog, null);
        builder.setView(view);

        dialog = new Dialog(FanInfraredContralActivity.this, R.style.ActionSheetDialogStyles);
        // The dialog that is shown and later dismissed is the one the builder creates, holding the
        // inflated naming view.
        dialog = builder.create();

        TextView title = (TextView) view.findViewById(R.id.alter_name_dialog_title);
        title.setText("遥控器命名");
        EditText edtName = (EditText) view.findViewById(R.id.alter_name_dialog_name);
        TextView cancel = (TextView) view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = (TextView) view.findViewById(R.id.alter_name_dialog_determine);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(edtName.getText().toString());
                    infraRedPresenter.uploadRemote(data, FanInfraredContralActivity.this);
                }
                // Logs data on every confirm tap, including taps with an empty name.
                logE("学码遥控器信息", JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestSuccess(String url, String json) {
        switch (url) {
            case "http://api.smarthome.example/action/infrared/control":
                Result r = JsonUtil.parse(json, Result.class);
                if (r.getCode().equals("1")) {
                    showToast("发送成功！");
                } else if (r.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            case "http://api.smarthome.example/action/remote/add":
                Result result = JsonUtil.parse(json, Result.class);
                if (result.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (result.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (result.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;

        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    /**
     * Shows btnList through InfraredButtonAdapter in a bottom-anchored sheet that is full width
     * and half the display height; this local dialog is separate from the naming-dialog field.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_tv_infrared, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.getHeight() * 0.5);
        window.setAttributes(lp);
        // Re-reads the window attributes to set a 20 pixel y offset from the bottom gravity edge,
        // then applies them again.
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.y = 20;
        window.setAttributes(lp2);
        RecyclerView rvBtn = view.findViewById(R.id.rv_infrared_btn);
        InfraredButtonAdapter infraredButtonAdapter = new InfraredButtonAdapter(R.layout.dialog_layout_tv_infrared_item, btnList);
        rvBtn.setAdapter(infraredButtonAdapter);
        dialog.show();
    }

    /**
     * Maps a known key type to its label and appends an InfraredKeyBean with that name and type to
     * btnList. The listed types fall in the ranges 801-803, 813-816, 824-831 and 841-857, and any
     * other type leaves the new bean unused. btnList must already exist, which initData ensures
     * before calling this.
     */
    public void parsingKey(int type) {
        InfraredKeyBean bean = new InfraredKeyBean();
        switch (type) {
            case 813:
                bean.setName("放大");
                bean.setType(813);
                btnList.add(bean);
                break;
            case 814:
                bean.setName("缩小");
                bean.setType(814);
                btnList.add(bean);
                break;
            case 815:
                bean.setName("记忆1");
                bean.setType(815);
                btnList.add(bean);
                break;
            case 816:
                bean.setName("记忆2");
                bean.setType(816);
                btnList.add(bean);
                break;
            case 801:
                bean.setName("AV/TV");
                bean.setType(801);
                btnList.add(bean);
                break;
            case 802:
                bean.setName("信息显示");
                bean.setType(802);
                btnList.add(bean);
                break;
            case 803:
                bean.setName("回看");
                bean.setType(803);
                btnList.add(bean);
                break;
            case 824:
                bean.setName("快进");
                bean.setType(824);
                btnList.add(bean);
                break;
            case 825:
                bean.setName("快退");
                bean.setType(825);
                btnList.add(bean);
                break;
            case 826:
                bean.setName("播放/暂停");
                bean.setType(826);
                btnList.add(bean);
                break;
            case 827:
                bean.setName("停止");
                bean.setType(827);
                btnList.add(bean);
                break;
            case 828:
                bean.setName("上页");
                bean.setType(828);
                btnList.add(bean);
                break;
            case 829:
                bean.setName("下页");
                bean.setType(829);
                btnList.add(bean);
                break;
            case 830:
                bean.setName("到顶");
                bean.setType(830);
                btnList.add(bean);
                break;
            case 831:
                bean.setName("到底");
                bean.setType(831);
                btnList.add(bean);
                break;
            case 851:
                bean.setName("慢放");
                bean.setType(851);
                btnList.add(bean);
                break;
            case 850:
                bean.setName("视频");
                bean.setType(850);
                btnList.add(bean);
                break;
            case 849:
                bean.setName("重置");
                bean.setType(849);
                btnList.add(bean);
                break;
            case 848:
                bean.setName("画面冻结");
                bean.setType(848);
                btnList.add(bean);
                break;
            case 847:
                bean.setName("双画面");
                bean.setType(847);
                btnList.add(bean);
                break;
            case 846:
                bean.setName("字幕");
                bean.setType(846);
                btnList.add(bean);
                break;
            case 845:
                bean.setName("制式");
                bean.setType(845);
                btnList.add(bean);
                break;
            case 844:
                bean.setName("声道");
                bean.setType(844);
                btnList.add(bean);
                break;
            case 843:
                bean.setName("屏显");
                bean.setType(843);
                btnList.add(bean);
                break;
            case 842:
                bean.setName("语言");
                bean.setType(842);
                btnList.add(bean);
                break;
            case 841:
                bean.setName("加十");
                bean.setType(841);
                btnList.add(bean);
                break;
            case 852:
                bean.setName("主键");
                bean.setType(852);
                btnList.add(bean);
                break;
            case 853:
                bean.setName("副键");
                bean.setType(853);
                btnList.add(bean);
                break;
            case 854:
                bean.setName("连续上");
                bean.setType(854);
                btnList.add(bean);
                break;
            case 855:
                bean.setName("连续下");
                bean.setType(855);
                btnList.add(bean);
                break;
            case 856:
                bean.setName("连续右");
                bean.setType(856);
                btnList.add(bean);
                break;
            case 857:
                bean.setName("连续左");
                bean.setType(857);
                btnList.add(bean);
                break;

        }

    }

}

/*
 * Runs a projector remote screen in one of two modes, chosen in initData by whether a saved remote
 * arrived in the "REMOTE" intent extra. In control mode a key press looks up the saved keys of
 * that type and sends each stored infrared code through the presenter, and the "more" sheet lists
 * the extra keys built by parsingKey. In learn mode a blank remote is prepared instead. Each key
 * press opens InfraredLearnActivity with request code 8, onActivityResult collects the returned
 * key into keys, and the right image button names the remote and uploads it. Server replies for
 * both flows arrive in onRequestSuccess, told apart by request URL.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.welnorel.rep.dlroundmenuview.Interface.OnMenuClickListener;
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

/**
 * Description 投影仪控制界面
 */
public class ProjectorInfraredActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.projector_infrared_activity_more)
    ImageButton ib_more;
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRoundMenuView;

    /**
     * True only when no saved remote was passed in; controlProjector reads it to choose between
     * learning a key and sending it.
     */
    boolean isLearn = false;
    /**
     * Type of the key most recently sent off for learning, -1 before the first press;
     * onActivityResult accepts only a learned key whose type equals it.
     */
    int key_type = -1;

    InfraredBean infraredBean;
    InfraredBean.Data data;
    InfraRedPresenter infraRedPresenter;
    /**
     * Learned keys waiting to be saved; assigned only in the learn-mode branch of initData, so it
     * stays null in control mode.
     */
    private List<InfraredBean.Data.Key> keys;
    /**
     * Extra keys offered in the "more" sheet; built only in control mode, one entry per recognised
     * key type of the saved remote.
     */
    List<InfraredKeyBean> btnList;
    /**
     * Held as a field so the naming dialog's button listeners can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projector_infrared);
    }

    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");
        // No remote extra means a new remote is being learned: the "more" button is hidden, the
        // right image becomes the save button, and a blank remote is filled with the current home
        // id, model "ACME", type 4 and bid 0.
        if (null == data) {
            isLearn = true;
            ib_more.setVisibility(View.INVISIBLE);
            tv_title.setText("投影仪学码");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            infraredBean = new InfraredBean();
            // Data is an inner class, so it can only be created through an enclosing InfraredBean
            // instance.
            data = infraredBean.new Data();
            keys = new ArrayList<>();
            data.setHomeId(MyApplication.homeId);
            data.setModel("ACME");
            data.setType(4);
            data.setBid(0L);
            keys = new ArrayList<>();
        } else {
            tv_title.setText(data.getName());
            // Control mode: each stored key type goes through parsingKey, which adds a sheet entry
            // only for types it recognises; a remote with no keys leaves btnList empty.
            btnList = new ArrayList<>();
            if (data.getKeys() != null && data.getKeys().size() > 0) {
                for (InfraredBean.Data.Key key : data.getKeys()) {
                    parsingKey(key.getType());
                }
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Round menu position to projector key type
        dlRoundMenuView.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int position) {
                // Only positions -1 to 3 send anything; any other position is ignored.
                switch (position) {
                    case -1:
                        controlProjector(817);
                        break;
                    case 0:
                        controlProjector(818);
                        break;
                    case 1:
                        controlProjector(821);
                        break;
                    case 2:
                        controlProjector(819);
                        break;
                    case 3:
                        controlProjector(820);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 is the request code used when opening InfraredLearnActivity: the learned key is kept for the save.
        if (resultCode == RESULT_OK && requestCode == 8) {
            InfraredBean.Data.Key key = JsonUtil.parse(data.getStringExtra("REMOTE_INFO"), InfraredBean.Data.Key.class);
            // A result is kept only when it answers the last request; any earlier key of the same
            // type is removed first, walking backwards so removals don't shift unvisited indices,
            // leaving at most one key per type. Learning 818 twice, for example, keeps only the
            // second code. Here data is the result Intent, not the remote field.
            if (key_type == key.getType()) {
                for (int i = keys.size() - 1; i >= 0; i--) {
                    if (keys.get(i).getType() == key_type) {
                        keys.remove(i);
                    }
                }
                keys.add(key);
            }
        }
    }

    @OnClick({R.id.back_img, R.id.projector_infrared_activity_more, R.id.right_img})
    public void onViewClicked(View view) {
        // The right image (save) attaches the learned keys to the remote before the naming dialog
        // opens, so the upload carries them; back only closes the screen.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                data.setKeys(keys);
                uploadRemote();
                break;
            case R.id.projector_infrared_activity_more:
                shows();
                break;
        }
    }

    /**
     * Same flow as controlProjector(int), but the key type comes from the view's tag, which must
     * parse as an integer string or Integer.parseInt throws NumberFormatException.
     */
    public void controlProjector(View v) {
        if (isLearn) {
            key_type = Integer.parseInt(v.getTag().toString());

            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70L);
            int type = Integer.parseInt(v.getTag().toString());
            List<InfraredBean.Data.Key> keys = new ArrayList<>();
            // Iterating a copy keeps the loop independent of later changes to the remote's own
            // list.
            if (data.getKeys() != null) {
                keys.addAll(data.getKeys());
            }
            for (InfraredBean.Data.Key key : keys) {
                if (key.getType() == type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * In learn mode the type is remembered and sent to InfraredLearnActivity as a Key, with
     * REMOTE_TYPE 7 and request code 8, which onActivityResult checks. In control mode the phone
     * vibrates for 70 ms and every saved key with a matching type is sent. If no saved key has
     * that type, nothing goes out apart from the vibration.
     */
    public void controlProjector(int type) {
        if (isLearn) {
            key_type = type;

            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70L);
            List<InfraredBean.Data.Key> keys = new ArrayList<>();
            if (data.getKeys() != null) {
                keys.addAll(data.getKeys());
            }
            for (InfraredBean.Data.Key key : keys) {
                if (key.getType() == type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * Sends one control request per infrared entry of the key, so a key holding two codes produces
     * two requests. Each carries the device id and MAC from MyApplication plus the code and its
     * length; the corp, protocol and signature fields are fixed to empty or "0".
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        for (InfraredBean.Data.Key.Infrared infrared : key.getInfrareds()) {
            InfraredValues values = new InfraredValues();
            values.setDeviceId(MyApplication.deviceId);
            values.setMac(MyApplication.mac);
            values.setCorpCode("");
            values.setCorpName("");
            values.setProtocol("0");
            values.setSignatureLen("0");
            values.setSignatureCode("");
            values.setTimeLen(infrared.getTime_code_len());
            values.setTimeCode(infrared.getTime_code());
            logE("空调控制", "参数：" + JsonUtil.toJsonString(values));
            infraRedPresenter.infraRedControl(values, this);
        }
    }

    /**
     * Asks for a remote name before uploading. Confirming with an empty name only shows a toast
     * and keeps the dialog open; a non-empty name is stored on the remote and the whole remote is
     * uploaded. The remote is logged on every confirm press, whether the name was accepted or not.
     */
    public void uploadRemote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        TextView textView = view.findViewById(R.id.alter_name_dialog_title);
        textView.setText("遥控器命名");
        final EditText editText = view.findViewById(R.id.alter_name_dialog_name);
        TextView cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView confirm = view.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(editText.getText().toString());
                    infraRedPresenter.uploadRemote(data, ProjectorInfraredActivity.this);
                }
                logE("学码遥控器信息", JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }

    /**
     * Replies are matched by request URL. For a control request, code "1" and "0" each show a
     * toast and any other code is silent. For an add request, "1" (added) and "2" (already exists)
     * both close the screen, while "0" leaves it open so the user can try again.
     */
    @Override
    public void onRequestSuccess(String url, String json) {
        switch (url) {
            case "http://api.smarthome.example/action/infrared/control":
                Result result = JsonUtil.parse(json, Result.class);
                if (result.getCode().equals("1")) {
                    showToast("发送成功！");
                } else if (result.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            case "http://api.smarthome.example/action/remote/add":
                Result addResult = JsonUtil.parse(json, Result.class);
                if (addResult.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (addResult.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (addResult.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    /**
     * Shows btnList as a bottom sheet whose width matches the screen and whose height is half the
     * display height, e.g. 1920 px gives 960 px. With bottom gravity, y = 20 lifts it 20 px off
     * the bottom edge. Tapping an entry sends that key type through controlProjector(int). The
     * sheet is reachable only in control mode, because the "more" button is hidden in learn mode,
     * where btnList is never built.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_tv_infrared, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (0.5 * display.getHeight());
        window.setAttributes(lp);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        RecyclerView recyclerView = view.findViewById(R.id.rv_infrared_btn);
        InfraredButtonAdapter adapter = new InfraredButtonAdapter(R.layout.dialog_layout_tv_infrared_item, btnList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                logE("扩展按键", "按键类型：" + btnList.get(position).getType());
                controlProjector(btnList.get(position).getType());
            }
        });
        dialog.show();
    }

    /**
     * Turns a stored key type into a named entry and appends it to btnList; a type with no case
     * adds nothing. The round-menu types 817 to 821 have no case here, so those keys never appear
     * in the sheet. If a remote holds the same type twice, the sheet shows it twice.
     */
    public void parsingKey(int type) {
        InfraredKeyBean tvKeyBean = new InfraredKeyBean();
        switch (type) {
            case 801:
                tvKeyBean.setName("AV/TV");
                tvKeyBean.setType(801);
                btnList.add(tvKeyBean);
                break;
            case 802:
                tvKeyBean.setName("信息显示");
                tvKeyBean.setType(802);
                btnList.add(tvKeyBean);
                break;
            case 803:
                tvKeyBean.setName("回看");
                tvKeyBean.setType(803);
                btnList.add(tvKeyBean);
                break;
            case 841:
                tvKeyBean.setName("加十");
                tvKeyBean.setType(841);
                btnList.add(tvKeyBean);
                break;
            case 842:
                tvKeyBean.setName("语言");
                tvKeyBean.setType(842);
                btnList.add(tvKeyBean);
                break;
            case 843:
                tvKeyBean.setName("屏显");
                tvKeyBean.setType(843);
                btnList.add(tvKeyBean);
                break;
            case 844:
                tvKeyBean.setName("声道");
                tvKeyBean.setType(844);
                btnList.add(tvKeyBean);
                break;
            case 845:
                tvKeyBean.setName("制式");
                tvKeyBean.setType(845);
                btnList.add(tvKeyBean);
                break;
            case 846:
                tvKeyBean.setName("字幕");
                tvKeyBean.setType(846);
                btnList.add(tvKeyBean);
                break;
            case 847:
                tvKeyBean.setName("双画面");
                tvKeyBean.setType(847);
                btnList.add(tvKeyBean);
                break;
            case 848:
                tvKeyBean.setName("画面冻结");
                tvKeyBean.setType(848);
                btnList.add(tvKeyBean);
                break;
            case 849:
                tvKeyBean.setName("重置");
                tvKeyBean.setType(849);
                btnList.add(tvKeyBean);
                break;
            case 850:
                tvKeyBean.setName("视频");
                tvKeyBean.setType(850);
                btnList.add(tvKeyBean);
                break;
            case 851:
                tvKeyBean.setName("慢放");
                tvKeyBean.setType(851);
                btnList.add(tvKeyBean);
                break;
            case 852:
                tvKeyBean.setName("主键");
                tvKeyBean.setType(852);
                btnList.add(tvKeyBean);
                break;
            case 853:
                tvKeyBean.setName("副键");
                tvKeyBean.setType(853);
                btnList.add(tvKeyBean);
                break;
            case 854:
                tvKeyBean.setName("连续上");
                tvKeyBean.setType(854);
                btnList.add(tvKeyBean);
                break;
            case 855:
                tvKeyBean.setName("连续下");
                tvKeyBean.setType(855);
                btnList.add(tvKeyBean);
                break;
            case 856:
                tvKeyBean.setName("连续右");
                tvKeyBean.setType(856);
                btnList.add(tvKeyBean);
                break;
            case 857:
                tvKeyBean.setName("连续左");
                tvKeyBean.setType(857);
                btnList.add(tvKeyBean);
                break;
            case 813:
                tvKeyBean.setName("放大");
                tvKeyBean.setType(813);
                btnList.add(tvKeyBean);
                break;
            case 814:
                tvKeyBean.setName("缩小");
                tvKeyBean.setType(814);
                btnList.add(tvKeyBean);
                break;
            case 815:
                tvKeyBean.setName("记忆1");
                tvKeyBean.setType(815);
                btnList.add(tvKeyBean);
                break;
            case 816:
                tvKeyBean.setName("记忆2");
                tvKeyBean.setType(816);
                btnList.add(tvKeyBean);
                break;
            case 903:
                tvKeyBean.setName("电脑");
                tvKeyBean.setType(903);
                btnList.add(tvKeyBean);
                break;
            case 902:
                tvKeyBean.setName("亮度");
                tvKeyBean.setType(902);
                btnList.add(tvKeyBean);
                break;
            case 901:
                tvKeyBean.setName("信号");
                tvKeyBean.setType(901);
                btnList.add(tvKeyBean);
                break;
            case 900:
                tvKeyBean.setName("自动");
                tvKeyBean.setType(900);
                btnList.add(tvKeyBean);
                break;
            case 828:
                tvKeyBean.setName("上页");
                tvKeyBean.setType(828);
                btnList.add(tvKeyBean);
                break;
            case 829:
                tvKeyBean.setName("下页");
                tvKeyBean.setType(829);
                btnList.add(tvKeyBean);
                break;
            case 830:
                tvKeyBean.setName("到顶");
                tvKeyBean.setType(830);
                btnList.add(tvKeyBean);
                break;
            case 831:
                tvKeyBean.setName("到底");
                tvKeyBean.setType(831);
                btnList.add(tvKeyBean);
                break;
            case 825:
                tvKeyBean.setName("快退");
                tvKeyBean.setType(825);
                btnList.add(tvKeyBean);
                break;
            case 824:
                tvKeyBean.setName("快进");
                tvKeyBean.setType(824);
                btnList.add(tvKeyBean);
                break;
            case 826:
                tvKeyBean.setName("播放/暂停");
                tvKeyBean.setType(826);
                btnList.add(tvKeyBean);
                break;
            case 827:
                tvKeyBean.setName("停止");
                tvKeyBean.setType(827);
                btnList.add(tvKeyBean);
                break;
            case 1027:
                tvKeyBean.setName("播放");
                tvKeyBean.setType(1027);
                btnList.add(tvKeyBean);
                break;
            case 1028:
                tvKeyBean.setName("暂停");
                tvKeyBean.setType(1028);
                btnList.add(tvKeyBean);
                break;
            case 1029:
                tvKeyBean.setName("录制");
                tvKeyBean.setType(1029);
                btnList.add(tvKeyBean);
                break;
            case 1011:
                tvKeyBean.setName("设置");
                tvKeyBean.setType(1011);
                btnList.add(tvKeyBean);
                break;
            case 1010:
                tvKeyBean.setName("首页");
                tvKeyBean.setType(1010);
                btnList.add(tvKeyBean);
                break;
            case 822:
                tvKeyBean.setName("菜单");
                tvKeyBean.setType(822);
                btnList.add(tvKeyBean);
                break;
            // Unrecognised types fall through here; the unused InfraredKeyBean is dropped.
            default:
                break;
        }
    }
}

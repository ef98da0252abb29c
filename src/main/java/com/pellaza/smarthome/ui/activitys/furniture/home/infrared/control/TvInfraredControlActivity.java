/*
 * Drives an infrared remote screen in one of two modes chosen in initData from the launching
 * Intent. With a saved remote in the "REMOTE" extra, the round menu, tagged buttons and the
 * extra-key sheet look up keys of the pressed type and send each stored infrared code through
 * InfraRedPresenter. Without it, the screen builds a new remote: every press opens
 * InfraredLearnActivity with request code 8, onActivityResult collects the returned key into the
 * keys list, and the right title image opens a naming dialog that uploads the whole remote. Both
 * modes share the isLearn flag, the data object and key_type, and server replies come back to
 * onRequestSuccess keyed by request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IBaseView for its own InfraRedPresenter, so request results for control and upload
 * land back in this activity.
 */
public class TvInfraredControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.tv_infrared_control_activity_btn_more)
    ImageButton ib_more;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRoundMenuView;
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Panel that the right title image slides in while in control mode; choosing the position
     * entry hides it again.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;

    /**
     * Kept as a field so the cancel listener built inside uploadRemote can dismiss the same dialog
     * that was shown.
     */
    Dialog dialog;

    /**
     * In control mode this is the saved remote from the Intent; in learn mode it is created empty
     * in initData and filled with keys and a name before upload.
     */
    InfraredBean.Data data;
    InfraredBean infraredBean;
    /**
     * Set only in initData, when no "REMOTE" extra is present; every press handler branches on it.
     */
    boolean isLearn = false;
    /**
     * Key type of the most recent learn request; stays -1 until one is started, and
     * onActivityResult keeps a returned key only when its type equals this value.
     */
    int key_type = -1;
    InfraRedPresenter infraRedPresenter;

    /*学码得到的按键*/
    private List<InfraredBean.Data.Key> keys;

    // 扩展按键集合
    List<InfraredKeyBean> btnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_infrared_control);
    }

    /**
     * Must run before any click, because isLearn, data and btnList are all set here and the
     * handlers read them.
     */
    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");
        // A missing "REMOTE" extra means a new remote is being learned; "REMOTE_TYPE" then chooses
        // the title, with 1 giving the TV title and any other value the set-top box title.
        if (data == null) {
            int type = getIntent().getIntExtra("REMOTE_TYPE", -1);
            isLearn = true;
            // btnList is only built in the other branch, so the extra-key button is hidden to keep
            // shows() from being opened in learn mode.
            ib_more.setVisibility(View.INVISIBLE);
            if (type == 1) tv_title.setText("电视学码");
            else tv_title.setText("机顶盒学码");
            ivRight.setVisibility(View.VISIBLE);
            // In learn mode the right image becomes the save action that onViewClicked turns into
            // uploadRemote.
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            infraredBean = new InfraredBean();
            data = infraredBean.new Data();
            keys = new ArrayList<>();
            // A new remote takes the current home id, a fixed model string and a bid of 0; its
            // type is the value read from "REMOTE_TYPE".
            data.setHomeId(MyApplication.homeId);
            data.setModel("ACME");
            data.setType(type);
            data.setBid(0L);
            keys = new ArrayList<>();
        } else {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_normal);
            // Only the text before the first '&' is shown, so a name like "Bedroom&TV" gives the
            // title "Bedroom"; a name without '&' is shown whole.
            tv_title.setText(data.getName().split("&")[0]);
            btnList = new ArrayList<>();
            // Each stored key goes through parsingKey, which appends a button only for the types
            // it lists, so btnList keeps the order of the saved keys.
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
        // Menu index -1 and indexes 0 to 3 are mapped to fixed key types and passed to controlTvs,
        // which either learns or sends depending on the mode; any other index does nothing.
        this.dlRoundMenuView.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int index) {
                switch (index) {
                    case -1:
                        controlTvs(817);
                        break;
                    case 0:

                        controlTvs(818);
                        break;
                    case 1:

                        controlTvs(821);
                        break;
                    case 2:

                        controlTvs(819);
                        break;
                    case 3:

                        controlTvs(820);
                        break;

                }
            }
        });
    }

    /**
     * One handler serves all five bound views; which branch runs depends on the clicked view's id
     * and, for the right image, on isLearn.
     */
    @OnClick({
            R.id.back_img, R.id.right_img, R.id.tv_infrared_control_activity_btn_more, R.id.switch_control_activity_position,
            R.id.tv_infrared_control_activity_ll_numbers
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                if (isLearn) {
                    // The learned keys are attached to data before the naming dialog opens, so the
                    // upload carries every key collected so far.
                    data.setKeys(keys);
                    uploadRemote();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                    llRank.startAnimation(animation);
                    llRank.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.switch_control_activity_position:
                llRank.setVisibility(View.GONE);
                // The remote is passed to the room screen as "DEVICE_CONTROL" with type "Remote";
                // only request code 8 is examined in onActivityResult, so nothing here reacts to
                // that screen's result.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", data);
                bundle.putString("DEVICE_TYPE", "Remote");
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
            case R.id.tv_infrared_control_activity_btn_more:
                shows();
                break;
            case R.id.tv_infrared_control_activity_ll_numbers:

                showNumbers();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 8) {
            // The data parameter here is the result Intent and hides the data field for the rest
            // of this method.
            String originKey = data.getStringExtra("REMOTE_INFO");
            InfraredBean.Data.Key key = JsonUtil.parse(originKey, InfraredBean.Data.Key.class);
            // A result for a key other than the last one started is dropped. Learning the same key
            // again replaces the first entry.
            if (key_type == key.getType()) {
                // Walking backwards lets removals happen without skipping entries, and every entry
                // of that type is dropped before the new one is added. For example keys typed
                // [817, 818, 817] with key_type 817 lose index 2, then index 0, leaving [818], and
                // the append gives [818, 817].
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
     * Reads the key type from the pressed view's tag, so that tag must hold an integer string or
     * Integer.parseInt throws. In learn mode it sets the key_type field and starts learning;
     * otherwise a local key_type hides the field, leaving the learn state untouched.
     */
    public void controlTv(View view) {
        if (isLearn) {
            key_type = Integer.parseInt(view.getTag().toString());
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(key_type);
            bundle.putInt("REMOTE_TYPE", 1);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            // Request code 8 is the one onActivityResult checks, and the Key carries the type that
            // the returned result must match.
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            int key_type = Integer.parseInt(view.getTag().toString());
            // With no stored keys nothing is sent; otherwise every key of the pressed type sends
            // each of its infrared entries as a separate control request, filled in the same way
            // as setInfraredDataToHost.
            if (data.getKeys() == null) return;
            for (InfraredBean.Data.Key key : data.getKeys()) {
                if (key.getType() == key_type) {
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
                        infraRedPresenter.infraRedControl(infraredValues, this);
                    }
                }
            }
        }
    }

    /**
     * Same learn/send split as controlTv, but it takes the key type directly, for callers such as
     * the round menu and the extra-key sheet.
     */
    public void controlTvs(int key_type) {
        if (isLearn) {
            this.key_type = key_type;
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key key = data.new Key();
            key.setType(this.key_type);
            bundle.putInt("REMOTE_TYPE", 1);
            bundle.putSerializable("REMOTE_KEY_TYPE", key);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            // The 70 ms vibration happens before the lookup, so it fires even when no key of that
            // type exists and nothing is sent.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            List<InfraredBean.Data.Key> keyList = new ArrayList<>();
            // A null key list leaves keyList empty, so the loop below simply finds no match.
            if (data.getKeys() != null) keyList.addAll(data.getKeys());
            for (InfraredBean.Data.Key key : keyList) {
                if (key.getType() == key_type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * 发送红外控制命令
     *
     * @param key 按键实体
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        // Each Infrared entry of the key becomes one request. Protocol, signature and vendor
        // fields are fixed, and only the time code and its length come from the entry; device id
        // and MAC come from MyApplication.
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
            infraRedPresenter.infraRedControl(infraredValues, this);
        }
    }

    /**
     * 上传学码的红外信息
     */
    public void uploadRemote() {
        // The Dialog created with the ActionSheet style is replaced by builder.create(), so the
        // dialog shown and later dismissed is the AlertDialog holding the naming view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        TextView tv_title = view.findViewById(R.id.alter_name_dialog_title);
        tv_title.setText("遥控器命名");
        final EditText edtName = view.findViewById(R.id.alter_name_dialog_name);
        TextView cancelView = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determineView = view.findViewById(R.id.alter_name_dialog_determine);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name blocks the upload with a toast; the remote JSON is logged on both
                // paths.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(edtName.getText().toString());
                    // The dialog stays open here; the add reply handled in onRequestSuccess
                    // decides whether the activity closes.
                    infraRedPresenter.uploadRemote(data, TvInfraredControlActivity.this);
                }
                logE("学码遥控器信息", JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        switch (url) {
            case "http://api.smarthome.example/action/infrared/control":
                Result results = JsonUtil.parse(result, Result.class);
                if (results.getCode().equals("1"))
                    showToast("发送成功！");
                else if (results.getCode().equals("0"))
                    showToast("服务器异常，请联系管理员！");

                break;
            case "http://pc.iot-vendor.example/action/remote/query":

                logE("query", result);


                break;
            case "http://api.smarthome.example/action/remote/add":
                Result mResult = JsonUtil.parse(result, Result.class);
                // Codes "1" (added) and "2" (already exists) both close the screen, while "0" only
                // shows an error and leaves the naming dialog open for another try.
                if (mResult.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (mResult.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (mResult.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String code) {

    }

    /**
     * Opens a bottom sheet with the extra keys built by parsingKey. The window is full width and
     * half the display height, for example 960 px on a 1920 px display, and y = 20 lifts it off
     * the bottom edge because gravity is BOTTOM.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_tv_infrared, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度为屏幕全宽
        lp.height = (int) (d.getHeight() * 0.5);     //高度设置为屏幕高度的一半
        window.setAttributes(lp);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);

        RecyclerView rv = view.findViewById(R.id.rv_infrared_btn);
        // The adapter reads btnList directly; this list is only created in control mode, which is
        // why the button that opens this sheet is hidden while learning.
        InfraredButtonAdapter adapter = new InfraredButtonAdapter(R.layout.dialog_layout_tv_infrared_item, btnList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 *  组装控制命令   按键类型-----控制
                 */

                logE("扩展按键","按键类型：" + btnList.get(position).getType());

                // Passes the button's key type to controlTvs, which in control mode sends every
                // stored code of that type.
                controlTvs(btnList.get(position).getType());

            }
        });
        dialog.show();
    }

    /**
     * Uses the same bottom-sheet sizing as shows() for the number pad layout; only the layout and
     * window placement are set up here.
     */
    public void showNumbers() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_tv_infrared_num, null);
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度为屏幕全宽
        lp.height = (int) (d.getHeight() * 0.5);     //高度设置为屏幕高度的一半
        window.setAttributes(lp);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        dialog.show();
    }

    /*扩展按键*/
    public String[] getDatas() {
        // Builds and returns a new array of fixed labels on every call.
        String[] strs = {
                "16:9",
                "TV",
                "快捷键",
                "缩放",
                "声音模式",
                "云助手",
                "画面冻结",
                "定时",
                "退出",
                "3D",
                "画中画",
                "Voice",
                "游戏",
                "声音制式",
                "浏览",
                "点播",
                "声道",
                "绿",
                "PIPOff",
                "PP",
                "--",
                "AV",
                "鼠标",
                "屏保",
                "广告",
                "USB屏显",
                "童锁",
                "酷开",
                "3D模式",
                "快进",
                "USB",
                "停止",
                "云分享",
                "下一曲",
                "下一曲",
                "镜像",
                "黄",
                "红",
                "蓝",
                "VII",
                "PIP切换",
                "快退",
                "TV/AV",
                "信息",
                "显示模式",
                "PipSource",
                "A12",
                "图像模式",
                "屏显",
                "暂停",
                "播放",
                "导视",
                "Radio",
                "交替",
                "MTS",
                "V12",
                "睡眠",
                "测试",
                "UPLAYER",
                "切换"
        };
        return strs;
    }

    // 按键类型转换为扩展按键，其余类型不显示
    public void parsingKey(int _type) {
        // A new bean is made per call, but it is added only when the type has a case below. Types
        // 817 to 821, which the round menu sends, have no case, so they never appear in the sheet.
        // Each repeated type in the saved keys adds another button, and 826, for example, adds one
        // named "播放/暂停" with type 826.
        InfraredKeyBean keyBean = new InfraredKeyBean();
        switch (_type) {
            case 801:
                keyBean.setName("AV/TV");
                keyBean.setType(801);
                btnList.add(keyBean);
                break;
            case 802:
                keyBean.setName("信息显示");
                keyBean.setType(802);
                btnList.add(keyBean);
                break;
            case 803:
                keyBean.setName("回看");
                keyBean.setType(803);
                btnList.add(keyBean);
                break;
            case 813:
                keyBean.setName("放大");
                keyBean.setType(813);
                btnList.add(keyBean);
                break;
            case 814:
                keyBean.setName("缩小");
                keyBean.setType(814);
                btnList.add(keyBean);
                break;
            case 815:
                keyBean.setName("记忆1");
                keyBean.setType(815);
                btnList.add(keyBean);
                break;
            case 816:
                keyBean.setName("记忆2");
                keyBean.setType(816);
                btnList.add(keyBean);
                break;
            case 824:
                keyBean.setName("快进");
                keyBean.setType(824);
                btnList.add(keyBean);
                break;
            case 825:
                keyBean.setName("快退");
                keyBean.setType(825);
                btnList.add(keyBean);
                break;
            case 826:
                keyBean.setName("播放/暂停");
                keyBean.setType(826);
                btnList.add(keyBean);
                break;
            case 827:
                keyBean.setName("停止");
                keyBean.setType(827);
                btnList.add(keyBean);
                break;
            case 828:
                keyBean.setName("上页");
                keyBean.setType(828);
                btnList.add(keyBean);
                break;
            case 829:
                keyBean.setName("下页");
                keyBean.setType(829);
                btnList.add(keyBean);
                break;
            case 830:
                keyBean.setName("到顶");
                keyBean.setType(830);
                btnList.add(keyBean);
                break;
            case 831:
                keyBean.setName("到底");
                keyBean.setType(831);
                btnList.add(keyBean);
                break;
            case 841:
                keyBean.setName("加十");
                keyBean.setType(841);
                btnList.add(keyBean);
                break;
            case 842:
                keyBean.setName("语言");
                keyBean.setType(842);
                btnList.add(keyBean);
                break;
            case 843:
                keyBean.setName("屏显");
                keyBean.setType(843);
                btnList.add(keyBean);
                break;
            case 844:
                keyBean.setName("声道");
                keyBean.setType(844);
                btnList.add(keyBean);
                break;
            case 845:
                keyBean.setName("制式");
                keyBean.setType(845);
                btnList.add(keyBean);
                break;
            case 846:
                keyBean.setName("字幕");
                keyBean.setType(846);
                btnList.add(keyBean);
                break;
            case 847:
                keyBean.setName("双画面");
                keyBean.setType(847);
                btnList.add(keyBean);
                break;
            case 848:
                keyBean.setName("画面冻结");
                keyBean.setType(848);
                btnList.add(keyBean);
                break;
            case 849:
                keyBean.setName("重置");
                keyBean.setType(849);
                btnList.add(keyBean);
                break;
            case 850:
                keyBean.setName("视频");
                keyBean.setType(850);
                btnList.add(keyBean);
                break;
            case 851:
                keyBean.setName("慢放");
                keyBean.setType(851);
                btnList.add(keyBean);
                break;
            case 852:
                keyBean.setName("主键");
                keyBean.setType(852);
                btnList.add(keyBean);
                break;
            case 853:
                keyBean.setName("副键");
                keyBean.setType(853);
                btnList.add(keyBean);
                break;
            case 854:
                keyBean.setName("连续上");
                keyBean.setType(854);
                btnList.add(keyBean);
                break;
            case 855:
                keyBean.setName("连续下");
                keyBean.setType(855);
                btnList.add(keyBean);
                break;
            case 856:
                keyBean.setName("连续右");
                keyBean.setType(856);
                btnList.add(keyBean);
                break;
            case 857:
                keyBean.setName("连续左");
                keyBean.setType(857);
                btnList.add(keyBean);
                break;
            // Unlisted types leave btnList unchanged, and the unused bean is discarded.
            default:
                break;
        }
    }

}

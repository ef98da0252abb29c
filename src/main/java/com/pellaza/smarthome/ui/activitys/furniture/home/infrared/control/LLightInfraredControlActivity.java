/*
 * Drives an infrared remote screen in one of two modes, chosen by whether the starting Intent
 * carries a serialized remote under "REMOTE". Without one, the screen learns codes: each tapped
 * button opens InfraredLearnActivity with request code 8, and the returned key is kept in keys.
 * The top-right image then attaches keys to a new remote record and asks for a name before
 * InfraRedPresenter uploads it. With one, the screen sends codes: a tapped button's numeric type
 * selects every stored key of that type, and each infrared entry of those keys goes to the
 * presenter as a separate control request. Replies for both paths arrive in onRequestSuccess,
 * keyed by request URL, and the fields set in initData are read by every later handler, so
 * initData must run before any click.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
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
 * Implements IBaseView so the activity can pass itself to InfraRedPresenter, both when creating it
 * and as the second argument of each control and upload call.
 */
public class LLightInfraredControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.llight_infrared_control_activity_more)
    ImageButton ib_more;
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Keys learned in this session. The list is created only in learn mode and is handed to data
     * by the top-right click, so in control mode it stays null.
     */
    private List<InfraredBean.Data.Key> keys;
    /**
     * The remote being used or built: the Intent's remote in control mode, or a fresh record in
     * learn mode. Its key list is what control mode searches when a button is tapped.
     */
    InfraredBean.Data data;
    InfraredBean infraredBean;
    /**
     * True when no remote was passed in. Every button handler branches on it to choose learning
     * over sending.
     */
    boolean isLearn = false;
    InfraRedPresenter infraRedPresenter;
    /**
     * Type of the button most recently tapped for learning. It starts at -1, so onActivityResult
     * keeps a learned key only when its type equals that last tap.
     */
    int key_type = -1;
    /**
     * Holds the naming dialog so the cancel listener can dismiss it. showNumbers and shows declare
     * local dialogs of the same name, which leave this field untouched.
     */
    Dialog dialog;
    /**
     * Labels and types for the extra-keys list. It is filled by parsingKey only in control mode,
     * with one entry per recognised stored key.
     */
    List<InfraredKeyBean> btnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llight_infrared_control);
    }

    @Override
    protected void initData() {
        // The presenter is created before the mode is chosen because both modes send requests
        // through it.
        infraRedPresenter = new InfraRedPresenter(this);
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");
        // A missing remote switches the whole screen to learn mode.
        if (data == null) {
            isLearn = true;
            // In learn mode the extra-keys button is hidden, and the top-right image becomes the
            // save button.
            ib_more.setVisibility(View.INVISIBLE);
            tv_title.setText("智能灯学码");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            infraredBean = new InfraredBean();
            // Data is an inner class, so it needs an enclosing InfraredBean instance. Keys are
            // built the same way later, via data.new Key().
            data = infraredBean.new Data();
            keys = new ArrayList<>();
            // The home id comes from the application-wide static, while model "JTX", type 8 and
            // bid 0 are fixed for every remote created on this screen.
            data.setHomeId(MyApplication.homeId);
            data.setModel("JTX");
            data.setType(8);
            data.setBid(0L);
            keys = new ArrayList<>();
        } else {
            // Only the text before the first "&" is shown. A name "Hall&abc" shows "Hall", and a
            // name without "&" shows in full.
            tv_title.setText(data.getName().split("&")[0]);
            btnList = new ArrayList<>();
            // Stored keys become extra-button entries in stored order. A type stored twice yields
            // two entries, and an unrecognised type yields none.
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
    }

    @OnClick({R.id.back_img, R.id.llight_infrared_control_activity_num, R.id.llight_infrared_control_activity_more, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.llight_infrared_control_activity_num:
                showNumbers();
                break;
            case R.id.llight_infrared_control_activity_more:
                shows();
                break;
            case R.id.right_img:
                // The upload sends data as it is, so the learned keys must be attached before the
                // name dialog opens. If nothing was learned, the attached list is empty.
                data.setKeys(keys);
                uploadRemote();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 is handled, which is the code every learn launch here uses. A
        // cancelled learn leaves keys unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8:
                    // Inside this method, data is the returned Intent and shadows the remote
                    // field. The learned key arrives as JSON under "REMOTE_INFO" and is parsed
                    // into a Key.
                    InfraredBean.Data.Key key = JsonUtil.parse(data.getStringExtra("REMOTE_INFO"), InfraredBean.Data.Key.class);
                    // Only a result whose key type equals the button tapped last is kept, so a
                    // result that arrives after another button has changed key_type is dropped. A
                    // second learn of the same type replaces the earlier key of that type.
                    if (key_type == key.getType()) {
                        // Walking backwards means remove(n) shifts only entries already checked.
                        // For example, with types [5,5] and key_type 5, n=1 and then n=0 remove
                        // both.
                        for (int n = keys.size() - 1; n >= 0; n--) {
                            if (keys.get(n).getType() == key_type) {
                                keys.remove(n);
                            }
                        }
                        // Because every earlier key of the type is removed first, keys holds at
                        // most one entry per learned type.
                        keys.add(key);
                    }
                    break;
            }
        }
    }

    /**
     * 控制开关
     *
     * @param view
     */
    public void controlLight(View view) {
        // In learn mode, the tag only picks which key type to learn, and nothing is sent to the
        // host.
        if (isLearn) {
            // The view's tag must be a numeric string; any other text makes parseInt throw
            // NumberFormatException.
            key_type = Integer.parseInt(view.getTag().toString());
            Bundle bundle = new Bundle();
            // Only the type is set on the key handed to InfraredLearnActivity. REMOTE_TYPE 7 goes
            // alongside it, and request code 8 routes the result back to onActivityResult.
            InfraredBean.Data.Key k = data.new Key();
            k.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", k);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // A 70 ms vibration confirms the tap before any request is sent.
            mVibrator.vibrate(70);
            logE("获取的tag", view.getTag().toString());
            int type = Integer.parseInt(view.getTag().toString());
            // Copying into a new list lets a null key list behave as an empty one, so the loop
            // simply sends nothing.
            List<InfraredBean.Data.Key> infraredKeys = new ArrayList<>();
            if (data.getKeys() != null) {
                infraredKeys.addAll(data.getKeys());
            }
            for (InfraredBean.Data.Key key : infraredKeys) {
                logE(TAG, "按键类型：" + key.getType());
                // Every key of the tapped type is sent, not just the first, so a type stored twice
                // is sent twice.
                if (key.getType() == type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * 控制开关
     *
     * @param i
     */
    public void controlLight(int i) {
        // Same flow as the View overload, but the type is passed in directly. The extra-keys list
        // calls it with the tapped entry's type.
        if (isLearn) {
            key_type = i;
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key k = data.new Key();
            k.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", k);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            mVibrator.vibrate(70);
            List<InfraredBean.Data.Key> infraredKeys = new ArrayList<>();
            infraredKeys.addAll(data.getKeys());
            for (InfraredBean.Data.Key key : infraredKeys) {
                logE(TAG, "按键类型：" + key.getType());
                if (key.getType() == i) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * 控制电视开关
     *
     * @param view
     */
    public void controlTv(View view) {
        // Unlike controlLight, this updates key_type in control mode as well, and the search below
        // matches against that field rather than a local.
        key_type = Integer.parseInt(view.getTag().toString());
        if (isLearn) {
            Bundle bundle = new Bundle();
            InfraredBean.Data.Key k = data.new Key();
            k.setType(key_type);
            bundle.putSerializable("REMOTE_KEY_TYPE", k);
            bundle.putInt("REMOTE_TYPE", 7);
            openActivityForResult(InfraredLearnActivity.class, bundle, 8);
        } else {
            Vibrator mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            mVibrator.vibrate(70);
            List<InfraredBean.Data.Key> infraredKeys = new ArrayList<>();
            if (data.getKeys() != null) {
                infraredKeys.addAll(data.getKeys());
            }
            for (InfraredBean.Data.Key key : infraredKeys) {
                logE(TAG, "按键类型：" + key.getType());
                if (key.getType() == key_type) {
                    setInfraredDataToHost(key);
                }
            }
        }
    }

    /**
     * 发送红外数据到主机
     *
     * @param key
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        //循环发送key中的所有infrared数据
        for (InfraredBean.Data.Key.Infrared i : key.getInfrareds()) {
            // One InfraredValues is built and sent per infrared entry of the key. A key with three
            // entries makes three control requests in a row, and a key with no entries sends
            // nothing.
            InfraredValues v = new InfraredValues();
            // Device id and MAC are read from MyApplication statics at send time, not stored with
            // the key.
            v.setDeviceId(MyApplication.deviceId);
            v.setMac(MyApplication.mac);
            // Vendor, protocol and signature fields go out as fixed empty or "0" values. Only the
            // timing length and timing code vary from entry to entry.
            v.setCorpCode("");
            v.setCorpName("");
            v.setProtocol("0");
            v.setSignatureLen("0");
            v.setSignatureCode("");
            v.setTimeLen(i.getTime_code_len());
            v.setTimeCode(i.getTime_code());
            logE("空调控制", "参数：" + JsonUtil.toJsonString(v));
            infraRedPresenter.infraRedControl(v, this);
        }
    }


    /**
     * 上传遥控器
     */
    public void uploadRemote() {
        // Each call builds a new dialog. The field dialog ends up holding the AlertDialog from
        // builder.create(), which is the one the cancel listener dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View dialogView = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(dialogView);
        dialog = builder.create();
        TextView title = (TextView) dialogView.findViewById(R.id.alter_name_dialog_title);
        title.setText("遥控器命名");
        final EditText edtName = (EditText) dialogView.findViewById(R.id.alter_name_dialog_name);
        TextView cancel = (TextView) dialogView.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = (TextView) dialogView.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new onClickListing());
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and keeps the dialog open. Any non-empty text, even
                // spaces only, is accepted as the name.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("遥控器名称不能为空！");
                } else {
                    data.setName(edtName.getText().toString());
                    // The dialog is not dismissed here. Closing the screen after a successful or
                    // duplicate upload happens in onRequestSuccess.
                    infraRedPresenter.uploadRemote(data, LLightInfraredControlActivity.this);
                }
                // Logs the record whether or not the name was accepted.
                logE("学码遥控器信息", JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }


    @Override
    public void onRequestSuccess(String action, String result) {
        // The action string is the request URL. Replies for any other action are ignored.
        switch (action) {
            case "http://api.smarthome.example/action/infrared/control": //红外设备控制接口
                Result r = JsonUtil.parse(result, Result.class);
                // Code "1" means the code was sent and "0" a server error. Any other code shows
                // nothing.
                if (r.getCode().equals("1")) {
                    showToast("发送成功！");
                } else if (r.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            case "http://api.smarthome.example/action/remote/add": //添加遥控器
                Result r2 = JsonUtil.parse(result, Result.class);
                // Codes "1" and "2" both close the screen, the second after reporting that the
                // remote already exists. Code "0" leaves the screen and the naming dialog open.
                if (r2.getCode().equals("1")) {
                    showToast("添加成功！");
                    closeSelf();
                } else if (r2.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (r2.getCode().equals("2")) {
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message) {

    }


    /**
     * Cancel listener for the naming dialog. It reads the field at click time, so it always closes
     * the dialog made by the latest uploadRemote call.
     */
    private class onClickListing implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the number panel as a bottom sheet half the screen tall. No listeners are attached to
     * its layout in this method.
     */
    public void showNumbers() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_layout_tv_infrared_num, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity anchors the sheet to the screen's lower edge, which the y offset below is
        // measured from.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is half the display height, truncated to an int. For example, a 1921 px display
        // gives 960 px.
        lp.height = (int) (d.getHeight() * 0.5);
        window.setAttributes(lp);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity, y lifts the window 20 px above the bottom edge.
        layoutParams.y = 20;// 设置Dialog距离底部的距离

        // 将属性设置给窗体
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Shows the extra-keys list in the same half-height bottom sheet as showNumbers, with one row
     * per btnList entry.
     */
    public void shows() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_layout_tv_infrared, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyleClose);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        window.setAttributes(lp);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;// 设置Dialog距离底部的距离
        window.setAttributes(layoutParams);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_infrared_btn);
        // The adapter is given btnList itself, which initData built once from the stored keys.
        InfraredButtonAdapter adapter = new InfraredButtonAdapter(R.layout.dialog_layout_tv_infrared_item, btnList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                logE("扩展按键", "按键类型：" + btnList.get(position).getType());
                // Routes through controlLight(int), so in control mode a tap sends every stored
                // key of that row's type.
                controlLight(btnList.get(position).getType());
            }
        });
        dialog.show();
    }

    /**
     * Maps a stored key type to a label and appends one entry to btnList. Codes not listed, such
     * as 858 to 869, add nothing. btnList must already exist, which initData ensures before
     * calling this.
     */
    public void parsingKey(int type) {
        InfraredKeyBean bean = new InfraredKeyBean();
        switch (type) {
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
            case 804:
                bean.setName("静音");
                bean.setType(804);
                btnList.add(bean);
                break;
            case 805:
                bean.setName("--/-");
                bean.setType(805);
                btnList.add(bean);
                break;
            case 806:
                bean.setName("返回");
                bean.setType(806);
                btnList.add(bean);
                break;
            case 807:
                bean.setName("频道加");
                bean.setType(807);
                btnList.add(bean);
                break;
            case 808:
                bean.setName("频道减");
                bean.setType(808);
                btnList.add(bean);
                break;
            case 809:
                bean.setName("音量加");
                bean.setType(809);
                btnList.add(bean);
                break;
            case 810:
                bean.setName("音量减");
                bean.setType(810);
                btnList.add(bean);
                break;
            case 811:
                bean.setName("温度加");
                bean.setType(811);
                btnList.add(bean);
                break;
            case 812:
                bean.setName("温度减");
                bean.setType(812);
                btnList.add(bean);
                break;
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
            case 817:
                bean.setName("确定");
                bean.setType(817);
                btnList.add(bean);
                break;
            case 818:
                bean.setName("上");
                bean.setType(818);
                btnList.add(bean);
                break;
            case 819:
                bean.setName("下");
                bean.setType(819);
                btnList.add(bean);
                break;
            case 820:
                bean.setName("左");
                bean.setType(820);
                btnList.add(bean);
                break;
            case 821:
                bean.setName("右");
                bean.setType(821);
                btnList.add(bean);
                break;
            case 822:
                bean.setName("菜单");
                bean.setType(822);
                btnList.add(bean);
                break;
            case 823:
                bean.setName("退出");
                bean.setType(823);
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
            case 832:
                bean.setName("模式");
                bean.setType(832);
                btnList.add(bean);
                break;
            case 833:
                bean.setName("风量");
                bean.setType(833);
                btnList.add(bean);
                break;
            case 834:
                bean.setName("水平风向");
                bean.setType(834);
                btnList.add(bean);
                break;
            case 835:
                bean.setName("垂直风向");
                bean.setType(835);
                btnList.add(bean);
                break;
            case 836:
                bean.setName("摇头");
                bean.setType(836);
                btnList.add(bean);
                break;
            case 837:
                bean.setName("风类");
                bean.setType(837);
                btnList.add(bean);
                break;
            case 838:
                bean.setName("风速");
                bean.setType(838);
                btnList.add(bean);
                break;
            case 839:
                bean.setName("开/关仓");
                bean.setType(839);
                btnList.add(bean);
                break;
            case 840:
                bean.setName("标题");
                bean.setType(840);
                btnList.add(bean);
                break;
            case 841:
                bean.setName("加十");
                bean.setType(841);
                btnList.add(bean);
                break;
            case 842:
                bean.setName("语言");
                bean.setType(842);
                btnList.add(bean);
                break;
            case 843:
                bean.setName("屏显");
                bean.setType(843);
                btnList.add(bean);
                break;
            case 844:
                bean.setName("声道");
                bean.setType(844);
                btnList.add(bean);
                break;
            case 845:
                bean.setName("制式");
                bean.setType(845);
                btnList.add(bean);
                break;
            case 846:
                bean.setName("字幕");
                bean.setType(846);
                btnList.add(bean);
                break;
            case 847:
                bean.setName("双画面");
                bean.setType(847);
                btnList.add(bean);
                break;
            case 848:
                bean.setName("画面冻结");
                bean.setType(848);
                btnList.add(bean);
                break;
            case 849:
                bean.setName("重置");
                bean.setType(849);
                btnList.add(bean);
                break;
            case 850:
                bean.setName("视频");
                bean.setType(850);
                btnList.add(bean);
                break;
            case 851:
                bean.setName("慢放");
                bean.setType(851);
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
            case 870:
                bean.setName("风向");
                bean.setType(870);
                btnList.add(bean);
                break;
            case 871:
                bean.setName("灯光");
                bean.setType(871);
                btnList.add(bean);
                break;
            case 872:
                bean.setName("超强");
                bean.setType(872);
                btnList.add(bean);
                break;
            case 873:
                bean.setName("超强");
                bean.setType(873);
                btnList.add(bean);
                break;
            case 874:
                bean.setName("清新/换气");
                bean.setType(874);
                btnList.add(bean);
                break;
            case 875:
                bean.setName("辅热");
                bean.setType(875);
                btnList.add(bean);
                break;
            case 876:
                bean.setName("定时");
                bean.setType(876);
                btnList.add(bean);
                break;
            case 877:
                bean.setName("加湿");
                bean.setType(877);
                btnList.add(bean);
                break;
            case 878:
                bean.setName("负离子");
                bean.setType(878);
                btnList.add(bean);
                break;
            case 879:
                bean.setName("节能");
                bean.setType(879);
                btnList.add(bean);
                break;
            case 880:
                bean.setName("舒适");
                bean.setType(880);
                btnList.add(bean);
                break;
            case 881:
                bean.setName("显示温度");
                bean.setType(881);
                btnList.add(bean);
                break;
            case 882:
                bean.setName("一键冷");
                bean.setType(882);
                btnList.add(bean);
                break;
            case 883:
                bean.setName("一键热");
                bean.setType(883);
                btnList.add(bean);
                break;
            case 884:
                bean.setName("清洁");
                bean.setType(884);
                btnList.add(bean);
                break;
            // The codes jump here from 884 to 900, and later to 1000, 1010, 1020 and 1800. Any
            // code falling in those gaps produces no button.
            case 900:
                bean.setName("自动");
                bean.setType(900);
                btnList.add(bean);
                break;
            case 901:
                bean.setName("信号");
                bean.setType(901);
                btnList.add(bean);
                break;
            case 902:
                bean.setName("亮度");
                bean.setType(902);
                btnList.add(bean);
                break;
            case 903:
                bean.setName("电脑");
                bean.setType(903);
                btnList.add(bean);
                break;
            case 1000:
                bean.setName("冷风");
                bean.setType(1000);
                btnList.add(bean);
                break;
            case 1010:
                bean.setName("首页");
                bean.setType(1010);
                btnList.add(bean);
                break;
            case 1011:
                bean.setName("设置");
                bean.setType(1011);
                btnList.add(bean);
                break;
            case 1012:
                bean.setName("Topup Menu");
                bean.setType(1012);
                btnList.add(bean);
                break;
            case 1013:
                bean.setName("Top Menu");
                bean.setType(1013);
                btnList.add(bean);
                break;
            case 1020:
                bean.setName("中温保温");
                bean.setType(1020);
                btnList.add(bean);
                break;
            case 1021:
                bean.setName("预约洗浴");
                bean.setType(1021);
                btnList.add(bean);
                break;
            case 1022:
                bean.setName("确认");
                bean.setType(1022);
                btnList.add(bean);
                break;
            case 1023:
                bean.setName("点");
                bean.setType(1023);
                btnList.add(bean);
                break;
            case 1024:
                bean.setName("-");
                bean.setType(1024);
                btnList.add(bean);
                break;
            case 1025:
                bean.setName("电源开");
                bean.setType(1025);
                btnList.add(bean);
                break;
            case 1026:
                bean.setName("电源关");
                bean.setType(1026);
                btnList.add(bean);
                break;
            case 1027:
                bean.setName("播放");
                bean.setType(1027);
                btnList.add(bean);
                break;
            case 1028:
                bean.setName("暂停");
                bean.setType(1028);
                btnList.add(bean);
                break;
            case 1029:
                bean.setName("录制");
                bean.setType(1029);
                btnList.add(bean);
                break;
            // 1800 is the highest code handled. Its entry is built and appended the same way as
            // every other case.
            case 1800:
                bean.setName("电源2");
                bean.setType(1800);
                btnList.add(bean);
                break;


        }

    }

}

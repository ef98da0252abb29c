/*
 * Drives an air-conditioner infrared remote screen that works in one of two modes, chosen by
 * whether the intent carries a "REMOTE" record. With a record, button taps become infrared timing
 * codes posted through InfraRedPresenter. Learned remotes (model "JTX") replay their stored codes
 * via setInfraredDataToHost and sendNumInfrared. Other remotes are rebuilt into a Remote in
 * analysisRemote and sent through sendKey, which asks InfraredFetcher for codes using one shared
 * AirRemoteState. Without a record the screen learns instead: each tap opens the learn screen,
 * returned keys collect in keys, and the right image button names and uploads the new remote.
 * Server replies arrive in onRequestSuccess, matched by request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pellaza.smarthome.myview.DrawableCenterTextView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredLearnActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.PinyinUtils;
import com.tiqiaa.ircode.impl.InfraredFetcher;
import com.tiqiaa.irdnasdk.IrDnaSdkHelper;
import com.tiqiaa.remote.entity.AirRemoteState;
import com.tiqiaa.remote.entity.Brand;
import com.tiqiaa.remote.entity.Infrared;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 空调红外控制界面
 */
public class AirInfraredControlActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.infrared_control_activity_model)
    TextView tv_model;
    @BindView(R.id.infrared_control_activity_wind_direction)
    TextView tv_wind_direction;
    @BindView(R.id.infrared_control_activity_wind_amount)
    TextView tv_wind_amount;
    @BindView(R.id.infrared_control_activity_wind_direction_hor_ver)
    TextView tv_wind_direction_hor_ver;
    @BindView(R.id.infrared_control_activity_num1)
    ImageView img_tme1;
    @BindView(R.id.infrared_control_activity_num2)
    ImageView img_tme2;
    @BindView(R.id.infrared_control_activity_air_state)
    LinearLayout ll_air_state;
    @BindView(R.id.infrared_control_activity_timing_hour1)
    TextView tv_time1;
    @BindView(R.id.infrared_control_activity_timing_hour2)
    TextView tv_time2;
    @BindView(R.id.infrared_control_activity_timing_tv)
    TextView tv_timing;
    @BindView(R.id.infrared_control_activity_timing)
    LinearLayout ll_timing;
    /**
     * sendKey shows this indicator when the state's time value is 1 and hides it when the value is
     * 0, before fetching the timer codes.
     */
    @BindView(R.id.infrared_control_activity_timing_img)
    DrawableCenterTextView dct_timing;

    /**
     * Holds the remote record from the intent. In learn mode it is a fresh record that initData
     * fills with homeId, model "JTX", type 2 and brand id 0, and the upload posts this object.
     */
    InfraredBean.Data data;
    /**
     * Built only for non-learned remotes, by analysisRemote. sendKey and controlAir read its keys
     * and id, so they rely on analysisRemote having run.
     */
    Remote remote;
    /**
     * Created on the first sendKey from the remote id and then kept while the screen lives, so
     * every fetch for this remote sees the state left by earlier presses.
     */
    AirRemoteState state;
    /**
     * Created in onCreate from the application context. It turns a key plus state into the
     * infrared list that sendKey transmits.
     */
    InfraredFetcher fetcher;

    //定时
    int timeNum = 1;
    /**
     * Extension-button entries made by parsingKey from the remote's key types. shows() lists them,
     * and a tap passes the entry's type to controlAir. It is never filled in learn mode, where
     * shows() is not reached.
     */
    List<InfraredKeyBean> btnList;
    Dialog dialog;
    /**
     * Keys learned in this session. onActivityResult keeps at most one entry per key type, and the
     * right image button attaches the list to data before uploading.
     */
    private List<InfraredBean.Data.Key> keys;
    /**
     * Type of the button last tapped in learn mode, parsed from the view's tag. A key returned by
     * the learn screen is accepted only if its type equals this value.
     */
    int key_type = -1;
    /**
     * Set only when no record came in the intent. It routes taps to learning instead of sending
     * and blocks the timer panel and extension dialog.
     */
    boolean isLearn = false;
    /**
     * Press counters for learned remotes, shared by every key of the matching type. powerNum
     * toggles between 0 and 1, modelNum walks 0 to 4, and addNum and reduceNum record how many
     * codes the last sweep sent. None of them reset while the screen stays open.
     */
    int powerNum = 0;
    int modelNum = 0;
    int addNum = 0;
    int reduceNum = 0;
    /**
     * Used only in learn mode, as the outer instance needed to create the inner Data object.
     */
    InfraredBean infraredBean;

    InfraRedPresenter infraRedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_control);
        fetcher = new InfraredFetcher(getApplicationContext());
    }

    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);
        // The record arrives as a Serializable extra under "REMOTE". Its absence is the only test
        // that switches the screen into learn mode.
        data=(InfraredBean.Data)getIntent().getSerializableExtra("REMOTE");
        // Learn mode hides the status panel and timer entry and swaps the right button's
        // background. It returns early, so btnList and remote stay unset.
        if (data==null){
            ll_air_state.setVisibility(View.INVISIBLE);
            isLearn=true;
            tv_title.setText("空调学码");
            infraredBean=new InfraredBean();
            tv_timing.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
            data=infraredBean.new Data();
            keys=new ArrayList<>();
            data.setHomeId(MyApplication.homeId);
            data.setModel("JTX");
            data.setType(2);
            data.setBid(0L);
            keys=new ArrayList<>();
            return;
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_normal);
        // A learned remote already holds raw codes per key, so only the extension buttons are
        // built here. Other models go through analysisRemote to rebuild a Remote for
        // InfraredFetcher.
        if (data.getModel().equals("JTX")){//学习的遥控器信息
            logE("学习的遥控器信息",data.getName());
            tv_title.setText(data.getName()+"/"+data.getModel());
            btnList = new ArrayList<>();
            // parsingKey adds a button only for the extension types it knows. For a remote with
            // keys 800, 832 and 873, the list gets one entry, for 873.
            if (data.getKeys()!=null&&data.getKeys().size()>0){
                for (InfraredBean.Data.Key key:data.getKeys()){
                    parsingKey(key.getType());
                }
            }
        }else{
            analysisRemote();
        }

    }

    /**
     * 解析数据
     */
    public void analysisRemote(){
        // The record name is split on "&": part 0 is the brand, used for the title and the Brand
        // names, and part 1 becomes the remote id. A name without "&" throws
        // ArrayIndexOutOfBoundsException here.
        remote=new Remote();
        remote.setId(data.getName().split("&")[1]);
        remote.setName("");
        remote.setBrand_id(data.getBid());
        remote.setApp_ver("86");
        remote.setAuthor_id(1L);
        remote.setDeleted(false);
        remote.setDiy_device(0);
        remote.setDown_count(0);
        remote.setDownload_count(0);
        remote.setLang(0);
        remote.setLayout_id(20);
        remote.setModifier_id(0L);
        remote.setSub_type(0);
        remote.setUp_count(0);
        Brand brand=new Brand();
        brand.setId(data.getBid());
        brand.setBrand_cn(data.getName().split("&")[0]);
        // The brand text's pinyin fills the remaining brand name fields and the pinyin fields.
        brand.setBrand_en(PinyinUtils.getPingYin(data.getName().split("&")[0]));
        brand.setBrand_tw(PinyinUtils.getPingYin(data.getName().split("&")[0]));
        brand.setBrand_other("");
        brand.setPinyin(PinyinUtils.getPingYin(data.getName().split("&")[0]));
        brand.setPy(PinyinUtils.getPingYin(data.getName().split("&")[0]));
        brand.setRemarks("air");
        remote.setBrand(brand);

        // Each stored key and its infrared entries are copied field by field into the library's
        // Key and Infrared types. A key with no infrared entries gets an empty list rather than no
        // list.
        List<Key> list = new ArrayList<>();
        for(InfraredBean.Data.Key key:data.getKeys()){
            Key key1=new Key();
            key1.setName(key.getName());
            key1.setProtocol(key.getProtocol());
            key1.setType(key.getType());
            key1.setId(key.getId());
            key1.setRemote_id(key.getRemoteId());
            if (key.getInfrareds().size()>0){
                List<Infrared> infraredList=new ArrayList<>();
                for (InfraredBean.Data.Key.Infrared infrared:key.getInfrareds()){
                    Infrared infrared1=new Infrared();
                    infrared1.setKey_type(infrared.getKey_type());
                    infrared1.setFreq(infrared.getFreq());
                    infrared1.setFunc(infrared.getFunc());
                    infrared1.setMark(infrared.getMark());
                    infrared1.setIr_mark(infrared.getIr_mark());
                    infrared1.setData(infrared.getData());
                    infrared1.setId(infrared.getId());
                    infrared1.setKey_id(infrared.getKeyId());
                    infrared1.setPriority(infrared.getPriority());
                    infrared1.setQuality(infrared.getQuality());
                    infraredList.add(infrared1);
                }
                key1.setInfrareds(infraredList);
            }else{
                key1.setInfrareds(new ArrayList<>());
            }
            list.add(key1);
        }
        // With keys set, the Remote is complete for fetchAirInfrareds, and the same keys then feed
        // parsingKey to build the extension buttons.
        remote.setKeys(list);
        logE("空调遥控器Keys", JsonUtil.toJsonString(remote));
        tv_title.setText(data.getName().split("&")[0]+"/"+data.getModel());
        btnList = new ArrayList<>();
        if (remote.getKeys()!=null&&remote.getKeys().size()>0){
            for (Key key:remote.getKeys()){
                parsingKey(key.getType());
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.infrared_control_activity_timing_add, R.id.infrared_control_activity_timing_reduce,
            R.id.infrared_control_activity_timing_tv, R.id.infrared_control_activity_timing_sign_out, R.id.switch_control_activity_position, R.id.infrared_control_activity_iv_more})
    public void onViewClicked(View view) {
        // One handler serves the title bar, the timer panel, the menu and the extension button.
        // Each view id takes one case.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // In learn mode the right button uploads: the keys learned so far are attached to
                // data, then the naming dialog opens. Otherwise the button slides in the menu
                // panel.
                if (isLearn){
                    data.setKeys(keys);
                    uploadRemote();
                }else{
                    Animation dialogAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                    llRank.startAnimation(dialogAnim);
                    llRank.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.infrared_control_activity_timing_add://定时加
                // At the upper bound of 24 the counter stays and the display is set to 12 and 0.
                // Otherwise the counter advances one half hour, so 4 becomes 5 and shows "2" and
                // "30".
                if (timeNum==24){
                    tv_time1.setText("12");
                    tv_time2.setText("0");
                }else{
                    timeNum++;
                    tv_time1.setText(timeNum/2+"");
                    if (timeNum%2==1){
                        tv_time2.setText("30");
                    }else{
                        tv_time2.setText("0");
                    }
                    logE("时间减", timeNum+"  除以2："+timeNum/2);
                    logE("时间减", timeNum+"  对2取余："+timeNum%2);
                }
                break;
            case R.id.infrared_control_activity_timing_reduce://定时减
                // At the lower bound of 1 the counter stays and "0" and "30" are shown. Otherwise
                // the counter drops one step, so 5 becomes 4 and shows "2" and "0".
                if (timeNum==1){
                    tv_time1.setText("0");
                    tv_time2.setText("30");
                }else{
                    timeNum--;
                    tv_time1.setText(timeNum/2+"");
                    if (timeNum%2==1){
                        tv_time2.setText("30");
                    }else{
                        tv_time2.setText("0");
                    }
                    logE("时间减", "时间取余："+timeNum%2);
                }
                break;
            // The timer panel opens only for a sending remote. The timer itself is sent when a key
            // of type 876 is pressed, which goes through controlDevice or controlAir.
            case R.id.infrared_control_activity_timing_tv:
                if (!isLearn){
                    Animation dialogAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_in);
                    ll_timing.startAnimation(dialogAnim);
                    ll_timing.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.infrared_control_activity_timing_sign_out://定时退出
                ll_timing.setVisibility(View.GONE);
                break;
            case R.id.infrared_control_activity_iv_more://扩展按键
                if (!isLearn){
                    shows();
                }
                break;
            // Hides the menu and opens room management with the record under "DEVICE_CONTROL" and
            // "Remote" as the device type. onActivityResult acts only on request code 8, so this
            // result is not processed here.
            case R.id.switch_control_activity_position:
                llRank.setVisibility(View.GONE);
                Bundle extras=new Bundle();
                extras.putSerializable("DEVICE_CONTROL",data);
                extras.putString("DEVICE_TYPE","Remote");
                openActivityForResult(RoomManagementActivity.class, extras);
                break;
        }
    }


    /**
     * 上传遥控器
     */
    public void uploadRemote() {
        // The Dialog made on the next line is replaced by builder.create(), so the dialog shown
        // and dismissed is the AlertDialog that holds the naming layout.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        View view1 = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view1);
        dialog = builder.create();
        TextView tv_title=view1.findViewById(R.id.alter_name_dialog_title);
        tv_title.setText("遥控器命名");
        final EditText edtName=view1.findViewById(R.id.alter_name_dialog_name);
        TextView edtCancel=view1.findViewById(R.id.alter_name_dialog_cancel);
        TextView edtEnsure=view1.findViewById(R.id.alter_name_dialog_determine);
        edtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        edtEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected with a toast and nothing is posted. Otherwise the name
                // is written into data and the whole record, keys included, is uploaded. The
                // dialog stays open until a reply with code 1 or 2 closes the screen.
                if (TextUtils.isEmpty(edtName.getText().toString())){
                    showToast("遥控器名称不能为空！");
                }else
                {
                    data.setName(edtName.getText().toString());
                    infraRedPresenter.uploadRemote(data,AirInfraredControlActivity.this);
                }
                logE("学码遥控器信息",JsonUtil.toJsonString(data));
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as leaving the learn screen without saving, leave
        // keys unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    // Here data is the result Intent, not the record field. The learn screen
                    // returns the learned key as JSON under "REMOTE_INFO".
                    InfraredBean.Data.Key key= JsonUtil.parse(data.getStringExtra("REMOTE_INFO"), InfraredBean.Data.Key.class);
                    // Request 8 is the learn screen started from controlDevice. A returned key is
                    // kept only if its type matches the button last tapped, and repeated learning
                    // of the same button replaces the earlier entry.
                    if (key_type==key.getType()){
                        // Walking the list backwards lets remove(i) drop matches without skipping
                        // the entry that slides into position i.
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

    //遥控设备
    public void controlDevice(View tag){
        // In learn mode the tap starts learning for the tag's type. A Key carrying only that type
        // is passed with remote type 2 under request code 8, and its result lands in
        // onActivityResult.
        if (isLearn){
            key_type=Integer.parseInt(tag.getTag().toString());
            Bundle extras = new Bundle();
            InfraredBean.Data.Key key=data.new Key();
            key.setType(key_type);
            extras.putInt("REMOTE_TYPE",2);
            extras.putSerializable("REMOTE_KEY_TYPE",key);
            openActivityForResult(InfraredLearnActivity.class,extras,8);
        }else{
            /**
             * 获取震动服务
             */
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 70 ms vibration confirms every sending tap.
            vibrator.vibrate(70);
            logE("获取的tag",tag.getTag().toString());

            // The view's tag must hold the numeric key type as text. A non-numeric tag throws
            // NumberFormatException.
            int key_type=Integer.parseInt(tag.getTag().toString());

            // Learned remotes send every stored key of the tapped type. Copying into tmpList
            // tolerates a null key list.
            if (data.getModel().equals("JTX")){
                List<InfraredBean.Data.Key> tmpList = new ArrayList<>();
                if (data.getKeys() != null) {
                    tmpList.addAll(data.getKeys());
                }
                for (InfraredBean.Data.Key key:tmpList){
                    if (key.getType() == key_type) {
                        setInfraredDataToHost(key);
                    }
                }
            }else{
                // Type 876 closes the timer panel and sends the chosen length in minutes, so
                // timeNum 4 sends 120. Every other type is sent with time 0.
                if (key_type==876){//定时
                    ll_timing.setVisibility(View.GONE);
                    List<Key> tmpList = new ArrayList<>();
                    tmpList.addAll(remote.getKeys());
                    for (Key key : tmpList) {
                        if (key.getType() == (key_type)) {
                            sendKey(key, timeNum*30);
                        }
                    }
                }else{
                    List<Key> tmpList = new ArrayList<>();
                    tmpList.addAll(remote.getKeys());
                    for (Key key : tmpList) {
                        if (key.getType() == (key_type)) {
                            sendKey(key, 0);
                        }
                    }
                }
            }
        }

    }

    /**
     * Used by the extension-button dialog. Like controlDevice, learned remotes send their stored
     * codes; all others take the computed-code path through remote and sendKey.
     */
    public void controlAir(int keyType){
        /**
         * 获取震动服务
         */
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(70);

        // Learned remotes reuse setInfraredDataToHost and return early, so extension presses share
        // the same press counters as the main buttons.
        if (data.getModel().equals("JTX")){
            List<InfraredBean.Data.Key> tmpList = new ArrayList<>();
            tmpList.addAll(data.getKeys());
            for (InfraredBean.Data.Key key:tmpList){
                if (key.getType() == keyType) {
                    setInfraredDataToHost(key);
                }
            }
            return;
        }

        // Follows the same timer rule as controlDevice: type 876 closes the panel and sends
        // timeNum*30 minutes.
        if (keyType==876){//定时
            ll_timing.setVisibility(View.GONE);
            List<Key> tmpList = new ArrayList<>();
            tmpList.addAll(remote.getKeys());
            for (Key key : tmpList) {
                if (key.getType() == (keyType)) {
                    Log.e(TAG, "controlDevice: "+key.getType());
                    sendKey(key, timeNum*30);
                }
            }
        }else{
            List<Key> tmpList = new ArrayList<>();
            tmpList.addAll(remote.getKeys());
            for (Key key : tmpList) {
                if (key.getType() == (keyType)) {
                    sendKey(key, 0);
                }
            }
        }
    }

    /**
     * Turns one library Key into infrared codes using the remote and the shared state, then sends
     * each returned code as its own request.
     */
    private void sendKey(Key key,int time) {
        List<Infrared> irList = null;
        logE("空调遥控_Key","key："+key.getType());
        // The state is made lazily because remote exists only after analysisRemote. From then on
        // one state object serves all presses.
        if (state == null) {
            state = new AirRemoteState(remote.getId());
        }
        logE("空调遥控_State","state："+JsonUtil.toJsonString(state));
        // For the timer key, the indicator follows the state's time value before the fetch: 0
        // hides it, 1 shows it, and other values leave it as it is. The minutes then go to
        // fetchAirTimeInfrareds. Power (800) and mode (832) first refresh the panel from the state
        // through handleState, and other types fetch with no display update.
        if (key.getType() == 876) {
            switch (state.getTime().value()){
                case 0:
                    dct_timing.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    dct_timing.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            irList = (List<Infrared>) fetcher.fetchAirTimeInfrareds(key,time,state);
        } else if (key.getType() == 800){
            handleState(key, state);
            logE("空调遥控_Mode","Power："+state.getPower().value());
            irList = (List<Infrared>) fetcher.fetchAirInfrareds(remote, key, state);
        } else if (key.getType() == 832){
            handleState(key, state);
            irList = (List<Infrared>) fetcher.fetchAirInfrareds(remote, key, state);
        } else {
            logE("空调遥控_Key","key："+key.getType());
            irList = (List<Infrared>) fetcher.fetchAirInfrareds(remote, key, state);
        }
        logE("空调遥控_irList","irList："+JsonUtil.toJsonString(irList));
        // A null or empty list sends nothing. Otherwise each Infrared's frequency and data are
        // converted by IrDnaSdkHelper.getIrCode into a timing array and posted separately.
        if (irList != null && irList.size() > 0) {
            for (Infrared infrared:irList){
                setInfraredData(IrDnaSdkHelper.getIrCode(infrared.getFreq(),infrared.getData()));
            }
        }
    }

    /**
     * 发送红外数据
     */
    public void setInfraredData(int[] infrareds) {
        // Wraps a timing array for the host identified by MyApplication.deviceId and mac, with
        // protocol "0" and empty signature fields.
        InfraredValues infraredValues = new InfraredValues();
        infraredValues.setDeviceId(MyApplication.deviceId);
        infraredValues.setMac(MyApplication.mac);
        infraredValues.setCorpCode("");
        infraredValues.setCorpName("");
        infraredValues.setProtocol("0");
        infraredValues.setSignatureLen("0");
        infraredValues.setSignatureCode("");
        // The length is the element count, and the code is the array text without brackets or
        // spaces. For example, {9000, 4500, 560} gives length "3" and code "9000,4500,560".
        infraredValues.setTimeLen(infrareds.length+"");
        infraredValues.setTimeCode(Arrays.toString(infrareds).replace("[", "").replace("]", "").replace(" ", ""));
        logE("空调控制","参数："+JsonUtil.toJsonString(infraredValues));
        infraRedPresenter.infraRedControl(infraredValues,this);
    }

    /**
     * 发送红外数据
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        // Presses alternate between the two stored power codes (on, off). A list of size 0 sends
        // nothing.
        if (key.getType() == 800) {//处理开关
            // The modulo keeps the index in range when only one code is stored, so a single stored
            // code is sent on every press.
            if (key.getInfrareds().size() > 0) {
                if (powerNum == 0) {
                    sendNumInfrared(key.getInfrareds().get(0));
                    powerNum = 1;
                } else {
                    sendNumInfrared(key.getInfrareds().get(1 % key.getInfrareds().size()));
                    powerNum = 0;
                }
            }
        } else if (key.getType() == 832){//处理模式
            // Presses step through the five stored mode codes in turn.
            if (key.getInfrareds().size() > 0) {
                // With three stored codes, presses send indices 0, 1, 2, 0, 1. modelNum then wraps
                // to 0 and the cycle restarts at index 0.
                if (modelNum == 0) {
                    sendNumInfrared(key.getInfrareds().get(0));
                    modelNum = 1;
                } else if (modelNum == 1) {
                    sendNumInfrared(key.getInfrareds().get(1 % key.getInfrareds().size()));
                    modelNum = 2;
                } else if (modelNum == 2) {
                    sendNumInfrared(key.getInfrareds().get(2 % key.getInfrareds().size()));
                    modelNum = 3;
                } else if (modelNum == 3) {
                    sendNumInfrared(key.getInfrareds().get(3 % key.getInfrareds().size()));
                    modelNum = 4;
                } else if (modelNum == 4) {
                    sendNumInfrared(key.getInfrareds().get(4 % key.getInfrareds().size()));
                    modelNum = 0;
                }
            }
        }else if (key.getType() == 812){//处理减
            // The first press, with the counter at 0, sends every code in stored order and leaves
            // the counter equal to the list size. The next press reverses the list, sends it and
            // counts back to 0. Any other count resets to 0 without sending. With three codes,
            // presses send 0,1,2 and then 2,1,0.
            if (key.getInfrareds().size() > 0) {
                if (reduceNum == 0) {
                    for (InfraredBean.Data.Key.Infrared infrared:key.getInfrareds()) {
                        sendNumInfrared(infrared);
                        reduceNum++;
                    }
                } else if (reduceNum == key.getInfrareds().size()) {
                    // Collections.reverse changes the key's own list, so the reversed order stays
                    // in data and is the starting order for later presses.
                    List<InfraredBean.Data.Key.Infrared> list=key.getInfrareds();
                    Collections.reverse(list);
                    for (InfraredBean.Data.Key.Infrared infrared:list) {
                        sendNumInfrared(infrared);
                        reduceNum--;
                    }
                }else{
                    reduceNum = 0;
                }
            }
        }else if (key.getType() == 811){//处理加
            // The increase key follows the same sweep scheme as the decrease branch, using its own
            // counter, addNum.
            if (key.getInfrareds().size() > 0) {
                if (addNum == 0) {
                    for (InfraredBean.Data.Key.Infrared infrared:key.getInfrareds()) {
                        sendNumInfrared(infrared);
                        addNum++;
                    }
                } else if (addNum == key.getInfrareds().size()) {
                    List<InfraredBean.Data.Key.Infrared> list=key.getInfrareds();
                    Collections.reverse(list);
                    for (InfraredBean.Data.Key.Infrared infrared:list) {
                        sendNumInfrared(infrared);
                        addNum--;
                    }
                }else{
                    addNum = 0;
                }
            }
        }else{//无其他要求的按键
            // Any other key sends all its stored codes in order on each press, and an empty list
            // sends nothing.
            for (InfraredBean.Data.Key.Infrared infrared:key.getInfrareds()){
                sendNumInfrared(infrared);
            }
        }
    }

    /**
     * Unlike setInfraredData, this needs no conversion: the timing length and code come already
     * formatted from the stored learned entry.
     */
    public void sendNumInfrared(InfraredBean.Data.Key.Infrared infrared) {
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
        logE("空调控制","参数："+JsonUtil.toJsonString(infraredValues));
        infraRedPresenter.infraRedControl(infraredValues,this);
    }

    @Override
    public void onRequestSuccess(String type, String data) {
        Result result;
        switch (type){
            case "http://api.smarthome.example/action/infrared/control"://红外遥控
                result=JsonUtil.parse(data, Result.class);
                if (result.getCode().equals("1")){
                    showToast("发送成功！");
                }else if (result.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            case "http://api.smarthome.example/action/remote/add":
                result=JsonUtil.parse(data,Result.class);
                if(result.getCode().equals("1")){
                    showToast("添加成功！");
                    closeSelf();
                }else if (result.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员！");
                }else if (result.getCode().equals("2")){
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String data) {

    }

    /**
     * Opens a bottom sheet at full width and 40% of the screen height, with a y offset of 20. Each
     * item tap passes the entry's type to controlAir, and the sheet stays open so keys can be
     * pressed repeatedly.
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
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度可根据需要调整
        lp.height = (int) (d.getHeight() * 0.4); // 高度可根据需要调整

        window.setAttributes(lp);
        lp = window.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        window.setAttributes(lp);
        RecyclerView rv_btn = (RecyclerView) view.findViewById(R.id.rv_infrared_btn);
        InfraredButtonAdapter mAdapter = new InfraredButtonAdapter(R.layout.dialog_layout_tv_infrared_item, btnList);
        rv_btn.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                logE("扩展按键","按键类型："+btnList.get(position).getType());
                controlAir(btnList.get(position).getType());
            }
        });
        dialog.show();
    }

    /**
     * Mirrors the AirRemoteState into the display panel for the pressed key: temperature digits
     * for power and plus or minus, and the mode label for mode and some other keys. sendKey calls
     * it only for types 800 and 832.
     */
    public void handleState(Key key, AirRemoteState state) {
        logE("空调遥控_Key","getTemp："+state.getTemp().value());
        if (key.getType()==800||key.getType()==812||key.getType()==811){
            if (!TextUtils.isEmpty(state.getTemp().toString())){
                // split("") yields one string per character, so split[2] and split[3] are the
                // third and fourth characters of the temperature text, mapped to the tens and ones
                // digit images. A text shorter than four characters throws here.
                String[] split = (state.getTemp().toString()).split("");
                // 温度十位
                switch (split[2]){
                    case "1":
                        img_tme1.setBackgroundResource(R.mipmap.one);
                        break;
                    case "2":
                        img_tme1.setBackgroundResource(R.mipmap.two);
                        break;
                    case "3":
                        img_tme1.setBackgroundResource(R.mipmap.three);
                        break;
                }
                // 温度个位
                switch (split[3]){
                    case "0":
                        img_tme2.setBackgroundResource(R.mipmap.zero);
                        break;
                    case "1":
                        img_tme2.setBackgroundResource(R.mipmap.one);
                        break;
                    case "2":
                        img_tme2.setBackgroundResource(R.mipmap.two);
                        break;
                    case "3":
                        img_tme2.setBackgroundResource(R.mipmap.three);
                        break;
                    case "4":
                        img_tme2.setBackgroundResource(R.mipmap.four);
                        break;
                    case "5":
                        img_tme2.setBackgroundResource(R.mipmap.five);
                        break;
                    case "6":
                        img_tme2.setBackgroundResource(R.mipmap.six);
                        break;
                    case "7":
                        img_tme2.setBackgroundResource(R.mipmap.seven);
                        break;
                    case "8":
                        img_tme2.setBackgroundResource(R.mipmap.eight);
                        break;
                    case "9":
                        img_tme2.setBackgroundResource(R.mipmap.nine);
                        break;
                }
            }
        }else if (key.getType()==832){
            logE("空调状态","模式："+state.getMode().value());
            // Mode values 0 to 4 map to the auto, fan, dry, heat and cool labels. Other values
            // leave the label as it was.
            switch (state.getMode().value()) {
                case 0:
                    tv_model.setText("自动");
                    break;
                case 1:
                    tv_model.setText("送风");
                    break;
                case 2:
                    tv_model.setText("除湿");
                    break;
                case 3:
                    tv_model.setText("制热");
                    break;
                case 4:
                    tv_model.setText("制冷");
                    break;
            }
        }else if (key.getType() == 875 || key.getType() == 877|| key.getType() == 882|| key.getType() == 883){
            logE("空调状态","模式："+state.getMode().value());
            switch (state.getMode().value()) {
                case 0:
                    tv_model.setText("自动");
                    break;
                case 1:
                    tv_model.setText("送风");
                    break;
                case 2:
                    tv_model.setText("除湿");
                    break;
                case 3:
                    tv_model.setText("制热");
                    break;
                case 4:
                    tv_model.setText("制冷");
                    break;
            }
        }else if (key.getType()==833||key.getType()==872){
            logE("空调状态","模式："+state.getWind_amount().value());
            switch (state.getMode().value()) {
                case 0:
                    tv_wind_amount.setText("风速 低");
                    break;
                case 1:
                    tv_wind_amount.setText("风速 中");
                    break;
                case 2:
                    tv_wind_amount.setText("风速 高");
                    break;
                case 3:
                    tv_wind_amount.setText("风速 超强");
                    break;
                case 4:
                    tv_wind_amount.setText("风速 自动");
                    break;
            }
        }else if (key.getType()==870){
            logE("空调状态","风向："+state.getWind_direction().value());
            switch (state.getMode().value()) {
                case 0:
                    tv_wind_direction.setText("风速 自动");
                    break;
                case 1:
                    tv_wind_direction.setText("风速 上");
                    break;
                case 2:
                    tv_wind_direction.setText("风速 中");
                    break;
                case 3:
                    tv_wind_direction.setText("风速 下");
                    break;
            }
        }else if (key.getType() == 834){
            logE("空调状态","风向："+state.getWind_hoz().value());
            switch (state.getMode().value()) {
                case 0:
                    tv_wind_direction_hor_ver.setText("");
                    break;
                case 1:
                    tv_wind_direction_hor_ver.setText("水平风速");
                    break;
            }
        }else if (key.getType() == 835){
            logE("空调状态","风向："+state.getWind_hoz().value());
            switch (state.getMode().value()) {
                case 0:
                    tv_wind_direction_hor_ver.setText("");
                    break;
                case 1:
                    tv_wind_direction_hor_ver.setText("垂直风速");
                    break;
            }
        }
    }

    /**
     * Adds one extension-button entry, with a fixed label, for each type it recognises. Types
     * outside the listed cases, such as power, mode or timer, add nothing, and a repeated type
     * adds a repeated entry.
     */
    public void parsingKey(int type){
        InfraredKeyBean btn;
        switch (type){
            case 834:
                btn=new InfraredKeyBean();
                btn.setName("垂直风向");
                btn.setType(834);
                btnList.add(btn);
                break;
            case 835:
                btn=new InfraredKeyBean();
                btn.setName("水平风向");
                btn.setType(835);
                btnList.add(btn);
                break;
            case 871:
                btn=new InfraredKeyBean();
                btn.setName("灯光");
                btn.setType(871);
                btnList.add(btn);
                break;
            case 872:
                btn=new InfraredKeyBean();
                btn.setName("超强");
                btn.setType(872);
                btnList.add(btn);
                break;
            case 873:
                btn=new InfraredKeyBean();
                btn.setName("睡眠");
                btn.setType(873);
                btnList.add(btn);
                break;
            case 874:
                btn=new InfraredKeyBean();
                btn.setName("清新/换气");
                btn.setType(874);
                btnList.add(btn);
                break;
            case 875:
                btn=new InfraredKeyBean();
                btn.setName("辅热");
                btn.setType(875);
                btnList.add(btn);
                break;
            case 879:
                btn=new InfraredKeyBean();
                btn.setName("节能");
                btn.setType(879);
                btnList.add(btn);
                break;
            case 880:
                btn=new InfraredKeyBean();
                btn.setName("舒适");
                btn.setType(880);
                btnList.add(btn);
                break;
            case 881:
                btn=new InfraredKeyBean();
                btn.setName("温度显示");
                btn.setType(881);
                btnList.add(btn);
                break;
            case 882:
                btn=new InfraredKeyBean();
                btn.setName("一键冷");
                btn.setType(882);
                btnList.add(btn);
                break;
            case 883:
                btn=new InfraredKeyBean();
                btn.setName("一键热");
                btn.setType(883);
                btnList.add(btn);
                break;
            case 884:
                btn=new InfraredKeyBean();
                btn.setName("清洁");
                btn.setType(884);
                btnList.add(btn);
                break;
        }
    }
}
